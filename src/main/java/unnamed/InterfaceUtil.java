package unnamed;

/**
 * The component script op ClientRequestQueue.runScriptBranch hands its component to. No line
 * shows its body.
 */
public class InterfaceUtil {
	static void setComponentValue(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		// Every call throws IllegalStateException; the component op from runScriptBranch never
		// returns normally.
		throw new IllegalStateException("InterfaceUtil.setComponentValue: the body of this component script op stands in no line");
	}
}
