/*
 * Holds a set of properties (scales, priority, timeout, colour index, layer, opacity, alpha,
 * brightness, a five-value dimension group, a model vector and three index/weight slots) and fills
 * them from a PacketBuffer through decoders driven by a bitmask. Each decoder reads a 16-bit mask,
 * then only the flagged fields in one fixed order, then a trailing revision, so unflagged fields
 * keep whatever the last decode or reset left. Integer fields are stored multiplied by a write
 * constant, and getters multiply by a read constant, so every writer and reader of one field must
 * use the same pair. The constructor allocates the slot arrays before reset, which depends on
 * them. Static helpers at the end work on a script stack, write a cookie, test codes and pass
 * paired cursor data to a model.
 */
package unnamed;

public class ColorMath {
   float alpha;
   float scaleX;
   float scaleY;
   /**
    * Decoders store this as the read value times 1967696313, and revision getters multiply by
    * -1347646327; reset writes its own constant rather than a scaled -1.
    */
   int revision;
   float opacity;
   int width;
   /**
    * Stored as the decoded int times -1778072337; priority getters multiply by 497740303.
    */
   int priority;
   float brightness;
   /**
    * Parallel to indices: slot i pairs indices[i] with weights[i]. Both have length 3 from the
    * constructor, and the decoders write slots 0 to 2 directly.
    */
   float[] weights;
   int[] indices;
   public static HostResolver defaultContext;
   int offsetX;
   int timeout;
   int colorIndex;
   int depth;
   int layer;
   int flags;
   /**
    * Null after construction or reset until a decode with the model bit set reads one through
    * Vector3.read.
    */
   Vector3 model;
   int height;
   float scaleZ;

   /**
    * The check argument is unused; any RuntimeException is rethrown through ErrorWrapper.wrapError
    * with a tag naming the method, the same pattern the other wrapped getters follow.
    */
   public float getScaleZ(int check) {
      try {
         return this.scaleZ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.j(" + ')');
      }
   }

   public float getAlpha() {
      return this.alpha;
   }

   // Reads a bitmask of changed fields, then each flagged field; a zero mask only updates the revision.
   public boolean decodeUpdate(PacketBuffer buffer, int check) {
      try {
         // The mask decides which of the following reads happen; the stream must carry exactly the
         // flagged fields in this order, or every later read shifts onto the wrong bytes.
         int mask = buffer.readUnsignedShort(-1809366863);
         if(mask == 0) {
            // A check at or above 1093719654 throws IllegalStateException before anything past the
            // mask is consumed; below that threshold this method reads exactly what the unchecked
            // decoders read.
            if(check >= 1093719654) {
               throw new IllegalStateException();
            } else {
               // With an empty mask only the revision follows, and false tells the caller that no
               // property field was read.
               this.revision = buffer.readUnsignedShort(1414617212) * 1967696313;
               return false;
            }
         } else {
            // Each flag is tested as the UpdateFlags entry's bit times 1030679747, the same
            // product every decoder uses, so all six decoders agree on which bit means which
            // field.
            if((mask & UpdateFlags.priority.bit * 1030679747) != 0) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               // Read as a 4-byte int; the stored product is undone by the priority getters' read
               // constant.
               this.priority = buffer.readIntBEu(-1239814779) * -1778072337;
            }

            if((mask & 1030679747 * UpdateFlags.scaleX.bit) != 0) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               this.scaleX = buffer.readFloat2((byte)53);
            }

            if((mask & 1030679747 * UpdateFlags.scaleY.bit) != 0) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               this.scaleY = buffer.readFloat2((byte)48);
            }

            // Unlike the branches around it, scaleZ, timeout and layer have no check test, so with
            // a large check they are still read, provided no earlier flagged branch has already
            // thrown.
            if(0 != (mask & 1030679747 * UpdateFlags.scaleZ.bit)) {
               this.scaleZ = buffer.readFloat2((byte)77);
            }

            if(0 != (mask & UpdateFlags.model.bit * 1030679747)) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               // Vector3.read consumes its own bytes from the same buffer, so the model's encoding
               // sits between scaleZ and timeout in the stream.
               this.model = Vector3.read(buffer);
            }

            if((mask & 1030679747 * UpdateFlags.timeout.bit) != 0) {
               this.timeout = buffer.readIntBEu(-1895521443) * 1337932459;
            }

            if((mask & 1030679747 * UpdateFlags.colorIndex.bit) != 0) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               this.colorIndex = buffer.readUnsignedShort(1993256410) * 1606995101;
            }

            if(0 != (mask & 1030679747 * UpdateFlags.layer.bit)) {
               this.layer = buffer.readUnsignedShort(-1055269912) * 2093980439;
            }

            if((mask & UpdateFlags.opacity.bit * 1030679747) != 0) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               this.opacity = buffer.readFloat2((byte)65);
            }

            if((mask & 1030679747 * UpdateFlags.alpha.bit) != 0) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               this.alpha = buffer.readFloat2((byte)77);
            }

            if(0 != (mask & 1030679747 * UpdateFlags.brightness.bit)) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               this.brightness = buffer.readFloat2((byte)84);
            }

            if(0 != (mask & UpdateFlags.dimensions.bit * 1030679747)) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               // One dimensions bit covers five values, read in this order: height and flags as
               // unsigned shorts, offsetX, width and depth through readShortUnsigned.
               this.height = buffer.readUnsignedShort(1639669104) * 1282701933;
               this.offsetX = buffer.readShortUnsigned(-2120828144) * -607535603;
               this.width = buffer.readShortUnsigned(-1606521588) * 272590601;
               this.depth = buffer.readShortUnsigned(-2125479409) * 28280311;
               this.flags = buffer.readUnsignedShort(563036844) * 167847503;
            }

            if(0 != (mask & 1030679747 * UpdateFlags.slot0.bit)) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               // Each slot reads an unsigned-short index, then a float weight. Only flagged slots
               // change, so a slot can keep an older pair or the reset pair of -1 and 0.0.
               this.indices[0] = buffer.readUnsignedShort(1810247014);
               this.weights[0] = buffer.readFloat2((byte)51);
            }

            if((mask & UpdateFlags.slot1.bit * 1030679747) != 0) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               this.indices[1] = buffer.readUnsignedShort(-1126820835);
               this.weights[1] = buffer.readFloat2((byte)77);
            }

            if((mask & UpdateFlags.slot2.bit * 1030679747) != 0) {
               if(check >= 1093719654) {
                  throw new IllegalStateException();
               }

               this.indices[2] = buffer.readUnsignedShort(1214893521);
               this.weights[2] = buffer.readFloat2((byte)126);
            }

            // The revision always closes the record, whether or not any property field followed
            // the mask.
            this.revision = buffer.readUnsignedShort(914837779) * 1967696313;
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.b(" + ')');
      }
   }

   public float getBrightness() {
      return this.brightness;
   }

   public float getScaleX(byte check) {
      try {
         return this.scaleX;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.y(" + ')');
      }
   }

   public float getScaleY(int check) {
      try {
         return this.scaleY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.z(" + ')');
      }
   }

   /**
    * Index must be 0 to 2; anything else raises ArrayIndexOutOfBoundsException unwrapped, unlike
    * getIndexAt.
    */
   public int getIndex(int index) {
      return this.indices[index];
   }

   /**
    * Returns null until a decode has set the model bit since construction or the last reset.
    */
   public Vector3 getModel(short check) {
      try {
         return this.model;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.g(" + ')');
      }
   }

   public int getWidth() {
      // Decoders store width times 272590601, and every width getter multiplies by 275666745.
      return 275666745 * this.width;
   }

   public int getColorIndex(int check) {
      try {
         return this.colorIndex * 461117877;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.w(" + ')');
      }
   }

   /**
    * Reads the same layout as decodeUpdate (mask, flagged fields in the same order, trailing
    * revision) without check tests or error wrapping. The constant arguments to the buffer reads
    * differ between copies, but the field order does not.
    */
   public boolean decodeFast(PacketBuffer buffer) {
      int mask = buffer.readUnsignedShort(833287875);
      if(mask == 0) {
         // For example, a buffer holding mask 0 and then revision 5 stores 5 times 1967696313,
         // returns false and leaves every other field as it was.
         this.revision = buffer.readUnsignedShort(-288299216) * 1967696313;
         return false;
      } else {
         if((mask & UpdateFlags.priority.bit * 1030679747) != 0) {
            this.priority = buffer.readIntBEu(-35380712) * -1778072337;
         }

         if((mask & 1030679747 * UpdateFlags.scaleX.bit) != 0) {
            this.scaleX = buffer.readFloat2((byte)64);
         }

         if((mask & 1030679747 * UpdateFlags.scaleY.bit) != 0) {
            this.scaleY = buffer.readFloat2((byte)36);
         }

         if(0 != (mask & 1030679747 * UpdateFlags.scaleZ.bit)) {
            this.scaleZ = buffer.readFloat2((byte)67);
         }

         if(0 != (mask & UpdateFlags.model.bit * 1030679747)) {
            this.model = Vector3.read(buffer);
         }

         if((mask & 1030679747 * UpdateFlags.timeout.bit) != 0) {
            this.timeout = buffer.readIntBEu(420828253) * 1337932459;
         }

         if((mask & 1030679747 * UpdateFlags.colorIndex.bit) != 0) {
            this.colorIndex = buffer.readUnsignedShort(1158309001) * 1606995101;
         }

         if(0 != (mask & 1030679747 * UpdateFlags.layer.bit)) {
            this.layer = buffer.readUnsignedShort(200620142) * 2093980439;
         }

         if((mask & UpdateFlags.opacity.bit * 1030679747) != 0) {
            this.opacity = buffer.readFloat2((byte)77);
         }

         if((mask & 1030679747 * UpdateFlags.alpha.bit) != 0) {
            this.alpha = buffer.readFloat2((byte)63);
         }

         if(0 != (mask & 1030679747 * UpdateFlags.brightness.bit)) {
            this.brightness = buffer.readFloat2((byte)92);
         }

         if(0 != (mask & UpdateFlags.dimensions.bit * 1030679747)) {
            this.height = buffer.readUnsignedShort(1077220838) * 1282701933;
            this.offsetX = buffer.readShortUnsigned(-109129937) * -607535603;
            this.width = buffer.readShortUnsigned(-512024450) * 272590601;
            this.depth = buffer.readShortUnsigned(-1753887058) * 28280311;
            this.flags = buffer.readUnsignedShort(-79791032) * 167847503;
         }

         if(0 != (mask & 1030679747 * UpdateFlags.slot0.bit)) {
            this.indices[0] = buffer.readUnsignedShort(718981317);
            this.weights[0] = buffer.readFloat2((byte)96);
         }

         if((mask & UpdateFlags.slot1.bit * 1030679747) != 0) {
            this.indices[1] = buffer.readUnsignedShort(-185413325);
            this.weights[1] = buffer.readFloat2((byte)27);
         }

         if((mask & UpdateFlags.slot2.bit * 1030679747) != 0) {
            this.indices[2] = buffer.readUnsignedShort(-819694654);
            this.weights[2] = buffer.readFloat2((byte)118);
         }

         this.revision = buffer.readUnsignedShort(1739030582) * 1967696313;
         return true;
      }
   }

   /**
    * Returns alpha exactly as stored, with no scaling, like getAlpha.
    */
   public float getAlphaScaled(int check) {
      try {
         return this.alpha;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.r(" + ')');
      }
   }

   public float getBrightnessScaled(byte check) {
      try {
         return this.brightness;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.h(" + ')');
      }
   }

   public int getWidthB() {
      return 275666745 * this.width;
   }

   /**
    * Decoders store height times 1282701933, and every height getter multiplies by -188047515.
    */
   public int getHeight(int check) {
      try {
         return -188047515 * this.height;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.s(" + ')');
      }
   }

   /**
    * offsetX is written times -607535603 and read back times 1968423109.
    */
   public int getOffsetX(byte check) {
      try {
         return 1968423109 * this.offsetX;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.f(" + ')');
      }
   }

   public int getWidthC(byte check) {
      try {
         return 275666745 * this.width;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.v(" + ')');
      }
   }

   /**
    * depth is written times 28280311 and read back times 609012679.
    */
   public int getDepth(byte check) {
      try {
         return 609012679 * this.depth;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.l(" + ')');
      }
   }

   public int getRevision() {
      return this.revision * -1347646327;
   }

   /**
    * An out-of-range index raises ArrayIndexOutOfBoundsException, which the catch rethrows through
    * ErrorWrapper.
    */
   public int getIndexAt(int index, int check) {
      try {
         return this.indices[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.e(" + ')');
      }
   }

   public int getRevisionB() {
      return this.revision * -1347646327;
   }

   public int getRevisionC(int check) {
      try {
         return this.revision * -1347646327;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.q(" + ')');
      }
   }

   public int getHeightB() {
      return -188047515 * this.height;
   }

   /**
    * Another copy of the decode layout; any change to the wire format has to be made identically
    * in all six decoders, or they will read different fields from the same bytes.
    */
   public boolean decodeSnapshot(PacketBuffer buffer) {
      int mask = buffer.readUnsignedShort(-927238081);
      if(mask == 0) {
         this.revision = buffer.readUnsignedShort(-325057073) * 1967696313;
         return false;
      } else {
         if((mask & UpdateFlags.priority.bit * 1030679747) != 0) {
            this.priority = buffer.readIntBEu(-1257939019) * -1778072337;
         }

         if((mask & 1030679747 * UpdateFlags.scaleX.bit) != 0) {
            this.scaleX = buffer.readFloat2((byte)19);
         }

         if((mask & 1030679747 * UpdateFlags.scaleY.bit) != 0) {
            this.scaleY = buffer.readFloat2((byte)88);
         }

         if(0 != (mask & 1030679747 * UpdateFlags.scaleZ.bit)) {
            this.scaleZ = buffer.readFloat2((byte)95);
         }

         if(0 != (mask & UpdateFlags.model.bit * 1030679747)) {
            this.model = Vector3.read(buffer);
         }

         if((mask & 1030679747 * UpdateFlags.timeout.bit) != 0) {
            this.timeout = buffer.readIntBEu(1398317379) * 1337932459;
         }

         if((mask & 1030679747 * UpdateFlags.colorIndex.bit) != 0) {
            this.colorIndex = buffer.readUnsignedShort(514767870) * 1606995101;
         }

         if(0 != (mask & 1030679747 * UpdateFlags.layer.bit)) {
            this.layer = buffer.readUnsignedShort(160377961) * 2093980439;
         }

         if((mask & UpdateFlags.opacity.bit * 1030679747) != 0) {
            this.opacity = buffer.readFloat2((byte)125);
         }

         if((mask & 1030679747 * UpdateFlags.alpha.bit) != 0) {
            this.alpha = buffer.readFloat2((byte)58);
         }

         if(0 != (mask & 1030679747 * UpdateFlags.brightness.bit)) {
            this.brightness = buffer.readFloat2((byte)100);
         }

         if(0 != (mask & UpdateFlags.dimensions.bit * 1030679747)) {
            this.height = buffer.readUnsignedShort(972287734) * 1282701933;
            this.offsetX = buffer.readShortUnsigned(96499961) * -607535603;
            this.width = buffer.readShortUnsigned(-195109700) * 272590601;
            this.depth = buffer.readShortUnsigned(-1737153208) * 28280311;
            this.flags = buffer.readUnsignedShort(469371426) * 167847503;
         }

         if(0 != (mask & 1030679747 * UpdateFlags.slot0.bit)) {
            this.indices[0] = buffer.readUnsignedShort(-254948300);
            this.weights[0] = buffer.readFloat2((byte)68);
         }

         if((mask & UpdateFlags.slot1.bit * 1030679747) != 0) {
            this.indices[1] = buffer.readUnsignedShort(-189539852);
            this.weights[1] = buffer.readFloat2((byte)97);
         }

         if((mask & UpdateFlags.slot2.bit * 1030679747) != 0) {
            this.indices[2] = buffer.readUnsignedShort(700668038);
            this.weights[2] = buffer.readFloat2((byte)18);
         }

         this.revision = buffer.readUnsignedShort(399745285) * 1967696313;
         return true;
      }
   }

   /**
    * Same mask-driven layout and return rule as the other decoders: false for an empty mask, true
    * otherwise.
    */
   public boolean decodeCompact(PacketBuffer buffer) {
      int mask = buffer.readUnsignedShort(-1687216757);
      if(mask == 0) {
         this.revision = buffer.readUnsignedShort(-419297230) * 1967696313;
         return false;
      } else {
         if((mask & UpdateFlags.priority.bit * 1030679747) != 0) {
            this.priority = buffer.readIntBEu(-929940370) * -1778072337;
         }

         if((mask & 1030679747 * UpdateFlags.scaleX.bit) != 0) {
            this.scaleX = buffer.readFloat2((byte)119);
         }

         if((mask & 1030679747 * UpdateFlags.scaleY.bit) != 0) {
            this.scaleY = buffer.readFloat2((byte)127);
         }

         if(0 != (mask & 1030679747 * UpdateFlags.scaleZ.bit)) {
            this.scaleZ = buffer.readFloat2((byte)38);
         }

         if(0 != (mask & UpdateFlags.model.bit * 1030679747)) {
            this.model = Vector3.read(buffer);
         }

         if((mask & 1030679747 * UpdateFlags.timeout.bit) != 0) {
            this.timeout = buffer.readIntBEu(-680024554) * 1337932459;
         }

         if((mask & 1030679747 * UpdateFlags.colorIndex.bit) != 0) {
            this.colorIndex = buffer.readUnsignedShort(116196804) * 1606995101;
         }

         if(0 != (mask & 1030679747 * UpdateFlags.layer.bit)) {
            this.layer = buffer.readUnsignedShort(-1457439071) * 2093980439;
         }

         if((mask & UpdateFlags.opacity.bit * 1030679747) != 0) {
            this.opacity = buffer.readFloat2((byte)112);
         }

         if((mask & 1030679747 * UpdateFlags.alpha.bit) != 0) {
            this.alpha = buffer.readFloat2((byte)13);
         }

         if(0 != (mask & 1030679747 * UpdateFlags.brightness.bit)) {
            this.brightness = buffer.readFloat2((byte)51);
         }

         if(0 != (mask & UpdateFlags.dimensions.bit * 1030679747)) {
            this.height = buffer.readUnsignedShort(546302367) * 1282701933;
            this.offsetX = buffer.readShortUnsigned(-507964325) * -607535603;
            this.width = buffer.readShortUnsigned(-708768142) * 272590601;
            this.depth = buffer.readShortUnsigned(-1711007570) * 28280311;
            this.flags = buffer.readUnsignedShort(977696083) * 167847503;
         }

         if(0 != (mask & 1030679747 * UpdateFlags.slot0.bit)) {
            this.indices[0] = buffer.readUnsignedShort(302570898);
            this.weights[0] = buffer.readFloat2((byte)50);
         }

         if((mask & UpdateFlags.slot1.bit * 1030679747) != 0) {
            this.indices[1] = buffer.readUnsignedShort(2095416239);
            this.weights[1] = buffer.readFloat2((byte)69);
         }

         if((mask & UpdateFlags.slot2.bit * 1030679747) != 0) {
            this.indices[2] = buffer.readUnsignedShort(-1883549410);
            this.weights[2] = buffer.readFloat2((byte)124);
         }

         this.revision = buffer.readUnsignedShort(1216890136) * 1967696313;
         return true;
      }
   }

   /**
    * Same layout again; fields whose bits are clear keep their previous values, so decoding merges
    * into the current state rather than replacing it.
    */
   public boolean decodeSparse(PacketBuffer buffer) {
      int mask = buffer.readUnsignedShort(1100615399);
      if(mask == 0) {
         this.revision = buffer.readUnsignedShort(1416904566) * 1967696313;
         return false;
      } else {
         if((mask & UpdateFlags.priority.bit * 1030679747) != 0) {
            this.priority = buffer.readIntBEu(-1595924685) * -1778072337;
         }

         if((mask & 1030679747 * UpdateFlags.scaleX.bit) != 0) {
            this.scaleX = buffer.readFloat2((byte)19);
         }

         if((mask & 1030679747 * UpdateFlags.scaleY.bit) != 0) {
            this.scaleY = buffer.readFloat2((byte)38);
         }

         if(0 != (mask & 1030679747 * UpdateFlags.scaleZ.bit)) {
            this.scaleZ = buffer.readFloat2((byte)83);
         }

         if(0 != (mask & UpdateFlags.model.bit * 1030679747)) {
            this.model = Vector3.read(buffer);
         }

         if((mask & 1030679747 * UpdateFlags.timeout.bit) != 0) {
            this.timeout = buffer.readIntBEu(-300633882) * 1337932459;
         }

         if((mask & 1030679747 * UpdateFlags.colorIndex.bit) != 0) {
            this.colorIndex = buffer.readUnsignedShort(798633411) * 1606995101;
         }

         if(0 != (mask & 1030679747 * UpdateFlags.layer.bit)) {
            this.layer = buffer.readUnsignedShort(-700833071) * 2093980439;
         }

         if((mask & UpdateFlags.opacity.bit * 1030679747) != 0) {
            this.opacity = buffer.readFloat2((byte)48);
         }

         if((mask & 1030679747 * UpdateFlags.alpha.bit) != 0) {
            this.alpha = buffer.readFloat2((byte)63);
         }

         if(0 != (mask & 1030679747 * UpdateFlags.brightness.bit)) {
            this.brightness = buffer.readFloat2((byte)91);
         }

         if(0 != (mask & UpdateFlags.dimensions.bit * 1030679747)) {
            this.height = buffer.readUnsignedShort(2072642247) * 1282701933;
            this.offsetX = buffer.readShortUnsigned(508923717) * -607535603;
            this.width = buffer.readShortUnsigned(-93508008) * 272590601;
            this.depth = buffer.readShortUnsigned(-459281095) * 28280311;
            this.flags = buffer.readUnsignedShort(643019217) * 167847503;
         }

         if(0 != (mask & 1030679747 * UpdateFlags.slot0.bit)) {
            this.indices[0] = buffer.readUnsignedShort(-2031410085);
            this.weights[0] = buffer.readFloat2((byte)101);
         }

         if((mask & UpdateFlags.slot1.bit * 1030679747) != 0) {
            this.indices[1] = buffer.readUnsignedShort(816685918);
            this.weights[1] = buffer.readFloat2((byte)115);
         }

         if((mask & UpdateFlags.slot2.bit * 1030679747) != 0) {
            this.indices[2] = buffer.readUnsignedShort(1414499910);
            this.weights[2] = buffer.readFloat2((byte)45);
         }

         this.revision = buffer.readUnsignedShort(-851178202) * 1967696313;
         return true;
      }
   }

   /**
    * Decoders store layer times 2093980439, and every layer getter multiplies by 1242647719.
    */
   public int getLayerB() {
      return this.layer * 1242647719;
   }

   /**
    * Returns -1.0 until a decode has set the opacity bit since construction or the last reset.
    */
   public float getOpacity(byte check) {
      try {
         return this.opacity;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.o(" + ')');
      }
   }

   /**
    * flags is written times 167847503 and read back times -210227025.
    */
   public int getFlags(int check) {
      try {
         return -210227025 * this.flags;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.a(" + ')');
      }
   }

   public int getPriority() {
      return 497740303 * this.priority;
   }

   public float getScaleXB() {
      return this.scaleX;
   }

   public float getScaleZB() {
      return this.scaleZ;
   }

   public float getScaleZC() {
      return this.scaleZ;
   }

   public float getScaleZD() {
      return this.scaleZ;
   }

   public Vector3 getModelB() {
      return this.model;
   }

   public Vector3 getModelC() {
      return this.model;
   }

   public int getLayerC() {
      return this.layer * 1242647719;
   }

   /**
    * timeout is written times 1337932459 and read back times 1028059139.
    */
   public int getTimeout() {
      return this.timeout * 1028059139;
   }

   /**
    * colorIndex is written times 1606995101 and read back times 461117877.
    */
   public int getColorIndexB() {
      return this.colorIndex * 461117877;
   }

   public int getPriorityB() {
      return 497740303 * this.priority;
   }

   public int getColorIndexC() {
      return this.colorIndex * 461117877;
   }

   public float getOpacityB() {
      return this.opacity;
   }

   public float getOpacityC() {
      return this.opacity;
   }

   public float getAlphaB() {
      return this.alpha;
   }

   public float getAlphaC() {
      return this.alpha;
   }

   public float getAlphaD() {
      return this.alpha;
   }

   public float getAlphaE() {
      return this.alpha;
   }

   public int getWidthD() {
      return 275666745 * this.width;
   }

   public int getOffsetXB() {
      return 1968423109 * this.offsetX;
   }

   void reset(byte check) {
      try {
         // Each scaled int field gets the negated write constant, which is exactly what a decoder
         // would store for a value of -1. For example, priority gets 1778072337 = -1 times
         // -1778072337, and offsetX gets 607535603 = -1 times -607535603.
         this.priority = 1778072337;
         // Float fields are stored unscaled, so they take -1.0 directly.
         this.scaleX = -1.0F;
         this.scaleY = -1.0F;
         this.scaleZ = -1.0F;
         this.model = null;
         this.timeout = -1337932459;
         this.colorIndex = -1606995101;
         this.opacity = -1.0F;
         this.alpha = -1.0F;
         this.brightness = -1.0F;
         this.layer = -2093980439;
         this.height = -1282701933;
         this.offsetX = 607535603;
         this.width = -272590601;
         this.depth = -28280311;
         this.flags = -167847503;

         // The loop runs to indices.length and indexes weights with the same counter, so both
         // arrays must exist and weights must be at least as long as indices.
         for(int i = 0; i < this.indices.length; ++i) {
            // A check of 2 throws on the first iteration; the constructor passes 34.
            if(check == 2) {
               throw new IllegalStateException();
            }

            this.indices[i] = -1;
            this.weights[i] = 0.0F;
         }

         // revision gets its own constant, not the negated write constant used for the other ints.
         this.revision = -1288510136;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.m(" + ')');
      }
   }

   public int getPriorityC() {
      return 497740303 * this.priority;
   }

   public int getPriorityD(byte check) {
      try {
         return 497740303 * this.priority;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.d(" + ')');
      }
   }

   public int getLayerD() {
      return this.layer * 1242647719;
   }

   public int getHeightC() {
      return -188047515 * this.height;
   }

   public int getLayerE(int check) {
      try {
         return this.layer * 1242647719;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.p(" + ')');
      }
   }

   public int getTimeoutB() {
      return this.timeout * 1028059139;
   }

   public int getHeightD() {
      return -188047515 * this.height;
   }

   public int getOffsetXC() {
      return 1968423109 * this.offsetX;
   }

   public ColorMath() {
      try {
         // Both arrays are created before reset because reset walks indices and writes weights. In
         // the other order reset would raise a NullPointerException, which the catch would wrap.
         this.indices = new int[3];
         this.weights = new float[3];
         this.reset((byte)34);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.<init>(" + ')');
      }
   }

   public int getOffsetXD() {
      return 1968423109 * this.offsetX;
   }

   /**
    * Sixth copy of the same decoder, with identical field order, trailing revision and return
    * rule.
    */
   public boolean decodeAll(PacketBuffer buffer) {
      int mask = buffer.readUnsignedShort(172368373);
      if(mask == 0) {
         this.revision = buffer.readUnsignedShort(563995523) * 1967696313;
         return false;
      } else {
         if((mask & UpdateFlags.priority.bit * 1030679747) != 0) {
            this.priority = buffer.readIntBEu(-600563389) * -1778072337;
         }

         if((mask & 1030679747 * UpdateFlags.scaleX.bit) != 0) {
            this.scaleX = buffer.readFloat2((byte)25);
         }

         if((mask & 1030679747 * UpdateFlags.scaleY.bit) != 0) {
            this.scaleY = buffer.readFloat2((byte)92);
         }

         if(0 != (mask & 1030679747 * UpdateFlags.scaleZ.bit)) {
            this.scaleZ = buffer.readFloat2((byte)57);
         }

         if(0 != (mask & UpdateFlags.model.bit * 1030679747)) {
            this.model = Vector3.read(buffer);
         }

         if((mask & 1030679747 * UpdateFlags.timeout.bit) != 0) {
            this.timeout = buffer.readIntBEu(-92757717) * 1337932459;
         }

         if((mask & 1030679747 * UpdateFlags.colorIndex.bit) != 0) {
            this.colorIndex = buffer.readUnsignedShort(-1004625319) * 1606995101;
         }

         if(0 != (mask & 1030679747 * UpdateFlags.layer.bit)) {
            this.layer = buffer.readUnsignedShort(-77498616) * 2093980439;
         }

         if((mask & UpdateFlags.opacity.bit * 1030679747) != 0) {
            this.opacity = buffer.readFloat2((byte)56);
         }

         if((mask & 1030679747 * UpdateFlags.alpha.bit) != 0) {
            this.alpha = buffer.readFloat2((byte)115);
         }

         if(0 != (mask & 1030679747 * UpdateFlags.brightness.bit)) {
            this.brightness = buffer.readFloat2((byte)29);
         }

         if(0 != (mask & UpdateFlags.dimensions.bit * 1030679747)) {
            this.height = buffer.readUnsignedShort(352505812) * 1282701933;
            this.offsetX = buffer.readShortUnsigned(-1921720640) * -607535603;
            this.width = buffer.readShortUnsigned(-1995321626) * 272590601;
            this.depth = buffer.readShortUnsigned(578747334) * 28280311;
            this.flags = buffer.readUnsignedShort(605833849) * 167847503;
         }

         if(0 != (mask & 1030679747 * UpdateFlags.slot0.bit)) {
            this.indices[0] = buffer.readUnsignedShort(456181660);
            this.weights[0] = buffer.readFloat2((byte)24);
         }

         if((mask & UpdateFlags.slot1.bit * 1030679747) != 0) {
            this.indices[1] = buffer.readUnsignedShort(-793605517);
            this.weights[1] = buffer.readFloat2((byte)45);
         }

         if((mask & UpdateFlags.slot2.bit * 1030679747) != 0) {
            this.indices[2] = buffer.readUnsignedShort(-1431107491);
            this.weights[2] = buffer.readFloat2((byte)53);
         }

         this.revision = buffer.readUnsignedShort(-1056258832) * 1967696313;
         return true;
      }
   }

   public int getColorIndexD() {
      return this.colorIndex * 461117877;
   }

   public int getHeightE() {
      return -188047515 * this.height;
   }

   public int getOffsetXE() {
      return 1968423109 * this.offsetX;
   }

   public int getFlagsB() {
      return -210227025 * this.flags;
   }

   public int getFlagsC() {
      return -210227025 * this.flags;
   }

   /**
    * Same unchecked slot lookup as getIndex; valid indices are 0 to 2.
    */
   public int getIndexB(int index) {
      return this.indices[index];
   }

   public float getAlphaF() {
      return this.alpha;
   }

   public int getIndexC(int index) {
      return this.indices[index];
   }

   public int getRevisionD() {
      return this.revision * -1347646327;
   }

   public int getTimeoutC(int check) {
      try {
         return this.timeout * 1028059139;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.x(" + ')');
      }
   }

   /**
    * Valid indices are 0 to 2; slots not decoded since reset return 0.0.
    */
   public float getWeight(int index, byte check) {
      try {
         return this.weights[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.c(" + ')');
      }
   }

   public int getRevisionE() {
      return this.revision * -1347646327;
   }

   public int getRevisionF() {
      return this.revision * -1347646327;
   }

   static final void appendStringOp(ScriptState state, byte check) {
      try {
         // The values stack is addressed as count times 801282085 after count is shifted by
         // 1287635885. Subtracting first and indexing at the new position pops the top; adding
         // back and indexing one below pushes into that same slot.
         CharSequence sequence = (CharSequence)state.values[(state.count -= 1287635885) * 801282085];
         // The net effect replaces the top CharSequence with TileSpans.urlEncode of it and leaves
         // the stack height unchanged. A top that is not a CharSequence raises ClassCastException,
         // which is wrapped below.
         state.values[(state.count += 1287635885) * 801282085 - 1] = TileSpans.urlEncode(sequence, -1475121717);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.ahy(" + ')');
      }
   }

   static final void pushDefinitionName(ScriptState state, int check) {
      try {
         // Pops an int id from the ids stack with the same shift-and-scale pattern, using top,
         // 499135371 and 1861835811.
         int id = state.ids[(state.top -= 499135371) * 1861835811];
         // The id is resolved through SizeKind.sharedResource; a null result would throw
         // NullPointerException at the name test, which the catch wraps.
         Comparer definition = SizeKind.sharedResource.resolveEntry(id, (byte)-26);
         if(null == definition.name) {
            // With check at or above 1460620098, a null name throws IllegalStateException instead
            // of pushing.
            if(check >= 1460620098) {
               throw new IllegalStateException();
            }

            // Pushing an empty string in place of a null name means the values stack grows by one
            // on every path that does not throw.
            state.values[(state.count += 1287635885) * 801282085 - 1] = "";
         } else {
            state.values[(state.count += 1287635885) * 801282085 - 1] = definition.name;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.arm(" + ')');
      }
   }

   static final void pushLookup(ScriptState state, int check) {
      try {
         int id = state.ids[(state.top -= 499135371) * 1861835811];
         // The pop and push share a slot, so the ids stack keeps its height and its top is
         // replaced by the registry table's find result for that id.
         state.ids[(state.top += 499135371) * 1861835811 - 1] = FrameScheduler.registry.table.find(id, (byte)47);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.atv(" + ')');
      }
   }

   // Writes the usrdob cookie (a day count from the clock) through the page's document.cookie.
   public static void setUsageCookie(int check) {
      try {
         // When VarStore.getNullType returns Type.instance, no cookie is written, and a check
         // other than 751430361 then throws IllegalStateException.
         if(VarStore.getNullType(2144172146) == Type.instance) {
            if(check != 751430361) {
               throw new IllegalStateException();
            }
         } else {
            try {
               // The cookie domain is the applet parameter named by
               // ScriptOpcode.DEFAULT.opcodeName.
               String domain = ClassRegistry.applet.getParameter(ScriptOpcode.DEFAULT.opcodeName);
               // Clock milliseconds are divided by 86400000 into whole days, then 11745 is
               // subtracted. For a clock of 1,036,800,000,000 ms that gives 12000 - 11745 = 255.
               int days = (int)(Clock.monotonicTimeChecked((byte)1) / 86400000L) - 11745;
               String cookie = "usrdob=" + days + "; version=1; path=/; domain=" + domain;
               // Any Throwable from the parameter lookup, the clock or the evaluation is
               // swallowed, so a failure leaves no cookie and raises no error.
               Reflection.eval(ClassRegistry.applet, "document.cookie=\"" + cookie + "\"", (byte)81);
            } catch (Throwable ignored) {
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.ny(" + ')');
      }
   }

   public static boolean isKnownCode(int code, byte check) {
      try {
         // Returns true for codes 0, 1 and 2 and false for all others. Any nonzero code with check
         // at or above 8 throws IllegalStateException before a result is chosen, so with such a
         // check only code 0 returns.
         if(code != 0) {
            if(check >= 8) {
               throw new IllegalStateException();
            }

            if(code != 1) {
               if(check >= 8) {
                  throw new IllegalStateException();
               }

               if(2 != code) {
                  return false;
               }

               if(check >= 8) {
                  throw new IllegalStateException();
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.j(" + ')');
      }
   }

   public static final void emitPair(Model2 target, SoundCursor first, SoundCursor second, int check) {
      try {
         // Nothing is drawn unless both cursors report canPlay.
         if(first.canPlay((short)8738) && second.canPlay((short)-1218)) {
            // A check other than -267361732 returns silently, even when both cursors can play.
            if(check != -267361732) {
               return;
            }

            ObjectDefinition2 firstTrack = first.track;
            ObjectDefinition2 secondTrack = second.track;
            // For each cursor, drawPair receives the primary channel's modelId and offset as
            // stored; its frame, its speed and the cursor's gain, each multiplied by a fixed read
            // constant; and the track weight at segmentIndex times -42748189. The parent model
            // comes from the first track only and is null when that track has no parent, and the
            // two tracks' flat flags are ORed together.
            target.drawPair(first.primaryChannel.modelId, 462376447 * first.primaryChannel.frame, first.primaryChannel.offset, 1645856095 * first.primaryChannel.speed, first.gain * 1197107951, firstTrack.weights[first.segmentIndex * -42748189], second.primaryChannel.modelId, second.primaryChannel.frame * 462376447, second.primaryChannel.offset, 1645856095 * second.primaryChannel.speed, 1197107951 * second.gain, secondTrack.weights[-42748189 * second.segmentIndex], firstTrack.parent != null?firstTrack.parent.model:null, firstTrack.flat | secondTrack.flat);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "uy.e(" + ')');
      }
   }
}
