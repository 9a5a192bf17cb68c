package unnamed;
public final class VarpTransmitStore implements VarpStore {
	/**
	 * Values waiting to replace currentValues once the slot's pending entry falls due. They share
	 * slot indexes with currentValues.
	 */
	int[]	 baseValues;
	/**
	 * Values returned by the getters and merged by the bit setters. When a pending entry expires,
	 * its slot here is overwritten with the base value.
	 */
	int[]	 currentValues;
	/**
	 * Added to the current monotonic time to give an entry's due time.
	 */
	static final long EXPIRY_DELAY = 500L;

	static final long ONE = 1L;
	
	/**
	 * Marks an entry that carries a pending base value. takeExpiredIndex tests this same bit
	 * through a literal mask, and TIME_MASK covers the 62 bits below it.
	 */
	static final long FLAG_PENDING = 4611686018427387904L;
	static final long TIME_MASK = 4611686018427387903L;
	static boolean unusedFlag;
	
	public static int unusedCounterA;
	/**
	 * Per-slot LongNode entries, each holding a due time and an optional pending flag. Each clear
	 * method replaces this table, which drops every entry at once.
	 */
	ListenerList expiryTable = new ListenerList(128);

	/**
	 * Stores a base value and schedules its copy into currentValues. A slot with no entry gets one
	 * that is due at once. An existing entry becomes pending and due EXPIRY_DELAY after now. The
	 * sign argument is not read.
	 */
	public void markVarpPending(InterfaceChangeRecord record, int newTime, int sign) {
		baseValues[-425355785 * record.slot] = newTime;
		LongNode entry = (LongNode) expiryTable.get(record.slot * -425355785);
		if (entry != null) {
			// FLAG_PENDING + 1 is exactly what the else branch creates. Keeping such an entry
			// means a copy that is already due is not pushed back by EXPIRY_DELAY.
			if (5257569713695111091L * entry.value != FLAG_PENDING + 1L) {
				entry.value = (FLAG_PENDING | EXPIRY_DELAY + Clock.monotonicTimeChecked((byte) 1)) * -6373449579169230981L;
			}
		} else {
			// Pending flag with time 1, so the entry is due on the next poll.
			entry = new LongNode(FLAG_PENDING + 1L);
			expiryTable.put(entry, record.slot * -425355785);
		}
	}

	@Override
	public void storeVarpValue(InterfaceChangeRecord record, int value) {
		currentValues[-425355785 * record.slot] = value;
		LongNode entry = (LongNode) expiryTable.get(record.slot * -425355785);
		if (entry != null) {
			entry.value = (EXPIRY_DELAY + ActionRunner.getMonotonicTimeAlt((byte) 1)) * -6373449579169230981L;
		} else {
			entry = new LongNode(EXPIRY_DELAY + ActionRunner.getMonotonicTimeAlt((byte) 1));
			expiryTable.put(entry, record.slot * -425355785);
		}
	}

	public VarpTransmitStore() {
		// Both arrays are sized once from the count in Friend.entries. A slot index outside that
		// range throws ArrayIndexOutOfBoundsException in every accessor.
		baseValues = new int[Friend.entries.size((byte) 4)];
		currentValues = new int[Friend.entries.size((byte) 96)];
	}

	/**
	 * Zeroes both values for each index whose Friend.entries item is non-null, and leaves other
	 * indexes as they were. It then discards every scheduled entry, so no queued base value is
	 * copied later. The dummy argument is not read.
	 */
	public void clearVarpStateA(int dummy) {
		for (int i = 0; i < Friend.entries.size((byte) 114); i++) {
			ClientVarpRecord def = (ClientVarpRecord) Friend.entries.get(i, 168625638);

			if (def != null) {
				baseValues[i] = (currentValues[i] = 0);
			}
		}
		expiryTable = new ListenerList(128);
	}

	/**
	 * Same scheduling as markVarpPending: the value becomes the slot's base value and reaches
	 * currentValues once takeExpiredIndex finds the entry due.
	 */
	public void setVarpActive(InterfaceChangeRecord record, int time) {
		baseValues[-425355785 * record.slot] = time;
		LongNode entry = (LongNode) expiryTable.get(record.slot * -425355785);
		if (entry != null) {
			if (5257569713695111091L * entry.value != FLAG_PENDING + 1L) {
				entry.value = (FLAG_PENDING | EXPIRY_DELAY + Clock.monotonicTimeChecked((byte) 1)) * -6373449579169230981L;
			}
		} else {
			entry = new LongNode(FLAG_PENDING + 1L);
			expiryTable.put(entry, record.slot * -425355785);
		}
	}

	// The low 62 bits of an entry hold its due time; bit 62 marks a pending base value.
	// Due entries are dropped; a due pending entry copies its base value and returns its slot.
	public int takeExpiredIndex(boolean running, byte t) {
		long time = ActionRunner.getMonotonicTimeAlt((byte) 1);
		// With running true the scan starts at the first entry. Otherwise it continues through
		// expiryTable.next, so a caller can call again with false to collect more slots after one
		// is returned.
		for (LongNode entry = (LongNode) (running ? expiryTable.first((byte) 6) : expiryTable.next(140246825)); entry != null; entry = (LongNode) expiryTable.next(140246825)) {
			// Example: an entry created as FLAG_PENDING + 1 has time 1, so with the clock at 1000
			// it is due. Its flag is set, so the base value is copied, the entry is unlinked and
			// its slot returned. An entry due at 1500 is skipped and kept.
			if ((5257569713695111091L * entry.value & 0x3fffffffffffffffL) < time) {
				if ((5257569713695111091L * entry.value & 0x4000000000000000L) != 0L) {
					// The slot comes from the node's key, and the same index addresses both
					// arrays.
					int index = (int)(entry.key * -7079834572201697215L);
					currentValues[index] = baseValues[index];
					entry.unlink(724444294);
					return index;
				}
				entry.unlink(506525886);
			}
		}
		// Minus one means no pending entry was due. Any due entries without the flag were unlinked
		// during the scan.
		return -1;
	}


	@Override
	public void recordVarpValue(InterfaceChangeRecord record, int value) {
		currentValues[-425355785 * record.slot] = value;
		LongNode entry = (LongNode) expiryTable.get(record.slot * -425355785);
		if (entry != null) {
			entry.value = (EXPIRY_DELAY + ActionRunner.getMonotonicTimeAlt((byte) 1)) * -6373449579169230981L;
		} else {
			entry = new LongNode(EXPIRY_DELAY + ActionRunner.getMonotonicTimeAlt((byte) 1));
			expiryTable.put(entry, record.slot * -425355785);
		}
	}

	@Override
	public Object getVarpObject(InterfaceChangeRecord record, int index) {
		// This store holds only int values; each object or long accessor in this class throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	public void setVarpLong(InterfaceChangeRecord record, long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long readVarpLong(InterfaceChangeRecord record) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long readVarpLongAt(InterfaceChangeRecord record, int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getVarpValueB(InterfaceChangeRecord record) {
		// Returns the current value, so a queued base value is visible only after takeExpiredIndex
		// copies it.
		return currentValues[-425355785 * record.slot];
	}

	@Override
	public Object getVarpRef(InterfaceChangeRecord record) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setVarpBitChecked(VarpBitDefinitions bitDef, int value) {
		try {
			// The field is merged into the slot's current packed value. On VarpBitRangeException
			// nothing is written and no entry is scheduled.
			int bitValue = bitDef.setBitValue(currentValues[-425355785 * bitDef.record.slot], value, (byte) 54);
			writeVarpValueB(bitDef.record, bitValue, -1872667132);
		} catch (VarpBitRangeException exc) {
			return;
		}
	}

	@Override
	public void setVarpBitTryB(VarpBitDefinitions bitDef, int value) {
		try {
			// Same merge and write path as setVarpBitChecked.
			int bitValue = bitDef.setBitValue(currentValues[-425355785 * bitDef.record.slot], value, (byte) -40);
			writeVarpValueB(bitDef.record, bitValue, -1872667132);
		} catch (VarpBitRangeException exc) {
			return;
		}
	}

	/**
	 * Same reset as clearVarpStateA.
	 */
	public void clearVarpStateB() {
		for (int i = 0; i < Friend.entries.size((byte) 40); i++) {
			ClientVarpRecord def = (ClientVarpRecord) Friend.entries.get(i, 168625638);

			if (def != null) {
				baseValues[i] = (currentValues[i] = 0);
			}
		}
		expiryTable = new ListenerList(128);
	}

	@Override
	public void setVarpRawObject(InterfaceChangeRecord record, Object value, int dummy) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setVarpBitFlagged(VarpBitDefinitions bitDef, int value, int bitValue) {
		try {
			// The incoming bitValue argument is overwritten before use, so only value affects the
			// result.
			bitValue = bitDef.setBitValue(currentValues[-425355785 * bitDef.record.slot], value, (byte) 4);
			writeVarpValueB(bitDef.record, bitValue, -1872667132);
		} catch (VarpBitRangeException exc) {
			return;
		}
	}

	@Override
	public Object getVarpRaw(InterfaceChangeRecord record) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getVarpValueA(InterfaceChangeRecord record) {
		return currentValues[-425355785 * record.slot];
	}

	@Override
	public void setVarpRaw(InterfaceChangeRecord record, Object value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeVarpValueB(InterfaceChangeRecord record, int value, int dummy) {
		currentValues[-425355785 * record.slot] = value;
		LongNode entry = (LongNode) expiryTable.get(record.slot * -425355785);
		if (entry != null) {
			entry.value = (EXPIRY_DELAY + ActionRunner.getMonotonicTimeAlt((byte) 1)) * -6373449579169230981L;
		} else {
			entry = new LongNode(EXPIRY_DELAY + ActionRunner.getMonotonicTimeAlt((byte) 1));
			expiryTable.put(entry, record.slot * -425355785);
		}
	}

	@Override
	public int getVarpValue(InterfaceChangeRecord record, byte dummy) {
		return currentValues[-425355785 * record.slot];
	}

	@Override
	public void cacheVarpValue(InterfaceChangeRecord record, int value) {
		// Same steps as storeVarpValue.
		currentValues[-425355785 * record.slot] = value;
		LongNode entry = (LongNode) expiryTable.get(record.slot * -425355785);
		if (entry != null) {
			entry.value = (EXPIRY_DELAY + ActionRunner.getMonotonicTimeAlt((byte) 1)) * -6373449579169230981L;
		} else {
			entry = new LongNode(EXPIRY_DELAY + ActionRunner.getMonotonicTimeAlt((byte) 1));
			expiryTable.put(entry, record.slot * -425355785);
		}
	}

	@Override
	public void putVarpValue(InterfaceChangeRecord record, int value) {
		// Same steps as storeVarpValue.
		currentValues[-425355785 * record.slot] = value;
		LongNode entry = (LongNode) expiryTable.get(record.slot * -425355785);
		if (entry != null) {
			entry.value = (EXPIRY_DELAY + ActionRunner.getMonotonicTimeAlt((byte) 1)) * -6373449579169230981L;
		} else {
			entry = new LongNode(EXPIRY_DELAY + ActionRunner.getMonotonicTimeAlt((byte) 1));
			expiryTable.put(entry, record.slot * -425355785);
		}
	}

	/**
	 * Same scheduling as markVarpPending.
	 */
	public void setVarpActiveB(InterfaceChangeRecord record, int time) {
		baseValues[-425355785 * record.slot] = time;
		LongNode entry = (LongNode) expiryTable.get(record.slot * -425355785);
		if (entry != null) {
			if (5257569713695111091L * entry.value != FLAG_PENDING + 1L) {
				entry.value = (FLAG_PENDING | EXPIRY_DELAY + Clock.monotonicTimeChecked((byte) 1)) * -6373449579169230981L;
			}
		} else {
			entry = new LongNode(FLAG_PENDING + 1L);
			expiryTable.put(entry, record.slot * -425355785);
		}
	}

	@Override
	public int getVarpBitValueB(VarpBitDefinitions bitDef) {
		// Reads the field from currentValues, not from baseValues.
		return bitDef.getBitValue(currentValues[-425355785 * bitDef.record.slot], (byte) 0);
	}

	public void clearVarpStateC() {
		// Same reset as clearVarpStateA.
		for (int i = 0; i < Friend.entries.size((byte) 86); i++) {
			ClientVarpRecord def = (ClientVarpRecord) Friend.entries.get(i, 168625638);

			if (def != null) {
				baseValues[i] = (currentValues[i] = 0);
			}
		}
		expiryTable = new ListenerList(128);
	}

	@Override
	public void setVarpLongValue(InterfaceChangeRecord record, long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getVarpBitValue(VarpBitDefinitions bitDef, int dummy) {
		return bitDef.getBitValue(currentValues[-425355785 * bitDef.record.slot], (byte) 0);
	}

	public void clearVarpStateD() {
		// Same reset as clearVarpStateA.
		for (int i = 0; i < Friend.entries.size((byte) 104); i++) {
			ClientVarpRecord def = (ClientVarpRecord) Friend.entries.get(i, 168625638);

			if (def != null) {
				baseValues[i] = (currentValues[i] = 0);
			}
		}
		expiryTable = new ListenerList(128);
	}

	public void setClientVarpBit(VarpBitDefinitions bitDef, int value, short s) {
		try {
			// Merges into baseValues rather than currentValues and queues the result through
			// markVarpPending. Getters see the new field only after the slot is taken by an expiry
			// scan. An out-of-range value leaves the slot unchanged.
			int bitValue = bitDef.setBitValue(baseValues[-425355785 * bitDef.record.slot], value, (byte) 5);
			markVarpPending(bitDef.record, bitValue, -1393324663);
		} catch (VarpBitRangeException exc) {
			return;
		}
	}

	@Override
	public void setVarpLongAt(InterfaceChangeRecord record, long value) {
		throw new UnsupportedOperationException();
	}

	public int takeExpiredIndexB(boolean running) {
		long time = ActionRunner.getMonotonicTimeAlt((byte) 1);
		// Same scan and return rules as takeExpiredIndex.
		for (LongNode entry = (LongNode) (running ? expiryTable.first((byte) 6) : expiryTable.next(140246825)); entry != null; entry = (LongNode) expiryTable.next(140246825)) {
			if ((5257569713695111091L * entry.value & 0x3fffffffffffffffL) < time) {
				if ((5257569713695111091L * entry.value & 0x4000000000000000L) != 0L) {
					int index = (int)(entry.key * -7079834572201697215L);
					currentValues[index] = baseValues[index];
					entry.unlink(2099452346);
					return index;
				}
				entry.unlink(438724677);
			}
		}
		return -1;
	}

	@Override
	public void setVarpBitTryA(VarpBitDefinitions bitDef, int value) {
		try {
			// Same merge and write path as setVarpBitChecked.
			int bitValue = bitDef.setBitValue(currentValues[-425355785 * bitDef.record.slot], value, (byte) -33);
			writeVarpValueB(bitDef.record, bitValue, -1872667132);
		} catch (VarpBitRangeException exc) {
			return;
		}
	}

	static final void pushWalkingTarget(ScriptState state, byte dummy) {
		// Takes the queue index from the script's int stack. An index outside zero to
		// walkingQueueSize falls back to the player's own location.
		int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		MapLocation loc;
		if (index >= LocalPlayerHolder.localPlayer.walkingQueueSize * -1991202637 || index < 0) {
			loc = LocalPlayerHolder.localPlayer.getLocation((byte) -17);
		} else {
			byte plane = LocalPlayerHolder.localPlayer.plane;
			MapLocation base = client.world.getBaseLocation((byte) 2);
			// Queue entries are offsets from the world's base location, so each absolute
			// coordinate adds the base x or y.
			int x = base.x * 1975889939 + LocalPlayerHolder.localPlayer.walkingQueueX[index];
			int y = LocalPlayerHolder.localPlayer.walkingQueueY[index] + base.y * 1309947227;
			loc = new MapLocation(plane, x, y);
		}
		// The resulting location is pushed back as a single packed int.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = loc.getPacked(2045297029);
	}

	static final void pushLocalPlayerName(ScriptState state, int dummy) {
		// An empty string is pushed when there is no local player or the player has no display
		// name.
		String name = LocalPlayerHolder.localPlayer != null && LocalPlayerHolder.localPlayer.displayName != null ? LocalPlayerHolder.localPlayer.getFormattedName(false, (byte) 118) : "";
		state.values[(state.count += 1287635885) * 801282085 - 1] = name;
	}
	
	public static ScriptValueType findValueTypeById(int id, short s) {
		ScriptValueType[] types = ByteBufferPool2.getValues(-92335430);
		// Linear scan over the values from getValues; returns the first type whose id matches, or
		// null if none does.
		for (int i = 0; i < types.length; i++) {
			ScriptValueType type = types[i];
			if (614170429 * type.id == id) {
				return type;
			}
		}
		return null;
	}

	
	public static void broadcastInterfaceFlags(int dummy) {
		// Example: detail value 1 sets bits 1, 2, 4, 16 and 32, giving 55. Texture quality 0 then
		// adds 64, giving 119. With neither condition the mask stays 0.
		int flags = 0;
		if (PreferencesHolder.preferences.detailLevel.getDetailValue(-1913955504) == 1) {
			flags |= 1;
			flags |= 16;
			flags |= 32;
			flags |= 2;
			flags |= 4;
		}
		if (PreferencesHolder.preferences.textureQuality.getQualityValue(-93265848) == 0) {
			flags |= 64;
		}
		// Every subsystem below receives the same mask, and the world refresh runs only after all
		// of them have it.
		LevelKind.setCurrentIndex(flags, (byte) 13);
		client.world.getScene(1236609690).applyFlags(flags, (byte) 0);
		Category2.categoryLoader.getRegion((byte) -63).getScene(-1620369488).applyFlags(flags, (byte) 0);
		LightingHolder.lighting.setLightingFlags(flags, -1880209085);
		OpType.sharedFont.setCacheFlags(flags, (byte) 15);
		ObjectRegion.pendingMenu.setTextureFlags(flags, (byte) -13);
		TimeSettings.setState(flags, 680558489);
		ParamDecoder.setKey(flags, 1857265181);
		FlagDispatcherI.dispatchFlags(flags, 2115083977);
		LoginHelper.resetCacheLocks(flags, 998270742);
		CachedLookup.setRefreshRate(flags, -1442734526);
		client.world.refresh(193828360);
	}
}
