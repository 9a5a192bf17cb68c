package unnamed;

/**
 * The session whose player's flag the script op ModeFlags3.pushPlayerFlag tests. It stands nowhere
 * else, and no line assigns current or its player.
 */
public class SessionState {

	/**
	 * current starts null, so reading current.player throws NullPointerException until current is
	 * assigned.
	 */
	static SessionState current;

	Player2 player;
}
