package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** GameConstants' sound calls reach the effect manager the loading creates, RenderDevice2.defaultStore. */
public class ZoneSoundManagerTest {
    @Test
    public void thePoppedValueGoesToTheLoadingsEffectManager() {
        // An array, so the anonymous class can hand the value back.
        final int[] got = { -1 };
        EffectManager before = RenderDevice2.defaultStore;
        RenderDevice2.defaultStore = new EffectManager() {
            @Override
            public void processSound(int value, byte dummy) {
                got[0] = value;
            }
        };
        try {
            ColorUtil calculator = new ColorUtil();
            calculator.intStack = new int[] { 42 };
            calculator.intStackSize = 1542421643; // one value on the op's own stack
            GameConstants.opPopInt(calculator, 0);
            assertEquals(42, got[0]);
        } finally {
            // Put the shared static back, so later tests see the manager they had.
            RenderDevice2.defaultStore = before;
        }
    }
}
