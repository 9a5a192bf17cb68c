package unnamed;

/**
 * One texture animation entry of a ModelData2: the two ids its decoder reads, the second being
 * the vertex it is attached to (stored multiplied, read as 176595757 * vertex). Merging models
 * renumbers vertices, so withVertex gives a copy on the new vertex index.
 */
public class TextureAnimation {
	final int primary;
	final int vertex;

	TextureAnimation(int primary, int vertex) {
		this.primary = primary;
		// Encoded once here; read back as 176595757 * vertex.
		this.vertex = vertex * -1083136859;
	}

	/**
	 * A copy attached to vertex, keeping the first id; the last argument is not used.
	 */
	TextureAnimation withVertex(int vertex, int dummy) {
		// Pass a plain vertex index: the constructor encodes it, so passing the stored field would
		// encode it twice.
		return new TextureAnimation(this.primary, vertex);
	}
}
