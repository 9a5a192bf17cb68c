/*
 * Decodes two ints from a PacketBuffer with readIntBEu, xValue first and yValue second, and apply
 * and applyTo pass them to putIntQuiet in that order. parse, read, load and decodeIndexed read the
 * identical layout, so swapping the reads would swap the two arguments.
 */
package unnamed;

/**
 * Entry that stores one int under another int in a VarStore through putIntQuiet.
 */
public class IntPairEntry extends SyncEntry {
    int xValue;
    int yValue;
    final ScriptRunner4 owner;

    @Override
    void parse(final PacketBuffer buffer) {
        // Each field is kept times its own constant, and apply multiplies xValue and yValue by
        // different second constants; the constants are paired per field, not shared.
        this.xValue = buffer.readIntBEu(-460485783) * 385397295;
        this.yValue = buffer.readIntBEu(626419715) * -1847254503;
    }

    @Override
    void decodeIndexed(final PacketBuffer buffer, final int n) {
        try {
            this.xValue = buffer.readIntBEu(-969460915) * 385397295;
            this.yValue = buffer.readIntBEu(-1213354333) * -1847254503;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alp.m(" + ')');
        }
    }

    @Override
    void apply(final VarStore varStore, final int n) {
        try {
            varStore.putIntQuiet(-755510065 * this.xValue, -1267787223 * this.yValue);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alp.b(" + ')');
        }
    }

    @Override
    void read(final PacketBuffer buffer) {
        this.xValue = buffer.readIntBEu(-541851362) * 385397295;
        this.yValue = buffer.readIntBEu(-917970077) * -1847254503;
    }

    @Override
    void applyTo(final VarStore varStore) {
        varStore.putIntQuiet(-755510065 * this.xValue, -1267787223 * this.yValue);
    }

    IntPairEntry(final ScriptRunner4 owner) {
        super();
        try {
            this.owner = owner;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alp.<init>(" + ')');
        }
    }

    @Override
    void load(final PacketBuffer buffer) {
        this.xValue = buffer.readIntBEu(1657458092) * 385397295;
        this.yValue = buffer.readIntBEu(-373362123) * -1847254503;
    }
}
