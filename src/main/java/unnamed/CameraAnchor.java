package unnamed;

/**
 * Holds the camera's x position in the scene (fine units, tile << 9): set by the scene's camera
 * modes and cutscene movement, read by the console and the scene drawing.
 */
public class CameraAnchor {
	public static int anchorX;
}
