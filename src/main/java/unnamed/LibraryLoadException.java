package unnamed;

/**
 * Thrown when a native library cannot be loaded; the cause is the loader's own failure.
 */
public class LibraryLoadException extends Exception {

	LibraryLoadException(String name, Throwable cause) {
		// The library's plain name becomes the message, and the load failure stays reachable
		// through getCause.
		super(name, cause);
	}
}
