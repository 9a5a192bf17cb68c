/*
 * Writes each string as a smart length prefix followed by text-codec bytes, and reads strings back
 * with the length capped, returning a fixed fallback string on any exception. The reset helper
 * clears connection state, counters and shared caches and rebuilds every stat slot. The chat
 * sender builds and encrypts its packet only in one game state.
 */
package unnamed;
/**
 * Static helpers for length-prefixed strings in PacketBuffer, plus helpers for session reset,
 * script stack pushes and the chat packet.
 */
public class BufferStringCodec {
    static int unusedCounter;

    /**
     * The prefix holds the cp1252 byte count, not the character count. The return value counts the
     * prefix plus the encoded bytes from the offset before the write; for example, a one-byte
     * prefix and 5 codec bytes give 6.
     */
    public static int writeStringLengthPrefixed(PacketBuffer buf, String value) {
        int start = -1227117707 * buf.offset;
        byte[] data = ActiveSession.encodeCp1252(value, 1269976975);
        buf.writeSmart(data.length, 897897853);
        buf.offset += CacheCodec.textCodec.encode(data, 0, data.length, buf.buffer, -1227117707 * buf.offset, 299780066) * -367686435;
        return -1227117707 * buf.offset - start;
    }

    /**
     * Takes the same steps as writeStringLengthPrefixed; only the trailing constants differ.
     */
    public static int writeStringLengthPrefixedAlt(PacketBuffer buf, String value) {
        int start = -1227117707 * buf.offset;
        byte[] data = ActiveSession.encodeCp1252(value, 1470987749);
        buf.writeSmart(data.length, 1551686095);
        buf.offset += CacheCodec.textCodec.encode(data, 0, data.length, buf.buffer, -1227117707 * buf.offset, -1095003331) * -367686435;
        return -1227117707 * buf.offset - start;
    }

    /**
     * Throws on construction, so the class is used only through its statics.
     */
    BufferStringCodec() throws Throwable {
        throw new Error();
    }

    public static int writeStringLengthPrefixedBackup(PacketBuffer buf, String value) {
        int start = -1227117707 * buf.offset;
        byte[] data = ActiveSession.encodeCp1252(value, 2014671321);
        buf.writeSmart(data.length, -1893331838);
        buf.offset += CacheCodec.textCodec.encode(data, 0, data.length, buf.buffer, -1227117707 * buf.offset, -2052542350) * -367686435;
        return -1227117707 * buf.offset - start;
    }

    /**
     * Delegates with a cap of 32767 bytes; readStringB to readStringD do exactly the same.
     */
    public static String readStringA(PacketBuffer buf) {
        return ScriptOpcodeHandlers.readBoundedString(buf, 32767, -1539024122);
    }

    public static String readStringB(PacketBuffer buf) {
        return ScriptOpcodeHandlers.readBoundedString(buf, 32767, -1539024122);
    }

    public static String readStringC(PacketBuffer buf) {
        return ScriptOpcodeHandlers.readBoundedString(buf, 32767, -1539024122);
    }

    public static String readStringD(PacketBuffer buf) {
        return ScriptOpcodeHandlers.readBoundedString(buf, 32767, -1539024122);
    }

    /**
     * A length above maxLength is clamped, so only maxLength bytes are requested from the decoder,
     * and the offset moves by the amount the decoder reports; a prefix of 40 with maxLength 32
     * decodes 32 bytes. Any exception returns the fallback string instead of propagating.
     */
    static String readBoundedString(PacketBuffer buf, int maxLength) {
        try {
            int length = buf.readUnsignedSmart(-1549001691);
            if (length > maxLength) {
                length = maxLength;
            }
            byte[] data = new byte[length];
            buf.offset += CacheCodec.textCodec.decode(buf.buffer, -1227117707 * buf.offset, data, 0, length, 1104294730) * -367686435;
            String s = CharDecoder.decode(data, 0, length, (short) 256);
            String string = s;
            return string;
        } catch (Exception exception) {
            return "Cabbage";
        }
    }

    static String readBoundedStringAlt(PacketBuffer buf, int maxLength) {
        try {
            int length = buf.readUnsignedSmart(1189722575);
            if (length > maxLength) {
                length = maxLength;
            }
            byte[] data = new byte[length];
            buf.offset += CacheCodec.textCodec.decode(buf.buffer, -1227117707 * buf.offset, data, 0, length, -162881712) * -367686435;
            String s = CharDecoder.decode(data, 0, length, (short) 256);
            String string = s;
            return string;
        } catch (Exception exception) {
            return "Cabbage";
        }
    }

    /**
     * Resets the connection queue, write offset, three recent packet references and pending
     * length. It then zeroes the client's packet, idle, logout and update counters and drops
     * several shared caches before the stat slots and subsystems are rebuilt.
     */
    static void resetClientState(byte unused) {
        IntFormatter.connection.clearQueue((byte) 120);
        IntFormatter.connection.buffer.offset = 0;
        IntFormatter.connection.lastPacket = null;
        IntFormatter.connection.secondLastPacket = null;
        IntFormatter.connection.thirdLastPacket = null;
        IntFormatter.connection.pendingLength = 0;
        client.packetCounter = 0;
        ActorStateHolder.resetState(1861835811);
        client.idleCycles = 0;
        client.logoutCycles = 0;
        client.updateTimer = 0;
        client.pendingMessage = null;
        MathUtil.sharedCount = 0;
        AudioRingBuffer.sharedCache = null;
        FileUtils.sharedStore = null;
        Fingerprint.shared = null;
        KeyFrame.resetCounters((byte) 116);
        // Each slot gets a new Stat at zero, so code holding an old counter no longer
        // sees updates.
        for (int i = 0; i < Flags.dataSource.tileArray.length; i++) {
            Stat counter = new Stat(ClientHooks.primaryCache.getEntry(i, 1018830687), false);
            counter.setLevel(0, 1542927700);
            counter.setExperienceChecked(0, (byte) -32);
            Flags.dataSource.tileArray[i] = counter;
        }
        Flags.dataSource.scenery.resetEntries(499135371);
        FileCache.resetSubsystems(-1313423164);
    }

    /**
     * Reads from secondaryQueue when state.secondary is set and from primaryQueue otherwise, then
     * pushes the scaled scaleZ of that queue's current component.
     */
    static final void pushComponentValue(ScriptState state, int unused) {
        TileCursor data = state.secondary ? state.secondaryQueue : state.primaryQueue;
        ComponentState component = data.current;
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.scaleZ * 2037744553;
    }

    /**
     * Does nothing unless gameState reads as 16. The leading short is written before start is
     * taken, so encryption and the variable-length size both begin after it and cover the
     * recipient, message, color, privacy flag and channel fields.
     */
    public static void sendChatPacket(String recipient, String message, int color, boolean isPrivate, String channel, int unused) {
        if (16 == 1169669643 * client.gameState) {
            Packet ctx = PacketFactory.createBuffer(OutgoingPacket.CHAT, client.connection.cipher, 2129947650);
            ctx.layout.writeShort(0, -1762600107);
            int start = ctx.layout.offset * -1227117707;
            ctx.layout.writeString(recipient, 1002756716);
            ctx.layout.writeString(message, 449184986);
            ctx.layout.writeByte(color, 592486535);
            ctx.layout.writeByte(isPrivate ? 1 : 0, -1696611609);
            ctx.layout.writeString(channel, 211675325);
            ctx.layout.offset += 1721162251;
            ctx.layout.encryptXtea(LoginHelper.isaacKeys, start, ctx.layout.offset * -1227117707, 1729577601);
            ctx.layout.endPacketVarShort(-1227117707 * ctx.layout.offset - start, 1207833819);
            client.connection.preparePacket(ctx, 285446381);
            // A color below 13 also marks the client as age restricted and sets the date-of-birth
            // cookie; 12 triggers this and 13 does not.
            if (color < 13) {
                client.ageRestricted = true;
                ButtonUtil.setUserDobCookie(751430361);
            }
            LoginHelper.pendingStatus = ActionType2.ACTION_NEG3;
        }
    }

    /**
     * The y of the zone base that zone updates add their tile offsets to (GameConstants reads it
     * times 766789055).
     */
    public static int baseY;
}
