/*
 * Hands out and queues Registry sample buffers. Buffers come from a static ExpiringCache that all
 * instances share, keyed on channel count and sample count, and a miss allocates a new buffer with
 * one row per channel. The synchronized enqueue methods append to the ListHandle grid and drop its
 * oldest entries, and the latency readers look only at the head of grid. Three static methods are
 * script handlers that pop and push values on a ScriptState's stacks.
 */
package unnamed;

public class AudioBufferPool extends SoundSourceBase {

	static ExpiringCache cache;
	/**
	 * Queue of Registry buffers, oldest first: the enqueue methods append at the tail and drop
	 * from the head, and getLatency and getPlayback read only the head.
	 */
	final ListHandle grid;
	/**
	 * Count of buffers in grid. Every read goes through size * -1979487743, and each append to or
	 * poll from grid updates it.
	 */
	int size;
	static int counter;
	static final int MAX_QUEUED = 100;
	final int channels;

	static {
		cache = new ExpiringCache(64, CacheSettings.PRIMARY);
	}

	synchronized void setPaused(boolean paused) {
	}

	/**
	 * Picks the secondary or primary TileCursor by context.secondary and takes its current
	 * component. It pops an int and subtracts one before indexing actions, so a popped 3 reads
	 * actions[2]. That entry is pushed onto values when it exists and is non-null. If actions is
	 * null, too short, or holds null there, an empty string is pushed instead, so the values stack
	 * still gains one entry.
	 */
	static final void pushLocalString(ScriptState context, int code) {
		try {
			TileCursor frame;
			if (context.secondary) {
				if (code >= 655767462) throw new IllegalStateException();
				frame = context.secondaryQueue;
			} else {
				frame = context.primaryQueue;
			}
			TileCursor currentFrame = frame;
			ComponentState component = currentFrame.current;
			int index = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			index--;
			if (component.actions != null && index < component.actions.length) {
				if (code >= 655767462) throw new IllegalStateException();
				if (null != component.actions[index]) {
					context.values[(context.count += 1287635885) * 801282085 - 1] = component.actions[index];
					return;
				}
				if (code >= 655767462) throw new IllegalStateException();
			}
			context.values[(context.count += 1287635885) * 801282085 - 1] = "";
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.qz(" + ')');
		}
	}

	synchronized int size(int unused) {
		try {
			return size * -1979487743;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.b(" + ')');
		}
	}

	/**
	 * Key lookup shared with the getBuffer variants, here with ErrorWrapper around it. When
	 * channels * 1896518687 is 2 and samples is 512, the key is (2L << 32) | 512 = 8589935104. On
	 * a hit the buffer takes the new scale and its key is removed from the cache. On a miss the
	 * new buffer gets one short[samples] row per channel.
	 */
	Registry obtainBuffer(int samples, double scale) {
		try {
			// The cast to long comes before << 32. An int shift distance is taken mod 32, so
			// without the cast the channel count would stay in the low bits and mix with samples.
			long key = (long) (channels * 1896518687) << 32 | samples;
			Registry buffer;
			if ((buffer = (Registry) cache.getCached(key, -970658056)) != null) {
				buffer.scale = scale;
				cache.removeCached(key, -488189111);
			} else {
				buffer = new Registry(new short[channels * 1896518687][samples], scale);
			}
			return buffer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.d(" + ')');
		}
	}

	public void bind(int first, int second) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.m(" + ')');
		}
	}

	/**
	 * Returns -1.0 when size is below 1 or the head of grid is null; a null head with force >= 0
	 * throws instead. Otherwise the result is scale minus the first row's length over
	 * BufferConfig.loadedCount, and the float cast keeps the division from truncating. For
	 * example, scale 1.5, 4410 samples and loadedCount 44100 give 1.5 - 0.1 = 1.4.
	 */
	synchronized double getLatency(byte force) {
		try {
			if (size * -1979487743 < 1) {
				return -1.0D;
			} else {
				Registry buffer = (Registry) grid.first(-943655812);
				if (buffer == null) {
					if (force >= 0) throw new IllegalStateException();
					return -1.0D;
				} else {
					return buffer.scale - (double) ((float) buffer.grid[0].length / BufferConfig.loadedCount);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.z(" + ')');
		}
	}

	synchronized void reset(int mode) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.j(" + ')');
		}
	}

	synchronized void release() {
	}

	public void onStart(int id) {
	}

	public void onStop(int id) {
	}

	/**
	 * Same steps as obtainBuffer without ErrorWrapper; getBufferB through getBufferE repeat them
	 * and differ only in the second argument to removeCached.
	 */
	Registry getBufferA(int samples, double scale) {
		long key = (long) (channels * 1896518687) << 32 | samples;
		Registry buffer;
		if ((buffer = (Registry) cache.getCached(key, -970658056)) != null) {
			buffer.scale = scale;
			cache.removeCached(key, -380411079);
		} else {
			buffer = new Registry(new short[channels * 1896518687][samples], scale);
		}
		return buffer;
	}

	synchronized int available() {
		return this.size * -1979487743;
	}

	/**
	 * Same result as getLatency, without the force check or ErrorWrapper.
	 */
	synchronized double getPlayback() {
		if (this.size * -1979487743 < 1) {
			return -1.0D;
		}
		Registry buffer = (Registry) this.grid.first(-943655812);
		return buffer == null
				? -1.0D
				: buffer.scale - (double) ((float) buffer.grid[0].length / BufferConfig.loadedCount);
	}

	/**
	 * channelCount is stored multiplied by 1740629983, and every use reads it back as channels *
	 * 1896518687.
	 */
	AudioBufferPool(int channelCount) {
		try {
			this.grid = new ListHandle();
			this.size = 0;
			this.channels = channelCount * 1740629983;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.<init>(" + ')');
		}
	}

	Registry getBufferB(int samples, double scale) {
		long key = (long) (channels * 1896518687) << 32 | samples;
		Registry buffer;
		if ((buffer = (Registry) cache.getCached(key, -970658056)) != null) {
			buffer.scale = scale;
			cache.removeCached(key, -548858389);
		} else {
			buffer = new Registry(new short[channels * 1896518687][samples], scale);
		}
		return buffer;
	}

	Registry getBufferC(int samples, double scale) {
		long key = (long) (channels * 1896518687) << 32 | samples;
		Registry buffer;
		if ((buffer = (Registry) cache.getCached(key, -970658056)) != null) {
			buffer.scale = scale;
			cache.removeCached(key, -1954810169);
		} else {
			buffer = new Registry(new short[channels * 1896518687][samples], scale);
		}
		return buffer;
	}

	/**
	 * Returns true exactly when RatioTables.isFlagSet reports the flag clear for client.gameState.
	 */
	static boolean isMuted(int unused) {
		try {
			return RatioTables.isFlagSet(1169669643 * client.gameState, 125868344) ? false : true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.m(" + ')');
		}
	}

	/**
	 * Trims before appending. While size reads MAX_QUEUED or more, the oldest buffer is polled
	 * from the head; then buffer is linked at the tail. enqueueB, enqueueC and enqueue repeat
	 * these steps.
	 */
	synchronized void enqueueA(Registry buffer) {
		while (this.size * -1979487743 >= MAX_QUEUED) {
			grid.pollFirst(703292788);
			this.size -= -1243572735;
		}

		grid.linkLast(buffer, -1364105110);
		this.size -= 1243572735;
	}

	synchronized void enqueueB(Registry buffer) {
		while (this.size * -1979487743 >= MAX_QUEUED) {
			grid.pollFirst(2144267023);
			this.size -= -1243572735;
		}

		grid.linkLast(buffer, -1364105110);
		this.size -= 1243572735;
	}

	synchronized void enqueueC(Registry buffer) {
		while (this.size * -1979487743 >= MAX_QUEUED) {
			grid.pollFirst(-625606070);
			this.size -= -1243572735;
		}

		grid.linkLast(buffer, -1364105110);
		this.size -= 1243572735;
	}

	Registry getBufferD(int samples, double scale) {
		long key = (long) (channels * 1896518687) << 32 | samples;
		Registry buffer;
		if ((buffer = (Registry) cache.getCached(key, -970658056)) != null) {
			buffer.scale = scale;
			cache.removeCached(key, -285683950);
		} else {
			buffer = new Registry(new short[channels * 1896518687][samples], scale);
		}
		return buffer;
	}

	synchronized void enqueue(Registry buffer, int unused) {
		try {
			while (this.size * -1979487743 >= MAX_QUEUED) {
				grid.pollFirst(541510190);
				this.size -= -1243572735;
			}

			grid.linkLast(buffer, -1364105110);
			this.size -= 1243572735;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.y(" + ')');
		}
	}

	synchronized void setActive(boolean active, int unused) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.g(" + ')');
		}
	}

	Registry getBufferE(int samples, double scale) {
		long key = (long) (channels * 1896518687) << 32 | samples;
		Registry buffer;
		if ((buffer = (Registry) cache.getCached(key, -970658056)) != null) {
			buffer.scale = scale;
			cache.removeCached(key, -493888129);
		} else {
			buffer = new Registry(new short[channels * 1896518687][samples], scale);
		}
		return buffer;
	}

	synchronized void setLooping(boolean looping) {
	}

	/**
	 * Pushes one int, GameSession.current.options.getValue, onto intStack; nothing goes onto
	 * values.
	 */
	static final void pushSpecialString(ScriptState context, byte force) {
		try {
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = GameSession.current.options.getValue(2138956002);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.anj(" + ')');
		}
	}

	synchronized void clearPending() {
	}

	public void onFlush(int unused) {
	}

	/**
	 * Pops one int and uses it twice: as the key to ConfigStateLogin.getConfigEntry and, shifted
	 * right by 16, as the index into ScriptHandler.scriptBlocks. A popped 0x00030005 therefore
	 * selects scriptBlocks[3]. Both results go with context to MapLocation.applyNameFilter.
	 */
	static final void runNativeOp(ScriptState context, byte force) {
		try {
			int index = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			MapLocation.applyNameFilter(
					ConfigStateLogin.getConfigEntry(index, 1640707691),
					ScriptHandler.scriptBlocks[index >> 16],
					context, -1130314732);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amf.np(" + ')');
		}
	}

}
