package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * The text fallback of the AWT loading screen: TimerState draws through it once its image spec
 * failed. It paints the same loading bar the software painters draw (RegionLoader, LoadState2):
 * a black screen, a 304 x 34 frame in the theme's border colour, a fill 2 px inside it, 30 px
 * high and 3 px per percent wide in the bar colour, and the status text centred below the top of
 * the frame in the text colour. The three colours are the current theme's (client.sourceIndex).
 */
public class Archive {

	/**
	 * Draws the bar for percent (0 to 100) and status straight onto ModeValue.canvas. While the
	 * canvas has no graphics yet only a repaint is asked for, as TimerState does.
	 */
	static void fetchSource(int percent, String status, Color border, Color bar, Color text, byte unused) {
		Graphics graphics = ModeValue.canvas.getGraphics();
		if (graphics == null) {
			ModeValue.canvas.repaint();
			return;
		}

		try {
			int width = 1466617077 * DisplayInfo.canvasWidth;
			// The width comes from the canvas and the height from the viewport, each read through
			// its multiplier.
			int height = -2099024843 * client.viewportHeight;
			// This 20 px is used twice, to lift the frame and to place the text baseline. With
			// height 503, barY is 251 - 38 = 213.
			int textOffset = 20;
			int centerX = width / 2;
			// The frame's top sits 38 px above the vertical centre, as in the software painters.
			int barY = height / 2 - 18 - textOffset;
			graphics.setColor(Color.BLACK);
			graphics.fillRect(0, 0, width, height);
			// AWT's drawRect covers width + 1 by height + 1 pixels, so 303 x 33 gives the 304 x 34
			// frame.
			graphics.setColor(border);
			graphics.drawRect(centerX - 152, barY, 303, 33);
			graphics.setColor(bar);
			// At 3 px per percent, 100 fills 300 px, which fits inside the frame. For example, 40
			// gives 120 px.
			graphics.fillRect(centerX - 150, barY + 2, percent * 3, 30);
			FontMetrics metrics = graphics.getFontMetrics();
			graphics.setColor(text);
			// The baseline sits 20 px below the frame's top, and the text is centred on its
			// measured width.
			graphics.drawString(status, centerX - metrics.stringWidth(status) / 2, barY + textOffset);
		} finally {
			// Disposing in finally frees the graphics even if drawing throws.
			graphics.dispose();
		}
	}
}
