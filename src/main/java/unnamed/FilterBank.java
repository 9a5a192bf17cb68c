/*
 * Holds a fixed-size set of four-entry parameter arrays plus four short bases derived from them,
 * and offers one static script step. The constructor copies its twelve level, value and stage
 * arguments into the arrays. It derives each base by shifting one argument right by a shift taken
 * from the TileWorld.
 */
package unnamed;

public class FilterBank {

	final int[] values;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;
	public static final int FLAG_16 = 16;
	final byte scaleA;
	final byte scaleB;
	final short baseA;
	final short[] tableA;
	final int[] stages;
	final short baseC;
	final int[] levels;
	final short baseB;
	public static final int FLAG_1 = 1;
	final short baseD;
	final short[] tableB;
	final short[] tableC;
	public static IndexedArchive cachedArchive;
	public static int counter;

	/**
	 * Any RuntimeException during construction is rethrown through ErrorWrapper with a label, so
	 * callers see a wrapped error rather than the raw one.
	 */
	FilterBank(TileWorld tw, int scaleA, int scaleB, int level0, int level1, int level2, int level3, int value0,
			int value1, int value2, int value3, int stage0, int stage1, int stage2, int stage3) {
		try {
			this.scaleA = (byte) scaleA;
			this.scaleB = (byte) scaleB;
			levels = new int[4];
			values = new int[4];
			stages = new int[4];
			levels[0] = level0;
			levels[1] = level1;
			levels[2] = level2;
			levels[3] = level3;
			values[0] = value0;
			values[1] = value1;
			values[2] = value2;
			values[3] = value3;
			stages[0] = stage0;
			stages[1] = stage1;
			stages[2] = stage2;
			stages[3] = stage3;
			// Only level0, level2, stage0 and stage2 get bases, each shifted by tw.tileShift times
			// a fixed constant and then narrowed to short, which drops bits above sixteen.
			baseA = (short) (level0 >> -922354107 * tw.tileShift);
			baseB = (short) (level2 >> tw.tileShift * -922354107);
			baseC = (short) (stage0 >> tw.tileShift * -922354107);
			baseD = (short) (stage2 >> tw.tileShift * -922354107);
			// The three short tables start as four zeros; nothing in this class fills them.
			tableC = new short[4];
			tableB = new short[4];
			tableA = new short[4];
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "ro.<init>(" + ')');
		}
	}

	/**
	 * Forwards the script state and its connection to IntValueEntry.applyModelTransform; the int
	 * argument is ignored.
	 */
	static final void processPending(ScriptState ctx, int unused) {
		try {
			IntValueEntry.applyModelTransform(ctx, ctx.connection, -1241116983);
		} catch (RuntimeException t) {
			throw ErrorWrapper.wrapError(t, "ro.ajc(" + ')');
		}
	}
}
