package unnamed;

/**
 * The incoming packet type whose payload the login reply queues as PacketSource.secondary
 * (IntFormatter). No line gives which type it is or creates it.
 */
public class EntryLoader {
	static IncomingPacket rebuildType;
}
