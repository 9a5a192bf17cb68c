/*
 * Keeps one decoded state in the inherited seed field. The five setters (setLimit, setMode,
 * setCursor, setOffset and emitValue) store any int without a range check. The four getters decode
 * it on read. advance and normalize are what bring a stored value back into range, and they reach
 * the new value through computeCode.
 */
package unnamed;

/**
 * Codec state whose only valid decoded values are 0 and 1. Every hook returns 1, so a reset lands
 * on STATE_ACTIVE.
 */
public class ModeStateE extends Setting {
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_IDLE = 0;

    // the state is stored encoded: written times 1489225975, read times 1870493895
    @Override
    void setLimit(int value) {
        this.seed = 1489225975 * value;
    }

    public ModeStateE(int initial, ClientConfig buffer) {
        super(initial, buffer);
    }

    @Override
    void setMode(int value) {
        this.seed = 1489225975 * value;
    }

    @Override
    int computeCode(byte flag) {
        // The flag is ignored, so every reset in advance and normalize stores 1 times 1489225975,
        // the encoded STATE_ACTIVE.
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aig.m(" + ')');
        }
    }

    @Override
    public int computeIndex(int value) {
        return 1;
    }

    @Override
    public int lookupState(int value, byte flag) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aig.b(" + ')');
        }
    }

    public int getValue() {
        return this.seed * 1870493895;
    }

    /**
     * Despite its name this applies no extra scaling. It returns the same decoded state as
     * getValue and getStateValue, and the flag is unused.
     */
    public int getScaledValue(byte flag) {
        try {
            return this.seed * 1870493895;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aig.c(" + ')');
        }
    }

    @Override
    int getChecksum() {
        return 1;
    }

    @Override
    int getCount() {
        return 1;
    }

    @Override
    int peekBits() {
        return 1;
    }

    @Override
    int getStatus() {
        return 1;
    }

    @Override
    public int mapIndex(int value) {
        return 1;
    }

    public void advance(int flag) {
        try {
            // Any state other than 0 or 1 needs a flag below -963271053, or this throws instead of
            // resetting. States 0 and 1 are left alone for any flag.
            if (this.seed * 1870493895 != 1 && 0 != this.seed * 1870493895) {
                // For example, a decoded state of 5 with flag 0 throws, while the same state with
                // flag -1000000000 resets to 1.
                if (flag >= -963271053) {
                    throw new IllegalStateException();
                }

                this.seed = this.computeCode((byte) 110) * 1489225975;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aig.a(" + ')');
        }
    }

    public ModeStateE(ClientConfig buffer) {
        super(buffer);
    }

    @Override
    void setCursor(int value) {
        this.seed = value * 1489225975;
    }

    @Override
    void setOffset(int value) {
        this.seed = value * 1489225975;
    }

    /**
     * The flag is unused, and the value is stored as given, so 7 stays 7 until advance or
     * normalize resets it.
     */
    @Override
    void emitValue(int value, byte flag) {
        try {
            this.seed = value * 1489225975;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aig.y(" + ')');
        }
    }

    public void normalize() {
        // Resets any state other than 0 or 1 without checking a flag.
        if (this.seed * 1870493895 != 1 && 0 != this.seed * 1870493895) {
            this.seed = this.computeCode((byte) 93) * 1489225975;
        }

    }

    /**
     * The answer does not depend on the value or on the current state.
     */
    public boolean canTransition(int value) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aig.e(" + ')');
        }
    }

    public int getStateValue() {
        return this.seed * 1870493895;
    }
}
