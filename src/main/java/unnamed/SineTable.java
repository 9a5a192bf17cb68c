package unnamed;

/**
 * The blend curve of the gradient noise in SoundSynth, in 12-bit fixed point: table[f] is the
 * weight for the cell fraction f (0..4095, where 4096 stands for 1.0), following 6t^5 - 15t^4 + 10t^3
 * as PerlinNoise.smoothstep does, so the weight rises from 0 with a flat slope at both ends.
 */
public class SineTable {

    public static int[] table = new int[4096];

    static {
        for (int i = 0; i < 4096; i++) {
            double t = i / 4096.0;
            // For example, i = 2048 gives t = 0.5 and weight 2048. i = 0 gives 0, and i = 4095
            // stays below 4096.
            table[i] = (int) (t * t * t * (10.0 + t * (t * 6.0 - 15.0)) * 4096.0);
        }
    }
}
