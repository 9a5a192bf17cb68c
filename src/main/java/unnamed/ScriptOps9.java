/*
 * Int-stack script operations, plus a nanosecond clock and an error printer. The two value
 * operations each pop one int and push one result, so the stack depth is the same afterwards.
 * dispatchOp pops a component id, looks up its component and applies it with the script block
 * chosen by the id's high bits.
 */
package unnamed;

public class ScriptOps9 {
   /**
    * System.nanoTime values are meaningful only as differences between two calls.
    */
   public long currentTimeNanos(int guard) {
      try {
         return System.nanoTime();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xa.m(" + ')');
      }
   }

   public ScriptOps9() {
      try {
         System.nanoTime();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xa.<init>(" + ')');
      }
   }

   static final void printError(String message, int guard) {
      try {
         // Each %0a in the message becomes a newline before the text is printed to standard
         // output.
         System.out.println("Error: " + Scroller.replaceAll(message, "%0a", "\n", (short)-8278));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xa.y(" + ')');
      }
   }

   static final void opIsAsciiLetter(ScriptState state, byte guard) {
      try {
         int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         // Pushes 1 for a letter and 0 otherwise; the popped int is narrowed to char, so 65601 is
         // read as 65, the letter A.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = TickLoops.isAsciiLetter((char)value, 1661306098) ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xa.abs(" + ')');
      }
   }

   static final void opTransform(ScriptState state, int guard) {
      try {
         int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         // Maps the popped value through the lighting setting's lookupState and pushes the result.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.lightingSetting.lookupState(value, (byte)48);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xa.atx(" + ')');
      }
   }

   static final void dispatchOp(ScriptState state, byte guard) {
      try {
         int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         ComponentState frame = ConfigStateLogin.getConfigEntry(componentId, 699250316);
         // The high 16 bits of the id select the script block; for example, id 0x00050003 uses
         // scriptBlocks[5], and a negative id gives a negative index and throws.
         ProjectionType.applyFrame(frame, ScriptHandler.scriptBlocks[componentId >> 16], state, 1354148439);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xa.fi(" + ')');
      }
   }
}
