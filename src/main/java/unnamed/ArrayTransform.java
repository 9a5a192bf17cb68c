package unnamed;
package unnamed;

/**
 * A reset that StackOps.resetClientState runs before the connection reset. Its body stands in
 * no file (README, "Known gaps").
 */
public class ArrayTransform {

	static void apply(byte guard) {
		throw new IllegalStateException("ArrayTransform.apply: its body stands in no file");
	}
}

/** The second step of CacheKey.resetClientState's script op. No line shows its body. */
public class ArrayTransform {
	static void reset(byte guard) {
		throw new IllegalStateException("ArrayTransform.reset: the body of this client-reset step stands in no line");
	}
}
