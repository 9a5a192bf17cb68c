/*
 * Defines four fixed value kinds, LONG, STRING, OBJECT and INTEGER, each pairing a typeCode, an
 * index and the Java class it describes, and exposes the index through the IntValued getters. The
 * static methods serve UI and script code: measuring a slot label's width, and stack operations
 * that look up a model value, set a tilt vector, switch a client mode, and start a script with one
 * string and one int argument.
 */
package unnamed;

public class ValueType implements IntValued {

    /**
     * Holds the constructor argument multiplied by 1910043109, not the raw value, and being
     * public, readers see that product.
     */
    public final int typeCode;

    public static final ValueType LONG;

    public static final ValueType STRING;

    static final ValueType OBJECT;

    public final Class javaClass;

    /**
     * Stored multiplied by 1340602415; getCode, getCodeFor and getId return it multiplied by
     * 1664110287, and none of them expose typeCode.
     */
    final int index;

    public static final ValueType INTEGER = new ValueType(2, 0, Integer.class);

    static {
        LONG = new ValueType(0, 1, Long.class);
        STRING = new ValueType(1, 2, String.class);
        OBJECT = new ValueType(3, 3, ObjectValue.class);
    }

    @Override
    public int getCode() {
        return index * 1664110287;
    }

    ValueType(int typeCode, int index, Class javaClass) {
        try {
            this.typeCode = 1910043109 * typeCode;
            this.index = 1340602415 * index;
            this.javaClass = javaClass;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("no.<init>(").append(')').toString());
        }
    }

    @Override
    public int getCodeFor(int ignored) {
        try {
            return index * 1664110287;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("no.b(").append(')').toString());
        }
    }

    /**
     * Returns a fresh array ordered LONG, STRING, OBJECT, INTEGER, which is index order 1, 2, 3,
     * 0.
     */
    public static ValueType[] values(int ignored) {
        try {
            return new ValueType[] { LONG, STRING, OBJECT, INTEGER };
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("no.m(").append(')').toString());
        }
    }

    @Override
    public int getId() {
        return index * 1664110287;
    }

    /**
     * Measures the slot's display name plus image tags for any model faces; a hidden slot adds the
     * current slot's width plus 4, and for hidden slots a check of 276 or more throws.
     */
    static int measureStringWidth(SlotRecord slot, Viewport font, short check) {
        try {
            String text = ChatSender.buildDisplayName(slot, 1688275394);
            int[] faces = ScriptOps5.resolveModelFaces(slot, 16776960);
            if (null != faces) {
                text = text + WidgetType.buildImageTags(faces, -60775784);
            }

            int width = font.measureWidth(text, RenderMode2.sprites, (short) -26105);
            if (slot.hidden) {
                if (check >= 276) {
                    throw new IllegalStateException();
                }

                width += SceneObjectCache.currentSlot.getWidth() + 4;
            }

            return width;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("no.bz(").append(')').toString());
        }
    }

    /**
     * Works on the top two slots before popping: the lower one is the model id and the top one
     * picks a row of values, whose column 1 overwrites the id, so the single pop leaves that
     * result on top.
     */
    static void opGetArrayIndex(ScriptState state, int ignored) {
        try {
            state.intStack[state.intStackSize * 1861835811 - 2] = ConsoleCommands.handler.loadModel(state.intStack[state.intStackSize * 1861835811 - 2], 1650401962).values[state.intStack[state.intStackSize
                        * 1861835811 - 1]][1];
            state.intStackSize -= 499135371;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("no.s(").append(')').toString());
        }
    }

    /**
     * 1996541484 is four one-slot steps, so x, y, z and a scale in thousandths are popped, where
     * 1500 gives 1.5; nothing is pushed back.
     */
    static final void opSetTransform(ScriptState state, short ignored) throws GenericLoadException {
        try {
            state.intStackSize -= 1996541484;
            float x = state.intStack[1861835811 * state.intStackSize];
            float y = state.intStack[state.intStackSize * 1861835811 + 1];
            float z = state.intStack[2 + state.intStackSize * 1861835811];
            float scale = state.intStack[state.intStackSize * 1861835811 + 3] / 1000.0F;
            Vector3 vector = Vector3.of(x, y, z);
            CameraManager.sceneLoader.setTiltVectorLate(vector, scale, (byte) 2);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("no.akv(").append(')').toString());
        }
    }

    /**
     * Pops one value; exactly 1 passes 4 to resetClientState, and any other value passes 1.
     */
    static final void opSetMode(ScriptState state, int ignored) {
        try {
            boolean enabled = 1 == state.intStack[1861835811 * (state.intStackSize -= 499135371)];
            if (enabled) {
                TileGraphicEffect.resetClientState(4, (byte) 6);
            } else {
                TileGraphicEffect.resetClientState(1, (byte) -1);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("no.akh(").append(')').toString());
        }
    }

    public static void runScript(int id, String text, int value, int check) {
        try {
            // A missing entry does nothing when check is 772704486 and throws otherwise.
            SceneTile langFragment = ArchiveEntry.loadModel(RenderConstants2.KIND_20, id, -1, 1934938351);
            if (null == langFragment) {
                if (check != 772704486) {
                    throw new IllegalStateException();
                }
            } else {
                // Arrays are sized from the entry's maxStack and maxLocals products, so writing
                // slot 0 needs each size to be at least 1; text seeds frames, value seeds modes,
                // and the script then runs with 200000 passed in.
                ScriptState scriptState = ColourUtils.acquireFrame(-1733981381);
                scriptState.modes = new int[langFragment.maxStack * -1225979717];
                scriptState.frames = new String[langFragment.maxLocals * 748166559];
                scriptState.frames[0] = text;
                scriptState.modes[0] = value;
                ViewportScaler.runScript(langFragment, 200000, scriptState, (byte) -3);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("no.h(").append(')').toString());
        }
    }

}
