package unnamed;

/**
 * Holds the component ops that ItemFlags.executeIfComponent and InterfaceRegistry hand a
 * component to. Several uncalled op bodies of that shape stand in the code, and their dummies pin
 * none, so what the ops do stands in no line (README, "Known gaps").
 */
public class ActionType {
	/**
	 * This always throws IllegalStateException, so any component handed here ends the op. The
	 * guard argument is never read.
	 */
	static void runComponentAction(ComponentState component, ScriptState state, int guard) {
		throw new IllegalStateException("ActionType.runComponentAction: which component op this is stands in no line");
	}

	static void handleComponent(ComponentState component, ScriptState state, int guard) {
		throw new IllegalStateException("ActionType.handleComponent: the component op stands in no file");
	}
}
