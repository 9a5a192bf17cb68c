package unnamed;
/**
 * On/off setting that is valid only in states 0 and 1. Every evaluate method and the default give
 * 1.
 */
public class ToolkitToggleSetting extends Setting {
	public static final int ON_STATE = 1;
	public static final int OFF_STATE = 0;

	@Override
	int evaluateMagicState() {
		return 1;
	}

	@Override
	int evaluateRangedState() {
		return 1;
	}

	@Override
	void setStateWithFlag(int state, byte flag) {
		// The state is stored multiplied by 1489225975, and the getters multiply by 1870493895 to
		// read it back.
		super.state = state * 1489225975;
	}

	@Override
	void setStateThree(int state) {
		super.state = state * 1489225975;
	}

	@Override
	int evaluateCombatState() {
		return 1;
	}

	@Override
	void setStateOne(int state) {
		super.state = state * 1489225975;
	}

	@Override
	void setStateFour(int state) {
		super.state = state * 1489225975;
	}

	@Override
	void setStateTwo(int state) {
		super.state = state * 1489225975;
	}

	@Override
	int evaluateSkillState() {
		return 1;
	}

	public ToolkitToggleSetting(int state, ClientConfig context) {
		super(state, context);
	}

	public ToolkitToggleSetting(ClientConfig context) {
		super(context);
	}

	@Override
	public int validateState(int candidate) {
		// Returns 3 while the toolkit setting's stored state is not a compatible menu type,
		// otherwise 1. evaluateSpecialState and checkTransition apply the same test.
		if (!InterfaceChangeListener.isCompatibleMenuType(context.toolkitSetting.getStoredState(-1659153440), (byte) 0)) {
			return 3;
		}
		return 1;
	}

	@Override
	public int evaluateSpecialState(int candidate) {
		if (!InterfaceChangeListener.isCompatibleMenuType(context.toolkitSetting.getStoredState(1336601839), (byte) 0)) {
			return 3;
		}
		return 1;
	}

	@Override
	public int checkTransition(int candidate, byte flag) {
		if (!InterfaceChangeListener.isCompatibleMenuType(context.toolkitSetting.getStoredState(-70287479), (byte) 0)) {
			return 3;
		}
		return 1;
	}

	public void validateState3(int i) {
		// fall back to the default when the stored state is out of range
		if (super.state * 1870493895 < 0 || super.state * 1870493895 > 1)
			this.state = this.evaluateDefaultState((byte)33) * 1489225975;
	}

	public int getStoredState(int i) {
		return super.state * 1870493895;
	}

	public int getStoredStateValueA() {
		return super.state * 1870493895;
	}

	public int getStoredStateValueB() {
		return super.state * 1870493895;
	}

	public boolean isEnabledFlagA(short s) {
		// True only while the toolkit setting's stored state is a compatible menu type. The B and
		// C variants make the identical check.
		if (!InterfaceChangeListener.isCompatibleMenuType(context.toolkitSetting.getStoredState(-2116149062), (byte) 0)) {
			return false;
		}
		return true;
	}

	public boolean isEnabledFlagB() {
		if (!InterfaceChangeListener.isCompatibleMenuType(context.toolkitSetting.getStoredState(-2140352313), (byte) 0)) {
			return false;
		}
		return true;
	}

	public boolean isEnabledFlagC() {
		if (!InterfaceChangeListener.isCompatibleMenuType(context.toolkitSetting.getStoredState(-1294048375), (byte) 0)) {
			return false;
		}
		return true;
	}

	@Override
	int evaluateDefaultState(byte unused) {
		return 1;
	}
}
