package unnamed;

/**
 * Holds the mapping ItemList.pushTransformedValue pushes for the popped value. No uncalled static
 * int (int, int) of the code fits it, and its name fixes no mapping.
 */
public class ValueMapper {
	static int map(int value, int guard) {
		// Throws on every call, so pushTransformedValue fails before pushing anything.
		throw new IllegalStateException("ValueMapper.map: the value mapping of this script op stands in no line");
	}
}
