/*
 * Writes strings into a PacketBuffer as a smart length prefix followed by codec-compressed bytes,
 * and reads them back the reverse way with a length cap and a fixed fallback text on any failure.
 * The PacketBuffer offset is kept scaled, so each position is read through one multiplier and each
 * advance is added through another. Two client routines sit alongside: one clears connection,
 * scene, social and slot state, and one builds and sends the encrypted login packet only in game
 * state 16, then moves the login stage on.
 */
package unnamed;

public class StringCodec {
	static int loginStage;

	/**
	 * Returns how many bytes this call added: the offset is sampled before the length prefix, so
	 * the result covers the prefix and the compressed payload together; a prefix of p bytes and a
	 * compress result of 5 give p + 5.
	 */
	public static int writeStringUtf(PacketBuffer buffer, String text) {
		int start = -1227117707 * buffer.offset;
		byte[] bytes = ClientUtil.toBytes(text, 1269976975);
		// The prefix holds the uncompressed byte count, which the reader uses to size its output
		// array.
		buffer.writeSmart(bytes.length, 897897853);
		// The count that compress reports is added to the scaled offset so the next write lands
		// after the payload.
		buffer.offset += StreamUtil.codec.compress(bytes, 0, bytes.length, buffer.buffer, -1227117707 * buffer.offset, 299780066) * -367686435;
		return -1227117707 * buffer.offset - start;
	}

	/**
	 * Same encoding path as writeStringUtf; only the trailing constant arguments differ.
	 */
	public static int writeStringAscii(PacketBuffer buffer, String text) {
		int start = -1227117707 * buffer.offset;
		byte[] bytes = ClientUtil.toBytes(text, 1470987749);
		buffer.writeSmart(bytes.length, 1551686095);
		buffer.offset += StreamUtil.codec.compress(bytes, 0, bytes.length, buffer.buffer, -1227117707 * buffer.offset, -1095003331) * -367686435;
		return -1227117707 * buffer.offset - start;
	}

	/**
	 * Throwing here means no instance can be made; everything is used through static members.
	 */
	StringCodec() {
		throw new Error();
	}

	public static int writeStringCp(PacketBuffer buffer, String text) {
		int start = -1227117707 * buffer.offset;
		byte[] bytes = ClientUtil.toBytes(text, 2014671321);
		buffer.writeSmart(bytes.length, -1893331838);
		buffer.offset += StreamUtil.codec.compress(bytes, 0, bytes.length, buffer.buffer, -1227117707 * buffer.offset, -2052542350) * -367686435;
		return -1227117707 * buffer.offset - start;
	}

	/**
	 * All four read variants delegate to ScriptOpcodeHandlers.readBoundedString with a cap of
	 * 32767.
	 */
	public static String readStringO(PacketBuffer buffer) {
		return ScriptOpcodeHandlers.readBoundedString(buffer, 32767, -1539024122);
	}

	public static String readStringX(PacketBuffer buffer) {
		return ScriptOpcodeHandlers.readBoundedString(buffer, 32767, -1539024122);
	}

	public static String readStringR(PacketBuffer buffer) {
		return ScriptOpcodeHandlers.readBoundedString(buffer, 32767, -1539024122);
	}

	public static String readStringW(PacketBuffer buffer) {
		return ScriptOpcodeHandlers.readBoundedString(buffer, 32767, -1539024122);
	}

	/**
	 * Reads the smart length, clamps it to max, then decompresses exactly that many bytes into a
	 * new array and decodes them. A stored length of 40000 with max 32767 yields 32767 decoded
	 * bytes. A negative length makes the array allocation throw, which ends in the catch below.
	 */
	static String readBoundedString(PacketBuffer buffer, int max) {
		try {
			int length = buffer.readSmart(-1549001691);
			if (length > max) {
				length = max;
			}

			byte[] bytes = new byte[length];
			// The count returned by decompress moves the scaled offset past the payload in the
			// source buffer.
			buffer.offset += StreamUtil.codec.decompress(buffer.buffer, -1227117707 * buffer.offset, bytes, 0, length, 1104294730) * -367686435;
			return TextDecoder.decode(bytes, 0, length, (short) 256);
		} catch (Exception e) {
			// any decoding failure yields a fixed placeholder text
			return "Cabbage";
		}
	}

	/**
	 * Same steps as readBoundedString; only the constants passed to readSmart and decompress
	 * differ.
	 */
	static String readBoundedStringAlt(PacketBuffer buffer, int max) {
		try {
			int length = buffer.readSmart(1189722575);
			if (length > max) {
				length = max;
			}

			byte[] bytes = new byte[length];
			buffer.offset += StreamUtil.codec.decompress(buffer.buffer, -1227117707 * buffer.offset, bytes, 0, length, -162881712) * -367686435;
			return TextDecoder.decode(bytes, 0, length, (short) 256);
		} catch (Exception e) {
			return "Cabbage";
		}
	}

	/**
	 * Clears the connection and its packet history first, then scene, pending actions, social and
	 * filter state, then rebuilds each slot from SlotDefaults before clearing the shared queue and
	 * interfaces. A guard of 1 or more throws on the first loop pass whenever at least one slot
	 * exists.
	 */
	static void resetGameState(byte guard) {
		try {
			IntFormatter.connection.clear((byte) 120);
			// Rewinding to 0 discards whatever was left in the connection buffer.
			IntFormatter.connection.buffer.offset = 0;
			IntFormatter.connection.currentPacket = null;
			IntFormatter.connection.previousPacket = null;
			IntFormatter.connection.olderPacket = null;
			IntFormatter.connection.pendingCount = 0;
			client.stateTimer = 0;
			SceneCleaner.clear(1861835811);
			client.pendingActions = 0;
			client.queuedActions = 0;
			client.actionFlags = 0;
			client.activeTarget = null;
			SocialState.count = 0;
			ChatFilter.active = null;
			IgnoreState.entries = null;
			Fingerprint.shared = null;
			Type.reset((byte) 116);

			for (int slot = 0; slot < Flags.state.slots.length; ++slot) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				// Each slot gets a fresh entry from its default with both values zeroed, so
				// nothing from the previous session survives.
				SlotEntry entry = new SlotEntry(SlotDefaults.table.get(slot, 1018830687), false);
				entry.setFirst(0, 1542927700);
				entry.setSecond(0, (byte) -32);
				Flags.state.slots[slot] = entry;
			}

			Flags.state.queue.clear(499135371);
			Interfaces.reset(-1313423164);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gw.ar(" + ')');
		}
	}

	/**
	 * The context is chosen by useSecondary; adding to the scaled stack size and subtracting 1
	 * from the real size gives the index of the new top.
	 */
	static final void pushPlayerCoord(ScriptState state, int guard) {
		try {
			ComponentState component = (state.useSecondary ? state.secondaryContext : state.primaryContext).component;
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.coord * 2037744553;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gw.px(" + ')');
		}
	}

	public static void sendLoginPacket(String name, String pass, int mode, boolean reconnect, String otpToken, int guard) {
		try {
			if (16 != 1169669643 * client.gameState) {
				return;
			}

			Packet login = PacketFactory.create(PacketType.loginRequest, client.connection.cipher, 2129947650);
			// placeholder for the length byte written at the end
			login.buffer.writeByte(0, -1762600107);
			// start is taken after the placeholder byte, so the encrypted range and the written
			// length cover only the fields that follow it.
			int start = login.buffer.offset * -1227117707;

			login.buffer.writeString(name, 1002756716);
			login.buffer.writeString(pass, 449184986);
			login.buffer.putByte(mode, 592486535);
			login.buffer.putByte(reconnect ? 1 : 0, -1696611609);
			login.buffer.writeString(otpToken, 211675325);
			// The offset moves on by a fixed scaled amount before the end of the encrypted range
			// is taken.
			login.buffer.offset += 1721162251;
			login.buffer.encryptRange(Login.sessionKeys, start, -1227117707 * login.buffer.offset, 1729577601);
			// The length written back runs from start to the final offset, the same span that was
			// encrypted.
			login.buffer.writeLengthByte(-1227117707 * login.buffer.offset - start, 1207833819);
			client.connection.send(login, 285446381);

			// Only modes below 13 flag a pending login and open the loading screen; every mode
			// that gets this far sets the stage to requestSent.
			if (mode < 13) {
				client.loginPending = true;
				LoadingScreen.open(751430361);
			}

			Login.stage = LoginStages.requestSent;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "gw.g(" + ')');
		}
	}
}
