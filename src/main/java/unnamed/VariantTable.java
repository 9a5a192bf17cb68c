package unnamed;

/**
 * Two tables under this name, whose entries stand in no line (README, "Known gaps"): the table of
 * VariantType.variants, where SpriteEntryRemover's script op looks a variable up and pushes its
 * record's type index (read * 1847854117, a multiplier that stands on no other line); and
 * VariantType.table, which TextResolver reads names from for the contexts FIRST and SECOND
 * (which loader it is, no line says).
 */
public class VariantTable {
	static class Record {
		int typeIndex;
	}

	Record lookup(int id, byte guard) {
		throw new IllegalStateException("VariantTable.lookup: the variable type table's entries stand in no line");
	}

	ItemVariant getVariant(int id, byte guard) {
		throw new IllegalStateException("VariantTable.getVariant: which loader this is stands in no file");
	}
}
