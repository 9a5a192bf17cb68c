/*
 * Defines a codec base whose subclasses supply state lookup, value emission and bookkeeping hooks
 * over a shared ByteBuffer source and an int seed. The applyMode, applyFlag, applyMask and
 * applyRange methods share one pattern: they ask lookupState about a value and call emitValue only
 * when the answer is not 3. Two static helpers read arguments from a ScriptState int stack, one to
 * run a script and one to check a condition.
 */
package unnamed;

public abstract class AbstractStreamCodec {
	abstract int computeIndex(int arg);

	abstract int computeCode(byte i);

	abstract int lookupState(int arg, byte i);

	abstract int peekBits();

	abstract void setMode(int mode);

	abstract int getChecksum();

	abstract void emitValue(int value, byte i);

	abstract int mapIndex(int arg);

	abstract int getStatus();

	abstract int getCount();

	public static final int STATE_THREE = 3;

	void applyMode(int value, byte guard) {
		try {
			// The literal 3 matches STATE_THREE: a value in that state is skipped, and any other
			// result emits it with this method's own byte tag.
			if (this.lookupState(value, (byte) 55) == 3)
				return;
			this.emitValue(value, (byte) 151);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wg.d(" + ')');
		}
	}

	abstract void setLimit(int arg);

	protected static final int STATE_TWO = 2;

	abstract void setCursor(int arg);

	protected int seed;

	abstract void setOffset(int arg);

	protected ByteBuffer source;

	protected static final int STATE_ONE = 1;

	AbstractStreamCodec(int initialSeed, ByteBuffer source) {
		try {
			this.seed = initialSeed * 1489225975;
			this.source = source;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wg.<init>(" + ')');
		}
	}

	AbstractStreamCodec(ByteBuffer source) {
		try {
			// source is stored before computeCode runs so the subclass hook can read it; the hook
			// runs before any subclass constructor body, so subclass fields still hold their
			// defaults at that point.
			this.source = source;
			this.seed = 1489225975 * this.computeCode((byte) 104);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wg.<init>(" + ')');
		}
	}

	void applyFlag(int value) {
		if (this.lookupState(value, (byte) 116) == 3) {
		} else {
			this.emitValue(value, (byte) 154);
		}
	}

	void applyMask(int value) {
		if (this.lookupState(value, (byte) 74) == 3) {
		} else {
			this.emitValue(value, (byte) 233);
		}
	}

	void applyRange(int value) {
		if (this.lookupState(value, (byte) 31) == 3) {
		} else {
			this.emitValue(value, (byte) 184);
		}
	}

	static final void invokeScript(ScriptState context, byte guard) {
		try {
			final int id = context.intStack[(context.intStackPointer -= 499135371) * 1861835811];
			final Script script = ScriptStates.lookup(id, 1657555561);
			// The high 16 bits of id pick the block group; for example, id 196613 gives 196613 >>
			// 16 = 3.
			ScriptState[] blocks = ScriptHandler.scriptBlocks[id >> 16];
			ScriptExecutor.execute(script, blocks, context, -389253217);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wg.kb(" + ')');
		}
	}

	static final void assertCondition(ScriptState context, int guard) {
		try {
			context.intStackPointer -= 998270742;
			final int id = context.intStack[1861835811 * context.intStackPointer];
			int flagValue = context.intStack[context.intStackPointer * 1861835811 + 1];
			// Only exactly 1 counts as true, so 0, 2 or -1 all give false.
			boolean flag = flagValue == 1;
			final boolean passed = ScriptConditions.check(id, flag, (short) 10904);
			if (passed) {
			} else {
				if (guard > 624222135) {
					throw new RuntimeException();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wg.aga(" + ')');
		}
	}

}
