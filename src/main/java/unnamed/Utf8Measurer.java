/*
 * Builds a table of archive entries from a packet. It reads the entry count, skips the table, and
 * treats the remaining bytes as a signature block. That block is raised to the exponent modulo the
 * modulus when both are given, and bytes 1 to 64 must then match a 64-byte digest of the bytes
 * before it. If the check passes, each entry's four ints and 64-byte hash are read. The static
 * methods measure UTF-8 length, run a string-search script op, and check login readiness.
 */
package unnamed;

import java.math.BigInteger;

public class Utf8Measurer {
	
   ArchiveEntry[] entries;

    Utf8Measurer(PacketBuffer packet, BigInteger exponent, BigInteger modulus) {
       try {
          packet.offset = -1838432175;
          int count = packet.readUnsignedByte((byte)58);
          // Moves past count fixed-size entries to the point where the signature block starts.
          packet.offset += 649856272 * count;
          byte[] signed = new byte[packet.buffer.length - -1227117707 * packet.offset];
          packet.readBytes(signed, 0, signed.length, -437410480);
          byte[] decrypted;
          // If either number is null, the raw bytes are compared as they stand.
          if(null != exponent && modulus != null) {
             decrypted = (new BigInteger(signed)).modPow(exponent, modulus).toByteArray();
          } else {
             decrypted = signed;
          }

          // The decrypted block must match the digest of the entry table
          if(decrypted.length != 65) {
             throw new RuntimeException();
          } else {
             // The digest covers the bytes from offset 5 up to the start of the signature. That
             // end is the offset after the read minus the signature length.
             byte[] digest = ParamTableLoader.digestBytes(packet.buffer, 5, packet.offset * -1227117707 - signed.length - 5, -228416744);

             int i;
             for(i = 0; i < 64; ++i) {
                if(digest[i] != decrypted[i + 1]) {
                   throw new RuntimeException();
                }
             }

             this.entries = new ArchiveEntry[count];

             for(i = 0; i < count; ++i) {
                // Seeks to each entry's fixed position instead of relying on where the last read
                // stopped.
                packet.offset = i * 649856272 + 2088848686;
                int firstInt = packet.readIntBEu(-1647794648);
                int secondInt = packet.readIntBEu(460923256);
                int thirdInt = packet.readIntBEu(931092928);
                int fourthInt = packet.readIntBEu(-872919949);
                byte[] hash = new byte[64];
                packet.readBytes(hash, 0, 64, -437410480);
                // The ints are passed in the order first, third, second, fourth, so the third int
                // read goes in the constructor's second position.
                this.entries[i] = new ArchiveEntry(firstInt, thirdInt, secondInt, fourthInt, hash);
             }

          }
       } catch (RuntimeException e) {
          throw ErrorWrapper.wrapError(e, "nf.<init>(" + ')');
       }
    }

   static int pendingLoad;

    /**
     * Counts 1 byte per char up to 127, 2 up to 2047, and 3 otherwise, so "aé€" gives 6. Each half
     * of a surrogate pair counts 3. A guard of 12 throws on non-empty text.
     */
    public static int utf8Length(CharSequence text, byte guard) {
       try {
          int length = text.length();
          int total = 0;

          for(int i = 0; i < length; ++i) {
             if(guard == 12) {
                throw new IllegalStateException();
             }

             char ch = text.charAt(i);
             if(ch <= 127) {
                ++total;
             } else if(ch <= 2047) {
                total += 2;
             } else {
                total += 3;
             }
          }

          return total;
       } catch (RuntimeException e) {
          throw ErrorWrapper.wrapError(e, "nf.m(" + ')');
       }
    }

    static final void indexOfInString(ScriptState context, int guard) {
       try {
          // After count is adjusted, the haystack and needle are read from two adjacent slots of
          // values.
          context.count -= -1719695526;
          String haystack = (String)context.values[801282085 * context.count];
          String needle = (String)context.values[801282085 * context.count + 1];
          int start = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
          // Replaces the popped start index with the result, which is -1 when the needle is not
          // found from start onward.
          context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = haystack.indexOf(needle, start);
       } catch (RuntimeException e) {
          throw ErrorWrapper.wrapError(e, "nf.abp(" + ')');
       }
    }

    static boolean isReady(int guard) {
       try {
          // With a saved session, only the session time is checked, and guards at or above
          // 1823117768 throw. Otherwise a set session key uses isLoginReady, and an unset one
          // tries logging in with the stored username and password.
          if(null != client.savedSession) {
             if(guard >= 1823117768) {
                throw new IllegalStateException();
             } else {
                return MiscUtils.checkSessionTime(-1965716646);
             }
          } else {
             return -1905008687 * IntFormatter.sessionKey != -1?MenuState.isLoginReady(1156030392):SpriteEntry.tryLogin(IntFormatter.username, IntFormatter.password, 1421565482);
          }
       } catch (RuntimeException e) {
          throw ErrorWrapper.wrapError(e, "nf.b(" + ')');
       }
    }
}
