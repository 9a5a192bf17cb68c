package unnamed;
/**
 * An entry tied to a CacheOwner. Unlike CacheEntry.key, hash is stored as given.
 */
public abstract class OwnedCacheEntry extends LinkNode2 {
	CacheOwner owner;
	int hash;

	abstract Object getObject();

	abstract Object peekObject();

	abstract boolean isSoft();

	OwnedCacheEntry(CacheOwner owner, int i) {
		this.owner = owner;
		hash = i;
	}

	abstract boolean isEvictable();

	abstract Object getCachedObject();
}
