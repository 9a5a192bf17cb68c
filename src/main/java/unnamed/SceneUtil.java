/*
 * Holds flag constants, a shared map and static handlers that pop script values or reset animation
 * state. The class cannot be instantiated, because its constructor always throws.
 */
package unnamed;

import java.util.Map;

public class SceneUtil
{
	public static final int FLAG_LOW_PRIORITY = 3;
	public static final int FLAG_HIGH_PRIORITY = 5;
	public static final int FLAG_ALWAYS = 6;
    public static final int FLAG_NONE = 1;
    public static final int FLAG_NORMAL = 2;
    public static final int FLAG_MEDIUM = 4;
    static int pendingCount;
    public static Map cache;

    /**
     * Error is not a RuntimeException, so the catch never wraps it and every construction fails
     * with a bare Error.
     */
    SceneUtil() throws Throwable
    {
        try
        {
            throw new Error();
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "mz.<init>(" + ')');
        }
    }

    static final void processScript(ScriptState state, int flags) {
        try {
            // Pop the top value off the int stack
            int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            ComponentState type = ConfigStateLogin.getConfigEntry(id, 756476466);
            // The upper 16 bits select the script block
            StateKind2.setMovementState(type, ScriptHandler.scriptBlocks[id >> 16], state, -1556948736);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "mz.ht(" + ')');
        }
    }

    static final void checkConnection(ScriptState state, int unused) {
        try {
            // Counters are reset only when the kind test returns false; state goes unused.
            if (!ValueKind.isNotKindSix(-1058466545)) {
                KeyFrame.resetCounters((byte) 36);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "mz.akb(" + ')');
        }
    }

    static void applyAnimation(int id, int value, int unused) {
        try {
            ScriptObject script = ObjectFactory.lookupCached(1, id);
            script.resetState(-2077990437);
            // The value is stored, scaled by a fixed multiplier, after resetState has run.
            script.value = value * -1823445497;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "mz.ap(" + ')');
        }
    }
}
