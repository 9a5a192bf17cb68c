/*
 * Holds an int stored in scaled form and several static helpers: a script step that forwards the
 * current component and flags, a linear lookup by key, and a session reset.
 */
package unnamed;
public class ListUtil {
    public int packedValue;

    public ListUtil(int i) {
        this.packedValue = -1340272937 * i;
    }
    /**
     * Chooses movementDataAlt when useAlternate is set, otherwise movementData, and passes its
     * current component and level to popStringInstruction.
     */
    static final void dispatchState(ScriptState state, int dummy) {
        TileCursor data = state.useAlternate ? state.movementDataAlt : state.movementData;
        ComponentState com = data.current;
        ClientFlags flags = data.level;
        ViewportOffset.popStringInstruction(com, flags, state, 627796101);
    }

    /**
     * Returns the first entry whose key matches, scanning from index 0, or null when none does. A
     * null array or a null element throws NullPointerException.
     */
    public static KeyedEntry findByKey(KeyedEntry[] array, int key, byte dummy) {
        KeyedEntry[] entries = array;
        for (int i = 0; i < entries.length; ++i) {
            KeyedEntry entry = entries[i];
            if (key == entry.getKey(1489225975)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The two pending targets are cleared only after the overlap pass, which runs with the current
     * plane, top, frame counter and exception counter.
     */
    public static void resetState(int dummy) {
        ClassRegistry.resetSession((short)18079);
        Config.isActive = false;
        FlagOverlap.flagOverlappingRects(1850939109 * ScriptBridge.currentPlane, MenuTop.top * -1683141237, 1192449385 * Config.frameCounter, -1580662441 * ClientRuntimeException.exceptionCounter, (byte)-36);
        ColorKey.pendingTarget1 = null;
        PendingTargetHolder.pendingTarget2 = null;
    }
}
