package unnamed;

/**
 * Holds the camera look-at acceleration Config.updateCameraTarget stores (written * -532165051,
 * read * 324932749); at 100 or more the pitch and yaw are turned to the target at once.
 */
public class ModelFactory {
	public static int modelCount;
}
