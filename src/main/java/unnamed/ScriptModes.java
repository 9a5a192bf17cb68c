/*
 * Defines four shared ScriptModes instances and two script helpers. One helper passes a movement
 * queue's current component and level to ScriptExecutor.storeStringArg; the other sets a value on
 * a cached node.
 */
package unnamed;
public class ScriptModes {

	static ScriptModes MODE_A = new ScriptModes();
	public static ScriptModes MODE_B = new ScriptModes();
	public static ScriptModes MODE_C = new ScriptModes();
	static ScriptModes MODE_D = new ScriptModes();
	public static int pendingFlags;

	ScriptModes() {
	}

	static final void executeLocAltAction(ScriptState scriptState, int dummy) {
		TileCursor movementData = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
		ComponentState component = movementData.current;
		ClientFlags clientFlags = movementData.level;
		ScriptExecutor.storeStringArg(component, clientFlags, scriptState, -1478521881);
	}

	static void setWidgetValue(int id, int value, int dummy) {
		ScriptObject node = ObjectFactory.lookupCached(13, id);
		// resetState runs before value is stored, so the new value is the last write made here.
		node.resetState(-2077990437);
		node.value = value * -1823445497;
	}
}
