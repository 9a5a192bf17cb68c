/*
 * A two-state toggle (0 off, 1 on) whose value lives in the inherited seed field, written by every
 * setter as the value times 1489225975 and read back by multiplying by 1870493895. All default and
 * check methods return the constant 1, so it depends on no other setting.
 */
package unnamed;
public class BasicToggleSetting extends Setting {
	public static final int ON_STATE = 1;
	public static final int OFF_STATE = 0;

	@Override
	void setLimit(int seed) {
		super.seed = seed * 1489225975;
	}

	public BasicToggleSetting(int seed, ClientConfig context) {
		super(seed, context);
	}

	@Override
	void setMode(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	int computeCode(byte unused) {
		return 1;
	}

	@Override
	public int computeIndex(int candidate) {
		return 1;
	}

	@Override
	public int lookupState(int candidate, byte flag) {
		return 1;
	}

	public int getStoredStateValueA() {
		return super.seed * 1870493895;
	}

	/**
	 * The byte argument is ignored; the result matches the other stored-state getters.
	 */
	public int getStoredStateValueB(byte unused) {
		return super.seed * 1870493895;
	}

	@Override
	int getChecksum() {
		return 1;
	}

	@Override
	int getCount() {
		return 1;
	}

	@Override
	int peekBits() {
		return 1;
	}

	@Override
	int getStatus() {
		return 1;
	}

	@Override
	public int mapIndex(int candidate) {
		return 1;
	}

	public void validateState5(int i) {
		// only 0 and 1 are valid; anything else falls back to the default
		if (1 != 1870493895 * super.seed && 1870493895 * super.seed != 0) {
			this.seed = this.computeCode((byte)110) * 1489225975;
		}
	}

	public BasicToggleSetting(ClientConfig context) {
		super(context);
	}

	@Override
	void setCursor(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setOffset(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	void emitValue(int seed, byte flag) {
		super.seed = seed * 1489225975;
	}

	public void validateStateAlt() {
		// Same rule as validateState5: e.g. a stored 2 or -1 is reset to 1, so a bad value turns
		// the toggle on.
		if (1 != 1870493895 * super.seed && 1870493895 * super.seed != 0) {
			this.seed = this.computeCode((byte)93) * 1489225975;
		}
	}

	public boolean isReadyFlag(int unused) {
		return true;
	}

	public int getStoredStateValueC() {
		return super.seed * 1870493895;
	}
}
