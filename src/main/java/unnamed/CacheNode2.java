package unnamed;

/**
 * A node that HashedNodeTable keeps twice: in its array at slot, and in its hash table under the
 * hash of name (the node's key). slot is stored scaled: written * -1367139065, read * 1647820983.
 */
public class CacheNode2 extends AbstractBuffer {

	/**
	 * The hash-table key; the node is looked up by this name.
	 */
	String name;

	/**
	 * Store as slot * -1367139065 and read back with * 1647820983.
	 */
	int slot;
}
