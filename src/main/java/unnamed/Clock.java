/*
 * Provides a millisecond clock that does not run backward when the system clock is set back. Three
 * synchronized methods share one body and the fields lastTime and timeOffset, so each sees the
 * corrections made by the others. The class cannot be instantiated. It also carries static script
 * helpers that pop values from a ScriptState and act on them, plus one that removes a matching
 * sprite from a global list.
 */
package unnamed;
public final class Clock {
   static long timeOffset;
   static long lastTime;
   protected static int pendingCount;

   // Current time in milliseconds; if the system clock goes back, the difference is added to the offset so the result never decreases.
   public static final synchronized long getMonotonicTimeAlt(byte dummy) {
      long l = System.currentTimeMillis();
      // lastTime holds the previous reading, so a reading below it means the system clock went
      // back.
      if(l < lastTime * -5749208027061001303L) {
         timeOffset += -2015640582420031051L * (lastTime * -5749208027061001303L - l);
      }

      // The new reading is stored even after a backward step. The next call then compares against
      // the newest reading, so the same step is not added to the offset twice.
      lastTime = l * 3114223948669317273L;
      return l + timeOffset * -8157941867309773667L;
   }

   /**
    * This runs the same steps as getMonotonicTimeAlt and shares its state.
    */
   public static final synchronized long monotonicTimeChecked(int dummy) {
      long l = System.currentTimeMillis();
      if(l < lastTime * -5749208027061001303L) {
         timeOffset += -2015640582420031051L * (lastTime * -5749208027061001303L - l);
      }

      lastTime = l * 3114223948669317273L;
      return l + timeOffset * -8157941867309773667L;
   }

   /**
    * Same steps again. Because all three methods lock on the Clock class, a reading and its offset
    * update cannot interleave with another thread's call to any of them.
    */
   public static final synchronized long now(int dummy) {
      long l = System.currentTimeMillis();
      if(l < lastTime * -5749208027061001303L) {
         timeOffset += -2015640582420031051L * (lastTime * -5749208027061001303L - l);
      }

      lastTime = l * 3114223948669317273L;
      return l + timeOffset * -8157941867309773667L;
   }

   /**
    * Any construction throws, so the class is used only through its static members.
    */
   Clock() throws Throwable {
      throw new Error();
   }

   static final void executeScriptCommand(ScriptState state, byte dummy) {
      state.intStackSize -= 998270742;
      int type = state.intStack[state.intStackSize * 1861835811];
      int flags = state.intStack[state.intStackSize * 1861835811 + 1];
      String text = (String)state.values[(state.count -= 1287635885) * 801282085];
      // Type 99 writes the text to the chat log and 98 sets the player name. Any other type opens
      // a dialog with the text and the popped flags, leaving its other three strings empty.
      if(type == 99) {
         ChatLog.logLine(text, 2036542757);
      } else if(type == 98) {
         ControllerImpl.setPlayerName(text, -1786599823);
      } else {
         ChatSender.showDialog(type, flags, "", "", "", text, -497101511);
      }

   }

   static final void pushFieldValue(ScriptState state, int dummy) {
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = CameraManager.sceneLoader.getMoverType(1297021876).code * -1877305915;
   }

   static final void resetClockState(ScriptState state, int dummy) {
      SpriteEntryRemover.resetWorldState(-2056622630);
   }

   public static void removeMatchingLocEntry(int plane, int x, int y, LocType definition, int dummy) {
      SceneSprite entry = (SceneSprite)SceneSprite.mapSprites.first(-943655812);

      while(entry != null) {
         // Skips an entry unless plane, both coordinates and definition id all match. Coordinates
         // are compared in shifted form, so x 3 must match a baseX of 3 << 9 = 1536.
         if(plane != entry.plane * 976562525 || x << 9 != entry.baseX * 146525661 || y << 9 != entry.baseY * -391714717 || definition.id * 162828715 != entry.locDef.id * 162828715) {
            entry = (SceneSprite)SceneSprite.mapSprites.next(942340839);
            continue;
         }

         // Stops and releases the primary animation before unlinking, so it is not left running
         // after the entry leaves the list.
         if(entry.primaryAnim != null) {
            entry.primaryAnim.stopAll(100, 1814540443);
            RenderDevice2.defaultStore.release(entry.primaryAnim, (byte)113);
            entry.primaryAnim = null;
         }

         entry.unlink(1805385538);
         // Stops after the first match, so any further matching entries stay in the list.
         break;
      }

   }

   static final void resetMovementState(ComponentState component, ClientFlags flags, ScriptState state, int dummy) {
      component.dispatchMode = -2040844891;
      component.startCycle = client.cycle * -28096621;
      component.brightness = 0;
      // The group is flushed only when the cache seed is -1 and the flags are not read-only.
      if(-1058466545 * component.cacheSeed == -1 && !flags.readOnly) {
         EntryCache.flushGroup(-1460120143 * component.packedId, -1536017504);
      }

   }

   static final void popIntStack(ScriptState state, byte dummy) {
      // Drops from the int stack without reading the value.
      state.intStackSize -= 499135371;
   }
}
