/*
 * Holds a definition decoded from opcode records, plus values derived from it, and keeps loaded
 * definitions in a cache keyed by id. loadModel is the entry path: it returns a cached instance,
 * or else fetches bytes through the archive set by setLoader and decodes them with readField. It
 * then runs computeDerived, registers new type-2 definitions in a growing models array, and caches
 * the result. Integer fields are written multiplied by one constant and read back through another,
 * so any new write or read must use the same pair as its neighbours. The static methods that
 * follow are script operations that pop and push values on a ScriptState's stacks.
 */
package unnamed;

import java.util.Arrays;

public class Model {
    public static final int FACE_FLAG = 1;
    static final int FACE_MULTI = 2;
    static final int FACE_NONE = 0;
    public static ListenerList modelCache = new ListenerList(16);
    static final int MIRROR_ON = 1;
    public static final int MIRROR_OFF = 0;
    public int modelType;
    public static final int LOCK_NONE = 0;
    static ObjectCache frameCache = new ObjectCache(64);
    public static Model[] models = new Model[16];
    static int modelCount = 0;
    public int offsetZ;
    static IndexedArchive loader;
    public int heightValue;
    public int modelId;
    public static final int LOCK_SET = 1;
    int animIndex;
    public int offsetX;
    public int offsetY;
    public int scaleMode;
    public int colourMode;
    public int scaleX;
    public static final int LOCK_EXTRA = 2;
    public int scaleY;
    boolean mirrored;
    public int magnitude;
    public long angle;
    static final int PRIORITY_ONE = 1;

    /**
     * Reads opcode records until a zero byte. readAll, decodeAll and readOpcodes loop the same
     * way; decodeAll only adds error wrapping and ignores its version argument.
     */
    void readAll(PacketBuffer buf) {
        while (true) {
            final int opcode = buf.readUnsignedByte((byte)114);
            if (0 == opcode) {
                break;
            }
            readField(buf, opcode, 964017210);
        }
    }

    void decodeAll(PacketBuffer buf, int version) {
        try {
            while (true) {
                final int opcode = buf.readUnsignedByte((byte)111);
                if (0 == opcode) {
                    break;
                }
                readField(buf, opcode, 964017210);
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("km.d(").append(')').toString());
        }
    }

    /**
     * Dispatches one record by opcode. Opcode 2 reads and discards a byte, 8 and 9 set fixed
     * values without reading, and 10 sets mirrored. Opcodes 5 and 7, and any other opcode, read
     * nothing and return.
     */
    void readField(PacketBuffer buf, int opcode, int version) {
        try {
            if (opcode == 1) {
                this.animIndex = buf.readUnsignedShort(-1402116081) * -1829012097;
            }
            else if (opcode == 2) {
                // The three opcode loops always pass 964017210, so these checks never fire from
                // them. For other callers, a mismatch throws for opcodes 2, 8 and 9 but returns
                // without reading for 3 and 4.
                if (version != 964017210) {
                    throw new IllegalStateException();
                }
                buf.readUnsignedByte((byte)37);
            }
            else if (opcode == 3) {
                if (version != 964017210) {
                    return;
                }
                // Three big-endian ints give the x, y and z offsets that computeDerived turns into
                // magnitude.
                this.offsetX = buf.readIntBEu(598122737) * -392318647;
                this.offsetY = buf.readIntBEu(-713500364) * 533395879;
                this.offsetZ = buf.readIntBEu(-1654417867) * 443491333;
            }
            else if (4 == opcode) {
                if (version != 964017210) {
                    return;
                }
                // colourMode selects the angle formula in computeDerived, and scaleMode is the
                // divisor in that formula.
                this.colourMode = buf.readUnsignedByte((byte)104) * -1328605933;
                this.scaleMode = buf.readIntBEu(-299953975) * -2113382189;
            }
            else if (opcode == 6) {
                this.modelType = buf.readUnsignedByte((byte)119) * 1264438149;
            }
            else if (8 == opcode) {
                if (version != 964017210) {
                    throw new IllegalStateException();
                }
                this.scaleX = -62912165;
            }
            else if (9 == opcode) {
                if (version != 964017210) {
                    throw new IllegalStateException();
                }
                this.scaleY = -981563511;
            }
            else if (opcode == 10) {
                this.mirrored = true;
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("km.y(").append(')').toString());
        }
    }

    /**
     * scaleX here is a guard value, not the scale. loadModel passes -2082921326, which is below
     * -1112977401, so none of the early returns or throws below happen on that path.
     */
    void computeDerived(int scaleX) {
        try {
            // The sine table is read at eight times the decoded animIndex, so an animIndex beyond
            // an eighth of the table length throws.
            this.heightValue = SinCosTables.SIN_TABLE[this.animIndex * 1981694591 << 3] * 1413433117;
            // Offsets are decoded as ints and then widened, so the squares are summed in long;
            // decoded offsets 3, 4 and 12 give a root of 13, which is truncated and then stored
            // scaled.
            final long x = -247852807 * this.offsetX;
            final long y = this.offsetY * 1957568023;
            final long z = -1839200051 * this.offsetZ;
            this.magnitude = (int)Math.sqrt(z * z + (y * y + x * x)) * -1560169609;

            // A zero scale is replaced by the value readField stores for a read of 1, because the
            // angle formulas divide by it. With a guard at or above the threshold the method
            // returns instead, leaving angle unchanged and mirroring unapplied.
            if (-2041462949 * this.scaleMode == 0) {
                if (scaleX >= -1112977401) {
                    return;
                }
                this.scaleMode = -2113382189;
            }
            // colourMode 0 gives a fixed angle. Mode 1 gives a scaled ratio of magnitude to scale
            // that is then multiplied by itself and a constant, and mode 2 gives the ratio without
            // that second step; any other mode leaves angle unchanged.
            if (this.colourMode * -805831397 == 0) {
                this.angle = 4314844186835259771L;
            }
            else if (this.colourMode * -805831397 == 1) {
                if (scaleX >= -1112977401) {
                    throw new IllegalStateException();
                }
                this.angle = -471289288 * this.magnitude / (-2041462949 * this.scaleMode) * 6873002471238037125L;
                this.angle *= this.angle * 2494480726208961101L;
            }
            else if (2 == -805831397 * this.colourMode) {
                if (scaleX >= -1112977401) {
                    return;
                }
                this.angle = 6873002471238037125L * (this.magnitude * -471289288 / (-2041462949 * this.scaleMode));
            }
            // Mirroring negates the stored magnitude only after angle is computed, so angle never
            // depends on it.
            if (this.mirrored) {
                this.magnitude = -1 * this.magnitude;
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("km.z(").append(')').toString());
        }
    }

    /**
     * Empties only frameCache. modelCache and models keep their entries, so a reloaded type-2 id
     * is not registered a second time.
     */
    public static void clearCache() {
        Model.frameCache.reset((byte)1);
    }

    public static Model loadModel(int id) {
        // A cache hit skips decoding, derivation and registration entirely.
        Model cached = (Model) Model.frameCache.fetch(id);
        if (cached != null) {
            return cached;
        }
        final byte[] data = Model.loader.getEntryBytes(1, id, 1732722580);
        final Model model = new Model();
        model.modelId = id * -1652488907;
        // A null result still yields a model with default fields, which is derived and cached
        // under id. Its modelType stays 0, so it is never registered as type 2.
        if (null != data) {
            final PacketBuffer buf = new PacketBuffer(data);
            model.decodeAll(buf, 1623329805);
        }
        model.computeDerived(-2082921326);
        if (932083021 * model.modelType == 2 && Model.modelCache.get(id) == null) {
            // The node holds the slot index the model is about to take, so modelCache maps id to
            // its position in models.
            final IntNode node = new IntNode(997002015 * Model.modelCount);
            Model.modelCache.put(node, id);
            // models is grown when full, so every registered type-2 model has a slot.
            if (997002015 * Model.modelCount >= Model.models.length) {
                Model.models = Arrays.copyOf(Model.models, Model.models.length * 2);
            }
            // modelCount is advanced first, and the model is written at the new count minus one;
            // for example, a count of 16 in a 16-slot array grows the array to 32 and fills slot
            // 16.
            Model.models[(Model.modelCount += 769831135) * 997002015 - 1] = model;
        }
        Model.frameCache.add(model, id);
        return model;
    }

    /**
     * Same derivation as computeDerived without the guard, so a zero scale is always replaced and
     * every colourMode branch runs; recalcDerived is identical.
     */
    void refreshDerived() {
        this.heightValue = SinCosTables.SIN_TABLE[this.animIndex * 1981694591 << 3] * 1413433117;
        final long x = -247852807 * this.offsetX;
        final long y = this.offsetY * 1957568023;
        final long z = -1839200051 * this.offsetZ;
        this.magnitude = (int)Math.sqrt(z * z + (y * y + x * x)) * -1560169609;

        if (-2041462949 * this.scaleMode == 0) {
            this.scaleMode = -2113382189;
        }
        if (this.colourMode * -805831397 == 0) {
            this.angle = 4314844186835259771L;
        }
        else if (this.colourMode * -805831397 == 1) {
            this.angle = -471289288 * this.magnitude / (-2041462949 * this.scaleMode) * 6873002471238037125L;
            this.angle *= this.angle * 2494480726208961101L;
        }
        else if (2 == -805831397 * this.colourMode) {
            this.angle = 6873002471238037125L * (this.magnitude * -471289288 / (-2041462949 * this.scaleMode));
        }
        if (this.mirrored) {
            this.magnitude = -1 * this.magnitude;
        }
    }

    void readOpcodes(PacketBuffer buf) {
        while (true) {
            final int opcode = buf.readUnsignedByte((byte)95);
            if (0 == opcode) {
                break;
            }
            readField(buf, opcode, 964017210);
        }
    }

    /**
     * Same opcode-to-field mapping as readField, with the opcode passed as version and no guard
     * checks. readPropB and readPropC repeat it, so a new opcode must be added in all four.
     */
    void readPropA(PacketBuffer buf, int version) {
        if (version == 1) {
            this.animIndex = buf.readUnsignedShort(-563059985) * -1829012097;
        }
        else if (version == 2) {
            buf.readUnsignedByte((byte)64);
        }
        else if (version == 3) {
            this.offsetX = buf.readIntBEu(271580289) * -392318647;
            this.offsetY = buf.readIntBEu(1401991835) * 533395879;
            this.offsetZ = buf.readIntBEu(-714732598) * 443491333;
        }
        else if (4 == version) {
            this.colourMode = buf.readUnsignedByte((byte)47) * -1328605933;
            this.scaleMode = buf.readIntBEu(1141770044) * -2113382189;
        }
        else if (version == 6) {
            this.modelType = buf.readUnsignedByte((byte)60) * 1264438149;
        }
        else if (8 == version) {
            this.scaleX = -62912165;
        }
        else if (9 == version) {
            this.scaleY = -981563511;
        }
        else if (version == 10) {
            this.mirrored = true;
        }
    }

    /**
     * Must be called before the first loadModel that misses frameCache, because that call fetches
     * its bytes through this field.
     */
    public static void setLoader(IndexedArchive loader) {
        Model.loader = loader;
    }

    void readPropB(PacketBuffer buf, int version) {
        if (version == 1) {
            this.animIndex = buf.readUnsignedShort(2048855790) * -1829012097;
        }
        else if (version == 2) {
            buf.readUnsignedByte((byte)90);
        }
        else if (version == 3) {
            this.offsetX = buf.readIntBEu(-199123616) * -392318647;
            this.offsetY = buf.readIntBEu(-1501952602) * 533395879;
            this.offsetZ = buf.readIntBEu(-1422947114) * 443491333;
        }
        else if (4 == version) {
            this.colourMode = buf.readUnsignedByte((byte)47) * -1328605933;
            this.scaleMode = buf.readIntBEu(1079327111) * -2113382189;
        }
        else if (version == 6) {
            this.modelType = buf.readUnsignedByte((byte)106) * 1264438149;
        }
        else if (8 == version) {
            this.scaleX = -62912165;
        }
        else if (9 == version) {
            this.scaleY = -981563511;
        }
        else if (version == 10) {
            this.mirrored = true;
        }
    }

    void readPropC(PacketBuffer buf, int version) {
        if (version == 1) {
            this.animIndex = buf.readUnsignedShort(272608836) * -1829012097;
        }
        else if (version == 2) {
            buf.readUnsignedByte((byte)69);
        }
        else if (version == 3) {
            this.offsetX = buf.readIntBEu(182906607) * -392318647;
            this.offsetY = buf.readIntBEu(-1076689611) * 533395879;
            this.offsetZ = buf.readIntBEu(-2006063925) * 443491333;
        }
        else if (4 == version) {
            this.colourMode = buf.readUnsignedByte((byte)117) * -1328605933;
            this.scaleMode = buf.readIntBEu(455925568) * -2113382189;
        }
        else if (version == 6) {
            this.modelType = buf.readUnsignedByte((byte)96) * 1264438149;
        }
        else if (8 == version) {
            this.scaleX = -62912165;
        }
        else if (9 == version) {
            this.scaleY = -981563511;
        }
        else if (version == 10) {
            this.mirrored = true;
        }
    }

    void recalcDerived() {
        this.heightValue = SinCosTables.SIN_TABLE[this.animIndex * 1981694591 << 3] * 1413433117;
        final long x = -247852807 * this.offsetX;
        final long y = this.offsetY * 1957568023;
        final long z = -1839200051 * this.offsetZ;
        this.magnitude = (int)Math.sqrt(z * z + (y * y + x * x)) * -1560169609;

        if (-2041462949 * this.scaleMode == 0) {
            this.scaleMode = -2113382189;
        }
        if (this.colourMode * -805831397 == 0) {
            this.angle = 4314844186835259771L;
        }
        else if (this.colourMode * -805831397 == 1) {
            this.angle = -471289288 * this.magnitude / (-2041462949 * this.scaleMode) * 6873002471238037125L;
            this.angle *= this.angle * 2494480726208961101L;
        }
        else if (2 == -805831397 * this.colourMode) {
            this.angle = 6873002471238037125L * (this.magnitude * -471289288 / (-2041462949 * this.scaleMode));
        }
        if (this.mirrored) {
            this.magnitude = -1 * this.magnitude;
        }
    }

    /**
     * Only scaleX, scaleY and mirrored are set here; every other field keeps Java's zero default
     * until decoded.
     */
    Model() {
        try {
            this.scaleX = 0;
            this.scaleY = 0;
            this.mirrored = false;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("km.<init>(").append(')').toString());
        }
    }

    /**
     * Pops one int by subtracting one push step (499135371) from the stored size. The whole value
     * goes to getConfigEntry, its high 16 bits index ScriptHandler.scriptBlocks, and both results
     * go with state to resetActor.
     */
    static final void pushModelInfo(ScriptState state, byte flags) {
        try {
            state.intStackSize -= 499135371;
            final int encoded = state.intStack[state.intStackSize * 1861835811];
            final ComponentState componentId = ConfigStateLogin.getConfigEntry(encoded, 354774806);
            final int scriptFileId = encoded >> 16;
            final ClientFlags widget = ScriptHandler.scriptBlocks[scriptFileId];
            RecordKind.resetActor(componentId, widget, state, (byte)0);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("km.gm(").append(')').toString());
        }
    }

    /**
     * Pops two ints (998270742 is twice the step) in push order and pushes getItemsValue(first,
     * second) in their place, so the stack shrinks by one.
     */
    static final void compareStack(ScriptState state, byte unused) {
        try {
            state.intStackSize -= 998270742;
            final int first = state.intStack[state.intStackSize * 1861835811];
            final int second = state.intStack[1 + 1861835811 * state.intStackSize];
            state.intStackSize += 499135371;
            state.intStack[-1 + state.intStackSize * 1861835811] = UpdateSet.getItemsValue(first, second, false, false, 2001048820);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("km.vc(").append(')').toString());
        }
    }

    /**
     * Pops an id and pushes that definition's name onto the object stack. An id with no data
     * still gives a definition (the loader caches a default one), whose name is pushed.
     */
    static final void pushWidget(ScriptState state, int mode) {
        try {
            state.intStackSize -= 499135371;
            final int componentId = state.intStack[state.intStackSize * 1861835811];
            final FixedRenderer entry = Registry2.sharedStore.getDefinitionWithFlag(componentId, 1092589288);
            // The object stack grows by one step, and entry.name is written into its new top slot.
            state.count += 1287635885;
            state.values[-1 + 801282085 * state.count] = entry.name;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("km.ady(").append(')').toString());
        }
    }

    /**
     * Returns true for 9 without checking discriminator. For any other type, a discriminator other
     * than -1414839672 throws, and then only 2 gives true: (2, -1414839672) is true and (3,
     * -1414839672) is false.
     */
    static boolean isTypeNine(int type, int discriminator) {
        try {
            if (type != 9) {
                if (discriminator != -1414839672) {
                    throw new IllegalStateException();
                }
                if (type != 2) {
                    return false;
                }
            }
            return true;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("km.fb(").append(')').toString());
        }
    }

    /**
     * The state is not touched; the method only calls InteractableNpc.smoothZoomIn.
     */
    static final void flushAnimations(ScriptState state, byte unused) {
        try {
            InteractableNpc.smoothZoomIn(275877071);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("km.aii(").append(')').toString());
        }
    }
}
