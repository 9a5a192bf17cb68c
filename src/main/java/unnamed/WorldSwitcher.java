package unnamed;

/**
 * The step the login reply runs when the player's world entry is compatible with the overlay
 * image (IntFormatter; the same guarded call stands as Palette.refresh in ClientStateMachine and
 * as ClientSetup3.reset in EntryTable3). No line shows its body.
 */
public class WorldSwitcher {
	/**
	 * This always throws. A compatible world entry ends the login reply here with an
	 * IllegalStateException.
	 */
	static void start(int guard) {
		throw new IllegalStateException("WorldSwitcher.start: the body of this login-reply step stands in no line");
	}
}
