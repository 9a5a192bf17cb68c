package unnamed;

/**
 * Two component script ops whose bodies stand in no file (README, "Known gaps"): the one the
 * if-op wrapper in ButtonType hands the script's active component to, and the one
 * Utf8Codec.runDefinitionAction hands the component of a popped id to.
 */
public class CacheHolder {

	static void runComponentScript(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		// Always throws IllegalStateException, so the if-op wrapper's call never returns normally.
		throw new IllegalStateException("CacheHolder.runComponentScript: the component op stands in no file");
	}

	static void executeComponentAction(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		// Always throws, so the action for a popped id ends the script here unless caught.
		throw new IllegalStateException("CacheHolder.executeComponentAction: the body of this component script op stands in no line");
	}
}
