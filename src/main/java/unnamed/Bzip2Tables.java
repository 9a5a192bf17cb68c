package unnamed;

/**
 * Statics of the bzip2 decoder.
 */
public class Bzip2Tables {
	/**
	 * The decoder's block array (the tt array of bzip2), shared by every decode and allocated on
	 * first use at the largest block size; entries hold the byte in bits 0-7 and the next index
	 * above them.
	 */
	public static int[] blockData;
}
