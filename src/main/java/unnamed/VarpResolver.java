package unnamed;

/**
 * Loads the param types (ScriptValue) by id from the config archive into a 64-entry cache, as
 * ServiceLocator.sharedState. The cache and the archive are each guarded by their own lock, and
 * the two locks are never held together.
 */
public class VarpResolver {

	/**
	 * The archive group the param types are read from. No line of the program gives which one, so
	 * it takes an id apart from the other BitMasks' (125, after ArchiveLayout's 124).
	 */
	public static BitMask group = new BitMask(125);

	final ObjectCache cache;
	final IndexedArchive archive;

	public VarpResolver(VariantType variantType, ClientSettings settings, IndexedArchive archive) {
		this.cache = new ObjectCache(64);
		this.archive = archive;
		// The size this returns is not kept; the call is made for the archive alone.
		this.archive.getEntrySize(-730095121 * group.id, -706113507);
	}

	/**
	 * The param type with this id. An id with no data still caches a default ScriptValue, so it
	 * is not read again.
	 */
	public ScriptValue lookup(int id, int dummy) {
		// The cache lock is let go before the archive is read, so a slow read never holds up cache
		// hits from other lookups.
		ScriptValue definition;
		synchronized (this.cache) {
			definition = (ScriptValue) this.cache.fetch(id);
		}

		if (null != definition) {
			return definition;
		}

		// Two threads missing on the same id can both read and decode it, and both add their copy.
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getEntryBytes(group.id * -730095121, id, 190340974);
		}

		definition = new ScriptValue();
		if (null != data) {
			definition.decodeAll(new PacketBuffer(data), 1335567497);
		}

		synchronized (this.cache) {
			// Held under the cache lock again, so no add overlaps a clear, prune or evict.
			this.cache.add(definition, id);
			return definition;
		}
	}

	public void clear(int dummy) {
		synchronized (this.cache) {
			this.cache.reset((byte) 1);
		}
	}

	public void prune(int maxAge, int dummy) {
		synchronized (this.cache) {
			this.cache.evictStale(maxAge, -129990325);
		}
	}

	/**
	 * Drops the cached param types that are no longer referenced elsewhere (the soft evict of the
	 * client's cache lists, between the full clear and the trim by age).
	 */
	public void evictAll(int dummy) {
		synchronized (this.cache) {
			this.cache.evictAll(2028765524);
		}
	}
}
