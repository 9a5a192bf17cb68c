package unnamed;

/**
 * The five levels, lowest to highest, each one shared instance; ByteArrays.allKinds lists them in
 * that order and TimedValueStore.findByGroupId picks the one whose group id matches. No line gives
 * the ids, so each takes its own, 0 to 4 in that order.
 */
public class Level {

	static final Level LOWEST = new Level(0);
	static final Level LOW = new Level(1);
	static final Level MEDIUM = new Level(2);
	static final Level HIGH = new Level(3);
	static final Level HIGHEST = new Level(4);

	/** The level's group id, read * 614170429. */
	int groupId;

	/**
	 * Leaves groupId 0, which reads back as 0, the same id as LOWEST.
	 */
	Level() {
	}

	/**
	 * A level of the given group id, stored as findByGroupId reads it.
	 */
	Level(int groupId) {
		// Stored * 1428279317 so that a read * 614170429 gives the id back. The two constants are
		// a pair.
		this.groupId = groupId * 1428279317;
	}
}
