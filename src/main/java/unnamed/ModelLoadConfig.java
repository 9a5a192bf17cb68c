package unnamed;

/**
 * Gives GameConstants.opPushFieldValue (a part-1 op of another revision) the definition whose
 * field it pushes.
 */
public class ModelLoadConfig {

	/**
	 * The definition of this id. No line shows which table this revision reads, and no line calls
	 * the op, so it gives none.
	 */
	static Coordinates get(int id, int dummy) {
		// Returns null for every id, so callers never get a definition here.
		return null;
	}
}
