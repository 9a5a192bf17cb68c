package unnamed;

/**
 * The component op that the if-op wrapper in OpCode hands its component to. Its body
 * stands in no file, so the op stops here (README, "Known gaps").
 */
public class ComponentScriptHandler {

	/**
	 * Always throws IllegalStateException, so the if-op wrapper in OpCode ends at this call.
	 */
	static void handle(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("ComponentScriptHandler.handle: the component op stands in no file");
	}
}
