/*
 * Holds mode number constants, a shared InputHandler4 slot and two helpers. One helper sets up
 * SkillTable's effect array for a level. The other sets SharedState.enabled from the script stack
 * when the client is in one particular game state. The constructor throws an Error, so only the
 * static members are used.
 */
package unnamed;

public class ModeNumbers {
   
   public static final int MODE_TWO = 2;
   public static final int MODE_FOUR = 4;
   public static final int MODE_THREE = 3;
   public static final int MODE_ONE = 1;
   public static InputHandler4 exState;
   
   ModeNumbers() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gq.<init>(" + ')');
      }
   }
   
   /**
    * A level from 0 to 2 is kept as given. The array length is one more than the
    * BitMasks.MASKS_LOW entry for the stored mode, and writeIndex and count are both reset to 0.
    */
   public static void initTgTable(int level, byte guard) {
      try {
         int mode = level;
         // levels outside 0..2 fall back to 0
         if(level >= 0) {
            if(level > 2) {
               if (guard <= 0) {
                  return;
               }
               mode = 0;
            }
         } else {
            mode = 0;
         }

         SkillTable.mode = mode * -1574021647;
         SkillTable.activeEffects = new TaskGroup[1 + BitMasks.MASKS_LOW[1245313809 * SkillTable.mode]];
         SkillTable.writeIndex = 0;
         SkillTable.count = 0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gq.z(" + ')');
      }
   }

   static final void opSetFlagFromStack(ScriptState context, int i) {
      try {
         // Only when the gameState product equals 9 is the stack read; in any other state it is
         // left untouched.
         if(9 != 1169669643 * client.gameState) {
            if(i <= -1616882859) {
               throw new IllegalStateException();
            }
            return;
         } else {
            boolean flag;
            // A read value of 1 sets SharedState.enabled, and any other value clears it.
            if(context.intStack[1861835811 * (context.intStackSize -= 499135371)] == 1) {
               if(i <= -1616882859) {
                  throw new IllegalStateException();
               }
               flag = true;
            } else {
               flag = false;
            }
            SharedState.enabled = flag;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gq.aqk(" + ')');
      }
   }
}
