package unnamed;

/**
 * Holds the open context menu's top edge: SpriteLoader sets it when the menu opens (the menu's y,
 * clamped to the screen), and the menu's hit tests and draws measure their rows from it. Stored
 * multiplied by 505672227 and read back with -1683141237, like the menu's left edge,
 * ScriptBridge.currentPlane.
 */
public class MenuTop {

	/**
	 * The menu's top y in canvas pixels, scaled.
	 */
	static int top;
}
