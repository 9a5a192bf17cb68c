/*
 * Precomputes float sine and cosine for 16384 evenly spaced angles: index i holds the value at i
 * times step radians. The constructor always throws.
 */
package unnamed;
public class TrigTables2 {
	static float[] cosTable;
	static float[] sinTable = new float[16384];

	static {
		cosTable = new float[16384];
		double step = 0.0003834951969714103D;

		for(int i = 0; i < 16384; i++) {
			sinTable[i] = (float) Math.sin((double) i * step);
			cosTable[i] = (float) Math.cos((double) i * step);
		}

	}

 TrigTables2() throws Throwable
	{
		throw new Error();
	}
}
