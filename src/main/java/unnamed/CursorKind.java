package unnamed;

/**
 * Holds the p11 font, loaded beside its metrics (StackOps.cacheHolder) by
 * StateCodes.loadInterfaces and dropped by StateCodes.clearCaches.
 */
public class CursorKind {
	/**
	 * Null after StateCodes.clearCaches until loadInterfaces loads it again.
	 */
	static TextRenderer cursorSprite;

	/**
	 * The right edge of the bordered area (the side frame flipped horizontally), loaded and drawn
	 * by WidgetComponent.drawBorderedArea.
	 */
	static SharedContext rightEdgeSprite;
}
