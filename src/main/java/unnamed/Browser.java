package unnamed;

import java.io.IOException;
import java.net.URL;

/**
 * Draws a grouped row of the context menu: the rows of one group share a name and open a
 * sub-menu, so the row shows the group's name tag (ScriptArgParser.formatNameTag, the text the
 * menu's width is measured from) instead of one entry's label. It also holds openUrl, the mac
 * launch of the URL launcher (AudioSetup.launchUrl takes the other systems), which the callers
 * name on this class and which is declared nowhere else.
 */
public class Browser {

	/**
	 * Draws the group's name tag 3 pixels in from x with its baseline at y, in hoverColor while
	 * the mouse lies inside the row (strictly between x and x + width, and from one pixel above
	 * the ascent to the descent below y), otherwise in color. A single-entry row is drawn by
	 * VerifiedArchive.drawLabel with the same arguments.
	 */
	static void drawGroup(int mouseX, int mouseY, int x, int top, int width, int height, int y, CacheSlot group, TextRenderer font, Viewport viewport, int color, int hoverColor, int guard) {
		// The bounds are strict, so the edges x and x + width count as outside. With y 100, ascent
		// 12 and descent 3, hover covers mouseY 88 to 102.
		if (mouseX > x && mouseX < x + width && mouseY > y - 149095545 * viewport.ascent - 1 && mouseY < y + 1387666535 * viewport.descent) {
			color = hoverColor;
		}
		font.drawString(ScriptArgParser.formatNameTag(group, 707288277), 3 + x, y, color, 0, 1271136306);
	}

	/**
	 * The mac launch (mode 1 from OperatorType.openBrowser and AppletHolder3.launchBrowser): inside
	 * an applet its context shows the URL in the target window; otherwise the system's "open"
	 * command starts the browser. Returns whether the URL was handed on.
	 */
	static boolean openUrl(String url, int mode, String target, byte guard) {
		try {
			if (AppletHolder3.applet != null) {
				// A malformed URL throws MalformedURLException, an IOException, so the method
				// returns false.
				AppletHolder3.applet.getAppletContext().showDocument(new URL(url), target);
			} else {
				// true means only that the command started, not that a browser showed the page.
				java.lang.Runtime.getRuntime().exec(new String[] { "open", url });
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
