package unnamed;

/**
 * Holds the context menu's width and the submenu group that is open, if any.
 */
public class GameClient {

	/**
	 * The menu's width, stored multiplied by the inverse of 1192449385.
	 */
	public static int panelWidth;

	/**
	 * The group whose submenu is open, or null.
	 */
	public static CacheSlot openGroup;

	/**
	 * The open submenu's width, stored multiplied by the inverse of 1348272679.
	 */
	public static int groupWidth;
	/**
	 * The flag ScriptSlotAction.dispatchCommand tests; no line sets it.
	 */
	static boolean isActive;
	/**
	 * An archive loader ScriptOps4.clearCaches clears last; which archive it loads, no line
	 * shows, so no line creates it yet (README, "Known gaps").
	 */
	static ArchiveObjectCache cache;

	/**
	 * Whether a modal is open; Priority2.resetMenuState clears it. No other line reads or sets it.
	 */
	static boolean modalOpen;

	/**
	 * The source and the overlay ListHandle.renderOverlay attaches to the toolkit before the
	 * entity overlays are drawn; it does nothing while overlayPrimary is null. No line sets them,
	 * nor shows what they hold, so they are plain references (README, "Known gaps").
	 */
	static Object overlayPrimary;
	/**
	 * Declared as Object, so any value may be stored and readers must cast it. A non-null
	 * secondary alone draws nothing, because only overlayPrimary is tested.
	 */
	static Object overlaySecondary;
}
