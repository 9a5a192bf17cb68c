package unnamed;

/**
 * The trim step ClientRequestQueue.resetAllCaches runs between the listener notice and the
 * client's own caches. No line shows which caches it limits.
 */
public class CacheTrimmer {
	static void setLimitTwo(int limit, int guard) {
		throw new IllegalStateException("CacheTrimmer.setLimitTwo: which caches this trim step limits stands in no line");
	}
}
