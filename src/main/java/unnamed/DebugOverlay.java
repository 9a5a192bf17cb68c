package unnamed;

/**
 * The debug overlay SceneState draws over the scene viewport (x, y, width, height). What it draws,
 * no line shows.
 */
public class DebugOverlay {

	/**
	 * Always throws, so drawing the scene with the debug overlay stops at this call.
	 */
	static void draw(int x, int y, int width, int height, int check) {
		throw new IllegalStateException("the scene's debug overlay stands in no file");
	}
}
