package unnamed;
package unnamed;

/**
 * Holds the component op ItemFlags.executeIfComponent hands its component to. Several uncalled op bodies of that shape
 * stand in the code, and its dummy pins none, so what the op does stands in no line.
 */
public class ActionType {
	static void runComponentAction(ComponentState component, ScriptState state, int guard) {
		throw new IllegalStateException("ActionType.runComponentAction: which component op this is stands in no line");
	}
}

/**
 * The component op that InterfaceRegistry hands a component found by id to. Its body stands
 * in no file (README, "Known gaps").
 */
public class ActionType {

	static void handleComponent(ComponentState component, ScriptState state, int guard) {
		throw new IllegalStateException("ActionType.handleComponent: the component op stands in no file");
	}
}
