package unnamed;

/**
 * Holds the fog the scene rebuild hands to the new viewport (SceneManager: viewport.setFog(
 * Lighting.defaultFog, ..) while client.cameraSetting is non-zero, setFog(null, ..) otherwise).
 */
public class Lighting {

	/**
	 * The default fog. No line assigns it and none gives its value, so it is declared without
	 * one; TileWorld.setFog does not read what it is given.
	 */
	public static DrawContext defaultFog;
}
