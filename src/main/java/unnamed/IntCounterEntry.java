/*
 * Carries one unsigned-short key decoded from a PacketBuffer and, when applied, removes that key
 * from a VarStore through removeEntry. All four decode methods read the same single field. The
 * static applyIndexOf is a script-stack operation that replaces the top int with its
 * Transform.getSettingState result.
 */
package unnamed;

public class IntCounterEntry extends SyncEntry {
    int offset;
    final ScriptRunner4 owner;

    @Override
    void read(final PacketBuffer buffer) {
        // offset holds the key times a constant, and apply multiplies it by a second constant
        // before calling removeEntry.
        this.offset = buffer.readUnsignedShort(1592021806) * 423750599;
    }

    IntCounterEntry(final ScriptRunner4 owner) {
        super();
        try {
            this.owner = owner;
            this.offset = -423750599;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alk.<init>(" + ')');
        }
    }

    @Override
    void apply(final VarStore varStore, final int n) {
        try {
            varStore.removeEntry(this.offset * -1516214793, -1276883319);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alk.b(" + ')');
        }
    }

    @Override
    void applyTo(final VarStore varStore) {
        varStore.removeEntry(this.offset * -1516214793, -320519813);
    }

    @Override
    void parse(final PacketBuffer buffer) {
        this.offset = buffer.readUnsignedShort(856763755) * 423750599;
    }

    @Override
    void load(final PacketBuffer buffer) {
        this.offset = buffer.readUnsignedShort(-117300) * 423750599;
    }

    @Override
    void decodeIndexed(final PacketBuffer buffer, final int n) {
        try {
            this.offset = buffer.readUnsignedShort(-755572965) * 423750599;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alk.m(" + ')');
        }
    }

    static final void applyIndexOf(final ScriptState scriptState, final short n) {
        try {
            // intStackSize is lowered and the value at the new size is read; the same constant is
            // then added back, so the size ends unchanged and the result goes into the slot just
            // below it.
            final int index = Transform.getSettingState(scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811], 1970928814);
            // A negative result counts as a failure: the RuntimeException is wrapped and nothing
            // is written back to the stack.
            if (index < 0) {
                throw new RuntimeException();
            }
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = index;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alk.agg(" + ')');
        }
    }
}
