package unnamed;
public class ConfigStateFourStep extends Setting {
    public static final int STATE_FOUR = 4;
    public static final int STATE_ZERO = 0;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_ONE = 1;

    public ConfigStateFourStep(int configId, ClientConfig context) {
        super(configId, context);
    }

    public ConfigStateFourStep(ClientConfig context) {
        super(context);
    }

    @Override
    int evaluateCombatState() {
        // If the varp bank count is above 1, the range point becomes 4; otherwise it is 2. The
        // count is reread on each call.
        if (this.context.getHardwareInfoAt(-1701487893).getWidth(2105187789) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int evaluateSkillState() {
        if (this.context.getHardwareInfoAt(907137507).getWidth(227379593) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int evaluateDefaultState(byte dummy) {
        // The default follows the same count rule, so a reset lands on 4 or 2 depending on the
        // count at the time.
        if (this.context.getHardwareInfoAt(-815970154).getWidth(1601591580) > 1) {
            return 4;
        }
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
        if (this.context.getHardwareInfoAt(-1573121635).getWidth(1717393933) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int evaluateRangedState() {
        if (this.context.getHardwareInfoAt(1716721962).getWidth(2068901040) > 1) {
            return 4;
        }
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

    // Values outside 0..4 are reset to the default state.
    public void clampFourStep(byte dummy) {
        if ((this.state * 1870493895 >= 0) && (this.state * 1870493895 <= 4)) {
            return;
        }
        this.state = this.evaluateDefaultState((byte) 101) * 1489225975;
    }

    public int getValueFirst(int dummy) {
        return this.state * 1870493895;
    }

    public void clampFourStepSecond() {
        if ((this.state * 1870493895 >= 0) && (this.state * 1870493895 <= 4)) {
            return;
        }
        this.state = this.evaluateDefaultState((byte) 92) * 1489225975;
    }

    public int getValueSecond() {
        return this.state * 1870493895;
    }

    public void clampFourStepThird() {
        if ((this.state * 1870493895 >= 0) && (this.state * 1870493895 <= 4)) {
            return;
        }
        this.state = this.evaluateDefaultState((byte) 64) * 1489225975;
    }

    public int getValueThird() {
        return this.state * 1870493895;
    }

    public int getValueFourth() {
        return this.state * 1870493895;
    }

    public int getValueFifth() {
        return this.state * 1870493895;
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
