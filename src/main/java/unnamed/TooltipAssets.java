package unnamed;

/**
 * Holds the test SpriteLoader makes, with debugging on, before it draws the tooltip text: whether the tooltip assets are loaded. Which stored id is which asset, and from which archive, no line gives.
 */
public class TooltipAssets {
	/**
	 * Every call throws IllegalStateException whatever the guard, so no caller gets a result.
	 */
	static boolean isLoaded(int guard) {
		throw new IllegalStateException("TooltipAssets.isLoaded: which tooltip assets are tested stands in no line");
	}
}
