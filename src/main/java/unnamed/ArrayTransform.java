package unnamed;

/**
 * The second step of the client-reset script op (StackOps.resetClientState calls it apply, its
 * twin CacheKey.resetClientState reset). No line shows its body (README, "Known gaps").
 */
public class ArrayTransform {

	static void apply(byte guard) {
		// apply only forwards to reset, so both names end in the same exception.
		reset(guard);
	}

	static void reset(byte guard) {
		throw new IllegalStateException("ArrayTransform.reset: the body of this client-reset step stands in no line");
	}
}
