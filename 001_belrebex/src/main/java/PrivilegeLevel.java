/*
 * Ten fixed level objects, numbered 1 to 10, each hold their number in scaled form. Beside them
 * sit static script handlers that push a settings flag, set ClientSpriteConfig.fader's target and
 * duration from four popped ints, test the login state and call FlagEntry.setSomeFlag.
 */
package unnamed;
public class PrivilegeLevel {
    public int level;
    static PrivilegeLevel LEVEL_2;
    static PrivilegeLevel LEVEL_3;
    public static PrivilegeLevel LEVEL_1 = new PrivilegeLevel(1);
    public static PrivilegeLevel LEVEL_4;
    static PrivilegeLevel LEVEL_6;
    static PrivilegeLevel LEVEL_7;
    static PrivilegeLevel LEVEL_8;
    static PrivilegeLevel LEVEL_9;
    static PrivilegeLevel LEVEL_5;
    static PrivilegeLevel LEVEL_10;

    PrivilegeLevel(int level) {
        // Stored multiplied by the constant rather than as the plain number.
        this.level = 289564055 * level;
    }

    static {
        LEVEL_2 = new PrivilegeLevel(2);
        LEVEL_3 = new PrivilegeLevel(3);
        LEVEL_4 = new PrivilegeLevel(4);
        LEVEL_5 = new PrivilegeLevel(5);
        LEVEL_6 = new PrivilegeLevel(6);
        LEVEL_7 = new PrivilegeLevel(7);
        LEVEL_8 = new PrivilegeLevel(8);
        LEVEL_9 = new PrivilegeLevel(9);
        LEVEL_10 = new PrivilegeLevel(10);
    }

    static final void pushEngineReady(ScriptState script, int opaque) {
        // Pushes 1 only when the setting reads exactly 1; every other value, including 2, pushes
        // 0.
        script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = GameContext.settings.configEntry.getValueSecond(1804274624) == 1 ? 1 : 0;
    }

    static final void fadeMusicTrack(ScriptState script, byte opaque) throws ClientException {
        // Pops four values at once.
        script.intStackSize -= 1996541484;
        // After the four-slot drop, the scaled size points at the lowest of the four, so x was
        // pushed first and millis last.
        int x = script.intStack[script.intStackSize * 1861835811];
        int y = script.intStack[1861835811 * script.intStackSize + 1];
        int z = script.intStack[2 + script.intStackSize * 1861835811];
        int millis = script.intStack[3 + script.intStackSize * 1861835811];
        Vector3 target = Vector3.obtain(x, y, z);
        // A -1 component becomes positive infinity, checked in the order y, then x, then z. When
        // opaque is non-zero, the method returns at the first -1 without touching the fader.
        if (-1.0F == target.y) {
            if (opaque != 0) {
                return;
            }

            target.y = Float.POSITIVE_INFINITY;
        }

        if (-1.0F == target.x) {
            if (opaque != 0) {
                return;
            }

            target.x = Float.POSITIVE_INFINITY;
        }

        if (-1.0F == target.z) {
            if (opaque != 0) {
                return;
            }

            target.z = Float.POSITIVE_INFINITY;
        }

        ClientSpriteConfig.fader.setTarget(target, 1230673834);
        // The duration is given in seconds, so 2500 ms becomes 2.5F.
        ClientSpriteConfig.fader.setDuration(millis / 1000.0F, -767195337);
        target.release();
    }

    public static final boolean isNotStateSix(int opaque) {
        return IntFormatter.loginState * 909917703 != 6;
    }

    static final void resetWidgetStates(ScriptState script, byte opaque) {
        FlagEntry.setSomeFlag((byte) -99);
    }
}
