package unnamed;

/**
 * The BitMasks whose id names the archive group ObjectLoader and ClassRegistry read their
 * definitions from. No line of the program gives which BitMask each one is; they are set where the
 * program sets them.
 */
public class ArchiveIndex {
	public static BitMask locations;
	public static BitMask definitions;
}
