package unnamed;

/**
 * Holds the archive LibraryLoader2 gives SlotKind3.kindQ's container. It is one of the archives
 * the loader opens, and no line says which one or sets it.
 */
public class KindQArchives {
	/**
	 * Null until it is assigned; nothing in this class sets it.
	 */
	static IndexedArchive kindQArchive;
}
