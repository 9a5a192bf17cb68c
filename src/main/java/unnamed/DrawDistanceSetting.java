/*
 * Keeps a three-value state (0..2) in seed through the same setter and reader multipliers as the
 * other settings. Every default hook returns 2 and every index hook returns 1. The clampDualState
 * methods tie this setting to context.buildAreaSetting: when both decode to 2, this one drops to
 * 1, and then any value outside 0..2 is reset to the default 2. The getValue accessors return the
 * decoded state.
 */
package unnamed;
// STATE_ONE = 1, STATE_TWO = 2
public class DrawDistanceSetting extends Setting {
    public static final int STATE_ONE = 1;
    public static final int STATE_ZERO = 0;
    public static final int STATE_TWO = 2;

    public DrawDistanceSetting(int configId, ClientConfig context) {
        super(configId, context);
    }

    public DrawDistanceSetting(ClientConfig context) {
        super(context);
    }

    @Override
    int peekBits() {
        return 2;
    }

    @Override
    int getChecksum() {
        return 2;
    }

    @Override
    int computeCode(byte dummy) {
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
        return 2;
    }

    @Override
    int getCount() {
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

    public void clampDualState(int dummy) {
        // Both settings may not be 2 together; this one yields by storing 1489225975, the value
        // that setMode(1) writes.
        if ((this.context.buildAreaSetting.getValueFirst(191588666) == 2) && (this.seed * 1870493895 == 2)) {
            this.seed = 1489225975;
        }
        // The range check follows the conflict step, so a read of 5 or of -1 becomes computeCode's
        // 2.
        if ((this.seed * 1870493895 < 0) || (this.seed * 1870493895 > 2)) {
            this.seed = computeCode((byte) 76) * 1489225975;
        }
    }

    public int getValueFirst(int dummy) {
        return this.seed * 1870493895;
    }

    public void clampDualStateSecond() {
        // Same two steps as clampDualState; only the arguments passed along differ.
        if ((this.context.buildAreaSetting.getValueFirst(-743973034) == 2) && (this.seed * 1870493895 == 2)) {
            this.seed = 1489225975;
        }
        if ((this.seed * 1870493895 < 0) || (this.seed * 1870493895 > 2)) {
            this.seed = computeCode((byte) 61) * 1489225975;
        }
    }

    public int getValueSecond() {
        return this.seed * 1870493895;
    }

    public void clampDualStateThird() {
        if ((this.context.buildAreaSetting.getValueFirst(-113527625) == 2) && (this.seed * 1870493895 == 2)) {
            this.seed = 1489225975;
        }
        if ((this.seed * 1870493895 < 0) || (this.seed * 1870493895 > 2)) {
            this.seed = computeCode((byte) 10) * 1489225975;
        }
    }

    public int getValueThird() {
        return this.seed * 1870493895;
    }

    public void clampDualStateFourth() {
        // Same two steps as clampDualState; only the arguments passed along differ.
        if ((this.context.buildAreaSetting.getValueFirst(-943461494) == 2) && (this.seed * 1870493895 == 2)) {
            this.seed = 1489225975;
        }
        if ((this.seed * 1870493895 < 0) || (this.seed * 1870493895 > 2)) {
            this.seed = computeCode((byte) 108) * 1489225975;
        }
    }

    public void clampDualStateFifth() {
        if ((this.context.buildAreaSetting.getValueFirst(-1041062454) == 2) && (this.seed * 1870493895 == 2)) {
            this.seed = 1489225975;
        }
        if ((this.seed * 1870493895 < 0) || (this.seed * 1870493895 > 2)) {
            this.seed = computeCode((byte) 7) * 1489225975;
        }
    }

    public int getValueFourth() {
        return this.seed * 1870493895;
    }
}
