package unnamed;

/**
 * Holds the camera's height, moved toward the terrain height above its target (read * 539360511,
 * written * -556727553).
 */
public class ProbeResult {
	/**
	 * The raw field is not the height; go through the stated multipliers.
	 */
	static int cameraY;
}
