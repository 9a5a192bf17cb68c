package unnamed;

/**
 * The loader of each archive, by archive id. ArchiveOpener.open creates the array on first use
 * and stores each loader it makes; the loading stages read their progress from it.
 */
public class IndexTable {
	/**
	 * Null until ArchiveOpener.open first runs. Index it by archive id.
	 */
	public static ResourceLoader[] indexes;
}
