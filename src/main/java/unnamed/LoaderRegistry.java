package unnamed;

/**
 * Holds the struct definition loader FileSystem.pushStructName reads a struct's name from. No
 * line creates it or shows what it loads.
 */
public class LoaderRegistry {
	/**
	 * Static, so every caller shares one loader, and it reads as null until something assigns it.
	 */
	static StructLoader structDefinitions;

	/** The loader type of LoaderRegistry.structDefinitions. */
	static class StructLoader {
		/** Nothing calls pushStructName and no line shows the lookup, so it gives null. */
		Object get(int id, int dummy) {
			// Both arguments are ignored, so every id, valid or not, gives the same null.
			return null;
		}
	}

	/**
	 * The definition loader Transform's member-check script op asks: it looks a definition up by
	 * the popped id and asks whether it is available in the client's game type (a loader with no
	 * state of its own).
	 */
	static LoaderRegistry definitionLoader = new LoaderRegistry();

	/**
	 * Which definitions the op looks up, no line pins: its dummy stands on no other line and the
	 * candidate definitions' tests are not pinned (README, "Known gaps").
	 */
	MemberDefinition getDefinition(int id, int guard) {
		throw new IllegalStateException("LoaderRegistry.getDefinition: which definitions the member-check op looks up stands in no line");
	}
}
