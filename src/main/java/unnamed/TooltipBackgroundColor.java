package unnamed;

/** Holds one of the caches ClientRequestQueue.resetAllCaches trims (see TrimmedCache). */
public class TooltipBackgroundColor {
	static TrimmedCache cacheD = new TrimmedCache();
}
