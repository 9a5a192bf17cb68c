/*
 * Decodes a definition made of a base value and a list of value pairs from an opcode stream. Each
 * reading loop takes unsigned-byte opcodes until a zero opcode and hands every other opcode to
 * readEntryWithFlag. There, opcode 2 sets baseValue, and opcode 4 reads a count followed by that
 * many pairs. The count and the base value are kept multiplied by constants and multiplied back
 * wherever they are used. The two static methods work on script state and cached objects and take
 * no part in the decoding.
 */
package unnamed;
public class ValuePairDefinition extends LinkNode2 implements ConfigDefinition {

    public int[] secondValues;
    public int entryCount = 0;
    public int[] firstValues;
    public int baseValue;

    void readAllEntries(PacketBuffer buffer, byte flag) {
        while (true) {
            // Opcode 0 ends the definition, so the loop stops without consuming anything after it.
            int opcode = buffer.readUnsignedByte((byte) 62);
            if (opcode == 0) {
                break;
            }
            readEntryWithFlag(buffer, opcode, -1491222155);
        }
    }

    void readEntry(PacketBuffer buffer, int opcode) {
        if (2 == opcode) {
            baseValue = buffer.readUnsignedShort(-112762875) * 65316279;
        } else if (opcode == 4) {
            entryCount = buffer.readUnsignedByte((byte) 103) * -397465259;
            // The stored count is multiplied back before sizing, so a count byte of 3 gives arrays
            // of length 3 and a count of 0 gives empty arrays.
            firstValues = new int[419924989 * entryCount];
            secondValues = new int[entryCount * 419924989];
            for (
                    int index = 0;
                    index < 419924989 * entryCount;
                    index++
            ) {
                // Pairs are interleaved in the stream: for 3 entries the reads go first, second,
                // first, second, first, second.
                firstValues[index]
                        = buffer.readUnsignedShort(-1613194310);
                secondValues[index]
                        = buffer.readUnsignedShort(-2100678467);
            }
        }
    }

    void readEntryWithFlag(
            PacketBuffer buffer, int opcode, int unused
    ) {
        if (2 == opcode) {
            baseValue = buffer.readUnsignedShort(-386723484) * 65316279;
        } else if (opcode == 4) {
            entryCount = buffer.readUnsignedByte((byte) 19) * -397465259;
            // A second opcode 4 replaces both arrays rather than appending to them.
            firstValues = new int[419924989 * entryCount];
            secondValues = new int[entryCount * 419924989];
            for (
                    int index = 0;
                    index < 419924989 * entryCount;
                    index++
            ) {
                firstValues[index]
                        = buffer.readUnsignedShort(-381552093);
                secondValues[index]
                        = buffer.readUnsignedShort(-1592513486);
            }
        }
    }

    void readEntries(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 120);
            if (opcode == 0) {
                break;
            }
            readEntryWithFlag(buffer, opcode, -1491222155);
        }
    }

    ValuePairDefinition() {
        baseValue = 0;
    }

    void readEntriesAlt(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 78);
            if (opcode == 0) {
                break;
            }
            readEntryWithFlag(buffer, opcode, -1491222155);
        }
    }

    static final void pushStringValue(
            ComponentState component,
            ClientFlags flags,
            ScriptState state,
            byte
                    flag
    ) {
        // Pops the top string: the encoded count is lowered first, and the lowered value is
        // decoded to index values.
        String string = ((String) state.values[(state.count -= 1287635885) * 801282085]);
        if (ScriptArgParser.popIntArrayIfFlagged(string, state, -257851831) != null) {
            // When popIntArrayIfFlagged returns non-null, the last character of the string is
            // dropped before the arguments are popped.
            string = string.substring(0, string.length() - 1);
        }
        component.scriptArgs = Comparer.popArgumentsForCall(string, state, (byte) -115);
        component.hasParamsSet = true;
    }

    public static void notifyIndexChanged(
            int id, int extra
    ) {
        // Fetches the object cached under 11 and id and releases it; the extra argument is not
        // used.
        ScriptObject target = ObjectFactory.lookupCached(11, id);
        target.release(-1778217100);
    }
}
