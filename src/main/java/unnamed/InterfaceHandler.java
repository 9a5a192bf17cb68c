package unnamed;

/**
 * Opens and closes interfaces for the script ops of VariableAccessor (a part-1 file of another
 * revision): open takes the interface component and the script state, close an interface id, on
 * the handler StackOps.interfaceHandler holds.
 */
public class InterfaceHandler {

	/**
	 * No line shows how this revision opens an interface, and no line calls the op, so nothing is
	 * opened.
	 */
	static void open(Coordinates component, ColorUtil state, byte dummy) {
	}

	/**
	 * No line shows how this revision closes an interface, and no line calls the op, so nothing is
	 * closed.
	 */
	void close(int interfaceId, int dummy) {
	}
}
