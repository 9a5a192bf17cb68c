package unnamed;

/**
 * The menu entry a plain left click runs: the top entry, or the one below it when the menu is
 * reversed and holds more than two entries. TileCursor sets it each time it sorts the menu and
 * clears it when the menu has fewer than two entries.
 */
public class LeftClickOption {

	/**
	 * The entry run by a left click, or null.
	 */
	public static SlotRecord entry;
}
