package unnamed;

/**
 * The eight step directions ObjectCache.getValues lists, FIRST to EIGHTH, and NONE, an npc
 * type's default direction. Each is one shared instance. IndexedSlot.findByKey picks one by its
 * code (the 3-bit value npc movement reads, or the signed byte of an npc type);
 * NpcEntity.pushStep moves one tile by its orientation, 0 to 7, read * 1851656581.
 * No line gives the codes or orientations, so each takes its own: FIRST to EIGHTH the codes and
 * orientations 0 to 7 in the order getValues lists them (so every 3-bit code names one of them),
 * and NONE code -1, which no read matches, and orientation 0.
 */
public class KeyTable implements IntValued {

	static final KeyTable FIRST = new KeyTable(0, 0);
	static final KeyTable SECOND = new KeyTable(1, 1);
	static final KeyTable THIRD = new KeyTable(2, 2);
	static final KeyTable FOURTH = new KeyTable(3, 3);
	static final KeyTable FIFTH = new KeyTable(4, 4);
	static final KeyTable SIXTH = new KeyTable(5, 5);
	static final KeyTable SEVENTH = new KeyTable(6, 6);
	static final KeyTable EIGHTH = new KeyTable(7, 7);
	/**
	 * Its code matches no 3-bit read, so findByKey reaches it only through a type's signed byte of
	 * -1.
	 */
	static final KeyTable NONE = new KeyTable(-1, 0);

	/** The code findByKey matches. */
	int code;

	/** The step direction, 0 to 7, read * 1851656581. */
	int orientation;

	/**
	 * Leaves code and orientation 0, so angle reads 0, the same as FIRST.
	 */
	KeyTable() {
	}

	/**
	 * A direction of the given code and orientation, the orientation stored as angle reads it.
	 */
	KeyTable(int code, int orientation) {
		this.code = code;
		// Stored * 1368033101 so that angle's * 1851656581 gives back the 0 to 7 passed in. The
		// two constants are a pair, so change neither alone.
		this.orientation = orientation * 1368033101;
	}

	public int getCodeFor(int guard) {
		return code;
	}

	public int getCode() {
		return code;
	}

	public int getId() {
		return code;
	}
	/**
	 * The distance along the pick ray (near point to far point) at which it meets the ground,
	 * positive on a hit (ScriptDecoder.handleSceneClick). Its body stands in no file, nor what the
	 * int argument (4 on the one call) selects, so the scene pick stops here (README, "Known
	 * gaps").
	 */
	static float intersectGround(float nearX, float nearY, float nearZ, float farX, float farY, float farZ, int mode, int guard) {
		// Always throws, so a scene click never gets a ground distance.
		throw new IllegalStateException("KeyTable.intersectGround: the ray-ground intersection stands in no file");
	}
	/**
	 * A per-frame step of the game frame (ChatLog; part 1's twin: Direction2.update). Its body
	 * stands in no file (README, "Known gaps").
	 */
	static void flushKeys(int guard) {
		// Always throws, so any frame that calls it stops here.
		throw new IllegalStateException("KeyTable.flushKeys: its body stands in no file");
	}

	/**
	 * The direction an npc spawned from a map's npc file faces, from its type's direction
	 * (SceneManager). How the type's direction is turned, no line shows.
	 */
	KeyTable rotate(byte check) {
		// Always throws, so spawning an npc from a map's npc file stops here.
		throw new IllegalStateException("the turn of an npc type's spawn direction stands in no file");
	}

	/**
	 * The direction's orientation, 0 to 7 (SceneManager shifts it by 11 into a yaw).
	 */
	int angle(int check) {
		// Only values set by the two-argument constructor read back as 0 to 7.
		return orientation * 1851656581;
	}
}
