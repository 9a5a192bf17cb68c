package unnamed;

/**
 * Holds the context menu's entries, its groups of entries with the same target, and whether the
 * menu is drawn grouped.
 */
public class Menu {

	/**
	 * The menu entries, last added first.
	 */
	public static ListHandle entries;

	/**
	 * The groups the entries are gathered into when the menu is grouped.
	 */
	public static CircularList groups;

	public static boolean grouped;

	/**
	 * Whether the menu rows are laid out from the font's metrics (a 20 + ascent + 1 header, 26
	 * extra pixels of height) instead of the fixed 31-pixel header and 22 extra.
	 */
	public static boolean customFont;
}
