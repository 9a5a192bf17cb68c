/*
 * Keeps one integer setting value in the inherited seed field, written by the setter overrides as
 * value times 1489225975 and read by the getters as seed times 1870493895. Several answers depend
 * on whether context.getClassInfo((byte) 0) is VariantType.platformMode: the index lookups give 1
 * or 3 and the flag queries give true or false. normalize and normalizeState restrict the read
 * value to 0 or 1. The other overrides return the constant 1, and runtime failures in the wrapped
 * methods are rethrown through ErrorWrapper.wrapError with a location tag.
 */
package unnamed;

public class ModeSetting extends Setting {
    /**
     * normalize and normalizeState keep only read values 0 and 1, the values of these two
     * constants.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    /**
     * Returns a new six-element array on each call, in this fixed order; check is not read.
     */
    public static Category[] allModes(int check) {
        try {
            return (new Category[] { Category.BETA, Category.EPSILON, Category.GAMMA, Category.ALPHA, Category.ZETA, Category.DELTA });
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ahu.m(" + ')');
        }
    }
   
    /**
     * Stores value times 1489225975; Java int multiplication wraps on overflow, so no input fails.
     * emitValue, setLimit, setCursor and setMode write seed the same way.
     */
    @Override
    void setOffset(int value) {
        this.seed = value * 1489225975;
    }

    @Override
    int getStatus() {
        return 1;
    }

    public ModeSetting(ClientConfig state) {
        super(state);
    }

    /**
     * Reads seed times 1870493895; getIndex, getRawValue and getDecodedValue return the same
     * result.
     */
    public int getCurrentValue() {
        return this.seed * 1870493895;
    }

    @Override
    int getChecksum() {
        return 1;
    }

    /**
     * index and check are ignored: the answer is 1 when context reports platformMode and 3
     * otherwise, as in computeIndex and mapIndex.
     */
    @Override
    public int lookupState(int index, byte check) {
        try {
            if (context.getClassInfo((byte) 0) == VariantType.platformMode) {
                return 1;
            } else {
                return 3;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ahu.b(" + ')');
        }
    }

    @Override
    int getCount() {
        return 1;
    }

    /**
     * Returns 1 whatever check is, so the fallback in normalize writes 1 times 1489225975, the
     * same seed that setOffset(1) stores.
     */
    @Override
    int computeCode(byte check) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ahu.m(" + ')');
        }
    }

    /**
     * check is ignored; isActive makes the same platformMode test.
     */
    public boolean isEnabled(byte check) {
        try {
            if (context.getClassInfo((byte) 0) == VariantType.platformMode) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ahu.e(" + ')');
        }
    }

    @Override
    public int computeIndex(int index) {
        if (context.getClassInfo((byte) 0) == VariantType.platformMode) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Outside platform mode seed always ends as 1489225975: the first step writes it, and if its
     * read value is then neither 0 nor 1 the second step writes computeCode() times 1489225975,
     * which is the same number. In platform mode only a read value other than 0 or 1 is replaced.
     */
    public void normalize() {
        if (context.getClassInfo((byte) 0) != VariantType.platformMode) {
            this.seed = 1489225975;
        }

        if (this.seed * 1870493895 != 0 && this.seed * 1870493895 != 1) {
            this.seed = this.computeCode((byte) 73) * 1489225975;
        }

    }

    @Override
    public int mapIndex(int index) {
        if (context.getClassInfo((byte) 0) == VariantType.platformMode) {
            return 1;
        } else {
            return 3;
        }
    }

    public int getIndex() {
        return this.seed * 1870493895;
    }

    public int getRawValue(int check) {
        try {
            return this.seed * 1870493895;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ahu.c(" + ')');
        }
    }

    public int getDecodedValue() {
        return this.seed * 1870493895;
    }

    public boolean isActive() {
        if (context.getClassInfo((byte) 0) == VariantType.platformMode) {
            return true;
        }
        return false;
    }

    @Override
    void emitValue(int value, byte check) {
        try {
            this.seed = value * 1489225975;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ahu.y(" + ')');
        }
    }

    @Override
    void setLimit(int value) {
        this.seed = value * 1489225975;
    }

    @Override
    int peekBits() {
        return 1;
    }

    @Override
    void setCursor(int value) {
        this.seed = value * 1489225975;
    }

    /**
     * Same two steps as normalize; a check of 4 or more makes either rewrite throw
     * IllegalStateException instead, which the catch rethrows through ErrorWrapper with a location
     * tag.
     */
    public void normalizeState(byte check) {
        try {
            if (context.getClassInfo((byte) 0) != VariantType.platformMode) {
                if (check >= 4) {
                    throw new IllegalStateException();
                }

                this.seed = 1489225975;
            }

            if (this.seed * 1870493895 != 0 && this.seed * 1870493895 != 1) {
                if (check >= 4) {
                    throw new IllegalStateException();
                }

                this.seed = this.computeCode((byte) 68) * 1489225975;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ahu.a(" + ')');
        }
    }

    public ModeSetting(int value, ClientConfig state) {
        super(value, state);
    }

    @Override
    void setMode(int value) {
        this.seed = value * 1489225975;
    }
}
