package unnamed;

/**
 * The type of ModelBuilder.updateLoop, whose pending count DevConsole.readSynchronizedCounter
 * reads under its monitor. Which loop it is, no line shows (README, "Known gaps").
 */
public class PendingUpdateLoop {

	int countPending(int guard) {
		// Always throws; a synchronized caller releases its monitor as the exception leaves.
		throw new IllegalStateException("PendingUpdateLoop.countPending: its body stands in no file");
	}
}
