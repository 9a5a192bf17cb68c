package unnamed;

/**
 * Holds the minimap label draw RenderMode2.renderOverlayShape ends with (MinimapRenderer draws each
 * element's label with it): the map element's label, in the chosen font, under its icon (clipTop
 * is the icon's clip top, 0 without one). How the text is placed against the icon and its shadow
 * colour are values no line gives (MinimapRenderer makes the same call as CalendarHolder.drawText,
 * which stands nowhere either).
 */
public class MapTextRenderer {
	static void drawLabel(ComponentState component, ModelData canvas, int x, int y, int centreX, int centreY, int clipTop,
			String label, TextRenderer font, Viewport fontData, int colour, byte guard) {
		throw new IllegalStateException("MapTextRenderer.drawLabel: the minimap label's placement stands in no line");
	}
}
