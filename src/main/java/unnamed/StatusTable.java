package unnamed;

/**
 * The status table the script op GameContext2.pushStatusCode reads a code from by type
 * (Config.statusTable). It has no twin, and no line creates it.
 */
public class StatusTable {

	/**
	 * No initializer, so this stays null until a table's codes are assigned.
	 */
	StatusCodes entries;
}
