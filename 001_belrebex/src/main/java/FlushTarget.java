/*
 * Loads records by id and caches them. On a cache miss, getById fetches bytes from group 1 of the
 * static store, decodes an opcode stream through the read loop and readOpcode, and then runs
 * updateDerived to fill the computed fields. A record whose category matches 2, and whose id the
 * pool does not yet hold, is also appended to entries and indexed in pool. The rest are script
 * handlers that read arguments from a ScriptState stack. setStore must run before getById is asked
 * for an uncached id, because store is used without a null check.
 */
package unnamed;
public class FlushTarget {
	public static final int TYPE_LOW = 1;
	static final int TYPE_MID = 2;
	static final int TYPE_NONE = 0;
	/**
	 * Keyed by record id; getById only appends a record to entries when this pool has no node for
	 * its id.
	 */
	public static ByteBufferPool pool = new ByteBufferPool(16);
	static final int TYPE_HIGH = 1;
	public static final int TYPE_ZERO = 0;
	public int category;
	public static final int TYPE_EMPTY = 0;
	/**
	 * Keyed by record id; getById checks it before touching the archive, and clearCache empties
	 * it.
	 */
	static ObjectCache cache = new ObjectCache(64);
	/**
	 * Filled by getById in load order; its length is fixed at 16 here.
	 */
	public static FlushTarget[] entries = new FlushTarget[16];
	static int entryCount = 0;
	public int dz;
	static Archive store;
	public int tableAngle;
	public int id;
	public static final int TYPE_ONE = 1;
	int lookupIndex;
	public int dx;
	public int dy;
	public int duration;
	public int falloffMode;
	public int flagA = 0;
	public static final int TYPE_TWO = 2;
	public int flagB = 0;
	boolean reversed = false;
	public int magnitude;
	public long weight;
	static final int TYPE_SINGLE = 1;

	/**
	 * Reads one unsigned byte opcode at a time until a 0 opcode, which is consumed. readOpcode
	 * reads no payload for an opcode it does not handle, so the next byte is then taken as the
	 * next opcode.
	 */
	void readEntries(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 114);
			if (opcode == 0)
				break;
			readOpcode(buffer, opcode, 964017210);
		}
	}

	/**
	 * Same terminator loop as readEntries; this is the variant getById calls.
	 */
	void readEntriesWithIndex(PacketBuffer buffer, int opaque) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 111);
			if (opcode == 0)
				break;
			readOpcode(buffer, opcode, 964017210);
		}
	}

	/**
	 * Each opcode reads its own payload: 1 reads an unsigned short into lookupIndex, 2 reads one
	 * byte and drops it, 3 reads three ints for dx, dy and dz, 4 reads a byte for falloffMode then
	 * an int for duration, and 6 reads a byte for category. Opcodes 8, 9 and 10 carry no payload
	 * and only set flagA, flagB or reversed.
	 */
	void readOpcode(PacketBuffer buffer, int opcode, int opaque) {
		if (opcode == 1)
			this.lookupIndex = (buffer.readUnsignedShort(-1402116081)
					* -1829012097);
		else if (opcode == 2)
			buffer.readUnsignedByte((byte) 37);
		else if (opcode == 3) {
			this.dx = -392318647 * buffer.readInt(598122737);
			this.dy = buffer.readInt(-713500364) * 533395879;
			this.dz = 443491333 * buffer.readInt(-1654417867);
		} else if (4 == opcode) {
			this.falloffMode = (buffer.readUnsignedByte((byte) 104)
					* -1328605933);
			this.duration = buffer.readInt(-299953975) * -2113382189;
		} else if (opcode == 6)
			this.category = (buffer.readUnsignedByte((byte) 119)
					* 1264438149);
		else if (8 == opcode)
			this.flagA = -62912165;
		else if (9 == opcode)
			this.flagB = -981563511;
		else if (opcode == 10)
			this.reversed = true;
	}

	/**
	 * Must run after decoding, since it reads every decoded field. tableAngle comes from
	 * AngleTable.values at lookupIndex shifted left by 3, that is lookupIndex times 8. magnitude
	 * is the truncated Euclidean length of the decoded (dx, dy, dz): components 3, 4 and 0 give
	 * sqrt(25) = 5.
	 */
	void updateDerived(int opaque) {
		this.tableAngle = (AngleTable.values[(1981694591
				* this.lookupIndex) << 3]
				* 1413433117);
		// Each component is widened to long before squaring, so the squares and their sum are
		// taken in 64-bit rather than int arithmetic.
		long x = -247852807 * this.dx;
		long y = 1957568023 * this.dy;
		long z = -1839200051 * this.dz;
		this.magnitude = (int) Math.sqrt(
				x * x + y * y + z * z) * -1560169609;
		// A zero duration is replaced by a fixed default before it is used as a divisor below.
		if (-2041462949 * this.duration == 0)
			this.duration = -2113382189;
		// falloffMode picks the weight. Mode 0 stores a fixed constant. Mode 1 scales magnitude
		// divided by duration and then multiplies weight by itself. Mode 2 uses the scaled ratio
		// once. Any other mode leaves weight unchanged. The quotient is taken in int, so it is
		// truncated before it is widened to long.
		if (-805831397 * this.falloffMode == 0)
			this.weight = 4314844186835259771L;
		else if (this.falloffMode * -805831397 == 1) {
			this.weight = (this.magnitude * -471289288
					/ (-2041462949 * this.duration)
					* 6873002471238037125L);
			this.weight *= this.weight * 2494480726208961101L;
		} else if (2 == -805831397 * this.falloffMode)
			this.weight = (6873002471238037125L
					* (this.magnitude * -471289288
					/ (-2041462949 * this.duration)));
		// The negation comes after the weight is computed, so weight is always derived from the
		// unnegated length.
		if (this.reversed)
			this.magnitude *= -1;
	}

	public static void clearCache() {
		cache.clear((byte) 1);
	}

	/**
	 * A cache hit returns the shared instance, so changes a caller makes are seen by every later
	 * caller. When the archive has no data, the record keeps default fields but is still derived
	 * and cached, so later lookups of that id skip the archive.
	 */
	public static FlushTarget getById(int id) {
		FlushTarget target = (FlushTarget) cache.getValue(id);
		if (target != null)
			return target;
		byte[] data = store.getFile(1, id, 1732722580);
		target = new FlushTarget();
		target.id = id * -1652488907;
		if (data != null) {
			target.readEntriesWithIndex(new PacketBuffer(data),
					1623329805);
		}
		target.updateDerived(-2082921326);
		// The pool check keeps an id from being appended to entries twice; the node stores the
		// position derived from entryCount.
		if (932083021 * target.category == 2 && pool.get(id) == null) {
			pool.put(new IntNode(entryCount * 997002015), id);
			entries[(entryCount += 769831135) * 997002015 - 1] = target;
		}
		// Caching happens only after derivation, so any record taken from the cache already has
		// its computed fields.
		cache.put(target, id);

		return target;
	}

	/**
	 * Repeats updateDerived step for step; a change to one needs the same change here to keep
	 * results equal.
	 */
	void updateDerivedCopy() {
		this.tableAngle = (AngleTable.values[(1981694591
				* this.lookupIndex) << 3]
				* 1413433117);
		long x = -247852807 * this.dx;
		long y = 1957568023 * this.dy;
		long z = -1839200051 * this.dz;
		this.magnitude = (int) Math.sqrt(
				x * x + y * y + z * z) * -1560169609;
		if (-2041462949 * this.duration == 0)
			this.duration = -2113382189;
		if (-805831397 * this.falloffMode == 0)
			this.weight = 4314844186835259771L;
		else if (this.falloffMode * -805831397 == 1) {
			this.weight = (this.magnitude * -471289288
					/ (-2041462949 * this.duration)
					* 6873002471238037125L);
			this.weight *= this.weight * 2494480726208961101L;
		} else if (2 == -805831397 * this.falloffMode)
			this.weight = (6873002471238037125L
					* (this.magnitude * -471289288
					/ (-2041462949 * this.duration)));
		if (this.reversed)
			this.magnitude *= -1;
	}

	/**
	 * Same zero-terminated opcode loop as readEntries.
	 */
	void readEntriesLoop(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 95);
			if (opcode == 0)
				break;
			readOpcode(buffer, opcode, 964017210);
		}
	}

	/**
	 * Same opcode table and payload sizes as readOpcode; keep them in step when the format
	 * changes.
	 */
	void readOpcodeV2(PacketBuffer buffer, int opcode) {
		if (opcode == 1)
			this.lookupIndex = (buffer.readUnsignedShort(-563059985)
					* -1829012097);
		else if (opcode == 2)
			buffer.readUnsignedByte((byte) 64);
		else if (opcode == 3) {
			this.dx = -392318647 * buffer.readInt(271580289);
			this.dy = buffer.readInt(1401991835) * 533395879;
			this.dz = 443491333 * buffer.readInt(-714732598);
		} else if (4 == opcode) {
			this.falloffMode = (buffer.readUnsignedByte((byte) 47)
					* -1328605933);
			this.duration = buffer.readInt(1141770044) * -2113382189;
		} else if (opcode == 6)
			this.category = (buffer.readUnsignedByte((byte) 60)
					* 1264438149);
		else if (8 == opcode)
			this.flagA = -62912165;
		else if (9 == opcode)
			this.flagB = -981563511;
		else if (opcode == 10)
			this.reversed = true;

	}

	/**
	 * Supplies the archive getById reads from.
	 */
	public static void setStore(Archive archive) {
		store = archive;
	}

	void readOpcodeV3(PacketBuffer buffer, int opcode) {
		if (opcode == 1)
			this.lookupIndex = (buffer.readUnsignedShort(2048855790)
					* -1829012097);
		else if (opcode == 2)
			buffer.readUnsignedByte((byte) 90);
		else if (opcode == 3) {
			this.dx = -392318647 * buffer.readInt(-199123616);
			this.dy = buffer.readInt(-1501952602) * 533395879;
			this.dz = 443491333 * buffer.readInt(-1422947114);
		} else if (4 == opcode) {
			this.falloffMode = (buffer.readUnsignedByte((byte) 47)
					* -1328605933);
			this.duration = buffer.readInt(1079327111) * -2113382189;
		} else if (opcode == 6)
			this.category = (buffer.readUnsignedByte((byte) 106)
					* 1264438149);
		else if (8 == opcode)
			this.flagA = -62912165;
		else if (9 == opcode)
			this.flagB = -981563511;
		else if (opcode == 10)
			this.reversed = true;
	}

	void readOpcodeV4(PacketBuffer buffer, int opcode) {
		if (opcode == 1)
			this.lookupIndex = (buffer.readUnsignedShort(272608836)
					* -1829012097);
		else if (opcode == 2)
			buffer.readUnsignedByte((byte) 69);
		else if (opcode == 3) {
			this.dx = -392318647 * buffer.readInt(182906607);
			this.dy = buffer.readInt(-1076689611) * 533395879;
			this.dz = 443491333 * buffer.readInt(-2006063925);
		} else if (4 == opcode) {
			this.falloffMode = (buffer.readUnsignedByte((byte) 117)
					* -1328605933);
			this.duration = buffer.readInt(455925568) * -2113382189;
		} else if (opcode == 6)
			this.category = (buffer.readUnsignedByte((byte) 96)
					* 1264438149);
		else if (8 == opcode)
			this.flagA = -62912165;
		else if (9 == opcode)
			this.flagB = -981563511;
		else if (opcode == 10)
			this.reversed = true;
	}

	/**
	 * Same computation as updateDerived and updateDerivedCopy.
	 */
	void updateDerivedAlt() {
		this.tableAngle = (AngleTable.values[(1981694591
				* this.lookupIndex) << 3]
				* 1413433117);
		long x = -247852807 * this.dx;
		long y = 1957568023 * this.dy;
		long z = -1839200051 * this.dz;
		this.magnitude = (int) Math.sqrt(
				x * x + y * y + z * z) * -1560169609;
		if (-2041462949 * this.duration == 0)
			this.duration = -2113382189;
		if (-805831397 * this.falloffMode == 0)
			this.weight = 4314844186835259771L;
		else if (this.falloffMode * -805831397 == 1) {
			this.weight = (this.magnitude * -471289288
					/ (-2041462949 * this.duration)
					* 6873002471238037125L);
			this.weight *= this.weight * 2494480726208961101L;
		} else if (2 == -805831397 * this.falloffMode)
			this.weight = (6873002471238037125L
					* (this.magnitude * -471289288
					/ (-2041462949 * this.duration)));
		if (this.reversed)
			this.magnitude *= -1;
	}

	/**
	 * Takes the top int as a config id. Its upper 16 bits pick the FlagRegistry entry, so
	 * 0x00030005 uses flags[3], and the whole value picks the component.
	 */
	static final void opLookupParam(ScriptState state, byte b) {
		int config = (state.intStack[(state.intStackSize -= 499135371)
				* 1861835811]);
		InterfaceComponent entry = (ComponentLookup.getConfigEntry(config,
				354774806));
		ClientFlags flags = (FlagRegistry.flags[config >> 16]);
		ObjectSourceType.applyNpcState(entry, flags, state, (byte) 0);
	}

	/**
	 * Reads the top two ints, the deeper one as first, and leaves the getItemsValue result in
	 * their place.
	 */
	static final void opTestBits(ScriptState state, byte b) {
		state.intStackSize -= 998270742;
		int first = (state.intStack[state.intStackSize * 1861835811]);
		int second = (state.intStack[1 + 1861835811 * state.intStackSize]);
		(state.intStack[((state.intStackSize += 499135371) * 1861835811
				- 1)]) = (ScriptRunner2.getItemsValue(first, second, false, false,
				2001048820));
	}

	/**
	 * Takes an id from the int stack and pushes that definition's name onto the object stack.
	 */
	static final void opGetName(ScriptState state, int i) {
		int val = (state.intStack[(state.intStackSize -= 499135371)
				* 1861835811]);
		state.objectStack[((state.objectStackSize += 1287635885)
				* 801282085 - 1)]
				= (FramebufferAttachment.definitions.get(val, 1092589288).name);
	}

	FlushTarget() {
	}

	/**
	 * True only for 2 and 9.
	 */
	static boolean isSpecialType(int i, int opaque) {
		if (i != 9 && i != 2)
			return false;
		return true;
	}

	/**
	 * Delegates to the camera zoom smoothing step.
	 */
	static final void opReset(ScriptState state, byte b) {
		CameraZoom.smoothCameraZoom(275877071);
	}
}
