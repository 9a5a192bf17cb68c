package unnamed;

/**
 * What the script op ConditionCheck2.callTyProcedure hands its three popped values (colour, hue,
 * height) to. It has no twin, and no line assigns current.
 */
public class ViewController {

	/**
	 * Static and starts null; the script op reaches apply through it.
	 */
	static ViewController current;

	/**
	 * No line shows what the three values set.
	 */
	void apply(int color, int hue, int height, int dummy) {
		// Every call throws, so the script op fails rather than dropping its three values.
		throw new IllegalStateException("the script op's view setter (ViewController.apply) has no body in any file");
	}
}
