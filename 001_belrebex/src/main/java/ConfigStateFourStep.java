package unnamed;
public class ConfigStateFourStep extends ConfigState {
    public static final int STATE_FOUR = 4;
    public static final int STATE_ZERO = 0;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_ONE = 1;

    public ConfigStateFourStep(int configId, PlayerContext context) {
        super(configId, context);
    }

    public ConfigStateFourStep(PlayerContext context) {
        super(context);
    }

    @Override
    int getMinState() {
        // If the varp bank count is above 1, the range point becomes 4; otherwise it is 2. The
        // count is reread on each call.
        if (this.context.getVarpBank(-1701487893).getCount(2105187789) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int getMaxState() {
        if (this.context.getVarpBank(907137507).getCount(227379593) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int getDefaultState(byte dummy) {
        // The default follows the same count rule, so a reset lands on 4 or 2 depending on the
        // count at the time.
        if (this.context.getVarpBank(-815970154).getCount(1601591580) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int resolveState(int value, byte dummy) {
        return 1;
    }

    @Override
    int resolveStateByCount(int currentCount) {
        return 1;
    }

    @Override
    int getLowestState() {
        if (this.context.getVarpBank(-1573121635).getCount(1717393933) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int getFloorState() {
        if (this.context.getVarpBank(1716721962).getCount(2068901040) > 1) {
            return 4;
        }
        return 2;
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
    int getStateLimit(int currentCount) {
        return 1;
    }

    // Values outside 0..4 are reset to the default state.
    public void clampFourStep(byte dummy) {
        if ((this.stateValue * 1870493895 >= 0) && (this.stateValue * 1870493895 <= 4)) {
            return;
        }
        this.stateValue = this.getDefaultState((byte) 101) * 1489225975;
    }

    public int getValueFirst(int dummy) {
        return this.stateValue * 1870493895;
    }

    public void clampFourStepSecond() {
        if ((this.stateValue * 1870493895 >= 0) && (this.stateValue * 1870493895 <= 4)) {
            return;
        }
        this.stateValue = this.getDefaultState((byte) 92) * 1489225975;
    }

    public int getValueSecond() {
        return this.stateValue * 1870493895;
    }

    public void clampFourStepThird() {
        if ((this.stateValue * 1870493895 >= 0) && (this.stateValue * 1870493895 <= 4)) {
            return;
        }
        this.stateValue = this.getDefaultState((byte) 64) * 1489225975;
    }

    public int getValueThird() {
        return this.stateValue * 1870493895;
    }

    public int getValueFourth() {
        return this.stateValue * 1870493895;
    }

    public int getValueFifth() {
        return this.stateValue * 1870493895;
    }

    static final void applyVarpConfig(InterfaceComponent component, ClientFlags clientFlags, ScriptState scriptState, byte dummy) {
        // This pops two ints; varpId is the deeper slot and value is the top.
        scriptState.intStackSize -= 998270742;
        int varpId = scriptState.intStack[scriptState.intStackSize * 1861835811];
        int value = scriptState.intStack[1 + 1861835811 * scriptState.intStackSize];
        RegistryEntry entry = TypeRegistry.registry.getEntry(varpId, -1433202655);
        // A value that differs from the registry's current value is applied; an equal value resets
        // the varp instead.
        if (value != entry.currentValue * 1840191635) {
            component.applyVarp(varpId, value, (byte) 96);
        } else {
            component.resetVarp(varpId, (byte) 5);
        }
    }

}
