package unnamed;

/**
 * The second set of menu entry types ToolkitModeSetting.getTypeCategory tests (category 2), after
 * PrimaryWorldTypes and before the loc, npc and player type sets. No line gives its types.
 */
public class SecondaryWorldTypes {

	/**
	 * No line shows which types the set holds.
	 */
	static boolean contains(int type, int dummy) {
		throw new IllegalStateException("the entry types of category 2 (SecondaryWorldTypes) stand in no file");
	}
}
