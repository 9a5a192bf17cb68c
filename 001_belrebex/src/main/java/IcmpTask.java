/*
 * Runs the shared DefaultIcmpService.service, swallows any Throwable it raises, and then clears
 * that static field even when the service failed. The three entry points do the same work, with
 * run meeting the Runnable contract. The static helpers act on a ScriptState: they pop a string or
 * ints to set a component's script arguments or an NPC recolor, and they replace the top int with
 * a lookup result. One helper also sends a string and a code as an outgoing packet.
 */
package unnamed;
final class IcmpTask implements Runnable {
   public void runAndReset() {
      try {
         DefaultIcmpService.service.run();
      } catch (Throwable ignored) {
         ;
      }

      DefaultIcmpService.service = null;
   }

   @Override
   public void run() {
      try {
         DefaultIcmpService.service.run();
      } catch (Throwable ignored) {
         ;
      }

      DefaultIcmpService.service = null;
   }

   public void runAndClearHandle() {
      try {
         DefaultIcmpService.service.run();
      } catch (Throwable ignored) {
         ;
      }

      DefaultIcmpService.service = null;
   }

   /**
    * Pops a string. When popIntArrayIfFlagged returns non-null, the last character is dropped, but
    * only if param is 1; any other param returns without touching the component. The remaining
    * text is turned into objectArray and the component is flagged for refresh.
    */
   static final void setStringFromStack(InterfaceComponent component, ClientFlags clientFlags, ScriptState state, byte param) {
      String text = (String)state.objectStack[(state.objectStackSize -= 1287635885) * 801282085];
      if(PopIntArrayHelper.popIntArrayIfFlagged(text, state, -257851831) != null) {
         if(param != 1) {
            return;
         }

         text = text.substring(0, text.length() - 1);
      }

      component.objectArray = NpcDefinition.buildScriptArgs(text, state, (byte)-96);
      component.needsRefresh = true;
   }

   /**
    * Pops the recolor id first, then a one-based slot that is made zero-based. Only widget types 6
    * and 2 are accepted. For example, slot 1 gives index 0, and with slotIndices {4, 7} the
    * recolor lands at recolors[4].
    */
   static final void setNpcRecolor(InterfaceComponent widget, ScriptState state, short ignored) {
      int recolorId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      int slotIndex = state.intStack[(state.intStackSize -= 499135371) * 1861835811] - 1;
      int targetIndex = slotIndex;
      if(6 != widget.type * 558356103 && widget.type * 558356103 != 2) {
         throw new RuntimeException("");
      } else {
         NPCDefinitions npcDef = CacheHolder.definitionLoader.getDefinition(widget.npcId * -1585091911, 1778438358);
         if(widget.animationOverride == null) {
            // The override is created once and then reused; the boolean says whether the widget is
            // type 6.
            widget.animationOverride = new AnimationOverride(npcDef, widget.type * 558356103 == 6);
         }

         widget.animationOverride.timestamp = 3306205602454878513L * GameClock.getCurrentTick((byte)0);
         if(npcDef.slotIndices != null) {
            if(slotIndex < 0 || slotIndex >= npcDef.slotIndices.length) {
               throw new RuntimeException("");
            }

            targetIndex = npcDef.slotIndices[slotIndex];
         }

         // Each out-of-range case throws before anything is written, so a bad slot leaves recolors
         // unchanged.
         if(npcDef.recolorTable == null || targetIndex < 0 || targetIndex >= npcDef.recolorTable.length) {
            throw new RuntimeException("");
         }

         widget.animationOverride.recolors[targetIndex] = (short)recolorId;
         WidgetUpdater.markVisible(widget, (short)128);
      }
   }

   static final void pushLookupResult(ScriptState state, byte ignored) {
      int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      // The popped value is replaced in the same slot by its lookup, so the stack size ends
      // unchanged.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext.lookupHolder.lookupTable.lookup(value, (byte)94);
   }

   public static final void sendStringPacket(String message, int messageCode, byte ignored) {
      PacketSendContext remote = ConnectionUtil.obtainContext(16633944);
      OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.stringPacket, remote.connection, 2026055326);
      // The length written is the encoded string size plus one; for example, "hi" has size 3, so 4
      // is written.
      packet.stream.writeByte(1 + getEncodedStringSize(message, 1277676958), 787689919);
      packet.stream.writeString(message, -306406828);
      packet.stream.write128Byte(messageCode, 1715612138);
      remote.preparePacket(packet, -718686744);
   }

   /**
    * Returns the char count plus one, for example 3 for "hi".
    */
   public static int getEncodedStringSize(String value, int ignored) {
      return value.length() + 1;
   }
}
