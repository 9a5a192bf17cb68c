package unnamed;

/**
 * The registry the session resets clear last (IntFormatter's resetSession group; the left-out
 * LoginManager and ThrowingOutputStream call the same step ClientCache.cacheEntry.flushCache and
 * ClientCache.cacheHandle.flush). No line creates it or says what it holds.
 */
public class Entities {
	/**
	 * Created when the class first loads; callers reach this single instance through the static
	 * field.
	 */
	static Entities registry = new Entities();

	/**
	 * What the registry clears stands in no line; the session resets stop here.
	 */
	void clear(int guard) {
		throw new IllegalStateException("Entities.registry.clear: what the session reset clears here stands in no line");
	}
}
