package unnamed;

/**
 * A fixed set of instances, each pairing an id with a size. Creation is package-private.
 */
public class RenderTarget {
    public static final RenderTarget shapeEight = new RenderTarget(8, 2);

    public final int subtype;

    public static final RenderTarget shapeSix = new RenderTarget(6, 3);

    static final RenderTarget shapeNine = new RenderTarget(9, 3);

    static final RenderTarget shapeZero = new RenderTarget(0, 4);

    public static final RenderTarget shapeSeven = new RenderTarget(7, 1);

    public static int tickCount = 0;

    public final int id;

    public static final RenderTarget shapeOne = new RenderTarget(1, 4);

    static int pendingTicks = 0;

    public static final RenderTarget shapeFour = new RenderTarget(4, 1);

    public static final RenderTarget shapeFive = new RenderTarget(5, 1);

    public static final RenderTarget shapeThree = new RenderTarget(3, 1);

    public static final RenderTarget shapeTwo = new RenderTarget(2, 1);

    RenderTarget(int id, int size) {
        try {
            // The fields hold the arguments multiplied by constants, not the raw values.
            this.id = 994853555 * id;
            this.subtype = -274312967 * size;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cb.<init>(").append(')').toString());
        }
    }

    /**
     * Pops one index and always pushes one string. It pushes the cached text only when the scene
     * handle exists and the index is below the shared count, otherwise "". Negative indices are
     * not checked.
     */
    static final void pushPlayerName(ScriptState script, int guard) {
        try {
            int index = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
            if (null != AudioRingBuffer.sharedCache) {
                if (guard != 499135371) {
                    throw new IllegalStateException();
                }

                if (index < MathUtil.sharedCount * 1275373001) {
                    script.values[(script.count += 1287635885) * 801282085 - 1] = AudioRingBuffer.sharedCache[index].text;
                    return;
                }
            }

            script.values[(script.count += 1287635885) * 801282085 - 1] = "";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cb.xl(").append(')').toString());
        }
    }

    static final void callTextOp(ScriptState signedDelta, byte runtimeData) {
        try {
            signedDelta.intStackSize -= 499135371;
            int value = signedDelta.intStack[signedDelta.intStackSize * 1861835811];
            CameraManager.sceneLoader.releaseEffectChecked(value, (byte) -4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cb.akm(").append(')').toString());
        }
    }

    /**
     * Pops three ints. Only indices 0 to 4 take effect; others are ignored silently. A packet is
     * sent only when hashKey is -1 and the table is writable.
     */
    static final void applyInterfaceOp(ComponentState componentState, ClientFlags itemTable, ScriptState signedDelta, short signedDeltaId) {
        try {
            signedDelta.intStackSize -= 1497406113;
            int index = signedDelta.intStack[signedDelta.intStackSize * 1861835811];
            short first = (short) signedDelta.intStack[signedDelta.intStackSize * 1861835811 + 1];
            short second = (short) signedDelta.intStack[signedDelta.intStackSize * 1861835811 + 2];
            if (index >= 0 && index < 5) {
                componentState.setMorphOffsetsTimed(index, first, second, 85538035);
                WidgetUpdater.markVisible(componentState, (short) 128);
                if (-1 == -1058466545 * componentState.cacheSeed && !itemTable.readOnly) {
                    if (signedDeltaId <= 10240) {
                        throw new IllegalStateException();
                    }

                    LinkList.sendPacket(-1460120143 * componentState.packedId, index, 554642204);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cb.fu(").append(')').toString());
        }
    }

    /**
     * Scales by 16383: 1.0 becomes 16383 and 0.5 becomes 8191. Values above about 2.0 wrap when
     * narrowed to short. Rows come from values and columns from out, so each row of values must be
     * at least as long as the matching row of out.
     */
    static short[][] scaleToShortArrays(float[][] values, short[][] out, byte guard) {
        try {
            for (int row = 0; row < values.length; ++row) {
                for (int column = 0; column < out[row].length; ++column) {
                    out[row][column] = (short) ((int) (16383.0F * values[row][column]));
                }
            }

            return out;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("cb.w(").append(')').toString());
        }
    }

    /**
     * The one-byte format of the GL specular cube maps (RenderConfigCube's three gloss levels, one
     * byte per texel and face). It is one of the one-byte formats above, but which one no line
     * says, so it takes an id apart from theirs.
     */
    static RenderTarget LINEAR_FILTER = new RenderTarget(10, 1);

    /**
     * The format of the GL environment pass's two-texel fallback ramp (RenderConfigEnvMap builds it
     * from two bytes, so one byte a texel). Which format it is, no line says, so it takes an id
     * apart.
     */
    static RenderTarget instance = new RenderTarget(11, 1);

    /**
     * The one-byte format of the GL terrain height volume handed to the texture processor
     * (TextureSet). Which format it is, no line says, so it takes an id apart.
     */
    static RenderTarget dataFormat = new RenderTarget(12, 1);
}
