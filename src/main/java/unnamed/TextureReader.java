/*
 * Loads FlagSetDecoder definitions by id from one archive group and caches each decoded result. It
 * also holds static helpers that push values onto a ScriptState, build a ComponentBase subtype
 * from a type byte, and set the map zoom. The four definition lookups share one path: fetch from
 * the cache under its lock; on a miss, read the entry bytes under the archive's lock, decode them
 * into a new FlagSetDecoder, and add it to the cache. The script helpers push by first growing the
 * stack counter and then writing the slot below the new top.
 */
package unnamed;
public class TextureReader {
	/**
	 * The cache is guarded by locking on itself; the archive has its own lock, and the lookups
	 * never hold both at once.
	 */
	ObjectCache cache = new ObjectCache(64);
	IndexedArchive archive;

	/**
	 * Neither lock is held while decoding, so other lookups can proceed, and a cache hit skips the
	 * archive entirely.
	 */
	FlagSetDecoder loadDefinition(int id, int extra) {
		FlagSetDecoder decoder;
		synchronized (cache) {
			decoder = (FlagSetDecoder) cache.fetch(id);
		}
		if (decoder != null)
			return decoder;
		byte definitionData[];
		synchronized (archive) {
			definitionData = archive.getEntryBytes(
					-730095121 * BitMask.mask.id, id, -498655840);
		}
		// When the archive has no bytes for the id, an undecoded decoder is still cached and
		// returned, so the lookup never returns null.
		decoder = new FlagSetDecoder();
		if (definitionData != null)
			decoder.decodeFlagLoop(new PacketBuffer(definitionData),
					(byte) 6);
		synchronized (cache) {
			cache.add(decoder, id);
		}

		return decoder;
	}

	/**
	 * Uses the same cache-then-archive steps as loadDefinition, keyed by id.
	 */
	FlagSetDecoder getDefinitionById(int id) {
		FlagSetDecoder objectDefinition;
		synchronized (cache) {
			objectDefinition = (FlagSetDecoder) cache.fetch(id);
		}
		if (objectDefinition != null)
			return objectDefinition;
		byte[] data;
		synchronized (archive) {
			data = archive.getEntryBytes(-730095121 * BitMask.mask.id, id, -1466913898);
		}
		objectDefinition = new FlagSetDecoder();
		if (data != null)
			objectDefinition.decodeFlagLoop(new PacketBuffer(data), (byte) 6);
		synchronized (cache) {
			cache.add(objectDefinition, id);
		}

		return objectDefinition;
	}

	/**
	 * Uses the same path as loadDefinition, with key serving as both the cache key and the archive
	 * entry id.
	 */
	FlagSetDecoder getDefinitionByKey(int key) {
		FlagSetDecoder decoder;
		synchronized (cache) {
			decoder = (FlagSetDecoder) cache.fetch(key);
		}
		if (decoder != null)
			return decoder;
		byte[] data;
		synchronized (archive) {
			data = archive.getEntryBytes(-730095121 * BitMask.mask.id, key, -1048394520);
		}
		decoder = new FlagSetDecoder();
		if (data != null)
			decoder.decodeFlagLoop(new PacketBuffer(data), (byte) 6);
		synchronized (cache) {
			cache.add(decoder, key);
		}

		return decoder;
	}

	FlagSetDecoder getDefinitionCached(int id) {
		FlagSetDecoder objectDefinition;
		synchronized (cache) {
			objectDefinition = (FlagSetDecoder) cache.fetch(id);
		}
		if (objectDefinition != null)
			return objectDefinition;
		byte[] data;
		synchronized (archive) {
			data = archive.getEntryBytes(-730095121 * BitMask.mask.id, id, 238895936);
		}
		objectDefinition = new FlagSetDecoder();
		if (data != null)
			objectDefinition.decodeFlagLoop(new PacketBuffer(data), (byte) 6);
		synchronized (cache) {
			cache.add(objectDefinition, id);
		}

		return objectDefinition;
	}

	/**
	 * The lookups lock on the archive, so they need the archive passed here to be non-null.
	 */
	public TextureReader(VariantType connectionState, ClientSettings language, IndexedArchive archive) {
		this.archive = archive;
		if (this.archive != null) {
			this.archive.getEntrySize(-730095121 * BitMask.mask.id, -706113507);
		}
	}

	/**
	 * Pushes one int and then three values, in this order: the target's id, its name, its display
	 * name and its decoded text.
	 */
	static final void pushStackValues(SlotRecord target, ScriptState state,
									  int distance) {
		state.intStack[(state.intStackSize += 499135371) * 1861835811
				- 1] = NodeIdReader.getId(target, (byte) -18);
		state.values[(state.count += 1287635885) * 801282085
				- 1] = ButtonType.getNameOf(target, -169966165);
		state.values[(state.count += 1287635885) * 801282085
				- 1] = ItemRecordSync
				.getDisplayName(target, 1000513839);
		state.values[(state.count += 1287635885) * 801282085
				- 1] = ComponentState.decodeText(target, (byte) -101);
	}

	static final void pushArrayElement(ScriptState state, int distance) {
		// pops two ints: the array id and the element index
		state.intStackSize -= 998270742;
		// The id sits in the lower slot and the index right above it.
		int id = state.intStack[1861835811 * state.intStackSize];
		int index = state.intStack[1861835811 * state.intStackSize + 1];
		IntArrayDefinition variable = IntArrayLookup.cache
				.getDefinition(id, 415772912);
		// An index outside the array throws ArrayIndexOutOfBoundsException; on success the stack
		// ends one int shorter than it started.
		int value = variable.values[index];
		state.intStack[(state.intStackSize += 499135371) * 1861835811
				- 1] = value;
	}

	/**
	 * Pushes 1 when the display option is enabled and 0 otherwise.
	 */
	static final void pushFlagState(ScriptState state, int distance) {
		state.intStack[(state.intStackSize += 499135371) * 1861835811
				- 1] = (SettingsHolder.settingsStore.displayOption
				.isEnabled((byte) -59) ? 1 : 0);
	}

	static ComponentBase decodeTypedComponent(PacketBuffer src,
												int unused) {
		// The constructor of the chosen type reads the rest of its fields from the same buffer.
		int type = src.readUnsignedByte((byte) 30);
		Language label = Language.fromId(
				type);
		ComponentBase texture = null;
		// Indices with no case, such as 9, 12 and 27, leave texture null. ViewportRegion serves
		// four indices through its two int arguments: 4 gives (1, 0), 16 gives (0, 0), 18 gives
		// (1, 1) and 30 gives (0, 1). LinkedSetting takes false for 11 and true for 25.
		switch (label.index * -522775425) {
		case 0:
			texture = new LoadableTextureType0(src);
			break;
		case 1:
			texture = new ObjectHolder(src);
			break;
		case 2:
			texture = new ScriptSlotAction(src);
			break;
		case 3:
			texture = new LoadableTextureType3(src);
			break;

		case 4:
			texture = new ViewportRegion(src, 1, 0);
			break;
		case 5:
			texture = new LoadableTextureType5(src);
			break;
		case 6:
			texture = new LoadableTextureType6(src);
			break;
		case 7:
			texture = new ClientStatusTask(src);
			break;
		case 8:
			texture = new GroupCommand(src);
			break;
		case 10:
			texture = new LoadableTextureType10(src);
			break;
		case 11:
			texture = new LinkedSetting(src, false);
			break;
		case 13:
			texture = new WidgetComponent(src);
			break;
		case 14:
			texture = new ClientResetState(src);
			break;
		case 15:
			texture = new ClientStateSync(src);
			break;
		case 16:
			texture = new ViewportRegion(src, 0, 0);
			break;
		case 17:
			texture = new LoadableTextureType17(src);
			break;
		case 18:
			texture = new ViewportRegion(src, 1, 1);
			break;
		case 19:
			texture = new LoadableTextureType19(src);
			break;
		case 20:
			texture = new LoadableTextureType20(src);
			break;
		case 21:
			texture = new LoadableTextureType21(src);
			break;
		case 22:
			texture = new AnimationEffect(src);
			break;
		case 23:
			texture = new SoundCue(src);
			break;
		case 24:
			texture = new TintedPanel(src);
			break;
		case 25:
			texture = new LinkedSetting(src, true);
			break;
		case 26:
			texture = new ModelSlot(src);
			break;
		case 28:
			texture = new LoadableTextureType28(src);
			break;
		case 29:
			texture = new LoadableTextureType29(src);
			break;
		case 30:
			texture = new ViewportRegion(src, 0, 1);
		}
		return texture;
	}

	static final void pushFieldDifference(ScriptState state, short unused) {
		state.intStack[(state.intStackSize += 499135371) * 1861835811
				- 1] = 436531061 * client.cameraHeightOffset - client.regionBase
				* 1526676005;
	}

	/**
	 * Values 50, 75, 100 and 200 map to the value divided by 12.5, so 75 becomes 6.0; 37 maps to
	 * 3.0, and any other value leaves zoomFactor unchanged. The target camera Y is set either way.
	 */
	public static void setZoomFactor(int zoomFactor, byte unused) {
		if (zoomFactor == 37)
			RegionLoader.zoomFactor = 3.0F;
		else if (50 == zoomFactor)
			RegionLoader.zoomFactor = 4.0F;
		else if (zoomFactor == 75)
			RegionLoader.zoomFactor = 6.0F;
		else if (100 == zoomFactor)
			RegionLoader.zoomFactor = 8.0F;
		else if (zoomFactor == 200)
			RegionLoader.zoomFactor = 16.0F;
		RegionLoader.targetCameraY = -3303459;
		RegionLoader.targetCameraY = -3303459;
	}

	static void setGroundItemSource(TextureMode source, byte unused) {
		// The field is static, so every caller sees the new source.
		ScriptHelper.cachedSprites = source;
	}
}
