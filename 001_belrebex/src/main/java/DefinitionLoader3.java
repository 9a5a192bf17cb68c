/*
 * Caches and loads EquipmentModelDef objects by id. Each getter first looks in the shared
 * ObjectCache under its lock. On a miss it reads the record's bytes from the archive under the
 * archive's lock, decodes them into a fresh definition and stores that in the cache. The eviction
 * and clearing methods take the same cache lock, so they never interleave with a lookup or a put.
 * The static methods are script handlers that pop operands from a ScriptState and pass them to
 * other client subsystems.
 */
package unnamed;
public class DefinitionLoader3 implements DefinitionProvider {
	Archive archive;
	Archive auxArchive;
	/**
	 * Built with 64 and shared by every getter and evictor, so each access to it is wrapped in
	 * synchronized (this.cache).
	 */
	ObjectCache cache = new ObjectCache(64);
	public static int loadCounter;

	/**
	 * Retrieves the EquipmentModelDef for the specified id.
	 */
	public EquipmentModelDef getDefinition(int id) {
		EquipmentModelDef instance;
		// The cache lock covers only the lookup and is released before the archive read, so a slow
		// file load does not block other cache users.
		synchronized (this.cache) {
			instance = (EquipmentModelDef) this.cache.getValue(id);
		}

		if (instance != null) {
			return instance;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.loadFile(-730095121 * BitMask.bitMask.id, id, -331586796);
			}

			// A definition is built and cached even when the archive returns null for the id, so
			// an unknown id yields an empty default definition rather than null.
			instance = new EquipmentModelDef();
			instance.loader = this;

			if (data != null) {
				instance.readLoop(new PacketBuffer(data), (byte) 126);
			}

			synchronized (this.cache) {
				this.cache.put(instance, id);
			}

			return instance;
		}
	}

	/**
	 * Follows the same lookup, load and cache steps as getDefinition, keyed only by id.
	 */
	public EquipmentModelDef getDefinitionVariant(int id, int variant) {
		EquipmentModelDef instance;
		synchronized (this.cache) {
			instance = (EquipmentModelDef) this.cache.getValue(id);
		}

		if (instance != null) {
			return instance;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.loadFile(-730095121 * BitMask.bitMask.id, id, 845912225);
			}

			instance = new EquipmentModelDef();
			instance.loader = this;

			if (data != null) {
				instance.readLoop(new PacketBuffer(data), (byte) 87);
			}

			synchronized (this.cache) {
				this.cache.put(instance, id);
			}

			return instance;
		}
	}

	/**
	 * Clears the cache for all equipment model definitions.
	 */
	public void clearAll(int dummy) {
		synchronized (this.cache) {
			this.cache.clear((byte) 1);
		}
	}

	/**
	 * Evicts an equipment model definition from the cache by id.
	 */
	public void evict(int key, short dummy) {
		synchronized (this.cache) {
			this.cache.expireNodesWith(key, 1659638383);
		}
	}

	public void clearCache(int dummy) {
		synchronized (this.cache) {
			this.cache.flushEntries(864513191);
		}
	}

	/**
	 * Retrieves the EquipmentModelDef for the specified id.
	 */
	public EquipmentModelDef getDefinitionFlagged(int id) {
		EquipmentModelDef instance;
		synchronized (this.cache) {
			instance = (EquipmentModelDef) this.cache.getValue(id);
		}

		if (instance != null) {
			return instance;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.loadFile(-730095121 * BitMask.bitMask.id, id, 1986389191);
			}

			instance = new EquipmentModelDef();
			instance.loader = this;

			if (data != null) {
				instance.readLoop(new PacketBuffer(data), (byte) 101);
			}

			synchronized (this.cache) {
				this.cache.put(instance, id);
			}

			return instance;
		}
	}

	/**
	 * Retrieves the EquipmentModelDef for the specified id.
	 */
	public EquipmentModelDef getDefinitionCached(int id) {
		EquipmentModelDef instance;
		synchronized (this.cache) {
			instance = (EquipmentModelDef) this.cache.getValue(id);
		}

		if (instance != null) {
			return instance;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.loadFile(-730095121 * BitMask.bitMask.id, id, -1364055096);
			}

			instance = new EquipmentModelDef();
			instance.loader = this;

			if (data != null) {
				instance.readLoop(new PacketBuffer(data), (byte) 9);
			}

			synchronized (this.cache) {
				this.cache.put(instance, id);
			}

			return instance;
		}
	}

	public void clearCacheEntries() {
		synchronized (this.cache) {
			this.cache.flushEntries(49702285);
		}
	}

	/**
	 * Clears the cache for all equipment model definitions.
	 */
	public void resetCache() {
		synchronized (this.cache) {
			this.cache.clear((byte) 1);
		}
	}

	/**
	 * Constructs a loader backed by the specified archive and auxiliary archive.
	 */
	public DefinitionLoader3(VariantType connection, Language language, Archive archive, Archive auxiliaryArchive) {
		this.archive = archive;
		this.auxArchive = auxiliaryArchive;
		// Runs prepare on the same group id that every getter later loads files from, once, while
		// the loader is being built.
		this.archive.prepare(BitMask.bitMask.id * -730095121, -706113507);
	}

	/**
	 * Evicts an equipment model definition from the cache by id.
	 */
	public void evictEntry(int key) {
		synchronized (this.cache) {
			this.cache.expireNodesWith(key, -811328640);
		}
	}

	public void removeEntry(int entryId) {
		synchronized (this.cache) {
			this.cache.expireNodesWith(entryId, 1839642434);
		}
	}

	public void discardEntry(int entryId) {
		synchronized (this.cache) {
			this.cache.expireNodesWith(entryId, 1999075886);
		}
	}

	public void flushCache() {
		synchronized (this.cache) {
			this.cache.flushEntries(-284561693);
		}
	}

	static final void popAndSend(ScriptState state, int dummy) {
		// Pops one reference from the object stack: count is reduced first and the new top slot is
		// read.
		ScriptTarget target = (ScriptTarget)state.values[(state.count -= 1287635885) * 801282085];
		// Any controller type other than the controller flag throws, so the cast and call below
		// run only for that type.
		if(ClientSpriteConfig.controllerRegistry.getControllerType(-2036176350) != TypeFlag.CONTROLLER_FLAG) {
			throw new RuntimeException();
		}

		ScriptController controller = (ScriptController)ClientSpriteConfig.controllerRegistry.getController((byte)124);
		controller.setTargetFromDataD(target, 1463897182);
	}

	static final void drawWidgetAt(ScriptState state, byte dummy) {
		// Pops three ints at once; x, y and componentId are the former top three values, deepest
		// first, at offsets 0, 1 and 2 from the new stack size.
		state.intStackSize -= 1497406113;
		int x = state.intStack[1861835811 * state.intStackSize];
		int y = state.intStack[state.intStackSize * 1861835811 + 1];
		int componentId = state.intStack[state.intStackSize * 1861835811 + 2];
		InterfaceComponent component = ConfigLookup.getConfigEntry(componentId, 2134285956);
		RenderType.apply(component, x, y, 499135371);
	}

	public static void flushEntity(int id, int dummy) {
		// Looks up the entry in lookup group 4 and resets it.
		CacheEntry entry = CacheLookup.lookupCached(4, id);
		entry.reset(1094918381);
	}

	static final void invokeBooleanCallback(ScriptState state, int dummy) {
		boolean result = false;
		String argument = (String)state.values[(state.count -= 1287635885) * 801282085];
		// The applet is called only when allowed. Any Throwable is swallowed, including a failed
		// cast of a non-Boolean result, and result stays false.
		if(client.allowAppletCalls) {
			try {
				Object value = AppletBridge.appletBridge.invokeMethod(new Object[]{argument}, 2108738715);
				if(value != null) {
					result = ((Boolean)value).booleanValue();
				}
			} catch (Throwable ignored) {
			}
		}

		// Pushes 1 for true and 0 for false onto the int stack.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = result?1:0;
	}
}
