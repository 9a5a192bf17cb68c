package unnamed;

/**
 * A set of entries a script reads by index (ScriptState.definitionSet): TextureMode.copyParamField
 * pushes the value of the entry at the popped index onto the object stack.
 */
public class DefinitionSet {

	/**
	 * Read by position; the entry's value, not the entry itself, is pushed.
	 */
	DefinitionSetEntry[] entries;
}
