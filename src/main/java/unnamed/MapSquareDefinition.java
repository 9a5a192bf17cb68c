/*
 * Builds a definition from a single archive entry. Decoding ends at a zero byte. readOpcodes and
 * readTileOpcodes apply the same opcode table, and only readOpcodes checks a guard. Scalar fields
 * are stored multiplied by fixed constants, so a stored value means nothing until it is decoded
 * with the matching constant. Three static handlers live here too. One sends a string popped from
 * the script state in an outgoing packet. One returns the held login response or a fallback. One
 * queues a script event for the current component of the selected queue.
 */
package unnamed;

/**
 * Definition decoded from a stream of one-byte opcodes, each followed by its operand. fontIds
 * holds 3 rows by 4 columns of unsigned 16-bit values.
 */
public class MapSquareDefinition {
   static final int TILE_BASE_OPCODE = 100;
   public static final int OPCODE_END = 1;
   public static final int OPCODE_MODEL = 2;
   public static final int OPCODE_HEIGHT = 3;
   public static final int OPCODE_NONE = 0;
   public static final int OPCODE_COLOUR = 1;
   public static final int OPCODE_TEXTURE = 2;
   public int[][] fontIds;
   public static final int OPCODE_ANIMATION = 4;
   public int textureId;
   public int colour;
   public int modelId;
   public static final int OPCODE_FLAG = 0;
   static final int OPCODE_OFFSET = 3;
   public int flags;
   public int animationId;
   public int height;
   public int shadowColor;
   public static final int OPCODE_TILE_COUNT = 3;
   static long lastLoadTime;

   public MapSquareDefinition(IndexedArchive archive) {
      try {
         // Must be allocated before decoding, because opcodes from 100 upward write into it.
         this.fontIds = new int[3][4];
         // The entry is chosen by KIND_TEN's id multiplied by a constant.
         byte[] data = archive.getBytesOrRoot(ValueKind.KIND_TEN.id * 872311335, 271273720);
         this.readOpcodes(new PacketBuffer(data), 1795838029);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tw.<init>(" + ')');
      }
   }

   void readOpcodes(PacketBuffer buffer, int guard) {
      try {
         while(true) {
            // readUnsignedByte keeps opcodes in 0 to 255.
            int opcode = buffer.readUnsignedByte((byte)121);
            if(opcode == 0) {
               // A guard at or below 822648511 makes even the normal end of the stream throw. The
               // constructor passes 1795838029, which is above it.
               if(guard <= 822648511) {
                  throw new IllegalStateException();
               }

               return;
            }

            // field values are kept multiplied by fixed constants
            if(opcode == 1) {
               if(guard <= 822648511) {
                  throw new IllegalStateException();
               }

               this.modelId = buffer.readIntBEu(-1423849745) * -1533552513;
            } else if(2 == opcode) {
               // For opcodes 2, 3 and 7, a low guard stops decoding silently and leaves later
               // fields at their defaults. Opcode 1 throws instead.
               if(guard <= 822648511) {
                  return;
               }

               this.colour = buffer.readIntBEu(-1935355576) * 169781671;
            } else if(opcode == 3) {
               if(guard <= 822648511) {
                  return;
               }

               this.textureId = buffer.readIntBEu(-1821901130) * -1442709871;
            } else if(4 == opcode) {
               // Opcodes 4 and 5 read one unsigned byte. Opcodes 1 to 3, 6 and 7 read with
               // readIntBEu.
               this.flags = buffer.readUnsignedByte((byte)49) * -83624535;
            } else if(5 == opcode) {
               this.animationId = buffer.readUnsignedByte((byte)28) * 1901926569;
            } else if(opcode == 6) {
               this.height = buffer.readIntBEu(-728675922) * -1489431933;
            } else if(7 == opcode) {
               if(guard <= 822648511) {
                  return;
               }

               this.shadowColor = buffer.readIntBEu(-809211141) * -600457089;
            } else if(opcode >= 100) {
               opcode -= 100;
               // low three bits select the row, the remaining bits the column
               int row = opcode & (int)(Math.pow(2.0D, 3.0D) - 1.0D);
               int column = opcode >> 3;
               int value = buffer.readUnsignedShort(1714259725);
               // For example, opcode 111 becomes 11, giving row 11 & 7 = 3 and column 11 >> 3 = 1.
               // Row 3 is outside the grid, so the store raises ArrayIndexOutOfBoundsException.
               // Only opcodes 100-102, 108-110, 116-118 and 124-126 land inside the grid.
               this.fontIds[row][column] = value;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tw.m(" + ')');
      }
   }

   /**
    * Same table as readOpcodes but with no guard checks. The inner loop leaves only by returning
    * at opcode 0, so the outer loop never repeats.
    */
   void readTileOpcodes(PacketBuffer buffer) {
      while(true) {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)6);
            if(opcode == 0) {
               return;
            }

            if(opcode == 1) {
               this.modelId = buffer.readIntBEu(175436771) * -1533552513;
            } else if(2 == opcode) {
               this.colour = buffer.readIntBEu(-706293244) * 169781671;
            } else if(opcode == 3) {
               this.textureId = buffer.readIntBEu(-1942562471) * -1442709871;
            } else if(4 == opcode) {
               this.flags = buffer.readUnsignedByte((byte)75) * -83624535;
            } else if(5 == opcode) {
               this.animationId = buffer.readUnsignedByte((byte)78) * 1901926569;
            } else if(opcode == 6) {
               this.height = buffer.readIntBEu(700507193) * -1489431933;
            } else if(7 == opcode) {
               this.shadowColor = buffer.readIntBEu(-1336896400) * -600457089;
            } else if(opcode >= 100) {
               opcode -= 100;
               int row = opcode & (int)(Math.pow(2.0D, 3.0D) - 1.0D);
               int column = opcode >> 3;
               int value = buffer.readUnsignedShort(-58007039);
               this.fontIds[row][column] = value;
            }
         }
      }
   }

   static final void sendStringPacket(ScriptState state, int guard) {
      try {
         // Pops one entry from the object stack. A null or non-String entry fails at the cast or
         // at length() and is wrapped.
         state.count -= 1287635885;
         String text = (String)state.values[state.count * 801282085];
         Packet packet = PacketFactory.createBuffer(OutgoingPacket.SEND_STRING, client.connection.cipher, 2041055779);
         // The size byte written ahead of the string is the text length plus one.
         packet.layout.writeByte(text.length() + 1, 479472094);
         packet.layout.writeCString2(text, 1241934253);
         // The finished packet is handed to the connection's preparePacket.
         client.connection.preparePacket(packet, 337206623);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tw.sb(" + ')');
      }
   }

   /**
    * Returns the last login response; with none it returns MINUS_TWO, unless guard is
    * 16, which throws.
    */
   public static StateType getCacheInstance(byte guard) {
      try {
         if(null == LoginResponseHolder.response) {
            if(guard == 16) {
               throw new IllegalStateException();
            } else {
               return StateType.MINUS_TWO;
            }
         } else {
            return LoginResponseHolder.response;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tw.w(" + ')');
      }
   }

   static final void runScriptCallback(ScriptState state, int guard) {
      try {
         TileCursor queue;
         // The secondary flag picks which queue's current component the event is queued for.
         if(state.secondary) {
            queue = state.secondaryQueue;
         } else {
            queue = state.primaryQueue;
         }

         TileCursor selected = queue;
         ScriptConstants.queueScriptEvent(selected.current, state, -1696292397);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tw.qt(" + ')');
      }
   }
}
