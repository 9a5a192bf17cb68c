/*
 * Keeps the most recent chat messages, newest first, in a fixed array of 100 nodes, and recycles
 * the oldest node once the array is full. The add methods shift entries down one slot, place the
 * new or reset node at index 0, and adjust the scaled count while it is below capacity. The
 * getters check indices against that same count. The static helpers alongside work on script
 * stacks, build an outgoing coordinate packet, set client fields and send error reports to the
 * applet's server.
 */
package unnamed;
import java.io.DataInputStream;
import java.net.URL;

public class ChatMessageBuffer {
	// stored scaled; the real count is count * 2022559445
	int count;
	/**
	 * Fixed size of messages; once the array is full, each add reuses the last slot's node.
	 */
	static final int capacity = 100;
	CacheNode[] messages = new CacheNode[capacity];
	public static IndexedArchive archive;

	CacheNode addMessage(int codec, int timestamp, String prefix, String text, String sender, String rights,
						   String language, int accountId) {
		// Taken before the shift, because the shift overwrites the last slot; it is null until the
		// array has filled.
		CacheNode entry = messages[capacity - 1];
		// Example with three stored messages: i runs 3, 2, 1, copying slots 2→3, 1→2 and 0→1,
		// which leaves slot 0 free.
		for (int i = count * 2022559445; i > 0; i--) {
			// When the array is full, i starts at 100, which would index past the end, so that
			// step is skipped and slot 99 takes slot 98's entry.
			if (i != capacity) {
				messages[i] = messages[i - 1];
			}
		}

		if (entry == null) {
			// The constructor and reset take language and accountId before rights, unlike this
			// method's parameter order.
			entry = new CacheNode(codec, timestamp, prefix, text, sender, language, accountId, rights);
		} else {
			// A recycled node goes through both unlink calls before reset overwrites its fields.
			entry.unlink(1072564352);
			entry.unlinkDual((byte)-12);
			entry.reset(codec, timestamp, prefix, text, sender, language, accountId, rights, (byte)-55);
		}

		messages[0] = entry;
		// The count is adjusted only while its scaled value is below capacity, so a full buffer
		// keeps its count as messages cycle.
		if (2022559445 * count < capacity) {
			count -= 894502275;
		}

		return entry;
	}

	CacheNode addMessageWithFlag(int codec, int timestamp, String prefix, String text, String sender, String rights,
								   String language, int accountId, byte t) {
		CacheNode entry = messages[capacity - 1];
		// Same shifting and recycling as addMessage; only the arguments passed to unlink,
		// unlinkDual and reset differ.
		for (int i = count * 2022559445; i > 0; i--) {
			if (i != capacity) {
				messages[i] = messages[i - 1];
			}
		}

		if (entry == null) {
			entry = new CacheNode(codec, timestamp, prefix, text, sender, language, accountId, rights);
		} else {
			entry.unlink(1420121179);
			entry.unlinkDual((byte)29);
			entry.reset(codec, timestamp, prefix, text, sender, language, accountId, rights, (byte)37);
		}

		messages[0] = entry;
		if (2022559445 * count < capacity) {
			count -= 894502275;
		}

		return entry;
	}

	CacheNode getMessage(int i, byte t) {
		// Returns null for a negative index or one at or past the count; index 0 holds the newest
		// message.
		return i >= 0 && i < 2022559445 * count ? messages[i] : null;
	}

	int getCount(int t) {
		return 2022559445 * count;
	}

	ChatMessageBuffer() {
	}

	CacheNode addMessageVariant(int codec, int timestamp, String prefix, String text, String sender, String rights,
								  String language, int accountId) {
		CacheNode entry = messages[capacity - 1];
		for (int i = count * 2022559445; i > 0; i--) {
			if (i != capacity) {
				messages[i] = messages[i - 1];
			}
		}

		if (entry == null) {
			entry = new CacheNode(codec, timestamp, prefix, text, sender, language, accountId, rights);
		} else {
			entry.unlink(1856352498);
			entry.unlinkDual((byte)9);
			entry.reset(codec, timestamp, prefix, text, sender, language, accountId, rights, (byte)-6);
		}

		messages[0] = entry;
		if (2022559445 * count < capacity) {
			count -= 894502275;
		}

		return entry;
	}

	int size() {
		return 2022559445 * count;
	}

	CacheNode findMessage(int i) {
		return i >= 0 && i < 2022559445 * count ? messages[i] : null;
	}

	CacheNode getMessageAt(int index) {
		return index >= 0 && index < 2022559445 * count ? messages[index] : null;
	}

	static final void isInterfaceOpen(ScriptState state, byte b) {
		// Moves the scaled stack size back, so the interface id and the component id are read from
		// the slot at the new position and the slot after it.
		state.intStackSize -= 998270742;
		int interfaceId = state.intStack[state.intStackSize * 1861835811];
		int componentId = state.intStack[state.intStackSize * 1861835811 + 1];
		RenderTask iface = (RenderTask) client.openInterfaces.get(interfaceId);
		// Pushes 1 only when the interface is open and its rescaled scaledX equals the component
		// id; a missing interface pushes 0.
		if (iface != null && componentId == iface.scaledX * 294889953) {
			state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = 1;
		} else {
			state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = 0;
		}
	}

	static final void pushDefinitionField(ScriptState state, int b) {
		// Reads the component id at the reduced stack position, then writes that component's
		// rescaled spotIntensity through the increased size.
		int componentId = state.intStack[1861835811 * (state.intStackSize -= 499135371)];
		ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 2126836347);
		state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = component.spotIntensity * -644975513;
	}

	static boolean incrementClientCounter(int dummy) {
		// Always returns true after adjusting affiliateId and raising pendingFlag.
		client.affiliateId += 1276667219;
		client.pendingFlag = true;
		return true;
	}

	static Packet createOutgoingPacket(int y, int x, int mode, int dummy) {
		Packet packet = null;
		// Only modes 0 and 1 assign packet, and the writes below dereference it, so callers pass
		// one of those two values.
		if (mode == 0) {
			packet = PacketFactory.createBuffer(OutgoingPacket.packetTypeA, client.connection.cipher, 2143903881);
		}

		if (mode == 1) {
			packet = PacketFactory.createBuffer(OutgoingPacket.packetTypeB, client.connection.cipher, 2016352800);
		}

		WorldPoint activeMap = client.world.getBase((byte)2);
		// The code pairs x with the map base's y and y with its x; the middle byte is 1 when the
		// setting check passes.
		packet.layout.writeShortLE(x + activeMap.y * 1309947227, -611269618);
		packet.layout.writeByte(GroupCommand.isSettingEnabled(1651333706) ? 1 : 0, 220206206);
		packet.layout.writeShortLE128(y + activeMap.x * 1975889939, 853630841);
		// The minimap fields are updated only after the packet is fully written.
		MinimapRenderer.stampA = -86118505 * y;
		MinimapRenderer.stampB = 917726453 * x;
		MinimapRenderer.enabled = false;
		MinimapCacheSub2.reset(1611027401);
		return packet;
	}

	public static void reportError(String errorText, Throwable throwable, byte buildStatus) {
		try {
			// Example: with both a throwable and text, the message is the throwable description,
			// then " | ", then the text; with only one of them there is no separator.
			String error = "";
			if (throwable != null) {
				error = EntityController.describeThrowable(throwable, -134144004);
			}

			if (errorText != null) {
				if (throwable != null) {
					error = error + " | ";
				}

				error = error + errorText;
			}

			// The raw message is printed before it is URL-encoded for the query string.
			ScriptOps9.printError(error, -2014089053);
			error = TileSpans.urlEncode(error, -83598855);
			if (ChatLog.applet != null) {
				String vendor = "Unknown";
				String version = "1.1";

				// If reading either system property throws, the report keeps the preset vendor and
				// version text.
				try {
					vendor = System.getProperty("java.vendor");
					version = System.getProperty("java.version");
				} catch (Exception e) {
				}

				// The u field carries the encoded userId when one is present and otherwise the
				// rescaled session id; the error text was already encoded above.
				URL url = new URL(ChatLog.applet.getCodeBase(), "clienterror.ws?c=" + SpriteLoader.loadCount * -778302719 + "&cs=" + WrappedRuntimeException.clientState * -676328485 + "&u=" + (WrappedRuntimeException.userId != null ? TileSpans.urlEncode(WrappedRuntimeException.userId, -1570232592) : "" + WrappedRuntimeException.sessionId * 3689931808145333743L) + "&v1=" + TileSpans.urlEncode(vendor, -1358029072) + "&v2=" + TileSpans.urlEncode(version, -351066730) + "&e=" + error);
				DataInputStream stream = new DataInputStream(url.openStream());
				// Only one byte of the response is read before the stream is closed.
				stream.read();
				stream.close();
			}
		} catch (Exception exception) {
			// Any Exception raised while reporting, network failures included, is printed here and
			// not passed on to the caller.
			exception.printStackTrace();
		}

	}

	/**
	 * The plane of the zone that zone updates apply to (GameConstants.processPendingEvent reads it
	 * times 1538347117).
	 */
	public static int basePlane;
}
