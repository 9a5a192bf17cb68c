/*
 * Serves records by id from an IndexedArchive, decoding each into a ValueInterfaceChangeRecord and
 * keeping it in a 64-slot ObjectCache. findDefinition and getDefinition share a fetch-or-decode
 * path. Every cache access locks pageCache, so a miss is decoded and added while the lock is held,
 * and the next caller for that id finds the cached entry. The other public methods empty the cache
 * through reset, evictAll or evictStale.
 */
package unnamed;

public class PageCacheLoader extends DataNode {

	/**
	 * Source of the encoded bytes; the group's format id, multiplied by a constant, selects the
	 * archive group.
	 */
	final IndexedArchive cacheOwner;

	/**
	 * Capacity 64 is passed to ObjectCache; what it evicts past that is decided inside
	 * ObjectCache.
	 */
	final ObjectCache pageCache = new ObjectCache(64);

	public void flushPages() {
		synchronized (this.pageCache) {
			// flushPages, resetPages, clearPages, releasePages and discardPages all make this same
			// reset call.
			this.pageCache.reset((byte) 1);
		}
	}

	@Override
	public StringLookup findDefinition(int pageId, int i) {
		try {
			ValueInterfaceChangeRecord entry;
			synchronized (this.pageCache) {
				entry = (ValueInterfaceChangeRecord) this.pageCache.fetch(pageId);
				if (entry == null) {
					// not cached yet: decode it from the archive, if present
					byte[] data = this.cacheOwner.getEntryBytes(
							this.group.getFormat((byte) 27).id * -730095121, pageId, 163126180);
					// When the archive returns null the record is still created and cached
					// undecoded, so later look-ups of that id get the empty record without asking
					// the archive again.
					entry = new ValueInterfaceChangeRecord(this.group, pageId);
					if (null != data) entry.decode(new PacketBuffer(data), 314341127);

					this.pageCache.add(entry, pageId);
				}
			}
			return entry;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajl.d(" + ')');
		}
	}

	public void resetPages(byte b) {
		try {
			synchronized (this.pageCache) {
				this.pageCache.reset((byte) 1);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajl.t(" + ')');
		}
	}

	public void clearPages() {
		synchronized (this.pageCache) {
			this.pageCache.reset((byte) 1);
		}
	}

	public void removePage(int i) {
		try {
			synchronized (this.pageCache) {
				// Same call as trimPages.
				this.pageCache.evictAll(1370604542);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajl.ad(" + ')');
		}
	}

	@Override
	public StringLookup getDefinition(int pageId) {
		ValueInterfaceChangeRecord entry;
		synchronized (this.pageCache) {
			// Same fetch-or-decode path as findDefinition, without the exception wrapping.
			entry = (ValueInterfaceChangeRecord) this.pageCache.fetch(pageId);
			if (entry == null) {
				byte[] data = this.cacheOwner.getEntryBytes(
						this.group.getFormat((byte) 10).id * -730095121, pageId, 471465407);
				entry = new ValueInterfaceChangeRecord(this.group, pageId);
				if (null != data) entry.decode(new PacketBuffer(data), 1343437502);

				this.pageCache.add(entry, pageId);
			}
		}
		return entry;
	}

	public void releasePages() {
		synchronized (this.pageCache) {
			this.pageCache.reset((byte) 1);
		}
	}

	public void evictPage(int pageId, int i) {
		try {
			synchronized (this.pageCache) {
				// evictPage and dropPage both pass the id to evictStale.
				this.pageCache.evictStale(pageId, 1790425218);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajl.i(" + ')');
		}
	}

	public PageCacheLoader(VariantType type, RecordKind kind, ClientSettings config, IndexedArchive cacheOwner) {
		// The parent gets the archive's entry size for the kind's format, or 0 when no archive is
		// given.
		super(type, kind, config, null != cacheOwner
				? cacheOwner.getEntrySize(-730095121 * kind.getFormat((byte) -25).id, -706113507) : 0);
		try {
			this.cacheOwner = cacheOwner;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajl.<init>(" + ')');
		}
	}

	public void discardPages() {
		synchronized (this.pageCache) {
			this.pageCache.reset((byte) 1);
		}
	}

	public void dropPage(int i) {
		synchronized (this.pageCache) {
			this.pageCache.evictStale(i, -1903492802);
		}
	}

	public void trimPages() {
		synchronized (this.pageCache) {
			this.pageCache.evictAll(1062712224);
		}
	}

}
