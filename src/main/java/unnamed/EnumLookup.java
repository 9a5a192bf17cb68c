package unnamed;

/**
 * Part 1's name for the lookup of a coded constant among its type's values
 * (IndexedSlot.findByKey): FileSystem's and ScreenUtilSub1's decoders and ops.
 */
public class EnumLookup {

	/**
	 * The first value whose code is id, or null (IndexedSlot.findByKey); the int argument is not
	 * read.
	 */
	static IntValued forId(IntValued[] values, int id, int dummy) {
		// The caller's last argument is dropped, and findByKey always gets byte 0 instead.
		return IndexedSlot.findByKey(values, id, (byte) 0);
	}
}
