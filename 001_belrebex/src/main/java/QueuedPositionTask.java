/*
 * Keeps a bounded queue of QueuedPositionState entries and sends them one at a time. enqueueState
 * adds states and drops the oldest past ten. Each of the four send methods polls one state and
 * writes a QUEUED_POSITION packet holding the capped value, a byte combining count and one state
 * bit, and the packed x and y. It then queues the packet with client.connection.preparePacket and
 * releases the state. The write hooks all emit the state's full byte through writeStateByte, while
 * flag, count and subtype report 1.
 */
package unnamed;
import java.util.LinkedList;
import java.util.Queue;

public class QueuedPositionTask extends PacketTask {

    /**
     * Raw Queue created as a LinkedList in the constructor, filled by enqueueState and drained one
     * entry per call by the send methods.
     */
    Queue queue;

    void writeStateByte(PacketBuffer buffer, QueuedPositionState state, int unused) {
        // Writes the whole state byte, whereas the send methods keep only its lowest bit.
        buffer.writeByte(state.getStateByte(-1931994191), -1993237219);
    }

    // Keeps only the ten most recent states
    void enqueueState(QueuedPositionState state, int unused) {
        this.queue.add(state);
        // The check follows the add, so an eleventh state pushes out the oldest one and the size
        // settles back at 10.
        if (this.queue.size() > 10) {
            this.queue.poll();
        }
    }

    @Override
    void sendPositionAndFlag(int unused) {
        // poll removes the state; on an empty LinkedList it returns null and no packet is built.
        QueuedPositionState state = (QueuedPositionState) this.queue.poll();
        if (state != null) {
            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(
                    OutgoingPacket.QUEUED_POSITION, client.connection.cipher, 2126980918
            );
            // The value is capped at 65535 to fill a full unsigned short, unlike the 15-bit cap
            // CurrentPositionTask uses.
            packet.stream.writeShort(getClampedValue(state, 65535, 573439818), 25370556);
            // The count goes above bit 0 and the state byte's low bit into bit 0, so count 3 with
            // state byte 5 gives 6 | 1 = 7; counts above 127 no longer fit in one byte.
            packet.stream.writeByte(state.getCount(145906473) << 1 | state.getStateByte(-1730424059) & 1, 668262878);
            // Unlike CurrentPositionTask, x and y are not clamped before packing into the low and
            // high 16 bits.
            packet.stream.writeIntV1(state.getX((byte) 1) | state.getY(-1487496674) << 16, (byte) 46);
            client.connection.preparePacket(packet, -57770966);
            // release comes last, after every field of the state has been written into the packet.
            state.release((short) -2432);
        }
    }

    @Override
    void sendPositionAndFlagAlt() {
        // Same as sendPositionAndFlag, including the release of the polled state.
        QueuedPositionState state = (QueuedPositionState) this.queue.poll();
        if (state != null) {
            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(
                    OutgoingPacket.QUEUED_POSITION, client.connection.cipher, 2070304205
            );
            packet.stream.writeShort(getClampedValue(state, 65535, -908551686), -688674604);
            packet.stream.writeByte(state.getCount(1390300582) << 1 | state.getStateByte(-1127213617) & 1, -1770158268);
            packet.stream.writeIntV1(state.getX((byte) 1) | state.getY(-635657920) << 16, (byte) 105);
            client.connection.preparePacket(packet, -879841223);
            state.release((short) -26432);
        }
    }

    @Override
    OutgoingPacketContext createPositionPacketA(byte unused) {
        // Creators A, B and C each open a QUEUED_POSITION_BATCH packet and leave the body
        // unwritten.
        return VarpBitDefinitions.writeOutgoingPacket(
                OutgoingPacket.QUEUED_POSITION_BATCH, client.connection.cipher, 1998775919
        );
    }

    // Pending while the queue holds states or the last send is more than two seconds old
    @Override
    boolean hasPendingPosition() {
        // Reads ActionRunner.currentTime, where CurrentPositionTask reads
        // Clock.monotonicTimeChecked.
        return !this.queue.isEmpty() || 4326112570685707387L * this.lastSendTime < ActionRunner.currentTime((byte) 1) - 2000L;
    }

    @Override
    int getPositionFlag(byte unused) {
        return 1;
    }

    @Override
    void writePositionState(PacketBuffer buffer, PositionState state, int unused) {
        // The cast throws ClassCastException for any PositionState that is not a
        // QueuedPositionState.
        this.writeStateByte(buffer, (QueuedPositionState) state, -1479546784);
    }

    @Override
    void sendPositionFlagThird() {
        // Third copy of the same poll, write and release sequence.
        QueuedPositionState state = (QueuedPositionState) this.queue.poll();
        if (state != null) {
            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(
                    OutgoingPacket.QUEUED_POSITION, client.connection.cipher, 2096798017
            );
            packet.stream.writeShort(getClampedValue(state, 65535, -380085776), -619184937);
            packet.stream.writeByte(state.getCount(-1207968529) << 1 | state.getStateByte(-586946919) & 1, -2129033883);
            packet.stream.writeIntV1(state.getX((byte) 1) | state.getY(118351286) << 16, (byte) 98);
            client.connection.preparePacket(packet, -1124663038);
            state.release((short) -21896);
        }
    }

    @Override
    OutgoingPacketContext createPositionPacketB() {
        return VarpBitDefinitions.writeOutgoingPacket(
                OutgoingPacket.QUEUED_POSITION_BATCH, client.connection.cipher, 2061834204
        );
    }

    @Override
    void sendPositionFlagFourth() {
        // Fourth copy; layout changes must match across all four send methods.
        QueuedPositionState state = (QueuedPositionState) this.queue.poll();
        if (state != null) {
            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(
                    OutgoingPacket.QUEUED_POSITION, client.connection.cipher, 2119819382
            );
            packet.stream.writeShort(getClampedValue(state, 65535, 660464459), -236611292);
            packet.stream.writeByte(state.getCount(863884509) << 1 | state.getStateByte(-1972996529) & 1, 172323724);
            packet.stream.writeIntV1(state.getX((byte) 1) | state.getY(-2142142704) << 16, (byte) 59);
            client.connection.preparePacket(packet, -1032701254);
            state.release((short) -21732);
        }
    }

    @Override
    boolean hasPendingPositionThird() {
        return !this.queue.isEmpty() || 4326112570685707387L * this.lastSendTime < ActionRunner.currentTime((byte) 1) - 2000L;
    }

    @Override
    boolean hasPendingPositionAlt(byte unused) {
        return !this.queue.isEmpty() || 4326112570685707387L * this.lastSendTime < ActionRunner.currentTime((byte) 1) - 2000L;
    }

    @Override
    OutgoingPacketContext createPositionPacketC() {
        return VarpBitDefinitions.writeOutgoingPacket(
                OutgoingPacket.QUEUED_POSITION_BATCH, client.connection.cipher, 2084538477
        );
    }

    QueuedPositionTask() {
        this.queue = new LinkedList();
    }

    @Override
    int getPositionCount() {
        // Count and subtype are 1 here, against 0 in CurrentPositionTask.
        return 1;
    }

    @Override
    int getPositionSubtype() {
        return 1;
    }

    @Override
    void writePositionExtra(PacketBuffer buffer, PositionState state) {
        // Same single-byte write as writePositionState.
        this.writeStateByte(buffer, (QueuedPositionState) state, -334805406);
    }

    @Override
    void writePositionExtraAlt(PacketBuffer buffer, PositionState state) {
        this.writeStateByte(buffer, (QueuedPositionState) state, -778238544);
    }
}
