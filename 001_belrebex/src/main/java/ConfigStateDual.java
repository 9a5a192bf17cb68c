package unnamed;
// STATE_ONE = 1, STATE_TWO = 2
public class ConfigStateDual extends Setting {
    public static final int STATE_ONE = 1;
    public static final int STATE_ZERO = 0;
    public static final int STATE_TWO = 2;

    public ConfigStateDual(int configId, ClientConfig context) {
        super(configId, context);
    }

    public ConfigStateDual(ClientConfig context) {
        super(context);
    }

    @Override
    int evaluateCombatState() {
        // Min, max, default, lowest and floor are all 2, while the valid stored range checked by
        // the clamps is 0..2.
        return 2;
    }

    @Override
    int evaluateSkillState() {
        return 2;
    }

    @Override
    int evaluateDefaultState(byte dummy) {
        return 2;
    }

    @Override
    int checkTransition(int value, byte dummy) {
        return 1;
    }

    @Override
    int validateState(int currentCount) {
        return 1;
    }

    @Override
    int evaluateMagicState() {
        return 2;
    }

    @Override
    int evaluateRangedState() {
        return 2;
    }

    @Override
    void setStateOne(int newState) {
        this.state = newState * 1489225975;
    }

    @Override
    void setStateTwo(int newState) {
        this.state = newState * 1489225975;
    }

    @Override
    void setStateThree(int newState) {
        this.state = newState * 1489225975;
    }

    @Override
    void setStateFour(int newState) {
        this.state = newState * 1489225975;
    }

    @Override
    void setStateWithFlag(int newState, byte dummy) {
        this.state = newState * 1489225975;
    }

    @Override
    int evaluateSpecialState(int currentCount) {
        return 1;
    }

    public void clampDualState(int dummy) {
        // When the toggle state reads 2, the value 2 is not allowed here and drops to 1
        // (1489225975 is 1 stored).
        if ((this.context.toggleState.getValueFirst(191588666) == 2) && (this.state * 1870493895 == 2)) {
            this.state = 1489225975;
        }
        // The range check runs after the toggle step, so an out-of-range value always ends at the
        // default 2.
        if ((this.state * 1870493895 < 0) || (this.state * 1870493895 > 2)) {
            this.state = evaluateDefaultState((byte) 76) * 1489225975;
        }
    }

    public int getValueFirst(int dummy) {
        return this.state * 1870493895;
    }

    public void clampDualStateSecond() {
        // This is the same two-step rule as clampDualState.
        if ((this.context.toggleState.getValueFirst(-743973034) == 2) && (this.state * 1870493895 == 2)) {
            this.state = 1489225975;
        }
        if ((this.state * 1870493895 < 0) || (this.state * 1870493895 > 2)) {
            this.state = evaluateDefaultState((byte) 61) * 1489225975;
        }
    }

    public int getValueSecond() {
        return this.state * 1870493895;
    }

    public void clampDualStateThird() {
        // This repeats clampDualState; thresholds and order must match in every copy.
        if ((this.context.toggleState.getValueFirst(-113527625) == 2) && (this.state * 1870493895 == 2)) {
            this.state = 1489225975;
        }
        if ((this.state * 1870493895 < 0) || (this.state * 1870493895 > 2)) {
            this.state = evaluateDefaultState((byte) 10) * 1489225975;
        }
    }

    public int getValueThird() {
        return this.state * 1870493895;
    }

    public void clampDualStateFourth() {
        // This is another copy of the toggle-then-range sequence.
        if ((this.context.toggleState.getValueFirst(-943461494) == 2) && (this.state * 1870493895 == 2)) {
            this.state = 1489225975;
        }
        if ((this.state * 1870493895 < 0) || (this.state * 1870493895 > 2)) {
            this.state = evaluateDefaultState((byte) 108) * 1489225975;
        }
    }

    public void clampDualStateFifth() {
        // This is the last copy of the toggle-then-range sequence.
        if ((this.context.toggleState.getValueFirst(-1041062454) == 2) && (this.state * 1870493895 == 2)) {
            this.state = 1489225975;
        }
        if ((this.state * 1870493895 < 0) || (this.state * 1870493895 > 2)) {
            this.state = evaluateDefaultState((byte) 7) * 1489225975;
        }
    }

    public int getValueFourth() {
        return this.state * 1870493895;
    }
}
