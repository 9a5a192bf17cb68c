/*
 * A Setting for display mode with values 1 to 3, kept scaled in seed like the other settings.
 * Every value passes lookupState, which returns 1. The default from computeCode is 3 when the
 * hardware info reports primary, else 2, and the reset methods put any out-of-range value back to
 * that default.
 */
package unnamed;
public class DisplayModeSetting extends Setting {

	@Override
	int mapIndex(int i) {
		return 1;
	}

	@Override
	int getCount() {
		// Same answer as computeCode, getChecksum, peekBits and getStatus: 3 on primary hardware,
		// else 2.
		return context.getHardwareInfoAt(-927322988).isPrimary((byte) -52) ? 3 : 2;
	}

	@Override
	int computeCode(byte dummy) {
		return context.getHardwareInfoAt(-801548820).isPrimary((byte) -27) ? 3 : 2;
	}

	@Override
	int lookupState(int i, byte dummy) {
		return 1;
	}

	@Override
	void emitValue(int newState, byte dummy) {
		seed = newState * 1489225975;
	}

	@Override
	int getChecksum() {
		return context.getHardwareInfoAt(-1882959132).isPrimary((byte) -90) ? 3 : 2;
	}

	@Override
	int peekBits() {
		return context.getHardwareInfoAt(-169511825).isPrimary((byte) -97) ? 3 : 2;
	}

	public int getStateIndexed(int i) {
		return seed * 1870493895;
	}

	@Override
	void setCursor(int i) {
		seed = i * 1489225975;
	}

	@Override
	int getStatus() {
		return context.getHardwareInfoAt(2057288349).isPrimary((byte) -55) ? 3 : 2;
	}

	@Override
	void setOffset(int i) {
		seed = i * 1489225975;
	}

	@Override
	int computeIndex(int i) {
		return 1;
	}

	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;

	@Override
	void setLimit(int i) {
		seed = i * 1489225975;
	}

	/**
	 * Example: a stored 0 or 4 becomes 3 on primary hardware and 2 otherwise, while 1 to 3 stay as
	 * they are.
	 */
	public void clampStateToRange(byte dummy) {
		if (seed * 1870493895 < 1 || seed * 1870493895 > 3)
			seed = computeCode((byte) 14) * 1489225975;
	}

	public DisplayModeSetting(ClientConfig context) {
		super(context);
	}

	public DisplayModeSetting(int initialState, ClientConfig context) {
		super(initialState, context);
	}

	@Override
	void setMode(int i) {
		seed = i * 1489225975;
	}

	/**
	 * Same range check and default as clampStateToRange.
	 */
	public void resetStateIfInvalid() {
		if (seed * 1870493895 < 1 || seed * 1870493895 > 3)
			seed = computeCode((byte) 11) * 1489225975;
	}

	public void resetStateIfOutOfRange() {
		if (seed * 1870493895 < 1 || seed * 1870493895 > 3)
			seed = computeCode((byte) 16) * 1489225975;
	}

	public int getState() {
		return seed * 1870493895;
	}
}
