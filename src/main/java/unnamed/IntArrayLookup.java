package unnamed;

/**
 * The loader of the int-array definitions (TextureReader.pushArrayElement). Which archive group
 * holds them and how they are decoded, no line shows, so a lookup stops here (README, "Known
 * gaps").
 */
public class IntArrayLookup {
	static IntArrayLookup cache = new IntArrayLookup();

	IntArrayDefinition getDefinition(int id, int guard) {
		throw new IllegalStateException("int-array definition " + id + ": its loader stands in no file");
	}
}
