/*
 * Checks Resampler's rate conversion: a steady level of 1000 taken from 48000 to 44100 must keep
 * its level and shrink by the 147/160 ratio, and a full-scale square wave must stop at the 16-bit
 * limits. Equal rates must hand back the input array itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class ResamplerTest {
    @Test
    public void downsamplingKeepsASteadyLevelAndShortensByTheRateRatio() {
        short[] in = new short[1000];
        Arrays.fill(in, (short) 1000);
        short[] out = new Resampler(48000, 44100).resample(in);
        // 147 output samples for every 160 input ones, plus the kernel's 14.
        assertEquals(14 + 1000 * 147 / 160, out.length);
        // Only the middle is checked, within 30 of 1000; the first 20 and last 40 of the 932
        // samples are left out.
        for (int i = 20; i < out.length - 40; i++) {
            assertEquals("sample " + i, 1000, out[i], 30);
        }
    }

    @Test
    public void aFullScaleSignalIsClippedToSixteenBitsAndEqualRatesPassTheSameArray() {
        short[] in = new short[200];
        for (int i = 0; i < in.length; i++) {
            // Runs of three samples alternate between the two limits: indices 0 to 2 high, 3 to 5
            // low, and so on.
            in[i] = (i / 3) % 2 == 0 ? Short.MAX_VALUE : Short.MIN_VALUE;
        }
        short[] out = new Resampler(48000, 44100).resample(in);
        int extremes = 0;
        for (short sample : out) {
            if (sample == Short.MAX_VALUE || sample == Short.MIN_VALUE) {
                extremes++;
            }
        }
        // The filter overshoots a square wave; the overshoot is held at the limits, not wrapped.
        assertEquals(true, extremes > 0);
        assertSame(in, new Resampler(22050, 22050).resample(in));
    }
}
