/*
 * Carries one boolean setting keyed by an unsigned short, decoded from a PacketBuffer and then
 * written into a VarStore through setBooleanChecked. parse, load, read and decodeIndexed all read
 * the same two fields in the same order, so a layout change must be made in all four.
 */
package unnamed;

public class BoolIntEntry extends SyncEntry {
    boolean enabled;
    int value;
    final ScriptRunner4 owner;
    public static int sharedCounter;

    @Override
    void parse(final PacketBuffer buffer) {
        // value holds the key times a constant, and apply and applyTo multiply it by a second
        // constant before passing it on. enabled is true only for a byte of exactly 1, so a byte
        // of 2 reads as false.
        this.value = buffer.readUnsignedShort(1155038588) * -774130845;
        this.enabled = (buffer.readUnsignedByte((byte) 110) == 1);
    }

    @Override
    void load(final PacketBuffer buffer) {
        this.value = buffer.readUnsignedShort(-1756064595) * -774130845;
        this.enabled = (buffer.readUnsignedByte((byte) 113) == 1);
    }

    @Override
    void apply(final VarStore varStore, final int n) {
        try {
            varStore.setBooleanChecked(this.value * -352098741, this.enabled, 1420901139);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alq.b(" + ')');
        }
    }

    @Override
    void read(final PacketBuffer buffer) {
        this.value = buffer.readUnsignedShort(1576159330) * -774130845;
        this.enabled = (buffer.readUnsignedByte((byte) 19) == 1);
    }

    @Override
    void decodeIndexed(final PacketBuffer buffer, final int n) {
        try {
            this.value = buffer.readUnsignedShort(-404934499) * -774130845;
            this.enabled = (buffer.readUnsignedByte((byte) 29) == 1);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alq.m(" + ')');
        }
    }

    BoolIntEntry(final ScriptRunner4 owner) {
        super();
        try {
            this.owner = owner;
            this.value = 774130845;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alq.<init>(" + ')');
        }
    }

    @Override
    void applyTo(final VarStore varStore) {
        varStore.setBooleanChecked(this.value * -352098741, this.enabled, 1669819608);
    }
}
