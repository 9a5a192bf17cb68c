/*
 * Wraps a single ListHandle, created in the constructor and exposed as config.
 */
package unnamed;

public class ConfigHolder extends AbstractBuffer {

	public ListHandle config;

	ConfigHolder() {
		try {
			config = new ListHandle();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.<init>(" + ')');
		}
	}
}
