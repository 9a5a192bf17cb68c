package unnamed;

/**
 * A class no file holds. UpdateThread takes an actor's animation set as one (its sequence fields
 * are written by the part that owns UpdateThread); LoginRequestClient's script op runs the
 * component script below through it.
 */
public class AnimationState {

	/**
	 * Five uncalled script-handler bodies have this shape and no guard or twin pins one, so no
	 * line shows which op runs here (README, "Known gaps").
	 */
	static void runComponentScript(ComponentState component, ClientFlags group, ScriptState state, byte guard) {
		throw new IllegalStateException("AnimationState.runComponentScript: which component script op this is stands in no line");
	}
}
