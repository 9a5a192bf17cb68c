/*
 * Size-bounded cache pairing a hash table keyed by CacheKey's long hash, used for lookup, with a
 * linked list used for ordering and eviction. Entries are hard or soft. freeSpace starts at
 * capacity, drops by each stored size and rises whenever an entry is released. A successful lookup
 * relinks the entry at the list front and resets its age; a soft hit is first replaced by a hard
 * copy. The expire methods age hard entries and demote those past a threshold to soft ones, and
 * they release soft entries whose object is gone.
 */
package unnamed;
public class MemoryCache {

	LinkedList2 list = new LinkedList2();
	int freeSpace;
	ByteBufferPool table;
	int capacity;

	public final void storeValue(Object value, CacheKey key) {
		// Like every public store method here, it stores with size 1, so capacity and freeSpace
		// count entries.
		putSized(value, key, 1);
	}

	final void deleteEntry(CacheKey key) {
		// Walks the hash bucket for the key and releases only the first entry whose key matches;
		// no match leaves the cache unchanged.
		AbstractDecoder entry = (AbstractDecoder) table
				.findFirst(key.longHashCode());
		while (entry != null) {
			if (entry.key.matches(key)) {
				releaseEntry(entry);
				break;
			}
			entry = (AbstractDecoder) table.findNext(354797284);
		}
	}

	final void dropEntry(CacheKey key) {
		AbstractDecoder entry = (AbstractDecoder) table
				.findFirst(key.longHashCode());
		while (entry != null) {
			if (entry.key.matches(key)) {
				releaseEntry(entry);
				break;
			}
			entry = (AbstractDecoder) table.findNext(354797284);
		}
	}

	final void removeByKey(CacheKey key) {
		AbstractDecoder entry = (AbstractDecoder) table
				.findFirst(key.longHashCode());
		while (entry != null) {
			if (entry.key.matches(key)) {
				releaseEntry(entry);
				break;
			}
			entry = (AbstractDecoder) table.findNext(354797284);
		}
	}

	final void removeKeyed(CacheKey key) {
		AbstractDecoder entry = (AbstractDecoder) table
				.findFirst(key.longHashCode());
		while (entry != null) {
			if (entry.key.matches(key)) {
				releaseEntry(entry);
				break;
			}
			entry = (AbstractDecoder) table.findNext(354797284);
		}
	}

	/**
	 * Both unlink calls detach the entry, and its stored size, kept in hash, goes back to
	 * freeSpace. A null entry is ignored.
	 */
	final void releaseEntry(AbstractDecoder entry) {
		if (entry != null) {
			entry.unlink(1639445022);
			entry.unlinkSecondary((byte) 4);
			freeSpace += entry.hash;
		}
	}

	final void discardEntry(AbstractDecoder entry) {
		if (entry != null) {
			entry.unlink(2050830919);
			entry.unlinkSecondary((byte) 36);
			freeSpace += entry.hash;
		}
	}

	public final void releaseUnused() {
		// Releases every soft entry in the list and credits each one's size, leaving hard entries
		// in place.
		AbstractDecoder entry = (AbstractDecoder) list
				.findFirstNode(1934185878);
		while (entry != null) {
			if (entry.isSoft()) {
				entry.unlink(1602644791);
				entry.unlinkSecondary((byte) -77);
				freeSpace += entry.hash;
			}
			entry = (AbstractDecoder) list.nextNode((byte) -37);
		}
	}

	public final void releaseExpired() {
		AbstractDecoder entry = (AbstractDecoder) list
				.findFirstNode(-431471399);
		while (entry != null) {
			if (entry.isSoft()) {
				entry.unlink(1419102047);
				entry.unlinkSecondary((byte) 36);
				freeSpace += entry.hash;
			}
			entry = (AbstractDecoder) list.nextNode((byte) -58);
		}
	}

	final void removeEntry(CacheKey key) {
		AbstractDecoder entry = (AbstractDecoder) table
				.findFirst(key.longHashCode());
		while (entry != null) {
			if (entry.key.matches(key)) {
				releaseEntry(entry);
				break;
			}
			entry = (AbstractDecoder) table.findNext(354797284);
		}
	}

	public final Object getAndTouch(CacheKey key) {
		AbstractDecoder entry = (AbstractDecoder) table
				.findFirst(key.longHashCode());
		while (entry != null) {
			if (entry.key.matches(key)) {
				// A matching entry whose object is null is released, and the scan goes on with the
				// rest of the bucket; null is returned if no live match remains.
				Object value = entry.peekObject();
				if (value != null) {
					if (entry.isSoft()) {
						// The hard copy takes the same table key and size, so freeSpace is
						// unchanged by the swap.
						HardCacheEntry newEntry = new HardCacheEntry(
								key, value, entry.hash);
						table.put(newEntry,
								(-7079834572201697215L * entry.nodeKey));
						list.linkAtFront(newEntry, (byte) 122);
						newEntry.age = 0L;
						entry.unlink(1372377518);
						entry.unlinkSecondary((byte) -81);
					} else {
						list.linkAtFront(entry, (byte) 37);
						entry.age = 0L;
					}
					return value;
				}
				entry.unlink(1430993420);
				entry.unlinkSecondary((byte) -1);
				freeSpace += entry.hash;
			}
			entry = (AbstractDecoder) table.findNext(354797284);
		}
		return null;
	}

	public final void cacheValue(Object value, CacheKey key) {
		putSized(value, key, 1);
	}

	public final int getTotalSpace() {
		return capacity;
	}

	public final int getCapacity() {
		return capacity;
	}

	public final int getRemainingSpace() {
		return freeSpace;
	}

	public final int getAvailableSpace() {
		return freeSpace;
	}

	/**
	 * Empties both structures and restores freeSpace to the full capacity.
	 */
	public final void reset() {
		list.clearList(-1633110419);
		table.clear((byte) 111);
		freeSpace = capacity;
	}

	public final void clearAll() {
		list.clearList(-1633110419);
		table.clear((byte) 113);
		freeSpace = capacity;
	}

	public final int getMaxSpace() {
		return capacity;
	}

	public final int getSize() {
		return capacity;
	}

	public final Object get(CacheKey key) {
		// Same lookup as getAndTouch: a hit is moved to the list front with age 0, and a soft hit
		// is swapped for a hard copy.
		AbstractDecoder entry = (AbstractDecoder) table
				.findFirst(key.longHashCode());
		while (entry != null) {
			if (entry.key.matches(key)) {
				Object value = entry.peekObject();
				if (value != null) {
					if (entry.isSoft()) {
						// promote the soft entry back to a strongly held one
						HardCacheEntry newEntry = new HardCacheEntry(
								key, value, entry.hash);
						table.put(newEntry,
								(-7079834572201697215L * entry.nodeKey));
						list.linkAtFront(newEntry, (byte) 75);
						newEntry.age = 0L;
						entry.unlink(1120270478);
						entry.unlinkSecondary((byte) 60);
					} else {
						list.linkAtFront(entry, (byte) 108);
						entry.age = 0L;
					}
					return value;
				}
				entry.unlink(1884513913);
				entry.unlinkSecondary((byte) -30);
				freeSpace += entry.hash;
			}
			entry = (AbstractDecoder) table.findNext(354797284);
		}
		return null;
	}

	public final void put(Object value, CacheKey key) {
		putSized(value, key, 1);
	}

	final void putSized(Object value, CacheKey key, int size) {
		// A size larger than the whole capacity could never fit, so it throws
		// IllegalStateException instead of evicting everything.
		if (size > capacity)
			throw new IllegalStateException();
		// Removing any existing entry for the key first credits its size back, so replacing a
		// value does not count twice.
		removeKeyed(key);
		freeSpace -= size;
		// evict the oldest entries until the new value fits
		while (freeSpace < 0) {
			// Entries are taken from the list through pollFirst until freeSpace is non-negative.
			// With capacity 3 and three entries stored, a fourth put drops freeSpace to -1, so one
			// entry is released and freeSpace returns to 0.
			AbstractDecoder entry = (AbstractDecoder) list
					.pollFirst(-2054585949);
			releaseEntry(entry);
		}
		HardCacheEntry newEntry = new HardCacheEntry(key,
				value, size);
		table.put(newEntry, key.longHashCode());
		list.linkAtFront(newEntry, (byte) 108);
		newEntry.age = 0L;
	}

	public final void insertValue(Object value, CacheKey key) {
		putSized(value, key, 1);
	}

	public final void releaseMarked() {
		AbstractDecoder entry = (AbstractDecoder) list
				.findFirstNode(-304414194);
		while (entry != null) {
			if (entry.isSoft()) {
				entry.unlink(1662131223);
				entry.unlinkSecondary((byte) -22);
				freeSpace += entry.hash;
			}
			entry = (AbstractDecoder) list.nextNode((byte) -24);
		}
	}

	public final void expireEntries(int threshold) {
		AbstractDecoder entry = (AbstractDecoder) list
				.findFirstNode(883543782);
		while (entry != null) {
			if (entry.isSoft()) {
				if (entry.peekObject() == null) {
					entry.unlink(1460294231);
					entry.unlinkSecondary((byte) 34);
					freeSpace += entry.hash;
				}
			} else if ((entry.age += -8903194165921332739L)
					* -3795012939375893675L > threshold) {
				// entries older than the threshold are demoted to soft entries
				SoftCacheEntry replacement = new SoftCacheEntry(
						entry.key, entry.peekObject(),
						entry.hash);
				table.put(replacement, (-7079834572201697215L
						* entry.nodeKey));
				NpcDefinitionCache.insertAfter(replacement, entry, (byte) 2);
				entry.unlink(1856744488);
				entry.unlinkSecondary((byte) 18);
			}
			entry = (AbstractDecoder) list.nextNode((byte) 35);
		}
	}

	public final void expireWithTimeout(int threshold) {
		// Same pass as expireEntries: release soft entries whose object is gone, and demote hard
		// entries past threshold.
		AbstractDecoder entry = (AbstractDecoder) list
				.findFirstNode(-302131368);
		while (entry != null) {
			if (entry.isSoft()) {
				if (entry.peekObject() == null) {
					entry.unlink(1965113520);
					entry.unlinkSecondary((byte) 14);
					freeSpace += entry.hash;
				}
			} else if ((entry.age += -8903194165921332739L)
					* -3795012939375893675L > threshold) {
				SoftCacheEntry replacement = new SoftCacheEntry(
						entry.key, entry.peekObject(),
						entry.hash);
				table.put(replacement, (-7079834572201697215L
						* entry.nodeKey));
				NpcDefinitionCache.insertAfter(replacement, entry, (byte) 2);
				entry.unlink(1708413505);
				entry.unlinkSecondary((byte) 20);
			}
			entry = (AbstractDecoder) list.nextNode((byte) -79);
		}
	}

	public final void flushExpired(int threshold) {
		// Same pass again; aging happens on every call, so calling more than one of these methods
		// per tick ages entries faster.
		AbstractDecoder entry = (AbstractDecoder) list
				.findFirstNode(1055189295);
		while (entry != null) {
			if (entry.isSoft()) {
				if (entry.peekObject() == null) {
					entry.unlink(486852693);
					entry.unlinkSecondary((byte) 36);
					freeSpace += entry.hash;
				}
			} else if ((entry.age += -8903194165921332739L)
					* -3795012939375893675L > threshold) {
				SoftCacheEntry replacement = new SoftCacheEntry(
						entry.key, entry.peekObject(),
						entry.hash);
				table.put(replacement, (-7079834572201697215L
						* entry.nodeKey));
				NpcDefinitionCache.insertAfter(replacement, entry, (byte) 2);
				entry.unlink(651906829);
				entry.unlinkSecondary((byte) -8);
			}
			entry = (AbstractDecoder) list.nextNode((byte) -27);
		}
	}

	public final void clear() {
		list.clearList(-1633110419);
		table.clear((byte) 91);
		freeSpace = capacity;
	}

	public final int getFreeSpace() {
		return freeSpace;
	}

	public MemoryCache(int capacity) {
		this.capacity = capacity;
		freeSpace = capacity;
		// table size: largest power of two whose double is not below capacity
		int tableSize = 1;
		// With capacity 100 the doubling goes 1, 2, ..., 64 and stops because 64 + 64 is at least
		// 100. Any capacity of 2 or less gives a table of 1.
		while (tableSize + tableSize < capacity) {
			tableSize += tableSize;
		}
		table = new ByteBufferPool(tableSize);
	}
}
