package unnamed;
package unnamed;

/**
 * One part of a SceneRenderable: the definition loaders (ObjectLoader, and its left-out twin
 * DefinitionCacheLoader) build one from each of a definition's part configs, with its eleven values
 * in config order. SceneRenderable keeps the parts that match its origin and state key, sorts them
 * by priority, asks each to update against the default part, and draws them after its sprite or
 * model. What a part matches, its priority, its update and its draw stand in no line.
 */
public class CollectionUtil {
	final int mode;
	final int colour;
	final int strength;
	final int range;
	final int offsetX;
	final int offsetY;
	final int offsetZ;
	final boolean enabled;
	final int startDelay;
	final int duration;
	final int speed;

	/** The sort key SceneRenderable orders the matching parts by. No line sets it. */
	int priority;

	public CollectionUtil(int mode, int colour, int strength, int range, int offsetX, int offsetY, int offsetZ,
			boolean enabled, int startDelay, int duration, int speed) {
		this.mode = mode;
		this.colour = colour;
		this.strength = strength;
		this.range = range;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
		this.enabled = enabled;
		this.startDelay = startDelay;
		this.duration = duration;
		this.speed = speed;
	}

	boolean matches(int x, int y, int z, int stateKey) {
		throw new IllegalStateException("CollectionUtil.matches: which parts a state key selects stands in no line");
	}

	boolean update(RenderSurface drawTarget, CollectionUtil defaultPart) {
		throw new IllegalStateException("CollectionUtil.update: a part's update stands in no line");
	}

	void draw(RenderSurface drawTarget, int x, int y, int width, int height, int pitch, int roll, int originX, int originY,
			int originZ, int alpha) {
		throw new IllegalStateException("CollectionUtil.draw: a part's draw stands in no line");
	}

	/**
	 * The parts' shared set-up (SceneRenderable.initParts, which no line calls).
	 */
	static void init() {
	}
}

/**
 * One part of a SceneRenderable (a sky or backdrop part): ObjectLoader builds one per value of
 * its definition from the eleven values of the entry table's record (there under the name
 * RenderPart). SceneRenderable keeps the parts that match its state, sorted by priority, updates
 * them and draws them after its sprite or model. What a part does with its values (the state
 * match, the update and the draw) no line shows, so those stop here (README, Known gaps).
 */
public class CollectionUtil {

	/** The draw order among the matching parts (SceneRenderable sorts by it). */
	int priority;

	final int offsetX;
	final int bodyScale;
	final int widthPoints;
	final int offsetY;
	final int offsetZ;
	final int baseValue;
	final int lengthPoints;
	final boolean hasFlag;
	final int sizeX;
	final int sizeY;
	final int sizeZ;

	CollectionUtil(int offsetX, int bodyScale, int widthPoints, int offsetY, int offsetZ, int baseValue, int lengthPoints, boolean hasFlag, int sizeX, int sizeY, int sizeZ) {
		this.offsetX = offsetX;
		this.bodyScale = bodyScale;
		this.widthPoints = widthPoints;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
		this.baseValue = baseValue;
		this.lengthPoints = lengthPoints;
		this.hasFlag = hasFlag;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.sizeZ = sizeZ;
	}

	/** Whether the part shows at the renderable's origin for the given state key. */
	boolean matches(int x, int y, int z, int stateKey) {
		throw new IllegalStateException("what a scene part matches stands in no file");
	}

	/** Prepares the part on the toolkit; false while it is not ready. */
	boolean update(RenderSurface drawTarget, CollectionUtil defaultPart) {
		throw new IllegalStateException("a scene part's update stands in no file");
	}

	void draw(RenderSurface drawTarget, int x, int y, int width, int height, int pitch, int roll, int originX, int originY, int originZ, int alpha) {
		throw new IllegalStateException("a scene part's draw stands in no file");
	}

	/**
	 * The parts' shared set-up (SceneRenderable.initParts, which no line calls): nothing is
	 * shared here.
	 */
	static void init() {
	}
}
