package unnamed;

/**
 * The component script op Utf8Codec.runDefinitionAction hands the component of a popped id to.
 * No line shows its body.
 */
public class CacheHolder {
	static void executeComponentAction(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("CacheHolder.executeComponentAction: the body of this component script op stands in no line");
	}
}
