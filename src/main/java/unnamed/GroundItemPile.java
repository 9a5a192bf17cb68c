package unnamed;

/**
 * A tile's pile of ground items as GameConstants (a part-1 file of another revision) reads it
 * from client.groundItems: the items, in a list. The program's own piles are ConfigHolders
 * (DefinitionCache4.addGroundItem), whose list GameConstants names with other multipliers; no line
 * creates one of these.
 */
public class GroundItemPile extends AbstractBuffer {

	/**
	 * Created empty with each pile; no shown line adds items to it.
	 */
	ListHandle items = new ListHandle();
}
