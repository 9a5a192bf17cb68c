package unnamed;

/**
 * Holds the component op SpriteLoader's script op hands its component to. Several uncalled op bodies of that shape stand in the code, and its dummy pins none.
 */
public class CursorActions {
	/**
	 * Always throws IllegalStateException, so SpriteLoader's script op stops at this call.
	 */
	static void run(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("CursorActions.run: which component op this is stands in no line");
	}
}
