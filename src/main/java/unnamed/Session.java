package unnamed;

/**
 * Holds the archive NameEntry.setSessionRef stores.
 */
public class Session {
	/**
	 * Static, so the whole program shares one archive, and each store replaces it for every
	 * reader.
	 */
	public static IndexedArchive archive;
}
