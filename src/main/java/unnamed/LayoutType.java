/*
 * Defines twelve fixed layout kinds, each built once during class initialization with an id, a
 * level, a size, a BufferUsage shape and a sizeScaled value derived from them. Across the twelve
 * constants, ids and levels each cover 0 to 11 once. forIdLow and forIdHigh map the numbers 0 to 6
 * back to constants.
 */
package unnamed;

public class LayoutType {
	public static final LayoutType WALL = new LayoutType(4, 3, 1,
			BufferUsage.pointZero);
	public static final LayoutType DEFAULT_TYPE = new LayoutType(10, 0, 3,
			BufferUsage.pointZero);
	static final LayoutType DIAGONAL_WALL = new LayoutType(5, 7, 4,
			BufferUsage.pointZero);
	public static final LayoutType FLOOR_DECORATION = new LayoutType(6, 5, 3,
			BufferUsage.pointZero);
	static final LayoutType FLOOR_CORNER = new LayoutType(2, 8, 4,
			BufferUsage.pointZero);
	public static final LayoutType INTERACTIVE = new LayoutType(7, 4, 2,
			BufferUsage.pointZero);
	public static final LayoutType ROOF_SLOPE = new LayoutType(11, 6, 4,
			BufferUsage.pointZero);
	static final LayoutType ROOF_DECORATION = new LayoutType(1, 11, 3,
			BufferUsage.pointZero);
	public final int id;
	final int level;
	final int size;
	public final int sizeScaled;
	public static final LayoutType FLOOR = new LayoutType(3, 2, 4,
			BufferUsage.pointTwo);
	public static final LayoutType WALL_DECORATION = new LayoutType(8, 1, 3,
			BufferUsage.pointZero);
	final BufferUsage shape;
	static final LayoutType ROOF_SLOPE_CORNER = new LayoutType(9, 9, 4,
			BufferUsage.pointZero);
	static final LayoutType ROOF_FLAT = new LayoutType(0, 10, 3,
			BufferUsage.pointZero);
	static final int MAX_LEVEL = 16;
	static final int TYPE_COUNT;

	static {
		// Computed once, when the class initializes, from 16 through SequenceCache.floorLog2.
		TYPE_COUNT = SequenceCache.floorLog2(16, 1977715689);
	}

	/**
	 * The argument is matched against each constant's level, not its id. For example, 3 gives
	 * WALL, whose id is 4, and 0 gives DEFAULT_TYPE, whose id is 10. Only levels 0 to 6 are
	 * covered, and any other value, including a negative one, returns null.
	 */
	static LayoutType forIdLow(int id) {
		switch (id) {
			case 0 -> {
				return DEFAULT_TYPE;
			}
			case 1 -> {
				return WALL_DECORATION;
			}
			case 2 -> {
				return FLOOR;
			}
			case 3 -> {
				return WALL;
			}
			case 4 -> {
				return INTERACTIVE;
			}
			case 5 -> {
				return FLOOR_DECORATION;
			}
			case 6 -> {
				return ROOF_SLOPE;
			}
			default -> {
				return null;
			}
		}
	}

	LayoutType(int id, int level, int size, BufferUsage shape) {
		this.id = id;
		this.level = level;
		this.size = size;
		this.shape = shape;
		this.sizeScaled = this.size * (this.shape.scaledY * 1396535779);
		// Levels must stay below 16, the MAX_LEVEL value. Every field is already set when this
		// runs, and a constant that breaks the rule aborts class initialization.
		if (this.level >= 16) {
			throw new RuntimeException();
		}
	}

	/**
	 * Returns the same constant as forIdLow for every input.
	 */
	static LayoutType forIdHigh(int id) {
		switch (id) {
			case 0 -> {
				return DEFAULT_TYPE;
			}
			case 1 -> {
				return WALL_DECORATION;
			}
			case 2 -> {
				return FLOOR;
			}
			case 3 -> {
				return WALL;
			}
			case 4 -> {
				return INTERACTIVE;
			}
			case 5 -> {
				return FLOOR_DECORATION;
			}
			case 6 -> {
				return ROOF_SLOPE;
			}
			default -> {
				return null;
			}
		}
	}
}
