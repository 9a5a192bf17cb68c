package unnamed;

/**
 * The context menu's hover text colour, stored multiplied by the inverse of -1459851077; a
 * script op restores it with the client state.
 */
public class Hashing {

	/**
	 * Write and read it only through its paired multipliers, never as a plain colour.
	 */
	public static int secondary;
}
