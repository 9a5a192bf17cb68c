package unnamed;
package unnamed;

/**
 * Holds the component op RenderThread's script op hands its component to. Several uncalled op bodies of that shape stand in the code, and its dummy pins none.
 */
public class ComponentOps {
	static void apply(ComponentState component, ScriptState state, int guard) {
		throw new IllegalStateException("ComponentOps.apply: which component op this is stands in no line");
	}
}

/**
 * The component-script dispatcher the script op ValueComparer runs a component's script through.
 */
public class ComponentOps {

	/**
	 * No file holds a body for this dispatcher (by the wrap-string ranges, none is left free).
	 */
	static void run(ComponentState component, ClientFlags flags, ScriptState state, int dummy) {
		throw new IllegalStateException("the component-script dispatcher ComponentOps.run has no body in any file");
	}
}
