package unnamed;

/**
 * A cache ClientRequestQueue.resetAllCaches trims along with the others (SpriteCache.spriteCache,
 * IconCache.iconCache, Config.cacheC, TooltipBackgroundColor.cacheD). No other line names these
 * caches or fills them, so all that stands is the entry limit the trim sets.
 */
public class TrimmedCache {
	int limit;

	void setLimit(int limit, int guard) {
		this.limit = limit;
	}

	/**
	 * Same as the int overload; the guard's static type picks which one the compiler calls.
	 */
	void setLimit(int limit, byte guard) {
		this.limit = limit;
	}
}
