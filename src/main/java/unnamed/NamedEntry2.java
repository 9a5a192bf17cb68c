package unnamed;

/**
 * OggStream.resetLoginState's name for ClientFlags.set, the (boolean, int) static part 1 calls
 * under three names.
 */
public class NamedEntry2 {

	/**
	 * dummy is passed to ClientFlags.set unchanged. Nothing in this method reads it.
	 */
	static void setActive(boolean active, int dummy) {
		ClientFlags.set(active, dummy);
	}
}
