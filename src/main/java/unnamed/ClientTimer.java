package unnamed;

/**
 * Holds the scratch array the location script ops fill with a tile's plane, x and y.
 */
public class ClientTimer {

	/** Filled by a location lookup: [0] plane, [1] x, [2] y. */
	public static int[] coords = new int[3];
}
