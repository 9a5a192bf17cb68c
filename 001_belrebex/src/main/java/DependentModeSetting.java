/*
 * A three-state setting (0, 1, 2) that keeps its value in the inherited seed field. Each of the
 * five setters stores the value times 1489225975, and every getter and validator reads it back by
 * multiplying by 1870493895, so any new read or write must use the same pair. The checks and the
 * isEnabledFlag methods query context.detailSetting on every call and cache nothing. The
 * validators first force the state to 0 from that setting, then send anything outside 0..2 to
 * computeCode, which is always 2.
 */
package unnamed;
/**
 * Setting that depends on detailSetting. While that value is 0, the checks return 3 and the
 * validators force the state to 0.
 */
public class DependentModeSetting extends Setting {
	public static final int STATE_ONE2 = 1;
	public static final int STATE_TWO2 = 2;
	public static final int STATE_OFF = 0;

	@Override
	void emitValue(int seed, byte flag) {
		super.seed = seed * 1489225975;
	}

	public DependentModeSetting(int seed, ClientConfig context) {
		super(seed, context);
	}

	public int getStoredStateValueA() {
		return super.seed * 1870493895;
	}

	@Override
	int computeCode(byte unused) {
		return 2;
	}

	@Override
	void setLimit(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setCursor(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	public int lookupState(int candidate, byte flag) {
		if (this.context.detailSetting.getCurrentValue(816493176) == 0) {
			return 3;
		} else {
			return 1;
		}
	}

	@Override
	int getStatus() {
		return 2;
	}

	@Override
	public int mapIndex(int candidate) {
		if (this.context.detailSetting.getCurrentValue(57355643) == 0) {
			return 3;
		} else {
			return 1;
		}
	}

	@Override
	void setOffset(int seed) {
		super.seed = seed * 1489225975;
	}

	public int getStoredState(int i) {
		return super.seed * 1870493895;
	}

	@Override
	int getChecksum() {
		return 2;
	}

	@Override
	int getCount() {
		return 2;
	}

	@Override
	void setMode(int seed) {
		super.seed = seed * 1489225975;
	}

	public void validateState7(int i) {
		// forced off while the prerequisite setting is 0, then range-checked
		if (this.context.detailSetting.getCurrentValue(-935147219) == 0) {
			this.seed = 0;
		}
		// Runs after the forcing step, so a forced 0 always passes; a stored 5, say, becomes
		// computeCode's 2, written back in the scaled form.
		if (super.seed * 1870493895 < 0 || super.seed * 1870493895 > 2) {
			this.seed = this.computeCode((byte) 96) * 1489225975;
		}
	}

	@Override
	int peekBits() {
		return 2;
	}

	@Override
	public int computeIndex(int candidate) {
		if (this.context.detailSetting.getCurrentValue(-2032990762) == 0) {
			return 3;
		} else {
			return 1;
		}
	}

	/**
	 * True exactly when the checks return 1, that is when detailSetting is non-zero; the argument
	 * is ignored.
	 */
	public boolean isEnabledFlagA(int unused) {
		if (this.context.detailSetting.getCurrentValue(-2105331369) == 0) {
			return false;
		} else {
			return true;
		}
	}

	public void validateStateAlt() {
		if (this.context.detailSetting.getCurrentValue(560595617) == 0) {
			this.seed = 0;
		}
		if (super.seed * 1870493895 < 0 || super.seed * 1870493895 > 2) {
			this.seed = this.computeCode((byte) 22) * 1489225975;
		}
	}

	public boolean isEnabledFlagB() {
		if (this.context.detailSetting.getCurrentValue(-263017789) == 0) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isEnabledFlagC() {
		if (this.context.detailSetting.getCurrentValue(-346522578) == 0) {
			return false;
		} else {
			return true;
		}
	}

	public int getStoredStateValueB() {
		return super.seed * 1870493895;
	}

	public DependentModeSetting(ClientConfig context) {
		super(context);
	}

	public int getStoredStateValueC() {
		return super.seed * 1870493895;
	}

	/**
	 * Touches no instance state; it only forwards i to DefinitionLoader.cache.evictStale.
	 */
	static void flushPendingRequest(int i, int unused) {
		DefinitionLoader.cache.evictStale(i, -1124696410);
	}
}
