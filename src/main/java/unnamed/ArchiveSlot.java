package unnamed;

/**
 * Holds the object ClientStateUtil's reset drops. It is only ever set to null and read by no line,
 * so nothing fixes its type.
 */
public class ArchiveSlot {
	/**
	 * A static slot. Setting it to null drops the one reference it holds.
	 */
	static Object instance;
}
