package unnamed;

/**
 * The tooltip state TileArea's logout op resets (another build's copy; no line calls the op). No
 * line shows what it holds, so the reset does nothing.
 */
public class TooltipRenderer {

	/**
	 * The body is empty, so calling it changes no state whatever check holds.
	 */
	static void reset(int check) {
	}
}
