package unnamed;

/**
 * One ground item as GameConstants (a part-1 file of another revision) reads it: an item, as
 * DefinitionCache4.addGroundItem takes it (ScriptHelper), with its id and amount under that
 * revision's names and multipliers (itemId * -2110143683, amount * 1344221383). No line creates
 * one.
 */
public class GroundItem extends ScriptHelper {

	int itemId;

	int amount;

	/**
	 * Only the superclass receives the values, so itemId and amount here stay 0.
	 */
	GroundItem(int itemId, int amount) {
		super(itemId, amount);
	}
}
