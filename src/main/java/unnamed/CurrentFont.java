package unnamed;

/**
 * The font the world map draws element labels with: the slot of RegionLoader.tileModels that the
 * font selection picked for the label size and zoom. Null while that slot is not loaded; callers
 * check it before drawing.
 */
public class CurrentFont {

	/**
	 * Null until the font selection picks a loaded slot.
	 */
	static TextRenderer renderer;
}
