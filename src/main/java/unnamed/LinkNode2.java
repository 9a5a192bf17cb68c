package unnamed;

/**
 * A node that can stand in a hash table and in a CircularList at the same time. The key and the
 * table links come from AbstractBuffer; prev and next here are the list links, kept apart from
 * the table's so that a cache can drop a node from its recency list without leaving the table.
 */
public class LinkNode2 extends AbstractBuffer {
	public LinkNode2 prev;
	public LinkNode2 next;
	// A second key for the list side (an id, an age or an expiry with a flag in its top bit), stored
	// encoded: read it as timestamp * -3795012939375893675L, write it as value * -8903194165921332739L.
	public long timestamp;

	/**
	 * Takes this node out of its CircularList, if it is in one. The table links are left as they
	 * are.
	 */
	public void unlinkDual(byte dummy) {
		// A node whose prev is set must also have a non-null next, because next.prev is written.
		if (this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			// Both links are cleared, so a second call does nothing.
			this.next = null;
			this.prev = null;
		}
	}
}
