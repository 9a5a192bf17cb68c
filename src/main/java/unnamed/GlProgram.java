/*
 * Wraps one OpenGL shader program: the constructors build vertex and fragment source text with
 * #define lines in front, and the program is compiled and linked lazily by the first successful
 * call to isReady, isEnabled or isInteractive. Linking also finds this program's index in the
 * ShaderTechnique's program list and sizes per-location value caches from the locations its
 * uniforms hold at that index. The BaseLabel setters then resolve a uniform location and skip -1
 * or unchanged values before calling glUniform*, while the int-location overloads upload directly.
 * Texture setters select a unit and set the sampler uniform only when its unit changes, and
 * onStartLife, onStopLife, finalize and releaseProgramNow delete the GL objects.
 */
package unnamed;
import jaggl.OpenGL;

public class GlProgram extends DrawCommand {
	/**
	 * True when assertions are disabled for this class, so the matrix type checks below only run
	 * when assertions are on.
	 */
	static boolean assertionsDisabled = !GlProgram.class.desiredAssertionStatus();
	static final int FRAGMENT_SHADER = 0x8b30;
	int programHandle = 0;
	GlContext renderContext;
	ShaderTechnique uniformTable;
	static final int VERTEX_SHADER = 0x8b31;
	int vertexShaderHandle = 0;
	int fragmentShaderHandle = 0;
	/**
	 * Shared by every instance as the buffer that Matrix4 fills before a matrix upload; glUniform
	 * reads it during the call, so it can be reused right after.
	 */
	static float[] scratchMatrix = new float[16];
	static final int ATTRIBUTE_SLOT_COUNT = 13;
	/**
	 * Receives the compile or link status from glGetShaderiv and glGetProgramiv; only element 0 is
	 * read.
	 */
	static int[] statusBuffer = new int[2];
	/**
	 * Set only after a link succeeds and the caches are sized; until then each readiness call
	 * tries the whole build again.
	 */
	boolean linked = false;
	/**
	 * Last uploaded components per uniform location: cacheX holds x, or the single float, and
	 * cacheY, cacheZ and cacheW hold the further components. They stay null until linking
	 * succeeds, so the BaseLabel setters must not run before then.
	 */
	float[] cacheX;
	/**
	 * Thirteen entries, each set to -1 by the constructor.
	 */
	int[] slotCache = new int[13];
	float[] cacheZ;
	float[] cacheW;
	/**
	 * Texture unit last written to each sampler location, with -1 meaning none yet, so the first
	 * bind always uploads.
	 */
	int[] samplerUnits;
	/**
	 * Full GLSL text with defines prepended; both sources are cleared once linking succeeds and
	 * kept while it fails, so a later call can retry.
	 */
	String vertexSource;
	String fragmentSource;
	float[] cacheY;

	@Override
	void updateModel(BaseLabel u, Matrix4 v) {
		if (!assertionsDisabled && u.getType((byte) 0x3b) != OpCode.MATRIX4X4)
			throw new AssertionError();
		// Returns -1 when the uniform has no location in the program, and then nothing is sent.
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		// Sends four vec4 values, which is 16 floats taken from the matrix copy in scratchMatrix.
		OpenGL.glUniform4fv(loc, 4, v.copyTo(scratchMatrix), 0);
		return;
	}

	@Override
	void setScale(BaseLabel u, float v) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		// The caches start at zero, as GL sets uniforms after a link, so a first write of 0 sends
		// nothing.
		if (loc == -1 || cacheX[loc] == v)
			return;
		cacheX[loc] = v;
		// Accepts FLOAT or SCALAR declarations; any other type throws ValidationException after
		// the cache has already taken the new value.
		if (u.getType((byte) 0x7d) == OpCode.FLOAT || u.getType((byte) 0x7b) == OpCode.SCALAR) {
			OpenGL.glUniform1f(loc, v);
		} else
			throw new ValidationException(u, "");
	}

	@Override
	void setSize(BaseLabel u, float x, float y) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1 || (cacheX[loc] == x && cacheY[loc] == y))
			return;
		cacheX[loc] = x;
		cacheY[loc] = y;
		if (u.getType((byte) 0x68) == OpCode.FLOAT2) {
			OpenGL.glUniform2f(loc, x, y);
		} else
			throw new ValidationException(u, "");
	}

	@Override
	public void finalize() {
		onStartLife();
	}

	@Override
	void setClipRect(BaseLabel u, float x, float y, float z, float t) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1 || (cacheX[loc] == x && cacheY[loc] == y && cacheZ[loc] == z && cacheW[loc] == t))
			return;
		cacheX[loc] = x;
		cacheY[loc] = y;
		cacheZ[loc] = z;
		cacheW[loc] = t;
		if (u.getType((byte) 0xe) == OpCode.FLOAT4) {
			OpenGL.glUniform4f(loc, x, y, z, t);
		} else
			throw new ValidationException(u, "");
	}

	@Override
	void addModel(int loc, Matrix4 v) {
		OpenGL.glUniform2fv(loc, 4, v.getTopLeft2x4(scratchMatrix), 0);
	}

	@Override
	void setColor(BaseLabel u, float x, float y, float z) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1 || (cacheX[loc] == x && cacheY[loc] == y && cacheZ[loc] == z))
			return;
		cacheX[loc] = x;
		cacheY[loc] = y;
		cacheZ[loc] = z;
		if (u.getType((byte) 0x4a) == OpCode.FLOAT3) {
			OpenGL.glUniform3f(loc, x, y, z);
		} else
			throw new ValidationException(u, "");
	}

	@Override
	void setTint(BaseLabel u, float x, float y, float z, float t) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1 || (cacheX[loc] == x && cacheY[loc] == y && cacheZ[loc] == z && cacheW[loc] == t))
			return;
		cacheX[loc] = x;
		cacheY[loc] = y;
		cacheZ[loc] = z;
		cacheW[loc] = t;
		if (u.getType((byte) 0x63) == OpCode.FLOAT4) {
			OpenGL.glUniform4f(loc, x, y, z, t);
		} else
			throw new ValidationException(u, "");
	}

	@Override
	void applyMatrix(BaseLabel u, float[] v, int n) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		OpenGL.glUniform4fv(loc, n, v, 0);
	}

	@Override
	void drawModel(BaseLabel u, Matrix4 v) {
		if (!assertionsDisabled && u.getType((byte) 0xd) != OpCode.MATRIX4X2)
			throw new AssertionError();
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		OpenGL.glUniform2fv(loc, 4, v.getTopLeft2x4(scratchMatrix), 0);
	}

	@Override
	void setOffset(BaseLabel u, float x, float y) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1 || (cacheX[loc] == x && cacheY[loc] == y))
			return;
		cacheX[loc] = x;
		cacheY[loc] = y;
		if (u.getType((byte) 0x43) == OpCode.FLOAT2) {
			OpenGL.glUniform2f(loc, x, y);
		} else
			throw new ValidationException(u, "");
	}

	@Override
	void drawSpriteAt(BaseLabel u, int unit, SamplerState v) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		SamplerState sampler = v;
		if (sampler == null)
			sampler = renderContext.defaultSampler;
		// units beyond the context's tracked range are bound directly
		if (unit < renderContext.maxTextureUnits) {
			renderContext.setActiveTextureUnit(unit);
			renderContext.bindSamplerToUnit(sampler);
		} else {
			// 33984 is GL_TEXTURE0, so for example unit 40 selects GL_TEXTURE0 + 40. The sampler
			// is cast to Texture2 so its target and id can be bound directly.
			OpenGL.glActiveTexture(33984 + unit);
			OpenGL.glBindTexture(((Texture2) sampler).target, ((Texture2) sampler).id);
		}
		// The sampler uniform is rewritten only when the unit differs from the one last stored for
		// this location.
		if (samplerUnits[loc] != unit) {
			samplerUnits[loc] = unit;
			OpenGL.glUniform1i(loc, unit);
		}
	}

	/**
	 * The two-argument constructor assigns neither renderContext nor uniformTable, so a program
	 * built through it alone has no context or table for the readiness calls and sampler binds.
	 */
	GlProgram(GlContext renderContext, ShaderTechnique uniformTable, PassSource tooltipFont) {
		this(renderContext, tooltipFont);
		this.uniformTable = uniformTable;
		this.renderContext = renderContext;
	}

	@Override
	void setRect(int loc, float x, float y, float z, float t) {
		OpenGL.glUniform4f(loc, x, y, z, t);
	}

	@Override
	void fillTangents(int loc, float[] v, int n) {
		OpenGL.glUniform4fv(loc, n, v, 0);
	}

	@Override
	void attachModel(int loc, Matrix4 v) {
		OpenGL.glUniform3fv(loc, 3, v.getRotationMatrix3Alt(scratchMatrix), 0);
	}

	@Override
	void detachModel(int loc, Matrix4 v) {
		OpenGL.glUniform2fv(loc, 4, v.getTopLeft2x4(scratchMatrix), 0);
	}

	@Override
	void queueSpriteDraw(int loc, int unit, SamplerState v) {
		renderContext.setActiveTextureUnit(unit);
		renderContext.bindSamplerToUnit(v);
		OpenGL.glUniform1i(loc, unit);
	}

	@Override
	void queueSprite(int loc, int unit, SamplerState v) {
		renderContext.setActiveTextureUnit(unit);
		renderContext.bindSamplerToUnit(v);
		OpenGL.glUniform1i(loc, unit);
	}

	@Override
	public void onStartLife() {
		if (programHandle != 0) {
			renderContext.deleteProgram(programHandle);
			if (vertexShaderHandle != 0)
				renderContext.deleteShader(vertexShaderHandle);
			if (fragmentShaderHandle != 0)
				renderContext.deleteShader(fragmentShaderHandle);
			programHandle = 0;
			vertexShaderHandle = 0;
			fragmentShaderHandle = 0;
		}
	}

	/**
	 * Returns a compiled shader handle, or 0 when source is null or compilation fails; a failed
	 * shader is deleted here so the caller never gets a handle to clean up. The path argument is
	 * not read.
	 */
	int compileShader(int type, String source, String path) {
		int handle;
		if (source == null)
			handle = 0;
		else {
			handle = OpenGL.glCreateShader(type);
			OpenGL.glShaderSource(handle, source);
			OpenGL.glCompileShader(handle);
			// 35713 is GL_COMPILE_STATUS; a zero status means compilation failed.
			OpenGL.glGetShaderiv(handle, 35713, statusBuffer, 0);
			if (statusBuffer[0] == 0) {
				OpenGL.glDeleteShader(handle);
				handle = 0;
			}
		}
		return handle;
	}

	@Override
	void setAlpha(BaseLabel u, float v) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1 || cacheX[loc] == v)
			return;
		cacheX[loc] = v;
		if (u.getType((byte) 0x11) == OpCode.FLOAT || u.getType((byte) 0x11) == OpCode.SCALAR) {
			OpenGL.glUniform1f(loc, v);
		} else
			throw new ValidationException(u, "");
	}

	@Override
	public void onStopLife() {
		if (programHandle != 0) {
			renderContext.deleteProgram(programHandle);
			if (vertexShaderHandle != 0)
				renderContext.deleteShader(vertexShaderHandle);
			if (fragmentShaderHandle != 0)
				renderContext.deleteShader(fragmentShaderHandle);
			programHandle = 0;
			vertexShaderHandle = 0;
			fragmentShaderHandle = 0;
		}
	}

	@Override
	void drawText(BaseLabel u, int unit, SamplerState v) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		SamplerState sampler = v;
		if (sampler == null)
			sampler = renderContext.defaultSampler;
		if (unit < renderContext.maxTextureUnits) {
			renderContext.setActiveTextureUnit(unit);
			renderContext.bindSamplerToUnit(sampler);
		} else {
			OpenGL.glActiveTexture(33984 + unit);
			OpenGL.glBindTexture(((Texture2) sampler).target, ((Texture2) sampler).id);
		}
		if (samplerUnits[loc] != unit) {
			samplerUnits[loc] = unit;
			OpenGL.glUniform1i(loc, unit);
		}
	}

	@Override
	public boolean isReady() {
		if (linked)
			return true;
		// Cleared because glUseProgram below binds this program directly, so the context's record
		// of the active program would no longer hold.
		renderContext.activeProgram = null;
		vertexShaderHandle = compileShaderAlt(35633, vertexSource, GlProgram.this.vertexSourcePath);
		fragmentShaderHandle = compileShaderAlt(35632, fragmentSource, fragmentSourcePath);
		// A missing or failed stage makes the whole build fail; the stage that did compile is
		// deleted so only a retry can rebuild it.
		if (vertexShaderHandle == 0 || fragmentShaderHandle == 0) {
			if (vertexShaderHandle != 0)
				OpenGL.glDeleteShader(vertexShaderHandle);
			if (fragmentShaderHandle != 0)
				OpenGL.glDeleteShader(fragmentShaderHandle);
			return false;
		}
		programHandle = OpenGL.glCreateProgram();
		if (vertexShaderHandle != 0)
			OpenGL.glAttachShader(programHandle, vertexShaderHandle);
		if (fragmentShaderHandle != 0)
			OpenGL.glAttachShader(programHandle, fragmentShaderHandle);
		OpenGL.glLinkProgram(programHandle);
		// 35714 is GL_LINK_STATUS; when linking fails, the shaders are detached and deleted, the
		// program is deleted, and every handle goes back to 0.
		OpenGL.glGetProgramiv(programHandle, 35714, statusBuffer, 0);
		if (statusBuffer[0] == 0) {
			if (vertexShaderHandle != 0) {
				OpenGL.glDetachShader(programHandle, vertexShaderHandle);
				OpenGL.glDeleteShader(vertexShaderHandle);
			}
			if (fragmentShaderHandle != 0) {
				OpenGL.glDetachShader(programHandle, fragmentShaderHandle);
				OpenGL.glDeleteShader(fragmentShaderHandle);
			}
			OpenGL.glDeleteProgram(programHandle);
			programHandle = 0;
			vertexShaderHandle = 0;
			fragmentShaderHandle = 0;
			return false;
		}
		// The program must be in use here, since this method ends with it bound.
		OpenGL.glUseProgram(programHandle);
		// find this program's index in the uniform table
		int probeSlot = -1;
		for (int i = 0; i < uniformTable.getProgramCount(1041975871); i++) {
			if (uniformTable.getProgram(i, 1024330204) == this) {
				probeSlot = i;
				break;
			}
		}
		// If the table does not list this program, false is returned and linked stays unset.
		if (probeSlot == -1)
			return false;
		// size the value caches from the highest slot used by each uniform kind
		int floatSlotTotal = 0;
		int samplerSlotTotal = 0;
		for (int i = 0; i < uniformTable.getLocalParameterCount((byte) -81); i++) {
			BaseLabel u = uniformTable.getLocalParameter(i, (byte) 6);
			if (u != null) {
				// Selects this program's index in each variable so later location lookups refer to
				// it.
				u.setActiveProgram(probeSlot);
				OpCode type = u.getType((byte) 0x4e);
				int programSlot = ((BoundShaderVariable) u).locations[probeSlot];
				// Scalar and vector float uniforms size the float caches; every other type,
				// matrices included, counts toward samplerUnits.
				if (type == OpCode.FLOAT || type == OpCode.SCALAR || type == OpCode.FLOAT2
						|| type == OpCode.FLOAT3 || type == OpCode.FLOAT4)
					floatSlotTotal = Math.max(programSlot, floatSlotTotal);
				else
					samplerSlotTotal = Math.max(programSlot, samplerSlotTotal);
			}
		}
		for (int i = 0; i < uniformTable.getGlobalParameterCount((byte) 1); i++) {
			BaseLabel u = uniformTable.getGlobalParameter(i, 854711241);
			if (u != null) {
				u.setActiveProgram(probeSlot);
				OpCode type = u.getType((byte) 0x64);
				int programSlot = ((BoundShaderVariable) u).locations[probeSlot];
				if (type == OpCode.FLOAT || type == OpCode.SCALAR || type == OpCode.FLOAT2
						|| type == OpCode.FLOAT3 || type == OpCode.FLOAT4)
					floatSlotTotal = Math.max(programSlot, floatSlotTotal);
				else
					samplerSlotTotal = Math.max(programSlot, samplerSlotTotal);
			}
		}
		// Each array gets one more entry than the highest location seen; for example float
		// locations 0, 3 and 7 give length 8. With no uniforms, the length is 1.
		cacheX = new float[floatSlotTotal + 1];
		cacheY = new float[floatSlotTotal + 1];
		cacheZ = new float[floatSlotTotal + 1];
		cacheW = new float[floatSlotTotal + 1];
		samplerUnits = new int[samplerSlotTotal + 1];
		// -1 marks every sampler location as unset, so the first bind for each one uploads its
		// unit.
		for (int i = 0; i < samplerUnits.length; i++)
			samplerUnits[i] = -1;
		// Dropping the sources after success frees the text, and the linked flag keeps them from
		// being needed again.
		vertexSource = null;
		fragmentSource = null;
		linked = true;
		return true;
	}

	@Override
	public boolean isEnabled() {
		if (linked)
			return true;
		renderContext.activeProgram = null;
		vertexShaderHandle = compileShaderAlt(35633, vertexSource, GlProgram.this.vertexSourcePath);
		fragmentShaderHandle = compileShaderAlt(35632, fragmentSource, fragmentSourcePath);
		if (vertexShaderHandle == 0 || fragmentShaderHandle == 0) {
			if (vertexShaderHandle != 0)
				OpenGL.glDeleteShader(vertexShaderHandle);
			if (fragmentShaderHandle != 0)
				OpenGL.glDeleteShader(fragmentShaderHandle);
			return false;
		}
		programHandle = OpenGL.glCreateProgram();
		if (vertexShaderHandle != 0)
			OpenGL.glAttachShader(programHandle, vertexShaderHandle);
		if (fragmentShaderHandle != 0)
			OpenGL.glAttachShader(programHandle, fragmentShaderHandle);
		OpenGL.glLinkProgram(programHandle);
		OpenGL.glGetProgramiv(programHandle, 35714, statusBuffer, 0);
		if (statusBuffer[0] == 0) {
			if (vertexShaderHandle != 0) {
				OpenGL.glDetachShader(programHandle, vertexShaderHandle);
				OpenGL.glDeleteShader(vertexShaderHandle);
			}
			if (fragmentShaderHandle != 0) {
				OpenGL.glDetachShader(programHandle, fragmentShaderHandle);
				OpenGL.glDeleteShader(fragmentShaderHandle);
			}
			OpenGL.glDeleteProgram(programHandle);
			programHandle = 0;
			vertexShaderHandle = 0;
			fragmentShaderHandle = 0;
			return false;
		}
		OpenGL.glUseProgram(programHandle);
		int probeSlot = -1;
		for (int i = 0; i < uniformTable.getProgramCount(1041975871); i++) {
			if (uniformTable.getProgram(i, 1024330204) == this) {
				probeSlot = i;
				break;
			}
		}
		if (probeSlot == -1)
			return false;
		int floatSlotTotal = 0;
		int samplerSlotTotal = 0;
		for (int i = 0; i < uniformTable.getLocalParameterCount((byte) 206); i++) {
			BaseLabel u = uniformTable.getLocalParameter(i, (byte) 6);
			if (u != null) {
				u.setActiveProgram(probeSlot);
				OpCode type = u.getType((byte) 0x33);
				int programSlot = ((BoundShaderVariable) u).locations[probeSlot];
				if (type == OpCode.FLOAT || type == OpCode.SCALAR || type == OpCode.FLOAT2
						|| type == OpCode.FLOAT3 || type == OpCode.FLOAT4)
					floatSlotTotal = Math.max(programSlot, floatSlotTotal);
				else
					samplerSlotTotal = Math.max(programSlot, samplerSlotTotal);
			}
		}
		for (int i = 0; i < uniformTable.getGlobalParameterCount((byte) 1); i++) {
			BaseLabel u = uniformTable.getGlobalParameter(i, 716073817);
			if (u != null) {
				u.setActiveProgram(probeSlot);
				OpCode type = u.getType((byte) 0x2f);
				int programSlot = ((BoundShaderVariable) u).locations[probeSlot];
				if (type == OpCode.FLOAT || type == OpCode.SCALAR || type == OpCode.FLOAT2
						|| type == OpCode.FLOAT3 || type == OpCode.FLOAT4)
					floatSlotTotal = Math.max(programSlot, floatSlotTotal);
				else
					samplerSlotTotal = Math.max(programSlot, samplerSlotTotal);
			}
		}
		cacheX = new float[floatSlotTotal + 1];
		cacheY = new float[floatSlotTotal + 1];
		cacheZ = new float[floatSlotTotal + 1];
		cacheW = new float[floatSlotTotal + 1];
		samplerUnits = new int[samplerSlotTotal + 1];
		for (int i = 0; i < samplerUnits.length; i++)
			samplerUnits[i] = -1;
		vertexSource = null;
		fragmentSource = null;
		linked = true;
		return true;
	}

	@Override
	void setRotation(BaseLabel u, float v) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1 || cacheX[loc] == v)
			return;
		cacheX[loc] = v;
		if (u.getType((byte) 0x3) == OpCode.FLOAT || u.getType((byte) 0x3d) == OpCode.SCALAR) {
			OpenGL.glUniform1f(loc, v);
		} else
			throw new ValidationException(u, "");
	}

	/**
	 * Deletes the GL objects immediately by way of onStartLife.
	 */
	void releaseProgramNow() {
		onStartLife();
	}

	@Override
	void setPosition(BaseLabel u, float x, float y) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1 || (cacheX[loc] == x && cacheY[loc] == y))
			return;
		cacheX[loc] = x;
		cacheY[loc] = y;
		if (u.getType((byte) 0x43) == OpCode.FLOAT2) {
			OpenGL.glUniform2f(loc, x, y);
		} else
			throw new ValidationException(u, "");
	}

	@Override
	void setVelocity(BaseLabel u, float x, float y, float z) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1 || (cacheX[loc] == x && cacheY[loc] == y && cacheZ[loc] == z))
			return;
		cacheX[loc] = x;
		cacheY[loc] = y;
		cacheZ[loc] = z;
		if (u.getType((byte) 0x38) == OpCode.FLOAT3) {
			OpenGL.glUniform3f(loc, x, y, z);
		} else
			throw new ValidationException(u, "");
	}

	@Override
	void drawRect(BaseLabel u, float x, float y, float z, float t) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1 || (cacheX[loc] == x && cacheY[loc] == y && cacheZ[loc] == z && cacheW[loc] == t))
			return;
		cacheX[loc] = x;
		cacheY[loc] = y;
		cacheZ[loc] = z;
		cacheW[loc] = t;
		if (u.getType((byte) 0x1a) == OpCode.FLOAT4) {
			OpenGL.glUniform4f(loc, x, y, z, t);
		} else
			throw new ValidationException(u, "");
	}

	@Override
	void pushRect(BaseLabel u, float x, float y, float z, float t) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1 || (cacheX[loc] == x && cacheY[loc] == y && cacheZ[loc] == z && cacheW[loc] == t))
			return;
		cacheX[loc] = x;
		cacheY[loc] = y;
		cacheZ[loc] = z;
		cacheW[loc] = t;
		if (u.getType((byte) 0x4f) == OpCode.FLOAT4) {
			OpenGL.glUniform4f(loc, x, y, z, t);
		} else
			throw new ValidationException(u, "");
	}

	@Override
	void pushModel(BaseLabel u, Matrix4 v) {
		if (!assertionsDisabled && u.getType((byte) 0x41) != OpCode.MATRIX4X4)
			throw new AssertionError();
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		OpenGL.glUniform4fv(loc, 4, v.copyTo(scratchMatrix), 0);
		return;
	}

	@Override
	void pushVertices(BaseLabel u, float[] v, int n) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		OpenGL.glUniform4fv(loc, n, v, 0);
	}

	@Override
	void setDepth(int loc, float x, float y, float z) {
		OpenGL.glUniform3f(loc, x, y, z);
	}

	@Override
	void pushIndices(BaseLabel u, float[] v, int n) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		OpenGL.glUniform4fv(loc, n, v, 0);
	}

	@Override
	void pushOutline(BaseLabel u, Matrix4 v) {
		if (!assertionsDisabled && u.getType((byte) 0x1f) != OpCode.MATRIX4X2)
			throw new AssertionError();
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		OpenGL.glUniform2fv(loc, 4, v.getTopLeft2x4(scratchMatrix), 0);
	}

	@Override
	void fillVertices(int loc, float[] v, int n) {
		OpenGL.glUniform4fv(loc, n, v, 0);
	}

	@Override
	void setAngle(int loc, float x, float y, float z) {
		OpenGL.glUniform3f(loc, x, y, z);
	}

	@Override
	void hideModel(int loc, Matrix4 v) {
		OpenGL.glUniform4fv(loc, 4, v.copyTo(scratchMatrix), 0);
	}

	@Override
	void setMargin(int loc, float x, float y, float z, float t) {
		OpenGL.glUniform4f(loc, x, y, z, t);
	}

	@Override
	void setBounds(int loc, float x, float y, float z, float t) {
		OpenGL.glUniform4f(loc, x, y, z, t);
	}

	@Override
	void queueRectFill(int loc, float x, float y, float z, float t) {
		OpenGL.glUniform4f(loc, x, y, z, t);
	}

	@Override
	void setPadding(int loc, float x, float y, float z, float t) {
		OpenGL.glUniform4f(loc, x, y, z, t);
	}

	@Override
	void fillIndices(BaseLabel u, float[] v, int n) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		OpenGL.glUniform4fv(loc, n, v, 0);
	}

	@Override
	void showModel(int loc, Matrix4 v) {
		OpenGL.glUniform4fv(loc, 4, v.copyTo(scratchMatrix), 0);
	}

	@Override
	void uploadVertices(int loc, float[] v, int n) {
		OpenGL.glUniform4fv(loc, n, v, 0);
	}

	@Override
	void fillColors(int loc, float[] v, int n) {
		OpenGL.glUniform4fv(loc, n, v, 0);
	}

	@Override
	void fillUVs(int loc, float[] v, int n) {
		OpenGL.glUniform4fv(loc, n, v, 0);
	}

	@Override
	void resetModel(int loc, Matrix4 v) {
		OpenGL.glUniform3fv(loc, 3, v.getRotationMatrix3Alt(scratchMatrix), 0);
	}

	@Override
	void drawOutline(BaseLabel u, Matrix4 v) {
		if (!assertionsDisabled && u.getType((byte) 0x7a) != OpCode.MATRIX4X4)
			throw new AssertionError();
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		OpenGL.glUniform4fv(loc, 4, v.copyTo(scratchMatrix), 0);
		return;
	}

	@Override
	void bindModel(int loc, Matrix4 v) {
		OpenGL.glUniform2fv(loc, 4, v.getTopLeft2x4(scratchMatrix), 0);
	}

	/**
	 * The readiness methods use this one; it behaves the same as compileShader.
	 */
	int compileShaderAlt(int type, String source, String path) {
		int handle;
		if (source == null)
			handle = 0;
		else {
			handle = OpenGL.glCreateShader(type);
			OpenGL.glShaderSource(handle, source);
			OpenGL.glCompileShader(handle);
			OpenGL.glGetShaderiv(handle, 35713, statusBuffer, 0);
			if (statusBuffer[0] == 0) {
				OpenGL.glDeleteShader(handle);
				handle = 0;
			}
		}
		return handle;
	}

	@Override
	public boolean isInteractive() {
		if (linked)
			return true;
		renderContext.activeProgram = null;
		vertexShaderHandle = compileShaderAlt(35633, vertexSource, GlProgram.this.vertexSourcePath);
		fragmentShaderHandle = compileShaderAlt(35632, fragmentSource, fragmentSourcePath);
		if (vertexShaderHandle == 0 || fragmentShaderHandle == 0) {
			if (vertexShaderHandle != 0)
				OpenGL.glDeleteShader(vertexShaderHandle);
			if (fragmentShaderHandle != 0)
				OpenGL.glDeleteShader(fragmentShaderHandle);
			return false;
		}
		programHandle = OpenGL.glCreateProgram();
		if (vertexShaderHandle != 0)
			OpenGL.glAttachShader(programHandle, vertexShaderHandle);
		if (fragmentShaderHandle != 0)
			OpenGL.glAttachShader(programHandle, fragmentShaderHandle);
		OpenGL.glLinkProgram(programHandle);
		OpenGL.glGetProgramiv(programHandle, 35714, statusBuffer, 0);
		if (statusBuffer[0] == 0) {
			if (vertexShaderHandle != 0) {
				OpenGL.glDetachShader(programHandle, vertexShaderHandle);
				OpenGL.glDeleteShader(vertexShaderHandle);
			}
			if (fragmentShaderHandle != 0) {
				OpenGL.glDetachShader(programHandle, fragmentShaderHandle);
				OpenGL.glDeleteShader(fragmentShaderHandle);
			}
			OpenGL.glDeleteProgram(programHandle);
			programHandle = 0;
			vertexShaderHandle = 0;
			fragmentShaderHandle = 0;
			return false;
		}
		OpenGL.glUseProgram(programHandle);
		int probeSlot = -1;
		for (int i = 0; i < uniformTable.getProgramCount(1041975871); i++) {
			if (uniformTable.getProgram(i, 1024330204) == this) {
				probeSlot = i;
				break;
			}
		}
		if (probeSlot == -1)
			return false;
		int floatSlotTotal = 0;
		int samplerSlotTotal = 0;
		for (int i = 0; i < uniformTable.getLocalParameterCount((byte) 1); i++) {
			BaseLabel u = uniformTable.getLocalParameter(i, (byte) 6);
			if (u != null) {
				u.setActiveProgram(probeSlot);
				OpCode type = u.getType((byte) 0x38);
				int programSlot = ((BoundShaderVariable) u).locations[probeSlot];
				if (type == OpCode.FLOAT || type == OpCode.SCALAR || type == OpCode.FLOAT2
						|| type == OpCode.FLOAT3 || type == OpCode.FLOAT4)
					floatSlotTotal = Math.max(programSlot, floatSlotTotal);
				else
					samplerSlotTotal = Math.max(programSlot, samplerSlotTotal);
			}
		}
		for (int i = 0; i < uniformTable.getGlobalParameterCount((byte) 1); i++) {
			BaseLabel u = uniformTable.getGlobalParameter(i, -695213258);
			if (u != null) {
				u.setActiveProgram(probeSlot);
				OpCode type = u.getType((byte) 0x32);
				int programSlot = ((BoundShaderVariable) u).locations[probeSlot];
				if (type == OpCode.FLOAT || type == OpCode.SCALAR || type == OpCode.FLOAT2
						|| type == OpCode.FLOAT3 || type == OpCode.FLOAT4)
					floatSlotTotal = Math.max(programSlot, floatSlotTotal);
				else
					samplerSlotTotal = Math.max(programSlot, samplerSlotTotal);
			}
		}
		cacheX = new float[floatSlotTotal + 1];
		cacheY = new float[floatSlotTotal + 1];
		cacheZ = new float[floatSlotTotal + 1];
		cacheW = new float[floatSlotTotal + 1];
		samplerUnits = new int[samplerSlotTotal + 1];
		for (int i = 0; i < samplerUnits.length; i++)
			samplerUnits[i] = -1;
		vertexSource = null;
		fragmentSource = null;
		linked = true;
		return true;
	}

	@Override
	void releaseModel(int loc, Matrix4 v) {
		OpenGL.glUniform4fv(loc, 4, v.copyTo(scratchMatrix), 0);
	}

	GlProgram(GlContext renderContext, PassSource tooltipFont) {
		// The label, vertexSourcePath and fragmentSourcePath fields assigned here are declared in
		// DrawCommand.
		this.label = tooltipFont.name;
		StringBuilder stringBuilder = new StringBuilder();
		// each stage's #define lines are placed ahead of its source text
		if (tooltipFont.vertexSource != null) {
			this.vertexSourcePath = tooltipFont.vertexSource;
			if (tooltipFont.vertexDefines != null) {
				ParamDefinition[] paramDefinitions = tooltipFont.vertexDefines;
				for (int i = 0; i < paramDefinitions.length; i++) {
					ParamDefinition define = paramDefinitions[i];
					// For example, a define with name BLUR and value 4 adds the line "#define BLUR
					// 4" followed by a newline.
					stringBuilder.append("#define " + define.name + " " + define.value + '\n');
				}
			}
			// The text the context reads for the path is turned into a String and follows the
			// defines; the path is also kept in vertexSourcePath.
			stringBuilder.append(new String(renderContext.readShaderSource(this.vertexSourcePath)));
			this.vertexSource = stringBuilder.toString();
		}
		if (tooltipFont.pixelSource != null) {
			this.fragmentSourcePath = tooltipFont.pixelSource;
			// Resets the builder so the vertex text does not carry over into the fragment source.
			stringBuilder.setLength(0);
			if (tooltipFont.fragmentDefines != null) {
				ParamDefinition[] paramDefinitions = tooltipFont.fragmentDefines;
				for (int i = 0; i < paramDefinitions.length; i++) {
					ParamDefinition define = paramDefinitions[i];
					stringBuilder.append("#define " + define.name + " " + define.value + '\n');
				}
			}
			stringBuilder.append(new String(renderContext.readShaderSource(this.fragmentSourcePath)));
			this.fragmentSource = stringBuilder.toString();
		}
		// Gives ArrayUtil.fill the whole range of slotCache with the value -1.
		ArrayUtil.fill(slotCache, 0, slotCache.length, -1);
	}

	@Override
	void pushSprite(BaseLabel u, int unit, SamplerState v) {
		final int loc = ((BoundShaderVariable) u).getLocation();
		if (loc == -1)
			return;
		SamplerState sampler = v;
		if (sampler == null)
			sampler = renderContext.defaultSampler;
		if (unit < renderContext.maxTextureUnits) {
			renderContext.setActiveTextureUnit(unit);
			renderContext.bindSamplerToUnit(sampler);
		} else {
			OpenGL.glActiveTexture(33984 + unit);
			OpenGL.glBindTexture(((Texture2) sampler).target, ((Texture2) sampler).id);
		}
		if (samplerUnits[loc] != unit) {
			samplerUnits[loc] = unit;
			OpenGL.glUniform1i(loc, unit);
		}
	}

	@Override
	void fillNormals(int loc, float[] v, int n) {
		OpenGL.glUniform4fv(loc, n, v, 0);
	}

	/**
	 * Behaves the same as compileShader.
	 */
	int compileShaderCopy(int type, String source, String path) {
		int handle;
		if (source == null)
			handle = 0;
		else {
			handle = OpenGL.glCreateShader(type);
			OpenGL.glShaderSource(handle, source);
			OpenGL.glCompileShader(handle);
			OpenGL.glGetShaderiv(handle, 35713, statusBuffer, 0);
			if (statusBuffer[0] == 0) {
				OpenGL.glDeleteShader(handle);
				handle = 0;
			}
		}
		return handle;
	}

	@Override
	void swapModel(int loc, Matrix4 v) {
		OpenGL.glUniform2fv(loc, 4, v.getTopLeft2x4(scratchMatrix), 0);
	}
}
