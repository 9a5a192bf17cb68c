package unnamed;

/**
 * The holder whose release OpType.releaseHandles runs once loading is complete, after
 * ClientStateLoader has dropped its loaders. What it holds and frees, no line shows (README,
 * "Known gaps").
 */
public class HandleRegistry {
	static HandleRegistry instance = new HandleRegistry();

	/**
	 * Throws on each call, so releasing handles after loading stops at this point.
	 */
	void release(byte guard) {
		throw new IllegalStateException("HandleRegistry.release: what it frees stands in no file");
	}
}
