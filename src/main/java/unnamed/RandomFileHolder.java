package unnamed;

/**
 * Holds the random.dat file once MenuState.openRandomDatFile has opened it: a 24-byte cached
 * file in the label directory, or in the first root/name directory that already has one. It stays
 * null until that call opens or creates the file.
 */
public class RandomFileHolder {

    /**
     * Null until the file is opened; check before reading or writing.
     */
    static CacheFile cacheFile;
}
