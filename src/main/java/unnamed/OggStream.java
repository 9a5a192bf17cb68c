package unnamed;
import pridalix.ogg.OggPacket;
import pridalix.ogg.OggStreamState;

/**
 * Holds one OggStreamState. submitPacket and decode move stage on after each decodeStage call.
 */
public abstract class OggStream extends AbstractBuffer {

	abstract void close();

	OggStreamState streamState;

	abstract void processPacket(OggPacket oggPacket);

	abstract void decodeStage(OggPacket oggPacket, byte b);

	int stage;

	OggStream(OggStreamState streamState) {
		this.streamState = streamState;
	}

	/**
	 * Hands the packet to decodeStage, then moves stage on, so the next packet is tested against
	 * its new position.
	 */
	void submitPacket(OggPacket oggPacket, int i) {
		decodeStage(oggPacket, (byte) 31);
		// stage changes by -66960409 per packet, with int wraparound, not by 1. From 0 it reads
		// -66960409 after one packet and -133920818 after two.
		stage -= 66960409;
	}

	/**
	 * Same as submitPacket; the index argument plays no part here.
	 */
	void decode(OggPacket oggPacket) {
		decodeStage(oggPacket, (byte) -15);
		stage -= 66960409;
	}

	abstract void decodePacket(OggPacket oggPacket);

	/**
	 * The session and widgets are dropped and both messages set before the game state changes.
	 */
	public static void resetLoginState(byte b) {
		ClientStateLoader.running = true;
		ShortHolder.label = IntFormatter.username;
		WidgetUpdater.fontCache = IntFormatter.password;
		NamedEntry2.setActive(false, -952287076);
		HostPinger.resetCounters(926310758);
		ClientStateLoader.states = null;
		LoginHelper.pendingDialog = null;
		// The client state changes last, after states and pendingDialog are set to null, so the
		// new state never sees the old values.
		ChatSender.setClientState(14, 816922312);
	}

	abstract void releaseNative(int i);

	abstract void decodeOnce(OggPacket oggPacket);

	public static void flushQueue(int i) {
		// The loop walks groups first. The stores are cleared only after the walk ends, so no
		// entry is skipped.
		CacheSlot countedEntry = (CacheSlot) Menu.groups.peekFirst(486085350);
		for (/**/; countedEntry != null; countedEntry = (CacheSlot) Menu.groups
				.advance((byte) 70)) {
			// Entries above the count threshold are zeroed, filed in the timed cache under their
			// first record's key, and emptied.
			if (-408801003 * countedEntry.size > 1) {
				countedEntry.size = 0;
				// The key is read from the first node after the sentinel. It must be read before
				// nodes.clear, because after the clear that record is no longer in the list.
				Config.fallbackCache.put(countedEntry,
						9028407374649662767L
								* ((SlotRecord) countedEntry.nodes.sentinel.next).key);
				countedEntry.nodes.clear(-1633110419);
			}
		}
		// Every entry store is cleared and the menu marked closed once the timed entries have been
		// kept.
		Config.cameraY = 0;
		Config.cameraX = 0;
		Menu.entries.unlinkAll(-1386060281);
		Config.bufferPool.clear((byte) 92);
		Menu.groups.clear(-1633110419);
		Menu.isOpen = false;
	}

	static void setEntryEnabled(int i, boolean bool, int arg) {
		// The entry always comes from lookup table 23. resetState runs before the new value is
		// written, so the reset cannot overwrite it.
		ScriptObject lookupEntry = ObjectFactory.lookupCached(23, i);
		lookupEntry.resetState(-2077990437);
		// The flag is stored as 0 or -1823445497, the scaled form of 1.
		lookupEntry.value = (bool ? 1 : 0) * -1823445497;
	}

	/**
	 * Pops one id and pushes one result, so stack depth is unchanged; an id that does not resolve
	 * pushes -1.
	 */
	static final void pushEntryType(ScriptState scriptState, short arg) {
		int i = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		LocInfo entry = LocRegistry.getRegion(i);
		if (entry == null) {
			// After the index is restored, index-1 is the same slot the id was popped from.
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = -1;
		} else {
			// entry.type is pushed multiplied by 777083953, with int wraparound, not raw.
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = entry.type * 777083953;
		}
	}

	/**
	 * A step of DataNode's reset (which names this class by its left-out copy OggPacketHandler,
	 * where no resetAll stands either). No line shows its body.
	 */
	static void resetAll(int guard) {
		throw new IllegalStateException("OggStream.resetAll: the body of this reset step stands in no line");
	}
}
