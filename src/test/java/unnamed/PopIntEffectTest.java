package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The pop-int script op (VarStore.execPopInt) hands its value to the loader's effect manager. */
public class PopIntEffectTest {
    @Test
    public void thePoppedValueReachesTheLoadersEffectManager() {
        final int[] got = {-1};
        // The loader creates RenderDevice2.defaultStore; this one only records what it is given.
        RenderDevice2.defaultStore = new EffectManager() {
            // Records the value only; the guard is ignored.
            @Override public void apply(int value, int guard) { got[0] = value; }
        };
        ScriptState state = new ScriptState();
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 7;
        // The op pops 7 and passes it to apply on defaultStore.
        VarStore.execPopInt(state, (byte) 0);
        assertEquals(7, got[0]);
    }
}
