package unnamed;

/**
 * The ground environment a toolkit draws a scene entity under: the tile's ground colour, texture,
 * shade, wall flags, overlay id and height, read from the tile under the entity and handed to the
 * toolkit (RenderSurface's environment setters). Each field is stored with its multiplier, as the
 * writers set it (colour written * 1205072325, texture * 1737036521, shade * 902473883).
 */
public class Utf8Writer {

	int colour;
	int texture;
	int shade;
	int wallFlags;
	int overlayId;
	int height;

	/**
	 * True when other describes the same ground environment, field for field; TerrainMesh reuses
	 * a tile batch only for the environment it was built with.
	 */
	boolean matches(Utf8Writer other, byte unused) {
		// Compares the six fields only, never values, and a null other throws
		// NullPointerException. Comparing stored forms gives the same answer as comparing read
		// values, since each multiplier is odd and so one-to-one.
		return colour == other.colour && texture == other.texture && shade == other.shade
				&& wallFlags == other.wallFlags && overlayId == other.overlayId && height == other.height;
	}

	/**
	 * The payload length of the login server's reply, read as an unsigned short before the
	 * payload itself is awaited and read (stored * 2120783083, read * -1978436669).
	 */
	static int payloadSize;

	/**
	 * The seven values of the environment the scene's underwater pass is drawn under (TileWorld:
	 * 1583160, 40, 127, 63, 0, 0, 0), as the toolkit's pushEnvironment takes them. The class has six
	 * fields and no line maps the seven values onto them, so they are kept as given.
	 */
	int[] values;

	Utf8Writer() {
	}

	Utf8Writer(int a, int b, int c, int d, int e, int f, int g) {
		// Only values is set; the six fields stay 0, so matches treats any two instances built
		// this way as equal whatever their values hold.
		this.values = new int[] { a, b, c, d, e, f, g };
	}

	/**
	 * The component-script dispatchers the script ops Mode2 (executeOp) and GeometryUtil
	 * (runComponentOp) run a component's script through. No file holds a body for them (by the
	 * wrap-string ranges, none is left free).
	 */
	static void executeOp(ComponentState component, ClientFlags flags, ScriptState state, int dummy) {
		// Throws on every call, so an op that routes a component's script through here fails at
		// this point.
		throw new IllegalStateException("the component-script dispatcher Utf8Writer.executeOp has no body in any file");
	}

	static void runComponentOp(ComponentState component, ClientFlags flags, ScriptState state, int dummy) {
		throw new IllegalStateException("the component-script dispatcher Utf8Writer.runComponentOp has no body in any file");
	}
}
