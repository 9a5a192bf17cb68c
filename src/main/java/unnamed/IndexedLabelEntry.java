/*
 * Decodes an update that overwrites one slot of an EntryTable2. It reads an index, a flag byte, a
 * size and a label from a PacketBuffer, then copies them into entryTable2.entries at that index.
 * decode, readFrom, parse and load share one byte layout, and apply and applyTo perform the same
 * write. The static isSupportedType answers a yes/no check on a small int code.
 */
package unnamed;

public class IndexedLabelEntry extends UpdateRecord {
    int index;
    byte flag;
    int size;
    String label;
    final UpdateSet owner;

    IndexedLabelEntry(final UpdateSet owner) {
        super();
        try {
            this.owner = owner;
            this.index = -627420205;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "all.<init>(" + ')');
        }
    }

    @Override
    void decode(final PacketBuffer buffer, final int n) {
        try {
            // The layout, in order, is an unsigned short index, a signed byte flag, an unsigned
            // short size, an 8-byte long that is read only to move past it, and then a string read
            // by readCString. Dropping the long read would misread the label.
            this.index = buffer.readUnsignedShort(34284297) * 627420205;
            this.flag = buffer.readSignedByte(-692496764);
            this.size = buffer.readUnsignedShort(1166979583) * 233208343;
            buffer.readLongLE((byte) 100);
            this.label = buffer.readCString(806573221);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "all.m(" + ')');
        }
    }

    @Override
    void apply(final EntryTable2 entryTable2, final byte b) {
        try {
            // The decoded index must fall inside entries and its slot must be non-null, otherwise
            // the exception is wrapped by ErrorWrapper. The index and size are unscaled here by
            // constants paired with the decode ones.
            final ScriptOps4 scriptOps4 = entryTable2.entries[-386825307 * this.index];
            scriptOps4.flagByte = this.flag;
            scriptOps4.count = this.size * 1184970953;
            scriptOps4.label = this.label;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "all.b(" + ')');
        }
    }

    @Override
    void readFrom(final PacketBuffer buffer) {
        this.index = buffer.readUnsignedShort(1812263132) * 627420205;
        this.flag = buffer.readSignedByte(-692496764);
        this.size = buffer.readUnsignedShort(944892634) * 233208343;
        buffer.readLongLE((byte) 60);
        this.label = buffer.readCString(235274863);
    }

    @Override
    void parse(final PacketBuffer buffer) {
        this.index = buffer.readUnsignedShort(2128894094) * 627420205;
        this.flag = buffer.readSignedByte(-692496764);
        this.size = buffer.readUnsignedShort(-634953152) * 233208343;
        buffer.readLongLE((byte) 57);
        this.label = buffer.readCString(-842441922);
    }

    @Override
    void load(final PacketBuffer buffer) {
        this.index = buffer.readUnsignedShort(1169371994) * 627420205;
        this.flag = buffer.readSignedByte(-692496764);
        this.size = buffer.readUnsignedShort(57372781) * 233208343;
        buffer.readLongLE((byte) 123);
        this.label = buffer.readCString(501784518);
    }

    @Override
    void applyTo(final EntryTable2 entryTable2) {
        final ScriptOps4 scriptOps4 = entryTable2.entries[-386825307 * this.index];
        scriptOps4.flagByte = this.flag;
        scriptOps4.count = this.size * 1184970953;
        scriptOps4.label = this.label;
    }

    public static boolean isSupportedType(final int n, final byte b) {
        try {
            // Trace: n of 12 returns true at once. For any other n, a b other than 1 throws
            // IllegalStateException. With b of 1, n of 0 or 11 returns true and every other n
            // returns false.
            if (n != 12) {
                if (b != 1) {
                    throw new IllegalStateException();
                }
                if (n != 0) {
                    if (n != 11) {
                        return false;
                    }
                    if (b != 1) {
                        throw new IllegalStateException();
                    }
                }
            }
            return true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "all.fm(" + ')');
        }
    }
}
