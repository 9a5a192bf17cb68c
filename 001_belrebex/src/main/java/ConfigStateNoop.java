package unnamed;
/**
 * Every range query returns 0 and every resolve returns 1. The setters still store values in the
 * shared encoded form.
 */
public class ConfigStateNoop extends ConfigState {
    public ConfigStateNoop(PlayerContext context) {
        super(context);
    }

    @Override
    int getDefaultState(byte dummy) {
        return 0;
    }

    @Override
    int getMaxState() {
        return 0;
    }

    @Override
    int getMinState() {
        return 0;
    }

    @Override
    void assignState(int newState) {
        this.stateValue = newState * 1489225975;
    }

    @Override
    void applyState(int newState) {
        this.stateValue = newState * 1489225975;
    }

    @Override
    void forceState(int newState) {
        this.stateValue = newState * 1489225975;
    }

    @Override
    void setState(int newState) {
        this.stateValue = newState * 1489225975;
    }

    @Override
    void setStateWithFlag(int newState, byte dummy) {
        this.stateValue = newState * 1489225975;
    }

    @Override
    int resolveStateByCount(int lowestState) {
        return 1;
    }

    @Override
    int getLowestState() {
        return 0;
    }

    @Override
    int getFloorState() {
        return 0;
    }

    @Override
    int resolveState(int value, byte dummy) {
        return 1;
    }

    /**
     * This is intentionally empty, so this state has no clamp step.
     */
    public void noopFirst(int dummy) {

    }

    public int getValue(int dummy) {
        // This decodes with the same factor the setters use.
        return this.stateValue * 1870493895;
    }

    public void noopSecond() {

    }

    public int getValueSecond() {
        return this.stateValue * 1870493895;
    }

    public void noopThird() {

    }

    public ConfigStateNoop(int configId, PlayerContext context) {
        super(configId, context);
    }

    @Override
    int getStateLimit(int currentCount) {
        return 1;
    }

}
