package unnamed;

/**
 * What VariantType.table hands TextResolver for the contexts FIRST and SECOND: an entry with a
 * name. Which definitions these are, no line ties (README, "Known gaps").
 */
public class ItemVariant {
	/**
	 * The entry's name, the one field each table entry carries here.
	 */
	String name;
}
