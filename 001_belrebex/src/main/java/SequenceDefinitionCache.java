/*
 * Keeps two ID-keyed caches, one of decoded SequenceData records read from an archive and one of
 * CachedEntry objects that must load before they are returned. Both caches are guarded by
 * synchronizing on the cache objects themselves, and the archive read is guarded by its own lock;
 * the code takes these locks one at a time and never nests them. The clear and evict methods
 * always touch the sequence cache first and then the entry cache. The static methods at the end
 * are script handlers that push to or pop from a ScriptState stack.
 */
package unnamed;
public class SequenceDefinitionCache {
	/**
	 * Assigned in the constructor with capacity 100, unlike the field-initialised sequence cache
	 * of capacity 64.
	 */
	ObjectCache entryCache;
	
	ObjectCache sequenceCache = new ObjectCache(64);
	
	TextureReader textureReader;
	
	Archive archive;
	
	/**
	 * Resets both caches; the mode argument is not read, and resetCaches and flushCaches do
	 * exactly the same work.
	 */
	public void clearCaches(byte mode) {
		synchronized(sequenceCache) {
			sequenceCache.reset((byte) 1);
		}
		
		synchronized(entryCache) {
			entryCache.reset((byte) 1);
		}
	}
	
	/**
	 * Creates and stores an entry on a miss, then asks it to load. When tryLoad fails the caller
	 * gets null, but the entry stays cached, so a later call for the same id retries the load on
	 * that same object instead of building a new one.
	 */
	public CachedEntry getValidEntry(int id) {
		synchronized(entryCache) {
			CachedEntry entry = (CachedEntry) entryCache.fetch(id);
			
			if(entry == null) {
				entry = new CachedEntry(id);
				
				entryCache.put(entry, id);
			}
			
			if(!entry.tryLoad((byte) -8)) {
				entry = null;
				
				return null;
			}
			
			return entry;
		}
	}
	
	/**
	 * Same fetch-create-load path as getValidEntry; only the byte passed to tryLoad differs, and
	 * flags is not read.
	 */
	public CachedEntry getValidEntryChecked(int id, int flags) {
		synchronized(entryCache) {
			CachedEntry entry = (CachedEntry) entryCache.fetch(id);
			
			if(entry == null) {
				entry = new CachedEntry(id);
				
				entryCache.put(entry, id);
			}
			
			if(!entry.tryLoad((byte) 10)) {
				entry = null;
				
				return null;
			}
			
			return entry;
		}
	}
	
	public void resetCaches() {
		synchronized(sequenceCache) {
			sequenceCache.reset((byte) 1);
		}
		
		synchronized(entryCache) {
			entryCache.reset((byte) 1);
		}
	}
	
	/**
	 * Evicts one id from both caches, each under its own lock; flags is not read.
	 */
	public void removeEntry(int id, int flags) {
		synchronized(sequenceCache) {
			sequenceCache.evictStale(id, -1586398491);
		}
		
		synchronized(entryCache) {
			entryCache.evictStale(id, -985947193);
		}
	}
	
	/**
	 * Calls evictAll on both caches rather than reset; the mode argument is not read.
	 */
	public void clearEntries(byte mode) {
		synchronized(sequenceCache) {
			sequenceCache.evictAll(-764221302);
		}
		
		synchronized(entryCache) {
			entryCache.evictAll(-768213604);
		}
	}
	
	/**
	 * The language and connection state arguments are not stored. The archive may be null here,
	 * but the definition getters later synchronize on it, so they need a non-null archive.
	 */
	public SequenceDefinitionCache(VariantType connectionState, Language language, Archive archive, Archive secondArchive, Archive thirdArchive, TextureReader textureReader) {
		entryCache = new ObjectCache(100);
		
		this.archive = archive;
		
		this.textureReader = textureReader;
		
		// When an archive is present, its file count minus one is passed to removeEntry, so an
		// archive with 10 files gets removeEntry called with 9.
		if(null != this.archive) {
			int i = this.archive.getFileCount(-1071375748) - 1;
			
			BitMask.bitMask.bitByteValue((byte) 1);
			
			this.archive.removeEntry(i, -706113507);
		}
		
		// Runs whether or not the main archive was null.
		ArrayUtil2.initialise(secondArchive, thirdArchive, 2, (byte) 53);
	}
	
	/**
	 * The cache lock is released before the archive read and taken again to insert, so a slow read
	 * holds only the archive lock. The id is split by two BitMask helpers into the two arguments
	 * of readData.
	 */
	public SequenceData getSequence(int id) {
		SequenceData sequence;
		
		synchronized(sequenceCache) {
			sequence = (SequenceData) sequenceCache.fetch(id);
		}
		
		if(sequence != null) {
			return sequence;
		}
		
		byte[] data;
		
		synchronized(archive) {
			data = archive.readData(BitMask.bitMask.shiftRight(id, -1350275678), BitMask.bitMask.maskLowBits(id, -189752957), 1324215876);
		}
		
		sequence = new SequenceData();
		
		sequence.sequenceId = id * -870907655;
		
		sequence.owner = this;
		
		// Missing data does not make the method return null: a default SequenceData is still
		// post-processed, cached and returned.
		if(data != null) {
			sequence.decode(new PacketBuffer(data), -620187035);
		}
		
		sequence.postProcess((byte) 3);
		
		synchronized(sequenceCache) {
			sequenceCache.put(sequence, id);
		}
		
		return sequence;
	}
	
	/**
	 * Same lookup, read, decode and cache path as getSequence; mode is not read.
	 */
	public SequenceData getDefinition(int id, byte mode) {
		SequenceData sequence;
		
		synchronized(sequenceCache) {
			sequence = (SequenceData) sequenceCache.fetch(id);
		}
		
		if(sequence != null) {
			return sequence;
		}
		
		byte[] data;
		
		synchronized(archive) {
			data = archive.readData(BitMask.bitMask.shiftRight(id, -2056156596), BitMask.bitMask.maskLowBits(id, 2036798318), -893004185);
		}
		
		sequence = new SequenceData();
		
		sequence.sequenceId = id * -870907655;
		
		sequence.owner = this;
		
		if(data != null) {
			sequence.decode(new PacketBuffer(data), -523757005);
		}
		
		sequence.postProcess((byte) 3);
		
		synchronized(sequenceCache) {
			sequenceCache.put(sequence, id);
		}
		
		return sequence;
	}
	
	public CachedEntry getEntryOrNull(int id) {
		synchronized(entryCache) {
			CachedEntry entry = (CachedEntry) entryCache.fetch(id);
			
			if(entry == null) {
				entry = new CachedEntry(id);
				
				entryCache.put(entry, id);
			}
			
			if(!entry.tryLoad((byte) 46)) {
				entry = null;
				
				return null;
			}
			
			return entry;
		}
	}
	
	/**
	 * A third copy of the getSequence path, differing only in the constant arguments passed along.
	 */
	public SequenceData getDefinitionCached(int id) {
		SequenceData sequence;
		
		synchronized(sequenceCache) {
			sequence = (SequenceData) sequenceCache.fetch(id);
		}
		
		if(sequence != null) {
			return sequence;
		}
		
		byte[] data;
		
		synchronized(archive) {
			data = archive.readData(BitMask.bitMask.shiftRight(id, -1519419832), BitMask.bitMask.maskLowBits(id, 1445584206), 1778524275);
		}
		
		sequence = new SequenceData();
		
		sequence.sequenceId = id * -870907655;
		
		sequence.owner = this;
		
		if(data != null) {
			sequence.decode(new PacketBuffer(data), -1023423851);
		}
		
		sequence.postProcess((byte) 3);
		
		synchronized(sequenceCache) {
			sequenceCache.put(sequence, id);
		}
		
		return sequence;
	}
	
	public void flushCaches() {
		synchronized(sequenceCache) {
			sequenceCache.reset((byte) 1);
		}
		
		synchronized(entryCache) {
			entryCache.reset((byte) 1);
		}
	}
	
	/**
	 * Same per-id eviction as removeEntry and evictEntry, with different constant arguments.
	 */
	public void removeFromCaches(int id) {
		synchronized(sequenceCache) {
			sequenceCache.evictStale(id, -912292501);
		}
		
		synchronized(entryCache) {
			entryCache.evictStale(id, 746448391);
		}
	}
	
	public void evictEntry(int id) {
		synchronized(sequenceCache) {
			sequenceCache.evictStale(id, -1179657065);
		}
		
		synchronized(entryCache) {
			entryCache.evictStale(id, 998602748);
		}
	}
	
	/**
	 * Same per-id eviction again; the id is dropped from the sequence cache before the entry
	 * cache.
	 */
	public void discardEntry(int id) {
		synchronized(sequenceCache) {
			sequenceCache.evictStale(id, 489640407);
		}
		
		synchronized(entryCache) {
			entryCache.evictStale(id, -1388806964);
		}
	}
	
	// Number of bits needed to represent the value (32 for negative values)
	public static int bitLength(int value, int ignored) {
		int count = 0;
		
		if (value < 0 || value >= 65536) {
			value >>>= 16;
			count += 16;
		}
		
		if (value >= 256) {
			value >>>= 8;
			count += 8;
		}
		
		if (value >= 16) {
			value >>>= 4;
			count += 4;
		}
		
		if (value >= 4) {
			value >>>= 2;
			count += 2;
		}
		
		if (value >= 1) {
			value >>>= 1;
			count += 1;
		}
		
		// The remaining value is 0 or 1 and supplies the last bit. For 5: the >= 4 step leaves 1
		// with count 2, the >= 1 step leaves 0 with count 3, giving 3. For 3: only the >= 1 step
		// runs, leaving 1 with count 1, giving 2. For 0 nothing fires and the result is 0.
		return value + count;
	}
	
	static void clearSharedCache(int unused) {
		SharedCacheNode.sharedCache.clear((byte) 1);
	}
	
	/**
	 * Grows intStackSize and writes the scaled login attempt count into the slot just below the
	 * new computed top.
	 */
	static final void pushClientTick(ScriptState scriptState, int unused) {
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = LoginManager.loginAttempts * 710898971;
	}
	
	static final void executeScriptLookup(ScriptState scriptState, byte unused) {
		// The popped value is used twice: whole to look up the component, and its top 16 bits to
		// index clientFlagsArray.
		int componentRef = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		InterfaceComponent component = ComponentLookup.getConfigEntry(componentRef, 447903243);
		ClientFlags flags = HandlerTable.clientFlagsArray[componentRef >> 16];
		
		LoadableItem.executeStringOp(component, flags, scriptState, (byte) 1);
	}
	
	static final void printDebugString(ScriptState scriptState, int unused) {
		// Reads the string at the index computed from the decremented count and sends it through
		// sendPlayerMessage.
		String debugString = (String) scriptState.values[(scriptState.count -= 1287635885) * 801282085];
		
		ObjectCache.sendPlayerMessage(debugString, 2043508428);
	}
}
