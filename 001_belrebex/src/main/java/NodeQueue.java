/*
 * Keeps a named linked list of QueueEntry nodes ordered by their x value, plus a running entry
 * count. The enqueue variants unlink a node from wherever it was and insert it before the first
 * entry for which compareOrder holds, otherwise through linkAtFront. The remove variants unlink a
 * node and lower the count. When the count reaches zero, the queue unlinks itself and is put into
 * Config.nodeCache under the removed node's sortKey. Their boolean results report head changes,
 * which they detect by comparing getHeadCount before and after.
 */
package unnamed;
public class NodeQueue extends DualNode {
	String name;
	LinkedList2 queue;
	int count;

	/**
	 * Returns the first entry's x value, or -1 when the list holds only its sentinel head.
	 */
	int getQueueSize() {
		if (this.queue.head.next != this.queue.head)
			return ((QueueEntry) this.queue.head.next).x * 100471603;
		return -1;
	}

	int getHeadCount(byte b) {
		if (this.queue.head.next != this.queue.head) {
			// Only a flag of -1 throws, and every call in this class passes some other value.
			if (b == -1)
				throw new IllegalStateException();
			return ((QueueEntry) this.queue.head.next).x * 100471603;
		}
		return -1;
	}

	/**
	 * Returns false when the node goes before the first entry and true when it goes before a later
	 * one. When no entry matches, it returns true only if the queue was empty.
	 */
	boolean enqueueSorted(QueueEntry node, int i) {
		node.unlinkDual((byte) 53);
		QueueEntry current = (QueueEntry) this.queue.findFirstNode(1098219761);
		boolean first = true;
		for (; current != null; current = (QueueEntry) this.queue.nextNode((byte) 70)) {
			if (NodeOrdering.compareOrder(node.x * 100471603, current.x * 100471603, 1483969865)) {
				ConnectionHandler.insertBefore(node, current, 1652162887);
				this.count += 624465469;
				// first is still true only when the match was the first entry.
				return !first;
			}
			first = false;
		}
		this.queue.linkAtFront(node, (byte) 59);
		this.count += 624465469;
		return first;
	}

	/**
	 * Returns true when removal changed the head's x value. It returns false when it did not, and
	 * also when the queue became empty and was moved to the cache.
	 */
	boolean removeNode(QueueEntry node, int i) {
		int oldHead = getHeadCount((byte) 27);
		node.unlinkDual((byte) -87);
		this.count -= 624465469;
		// The count is stored scaled, so the check reads it back through a multiplier before
		// comparing with zero.
		if (-408801003 * this.count == 0) {
			unlink(1118548331);
			this.unlinkDual((byte) 62);
			Config.cameraY -= -600769207;
			Config.nodeCache.put(this, node.sortKey * 9028407374649662767L);
			return false;
		}
		if (oldHead != getHeadCount((byte) 2))
			return true;
		return false;
	}

	/**
	 * Same insertion and return rule as enqueueSorted.
	 */
	boolean enqueue(QueueEntry node) {
		node.unlinkDual((byte) -46);
		QueueEntry current = (QueueEntry) this.queue.findFirstNode(2034885361);
		boolean first = true;
		for (; current != null; current = (QueueEntry) this.queue.nextNode((byte) 25)) {
			if (NodeOrdering.compareOrder(node.x * 100471603, current.x * 100471603, 1483969865)) {
				ConnectionHandler.insertBefore(node, current, 1951619665);
				this.count += 624465469;
				return !first;
			}
			first = false;
		}
		this.queue.linkAtFront(node, (byte) 76);
		this.count += 624465469;
		return first;
	}

	/**
	 * Same removal and return rule as removeNode.
	 */
	boolean removeNodeAlt(QueueEntry node) {
		int head = getHeadCount((byte) -61);
		node.unlinkDual((byte) 33);
		this.count -= 624465469;
		if (-408801003 * this.count == 0) {
			unlink(567542345);
			this.unlinkDual((byte) -99);
			Config.cameraY -= -600769207;
			Config.nodeCache.put(this, node.sortKey * 9028407374649662767L);
			return false;
		}
		if (head != getHeadCount((byte) 42))
			return true;
		return false;
	}

	/**
	 * Same insertion and return rule as enqueueSorted.
	 */
	boolean enqueueTail(QueueEntry node) {
		node.unlinkDual((byte) -63);
		QueueEntry current = (QueueEntry) this.queue.findFirstNode(-412163293);
		boolean first = true;
		for (; current != null; current = (QueueEntry) this.queue.nextNode((byte) 1)) {
			if (NodeOrdering.compareOrder(node.x * 100471603, current.x * 100471603, 1483969865)) {
				ConnectionHandler.insertBefore(node, current, 129368480);
				this.count += 624465469;
				return !first;
			}
			first = false;
		}
		this.queue.linkAtFront(node, (byte) 116);
		this.count += 624465469;
		return first;
	}

	int getQueueSizeAlt() {
		if (this.queue.head.next != this.queue.head)
			return ((QueueEntry) this.queue.head.next).x * 100471603;
		return -1;
	}

	/**
	 * Same removal and return rule as removeNode.
	 */
	boolean removeNodeChecked(QueueEntry node) {
		int head = getHeadCount((byte) -88);
		node.unlinkDual((byte) -10);
		this.count -= 624465469;
		if (-408801003 * this.count == 0) {
			unlink(547844279);
			this.unlinkDual((byte) -9);
			Config.cameraY -= -600769207;
			Config.nodeCache.put(this, node.sortKey * 9028407374649662767L);
			return false;
		}
		if (head != getHeadCount((byte) 41))
			return true;
		return false;
	}

	NodeQueue(String name) {
		this.name = name;
		this.queue = new LinkedList2();
	}

	/**
	 * An odd turn swaps width and height first. i is then masked to 0..3: 0 returns z, 1 returns
	 * x, 2 returns 7 - z - (width - 1), and 3 returns 7 - x - (height - 1). Example: i = 2, z = 1,
	 * width = 2 gives 7 - 1 - 1 = 5.
	 */
	public static int rotateIndex(int z, int x, int i, int width, int height, int turn, int dummy) {
		int _z;
		if ((turn & 0x1) == 1) {
			_z = width;
			width = height;
			height = _z;
		}
		i &= 0x3;
		if (i == 0)
			return z;
		if (i == 1)
			return x;
		if (2 == i)
			return 7 - z - (width - 1);
		return 7 - x - (height - 1);
	}
}
