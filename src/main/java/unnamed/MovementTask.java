/*
 * Serves byte blobs from an IndexedArchive and reports mostly fixed answers for the Tickable
 * queries, with the stored delay standing in for a zero key and answering the size-like getters.
 * The state field moves once from SECOND_MODE to DEFAULT_MODE through whichever of update, compact
 * or clearAll runs first, and that move runs resetState and notifies the callback. PlaybackState
 * snapshots are built fresh from the settings object and bound back to this task. The static
 * helpers work on the client's shared state: pushLocInfo swaps a packed coordinate on the script
 * int stack for a location id, and readNpcUpdates turns bit-packed records into NPC entities,
 * client tables and positions.
 */
package unnamed;

/**
 * A task that holds one delay value and does its work only on the first step out of READY; most
 * queries return fixed answers.
 */
public class MovementTask implements Tickable {

	public static SharedContext sharedContext;
	/**
	 * May be null; when set it gets one onDragStep call, at the state transition.
	 */
	TickCallback callback;
	/**
	 * Only the SECOND_MODE to DEFAULT_MODE step has an effect; once it is in DEFAULT_MODE, update,
	 * compact and clearAll do nothing.
	 */
	TaskStatus state;
	/**
	 * Stored scaled, and each getter that reports it multiplies by 1658711183, so a new reader of
	 * this field must use that same factor.
	 */
	int delay;
	/**
	 * Passed to every PlaybackState built by getPrimary, getSecondary and createInstance.
	 */
	NativeObjectFactory settings;
	/**
	 * Each read method fetches its bytes through this archive.
	 */
	IndexedArchive cache;

	@Override
	public void addEntry(PacketBuffer reader) {
	}

	@Override
	public void update(int cycle) {
		try {
			// Testing the state before changing it makes the transition one-shot: a second call
			// finds DEFAULT_MODE and returns at once.
			if (TaskStatus.SECOND_MODE == this.state) {
				// resetState runs before the state changes; its body in this class is empty.
				this.resetState((byte) 1);
				this.state = TaskStatus.DEFAULT_MODE;
				if (this.callback != null) {
					// This early return comes after the switch to RUNNING, so the callback is
					// skipped for good, not delayed.
					if (cycle <= -421610116) {
						return;
					}
					// The callback receives this task, 0, the delay and true.
					this.callback.onDragStep(this, 0, 1658711183 * this.delay, true, (short) -26077);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.m(").append(')').toString());
		}
	}

	@Override
	public int getCount() {
		return 0;
	}

	public MovementTask(IndexedArchive cache, int delay, NativeObjectFactory settings, TickCallback callback) {
		try {
			// The state is CREATED until every field is set and READY only after that.
			this.state = TaskStatus.FIRST_MODE;
			this.cache = cache;
			this.delay = delay * -1014648209;
			this.settings = settings;
			this.callback = callback;
			// The state is set to SECOND_MODE last, so update, compact and clearAll act only on a
			// fully built task.
			this.state = TaskStatus.SECOND_MODE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.<init>(").append(')').toString());
		}
	}

	@Override
	public boolean isLoaded(int arg) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.y(").append(')').toString());
		}
	}

	void resetState(byte mode) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.z(").append(')').toString());
		}
	}

	@Override
	public boolean isPaused() {
		return false;
	}

	void cleanup() {
	}

	@Override
	public int getId(int arg) {
		try {
			// Returns the same delay as getLength, getDepth and getUsed.
			return this.delay * 1658711183;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.w(").append(')').toString());
		}
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void insertEntry(PacketBuffer reader, int arg) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.o(").append(')').toString());
		}
	}

	@Override
	public PacketBuffer getEntry(int arg, int arg2) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.r(").append(')').toString());
		}
	}

	@Override
	public boolean containsPair(int arg, int arg2) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.h(").append(')').toString());
		}
	}

	@Override
	public boolean hasKey(int arg) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.p(").append(')').toString());
		}
	}

	@Override
	public int indexOfCode(short amount) {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.g(").append(')').toString());
		}
	}

	@Override
	public void resetFlags(boolean flag, byte mode) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.f(").append(')').toString());
		}
	}

	@Override
	public int getLength() {
		return this.delay * 1658711183;
	}

	@Override
	public int getRevision() {
		return 0;
	}

	@Override
	public void compact() {
		// Same one-shot transition as update but with no cycle check, so calling this first fires
		// the callback regardless of any cycle.
		if (TaskStatus.SECOND_MODE == this.state) {
			this.resetState((byte) 1);
			this.state = TaskStatus.DEFAULT_MODE;
			if (this.callback != null) {
				this.callback.onDragStep(this, 0, this.delay * 1658711183, true, (short) -5050);
			}
		}

	}

	/**
	 * A key of 0 means use the stored delay value as the archive key.
	 */
	@Override
	public byte[] readBytes(int key) {
		// The key only falls back when it is exactly 0: with a delay of 7, key 0 fetches entry 7,
		// while key 5 or any negative key is passed on unchanged.
		int resolved = key;
		if (resolved == 0) {
			resolved = this.delay * 1658711183;
		}

		return this.cache.getBytesOrRoot(resolved, 656138089);
	}

	@Override
	public PlaybackState getPrimary() {
		// Each call builds a new snapshot rather than reusing one, so callers never share
		// PlaybackState objects.
		PlaybackState snapshot = new PlaybackState(this.settings);
		snapshot.setSource(this, -706009953);
		return snapshot;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public boolean isBusy() {
		return true;
	}

	@Override
	public boolean isValid(int arg) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.v(").append(')').toString());
		}
	}

	@Override
	public boolean isFlushed() {
		return true;
	}

	@Override
	public byte[] readChunk(int key) {
		int resolved = key;
		if (resolved == 0) {
			resolved = this.delay * 1658711183;
		}

		// Same key fallback as readBytes; only the call-site constant differs.
		return this.cache.getBytesOrRoot(resolved, 1200390898);
	}

	@Override
	public void pushEntry(PacketBuffer reader) {
	}

	@Override
	public void clearAll() {
		// A third entry to the one-shot transition, sharing the state check with update and
		// compact.
		if (TaskStatus.SECOND_MODE == this.state) {
			this.resetState((byte) 1);
			this.state = TaskStatus.DEFAULT_MODE;
			if (this.callback != null) {
				this.callback.onDragStep(this, 0, this.delay * 1658711183, true, (short) -24181);
			}
		}
	}

	@Override
	public byte[] readHeader(int key) {
		int resolved = key;
		if (resolved == 0) {
			resolved = this.delay * 1658711183;
		}

		// Same key fallback as readBytes.
		return this.cache.getBytesOrRoot(resolved, 1664976741);
	}

	@Override
	public int getCapacity() {
		return 0;
	}

	@Override
	public int getMaxSize() {
		return 0;
	}

	@Override
	public int getMinSize() {
		return 0;
	}

	@Override
	public ScriptRunner getRoot() {
		return ScriptRunner.kindOne;
	}

	@Override
	public int sizeOf(int arg) {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.s(").append(')').toString());
		}
	}

	@Override
	public TaskStatus getDefault() {
		// Returns the live state, as getSlot does, so the result changes after the first
		// transition.
		return this.state;
	}

	@Override
	public int getDepth() {
		return this.delay * 1658711183;
	}

	@Override
	public TaskStatus getSlot(int arg) {
		try {
			return this.state;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.d(").append(')').toString());
		}
	}

	@Override
	public void popEntry(PacketBuffer reader) {
	}

	@Override
	public void replaceEntry(PacketBuffer reader) {
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public byte[] readRaw(int key, byte mode) {
		try {
			int resolved = key;
			if (resolved == 0) {
				// With mode 4 a zero key throws instead of falling back to the delay.
				if (mode == 4) {
					throw new IllegalStateException();
				}
				resolved = this.delay * 1658711183;
			}
			// For a nonzero key the mode is never checked.
			return this.cache.getBytesOrRoot(resolved, -691094297);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.j(").append(')').toString());
		}
	}

	@Override
	public PacketBuffer fetchEntry(int arg) {
		return null;
	}

	@Override
	public boolean isLocked(int arg) {
		return false;
	}

	@Override
	public boolean isClosed() {
		return false;
	}

	@Override
	public boolean isOpen() {
		return false;
	}

	@Override
	public PlaybackState getSecondary() {
		PlaybackState snapshot = new PlaybackState(this.settings);
		snapshot.setSource(this, -706009953);
		return snapshot;
	}

	@Override
	public int getUsed() {
		return this.delay * 1658711183;
	}

	@Override
	public int getTotal() {
		return 0;
	}

	@Override
	public void setLocked(boolean paused) {
	}

	@Override
	public byte[] readFooter(int key) {
		int resolved = key;
		if (resolved == 0) {
			resolved = this.delay * 1658711183;
		}

		// Same key fallback as readBytes.
		return this.cache.getBytesOrRoot(resolved, 55937072);
	}

	@Override
	public boolean isStopped() {
		return false;
	}

	@Override
	public PlaybackState createInstance(int arg) {
		try {
			// Builds the same kind of fresh snapshot as getPrimary and getSecondary.
			PlaybackState snapshot = new PlaybackState(this.settings);
			snapshot.setSource(this, -706009953);
			return snapshot;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.b(").append(')').toString());
		}
	}

	@Override
	public ScriptRunner getGroup(int arg) {
		try {
			return ScriptRunner.kindOne;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.x(").append(')').toString());
		}
	}

	@Override
	public boolean hasPending() {
		return false;
	}

	void onReset() {
	}

	@Override
	public void updateEntry(PacketBuffer reader) {
	}

	/**
	 * The popped int packs two 14-bit fields, high bits first; it pushes -1 when no location
	 * matches, so the stack depth is unchanged.
	 */
	static final void pushLocInfo(ScriptState state, int arg) {
		try {
			int packed = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			// The high field becomes the first argument and the low field the second; a packed
			// 163860 is 10 shifted left by 14 plus 20, so it looks up 10 and 20.
			LocInfo loc = LocRegistry.findSceneAt(packed >> 14 & 16383, packed & 16383);
			if (null == loc) {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
			} else {
				// One value is always pushed back for the one popped, either -1 or the scaled id.
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1519044817 * loc.id;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.afv(").append(')').toString());
		}
	}

	static VariantType[] getVariantTypes(int arg) {
		try {
			// A new array each call, so a caller that edits its copy does not change what later
			// callers get.
			return new VariantType[] { VariantType.ONE, VariantType.TWO, VariantType.THREE, VariantType.FOUR, VariantType.FIVE, VariantType.SIX };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.m(").append(')').toString());
		}
	}

	/**
	 * Reads bit-packed NPC entries until fewer than 15 bits remain or the end id appears, then
	 * aligns the reader to a byte boundary.
	 */
	static final void readNpcUpdates(boolean flag, byte mode) {
		try {
			PacketReader reader = client.connection.reader;

			// The bit budget comes from the connection's pending length, and 15 bits is the width
			// of the id read next.
			while (reader.getBitsRemaining(client.connection.pendingLength * -1763971587, 1349895532) >= 15) {
				int id = reader.readBitsChecked(15, -1783100094);
				// 32767 ends the update list
				if (id == 32767) {
					break;
				}

				boolean fresh = false;
				// NPCs are keyed by their 15-bit id, so a repeated id updates the existing entity
				// instead of making a second one.
				CacheEntry entry = (CacheEntry)client.npcTable.get(id);
				// An unseen id creates a new NPC and records it, and only such fresh NPCs get the
				// initial flags and the final reset.
				if (entry == null) {
					NpcEntity fresh2 = new NpcEntity(client.world.getScene(-1052578589));
					fresh2.index = id * 785354055;
					entry = new CacheEntry(fresh2);
					client.npcTable.put(entry, id);
					client.npcs[(client.npcCount -= 370431665) * -21115473 - 1] = entry;
					fresh = true;
				}

				NpcEntity npc = (NpcEntity)entry.value;
				// Every id read in this packet, new or known, is appended to npcIndices in stream
				// order.
				client.npcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = id;
				// Stamps the NPC with the current update cycle, marking it as seen in this pass.
				npc.spawnCycle = client.updateCycle * 815622233;
				// An NPC with selectable models is taken off the list before it moves and added
				// back after moveTo.
				if (npc.definition != null && npc.definition.hasSelectableModels(559124305)) {
					if (mode != 16) {
						throw new IllegalStateException();
					}
					NpcAnimator.removeFromList(npc, 172758913);
				}

				// Three bits plus 4, shifted left 11 and masked to 14 bits; a read of 3 gives 7
				// shifted 11, which is 14336.
				int xBase = reader.readBitsChecked(3, -1971451057) + 4 << 11 & 16383;
				int dy;
				if (flag) {
					if (mode != 16) {
						// A return here leaves the bit reader unaligned and part of an entry
						// unread.
						return;
					}
					dy = reader.readBitsChecked(8, -2107319198);
					// Offsets are two's complement within their width: 8 bits span -128 to 127 and
					// 5 bits span -16 to 15, so 200 becomes -56 and 20 becomes -12.
					if (dy > 127) {
						dy -= 256;
					}
				} else {
					dy = reader.readBitsChecked(5, -1795920592);
					if (dy > 15) {
						if (mode != 16) {
							throw new IllegalStateException();
						}
						dy -= 32;
					}
				}

				// A set bit queues the id in updateIndices for a later pass.
				if (reader.readBitsChecked(1, -1934496361) == 1) {
					client.updateIndices[(client.npcUpdateCount += 1442949151) * -312224801 - 1] = id;
				}

				// A 1 here becomes the true flag that moveTo receives.
				int flip = reader.readBitsChecked(1, -1999696287);
				int dx;
				if (flag) {
					if (mode != 16) {
						return;
					}
					dx = reader.readBitsChecked(8, -1894135248);
					if (dx > 127) {
						if (mode != 16) {
							return;
						}
						dx -= 256;
					}
				} else {
					dx = reader.readBitsChecked(5, -1943708257);
					if (dx > 15) {
						dx -= 32;
					}
				}

				// Two bits, so 0 to 3, passed as moveTo's first argument.
				int rot = reader.readBitsChecked(2, -1801999487);
				// The next 15 bits pick the definition; orientation and turn speed are then taken
				// from it, so the definition must be set before those two lines.
				npc.setDefinition(OpType.sharedFont.loadModel(reader.readBitsChecked(15, -1751550010), 1254080222), 754062540);
				npc.setOrientation(npc.definition.widthSize * -2105587387, -100747230);
				// Shifting left by 3 multiplies by 8, so a spot angle of 4 gives a turn speed of
				// 32 before scaling.
				npc.turnSpeed = (npc.definition.spotAngle * -370874019 << 3) * -394982073;
				if (fresh) {
					// A known NPC ignores the value computed into xBase; only a fresh one gets it
					// applied immediately.
					npc.setTargetYawNow(xBase, true, -29921774);
				}

				// The position is relative to the local player's first base coordinate, with the
				// signed offsets added.
				npc.moveTo(rot, GameContext2.localPlayer.pathX[0] + dx, GameContext2.localPlayer.pathY[0] + dy, 1 == flip, npc.getSize(-1200798447), (byte)-7);
				if (npc.definition.hasSelectableModels(1288201618)) {
					// Re-registers the NPC at its new first path tile on its layer.
					GraphicsEffects.addLocationObject(npc.layerIndex, npc.pathX[0], npc.pathY[0], 0, null, npc, null, 101378491);
				}

				if (fresh) {
					npc.resetTurn((byte)82);
				}
			}
			// Also runs after the 32767 end marker, so later byte reads start on a byte boundary.
			reader.alignChecked(-103210155);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.jp(").append(')').toString());
		}
	}

	public static int[] getStateCodes(byte mode) {
		try {
			// Packs three StateCodes values, each with its own multiplier, into a new array in a
			// fixed order.
			return new int[] { StateCodes.p11Full * 2037220199, StateCodes.p12Full * -1898749059, StateCodes.b12Full * 700447621 };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("tl.d(").append(')').toString());
		}
	}
}
