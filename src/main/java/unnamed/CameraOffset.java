package unnamed;

/**
 * Holds the static camera target y, in local tile units (written * 644283629, read
 * * -1322860315), which the camera script ops and map clicks set.
 */
public class CameraOffset {

	/**
	 * Decode with * -1322860315 before use; the raw field is scaled.
	 */
	public static int centerY;
}
