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

	/**
	 * The values are stored in config order, and callers pass them by position, so that order must
	 * be kept.
	 */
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

	/**
	 * matches, update and draw all throw on every call, so any part that reaches matching,
	 * updating or drawing stops its caller with this exception.
	 */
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
