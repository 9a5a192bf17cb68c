package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlagChecksTest {
    @Test
    public void specialPairNeedsBothBitsOf0x220OrAnyOf0x18() {
        assertTrue(FlagChecks.isSpecialPair(0x220, 0));
        assertFalse(FlagChecks.isSpecialPair(0x200, 0));
        assertFalse(FlagChecks.isSpecialPair(0x20, 0));
        assertTrue(FlagChecks.isSpecialPair(0x8, 0));
        assertTrue(FlagChecks.isSpecialPair(0x10, 0));
    }

    @Test
    public void bit0x10000AloneMakesAccessible() {
        assertTrue(FlagChecks.isAccessible(0x10000, 0));
    }
}
