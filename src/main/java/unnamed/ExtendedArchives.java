package unnamed;

/**
 * Holds the archive the loading state opens as ArchiveIds.ARCHIVE_IMAGES (ClientStateLoader and
 * ItemList open it at the same place of the loading sequence).
 */
public class ExtendedArchives {
	/**
	 * Starts null, since no initializer is given; reads made before the loading state opens the
	 * archive get null.
	 */
	public static IndexedArchive extendedArchive;
}
