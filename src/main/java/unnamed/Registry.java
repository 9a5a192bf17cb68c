/*
 * Holds a grid of shorts and a scale factor, plus a static helper that pushes a stats value onto a
 * script int stack.
 */
package unnamed;

public class Registry extends AbstractBuffer {
   final short[][] grid;
   double scale;
   public static ItemTable2 renderer;

   Registry(short[][] grid, double scale) {
      try {
         this.grid = grid;
         this.scale = scale;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agu.<init>(").append(')').toString());
      }
   }

   static final void pushStatValue(ScriptState state, int guard) {
      try {
         // Grows the stack by one scaled step and writes the stats value into the new top slot, at
         // index size minus one.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.stats.getValue(1327938450);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agu.aos(").append(')').toString());
      }
   }
}
