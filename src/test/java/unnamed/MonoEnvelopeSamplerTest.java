package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MonoEnvelopeSamplerTest {
    @Test
    public void writesEachSampleTwiceAtThreeThirtySecondsOfItsValue() {
        byte[] volume = new MonoEnvelopeSampler().allocateMonoA(16, 16, 4);
        assertEquals(16 * 16 * 4 * 2, volume.length);
        boolean varies = false;
        for (int i = 0; i < volume.length; i += 2) {
            assertEquals(volume[i], volume[i + 1]);
            // 3/32 of an unsigned byte is at most 765 >> 5 = 23.
            assertTrue(volume[i] >= 0 && volume[i] <= 23);
            varies |= volume[i] != volume[0];
        }
        assertTrue(varies);
    }
}
