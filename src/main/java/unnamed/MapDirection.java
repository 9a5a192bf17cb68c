package unnamed;

/**
 * The eight compass directions of the world map's edge shading. LocRegistry keeps each one's id
 * and uses it as an index into its eight edge flags, so the ids are distinct and run from 0 to
 * 7; the id is the constant's position in this list (the order LocRegistry reads them in).
 */
public enum MapDirection {
	NORTH,
	NORTH_EAST,
	EAST,
	SOUTH_EAST,
	SOUTH,
	SOUTH_WEST,
	WEST,
	NORTH_WEST;

	/**
	 * The argument is not read.
	 */
	public int getId(int unused) {
		// Ids follow declaration order, so reordering the constants changes which flag each
		// direction indexes.
		return ordinal();
	}
}
