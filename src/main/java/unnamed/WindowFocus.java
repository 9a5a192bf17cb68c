package unnamed;

/**
 * Holds the flag the session reset (DataNode.resetClient) sets to ask for a refresh.
 */
public class WindowFocus {
	static boolean refreshNeeded;
}
