/*
 * Declares an abstract byte stream contract of reads, writes, availability checks and teardown,
 * and adds static helpers that work on packets and script state. decodeInterfaceInformation builds
 * an InterfaceInformationTable from a PacketBuffer. It reads nested blocks, each ended by the byte
 * 255, and hands each entry to the given handler. sendChatMessage writes a name and message into
 * an outgoing packet on the current connection. The other helpers record a pending name or apply
 * component and lookup operations to a ScriptState's stack and movement data.
 */
package unnamed;
import java.io.IOException;

public abstract class NetworkStream {
    static int counter;
    
    public abstract void writeBytes(byte[] buffer, int offset, int length) throws IOException;
    
    public abstract boolean isAvailable(int count, int dummy) throws IOException;
    
    public abstract int readByte(byte dummy) throws IOException;
    
    public abstract int readBytes(byte[] buffer, int offset, int length, int dummy) throws IOException;
    
    public abstract int readableCount() throws IOException;
    
    public abstract void close(int dummy);
    
    public abstract void flush(int dummy);
    
    public abstract boolean hasAvailable(int count) throws IOException;
    
    public abstract int readableCountInput() throws IOException;
    
    public abstract int readableCountTotal() throws IOException;
    
    NetworkStream() {
    }
    
    public abstract void discardBuffers();
    
    public abstract int readBuffer(byte[] buffer, int offset, int length) throws IOException;
    
    public abstract void writeBuffer(byte[] buffer, int offset, int length) throws IOException;
    
    public abstract void writeChunk(byte[] buffer, int offset, int length) throws IOException;
    
    public abstract int readChunk(byte[] buffer, int offset, int length) throws IOException;
    
    public abstract void disconnect();
    
    public abstract void syncBuffers();
    
    public abstract void writeFrame(byte[] buffer, int offset, int length, int dummy) throws IOException;
    
    public abstract void resetStreams();
    
    public abstract int readBlock(byte[] buffer, int offset, int length) throws IOException;
    
    public abstract void shutdown();
    
    /**
     * An outer loop reads a type id and resolves it to a VarbitType, then an inner loop reads
     * entries for that type until a 255 marker. A 255 read in the outer position ends the whole
     * list, so an input of just 255 returns an empty table bound to the handler.
     */
    static InterfaceInformationTable decodeInterfaceInformation(PacketBuffer buffer, InterfaceInformationHandler informationHandler, int dummy) {
        InterfaceInformationTable informationTable = new InterfaceInformationTable(informationHandler);
        // each type block and the whole list end with 255
        for (;;) {
            int typeId = buffer.readUnsignedByte((byte) 68);
            if (255 == typeId)
                break;
            VarbitType varbitType = ((VarbitType) ScriptState.lookupById(VarbitType.class, typeId, (byte) -13));
            for (;;) {
                int marker = buffer.readUnsignedByte((byte) 54);
                if (255 == marker)
                    break;
                buffer.offset -= -367686435;
                InterfaceInformation information = (informationHandler
                    .readInterfaceInformationFromBuffer(buffer, varbitType, 1718298581));
                // The handler may return null for an entry it does not produce, and such entries
                // are skipped rather than stored.
                if (information != null)
                    informationTable.setInterfaceInformation(1906407831 * information.informationId, information.informationHash, (byte) 119);
            }
        }
        return informationTable;
    }
    
    /**
     * Builds one CHAT_MESSAGE packet on the connection's encoder and hands it to preparePacket,
     * which runs last so that it gets the finished body.
     */
    public static final void sendChatMessage(String name, String message, int dummy) {
        PacketSendContext connection
            = ConnectionUtil.getConnection(-1836399278);
        OutgoingPacketContext packet
            = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.CHAT_MESSAGE,
					     connection.encoder, 2029448708);
        // Keeps at most characters 0 to 29, so a 45-character message is sent as its first 30
        // characters, while the name is not shortened.
        if (message.length() > 30)
            message = message.substring(0, 30);
        // A single byte holding the combined encoded size of the name and the already shortened
        // message goes ahead of the two strings.
        packet.stream.writeByte(TextEncoding.encodedSize(name, 1669964048) + TextEncoding.encodedSize(message, 347556095), -1714841306);
        packet.stream.writeString(name, 330708432);
        packet.stream.writeString(message, 786425996);
        connection.preparePacket(packet, -1959561205);
    }
    
    /**
     * Each call replaces PendingNameState.pending with a fresh object, so an earlier pending name
     * is lost. The derived fields are set only when the current mode is not BASE, and the method
     * returns true on every path.
     */
    public static boolean setPendingName(int nameId, String name, byte dummy) {
        PendingNameState.pending = new PendingName();
        PendingNameState.pending.id = nameId * -1383538037;
        PendingNameState.pending.name = name;
        if (ModeSettings.currentMode != ModeType.BASE) {
            PendingNameState.pending.firstDerived
		= (208405019 * PendingNameState.pending.id - 1359108544);
            PendingNameState.pending.secondDerived
		= (643117681 * PendingNameState.pending.id + 69205360);
	}
        return true;
    }
    
    /**
     * The useAlternate flag picks which MovementData supplies the component and flags passed to
     * applyVarpConfig.
     */
    static final void executeOperation(ScriptState scriptState, int dummy) {
        MovementData data
            = (scriptState.useAlternate ? scriptState.alternateData
               : scriptState.primaryData);
        InterfaceComponent component = data.component;
        ClientFlags flags = data.flags;
        ComponentConfig.applyVarpConfig(component, flags, scriptState, (byte) 24);
    }
    
    /**
     * Reads the top int stack slot, looks it up in LookupTables.valueTable, and writes the scaled
     * result back to that same slot, so the stack size does not change.
     */
    static void pushLookupValue(ScriptState script, int dummy) {
        script.intStack[(script.intStackSize * 1861835811) - 1]
	    = ((LookupTables.valueTable
	       .lookup(script.intStack[(script.intStackSize * 1861835811)
						 - 1], -893412584).value)
	       * 685075813);
    }
}
