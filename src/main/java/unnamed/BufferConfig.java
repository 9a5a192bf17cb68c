package unnamed;
public class BufferConfig {

	public static int loadedCount;

	public static final int BUFFER_SIZE = 256;

	/**
	 * Creates a {@code BufferConfig} object.
	 * @throws Throwable always
	 */
	BufferConfig() throws Throwable {
		// This class is a static holder only, and construction always throws.
		throw new Error();
	}
}
