/*
 * Provides three fixed instances with values 0, 1 and 2, found by two lookups with identical
 * bodies, plus script helpers working on ScriptState. The jump handler moves the script position
 * held in magic, the push handlers leave one result on intStack, and executeIfType5 and
 * setWidgetFlag only forward work.
 */
package unnamed;
public class TriState
 {

    /**
     * Stored times -1908427679; both lookups compare it times 1294593953.
     */
    int value;

    static TriState ZERO = new TriState(0);

    static TriState ONE = new TriState(1);

    static TriState TWO = new TriState(2);

    static String label;

    public static IndexedArchive archive;

    TriState(int i) {
	value = i * -1908427679;
    }

    static TriState findById(int id) {
	if (1294593953 * ZERO.value == id)
	    return ZERO;
	if (id == 1294593953 * ONE.value)
	    return ONE;
	if (1294593953 * TWO.value == id)
	    return TWO;
	return null;
    }

    static TriState findByValue(int value) {
	if (1294593953 * ZERO.value == value)
	    return ZERO;
	if (value == 1294593953 * ONE.value)
	    return ONE;
	if (1294593953 * TWO.value == value)
	    return TWO;
	return null;
    }

    /**
     * Pops two slots at once, since 998270742 is two steps of 499135371. If the first pushed value
     * is less than the second, the offset at argStack[magic] is added to magic; otherwise
     * execution falls through.
     */
    static final void executeJumpIfLess(ScriptState scriptState, byte i) {
	scriptState.intStackSize -= 998270742;
	if (scriptState.intStack[scriptState.intStackSize * 1861835811]
	    < (scriptState.intStack[(1861835811 * scriptState.intStackSize
				     + 1)]))
	    scriptState.magic
		+= (scriptState.argStack[scriptState.magic * 709154445]
		    * -1617568699);
    }

    static final void pushLargestValueIndex
	(ScriptState scriptState, int i) {
	int nodeId
	    = scriptState.intStack
	      [(scriptState.intStackSize -= 499135371) * 1861835811];
	ObjectDefinition3 animationState = (Player.renderCache
					  .loadEntry(nodeId, (short) -9400));
	// With alternates, the pushed id is the alternate with the largest weight, the first one on
	// ties since the test is strict: weights [3,7,7] pick index 1. Without alternates the scaled
	// primaryId is pushed.
	if (animationState.alternateIds != null && animationState.alternateIds.length > 0) {
	    int thisLoopValue = 0;
	    int maxLoopValue = animationState.weights[0];
	    for (int loop = 1; loop < animationState.alternateIds.length; loop++) {
		if (animationState.weights[loop] > maxLoopValue) {
		    thisLoopValue = loop;
		    maxLoopValue = animationState.weights[loop];
		}
	    }
	    scriptState.intStack
		[(scriptState.intStackSize += 499135371) * 1861835811 - 1]
		= animationState.alternateIds[thisLoopValue];
	} else
	    scriptState.intStack
		[(scriptState.intStackSize += 499135371) * 1861835811 - 1]
		= (animationState.primaryId * 9200559);
    }

    static final void pushViewDistanceCheck(ScriptState scriptState, byte i) {
	// Pushes 1 when the scaled count is under 512 or either client flag is set, else 0.
	scriptState.intStack
	    [(scriptState.intStackSize += 499135371) * 1861835811 - 1]
	    = (((509300479 * DisplayStateHolder.instance.count < 512
		 || client.viewDistanceLocked)
		|| client.viewDistanceOverride)
	       ? 1 : 0);
    }

    static final void executeIfType5(ComponentState widget,
				     ClientFlags clientFlags,
				     ScriptState scriptState, int i) {
	// Forwards to processComponent only when the scaled formatVersion is 5.
	if (-1441808923 * widget.formatVersion == 5)
	    ArchiveHolder.processComponent(widget, clientFlags, scriptState,
				     2089718761);
    }

    static void setWidgetFlag(int id, boolean override, byte i) {
	// Fetches cached entry 22 for id and resets it, then sets its value to 1 or 0 by the flag, so
	// the reset cannot overwrite the new value.
	ScriptObject flagEntry
	    = ObjectFactory.lookupCached(22, id);
	flagEntry.resetState(-2077990437);
	flagEntry.value
	    = (override ? 1 : 0) * -1823445497;
    }

    /**
     * Camera2's perspective projection kind (any other kind is orthographic). It is one of ZERO,
     * ONE and TWO, and no line says which, so it is written apart with a value of its own; the
     * lookups return it for no id.
     */
    static TriState PERSPECTIVE = new TriState(3);
}
