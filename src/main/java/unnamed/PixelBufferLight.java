/*
 * Fills a byte buffer with two identical bytes per sample, lifting the sampler's intensities into
 * the upper half of the byte range.
 */
package unnamed;

public class PixelBufferLight extends WeightedSampler {

    byte[] data;

    @Override
    void writeUnsigned(int i, byte intensity) {
        i *= 2;
        // The intensity is taken as unsigned and halved before 127 is added, so 0 maps to 127, 128
        // to 191 and 255 to 254.
        byte value = (byte) (127 + ((intensity & 255) >> 1));
        data[i++] = value;
        data[i] = value;
    }

    byte[] createBuffer(int width, int height, int bits) {
        // Two bytes per sample, at data[2i] and data[2i+1]; data is replaced before generate runs,
        // so later writes land in the new array.
        data = new byte[width * height * bits * 2];
        generate(width, height, bits);
        return data;
    }

    @Override
    void writeUnsignedB(int i, byte intensity) {
        i *= 2;
        byte value = (byte) (127 + ((intensity & 255) >> 1));
        data[i++] = value;
        data[i] = value;
    }

    @Override
    void writeUnsignedC(int i, byte intensity) {
        i *= 2;
        byte value = (byte) (127 + ((intensity & 255) >> 1));
        data[i++] = value;
        data[i] = value;
    }

    byte[] allocateBuffer(int width, int height, int bits) {
        data = new byte[width * height * bits * 2];
        generate(width, height, bits);
        return data;
    }

    @Override
    void writeUnsignedD(int i, byte intensity) {
        i *= 2;
        byte value = (byte) (127 + ((intensity & 255) >> 1));
        data[i++] = value;
        data[i] = value;
    }

    PixelBufferLight() {
        super(12, 5, 16, 2, 2, 0.45F);
    }
}
