package unnamed;

/**
 * Holds the component ops that script ops hand a component to: RenderThread's script op (apply)
 * and ValueComparer's component-script dispatcher (run). Several uncalled op bodies of that shape
 * stand in the code, and no dummy pins one; by the wrap-string ranges, no body is left free for
 * the dispatcher. apply is op 323's active-component form; the bodies with no such caller,
 * OpCode.opDispatchRange, RenderThread.executeCallOp and MiscUtil.handleInterfaceOp, all pass its
 * dummy, as they pass ItemFlags' ActionType.runComponentAction's.
 */
public class ComponentOps {
	/**
	 * Always throws IllegalStateException, so the component is left as it was and the guard is
	 * never read.
	 */
	static void apply(ComponentState component, ScriptState state, int guard) {
		throw new IllegalStateException("ComponentOps.apply: which component op this is stands in no line");
	}

	/**
	 * Also always throws, so every component script handed to the dispatcher ends in
	 * IllegalStateException.
	 */
	static void run(ComponentState component, ClientFlags flags, ScriptState state, int dummy) {
		throw new IllegalStateException("the component-script dispatcher ComponentOps.run has no body in any file");
	}
}
