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
