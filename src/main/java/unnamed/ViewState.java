package unnamed;

/**
 * The reset DataNode's session reset runs after clearing the actors: the same step as
 * Clock2.reset in IntFormatter's session resets (same place, same (byte) -1 guard).
 */
public class ViewState {
	static void reset(byte guard) {
		// The guard is passed on unchanged, as IntFormatter passes it to Clock2.reset.
		Clock2.reset(guard);
	}
}
