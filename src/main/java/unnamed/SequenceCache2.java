package unnamed;

/**
 * The model build options the model builders pass to createModel (stored multiplied; read as
 * 880930055 * ambient). The cache reset that clears the model caches sets it.
 */
public class SequenceCache2 {
	/**
	 * The raw field holds the encoded value; read it only through 880930055 * ambient.
	 */
	static int ambient;
}
