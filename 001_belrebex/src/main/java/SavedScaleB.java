/*
 * Holds one saved scale record decoded from a PacketBuffer: a flags byte, an object id, and start
 * and end coordinates. The class also carries script ops that push to or pop from a ScriptState.
 */
package unnamed;
public class SavedScaleB {

    public int startX;

    public int objectId;

    byte flags;

    public int startY;

    public int endX;

    public int endY;

    static short shortValue;

    public int getType(int ignored) {
        // The low three bits of flags give a type from 0 to 7.
        return flags & 7;
    }

    public SavedScaleB(PacketBuffer buffer, DataNode handler) {
        // Fields are read in wire order: a byte, an unsigned short, then four ints. Reordering
        // these reads would misparse the buffer.
        this.flags = buffer.readByte(-692496764);
        this.objectId = -1557008139 * buffer.readUnsignedShort(1095587927);
        this.startX = -430293687 * buffer.readInt(-1901330982);
        this.startY = -1458984195 * buffer.readInt(1328516931);
        this.endX = -1672008395 * buffer.readInt(-836756066);
        this.endY = 1484567709 * buffer.readInt(-1579352979);

        // The trailing settings are decoded only when a handler is supplied; without one, this
        // constructor reads nothing after the four ints.
        if (handler != null) {
            PacketStream.decodeSettings(buffer, handler, 1662344746);
        }
    }

    public int isFlagSet(byte ignored) {
        // Returns 1 when bit 8 of flags is set, else 0.
        return 8 == (flags & 8) ? 1 : 0;
    }

    public SavedScaleB() {
    }

    static final void pushStaticValue(ScriptState state, byte ignored) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = EntryCache.counter * 922776353;
    }

    static final void popIntToWidget(ComponentState component, ClientFlags flags, ScriptState state, short ignored) {
        component.offsetMain = -928672461 * state.intStack[(state.intStackSize -= 499135371) * 1861835811];
    }

}
