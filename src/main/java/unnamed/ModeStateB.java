/*
 * Holds a setting with decoded states 0 to 4, where advance does not keep 2; rejected or
 * out-of-range values reset to computeCode's result, 0. getValue, getState and getStateValue all
 * decode the same seed field, and every setter override encodes its argument into it.
 * failUnsupported throws on every call, wrapping the exception like the other methods.
 */
package unnamed;

public class ModeStateB extends Setting {
    public static final int STATE_FOURTH = 4;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_THIRD = 3;
    static final int STATE_DONE = 2;

    public ModeStateB(int initial, ClientConfig buffer) {
        super(initial, buffer);
    }

    /**
     * Only a flag of 8 lets a non-negative state change: any other flag returns at once. With flag
     * 8, states 0, 1, 3 and 4 stay, while 2 or anything above 4 becomes 0. A negative state resets
     * to 0 whatever the flag.
     */
    public void advance(byte flag) {
        try {
            if (this.seed * 1870493895 >= 0) {
                if (flag != 8) {
                    return;
                }

                if (this.seed * 1870493895 <= 4) {
                    if (this.seed * 1870493895 != 2) {
                        return;
                    }

                    if (flag != 8) {
                        throw new IllegalStateException();
                    }
                }
            }

            this.seed = this.computeCode((byte) 24) * 1489225975;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aid.a(" + ')');
        }
    }

    public int getValue() {
        return this.seed * 1870493895;
    }

    @Override
    int computeCode(byte flag) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aid.m(" + ')');
        }
    }

    public int getState() {
        return this.seed * 1870493895;
    }

    public ModeStateB(ClientConfig buffer) {
        super(buffer);
    }

    // the state is stored encoded: written times 1489225975, read times 1870493895
    @Override
    void emitValue(int value, byte flag) {
        try {
            this.seed = value * 1489225975;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aid.y(" + ')');
        }
    }

    @Override
    int getChecksum() {
        return 0;
    }

    @Override
    void setMode(int value) {
        this.seed = value * 1489225975;
    }

    @Override
    int peekBits() {
        return 0;
    }

    @Override
    int getStatus() {
        return 0;
    }

    @Override
    int mapIndex(int value) {
        return 1;
    }

    @Override
    int lookupState(int value, byte flag) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aid.b(" + ')');
        }
    }

    @Override
    void setLimit(int value) {
        this.seed = value * 1489225975;
    }

    @Override
    void setCursor(int value) {
        this.seed = value * 1489225975;
    }

    @Override
    void setOffset(int value) {
        this.seed = value * 1489225975;
    }

    public int getStateValue(byte flag) {
        try {
            return this.seed * 1870493895;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aid.e(" + ')');
        }
    }

    @Override
    int getCount() {
        return 0;
    }

    @Override
    int computeIndex(int value) {
        return 1;
    }

    /**
     * Throws a runtime exception with an empty message, which the catch turns into whatever
     * wrapError returns with the tag, so no call returns normally.
     */
    static final void failUnsupported(ScriptState state, int slot) {
        try {
            throw new RuntimeException("");
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aid.afw(" + ')');
        }
    }
}
