package unnamed;

/**
 * Holds the RegionState definition loader the loading states build.
 */
public class LoginState2 {
	/**
	 * Public and static, so any code may replace the shared loader, and readers get whichever one
	 * was assigned last.
	 */
	public static RegionState loginCache;

	/**
	 * The state ArchiveLoader drops when the cutscene ends (LayoutConfig's twin statement names it
	 * WindowFocus.focused). It is only ever set to null, so nothing fixes its type.
	 */
	static Object current;
	/**
	 * The flag the script op ScriptOpcode pushes; no line sets it.
	 */
	static boolean enabled;

	/**
	 * Nulled by TextTags' session reset; no line sets or reads it otherwise, so its type is
	 * not shown.
	 */
	static Object pendingState;
}
