package unnamed;

/**
 * The archive STATE_INIT opens (the alternative one when TimedValueStore.dirty is set). STATE_LOAD_INDEX reads its checksum and the loading screen's widgets from it.
 * <p>
 * Instances are the handler STATE_INIT_WINDOW builds once over the projection archive and
 * attaches through ModalHandler.attach (ClientStateLoader and ItemList, the same statement).
 * What the handler reads from that archive is on no line, so it only keeps it.
 */
public class ArchiveHandle {
	/**
	 * This static field holds the archive STATE_INIT opens and is shared. It is separate from each
	 * handler's own archive field.
	 */
	public static IndexedArchive handle;

	/** The archive this handler was built over. */
	IndexedArchive archive;

	/**
	 * The constructor only stores the archive; nothing is read at construction.
	 */
	public ArchiveHandle(IndexedArchive archive) {
		this.archive = archive;
	}
}
