package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class WeightedSamplerTest {
    @Test
    public void octavesAreWeightedByPowersOfTheFactorAndTheMagnitudeIsCappedAt4095() {
        // PixelBufferLight's factor 0.45 gives weights 4096 and 1843 to the first two octaves.
        PixelBufferLight sampler = new PixelBufferLight();
        // Four bytes: room for two finished samples, each written to two bytes.
        sampler.data = new byte[4];
        sampler.reset();

        // -4096 + (1000 * 1843 >> 12 = 449) = -3647; its magnitude >> 4 is 227, stored as
        // 127 + 113 = 240.
        sampler.stepEnvelope(0, -4096);
        sampler.stepEnvelope(1, 1000);
        sampler.finishSample();

        // 4096 + 1843 = 5939 is capped at 4095: 255, stored as 127 + 127 = 254.
        sampler.stepEnvelope(0, 4096);
        sampler.stepEnvelope(1, 4096);
        sampler.finishSample();

        assertArrayEquals(new byte[] {(byte) 240, (byte) 240, (byte) 254, (byte) 254}, sampler.data);
    }
}
