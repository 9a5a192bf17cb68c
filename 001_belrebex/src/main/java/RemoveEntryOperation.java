/*
 * Carries a "remove entry" change for a value table: each of the four readers takes one unsigned
 * 16-bit value from the buffer, and either applyValue overload passes it to
 * ValueTable.removeEntry. The value is stored scaled on read and unscaled on apply. A static
 * helper also serves a script opcode that replaces the top int on the stack with a setting state.
 */
package unnamed;
public class RemoveEntryOperation extends ValueTableOperation
{
    int intValue;
    Utils owner;

    @Override
    void readValue(PacketBuffer buffer)
    {
        // readUnsignedShort yields 0 to 65535. All four readers use this same single-field layout.
        intValue = buffer
                .readUnsignedShort(1592021806) * 423750599;
    }

    RemoveEntryOperation(Utils utils)
    {
        owner = utils;
        intValue = -423750599;
    }

    @Override
    void applyValue(ValueTable valueTable, int ignored)
    {
        // The multiplier here reverses the scaling applied on read; both overloads differ only in
        // the trailing constant.
        valueTable
                .removeEntry(
                        intValue
                                * -1516214793,
                        -1276883319);
    }

    @Override
    void applyValue(ValueTable valueTable)
    {
        valueTable
                .removeEntry(
                        intValue
                                * -1516214793,
                        -320519813);
    }

    @Override
    void readValueFromStream(PacketBuffer buffer)
    {
        intValue = buffer
                .readUnsignedShort(856763755) * 423750599;
    }

    @Override
    void readValueLegacy(PacketBuffer buffer)
    {
        intValue = buffer
                .readUnsignedShort(-117300) * 423750599;
    }

    @Override
    void readValueWithFlag(PacketBuffer buffer, int ignored)
    {
        intValue = buffer
                .readUnsignedShort(-755572965) * 423750599;
    }

    /**
     * Pops a varp-bit id and pushes its setting state in the same slot, so the net stack size is
     * unchanged.
     */
    static final void processIntOp(ScriptState scriptState, short ignored) {
        // pop one value, push the result back (the stack size is stored encoded)
        int varpBitId = (scriptState.intStack[(scriptState.intStackSize -= 499135371)
                * 1861835811]);
        int state = Transform.getSettingState(varpBitId, 1970928814);
        // A negative state aborts the script with a RuntimeException before the push, leaving the
        // stack one shorter.
        if (state < 0) throw new RuntimeException();
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = state;
    }
}
