package unnamed;

/**
 * What VariantType.provider hands StackOpBase for an id: an entry whose index the op pushes.
 */
public class VariantEntry {
	/**
	 * Pushed as it stands; 0 on a new entry.
	 */
	int index;
}
