/*
 * A weighted cache that finds entries through a hash table of buckets and evicts them in the order
 * kept by a recency list. Every live node is linked into both structures, and each removal unlinks
 * it from both and gives its weight back to currentSize. Inserting reserves the new weight first,
 * then drops nodes from the front of the recency list until the budget is no longer negative.
 * Lookups move hits to the back of that list. The aging passes bump a per-node timestamp and
 * replace nodes past maxAge with SoftObjectHolder copies in the same list position.
 */
package unnamed;

public class HashCache {

    /**
     * Order of use: takeFirst during eviction removes the node at the front, while inserts and
     * successful lookups append at the back, so the front holds the entry that has gone unused
     * longest.
     */
    CircularList recencyList;

    /**
     * Remaining room, not used room: it starts at capacity, each insert subtracts the entry's
     * weight and each removal adds it back, so it equals capacity minus the weight of the live
     * entries.
     */
    int currentSize;

    /**
     * Keyed by key.getWeight(). Several nodes can share a hash, so every search walks the chain
     * with findNext and tests owner.isAfter(key) on each node.
     */
    ListenerList buckets;

    int capacity;

    /**
     * Unlinks the node from both structures and returns its weight to the budget; a null node is
     * ignored.
     */
    final void detachNode(ValueHolder node) {
        if (node != null) {
            node.unlink(2050830919);
            node.unlinkDual((byte) 36);
            this.currentSize += node.weight;
        }
    }

    public final void evictExpired(int maxAge) {
        // Walks the whole recency list from front to back, aging or dropping nodes in place.
        for (ValueHolder node = (ValueHolder) this.recencyList.peekFirst(883543782); node != null; node = (ValueHolder) this.recencyList.advance((byte) 35)) {
            // Nodes for which hasValue() is true are not aged; they are dropped only once
            // getDefault() returns null, which frees their weight.
            if (node.hasValue()) {
                if (node.getDefault() == null) {
                    node.unlink(1460294231);
                    node.unlinkDual((byte) 34);
                    this.currentSize += node.weight;
                }
                continue;
            }
            // Other nodes move forward one fixed step per pass, and the scaled result is compared
            // with maxAge. Inserts and lookups set the timestamp back to zero, so only entries
            // left untouched for enough passes cross the limit.
            if ((node.timestamp += -8903194165921332739L) * -3795012939375893675L > maxAge) {
                // aged out: a SoftObjectHolder takes the node's place
                SoftObjectHolder softNode = new SoftObjectHolder(node.owner, node.getDefault(), node.weight);
                // The soft copy keeps the owner, value and weight, so currentSize is not changed:
                // the entry remains, only its holder is replaced.
                this.buckets.put(softNode, node.key * -7079834572201697215L);
                // Placing the copy directly before the old node keeps its eviction position once
                // the old node is unlinked.
                CircularList.insertBefore(softNode, node);
                node.unlink(1856744488);
                node.unlinkDual((byte) 18);
            }
        }
    }

    final void removeMatching(Rankable key) {
        long hash = key.getWeight();
        ValueHolder node = (ValueHolder) this.buckets.getFirst(hash);
        while (node != null) {
            // Only the first matching node is discarded; any later node in the chain that also
            // matches stays.
            if (node.owner.isAfter(key)) {
                this.discardNode(node);
                break;
            }
            node = (ValueHolder) this.buckets.findNext(354797284);
        }
    }

    final void discardNode(ValueHolder node) {
        if (node != null) {
            node.unlink(1639445022);
            node.unlinkDual((byte) 4);
            this.currentSize += node.weight;
        }
    }

    public final void put(Object value, Rankable key) {
        this.putWithWeight(value, key, 1);
    }

    final void putWithWeight(Object value, Rankable key, int weight) {
        // A weight above capacity could not fit even in an empty cache, so it is rejected before
        // anything is changed.
        if (weight > this.capacity) {
            throw new IllegalStateException();
        } else {
            // Removing the old entry for this key first returns its weight to the budget, so
            // replacing a key is not charged twice.
            this.removeMatching(key);
            this.currentSize -= weight;

            // Example: capacity 10, room 2, weight 5 gives -3, so oldest nodes are taken off the
            // front and discarded until room is 0 or more.
            while (this.currentSize < 0) {
                ValueHolder oldest = (ValueHolder) this.recencyList.takeFirst(-2054585949);
                this.discardNode(oldest);
            }

            ValueHolder node = new ObjectWrapper(key, value, weight);
            this.buckets.put(node, key.getWeight());
            this.recencyList.appendNode(node, (byte) 108);
            // A fresh node starts aging from zero.
            node.timestamp = 0L;
        }
    }

    /**
     * Same search and single removal as removeMatching.
     */
    final void removeEntries(Rankable key) {
        long hash = key.getWeight();
        ValueHolder node = (ValueHolder) this.buckets.getFirst(hash);
        while (node != null) {
            if (node.owner.isAfter(key)) {
                this.discardNode(node);
                break;
            }
            node = (ValueHolder) this.buckets.findNext(354797284);
        }
    }

    public final void clear() {
        this.recencyList.clear(-1633110419);
        this.buckets.clear((byte) 91);
        // With both structures emptied, the full capacity is free again.
        this.currentSize = this.capacity;
    }

    public final int getCurrentSize() {
        return this.currentSize;
    }

    public HashCache(int capacity) {
        this.recencyList = new CircularList();
        this.capacity = capacity;
        this.currentSize = capacity;

        // bucket count: a power of two of at least half the capacity
        int bucketCount;
        // The loop doubles while twice the count is still below capacity, for example capacity 100
        // gives 1, 2, 4, … 64 and stops because 128 is not below 100; a capacity of 0 or 1 gives
        // 1.
        for (bucketCount = 1; bucketCount + bucketCount < capacity; bucketCount += bucketCount) {
        }

        this.buckets = new ListenerList(bucketCount);
    }

    /**
     * Removes every node for which hasValue() is true and returns its weight; all other nodes
     * stay.
     */
    public final void releaseUnlinked() {
        for (ValueHolder node = (ValueHolder) this.recencyList.peekFirst(-304414194); node != null; node = (ValueHolder) this.recencyList.advance((byte) -24)) {
            if (node.hasValue()) {
                node.unlink(1662131223);
                node.unlinkDual((byte) -22);
                this.currentSize += node.weight;
            }
        }
    }

    /**
     * Returns the value of the first matching node that still has a value, or null. Matching nodes
     * whose value is gone are removed along the way, and the scan goes on.
     */
    public final Object lookup(Rankable key) {
        long hash = key.getWeight();
        ValueHolder node = (ValueHolder) this.buckets.getFirst(hash);
        while (node != null) {
            if (node.owner.isAfter(key)) {
                Object value = node.getDefault();
                if (value != null) {
                    // A hit on a node with hasValue() true is replaced by a fresh ObjectWrapper
                    // carrying the same value and weight. The budget is left unchanged because one
                    // entry takes the place of another.
                    if (node.hasValue()) {
                        ValueHolder replacement = new ObjectWrapper(key, value, node.weight);
                        this.buckets.put(replacement, node.key * -7079834572201697215L);
                        this.recencyList.appendNode(replacement, (byte) 75);
                        replacement.timestamp = 0L;
                        node.unlink(1120270478);
                        node.unlinkDual((byte) 60);
                    } else {
                        // A plain hit is appended to the back of the recency list again and its
                        // age reset.
                        this.recencyList.appendNode(node, (byte) 108);
                        node.timestamp = 0L;
                    }

                    return value;
                }

                // The value is gone, so the node is dropped and its weight freed.
                node.unlink(1884513913);
                node.unlinkDual((byte) -30);
                this.currentSize += node.weight;
            }

            node = (ValueHolder) this.buckets.findNext(354797284);
        }

        return null;
    }

    /**
     * Same search and single removal as removeMatching.
     */
    final void removeSlot(Rankable key) {
        long hash = key.getWeight();
        ValueHolder node = (ValueHolder) this.buckets.getFirst(hash);
        while (node != null) {
            if (node.owner.isAfter(key)) {
                this.discardNode(node);
                break;
            }
            node = (ValueHolder) this.buckets.findNext(354797284);
        }
    }

    /**
     * Same search and single removal as removeMatching.
     */
    final void removeBucket(Rankable key) {
        long hash = key.getWeight();
        ValueHolder node = (ValueHolder) this.buckets.getFirst(hash);
        while (node != null) {
            if (node.owner.isAfter(key)) {
                this.discardNode(node);
                break;
            }
            node = (ValueHolder) this.buckets.findNext(354797284);
        }
    }

    /**
     * Same search and single removal as removeMatching.
     */
    final void removeRecord(Rankable key) {
        long hash = key.getWeight();
        ValueHolder node = (ValueHolder) this.buckets.getFirst(hash);
        while (node != null) {
            if (node.owner.isAfter(key)) {
                this.discardNode(node);
                break;
            }
            node = (ValueHolder) this.buckets.findNext(354797284);
        }
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final int getCapacityLimit() {
        return this.capacity;
    }

    /**
     * Same as put: weight 1.
     */
    public final void add(Object value, Rankable key) {
        this.putWithWeight(value, key, 1);
    }

    /**
     * Returns remaining room, the same value as getCurrentSize.
     */
    public final int getUsedSize() {
        return this.currentSize;
    }

    public final void store(Object value, Rankable key) {
        this.putWithWeight(value, key, 1);
    }

    /**
     * Same aging pass as evictExpired.
     */
    public final void evictOlder(int maxAge) {
        for (ValueHolder node = (ValueHolder) this.recencyList.peekFirst(-302131368); node != null; node = (ValueHolder) this.recencyList.advance((byte) -79)) {
            if (node.hasValue()) {
                if (node.getDefault() == null) {
                    node.unlink(1965113520);
                    node.unlinkDual((byte) 14);
                    this.currentSize += node.weight;
                }
                continue;
            }
            if ((node.timestamp += -8903194165921332739L) * -3795012939375893675L > maxAge) {
                SoftObjectHolder softNode = new SoftObjectHolder(node.owner, node.getDefault(), node.weight);
                this.buckets.put(softNode, node.key * -7079834572201697215L);
                CircularList.insertBefore(softNode, node);
                node.unlink(1708413505);
                node.unlinkDual((byte) 20);
            }
        }
    }

    /**
     * Same aging pass as evictExpired.
     */
    public final void evictStale(int maxAge) {
        for (ValueHolder node = (ValueHolder) this.recencyList.peekFirst(1055189295); node != null; node = (ValueHolder) this.recencyList.advance((byte) -27)) {
            if (node.hasValue()) {
                if (node.getDefault() == null) {
                    node.unlink(486852693);
                    node.unlinkDual((byte) 36);
                    this.currentSize += node.weight;
                }
                continue;
            }
            if ((node.timestamp += -8903194165921332739L) * -3795012939375893675L > maxAge) {
                SoftObjectHolder softNode = new SoftObjectHolder(node.owner, node.getDefault(), node.weight);
                this.buckets.put(softNode, node.key * -7079834572201697215L);
                CircularList.insertBefore(softNode, node);
                node.unlink(651906829);
                node.unlinkDual((byte) -8);
            }
        }
    }

    /**
     * Same as clear.
     */
    public final void reset() {
        this.recencyList.clear(-1633110419);
        this.buckets.clear((byte) 111);
        this.currentSize = this.capacity;
    }

    /**
     * Same as clear.
     */
    public final void flush() {
        this.recencyList.clear(-1633110419);
        this.buckets.clear((byte) 113);
        this.currentSize = this.capacity;
    }

    /**
     * Same lookup, refresh and cleanup as lookup.
     */
    public final Object getByKey(Rankable key) {
        long hash = key.getWeight();
        ValueHolder node = (ValueHolder) this.buckets.getFirst(hash);
        while (node != null) {
            if (node.owner.isAfter(key)) {
                Object value = node.getDefault();
                if (value != null) {
                    if (node.hasValue()) {
                        ValueHolder replacement = new ObjectWrapper(key, value, node.weight);
                        this.buckets.put(replacement, node.key * -7079834572201697215L);
                        this.recencyList.appendNode(replacement, (byte) 122);
                        replacement.timestamp = 0L;
                        node.unlink(1372377518);
                        node.unlinkDual((byte) -81);
                    } else {
                        this.recencyList.appendNode(node, (byte) 37);
                        node.timestamp = 0L;
                    }

                    return value;
                }

                node.unlink(1430993420);
                node.unlinkDual((byte) -1);
                this.currentSize += node.weight;
            }

            node = (ValueHolder) this.buckets.findNext(354797284);
        }

        return null;
    }

    public final int getCapacityBound() {
        return this.capacity;
    }

    public final int getCapacityValue() {
        return this.capacity;
    }

    public final int getCurrentCount() {
        return this.currentSize;
    }

    /**
     * Same as put: weight 1.
     */
    public final void set(Object value, Rankable key) {
        this.putWithWeight(value, key, 1);
    }

    /**
     * Same removal pass as releaseUnlinked.
     */
    public final void releaseMarked() {
        for (ValueHolder node = (ValueHolder) this.recencyList.peekFirst(1934185878); node != null; node = (ValueHolder) this.recencyList.advance((byte) -37)) {
            if (node.hasValue()) {
                node.unlink(1602644791);
                node.unlinkDual((byte) -77);
                this.currentSize += node.weight;
            }
        }
    }

    /**
     * Same removal pass as releaseUnlinked.
     */
    public final void releaseFlagged() {
        for (ValueHolder node = (ValueHolder) this.recencyList.peekFirst(-431471399); node != null; node = (ValueHolder) this.recencyList.advance((byte) -58)) {
            if (node.hasValue()) {
                node.unlink(1419102047);
                node.unlinkDual((byte) 36);
                this.currentSize += node.weight;
            }
        }
    }

}
