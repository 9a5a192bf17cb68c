package unnamed;

/**
 * A loc definition as GameConstants' zone packet (a part-1 file of another revision) casts it,
 * to hand it the packet's one-byte value.
 */
public class ObjectDefinitions {

	/**
	 * No line shows what the value changes, and no line calls the packet handler, so nothing is
	 * changed.
	 */
	void applyUpdate(int value, byte dummy) {
	}

	/**
	 * The component op Bzip2State's script op hands its component to. Several uncalled op bodies of
	 * that shape stand in the code, and its dummy pins none.
	 */
	static void openComponent(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("ObjectDefinitions.openComponent: which component op this is stands in no line");
	}
}
