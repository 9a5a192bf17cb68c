package unnamed;

/**
 * A script as GameConstants.runScriptEvent (a part-1 op of another revision) takes it: the
 * numbers of its int, string and long locals. ScriptLoader.getScript gives it; no line builds
 * one.
 */
public class ClientScript {

	/**
	 * The int locals a run of this script needs; the string and long counts follow in the same
	 * order.
	 */
	int intLocalCount;

	int stringLocalCount;

	int longLocalCount;
}
