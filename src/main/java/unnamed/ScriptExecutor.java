/*
 * Holds definition fields filled from a PacketBuffer stream of one-byte opcodes. Each read loop
 * takes opcodes until it reads a 0 and hands the others to decodeOpcode, which reads that opcode's
 * payload from the same buffer and stores it, times a fixed multiplier, in one field. The
 * constructor sets the defaults that decoding then overwrites one opcode at a time. Four methods
 * fold flagSeed into flags with the same expression. Static helpers convert a colour, sort
 * parallel arrays, and act as script handlers that move values between component state and the
 * ScriptState.
 */
package unnamed;
public class ScriptExecutor {
    public boolean enabled;
    int flagSeed;
    public int sizeX;
    static final int MAGIC_SEED = 1190717;
    public int modelIndex;
    public int animationId;
    public int clipDistance;
    public int mapIcon;
    public int flags;
    public boolean hasPriority;
    public int colourTint;
    public boolean defaultVisible;
    public int ambientLevel;
    public int contourLevel;
    public int offsetHeight;
    public int auxModelId = 0;
    public static int sharedCounter;

    /**
     * The opcode picks the payload length, so the buffer must sit on an opcode byte; opcode 8, and
     * any opcode decodeOpcode does not list, consumes no payload, so the next byte is read as the
     * next opcode.
     */
    void readOpcodes(PacketBuffer buffer) {
        for (;;) {
            int opcode = buffer.readUnsignedByte((byte) 118);
            if (opcode == 0) {
                break;
            }
            decodeOpcode(buffer, opcode, (byte) 1);
        }
    }

    void updateFlags() {
        // The scaled flags value is shifted left by 8 bits, dropping its top 8 bits, ORed with the
        // scaled flagSeed, and scaled back; updateFlagsWithByte, refreshFlags and rehashFlags
        // compute the same thing.
        flags = (flags * 2077676329 << 8 | flagSeed * 5299961) * 845117721;
    }

    void decodeOpcode(PacketBuffer buffer, int opcode, byte dummy)
    {
        if (opcode == 1) {
            // Opcode 1 reads three bytes, and decodeColor converts them before they are stored in
            // auxModelId.
            int rawId = buffer.read24BitUnsignedInteger((short) -15628);
            auxModelId = DefinitionDecoder.decodeColor(rawId, -1028240432) * 1301437163;
        } else if (2 == opcode) {
            // Opcodes 2 and 3 both set modelIndex, opcode 2 from one byte and opcode 3 from two; a
            // single byte can never reach 65535, so opcode 2 needs no check.
            modelIndex = buffer.readUnsignedByte((byte) 57) * 1806829643;
        } else if (opcode == 3) {
            modelIndex = buffer.readUnsignedShort(-490897348) * 1806829643;
            // A read of 65535 resets modelIndex to the same value the constructor sets.
            if (-498368157 * modelIndex == 65535) {
                modelIndex = -1806829643;
            }
        } else if (opcode == 5) {
            defaultVisible = false;
        } else if (opcode == 7) {
            int rawId = buffer.read24BitUnsignedInteger((short) -508);
            animationId = DefinitionDecoder.decodeColor(rawId, 1605170652) * 1411767503;
        } else if (8 == opcode) {
            // opcode 8 is ignored
        } else if (9 == opcode) {
            // The read value is multiplied by 4 before the field multiplier, so 100 is stored as
            // 400; opcode 14 does the same with sizeX.
            clipDistance = buffer.readUnsignedShort(793669003) * 4 * 293342479;
        } else if (10 == opcode) {
            enabled = false;
        } else if (11 == opcode) {
            // Opcode 11 replaces flags outright with a single byte, discarding any earlier value.
            flags = buffer.readUnsignedByte((byte) 107) * 845117721;
        } else if (12 == opcode) {
            hasPriority = true;
        } else if (opcode == 13) {
            colourTint = buffer.read24BitUnsignedInteger((short) -229)
                    * 1881513497;
        } else if (opcode == 14) {
            sizeX = buffer.readUnsignedByte((byte) 108) * 4 * 389216121;
        } else if (16 == opcode) {
            ambientLevel = buffer.readUnsignedByte((byte) 60) * -720493083;
        } else if (20 == opcode) {
            contourLevel = buffer.readUnsignedShort(-1749248668) * 440229109;
        } else if (21 == opcode) {
            offsetHeight = buffer.readUnsignedByte((byte) 38) * 1799121965;
        } else if (opcode == 22) {
            mapIcon = buffer.readUnsignedShort(-2103442916) * 436029129;
        }
    }

    void updateFlagsWithByte(byte dummy)
    {
        flags = (flags * 2077676329 << 8 | flagSeed * 5299961) * 845117721;
    }

    static int toTransparentColour(int colour) {
        // Exactly 16711935 maps to -1 without reaching rgbToHsl; any other colour is converted.
        if (16711935 == colour) {
            return -1;
        }
        return FrameDecoder.rgbToHsl(colour, (byte) 24);
    }

    void readOpcodesChecked(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 122);
            if (opcode == 0) {
                break;
            }
            decodeOpcode(buffer, opcode, (byte) 1);
        }
    }

    void readOpcodesShort(PacketBuffer buffer, short dummy)
    {
        for (;;) {
            int opcode = buffer.readUnsignedByte((byte) 44);
            if (opcode == 0) {
                break;
            }
            decodeOpcode(buffer, opcode, (byte) 1);
        }
    }

    /**
     * The defaults stand for every opcode the stream omits, and auxModelId starts at 0 from its
     * initializer.
     */
    ScriptExecutor() {
        modelIndex = -1806829643;
        defaultVisible = true;
        animationId = -1411767503;
        clipDistance = -132506112;
        enabled = true;
        flags = -1828992824;
        hasPriority = false;
        colourTint = 675733237;
        sizeX = -859972032;
        ambientLevel = 957857563;
        contourLevel = 1964630091;
        offsetHeight = 0;
        mapIcon = 2136060480;
    }

    void refreshFlags() {
        flags = (flags * 2077676329 << 8 | flagSeed * 5299961) * 845117721;
    }

    void rehashFlags() {
        flags = (flags * 2077676329 << 8 | flagSeed * 5299961) * 845117721;
    }

    static int toTransparentColourAlt(int colour) {
        if (16711935 == colour) {
            return -1;
        }
        return FrameDecoder.rgbToHsl(colour, (byte) 114);
    }

    /**
     * This uses the same opcode table and field scaling as decodeOpcode, without the trailing byte
     * argument.
     */
    void decodeOpcodeDirect(PacketBuffer buffer, int opcode)
    {
        if (opcode == 1) {
            int rawId = buffer.read24BitUnsignedInteger((short) -22289);
            auxModelId = DefinitionDecoder.decodeColor(rawId, -1566560051) * 1301437163;
        } else if (2 == opcode) {
            modelIndex = buffer.readUnsignedByte((byte) 27) * 1806829643;
        } else if (opcode == 3) {
            modelIndex = buffer.readUnsignedShort(-164363194) * 1806829643;
            if (-498368157 * modelIndex == 65535) {
                modelIndex = -1806829643;
            }
        } else if (opcode == 5) {
            defaultVisible = false;
        } else if (opcode == 7) {
            int rawId = buffer.read24BitUnsignedInteger((short) -31879);
            animationId = DefinitionDecoder.decodeColor(rawId, -64291259) * 1411767503;
        } else if (8 == opcode) {
            // opcode 8 is ignored
        } else if (9 == opcode) {
            clipDistance = buffer.readUnsignedShort(428875296) * 4 * 293342479;
        } else if (10 == opcode) {
            enabled = false;
        } else if (11 == opcode) {
            flags = buffer.readUnsignedByte((byte) 79) * 845117721;
        } else if (12 == opcode) {
            hasPriority = true;
        } else if (opcode == 13) {
            colourTint = buffer.read24BitUnsignedInteger((short) -26835)
                    * 1881513497;
        } else if (opcode == 14) {
            sizeX = buffer.readUnsignedByte((byte) 72) * 4 * 389216121;
        } else if (16 == opcode) {
            ambientLevel = buffer.readUnsignedByte((byte) 26) * -720493083;
        } else if (20 == opcode) {
            contourLevel = buffer.readUnsignedShort(1772283110) * 440229109;
        } else if (21 == opcode) {
            offsetHeight = buffer.readUnsignedByte((byte) 116) * 1799121965;
        } else if (opcode == 22) {
            mapIcon = buffer.readUnsignedShort(-1042963289) * 436029129;
        }
    }

    public static void sortKeyedArrays(int[] keys, Object[] values,
                                       short dummy) {
        // The whole range 0 to keys.length - 1 is sorted, so empty keys pass -1 as the upper
        // bound, and a null keys array throws NullPointerException here.
        DrawCommand.sortByKey(keys, values, 0, keys.length - 1, 1093432379);
    }

    static final void applyTargetOp(ScriptState scriptState, int dummy)
    {
        // The secondary flag picks which queue's current component and level are used.
        TileCursor movementData = scriptState.secondary ? scriptState.secondaryQueue
                : scriptState.primaryQueue;
        ComponentState interfaceComponent = movementData.current;
        ClientFlags clientFlags = movementData.level;
        TimerState.setTextOperand(interfaceComponent, clientFlags, scriptState,
                (byte) 87);
    }

    static final void pushCurrentValue(ScriptState scriptState, int dummy)
    {
        TileCursor movementData = scriptState.secondary ? scriptState.secondaryQueue
                : scriptState.primaryQueue;
        ComponentState interfaceComponent = movementData.current;
        // The current component's spotIntensity, times a fixed multiplier, is pushed onto the int
        // stack.
        scriptState.intStack[(scriptState.intStackSize += 499135371)
                * 1861835811 - 1]
                = -644975513 * interfaceComponent.spotIntensity;
    }

    static final void runScriptOp(ScriptState scriptState, int dummy)
    {
        // The default entry from StringUtils and the script state are passed to pushStackValues.
        TextureReader.pushStackValues(StringUtils.getDefaultEntry(578712853), scriptState, 1777407044);
    }

    static final void storeStringArg(ComponentState interfaceComponent,
                                     ClientFlags clientFlags,
                                     ScriptState scriptState, int dummy)
    {
        // The string is taken from values at the position reached after count is decreased.
        String string = ((String) scriptState.values
                [(scriptState.count -= 1287635885) * 801282085]);
        // When popIntArrayIfFlagged returns non-null, the last character is cut off before the
        // arguments are parsed.
        if (null != (ScriptArgParser.popIntArrayIfFlagged(string, scriptState,
                                                           -257851831))) {
            string = string.substring(0, string.length() - 1);
        }
        interfaceComponent.scriptArgs
                = Comparer.popArgumentsForCall(string, scriptState, (byte) 0);
        // hasParamsSet is set only after the script arguments have been stored on the component.
        interfaceComponent.hasParamsSet = true;
    }
}
