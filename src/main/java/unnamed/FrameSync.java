package unnamed;
package unnamed;

/**
 * The flush Loader.flush wraps. No line calls Loader.flush or shows what this empties, so it
 * does nothing.
 */
public class FrameSync {
	static void flush() {
	}
}

/**
 * What Loader.flush (the ExpiringCache entry's flush) empties.
 */
public class FrameSync {

	/**
	 * No line shows what is emptied, and no line calls Loader.flush, so nothing is done.
	 */
	static void flush() {
	}
}
