package unnamed;

/**
 * Holds the store EffectDef's script op hands a popped value to.
 */
public class CharTest {

	/** The store the op's value goes to (a holder with no state of its own). */
	static CharTest defaultStore = new CharTest();

	/**
	 * Three bodies pass its guard and they differ, so no line shows what the store does with the
	 * value (README, "Known gaps").
	 */
	void accept(int value, int guard) {
		// Always throws IllegalStateException, so the script op that hands over the value never
		// completes normally.
		throw new IllegalStateException("CharTest.accept: which of three fitting bodies takes the value stands in no line");
	}
}
