/*
 * Holds per-instance byte, flag and id fields whose defaults the constructor sets, plus static
 * helpers that use none of that state. The helpers compute an edit distance, extract a byte range
 * from a byte array or ByteBuffer, and leniently decode UTF-8 bytes into a String by replacing
 * what they reject. Runtime failures in each method are rethrown through ErrorWrapper.wrapError.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class StringDecoder {

   public int[] pathIds;
   static final int TYPE_ONE = 1;
   static final int TYPE_THREE = 3;
   public static final int TYPE_FIVE = 5;
   static final int TYPE_FOUR = 4;
   public int hashSeed;
   static final int LIMIT_128 = 128;
   public static final int TYPE_TWO = 2;
   public static final int KIND_ZERO = 0;
   public static final int KIND_FOUR = 4;
   public static final int KIND_FIVE = 5;
   static final int FLAG_ONE = 1;
   static final int FLAG_TWO = 2;
   static final int FLAG_FOUR = 4;
   static final int FLAG_EIGHT = 8;
   static final int FLAG_SIXTEEN = 16;
   public static final int KIND_ONE = 1;
   static final int FLAG_64 = 64;
   static final int FLAG_32 = 32;
   static final int FLAG_256 = 256;
   static final int FLAG_512 = 512;
   static final int FLAG_1024 = 1024;
   static final int FLAG_2048 = 2048;
   static final int FLAG_4096 = 4096;
   static final int SIZE_4 = 4;
   static final int SIZE_32 = 32;
   static final int SIZE_64 = 64;
   public static final int SIZE_16 = 16;
   static final int SIZE_256 = 256;
   public static final int KIND_ONE_ALT = 1;
   public static final byte STATE_ZERO = 0;
   public static final byte STATE_ONE = 1;
   static final int MODE_ONE = 1;
   static final int MODE_TWO = 2;
   public static final int TYPE_SIX = 6;
   public static final int LEVEL_ZERO = 0;
   static final int SIZE_512 = 512;
   static final int SIZE_128 = 128;
   byte[] buffer;
   public byte flags;
   public byte type;
   static final int SIZE_16_ALT = 16;
   public boolean dirty;
   public static final int TYPE_ELEVEN = 11;
   public byte direction;
   static final int MODE_TWO_ALT = 2;
   static final int MODE_ZERO = 0;
   public int stepCount;
   public static final int TYPE_TWO_ALT = 2;
   public static final int TYPE_THREE_ALT = 3;
   public static final int TYPE_FOUR_ALT = 4;
   public static final int TYPE_THREE_B = 3;
   public boolean enabled;
   public static final int TYPE_SEVEN = 7;
   public static final int TYPE_EIGHT = 8;
   public static final int TYPE_NINE = 9;
   public byte animationType;
   public static final int TYPE_THIRTEEN = 13;
   public byte mode;
   public ConstantTag priority;
   public byte pendingState;
   public int groupId;
   public byte weight;
   public boolean visible;
   static final int SIZE_8 = 8;
   public byte skipCount;
   public byte lastIndex;
   public byte stage;
   public short angle;
   static int counter;

   /**
    * Every field starts at zero, false or null except hashSeed, priority (PriorityLevel.DEFAULT)
    * and lastIndex, which starts at -1.
    */
   StringDecoder() {
    try {
      this.hashSeed = 1628687935;
      this.pathIds = null;
      this.buffer = null;
      this.type = 0;
      this.animationType = 0;
      this.dirty = false;
      this.priority = PriorityLevel.DEFAULT;
      this.direction = 0;
      this.mode = 0;
      this.flags = 0;
      this.pendingState = 0;
      this.groupId = 0;
      this.weight = 0;
      this.visible = false;
      this.enabled = false;
      this.skipCount = 0;
      this.lastIndex = -1;
      this.stage = 0;
      this.angle = 0;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrapError(ex, "di.<init>(" + ')');
      }
   }

   /**
    * True for any mode except 1 and 7.
    */
   public static boolean isNotModeOne(int mode) {
      return mode != 1 && mode != 7;
   }

   /**
    * Same test as isNotModeOne: 7 is excluded as well as 1, and every other value gives true.
    */
   public static boolean isNotModeOneOrSeven(int mode) {
      return mode != 1 && mode != 7;
   }

   /**
    * Only resets the pan limits of CameraManager.sceneLoader; context and a are not read.
    */
   static final void resetTyping(ScriptState context, byte a) throws GenericLoadException {
      try {
         CameraManager.sceneLoader.resetPanLimits(-1833709932);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "di.akc(" + ')');
      }
   }

   /**
    * Two-row edit distance counting single-character inserts, deletes and substitutions. mode must
    * exceed 2064220708, or an empty input or any matching character pair throws. Example: "ab" and
    * "b" give rows [0,1,2] then [1,1,1], so the result is 1.
    */
   public static int levenshteinDistance(CharSequence a, CharSequence b, int mode) {
      try {
         int aLen = a.length();
         int bLen = b.length();

         // An empty side makes the distance the other side's length, with no arrays allocated.
         if (0 == aLen) {
            if (mode <= 2064220708) {
               throw new IllegalStateException();
            }
            return bLen;
         } else if (0 == bLen) {
            if (mode <= 2064220708) {
               throw new IllegalStateException();
            }
            return aLen;
         } else {
            // Only two rows of aLen + 1 cells are kept, so memory grows with the first sequence
            // alone.
            int[] previous = new int[1 + aLen];
            int[] current = new int[aLen + 1];

            int i;
            for (i = 0; i <= aLen; ++i) {
               previous[i] = i;
            }

            for (i = 1; i <= bLen; ++i) {
               current[0] = i;
               char bChar = b.charAt(i - 1);

               for (int j = 1; j <= aLen; ++j) {
                  int cost;
                  if (a.charAt(j - 1) == bChar) {
                     if (mode <= 2064220708) {
                        throw new IllegalStateException();
                     }
                     cost = 0;
                  } else {
                     cost = 1;
                  }
                  // Cell j takes the cheapest of insertion (left + 1), deletion (above + 1) and
                  // match or substitution (diagonal + cost).
                  current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1),
                     previous[j - 1] + cost);
               }

               // Swapping rather than allocating reuses the old row as the next scratch row.
               int[] swap = previous;
               previous = current;
               current = swap;
            }

            // After the last swap previous holds the final row, whose last cell compares all of a
            // with all of b.
            return previous[aLen];
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "di.p(" + ')');
         }
   }

   /**
    * Returns length bytes starting at offset from a byte[] or ByteBuffer, null for null, and a
    * wrapped IllegalArgumentException for any other type.
    */
   public static byte[] toByteArray(Object o, int offset, int length, byte b) {
      try {
         if (null == o) {
            return null;
         } else if (o instanceof byte[]) {
            // Arrays.copyOfRange pads with zeros when offset + length runs past the array end, and
            // throws if offset is out of range.
            return Arrays.copyOfRange((byte[]) (byte[]) o, offset, length + offset);
         } else if (o instanceof ByteBuffer) {
            ByteBuffer buffer = (ByteBuffer) o;
            byte[] bytes = new byte[length];
            // Moves the caller's buffer position to offset and, after the read, leaves it at
            // offset + length; fewer than length remaining bytes raise BufferUnderflowException.
            buffer.position(offset);
            buffer.get(bytes, 0, length);
            return bytes;
         } else {
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "di.d(" + ')');
      }
   }

   // malformed sequences, NUL and anything outside the BMP become U+FFFD
   public static String decode(byte[] bytes, int offset, int length, int mode) {
      try {
         // Each output char consumes at least one input byte, so length chars are always enough;
         // mode must exceed 1560534314 or ASCII bytes throw.
         char[] chars = new char[length];
         int outPos = 0;
         int pos = offset;
         int end = offset + length;

         while(pos < end) {
            int lead = bytes[pos++] & 255;
            int codePoint;
            if(lead < 128) {
               if (mode <= 1560534314) {
                  throw new IllegalStateException();
               }
               codePoint = 0 == lead? 65533:lead;
            } else if(lead < 192) {
               // A stray continuation byte (0x80 to 0xBF) as a lead yields one replacement and
               // consumes just that byte.
               codePoint = 65533;
            } else if(lead < 224) {
               // Two-byte form: C3 A9 gives (3 << 6) | 41 = 233, an e with acute accent; without a
               // valid continuation only the lead is consumed and the next byte is read as a fresh
               // lead.
               if(pos < end && (bytes[pos] & 192) == 128) {
                  codePoint = (lead & 31) << 6 | bytes[pos++] & 63;
                  // Values below 128 are overlong encodings of ASCII and are replaced.
                  if(codePoint < 128) {
                     if (mode <= 1560534314) {
                        throw new IllegalStateException();
                     }
                     codePoint = 65533;
                  }
               } else {
                  codePoint = 65533;
               }
            } else if(lead < 240) {
               if (mode <= 1560534314) {
                  throw new IllegalStateException();
               }
               if(1 + pos < end) {
                  if (mode <= 1560534314) {
                     throw new IllegalStateException();
                  }
                  if((bytes[pos] & 192) == 128 && 128 == (bytes[1 + pos] & 192)) {
                     if (mode <= 1560534314) {
                        throw new IllegalStateException();
                     }
                     codePoint = (lead & 15) << 12 | (bytes[pos++] & 63) << 6 | bytes[pos++] & 63;
                     // Three-byte results below 2048 are overlong and replaced.
                     if(codePoint < 2048) {
                        codePoint = 65533;
                     }
                  } else {
                     codePoint = 65533;
                  }
               } else {
                  codePoint = 65533;
               }
            } else if(lead < 248) {
               // A complete four-byte sequence is consumed as a whole and always yields a single
               // U+FFFD, whatever value it encodes.
               if(pos + 2 < end && 128 == (bytes[pos] & 192)
                  && (bytes[pos + 1] & 192) == 128
                  && (bytes[2 + pos] & 192) == 128) {
                  if (mode <= 1560534314) {
                     throw new IllegalStateException();
                  }
                  int fourByte = (lead & 7) << 18 | (bytes[pos++] & 63) << 12 | (bytes[pos++] & 63) << 6 | bytes[pos++] & 63;
                  if(fourByte >= 65536) {
                     if (mode <= 1560534314) {
                        throw new IllegalStateException();
                     }
                     if(fourByte <= 1114111) {
                        codePoint = 65533;
                     } else {
                        if (mode <= 1560534314) {
                           throw new IllegalStateException();
                        }
                        codePoint = 65533;
                     }
                  } else {
                     codePoint = 65533;
                  }
               } else {
                  codePoint = 65533;
               }
            } else {
               // Lead bytes 0xF8 and above start no valid sequence and are replaced one byte at a
               // time.
               codePoint = 65533;
            }
            chars[outPos++] = (char)codePoint;
         }

         // outPos counts only produced chars, so multi-byte input leaves the tail of chars unused.
         return new String(chars, 0, outPos);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "di.d(" + ')');
      }
   }


}
