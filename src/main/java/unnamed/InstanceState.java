package unnamed;

/**
 * Holds the top field (bits 28 and up) of the packed position that ChatLog's camera-sync packet
 * sends, read * -1204648725 (the left-out twin ClientApplet reads the same field as
 * MarkerPosition.level). No line of the program assigns it.
 */
public class InstanceState {

	/**
	 * Defaults to zero, and zero stays zero after the scaling multiply.
	 */
	static int instanceCount;
}
