package unnamed;

/**
 * Gives the script of an id to GameConstants.runScriptEvent (a part-1 op of another revision).
 */
public class ScriptLoader {

	/**
	 * The script of this id, or null when there is none. No line shows how this revision's
	 * scripts are loaded and no line calls the event op, so it finds none.
	 */
	static ClientScript getScript(int id, int dummy) {
		// This always returns null, so callers must handle a missing script.
		return null;
	}
}
