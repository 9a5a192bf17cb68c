/*
 * Decodes an object definition from an archive entry as a stream of opcode bytes that ends at
 * zero. Opcodes 1 to 4 and 8 to 10 read a typed shape through TextCodec, opcodes 5 to 7 read an
 * int-array condition through AudioRingBuffer, opcode 11 sets a flag with no operand, and opcodes
 * 12 and 13 read encoded sizes. readFields, which the constructor uses, adds guard checks.
 * readFieldsAlt and readFieldsBase decode the same table without them. Two static helpers also
 * live here. One pops a packed coordinate and moves the cursor origin when the shared template
 * fills depth there. The other closes and clears a shared output stream.
 */
package unnamed;

import java.io.IOException;

public class ObjectDefinition4 {
   /**
    * Opcode 2 sets modelA, opcode 1 sets modelB, opcode 3 sets modelD and opcode 4 sets modelC.
    * Any opcode absent from the stream leaves its field null.
    */
   public ConditionCheck modelA;
   public ConditionCheck modelB;
   public boolean hasCollision;
   public ConditionCheck modelC;
   /**
    * textureA, textureB and textureC come from opcodes 5, 6 and 7 in that order, and stay null
    * when absent.
    */
   public IntArrayCondition textureA;
   public ConditionCheck modelD;
   public IntArrayCondition textureB;
   /**
    * sizeX and sizeY come from opcodes 12 and 13, stored multiplied by fixed constants. Both stay
    * zero when their opcode is absent.
    */
   public int sizeX;
   public int sizeY;
   public IntArrayCondition textureC;

   void readFields(PacketBuffer buffer, byte guard) {
      try {
         while(true) {
            // Decoding ends at a zero opcode, or earlier through one of the guard branches below.
            int opcode = buffer.readUnsignedByte((byte)2);
            if(0 == opcode) {
               return;
            }

            if(1 == opcode) {
               this.modelB = TextCodec.readTypedShape(buffer, -1749905627);
            } else if(opcode == 2) {
               // A guard of 1 or lower throws for opcodes 2 to 4. For opcodes 6 and 8 it returns
               // quietly and leaves the rest of the stream unread. The constructor passes 95, so
               // no guard branch fires there.
               if(guard <= 1) {
                  throw new IllegalStateException();
               }

               this.modelA = TextCodec.readTypedShape(buffer, -1749905627);
            } else if(3 == opcode) {
               if(guard <= 1) {
                  throw new IllegalStateException();
               }

               this.modelD = TextCodec.readTypedShape(buffer, -1749905627);
            } else if(4 == opcode) {
               if(guard <= 1) {
                  throw new IllegalStateException();
               }

               this.modelC = TextCodec.readTypedShape(buffer, -1749905627);
            } else if(5 == opcode) {
               this.textureA = AudioRingBuffer.readIntArray(buffer, (short)511);
            } else if(opcode == 6) {
               if(guard <= 1) {
                  return;
               }

               this.textureB = AudioRingBuffer.readIntArray(buffer, (short)511);
            } else if(7 == opcode) {
               this.textureC = AudioRingBuffer.readIntArray(buffer, (short)511);
            } else if(opcode == 8) {
               if(guard <= 1) {
                  return;
               }

               // read and discarded
               TextCodec.readTypedShape(buffer, -1749905627);
            } else if(opcode == 9) {
               // Opcodes 9 and 10 also read a shape and keep it nowhere. Reading it still moves
               // the buffer past the operand, so the next opcode is read from the right place.
               TextCodec.readTypedShape(buffer, -1749905627);
            } else if(opcode == 10) {
               TextCodec.readTypedShape(buffer, -1749905627);
            } else if(11 == opcode) {
               // Opcode 11 has no operand and can only set the flag, never clear it.
               this.hasCollision = true;
            } else if(opcode == 12) {
               this.sizeX = buffer.readIntBEu(-1210112579) * -578989705;
            } else if(opcode == 13) {
               this.sizeY = buffer.readIntBEu(178802094) * 1758931261;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tx.m(" + ')');
      }
   }

   /**
    * Decodes the same table as readFields without guard checks. It differs from readFieldsBase
    * only in the constants passed to the byte and int readers.
    */
   void readFieldsAlt(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)116);
         if(0 == opcode) {
            return;
         }

         if(1 == opcode) {
            this.modelB = TextCodec.readTypedShape(buffer, -1749905627);
         } else if(opcode == 2) {
            this.modelA = TextCodec.readTypedShape(buffer, -1749905627);
         } else if(3 == opcode) {
            this.modelD = TextCodec.readTypedShape(buffer, -1749905627);
         } else if(4 == opcode) {
            this.modelC = TextCodec.readTypedShape(buffer, -1749905627);
         } else if(5 == opcode) {
            this.textureA = AudioRingBuffer.readIntArray(buffer, (short)511);
         } else if(opcode == 6) {
            this.textureB = AudioRingBuffer.readIntArray(buffer, (short)511);
         } else if(7 == opcode) {
            this.textureC = AudioRingBuffer.readIntArray(buffer, (short)511);
         } else if(opcode == 8) {
            TextCodec.readTypedShape(buffer, -1749905627);
         } else if(opcode == 9) {
            TextCodec.readTypedShape(buffer, -1749905627);
         } else if(opcode == 10) {
            TextCodec.readTypedShape(buffer, -1749905627);
         } else if(11 == opcode) {
            this.hasCollision = true;
         } else if(opcode == 12) {
            this.sizeX = buffer.readIntBEu(-1341554833) * -578989705;
         } else if(opcode == 13) {
            this.sizeY = buffer.readIntBEu(199548265) * 1758931261;
         }
      }
   }

   /**
    * Opcodes above 13 read no operand, so whatever follows them is taken as the next opcode. A
    * repeated opcode overwrites the earlier value.
    */
   void readFieldsBase(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)98);
         if(0 == opcode) {
            return;
         }

         if(1 == opcode) {
            this.modelB = TextCodec.readTypedShape(buffer, -1749905627);
         } else if(opcode == 2) {
            this.modelA = TextCodec.readTypedShape(buffer, -1749905627);
         } else if(3 == opcode) {
            this.modelD = TextCodec.readTypedShape(buffer, -1749905627);
         } else if(4 == opcode) {
            this.modelC = TextCodec.readTypedShape(buffer, -1749905627);
         } else if(5 == opcode) {
            this.textureA = AudioRingBuffer.readIntArray(buffer, (short)511);
         } else if(opcode == 6) {
            this.textureB = AudioRingBuffer.readIntArray(buffer, (short)511);
         } else if(7 == opcode) {
            this.textureC = AudioRingBuffer.readIntArray(buffer, (short)511);
         } else if(opcode == 8) {
            TextCodec.readTypedShape(buffer, -1749905627);
         } else if(opcode == 9) {
            TextCodec.readTypedShape(buffer, -1749905627);
         } else if(opcode == 10) {
            TextCodec.readTypedShape(buffer, -1749905627);
         } else if(11 == opcode) {
            this.hasCollision = true;
         } else if(opcode == 12) {
            this.sizeX = buffer.readIntBEu(954008379) * -578989705;
         } else if(opcode == 13) {
            this.sizeY = buffer.readIntBEu(1255950997) * 1758931261;
         }
      }
   }

   public ObjectDefinition4(IndexedArchive archive) {
      try {
         // The entry is chosen by KIND_SEVEN's id times a constant. A missing entry or a malformed
         // stream surfaces as a wrapped RuntimeException.
         byte[] data = archive.getBytesOrRoot(872311335 * ValueKind.KIND_SEVEN.id, 1702534296);
         this.readFields(new PacketBuffer(data), (byte)95);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tx.<init>(" + ')');
      }
   }

   static final void applyCollisionOp(ScriptState state, byte guard) {
      try {
         // Pops one packed int. When getSharedTemplate returns null, the handler does nothing
         // more.
         state.intStackSize -= 499135371;
         int packed = state.intStack[state.intStackSize * 1861835811];
         LocInfo info = SpriteLoader.getSharedTemplate(499135371);
         if(info != null) {
            // A guard of 10 or lower returns before fillWithDepthAt is called.
            if(guard <= 10) {
               return;
            }

            // packed holds plane (bits 28-29), x (bits 14-27) and y (bits 0-13)
            if(info.fillWithDepthAt(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, ClientTimer.coords, (byte) -91)) {
               // For example, packed 0x10004002 gives plane 1, x 1 and y 2. When fillWithDepthAt
               // reports success, entries 1 and 2 of ClientTimer.coords become the cursor origin.
               ArchiveEntry.setCursorOrigin(ClientTimer.coords[1], ClientTimer.coords[2], -1400655437);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tx.afc(" + ')');
      }
   }

   static void closeStream(byte guard) {
      try {
         // An IOException from close is ignored. The field is cleared either way, so later callers
         // see null and a second call does nothing.
         if(Definition.outputStream != null) {
            try {
               Definition.outputStream.close();
            } catch (IOException ignored) {
               ;
            }
         }

         Definition.outputStream = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tx.z(" + ')');
      }
   }

   /*
    * The four cursor conditions TileCursor tests (the menu select, the primary and secondary
    * buttons and the menu open). They are the type's four decoded conditions modelA to modelD in
    * an order no line gives, so they are declared apart and no line sets them (null: never
    * ready).
    */
   public ConditionCheck menuSelect;
   public ConditionCheck primary;
   public ConditionCheck secondary;
   public ConditionCheck menuOpen;

   /**
    * The condition ClientUpdater.isLoaderSpriteReady tests (its line names the holder by
    * Scheduler.sharedLoader, the left-out copy's name for CursorDefinition.defaults). It is one of
    * textureA/B/C, and which one, no line says; no line sets it.
    */
   public IntArrayCondition spriteArchive;

   /**
    * The conditions GroupCommand.isSettingEnabled (source) and Comparer.isMemberWorld (archive)
    * test, which their lines read through Scheduler.sharedLoader (this class's
    * CursorDefinition.defaults). Each is one of textureA, textureB and textureC, and no line says
    * which; no line sets them.
    */
   public IntArrayCondition source;
   public IntArrayCondition archive;
}
