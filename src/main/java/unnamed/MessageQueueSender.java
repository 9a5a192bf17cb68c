/*
 * Buffers PooledEvent objects in a first-in, first-out queue and sends them to the client
 * connection. enqueue appends. beginFrame, endFrame, finishBlock and resetState each take at most
 * one event from the head, encode it as an EVENT_SINGLE packet, hand it to preparePacket and
 * release it. The batch-related overrides instead create empty EVENT_BATCH packets, and they write
 * only an event's extra value as a single byte. isReady and hasMore report whether there is work
 * to do.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Queues events, discarding the oldest one once more than ten are pending.
 */
public class MessageQueueSender extends StateHandler {

	/**
	 * Shared by enqueue and the four drain methods; the order of insertion is the order in which
	 * events are sent.
	 */
	final Queue pending2;

	void writeMessage(PacketBuffer buffer, PooledEvent e, int dummy) {
		// writeDelta, writeSparse and writeFull all route here, so batch entries carry only this
		// one byte per event.
		int control = e.getExtraValue(-1931994191);
		buffer.writeByte(control, -1993237219);
	}

	void enqueue(PooledEvent e, int dummy) {
		pending2.add(e);
		// Once an add pushes the size to eleven, the head is dropped. When dummy is -404098411 the
		// trim is skipped, so the queue can keep growing past ten.
		if(pending2.size() > 10) {
			if(dummy == -404098411) {
				return;
			} else {
				pending2.poll();
			}
		}
	}

	@Override
	void endFrame(int dummy) {
		// poll returns null on an empty queue, so calling this with nothing queued sends no
		// packet.
		PooledEvent event = (PooledEvent) pending2.poll();
		if(null == event)
			return;

		Packet packet = PacketFactory.createBuffer(OutgoingPacket.EVENT_SINGLE, client.connection.cipher, 2126980918);
		// The value that readDelta derives for the event, with 65535 as its argument, is sent
		// first as a short.
		int unpackedId = this.readDelta(event, 65535, 573439818);
		packet.layout.writeShort(unpackedId, 25370556);
		int type = event.getTypeValue(145906473);
		int data = event.getExtraValue(-1730424059) & 1;
		// The lowest bit holds the extra value's low bit and the type sits above it. Example: type
		// 3, extra 5 gives 1 | 6 = 7.
		int control = data | type << 1;
		packet.layout.writeByte(control, 668262878);
		int data2 = event.getX((byte) 1);
		int unpackedX = event.getY(-1487496674);
		// x fills the low 16 bits and y the bits above. Example: x 100, y 2 gives 100 | 131072 =
		// 131172. An x outside 0 to 65535 overlaps y's bits.
		control = data2 | unpackedX << 16;
		packet.layout.writeIntMixed2(control, (byte) 46);

		client.connection.preparePacket(packet, -57770966);
		// Release is the last step, after every read of the event's values.
		event.release((short)-2432);
	}

	@Override
	void finishBlock() {
		// This uses the same encoding as endFrame, as do beginFrame and resetState; a change to
		// the packet format has to be made in all four.
		PooledEvent event = (PooledEvent) pending2.poll();
		if(null == event)
			return;

		Packet packet = PacketFactory.createBuffer(OutgoingPacket.EVENT_SINGLE, client.connection.cipher, 2070304205);
		int unpackedId = this.readDelta(event, 65535, -908551686);
		packet.layout.writeShort(unpackedId, -688674604);
		int type = event.getTypeValue(1390300582);
		int data = event.getExtraValue(-1127213617) & 1;
		int control = data | type << 1;
		packet.layout.writeByte(control, -1770158268);
		int data2 = event.getX((byte) 1);
		int unpackedX = event.getY(-635657920);
		control = data2 | unpackedX << 16;
		packet.layout.writeIntMixed2(control, (byte) 105);

		client.connection.preparePacket(packet, -879841223);
		event.release((short)-26432);
	}

	@Override
	boolean hasMore() {
		// Reports ready while events wait, or once the monotonic clock is more than 2000 past
		// lastTick, so even an empty queue becomes ready again.
		return !pending2.isEmpty() || 4326112570685707387L * lastTick < Clock.monotonicTimeChecked((byte)1) - 2000L;
	}

	@Override
	int getCapacity() {
		// getCapacity, getCursor and getSpan are all fixed at 1.
		return 1;
	}

	@Override
	int getCursor() {
		return 1;
	}

	@Override
	Packet createBuffer(byte dummy) {
		// createBuffer, nextBuffer and currentBuffer each build a new EVENT_BATCH packet on every
		// call; none is cached.
		Packet packet = PacketFactory.createBuffer(OutgoingPacket.EVENT_BATCH, client.connection.cipher, 1998775919);
		return packet;
	}

	@Override
	Packet nextBuffer() {
		return PacketFactory.createBuffer(OutgoingPacket.EVENT_BATCH, client.connection.cipher, 2061834204);
	}

	@Override
	void writeDelta(PacketBuffer buffer, WidgetInfo widgetInfo, int dummy) {
		// This cast throws ClassCastException if any other WidgetInfo is passed; the same holds in
		// writeSparse and writeFull.
		PooledEvent event = (PooledEvent)widgetInfo;
		writeMessage(buffer, event, -1479546784);
	}

	@Override
	boolean hasPending(byte dummy) {
		if(pending2.isEmpty()) {
			// Mirrors isReady: an empty queue reports nothing pending until more than 2000 has
			// passed since lastTick.
			if(4326112570685707387L * lastTick >= Clock.monotonicTimeChecked((byte)1) - 2000L) {
				return false;
			}
			// This is reached only with an empty queue after the 2000 threshold. A dummy of 2 or
			// less throws, while a larger one reports pending work.
			if(dummy <= 2) {
				throw new IllegalStateException();
			}
		}
		return true;
	}

	@Override
	void writeSparse(PacketBuffer buffer, WidgetInfo widgetInfo) {
		PooledEvent event = (PooledEvent) widgetInfo;
		writeMessage(buffer, event, -778238544);
	}

	@Override
	Packet currentBuffer() {
		Packet packet = PacketFactory.createBuffer(OutgoingPacket.EVENT_BATCH, client.connection.cipher, 2084538477);
		return packet;
	}

	@Override
	void beginFrame() {
		PooledEvent event = (PooledEvent) pending2.poll();
		if(null == event)
			return;

		Packet packet = PacketFactory.createBuffer(OutgoingPacket.EVENT_SINGLE, client.connection.cipher, 2096798017);
		int unpackedId = this.readDelta(event, 65535, -380085776);
		packet.layout.writeShort(unpackedId, -619184937);
		int type = event.getTypeValue(-1207968529);
		int data = event.getExtraValue(-586946919) & 1;
		int control = data | type << 1;
		packet.layout.writeByte(control, -2129033883);
		int data2 = event.getX((byte) 1);
		int unpackedX = event.getY(118351286);
		control = data2 | unpackedX << 16;
		packet.layout.writeIntMixed2(control, (byte) 98);

		client.connection.preparePacket(packet, -1124663038);
		event.release((short)-21896);
	}

	@Override
	void writeFull(PacketBuffer buffer, WidgetInfo widgetInfo) {
		PooledEvent event = (PooledEvent) widgetInfo;
		writeMessage(buffer, event, -334805406);
	}

	@Override
	boolean isReady() {
		// This is the same condition as hasMore.
		return !pending2.isEmpty() || 4326112570685707387L * lastTick < Clock.monotonicTimeChecked((byte)1) - 2000L;
	}

	@Override
	int getSpan(byte dummy) {
		return 1;
	}

	@Override
	void resetState() {
		PooledEvent event = (PooledEvent) pending2.poll();
		if(null == event)
			return;

		Packet packet = PacketFactory.createBuffer(OutgoingPacket.EVENT_SINGLE, client.connection.cipher, 2119819382);
		int unpackedId = this.readDelta(event, 65535, 660464459);
		packet.layout.writeShort(unpackedId, -236611292);
		int type = event.getTypeValue(863884509);
		int data = event.getExtraValue(-1972996529) & 1;
		int control = data | type << 1;
		packet.layout.writeByte(control, 172323724);
		int data2 = event.getX((byte) 1);
		int unpackedX = event.getY(-2142142704);
		control = data2 | unpackedX << 16;
		packet.layout.writeIntMixed2(control, (byte) 59);

		client.connection.preparePacket(packet, -1032701254);
		event.release((short)-21732);
	}

	MessageQueueSender() {
		pending2 = new LinkedList<>();
	}

}
