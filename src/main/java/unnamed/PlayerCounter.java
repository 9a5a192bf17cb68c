package unnamed;

/**
 * Thrown by a toolkit's frame flush (flushFrame, flushRegion) when presenting the frame keeps
 * failing; it carries the result code of the failed present. It is unchecked: the Direct3D
 * toolkit's pixel reads flush through the same flush() from methods whose declarations name no
 * exception, and the frame loops catch it by name.
 */
public class PlayerCounter extends RuntimeException {

	/**
	 * The failed present's result code, for the catching frame loop.
	 */
	final int result;

	PlayerCounter(int result) {
		// No message or cause is set, only the code.
		this.result = result;
	}

}
