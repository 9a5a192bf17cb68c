package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlagChecksTest {
    @Test
    public void specialPairNeedsBothBitsOf0x220OrAnyOf0x18() {
        assertTrue(FlagChecks.isSpecialPair(0x220, 0));
        // Either bit of 0x220 alone is not enough.
        assertFalse(FlagChecks.isSpecialPair(0x200, 0));
        assertFalse(FlagChecks.isSpecialPair(0x20, 0));
        // 0x8 and 0x10 each pass alone.
        assertTrue(FlagChecks.isSpecialPair(0x8, 0));
        assertTrue(FlagChecks.isSpecialPair(0x10, 0));
    }

    @Test
    public void accessibleBy0x10000ThePairOr0x2000With0x800ElseCompositeDUnderAClearMask() {
        assertTrue(FlagChecks.isAccessible(0x10000, 0));
        // The pair passes here even with every 0x37 mask bit set, unlike the same pair inside
        // checkCompositeD.
        assertTrue(FlagChecks.isAccessible(0x18, 0x37));
        // checkCompositeC: 0x2000 with 0x800 passes even under a mask bit of 0x37, never without 0x800.
        assertTrue(FlagChecks.isAccessible(0x2000 | 0x800, 0x1));
        assertFalse(FlagChecks.isAccessible(0x2000, 0x1));
        // checkCompositeD (0x800 with a bit of 0x84080) only while the mask has no 0x37 bit.
        assertTrue(FlagChecks.isAccessible(0x800 | 0x80, 0));
        assertFalse(FlagChecks.isAccessible(0x800 | 0x80, 0x1));
    }

    @Test
    public void compositeDNeedsBit0x800ThenOneOfItsBitGroupsOrAClearMaskWithThePair() {
        // Without 0x800 the other bits count for nothing.
        assertFalse(FlagChecks.checkCompositeD(0x2000 | 0x80 | 0x100000, 0));
        // 0x800 alone has none of the bits that must go with it.
        assertFalse(FlagChecks.checkCompositeD(0x800, 0));
        // Any bit of 0xb000, 0x84080 or 0x100100 settles it whatever the mask holds.
        assertTrue(FlagChecks.checkCompositeD(0x800 | 0x2000, 0x37));
        assertTrue(FlagChecks.checkCompositeD(0x800 | 0x80, 0x37));
        assertTrue(FlagChecks.checkCompositeD(0x800 | 0x100, 0x37));
        // Otherwise isSpecialPair or 0x10000 count only while the mask has no 0x37 bit.
        assertTrue(FlagChecks.checkCompositeD(0x800 | 0x8, 0));
        assertFalse(FlagChecks.checkCompositeD(0x800 | 0x8, 0x1));
        assertTrue(FlagChecks.checkCompositeD(0x800 | 0x10000, 0));
        assertFalse(FlagChecks.checkCompositeD(0x800 | 0x10000, 0x20));
    }
}
