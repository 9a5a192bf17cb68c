package unnamed;
/**
 * Plain 0/1 toggle. Every evaluate method and transition check returns 1, and so does the default.
 */
public class BasicToggleSetting extends Setting {
	public static final int ON_STATE = 1;
	public static final int OFF_STATE = 0;

	@Override
	void setStateTwo(int state) {
		// The state is stored multiplied by 1489225975, and the getters multiply by 1870493895 to
		// read it.
		super.state = state * 1489225975;
	}

	public BasicToggleSetting(int state, ClientConfig context) {
		super(state, context);
	}

	@Override
	void setStateOne(int state) {
		super.state = state * 1489225975;
	}

	@Override
	int evaluateDefaultState(byte unused) {
		return 1;
	}

	@Override
	public int evaluateSpecialState(int candidate) {
		return 1;
	}

	@Override
	public int checkTransition(int candidate, byte flag) {
		return 1;
	}

	public int getStoredStateValueA() {
		return super.state * 1870493895;
	}

	public int getStoredStateValueB(byte unused) {
		return super.state * 1870493895;
	}

	@Override
	int evaluateSkillState() {
		return 1;
	}

	@Override
	int evaluateRangedState() {
		return 1;
	}

	@Override
	int evaluateCombatState() {
		return 1;
	}

	@Override
	int evaluateMagicState() {
		return 1;
	}

	@Override
	public int validateState(int candidate) {
		return 1;
	}

	public void validateState5(int i) {
		// only 0 and 1 are valid; anything else falls back to the default
		if (1 != 1870493895 * super.state && 1870493895 * super.state != 0) {
			this.state = this.evaluateDefaultState((byte)110) * 1489225975;
		}
	}

	public BasicToggleSetting(ClientConfig context) {
		super(context);
	}

	@Override
	void setStateThree(int state) {
		super.state = state * 1489225975;
	}

	@Override
	void setStateFour(int state) {
		super.state = state * 1489225975;
	}

	@Override
	void setStateWithFlag(int state, byte flag) {
		super.state = state * 1489225975;
	}

	/**
	 * This is the same check as validateState5, so any state other than 0 or 1 resets to 1.
	 */
	public void validateStateAlt() {
		if (1 != 1870493895 * super.state && 1870493895 * super.state != 0) {
			this.state = this.evaluateDefaultState((byte)93) * 1489225975;
		}
	}

	public boolean isReadyFlag(int unused) {
		return true;
	}

	public int getStoredStateValueC() {
		return super.state * 1870493895;
	}
}
