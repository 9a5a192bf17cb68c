/*
 * Feeds a shader program the transform matrices, eye position and lighting values held by the
 * renderer, uploading matrices only when a per-slot bit mask in dirtyFlags marks them as changed.
 * A load method fetches the program by name, looks up each uniform handle, lets the subclass's
 * validateUniforms accept or reject it, and sizes dirtyFlags to the program's slot count. The
 * handlers that bind the program set every bit of the current slot, set the texture bit in all
 * slots and run applyFrame. applyFrame uploads lighting, then the texture matrix, then every
 * remaining dirty group, and finally zeroes the slot. uploadMatrices takes a world transform,
 * uploads the model-derived matrices directly and clears their bits so the later dirty pass does
 * not replace them. A program must be loaded before any method that binds it or reads its slot.
 */
package unnamed;

/**
 * Subclasses supply the five abstract checks; validateUniforms is the one called here, and it
 * decides whether a freshly looked-up program is kept.
 */
public abstract class SkyShaderBinding extends InputHandler2
{
	/**
	 * Null until a load succeeds, and null again after validation rejects a program. The
	 * isBound-guarded uploads skip all work while it is null, but the binding handlers and
	 * uploadMatrices dereference it directly.
	 */
	protected ShaderTechnique program;

	/**
	 * One bit per uniform group in a dirtyFlags entry. The values are not in declaration order
	 * (normal is 8, model-view is 16), so test them by name. Setting an entry to -1 turns on all
	 * 32 bits, which satisfies every test.
	 */
	static final int FLAG_MODEL_MATRIX = 1;
	static final int FLAG_VIEW_MATRIX = 2;
	static final int FLAG_PROJECTION_MATRIX = 4;
	static final int FLAG_MODEL_VIEW_MATRIX = 16;
	static final int FLAG_NORMAL_MATRIX = 8;
	static final int FLAG_MODEL_VIEW_PROJECTION_MATRIX = 32;
	static final int FLAG_VIEW_PROJECTION_MATRIX = 64;
	static final int FLAG_TEXTURE_MATRIX = 128;

	/**
	 * Static, so it is shared by every instance. It holds a model-view, model-view-projection or
	 * view-projection product only until the setMatrix call that follows, so each product must be
	 * uploaded before the next one is computed.
	 */
	static final Matrix4 scratchMatrix = new Matrix4();
	/**
	 * Three-float buffer that the camera's transformPoint writes the eye position into; it is
	 * reused on every upload instead of allocating a new array.
	 */
	float[] scratchVector = new float[3];

	/**
	 * Handles obtained from getUniform when a program is loaded. Each upload skips any group whose
	 * handle is null.
	 */
	BaseLabel modelMatrixUniform;
	BaseLabel viewMatrixUniform;
	BaseLabel projectionMatrixUniform;
	BaseLabel modelViewMatrixUniform;
	BaseLabel modelViewProjectionMatrixUniform;
	BaseLabel viewProjectionMatrixUniform;
	BaseLabel textureMatrixUniform;

	BaseLabel ambientColourUniform;
	BaseLabel sunDirectionUniform;
	BaseLabel sunColourUniform;
	BaseLabel sunExponentUniform;
	BaseLabel antiSunColourUniform;

	BaseLabel eyePositionUniform;
	BaseLabel eyePositionOSUniform;
	BaseLabel sunDirectionOSUniform;

	/**
	 * Set from the program's slot count at load time. dirtyFlags has exactly this many entries,
	 * one flag mask per slot index returned by getSlot, and every entry is zero right after
	 * loading.
	 */
	int slotCount;
	int[] dirtyFlags;
	/**
	 * One matrix per texture unit, sized from renderer.maxTextureUnits in the constructor; only
	 * entry 0 is touched, by the resetAndMarkDirty methods.
	 */
	Matrix4[] matrixPool;

	/**
	 * Unlike the other handles, none of the load methods assign this one, so it keeps whatever
	 * value it had across a reload. The normal-matrix upload is skipped while it is null.
	 */
	BaseLabel normalMatrixUniform;

	/**
	 * Upload dirty uniforms for the current slot
	 */
	void uploadDirtyUniforms()
	{
		// Nothing is uploaded or cleared unless a program exists and is bound, so bits set while
		// the program is unbound survive until the next bound call.
		if (program != null && program.isBound())
		{
			// The slot index selects which dirtyFlags entry applies; it must be below slotCount,
			// the array length fixed at load.
			int streamIdx = program.getSlot(144112153);
			int dirty = dirtyFlags[streamIdx];

			if ((dirty & FLAG_MODEL_MATRIX) != 0 && (modelMatrixUniform != null))
				program.setMatrix(modelMatrixUniform, renderer.getModelMatrix(),
						2098676932);

			if ((dirty & FLAG_VIEW_MATRIX) != 0)
			{
				if (viewMatrixUniform != null)
					program.setMatrix(viewMatrixUniform, renderer.getViewMatrix(),
							1353991364);

				// The eye position travels with the view bit: the origin (0, 0, 0) is passed to
				// the camera's transformPoint, which writes the result into scratchVector, and
				// those three values are uploaded. Zeroing scratchVector first matters because its
				// components are also the input point.
				if (eyePositionUniform != null)
				{
					this.scratchVector[0] = 0.0F;
					this.scratchVector[1] = 0.0F;
					this.scratchVector[2] = 0.0F;
					renderer.getCamera().transformPoint(this.scratchVector[0],
							this.scratchVector[1],
							this.scratchVector[2],
							this.scratchVector);
					program.setVector3(eyePositionUniform,
							this.scratchVector[0],
							this.scratchVector[1],
							this.scratchVector[2], 1578727635);
				}
			}

			// Each remaining group follows the same pattern: its bit must be set in the snapshot
			// and its handle must exist, and the matrix comes straight from the renderer.
			if ((dirty & FLAG_MODEL_VIEW_MATRIX) != 0 && modelViewMatrixUniform != null)
			{
				Matrix4 modelViewMat = renderer.getModelViewMatrix();
				program.setMatrix(modelViewMatrixUniform, modelViewMat,
						989888513);
			}

			if ((dirty & FLAG_NORMAL_MATRIX) != 0 && normalMatrixUniform != null)
			{
				Matrix4 normalMat = renderer.getNormalMatrix();
				program.setMatrix(normalMatrixUniform, normalMat,
						1980916594);
			}

			if ((dirty & FLAG_PROJECTION_MATRIX) != 0 && projectionMatrixUniform != null)
			{
				Matrix4 projMat = renderer.getProjectionMatrix();
				program.setMatrix(projectionMatrixUniform, projMat,
						1767206723);
			}

			if ((dirty & FLAG_MODEL_VIEW_PROJECTION_MATRIX) != 0
					&& modelViewProjectionMatrixUniform != null)
			{
				// Built from the renderer's model-view and projection matrices in that operand
				// order, then placed in the shared scratchMatrix for upload.
				scratchMatrix.multiply(renderer.getModelViewMatrix(), renderer.getProjectionMatrix());
				program.setMatrix(modelViewProjectionMatrixUniform, scratchMatrix,
						1355639857);
			}

			if ((dirty & FLAG_VIEW_PROJECTION_MATRIX) != 0 && viewProjectionMatrixUniform != null)
			{
				// Same scratch matrix, this time holding the view and projection product; the
				// previous product has already been uploaded.
				scratchMatrix.multiply(renderer.getViewMatrix(), renderer.getProjectionMatrix());
				program.setMatrix(viewProjectionMatrixUniform, scratchMatrix,
						1950409498);
			}

			// The texture matrix is sent only while texture unit 0 is active. This test reads
			// dirtyFlags directly rather than the snapshot, which still gives the same value
			// because nothing above changes the entry.
			if (renderer.getActiveTextureUnit() == 0 && (dirtyFlags[streamIdx] & FLAG_TEXTURE_MATRIX) != 0
					&& textureMatrixUniform != null)
			{
				Matrix4 texMat = renderer.getTextureMatrix();
				program.loadMatrix(textureMatrixUniform, texMat, (byte) -75);
				dirtyFlags[streamIdx] &= (~FLAG_TEXTURE_MATRIX);
			}

			// Zeroing the whole entry also drops bits whose upload was skipped, such as the
			// texture bit when unit 0 was inactive or any group with a null handle. Example: a
			// mask of 5 (model and projection) uploads modelMatrix and projectionMatrix, and the
			// mask is 0 afterwards even if one of those handles was null.
			dirtyFlags[streamIdx] = 0;
		}
	}

	/**
	 * Upload dirty uniforms for the current slot
	 */
	void uploadAllDirty()
	{
		// Performs the same checks and uploads in the same order as uploadDirtyUniforms; only the
		// final argument to each setter call differs.
		if (program != null && program.isBound())
		{
			int streamIdx = program.getSlot(144112153);
			// A snapshot of the entry; the per-group tests below read this copy.
			int dirty = dirtyFlags[streamIdx];

			if ((dirty & FLAG_MODEL_MATRIX) != 0 && (modelMatrixUniform != null))
				program.setMatrix(modelMatrixUniform, renderer.getModelMatrix(),
						1534889505);

			if ((dirty & FLAG_VIEW_MATRIX) != 0)
			{
				if (viewMatrixUniform != null)
					program.setMatrix(viewMatrixUniform, renderer.getViewMatrix(),
							1283890218);

				if (eyePositionUniform != null)
				{
					this.scratchVector[0] = 0.0F;
					this.scratchVector[1] = 0.0F;
					this.scratchVector[2] = 0.0F;
					renderer.getCamera().transformPoint(this.scratchVector[0],
							this.scratchVector[1],
							this.scratchVector[2],
							this.scratchVector);
					program.setVector3(eyePositionUniform,
							this.scratchVector[0],
							this.scratchVector[1],
							this.scratchVector[2], 1578727635);
				}
			}

			if ((dirty & FLAG_MODEL_VIEW_MATRIX) != 0 && modelViewMatrixUniform != null)
			{
				Matrix4 modelViewMat = renderer.getModelViewMatrix();
				program.setMatrix(modelViewMatrixUniform, modelViewMat,
						1069065288);
			}

			if ((dirty & FLAG_NORMAL_MATRIX) != 0 && normalMatrixUniform != null)
			{
				Matrix4 normalMat = renderer.getNormalMatrix();
				program.setMatrix(normalMatrixUniform, normalMat,
						1632311189);
			}

			if ((dirty & FLAG_PROJECTION_MATRIX) != 0 && projectionMatrixUniform != null)
			{
				Matrix4 projMat = renderer.getProjectionMatrix();
				program.setMatrix(projectionMatrixUniform, projMat,
						1143087777);
			}

			if ((dirty & FLAG_MODEL_VIEW_PROJECTION_MATRIX) != 0
					&& modelViewProjectionMatrixUniform != null)
			{
				scratchMatrix.multiply(renderer.getModelViewMatrix(), renderer.getProjectionMatrix());
				program.setMatrix(modelViewProjectionMatrixUniform, scratchMatrix,
						945111758);
			}

			if ((dirty & FLAG_VIEW_PROJECTION_MATRIX) != 0 && viewProjectionMatrixUniform != null)
			{
				scratchMatrix.multiply(renderer.getViewMatrix(), renderer.getProjectionMatrix());
				program.setMatrix(viewProjectionMatrixUniform, scratchMatrix,
						2048892320);
			}

			if (renderer.getActiveTextureUnit() == 0 && (dirtyFlags[streamIdx] & FLAG_TEXTURE_MATRIX) != 0
					&& textureMatrixUniform != null)
			{
				Matrix4 texMat = renderer.getTextureMatrix();
				program.loadMatrix(textureMatrixUniform, texMat, (byte) -18);
				dirtyFlags[streamIdx] &= (~FLAG_TEXTURE_MATRIX);
			}

			// As in uploadDirtyUniforms, every bit of the slot ends cleared whether or not its
			// group was uploaded.
			dirtyFlags[streamIdx] = 0;
		}
	}

	/**
	 * Uploads the given texture matrix if the current slot has it marked dirty
	 */
	void uploadTextureMatrixAlt(Matrix4 texMat)
	{
		// Unlike the dirty-pass methods, the caller supplies the matrix, and only the texture bit
		// is cleared, leaving every other bit for a later pass.
		if (program != null && program.isBound())
		{
			// With unit 0 inactive, or with no textureMatrix handle, the texture bit stays set,
			// and the next dirty pass decides again.
			if (renderer.getActiveTextureUnit() == 0)
			{
				// The slot is read only after the texture-unit check, so getSlot is not called
				// when unit 0 is inactive.
				int streamIdx = program.getSlot(144112153);
				if ((dirtyFlags[streamIdx] & FLAG_TEXTURE_MATRIX) != 0 && textureMatrixUniform != null)
				{
					program.loadMatrix(textureMatrixUniform, texMat, (byte) -20);
					dirtyFlags[streamIdx] &= (~FLAG_TEXTURE_MATRIX);
				}
			}
		}
	}


	/**
	 * Upload dirty uniforms for the current slot
	 */
	void uploadAllUniforms()
	{
		// Uploads only the groups whose bit is set, with the same checks and order as
		// uploadDirtyUniforms. To force a full upload, set the slot's entry to -1 first, as the
		// binding handlers do.
		if (program != null && program.isBound())
		{
			int streamIdx = program.getSlot(144112153);
			int dirty = dirtyFlags[streamIdx];

			if ((dirty & FLAG_MODEL_MATRIX) != 0 && (modelMatrixUniform != null))
				program.setMatrix(modelMatrixUniform, renderer.getModelMatrix(),
						1893503125);

			if ((dirty & FLAG_VIEW_MATRIX) != 0)
			{
				if (viewMatrixUniform != null)
					program.setMatrix(viewMatrixUniform, renderer.getViewMatrix(),
							1382252732);

				if (eyePositionUniform != null)
				{
					this.scratchVector[0] = 0.0F;
					this.scratchVector[1] = 0.0F;
					this.scratchVector[2] = 0.0F;
					renderer.getCamera().transformPoint(this.scratchVector[0],
							this.scratchVector[1],
							this.scratchVector[2],
							this.scratchVector);
					program.setVector3(eyePositionUniform,
							this.scratchVector[0],
							this.scratchVector[1],
							this.scratchVector[2], 1578727635);
				}
			}

			if ((dirty & FLAG_MODEL_VIEW_MATRIX) != 0 && modelViewMatrixUniform != null)
			{
				Matrix4 modelViewMat = renderer.getModelViewMatrix();
				program.setMatrix(modelViewMatrixUniform, modelViewMat,
						2042511350);
			}

			if ((dirty & FLAG_NORMAL_MATRIX) != 0 && normalMatrixUniform != null)
			{
				Matrix4 normalMat = renderer.getNormalMatrix();
				program.setMatrix(normalMatrixUniform, normalMat,
						1103691512);
			}

			if ((dirty & FLAG_PROJECTION_MATRIX) != 0 && projectionMatrixUniform != null)
			{
				Matrix4 projMat = renderer.getProjectionMatrix();
				program.setMatrix(projectionMatrixUniform, projMat,
						2125307591);
			}

			if ((dirty & FLAG_MODEL_VIEW_PROJECTION_MATRIX) != 0
					&& modelViewProjectionMatrixUniform != null)
			{
				scratchMatrix.multiply(renderer.getModelViewMatrix(), renderer.getProjectionMatrix());
				program.setMatrix(modelViewProjectionMatrixUniform, scratchMatrix,
						1819064315);
			}

			if ((dirty & FLAG_VIEW_PROJECTION_MATRIX) != 0 && viewProjectionMatrixUniform != null)
			{
				scratchMatrix.multiply(renderer.getViewMatrix(), renderer.getProjectionMatrix());
				program.setMatrix(viewProjectionMatrixUniform, scratchMatrix,
						1868365766);
			}

			if (renderer.getActiveTextureUnit() == 0 && (dirtyFlags[streamIdx] & FLAG_TEXTURE_MATRIX) != 0
					&& textureMatrixUniform != null)
			{
				Matrix4 texMat = renderer.getTextureMatrix();
				program.loadMatrix(textureMatrixUniform, texMat, (byte) -33);
				dirtyFlags[streamIdx] &= (~FLAG_TEXTURE_MATRIX);
			}

			// Clears every bit of the current slot, including those whose upload was skipped.
			dirtyFlags[streamIdx] = 0;
		}
	}

	/**
	 * Uploads the given texture matrix if the current slot has it marked dirty
	 */
	void uploadTextureMatrix(Matrix4 texMat)
	{

		// Same guards and bit handling as uploadTextureMatrixAlt: bound program, unit 0 active,
		// texture bit set and handle present.
		if (program != null && program.isBound())
		{
			if (renderer.getActiveTextureUnit() == 0)
			{
				int streamIdx = program.getSlot(144112153);
				if ((dirtyFlags[streamIdx] & FLAG_TEXTURE_MATRIX) != 0 && textureMatrixUniform != null)
				{
					program.loadMatrix(textureMatrixUniform, texMat, (byte) -68);
					dirtyFlags[streamIdx] &= (~FLAG_TEXTURE_MATRIX);
				}
			}
		}
	}

	/**
	 * Uploads the eye position transformed into object space
	 */
	void uploadEyePositionC(int streamIdx, Matrix42 worldMat)
	{
		// Skipped entirely when the program has no eyePositionOS handle; this path has no dirty
		// bit of its own.
		if (eyePositionOSUniform != null)
		{
			// Takes elements 12 to 14 of the renderer's normal matrix as the point to convert,
			// then sets that matrix's translation to zero. Because eyePos is copied out first, the
			// zeroing does not change the values that get uploaded.
			Matrix4 inverseNormalMat = renderer.getNormalMatrix();
			float[] eyePos = new float[]{inverseNormalMat.elements[12], inverseNormalMat.elements[13],
					inverseNormalMat.elements[14]};
			inverseNormalMat.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
			float[] origin = new float[]{0.0F, 0.0F, 0.0F};
			renderer.getCamera().toLocalInt(0.0F, 0.0F, 0.0F, origin);
			// transformPoint rewrites eyePos in place, and the transformed point is what goes to
			// eyePositionOS.
			worldMat.transformPoint(eyePos);
			program.setVector3(eyePositionOSUniform, eyePos[0], eyePos[1], eyePos[2], 1578727635);
		}
	}

	/**
	 * Upload sun direction transformed into object space
	 */
	void uploadSunDirectionOS(int streamIdx, Matrix42 worldMat)
	{
		if (sunDirectionOSUniform != null)
		{
			// Copies the sun direction so that transformDirection does not change
			// renderer.lightDirection.
			final float[] dir = new float[]{renderer.lightDirection[0], renderer.lightDirection[1], renderer.lightDirection[2]};
			// transformDirection writes back into the copied array, and the resulting vector is
			// uploaded as sunDirectionOS.
			worldMat.transformDirection(dir);
			program.setVector3(sunDirectionOSUniform, dir[0], dir[1], dir[2],
					1578727635);
		}
	}

	/**
	 * Upload light uniforms (ambient, sun direction, etc.)
	 */
	void uploadLightUniforms(boolean isNewLighting)
	{
		// Lighting has no dirty bit: each lighting uniform that exists is sent on every call while
		// the program is bound.
		if (program != null && program.isBound())
		{
			// Ambient is the light colour scaled by ambientScale. For example, a colour of (1,
			// 0.5, 0.2) with a scale of 0.4 gives (0.4, 0.2, 0.08).
			if (ambientColourUniform != null)
				program.setVector3(ambientColourUniform, renderer.lightRed * renderer.ambientScale,
						renderer.lightGreen * renderer.ambientScale, renderer.lightBlue * renderer.ambientScale, 1578727635);

			// The light direction is sent unchanged; the object-space variant is handled
			// separately by uploadSunDirectionOS.
			if (sunDirectionUniform != null)
				program.setVector3(sunDirectionUniform, renderer.lightDirection[0],
						renderer.lightDirection[1], renderer.lightDirection[2], 1578727635);

			if (sunColourUniform != null)
				program.setVector3(sunColourUniform, renderer.lightRed * renderer.sunScale,
						renderer.lightGreen * renderer.sunScale, renderer.lightBlue * renderer.sunScale, 1578727635);

			// The anti-sun colour is the light colour negated and then scaled by antiSunScale, so
			// a positive scale yields a negative colour.
			if (antiSunColourUniform != null)
				program.setVector3(antiSunColourUniform, -renderer.lightRed * renderer.antiSunScale,
						-renderer.lightGreen * renderer.antiSunScale, -renderer.lightBlue * renderer.antiSunScale, 1578727635);

			if (sunExponentUniform != null)
			{
				// The exponent grows with the vertical component of the light direction: y = 0
				// gives 64, y = 0.5 gives 64 + 464 = 528, and y = ±1 gives 992. Taking the
				// absolute value makes upward and downward directions give the same result.
				float exponent = 64.0f + Math.abs(renderer.lightDirection[1]) * 928.0f;
				program.setFloat(sunExponentUniform, exponent, (byte) -70);
			}
		}
	}

	/**
	 * Same uploads and formulas as uploadLightUniforms; only the final argument to setFloat
	 * differs.
	 */
	void uploadLightUniformsB(boolean isNewLighting)
	{
		if (program != null && program.isBound())
		{
			if (ambientColourUniform != null)
				program.setVector3(ambientColourUniform, renderer.lightRed * renderer.ambientScale,
						renderer.lightGreen * renderer.ambientScale, renderer.lightBlue * renderer.ambientScale, 1578727635);

			if (sunDirectionUniform != null)
				program.setVector3(sunDirectionUniform, renderer.lightDirection[0],
						renderer.lightDirection[1], renderer.lightDirection[2], 1578727635);

			if (sunColourUniform != null)
				program.setVector3(sunColourUniform, renderer.lightRed * renderer.sunScale,
						renderer.lightGreen * renderer.sunScale, renderer.lightBlue * renderer.sunScale, 1578727635);

			if (antiSunColourUniform != null)
				program.setVector3(antiSunColourUniform, -renderer.lightRed * renderer.antiSunScale,
						-renderer.lightGreen * renderer.antiSunScale, -renderer.lightBlue * renderer.antiSunScale, 1578727635);

			if (sunExponentUniform != null)
			{
				float exponent = 64.0f + Math.abs(renderer.lightDirection[1]) * 928.0f;
				program.setFloat(sunExponentUniform, exponent, (byte) -104);
			}
		}
	}

	/**
	 * Same uploads and formulas as uploadLightUniforms, including the 64 + |y| × 928 exponent;
	 * only the final argument to setFloat differs.
	 */
	void uploadLightUniformsAlt(boolean isNewLighting)
	{
		if (program != null && program.isBound())
		{
			if (ambientColourUniform != null)
				program.setVector3(ambientColourUniform, renderer.lightRed * renderer.ambientScale,
						renderer.lightGreen * renderer.ambientScale, renderer.lightBlue * renderer.ambientScale, 1578727635);

			if (sunDirectionUniform != null)
				program.setVector3(sunDirectionUniform, renderer.lightDirection[0],
						renderer.lightDirection[1], renderer.lightDirection[2], 1578727635);

			if (sunColourUniform != null)
				program.setVector3(sunColourUniform, renderer.lightRed * renderer.sunScale,
						renderer.lightGreen * renderer.sunScale, renderer.lightBlue * renderer.sunScale, 1578727635);

			if (antiSunColourUniform != null)
				program.setVector3(antiSunColourUniform, -renderer.lightRed * renderer.antiSunScale,
						-renderer.lightGreen * renderer.antiSunScale, -renderer.lightBlue * renderer.antiSunScale, 1578727635);

			if (sunExponentUniform != null)
			{
				float exponent = 64.0f + Math.abs(renderer.lightDirection[1]) * 928.0f;
				program.setFloat(sunExponentUniform, exponent, (byte) -22);
			}
		}
	}

	/**
	 * Unbinds the program when one is loaded; with no program the call does nothing.
	 */
	@Override
	void onStart()
	{
		if (this.program != null)
		{
			this.program.unbind();
		}
	}

	/**
	 * Marks the texture matrix flag, shifted by the given amount, dirty in every slot
	 */
	void markAllDirty(int flag)
	{
		// Each slot gets FLAG_TEXTURE_MATRIX shifted left by flag; with flag 0 that is 128, the
		// texture bit. Bits already set are kept, because the value is ORed in rather than
		// assigned.
		for (int i = 0; i < this.slotCount; i++)
		{
			this.dirtyFlags[i] |= FLAG_TEXTURE_MATRIX << flag;
		}
	}

	/**
	 * Same as onStart: unbinds the loaded program, if any.
	 */
	@Override
	void onKeyDown()
	{
		if (this.program != null)
		{
			this.program.unbind();
		}
	}

	/**
	 * Uploads light uniforms, the texture matrix and all dirty uniforms
	 */
	void updateFrame()
	{
		// Order matters here. Lighting goes first and is sent unconditionally. The texture matrix
		// is then uploaded and its bit cleared before the dirty pass, so uploadDirtyUniforms does
		// not send it again; that pass then zeroes the slot.
		this.uploadLightUniforms(renderer.newLighting);
		this.uploadTextureMatrixAlt(renderer.getTextureMatrix());
		this.uploadDirtyUniforms();
		// onTick has an empty body in this class and is called last, after all uploads.
		this.onTick();
	}

	/**
	 * Runs uploadMatrices with Matrix42.IDENTITY as the world transform, so the model-derived
	 * matrices and the object-space eye and sun values are recomputed for an untransformed object.
	 */
	@Override
	void onEnter()
	{
		this.uploadMatrices(Matrix42.IDENTITY);
	}

	@Override
	void onMouseDown()
	{
	}

	@Override
	void onTick()
	{
	}

	/**
	 * Same uploads and formulas as uploadLightUniforms; only the final argument to setFloat
	 * differs.
	 */
	void uploadLightUniformsC(boolean isNewLighting)
	{
		if (this.program != null && this.program.isBound())
		{
			if (this.ambientColourUniform != null)
				this.program.setVector3(this.ambientColourUniform, renderer.lightRed * renderer.ambientScale,
						renderer.lightGreen * renderer.ambientScale, renderer.lightBlue * renderer.ambientScale, 1578727635);

			if (this.sunDirectionUniform != null)
				this.program.setVector3(this.sunDirectionUniform, renderer.lightDirection[0],
						renderer.lightDirection[1], renderer.lightDirection[2], 1578727635);

			if (this.sunColourUniform != null)
				this.program.setVector3(this.sunColourUniform, renderer.lightRed * renderer.sunScale,
						renderer.lightGreen * renderer.sunScale, renderer.lightBlue * renderer.sunScale, 1578727635);

			if (this.antiSunColourUniform != null)
				this.program.setVector3(this.antiSunColourUniform, -renderer.lightRed * renderer.antiSunScale,
						-renderer.lightGreen * renderer.antiSunScale, -renderer.lightBlue * renderer.antiSunScale, 1578727635);

			if (this.sunExponentUniform != null)
			{
				float exponent = 64.0f + Math.abs(renderer.lightDirection[1]) * 928.0f;
				this.program.setFloat(this.sunExponentUniform, exponent, (byte) -44);
			}
		}
	}

	/**
	 * Binds the program, marks every flag of its slot dirty and uploads everything
	 */
	@Override
	void onStop()
	{
		// Requires a loaded program, since bind is called without a null check. Setting the slot's
		// entry to -1 turns on every bit, so the dirty pass that follows uploads every group whose
		// handle exists.
		this.program.bind();
		this.dirtyFlags[this.program.getSlot(144112153)] = -1;
		// Resets matrixPool[0] to identity and sets the texture bit in every slot, not only the
		// bound one, so the other slots also re-upload their texture matrix when they are next
		// processed.
		this.resetAndMarkDirtyAlt(0);
		// applyFrame then sends lighting, the texture matrix and every present matrix, leaving
		// this slot's entry at 0.
		this.applyFrame();
	}

	@Override
	void onMouseMove()
	{
		// Same sequence as onStop: bind, set every bit of the current slot, set the texture bit in
		// all slots, then upload.
		this.program.bind();
		this.dirtyFlags[this.program.getSlot(144112153)] = -1;
		this.resetAndMarkDirtyAlt(0);
		this.applyFrame();
	}

	/**
	 * Same computation as uploadEyePositionC: elements 12 to 14 of the normal matrix, transformed
	 * by worldMat, are sent to eyePositionOS.
	 */
	void uploadEyePositionB(int streamIdx, Matrix42 worldMat)
	{
		if (eyePositionOSUniform != null)
		{
			Matrix4 inverseNormalMat = renderer.getNormalMatrix();
			float[] eyePos = new float[]{inverseNormalMat.elements[12], inverseNormalMat.elements[13],
					inverseNormalMat.elements[14]};
			inverseNormalMat.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
			float[] origin = new float[]{0.0F, 0.0F, 0.0F};
			renderer.getCamera().toLocalInt(0.0F, 0.0F, 0.0F, origin);
			worldMat.transformPoint(eyePos);
			program.setVector3(eyePositionOSUniform, eyePos[0], eyePos[1], eyePos[2], 1578727635);
		}
	}

	@Override
	void onMouseUp()
	{
		// Same sequence as onStop; it also requires a loaded program.
		this.program.bind();
		this.dirtyFlags[this.program.getSlot(144112153)] = -1;
		this.resetAndMarkDirtyAlt(0);
		this.applyFrame();
	}

	/**
	 * Same computation as uploadEyePositionC, including zeroing the translation of the normal
	 * matrix after its translation elements are read.
	 */
	void uploadEyePositionAlt(int streamIdx, Matrix42 worldMat)
	{
		if (eyePositionOSUniform != null)
		{
			Matrix4 inverseNormalMat = renderer.getNormalMatrix();
			float[] eyePos = new float[]{inverseNormalMat.elements[12], inverseNormalMat.elements[13],
					inverseNormalMat.elements[14]};
			inverseNormalMat.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
			float[] origin = new float[]{0.0F, 0.0F, 0.0F};
			renderer.getCamera().toLocalInt(0.0F, 0.0F, 0.0F, origin);
			worldMat.transformPoint(eyePos);
			program.setVector3(eyePositionOSUniform, eyePos[0], eyePos[1], eyePos[2], 1578727635);
		}
	}

	@Override
	void onKeyUp()
	{
		// Same as onStart: unbinds the loaded program, if any.
		if (this.program != null)
		{
			this.program.unbind();
		}
	}

	/**
	 * The eye-position variant called by both uploadMatrices methods. It converts the normal
	 * matrix's translation elements through worldMat before uploading.
	 */
	void uploadEyePosition(int streamIdx, Matrix42 worldMat)
	{
		if (eyePositionOSUniform != null)
		{
			Matrix4 inverseNormalMat = renderer.getNormalMatrix();
			float[] eyePos = new float[]{inverseNormalMat.elements[12], inverseNormalMat.elements[13],
					inverseNormalMat.elements[14]};
			inverseNormalMat.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
			float[] origin = new float[]{0.0F, 0.0F, 0.0F};
			renderer.getCamera().toLocalInt(0.0F, 0.0F, 0.0F, origin);
			worldMat.transformPoint(eyePos);
			program.setVector3(eyePositionOSUniform, eyePos[0], eyePos[1], eyePos[2], 1578727635);
		}
	}

	/**
	 * Same as uploadSunDirectionOS: the light direction is copied, transformed by worldMat's
	 * transformDirection and uploaded.
	 */
	void uploadSunDirectionOSAlt(int streamIdx, Matrix42 worldMat)
	{
		if (sunDirectionOSUniform != null)
		{
			final float[] dir = new float[]{renderer.lightDirection[0], renderer.lightDirection[1], renderer.lightDirection[2]};
			worldMat.transformDirection(dir);
			program.setVector3(sunDirectionOSUniform, dir[0], dir[1], dir[2],
					1578727635);
		}
	}

	/**
	 * Same as uploadSunDirectionOS; the copy keeps renderer.lightDirection unchanged.
	 */
	void uploadSunDirectionOSB(int streamIdx, Matrix42 worldMat)
	{
		if (sunDirectionOSUniform != null)
		{
			final float[] dir = new float[]{renderer.lightDirection[0], renderer.lightDirection[1], renderer.lightDirection[2]};
			worldMat.transformDirection(dir);
			program.setVector3(sunDirectionOSUniform, dir[0], dir[1], dir[2],
					1578727635);
		}
	}

	/**
	 * Same as uploadSunDirectionOS, working on a copied direction.
	 */
	void uploadSunDirectionOSC(int streamIdx, Matrix42 worldMat)
	{
		if (sunDirectionOSUniform != null)
		{
			final float[] dir = new float[]{renderer.lightDirection[0], renderer.lightDirection[1], renderer.lightDirection[2]};
			worldMat.transformDirection(dir);
			program.setVector3(sunDirectionOSUniform, dir[0], dir[1], dir[2],
					1578727635);
		}
	}

	/**
	 * Upload matrices for the given world transform
	 * - uploads model matrix
	 * - computes modelview and modelviewProjection
	 * - clears their dirty flags, then uploads object-space eye position and sun direction
	 */
	void uploadMatricesAlt(Matrix42 worldMat)
	{
		// Copies worldMat into the renderer's modelTransform, so this call changes renderer state
		// as well as the uniforms.
		Matrix4 modelMat = renderer.modelTransform;
		modelMat.set(worldMat);

		// getSlot is called without a null check, so a program must be loaded before this method
		// runs.
		int streamIdx = this.program.getSlot(144112153);

		if (modelMatrixUniform != null)
		{
			this.program.setMatrix(modelMatrixUniform, modelMat,
					2114359257);
			this.dirtyFlags[streamIdx] &= (~FLAG_MODEL_MATRIX);
		}

		if (modelViewMatrixUniform != null)
		{
			scratchMatrix.multiply(modelMat, renderer.getViewMatrix());
			this.program.setMatrix(modelViewMatrixUniform,
					scratchMatrix, 1856684705);
			this.dirtyFlags[streamIdx] &= (~FLAG_MODEL_VIEW_MATRIX);
		}

		if (modelViewProjectionMatrixUniform != null)
		{
			scratchMatrix.multiply(modelMat, renderer.getViewProjectionMatrix());
			this.program.setMatrix(modelViewProjectionMatrixUniform,
					scratchMatrix, 1598796453);
			this.dirtyFlags[streamIdx] &= (~FLAG_MODEL_VIEW_PROJECTION_MATRIX);
		}

		this.uploadEyePosition(streamIdx, worldMat);
		this.uploadSunDirectionOS(streamIdx, worldMat);
	}

	/**
	 * Upload matrices for the given world transform
	 * - uploads model matrix
	 * - computes modelview and modelviewProjection
	 * - clears their dirty flags, then uploads object-space eye position and sun direction
	 */
	void uploadMatrices(Matrix42 worldMat)
	{
		// Copies worldMat into renderer.modelTransform, and that same matrix object serves as the
		// model matrix for every product below.
		Matrix4 modelMat = renderer.modelTransform;
		modelMat.set(worldMat);

		// Requires a loaded program; the slot index picks the dirtyFlags entry whose bits are
		// cleared below.
		int streamIdx = this.program.getSlot(144112153);

		if (modelMatrixUniform != null)
		{
			this.program.setMatrix(modelMatrixUniform, modelMat,
					2106716946);
			// Clearing the bit stops a later dirty pass from replacing this upload with
			// renderer.getModelMatrix().
			this.dirtyFlags[streamIdx] &= (~FLAG_MODEL_MATRIX);
		}

		if (modelViewMatrixUniform != null)
		{
			// Model-view is the model matrix multiplied by the view matrix in that operand order;
			// the result goes into the shared scratchMatrix.
			scratchMatrix.multiply(modelMat, renderer.getViewMatrix());
			this.program.setMatrix(modelViewMatrixUniform, scratchMatrix,
					1530661716);
			this.dirtyFlags[streamIdx] &= (~FLAG_MODEL_VIEW_MATRIX);
		}

		if (modelViewProjectionMatrixUniform != null)
		{
			// The same operand order with the renderer's view-projection matrix gives
			// model-view-projection, overwriting the model-view product, which has already been
			// uploaded.
			scratchMatrix.multiply(modelMat, renderer.getViewProjectionMatrix());
			this.program.setMatrix(modelViewProjectionMatrixUniform, scratchMatrix,
					1152562630);
			this.dirtyFlags[streamIdx] &= (~FLAG_MODEL_VIEW_PROJECTION_MATRIX);
		}

		// Both object-space uploads use the same worldMat. They have no dirty bits and run on
		// every call whose handle exists.
		this.uploadEyePosition(streamIdx, worldMat);
		this.uploadSunDirectionOS(streamIdx, worldMat);
	}

	/**
	 * Looks up the program and its uniforms, then calls validateUniforms.
	 * On validation failure, clears the program and all uniforms.
	 */
	boolean rebindProgram(String programName) throws MessageException
	{
		// Throws MessageException with an empty message when the renderer has no program of that
		// name. At that point program is already null, while the old handles and dirtyFlags are
		// left as they were.
		this.program = renderer.getProgram(programName);
		if (this.program == null)
		{
			throw new MessageException("");
		}

		// Each uniform is looked up by its shader name. A handle that comes back null makes the
		// matching upload a no-op.
		this.textureMatrixUniform = this.program.getUniform("textureMatrix",
				1557056881);
		this.modelMatrixUniform = this.program.getUniform("modelMatrix",
				1490557739);
		this.viewMatrixUniform = this.program.getUniform("viewMatrix",
				2145086009);
		this.projectionMatrixUniform = this.program.getUniform("projectionMatrix",
				1510639569);
		this.modelViewMatrixUniform = this.program.getUniform("modelViewMatrix",
				1036510825);
		this.modelViewProjectionMatrixUniform = this.program.getUniform("modelViewProjectionMatrix",
				852573818);
		this.viewProjectionMatrixUniform = this.program.getUniform("viewProjectionMatrix",
				1260576624);
		this.ambientColourUniform = this.program.getUniform("ambientColour",
				1935217791);
		this.sunDirectionUniform = this.program.getUniform("sunDirection",
				1477042777);
		this.sunColourUniform = this.program.getUniform("sunColour",
				744394901);
		this.antiSunColourUniform = this.program.getUniform("antiSunColour",
				1844982618);
		this.sunExponentUniform = this.program.getUniform("sunExponent",
				1870733846);
		this.eyePositionUniform = this.program.getUniform("eyePosition",
				442240182);
		this.eyePositionOSUniform = this.program.getUniform("eyePositionOS",
				1216586669);
		this.sunDirectionOSUniform = this.program.getUniform("sunDirectionOS",
				1248793377);

		// The subclass decides here whether the program and its handles are usable; it may also
		// throw MessageException itself.
		boolean valid = this.validateUniforms();

		if (!valid)
		{
			// On rejection the program and every handle assigned above are cleared, so the
			// isBound-guarded uploads become no-ops. normalMatrixUniform, slotCount and dirtyFlags
			// keep their previous values.
			this.program = null;
			this.textureMatrixUniform = null;
			this.modelMatrixUniform = null;
			this.viewMatrixUniform = null;
			this.projectionMatrixUniform = null;
			this.modelViewMatrixUniform = null;
			this.modelViewProjectionMatrixUniform = null;
			this.viewProjectionMatrixUniform = null;
			this.ambientColourUniform = null;
			this.sunDirectionUniform = null;
			this.sunColourUniform = null;
			this.antiSunColourUniform = null;
			this.sunExponentUniform = null;
			this.eyePositionUniform = null;
			this.eyePositionOSUniform = null;
			this.sunDirectionOSUniform = null;
			return false;
		}

		// When the program has no draw command, one is searched for and installed. If none is
		// found, loading fails with an exception carrying the program name, even though validation
		// has already accepted it.
		if (this.program.getDrawCommand(1691453441) == null)
		{
			DrawCommand cmd = this.program.findDrawCommand(1307446132);
			if (cmd == null)
			{
				throw new MessageException(this.program.getName((byte) -117) + "");
			}
			this.program.setProgram(cmd);
		}

		// dirtyFlags is replaced with a fresh zeroed array, so every slot starts clean and nothing
		// is uploaded until bits are set, for example by the binding handlers.
		this.slotCount = this.program.getProgramCount(1041975871);
		this.dirtyFlags = new int[this.slotCount];

		return true;
	}

	/**
	 * Looks up the program and its uniforms, then calls validateUniforms.
	 * On validation failure, clears the program and all uniforms.
	 */
	boolean bindProgram(String programName) throws MessageException
	{
		// Same steps as rebindProgram; only the trailing arguments to the lookup calls differ.
		this.program = renderer.getProgram(programName);
		if (this.program == null)
		{
			throw new MessageException("");
		}

		this.textureMatrixUniform = this.program.getUniform("textureMatrix",
				1399291651);
		this.modelMatrixUniform = this.program.getUniform("modelMatrix",
				1058259929);
		this.viewMatrixUniform = this.program.getUniform("viewMatrix",
				1224200949);
		this.projectionMatrixUniform = this.program.getUniform("projectionMatrix",
				1965153626);
		this.modelViewMatrixUniform = this.program.getUniform("modelViewMatrix",
				743831335);
		this.modelViewProjectionMatrixUniform = this.program.getUniform("modelViewProjectionMatrix",
				1152872856);
		this.viewProjectionMatrixUniform = this.program.getUniform("viewProjectionMatrix",
				598493002);
		this.ambientColourUniform = this.program.getUniform("ambientColour",
				1619766006);
		this.sunDirectionUniform = this.program.getUniform("sunDirection",
				1243638206);
		this.sunColourUniform = this.program.getUniform("sunColour",
				908504268);
		this.antiSunColourUniform = this.program.getUniform("antiSunColour",
				841298806);
		this.sunExponentUniform = this.program.getUniform("sunExponent",
				1770530705);
		this.eyePositionUniform = this.program.getUniform("eyePosition",
				2096950965);
		this.eyePositionOSUniform = this.program.getUniform("eyePositionOS",
				529616501);
		this.sunDirectionOSUniform = this.program.getUniform("sunDirectionOS",
				383712249);

		// A false result clears the program and all handles below; a thrown MessageException
		// passes straight to the caller.
		boolean valid = this.validateUniforms();

		if (!valid)
		{
			this.program = null;
			this.textureMatrixUniform = null;
			this.modelMatrixUniform = null;
			this.viewMatrixUniform = null;
			this.projectionMatrixUniform = null;
			this.modelViewMatrixUniform = null;
			this.modelViewProjectionMatrixUniform = null;
			this.viewProjectionMatrixUniform = null;
			this.ambientColourUniform = null;
			this.sunDirectionUniform = null;
			this.sunColourUniform = null;
			this.antiSunColourUniform = null;
			this.sunExponentUniform = null;
			this.eyePositionUniform = null;
			this.eyePositionOSUniform = null;
			this.sunDirectionOSUniform = null;
			return false;
		}

		if (this.program.getDrawCommand(1691453441) == null)
		{
			DrawCommand cmd = this.program.findDrawCommand(1307446132);
			if (cmd == null)
			{
				throw new MessageException(this.program.getName((byte) -111) + "");
			}
			this.program.setProgram(cmd);
		}

		// Slot count and a zeroed flag array are set only after a program has been accepted and
		// has a draw command.
		this.slotCount = this.program.getProgramCount(1041975871);
		this.dirtyFlags = new int[this.slotCount];

		return true;
	}

	/**
	 * Looks up the program and its uniforms, then calls validateUniforms.
	 * On validation failure, clears the program and all uniforms.
	 */
	boolean reloadProgram(String programName) throws MessageException
	{
		// Same steps as rebindProgram, with an empty-message exception when the name is unknown.
		this.program = renderer.getProgram(programName);
		if (this.program == null)
		{
			throw new MessageException("");
		}

		this.textureMatrixUniform = this.program.getUniform("textureMatrix",
				1524070058);
		this.modelMatrixUniform = this.program.getUniform("modelMatrix",
				2122104095);
		this.viewMatrixUniform = this.program.getUniform("viewMatrix",
				396437246);
		this.projectionMatrixUniform = this.program.getUniform("projectionMatrix",
				672266877);
		this.modelViewMatrixUniform = this.program.getUniform("modelViewMatrix",
				1524581890);
		this.modelViewProjectionMatrixUniform = this.program.getUniform("modelViewProjectionMatrix",
				604791341);
		this.viewProjectionMatrixUniform = this.program.getUniform("viewProjectionMatrix",
				1293318297);
		this.ambientColourUniform = this.program.getUniform("ambientColour",
				1400190091);
		this.sunDirectionUniform = this.program.getUniform("sunDirection",
				1612148969);
		this.sunColourUniform = this.program.getUniform("sunColour",
				1380803977);
		this.antiSunColourUniform = this.program.getUniform("antiSunColour",
				921288768);
		this.sunExponentUniform = this.program.getUniform("sunExponent",
				1369903576);
		this.eyePositionUniform = this.program.getUniform("eyePosition",
				1185401913);
		this.eyePositionOSUniform = this.program.getUniform("eyePositionOS",
				1690760141);
		this.sunDirectionOSUniform = this.program.getUniform("sunDirectionOS",
				1208369271);

		// Validation is the point where the loaded handles are either kept or all cleared.
		boolean valid = this.validateUniforms();

		if (!valid)
		{
			this.program = null;
			this.textureMatrixUniform = null;
			this.modelMatrixUniform = null;
			this.viewMatrixUniform = null;
			this.projectionMatrixUniform = null;
			this.modelViewMatrixUniform = null;
			this.modelViewProjectionMatrixUniform = null;
			this.viewProjectionMatrixUniform = null;
			this.ambientColourUniform = null;
			this.sunDirectionUniform = null;
			this.sunColourUniform = null;
			this.antiSunColourUniform = null;
			this.sunExponentUniform = null;
			this.eyePositionUniform = null;
			this.eyePositionOSUniform = null;
			this.sunDirectionOSUniform = null;
			return false;
		}

		if (this.program.getDrawCommand(1691453441) == null)
		{
			DrawCommand cmd = this.program.findDrawCommand(1307446132);
			if (cmd == null)
			{
				throw new MessageException(this.program.getName((byte) -73) + "");
			}
			this.program.setProgram(cmd);
		}

		// Reallocating here discards any flags set for the previous program.
		this.slotCount = this.program.getProgramCount(1041975871);
		this.dirtyFlags = new int[this.slotCount];

		return true;
	}

	abstract boolean checkExtensions() throws MessageException;

	abstract boolean checkFeatures() throws MessageException;

	abstract boolean checkState() throws MessageException;

	abstract boolean checkCapabilities() throws MessageException;

	/**
	 * Validate uniforms - decides whether the looked-up program can be used
	 */
	abstract boolean validateUniforms() throws MessageException;

	SkyShaderBinding(Platform pl)
	{
		// super(pl) must leave renderer usable, because the pool size is read from
		// renderer.maxTextureUnits right after.
		super(pl);

		new Matrix42();

		// With zero texture units the array is empty, and the resetAndMarkDirty methods, which
		// index entry 0, need at least one unit.
		matrixPool = new Matrix4[renderer.maxTextureUnits];

		for (int i = 0; i < renderer.maxTextureUnits; i++)
		{
			matrixPool[i] = new Matrix4();
		}
	}

	/**
	 * Reset the first pooled matrix and mark all slots dirty
	 */
	void resetAndMarkDirty(int flags)
	{
		// Only entry 0 of the pool is reset; then the texture bit, shifted by flags, is ORed into
		// every slot.
		this.matrixPool[0].setIdentity();
		this.markSlotsDirty(flags);
	}

	/**
	 * Reset the first pooled matrix and mark all slots dirty
	 */
	void resetAndMarkDirtyAlt(int flags)
	{
		// Same as resetAndMarkDirty; the binding handlers call this one with 0, which sets bit 128
		// in every slot.
		this.matrixPool[0].setIdentity();
		this.markSlotsDirty(flags);
	}

	/**
	 * Marks the texture matrix flag, shifted by the given amount, dirty in every slot
	 */
	void markSlotsDirty(int flags)
	{
		for (int i = 0; i < this.slotCount; i++)
		{
			// With flags = 0 each entry gains 128, the texture bit; for example, an entry of 5
			// becomes 133.
			this.dirtyFlags[i] |= FLAG_TEXTURE_MATRIX << flags;
		}
	}

	/**
	 * Uploads light uniforms, the texture matrix and all dirty uniforms
	 */
	void applyFrame()
	{
		// Same order as updateFrame: lighting, then the caller-independent texture upload that
		// clears its bit, then the dirty pass that zeroes the slot, then onTick.
		this.uploadLightUniforms(renderer.newLighting);
		this.uploadTextureMatrixAlt(renderer.getTextureMatrix());
		this.uploadDirtyUniforms();
		this.onTick();
	}

	@Override
	void onHide()
	{
	}

	@Override
	void onDrag()
	{
	}

	@Override
	void onClose()
	{
		// Like onEnter, recomputes the model-derived matrices and object-space vectors for the
		// identity world transform; it requires a loaded program.
		this.uploadMatrices(Matrix42.IDENTITY);
	}
}
