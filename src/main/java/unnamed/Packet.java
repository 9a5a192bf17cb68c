/*
 * Pools up to 300 reusable packet objects and builds outgoing packets whose buffer size depends on
 * the source's declared size. The newLayout methods fill a packet from an OutgoingPacket, pick a
 * buffer capacity, attach the keys and write the source id. The pool methods push a finished
 * packet back, or pop one and allocate when the pool is empty. The static pool array and its
 * scaled size are shared by every instance.
 */
package unnamed;

public class Packet extends AbstractBuffer {

	/**
	 * A stack of spare packets; only slots below the real size hold them.
	 */
	static Packet[] pool;

	// stored scaled; the real size is poolSize * 2096601123
	static int poolSize;

	public PacketReader layout;

	OutgoingPacket source;

	int kind;

	public int cursor;

	/**
	 * Pushes onto the pool if there is room. With all slots taken, the packet is simply not kept.
	 */
	public void recycle() {
		if (2096601123 * poolSize >= pool.length) {
			return;
		}

		pool[(poolSize += 658102155) * 2096601123 - 1] = this;
	}

	/**
	 * Same push as recycle; a full pool throws IllegalStateException when i is 2110109745.
	 */
	public void recycleChecked(int i) {
		try {
			if (2096601123 * poolSize >= pool.length) {
				if (i == 2110109745) {
					throw new IllegalStateException();
				}

				return;
			}

			pool[(poolSize += 658102155) * 2096601123 - 1] = this;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agc.y(").append(')').toString());
		}
	}

	/**
	 * Same push as recycle.
	 */
	public void returnToPool() {
		if (2096601123 * poolSize >= pool.length) {
			return;
		}

		pool[(poolSize += 658102155) * 2096601123 - 1] = this;
	}

	/**
	 * Same push as recycle.
	 */
	public void releaseToPool() {
		if (2096601123 * poolSize >= pool.length) {
			return;
		}

		pool[(poolSize += 658102155) * 2096601123 - 1] = this;
	}

	public static Packet newLayoutA(OutgoingPacket source, KeyedScrambler keys) {
		Packet packet = ClientHooks.allocatePacket((byte) 19);
		packet.source = source;
		// kind holds source.size re-scaled, and every comparison below reads it back through
		// -1274358055.
		packet.kind = 1947865753 * source.size;
		// The -1 and -2 cases are tested first because both would also pass the test for at most
		// 18. Example: a size of 50 fails the first three tests and gets PacketReader(100);
		// anything above 98 gets 260.
		if (-1 == -1274358055 * packet.kind) {
			packet.layout = new PacketReader(260);
		} else if (-2 == -1274358055 * packet.kind) {
			packet.layout = new PacketReader(10000);
		} else if (packet.kind * -1274358055 <= 18) {
			packet.layout = new PacketReader(20);
		} else if (packet.kind * -1274358055 <= 98) {
			packet.layout = new PacketReader(100);
		} else {
			packet.layout = new PacketReader(260);
		}

		packet.layout.setKeyChecked(keys, 1320829680);
		packet.layout.writeByteOffset2(packet.source.id * 869302285,
				-448681158);
		packet.cursor = 0;
		return packet;
	}

	/**
	 * Same as newLayoutA; only the tags passed to allocatePacket and setKeyChecked differ.
	 */
	public static Packet newLayoutB(OutgoingPacket source, KeyedScrambler keys) {
		Packet packet = ClientHooks.allocatePacket((byte) 122);
		packet.source = source;
		packet.kind = 1947865753 * source.size;
		if (-1 == -1274358055 * packet.kind) {
			packet.layout = new PacketReader(260);
		} else if (-2 == -1274358055 * packet.kind) {
			packet.layout = new PacketReader(10000);
		} else if (packet.kind * -1274358055 <= 18) {
			packet.layout = new PacketReader(20);
		} else if (packet.kind * -1274358055 <= 98) {
			packet.layout = new PacketReader(100);
		} else {
			packet.layout = new PacketReader(260);
		}

		packet.layout.setKeyChecked(keys, 1949934510);
		packet.layout.writeByteOffset2(packet.source.id * 869302285,
				-448681158);
		packet.cursor = 0;
		return packet;
	}

	/**
	 * Same as newLayoutA; only the tags passed to allocatePacket and setKeyChecked differ.
	 */
	public static Packet newLayoutC(OutgoingPacket source, KeyedScrambler keys) {
		Packet packet = ClientHooks.allocatePacket((byte) 25);
		packet.source = source;
		packet.kind = 1947865753 * source.size;
		if (-1 == -1274358055 * packet.kind) {
			packet.layout = new PacketReader(260);
		} else if (-2 == -1274358055 * packet.kind) {
			packet.layout = new PacketReader(10000);
		} else if (packet.kind * -1274358055 <= 18) {
			packet.layout = new PacketReader(20);
		} else if (packet.kind * -1274358055 <= 98) {
			packet.layout = new PacketReader(100);
		} else {
			packet.layout = new PacketReader(260);
		}

		packet.layout.setKeyChecked(keys, 1848119545);
		packet.layout.writeByteOffset2(packet.source.id * 869302285, -448681158);
		packet.cursor = 0;
		return packet;
	}

	/**
	 * A packet with no source and kind 0, given a fixed PacketReader(5000) and no keys.
	 */
	public static Packet newEmpty() {
		Packet packet = ClientHooks.allocatePacket((byte) 63);
		packet.source = null;
		packet.kind = 0;
		packet.layout = new PacketReader(5000);
		return packet;
	}

	/**
	 * Same push as recycle.
	 */
	public void pushToPool() {
		if (2096601123 * poolSize >= pool.length) {
			return;
		}

		pool[(poolSize += 658102155) * 2096601123 - 1] = this;
	}

	/**
	 * Pops the top spare packet, or allocates a new one when the pool is empty.
	 */
	static Packet takeFromPool() {
		if (0 == poolSize * 2096601123) {
			return new Packet();
		}

		return pool[(poolSize -= 658102155) * 2096601123];
	}

	Packet() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agc.<init>(").append(')').toString());
		}

	}

	/**
	 * Same as takeFromPool.
	 */
	static Packet takeFromPoolAlt() {
		if (0 == poolSize * 2096601123) {
			return new Packet();
		}

		return pool[(poolSize -= 658102155) * 2096601123];
	}

	/**
	 * The float factor is truncated toward zero before blending, so 0.75 passes 0 and 2.9 passes
	 * 2; mode is not read.
	 */
	public static int scaleToInt(int base, int other, float factor, int mode) {
		try {
			return PhysicsUtil.blendColors(base, other, (int) factor, -1501310331);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agc.w(").append(')').toString());
		}
	}

	static void spawnAt(int lowKey, int highKey, int value, int extraValue,
			int unused) {
		try {
			// Builds one long key from highKey shifted into the upper 32 bits, OR'd with lowKey.
			// The object found is reset before its two values are stored scaled.
			ScriptObject obj = ObjectFactory.lookupCached(17,
					(long) highKey << 32 | lowKey);
			obj.resetState(-2077990437);
			obj.value = -1823445497 * value;
			obj.extra = extraValue * -351990019;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agc.bd(").append(')').toString());
		}
	}

	static final void executeScriptOp(ScriptState context, int i)
	{
		try
		{
			TileCursor v;
			// Secondary contexts read secondaryQueue and the rest read primaryQueue. Either way,
			// the cursor's current and level go to Dispatcher2.applyStringArgs.
			if (context.secondary)
			{
				if (i == -594440539)
				{
					return;
				}
				
				v = context.secondaryQueue;
			}
			else
			{
				v = context.primaryQueue;
			}
			TileCursor cursor = v;
			Dispatcher2.applyStringArgs(cursor.current, cursor.level, context, (byte) -94);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder()
					.append("agc.oi(").append(')').toString());
		}
	}
	
	static {
		// Sizes the pool at 300 slots and starts it empty when the class loads.
		pool = new Packet[300];
		poolSize = 0;
	}

}
