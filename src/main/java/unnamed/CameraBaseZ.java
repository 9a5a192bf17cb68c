package unnamed;

/**
 * Holds the z of the tile the camera is based on, read scaled by the callers.
 */
public class CameraBaseZ {
	/**
	 * The raw stored value; callers apply their own scale before using it.
	 */
	static int baseZ;
}
