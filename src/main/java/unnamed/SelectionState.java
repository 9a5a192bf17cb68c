package unnamed;

/**
 * The target flags of the selected spell or component (which kinds of entity it can be used on),
 * set when a component is selected and tested bit by bit when menu options are built.
 */
public class SelectionState {
	static int targetMask;
}
