/*
 * Holds one animated model state: timing, a three-axis scale, an offset, pitch and yaw, a variant,
 * a material, colour factors, and up to three weighted bone slots. A frame is filled from a
 * PacketBuffer through a flag byte that selects which fields follow, or patched from an
 * EntityState where -1 or null means "leave unchanged". The interpolate family blends two source
 * frames into this one by a progress value; the copy family and matches duplicate and compare
 * whole frames. The int fields duration, pitch and yaw are kept in a multiplied form, and every
 * read and write passes through fixed factors. A few static helpers at the end act on script
 * stacks and client session state.
 */
package unnamed;

public class AnimationFrame {
   /**
    * Resolved through SceneTileGrid.getMaterial from an id, three coordinates and the global
    * MaterialLoader.count; the interpolation methods call blend on whichever reference they keep.
    */
   Material material;
   float heightOffset;
   /**
    * Parallel to boneWeights with three slots; -1 marks an empty slot, and every path that writes
    * -1 also writes a weight of 0.
    */
   int[] boneIds;
   float depthScale;
   /**
    * Kept multiplied: new values are stored times 1401137305, and each read in this class
    * multiplies by 761539497 before use.
    */
   int yaw;
   /**
    * Kept multiplied: new values are stored times 72858701, and getPitch, matches and the blends
    * read it times -2088903547.
    */
   int pitch;
   float alphaScale;
   /**
    * Kept multiplied: new values are stored times -1839688315, and matches and the blends read it
    * times 102636365.
    */
   int duration;
   float brightnessScale;
   float widthScale;
   float hueShift;
   /**
    * applyUpdate, applyPartialUpdate and the copy methods write into this vector with set rather
    * than replacing it, so it must already exist; reset and the decode methods create it.
    */
   Vector3 offset;
   float scaleZ;
   float saturationScale;
   float scaleY;
   float scaleX;
   /**
    * Compared by reference in matches; the blends only replace it when the two source frames hold
    * different lists.
    */
   CircularList variant;
   float lightnessShift;
   float[] boneWeights;

   /**
    * Returns the pitch in its usable form by applying the read factor to the stored field.
    */
   public int getPitch() {
      return -2088903547 * this.pitch;
   }

   /**
    * Builds a frame straight from the wire. widthScale, heightOffset, depthScale and material are
    * never set on this path, so they keep Java's 0 and null until a later call fills them.
    */
   public AnimationFrame(PacketBuffer buffer, SceneTileGrid grid) {
      try {
         // decodeFields never touches the colour factors, so their neutral values (scales 1,
         // shifts 0) have to be set before it runs.
         this.alphaScale = 1.0F;
         this.hueShift = 0.0F;
         this.saturationScale = 1.0F;
         this.lightnessShift = 0.0F;
         this.brightnessScale = 1.0F;
         // The bone arrays must exist before any later method writes single slots into them; all
         // three start empty.
         this.boneIds = new int[]{-1, -1, -1};
         this.boneWeights = new float[]{0.0F, 0.0F, 0.0F};
         // -2053634762 is below the -1971760054 threshold that every guard in decodeFields tests,
         // so none of those guards returns early or throws on this path.
         this.decodeFields(buffer, grid, -2053634762);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.<init>(" + ')');
      }
   }

   /**
    * Puts every field back to its default in place. The bone arrays are reused, so other
    * references to them see the reset, but offset gets a fresh vector.
    */
   void reset(int _res) {
      try {
         this.duration = -223909253;
         // A new vector is made each time, so a caller still holding the old offset object keeps
         // the old values.
         this.offset = Vector3.create(-50.0F, -60.0F, -50.0F);
         this.scaleX = 1.1523438F;
         this.scaleY = 0.69921875F;
         this.scaleZ = 1.2F;
         this.pitch = -1024109944;
         this.yaw = 0;
         this.variant = SceneTileGrid.defaultVariant;
         this.widthScale = 1.0F;
         this.heightOffset = 0.25F;
         this.depthScale = 1.0F;
         this.material = WidgetFactory2.cache;
         this.alphaScale = 1.0F;
         this.hueShift = 0.0F;
         this.saturationScale = 1.0F;
         this.lightnessShift = 0.0F;
         this.brightnessScale = 1.0F;
         // The two local names and the field all point to one array; the three stores clear slots
         // 2, 1 and 0 of that single array.
         int[] ids = this.boneIds;
         int[] idsAlias = this.boneIds;
         this.boneIds[2] = -1;
         idsAlias[1] = -1;
         ids[0] = -1;
         float[] weights = this.boneWeights;
         float[] weightsAlias = this.boneWeights;
         this.boneWeights[2] = 0.0F;
         weightsAlias[1] = 0.0F;
         weights[0] = 0.0F;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.m(" + ')');
      }
   }

   /**
    * Same resets as reset, without the RuntimeException wrapping.
    */
   void clearDefaults() {
      this.duration = -223909253;
      this.offset = Vector3.create(-50.0F, -60.0F, -50.0F);
      this.scaleX = 1.1523438F;
      this.scaleY = 0.69921875F;
      this.scaleZ = 1.2F;
      this.pitch = -1024109944;
      this.yaw = 0;
      this.variant = SceneTileGrid.defaultVariant;
      this.widthScale = 1.0F;
      this.heightOffset = 0.25F;
      this.depthScale = 1.0F;
      this.material = WidgetFactory2.cache;
      this.alphaScale = 1.0F;
      this.hueShift = 0.0F;
      this.saturationScale = 1.0F;
      this.lightnessShift = 0.0F;
      this.brightnessScale = 1.0F;
      int[] ids = this.boneIds;
      int[] idsAlias = this.boneIds;
      this.boneIds[2] = -1;
      idsAlias[1] = -1;
      ids[0] = -1;
      float[] weights = this.boneWeights;
      float[] weightsAlias = this.boneWeights;
      this.boneWeights[2] = 0.0F;
      weightsAlias[1] = 0.0F;
      weights[0] = 0.0F;
   }

   /**
    * Same resets as reset and clearDefaults, also without the wrapping.
    */
   void setDefaults() {
      this.duration = -223909253;
      this.offset = Vector3.create(-50.0F, -60.0F, -50.0F);
      this.scaleX = 1.1523438F;
      this.scaleY = 0.69921875F;
      this.scaleZ = 1.2F;
      this.pitch = -1024109944;
      this.yaw = 0;
      this.variant = SceneTileGrid.defaultVariant;
      this.widthScale = 1.0F;
      this.heightOffset = 0.25F;
      this.depthScale = 1.0F;
      this.material = WidgetFactory2.cache;
      this.alphaScale = 1.0F;
      this.hueShift = 0.0F;
      this.saturationScale = 1.0F;
      this.lightnessShift = 0.0F;
      this.brightnessScale = 1.0F;
      int[] ids = this.boneIds;
      int[] idsAlias = this.boneIds;
      this.boneIds[2] = -1;
      idsAlias[1] = -1;
      ids[0] = -1;
      float[] weights = this.boneWeights;
      float[] weightsAlias = this.boneWeights;
      this.boneWeights[2] = 0.0F;
      weightsAlias[1] = 0.0F;
      weights[0] = 0.0F;
   }

   /**
    * Wire order after the flag byte, each item only when its bit is set: duration int, scaleX,
    * scaleY and scaleZ unsigned shorts, three offset shorts, pitch int, yaw unsigned short,
    * variant id unsigned short. Every absent field gets its default, so a decode fully replaces
    * these ten fields.
    */
   public void decodeFields(PacketBuffer buffer, SceneTileGrid grid, int _res) {
      try {
         // A single unsigned byte, so at most eight flag bits are available; each test below masks
         // it with 1030679747 times the mask stored in UpdateFlags.
         int flags = buffer.readUnsignedByte((byte)71);
         // Scale and duration are only applied when detailSetting is 1 and the settings level is
         // positive; otherwise the else branch still consumes their bytes.
         if(Config.preferences.detailSetting.getValue(-113631597) == 1 && ScriptConstants.settings.getLevel() > 0) {
            // When _res is -1971760054 or more, these guards throw or return before the remaining
            // fields are set, which leaves the frame partly decoded.
            if(_res >= -1971760054) {
               throw new IllegalStateException();
            }

            if(0 != (flags & 1030679747 * UpdateFlags.DURATION.mask)) {
               if(_res >= -1971760054) {
                  return;
               }

               // The raw int is multiplied by the store factor, the same one applyUpdate and the
               // blends use for duration.
               this.duration = buffer.readIntBEu(778691352) * -1839688315;
            } else {
               this.duration = -223909253;
            }

            if(0 != (flags & 1030679747 * UpdateFlags.SCALE_X.mask)) {
               // Fixed point with 256 as one: a short of 256 gives 1.0, 384 gives 1.5 and 128
               // gives 0.5, with 65535 as the largest raw value.
               this.scaleX = (float)buffer.readUnsignedShort(-2090325989) / 256.0F;
            } else {
               this.scaleX = 1.1523438F;
            }

            if(0 != (flags & 1030679747 * UpdateFlags.SCALE_Y.mask)) {
               if(_res >= -1971760054) {
                  throw new IllegalStateException();
               }

               this.scaleY = (float)buffer.readUnsignedShort(-1913696613) / 256.0F;
            } else {
               this.scaleY = 0.69921875F;
            }

            if((flags & 1030679747 * UpdateFlags.SCALE_Z.mask) != 0) {
               if(_res >= -1971760054) {
                  return;
               }

               this.scaleZ = (float)buffer.readUnsignedShort(2014069652) / 256.0F;
            } else {
               this.scaleZ = 1.2F;
            }
         } else {
            // the values are still read so the buffer stays in step, then dropped
            if(0 != (flags & 1030679747 * UpdateFlags.DURATION.mask)) {
               buffer.readIntBEu(-53254803);
            }

            if((flags & 1030679747 * UpdateFlags.SCALE_X.mask) != 0) {
               buffer.readUnsignedShort(1317631915);
            }

            if((flags & 1030679747 * UpdateFlags.SCALE_Y.mask) != 0) {
               buffer.readUnsignedShort(90526941);
            }

            if((flags & 1030679747 * UpdateFlags.SCALE_Z.mask) != 0) {
               buffer.readUnsignedShort(613609596);
            }

            // These defaults match the ones the other branch uses when a bit is clear, so a frame
            // decoded with the detail setting off looks like one sent with no scale or duration
            // bits.
            this.duration = -223909253;
            this.scaleZ = 1.2F;
            this.scaleY = 0.69921875F;
            this.scaleX = 1.1523438F;
         }

         // The offset is decoded whatever the detail setting; its three shorts are read in x, y, z
         // order.
         if((flags & 1030679747 * UpdateFlags.OFFSET.mask) != 0) {
            // Replaces the vector object, unlike applyUpdate, which copies into the existing one.
            this.offset = Vector3.create((float)buffer.readShortUnsigned(-643720877), (float)buffer.readShortUnsigned(-369855575), (float)buffer.readShortUnsigned(-1044530546));
         } else {
            this.offset = Vector3.create(-50.0F, -60.0F, -50.0F);
         }

         if(0 != (flags & 1030679747 * UpdateFlags.PITCH.mask)) {
            if(_res >= -1971760054) {
               return;
            }

            // Pitch is read as a full int and then multiplied by the store factor.
            this.pitch = buffer.readIntBEu(719386156) * 72858701;
         } else {
            this.pitch = -1024109944;
         }

         if((flags & 1030679747 * UpdateFlags.YAW.mask) != 0) {
            if(_res >= -1971760054) {
               return;
            }

            // The raw yaw is an unsigned short, so before the store factor it lies in 0..65535.
            this.yaw = buffer.readUnsignedShort(-614007407) * 1401137305;
         } else {
            this.yaw = 0;
         }

         if(0 != (flags & 1030679747 * UpdateFlags.VARIANT.mask)) {
            if(_res >= -1971760054) {
               return;
            }

            // The wire holds only an id; the grid turns it into the variant list.
            this.variant = grid.getVariant(buffer.readUnsignedShort(1622085702), 2026793751);
         } else {
            this.variant = SceneTileGrid.defaultVariant;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.y(" + ')');
      }
   }

   /**
    * Patches the frame from an EntityState in which -1, -1.0F or null means "no change", so only
    * the fields given by the state overwrite the frame. Unlike the decoders, a missing value keeps
    * the current one instead of restoring a default.
    */
   void applyUpdate(SceneTileGrid grid, EntityState state, int _res) {
      try {
         // Here only duration and the three scales depend on the detail setting and level; offset,
         // angles, variant, material and bones are applied either way.
         if(Config.preferences.detailSetting.getValue(610115271) == 1) {
            if(_res <= 405355585) {
               throw new IllegalStateException();
            }

            if(ScriptConstants.settings.getLevel() > 0) {
               // The getter is called once to test and again to read; both calls use the state's
               // current value.
               if(-1 != state.getDuration((byte)-3)) {
                  this.duration = state.getDuration((byte)-42) * -1839688315;
               }

               if(-1.0F != state.getScaleX((byte)10)) {
                  this.scaleX = state.getScaleX((byte)10);
               }

               if(state.getScaleY(-15160077) != -1.0F) {
                  if(_res <= 405355585) {
                     return;
                  }

                  this.scaleY = state.getScaleY(-15160077);
               }

               if(-1.0F != state.getScaleZ(-1314648969)) {
                  this.scaleZ = state.getScaleZ(-1314648969);
               }
            }
         }

         // Copies into the existing offset vector, so other holders of that vector see the change.
         if(null != state.getOffset((short)-9904)) {
            if(_res <= 405355585) {
               return;
            }

            this.offset.set(state.getOffset((short)-12905));
         }

         if(-1 != state.getPitch(-24160037)) {
            this.pitch = state.getPitch(-2040418802) * 72858701;
         }

         if(-1 != state.getYaw(-1255023196)) {
            this.yaw = state.getYaw(-1255023196) * 1401137305;
         }

         if(-1.0F != state.getHeightOffset((byte)12)) {
            if(_res <= 405355585) {
               throw new IllegalStateException();
            }

            this.heightOffset = state.getHeightOffset((byte)118);
         }

         if(-1.0F != state.getDepthScale(1175954849)) {
            if(_res <= 405355585) {
               throw new IllegalStateException();
            }

            this.depthScale = state.getDepthScale(911641833);
         }

         if(-1.0F != state.getWidthScale((byte)101)) {
            this.widthScale = state.getWidthScale((byte)84);
         }

         // A variant id of -1 means none; any other id is resolved through the grid.
         if(-1 != state.getVariantId(138691746)) {
            this.variant = grid.getVariant(state.getVariantId(329861898), 2133343798);
         }

         // All five material parameters come from the state only when its material id is set.
         if(state.getMaterialId(-1154267993) != -1) {
            if(_res <= 405355585) {
               throw new IllegalStateException();
            }

            int materialId = state.getMaterialId(-1154267993);
            int materialX = state.getMaterialX((byte)9);
            int materialY = state.getMaterialY((byte)1);
            int materialZ = state.getMaterialZ((byte)2);
            // The global count is written before the grid lookup; the other material readers in
            // this class follow the same order.
            MaterialLoader.count = -1705165441 * state.getMaterialCount(617927922);
            this.material = grid.getMaterial(materialId, materialX, materialY, materialZ, 1325984845);
         }

         // Each bone slot is patched on its own, and a weight is taken only together with a set
         // id, so slots the state leaves empty keep their current id and weight.
         if(state.getBoneId(0, 1806289937) != -1) {
            this.boneIds[0] = state.getBoneId(0, 1694060999);
            this.boneWeights[0] = state.getBoneWeight(0, (byte)10);
         }

         if(state.getBoneId(1, 1671561490) != -1) {
            this.boneIds[1] = state.getBoneId(1, 1708248438);
            this.boneWeights[1] = state.getBoneWeight(1, (byte)10);
         }

         if(state.getBoneId(2, 2023572400) != -1) {
            if(_res <= 405355585) {
               return;
            }

            this.boneIds[2] = state.getBoneId(2, 1750963836);
            this.boneWeights[2] = state.getBoneWeight(2, (byte)10);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.o(" + ')');
      }
   }

   /**
    * Reads the same wire layout as decodeFields, without the _res guards or the exception
    * wrapping; the defaults for absent bits are the same.
    */
   public void decodeFrame(PacketBuffer buffer, SceneTileGrid grid) {
      int flags = buffer.readUnsignedByte((byte)84);
      if(Config.preferences.detailSetting.getValue(1956067914) == 1 && ScriptConstants.settings.getLevel() > 0) {
         if(0 != (flags & 1030679747 * UpdateFlags.DURATION.mask)) {
            this.duration = buffer.readIntBEu(-183571203) * -1839688315;
         } else {
            this.duration = -223909253;
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_X.mask)) {
            this.scaleX = (float)buffer.readUnsignedShort(2000669035) / 256.0F;
         } else {
            this.scaleX = 1.1523438F;
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_Y.mask)) {
            this.scaleY = (float)buffer.readUnsignedShort(160067851) / 256.0F;
         } else {
            this.scaleY = 0.69921875F;
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_Z.mask)) {
            this.scaleZ = (float)buffer.readUnsignedShort(-1746196314) / 256.0F;
         } else {
            this.scaleZ = 1.2F;
         }
      } else {
         // Skipped fields are still read so the offset, pitch, yaw and variant that follow are
         // taken from the right bytes.
         if(0 != (flags & 1030679747 * UpdateFlags.DURATION.mask)) {
            buffer.readIntBEu(398414046);
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_X.mask)) {
            buffer.readUnsignedShort(1855799806);
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_Y.mask)) {
            buffer.readUnsignedShort(1227404474);
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_Z.mask)) {
            buffer.readUnsignedShort(171334673);
         }

         this.duration = -223909253;
         this.scaleZ = 1.2F;
         this.scaleY = 0.69921875F;
         this.scaleX = 1.1523438F;
      }

      if((flags & 1030679747 * UpdateFlags.OFFSET.mask) != 0) {
         this.offset = Vector3.create((float)buffer.readShortUnsigned(-1748355372), (float)buffer.readShortUnsigned(-2125978851), (float)buffer.readShortUnsigned(-1638022746));
      } else {
         this.offset = Vector3.create(-50.0F, -60.0F, -50.0F);
      }

      if(0 != (flags & 1030679747 * UpdateFlags.PITCH.mask)) {
         this.pitch = buffer.readIntBEu(802379241) * 72858701;
      } else {
         this.pitch = -1024109944;
      }

      if((flags & 1030679747 * UpdateFlags.YAW.mask) != 0) {
         this.yaw = buffer.readUnsignedShort(1844832943) * 1401137305;
      } else {
         this.yaw = 0;
      }

      if(0 != (flags & 1030679747 * UpdateFlags.VARIANT.mask)) {
         this.variant = grid.getVariant(buffer.readUnsignedShort(1558595734), 1865751699);
      } else {
         this.variant = SceneTileGrid.defaultVariant;
      }

   }

   /**
    * A third copy of the flag-driven decode, with the same byte order, the same defaults and the
    * same handling of the detail setting.
    */
   public void decodeLegacy(PacketBuffer buffer, SceneTileGrid grid) {
      int flags = buffer.readUnsignedByte((byte)85);
      if(Config.preferences.detailSetting.getValue(-1006693584) == 1 && ScriptConstants.settings.getLevel() > 0) {
         if(0 != (flags & 1030679747 * UpdateFlags.DURATION.mask)) {
            this.duration = buffer.readIntBEu(-1840197959) * -1839688315;
         } else {
            this.duration = -223909253;
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_X.mask)) {
            this.scaleX = (float)buffer.readUnsignedShort(-459389083) / 256.0F;
         } else {
            this.scaleX = 1.1523438F;
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_Y.mask)) {
            this.scaleY = (float)buffer.readUnsignedShort(-1952843041) / 256.0F;
         } else {
            this.scaleY = 0.69921875F;
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_Z.mask)) {
            this.scaleZ = (float)buffer.readUnsignedShort(98094115) / 256.0F;
         } else {
            this.scaleZ = 1.2F;
         }
      } else {
         if(0 != (flags & 1030679747 * UpdateFlags.DURATION.mask)) {
            buffer.readIntBEu(-601367707);
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_X.mask)) {
            buffer.readUnsignedShort(-1612460208);
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_Y.mask)) {
            buffer.readUnsignedShort(-1028703189);
         }

         if(0 != (flags & 1030679747 * UpdateFlags.SCALE_Z.mask)) {
            buffer.readUnsignedShort(708537196);
         }

         this.duration = -223909253;
         this.scaleZ = 1.2F;
         this.scaleY = 0.69921875F;
         this.scaleX = 1.1523438F;
      }

      if((flags & 1030679747 * UpdateFlags.OFFSET.mask) != 0) {
         this.offset = Vector3.create((float)buffer.readShortUnsigned(-929531730), (float)buffer.readShortUnsigned(-233103113), (float)buffer.readShortUnsigned(-1734798850));
      } else {
         this.offset = Vector3.create(-50.0F, -60.0F, -50.0F);
      }

      if(0 != (flags & 1030679747 * UpdateFlags.PITCH.mask)) {
         this.pitch = buffer.readIntBEu(-190134419) * 72858701;
      } else {
         this.pitch = -1024109944;
      }

      if((flags & 1030679747 * UpdateFlags.YAW.mask) != 0) {
         this.yaw = buffer.readUnsignedShort(-177102007) * 1401137305;
      } else {
         this.yaw = 0;
      }

      if(0 != (flags & 1030679747 * UpdateFlags.VARIANT.mask)) {
         this.variant = grid.getVariant(buffer.readUnsignedShort(-1356755224), 1999782349);
      } else {
         this.variant = SceneTileGrid.defaultVariant;
      }

   }

   /**
    * Wire order: material id as an unsigned short, three coordinate shorts, then the count as an
    * unsigned short. The count goes into the global MaterialLoader.count before the grid lookup,
    * so a later call from any frame overwrites it.
    */
   public void readModelData(PacketBuffer buffer, SceneTileGrid grid) {
      int materialId = buffer.readUnsignedShort(1449826040);
      int materialX = buffer.readShortUnsigned(-2008895868);
      int materialY = buffer.readShortUnsigned(-1551107707);
      int materialZ = buffer.readShortUnsigned(241897025);
      MaterialLoader.count = -1705165441 * buffer.readUnsignedShort(-2111968467);
      this.material = grid.getMaterial(materialId, materialX, materialY, materialZ, 1325984845);
   }

   /**
    * Returns the shared reference, which is null until a material reader or applyUpdate sets it on
    * a frame built by the decoding constructor.
    */
   public Material getMaterial() {
      return this.material;
   }

   /**
    * Fills bone slot 0 only: an unsigned short id followed by a weight read with readFloat2.
    */
   public void readFirstBoneEntry(PacketBuffer buffer) {
      this.readBoneWeight(buffer, 0, 1679223668);
   }

   public Material getMaterialRef() {
      return this.material;
   }

   /**
    * Same read as readFirstBoneEntry, with RuntimeExceptions wrapped.
    */
   public void readPrimaryBone(PacketBuffer buffer, int _res) {
      try {
         this.readBoneWeight(buffer, 0, 1679223668);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.j(" + ')');
      }
   }

   /**
    * Slot must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException after nothing
    * is written, since the id store comes first and fails first.
    */
   void readBoneEntry(PacketBuffer buffer, int slot) {
      this.boneIds[slot] = buffer.readUnsignedShort(831632734);
      this.boneWeights[slot] = buffer.readFloat2((byte)100);
   }

   /**
    * Same read and slot range as readBoneEntry.
    */
   void readBoneEntryAlt(PacketBuffer buffer, int slot) {
      this.boneIds[slot] = buffer.readUnsignedShort(-1881807428);
      this.boneWeights[slot] = buffer.readFloat2((byte)89);
   }

   /**
    * Reads three floats in the order width scale, height offset, depth scale; each is stored as
    * read, with no fixed-point conversion.
    */
   public void readScaleOnly(PacketBuffer buffer) {
      this.widthScale = buffer.readFloat2((byte)113);
      this.heightOffset = buffer.readFloat2((byte)72);
      this.depthScale = buffer.readFloat2((byte)121);
   }

   /**
    * Same three reads as readScaleOnly, with failures wrapped.
    */
   public void readScale(PacketBuffer buffer, int _res) {
      try {
         this.widthScale = buffer.readFloat2((byte)26);
         this.heightOffset = buffer.readFloat2((byte)66);
         this.depthScale = buffer.readFloat2((byte)39);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.z(" + ')');
      }
   }

   /**
    * Id first, then weight, so a buffer that runs out during the weight read leaves the new id
    * paired with the slot's old weight.
    */
   void readBoneWeight(PacketBuffer buffer, int slot, int _res) {
      try {
         this.boneIds[slot] = buffer.readUnsignedShort(-1655815188);
         this.boneWeights[slot] = buffer.readFloat2((byte)55);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.g(" + ')');
      }
   }

   /**
    * True only when every field except offset matches; offset is never compared. Duration, pitch
    * and yaw are compared after the read factor, variant and material by reference, and floats
    * with ==, so a NaN field never matches.
    */
   boolean matches(AnimationFrame other, byte _res) {
      try {
         // The first group tests duration and the x and y scales; a mismatch at any level falls
         // through to the false at the end.
         if(other.duration * 102636365 == this.duration * 102636365 && other.scaleX == this.scaleX && other.scaleY == this.scaleY) {
            if(_res <= 1) {
               throw new IllegalStateException();
            }

            if(other.scaleZ == this.scaleZ) {
               if(_res <= 1) {
                  throw new IllegalStateException();
               }

               if(other.heightOffset == this.heightOffset) {
                  if(_res <= 1) {
                     throw new IllegalStateException();
                  }

                  if(other.widthScale == this.widthScale) {
                     if(_res <= 1) {
                        throw new IllegalStateException();
                     }

                     if(other.depthScale == this.depthScale) {
                        if(_res <= 1) {
                           throw new IllegalStateException();
                        }

                        if(-2088903547 * other.pitch == -2088903547 * this.pitch) {
                           if(_res <= 1) {
                              throw new IllegalStateException();
                           }

                           if(this.yaw * 761539497 == other.yaw * 761539497) {
                              if(_res <= 1) {
                                 throw new IllegalStateException();
                              }

                              if(other.variant == this.variant) {
                                 if(_res <= 1) {
                                    throw new IllegalStateException();
                                 }

                                 if(other.material == this.material) {
                                    if(_res <= 1) {
                                       throw new IllegalStateException();
                                    }

                                    if(other.alphaScale == this.alphaScale && this.hueShift == other.hueShift) {
                                       if(_res <= 1) {
                                          throw new IllegalStateException();
                                       }

                                       if(this.saturationScale == other.saturationScale && this.lightnessShift == other.lightnessShift) {
                                          if(_res <= 1) {
                                             throw new IllegalStateException();
                                          }

                                          if(other.brightnessScale == this.brightnessScale) {
                                             if(_res <= 1) {
                                                throw new IllegalStateException();
                                             }

                                             if(this.boneIds[0] == other.boneIds[0]) {
                                                if(_res <= 1) {
                                                   throw new IllegalStateException();
                                                }

                                                if(other.boneIds[1] == this.boneIds[1] && other.boneIds[2] == this.boneIds[2]) {
                                                   if(_res <= 1) {
                                                      throw new IllegalStateException();
                                                   }

                                                   // Weights must match exactly; blended weights that
                                                   // differ only by float rounding make the frames
                                                   // unequal.
                                                   if(other.boneWeights[0] == this.boneWeights[0] && this.boneWeights[1] == other.boneWeights[1] && this.boneWeights[2] == other.boneWeights[2]) {
                                                      return true;
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.w(" + ')');
      }
   }

   /**
    * Sets this frame to a blend of from and to at progress, where 0 gives from and 1 gives to for
    * the linear fields. Every guard compares _res with -16777216; any other value throws or
    * returns partway and leaves the frame half blended.
    */
   void interpolateChecked(RenderSurface surface, AnimationFrame from, AnimationFrame to, float progress, int _res) {
      try {
         // Duration and pitch are read through their factors, blended by CameraPitch.blendValues
         // with progress scaled to 0..255, then stored through the write factor.
         this.duration = CameraPitch.blendValues(from.duration * 102636365, to.duration * 102636365, progress * 255.0F, 1955655369) * -1839688315;
         // Plain linear interpolation: from 1.0, to 2.0 and progress 0.25 gives 1.25.
         this.scaleY = from.scaleY + progress * (to.scaleY - from.scaleY);
         this.scaleZ = from.scaleZ + (to.scaleZ - from.scaleZ) * progress;
         this.scaleX = from.scaleX + progress * (to.scaleX - from.scaleX);
         this.depthScale = from.depthScale + progress * (to.depthScale - from.depthScale);
         this.widthScale = from.widthScale + progress * (to.widthScale - from.widthScale);
         this.heightOffset = from.heightOffset + progress * (to.heightOffset - from.heightOffset);
         this.pitch = CameraPitch.blendValues(from.pitch * -2088903547, -2088903547 * to.pitch, 255.0F * progress, 1843892729) * 72858701;
         // Yaw is blended in float and cut to int: from 0, to 1000 and progress 0.25 gives 250
         // before the store factor.
         this.yaw = (int)((float)(from.yaw * 761539497) + progress * (float)(761539497 * to.yaw - 761539497 * from.yaw)) * 1401137305;
         // When both frames share one variant list, this frame's own variant is left as it is.
         if(to.variant != from.variant) {
            if(_res != -16777216) {
               throw new IllegalStateException();
            }

            this.variant = surface.interpolateB(from.variant, to.variant, progress, this.variant);
         }

         // With two different materials the method keeps one reference and calls blend on it:
         // to.material with 0 when from has none, otherwise from.material with 255.
         if(from.material != to.material) {
            if(_res != -16777216) {
               throw new IllegalStateException();
            }

            if(from.material == null) {
               if(_res != -16777216) {
                  return;
               }

               this.material = to.material;
               if(null != this.material) {
                  if(_res != -16777216) {
                     throw new IllegalStateException();
                  }

                  // The first argument is progress on a 0..255 scale cut to int; progress 0.5
                  // gives 127.
                  this.material.blend((int)(255.0F * progress), 0, -2051209853);
               }
            } else {
               this.material = from.material;
               if(null != this.material) {
                  if(_res != -16777216) {
                     throw new IllegalStateException();
                  }

                  this.material.blend((int)(255.0F * progress), 255, -1771025405);
               }
            }
         }

         this.alphaScale = from.alphaScale + progress * (to.alphaScale - from.alphaScale);
         this.hueShift = from.hueShift + progress * (to.hueShift - from.hueShift);
         this.saturationScale = from.saturationScale + (to.saturationScale - from.saturationScale) * progress;
         this.lightnessShift = from.lightnessShift + progress * (to.lightnessShift - from.lightnessShift);
         this.brightnessScale = from.brightnessScale + progress * (to.brightnessScale - from.brightnessScale);
         // Sum of the from weights; blendedTotal is the same sum moved linearly toward the to sum.
         float fromTotal = from.boneWeights[1] + from.boneWeights[0] + from.boneWeights[2];
         float blendedTotal = progress * (to.boneWeights[2] + (to.boneWeights[1] + to.boneWeights[0]) - fromTotal) + fromTotal;
         // A blended total of exactly 0, for example both frames with all weights 0, clears all
         // three slots.
         if(blendedTotal == 0.0F) {
            int[] ids = this.boneIds;
            int[] idsAlias = this.boneIds;
            this.boneIds[2] = -1;
            idsAlias[1] = -1;
            ids[0] = -1;
            float[] weights = this.boneWeights;
            float[] weightsAlias = this.boneWeights;
            this.boneWeights[2] = 0.0F;
            weightsAlias[1] = 0.0F;
            weights[0] = 0.0F;
         } else if(-1 == from.boneIds[0] && -1 == from.boneIds[1] && -1 == from.boneIds[2]) {
            if(_res != -16777216) {
               return;
            }

            for(int index = 0; index < 3; ++index) {
               this.boneIds[index] = to.boneIds[index];
               if(-1 == this.boneIds[index]) {
                  this.boneWeights[index] = 0.0F;
               } else {
                  this.boneWeights[index] = to.boneWeights[index] * progress;
               }
            }
         } else {
            // A to side with all three slots empty fades the from bones out by 1 - progress; when
            // only slot 2 is set, control falls through to the merge.
            if(-1 == to.boneIds[0] && -1 == to.boneIds[1]) {
               if(_res != -16777216) {
                  return;
               }

               if(-1 == to.boneIds[2]) {
                  for(int index = 0; index < 3; ++index) {
                     if(_res != -16777216) {
                        throw new IllegalStateException();
                     }

                     this.boneIds[index] = from.boneIds[index];
                     if(this.boneIds[index] == -1) {
                        if(_res != -16777216) {
                           return;
                        }

                        this.boneWeights[index] = 0.0F;
                     } else {
                        this.boneWeights[index] = (1.0F - progress) * from.boneWeights[index];
                     }
                  }

                  return;
               }
            }

            // merge both bone sets; with more than three, keep the first three after sorting, rescaled to the full total
            float remaining = 1.0F - progress;
            int count = 0;
            // Six scratch slots are enough for three bones from each side with no ids in common.
            int[] ids = new int[]{-1, -1, -1, -1, -1, -1};
            float[] weights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

            for(int index = 0; index < 3; ++index) {
               if(_res != -16777216) {
                  throw new IllegalStateException();
               }

               // Only set ids enter the merge, packed to the front; count tracks the next free
               // scratch slot.
               if(from.boneIds[index] > -1) {
                  ids[count] = from.boneIds[index];
                  weights[count++] = remaining * from.boneWeights[index];
               }
            }

            // Only the from entries are searched when merging to bones, so two to bones with the
            // same id stay separate.
            int fromCount = count;

            for(int index = 0; index < 3; ++index) {
               if(_res != -16777216) {
                  return;
               }

               if(to.boneIds[index] > -1) {
                  if(_res != -16777216) {
                     throw new IllegalStateException();
                  }

                  float weight = to.boneWeights[index] * progress;

                  // Example with progress 0.5, from {5: 0.6, 7: 0.4}, to {7: 1.0}: the scratch
                  // starts as {5: 0.3, 7: 0.2}, and bone 7 adds 0.5 to give {5: 0.3, 7: 0.7}.
                  for(int slot = 0; slot < fromCount; ++slot) {
                     if(_res != -16777216) {
                        return;
                     }

                     if(ids[slot] == to.boneIds[index]) {
                        if(_res != -16777216) {
                           throw new IllegalStateException();
                        }

                        weights[slot] += weight;
                        break;
                     }

                     // Reached only after the last from slot fails to match, so an unmatched to
                     // bone is appended once, after every from entry has been checked.
                     if(fromCount - 1 == slot) {
                        if(_res != -16777216) {
                           throw new IllegalStateException();
                        }

                        ids[count] = to.boneIds[index];
                        weights[count++] = weight;
                     }
                  }
               }
            }

            // Three or fewer merged bones are copied straight into the slots; more need trimming
            // to fit the three-slot arrays.
            if(count > 3) {
               float total = 0.0F;
               float kept = 0.0F;

               for(int index = 0; index < count; ++index) {
                  total += weights[index];
               }

               Utilities.sortPairs(weights, ids, 0, count - 1, 807869914);

               for(int index = 0; index < 3; ++index) {
                  kept += weights[index];
               }

               // The three kept weights are scaled back to the full merged total: a total of 1.0
               // with 0.8 kept gives a factor of 1.25.
               float scale = total / kept;

               for(int index = 0; index < 3; ++index) {
                  weights[index] *= scale;
               }
            }

            // Unused scratch slots still hold -1 and 0, so fewer than three merged bones leave the
            // trailing slots empty.
            for(int index = 0; index < 3; ++index) {
               this.boneIds[index] = ids[index];
               this.boneWeights[index] = weights[index];
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.d(" + ')');
      }

   }

   /**
    * Same blend as interpolateChecked without the _res guards or the wrapping; here an all-empty
    * to side is tested in one condition.
    */
   void interpolate(RenderSurface surface, AnimationFrame from, AnimationFrame to, float progress) {
      this.duration = CameraPitch.blendValues(from.duration * 102636365, to.duration * 102636365, progress * 255.0F, 2014282847) * -1839688315;
      this.scaleY = from.scaleY + progress * (to.scaleY - from.scaleY);
      this.scaleZ = from.scaleZ + (to.scaleZ - from.scaleZ) * progress;
      this.scaleX = from.scaleX + progress * (to.scaleX - from.scaleX);
      this.depthScale = from.depthScale + progress * (to.depthScale - from.depthScale);
      this.widthScale = from.widthScale + progress * (to.widthScale - from.widthScale);
      this.heightOffset = from.heightOffset + progress * (to.heightOffset - from.heightOffset);
      this.pitch = CameraPitch.blendValues(from.pitch * -2088903547, -2088903547 * to.pitch, 255.0F * progress, 1819143502) * 72858701;
      this.yaw = (int)((float)(from.yaw * 761539497) + progress * (float)(761539497 * to.yaw - 761539497 * from.yaw)) * 1401137305;
      // Only differing variant lists are handed to the surface, which also receives the current
      // variant.
      if(to.variant != from.variant) {
         this.variant = surface.interpolateB(from.variant, to.variant, progress, this.variant);
      }

      if(from.material != to.material) {
         if(from.material == null) {
            this.material = to.material;
            if(null != this.material) {
               this.material.blend((int)(255.0F * progress), 0, -2087532986);
            }
         } else {
            this.material = from.material;
            if(null != this.material) {
               this.material.blend((int)(255.0F * progress), 255, -590107185);
            }
         }
      }

      this.alphaScale = from.alphaScale + progress * (to.alphaScale - from.alphaScale);
      this.hueShift = from.hueShift + progress * (to.hueShift - from.hueShift);
      this.saturationScale = from.saturationScale + (to.saturationScale - from.saturationScale) * progress;
      this.lightnessShift = from.lightnessShift + progress * (to.lightnessShift - from.lightnessShift);
      this.brightnessScale = from.brightnessScale + progress * (to.brightnessScale - from.brightnessScale);
      float fromTotal = from.boneWeights[1] + from.boneWeights[0] + from.boneWeights[2];
      float blendedTotal = progress * (to.boneWeights[2] + (to.boneWeights[1] + to.boneWeights[0]) - fromTotal) + fromTotal;
      // Example: from weights {0.5, 0.5, 0} and to weights all 0 at progress 1 give a total of 0,
      // so every slot is cleared.
      if(blendedTotal == 0.0F) {
         int[] ids = this.boneIds;
         int[] idsAlias = this.boneIds;
         this.boneIds[2] = -1;
         idsAlias[1] = -1;
         ids[0] = -1;
         float[] weights = this.boneWeights;
         float[] weightsAlias = this.boneWeights;
         this.boneWeights[2] = 0.0F;
         weightsAlias[1] = 0.0F;
         weights[0] = 0.0F;
      } else if(-1 == from.boneIds[0] && -1 == from.boneIds[1] && -1 == from.boneIds[2]) {
         for(int index = 0; index < 3; ++index) {
            this.boneIds[index] = to.boneIds[index];
            if(-1 == this.boneIds[index]) {
               this.boneWeights[index] = 0.0F;
            } else {
               this.boneWeights[index] = to.boneWeights[index] * progress;
            }
         }
      } else if(-1 == to.boneIds[0] && -1 == to.boneIds[1] && -1 == to.boneIds[2]) {
         for(int index = 0; index < 3; ++index) {
            this.boneIds[index] = from.boneIds[index];
            if(this.boneIds[index] == -1) {
               this.boneWeights[index] = 0.0F;
            } else {
               this.boneWeights[index] = (1.0F - progress) * from.boneWeights[index];
            }
         }
      } else {
         // merge both bone sets; with more than three, keep the first three after sorting, rescaled to the full total
         float remaining = 1.0F - progress;
         int count = 0;
         int[] ids = new int[]{-1, -1, -1, -1, -1, -1};
         float[] weights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

         for(int index = 0; index < 3; ++index) {
            if(from.boneIds[index] > -1) {
               ids[count] = from.boneIds[index];
               weights[count++] = remaining * from.boneWeights[index];
            }
         }

         int fromCount = count;

         for(int index = 0; index < 3; ++index) {
            if(to.boneIds[index] > -1) {
               float weight = to.boneWeights[index] * progress;

               // Example of an appended bone: from {5: 0.3, 7: 0.2} after scaling and a to bone 9
               // with weight 0.5 fail both slots, so the scratch becomes {5, 7, 9} with count 3.
               for(int slot = 0; slot < fromCount; ++slot) {
                  if(ids[slot] == to.boneIds[index]) {
                     weights[slot] += weight;
                     break;
                  }

                  if(fromCount - 1 == slot) {
                     ids[count] = to.boneIds[index];
                     weights[count++] = weight;
                  }
               }
            }
         }

         // Up to six entries can reach this point, and the weights are sorted together with their
         // ids so each pair stays aligned.
         if(count > 3) {
            float total = 0.0F;
            float kept = 0.0F;

            int index;
            for(index = 0; index < count; ++index) {
               total += weights[index];
            }

            Utilities.sortPairs(weights, ids, 0, count - 1, 1808579261);

            for(index = 0; index < 3; ++index) {
               kept += weights[index];
            }

            // A kept sum of 0 makes this division give infinity or NaN for the weights.
            float scale = total / kept;

            for(index = 0; index < 3; ++index) {
               weights[index] *= scale;
            }
         }

         for(int index = 0; index < 3; ++index) {
            this.boneIds[index] = ids[index];
            this.boneWeights[index] = weights[index];
         }
      }

   }

   /**
    * Same value as getPitch, with failures wrapped.
    */
   public int getPitchSafe(int _res) {
      try {
         return -2088903547 * this.pitch;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.r(" + ')');
      }
   }

   /**
    * Same value as getPitch.
    */
   public int currentPitch() {
      return -2088903547 * this.pitch;
   }

   /**
    * Same wire layout and global count update as readModelData.
    */
   public void readModelInfo(PacketBuffer buffer, SceneTileGrid grid) {
      int materialId = buffer.readUnsignedShort(-625828131);
      int materialX = buffer.readShortUnsigned(-416865425);
      int materialY = buffer.readShortUnsigned(-756345855);
      int materialZ = buffer.readShortUnsigned(-651854163);
      MaterialLoader.count = -1705165441 * buffer.readUnsignedShort(-914559517);
      this.material = grid.getMaterial(materialId, materialX, materialY, materialZ, 1325984845);
   }

   /**
    * Same patching rules as applyUpdate, without the _res guards; the detail setting and level are
    * tested together, and only for duration and the scales.
    */
   void applyPartialUpdate(SceneTileGrid grid, EntityState state) {
      if(Config.preferences.detailSetting.getValue(-732123223) == 1 && ScriptConstants.settings.getLevel() > 0) {
         if(-1 != state.getDuration((byte)49)) {
            this.duration = state.getDuration((byte)-63) * -1839688315;
         }

         if(-1.0F != state.getScaleX((byte)10)) {
            this.scaleX = state.getScaleX((byte)10);
         }

         if(state.getScaleY(-15160077) != -1.0F) {
            this.scaleY = state.getScaleY(-15160077);
         }

         if(-1.0F != state.getScaleZ(-1314648969)) {
            this.scaleZ = state.getScaleZ(-1314648969);
         }
      }

      // The state's offset is copied into this frame's existing vector.
      if(null != state.getOffset((short)-8958)) {
         this.offset.set(state.getOffset((short)-5892));
      }

      if(-1 != state.getPitch(1802578628)) {
         this.pitch = state.getPitch(596494057) * 72858701;
      }

      if(-1 != state.getYaw(-1255023196)) {
         this.yaw = state.getYaw(-1255023196) * 1401137305;
      }

      if(-1.0F != state.getHeightOffset((byte)111)) {
         this.heightOffset = state.getHeightOffset((byte)41);
      }

      if(-1.0F != state.getDepthScale(1657804948)) {
         this.depthScale = state.getDepthScale(960917917);
      }

      if(-1.0F != state.getWidthScale((byte)101)) {
         this.widthScale = state.getWidthScale((byte)42);
      }

      if(-1 != state.getVariantId(849446873)) {
         this.variant = grid.getVariant(state.getVariantId(659813937), 2080221918);
      }

      // The count from the state is written to MaterialLoader.count before the lookup, as in the
      // buffer readers.
      if(state.getMaterialId(-1154267993) != -1) {
         int materialId = state.getMaterialId(-1154267993);
         int materialX = state.getMaterialX((byte)55);
         int materialY = state.getMaterialY((byte)1);
         int materialZ = state.getMaterialZ((byte)2);
         MaterialLoader.count = -1705165441 * state.getMaterialCount(-777478341);
         this.material = grid.getMaterial(materialId, materialX, materialY, materialZ, 1325984845);
      }

      if(state.getBoneId(0, 2140374532) != -1) {
         this.boneIds[0] = state.getBoneId(0, 2007588994);
         this.boneWeights[0] = state.getBoneWeight(0, (byte)10);
      }

      if(state.getBoneId(1, 1720421033) != -1) {
         this.boneIds[1] = state.getBoneId(1, 2106824641);
         this.boneWeights[1] = state.getBoneWeight(1, (byte)10);
      }

      if(state.getBoneId(2, 1574424161) != -1) {
         this.boneIds[2] = state.getBoneId(2, 1772458517);
         this.boneWeights[2] = state.getBoneWeight(2, (byte)10);
      }

   }

   /**
    * A third copy of the frame blend, with the same bone merging and material handling as
    * interpolate.
    */
   void blendFrames(RenderSurface surface, AnimationFrame from, AnimationFrame to, float progress) {
      this.duration = CameraPitch.blendValues(from.duration * 102636365, to.duration * 102636365, progress * 255.0F, 1701340649) * -1839688315;
      this.scaleY = from.scaleY + progress * (to.scaleY - from.scaleY);
      this.scaleZ = from.scaleZ + (to.scaleZ - from.scaleZ) * progress;
      this.scaleX = from.scaleX + progress * (to.scaleX - from.scaleX);
      this.depthScale = from.depthScale + progress * (to.depthScale - from.depthScale);
      this.widthScale = from.widthScale + progress * (to.widthScale - from.widthScale);
      this.heightOffset = from.heightOffset + progress * (to.heightOffset - from.heightOffset);
      this.pitch = CameraPitch.blendValues(from.pitch * -2088903547, -2088903547 * to.pitch, 255.0F * progress, 1774468149) * 72858701;
      this.yaw = (int)((float)(from.yaw * 761539497) + progress * (float)(761539497 * to.yaw - 761539497 * from.yaw)) * 1401137305;
      if(to.variant != from.variant) {
         this.variant = surface.interpolateB(from.variant, to.variant, progress, this.variant);
      }

      // When both frames share one material, this frame's material is kept and blend is not
      // called.
      if(from.material != to.material) {
         if(from.material == null) {
            this.material = to.material;
            if(null != this.material) {
               this.material.blend((int)(255.0F * progress), 0, -1797216588);
            }
         } else {
            this.material = from.material;
            if(null != this.material) {
               this.material.blend((int)(255.0F * progress), 255, -1079348560);
            }
         }
      }

      this.alphaScale = from.alphaScale + progress * (to.alphaScale - from.alphaScale);
      this.hueShift = from.hueShift + progress * (to.hueShift - from.hueShift);
      this.saturationScale = from.saturationScale + (to.saturationScale - from.saturationScale) * progress;
      this.lightnessShift = from.lightnessShift + progress * (to.lightnessShift - from.lightnessShift);
      this.brightnessScale = from.brightnessScale + progress * (to.brightnessScale - from.brightnessScale);
      float fromTotal = from.boneWeights[1] + from.boneWeights[0] + from.boneWeights[2];
      float blendedTotal = progress * (to.boneWeights[2] + (to.boneWeights[1] + to.boneWeights[0]) - fromTotal) + fromTotal;
      if(blendedTotal == 0.0F) {
         int[] ids = this.boneIds;
         int[] idsAlias = this.boneIds;
         this.boneIds[2] = -1;
         idsAlias[1] = -1;
         ids[0] = -1;
         float[] weights = this.boneWeights;
         float[] weightsAlias = this.boneWeights;
         this.boneWeights[2] = 0.0F;
         weightsAlias[1] = 0.0F;
         weights[0] = 0.0F;
      } else if(-1 == from.boneIds[0] && -1 == from.boneIds[1] && -1 == from.boneIds[2]) {
         for(int index = 0; index < 3; ++index) {
            this.boneIds[index] = to.boneIds[index];
            if(-1 == this.boneIds[index]) {
               this.boneWeights[index] = 0.0F;
            } else {
               this.boneWeights[index] = to.boneWeights[index] * progress;
            }
         }
      } else if(-1 == to.boneIds[0] && -1 == to.boneIds[1] && -1 == to.boneIds[2]) {
         for(int index = 0; index < 3; ++index) {
            this.boneIds[index] = from.boneIds[index];
            if(this.boneIds[index] == -1) {
               this.boneWeights[index] = 0.0F;
            } else {
               this.boneWeights[index] = (1.0F - progress) * from.boneWeights[index];
            }
         }
      } else {
         // merge both bone sets; with more than three, keep the first three after sorting, rescaled to the full total
         float remaining = 1.0F - progress;
         int count = 0;
         int[] ids = new int[]{-1, -1, -1, -1, -1, -1};
         float[] weights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

         for(int index = 0; index < 3; ++index) {
            if(from.boneIds[index] > -1) {
               ids[count] = from.boneIds[index];
               weights[count++] = remaining * from.boneWeights[index];
            }
         }

         int fromCount = count;

         for(int index = 0; index < 3; ++index) {
            if(to.boneIds[index] > -1) {
               float weight = to.boneWeights[index] * progress;

               for(int slot = 0; slot < fromCount; ++slot) {
                  if(ids[slot] == to.boneIds[index]) {
                     weights[slot] += weight;
                     break;
                  }

                  if(fromCount - 1 == slot) {
                     ids[count] = to.boneIds[index];
                     weights[count++] = weight;
                  }
               }
            }
         }

         if(count > 3) {
            float total = 0.0F;
            float kept = 0.0F;

            int index;
            for(index = 0; index < count; ++index) {
               total += weights[index];
            }

            Utilities.sortPairs(weights, ids, 0, count - 1, 1523772351);

            for(index = 0; index < 3; ++index) {
               kept += weights[index];
            }

            float scale = total / kept;

            for(index = 0; index < 3; ++index) {
               weights[index] *= scale;
            }
         }

         for(int index = 0; index < 3; ++index) {
            this.boneIds[index] = ids[index];
            this.boneWeights[index] = weights[index];
         }
      }

   }

   /**
    * Copies every field from other. The multiplied ints are copied with a factor of 1, so they
    * keep the same stored form.
    */
   void copyFrom(AnimationFrame other, int _res) {
      try {
         this.duration = 1 * other.duration;
         this.scaleX = other.scaleX;
         this.scaleY = other.scaleY;
         this.scaleZ = other.scaleZ;
         // Copied into the existing vector, so the two frames never share an offset object.
         this.offset.set(other.offset);
         this.pitch = other.pitch * 1;
         this.yaw = 1 * other.yaw;
         // Variant and material are shared by reference, so a later blend call on the material
         // affects both frames.
         this.variant = other.variant;
         this.widthScale = other.widthScale;
         this.heightOffset = other.heightOffset;
         this.depthScale = other.depthScale;
         this.material = other.material;
         this.alphaScale = other.alphaScale;
         this.hueShift = other.hueShift;
         this.saturationScale = other.saturationScale;
         this.lightnessShift = other.lightnessShift;
         this.brightnessScale = other.brightnessScale;
         // Bone slots are copied one element at a time, keeping each frame's own arrays.
         this.boneIds[0] = other.boneIds[0];
         this.boneIds[1] = other.boneIds[1];
         this.boneIds[2] = other.boneIds[2];
         this.boneWeights[0] = other.boneWeights[0];
         this.boneWeights[1] = other.boneWeights[1];
         this.boneWeights[2] = other.boneWeights[2];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.b(" + ')');
      }
   }

   /**
    * Same copy as copyFrom, without the wrapping.
    */
   void assignFrom(AnimationFrame other) {
      this.duration = 1 * other.duration;
      this.scaleX = other.scaleX;
      this.scaleY = other.scaleY;
      this.scaleZ = other.scaleZ;
      this.offset.set(other.offset);
      this.pitch = other.pitch * 1;
      this.yaw = 1 * other.yaw;
      this.variant = other.variant;
      this.widthScale = other.widthScale;
      this.heightOffset = other.heightOffset;
      this.depthScale = other.depthScale;
      this.material = other.material;
      this.alphaScale = other.alphaScale;
      this.hueShift = other.hueShift;
      this.saturationScale = other.saturationScale;
      this.lightnessShift = other.lightnessShift;
      this.brightnessScale = other.brightnessScale;
      this.boneIds[0] = other.boneIds[0];
      this.boneIds[1] = other.boneIds[1];
      this.boneIds[2] = other.boneIds[2];
      this.boneWeights[0] = other.boneWeights[0];
      this.boneWeights[1] = other.boneWeights[1];
      this.boneWeights[2] = other.boneWeights[2];
   }

   /**
    * Same copy as copyFrom and assignFrom.
    */
   void setFrom(AnimationFrame other) {
      this.duration = 1 * other.duration;
      this.scaleX = other.scaleX;
      this.scaleY = other.scaleY;
      this.scaleZ = other.scaleZ;
      this.offset.set(other.offset);
      this.pitch = other.pitch * 1;
      this.yaw = 1 * other.yaw;
      this.variant = other.variant;
      this.widthScale = other.widthScale;
      this.heightOffset = other.heightOffset;
      this.depthScale = other.depthScale;
      this.material = other.material;
      this.alphaScale = other.alphaScale;
      this.hueShift = other.hueShift;
      this.saturationScale = other.saturationScale;
      this.lightnessShift = other.lightnessShift;
      this.brightnessScale = other.brightnessScale;
      this.boneIds[0] = other.boneIds[0];
      this.boneIds[1] = other.boneIds[1];
      this.boneIds[2] = other.boneIds[2];
      this.boneWeights[0] = other.boneWeights[0];
      this.boneWeights[1] = other.boneWeights[1];
      this.boneWeights[2] = other.boneWeights[2];
   }

   /**
    * Builds a frame holding all defaults. The colour fields and bone arrays must be set first
    * because reset writes single slots into the arrays.
    */
   public AnimationFrame() {
      try {
         this.alphaScale = 1.0F;
         this.hueShift = 0.0F;
         this.saturationScale = 1.0F;
         this.lightnessShift = 0.0F;
         this.brightnessScale = 1.0F;
         this.boneIds = new int[]{-1, -1, -1};
         this.boneWeights = new float[]{0.0F, 0.0F, 0.0F};
         this.reset(1958764381);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.<init>(" + ')');
      }
   }

   /**
    * Same value as getMaterial, with failures wrapped.
    */
   public Material getMaterialSafe(int _res) {
      try {
         return this.material;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.h(" + ')');
      }
   }

   /**
    * Same read as readModelData, with failures wrapped.
    */
   public void readModelRef(PacketBuffer buffer, SceneTileGrid grid, short _res) {
      try {
         int materialId = buffer.readUnsignedShort(-353780148);
         int materialX = buffer.readShortUnsigned(-1322714471);
         int materialY = buffer.readShortUnsigned(-2041086059);
         int materialZ = buffer.readShortUnsigned(-1236947299);
         MaterialLoader.count = -1705165441 * buffer.readUnsignedShort(1966840794);
         this.material = grid.getMaterial(materialId, materialX, materialY, materialZ, 1325984845);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.x(" + ')');
      }
   }

   /**
    * Moves readIndex back by a fixed step, then compares the stamp at the decoded index with the
    * one after it. When the first is larger, magic is moved by the argStack value at its decoded
    * position times -1617568699. A _res of -2069855457 or more returns before that move, so the
    * comparison has no effect.
    */
   static final void jumpIfGreater(ScriptState script, int _res) {
      try {
         script.readIndex -= -1815800050;
         if(script.stamps[-238466505 * script.readIndex] > script.stamps[1 + script.readIndex * -238466505]) {
            if(_res >= -2069855457) {
               return;
            }

            script.magic += -1617568699 * script.argStack[script.magic * 709154445];
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.bi(" + ')');
      }
   }

   /**
    * Writes fixed stored values into the three IntFormatter login fields, whatever their previous
    * state.
    */
   public static final void resetLoginCounters(byte _res) {
      try {
         IntFormatter.loginTimer = -774578614;
         IntFormatter.loginStep = 1764545662;
         IntFormatter.loginRetries = 1732909142;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.d(" + ')');
      }
   }

   /**
    * Rebuilds client state for a fresh world view. With reloadInterfaces set, it tears down and
    * reopens interfaces first; in every case it clears session strings and flags, places a new
    * local player at the world centre and resets the camera.
    */
   public static void resetWorldState(boolean reloadInterfaces, int _res) {
      try {
         if(reloadInterfaces) {
            if(_res <= -629670178) {
               return;
            }

            // The root interface is unloaded only when the decoded id is not -1.
            if(-1365515457 * client.rootInterfaceId != -1) {
               if(_res <= -629670178) {
                  throw new IllegalStateException();
               }

               InterfaceUnloader.unload(client.rootInterfaceId * -1365515457, 1887766991);
            }

            RenderTask task;
            // Each open interface task gets refreshLinkedEntities. When a task is no longer
            // active, the walk starts again from the list head, and it stops once the list is
            // empty.
            for(task = (RenderTask)client.openInterfaces.first((byte)6); null != task; task = (RenderTask)client.openInterfaces.next(140246825)) {
               if(_res <= -629670178) {
                  return;
               }

               if(!task.isActive((byte)-100)) {
                  task = (RenderTask)client.openInterfaces.first((byte)6);
                  if(null == task) {
                     if(_res <= -629670178) {
                        return;
                     }
                     break;
                  }
               }

               ScriptBridge.refreshLinkedEntities(task, true, false, (byte)-13);
            }

            // The old list is dropped and a new one with capacity 8 takes its place, so no earlier
            // entries remain.
            client.rootInterfaceId = -450202815;
            client.openInterfaces = new ListenerList(8);
            WorldCleanup.clearAll(-1135535979);
            // The new root id is taken from the panel, and the interface is reopened only when
            // that id decodes to something other than -1.
            client.rootInterfaceId = ClientRuntime.panel.rootId * 1506307725;
            if(-1 != client.rootInterfaceId * -1365515457) {
               MenuState.updateClientState(false, -1089025861);
               ConstantKind.markAllSlotsDirty(905387375);
               CacheSettings.openInterface(-1365515457 * client.rootInterfaceId, null, (byte)-68);
            }
         }

         ObjectFlags.resetStrings(-1424462288);
         IntFormatter.sessionActive = false;
         LinkNode.resetSession(-1060171407);
         client.cursorState = 780877735;
         SlotDefinition.updateCursor(858477173 * client.cursorId, -1739107475);
         GameContext2.localPlayer = new Player2(null);
         // The player starts at the centre in world units of 512 per tile: a world 104 tiles wide
         // gives x = 104 * 512 / 2 = 26624.
         GameContext2.localPlayer.setPosition(client.world.getSizeX(-253440613) * 512 / 2, 0.0F, client.world.getSizeZ(-1338731973) * 512 / 2);
         // The first path entry holds the same centre in tiles, 52 for that 104-tile world.
         GameContext2.localPlayer.pathX[0] = client.world.getSizeX(333938014) / 2;
         GameContext2.localPlayer.pathZ[0] = client.world.getSizeZ(-1338731973) / 2;
         SceneState.cameraZ = 0;
         CameraYaw.cameraX = 0;
         // In camera mode 5 the camera is placed at the focus tile shifted left by 9 bits, so tile
         // 10 becomes 5120; other modes recompute camera interpolation.
         if(-1480902761 * GameState2.cameraMode == 5) {
            CameraYaw.cameraX = (-12239915 * ValueFormatter.focusX << 9) * 1767592057;
            SceneState.cameraZ = -2046841051 * (1433914533 * ScriptTask.tally << 9);
         } else {
            CameraTracker.updateCameraInterpolation((byte)-118);
         }

         // The world state is refreshed last, after the player and camera have been placed.
         client.world.getState(1293565745).refresh(1097074572);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.fw(" + ')');
      }
   }

   /**
    * Moves top back, reads a table id and a character from the two slots there, moves top forward
    * and stores one result just below the new top. The result is -1 for a -1 character, or else
    * the index of the character in the looked-up table. A _res of 0 or more with a -1 character
    * returns before any store, leaving top lowered.
    */
   static final void pushCharLookup(ScriptState script, byte _res) {
      try {
         script.top -= 998270742;
         int tableId = script.ids[script.top * 1861835811];
         int character = script.ids[1861835811 * script.top + 1];
         if(character == -1) {
            if(_res >= 0) {
               return;
            }

            script.ids[(script.top += 499135371) * 1861835811 - 1] = -1;
         } else {
            script.ids[(script.top += 499135371) * 1861835811 - 1] = Registry2.table.lookup(tableId, 1311018364).indexOf((char)character, 977140556);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "tr.aeu(" + ')');
      }
   }
}
