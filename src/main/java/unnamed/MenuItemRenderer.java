package unnamed;

/**
 * The menu state TileArea's logout op resets (another build's copy; no line calls the op). No line
 * shows what it holds, so the reset does nothing.
 */
public class MenuItemRenderer {

	/**
	 * The check argument is never read, and a call changes nothing.
	 */
	static void reset(int check) {
	}
}
