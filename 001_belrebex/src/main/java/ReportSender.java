/*
 * Builds and queues a report packet from a saved state, text, id and optional error message, and
 * also holds static script handlers that pop ints from a ScriptState int stack and push results or
 * update components. The three send methods write the same payload in the same order: state byte,
 * text, id as a short, client version string, then a flag byte followed by the message only when
 * one exists. Each records a start position before writing the body, so the final writeLength can
 * compute how many bytes were written.
 */
package unnamed;
import java.net.MalformedURLException;
import java.net.URL;

public class ReportSender implements ReportTask {

	MoveType state;
	String text;
	/**
	 * Holds the constructor argument times a constant; every send method multiplies it again
	 * before writing it as a short.
	 */
	int reportId;
	String details;

	@Override
	public void sendReport(short dummy) {
		OutgoingPacketContext outgoing = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.reportPacket,
				client.connection.target, 2016749408);
		// start is taken from the adjusted stream offset so that the writeLength call at the end
		// can subtract it from the final position.
		int start = (outgoing.stream.offset -= 367686435) * -1227117707;
		outgoing.stream.writeByte(this.state.getValue(1489225975), -1852183490);
		outgoing.stream.writeString(this.text, -96806449);
		outgoing.stream.writeShort(this.reportId * 709015419, 1084048923);
		outgoing.stream.writeString(Coordinates.clientVersion, -2119407450);
		String message;
		// A flag byte of 1 tells the reader a message string follows; 0 means nothing follows.
		if (this.details != null) {
			outgoing.stream.writeByte(1, -1938425778);
			message = this.details;
			// Caps the message at 100 characters, so a 150-character error message sends only its
			// first 100.
			if (message.length() > 100) {
				message = message.substring(0, 100);
			}
			outgoing.stream.writeString(message, 795891379);
		} else {
			outgoing.stream.writeByte(0, -1283223874);
		}
		// Writes the body length as the final position minus start, so this must come after every
		// body write.
		outgoing.stream.writeLength(-1227117707 * outgoing.stream.offset - start, -1188375767);
		client.connection.preparePacket(outgoing, 1408128901);
	}

	@Override
	public void sendReportRetry() {
		OutgoingPacketContext outgoing = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.reportPacket,
				client.connection.target, 1997667262);
		int start = (outgoing.stream.offset -= 367686435) * -1227117707;
		outgoing.stream.writeByte(this.state.getValue(1489225975), -995466630);
		outgoing.stream.writeString(this.text, -960034433);
		outgoing.stream.writeShort(this.reportId * 709015419, 463575965);
		outgoing.stream.writeString(Coordinates.clientVersion, 1514242861);
		String message;
		if (this.details != null) {
			outgoing.stream.writeByte(1, -1258083349);
			message = this.details;
			if (message.length() > 100) {
				message = message.substring(0, 100);
			}
			outgoing.stream.writeString(message, -593387602);
		} else {
			outgoing.stream.writeByte(0, 436077794);
		}

		outgoing.stream.writeLength(-1227117707 * outgoing.stream.offset - start, -1188375767);
		client.connection.preparePacket(outgoing, -1542832051);
	}

	@Override
	public void sendReportAgain() {
		OutgoingPacketContext outgoing = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.reportPacket,
				client.connection.target, 2068189230);
		int start = (outgoing.stream.offset -= 367686435) * -1227117707;
		outgoing.stream.writeByte(this.state.getValue(1489225975), -1383454308);
		outgoing.stream.writeString(this.text, -87380561);
		outgoing.stream.writeShort(this.reportId * 709015419, 1398225555);
		outgoing.stream.writeString(Coordinates.clientVersion, 185689604);
		String message;
		if (this.details != null) {
			outgoing.stream.writeByte(1, -272320278);
			message = this.details;
			if (message.length() > 100) {
				message = message.substring(0, 100);
			}
			outgoing.stream.writeString(message, -856221462);
		} else {
			outgoing.stream.writeByte(0, -1354236305);
		}

		outgoing.stream.writeLength(outgoing.stream.offset * -1227117707 - start, -1188375767);
		client.connection.preparePacket(outgoing, 1874320900);
	}

	ReportSender(MoveType state, String text, int reportId, Throwable error) {
		this.state = state;
		this.text = text;
		this.reportId = -1479241805 * reportId;
		// Only the exception's message is kept; a null error, or an error whose getMessage returns
		// null, leads to the 0 flag byte.
		this.details = error != null ? error.getMessage() : null;
	}

	static final void pushEnumIntValue(ScriptState state, int dummy) {
		// Pops the key, and the push then refills the same slot with the looked-up value, leaving
		// the stack size unchanged.
		int key = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = AnimationCache.lookup.get(key,
				(byte) 16).value * 454916897;
	}

	static final void setTransparency(ScriptState state, int dummy) {
		// Pops two values: id sits at the new top index and alpha in the slot after it.
		state.intStackSize -= 998270742;
		int id = state.intStack[state.intStackSize * 1861835811];
		int alpha = state.intStack[state.intStackSize * 1861835811 + 1];
		// An id of -1 means no call is made; otherwise alpha is clamped to 0..255, so 300 becomes
		// 255 and -5 becomes 0.
		if (-1 != id) {
			if (alpha > 255) {
				alpha = 255;
			} else if (alpha < 0) {
				alpha = 0;
			}
			SubIncomingPacket.ensureGroundItemLoaded(id, alpha, false, 199405558);
		}
	}

	static final void runComponentLayout(InterfaceComponent component, ClientFlags flags, ScriptState state,
			byte dummy) {
		// Pops two values, x then y, before the component is marked visible and its position is
		// updated.
		state.intStackSize -= 998270742;
		component.x = state.intStack[state.intStackSize * 1861835811] * 1855894769;
		component.y = state.intStack[1 + state.intStackSize * 1861835811] * 918862571;
		ComponentVisibility.markVisible(component, (short) 128);
		ObjectCache.updateWidgetPosition(flags, component, (byte) -86);
		// setupNpcMask runs only when the scaled hiddenFlag is zero.
		if (component.hiddenFlag * -1441808923 == 0) {
			LoginHelper.setupNpcMask(flags, component, false, -1853539129);
		}
	}

	static boolean isValidUrl(String url, int dummy) {
		if (url == null) {
			return false;
		} else {
			try {
				new URL(url);
				return true;
			} catch (MalformedURLException e) {
				return false;
			}
		}
	}

	static void setInterfaceSlot(int interfaceId, int slot, int dummy) {
		// The entry has to be prepared before its slot field is set.
		SlotEntry entry = SlotEntryLookup.lookupCached(6, interfaceId);
		entry.prepare(-2077990437);
		entry.slot = slot * -1823445497;
	}

	static final void pushIntResult(ScriptState state, int dummy) {
		// Pops two arguments and pushes one result, so the stack ends one smaller.
		state.intStackSize -= 998270742;
		int first = state.intStack[state.intStackSize * 1861835811];
		int second = state.intStack[state.intStackSize * 1861835811 + 1];
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ItemCounter.countMatchingItems(first, second,
				false,
				-1057102683);
	}
}
