package unnamed;

/**
 * The update record UpdateSet.readState builds for type code TYPE_THREE. Four
 * record classes (UpdateEntry, ItemUpdate, ExtendedItemUpdate, TextUpdate) stand beside it, but
 * no line says which type code builds which of them, so this record's payload and effect stand
 * in no line and stop the update that reaches them.
 */
public class TypeThreeEntry extends UpdateEntry {
	TypeThreeEntry(UpdateSet owner) {
		super(owner);
	}

	@Override
	void decode(PacketBuffer buffer, int dummy) {
		// Never returns normally and never reads the buffer, so no later field of the same update
		// is decoded after this point.
		throw new IllegalStateException("TypeThreeEntry.decode: the payload of update type three stands in no line");
	}

	@Override
	void apply(EntryTable2 target, byte dummy) {
		throw new IllegalStateException("TypeThreeEntry.apply: the effect of update type three stands in no line");
	}
}
