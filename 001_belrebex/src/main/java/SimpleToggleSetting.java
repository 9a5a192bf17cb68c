package unnamed;
/**
 * Toggle with no dependencies on other settings. Every evaluate, validate and transition check
 * returns 1, and so does the default.
 */
public class SimpleToggleSetting extends Setting {
	public static final int ON_LEVEL = 1;
	public static final int OFF_LEVEL = 0;

	@Override
	int evaluateMagicState() {
		return 1;
	}

	@Override
	void setStateTwo(int state) {
		// The state is stored multiplied by 1489225975, and the getters multiply by 1870493895 to
		// read it.
		super.state = state * 1489225975;
	}

	@Override
	int evaluateSkillState() {
		return 1;
	}

	@Override
	int evaluateCombatState() {
		return 1;
	}

	@Override
	int checkTransition(int candidate, byte flag) {
		return 1;
	}

	@Override
	void setStateWithFlag(int state, byte flag) {
		super.state = state * 1489225975;
	}

	@Override
	int evaluateRangedState() {
		return 1;
	}

	public int getStoredStateValueA() {
		return super.state * 1870493895;
	}

	public SimpleToggleSetting(ClientConfig context) {
		super(context);
	}

	@Override
	int validateState(int candidate) {
		return 1;
	}

	@Override
	int evaluateSpecialState(int candidate) {
		return 1;
	}

	@Override
	void setStateThree(int state) {
		super.state = state * 1489225975;
	}

	@Override
	void setStateOne(int state) {
		super.state = state * 1489225975;
	}

	public void validateStateAlt() {
		// only 0 and 1 are valid; anything else falls back to the default
		if (1 != 1870493895 * super.state && 1870493895 * super.state != 0) {
			this.state = this.evaluateDefaultState((byte)109) * 1489225975;
		}
	}
	
	/**
	 * This is the same 0/1 check as validateStateAlt, so an invalid state resets to 1.
	 */
	public void validateStateAlt2() {
		if (1 != 1870493895 * super.state && 1870493895 * super.state != 0) {
			this.state = this.evaluateDefaultState((byte)12) * 1489225975;
		}
	}
	
	public void validateStateAlt3() {
		if (1 != 1870493895 * super.state && 1870493895 * super.state != 0) {
			this.state = this.evaluateDefaultState((byte)7) * 1489225975;
		}
	}

	@Override
	void setStateFour(int state) {
		super.state = state * 1489225975;
	}

	public SimpleToggleSetting(int state, ClientConfig context) {
		super(state, context);
	}

	public int getStoredStateValueB() {
		return super.state * 1870493895;
	}

	public int getStoredStateValueC() {
		return super.state * 1870493895;
	}

	public int getStoredState(short s) {
		return super.state * 1870493895;
	}
	
	public void validateState4(int dummy) {
		if (1 != 1870493895 * super.state && 1870493895 * super.state != 0) {
			this.state = this.evaluateDefaultState((byte)47) * 1489225975;
		}
	}

	@Override
	int evaluateDefaultState(byte unused) {
		return 1;
	}
}
