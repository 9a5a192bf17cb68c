package unnamed;

/**
 * The archive STATE_INIT opens (the alternative one when TimedValueStore.dirty is set). STATE_LOAD_INDEX reads its checksum and the loading screen's widgets from it.
 */
public class ArchiveHandle {
	public static IndexedArchive handle;
}
