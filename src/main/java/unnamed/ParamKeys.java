package unnamed;

/**
 * The colours each body-kit slot recolours: keys[slot][n] is the n-th original colour of slot's
 * models. Set from the slot definition's table when the config archive is loaded (ten slots by
 * four colours; -1 marks an unused entry).
 */
public class ParamKeys {
	/**
	 * Null until the config archive is loaded; test an entry against -1 before using it as a
	 * colour.
	 */
	public static short[][] keys;
}
