package unnamed;
import java.io.File;

/**
 * Loads the native libraries that the library loader has fetched into its directory.
 */
public class NativeLoaderProvider {

	static NativeLoaderProvider instance = new NativeLoaderProvider();

	public static NativeLoaderProvider getNativeLoader(int dummy) {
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
	}
}
