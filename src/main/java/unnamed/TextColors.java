package unnamed;

/**
 * The context menu's entry text colour, stored multiplied by the inverse of -1746322773; a
 * script op restores it with the client state.
 */
public class TextColors {

	/**
	 * Multiply by -1746322773 to get the colour; a colour is stored multiplied by that number's
	 * inverse.
	 */
	public static int primary;
}
