package unnamed;

/**
 * Holds ClientStateMachine's name for the incoming packet type whose payload the login reply queues
 * as the alternate event: IntFormatter's twin statement compares ScriptDecoder.rebuildType there.
 */
public class PacketTypes {
	/**
	 * This copies the reference once, at class load; a later reassignment of rebuildType is not
	 * seen here.
	 */
	static final IncomingPacket ALTERNATE = ScriptDecoder.rebuildType;
}
