package unnamed;

/**
 * A loc type's layout mode, as MapLoader names it (LocType.layoutMode): a loc whose mode is not
 * STANDARD gets a dynamic renderable (the last argument of LocObject's and LocEntity's
 * constructors). Part 1's file of this name is a left-out copy of MenuMode, a different class.
 * No line gives the other modes or the ids, and the loc decoder that would set a mode stands
 * nowhere.
 */
public class LayoutMode {

	/**
	 * The only mode built here, created once when the class loads. Its id 0 is the only id given.
	 */
	public static final LayoutMode STANDARD = new LayoutMode(0);

	final int id;

	LayoutMode(int id) {
		this.id = id;
	}
}
