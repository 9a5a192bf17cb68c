package unnamed;

/**
 * The world map's event selection, which RegionLoader clears when it resets the map. No line sets
 * it or reads it otherwise, so its type is not known.
 */
public class MapEvents {

	/**
	 * Static, so one selection is shared by every world map instance.
	 */
	static Object selection;
}
