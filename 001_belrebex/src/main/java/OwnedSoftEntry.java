/*
 * Holds a cache entry's object through a SoftReference, so all three getters may return null once
 * the collector clears it. The entry reports itself as soft and evictable.
 */
package unnamed;
import java.lang.ref.SoftReference;

public class OwnedSoftEntry extends OwnedCacheEntry {
	@Override
	Object peekObject() {
		return reference.get();
	}

	@Override
	boolean isSoft() {
		return true;
	}

	SoftReference reference;

	@Override
	Object getObject() {
		return reference.get();
	}

	@Override
	Object getCachedObject() {
		return reference.get();
	}

	OwnedSoftEntry(CacheOwner owner, Object object, int i) {
		super(owner, i);
		reference = new SoftReference(object);
	}

	@Override
	boolean isEvictable() {
		return true;
	}
}
