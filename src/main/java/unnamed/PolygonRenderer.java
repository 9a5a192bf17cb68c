package unnamed;

import java.util.Arrays;

/**
 * Fills the world map elements' polygons (LocRegistry.drawPolygon and drawPolygon2, which draw
 * the edges themselves afterwards).
 */
public class PolygonRenderer {

	/**
	 * Fills the closed polygon whose corners points holds as x, y pairs in surface pixels; the
	 * last corner is joined back to the first. Each pixel row is sampled at its centre and filled
	 * between pairs of edge crossings (even-odd), one surface fillRect per span. The colour is the
	 * element's ARGB fill colour and is drawn blended (mode 1), as its edge colours are. Fewer than
	 * three corners fill nothing.
	 */
	static void fillPolygon(RenderSurface surface, int[] points, int colour) {
		// An odd trailing value has no partner and is ignored by the halving.
		int count = points.length / 2;
		if (count < 3) {
			return;
		}

		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		for (int i = 0; i < count; ++i) {
			int y = points[i * 2 + 1];
			if (y < minY) {
				minY = y;
			}
			if (y > maxY) {
				maxY = y;
			}
		}

		// Each edge crosses a row at most once, so count slots always suffice.
		int[] crossings = new int[count];
		// Row maxY would sample at maxY + 0.5, beyond every corner, so stopping before it loses
		// nothing.
		for (int y = minY; y < maxY; ++y) {
			double sampleY = y + 0.5;
			int found = 0;
			for (int i = 0; i < count; ++i) {
				int j = (i + 1) % count;
				int x1 = points[i * 2];
				int y1 = points[i * 2 + 1];
				int x2 = points[j * 2];
				int y2 = points[j * 2 + 1];
				// An edge crosses the row centre when its ends lie on opposite sides of it;
				// horizontal edges never do.
				if ((y1 <= y) != (y2 <= y)) {
					// The division never sees zero, because horizontal edges fail the test above.
					// For example, edge (0,0)-(10,10) on row 4 samples 4.5 and gives round(4.5) =
					// 5.
					crossings[found++] = x1 + (int) Math.round((sampleY - y1) * (x2 - x1) / (y2 - y1));
				}
			}

			// Once sorted, crossings pair left to right into inside spans; the half-open test
			// gives each closed polygon an even count per row.
			Arrays.sort(crossings, 0, found);
			for (int k = 0; k + 1 < found; k += 2) {
				int width = crossings[k + 1] - crossings[k];
				// Two crossings that round to the same column give width 0 and draw nothing.
				if (width > 0) {
					surface.fillRect(crossings[k], y, width, 1, colour, 1);
				}
			}
		}
	}

	/**
	 * Fills the polygon as fillPolygon does, but only inside the component's span mask: starts[r]
	 * and widths[r] give row r's first opaque column and opaque width, relative to the component.
	 * The caller has set the surface clip to exactly the component's rectangle (the mask covers
	 * it exactly), so the mask is placed at the clip's top-left corner. Rows outside the mask
	 * fill nothing.
	 */
	static void fillMasked(RenderSurface surface, int[] points, int colour, int[] starts, int[] widths) {
		int count = points.length / 2;
		if (count < 3) {
			return;
		}

		int[] clip = new int[4];
		// Only the clip's first two values, its left and top, are used as the mask's origin.
		surface.getClip(clip);
		int originX = clip[0];
		int originY = clip[1];
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		for (int i = 0; i < count; ++i) {
			int y = points[i * 2 + 1];
			if (y < minY) {
				minY = y;
			}
			if (y > maxY) {
				maxY = y;
			}
		}

		int[] crossings = new int[count];
		for (int y = minY; y < maxY; ++y) {
			// Row 0 of the mask is the clip's top row.
			int row = y - originY;
			if (row < 0 || row >= starts.length) {
				continue;
			}

			int maskLeft = originX + starts[row];
			// maskRight is exclusive: a start of 2 and a width of 3 cover columns 2 to 4 past
			// originX.
			int maskRight = maskLeft + widths[row];
			double sampleY = y + 0.5;
			int found = 0;
			for (int i = 0; i < count; ++i) {
				int j = (i + 1) % count;
				int x1 = points[i * 2];
				int y1 = points[i * 2 + 1];
				int x2 = points[j * 2];
				int y2 = points[j * 2 + 1];
				if ((y1 <= y) != (y2 <= y)) {
					crossings[found++] = x1 + (int) Math.round((sampleY - y1) * (x2 - x1) / (y2 - y1));
				}
			}

			Arrays.sort(crossings, 0, found);
			for (int k = 0; k + 1 < found; k += 2) {
				// Each span is cut to the mask; a span wholly outside it leaves right <= left and
				// draws nothing.
				int left = Math.max(crossings[k], maskLeft);
				int right = Math.min(crossings[k + 1], maskRight);
				if (right > left) {
					surface.fillRect(left, y, right - left, 1, colour, 1);
				}
			}
		}
	}
}
