package unnamed;

/**
 * The world map's overlay shape lookup: the index in a shape level's masks (Flags.buildShadeTable)
 * of an overlay shape turned by a rotation (LocRegistry's tile draws). The index and rotation
 * tables are data no line gives.
 */
public class Mixer {

	/**
	 * Every call throws IllegalStateException without reading rotation, shape or check.
	 */
	static int mixIndex(int rotation, int shape, int check) {
		throw new IllegalStateException("the world map's shape rotation table stands in no file");
	}

	/**
	 * The same lookup under the name LocRegistry's third tile draw uses (the same arguments and
	 * dummy).
	 */
	static int rotateShape(int rotation, int shape, int check) {
		// Forwards the arguments unchanged, so it throws exactly as mixIndex does.
		return mixIndex(rotation, shape, check);
	}
}
