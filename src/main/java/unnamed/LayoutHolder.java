package unnamed;

/**
 * Holds the metrics of the p12 font, loaded beside ServiceLocator2.sharedInstance.
 */
public class LayoutHolder {
	/**
	 * Null until the font metrics are loaded and assigned.
	 */
	static Viewport layoutData;
}
