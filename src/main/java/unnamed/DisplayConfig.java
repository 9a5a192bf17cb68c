package unnamed;

/**
 * The display mode VariableAccessor.getDisplayMode (a part-1 file of another revision) reads:
 * 3 while the mode is extended, else 2. No line creates the mode or sets extended.
 */
public class DisplayConfig {

	/**
	 * Stays null until assigned, so reading extended before that throws NullPointerException.
	 */
	static DisplayConfig mode;

	boolean extended;
}
