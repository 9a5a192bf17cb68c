/*
 * Keeps objects in an array-backed binary min-heap, ordered by the given Comparator or by natural
 * order, and maps each object to its DataVerifier node in a HashMap, so contains and removal of
 * any element need no scan. Every node records its current heap slot, rewritten by siftUp and
 * siftDown whenever a node moves, so remove can go straight to the hole. offer appends and sifts
 * up; poll and remove fill the emptied slot with the last node, then sift down and, if that left
 * it in place, up. Counts and slots are stored scaled and multiplied back before each use.
 */
package unnamed;
import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IndexedPriorityQueue extends AbstractQueue {

	/**
	 * Returns the real element count by multiplying the stored field back; size, getCount2 and
	 * getCount3 do the same.
	 */
	public int getCount() {
		return count * -279128639;
	}

	/**
	 * The initial capacity i may be zero, since growth is length*2+1 and the first offer then
	 * grows the array to one slot; a null comparator means elements must be Comparable.
	 */
	public IndexedPriorityQueue(int i, Comparator comparator) {
		heap = new DataVerifier[i];
		map = new HashMap();
		this.comparator = comparator;
	}

	/**
	 * Restores heap order downward from slot i: the loop runs only while i has a child (i <
	 * count/2), each step lifts the smaller child into i, and the saved element lands where it is
	 * no larger than its children. Example: poll on [1,3,2,7] moves 7 to the root with count 3 and
	 * half 1; of children 3 and 2, 2 wins and rises, i becomes 2, the loop ends, giving [2,3,7].
	 */
	void siftDown(int i, int dummy) {
		DataVerifier element = heap[i];
		int half = -279128639 * count >>> 1;
		int child;
		for (/**/; i < half; i = child) {
			child = (i << 1) + 1;
			DataVerifier leftNode = heap[child];
			int right = (i << 1) + 2;
			DataVerifier rightNode = heap[right];
			if (comparator != null) {
				// The right child is a candidate only when it lies inside the live range of slots.
				if (right < -279128639 * count && comparator.compare(leftNode.value, rightNode.value) > 0)
					child = right;
			} else if (right < -279128639 * count && (((Comparable) leftNode.value).compareTo(rightNode.value) > 0))
				child = right;
			// Stopping on <= means a tie never moves a node.
			if (comparator != null) {
				if (comparator.compare(element.value, heap[child].value) <= 0)
					break;
			} else if (((Comparable) element.value).compareTo(heap[child].value) <= 0)
				break;
			heap[i] = heap[child];
			// Each moved node gets its new slot written in encoded form, keeping the node the map
			// holds correct for a later remove.
			heap[i].index = i * -912674419;
		}
		heap[i] = element;
		heap[i].index = i * -912674419;
	}

	@Override
	public int size() {
		return count * -279128639;
	}

	/**
	 * AbstractCollection.toArray fills the array through this class's iterator and size; sorting
	 * afterwards yields priority order instead of heap layout. Without a comparator, Arrays.sort
	 * needs all elements mutually Comparable.
	 */
	@Override
	public Object[] toArray() {
		Object[] objects = super.toArray();
		if (comparator != null)
			Arrays.sort(objects, comparator);
		else
			Arrays.sort(objects);
		return objects;
	}

	public Object[] toSortedArray() {
		Object[] objects = super.toArray();
		if (comparator != null)
			Arrays.sort(objects, comparator);
		else
			Arrays.sort(objects);
		return objects;
	}

	@Override
	public Object poll() {
		if (-279128639 * count == 0)
			return null;
		modCount -= 1872982175;
		Object object = heap[0].value;
		map.remove(object);
		count -= 1895840321;
		// When the root was the only element there is nothing to move, so slot 0 is just cleared.
		if (-279128639 * count == 0)
			heap[count * -279128639] = null;
		else {
			heap[0] = heap[count * -279128639];
			heap[0].index = 0;
			heap[count * -279128639] = null;
			siftDown(0, 2065112145);
		}
		return object;
	}

	@Override
	public boolean remove(Object object) {
		DataVerifier removed = ((DataVerifier) map.remove(object));
		if (removed == null)
			return false;
		modCount -= 1872982175;
		count -= 1895840321;
		// The removed node sat in the last slot, so clearing that slot is enough.
		if (removed.index * -1398408891 == count * -279128639) {
			heap[count * -279128639] = null;
			return true;
		}
		DataVerifier last = heap[count * -279128639];
		heap[count * -279128639] = null;
		heap[removed.index * -1398408891] = last;
		// The stored index is copied unchanged, already in encoded form.
		heap[removed.index * -1398408891].index = removed.index * 1;
		siftDown(removed.index * -1398408891, 1467527398);
		// Reference equality shows whether siftDown moved the node; only an unmoved node can be
		// smaller than its new parent and need to rise.
		if (last == heap[removed.index * -1398408891])
			siftUp(removed.index * -1398408891, -413364268);
		return true;
	}

	/**
	 * Lifts the element at i while it is strictly less than its parent at (i-1)>>>1, e.g. slot 4
	 * under slot 1; equal values stop the climb.
	 */
	void siftUp(int i, int dummy) {
		DataVerifier element = heap[i];
		while (i > 0) {
			int parent = i - 1 >>> 1;
			DataVerifier parentNode = heap[parent];
			if (comparator != null) {
				if (comparator.compare(element.value, parentNode.value) >= 0)
					break;
			} else if (((Comparable) element.value).compareTo(parentNode.value) >= 0)
				break;
			heap[i] = parentNode;
			heap[i].index = i * -912674419;
			i = parent;
		}
		heap[i] = element;
		heap[i].index = i * -912674419;
	}

	@Override
	public boolean contains(Object object) {
		return map.containsKey(object);
	}

	public IndexedPriorityQueue(int i) {
		this(i, null);
	}

	/**
	 * Same sift-up as siftUp, without the extra parameter.
	 */
	void siftUpNode(int i) {
		DataVerifier element = heap[i];
		while (i > 0) {
			int parent = i - 1 >>> 1;
			DataVerifier parentNode = heap[parent];
			if (comparator != null) {
				if (comparator.compare(element.value, parentNode.value) >= 0)
					break;
			} else if (((Comparable) element.value).compareTo(parentNode.value) >= 0)
				break;
			heap[i] = parentNode;
			heap[i].index = i * -912674419;
			i = parent;
		}
		heap[i] = element;
		heap[i].index = i * -912674419;
	}

	@Override
	public Iterator iterator() {
		return new IndexedQueueIterator(this);
	}

	/**
	 * Doubles the length plus one, e.g. 10 to 21, keeping every existing slot; growHeapAgain and
	 * grow do the same.
	 */
	void growHeap() {
		int i = 1 + (heap.length << 1);
		heap = Arrays.copyOf(heap, i);
	}

	void growHeapAgain() {
		int i = 1 + (heap.length << 1);
		heap = Arrays.copyOf(heap, i);
	}

	public int getCount2() {
		return count * -279128639;
	}

	@Override
	public boolean offer(Object object) {
		if (map.containsKey(object))
			throw new IllegalArgumentException("");
		modCount -= 1872982175;
		// The count read before the increment is the first free slot, where the new node goes.
		int i = -279128639 * count;
		// A full array grows before the write; with 21 slots and 21 elements it becomes 43 long.
		if (i >= heap.length)
			grow((byte) 57);
		count += 1895840321;
		// A first element is already the root and skips siftUp; otherwise siftUp places it and
		// writes its encoded slot, whatever the constructor stored.
		if (i == 0) {
			heap[0] = new DataVerifier(object, 0);
			map.put(object, heap[0]);
		} else {
			heap[i] = new DataVerifier(object, i);
			map.put(object, heap[i]);
			siftUp(i, -17444165);
		}
		return true;
	}

	/**
	 * Same sift-down as siftDown, taking only the start slot.
	 */
	void siftDownFrom(int i) {
		DataVerifier element = heap[i];
		int half = -279128639 * count >>> 1;
		int child;
		for (/**/; i < half; i = child) {
			child = (i << 1) + 1;
			DataVerifier leftNode = heap[child];
			int right = (i << 1) + 2;
			DataVerifier rightNode = heap[right];
			if (comparator != null) {
				if (right < -279128639 * count && comparator.compare(leftNode.value, rightNode.value) > 0)
					child = right;
			} else if (right < -279128639 * count && (((Comparable) leftNode.value).compareTo(rightNode.value) > 0))
				child = right;
			if (comparator != null) {
				if (comparator.compare(element.value, heap[child].value) <= 0)
					break;
			} else if (((Comparable) element.value).compareTo(heap[child].value) <= 0)
				break;
			heap[i] = heap[child];
			heap[i].index = i * -912674419;
		}
		heap[i] = element;
		heap[i].index = i * -912674419;
	}

	/**
	 * Same steps as remove(Object): map lookup, last node into the hole, then sift down and, if
	 * unmoved, up.
	 */
	public boolean removeObject(Object object) {
		DataVerifier removed = ((DataVerifier) map.remove(object));
		if (removed == null)
			return false;
		modCount -= 1872982175;
		count -= 1895840321;
		if (removed.index * -1398408891 == count * -279128639) {
			heap[count * -279128639] = null;
			return true;
		}
		DataVerifier last = heap[count * -279128639];
		heap[count * -279128639] = null;
		heap[removed.index * -1398408891] = last;
		heap[removed.index * -1398408891].index = removed.index * 1;
		siftDown(removed.index * -1398408891, -507685998);
		if (last == heap[removed.index * -1398408891])
			siftUp(removed.index * -1398408891, -1924642902);
		return true;
	}

	/**
	 * Same behaviour as poll: removes and returns the root, or null when empty.
	 */
	public Object pollHead() {
		if (-279128639 * count == 0)
			return null;
		modCount -= 1872982175;
		Object object = heap[0].value;
		map.remove(object);
		count -= 1895840321;
		if (-279128639 * count == 0)
			heap[count * -279128639] = null;
		else {
			heap[0] = heap[count * -279128639];
			heap[0].index = 0;
			heap[count * -279128639] = null;
			siftDown(0, 617454693);
		}
		return object;
	}

	/**
	 * Another copy of poll.
	 */
	public Object pollHead2() {
		if (-279128639 * count == 0)
			return null;
		modCount -= 1872982175;
		Object object = heap[0].value;
		map.remove(object);
		count -= 1895840321;
		if (-279128639 * count == 0)
			heap[count * -279128639] = null;
		else {
			heap[0] = heap[count * -279128639];
			heap[0].index = 0;
			heap[count * -279128639] = null;
			siftDown(0, 492575962);
		}
		return object;
	}

	@Override
	public Object peek() {
		if (-279128639 * count == 0)
			return null;
		return heap[0].value;
	}

	/**
	 * Called by offer once the count reaches heap.length; Arrays.copyOf pads the new slots with
	 * null.
	 */
	void grow(byte i) {
		int newLength = 1 + (heap.length << 1);
		heap = Arrays.copyOf(heap, newLength);
	}

	/**
	 * Same removal steps as remove(Object).
	 */
	public boolean removeObject2(Object object) {
		DataVerifier removed = ((DataVerifier) map.remove(object));
		if (removed == null)
			return false;
		modCount -= 1872982175;
		count -= 1895840321;
		if (removed.index * -1398408891 == count * -279128639) {
			heap[count * -279128639] = null;
			return true;
		}
		DataVerifier last = heap[count * -279128639];
		heap[count * -279128639] = null;
		heap[removed.index * -1398408891] = last;
		heap[removed.index * -1398408891].index = removed.index * 1;
		siftDown(removed.index * -1398408891, 1945900294);
		if (last == heap[removed.index * -1398408891])
			siftUp(removed.index * -1398408891, -229794880);
		return true;
	}

	/**
	 * Identical to remove(Object), returning false when the object is absent.
	 */
	public boolean removeObject3(Object object) {
		DataVerifier removed = ((DataVerifier) map.remove(object));
		if (removed == null)
			return false;
		modCount -= 1872982175;
		count -= 1895840321;
		if (removed.index * -1398408891 == count * -279128639) {
			heap[count * -279128639] = null;
			return true;
		}
		DataVerifier last = heap[count * -279128639];
		heap[count * -279128639] = null;
		heap[removed.index * -1398408891] = last;
		heap[removed.index * -1398408891].index = removed.index * 1;
		siftDown(removed.index * -1398408891, 35172575);
		if (last == heap[removed.index * -1398408891])
			siftUp(removed.index * -1398408891, -1665706928);
		return true;
	}

	/**
	 * Identical to remove(Object).
	 */
	public boolean removeObject4(Object object) {
		DataVerifier removed = ((DataVerifier) map.remove(object));
		if (removed == null)
			return false;
		modCount -= 1872982175;
		count -= 1895840321;
		if (removed.index * -1398408891 == count * -279128639) {
			heap[count * -279128639] = null;
			return true;
		}
		DataVerifier last = heap[count * -279128639];
		heap[count * -279128639] = null;
		heap[removed.index * -1398408891] = last;
		heap[removed.index * -1398408891].index = removed.index * 1;
		siftDown(removed.index * -1398408891, 2078558447);
		if (last == heap[removed.index * -1398408891])
			siftUp(removed.index * -1398408891, -1859681292);
		return true;
	}

	/**
	 * Same sift-down as siftDown.
	 */
	void siftDownFrom2(int i) {
		DataVerifier element = heap[i];
		int half = -279128639 * count >>> 1;
		int child;
		for (/**/; i < half; i = child) {
			child = (i << 1) + 1;
			DataVerifier leftNode = heap[child];
			int right = (i << 1) + 2;
			DataVerifier rightNode = heap[right];
			if (comparator != null) {
				if (right < -279128639 * count && comparator.compare(leftNode.value, rightNode.value) > 0)
					child = right;
			} else if (right < -279128639 * count && (((Comparable) leftNode.value).compareTo(rightNode.value) > 0))
				child = right;
			if (comparator != null) {
				if (comparator.compare(element.value, heap[child].value) <= 0)
					break;
			} else if (((Comparable) element.value).compareTo(heap[child].value) <= 0)
				break;
			heap[i] = heap[child];
			heap[i].index = i * -912674419;
		}
		heap[i] = element;
		heap[i].index = i * -912674419;
	}

	/**
	 * Same map-based membership test as contains.
	 */
	public boolean containsElement(Object object) {
		return map.containsKey(object);
	}

	/**
	 * Same sift-up as siftUp.
	 */
	void siftUpFrom(int i) {
		DataVerifier element = heap[i];
		while (i > 0) {
			int parent = i - 1 >>> 1;
			DataVerifier parentNode = heap[parent];
			if (comparator != null) {
				if (comparator.compare(element.value, parentNode.value) >= 0)
					break;
			} else if (((Comparable) element.value).compareTo(parentNode.value) >= 0)
				break;
			heap[i] = parentNode;
			heap[i].index = i * -912674419;
			i = parent;
		}
		heap[i] = element;
		heap[i].index = i * -912674419;
	}

	/**
	 * Another copy of the sift-down loop.
	 */
	void siftDownFrom3(int i) {
		DataVerifier element = heap[i];
		int half = -279128639 * count >>> 1;
		int child;
		for (/**/; i < half; i = child) {
			child = (i << 1) + 1;
			DataVerifier leftNode = heap[child];
			int right = (i << 1) + 2;
			DataVerifier rightNode = heap[right];
			if (comparator != null) {
				if (right < -279128639 * count && comparator.compare(leftNode.value, rightNode.value) > 0)
					child = right;
			} else if (right < -279128639 * count && (((Comparable) leftNode.value).compareTo(rightNode.value) > 0))
				child = right;
			if (comparator != null) {
				if (comparator.compare(element.value, heap[child].value) <= 0)
					break;
			} else if (((Comparable) element.value).compareTo(heap[child].value) <= 0)
				break;
			heap[i] = heap[child];
			heap[i].index = i * -912674419;
		}
		heap[i] = element;
		heap[i].index = i * -912674419;
	}

	void siftDownFrom4(int i) {
		DataVerifier element = heap[i];
		int half = -279128639 * count >>> 1;
		int child;
		for (/**/; i < half; i = child) {
			child = (i << 1) + 1;
			DataVerifier leftNode = heap[child];
			int right = (i << 1) + 2;
			DataVerifier rightNode = heap[right];
			if (comparator != null) {
				if (right < -279128639 * count && comparator.compare(leftNode.value, rightNode.value) > 0)
					child = right;
			} else if (right < -279128639 * count && (((Comparable) leftNode.value).compareTo(rightNode.value) > 0))
				child = right;
			if (comparator != null) {
				if (comparator.compare(element.value, heap[child].value) <= 0)
					break;
			} else if (((Comparable) element.value).compareTo(heap[child].value) <= 0)
				break;
			heap[i] = heap[child];
			heap[i].index = i * -912674419;
		}
		heap[i] = element;
		heap[i].index = i * -912674419;
	}

	/**
	 * Another copy of the sift-up loop.
	 */
	void siftUpFrom2(int i) {
		DataVerifier element = heap[i];
		while (i > 0) {
			int parent = i - 1 >>> 1;
			DataVerifier parentNode = heap[parent];
			if (comparator != null) {
				if (comparator.compare(element.value, parentNode.value) >= 0)
					break;
			} else if (((Comparable) element.value).compareTo(parentNode.value) >= 0)
				break;
			heap[i] = parentNode;
			heap[i].index = i * -912674419;
			i = parent;
		}
		heap[i] = element;
		heap[i].index = i * -912674419;
	}

	public int getCount3() {
		return count * -279128639;
	}

	/**
	 * Sorted copy of every element, as toArray returns.
	 */
	public Object[] toSortedArray2() {
		Object[] objects = super.toArray();
		if (comparator != null)
			Arrays.sort(objects, comparator);
		else
			Arrays.sort(objects);
		return objects;
	}

	public Object[] toSortedArray3() {
		Object[] objects = super.toArray();
		if (comparator != null)
			Arrays.sort(objects, comparator);
		else
			Arrays.sort(objects);
		return objects;
	}

	public Object[] toSortedArray4() {
		Object[] objects = super.toArray();
		if (comparator != null)
			Arrays.sort(objects, comparator);
		else
			Arrays.sort(objects);
		return objects;
	}

	public Object[] toSortedArray5() {
		Object[] objects = super.toArray();
		if (comparator != null)
			Arrays.sort(objects, comparator);
		else
			Arrays.sort(objects);
		return objects;
	}

	/**
	 * Returns the same kind of iterator as iterator().
	 */
	public Iterator get_heapIterator() {
		return new IndexedQueueIterator(this);
	}

	// Stored scaled; the real element count is count * -279128639.
	int count;

	/**
	 * Slot 0 holds the least element, slot i's children are 2i+1 and 2i+2, and slots at or past
	 * the real count are null.
	 */
	DataVerifier[] heap;

	/**
	 * Adjusted whenever offer, poll or a remove changes the queue.
	 */
	int modCount = 0;

	/**
	 * Keys are exactly the queued objects, each mapped to its heap node and kept in step by offer,
	 * poll and remove.
	 */
	Map map;

	/**
	 * Null selects natural ordering through Comparable casts.
	 */
	Comparator comparator;
}
