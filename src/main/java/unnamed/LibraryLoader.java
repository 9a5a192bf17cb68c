package unnamed;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads the native libraries that the library loader has fetched into its directory.
 */
public class LibraryLoader {

	static LibraryLoader instance = new LibraryLoader();

	/** The plain names of the libraries loaded so far. */
	final Set<String> loaded = new HashSet<>();

	public static LibraryLoader getInstance(int dummy) {
		return instance;
	}

	/**
	 * Loads one library by its plain name (pridalix becomes libpridalix.so, pridalix.dll...);
	 * any failure is thrown as a LibraryLoadException naming it.
	 */
	public void loadLibrary(String name, byte dummy) throws LibraryLoadException {
		File file = new File(LibraryLoader2.cacheDir, System.mapLibraryName(name));
		try {
			System.load(file.getAbsolutePath());
		} catch (Throwable throwable) {
			throw new LibraryLoadException(name, throwable);
		}
		synchronized (loaded) {
			loaded.add(name);
		}
	}

	/**
	 * Whether the library can be had: loaded already, or its file fetched into the library
	 * directory.
	 */
	public boolean isLoaded(String name, int dummy) {
		synchronized (loaded) {
			if (loaded.contains(name)) {
				return true;
			}
		}
		return LibraryLoader2.cacheDir != null
				&& new File(LibraryLoader2.cacheDir, System.mapLibraryName(name)).isFile();
	}
}
