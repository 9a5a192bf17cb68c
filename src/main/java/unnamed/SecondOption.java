package unnamed;

/**
 * The menu entry just below the top entry. TileCursor sets it each time it sorts the menu; it is
 * null unless the menu holds more than two entries.
 */
public class SecondOption {

	/**
	 * The second entry, or null.
	 */
	public static SlotRecord entry;
}
