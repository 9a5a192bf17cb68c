package unnamed;

/**
 * The window frame's width as ScreenUtil.fillWindowBorders (a part-1 copy of
 * DisplayManager.drawLetterbox, of another revision) reads it (* -1855965769); the program's own
 * is ChaseController.frameWidth. No line sets this one.
 */
public class WindowMetrics {

	/**
	 * It stays 0, so reading it with the multiplier still yields 0.
	 */
	static int frameWidth;
}
