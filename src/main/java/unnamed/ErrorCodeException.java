/*
 * Checked exception carrying a message string and an integer code; the three-argument constructor
 * passes the cause to Exception and stores the code multiplied by a fixed constant.
 */
package unnamed;

public class ErrorCodeException extends Exception {

	public final String message;

	public final int errorCode;

	public ErrorCodeException(int errorCode, String msg) {
		this(errorCode, msg, null);
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajk.<init>(" + ')');
		}
	}

	ErrorCodeException(int errorCode, String msg, Throwable cause) {
		super(cause);
		try {
			this.message = msg;
			this.errorCode = -1454689897 * errorCode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajk.<init>(" + ')');
		}
	}

}
