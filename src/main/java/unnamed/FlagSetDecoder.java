/*
 * Decodes an opcode stream into a 400-slot boolean flag table. decodeFlagLoop and readFlagOpcodes
 * read unsigned bytes until a 0 and pass each one to decodeFlagOpcode. Opcode 2 fills flags,
 * opcode 3 is read and thrown away, and any other opcode reads no further bytes. The three other
 * decode methods repeat decodeFlagOpcode's body. Two static script ops take a value off a
 * ScriptState and act on it.
 */
package unnamed;
public class FlagSetDecoder {
    static IndexedArchive  archive;
    /**
     * Stays null until an opcode 2 is decoded; each opcode 2 replaces it with a new array, so
     * flags set by an earlier opcode 2 are dropped.
     */
    public boolean[] flags;

    static String label;
    void decodeFlags(PacketBuffer buffer, int length) {
        int flagCount;
        int index;
        // The length parameter receives the opcode. Example: opcode 2 followed by count 2 and ids
        // 5 and 300 leaves only flags[5] and flags[300] true. A repeated id just sets the same
        // slot again, and an id of 400 or more throws ArrayIndexOutOfBoundsException.
        if (2 == length) {
            this.flags = new boolean[0x190]; // 400 entries
            flagCount = buffer.readUnsignedShort(-527152476);
            for (index = 0; index < flagCount; index++) {
                int flagIndex = buffer.readUnsignedShort(1289373762);
                this.flags[flagIndex] = true;
            }
        } else if (length == 3) {
            // Discarded reads: one byte, a count, then that many unsigned short/byte pairs.
            buffer.readUnsignedByte((byte) 73);
            flagCount = buffer.readUnsignedShort(-1654962541);
            for (index = 0; index < flagCount; index++) {
                buffer.readUnsignedShort(-1293790151);
                buffer.readUnsignedByte((byte) 112);
            }
        }
    }
    /**
     * The loop ends only at a 0 opcode; an opcode other than 2 or 3 consumes nothing more, so the
     * following byte is read as the next opcode.
     */
    void decodeFlagLoop(PacketBuffer buffer, byte ignored) {
        for (;;) {
            int opcode = buffer.readUnsignedByte((byte) 38);
            if (opcode == 0) {
                break;
            }
            this.decodeFlagOpcode(buffer, opcode, (byte) -14);
        }
    }

    FlagSetDecoder() {}
    void readFlagOpcodes(PacketBuffer buffer) {
        for (;;) {
            int opcode = buffer.readUnsignedByte((byte) 74);
            if (opcode == 0) {
                break;
            }
            this.decodeFlagOpcode(buffer, opcode, (byte) -127);
        }
    }
    /**
     * Same body as decodeFlagOpcode.
     */
    void decodeFlagsAlt(PacketBuffer buffer, int length) {
        int flagCount;
        int index;
        if (2 == length) {
            this.flags = new boolean[0x190]; // all 400 flags
            flagCount = buffer.readUnsignedShort(1608667956);
            for (index = 0; index < flagCount; index++) {
                int flagId = buffer.readUnsignedShort(-818262707);
                this.flags[flagId] = true;
            }
        } else if (length == 3) {
            buffer.readUnsignedByte((byte) 34);
            flagCount = buffer.readUnsignedShort(-1971499466);
            for (index = 0; index < flagCount; index++) {
                buffer.readUnsignedShort(-162074342);
                buffer.readUnsignedByte((byte) 113);
            }
        }
    }
    /**
     * Both opcode loops call this method, so it is the one that handles real streams.
     */
    void decodeFlagOpcode(PacketBuffer buffer, int length, byte ignored) {
        int flagCount;
        int index;
        if (2 == length) {
            this.flags = new boolean[0x190]; // 400 flags
            flagCount = buffer.readUnsignedShort(2106488078);
            for (index = 0; index < flagCount; index++) {
                int flagId = buffer.readUnsignedShort(84350595);
                this.flags[flagId] = true;
            }
        } else if (length == 3) {
            buffer.readUnsignedByte((byte) 31);
            flagCount = buffer.readUnsignedShort(189329712);
            for (index = 0; index < flagCount; index++) {
                buffer.readUnsignedShort(-1841484268);
                buffer.readUnsignedByte((byte) 58);
            }
        }
    }
    /**
     * Same body as decodeFlagOpcode.
     */
    void decodeFlagsOther(PacketBuffer buffer, int length) {
        int flagCount;
        int index;
        if (2 == length) {
            this.flags = new boolean[0x190]; // 400 flags allocated
            flagCount = buffer.readUnsignedShort(-2026018035);
            for (index = 0; index < flagCount; index++) {
                int flagId = buffer.readUnsignedShort(-1447344397);
                this.flags[flagId] = true;
            }
        } else if (length == 3) {
            buffer.readUnsignedByte((byte) 125);
            flagCount = buffer.readUnsignedShort(1633461855);
            for (index = 0; index < flagCount; index++) {
                buffer.readUnsignedShort(-79893075);
                buffer.readUnsignedByte((byte) 64);
            }
        }
    }
    static final void runScriptOpA(ScriptState state, byte ignored) {
        // Takes a component id off intStack; its upper 16 bits pick the script block, so id
        // 0x00030007 uses scriptBlocks[3], while the whole id goes to getConfigEntry.
        int scriptId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(scriptId, 209510080);
        ClientFlags widgetFlags = ScriptHandler.scriptBlocks[scriptId >> 16];
        Audio.updateNpcState(component, widgetFlags, true, 2, state, (byte) 90);
    }
    static final void runScriptOpB(ScriptState state, int ignored) {
        // Takes an object off state.values, which must be an ArrayRef or the cast throws
        // ClassCastException, fills a WorldPoint from it and pushes the packed hash onto intStack.
        WorldPoint mapLocation = new WorldPoint();
        mapLocation.setFromLocation((ArrayRef) state.values[(state.count -= 1287635885) * 801282085], -503265659);
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = mapLocation.hashPacked(2045297029);
    }
}
