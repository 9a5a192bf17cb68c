package unnamed;

/**
 * The context menu's hover fill colour, stored multiplied by the inverse of 315468039; a script
 * op restores it with the client state.
 */
public class HighlightColors {

	/**
	 * Write and read it only through its paired multipliers, never as a plain colour.
	 */
	public static int fill;
}
