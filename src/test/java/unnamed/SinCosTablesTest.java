/*
 * Checks SinCosTables' integer tables, where 16384 stands for 1.0 and a turn is 16384 units, at
 * the eighth, quarter, half and three-quarter turns, and that toRadians maps -1 to the same angle
 * as 16383.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SinCosTablesTest {
    @Test
    public void tablesHold14BitSinAndCosOverA16384UnitTurn() {
        // sin and cos of an eighth turn: 0.70710678 * 16384 = 11585.2, truncated.
        assertEquals(11585, SinCosTables.SIN_TABLE[2048]);
        assertEquals(11585, SinCosTables.COS_TABLE[2048]);
        assertEquals(16384, SinCosTables.SIN_TABLE[4096]);
        assertEquals(-16384, SinCosTables.COS_TABLE[8192]);
        assertEquals(-16384, SinCosTables.SIN_TABLE[12288]);
        assertEquals(Math.PI / 2, SinCosTables.toRadians(4096), 1e-6);
        assertEquals(SinCosTables.toRadians(16383), SinCosTables.toRadians(-1), 0);
    }
}
