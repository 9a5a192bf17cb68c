/*
 * Two-state setting over the inherited seed. Its setters store value times 1489225975, and
 * getValue, getCurrentValue and getLevel return seed times 1870493895. reconcile and the three
 * nudge methods replace any value other than 0 or 1 with computeCode, which returns 1. The nudge
 * methods differ only in the byte they pass to computeCode, which ignores it. The other overrides
 * return 1. A static helper pushes the current cursor of one of the script state's two queues.
 */
package unnamed;

public class Toggle extends Setting {
   /**
    * The values that reconcile and the nudge methods keep as they are.
    */
   public static final int STATE_ON = 1;
   public static final int STATE_OFF = 0;

   public Toggle(ClientConfig buffer) {
      super(buffer);
   }

   public Toggle(int value, ClientConfig buffer) {
      super(value, buffer);
   }

   @Override
   int computeCode(byte guard) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aha.m(").append(')').toString());
      }
   }

   @Override
   int peekBits() {
      return 1;
   }

   @Override
   int lookupState(int value, byte guard) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aha.b(").append(')').toString());
      }
   }

   public int getValue() {
      return 1870493895 * this.seed;
   }

   public int getCurrentValue(int guard) {
      try {
         return 1870493895 * this.seed;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aha.e(").append(')').toString());
      }
   }

   @Override
   void emitValue(int value, byte guard) {
      try {
         this.seed = value * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aha.y(").append(')').toString());
      }
   }

   public void reconcile(int guard) {
      try {
         // A stored 1 returns at once. Otherwise any guard but -1578999850 returns without change.
         // With that guard, 0 is kept and anything else, such as 3, becomes 1.
         if(1870493895 * this.seed != 1) {
            if(guard != -1578999850) {
               return;
            }

            if(1870493895 * this.seed != 0) {
               if(guard != -1578999850) {
                  throw new IllegalStateException();
               }

               this.seed = this.computeCode((byte)103) * 1489225975;
               return;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aha.a(").append(')').toString());
      }
   }

   @Override
   void setMode(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   int getStatus() {
      return 1;
   }

   @Override
   int getCount() {
      return 1;
   }

   @Override
   int computeIndex(int value) {
      return 1;
   }

   @Override
   void setLimit(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   void setCursor(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   void setOffset(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   int getChecksum() {
      return 1;
   }

   public void nudgeForward() {
      // Example: a value of 2 or -1 becomes 1, while 0 and 1 are left alone.
      if(1870493895 * this.seed != 1 && 1870493895 * this.seed != 0) {
         this.seed = this.computeCode((byte)127) * 1489225975;
      }

   }

   public void nudgeBackward() {
      if(1870493895 * this.seed != 1 && 1870493895 * this.seed != 0) {
         this.seed = this.computeCode((byte)56) * 1489225975;
      }

   }

   public void nudgeRandom() {
      if(1870493895 * this.seed != 1 && 1870493895 * this.seed != 0) {
         this.seed = this.computeCode((byte)23) * 1489225975;
      }

   }

   @Override
   int mapIndex(int value) {
      return 1;
   }

   public int getLevel() {
      return 1870493895 * this.seed;
   }

   static final void handleOverlay(ScriptState state, int guard) {
      try {
         TileCursor cursor;
         // The secondary flag picks secondaryQueue, and otherwise primaryQueue. The chosen
         // cursor's current and level go to SystemInfo.pushCursor together with the state.
         if(state.secondary) {
            cursor = state.secondaryQueue;
         } else {
            cursor = state.primaryQueue;
         }

         SystemInfo.pushCursor(cursor.current, cursor.level, state, 2071357538);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aha.fj(").append(')').toString());
      }
   }
}
