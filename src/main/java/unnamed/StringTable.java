package unnamed;

/**
 * One table of strings a script op indexes (ModelUtil.pushIndexedString pushes values[index]).
 */
public class StringTable {
	/**
	 * An index outside this array throws ArrayIndexOutOfBoundsException when the op reads it.
	 */
	public String[] values;
}
