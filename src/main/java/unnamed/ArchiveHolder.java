package unnamed;

/**
 * Holds the component op TriState.executeIfType5 hands its component to. Several uncalled op bodies of that shape
 * stand in the code, and its dummy pins none, so what the op does stands in no line.
 */
public class ArchiveHolder {
	/**
	 * This always throws IllegalStateException, so the op ends here for any component.
	 */
	static void processComponent(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("ArchiveHolder.processComponent: which component op this is stands in no line");
	}
}
