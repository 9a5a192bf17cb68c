package unnamed;

/**
 * Holds the camera look-at cycle counter Config.updateCameraTarget clears when it turns the
 * camera to a new target.
 */
public class CameraSubsystem {
	/**
	 * Set to zero on each new look-at target, so it counts from that turn.
	 */
	public static int resetCounter;
}
