package unnamed;

/**
 * Holds the component op ItemDefinition2's script op (ks.bc) hands its component to. Several uncalled op bodies of that shape
 * stand in the code, and its dummy pins none, so what the op does stands in no line.
 */
public class ScriptTargets {
	static void apply(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("ScriptTargets.apply: which component op this is stands in no line");
	}
}
