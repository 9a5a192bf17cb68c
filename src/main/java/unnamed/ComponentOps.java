package unnamed;

/**
 * Holds the component op RenderThread's script op hands its component to. Several uncalled op bodies of that shape stand in the code, and its dummy pins none.
 */
public class ComponentOps {
	static void apply(ComponentState component, ScriptState state, int guard) {
		throw new IllegalStateException("ComponentOps.apply: which component op this is stands in no line");
	}
}
