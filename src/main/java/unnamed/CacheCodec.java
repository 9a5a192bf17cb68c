package unnamed;

/**
 * Holds the Huffman codec the loader installs (ModelData.install) and the string readers and
 * writers pack text with.
 */
public class CacheCodec {
	/**
	 * Stays null until a codec is installed, since the static has no initializer.
	 */
	public static Renderer textCodec;
}
