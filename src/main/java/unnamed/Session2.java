package unnamed;

/**
 * Holds the display name the login reply gives the local player (ClientStateMachine and
 * IntFormatter store it here as they copy it into the local player's name fields).
 */
public class Session2 {
	/**
	 * Null until the first reply is stored, as static references start null; each later store
	 * overwrites it.
	 */
	public static String lastName;
}
