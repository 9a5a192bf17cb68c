/*
 * Collects fixed numeric and colour constants with a few static helpers. The constructor always
 * throws an Error, which the RuntimeException handler does not catch, so the class is never
 * instantiated. The helpers pop a script value to update a stored setting, clear two pending
 * client fields, and build a two-dimensional int grid row by row from a configured SoundSynth.
 */
package unnamed;

public class RenderConstants {
	public static final int negMinLevel = -60;
	public static final int fillColour = 13156520;
	public static final float scaleFactor = 1.1523438F;
	public static final int maskColour = 16777215;
	public static final float softScale = 0.69921875F;
	public static final int minLevel = -50;
	public static final int zeroValue = 0;
	public static final int minOffset = -50;
	public static final float wideScale = 1.2F;
	static final int maxCacheSize = 5000;
	static ComponentState[] entityPool;

	RenderConstants() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("us.<init>(").append(')').toString());
		}
	}

	/**
	 * Only when the popped value differs from the stored level is it saved, the buffer written to
	 * file and client.dirty cleared; an equal value causes no write.
	 */
	static final void handleSwitchState(ScriptState context, int guard) {
		try {
			int value = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			if (value != Config.store.entries.getLevel(-1894505310)) {
				Config.store.setValue(Config.store.entries, value, (short) 376);
				Bzip2State.writeBufferToFile(199034676);
				client.dirty = false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("us.ang(").append(')').toString());
		}
	}

	static final void clearTransients(ScriptState context, int guard) {
		try {
			client.pendingComponent = null;
			client.pendingB = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("us.aqa(").append(')').toString());
		}
	}

	/**
	 * Returns a rows-by-cols grid. The SoundSynth is configured and prepared and RatioTables is
	 * resized to the grid before any row is filled by synthesize, in row order. scale becomes an
	 * integer by multiplying by 4096 and truncating, so 0.5 gives 2048 before the constant is
	 * applied.
	 */
	public static int[][] createImageArray(int cols, int rows, int extra, int width, int height, int stride, float scale, boolean useAlpha, int guard) {
		try {
			int[][] cells = new int[rows][cols];
			SoundSynth settings = new SoundSynth();
			settings.additive = useAlpha;
			settings.sweep = 2036935955 * width;
			settings.period = height * 974808371;
			settings.segmentCount = 844212835 * stride;
			settings.decayRatio = (int) (4096.0F * scale) * 1277030795;
			settings.prepare(1132745827);
			RatioTables.resizeTables(cols, rows, 1011517245);
			for (int row = 0; row < rows; row++) {
				if (guard >= 998775313) {
					throw new IllegalStateException();
				}
				settings.synthesize(row, cells[row], 848875065);
			}
			return cells;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("us.j(").append(')').toString());
		}
	}
}
