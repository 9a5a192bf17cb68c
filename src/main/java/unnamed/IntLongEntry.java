/*
 * Carries a long value under an int key, decoded from a PacketBuffer as an int (readIntBEu)
 * followed by a long (readLongLE), and written into a VarStore through putLongChecked by apply and
 * applyTo. The four decode methods share that layout. Both fields are held times one constant and
 * multiplied by a second constant on use, so each pair of constants must change together.
 */
package unnamed;

public class IntLongEntry extends SyncEntry {
    int intValue;
    long longValue;
    final ScriptRunner4 owner;

    @Override
    void read(final PacketBuffer buffer) {
        this.intValue = buffer.readIntBEu(-1062743416) * 1344917539;
        this.longValue = buffer.readLongLE((byte) 101) * -5401637984056526973L;
    }

    @Override
    void decodeIndexed(final PacketBuffer buffer, final int n) {
        try {
            this.intValue = buffer.readIntBEu(-1220912153) * 1344917539;
            this.longValue = buffer.readLongLE((byte) 49) * -5401637984056526973L;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alg.m(" + ')');
        }
    }

    @Override
    void apply(final VarStore varStore, final int n) {
        try {
            // The key and value are unscaled inline and no other state is read, so applying twice
            // writes the same pair again.
            varStore.putLongChecked(this.intValue * -1608163445, this.longValue * -5344602409550180565L);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alg.b(" + ')');
        }
    }

    IntLongEntry(final ScriptRunner4 owner) {
        super();
        try {
            this.owner = owner;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alg.<init>(" + ')');
        }
    }

    @Override
    void parse(final PacketBuffer buffer) {
        this.intValue = buffer.readIntBEu(-1087613511) * 1344917539;
        this.longValue = buffer.readLongLE((byte) 68) * -5401637984056526973L;
    }

    @Override
    void load(final PacketBuffer buffer) {
        this.intValue = buffer.readIntBEu(-713081964) * 1344917539;
        this.longValue = buffer.readLongLE((byte) 103) * -5401637984056526973L;
    }

    @Override
    void applyTo(final VarStore varStore) {
        varStore.putLongChecked(this.intValue * -1608163445, this.longValue * -5344602409550180565L);
    }
}
