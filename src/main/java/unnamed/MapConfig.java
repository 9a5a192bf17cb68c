package unnamed;

/**
 * The last id of MapRegions' key table (read * -967874631, written * 1617981065); the table spans
 * MapRegions.regionBase to maxIndex inclusive.
 */
public class MapConfig {
	public static int maxIndex;
}
