/*
 * Loads groups from an archive as SpriteLoader3 objects and keeps them in two ObjectCache
 * instances, objectCache for loaded groups and softCache, which is reset, evicted and resized with
 * it but never read here. A lookup checks objectCache, reads the group's bytes from archive on a
 * miss, decodes them and caches the result, taking each lock separately for each step. Many
 * methods repeat the same steps and differ only in rethrowing RuntimeExceptions through
 * ErrorWrapper with a label. Static helpers act on script state: one decodes an opcode stream,
 * another maps the top int of a stack.
 */
package unnamed;

public class ResourceCache4 {

	public static final int CACHE_SIZE = 64;

	final IndexedArchive fallbackArchive;

	final IndexedArchive archive;

	/**
	 * Holds decoded groups keyed by group id; both resizing methods replace the instance instead
	 * of resizing it, dropping every entry.
	 */
	ObjectCache objectCache;

	public static final int SOFT_CACHE_SIZE = 64;

	ObjectCache softCache;

	/**
	 * Resets each cache under its own lock, one after the other, so both locks are never held at
	 * once; clearCacheEntries, flushCaches, flushCachesChecked and resetCaches do exactly the
	 * same.
	 */
	public void clearCaches() {
		synchronized (this.objectCache) {
			this.objectCache.reset((byte) 1);
		}
		synchronized (this.softCache) {
			this.softCache.reset((byte) 1);
		}
	}

	/**
	 * Both caches start at 64 whatever the arguments; a RuntimeException from any step, including
	 * the archive size lookup, is rethrown through ErrorWrapper.wrapError.
	 */
	public ResourceCache4(VariantType variantType, ClientSettings settings, IndexedArchive archive, IndexedArchive fallbackArchive) {
		try {
			this.objectCache = new ObjectCache(64);
			this.softCache = new ObjectCache(64);
			this.archive = archive;
			this.fallbackArchive = fallbackArchive;
			this.archive.getEntrySize(ArchiveIndices.flags.id * -730095121, -706113507);
			Math.random();
			Math.random();
			Math.random();
			Math.random();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zm.<init>(" + ')');
		}
	}

	/**
	 * Swaps in fresh caches of the given sizes, so every cached group is lost and the next
	 * getGroup call reads from the archive again.
	 */
	public void reinitCaches(int objectCacheSize, int softCacheSize, int guard) {
		try {
			this.objectCache = new ObjectCache(objectCacheSize);
			this.softCache = new ObjectCache(softCacheSize);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zm.b(" + ')');
		}
	}

	/**
	 * Calls evictAll on each cache under its own lock; removeAll and evictAll do the same without
	 * the exception wrapping.
	 */
	public void clearAll(int guard) {
		try {
			synchronized (this.objectCache) {
				this.objectCache.evictAll(425593206);
			}
			synchronized (this.softCache) {
				this.softCache.evictAll(-207879472);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zm.z(" + ')');
		}
	}

	/**
	 * Passes cacheIndex to evictStale on both caches in turn; the overload below does the same
	 * without wrapping.
	 */
	public void removeEntry(int cacheIndex, byte guard) {
		try {
			synchronized (this.objectCache) {
				this.objectCache.evictStale(cacheIndex, -920719582);
			}

			synchronized (this.softCache) {
				this.softCache.evictStale(cacheIndex, 610889872);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zm.y(" + ')');
		}
	}
    
	public void removeEntry(int cacheIndex) {
		synchronized (objectCache) {
			objectCache.evictStale(cacheIndex, 114996755);
		}
		synchronized (softCache) {
			softCache.evictStale(cacheIndex, -252240549);
		}
	}    

	/**
	 * Returns a cached loader directly on a hit. On a miss it reads the group's bytes under the
	 * archive lock, builds a SpriteLoader3 tied to this cache and decodes only when bytes came
	 * back. A null read still yields an empty loader, which is cached like any other, so that
	 * group is not read from the archive again while it stays in objectCache.
	 */
	public SpriteLoader3 getGroup(int group) {
		SpriteLoader3 cached;
		synchronized (objectCache) {
			cached = (SpriteLoader3) objectCache.fetch(group);
		}
		if (null != cached) {
			return cached;
		}
		byte[] data;
		synchronized (archive) {
			data = archive.getEntryBytes(-730095121 * ArchiveIndices.flags.id, group, 2137120184);
		}
		SpriteLoader3 created = new SpriteLoader3();
		created.context = this;
		if (data != null) {
			created.readAllChecked(new PacketBuffer(data), -2116745702);
		}
		synchronized (objectCache) {
			objectCache.add(created, group);
		}
		return created;
	}

	/**
	 * Same as reinitCaches without the wrapping; entries in the replaced caches go with them.
	 */
	public void setCacheSizes(int objectCacheSize, int softCacheSize) {
		objectCache = new ObjectCache(objectCacheSize);
		softCache = new ObjectCache(softCacheSize);
	}

	public void clearCacheEntries() {
        synchronized(this.objectCache) {
           this.objectCache.reset((byte)1);
        }

        synchronized(this.softCache) {
           this.softCache.reset((byte)1);
        }
	}

	public void flushCaches() {
		synchronized (this.objectCache) {
			this.objectCache.reset((byte) 1);
		}
		synchronized (this.softCache) {
			this.softCache.reset((byte) 1);
		}
	}

	public void flushCachesChecked(byte guard) {
		try {
			synchronized (this.objectCache) {
				this.objectCache.reset((byte) 1);
			}
			synchronized (this.softCache) {
				this.softCache.reset((byte) 1);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zm.d(" + ')');
		}
	}

	public void resetCaches() {
		synchronized (this.objectCache) {
			this.objectCache.reset((byte) 1);
		}
		synchronized (this.softCache) {
			this.softCache.reset((byte) 1);
		}
	}

	/**
	 * Same lookup and caching as getGroup, with RuntimeExceptions rethrown through ErrorWrapper.
	 */
	public SpriteLoader3 getGroupWrapped(int group, int guard) {
		try {
			SpriteLoader3 cached;
			synchronized (objectCache) {
				cached = (SpriteLoader3) objectCache.fetch(group);
			}
			if (null != cached) {
				return cached;
			}
			byte[] data;
			synchronized (archive) {
				data = archive.getEntryBytes(-730095121 * ArchiveIndices.flags.id, group, 1139618417);
			}
			SpriteLoader3 created = new SpriteLoader3();
			created.context = this;
			if (data != null) {
				created.readAllChecked(new PacketBuffer(data), 727940825);
			}
			synchronized (objectCache) {
				objectCache.add(created, group);
			}
			return created;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zm.m(" + ')');
		}
	}

	public void removeAll() {
		synchronized (this.objectCache) {
			this.objectCache.evictAll(1371812016);
		}
		synchronized (this.softCache) {
			this.softCache.evictAll(-844146782);
		}
	}

	public void evictAll() {
		synchronized (this.objectCache) {
			this.objectCache.evictAll(1369184415);
		}
		synchronized (this.softCache) {
			this.softCache.evictAll(1845245228);
		}
	}

	/**
	 * Takes the secondary queue when scriptState.secondary is set and the primary one otherwise,
	 * then hands that cursor's current and level fields, with the state, to
	 * ExperienceTable.stringOpMu.
	 */
	static final void drawComponent(ScriptState scriptState, int guard) {
		try {
			TileCursor frame;
			if (scriptState.secondary) {
				if (guard != -1434531966) {
					return;
				}
				frame = scriptState.secondaryQueue;
			} else {
				frame = scriptState.primaryQueue;
			}
			TileCursor currentFrame = frame;
			ExperienceTable.stringOpMu(currentFrame.current, currentFrame.level, scriptState, -423656500);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zm.my(" + ')');
		}
	}

	/**
	 * Reads one opcode byte at a time until a 0. Opcodes other than 0 and 1 consume only their own
	 * byte, so the bytes 2, 0 skip the 2 and stop.
	 */
	static void decodeOpcodes(byte[] data, int guard) {
		try {
			PacketBuffer buffer = new PacketBuffer(data);
			// Opcode 0 ends the stream; opcode 1 carries an unsigned short id
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 27);
				if (0 == opcode) {
					break;
				}
				if (opcode == 1) {
					if (guard <= 1553289733) {
						return;
					}
					int id = buffer.readUnsignedShort(1723919372);
					// Each id read is passed straight to defaultStore.setKind as soon as it is
					// read, so a later id in the same stream is applied after an earlier one.
					RenderDevice2.defaultStore.setKind(id, -1989934700);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zm.r(" + ')');
		}
	}

	/**
	 * Expects at least one int on intStack; the stack depth is the same before and after.
	 */
	static final void executeUnaryOp(ScriptState state, int guard) {
		try {
			// Pops the top int, maps it and pushes the result back in the same slot
			int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.table.lookup(value, (byte) 22);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zm.atg(" + ')');
		}
	}
}
