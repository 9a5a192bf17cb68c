package unnamed;

/**
 * The frame SortingScriptOps.pushFieldValue (another revision) pushes the id of. No line sets
 * it.
 */
public class ScriptFrame {
	int id;
}
