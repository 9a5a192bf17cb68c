package unnamed;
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

/**
 * The component script op Utf8Codec.runDefinitionAction hands the component of a popped id to.
 * No line shows its body.
 */
public class CacheHolder {
	static void executeComponentAction(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("CacheHolder.executeComponentAction: the body of this component script op stands in no line");
	}
}
