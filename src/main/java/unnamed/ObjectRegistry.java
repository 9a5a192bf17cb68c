/*
 * Provides four shared instances with no fields, a public frame counter and two static helpers.
 * drawView passes the active tile cursor's component and level to ScriptExecutor.storeStringArg.
 * configureSlot resets a cached script object and stores a scaled value in it.
 */
package unnamed;

public class ObjectRegistry {

	static final ObjectRegistry INSTANCE_A = new ObjectRegistry();
	public static final ObjectRegistry INSTANCE_B = new ObjectRegistry();
	public static final ObjectRegistry INSTANCE_C = new ObjectRegistry();
	static final ObjectRegistry INSTANCE_D = new ObjectRegistry();
	public static int frameCounter;

	ObjectRegistry() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "oc.<init>(" + ')');
		}
	}

	static final void drawView(ScriptState scriptState, int validate) {
		try {
			// The secondary flag picks which cursor queue supplies the component and level.
			TileCursor tileCursor = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
			ScriptExecutor.storeStringArg(tileCursor.current, tileCursor.level, scriptState,
					-1478521881);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "oc.lm(" + ')');
		}
	}

	static void configureSlot(int slot, int value, int validate) {
		try {
			// Looks the object up by slot in the cache selected by 13; it must be reset before its
			// value is written.
			ScriptObject scriptObject = ObjectFactory.lookupCached(13, slot);
			scriptObject.resetState(-2077990437);
			scriptObject.value = value * -1823445497;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "oc.ac(" + ')');
		}
	}

}
