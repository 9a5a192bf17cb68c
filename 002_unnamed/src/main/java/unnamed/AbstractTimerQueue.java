/*
 * Checks and stores request entries in four circular lists that form two capped groups. queueB
 * plus queueC make the urgent total, capped at 100, and queueD plus queueA make the non-urgent
 * total, capped at 20. createEntry builds a keyed entry, checks the cap of its group, then appends
 * it to queueB or queueD, and it throws when that group is full. Several public predicates repeat
 * the same two cap tests, and subclasses implement the abstract request, processing and lifecycle
 * operations. Two static script operations read and write a ScriptState's stacks and share no
 * state with the queues.
 */
package unnamed;

public abstract class AbstractTimerQueue {

	/**
	 * queueB and queueC are summed by totalA, but createEntry adds urgent entries only to queueB.
	 */
	CircularList queueB;

	CircularList queueC;

	/**
	 * queueD and queueA are summed by countB, but createEntry adds non-urgent entries only to
	 * queueD.
	 */
	CircularList queueD;

	CircularList queueA;

	PacketBuffer bufferA;

	byte flag;

	public volatile int stateD;

	public volatile int stateB;

	public volatile int stateA;

	public volatile int stateC;

	static final int MAX_URGENT_REQUESTS = 100;

	static final int MAX_PENDING_REQUESTS = 20;

	static final int BLOCK_SIZE = 512;

	static final int HEADER_SIZE = 5;

	static final int STATE_COUNT = 3;

	PacketBuffer bufferB;

	PacketBuffer bufferC;

	long lastTick;

	static final int TRAILER_SIZE = 5;

	int countA;

	RequestEntry timer;

	int periodA;

	RequestEntry createEntry(int high, int low, byte flags, boolean urgent, byte check) {
		try {
			// low is sign-extended before the add, so a negative low borrows from the high half.
			// High 1 and low 5 give 0x100000005, but high 1 and low -1 give 0xFFFFFFFF, whose top
			// half reads 0.
			long key = ((long) high << 32) + low;
			RequestEntry entry = new RequestEntry();
			entry.key = key * -8903194165921332739L;
			entry.flags = flags;
			entry.urgent = urgent;
			if (urgent) {
				// The cap is tested before the add, so the group holds at most 100. A request made
				// at 100 throws, and nothing is added.
				if (this.totalA(-180136601) >= 100) {
					throw new RuntimeException();
				}

				this.queueB.add(entry, (byte) 111);
			} else {
				// The same pre-add test applies on the non-urgent side with a cap of 20, counted
				// over queueD and queueA together.
				if (this.countB(656120757) >= 20) {
					throw new RuntimeException();
				}

				this.queueD.add(entry, (byte) 63);
			}

			return entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nx.m(" + ')');
		}
	}

	/**
	 * Returns true when the urgent group already holds 100 or more entries, which is the state in
	 * which createEntry refuses an urgent entry.
	 */
	public boolean hasCapacity(byte check) {
		try {
			return this.totalA(1358296286) >= 100;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nx.d(" + ')');
		}
	}

	int countB(int check) {
		try {
			return this.queueD.size(837157522)
					+ this.queueA.size(-1091658844);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nx.y(" + ')');
		}
	}

	public int totalA(int check) {
		try {
			return this.queueB.size(110183450)
					+ this.queueC.size(-45137794);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nx.z(" + ')');
		}
	}

	abstract void requestFile(int high, int low, byte check);

	abstract void cancelFile(int high, int low);

	public abstract void process(int check);

	public abstract boolean isIdle();

	public abstract void tick(int check);

	public abstract void setPaused(boolean paused);

	public abstract void setState(boolean flag, int check);

	public abstract void reset(byte check);

	public abstract void submitWithId(Object payload, boolean flag, int id);

	public abstract void attach(Object payload, boolean flag);

	public abstract boolean contains(int check);

	public abstract void submit(Object payload, boolean flag);

	public abstract void detach(Object payload, boolean flag);

	/**
	 * True at 20 or more entries across queueD and queueA, the point at which createEntry rejects
	 * a non-urgent entry. isCountBFull gives the same answer.
	 */
	public boolean isFullB(int check) {
		try {
			return this.countB(718973701) >= 20;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nx.b(" + ')');
		}
	}

	public boolean isCountBFull() {
		return this.countB(1196171176) >= 20;
	}

	public abstract void flush();

	public abstract void stop();

	public abstract void resume();

	public abstract void setActive(boolean active);

	public abstract boolean isClosed();

	/**
	 * totalAReached, isTotalAFull, totalAAtLimit and hasCapacity all compute the same totalA >=
	 * 100 test.
	 */
	public boolean totalAReached() {
		return this.totalA(1581573874) >= 100;
	}

	public abstract void close(boolean flag);

	public abstract void begin();

	public boolean isTotalAFull() {
		return this.totalA(1404196015) >= 100;
	}

	public abstract void enqueue(Object payload, boolean flag);

	public boolean totalAAtLimit() {
		return this.totalA(335621652) >= 100;
	}

	/**
	 * Gives the same sum as totalA, but without the error wrapping.
	 */
	public int currentTotalA() {
		return this.queueB.size(-1396912827)
				+ this.queueC.size(1713045429);
	}

	/**
	 * All four lists start empty, so both totals are 0 and no cap is reached. stateA and stateC
	 * start at fixed nonzero values, and the other states start at 0.
	 */
	AbstractTimerQueue() {
		try {
			this.queueB = new CircularList();
			this.queueC = new CircularList();
			this.queueD = new CircularList();
			this.queueA = new CircularList();
			this.bufferA = new PacketBuffer(6);
			this.flag = 0;
			this.stateD = 0;
			this.stateB = 0;
			this.stateA = 1062276413;
			this.stateC = -1848463903;
			this.bufferB = new PacketBuffer(5);
			this.bufferC = new PacketBuffer(5);
			this.countA = 0;
			this.timer = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nx.<init>(" + ')');
		}
	}

	static final void sendNameMessageOp(ScriptState state, int check) {
		try {
			// stringSp is moved back before reading. The strings at the new base slot and the slot
			// after it become the two arguments, the lower one first.
			state.stringSp -= -1719695526;
			ClassTag.sendNameMessage(
					(String) state.stringStack[state.stringSp * 801282085],
					(String) state.stringStack[1 + state.stringSp * 801282085],
					945950282);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nx.xn(" + ')');
		}
	}

	static final void lookupLocBounds(ScriptState state, byte check) {
		try {
			// packed holds two 14-bit fields, bits 14 to 27 and bits 0 to 13. For packed = (3 <<
			// 14) | 7 = 49159, the lookup gets 3 and 7.
			int packed = state.intStack[(state.intSp -= 499135371) * 1861835811];
			LocInfo info = SpriteLoader.getSharedTemplate(499135371);
			// Every path writes two values back, either coords[1] and coords[2] or -1 and -1. The
			// caller therefore sees the same stack depth whether or not a lookup succeeds.
			if (null != info) {
				if (info.lookup(packed >> 14 & 16383, packed & 16383, ClientTimer.coords,
						-484431441)) {
					// With a check of zero or less, a successful lookup throws here before
					// anything is written back.
					if (check <= 0) {
						throw new IllegalStateException();
					}

					state.intStack[(state.intSp += 499135371) * 1861835811 - 1] =
							ClientTimer.coords[1];
					state.intStack[(state.intSp += 499135371) * 1861835811 - 1] =
							ClientTimer.coords[2];
				} else {
					state.intStack[(state.intSp += 499135371) * 1861835811 - 1] =
							-1;
					state.intStack[(state.intSp += 499135371) * 1861835811 - 1] =
							-1;
				}
			} else {
				state.intStack[(state.intSp += 499135371) * 1861835811 - 1] = -1;
				state.intStack[(state.intSp += 499135371) * 1861835811 - 1] = -1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nx.agl(" + ')');
		}
	}
}
