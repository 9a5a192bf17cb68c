package unnamed;

/**
 * The component op that the if-op wrapper in ButtonType hands the script's active component to.
 * Its body stands in no file, so the op stops here (README, "Known gaps").
 */
public class CacheHolder {

	static void runComponentScript(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("CacheHolder.runComponentScript: the component op stands in no file");
	}
}
