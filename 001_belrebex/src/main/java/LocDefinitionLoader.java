/*
 * Loads definitions from a config archive on demand and caches them by id, alongside a second
 * cache that is only ever emptied or expired here. getLocDefinition checks locCache first. On a
 * miss it reads the archive file picked from two lookups of the id, decodes it into a
 * MovementSequence and stores the result. Every cache or archive access holds only that object's
 * lock, and locks are taken one after another, never nested. The other methods clear, flush or
 * expire both caches, or store a quality value and empty the model cache.
 */
package unnamed;
public class LocDefinitionLoader {
	static byte[][][] regionBytes;
	int modelQuality;
	Archive modelArchive;
	Archive configArchive;
	/**
	 * Capacity 64, set in the constructor. Every access in this class synchronizes on this cache
	 * object.
	 */
	ObjectCache locCache;
	ObjectCache modelCache;

	/**
	 * Both caches are emptied with flushEntries, as in clearAllCaches, rather than clearEntries.
	 * Because the two locks are taken in turn, another thread can briefly see locCache emptied
	 * while modelCache is not yet.
	 */
	public void clearCaches(byte unused) {
		synchronized(this.locCache) {
			this.locCache.flushEntries(-857258541);
		}

		synchronized(this.modelCache) {
			this.modelCache.flushEntries(1070496491);
		}
	}
	/**
	 * Two threads that miss on the same id at once both decode and both put. Each returns the
	 * object it built itself.
	 */
	public MovementSequence getLocDefinition(int locId, int unused) {
		MovementSequence loc;
		synchronized(this.locCache) {
			loc = (MovementSequence)this.locCache.getValue(locId);
		}

		if(loc != null) {
			return loc;
		} else {
			byte[] config;
			synchronized(this.configArchive) {
				config = this.configArchive.getFile(ReflectionLookups.DEFAULT.shiftRight(locId, -1643118063), ReflectionLookups.DEFAULT.maskLowBits(locId, 2132852647), -376038029);
			}

			loc = new MovementSequence();
			loc.loader = this;
			loc.cacheKey = locId * 161151421;
			// A missing file still yields a definition with default fields, and that definition is
			// cached like any other.
			if(config != null) {
				loc.readOpcodesLoop(new PacketBuffer(config), -255806384);
			}

			synchronized(this.locCache) {
				this.locCache.put(loc, locId);
				return loc;
			}
		}
	}
	/**
	 * Only modelCache is emptied; locCache keeps its entries. setQualityAlt, Fast, Lazy, WithFlag
	 * and Direct run this same body.
	 */
	public void setQuality(int qlt) {
		this.modelQuality = qlt * -1743338111;
		synchronized(this.modelCache) {
			this.modelCache.clearEntries((byte)1);
		}
	}
	/**
	 * flushCachesSoft and flushAllCaches do exactly this.
	 */
	public void flushCaches(int unused) {
		synchronized(this.locCache) {
			this.locCache.clearEntries((byte)1);
		}

		synchronized(this.modelCache) {
			this.modelCache.clearEntries((byte)1);
		}
	}
	/**
	 * Expires the id in both caches. removeFromCachesAlt and the four removeFromBothCaches
	 * variants differ only in the second argument.
	 */
	public void removeFromCaches(int id, int unused) {
		synchronized(this.locCache) {
			this.locCache.expireNodesWith(id, 1337862564);
		}

		synchronized(this.modelCache) {
			this.modelCache.expireNodesWith(id, -1033934239);
		}
	}
	public void removeFromCachesAlt(int id) {
		synchronized(this.locCache) {
			this.locCache.expireNodesWith(id, 562360203);
		}

		synchronized(this.modelCache) {
			this.modelCache.expireNodesWith(id, 132197751);
		}
	}
	public void flushCachesSoft() {
		synchronized(this.locCache) {
			this.locCache.clearEntries((byte)1);
		}

		synchronized(this.modelCache) {
			this.modelCache.clearEntries((byte)1);
		}
	}
	public void setQualityAlt(int qlt) {
		this.modelQuality = qlt * -1743338111;
		synchronized(this.modelCache) {
			this.modelCache.clearEntries((byte)1);
		}
	}
	public void setQualityFast(int qlt) {
		this.modelQuality = qlt * -1743338111;
		synchronized(this.modelCache) {
			this.modelCache.clearEntries((byte)1);
		}
	}
	public void setQualityLazy(int qlt) {
		this.modelQuality = qlt * -1743338111;
		synchronized(this.modelCache) {
			this.modelCache.clearEntries((byte)1);
		}
	}
	public LocDefinitionLoader(VariantType conn, Language lang, Archive configArchive, Archive modelArchive) {
		this.locCache = new ObjectCache(64);
		this.modelCache = new ObjectCache(60);
		this.configArchive = configArchive;
		this.modelArchive = modelArchive;
		// For example, 10 files gives index 9 to remove. An archive with no files gives -1.
		int lastFile = this.configArchive.getFileCount(-855833015) - 1;
		ReflectionLookups.DEFAULT.bitByteValue((byte)1);
		this.configArchive.removeFile(lastFile, -706113507);
	}
	public void setQualityWithFlag(int qlt, byte unused) {
		this.modelQuality = qlt * -1743338111;
		synchronized(this.modelCache) {
			this.modelCache.clearEntries((byte)1);
		}
	}
	public void setQualityDirect(int qlt) {
		this.modelQuality = qlt * -1743338111;
		synchronized(this.modelCache) {
			this.modelCache.clearEntries((byte)1);
		}
	}
	public void flushAllCaches() {
		synchronized(this.locCache) {
			this.locCache.clearEntries((byte)1);
		}

		synchronized(this.modelCache) {
			this.modelCache.clearEntries((byte)1);
		}
	}
	public void clearAllCaches() {
		synchronized(this.locCache) {
			this.locCache.flushEntries(-360438348);
		}

		synchronized(this.modelCache) {
			this.modelCache.flushEntries(1313508140);
		}
	}
	public void removeFromBothCaches(int id) {
		synchronized(this.locCache) {
			this.locCache.expireNodesWith(id, -254508220);
		}

		synchronized(this.modelCache) {
			this.modelCache.expireNodesWith(id, 1461679012);
		}
	}
	public void removeFromBothCachesAlt(int id) {
		synchronized(this.locCache) {
			this.locCache.expireNodesWith(id, -182792145);
		}

		synchronized(this.modelCache) {
			this.modelCache.expireNodesWith(id, -845559871);
		}
	}
	public void removeFromBothCachesLazy(int id) {
		synchronized(this.locCache) {
			this.locCache.expireNodesWith(id, 1004566535);
		}

		synchronized(this.modelCache) {
			this.modelCache.expireNodesWith(id, -648000376);
		}
	}
	public void removeFromBothCachesFast(int id) {
		synchronized(this.locCache) {
			this.locCache.expireNodesWith(id, 884847504);
		}

		synchronized(this.modelCache) {
			this.modelCache.expireNodesWith(id, 890379781);
		}
	}
	/**
	 * True exactly when peekFirst returns a node. A first entry of another type makes the cast
	 * throw.
	 */
	public static boolean hasActiveSession(byte unused) {
		SessionNode node = (SessionNode)SessionState.sessionQueue.peekFirst(-943655812);
		return node != null;
	}
}
