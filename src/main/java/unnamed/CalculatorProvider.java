package unnamed;

/**
 * Gives GameConstants.runScriptEvent (a part-1 op of another revision) the script state it
 * fills with the event's arguments.
 */
public class CalculatorProvider {

	/**
	 * A fresh script state with empty stacks; the argument is not read.
	 */
	static ColorUtil getCalculator(int dummy) {
		// Each call builds a new instance, so no two events share argument stacks.
		return new ColorUtil();
	}
}
