/*
 * Holds a setting whose decoded state must lie between two bounds derived from the MEDIUM and
 * LARGE widget-type ids through the same multiplier. advance, normalize and normalize2 reset
 * anything outside that range to computeCode's value, the lower bound, which getCount, getStatus,
 * peekBits and getChecksum also return. Setters encode their argument into seed and the getters
 * decode it.
 */
package unnamed;

public class ModeStateF extends Setting {
   @Override
   int peekBits() {
      return WidgetType.MEDIUM.id * 1210560833;
   }

   // the state is stored encoded: written times 1489225975, read times 1870493895
   public void normalize2() {
      if (this.seed * 1870493895 < WidgetType.MEDIUM.id * 1210560833
         || 1870493895 * this.seed > 1210560833 * WidgetType.LARGE.id) {
         this.seed = this.computeCode((byte)97) * 1489225975;
      }

   }

   /**
    * A flag of 16 or less throws for any state at or above the lower bound, even one in range.
    * With a larger flag, in-range states stay and states above the upper bound fall to the lower
    * bound. States below the lower bound reset without a flag check.
    */
   public void advance(byte flag) {
      try {
         if (this.seed * 1870493895 >= 1210560833 * WidgetType.MEDIUM.id) {
            if (flag <= 16) {
               throw new IllegalStateException();
            }

            if (this.seed * 1870493895 <= WidgetType.LARGE.id * 1210560833) {
               return;
            }

            if (flag <= 16) {
               throw new IllegalStateException();
            }
         }

         this.seed = this.computeCode((byte)26) * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aih.a(" + ')');
      }
   }

   public ModeStateF(ClientConfig buffer) {
      super(buffer);
   }

   public ModeStateF(int initial, ClientConfig buffer) {
      super(initial, buffer);
   }

   @Override
   void emitValue(int value, byte flag) {
      try {
         this.seed = value * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aih.y(" + ')');
      }
   }

   public int getValue(byte flag) {
      try {
         return this.seed * 1870493895;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aih.e(" + ')');
      }
   }

   @Override
   void setCursor(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   int getCount() {
      return WidgetType.MEDIUM.id * 1210560833;
   }

   @Override
   void setOffset(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   int getStatus() {
      return WidgetType.MEDIUM.id * 1210560833;
   }

   @Override
   int mapIndex(int value) {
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
   int computeCode(byte flag) {
      try {
         return WidgetType.MEDIUM.id * 1210560833;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aih.m(" + ')');
      }
   }

   @Override
   int getChecksum() {
      return WidgetType.MEDIUM.id * 1210560833;
   }

   @Override
   void setMode(int value) {
      this.seed = value * 1489225975;
   }

   /**
    * Runs the same range test as normalize2 and differs only in the flag passed to computeCode,
    * which ignores it here.
    */
   public void normalize() {
      if (this.seed * 1870493895 < 1210560833 * WidgetType.MEDIUM.id
         || 1870493895 * this.seed > 1210560833 * WidgetType.LARGE.id) {
         this.seed = this.computeCode((byte)101) * 1489225975;
      }
   }

   @Override
   int lookupState(int value, byte flag) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aih.b(" + ')');
      }
   }

   public int getStateValue() {
      return this.seed * 1870493895;
   }

   public int getRawValue() {
      return this.seed * 1870493895;
   }
}
