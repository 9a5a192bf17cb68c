/*
 * Resolves a two-value setting (0 or 1) whose default, from every default hook, is 1. The resolve
 * methods depend on context.getClassInfo returning VariantType.LOGGED_IN: otherwise they return 3.
 * When logged in, an input of 0 gives 2 if stereoSetting's selected index is 1,
 * idleAnimationSetting's value is 1, or groundDecorSetting's step index is above 0, and 1 in every
 * other case. resetOnlineState sets state 1 when not logged in and then limits the state to 0 or
 * 1. The static getConfigEntry, which BuildAreaSetting.pushStateValue calls, resolves component
 * ids through ScriptHandler.scriptBlocks and loads the group archive on a miss.
 */
package unnamed;
// Only usable while the connection state is LOGGED_IN; otherwise the resolve methods return 3.
public class ConfigStateLogin extends Setting {
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public ConfigStateLogin(int configId, ClientConfig context) {
        super(configId, context);
    }

    public ConfigStateLogin(ClientConfig context) {
        super(context);
    }

    @Override
    int peekBits() {
        return 1;
    }

    @Override
    int getChecksum() {
        return 1;
    }

    @Override
    int computeCode(byte dummy) {
        return 1;
    }

    @Override
    public int lookupState(int value, byte dummy) {
        if (context.getClassInfo((byte) 0) == VariantType.LOGGED_IN) {
            // Only an input of 0 consults the other settings; the checks stop at the first match,
            // so a stereo index of 1 returns 2 without reading the other two.
            if (value == 0) {
                if (context.stereoSetting.getSelectedIndex((short) 28234) == 1) {
                    return 2;
                }
                if (context.idleAnimationSetting.getValue(-784476243) == 1) {
                    return 2;
                }
                if (context.groundDecorSetting.getStepIndex(1101230327) > 0) {
                    return 2;
                }
            }
            // Any nonzero input, or 0 with none of the three conditions met, resolves to 1 while
            // logged in.
            return 1;
        }
        return 3;
    }

    @Override
    public int computeIndex(int currentCount) {
        if (context.getClassInfo((byte) 0) == VariantType.LOGGED_IN) {
            if (currentCount == 0) {
                if (context.stereoSetting.getSelectedIndex((short) 18763) == 1) {
                    return 2;
                }
                if (context.idleAnimationSetting.getValue(1667477841) == 1) {
                    return 2;
                }
                if (context.groundDecorSetting.getStepIndex(1356743979) > 0) {
                    return 2;
                }
            }
            return 1;
        }
        return 3;
    }

    @Override
    public int mapIndex(int currentCount) {
        if (context.getClassInfo((byte) 0) == VariantType.LOGGED_IN) {
            if (currentCount == 0) {
                if (context.stereoSetting.getSelectedIndex((short) 22001) == 1) {
                    return 2;
                }
                if (context.idleAnimationSetting.getValue(-1983516802) == 1) {
                    return 2;
                }
                if (context.groundDecorSetting.getStepIndex(1595490646) > 0) {
                    return 2;
                }
            }
            return 1;
        }
        return 3;
    }

    public boolean isOnline(int dummy) {
        if (context.getClassInfo((byte) 0) == VariantType.LOGGED_IN) {
            return true;
        }
        return false;
    }

    @Override
    int getStatus() {
        return 1;
    }

    @Override
    int getCount() {
        return 1;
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

    public int getValueFirst(int dummy) {
        return this.seed * 1870493895;
    }

    public void resetOnlineState(int dummy) {
        if (context.getClassInfo((byte) 0) != VariantType.LOGGED_IN) {
            // 1489225975 is what setMode(1) would store, so leaving the logged-in state sets this
            // setting to 1.
            this.seed = 1489225975;
        }
        // After the logout step, any decoded value other than 0 or 1 is replaced with
        // computeCode's 1.
        if ((this.seed * 1870493895 != 0) && (1 != 1870493895 * this.seed)) {
            this.seed = computeCode((byte) 55) * 1489225975;
        }
    }

    public boolean isLoggedIn() {
        if (context.getClassInfo((byte) 0) == VariantType.LOGGED_IN) {
            return true;
        }
        return false;
    }

    public int getValueSecond(int dummy) {
        return this.seed * 1870493895;
    }

    public static ComponentState getConfigEntry(int componentId, int dummy) {
        // The high 16 bits of the id select the group, the same split that pushStateValue uses to
        // index scriptBlocks.
        int groupId = componentId >> 16;
        // A missing group and a missing component both trigger a load attempt; when tryLoadArchive
        // reports failure, the method returns null.
        if (ScriptHandler.scriptBlocks[groupId] == null || ScriptHandler.scriptBlocks[groupId].getComponent(componentId, 1496811707) == null) {
            boolean loaded = ConfigTable.tryLoadArchive(groupId, null, (short) 256);
            if (!loaded) {
                return null;
            }
        }
        // After a successful load, the component is looked up again in the same group slot.
        return ScriptHandler.scriptBlocks[groupId].getComponent(componentId, 1235805239);
    }

}
