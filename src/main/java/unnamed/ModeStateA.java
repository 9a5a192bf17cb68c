/*
 * Holds a small setting whose decoded state must stay in 0–2, and forces it to STATE_DONE whenever
 * the client runs in restricted deployment mode. advance, normalize and clampState share the same
 * range check on seed and reset any out-of-range state to computeCode's result, 1. Every setter
 * override stores its argument the same way, and most int overrides return the constant 1. Two
 * static helpers serve script execution: one pushes an open-interface count onto a script's int
 * stack, and the other tests a shared pool counter.
 */
package unnamed;

public class ModeStateA extends Setting {
   public static final int STATE_IDLE = 0;
   public static final int STATE_ACTIVE = 1;
   static final int STATE_DONE = 2;

   // the state is stored encoded: written times 1489225975, read times 1870493895
   @Override
   void setMode(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   int computeIndex(int value) {
      return 1;
   }

   /**
    * In restricted mode a zero flag forces STATE_DONE, then returns at the range check. Outside
    * restricted mode, a state of 5 with flag 0 becomes 1, while a nonzero flag throws for any
    * state above 2. Negative states reset to 1 without a flag check.
    */
   public void advance(byte flag) {
      try {
         if (Utilities.getClientMode((byte)0) == DeploymentMode.restricted) {
            if (flag != 0) {
               throw new IllegalStateException();
            }

            // encoded form of STATE_DONE
            this.seed = -1316515346;
         }

         if (this.seed * 1870493895 >= 0) {
            if (this.seed * 1870493895 <= 2) {
               return;
            }

            if (flag != 0) {
               throw new IllegalStateException();
            }
         }

         this.seed = this.computeCode((byte)8) * 1489225975;
      } catch (RuntimeException e) {
         // Every failure, including the flag checks, leaves through wrapError with a method tag,
         // so callers see what wrapError builds rather than the raw exception.
         throw ErrorWrapper.wrapError(e, "aic.a(" + ')');
      }
   }

   public ModeStateA(int initial, ClientConfig buffer) {
      super(initial, buffer);
   }

   @Override
   int lookupState(int value, byte flag) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aic.b(" + ')');
      }
   }

   @Override
   void setCursor(int value) {
      this.seed = value * 1489225975;
   }

   public int getValue(int flag) {
      try {
         return this.seed * 1870493895;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aic.e(" + ')');
      }
   }

   public ModeStateA(ClientConfig buffer) {
      super(buffer);
   }

   @Override
   int getCount() {
      return 1;
   }

   @Override
   int peekBits() {
      return 1;
   }

   @Override
   void emitValue(int value, byte flag) {
      try {
         this.seed = value * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aic.y(" + ')');
      }
   }

   @Override
   int getStatus() {
      return 1;
   }

   @Override
   int mapIndex(int value) {
      return 1;
   }

   @Override
   void setLimit(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   int computeCode(byte flag) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aic.m(" + ')');
      }
   }

   @Override
   void setOffset(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   int getChecksum() {
      return 1;
   }

   /**
    * Gives the same result as advance with a zero flag but has no flag to throw on; clampState
    * repeats it exactly.
    */
   public void normalize() {
      if (Utilities.getClientMode((byte)0) == DeploymentMode.restricted) {
         this.seed = -1316515346;
      }

      if (this.seed * 1870493895 < 0 || this.seed * 1870493895 > 2) {
         this.seed = this.computeCode((byte)78) * 1489225975;
      }
   }

   public void clampState() {
      if (Utilities.getClientMode((byte)0) == DeploymentMode.restricted) {
         this.seed = -1316515346;
      }

      if (this.seed * 1870493895 < 0 || this.seed * 1870493895 > 2) {
         this.seed = this.computeCode((byte)99) * 1489225975;
      }
   }

   /**
    * Counts the open interfaces and adds one when the decoded root interface id isn't -1. It
    * writes the total into the script's int stack at the index derived from the updated
    * intStackSize.
    */
   static final void appendToBuffer(ScriptState state, int slot) {
      try {
         int count = client.openInterfaces.count(747418417);
         if (-1 != client.rootInterfaceId * -1365515457) {
            count++;
         }

         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = count;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aic.aqg(" + ')');
      }
   }

   /**
    * Returns false when there is no pool. Otherwise it shrinks the stored counter by a fixed
    * amount once its decoded value reaches 2000. It returns true only when the counter decodes to
    * exactly 1007 and flag exceeds 1919938648, and throws when flag is lower.
    */
   static boolean hasPendingCounter(int flag) {
      try {
         if (ScriptRunner.pool == null) {
            return false;
         } else {
            if (ScriptRunner.pool.count * 100471603 >= 2000) {
               ScriptRunner.pool.count -= 457824496;
            }

            if (1007 == ScriptRunner.pool.count * 100471603) {
               if (flag <= 1919938648) {
                  throw new IllegalStateException();
               } else {
                  return true;
               }
            } else {
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aic.w(" + ')');
      }
   }
}
