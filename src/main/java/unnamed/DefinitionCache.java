/*
 * Loads ModelDefinition records by id from an indexed archive and keeps them in a bounded model
 * cache. A second cache, spriteCache, is also acted on by the clearing and eviction methods. A
 * lookup checks modelCache first. Only on a miss does it read bytes from indexStore, decode them
 * into a new definition and store it. Each cache is locked on its own object for each single
 * operation, and indexStore is locked for the read, so no lock spans the whole miss path. The
 * other methods either set lastId and empty spriteCache, or apply one clear, evict-all or per-id
 * eviction to both caches.
 */
package unnamed;

public class DefinitionCache {

	static byte[][][] regionData;

	final ObjectCache modelCache;

	final ObjectCache spriteCache;

	final IndexedArchive indexStore;

	final IndexedArchive dataStore;

	/**
	 * Written only by the set...Id methods, which store the given id multiplied by a fixed
	 * constant, not the raw id, and also empty spriteCache.
	 */
	int lastId;

	public DefinitionCache(VariantType types, ClientSettings set, IndexedArchive indexStore, IndexedArchive dataStore) {
		try {
			this.modelCache = new ObjectCache(64);
			this.spriteCache = new ObjectCache(60);
			this.indexStore = indexStore;
			this.dataStore = dataStore;

			// One less than the count the index store reports; it is only passed as the group
			// argument to getEntrySize below.
			int lastGroup = this.indexStore.getGroupSizeOrMinusOne(-855833015) - 1;

			ArchiveLayout.instance.bitByteValue((byte) 1);
			this.indexStore.getEntrySize(lastGroup, -706113507);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vb.<init>(" + ')');
		}
	}

	public ModelDefinition get(int id, int crc) {
		try {
			ModelDefinition model;
			// The cache lock is released before the archive read, so two threads missing on the
			// same id can each read, decode and add their own instance.
			synchronized (modelCache) {
				model = (ModelDefinition) this.modelCache.fetch(id);
			}

			if (null != model) {
				return model;
			} else {
				byte[] data;
				synchronized (indexStore) {
					// The id is split into two parts by ArchiveLayout.instance.shiftRight and
					// maskLowBits to address the entry in indexStore.
					data = this.indexStore.getEntryBytes(ArchiveLayout.instance.shiftRight(id, -1643118063), ArchiveLayout.instance.maskLowBits(id, 2132852647), -376038029);
				}

				model = new ModelDefinition();
				model.loader = this;
				// cacheKey holds id multiplied by a constant, not id itself.
				model.cacheKey = id * 161151421;

				// A missing entry still yields a definition with default fields, and it is cached,
				// so later calls return it without rereading the archive.
				if (null != data) {
					model.readOpcodesLoop(new PacketBuffer(data), -255806384);
				}

				synchronized (modelCache) {
					this.modelCache.add(model, id);
				}

				return model;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vb.m(" + ')');
		}
	}

	/**
	 * Records a new lastId and empties spriteCache; modelCache keeps its contents.
	 */
	public void setActiveId(int id) {
		this.lastId = id * -1743338111;

		synchronized (this.spriteCache) {
			this.spriteCache.clear((byte) 1);
		}
	}

	/**
	 * Calls evictAll on modelCache, then on spriteCache, each under its own lock.
	 */
	public void purgeCaches(byte check) {
		try {
			synchronized (this.modelCache) {
				this.modelCache.evictAll(-857258541);
			}

			synchronized (this.spriteCache) {
				this.spriteCache.evictAll(1070496491);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vb.z(" + ')');
		}
	}

	/**
	 * Returns true when the lookup queue has a first element. When the queue is empty the result
	 * is false only if test is 13. Any other test value throws IllegalStateException, which the
	 * catch rethrows through ErrorWrapper.
	 */
	public static boolean isRootLoaded(byte test) {
		try {
			if (null == (ReflectionRequest) ReflectionLookups.lookupQueue.first(-943655812)) {
				if (test != 13) {
					throw new IllegalStateException();
				}
				return false;
			}
			return true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vb.b(" + ')');
		}
	}

	/**
	 * Same steps as clearCaches and clearAll: clear modelCache, then spriteCache.
	 */
	public void clearAllEntries() {
		synchronized (this.modelCache) {
			this.modelCache.clear((byte) 1);
		}

		synchronized (this.spriteCache) {
			this.spriteCache.clear((byte) 1);
		}
	}

	/**
	 * Same steps as purgeCaches, without the ErrorWrapper tagging.
	 */
	public void purgeAllCaches() {
		synchronized (this.modelCache) {
			this.modelCache.evictAll(-360438348);
		}

		synchronized (this.spriteCache) {
			this.spriteCache.evictAll(1313508140);
		}
	}

	public void setIdAndClear(int id, byte check) {
		try {
			this.lastId = id * -1743338111;

			synchronized (this.spriteCache) {
				this.spriteCache.clear((byte) 1);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vb.b(" + ')');
		}
	}

	/**
	 * Passes id to evictStale on modelCache and then on spriteCache; removeItem, removeEntry,
	 * removeById, evictKey and removeByKey do the same.
	 */
	public void evictById(int id, int check) {
		try {
			synchronized (this.modelCache) {
				this.modelCache.evictStale(id, 1337862564);
			}

			synchronized (this.spriteCache) {
				this.spriteCache.evictStale(id, -1033934239);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vb.y(" + ')');
		}
	}

	public void clearCaches(int check) {
		try {
			synchronized (this.modelCache) {
				this.modelCache.clear((byte) 1);
			}

			synchronized (this.spriteCache) {
				this.spriteCache.clear((byte) 1);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vb.d(" + ')');
		}
	}

	public void removeItem(int id) {
		synchronized (this.modelCache) {
			this.modelCache.evictStale(id, 884847504);
		}

		synchronized (this.spriteCache) {
			this.spriteCache.evictStale(id, 890379781);
		}
	}

	public void removeEntry(int id) {
		synchronized (this.modelCache) {
			this.modelCache.evictStale(id, 1004566535);
		}

		synchronized (this.spriteCache) {
			this.spriteCache.evictStale(id, -648000376);
		}
	}

	public void removeById(int id) {
		synchronized (this.modelCache) {
			this.modelCache.evictStale(id, -254508220);
		}

		synchronized (this.spriteCache) {
			this.spriteCache.evictStale(id, 1461679012);
		}
	}

	public void setPendingId(int id) {
		this.lastId = id * -1743338111;

		synchronized (this.spriteCache) {
			this.spriteCache.clear((byte) 1);
		}
	}

	public void clearAll() {
		synchronized (this.modelCache) {
			this.modelCache.clear((byte) 1);
		}

		synchronized (this.spriteCache) {
			this.spriteCache.clear((byte) 1);
		}
	}

	public void setCurrentId(int id) {
		this.lastId = id * -1743338111;

		synchronized (this.spriteCache) {
			this.spriteCache.clear((byte) 1);
		}
	}

	public void evictKey(int id) {
		synchronized (this.modelCache) {
			this.modelCache.evictStale(id, 562360203);
		}

		synchronized (this.spriteCache) {
			this.spriteCache.evictStale(id, 132197751);
		}
	}

	public void setNextId(int id) {
		this.lastId = id * -1743338111;

		synchronized (this.spriteCache) {
			this.spriteCache.clear((byte) 1);
		}
	}

	public void setLastId(int id) {
		this.lastId = id * -1743338111;

		synchronized (this.spriteCache) {
			this.spriteCache.clear((byte) 1);
		}
	}

	public void removeByKey(int id) {
		synchronized (this.modelCache) {
			this.modelCache.evictStale(id, -182792145);
		}

		synchronized (this.spriteCache) {
			this.spriteCache.evictStale(id, -845559871);
		}
	}

}
