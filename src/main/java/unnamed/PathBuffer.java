package unnamed;

/**
 * Holds the scratch array a camera ray's sphere test fills: Intersections.intersectSphere2 writes
 * the near hit to [0] and the far one to [1], or null where there is none.
 */
public class PathBuffer {

	/** The two hits of the last ray and sphere test. */
	public static Vector3[] hits = new Vector3[2];
	/**
	 * An archive loader ScriptOps4.clearCaches clears; which archive it loads, no line shows, so
	 * no line creates it yet (README, "Known gaps").
	 */
	static ArchiveObjectCache cache;
}
