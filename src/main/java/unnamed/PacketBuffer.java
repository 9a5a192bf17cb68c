/*
 * Reads and writes numbers, strings and variable-length integers in one byte array through a
 * single shared cursor, and can checksum, XTEA-encrypt or decrypt, or RSA-transform the bytes
 * already written. The cursor lives in offset in scaled form, and each access multiplies it back
 * into a byte index. Sequential writes store bytes at the cursor and move it forward, and the
 * matching reads take them back in the same order. A message must therefore be read with the same
 * sequence of byte orders, 128 biases and negations it was written with. The whole-buffer crypto
 * and checksum methods treat bytes from zero up to the cursor as the finished message, so they run
 * after the last write.
 */
package unnamed;

import java.math.BigInteger;

public class PacketBuffer extends AbstractBuffer {
   /**
    * Filled by the static block with the 256 entries of a reflected table-driven CRC-64. It is
    * assigned inside the block rather than at its declaration.
    */
   public static long[] crc64Table;
   /**
    * Public constant with no use in the methods shown here.
    */
   public static final int LIMIT_LARGE = 5000;
   public static final int LIMIT_SMALL = 100;
   // Stored scaled: the byte position is offset * -1227117707, one step is -367686435.
   public int offset;
   /**
    * Allocated at its declaration, which sits textually before the static block, so the array
    * already exists when the block fills it. If the block were moved above this line, this
    * initializer would run afterwards and replace the filled table with zeros.
    */
   static int[] crc32Table = new int[256];
   /**
    * As a signed int this is the same bit pattern as the 0xedb88320 literal in the static block's
    * loop.
    */
   static final int CRC32_POLY = -306674912;
   /**
    * As a signed long this is the same bit pattern as the 0xc96c5795d7870f42L literal in the
    * static block.
    */
   static final long CRC64_POLY = -3932672073523589310L;
   /**
    * The backing array. Every read and write indexes it directly with no bounds check of its own,
    * so running past its end throws ArrayIndexOutOfBoundsException. The try blocks in many methods
    * hand that exception to ErrorWrapper.wrapError.
    */
   public byte[] buffer;

   // Lookup tables for the reflected CRC-32 and CRC-64 polynomials.
   static {
      int index;
      // Each entry is what a byte value leaves after eight shift-and-xor steps. Index 0 stays 0,
      // because the low bit is never 1.
      for(index = 0; index < 256; ++index) {
         int value = index;

         for(int bit = 0; bit < 8; ++bit) {
            // A low bit of 1 means the bit shifted out was set, so the polynomial is folded in.
            // This is the least-significant-bit-first form.
            if(1 == (value & 1)) {
               value = value >>> 1 ^ 0xedb88320;
            } else {
               value >>>= 1;
            }
         }

         crc32Table[index] = value;
      }

      // Built the same way as the 32-bit table, but with a 64-bit value and polynomial.
      crc64Table = new long[256];

      for(index = 0; index < 256; ++index) {
         long value = (long)index;

         for(int bit = 0; bit < 8; ++bit) {
            if(1L == (value & 1L)) {
               value = value >>> 1 ^ 0xc96c5795d7870f42L;
            } else {
               value >>>= 1;
            }
         }

         crc64Table[index] = value;
      }

   }

   public void writeMedium(int value) {
      // The idiom used throughout is (offset += step) * multiplier - 1. It adds one byte step to
      // the scaled cursor, converts it to the new byte position, and subtracts 1, which gives the
      // old position. Each such line therefore writes one byte at the cursor and advances it by
      // one. The byte order here is bits 8-15, then 16-23, then 0-7: 0x123456 is written as 34 12
      // 56. That differs from writeMedium(int, byte), which writes 12 34 56.
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
   }

   public void writeInt(int value) {
      // Big-endian: 0x11223344 is written as 11 22 33 44.
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
   }

   public void writeIntMixed(int value) {
      // The byte order is bits 8-15, 0-7, 24-31, 16-23, so 0x11223344 is written as 33 44 11 22.
      // readIntMixed3 and readIntV1 take these bytes back in the same arrangement.
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
   }

   /**
    * When buffer is non-null and guard is not -814371096, it returns and leaves the array in
    * place. Otherwise a non-null array is passed to ByteArrays.releaseBuffer first, and then the
    * field is set to null. After that, every read or write throws NullPointerException until
    * buffer is set again.
    */
   public void release(int guard) {
      try {
         if(this.buffer != null) {
            if(guard != -814371096) {
               return;
            }

            ByteArrays.releaseBuffer(this.buffer, 1716224158);
         }

         this.buffer = null;
      } catch (RuntimeException e) {
         // ErrorWrapper.wrapError receives the exception and a tag string, and whatever it returns
         // is thrown. The other catch blocks in this class follow the same pattern with their own
         // tags.
         throw ErrorWrapper.wrapError(e, "ags.d(" + ')');
      }
   }

   /**
    * The int is narrowed to its low 8 bits, so 300 is stored as 44 (0x2C). The guard is not read.
    */
   public void writeByte(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.y(" + ')');
      }
   }

   /**
    * Big-endian 16 bits: 0x1234 is written as 12 34. Bits above 15 are dropped.
    */
   public void writeShort(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.z(" + ')');
      }
   }

   /**
    * Little-endian 16 bits: 0x1234 is written as 34 12.
    */
   public void writeShortLE(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.j(" + ')');
      }
   }

   /**
    * Moves the cursor forward 4 bytes first; -1470745740 is four byte steps. It then indexes
    * backwards from the new position: -4 is the first byte read, -1 is the last. The first byte
    * goes to bits 16-23, the second to 24-31, the third to 0-7 and the fourth to 8-15. So 11 22 33
    * 44 reads as 0x22114433. This reverses writeIntMixed3's layout.
    */
   public int readIntV2(byte guard) {
      this.offset += -1470745740;
      return ((this.buffer[-1227117707 * this.offset - 1] & 255) << 8) + (((this.buffer[this.offset * -1227117707 - 4] & 255) << 16) + ((this.buffer[-1227117707 * this.offset - 3] & 255) << 24)) + (this.buffer[-1227117707 * this.offset - 2] & 255);
   }

   /**
    * Same big-endian layout as writeInt.
    */
   public void writeIntBE(int value, short guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.x(" + ')');
      }
   }

   /**
    * Little-endian: 0x11223344 is written as 44 33 22 11.
    */
   public void writeLEInt(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.w(" + ')');
      }
   }

   /**
    * Returns the raw signed byte, so 0xFF comes back as -1.
    */
   public byte readByte(int guard) {
      return this.buffer[(this.offset += -367686435) * -1227117707 - 1];
   }

   /**
    * Writes only the low 48 bits, big-endian, as six bytes. The top 16 bits of the long are
    * discarded.
    */
   public void writeLong48(long value) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 40));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 32));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 24));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 16));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 8));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)value);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.r(" + ')');
      }
   }

   /**
    * All eight bytes, most significant first.
    */
   public void writeLong(long value) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 56));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 48));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 40));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 32));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 24));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 16));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 8));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)value);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.h(" + ')');
      }
   }

   /**
    * byteCount must be 1 to 8. The pre-decrement turns it into the highest byte index, so 0
    * becomes -1 and fails the test, and 9 becomes 8 and fails too; both cases throw
    * IllegalArgumentException. For byteCount 3 the shifts are 16, 8 and 0, so 0x123456 is written
    * as 12 34 56.
    */
   public void writeSized(long value, int byteCount, int guard) {
      try {
         if(--byteCount >= 0 && byteCount <= 7) {
            for(int shift = 8 * byteCount; shift >= 0; shift -= 8) {
               this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> shift));
            }

         } else {
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.p(" + ')');
      }
   }

   /**
    * Low 40 bits as five big-endian bytes.
    */
   public void writeLong40(long value) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 32));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 24));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 16));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 8));
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)value);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.o(" + ')');
      }
   }

   /**
    * A string containing a NUL char throws IllegalArgumentException, unless guard is at least
    * 1898837955, in which case it returns without writing. Otherwise the layout is a 0 byte, the
    * encoded text and a closing 0 byte. readCString5, readCStringVar and readCString6 expect
    * exactly this layout.
    */
   public void writeCString(String value, int guard) {
      try {
         if(value.indexOf(0) >= 0) {
            if(guard >= 1898837955) {
               return;
            }

            throw new IllegalArgumentException("");
         }

         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
         // Utf8Encoder.encode writes at the current byte position. Its return value is taken as
         // the number of bytes written and is scaled by the step before being added to offset.
         this.offset += Utf8Encoder.encode(value, 0, value.length(), this.buffer, this.offset * -1227117707, 759474468) * -367686435;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.i(" + ')');
      }
   }

   /**
    * The layout is a 0 marker byte, the UTF-8 length as a varint, then the encoded bytes with no
    * terminator. The length comes from Utf8Measurer before anything is written. readStringLen,
    * readString2 and readString read this layout back.
    */
   public void writeJString(CharSequence value, byte guard) {
      try {
         int length = Utf8Measurer.utf8Length(value, (byte)53);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
         this.writeVarint(length, 2056234620);
         this.offset += Utf8Codec.encodeUtf8(this.buffer, this.offset * -1227117707, value) * -367686435;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ad(" + ')');
      }
   }

   /**
    * True little-endian: the byte at -4 (first read) is the low byte and the one at -1 is the high
    * byte. So 11 22 33 44 reads as 0x44332211.
    */
   public int readIntLE(int guard) {
      this.offset += -1470745740;
      return ((this.buffer[-1227117707 * this.offset - 2] & 255) << 16) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 24) + ((this.buffer[-1227117707 * this.offset - 3] & 255) << 8) + (this.buffer[-1227117707 * this.offset - 4] & 255);
   }

   /**
    * Copies other's bytes from index 0 up to other's cursor. other's cursor is not moved. The
    * guard passed to writeBytesRange is not its early-return value, so every byte is copied.
    */
   public void writeBuffer(PacketBuffer other, int guard) {
      try {
         this.writeBytesRange(other.buffer, 0, other.offset * -1227117707, -2071351210);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ak(" + ')');
      }
   }

   /**
    * Back-patches a 2-byte big-endian length into a slot reserved just before a body of length
    * bytes that has already been written. The cursor does not move. With the cursor at 10 and
    * length 5, the body sits at 5..9 and the length goes to bytes 3 and 4.
    */
   public void writeShortAt(int length, int guard) {
      try {
         this.buffer[-1227117707 * this.offset - length - 2] = (byte)(length >> 8);
         this.buffer[-1227117707 * this.offset - length - 1] = (byte)length;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ag(" + ')');
      }
   }

   /**
    * Same layout as writeCString (0, text, 0), but a NUL char always throws.
    */
   public void writeStringNul(String value) {
      if(value.indexOf(0) >= 0) {
         throw new IllegalArgumentException("");
      } else {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
         this.offset += Utf8Encoder.encode(value, 0, value.length(), this.buffer, this.offset * -1227117707, 1853028911) * -367686435;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
      }
   }

   /**
    * With guard 2104625169, any non-negative value returns without writing. Otherwise 0..127 takes
    * one byte. 128..32767 takes a big-endian short with 32768 added, so the top bit of the first
    * byte marks the two-byte form: 300 becomes 33068, written as 81 2C. Negative values and values
    * of 32768 or more throw IllegalArgumentException. readSmart reverses this encoding.
    */
   public void writeSmart(int value, int guard) {
      try {
         if(value >= 0) {
            if(guard == 2104625169) {
               return;
            }

            if(value < 128) {
               this.writeByte(value, 720436735);
               return;
            }
         }

         if(value >= 0) {
            if(guard == 2104625169) {
               throw new IllegalStateException();
            }

            if(value < 32768) {
               if(guard == 2104625169) {
                  return;
               }

               this.writeShort(value + 32768, -443262004);
               return;
            }
         }

         throw new IllegalArgumentException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.as(" + ')');
      }
   }

   /**
    * Big-endian groups of 7 bits, with 128 set on every byte except the last. Each mask test
    * checks whether any bits lie above the next group, which decides how many leading bytes are
    * written. 300 becomes 82 2C. A negative value sets the top mask, so it takes five bytes, the
    * first holding bits 28-31.
    */
   void writeVarint(int value, int guard) {
      try {
         if(0 != (value & -128)) {
            if((value & -16384) != 0) {
               if((value & -2097152) != 0) {
                  if(0 != (value & -268435456)) {
                     this.writeByte(value >>> 28 | 128, -1731684834);
                  }

                  this.writeByte(value >>> 21 | 128, 7074717);
               }

               this.writeByte(value >>> 14 | 128, -640055667);
            }

            this.writeByte(value >>> 7 | 128, -25929076);
         }

         this.writeByte(value & 127, -2045893747);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ay(" + ')');
      }
   }

   /**
    * Masks with 255 so the result is 0..255.
    */
   public int readUnsignedByte(int guard) {
      try {
         return this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ai(" + ')');
      }
   }

   public byte readSignedByte(int guard) {
      try {
         return this.buffer[(this.offset += -367686435) * -1227117707 - 1];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.al(" + ')');
      }
   }

   /**
    * Big-endian unsigned: 12 34 gives 0x1234. -735372870 is two byte steps.
    */
   public int readUnsignedShort(int guard) {
      try {
         this.offset += -735372870;
         return ((this.buffer[-1227117707 * this.offset - 2] & 255) << 8) + (this.buffer[-1227117707 * this.offset - 1] & 255);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ap(" + ')');
      }
   }

   /**
    * Despite its name, the byte at -4 (first) is the low byte and the one at -1 is the high byte,
    * so this reads little-endian: 11 22 33 44 gives 0x44332211. readLongMixed and its copies
    * depend on this order.
    */
   public int readIntBE(int guard) {
      try {
         this.offset += -1470745740;
         return ((this.buffer[this.offset * -1227117707 - 3] & 255) << 8) + (((this.buffer[this.offset * -1227117707 - 2] & 255) << 16) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 24)) + (this.buffer[this.offset * -1227117707 - 4] & 255);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ah(" + ')');
      }
   }

   /**
    * Moves forward three bytes (-1103059305 is three steps) and reads them big-endian unsigned: 12
    * 34 56 gives 0x123456.
    */
   public int readMedium(int guard) {
      try {
         this.offset += -1103059305;
         return (this.buffer[-1227117707 * this.offset - 1] & 255) + (((this.buffer[-1227117707 * this.offset - 2] & 255) << 8) + ((this.buffer[-1227117707 * this.offset - 3] & 255) << 16));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ae(" + ')');
      }
   }

   /**
    * Reads 24 bits big-endian, then sign-extends anything above 8388607 by subtracting 2^24. FF FF
    * FE gives 16777214, which becomes -2.
    */
   public int readMediumSigned(int guard) {
      try {
         this.offset += -1103059305;
         int value = (this.buffer[-1227117707 * this.offset - 2] & 255) << 8 | (this.buffer[-1227117707 * this.offset - 3] & 255) << 16 | this.buffer[this.offset * -1227117707 - 1] & 255;
         if(value > 8388607) {
            value -= 16777216;
         }

         return value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ax(" + ')');
      }
   }

   /**
    * Big-endian: 11 22 33 44 gives 0x11223344. The whole-buffer XTEA methods, the checksum checks
    * and the float readers all read through this method.
    */
   public int readIntBEu(int guard) {
      try {
         this.offset += -1470745740;
         return (this.buffer[this.offset * -1227117707 - 1] & 255) + (((this.buffer[-1227117707 * this.offset - 2] & 255) << 8) + (((this.buffer[this.offset * -1227117707 - 4] & 255) << 24) + ((this.buffer[this.offset * -1227117707 - 3] & 255) << 16)));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.at(" + ')');
      }
   }

   /**
    * Same layout as writeJString (0 marker, varint length, UTF-8 bytes).
    */
   public void writeStringVarlen(CharSequence value) {
      int length = Utf8Measurer.utf8Length(value, (byte)34);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
      this.writeVarint(length, -1113637754);
      this.offset += Utf8Codec.encodeUtf8(this.buffer, this.offset * -1227117707, value) * -367686435;
   }

   /**
    * Reads five bytes: one unsigned byte as bits 32-39, then a big-endian int as the low 32 bits.
    * 01 00 00 00 02 gives 0x100000002. The byte value 125 converts to the int guard parameter,
    * which readUnsignedByte does not read.
    */
   public long readLongBE(int guard) {
      try {
         long high = (long)this.readUnsignedByte((byte)125) & 4294967295L;
         return ((long)this.readIntBEu(360246704) & 4294967295L) + (high << 32);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.au(" + ')');
      }
   }

   /**
    * Adds 128 before narrowing, so 5 is stored as 0x85. readByteSub128 undoes this.
    */
   public void writeByteOffset2(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
   }

   /**
    * Two big-endian ints with the first as the high half, so all eight bytes read big-endian
    * despite the name.
    */
   public long readLongLE(byte guard) {
      try {
         long high = (long)this.readIntBEu(251150508) & 4294967295L;
         return ((long)this.readIntBEu(-2121396719) & 4294967295L) + (high << 32);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.av(" + ')');
      }
   }

   /**
    * Same encoding as writeSmart without the guard paths: 0..127 in one byte, 128..32767 as a
    * short plus 32768, anything else throws.
    */
   public void writeCompactShort(int value, byte guard) {
      if(value >= 0 && value < 128) {
         this.writeByte(value, -759900815);
         return;
      }

      if(value >= 0 && value < 32768) {
         this.writeShort(value + 32768, 68487833);
         return;
      }

      throw new IllegalArgumentException();
   }

   /**
    * Stores 128 minus the value. readByteSub and readUnsigned128Byte compute 128 - b, which
    * returns the original value.
    */
   public void write128Byte(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(128 - value);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bj(" + ')');
      }
   }

   /**
    * Looks at the byte at the cursor without consuming it. A 0 there means null: with guard 1 or
    * less this throws IllegalStateException, otherwise only that one byte is consumed. Any other
    * byte starts a 0-terminated string read by readCString.
    */
   public String readNullableString(byte guard) {
      try {
         if(0 == this.buffer[this.offset * -1227117707]) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            this.offset += -367686435;
            return null;
         } else {
            return this.readCString(-1284232083);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ao(" + ')');
      }
   }

   /**
    * Scans forward until a 0 byte and leaves the cursor just past it. The length excludes the
    * terminator, so two bytes 41 00 give length 1. An empty string returns "" without calling
    * CharDecoder. With no 0 byte before the array ends, the scan throws
    * ArrayIndexOutOfBoundsException, which is wrapped.
    */
   public String readCString(int guard) {
      try {
         int start = this.offset * -1227117707;

         while(this.buffer[(this.offset += -367686435) * -1227117707 - 1] != 0) {
            ;
         }

         int length = this.offset * -1227117707 - start - 1;
         return 0 == length?"":CharDecoder.decode(this.buffer, start, length, (short)256);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.af(" + ')');
      }
   }

   /**
    * Same big-endian layout as writeInt(int). The guard is not read.
    */
   public void writeInt(int value, int guard) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
   }

   /**
    * Requires a 0 marker byte first and throws IllegalStateException otherwise. It then reads a
    * varint length. It throws if the string would run past the array, and otherwise decodes
    * exactly length bytes with StringDecoder and moves past them. This reverses writeJString.
    */
   public String readStringLen(int guard) {
      try {
         if(0 != this.buffer[(this.offset += -367686435) * -1227117707 - 1]) {
            if(guard <= -1525028556) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException("");
         } else {
            int length = this.readVarint((byte)8);
            if(-1227117707 * this.offset + length > this.buffer.length) {
               throw new IllegalStateException("");
            } else {
               String value = StringDecoder.decode(this.buffer, this.offset * -1227117707, length, 2067719169);
               this.offset += length * -367686435;
               return value;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ac(" + ')');
      }
   }

   /**
    * Copies length bytes from the cursor into target starting at start. The guard must be
    * -437410480, otherwise it returns before copying a single byte. The RSA methods pass that
    * value.
    */
   public void readBytes(byte[] target, int start, int length, int guard) {
      try {
         for(int index = start; index < length + start; ++index) {
            if(guard != -437410480) {
               return;
            }

            target[index] = this.buffer[(this.offset += -367686435) * -1227117707 - 1];
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ab(" + ')');
      }
   }

   /**
    * Peeks at the first byte to choose the width without consuming it. Below 128, one byte minus
    * 64 gives -64..63. Otherwise a big-endian short minus 49152 gives -16384..16383: 80 00 reads
    * as -16384.
    */
   public int readSmartUnsigned(byte guard) {
      try {
         return (this.buffer[-1227117707 * this.offset] & 255) < 128?this.readUnsignedByte((byte)72) + -64:this.readUnsignedShort(-859939937) - 49152;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.aq(" + ')');
      }
   }

   /**
    * Reverses writeSmart: a first byte below 128 is a whole value 0..127, otherwise a short minus
    * 32768 gives 0..32767. 81 2C reads as 300.
    */
   public int readSmart(int guard) {
      try {
         return (this.buffer[this.offset * -1227117707] & 255) < 128?this.readUnsignedByte((byte)113):this.readUnsignedShort(1653824305) - 32768;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bi(" + ')');
      }
   }

   /**
    * Same widths as readSmart with everything shifted down by one: one byte gives -1..126 and two
    * bytes give 127..32766. With guard 1 the one-byte branch throws IllegalStateException.
    */
   public int readSmartMinus(byte guard) {
      try {
         if((this.buffer[this.offset * -1227117707] & 255) < 128) {
            if(guard == 1) {
               throw new IllegalStateException();
            } else {
               return this.readUnsignedByte((byte)102) + -1;
            }
         } else {
            return this.readUnsignedShort(1074678993) - 32769;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bu(" + ')');
      }
   }

   /**
    * A chunk of exactly 32767 means another chunk follows, and the chunks are summed. 7F FF, 7F
    * FF, 05 reads as 32767 + 32767 + 5 = 65539. A total of exactly 32767 therefore needs a
    * trailing 0 chunk.
    */
   public int readDeltaSmart(int guard) {
      try {
         int total = 0;

         int value;
         for(value = this.readSmart(1335898302); value == 32767; value = this.readSmart(-840288044)) {
            total += 32767;
         }

         return total + value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bd(" + ')');
      }
   }

   /**
    * Peeks at the first byte as signed. A negative first byte means four big-endian bytes with bit
    * 31 cleared: 80 00 01 00 gives 256. Otherwise the value is a two-byte unsigned short, which
    * can only be 0..32767 because its top bit is clear.
    */
   public int readIntOrNeg(int guard) {
      try {
         return this.buffer[-1227117707 * this.offset] < 0?this.readIntBEu(968977894) & Integer.MAX_VALUE:this.readUnsignedShort(1505399701);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bl(" + ')');
      }
   }

   /**
    * Same widths as readIntOrNeg, except that the two-byte value 32767 reads as -1. A guard of
    * -811731238 or above makes the four-byte branch and the 32767 case throw
    * IllegalStateException.
    */
   public int readNullableSmart(int guard) {
      try {
         if(this.buffer[this.offset * -1227117707] < 0) {
            if(guard >= -811731238) {
               throw new IllegalStateException();
            }

            return this.readIntBEu(-75469654) & Integer.MAX_VALUE;
         } else {
            int value = this.readUnsignedShort(984648676);
            if(32767 == value) {
               if(guard >= -811731238) {
                  throw new IllegalStateException();
               }

               return -1;
            } else {
               return value;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bb(" + ')');
      }
   }

   /**
    * Each continuation byte (negative as a signed byte) adds its low 7 bits and shifts left by 7.
    * The final byte has its top bit clear, so it is ORed in without a mask. 82 2C gives (2 << 7) |
    * 44 = 300. With multi-byte input, any guard other than 8 throws IllegalStateException.
    */
   int readVarint(byte guard) {
      try {
         byte current = this.buffer[(this.offset += -367686435) * -1227117707 - 1];

         int value;
         for(value = 0; current < 0; current = this.buffer[(this.offset += -367686435) * -1227117707 - 1]) {
            if(guard != 8) {
               throw new IllegalStateException();
            }

            value = (value | current & 127) << 7;
         }

         return value | current;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bz(" + ')');
      }
   }

   // XTEA, 32 rounds, over every whole 8-byte block up to the current position.
   public void encryptWithKeys(int[] key, byte guard) {
      try {
         // Bytes past the last whole block stay as they are: a cursor at 20 gives 2 blocks, so 16
         // bytes are encrypted and the cursor ends at 16, not 20.
         int blocks = this.offset * -1227117707 / 8;
         this.offset = 0;

         for(int block = 0; block < blocks; ++block) {
            int v0 = this.readIntBEu(-1146486253);
            int v1 = this.readIntBEu(-1786255483);
            int sum = 0;
            int delta = -1640531527;
            int rounds = 32;

            while(rounds-- > 0) {
               // With guard -1 the method returns in the middle of the first round, leaving the
               // cursor 8 bytes past where that block began.
               if(guard == -1) {
                  return;
               }

               v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
               sum += delta;
               v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
            }

            // 1353475816 is eight byte steps, so subtracting it moves back over the two ints just
            // read and the results overwrite them in place.
            this.offset -= 1353475816;
            this.writeIntBE(v0, (short)22038);
            this.writeIntBE(v1, (short)21735);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bq(" + ')');
      }
   }

   /**
    * byteCount must be 1..8, else IllegalArgumentException. The bytes are read big-endian
    * unsigned, so the three bytes 12 34 56 give 0x123456.
    */
   public long readLongLE2(int byteCount) {
      if(--byteCount >= 0 && byteCount <= 7) {
         long value = 0L;

         for(int shift = byteCount * 8; shift >= 0; shift -= 8) {
            value |= ((long)this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255L) << shift;
         }

         return value;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * XTEA-encrypts the whole 8-byte blocks in [start, end) and then puts the cursor back where it
    * was. A range of 20 bytes encrypts the first 16 and leaves the last 4.
    */
   public void encryptXtea(int[] key, int start, int end, int guard) {
      try {
         int savedPosition = this.offset * -1227117707;
         // Multiplying by the step converts a plain byte index into the scaled form.
         this.offset = start * -367686435;
         int blocks = (end - start) / 8;

         for(int block = 0; block < blocks; ++block) {
            int v0 = this.readIntBEu(113077432);
            int v1 = this.readIntBEu(509810289);
            int sum = 0;
            int delta = -1640531527;
            int rounds = 32;

            while(rounds-- > 0) {
               v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
               sum += delta;
               v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
            }

            this.offset -= 1353475816;
            this.writeIntBE(v0, (short)3755);
            this.writeIntBE(v1, (short)6189);
         }

         this.offset = savedPosition * -367686435;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bv(" + ')');
      }
   }

   /**
    * This chains 32767 values like readDeltaSmart. The total is the sum of all chunks.
    */
   public int readBigSmart3() {
      int total = 0;

      int value;
      for(value = this.readSmart(-1750986236); value == 32767; value = this.readSmart(1376219475)) {
         total += 32767;
      }

      return total + value;
   }

   /**
    * Same as writeBuffer: appends other's bytes 0 up to its cursor.
    */
   public void writeAll(PacketBuffer other) {
      this.writeBytesRange(other.buffer, 0, other.offset * -1227117707, 1742622833);
   }

   /**
    * Decrypts the whole 8-byte blocks before the cursor in place. Like the encrypt methods, it
    * leaves the cursor at blocks * 8.
    */
   public void xteaDecrypt(int[] key) {
      int blocks = this.offset * -1227117707 / 8;
      this.offset = 0;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readIntBEu(-1126624089);
         int v1 = this.readIntBEu(-586741024);
         // -957401312 is the delta times 32, wrapped to 32 bits, which is the sum reached after 32
         // encryption rounds. Decryption walks the sum back down, undoing v1 before v0 in each
         // round.
         int sum = -957401312;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
            sum -= delta;
            v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
         }

         this.offset -= 1353475816;
         this.writeIntBE(v0, (short)14827);
         this.writeIntBE(v1, (short)5069);
      }

   }

   // Steps back over the trailing checksum and compares it with the CRC of everything before it.
   public boolean verifyChecksum(int guard) {
      // 1470745740 is minus four byte steps, so the cursor first moves back to the start of the
      // stored int. The later read moves it forward again, so the cursor ends where it started.
      // With the cursor at 104, bytes 0..99 are checked against the int at 100..103.
      try {
         this.offset += 1470745740;
         int checksum = ModeFlags.computeCrc32(this.buffer, 0, this.offset * -1227117707, 2054113772);
         return this.readIntBEu(-66320803) == checksum;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bs(" + ')');
      }
   }

   /**
    * Same as writeByteOffset2: stores value + 128.
    */
   public void writeByteOffset(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.br(" + ')');
      }
   }

   /**
    * Subtracts 128 and masks, so 0x85 gives 5. This reverses writeByteOffset.
    */
   public int readByteSub128(int guard) {
      try {
         return this.buffer[(this.offset += -367686435) * -1227117707 - 1] - 128 & 255;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bw(" + ')');
      }
   }

   /**
    * Computes ModeFlags.computeCrc32 over start up to the cursor and appends the result as a
    * big-endian int, so verifyChecksum can later step back over it. Returns the same value.
    */
   public int writeChecksum(int start) {
      int checksum = ModeFlags.computeCrc32(this.buffer, start, this.offset * -1227117707, -2081687560);
      this.writeIntBE(checksum, (short)21731);
      return checksum;
   }

   /**
    * Two bytes: the first is the low byte stored with 128 added, the second is the high byte. The
    * result is sign-extended from 16 bits. writeShortLE128 with 0x1234 gives B4 12, which reads
    * back as 0x1234. With guard -1195634615, a negative result throws IllegalStateException.
    */
   public int readShortSigned(int guard) {
      try {
         this.offset += -735372870;
         int value = ((this.buffer[this.offset * -1227117707 - 1] & 255) << 8) + (this.buffer[-1227117707 * this.offset - 2] - 128 & 255);
         if(value > 32767) {
            if(guard == -1195634615) {
               throw new IllegalStateException();
            }

            value -= 65536;
         }

         return value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ca(" + ')');
      }
   }

   /**
    * Negates and masks: 0xFB gives 5. This reverses writeByteC.
    */
   public int readNegByte(int guard) {
      try {
         return 0 - this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bh(" + ')');
      }
   }

   /**
    * Same as readByteSub128: (b - 128) & 255.
    */
   public int readUnsignedByte128(int guard) {
      return this.buffer[(this.offset += -367686435) * -1227117707 - 1] - 128 & 255;
   }

   public int readUnsignedByte2() {
      return this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255;
   }

   /**
    * Negates the signed byte and narrows again, so -128 stays -128.
    */
   public byte readNegByteSigned(int guard) {
      try {
         return (byte)(0 - this.buffer[(this.offset += -367686435) * -1227117707 - 1]);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bg(" + ')');
      }
   }

   /**
    * 128 - b narrowed to a byte. This reverses write128Byte for values that fit a signed byte.
    */
   public byte readByteFrom128(byte guard) {
      try {
         return (byte)(128 - this.buffer[(this.offset += -367686435) * -1227117707 - 1]);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bo(" + ')');
      }
   }

   /**
    * Despite its name, the low byte comes first, so the layout is little-endian.
    */
   public void writeShortBE2(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bk(" + ')');
      }
   }

   /**
    * High byte, then low byte plus 128: 0x1234 is written as 12 B4. readShortLE2, readShortSub2
    * and readUnsignedShort128 read this back.
    */
   public void writeShortBE3(int value, byte guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bp(" + ')');
      }
   }

   /**
    * Low byte plus 128, then high byte: 0x1234 is written as B4 12. readUnsignedShortLE128 reads
    * this back.
    */
   public void writeShortBE4(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bc(" + ')');
      }
   }

   /**
    * Little-endian unsigned: 34 12 gives 0x1234.
    */
   public int readUnsignedShortLE(int guard) {
      try {
         this.offset += -735372870;
         return (this.buffer[this.offset * -1227117707 - 2] & 255) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bt(" + ')');
      }
   }

   /**
    * The first byte is the high byte, and the second is the low byte stored with 128 added. This
    * reverses writeShort128.
    */
   public int readShortLE2(byte guard) {
      try {
         this.offset += -735372870;
         return (this.buffer[-1227117707 * this.offset - 1] - 128 & 255) + ((this.buffer[-1227117707 * this.offset - 2] & 255) << 8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.co(" + ')');
      }
   }

   /**
    * Reinterprets a big-endian int's bits as an IEEE 754 float.
    */
   public float readFloat(byte guard) {
      return Float.intBitsToFloat(this.readIntBEu(-615773115));
   }

   /**
    * High byte, then low byte plus 128. This overload ignores its guard and behaves like
    * writeShort128(int).
    */
   public void writeShort128(int value, byte guard) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
   }

   /**
    * Same layout as readShortLE2, sign-extended from 16 bits. With guard 0, a negative result
    * throws IllegalStateException.
    */
   public int readShortSigned2(byte guard) {
      try {
         this.offset += -735372870;
         int value = (this.buffer[-1227117707 * this.offset - 1] - 128 & 255) + ((this.buffer[this.offset * -1227117707 - 2] & 255) << 8);
         if(value > 32767) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            value -= 65536;
         }

         return value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.cz(" + ')');
      }
   }

   /**
    * Little-endian unsigned 16 bits, like readUnsignedShortLE.
    */
   public int readShortLE3() {
      this.offset += -735372870;
      return (this.buffer[this.offset * -1227117707 - 2] & 255) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 8);
   }

   /**
    * Three bytes, low first: 0x123456 is written as 56 34 12.
    */
   public void writeMediumLE(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ck(" + ')');
      }
   }

   /**
    * Same layout as writeShortBE3.
    */
   public void writeShort128(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
   }

   /**
    * Little-endian, like writeLEInt.
    */
   public void writeIntLE2(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.cs(" + ')');
      }
   }

   /**
    * Same 8, 0, 24, 16 bit order as writeIntMixed.
    */
   public void writeIntMixed2(int value, byte guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ch(" + ')');
      }
   }

   /**
    * Bit order 16, 24, 0, 8: 0x22114433 is written as 11 22 33 44. readIntV2, readIntMixed4,
    * readIntMixed6 and readIntMixed7 read this back.
    */
   public void writeIntMixed3(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.cf(" + ')');
      }
   }

   /**
    * Little-endian, sign-extended: FE FF gives 65534 - 65536 = -2.
    */
   public int readShortSignedLE(int guard) {
      try {
         this.offset += -735372870;
         int value = (this.buffer[-1227117707 * this.offset - 2] & 255) + ((this.buffer[-1227117707 * this.offset - 1] & 255) << 8);
         if(value > 32767) {
            value -= 65536;
         }

         return value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.cp(" + ')');
      }
   }

   /**
    * The first byte goes to bits 8-15, the second to 0-7, the third to 24-31 and the fourth to
    * 16-23. 33 44 11 22 reads as 0x11223344. This reverses writeIntMixed.
    */
   public int readIntMixed3(int guard) {
      try {
         this.offset += -1470745740;
         return ((this.buffer[this.offset * -1227117707 - 4] & 255) << 8) + (((this.buffer[-1227117707 * this.offset - 2] & 255) << 24) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 16)) + (this.buffer[-1227117707 * this.offset - 3] & 255);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.cc(" + ')');
      }
   }

   /**
    * The same arrangement as readIntV2, combined with OR instead of addition; the byte ranges do
    * not overlap, so the result is identical.
    */
   public int readIntMixed4(byte guard) {
      try {
         this.offset += -1470745740;
         return (this.buffer[-1227117707 * this.offset - 1] & 255) << 8 | (this.buffer[this.offset * -1227117707 - 4] & 255) << 16 | (this.buffer[-1227117707 * this.offset - 3] & 255) << 24 | this.buffer[-1227117707 * this.offset - 2] & 255;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.cu(" + ')');
      }
   }

   /**
    * Reverses writeCString: it demands a leading 0 byte and throws IllegalStateException
    * otherwise, then reads up to the terminator as readCString does.
    */
   public String readCString5() {
      if(this.buffer[(this.offset += -367686435) * -1227117707 - 1] != 0) {
         throw new IllegalStateException("");
      } else {
         int start = this.offset * -1227117707;

         while(this.buffer[(this.offset += -367686435) * -1227117707 - 1] != 0) {
            ;
         }

         int length = this.offset * -1227117707 - start - 1;
         return 0 == length?"":CharDecoder.decode(this.buffer, start, length, (short)256);
      }
   }

   /**
    * Starts from all ones and inverts at the end, so an empty range returns ~-1 = 0. Each byte is
    * xored into the low 8 bits of the running value to pick a table entry. end is exclusive.
    */
   static int crc32(byte[] data, int start, int end) {
      int crc = -1;

      for(int index = start; index < end; ++index) {
         crc = crc >>> 8 ^ crc32Table[(crc ^ data[index]) & 255];
      }

      return ~crc;
   }

   /**
    * Same varint encoding as writeVarint, without the exception wrapping.
    */
   void writeVarint2(int value) {
      if(0 != (value & -128)) {
         if((value & -16384) != 0) {
            if((value & -2097152) != 0) {
               if(0 != (value & -268435456)) {
                  this.writeByte(value >>> 28 | 128, -966897007);
               }

               this.writeByte(value >>> 21 | 128, -1188232391);
            }

            this.writeByte(value >>> 14 | 128, 968253072);
         }

         this.writeByte(value >>> 7 | 128, -103559568);
      }

      this.writeByte(value & 127, 1022374849);
   }

   /**
    * Runs ModeFlags.computeCrc32 over data from 0 up to, but not including, length.
    */
   public static int computeChecksum(byte[] data, int length) {
      return ModeFlags.computeCrc32(data, 0, length, -1316830717);
   }

   /**
    * Writes the low 8 bits with no bias.
    */
   public void writeByte2(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
   }

   public void writeByte3(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
   }

   public static int computeChecksum2(byte[] data, int length) {
      return ModeFlags.computeCrc32(data, 0, length, -1255819141);
   }

   /**
    * Big-endian 24 bits: 0x123456 is written as 12 34 56.
    */
   public void writeMedium2(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
   }

   /**
    * Same decoding as readSmart: a value of 0..32767.
    */
   public int readSmartSigned() {
      return (this.buffer[-1227117707 * this.offset] & 255) < 128?this.readUnsignedByte((byte)69):this.readUnsignedShort(-1173444865) - 32768;
   }

   /**
    * All eight bytes, big-endian, like writeLong.
    */
   public void writeLongBE2(long value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 56));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 48));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 40));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 32));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 24));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 16));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 8));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)value);
   }

   /**
    * High byte, then low byte plus 128.
    */
   public void writeShort128d(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
   }

   /**
    * Same as readMedium: three big-endian unsigned bytes.
    */
   public int read24BitUnsignedInteger(short guard) {
      this.offset += -1103059305;
      return (this.buffer[-1227117707 * this.offset - 1] & 255) + (((this.buffer[-1227117707 * this.offset - 2] & 255) << 8) + ((this.buffer[-1227117707 * this.offset - 3] & 255) << 16));
   }

   /**
    * Same steps as writeChecksum: the value over start up to the cursor is appended big-endian and
    * returned.
    */
   public int restoreIndex(int start, int guard) {
      try {
         int checksum = ModeFlags.computeCrc32(this.buffer, start, this.offset * -1227117707, 102204864);
         this.writeIntBE(checksum, (short)24522);
         return checksum;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.be(" + ')');
      }
   }

   /**
    * Little-endian 32 bits.
    */
   public void writeIntLE3(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
   }

   public void writeIntLE4(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
   }

   /**
    * Low 40 bits, big-endian.
    */
   public void writeLong40b(long value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 32));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 24));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 16));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 8));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)value);
   }

   /**
    * Low 48 bits, big-endian; the top 16 bits are dropped.
    */
   public void writeLong6b(long value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 40));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 32));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 24));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 16));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 8));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)value);
   }

   /**
    * Low byte plus 128, then high byte. The guard is not read.
    */
   public void writeShortLE128(int value, int guard) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
   }

   /**
    * Same six-byte layout as writeLong48.
    */
   public void writeLong6c(long value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 40));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 32));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 24));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 16));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 8));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)value);
   }

   /**
    * Big-endian 32 bits.
    */
   public void writeIntBE4(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
   }

   /**
    * Same byteCount 1..8 rule and big-endian layout as writeSized, without the wrapping.
    */
   public void writeLongBytes(long value, int byteCount, int guard) {
      if(--byteCount >= 0 && byteCount <= 7) {
         for(int shift = 8 * byteCount; shift >= 0; shift -= 8) {
            this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> shift));
         }

      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Another copy of writeSized's logic: byteCount 1..8, big-endian, otherwise
    * IllegalArgumentException.
    */
   public void writeLongN3(long value, int byteCount) {
      if(--byteCount >= 0 && byteCount <= 7) {
         for(int shift = 8 * byteCount; shift >= 0; shift -= 8) {
            this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> shift));
         }

      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * value.length() counts UTF-16 chars, and one byte is added to the count.
    */
   public static int sizeOfCString(String value) {
      return value.length() + 1;
   }

   /**
    * Unlike writeCString, there is no leading 0 byte: just the encoded text and a closing 0.
    * readString(int), readCString and readCString4 read this layout.
    */
   public void writeCString2(String value, int guard) {
      if(value.indexOf(0) >= 0) {
         throw new IllegalArgumentException("");
      } else {
         this.offset += Utf8Encoder.encode(value, 0, value.length(), this.buffer, this.offset * -1227117707, 1831511383) * -367686435;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
      }
   }

   /**
    * Encoded text followed by one 0 byte; a NUL char throws.
    */
   public void writeNulString3(String value) {
      if(value.indexOf(0) >= 0) {
         throw new IllegalArgumentException("");
      } else {
         this.offset += Utf8Encoder.encode(value, 0, value.length(), this.buffer, this.offset * -1227117707, 677173776) * -367686435;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
      }
   }

   /**
    * Same layout as writeNulString3.
    */
   public void writeNulString4(String value) {
      if(value.indexOf(0) >= 0) {
         throw new IllegalArgumentException("");
      } else {
         this.offset += Utf8Encoder.encode(value, 0, value.length(), this.buffer, this.offset * -1227117707, 1164383298) * -367686435;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
      }
   }

   /**
    * Big-endian 24 bits, the reverse of readMedium. Note the different order from
    * writeMedium(int).
    */
   public void writeMedium(int value, byte guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.g(" + ')');
      }
   }

   /**
    * value.length() plus 2.
    */
   public static int sizeOfWrappedString(String value) {
      return value.length() + 2;
   }

   /**
    * Decrypts the whole blocks in [start, end) using the same sum walk-down as xteaDecrypt, then
    * restores the cursor.
    */
   public void xteaDecryptRange3(int[] key, int start, int end) {
      int savedPosition = this.offset * -1227117707;
      this.offset = start * -367686435;
      int blocks = (end - start) / 8;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readIntBEu(403632762);
         int v1 = this.readIntBEu(1533291839);
         int sum = -957401312;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
            sum -= delta;
            v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
         }

         this.offset -= 1353475816;
         this.writeIntBE(v0, (short)1219);
         this.writeIntBE(v1, (short)21187);
      }

      this.offset = -367686435 * savedPosition;
   }

   /**
    * Text then a 0 byte, with no leading marker; a NUL char throws before anything is written.
    */
   public void writeString(String value, int guard) {
      try {
         if(value.indexOf(0) >= 0) {
            throw new IllegalArgumentException("");
         }

         this.offset += Utf8Encoder.encode(value, 0, value.length(), this.buffer, this.offset * -1227117707, 1961931369) * -367686435;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.k(" + ')');
      }
   }

   /**
    * Same layout as writeJString.
    */
   public void writeStringVarlen2(CharSequence value) {
      int length = Utf8Measurer.utf8Length(value, (byte)73);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
      this.writeVarint(length, -687803011);
      this.offset += Utf8Codec.encodeUtf8(this.buffer, this.offset * -1227117707, value) * -367686435;
   }

   /**
    * (b - 128) & 255, the unsigned reverse of the +128 writers.
    */
   public int readUnsignedByteSub(byte guard) {
      return this.buffer[(this.offset += -367686435) * -1227117707 - 1] - 128 & 255;
   }

   /**
    * Same varint encoding as writeVarint.
    */
   void writeVarint3(int value) {
      if(0 != (value & -128)) {
         if((value & -16384) != 0) {
            if((value & -2097152) != 0) {
               if(0 != (value & -268435456)) {
                  this.writeByte(value >>> 28 | 128, 66357926);
               }

               this.writeByte(value >>> 21 | 128, 37701969);
            }

            this.writeByte(value >>> 14 | 128, -186044800);
         }

         this.writeByte(value >>> 7 | 128, -1393726918);
      }

      this.writeByte(value & 127, -513012111);
   }

   /**
    * Little-endian 16 bits.
    */
   public void writeShortLE2(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
   }

   /**
    * Appends other's bytes 0 up to its cursor.
    */
   public void writeAll2(PacketBuffer other) {
      this.writeBytesRange(other.buffer, 0, other.offset * -1227117707, 167990716);
   }

   /**
    * Same back-patch as writeShortAt: a big-endian length goes into the two bytes before a body of
    * length bytes, and the cursor does not move.
    */
   public void endPacketVarShort(int length, int guard) {
      this.buffer[this.offset * -1227117707 - length - 2] = (byte)(length >> 8);
      this.buffer[-1227117707 * this.offset - length - 1] = (byte)length;
   }

   /**
    * Back-patches a one-byte length slot just before a body of length bytes; values over 255 keep
    * only their low 8 bits. With the cursor at 10 and length 5, it writes byte 4.
    */
   public void writeByteAt2(int length) {
      this.buffer[this.offset * -1227117707 - length - 1] = (byte)length;
   }

   /**
    * Same smart encoding as writeCompactShort.
    */
   public void writeSmart3(int value) {
      if(value >= 0 && value < 128) {
         this.writeByte(value, -1985511794);
         return;
      }

      if(value >= 0 && value < 32768) {
         this.writeShort(value + 32768, 1049799053);
         return;
      }

      throw new IllegalArgumentException();
   }

   /**
    * Same smart encoding as writeCompactShort.
    */
   public void writeSmart4(int value) {
      if(value >= 0 && value < 128) {
         this.writeByte(value, -247613922);
         return;
      }

      if(value >= 0 && value < 32768) {
         this.writeShort(value + 32768, -188771147);
         return;
      }

      throw new IllegalArgumentException();
   }

   /**
    * Copies source[start .. start + length) to the cursor. Unlike writeBytesRange, there is no
    * early-return guard.
    */
   public void writeBytes(byte[] source, int start, int length, int guard) {
      for(int index = start; index < length + start; ++index) {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = source[index];
      }

   }

   /**
    * Same checks and layout as readStringLen: a 0 marker, a varint length, a bounds check against
    * the array, then decoding.
    */
   public String readString2() {
      if(0 != this.buffer[(this.offset += -367686435) * -1227117707 - 1]) {
         throw new IllegalStateException("");
      } else {
         int length = this.readVarint((byte)8);
         if(-1227117707 * this.offset + length > this.buffer.length) {
            throw new IllegalStateException("");
         } else {
            String value = StringDecoder.decode(this.buffer, this.offset * -1227117707, length, 1592512758);
            this.offset += length * -367686435;
            return value;
         }
      }
   }

   /**
    * Same varint encoding as writeVarint.
    */
   void writeVarint4(int value) {
      if(0 != (value & -128)) {
         if((value & -16384) != 0) {
            if((value & -2097152) != 0) {
               if(0 != (value & -268435456)) {
                  this.writeByte(value >>> 28 | 128, 55728203);
               }

               this.writeByte(value >>> 21 | 128, -1540305906);
            }

            this.writeByte(value >>> 14 | 128, -1049920066);
         }

         this.writeByte(value >>> 7 | 128, -1390106805);
      }

      this.writeByte(value & 127, 269809782);
   }

   /**
    * Little-endian 32 bits.
    */
   public void writeIntLE5(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
   }

   /**
    * Same varint encoding as writeVarint.
    */
   void writeVarint5(int value) {
      if(0 != (value & -128)) {
         if((value & -16384) != 0) {
            if((value & -2097152) != 0) {
               if(0 != (value & -268435456)) {
                  this.writeByte(value >>> 28 | 128, 302147699);
               }

               this.writeByte(value >>> 21 | 128, 811179149);
            }

            this.writeByte(value >>> 14 | 128, 472977520);
         }

         this.writeByte(value >>> 7 | 128, -817917603);
      }

      this.writeByte(value & 127, 1066857116);
   }

   /**
    * The array comes from ByteArrays.obtainSized and should go back through release. The position
    * starts at 0.
    */
   public PacketBuffer(int size) {
      try {
         this.buffer = ByteArrays.obtainSized(size, 1222719084);
         // A scaled value of 0 is byte position 0, since zero times the multiplier is zero.
         this.offset = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.<init>(" + ')');
      }
   }

   /**
    * Unsigned byte, 0..255.
    */
   public int readUnsignedByte3() {
      return this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255;
   }

   public int readUnsignedByte4() {
      return this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255;
   }

   /**
    * Big-endian and sign-extended, despite the name: FF FE gives -2. With guard 706090549 or
    * above, a negative result throws IllegalStateException.
    */
   public int readShortUnsigned(int guard) {
      try {
         this.offset += -735372870;
         int value = (this.buffer[-1227117707 * this.offset - 1] & 255) + ((this.buffer[-1227117707 * this.offset - 2] & 255) << 8);
         if(value > 32767) {
            if(guard >= 706090549) {
               throw new IllegalStateException();
            }

            value -= 65536;
         }

         return value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.an(" + ')');
      }
   }

   /**
    * Same whole-buffer XTEA decryption as xteaDecrypt, with the exception wrapping.
    */
   public void xteaDecryptAll(int[] key, byte guard) {
      try {
         int blocks = this.offset * -1227117707 / 8;
         this.offset = 0;

         for(int block = 0; block < blocks; ++block) {
            int v0 = this.readIntBEu(1683418774);
            int v1 = this.readIntBEu(386248535);
            int sum = -957401312;
            int delta = -1640531527;
            int rounds = 32;

            while(rounds-- > 0) {
               v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
               sum -= delta;
               v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
            }

            this.offset -= 1353475816;
            this.writeIntBE(v0, (short)26972);
            this.writeIntBE(v1, (short)21031);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ba(" + ')');
      }
   }

   /**
    * Raw signed byte.
    */
   public byte readSignedByte3() {
      return this.buffer[(this.offset += -367686435) * -1227117707 - 1];
   }

   /**
    * Big-endian unsigned 16 bits.
    */
   public int readUnsignedShort() {
      this.offset += -735372870;
      return ((this.buffer[this.offset * -1227117707 - 2] & 255) << 8) + (this.buffer[-1227117707 * this.offset - 1] & 255);
   }

   /**
    * Big-endian unsigned 16 bits; the guard is not read.
    */
   public int readShort(int guard) {
      this.offset += -735372870;
      return ((this.buffer[this.offset * -1227117707 - 2] & 255) << 8) + (this.buffer[-1227117707 * this.offset - 1] & 255);
   }

   public int readUnsignedShort4() {
      this.offset += -735372870;
      return ((this.buffer[this.offset * -1227117707 - 2] & 255) << 8) + (this.buffer[-1227117707 * this.offset - 1] & 255);
   }

   // Replaces the written bytes with a length-prefixed modPow of their value.
   public void rsaEncrypt(BigInteger exponent, BigInteger modulus, short guard) {
      try {
         // The cursor position is the number of bytes to transform; everything before it is read
         // back out from index 0.
         int length = -1227117707 * this.offset;
         this.offset = 0;
         byte[] data = new byte[length];
         this.readBytes(data, 0, length, -437410480);
         // BigInteger(byte[]) reads the bytes as big-endian two's complement, so a first byte of
         // 0x80 or more makes the number negative. A cursor at 0 gives an empty array, which that
         // constructor rejects. modPow throws ArithmeticException for a modulus that is not
         // positive. toByteArray can return one more byte than the modulus needs, a leading 0 that
         // keeps the value positive.
         byte[] encrypted = new BigInteger(data).modPow(exponent, modulus).toByteArray();
         this.offset = 0;
         // The result replaces the buffer contents from index 0: a big-endian 16-bit count, then
         // the bytes. The cursor ends at 2 plus that count.
         this.writeShort(encrypted.length, -169918814);
         this.writeBytesRange(encrypted, 0, encrypted.length, -174734905);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bm(" + ')');
      }
   }

   /**
    * Big-endian 32 bits; the guard is not read.
    */
   public int readInt(int guard) {
      this.offset += -1470745740;
      return (this.buffer[this.offset * -1227117707 - 1] & 255) + (((this.buffer[-1227117707 * this.offset - 2] & 255) << 8) + (((this.buffer[this.offset * -1227117707 - 4] & 255) << 24) + ((this.buffer[this.offset * -1227117707 - 3] & 255) << 16)));
   }

   public int readIntBEu3() {
      this.offset += -1470745740;
      return (this.buffer[this.offset * -1227117707 - 1] & 255) + (((this.buffer[-1227117707 * this.offset - 2] & 255) << 8) + (((this.buffer[this.offset * -1227117707 - 4] & 255) << 24) + ((this.buffer[this.offset * -1227117707 - 3] & 255) << 16)));
   }

   /**
    * Little-endian, like readIntBE: 11 22 33 44 gives 0x44332211.
    */
   public int readIntLE2() {
      this.offset += -1470745740;
      return ((this.buffer[this.offset * -1227117707 - 3] & 255) << 8) + (((this.buffer[this.offset * -1227117707 - 2] & 255) << 16) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 24)) + (this.buffer[this.offset * -1227117707 - 4] & 255);
   }

   public int readIntLE3() {
      this.offset += -1470745740;
      return ((this.buffer[this.offset * -1227117707 - 3] & 255) << 8) + (((this.buffer[this.offset * -1227117707 - 2] & 255) << 16) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 24)) + (this.buffer[this.offset * -1227117707 - 4] & 255);
   }

   /**
    * Two big-endian ints, the first as the high half, so the whole long is big-endian.
    */
   public long readLong(byte guard) {
      long high = (long)this.readIntBEu(1211823679) & 4294967295L;
      return ((long)this.readIntBEu(1645640007) & 4294967295L) + (high << 32);
   }

   /**
    * readIntBE reads little-endian, and the first one read becomes the low half, so all eight
    * bytes are little-endian. 01 00 00 00 02 00 00 00 gives 0x200000001.
    */
   public long readLongMixed() {
      return ((long)this.readIntBE(-126705578) & 4294967295L) + (((long)this.readIntBE(-1127261410) & 4294967295L) << 32);
   }

   /**
    * Eight bytes little-endian, as readLongMixed.
    */
   public long readLongMixed2() {
      return ((long)this.readIntBE(195982102) & 4294967295L) + (((long)this.readIntBE(-1937541804) & 4294967295L) << 32);
   }

   /**
    * Eight bytes little-endian, as readLongMixed.
    */
   public long readLongMixed3() {
      return ((long)this.readIntBE(1545986092) & 4294967295L) + (((long)this.readIntBE(1941805940) & 4294967295L) << 32);
   }

   /**
    * Eight bytes little-endian, as readLongMixed.
    */
   public long readLongMixed4() {
      return ((long)this.readIntBE(635616028) & 4294967295L) + (((long)this.readIntBE(-315708192) & 4294967295L) << 32);
   }

   /**
    * Eight bytes little-endian, as readLongMixed.
    */
   public long readLongMixed5() {
      return ((long)this.readIntBE(33583754) & 4294967295L) + (((long)this.readIntBE(-1339067517) & 4294967295L) << 32);
   }

   /**
    * A 0-terminated string with no leading marker, decoded like readCString.
    */
   public String readString(int guard) {
      int start = this.offset * -1227117707;

      while(this.buffer[(this.offset += -367686435) * -1227117707 - 1] != 0) {
         ;
      }

      int length = this.offset * -1227117707 - start - 1;
      return 0 == length?"":CharDecoder.decode(this.buffer, start, length, (short)256);
   }

   /**
    * Little-endian unsigned 16 bits.
    */
   public int readShortLE4() {
      this.offset += -735372870;
      return (this.buffer[this.offset * -1227117707 - 2] & 255) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 8);
   }

   /**
    * Writes only three bytes, in the order 8, 16, 0: 0x123456 is written as 34 12 56, the same as
    * writeMedium(int).
    */
   public void writeIntBE5(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.cj(" + ')');
      }
   }

   /**
    * Same peek-and-null rule as readNullableString, but a leading 0 always gives null with nothing
    * thrown.
    */
   public String readEntryString(byte guard) {
      if(0 == this.buffer[this.offset * -1227117707]) {
         this.offset += -367686435;
         return null;
      } else {
         return this.readCString(1339003499);
      }
   }

   /**
    * Eight bytes little-endian, as readLongMixed, with exception wrapping.
    */
   public long readLongMixed6(int guard) {
      try {
         return ((long)this.readIntBE(1123626873) & 4294967295L) + (((long)this.readIntBE(1101967722) & 4294967295L) << 32);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.am(" + ')');
      }
   }

   /**
    * Same as readCString without the wrapping.
    */
   public String readCString4() {
      int start = this.offset * -1227117707;

      while(this.buffer[(this.offset += -367686435) * -1227117707 - 1] != 0) {
         ;
      }

      int length = this.offset * -1227117707 - start - 1;
      return 0 == length?"":CharDecoder.decode(this.buffer, start, length, (short)256);
   }

   /**
    * Requires a leading 0 byte, then reads a 0-terminated string. This reverses writeCString.
    */
   public String readCStringVar() {
      if(this.buffer[(this.offset += -367686435) * -1227117707 - 1] != 0) {
         throw new IllegalStateException("");
      } else {
         int start = this.offset * -1227117707;

         while(this.buffer[(this.offset += -367686435) * -1227117707 - 1] != 0) {
            ;
         }

         int length = this.offset * -1227117707 - start - 1;
         return 0 == length?"":CharDecoder.decode(this.buffer, start, length, (short)256);
      }
   }

   /**
    * Same as readCStringVar.
    */
   public String readCString6() {
      if(this.buffer[(this.offset += -367686435) * -1227117707 - 1] != 0) {
         throw new IllegalStateException("");
      } else {
         int start = this.offset * -1227117707;

         while(this.buffer[(this.offset += -367686435) * -1227117707 - 1] != 0) {
            ;
         }

         int length = this.offset * -1227117707 - start - 1;
         return 0 == length?"":CharDecoder.decode(this.buffer, start, length, (short)256);
      }
   }

   /**
    * Copies source[start .. start + length) to the cursor. With guard -1353736797 it returns
    * before copying anything when length is positive.
    */
   public void writeBytesRange(byte[] source, int start, int length, int guard) {
      try {
         for(int index = start; index < length + start; ++index) {
            if(guard == -1353736797) {
               return;
            }

            this.buffer[(this.offset += -367686435) * -1227117707 - 1] = source[index];
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ar(" + ')');
      }
   }

   /**
    * byteCount 1..8, big-endian unsigned, like readLongLE2.
    */
   public long readLongN2(int byteCount) {
      if(--byteCount >= 0 && byteCount <= 7) {
         long value = 0L;

         for(int shift = byteCount * 8; shift >= 0; shift -= 8) {
            value |= ((long)this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255L) << shift;
         }

         return value;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Little-endian 32 bits.
    */
   public void writeIntLE6(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
   }

   /**
    * Same as readStringLen without the wrapping or guard.
    */
   public String readString() {
      if(0 != this.buffer[(this.offset += -367686435) * -1227117707 - 1]) {
         throw new IllegalStateException("");
      } else {
         int length = this.readVarint((byte)8);
         if(-1227117707 * this.offset + length > this.buffer.length) {
            throw new IllegalStateException("");
         } else {
            String value = StringDecoder.decode(this.buffer, this.offset * -1227117707, length, 2064394752);
            this.offset += length * -367686435;
            return value;
         }
      }
   }

   /**
    * Same as readStringLen without the wrapping or guard.
    */
   public String readString3() {
      if(0 != this.buffer[(this.offset += -367686435) * -1227117707 - 1]) {
         throw new IllegalStateException("");
      } else {
         int length = this.readVarint((byte)8);
         if(-1227117707 * this.offset + length > this.buffer.length) {
            throw new IllegalStateException("");
         } else {
            String value = StringDecoder.decode(this.buffer, this.offset * -1227117707, length, 1947557394);
            this.offset += length * -367686435;
            return value;
         }
      }
   }

   /**
    * Copies length bytes from the cursor into target at start, with no guard.
    */
   public void readBytes2(byte[] target, int start, int length) {
      for(int index = start; index < length + start; ++index) {
         target[index] = this.buffer[(this.offset += -367686435) * -1227117707 - 1];
      }

   }

   public void readBytes3(byte[] target, int start, int length) {
      for(int index = start; index < length + start; ++index) {
         target[index] = this.buffer[(this.offset += -367686435) * -1227117707 - 1];
      }

   }

   public void readBytes4(byte[] target, int start, int length) {
      for(int index = start; index < length + start; ++index) {
         target[index] = this.buffer[(this.offset += -367686435) * -1227117707 - 1];
      }

   }

   /**
    * Same decoding as readSmartUnsigned: -64..63 in one byte, or -16384..16383 in two.
    */
   public int readIdk(byte guard) {
      return (this.buffer[-1227117707 * this.offset] & 255) < 128?this.readUnsignedByte((byte)124) + -64:this.readUnsignedShort(514715500) - 49152;
   }

   /**
    * Same decoding as readSmart: 0..32767.
    */
   public int readUnsignedSmart(int guard) {
      return (this.buffer[this.offset * -1227117707] & 255) < 128?this.readUnsignedByte((byte)95):this.readUnsignedShort(-1762767730) - 32768;
   }

   /**
    * (128 - b) & 255, which reverses write128Byte: a stored 0x7B gives 5.
    */
   public int readByteSub(int guard) {
      try {
         return 128 - this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bf(" + ')');
      }
   }

   /**
    * Same decoding as readSmartMinus without the guard: -1..126, or 127..32766.
    */
   public int readUnsignedSmartMinusOne(byte guard) {
      return (this.buffer[this.offset * -1227117707] & 255) < 128?this.readUnsignedByte((byte)99) + -1:this.readUnsignedShort(-2002755543) - 32769;
   }

   /**
    * Same decoding as readUnsignedSmartMinusOne.
    */
   public int readSmartMinus3() {
      return (this.buffer[this.offset * -1227117707] & 255) < 128?this.readUnsignedByte((byte)36) + -1:this.readUnsignedShort(2146318053) - 32769;
   }

   /**
    * This chains 32767 values like readDeltaSmart. The total is the sum of all chunks.
    */
   public int readLargeSmart(int guard) {
      int total = 0;

      int value;
      for(value = this.readSmart(-1638691605); value == 32767; value = this.readSmart(-1443934489)) {
         total += 32767;
      }

      return total + value;
   }

   /**
    * This chains 32767 values like readDeltaSmart. The total is the sum of all chunks.
    */
   public int readBigSmart4() {
      int total = 0;

      int value;
      for(value = this.readSmart(332400184); value == 32767; value = this.readSmart(872310371)) {
         total += 32767;
      }

      return total + value;
   }

   public byte readSignedByte4() {
      return this.buffer[(this.offset += -367686435) * -1227117707 - 1];
   }

   public int readIntOrNeg2() {
      return this.buffer[-1227117707 * this.offset] < 0?this.readIntBEu(-2142087040) & Integer.MAX_VALUE:this.readUnsignedShort(699844427);
   }

   public int readIntOrShort2() {
      return this.buffer[-1227117707 * this.offset] < 0?this.readIntBEu(-276540074) & Integer.MAX_VALUE:this.readUnsignedShort(-719801322);
   }

   /**
    * Negative first byte: 4 bytes with bit 31 cleared. Otherwise it reads a short, and 32767 means
    * -1.
    * Part 1's files call readNullableSmart ('ags.bb') by this name (this unused copy of its body takes it); the guard is not read.
    */
   public int readBigSmart(int guard) {
      // With bytes 7F FF, the first byte is not negative, the short is 32767 and the result is -1.
      if(this.buffer[this.offset * -1227117707] < 0) {
         return this.readIntBEu(599140060) & Integer.MAX_VALUE;
      } else {
         int value = this.readUnsignedShort(318622804);
         return 32767 == value?-1:value;
      }
   }

   public float readFloat2(byte guard) {
      try {
         return Float.intBitsToFloat(this.readIntBEu(-1246047320));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.az(" + ')');
      }
   }

   /**
    * Same varint decoding as readVarint, with no guard and no wrapping.
    */
   int readVarint2() {
      byte current = this.buffer[(this.offset += -367686435) * -1227117707 - 1];

      int value;
      for(value = 0; current < 0; current = this.buffer[(this.offset += -367686435) * -1227117707 - 1]) {
         value = (value | current & 127) << 7;
      }

      return value | current;
   }

   /**
    * Decrypts the whole blocks in [start, end) and then restores the cursor saved at entry.
    */
   public void decrypt(int[] key, int start, int end, int guard) {
      try {
         int savedPosition = this.offset * -1227117707;
         this.offset = start * -367686435;
         int blocks = (end - start) / 8;

         for(int block = 0; block < blocks; ++block) {
            int v0 = this.readIntBEu(-1979826818);
            int v1 = this.readIntBEu(-43877029);
            int sum = -957401312;
            int delta = -1640531527;
            int rounds = 32;

            while(rounds-- > 0) {
               v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
               sum -= delta;
               v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
            }

            this.offset -= 1353475816;
            this.writeIntBE(v0, (short)27647);
            this.writeIntBE(v1, (short)14813);
         }

         this.offset = -367686435 * savedPosition;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bn(" + ')');
      }
   }

   /**
    * Whole-buffer XTEA decryption, like xteaDecrypt; the guard is not read.
    */
   public void decryptWithKeys(int[] key, byte guard) {
      int blocks = this.offset * -1227117707 / 8;
      this.offset = 0;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readIntBEu(1144707834);
         int v1 = this.readIntBEu(-1444636085);
         int sum = -957401312;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
            sum -= delta;
            v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
         }

         this.offset -= 1353475816;
         this.writeIntBE(v0, (short)14347);
         this.writeIntBE(v1, (short)29472);
      }

   }

   /**
    * Low 48 bits, big-endian.
    */
   public void writeLong6d(long value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 40));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 32));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 24));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 16));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)(value >> 8));
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)((int)value);
   }

   /**
    * Same transform as rsaEncrypt, without the wrapping.
    */
   public void cryptRSA(BigInteger exponent, BigInteger modulus, short guard) {
      int length = -1227117707 * this.offset;
      this.offset = 0;
      byte[] data = new byte[length];
      this.readBytes(data, 0, length, -437410480);
      byte[] encrypted = new BigInteger(data).modPow(exponent, modulus).toByteArray();
      this.offset = 0;
      this.writeShort(encrypted.length, -327870753);
      this.writeBytesRange(encrypted, 0, encrypted.length, 665369605);
   }

   /**
    * Same transform as rsaEncrypt, without the wrapping.
    */
   public void rsaEncrypt3(BigInteger exponent, BigInteger modulus) {
      int length = -1227117707 * this.offset;
      this.offset = 0;
      byte[] data = new byte[length];
      this.readBytes(data, 0, length, -437410480);
      byte[] encrypted = new BigInteger(data).modPow(exponent, modulus).toByteArray();
      this.offset = 0;
      this.writeShort(encrypted.length, 885967370);
      this.writeBytesRange(encrypted, 0, encrypted.length, 1214117704);
   }

   /**
    * Same as writeChecksum.
    */
   public int writeChecksum2(int start) {
      int checksum = ModeFlags.computeCrc32(this.buffer, start, this.offset * -1227117707, 1564848575);
      this.writeIntBE(checksum, (short)29644);
      return checksum;
   }

   /**
    * Same as writeChecksum.
    */
   public int writeChecksum3(int start) {
      int checksum = ModeFlags.computeCrc32(this.buffer, start, this.offset * -1227117707, -808291521);
      this.writeIntBE(checksum, (short)26133);
      return checksum;
   }

   /**
    * Appends other's bytes 0 up to its cursor.
    */
   public void writeAll3(PacketBuffer other) {
      this.writeBytesRange(other.buffer, 0, other.offset * -1227117707, 26005997);
   }

   /**
    * Same check as verifyChecksum: back four bytes, compute over 0 up to there, compare with the
    * stored big-endian int.
    */
   public boolean verifyChecksum2() {
      this.offset += 1470745740;
      int checksum = ModeFlags.computeCrc32(this.buffer, 0, this.offset * -1227117707, 1712298329);
      return this.readIntBEu(-1732136205) == checksum;
   }

   /**
    * Same check as verifyChecksum.
    */
   public boolean verifyChecksum3() {
      this.offset += 1470745740;
      int checksum = ModeFlags.computeCrc32(this.buffer, 0, this.offset * -1227117707, -466275059);
      return this.readIntBEu(1309783035) == checksum;
   }

   /**
    * Stores value + 128.
    */
   public void writeByte128(int value, int guard) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
   }

   /**
    * Stores value + 128, like writeByte128; nothing else distinguishes it.
    */
   public void writeOpcode(int value, int guard) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
   }

   /**
    * Little-endian: the first byte is bits 0-7 and the fourth is bits 24-31.
    */
   public int readIntMixed8(int guard) {
      try {
         this.offset += -1470745740;
         return ((this.buffer[-1227117707 * this.offset - 2] & 255) << 16) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 24) + ((this.buffer[-1227117707 * this.offset - 3] & 255) << 8) + (this.buffer[-1227117707 * this.offset - 4] & 255);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ce(" + ')');
      }
   }

   /**
    * Stores the negated value, so 5 becomes 0xFB.
    */
   public void writeNegByte2(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(0 - value);
   }

   public void writeNegByte3(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(0 - value);
   }

   /**
    * Each byte has 128 subtracted as it is copied into target. With a guard of -1153421542 or
    * above and a positive length, it throws IllegalStateException before the first copy.
    */
   public void readBytesSub128(byte[] target, int start, int length, int guard) {
      try {
         for(int index = start; index < length + start; ++index) {
            if(guard >= -1153421542) {
               throw new IllegalStateException();
            }

            target[index] = (byte)(this.buffer[(this.offset += -367686435) * -1227117707 - 1] - 128);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.cy(" + ')');
      }
   }

   /**
    * Little-endian, sign-extended from 16 bits.
    */
   public int readShortSigned3() {
      this.offset += -735372870;
      int value = (this.buffer[-1227117707 * this.offset - 2] & 255) + ((this.buffer[-1227117707 * this.offset - 1] & 255) << 8);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   /**
    * The first byte is the low byte stored with 128 added, the second is the high byte. This
    * reverses writeShortBE4 and writeShortLE128.
    */
   public int readUnsignedShortLE128(int guard) {
      try {
         this.offset += -735372870;
         return (this.buffer[-1227117707 * this.offset - 2] - 128 & 255) + ((this.buffer[-1227117707 * this.offset - 1] & 255) << 8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.ci(" + ')');
      }
   }

   /**
    * (0 - b) & 255.
    */
   public int readUnsignedByteC(int guard) {
      return 0 - this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255;
   }

   public int readUnsignedByteNeg(byte guard) {
      return 0 - this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255;
   }

   /**
    * (128 - b) & 255.
    */
   public int readUnsigned128Byte(int guard) {
      return 128 - this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255;
   }

   public PacketBuffer(byte[] buffer) {
      try {
         // Stores the given array itself as the buffer, so writes through this object change the
         // caller's array and the reverse.
         this.buffer = buffer;
         this.offset = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.<init>(" + ')');
      }
   }

   /**
    * (byte)(b - 128).
    */
   public byte readSub128e() {
      return (byte)(this.buffer[(this.offset += -367686435) * -1227117707 - 1] - 128);
   }

   /**
    * Same arrangement as readIntV2: 11 22 33 44 reads as 0x22114433.
    */
   public int readIntMixed6() {
      this.offset += -1470745740;
      return ((this.buffer[-1227117707 * this.offset - 1] & 255) << 8) + (((this.buffer[this.offset * -1227117707 - 4] & 255) << 16) + ((this.buffer[-1227117707 * this.offset - 3] & 255) << 24)) + (this.buffer[-1227117707 * this.offset - 2] & 255);
   }

   /**
    * Negated signed byte.
    */
   public byte readByteC(int guard) {
      return (byte)(0 - this.buffer[(this.offset += -367686435) * -1227117707 - 1]);
   }

   public byte readNegByteSigned3() {
      return (byte)(0 - this.buffer[(this.offset += -367686435) * -1227117707 - 1]);
   }

   /**
    * (byte)(128 - b).
    */
   public byte readSub128f() {
      return (byte)(128 - this.buffer[(this.offset += -367686435) * -1227117707 - 1]);
   }

   public byte read128Byte(byte guard) {
      return (byte)(128 - this.buffer[(this.offset += -367686435) * -1227117707 - 1]);
   }

   public byte readByteS(byte guard) {
      return (byte)(128 - this.buffer[(this.offset += -367686435) * -1227117707 - 1]);
   }

   /**
    * Little-endian 16 bits; the guard is not read.
    */
   public void writeShortLE2(int value, int guard) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
   }

   /**
    * Three bytes, low first.
    */
   public void writeMediumLE2(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
   }

   /**
    * A 0 byte at the position means null, and only that byte is consumed. Otherwise the call reads
    * a 0-terminated string.
    * Part 1's UpdateEntry calls readNullableString ('ags.ao') by this name (this unused copy of its body takes it); the guard is not read (every caller's dummy passes ags.ao's guard, > 1).
    */
   public String readText(byte guard) {
      if(0 == this.buffer[this.offset * -1227117707]) {
         this.offset += -367686435;
         return null;
      } else {
         return this.readCString(-198659111);
      }
   }

   /**
    * Little-endian 32 bits, like readIntLE.
    */
   public int readIntLE4() {
      this.offset += -1470745740;
      return ((this.buffer[-1227117707 * this.offset - 2] & 255) << 16) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 24) + ((this.buffer[-1227117707 * this.offset - 3] & 255) << 8) + (this.buffer[-1227117707 * this.offset - 4] & 255);
   }

   /**
    * Requires a leading 0 byte, then reads to the terminator. Any guard other than 37539540 throws
    * IllegalStateException as soon as a non-empty string's first char byte is met, or when the
    * string is empty.
    */
   public String readCString7(int guard) {
      try {
         if(this.buffer[(this.offset += -367686435) * -1227117707 - 1] != 0) {
            throw new IllegalStateException("");
         } else {
            int start = this.offset * -1227117707;

            while(this.buffer[(this.offset += -367686435) * -1227117707 - 1] != 0) {
               if(guard != 37539540) {
                  throw new IllegalStateException();
               }
            }

            int length = this.offset * -1227117707 - start - 1;
            if(0 == length) {
               if(guard != 37539540) {
                  throw new IllegalStateException();
               }

               return "";
            } else {
               return CharDecoder.decode(this.buffer, start, length, (short)256);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.aj(" + ')');
      }
   }

   /**
    * byteCount 1..8 reads big-endian unsigned. A count of 0 or less throws
    * IllegalArgumentException. A count above 8 throws IllegalStateException unless guard is 249,
    * in which case it also throws IllegalArgumentException.
    */
   public long readLongN(int byteCount, short guard) {
      try {
         if(--byteCount >= 0) {
            if(byteCount <= 7) {
               long value = 0L;

               for(int shift = byteCount * 8; shift >= 0; shift -= 8) {
                  value |= ((long)this.buffer[(this.offset += -367686435) * -1227117707 - 1] & 255L) << shift;
               }

               return value;
            }

            if(guard != 249) {
               throw new IllegalStateException();
            }
         }

         throw new IllegalArgumentException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.aa(" + ')');
      }
   }

   /**
    * Bit order 16, 24, 0, 8, as writeIntMixed3.
    */
   public void writeIntMixed6(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
   }

   public PacketBuffer(int size, boolean flag) {
      try {
         // offset is not assigned here, so it keeps the field default 0, which is byte position 0.
         this.buffer = ByteArrays.takeBuffer(size, flag, 645090931);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.<init>(" + ')');
      }
   }

   /**
    * Little-endian unsigned, despite the name.
    */
   public int readShortBE5() {
      this.offset += -735372870;
      return (this.buffer[this.offset * -1227117707 - 2] & 255) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 8);
   }

   /**
    * Big-endian, with the second (low) byte stored with 128 added.
    */
   public int readShortSub2() {
      this.offset += -735372870;
      return (this.buffer[-1227117707 * this.offset - 1] - 128 & 255) + ((this.buffer[-1227117707 * this.offset - 2] & 255) << 8);
   }

   /**
    * Little-endian unsigned 16 bits.
    */
   public int readShortLE(int guard) {
      this.offset += -735372870;
      return (this.buffer[-1227117707 * this.offset - 2] & 255) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 8);
   }

   /**
    * Little-endian, sign-extended.
    */
   public int readShortSigned4() {
      this.offset += -735372870;
      int value = (this.buffer[-1227117707 * this.offset - 2] & 255) + ((this.buffer[-1227117707 * this.offset - 1] & 255) << 8);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   /**
    * Big-endian 32 bits.
    */
   public void writeIntBE6(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
   }

   /**
    * Big-endian, with the low byte biased by 128: 12 B4 gives 0x1234.
    */
   public int readUnsignedShort128(byte guard) {
      this.offset += -735372870;
      return (this.buffer[-1227117707 * this.offset - 1] - 128 & 255) + ((this.buffer[-1227117707 * this.offset - 2] & 255) << 8);
   }

   /**
    * Stores the negated value; readNegByte returns it.
    */
   public void writeByteC(int value, int guard) {
      try {
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(0 - value);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.bx(" + ')');
      }
   }

   /**
    * Same varint decoding as readVarint, with no guard.
    */
   int readVarint3() {
      byte current = this.buffer[(this.offset += -367686435) * -1227117707 - 1];

      int value;
      for(value = 0; current < 0; current = this.buffer[(this.offset += -367686435) * -1227117707 - 1]) {
         value = (value | current & 127) << 7;
      }

      return value | current;
   }

   /**
    * Big-endian with a biased low byte, like readShortLE2, then sign-extended.
    */
   public int readShortSigned5() {
      this.offset += -735372870;
      int value = (this.buffer[-1227117707 * this.offset - 1] - 128 & 255) + ((this.buffer[this.offset * -1227117707 - 2] & 255) << 8);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   /**
    * Three bytes, low first.
    */
   public void writeMediumLE3(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
   }

   /**
    * (byte)(b - 128), which reverses the +128 byte writers for values in signed byte range.
    */
   public byte readByteSub128Signed(byte guard) {
      try {
         return (byte)(this.buffer[(this.offset += -367686435) * -1227117707 - 1] - 128);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.by(" + ')');
      }
   }

   public byte readSub128g() {
      return (byte)(this.buffer[(this.offset += -367686435) * -1227117707 - 1] - 128);
   }

   /**
    * High byte, then low byte plus 128.
    */
   public void writeShort128e(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
   }

   /**
    * Little-endian 32 bits.
    */
   public void writeIntLE7(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
   }

   /**
    * Bit order 8, 0, 24, 16, as writeIntMixed.
    */
   public void writeIntMixed4(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
   }

   /**
    * Bit order 8, 0, 24, 16, as writeIntMixed.
    */
   public void writeIntMixed5(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
   }

   /**
    * Low byte plus 128, then high byte.
    */
   public void writeShort128f(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value + 128);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
   }

   /**
    * Bit order 16, 24, 0, 8, as writeIntMixed3.
    */
   public void writeIntMixed7(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 16);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 24);
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)value;
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(value >> 8);
   }

   /**
    * Big-endian with a biased low byte.
    */
   public int readShortSub3() {
      this.offset += -735372870;
      return (this.buffer[-1227117707 * this.offset - 1] - 128 & 255) + ((this.buffer[-1227117707 * this.offset - 2] & 255) << 8);
   }

   /**
    * Stores 128 minus the value.
    */
   public void writeByteSubtract2(int value) {
      this.buffer[(this.offset += -367686435) * -1227117707 - 1] = (byte)(128 - value);
   }

   /**
    * Little-endian 32 bits.
    */
   public int readIntLE5() {
      this.offset += -1470745740;
      return ((this.buffer[-1227117707 * this.offset - 2] & 255) << 16) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 24) + ((this.buffer[-1227117707 * this.offset - 3] & 255) << 8) + (this.buffer[-1227117707 * this.offset - 4] & 255);
   }

   /**
    * Encoded text followed by a 0 byte; a NUL char throws.
    */
   public void writeNulString5(String value) {
      if(value.indexOf(0) >= 0) {
         throw new IllegalArgumentException("");
      } else {
         this.offset += Utf8Encoder.encode(value, 0, value.length(), this.buffer, this.offset * -1227117707, 515955815) * -367686435;
         this.buffer[(this.offset += -367686435) * -1227117707 - 1] = 0;
      }
   }

   /**
    * Same arrangement as readIntMixed3: 33 44 11 22 reads as 0x11223344, which reverses
    * writeIntMixed.
    */
   public int readIntV1(int guard) {
      this.offset += -1470745740;
      return ((this.buffer[this.offset * -1227117707 - 4] & 255) << 8) + (((this.buffer[-1227117707 * this.offset - 2] & 255) << 24) + ((this.buffer[this.offset * -1227117707 - 1] & 255) << 16)) + (this.buffer[-1227117707 * this.offset - 3] & 255);
   }

   /**
    * Back-patches one length byte just before a body of length bytes without moving the cursor,
    * like writeByteAt2.
    */
   public void writeLength(int length, int guard) {
      try {
         this.buffer[this.offset * -1227117707 - length - 1] = (byte)length;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ags.aw(" + ')');
      }
   }

   public byte readSub128h() {
      return (byte)(this.buffer[(this.offset += -367686435) * -1227117707 - 1] - 128);
   }

   /**
    * Same arrangement as readIntV2.
    */
   public int readIntMixed7() {
      this.offset += -1470745740;
      return ((this.buffer[-1227117707 * this.offset - 1] & 255) << 8) + (((this.buffer[this.offset * -1227117707 - 4] & 255) << 16) + ((this.buffer[-1227117707 * this.offset - 3] & 255) << 24)) + (this.buffer[-1227117707 * this.offset - 2] & 255);
   }
	/**
	 * The unsigned byte TintedPanel reads its first colour with. This class has four unsigned-byte
	 * readers (plain, minus 128, negated, 128 minus), and no line picks one (README, "Known
	 * gaps").
	 */
	public int readUnsignedByteAlt(int guard) {
		throw new IllegalStateException("PacketBuffer.readUnsignedByteAlt: which byte transform it is stands in no file");
	}

   /**
    * The region rebuild message's first 16-bit reader (SceneManager: the region count and the map
    * size id). Its body stands in no file and two declared readers fit the dummies; the two names
    * are two readers, read here as the plain orders: this one big-endian unsigned
    * (readUnsignedShort), readShortB little-endian unsigned (readUnsignedShortLE).
    */
   public int readShortA(int guard) {
      // Moves the cursor forward two bytes.
      return this.readUnsignedShort(guard);
   }

   /**
    * The rebuild message's second 16-bit reader (SceneManager: the centre x): little-endian
    * unsigned, as readShortA says.
    */
   public int readShortB(int guard) {
      // Moves the cursor forward two bytes.
      return this.readUnsignedShortLE(guard);
   }

   /**
    * The key of a loc list entry (Player.loadLocList reads it before the entry's int value). Its
    * size is in no line (README, "Known gaps").
    */
   public int readKey(int guard) {
      throw new IllegalStateException("PacketBuffer.readKey: the size of a loc list key stands in no line");
   }

	/**
	 * The field FileSystem's update decoders skip for key 6. Nothing calls those decoders and no
	 * line shows the field's layout, so it skips nothing.
	 */
	public void skipField(int dummy) {
	}

	/**
	 * The unsigned little-endian short reader GameConstants' zone packet (a part-1 file of
	 * another revision) reads the item id with. No line shows its byte order beyond the name and
	 * no line calls the packet handler, so it reads nothing.
	 */
	public int readUnsignedShortLEAlt(int dummy) {
		// Leaves the cursor where it was, so the next read starts at the same byte.
		return 0;
	}
}
