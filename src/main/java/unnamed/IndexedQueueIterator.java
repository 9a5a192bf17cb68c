package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an IndexedPriorityQueue's heap array in slot order, not in priority order. It fails fast
 * when the queue's modCount changes after construction. Removal is not supported.
 */
class IndexedQueueIterator implements Iterator {

	final IndexedPriorityQueue queue;

	/**
	 * Captured once at construction. Any later change to the queue's modCount makes every
	 * following next() throw, even after earlier calls succeeded.
	 */
	final int expectedModCount;

	int index;

	IndexedQueueIterator(IndexedPriorityQueue queue) {
		this.queue = queue;
		this.expectedModCount = queue.modCount;
	}

	@Override
	public boolean hasNext() {
		// hasNext never checks modCount, so only next reports a concurrent change.
		return index < queue.count * -279128639;
	}

	@Override
	public Object next() {
		if (queue.modCount != expectedModCount) {
			throw new ConcurrentModificationException();
		}
		if (index < queue.count * -279128639) {
			return queue.heap[index++].value;
		}
		throw new NoSuchElementException();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
