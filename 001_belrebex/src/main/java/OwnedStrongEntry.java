/*
 * Holds a cache entry's object in a plain field returned by all three getters. The entry reports
 * itself as neither soft nor evictable.
 */
package unnamed;
public class OwnedStrongEntry extends OwnedCacheEntry {
	@Override
	boolean isEvictable() {
		return false;
	}

	@Override
	Object peekObject() {
		return value;
	}

	@Override
	boolean isSoft() {
		return false;
	}

	Object value;

	@Override
	Object getObject() {
		return value;
	}

	@Override
	Object getCachedObject() {
		return value;
	}

	OwnedStrongEntry(CacheOwner owner, Object object, int i) {
		super(owner, i);
		value = object;
	}
}
