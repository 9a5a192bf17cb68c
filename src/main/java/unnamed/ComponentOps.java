package unnamed;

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
