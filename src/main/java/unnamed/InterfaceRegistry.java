/*
 * Converts between Java chars and single Windows-1252 bytes. Bytes 0x80–0x9F go through the static
 * cp1252Chars table, and every other nonzero byte maps to the char with the same value. The range
 * decoders drop zero bytes and turn unmapped table slots into '?'. The encoders map codes 1–127
 * and 160–255 directly, the 27 table characters to their high bytes, and anything else to 63.
 * Several whole-array decoders simply hand off to CharDecoder.decode. The class also reads sprite
 * group ids from an archive and handles one script opcode.
 */
package unnamed;
public class InterfaceRegistry {
   // Characters for the bytes 0x80-0x9F in Windows-1252; a zero entry marks an unmapped byte.
   static char[] cp1252Chars;
   public static InterfaceEntry sharedInterface;

   static {
      // Index i stands for byte 0x80 + i. Indices 1, 13, 15, 16 and 29 are left zero, so those
      // bytes count as unmapped.
      char[] table = new char[32];
      table[0] = 8364;
      table[2] = 8218;
      table[3] = 402;
      table[4] = 8222;
      table[5] = 8230;
      table[6] = 8224;
      table[7] = 8225;
      table[8] = 710;
      table[9] = 8240;
      table[10] = 352;
      table[11] = 8249;
      table[12] = 338;
      table[14] = 381;
      table[17] = 8216;
      table[18] = 8217;
      table[19] = 8220;
      table[20] = 8221;
      table[21] = 8226;
      table[22] = 8211;
      table[23] = 8212;
      table[24] = 732;
      table[25] = 8482;
      table[26] = 353;
      table[27] = 8250;
      table[28] = 339;
      table[30] = 382;
      table[31] = 376;
      cp1252Chars = table;
   }

   /**
    * Hands the whole array to CharDecoder.decode, with offset 0 and the full length.
    */
   public static String decodeCp1252(byte[] bytes) {
      return CharDecoder.decode(bytes, 0, bytes.length, (short)256);
   }

   /**
    * The test routes codes 1–127 and 160–255 straight to (byte)ch. Everything else, including ch 0
    * and 128–159, goes through the list, which is the inverse of cp1252Chars. For example, 8364
    * sits at index 0, so it yields -128, which is byte 0x80.
    */
   public static byte charToCp1252ByteA(char ch) {
      byte result;
      if((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
         if(ch == 8364) {
            result = -128;
         } else if(ch == 8218) {
            result = -126;
         } else if(ch == 402) {
            result = -125;
         } else if(ch == 8222) {
            result = -124;
         } else if(ch == 8230) {
            result = -123;
         } else if(ch == 8224) {
            result = -122;
         } else if(8225 == ch) {
            result = -121;
         } else if(710 == ch) {
            result = -120;
         } else if(ch == 8240) {
            result = -119;
         } else if(352 == ch) {
            result = -118;
         } else if(ch == 8249) {
            result = -117;
         } else if(338 == ch) {
            result = -116;
         } else if(381 == ch) {
            result = -114;
         } else if(ch == 8216) {
            result = -111;
         } else if(8217 == ch) {
            result = -110;
         } else if(ch == 8220) {
            result = -109;
         } else if(8221 == ch) {
            result = -108;
         } else if(8226 == ch) {
            result = -107;
         } else if(8211 == ch) {
            result = -106;
         } else if(ch == 8212) {
            result = -105;
         } else if(ch == 732) {
            result = -104;
         } else if(8482 == ch) {
            result = -103;
         } else if(353 == ch) {
            result = -102;
         } else if(8250 == ch) {
            result = -101;
         } else if(ch == 339) {
            result = -100;
         } else if(382 == ch) {
            result = -98;
         } else if(376 == ch) {
            result = -97;
         } else {
            // Any char not in the table, including '\0', encodes as 63.
            result = 63;
         }
      } else {
         result = (byte)ch;
      }

      return result;
   }

   /**
    * Follows exactly the same mapping as charToCp1252ByteA.
    */
   public static byte charToCp1252ByteB(char ch) {
      byte result;
      if((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
         if(ch == 8364) {
            result = -128;
         } else if(ch == 8218) {
            result = -126;
         } else if(ch == 402) {
            result = -125;
         } else if(ch == 8222) {
            result = -124;
         } else if(ch == 8230) {
            result = -123;
         } else if(ch == 8224) {
            result = -122;
         } else if(8225 == ch) {
            result = -121;
         } else if(710 == ch) {
            result = -120;
         } else if(ch == 8240) {
            result = -119;
         } else if(352 == ch) {
            result = -118;
         } else if(ch == 8249) {
            result = -117;
         } else if(338 == ch) {
            result = -116;
         } else if(381 == ch) {
            result = -114;
         } else if(ch == 8216) {
            result = -111;
         } else if(8217 == ch) {
            result = -110;
         } else if(ch == 8220) {
            result = -109;
         } else if(8221 == ch) {
            result = -108;
         } else if(8226 == ch) {
            result = -107;
         } else if(8211 == ch) {
            result = -106;
         } else if(ch == 8212) {
            result = -105;
         } else if(ch == 732) {
            result = -104;
         } else if(8482 == ch) {
            result = -103;
         } else if(353 == ch) {
            result = -102;
         } else if(8250 == ch) {
            result = -101;
         } else if(ch == 339) {
            result = -100;
         } else if(382 == ch) {
            result = -98;
         } else if(376 == ch) {
            result = -97;
         } else {
            result = 63;
         }
      } else {
         result = (byte)ch;
      }

      return result;
   }

   public static boolean isCp1252Char(char ch) {
      if((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
         // Zero is rejected before the scan because the table holds zero entries, which would
         // otherwise match it.
         if(ch != 0) {
            char[] table = cp1252Chars;

            for(int index = 0; index < table.length; ++index) {
               char candidate = table[index];
               if(ch == candidate) {
                  return true;
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Returns false for byte 0 and for any 0x80–0x9F byte whose table slot is zero. For example,
    * -127 gives code 0x81 and slot 1, which is zero.
    */
   public static boolean isMappedCp1252Byte(byte value) {
      int code = value & 255;
      if(code == 0) {
         return false;
      } else if(code >= 128 && code < 160 && cp1252Chars[code - 128] == 0) {
         return false;
      } else {
         return true;
      }
   }

   InterfaceRegistry() throws Throwable {
      throw new Error();
   }

   /**
    * Byte 0 throws IllegalArgumentException. A high byte with a zero slot becomes '?', so -127
    * returns 63.
    */
   public static char cp1252ByteToChar(byte value) {
      int code = value & 255;
      if(code == 0) {
         throw new IllegalArgumentException("" + Integer.toString(code, 16));
      } else {
         if(code >= 128 && code < 160) {
            int mapped = cp1252Chars[code - 128];
            if(mapped == 0) {
               mapped = 63;
            }

            code = mapped;
         }

         return (char)code;
      }
   }

   /**
    * Reads bytes[offset] through bytes[offset + length - 1]. Zero bytes are skipped, so the string
    * can be shorter than length: {65, 0, 66} gives "AB".
    */
   public static String decodeCp1252Range(byte[] bytes, int offset, int length) {
      char[] chars = new char[length];
      int count = 0;

      for(int index = 0; index < length; ++index) {
         int code = bytes[offset + index] & 255;
         if(code != 0) {
            if(code >= 128 && code < 160) {
               int mapped = cp1252Chars[code - 128];
               if(mapped == 0) {
                  mapped = 63;
               }

               code = mapped;
            }

            // count advances only for kept chars, and the String is cut to count.
            chars[count++] = (char)code;
         }
      }

      return new String(chars, 0, count);
   }

   /**
    * Same delegation as decodeCp1252; decodeCp1252Data, decodeCp1252Array and decodeCp1252Buffer
    * match it.
    */
   public static String decodeCp1252Bytes(byte[] bytes) {
      return CharDecoder.decode(bytes, 0, bytes.length, (short)256);
   }

   public static String decodeCp1252Data(byte[] bytes) {
      return CharDecoder.decode(bytes, 0, bytes.length, (short)256);
   }

   public static String decodeCp1252Array(byte[] bytes) {
      return CharDecoder.decode(bytes, 0, bytes.length, (short)256);
   }

   public static String decodeCp1252Buffer(byte[] bytes) {
      return CharDecoder.decode(bytes, 0, bytes.length, (short)256);
   }

   /**
    * Same steps as decodeCp1252Range.
    */
   public static String decodeCp1252Slice(byte[] bytes, int offset, int length) {
      char[] chars = new char[length];
      int count = 0;

      for(int index = 0; index < length; ++index) {
         int code = bytes[offset + index] & 255;
         if(code != 0) {
            if(code >= 128 && code < 160) {
               int mapped = cp1252Chars[code - 128];
               if(mapped == 0) {
                  mapped = 63;
               }

               code = mapped;
            }

            chars[count++] = (char)code;
         }
      }

      return new String(chars, 0, count);
   }

   /**
    * Produces exactly one byte per char, using the same mapping as charToCp1252ByteA. Each half of
    * a surrogate pair falls outside the table, so it becomes its own 63.
    */
   public static byte[] encodeCp1252(CharSequence text) {
      int length = text.length();
      byte[] bytes = new byte[length];

      for(int index = 0; index < length; ++index) {
         char ch = text.charAt(index);
         if((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
            if(8364 == ch) {
               bytes[index] = -128;
            } else if(ch == 8218) {
               bytes[index] = -126;
            } else if(ch == 402) {
               bytes[index] = -125;
            } else if(8222 == ch) {
               bytes[index] = -124;
            } else if(ch == 8230) {
               bytes[index] = -123;
            } else if(ch == 8224) {
               bytes[index] = -122;
            } else if(8225 == ch) {
               bytes[index] = -121;
            } else if(710 == ch) {
               bytes[index] = -120;
            } else if(8240 == ch) {
               bytes[index] = -119;
            } else if(ch == 352) {
               bytes[index] = -118;
            } else if(ch == 8249) {
               bytes[index] = -117;
            } else if(338 == ch) {
               bytes[index] = -116;
            } else if(381 == ch) {
               bytes[index] = -114;
            } else if(8216 == ch) {
               bytes[index] = -111;
            } else if(8217 == ch) {
               bytes[index] = -110;
            } else if(8220 == ch) {
               bytes[index] = -109;
            } else if(ch == 8221) {
               bytes[index] = -108;
            } else if(ch == 8226) {
               bytes[index] = -107;
            } else if(ch == 8211) {
               bytes[index] = -106;
            } else if(8212 == ch) {
               bytes[index] = -105;
            } else if(ch == 732) {
               bytes[index] = -104;
            } else if(ch == 8482) {
               bytes[index] = -103;
            } else if(ch == 353) {
               bytes[index] = -102;
            } else if(ch == 8250) {
               bytes[index] = -101;
            } else if(ch == 339) {
               bytes[index] = -100;
            } else if(382 == ch) {
               bytes[index] = -98;
            } else if(376 == ch) {
               bytes[index] = -97;
            } else {
               bytes[index] = 63;
            }
         } else {
            bytes[index] = (byte)ch;
         }
      }

      return bytes;
   }

   /**
    * Same steps as decodeCp1252Range, including dropping zero bytes.
    */
   public static String decodeCp1252Section(byte[] bytes, int offset, int length) {
      char[] chars = new char[length];
      int count = 0;

      for(int index = 0; index < length; ++index) {
         int code = bytes[offset + index] & 255;
         if(code != 0) {
            if(code >= 128 && code < 160) {
               int mapped = cp1252Chars[code - 128];
               if(mapped == 0) {
                  mapped = 63;
               }

               code = mapped;
            }

            chars[count++] = (char)code;
         }
      }

      return new String(chars, 0, count);
   }

   /**
    * Same steps as decodeCp1252Range.
    */
   public static String decodeCp1252Portion(byte[] bytes, int offset, int length) {
      char[] chars = new char[length];
      int count = 0;

      for(int index = 0; index < length; ++index) {
         int code = bytes[offset + index] & 255;
         if(code != 0) {
            if(code >= 128 && code < 160) {
               int mapped = cp1252Chars[code - 128];
               if(mapped == 0) {
                  mapped = 63;
               }

               code = mapped;
            }

            chars[count++] = (char)code;
         }
      }

      return new String(chars, 0, count);
   }

   /**
    * Looks up each named group in the archive and stores it, multiplied by a per-field constant,
    * into its static field. The lookups are independent of one another, so their order does not
    * matter.
    */
   public static void loadMapSettings(IndexedArchive archive, byte unused) {
      HintConfig.headIcons = archive.findGroup("hint_headicons", -700372196) * -4627571;
      MiscUtil.counter = archive.findGroup("hint_mapmarkers", -700372196) * 2087917323;
      StateCodes.mapFlag = archive.findGroup("mapflag", -700372196) * -763774877;
      StateCodes.cross = archive.findGroup("cross", -700372196) * -456066781;
      CacheManager.lastId = archive.findGroup("mapdots", -700372196) * -1402223169;
      ValueComparer.counter = archive.findGroup("name_icons", -700372196) * -3234949;
      ClientStateMachine.idleTicks = archive.findGroup("floorshadows", -700372196) * -1030807199;
      RenderOps.frameIndex = archive.findGroup("compass", -700372196) * -1072864129;
      StateCodes.otherLevel = archive.findGroup("otherlevel", -700372196) * -1314952225;
      ScriptUtil.cycleCounter = archive.findGroup("hint_mapedge", -700372196) * 1017961407;
   }

   /**
    * Pops a component id, resolves it through ConfigStateLogin.getConfigEntry and passes it, with
    * the same state, to ActionType.handleComponent.
    */
   static final void executeOpenComponent(ScriptState state, int unused) {
      int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
      ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 517140171);
      ActionType.handleComponent(component, state, -915376913);
   }
}
