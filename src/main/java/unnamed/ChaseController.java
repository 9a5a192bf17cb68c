package unnamed;

/**
 * Holds the width of the window's client area: set from the game container's size less the
 * frame's insets when the window changes (the height beside it is Clock.pendingCount), and read
 * by the display-mode code to size and centre the game view.
 */
public class ChaseController {
	/**
	 * Excludes the frame insets, so it is smaller than the window's outer width.
	 */
	public static int frameWidth;
}
