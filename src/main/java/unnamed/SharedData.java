package unnamed;

/**
 * Holds the keyed-variable definition cache that ClientStateLoader builds at start-up and hands to
 * the VarpSyncTracker; the tracker sizes, reads and writes its synced values through it.
 */
public class SharedData {

	/**
	 * Static and public, so every reader shares one cache; it holds null until ClientStateLoader
	 * stores one.
	 */
	public static ModelCache3 dataNode;
}
