package unnamed;

/**
 * VariantType.table, which TextResolver reads names from for the contexts FIRST and SECOND (which
 * loader it is, no line says; README, "Known gaps").
 */
public class VariantTable {
	ItemVariant getVariant(int id, byte guard) {
		// Throws for every id, so TextResolver gets no name for FIRST or SECOND.
		throw new IllegalStateException("VariantTable.getVariant: which loader this is stands in no file");
	}
}
