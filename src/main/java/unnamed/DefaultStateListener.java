package unnamed;

/**
 * The component-op body TileArea.runCommand hands the script's component and interface to
 * (another build's copy; its twin FileSystem.dispatchIncomingPacket hands them to
 * IncomingPacket.process, without the flag and the int). No line calls runCommand and no line
 * shows this body, so it does nothing.
 */
public class DefaultStateListener {

	/**
	 * An empty body, so every argument is ignored and neither the component nor the script state
	 * changes.
	 */
	static void process(ComponentState component, ClientFlags flags, boolean flag, int value, ScriptState state, short check) {
	}
}
