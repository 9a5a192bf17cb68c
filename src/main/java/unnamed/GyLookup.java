/*
 * Maps ids to SlotKind2 constants and provides script-op handlers. Most handlers take a component
 * id from a ScriptState int stack and route it through config-entry and script-block lookups; one
 * delegates the whole context and one sets client cursor fields. The constructor throws an Error,
 * so the class is used only through its static members.
 */
package unnamed;

public class GyLookup {
   
   public static boolean ready = false;
   
   GyLookup() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gr.<init>(" + ')');
      }
   }
   
   /**
    * Compares id with SLOT_A's id product first, then with SLOT_B's, returning the first match, or
    * null when neither matches.
    */
   public static SlotKind2 getByIndex(int id, byte mode) {
      try {
         if(SlotKind2.SLOT_A.id * -1709946291 == id) {
            if (mode == 16) {
               throw new IllegalStateException();
            }
            return SlotKind2.SLOT_A;
         } else if(id == SlotKind2.SLOT_B.id * -1709946291) {
            if (mode == 16) {
               throw new IllegalStateException();
            }
            return SlotKind2.SLOT_B;
         } else {
            return null;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gr.m(" + ')');
      }
   }

   /**
    * The high 16 bits of the id read from the stack select the script block, and the full id
    * selects the config entry; both go to ChatSender.pushStackValue with the context.
    */
   static final void opDispatchA(ScriptState context, int i) {
      try {
         int componentId = context.intStack[1861835811 * (context.intStackSize -= 499135371)];
         ChatSender.pushStackValue(ConfigStateLogin.getConfigEntry(componentId, 1870327829), ScriptHandler.scriptBlocks[componentId >> 16], context, -1536746265);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gr.eh(" + ')');
      }
   }

   /**
    * Hands the whole script context to ChatMessageBuffer.isInterfaceOpen; any result is discarded.
    */
   static final void opDelegate(ScriptState context, int i) {
      try {
         ChatMessageBuffer.isInterfaceOpen(context, (byte)57);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gr.se(" + ')');
      }
   }

   /**
    * Reads two ints and stores the first as cursorId and the second as defaultCursor.
    */
   static final void opSetClientFields(ScriptState sc, int i) {
      try {
         // Both values are read relative to the shrunken stack size, the first at the new top and
         // the second just above it.
         sc.intStackSize -= 998270742;
         client.cursorId = sc.intStack[sc.intStackSize * 1861835811] * -809079331;
         client.defaultCursor = -1658685695 * sc.intStack[1 + 1861835811 * sc.intStackSize];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gr.aha(" + ')');
      }
   }

   /**
    * Uses the same routing as opDispatchA, but the config entry and script block go to
    * Dispatcher2.applyStringArgs.
    */
   static final void opDispatchB(ScriptState context, byte guard) {
      try {
         int i = context.intStack[1861835811 * (context.intStackSize -= 499135371)];
         Dispatcher2.applyStringArgs(ConfigStateLogin.getConfigEntry(i, 1029621248), ScriptHandler.scriptBlocks[i >> 16], context, (byte)-96);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gr.oq(" + ')');
      }
   }
}
