package unnamed;

public class TrigTables {
	/**
	 * 16384 entries cover one full turn. Index i is the angle i*2π/16384, so 4096 is a quarter
	 * turn and sin is 1 there.
	 */
	static final float[] sinTable = new float[16384];
	static final float[] cosTable;

	static {
		cosTable = new float[16384];
		double step = 2.0D * Math.PI / 16384.0D;

		for (int i = 0; i < 16384; ++i) {
			TrigTables.sinTable[i] = (float) Math.sin((double) i * step);
			TrigTables.cosTable[i] = (float) Math.cos((double) i * step);
		}

	}

	/**
	 * Never constructed: only the static tables are used.
	 */
	TrigTables() throws Throwable {
		throw new Error();
	}

	/**
	 * The last frame's duration in milliseconds, by which the camera scales its per-frame steps
	 * (read * 1694107441).
	 */
	static int frameTime;
}
