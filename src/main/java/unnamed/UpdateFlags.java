package unnamed;

/**
 * Holds the archive ClientStateLoader opens as ArchiveIds.ARCHIVE_UPDATE_FLAGS; the loading
 * state builds the toolkits' shared RenderConfig (StateManager.cache) from it.
 */
public class UpdateFlags {
	/**
	 * Null until ClientStateLoader opens the archive; the RenderConfig build reads it from here.
	 */
	public static IndexedArchive store;
}
