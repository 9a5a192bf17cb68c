/*
 * Holds the constant 3; the constructor always throws Error, so no instance can exist.
 */
package unnamed;
public class ConstantThreeHolder {
	ConstantThreeHolder() throws Throwable {
		throw new Error();
	}

	static final int threeValue = 3;
}
