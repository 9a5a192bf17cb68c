/*
 * Keeps a state of 0..4 in seed, with a default that depends on a hardware width. Every default
 * hook returns 4 when getHardwareInfoAt(...).getWidth(...) is above 1 and 2 otherwise, while the
 * index hooks return 1. The clampFourStep methods keep the decoded state within 0..4 and write the
 * width-based default otherwise. The static applyVarpConfig pops a varp id and a value from a
 * script's int stack, then stores or clears the component's int param.
 */
package unnamed;
public class TextureSetting extends Setting {
    public static final int STATE_FOUR = 4;
    public static final int STATE_ZERO = 0;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_ONE = 1;

    public TextureSetting(int configId, ClientConfig context) {
        super(configId, context);
    }

    public TextureSetting(ClientConfig context) {
        super(context);
    }

    @Override
    int peekBits() {
        // A width of 1 or less, including 0, gives 2, and a width of 2 gives 4. The width is read
        // on each call, so the default can differ from call to call.
        if (this.context.getHardwareInfoAt(-1701487893).getWidth(2105187789) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int getChecksum() {
        if (this.context.getHardwareInfoAt(907137507).getWidth(227379593) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int computeCode(byte dummy) {
        if (this.context.getHardwareInfoAt(-815970154).getWidth(1601591580) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int lookupState(int value, byte dummy) {
        return 1;
    }

    @Override
    int mapIndex(int currentCount) {
        return 1;
    }

    @Override
    int getStatus() {
        if (this.context.getHardwareInfoAt(-1573121635).getWidth(1717393933) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int getCount() {
        if (this.context.getHardwareInfoAt(1716721962).getWidth(2068901040) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    void setMode(int newState) {
        this.seed = newState * 1489225975;
    }

    @Override
    void setLimit(int newState) {
        this.seed = newState * 1489225975;
    }

    @Override
    void setCursor(int newState) {
        this.seed = newState * 1489225975;
    }

    @Override
    void setOffset(int newState) {
        this.seed = newState * 1489225975;
    }

    @Override
    void emitValue(int newState, byte dummy) {
        this.seed = newState * 1489225975;
    }

    @Override
    int computeIndex(int currentCount) {
        return 1;
    }

    // Values outside 0..4 are reset to the default state.
    public void clampFourStep(byte dummy) {
        // In-range values return early, so 4 stays 4. A value of 5 or -1 becomes computeCode's 4
        // or 2, depending on the width at that moment.
        if ((this.seed * 1870493895 >= 0) && (this.seed * 1870493895 <= 4)) {
            return;
        }
        this.seed = this.computeCode((byte) 101) * 1489225975;
    }

    public int getValueFirst(int dummy) {
        return this.seed * 1870493895;
    }

    public void clampFourStepSecond() {
        // Same range rule as clampFourStep; only the byte passed to computeCode differs.
        if ((this.seed * 1870493895 >= 0) && (this.seed * 1870493895 <= 4)) {
            return;
        }
        this.seed = this.computeCode((byte) 92) * 1489225975;
    }

    public int getValueSecond() {
        return this.seed * 1870493895;
    }

    public void clampFourStepThird() {
        if ((this.seed * 1870493895 >= 0) && (this.seed * 1870493895 <= 4)) {
            return;
        }
        this.seed = this.computeCode((byte) 64) * 1489225975;
    }

    public int getValueThird() {
        return this.seed * 1870493895;
    }

    public int getValueFourth() {
        return this.seed * 1870493895;
    }

    public int getValueFifth() {
        return this.seed * 1870493895;
    }

    static final void applyVarpConfig(ComponentState component, ClientFlags clientFlags, ScriptState scriptState, byte dummy) {
        // Two slots are popped at once: the size drops first, the varp id comes from the new top
        // index, and the value comes from the slot after it.
        scriptState.intStackSize -= 998270742;
        int varpId = scriptState.intStack[scriptState.intStackSize * 1861835811];
        int value = scriptState.intStack[1 + 1861835811 * scriptState.intStackSize];
        // The entry found for varpId supplies the comparison value, decoded as entry.id *
        // 1840191635.
        ScriptValue entry = ServiceLocator.sharedState.lookup(varpId, -1433202655);
        // A value that differs from the param's default is stored; an equal value clears the slot
        // instead.
        if (value != entry.id * 1840191635) {
            component.setIntParam(varpId, value, (byte) 96);
        } else {
            component.clearSlot(varpId, (byte) 5);
        }
    }

}
