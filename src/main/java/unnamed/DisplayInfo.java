package unnamed;

/**
 * Holds the width of the game view: the display-mode code sets it with the view height and
 * offset (capped at 1024 in the fixed mode), and the console, menus and interface layout read it.
 */
public class DisplayInfo {
	/**
	 * Zero until the display-mode code first sets it; anything reading it earlier sees a width of
	 * 0.
	 */
	public static int canvasWidth;
}
