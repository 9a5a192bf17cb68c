package unnamed;

/**
 * The first set of menu entry types ToolkitModeSetting.getTypeCategory tests (category 1), before
 * SecondaryWorldTypes and the loc, npc and player type sets. No line gives its types.
 */
public class PrimaryWorldTypes {

	/**
	 * No line shows which types the set holds.
	 */
	static boolean contains(int type, int dummy) {
		// Always throws, so any getTypeCategory call that reaches this test stops here.
		throw new IllegalStateException("the entry types of category 1 (PrimaryWorldTypes) stand in no file");
	}
}
