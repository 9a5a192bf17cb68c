/*
 * Keeps a setting whose accepted values are 0 and 1, gated by the hardware info and the
 * screen-size setting of the context. lookupState, computeIndex and mapIndex return 1 for input 0
 * and 3 when the width from getHardwareInfoAt is below 2. Otherwise they return 1 only when
 * screenSizeSetting reads 3 or 5. adjustCount forces the value to 0 when either gate fails, then
 * resets anything other than 0 or 1 through computeCode. computeCode, getCount, getChecksum,
 * peekBits and getStatus read screenSizeSetting but return 0 in every case.
 */
package unnamed;

public class CountState extends Setting {
   public int getCountAt(int idx) {
      try {
         return this.seed * 1870493895;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ain.e(" + ')');
      }
   }

   public CountState(ClientConfig buf) {
      super(buf);
   }

   public CountState(int initialValue, ClientConfig buf) {
      super(initialValue, buf);
   }

   public int getCount5() {
      return 1870493895 * this.seed;
   }

   @Override
   int lookupState(int input, byte check) {
      try {
         // Example: input 0 returns 1 before the hardware or screen state is read. With width 4, a
         // screen state of 5 gives 1 and a state of 2 gives 3.
         if(input == 0) {
            return 1;
         } else if(context.getHardwareInfoAt(-1336612498).getWidth(1058180389) < 2) {
            // A check of 0 or less throws on the narrow-width path and whenever the screen state
            // is not 3. The exception is then wrapped below.
            if(check <= 0) {
               throw new IllegalStateException();
            }

            return 3;
         } else {
            int current = this.context.screenSizeSetting.getStateValue(737504253);
            if(current != 3) {
               if(check <= 0) {
                  throw new IllegalStateException();
               }

               if(current != 5) {
                  if(check <= 0) {
                     throw new IllegalStateException();
                  }

                  return 3;
               }
            }

            return 1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ain.b(" + ')');
      }
   }

   @Override
   void setCursor(int value) {
      this.seed = 1489225975 * value;
   }

   @Override
   void setOffset(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   void emitValue(int value, byte check) {
      try {
         this.seed = value * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ain.y(" + ')');
      }
   }

   public void adjustCount(int check) {
      try {
         int current = this.context.screenSizeSetting.getStateValue(1679892976);
         // A screen state other than 3 or 5 zeroes the value, unless check is -1762373860, in
         // which case it throws instead.
         if(3 != current && current != 5) {
            if(check == -1762373860) {
               throw new IllegalStateException();
            }

            this.seed = 0;
         }

         // The width test runs regardless of the screen test above, so either gate failing on its
         // own is enough to zero the value.
         if(context.getHardwareInfoAt(-2130396482).getWidth(1205225840) < 2) {
            if(check == -1762373860) {
               throw new IllegalStateException();
            }

            this.seed = 0;
         }

         // Only 0 and 1 survive. For example, a stored 2 is reset to computeCode's 0.
         if(1870493895 * this.seed != 0 && 1 != this.seed * 1870493895) {
            this.seed = this.computeCode((byte) 10) * 1489225975;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ain.a(" + ')');
      }

   }

   @Override
   int computeCode(byte check) {
      try {
         int current = this.context.screenSizeSetting.getStateValue(-176688280);
         return 3 != current && current != 5?0:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ain.m(" + ')');
      }
   }

   @Override
   int getCount() {
      int current = this.context.screenSizeSetting.getStateValue(1791543099);
      return 3 != current && current != 5?0:0;
   }

   @Override
   int getChecksum() {
      int current = this.context.screenSizeSetting.getStateValue(-1889610749);
      return 3 != current && current != 5?0:0;
   }

   @Override
   void setLimit(int value) {
      this.seed = 1489225975 * value;
   }

   @Override
   int computeIndex(int index) {
      if(index == 0) {
         return 1;
      } else if(context.getHardwareInfoAt(1647157639).getWidth(1502496924) < 2) {
         return 3;
      } else {
         int current = this.context.screenSizeSetting.getStateValue(-230563997);
         return current != 3 && current != 5?3:1;
      }
   }

   @Override
   int peekBits() {
      int current = this.context.screenSizeSetting.getStateValue(886147076);
      return 3 != current && current != 5?0:0;
   }

   public int getCountValue() {
      return 1870493895 * this.seed;
   }

   public static void logMessage(int level, String message, int check) {
      try {
         // Passes level and message to ChatSender.showDialog along with three empty strings. The
         // check argument is not passed on.
         ChatSender.showDialog(level, 0, "", "", "", message, -2090863098);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ain.d(" + ')');
      }
   }

   @Override
   int mapIndex(int index) {
      if(index == 0) {
         return 1;
      } else if(context.getHardwareInfoAt(76728295).getWidth(587197454) < 2) {
         return 3;
      } else {
         int current = this.context.screenSizeSetting.getStateValue(-370885385);
         return current != 3 && current != 5?3:1;
      }
   }

   @Override
   void setMode(int value) {
      this.seed = 1489225975 * value;
   }

   @Override
   int getStatus() {
      int current = this.context.screenSizeSetting.getStateValue(1073524719);
      return 3 != current && current != 5?0:0;
   }

   static final int COUNT_ZERO = 0;
   public static final int COUNT_ONE = 1;
}
