package unnamed;

/** Holds one of the caches ClientRequestQueue.resetAllCaches trims (see TrimmedCache). */
public class IconCache {
	/**
	 * Created at class load, so it exists before any trim reaches it.
	 */
	static TrimmedCache iconCache = new TrimmedCache();
}
