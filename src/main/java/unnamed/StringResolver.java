package unnamed;

/**
 * What ColorUtil.stringResolver is: it turns a string into an int for the script op
 * VariableAccessor.pushStringResult. No line shows an implementation.
 */
public interface StringResolver {

	int resolve(String text, byte dummy);
}
