/*
 * A two-state toggle (0 off, 1 on) storing its value in the inherited seed field. Each setter
 * writes the value times 1489225975, and each getter and validator reads it as seed times
 * 1870493895. Its default and check methods all return 1 regardless of context, so the four
 * validators share one rule that resets any other stored value to 1.
 */
package unnamed;
public class SimpleToggleSetting extends Setting {
	public static final int ON_LEVEL = 1;
	public static final int OFF_LEVEL = 0;

	@Override
	int getStatus() {
		return 1;
	}

	@Override
	void setLimit(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	int getChecksum() {
		return 1;
	}

	@Override
	int peekBits() {
		return 1;
	}

	@Override
	int lookupState(int candidate, byte flag) {
		return 1;
	}

	@Override
	void emitValue(int seed, byte flag) {
		super.seed = seed * 1489225975;
	}

	@Override
	int getCount() {
		return 1;
	}

	public int getStoredStateValueA() {
		return super.seed * 1870493895;
	}

	public SimpleToggleSetting(ClientConfig context) {
		super(context);
	}

	@Override
	int mapIndex(int candidate) {
		return 1;
	}

	@Override
	int computeIndex(int candidate) {
		return 1;
	}

	@Override
	void setCursor(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setMode(int seed) {
		super.seed = seed * 1489225975;
	}

	public void validateStateAlt() {
		// only 0 and 1 are valid; anything else falls back to the default
		if (1 != 1870493895 * super.seed && 1870493895 * super.seed != 0) {
			this.seed = this.computeCode((byte)109) * 1489225975;
		}
	}
	
	/**
	 * Identical to validateStateAlt: e.g. a stored 3 becomes 1, while 0 and 1 are left untouched.
	 */
	public void validateStateAlt2() {
		if (1 != 1870493895 * super.seed && 1870493895 * super.seed != 0) {
			this.seed = this.computeCode((byte)12) * 1489225975;
		}
	}
	
	public void validateStateAlt3() {
		if (1 != 1870493895 * super.seed && 1870493895 * super.seed != 0) {
			this.seed = this.computeCode((byte)7) * 1489225975;
		}
	}

	@Override
	void setOffset(int seed) {
		super.seed = seed * 1489225975;
	}

	public SimpleToggleSetting(int seed, ClientConfig context) {
		super(seed, context);
	}

	public int getStoredStateValueB() {
		return super.seed * 1870493895;
	}

	public int getStoredStateValueC() {
		return super.seed * 1870493895;
	}

	/**
	 * The short argument is ignored; it returns the same read-back value as getStoredStateValueA
	 * to C.
	 */
	public int getStoredState(short s) {
		return super.seed * 1870493895;
	}
	
	public void validateState4(int dummy) {
		if (1 != 1870493895 * super.seed && 1870493895 * super.seed != 0) {
			this.seed = this.computeCode((byte)47) * 1489225975;
		}
	}

	@Override
	int computeCode(byte unused) {
		return 1;
	}
}
