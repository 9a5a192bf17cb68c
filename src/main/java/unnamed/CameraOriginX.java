package unnamed;

/**
 * The camera's focus tile x. The camera pans move it with the drag, and the fixed camera mode 5
 * puts the camera over it on a map reset (times 512, one tile). The matching z is ScriptTask.tally.
 */
public class CameraOriginX {
	/**
	 * Tile units. Mode 5 places the camera at value * 512 on a map reset.
	 */
	static int value;
}
