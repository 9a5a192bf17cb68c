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
		// If cacheDir is null, the file is taken by its bare name, relative to the working
		// directory.
		File file = new File(LibraryLoader2.cacheDir, System.mapLibraryName(name));
		try {
			System.load(file.getAbsolutePath());
		} catch (Throwable throwable) {
			throw new LibraryLoadException(name, throwable);
		}
		// The name is recorded only after a successful load. The set is locked because isLoaded
		// reads it under the same lock.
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
		// A null cacheDir means no file can stand there, so only names already loaded count.
		return LibraryLoader2.cacheDir != null
				&& new File(LibraryLoader2.cacheDir, System.mapLibraryName(name)).isFile();
	}

	/**
	 * The code a LoadException carries when a library cannot be had. The code gives it no value,
	 * so none is set here.
	 */
	static int missingCode;

	/**
	 * How far the named native library has come, in percent (ScriptTask's progress slots): 100
	 * once it is loaded or its file stands in the library directory. Nothing fetches a library
	 * here, so one that is not there cannot be had: that is thrown as a LoadException naming it,
	 * and the slot queues the error and counts itself done.
	 */
	public int getPercentLoaded(String name, byte dummy) throws LoadException {
		if (isLoaded(name, 0)) {
			return 100;
		}
		// missingCode is 0 unless something assigns it.
		throw new LoadException(missingCode, name);
	}
}
