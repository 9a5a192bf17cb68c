package unnamed;

/**
 * A packet payload copied out of the login reply and queued on client.eventQueue with its source.
 */
public class QueuedPacket extends AbstractBuffer {
	PacketSource source;
	PacketReader payload;

	/**
	 * Both references are stored as given; nothing is copied here.
	 */
	QueuedPacket(PacketSource source, PacketReader payload) {
		this.source = source;
		this.payload = payload;
	}
}
