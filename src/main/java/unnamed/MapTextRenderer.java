package unnamed;

/**
 * The world map's label drawer (MinimapRenderer draws each element's label with it). It stands
 * nowhere and its copy is undeclared too.
 */
public class MapTextRenderer {

	static void drawLabel(ComponentState dims, ModelData model, int centerX, int centerY, int offsetX, int offsetY, int labelOffset, String label, TextRenderer font, Viewport metrics, int colour, byte check) {
		throw new IllegalStateException("the world map's label drawer stands in no file");
	}
}
