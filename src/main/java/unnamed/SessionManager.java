/*
 * Keeps the client's outbound connection state: a queue of Packets, a running byte total, a
 * 1700-byte staging buffer, the current PacketStream and a HostPinger on its own daemon thread.
 * The enqueue methods append a Packet and move its written length into cursor. A flush then copies
 * packets from the head of the queue into the staging buffer until one no longer fits, and sends
 * the buffer to the session in one write. The attach and close methods swap the session and point
 * the pinger at the new host or at null. Static helpers for script operations, accent folding,
 * definition loading and type checks share the class.
 */
package unnamed;

import java.io.IOException;

public class SessionManager {

	public boolean connected;

	PacketStream session;
	int pendingLength;

	/**
	 * Staging area that each flush refills from offset 0 and writes to the session in a single
	 * call.
	 */
	PacketBuffer buffer;

	ListHandle queue;

	/**
	 * Sum of the lengths of queued packets in its stored scaling; enqueueing adds to it, flushing
	 * subtracts, and clearQueue and reset set it to 0.
	 */
	public int queuedBytes;

	/**
	 * Capacity given to the PacketReader; the outbound staging buffer is the separate 1700 bytes
	 * set in the constructor.
	 */
	static final int BUFFER_SIZE = 15000;

	PacketReader reader;

	KeyedScrambler inCipher;
	public KeyedScrambler cipher;

	IncomingPacket lastPacket;
	IncomingPacket secondLastPacket;
	IncomingPacket thirdLastPacket;

	/**
	 * Totals gathered between rollovers; every 50th client cycle, rollCounters copies them into
	 * the LastTick fields.
	 */
	int packetsThisTick;
	int bytesThisTick;

	int packetsLastTick;
	int bytesLastTick;

	boolean failed;

	IncomingPacket pending;

	int retryCount;
	/**
	 * Each flush sets it back to 0.
	 */
	public int writeOffset;

	HostPinger worker;

	final void clearQueue(byte mode) {
		try {
			// Emptying the queue and zeroing the total together keeps queuedBytes in step with the
			// queue; the dropped packets skip the release and recycle steps a flush applies.
			queue.unlinkAll(-749556854);
			this.queuedBytes = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.m(" + ')');
		}
	}

	void attachRequest(PacketStream request, String pingHost) {
		this.session = request;
		// The pinger follows the host of the stream just stored; attachStream, setRequest and
		// replaceRequest take the same two steps.
		this.worker.setHost(pingHost, -1585091911);
	}

	public final void preparePacket(Packet packet, int guard) {
		try {
			this.queue.linkLast(packet, -1364105110);
			// The length written so far moves from the layout's offset into cursor; a flush later
			// copies bytes 0 to cursor of the layout buffer.
			packet.cursor = packet.layout.offset * 1750018903;
			packet.layout.offset = 0;
			this.queuedBytes += packet.cursor * 1462430669;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.d(" + ')');
		}
	}

	SessionManager() {
		try {
			this.queue = new ListHandle();
			this.queuedBytes = 0;
			this.buffer = new PacketBuffer(1700);
			this.reader = new PacketReader(BUFFER_SIZE);
			this.pending = null;
			this.pendingLength = 0;
			this.failed = true;
			this.retryCount = 0;
			this.writeOffset = 0;
			this.connected = false;
			this.worker = new HostPinger();
			// Daemon status lets the JVM exit while the pinger still runs, and priority 1 is
			// Thread.MIN_PRIORITY, so it runs behind other threads.
			Thread pingeThread = new Thread(this.worker);
			pingeThread.setDaemon(true);
			pingeThread.setPriority(1);
			pingeThread.start();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.<init>(" + ')');
		}
	}

	void rollCountersChecked(int guard) {
		try {
			// Only every 50th client cycle rolls over, and the guard is tested only on those
			// cycles, so calls on other cycles never throw.
			if(0 == client.cycle % 50) {
				if (guard >= -1196196816) {
					throw new IllegalStateException();
				}

				// The LastTick fields take the totals in their own scaling, and the current totals
				// restart at 0.
				this.packetsLastTick = this.packetsThisTick * -1775019611;
				this.packetsThisTick = 0;
				this.bytesLastTick = this.bytesThisTick * 130201861;
				this.bytesThisTick = 0;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.y(" + ')');
		}
	}

	void attachStream(PacketStream net, String host, int guard) {
		try {
			this.session = net;
			this.worker.setHost(host, -1585091911);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.z(" + ')');
		}
	}

	void closeRequest() {
		if (null != this.session) {
			// setMode is called on the stream before the reference is dropped; detach,
			// clearSession and dropSession drop it without that call.
			this.session.setMode(1371058038);
			this.session = null;
		}

		// The pinger is cleared even when no session was set.
		this.worker.setHost(null, -1585091911);
	}

	void detach(byte guard) {
		try {
			this.session = null;
			this.worker.setHost(null, -1585091911);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.g(" + ')');
		}
	}

	public PacketStream getStream(int guard) {
		try {
			return this.session;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.x(" + ')');
		}
	}

	public final void flush(byte guard) throws IOException {
		try {
			if (this.session != null) {
				// The guard is tested only when a session exists; with no session the call does
				// nothing.
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				if (this.queuedBytes * 1439291231 > 0) {
					// Writing 0 straight into the multiplied field works, since 0 reads back as 0
					// under any multiplier.
					this.buffer.offset = 0;

					Packet packet;
					while (true) {
						// first() only peeks, and the packet leaves the queue after its bytes are
						// copied, so a packet that does not fit stays at the head.
						packet = (Packet) this.queue.first(-943655812);
						if (null == packet) {
							break;
						}

						// A packet longer than the space left ends the copy, and it waits with
						// every packet behind it for the next flush, so queuedBytes stays above 0.
						// Example: with 1500 bytes staged, a 300-byte packet exceeds the 200 left,
						// so 1500 bytes are sent and that packet stays queued.
						if (packet.cursor * -1712608237 > this.buffer.buffer.length - this.buffer.offset * -1227117707) {
							break;
						}

						this.buffer.writeBytesRange(packet.layout.buffer, 0, packet.cursor * -1712608237, 369784763);
						// The total drops by the same scaled length that enqueueing added.
						this.queuedBytes -= packet.cursor * 1462430669;
						packet.unlink(1367390528);
						packet.layout.release(-814371096);
						packet.recycleChecked(1665613218);
					}

					// One write per flush, covering exactly the bytes staged in this call.
					this.session.writePacket(this.buffer.buffer, 0, -1227117707 * this.buffer.offset, 781244870);
					this.packetsThisTick += 1803432117 * this.buffer.offset;
					this.writeOffset = 0;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.b(" + ')');
		}
	}

	public final void flushPending() throws IOException {
		if (this.session != null) {
			// Same loop as flush, without the guard check; flushRemaining repeats it.
			if (this.queuedBytes * 1439291231 > 0) {
				this.buffer.offset = 0;

				Packet packet;
				while (true) {
					packet = (Packet) this.queue.first(-943655812);
					if (null == packet) {
						break;
					}

					if (packet.cursor * -1712608237 > this.buffer.buffer.length - this.buffer.offset * -1227117707) {
						break;
					}

					this.buffer.writeBytesRange(packet.layout.buffer, 0, packet.cursor * -1712608237, 660511269);
					this.queuedBytes -= packet.cursor * 1462430669;
					packet.unlink(2027492535);
					packet.layout.release(-814371096);
					packet.recycleChecked(786856817);
				}

				this.session.writePacket(this.buffer.buffer, 0, -1227117707 * this.buffer.offset, -219991368);
				this.packetsThisTick += 1803432117 * this.buffer.offset;
				this.writeOffset = 0;
			}
		}

	}

	public final void flushRemaining() throws IOException {
		if (this.session != null) {
			if (this.queuedBytes * 1439291231 > 0) {
				this.buffer.offset = 0;

				Packet packet;
				while (true) {
					packet = (Packet) this.queue.first(-943655812);
					if (null == packet) {
						break;
					}

					if (packet.cursor * -1712608237 > this.buffer.buffer.length - this.buffer.offset * -1227117707) {
						break;
					}

					this.buffer.writeBytesRange(packet.layout.buffer, 0, packet.cursor * -1712608237, -1226512414);
					this.queuedBytes -= packet.cursor * 1462430669;
					packet.unlink(1615674724);
					packet.layout.release(-814371096);
					packet.recycleChecked(-1234557685);
				}

				this.session.writePacket(this.buffer.buffer, 0, -1227117707 * this.buffer.offset, 869978029);
				this.packetsThisTick += 1803432117 * this.buffer.offset;
				this.writeOffset = 0;
			}
		}

	}
	/**
	 * Same steps as preparePacket; enqueuePayload and enqueueTrailer below repeat them, so the
	 * three differ only in name.
	 */
	public final void enqueueHeader(Packet packet) {
		this.queue.linkLast(packet, -1364105110);
		packet.cursor = packet.layout.offset * 1750018903;
		packet.layout.offset = 0;
		this.queuedBytes += packet.cursor * 1462430669;
	}

	public final void enqueuePayload(Packet packet) {
		this.queue.linkLast(packet, -1364105110);
		packet.cursor = packet.layout.offset * 1750018903;
		packet.layout.offset = 0;
		this.queuedBytes += packet.cursor * 1462430669;
	}

	public final void enqueueTrailer(Packet packet) {
		this.queue.linkLast(packet, -1364105110);
		packet.cursor = packet.layout.offset * 1750018903;
		packet.layout.offset = 0;
		this.queuedBytes += packet.cursor * 1462430669;
	}
	void rollCounters() {
		// Unchecked form of rollCountersChecked, with the same 50-cycle rollover.
		if(0 == client.cycle % 50) {
			this.packetsLastTick = this.packetsThisTick * -1775019611;
			this.packetsThisTick = 0;
			this.bytesLastTick = this.bytesThisTick * 130201861;
			this.bytesThisTick = 0;
		}
	}

	void setRequest(PacketStream net, String host) {
		this.session = net;
		this.worker.setHost(host, -1585091911);
	}

	void replaceRequest(PacketStream net, String host) {
		this.session = net;
		this.worker.setHost(host, -1585091911);
	}

	public PacketStream getStream() {
		return this.session;
	}

	void closeSession() {
		if (null != this.session) {
			this.session.setMode(-161006145);
			this.session = null;
		}

		this.worker.setHost(null, -1585091911);
	}

	void clearSession() {
		this.session = null;
		this.worker.setHost(null, -1585091911);
	}

	/**
	 * Same steps as closeRequest, differing only in the argument passed to setMode.
	 */
	void closeConnection() {
		if (null != this.session) {
			this.session.setMode(764868022);
			this.session = null;
		}

		this.worker.setHost(null, -1585091911);
	}

	final void reset(int guard) {
		// Same effect as clearQueue; the guard is not read.
		this.queue.unlinkAll(1375359981);
		this.queuedBytes = 0;
	}

	void disposeRequest() {
		if (null != this.session) {
			this.session.setMode(364405140);
			this.session = null;
		}

		this.worker.setHost(null, -1585091911);
	}

	void dropSession() {
		this.session = null;
		this.worker.setHost(null, -1585091911);
	}

	void close(int guard) {
		try {
			if (null != this.session) {
				this.session.setMode(-21630456);
				this.session = null;
			}

			this.worker.setHost(null, -1585091911);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.j(" + ')');
		}
	}

	public PacketStream getCurrent() {
		return this.session;
	}

	public static void clearCacheEntry(int groupId, int guard) {
		try {
			// -1 means there is nothing to clear, and both guard paths simply return.
			if (-1 == groupId) {
				if (guard >= -2124174038) {
					return;
				}

				return;
			}

			// A group whose flag is set keeps its cached data; there a guard at or above
			// -2124174038 throws instead of returning.
			if (ScriptFlags.flagArray[groupId]) {
				if (guard >= -2124174038) {
					throw new IllegalStateException();
				}

				return;
			}

			// The shared index entry and the script block slot for the group are cleared together.
			SpriteLoader4.sharedIndex.clearEntry(groupId, (short) -22402);
			ScriptHandler.scriptBlocks[groupId] = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.g(" + ')');
		}
	}

	static final void executeOp(ScriptState context, int guard) {
		try {
			// intStackSize is lowered before it is read back as the index, so the value taken is
			// the one at the new top. The upper 16 bits of componentId pick the script block
			// group; for example, 0x00050003 >> 16 gives scriptBlocks[5].
			int componentId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			ScriptOps6.resetComponent(ConfigStateLogin.getConfigEntry(componentId, 1638515142), ScriptHandler.scriptBlocks[componentId >> 16], context, -2095096675);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.kj(" + ')');
		}
	}

	static final void executeGroupOp(ScriptState context, int guard) {
		try {
			// Same pop and group lookup as executeOp, but the entry and block go to
			// OpType.setNamedText.
			int componentId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			OpType.setNamedText(ConfigStateLogin.getConfigEntry(componentId, 1291780336), ScriptHandler.scriptBlocks[componentId >> 16], context, -1545105639);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.lc(" + ')');
		}
	}

	static final void setOptionFromStack(ScriptState context, int guard) {
		try {
			// The popped value is applied to the currently selected option, and writeBufferToFile
			// runs only after the change is made.
			FrameScheduler.settings.applyChange(FrameScheduler.settings.currentOption, context.intStack[(context.intStackSize -= 499135371) * 1861835811], (short) 376);
			Bzip2State.writeBufferToFile(-582045845);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.and(" + ')');
		}
	}

	// Maps accented Latin letters to their plain base letter.
	static char foldAccentedChar(char accentedChar, ClientSettings clientSettings, byte flags) {
		try {
			// Only the Latin-1 block 192 to 255 and the code points 338, 339 and 376 are folded;
			// any other char comes back unchanged, as do 208, 215, 216, 222, 240, 247, 248 and
			// 254.
			if (accentedChar >= 192 && accentedChar <= 255) {
				if (accentedChar >= 192 && accentedChar <= 198) {
					return 'A';
				}

				if (accentedChar == 199) {
					return 'C';
				}

				// With flags other than 13, only 192 to 199, 338 and chars outside the folded set
				// return; every path reaching 200 or above throws first. Example with flags 13:
				// 233 ('é') passes the 204 and 224 tests and lands in 232 to 235, giving 'e'.
				if (accentedChar >= 200 && accentedChar <= 203) {
					if (flags != 13) {
						throw new IllegalStateException();
					}

					return 'E';
				}

				if (accentedChar >= 204) {
					if (flags != 13) {
						throw new IllegalStateException();
					}

					if (accentedChar <= 207) {
						return 'I';
					}
				}

				if (209 == accentedChar) {
					if (flags != 13) {
						throw new IllegalStateException();
					}

					// With ClientSettings.keepEnye, 209 ('Ñ') and 241 ('ñ') fall through the
					// remaining tests and come back unchanged.
					if (clientSettings != ClientSettings.keepEnye) {
						if (flags != 13) {
							throw new IllegalStateException();
						}
						return 'N';
					}
				}

				if (accentedChar >= 210 && accentedChar <= 214) {
					return 'O';
				}

				if (accentedChar >= 217 && accentedChar <= 220) {
					if (flags != 13) {
						throw new IllegalStateException();
					}
					return 'U';
				}

				if (221 == accentedChar) {
					if (flags != 13) {
						throw new IllegalStateException();
					}
					return 'Y';
				}

				// 223 ('ß') folds to a lowercase 's' although it sits among the uppercase letters.
				if (223 == accentedChar) {
					if (flags != 13) {
						throw new IllegalStateException();
					}
					return 's';
				}

				if (accentedChar >= 224) {
					if (flags != 13) {
						throw new IllegalStateException();
					}

					if (accentedChar <= 230) {
						return 'a';
					}
				}

				if (accentedChar == 231) {
					if (flags != 13) {
						throw new IllegalStateException();
					}
					return 'c';
				}

				if (accentedChar >= 232) {
					if (flags != 13) {
						throw new IllegalStateException();
					}

					if (accentedChar <= 235) {
						if (flags != 13) {
							throw new IllegalStateException();
						}
						return 'e';
					}
				}

				if (accentedChar >= 236 && accentedChar <= 239) {
					if (flags != 13) {
						throw new IllegalStateException();
					}
					return 'i';
				}

				if (241 == accentedChar && clientSettings != ClientSettings.keepEnye) {
					return 'n';
				}

				if (accentedChar >= 242 && accentedChar <= 246) {
					if (flags != 13) {
						throw new IllegalStateException();
					}
					return 'o';
				}

				if (accentedChar >= 249 && accentedChar <= 252) {
					if (flags != 13) {
						throw new IllegalStateException();
					}
					return 'u';
				}

				if (accentedChar == 253) {
					return 'y';
				}

				if (flags != 13) {
					throw new IllegalStateException();
				}

				if (255 == accentedChar) {
					if (flags != 13) {
						throw new IllegalStateException();
					}
					return 'y';
				}
			}

			if (338 == accentedChar) {
				return 'O';
			}

			if (accentedChar == 339) {
				if (flags != 13) {
					throw new IllegalStateException();
				}
				return 'o';
			}

			if (accentedChar == 376) {
				if (flags != 13) {
					throw new IllegalStateException();
				}
				return 'Y';
			}

			return accentedChar;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("ai.b(").append(')').toString());
		}
	}

	public static boolean loadDefinitions(int id, byte flags) {
		try {
			// A new id restarts the load, while the same id restarts only when no phase is set, so
			// repeated calls for one id resume where the last call stopped.
			if (ArchiveLoader.loadedId * 1008701301 == id) {
				if (DefinitionCache2.instance == null) {
					if (flags != 4) {
						throw new IllegalStateException();
					}

					ArchiveLoader.reset((byte) 1);
					DefinitionCache2.instance = MenuState.primaryInstance;
					ArchiveLoader.loadedId = -738228003 * id;
				}
			} else {
				ArchiveLoader.reset((byte) 1);
				DefinitionCache2.instance = MenuState.primaryInstance;
				ArchiveLoader.loadedId = -738228003 * id;
			}

			byte[] packedData;
			PacketBuffer reader;
			// First phase: the whole blob for id is parsed in one call, then the state moves to
			// secondaryInstance. If the bytes are not available yet, the call returns false and
			// stays in this phase, so the next call retries.
			if (MenuState.primaryInstance == DefinitionCache2.instance) {
				if (flags != 4) {
					throw new IllegalStateException();
				}

				packedData = ClientStateSync.pendingSync.getBytesOrRoot(id, 1968019406);
				if (packedData == null) {
					if (flags != 4) {
						throw new IllegalStateException();
					}
					return false;
				}

				reader = new PacketBuffer(packedData);
				ResourceCache2.readOrigin(reader, 16711935);

				int entryCount;
				int dataIndex;
				// Sections are read in a fixed order: a byte count of area records, then smart
				// counts for regions, entries, groups, the node pool and components. Each count
				// sizes the records read right after it.
				for (entryCount = reader.readUnsignedByte((byte) 24), dataIndex = 0; dataIndex < entryCount; ++dataIndex) {
					PackedAreaInfo dataSection = new PackedAreaInfo(reader);
					// Area records are appended to ArchiveLoader.registry instead of being stored
					// in a new array.
					ArchiveLoader.registry.linkLast(dataSection, -1364105110);
				}

				entryCount = reader.readSmart(1643755373);
				ArchiveLoader.regions = new MapTileData[entryCount];

				for (dataIndex = 0; dataIndex < entryCount; ++dataIndex) {
					ArchiveLoader.regions[dataIndex] = new MapTileData(reader);
				}

				entryCount = reader.readSmart(-1567337631);
				ArchiveLoader.entries = new Utf8Encoder[entryCount];

				for (dataIndex = 0; dataIndex < entryCount; ++dataIndex) {
					if (flags != 4) {
						throw new IllegalStateException();
					}

					ArchiveLoader.entries[dataIndex] = new Utf8Encoder(reader, dataIndex);
				}

				entryCount = reader.readSmart(-1187917993);
				ArchiveLoader.groups = new PositionTracker[entryCount];

				for (dataIndex = 0; dataIndex < entryCount; ++dataIndex) {
					if (flags != 4) {
						throw new IllegalStateException();
					}

					ArchiveLoader.groups[dataIndex] = new PositionTracker(reader);
				}

				entryCount = reader.readSmart(1055470619);
				ListHandle.nodePool = new TimeUtil[entryCount];

				for (dataIndex = 0; dataIndex < entryCount; ++dataIndex) {
					if (flags != 4) {
						throw new IllegalStateException();
					}

					ListHandle.nodePool[dataIndex] = new TimeUtil(reader);
				}

				entryCount = reader.readSmart(638703957);
				VarbitTable.components = new ComponentBase[entryCount];

				for (dataIndex = 0; dataIndex < entryCount; ++dataIndex) {
					if (flags != 4) {
						throw new IllegalStateException();
					}

					VarbitTable.components[dataIndex] = ComponentBase.createByType(reader, 1599430505);
				}

				DefinitionCache2.instance = MenuState.secondaryInstance;
			}

			// Second phase, which the same call can reach: every entry, component and group is
			// asked whether it is ready, with no early exit. The load moves to defaultInstance
			// only when all of them report ready.
			if (MenuState.secondaryInstance == DefinitionCache2.instance) {
				if (flags != 4) {
					throw new IllegalStateException();
				}

				boolean allReady = true;

				for (Utf8Encoder entry : ArchiveLoader.entries) {
					if (flags != 4) {
						throw new IllegalStateException();
					}

					if (!entry.isVisibleNow(-1524873773)) {
						allReady = false;
					}
				}

				for (ComponentBase component : VarbitTable.components) {
					if (flags != 4) {
						throw new IllegalStateException();
					}

					if (!component.isReady(485189723)) {
						allReady = false;
					}
				}

				for (PositionTracker group : ArchiveLoader.groups) {
					if (flags != 4) {
						throw new IllegalStateException();
					}

					if (!group.isReadyOrThrow(1985330952)) {
						allReady = false;
					}
				}

				if (!allReady) {
					return false;
				}

				DefinitionCache2.instance = MenuState.defaultInstance;
			}

			// With any other state, defaultInstance included, the call returns true at once.
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.m(" + ')');
		}
	}

	static boolean isFlaggedType(int type, int guard) {
		try {
			// True for types 15, 9, 2 and 12, and false for all others. The guard is tested on
			// every path except type 15, and any guard below 998270742 passes.
			if (type != 15) {
				if (guard >= 998270742) {
					throw new IllegalStateException();
				}

				if (type != 9) {
					if (guard >= 998270742) {
						throw new IllegalStateException();
					}

					if (type != 2) {
						if (type != 12) {
							return false;
						}

						if (guard >= 998270742) {
							throw new IllegalStateException();
						}
					}
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ai.fp(" + ')');
		}
	}

	/*
	 * Two of the three packets the packet-error report names beside lastPacket
	 * (SceneRenderable.readPacketSafely). The session keeps secondLastPacket, thirdLastPacket and
	 * pending as well, and no line says which of them these are (the report's twin,
	 * RenderNode.handleConnectionError, names three other undeclared fields), so they are declared
	 * apart and no line sets them.
	 */
	IncomingPacket previousPacket;
	IncomingPacket currentPacket;

	/**
	 * Ends the game session when the connection is lost in a state that cannot recover
	 * (CollisionMap.updateConnectionState). Several (boolean, int) statics fit and nothing chooses.
	 */
	static void endSession(boolean flag, int check) {
		// Every call throws, and neither argument is read.
		throw new IllegalStateException("the end of the session on a lost connection stands in no file");
	}

	/**
	 * Where ClientStateMachine queues the login reply's player-update payload. IntFormatter's twin
	 * statement queues the same payload on client.eventQueue, with the same call.
	 */
	public final void enqueue(QueuedPacket event, int guard) {
		// Both arguments are passed on unchanged; this session's queue and queuedBytes are not
		// touched.
		client.eventQueue.enqueue(event, guard);
	}
}
