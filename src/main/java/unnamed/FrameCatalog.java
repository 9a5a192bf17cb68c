package unnamed;

/**
 * What the player-update reader keeps of a player whose slot it empties, so that the player can be
 * rebuilt when the slot comes back: packed plane and region (plane << 28 | region x << 14 |
 * region y, read * 1590869661), the current frame (read * 1660174087), the size (read *
 * 2122611919) and the visible and dirty flags.
 */
public class FrameCatalog {

	/**
	 * Read value example: plane 1, x 50 and y 60 give 268435456 + 819200 + 60 = 269254716.
	 */
	int packedPosition;

	int sourceFrame;

	int size;

	boolean visible;

	boolean dirty;
}
