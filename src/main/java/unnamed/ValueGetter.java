package unnamed;

/**
 * What the script ops read an int from with getValue(dummy) where no declared holder or setting is
 * pinned (ClientConfig.deviceFlag, Player2.state, GameSession.options). No line shows an
 * implementation, and no line assigns those fields.
 */
public interface ValueGetter {

	/**
	 * With the holder fields unassigned they are null, and a call through them throws
	 * NullPointerException.
	 */
	int getValue(int dummy);
}
