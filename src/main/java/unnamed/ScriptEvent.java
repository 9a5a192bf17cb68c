package unnamed;

/**
 * A script event as GameConstants.runScriptEvent (a part-1 op of another revision) takes it: the
 * script id and its arguments, the mouse position, the source and target components, the op
 * index and base, the key and the event code that replace the marker arguments. Its fields are
 * read with multiplier pairs no other line uses; no line creates one.
 */
public class ScriptEvent {

	/**
	 * Some entries are markers that are replaced by the event's own fields, such as keyCode or
	 * eventCode.
	 */
	Object[] arguments;

	int mouseX;

	int mouseY;

	Coordinates source;

	Coordinates target;

	int opIndex;

	int keyCode;

	int keyChar;

	String opbase;

	int eventCode;
}
