/*
 * Pools AudioChunk objects in a static StateSender, keyed by sampleCount and requested length, and
 * queues chunks in an EntryCache capped at MAX_SIZE. The pooling methods reuse or allocate a
 * chunk, the enqueue methods evict before adding, and getRemainingDuration reads the head. The
 * size counter is kept scaled, so every read uses one multiplier and every change one step.
 */
package unnamed;
public class BufferedAudioStream extends AudioStream {
	int sampleCount;
	/**
	 * Static, so all streams share one pool; sampleCount in the key's high bits keeps streams with
	 * different counts apart.
	 */
	static StateSender stateSender = new StateSender(64, ChannelType.STANDARD);
	static int instanceCount = 0;
	EntryCache entryCache = new EntryCache();
	int size = 0;
	static final int MAX_SIZE = 100;

	synchronized void setPaused(boolean paused) {
	}

	static final void pushScriptString(ScriptState scriptState, int unused) {
		TileCursor movementData = scriptState.useAlternate ? scriptState.alternateData : scriptState.primaryData;
		ComponentState interfaceComponent = movementData.component;
		// Pops a one-based option index, so a popped 3 reads options[2]; callers pass 1 or more,
		// as the check below covers only the upper end.
		int stringIndex = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		stringIndex--;
		// A null options array, an index past the end or a null slot pushes the empty string
		// instead, so the string stack grows by one either way.
		if(interfaceComponent.options != null && stringIndex < interfaceComponent.options.length && interfaceComponent.options[stringIndex] != null) scriptState.values[(scriptState.count += 1287635885) * 801282085 - 1] = interfaceComponent.options[stringIndex];
		else scriptState.values[(scriptState.count += 1287635885) * 801282085 - 1] = "";
	}

	synchronized int getSize(int unused) {
		return size * -1979487743;
	}

	AudioChunk obtainEntry(int key, double value) {
		// Packs the sampleCount product into the high 32 bits and key into the low 32.
		long l = (long)(sampleCount * 1896518687) << 32 | key;
		AudioChunk chunk = (AudioChunk)stateSender.get(l, -970658056);
		// A hit is removed from the pool so only one caller gets it; just its timestamp is reset
		// and its old samples stay.
		if(chunk != null) {
			chunk.timestamp = value;
			stateSender.remove(l, -488189111);
		} else chunk = new AudioChunk(new short[1896518687 * sampleCount][key], value);
		return chunk;
	}

	public void configure(int i, int unused) {
	}

	synchronized double getRemainingDuration(byte unused) {
		// An empty queue or null head yields the sentinel -1.0.
		if(size * -1979487743 < 1) return -1.0;
		else {
			AudioChunk chunk = (AudioChunk) entryCache.peek(-943655812);
			if(chunk == null) return -1.0;
			else {
				// Head timestamp minus row length over BufferConfig.loadedCount; e.g. 10.0, 2205
				// and 22050 give 9.9.
				return chunk.timestamp - (float) chunk.samples[0].length / BufferConfig.loadedCount;
			}
		}
	}

	synchronized void trimQueue(int unused) {
	}

	synchronized void onUpdate() {
	}

	public void setMode(int unused) {
	}

	public void setLimit(int unused) {
	}

	/**
	 * Same as obtainEntry.
	 */
	AudioChunk lookupEntry(int key, double value) {
		long l = (long)(sampleCount * 1896518687) << 32 | key;
		AudioChunk chunk = (AudioChunk)stateSender.get(l, -970658056);
		if(chunk != null) {
			chunk.timestamp = value;
			stateSender.remove(l, -380411079);
		} else chunk = new AudioChunk(new short[1896518687 * sampleCount][key], value);
		return chunk;
	}

	synchronized int getSize() {
		return size * -1979487743;
	}

	synchronized double getRemainingDuration() {
		if(size * -1979487743 < 1) return -1.0;
		else {
			AudioChunk chunk = (AudioChunk) entryCache.peek(-943655812);
			if(chunk == null) return -1.0;
			else {
				return chunk.timestamp - (float) chunk.samples[0].length / BufferConfig.loadedCount;
			}
		}
	}

	/**
	 * Stores the count scaled; the pooling methods read it through their own multiplier.
	 */
	BufferedAudioStream(int sampleCount) {
		this.sampleCount = sampleCount * 1740629983;
	}

	/**
	 * Same as obtainEntry.
	 */
	AudioChunk fetchEntry(int key, double value) {
		long l = (long)(sampleCount * 1896518687) << 32 | key;
		AudioChunk chunk = (AudioChunk)stateSender.get(l, -970658056);
		if(chunk != null) {
			chunk.timestamp = value;
			stateSender.remove(l, -548858389);
		} else chunk = new AudioChunk(new short[1896518687 * sampleCount][key], value);
		return chunk;
	}

	/**
	 * Same as obtainEntry.
	 */
	AudioChunk acquireEntry(int key, double value) {
		long l = (long)(sampleCount * 1896518687) << 32 | key;
		AudioChunk chunk = (AudioChunk)stateSender.get(l, -970658056);
		if(chunk != null) {
			chunk.timestamp = value;
			stateSender.remove(l, -1954810169);
		} else chunk = new AudioChunk(new short[1896518687 * sampleCount][key], value);
		return chunk;
	}

	static boolean isInactive(int unused) {
		// Negates ArrayAllocator.isActiveState for the current game state.
		if(ArrayAllocator.isActiveState(1169669643 * client.gameState, 125868344)) return false;
		else return true;
	}

	synchronized void enqueue(AudioChunk entry) {
		// Evicts until below MAX_SIZE, so the cache holds at most 100 chunks after the add.
		while(size * -1979487743 >= MAX_SIZE) {
			entryCache.evict(703292788);
			size -= -1243572735;
		}
		entryCache.add(entry, -1364105110);
		size -= 1243572735;
	}

	/**
	 * Same as enqueue.
	 */
	synchronized void enqueueEntry(AudioChunk entry) {
		while(size * -1979487743 >= MAX_SIZE) {
			entryCache.evict(2144267023);
			size -= -1243572735;
		}
		entryCache.add(entry, -1364105110);
		size -= 1243572735;
	}

	/**
	 * Same as enqueue.
	 */
	synchronized void pushEntry(AudioChunk entry) {
		while(size * -1979487743 >= MAX_SIZE) {
			entryCache.evict(-625606070);
			size -= -1243572735;
		}
		entryCache.add(entry, -1364105110);
		size -= 1243572735;
	}

	/**
	 * Same as obtainEntry.
	 */
	AudioChunk getOrCreateEntry(int key, double value) {
		long l = (long)(sampleCount * 1896518687) << 32 | key;
		AudioChunk chunk = (AudioChunk)stateSender.get(l, -970658056);
		if(chunk != null) {
			chunk.timestamp = value;
			stateSender.remove(l, -285683950);
		} else chunk = new AudioChunk(new short[1896518687 * sampleCount][key], value);
		return chunk;
	}

	/**
	 * Same as enqueue.
	 */
	synchronized void addEntry(AudioChunk entry, int unused) {
		while(size * -1979487743 >= MAX_SIZE) {
			entryCache.evict(541510190);
			size -= -1243572735;
		}
		entryCache.add(entry, -1364105110);
		size -= 1243572735;
	}

	synchronized void setEnabled(boolean enabled, int unused) {
	}

	/**
	 * Same as obtainEntry.
	 */
	AudioChunk requestEntry(int key, double value) {
		long l = (long)(sampleCount * 1896518687) << 32 | key;
		AudioChunk chunk = (AudioChunk)stateSender.get(l, -970658056);
		if(chunk != null) {
			chunk.timestamp = value;
			stateSender.remove(l, -493888129);
		} else chunk = new AudioChunk(new short[1896518687 * sampleCount][key], value);
		return chunk;
	}

	synchronized void setMuted(boolean muted) {
	}

	static final void pushIntOp(ScriptState scriptState, byte unused) {
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = GameContext.preferences.modeSetting.getValue(2138956002);
	}

	synchronized void reset() {
	}

	public void onClose(int unused) {
	}

	static final void invokeScriptOp(ScriptState scriptState, byte unused) {
		int componentHash = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		ComponentState interfaceComponent = ComponentSetting.getConfigEntry(componentHash, 1640707691);
		// The hash's high 16 bits pick the block, e.g. 327683 >> 16 is 5.
		ClientFlags clientFlags = ScriptHandler.scriptBlocks[componentHash >> 16];
		MapLocation.applyNameFilter(interfaceComponent, clientFlags, scriptState, -1130314732);
	}
}
