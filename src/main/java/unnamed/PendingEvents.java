package unnamed;

/**
 * The queue Client.flushOutputBuffer clears under its own lock. It is one of the eight classes with
 * a clear(int) whose guard passes 1697956797, and nothing pins which.
 */
public class PendingEvents {

	static final PendingEvents queue = new PendingEvents();

	/**
	 * No line shows which queue is cleared.
	 */
	void clear(int dummy) {
		// Always throws, so Client.flushOutputBuffer's call propagates this exception out of its
		// lock.
		throw new IllegalStateException("which queue Client.flushOutputBuffer clears (PendingEvents.queue) is not pinned");
	}
}
