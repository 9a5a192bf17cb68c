/*
 * Calls applet methods by reflection, choosing each by a numeric id, and supplies static handlers
 * that pop operands from a ScriptState, compute a value or act on the client, and push results
 * back. Seventeen shared instances are built at class load. The call methods find the method named
 * by methodName on ClassRegistry.applet through ReflectionHelper, and the quiet variants discard
 * any Throwable and return nothing. The handlers treat intStack with intStackSize, and values with
 * count, as stacks whose counters are scaled before indexing.
 */
package unnamed;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class AppletBridge {
   public static AppletBridge bridge6;
   public static AppletBridge bridge8;
   public static AppletBridge bridge15;
   public static AppletBridge bridge13;
   public static AppletBridge bridge2;
   public static AppletBridge bridge3;
   public static AppletBridge bridge16;
   /**
    * bridge7 is built here and the other sixteen in the static block; each id matches the number
    * in its field name.
    */
   public static AppletBridge bridge7 = new AppletBridge(7);
   public static AppletBridge bridge14;
   public static AppletBridge bridge11;
   public static AppletBridge bridge1;
   public static AppletBridge bridge9;
   public static AppletBridge bridge12;
   public static AppletBridge bridge10;
   public static AppletBridge bridge17;
   static AppletBridge bridge4;
   static AppletBridge bridge5;
   int id;
   public static ClassRegistry definitionCache;

   static {
      bridge8 = new AppletBridge(8);
      bridge6 = new AppletBridge(6);
      bridge13 = new AppletBridge(13);
      bridge2 = new AppletBridge(2);
      bridge16 = new AppletBridge(16);
      bridge11 = new AppletBridge(11);
      bridge17 = new AppletBridge(17);
      bridge14 = new AppletBridge(14);
      bridge1 = new AppletBridge(1);
      bridge3 = new AppletBridge(3);
      bridge9 = new AppletBridge(9);
      bridge12 = new AppletBridge(12);
      bridge10 = new AppletBridge(10);
      bridge15 = new AppletBridge(15);
      bridge4 = new AppletBridge(4);
      bridge5 = new AppletBridge(5);
   }

   /**
    * Returns the applet method's result; any failure of the reflective call propagates to the
    * caller.
    */
   public Object callApplet(int dummy) throws Throwable {
      return ReflectionHelper.invokeNoArgs(ClassRegistry.applet, this.methodName(467671567), (short)6124);
   }

   // Name of the applet method this bridge calls: "_" followed by its id.
   public String methodName(int dummy) {
      return "_" + 1063835601 * this.id;
   }

   /**
    * Every invokeQuietly and callAppletQuietly method forwards to the throwing call and swallows
    * any Throwable, so a missing method or an exception inside it goes unnoticed.
    */
   public void invokeQuietly(Object[] args) {
      try {
         this.invokeMethod(args, 1105639785);
      } catch (Throwable e) {
      }

   }

   public Object invokeMethod(Object[] args, int dummy) throws Throwable {
      return ReflectionHelper.invokeWithArgs(ClassRegistry.applet, this.methodName(-1054650715), args, -625675572);
   }

   public void invokeQuietly2(Object[] args, int dummy) {
      try {
         this.invokeMethod(args, -1556791230);
      } catch (Throwable e) {
      }

   }

   public void callAppletQuietly(int dummy) {
      try {
         this.callApplet(1627038952);
      } catch (Throwable e) {
      }

   }

   public String nameString() {
      return "_" + 1063835601 * this.id;
   }

   public void invokeQuietly3(Object[] args) {
      try {
         this.invokeMethod(args, 215172509);
      } catch (Throwable e) {
      }

   }

   public Object invokeMethodDirect(Object[] args) throws Throwable {
      return ReflectionHelper.invokeWithArgs(ClassRegistry.applet, this.methodName(-1739052401), args, -646802930);
   }

   public Object callAppletNoArgs() throws Throwable {
      return ReflectionHelper.invokeNoArgs(ClassRegistry.applet, this.methodName(1296194190), (short)4184);
   }

   public void callAppletQuietly2() {
      try {
         this.callApplet(1627038952);
      } catch (Throwable e) {
      }

   }

   public void invokeQuietly4(Object[] args) {
      try {
         this.invokeMethod(args, -688193585);
      } catch (Throwable e) {
      }

   }

   /**
    * id holds the argument times a constant, and each reader here multiplies by another constant
    * first, so new code must read it the same way.
    */
   AppletBridge(int id) {
      this.id = 1396760881 * id;
   }

   public String methodNameAlt() {
      return "_" + 1063835601 * this.id;
   }

   public void invokeQuietly5(Object[] args) {
      try {
         this.invokeMethod(args, -632705593);
      } catch (Throwable e) {
      }

   }

   static final void addInts(ScriptState state, int dummy) {
      // Pops two ints: the counter drops by twice the step a push adds, and the scaled counter
      // indexes the first operand, with the second just above it.
      state.intStackSize -= 998270742;
      int first = state.intStack[state.intStackSize * 1861835811];
      int second = state.intStack[1 + 1861835811 * state.intStackSize];
      // The result, taken from Comparer.sumCountsForKey rather than a plain +, goes in the top
      // slot after the counter advances one step.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Comparer.sumCountsForKey(first, second, false, -634474481);
   }

   static final void subtractInts(ScriptState state, int dummy) {
      state.intStackSize -= 998270742;
      int first = state.intStack[state.intStackSize * 1861835811];
      int second = state.intStack[1 + state.intStackSize * 1861835811];
      // The operand pushed earlier is the minuend, so pushing 10 then 3 leaves 7.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = first - second;
   }

   // Pushes the clipboard's text, or an empty string when none is available.
   static final void pushClipboardText(ScriptState state, int dummy) {
      String text = "";
      if (null != SizedPacketSourceImpl.clipboard) {
         // A null requestor is passed; a missing string flavor or an I/O error in getTransferData
         // leaves the empty string in place.
         Transferable contents = SizedPacketSourceImpl.clipboard.getContents((Object)null);
         if (contents != null) {
            try {
               text = (String)contents.getTransferData(DataFlavor.stringFlavor);
               if (null == text) {
                  text = "";
               }
            } catch (Exception e) {
            }
         }
      }

      state.values[(state.count += 1287635885) * 801282085 - 1] = text;
   }

   // Walks each mask's parent chain looking for the other mask.
   public static boolean areRelated(int first, int second, int dummy) {
      // Returns false when the mask table or its inner table is absent; equal ids count as related
      // without any lookup.
      if (null != ServiceLocator2.maskTable && null != ServiceLocator2.maskTable.getTable(1306904251)) {
         if (first == second) {
            return true;
         } else {
            NpcMask firstMask = ServiceLocator2.maskTable.getTable(565098452).getMask(first, (byte)74);
            NpcMask secondMask = ServiceLocator2.maskTable.getTable(1132009423).getMask(second, (byte)89);
            NpcMask current = firstMask;

            // Climbs from firstMask. Finding secondMask means it is an ancestor, and coming back
            // round to firstMask means the chain loops, so the search stops with false and the
            // second chain is never tried.
            do {
               if (current == null) {
                  // The first chain ended, so the climb restarts from secondMask looking for
                  // firstMask, again stopping with false on a loop.
                  current = secondMask;

                  do {
                     if (current == null) {
                        return false;
                     }

                     current = current.getParent(1254180498);
                     if (firstMask == current) {
                        return true;
                     }
                  } while(secondMask != current);

                  return false;
               }

               current = current.getParent(-2064313190);
               if (current == secondMask) {
                  return true;
               }
            } while(current != firstMask);

            return false;
         }
      } else {
         return false;
      }
   }

   static final void dispatchFrame(ScriptState state, byte dummy) {
      // state.secondary picks which queue supplies the component and level passed on to
      // ScriptExecutor2.execute.
      TileCursor movementData = state.secondary ? state.secondaryQueue : state.primaryQueue;
      ComponentState component = movementData.current;
      ClientFlags flags = movementData.level;
      ScriptExecutor2.execute(component, flags, state, (byte)117);
   }

   static final void applyLimits(ScriptState state, int dummy) throws ClientException {
      state.intStackSize -= 998270742;
      int value = state.intStack[1861835811 * state.intStackSize];
      int scale = state.intStack[state.intStackSize * 1861835811 + 1];
      Vector3 limits = Vector3.obtain((float)value, (float)value, (float)value);
      // -1 maps to positive infinity; because one popped value fills x, y and z, all three axes
      // change together.
      if (limits.z == -1.0F) {
         limits.z = Float.POSITIVE_INFINITY;
      }

      if (limits.y == -1.0F) {
         limits.y = Float.POSITIVE_INFINITY;
      }

      if (limits.x == -1.0F) {
         limits.x = Float.POSITIVE_INFINITY;
      }

      RenderContext.renderer.setPosition(limits, 2015480946);
      // The second popped value is in thousandths, so 1500 gives a scale of 1.5.
      RenderContext.renderer.setScale((float)scale / 1000.0F, (byte)49);
      limits.release();
   }

   static final void pushIsAvailable(ScriptState state, int dummy) {
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext.session.settings.isEnabled((byte)28) ? 1 : 0;
   }
}
