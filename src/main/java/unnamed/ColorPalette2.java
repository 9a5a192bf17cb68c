package unnamed;

/**
 * The mixer groups the script ops ToolkitModeSetting (DEFAULT_PALETTE) and NativeObjectFactory
 * (DEFAULT) spawn their effects into, by id. No line says which of ColorPalette's groups they
 * are, so each is a group of its own with an id apart from the others'.
 */
public class ColorPalette2 {

	/**
	 * Ids 18 and 19 share their numbering with ColorPalette's groups, so both must stay distinct
	 * from all of those.
	 */
	static final ColorPalette DEFAULT_PALETTE = new ColorPalette(18);

	static final ColorPalette DEFAULT = new ColorPalette(19);
}
