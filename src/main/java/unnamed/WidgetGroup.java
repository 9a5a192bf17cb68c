package unnamed;

/**
 * An interface (a group of Widgets) as AbstractTerrain's script ops name it, another build's copy:
 * a component by id and the top-level components. No line calls those ops and no line shows the
 * lookups, so they answer nothing.
 */
public class WidgetGroup {

	/**
	 * This always returns null, so any caller must handle a null widget.
	 */
	Widget getWidget(int id, int check) {
		return null;
	}

	/**
	 * This returns null, not an empty array.
	 */
	Widget[] getRootWidgets(int check) {
		return null;
	}
}
