package unnamed;

/**
 * The target flags of the selected spell or component (which kinds of entity it can be used on),
 * set when a component is selected and tested bit by bit when menu options are built.
 */
public class SelectionState {
	/**
	 * A static int, so at most 32 target flags fit, and every reader sees the same mask.
	 */
	static int targetMask;
	/**
	 * The menu key of a loc at a tile (ScriptDecoder's loc options). The key's upper half is the
	 * loc id (PacketActionDispatcher writes (key >>> 32) & 0x7fffffff as the object id); how the
	 * rest is packed and where the id is read from the drawable, no line shows (README, "Known
	 * gaps").
	 */
	static long locTag(Drawable2 drawable, int x, int y, byte guard) {
		throw new IllegalStateException("SelectionState.locTag: the loc key's packing stands in no file");
	}
}
