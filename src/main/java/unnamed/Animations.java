package unnamed;

/**
 * The component op that the if-op wrapper in ScriptUtil.runFrameEffect hands its component to. Its body
 * stands in no file, so the op stops here (README, "Known gaps").
 */
public class Animations {

	/**
	 * This always throws, so the frame effect wrapper that calls it fails here.
	 */
	static void runEffect(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("Animations.runEffect: the component op stands in no file");
	}
}
