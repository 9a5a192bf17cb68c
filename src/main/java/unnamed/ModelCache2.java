/*
 * Holds per-key slot lists, with an item id and a count per slot, in the static pool, keyed by a
 * seed plus a persistent bit, and builds combined models from those ids. The put methods create or
 * grow a container on demand. The readers, counters and summing helpers look it up through
 * DefinitionDecoder.getUnsignedFlagged and treat a missing container as empty. buildModel hashes
 * the slot ids, render id, builder frames and alternate flag into a CRC64 key, reuses a qualifying
 * model from the static ObjectCache, and otherwise assembles, transforms, recolors and caches a
 * fresh one. The frame-count setters reset that cache.
 */
package unnamed;

public class ModelCache2 extends AbstractBuffer {
	/**
	 * Returns a model for this container's slot ids, or null while any needed part is not fully
	 * loaded. When cursor is non-null, the frame is drawn on the result of model.copy rather than
	 * on the instance kept in the cache.
	 */
	final Model2 buildModel(RenderSurface gameGraphics, int baseFlags, Animator cursor, int renderId, boolean alternate, ModelBuilder builder, int check) {
		try {
			Model2 model = null;
			int flags = baseFlags;
			ObjectDefinition3 definition = null;
			if (renderId != -1) {
				if (check != 913123788)
					throw new IllegalStateException();
				definition = Player.renderCache.loadEntry(renderId, (short) -6296);
			}
			// When the render definition has modelColors, slots are remapped: each entry takes
			// ids[source], or -1 when source is negative or past the end of ids. With modelColors
			// {2, -1, 0} and ids {10, 11, 12}, slotIds becomes {12, -1, 10}.
			int[] slotIds = ids;
			if (definition != null) {
				if (check != 913123788)
					throw new IllegalStateException();
				if (null != definition.modelColors) {
					slotIds = new int[definition.modelColors.length];
					for (int index = 0; index < definition.modelColors.length; index++) {
						int source = definition.modelColors[index];
						if (source >= 0) {
							if (913123788 != check)
								throw new IllegalStateException();
							if (source < ids.length) {
								if (check != 913123788)
									throw new IllegalStateException();
								slotIds[index] = ids[source];
								continue;
							}
						}
						slotIds[index] = -1;
					}
				}
			}
			if (null != cursor) {
				flags |= cursor.getFrameBits((short) 27083);
			}
			int[] hashIds = slotIds;
			int[] builderGroups;
			if (builder != null) {
				if (check != 913123788)
					throw new IllegalStateException();
				builderGroups = builder.frames;
			} else {
				builderGroups = null;
			}
			// The key covers the remapped ids, renderId, the builder frames and alternate, so a
			// change in any of these selects a different entry; flags are not part of the key.
			long key = computeChecksum(hashIds, renderId, builderGroups, alternate, -222128430);
			if (null != cache)
				model = (Model2) cache.fetch(key);
			// A cached model is rebuilt when getPixel gives a nonzero result for its stored flags
			// against the requested ones. The rebuild then uses the merged flags.
			if (model == null || gameGraphics.getPixel(model.getFlags(), flags) != 0) {
				if (model != null) {
					if (913123788 != check)
						throw new IllegalStateException();
					flags = gameGraphics.mergeFlags(flags, model.getFlags());
				}
				int createFlags = flags;
				boolean missing = false;
				// Every non-empty slot must be fully loaded before anything is built. One missing
				// part makes the call return null without touching the cache.
				for (int index = 0; index < slotIds.length; index++) {
					if (check != 913123788)
						throw new IllegalStateException();
					if (-1 == slotIds[index]) {
						if (check != 913123788)
							throw new IllegalStateException();
					} else if (!VariantType.definitions.getSpriteEntry(slotIds[index], (byte) -25).isFullLoaded(alternate, null, -1437382971)) {
						if (check != 913123788)
							throw new IllegalStateException();
						missing = true;
					}
				}
				if (missing)
					return null;
				ModelData2[] parts = new ModelData2[slotIds.length];
				for (int index = 0; index < slotIds.length; index++) {
					if (check != 913123788)
						throw new IllegalStateException();
					if (slotIds[index] != -1)
						parts[index] = VariantType.definitions.getSpriteEntry(slotIds[index], (byte) -92).getFullModel(alternate, null, (byte) -31);
				}
				if (definition != null) {
					if (check != 913123788)
						throw new IllegalStateException();
					if (definition.transformData != null) {
						// transformData rows match parts by index: columns 0-2 are an offset and
						// columns 3-5 a rotation. Rotation comes first and only when some angle is
						// nonzero; translation follows and only when some offset is nonzero. Rows
						// for empty parts are skipped.
						for (int index = 0; index < definition.transformData.length; index++) {
							if (check != 913123788)
								throw new IllegalStateException();
							if (null != definition.transformData[index]) {
								if (parts[index] == null) {
									if (check != 913123788)
										throw new IllegalStateException();
								} else {
									int offsetX = definition.transformData[index][0];
									int offsetY = definition.transformData[index][1];
									int offsetZ = definition.transformData[index][2];
									int rotationX = definition.transformData[index][3];
									int rotationY = definition.transformData[index][4];
									int rotationZ = definition.transformData[index][5];
									if (rotationX == 0) {
										if (check != 913123788)
											throw new IllegalStateException();
										if (0 == rotationY) {
											if (0 != rotationZ) {
												if (check != 913123788)
													throw new IllegalStateException();
												parts[index].rotate(rotationX, rotationY, rotationZ);
											}
										} else
											parts[index].rotate(rotationX, rotationY, rotationZ);
									} else
										parts[index].rotate(rotationX, rotationY, rotationZ);
									if (offsetX == 0 && offsetY == 0) {
										if (check != 913123788)
											throw new IllegalStateException();
										if (0 == offsetZ)
											continue;
										if (check != 913123788)
											throw new IllegalStateException();
									}
									parts[index].translate(offsetX, offsetY, offsetZ);
								}
							}
						}
					}
				}
				ModelData2 merged = new ModelData2(parts, parts.length);
				if (builder != null) {
					if (check != 913123788)
						throw new IllegalStateException();
					// A builder sets bit 0x4000 only in the creation flags; the flags stored with
					// the cached model never carry it.
					createFlags |= 0x4000;
				}
				model = gameGraphics.createModel(merged, createFlags, WidgetDrawer.frameCount * -1703170325, 64, 855);
				if (builder != null) {
					// For each of ten groups, builder.frames[group] picks a column of
					// ParamValues.paramTable, and every key in ParamKeys.keys[group] is recolored
					// to that column's value. A column past a row's length leaves that key
					// unchanged.
					for (int group = 0; group < 10; group++) {
						for (int entry = 0; entry < ParamKeys.keys[group].length; entry++) {
							if (builder.frames[group] < ParamValues.paramTable[group][entry].length) {
								if (check != 913123788)
									throw new IllegalStateException();
								model.recolor(ParamKeys.keys[group][entry], ParamValues.paramTable[group][entry][builder.frames[group]]);
							}
						}
					}
				}
				// The model is stored with flags, which by now include any merged in from a
				// replaced cached model.
				if (null != cache) {
					if (check != 913123788)
						throw new IllegalStateException();
					model.setFlags(flags);
					cache.add(model, key);
				}
			}
			if (cursor == null)
				return model;
			Model2 copy = model.copy((byte) 1, flags, true);
			cursor.drawFrame(copy, 0, (byte) 9);
			return copy;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "afu.p(" + ')');
		}
	}

	/**
	 * Per-slot amounts, parallel to ids and grown together with them by the put methods.
	 */
	int[] counts;

	/**
	 * CRC64 over the same inputs as computeChecksum, but it reads only five trail entries, so with
	 * a non-null trail its result differs from buildModel's key.
	 */
	long computeCrc(int[] ids, int count, int[] trail, boolean hasFlag) {
		long[] table = PacketBuffer.crc64Table;
		long crc = -1L;
		// count feeds two bytes, bits 8-15 and then bits 0-7, because each step masks to the low
		// byte; bits of count above 15 never change the result.
		crc = table[(int) ((crc ^ count >> 8) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ count) & 255L)] ^ crc >>> 8;
		for (int i = 0; i < ids.length; i++) {
			crc = table[(int) ((crc ^ ids[i] >> 24) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ ids[i] >> 16) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ ids[i] >> 8) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ ids[i]) & 255L)] ^ crc >>> 8;
		}
		if (trail != null) {
			for (int j = 0; j < 5; j++)
				crc = table[(int) ((crc ^ trail[j]) & 255L)] ^ crc >>> 8;
		}
		crc = table[(int) ((crc ^ (hasFlag ? 1 : 0)) & 255L)] ^ crc >>> 8;
		return crc;
	}

	/**
	 * Containers keyed by seed and persistent bit, shared by every static helper here.
	 */
	static final ListenerList pool = new ListenerList(32);

	/**
	 * Built models keyed by computeChecksum; emptied by clearCache and the frame-count setters.
	 */
	static final ObjectCache cache = new ObjectCache(11);

	static ModelCache2 getRecord(int seed, boolean persistent) {
		// The OR is done in int and then sign-extended to long, so a persistent key is negative.
		// Seed 5 gives 0x80000005, stored as -2147483643, while non-persistent seed 5 stays 5.
		long key = seed | (persistent ? Integer.MIN_VALUE : 0);
		return (ModelCache2) pool.get(key);
	}

	/**
	 * Creates the container on first use and grows both arrays to slot + 1 when needed. With one
	 * slot and slot 3, entries 1 and 2 become -1 with count 0 before slot 3 takes item and count.
	 * A negative slot fails with an array index exception.
	 */
	static void putItem(int seed, int slot, int item, int count, boolean persistent) {
		long key = seed | (persistent ? Integer.MIN_VALUE : 0);
		ModelCache2 cache = (ModelCache2) pool.get(key);
		if (null == cache) {
			cache = new ModelCache2();
			pool.put(cache, key);
		}
		if (cache.ids.length <= slot) {
			int[] newIds = new int[1 + slot];
			int[] newCounts = new int[slot + 1];
			for (int i = 0; i < cache.ids.length; i++) {
				newIds[i] = cache.ids[i];
				newCounts[i] = cache.counts[i];
			}
			for (int i = cache.ids.length; i < slot; i++) {
				newIds[i] = -1;
				newCounts[i] = 0;
			}
			cache.ids = newIds;
			cache.counts = newCounts;
		}
		cache.ids[slot] = item;
		cache.counts[slot] = count;
	}

	/**
	 * Item id per slot; -1 marks an empty slot.
	 */
	int[] ids;

	/**
	 * Starts with a single empty slot, so ids and counts are never zero-length.
	 */
	ModelCache2() {
		try {
			this.ids = new int[] { -1 };
			this.counts = new int[] { 0 };
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "afu.<init>(" + ')');
		}
	}

	/**
	 * Free slots are the -1 entries plus the capacity beyond ids.length, where capacity comes from
	 * sharedSettings for the seed. A capacity of 28 and ids {4, -1, 7, 9} give 1 + 24 = 25. A
	 * missing container reports the full capacity, and persistent keys always report 0.
	 */
	public static int countEmpty(int seed, boolean persistent) {
		if (persistent)
			return 0;
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -432922149);
		if (type == null)
			return ControllerImpl.sharedSettings.getModel(seed, 1790896238).baseValue * 989612039;
		int count = 0;
		for (int k = 0; k < type.ids.length; k++) {
			if (type.ids[k] == -1)
				count++;
		}
		count += ControllerImpl.sharedSettings.getModel(seed, 1972727071).baseValue * 989612039 - type.ids.length;
		return count;
	}

	static void clearPool() {
		pool.clear((byte) 111);
	}

	/**
	 * Gives the same result as countEmpty for every input.
	 */
	public static int countVacant(int seed, boolean persistent) {
		if (persistent)
			return 0;
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -652182166);
		if (type == null)
			return ControllerImpl.sharedSettings.getModel(seed, 1845417118).baseValue * 989612039;
		int count = 0;
		for (int k = 0; k < type.ids.length; k++) {
			if (type.ids[k] == -1)
				count++;
		}
		count += ControllerImpl.sharedSettings.getModel(seed, 1987295540).baseValue * 989612039 - type.ids.length;
		return count;
	}

	static void clearLists() {
		pool.clear((byte) 119);
	}

	static void clearCache() {
		cache.reset((byte) 1);
	}

	/**
	 * Gives the same result as countEmpty for every input.
	 */
	public static int countFreeSlots(int seed, boolean persistent) {
		if (persistent)
			return 0;
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -39436408);
		if (type == null)
			return ControllerImpl.sharedSettings.getModel(seed, 1799562794).baseValue * 989612039;
		int count = 0;
		for (int k = 0; k < type.ids.length; k++) {
			if (type.ids[k] == -1)
				count++;
		}
		count += ControllerImpl.sharedSettings.getModel(seed, 2052921983).baseValue * 989612039 - type.ids.length;
		return count;
	}

	/**
	 * Unlinks the container found for the key; a missing container is ignored.
	 */
	static void freeAt(int seed, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -34768134);
		if (type == null)
			return;
		type.unlink(2101474625);
	}

	static void clearAt(int seed, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -867496571);
		if (type == null)
			return;
		type.unlink(1735359442);
	}

	static void clearCache2() {
		pool.clear((byte) 122);
	}

	public static int getIdAt(int seed, int slot, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -258537055);
		if (type == null)
			return -1;
		if (slot < 0 || slot >= type.ids.length)
			return -1;
		return type.ids[slot];
	}

	static void emptyAt(int seed, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -1845602239);
		if (type == null)
			return;
		type.unlink(1789269387);
	}

	/**
	 * Stores the frame count that createModel receives and resets the model cache, so models built
	 * under the old count are not reused.
	 */
	static void setTimestamp(int i) {
		WidgetDrawer.frameCount = i * 1779075523;
		cache.reset((byte) 1);
	}

	static void setClock(int i) {
		WidgetDrawer.frameCount = i * 1779075523;
		cache.reset((byte) 1);
	}

	/**
	 * Returns 0 for a missing container or for a slot outside counts, including negative slots.
	 */
	public static int getValueAt(int seed, int slot, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -1698538521);
		if (type == null)
			return 0;
		if (slot < 0 || slot >= type.counts.length)
			return 0;
		return type.counts[slot];
	}

	public static int getQuantityAt(int seed, int slot, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -1998274753);
		if (type == null)
			return 0;
		if (slot < 0 || slot >= type.counts.length)
			return 0;
		return type.counts[slot];
	}

	public static int getAmountAt(int seed, int slot, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -1728823309);
		if (type == null)
			return 0;
		if (slot < 0 || slot >= type.counts.length)
			return 0;
		return type.counts[slot];
	}

	public static int getCountAt(int seed, int slot, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -1968721679);
		if (type == null)
			return 0;
		if (slot < 0 || slot >= type.counts.length)
			return 0;
		return type.counts[slot];
	}

	public static int getNumberAt(int seed, int slot, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -1500958124);
		if (type == null)
			return 0;
		if (slot < 0 || slot >= type.counts.length)
			return 0;
		return type.counts[slot];
	}

	/**
	 * Same create-and-grow store as putItem.
	 */
	static void putModelEntry(int seed, int slot, int item, int count, boolean persistent) {
		long key = seed | (persistent ? Integer.MIN_VALUE : 0);
		ModelCache2 type = (ModelCache2) pool.get(key);
		if (null == type) {
			type = new ModelCache2();
			pool.put(type, key);
		}
		if (type.ids.length <= slot) {
			int[] newIds = new int[1 + slot];
			int[] newCounts = new int[slot + 1];
			for (int i = 0; i < type.ids.length; i++) {
				newIds[i] = type.ids[i];
				newCounts[i] = type.counts[i];
			}
			for (int i = type.ids.length; i < slot; i++) {
				newIds[i] = -1;
				newCounts[i] = 0;
			}
			type.ids = newIds;
			type.counts = newCounts;
		}
		type.ids[slot] = item;
		type.counts[slot] = count;
	}

	static void storeItem(int seed, int slot, int item, int count, boolean persistent) {
		long key = seed | (persistent ? Integer.MIN_VALUE : 0);
		ModelCache2 type = (ModelCache2) pool.get(key);
		if (null == type) {
			type = new ModelCache2();
			pool.put(type, key);
		}
		if (type.ids.length <= slot) {
			int[] newIds = new int[1 + slot];
			int[] newCounts = new int[slot + 1];
			for (int i = 0; i < type.ids.length; i++) {
				newIds[i] = type.ids[i];
				newCounts[i] = type.counts[i];
			}
			for (int i = type.ids.length; i < slot; i++) {
				newIds[i] = -1;
				newCounts[i] = 0;
			}
			type.ids = newIds;
			type.counts = newCounts;
		}
		type.ids[slot] = item;
		type.counts[slot] = count;
	}

	/**
	 * Pops the top int, and only 1 counts as true. A true value with an unexpected check returns
	 * without writing; false is always written to RegionLoader.mapReady.
	 */
	static final void setFlagFromStack(ScriptState state, int check) {
		try {
			boolean flag = state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1;
			if (flag && check != 1287635885)
				return;
			RegionLoader.mapReady = flag;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "afu.agh(" + ')');
		}
	}

	static final void dispatchOp(ScriptState state, int check) {
		try {
			// The popped value's bits above 16 choose the script block, and the full value selects
			// the config entry; 0x30005 uses block 3.
			int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			TextureSetting.applyVarpConfig(ConfigStateLogin.getConfigEntry(value, 1634011073), ScriptHandler.scriptBlocks[value >> 16], state, (byte) 24);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "afu.fa(" + ')');
		}
	}

	/**
	 * Starting from -1, hashes two bytes of count, each id as four big-endian bytes, the low byte
	 * of ten trail entries, and the flag. trail must hold at least ten entries, or the index error
	 * is wrapped by ErrorWrapper.
	 */
	long computeChecksum(int[] ids, int count, int[] trail, boolean hasFlag, int check) {
		try {
			long[] table = PacketBuffer.crc64Table;
			long crc = -1L;
			crc = table[(int) ((crc ^ count >> 8) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ count) & 255L)] ^ crc >>> 8;
			// A check at or above the limit throws here only when ids is non-empty or trail is
			// non-null.
			for (int i = 0; i < ids.length; i++) {
				if (check >= 1037830192)
					throw new IllegalStateException();
				crc = table[(int) ((crc ^ ids[i] >> 24) & 255L)] ^ crc >>> 8;
				crc = table[(int) ((crc ^ ids[i] >> 16) & 255L)] ^ crc >>> 8;
				crc = table[(int) ((crc ^ ids[i] >> 8) & 255L)] ^ crc >>> 8;
				crc = table[(int) ((crc ^ ids[i]) & 255L)] ^ crc >>> 8;
			}
			if (null != trail) {
				if (check >= 1037830192)
					throw new IllegalStateException();
				for (int j = 0; j < 10; j++) {
					if (check >= 1037830192)
						throw new IllegalStateException();
					crc = table[(int) ((crc ^ trail[j]) & 255L)] ^ crc >>> 8;
				}
			}
			crc = table[(int) ((crc ^ (hasFlag ? 1 : 0)) & 255L)] ^ crc >>> 8;
			return crc;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "afu.h(" + ')');
		}
	}

	static void setSeedValue(int i) {
		WidgetDrawer.frameCount = i * 1779075523;
		cache.reset((byte) 1);
	}

	/**
	 * Returns -1 for a missing container or a slot outside ids.
	 */
	public static int getSlotId(int seed, int slot, boolean persistent) {
		ModelCache2 entry = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -59183040);
		if (entry == null) {
			return -1;
		}
		if (slot < 0 || slot >= entry.ids.length) {
			return -1;
		}
		return entry.ids[slot];
	}

	public static int getSlotItem(int seed, int slot, boolean persistent) {
		ModelCache2 entry = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -1481630654);
		if (entry == null) {
			return -1;
		}
		if (slot < 0 || slot >= entry.ids.length) {
			return -1;
		}
		return entry.ids[slot];
	}

	static void resetAt(int seed, boolean persistent) {
		ModelCache2 entry = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -1903405775);
		if (entry == null) {
			return;
		}
		entry.unlink(1344924876);
	}

	/**
	 * For each id between 0 and the definition total, reads param paramId, passing the id from the
	 * sharedState lookup for paramId as an extra argument. The value is added once per slot, or
	 * multiplied by the slot's count when weighted.
	 */
	public static int sumWeighted(int seed, int paramId, boolean weighted, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -2025091363);
		if (null == type)
			return 0;
		int total = 0;
		for (int k = 0; k < type.ids.length; k++) {
			if (type.ids[k] >= 0 && type.ids[k] < VariantType.definitions.totalSize * 750854287) {
				int amount = VariantType.definitions.getSpriteEntry(type.ids[k], (byte) -80).getParam(paramId, ServiceLocator.sharedState.lookup(paramId, -1527037162).id * 1840191635, 824973970);
				if (weighted)
					total += type.counts[k] * amount;
				else
					total += amount;
			}
		}
		return total;
	}

	/**
	 * Sums the counts of every slot holding itemId. An itemId of -1 returns 0, so empty slots are
	 * never summed. Ids {7, -1, 7} with counts {2, 0, 5} give 7 for item 7.
	 */
	public static int sumCountOfId(int seed, int itemId, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -1886907443);
		if (type == null)
			return 0;
		if (-1 == itemId)
			return 0;
		int total = 0;
		for (int k = 0; k < type.counts.length; k++) {
			if (type.ids[k] == itemId)
				total += type.counts[k];
		}
		return total;
	}

	/**
	 * For each non-empty slot whose item category equals category, adds what
	 * FileCache.getStructParam returns for that slot index.
	 */
	public static int sumCountByCategory(int seed, int category, boolean persistent) {
		int total = 0;
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -1183090264);
		if (type == null)
			return 0;
		for (int k = 0; k < type.ids.length; k++) {
			if (type.ids[k] >= 0 && -2117781047 * VariantType.definitions.getSpriteEntry(type.ids[k], (byte) -47).category == category)
				total += FileCache.getStructParam(seed, k, persistent, (byte) 52);
		}
		return total;
	}

	/**
	 * Same per-slot category sum as sumCountByCategory.
	 */
	public static int sumCountByGroup(int seed, int category, boolean persistent) {
		int total = 0;
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -348016261);
		if (type == null)
			return 0;
		for (int k = 0; k < type.ids.length; k++) {
			if (type.ids[k] >= 0 && -2117781047 * VariantType.definitions.getSpriteEntry(type.ids[k], (byte) -27).category == category)
				total += FileCache.getStructParam(seed, k, persistent, (byte) 56);
		}
		return total;
	}

	/**
	 * Same per-slot category sum as sumCountByCategory.
	 */
	public static int sumCountByKind(int seed, int category, boolean persistent) {
		int total = 0;
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -1917416882);
		if (type == null)
			return 0;
		for (int k = 0; k < type.ids.length; k++) {
			if (type.ids[k] >= 0 && -2117781047 * VariantType.definitions.getSpriteEntry(type.ids[k], (byte) -111).category == category)
				total += FileCache.getStructParam(seed, k, persistent, (byte) 58);
		}
		return total;
	}

	/**
	 * Empties every slot in place without shrinking the arrays, so countEmpty afterward counts all
	 * ids.length slots as free, plus any remaining capacity.
	 */
	static void clearSlots(int seed, boolean persistent) {
		ModelCache2 type = DefinitionDecoder.getUnsignedFlagged(seed, persistent, -391381160);
		if (null == type)
			return;
		for (int k = 0; k < type.ids.length; k++) {
			type.ids[k] = -1;
			type.counts[k] = 0;
		}
	}

}
