/*
 * Keeps a fixed 100-slot history of CacheNode objects, with the newest at slot 0, and also holds
 * several static client helpers. Inserts shift the live slots up by one, recycle the node from the
 * last slot or build a new one, and place it at the head. Lookups check the index against the live
 * bound 2022559445 * count before reading the array. The static helpers send error reports to
 * clienterror.ws, pop and push ScriptState int-stack values, mark the client dirty and build walk
 * packets, and most methods rethrow failures through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.URL;

public class EntryHistory {

	/**
	 * Fixed slot count: the constructor allocates the array at this size, and inserts recycle the
	 * node in its last slot.
	 */
	static final int CAPACITY = 100;

	/**
	 * Slot 0 holds the newest node, and the lookups never return a slot at or past the live bound.
	 */
	CacheNode[] entries;

	public static IndexedArchive context;

	CacheNode lookupEntry(int index) {
		// An out-of-range index gives null rather than an exception; the bound is the same product
		// that size() and getSize return.
		if (index < 0 || index >= 2022559445 * count)
			return null;
		else
			return entries[index];
	}

	/**
	 * Same bounds check and result as lookupEntry.
	 */
	CacheNode peekEntry(int index) {
		if (index < 0 || index >= 2022559445 * count)
			return null;
		else
			return entries[index];
	}

	CacheNode fetchEntry(int index, byte salt) {
		try {
			if (index >= 0) {
				// An index at or past the bound throws IllegalStateException, rethrown by
				// wrapError, when salt is at most 1; with a larger salt it gives null, as a
				// negative index does.
				if (index < 2022559445 * count)
					return entries[index];
				if (salt <= 1)
					throw new IllegalStateException();
			}
			return null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ft.b("
					+ (')'));
		}
	}

	/**
	 * Any failure inside the inner try, network errors included, is printed and dropped, so a
	 * report never throws a checked exception to its caller.
	 */
	public static void reportClientError(final String message,
			final Throwable thrown, byte dummy) {
		try {
			try {
				String fullMessage = "";
				if (null != thrown)
					fullMessage = OrbitBehavior.formatThrowable(thrown,
							-134144004);
				// The message follows the formatted throwable after a " | " separator; with both
				// null the report text is empty.
				if (null != message) {
					if (thrown != null)
						fullMessage += " | ";
					fullMessage += message;
				}
				ScriptOps9.printError(fullMessage, -2014089053);
				String encodedMessage = TileSpans
						.urlEncode(fullMessage, -83598855);
				// Without an applet there is no code base to resolve the report URL against, so
				// the report is only printed.
				if (null == ChatLog.applet)
					return;
				String vendorName = "Unknown";
				String jvmVersion = "1.1";
				// A property read can throw under a security manager; the defaults "Unknown" and
				// "1.1" are then kept.
				try {
					vendorName = System.getProperty("java.vendor");
					jvmVersion = System.getProperty("java.version");
				} catch (Exception ignored) {
				}
				String accountField;
				// A known username is URL-encoded; otherwise the user hash times a constant is
				// sent as a decimal string.
				if (SessionInfo.username != null)
					accountField = TileSpans.urlEncode(
							SessionInfo.username, -1570232592);
				else
					accountField = SessionInfo.userHash * 3689931808145333743L + "";
				URL request = new URL(ChatLog.applet.getCodeBase(),
						"clienterror.ws?c=" + SpriteLoader.loadCount
								* -778302719 + "&cs="
								+ SessionInfo.buildSubVersion * -676328485 + "&u="
								+ accountField + "&v1="
								+ TileSpans.urlEncode(vendorName,
										-1358029072) + "&v2="
								+ TileSpans.urlEncode(jvmVersion,
										-351066730) + "&e="
								+ encodedMessage);
				DataInputStream response = new DataInputStream(
						request.openStream());
				// Only one byte of the response is read, and its value is ignored before the
				// stream is closed.
				response.read();
				response.close();
			} catch (Exception ignored) {
				ignored.printStackTrace();
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ft.m("
					+ (')'));
		}
	}

	// Shifts all entries down one slot and reuses the last slot's node at the head.
	CacheNode insertAtHead(int trackId, int duration,
			String source, String artist, String title, String link,
			String releaseDate, int counts) {
		// The last slot's node is saved before the shift, because when the history is full the
		// loop copies slot 98 over slot 99. Until the history reaches that slot it is still null,
		// so a fresh node is built.
		CacheNode toRemove = entries[CAPACITY - 1];
		// Starting at the bound moves each live entry up one slot, and index CAPACITY is skipped
		// because it lies past the array end. Example with 100 live entries: index 100 is skipped,
		// then slots 99..1 receive slots 98..0.
		for (int index = count * 2022559445; index > 0; index--)
			if (index != CAPACITY)
				entries[index] = entries[index - 1];
		if (toRemove == null)
			toRemove = new CacheNode(trackId, duration, source, artist,
					title, releaseDate, counts, link);
		else {
			// A recycled node goes through detach and detachSecondary before reset overwrites its
			// fields with the new values.
			toRemove.detach(1072564352);
			toRemove.detachSecondary((byte) -12);
			toRemove.reset(trackId, duration, source, artist, title,
					releaseDate, counts, link, (byte) -55);
		}
		entries[0] = toRemove;
		// count changes only while the bound is below CAPACITY, so a full history keeps its size
		// and its oldest node becomes the new head.
		if (2022559445 * count < CAPACITY)
			count -= 894502275;
		return toRemove;
	}

	/**
	 * Same shift and recycling as insertAtHead, but any mode other than 2 throws on the first
	 * shift. When the bound is 0 the loop does not run and mode is never checked.
	 */
	CacheNode insertAtHeadGuarded(int trackId, int duration,
			String source, String artist, String title, String link,
			String releaseDate, int counts, byte mode) {
		try {
			CacheNode toRemove = entries[CAPACITY - 1];
			for (int index = count * 2022559445; index > 0; index--) {
				if (mode != 2)
					throw new IllegalStateException();
				if (index != CAPACITY) {
					entries[index] = entries[index - 1];
				} else if (mode != 2)
					throw new IllegalStateException();
			}
			if (toRemove == null)
				toRemove = new CacheNode(trackId, duration, source,
						artist, title, releaseDate, counts, link);
			else {
				toRemove.detach(1420121179);
				toRemove.detachSecondary((byte) 29);
				toRemove.reset(trackId, duration, source, artist, title,
						releaseDate, counts, link, (byte) 37);
			}
			entries[0] = toRemove;
			if (2022559445 * count < CAPACITY)
				count -= 894502275;
			return toRemove;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					"ft.m(" + (')'));
		}
	}

	/**
	 * Never read directly: every reader multiplies it by 2022559445 to get the live bound.
	 */
	int count;

	EntryHistory() {
		try {
			// Slots start null, which the inserts rely on to build fresh nodes until the last slot
			// is reached.
			entries = new CacheNode[CAPACITY];
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ft.<init>("
					+ (')'));
		}
	}

	/**
	 * Same steps as insertAtHead; only the constant arguments passed to detach, detachSecondary
	 * and reset differ.
	 */
	CacheNode insertAtHeadBuffered(int trackId, int duration,
			String source, String artist, String title, String link,
			String releaseDate, int counts) {
		CacheNode toRemove = entries[CAPACITY - 1];
		for (int index = count * 2022559445; index > 0; index--)
			if (index != CAPACITY)
				entries[index] = entries[index - 1];
		if (toRemove == null)
			toRemove = new CacheNode(trackId, duration, source, artist,
					title, releaseDate, counts, link);
		else {
			toRemove.detach(1856352498);
			toRemove.detachSecondary((byte) 9);
			toRemove.reset(trackId, duration, source, artist, title,
					releaseDate, counts, link, (byte) -6);
		}
		entries[0] = toRemove;
		if (2022559445 * count < CAPACITY)
			count -= 894502275;
		return toRemove;
	}

	/**
	 * Lowers the stack size, then reads two adjacent slots: an interface id looked up in
	 * client.openInterfaces, and a value compared with the RenderTask's scaledX times a constant.
	 * It pushes 1 on a match and 0 when the interface is missing or the value differs; with mode
	 * at most 1 and a found interface it returns without pushing anything.
	 */
	static final void checkEntryId(ScriptState state, byte mode) {
		try {
			state.intStackSize -= 998270742;
			int targetId = state.intStack[1861835811 * state.intStackSize];
			int outcome = state.intStack[1861835811 * state.intStackSize + 1];
			RenderTask renderTask = (RenderTask) client.openInterfaces
					.get(targetId);
			if (null != renderTask) {
				if (mode <= 1)
					return;
				if (outcome == renderTask.scaledX * 294889953) {
					state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1;
					return;
				}
			}
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ft.sy("
					+ (')'));
		}
	}

	/**
	 * Same product as size(); the argument is ignored.
	 */
	int getSize(int dummy) {
		try {
			return 2022559445 * count;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ft.d("
					+ (')'));
		}
	}

	/**
	 * Pops one int, resolves it through Bits.findVisibleFrame and pushes that frame's sizeOffset
	 * times a constant. A null frame ends in a NullPointerException, which wrapError rethrows.
	 */
	static final void pushItemId(ScriptState state, int dummy) {
		try {
			ComponentState childComponent = Bits
					.findVisibleFrame(
							state.intStack[1861835811 * (state.intStackSize -= 499135371)],
							2126836347);
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = childComponent.sizeOffset
					* -644975513;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					"ft.rc(" + (')'));
		}
	}

	int size() {
		return 2022559445 * count;
	}

	/**
	 * Advances client.affiliateId by a constant, sets client.dirty and returns true on every
	 * normal return.
	 */
	static boolean markDirty(int dummy) {
		try {
			client.affiliateId += 1276667219;
			client.dirty = true;
			return true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					"ft.mf(" + (')'));
		}
	}

	/**
	 * Mode 0 uses WALK, and mode 1 uses WALK_ALTERNATE and requires salt 2011645577. Any other
	 * mode leaves packet null, so the first write fails and is rethrown through wrapError.
	 */
	static Packet openInterface(int clientX, int clientY, int mode,
			int salt) {
		try {
			Packet packet = null;
			if (0 == mode)
				packet = PacketFactory.createBuffer(
						PacketType.WALK,
						client.connection.cipher, 2143903881);
			if (mode == 1) {
				if (salt != 2011645577)
					throw new IllegalStateException();
				packet = PacketFactory.createBuffer(
						PacketType.WALK_ALTERNATE,
						client.connection.cipher, 2016352800);
			}
			WorldPoint viewport = client.region
					.getBase((byte) 2);
			// Fields are written in this order: y (region base plus clientY), a flag byte, then x
			// (region base plus clientX).
			packet.layout.writeShortA(
					viewport.y * 1309947227 + clientY, -611269618);
			boolean toggle = GroupCommand
					.isSettingEnabled(1651333706);
			PacketReader writer = packet.layout;
			int flagValue;
			// The flag byte is 1 when the setting is enabled, and that path also requires salt
			// 2011645577.
			if (toggle) {
				if (salt != 2011645577)
					throw new IllegalStateException();
				flagValue = 1;
			} else {
				flagValue = 0;
			}
			writer.writeByte(flagValue, 220206206);
			packet.layout
					.writeShortB(
							viewport.x * 1975889939 + clientX,
							853630841);
			// After the packet is built, the click position is stored on MinimapRenderer, its
			// enabled flag is cleared and the UI is refreshed; the packet is returned unsent.
			MinimapRenderer.stampA = clientX * -86118505;
			MinimapRenderer.stampB = clientY * 917726453;
			MinimapRenderer.enabled = false;
			UiRefresher.refresh(1611027401);
			return packet;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					"ft.bh(" + (')'));
		}
	}

}
