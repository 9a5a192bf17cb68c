/*
 * Provides two separate shared instances of a stateless class, created when the class loads.
 */
package unnamed;

public class Sentinel {

	public static final Sentinel instance = new Sentinel();
	static final Sentinel defaultInstance = new Sentinel();

	Sentinel() {
		try {

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "iu.<init>(" + ')');
		}
	}
}
