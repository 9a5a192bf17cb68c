package unnamed;

/**
 * One entry of a DefinitionSet: the value a script reads from it by index.
 */
public class DefinitionSetEntry {

	/**
	 * Pushed as it is onto the object stack, so it may be any object type.
	 */
	Object value;
}
