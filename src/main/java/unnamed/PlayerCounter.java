package unnamed;

/**
 * Thrown by a toolkit's frame flush (flushFrame, flushRegion) when presenting the frame keeps
 * failing; it carries the result code of the failed present.
 */
public class PlayerCounter extends Exception {

	final int result;

	PlayerCounter(int result) {
		this.result = result;
	}

}
