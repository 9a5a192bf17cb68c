/*
 * Holds a map of limits that starts with ScriptRunner.defaultRunner mapped to 50, and records an
 * audio backend type. Each reset method replaces the map with a fresh one holding only that entry,
 * which discards any earlier puts. The static helpers read a ScriptState int stack to open a
 * widget, pass up to five byte pairs to a component command, and add or remove a tracker entry by
 * id.
 */
package unnamed;
import java.util.HashMap;

public class LimitTable {
   AudioBackendType backendType;
   public HashMap limits;

   public LimitTable(AudioBackendType backendType) {
      // The map is built before backendType is assigned; initLimits does not read backendType.
      this.initLimits(-1555159895);
      this.backendType = backendType;
   }

   void resetTable() {
      this.limits = new HashMap();
      this.limits.put(ScriptRunner.defaultRunner, 50);
   }

   void resetTable2() {
      this.limits = new HashMap();
      this.limits.put(ScriptRunner.defaultRunner, 50);
   }

   void resetTable3() {
      this.limits = new HashMap();
      this.limits.put(ScriptRunner.defaultRunner, 50);
   }

   void initLimits(int ignored) {
      this.limits = new HashMap();
      this.limits.put(ScriptRunner.defaultRunner, 50);
   }

   static final void openWidgetFromStack(ScriptState state, int ignored) throws WidgetLoadException {
      int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      ClientSpriteConfig.widgetLoader.openWidget(WidgetNode.getByValue(value, 217925333), true, (short)2260);
   }

   static final void applyBytePairs(ScriptState state, int ignored) {
      TileCursor movement = state.useSecond?state.secondaryMovement:state.primaryMovement;
      InterfaceComponent component = movement.component;
      // The stack size is lowered by a fixed amount first, and the loop below reads slots upward
      // from that new base.
      state.intStackSize -= 696386414;
      byte[] firstBytes = (byte[])null;
      byte[] secondBytes = (byte[])null;

      // Count the leading non-negative stack values, in pairs, up to five pairs.
      int count;
      // Only the first value of each pair is tested, so a negative second value does not stop the
      // count.
      for(count = 0; count < 10 && state.intStack[count + state.intStackSize * 1861835811] >= 0; count += 2) {
         ;
      }

      // When the first value is negative, both arrays stay null and are passed on as null.
      if(count > 0) {
         firstBytes = new byte[count / 2];
         secondBytes = new byte[count / 2];

         // Fills the arrays back to front from the last complete pair. For example, stack values
         // 3, 8, 5, 2, -1 give count 4, firstBytes {3, 5} and secondBytes {8, 2}.
         for(count -= 2; count >= 0; count -= 2) {
            firstBytes[count / 2] = (byte)state.intStack[state.intStackSize * 1861835811 + count];
            secondBytes[count / 2] = (byte)state.intStack[state.intStackSize * 1861835811 + count + 1];
         }
      }

      IdValueList.runIndexedCommand(component, firstBytes, secondBytes, state, 1328209069);
   }

   static final void updateTrackedEntry(ScriptState state, byte ignored) {
      // Pops two ints: an id, and a flag in which the value 1 means enabled.
      state.intStackSize -= 998270742;
      int id = state.intStack[state.intStackSize * 1861835811];
      boolean enabled = state.intStack[state.intStackSize * 1861835811 + 1] == 1;
      if(TrackerRegistry.tracker != null) {
         AbstractBuffer node = TrackerRegistry.tracker.get(id);
         // Removes an existing node when disabled and adds a fresh one when enabled and absent.
         // Other combinations, and a null tracker, change nothing.
         if(node != null && !enabled) {
            node.unlink(1747116941);
         } else if(node == null && enabled) {
            node = new AbstractBuffer();
            TrackerRegistry.tracker.put(node, id);
         }

      }
   }
}
