/*
 * Static screen and input helpers: two predicates that test an int code against fixed sets, and a
 * routine that fills the gaps between the canvas and its window with black.
 */
package unnamed;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

public abstract class ScreenUtil {
	ScreenUtil() {
	}

	static boolean isMovementKey(int keyCode, int dummy) {
		// True only for codes 44 through 53 and for 15; any other value, such as 43 or 54, returns
		// false.
		if (44 != keyCode && 45 != keyCode && keyCode != 46 && keyCode != 47 && 48 != keyCode && 49 != keyCode && keyCode != 50 && 51 != keyCode && keyCode != 52 && keyCode != 53
				&& 15 != keyCode)
			return false;
		return true;
	}

	// Paints the area around the canvas black when no fullscreen frame is in use.
	public static void fillWindowBorders(int dummy) {
		if (FullscreenMode.fullscreenFrame == null) {
			int borderLeft = -1722937665 * client.canvasX;
			int borderTop = client.canvasY * -1326030265;
			// The right gap is the frame width minus the canvas width minus the left gap, e.g. 800
			// - 765 - 10 = 25. The bottom gap is worked out the same way from heights.
			int borderRight = WindowMetrics.frameWidth * -1855965769 - RenderType.canvasWidth * 893721729 - borderLeft;
			int borderBottom = Trig.frameHeight * 1288528401 - client.canvasHeight * 599347441 - borderTop;
			if (borderLeft > 0 || borderRight > 0 || borderTop > 0 || borderBottom > 0) {
				try {
					Container container = DisplayContainer.getContainer(-1625999062);
					int originX = 0;
					int originY = 0;
					// Fills are shifted by the insets only when drawing onto the client frame
					// itself, so they start inside the window decorations.
					if (client.frame == container) {
						Insets insets = client.frame.getInsets();
						originX = insets.left;
						originY = insets.top;
					}

					Graphics graphics = container.getGraphics();
					graphics.setColor(Color.black);
					if (borderLeft > 0) {
						// Left and right strips span the full frame height and top and bottom
						// strips span the full width, so corners are painted twice.
						graphics.fillRect(originX, originY, borderLeft, Trig.frameHeight * 1288528401);
					}

					if (borderTop > 0) {
						graphics.fillRect(originX, originY, WindowMetrics.frameWidth * -1855965769, borderTop);
					}

					if (borderRight > 0) {
						graphics.fillRect(-1855965769 * WindowMetrics.frameWidth + originX - borderRight, originY, borderRight, Trig.frameHeight * 1288528401);
					}

					if (borderBottom > 0) {
						graphics.fillRect(originX, originY + Trig.frameHeight * 1288528401 - borderBottom, -1855965769 * WindowMetrics.frameWidth, borderBottom);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	static boolean isWindowEvent(int keyCode, int dummy) {
		// True for codes 2 through 6, 1001 and 1002; everything else returns false.
		if (3 != keyCode && 4 != keyCode && keyCode != 5 && keyCode != 6 && keyCode != 1001 && keyCode != 1002) {
			if (keyCode == 2)
				return true;
			return false;
		}
		return true;
	}
}
