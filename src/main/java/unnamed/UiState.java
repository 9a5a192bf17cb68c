package unnamed;

/** The first step of CacheKey.resetClientState's script op. No line shows its body. */
public class UiState {
	static void reset(int guard) {
		// Throws on every call, so the op's later steps never run.
		throw new IllegalStateException("UiState.reset: the body of this client-reset step stands in no line");
	}
}
