/*
 * Links nodes into a doubly linked list and offers four removal methods that share one body, plus
 * two static script operations. Removal checks only prev, so next must be non-null whenever prev
 * is, or the splice throws NullPointerException. Clearing both fields makes a repeated removal do
 * nothing.
 */
package unnamed;

/**
 * AbstractBuffer of a doubly linked list. A linked node has both prev and next set; an unlinked node has
 * neither.
 */
public class LinkedNode {
	public LinkedNode	prev;
	public LinkedNode	next;

	/**
	 * Joins prev and next to each other so the list skips this node, then clears this node's own
	 * links.
	 */
	public void unlink(int dummy) {
		if (this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	public void removeNode(short guard) {
		try {
			if (this.prev != null) {
				this.prev.next = this.next;
				this.next.prev = this.prev;
				this.next = null;
				this.prev = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pp.m(" + ')');
		}
	}

	public void detach() {
		if (this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	public void remove(short dummy) {
		if (this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	/**
	 * On the secondary path, a guard other than 1 returns without calling applyNameFilter.
	 */
	static final void runWidgetScript(ScriptState context, byte guard) {
		try {
			TileCursor selected;
			if (context.secondary) {
				if (guard != 1) {
					return;
				}

				selected = context.secondaryQueue;
			} else {
				selected = context.primaryQueue;
			}

			TileCursor frame = selected;
			MapLocation.applyNameFilter(frame.current, frame.level, context, -1130314732);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pp.nf(" + ')');
		}
	}

	/**
	 * Always pushes two ints: width (scaled maxX minus scaled minX), then height the same way, or
	 * 0 and 0 when no region exists. Scaled bounds 10 and 30 give 20.
	 */
	static final void pushBoundsSize(ScriptState context, int guard) {
		try {
			int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			LocInfo region = LocRegistry.getRegion(id);
			if (region == null) {
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 0;
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 0;
			} else {
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = region.maxX
						* 892846213 - region.minX * -1664269297;
				context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = region.maxY
						* 1233865611 - region.minY * 444526545;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pp.afa(" + ')');
		}
	}

}
