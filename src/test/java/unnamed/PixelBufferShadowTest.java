package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PixelBufferShadowTest {
    @Test
    public void writesAnOpaqueByteThenThreeThirtySecondsOfEachSample() {
        byte[] pixels = new PixelBufferShadow().createBuffer(16, 16, 2);
        assertEquals(16 * 16 * 2 * 2, pixels.length);
        boolean varies = false;
        for (int i = 0; i < pixels.length; i += 2) {
            // The first byte of every pixel is 0xFF.
            assertEquals(-1, pixels[i]);
            // The second is 3 * value >> 5 of an unsigned byte: at most 765 >> 5 = 23.
            assertTrue(pixels[i + 1] >= 0 && pixels[i + 1] <= 23);
            varies |= pixels[i + 1] != pixels[1];
        }
        assertTrue(varies);
    }
}
