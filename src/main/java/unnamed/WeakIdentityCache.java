/*
 * Maps objects by identity to values through a chained hash table whose entries are weak
 * references tied to one ReferenceQueue. Each lookup or update first drains that queue to unlink
 * entries whose referent was collected, then hashes with System.identityHashCode and masks by the
 * bucket count. Inserts append at a chain tail and double the table once size, read through its
 * multiplier, reaches the bucket count; removals unlink one entry. put, add, store and insert
 * share one body, as do remove and delete, resize and resizeTable, and expungeStaleEntries and
 * expungeStale. Two static helpers at the end act on client state rather than the table.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

public final class WeakIdentityCache {
	/**
	 * Kept in multiplied form: each insert adds 2105803317, each unlink subtracts it, and reads
	 * multiply by 2035597341 before use.
	 */
	int size;
	/**
	 * Length starts at 16 and is only ever doubled, so it stays a power of two, which the length -
	 * 1 mask relies on.
	 */
	WeakEntry[] buckets;
	/**
	 * Entries are constructed with this queue; expungeStaleEntries polls it for the ones whose
	 * keys were collected.
	 */
	ReferenceQueue referenceQueue;
	public static long nextId;

	public void put(Object key, Object value) {
		if (key == null) {
			throw new NullPointerException();
		}

		this.expungeStaleEntries((byte) 72);
		// Example: with 16 buckets, an identity hash of 42 lands in bucket 42 & 15 = 10;
		// precedence makes this (length - 1) & hash.
		int hash = System.identityHashCode(key);

		int bucketIndex = this.buckets.length - 1 & hash;
		WeakEntry entry = this.buckets[bucketIndex];
		if (null != entry) {
			// Lookup is by reference, ==, not equals. If the key is already present the loop ends
			// on it and nothing changes: the old value stays and size is untouched.
			while (entry.get() != key) {
				if (entry.next == null) {
                    entry.next = new WeakEntry(key, this.referenceQueue, hash, value);
					// New entries go at the chain tail; the table doubles once the count reaches
					// the bucket count.
					this.size += 2105803317;
					if (this.size * 2035597341 >= this.buckets.length) {
						this.resize(-408151985);
					}

					return;
				}

				entry = entry.next;
			}

		} else {
            // An empty bucket takes the new entry as its head.
            this.buckets[bucketIndex] = new WeakEntry(key, this.referenceQueue, hash, value);
			this.size += 2105803317;
			if (this.size * 2035597341 >= this.buckets.length) {
				this.resize(1275021380);
			}

		}
	}

	public void remove(Object key) {
		if (key == null) {
			throw new NullPointerException();
		}

		this.expungeStaleEntries((byte) 29);
		int bucketIndex = this.buckets.length - 1 & System.identityHashCode(key);

		WeakEntry entry = this.buckets[bucketIndex];
		if (entry == null) {
			return;
		}

		// Only the first entry whose referent is the key is unlinked; a missing key leaves the
		// table unchanged.
		if (entry.get() != key) {
			WeakEntry next;
			while ((next = entry.next) != null) {
				if (next.get() == key) {
					entry.next = next.next;
					this.size -= 2105803317;
					return;
				}

				entry = next;
			}

		} else {
			this.buckets[bucketIndex] = entry.next;
			this.size -= 2105803317;
		}
	}

	public WeakIdentityCache() {
		try {
            this.referenceQueue = new ReferenceQueue();
            this.buckets = new WeakEntry[16];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zq.<init>(" + ')');
		}
	}

	public void removeChecked(Object key, byte flag) {
		try {
			if (key == null) {
				// Flag 11 is required: with another flag a null key returns quietly, an empty
				// bucket or a found key throws IllegalStateException, and only a miss in a
				// non-empty chain ends normally.
				if (flag != 11) {
					return;
				}

				throw new NullPointerException();
			}

			this.expungeStaleEntries((byte) 103);
			int bucketIndex = this.buckets.length - 1 & System.identityHashCode(key);

			WeakEntry entry = this.buckets[bucketIndex];
			if (entry == null) {
				if (flag != 11) {
					throw new IllegalStateException();
				}

				return;
			}


			if (entry.get() != key) {
				WeakEntry next;
				while ((next = entry.next) != null) {
					if (next.get() == key) {
						if (flag != 11) {
							throw new IllegalStateException();
						}

						entry.next = next.next;
						this.size -= 2105803317;
						return;
					}

					entry = next;
				}

			} else {
				if (flag != 11) {
					throw new IllegalStateException();
				}

				this.buckets[bucketIndex] = entry.next;
				this.size -= 2105803317;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zq.b(" + ')');
		}
	}

	void resize(int code) {
		try {
			WeakEntry[] old = this.buckets;
			// Doubling keeps the length a power of two, so each entry's new bucket is either its
			// old index or the old index plus the old length.
			this.buckets = new WeakEntry[old.length * 2];

			WeakEntry[] oldTable = old;

			for (int i = 0; i < oldTable.length; ++i) {
				WeakEntry next;
				for (WeakEntry entry = oldTable[i]; null != entry; entry = next) {
					// Every caller in this class passes a code above -987511399, so this early
					// return does not fire on those paths.
					if (code <= -987511399) {
						return;
					}

					next = entry.next;
					int bucketIndex = 1110017935 * entry.hash & this.buckets.length - 1;
					// Each entry is pushed onto its new chain's head, so entries from one old
					// chain that share a new bucket end up in reverse order; lookups do not depend
					// on order.
					entry.next = this.buckets[bucketIndex];
					this.buckets[bucketIndex] = entry;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zq.y(" + ')');
		}
	}

	void expungeStaleEntries(byte flag) {
		try {
			WeakEntry entry;
			// poll returns cleared entries without blocking, and each is unlinked at most once.
			while ((entry = (WeakEntry) this.referenceQueue.poll()) != null) {
				int bucketIndex = 1110017935 * entry.hash & this.buckets.length - 1;
				WeakEntry slot = this.buckets[bucketIndex];
				// If the entry was already unlinked by remove or delete, the scan below reaches
				// null and size is not lowered a second time.
				if (entry == slot) {
					this.buckets[bucketIndex] = entry.next;
					this.size -= 2105803317;
				} else {
					while (slot != null) {
						// All callers in this class pass a flag above 1, so these checks never
						// stop the scan on those paths.
						if (flag <= 1) {
							throw new IllegalStateException();
						}

						if (slot.next == entry) {
							break;
						}

						if (flag <= 1) {
							return;
						}

						slot = slot.next;
					}

					if (null != slot) {
						if (flag <= 1) {
							return;
						}

                        slot.next = entry.next;
						this.size -= 2105803317;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zq.z(" + ')');
		}
	}

	public void add(Object key, Object value) {
		if (key == null) {
			throw new NullPointerException();
		}

        this.expungeStaleEntries((byte) 57);
		int hash = System.identityHashCode(key);

		int bucketIndex = this.buckets.length - 1 & hash;
		WeakEntry entry = this.buckets[bucketIndex];
		if (null != entry) {
			while (entry.get() != key) {
				if (entry.next == null) {
                    entry.next = new WeakEntry(key, this.referenceQueue, hash, value);
					this.size += 2105803317;
					if (this.size * 2035597341 >= this.buckets.length) {
						this.resize(1203307289);
					}

					return;
				}

				entry = entry.next;
			}

		} else {
            this.buckets[bucketIndex] = new WeakEntry(key, this.referenceQueue, hash, value);
			this.size += 2105803317;
			if (this.size * 2035597341 >= this.buckets.length) {
				this.resize(419717008);
			}

		}
	}

    public void store(Object key, Object value) {
		if (key == null) {
			throw new NullPointerException();
		}

		this.expungeStaleEntries((byte) 93);
		int hash = System.identityHashCode(key);

		int bucketIndex = this.buckets.length - 1 & hash;
		WeakEntry entry = this.buckets[bucketIndex];
		if (null != entry) {
			while (entry.get() != key) {
				if (entry.next == null) {
                    entry.next = new WeakEntry(key, this.referenceQueue, hash, value);
					this.size += 2105803317;
					if (this.size * 2035597341 >= this.buckets.length) {
						this.resize(217083866);
					}

					return;
				}

				entry = entry.next;
			}

		} else {
            this.buckets[bucketIndex] = new WeakEntry(key, this.referenceQueue, hash, value);
			this.size += 2105803317;
			if (this.size * 2035597341 >= this.buckets.length) {
				this.resize(-598777368);
			}

		}
	}

	public void putChecked(Object key, Object value, int flag) {
		try {
			if (key == null) {
				throw new NullPointerException();
			}

			this.expungeStaleEntries((byte) 2);
			int hash = System.identityHashCode(key);

			int bucketIndex = this.buckets.length - 1 & hash;
			WeakEntry entry = this.buckets[bucketIndex];
			if (null != entry) {
				while (entry.get() != key) {
					if (entry.next == null) {
						// Flag -1034505521 is required: with another flag a miss in a non-empty
						// chain returns without inserting, while an empty bucket still gets the
						// entry and throws only if the threshold is reached, after size has grown.
						if (flag != -1034505521) {
							return;
						}

                        entry.next = new WeakEntry(key, this.referenceQueue, hash, value);
						this.size += 2105803317;
						if (this.size * 2035597341 >= this.buckets.length) {
							if (flag != -1034505521) {
								throw new IllegalStateException();
							}

							this.resize(2132826373);
						}

						return;
					}

					entry = entry.next;
				}

			} else {
                this.buckets[bucketIndex] = new WeakEntry(key, this.referenceQueue, hash, value);
				this.size += 2105803317;
				if (this.size * 2035597341 >= this.buckets.length) {
					if (flag != -1034505521) {
						throw new IllegalStateException();
					}

					this.resize(790224986);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zq.m(" + ')');
		}
	}

	public void insert(Object key, Object value) {
		if (key == null) {
			throw new NullPointerException();
		}

		this.expungeStaleEntries((byte) 39);
		int hash = System.identityHashCode(key);

		int bucketIndex = this.buckets.length - 1 & hash;
		WeakEntry entry = this.buckets[bucketIndex];
		if (null != entry) {
			while (entry.get() != key) {
				if (entry.next == null) {
                    entry.next = new WeakEntry(key, this.referenceQueue, hash, value);
					this.size += 2105803317;
					if (this.size * 2035597341 >= this.buckets.length) {
						this.resize(1199640070);
					}

					return;
				}

				entry = entry.next;
			}

		} else {
            this.buckets[bucketIndex] = new WeakEntry(key, this.referenceQueue, hash, value);
			this.size += 2105803317;
			if (this.size * 2035597341 >= this.buckets.length) {
				this.resize(-985017405);
			}

		}
	}

	public void delete(Object key) {
		if (key == null) {
			throw new NullPointerException();
		}

		this.expungeStaleEntries((byte) 75);
        int bucketIndex = this.buckets.length - 1 & System.identityHashCode(key);

		WeakEntry entry = this.buckets[bucketIndex];
		if (entry == null) {
			return;
		}

		if (entry.get() != key) {
			WeakEntry next;
			while ((next = entry.next) != null) {
				if (next.get() == key) {
					entry.next = next.next;
					this.size -= 2105803317;
					return;
				}

				entry = next;
			}

		} else {
			this.buckets[bucketIndex] = entry.next;
			this.size -= 2105803317;
		}
	}

	void resizeTable() {
		WeakEntry[] old = this.buckets;
		this.buckets = new WeakEntry[old.length * 2];

		WeakEntry[] oldTable = old;

		for (int i = 0; i < oldTable.length; ++i) {
			WeakEntry next;
			for (WeakEntry entry = oldTable[i]; null != entry; entry = next) {
				next = entry.next;
				int bucketIndex = 1110017935 * entry.hash & this.buckets.length - 1;
				entry.next = this.buckets[bucketIndex];
				this.buckets[bucketIndex] = entry;
			}
		}

	}

	public ArrayList getValues() {
		this.expungeStaleEntries((byte) 62);
		// Capacity comes from size after expunging. Entries are collected in bucket order; each
		// added object is the referent that put compares against keys, and cleared referents are
		// skipped.
		ArrayList values = new ArrayList(2035597341 * this.size);

		WeakEntry[] table = this.buckets;

		for (int i = 0; i < table.length; ++i) {
			for (WeakEntry entry = table[i]; null != entry; entry = entry.next) {
				Object value;
				if (null != (value = entry.get())) {
					values.add(value);
				}
			}
		}

		return values;
	}

	public ArrayList getValuesChecked(int flag) {
		try {
            this.expungeStaleEntries((byte) 55);
			ArrayList values = new ArrayList(2035597341 * this.size);

			WeakEntry[] table = this.buckets;

			for (int i = 0; i < table.length; ++i) {
				// A flag of 998270742 or more throws on the first bucket, since the table is never
				// empty; only smaller flags return results.
				if (flag >= 998270742) {
					throw new IllegalStateException();
				}

				for (WeakEntry entry = table[i]; null != entry; entry = entry.next) {
					if (flag >= 998270742) {
						throw new IllegalStateException();
					}

					Object value;
					if (null != (value = entry.get())) {
						values.add(value);
					}
				}
			}

			return values;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zq.d(" + ')');
		}
	}

	void expungeStale() {
		WeakEntry entry;
		while ((entry = (WeakEntry) this.referenceQueue.poll()) != null) {
			int bucketIndex = 1110017935 * entry.hash & this.buckets.length - 1;
			WeakEntry slot = this.buckets[bucketIndex];
			if (entry == slot) {
				this.buckets[bucketIndex] = entry.next;
				this.size -= 2105803317;
			} else {
				while (slot != null && slot.next != entry) {
					slot = slot.next;
				}

				if (null != slot) {
                    slot.next = entry.next;
					this.size -= 2105803317;
				}
			}
		}

	}

	static final void dispatch(ScriptState context, int flag) {
		try {
			// Delegates to ShaderTechnique.refresh and wraps any runtime failure with a context
			// tag.
			ShaderTechnique.refresh((byte) -8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zq.aqj(" + ')');
		}
	}

	static void initClientState(int flag) {
		try {
			// A count of 1 queues a PRESET_X command, unless flag is 313390399, which returns
			// without doing anything; any other count resets the connection and clears the scene.
			if (FrameScheduler.settings.particleSetting.getCountAt(1558965325) == 1) {
				if (flag == 313390399) {
					return;
				}

				Category2.categoryLoader.enqueueLoad(new QueuedCommand(ModeFlags.PRESET_X, null), (byte) 65);
			} else {
				client.connection.reset(1268609179);
				Scene.clear(-966803560);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zq.a(" + ')');
		}
	}
}
