package unnamed;

/**
 * Holds the camera's x position in the scene (fine units, tile << 9): set by the scene's camera
 * modes and cutscene movement, read by the console and the scene drawing.
 */
public class CameraAnchor {
	/**
	 * Fine units, tile << 9, so tile 3 is stored as 1536.
	 */
	public static int anchorX;

	/**
	 * The two lists of characters besides letters and digits that a name may hold
	 * (AnimSpec.isAllowedChar; part 1's copy names them extraCharsA/extraCharsB). No line of the
	 * code gives their contents, so they are left unset here.
	 */
	static char[] extraChars;
	/**
	 * No initializer, so both arrays are null until assigned.
	 */
	static char[] symbols;

	/**
	 * The camera reset ModelUtil.resetCamera's script op runs. Several uncalled statics pass its
	 * guard and none is pinned, so no line shows its body (README, "Known gaps").
	 */
	static void reset(int guard) {
		// Always throws, so the camera-reset script op never returns normally.
		throw new IllegalStateException("CameraAnchor.reset: which camera reset the script op runs stands in no line");
	}
}
