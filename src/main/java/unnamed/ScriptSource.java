package unnamed;

/**
 * The source object of a script state (ScriptState.source), whose flag ItemList.pushFlagValue
 * pushes. Which object it is, no line says, and no line sets the state's source.
 */
public class ScriptSource {
	/**
	 * The flag defaults to false on a new source, and pushFlagValue pushes whatever it holds.
	 */
	boolean flag;
}
