package unnamed;

/**
 * Holds the start time of the mode-4 camera. TileGraphicEffect.resetClientState clears it
 * whenever it sets any other camera mode.
 */
public class CameraTimer {
	/**
	 * Cleared whenever another mode is set, so only mode 4 reads a live value.
	 */
	public static long startTime;
}
