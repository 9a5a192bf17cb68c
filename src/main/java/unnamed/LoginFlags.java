package unnamed;

/**
 * Holds the flag the login reply sets from bit 2 of its flags byte (bit 0 is the forced
 * restriction). No line reads it yet.
 */
public class LoginFlags {
	/**
	 * Static, so it keeps its value until the next login reply sets it again.
	 */
	public static boolean secondFlag;
}
