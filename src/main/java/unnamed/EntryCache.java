/*
 * Loads ObjectDefinition records by integer key from the sprites group of the source archive and
 * keeps decoded results in an ObjectCache created with 64. Each lookup method checks the store
 * under its lock, and on a miss reads the bytes under the archive's lock, decodes them into a new
 * definition and adds it to the store. The eviction and clearing methods also lock the store, so
 * loaders and evictors never touch it at the same time. The static methods are script operations
 * that pop operands from a ScriptState stack and push their results back.
 */
package unnamed;

public class EntryCache implements Loader2 {
	final IndexedArchive source;
	final IndexedArchive indexSource;
	final ObjectCache store;
	public static int counter;

	/**
	 * A miss with no bytes for the key still creates a blank definition and caches it, so later
	 * calls for that key return the same empty object without reading the archive again.
	 */
	public ObjectDefinition getEntryCached(int key) {
		ObjectDefinition item;
		// The store lock is held only for the lookup and the archive read takes the archive's own
		// lock, so a slow read does not block other users of the cache.
		synchronized (store) {
			item = (ObjectDefinition) store.fetch(key);
		}
		if (null != item)
			return item;
		byte[] data;
		synchronized (source) {
			data = source.getEntryBytes(-730095121 * ArchiveIndices.sprites.id, key, -331586796);
		}
		// The owner is set before decoding, so the definition is never cached without it.
		item = new ObjectDefinition();
		item.client = this;
		if (data != null)
			item.readStream(new PacketBuffer(data), (byte) 126);
		// The store is not checked again here, so if two threads miss the same key at once, both
		// decode and both call add.
		synchronized (store) {
			store.add(item, key);
		}
		return item;
	}

	/**
	 * Does the same as getEntryCached, but any RuntimeException is rethrown through ErrorWrapper
	 * with a location tag.
	 */
	public ObjectDefinition getEntryWithFlag(int key, int i) {
		try {
			ObjectDefinition item;
			synchronized (store) {
				item = (ObjectDefinition) store.fetch(key);
			}
			if (null != item)
				return item;
			byte[] data;
			synchronized (source) {
				data = source.getEntryBytes(-730095121 * ArchiveIndices.sprites.id, key, 845912225);
			}
			item = new ObjectDefinition();
			item.client = this;
			if (data != null)
				item.readStream(new PacketBuffer(data), (byte) 87);
			synchronized (store) {
				store.add(item, key);
			}
			return item;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hg.m(" + ')');
		}
	}

	public void clearCache(int i) {
		try {
			synchronized (store) {
				store.clear((byte) 1);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hg.b(" + ')');
		}
	}

	/**
	 * Passes the key on to the store's stale-entry eviction while holding the store lock.
	 */
	public void removeEntry(int key, short i) {
		try {
			synchronized (store) {
				store.evictStale(key, 1659638383);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hg.d(" + ')');
		}
	}

	public void releaseEntry(int i) {
		try {
			synchronized (store) {
				store.evictAll(864513191);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hg.y(" + ')');
		}
	}

	public ObjectDefinition getEntry(int key) {
		ObjectDefinition item;
		synchronized (store) {
			item = (ObjectDefinition) store.fetch(key);
		}
		if (null != item)
			return item;
		byte[] data;
		synchronized (source) {
			data = source.getEntryBytes(-730095121 * ArchiveIndices.sprites.id, key, 1986389191);
		}
		item = new ObjectDefinition();
		item.client = this;
		if (data != null)
			item.readStream(new PacketBuffer(data), (byte) 101);
		synchronized (store) {
			store.add(item, key);
		}
		return item;
	}

	public ObjectDefinition fetchEntry(int key) {
		ObjectDefinition item;
		synchronized (store) {
			item = (ObjectDefinition) store.fetch(key);
		}
		if (null != item)
			return item;
		byte[] data;
		synchronized (source) {
			data = source.getEntryBytes(-730095121 * ArchiveIndices.sprites.id, key, -1364055096);
		}
		item = new ObjectDefinition();
		item.client = this;
		if (data != null)
			item.readStream(new PacketBuffer(data), (byte) 9);
		synchronized (store) {
			store.add(item, key);
		}
		return item;
	}

	public void clearEntries() {
		synchronized (store) {
			store.evictAll(49702285);
		}
	}

	public void resetCache() {
		synchronized (store) {
			store.clear((byte) 1);
		}
	}

	/**
	 * The store exists before the archives are assigned, so a failure in the size query below
	 * still leaves the store field set.
	 */
	public EntryCache(VariantType config, ClientSettings settings, IndexedArchive source, IndexedArchive indexSource) {
		try {
			store = new ObjectCache(64);
			this.source = source;
			this.indexSource = indexSource;
			// Asks the archive for the size of the sprites group; the result is not kept.
			this.source.getEntrySize(ArchiveIndices.sprites.id * -730095121, -706113507);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hg.<init>(" + ')');
		}
	}

	public void touchEntry(int i) {
		synchronized (store) {
			store.evictStale(i, -811328640);
		}
	}

	public void pinEntry(int key) {
		synchronized (store) {
			store.evictStale(key, 1839642434);
		}
	}

	public void unpinEntry(int key) {
		synchronized (store) {
			store.evictStale(key, 1999075886);
		}
	}

	public void clearPinned() {
		synchronized (store) {
			store.evictAll(-284561693);
		}
	}

	/**
	 * Pops one reference from the object stack, then throws unless the scene's camera controller
	 * type is DEFAULT, because only then can the controller be cast to PointController.
	 */
	static final void execFetchGroup(ScriptState cs, int bool) {
		try {
			ArrayRef groupRef = (ArrayRef) cs.values[(cs.count -= 1287635885) * 801282085];
			if(CameraManager.sceneLoader.getControllerType(-2036176350) != CameraType.DEFAULT) {
				if(bool == -615719178)
					throw new IllegalStateException();
				throw new RuntimeException();
			}
			((PointController) CameraManager.sceneLoader.getController((byte) 124)).setTargetFromDataD(groupRef, 1463897182);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hg.ajz(" + ')');
		}
	}

	/**
	 * The three ints are popped at once: the bottom two become local and layer, and the top one is
	 * looked up as a config entry.
	 */
	static final void loadSpriteOp(ScriptState cs, byte bool) {
		try {
			cs.intStackSize -= 1497406113;
			int local = cs.intStack[1861835811 * cs.intStackSize];
			int layer = cs.intStack[cs.intStackSize * 1861835811 + 1];
			ObjectDefinition5.beginSession(ConfigStateLogin.getConfigEntry(cs.intStack[1861835811 * cs.intStackSize + 2], 2134285956), local, layer, 499135371);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hg.sg(" + ')');
		}
	}

	public static void flushGroup(int id, int check) {
		try {
			ObjectFactory.lookupCached(4, id).release(1094918381);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "hg.x(" + ')');
		}
	}

	/**
	 * Pops a string and pushes 1 only when host calls are enabled and the handler returns Boolean
	 * true; otherwise it pushes 0.
	 */
	static final void checkStringFlag(ScriptState cs, int i) {
		try {
			boolean bool = false;
			String str = (String) cs.values[(cs.count -= 1287635885) * 801282085];
			if (client.hostCallsEnabled) {
				if(i <= 676742198)
					return;
				try {
					Object obj = ScriptHelper.callHandler.invoke(new Object[] { str }, 2108738715);
					if (obj != null) {
						if(i <= 676742198)
							return;

						// A non-Boolean result throws ClassCastException here, which the catch
						// below absorbs, so the flag stays false.
						bool = (Boolean) obj;
					}
				} catch (Throwable throwable) {
					// a failed call leaves the flag false
				}
			}
			// The push happens on every path that reaches it, so the int stack always grows by one
			// even when the call fails.
			cs.intStack[(cs.intStackSize += 499135371) * 1861835811 - 1] = bool ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hg.ass(" + ')');
		}
	}
}
