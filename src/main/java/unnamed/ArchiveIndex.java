package unnamed;

/**
 * The BitMasks whose id names the archive group ObjectLoader and ClassRegistry read their
 * definitions from. No line of the program gives which BitMask each one is, so each takes an id
 * apart from the others'.
 */
public class ArchiveIndex {
	/**
	 * Ids 117 and 118 lie outside the 100 to 116 that ArchiveIndices uses, so no group id is
	 * shared between the two classes.
	 */
	public static BitMask locations = new BitMask(117);
	public static BitMask definitions = new BitMask(118);
}
