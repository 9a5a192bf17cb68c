package unnamed;

/**
 * The archive STATE_LOAD_UI opens as ARCHIVE_PANEL; STATE_FINISH drops its file caches.
 */
public class Runtime2 {
	public static IndexedArchive panel;
}
