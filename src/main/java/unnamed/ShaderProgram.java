/*
 * Keeps one vertex and pixel shader pair for a jagdx Direct3D device, together with CPU-side
 * copies of their float constant registers (four floats per register). The constructor compiles
 * the shader sources to byte code and registers the program with the device. The first readiness
 * check (isReady, isEnabled or isInteractive) creates the native shaders, passes this program's
 * table index to every parameter and sizes the vertex and pixel constant arrays. The many setter
 * overrides then write floats into those arrays and mark a table dirty, and prepare uploads only
 * the dirty tables. Until a readiness check returns true the constant arrays are null, so no
 * setter or upload may run before it.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public final class ShaderProgram extends DrawCommand {
   /**
    * Index 0 holds the vertex-stage constants and index 1 the pixel-stage constants; each array
    * has register count times 4 floats. Both stay null until a readiness check succeeds.
    */
   final float[][] constants = new float[2][];
   /**
    * Set only by the three-argument constructor, after the delegated constructor has run; the
    * readiness checks use it to find this program's index, its slot and the parameter lists.
    */
   SelectionController programTable;
   /**
    * Also set only by the three-argument constructor; every upload, texture bind and release goes
    * through it.
    */
   RenderDevice context;
   /**
    * One flag per constant table, with the same 0/1 indexing as constants; setters raise a flag
    * and prepare clears it after the upload.
    */
   final boolean[] dirty = new boolean[2];
   /**
    * Native handle from CreateVertexShader; 0 means no shader exists, and every release path tests
    * for that before releasing.
    */
   long vertexShader;
   /**
    * Matches index 0 of constants and dirty, although the methods below index with literals.
    */
   static final int VERTEX_SLOT = 0;
   long pixelShader;
   /**
    * Once true, the readiness checks return at once and never create the shaders or resize the
    * tables again.
    */
   boolean initialized = false;
   /**
    * One conversion buffer shared by every instance: each matrix setter fills it with toArray16 or
    * toArray8 and copies it out right away, so its contents hold only until the next conversion.
    */
   static final float[] scratchMatrix = new float[16];
   /**
    * Compiled byte code from the constructor; null when the pass has no vertex source, and then no
    * vertex shader is created.
    */
   byte[] vertexCode;
   byte[] pixelCode;
   /**
    * Matches index 1 of constants and dirty.
    */
   static final int PIXEL_SLOT = 1;

   @Override
   public void onStartLife() {
      // Releases the handle at once through IUnknown.Release rather than queuing it on the
      // context, then zeroes the field so later release paths skip it.
      if (this.vertexShader != 0L) {
         IUnknown.Release(this.vertexShader);
         this.vertexShader = 0L;
      }

      if (this.pixelShader != 0L) {
         IUnknown.Release(this.pixelShader);
         this.pixelShader = 0L;
      }

      // Runs after both handles are zeroed, so the device no longer lists a program that has no
      // live shaders.
      this.context.unregisterProgram(this);
   }

   @Override
   public void onStopLife() {
      // Same steps as onStartLife: immediate release of each non-zero handle, then removal from
      // the device's registry.
      if (this.vertexShader != 0L) {
         IUnknown.Release(this.vertexShader);
         this.vertexShader = 0L;
      }

      if (this.pixelShader != 0L) {
         IUnknown.Release(this.pixelShader);
         this.pixelShader = 0L;
      }

      this.context.unregisterProgram(this);
   }

   /**
    * Uploads each dirty table: it writes the floats one at a time into native memory at
    * context.bufferUsage and then passes that address to the device. Clean tables are skipped, so
    * a frame with no setter calls sends nothing.
    */
   void prepare() {
      if (this.dirty[0]) {
         for (int i = 0; i < this.constants[0].length; i++) {
            // Each float takes 4 bytes, so float i lands at byte offset i * 4 from the buffer
            // start.
            this.context.unsafe.putFloat(this.context.bufferUsage + i * 4, this.constants[0][i]);
         }

         // The count is in 4-float registers, starting at register 0; for example a 12-float
         // vertex table (48 bytes) is sent as 3 registers.
         IDirect3DDevice.SetVertexShaderConstantF(this.context.device, 0, this.context.bufferUsage, this.constants[0].length / 4);
         this.dirty[0] = false;
      }

      if (this.dirty[1]) {
         // The pixel floats are written to the same native address as the vertex floats, and only
         // after the vertex upload call has been made.
         for (int i = 0; i < this.constants[1].length; i++) {
            this.context.unsafe.putFloat(this.context.bufferUsage + i * 4, this.constants[1][i]);
         }

         IDirect3DDevice.SetPixelShaderConstantF(this.context.device, 0, this.context.bufferUsage, this.constants[1].length / 4);
         this.dirty[1] = false;
      }
   }

   /**
    * Hands each live handle to the context's release queue instead of releasing it here, and
    * zeroes the field so a repeated call queues nothing.
    */
   void releaseShaders() {
      if (this.vertexShader != 0L) {
         this.context.queueRelease(this.vertexShader);
         this.vertexShader = 0L;
      }

      if (this.pixelShader != 0L) {
         this.context.queueRelease(this.pixelShader);
         this.pixelShader = 0L;
      }
   }

   @Override
   protected void finalize() {
      // Queues any remaining shader handles through the context when the object is collected;
      // handles already zeroed by another release path are skipped.
      this.releaseShaders();
   }

   /**
    * Compiles each stage whose source is present and registers the program with the device. This
    * constructor does not assign context or programTable; the three-argument constructor sets them
    * after this body returns.
    */
   ShaderProgram(RenderDevice device, PassSource renderer) {
      // label and both source path fields are not declared in this class, so they come from
      // DrawCommand or a class above it.
      this.label = renderer.name;
      if (renderer.vertexSource != null) {
         this.vertexSourcePath = renderer.vertexSource;
         // Only compiles to bytes here; the native shader is created later, on the first readiness
         // check.
         this.vertexCode = device.compileShader(this.vertexSourcePath);
      }

      if (renderer.pixelSource != null) {
         this.fragmentSourcePath = renderer.pixelSource;
         this.pixelCode = device.compileShader(this.fragmentSourcePath);
      }

      // Registration happens while context and programTable are still null.
      device.registerProgram(this);
   }

   /**
    * Creates the native shaders on first use and lays out the constant tables. It returns false
    * only when neither shader handle is non-zero. In that case initialized stays false, so the
    * next call tries the creation again.
    */
   @Override
   public boolean isReady() {
      if (this.initialized) {
         return true;
      } else {
         // A stage with no compiled code gets handle 0 without calling the device.
         this.vertexShader = this.vertexCode == null ? 0L : IDirect3DDevice.CreateVertexShader(this.context.device, this.vertexCode);
         this.pixelShader = this.pixelCode == null ? 0L : IDirect3DDevice.CreatePixelShader(this.context.device, this.pixelCode);
         // One stage on its own is enough to go on; only the case where both are missing fails.
         if (this.vertexShader == 0L && this.pixelShader == 0L) {
            return false;
         } else {
            // Stays -1 when this program is not found in the table, and -1 is then what every
            // parameter receives.
            int programIndex = -1;

            int index;
            // Linear search by identity; the loop stops at the first slot that holds this exact
            // object.
            for (index = 0; index < this.programTable.getProgramCount(1041975871); index++) {
               if (this.programTable.getProgram(index, 1024330204) == this) {
                  programIndex = index;
                  break;
               }
            }

            int localCount = this.programTable.getLocalParameterCount((byte)-102);
            int globalCount = this.programTable.getGlobalParameterCount((byte)1);

            // Every local and global parameter is told this program's index before the sizing pass
            // reads its register numbers.
            for (index = 0; index < localCount; index++) {
               this.programTable.getLocalParameter(index, (byte)6).setActiveProgram(programIndex);
            }

            for (index = 0; index < globalCount; index++) {
               this.programTable.getGlobalParameter(index, 1750395220).setActiveProgram(programIndex);
            }

            int vertexSize = 0;
            int pixelSize = 0;
            // Selects which entry of each parameter's per-program register arrays belongs to this
            // program.
            int tableIndex = this.programTable.findSlot(this, 1310648437);

            // Size each constant table to the highest 4-float register any parameter uses.
            for (index = 0; index < localCount + globalCount; index++) {
               // One index covers both lists: 0 to localCount-1 are local parameters, and the rest
               // map to global parameter index - localCount.
               ShaderParameter parameter = (ShaderParameter)(index < localCount ? this.programTable.getLocalParameter(index, (byte)6) : this.programTable.getGlobalParameter(index - localCount, 18004799));
               OpCode type = parameter.getType((byte)56);
               int size = 1;
               // For an array, the element kind chooses the per-element register count, and the
               // rank becomes the element count, so size ends up as elements times registers per
               // element.
               if (type == OpCode.ARRAY) {
                  type = parameter.getSecondaryKind(54592413);
                  size = parameter.getRank(1731218744);
               }

               // The product of the type id and the constant chooses how many 4-float registers
               // one element takes: 1, 3, 4 or 2 by group. Any other kind counts as 0, so it
               // reaches only up to its own start register.
               switch (type.id * 339692569) {
                  case 3:
                  case 18:
                  case 69:
                  case 71:
                  case 97:
                     break;
                  case 4:
                  case 25:
                  case 37:
                  case 83:
                     size *= 3;
                     break;
                  case 10:
                  case 41:
                  case 61:
                  case 105:
                     size *= 4;
                     break;
                  case 39:
                  case 51:
                  case 60:
                  case 110:
                     size *= 2;
                     break;
                  default:
                     size = 0;
                     break;
               }

               // A negative register means the parameter is not bound in this stage, so it does
               // not affect that stage's size.
               if (parameter.vertexRegisters[tableIndex] >= 0) {
                  // For example, a 5-element array of a 4-register kind at vertex register 10 ends
                  // at 10 + 20 = 30, so vertexSize becomes at least 30.
                  int end = parameter.vertexRegisters[tableIndex] + size;
                  if (vertexSize < end) {
                     vertexSize = end;
                  }
               }

               if (parameter.pixelRegisters[tableIndex] >= 0) {
                  int end = parameter.pixelRegisters[tableIndex] + size;
                  if (pixelSize < end) {
                     pixelSize = end;
                  }
               }
            }

            // Register counts become float counts: a vertexSize of 30 gives 120 floats. A stage
            // that no parameter uses gets an empty array, and prepare then uploads 0 registers for
            // it.
            this.constants[0] = new float[vertexSize * 4];
            this.constants[1] = new float[pixelSize * 4];
            // Set only after both arrays exist, so no setter can find initialized true while a
            // table is still null.
            this.initialized = true;
            return true;
         }
      }
   }

   /**
    * Same lazy creation and table layout as isReady, with the same false result when no shader
    * handle could be made; whichever of the three checks runs first does the work for all of them.
    */
   @Override
   public boolean isEnabled() {
      if (this.initialized) {
         return true;
      } else {
         this.vertexShader = this.vertexCode == null ? 0L : IDirect3DDevice.CreateVertexShader(this.context.device, this.vertexCode);
         this.pixelShader = this.pixelCode == null ? 0L : IDirect3DDevice.CreatePixelShader(this.context.device, this.pixelCode);
         if (this.vertexShader == 0L && this.pixelShader == 0L) {
            return false;
         } else {
            int programIndex = -1;

            int index;
            for (index = 0; index < this.programTable.getProgramCount(1041975871); index++) {
               if (this.programTable.getProgram(index, 1024330204) == this) {
                  programIndex = index;
                  break;
               }
            }

            int localCount = this.programTable.getLocalParameterCount((byte)-72);
            int globalCount = this.programTable.getGlobalParameterCount((byte)1);

            for (index = 0; index < localCount; index++) {
               this.programTable.getLocalParameter(index, (byte)6).setActiveProgram(programIndex);
            }

            for (index = 0; index < globalCount; index++) {
               this.programTable.getGlobalParameter(index, 14626930).setActiveProgram(programIndex);
            }

            int vertexSize = 0;
            int pixelSize = 0;
            int tableIndex = this.programTable.findSlot(this, 1121228293);

            // Local parameters are visited first and global ones after, as in isReady; the two
            // stage sizes are the largest end register seen in each.
            for (index = 0; index < localCount + globalCount; index++) {
               ShaderParameter parameter = (ShaderParameter)(index < localCount ? this.programTable.getLocalParameter(index, (byte)6) : this.programTable.getGlobalParameter(index - localCount, 143001002));
               OpCode type = parameter.getType((byte)124);
               int size = 1;
               if (type == OpCode.ARRAY) {
                  type = parameter.getSecondaryKind(1567597339);
                  size = parameter.getRank(1731218744);
               }

               switch (type.id * 339692569) {
                  case 3:
                  case 18:
                  case 69:
                  case 71:
                  case 97:
                     break;
                  case 4:
                  case 25:
                  case 37:
                  case 83:
                     size *= 3;
                     break;
                  case 10:
                  case 41:
                  case 61:
                  case 105:
                     size *= 4;
                     break;
                  case 39:
                  case 51:
                  case 60:
                  case 110:
                     size *= 2;
                     break;
                  default:
                     size = 0;
                     break;
               }

               if (parameter.vertexRegisters[tableIndex] >= 0) {
                  int end = parameter.vertexRegisters[tableIndex] + size;
                  if (vertexSize < end) {
                     vertexSize = end;
                  }
               }

               if (parameter.pixelRegisters[tableIndex] >= 0) {
                  int end = parameter.pixelRegisters[tableIndex] + size;
                  if (pixelSize < end) {
                     pixelSize = end;
                  }
               }
            }

            // Allocation replaces any earlier array, but it runs only once because initialized is
            // set right after.
            this.constants[0] = new float[vertexSize * 4];
            this.constants[1] = new float[pixelSize * 4];
            this.initialized = true;
            return true;
         }
      }
   }

   /**
    * Third copy of the lazy setup: it creates the shaders, sets the active program on every
    * parameter, and sizes both tables by the highest register end per stage.
    */
   @Override
   public boolean isInteractive() {
      if (this.initialized) {
         return true;
      } else {
         this.vertexShader = this.vertexCode == null ? 0L : IDirect3DDevice.CreateVertexShader(this.context.device, this.vertexCode);
         this.pixelShader = this.pixelCode == null ? 0L : IDirect3DDevice.CreatePixelShader(this.context.device, this.pixelCode);
         if (this.vertexShader == 0L && this.pixelShader == 0L) {
            return false;
         } else {
            int programIndex = -1;

            int index;
            for (index = 0; index < this.programTable.getProgramCount(1041975871); index++) {
               if (this.programTable.getProgram(index, 1024330204) == this) {
                  programIndex = index;
                  break;
               }
            }

            int localCount = this.programTable.getLocalParameterCount((byte)-10);
            int globalCount = this.programTable.getGlobalParameterCount((byte)1);

            for (index = 0; index < localCount; index++) {
               this.programTable.getLocalParameter(index, (byte)6).setActiveProgram(programIndex);
            }

            for (index = 0; index < globalCount; index++) {
               this.programTable.getGlobalParameter(index, 1747648802).setActiveProgram(programIndex);
            }

            int vertexSize = 0;
            int pixelSize = 0;
            // The slot found here indexes each parameter's vertexRegisters and pixelRegisters
            // arrays in the loop below.
            int tableIndex = this.programTable.findSlot(this, -1741438496);

            for (index = 0; index < localCount + globalCount; index++) {
               ShaderParameter parameter = (ShaderParameter)(index < localCount ? this.programTable.getLocalParameter(index, (byte)6) : this.programTable.getGlobalParameter(index - localCount, 46655589));
               OpCode type = parameter.getType((byte)99);
               int size = 1;
               if (type == OpCode.ARRAY) {
                  type = parameter.getSecondaryKind(-308064680);
                  size = parameter.getRank(1731218744);
               }

               switch (type.id * 339692569) {
                  case 3:
                  case 18:
                  case 69:
                  case 71:
                  case 97:
                     break;
                  case 4:
                  case 25:
                  case 37:
                  case 83:
                     size *= 3;
                     break;
                  case 10:
                  case 41:
                  case 61:
                  case 105:
                     size *= 4;
                     break;
                  case 39:
                  case 51:
                  case 60:
                  case 110:
                     size *= 2;
                     break;
                  default:
                     size = 0;
                     break;
               }

               if (parameter.vertexRegisters[tableIndex] >= 0) {
                  int end = parameter.vertexRegisters[tableIndex] + size;
                  if (vertexSize < end) {
                     vertexSize = end;
                  }
               }

               if (parameter.pixelRegisters[tableIndex] >= 0) {
                  int end = parameter.pixelRegisters[tableIndex] + size;
                  if (pixelSize < end) {
                     pixelSize = end;
                  }
               }
            }

            // Each stage's array length is its register count times 4; for example a pixelSize of
            // 3 gives 12 floats.
            this.constants[0] = new float[vertexSize * 4];
            this.constants[1] = new float[pixelSize * 4];
            this.initialized = true;
            return true;
         }
      }
   }

   /**
    * Copies count floats (not registers) into the vertex table starting at float offset register *
    * 4, then marks that table dirty. Register 3 with count 8 fills floats 12 to 19, which are
    * registers 3 and 4.
    */
   final void loadVertexConstants(int register, float[] values, int count) {
      ArrayUtil.copy(values, 0, this.constants[0], register * 4, count);
      this.dirty[0] = true;
   }

   /**
    * Same float-offset copy as the vertex loaders, but into the pixel table, and it sets the pixel
    * dirty flag.
    */
   final void writePixelConstants(int register, float[] values, int count) {
      ArrayUtil.copy(values, 0, this.constants[1], register * 4, count);
      this.dirty[1] = true;
   }

   /**
    * Writes a 3-float value into every stage where the parameter has a register. The operand must
    * be a ShaderParameter, because both register lookups run before the type check.
    */
   @Override
   void setVelocity(BaseLabel operand, float x, float y, float z) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      // Only a FLOAT3 parameter is accepted; any other type throws before either table is touched.
      if (operand.getType((byte)8) != OpCode.FLOAT3) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            // Only the first three floats of the register change; the fourth keeps whatever it
            // held.
            this.constants[0][offset + 0] = x;
            this.constants[0][offset + 1] = y;
            this.constants[0][offset + 2] = z;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[1][offset + 0] = x;
            this.constants[1][offset + 1] = y;
            this.constants[1][offset + 2] = z;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * Same stages and checks as setVelocity: the value is written to x, y and z of each bound
    * register, and only the stages written are marked dirty.
    */
   @Override
   void setColor(BaseLabel operand, float x, float y, float z) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)70) != OpCode.FLOAT3) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[0][offset + 0] = x;
            this.constants[0][offset + 1] = y;
            this.constants[0][offset + 2] = z;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[1][offset + 0] = x;
            this.constants[1][offset + 1] = y;
            this.constants[1][offset + 2] = z;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * Identical to setVertexConstants: copies count floats to offset register * 4 in the vertex
    * table and marks it dirty.
    */
   final void writeVertexConstants(int register, float[] values, int count) {
      ArrayUtil.copy(values, 0, this.constants[0], register * 4, count);
      this.dirty[0] = true;
   }

   /**
    * Another vertex-table copy with the same offset rule, for example register 2 starting at float
    * 8.
    */
   final void copyVertexConstants(int register, float[] values, int count) {
      ArrayUtil.copy(values, 0, this.constants[0], register * 4, count);
      this.dirty[0] = true;
   }

   /**
    * Copies count floats into the pixel table at register * 4 and marks it dirty.
    */
   final void loadPixelConstants(int register, float[] values, int count) {
      ArrayUtil.copy(values, 0, this.constants[1], register * 4, count);
      this.dirty[1] = true;
   }

   /**
    * Writes one float into the first float of the parameter's register in each bound stage.
    */
   @Override
   void setRotation(BaseLabel operand, float value) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      // Throws only when the type is neither FLOAT nor SCALAR, so either type passes.
      if (operand.getType((byte)92) != OpCode.FLOAT && operand.getType((byte)57) != OpCode.SCALAR) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            // Float offset register * 4 is the first of the register's four floats; the other
            // three are left unchanged.
            this.constants[0][vertexRegister * 4] = value;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            this.constants[1][pixelRegister * 4] = value;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * Selects the texture unit first and then binds the sampler, so the bind applies to that unit;
    * the operand is not used.
    */
   @Override
   void drawText(BaseLabel operand, int unit, SamplerState sampler) {
      this.context.setActiveTextureUnit(unit);
      this.context.bindTexture(sampler);
   }

   /**
    * Converts the matrix to 16 floats (4 registers) and copies them into each bound stage; only
    * MATRIX4X4 parameters pass the check.
    */
   @Override
   void updateModel(BaseLabel operand, Matrix4 matrix) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)96) != OpCode.MATRIX4X4) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            // The shared scratch array is filled again for the pixel copy below, so each stage
            // gets a fresh conversion.
            this.setVertexConstants(vertexRegister, matrix.toArray16(scratchMatrix), 16);
         }

         if (pixelRegister >= 0) {
            this.setPixelConstants(pixelRegister, matrix.toArray16(scratchMatrix), 16);
         }
      }
   }

   /**
    * Writes all four floats of a FLOAT4 register in each stage whose register is non-negative,
    * then marks those stages dirty.
    */
   @Override
   void drawRect(BaseLabel operand, float x, float y, float z, float w) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)61) != OpCode.FLOAT4) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[0][offset + 0] = x;
            this.constants[0][offset + 1] = y;
            this.constants[0][offset + 2] = z;
            this.constants[0][offset + 3] = w;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[1][offset + 0] = x;
            this.constants[1][offset + 1] = y;
            this.constants[1][offset + 2] = z;
            this.constants[1][offset + 3] = w;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * Copies raw floats by packed location; for example location 65539 gives table 1 (pixel) and
    * offset 3 * 4 = 12. A high part other than 0 or 1 throws an index exception.
    */
   @Override
   void fillUVs(int location, float[] values, int count) {
      int slot = location >> 16;
      System.arraycopy(values, 0, this.constants[slot], (location & 65535) * 4, count);
      this.dirty[slot] = true;
   }

   /**
    * Like drawText, it sets the active unit before binding the sampler and does not use the
    * operand.
    */
   @Override
   void drawSpriteAt(BaseLabel operand, int unit, SamplerState sampler) {
      this.context.setActiveTextureUnit(unit);
      this.context.bindTexture(sampler);
   }

   /**
    * Shared target of the matrix and array setters: it copies count floats into the vertex table
    * at register * 4 and marks it dirty.
    */
   final void setVertexConstants(int register, float[] values, int count) {
      ArrayUtil.copy(values, 0, this.constants[0], register * 4, count);
      this.dirty[0] = true;
   }

   /**
    * The packed location is not used; only the unit and sampler reach the context, in that order.
    */
   @Override
   void queueSprite(int location, int unit, SamplerState sampler) {
      this.context.setActiveTextureUnit(unit);
      this.context.bindTexture(sampler);
   }

   /**
    * Copies the matrix as 8 floats, which is 2 registers, into the table chosen by the high half
    * of the location.
    */
   @Override
   void detachModel(int location, Matrix4 matrix) {
      int slot = location >> 16;
      System.arraycopy(matrix.toArray8(scratchMatrix), 0, this.constants[slot], (location & 65535) * 4, 8);
      this.dirty[slot] = true;
   }

   /**
    * Same four-float write as drawRect, after checking for a FLOAT4 type.
    */
   @Override
   void setTint(BaseLabel operand, float x, float y, float z, float w) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)94) != OpCode.FLOAT4) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[0][offset + 0] = x;
            this.constants[0][offset + 1] = y;
            this.constants[0][offset + 2] = z;
            this.constants[0][offset + 3] = w;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[1][offset + 0] = x;
            this.constants[1][offset + 1] = y;
            this.constants[1][offset + 2] = z;
            this.constants[1][offset + 3] = w;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * Passes the caller's float array to each bound stage unchanged. The check requires an ARRAY
    * parameter, and count is in floats, so the caller sets how many registers are filled.
    */
   @Override
   void applyMatrix(BaseLabel operand, float[] values, int count) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)111) != OpCode.ARRAY) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            this.setVertexConstants(vertexRegister, values, count);
         }

         if (pixelRegister >= 0) {
            this.setPixelConstants(pixelRegister, values, count);
         }
      }
   }

   // The location packs the constant table (0 vertex, 1 pixel) in its high 16 bits and the register in its low 16 bits.
   @Override
   void setAngle(int location, float x, float y, float z) {
      // For example, location 65538 gives slot 1 and offset 8, so x, y and z land in floats 8 to
      // 10 of the pixel table.
      int slot = location >> 16;
      int offset = (location & 65535) * 4;
      this.constants[slot][offset] = x;
      this.constants[slot][offset + 1] = y;
      this.constants[slot][offset + 2] = z;
      this.dirty[slot] = true;
   }

   /**
    * Selects the unit and binds the sampler; the location is not used.
    */
   @Override
   void queueSpriteDraw(int location, int unit, SamplerState sampler) {
      this.context.setActiveTextureUnit(unit);
      this.context.bindTexture(sampler);
   }

   /**
    * Writes the first two floats of a FLOAT2 register in each bound stage; the last two floats of
    * the register stay as they were.
    */
   @Override
   void setSize(BaseLabel operand, float x, float y) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)93) != OpCode.FLOAT2) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[0][offset + 0] = x;
            this.constants[0][offset + 1] = y;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[1][offset + 0] = x;
            this.constants[1][offset + 1] = y;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * Same array copy as applyMatrix: an ARRAY type is required, and count floats go to each stage
    * with a register.
    */
   @Override
   void fillIndices(BaseLabel operand, float[] values, int count) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)33) != OpCode.ARRAY) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            this.setVertexConstants(vertexRegister, values, count);
         }

         if (pixelRegister >= 0) {
            this.setPixelConstants(pixelRegister, values, count);
         }
      }
   }

   /**
    * Packed-location write of all four floats; it marks only the one table the location selects.
    */
   @Override
   void setPadding(int location, float x, float y, float z, float w) {
      int slot = location >> 16;
      int offset = (location & 65535) * 4;
      this.constants[slot][offset] = x;
      this.constants[slot][offset + 1] = y;
      this.constants[slot][offset + 2] = z;
      this.constants[slot][offset + 3] = w;
      this.dirty[slot] = true;
   }

   /**
    * A MATRIX4X2 parameter takes 8 floats (2 registers) from toArray8 in each bound stage.
    */
   @Override
   void drawModel(BaseLabel operand, Matrix4 matrix) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)91) != OpCode.MATRIX4X2) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            this.setVertexConstants(vertexRegister, matrix.toArray8(scratchMatrix), 8);
         }

         if (pixelRegister >= 0) {
            this.setPixelConstants(pixelRegister, matrix.toArray8(scratchMatrix), 8);
         }
      }
   }

   /**
    * Two-float write, like setSize, checked against FLOAT2.
    */
   @Override
   void setOffset(BaseLabel operand, float x, float y) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)61) != OpCode.FLOAT2) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[0][offset + 0] = x;
            this.constants[0][offset + 1] = y;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[1][offset + 0] = x;
            this.constants[1][offset + 1] = y;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * Same 16-float MATRIX4X4 copy as updateModel.
    */
   @Override
   void drawOutline(BaseLabel operand, Matrix4 matrix) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)5) != OpCode.MATRIX4X4) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            this.setVertexConstants(vertexRegister, matrix.toArray16(scratchMatrix), 16);
         }

         if (pixelRegister >= 0) {
            this.setPixelConstants(pixelRegister, matrix.toArray16(scratchMatrix), 16);
         }
      }
   }

   /**
    * Another 16-float matrix write, with the scratch array converted again for each stage.
    */
   @Override
   void pushModel(BaseLabel operand, Matrix4 matrix) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)2) != OpCode.MATRIX4X4) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            this.setVertexConstants(vertexRegister, matrix.toArray16(scratchMatrix), 16);
         }

         if (pixelRegister >= 0) {
            this.setPixelConstants(pixelRegister, matrix.toArray16(scratchMatrix), 16);
         }
      }
   }

   /**
    * Packed-location copy of the 8-float matrix form.
    */
   @Override
   void addModel(int location, Matrix4 matrix) {
      int slot = location >> 16;
      System.arraycopy(matrix.toArray8(scratchMatrix), 0, this.constants[slot], (location & 65535) * 4, 8);
      this.dirty[slot] = true;
   }

   /**
    * Raw copy of count floats to the packed location; with count 6, for example, register r is
    * filled and half of r + 1.
    */
   @Override
   void uploadVertices(int location, float[] values, int count) {
      int slot = location >> 16;
      System.arraycopy(values, 0, this.constants[slot], (location & 65535) * 4, count);
      this.dirty[slot] = true;
   }

   /**
    * FLOAT2 write of x and y into each bound stage.
    */
   @Override
   void setPosition(BaseLabel operand, float x, float y) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)25) != OpCode.FLOAT2) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[0][offset + 0] = x;
            this.constants[0][offset + 1] = y;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[1][offset + 0] = x;
            this.constants[1][offset + 1] = y;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * Binds the sampler on the given unit and does not use the operand.
    */
   @Override
   void pushSprite(BaseLabel operand, int unit, SamplerState sampler) {
      this.context.setActiveTextureUnit(unit);
      this.context.bindTexture(sampler);
   }

   /**
    * Packed-location copy of all 16 matrix floats, which is 4 registers.
    */
   @Override
   void releaseModel(int location, Matrix4 matrix) {
      int slot = location >> 16;
      System.arraycopy(matrix.toArray16(scratchMatrix), 0, this.constants[slot], (location & 65535) * 4, 16);
      this.dirty[slot] = true;
   }

   /**
    * The only constructor that sets context and programTable; a program built with the
    * two-argument form has both null, and it cannot create shaders or upload.
    */
   ShaderProgram(RenderDevice device, SelectionController table, PassSource renderer) {
      this(device, renderer);
      this.context = device;
      this.programTable = table;
   }

   /**
    * Same 16-float packed copy as releaseModel.
    */
   @Override
   void hideModel(int location, Matrix4 matrix) {
      int slot = location >> 16;
      System.arraycopy(matrix.toArray16(scratchMatrix), 0, this.constants[slot], (location & 65535) * 4, 16);
      this.dirty[slot] = true;
   }

   /**
    * Raw float copy to the packed location; it marks only the selected table dirty.
    */
   @Override
   void fillVertices(int location, float[] values, int count) {
      int slot = location >> 16;
      System.arraycopy(values, 0, this.constants[slot], (location & 65535) * 4, count);
      this.dirty[slot] = true;
   }

   /**
    * Writes four floats at the packed location.
    */
   @Override
   void queueRectFill(int location, float x, float y, float z, float w) {
      int slot = location >> 16;
      int offset = (location & 65535) * 4;
      this.constants[slot][offset] = x;
      this.constants[slot][offset + 1] = y;
      this.constants[slot][offset + 2] = z;
      this.constants[slot][offset + 3] = w;
      this.dirty[slot] = true;
   }

   /**
    * Array copy into each bound stage after the ARRAY type check.
    */
   @Override
   void pushIndices(BaseLabel operand, float[] values, int count) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)56) != OpCode.ARRAY) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            this.setVertexConstants(vertexRegister, values, count);
         }

         if (pixelRegister >= 0) {
            this.setPixelConstants(pixelRegister, values, count);
         }
      }
   }

   /**
    * Same ARRAY check and per-stage copy as pushIndices.
    */
   @Override
   void pushVertices(BaseLabel operand, float[] values, int count) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)112) != OpCode.ARRAY) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            this.setVertexConstants(vertexRegister, values, count);
         }

         if (pixelRegister >= 0) {
            this.setPixelConstants(pixelRegister, values, count);
         }
      }
   }

   /**
    * Delegates to releaseShaders, so the handles are queued on the context, not released at once.
    */
   void clearShaders() {
      this.releaseShaders();
   }

   /**
    * Raw packed-location copy of count floats.
    */
   @Override
   void fillTangents(int location, float[] values, int count) {
      int slot = location >> 16;
      System.arraycopy(values, 0, this.constants[slot], (location & 65535) * 4, count);
      this.dirty[slot] = true;
   }

   /**
    * Writes one float like setRotation; FLOAT or SCALAR types are accepted.
    */
   @Override
   void setScale(BaseLabel operand, float value) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)78) != OpCode.FLOAT && operand.getType((byte)8) != OpCode.SCALAR) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            this.constants[0][vertexRegister * 4] = value;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            this.constants[1][pixelRegister * 4] = value;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * Copies only the first 12 of the 16 matrix floats, which is 3 registers; for example location
    * 5 fills vertex floats 20 to 31.
    */
   @Override
   void resetModel(int location, Matrix4 matrix) {
      int slot = location >> 16;
      System.arraycopy(matrix.toArray16(scratchMatrix), 0, this.constants[slot], (location & 65535) * 4, 12);
      this.dirty[slot] = true;
   }

   /**
    * Packed-location write of three floats; the register's fourth float is left unchanged.
    */
   @Override
   void setDepth(int location, float x, float y, float z) {
      int slot = location >> 16;
      int offset = (location & 65535) * 4;
      this.constants[slot][offset] = x;
      this.constants[slot][offset + 1] = y;
      this.constants[slot][offset + 2] = z;
      this.dirty[slot] = true;
   }

   /**
    * Full FLOAT4 write into each bound stage.
    */
   @Override
   void pushRect(BaseLabel operand, float x, float y, float z, float w) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)60) != OpCode.FLOAT4) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[0][offset + 0] = x;
            this.constants[0][offset + 1] = y;
            this.constants[0][offset + 2] = z;
            this.constants[0][offset + 3] = w;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[1][offset + 0] = x;
            this.constants[1][offset + 1] = y;
            this.constants[1][offset + 2] = z;
            this.constants[1][offset + 3] = w;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * Four-float packed write, as in setPadding.
    */
   @Override
   void setMargin(int location, float x, float y, float z, float w) {
      int slot = location >> 16;
      int offset = (location & 65535) * 4;
      this.constants[slot][offset] = x;
      this.constants[slot][offset + 1] = y;
      this.constants[slot][offset + 2] = z;
      this.constants[slot][offset + 3] = w;
      this.dirty[slot] = true;
   }

   /**
    * Same queued release as releaseShaders; zeroing the fields keeps a second call from queuing a
    * handle twice.
    */
   void freeShaders() {
      if (this.vertexShader != 0L) {
         this.context.queueRelease(this.vertexShader);
         this.vertexShader = 0L;
      }

      if (this.pixelShader != 0L) {
         this.context.queueRelease(this.pixelShader);
         this.pixelShader = 0L;
      }
   }

   /**
    * Queues each non-zero handle on the context and clears it, the same as freeShaders.
    */
   void freeShaderHandles() {
      if (this.vertexShader != 0L) {
         this.context.queueRelease(this.vertexShader);
         this.vertexShader = 0L;
      }

      if (this.pixelShader != 0L) {
         this.context.queueRelease(this.pixelShader);
         this.pixelShader = 0L;
      }
   }

   /**
    * Four-float write to the table and register given by the packed location.
    */
   @Override
   void setRect(int location, float x, float y, float z, float w) {
      int slot = location >> 16;
      int offset = (location & 65535) * 4;
      this.constants[slot][offset] = x;
      this.constants[slot][offset + 1] = y;
      this.constants[slot][offset + 2] = z;
      this.constants[slot][offset + 3] = w;
      this.dirty[slot] = true;
   }

   /**
    * Four-float write to the table and register given by the packed location.
    */
   @Override
   void setBounds(int location, float x, float y, float z, float w) {
      int slot = location >> 16;
      int offset = (location & 65535) * 4;
      this.constants[slot][offset] = x;
      this.constants[slot][offset + 1] = y;
      this.constants[slot][offset + 2] = z;
      this.constants[slot][offset + 3] = w;
      this.dirty[slot] = true;
   }

   /**
    * Copies the 8-float matrix form, 2 registers, to the packed location.
    */
   @Override
   void swapModel(int location, Matrix4 matrix) {
      int slot = location >> 16;
      System.arraycopy(matrix.toArray8(scratchMatrix), 0, this.constants[slot], (location & 65535) * 4, 8);
      this.dirty[slot] = true;
   }

   /**
    * Copies all 16 matrix floats to the packed location.
    */
   @Override
   void showModel(int location, Matrix4 matrix) {
      int slot = location >> 16;
      System.arraycopy(matrix.toArray16(scratchMatrix), 0, this.constants[slot], (location & 65535) * 4, 16);
      this.dirty[slot] = true;
   }

   /**
    * Raw copy of count floats; the copy throws if it would run past the table end set by the
    * readiness check.
    */
   @Override
   void fillNormals(int location, float[] values, int count) {
      int slot = location >> 16;
      System.arraycopy(values, 0, this.constants[slot], (location & 65535) * 4, count);
      this.dirty[slot] = true;
   }

   /**
    * Scalar write to the first float of each bound register, accepting FLOAT or SCALAR parameters.
    */
   @Override
   void setAlpha(BaseLabel operand, float value) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)33) != OpCode.FLOAT && operand.getType((byte)55) != OpCode.SCALAR) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            this.constants[0][vertexRegister * 4] = value;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            this.constants[1][pixelRegister * 4] = value;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * Same 12-float (3-register) packed copy as resetModel.
    */
   @Override
   void attachModel(int location, Matrix4 matrix) {
      int slot = location >> 16;
      System.arraycopy(matrix.toArray16(scratchMatrix), 0, this.constants[slot], (location & 65535) * 4, 12);
      this.dirty[slot] = true;
   }

   /**
    * Full FLOAT4 write; a non-FLOAT4 operand throws before any table changes.
    */
   @Override
   void setClipRect(BaseLabel operand, float x, float y, float z, float w) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)125) != OpCode.FLOAT4) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[0][offset + 0] = x;
            this.constants[0][offset + 1] = y;
            this.constants[0][offset + 2] = z;
            this.constants[0][offset + 3] = w;
            this.dirty[0] = true;
         }

         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[1][offset + 0] = x;
            this.constants[1][offset + 1] = y;
            this.constants[1][offset + 2] = z;
            this.constants[1][offset + 3] = w;
            this.dirty[1] = true;
         }
      }
   }

   /**
    * 8-float MATRIX4X2 copy into each bound stage, like drawModel.
    */
   @Override
   void pushOutline(BaseLabel operand, Matrix4 matrix) {
      int vertexRegister = ((ShaderParameter)operand).getVertexRegister();
      int pixelRegister = ((ShaderParameter)operand).getPixelRegister();
      if (operand.getType((byte)38) != OpCode.MATRIX4X2) {
         throw new ValidationException(operand, "");
      } else {
         if (vertexRegister >= 0) {
            this.setVertexConstants(vertexRegister, matrix.toArray8(scratchMatrix), 8);
         }

         if (pixelRegister >= 0) {
            this.setPixelConstants(pixelRegister, matrix.toArray8(scratchMatrix), 8);
         }
      }
   }

   /**
    * Packed-location copy of the 8-float matrix form.
    */
   @Override
   void bindModel(int location, Matrix4 matrix) {
      int slot = location >> 16;
      System.arraycopy(matrix.toArray8(scratchMatrix), 0, this.constants[slot], (location & 65535) * 4, 8);
      this.dirty[slot] = true;
   }

   /**
    * Pixel-table counterpart of setVertexConstants, used by the matrix and array setters for their
    * pixel-stage writes.
    */
   final void setPixelConstants(int register, float[] values, int count) {
      ArrayUtil.copy(values, 0, this.constants[1], register * 4, count);
      this.dirty[1] = true;
   }

   /**
    * Raw packed-location copy of count floats.
    */
   @Override
   void fillColors(int location, float[] values, int count) {
      int slot = location >> 16;
      System.arraycopy(values, 0, this.constants[slot], (location & 65535) * 4, count);
      this.dirty[slot] = true;
   }

   /**
    * Copies count floats into the pixel table at register * 4 and marks it dirty.
    */
   final void copyPixelConstants(int register, float[] values, int count) {
      ArrayUtil.copy(values, 0, this.constants[1], register * 4, count);
      this.dirty[1] = true;
   }
}
