package unnamed;

/**
 * The fade taken off the context menu's highlight alpha, stored multiplied by the inverse of
 * 309330289; a script op restores it with the client state.
 */
public class AlphaState {

	/**
	 * A written value must carry the multiplier noted above, since readers undo it.
	 */
	public static int fadeOffset;
}
