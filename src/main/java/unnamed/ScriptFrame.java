package unnamed;
package unnamed;

/**
 * The frame SortingScriptOps.pushFieldValue (another revision) pushes the id of. No line sets
 * it.
 */
public class ScriptFrame {
	int id;
}

/**
 * The script state as ScreenUtilSub1's script op (a part-1 op of another revision, with the int
 * stack pair 1542421643 / -524809437) names it: a ScriptState.
 */
public class ScriptFrame extends ScriptState {
}
