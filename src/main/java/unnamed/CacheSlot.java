/*
 * Keeps SlotRecord entries in an ordered circular list and reports whether the record at its head
 * changes as entries come and go. The add methods first detach the record from wherever it is
 * linked, then walk from the first node and link it at the first node for which
 * RouteState.compareOrder holds, or append it at the end. The release methods note the head's
 * count, detach the record and read the head again, and the slot detaches itself when its last
 * record leaves. The guarded variants rethrow any RuntimeException through ErrorWrapper with a
 * per-method tag.
 */
package unnamed;

/**
 * Groups SlotRecord nodes in a circular list under key4 and counts them in size; the slot puts
 * itself in Config.fallbackCache once that count falls to zero.
 */
public class CacheSlot extends LinkNode2 {

	/**
	 * Emptiness is tested by sentinel.next pointing back at the sentinel itself, which is how
	 * headIndex and the release methods tell an empty slot apart.
	 */
	final CircularList nodes;
	final String key4;
	/**
	 * Stored through multiplier constants: every increment and decrement here adds or subtracts
	 * 624465469 and every zero test multiplies by -408801003, so any new update must use the same
	 * pair.
	 */
	int size;

	/**
	 * Returns -1 for an empty list, otherwise the scaled count of the first node after the
	 * sentinel.
	 */
	int headIndex() {
		return this.nodes.sentinel.next != this.nodes.sentinel ? 100471603 * ((SlotRecord) this.nodes.sentinel.next).count : -1;
	}

	/**
	 * Same result as headIndex, but a guard of -1 on a non-empty list throws, so the release
	 * methods pass other values.
	 */
	int headIndexChecked(byte guard) {
		try {
			if (((LinkNode2) this.nodes.sentinel).next != this.nodes.sentinel) {
				if (guard == -1) {
					throw new IllegalStateException();
				}

				return 100471603 * ((SlotRecord) this.nodes.sentinel.next).count;
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amb.m(" + ')');
		}
	}

	boolean addUnique(SlotRecord record, int guard) {
		try {
			boolean first = true;
			// Detaching first lets a record that is already linked here or in another list be
			// re-added without ending up in two chains.
			record.unlinkDual((byte) 53);
			SlotRecord current = (SlotRecord) this.nodes.peekFirst(1098219761);
			while (current != null) {
				// The walk stops at the first node for which compareOrder holds on the two scaled
				// counts, so the order of the list comes from that comparison.
				if (RouteState.compareOrder(100471603 * record.count, 100471603 * current.count, 1483969865)) {
					// Callers must pass this exact guard, or an insert that finds a match throws
					// IllegalStateException instead of linking.
					if (guard != 1267956289) {
						throw new IllegalStateException();
					}
					RenderConfig.linkNodes(record, current, 1652162887);
					// size is bumped on both the linked and the appended path so it tracks each
					// record added.
					this.size += 624465469;
					return !first;
				}
				current = (SlotRecord) this.nodes.advance((byte) 70);
				first = false;
			}
			// Reached when no node matched, including when the list is empty and the loop never
			// runs.
			this.nodes.appendNode(record, (byte) 59);
			this.size += 624465469;
			return first;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amb.b(" + ')');
		}
	}

	boolean releaseNode(SlotRecord record, int guard) {
		try {
			// The head is read before the record is removed so the result can compare it with the
			// head afterwards.
			int previousHead = this.headIndexChecked((byte) 27);
			record.unlinkDual((byte) -87);
			this.size -= 624465469;
			// The slot is dropped from the lookup once its last record is gone.
			if (this.size * -408801003 == 0) {
				// The emptied slot is taken out of both chains it may be linked in before it is
				// handed to the cache.
				this.unlink(1118548331);
				this.unlinkDual((byte) 62);
				Config.cameraY -= -600769207;
				// The emptied slot is kept for reuse under the key of the record just released.
				Config.fallbackCache.put(this, 9028407374649662767L * record.key);
				return false;
			}
			// Example: if the head count reads 5 before removal and 8 afterwards, the head changed
			// and this returns true.
			return previousHead != this.headIndexChecked((byte) 2);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amb.d(" + ')');
		}
	}

	/**
	 * Same walk and result as addUnique, without the guard check or error wrapping.
	 */
	boolean tryAdd(SlotRecord record) {
		boolean first = true;
		record.unlinkDual((byte) -46);
		SlotRecord current = (SlotRecord) this.nodes.peekFirst(2034885361);
		while (current != null) {
			if (RouteState.compareOrder(100471603 * record.count, current.count * 100471603, 1483969865)) {
				RenderConfig.linkNodes(record, current, 1951619665);
				this.size += 624465469;
				return !first;
			}
			current = (SlotRecord) this.nodes.advance((byte) 25);
			first = false;
		}
		this.nodes.appendNode(record, (byte) 76);
		this.size += 624465469;
		return first;
	}

	/**
	 * Same steps and result as releaseNode, without the error wrapping.
	 */
	boolean releaseNodeAt(SlotRecord record) {
		int previousHead = this.headIndexChecked((byte) -61);
		record.unlinkDual((byte) 33);
		this.size -= 624465469;
		if (this.size * -408801003 == 0) {
			this.unlink(567542345);
			this.unlinkDual((byte) -99);
			Config.cameraY -= -600769207;
			Config.fallbackCache.put(this, 9028407374649662767L * record.key);
			return false;
		}
		return previousHead != this.headIndexChecked((byte) 42);
	}

	/**
	 * Same walk and result as addUnique, without the guard check or error wrapping.
	 */
	boolean tryAddOnly(SlotRecord record) {
		boolean first = true;
		record.unlinkDual((byte) -63);
		SlotRecord current = (SlotRecord) this.nodes.peekFirst(-412163293);
		while (current != null) {
			if (RouteState.compareOrder(100471603 * record.count, 100471603 * current.count, 1483969865)) {
				RenderConfig.linkNodes(record, current, 129368480);
				this.size += 624465469;
				return !first;
			}
			current = (SlotRecord) this.nodes.advance((byte) 1);
			first = false;
		}
		this.nodes.appendNode(record, (byte) 116);
		this.size += 624465469;
		return first;
	}

	/**
	 * Reads the first node after the sentinel, exactly as headIndex does, and returns -1 when the
	 * list is empty.
	 */
	int tailIndex() {
		return this.nodes.sentinel.next != this.nodes.sentinel ? 100471603 * ((SlotRecord) this.nodes.sentinel.next).count : -1;
	}

	/**
	 * Same steps and result as releaseNode, without the error wrapping.
	 */
	boolean releaseNodeQuiet(SlotRecord record) {
		int previousHead = this.headIndexChecked((byte) -88);
		record.unlinkDual((byte) -10);
		this.size -= 624465469;
		if (this.size * -408801003 == 0) {
			this.unlink(547844279);
			this.unlinkDual((byte) -9);
			Config.cameraY -= -600769207;
			Config.fallbackCache.put(this, 9028407374649662767L * record.key);
			return false;
		}
		return previousHead != this.headIndexChecked((byte) 41);
	}

	CacheSlot(String key) {
		try {
			this.key4 = key;
			this.nodes = new CircularList();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amb.<init>(" + ')');
		}
	}

	// Rotates a coordinate by the low two bits of orientation; an odd localX swaps sizeX and sizeY first.
	public static int orientCoord(int coord, int depth, int orientation, int sizeX, int sizeY, int localX, int guard) {
		try {
			int swap;
			if ((localX & 1) == 1) {
				// When a swap is needed, the guard must exceed 2108598513 or this throws.
				if (guard <= 2108598513) {
					throw new IllegalStateException();
				}
				swap = sizeX;
				sizeX = sizeY;
				sizeY = swap;
			}

			// Only the low two bits count, so 6 acts as 2; example: orientation 2, coord 3, sizeX
			// 2 gives 7 - 3 - 1 = 3, and orientation 3, depth 1, sizeY 3 gives 7 - 1 - 2 = 4.
			orientation &= 3;
			return orientation == 0 ? coord : (orientation == 1 ? depth : (2 == orientation ? 7 - coord - (sizeX - 1) : 7 - depth - (sizeY - 1)));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "amb.z(" + ')');
		}
	}
}
