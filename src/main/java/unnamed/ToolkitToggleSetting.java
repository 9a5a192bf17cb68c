/*
 * A two-state toggle (0, 1) kept in the inherited seed field, written by the setters as the value
 * times 1489225975 and read back with 1870493895. Its checks return 3 unless
 * BitUtils.isSpecialMode accepts the current screenSizeSetting state, when they return 1, and the
 * isEnabledFlag methods report the same test as a boolean. Defaults are always 1, so
 * validateState3 resets anything outside 0..1 to 1.
 */
package unnamed;
public class ToolkitToggleSetting extends Setting {
	public static final int ON_STATE = 1;
	public static final int OFF_STATE = 0;

	@Override
	int getStatus() {
		return 1;
	}

	@Override
	int getCount() {
		return 1;
	}

	@Override
	void emitValue(int seed, byte flag) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setCursor(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	int peekBits() {
		return 1;
	}

	@Override
	void setMode(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setOffset(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	void setLimit(int seed) {
		super.seed = seed * 1489225975;
	}

	@Override
	int getChecksum() {
		return 1;
	}

	public ToolkitToggleSetting(int seed, ClientConfig context) {
		super(seed, context);
	}

	public ToolkitToggleSetting(ClientConfig context) {
		super(context);
	}

	@Override
	public int mapIndex(int candidate) {
		if (!BitUtils.isSpecialMode(context.screenSizeSetting.getStateValue(-1659153440), (byte) 0)) {
			return 3;
		}
		return 1;
	}

	@Override
	public int computeIndex(int candidate) {
		if (!BitUtils.isSpecialMode(context.screenSizeSetting.getStateValue(1336601839), (byte) 0)) {
			return 3;
		}
		return 1;
	}

	@Override
	public int lookupState(int candidate, byte flag) {
		if (!BitUtils.isSpecialMode(context.screenSizeSetting.getStateValue(-70287479), (byte) 0)) {
			return 3;
		}
		return 1;
	}

	/**
	 * The argument is not used; a stored 2 or -1 is replaced by computeCode's 1.
	 */
	public void validateState3(int i) {
		// fall back to the default when the stored state is out of range
		if (super.seed * 1870493895 < 0 || super.seed * 1870493895 > 1)
			this.seed = this.computeCode((byte)33) * 1489225975;
	}

	/**
	 * The argument is ignored; it returns the same value as getStoredStateValueA and B.
	 */
	public int getStoredState(int i) {
		return super.seed * 1870493895;
	}

	public int getStoredStateValueA() {
		return super.seed * 1870493895;
	}

	public int getStoredStateValueB() {
		return super.seed * 1870493895;
	}

	/**
	 * True exactly when the checks return 1; the short argument is ignored, and the state is read
	 * afresh on each call.
	 */
	public boolean isEnabledFlagA(short s) {
		if (!BitUtils.isSpecialMode(context.screenSizeSetting.getStateValue(-2116149062), (byte) 0)) {
			return false;
		}
		return true;
	}

	public boolean isEnabledFlagB() {
		if (!BitUtils.isSpecialMode(context.screenSizeSetting.getStateValue(-2140352313), (byte) 0)) {
			return false;
		}
		return true;
	}

	public boolean isEnabledFlagC() {
		if (!BitUtils.isSpecialMode(context.screenSizeSetting.getStateValue(-1294048375), (byte) 0)) {
			return false;
		}
		return true;
	}

	@Override
	int computeCode(byte unused) {
		return 1;
	}
}
