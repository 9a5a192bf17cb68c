/*
 * Fills a byte buffer with a fixed first byte and a scaled-down sample value as the second byte,
 * two bytes per sample, through four identical allocators.
 */
package unnamed;

public class PixelBufferShadow extends EnvelopeSampler {

    byte[] data;

    @Override
    void putSampleAt(int i, byte iValue) {
        i *= 2;
        int value = iValue & 255;
        // The first byte is always -1, which is 0xFF; the second keeps three thirty-seconds of the
        // unsigned sample, so 255 gives 23 and 128 gives 12.
        data[i++] = -1;
        data[i] = (byte) (3 * value >> 5);
    }

    byte[] createBuffer(int width, int height, int bits) {
        // width times height times bits samples, two bytes each; data is replaced before generate
        // runs.
        data = new byte[width * height * bits * 2];
        generate(width, height, bits);
        return data;
    }

    byte[] allocateBuffer(int width, int height, int bits) {
        data = new byte[width * height * bits * 2];
        generate(width, height, bits);
        return data;
    }

    @Override
    void putSample(int i, byte iValue) {
        i *= 2;
        int value = iValue & 255;
        data[i++] = -1;
        data[i] = (byte) (3 * value >> 5);
    }

    PixelBufferShadow() {
        super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
    }

    byte[] prepareBuffer(int width, int height, int bits) {
        data = new byte[width * height * bits * 2];
        generate(width, height, bits);
        return data;
    }

    byte[] resetBuffer(int width, int height, int bits) {
        data = new byte[width * height * bits * 2];
        generate(width, height, bits);
        return data;
    }
}
