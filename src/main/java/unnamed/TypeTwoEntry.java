package unnamed;

/**
 * The update record UpdateSet.readState builds for type code TYPE_TWO. Four
 * record classes (UpdateEntry, ItemUpdate, ExtendedItemUpdate, TextUpdate) stand beside it, but
 * no line says which type code builds which of them, so this record's payload and effect stand
 * in no line and stop the update that reaches them.
 */
public class TypeTwoEntry extends UpdateEntry {
	TypeTwoEntry(UpdateSet owner) {
		super(owner);
	}

	@Override
	void decode(PacketBuffer buffer, int dummy) {
		// The buffer and dummy arguments are never read; the throw happens on every call, whatever
		// the input, a null buffer included.
		throw new IllegalStateException("TypeTwoEntry.decode: the payload of update type two stands in no line");
	}

	@Override
	void apply(EntryTable2 target, byte dummy) {
		throw new IllegalStateException("TypeTwoEntry.apply: the effect of update type two stands in no line");
	}
}
