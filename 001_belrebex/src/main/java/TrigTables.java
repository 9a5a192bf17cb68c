/*
 * Precomputes sine and cosine at 16384 equal steps of one full turn, so entry i holds the value
 * for angle i * 2π / 16384; the constructor always throws.
 */
package unnamed;
public class TrigTables {
    static float[] sinTable;
    static float[] cosTable;

    static {
        sinTable = new float[16384];
        cosTable = new float[16384];
        // 2 * PI / 16384: one full turn spread over the table
        double d = 0.0003834951969714103;

        for(int i = 0; i < 16384; ++i) {
            sinTable[i] = (float)Math.sin(i * d);
            cosTable[i] = (float)Math.cos(i * d);
        }

    }

    TrigTables() throws Throwable {
        throw new Error();
    }
}
