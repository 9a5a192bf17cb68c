package unnamed;

/**
 * The script state as the part-1 ops of another revision (ScreenUtilSub1, with the int stack pair
 * 1542421643 / -524809437) name it: a ScriptState. SortingScriptOps.pushFieldValue (the same
 * revision) pushes the id of the one ScriptState.frame holds; no line sets it.
 */
public class ScriptFrame extends ScriptState {
	/**
	 * This is the id pushFieldValue pushes, and a new frame starts with it at 0.
	 */
	int id;
}
