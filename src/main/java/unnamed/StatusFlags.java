package unnamed;

/**
 * The subject of the console's self-test (DebugCommandHandler, command 3, which logs "Success" or
 * "Failure" by isReady). No line shows what is tested.
 */
public class StatusFlags {

	/**
	 * The single shared instance the self-test always checks; final, so never replaced.
	 */
	static final StatusFlags ready = new StatusFlags();

	/**
	 * No line shows what the self-test checks.
	 */
	boolean isReady(int dummy) {
		throw new IllegalStateException("the console self-test's subject (StatusFlags.ready.isReady) stands in no file");
	}
}
