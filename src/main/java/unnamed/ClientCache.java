package unnamed;

/**
 * Holds the component op ItemFlags.executeComponentOp hands its component to. Several uncalled op bodies of that shape
 * stand in the code, and its dummy pins none, so what the op does stands in no line.
 */
public class ClientCache {
	static void executeOp(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		// Always throws IllegalStateException, so executeComponentOp does not return normally for
		// any component.
		throw new IllegalStateException("ClientCache.executeOp: which component op this is stands in no line");
	}
}
