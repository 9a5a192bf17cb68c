/*
 * Holds a setting with decoded states 0 to 5, where 2 is treated as invalid and replaced by a
 * hardware-dependent default: 3 when the context's hardware info reports isSecondary, otherwise 1.
 * Two boolean fields sit alongside the state. Reading a default through getStatus, computeCode,
 * getCount, peekBits or getChecksum sets dirty, and every setter override clears it while encoding
 * its argument into seed. enabled starts true and the two setEnabled methods change it, while
 * several getters just return it. Index lookups return 3 for an input of 3 only when a named
 * native library is not loaded, and 2 otherwise.
 */
package unnamed;

public class ModeStateD extends Setting {
   /**
    * Set by any read of a hardware-dependent default and cleared by any setter, so it shows
    * whether such a default was read since the last store.
    */
   public boolean dirty;
   boolean enabled;

   public ModeStateD(ClientConfig buffer) {
      super(buffer);
      this.enabled = true;
      this.dirty = false;
   }

   @Override
   int getStatus() {
      this.dirty = true;
      if (context.getHardwareInfoAt(1145159832).isSecondary(-245231722)) {
         return 3;
      } else {
         return 1;
      }
   }

   // the state is stored encoded: written times 1489225975, read times 1870493895
   public void advance(int flag) {
      // A flag of 65536 throws for any non-negative state. Otherwise states 0, 1, 3, 4 and 5 stay,
      // while 2, values above 5 and negatives are replaced by computeCode's default. For example,
      // a state of 2 on hardware that is not secondary becomes 1.
      try {
         if (1870493895 * this.seed >= 0) {
            if (flag == 65536) {
               throw new IllegalStateException();
            }

            if (this.seed * 1870493895 <= 5) {
               if (2 != this.seed * 1870493895) {
                  return;
               }

               if (flag == 65536) {
                  throw new IllegalStateException();
               }
            }
         }

         this.seed = this.computeCode((byte)34) * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aif.a(" + ')');
      }
   }

   /**
    * Sets dirty before answering. On secondary hardware a flag of 6 or less throws; advance,
    * normalize and clampState pass 34, 118 and 84, all above that limit.
    */
   @Override
   int computeCode(byte flag) {
      try {
         this.dirty = true;
         if (context.getHardwareInfoAt(-437719142).isSecondary(1162119929)) {
            if (flag <= 6) {
               throw new IllegalStateException();
            } else {
               return 3;
            }
         } else {
            return 1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aif.m(" + ')');
      }
   }

   boolean isSuspended() {
      return this.enabled;
   }

   /**
    * For value 3, a flag of 0 or less throws before the library check. With a positive flag the
    * result is 3 when the library is not loaded and 2 otherwise, and every other value gives 2.
    */
   @Override
   public int lookupState(int value, byte flag) {
      try {
         if (value == 3) {
            if (flag <= 0) {
               throw new IllegalStateException();
            }

            if (!LibraryLoader.getInstance(807544040).isLoaded("jagdx", -843108874)) {
               if (flag <= 0) {
                  throw new IllegalStateException();
               }

               return 3;
            }
         }

         return 2;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aif.b(" + ')');
      }
   }

   /**
    * Unlike advance, this check has no flag and always replaces 2; clampState does exactly the
    * same.
    */
   public void normalize() {
      if (this.seed * 1870493895 < 0 || this.seed * 1870493895 > 5 || 2 == this.seed * 1870493895) {
         this.seed = this.computeCode((byte)118) * 1489225975;
      }
   }

   public int getStateValue(int index) {
      try {
         return this.seed * 1870493895;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aif.c(" + ')');
      }
   }

   boolean isEnabledForMode(int mode) {
      try {
         return this.enabled;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aif.q(" + ')');
      }
   }

   public void setEnabledWithFlag(boolean enabled, byte flag) {
      try {
         this.enabled = enabled;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aif.u(" + ')');
      }
   }

   public int getRawValue() {
      return this.seed * 1870493895;
   }

   @Override
   int getCount() {
      this.dirty = true;
      if (context.getHardwareInfoAt(-444309812).isSecondary(1280573953)) {
         return 3;
      } else {
         return 1;
      }
   }

   @Override
   public int mapIndex(int value) {
      if (value == 3 && !LibraryLoader.getInstance(344055860).isLoaded("jagdx", -621646540)) {
         return 3;
      } else {
         return 2;
      }
   }

   @Override
   int peekBits() {
      this.dirty = true;
      if (context.getHardwareInfoAt(-1524097253).isSecondary(655944578)) {
         return 3;
      } else {
         return 1;
      }
   }

   @Override
   int getChecksum() {
      this.dirty = true;
      if (context.getHardwareInfoAt(1551522033).isSecondary(380977863)) {
         return 3;
      } else {
         return 1;
      }
   }

   @Override
   public int computeIndex(int value) {
      if (value == 3 && !LibraryLoader.getInstance(2075351581).isLoaded("jagdx", -1342722096)) {
         return 3;
      } else {
         return 2;
      }
   }

   @Override
   void setLimit(int value) {
      this.dirty = false;
      this.seed = value * 1489225975;
   }

   @Override
   void setCursor(int value) {
      this.dirty = false;
      this.seed = value * 1489225975;
   }

   @Override
   void setOffset(int value) {
      this.dirty = false;
      this.seed = value * 1489225975;
   }

   public int getValue() {
      return this.seed * 1870493895;
   }

   public void clampState() {
      if (this.seed * 1870493895 < 0 || this.seed * 1870493895 > 5 || 2 == this.seed * 1870493895) {
         this.seed = this.computeCode((byte)84) * 1489225975;
      }
   }

   public ModeStateD(int initial, ClientConfig buffer) {
      super(initial, buffer);
      this.enabled = true;
      this.dirty = false;
   }

   @Override
   void emitValue(int value, byte flag) {
      try {
         this.dirty = false;
         this.seed = value * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aif.y(" + ')');
      }
   }

   public boolean canTransition(byte flag) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aif.e(" + ')');
      }
   }

   public boolean isValid() {
      return true;
   }

   boolean isBusy() {
      return this.enabled;
   }

   @Override
   void setMode(int value) {
      this.dirty = false;
      this.seed = value * 1489225975;
   }

   boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
