package unnamed;

/**
 * An int-array definition, as TextureReader.pushArrayElement reads it: a list of ints, indexed
 * by the script. No line shows its decoder.
 */
public class IntArrayDefinition {
	/**
	 * Null until assigned, so reading it before then throws NullPointerException.
	 */
	int[] values;
}
