package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrigTablesTest {
    @Test
    public void floatTablesHoldSinAndCosOverA16384EntryTurn() {
        assertEquals(0f, TrigTables.sinTable[0], 0);
        assertEquals(1f, TrigTables.cosTable[0], 0);
        // One step is 2 pi / 16384 = 3.8349519e-4 rad; the last entry is one step short of a turn.
        assertEquals(3.8349519e-4f, TrigTables.sinTable[1], 1e-10f);
        // Index 16383 is one step before a full turn, so it holds the sine of minus one step.
        assertEquals(-3.8349519e-4f, TrigTables.sinTable[16383], 1e-10f);
        // An eighth turn: sin = cos = sqrt(1/2).
        assertEquals(0.70710677f, TrigTables.sinTable[2048], 0);
        assertEquals(0.70710677f, TrigTables.cosTable[2048], 0);
        assertEquals(1f, TrigTables.sinTable[4096], 0);
        // cos of a quarter turn is only near 0 in float, hence the tolerance; the other extremes
        // are exact.
        assertEquals(0f, TrigTables.cosTable[4096], 1e-7f);
        assertEquals(-1f, TrigTables.cosTable[8192], 0);
        assertEquals(-1f, TrigTables.sinTable[12288], 0);
    }
}
