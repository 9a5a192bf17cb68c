/*
 * Decodes a definition made of three strings followed by input and output ParamDefinition lists
 * from a ByteStreamReader. Its static helpers cover script ops for remainder, string concatenation
 * and display-mode dimensions, a cached Model loader, a region target setter, and the builder of a
 * handshake packet carrying four SecureRandom seeds.
 */
package unnamed;
import java.security.SecureRandom;

public class TooltipFont {

    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public ParamDefinition[] inputParams;
    public ParamDefinition[] outputParams;
    static Viewport scratchBuffer;
    public static CameraMode cameraMode;
    public static ComponentState hoverComponent;

    void readDefinition(ByteStreamReader reader, int unused) {
        this.primaryText = reader.readString(887144197);
        this.secondaryText = reader.readString(1932743972);
        this.tertiaryText = reader.readString(1310898339);
        // Both counts are read before any parameter, so all inputs are decoded before all outputs.
        int inputCount = reader.readShortLength(-692192869);
        int outputCount = reader.readShortLength(-692192869);
        // A count of zero leaves the array null rather than empty.
        this.inputParams = inputCount == 0? null : new ParamDefinition[inputCount];
        this.outputParams = outputCount == 0?null : new ParamDefinition[outputCount];

        int index;
        for(index = 0; index < inputCount; ++index) {
            this.inputParams[index] = new ParamDefinition();
            this.inputParams[index].read(reader, -1847922);
        }

        for(index = 0; index < outputCount; ++index) {
            this.outputParams[index] = new ParamDefinition();
            this.outputParams[index].read(reader, -180712757);
        }

    }

    TooltipFont() {}

    static final void opRemainder(ScriptState state, int unused) {
        // Pops two ints at once: the lower slot is the dividend and the one above it the divisor,
        // so pushing 7 then 3 yields 1. A zero divisor throws ArithmeticException, and the sign of
        // the result follows the dividend.
        state.intStackSize -= 998270742;
        int dividend = state.intStack[1861835811 * state.intStackSize];
        int divisor = state.intStack[1861835811 * state.intStackSize + 1];
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = dividend % divisor;
    }

    static final void opConcatString(ScriptState state, byte unused) {
        String text = (String)state.values[(state.count -= 1287635885) * 801282085];
        int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        // Appends the int in decimal after the string, so "x" and 5 give "x5".
        state.values[(state.count += 1287635885) * 801282085 - 1] = text + value;
    }

    public static Model loadCachedDefinition(int id, int unused) {
        // A cache hit returns at once; on a miss the model is built from the loader's bytes for
        // this id and then cached under it.
        Model definition = (Model)Model.frameCache.fetch(id);
        if(definition != null) {
            return definition;
        } else {
            byte[] data = Model.loader.getEntryBytes(1, id, 1770238528);
            definition = new Model();
            definition.modelId = id * -1652488907;
            // Missing data still yields a Model, left undecoded but with its derived values
            // computed.
            if(data != null) {
                definition.decodeAll(new PacketBuffer(data), 1623329805);
            }

            definition.computeDerived(-1989119521);
            // A type-2 model is registered only once: modelCache maps its id to its slot in
            // Model.models, and the model is appended there.
            if(932083021 * definition.modelType == 2 && Model.modelCache.get(id) == null) {
                Model.modelCache.put(new IntNode(997002015 * Model.modelCount), id);
                Model.models[(Model.modelCount += 769831135) * 997002015 - 1] = definition;
            }

            Model.frameCache.add(definition, id);
            return definition;
        }
    }

    public static void setCameraTarget(int target, int x, int y, boolean locked, int unused) {
        LocInfo previous = RegionLoader.activeRegion;
        RegionLoader.selectRegion(target);
        // incrementalLoad is cleared on every call, whether or not the region changes.
        RegionLoader.incrementalLoad = false;
        // The map is refreshed only when selectRegion actually changed the active region.
        if(RegionLoader.activeRegion != previous) {
            RegionLoader.resetMap();
        }

        // The destination and lock flag are only recorded here for later use.
        RegionLoader.pendingDestX = -241951527 * x;
        RegionLoader.pendingDestY = 436120913 * y;
        RegionLoader.pendingMove = locked;
    }

    static final void pushDimensions(ScriptState state, byte unused) {
        int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        // Two values are always pushed, base x then base y, or two zeros when SceneLoader is
        // disabled.
        if(SceneLoader.enabled) {
            SpriteEntry[] modes = LayoutConfig.getDisplayModes(-1398617531);
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1081006501 * modes[index].baseX;
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1002275993 * modes[index].baseY;
        } else {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
        }

    }

    /**
     * Writes one byte and four ints, 17 bytes in all. The seeds also stay in IntFormatter.seedKeys
     * for later steps.
     */
    static PacketBuffer createSessionHandshake(int unused) {
        // The 518-byte capacity leaves room beyond the 17 bytes written here.
        PacketBuffer buffer = new PacketBuffer(518);
        SecureRandom random = new SecureRandom();
        IntFormatter.seedKeys = new int[4];
        // Each seed lies in 0 to 99,999,998, since nextDouble is below 1 and the cast truncates.
        IntFormatter.seedKeys[0] = (int)(random.nextDouble() * 9.9999999E7D);
        IntFormatter.seedKeys[1] = (int)(random.nextDouble() * 9.9999999E7D);
        IntFormatter.seedKeys[2] = (int)(random.nextDouble() * 9.9999999E7D);
        IntFormatter.seedKeys[3] = (int)(random.nextDouble() * 9.9999999E7D);
        buffer.writeByte(10, -1235476588);
        buffer.writeInt(IntFormatter.seedKeys[0]);
        buffer.writeInt(IntFormatter.seedKeys[1]);
        buffer.writeInt(IntFormatter.seedKeys[2]);
        buffer.writeInt(IntFormatter.seedKeys[3]);
        return buffer;
    }
}
