package unnamed;

/**
 * Holds the alphabet of the base-37 name codes: digit 0 is '_', 1 to 26 the letters 'a' to 'z'
 * and 27 to 36 the digits '0' to '9', the values ColorKey's name encoder adds for each character.
 */
public class ImageLib {

	/** The character each base-37 digit decodes to. */
	public static final char[] base37Alphabet = { '_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
			'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1',
			'2', '3', '4', '5', '6', '7', '8', '9' };

	/**
	 * The kinds RenderConfig's decoder looks one byte up in and discards the result of. Which of
	 * the 23 enum-array getters this is stands in no line; as the caller drops the lookup (and
	 * findByKey answers null for a key it does not find), the list it returns changes nothing, and
	 * it returns none.
	 */
	public static IntValued[] getKeys(int guard) {
		// A new empty array each call. Every lookup over it misses, and base37Alphabet[28], for
		// example, is unaffected and decodes to '1'.
		return new IntValued[0];
	}
}
