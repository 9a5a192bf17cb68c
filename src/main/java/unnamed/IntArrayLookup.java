package unnamed;

/**
 * The loader of the int-array definitions (TextureReader.pushArrayElement). Which archive group
 * holds them and how they are decoded, no line shows, so a lookup stops here (README, "Known
 * gaps"). Part 2's ops of this shape (ConfigTable.opLoadArrayElement, ObjectCache.pushStaticField,
 * LocationObject.loadArrayElement) read Registry2.sharedStore.getDefinitionWithFlag, but no
 * dispatcher case reaches TextureReader.pushArrayElement and no line ties it to one of them.
 */
public class IntArrayLookup {
	/**
	 * One shared instance, created at class load; every lookup goes through it.
	 */
	static IntArrayLookup cache = new IntArrayLookup();

	/**
	 * Every call throws IllegalStateException naming the id, whatever guard is passed.
	 */
	IntArrayDefinition getDefinition(int id, int guard) {
		throw new IllegalStateException("int-array definition " + id + ": its loader stands in no file");
	}
}
