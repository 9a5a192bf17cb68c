package unnamed;

/**
 * The BitMask that splits a DefinitionCache definition id into the group and the file it is read
 * from (shiftRight and maskLowBits). No line of the program gives which BitMask it is, so it
 * takes an id apart from the other BitMasks' (124, after the archive groups' 100-123) and, as
 * they, width 0 (the whole id is the group, the file is 0).
 */
public class ArchiveLayout {
	/**
	 * A single shared instance, created when the class is first loaded.
	 */
	public static BitMask instance = new BitMask(124);
}
