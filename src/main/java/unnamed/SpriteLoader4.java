package unnamed;

/**
 * Holds the archive of interface definitions: initArchive sets it first, and the component
 * loaders size their group tables from its group count.
 */
public class SpriteLoader4 {
	/**
	 * Set it before any component loader reads its group count.
	 */
	public static IndexedArchive sharedIndex;
}
