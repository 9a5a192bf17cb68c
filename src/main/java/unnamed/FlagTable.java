package unnamed;

/**
 * The type of Config.stringUtils and of its settings, whose flag ArrayRef.pushVisibility tests.
 * Several boolean getters fit and none is pinned, so which flag it is stands in no line.
 */
public class FlagTable {
	/**
	 * Of the same type as its owner, so settings can chain; it starts null.
	 */
	FlagTable settings;

	boolean isFlagSet(int guard) {
		throw new IllegalStateException("FlagTable.isFlagSet: which flag ArrayRef.pushVisibility tests stands in no line");
	}
}
