package unnamed;

/**
 * Fires a linked type-5 component's script events (ConditionCheck2.processCall).
 */
public class ScriptEvents {

	/**
	 * No line shows which events are fired or how.
	 */
	static void fire(Object listener, ComponentState component, int dummy) {
		throw new IllegalStateException("the type-5 component's event firing (ScriptEvents.fire) has no body in any file");
	}
}
