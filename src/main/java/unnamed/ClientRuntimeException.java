/*
 * An unchecked exception type with a no-argument constructor and a static counter.
 */
package unnamed;
public class ClientRuntimeException extends RuntimeException {

	static int exceptionCounter;

	ClientRuntimeException() {
	}

}
