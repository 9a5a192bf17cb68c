package unnamed;

/**
 * The component op that InterfaceRegistry hands a component found by id to. Its body stands
 * in no file (README, "Known gaps").
 */
public class ActionType {

	static void handleComponent(ComponentState component, ScriptState state, int guard) {
		throw new IllegalStateException("ActionType.handleComponent: the component op stands in no file");
	}
}
