package unnamed;

/**
 * The BitMask that splits an ArchiveStore item id into the group and the file it is read from
 * (shiftRight and maskLowBits). No line of the program gives which BitMask it is, so it takes an id
 * apart from the others' (its width, which no line gives either, is left 0).
 */
public class GroupLayout {
	/**
	 * Built with 119. Item ids are split with this mask through shiftRight and maskLowBits.
	 */
	public static BitMask items = new BitMask(119);
}
