/*
 * Decodes a model definition from an opcode stream and builds renderable models from it.
 * readOpcodes and readOpcodesLoop read opcode bytes until a zero and pass each to
 * readOpcodeWithKey, which fills the scale, rotation, lighting, colour-pair, animation and bit-map
 * fields. The many public get...Model methods all forward to buildModel and differ only in whether
 * they pass frames or pitch, roll and translation. buildModel works out the flags the result
 * needs, fetches or creates a base model in loader.spriteCache, then applies yaw, scale and
 * animation to a copy. The isModelLoaded family reports true when modelId decodes to -1 or the
 * data store has that child loaded.
 */
package unnamed;
/**
 * Definition decoded from an opcode stream. buildModel turns modelId into a Model2 with
 * scale, yaw, retexture, recolor and optional animation. The base model is cached in the loader's
 * shared modelCache, and every caller receives its own copy.
 */
public class ModelDefinition {
	/**
	 * 128 is the neutral value. buildModel compares against it both to set flag bit 2 and to
	 * decide whether to resize.
	 */
	int verticalScale;
	short[] recolorFrom;
	int cacheKey;
	int modelId;
	public int animationIndex;
	short[] textureFrom;
	short[] textureTo;
	byte animationType;
	static final int DEFAULT_FLAGS = 8224;
	/**
	 * Filled by opcode 44. Entry b holds the rank of bit b among the mask's set bits, or -1 when
	 * bit b is clear.
	 */
	byte[] bitIndexMap;
	/**
	 * Same map as bitIndexMap, built from opcode 45's mask.
	 */
	byte[] bitIndexMapAlt;
	int horizontalScale;
	int brightnessOffset;
	/**
	 * Supplies dataStore for model bytes, spriteCache for base models, and the lastId passed to
	 * createModel.
	 */
	DefinitionCache loader;
	int lightOffset;
	/**
	 * Only 90, 180 and 270 change the yaw in buildModel. Any other non-zero value still adds flag
	 * bits 5 but turns nothing.
	 */
	int rotation;
	public boolean hasAlpha;
	short[] recolorTo;
	/**
	 * Set only by opcodes 9, 15 and 16, together with animationType 3, and passed to applyGrids.
	 */
	int mergeGroupId;

	/**
	 * While state.secondary is set, the component comes from secondaryQueue instead of primaryQueue.
	 */
	static final void applyComponentScriptValue(ScriptState state, int unused) {
		TileCursor data;
		if(state.secondary) {
			data = state.secondaryQueue;
		} else {
			data = state.primaryQueue;
		}

		ComponentState component = data.current;
		ControlType.opStoreArrayElement(component, state, 1279487024);
	}
	/**
	 * Static pose: no frames and no extra angles, so only the definition's own rotation and scale
	 * apply. getModelWithFlag, getModelCached, getModelUnlit and getModelSimple make this same
	 * call.
	 */
	public final Model2 getModel(RenderSurface gl, int flags, Animator animator, byte copyType) {
		return this.buildModel(gl, flags, false, (InterpolatedGrid)null, (InterpolatedGrid)null, 0, 0, 0, 0, 0, 0, 0, animator, copyType, (byte)1);
	}
	/**
	 * A definition with no model counts as loaded. isLoadedChecked, isModelLoadedFast and
	 * isModelLoadedCheck share this body.
	 */
	public final boolean isModelLoaded() {
		return -1 == this.modelId * 1812184111?true:this.loader.dataStore.isChildLoaded(1812184111 * this.modelId, 0, 1247858927);
	}
	/**
	 * animated is requested, but buildModel drops it when animationType is 0.
	 * getAnimatedModelWithFlag, Alt, Second and Third are identical.
	 */
	public final Model2 getAnimatedModel(RenderSurface gl, int flags, int rotation2, InterpolatedGrid animation, InterpolatedGrid animation2, int frameId, int nextFrameId, int frameCycle, Animator animator, byte copyType) {
		return this.buildModel(gl, flags, true, animation, animation2, frameId, nextFrameId, frameCycle, rotation2, 0, 0, 0, animator, copyType, (byte)1);
	}
	public final Model2 getModelWithFlag(RenderSurface gl, int flags, Animator animator, byte copyType, int unused) {
		return this.buildModel(gl, flags, false, (InterpolatedGrid)null, (InterpolatedGrid)null, 0, 0, 0, 0, 0, 0, 0, animator, copyType, (byte)1);
	}
	/**
	 * Only type-3 definitions get pitch, roll and translation; all others get yaw alone.
	 * getModelWithOffsetsAlt and getModelWithTranslation make the same choice.
	 */
	public final Model2 getModelWithOffsets(RenderSurface gl, int flags, int rotation2, int rotation1, int rotation0, int translation, Animator animator, byte copyType, short unused) {
		return this.animationType != 3?this.buildModel(gl, flags, false, (InterpolatedGrid)null, (InterpolatedGrid)null, 0, 0, 0, rotation2, 0, 0, 0, animator, copyType, (byte)1):this.buildModel(gl, flags, true, (InterpolatedGrid)null, (InterpolatedGrid)null, 0, 0, 0, rotation2, rotation1, rotation0, translation, animator, copyType, (byte)1);
	}
	public final Model2 getAnimatedModelWithFlag(RenderSurface gl, int flags, int rotation2, InterpolatedGrid animation, InterpolatedGrid animation2, int frameId, int nextFrameId, int frameCycle, Animator animator, byte copyType, int unused) {
		return this.buildModel(gl, flags, true, animation, animation2, frameId, nextFrameId, frameCycle, rotation2, 0, 0, 0, animator, copyType, (byte)1);
	}
	final Model2 buildModel(RenderSurface gl, int flags, boolean animated, InterpolatedGrid animation, InterpolatedGrid animation2, int frameId, int nextFrameId, int frameCycle, int rotation2, int rotation1, int rotation0, int translation, Animator animator, byte copyType, byte unused) {
		int modelFlags = flags;
		// animationType is 0 unless opcode 9, 15 or 16 was read, so for other definitions every
		// animation request is ignored.
		animated &= this.animationType != 0;
		if(animator != null) {
			modelFlags = flags | animator.getFrameBits((short)31952);
		}

		// Bits accumulate. For example, flags 0, a horizontal scale other than 128 and an animated
		// type-3 definition give 0 | 5 | 7 = 7.
		if(310574445 * this.verticalScale != 128) {
			modelFlags |= 2;
		}

		if(624545489 * this.horizontalScale != 128 || -26543691 * this.rotation != 0 || rotation2 != 0) {
			modelFlags |= 5;
		}

		if(animated) {
			modelFlags |= 7;
		}

		Model2 baseModel;
		// The key ORs session-derived bits, shifted left by 29, into the stored key, and leaves
		// cacheKey as it is. The put below computes it the same way; if the two differ,
		// the entry is never found again.
		synchronized(this.loader.spriteCache) {
			baseModel = (Model2)this.loader.spriteCache.fetch(this.cacheKey * 1575553429 | 2080690707 * gl.slotIndex << 29);
		}

		// A cached model is rebuilt when getPixel of its stored flags against the needed ones is
		// nonzero. The rebuild starts from mergeFlags of both sets.
		if(baseModel == null || gl.getPixel(baseModel.getFlags(), modelFlags) != 0) {
			if(baseModel != null) {
				modelFlags = gl.mergeFlags(modelFlags, baseModel.getFlags());
			}

			int createFlags = modelFlags;
			// Recoloring (opcode 40's pairs, held in textureFrom/textureTo) needs creation bit 16384
			// and retexturing (opcode 41's, in recolorFrom/recolorTo) bit 0x8000, the char literal
			// below.
			if(this.textureFrom != null) {
				createFlags = modelFlags | 16384;
			}

			if(this.recolorFrom != null) {
				createFlags |= '耀';
			}

			// Returning null here stores nothing, so the next call tries the load again.
			ModelData2 modelData = ModelData2.loadModelB(this.loader.dataStore, this.modelId * 1812184111, 0);
			if(modelData == null) {
				return null;
			}

			if(modelData.version < 13) {
				modelData.shiftCoordinates(2);
			}

			// With no opcode 7 or 8 both offsets stay 0, so 64 and 850 are passed as they are.
			baseModel = gl.createModel(modelData, createFlags, this.loader.lastId * -874022271, 64 + -1504919273 * this.lightOffset, 850 + -722302269 * this.brightnessOffset);
			if(this.textureFrom != null) {
				// The To arrays are indexed by the From array's length. Opcodes 40 and 41 always
				// allocate each pair at the same size. Opcode 40's pairs are colours, as in the
				// left-out copy LocState, which recolors with them and retextures with opcode 41's.
				for(int i = 0; i < this.textureFrom.length; ++i) {
					baseModel.recolor(this.textureFrom[i], this.textureTo[i]);
				}
			}

			if(this.recolorFrom != null) {
				for(int i = 0; i < this.recolorFrom.length; ++i) {
					baseModel.retexture(this.recolorFrom[i], this.recolorTo[i]);
				}
			}

			// The cache entry keeps modelFlags without the 16384 and 0x8000 creation bits, so only
			// modelFlags takes part in the getPixel check on later calls.
			baseModel.setFlags(modelFlags);
			synchronized(this.loader.spriteCache) {
				this.loader.spriteCache.add(baseModel, this.cacheKey * 1575553429 | 2080690707 * gl.slotIndex << 29);
			}
		}

		// The copy is made with the widened modelFlags. setFlags(flags) at the end puts the
		// caller's own flags back on the result.
		Model2 model = baseModel.copy(copyType, modelFlags, true);
		if(animator != null) {
			animator.drawFrame(model, 0, (byte)28);
		}

		// horizontalScale is passed as the first and third arguments, verticalScale as the second.
		if(128 != 624545489 * this.horizontalScale || 128 != 310574445 * this.verticalScale) {
			model.resize(624545489 * this.horizontalScale, 310574445 * this.verticalScale, 624545489 * this.horizontalScale);
		}

		// Each quarter turn adds 4096, and the mask below wraps sums at 16384. For example,
		// rotation 270 with a caller yaw of 8192 gives 20480, masked to 4096.
		if(-26543691 * this.rotation != 0) {
			if(-26543691 * this.rotation == 90) {
				rotation2 += 4096;
			}

			if(this.rotation * -26543691 == 180) {
				rotation2 += 8192;
			}

			if(-26543691 * this.rotation == 270) {
				rotation2 += 12288;
			}
		}

		if(rotation2 != 0) {
			rotation2 &= 16383;
			model.applyYaw(rotation2);
		}

		// Frames take priority. The manual pitch, roll and translation are used only when no frame
		// is given.
		if(animated) {
			if(animation != null) {
				model.applyGrids(this.animationType, 504000223 * this.mergeGroupId, animation, animation2, frameId, nextFrameId, frameCycle);
			} else {
				if(rotation1 != 0) {
					model.applyPitch(rotation1);
				}

				if(rotation0 != 0) {
					model.applyRoll(rotation0);
				}

				if(translation != 0) {
					model.translate(0, translation, 0);
				}
			}
		}

		model.setFlags(flags);
		return model;
	}
	public final boolean isLoadedChecked(byte unused) {
		return -1 == this.modelId * 1812184111?true:this.loader.dataStore.isChildLoaded(1812184111 * this.modelId, 0, 1787538330);
	}
	/**
	 * An unknown opcode reads no bytes, so whatever follows is taken as the next opcode.
	 * readOpcodesLoop runs the same loop.
	 */
	void readOpcodes(PacketBuffer buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte)16);
			if(opcode == 0) {
				return;
			}

			this.readOpcodeWithKey(buffer, opcode, 714065774);
		}
	}
	/**
	 * Same opcode table and effects as readOpcodeWithKey, which is the one both read loops call.
	 */
	void readOpcode(PacketBuffer buffer, int opcode) {
		if(1 == opcode) {
			this.modelId = buffer.readBigSmart(-1328250052) * -1188099377;
		} else if(2 == opcode) {
			this.animationIndex = buffer.readBigSmart(-1503168542) * 1347123481;
		} else if(4 == opcode) {
			this.horizontalScale = buffer.readUnsignedShort(1568158147) * 1467435569;
		} else if(opcode == 5) {
			this.verticalScale = buffer.readUnsignedShort(2087164556) * 1890292837;
		} else if(6 == opcode) {
			this.rotation = buffer.readUnsignedShort(-1163519263) * 1756032157;
		} else if(opcode == 7) {
			this.lightOffset = buffer.readUnsignedByte((byte)13) * -779843929;
		} else if(opcode == 8) {
			this.brightnessOffset = buffer.readUnsignedByte((byte)94) * 173733355;
		} else if(opcode == 10) {
			this.hasAlpha = true;
		} else if(9 == opcode) {
			this.animationType = 3;
			this.mergeGroupId = -1422031904;
		} else if(15 == opcode) {
			this.animationType = 3;
			this.mergeGroupId = buffer.readUnsignedShort(835791281) * -1601385185;
		} else if(opcode == 16) {
			this.animationType = 3;
			this.mergeGroupId = buffer.readInt(-1323264165) * -1601385185;
		} else {
			int value;
			int counter;
			int remaining;
			int bit;
			if(opcode == 40) {
				value = buffer.readUnsignedByte((byte)110);
				this.textureFrom = new short[value];
				this.textureTo = new short[value];

				for(counter = 0; counter < value; ++counter) {
					this.textureFrom[counter] = (short)buffer.readUnsignedShort(2016901417);
					this.textureTo[counter] = (short)buffer.readUnsignedShort(-1297102887);
				}
			} else if(41 == opcode) {
				value = buffer.readUnsignedByte((byte)17);
				this.recolorFrom = new short[value];
				this.recolorTo = new short[value];

				for(counter = 0; counter < value; ++counter) {
					this.recolorFrom[counter] = (short)buffer.readUnsignedShort(-2075163675);
					this.recolorTo[counter] = (short)buffer.readUnsignedShort(-626784506);
				}
			} else if(44 == opcode) {
				value = buffer.readUnsignedShort(1593058031);
				counter = 0;

				for(remaining = value; remaining > 0; remaining >>= 1) {
					++counter;
				}

				// each set bit of the mask gets its rank, clear bits get -1
				this.bitIndexMap = new byte[counter];
				byte nextIndex = 0;

				for(bit = 0; bit < counter; ++bit) {
					if((value & 1 << bit) > 0) {
						this.bitIndexMap[bit] = nextIndex;
						++nextIndex;
					} else {
						this.bitIndexMap[bit] = -1;
					}
				}
			} else if(opcode == 45) {
				value = buffer.readUnsignedShort(1619955376);
				counter = 0;

				for(remaining = value; remaining > 0; remaining >>= 1) {
					++counter;
				}

				this.bitIndexMapAlt = new byte[counter];
				byte nextIndex = 0;

				for(bit = 0; bit < counter; ++bit) {
					if((value & 1 << bit) > 0) {
						this.bitIndexMapAlt[bit] = nextIndex;
						++nextIndex;
					} else {
						this.bitIndexMapAlt[bit] = -1;
					}
				}
			}
		}

	}
	public final Model2 getModelWithOffsetsAlt(RenderSurface gl, int flags, int rotation2, int rotation1, int rotation0, int translation, Animator animator, byte copyType) {
		return this.animationType != 3?this.buildModel(gl, flags, false, (InterpolatedGrid)null, (InterpolatedGrid)null, 0, 0, 0, rotation2, 0, 0, 0, animator, copyType, (byte)1):this.buildModel(gl, flags, true, (InterpolatedGrid)null, (InterpolatedGrid)null, 0, 0, 0, rotation2, rotation1, rotation0, translation, animator, copyType, (byte)1);
	}
	public final Model2 getModelCached(RenderSurface gl, int flags, Animator animator, byte copyType) {
		return this.buildModel(gl, flags, false, (InterpolatedGrid)null, (InterpolatedGrid)null, 0, 0, 0, 0, 0, 0, 0, animator, copyType, (byte)1);
	}
	/**
	 * Each opcode overwrites its fields, so a repeated 40 or 41 replaces the earlier pairs.
	 * Opcodes 9, 15 and 16 all set type 3 and differ only in how mergeGroupId is obtained: a fixed
	 * value, an unsigned short or an int.
	 */
	void readOpcodeWithKey(PacketBuffer buffer, int opcode, int unused) {
		if(1 == opcode) {
			this.modelId = buffer.readBigSmart(-1515212636) * -1188099377;
		} else if(2 == opcode) {
			this.animationIndex = buffer.readBigSmart(-1595809538) * 1347123481;
		} else if(4 == opcode) {
			this.horizontalScale = buffer.readUnsignedShort(-1912540091) * 1467435569;
		} else if(opcode == 5) {
			this.verticalScale = buffer.readUnsignedShort(1970614315) * 1890292837;
		} else if(6 == opcode) {
			this.rotation = buffer.readUnsignedShort(-810531978) * 1756032157;
		} else if(opcode == 7) {
			this.lightOffset = buffer.readUnsignedByte((byte)73) * -779843929;
		} else if(opcode == 8) {
			this.brightnessOffset = buffer.readUnsignedByte((byte)101) * 173733355;
		} else if(opcode == 10) {
			this.hasAlpha = true;
		} else if(9 == opcode) {
			this.animationType = 3;
			this.mergeGroupId = -1422031904;
		} else if(15 == opcode) {
			this.animationType = 3;
			this.mergeGroupId = buffer.readUnsignedShort(1270382620) * -1601385185;
		} else if(opcode == 16) {
			this.animationType = 3;
			this.mergeGroupId = buffer.readInt(36221715) * -1601385185;
		} else {
			int value;
			int counter;
			int remaining;
			if(opcode == 40) {
				// The count is one unsigned byte, so there are at most 255 pairs. A count of 0
				// leaves empty but non-null arrays, so buildModel still sets creation bit 16384
				// yet recolors nothing.
				value = buffer.readUnsignedByte((byte)98);
				this.textureFrom = new short[value];
				this.textureTo = new short[value];

				for(counter = 0; counter < value; ++counter) {
					// Values are read unsigned and narrowed to short, so anything over 32767 is
					// stored negative.
					this.textureFrom[counter] = (short)buffer.readUnsignedShort(1094764462);
					this.textureTo[counter] = (short)buffer.readUnsignedShort(268775284);
				}
			} else if(41 == opcode) {
				value = buffer.readUnsignedByte((byte)104);
				this.recolorFrom = new short[value];
				this.recolorTo = new short[value];

				for(counter = 0; counter < value; ++counter) {
					this.recolorFrom[counter] = (short)buffer.readUnsignedShort(-1834820783);
					this.recolorTo[counter] = (short)buffer.readUnsignedShort(1151222855);
				}
			} else if(44 == opcode) {
				// counter becomes the mask's bit length. For example, mask 11 (binary 1011) shifts
				// 11→5→2→1→0, giving 4, and the map is [0, 1, -1, 2]. A mask of 0 gives an empty
				// array. At most 16 entries exist, so ranks fit in a byte.
				value = buffer.readUnsignedShort(-668549114);
				counter = 0;

				for(remaining = value; remaining > 0; remaining >>= 1) {
					++counter;
				}

				// each set bit of the mask gets its rank, clear bits get -1
				this.bitIndexMap = new byte[counter];
				byte nextIndex = 0;

				for(int bit = 0; bit < counter; ++bit) {
					if((value & 1 << bit) > 0) {
						this.bitIndexMap[bit] = nextIndex;
						++nextIndex;
					} else {
						this.bitIndexMap[bit] = -1;
					}
				}
			} else if(opcode == 45) {
				// Same bit-rank decoding as opcode 44, stored in bitIndexMapAlt.
				value = buffer.readUnsignedShort(-1031460782);
				counter = 0;

				for(remaining = value; remaining > 0; remaining >>= 1) {
					++counter;
				}

				this.bitIndexMapAlt = new byte[counter];
				byte nextIndex = 0;

				for(int bit = 0; bit < counter; ++bit) {
					if((value & 1 << bit) > 0) {
						this.bitIndexMapAlt[bit] = nextIndex;
						++nextIndex;
					} else {
						this.bitIndexMapAlt[bit] = -1;
					}
				}
			}
		}

	}
	public final Model2 getModelUnlit(RenderSurface gl, int flags, Animator animator, byte copyType) {
		return this.buildModel(gl, flags, false, (InterpolatedGrid)null, (InterpolatedGrid)null, 0, 0, 0, 0, 0, 0, 0, animator, copyType, (byte)1);
	}
	public final Model2 getModelWithTranslation(RenderSurface gl, int flags, int rotation2, int rotation1, int rotation0, int translation, Animator animator, byte copyType) {
		return this.animationType != 3?this.buildModel(gl, flags, false, (InterpolatedGrid)null, (InterpolatedGrid)null, 0, 0, 0, rotation2, 0, 0, 0, animator, copyType, (byte)1):this.buildModel(gl, flags, true, (InterpolatedGrid)null, (InterpolatedGrid)null, 0, 0, 0, rotation2, rotation1, rotation0, translation, animator, copyType, (byte)1);
	}
	public final boolean isModelLoadedFast() {
		return -1 == this.modelId * 1812184111?true:this.loader.dataStore.isChildLoaded(1812184111 * this.modelId, 0, 777047651);
	}
	public final Model2 getAnimatedModelAlt(RenderSurface gl, int flags, int rotation2, InterpolatedGrid animation, InterpolatedGrid animation2, int frameId, int nextFrameId, int frameCycle, Animator animator, byte copyType) {
		return this.buildModel(gl, flags, true, animation, animation2, frameId, nextFrameId, frameCycle, rotation2, 0, 0, 0, animator, copyType, (byte)1);
	}
	public final Model2 getAnimatedModelSecond(RenderSurface gl, int flags, int rotation2, InterpolatedGrid animation, InterpolatedGrid animation2, int frameId, int nextFrameId, int frameCycle, Animator animator, byte copyType) {
		return this.buildModel(gl, flags, true, animation, animation2, frameId, nextFrameId, frameCycle, rotation2, 0, 0, 0, animator, copyType, (byte)1);
	}
	/**
	 * rotation, both offsets and animationType start at zero, so a definition with no opcodes
	 * builds an unanimated model with no extra yaw.
	 */
	ModelDefinition() {
		this.verticalScale = 1439314560;
		this.horizontalScale = -1146808192;
		this.rotation = 0;
		this.lightOffset = 0;
		this.brightnessOffset = 0;
		this.hasAlpha = false;
		this.animationType = 0;
		this.mergeGroupId = 1601385185;
		this.animationIndex = -1347123481;
	}
	public final Model2 getModelSimple(RenderSurface gl, int flags, Animator animator, byte copyType) {
		return this.buildModel(gl, flags, false, (InterpolatedGrid)null, (InterpolatedGrid)null, 0, 0, 0, 0, 0, 0, 0, animator, copyType, (byte)1);
	}
	/**
	 * Same loop as readOpcodes; only the argument handed to readUnsignedByte differs.
	 */
	void readOpcodesLoop(PacketBuffer buffer, int unused) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte)37);
			if(opcode == 0) {
				return;
			}

			this.readOpcodeWithKey(buffer, opcode, -1823825482);
		}
	}
	public final Model2 getAnimatedModelThird(RenderSurface gl, int flags, int rotation2, InterpolatedGrid animation, InterpolatedGrid animation2, int frameId, int nextFrameId, int frameCycle, Animator animator, byte copyType) {
		return this.buildModel(gl, flags, true, animation, animation2, frameId, nextFrameId, frameCycle, rotation2, 0, 0, 0, animator, copyType, (byte)1);
	}
	public final boolean isModelLoadedCheck() {
		return -1 == this.modelId * 1812184111?true:this.loader.dataStore.isChildLoaded(1812184111 * this.modelId, 0, 1054930966);
	}
}
