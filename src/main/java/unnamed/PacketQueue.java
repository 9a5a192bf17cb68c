/*
 * Base for a queue of file requests kept in two groups, each with a capacity. Buffered requests
 * are counted across sendQueue and readyList against 100; the others across waitQueue and
 * activeList against 20. requestFile builds an entry, checks the matching count and appends the
 * entry, throwing when the group is full. The full and overflow predicates let callers test first.
 * Subclasses supply the transport: pumping, sending state and priority flags, and closing. Output,
 * header and fragment buffers are allocated here for their use.
 */
package unnamed;
public abstract class PacketQueue
{

	CircularList activeList;
	/**
	 * The checks below compare against the literals 100 and 20, not these constants, so editing
	 * the constants alone changes nothing.
	 */
	static final int PRIMARY_LIMIT = 100;
	static final int SECONDARY_LIMIT = 20;
	static final int BUFFER_SIZE = 512;
	static final int STEP_A = 5;
	static final int STEP_B = 3;
	CircularList sendQueue = new CircularList();
	CircularList readyList = new CircularList();
	CircularList waitQueue = new CircularList();
	PacketBuffer fragmentBuffer;
	int idleTicks;
	public volatile int sizeA;
	byte xorKey;
	PacketBuffer outBuffer;
	long lastTime;
	public volatile int stateToken;
	static final int STEP_C = 5;
	public volatile int sizeB;
	PacketBuffer headerBuffer;
	int chunkPos;
	public volatile int stateFlag;
	CacheTransferRequest current;

	public abstract void sendCloseRequest();

	public abstract void attach(Object payload, boolean flag);

	// Throws when the chosen queue already holds its limit of entries.
	CacheTransferRequest requestFile(int high, int low, byte kind, boolean buffered, byte dummy)
	{
		// High fills the upper 32 bits and low is added sign-extended: high 1 and low 2 give
		// 0x100000002, but high 1 and low -1 give 0xFFFFFFFF.
		long key = ((long)high << 32) + (long)low;
		CacheTransferRequest entry = new CacheTransferRequest();
		// The key is stored scaled in timestamp, and kind is stored in offset.
		entry.timestamp = key * -8903194165921332739L;
		entry.offset = kind;
		entry.buffered = buffered;
		if (buffered) {
			// The count is checked before appending, so the group can reach exactly 100; a 101st
			// request throws, and its entry is never queued.
			if (this.getPrimaryCount(-180136601) >= 100) {
				throw new RuntimeException();
			}

			this.sendQueue.appendNode(entry, (byte)111);
		} else {
			if (this.countPendingB(656120757) >= 20) {
				throw new RuntimeException();
			}

			this.waitQueue.appendNode(entry, (byte)63);
		}

		return entry;
	}

	/**
	 * This, isPrimaryFull, isPrimaryOverflow and hasPrimaryOverflow all return the same value:
	 * true exactly when requestFile would throw for a buffered request.
	 */
	public boolean isRequestQueueFull(byte dummy)
	{
		return this.getPrimaryCount(1358296286) >= 100;
	}

	int countPendingB(int dummy)
	{
		// Waiting and active entries share the limit of 20 between them.
		return this.waitQueue.size(837157522) + this.activeList.size(-1091658844);
	}

	public int getPrimaryCount(int dummy)
	{
		return this.sendQueue.size(110183450) + this.readyList.size(-45137794);
	}

	abstract void setup(int first, int second, byte dummy);

	public abstract boolean pumpTransfers(int dummy);

	public abstract void attachLogged(Object payload, boolean flag);

	public abstract void sendState(boolean enabled, int dummy);

	public abstract void sendCloseImmediate(int value);

	/**
	 * Matches hasSecondaryOverflow: true exactly when an unbuffered requestFile would throw.
	 */
	public boolean isPrefetchQueueFull(int dummy)
	{
		return this.countPendingB(718973701) >= 20;
	}

	public abstract void sendPriority(boolean active);

	public boolean hasSecondaryOverflow()
	{
		return this.countPendingB(1196171176) >= 20;
	}

	public abstract boolean pump();

	public boolean isPrimaryFull()
	{
		return this.getPrimaryCount(1404196015) >= 100;
	}

	public boolean isPrimaryOverflow()
	{
		return this.getPrimaryCount(335621652) >= 100;
	}

	/**
	 * Computes the same sum as getPrimaryCount.
	 */
	public int getTotalCount()
	{
		return this.sendQueue.size(-1396912827) + this.readyList.size(1713045429);
	}

	public abstract void flush(byte value);

	public abstract boolean tick();

	public abstract void close(int value);

	public abstract void attachNew(Object payload, boolean flag);

	public boolean hasPrimaryOverflow()
	{
		return this.getPrimaryCount(1581573874) >= 100;
	}

	public abstract void attachFresh(Object payload, boolean flag);

	PacketQueue()
	{
		this.activeList = new CircularList();
		// The output buffer is 6 bytes, and the header and fragment buffers are 5 bytes each;
		// sizeA and sizeB start at scaled values, and no transfer is current.
		this.outBuffer = new PacketBuffer(6);
		this.xorKey = 0;
		this.stateFlag = 0;
		this.stateToken = 0;
		this.sizeA = 1062276413;
		this.sizeB = -1848463903;
		this.headerBuffer = new PacketBuffer(5);
		this.fragmentBuffer = new PacketBuffer(5);
		this.chunkPos = 0;
		this.current = null;
	}

	public abstract void sendMode(boolean enabled);

	abstract void reset(int first, int second);

	public abstract void sendModeAlt(boolean paused);

	public abstract void sendCloseFlag();

	public abstract void closeNow();

	public abstract void flushNow();

	public abstract void setConnection(Object payload, boolean flag, int value);

	static final void pushStringPair(ScriptState state, int dummy)
	{
		// Uses the object stack, which is counted by count rather than intStackSize. It pops two
		// strings; the lower slot becomes the first argument.
		state.count -= -1719695526;
		String first = (String)state.values[801282085 * state.count];
		String second = (String)state.values[1 + 801282085 * state.count];
		ScriptRunner.sendNameMessage(first, second, 945950282);
	}

	/**
	 * Pops one packed int whose bits 14 to 27 and 0 to 13 are two 14-bit coordinates, so (3 << 14)
	 * | 7 gives 3 and 7. Every branch pushes two ints: coords[1] and coords[2] on a hit, otherwise
	 * -1 and -1.
	 */
	static final void pushHitTestResult(ScriptState state, byte dummy)
	{
		int packed = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		LocInfo tester = SpriteLoader.getSharedTemplate(499135371);
		if (tester != null) {
			boolean hit = tester.fillFromEdgeOn(packed >> 14 & 16383, packed & 16383, ClientTimer.coords, -484431441);
			if (hit) {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ClientTimer.coords[1];
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ClientTimer.coords[2];
			} else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
			}
		} else {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
		}

	}

	/**
	 * The console's command 6 (DebugCommandHandler) on the preferences file system: close. The
	 * left-out twin SettingValueReader runs timer.setTimeout(1516561460) there, and setTimeout in
	 * StreamPacketQueue (left-out copy of ResourceRequester) is close's body (setMode(1132833833)).
	 */
	public void compact(int dummy) {
		close(dummy);
	}

	/**
	 * The console's command 11 (DebugCommandHandler) on the preferences file system:
	 * sendCloseImmediate. The twin runs timer.setPriority(1071318981) there, and StreamPacketQueue's
	 * setPriority is sendCloseImmediate's body (opcode 7 frame, writeByte -12461525, write 1948419620).
	 */
	public void release(int dummy) {
		sendCloseImmediate(dummy);
	}
}
