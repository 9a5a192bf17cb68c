/*
 * Decodes an optional long, a nullable string and an unsigned short, then passes them to
 * VarStore.putEntry. The four read methods share this layout. apply and applyTo make the same
 * call, and only apply wraps exceptions.
 */
package unnamed;

public class LongStringSync extends SyncEntry {

    final ScriptRunner4 owner;

    long timestamp;

    String text;

    int duration;

    @Override
    void decodeIndexed(PacketBuffer buffer, int guard) {
        try {
            // On a first byte of 255 no long is read and timestamp keeps whatever it held before,
            // including a value from an earlier decode; otherwise offset moves and a little-endian
            // long fills timestamp.
            if (buffer.readUnsignedByte((byte) 9) != 255) {
                // In this method only, guard -227022476 throws IllegalStateException instead of
                // reading the long.
                if (guard == -227022476) {
                    throw new IllegalStateException();
                }

                buffer.offset -= -367686435;
                this.timestamp = buffer.readLongLE((byte) 25) * 1362236378556668795L;
            }

            this.text = buffer.readNullableString((byte) 79);
            // timestamp and duration are kept scaled by constants, and apply multiplies each by a
            // second constant before putEntry, so change each pair together.
            this.duration = buffer.readUnsignedShort(-57683011) * 1704988249;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alx.m(" + ')');
        }
    }

    @Override
    void parse(PacketBuffer buffer) {
        if (buffer.readUnsignedByte((byte) 93) != 255) {
            buffer.offset -= -367686435;
            this.timestamp = buffer.readLongLE((byte) 77) * 1362236378556668795L;
        }

        this.text = buffer.readNullableString((byte) 91);
        this.duration = buffer.readUnsignedShort(-1306682623) * 1704988249;
    }

    @Override
    void apply(VarStore store, int guard) {
        try {
            store.putEntry(this.timestamp * 4365426447483374515L, this.text, this.duration * 1883658729, 1692907827);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alx.b(" + ')');
        }
    }

    @Override
    void read(PacketBuffer buffer) {
        if (buffer.readUnsignedByte((byte) 42) != 255) {
            buffer.offset -= -367686435;
            this.timestamp = buffer.readLongLE((byte) 41) * 1362236378556668795L;
        }

        this.text = buffer.readNullableString((byte) 104);
        this.duration = buffer.readUnsignedShort(1004249701) * 1704988249;
    }

    @Override
    void load(PacketBuffer buffer) {
        if (buffer.readUnsignedByte((byte) 91) != 255) {
            buffer.offset -= -367686435;
            this.timestamp = buffer.readLongLE((byte) 105) * 1362236378556668795L;
        }

        this.text = buffer.readNullableString((byte) 101);
        this.duration = buffer.readUnsignedShort(925513290) * 1704988249;
    }

    LongStringSync(ScriptRunner4 runner) {
        try {
            this.owner = runner;
            // With no long in the data, putEntry gets this starting constant times the apply
            // multiplier; text starts null and is passed as is.
            this.timestamp = -1362236378556668795L;
            this.text = null;
            this.duration = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alx.<init>(" + ')');
        }
    }

    @Override
    void applyTo(VarStore store) {
        store.putEntry(this.timestamp * 4365426447483374515L, this.text, this.duration * 1883658729, 1305568446);
    }
}
