/*
 * Defines a fixed set of numbered BitMask constants, each pairing an id with a bit width, and
 * offers helpers that apply that width to a value. The helpers mask a value to its low bits, shift
 * it right past them, or return the single bit just above them. Both the id and the width are
 * stored multiplied by constants, and each helper decodes the width before using it. Most
 * constants use width 0 through the one-argument constructor. The class also carries separate
 * static client helpers: sending a name-request packet, taking a node from a free-list pool,
 * several script int-stack operations, refreshing a cached event object and checking whether a
 * login stage is set.
 */
package unnamed;
public class BitMask {
	public static BitMask type8;
	static BitMask type2;
	public static BitMask type63;
	static BitMask type18;
	public static BitMask type5;
	public static BitMask type6;
	public static BitMask type31;
	static BitMask type19;
	static BitMask type79;
	public static BitMask type10;
	public static BitMask type11;
	public static BitMask type9;
	static BitMask type42;
	static BitMask type14;
	static BitMask type15;
	public static BitMask type12;
	static BitMask type17;
	static BitMask type7;
	static BitMask type78;
	static BitMask type20;
	static BitMask type21;
	static BitMask type22;
	/**
	 * type1 alone is built in its declaration; the others are built in the static block below,
	 * which runs afterwards because static initializers run in textual order.
	 */
	public static BitMask type1 = new BitMask(1);
	static BitMask type24;
	public static BitMask type67;
	public static BitMask type26;
	static BitMask type27;
	static BitMask type28;
	public static BitMask type29;
	static BitMask type25;
	public static BitMask type3;
	static BitMask type16;
	public static BitMask type33;
	public static BitMask type13;
	public static BitMask type35;
	public static BitMask type36;
	static BitMask type37;
	static BitMask type38;
	public static BitMask type30;
	static BitMask type40;
	static BitMask type41;
	static BitMask type23;
	static BitMask type43;
	static BitMask type44;
	static BitMask type45;
	public static BitMask type46;
	public static BitMask type65;
	static BitMask type48;
	static BitMask type49;
	static BitMask type50;
	static BitMask type51;
	static BitMask type53;
	static BitMask type54;
	public static BitMask type60;
	public static BitMask type61;
	public static BitMask type62;
	public static BitMask type66;
	public static BitMask type64;
	public static BitMask type32;
	static BitMask type47;
	static BitMask type39;
	public static BitMask type68;
	public static BitMask type69;
	static BitMask type70;
	public static BitMask type72;
	static BitMask type73;
	static BitMask type74;
	public static BitMask type75;
	static BitMask type76;
	public static BitMask type77;
	public static BitMask type4;
	public static BitMask type34;
	public int id;
	// stored multiplied by a constant and decoded on every read
	int shift;

	static {
		// Constants built without a width get width 0. For them maskLowBits returns 0 for any
		// value, shiftRight returns the value unchanged, and bitValue returns 1.
		type2 = new BitMask(2);
		type3 = new BitMask(3);
		type4 = new BitMask(4);
		type5 = new BitMask(5);
		// A second argument sets the width. For type6, width 8 gives maskLowBits(x) = x & 255,
		// shiftRight(x) = x >>> 8 and bitValue() = 256.
		type6 = new BitMask(6, 8);
		type7 = new BitMask(7);
		type8 = new BitMask(8, 8);
		type9 = new BitMask(9, 7);
		type10 = new BitMask(10, 8);
		type11 = new BitMask(11);
		type12 = new BitMask(12, 7);
		type13 = new BitMask(13, 8);
		type14 = new BitMask(14, 10);
		type15 = new BitMask(15);
		type16 = new BitMask(16);
		type17 = new BitMask(17);
		type18 = new BitMask(18);
		type19 = new BitMask(19);
		type20 = new BitMask(20);
		type21 = new BitMask(21);
		type22 = new BitMask(22);
		type23 = new BitMask(23);
		type24 = new BitMask(24);
		type25 = new BitMask(25);
		type26 = new BitMask(26, 5);
		type27 = new BitMask(27);
		type28 = new BitMask(28);
		type29 = new BitMask(29);
		type30 = new BitMask(30);
		type31 = new BitMask(31);
		type32 = new BitMask(32);
		type33 = new BitMask(33);
		type34 = new BitMask(34);
		type35 = new BitMask(35);
		type36 = new BitMask(36);
		type37 = new BitMask(37);
		type38 = new BitMask(38);
		type39 = new BitMask(39);
		type40 = new BitMask(40);
		type41 = new BitMask(41);
		type42 = new BitMask(42);
		type43 = new BitMask(43);
		type44 = new BitMask(44);
		type45 = new BitMask(45);
		type46 = new BitMask(46);
		type47 = new BitMask(47);
		type48 = new BitMask(48);
		type49 = new BitMask(49);
		type50 = new BitMask(50);
		type51 = new BitMask(51);
		type53 = new BitMask(53);
		type54 = new BitMask(54);
		type60 = new BitMask(60);
		type61 = new BitMask(61);
		type62 = new BitMask(62);
		type63 = new BitMask(63);
		type64 = new BitMask(64);
		type65 = new BitMask(65);
		type66 = new BitMask(66);
		type67 = new BitMask(67);
		type68 = new BitMask(68);
		type69 = new BitMask(69);
		type70 = new BitMask(70);
		type72 = new BitMask(72);
		type73 = new BitMask(73);
		type74 = new BitMask(74);
		type75 = new BitMask(75);
		type76 = new BitMask(76);
		type77 = new BitMask(77);
		type78 = new BitMask(78);
		type79 = new BitMask(79);
	}

	public int maskLowBits(int value, int dummy) {
		// The decoded width w builds the mask (1 << w) - 1, since multiplication binds tighter
		// than the shift. For width 7, the value 300 becomes 300 & 127 = 44.
		return value & (1 << shift * 1756441537) - 1;
	}

	public int shiftRight(int value, int dummy) {
		// This is an unsigned shift, so negative inputs lose their sign: with width 8, -1 becomes
		// 16777215.
		return value >>> shift * 1756441537;
	}

	BitMask(int typeId, int bits) {
		// The id is stored multiplied by a constant, just as the width is.
		id = typeId * 467512591;
		shift = bits * 1393353793;
	}

	BitMask(int typeId) {
		this(typeId, 0);
	}

	public int maskLowBits(int value) {
		return value & (1 << shift * 1756441537) - 1;
	}

	public int bitValue() {
		// Returns the bit just above the low-bit mask, which is one more than that mask: width 5
		// gives 32 against a mask of 31.
		return 1 << 1756441537 * shift;
	}

	public int bitOne() {
		return 1 << 1756441537 * shift;
	}

	public int bitSet() {
		return 1 << 1756441537 * shift;
	}

	public int shiftRight(int value) {
		return value >>> shift * 1756441537;
	}

	public int bitByteValue(byte dummy) {
		return 1 << 1756441537 * shift;
	}

	public int keepLowBits(int value) {
		return value & (1 << shift * 1756441537) - 1;
	}

	public int extractField(int value) {
		return value >>> shift * 1756441537;
	}

	public static void sendStringPacket(String text, int dummy) {
		// A packet is built only when the decoded game state equals 16; in every other state
		// nothing is written and currentAction is left unchanged.
		if (client.gameState * 1169669643 == 16) {
			Packet context = PacketFactory.createBuffer(OutgoingPacket.NAME_REQUEST,
					client.connection.cipher, 2137264376);
			// A zero short is written before the text, and start records the offset just after it,
			// so the encrypted range begins at the text.
			context.layout.writeShort(0, -1591961080);
			int start = context.layout.offset * -1227117707;
			context.layout.writeString(text, 484742231);
			context.layout.offset += 1721162251;
			// The range from start to the current offset is encrypted with LoginHelper.isaacKeys.
			// Its length, the offset minus start, is then passed to endPacketVarShort.
			context.layout.encryptXtea(LoginHelper.isaacKeys, start,
					-1227117707 * context.layout.offset, 1729577601);
			context.layout.endPacketVarShort(context.layout.offset * -1227117707 - start, 2115740696);
			client.connection.preparePacket(context, -1182051175);
			// The login action changes only after the packet has been handed to the connection.
			LoginHelper.currentAction = Category.BETA;
		}

	}

	static PoolableNode acquire(ShapedEntity sceneEntity, byte dummy) {
		PoolableNode node;
		// When the free list has a head, that node is reused: it is unlinked from the list, its
		// next is cleared and the pool count is adjusted. Otherwise a new node is allocated. In
		// both cases the attachment is overwritten with the given entity.
		if (PoolableNode.freeHead == null) {
			node = new PoolableNode();
		} else {
			node = PoolableNode.freeHead;
			PoolableNode.freeHead = PoolableNode.freeHead.next;
			node.next = null;
			PoolableNode.poolSize -= -1215741533;
		}

		node.attachment = sceneEntity;
		return node;
	}

	static final void pushLastLoginWorld(ScriptState state, int dummy) {
		// Push pattern: the size is raised first, then the slot at the decoded size minus 1
		// receives the decoded lastCode.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = IntFormatter.lastCode
				* -2123923027;
	}

	static final void popAndHandle(ScriptState state, int dummy) {
		// Pop pattern: the size is lowered first, so the decoded size then indexes the slot just
		// popped. A value of -1 is consumed without refreshing anything.
		int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		if (-1 != value) {
			LoadState2.refreshEntry(value, 72373269);
		}

	}

	static final void pushConfigValue(ScriptState state, int dummy) {
		// Pops an entry id, looks up its config entry and pushes that entry's decoded fogEnd, so
		// the stack size ends where it began.
		int entryId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(entryId, 1587230937);
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.fogEnd
				* 434994711;
	}

	static void updateEvent(int eventId, int first, int second, int third, byte dummy) {
		// The cached object is looked up with 10 and the event id, reset, and then given the three
		// arguments, each stored multiplied by its own constant.
		ScriptObject event = ObjectFactory.lookupCached(10, eventId);
		event.resetState(-2077990437);
		event.value = -1823445497 * first;
		event.extra = second * -351990019;
		event.extraTwo = 796945209 * third;
	}

	public static boolean isInterfaceLoaded(int dummy) {
		// Returns true exactly when a login stage is set.
		if (LoginStageHolder.stage != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The archive groups of the eleven record kinds (RecordKind and its twin ObjectSourceType take
	 * them in index order 0..10, kind 9 has none); each is read through getFormat(..).id. Which
	 * group each is stands nowhere in the code, so each takes an id apart (the static block at
	 * the end).
	 */
	static BitMask mask900;

	static BitMask mask901;

	static BitMask mask902;

	static BitMask mask849;

	static BitMask mask904;

	static BitMask mask893;

	static BitMask mask903;

	static BitMask mask871;

	static BitMask mask908;

	static BitMask mask914;

	public static BitMask defaultMask;

	public static BitMask ARCHIVE_MASK;

	/**
	 * The group TextureReader (and ArchiveStore) read their records from (id * -730095121). Which
	 * of the groups above it is, no line gives, so it takes an id apart (the static block at the
	 * end).
	 */
	public static BitMask mask;

	/*
	 * The masks declared above without a value: no line gives their groups, so each takes an id
	 * apart from the others' (the given ones lie between 1 and 79).
	 */
	static {
		mask900 = new BitMask(80);
		mask901 = new BitMask(81);
		mask902 = new BitMask(82);
		mask849 = new BitMask(83);
		mask904 = new BitMask(84);
		mask893 = new BitMask(85);
		mask903 = new BitMask(86);
		mask871 = new BitMask(87);
		mask908 = new BitMask(88);
		mask914 = new BitMask(89);
		defaultMask = new BitMask(90);
		ARCHIVE_MASK = new BitMask(91);
		mask = new BitMask(92);
	}
}
