package unnamed;

import java.awt.Frame;

/**
 * The full-screen frame as ScreenUtil.fillWindowBorders (a part-1 copy of
 * DisplayManager.drawLetterbox, of another revision) names it: the borders are painted only while
 * there is none. The program's own is MathUtils.frame; no line assigns this one.
 */
public class FullscreenMode {

	/**
	 * Static, so one frame is shared by every class in the package.
	 */
	static Frame fullscreenFrame;
}
