package unnamed;

/**
 * Three slot ids (A, B, C) with a flag each; EmptyFileSystem.setFlagForSlot sets the flag of the
 * first slot whose id matches.
 */
public class SlotSettings {
	/**
	 * Ids start at 0 and flags at false until assigned.
	 */
	static int slotAId;
	static boolean slotAFlag;
	static int slotBId;
	static boolean slotBFlag;
	static int slotCId;
	static boolean slotCFlag;
}
