/*
 * Fills byte volumes slice by slice with octaves of noise drawn by Rasterizer.drawShaded. render
 * allocates the volume and calls renderSlices, which, like each fill method, walks the depth
 * slices and calls mixLayer with an offset that grows by width * height. mixLayer and its copies
 * add each octave's values to the bytes already in out, doubling the three coordinates and
 * multiplying the amplitude by falloff after each octave, then add 127 to every byte of the slice.
 * Because out is added to and not overwritten, a fresh array from render starts at 0, while a
 * reused array builds on what it already holds.
 */
package unnamed;

/**
 * Fills byte volumes with layered noise drawn by a {@link Rasterizer}.
 */
public class NoiseMixer
{

    /**
     * Fills {@code depth} slices of {@code out}, one {@link #mixLayer} call
     * per slice.
     */
    static void fillSlices(int width, int height, int depth, int shift, Rasterizer rasterizer, float scale,
            float frequency, float lacunarity, float gain, float persistence, byte[] out, int offset) {
        // Example: width 4, height 4 and depth 3 write slices at offsets 0, 16 and 32; out must
        // hold offset + width * height * depth bytes.
        for (int i = 0; i < depth; i++) {
            // The arguments go to mixLayer by position: shift is the octave count, scale,
            // frequency and lacunarity become x, y and z, gain becomes the amplitude scale, and
            // persistence becomes falloff.
            mixLayer(i, width, height, depth, shift, rasterizer, scale, frequency, lacunarity, gain, persistence, out, offset);
            offset += width * height;
        }
    }

    /**
     * Same as {@link #fillSlices}.
     */
    static void fillRows(int width, int height, int depth, int shift, Rasterizer rasterizer, float scale,
            float frequency, float lacunarity, float gain, float persistence, byte[] out, int offset) {
        for (int i = 0; i < depth; i++) {
            mixLayer(i, width, height, depth, shift, rasterizer, scale, frequency, lacunarity, gain, persistence, out, offset);
            offset += width * height;
        }
    }

    /**
     * Same as {@link #fillSlices}.
     */
    static void fillColumns(int width, int height, int depth, int shift, Rasterizer rasterizer, float scale,
            float frequency, float lacunarity, float gain, float persistence, byte[] out, int offset) {
        for (int i = 0; i < depth; i++) {
            mixLayer(i, width, height, depth, shift, rasterizer, scale, frequency, lacunarity, gain, persistence, out, offset);
            offset += width * height;
        }
    }

    /**
     * Adds {@code subRaster} octaves of noise for slice {@code param} into
     * {@code out}, doubling the frequencies and multiplying the amplitude by
     * {@code falloff} after each octave, then biases the slice by 127.
     *
     * @param width
     *            dimensions of the rasterised block
     * @param height
     *            dimensions of the rasterised block
     * @param depth
     *            dimensions of the rasterised block
     * @param subRaster
     *            number of octaves
     * @param out
     *            output block
     * @param offset
     *            offset of the slice in {@code out}
     */
    static void mixLayers(int param, int width, int height, int depth, int subRaster, Rasterizer rasterizer, float x,
            float y, float z, float scale, float falloff, byte[] out, int offset) {
        // Slice i is passed as param, and one values buffer is allocated per call and handed to
        // drawShaded again for each octave.
        int planeSize = width * height;
        float[] values = new float[planeSize];
        for (int layer = 0; layer < subRaster; layer++) {
            // Each octave passes the coordinates divided by the block size and an amplitude of 127
            // * scale.
            rasterizer.drawShaded(param, width, height, depth,
                    x / width,
                    y / height,
                    z / depth,
                    127.0F * scale, values, 0
            );
            int outIndex = offset;
            for (int voxel = 0; voxel < planeSize; voxel++) {
                // The float sum is cut to an int and then wraps to a byte: out 100 plus value 50.7
                // gives 150, stored as -106.
                out[outIndex] = (byte) (int) (out[outIndex] + values[outIndex - offset]);
                outIndex++;
            }
            // Example: x 4 with width 8 passes 0.5, 1.0 and 2.0 over three octaves.
            x *= 2.0F;
            y *= 2.0F;
            z *= 2.0F;
            // With scale 1 and falloff 0.5, the amplitudes are 127, 63.5 and 31.75.
            scale *= falloff;
        }
        int valueOffset = offset;
        // The bias also wraps: 0 becomes 127, but 10 becomes 137, stored as -119.
        for (int i = 0; i < planeSize; i++) {
            int voxelIndex = valueOffset++;
            out[voxelIndex] = (byte) (out[voxelIndex] + 127);
        }
    }

    /**
     * Same as {@link #mixLayers}.
     */
    static void mixLayer(int param, int width, int height, int depth, int subRaster, Rasterizer rasterizer, float x,
            float y, float z, float scale, float falloff, byte[] out, int offset) {
        int planeSize = width * height;
        float[] values = new float[planeSize];
        for (int layer = 0; layer < subRaster; layer++) {
            rasterizer.drawShaded(param, width, height, depth,
                    x / width,
                    y / height,
                    z / depth,
                    127.0F * scale, values, 0
            );
            int outIndex = offset;
            for (int voxel = 0; voxel < planeSize; voxel++) {
                out[outIndex] = (byte) (int) (out[outIndex] + values[outIndex - offset]);
                outIndex++;
            }
            x *= 2.0F;
            y *= 2.0F;
            z *= 2.0F;
            scale *= falloff;
        }
        int valueOffset = offset;
        for (int i = 0; i < planeSize; i++) {
            int voxelIndex = valueOffset++;
            out[voxelIndex] = (byte) (out[voxelIndex] + 127);
        }
    }

    /**
     * Builds a fresh {@code byte[]} of size {@code width * height * depth} and
     * delegates to {@link #renderSlices} to do the actual work.
     *
     * @return the rendered volume
     */
    public static byte[] render(int width, int height, int depth, int param, Rasterizer rasterizer, float x, float y,
            float z, float scale, float falloff) {
        // width * height * depth must fit in an int; a negative product makes the allocation throw
        // NegativeArraySizeException.
        byte[] out = new byte[width * height * depth];
        // param is the octave count for every slice, and the output starts at offset 0.
        renderSlices(width, height, depth, param, rasterizer, x, y, z, scale, falloff, out, 0);
        return out;
    }

    /**
     * Same as {@link #fillSlices}.
     */
    static void renderSlices(int width, int height, int depth, int subRaster, Rasterizer rasterizer, float x, float y,
            float z, float scale, float falloff, byte[] out, int offset) {
        for (int i = 0; i < depth; i++) {
            mixLayer(i, width, height, depth, subRaster, rasterizer, x, y, z, scale, falloff, out, offset);
            offset += width * height;
        }
    }

    /**
     * Same as {@link #mixLayers}.
     */
    static void mixStacked(int param, int width, int height, int depth, int subRaster, Rasterizer rasterizer, float x,
            float y, float z, float scale, float falloff, byte[] out, int offset) {
        int planeSize = width * height;
        float[] values = new float[planeSize];
        for (int layer = 0; layer < subRaster; layer++) {
            rasterizer.drawShaded(
                    param, width, height, depth,
                    x / width,
                    y / height,
                    z / depth,
                    127.0F * scale,
                    values, 0
            );
            int outIndex = offset;
            for (int voxel = 0; voxel < planeSize; voxel++) {
                out[outIndex] = (byte) (int) (out[outIndex] + values[outIndex - offset]);
                outIndex++;
            }
            x *= 2.0F;
            y *= 2.0F;
            z *= 2.0F;
            scale *= falloff;
        }
        int start = offset;
        for (int i = 0; i < planeSize; i++) {
            int voxelIndex = start++;
            // The compound assignment casts back to byte implicitly, so the wrap is the same as
            // the explicit cast in mixLayers.
            out[voxelIndex] += 127;
        }
    }

    /**
     * Same as {@link #mixLayers}.
     */
    static void mixOctaves(int param, int width, int height, int depth, int subRaster, Rasterizer rasterizer, float x,
            float y, float z, float scale, float falloff, byte[] out, int offset) {
        int planeSize = width * height;
        float[] values = new float[planeSize];
        for (int layer = 0; layer < subRaster; layer++) {
            rasterizer.drawShaded(
                    param, width, height, depth,
                    x / width,
                    y / height,
                    z / depth,
                    127.0F * scale,
                    values, 0
            );
            int outIndex = offset;
            for (int voxel = 0; voxel < planeSize; voxel++) {
                out[outIndex] = (byte) (int) (out[outIndex] + values[outIndex - offset]);
                outIndex++;
            }
            x *= 2.0F;
            y *= 2.0F;
            z *= 2.0F;
            scale *= falloff;
        }
        int start = offset;
        for (int i = 0; i < planeSize; i++) {
            int voxelIndex = start++;
            out[voxelIndex] += 127;
        }
    }

    /**
     * Always throws, so the class is used only through its static methods.
     */
    NoiseMixer() throws Throwable {
        throw new Error();
    }

    /**
     * Same as {@link #fillSlices}.
     */
    static void fillPlanes(int width, int height, int depth, int shift, Rasterizer rasterizer, float scale,
            float frequency, float lacunarity, float gain, float persistence, byte[] out, int offset) {
        for (int i = 0; i < depth; i++) {
            mixLayer(i, width, height, depth, shift, rasterizer, scale, frequency, lacunarity, gain, persistence, out, offset);
            offset += width * height;
        }
    }
}
