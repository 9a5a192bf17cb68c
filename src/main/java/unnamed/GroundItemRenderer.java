package unnamed;

/**
 * Holds the height offset of the cinematic camera's position: EmptyFileSystem.updateCamera
 * places the camera this far above the ground under its base tile (read * 1717328989). No line
 * gives or assigns its value.
 */
public class GroundItemRenderer {
	/**
	 * Stays 0 unless assigned. Since 0 times 1717328989 is 0, the camera then sits on the ground.
	 */
	static int groundOffset;

	/**
	 * The text GameConstants.opTransformText (a script op of another revision) pushes for the text
	 * it pops. No line shows the transformation and no line calls the op, so it gives none.
	 */
	static String transformText(CharSequence text, int dummy) {
		return null;
	}
}
