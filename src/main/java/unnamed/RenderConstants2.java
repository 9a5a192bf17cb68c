package unnamed;

/**
 * A fixed set of instances with ids 10 to 28, 73 and 76. code holds a scaled id, not the raw one,
 * so compare these by instance.
 */
public class RenderConstants2 implements Limits {

    public static final RenderConstants2 KIND_10;

    public static final RenderConstants2 KIND_11;

    public static final RenderConstants2 KIND_12;

    public static final RenderConstants2 KIND_13;

    public static final RenderConstants2 KIND_14;

    public static final RenderConstants2 KIND_15;

    public static final RenderConstants2 KIND_16;

    public static final RenderConstants2 KIND_17;

    public static final RenderConstants2 KIND_18;

    public static final RenderConstants2 KIND_19;

    public static final RenderConstants2 KIND_20;

    public static final RenderConstants2 KIND_21;

    public static final RenderConstants2 KIND_22;

    public static final RenderConstants2 KIND_23;

    public static final RenderConstants2 KIND_24;

    public static final RenderConstants2 KIND_25;

    public static final RenderConstants2 KIND_26;

    public static final RenderConstants2 KIND_27;

    public static final RenderConstants2 KIND_28;

    static final RenderConstants2 KIND_73;

    static final RenderConstants2 KIND_76;
    public final int code;

    RenderConstants2(String name, int id) {
        try {
            // The name argument is not stored. Only the id survives, and only as a scaled code.
            this.code = id * -2069170321;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zf.<init>(" + ')');
        }
    }

    static final void clearLastSlot(ScriptState state, byte check) {
        try {
            // top is updated before the index is computed, and the write goes one slot below the
            // updated top.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zf.afm(" + ')');
        }
    }

    /**
     * Lowers top first, then reads four consecutive slots from the new top: x, y, z and strength.
     */
    static final void applyPositionalEffect(ScriptState state, int check) throws GenericLoadException {
        try {
            state.intStackSize -= 1996541484;
            float x = state.intStack[1861835811 * state.intStackSize];
            float y = state.intStack[state.intStackSize * 1861835811 + 1];
            float z = state.intStack[2 + 1861835811 * state.intStackSize];
            // Strength arrives in thousandths, so 2500 becomes 2.5.
            float strength = state.intStack[3 + 1861835811 * state.intStackSize] / 1000.0F;
            CameraManager.sceneLoader.setRateVectorsE(Vector3.create(x, y, z), strength, 1626866095);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zf.aki(" + ')');
        }
    }

    static {
        KIND_10 = new RenderConstants2("", 10);
        KIND_11 = new RenderConstants2("", 11);
        KIND_12 = new RenderConstants2("", 12);
        KIND_13 = new RenderConstants2("", 13);
        KIND_14 = new RenderConstants2("", 14);
        KIND_15 = new RenderConstants2("", 15);
        KIND_16 = new RenderConstants2("", 16);
        KIND_17 = new RenderConstants2("", 17);
        KIND_18 = new RenderConstants2("", 18);
        KIND_19 = new RenderConstants2("", 19);
        KIND_20 = new RenderConstants2("", 20);
        KIND_21 = new RenderConstants2("", 21);
        KIND_22 = new RenderConstants2("", 22);
        KIND_23 = new RenderConstants2("", 23);
        KIND_24 = new RenderConstants2("", 24);
        KIND_25 = new RenderConstants2("", 25);
        KIND_26 = new RenderConstants2("", 26);
        KIND_27 = new RenderConstants2("", 27);
        KIND_28 = new RenderConstants2("", 28);
        KIND_73 = new RenderConstants2("", 73);
        KIND_76 = new RenderConstants2("", 76);
    }

    /**
     * The render kind LocationTargetContext starts its scene with (part 1's
     * StateType2.LOCATION_TARGET). It is one of the kinds left unnamed and no line says which, so
     * it is written apart with an id of its own.
     */
    static final RenderConstants2 LOCATION_TARGET = new RenderConstants2("", 74);

    /**
     * The kind ObjectTargetContext runs its ground-item target options with. Which of the kinds
     * above it is, no line says, so it takes an id apart from theirs.
     */
    static final RenderConstants2 OBJECT_TARGET = new RenderConstants2("", 111);

    /**
     * The four tile label kinds LinkedNodeList tests. No line gives which of the kinds above each
     * one is, so each takes an id apart from the others.
     */
    static final RenderConstants2 ground = new RenderConstants2("", 101);
    static final RenderConstants2 wall = new RenderConstants2("", 102);
    static final RenderConstants2 decor = new RenderConstants2("", 103);
    static final RenderConstants2 floor = new RenderConstants2("", 104);
}
