package unnamed;

/**
 * Holds the flag the session reset (DataNode.resetClient) sets; the name says a refresh is then
 * needed, but no line reads it.
 */
public class WindowFocus {
	/**
	 * This is static, and it stays false until the reset sets it.
	 */
	static boolean refreshNeeded;
}
