package unnamed;
/**
 * Holds a constant only. The constructor always throws, so the class is never instantiated.
 */
public class ConstantsHolder {
	ConstantsHolder() throws Throwable {
		throw new Error();
	}

	static final int threeValue = 3;
}
