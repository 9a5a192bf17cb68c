/*
 * Loads an archive by id in stages, decoding one byte buffer into shared static tables and then
 * waiting until the decoded parts report ready. DefinitionCache2.instance records the stage
 * between calls: null or a new id forces a reset, MenuState.primaryInstance means decoding is
 * pending, MenuState.secondaryInstance means readiness is being polled, and
 * MenuState.defaultInstance means the archive is done. The decoded data lands in registry,
 * regions, entries, groups, ListHandle.nodePool and VarbitTable.components, so other classes see
 * it as soon as decoding finishes. saveAndScale saves four client scale values and may override
 * them from the origin fields, and reset puts them back once while clearing every decoded table.
 * The logout methods tear that state down in a fixed order before queuing an outgoing packet, and
 * the remaining helpers read origin records, run one script operation and build an opcode table.
 */
package unnamed;

import java.util.Stack;

public class ArchiveLoader {

	/**
	 * Gets one PackedAreaInfo appended per area record during decoding; loadArchive never empties
	 * it itself, so a fresh list depends on reset having run when the load for the current id
	 * started.
	 */
	public static ListHandle registry = new ListHandle();
	/**
	 * Only ever set back to this starting value by reset and resetAll.
	 */
	static int keyA = -1925681963;
	/**
	 * Written by the decodeMapOrigin methods from a type 0 record and zeroed by reset;
	 * saveAndScale uses it as the divisor, read back as -1819349055 * originX.
	 */
	static int originX = 0;
	/**
	 * Filled from the same record as originX; saveAndScale skips rescaling unless 102359085 *
	 * originY is nonzero as well.
	 */
	static int originY = 0;
	/**
	 * Sized exactly to the count decoded from the archive, so an empty section gives a zero-length
	 * array rather than null; null again after reset.
	 */
	static MapTileData[] regions;
	/**
	 * Holds client.scaleA from the last saveAndScale until reset writes it back.
	 */
	static short savedZoom;
	/**
	 * Set by saveAndScale from the default store's slot; the logout methods read it as timerHandle
	 * * 1814526729 and skip playback when that product is -1.
	 */
	static int timerHandle = 1925151943;
	/**
	 * Guards the restore in reset so the four saved scale values are written back at most once per
	 * saveAndScale call.
	 */
	static boolean clientStateSaved = false;
	/**
	 * Emptied first thing in reset and resetAll.
	 */
	public static ListenerList cache = new ListenerList(32);
	/**
	 * Identifies the archive currently loaded or loading; loadArchive compares loadedId *
	 * 1008701301 with the requested id and, on a new id, stores -738228003 * id here.
	 */
	static int loadedId = 738228003;
	/**
	 * One entry per decoded record, each built with its own index; the readiness stage calls
	 * isVisibleNow on every one of them.
	 */
	public static Utf8Encoder[] entries;
	/**
	 * Decoded after entries; during the readiness stage each tracker must pass isReadyOrThrow
	 * before the load can finish.
	 */
	static PositionTracker[] groups;
	/**
	 * A single shared VarLookupResolver, exposed through the ScoreFunction type and created when
	 * the class loads.
	 */
	public static final ScoreFunction placeholder = new VarLookupResolver();

	/**
	 * Returns false while work is still pending and true once the archive with this id is decoded
	 * and every part is ready; each call resumes at the stage stored in DefinitionCache2.instance
	 * instead of starting over. For example, a first call for id 5 resets and finds no bytes, so
	 * it returns false; the next call for id 5 skips the reset and tries the fetch again; once the
	 * bytes are decoded, calls only recheck readiness until it passes, and after that they return
	 * true with no work.
	 */
	public static boolean loadArchive(int id) {
		// A different id, or no stage recorded after a reset, discards whatever is loaded and
		// restarts at the decode stage; asking for a new id in the middle of a load therefore
		// drops the partial load.
		if (loadedId * 1008701301 != id || DefinitionCache2.instance == null) {
			ArchiveLoader.reset((byte) 1);
			DefinitionCache2.instance = MenuState.primaryInstance;
			loadedId = -738228003 * id;
		}
		// Parse the archive once its data is available
		if (MenuState.primaryInstance == DefinitionCache2.instance) {
			// No bytes yet means the stage stays at primaryInstance, so the next call asks again
			// with nothing else changed.
			byte[] data = ClientStateSync.pendingSync.getBytesOrRoot(id, -436745259);
			if (data == null) {
				return false;
			}
			PacketBuffer buf = new PacketBuffer(data);
			// The origin data is read first because every later count is read from where it leaves
			// the buffer position; the sections must be read in exactly this order to match the
			// byte layout.
			ResourceCache2.readOrigin(buf, 0xff00ff);
			// The area count is one byte, unlike the five later sections, whose counts use
			// readSmart.
			int mapLen = buf.readUnsignedByte((byte) 12);
			int i;
			for (i = 0; i < mapLen; ++i) {
				// Each PackedAreaInfo consumes its own bytes from buf, so the count has to match
				// the number of records that follow.
				registry.linkLast(new PackedAreaInfo(buf), -1364105110);
			}
			// Each section is a count followed by that many records; the array is allocated to the
			// count before any record is read, and a count of zero leaves an empty array and skips
			// the loop.
			i = buf.readSmart(-1608121099);
			regions = new MapTileData[i];
			for (int index = 0; index < i; ++index) {
				regions[index] = new MapTileData(buf);
			}
			i = buf.readSmart(1419807670);
			entries = new Utf8Encoder[i];
			for (int index = 0; index < i; ++index) {
				// The index passed in is the entry's own position in the array.
				entries[index] = new Utf8Encoder(buf, index);
			}
			i = buf.readSmart(341355214);
			groups = new PositionTracker[i];
			for (int index = 0; index < i; ++index) {
				groups[index] = new PositionTracker(buf);
			}
			i = buf.readSmart(-1906352136);
			// The decoded TimeUtil records go into ListHandle's static pool, not a field of this
			// class, and reset nulls that pool again.
			ListHandle.nodePool = new TimeUtil[i];
			for (int index = 0; index < i; ++index) {
				ListHandle.nodePool[index] = new TimeUtil(buf);
			}
			i = buf.readSmart(560519668);
			VarbitTable.components = new ComponentBase[i];
			for (int index = 0; index < i; ++index) {
				// Components are built through ComponentBase.createByType, which reads from buf to
				// produce each instance, so the array can hold different ComponentBase subtypes.
				VarbitTable.components[index] = ComponentBase.createByType(buf, 1599430505);
			}
			// The stage moves on only after every section has been read, so the fetch and decode
			// run again if any earlier step returned or threw before this line.
			DefinitionCache2.instance = MenuState.secondaryInstance;
		}
		// Wait until every parsed part reports ready
		if (MenuState.secondaryInstance == DefinitionCache2.instance) {
			// Stays true only if all three kinds of parts report ready; the loops do not stop at
			// the first failure, so every part is queried on each poll.
			boolean flag = true;
			Utf8Encoder[] list = entries;
			// entries is non-null here because this stage is only reached after the decode stage
			// assigned it.
			for (int i = 0; i < list.length; ++i) {
				Utf8Encoder em = list[i];
				if (!em.isVisibleNow(-1524873773)) {
					flag = false;
				}
			}
			ComponentBase[] list2 = VarbitTable.components;
			for (int i = 0; i < list2.length; ++i) {
				ComponentBase list3 = list2[i];
				if (!list3.isReady(761228695)) {
					flag = false;
				}
			}
			PositionTracker[] list4 = groups;
			for (int i = 0; i < list4.length; ++i) {
				PositionTracker tracker = list4[i];
				if (!tracker.isReadyOrThrow(658724979)) {
					flag = false;
				}
			}
			// Leaves the stage at secondaryInstance, so the next call checks readiness again
			// without decoding anything.
			if (!flag) {
				return false;
			}
			// Marks the load as finished; later calls with the same id pass both stage checks and
			// return true straight away.
			DefinitionCache2.instance = MenuState.defaultInstance;
		}
		return true;
	}

	/**
	 * Saves four client scale fields into statics of other classes, marks them as saved and
	 * records a slot from the default store. If both origin values are nonzero, it then overrides
	 * the client scales. reset is what restores the saved values and clears the mark.
	 */
	public static void saveAndScale() {
		savedZoom = client.scaleA;
		ModelHeader.defaultMode = client.scaleB;
		ChannelListener.mode = client.cameraScale;
		Flags.pendingShort = client.cameraScaleSecondary;
		clientStateSaved = true;
		// Stored as slot * -1925151943; the logout methods read this field back as timerHandle *
		// 1814526729.
		timerHandle = RenderDevice2.defaultStore.getSlot((byte) -83) * -1925151943;
		// Both origin values have to be nonzero: originX is the divisor below, and a zero originY
		// would set the scales to zero.
		if (0 != 102359085 * originY && -1819349055 * originX != 0) {
			client.cameraScale = 334;
			client.cameraScaleSecondary = 334;
			// The quotient uses int division, which truncates toward zero, and the cast keeps only
			// the low 16 bits; the chained assignment gives scaleA and scaleB the same value.
			client.scaleB = client.scaleA = (short) (868243968 * originY / (-1819349055 * originX));
		}
	}

	/**
	 * Follows the same three stages as loadArchive and shares all of its state, so one call of
	 * either method continues where a call of the other left off; only the extra arguments passed
	 * to the buffer and readiness calls differ.
	 */
	public static boolean tryLoadArchive(int id) {
		if (loadedId * 1008701301 != id || DefinitionCache2.instance == null) {
			ArchiveLoader.reset((byte) 1);
			DefinitionCache2.instance = MenuState.primaryInstance;
			loadedId = -738228003 * id;
		}
		// Parse the archive once its data is available
		if (MenuState.primaryInstance == DefinitionCache2.instance) {
			byte[] data = ClientStateSync.pendingSync.getBytesOrRoot(id, 342850437);
			if (data == null) {
				return false;
			}
			PacketBuffer buf = new PacketBuffer(data);
			ResourceCache2.readOrigin(buf, 0xff00ff);
			int mapLen = buf.readUnsignedByte((byte) 105);
			int i;
			for (i = 0; i < mapLen; ++i) {
				registry.linkLast(new PackedAreaInfo(buf), -1364105110);
			}
			i = buf.readSmart(-1759479661);
			regions = new MapTileData[i];
			for (int index = 0; index < i; ++index) {
				regions[index] = new MapTileData(buf);
			}
			i = buf.readSmart(-506627968);
			entries = new Utf8Encoder[i];
			for (int index = 0; index < i; ++index) {
				entries[index] = new Utf8Encoder(buf, index);
			}
			i = buf.readSmart(-415034415);
			groups = new PositionTracker[i];
			for (int index = 0; index < i; ++index) {
				groups[index] = new PositionTracker(buf);
			}
			i = buf.readSmart(-1848388196);
			ListHandle.nodePool = new TimeUtil[i];
			for (int index = 0; index < i; ++index) {
				ListHandle.nodePool[index] = new TimeUtil(buf);
			}
			i = buf.readSmart(1678924691);
			VarbitTable.components = new ComponentBase[i];
			for (int index = 0; index < i; ++index) {
				VarbitTable.components[index] = ComponentBase.createByType(buf, 1599430505);
			}
			DefinitionCache2.instance = MenuState.secondaryInstance;
		}
		// Wait until every parsed part reports ready
		if (MenuState.secondaryInstance == DefinitionCache2.instance) {
			boolean flag = true;
			Utf8Encoder[] list = entries;
			for (int i = 0; i < list.length; ++i) {
				Utf8Encoder em = list[i];
				if (!em.isVisibleNow(-1524873773)) {
					flag = false;
				}
			}
			ComponentBase[] list2 = VarbitTable.components;
			for (int i = 0; i < list2.length; ++i) {
				ComponentBase list3 = list2[i];
				if (!list3.isReady(1807451317)) {
					flag = false;
				}
			}
			PositionTracker[] list4 = groups;
			for (int i = 0; i < list4.length; ++i) {
				PositionTracker tracker = list4[i];
				if (!tracker.isReadyOrThrow(-52968025)) {
					flag = false;
				}
			}
			if (!flag) {
				return false;
			}
			DefinitionCache2.instance = MenuState.defaultInstance;
		}
		return true;
	}

	/**
	 * Reads one-byte record types until it meets 255. Type 0 carries two unsigned shorts that
	 * become originX and originY, stored as products with the constants below. Any other type has
	 * no payload and is simply skipped, and a later type 0 record overwrites an earlier one. For
	 * example, the bytes 0, two shorts, 255 set the origin once and then leave the loop.
	 */
	static void decodeMapOrigin(PacketBuffer packet) {
		for (;;) {
			int type = packet.readUnsignedByte((byte) 94);
			if (type == 0) {
				// The two shorts are read in order, X first and then Y, and each is stored
				// multiplied by its constant.
				originX = packet.readUnsignedShort(-1715561128) * -100851647;
				originY = packet.readUnsignedShort(160309064) * 1643868069;
			} else {
				// 255 is the only value that ends the loop, so the method reads from the buffer
				// until it meets one.
				if (type == 255) {
					break;
				}
			}
		}
	}

	/**
	 * Returns the loader to its empty state: clears the listener list and area list, nulls every
	 * decoded array, including the ones stored in ListHandle and VarbitTable, and restores the
	 * starting values of keyA, the origin, loadedId and timerHandle.
	 */
	public static void reset(byte dummy) {
		cache.clear((byte) 108);
		registry.unlinkAll(-1368486178);
		regions = null;
		entries = null;
		groups = null;
		ListHandle.nodePool = null;
		// Nulling this makes the null checks in the logout methods skip their component loop until
		// the next decode.
		VarbitTable.components = null;
		keyA = -1925681963;
		originX = 0;
		originY = 0;
		// A null stage makes the next loadArchive or tryLoadArchive call reset again and restart
		// at the decode stage, whatever id it asks for.
		DefinitionCache2.instance = null;
		loadedId = 738228003;
		timerHandle = 1925151943;
		// Restores the client scales only if saveAndScale ran since the last restore; clearing the
		// flag means a second reset leaves the client scales untouched.
		if (clientStateSaved) {
			client.scaleA = savedZoom;
			client.scaleB = ModelHeader.defaultMode;
			client.cameraScale = ChannelListener.mode;
			client.cameraScaleSecondary = Flags.pendingShort;
			clientStateSaved = false;
		}

	}

	/**
	 * Performs the same steps as reset in the same order, differing only in the extra arguments
	 * passed to clear and unlinkAll, so the two can be used interchangeably.
	 */
	public static void resetAll(byte dummy) {
		cache.clear((byte) 99);
		registry.unlinkAll(-259571463);
		regions = null;
		entries = null;
		groups = null;
		ListHandle.nodePool = null;
		VarbitTable.components = null;
		keyA = -1925681963;
		originX = 0;
		originY = 0;
		DefinitionCache2.instance = null;
		loadedId = 738228003;
		timerHandle = 1925151943;
		// The same one-time restore of the four client scale values that reset performs.
		if (clientStateSaved) {
			client.scaleA = savedZoom;
			client.scaleB = ModelHeader.defaultMode;
			client.cameraScale = ChannelListener.mode;
			client.cameraScaleSecondary = Flags.pendingShort;
			clientStateSaved = false;
		}

	}

	/**
	 * Does nothing when the decoded mode is 2 (set at its end) or 0. Otherwise it tears down local state
	 * first and sends the logout packet last. The packet carries 1 when autoReconnect is set and 0
	 * otherwise.
	 */
	public static void logoutKeep(boolean autoReconnect) {
		// The client mode is read as client.mode * -599691003; any value other than 2 or 0 takes
		// the whole teardown path.
		if (client.mode * -599691003 != 2 && client.mode * -599691003 != 0) {
			// Only when autoReconnect is false are the components' onSetup hooks run and the
			// stored slot played; a reconnecting logout leaves both alone.
			if (!autoReconnect) {
				// The components array is null before any archive has been decoded and again after
				// a reset, so the loop runs only while decoded components exist.
				if (VarbitTable.components != null) {
					ComponentBase[] components = VarbitTable.components;

					for(int index = 0; index < components.length; ++index) {
						components[index].onSetup(-1867927393);
					}
				}

				// A product of -1 means no slot was recorded, so nothing is played.
				if (-1 != timerHandle * 1814526729) {
					RenderDevice2.defaultStore.playSimple(1814526729 * timerHandle, 255, -240689625);
				}
			}

			client.mode = 131426202;
			LoginState2.current = null;
			client.busy = false;
			// This has to come before the reset below, because reset overwrites loadedId; the
			// product is positive only while a real archive id is recorded.
			if (1008701301 * loadedId > 0) {
				ExpiringCache.drawSprite(RenderConstants2.KIND_28, loadedId * 1008701301, -1, (byte) 8);
			}

			// The reset comes after the component loop, because it nulls VarbitTable.components,
			// and it also restores the client scale values saved by saveAndScale.
			ArchiveLoader.reset((byte)1);
			// The packet is built with the connection's cipher, its single byte is written into
			// layout, and it is then handed to preparePacket on the same connection.
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.loadPacket, client.connection.cipher, 2023498343);
			packet.layout.writeByte(autoReconnect ? 1 : 0, 506046680);
			client.connection.preparePacket(packet, 614361175);
		}
	}

	/**
	 * Performs the same teardown and sends the same packet as logoutKeep, in the same order; only
	 * the extra arguments passed to the calls differ.
	 */
	public static void logout(boolean autoReconnect) {
		if (client.mode * -599691003 != 2 && client.mode * -599691003 != 0) {
			if (!autoReconnect) {
				if (VarbitTable.components != null) {
					ComponentBase[] components = VarbitTable.components;

					for(int index = 0; index < components.length; ++index) {
						components[index].onSetup(-45726717);
					}
				}

				if (-1 != timerHandle * 1814526729) {
					RenderDevice2.defaultStore.playSimple(1814526729 * timerHandle, 255, -436101183);
				}
			}

			client.mode = 131426202;
			LoginState2.current = null;
			client.busy = false;
			// Read before the reset on the next step, which overwrites loadedId.
			if (1008701301 * loadedId > 0) {
				ExpiringCache.drawSprite(RenderConstants2.KIND_28, loadedId * 1008701301, -1, (byte) 50);
			}

			ArchiveLoader.reset((byte)1);
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.loadPacket, client.connection.cipher, 2074088745);
			packet.layout.writeByte(autoReconnect ? 1 : 0, -49063764);
			client.connection.preparePacket(packet, -2095686381);
		}
	}

	/**
	 * Parses the same record stream as decodeMapOrigin with the same results: type 0 sets both
	 * origin values, 255 ends the loop and any other type is skipped.
	 */
	static void decodeMapOriginLegacy(PacketBuffer packet) {
		for (;;) {
			int type = packet.readUnsignedByte((byte) 9);
			if (type == 0) {
				originX = packet.readUnsignedShort(-1122072355) * -100851647;
				originY = packet.readUnsignedShort(93772904) * 1643868069;
			} else {
				if (type == 255) {
					break;
				}
			}
		}
	}

	/**
	 * Another copy of the origin record reader; the results match decodeMapOrigin for the same
	 * bytes.
	 */
	static void decodeMapOriginCopy(PacketBuffer packet) {
		for (;;) {
			int type = packet.readUnsignedByte((byte) 35);
			if (type == 0) {
				originX = packet.readUnsignedShort(28542106) * -100851647;
				originY = packet.readUnsignedShort(-588425281) * 1643868069;
			} else {
				if (type == 255) {
					break;
				}
			}
		}
	}

	/**
	 * Every call throws: new Error() is not a RuntimeException, so the catch clause never matches
	 * and the Error propagates, which means no ArchiveLoader instance can be created.
	 */
	ArchiveLoader() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "dn.<init>(" + ')');
		}
	}

	/**
	 * Resets the shared frame cache held in Model.frameCache; a RuntimeException from it is
	 * rethrown through ErrorWrapper with this method's tag.
	 */
	public static void flushPending(int i) {
		try {
			Model.frameCache.reset((byte)1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "dn.j(" + ')');
		}
	}

	/**
	 * Swaps in a new, empty stack for HitTester.pool while holding the lock of the stack being
	 * replaced.
	 */
	public static void resetStack(int i) {
		try {
			// The monitor taken here belongs to the old stack object; code that synchronizes on
			// HitTester.pool after the swap locks the new stack instead.
			synchronized (HitTester.pool) {
				HitTester.pool = new Stack<>();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "dn.d(" + ')');
		}
	}

	/**
	 * Pops an integer slot from the script's int stack and turns it into a zero-based index. For
	 * indexes 0 to 9, it pops a string from the value stack and stores it as the component's
	 * action at that index. For example, slot 3 becomes index 2 and gets the string, while slot 11
	 * becomes 10 and the string is discarded.
	 */
	static final void executeStringOp(ComponentState componentState, ClientFlags itemTable,
			ScriptState scriptState, byte guard) {
		try {
			// The pop lowers intStackSize first and then uses the lowered value, scaled by
			// 1861835811, as the array index.
			int slot = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
			--slot;
			// Slot 0 gives -1 and slot 11 gives 10; both fall outside the range and take the
			// discard path.
			if (slot >= 0 && slot <= 9) {
				// The value stack is popped in the same way as the int stack: count is lowered
				// first, and the lowered value scaled by 801282085 is the index; the element must
				// be a String, or the cast throws.
				componentState.setActionAt(slot, (String) scriptState.values[(scriptState.count -= 1287635885) * 801282085], -1691515157);
			} else {
				// The string is still popped when the index is out of range, so both stacks end up
				// in the same state on either path.
				scriptState.count -= 1287635885;
			}
		} catch (RuntimeException exception) {
			// As in the other methods here, a RuntimeException is rethrown through ErrorWrapper
			// with a tag naming this method.
			throw ErrorWrapper
					.wrapError(exception, "dn.it(" + ')');
		}
	}

	// Every opcode constant, in table order
	public static ScriptOpcode3[] getScriptOpcodes(int i) {
		try {
			// Builds a new array on every call, so a caller can change it without affecting other
			// callers; element n holds OPCODE_n, for 1134 entries covering OPCODE_0 to
			// OPCODE_1133.
			return new ScriptOpcode3[] {
					ScriptOpcode3.OPCODE_0, ScriptOpcode3.OPCODE_1, ScriptOpcode3.OPCODE_2, ScriptOpcode3.OPCODE_3, ScriptOpcode3.OPCODE_4, ScriptOpcode3.OPCODE_5, ScriptOpcode3.OPCODE_6, ScriptOpcode3.OPCODE_7, ScriptOpcode3.OPCODE_8, ScriptOpcode3.OPCODE_9,
					ScriptOpcode3.OPCODE_10, ScriptOpcode3.OPCODE_11, ScriptOpcode3.OPCODE_12, ScriptOpcode3.OPCODE_13, ScriptOpcode3.OPCODE_14, ScriptOpcode3.OPCODE_15, ScriptOpcode3.OPCODE_16, ScriptOpcode3.OPCODE_17, ScriptOpcode3.OPCODE_18, ScriptOpcode3.OPCODE_19,
					ScriptOpcode3.OPCODE_20, ScriptOpcode3.OPCODE_21, ScriptOpcode3.OPCODE_22, ScriptOpcode3.OPCODE_23, ScriptOpcode3.OPCODE_24, ScriptOpcode3.OPCODE_25, ScriptOpcode3.OPCODE_26, ScriptOpcode3.OPCODE_27, ScriptOpcode3.OPCODE_28, ScriptOpcode3.OPCODE_29,
					ScriptOpcode3.OPCODE_30, ScriptOpcode3.OPCODE_31, ScriptOpcode3.OPCODE_32, ScriptOpcode3.OPCODE_33, ScriptOpcode3.OPCODE_34, ScriptOpcode3.OPCODE_35, ScriptOpcode3.OPCODE_36, ScriptOpcode3.OPCODE_37, ScriptOpcode3.OPCODE_38, ScriptOpcode3.OPCODE_39,
					ScriptOpcode3.OPCODE_40, ScriptOpcode3.OPCODE_41, ScriptOpcode3.OPCODE_42, ScriptOpcode3.OPCODE_43, ScriptOpcode3.OPCODE_44, ScriptOpcode3.OPCODE_45, ScriptOpcode3.OPCODE_46, ScriptOpcode3.OPCODE_47, ScriptOpcode3.OPCODE_48, ScriptOpcode3.OPCODE_49,
					ScriptOpcode3.OPCODE_50, ScriptOpcode3.OPCODE_51, ScriptOpcode3.OPCODE_52, ScriptOpcode3.OPCODE_53, ScriptOpcode3.OPCODE_54, ScriptOpcode3.OPCODE_55, ScriptOpcode3.OPCODE_56, ScriptOpcode3.OPCODE_57, ScriptOpcode3.OPCODE_58, ScriptOpcode3.OPCODE_59,
					ScriptOpcode3.OPCODE_60, ScriptOpcode3.OPCODE_61, ScriptOpcode3.OPCODE_62, ScriptOpcode3.OPCODE_63, ScriptOpcode3.OPCODE_64, ScriptOpcode3.OPCODE_65, ScriptOpcode3.OPCODE_66, ScriptOpcode3.OPCODE_67, ScriptOpcode3.OPCODE_68, ScriptOpcode3.OPCODE_69,
					ScriptOpcode3.OPCODE_70, ScriptOpcode3.OPCODE_71, ScriptOpcode3.OPCODE_72, ScriptOpcode3.OPCODE_73, ScriptOpcode3.OPCODE_74, ScriptOpcode3.OPCODE_75, ScriptOpcode3.OPCODE_76, ScriptOpcode3.OPCODE_77, ScriptOpcode3.OPCODE_78, ScriptOpcode3.OPCODE_79,
					ScriptOpcode3.OPCODE_80, ScriptOpcode3.OPCODE_81, ScriptOpcode3.OPCODE_82, ScriptOpcode3.OPCODE_83, ScriptOpcode3.OPCODE_84, ScriptOpcode3.OPCODE_85, ScriptOpcode3.OPCODE_86, ScriptOpcode3.OPCODE_87, ScriptOpcode3.OPCODE_88, ScriptOpcode3.OPCODE_89,
					ScriptOpcode3.OPCODE_90, ScriptOpcode3.OPCODE_91, ScriptOpcode3.OPCODE_92, ScriptOpcode3.OPCODE_93, ScriptOpcode3.OPCODE_94, ScriptOpcode3.OPCODE_95, ScriptOpcode3.OPCODE_96, ScriptOpcode3.OPCODE_97, ScriptOpcode3.OPCODE_98, ScriptOpcode3.OPCODE_99,
					ScriptOpcode3.OPCODE_100, ScriptOpcode3.OPCODE_101, ScriptOpcode3.OPCODE_102, ScriptOpcode3.OPCODE_103, ScriptOpcode3.OPCODE_104, ScriptOpcode3.OPCODE_105, ScriptOpcode3.OPCODE_106, ScriptOpcode3.OPCODE_107, ScriptOpcode3.OPCODE_108, ScriptOpcode3.OPCODE_109,
					ScriptOpcode3.OPCODE_110, ScriptOpcode3.OPCODE_111, ScriptOpcode3.OPCODE_112, ScriptOpcode3.OPCODE_113, ScriptOpcode3.OPCODE_114, ScriptOpcode3.OPCODE_115, ScriptOpcode3.OPCODE_116, ScriptOpcode3.OPCODE_117, ScriptOpcode3.OPCODE_118, ScriptOpcode3.OPCODE_119,
					ScriptOpcode3.OPCODE_120, ScriptOpcode3.OPCODE_121, ScriptOpcode3.OPCODE_122, ScriptOpcode3.OPCODE_123, ScriptOpcode3.OPCODE_124, ScriptOpcode3.OPCODE_125, ScriptOpcode3.OPCODE_126, ScriptOpcode3.OPCODE_127, ScriptOpcode3.OPCODE_128, ScriptOpcode3.OPCODE_129,
					ScriptOpcode3.OPCODE_130, ScriptOpcode3.OPCODE_131, ScriptOpcode3.OPCODE_132, ScriptOpcode3.OPCODE_133, ScriptOpcode3.OPCODE_134, ScriptOpcode3.OPCODE_135, ScriptOpcode3.OPCODE_136, ScriptOpcode3.OPCODE_137, ScriptOpcode3.OPCODE_138, ScriptOpcode3.OPCODE_139,
					ScriptOpcode3.OPCODE_140, ScriptOpcode3.OPCODE_141, ScriptOpcode3.OPCODE_142, ScriptOpcode3.OPCODE_143, ScriptOpcode3.OPCODE_144, ScriptOpcode3.OPCODE_145, ScriptOpcode3.OPCODE_146, ScriptOpcode3.OPCODE_147, ScriptOpcode3.OPCODE_148, ScriptOpcode3.OPCODE_149,
					ScriptOpcode3.OPCODE_150, ScriptOpcode3.OPCODE_151, ScriptOpcode3.OPCODE_152, ScriptOpcode3.OPCODE_153, ScriptOpcode3.OPCODE_154, ScriptOpcode3.OPCODE_155, ScriptOpcode3.OPCODE_156, ScriptOpcode3.OPCODE_157, ScriptOpcode3.OPCODE_158, ScriptOpcode3.OPCODE_159,
					ScriptOpcode3.OPCODE_160, ScriptOpcode3.OPCODE_161, ScriptOpcode3.OPCODE_162, ScriptOpcode3.OPCODE_163, ScriptOpcode3.OPCODE_164, ScriptOpcode3.OPCODE_165, ScriptOpcode3.OPCODE_166, ScriptOpcode3.OPCODE_167, ScriptOpcode3.OPCODE_168, ScriptOpcode3.OPCODE_169,
					ScriptOpcode3.OPCODE_170, ScriptOpcode3.OPCODE_171, ScriptOpcode3.OPCODE_172, ScriptOpcode3.OPCODE_173, ScriptOpcode3.OPCODE_174, ScriptOpcode3.OPCODE_175, ScriptOpcode3.OPCODE_176, ScriptOpcode3.OPCODE_177, ScriptOpcode3.OPCODE_178, ScriptOpcode3.OPCODE_179,
					ScriptOpcode3.OPCODE_180, ScriptOpcode3.OPCODE_181, ScriptOpcode3.OPCODE_182, ScriptOpcode3.OPCODE_183, ScriptOpcode3.OPCODE_184, ScriptOpcode3.OPCODE_185, ScriptOpcode3.OPCODE_186, ScriptOpcode3.OPCODE_187, ScriptOpcode3.OPCODE_188, ScriptOpcode3.OPCODE_189,
					ScriptOpcode3.OPCODE_190, ScriptOpcode3.OPCODE_191, ScriptOpcode3.OPCODE_192, ScriptOpcode3.OPCODE_193, ScriptOpcode3.OPCODE_194, ScriptOpcode3.OPCODE_195, ScriptOpcode3.OPCODE_196, ScriptOpcode3.OPCODE_197, ScriptOpcode3.OPCODE_198, ScriptOpcode3.OPCODE_199,
					ScriptOpcode3.OPCODE_200, ScriptOpcode3.OPCODE_201, ScriptOpcode3.OPCODE_202, ScriptOpcode3.OPCODE_203, ScriptOpcode3.OPCODE_204, ScriptOpcode3.OPCODE_205, ScriptOpcode3.OPCODE_206, ScriptOpcode3.OPCODE_207, ScriptOpcode3.OPCODE_208, ScriptOpcode3.OPCODE_209,
					ScriptOpcode3.OPCODE_210, ScriptOpcode3.OPCODE_211, ScriptOpcode3.OPCODE_212, ScriptOpcode3.OPCODE_213, ScriptOpcode3.OPCODE_214, ScriptOpcode3.OPCODE_215, ScriptOpcode3.OPCODE_216, ScriptOpcode3.OPCODE_217, ScriptOpcode3.OPCODE_218, ScriptOpcode3.OPCODE_219,
					ScriptOpcode3.OPCODE_220, ScriptOpcode3.OPCODE_221, ScriptOpcode3.OPCODE_222, ScriptOpcode3.OPCODE_223, ScriptOpcode3.OPCODE_224, ScriptOpcode3.OPCODE_225, ScriptOpcode3.OPCODE_226, ScriptOpcode3.OPCODE_227, ScriptOpcode3.OPCODE_228, ScriptOpcode3.OPCODE_229,
					ScriptOpcode3.OPCODE_230, ScriptOpcode3.OPCODE_231, ScriptOpcode3.OPCODE_232, ScriptOpcode3.OPCODE_233, ScriptOpcode3.OPCODE_234, ScriptOpcode3.OPCODE_235, ScriptOpcode3.OPCODE_236, ScriptOpcode3.OPCODE_237, ScriptOpcode3.OPCODE_238, ScriptOpcode3.OPCODE_239,
					ScriptOpcode3.OPCODE_240, ScriptOpcode3.OPCODE_241, ScriptOpcode3.OPCODE_242, ScriptOpcode3.OPCODE_243, ScriptOpcode3.OPCODE_244, ScriptOpcode3.OPCODE_245, ScriptOpcode3.OPCODE_246, ScriptOpcode3.OPCODE_247, ScriptOpcode3.OPCODE_248, ScriptOpcode3.OPCODE_249,
					ScriptOpcode3.OPCODE_250, ScriptOpcode3.OPCODE_251, ScriptOpcode3.OPCODE_252, ScriptOpcode3.OPCODE_253, ScriptOpcode3.OPCODE_254, ScriptOpcode3.OPCODE_255, ScriptOpcode3.OPCODE_256, ScriptOpcode3.OPCODE_257, ScriptOpcode3.OPCODE_258, ScriptOpcode3.OPCODE_259,
					ScriptOpcode3.OPCODE_260, ScriptOpcode3.OPCODE_261, ScriptOpcode3.OPCODE_262, ScriptOpcode3.OPCODE_263, ScriptOpcode3.OPCODE_264, ScriptOpcode3.OPCODE_265, ScriptOpcode3.OPCODE_266, ScriptOpcode3.OPCODE_267, ScriptOpcode3.OPCODE_268, ScriptOpcode3.OPCODE_269,
					ScriptOpcode3.OPCODE_270, ScriptOpcode3.OPCODE_271, ScriptOpcode3.OPCODE_272, ScriptOpcode3.OPCODE_273, ScriptOpcode3.OPCODE_274, ScriptOpcode3.OPCODE_275, ScriptOpcode3.OPCODE_276, ScriptOpcode3.OPCODE_277, ScriptOpcode3.OPCODE_278, ScriptOpcode3.OPCODE_279,
					ScriptOpcode3.OPCODE_280, ScriptOpcode3.OPCODE_281, ScriptOpcode3.OPCODE_282, ScriptOpcode3.OPCODE_283, ScriptOpcode3.OPCODE_284, ScriptOpcode3.OPCODE_285, ScriptOpcode3.OPCODE_286, ScriptOpcode3.OPCODE_287, ScriptOpcode3.OPCODE_288, ScriptOpcode3.OPCODE_289,
					ScriptOpcode3.OPCODE_290, ScriptOpcode3.OPCODE_291, ScriptOpcode3.OPCODE_292, ScriptOpcode3.OPCODE_293, ScriptOpcode3.OPCODE_294, ScriptOpcode3.OPCODE_295, ScriptOpcode3.OPCODE_296, ScriptOpcode3.OPCODE_297, ScriptOpcode3.OPCODE_298, ScriptOpcode3.OPCODE_299,
					ScriptOpcode3.OPCODE_300, ScriptOpcode3.OPCODE_301, ScriptOpcode3.OPCODE_302, ScriptOpcode3.OPCODE_303, ScriptOpcode3.OPCODE_304, ScriptOpcode3.OPCODE_305, ScriptOpcode3.OPCODE_306, ScriptOpcode3.OPCODE_307, ScriptOpcode3.OPCODE_308, ScriptOpcode3.OPCODE_309,
					ScriptOpcode3.OPCODE_310, ScriptOpcode3.OPCODE_311, ScriptOpcode3.OPCODE_312, ScriptOpcode3.OPCODE_313, ScriptOpcode3.OPCODE_314, ScriptOpcode3.OPCODE_315, ScriptOpcode3.OPCODE_316, ScriptOpcode3.OPCODE_317, ScriptOpcode3.OPCODE_318, ScriptOpcode3.OPCODE_319,
					ScriptOpcode3.OPCODE_320, ScriptOpcode3.OPCODE_321, ScriptOpcode3.OPCODE_322, ScriptOpcode3.OPCODE_323, ScriptOpcode3.OPCODE_324, ScriptOpcode3.OPCODE_325, ScriptOpcode3.OPCODE_326, ScriptOpcode3.OPCODE_327, ScriptOpcode3.OPCODE_328, ScriptOpcode3.OPCODE_329,
					ScriptOpcode3.OPCODE_330, ScriptOpcode3.OPCODE_331, ScriptOpcode3.OPCODE_332, ScriptOpcode3.OPCODE_333, ScriptOpcode3.OPCODE_334, ScriptOpcode3.OPCODE_335, ScriptOpcode3.OPCODE_336, ScriptOpcode3.OPCODE_337, ScriptOpcode3.OPCODE_338, ScriptOpcode3.OPCODE_339,
					ScriptOpcode3.OPCODE_340, ScriptOpcode3.OPCODE_341, ScriptOpcode3.OPCODE_342, ScriptOpcode3.OPCODE_343, ScriptOpcode3.OPCODE_344, ScriptOpcode3.OPCODE_345, ScriptOpcode3.OPCODE_346, ScriptOpcode3.OPCODE_347, ScriptOpcode3.OPCODE_348, ScriptOpcode3.OPCODE_349,
					ScriptOpcode3.OPCODE_350, ScriptOpcode3.OPCODE_351, ScriptOpcode3.OPCODE_352, ScriptOpcode3.OPCODE_353, ScriptOpcode3.OPCODE_354, ScriptOpcode3.OPCODE_355, ScriptOpcode3.OPCODE_356, ScriptOpcode3.OPCODE_357, ScriptOpcode3.OPCODE_358, ScriptOpcode3.OPCODE_359,
					ScriptOpcode3.OPCODE_360, ScriptOpcode3.OPCODE_361, ScriptOpcode3.OPCODE_362, ScriptOpcode3.OPCODE_363, ScriptOpcode3.OPCODE_364, ScriptOpcode3.OPCODE_365, ScriptOpcode3.OPCODE_366, ScriptOpcode3.OPCODE_367, ScriptOpcode3.OPCODE_368, ScriptOpcode3.OPCODE_369,
					ScriptOpcode3.OPCODE_370, ScriptOpcode3.OPCODE_371, ScriptOpcode3.OPCODE_372, ScriptOpcode3.OPCODE_373, ScriptOpcode3.OPCODE_374, ScriptOpcode3.OPCODE_375, ScriptOpcode3.OPCODE_376, ScriptOpcode3.OPCODE_377, ScriptOpcode3.OPCODE_378, ScriptOpcode3.OPCODE_379,
					ScriptOpcode3.OPCODE_380, ScriptOpcode3.OPCODE_381, ScriptOpcode3.OPCODE_382, ScriptOpcode3.OPCODE_383, ScriptOpcode3.OPCODE_384, ScriptOpcode3.OPCODE_385, ScriptOpcode3.OPCODE_386, ScriptOpcode3.OPCODE_387, ScriptOpcode3.OPCODE_388, ScriptOpcode3.OPCODE_389,
					ScriptOpcode3.OPCODE_390, ScriptOpcode3.OPCODE_391, ScriptOpcode3.OPCODE_392, ScriptOpcode3.OPCODE_393, ScriptOpcode3.OPCODE_394, ScriptOpcode3.OPCODE_395, ScriptOpcode3.OPCODE_396, ScriptOpcode3.OPCODE_397, ScriptOpcode3.OPCODE_398, ScriptOpcode3.OPCODE_399,
					ScriptOpcode3.OPCODE_400, ScriptOpcode3.OPCODE_401, ScriptOpcode3.OPCODE_402, ScriptOpcode3.OPCODE_403, ScriptOpcode3.OPCODE_404, ScriptOpcode3.OPCODE_405, ScriptOpcode3.OPCODE_406, ScriptOpcode3.OPCODE_407, ScriptOpcode3.OPCODE_408, ScriptOpcode3.OPCODE_409,
					ScriptOpcode3.OPCODE_410, ScriptOpcode3.OPCODE_411, ScriptOpcode3.OPCODE_412, ScriptOpcode3.OPCODE_413, ScriptOpcode3.OPCODE_414, ScriptOpcode3.OPCODE_415, ScriptOpcode3.OPCODE_416, ScriptOpcode3.OPCODE_417, ScriptOpcode3.OPCODE_418, ScriptOpcode3.OPCODE_419,
					ScriptOpcode3.OPCODE_420, ScriptOpcode3.OPCODE_421, ScriptOpcode3.OPCODE_422, ScriptOpcode3.OPCODE_423, ScriptOpcode3.OPCODE_424, ScriptOpcode3.OPCODE_425, ScriptOpcode3.OPCODE_426, ScriptOpcode3.OPCODE_427, ScriptOpcode3.OPCODE_428, ScriptOpcode3.OPCODE_429,
					ScriptOpcode3.OPCODE_430, ScriptOpcode3.OPCODE_431, ScriptOpcode3.OPCODE_432, ScriptOpcode3.OPCODE_433, ScriptOpcode3.OPCODE_434, ScriptOpcode3.OPCODE_435, ScriptOpcode3.OPCODE_436, ScriptOpcode3.OPCODE_437, ScriptOpcode3.OPCODE_438, ScriptOpcode3.OPCODE_439,
					ScriptOpcode3.OPCODE_440, ScriptOpcode3.OPCODE_441, ScriptOpcode3.OPCODE_442, ScriptOpcode3.OPCODE_443, ScriptOpcode3.OPCODE_444, ScriptOpcode3.OPCODE_445, ScriptOpcode3.OPCODE_446, ScriptOpcode3.OPCODE_447, ScriptOpcode3.OPCODE_448, ScriptOpcode3.OPCODE_449,
					ScriptOpcode3.OPCODE_450, ScriptOpcode3.OPCODE_451, ScriptOpcode3.OPCODE_452, ScriptOpcode3.OPCODE_453, ScriptOpcode3.OPCODE_454, ScriptOpcode3.OPCODE_455, ScriptOpcode3.OPCODE_456, ScriptOpcode3.OPCODE_457, ScriptOpcode3.OPCODE_458, ScriptOpcode3.OPCODE_459,
					ScriptOpcode3.OPCODE_460, ScriptOpcode3.OPCODE_461, ScriptOpcode3.OPCODE_462, ScriptOpcode3.OPCODE_463, ScriptOpcode3.OPCODE_464, ScriptOpcode3.OPCODE_465, ScriptOpcode3.OPCODE_466, ScriptOpcode3.OPCODE_467, ScriptOpcode3.OPCODE_468, ScriptOpcode3.OPCODE_469,
					ScriptOpcode3.OPCODE_470, ScriptOpcode3.OPCODE_471, ScriptOpcode3.OPCODE_472, ScriptOpcode3.OPCODE_473, ScriptOpcode3.OPCODE_474, ScriptOpcode3.OPCODE_475, ScriptOpcode3.OPCODE_476, ScriptOpcode3.OPCODE_477, ScriptOpcode3.OPCODE_478, ScriptOpcode3.OPCODE_479,
					ScriptOpcode3.OPCODE_480, ScriptOpcode3.OPCODE_481, ScriptOpcode3.OPCODE_482, ScriptOpcode3.OPCODE_483, ScriptOpcode3.OPCODE_484, ScriptOpcode3.OPCODE_485, ScriptOpcode3.OPCODE_486, ScriptOpcode3.OPCODE_487, ScriptOpcode3.OPCODE_488, ScriptOpcode3.OPCODE_489,
					ScriptOpcode3.OPCODE_490, ScriptOpcode3.OPCODE_491, ScriptOpcode3.OPCODE_492, ScriptOpcode3.OPCODE_493, ScriptOpcode3.OPCODE_494, ScriptOpcode3.OPCODE_495, ScriptOpcode3.OPCODE_496, ScriptOpcode3.OPCODE_497, ScriptOpcode3.OPCODE_498, ScriptOpcode3.OPCODE_499,
					ScriptOpcode3.OPCODE_500, ScriptOpcode3.OPCODE_501, ScriptOpcode3.OPCODE_502, ScriptOpcode3.OPCODE_503, ScriptOpcode3.OPCODE_504, ScriptOpcode3.OPCODE_505, ScriptOpcode3.OPCODE_506, ScriptOpcode3.OPCODE_507, ScriptOpcode3.OPCODE_508, ScriptOpcode3.OPCODE_509,
					ScriptOpcode3.OPCODE_510, ScriptOpcode3.OPCODE_511, ScriptOpcode3.OPCODE_512, ScriptOpcode3.OPCODE_513, ScriptOpcode3.OPCODE_514, ScriptOpcode3.OPCODE_515, ScriptOpcode3.OPCODE_516, ScriptOpcode3.OPCODE_517, ScriptOpcode3.OPCODE_518, ScriptOpcode3.OPCODE_519,
					ScriptOpcode3.OPCODE_520, ScriptOpcode3.OPCODE_521, ScriptOpcode3.OPCODE_522, ScriptOpcode3.OPCODE_523, ScriptOpcode3.OPCODE_524, ScriptOpcode3.OPCODE_525, ScriptOpcode3.OPCODE_526, ScriptOpcode3.OPCODE_527, ScriptOpcode3.OPCODE_528, ScriptOpcode3.OPCODE_529,
					ScriptOpcode3.OPCODE_530, ScriptOpcode3.OPCODE_531, ScriptOpcode3.OPCODE_532, ScriptOpcode3.OPCODE_533, ScriptOpcode3.OPCODE_534, ScriptOpcode3.OPCODE_535, ScriptOpcode3.OPCODE_536, ScriptOpcode3.OPCODE_537, ScriptOpcode3.OPCODE_538, ScriptOpcode3.OPCODE_539,
					ScriptOpcode3.OPCODE_540, ScriptOpcode3.OPCODE_541, ScriptOpcode3.OPCODE_542, ScriptOpcode3.OPCODE_543, ScriptOpcode3.OPCODE_544, ScriptOpcode3.OPCODE_545, ScriptOpcode3.OPCODE_546, ScriptOpcode3.OPCODE_547, ScriptOpcode3.OPCODE_548, ScriptOpcode3.OPCODE_549,
					ScriptOpcode3.OPCODE_550, ScriptOpcode3.OPCODE_551, ScriptOpcode3.OPCODE_552, ScriptOpcode3.OPCODE_553, ScriptOpcode3.OPCODE_554, ScriptOpcode3.OPCODE_555, ScriptOpcode3.OPCODE_556, ScriptOpcode3.OPCODE_557, ScriptOpcode3.OPCODE_558, ScriptOpcode3.OPCODE_559,
					ScriptOpcode3.OPCODE_560, ScriptOpcode3.OPCODE_561, ScriptOpcode3.OPCODE_562, ScriptOpcode3.OPCODE_563, ScriptOpcode3.OPCODE_564, ScriptOpcode3.OPCODE_565, ScriptOpcode3.OPCODE_566, ScriptOpcode3.OPCODE_567, ScriptOpcode3.OPCODE_568, ScriptOpcode3.OPCODE_569,
					ScriptOpcode3.OPCODE_570, ScriptOpcode3.OPCODE_571, ScriptOpcode3.OPCODE_572, ScriptOpcode3.OPCODE_573, ScriptOpcode3.OPCODE_574, ScriptOpcode3.OPCODE_575, ScriptOpcode3.OPCODE_576, ScriptOpcode3.OPCODE_577, ScriptOpcode3.OPCODE_578, ScriptOpcode3.OPCODE_579,
					ScriptOpcode3.OPCODE_580, ScriptOpcode3.OPCODE_581, ScriptOpcode3.OPCODE_582, ScriptOpcode3.OPCODE_583, ScriptOpcode3.OPCODE_584, ScriptOpcode3.OPCODE_585, ScriptOpcode3.OPCODE_586, ScriptOpcode3.OPCODE_587, ScriptOpcode3.OPCODE_588, ScriptOpcode3.OPCODE_589,
					ScriptOpcode3.OPCODE_590, ScriptOpcode3.OPCODE_591, ScriptOpcode3.OPCODE_592, ScriptOpcode3.OPCODE_593, ScriptOpcode3.OPCODE_594, ScriptOpcode3.OPCODE_595, ScriptOpcode3.OPCODE_596, ScriptOpcode3.OPCODE_597, ScriptOpcode3.OPCODE_598, ScriptOpcode3.OPCODE_599,
					ScriptOpcode3.OPCODE_600, ScriptOpcode3.OPCODE_601, ScriptOpcode3.OPCODE_602, ScriptOpcode3.OPCODE_603, ScriptOpcode3.OPCODE_604, ScriptOpcode3.OPCODE_605, ScriptOpcode3.OPCODE_606, ScriptOpcode3.OPCODE_607, ScriptOpcode3.OPCODE_608, ScriptOpcode3.OPCODE_609,
					ScriptOpcode3.OPCODE_610, ScriptOpcode3.OPCODE_611, ScriptOpcode3.OPCODE_612, ScriptOpcode3.OPCODE_613, ScriptOpcode3.OPCODE_614, ScriptOpcode3.OPCODE_615, ScriptOpcode3.OPCODE_616, ScriptOpcode3.OPCODE_617, ScriptOpcode3.OPCODE_618, ScriptOpcode3.OPCODE_619,
					ScriptOpcode3.OPCODE_620, ScriptOpcode3.OPCODE_621, ScriptOpcode3.OPCODE_622, ScriptOpcode3.OPCODE_623, ScriptOpcode3.OPCODE_624, ScriptOpcode3.OPCODE_625, ScriptOpcode3.OPCODE_626, ScriptOpcode3.OPCODE_627, ScriptOpcode3.OPCODE_628, ScriptOpcode3.OPCODE_629,
					ScriptOpcode3.OPCODE_630, ScriptOpcode3.OPCODE_631, ScriptOpcode3.OPCODE_632, ScriptOpcode3.OPCODE_633, ScriptOpcode3.OPCODE_634, ScriptOpcode3.OPCODE_635, ScriptOpcode3.OPCODE_636, ScriptOpcode3.OPCODE_637, ScriptOpcode3.OPCODE_638, ScriptOpcode3.OPCODE_639,
					ScriptOpcode3.OPCODE_640, ScriptOpcode3.OPCODE_641, ScriptOpcode3.OPCODE_642, ScriptOpcode3.OPCODE_643, ScriptOpcode3.OPCODE_644, ScriptOpcode3.OPCODE_645, ScriptOpcode3.OPCODE_646, ScriptOpcode3.OPCODE_647, ScriptOpcode3.OPCODE_648, ScriptOpcode3.OPCODE_649,
					ScriptOpcode3.OPCODE_650, ScriptOpcode3.OPCODE_651, ScriptOpcode3.OPCODE_652, ScriptOpcode3.OPCODE_653, ScriptOpcode3.OPCODE_654, ScriptOpcode3.OPCODE_655, ScriptOpcode3.OPCODE_656, ScriptOpcode3.OPCODE_657, ScriptOpcode3.OPCODE_658, ScriptOpcode3.OPCODE_659,
					ScriptOpcode3.OPCODE_660, ScriptOpcode3.OPCODE_661, ScriptOpcode3.OPCODE_662, ScriptOpcode3.OPCODE_663, ScriptOpcode3.OPCODE_664, ScriptOpcode3.OPCODE_665, ScriptOpcode3.OPCODE_666, ScriptOpcode3.OPCODE_667, ScriptOpcode3.OPCODE_668, ScriptOpcode3.OPCODE_669,
					ScriptOpcode3.OPCODE_670, ScriptOpcode3.OPCODE_671, ScriptOpcode3.OPCODE_672, ScriptOpcode3.OPCODE_673, ScriptOpcode3.OPCODE_674, ScriptOpcode3.OPCODE_675, ScriptOpcode3.OPCODE_676, ScriptOpcode3.OPCODE_677, ScriptOpcode3.OPCODE_678, ScriptOpcode3.OPCODE_679,
					ScriptOpcode3.OPCODE_680, ScriptOpcode3.OPCODE_681, ScriptOpcode3.OPCODE_682, ScriptOpcode3.OPCODE_683, ScriptOpcode3.OPCODE_684, ScriptOpcode3.OPCODE_685, ScriptOpcode3.OPCODE_686, ScriptOpcode3.OPCODE_687, ScriptOpcode3.OPCODE_688, ScriptOpcode3.OPCODE_689,
					ScriptOpcode3.OPCODE_690, ScriptOpcode3.OPCODE_691, ScriptOpcode3.OPCODE_692, ScriptOpcode3.OPCODE_693, ScriptOpcode3.OPCODE_694, ScriptOpcode3.OPCODE_695, ScriptOpcode3.OPCODE_696, ScriptOpcode3.OPCODE_697, ScriptOpcode3.OPCODE_698, ScriptOpcode3.OPCODE_699,
					ScriptOpcode3.OPCODE_700, ScriptOpcode3.OPCODE_701, ScriptOpcode3.OPCODE_702, ScriptOpcode3.OPCODE_703, ScriptOpcode3.OPCODE_704, ScriptOpcode3.OPCODE_705, ScriptOpcode3.OPCODE_706, ScriptOpcode3.OPCODE_707, ScriptOpcode3.OPCODE_708, ScriptOpcode3.OPCODE_709,
					ScriptOpcode3.OPCODE_710, ScriptOpcode3.OPCODE_711, ScriptOpcode3.OPCODE_712, ScriptOpcode3.OPCODE_713, ScriptOpcode3.OPCODE_714, ScriptOpcode3.OPCODE_715, ScriptOpcode3.OPCODE_716, ScriptOpcode3.OPCODE_717, ScriptOpcode3.OPCODE_718, ScriptOpcode3.OPCODE_719,
					ScriptOpcode3.OPCODE_720, ScriptOpcode3.OPCODE_721, ScriptOpcode3.OPCODE_722, ScriptOpcode3.OPCODE_723, ScriptOpcode3.OPCODE_724, ScriptOpcode3.OPCODE_725, ScriptOpcode3.OPCODE_726, ScriptOpcode3.OPCODE_727, ScriptOpcode3.OPCODE_728, ScriptOpcode3.OPCODE_729,
					ScriptOpcode3.OPCODE_730, ScriptOpcode3.OPCODE_731, ScriptOpcode3.OPCODE_732, ScriptOpcode3.OPCODE_733, ScriptOpcode3.OPCODE_734, ScriptOpcode3.OPCODE_735, ScriptOpcode3.OPCODE_736, ScriptOpcode3.OPCODE_737, ScriptOpcode3.OPCODE_738, ScriptOpcode3.OPCODE_739,
					ScriptOpcode3.OPCODE_740, ScriptOpcode3.OPCODE_741, ScriptOpcode3.OPCODE_742, ScriptOpcode3.OPCODE_743, ScriptOpcode3.OPCODE_744, ScriptOpcode3.OPCODE_745, ScriptOpcode3.OPCODE_746, ScriptOpcode3.OPCODE_747, ScriptOpcode3.OPCODE_748, ScriptOpcode3.OPCODE_749,
					ScriptOpcode3.OPCODE_750, ScriptOpcode3.OPCODE_751, ScriptOpcode3.OPCODE_752, ScriptOpcode3.OPCODE_753, ScriptOpcode3.OPCODE_754, ScriptOpcode3.OPCODE_755, ScriptOpcode3.OPCODE_756, ScriptOpcode3.OPCODE_757, ScriptOpcode3.OPCODE_758, ScriptOpcode3.OPCODE_759,
					ScriptOpcode3.OPCODE_760, ScriptOpcode3.OPCODE_761, ScriptOpcode3.OPCODE_762, ScriptOpcode3.OPCODE_763, ScriptOpcode3.OPCODE_764, ScriptOpcode3.OPCODE_765, ScriptOpcode3.OPCODE_766, ScriptOpcode3.OPCODE_767, ScriptOpcode3.OPCODE_768, ScriptOpcode3.OPCODE_769,
					ScriptOpcode3.OPCODE_770, ScriptOpcode3.OPCODE_771, ScriptOpcode3.OPCODE_772, ScriptOpcode3.OPCODE_773, ScriptOpcode3.OPCODE_774, ScriptOpcode3.OPCODE_775, ScriptOpcode3.OPCODE_776, ScriptOpcode3.OPCODE_777, ScriptOpcode3.OPCODE_778, ScriptOpcode3.OPCODE_779,
					ScriptOpcode3.OPCODE_780, ScriptOpcode3.OPCODE_781, ScriptOpcode3.OPCODE_782, ScriptOpcode3.OPCODE_783, ScriptOpcode3.OPCODE_784, ScriptOpcode3.OPCODE_785, ScriptOpcode3.OPCODE_786, ScriptOpcode3.OPCODE_787, ScriptOpcode3.OPCODE_788, ScriptOpcode3.OPCODE_789,
					ScriptOpcode3.OPCODE_790, ScriptOpcode3.OPCODE_791, ScriptOpcode3.OPCODE_792, ScriptOpcode3.OPCODE_793, ScriptOpcode3.OPCODE_794, ScriptOpcode3.OPCODE_795, ScriptOpcode3.OPCODE_796, ScriptOpcode3.OPCODE_797, ScriptOpcode3.OPCODE_798, ScriptOpcode3.OPCODE_799,
					ScriptOpcode3.OPCODE_800, ScriptOpcode3.OPCODE_801, ScriptOpcode3.OPCODE_802, ScriptOpcode3.OPCODE_803, ScriptOpcode3.OPCODE_804, ScriptOpcode3.OPCODE_805, ScriptOpcode3.OPCODE_806, ScriptOpcode3.OPCODE_807, ScriptOpcode3.OPCODE_808, ScriptOpcode3.OPCODE_809,
					ScriptOpcode3.OPCODE_810, ScriptOpcode3.OPCODE_811, ScriptOpcode3.OPCODE_812, ScriptOpcode3.OPCODE_813, ScriptOpcode3.OPCODE_814, ScriptOpcode3.OPCODE_815, ScriptOpcode3.OPCODE_816, ScriptOpcode3.OPCODE_817, ScriptOpcode3.OPCODE_818, ScriptOpcode3.OPCODE_819,
					ScriptOpcode3.OPCODE_820, ScriptOpcode3.OPCODE_821, ScriptOpcode3.OPCODE_822, ScriptOpcode3.OPCODE_823, ScriptOpcode3.OPCODE_824, ScriptOpcode3.OPCODE_825, ScriptOpcode3.OPCODE_826, ScriptOpcode3.OPCODE_827, ScriptOpcode3.OPCODE_828, ScriptOpcode3.OPCODE_829,
					ScriptOpcode3.OPCODE_830, ScriptOpcode3.OPCODE_831, ScriptOpcode3.OPCODE_832, ScriptOpcode3.OPCODE_833, ScriptOpcode3.OPCODE_834, ScriptOpcode3.OPCODE_835, ScriptOpcode3.OPCODE_836, ScriptOpcode3.OPCODE_837, ScriptOpcode3.OPCODE_838, ScriptOpcode3.OPCODE_839,
					ScriptOpcode3.OPCODE_840, ScriptOpcode3.OPCODE_841, ScriptOpcode3.OPCODE_842, ScriptOpcode3.OPCODE_843, ScriptOpcode3.OPCODE_844, ScriptOpcode3.OPCODE_845, ScriptOpcode3.OPCODE_846, ScriptOpcode3.OPCODE_847, ScriptOpcode3.OPCODE_848, ScriptOpcode3.OPCODE_849,
					ScriptOpcode3.OPCODE_850, ScriptOpcode3.OPCODE_851, ScriptOpcode3.OPCODE_852, ScriptOpcode3.OPCODE_853, ScriptOpcode3.OPCODE_854, ScriptOpcode3.OPCODE_855, ScriptOpcode3.OPCODE_856, ScriptOpcode3.OPCODE_857, ScriptOpcode3.OPCODE_858, ScriptOpcode3.OPCODE_859,
					ScriptOpcode3.OPCODE_860, ScriptOpcode3.OPCODE_861, ScriptOpcode3.OPCODE_862, ScriptOpcode3.OPCODE_863, ScriptOpcode3.OPCODE_864, ScriptOpcode3.OPCODE_865, ScriptOpcode3.OPCODE_866, ScriptOpcode3.OPCODE_867, ScriptOpcode3.OPCODE_868, ScriptOpcode3.OPCODE_869,
					ScriptOpcode3.OPCODE_870, ScriptOpcode3.OPCODE_871, ScriptOpcode3.OPCODE_872, ScriptOpcode3.OPCODE_873, ScriptOpcode3.OPCODE_874, ScriptOpcode3.OPCODE_875, ScriptOpcode3.OPCODE_876, ScriptOpcode3.OPCODE_877, ScriptOpcode3.OPCODE_878, ScriptOpcode3.OPCODE_879,
					ScriptOpcode3.OPCODE_880, ScriptOpcode3.OPCODE_881, ScriptOpcode3.OPCODE_882, ScriptOpcode3.OPCODE_883, ScriptOpcode3.OPCODE_884, ScriptOpcode3.OPCODE_885, ScriptOpcode3.OPCODE_886, ScriptOpcode3.OPCODE_887, ScriptOpcode3.OPCODE_888, ScriptOpcode3.OPCODE_889,
					ScriptOpcode3.OPCODE_890, ScriptOpcode3.OPCODE_891, ScriptOpcode3.OPCODE_892, ScriptOpcode3.OPCODE_893, ScriptOpcode3.OPCODE_894, ScriptOpcode3.OPCODE_895, ScriptOpcode3.OPCODE_896, ScriptOpcode3.OPCODE_897, ScriptOpcode3.OPCODE_898, ScriptOpcode3.OPCODE_899,
					ScriptOpcode3.OPCODE_900, ScriptOpcode3.OPCODE_901, ScriptOpcode3.OPCODE_902, ScriptOpcode3.OPCODE_903, ScriptOpcode3.OPCODE_904, ScriptOpcode3.OPCODE_905, ScriptOpcode3.OPCODE_906, ScriptOpcode3.OPCODE_907, ScriptOpcode3.OPCODE_908, ScriptOpcode3.OPCODE_909,
					ScriptOpcode3.OPCODE_910, ScriptOpcode3.OPCODE_911, ScriptOpcode3.OPCODE_912, ScriptOpcode3.OPCODE_913, ScriptOpcode3.OPCODE_914, ScriptOpcode3.OPCODE_915, ScriptOpcode3.OPCODE_916, ScriptOpcode3.OPCODE_917, ScriptOpcode3.OPCODE_918, ScriptOpcode3.OPCODE_919,
					ScriptOpcode3.OPCODE_920, ScriptOpcode3.OPCODE_921, ScriptOpcode3.OPCODE_922, ScriptOpcode3.OPCODE_923, ScriptOpcode3.OPCODE_924, ScriptOpcode3.OPCODE_925, ScriptOpcode3.OPCODE_926, ScriptOpcode3.OPCODE_927, ScriptOpcode3.OPCODE_928, ScriptOpcode3.OPCODE_929,
					ScriptOpcode3.OPCODE_930, ScriptOpcode3.OPCODE_931, ScriptOpcode3.OPCODE_932, ScriptOpcode3.OPCODE_933, ScriptOpcode3.OPCODE_934, ScriptOpcode3.OPCODE_935, ScriptOpcode3.OPCODE_936, ScriptOpcode3.OPCODE_937, ScriptOpcode3.OPCODE_938, ScriptOpcode3.OPCODE_939,
					ScriptOpcode3.OPCODE_940, ScriptOpcode3.OPCODE_941, ScriptOpcode3.OPCODE_942, ScriptOpcode3.OPCODE_943, ScriptOpcode3.OPCODE_944, ScriptOpcode3.OPCODE_945, ScriptOpcode3.OPCODE_946, ScriptOpcode3.OPCODE_947, ScriptOpcode3.OPCODE_948, ScriptOpcode3.OPCODE_949,
					ScriptOpcode3.OPCODE_950, ScriptOpcode3.OPCODE_951, ScriptOpcode3.OPCODE_952, ScriptOpcode3.OPCODE_953, ScriptOpcode3.OPCODE_954, ScriptOpcode3.OPCODE_955, ScriptOpcode3.OPCODE_956, ScriptOpcode3.OPCODE_957, ScriptOpcode3.OPCODE_958, ScriptOpcode3.OPCODE_959,
					ScriptOpcode3.OPCODE_960, ScriptOpcode3.OPCODE_961, ScriptOpcode3.OPCODE_962, ScriptOpcode3.OPCODE_963, ScriptOpcode3.OPCODE_964, ScriptOpcode3.OPCODE_965, ScriptOpcode3.OPCODE_966, ScriptOpcode3.OPCODE_967, ScriptOpcode3.OPCODE_968, ScriptOpcode3.OPCODE_969,
					ScriptOpcode3.OPCODE_970, ScriptOpcode3.OPCODE_971, ScriptOpcode3.OPCODE_972, ScriptOpcode3.OPCODE_973, ScriptOpcode3.OPCODE_974, ScriptOpcode3.OPCODE_975, ScriptOpcode3.OPCODE_976, ScriptOpcode3.OPCODE_977, ScriptOpcode3.OPCODE_978, ScriptOpcode3.OPCODE_979,
					ScriptOpcode3.OPCODE_980, ScriptOpcode3.OPCODE_981, ScriptOpcode3.OPCODE_982, ScriptOpcode3.OPCODE_983, ScriptOpcode3.OPCODE_984, ScriptOpcode3.OPCODE_985, ScriptOpcode3.OPCODE_986, ScriptOpcode3.OPCODE_987, ScriptOpcode3.OPCODE_988, ScriptOpcode3.OPCODE_989,
					ScriptOpcode3.OPCODE_990, ScriptOpcode3.OPCODE_991, ScriptOpcode3.OPCODE_992, ScriptOpcode3.OPCODE_993, ScriptOpcode3.OPCODE_994, ScriptOpcode3.OPCODE_995, ScriptOpcode3.OPCODE_996, ScriptOpcode3.OPCODE_997, ScriptOpcode3.OPCODE_998, ScriptOpcode3.OPCODE_999,
					ScriptOpcode3.OPCODE_1000, ScriptOpcode3.OPCODE_1001, ScriptOpcode3.OPCODE_1002, ScriptOpcode3.OPCODE_1003, ScriptOpcode3.OPCODE_1004, ScriptOpcode3.OPCODE_1005, ScriptOpcode3.OPCODE_1006, ScriptOpcode3.OPCODE_1007, ScriptOpcode3.OPCODE_1008, ScriptOpcode3.OPCODE_1009,
					ScriptOpcode3.OPCODE_1010, ScriptOpcode3.OPCODE_1011, ScriptOpcode3.OPCODE_1012, ScriptOpcode3.OPCODE_1013, ScriptOpcode3.OPCODE_1014, ScriptOpcode3.OPCODE_1015, ScriptOpcode3.OPCODE_1016, ScriptOpcode3.OPCODE_1017, ScriptOpcode3.OPCODE_1018, ScriptOpcode3.OPCODE_1019,
					ScriptOpcode3.OPCODE_1020, ScriptOpcode3.OPCODE_1021, ScriptOpcode3.OPCODE_1022, ScriptOpcode3.OPCODE_1023, ScriptOpcode3.OPCODE_1024, ScriptOpcode3.OPCODE_1025, ScriptOpcode3.OPCODE_1026, ScriptOpcode3.OPCODE_1027, ScriptOpcode3.OPCODE_1028, ScriptOpcode3.OPCODE_1029,
					ScriptOpcode3.OPCODE_1030, ScriptOpcode3.OPCODE_1031, ScriptOpcode3.OPCODE_1032, ScriptOpcode3.OPCODE_1033, ScriptOpcode3.OPCODE_1034, ScriptOpcode3.OPCODE_1035, ScriptOpcode3.OPCODE_1036, ScriptOpcode3.OPCODE_1037, ScriptOpcode3.OPCODE_1038, ScriptOpcode3.OPCODE_1039,
					ScriptOpcode3.OPCODE_1040, ScriptOpcode3.OPCODE_1041, ScriptOpcode3.OPCODE_1042, ScriptOpcode3.OPCODE_1043, ScriptOpcode3.OPCODE_1044, ScriptOpcode3.OPCODE_1045, ScriptOpcode3.OPCODE_1046, ScriptOpcode3.OPCODE_1047, ScriptOpcode3.OPCODE_1048, ScriptOpcode3.OPCODE_1049,
					ScriptOpcode3.OPCODE_1050, ScriptOpcode3.OPCODE_1051, ScriptOpcode3.OPCODE_1052, ScriptOpcode3.OPCODE_1053, ScriptOpcode3.OPCODE_1054, ScriptOpcode3.OPCODE_1055, ScriptOpcode3.OPCODE_1056, ScriptOpcode3.OPCODE_1057, ScriptOpcode3.OPCODE_1058, ScriptOpcode3.OPCODE_1059,
					ScriptOpcode3.OPCODE_1060, ScriptOpcode3.OPCODE_1061, ScriptOpcode3.OPCODE_1062, ScriptOpcode3.OPCODE_1063, ScriptOpcode3.OPCODE_1064, ScriptOpcode3.OPCODE_1065, ScriptOpcode3.OPCODE_1066, ScriptOpcode3.OPCODE_1067, ScriptOpcode3.OPCODE_1068, ScriptOpcode3.OPCODE_1069,
					ScriptOpcode3.OPCODE_1070, ScriptOpcode3.OPCODE_1071, ScriptOpcode3.OPCODE_1072, ScriptOpcode3.OPCODE_1073, ScriptOpcode3.OPCODE_1074, ScriptOpcode3.OPCODE_1075, ScriptOpcode3.OPCODE_1076, ScriptOpcode3.OPCODE_1077, ScriptOpcode3.OPCODE_1078, ScriptOpcode3.OPCODE_1079,
					ScriptOpcode3.OPCODE_1080, ScriptOpcode3.OPCODE_1081, ScriptOpcode3.OPCODE_1082, ScriptOpcode3.OPCODE_1083, ScriptOpcode3.OPCODE_1084, ScriptOpcode3.OPCODE_1085, ScriptOpcode3.OPCODE_1086, ScriptOpcode3.OPCODE_1087, ScriptOpcode3.OPCODE_1088, ScriptOpcode3.OPCODE_1089,
					ScriptOpcode3.OPCODE_1090, ScriptOpcode3.OPCODE_1091, ScriptOpcode3.OPCODE_1092, ScriptOpcode3.OPCODE_1093, ScriptOpcode3.OPCODE_1094, ScriptOpcode3.OPCODE_1095, ScriptOpcode3.OPCODE_1096, ScriptOpcode3.OPCODE_1097, ScriptOpcode3.OPCODE_1098, ScriptOpcode3.OPCODE_1099,
					ScriptOpcode3.OPCODE_1100, ScriptOpcode3.OPCODE_1101, ScriptOpcode3.OPCODE_1102, ScriptOpcode3.OPCODE_1103, ScriptOpcode3.OPCODE_1104, ScriptOpcode3.OPCODE_1105, ScriptOpcode3.OPCODE_1106, ScriptOpcode3.OPCODE_1107, ScriptOpcode3.OPCODE_1108, ScriptOpcode3.OPCODE_1109,
					ScriptOpcode3.OPCODE_1110, ScriptOpcode3.OPCODE_1111, ScriptOpcode3.OPCODE_1112, ScriptOpcode3.OPCODE_1113, ScriptOpcode3.OPCODE_1114, ScriptOpcode3.OPCODE_1115, ScriptOpcode3.OPCODE_1116, ScriptOpcode3.OPCODE_1117, ScriptOpcode3.OPCODE_1118, ScriptOpcode3.OPCODE_1119,
					ScriptOpcode3.OPCODE_1120, ScriptOpcode3.OPCODE_1121, ScriptOpcode3.OPCODE_1122, ScriptOpcode3.OPCODE_1123, ScriptOpcode3.OPCODE_1124, ScriptOpcode3.OPCODE_1125, ScriptOpcode3.OPCODE_1126, ScriptOpcode3.OPCODE_1127, ScriptOpcode3.OPCODE_1128, ScriptOpcode3.OPCODE_1129,
					ScriptOpcode3.OPCODE_1130, ScriptOpcode3.OPCODE_1131, ScriptOpcode3.OPCODE_1132, ScriptOpcode3.OPCODE_1133 };
		} catch (RuntimeException runtimeexception) {
			// Only a RuntimeException from building the array is wrapped with this method's tag;
			// other throwables propagate unchanged.
			throw ErrorWrapper.wrapError(runtimeexception, "dn.m(" + ')');
		}
	}

	/**
	 * The object the game frame (ChatLog) detaches when its mode 1 starts (part 1's twin:
	 * Cutscene.controller). No line sets it.
	 */
	static CutsceneController current;
}
