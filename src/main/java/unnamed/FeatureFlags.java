package unnamed;

/**
 * Statics the menu and input code share under this name: the keyboard whose key states the camera
 * keys and the ctrl/shift clicks read, and the metrics of the context-menu font.
 */
public class FeatureFlags {

	/**
	 * The keyboard (ClientState2.create builds the AWT one over the game component); isKeyDown
	 * answers for a key code, 81 and 82 being shift and ctrl, 96 to 99 the arrow keys.
	 */
	static ClientState2 keyboard;

	/**
	 * The context-menu font's metrics, loaded from FontIds.menuFont together with the font itself
	 * (ObjectRegion.fileCache); the menu is drawn with the pair only when both are loaded.
	 */
	static Viewport fontData;
}
