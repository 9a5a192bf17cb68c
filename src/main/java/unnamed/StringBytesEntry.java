/*
 * Decodes an optional name with two byte flags from a PacketBuffer and writes them into an
 * EntryTable2. The four decode methods share one layout, and apply and applyTo perform the same
 * write.
 */
package unnamed;

public class StringBytesEntry extends UpdateRecord {
    byte flagOne;
    String name;
    byte flagTwo;
    final UpdateSet owner;

    @Override
    void applyTo(final EntryTable2 entryTable2) {
        // The name is copied even when null, which clears the table's name. typeA and typeB change
        // only for a non-null name, so a null record leaves the old types in place.
        entryTable2.name = this.name;
        if (this.name != null) {
            entryTable2.typeA = this.flagOne;
            entryTable2.typeB = this.flagTwo;
        }
    }

    @Override
    void decode(final PacketBuffer buffer, final int n) {
        try {
            // A null name ends the record. Otherwise one unsigned byte is read and discarded
            // before the two signed flags, and an n at or below 1755033431 throws
            // IllegalStateException on this path instead.
            this.name = buffer.readNullableString((byte) 87);
            if (this.name != null) {
                if (n <= 1755033431) {
                    throw new IllegalStateException();
                }
                buffer.readUnsignedByte((byte) 47);
                this.flagOne = buffer.readSignedByte(-692496764);
                this.flagTwo = buffer.readSignedByte(-692496764);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alh.m(" + ')');
        }
    }

    @Override
    void apply(final EntryTable2 entryTable2, final byte b) {
        try {
            entryTable2.name = this.name;
            if (this.name != null) {
                // With a non-null name, b equal to 2 throws after the name has already been set
                // but before the types are written.
                if (b == 2) {
                    throw new IllegalStateException();
                }
                entryTable2.typeA = this.flagOne;
                entryTable2.typeB = this.flagTwo;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alh.b(" + ')');
        }
    }

    @Override
    void readFrom(final PacketBuffer buffer) {
        this.name = buffer.readNullableString((byte) 25);
        if (this.name != null) {
            buffer.readUnsignedByte((byte) 115);
            this.flagOne = buffer.readSignedByte(-692496764);
            this.flagTwo = buffer.readSignedByte(-692496764);
        }
    }

    @Override
    void parse(final PacketBuffer buffer) {
        this.name = buffer.readNullableString((byte) 28);
        if (this.name != null) {
            buffer.readUnsignedByte((byte) 3);
            this.flagOne = buffer.readSignedByte(-692496764);
            this.flagTwo = buffer.readSignedByte(-692496764);
        }
    }

    StringBytesEntry(final UpdateSet owner) {
        super();
        try {
            this.owner = owner;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alh.<init>(" + ')');
        }
    }

    @Override
    void load(final PacketBuffer buffer) {
        this.name = buffer.readNullableString((byte) 119);
        if (this.name != null) {
            buffer.readUnsignedByte((byte) 76);
            this.flagOne = buffer.readSignedByte(-692496764);
            this.flagTwo = buffer.readSignedByte(-692496764);
        }
    }
}
