/*
 * Carries a string with an optional long key, decoded from a PacketBuffer and stored in a VarStore
 * through putEntry with a third argument of 0. The four decode methods share one layout: a marker
 * byte, an optional long, and then a nullable string.
 */
package unnamed;

public class LongStringEntry extends SyncEntry {
    long key3;
    String text;
    final ScriptRunner4 owner;

    @Override
    void applyTo(final VarStore varStore) {
        varStore.putEntry(4826135452429101639L * this.key3, this.text, 0, 272243366);
    }

    @Override
    void decodeIndexed(final PacketBuffer buffer, final int n) {
        try {
            // A marker of 255 means no long follows, and key3 keeps its earlier value, which is
            // the constructor's initial one on a fresh entry. Any other marker adjusts
            // buffer.offset by a fixed step before the long is read, and on that path n equal to
            // -227022476 throws IllegalStateException.
            if (buffer.readUnsignedByte((byte) 10) != 255) {
                if (n == -227022476) {
                    throw new IllegalStateException();
                }
                buffer.offset -= -367686435;
                this.key3 = buffer.readLongLE((byte) 100) * -3365173729275945097L;
            }
            // The string is read in both cases and may be null.
            this.text = buffer.readNullableString((byte) 19);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aln.m(" + ')');
        }
    }

    @Override
    void apply(final VarStore varStore, final int n) {
        try {
            // key3 is multiplied by a second constant that must stay paired with the one used when
            // decoding.
            varStore.putEntry(4826135452429101639L * this.key3, this.text, 0, 509969043);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aln.b(" + ')');
        }
    }

    @Override
    void read(final PacketBuffer buffer) {
        if (buffer.readUnsignedByte((byte) 16) != 255) {
            buffer.offset -= -367686435;
            this.key3 = buffer.readLongLE((byte) 8) * -3365173729275945097L;
        }
        this.text = buffer.readNullableString((byte) 102);
    }

    @Override
    void parse(final PacketBuffer buffer) {
        if (buffer.readUnsignedByte((byte) 104) != 255) {
            buffer.offset -= -367686435;
            this.key3 = buffer.readLongLE((byte) 111) * -3365173729275945097L;
        }
        this.text = buffer.readNullableString((byte) 104);
    }

    @Override
    void load(final PacketBuffer buffer) {
        if (buffer.readUnsignedByte((byte) 67) != 255) {
            buffer.offset -= -367686435;
            this.key3 = buffer.readLongLE((byte) 113) * -3365173729275945097L;
        }
        this.text = buffer.readNullableString((byte) 22);
    }

    LongStringEntry(final ScriptRunner4 owner) {
        super();
        try {
            this.owner = owner;
            this.key3 = 3365173729275945097L;
            this.text = null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aln.<init>(" + ')');
        }
    }
}
