package unnamed;

/**
 * The component op that the if-op wrapper in ScriptOpcodes hands its component to. Its body
 * stands in no file, so the op stops here (README, "Known gaps").
 */
public class ComponentScripts {

	static void run(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("ComponentScripts.run: the component op stands in no file");
	}
}
