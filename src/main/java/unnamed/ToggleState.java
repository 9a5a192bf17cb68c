/*
 * Keeps an on/off setting whose accepted values are 0 and 1, with 1 as the reset value from
 * computeCode and the fixed count, status, checksum and peekBits. The normalize methods and
 * setToggleChecked replace any other value with 1. getToggle and getToggleAt read the value back
 * through the seed multiplier, and the index lookups return 1. The static setLoadFlag writes its
 * argument to client.loadFlag.
 */
package unnamed;

public class ToggleState extends Setting {
   public static final int TOGGLE_OFF = 0;
   public static final int TOGGLE_ON = 1;

   @Override
   int mapIndex(int index) {
      return 1;
   }

   public int getToggle() {
      return 1870493895 * this.seed;
   }

   public void normalizeToggle() {
      // Example: 2 or -1 becomes 1, while 0 and 1 are kept. The five normalize variants differ
      // only in the byte passed to computeCode, which does not read it.
      if(this.seed * 1870493895 != 1 && 0 != this.seed * 1870493895) {
         this.seed = this.computeCode((byte) 100) * 1489225975;
      }

   }

   @Override
   int computeCode(byte check) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aim.m(" + ')');
      }
   }

   @Override
   int lookupState(int min, byte check) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aim.b(" + ')');
      }
   }

   public ToggleState(ClientConfig buf) {
      super(buf);
   }

   public int getToggleAt(int idx) {
      try {
         return this.seed * 1870493895;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aim.e(" + ')');
      }
   }

   @Override
   int getChecksum() {
      return 1;
   }

   @Override
   int getCount() {
      return 1;
   }

   public void normalizeToggleK() {
      if(this.seed * 1870493895 != 1 && 0 != this.seed * 1870493895) {
         this.seed = this.computeCode((byte) 124) * 1489225975;
      }

   }

   @Override
   int getStatus() {
      return 1;
   }

   public ToggleState(int initialValue, ClientConfig buf) {
      super(initialValue, buf);
   }

   @Override
   int computeIndex(int index) {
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

   public void normalizeToggleC() {
      if(this.seed * 1870493895 != 1 && 0 != this.seed * 1870493895) {
         this.seed = this.computeCode((byte) 19) * 1489225975;
      }

   }

   @Override
   void setOffset(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   void setMode(int value) {
      this.seed = value * 1489225975;
   }

   public void setToggleChecked(int val) {
      try {
         if(this.seed * 1870493895 != 1) {
            // A val of 1861835811 or more returns without any change, even when the value is out
            // of range. Example: a stored 3 with val 0 becomes 1.
            if(val >= 1861835811) {
               return;
            }

            if(0 != this.seed * 1870493895) {
               if(val >= 1861835811) {
                  throw new IllegalStateException();
               }

               this.seed = this.computeCode((byte) 26) * 1489225975;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aim.a(" + ')');
      }

   }

   public void normalizeToggleU() {
      if(this.seed * 1870493895 != 1 && 0 != this.seed * 1870493895) {
         this.seed = this.computeCode((byte) 78) * 1489225975;
      }

   }

   public void normalizeToggleN() {
      if(this.seed * 1870493895 != 1 && 0 != this.seed * 1870493895) {
         this.seed = this.computeCode((byte) 16) * 1489225975;
      }

   }

   @Override
   int peekBits() {
      return 1;
   }

   @Override
   void emitValue(int value, byte check) {
      try {
         this.seed = value * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aim.y(" + ')');
      }
   }

   static void setLoadFlag(boolean value, byte check) {
      try {
         client.loadFlag = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aim.hy(" + ')');
      }
   }
}
