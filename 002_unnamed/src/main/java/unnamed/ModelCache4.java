/*
 * Loads Comparer objects by id from the comparers index of an archive and keeps them in a primary
 * ObjectCache. Every getter checks the cache first; on a miss it reads the entry bytes, builds and
 * decodes a Comparer, runs computeClipBounds and adds the result. The secondary cache is created,
 * flushed and evicted alongside the primary, but nothing here stores into it. Static helpers push
 * client flags to a script state, forward a component operation and strip animations from queued
 * scene sprites.
 */
package unnamed;

public class ModelCache4 {

	ObjectCache secondaryCache;

	final IndexedArchive backupArchive;

	/**
	 * Default capacity used by the constructor; initCaches, resizeCaches and reallocateCaches can
	 * replace both caches with other sizes.
	 */
	public static final int PRIMARY_CACHE_SIZE = 128;

	public static final int SECONDARY_CACHE_SIZE = 64;

	final IndexedArchive archive;

	ObjectCache primaryCache;

	/**
	 * Each lock is held only for its own step, so the archive read and decoding run without the
	 * cache lock. Two threads that miss on the same id can therefore both build a Comparer and
	 * both call add.
	 */
	public Comparer getModel(int i) {
		Comparer model = null;
		synchronized (primaryCache) {
			model = (Comparer)primaryCache.fetch(i);
		}
		if (null != model) {
			return model;
		}
		byte[] data;
		synchronized (archive) {
			data = archive.getEntryBytes((-730095121 * ArchiveIndices.comparers.id), i, -1441909617);
		}
		model = new Comparer();
		model.modelHeight = (i * -246095675);
		model.owner = this;
		// Null bytes still yield a Comparer with only modelHeight and owner set, and that object
		// is cached. Later calls for the id return the same undecoded instance instead of reading
		// the archive again.
		if (data != null) {
			model.readAllOpcodes(new PacketBuffer(data), (byte) -37);
		}
		// computeClipBounds runs after decoding and before the add, so any Comparer another caller
		// can fetch already has its bounds.
		model.computeClipBounds(13647888);
		synchronized (primaryCache) {
			primaryCache.add(model, i);
		}
		return model;
	}

	/**
	 * Same lookup, load and cache path as getModel; only the constants passed to getEntryBytes and
	 * readAllOpcodes differ.
	 */
	public Comparer getCachedModel(int i) {
		Comparer model = null;
		synchronized (primaryCache) {
			model = (Comparer)primaryCache.fetch(i);
		}
		if (null != model) {
			return model;
		}
		byte[] data;
		synchronized (archive) {
			data = archive.getEntryBytes((-730095121 * ArchiveIndices.comparers.id), i, 2122656985);
		}
		model = new Comparer();
		model.modelHeight = (i * -246095675);
		model.owner = this;
		if (data != null) {
			model.readAllOpcodes(new PacketBuffer(data), (byte) -59);
		}
		model.computeClipBounds(13647888);
		synchronized (primaryCache) {
			primaryCache.add(model, i);
		}
		return model;
	}

	/**
	 * Identical path to getModel, differing only in the constants passed to the archive and
	 * decoder.
	 */
	public Comparer getModelSlot(int i) {
		Comparer model = null;
		synchronized (primaryCache) {
			model = (Comparer)primaryCache.fetch(i);
		}
		if (null != model) {
			return model;
		}
		byte[] data;
		synchronized (archive) {
			data = archive.getEntryBytes((-730095121 * ArchiveIndices.comparers.id), i, 1100528490);
		}
		model = new Comparer();
		model.modelHeight = (i * -246095675);
		model.owner = this;
		if (data != null) {
			model.readAllOpcodes(new PacketBuffer(data), (byte) -92);
		}
		model.computeClipBounds(13647888);
		synchronized (primaryCache) {
			primaryCache.add(model, i);
		}
		return model;
	}

	/**
	 * Resets the primary cache, then the secondary, taking each lock separately so the two are
	 * never held together. clearCaches does the same without wrapping failures.
	 */
	public void flushCaches(byte x) {
		try {
			synchronized (primaryCache) {
				primaryCache.reset((byte) 1);
			}
			synchronized (secondaryCache) {
				secondaryCache.reset((byte) 1);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rt.d(" + ')'));
		}
	}

	/**
	 * Passes indexId to evictStale on the primary cache, then on the secondary cache.
	 */
	public void removeEntry(int indexId, int groupId) {
		try {
			synchronized (primaryCache) {
				primaryCache.evictStale(indexId, -1582395398);
			}
			synchronized (secondaryCache) {
				secondaryCache.evictStale(indexId, -484638727);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rt.y(" + ')'));
		}
	}

	/**
	 * evictAll on both caches in the same order; purgeCaches repeats this without error wrapping.
	 */
	public void clearEntries(short s) {
		try {
			synchronized (primaryCache) {
				primaryCache.evictAll(15083867);
			}
			synchronized (secondaryCache) {
				secondaryCache.evictAll(-107091807);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rt.z(" + ')'));
		}
	}

	public Comparer getModelFromArchive(int id) {
		Comparer model = null;
		synchronized (primaryCache) {
			model = (Comparer)primaryCache.fetch(id);
		}
		if (null != model) {
			return model;
		}
		byte[] data;
		synchronized (archive) {
			data = archive.getEntryBytes((-730095121 * ArchiveIndices.comparers.id), id, 9704970);
		}

		model = new Comparer();
		model.modelHeight = (id * -246095675);
		model.owner = this;
		if (data != null) {
			model.readAllOpcodes(new PacketBuffer(data), (byte) -38);
		}

		model.computeClipBounds(13647888);
		synchronized (primaryCache) {
			primaryCache.add(model, id);
		}
		return model;
	}

	/**
	 * Replaces both caches with new ObjectCache instances of the given sizes, dropping every
	 * cached Comparer. The fields are assigned without locking, and the getters lock whichever
	 * object a field holds at that moment, so a lookup already in progress may add its Comparer to
	 * the dropped cache.
	 */
	public void initCaches(int primaryCacheSize, int secondaryCacheSize, int x) {
		try {
			primaryCache = new ObjectCache(primaryCacheSize);
			secondaryCache = new ObjectCache(secondaryCacheSize);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rt.b(" + ')'));
		}
	}

	/**
	 * Same path as getModel, except that a RuntimeException from any step, decoding included, is
	 * rethrown wrapped with the rt.m tag.
	 */
	public Comparer getModelChecked(int i, byte checkBackup) {
		try {
			Comparer model = null;
			synchronized (primaryCache) {
				model =
					(Comparer) primaryCache.fetch(i);
			}
			if (null != model) {
				return model;
			}
			byte[] data;
			synchronized (archive) {
				data = archive.getEntryBytes((-730095121
						* ArchiveIndices.comparers.id),
						i, -661169561);
			}
			model = new Comparer();
			model.modelHeight = (i * -246095675);
			model.owner = this;
			if (data != null) {
				model.readAllOpcodes(new PacketBuffer(data),
						(byte) -52);
			}
			model.computeClipBounds(13647888);
			synchronized (primaryCache) {
				primaryCache.add(model, i);
			}
			return model;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rt.m(" + ')'));
		}
	}

	/**
	 * archive must be non-null: it is dereferenced here for the comparers index, and every getter
	 * also locks on it.
	 */
	public ModelCache4(VariantType varType, ClientSettings settings, IndexedArchive archive, IndexedArchive backupArchive) {
		try {
			primaryCache = new ObjectCache(PRIMARY_CACHE_SIZE);
			secondaryCache = new ObjectCache(SECONDARY_CACHE_SIZE);

			this.archive = archive;
			this.backupArchive = backupArchive;

			this.archive.getEntrySize((ArchiveIndices.comparers.id * -730095121), -706113507);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rt.<init>(" + ')'));
		}
	}

	/**
	 * Same replacement as initCaches, without error wrapping; reallocateCaches is identical.
	 */
	public void resizeCaches(int xSize,
			int ySize) {
		this.primaryCache = new ObjectCache(xSize);
		this.secondaryCache = new ObjectCache(ySize);
	}

	public void reallocateCaches(int xSize,
			int ySize) {
		this.primaryCache = new ObjectCache(xSize);
		this.secondaryCache = new ObjectCache(ySize);
	}

	public void clearCaches() {
		synchronized (this.primaryCache) {
			this.primaryCache.reset((byte) 1);
		}

		synchronized (this.secondaryCache) {
			this.secondaryCache.reset((byte) 1);
		}
	}

	public void purgeCaches() {
		synchronized (this.primaryCache) {
			this.primaryCache.evictAll(381963575);
		}

		synchronized (this.secondaryCache) {
			this.secondaryCache.evictAll(1034340946);
		}
	}

	/**
	 * Pushes primaryFlag, then secondaryFlag, onto state.ids, advancing top before each write, so
	 * secondaryFlag ends on top.
	 */
	static final void pushClientFlags(ScriptState state, int guard) {
		try {
			state.ids[(state.top += 499135371) * 1861835811 - 1] = client.primaryFlag;

			state.ids[(state.top += 499135371) * 1861835811 - 1] = client.secondaryFlag;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					("rt.apk(" + ')'));
		}
	}

	static final void renderPlayerView(ScriptState state, byte guard) {
		try {
			// Chooses the secondary or primary cursor by state.secondary and hands its current
			// component and level to SpriteRenderer2.applyComponentOp.
			TileCursor cursor = state.secondary ? state.secondaryQueue : state.primaryQueue;
			SpriteRenderer2.applyComponentOp(cursor.current, cursor.level, state, 835347066);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					("rt.ng(" + ')'));
		}
	}

	static boolean isSpriteReady(IntArrayCondition indices, byte guard) {
		try {
			return IntIndex.isReady(indices, null, -1363793309);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					("rt.y(" + ')'));
		}
	}

	/**
	 * Each anim is faded out over 150 before it is removed from RenderDevice2.defaultStore and
	 * nulled, and the sprite is then unlinked. Map sprites lose both anims; actor and npc sprites
	 * lose only the primary one, and only when includeActorQueue is true.
	 */
	public static void clearQueues(boolean includeActorQueue, byte guard) {
		try {
			for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.first(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.next(-760860607)) {
				if(null != sprite.primaryAnim) {
					// With a guard of -1 or more, the method returns at the first map sprite that
					// has a primary anim, and at the first actor sprite, leaving the remaining
					// sprites linked.
					if(guard >= -1) {
						return;
					}

					sprite.primaryAnim.fadeOut(150, 959384095);
					RenderDevice2.defaultStore.remove(sprite.primaryAnim, (byte) 97);
					sprite.primaryAnim = null;
				}
				if(sprite.secondaryAnim != null) {
					sprite.secondaryAnim.fadeOut(150, 1955299725);
					RenderDevice2.defaultStore.remove(sprite.secondaryAnim, (byte) 75);
					sprite.secondaryAnim = null;
				}
				sprite.unlink(1565792790);
			}

			if(includeActorQueue) {
				for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); sprite != null; sprite = (SceneSprite) SceneSprite.actorSprites.next(948053761)) {
					if(guard >= -1) {
						return;
					}

					if (null != sprite.primaryAnim) {
						sprite.primaryAnim.fadeOut(150, 2087430070);
						RenderDevice2.defaultStore.remove(sprite.primaryAnim, (byte) 92);
						sprite.primaryAnim = null;
					}
					sprite.unlink(1204729243);
				}

				for (SceneSprite sprite = (SceneSprite) SceneSprite.npcSprites.peekFirst((byte) 6); null != sprite; sprite = (SceneSprite) SceneSprite.npcSprites.peekNext(140246825)) {
					if (sprite.primaryAnim != null) {
						sprite.primaryAnim.fadeOut(150, 812747618);
						RenderDevice2.defaultStore.remove(sprite.primaryAnim, (byte) 90);
						sprite.primaryAnim = null;
					}
					sprite.unlink(1836688101);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					("rt.m(" + ')'));
		}
	}
}
