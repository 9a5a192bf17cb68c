package unnamed;

/**
 * The five levels, lowest to highest, each one shared instance; ByteArrays.allKinds lists them in
 * that order and TimedValueStore.findByGroupId picks the one whose group id matches. No line gives
 * the ids; the field carries no value here.
 */
public class Level {

	static final Level LOWEST = new Level();
	static final Level LOW = new Level();
	static final Level MEDIUM = new Level();
	static final Level HIGH = new Level();
	static final Level HIGHEST = new Level();

	/** The level's group id, read * 614170429. */
	int groupId;

	Level() {
	}
}
