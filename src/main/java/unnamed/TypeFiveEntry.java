package unnamed;

/**
 * The update record UpdateSet.readState builds for type code TYPE_FIVE. Four
 * record classes (UpdateEntry, ItemUpdate, ExtendedItemUpdate, TextUpdate) stand beside it, but
 * no line says which type code builds which of them, so this record's payload and effect stand
 * in no line and stop the update that reaches them.
 */
public class TypeFiveEntry extends UpdateEntry {
	TypeFiveEntry(UpdateSet owner) {
		super(owner);
	}

	@Override
	void decode(PacketBuffer buffer, int dummy) {
		// Throws before reading any byte, so the buffer is left at the position where this
		// record's payload would start.
		throw new IllegalStateException("TypeFiveEntry.decode: the payload of update type five stands in no line");
	}

	@Override
	void apply(EntryTable2 target, byte dummy) {
		throw new IllegalStateException("TypeFiveEntry.apply: the effect of update type five stands in no line");
	}
}
