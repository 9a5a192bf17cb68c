package unnamed;

/**
 * Holds ClientStateMachine's name for the step the login runs before reading the local player from
 * the authenticated reply: IntFormatter's twin statement calls SceneLoader.prepare there.
 */
public class ZeroHolder {
	/**
	 * The guard passes through unchanged, so SceneLoader.prepare sees the caller's value.
	 */
	static void resetState(byte guard) {
		SceneLoader.prepare(guard);
	}
}
