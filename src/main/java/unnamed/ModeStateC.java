/*
 * Holds a setting with decoded states 0 to 2 whose behaviour follows the client's detail setting.
 * When detail reads 0, advance and normalize clear the state to 0, the index lookups return 3 and
 * the enabled checks report false. Out-of-range states reset to computeCode's value, 2, and most
 * plain int overrides also return 2. Setters encode their argument into seed and the several
 * getters decode it. notifyListener passes a code to the definition cache's evictStale.
 */
package unnamed;

public class ModeStateC extends Setting {
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_IDLE = 0;

    // the state is stored encoded: written times 1489225975, read times 1870493895
    @Override
    void emitValue(int value, byte flag) {
        try {
            this.seed = 1489225975 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aie.y(" + ')');
        }
    }

    public ModeStateC(int initial, ClientConfig buffer) {
        super(initial, buffer);
    }

    public int getStateValue() {
        return this.seed * 1870493895;
    }

    @Override
    int computeCode(byte flag) {
        try {
            return 2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aie.m(" + ')');
        }
    }

    @Override
    int getStatus() {
        return 2;
    }

    /**
     * With detail at 0 the result is 3, but only for a positive flag; a flag of 0 or less throws.
     * Any other detail value gives 1 whatever the flag.
     */
    @Override
    public int lookupState(int value, byte flag) {
        try {
            if (context.detailSetting.getCurrentValue(816493176) == 0) {
                if (flag <= 0) {
                    throw new IllegalStateException();
                } else {
                    return 3;
                }
            } else {
                return 1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aie.b(" + ')');
        }
    }

    @Override
    public int mapIndex(int value) {
        if (context.detailSetting.getCurrentValue(57355643) == 0) {
            return 3;
        } else {
            return 1;
        }
    }

    public int getState(int index) {
        try {
            return this.seed * 1870493895;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aie.c(" + ')');
        }
    }

    @Override
    int getChecksum() {
        return 2;
    }

    public void advance(int flag) {
        try {
            // Assigning 0 needs no encoding, because 0 times any multiplier is still 0, so it
            // decodes as STATE_IDLE.
            if (context.detailSetting.getCurrentValue(-935147219) == 0) {
                this.seed = 0;
            }

            if (this.seed * 1870493895 >= 0) {
                // Callers must pass 634794652: any other flag throws here for every non-negative
                // state, before the range test. Only a negative state skips this check and resets
                // straight to 2.
                if (flag != 634794652) {
                    throw new IllegalStateException();
                }

                if (1870493895 * this.seed <= 2) {
                    return;
                }

                if (flag != 634794652) {
                    return;
                }
            }

            // Reached with a state above 2 or below 0; for example, a stored 7 becomes 2.
            this.seed = this.computeCode((byte) 96) * 1489225975;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aie.a(" + ')');
        }
    }

    @Override
    int peekBits() {
        return 2;
    }

    @Override
    int getCount() {
        return 2;
    }

    @Override
    void setMode(int value) {
        this.seed = 1489225975 * value;
    }

    @Override
    public int computeIndex(int value) {
        if (context.detailSetting.getCurrentValue(-2032990762) == 0) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    void setLimit(int value) {
        this.seed = 1489225975 * value;
    }

    @Override
    void setCursor(int value) {
        this.seed = 1489225975 * value;
    }

    @Override
    void setOffset(int value) {
        this.seed = 1489225975 * value;
    }

    /**
     * True whenever the detail setting is nonzero; isActive and isReady make the same check.
     */
    public boolean isEnabled(int flag) {
        try {
            if (context.detailSetting.getCurrentValue(-2105331369) == 0) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aie.e(" + ')');
        }
    }

    /**
     * Applies the same clearing and range reset as advance, but with no flag check.
     */
    public void normalize() {
        if (context.detailSetting.getCurrentValue(560595617) == 0) {
            this.seed = 0;
        }

        if (this.seed * 1870493895 < 0 || this.seed * 1870493895 > 2) {
            this.seed = this.computeCode((byte) 22) * 1489225975;
        }

    }

    public boolean isActive() {
        if (context.detailSetting.getCurrentValue(-263017789) == 0) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isReady() {
        if (context.detailSetting.getCurrentValue(-346522578) == 0) {
            return false;
        } else {
            return true;
        }
    }

    public int getRawValue() {
        return this.seed * 1870493895;
    }

    public ModeStateC(ClientConfig buffer) {
        super(buffer);
    }

    public int getValue() {
        return this.seed * 1870493895;
    }

    static void notifyListener(int code, int extra) {
        try {
            DefinitionLoader.cache.evictStale(code, -1124696410);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aie.y(" + ')');
        }
    }
}
