/*
 * Holds one option decoded from a byte stream: an action type, a name, a tooltip and parallel key
 * and value arrays. A fallback type and timeout are read only for chained actions. The two decode
 * methods read the same fields in the same order. The static methods are script operations that
 * pop their arguments from a ScriptState's stacks and push results back.
 */
package unnamed;
public class ScriptOption {
   String tooltip;
   ActionType type;
   int timeout = -346817625;
   String name;
   ActionType fallbackType;
   /**
    * keys[i] pairs with values[i]; decoding gives both arrays the same length from one count.
    */
   public int[] keys;
   public int[] values;
   static int sharedCounterA;
   static int sharedCounterB;

   ScriptOption() {}

   void decodeFrom(ByteStreamReader reader, int unused) {
      int typeIndex = reader.readShortLength(-692192869);
      // The read value indexes the array from getLoginStateArray, so an index outside it throws
      // ArrayIndexOutOfBoundsException.
      this.type = LoginHelper.getLoginStateArray(1861835811)[typeIndex];
      // Only chained types carry a fallback type and timeout in the stream; for other types those
      // fields keep their previous values.
      if(ActionType.chained == this.type) {
         int fallbackIndex = reader.readShortLength(-692192869);
         this.fallbackType = LoginHelper.getLoginStateArray(1861835811)[fallbackIndex];
         this.timeout = reader.readShortLength(-692192869) * 346817625;
      }

      this.name = reader.readString(1726194025);
      this.tooltip = reader.readString(1859610369);
      // A count of zero gives empty arrays and reads no pairs.
      int count = reader.readShortLength(-692192869);
      this.keys = new int[count];
      this.values = new int[count];

      int i;
      // The stream stores each entry as a key immediately followed by its value.
      for(i = 0; i < count; ++i) {
         this.keys[i] = reader.readShortLength(-692192869);
         this.values[i] = reader.readShortLength(-692192869);
      }

   }

   void decodeFromAlt(ByteStreamReader reader) {
      int typeIndex = reader.readShortLength(-692192869);
      this.type = LoginHelper.getLoginStateArray(1861835811)[typeIndex];
      if(ActionType.chained == this.type) {
         int fallbackIndex = reader.readShortLength(-692192869);
         this.fallbackType = LoginHelper.getLoginStateArray(1861835811)[fallbackIndex];
         this.timeout = reader.readShortLength(-692192869) * 346817625;
      }

      this.name = reader.readString(1225488740);
      this.tooltip = reader.readString(845656277);
      int count = reader.readShortLength(-692192869);
      this.keys = new int[count];
      this.values = new int[count];

      int i;
      for(i = 0; i < count; ++i) {
         this.keys[i] = reader.readShortLength(-692192869);
         this.values[i] = reader.readShortLength(-692192869);
      }

   }

   static final void executeStringOp(ComponentState component, ClientFlags flags, ScriptState state, int unused) {
      String text = (String)state.objectStack[(state.objectStackSize -= 1287635885) * 801282085];
      // When the helper returns non-null, the string's last character is dropped before the
      // arguments are built.
      if(StreamDataLoader.popIntArrayIfFlagged(text, state, -257851831) != null) {
         text = text.substring(0, text.length() - 1);
      }

      component.listenerArgs = Comparer.buildScriptArgs(text, state, (byte) -75);
      component.hasListener = true;
   }

   static final void executeHitTest(ScriptState state, int unused) {
      int packed = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      WorldMapView mapView = TooltipRenderer.getMapView(499135371);
      // Packed argument: level in bits 28-29, x in bits 14-27, y in bits 0-13
      if(mapView != null) {
         // For example, packed = (1 << 28) | (3200 << 14) | 3300 gives level 1, x 3200 and y 3300;
         // the masks 3 and 16383 keep two and fourteen bits.
         boolean found = mapView.fillWithDepthAt(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, TooltipBackgroundColor.coords, (byte) -109);
         // Every path pushes exactly two ints, coords[1] and coords[2] on a hit or -1 twice
         // otherwise, so the caller can always pop a pair.
         if(found) {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = TooltipBackgroundColor.coords[1];
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = TooltipBackgroundColor.coords[2];
         } else {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
         }

      } else {
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
      }
   }

   static boolean isClientReady(int unused) {
      return client.ready;
   }
}
