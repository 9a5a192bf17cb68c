package unnamed;

/**
 * The BitMask that splits an ArchiveStore item id into the group and the file it is read from
 * (shiftRight and maskLowBits). No line of the program gives which BitMask it is; it is set where
 * the program sets it.
 */
public class GroupLayout {
	public static BitMask items;
}
