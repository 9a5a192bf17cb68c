/*
 * Decodes an unsigned short, a big-endian int and two unsigned bytes into baseX, baseY, width and
 * height, and passes them to VarStore.setBits. The four read methods share this eight-byte layout.
 * apply and applyTo make the same call with the same last argument, and only apply wraps
 * exceptions.
 */
package unnamed;

public class QuadIntSync extends SyncEntry {

    final ScriptRunner4 owner;

    int baseX;

    int baseY;

    int width;

    int height;

    @Override
    void apply(VarStore store, int guard) {
        try {
            // Each field is multiplied by a second constant as it is passed, paired with the
            // constant used when it was read, so change both together.
            store.setBits(this.baseX * -795640629, this.baseY * 458291009, this.width * 1337193265, -83784177 * this.height, -1296716767);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alr.b(" + ')');
        }
    }

    @Override
    void parse(PacketBuffer buffer) {
        // baseX is two bytes wide while baseY is a full int; swapping the reads would misalign
        // every byte that follows.
        this.baseX = buffer.readUnsignedShort(1858090105) * 196479203;
        this.baseY = buffer.readIntBEu(-1729846495) * 1516738753;
        // width and height come from single bytes, so they are 0 to 255 before scaling.
        this.width = buffer.readUnsignedByte((byte) 85) * -1054964271;
        this.height = buffer.readUnsignedByte((byte) 62) * -435314449;
    }

    @Override
    void decodeIndexed(PacketBuffer buffer, int guard) {
        try {
            this.baseX = buffer.readUnsignedShort(1893915541) * 196479203;
            this.baseY = buffer.readIntBEu(1143521928) * 1516738753;
            this.width = buffer.readUnsignedByte((byte) 70) * -1054964271;
            this.height = buffer.readUnsignedByte((byte) 30) * -435314449;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alr.m(" + ')');
        }
    }

    @Override
    void read(PacketBuffer buffer) {
        this.baseX = buffer.readUnsignedShort(-1120777175) * 196479203;
        this.baseY = buffer.readIntBEu(1388714378) * 1516738753;
        this.width = buffer.readUnsignedByte((byte) 120) * -1054964271;
        this.height = buffer.readUnsignedByte((byte) 97) * -435314449;
    }

    @Override
    void load(PacketBuffer buffer) {
        this.baseX = buffer.readUnsignedShort(1343421127) * 196479203;
        this.baseY = buffer.readIntBEu(-1020723425) * 1516738753;
        this.width = buffer.readUnsignedByte((byte) 13) * -1054964271;
        this.height = buffer.readUnsignedByte((byte) 50) * -435314449;
    }

    QuadIntSync(ScriptRunner4 runner) {
        try {
            this.owner = runner;
            // baseX starts at a constant, while the other fields start at zero.
            this.baseX = -196479203;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "alr.<init>(" + ')');
        }
    }

    @Override
    void applyTo(VarStore store) {
        store.setBits(
            this.baseX * -795640629,
            this.baseY * 458291009,
            this.width * 1337193265,
            -83784177 * this.height,
            -1296716767
        );
    }
}
