package unnamed;

/**
 * Holds the reset ClientStateLoader.resetState runs first when it prepares a fresh load. Two
 * declared statics of its shape (boolean, int) pass its dummy, LayoutConfig.resetSession and
 * ScriptOps4.clearCaches, and nothing chooses one. resetState is called by no line, so the step
 * keeps the plainest body.
 */
public class SceneReset {
	/**
	 * The body is empty, so both arguments are ignored and any values pass.
	 */
	static void resetScene(boolean keep, int guard) {
	}
}
