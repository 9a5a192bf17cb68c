package unnamed;

/**
 * The update record UpdateSet.readState builds for type code TYPE_ONE. Four
 * record classes (UpdateEntry, ItemUpdate, ExtendedItemUpdate, TextUpdate) stand beside it, but
 * no line says which type code builds which of them, so this record's payload and effect stand
 * in no line and stop the update that reaches them.
 */
public class TypeOneEntry extends UpdateEntry {
	TypeOneEntry(UpdateSet owner) {
		super(owner);
	}

	@Override
	void decode(PacketBuffer buffer, int dummy) {
		// Building the record succeeds; only decode and apply throw, so the failure surfaces when
		// the payload is read, not when the record is made.
		throw new IllegalStateException("TypeOneEntry.decode: the payload of update type one stands in no line");
	}

	@Override
	void apply(EntryTable2 target, byte dummy) {
		throw new IllegalStateException("TypeOneEntry.apply: the effect of update type one stands in no line");
	}
}
