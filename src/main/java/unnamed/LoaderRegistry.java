package unnamed;

/**
 * Holds the struct definition loader FileSystem.pushStructName reads a struct's name from. No
 * line creates it or shows what it loads.
 */
public class LoaderRegistry {
	static StructLoader structDefinitions;

	/** The loader type of LoaderRegistry.structDefinitions. */
	static class StructLoader {
		/** Nothing calls pushStructName and no line shows the lookup, so it gives null. */
		Object get(int id, int dummy) {
			return null;
		}
	}
}
