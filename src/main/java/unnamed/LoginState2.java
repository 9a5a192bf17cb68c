package unnamed;

/**
 * Holds the RegionState definition loader the loading states build.
 */
public class LoginState2 {
	public static RegionState loginCache;

	/**
	 * The state ArchiveLoader drops when the cutscene ends (LayoutConfig's twin statement names it
	 * WindowFocus.focused). It is only ever set to null, so nothing fixes its type.
	 */
	static Object current;
}
