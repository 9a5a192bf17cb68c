package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PixelBufferLightTest {
    @Test
    public void writesEachPixelTwiceAsHalfTheWeightedNoiseAbove127() {
        byte[] data = new PixelBufferLight().createBuffer(16, 16, 2);
        assertEquals(16 * 16 * 2 * 2, data.length);
        boolean varies = false;
        for (int i = 0; i < data.length; i += 2) {
            assertEquals(data[i], data[i + 1]);
            // 127 plus half an unsigned byte: 127 to 254.
            int value = data[i] & 0xff;
            assertTrue(value >= 127 && value <= 254);
            varies |= data[i] != data[0];
        }
        assertTrue(varies);
    }
}
