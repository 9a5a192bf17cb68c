package unnamed;

/**
 * The world map whose region ClientRequestQueue's recent-event reports carry as their last value.
 * No line sets the region or names the object elsewhere.
 */
public class WorldHolder {
	static WorldHolder worldMap = new WorldHolder();

	/**
	 * It defaults to 0, so reports carry 0 as their last value.
	 */
	int region;

	int getRegion(byte guard) {
		return region;
	}
}
