package unnamed;

/**
 * The component script op NamedEntry.runCallbackAction hands its component to (the left-out
 * GameContext2 makes the same call as InterfaceOpener.openInterface, with the same dummy). No
 * line shows its body.
 */
public class ComponentEventDispatcher {
	/**
	 * Always throws IllegalStateException, so any script op that reaches this call stops here, and
	 * the guard is never read.
	 */
	static void dispatch(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("ComponentEventDispatcher.dispatch: the body of this component script op stands in no line");
	}
}
