package unnamed;

/**
 * The archive STATE_LOAD_UI opens as ARCHIVE_SET, only when GyLookup.ready is not set.
 */
public class ArchiveSet {
	/**
	 * A static reference field, so it stays null until something assigns it.
	 */
	public static IndexedArchive primary;
}
