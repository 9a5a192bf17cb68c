/*
 * Keeps a state in seed that is bounded by MinimapState codes and adjusted by a value that
 * context.getHardwareInfoAt(...).getHeightRaw(...) returns, called stat here. The default hooks
 * return MinimapState.LOW.code * -2078237813. lookupState, mapIndex and computeIndex share one
 * rule: stat below 245 gives 3, the MID value with stat below 500 gives 3, and anything else gives
 * 1. The clamp-style methods (clampState, refreshState, syncState, recalcState) run the same
 * three-step correction in the same order, and the canUse methods report whether stat reaches 245.
 * Two static helpers handle a cached script object's text and the active FogMode.
 */
package unnamed;
// State whose allowed values depend on a level read from the player's varp bank.
public class ConfigStateLevels extends Setting {

    public ConfigStateLevels(int configId, ClientConfig context) {
        super(configId, context);
    }

    public ConfigStateLevels(ClientConfig context) {
        super(context);
    }


    @Override
    int peekBits() {
        // The MinimapState code is multiplied by -2078237813, the same factor used below when
        // decoded seed values are compared with LOW, MID and HIGH.
        return MinimapState.LOW.code * -2078237813;
    }

    @Override
    int getChecksum() {
        return MinimapState.LOW.code * -2078237813;
    }

    @Override
    int computeCode(byte dummy) {
        return MinimapState.LOW.code * -2078237813;
    }

    @Override
    public int lookupState(int value, byte dummy) {
        // stat is read from the context on every call, so the result can change between calls
        // without any write to this setting.
        int stat = context.getHardwareInfoAt(271000423).getHeightRaw((byte) 119);
        // Below 245 the answer is 3 whatever the value is; for example, stat 200 gives 3.
        if (stat < 245) {
            return 3;
        }
        // From 245 to 499 only the MID value gives 3; for example, stat 300 with MID gives 3 and
        // with any other value gives 1. From 500 up, every value gives 1.
        if ((-2078237813 * MinimapState.MID.code == value) && stat < 500) {
            return 3;
        }
        return 1;
    }

    @Override
    public int mapIndex(int lowestState) {
        int stat = context.getHardwareInfoAt(23962309).getHeightRaw((byte) 16);
        if (stat < 245) {
            return 3;
        }
        if ((-2078237813 * MinimapState.MID.code == lowestState) && stat < 500) {
            return 3;
        }
        return 1;
    }

    @Override
    public int computeIndex(int lowestState) {
        int stat = context.getHardwareInfoAt(701589705).getHeightRaw((byte) 106);
        if (stat < 245) {
            return 3;
        }
        if ((-2078237813 * MinimapState.MID.code == lowestState) && stat < 500) {
            return 3;
        }
        return 1;
    }

    @Override
    int getStatus() {
        return MinimapState.LOW.code * -2078237813;
    }

    @Override
    int getCount() {
        return MinimapState.LOW.code * -2078237813;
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

    // Below level 245 only LOW is kept, MID falls back below 500, and values outside LOW..HIGH reset to the default.
    public void clampState(int dummy) {
        // The three checks run in order, so a seed forced to LOW by the first check is still
        // compared against MID and against the range by the later ones.
        int stat = context.getHardwareInfoAt(-1128895299).getHeightRaw((byte) 76);
        if (stat < 245) {
            // Stores LOW's code through the 937143069 multiplier directly instead of going through
            // a setter.
            this.seed = MinimapState.LOW.code * 937143069;
        }
        if ((-2078237813 * MinimapState.MID.code == this.seed * 1870493895) && stat < 500) {
            this.seed = MinimapState.MID_FALLBACK.code * 937143069;
        }
        // The range check runs last, so a value that the earlier steps leave outside LOW..HIGH is
        // replaced with computeCode's LOW-based default.
        if ((this.seed * 1870493895 < -2078237813 * MinimapState.LOW.code) ||
                (this.seed * 1870493895 > MinimapState.HIGH.code * -2078237813)) {
            this.seed = computeCode((byte) 63) * 1489225975;
        }
    }

    public boolean canUseFirst(int dummy) {
        // Returns false exactly when stat is below 245, the same threshold that forces 3 in the
        // resolve methods.
        int stat = context.getHardwareInfoAt(-1545952471).getHeightRaw((byte) 37);
        if (stat < 245) {
            return false;
        }
        return true;
    }

    public void refreshState() {
        // Repeats clampState's sequence and thresholds; keep all four correction methods in step
        // when changing one.
        int stat = context.getHardwareInfoAt(1074499852).getHeightRaw((byte) 53);
        if (stat < 245) {
            this.seed = MinimapState.LOW.code * 937143069;
        }
        if ((-2078237813 * MinimapState.MID.code == this.seed * 1870493895) && stat < 500) {
            this.seed = MinimapState.MID_FALLBACK.code * 937143069;
        }
        if ((this.seed * 1870493895 < -2078237813 * MinimapState.LOW.code) ||
                (this.seed * 1870493895 > MinimapState.HIGH.code * -2078237813)) {
            this.seed = computeCode((byte) 82) * 1489225975;
        }
    }

    public int getValueFirst(int dummy) {
        return this.seed * 1870493895;
    }

    public void syncState() {
        // Same correction as clampState; only the byte passed to computeCode differs.
        int stat = context.getHardwareInfoAt(377287326).getHeightRaw((byte) 62);
        if (stat < 245) {
            this.seed = MinimapState.LOW.code * 937143069;
        }
        if ((-2078237813 * MinimapState.MID.code == this.seed * 1870493895) && stat < 500) {
            this.seed = MinimapState.MID_FALLBACK.code * 937143069;
        }
        if ((this.seed * 1870493895 < -2078237813 * MinimapState.LOW.code) ||
                (this.seed * 1870493895 > MinimapState.HIGH.code * -2078237813)) {
            this.seed = computeCode((byte) 26) * 1489225975;
        }
    }

    public boolean canUseSecond() {
        int stat = context.getHardwareInfoAt(2073455974).getHeightRaw((byte) 86);
        if (stat < 245) {
            return false;
        }
        return true;
    }

    public void recalcState() {
        // Same correction as clampState; only the byte passed to computeCode differs.
        int stat = context.getHardwareInfoAt(534606346).getHeightRaw((byte) 123);
        if (stat < 245) {
            this.seed = MinimapState.LOW.code * 937143069;
        }
        if ((-2078237813 * MinimapState.MID.code == this.seed * 1870493895) && stat < 500) {
            this.seed = MinimapState.MID_FALLBACK.code * 937143069;
        }
        if ((this.seed * 1870493895 < -2078237813 * MinimapState.LOW.code) ||
                (this.seed * 1870493895 > MinimapState.HIGH.code * -2078237813)) {
            this.seed = computeCode((byte) 109) * 1489225975;
        }
    }

    public int getValueSecond() {
        return this.seed * 1870493895;
    }

    public int getValueThird() {
        return this.seed * 1870493895;
    }

    public boolean canUseThird() {
        int stat = context.getHardwareInfoAt(136219337).getHeightRaw((byte) 44);
        if (stat < 245) {
            return false;
        }
        return true;
    }

    public int getValueFourth() {
        return this.seed * 1870493895;
    }

    public boolean canUseFourth() {
        int stat = context.getHardwareInfoAt(-1192560073).getHeightRaw((byte) 88);
        if (stat < 245) {
            return false;
        }
        return true;
    }

    public int getValueFifth() {
        return this.seed * 1870493895;
    }

    static void queueStringPacket(int hash, String string, int dummy2) {
        ScriptObject packet = ObjectFactory.lookupCached(2, hash);
        // The object is reset before its text is assigned, so the reset cannot wipe the new
        // string.
        packet.resetState(-2077990437);
        packet.text = string;
    }

    public static FogMode getActiveSetting(int dummy) {
        // A null active setting falls back to FogMode.MINUS_TWO, so callers never receive
        // null here.
        if (FileStore.cachePool == null) {
            return FogMode.MINUS_TWO;
        }
        return FileStore.cachePool;
    }

}
