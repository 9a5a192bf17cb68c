package unnamed;

/**
 * The script a script state runs, as DelegatingCanvas' script op reads it (ScriptState.script):
 * only the int it pushes stands in a line.
 */
public class ScriptCode {
	/**
	 * This is the one int DelegatingCanvas' script op pushes for this script.
	 */
	int bytecode;
}
