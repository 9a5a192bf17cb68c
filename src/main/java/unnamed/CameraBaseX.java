package unnamed;

/**
 * Holds the x of the tile the camera is based on, read scaled by the callers.
 */
public class CameraBaseX {
	/**
	 * The raw stored value; callers apply their own scale before using it.
	 */
	static int baseX;
}
