package unnamed;

/**
 * The value SortEntry.pushSomeValue pushes. Several uncalled static int (byte) getters fit and none
 * is pinned, so no line shows what it reads.
 */
public class ScriptValues {
	/**
	 * This takes a byte guard, unlike the int guards most ops here take.
	 */
	static int currentValue(byte guard) {
		throw new IllegalStateException("ScriptValues.currentValue: what this op pushes stands in no line");
	}
}
