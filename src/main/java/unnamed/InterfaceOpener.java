package unnamed;

/**
 * The component-script dispatcher the script op GameContext2.openInterfaceAt runs a component's
 * script through.
 */
public class InterfaceOpener {

	/**
	 * No file holds a body for this dispatcher (by the wrap-string ranges, none is left free).
	 */
	static void openInterface(ComponentState component, ClientFlags flags, ScriptState state, int dummy) {
		// Every call throws IllegalStateException, so a component script run through
		// openInterfaceAt stops here.
		throw new IllegalStateException("the component-script dispatcher InterfaceOpener.openInterface has no body in any file");
	}
}
