package unnamed;

/**
 * The camera mode as SortingScriptOps (another revision, read with its own multiplier) sees it.
 * No line sets it.
 */
public class ClientMode {
	/**
	 * Read it with the multiplier of SortingScriptOps, not with CameraMode's.
	 */
	static int mode;
}
