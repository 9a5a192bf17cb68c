package unnamed;

/**
 * Holds the archive the loading state opens as ArchiveIds.ARCHIVE_MODELS and hands to the
 * sound effect loader (ClientStateLoader's SequenceCache, ItemList's twin SoundLoader line).
 */
public class AudioResources {
	/**
	 * Starts null, and no line in this class assigns it.
	 */
	public static IndexedArchive synthArchive;
}
