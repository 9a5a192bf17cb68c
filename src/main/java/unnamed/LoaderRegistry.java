package unnamed;

/**
 * Holds the definition loader Transform's member-check script op asks: it looks a definition up
 * by the popped id and asks whether it is available in the client's game type.
 */
public class LoaderRegistry {

	/** The loader the op asks (a holder with no state of its own). */
	static LoaderRegistry definitionLoader = new LoaderRegistry();

	/**
	 * Which definitions the op looks up, no line pins: its dummy stands on no other line and the
	 * candidate definitions' tests are not pinned (README, "Known gaps").
	 */
	MemberDefinition getDefinition(int id, int guard) {
		throw new IllegalStateException("LoaderRegistry.getDefinition: which definitions the member-check op looks up stands in no line");
	}
}
