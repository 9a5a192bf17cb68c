package unnamed;

/**
 * Holds the RegionState definition loader the loading states build.
 */
public class LoginState2 {
	public static RegionState loginCache;
}
