package unnamed;

/**
 * The canvas width as ScreenUtil.fillWindowBorders (a part-1 copy of
 * DisplayManager.drawLetterbox, of another revision) reads it (* 893721729); the program's own is
 * DisplayInfo.canvasWidth. No line sets this one.
 */
public class RenderType {

	/**
	 * Static, so it starts at 0 and stays there until a line assigns it.
	 */
	static int canvasWidth;
}
