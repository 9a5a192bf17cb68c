package unnamed;

/**
 * Holds the component script op FadeInterpolator hands the popped component and its group to.
 */
public class WidgetScripts {

	/**
	 * Two handlers pass its dummy and its left-out copy names another undeclared class, so no line
	 * shows which op runs here (README, "Known gaps").
	 */
	static void openWidget(ComponentState widget, ClientFlags group, ScriptState state, int guard) {
		// This always throws. A popped component handed here ends the handler with an
		// IllegalStateException, and state is left as it was.
		throw new IllegalStateException("WidgetScripts.openWidget: which component script op this is stands in no line");
	}
}
