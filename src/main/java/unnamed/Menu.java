package unnamed;

/**
 * Holds the context menu's entries, its groups of entries with the same target, and whether the
 * menu is drawn grouped.
 */
public class Menu {

	/**
	 * The menu entries, last added first. Allocated with the class, as the first commit's holder
	 * (Config's static block, entryCacheA..C) allocates the menu lists.
	 */
	public static ListHandle entries = new ListHandle();

	/**
	 * The groups the entries are gathered into when the menu is grouped. Allocated with the class,
	 * as Config's static block allocates it (linkedList).
	 */
	public static CircularList groups = new CircularList();

	/**
	 * Whether the entries are drawn gathered into groups of the same target rather than one row
	 * per entry; it starts false.
	 */
	public static boolean grouped;

	/**
	 * Whether the menu rows are laid out from the font's metrics (a 20 + ascent + 1 header, 26
	 * extra pixels of height) instead of the fixed 31-pixel header and 22 extra.
	 */
	public static boolean customFont;

	/**
	 * The entries of a type below 1000 that are not deferred, gathered while the entries are
	 * sorted and then moved back into entries ahead of the deferred ones.
	 */
	public static ListHandle regularEntries = new ListHandle();

	/**
	 * The entries of types 2, 8, 15, 16, 17, 58 and 59, moved back into entries after the
	 * regular ones.
	 */
	public static ListHandle deferredEntries = new ListHandle();

	/**
	 * What a pending click does once the drag ends: 1 runs selectedEntry at the click, 2 opens the
	 * menu there, 0 is nothing. Stored scaled (read * 954868093, written * -520871979).
	 */
	public static int clickState;

	/**
	 * The entry a pending click of state 1 runs, or null.
	 */
	public static SlotRecord selectedEntry;

	/**
	 * Whether the menu is open: set when SpriteLoader.layoutPopup lays it out at the click.
	 */
	public static boolean isOpen;
}
