package unnamed;

// Holds the start value of the camera angle (MapLocation.sizeY) that ObjectTarget's camera ease
// blends from.
public class SpawnCounterHolder {

	/**
	 * The angle the ease starts from. Read as spawnCount * 1121905097.
	 */
	static int spawnCount;
}
