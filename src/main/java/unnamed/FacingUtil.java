package unnamed;

/**
 * The mode TileArea's logout op stores as it pushes it (another build's copy, stored *
 * -1033784517, read * 1798090227); no other line reads it.
 */
public class FacingUtil {

	/**
	 * Starts at 0, since no initializer is given, until the logout op stores a mode.
	 */
	static int storedMode;
}
