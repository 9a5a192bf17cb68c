package unnamed;

/**
 * The queue that the script op OpType.flushQueue flushes. Its body stands in no file (README,
 * "Known gaps").
 */
public class PendingQueue {

	static void flush(int guard) {
		// Always throws, so the flushQueue op fails whenever it runs.
		throw new IllegalStateException("PendingQueue.flush: its body stands in no file");
	}
}
