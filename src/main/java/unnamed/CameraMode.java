package unnamed;

/**
 * Holds the client's view mode, the int that the camera, minimap and scene code test against 1, 3,
 * 4 and 6. It is stored scaled: written as value * -764757977 and read as mode * -1480902761.
 */
public class CameraMode {

	/**
	 * Compare mode * -1480902761 against 1, 3, 4 or 6, never the raw field.
	 */
	public static int mode;
}
