/*
 * Fifteen shared ScriptOperandType constants with codes 0 to 14, each stored in typeCode through a
 * multiplier, plus three script operations. operandType0 gets its value in its declaration and the
 * rest in the static block; both run in order during class initialisation, so all are set before
 * any use.
 */
package unnamed;
public class ScriptOperandType {

    static ScriptOperandType operandType5;
    static ScriptOperandType operandType1;
    static ScriptOperandType operandType2;
    static ScriptOperandType operandType8;
    static ScriptOperandType operandType4;
    static ScriptOperandType operandType10;
    static ScriptOperandType operandType0 = new ScriptOperandType(0);
    static ScriptOperandType operandType7;
    static ScriptOperandType operandType13;
    static ScriptOperandType operandType9;
    static ScriptOperandType operandType11;
    static ScriptOperandType operandType3;
    static ScriptOperandType operandType12;
    static ScriptOperandType operandType6;
    static ScriptOperandType operandType14;
    int typeCode;

    static {
        operandType1  = new ScriptOperandType(1);
        operandType2  = new ScriptOperandType(2);
        operandType3  = new ScriptOperandType(3);
        operandType4  = new ScriptOperandType(4);
        operandType5  = new ScriptOperandType(5);
        operandType6  = new ScriptOperandType(6);
        operandType7  = new ScriptOperandType(7);
        operandType8  = new ScriptOperandType(8);
        operandType9  = new ScriptOperandType(9);
        operandType10 = new ScriptOperandType(10);
        operandType11 = new ScriptOperandType(11);
        operandType12 = new ScriptOperandType(12);
        operandType13 = new ScriptOperandType(13);
        operandType14 = new ScriptOperandType(14);
    }

    ScriptOperandType(int code) {
        typeCode = code * 1333040329;
    }

    static final void setTimedCameraMove(ScriptState ctx, int unused) throws ScriptException {
        // Drops an argument block; slots 0 to 2 hold x, y and z, and slot 3 holds the time in
        // milliseconds.
        ctx.intStackSize -= 1996541484;

        int time = ctx.intStack[ctx.intStackSize * 1861835811 + 3];
        int x = ctx.intStack[ctx.intStackSize * 1861835811 + 0];
        int y = ctx.intStack[ctx.intStackSize * 1861835811 + 1];
        int z = ctx.intStack[ctx.intStackSize * 1861835811 + 2];

        Vector3 v = Vector3.obtain(x, y, z);

        // -1 means no limit
        if (-1.0F == v.maxY) {
            v.maxY = Float.POSITIVE_INFINITY;
        }

        if (v.maxX == -1.0F) {
            v.maxX = Float.POSITIVE_INFINITY;
        }

        if (v.maxZ == -1.0F) {
            v.maxZ = Float.POSITIVE_INFINITY;
        }

        ClientSpriteConfig.camera.setTarget(v, 1992645828);
        // Milliseconds become seconds, so 1500 gives 1.5.
        ClientSpriteConfig.camera.setDuration((float) time / 1000.0F, (byte) 56);
        // The vector is released only after both camera calls have used it.
        v.release();
    }

    static final void isFeatureEnabled(ScriptState ctx, byte unused) {
        // Pushes 1 when the preference option is enabled and 0 otherwise.
        ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] =
                GameContext.preferences.option.isEnabled(-443076118)
                ? 1
                : 0;
    }

    static final void setComponentRowCount(ComponentState ctx, ClientFlags flags, ScriptState script, int unused) {
        // Pops one int into rowCount, stored through its multiplier; flags is not read.
        ctx.rowCount = script.intStack[(script.intStackSize -= 499135371) * 1861835811] * 415015443;
    }
}
