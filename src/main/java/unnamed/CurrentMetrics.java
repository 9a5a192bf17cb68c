package unnamed;

/**
 * The metrics of CurrentFont.renderer, selected with it from RegionLoader.tileTextures, that the
 * world map measures element labels with.
 */
public class CurrentMetrics {

	/**
	 * Must come from the same selection as CurrentFont.renderer, or labels are measured with one
	 * font and drawn with another.
	 */
	static Viewport metrics;
}
