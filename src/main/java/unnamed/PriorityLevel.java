package unnamed;

/**
 * The priority a StringDecoder starts with. No line says which of ConstantTag's values it is, so
 * it is one of its own, with a code apart from the others'.
 */
public class PriorityLevel {

	/**
	 * Shared by reference: every decoder's starting priority is this one object.
	 */
	static final ConstantTag DEFAULT = new ConstantTag(3);
}
