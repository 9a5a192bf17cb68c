/*
 * Keeps a size-bounded cache of values keyed by long. Each entry lives both in a hashed table for
 * lookup and in a circular queue whose front holds the entries untouched longest. Inserts charge
 * each record's size against a remaining budget and evict from the front until the budget is
 * non-negative again, telling the optional listener about each evicted value. Lookups move a hit
 * to the back and reset its age. Aging sweeps rewrap old entries as SoftRefValue in the same queue
 * slot; a later read either promotes such an entry back to a fresh ObjectValue or drops it once
 * its value reads back null. The static helpers at the end serve script stack operations, chat
 * sending, widget layout and headings, and share no state with the cache.
 */
package unnamed;

public final class ObjectCache {
	/**
	 * Optional callback told about each value evicted to make room in insert and putWithSize; null
	 * means no one is told.
	 */
	ChangeListener listener;
	/**
	 * Remaining budget, kept scaled. setup fills it from the limit, inserts subtract record sizes,
	 * and removals add the removed node's bufferSize back. It is negative only while an insert is
	 * still evicting.
	 */
	int size;
	/**
	 * Hashed index from key to node; its bucket count is chosen in setup.
	 */
	ListenerList table;
	/**
	 * The same nodes in queue order: eviction and the sweeps start at the front, and hits are
	 * appended at the back.
	 */
	CircularList queue;
	/**
	 * The size limit given to the constructor, stored scaled and read back through getCapacity and
	 * its identical twins.
	 */
	int capacity;

	/**
	 * Drops every isClosed entry, whether or not its value is still readable, and refunds its
	 * size; other entries stay. A key at or below the fixed bound throws on reaching the first
	 * isClosed entry, so a cache without such entries never throws.
	 */
	public void evictAll(int key) {
		try {
			for (AbstractDecoder node = (AbstractDecoder) queue.peekFirst(1568764835);
				 node != null;
				 node = (AbstractDecoder) queue.advance((byte) 84)) {
				if (node.isClosed((byte) 0)) {
					if (key <= -1365731558) {
						throw new IllegalStateException();
					}
					// Every removal here pairs unlink with unlinkDual, since each node sits in
					// both the table and the queue.
					node.unlink(1716931257);
					node.unlinkDual((byte) 4);
					size += node.bufferSize * 1860644319;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.h(" + ')');
		}
	}

	/**
	 * Same value as currentSize: the remaining budget read back from size.
	 */
	public int getSize() {
		return 499647447 * size;
	}

	public ObjectCache(int capacityLimit, int bound) {
		this.setup(capacityLimit, bound);
	}

	/**
	 * A hit whose value has been cleared is removed, its size refunded, and reported as a miss. A
	 * live hit goes to the back with its age reset. An isClosed hit is replaced by a fresh
	 * ObjectValue under the same key, so it stays until a later sweep ages it out again.
	 */
	public Object fetch(long key) {
		try {
			AbstractDecoder node = (AbstractDecoder) table.get(key);
			if (node == null) {
				return null;
			} else {
				Object value = node.readAt(-1216218588);
				if (null == value) {
					node.unlink(1923424941);
					node.unlinkDual((byte) -1);
					size += 1860644319 * node.bufferSize;
					return null;
				} else {
					AbstractDecoder copy;
					if (node.isClosed((byte) 0)) {
						// The copy carries the old node's size and key, so the budget needs no
						// change; the old node is unlinked below without a refund.
						copy = new ObjectValue(value, -219602103 * node.bufferSize);
						table.put(copy, node.key * -7079834572201697215L);
						queue.appendNode(copy, (byte) 88);
						copy.timestamp = 0L;
						node.unlink(1005870698);
						node.unlinkDual((byte) -102);
					} else {
						queue.appendNode(node, (byte) 14);
						node.timestamp = 0L;
					}

					return value;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.b(" + ')');
		}
	}

	/**
	 * The argument is not read.
	 */
	public int currentSize(int guard) {
		try {
			return 499647447 * size;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.o(" + ')');
		}
	}

	/**
	 * Null is a no-op, which lets removeKey, evict and discard pass a failed lookup straight in;
	 * otherwise the node's bufferSize returns to the budget.
	 */
	void release(AbstractDecoder node, int guard) {
		try {
			if (node != null) {
				node.unlink(1295794990);
				node.unlinkDual((byte) 2);
				size += node.bufferSize * 1860644319;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.y(" + ')');
		}
	}

	/**
	 * Stores with a record size of one. add, store, putPersistent, putTemporary and putSoft all
	 * pass a positive mode, so an oversized record throws rather than being skipped; with size one
	 * that happens only when capacity is below one.
	 */
	public void add(Object value, long key) {
		try {
			this.insert(value, key, 1, (byte) 30);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.z(" + ')');
		}
	}

	/**
	 * A record larger than the whole capacity is skipped silently when mode is zero or below, and
	 * throws otherwise. Example: capacity 10, remaining 3, recordSize 5, no old entry under the
	 * key. Remaining drops to -2, then two front entries of size one are evicted (-1, then 0), and
	 * the loop stops.
	 */
	public void insert(Object value, long nodeKey, int recordSize, byte mode) {
		try {
			if (recordSize > 41739803 * capacity) {
				if (mode <= 0) {
					return;
				}

				throw new IllegalStateException();
			}

			// Removing any old entry first refunds its size, so replacing a key never counts it
			// twice.
			this.removeKey(nodeKey);
			size -= recordSize * -961634329;

			// Evict the oldest entries until the new record fits
			while (size * 499647447 < 0) {
				// If the queue empties while the budget is still negative, the insert fails
				// instead of looping forever.
				AbstractDecoder node = (AbstractDecoder) queue.takeFirst(-1965159021);
				if (node == null) {
					throw new RuntimeException("");
				}

				if (!node.isClosed((byte) 0) && mode <= 0) {
				}

				// The node is released before the listener runs, so the listener sees a cache that
				// no longer holds it; the value passed can be null for a cleared isClosed entry.
				this.release(node, -1674486969);
				if (listener != null) {
					listener.handleChanged(node.readAt(-781528038), 1711106863);
				}
			}

			// The new node joins only after eviction, so the loop can never pick it.
			AbstractDecoder node = new ObjectValue(value, recordSize);
			table.put(node, nodeKey);
			queue.appendNode(node, (byte) 97);
			node.timestamp = 0L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.j(" + ')');
		}
	}

	/**
	 * Each call ages every entry that is not isClosed by one step. An entry whose scaled age then
	 * exceeds maxAge is rewrapped as a SoftRefValue with the same value, size and key. isClosed
	 * entries are not aged; those whose value has gone are removed and refunded.
	 */
	public void expireEntries(int maxAge) {
		for (AbstractDecoder node = (AbstractDecoder) queue.peekFirst(745240659); node != null; node = (AbstractDecoder) queue.advance((byte) 113)) {
			if (node.isClosed((byte) 0)) {
				if (node.readAt(-1620399117) == null) {
					node.unlink(1690607325);
					node.unlinkDual((byte) 107);
					size += 1860644319 * node.bufferSize;
				}
			} else if ((node.timestamp += -8903194165921332739L) * -3795012939375893675L > maxAge) {
				SoftRefValue softValue = new SoftRefValue(node.readAt(-741471575), node.bufferSize * -219602103);
				table.put(softValue, node.key * -7079834572201697215L);
				// The wrapper takes the old node's place in the queue instead of going to the
				// back, so aging leaves eviction order unchanged; the budget is untouched because
				// the size carries over.
				CircularList.insertBefore(softValue, node);
				node.unlink(1546877592);
				node.unlinkDual((byte) 37);
			}
		}

	}

	/**
	 * Empties queue and table and restores the full budget from capacity; the listener is not told
	 * about dropped values. clear does the same without the wrapping.
	 */
	public void reset(byte guard) {
		try {
			queue.clear(-1633110419);
			table.clear((byte) 90);
			this.size = capacity * 435709789;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.x(" + ')');
		}
	}

	/**
	 * The argument is not read.
	 */
	public int getCapacity(int guard) {
		try {
			return 41739803 * capacity;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.w(" + ')');
		}
	}

	/**
	 * Same walk as expireEntries.
	 */
	public void sweepExpired(int maxAge) {
		for (AbstractDecoder node = (AbstractDecoder) queue.peekFirst(1990521546); node != null; node = (AbstractDecoder) queue.advance((byte) 74)) {
			if (node.isClosed((byte) 0)) {
				if (node.readAt(-342321475) == null) {
					node.unlink(632139696);
					node.unlinkDual((byte) 40);
					size += 1860644319 * node.bufferSize;
				}
			} else if ((node.timestamp += -8903194165921332739L) * -3795012939375893675L > maxAge) {
				SoftRefValue softValue = new SoftRefValue(node.readAt(-1711418028), node.bufferSize * -219602103);
				table.put(softValue, node.key * -7079834572201697215L);
				CircularList.insertBefore(softValue, node);
				node.unlink(1039045378);
				node.unlinkDual((byte) 5);
			}
		}

	}

	/**
	 * Counts the entries that are not isClosed, the ones the sweeps can still age. The fixed guard
	 * value throws only on reaching an entry, so an empty cache still returns 0.
	 */
	public int countUnlinked(int guard) {
		try {
			int count = 0;

			for (AbstractDecoder node = (AbstractDecoder) queue.peekFirst(1257999606); node != null; node = (AbstractDecoder) queue.advance((byte) -87)) {
				if (guard == 767884535) {
					throw new IllegalStateException();
				}

				if (!node.isClosed((byte) 0)) {
					++count;
				}
			}

			return count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.r(" + ')');
		}
	}

	public void store(Object value, long key) {
		this.insert(value, key, 1, (byte) 43);
	}

	/**
	 * Returns the first readable value in table order, removing and refunding each cleared entry
	 * passed on the way, or null when none is found. A guard of 16 or less throws at the first
	 * cleared entry.
	 */
	public Object firstValue(byte guard) {
		try {
			AbstractDecoder node = (AbstractDecoder) table.first((byte) 6);
			while (node != null) {
				Object value = node.readAt(-1922929783);
				if (null != value) {
					return value;
				}

				if (guard <= 16) {
					throw new IllegalStateException();
				}

				AbstractDecoder cleared = node;
				// The successor is fetched before the cleared node is unlinked, so the walk goes
				// on from a node still in the table.
				node = (AbstractDecoder) table.next(140246825);
				cleared.unlink(1549415354);
				cleared.unlinkDual((byte) -6);
				this.size += cleared.bufferSize * 1860644319;
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.p(" + ')');
		}
	}

	/**
	 * Like insert with an explicit size, except that an oversized record always throws. Example:
	 * capacity 10 and recordSize 11 throws before any entry is removed.
	 */
	public void putWithSize(Object value, long key, int recordSize) {
		if (recordSize > 41739803 * capacity) {
			throw new IllegalStateException();
		} else {
			this.removeKey(key);
			size -= recordSize * -961634329;

			while (size * 499647447 < 0) {
				AbstractDecoder node = (AbstractDecoder) queue.takeFirst(-2064953555);
				if (node == null) {
					throw new RuntimeException("");
				}

				if (!node.isClosed((byte) 0)) {
				}

				this.release(node, -1627060709);
				if (listener != null) {
					listener.handleChanged(node.readAt(-1187749421), 860623851);
				}
			}

			AbstractDecoder created = new ObjectValue(value, recordSize);
			table.put(created, key);
			queue.appendNode(created, (byte) 4);
			created.timestamp = 0L;
		}
	}

	/**
	 * setListener, setCallback and attach all set the same field; passing null stops
	 * notifications.
	 */
	public void setListener(ChangeListener listener) {
		this.listener = listener;
	}

	public void setCallback(ChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Same lookup as fetch, without the exception wrapping; getCached is identical.
	 */
	public Object getOrLoad(long key) {
		AbstractDecoder node = (AbstractDecoder) table.get(key);
		if (node == null) {
			return null;
		} else {
			Object value = node.readAt(-1225090306);
			if (null == value) {
				node.unlink(1279476063);
				node.unlinkDual((byte) -46);
				size += 1860644319 * node.bufferSize;
				return null;
			} else {
				AbstractDecoder copy;
				if (node.isClosed((byte) 0)) {
					copy = new ObjectValue(value, node.bufferSize * -219602103);
					table.put(copy, node.key * -7079834572201697215L);
					queue.appendNode(copy, (byte) 107);
					copy.timestamp = 0L;
					node.unlink(1110039618);
					node.unlinkDual((byte) -10);
				} else {
					queue.appendNode(node, (byte) 118);
					node.timestamp = 0L;
				}

				return value;
			}
		}
	}

	public Object getCached(long key) {
		AbstractDecoder node = (AbstractDecoder) table.get(key);
		if (node == null) {
			return null;
		} else {
			Object value = node.readAt(-1393589896);
			if (null == value) {
				node.unlink(1706289119);
				node.unlinkDual((byte) 48);
				size += 1860644319 * node.bufferSize;
				return null;
			} else {
				AbstractDecoder copy;
				if (node.isClosed((byte) 0)) {
					copy = new ObjectValue(value, node.bufferSize * -219602103);
					table.put(copy, node.key * -7079834572201697215L);
					queue.appendNode(copy, (byte) 41);
					copy.timestamp = 0L;
					node.unlink(781399545);
					node.unlinkDual((byte) 72);
				} else {
					queue.appendNode(node, (byte) 91);
					node.timestamp = 0L;
				}

				return value;
			}
		}
	}

	/**
	 * Removes the key's entry if present; removeKey and discard do the same.
	 */
	public void evict(long key) {
		this.release((AbstractDecoder) table.get(key), -1991698161);
	}

	public void attach(ChangeListener listener, int guard) {
		try {
			this.listener = listener;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.m(" + ')');
		}
	}

	/**
	 * Same removal as release, without the exception wrapping.
	 */
	void unlinkNode(AbstractDecoder node) {
		if (node != null) {
			node.unlink(467821981);
			node.unlinkDual((byte) 26);
			size += node.bufferSize * 1860644319;
		}

	}

	public void putPersistent(Object value, long key) {
		this.insert(value, key, 1, (byte) 15);
	}

	public void putTemporary(Object value, long key) {
		this.insert(value, key, 1, (byte) 22);
	}

	public void putSoft(Object value, long key) {
		this.insert(value, key, 1, (byte) 19);
	}

	public int getMaxCapacity() {
		return 41739803 * capacity;
	}

	/**
	 * Starts from table.next rather than table.first, so where the walk begins depends on the
	 * table's position from earlier calls. Cleared entries met on the way are dropped and
	 * refunded. takeValue, pollLast, pollBack and pollHeadAlt are identical.
	 */
	public Object pollValue() {
		AbstractDecoder node = (AbstractDecoder) table.next(140246825);
		while (null != node) {
			Object value = node.readAt(-1597157324);
			if (null != value) {
				return value;
			}

			AbstractDecoder cleared = node;
			node = (AbstractDecoder) table.next(140246825);
			cleared.unlink(575775678);
			cleared.unlinkDual((byte) 16);
			size += cleared.bufferSize * 1860644319;
		}

		return null;
	}

	/**
	 * Like expireEntries, except that the fixed guard value returns at the first entry due for
	 * rewrapping, leaving later entries unswept.
	 */
	public void evictStale(int maxAge, int guard) {
		try {
			for (AbstractDecoder node = (AbstractDecoder) queue.peekFirst(-594903376); node != null; node = (AbstractDecoder) queue.advance((byte) -112)) {
				if (node.isClosed((byte) 0)) {
					if (node.readAt(-1497741437) == null) {
						node.unlink(728122647);
						node.unlinkDual((byte) 13);
						size += 1860644319 * node.bufferSize;
					}
				} else if ((node.timestamp += -8903194165921332739L) * -3795012939375893675L > maxAge) {
					if (guard == 2012363386) {
						return;
					}

					SoftRefValue softValue = new SoftRefValue(node.readAt(-340624479), node.bufferSize * -219602103);
					table.put(softValue, node.key * -7079834572201697215L);
					CircularList.insertBefore(softValue, node);
					node.unlink(746533943);
					node.unlinkDual((byte) 15);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.g(" + ')');
		}
	}

	/**
	 * insert relies on this to refund a replaced entry before charging the new size.
	 */
	public void removeKey(long key) {
		try {
			this.release((AbstractDecoder) table.get(key), -2038236321);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.d(" + ')');
		}
	}

	public void sweepIdle(int maxAge) {
		for (AbstractDecoder node = (AbstractDecoder) queue.peekFirst(1398994857); node != null; node = (AbstractDecoder) queue.advance((byte) 44)) {
			if (node.isClosed((byte) 0)) {
				if (node.readAt(-1865772616) == null) {
					node.unlink(1232105543);
					node.unlinkDual((byte) 25);
					size += 1860644319 * node.bufferSize;
				}
			} else if ((node.timestamp += -8903194165921332739L) * -3795012939375893675L > maxAge) {
				SoftRefValue softValue = new SoftRefValue(node.readAt(-371511459), node.bufferSize * -219602103);
				table.put(softValue, node.key * -7079834572201697215L);
				CircularList.insertBefore(softValue, node);
				node.unlink(1329992785);
				node.unlinkDual((byte) 24);
			}
		}

	}

	public void clear(int dummy) {
		queue.clear(-1633110419);
		table.clear((byte) 83);
		this.size = capacity * 435709789;
	}

	/**
	 * Same walk as firstValue without the guard; peekLast is identical.
	 */
	public Object peekValue() {
		AbstractDecoder node = (AbstractDecoder) table.first((byte) 6);
		while (node != null) {
			Object value = node.readAt(142079938);
			if (null != value) {
				return value;
			}

			AbstractDecoder cleared = node;
			node = (AbstractDecoder) table.next(140246825);
			cleared.unlink(742339584);
			cleared.unlinkDual((byte) -56);
			size += 1860644319 * cleared.bufferSize;
		}

		return null;
	}

	public int getCapacityLimit() {
		return 41739803 * capacity;
	}

	/**
	 * Uses the limit as the bucket bound as well.
	 */
	public ObjectCache(int capacityLimit) {
		this.setupSingle(capacityLimit);
	}

	/**
	 * Same as pollValue, but a guard at or above the fixed negative bound throws as soon as any
	 * node is reached.
	 */
	public Object pollHead(int guard) {
		try {
			AbstractDecoder node = (AbstractDecoder) table.next(140246825);
			while (null != node) {
				if (guard >= -292571704) {
					throw new IllegalStateException();
				}

				Object value = node.readAt(-1707059531);
				if (null != value) {
					return value;
				}

				AbstractDecoder cleared = node;
				node = (AbstractDecoder) table.next(140246825);
				cleared.unlink(1667225030);
				cleared.unlinkDual((byte) -77);
				size += cleared.bufferSize * 1860644319;
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.s(" + ')');
		}
	}

	public Object takeValue() {
		AbstractDecoder node = (AbstractDecoder) table.next(140246825);
		while (null != node) {
			Object value = node.readAt(429333162);
			if (null != value) {
				return value;
			}

			AbstractDecoder cleared = node;
			node = (AbstractDecoder) table.next(140246825);
			cleared.unlink(534121741);
			cleared.unlinkDual((byte) -2);
			size += cleared.bufferSize * 1860644319;
		}

		return null;
	}

	/**
	 * Same as evictAll without the key check; clearNonBusy and clearUnused are identical.
	 */
	public void resetClean() {
		for (AbstractDecoder node = (AbstractDecoder) queue.peekFirst(471605117); node != null; node = (AbstractDecoder) queue.advance((byte) 7)) {
			if (node.isClosed((byte) 0)) {
				node.unlink(532622928);
				node.unlinkDual((byte) -45);
				size += node.bufferSize * 1860644319;
			}
		}

	}

	public void clearNonBusy() {
		for (AbstractDecoder node = (AbstractDecoder) queue.peekFirst(775841617); node != null; node = (AbstractDecoder) queue.advance((byte) -19)) {
			if (node.isClosed((byte) 0)) {
				node.unlink(914131757);
				node.unlinkDual((byte) 67);
				size += node.bufferSize * 1860644319;
			}
		}

	}

	public void clearUnused() {
		for (AbstractDecoder node = (AbstractDecoder) queue.peekFirst(-196050498); node != null; node = (AbstractDecoder) queue.advance((byte) 8)) {
			if (node.isClosed((byte) 0)) {
				node.unlink(618152964);
				node.unlinkDual((byte) 14);
				size += node.bufferSize * 1860644319;
			}
		}

	}

	public Object peekLast() {
		AbstractDecoder node = (AbstractDecoder) table.first((byte) 6);
		while (node != null) {
			Object value = node.readAt(-1643751955);
			if (null != value) {
				return value;
			}

			AbstractDecoder cleared = node;
			node = (AbstractDecoder) table.next(140246825);
			cleared.unlink(1429078467);
			cleared.unlinkDual((byte) -13);
			size += 1860644319 * cleared.bufferSize;
		}

		return null;
	}

	public void discard(long key) {
		this.release((AbstractDecoder) table.get(key), -1815915703);
	}

	public int getCapacityBound() {
		return 41739803 * capacity;
	}

	public Object pollLast() {
		AbstractDecoder node = (AbstractDecoder) table.next(140246825);
		while (null != node) {
			Object value = node.readAt(-306755979);
			if (null != value) {
				return value;
			}

			AbstractDecoder cleared = node;
			node = (AbstractDecoder) table.next(140246825);
			cleared.unlink(1363264275);
			cleared.unlinkDual((byte) -48);
			size += cleared.bufferSize * 1860644319;
		}

		return null;
	}

	public Object pollBack() {
		AbstractDecoder node = (AbstractDecoder) table.next(140246825);
		while (null != node) {
			Object value = node.readAt(-354243978);
			if (null != value) {
				return value;
			}

			AbstractDecoder cleared = node;
			node = (AbstractDecoder) table.next(140246825);
			cleared.unlink(2099944022);
			cleared.unlinkDual((byte) -8);
			size += cleared.bufferSize * 1860644319;
		}

		return null;
	}

	/**
	 * Same count as countUnlinked, without the guard.
	 */
	public int countFree() {
		int count = 0;

		for (AbstractDecoder node = (AbstractDecoder) queue.peekFirst(65550224); node != null; node = (AbstractDecoder) queue.advance((byte) -39)) {
			if (!node.isClosed((byte) 0)) {
				++count;
			}
		}

		return count;
	}

	public Object pollHeadAlt() {
		AbstractDecoder node = (AbstractDecoder) table.next(140246825);
		while (null != node) {
			Object value = node.readAt(-1175811843);
			if (null != value) {
				return value;
			}

			AbstractDecoder cleared = node;
			node = (AbstractDecoder) table.next(140246825);
			cleared.unlink(1118257017);
			cleared.unlinkDual((byte) -32);
			size += cleared.bufferSize * 1860644319;
		}

		return null;
	}

	static final void pushStaticField(ScriptState state, int guard) {
		try {
			// Pops two operands and pushes the looked-up value
			state.intStackSize -= 998270742;
			// id comes from the lower slot and index from the one above it, so a script pushes id
			// first. The result overwrites id's slot, leaving the stack one entry shorter.
			int id = state.intStack[state.intStackSize * 1861835811];
			int index = state.intStack[state.intStackSize * 1861835811 + 1];
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Registry2.sharedStore.getDefinitionWithFlag(id, 795981858).values[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.aek(" + ')');
		}
	}

	/**
	 * Pops a setting id and pushes that setting's value; when the feature is off, the id is
	 * ignored and 3 is pushed instead.
	 */
	static final void pushFeatureValue(ScriptState state, int guard) {
		try {
			int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			if (!ClientState2.feature.isEnabled()) {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 3;
			} else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.settings.get(id, (byte) 14);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.atu(" + ')');
		}
	}

	public static void flushClientCaches(int guard) {
		try {
			// Resets the scene's active tiles, and its alternate tiles when present, only while
			// the flag is unset. With the fixed guard value it returns early once the flag is set,
			// or throws before the altTiles reset.
			if (SceneTileRefresher.initialised) {
				if (guard == 2118015686) {
					return;
				}

			} else {
				ComponentSet.resetTiles(client.world.getScene(-1052578589).activeTiles, 1933570051);
				if (client.world.getScene(-1052578589).altTiles != null) {
					if (guard == 2118015686) {
						throw new IllegalStateException();
					}

					ComponentSet.resetTiles(client.world.getScene(-1052578589).altTiles, 1933570051);
				}

				// The flag is set only after the resets complete, so an exception leaves it false
				// and the next call tries again.
				SceneTileRefresher.initialised = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.m(" + ')');
		}
	}

	public static KeyTable[] getValues(int guard) {
		try {
			// Builds a new array of the eight constants on every call, so a caller changing it
			// affects no one else.
			return new KeyTable[]{KeyTable.FIRST, KeyTable.SECOND, KeyTable.THIRD, KeyTable.FOURTH, KeyTable.FIFTH, KeyTable.SIXTH, KeyTable.SEVENTH, KeyTable.EIGHTH};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.m(" + ')');
		}
	}

	static final void pushMouseState(ScriptState state, int guard) {
		try {
			// Pops one int and passes it, with the pending queue, to openOverlay. It then pushes
			// three screen coordinates, leaving coordinate 2 on top and coordinate 0 deepest; the
			// int cast truncates each toward zero.
			MoveType.openOverlay((MapLayer) state.pendingQueue, state.intStack[(state.intStackSize -= 499135371) * 1861835811], true, (byte) 78);
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) client.screenCoords[0];
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) client.screenCoords[1];
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) client.screenCoords[2];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.auv(" + ')');
		}
	}

	public static final void sendPlayerMessage(String message, int guard) {
		try {
			// Does nothing while the shared cache is null; otherwise the message goes to the
			// active session.
			if (null == AudioRingBuffer.sharedCache) {
				if (guard <= 1419185995) {
					return;
				}

			} else {
				SessionManager session = DisplayManager.getActiveTarget(-622371437);
				Packet buffer = PacketFactory.createBuffer(OutgoingPacket.SEND_MESSAGE, session.cipher, 2021177364);
				// The length prefix is the message's UTF-8 byte count written as a single byte,
				// ahead of the string itself.
				buffer.layout.writeByte(ThreadRunner.utf8Length(message, -952911234), -1202047425);
				buffer.layout.writeString(message, 1575101746);
				session.preparePacket(buffer, 799802347);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.mb(" + ')');
		}
	}

	public static void updateWidgetPosition(ClientFlags items, ComponentState target, byte guard) {
		try {
			// Sizes target against the parent found through items, falling back to the canvas
			// width and viewport height, then lays it out.
			ComponentState parent = OpcodeHandler.findObjectById(items, target, -468812500);
			int px;
			int py;
			// Without a parent the canvas dimensions are used
			if (null == parent) {
				px = 1466617077 * DisplayInfo.canvasWidth;
				py = client.viewportHeight * -2099024843;
			} else {
				px = -1781842593 * parent.width;
				py = 153031533 * parent.height;
			}

			// Bounds are set first and the layout computed second, both from the same px and py.
			DrawMode.updateWidgetBounds(target, px, py, false, -1720557810);
			ModelUtil.computeLayout(target, px, py, 1190417815);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.kx(" + ')');
		}
	}

	public static float angleOf(Mesh rotation, int guard) {
		try {
			// Rotates the forward vector and returns its heading in [0, 2*PI)
			Vector3 forward = Vector3.create(0.0F, 0.0F, 1.0F);
			forward.rotate(rotation);
			double angle = Math.atan2(forward.x, forward.z);
			// The vector is released only after atan2 has read its components.
			forward.release();
			// Negative results are shifted up by a full turn, so -PI/2 becomes 3*PI/2. The fixed
			// guard value throws here instead.
			if (angle < 0.0D) {
				if (guard == -1617865785) {
					throw new IllegalStateException();
				}

				angle = Math.PI + (angle + Math.PI);
			}

			return (float) angle;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.d(" + ')');
		}
	}

	private void setup(int capacityLimit, int bound) {
		try {
			queue = new CircularList();
			// Budget and limit both start from capacityLimit, so a new cache has its whole
			// capacity free.
			capacity = -1282440173 * capacityLimit;
			size = capacityLimit * -961634329;

			// Bucket count: power of two limited by both arguments
			int power;
			// Doubles power while twice it stays below capacityLimit and power itself is below
			// bound. Limit 100 with bound 64 gives 64; limit 10 with bound 10 gives 8; limit 1
			// keeps 1.
			for (power = 1; power + power < capacityLimit && power < bound; power += power) {
			}

			table = new ListenerList(power);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.<init>(" + ')');
		}
	}

	private void setupSingle(int capacityLimit) {
		try {
			this.setup(capacityLimit, capacityLimit);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ep.<init>(" + ')');
		}
	}
	/**
	 * Part 1's names for fetch and add (FlagHolder.imageCache's readers).
	 */
	public Object get(long key) {
		return fetch(key);
	}

	public void put(Object value, long key) {
		add(value, key);
	}

	/**
	 * Drops the entry of this key, if there is one, and refunds its size; the int argument is not
	 * read.
	 */
	public void remove(long key, int dummy) {
		release((AbstractDecoder) table.get(key), -1);
	}

	/**
	 * The budget in use, the capacity less what remains (DebugCommandHandler's cache report); the
	 * argument is not read.
	 */
	public int getCount(int dummy) {
		// Example: capacity 100 with 30 remaining reports 70.
		return getCapacity(0) - currentSize(0);
	}

	/**
	 * The capacity (DebugCommandHandler's cache report); the argument is not read.
	 */
	public int getLimit(int dummy) {
		return getCapacity(0);
	}

	public int getCount() {
		return getCount(0);
	}

	public int getLimit() {
		return getLimit(0);
	}

}
