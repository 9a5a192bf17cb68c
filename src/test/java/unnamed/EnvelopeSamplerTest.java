package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnvelopeSamplerTest {
    @Test
    public void octavesAddTheSquaredDistanceFromSustainScaledByLevelAndGrowingDecay() {
        // Sustain 0.55 is 2252, attack 3.0 is 12288, and the decay factor 2^0.1 is 4389.
        PixelBufferShadow sampler = new PixelBufferShadow();
        sampler.data = new byte[4];
        sampler.reset();

        // Octave 0: 2252 * 2252 >> 12 = 1238. Octave 1: level 1238 * 3 = 3714, then
        // 1238 * 3714 >> 12 = 1122, weighted by 4389: 1122 * 4389 >> 12 = 1202.
        sampler.stepEnvelope(0, 0);
        sampler.stepEnvelope(1, 0);
        assertEquals(1238 + 1202, sampler.accumulator);
        // 2440 >> 4 = 152, which PixelBufferShadow stores as 3 * 152 >> 5 = 14.
        sampler.finishSample();

        // Octaves 2 and 3 add 1167 and 1134: 4741 >> 4 = 296 is clamped to 255, stored as 23.
        for (int octave = 0; octave < 4; octave++)
            sampler.stepEnvelope(octave, 0);
        // The loop repeats octaves 0 and 1: 1238 + 1202 + 1167 + 1134 = 4741, counted from zero
        // again after the first finishSample.
        sampler.finishSample();

        assertArrayEquals(new byte[] {-1, 14, -1, 23}, sampler.data);
    }
}
