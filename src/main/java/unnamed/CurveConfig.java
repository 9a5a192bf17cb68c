package unnamed;

/**
 * Holds the camera's z position, moved toward its target each frame (read * -1414455579, written *
 * 1321234157).
 */
public class CurveConfig {
	/**
	 * Write with * 1321234157 and read with * -1414455579. Swapping the two corrupts the position.
	 */
	static int cameraZ;
}
