package unnamed;

/**
 * One entry of a ScriptArray: its value (read * -933211539). No line creates one.
 */
public class ScriptArrayEntry {

	/**
	 * The value is stored scaled, so readers multiply by -933211539 to get the real number.
	 */
	int value;
}
