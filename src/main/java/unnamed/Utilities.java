package unnamed;

/**
 * Static helpers that the settings call under this name.
 */
public class Utilities {

	/**
	 * Returns the mode this client runs in: the deployment-mode static, set where the program
	 * reads its startup parameters. The flag is not used.
	 */
	static DeploymentMode getClientMode(byte flag) {
		// Returns the shared static as it stands, null if it has not been set yet.
		return SceneTileRefresher.cache;
	}
}
