package unnamed;

/**
 * The archive STATE_INIT opens beside ArchiveHandle.handle; STATE_LOAD_INDEX waits for all its groups and builds the loading screens from it.
 */
public class ProgressTable {
	/**
	 * Null until STATE_INIT assigns it, so earlier states must not read it.
	 */
	public static IndexedArchive entries;
}
