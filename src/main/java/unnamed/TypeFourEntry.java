package unnamed;

/**
 * The update record UpdateSet.readState builds for type code TYPE_FOUR. Four
 * record classes (UpdateEntry, ItemUpdate, ExtendedItemUpdate, TextUpdate) stand beside it, but
 * no line says which type code builds which of them, so this record's payload and effect stand
 * in no line and stop the update that reaches them.
 */
public class TypeFourEntry extends UpdateEntry {
	TypeFourEntry(UpdateSet owner) {
		super(owner);
	}

	@Override
	void decode(PacketBuffer buffer, int dummy) {
		// The exception is unchecked, so callers compile without handling it and meet it only when
		// an update of this type arrives.
		throw new IllegalStateException("TypeFourEntry.decode: the payload of update type four stands in no line");
	}

	@Override
	void apply(EntryTable2 target, byte dummy) {
		throw new IllegalStateException("TypeFourEntry.apply: the effect of update type four stands in no line");
	}
}
