package unnamed;

/**
 * One hit area of a map layer (MapLayer.areas): HitTester scales its size by 2^subType, asks
 * whether it contains the screen point, and scales it back. No line fills a layer's areas or gives
 * the area's shape.
 */
public class HitArea {
	/**
	 * HitTester shifts this left by subType before each contains call and right again afterwards.
	 */
	int size;

	/**
	 * Reached only through a layer's areas, which no line fills.
	 */
	boolean contains(int x, int y) {
		throw new IllegalStateException("HitArea.contains: the hit area's shape stands in no line");
	}
}
