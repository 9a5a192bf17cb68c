/*
 * Loads object definitions on demand from the OBJECT_DEFINITIONS index of an IndexedArchive and
 * keeps them in a 64-entry ObjectCache keyed by id. The two lookup methods check the cache first
 * and read and decode archive bytes only on a miss. They then add the result, so a later call for
 * the same id can get the same instance until it is evicted. The eviction and reset methods all
 * act on that one cache. The cache and the archive each have their own monitor, held only around
 * the call that touches them, so decoding runs outside any lock. Two static helpers stand apart
 * from the cache: one measures a formatted name tag in a font, the other returns a fixed ordering
 * of Language slots.
 */
package unnamed;

public class DefinitionLoader4 {

	final ObjectCache cache;

	final IndexedArchive archive;

	public void clearCache() {
		synchronized (this.cache) {
			this.cache.evictAll(407838177);
		}
	}

	public ObjectDefinition5 getDefinition(int id, int variantId) {
		try {
			ObjectDefinition5 definition;
			synchronized (this.cache) {
				definition = (ObjectDefinition5) this.cache.fetch(id);
			}

			if(null != definition) {
				return definition;
			} else {
				byte[] data;
				synchronized (this.archive) {
					data = this.archive.getEntryBytes(ArchiveIndices.OBJECT_DEFINITIONS.id * -730095121, id, -1210401529);
				}

				definition = new ObjectDefinition5();
				// Missing data leaves the constructor defaults in place, and that default
				// definition is still cached. The archive is therefore not read again for this id
				// until it is evicted.
				if(null != data) {
					definition.decodeAll(new PacketBuffer(data), (byte) 1);
				}

				synchronized (this.cache) {
					this.cache.add(definition, id);
					return definition;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yi.m(" + ')');
		}
	}

	public void removeDefinition(int defId, int seed) {
		try {
			synchronized (this.cache) {
				this.cache.evictStale(defId, -1786329651);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yi.d(" + ')');
		}
	}

	public DefinitionLoader4(VariantType vt, ClientSettings settings, IndexedArchive archive) {
		try {
			this.cache = new ObjectCache(64);
			this.archive = archive;
			// The returned size is not stored; the call only touches the OBJECT_DEFINITIONS index
			// while the loader is being built.
			this.archive.getEntrySize(-730095121 * ArchiveIndices.OBJECT_DEFINITIONS.id, -706113507);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yi.<init>(" + ')');
		}
	}

	public void clearAll2(int seed) {
		try {
			synchronized (this.cache) {
				this.cache.evictAll(640575649);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yi.y(" + ')');
		}
	}

	/**
	 * Follows the same fetch, decode and add order as getDefinition, but without wrapping
	 * RuntimeException through ErrorWrapper.
	 */
	public ObjectDefinition5 loadDefinition(int id) {
		ObjectDefinition5 definition;
		synchronized (this.cache) {
			definition = (ObjectDefinition5) this.cache.fetch(id);
		}

		if(null != definition) {
			return definition;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.getEntryBytes(ArchiveIndices.OBJECT_DEFINITIONS.id * -730095121, id, 897776743);
			}

			definition = new ObjectDefinition5();
			if(null != data) {
				definition.decodeAll(new PacketBuffer(data), (byte) 1);
			}

			synchronized (this.cache) {
				this.cache.add(definition, id);
				return definition;
			}
		}
	}

	public void flushCache() {
		synchronized (this.cache) {
			this.cache.reset((byte) 1);
		}
	}

	public void flushLevel(int level) {
		try {
			synchronized (this.cache) {
				this.cache.reset((byte) 1);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yi.b(" + ')');
		}
	}

	public void removeEntry(int id) {
		synchronized (this.cache) {
			this.cache.evictStale(id, 2028857997);
		}
	}

	public void clearAll() {
		synchronized (this.cache) {
			this.cache.evictAll(2094096941);
		}
	}

	static int lookupIndex(CacheSlot slot, Viewport font, int seed) {
		try {
			// Gets the width, in the given font with RenderMode2.sprites, of the name tag that
			// ScriptArgParser.formatNameTag builds from the slot.
			return font.measureWidth(ScriptArgParser.formatNameTag(slot, 707288277), RenderMode2.sprites, (short) -29007);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yi.bb(" + ')');
		}
	}

	static Language[] getSlotTypes(int seed) {
		try {
			// Builds a new array on each call, so a caller may change it without touching anyone
			// else's copy. It lists the 31 slots SLOT_0 through SLOT_30 once each, in this fixed
			// order.
			return new Language[] { Language.SLOT_3, Language.SLOT_18, Language.SLOT_28, Language.SLOT_14, Language.SLOT_23, Language.SLOT_12, Language.SLOT_24, Language.SLOT_9, Language.SLOT_19, Language.SLOT_0, Language.SLOT_22, Language.SLOT_26, Language.SLOT_13, Language.SLOT_7, Language.SLOT_29, Language.SLOT_20, Language.SLOT_5, Language.SLOT_16, Language.SLOT_11, Language.SLOT_17, Language.SLOT_2, Language.SLOT_27, Language.SLOT_30, Language.SLOT_15, Language.SLOT_4, Language.SLOT_21, Language.SLOT_25, Language.SLOT_8, Language.SLOT_1, Language.SLOT_10, Language.SLOT_6 };
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "yi.m(" + ')');
		}
	}

}
