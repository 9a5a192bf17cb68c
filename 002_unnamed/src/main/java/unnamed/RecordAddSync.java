/*
 * Decodes a record made of an optional leading long, a nullable string, an unsigned short count, a
 * signed flags byte and a trailing long, then turns it into a new ScriptOps4 appended to an
 * EntryTable2. The four decode methods read the same layout, although decodeIndexed can stop
 * early. applyTo and applyAll build the entry from the fields a decode stored, so a decode must
 * run first. refreshWidget is a separate static helper.
 */
package unnamed;

public class RecordAddSync extends SyncOp {

    final ScriptRunner2 owner;

    int count;

    String name;

    byte flags;

    static int queueDepth;

    @Override
    void decode(PacketBuffer buffer) {
        // A first byte of 255 sends the reader straight to the string; any other value moves
        // offset and reads a little-endian long that is dropped.
        if (buffer.readUnsignedByte((byte) 75) != 255) {
            buffer.offset -= -367686435;
            buffer.readLongLE((byte) 106);
        }

        this.name = buffer.readNullableString((byte) 47);
        // The count is kept multiplied by a constant, and applyTo multiplies it by a second
        // constant before copying it into the entry, so change the two together.
        this.count = buffer.readUnsignedShort(698003637) * 465652225;
        this.flags = buffer.readSignedByte(-692496764);
        // The trailing long is read only to move past it.
        buffer.readLongLE((byte) 113);
    }

    RecordAddSync(ScriptRunner2 runner) {
        try {
            this.owner = runner;
            // name starts null, so applying before any decode yields an entry with a null label.
            this.name = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aly.<init>(" + ')');
        }
    }

    @Override
    void applyTo(EntryTable2 table, byte guard) {
        try {
            ScriptOps4 entry = new ScriptOps4();
            entry.label = this.name;
            entry.count = count * 2076347919;
            entry.flagByte = this.flags;
            table.append2(entry, (byte) -7);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aly.b(" + ')');
        }
    }

    @Override
    void decodeIndexed(PacketBuffer buffer, int guard) {
        try {
            if (buffer.readUnsignedByte((byte) 97) != 255) {
                // With a non-255 first byte and a guard at or below 1755033431 nothing else is
                // read, and the fields keep their earlier values.
                if (guard <= 1755033431) {
                    return;
                }

                buffer.offset -= -367686435;
                buffer.readLongLE((byte) 31);
            }

            this.name = buffer.readNullableString((byte) 46);
            this.count = buffer.readUnsignedShort(1570584960) * 465652225;
            this.flags = buffer.readSignedByte(-692496764);
            buffer.readLongLE((byte) 28);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aly.m(" + ')');
        }
    }

    @Override
    void decodeFull(PacketBuffer buffer) {
        if (buffer.readUnsignedByte((byte) 11) != 255) {
            buffer.offset -= -367686435;
            buffer.readLongLE((byte) 80);
        }

        this.name = buffer.readNullableString((byte) 121);
        this.count = buffer.readUnsignedShort(681198871) * 465652225;
        this.flags = buffer.readSignedByte(-692496764);
        buffer.readLongLE((byte) 46);
    }

    @Override
    void decodeDelta(PacketBuffer buffer) {
        if (buffer.readUnsignedByte((byte) 88) != 255) {
            buffer.offset -= -367686435;
            buffer.readLongLE((byte) 37);
        }

        this.name = buffer.readNullableString((byte) 66);
        this.count = buffer.readUnsignedShort(142224154) * 465652225;
        this.flags = buffer.readSignedByte(-692496764);
        buffer.readLongLE((byte) 123);
    }

    @Override
    void applyAll(EntryTable2 table) {
        ScriptOps4 entry = new ScriptOps4();
        entry.label = this.name;
        entry.count = count * 2076347919;
        entry.flagByte = this.flags;
        // Does the same work as applyTo, but without exception wrapping; each call appends a fresh
        // entry, so applying twice adds two entries.
        table.append2(entry, (byte) -122);
    }

    public static void refreshWidget(int id, int guard) {
        try {
            // Looks up object 15 by id and refreshes it; a null lookup result would surface as a
            // wrapped NullPointerException.
            ObjectFactory.lookup(15, id).refresh(1707455264);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aly.ak(" + ')');
        }
    }
}
