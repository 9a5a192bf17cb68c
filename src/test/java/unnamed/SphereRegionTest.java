package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SphereRegionTest {
    @Test
    public void pointMustBeInsideTheBoxAndStrictlyInsideTheCircle() {
        // Centre (100, 50, 200), radius 5, box offsets -10..10 on every axis.
        SphereRegion region = new SphereRegion(100, 50, 200, -10, 10, -10, 10, -10, 10, 5);
        // 2 along x and 3 along z is sqrt(13), about 3.6 from the centre, under the radius 5.
        assertTrue(region.containsPoint(102, 50, 203));
        // 3 along x and 4 along z is exactly the radius: outside, the circle test is strict.
        assertFalse(region.containsPoint(103, 50, 204));
        // y is only checked against the box, never against the radius.
        assertTrue(region.containsPoint(100, 60, 200));
        // 61 is one past the box's top offset of 10 from the centre's 50.
        assertFalse(region.containsPoint(100, 61, 200));
    }
}
