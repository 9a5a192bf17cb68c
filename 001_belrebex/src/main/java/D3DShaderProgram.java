/*
 * Keeps a Direct3D shader program's vertex and pixel constants in two Java float arrays and sends
 * them to the device when asked. The constructor loads bytecode for each named shader and
 * registers the program with the renderer. A load method then creates the native shaders, gives
 * every parameter of the owning effect this program's index, and sizes each stage's array from the
 * highest register any parameter reaches. The setters write into those arrays, either through a
 * ShaderParameter's vertex and pixel registers or through a packed stage/register index, and mark
 * the stage dirty. uploadConstants pushes only dirty stages, and since constantData stays null
 * until a load succeeds, a load must run before any setter or upload.
 */
package unnamed;
import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public final class D3DShaderProgram extends ShaderProgram {

	/**
	 * Set to true only at the very end of a successful load, so later load calls return at once
	 * without creating shaders again.
	 */
	boolean initialised = false;
	/**
	 * Row of constantData and constantDirty that holds vertex-shader constants; setters with a
	 * packed index pick this row when the high 16 bits are 0.
	 */
	static final int VERTEX_STAGE = 0;
	D3DRenderer renderer;
	/**
	 * Native vertex shader pointer; 0 means none was created or it has already been released or
	 * handed to deferRelease.
	 */
	long vertexShaderHandle;
	long pixelShaderHandle;
	/**
	 * Static, so all programs share it; every matrix setter passes it as the destination and
	 * copies the 8, 12 or 16 floats it needs straight away.
	 */
	static float[] scratchMatrix = new float[16];
	/**
	 * Stays null when the definition names no vertex shader, and a load then leaves
	 * vertexShaderHandle at 0.
	 */
	byte[] vertexShaderBytes;
	byte[] pixelShaderBytes;
	/**
	 * Row of constantData and constantDirty for pixel-shader constants, selected by a packed index
	 * whose high 16 bits are 1.
	 */
	static final int PIXEL_STAGE = 1;
	/**
	 * Effect whose parameters this program serves; only the three-argument constructor sets it,
	 * and every load method reads its parts.
	 */
	D3DEffect owner;
	/**
	 * One array per stage, four floats per register, so register r starts at offset 4r; both stay
	 * null until a load method allocates them.
	 */
	float[][] constantData = new float[2][];
	/**
	 * A setter sets its stage's flag, and uploadConstants clears it after sending that stage.
	 */
	boolean[] constantDirty = new boolean[2];

	// The packed index holds the stage in its high 16 bits and the register in its low 16 bits.
	@Override
	void setFloat3At(int index, float a, float b, float c) {
		// Example: index 0x00010003 gives stage 1 and register 3, so a, b and c land at offsets
		// 12, 13 and 14 of the pixel array, and the register's fourth float keeps its old value.
		int stage = index >> 16;
		int offset = (index & 0xffff) * 4;
		constantData[stage][offset] = a;
		constantData[stage][offset + 1] = b;
		constantData[stage][offset + 2] = c;
		constantDirty[stage] = true;
	}

	/**
	 * Copies the program and shader names, loads bytecode only for a shader the definition names,
	 * then registers with the renderer; no native shader exists until a load method runs.
	 */
	D3DShaderProgram(D3DRenderer renderer, TooltipFont definition) {
		name = definition.programName;
		if (definition.vertexShaderName != null) {
			vertexShaderName = definition.vertexShaderName;
			vertexShaderBytes = renderer.loadShaderBytecode(vertexShaderName);
		}
		if (definition.pixelShaderName != null) {
			pixelShaderName = definition.pixelShaderName;
			pixelShaderBytes = renderer.loadShaderBytecode(pixelShaderName);
		}
		// Registration happens before any device object exists, so the renderer holds this program
		// even if a later load fails.
		renderer.registerProgram(this);
	}

	/**
	 * Returns true at once once initialised. Returns false, with initialised still false so a
	 * later call can try again, only when neither stage produced a shader. One missing stage is
	 * allowed: a program with only a pixel shader still loads.
	 */
	@Override
	public boolean loadShaders() {
		if (initialised) {
			return true;
		}
		// A stage with no bytecode gets handle 0 without a device call.
		vertexShaderHandle = vertexShaderBytes == null ? 0 : IDirect3DDevice.CreateVertexShader(renderer.devicePointer, vertexShaderBytes);
		pixelShaderHandle = pixelShaderBytes == null ? 0 : IDirect3DDevice.CreatePixelShader(renderer.devicePointer, pixelShaderBytes);
		if (vertexShaderHandle == 0 && pixelShaderHandle == 0) {
			return false;
		}
		// Finds this program's position among the owner's parts; if it is not found, -1 is what
		// every parameter receives.
		int index = -1;
		for (int i = 0; i < owner.getPartTotal(1041975871); i++) {
			if (owner.getPartAt(i, 1024330204) == this) {
				index = i;
				break;
			}
		}
		// The same index goes to all primary parameters first, then to all auxiliary ones.
		int renderableCount = owner.getRenderableCount((byte) -102);
		int auxCount = owner.getAuxPartCountAlt((byte) 1);
		for (int i = 0; i < renderableCount; i++) {
			ShaderParameter part = owner.getPrimaryRenderable(i, (byte) 6);
			part.setProgramIndex(index);
		}
		for (int i = 0; i < auxCount; i++) {
			ShaderParameter part = owner.getRenderable(i, 1750395220);
			part.setProgramIndex(index);
		}
		// Size each stage's constant buffer from the highest register any parameter reaches.
		int vertexFloats = 0;
		int pixelFloats = 0;
		// slotIndex selects the entry of each parameter's vertexRegisters and pixelRegisters
		// arrays that belongs to this program.
		int slotIndex = owner.indexOfPart(this, 1310648437);
		// One loop covers both lists: positions below renderableCount read primary parameters, and
		// the rest read auxiliary parameter i - renderableCount.
		for (int i = 0; i < renderableCount + auxCount; i++) {
			D3DShaderParameter renderable = (D3DShaderParameter) (i < renderableCount ? owner.getPrimaryRenderable(i, (byte) 6) : owner.getRenderable(
					i - renderableCount, 18004799));
			ActionType actionType = renderable.getType((byte) 56);
			int multiplier = 1;
			// For an array, the element type decides the per-element size and the element count
			// starts the multiplier; for example 5 elements in the three-register group give 15
			// registers.
			if (actionType == ActionType.ARRAY) {
				actionType = renderable.getElementType(54592413);
				multiplier = renderable.getElementCount(1731218744);
			}
			// The type id times a fixed constant selects how many registers one element takes: the
			// first group keeps 1, then groups give 3, 4 and 2, and any other value gives 0, so
			// such a parameter extends the buffer only up to its start register and claims none of
			// its own.
			switch (actionType.typeId * 339692569) {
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
					multiplier *= 3;
					break;
				case 10:
				case 41:
				case 61:
				case 105:
					multiplier *= 4;
					break;
				case 39:
				case 51:
				case 60:
				case 110:
					multiplier *= 2;
					break;
				default:
					multiplier = 0;
					break;
			}
			// A negative register means the parameter is absent from that stage. Example: vertex
			// register 6 with multiplier 4 gives end 10, so the vertex array must cover registers
			// 0 to 9.
			if (renderable.vertexRegisters[slotIndex] >= 0) {
				int end = renderable.vertexRegisters[slotIndex] + multiplier;
				if (vertexFloats < end) {
					vertexFloats = end;
				}
			}
			if (renderable.pixelRegisters[slotIndex] >= 0) {
				int end = renderable.pixelRegisters[slotIndex] + multiplier;
				if (pixelFloats < end) {
					pixelFloats = end;
				}
			}
		}
		// vertexFloats and pixelFloats count registers, so each is multiplied by 4 to get floats;
		// 10 registers become a 40-float array, and a stage no parameter uses gets an empty array.
		constantData[0] = new float[vertexFloats * 4];
		constantData[1] = new float[pixelFloats * 4];
		// Set only after both arrays exist, so a true flag means the setters have somewhere to
		// write.
		initialised = true;
		return true;
	}

	/**
	 * Accepts a FLOAT or SCALAR parameter and throws ShaderParameterTypeException for any other
	 * type. The registers are read before the check, which only decides whether anything is
	 * written. Only the first float of the register is written; register 2 means offset 8.
	 */
	@Override
	void setFloat1Param(ShaderParameter parameterSlot, float value) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 92) != ActionType.FLOAT
				&& parameterSlot.getType((byte) 57) != ActionType.SCALAR) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		// A parameter with both registers negative changes nothing and leaves both dirty flags as
		// they were.
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot] = value;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot] = value;
			constantDirty[1] = true;
		}
	}

	/**
	 * The transposed matrix fills 16 floats, four whole registers, from the packed register on;
	 * register 4 covers offsets 16 to 31.
	 */
	@Override
	void setMatrix4At(int index, Matrix4 matrix) {
		int stage = index >> 16;
		int offset = (index & 0xffff) * 4;
		System.arraycopy(matrix.getTransposed(scratchMatrix), 0, constantData[stage], offset, 16);
		constantDirty[stage] = true;
	}

	/**
	 * Requires VECTOR3; writes x, y and z to the first three floats of each register the parameter
	 * has and leaves the fourth unchanged.
	 */
	@Override
	void setFloat3Param(ShaderParameter parameterSlot, float x, float y, float z) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 8) != ActionType.VECTOR3) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot + 0] = x;
			constantData[0][vertexSlot + 1] = y;
			constantData[0][vertexSlot + 2] = z;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot + 0] = x;
			constantData[1][pixelSlot + 1] = y;
			constantData[1][pixelSlot + 2] = z;
			constantDirty[1] = true;
		}
	}

	/**
	 * Requires VECTOR4 and fills all four floats of the register in each stage the parameter uses.
	 */
	@Override
	void setFloat4Param(ShaderParameter parameterSlot, float x, float y, float z, float w) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 61) != ActionType.VECTOR4) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot + 0] = x;
			constantData[0][vertexSlot + 1] = y;
			constantData[0][vertexSlot + 2] = z;
			constantData[0][vertexSlot + 3] = w;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot + 0] = x;
			constantData[1][pixelSlot + 1] = y;
			constantData[1][pixelSlot + 2] = z;
			constantData[1][pixelSlot + 3] = w;
			constantDirty[1] = true;
		}
	}

	/**
	 * Requires MATRIX4X4. getTransposed is called again for the pixel stage because it writes into
	 * the shared scratchMatrix, and each copy takes 16 floats, four registers.
	 */
	@Override
	void setMatrix4Param(ShaderParameter parameterSlot, Matrix4 matrix) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 96) != ActionType.MATRIX4X4) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			writeVertexFloats(vertexSlot, matrix.getTransposed(scratchMatrix), 16);
		}
		if (pixelSlot >= 0) {
			writePixelFloatsA(pixelSlot, matrix.getTransposed(scratchMatrix), 16);
		}
	}

	/**
	 * count is in floats, not registers, and the copy starts at data[0]; count 6 at register 2
	 * fills offsets 8 to 13, all of register 2 and half of register 3.
	 */
	@Override
	void setFloatsAt(int index, float[] data, int count) {
		int stage = index >> 16;
		int offset = (index & 0xffff) * 4;
		System.arraycopy(data, 0, constantData[stage], offset, count);
		constantDirty[stage] = true;
	}

	/**
	 * Requires ARRAY; copies count floats from the start of data into each stage whose register is
	 * non-negative.
	 */
	@Override
	void setFloatArrayParam(ShaderParameter parameterSlot, float[] data, int count) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 111) != ActionType.ARRAY) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			writeVertexFloats(vertexSlot, data, count);
		}
		if (pixelSlot >= 0) {
			writePixelFloatsA(pixelSlot, data, count);
		}
	}

	/**
	 * Makes channel the renderer's active texture unit before binding texture; no constant data or
	 * dirty flag is touched.
	 */
	@Override
	void bindSampler(ShaderParameter parameterSlot, int channel, Texture texture) {
		renderer.setActiveTextureUnit(channel);
		renderer.bindTexture(texture);
	}

	/**
	 * Releases both native shaders at once through IUnknown.Release, zeroing each handle so a
	 * repeat call skips it, then removes the program from the renderer.
	 */
	@Override
	public void release() {
		if (vertexShaderHandle != 0) {
			IUnknown.Release(vertexShaderHandle);
			vertexShaderHandle = 0;
		}
		if (pixelShaderHandle != 0) {
			IUnknown.Release(pixelShaderHandle);
			pixelShaderHandle = 0;
		}
		renderer.unregisterProgram(this);
	}

	/**
	 * Same type check and writes as setFloatArrayParam: ARRAY only, count floats per stage.
	 */
	@Override
	void setFloatArrayParamSlot(ShaderParameter parameterSlot, float[] data, int count) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 33) != ActionType.ARRAY) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			writeVertexFloats(vertexSlot, data, count);
		}
		if (pixelSlot >= 0) {
			writePixelFloatsA(pixelSlot, data, count);
		}
	}

	/**
	 * Copies 12 of the 16 transposed floats, three registers, so the register after them is
	 * untouched.
	 */
	@Override
	void setMatrix3At(int index, Matrix4 matrix) {
		int stage = index >> 16;
		int offset = (index & 0xffff) * 4;
		System.arraycopy(matrix.getTransposed(scratchMatrix), 0, constantData[stage], offset, 12);
		constantDirty[stage] = true;
	}

	/**
	 * getTopLeft2x4Alt supplies 8 floats, which fill two registers from the packed register on.
	 */
	@Override
	void setMatrix2At(int index, Matrix4 matrix) {
		int stage = index >> 16;
		int offset = (index & 0xffff) * 4;
		System.arraycopy(matrix.getTopLeft2x4Alt(scratchMatrix), 0, constantData[stage], offset, 8);
		constantDirty[stage] = true;
	}

	/**
	 * Same write as setMatrix4At: four registers of transposed matrix in the stage chosen by the
	 * index's high bits.
	 */
	@Override
	void setMatrix4Slot(int index, Matrix4 matrix) {
		int stage = index >> 16;
		int offset = (index & 0xffff) * 4;
		System.arraycopy(matrix.getTransposed(scratchMatrix), 0, constantData[stage], offset, 16);
		constantDirty[stage] = true;
	}

	/**
	 * Raw copy of count floats from data[0] to the packed register's offset in the chosen stage.
	 */
	@Override
	void setFloatArrayAt(int index, float[] data, int count) {
		int stage = index >> 16;
		int offset = (index & 0xffff) * 4;
		System.arraycopy(data, 0, constantData[stage], offset, count);
		constantDirty[stage] = true;
	}

	/**
	 * slot is a register, so the write starts at float slot * 4; ArrayUtil.copy takes source,
	 * source start, destination, destination start and length, in that order.
	 */
	final void writeVertexFloats(int slot, float[] texture, int count) {
		ArrayUtil.copy(texture, 0, constantData[VERTEX_STAGE], slot * 4, count);
		constantDirty[VERTEX_STAGE] = true;
	}

	/**
	 * Same steps and results as loadShaders: create shaders once, pass the program index to every
	 * parameter, size both arrays in registers times four.
	 */
	@Override
	public boolean loadShadersB() {
		if (initialised) {
			return true;
		}
		vertexShaderHandle = vertexShaderBytes == null ? 0 : IDirect3DDevice.CreateVertexShader(renderer.devicePointer, vertexShaderBytes);
		pixelShaderHandle = pixelShaderBytes == null ? 0 : IDirect3DDevice.CreatePixelShader(renderer.devicePointer, pixelShaderBytes);
		if (vertexShaderHandle == 0 && pixelShaderHandle == 0) {
			return false;
		}
		int index = -1;
		for (int i = 0; i < owner.getPartTotal(1041975871); i++) {
			if (owner.getPartAt(i, 1024330204) == this) {
				index = i;
				break;
			}
		}
		int renderableCount = owner.getRenderableCount((byte) -72);
		int auxCount = owner.getAuxPartCountAlt((byte) 1);
		for (int i = 0; i < renderableCount; i++) {
			ShaderParameter part = owner.getPrimaryRenderable(i, (byte) 6);
			part.setProgramIndex(index);
		}
		for (int i = 0; i < auxCount; i++) {
			ShaderParameter part = owner.getRenderable(i, 14626930);
			part.setProgramIndex(index);
		}
		int vertexFloats = 0;
		int pixelFloats = 0;
		int slotIndex = owner.indexOfPart(this, 1121228293);
		for (int i = 0; i < renderableCount + auxCount; i++) {
			D3DShaderParameter renderable = (D3DShaderParameter) (i < renderableCount ? owner.getPrimaryRenderable(i, (byte) 6) : owner.getRenderable(
					i - renderableCount, 143001002));
			ActionType actionType = renderable.getType((byte) 124);
			int multiplier = 1;
			if (actionType == ActionType.ARRAY) {
				actionType = renderable.getElementType(1567597339);
				multiplier = renderable.getElementCount(1731218744);
			}
			switch (actionType.typeId * 339692569) {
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
					multiplier *= 3;
					break;
				case 10:
				case 41:
				case 61:
				case 105:
					multiplier *= 4;
					break;
				case 39:
				case 51:
				case 60:
				case 110:
					multiplier *= 2;
					break;
				default:
					multiplier = 0;
					break;
			}
			if (renderable.vertexRegisters[slotIndex] >= 0) {
				int end = renderable.vertexRegisters[slotIndex] + multiplier;
				if (vertexFloats < end) {
					vertexFloats = end;
				}
			}
			if (renderable.pixelRegisters[slotIndex] >= 0) {
				int end = renderable.pixelRegisters[slotIndex] + multiplier;
				if (pixelFloats < end) {
					pixelFloats = end;
				}
			}
		}
		constantData[0] = new float[vertexFloats * 4];
		constantData[1] = new float[pixelFloats * 4];
		initialised = true;
		return true;
	}

	/**
	 * Writes count floats into the vertex array from register slot onward and marks that stage
	 * dirty.
	 */
	final void writeVertexFloatsA(int slot, float[] texture, int count) {
		ArrayUtil.copy(texture, 0, constantData[VERTEX_STAGE], slot * 4, count);
		constantDirty[VERTEX_STAGE] = true;
	}

	/**
	 * Pixel-stage counterpart of writeVertexFloats: starts at float slot * 4 of the pixel array.
	 */
	final void writePixelFloats(int slot, float[] texture, int count) {
		ArrayUtil.copy(texture, 0, constantData[PIXEL_STAGE], slot * 4, count);
		constantDirty[PIXEL_STAGE] = true;
	}

	/**
	 * Same as release: immediate release of any live handle, zeroing it, then unregistering from
	 * the renderer.
	 */
	@Override
	public void destroy() {
		if (vertexShaderHandle != 0) {
			IUnknown.Release(vertexShaderHandle);
			vertexShaderHandle = 0;
		}
		if (pixelShaderHandle != 0) {
			IUnknown.Release(pixelShaderHandle);
			pixelShaderHandle = 0;
		}
		renderer.unregisterProgram(this);
	}

	/**
	 * Unlike release, hands each live handle to renderer.deferRelease instead of releasing it
	 * here, and leaves the program registered.
	 */
	void releaseHandles() {
		if (vertexShaderHandle != 0) {
			renderer.deferRelease(vertexShaderHandle);
			vertexShaderHandle = 0;
		}
		if (pixelShaderHandle != 0) {
			renderer.deferRelease(pixelShaderHandle);
			pixelShaderHandle = 0;
		}
	}

	/**
	 * A handle already zeroed by release, destroy or an earlier deferral is skipped, so no handle
	 * is passed on twice.
	 */
	@Override
	public void finalize() {
		releaseHandles();
	}

	/**
	 * The pixel writer the parameter setters call for matrices and arrays: count floats from
	 * register slot onward.
	 */
	final void writePixelFloatsA(int slot, float[] texture, int count) {
		ArrayUtil.copy(texture, 0, constantData[PIXEL_STAGE], slot * 4, count);
		constantDirty[PIXEL_STAGE] = true;
	}

	/**
	 * Third copy of the load steps; the first successful load of any of the three sets initialised
	 * and makes all of them return true afterwards.
	 */
	@Override
	public boolean loadShadersC() {
		if (initialised) {
			return true;
		}
		vertexShaderHandle = vertexShaderBytes == null ? 0 : IDirect3DDevice.CreateVertexShader(renderer.devicePointer, vertexShaderBytes);
		pixelShaderHandle = pixelShaderBytes == null ? 0 : IDirect3DDevice.CreatePixelShader(renderer.devicePointer, pixelShaderBytes);
		if (vertexShaderHandle == 0 && pixelShaderHandle == 0) {
			return false;
		}
		int index = -1;
		for (int i = 0; i < owner.getPartTotal(1041975871); i++) {
			if (owner.getPartAt(i, 1024330204) == this) {
				index = i;
				break;
			}
		}
		int renderableCount = owner.getRenderableCount((byte) -10);
		int auxCount = owner.getAuxPartCountAlt((byte) 1);
		for (int i = 0; i < renderableCount; i++) {
			ShaderParameter part = owner.getPrimaryRenderable(i, (byte) 6);
			part.setProgramIndex(index);
		}
		for (int i = 0; i < auxCount; i++) {
			ShaderParameter part = owner.getRenderable(i, 1747648802);
			part.setProgramIndex(index);
		}
		int vertexFloats = 0;
		int pixelFloats = 0;
		int slotIndex = owner.indexOfPart(this, -1741438496);
		for (int i = 0; i < renderableCount + auxCount; i++) {
			D3DShaderParameter renderable = (D3DShaderParameter) (i < renderableCount ? owner.getPrimaryRenderable(i, (byte) 6) : owner.getRenderable(
					i - renderableCount, 46655589));
			ActionType actionType = renderable.getType((byte) 99);
			int multiplier = 1;
			if (actionType == ActionType.ARRAY) {
				actionType = renderable.getElementType(-308064680);
				multiplier = renderable.getElementCount(1731218744);
			}
			switch (actionType.typeId * 339692569) {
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
					multiplier *= 3;
					break;
				case 10:
				case 41:
				case 61:
				case 105:
					multiplier *= 4;
					break;
				case 39:
				case 51:
				case 60:
				case 110:
					multiplier *= 2;
					break;
				default:
					multiplier = 0;
					break;
			}
			if (renderable.vertexRegisters[slotIndex] >= 0) {
				int end = renderable.vertexRegisters[slotIndex] + multiplier;
				if (vertexFloats < end) {
					vertexFloats = end;
				}
			}
			if (renderable.pixelRegisters[slotIndex] >= 0) {
				int end = renderable.pixelRegisters[slotIndex] + multiplier;
				if (pixelFloats < end) {
					pixelFloats = end;
				}
			}
		}
		constantData[0] = new float[vertexFloats * 4];
		constantData[1] = new float[pixelFloats * 4];
		initialised = true;
		return true;
	}

	/**
	 * Defers both handles through releaseHandles; the program stays registered.
	 */
	void unloadHandles() {
		releaseHandles();
	}

	/**
	 * Two registers from getTopLeft2x4Alt, written at the packed index's stage and register.
	 */
	@Override
	void setMatrix2Slot(int index, Matrix4 matrix) {
		int stage = index >> 16;
		int offset = (index & 0xffff) * 4;
		System.arraycopy(matrix.getTopLeft2x4Alt(scratchMatrix), 0, constantData[stage], offset, 8);
		constantDirty[stage] = true;
	}

	/**
	 * Requires MATRIX2X4; each stage gets the 8 floats of getTopLeft2x4Alt, two registers, with
	 * scratchMatrix refilled before the pixel copy.
	 */
	@Override
	void setMatrix2Param(ShaderParameter parameterSlot, Matrix4 matrix) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 91) != ActionType.MATRIX2X4) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			writeVertexFloats(vertexSlot, matrix.getTopLeft2x4Alt(scratchMatrix), 8);
		}
		if (pixelSlot >= 0) {
			writePixelFloatsA(pixelSlot, matrix.getTopLeft2x4Alt(scratchMatrix), 8);
		}
	}

	/**
	 * Same rule as setFloat1Param: FLOAT or SCALAR only, and only the register's first float
	 * changes.
	 */
	@Override
	void setFloat1ParamB(ShaderParameter parameterSlot, float value) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 78) != ActionType.FLOAT
				&& parameterSlot.getType((byte) 8) != ActionType.SCALAR) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot] = value;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot] = value;
			constantDirty[1] = true;
		}
	}

	/**
	 * this(...) runs first, so bytecode is loaded and the program registered before the renderer
	 * and owner fields are assigned; both must be set before any load method runs.
	 */
	D3DShaderProgram(D3DRenderer renderer, D3DEffect effect, TooltipFont definition) {
		this(renderer, definition);
		this.renderer = renderer;
		owner = effect;
	}

	/**
	 * Requires VECTOR2; writes only the first two floats of each used register, so the other two
	 * keep their values.
	 */
	@Override
	void setFloat2Param(ShaderParameter parameterSlot, float x, float y) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 93) != ActionType.VECTOR2) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot + 0] = x;
			constantData[0][vertexSlot + 1] = y;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot + 0] = x;
			constantData[1][pixelSlot + 1] = y;
			constantDirty[1] = true;
		}
	}

	/**
	 * VECTOR3 only; three floats per register in each stage the parameter uses.
	 */
	@Override
	void setFloat3ParamB(ShaderParameter parameterSlot, float x, float y, float z) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 70) != ActionType.VECTOR3) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot + 0] = x;
			constantData[0][vertexSlot + 1] = y;
			constantData[0][vertexSlot + 2] = z;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot + 0] = x;
			constantData[1][pixelSlot + 1] = y;
			constantData[1][pixelSlot + 2] = z;
			constantDirty[1] = true;
		}
	}

	/**
	 * VECTOR4 only; the whole register is rewritten in each stage.
	 */
	@Override
	void setFloat4ParamB(ShaderParameter parameterSlot, float x, float y, float z, float w) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 94) != ActionType.VECTOR4) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot + 0] = x;
			constantData[0][vertexSlot + 1] = y;
			constantData[0][vertexSlot + 2] = z;
			constantData[0][vertexSlot + 3] = w;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot + 0] = x;
			constantData[1][pixelSlot + 1] = y;
			constantData[1][pixelSlot + 2] = z;
			constantData[1][pixelSlot + 3] = w;
			constantDirty[1] = true;
		}
	}

	/**
	 * Same VECTOR4 check and four-float writes as setFloat4Param.
	 */
	@Override
	void setFloat4ParamC(ShaderParameter parameterSlot, float x, float y, float z, float w) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 60) != ActionType.VECTOR4) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot + 0] = x;
			constantData[0][vertexSlot + 1] = y;
			constantData[0][vertexSlot + 2] = z;
			constantData[0][vertexSlot + 3] = w;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot + 0] = x;
			constantData[1][pixelSlot + 1] = y;
			constantData[1][pixelSlot + 2] = z;
			constantData[1][pixelSlot + 3] = w;
			constantDirty[1] = true;
		}
	}

	/**
	 * VECTOR4 only; register r of a stage receives x, y, z and w at offsets 4r to 4r + 3.
	 */
	@Override
	void setFloat4ParamD(ShaderParameter parameterSlot, float x, float y, float z, float w) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 125) != ActionType.VECTOR4) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot + 0] = x;
			constantData[0][vertexSlot + 1] = y;
			constantData[0][vertexSlot + 2] = z;
			constantData[0][vertexSlot + 3] = w;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot + 0] = x;
			constantData[1][pixelSlot + 1] = y;
			constantData[1][pixelSlot + 2] = z;
			constantData[1][pixelSlot + 3] = w;
			constantDirty[1] = true;
		}
	}

	/**
	 * ARRAY only; count floats copied to each stage through the register-based writers.
	 */
	@Override
	void setFloatArrayParamB(ShaderParameter parameterSlot, float[] data, int count) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 56) != ActionType.ARRAY) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			writeVertexFloats(vertexSlot, data, count);
		}
		if (pixelSlot >= 0) {
			writePixelFloatsA(pixelSlot, data, count);
		}
	}

	/**
	 * MATRIX4X4 only; the transposed matrix takes four registers per stage.
	 */
	@Override
	void setMatrix4ParamB(ShaderParameter parameterSlot, Matrix4 matrix) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 5) != ActionType.MATRIX4X4) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			writeVertexFloats(vertexSlot, matrix.getTransposed(scratchMatrix), 16);
		}
		if (pixelSlot >= 0) {
			writePixelFloatsA(pixelSlot, matrix.getTransposed(scratchMatrix), 16);
		}
	}

	/**
	 * Same as setFloatArrayParam: the type must be ARRAY and count is in floats.
	 */
	@Override
	void setFloatArrayParamC(ShaderParameter parameterSlot, float[] data, int count) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 112) != ActionType.ARRAY) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			writeVertexFloats(vertexSlot, data, count);
		}
		if (pixelSlot >= 0) {
			writePixelFloatsA(pixelSlot, data, count);
		}
	}

	/**
	 * MATRIX2X4 only; two registers per stage from getTopLeft2x4Alt.
	 */
	@Override
	void setMatrix2ParamB(ShaderParameter parameterSlot, Matrix4 matrix) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 38) != ActionType.MATRIX2X4) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			writeVertexFloats(vertexSlot, matrix.getTopLeft2x4Alt(scratchMatrix), 8);
		}
		if (pixelSlot >= 0) {
			writePixelFloatsA(pixelSlot, matrix.getTopLeft2x4Alt(scratchMatrix), 8);
		}
	}

	/**
	 * Sets the active texture unit, then binds the texture; constants are not touched.
	 */
	@Override
	void bindSamplerB(ShaderParameter parameterSlot, int channel, Texture texture) {
		renderer.setActiveTextureUnit(channel);
		renderer.bindTexture(texture);
	}

	/**
	 * Same unit-then-texture order as bindSampler.
	 */
	@Override
	void bindSamplerC(ShaderParameter parameterSlot, int channel, Texture texture) {
		renderer.setActiveTextureUnit(channel);
		renderer.bindTexture(texture);
	}

	/**
	 * Packed index: high 16 bits pick the stage and low 16 bits the register; three floats are
	 * written and the fourth kept.
	 */
	@Override
	void setFloat3Slot(int slot, float x, float y, float z) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		constantData[stage][offset] = x;
		constantData[stage][offset + 1] = y;
		constantData[stage][offset + 2] = z;
		constantDirty[stage] = true;
	}

	/**
	 * Writes a full register at the packed index; slot 0x00000002 means vertex offsets 8 to 11.
	 */
	@Override
	void setFloat4Slot(int slot, float x, float y, float z, float w) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		constantData[stage][offset] = x;
		constantData[stage][offset + 1] = y;
		constantData[stage][offset + 2] = z;
		constantData[stage][offset + 3] = w;
		constantDirty[stage] = true;
	}

	/**
	 * Raw copy of count floats at the packed register; it may run into later registers.
	 */
	@Override
	void setFloatArraySlot(int slot, float[] data, int count) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		System.arraycopy(data, 0, constantData[stage], offset, count);
		constantDirty[stage] = true;
	}

	/**
	 * Same full-register write as setFloat4Slot.
	 */
	@Override
	void setFloat4SlotB(int slot, float x, float y, float z, float w) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		constantData[stage][offset] = x;
		constantData[stage][offset + 1] = y;
		constantData[stage][offset + 2] = z;
		constantData[stage][offset + 3] = w;
		constantDirty[stage] = true;
	}

	/**
	 * Four floats at packed register offset (slot & 0xffff) * 4 in stage slot >> 16.
	 */
	@Override
	void setFloat4SlotC(int slot, float x, float y, float z, float w) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		constantData[stage][offset] = x;
		constantData[stage][offset + 1] = y;
		constantData[stage][offset + 2] = z;
		constantData[stage][offset + 3] = w;
		constantDirty[stage] = true;
	}

	/**
	 * Selects channel as the active unit before binding texture; index plays no part.
	 */
	@Override
	void bindSamplerD(int index, int channel, Texture texture) {
		renderer.setActiveTextureUnit(channel);
		renderer.bindTexture(texture);
	}

	/**
	 * Same packed copy as setFloatArraySlot.
	 */
	@Override
	void setFloatArraySlotB(int slot, float[] data, int count) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		System.arraycopy(data, 0, constantData[stage], offset, count);
		constantDirty[stage] = true;
	}

	/**
	 * FLOAT or SCALAR only; writes the first float of each used register.
	 */
	@Override
	void setFloat1ParamC(ShaderParameter parameterSlot, float value) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 33) != ActionType.FLOAT
				&& parameterSlot.getType((byte) 55) != ActionType.SCALAR) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot] = value;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot] = value;
			constantDirty[1] = true;
		}
	}

	/**
	 * VECTOR2 only; x and y go to the first two floats of each used register.
	 */
	@Override
	void setFloat2ParamB(ShaderParameter parameterSlot, float x, float y) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 61) != ActionType.VECTOR2) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot + 0] = x;
			constantData[0][vertexSlot + 1] = y;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot + 0] = x;
			constantData[1][pixelSlot + 1] = y;
			constantDirty[1] = true;
		}
	}

	/**
	 * Copies count floats at the packed stage and register.
	 */
	@Override
	void setFloatArraySlotC(int slot, float[] data, int count) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		System.arraycopy(data, 0, constantData[stage], offset, count);
		constantDirty[stage] = true;
	}

	/**
	 * Transposed matrix, first 12 floats only, so three registers change.
	 */
	@Override
	void setMatrix3Slot(int slot, Matrix4 matrix) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		System.arraycopy(matrix.getTransposed(scratchMatrix), 0, constantData[stage], offset, 12);
		constantDirty[stage] = true;
	}

	/**
	 * Same packed copy; count floats, starting at data[0].
	 */
	@Override
	void setFloatArraySlotD(int slot, float[] data, int count) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		System.arraycopy(data, 0, constantData[stage], offset, count);
		constantDirty[stage] = true;
	}

	/**
	 * VECTOR2 only, two floats per used register.
	 */
	@Override
	void setFloat2ParamC(ShaderParameter parameterSlot, float x, float y) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 25) != ActionType.VECTOR2) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			vertexSlot *= 4;
			constantData[0][vertexSlot + 0] = x;
			constantData[0][vertexSlot + 1] = y;
			constantDirty[0] = true;
		}
		if (pixelSlot >= 0) {
			pixelSlot *= 4;
			constantData[1][pixelSlot + 0] = x;
			constantData[1][pixelSlot + 1] = y;
			constantDirty[1] = true;
		}
	}

	/**
	 * Eight floats from getTopLeft2x4Alt at the packed register.
	 */
	@Override
	void setMatrix2SlotB(int slot, Matrix4 matrix) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		System.arraycopy(matrix.getTopLeft2x4Alt(scratchMatrix), 0, constantData[stage], offset, 8);
		constantDirty[stage] = true;
	}

	/**
	 * Sixteen transposed floats, four registers, at the packed register.
	 */
	@Override
	void setMatrix4SlotB(int slot, Matrix4 matrix) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		System.arraycopy(matrix.getTransposed(scratchMatrix), 0, constantData[stage], offset, 16);
		constantDirty[stage] = true;
	}

	// Both stages are staged through the same native buffer before each upload.
	void uploadConstants() {
		// A clean stage is skipped entirely. A dirty one is written float by float into
		// renderer.bufferAddress, which must hold at least length × 4 bytes, then sent from
		// register 0 with length / 4 registers, so a 40-float array uploads 10 registers. Clearing
		// the flag afterwards means an unchanged stage costs nothing on the next call.
		if (constantDirty[VERTEX_STAGE]) {
			for (int i = 0; i < constantData[VERTEX_STAGE].length; i++) {
				renderer.unsafe.putFloat(renderer.bufferAddress + i * 4, constantData[VERTEX_STAGE][i]);
			}
			IDirect3DDevice.SetVertexShaderConstantF(renderer.devicePointer, 0, renderer.bufferAddress, constantData[VERTEX_STAGE].length / 4);
			constantDirty[VERTEX_STAGE] = false;
		}
		// The pixel copy overwrites the same buffer only after the vertex upload call has been
		// issued.
		if (constantDirty[PIXEL_STAGE]) {
			for (int i = 0; i < constantData[PIXEL_STAGE].length; i++) {
				renderer.unsafe.putFloat(renderer.bufferAddress + i * 4, constantData[PIXEL_STAGE][i]);
			}
			IDirect3DDevice.SetPixelShaderConstantF(renderer.devicePointer, 0, renderer.bufferAddress, constantData[PIXEL_STAGE].length / 4);
			constantDirty[PIXEL_STAGE] = false;
		}
	}

	/**
	 * Active unit first, then the texture; the constant arrays stay as they are.
	 */
	@Override
	void bindSamplerE(int index, int channel, Texture texture) {
		renderer.setActiveTextureUnit(channel);
		renderer.bindTexture(texture);
	}

	/**
	 * Full four-float write at the packed stage and register.
	 */
	@Override
	void setFloat4SlotD(int slot, float x, float y, float z, float w) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		constantData[stage][offset] = x;
		constantData[stage][offset + 1] = y;
		constantData[stage][offset + 2] = z;
		constantData[stage][offset + 3] = w;
		constantDirty[stage] = true;
	}

	/**
	 * MATRIX4X4 only; each used stage gets four registers of the transposed matrix.
	 */
	@Override
	void setMatrix4ParamC(ShaderParameter parameterSlot, Matrix4 matrix) {
		int vertexSlot = ((D3DShaderParameter) parameterSlot).getVertexRegister();
		int pixelSlot = ((D3DShaderParameter) parameterSlot).getPixelRegister();
		if (parameterSlot.getType((byte) 2) != ActionType.MATRIX4X4) {
			throw new ShaderParameterTypeException(parameterSlot, "");
		}
		if (vertexSlot >= 0) {
			writeVertexFloats(vertexSlot, matrix.getTransposed(scratchMatrix), 16);
		}
		if (pixelSlot >= 0) {
			writePixelFloatsA(pixelSlot, matrix.getTransposed(scratchMatrix), 16);
		}
	}

	/**
	 * Copies count floats into the pixel array from register slot onward and marks the pixel stage
	 * dirty.
	 */
	final void writePixelFloatsB(int slot, float[] texture, int count) {
		ArrayUtil.copy(texture, 0, constantData[PIXEL_STAGE], slot * 4, count);
		constantDirty[PIXEL_STAGE] = true;
	}

	/**
	 * Vertex-stage write of count floats from float slot * 4 onward.
	 */
	final void writeVertexFloatsB(int slot, float[] texture, int count) {
		ArrayUtil.copy(texture, 0, constantData[VERTEX_STAGE], slot * 4, count);
		constantDirty[VERTEX_STAGE] = true;
	}

	/**
	 * Same vertex-stage copy and dirty flag as writeVertexFloats.
	 */
	final void writeVertexFloatsC(int slot, float[] texture, int count) {
		ArrayUtil.copy(texture, 0, constantData[VERTEX_STAGE], slot * 4, count);
		constantDirty[VERTEX_STAGE] = true;
	}

	/**
	 * Two registers of getTopLeft2x4Alt output at the packed index.
	 */
	@Override
	void setMatrix2SlotC(int slot, Matrix4 matrix) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		System.arraycopy(matrix.getTopLeft2x4Alt(scratchMatrix), 0, constantData[stage], offset, 8);
		constantDirty[stage] = true;
	}

	/**
	 * Pixel-stage copy starting at register slot.
	 */
	final void writePixelFloatsC(int slot, float[] texture, int count) {
		ArrayUtil.copy(texture, 0, constantData[PIXEL_STAGE], slot * 4, count);
		constantDirty[PIXEL_STAGE] = true;
	}

	/**
	 * Full register write at the packed index, marking that stage dirty.
	 */
	@Override
	void setFloat4SlotE(int slot, float x, float y, float z, float w) {
		int stage = slot >> 16;
		int offset = (slot & 0xffff) * 4;
		constantData[stage][offset] = x;
		constantData[stage][offset + 1] = y;
		constantData[stage][offset + 2] = z;
		constantData[stage][offset + 3] = w;
		constantDirty[stage] = true;
	}

	/**
	 * Same deferral as releaseHandles: live handles go to deferRelease and are zeroed.
	 */
	void releaseHandlesB() {
		if (vertexShaderHandle != 0) {
			renderer.deferRelease(vertexShaderHandle);
			vertexShaderHandle = 0;
		}
		if (pixelShaderHandle != 0) {
			renderer.deferRelease(pixelShaderHandle);
			pixelShaderHandle = 0;
		}
	}

	/**
	 * Defers and zeroes any live handle; registration with the renderer is left as it is.
	 */
	void releaseHandlesC() {
		if (vertexShaderHandle != 0) {
			renderer.deferRelease(vertexShaderHandle);
			vertexShaderHandle = 0;
		}
		if (pixelShaderHandle != 0) {
			renderer.deferRelease(pixelShaderHandle);
			pixelShaderHandle = 0;
		}
	}
}
