package unnamed;

/**
 * ClientStateMachine's name for the queued player-update payload (IntFormatter's twin builds a
 * QueuedPacket of the same source and payload).
 */
public class NetworkEvent extends QueuedPacket {
	/**
	 * Adds no state of its own. source and payload go straight to QueuedPacket.
	 */
	NetworkEvent(PacketSource source, PacketReader payload) {
		super(source, payload);
	}
}
