package unnamed;

/**
 * Holds the camera's yaw, turned toward its target angle each frame and kept within 0..16383 (read
 * * 1918452615, written * -233500105).
 */
public class CameraYawState {
	/**
	 * Kept within 0..16383, so a decoded 16384 must wrap back to 0.
	 */
	static int cameraYaw;
}
