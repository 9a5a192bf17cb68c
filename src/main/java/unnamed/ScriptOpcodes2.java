/*
 * Holds named integer opcode constants and a few static script handlers. Three handlers work on a
 * ScriptState's int stack or queues and read client or FileUtils globals, while computeScaledTicks
 * reads GameTimer. Each one rethrows any RuntimeException through ErrorWrapper.wrapError with a
 * short tag.
 */
package unnamed;

public class ScriptOpcodes2 {
	public static final int OP_ZERO = 0;
	public static final int OP_EIGHTEEN = 18;
	public static final int OP_SEVENTEEN = 17;
	public static final int OP_FIFTEEN = 15;
	public static final int OP_EIGHT = 8;
	public static final int OP_SEVEN = 7;
	public static final int OP_SIX = 6;
	public static final int OP_NINE = 9;
	public static final int OP_THREE = 3;
	public static final int OP_TWO = 2;
	public static final int OP_FOURTEEN = 14;
	public static final int OP_ELEVEN = 11;
	public static final int OP_THIRTEEN = 13;
	public static final int OP_TWELVE = 12;
	public static final int OP_NINETEEN = 19;
	public static final int OP_FOUR = 4;
	public static final int OP_TEN = 10;
	public static final int OP_ONE = 1;
	public static final int OP_SIXTEEN = 16;
	public static final int OP_FIVE = 5;
	public static IndexedArchive graphicsContext;

	/**
	 * Always throws, so only the static members are usable.
	 */
	ScriptOpcodes2() throws Throwable {
		throw new Error();
	}

	/**
	 * Divides 1e9 by the product of a constant and GameTimer.tickInterval using long arithmetic. A
	 * zero product raises ArithmeticException, which is wrapped like any other failure.
	 */
	public static final int computeScaledTicks(byte guard) {
		try {
			return (int)(1000000000L / (4091044282296989257L * GameTimer.tickInterval));
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("mj.i(").append(')').toString());
		}
	}

	/**
	 * Pops an index. When the list state check passes and the index is below the entry count, it
	 * pushes that entry's world; otherwise it falls through to push 0.
	 */
	static final void pushNpcVarp(ScriptState state, byte guard) {
		try {
			int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			if(2 == -1008976885 * client.entryListState) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}
				if(-1265487655 * client.entryCount > index) {
					if(guard >= 0) {
						return;
					}
					// A negative index passes the count test but fails on the array access,
					// surfacing as a wrapped exception.
					state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -274009979 * client.listEntries[index].world;
					return;
				}
			}

			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("mj.xj(").append(')').toString());
		}
	}

	static final void runScriptFrame(ScriptState state, byte guard) {
		try {
			TileCursor selected;
			// The secondary flag picks which queue's current entry and level are handed to
			// CacheStore.setLabelIfChanged along with the state.
			if(state.secondary) {
				if(guard <= -18) {
					throw new IllegalStateException();
				}
				selected = state.secondaryQueue;
			} else {
				selected = state.primaryQueue;
			}

			TileCursor frame = selected;
			CacheStore.setLabelIfChanged(frame.current, frame.level, state, 1889819805);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("mj.dq(").append(')').toString());
		}
	}

	/**
	 * Pushes 1 and records the serialized session under RecordKind.kindChi when a shared store exists,
	 * otherwise pushes 0.
	 */
	static final void pushLoginSession(ScriptState state, int guard) {
		try {
			if(null != FileUtils.sharedStore) {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1;
				// inputHandler is set first because the adapter stored under RecordKind.kindChi is
				// built from it.
				state.inputHandler = FileUtils.sharedStore;
				state.keyMap.put(RecordKind.kindChi, SessionUtils.createAdapter(state.inputHandler, (short)-26755));
			} else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("mj.yp(").append(')').toString());
		}
	}
}
