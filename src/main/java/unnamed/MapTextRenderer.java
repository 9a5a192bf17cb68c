package unnamed;
package unnamed;

/**
 * Holds the minimap label draw RenderMode2.renderOverlayShape ends with: the map element's label,
 * in the chosen font, under its icon (clipTop is the icon's clip top, 0 without one). How the text
 * is placed against the icon and its shadow colour are values no line gives (MinimapRenderer makes
 * the same call as CalendarHolder.drawText, which stands nowhere either).
 */
public class MapTextRenderer {
	static void drawLabel(ComponentState component, ModelData canvas, int x, int y, int centreX, int centreY, int clipTop,
			String label, TextRenderer font, Viewport fontData, int colour, byte guard) {
		throw new IllegalStateException("MapTextRenderer.drawLabel: the minimap label's placement stands in no line");
	}
}

/**
 * The world map's label drawer (MinimapRenderer draws each element's label with it). It stands
 * nowhere and its copy is undeclared too.
 */
public class MapTextRenderer {

	static void drawLabel(ComponentState dims, ModelData model, int centerX, int centerY, int offsetX, int offsetY, int labelOffset, String label, TextRenderer font, Viewport metrics, int colour, byte check) {
		throw new IllegalStateException("the world map's label drawer stands in no file");
	}
}
