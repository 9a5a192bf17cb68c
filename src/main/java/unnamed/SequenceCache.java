/*
 * Keeps two ObjectCaches: ObjectDefinition2 entries keyed by id and decoded from the sequence
 * archive on a miss, and FileGroup entries keyed by group id that are created empty and loaded on
 * demand. The three definition getters share one path and the three frame-group getters share
 * another. reset, evictStale and evictAll are applied to both caches, sequences first, taking each
 * lock separately. Static helpers compute a bit length, reset a global model cache and run
 * script-stack operations.
 */
package unnamed;

public class SequenceCache {

	final ObjectCache sequenceCache;
	final ObjectCache frameCache;

	final TextureReader frameLoader;
	final IndexedArchive archive;

	/**
	 * Resets sequences, then frames; resetFrameCaches and clearFrameCaches do the same without
	 * error wrapping.
	 */
	public void flushFrameCaches(byte x) {
		try {
			synchronized (this.sequenceCache) {
				this.sequenceCache.reset((byte) 1);
			}

			synchronized (this.frameCache) {
				this.frameCache.reset((byte) 1);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rx.d(" + ')'));
		}
	}

	/**
	 * The whole fetch, create, add and load sequence runs under the frame cache lock, so one
	 * FileGroup exists per id. The group is added before loadGroup, so a group that is not ready
	 * stays cached and the call returns null; a later call retries loading on the same instance.
	 */
	public FileGroup getFrameGroup(int groupId) {
		synchronized (this.frameCache) {
			FileGroup fileGroup =
				(FileGroup) this.frameCache
						.fetch(groupId);
			if (null == fileGroup) {
				fileGroup =
					new FileGroup(groupId);
				this.frameCache.add(fileGroup, groupId);
			}
			if (!fileGroup.loadGroup((byte) -8)) {
				return null;
			}
			return fileGroup;
		}
	}

	/**
	 * Same as getFrameGroup but with error wrapping; getFrameGroupSlot is the same without it.
	 */
	public FileGroup getFrameGroupChecked(int groupId, int x) {
		try {
			synchronized (this.frameCache) {
				FileGroup fileGroup = (FileGroup) this.frameCache.fetch(groupId);
				if (null == fileGroup) {
					fileGroup = new FileGroup(groupId);
					this.frameCache.add(fileGroup, groupId);
				}
				if (!fileGroup.loadGroup((byte) 10)) {
					return null;
				}
				return fileGroup;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rx.b(" + ')'));
		}
	}

	public void resetFrameCaches() {
		synchronized (this.sequenceCache) {
			this.sequenceCache.reset((byte) 1);
		}

		synchronized (this.frameCache) {
			this.frameCache.reset((byte) 1);
		}
	}

	public void removeFrameEntry(int indexId, int groupId) {
		try {
			synchronized (this.sequenceCache) {
				this.sequenceCache.evictStale(indexId, -1586398491);
			}

			synchronized (this.frameCache) {
				this.frameCache.evictStale(indexId, -985947193);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rx.y(" + ')'));
		}
	}

	/**
	 * evictAll on both caches, sequences first.
	 */
	public void evictAllFrames(byte x) {
		try {
			synchronized (this.sequenceCache) {
				this.sequenceCache.evictAll(-764221302);
			}

			synchronized (this.frameCache) {
				this.frameCache.evictAll(-768213604);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rx.z(" + ')'));
		}
	}

	public SequenceCache(
			VariantType varType,
			ClientSettings settings,
			IndexedArchive sequenceArchive,
			IndexedArchive objectArchive,
			IndexedArchive mapTextureArchive,
			TextureReader frameLoader) {
		try {
			this.sequenceCache = new ObjectCache(64);
			this.frameCache = new ObjectCache(100);
			this.archive = sequenceArchive;
			this.frameLoader = frameLoader;

			// Check that we have sequences
			if(archive != null) {
				// Subtracting one from the group size gives the last index, so an archive
				// reporting 10 groups is queried at 9.
				int seqCount = archive.getGroupSizeOrMinusOne(-1071375748) - 1;

				// Grab the last group
				ArchiveIndices.sequences.bitByteValue((byte) 1);
				archive.getEntrySize(seqCount, -706113507);
			}

			// Runs whether or not sequenceArchive is null, handing the object and map texture
			// archives to ParamDecoder.
			ParamDecoder.setCallbacks(objectArchive, mapTextureArchive, 2, (byte) 53);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rx.<init>(" + ')'));
		}
	}

	/**
	 * The id is split into archive group and file by the sequences index's shiftRight and
	 * maskLowBits. The read happens outside the cache lock, so two threads missing on one id can
	 * both decode and both add.
	 */
	public ObjectDefinition2 getSequence(int i) {
		ObjectDefinition2 seq = null;
		synchronized (this.sequenceCache) {
			seq = (ObjectDefinition2) this.sequenceCache.fetch(i);
		}
		if (seq != null) {
			return seq;
		}

		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getEntryBytes(ArchiveIndices.sequences.shiftRight(i, -1350275678), ArchiveIndices.sequences.maskLowBits(i, -189752957), 1324215876);
		}

		seq = new ObjectDefinition2();
		seq.groupId = (i * -870907655);
		seq.store = this;
		// With no bytes the definition keeps its defaults, yet resolveStatesChecked still runs and
		// the result is cached. A missing id therefore yields the same undecoded object on every
		// later call.
		if (data != null) {
			seq.decode(new PacketBuffer(data), -620187035);
		}
		seq.resolveStatesChecked((byte) 3);

		synchronized (this.sequenceCache) {
			this.sequenceCache.add(seq, i);
		}
		return seq;
	}

	/**
	 * Same path as getSequence, with failures rethrown wrapped; getSequenceDirect repeats it
	 * unwrapped.
	 */
	public ObjectDefinition2 get(int i, byte x) {
		try {
			ObjectDefinition2 seq = null;
			synchronized (this.sequenceCache) {
				seq = (ObjectDefinition2) this.sequenceCache.fetch(i);
			}
			if (seq != null) {
				return seq;
			}

			byte[] data;
			synchronized (this.archive) {
				data = this.archive.getEntryBytes(ArchiveIndices.sequences.shiftRight(i, -2056156596), ArchiveIndices.sequences.maskLowBits(i, 2036798318), -893004185);
			}
			seq = new ObjectDefinition2();
			seq.groupId = (i * -870907655);
			seq.store = this;
			if (data != null) {
				seq.decode(new PacketBuffer(data), -523757005);
			}

			seq.resolveStatesChecked((byte) 3);
			synchronized (this.sequenceCache) {
				this.sequenceCache.add(seq, i);
			}
			return seq;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rx.m(" + ')'));
		}
	}

	public FileGroup getFrameGroupSlot(int groupId) {
		synchronized (this.frameCache) {
			FileGroup fileGroup = (FileGroup) this.frameCache.fetch(groupId);
			if (null == fileGroup) {
				fileGroup = new FileGroup(groupId);
				this.frameCache.add(fileGroup, groupId);
			}
			if (!fileGroup.loadGroup((byte) 46)) {
				return null;
			}
			return fileGroup;
		}
	}

	public ObjectDefinition2 getSequenceDirect(int id) {
		ObjectDefinition2 seq = null;
		synchronized (this.sequenceCache) {
			seq = (ObjectDefinition2) this.sequenceCache.fetch(id);
		}
		if (seq != null) {
			return seq;
		}

		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getEntryBytes(ArchiveIndices.sequences.shiftRight(id, -1519419832), ArchiveIndices.sequences.maskLowBits(id, 1445584206), 1778524275);
		}
		seq = new ObjectDefinition2();
		seq.groupId = (id * -870907655);
		seq.store = this;
		if (data != null) {
			seq.decode(new PacketBuffer(data), -1023423851);
		}

		seq.resolveStatesChecked((byte) 3);
		synchronized (this.sequenceCache) {
			this.sequenceCache.add(seq, id);
		}
		return seq;
	}

	public void clearFrameCaches() {
		synchronized (this.sequenceCache) {
			this.sequenceCache.reset((byte) 1);
		}

		synchronized (this.frameCache) {
			this.frameCache.reset((byte) 1);
		}
	}

	/**
	 * Passes the same id to evictStale on both caches; discardSequence, discardFrameSet and
	 * removeFrameEntry do the same.
	 */
	public void removeSequence(int id) {
		synchronized (this.sequenceCache) {
			this.sequenceCache.evictStale(id, -912292501);
		}

		synchronized (this.frameCache) {
			this.frameCache.evictStale(id, 746448391);
		}
	}

	public void discardSequence(int i) {
		synchronized (this.sequenceCache) {
			this.sequenceCache.evictStale(i, -1179657065);
		}

		synchronized (this.frameCache) {
			this.frameCache.evictStale(i, 998602748);
		}
	}

	public void discardFrameSet(int i) {
		synchronized (this.sequenceCache) {
			this.sequenceCache.evictStale(i, 489640407);
		}

		synchronized (this.frameCache) {
			this.frameCache.evictStale(i, -1388806964);
		}
	}

	/**
	 * Returns the number of significant bits in the value.
	 */
	public static int floorLog2(int value, int nanoTime) {
		try {
			// Counts the bit length by shifting 16, 8, 4, 2 and then 1 and adding the remaining 0
			// or 1 at the end. For example, 8 becomes 2 (bits 2), then 1 (bits 3), and 4 is
			// returned; 0 returns 0; any negative value takes the unconditional 16-bit shift and
			// returns 32.
			int bits = 0;
			if (value >= 0) {
				if (value >= 65536) {
					// A nanoTime of -636043109 throws IllegalStateException whenever one of the
					// guarded shifts is taken.
					if (nanoTime == -636043109) {
						throw new IllegalStateException();
					}
					value >>>= 16;
					bits += 16;
				}
			} else {
				value >>>= 16;
				bits += 16;
			}
			if (value >= 256) {
				value >>>= 8;
				bits += 8;
			}
			if (value >= 16) {
				value >>>= 4;
				bits += 4;
			}
			if (value >= 4) {
				if (nanoTime == -636043109) {
					throw new IllegalStateException();
				}
				value >>>= 2;
				bits += 2;
			}
			if (value >= 1) {
				if (nanoTime == -636043109) {
					throw new IllegalStateException();
				}
				value >>>= 1;
				bits++;
			}
			return value + bits;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rx.z(" + ')'));
		}
	}

	static void flushGlobalCaches(int varType) {
		try {
			// Resets ModelCache2.cache, a cache held outside this class.
			ModelCache2.cache.reset((byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ("rx.k("
					+ ')'));
		}
	}

	static final void pushLength(ScriptState state, int guard) {
		try {
			// Pushes IntFormatter.loginErrorCode, multiplied by a constant, onto the int stack.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (710898971 * IntFormatter.loginErrorCode);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					("rx.alm(" + ')'));
		}
	}

	static final void popAndExecute(ScriptState state, byte guard) {
		try {
			// Reads the script id at the lowered intStackSize. Its upper 16 bits select the
			// ScriptHandler block (for example, 196613 >> 16 = 3), while the whole id selects the
			// config entry.
			int script = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			Utf8Encoder.runStringCommand(ConfigStateLogin.getConfigEntry(script, 447903243), ScriptHandler.scriptBlocks[script >> 16], state, (byte) 1);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					("rx.kk(" + ')'));
		}
	}

	static final void executeStringCommand(ScriptState state, int guard) {
		try {
			// Lowers count, takes the String at the new top of values and sends it with
			// ObjectCache.sendPlayerMessage.
			String cmd = (String) state.values[(state.count -= 1287635885) * 801282085];

			ObjectCache.sendPlayerMessage(cmd, 2043508428);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					("rx.xg(" + ')'));
		}
	}
}
