package unnamed;

/**
 * How SceneManager rebuilds the map for a rebuild message. STATIC reads whole regions; INSTANCE
 * and the four dynamic modes fill the chunk table, so the map is built chunk by chunk from it.
 * LOCAL only recentres on the local player.
 */
public class MapMode {
	static final MapMode LOCAL = new MapMode(false);
	static final MapMode STATIC = new MapMode(false);
	static final MapMode INSTANCE = new MapMode(true);
	static final MapMode DYNAMIC = new MapMode(true);
	static final MapMode DYNAMIC_RESET = new MapMode(true);
	static final MapMode DYNAMIC_RESET_FULL = new MapMode(true);
	static final MapMode DYNAMIC_KEEP = new MapMode(true);

	final boolean chunked;

	MapMode(boolean chunked) {
		this.chunked = chunked;
	}

	/**
	 * True when the map is built from the chunk table; the argument is not read.
	 */
	boolean isDynamic(int unused) {
		return chunked;
	}
}
