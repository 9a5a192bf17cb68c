/*
 * Decodes two big-endian ints and two unsigned bytes into four fields and hands them to
 * VarStore.setBitsChecked. The four read methods consume the same ten bytes in the same order.
 * apply and applyTo differ only in exception wrapping and in their last argument.
 */
package unnamed;

public class IntQuadSync extends SyncEntry {

    final ScriptRunner4 owner;

    int startX;

    int startY;

    int endX;

    int endY;

    @Override
    void decodeIndexed(PacketBuffer buffer, int guard) {
        try {
            // Each field is stored multiplied by its own constant and multiplied by a paired
            // constant in apply. The ints fill startX and startY and the bytes fill endX and endY,
            // so the last two are at most 255 before scaling.
            this.startX = buffer.readIntBEu(223817445) * 1154302455;
            this.startY = buffer.readIntBEu(-1121292600) * -1371745271;
            this.endX = buffer.readUnsignedByte((byte) 39) * 874364315;
            this.endY = buffer.readUnsignedByte((byte) 63) * -1098904613;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alu.m(" + ')');
        }
    }

    IntQuadSync(ScriptRunner4 runner) {
        try {
            // Only owner is set, so the four fields start at zero until a read.
            this.owner = runner;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alu.<init>(" + ')');
        }
    }

    @Override
    void apply(VarStore store, int guard) {
        try {
            // The decoded values go to setBitsChecked in field order; the last argument differs
            // from the one applyTo passes.
            store.setBitsChecked(this.startX * -1107439673, this.startY * 1665464889, this.endX * 697720979, -486475693 * this.endY, -1199501362);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alu.b(" + ')');
        }
    }

    @Override
    void parse(PacketBuffer buffer) {
        this.startX = buffer.readIntBEu(94528078) * 1154302455;
        this.startY = buffer.readIntBEu(82397270) * -1371745271;
        this.endX = buffer.readUnsignedByte((byte) 102) * 874364315;
        this.endY = buffer.readUnsignedByte((byte) 70) * -1098904613;
    }

    @Override
    void load(PacketBuffer buffer) {
        this.startX = buffer.readIntBEu(-976757140) * 1154302455;
        this.startY = buffer.readIntBEu(1564627534) * -1371745271;
        this.endX = buffer.readUnsignedByte((byte) 65) * 874364315;
        this.endY = buffer.readUnsignedByte((byte) 127) * -1098904613;
    }

    @Override
    void read(PacketBuffer buffer) {
        this.startX = buffer.readIntBEu(-778685490) * 1154302455;
        this.startY = buffer.readIntBEu(-1510200338) * -1371745271;
        this.endX = buffer.readUnsignedByte((byte) 84) * 874364315;
        this.endY = buffer.readUnsignedByte((byte) 74) * -1098904613;
    }

    @Override
    void applyTo(VarStore store) {
        store.setBitsChecked(this.startX * -1107439673, this.startY * 1665464889, this.endX * 697720979, -486475693 * this.endY, -1878252490);
    }
}
