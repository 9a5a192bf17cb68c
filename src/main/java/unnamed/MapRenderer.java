package unnamed;

/**
 * The component script op UpdateSet.runWidgetAction hands its component to. No line shows its
 * body.
 */
public class MapRenderer {
	static void applyComponent(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("MapRenderer.applyComponent: the body of this component script op stands in no line");
	}
}
