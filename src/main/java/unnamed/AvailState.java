/*
 * Keeps a setting whose value should lie in 0..2, and ties its availability to the screen-size
 * setting of the shared context. isAvailable, isOpen, isLocked, isUsable and the index lookups all
 * pass a reading of context.screenSizeSetting to BitUtils.isSpecialMode. The index lookups turn a
 * true result into 1 and a false one into 3. The validate and normalize methods first zero the
 * value when screenSizeSetting reports its mode enabled but not special, then replace any value
 * outside 0..2 with computeCode, which is 0. Every setter stores into the inherited seed through
 * one multiplier and every getter reads it through another, so both sides must keep the same pair.
 */
package unnamed;

public class AvailState extends Setting {
   public static final int AVAIL_ZERO = 0;
   static final int MIN_AVAIL = 2;

   @Override
   int peekBits() {
      return 0;
   }

   public AvailState(int initialValue, ClientConfig buf) {
      super(initialValue, buf);
   }

   public boolean isAvailable(int check) {
      try {
         return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(1906365195), (byte) 0);
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through ErrorWrapper.wrapError with this method's
         // label, the same pattern every try block in these files uses.
         throw ErrorWrapper.wrapError(e, "ail.e(" + ')');
      }
   }

   @Override
   void emitValue(int value, byte check) {
      try {
         this.seed = value * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ail.y(" + ')');
      }
   }

   @Override
   void setCursor(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   int getChecksum() {
      return 0;
   }

   @Override
   void setMode(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   public int lookupState(int input, byte check) {
      try {
         // Example: when isSpecialMode reports true the result is 1, otherwise 3. mapIndex and
         // computeIndex give the same answer whatever argument they get.
         return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-433599701), (byte) 0)?1:3;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ail.b(" + ')');
      }
   }

   public int getLimit(int check) {
      try {
         return 1870493895 * this.seed;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ail.c(" + ')');
      }
   }

   @Override
   int computeCode(byte check) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ail.m(" + ')');
      }
   }

   @Override
   public int mapIndex(int index) {
      return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-1186522690), (byte) 0)?1:3;
   }

   public void validateAvail() {
      // Zeroing comes first, so a value reset to 0 here passes the range test below and never
      // reaches computeCode.
      if(this.context.screenSizeSetting.isEnabledForMode(-640303472) && !BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-331779482), (byte) 0)) {
         this.seed = 0;
      }

      // A value of 3 or more, or any negative value, is replaced by computeCode's 0.
      if(this.seed * 1870493895 < 0 || 1870493895 * this.seed > 2) {
         this.seed = this.computeCode((byte) 12) * 1489225975;
      }

   }

   public int getStart() {
      return this.seed * 1870493895;
   }

   public int getEnd() {
      return this.seed * 1870493895;
   }

   public void validateRange() {
      if(this.context.screenSizeSetting.isEnabledForMode(-372645342) && !BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(909139752), (byte) 0)) {
         this.seed = 0;
      }

      if(this.seed * 1870493895 < 0 || 1870493895 * this.seed > 2) {
         this.seed = this.computeCode((byte) 110) * 1489225975;
      }

   }

   public int getSpan() {
      return this.seed * 1870493895;
   }

   public void normalizeAvail() {
      if(this.context.screenSizeSetting.isEnabledForMode(-1236013324) && !BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-979764192), (byte) 0)) {
         this.seed = 0;
      }

      if(this.seed * 1870493895 < 0 || 1870493895 * this.seed > 2) {
         this.seed = this.computeCode((byte) 69) * 1489225975;
      }

   }

   @Override
   void setOffset(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   void setLimit(int value) {
      this.seed = value * 1489225975;
   }

   public void adjustAvail(byte check) {
      try {
         // While screenSizeSetting is enabled, any check other than 2 returns at once and leaves
         // the value unchanged.
         if(this.context.screenSizeSetting.isEnabledForMode(-927774988)) {
            if(check != 2) {
               return;
            }

            if(!BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-879598110), (byte) 0)) {
               this.seed = 0;
            }
         }

         // A value inside 0..2 is kept. Example: with check 2, a stored 1 is kept and a stored 5
         // falls through to the reset. A negative value skips this block and is reset whatever the
         // check.
         if(this.seed * 1870493895 >= 0) {
            if(check != 2) {
               return;
            }

            if(1870493895 * this.seed <= 2) {
               return;
            }

            if(check != 2) {
               throw new IllegalStateException();
            }
         }

         // computeCode yields 0 here, so the reset stores 0.
         this.seed = this.computeCode((byte) 61) * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ail.a(" + ')');
      }

   }

   public boolean isOpen() {
      return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-881765854), (byte) 0);
   }

   public boolean isLocked() {
      return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(22036620), (byte) 0);
   }

   public boolean isUsable() {
      return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-1441062414), (byte) 0);
   }

   public AvailState(ClientConfig buf) {
      super(buf);
   }

   @Override
   int getCount() {
      return 0;
   }

   @Override
   int getStatus() {
      return 0;
   }

   @Override
   public int computeIndex(int index) {
      return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-90256372), (byte) 0)?1:3;
   }
}
