/*
 * Keeps one slotIndex per instance, alongside static helpers: a script handler that hands the
 * selected tile cursor to SceneEnvironment, a linear key search over IntValued arrays, and a
 * session reset that closes the menu and clears two shared tables.
 */
package unnamed;

public class IndexedSlot {

   public int slotIndex;

   public IndexedSlot(int var1) {
      try {
         this.slotIndex = var1 * -1340272937;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "up.<init>(" + ')');
      }
   }

   static final void playSequence(ScriptState var0, int var1) {
      try {
         // secondary chooses which queue's current position and level become the script arguments.
         TileCursor var2 = var0.secondary?var0.secondaryQueue:var0.primaryQueue;
         SceneEnvironment.setScriptArgs(var2.current, var2.level, var0, 627796101);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "up.oh(" + ')');
      }
   }

   /**
    * Linear scan that returns the first element whose getCodeFor equals var1, so the earliest of
    * any duplicates wins; no match returns null, and a null element throws NullPointerException,
    * which is wrapped.
    */
   public static IntValued findByKey(IntValued[] var0, int var1, byte var2) {
      try {
         IntValued[] var3 = var0;

         for(int var4 = 0; var4 < var3.length; ++var4) {
            IntValued var5 = var3[var4];
            if(var1 == var5.getCodeFor(1489225975)) {
               if(var2 >= 1) {
                  throw new IllegalStateException();
               }

               return var5;
            }
         }

         return null;
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrapError(var6, "up.b(" + ')');
      }
   }

   public static void resetSession(int var0) {
      try {
         // Runs the session reset and closes the menu before flagging rectangles; both shared
         // tables are left null afterwards.
         ClassRegistry.resetSession((short)18079);
         Menu.isOpen = false;
         SlotScheduler.flagOverlappingRects(1850939109 * ScriptBridge.currentPlane, MenuTop.top * -1683141237, 1192449385 * GameClient.panelWidth, -1580662441 * ClientRuntimeException.exceptionCounter, (byte)-36);
         ColorKey.sharedLoader = null;
         LevelState.levelTable = null;
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrapError(var2, "up.p(" + ')');
      }
   }

}
