package unnamed;

/**
 * An outgoing packet as ScreenUtilSub1 (a part-1 op of another revision) names it: a Packet, the
 * one PacketBuilder.create takes from PacketFactory.createBuffer, whose payload it writes through
 * buffer (the packet's layout).
 */
public class OutgoingFrame extends Packet {

	PacketReader buffer;

	/**
	 * Takes over the packet's type, size, layout and cursor; buffer is its layout.
	 */
	OutgoingFrame(Packet packet) {
		this.source = packet.source;
		this.kind = packet.kind;
		this.layout = packet.layout;
		this.cursor = packet.cursor;
		// buffer and layout hold the same object, so payload written through buffer lands in this
		// packet's layout.
		this.buffer = packet.layout;
	}
}
