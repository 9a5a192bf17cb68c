/*
 * Holds a three-value setting (0..2) in the inherited seed field: the setter overrides write
 * newState * 1489225975, and the readers decode it as seed * 1870493895. Every default hook
 * (peekBits, getChecksum, computeCode, getStatus, getCount) returns 0, so each clamp method writes
 * 0 back when the decoded value leaves 0..2. The index hooks map 2 to 2 and every other input to
 * 1. A static helper pops a component id from a script's int stack, resolves the component and its
 * group, and passes both to ScriptExecutor.storeStringArg.
 */
package unnamed;
public class BuildAreaSetting extends Setting {
    static final int STATE_MIN = 0;
    static final int STATE_MAX = 2;

    public BuildAreaSetting(ClientConfig context) {
        super(context);
    }

    @Override
    int peekBits() {
        return 0;
    }

    @Override
    int getChecksum() {
        return 0;
    }

    @Override
    int computeCode(byte dummy) {
        return 0;
    }

    @Override
    public int lookupState(int value, byte dummy) {
        // Only the value 2 maps to state 2; every other input, including 0 and negatives, gives 1.
        if (value == 2) {
            return 2;
        }
        return 1;
    }

    @Override
    public int mapIndex(int currentCount) {
        if (currentCount == 2) {
            return 2;
        }
        return 1;
    }

    @Override
    int getStatus() {
        return 0;
    }

    @Override
    int getCount() {
        return 0;
    }

    @Override
    void setMode(int newState) {
        // setMode, setLimit, setCursor, setOffset and emitValue each store the same encoding, so
        // the choice of setter does not change the stored state.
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
    public int computeIndex(int currentCount) {
        if (currentCount == 2) {
            return 2;
        }
        return 1;
    }

    public void clampState(byte dummy) {
        // The decoded value must stay within STATE_MIN..STATE_MAX; outside that range the seed is
        // rewritten with computeCode's 0, so a read of 3 becomes 0.
        if (this.seed * 1870493895 < 0 || this.seed * 1870493895 > 2) {
            this.seed = computeCode((byte) 51) * 1489225975;
        }
    }

    public boolean isAvailable(int dummy) {
        return true;
    }

    /**
     * The int argument is ignored; the result is the decoded state that the clamp methods keep in
     * range.
     */
    public int getValueFirst(int dummy) {
        return this.seed * 1870493895;
    }

    public boolean isEnabled() {
        return true;
    }

    public void clampStateSecond() {
        // Applies the same range rule as clampState; only the byte passed to computeCode differs,
        // and computeCode ignores it.
        if (this.seed * 1870493895 < 0 || this.seed * 1870493895 > 2) {
            this.seed = computeCode((byte) 37) * 1489225975;
        }
    }

    public boolean isReady() {
        return true;
    }

    public void clampStateThird() {
        if (this.seed * 1870493895 < 0 || this.seed * 1870493895 > 2) {
            this.seed = computeCode((byte) 64) * 1489225975;
        }
    }

    public int getValueSecond() {
        return this.seed * 1870493895;
    }

    static final void pushStateValue(ScriptState scriptState, int dummy2) {
        // The stack size shrinks before the read, so the popped slot is indexed by the new size;
        // both the size change and the index go through fixed multipliers.
        int componentId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        // getConfigEntry loads the group archive on demand when the group or the component is
        // missing.
        ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 792410046);
        // The upper 16 bits of componentId select the group in ScriptHandler.scriptBlocks. For example,
        // 0x00050003 selects group 5.
        ClientFlags flags = ScriptHandler.scriptBlocks[componentId >> 16];
        ScriptExecutor.storeStringArg(component, flags, scriptState, -1454514334);
    }

    public BuildAreaSetting(int configId, ClientConfig context) {
        super(configId, context);
    }

}
