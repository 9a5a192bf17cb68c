package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Hash table of linked nodes. Each bucket is a circular list headed by a sentinel node; a node
 * sits in the bucket of its key's low bits, so the size must be a power of two. Keys are kept in
 * the node scaled like every AbstractBuffer key: written * 2687866261043982273L and read back
 * * -7079834572201697215L. Several nodes may share a key; getFirst and findNext walk them.
 */
@SuppressWarnings("rawtypes")
public class ListenerList implements Iterable {

	int size;

	AbstractBuffer[] buckets;

	/** Position of the walk over every node that first and next make. */
	AbstractBuffer cursor;

	int bucketIndex = 0;

	/** Position and key of the walk over one key that getFirst and findNext make. */
	AbstractBuffer searchCursor;

	long searchKey;

	public ListenerList(int size) {
		this.size = size;
		this.buckets = new AbstractBuffer[size];
		for (int i = 0; i < size; ++i) {
			// An empty bucket is a sentinel linked to itself, and every walk stops when it gets
			// back to the sentinel.
			AbstractBuffer sentinel = this.buckets[i] = new AbstractBuffer();
			sentinel.next = sentinel;
			sentinel.prev = sentinel;
		}
	}

	/**
	 * Returns the first node stored under key, or null. The key walk of getFirst is left as it
	 * was.
	 */
	public AbstractBuffer get(long key) {
		// The mask picks the key's low bits and only covers every bucket when size is a power of
		// two; with size 16, key 35 lands in bucket 3.
		AbstractBuffer sentinel = this.buckets[(int) (key & (long) (this.size - 1))];
		for (AbstractBuffer node = sentinel.next; node != sentinel; node = node.next) {
			// Multiplying by this constant undoes the scaling that put applies to the stored key.
			if (node.key * -7079834572201697215L == key) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Links node at the end of its key's bucket, after unlinking it from wherever it was.
	 */
	public void put(AbstractBuffer node, long key) {
		// A non-null next means the node is still linked somewhere, so it is taken out first to
		// keep its old neighbours consistent.
		if (node.next != null) {
			node.unlink();
		}
		AbstractBuffer sentinel = this.buckets[(int) (key & (long) (this.size - 1))];
		node.prev = sentinel.prev;
		node.next = sentinel;
		// prev and next are set first, so these two writes splice the node in just before the
		// sentinel.
		node.prev.next = node;
		node.next.prev = node;
		node.key = key * 2687866261043982273L;
	}

	/**
	 * Starts a walk over the nodes stored under key and returns the first, or null.
	 */
	public AbstractBuffer getFirst(long key) {
		this.searchKey = key;
		AbstractBuffer sentinel = this.buckets[(int) (key & (long) (this.size - 1))];
		this.searchCursor = sentinel.next;
		return this.findNext(0);
	}

	/**
	 * Returns the next node stored under the key getFirst was given, or null once there is none.
	 */
	public AbstractBuffer findNext(int dummy) {
		if (this.searchCursor == null) {
			return null;
		}
		AbstractBuffer sentinel = this.buckets[(int) (this.searchKey & (long) (this.size - 1))];
		while (this.searchCursor != sentinel) {
			AbstractBuffer node = this.searchCursor;
			this.searchCursor = node.next;
			if (node.key * -7079834572201697215L == this.searchKey) {
				return node;
			}
		}
		// A null cursor marks the walk as finished, so later calls return null without scanning
		// again.
		this.searchCursor = null;
		return null;
	}

	/**
	 * Starts a walk over every node, bucket by bucket, and returns the first, or null.
	 */
	public AbstractBuffer first(int dummy) {
		this.bucketIndex = 0;
		return this.next(0);
	}

	/**
	 * Returns the next node of the walk first started, or null once every bucket is done.
	 */
	public AbstractBuffer next(int dummy) {
		// bucketIndex is one past the bucket being walked, and reaching that bucket's sentinel
		// means the bucket is done.
		if (this.bucketIndex > 0 && this.cursor != this.buckets[this.bucketIndex - 1]) {
			AbstractBuffer node = this.cursor;
			// The cursor takes the successor before the node is returned, so the walk can go on if
			// the caller unlinks that node.
			this.cursor = node.next;
			return node;
		}
		while (this.bucketIndex < this.size) {
			AbstractBuffer sentinel = this.buckets[this.bucketIndex++];
			AbstractBuffer node = sentinel.next;
			if (node != sentinel) {
				this.cursor = node.next;
				return node;
			}
		}
		return null;
	}

	/**
	 * Unlinks every node; the buckets are left empty.
	 */
	public void clear(int dummy) {
		for (int i = 0; i < this.size; ++i) {
			AbstractBuffer sentinel = this.buckets[i];
			// The loop reads sentinel.next again after each unlink and stops once the bucket holds
			// only its sentinel.
			while (sentinel.next != sentinel) {
				sentinel.next.unlink();
			}
		}
		this.cursor = null;
		this.searchCursor = null;
	}

	/**
	 * Number of nodes in all buckets.
	 */
	public int count(int dummy) {
		int count = 0;
		for (int i = 0; i < this.size; ++i) {
			AbstractBuffer sentinel = this.buckets[i];
			for (AbstractBuffer node = sentinel.next; node != sentinel; node = node.next) {
				++count;
			}
		}
		return count;
	}

	/**
	 * Stores every node into out, in bucket order, and returns how many were stored. out must
	 * hold count() nodes.
	 */
	public int copyInto(AbstractBuffer[] out, int dummy) {
		int count = 0;
		for (int i = 0; i < this.size; ++i) {
			AbstractBuffer sentinel = this.buckets[i];
			for (AbstractBuffer node = sentinel.next; node != sentinel; node = node.next) {
				out[count++] = node;
			}
		}
		return count;
	}

	/**
	 * Walks every node in bucket order, apart from the walk of first and next; remove unlinks
	 * the node last returned.
	 */
	@Override
	public Iterator<AbstractBuffer> iterator() {
		return new Iterator<AbstractBuffer>() {
			int index = 0;
			AbstractBuffer node = null;
			AbstractBuffer last = null;

			@Override
			public boolean hasNext() {
				// index - 1 is the bucket being walked, and reaching its sentinel means that
				// bucket is used up.
				if (this.node != null && this.node != ListenerList.this.buckets[this.index - 1]) {
					return true;
				}
				while (this.index < ListenerList.this.size) {
					AbstractBuffer sentinel = ListenerList.this.buckets[this.index++];
					if (sentinel.next != sentinel) {
						this.node = sentinel.next;
						return true;
					}
					this.node = sentinel;
				}
				return false;
			}

			@Override
			public AbstractBuffer next() {
				if (!this.hasNext()) {
					throw new NoSuchElementException();
				}
				this.last = this.node;
				this.node = this.node.next;
				return this.last;
			}

			@Override
			public void remove() {
				if (this.last == null) {
					throw new IllegalStateException();
				}
				this.last.unlink();
				// Clearing last makes a second remove without a next throw.
				this.last = null;
			}
		};
	}

	/**
	 * Unlinks and returns the first node stored under key, or null when there is none.
	 */
	public AbstractBuffer remove(long key) {
		AbstractBuffer node = this.get(key);
		if (node != null) {
			node.unlink();
		}
		return node;
	}
}
