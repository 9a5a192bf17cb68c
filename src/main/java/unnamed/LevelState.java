/*
 * Keeps a level setting whose accepted range is 0..255, with 127 as the reset value. computeCode,
 * count, status, checksum and peekBits all return 127. clampLevel and setLevelChecked replace a
 * level outside that range with 127, and getLevel, getValue and currentValue read it back through
 * the seed multiplier. The static scaleRange rescales the low seven bits of a packed value and
 * keeps the bits above them. getAllKinds builds a new array of ScriptOps6 constants on each call.
 */
package unnamed;

public class LevelState extends Setting {
   static final int MAX_LEVEL = 255;

   @Override
   int peekBits() {
      return 127;
   }

   public LevelState(ClientConfig buf) {
      super(buf);
   }

   public int getLevelAt(int idx) {
      try {
         return this.seed * 1870493895;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aij.e(" + ')');
      }
   }

   @Override
   int getChecksum() {
      return 127;
   }

   public LevelState(int initialValue, ClientConfig buf) {
      super(initialValue, buf);
   }

   @Override
   void emitValue(int value, byte check) {
      try {
         this.seed = value * 1489225975;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aij.y(" + ')');
      }
   }

   @Override
   int getStatus() {
      return 127;
   }

   @Override
   int computeCode(byte check) {
      try {
         return 127;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aij.m(" + ')');
      }
   }

   @Override
   int mapIndex(int index) {
      return 1;
   }

   public void clampLevel() {
      // Example: 300 and -5 both become 127, and 255 is kept.
      if(this.seed * 1870493895 < 0 || this.seed * 1870493895 > 255) {
         this.seed = this.computeCode((byte) 32) * 1489225975;
      }

   }

   @Override
   int computeIndex(int index) {
      return 1;
   }

   @Override
   void setLimit(int value) {
      this.seed = value * 1489225975;
   }

   public void setLevelChecked(int val) {
      try {
         if(this.seed * 1870493895 < 0 || this.seed * 1870493895 > 255) {
            // This test is only reached when the level is out of range. In that case a val of
            // 1861835811 or more throws; a smaller val lets the reset below run.
            if(val >= 1861835811) {
               throw new IllegalStateException();
            }

            if(this.seed * 1870493895 < 0 || this.seed * 1870493895 > 255) {
               this.seed = this.computeCode((byte) 122) * 1489225975;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aij.a(" + ')');
      }

   }

   public static ScriptOps6[] getAllKinds(byte check) {
      try {
         // A new array is built on each call, so a caller that changes it does not affect other
         // callers.
         return new ScriptOps6[]{ScriptOps6.ZERO_MODE, ScriptOps6.ACTION_LIMIT, ScriptOps6.NEG_ONE_MODE, ScriptOps6.PAIR_MODE, ScriptOps6.LONG_DELAY, ScriptOps6.SEVEN_MODE, ScriptOps6.LONG_SPAN, ScriptOps6.SHORT_SPAN, ScriptOps6.NONE_MODE, ScriptOps6.SCRIPT_FLAG, ScriptOps6.WIDGET_MAX, ScriptOps6.NINE_MODE, ScriptOps6.TEN_MODE, ScriptOps6.FIVE_MODE, ScriptOps6.SIX_MODE};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aij.m(" + ')');
      }
   }

   @Override
   void setCursor(int value) {
      this.seed = 1489225975 * value;
   }

   @Override
   int getCount() {
      return 127;
   }

   @Override
   void setMode(int value) {
      this.seed = 1489225975 * value;
   }

   public int getLevel() {
      return this.seed * 1870493895;
   }

   @Override
   int lookupState(int min, byte check) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aij.b(" + ')');
      }
   }

   // Scales the low 7 bits of original by newRange/128, clamped to 2..126; -1 clamps newRange itself, -2 is a fixed marker.
   public static final int scaleRange(int original, int newRange, int bogus) {
      try {
         // -2 returns 12345678 only when bogus matches the expected value. Any other bogus throws.
         if(original == -2) {
            if(bogus == 1144289605) {
               return 12345678;
            } else {
               throw new IllegalStateException();
            }
         } else if(-1 == original) {
            // Example: with a matching bogus, original -1 and newRange 200 return 126, and
            // newRange 1 returns 2. Too high a newRange is clamped whatever bogus is.
            if(newRange < 2) {
               if(bogus == 1144289605) {
                  newRange = 2;
               } else {
                  throw new IllegalStateException();
               }
            } else if(newRange > 126) {
               newRange = 126;
            }

            return newRange;
         } else {
            // Example: original 0x0140 has low bits 64. With newRange 100, 64*100>>7 gives 50, so
            // the result is 0x0100 + 50 = 306.
            int tmp = (original & 127) * newRange >> 7;
            if(tmp < 2) {
               // An out-of-range scaled result with a mismatched bogus throws instead of being
               // clamped.
               if(bogus == 1144289605) {
                  tmp = 2;
               } else {
                  throw new IllegalStateException();
               }
            } else if(tmp > 126) {
               if(bogus == 1144289605) {
                  tmp = 126;
               } else {
                  throw new IllegalStateException();
               }
            }

            // Only bits 7..15 of original are kept above the scaled part. Any bit above 15 is
            // dropped.
            return (original & '\uff80') + tmp;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aij.h(" + ')');
      }
   }

   @Override
   void setOffset(int value) {
      this.seed = value * 1489225975;
   }

   static SlotRecord levelTable;
   static final int MIN_LEVEL = 0;

	/**
	 * The level (getLevel), as VolumeLevels reads it; the argument is not read.
	 */
	public int getValue(int dummy) {
		return getLevel();
	}

	/**
	 * The level (getLevel), as ObjectType.updateAreaSound reads the ambient volume; the argument is
	 * not read.
	 */
	public int currentValue(int dummy) {
		return getLevel();
	}
}
