/*
 * Holds one constant; its constructor always throws an Error, which escapes the RuntimeException
 * catch.
 */
package unnamed;

public class ConstantHolder {
	static final int kindThird = 3;

	ConstantHolder() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yf.<init>(" + ')');
		}
	}
}
