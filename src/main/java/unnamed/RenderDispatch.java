package unnamed;

/**
 * Holds the component op RectEdgeFade's script op hands its component to. Several uncalled op bodies of that shape stand in the code, and its dummy pins none.
 */
public class RenderDispatch {
	static void dispatch(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		// Every call throws IllegalStateException, so no component is drawn or changed.
		throw new IllegalStateException("RenderDispatch.dispatch: which component op this is stands in no line");
	}
}
