/*
 * Holds nine immutable settings in an abstract base and hosts two static helpers. One picks a tier
 * from an amount, resets the matching state, applies a display mode and hands the tier to a
 * position updater; the other passes two popped script values to a cache entry as one-byte arrays.
 */
package unnamed;

public abstract class SectionSpec {

   protected final int tertiaryByte;

   protected final int intValue;

   protected final int shortValue;

   protected final int secondaryByte;

   protected final int byteValue;

   protected final int leIntValue;

   protected final boolean lowFlag;

   protected final boolean highFlag;

   protected final int extraByte;

   SectionSpec(int startIndex, int bufferSize, int maxLength, int lineLimit, int depthLimit, int tileCount, boolean enabled, boolean visible, int priority) {
      try {
         this.intValue = startIndex * -1089361303;
         this.leIntValue = bufferSize * 223333677;
         // Lengths above 65535 and depths above 255 are clamped before scaling, so maxLength 70000
         // is stored as if it were 65535.
         this.shortValue = maxLength > 65535?1899373673 * 65535:maxLength * 1899373673;
         this.secondaryByte = -1622357727 * lineLimit;
         this.byteValue = depthLimit > 255?-1330314447 * 255:-1330314447 * depthLimit;
         this.tertiaryByte = -786793857 * tileCount;
         this.lowFlag = enabled;
         this.highFlag = visible;
         this.extraByte = priority * -450373731;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xq.<init>(" + ')');
      }
   }

   static void writeSection(PositionUpdater updater, int mode, int amount, int check) {
      try {
         updater.setFlagsA(mode, (byte)1);
         int tier;
         if (amount > 100000) {
            if(check <= -1586034207) {
               throw new IllegalStateException();
            }

            ByteSyncBlock.resetClient(-1030401017);
            tier = 4;
         } else if (amount > '\uc350') {
            if(check <= -1586034207) {
               return;
            }

            LoginRequestClient.resetCacheState((short)243);
            tier = 3;
         } else if (amount > 10000) {
            ColourUtils.resetWidgetStates(-1084603793);
            tier = 2;
         } else {
            StringLongEntry.resetSettings(true, (byte)-123);
            tier = 1;
         }

         // When the alternate screen-size setting differs from mode, mode is applied to the main
         // setting and the display; otherwise the alternate setting is applied again.
         if (FrameScheduler.settings.screenSizeSettingAlt.getStateValue(-1036114460) != mode) {
            FrameScheduler.settings.applyChange(FrameScheduler.settings.screenSizeSetting, mode, (short)376);
            LabelledValue.applyDisplayOption(mode, false, (byte)83);
         } else {
            FrameScheduler.settings.applySetting(FrameScheduler.settings.screenSizeSettingAlt, true, -300462407);
         }

         Bzip2State.writeBufferToFile(1990547814);
         updater.setTarget(tier, 1497173609);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xq.j(" + ')');
      }
   }

   static final void pushByteArgs(ComponentState component, ClientFlags items, ScriptState state, int check) {
      try {
         state.intStackSize -= 998270742;
         // The (byte) casts keep only the low 8 bits of each popped int, so 300 becomes 44.
         ClientResetState.setCacheEntry(component, 10, new byte[]{(byte)state.intStack[state.intStackSize * 1861835811]}, new byte[]{(byte)state.intStack[1 + state.intStackSize * 1861835811]}, state, (byte)-49);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xq.jx(" + ')');
      }
   }
}
