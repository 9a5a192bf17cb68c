/*
 * Checks that Trig.angleToRadians takes 16384 units as one turn, wrapping both past a turn and
 * below zero, and that its integer tables peak at 16384.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrigTest {
    @Test
    public void anglesWrapAtOneTurnOf16384Units() {
        assertEquals(Math.PI / 2, Trig.angleToRadians(4096), 1e-6);
        assertEquals(Trig.angleToRadians(4096), Trig.angleToRadians(4096 + 16384), 0);
        assertEquals(Trig.angleToRadians(16383), Trig.angleToRadians(-1), 0);
        assertEquals(16384, Trig.SIN_TABLE[4096]);
        assertEquals(-16384, Trig.COS_TABLE[8192]);
    }
}
