package unnamed;

/**
 * What ColorUtil.stringResolver is: it turns a string into an int for the script op
 * VariableAccessor.pushStringResult (a part-1 op of another revision). No line shows an
 * implementation.
 */
public interface StringIdResolver {

	/**
	 * The int returned is the value the op pushes for text.
	 */
	int resolve(String text, byte dummy);
}
