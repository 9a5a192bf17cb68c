package unnamed;

/** The second step of CacheKey.resetClientState's script op. No line shows its body. */
public class ArrayTransform {
	static void reset(byte guard) {
		throw new IllegalStateException("ArrayTransform.reset: the body of this client-reset step stands in no line");
	}
}
