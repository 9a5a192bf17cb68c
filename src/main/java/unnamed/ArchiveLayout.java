package unnamed;

/**
 * The BitMask that splits a DefinitionCache definition id into the group and the file it is read
 * from (shiftRight and maskLowBits). No line of the program gives which BitMask it is; it is set
 * where the program sets it.
 */
public class ArchiveLayout {
	public static BitMask instance;
}
