package unnamed;

/**
 * The players of the script context (ScriptState.players), by index, as the script op
 * ConditionCheck2.pushPlayerField reads them. No line fills it.
 */
public class PlayerTable {

	/**
	 * Indexed by player index; the array itself is null until assigned.
	 */
	Player[] entries;
}
