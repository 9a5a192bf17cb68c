/*
 * Holds a definition decoded from an opcode stream: model ids, five equip slots, paired color and
 * texture replacement lists, and two index tables built from bit masks. The read loops pull one
 * opcode byte at a time until a zero byte and pass each opcode on to a decoder that fills the
 * fields. The loaded checks ask client.indexSource whether each referenced child is present. The
 * builders load those children while holding a lock on the same source, shift parts older than
 * version 13, merge them and apply the replacement pairs, so decoding has to happen before any
 * build. A static helper walks two scene marker lists and hands each marker to
 * GameContext2.handleMoveEvent.
 */
package unnamed;

public class ObjectDefinition implements ConfigDefinition {

    /**
     * Eight part indices, 0 through 6 plus 14; together with SECONDARY_PART_INDICES they cover
     * each index from 0 to 15 exactly once.
     */
    public static final int[] PRIMARY_PART_INDICES = {0, 1, 2, 3, 4, 5, 6, 14};
    /**
     * Set by opcode 2 and null until then; while null, the modelIds builders return null and the
     * modelIds loaded checks report true.
     */
    int[] modelIds;
    /**
     * Paired index by index with recolorTo; opcode 40 creates both with the same length, and null
     * means no color remapping is applied.
     */
    short[] recolorFrom;
    short[] recolorTo;
    /**
     * Built by opcode 44; its length is the bit length of the decoded mask, and each entry is a
     * running index or -1.
     */
    byte[] maskIndexA;
    /**
     * Texture targets, paired index by index with textureFrom; opcode 41 creates both with the
     * same length.
     */
    short[] textureTo;
    /**
     * Supplies indexSource, which every loaded check and builder both locks and reads, so it must
     * be set before any of them runs.
     */
    EntryCache client;
    byte[] maskIndexB;
    /**
     * Five equip slots; -1 marks an empty slot that the checks and builders skip, and opcodes from
     * 60 upward write slot opcode minus 60.
     */
    int[] equipIds;
    short[] textureFrom;
    /**
     * Part indices 7 through 13 plus 15, the complement of PRIMARY_PART_INDICES within 0 to 15.
     */
    public static final int[] SECONDARY_PART_INDICES = {7, 8, 9, 10, 11, 12, 13, 15};

    /**
     * Gathers the filled equip slots into the front of parts: for equipIds {-1, 7, -1, 9, -1},
     * parts[0] comes from 7, parts[1] from 9, and count ends at 2.
     */
    public ModelData2 buildWornModelTmp() {
         ModelData2[] parts = new ModelData2[5];
         int count = 0;

         // Holding the indexSource lock serializes these loads with every other check and build in
         // this class that locks the same source.
         synchronized (client.indexSource) {
            for (int i = 0; i < 5; ++i) {
               if (equipIds[i] != -1) {
                  parts[count++] = ModelData2.loadModelB(client.indexSource, equipIds[i], 0);
               }
            }
         }

         for (int i = 0; i < 5; ++i) {
            // Slots from count onward stay null, so the null test is needed before reading
            // version; any loaded part below version 13 gets shiftCoordinates(2).
            if (parts[i] != null && parts[i].version < 13) {
               parts[i].shiftCoordinates(2);
            }
         }

         // Passes count along with the array, so the constructor is told how many leading slots
         // hold loaded parts.
         ModelData2 model = new ModelData2(parts, count);
         if (recolorFrom != null) {
            for (int i = 0; i < recolorFrom.length; ++i) {
               // The matching target uses the same index; both arrays come from one decode step,
               // so their lengths match.
               model.remapColorA(recolorFrom[i], recolorTo[i]);
            }
         }

         if (null != textureFrom) {
            for (int i = 0; i < textureFrom.length; ++i) {
               model.remapTextureA(textureFrom[i], textureTo[i]);
            }
         }

         return model;
   }

   /**
    * Reads one opcode byte per pass and stops at zero. Every other opcode goes to decodeOpcode
    * along with the key value its checks accept, so those checks do not throw on this path.
    */
   void readStream( PacketBuffer buffer,  byte b) {
      try {
         for (;;) {
            int opcode = buffer.readUnsignedByte((byte) 121);
            if (opcode == 0) {
               break;
            }

            decodeOpcode( buffer, opcode, 1511868770);
         }
      } catch ( RuntimeException e) {
         // Any runtime failure during decoding is rethrown as whatever ErrorWrapper.wrapError
         // returns for the exception and this tag string.
         throw ErrorWrapper.wrapError( e,  "hc.m(" +  ')');
      }
   }

   /**
    * Decodes the payload of one opcode that the caller has already read. Opcode 3 and any opcode
    * not matched here consume no payload bytes.
    */
   void decodeOpcode( PacketBuffer buffer,  int opcode,  int key) {
      try {
         if (1 == opcode) {
            if (key != 1511868770) {
               throw new IllegalStateException();
            }

            // Opcode 1 reads one byte and discards it, which keeps the stream positioned at the
            // next opcode.
            buffer.readUnsignedByte((byte) 75);
         } else if (2 == opcode) {
            // The count is an unsigned byte from 0 to 255. Each id is then read with
            // readNullableSmart, and the new array replaces any earlier one.
            int count = buffer.readUnsignedByte((byte) 19);
            this.modelIds = new int[count];

            for (int i = 0; i < count; ++i) {
               this.modelIds[i] = buffer.readNullableSmart(-963715937);
            }
         } else if (opcode != 3) {
            if (40 == opcode) {
               // For opcode 40, any key other than the accepted value returns before the count
               // byte is read, so nothing is consumed and the recolor arrays are left as they
               // were.
               if (key != 1511868770) {
                  return;
               }

               int count = buffer.readUnsignedByte((byte) 56);
               this.recolorFrom = new short[count];
               this.recolorTo = new short[count];

               for (int i = 0; i < count; ++i) {
                  if (key != 1511868770) {
                     throw new IllegalStateException();
                  }

                  // readUnsignedShort yields 0 to 65535, so the short cast turns values above
                  // 32767 negative; for example, 40000 is stored as -25536.
                  this.recolorFrom[i] = (short) buffer.readUnsignedShort(506456716);
                  this.recolorTo[i] = (short) buffer.readUnsignedShort(976453635);
               }
            } else if (41 == opcode) {
               int count = buffer.readUnsignedByte((byte) 119);
               this.textureFrom = new short[count];
               this.textureTo = new short[count];

               for (int i = 0; i < count; ++i) {
                  if (key != 1511868770) {
                     throw new IllegalStateException();
                  }

                  this.textureFrom[i] = (short) buffer.readUnsignedShort(-340389757);
                  this.textureTo[i] = (short) buffer.readUnsignedShort(485965374);
               }
            } else if (opcode == 44) {
               // A 16-bit mask that decides both the table length and which entries get indices.
               int mask = buffer.readUnsignedShort(150100210);
               int bitCount = 0;

               // Counts shifts until the mask reaches zero, which gives the position of the
               // highest set bit plus one. For mask 11 (binary 1011), the values go 11, 5, 2, 1,
               // so bitCount is 4; a mask of 0 gives an empty table.
               for (int bits = mask; bits > 0; bits >>= 1) {
                  ++bitCount;
               }

               // each set bit of the mask gets the next running index, unset bits get -1
               this.maskIndexA = new byte[bitCount];
               byte index = 0;

               // For mask 11 this produces {0, 1, -1, 2}. The mask has at most 16 bits, so the
               // byte index never exceeds 15.
               for (int i = 0; i < bitCount; ++i) {
                  if ((mask & 1 << i) > 0) {
                     if (key != 1511868770) {
                        throw new IllegalStateException();
                     }

                     this.maskIndexA[i] = index++;
                  } else {
                     this.maskIndexA[i] = -1;
                  }
               }
            } else if (opcode == 45) {
               // Opcode 45 builds maskIndexB with the same scheme as opcode 44.
               int mask = buffer.readUnsignedShort(447360456);
               int bitCount = 0;

               for (int bits = mask; bits > 0; bits >>= 1) {
                  ++bitCount;
               }

               this.maskIndexB = new byte[bitCount];
               byte index = 0;

               for (int i = 0; i < bitCount; ++i) {
                  if (key != 1511868770) {
                     throw new IllegalStateException();
                  }

                  if ((mask & 1 << i) > 0) {
                     if (key != 1511868770) {
                        throw new IllegalStateException();
                     }

                     this.maskIndexB[i] = index++;
                  } else {
                     this.maskIndexB[i] = -1;
                  }
               }
            } else if (opcode >= 60 && opcode < 70) {
               // Reads a nullable smart model id into equip slot opcode minus 60.
               this.equipIds[opcode - 60] = buffer.readNullableSmart(-1282957162);
            }
         }
      } catch ( RuntimeException e) {
         throw ErrorWrapper.wrapError( e,  "hc.b(" +  ')');
      }
   }

   /**
    * Returns true when there are no model ids. Otherwise it queries every id without stopping at
    * the first miss, and returns false if any one is absent.
    */
   public boolean isFullLoaded( int b) {
      try {
         if (null == this.modelIds) {
            return true;
         } else {
            boolean allLoaded = true;

            synchronized (client.indexSource) {
               for (int i = 0; i < this.modelIds.length; ++i) {
                  // Uses second argument 0, the same value the builders pass to loadModelB for
                  // these ids.
                  if (!client.indexSource.isChildLoaded(this.modelIds[i], 0, 1578438979)) {
                     allLoaded = false;
                  }
               }
            }

            return allLoaded;
         }
      } catch ( RuntimeException e) {
         throw ErrorWrapper.wrapError( e,  "hc.d(" +  ')');
      }
   }

   /**
    * Same opcode loop as readStream, but failures propagate without wrapping.
    */
   void readStreamB( PacketBuffer buffer) {
      for (;;) {
         int opcode = buffer.readUnsignedByte((byte) 115);
         if (opcode == 0) {
            break;
         }

         decodeOpcode( buffer, opcode, 1511868770);
      }
   }

   /**
    * Same opcode loop as readStream, but failures propagate without wrapping.
    */
   void readStreamC( PacketBuffer buffer) {
      for (;;) {
         int opcode = buffer.readUnsignedByte((byte) 126);
         if (opcode == 0) {
            break;
         }

         decodeOpcode( buffer, opcode, 1511868770);
      }
   }

   /**
    * Loads one part per model id. A single part is returned as the loaded object itself, and
    * several parts are merged into a new ModelData2.
    */
   public ModelData2 getFullModel( int b) {
      try {
         if (null == this.modelIds) {
            return null;
         } else {
            ModelData2[] parts = new ModelData2[this.modelIds.length];

            synchronized (client.indexSource) {
               for (int i = 0; i < this.modelIds.length; ++i) {
                  parts[i] = ModelData2.loadModelB(client.indexSource, this.modelIds[i], 0);
               }
            }

            for (int i = 0; i < this.modelIds.length; ++i) {
               // Reads version from every part, so each id has to load to a non-null model at this
               // point; isFullLoaded reports whether the children are present.
               if (parts[i].version < 13) {
                  parts[i].shiftCoordinates(2);
               }
            }

            ModelData2 model;
            // With a single part, the remapping below changes the object that loadModelB returned,
            // not a merged copy.
            if (parts.length == 1) {
               model = parts[0];
            } else {
               model = new ModelData2(parts, parts.length);
            }

            if (null == model) {
               return null;
            } else {
               if (null != this.recolorFrom) {
                  for (int i = 0; i < this.recolorFrom.length; ++i) {
                     model.remapColorA(this.recolorFrom[i], this.recolorTo[i]);
                  }
               }

               if (null != this.textureFrom) {
                  for (int i = 0; i < this.textureFrom.length; ++i) {
                     model.remapTextureA(this.textureFrom[i], this.textureTo[i]);
                  }
               }

               return model;
            }
         }
      } catch ( RuntimeException e) {
         // Failures anywhere in loading, merging or remapping are rethrown through
         // ErrorWrapper.wrapError with this tag.
         throw ErrorWrapper.wrapError( e,  "hc.y(" +  ')');
      }
   }

   /**
    * Empty slots count as loaded, so a definition with all five slots at -1 reports true.
    */
   public boolean areWornLoaded() {
      boolean allLoaded = true;

      synchronized (client.indexSource) {
         for (int i = 0; i < 5; ++i) {
            if (-1 != this.equipIds[i] && !client.indexSource.isChildLoaded(this.equipIds[i], 0, 1997521238)) {
               allLoaded = false;
            }
         }
      }

      return allLoaded;
   }

   /**
    * Same steps as getFullModel, but failures propagate without wrapping.
    */
   public ModelData2 getModelNoArgs() {
      if (null == this.modelIds) {
         return null;
      } else {
         ModelData2[] parts = new ModelData2[this.modelIds.length];

         synchronized (client.indexSource) {
            for (int i = 0; i < this.modelIds.length; ++i) {
               parts[i] = ModelData2.loadModelB(client.indexSource, this.modelIds[i], 0);
            }
         }

         for (int i = 0; i < this.modelIds.length; ++i) {
            if (parts[i].version < 13) {
               parts[i].shiftCoordinates(2);
            }
         }

         ModelData2 model;
         if (parts.length == 1) {
            model = parts[0];
         } else {
            model = new ModelData2(parts, parts.length);
         }

         if (null == model) {
            return null;
         } else {
            if (null != this.recolorFrom) {
               for (int i = 0; i < this.recolorFrom.length; ++i) {
                  model.remapColorA(this.recolorFrom[i], this.recolorTo[i]);
               }
            }

            if (null != this.textureFrom) {
               for (int i = 0; i < this.textureFrom.length; ++i) {
                  model.remapTextureA(this.textureFrom[i], this.textureTo[i]);
               }
            }

            return model;
         }
      }
   }

   /**
    * Checks the five equip slots the same way as areWornLoaded, and wraps failures.
    */
   public boolean isBaseLoaded( int flag) {
      try {
         boolean allLoaded = true;

         synchronized (client.indexSource) {
            for (int i = 0; i < 5; ++i) {
               if (-1 != this.equipIds[i] && !client.indexSource.isChildLoaded(
                     this.equipIds[i], 0, 846213257)) {
                  allLoaded = false;
               }
            }
         }

         return allLoaded;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hc.z(" + ')');
      }
   }

   /**
    * Same opcode loop as readStream, but failures propagate without wrapping.
    */
   void readStreamD( PacketBuffer buffer) {
      for (;;) {
         int opcode = buffer.readUnsignedByte((byte) 22);
         if (opcode == 0) {
            break;
         }

         decodeOpcode( buffer, opcode, 1511868770);
      }
   }

   /**
    * Decodes one opcode using the same payload layout as decodeOpcode, with no key checks and no
    * error wrapping; the caller must already have read the opcode byte.
    */
   void decodeFieldA( PacketBuffer buffer,  int fieldData) {
      int count;
      if (1 == fieldData) {
         // Opcode 1's byte is read into count only to advance the stream.
         count = buffer.readUnsignedByte((byte) 37);
      } else if (2 == fieldData) {
         count = buffer.readUnsignedByte((byte) 41);
         this.modelIds = new int[count];

         for (int i = 0; i < count; ++i) {
            this.modelIds[i] = buffer.readNullableSmart(-1106239050);
         }
      } else if (fieldData != 3) {
         if (40 == fieldData) {
            count = buffer.readUnsignedByte((byte) 43);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];

            for (int i = 0; i < count; ++i) {
               this.recolorFrom[i] = (short) buffer.readUnsignedShort(-2117055004);
               this.recolorTo[i] = (short) buffer.readUnsignedShort(-1978505677);
            }
         } else if (41 == fieldData) {
            count = buffer.readUnsignedByte((byte) 59);
            this.textureFrom = new short[count];
            this.textureTo = new short[count];

            for (int i = 0; i < count; ++i) {
               this.textureFrom[i] = (short) buffer.readUnsignedShort(-1900981225);
               this.textureTo[i] = (short) buffer.readUnsignedShort(255302570);
            }
         } else if (fieldData == 44) {
            // For opcodes 44 and 45, count holds the 16-bit mask rather than an entry count.
            count = buffer.readUnsignedShort(-178387701);
            int bitCount = 0;

            for (int bits = count; bits > 0; bits >>= 1) {
               ++bitCount;
            }

            this.maskIndexA = new byte[bitCount];
            byte index = 0;

            for (int i = 0; i < bitCount; ++i) {
               if ((count & 1 << i) > 0) {
                  this.maskIndexA[i] = index++;
               } else {
                  this.maskIndexA[i] = -1;
               }
            }
         } else if (fieldData == 45) {
            count = buffer.readUnsignedShort(-773476477);
            int bitCount = 0;

            for (int bits = count; bits > 0; bits >>= 1) {
               ++bitCount;
            }

            this.maskIndexB = new byte[bitCount];
            byte index = 0;

            for (int i = 0; i < bitCount; ++i) {
               if ((count & 1 << i) > 0) {
                  this.maskIndexB[i] = index++;
               } else {
                  this.maskIndexB[i] = -1;
               }
            }
         } else if (fieldData >= 60 && fieldData < 70) {
            this.equipIds[fieldData - 60] = buffer
                  .readNullableSmart(-947236313);
         }
      }
   }

   /**
    * Payload layout identical to decodeFieldA, with no key checks and no error wrapping.
    */
   void decodeFieldB(PacketBuffer buffer, int fieldData) {
      int count;
      if (1 == fieldData) {
         count = buffer.readUnsignedByte((byte) 117);
      } else if (2 == fieldData) {
         count = buffer.readUnsignedByte((byte) 85);
         this.modelIds = new int[count];

         for (int i = 0; i < count; ++i) {
            this.modelIds[i] = buffer.readNullableSmart(-1097980981);
         }
      } else if (fieldData != 3) {
         if (40 == fieldData) {
            count = buffer.readUnsignedByte((byte) 46);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];

            for (int i = 0; i < count; ++i) {
               this.recolorFrom[i] = (short) buffer.readUnsignedShort(-197584373);
               this.recolorTo[i] = (short) buffer.readUnsignedShort(1488828875);
            }
         } else if (41 == fieldData) {
            count = buffer.readUnsignedByte((byte) 63);
            this.textureFrom = new short[count];
            this.textureTo = new short[count];

            for (int i = 0; i < count; ++i) {
               this.textureFrom[i] = (short) buffer.readUnsignedShort(-1667499958);
               this.textureTo[i] = (short) buffer.readUnsignedShort(-56353831);
            }
         } else if (fieldData == 44) {
            count = buffer.readUnsignedShort(-1380586008);
            int bitCount = 0;

            for (int bits = count; bits > 0; bits >>= 1) {
               ++bitCount;
            }

            this.maskIndexA = new byte[bitCount];
            byte index = 0;

            for (int i = 0; i < bitCount; ++i) {
               if ((count & 1 << i) > 0) {
                  this.maskIndexA[i] = index++;
               } else {
                  this.maskIndexA[i] = -1;
               }
            }
         } else if (fieldData == 45) {
            count = buffer.readUnsignedShort(-1934414885);
            int bitCount = 0;

            for (int bits = count; bits > 0; bits >>= 1) {
               ++bitCount;
            }

            this.maskIndexB = new byte[bitCount];
            byte index = 0;

            for (int i = 0; i < bitCount; ++i) {
               if ((count & 1 << i) > 0) {
                  this.maskIndexB[i] = index++;
               } else {
                  this.maskIndexB[i] = -1;
               }
            }
         } else if (fieldData >= 60 && fieldData < 70) {
            this.equipIds[fieldData - 60] = buffer
                  .readNullableSmart(-865091413);
         }
      }
   }

   /**
    * Payload layout identical to decodeFieldA, with no key checks and no error wrapping.
    */
   void decodeFieldC(PacketBuffer buffer, int fieldData) {
      int count;
      if (1 == fieldData) {
         count = buffer.readUnsignedByte((byte) 124);
      } else if (2 == fieldData) {
         count = buffer.readUnsignedByte((byte) 70);
         this.modelIds = new int[count];

         for (int i = 0; i < count; ++i) {
            this.modelIds[i] = buffer.readNullableSmart(-2105342360);
         }
      } else if (fieldData != 3) {
         if (40 == fieldData) {
            count = buffer.readUnsignedByte((byte) 124);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];

            for (int i = 0; i < count; ++i) {
               this.recolorFrom[i] = (short) buffer.readUnsignedShort(-473419769);
               this.recolorTo[i] = (short) buffer.readUnsignedShort(-1413281428);
            }
         } else if (41 == fieldData) {
            count = buffer.readUnsignedByte((byte) 34);
            this.textureFrom = new short[count];
            this.textureTo = new short[count];

            for (int i = 0; i < count; ++i) {
               this.textureFrom[i] = (short) buffer.readUnsignedShort(-1725322789);
               this.textureTo[i] = (short) buffer.readUnsignedShort(-418370789);
            }
         } else if (fieldData == 44) {
            count = buffer.readUnsignedShort(-400642890);
            int bitCount = 0;

            for (int bits = count; bits > 0; bits >>= 1) {
               ++bitCount;
            }

            this.maskIndexA = new byte[bitCount];
            byte index = 0;

            for (int i = 0; i < bitCount; ++i) {
               if ((count & 1 << i) > 0) {
                  this.maskIndexA[i] = index++;
               } else {
                  this.maskIndexA[i] = -1;
               }
            }
         } else if (fieldData == 45) {
            count = buffer.readUnsignedShort(1251161348);
            int bitCount = 0;

            for (int bits = count; bits > 0; bits >>= 1) {
               ++bitCount;
            }

            this.maskIndexB = new byte[bitCount];
            byte index = 0;

            for (int i = 0; i < bitCount; ++i) {
               if ((count & 1 << i) > 0) {
                  this.maskIndexB[i] = index++;
               } else {
                  this.maskIndexB[i] = -1;
               }
            }
         } else if (fieldData >= 60 && fieldData < 70) {
            this.equipIds[fieldData - 60] = buffer
                  .readNullableSmart(-1553181505);
         }
      }
   }

   /**
    * Same result as isFullLoaded without the wrapping: true when modelIds is null, otherwise true
    * only if every id is present.
    */
   public boolean areModelsLoaded() {
      if (null == this.modelIds) {
         return true;
      } else {
         boolean allLoaded = true;

         synchronized (client.indexSource) {
            for (int i = 0; i < this.modelIds.length; ++i) {
               if (!client.indexSource.isChildLoaded(this.modelIds[i], 0, 837972580)) {
                  allLoaded = false;
               }
            }
         }

         return allLoaded;
      }
   }

   /**
    * Builds from modelIds, not from the equip slots, using the same steps and null results as
    * getModelNoArgs.
    */
   public ModelData2 buildWornModel() {
      if (null == this.modelIds) {
         return null;
      } else {
         ModelData2[] parts = new ModelData2[this.modelIds.length];

         synchronized (client.indexSource) {
            for (int i = 0; i < this.modelIds.length; ++i) {
               parts[i] = ModelData2.loadModelB(client.indexSource, this.modelIds[i], 0);
            }
         }

         for (int i = 0; i < this.modelIds.length; ++i) {
            if (parts[i].version < 13) {
               parts[i].shiftCoordinates(2);
            }
         }

         ModelData2 model;
         if (parts.length == 1) {
            model = parts[0];
         } else {
            model = new ModelData2(parts, parts.length);
         }

         if (null == model) {
            return null;
         } else {
            if (null != this.recolorFrom) {
               for (int i = 0; i < this.recolorFrom.length; ++i) {
                  model.remapColorA(this.recolorFrom[i], this.recolorTo[i]);
               }
            }

            if (null != this.textureFrom) {
               for (int i = 0; i < this.textureFrom.length; ++i) {
                  model.remapTextureA(this.textureFrom[i], this.textureTo[i]);
               }
            }

            return model;
         }
      }
   }

   /**
    * Starts all five equip slots at -1 so the slot loops treat them as empty; every other array
    * stays null until an opcode fills it.
    */
   ObjectDefinition() {
      try {
         this.equipIds = new int[]{-1, -1, -1, -1, -1};
      } catch ( RuntimeException e) {
         throw ErrorWrapper.wrapError( e,  "hc.<init>(" +  ')');
      }
   }

   /**
    * Same check as areWornLoaded: empty slots are skipped and every filled slot must be present.
    */
   public boolean areEquipLoaded() {
      boolean allLoaded = true;

      synchronized (client.indexSource) {
         for (int i = 0; i < 5; ++i) {
            if (-1 != this.equipIds[i] && !client.indexSource.isChildLoaded(this.equipIds[i], 0, 399883373)) {
               allLoaded = false;
            }
         }
      }

      return allLoaded;
   }

   /**
    * Builds from the filled equip slots. When every slot is -1, count is 0 and the constructor
    * gets an all-null array, with the remapping still applied.
    */
   public ModelData2 getWornModel() {
      ModelData2[] parts = new ModelData2[5];
      int count = 0;

      synchronized (client.indexSource) {
         for (int i = 0; i < 5; ++i) {
            if (this.equipIds[i] != -1) {
               parts[count++] = ModelData2.loadModelB(client.indexSource, this.equipIds[i], 0);
            }
         }
      }

      for (int i = 0; i < 5; ++i) {
         if (parts[i] != null && parts[i].version < 13) {
            parts[i].shiftCoordinates(2);
         }
      }

      ModelData2 model = new ModelData2(parts, count);
      if (this.recolorFrom != null) {
         for (int i = 0; i < this.recolorFrom.length; ++i) {
            model.remapColorA(this.recolorFrom[i], this.recolorTo[i]);
         }
      }

      if (null != this.textureFrom) {
         for (int i = 0; i < this.textureFrom.length; ++i) {
            model.remapTextureA(this.textureFrom[i], this.textureTo[i]);
         }
      }

      return model;
   }

   /**
    * Same equip-slot build as getWornModel, and each call loads and merges anew.
    */
   public ModelData2 getWornModelCopy() {
      ModelData2[] parts = new ModelData2[5];
      int count = 0;

      synchronized (client.indexSource) {
         for (int i = 0; i < 5; ++i) {
            if (this.equipIds[i] != -1) {
               parts[count++] = ModelData2.loadModelB(client.indexSource, this.equipIds[i], 0);
            }
         }
      }

      for (int i = 0; i < 5; ++i) {
         if (parts[i] != null && parts[i].version < 13) {
            parts[i].shiftCoordinates(2);
         }
      }

      ModelData2 model = new ModelData2(parts, count);
      if (this.recolorFrom != null) {
         for (int i = 0; i < this.recolorFrom.length; ++i) {
            model.remapColorA(this.recolorFrom[i], this.recolorTo[i]);
         }
      }

      if (null != this.textureFrom) {
         for (int i = 0; i < this.textureFrom.length; ++i) {
            model.remapTextureA(this.textureFrom[i], this.textureTo[i]);
         }
      }

      return model;
   }

   /**
    * Equip-slot build as in getWornModel, with failures rethrown through ErrorWrapper.wrapError.
    */
   public ModelData2 getBaseModel( int b) {
      try {
         ModelData2[] parts = new ModelData2[5];
         int count = 0;

         synchronized (client.indexSource) {
            for (int i = 0; i < 5; ++i) {
               if (this.equipIds[i] != -1) {
                  parts[count++] = ModelData2.loadModelB(client.indexSource, this.equipIds[i], 0);
               }
            }
         }

         for (int i = 0; i < 5; ++i) {
            if (parts[i] != null && parts[i].version < 13) {
               parts[i].shiftCoordinates(2);
            }
         }

         ModelData2 model = new ModelData2(parts, count);
         if (this.recolorFrom != null) {
            for (int i = 0; i < this.recolorFrom.length; ++i) {
               model.remapColorA(this.recolorFrom[i], this.recolorTo[i]);
            }
         }

         if (null != this.textureFrom) {
            for (int i = 0; i < this.textureFrom.length; ++i) {
               model.remapTextureA(this.textureFrom[i], this.textureTo[i]);
            }
         }

         return model;
      } catch ( RuntimeException e) {
         throw ErrorWrapper.wrapError( e,  "hc.j(" +  ')');
      }
   }

   /**
    * Same equip-slot build as getWornModel.
    */
   public ModelData2 buildWornModelAlt() {
      ModelData2[] parts = new ModelData2[5];
      int count = 0;

      synchronized (client.indexSource) {
         for (int i = 0; i < 5; ++i) {
            if (this.equipIds[i] != -1) {
               parts[count++] = ModelData2.loadModelB(client.indexSource, this.equipIds[i], 0);
            }
         }
      }

      for (int i = 0; i < 5; ++i) {
         if (parts[i] != null && parts[i].version < 13) {
            parts[i].shiftCoordinates(2);
         }
      }

      ModelData2 model = new ModelData2(parts, count);
      if (this.recolorFrom != null) {
         for (int i = 0; i < this.recolorFrom.length; ++i) {
            model.remapColorA(this.recolorFrom[i], this.recolorTo[i]);
         }
      }

      if (null != this.textureFrom) {
         for (int i = 0; i < this.textureFrom.length; ++i) {
            model.remapTextureA(this.textureFrom[i], this.textureTo[i]);
         }
      }

      return model;
   }

   /**
    * Same equip-slot build as getWornModel.
    */
   public ModelData2 buildWornModelCopy() {
      ModelData2[] parts = new ModelData2[5];
      int count = 0;

      synchronized (client.indexSource) {
         for (int i = 0; i < 5; ++i) {
            if (this.equipIds[i] != -1) {
               parts[count++] = ModelData2.loadModelB(client.indexSource, this.equipIds[i], 0);
            }
         }
      }

      for (int i = 0; i < 5; ++i) {
         if (parts[i] != null && parts[i].version < 13) {
            parts[i].shiftCoordinates(2);
         }
      }

      ModelData2 model = new ModelData2(parts, count);
      if (this.recolorFrom != null) {
         for (int i = 0; i < this.recolorFrom.length; ++i) {
            model.remapColorA(this.recolorFrom[i], this.recolorTo[i]);
         }
      }

      if (null != this.textureFrom) {
         for (int i = 0; i < this.textureFrom.length; ++i) {
            model.remapTextureA(this.textureFrom[i], this.textureTo[i]);
         }
      }

      return model;
   }

   /**
    * Walks SceneMarker.sceneObjects and then SceneMarker.groundObjects through their first and
    * next calls. It passes false to handleMoveEvent for the first list and true for the second.
    */
   static final void flushPendingQueues( int key) {
      try {
         for (SceneMarker marker = (SceneMarker) SceneMarker.sceneObjects
               .first(-943655812); null != marker; marker = (SceneMarker) SceneMarker.sceneObjects
               .next(-57903276)) {
            // This check runs only inside the first loop, so a mismatched key throws only when
            // sceneObjects has at least one marker.
            if (key != 1522930558) {
               throw new IllegalStateException();
            }

            GameContext2.handleMoveEvent(marker, false, (byte) -41);
         }

         for (SceneMarker marker = (SceneMarker) SceneMarker.groundObjects
               .first(-943655812); null != marker; marker = (SceneMarker) SceneMarker.groundObjects
               .next(-949304601)) {
            GameContext2.handleMoveEvent(marker, true, (byte) -46);
         }
      } catch (RuntimeException e) {
         // Any runtime failure during either walk is rethrown through ErrorWrapper.wrapError with
         // this tag.
         throw ErrorWrapper.wrapError(e, "hc.z(" + ')');
      }
   }


	/**
	 * The cache GameConstants.clearCacheEntry drops an entry of by id. No line creates it.
	 */
	static ObjectCache cache;
}
