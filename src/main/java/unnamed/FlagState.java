/*
 * Keeps a setting whose accepted values are 0..2, with 1 as the reset value that computeCode
 * returns. Its index lookups depend only on the index and on context.animationSetting.
 * clampPosition and validateFlag replace a value outside 0..2 with 1. The visibility and readiness
 * queries return true, and the fixed count, status, checksum and peekBits overrides return 1.
 * Values move into and out of seed through fixed multipliers, so every setter and getter must use
 * the same pair.
 */
package unnamed;

public class FlagState extends Setting {
   public static final int FLAG_ZERO = 0;
   static final int FLAG_ONE = 1;

   @Override
   public int computeIndex(int index) {
      // index 0 always gives 1. Any other index gives 2 unless the animation setting reads 1. mapIndex and
      // lookupState follow the same rule.
      return 0 != index && context.animationSetting.getValueFirst(1506651588) != 1?2:1;
   }

   public FlagState(ClientConfig buf) {
      super(buf);
   }

   public void validateFlag(byte check) {
      try {
         // Only a value outside 0..2 is examined here. A check of 2 leaves it as it is.
         if(this.seed * 1870493895 < 0 || 1870493895 * this.seed > 2) {
            if(check == 2) {
               return;
            }

            if(this.seed * 1870493895 < 0 || 1870493895 * this.seed > 2) {
               if(check == 2) {
                  throw new IllegalStateException();
               }

               // Example: a stored value of 7 with check 0 becomes computeCode's 1.
               this.seed = this.computeCode((byte) 46) * 1489225975;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aik.a(" + ')');
      }

   }

   @Override
   int getStatus() {
      return 1;
   }

   public int getStepIndex(int check) {
      try {
         return this.seed * 1870493895;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aik.c(" + ')');
      }
   }

   @Override
   void setOffset(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   void setLimit(int value) {
      this.seed = 1489225975 * value;
   }

   @Override
   int getChecksum() {
      return 1;
   }

   @Override
   public int lookupState(int input, byte check) {
      try {
         // Unlike computeIndex, a nonzero input with a check of 0 or less throws before the
         // animation setting is read.
         if(0 != input) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            if(context.animationSetting.getValueFirst(-835999043) != 1) {
               return 2;
            }
         }

         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aik.b(" + ')');
      }
   }

   @Override
   void setCursor(int value) {
      this.seed = 1489225975 * value;
   }

   @Override
   void setMode(int value) {
      this.seed = 1489225975 * value;
   }

   public void clampPosition() {
      // Example: -1 or 3 becomes 1, while 0, 1 and 2 are kept.
      if(this.seed * 1870493895 < 0 || 1870493895 * this.seed > 2) {
         this.seed = this.computeCode((byte) 124) * 1489225975;
      }

   }

   public boolean isActive() {
      return true;
   }

   @Override
   void emitValue(int value, byte check) {
      try {
         this.seed = 1489225975 * value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aik.y(" + ')');
      }
   }

   public boolean isEnabled() {
      return true;
   }

   @Override
   int peekBits() {
      return 1;
   }

   public int getCount4() {
      return this.seed * 1870493895;
   }

   @Override
   int computeCode(byte check) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aik.m(" + ')');
      }
   }

   public boolean isReady(int check) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aik.e(" + ')');
      }
   }

   @Override
   int getCount() {
      return 1;
   }

   public int getOffset() {
      return this.seed * 1870493895;
   }

   public FlagState(int initialValue, ClientConfig buf) {
      super(initialValue, buf);
   }

   public int getPosition() {
      return this.seed * 1870493895;
   }

   public boolean isVisible() {
      return true;
   }

   @Override
   public int mapIndex(int index) {
      return 0 != index && context.animationSetting.getValueFirst(466792180) != 1?2:1;
   }

   public int getBase() {
      return this.seed * 1870493895;
   }

   public static final int FLAG_TWO = 2;
}
