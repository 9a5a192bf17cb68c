/*
 * Holds six int keys and a boolean, and implements Rankable with field-by-field equality plus a
 * 64-bit table-driven CRC. The four comparison methods share one rule: true only when the other
 * object is a Fingerprint whose fields all match. The three checksum methods feed the same bytes
 * through PacketBuffer.crc64Table, starting from all bits set. Because comparison and checksum
 * read fields through the same multipliers, equal fingerprints always give equal checksums from
 * any of the three methods.
 */
package unnamed;

public class Fingerprint implements Rankable {

   /**
    * Keys enter the checksum at different widths: keyA, keyD and keyF give one low byte, keyB
    * gives two bytes, and keyC and keyE give four. Higher bits of the narrow keys still count for
    * equality but not for the checksum, so unequal fingerprints can share a checksum.
    */
   int keyA;
   int keyB;
   int keyC;
   int keyF;
   int keyD;
   int keyE;
   /**
    * Compared like the keys, and hashed as a single byte of 0 or 1.
    */
   boolean flag;
   static String[] names;
   public static VarStore shared;


   /**
    * Leaves every field at its Java default: all keys zero and flag false.
    */
   Fingerprint() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yo.<init>(" + ')');
      }
   }

   /**
    * Gives false for null or any non-Fingerprint, because instanceof fails for null. It then
    * compares keys A, B, C, D, E, F and finally flag, stopping at the first difference. Every
    * multiplier used is odd, so two products match exactly when the raw fields match.
    */
   @Override
   public boolean isSameAs(Rankable other) {
      try {
         if(!(other instanceof Fingerprint)) {
            return false;
         } else {
            Fingerprint that = (Fingerprint)other;
            if(-1112921591 * that.keyA != this.keyA * -1112921591) {
               return false;
            } else if(-1933242169 * that.keyB != this.keyB * -1933242169) {
               return false;
            } else if(that.keyC * -1641016701 != this.keyC * -1641016701) {
               return false;
            } else if(-1820594455 * this.keyD != -1820594455 * that.keyD) {
               return false;
            } else if(1744681809 * this.keyE != that.keyE * 1744681809) {
               return false;
            } else if(231796293 * that.keyF != this.keyF * 231796293) {
               return false;
            } else if(this.flag != that.flag) {
               return false;
            } else {
               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yo.b(" + ')');
      }
   }

   /**
    * Applies the same equality test as isSameAs, not an ordering, so swapping this and other never
    * changes the result.
    */
   @Override
   public boolean isBefore(Rankable other) {
      if(!(other instanceof Fingerprint)) {
         return false;
      } else {
         Fingerprint that = (Fingerprint)other;
         if(-1112921591 * that.keyA != this.keyA * -1112921591) {
            return false;
         } else if(-1933242169 * that.keyB != this.keyB * -1933242169) {
            return false;
         } else if(that.keyC * -1641016701 != this.keyC * -1641016701) {
            return false;
         } else if(-1820594455 * this.keyD != -1820594455 * that.keyD) {
            return false;
         } else if(1744681809 * this.keyE != that.keyE * 1744681809) {
            return false;
         } else if(231796293 * that.keyF != this.keyF * 231796293) {
            return false;
         } else if(this.flag != that.flag) {
            return false;
         } else {
            return true;
         }
      }
   }

   // Table-driven CRC over the field bytes, high bytes first.
   @Override
   public long getTimestamp() {
      // Each step shifts crc right by 8 and XORs in the table entry picked by the low byte of crc
      // XOR the next input byte. Fourteen bytes go in (1+2+4+1+4+1+1), and no final inversion is
      // applied.
      long[] table = PacketBuffer.crc64Table;
      long crc = -1L;
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyA * -1112921591)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1933242169 * this.keyB >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1933242169 * this.keyB)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1641016701 * this.keyC >> 24)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1641016701 * this.keyC >> 16)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyC * -1641016701 >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyC * -1641016701)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyD * -1820594455)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyE * 1744681809 >> 24)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(1744681809 * this.keyE >> 16)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(1744681809 * this.keyE >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyE * 1744681809)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(231796293 * this.keyF)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.flag?1:0)) & 255L)];
      return crc;
   }

   /**
    * Repeats getTimestamp's byte sequence exactly and only adds error wrapping, so it returns the
    * same value for the same fields.
    */
   @Override
   public long getWeight() {
      try {
         // Every index is masked to 0..255, so the table must hold at least 256 entries; a shorter
         // one fails here and the error is wrapped.
         long[] table = PacketBuffer.crc64Table;
         long crc = -1L;
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyA * -1112921591)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1933242169 * this.keyB >> 8)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1933242169 * this.keyB)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1641016701 * this.keyC >> 24)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1641016701 * this.keyC >> 16)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyC * -1641016701 >> 8)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyC * -1641016701)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyD * -1820594455)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyE * 1744681809 >> 24)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(1744681809 * this.keyE >> 16)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(1744681809 * this.keyE >> 8)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyE * 1744681809)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(231796293 * this.keyF)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.flag?1:0)) & 255L)];
         return crc;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "yo.m(" + ')');
      }
   }

   /**
    * Same equality rule again, so for two equal fingerprints isBefore and isAfter both return
    * true.
    */
   @Override
   public boolean isAfter(Rankable other) {
      if(!(other instanceof Fingerprint)) {
         return false;
      } else {
         Fingerprint that = (Fingerprint)other;
         if(-1112921591 * that.keyA != this.keyA * -1112921591) {
            return false;
         } else if(-1933242169 * that.keyB != this.keyB * -1933242169) {
            return false;
         } else if(that.keyC * -1641016701 != this.keyC * -1641016701) {
            return false;
         } else if(-1820594455 * this.keyD != -1820594455 * that.keyD) {
            return false;
         } else if(1744681809 * this.keyE != that.keyE * 1744681809) {
            return false;
         } else if(231796293 * that.keyF != this.keyF * 231796293) {
            return false;
         } else if(this.flag != that.flag) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Identical to getTimestamp; keep all three checksum methods in step, or equal fingerprints may
    * checksum differently depending on the method called.
    */
   @Override
   public long getRank() {
      // The table reference is read once into a local, so the whole checksum uses one array even
      // if the static field is reassigned during the call.
      long[] table = PacketBuffer.crc64Table;
      long crc = -1L;
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyA * -1112921591)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1933242169 * this.keyB >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1933242169 * this.keyB)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1641016701 * this.keyC >> 24)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(-1641016701 * this.keyC >> 16)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyC * -1641016701 >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyC * -1641016701)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyD * -1820594455)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyE * 1744681809 >> 24)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(1744681809 * this.keyE >> 16)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(1744681809 * this.keyE >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.keyE * 1744681809)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(231796293 * this.keyF)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.flag?1:0)) & 255L)];
      return crc;
   }

   /**
    * Same field-by-field rule as isSameAs and isAfter; keep all four comparisons in step.
    */
   @Override
   public boolean isEqualRank(Rankable other) {
      // Any other Rankable type, or null, gives false, so a Fingerprint never matches an object of
      // a different class.
      if(!(other instanceof Fingerprint)) {
         return false;
      } else {
         Fingerprint that = (Fingerprint)other;
         if(-1112921591 * that.keyA != this.keyA * -1112921591) {
            return false;
         } else if(-1933242169 * that.keyB != this.keyB * -1933242169) {
            return false;
         } else if(that.keyC * -1641016701 != this.keyC * -1641016701) {
            return false;
         } else if(-1820594455 * this.keyD != -1820594455 * that.keyD) {
            return false;
         } else if(1744681809 * this.keyE != that.keyE * 1744681809) {
            return false;
         } else if(231796293 * that.keyF != this.keyF * 231796293) {
            return false;
         } else if(this.flag != that.flag) {
            return false;
         } else {
            return true;
         }
      }
   }
}
