/*
 * Reports the client's current position as one packet built from the PositionState that
 * client.pendingStates.peek returns. Four send methods repeat the same work. When a state is
 * present, each clamps x and y to 0..65535 and packs them into one int with y in the high half.
 * Each also writes a little-endian short holding the clamped value with a type flag in bit 15,
 * then passes the packet to client.connection.preparePacket. The batch creators open
 * POSITION_BATCH packets, the per-state write hooks write nothing, and flag, count and subtype
 * report 0.
 */
package unnamed;
public class CurrentPositionTask extends PacketTask {

    public static Archive archive;

    @Override
    void sendPositionAndFlag(int unused) {
        PositionState state = getCachedWidgetState(499135371);
        if (state != null) {
            // The 32767 bound keeps the value within the low 15 bits, so it cannot overlap the
            // flag placed at bit 15 below.
            int value = getClampedValue(state, 32767, 450914807);
            // Both coordinates are clamped to the unsigned 16-bit range before packing
            int y = state.getY(2065912992);
            if (y < 0) {
                y = 0;
            } else if (y > 65535) {
                y = 65535;
            }

            // For example, an x of 70000 becomes 65535 and an x of -5 becomes 0.
            int x = state.getX((byte) 1);
            if (x < 0) {
                x = 0;
            } else if (x > 65535) {
                x = 65535;
            }

            int flag = 0;
            // Only type 2 sets the flag; every other type leaves bit 15 clear.
            if (state.getType(333115705) == 2) {
                flag = 1;
            }

            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(
                    OutgoingPacket.SINGLE_POSITION, client.connection.cipher, 2002797278
            );
            // With value 1000 and flag 1 this writes 1000 | 32768 = 33768.
            packet.stream.writeShortLE(value | flag << 15, 386315509);
            // x fills the low 16 bits and y the high 16, so x = 100, y = 200 gives 100 + 200 *
            // 65536 = 13107300; a y above 32767 makes the packed Java int negative without
            // changing its bits.
            packet.stream.writeInt(x | y << 16);
            client.connection.preparePacket(packet, -1352142790);
        }
    }

    @Override
    void sendPositionAndFlagAlt() {
        PositionState state = getCachedWidgetState(499135371);
        if (state != null) {
            int value = getClampedValue(state, 32767, 264520052);
            int y = state.getY(1795973589);
            if (y < 0) {
                y = 0;
            } else if (y > 65535) {
                y = 65535;
            }

            int x = state.getX((byte) 1);
            if (x < 0) {
                x = 0;
            } else if (x > 65535) {
                x = 65535;
            }

            int flag = 0;
            if (state.getType(333115705) == 2) {
                flag = 1;
            }

            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(
                    OutgoingPacket.SINGLE_POSITION, client.connection.cipher, 2096040212
            );
            packet.stream.writeShortLE(value | flag << 15, -805416890);
            packet.stream.writeInt(x | y << 16);
            client.connection.preparePacket(packet, 1909820377);
        }
    }

    /**
     * Casts whatever client.pendingStates.peek returns to PositionState; a non-null entry of
     * another type would throw ClassCastException here.
     */
    PositionState getCachedWidgetState(int unused) {
        return (PositionState) client.pendingStates.peek(-943655812);
    }

    @Override
    OutgoingPacketContext createPositionPacketA(byte unused) {
        return VarpBitDefinitions.writeOutgoingPacket(
                OutgoingPacket.POSITION_BATCH, client.connection.cipher, 2121956717
        );
    }

    @Override
    OutgoingPacketContext createPositionPacketB() {
        return VarpBitDefinitions.writeOutgoingPacket(
                OutgoingPacket.POSITION_BATCH, client.connection.cipher, 2094578600
        );
    }

    @Override
    int getPositionFlag(byte unused) {
        // This task reports flag 0, while MessageQueueSender reports 1.
        return 0;
    }

    // Pending while a state is available or the last send is more than two seconds old
    @Override
    boolean hasPendingPosition() {
        // A present state makes this true at once, even right after a send.
        return this.getCachedWidgetState(499135371) != null
                || 4326112570685707387L * this.lastSendTime < Clock.monotonicTimeChecked((byte) 1) - 2000L;
    }

    @Override
    void sendPositionFlagThird() {
        PositionState state = getCachedWidgetState(499135371);
        if (state != null) {
            int value = getClampedValue(state, 32767, 1928943557);
            int y = state.getY(1846659943);
            if (y < 0) {
                y = 0;
            } else if (y > 65535) {
                y = 65535;
            }

            int x = state.getX((byte) 1);
            if (x < 0) {
                x = 0;
            } else if (x > 65535) {
                x = 65535;
            }

            int flag = 0;
            if (state.getType(333115705) == 2) {
                flag = 1;
            }

            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(
                    OutgoingPacket.SINGLE_POSITION, client.connection.cipher, 2025132743
            );
            packet.stream.writeShortLE(value | flag << 15, 1688975208);
            packet.stream.writeInt(x | y << 16);
            client.connection.preparePacket(packet, -1553011783);
        }
    }

    @Override
    void sendPositionFlagFourth() {
        PositionState state = getCachedWidgetState(499135371);
        if (state != null) {
            int value = getClampedValue(state, 32767, 1635332283);
            int y = state.getY(-137852402);
            if (y < 0) {
                y = 0;
            } else if (y > 65535) {
                y = 65535;
            }

            int x = state.getX((byte) 1);
            if (x < 0) {
                x = 0;
            } else if (x > 65535) {
                x = 65535;
            }

            int flag = 0;
            if (state.getType(333115705) == 2) {
                flag = 1;
            }

            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(
                    OutgoingPacket.SINGLE_POSITION, client.connection.cipher, 2007017456
            );
            packet.stream.writeShortLE(value | flag << 15, -716084699);
            packet.stream.writeInt(x | y << 16);
            client.connection.preparePacket(packet, -1324805633);
        }
    }

    @Override
    OutgoingPacketContext createPositionPacketC() {
        return VarpBitDefinitions.writeOutgoingPacket(
                OutgoingPacket.POSITION_BATCH, client.connection.cipher, 2025667147
        );
    }

    @Override
    boolean hasPendingPositionAlt(byte unused) {
        // Same test as hasPendingPosition.
        return this.getCachedWidgetState(499135371) != null
                || 4326112570685707387L * this.lastSendTime < Clock.monotonicTimeChecked((byte) 1) - 2000L;
    }

    @Override
    void writePositionState(PacketBuffer buffer, PositionState state, int unused) {
    }

    @Override
    void writePositionExtra(PacketBuffer buffer, PositionState state) {
    }

    @Override
    int getPositionCount() {
        // Reports 0, while MessageQueueSender reports 1.
        return 0;
    }

    @Override
    int getPositionSubtype() {
        return 0;
    }

    @Override
    boolean hasPendingPositionThird() {
        // Same test as hasPendingPosition.
        return this.getCachedWidgetState(499135371) != null
                || 4326112570685707387L * this.lastSendTime < Clock.monotonicTimeChecked((byte) 1) - 2000L;
    }

    @Override
    void writePositionExtraAlt(PacketBuffer buffer, PositionState state) {
    }

    /**
     * Same cast of client.pendingStates.peek as getCachedWidgetState.
     */
    PositionState getActiveWidgetState() {
        return (PositionState) client.pendingStates.peek(-943655812);
    }

    PositionState getPendingWidgetState() {
        return (PositionState) client.pendingStates.peek(-943655812);
    }

    CurrentPositionTask() {
    }
}
