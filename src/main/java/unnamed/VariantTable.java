package unnamed;
package unnamed;

/**
 * The table of VariantType.variants: SpriteEntryRemover's script op looks a variable up and pushes
 * its record's type index (read * 1847854117, a multiplier that stands on no other line). No line
 * shows the table's entries.
 */
public class VariantTable {
	static class Record {
		int typeIndex;
	}

	Record lookup(int id, byte guard) {
		throw new IllegalStateException("VariantTable.lookup: the variable type table's entries stand in no line");
	}
}

/**
 * The table TextResolver reads names from for the contexts FIRST and SECOND. Which loader it
 * is, no line says (README, "Known gaps").
 */
public class VariantTable {

	ItemVariant getVariant(int id, byte guard) {
		throw new IllegalStateException("VariantTable.getVariant: which loader this is stands in no file");
	}
}
