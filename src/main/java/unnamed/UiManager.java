/*
 * Builds a stroke from a packet record and then drives its speed from a periodic wave. The
 * constructor reads a flag byte, three coordinates, a clamped segment table, a colour and a tail
 * byte from a PacketBuffer. It fills the wave parameters from a preset table, then asks a
 * RenderSurface for the output stroke. The renderSample variants turn phase, rate and the caller's
 * sample rate into an angle, shape it with one of five waves, and push a speed to that stroke. The
 * static methods act on shared script stacks and global region caches rather than on an instance.
 */
package unnamed;

public class UiManager {

	static final int CODE_5A = 1 * 5;
	static final int CODE_2A = 1 * 2;
	static final int CODE_3A = 1 * 3;
	static final int CODE_16 = 1 * 16;
	static final int CODE_4A = 1 * 4;
	static final int CODE_5B = 1 * 5;
	static final int CODE_2B = 1 * 2;
	static final int CODE_3B = 1 * 3;
	static final int CODE_4B = 1 * 4;
	static final int CODE_9 = 1 * 9;
	static final int CODE_6 = 1 * 6;
	/**
	 * Stored scaled by a constant; the constructor fills it from the top three bits of the tail
	 * byte, and it is added into every sample angle.
	 */
	int phase;
	static final int CODE_8 = 1 * 8;
	public static final int CODE_31 = 1 * 31;
	static final int CODE_10 = 1 * 10;
	public static final int CODE_0 = 0;
	static final int CODE_14 = 1 * 14;
	static final int CODE_13 = 1 * 13;
	static final int CODE_11 = 1 * 11;
	static final int CODE_15 = 1 * 15;
	int level;
	public int preset;
	public MovingSprite output;
	boolean fromGround;
	boolean toTop;
	public int type;
	/**
	 * Holds 1 + 2 × segment-count entries, each packed as offset << 8 | count, with offset below
	 * the array length and offset + count not past it.
	 */
	short[] segments;
	static final int CODE_7 = 1 * 7;
	int waveform;
	int rate;
	static final int CODE_1 = 1 * 1;
	int depth;
	static final int CODE_12 = 1 * 12;

	/**
	 * Stores each argument multiplied by its own fixed constant; the readers multiply by a second
	 * constant before use. The last argument is ignored, and a RuntimeException comes back
	 * wrapped.
	 */
	public void configure(int waveform, int rate, int depth, int level, int unused) {
		try {
			this.waveform = waveform * 2076308203;
			this.level = level * 371628143;
			this.depth = depth * 1456557893;
			this.rate = rate * 2134648697;
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "rn.b(" + ')');
		}
	}

	/**
	 * Replaces output with a new stroke at scale 1.0F; iteration is ignored.
	 */
	void initOutputChecked(RenderSurface rs, int x, int groundHeight, int y, int range, int hslColor, int iteration) {
		try {
			output = rs.newStroke(x, groundHeight, y, range, hslColor, 1.0F);
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "rn.m(" + ')');
		}
	}

	/**
	 * Same stroke creation as initOutputChecked, without the error wrapping.
	 */
	void createOutput(RenderSurface rs, int x, int groundHeight, int y, int range, int hslColor) {
		output = rs.newStroke(x, groundHeight, y, range, hslColor, 1.0F);
	}

	/**
	 * Presets 2 to 16 each load a fixed row of waveform, level, depth and rate. Some pairs, such
	 * as 2 and 3, differ only in rate. Any other selector value takes the default row, which has
	 * waveform and level zero.
	 */
	void applyPreset(int iteration) {
		try {
			switch (preset * -1346050377) {
			case 2:
				waveform = 2076308203;
				level = 0;
				depth = -1971705856;
				rate = -516175872;
				break;
			case 3:
				waveform = 2076308203;
				level = 0;
				depth = -1971705856;
				rate = -1032351744;
				break;
			case 4:
				waveform = -284701780;
				level = 0;
				depth = -1971705856;
				rate = -516175872;
				break;
			case 5:
				waveform = -284701780;
				level = 0;
				depth = -1971705856;
				rate = -2064703488;
				break;
			case 6:
				waveform = 1933957313;
				level = -1057346816;
				depth = 1944964864;
				rate = -516175872;
				break;
			case 7:
				waveform = 1933957313;
				level = -1057346816;
				depth = 1944964864;
				rate = -1032351744;
				break;
			case 8:
				waveform = 1933957313;
				level = -1704870912;
				depth = 1161630720;
				rate = -516175872;
				break;
			case 9:
				waveform = 1933957313;
				level = -1704870912;
				depth = 1161630720;
				rate = -1032351744;
				break;
			case 10:
				waveform = 1933957313;
				level = -409822720;
				depth = -1566668288;
				rate = -516175872;
				break;
			case 11:
				waveform = 1933957313;
				level = -409822720;
				depth = -1566668288;
				rate = -1032351744;
				break;
			case 12:
				waveform = -142350890;
				level = 0;
				depth = -1971705856;
				rate = -516175872;
				break;
			case 13:
				waveform = -142350890;
				level = 0;
				depth = -1971705856;
				rate = -2064703488;
				break;
			case 14:
				waveform = 2076308203;
				level = -1057346816;
				depth = 1944964864;
				rate = -516175872;
				break;
			case 15:
				waveform = 2076308203;
				level = -409822720;
				depth = -1566668288;
				rate = -1032351744;
				break;
			case 16:
				waveform = 2076308203;
				level = 237701376;
				depth = -783334144;
				rate = -2064703488;
				break;
			default:
				level = 0;
				waveform = 0;
				depth = -1971705856;
				rate = -516175872;
				break;
			}
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "rn.d(" + ')');
		}
	}

	/**
	 * Same computation as renderSample, except that it wraps errors and can throw in the triangle
	 * case depending on guard.
	 */
	void renderSampleChecked(int sampleRate, boolean loopMode, int guard) {
		try {
			// modulation factor in 1/2048 units
			int mult;
			// Loop mode skips the wave and uses full scale 2048, so the speed gets the whole depth
			// term on top of level.
			if (loopMode)
				mult = 2048;
			else {
				// Addition binds tighter than &, so the mask wraps the whole sum into 0..2047,
				// negatives included. For example, a phase term of 256 plus 100 × 20 / 50 = 40
				// gives angle 296.
				int angle = 1335091745 * phase + sampleRate * (986878665 * rate) / 50 & 2047;

				switch (waveform * 1064838595) {
				case 1:
					// Shape 1 reads every eighth sine-table entry, so the table must reach index
					// 16376. It centres the result on 1024 after dividing by 16.
					mult = 1024 + (SinCosTables.SIN_TABLE[angle << 3] >> 4);
					break;
				case 2:
					// Shape 2 is a rising ramp from 0 to 2047.
					mult = angle;
					break;
				case 3:
					// Shape 3 reads pendingIndices at the angle, so that table needs at least 2048
					// entries; the constructor creates it when it is null.
					mult = SceneObjectCache.pendingIndices[angle] >> 1;
					break;
				case 4:
					// Shape 4 is a square wave: angles below 1024 give 0 and the rest give 2048,
					// so angle 1536 gives 1 << 11 = 2048.
					mult = angle >> 10 << 11;
					break;
				case 5: {
					int sq;
					// Shape 5 is a triangle that peaks at 2048 mid-cycle. For example, angle 1536
					// gives (2048 − 1536) << 1 = 1024.
					if (angle < 1024) {
						// A guard at or below this constant throws only when a triangle-wave angle
						// falls in the first half-cycle.
						if (guard <= -908475503)
							throw new IllegalStateException();
						sq = angle;
					} else
						sq = 2048 - angle;
					mult = sq << 1;
				}
					break;
				default:
					mult = 2048;
					break;
				}
			}
			// The depth term is scaled by mult / 2048 through a shift by 11, then added to the
			// level term. For example, a depth term of 4096 with mult 1024 adds 2048, which
			// becomes 1.0F after the division.
			float delta = level * 1772471951 + (416803725 * depth * mult >> 11);
			output.setSpeedD(delta / 2048.0F, 1526319874);
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "rn.y(" + ')');
		}
	}

	void rebuildOutput(RenderSurface rs, int x, int groundHeight, int y, int range, int hslColor) {
		output = rs.newStroke(x, groundHeight, y, range, hslColor, 1.0F);
	}

	public UiManager(RenderSurface rs, int base, PacketBuffer buf, int yScale) {
		try {
			// Builds the shared table used by wave shape 3 before any sample can be rendered.
			if (null == SceneObjectCache.pendingIndices)
				ScriptOps6.initSpriteCache(238431613);

			// The first byte packs flags: bit 3 from the ground level, bit 4 up to the top level, the low three bits the type.
			type = buf.readUnsignedByte((byte) 112) * 189887699;
			fromGround = (type * 192873307 & 8) != 0;
			toTop = (type * 192873307 & 16) != 0;
			type = (type * 192873307 & 7) * 189887699;

			// The three coordinates are unsigned shorts scaled by a left shift of yScale, so a raw
			// 10 with yScale 2 becomes 40.
			int rawX = buf.readUnsignedShort(-1613568038);
			int rawY = buf.readUnsignedShort(1880024418);
			int rawZ = buf.readUnsignedShort(680726708);

			int px = rawX << yScale;
			int py = rawY << yScale;
			int pz = rawZ << yScale;

			int segCount = buf.readUnsignedByte((byte) 43);

			// With segCount 2 the table has 5 entries, and each needs one unsigned short from the
			// buffer.
			segments = new short[1 + segCount * 2];
			// each entry packs an offset (high byte) and a length (low byte), clamped to the table
			for (int s = 0; s < segments.length; s++) {
				short packed = (short) buf.readUnsignedShort(1811185509);
				// A raw value of 0x8000 or more turns negative as a short, so the unsigned shift
				// yields a large offset that the next clamp pulls down to length − 1.
				int offset = packed >>> 8;
				int count = packed & 0xFF;

				// Clamping keeps offset inside the table and offset + count at most its length.
				// For example, packed 0x0307 in a 5-entry table stores offset 3 and count 2.
				if (offset >= segments.length)
					offset = segments.length - 1;
				if (count > segments.length - offset)
					count = segments.length - offset;
				segments[s] = (short) (offset << 8 | count);
			}

			// Half of 1 << base plus segCount << base; base 7 and segCount 2 give 64 + 256 = 320.
			int range = ((1 << base >> 1) + (segCount << base));

			int hslColor;
			// When tempBuffer is present it is indexed directly by the raw short; otherwise the
			// short is packed and looked up in hslToRgb through its low 16 bits.
			if (ClientSetup3.tempBuffer != null) {
				hslColor = ClientSetup3.tempBuffer[buf.readUnsignedShort(1528735013)];
			} else {
				int idx = FrameDecoder.packHsl(buf.readUnsignedShort(573339879), (byte) 0);
				hslColor = ClientSetup3.hslToRgb[idx & 0xFFFF];
			}

			int tail = buf.readUnsignedByte((byte) 20);

			// The tail byte splits into a preset from its low five bits and a phase from its top
			// three bits moved up three places. For example, 165 gives preset 5 and phase 160 << 3
			// = 1280, so phases step by 256.
			preset = (tail & 31) * -520694009;
			phase = -488627743 * ((tail & 224) << 3);

			// Preset 31 skips the table and leaves waveform, level, depth and rate at zero until a
			// setter changes them.
			if (-1346050377 * preset != 31)
				applyPreset(1574080877);

			// The third coordinate read goes in the groundHeight slot, and the second goes in the
			// y slot.
			initOutputChecked(rs, px, pz, py, range, hslColor, 1536371062);
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "rn.<init>(" + ')');
		}
	}

	/**
	 * Computes the same angle, wave shape and speed as renderSampleChecked, without the guard or
	 * the error wrapping.
	 */
	void renderSample(int sampleRate, boolean loopMode) {
		int mult;
		if (loopMode)
			mult = 2048;
		else {
			int angle = 1335091745 * phase + sampleRate * (986878665 * rate) / 50 & 2047;

			switch (waveform * 1064838595) {
			case 1:
				mult = 1024 + (SinCosTables.SIN_TABLE[angle << 3] >> 4);
				break;
			case 2:
				mult = angle;
				break;
			case 3:
				mult = SceneObjectCache.pendingIndices[angle] >> 1;
				break;
			case 4:
				mult = angle >> 10 << 11;
				break;
			case 5:
				mult = (angle < 1024 ? angle : 2048 - angle) << 1;
				break;
			default:
				mult = 2048;
				break;
			}
		}
		float delta = level * 1772471951 + (416803725 * depth * mult >> 11);
		output.setSpeedD(delta / 2048.0F, -1627391899);
	}

	/**
	 * Same stroke creation as createOutput.
	 */
	void reshapeOutput(RenderSurface rs, int x, int groundHeight, int y, int range, int hslColor) {
		output = rs.newStroke(x, groundHeight, y, range, hslColor, 1.0F);
	}

	/**
	 * Same scaled stores as configure, without the ignored argument or the error wrapping.
	 */
	public void setEnvelope(int waveform, int rate, int depth, int level) {
		this.waveform = waveform * 2076308203;
		this.level = level * 371628143;
		this.depth = depth * 1456557893;
		this.rate = rate * 2134648697;
	}

	public void setEnvelopeAlt(int waveform, int rate, int depth, int level) {
		this.waveform = waveform * 2076308203;
		this.level = level * 371628143;
		this.depth = depth * 1456557893;
		this.rate = rate * 2134648697;
	}

	/**
	 * Identical to renderSample apart from the constant passed to setSpeedD.
	 */
	void renderSampleLoop(int sampleRate, boolean loopMode) {
		int mult;
		if (loopMode)
			mult = 2048;
		else {
			int angle = 1335091745 * phase + sampleRate * (986878665 * rate) / 50 & 2047;

			switch (waveform * 1064838595) {
			case 1:
				mult = 1024 + (SinCosTables.SIN_TABLE[angle << 3] >> 4);
				break;
			case 2:
				mult = angle;
				break;
			case 3:
				mult = SceneObjectCache.pendingIndices[angle] >> 1;
				break;
			case 4:
				mult = angle >> 10 << 11;
				break;
			case 5:
				mult = (angle < 1024 ? angle : 2048 - angle) << 1;
				break;
			default:
				mult = 2048;
				break;
			}
		}
		float delta = level * 1772471951 + (416803725 * depth * mult >> 11);
		output.setSpeedD(delta / 2048.0F, 145390164);
	}

	/**
	 * Same preset rows as applyPreset, without the error wrapping.
	 */
	void applyCurrentPreset() {
		switch (preset * -1346050377) {
		case 2:
			waveform = 2076308203;
			level = 0;
			depth = -1971705856;
			rate = -516175872;
			break;
		case 3:
			waveform = 2076308203;
			level = 0;
			depth = -1971705856;
			rate = -1032351744;
			break;
		case 4:
			waveform = -284701780;
			level = 0;
			depth = -1971705856;
			rate = -516175872;
			break;
		case 5:
			waveform = -284701780;
			level = 0;
			depth = -1971705856;
			rate = -2064703488;
			break;
		case 6:
			waveform = 1933957313;
			level = -1057346816;
			depth = 1944964864;
			rate = -516175872;
			break;
		case 7:
			waveform = 1933957313;
			level = -1057346816;
			depth = 1944964864;
			rate = -1032351744;
			break;
		case 8:
			waveform = 1933957313;
			level = -1704870912;
			depth = 1161630720;
			rate = -516175872;
			break;
		case 9:
			waveform = 1933957313;
			level = -1704870912;
			depth = 1161630720;
			rate = -1032351744;
			break;
		case 10:
			waveform = 1933957313;
			level = -409822720;
			depth = -1566668288;
			rate = -516175872;
			break;
		case 11:
			waveform = 1933957313;
			level = -409822720;
			depth = -1566668288;
			rate = -1032351744;
			break;
		case 12:
			waveform = -142350890;
			level = 0;
			depth = -1971705856;
			rate = -516175872;
			break;
		case 13:
			waveform = -142350890;
			level = 0;
			depth = -1971705856;
			rate = -2064703488;
			break;
		case 14:
			waveform = 2076308203;
			level = -1057346816;
			depth = 1944964864;
			rate = -516175872;
			break;
		case 15:
			waveform = 2076308203;
			level = -409822720;
			depth = -1566668288;
			rate = -1032351744;
			break;
		case 16:
			waveform = 2076308203;
			level = 237701376;
			depth = -783334144;
			rate = -2064703488;
			break;
		default:
			level = 0;
			waveform = 0;
			depth = -1971705856;
			rate = -516175872;
			break;
		}
	}

	public void setEnvelopeRaw(int waveform, int rate, int depth, int level) {
		this.waveform = waveform * 2076308203;
		this.level = level * 371628143;
		this.depth = depth * 1456557893;
		this.rate = rate * 2134648697;
	}

	void resetOutput(RenderSurface rs, int x, int groundHeight, int y, int range, int hslColor) {
		output = rs.newStroke(x, groundHeight, y, range, hslColor, 1.0F);
	}

	/**
	 * Fills the shared table read by wave shape 3; the first argument requests 2048 entries.
	 */
	static void initWaveTable() {
		SceneObjectCache.pendingIndices = ResponseReader.buildTextureSprite(2048, 35, 8, 8, 4, 0.4F, true,
				-1025225677);
	}

	/**
	 * Reads one int from the stack at the lowered pointer, maps it through
	 * Flags.dataSource.getValue, then raises the pointer by the same step and writes the result at
	 * one below the new scaled pointer.
	 */
	static final void execUnaryOp(ScriptState ctx, byte b) {
		try {
			int value = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
			ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = Flags.dataSource.getValue(value, 1048678349);
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "rn.uq(" + ')');
		}
	}

	static final void execBinaryOp(ScriptState ctx, byte b) {
		try {
			// Lowers the pointer by exactly twice the single step used elsewhere, so two adjacent
			// slots are read as the arguments.
			ctx.intStackSize -= 998270742;
			int v1 = ctx.intStack[ctx.intStackSize * 1861835811];
			int v2 = ctx.intStack[1 + ctx.intStackSize * 1861835811];

			ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = FileCache.getStructParam(v1, v2, true, (byte) 60);
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "rn.ve(" + ')');
		}
	}

	/**
	 * A null component and any id whose scaled form is not 5 give 12; only 5 gives 20.
	 */
	static final int getWidthFor(Category3 comp, int b) {
		try {
			if (null == comp)
				return 12;
			switch (comp.id * -308160559) {
			case 5:
				return 20;
			}
			return 12;
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "rn.m(" + ')');
		}
	}

	/**
	 * Takes an item id from the int stack and a string from the value stack. If the string matches
	 * the shared entry's text, the slot is cleared; otherwise the string is stored as a parameter.
	 */
	static final void execCompareString(ComponentState cs, ClientFlags is, ScriptState ctx, int guard) {
		try {
			int itemId = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
			String strCmp = (String) ctx.values[(ctx.count -= 1287635885) * 801282085];

			if (!ServiceLocator.sharedState.lookup(itemId, -1304272015).text.equals(strCmp)) {
				// With this guard value a differing string leaves cs unchanged.
				if (guard == 1329138475)
					return;

				cs.setStringParam(itemId, strCmp, -1808449293);
			} else {
				cs.clearSlot(itemId, (byte) 5);
			}
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "rn.fo(" + ')');
		}
	}

	/**
	 * Clears region loading state and shared caches so that a fresh region load starts from stage
	 * 0 and index 0.
	 */
	static void resetState(byte guard) {
		try {
			// Drops the loaded loc list before the caches are released, so the next load reads it
			// again.
			MapOverlay.hitBoxes = null;
			RegionLoader.loadStage = 0;
			RegionLoader.loadIndex = 0;
			SceneRenderer.activeScene = null;
			RegionLoader.clearElements();
			RegionLoader.drawQueue.unlinkAll(356736295);
			RegionLoader.locList = null;
			RegionLoader.groundItemTable.reset((byte) 1);
			RegionLoader.layerTextureCache.reset((byte) 1);

			HitTester.cachedSprite = null;
			RegionLoader.targetCameraX = -777867603;
			RegionLoader.targetCameraY = -3303459;
			// The model cache and map loader are emptied and resized only when they exist.
			if (RegionLoader.modelCache != null) {
				RegionLoader.modelCache.clearCaches((byte) 112);
				RegionLoader.modelCache.resizeCaches(128, 64, 65280);
			}

			if (null != RegionLoader.mapLoader)
				RegionLoader.mapLoader.reinitCaches(64, 64, 166261790);

			if (null != RegionLoader.objectDefs) {
				// With guard at 3 or below and object definitions present, this returns early,
				// skipping both the object cache setup and the component cache resize.
				if (guard <= 3)
					return;
				RegionLoader.objectDefs.initObjectCache(256, -154123985);
			}

			// Reached only when objectDefs is null or guard is above 3.
			ComponentDef.componentCache.resizeCache(64, 1465180844);
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "rn.dx(" + ')');
		}
	}
}
