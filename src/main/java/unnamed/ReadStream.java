package unnamed;

import java.io.IOException;

/**
 * A source of bytes read in blocks. Each read fills the given array from the current position
 * and returns how many bytes it placed there; 0 means nothing is ready yet and the caller should
 * try again later.
 */
public abstract class ReadStream {

	/**
	 * The int each subclass passes up when it is built. Nothing in this class reads it.
	 */
	final int value;

	ReadStream(int value) {
		this.value = value;
	}

	abstract int read(byte[] input) throws IOException;

	abstract int readChecked(byte[] input, byte mode) throws IOException;
}
