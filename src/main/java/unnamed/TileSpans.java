/*
 * Keeps a set of spans given by start and width arrays, plus a model data reference and scaled
 * counts, and tests whether a value falls inside one span. Static helpers map an id to an OpType
 * and check an id against an ObjectType range. Others percent-encode text, push -1 on a script
 * stack and send an entry request packet.
 */
package unnamed;

public class TileSpans {
   /**
    * totalSpans, baseOffset and spanLimit hold their constructor arguments multiplied by
    * constants, not the raw values.
    */
   public final int totalSpans;
   public final int baseOffset;
   public final int[] widths;
   public final int[] starts;
   public final ModelData modelData;
   final int spanLimit;

   /**
    * Tests the inclusive range start to start + width for one index: start 10 and width 5 accept
    * 10 through 15. An index outside starts gives false, and widths must be at least as long as
    * starts for that bound check to be enough.
    */
   public boolean spanContains(int value, int index) {
      if(index >= 0 && index < this.starts.length) {
         int start = this.starts[index];
         if(value >= start && value <= start + this.widths[index]) {
            return true;
         }
      }

      return false;
   }

   /**
    * Same test as spanContains, except that it throws, wrapped, when the index is in range and
    * guard is not 1.
    */
   public boolean spanContainsChecked(int value, int index, byte guard) {
      try {
         if(index >= 0 && index < this.starts.length) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            int start = this.starts[index];
            if(value >= start && value <= start + this.widths[index]) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fl.m(" + ')');
      }
   }

   TileSpans(int spanCount, int offset, int[] widths, int[] starts, ModelData modelData, int limit) {
      try {
         this.totalSpans = spanCount * -1857032141;
         this.baseOffset = -2106698835 * offset;
         this.widths = widths;
         this.starts = starts;
         this.modelData = modelData;
         this.spanLimit = 1939837435 * limit;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fl.<init>(" + ')');
      }
   }

   /**
    * Compares id with each constant's scaled id in the order NONE to FIFTH and returns the first
    * match, or null when none match. For NONE, SECOND, THIRD and FIFTH, a guard of 0 or more
    * throws instead of returning.
    */
   public static OpType fromCode(int id, byte guard) {
      try {
         if(-813148349 * OpType.NONE.id == id) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            return OpType.NONE;
         } else if(OpType.FIRST.id * -813148349 == id) {
            return OpType.FIRST;
         } else if(id == OpType.SECOND.id * -813148349) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            return OpType.SECOND;
         } else if(id == -813148349 * OpType.THIRD.id) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            return OpType.THIRD;
         } else if(-813148349 * OpType.FOURTH.id == id) {
            return OpType.FOURTH;
         } else if(-813148349 * OpType.FIFTH.id == id) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            return OpType.FIFTH;
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fl.m(" + ')');
      }
   }

   static final void pushNegativeOne(ScriptState state, int guard) {
      try {
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fl.afu(" + ')');
      }
   }

   /**
    * True only when id lies between the scaled ids of lowest and highest, both ends included. A
    * guard of -1 or above throws once id reaches the lower bound.
    */
   public static boolean isInRange(int id, byte guard) {
      try {
         if(id >= ObjectType.lowest.id * 59394207) {
            if(guard >= -1) {
               throw new IllegalStateException();
            }

            if(id <= 59394207 * ObjectType.highest.id) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fl.x(" + ')');
      }
   }

   /**
    * A space becomes '+', and any character outside the kept set becomes '%' followed by two
    * upper-case hex digits of the byte from encodeCp1252Char. With guard -1087989017, any
    * non-empty text throws.
    */
   public static String urlEncode(CharSequence text, int guard) {
      try {
         int length = text.length();
         StringBuilder builder = new StringBuilder(length);

         for(int index = 0; index < length; ++index) {
            if(guard == -1087989017) {
               throw new IllegalStateException();
            }

            char ch = text.charAt(index);
            // letters, digits and . - * _ are copied unchanged
            literal: {
               // A character above 'z' fails this check and falls through to the later tests,
               // which it also fails, so it ends up encoded.
               if(ch >= 'a') {
                  if(guard == -1087989017) {
                     throw new IllegalStateException();
                  }

                  if(ch <= 'z') {
                     break literal;
                  }

                  if(guard == -1087989017) {
                     throw new IllegalStateException();
                  }
               }

               if(ch >= 'A') {
                  if(guard == -1087989017) {
                     throw new IllegalStateException();
                  }

                  if(ch <= 'Z') {
                     break literal;
                  }

                  if(guard == -1087989017) {
                     throw new IllegalStateException();
                  }
               }

               if(ch >= '0') {
                  if(guard == -1087989017) {
                     throw new IllegalStateException();
                  }

                  if(ch <= '9') {
                     break literal;
                  }
               }

               if(ch != '.' && '-' != ch) {
                  if(guard == -1087989017) {
                     throw new IllegalStateException();
                  }

                  if('*' != ch) {
                     if(guard == -1087989017) {
                        throw new IllegalStateException();
                     }

                     if(ch != '_') {
                        if(' ' == ch) {
                           builder.append('+');
                           continue;
                        }

                        byte encoded = SpriteLoader.encodeCp1252Char(ch, 1694695096);
                        builder.append('%');
                        // The & 0xf masks keep the sign extension of a negative byte out of the
                        // digits: byte -23 gives high 14 and low 9, written "%E9".
                        int high = encoded >> 4 & 0xf;
                        if(high >= 10) {
                           // 55 + 10 is 'A', so 10 to 15 become 'A' to 'F'; 0 to 9 use 48 + value,
                           // giving '0' to '9'.
                           builder.append((char)(55 + high));
                        } else {
                           builder.append((char)(high + 48));
                        }

                        int low = encoded & 0xf;
                        if(low >= 10) {
                           if(guard == -1087989017) {
                              throw new IllegalStateException();
                           }

                           builder.append((char)(55 + low));
                           continue;
                        }

                        builder.append((char)(48 + low));
                        continue;
                     }
                  }
               }
            }

            builder.append(ch);
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fl.b(" + ')');
      }
   }

   /**
    * Does nothing when cacheStore is null, when the index is outside its scaled count, or when the
    * entry's flagByte is not -1. Otherwise it writes a packet with the index and the entry's label
    * and hands it to the active connection.
    */
   public static final void sendEntryRequest(int index, byte guard) {
      try {
         if(null == FogMode.cacheStore) {
            return;
         }

         if(index >= 0 && index < FogMode.cacheStore.count * 533200791) {
            ScriptOps4 item = FogMode.cacheStore.entries[index];
            if(-1 != item.flagByte) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               return;
            }

            SessionManager connection = DisplayManager.getActiveTarget(-621563606);
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.entryRequest, connection.cipher, 2079649496);
            // The declared size is 2 plus the encoded length of the name. It has to stay in step
            // with what writeShort and writeString append below.
            packet.layout.writeByte(2 + ThreadRunner.utf8Length(item.label, 1169838870), -417517953);
            packet.layout.writeShort(index, -520363142);
            packet.layout.writeString(item.label, 279396580);
            // The packet is queued on the same connection whose cipher was used to create it.
            connection.preparePacket(packet, -1341807085);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fl.mk(" + ')');
      }
   }
}
