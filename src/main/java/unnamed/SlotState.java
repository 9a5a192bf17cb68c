package unnamed;

/**
 * Every setter stores its argument times 1489225975 and every reader multiplies by 1870493895, so
 * those two constants must always change together.
 */
public class SlotState extends Setting {

	public static final int STATE_IDLE = 0;
	public static final int STATE_ACTIVE = 1;

	/**
	 * Always returns {@code true}.
	 */
	public boolean isInterruptible(byte dummy) {
		return true;
	}

	/**
	 * Always returns {@code 1}.
	 */
	@Override
	int getCount() {
		return 1;
	}

	/**
	 * Clears the state when the source settings no longer allow it and resets an out-of-range state.
	 */
	public void normalizeState() {
		// The order of checks matters: a questLog code other than 1 clears the state, an adjacency
		// code of 2 also clears it, and only then is the range tested.
		if(seed * 1870493895 != 0 && context.animationSetting.getValueFirst(-757604646) != 1) {
			seed = 0;
		}

		if(0 != seed * 1870493895 && context.buildAreaSetting.getValueFirst(-1794147796) == 2) {
			seed = 0;
		}

		if(seed * 1870493895 < 0 || seed * 1870493895 > 1) {
			// computeCode always returns 1 in this class, so a state outside 0..1 becomes 1, not
			// 0.
			seed = computeCode((byte) 104) * 1489225975;
		}
	}

	/**
	 * Clears the state when the source settings no longer allow it and resets an out-of-range state.
	 */
	public void applyState(int time) {
		if(seed * 1870493895 != 0 && context.animationSetting.getValueFirst(-606794397) != 1) {
			seed = 0;
		}

		if(0 != seed * 1870493895) {
			if(time >= -856061703) {
				throw new IllegalStateException();
			}
			if(context.buildAreaSetting.getValueFirst(-1158834221) == 2) {
				seed = 0;
			}
		}

		if(seed * 1870493895 < 0 || seed * 1870493895 > 1) {
			seed = computeCode((byte) 84) * 1489225975;
		}
	}

	/**
	 * Maps a requested value to 1, 2 or 3 depending on the source settings.
	 */
	@Override
	public int lookupState(int count, byte dummy) {
		// A count of 0 always maps to 1, and the adjacency check runs first, so adjacency 2 gives
		// 3 even when questLog alone would give 2.
		if(0 != count) {
			if(dummy <= 0) {
				throw new IllegalStateException();
			}
			if(context.buildAreaSetting.getValueFirst(-338257866) == 2) {
				return 3;
			}
		}
		if(0 != count && context.animationSetting.getValueFirst(481737123) != 1) {
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	void setLimit(int i) {
		// setLimit, setMode, setOffset, setCursor and emitValue all overwrite the same state
		// without a range check; only the normalizing methods pull it back into 0..1.
		this.seed = 1489225975 * i;
	}

	public int getValue() {
		return this.seed * 1870493895;
	}

	/**
	 * Returns the state that was most recently applied to this slot.
	 * @return the state that was most recently applied to this slot
	 */
	public int getState() {
		return this.seed * 1870493895;
	}

	/**
	 * Ensures that this slot has a valid state.
	 */
	public void resetIfInvalid() {
		if(seed * 1870493895 != 0 && context.animationSetting.getValueFirst(956367417) != 1) {
			seed = 0;
		}

		if(0 != seed * 1870493895 && context.buildAreaSetting.getValueFirst(722132369) == 2) {
			seed = 0;
		}

		if(seed * 1870493895 < 0 || seed * 1870493895 > 1) {
			seed = computeCode((byte) 96) * 1489225975;
		}
	}

	/**
	 * Always returns {@code true}.
	 */
	public boolean isRunning() {
		return true;
	}

	/**
	 * Always returns {@code 1}.
	 */
	@Override
	int computeCode(byte dummy) {
		return 1;
	}

	/**
	 * Always returns {@code 1}.
	 */
	@Override
	int getChecksum() {
		return 1;
	}

	/**
	 * Returns the current state.
	 */
	public int getSelectedIndex(short dummy) {
		return this.seed * 1870493895;
	}

	/**
	 * Maps a requested value to 1, 2 or 3 depending on the source settings.
	 */
	@Override
	public int mapIndex(int count) {
		// Same precedence as lookupState: adjacency 2 gives 3 before questLog is consulted.
		if(0 != count && context.buildAreaSetting.getValueFirst(-203900244) == 2) {
			return 3;
		} else if(0 != count && context.animationSetting.getValueFirst(-304690568) != 1) {
			return 2;
		} else {
			return 1;
		}
	}

	/**
	 * Maps a requested value to 1, 2 or 3 depending on the source settings.
	 */
	@Override
	public int computeIndex(int count) {
		if(0 != count && context.buildAreaSetting.getValueFirst(-309861120) == 2) {
			return 3;
		} else if(0 != count && context.animationSetting.getValueFirst(2029853160) != 1) {
			return 2;
		} else {
			return 1;
		}
	}

	/**
	 * Sets the state.
	 */
	@Override
	void emitValue(int delta, byte dummy) {
		this.seed = 1489225975 * delta;
	}

	/**
	 * Always returns {@code 1}.
	 */
	@Override
	int getStatus() {
		return 1;
	}

	@Override
	void setMode(int mode) {
		this.seed = 1489225975 * mode;
	}

	@Override
	void setOffset(int offset) {
		this.seed = 1489225975 * offset;
	}

	/**
	 * Always returns {@code 1}.
	 */
	@Override
	int peekBits() {
		return 1;
	}

	/**
	 * Returns the current state.
	 */
	public int getCurrent() {
		return this.seed * 1870493895;
	}

	@Override
	void setCursor(int cursor) {
		this.seed = 1489225975 * cursor;
	}

	public SlotState(int capacity, ClientConfig source) {
		super(capacity, source);
	}

	public SlotState(ClientConfig source) {
		super(source);
	}

}
