/*
 * Reports colour channels as the current colour-level setting scaled to the range 0 to 1. It also
 * holds static helpers for chat, script int-stack operations and game-state changes. setGameState
 * runs its transition steps in a fixed order and records the new state last.
 */
package unnamed;
class ColorLevelProvider implements ColorChannelSource {
   EffectManager effectManager;
   public static int sharedCounter;

   ColorLevelProvider(EffectManager manager) {
      this.effectManager = manager;
   }

   @Override
   public float getRed() {
      // Dividing by 255 maps a level of 255 to 1.0 and a level of 0 to 0.0. getBlue and
      // getComponent read the same colourLevel setting.
      return GameSettings.current.colorLevel.getValue(1993660852) / 255.0F;
   }

   @Override
   public float getBlue() {
      return GameSettings.current.colorLevel.getValue(1846547034) / 255.0F;
   }

   @Override
   public float getComponent(int channel) {
      return GameSettings.current.colorLevel.getValue(-887751766) / 255.0F;
   }

   public static void showMessage(int type, int flags, String sender, String senderDisplay, String channel, String message, int unused) {
      ChatHistory.addMessage(type, flags, sender, senderDisplay, channel, message, null, -1, -570887274);
   }

   static final void clearState(ScriptState state, int unused) {
      ChatPrivacyState.sendPacketZero(-277444378);
   }

   static final void loadStackInt(InterfaceComponent component, ClientFlags flags, ScriptState state, int unused) {
      // pops the top of the int stack into the component
      component.stackValue = state.intStack[((state.intStackSize -= 499135371) * 1861835811)] * 1875298427;
      WidgetUpdater.markVisible(component, (short)128);
   }

   /**
    * A separator from ColorPalette goes before each part that is neither null nor empty. So name
    * "A" with middleText "B" and no trailingText gives A, separator, B.
    */
   static String formatPlayerName(PlayerNameEntry entry, int unused) {
      if (entry.trailingText != null && entry.trailingText.length() != 0) {
         if (entry.middleText != null && entry.middleText.length() > 0) {
            return entry.name + ColorPalette.separator.getText(ColorKey.activeKey, (short)21374) + entry.middleText + ColorPalette.separator.getText(ColorKey.activeKey, (short)6081) + entry.trailingText;
         } else {
            return entry.name + ColorPalette.separator.getText(ColorKey.activeKey, (short)27411) + entry.trailingText;
         }
      } else if (entry.middleText != null && entry.middleText.length() > 0) {
         return entry.name + ColorPalette.separator.getText(ColorKey.activeKey, (short)13569) + entry.middleText;
      } else {
         return entry.name;
      }
   }

   static final void runLinkedScript(ScriptState state, int unused) {
      // useSecondary decides which data supplies the component and level.
      TileCursor data = state.useSecondary ? state.secondaryData : state.primaryData;
      InterfaceComponent component = data.current;
      ClientFlags flags = data.level;
      SlotKind3.resetEntityState(component, flags, state, -134372048);
   }

   public static void setGameState(int state, int unused) {
      // Asking for the current state does nothing. Every check below reads the old state, because
      // gameState is written only at the end.
      if (client.gameState * 1169669643 != state) {
         client.stateTicks = 0;
         if (8 == state || 4 == state) {
            MenuOptions.isLoginReady(-1465367492);
         }

         if (8 != state && ByteBuffer2.activeTask != null) {
            ByteBuffer2.activeTask.stop(1515506554);
            ByteBuffer2.activeTask = null;
         }

         if (state == 15) {
            KeyFrame.resetGameState(16 == 1169669643 * client.gameState || 5 == client.gameState * 1169669643 || -1365515457 * client.rootInterfaceId != Defaults.config.primaryId * -1749468237, 1059529529);
         }

         boolean flag;
         if (9 == state) {
            // When secondaryId decodes to -1, the flag is whether the old state is 1. Otherwise it
            // is whether the root interface differs from that id.
            if (-1 == Defaults.config.secondaryId * 2011532979) {
               flag = 1169669643 * client.gameState == 1;
            } else {
               flag = Defaults.config.secondaryId * 2011532979 != client.rootInterfaceId * -1365515457;
            }

            EntryCache.refresh(flag, (byte)113);
         }

         // States 1 and 11 need ToolTipTimer.isReady. State 6, and state 2 unless the old state is
         // 19, need isLoginReady. A false result returns with gameState unchanged, but stateTicks
         // is already zero and activeTask may already be stopped.
         if (1 != state && state != 11) {
            if (6 != state && (2 != state || 1169669643 * client.gameState == 19)) {
               if (state == 5) {
                  AnimSpec.resetStaticDefaults((byte)0);
               }
            } else if (!MenuOptions.isLoginReady(-1909749184)) {
               return;
            }
         } else if (!ToolTipTimer.isReady(-938896049)) {
            return;
         }

         if (EffectManager.isTransitionState(state, 1209292111)) {
            client.world.clear(1375791202);
         }

         if (state == 0 || state == 15) {
            Archive.flush((byte)7);
         }

         // The preference scope is disabled while inside the group made of state 17, valid opcodes
         // and special types. It is switched only when the change crosses into or out of that
         // group.
         flag = state == 17 || WheelPhysics.isValidOpcode(state, -729867585) || SoundBank.isSpecialType(state, (byte)-42);
         boolean previousFlag = 1169669643 * client.gameState == 17 || WheelPhysics.isValidOpcode(client.gameState * 1169669643, -729867585) || SoundBank.isSpecialType(client.gameState * 1169669643, (byte)-89);
         if (previousFlag != flag) {
            PreferenceScope.scope.setEnabled(!flag, 2134737362);
         }

         if (EffectManager.isTransitionState(state, 1840199576) || state == 8 || 4 == state) {
            CacheManager.cache.clear();
         }

         client.gameState = 652762531 * state;
      }

   }
}
