package unnamed;

/**
 * The colours each body-kit slot may take: paramTable[slot][n][choice] replaces ParamKeys.keys
 * [slot][n] when choice is the slot's selected colour. Set from the slot definition's table when
 * the config archive is loaded.
 */
public class ParamValues {
	/**
	 * Indexed as slot, then entry n, then colour choice; stays null until assigned.
	 */
	public static short[][][] paramTable;
}
