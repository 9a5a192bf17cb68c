/*
 * Checked exception with no message, cause or fields of its own.
 */
package unnamed;

public class GenericLoadException extends Exception {

	GenericLoadException() {
		super();
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajj.<init>(" + ')');
		}
	}

}
