/*
 * Decodes a definition from an opcode stream into four sprite ids plus scale, light, brightness
 * and offset values, and resolves those ids to cached sprites. Values written by the decoders are
 * multiplied by a constant, and readers multiply by a different constant before use.
 * readParameters drives decodeParameter until a zero opcode. The sprite getters look ids up in
 * definitionCache.spriteCache, and on a miss call loadMissingSprites, which fills the cache for
 * every valid id whose archive entry is ready. The static helpers pop arguments from and push
 * results onto a ScriptState's int and string stacks, and interpolateColor blends packed colours.
 */
package unnamed;
public class EntityConstants {

	/**
	 * Encoded id of the fourth sprite; getQuaternarySprite* treat a negative decoded value as
	 * absent and fall back to the secondary sprite.
	 */
	int quaternaryModelId;

	static final int DEFAULT_VALUE = 70;

	/**
	 * Kept in encoded form: opcode 3 overwrites it with an unsigned byte times a multiplier, so
	 * the raw field value is not the scale itself.
	 */
	public int scale = 1389845799;

	/**
	 * Encoded like scale; opcode 2 replaces it with an unsigned byte times its own multiplier.
	 */
	public int ambientLight = -447983721;

	public static SharedBuffer sharedBuffer;

	/**
	 * Returns the quaternary sprite, or the secondary sprite when the quaternary id decodes
	 * negative; null if neither can be resolved.
	 */
	public CachedSprite getQuaternarySpriteB(DrawTarget2 drawTarget, short b) {
		// A negative decoded id means no quaternary sprite, so the lookup is delegated rather than
		// returning null directly.
		if (451804441 * quaternaryModelId < 0) {
			return getSecondarySprite(drawTarget, -2135243067);
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(451804441 * quaternaryModelId);
		// On a miss the loader fills every missing id, not only this one, and the cache is read
		// again; the result stays null if the archive entry is not ready yet.
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(451804441 * quaternaryModelId);
		}
		return cachedSprite;
	}

	/**
	 * Reads opcode/payload pairs until an opcode of 0, which ends the definition. Each opcode is
	 * one unsigned byte, and its payload size depends on the opcode, so the decoder must consume
	 * exactly that many bytes to keep the stream aligned.
	 */
	void readParameters(PacketBuffer buffer, int dummy) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 102);
			if (opcode == 0) {
				break;
			}
			// Opcodes other than 1 to 11 consume no payload, so the byte after such an opcode is
			// read as the next opcode.
			decodeParameter(buffer, opcode, (short) -10871);
		}
	}

	/**
	 * Applies one opcode's payload to the fields; the same table is used by decodeParameterV2 and
	 * decodeParameterV3.
	 */
	void decodeParameter(PacketBuffer buffer, int i, short dummy) {
		// Opcodes 1 and 6 read and discard a short and a byte respectively; the reads are still
		// needed so the following opcode lines up.
		if (1 == i) {
			buffer.readUnsignedShort(-1892846585);
		} else if (i == 2) {
			ambientLight = buffer.readUnsignedByte((byte) 28) * -405989015;
		} else if (i == 3) {
			scale = buffer.readUnsignedByte((byte) 15) * 1369734105;
		} else if (4 == i) {
			// Opcode 4 has no payload and stores 0 directly; 0 times any multiplier is still 0, so
			// no encoding step is needed.
			this.brightness = 0;
		} else if (5 == i) {
			offsetX = buffer.readUnsignedShort(224575445) * -398711507;
		} else if (i == 6) {
			buffer.readUnsignedByte((byte) 110);
		} else if (i == 7) {
			// Opcodes 7 to 10 set the four sprite ids from big-smart values, each with the
			// multiplier matching the one its readers use.
			primaryModelId = buffer.readBigSmart(-1723624271) * -1222590497;
		} else if (8 == i) {
			secondaryModelId = buffer.readBigSmart(-1501766378) * 1474424091;
		} else if (9 == i) {
			tertiaryModelId = buffer.readBigSmart(-1995444795) * 542642743;
		} else if (i == 10) {
			quaternaryModelId = buffer.readBigSmart(-1296813770) * 1111363369;
		} else if (11 == i) {
			// Opcode 11 replaces the brightness that opcode 4 may have zeroed; whichever of the
			// two comes later in the stream wins.
			brightness = buffer.readUnsignedShort(42501587) * 1979091029;
		}
	}

	/**
	 * For each of the four ids in order, loads and caches the sprite when the id decodes
	 * non-negative, nothing is cached under it, and the archive reports the entry ready; other ids
	 * are skipped silently.
	 */
	void preloadSprites(DrawTarget2 drawTarget) {
		// definitionCache must be set before this runs, since both its archive and spriteCache are
		// dereferenced unconditionally.
		Archive archive = definitionCache.archive;
		if (973061151 * primaryModelId >= 0
				&& definitionCache.spriteCache.get(973061151 * primaryModelId) == null) {
			// An entry that is not ready is left uncached, so a later call can try again once the
			// archive has it.
			if (archive.isReady(973061151 * primaryModelId, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						973061151 * primaryModelId);
				// The cache takes the value first and the key second; the sprite is converted
				// through the draw target before it is stored.
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						973061151 * primaryModelId);
			}
		}
		if (147563795 * secondaryModelId >= 0
				&& definitionCache.spriteCache.get(secondaryModelId * 147563795) == null) {
			if (archive.isReady(secondaryModelId * 147563795, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						147563795 * secondaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						147563795 * secondaryModelId);
			}
		}
		if (tertiaryModelId * -2071575673 >= 0
				&& definitionCache.spriteCache.get(tertiaryModelId * -2071575673) == null) {
			if (archive.isReady(-2071575673 * tertiaryModelId, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						-2071575673 * tertiaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						-2071575673 * tertiaryModelId);
			}
		}
		if (451804441 * quaternaryModelId >= 0
				&& definitionCache.spriteCache.get(quaternaryModelId * 451804441) == null) {
			if (archive.isReady(quaternaryModelId * 451804441, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive, 451804441
						* quaternaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						451804441 * quaternaryModelId);
			}
		}
	}

	/**
	 * Returns the secondary sprite, or null when its id decodes negative or the sprite cannot be
	 * loaded yet.
	 */
	public CachedSprite getSecondarySprite(DrawTarget2 drawTarget, int dummy) {
		if (secondaryModelId * 147563795 < 0) {
			return null;
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(secondaryModelId * 147563795);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(secondaryModelId * 147563795);
		}
		return cachedSprite;
	}

	/**
	 * Same lookup as the single-argument getTertiarySprite: a negative tertiary id falls back to
	 * the primary sprite.
	 */
	public CachedSprite getTertiarySprite(DrawTarget2 drawTarget, int i) {
		if (tertiaryModelId * -2071575673 < 0) {
			return getPrimarySprite(drawTarget, -350756026);
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(-2071575673 * tertiaryModelId);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(tertiaryModelId * -2071575673);
		}
		return cachedSprite;
	}

	/**
	 * Same opcode table and payload sizes as decodeParameter; keep all three in step when an
	 * opcode changes.
	 */
	void decodeParameterV2(PacketBuffer buffer, int i) {
		if (1 == i) {
			buffer.readUnsignedShort(-1952961200);
		} else if (i == 2) {
			ambientLight = buffer.readUnsignedByte((byte) 7) * -405989015;
		} else if (i == 3) {
			scale = buffer.readUnsignedByte((byte) 37) * 1369734105;
		} else if (4 == i) {
			this.brightness = 0;
		} else if (5 == i) {
			offsetX = buffer.readUnsignedShort(1429701) * -398711507;
		} else if (i == 6) {
			buffer.readUnsignedByte((byte) 112);
		} else if (i == 7) {
			primaryModelId = buffer.readBigSmart(-1571430389) * -1222590497;
		} else if (8 == i) {
			secondaryModelId = buffer.readBigSmart(-1505080555) * 1474424091;
		} else if (9 == i) {
			tertiaryModelId = buffer.readBigSmart(-1728670368) * 542642743;
		} else if (i == 10) {
			quaternaryModelId = buffer.readBigSmart(-1754923477) * 1111363369;
		} else if (11 == i) {
			brightness = buffer.readUnsignedShort(1850662812) * 1979091029;
		}
	}

	/**
	 * The on-demand loader used by every getter's miss path; it follows the same four checks as
	 * preloadSprites, so one miss can populate all four ids at once.
	 */
	void loadMissingSprites(DrawTarget2 drawTarget, byte b) {
		Archive archive = definitionCache.archive;
		if (973061151 * primaryModelId >= 0
				&& definitionCache.spriteCache.get(973061151 * primaryModelId) == null) {
			if (archive.isReady(973061151 * primaryModelId, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						973061151 * primaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						973061151 * primaryModelId);
			}
		}
		if (147563795 * secondaryModelId >= 0
				&& definitionCache.spriteCache.get(secondaryModelId * 147563795) == null) {
			if (archive.isReady(secondaryModelId * 147563795, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						147563795 * secondaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						147563795 * secondaryModelId);
			}
		}
		if (tertiaryModelId * -2071575673 >= 0
				&& definitionCache.spriteCache.get(tertiaryModelId * -2071575673) == null) {
			if (archive.isReady(-2071575673 * tertiaryModelId, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						-2071575673 * tertiaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						-2071575673 * tertiaryModelId);
			}
		}
		if (451804441 * quaternaryModelId >= 0
				&& definitionCache.spriteCache.get(quaternaryModelId * 451804441) == null) {
			if (archive.isReady(quaternaryModelId * 451804441, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive, 451804441
						* quaternaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						451804441 * quaternaryModelId);
			}
		}
	}

	/**
	 * Returns the tertiary sprite, falling back to the primary one when the tertiary id decodes
	 * negative; that fallback itself may return null.
	 */
	public CachedSprite getTertiarySprite(DrawTarget2 drawTarget) {
		if (tertiaryModelId * -2071575673 < 0) {
			return getPrimarySprite(drawTarget, 2031902845);
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(-2071575673 * tertiaryModelId);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(tertiaryModelId * -2071575673);
		}
		return cachedSprite;
	}

	/**
	 * Third copy of the opcode table; opcodes 1 and 6 must still consume their bytes here.
	 */
	void decodeParameterV3(PacketBuffer buffer, int i) {
		if (1 == i) {
			buffer.readUnsignedShort(-1664358834);
		} else if (i == 2) {
			ambientLight = buffer.readUnsignedByte((byte) 102) * -405989015;
		} else if (i == 3) {
			scale = buffer.readUnsignedByte((byte) 15) * 1369734105;
		} else if (4 == i) {
			this.brightness = 0;
		} else if (5 == i) {
			offsetX = buffer.readUnsignedShort(1656552844) * -398711507;
		} else if (i == 6) {
			buffer.readUnsignedByte((byte) 78);
		} else if (i == 7) {
			primaryModelId = buffer.readBigSmart(-1332962662) * -1222590497;
		} else if (8 == i) {
			secondaryModelId = buffer.readBigSmart(-855133929) * 1474424091;
		} else if (9 == i) {
			tertiaryModelId = buffer.readBigSmart(-1887511462) * 542642743;
		} else if (i == 10) {
			quaternaryModelId = buffer.readBigSmart(-1343018905) * 1111363369;
		} else if (11 == i) {
			brightness = buffer.readUnsignedShort(-382017019) * 1979091029;
		}
	}

	/**
	 * Primary lookup with no fallback: a negative id gives null, and a miss triggers
	 * loadMissingSprites before a second read.
	 */
	public CachedSprite getPrimarySprite(DrawTarget2 drawTarget) {
		if (973061151 * primaryModelId < 0) {
			return null;
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(973061151 * primaryModelId);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(973061151 * primaryModelId);
		}
		return cachedSprite;
	}

	/**
	 * Follows the same steps as getPrimarySprite, including the null result for a negative id.
	 */
	public CachedSprite getPrimarySpriteChecked(DrawTarget2 drawTarget) {
		if (973061151 * primaryModelId < 0) {
			return null;
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(973061151 * primaryModelId);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(973061151 * primaryModelId);
		}
		return cachedSprite;
	}

	/**
	 * Follows the same steps as getSecondarySprite.
	 */
	public CachedSprite getSecondarySpriteChecked(DrawTarget2 drawTarget) {
		if (secondaryModelId * 147563795 < 0) {
			return null;
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(secondaryModelId * 147563795);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(secondaryModelId * 147563795);
		}
		return cachedSprite;
	}

	public CachedSprite getPrimarySprite(DrawTarget2 drawTarget, int dummy) {
		if (973061151 * primaryModelId < 0) {
			return null;
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(973061151 * primaryModelId);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(973061151 * primaryModelId);
		}
		return cachedSprite;
	}

	public CachedSprite getSecondarySprite(DrawTarget2 drawTarget) {
		if (secondaryModelId * 147563795 < 0) {
			return null;
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(secondaryModelId * 147563795);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(secondaryModelId * 147563795);
		}
		return cachedSprite;
	}

	/**
	 * Seeds the id, brightness, priority and offset fields with encoded defaults; scale and
	 * ambientLight are set where they are declared.
	 */
	EntityConstants() {
		brightness = -1979091029;
		priority = -698381121;
		offsetX = -2140001714;
		primaryModelId = 1222590497;
		secondaryModelId = -1474424091;
		tertiaryModelId = -542642743;
		quaternaryModelId = -1111363369;
	}

	int tertiaryModelId;

	public int offsetX;

	int primaryModelId;

	public int priority;

	public int brightness;

	/**
	 * Supplies both the archive sprites are read from and the spriteCache they are stored in;
	 * every getter and loader needs it non-null.
	 */
	ClassRegistry definitionCache;

	int secondaryModelId;

	/**
	 * Same chain as getQuaternarySpriteB: quaternary first, then secondary when the quaternary id
	 * decodes negative.
	 */
	public CachedSprite getQuaternarySpriteA(DrawTarget2 drawTarget) {
		if (451804441 * quaternaryModelId < 0) {
			return getSecondarySprite(drawTarget, 2117117072);
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(451804441 * quaternaryModelId);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(451804441 * quaternaryModelId);
		}
		return cachedSprite;
	}

	/**
	 * Same four-step load as preloadSprites; returns with nothing cached for ids whose archive
	 * entries are not ready.
	 */
	void preloadSpritesA(DrawTarget2 drawTarget) {
		Archive archive = definitionCache.archive;
		if (973061151 * primaryModelId >= 0
				&& definitionCache.spriteCache.get(973061151 * primaryModelId) == null) {
			if (archive.isReady(973061151 * primaryModelId, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						973061151 * primaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						973061151 * primaryModelId);
			}
		}
		if (147563795 * secondaryModelId >= 0
				&& definitionCache.spriteCache.get(secondaryModelId * 147563795) == null) {
			if (archive.isReady(secondaryModelId * 147563795, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						147563795 * secondaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						147563795 * secondaryModelId);
			}
		}
		if (tertiaryModelId * -2071575673 >= 0
				&& definitionCache.spriteCache.get(tertiaryModelId * -2071575673) == null) {
			if (archive.isReady(-2071575673 * tertiaryModelId, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						-2071575673 * tertiaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						-2071575673 * tertiaryModelId);
			}
		}
		if (451804441 * quaternaryModelId >= 0
				&& definitionCache.spriteCache.get(quaternaryModelId * 451804441) == null) {
			if (archive.isReady(quaternaryModelId * 451804441, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive, 451804441
						* quaternaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						451804441 * quaternaryModelId);
			}
		}
	}

	/**
	 * Quaternary lookup with secondary fallback, as in getQuaternarySpriteA.
	 */
	public CachedSprite getQuaternarySpriteC(DrawTarget2 drawTarget) {
		if (451804441 * quaternaryModelId < 0) {
			return getSecondarySprite(drawTarget, -1706963807);
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(451804441 * quaternaryModelId);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(451804441 * quaternaryModelId);
		}
		return cachedSprite;
	}

	void preloadSpritesB(DrawTarget2 drawTarget) {
		Archive archive = definitionCache.archive;
		if (973061151 * primaryModelId >= 0
				&& definitionCache.spriteCache.get(973061151 * primaryModelId) == null) {
			if (archive.isReady(973061151 * primaryModelId, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						973061151 * primaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						973061151 * primaryModelId);
			}
		}
		if (147563795 * secondaryModelId >= 0
				&& definitionCache.spriteCache.get(secondaryModelId * 147563795) == null) {
			if (archive.isReady(secondaryModelId * 147563795, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						147563795 * secondaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						147563795 * secondaryModelId);
			}
		}
		if (tertiaryModelId * -2071575673 >= 0
				&& definitionCache.spriteCache.get(tertiaryModelId * -2071575673) == null) {
			if (archive.isReady(-2071575673 * tertiaryModelId, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive,
						-2071575673 * tertiaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						-2071575673 * tertiaryModelId);
			}
		}
		if (451804441 * quaternaryModelId >= 0
				&& definitionCache.spriteCache.get(quaternaryModelId * 451804441) == null) {
			if (archive.isReady(quaternaryModelId * 451804441, 1846146995)) {
				Sprite sprite = SpriteLoader.load(archive, 451804441
						* quaternaryModelId);
				definitionCache.spriteCache.put(
						drawTarget.toCachedSprite(sprite, true),
						451804441 * quaternaryModelId);
			}
		}
	}

	/**
	 * Quaternary lookup with secondary fallback; a miss on the quaternary id loads all four
	 * sprites before retrying.
	 */
	public CachedSprite getQuaternarySpriteD(DrawTarget2 drawTarget) {
		if (451804441 * quaternaryModelId < 0) {
			return getSecondarySprite(drawTarget, 1823956435);
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(451804441 * quaternaryModelId);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(451804441 * quaternaryModelId);
		}
		return cachedSprite;
	}

	/**
	 * Secondary lookup with no further fallback.
	 */
	public CachedSprite getSecondarySpriteD(DrawTarget2 drawTarget) {
		if (secondaryModelId * 147563795 < 0) {
			return null;
		}
		CachedSprite cachedSprite = (CachedSprite) definitionCache.spriteCache
				.get(secondaryModelId * 147563795);
		if (cachedSprite == null) {
			loadMissingSprites(drawTarget, (byte) 1);
			cachedSprite = (CachedSprite) definitionCache.spriteCache
					.get(secondaryModelId * 147563795);
		}
		return cachedSprite;
	}

	/**
	 * Pops one int from the script stack into component.value after flagging the component and
	 * clearing its model reference.
	 */
	static final void updateComponentValue(InterfaceComponent component,
			ClientFlags flags, ScriptState state, int i) {
		component.dirtyFlag = 213277514;
		component.model = null;
		// The pointer is decremented before indexing, so this reads the top element and removes it
		// in one step.
		component.value = state.intStack[(state.intStackPointer -= 499135371)
				* 1861835811] * -1435796599;
		// Only a component whose decoded linkedId is -1 is passed on to flushEntity, and only
		// while flags.enabled is false.
		if (-1 == component.linkedId * -1058466545 && !flags.enabled) {
			DefinitionLoader3.flushEntity(
					-1460120143 * component.componentId, -389924409);
		}
	}

	/**
	 * Chooses the movement data by useSecondary and forwards its component and flags to
	 * StateKind2.updateEntityFields.
	 */
	static final void updateEntityFieldsFromState(ScriptState state, int i) {
		MovementData movement = (state.useSecondary ? state.secondaryMovement
				: state.primaryMovement);
		InterfaceComponent component = movement.component;
		ClientFlags flags = movement.flags;
		StateKind2.updateEntityFields(component, flags, state, -1012373508);
	}

	/**
	 * Pops a group id and an entry id, then always pushes four ints and five strings: a record's
	 * fields when one is found, placeholders otherwise, so callers see the same stack shape either
	 * way.
	 */
	static final void pushEntityFields(ScriptState state, short i) {
		// The decrement is twice the single-push step used below, so the two values at the new top
		// are read as the arguments.
		state.intStackPointer -= 998270742;
		// The group id sits below the entry id, so the arguments are expected in group-then-entry
		// order.
		int groupId = state.intStack[state.intStackPointer * 1861835811];
		int entryId = state.intStack[1 + state.intStackPointer * 1861835811];
		EntityRecord record = CoordMath.lookupEntry(groupId, entryId,
				199041784);
		if (record != null) {
			// Each push increments the pointer first and writes one slot below the new top. Ints
			// and strings interleave in a fixed order (nonce, created time, type, four strings,
			// sort order, fifth string) that readers must pop in reverse.
			state.intStack[(state.intStackPointer += 499135371) * 1861835811
					- 1] = -2017469979 * record.nonce;
			state.intStack[(state.intStackPointer += 499135371) * 1861835811
					- 1] = -851304229 * record.createdTime;
			state.intStack[(state.intStackPointer += 499135371) * 1861835811
					- 1] = -656193361 * record.type;
			// Null strings become empty strings, so the string stack never receives null.
			state.stringStack[(state.stringStackPointer += 1287635885)
					* 801282085
					- 1] = (record.firstString != null ? record.firstString
					: "");
			state.stringStack[(state.stringStackPointer += 1287635885)
					* 801282085
					- 1] = (record.secondString != null ? record.secondString
					: "");
			state.stringStack[(state.stringStackPointer += 1287635885)
					* 801282085
					- 1] = (record.thirdString != null ? record.thirdString : "");
			state.stringStack[(state.stringStackPointer += 1287635885)
					* 801282085
					- 1] = (record.fourthString != null ? record.fourthString
					: "");
			state.intStack[(state.intStackPointer += 499135371) * 1861835811
					- 1] = 1975786045 * record.sortOrder;
			state.stringStack[(state.stringStackPointer += 1287635885)
					* 801282085
					- 1] = (record.fifthString != null ? record.fifthString
					: "");
		} else {
			// No record: -1 takes the nonce slot and 0 or "" fill the rest, in the same order as
			// the found branch.
			state.intStack[(state.intStackPointer += 499135371) * 1861835811
					- 1] = -1;
			state.intStack[(state.intStackPointer += 499135371) * 1861835811
					- 1] = 0;
			state.intStack[(state.intStackPointer += 499135371) * 1861835811
					- 1] = 0;
			state.stringStack[(state.stringStackPointer += 1287635885)
					* 801282085 - 1] = "";
			state.stringStack[(state.stringStackPointer += 1287635885)
					* 801282085 - 1] = "";
			state.stringStack[(state.stringStackPointer += 1287635885)
					* 801282085 - 1] = "";
			state.stringStack[(state.stringStackPointer += 1287635885)
					* 801282085 - 1] = "";
			state.intStack[(state.intStackPointer += 499135371) * 1861835811
					- 1] = 0;
			state.stringStack[(state.stringStackPointer += 1287635885)
					* 801282085 - 1] = "";
		}
	}

	/**
	 * Pops a panel value and acts only for 1 or 2; any other value is still consumed from the
	 * stack but changes nothing.
	 */
	static final void resetPanels(ScriptState state, byte b) {
		int panel = state.intStack[(state.intStackPointer -= 499135371) * 1861835811];
		if (panel >= 1 && panel <= 2) {
			// Both left and right panels are reset with the same value before
			// Bzip2State.writeBufferToFile is called, and only in the accepted range.
			GameContext.gameState.resetPanel(GameContext.gameState.leftPanel, panel, (short) 376);
			GameContext.gameState.resetPanel(GameContext.gameState.rightPanel, panel, (short) 376);
			Bzip2State.writeBufferToFile(190390674);
		}
	}

	// Blends two packed HSL colours component-wise; t runs from 0 to 128.
	static final int interpolateColor(int source, int target, int t, int dummy) {
		// Equal inputs return early, which skips the arithmetic when there is nothing to blend.
		if (source == target) {
			return source;
		}
		// Each component is a weighted sum (source times 128 - t plus target times t) shifted
		// right by 7. Java's + binds tighter than >>, so the whole sum is shifted. At t=0 the
		// result is the source and at t=128 it is the target.
		int inverse = 128 - t;
		// Example: source lightness 16 and target lightness 48 with t=64 give (64*16 + 48*64) >> 7
		// = 4096 >> 7 = 32.
		int lightness = inverse * (source & 0x7f) + (target & 0x7f) * t >> 7;
		int saturation = t * (target & 0x380) + inverse * (source & 0x380) >> 7;
		int hue = (source & 0xfc00) * inverse + t * (target & 0xfc00) >> 7;
		// Masking drops the bits each weighted average leaves below its field, such as hue bits
		// under 0x400, so each component stays in its own bit range.
		return hue & 0xfc00 | saturation & 0x380 | lightness & 0x7f;
	}
}
