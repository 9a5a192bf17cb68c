package unnamed;

/**
 * Holds the model cache that MenuState.flushPending flushes (ScriptOps4.clearCaches always runs
 * it). Which cache it is and what the flush does, no line shows (README, "Known gaps").
 */
public class ClientConfig2 {
	/**
	 * Built eagerly, so flush needs no null check before it throws.
	 */
	static ClientConfig2 modelCache = new ClientConfig2();

	void flush(int guard) {
		// Always throws IllegalStateException, so the cache clear ends abnormally at this flush.
		throw new IllegalStateException("ClientConfig2.flush: its body stands in no file");
	}
}
