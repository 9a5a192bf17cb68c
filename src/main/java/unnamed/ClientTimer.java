package unnamed;

import java.util.ArrayList;

/**
 * Holds the scratch array the location script ops fill with a tile's plane, x and y, and the
 * viewport scaler's step count.
 */
public class ClientTimer {

	/** Filled by a location lookup: [0] plane, [1] x, [2] y. */
	public static int[] coords = new int[3];

	/** Steps the viewport scaler has taken (written * 1063835997, read * 993411829). */
	public static int steps;

	/**
	 * The script frames ColourUtils.acquireFrame hands out: a new frame is added only when
	 * poolIndex has reached the pool's size.
	 */
	public static ArrayList<Object> pool = new ArrayList<Object>();

	/** Frames in use (read * -1724281209; one frame is -2024155337, given back by BufferUsage.tickFrameCounter). */
	public static int poolIndex;

	/**
	 * The counter ObjectDefinitionEntry.nextCounterId steps (+= 261042857, read * 1989251481) to
	 * build its ids.
	 */
	public static int counter;

	/** When set, the viewport scaler's script loop prints each script name and command it runs. */
	public static boolean debugEnabled;

	/** With debugEnabled, only scripts whose name contains this text are printed (null: all). */
	public static String debugFilter;
}
