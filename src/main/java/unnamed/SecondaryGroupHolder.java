package unnamed;

/**
 * Holds the second entry table a script can select besides FogMode.cacheStore. NPCMasks.sendNameAction
 * sends for an entry of this table when the script's selected table (ScriptState.sceneState) is not
 * FogMode.cacheStore. No line assigns it here, so it stays null until the program sets it.
 */
public class SecondaryGroupHolder {
	/**
	 * One static slot shared by every reader, so an assignment replaces the table for all of them.
	 */
	public static EntryTable2 group;
}
