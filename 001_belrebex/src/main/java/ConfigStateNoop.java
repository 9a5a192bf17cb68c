package unnamed;
/**
 * Every range query returns 0 and every resolve returns 1. The setters still store values in the
 * shared encoded form.
 */
public class ConfigStateNoop extends Setting {
    public ConfigStateNoop(ClientConfig context) {
        super(context);
    }

    @Override
    int evaluateDefaultState(byte dummy) {
        return 0;
    }

    @Override
    int evaluateSkillState() {
        return 0;
    }

    @Override
    int evaluateCombatState() {
        return 0;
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
    int validateState(int lowestState) {
        return 1;
    }

    @Override
    int evaluateMagicState() {
        return 0;
    }

    @Override
    int evaluateRangedState() {
        return 0;
    }

    @Override
    int checkTransition(int value, byte dummy) {
        return 1;
    }

    /**
     * This is intentionally empty, so this state has no clamp step.
     */
    public void noopFirst(int dummy) {

    }

    public int getValue(int dummy) {
        // This decodes with the same factor the setters use.
        return this.state * 1870493895;
    }

    public void noopSecond() {

    }

    public int getValueSecond() {
        return this.state * 1870493895;
    }

    public void noopThird() {

    }

    public ConfigStateNoop(int configId, ClientConfig context) {
        super(configId, context);
    }

    @Override
    int evaluateSpecialState(int currentCount) {
        return 1;
    }

}
