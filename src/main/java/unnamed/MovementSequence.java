package unnamed;

/**
 * The component script op EntryReference.applyActiveLayout hands its component to. No line shows
 * its body.
 */
public class MovementSequence {
	static void applyLayout(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("MovementSequence.applyLayout: the body of this component script op stands in no line");
	}
}
