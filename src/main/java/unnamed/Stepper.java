/*
 * Setting whose value lives in the inherited seed. setMode, setLimit, setCursor, setOffset and
 * emitValue all store value times 1489225975. getCurrentLevel, getSlot, getCount3 and getIndex all
 * return seed times 1870493895. clampLevel and clampToRange replace any read value outside 0 to 4
 * with computeCode, which returns 1. The other overrides return 1 whatever their input, and
 * isEnabled returns true. A static helper writes 24 bytes of a packet to the start of a cache
 * file.
 */
package unnamed;

public class Stepper extends Setting {
   /**
    * Matches the upper bound 4 that clampLevel and clampToRange write as a literal; neither reads
    * this constant.
    */
   static final int LEVEL_CAP = 4;
   static final int LEVEL_MIN = 0;
   static final int LEVEL_MAX = 1;
   public static IndexedArchive defaultFormat;

   @Override
   void setMode(int value) {
      this.seed = value * 1489225975;
   }

   public Stepper(int value, ClientConfig buffer) {
      super(value, buffer);
   }

   public void clampLevel(int guard) {
      try {
         // Levels 0 to 4 return untouched. A negative level is reset to 1 whatever the guard. A
         // level above 4 is reset to 1 only with guard -2120500302, and any other guard throws.
         if(1870493895 * this.seed >= 0) {
            if(1870493895 * this.seed <= 4) {
               return;
            }

            if(guard != -2120500302) {
               throw new IllegalStateException();
            }
         }

         this.seed = this.computeCode((byte)102) * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ahb.a(").append(')').toString());
      }
   }

   public boolean isEnabled(byte guard) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ahb.e(").append(')').toString());
      }
   }

   @Override
   void setLimit(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   public int lookupState(int value, byte guard) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ahb.b(").append(')').toString());
      }
   }

   @Override
   public int mapIndex(int value) {
      return 1;
   }

   @Override
   void emitValue(int value, byte guard) {
      try {
         this.seed = value * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ahb.y(").append(')').toString());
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

   @Override
   int peekBits() {
      return 1;
   }

   public int getCurrentLevel(byte guard) {
      try {
         return this.seed * 1870493895;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ahb.c(").append(')').toString());
      }
   }

   @Override
   int getStatus() {
      return 1;
   }

   @Override
   public int computeIndex(int value) {
      return 1;
   }

   @Override
   int computeCode(byte guard) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ahb.m(").append(')').toString());
      }
   }

   @Override
   void setCursor(int value) {
      this.seed = value * 1489225975;
   }

   @Override
   void setOffset(int value) {
      this.seed = value * 1489225975;
   }

   public Stepper(ClientConfig buffer) {
      super(buffer);
   }

   public void clampToRange() {
      // Unguarded form of clampLevel: 7 or -1 becomes 1, while 3 stays.
      if(1870493895 * this.seed < 0 || 1870493895 * this.seed > 4) {
         this.seed = this.computeCode((byte)28) * 1489225975;
      }

   }

   public int getSlot() {
      return this.seed * 1870493895;
   }

   public int getCount3() {
      return this.seed * 1870493895;
   }

   public int getIndex() {
      return this.seed * 1870493895;
   }

   static void notifyListener(PacketBuffer packet, int offset, int guard) {
      try {
         // Acts only when a cache file is open. It seeks to 0 and writes 24 bytes of packet.buffer
         // from offset, so each call overwrites the same leading bytes.
         if(null != RandomFileHolder.cacheFile) {
            try {
               RandomFileHolder.cacheFile.seek(0L);
               RandomFileHolder.cacheFile.write(packet.buffer, offset, 24, 1883219370);
            } catch (Exception ex) {
               ;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ahb.p(").append(')').toString());
      }
   }
}
