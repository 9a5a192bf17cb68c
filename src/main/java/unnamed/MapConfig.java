package unnamed;

/**
 * The shader toolkit's "no such pass" exception (ShaderTechnique.requirePartByName throws it,
 * LevelsFilter catches it; part 1 names the class LoadException, EntryRegistry 184). It also holds
 * the last id of MapRegions' key table (read * -967874631, written * 1617981065); the table spans
 * MapRegions.regionBase to maxIndex inclusive.
 */
public class MapConfig extends RuntimeException {
	/**
	 * Static, so one value is shared by every instance of this exception.
	 */
	public static int maxIndex;
}
