package unnamed;

/**
 * Holds an unsigned short the login reply carries (stored * 244772947 by ClientStateMachine and
 * IntFormatter); a script op pushes it back (RegionLoader2, read * -964373541).
 */
public class LoginStats {
	/**
	 * Holds the stored form; readers must apply the read multiplier to get the value back.
	 */
	public static int recentCount;
}
