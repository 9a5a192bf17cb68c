package unnamed;

/**
 * The flush Loader.flush (the ExpiringCache entry's flush) wraps. No line calls Loader.flush or
 * shows what this empties, so it does nothing.
 */
public class FrameSync {
	/**
	 * The body is empty, so a caller that wraps it gets nothing beyond its own steps.
	 */
	static void flush() {
	}
}
