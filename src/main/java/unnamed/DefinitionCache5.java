/*
 * Serves ColorDefinition objects by id from the definitions archive, with an ObjectCache
 * constructed with 128 in front of it. Each lookup checks the cache first. On a miss it reads the
 * entry bytes, decodes them with readAllFields and adds the result to the cache. Cache access is
 * locked on the cache and archive access on the loader, and the two locks are never held at the
 * same time, so two threads missing the same id may both decode and add it. The remaining methods
 * evict entries, clear or reset the cache, or act as script and pool helpers.
 */
package unnamed;

public class DefinitionCache5 {

	final IndexedArchive loader;
	final ObjectCache cache;

	public void evictEntry(int id) {
		synchronized (cache) {
			cache.evictStale(id, -1031534022);
		}
	}

	public void clearAll() {
		synchronized (cache) {
			cache.evictAll(1893235724);
		}
	}

	public DefinitionCache5(VariantType config, ClientSettings settings, IndexedArchive loader) {
		try {
			cache = new ObjectCache(128);
			this.loader = loader;
			// Calls getEntrySize on the definitions index once at construction, before any lookup.
			this.loader.getEntrySize(-730095121 * ArchiveIndices.definitions.id, -706113507);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wz.<init>(" + ')');
		}
	}

	/**
	 * Never returns null: when the archive has no bytes for the id, a default ColorDefinition is
	 * cached and returned, with rgbColor 0, both flags true and the HSL fields still zero.
	 */
	public ColorDefinition getDefinition(int id) {
		ColorDefinition cached;
		synchronized (cache) {
			cached = (ColorDefinition) cache.fetch(id);
		}
		if (null != cached)
			return cached;
		byte[] content;
		synchronized (loader) {
			content = loader.getEntryBytes(-730095121 * ArchiveIndices.definitions.id, id, -767820133);
		}
		ColorDefinition definition = new ColorDefinition();
		if (null != content)
			definition.readAllFields(new PacketBuffer(content), (byte) -110);
		synchronized (cache) {
			cache.add(definition, id);
		}
		return definition;
	}

	/**
	 * Evicts everything through evictAll. The reset methods below call cache.reset instead.
	 */
	public void clearCacheEntries(int h) {
		try {
			synchronized (cache) {
				cache.evictAll(74272948);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("wz.y(").append(')').toString());
		}
	}

	public void resetCacheEntry(int k) {
		try {
			synchronized (cache) {
				cache.reset((byte) 1);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("wz.b(").append(')').toString());
		}
	}

	/**
	 * Same cache-then-archive path as getDefinition.
	 */
	public ColorDefinition loadDefinition(int id) {
		ColorDefinition cached;
		synchronized (cache) {
			cached = (ColorDefinition) cache.fetch(id);
		}
		if (null != cached)
			return cached;
		byte[] content;
		synchronized (loader) {
			content = loader.getEntryBytes(-730095121 * ArchiveIndices.definitions.id, id, -1665890766);
		}
		ColorDefinition definition = new ColorDefinition();
		if (null != content)
			definition.readAllFields(new PacketBuffer(content), (byte) -51);
		synchronized (cache) {
			cache.add(definition, id);
		}
		return definition;
	}

	/**
	 * Same path again; a missing entry is cached as a default definition.
	 */
	public ColorDefinition fetchDefinition(int id) {
		ColorDefinition cached;
		synchronized (cache) {
			cached = (ColorDefinition) cache.fetch(id);
		}
		if (null != cached)
			return cached;
		byte[] content;
		synchronized (loader) {
			content = loader.getEntryBytes(-730095121 * ArchiveIndices.definitions.id, id, 1734392711);
		}
		ColorDefinition definition = new ColorDefinition();
		if (null != content)
			definition.readAllFields(new PacketBuffer(content), (byte) -21);
		synchronized (cache) {
			cache.add(definition, id);
		}
		return definition;
	}

	public void resetCache() {
		synchronized (cache) {
			cache.reset((byte) 1);
		}
	}

	public void resetCacheAlt() {
		synchronized (cache) {
			cache.reset((byte) 1);
		}
	}

	/**
	 * Evicts a single id through evictStale, like evictEntry.
	 */
	public void evictIndex(int m) {
		synchronized (cache) {
			cache.evictStale(m, 2026942551);
		}
	}

	public void evictCachedEntry(int id, int i) {
		try {
			synchronized (cache) {
				cache.evictStale(id, 1341468289);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("wz.d(").append(')').toString());
		}
	}

	/**
	 * Same lookup path, with failures rethrown through ErrorWrapper.wrapError.
	 */
	public ColorDefinition lookupDefinition(int id, int i) {
		try {
			ColorDefinition cached;
			synchronized (cache) {
				cached = (ColorDefinition) cache.fetch(id);
			}
			if (null != cached)
				return cached;
			byte[] data;
			synchronized (loader) {
				data = loader.getEntryBytes(-730095121 * ArchiveIndices.definitions.id, id, 1543387876);
			}
			ColorDefinition definition = new ColorDefinition();
			if (null != data)
				definition.readAllFields(new PacketBuffer(data), (byte) -15);
			synchronized (cache) {
				cache.add(definition, id);
			}
			return definition;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("wz.m(").append(')').toString());
		}
	}

	/**
	 * Takes a record from PoolableRecord.pool and lowers poolSize when one is available; otherwise
	 * it creates a fresh record without touching poolSize.
	 */
	static PoolableRecord obtainPoolEntry(byte b) {
		try {
			PoolableRecord poolEntry = (PoolableRecord) PoolableRecord.pool.pollFirst(36864694);
			if (null != poolEntry) {
				PoolableRecord.poolSize -= 1708211061;
				return poolEntry;
			}
			return new PoolableRecord();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("wz.z(").append(')').toString());
		}
	}

	static final void jumpIfDiffer(ScriptState context, short y) {
		try {
			// Moves readIndex back, then compares the stamps at the new index and the one after
			// it.
			context.readIndex -= -1815800050;
			if (context.stamps[1 + context.readIndex * -238466505] != context.stamps[context.readIndex * -238466505]) {
				if (y >= 1004)
					throw new IllegalStateException();
				// When the two stamps differ, the operand at the current position in argStack is
				// added to magic, changing where execution continues.
				context.magic += -1617568699
						* context.argStack[709154445 * context.magic];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("wz.ac(").append(')').toString());
		}
	}

	static final void resetLoadCount(ScriptState context, byte h) {
		try {
			// Clears SoundBank.loadCount no matter what context holds.
			SoundBank.loadCount = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("wz.act(").append(')').toString());
		}
	}
}
