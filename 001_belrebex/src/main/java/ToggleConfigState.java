/*
 * A Setting whose value lives in the inherited seed field, written scaled by 1489225975 and read
 * scaled by 1870493895, as in every setter and getter here. A value is allowed or refused by
 * context. 0 always passes. Otherwise a hardware width below 2, or a state-machine value other
 * than 3 or 5, refuses it by returning 3. computeCode and its sibling queries return 0 on every
 * branch.
 */
package unnamed;
public class ToggleConfigState extends Setting {

	public int getStateForArg(int i) {
		return 1870493895 * seed;
	}

	public ToggleConfigState(ClientConfig context) {
		super(context);
	}

	public ToggleConfigState(int i, ClientConfig context) {
		super(i, context);
	}

	public int getState() {
		return 1870493895 * seed;
	}

	@Override
	int lookupState(int i, byte dummy) {
		// 1 accepts and 3 refuses; Setting's tryApplyState methods call emitValue only when the
		// result is not 3. Example: value 1 with width 2 and state 5 gives 1, so it is applied.
		if (i == 0)
			return 1;
		if (context.getHardwareInfoAt(-1336612498).getWidth(1058180389) < 2)
			return 3;
		int value = context.stateMachine.readValue(737504253);
		if (value == 3 || value == 5)
			return 1;
		return 3;
	}

	@Override
	void emitValue(int newState, byte dummy) {
		seed = newState * 1489225975;
	}

	@Override
	void setMode(int i) {
		seed = i * 1489225975;
	}

	static final int MODE_NONE = 0;
	public static final int MODE_ACTIVE = 1;

	@Override
	void setOffset(int i) {
		seed = i * 1489225975;
	}

	@Override
	int getCount() {
		int i = context.stateMachine.readValue(1791543099);
		if (i == 3 || 5 == i)
			return 0;
		return 0;
	}

	@Override
	int peekBits() {
		int i = context.stateMachine.readValue(886147076);
		if (i == 3 || 5 == i)
			return 0;
		return 0;
	}

	@Override
	int getStatus() {
		int i = context.stateMachine.readValue(1073524719);
		if (i == 3 || 5 == i)
			return 0;
		return 0;
	}

	@Override
	int mapIndex(int i) {
		if (i == 0)
			return 1;
		if (context.getHardwareInfoAt(76728295).getWidth(587197454) < 2)
			return 3;
		int value = context.stateMachine.readValue(-370885385);
		if (value == 3 || value == 5)
			return 1;
		return 3;
	}

	@Override
	int computeIndex(int i) {
		if (i == 0)
			return 1;
		if (context.getHardwareInfoAt(1647157639).getWidth(1502496924) < 2)
			return 3;
		int value = context.stateMachine.readValue(-230563997);
		if (value == 3 || value == 5)
			return 1;
		return 3;
	}

	/**
	 * Forces 0 when the state machine reads other than 3 or 5 or the width is below 2. Then any
	 * value other than 0 or 1 is replaced by computeCode, which is 0, so the result is always 0 or
	 * 1.
	 */
	public void normalizeState(int i) {
		int value = context.stateMachine.readValue(1679892976);
		if (3 != value && value != 5)
			seed = 0;
		if (context.getHardwareInfoAt(-2130396482).getWidth(1205225840) < 2)
			seed = 0;
		if (1870493895 * seed != 0 && 1 != seed * 1870493895)
			seed = computeCode((byte) 10) * 1489225975;
	}

	@Override
	void setCursor(int i) {
		seed = i * 1489225975;
	}

	@Override
	void setLimit(int i) {
		seed = i * 1489225975;
	}

	@Override
	int computeCode(byte dummy) {
		int i = context.stateMachine.readValue(-176688280);
		if (i == 3 || 5 == i)
			return 0;
		return 0;
	}

	@Override
	int getChecksum() {
		int i = context.stateMachine.readValue(-1889610749);
		if (i == 3 || 5 == i)
			return 0;
		return 0;
	}

	public int readState() {
		return 1870493895 * seed;
	}

	/**
	 * Shows string as a message of the given type, with the three other text fields empty.
	 */
	public static void sendMessage(int type, String string, int i) {
		ColorChannelProvider.showMessage(type, 0, "", "", "", string, -2090863098);
	}

}
