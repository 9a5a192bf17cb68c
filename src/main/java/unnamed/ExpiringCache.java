/*
 * Maps keys to Loader nodes in a HashMap and can drop entries on an idle timeout, a size limit, or
 * both. Every public instance method holds the instance lock. When a timeout is set, each of them
 * first calls purgeExpired, and then it reads or changes the map. Each live node sits in
 * accessQueue and, when a limit is set, also in evictionQueue, which supplies the victim when a
 * full cache takes a new key. The map and both queues are changed together. A hit or overwrite
 * passes through refresh, which takes the node out of the queues, stamps it and adds it back. The
 * static helpers at the end use no cache fields.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class ExpiringCache {

	/**
	 * When timeoutMillis * 625920313192019463L equals -1L, no timeout applies and every purge is
	 * skipped. Any other product is the age subtracted from the current time to get the purge
	 * cutoff.
	 */
	final long timeoutMillis;

	/**
	 * Built over this cache and handed to accessQueue in both constructor branches.
	 */
	final Comparator comparator;

	/**
	 * Holds every live node. Purging peeks at its head and stops at the first head that is not
	 * past the cutoff.
	 */
	final BinaryHeapQueue accessQueue;

	/**
	 * Key to Loader node. Its size is what put, store and putCached compare against the limit.
	 */
	final Map entries;

	/**
	 * Stays null when there is no limit, so every use is behind an isBounded check.
	 */
	final BinaryHeapQueue evictionQueue;

	/**
	 * Its mode chooses how a node's priority changes on each touch. It must be non-null when a
	 * limit is set.
	 */
	final CacheSettings policy;

	/**
	 * capacity * 822206931 equal to -1 means no size limit. Otherwise that product is the limit
	 * and also the starting size of the map and both queues.
	 */
	final int capacity;

	/**
	 * Returns true when a size limit is set. The guard argument is ignored.
	 */
	boolean isBounded(int guard) {
		try {
			return -1 != this.capacity * 822206931;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.m(" + ')');
		}
	}

	/**
	 * Without a limit, the map and accessQueue start at 64 slots and no eviction queue is made.
	 * With a limit, null settings throw IllegalArgumentException. Failures are rethrown through
	 * ErrorWrapper.wrapError.
	 */
	ExpiringCache(long timeout, int maxSize, CacheSettings settings) {
		try {
			this.comparator = new EntryComparator(this);
			this.timeoutMillis = timeout * -3556296183328761929L;
			this.capacity = maxSize * -1410720165;
			this.policy = settings;
			if (-1 == this.capacity * 822206931) {
				this.entries = new HashMap(64);
				this.accessQueue = new BinaryHeapQueue(64, this.comparator);
				this.evictionQueue = null;
			} else {
				if (null == this.policy) {
					throw new IllegalArgumentException("");
				}

				this.entries = new HashMap(this.capacity * 822206931);
				this.accessQueue = new BinaryHeapQueue(822206931 * this.capacity, this.comparator);
				this.evictionQueue = new BinaryHeapQueue(822206931 * this.capacity);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.<init>(" + ')');
		}
	}

	/**
	 * Removes the key from the map and from both queues, and returns the old value. It returns
	 * null when the key is absent or was just purged as expired.
	 */
	public Object remove(Object key) {
		synchronized (this) {
			if (this.timeoutMillis * 625920313192019463L != -1L) {
				this.purgeExpired(-1677179566);
			}

			Loader node = (Loader) this.entries.remove(key);
			if (node != null) {
				this.accessQueue.remove(node);
				if (this.isBounded(-774518150)) {
					this.evictionQueue.remove(node);
				}

				return node.value;
			} else {
				return null;
			}
		}
	}

	/**
	 * Looks the key up and, on a hit, touches the node so it moves back in both queues. The guard
	 * is ignored.
	 */
	public Object getCached(Object key, int guard) {
		try {
			synchronized (this) {
				if (-1L != this.timeoutMillis * 625920313192019463L) {
					this.purgeExpired(-857269560);
				}

				Loader node = (Loader) this.entries.get(key);
				if (node == null) {
					return null;
				}

				// The false flag makes refresh take the node out first. Guard 1 makes a missing
				// eviction-queue entry throw IllegalStateException.
				this.refresh(node, false, (byte) 1);
				return node.value;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.b(" + ')');
		}
	}

	/**
	 * Runs the same steps as getCached, so a hit also re-stamps the node and moves it back in the
	 * queues.
	 */
	public Object getQuietly(Object key) {
		synchronized (this) {
			if (-1L != this.timeoutMillis * 625920313192019463L) {
				this.purgeExpired(-516183409);
			}

			Loader node = (Loader) this.entries.get(key);
			if (node == null) {
				return null;
			} else {
				this.refresh(node, false, (byte) 1);
				return node.value;
			}
		}
	}

	/**
	 * Removes an existing node from both queues, updates accessTime and priority, then adds it
	 * back. A new node (inserted true) skips the removal.
	 */
	void bump(Loader node, boolean inserted) {
		if (!inserted) {
			this.accessQueue.remove(node);
			// When a limit is set, a node already in the cache must be in evictionQueue, so a
			// failed removal throws.
			if (this.isBounded(-412311521) && !this.evictionQueue.remove(node)) {
				throw new IllegalStateException("");
			}
		}

		node.accessTime = System.currentTimeMillis() * 5142683690042938175L;
		if (this.isBounded(1194710966)) {
			// Mode 0 sets priority from the new access time, and mode 1 adds a fixed step to it.
			// Any other mode leaves priority as is, but the node is still re-added.
			switch (-91933481 * this.policy.mode) {
				case 0:
					node.priority = node.accessTime * 7458616279553200903L;
					break;
				case 1:
					node.priority += -3159451102104702023L;
			}

			// The node was taken out before its priority changed, so adding it back places it by
			// the new value.
			this.evictionQueue.add(node);
		}

		this.accessQueue.add(node);
	}

	/**
	 * Does the same work as bump and is the path every lookup and put in this class uses. With a
	 * guard other than 1, a failed eviction-queue removal returns instead of throwing.
	 */
	void refresh(Loader node, boolean inserted, byte guard) {
		try {
			if (!inserted) {
				this.accessQueue.remove(node);
				if (this.isBounded(940811307) && !this.evictionQueue.remove(node)) {
					if (guard != 1)
						return;
					throw new IllegalStateException("");
				}
			}

			node.accessTime = System.currentTimeMillis() * 5142683690042938175L;
			if (this.isBounded(-288793768)) {
				switch (-91933481 * this.policy.mode) {
					case 0:
						node.priority = node.accessTime * 7458616279553200903L;
						break;
					case 1:
						node.priority += -3159451102104702023L;
				}

				this.evictionQueue.add(node);
			}

			this.accessQueue.add(node);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.z(" + ')');
		}
	}

	/**
	 * Every caller in this class checks the timeout first and passes a guard below -489873685. So
	 * for those calls the unset-timeout branch is not reached, and the check inside the loop never
	 * throws.
	 */
	void purgeExpired(int guard) {
		try {
			if (625920313192019463L * this.timeoutMillis == -1L) {
				if (guard >= -489873685)
					return;
				throw new IllegalStateException("");
			}

			// Example: with a timeout product of 30000 and a current time of 100000, the cutoff is
			// 70000. A head whose scaled access time is 65000 is dropped, and one at 70000 stops
			// the loop.
			long cutoff = System.currentTimeMillis() - 625920313192019463L * this.timeoutMillis;

			// Drop entries whose last access is older than the timeout
			while (!this.accessQueue.isEmpty()) {
				Loader oldest = (Loader) this.accessQueue.peek();
				if (oldest.accessTime * -8058156529554744129L >= cutoff) {
					return;
				}

				// The node leaves the map and both queues in the same step, so none of them keeps
				// a stale entry.
				this.entries.remove(oldest.key);
				this.accessQueue.remove(oldest);
				if (this.isBounded(950312972)) {
					if (guard >= -489873685) {
						throw new IllegalStateException();
					}

					this.evictionQueue.remove(oldest);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.j(" + ')');
		}
	}

	/**
	 * Delegates with -1L as the timeout argument.
	 */
	public ExpiringCache(int maxSize, CacheSettings settings) {
		this(-1L, maxSize, settings);
	}

	/**
	 * Returns the same result as isBounded.
	 */
	boolean hasLimit() {
		return -1 != this.capacity * 822206931;
	}

	/**
	 * Follows the same lookup-and-touch path as getCached.
	 */
	public Object fetch(Object key) {
		synchronized (this) {
			if (-1L != this.timeoutMillis * 625920313192019463L) {
				this.purgeExpired(-2025864191);
			}

			Loader node = (Loader) this.entries.get(key);
			if (node == null) {
				return null;
			} else {
				this.refresh(node, false, (byte) 1);
				return node.value;
			}
		}
	}

	/**
	 * An existing key gets its value replaced and its node touched, and the old value is returned.
	 * A new key returns null. For example, with a limit of 2 holding a and b, adding c first
	 * removes the node at the head of evictionQueue, so the map stays at 2.
	 */
	public Object putCached(Object key, Object value, byte guard) {
		try {
			synchronized (this) {
				if (625920313192019463L * this.timeoutMillis != -1L) {
					this.purgeExpired(-1905747821);
				}

				Loader existing = (Loader) this.entries.get(key);
				Loader node;
				if (existing != null) {
					Object previous = existing.value;
					existing.value = value;
					this.refresh(existing, false, (byte) 1);
					return previous;
				} else {
					// Eviction happens only when the map is exactly at the limit, right before the
					// new node is added.
					if (this.isBounded(8429554)
							&& this.entries.size() == 822206931 * this.capacity) {
						node = (Loader) this.evictionQueue.remove();
						this.entries.remove(node.key);
						this.accessQueue.remove(node);
					}

					node = new Loader(value, key);
					this.entries.put(key, node);
					// The true flag skips queue removal because the new node is in no queue yet.
					// Removing it would fail and throw.
					this.refresh(node, true, (byte) 1);
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.d(" + ')');
		}
	}

	/**
	 * Follows the same lookup-and-touch path as getCached.
	 */
	public Object find(Object key) {
		synchronized (this) {
			if (-1L != this.timeoutMillis * 625920313192019463L) {
				this.purgeExpired(-773927409);
			}

			Loader node = (Loader) this.entries.get(key);
			if (node == null) {
				return null;
			} else {
				this.refresh(node, false, (byte) 1);
				return node.value;
			}
		}
	}

	/**
	 * Follows the same lookup-and-touch path as getCached.
	 */
	public Object probe(Object key) {
		synchronized (this) {
			if (-1L != this.timeoutMillis * 625920313192019463L) {
				this.purgeExpired(-1994371526);
			}

			Loader node = (Loader) this.entries.get(key);
			if (node == null) {
				return null;
			} else {
				this.refresh(node, false, (byte) 1);
				return node.value;
			}
		}
	}

	/**
	 * Follows the same steps as putCached, without the error wrapper.
	 */
	public Object put(Object key, Object value) {
		synchronized (this) {
			if (625920313192019463L * this.timeoutMillis != -1L) {
				this.purgeExpired(-1244641113);
			}

			Loader existing = (Loader) this.entries.get(key);
			Loader node;
			if (existing != null) {
				Object previous = existing.value;
				existing.value = value;
				this.refresh(existing, false, (byte) 1);
				return previous;
			} else {
				if (this.isBounded(900177789)
						&& this.entries.size() == 822206931 * this.capacity) {
					node = (Loader) this.evictionQueue.remove();
					this.entries.remove(node.key);
					this.accessQueue.remove(node);
				}

				node = new Loader(value, key);
				this.entries.put(key, node);
				this.refresh(node, true, (byte) 1);
				return null;
			}
		}
	}

	/**
	 * Returns the same result as isBounded.
	 */
	boolean hasBound() {
		return -1 != this.capacity * 822206931;
	}

	/**
	 * Follows the same steps as remove.
	 */
	public Object removeValue(Object key) {
		synchronized (this) {
			if (this.timeoutMillis * 625920313192019463L != -1L) {
				this.purgeExpired(-1247936549);
			}

			Loader node = (Loader) this.entries.remove(key);
			if (node != null) {
				this.accessQueue.remove(node);
				if (this.isBounded(-700874826)) {
					this.evictionQueue.remove(node);
				}

				return node.value;
			} else {
				return null;
			}
		}
	}

	/**
	 * Follows the same steps as put.
	 */
	public Object store(Object key, Object value) {
		synchronized (this) {
			if (625920313192019463L * this.timeoutMillis != -1L) {
				this.purgeExpired(-1560417680);
			}

			Loader existing = (Loader) this.entries.get(key);
			Loader node;
			if (existing != null) {
				Object previous = existing.value;
				existing.value = value;
				this.refresh(existing, false, (byte) 1);
				return previous;
			} else {
				if (this.isBounded(1085749964)
						&& this.entries.size() == 822206931 * this.capacity) {
					node = (Loader) this.evictionQueue.remove();
					this.entries.remove(node.key);
					this.accessQueue.remove(node);
				}

				node = new Loader(value, key);
				this.entries.put(key, node);
				this.refresh(node, true, (byte) 1);
				return null;
			}
		}
	}

	/**
	 * Follows the same steps as remove, with errors wrapped. The guard is ignored.
	 */
	public Object removeCached(Object key, int guard) {
		try {
			synchronized (this) {
				if (this.timeoutMillis * 625920313192019463L != -1L) {
					this.purgeExpired(-531352852);
				}

				Loader node = (Loader) this.entries.remove(key);
				if (node != null) {
					this.accessQueue.remove(node);
					if (this.isBounded(1256612731)) {
						this.evictionQueue.remove(node);
					}

					return node.value;
				} else {
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.y(" + ')');
		}
	}

	/**
	 * Follows the same steps as bump.
	 */
	void reinsert(Loader node, boolean inserted) {
		if (!inserted) {
			this.accessQueue.remove(node);
			if (this.isBounded(448230507) && !this.evictionQueue.remove(node)) {
				throw new IllegalStateException("");
			}
		}

		node.accessTime = System.currentTimeMillis() * 5142683690042938175L;
		if (this.isBounded(814984681)) {
			switch (-91933481 * this.policy.mode) {
				case 0:
					node.priority = node.accessTime * 7458616279553200903L;
					break;
				case 1:
					node.priority += -3159451102104702023L;
			}

			this.evictionQueue.add(node);
		}

		this.accessQueue.add(node);
	}

	/**
	 * Follows the same steps as bump.
	 */
	void requeue(Loader node, boolean inserted) {
		if (!inserted) {
			this.accessQueue.remove(node);
			if (this.isBounded(17983543) && !this.evictionQueue.remove(node)) {
				throw new IllegalStateException("");
			}
		}

		node.accessTime = System.currentTimeMillis() * 5142683690042938175L;
		if (this.isBounded(857850148)) {
			switch (-91933481 * this.policy.mode) {
				case 0:
					node.priority = node.accessTime * 7458616279553200903L;
					break;
				case 1:
					node.priority += -3159451102104702023L;
			}

			this.evictionQueue.add(node);
		}

		this.accessQueue.add(node);
	}

	/**
	 * Follows the same purge loop as purgeExpired, but takes no guard and throws
	 * IllegalStateException when no timeout is set.
	 */
	void evictOldest() {
		if (625920313192019463L * this.timeoutMillis == -1L) {
			throw new IllegalStateException("");
		} else {
			long cutoff = System.currentTimeMillis() - 625920313192019463L * this.timeoutMillis;

			while (!this.accessQueue.isEmpty()) {
				Loader oldest = (Loader) this.accessQueue.peek();
				if (oldest.accessTime * -8058156529554744129L >= cutoff) {
					return;
				}

				this.entries.remove(oldest.key);
				this.accessQueue.remove(oldest);
				if (this.isBounded(-421885073)) {
					this.evictionQueue.remove(oldest);
				}
			}
		}
	}

	/**
	 * Passes the target and coordinates to LinkedNodeList.initSceneCamera, along with the frame
	 * from ColourUtils.acquireFrame.
	 */
	public static void drawSprite(RenderConstants2 target, int x, int y, byte guard) {
		try {
			LinkedNodeList.initSceneCamera(target, x, y, ColourUtils.acquireFrame(-1733981381), 399955962);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.o(" + ')');
		}
	}

	/**
	 * Zeroes SharedState.cursor before calling VolumeLevels.nextRecord, and returns its result.
	 */
	public static Key acquireSession(int guard) {
		try {
			SharedState.cursor = 0;
			return VolumeLevels.nextRecord(-2090771498);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.g(" + ')');
		}
	}

	/**
	 * The context argument is unused. It only calls TileGraphicEffect.resetClientState with the
	 * value from UrlCodec.getPixelAlignment.
	 */
	static final void handleMessage(ScriptState context, byte guard) {
		try {
			TileGraphicEffect.resetClientState(UrlCodec.getPixelAlignment(-1979552964), (byte) 41);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.aig(" + ')');
		}
	}

	static final void pushPacketValue(ScriptState context, int guard) {
		try {
			// Grows intStackSize first, then writes to the new top slot, which is the scaled size
			// minus one.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = ByteArrays.getCurrentTextureMode((byte) -87).getCodeFor(1489225975);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.als(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, so callers may change it without affecting later calls.
	 */
	public static MovementType[] allModes(byte guard) {
		try {
			MovementType[] modes = new MovementType[] { MovementType.STATIONARY, MovementType.WALK_SLOW, MovementType.WALK, MovementType.RUN,
					MovementType.SELF };
			return modes;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nd.m(" + ')');
		}
	}

}
