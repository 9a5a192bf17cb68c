/*
 * Keeps a stage value in seed and answers questions from the screen-size setting of the shared
 * context. The flag methods and the index methods read only that setting's state value. The flags
 * return its special-mode test, and the index methods turn that test into 1 or 3. advance and the
 * four stage-update methods first drop the stage to 0 when the setting is enabled for the given
 * mode but not in special mode. They then replace any stage outside 0..1 with the result of
 * computeCode, which is 0.
 */
package unnamed;

/**
 * Holds one stage value in the seed field in scaled form. Setters store the argument times
 * 1489225975, and every getter multiplies seed by 1870493895. A new writer or reader must use the
 * same factor as the others.
 */
public class PacketSender extends Setting {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;

    @Override
    void setOffset(int i) {
        seed = (i * 1489225975);
    }

    public PacketSender(int i, ClientConfig frameState) {
        super(i, frameState);
    }

    /**
     * Uses the same reset as normalizeStage, but b gates it. When the reset condition holds, b of
     * 8 or more returns with seed unchanged. When the stage is non-negative, b of 8 or more throws
     * IllegalStateException. With b below 8, a stage of 5 lies outside 0..1 and becomes 0, while a
     * stage of 1 is kept.
     */
    public void advance(byte b) {
        try {
            if (this.context.screenSizeSetting.isEnabledForMode(-209806829)) {
                if (!BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-1481814485), (byte) 0)) {
                    if (b >= 8) {
                        return;
                    }
                    seed = 0;
                }
            }

            // The stage is unscaled before the range test, because seed itself holds the scaled
            // form.
            if (1870493895 * seed >= 0) {
                if (b >= 8) {
                    throw new IllegalStateException();
                }

                if (1870493895 * seed <= 1) {
                    return;
                }
            }

            // computeCode returns 0 here, so a stage of -2 or 5 ends at 0 (0 times any factor is
            // 0).
            seed = this.computeCode((byte) 22) * 1489225975;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aiz.a(" + ')');
        }
    }

    @Override
    int computeCode(byte b) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aiz.m(" + ')');
        }
    }


    public int getCurrentStage() {
        return seed * 1870493895;
    }

    @Override
    public int lookupState(int i, byte b) {
        try {
            return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(372589120), (byte) 0) ? 1 : 3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aiz.b(" + ')');
        }
    }

    @Override
    void emitValue(int i, byte b) {
        try {
            // Scaled store, the same as setOffset.
            seed = (i * 1489225975);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aiz.y(" + ')');
        }
    }

    public int getStageFor(int i) {
        try {
            return seed * 1870493895;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aiz.c(" + ')');
        }
    }

    @Override
    int getChecksum() {
        return 0;
    }

    @Override
    int getCount() {
        return 0;
    }

    @Override
    int peekBits() {
        return 0;
    }

    /**
     * True when the screen-size state passes the special-mode test. isEnabled, isReady and
     * isPending apply the same test.
     */
    public boolean isActive() {
        return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-667995739), (byte) 0);
    }


    @Override
    public int mapIndex(int i) {
        return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-1190744884), (byte) 0) ? 1 : 3;
    }

    @Override
    public int computeIndex(int i) {
        return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-798262888), (byte) 0) ? 1 : 3;
    }

    @Override
    void setLimit(int i) {
        seed = (i * 1489225975);
    }

    @Override
    void setCursor(int i) {
        seed = (i * 1489225975);
    }

    /**
     * Trace: with the reset condition false, a stage of 3 is outside 0..1, so seed becomes 0. A
     * stage of 0 or 1 stays as it is.
     */
    public void normalizeStage() {
        if (this.context.screenSizeSetting.isEnabledForMode(-76000133)) {
            if (!BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(1068319234), (byte) 0)) {
                seed = 0;
            }
        }

        if (1870493895 * seed >= 0) {
            if (1870493895 * seed <= 1) {
                return;
            }
        }

        seed = this.computeCode((byte) 86) * 1489225975;
    }


    public int getStageIndex() {
        return seed * 1870493895;
    }

    /**
     * Follows the same steps as normalizeStage. wrapStage and boundStage do too; only the values
     * passed to the setting and to computeCode differ.
     */
    public void clampStage() {
        if (this.context.screenSizeSetting.isEnabledForMode(-2091888270)) {
            if (!BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-2018882707), (byte) 0)) {
                seed = 0;
            }
        }

        if (1870493895 * seed >= 0) {
            if (1870493895 * seed <= 1) {
                return;
            }
        }

        seed = this.computeCode((byte) 101) * 1489225975;
    }

    public boolean isEnabled() {
        return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(129837267), (byte) 0);
    }

    @Override
    int getStatus() {
        return 0;
    }

    public void wrapStage() {
        if (this.context.screenSizeSetting.isEnabledForMode(-1117867858)) {
            if (!BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(867764437), (byte) 0)) {
                seed = 0;
            }
        }

        if (1870493895 * seed >= 0) {
            if (1870493895 * seed <= 1) {
                return;
            }
        }

        seed = this.computeCode((byte) 14) * 1489225975;
    }


    public boolean isReady() {
        return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-686223648), (byte) 0);
    }


    public boolean isPending(int i) {
        try {
            return BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(1832459852), (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aiz.e(" + ')');
        }
    }

    public void boundStage() {
        if (this.context.screenSizeSetting.isEnabledForMode(259993193)) {
            if (!BitUtils.isSpecialMode(this.context.screenSizeSetting.getStateValue(-2049017433), (byte) 0)) {
                seed = 0;
            }
        }

        if (1870493895 * seed >= 0) {
            if (1870493895 * seed <= 1) {
                return;
            }
        }

        seed = this.computeCode((byte) 13) * 1489225975;
    }


    public int getRawStage() {
        return seed * 1870493895;
    }

    public PacketSender(ClientConfig frameState) {
        super(frameState);
    }

    @Override
    void setMode(int i) {
        seed = (i * 1489225975);
    }


    /**
     * Passes 21 and i to ObjectFactory.lookupCached and calls release on the entry it returns.
     */
    public static void startWithMode(int i, byte b) {
        try {
            ObjectFactory.lookupCached(21, i).release(-1649679050);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aiz.ag(" + ')');
        }
    }
}
