/*
 * Keeps each entry in two structures and tracks freeSpace by weight against a fixed capacity. A
 * ByteBufferPool table handles lookup by long key, and a LinkedList2 handles ordering. Puts debit
 * the new weight and evict from the list head, notifying the listener, until freeSpace is no
 * longer negative; removals credit back the weight held in the node's key. Hits re-link an entry
 * at the front and reset its age, and turn a releasable entry back into a strong one. The expire
 * methods age strong entries and swap those past maxAge for releasable ones in place, while the
 * find methods walk the table, dropping entries whose value is gone.
 */
package unnamed;
/**
 * Size-bounded cache whose idle entries are turned into releasable references.
 */
public final class ObjectCache {

    // Integer fields hold scaled values; the constant multiplications encode and decode them.
    EvictionListener listener;
    /**
     * Scaled remaining weight. It goes below zero only briefly inside a put, while entries are
     * being evicted.
     */
    int freeSpace;
    /**
     * Lookup table keyed by the long key. Every insert here is paired with a link into list.
     */
    ByteBufferPool pool;
    /**
     * Order used for eviction and ageing: puts and hits link at the front, and eviction polls the
     * first node.
     */
    LinkedList2 list = new LinkedList2();
    /**
     * Scaled maximum total weight, set only by the constructor.
     */
    int capacity;

    /**
     * Drops every releasable entry, live or not, and credits its weight, leaving only strong
     * entries. touchAll, touchAllAlt and refreshAll do the same.
     */
    public void flushEntries(int dummy) {
        CacheReference node = (CacheReference)this.list.findFirstNode(1568764835);

        while (node != null) {
            if (node.isEvictable((byte)0)) {
                node.unlink(1716931257);
                node.unlinkDual((byte)4);
                this.freeSpace += node.key * 1860644319;
            }

            node = (CacheReference)this.list.nextNode((byte)84);
        }
    }

    public int getFreeSpace() {
        // Decodes freeSpace; getRemainingSpace returns the same. Right after construction or
        // clear, it equals the capacity.
        return this.freeSpace * 499647447;
    }

    public ObjectCache(int capacity, int bucketLimit) {
        // Both fields start at the full capacity, each scaled with its own constant.
        this.capacity = capacity * -1282440173;
        this.freeSpace = capacity * -961634329;

        // Power-of-two bucket count, bounded by the capacity and the bucket limit
        int buckets;
        // Doubles buckets while twice the count is still below capacity and the limit has not been
        // reached. Capacity 20 with limit 64 gives 16, capacity 100 with limit 16 gives 16, and
        // capacity 1 gives 1.
        for (buckets = 1; buckets << 1 < capacity && buckets < bucketLimit; buckets <<= 1) {
        }

        this.pool = new ByteBufferPool(buckets);
    }

    /**
     * Returns null both for a missing key and for a releasable entry whose value is gone.
     * getAndTouch and getAndPromote behave the same.
     */
    public Object getValue(long key) {
        CacheReference node = (CacheReference) this.pool.lookup(key);
        if (node == null) {
            return null;
        } else {
            Object value = node.getValue(-1216218588);
            if (value == null) {
                // Finding a released entry removes it and credits its weight, so freeSpace grows
                // even though the lookup misses.
                node.unlink(1923424941);
                node.unlinkDual((byte)-1);
                this.freeSpace += node.key * 1860644319;
                return null;
            } else {
                // A releasable entry that is hit again is replaced by a strong one
                if (node.isEvictable((byte)0)) {
                    // The strong copy is built from the old node's key and hash key, and freeSpace
                    // is left unchanged.
                    StrongCacheReference strong = new StrongCacheReference(value, -219602103 * node.key);
                    this.pool.insert(strong, node.hashKey * -7079834572201697215L);
                    this.list.linkAtFront(strong, (byte)88);
                    strong.age = 0L;
                    node.unlink(1005870698);
                    node.unlinkDual((byte)-102);
                } else {
                    // A strong hit is re-linked at the front and its age reset to 0, restarting
                    // its count toward maxAge.
                    this.list.linkAtFront(node, (byte)14);
                    node.age = 0L;
                }

                return value;
            }
        }
    }

    public int getRemainingSpace(int dummy) {
        return this.freeSpace * 499647447;
    }

    /**
     * Ignores null, so removing a missing key does nothing; otherwise it unlinks the node and
     * credits its weight. unlinkNode is identical.
     */
    void removeNode(CacheReference node, int dummy) {
        if (node != null) {
            node.unlink(1295794990);
            node.unlinkDual((byte)2);
            this.freeSpace += node.key * 1860644319;
        }

    }

    public void put(Object value, long key) {
        // Every put variant without a weight argument stores the entry with weight 1.
        this.putWeighted(value, key, 1, (byte)30);
    }

    /**
     * A weight above capacity is rejected with IllegalStateException before anything changes.
     * Removing the key's old entry first keeps a replaced value from being counted twice.
     */
    public void putWeighted(Object value, long key, int weight, byte dummy) {
        if (weight > 41739803 * this.capacity) {
            throw new IllegalStateException();
        } else {
            this.removeKeyNode(key);
            this.freeSpace -= -961634329 * weight;

            // Evict from the head of the list until the new entry fits
            while (this.freeSpace * 499647447 < 0) {
                // Example: capacity 10, freeSpace 3 and weight 5 leave -2. Evicting entries of
                // weight 1 and then 2 brings it to -1 and then 1, so two entries go. If the list
                // is empty while freeSpace is still negative, a RuntimeException is thrown.
                CacheReference evicted = (CacheReference) this.list.pollFirst(-1965159021);
                if (evicted == null) {
                    throw new RuntimeException("");
                }

                evicted.isEvictable((byte)0);
                this.removeNode(evicted, -1674486969);
                if (this.listener != null) {
                    // The listener receives the value after the node is removed, and for a
                    // released entry that value can be null.
                    this.listener.onEvicted(evicted.getValue(-781528038), 1711106863);
                }
            }

            StrongCacheReference entry = new StrongCacheReference(value, weight);
            this.pool.insert(entry, key);
            this.list.linkAtFront(entry, (byte)97);
            entry.age = 0L;
        }
    }

    /**
     * Walks the whole list once. Releasable entries are removed only when their value is gone,
     * while each strong entry's scaled age advances one step and is compared, decoded, with
     * maxAge. trimNodes, expireNodesWith and expireNodesAt are identical.
     */
    public void expireNodes(int maxAge) {
        CacheReference node = (CacheReference) this.list.findFirstNode(745240659);

        while (node != null) {
            // A releasable entry is neither aged nor re-wrapped; it stays until its value is found
            // gone.
            if (node.isEvictable((byte)0)) {
                if (node.getValue(-1620399117) == null) {
                    node.unlink(1690607325);
                    node.unlinkDual((byte)107);
                    this.freeSpace += node.key * 1860644319;
                }
            } else if ((node.age += -8903194165921332739L) * -3795012939375893675L > (long)maxAge) {
                // Entries idle longer than maxAge become releasable references
                ReleasableCacheReference releasable = new ReleasableCacheReference(node.getValue(-741471575), -219602103 * node.key);
                // The replacement takes the old hash key and key, and sits right after the old
                // node before that node is unlinked. So its list position is kept and freeSpace is
                // unchanged.
                this.pool.insert(releasable, node.hashKey * -7079834572201697215L);
                NpcDefinitionCache.insertAfter(releasable, node, (byte)2);
                node.unlink(1546877592);
                node.unlinkDual((byte)37);
            }

            node = (CacheReference)this.list.nextNode((byte)113);
        }

    }

    /**
     * Empties the list and the table and restores freeSpace to the full capacity, without calling
     * the listener. reset is identical.
     */
    public void clear(byte dummy) {
        this.list.clearList(-1633110419);
        this.pool.clear((byte)90);
        this.freeSpace = 435709789 * this.capacity;
    }

    /**
     * Decodes capacity; getMaxSize, getBudget and getTotal return the same value.
     */
    public int getCapacity(int dummy) {
        return this.capacity * 41739803;
    }

    public void trimNodes(int maxAge) {
        CacheReference node = (CacheReference) this.list.findFirstNode(1990521546);

        while (node != null) {
            if (node.isEvictable((byte)0)) {
                if (node.getValue(-342321475) == null) {
                    node.unlink(632139696);
                    node.unlinkDual((byte)40);
                    this.freeSpace += 1860644319 * node.key;
                }
            } else if ((node.age += -8903194165921332739L) * -3795012939375893675L > (long)maxAge) {
                ReleasableCacheReference releasable = new ReleasableCacheReference(node.getValue(-1711418028), -219602103 * node.key);
                this.pool.insert(releasable, node.hashKey * -7079834572201697215L);
                NpcDefinitionCache.insertAfter(releasable, node, (byte)2);
                node.unlink(1039045378);
                node.unlinkDual((byte)5);
            }

            node = (CacheReference)this.list.nextNode((byte)74);
        }

    }

    /**
     * Counts strong entries only, skipping releasable ones whether or not their value remains.
     * countResident is identical.
     */
    public int countPending(int dummy) {
        int count = 0;
        CacheReference node = (CacheReference) this.list.findFirstNode(1257999606);

        while (node != null) {
            if (!node.isEvictable((byte)0)) {
                ++count;
            }

            node = (CacheReference)this.list.nextNode((byte)-87);
        }

        return count;
    }

    public void putSimple(Object value, long key) {
        this.putWeighted(value, key, 1, (byte)43);
    }

    /**
     * Starts a new walk of the table with firstEntry. findValueFromHead and findFirstValue do the
     * same.
     */
    public Object findFirstLive(byte dummy) {
        CacheReference node = (CacheReference) this.pool.firstEntry((byte)6);

        // Entries whose value was released are dropped along the way
        while (node != null) {
            Object value = node.getValue(-1922929783);
            if (value != null) {
                return value;
            }

            CacheReference cleared = node;
            // The next entry is fetched before the dead node is unlinked and its weight credited.
            node = (CacheReference) this.pool.nextEntry(140246825);
            cleared.unlink(1549415354);
            cleared.unlinkDual((byte)-6);
            this.freeSpace += 1860644319 * cleared.key;
        }

        return null;
    }

    /**
     * Same steps as putWeighted, without the extra byte argument.
     */
    public void putSized(Object value, long key, int weight) {
        if (weight > 41739803 * this.capacity) {
            throw new IllegalStateException();
        } else {
            this.removeKeyNode(key);
            this.freeSpace -= -961634329 * weight;

            while (this.freeSpace * 499647447 < 0) {
                CacheReference evicted = (CacheReference) this.list.pollFirst(-2064953555);
                if (evicted == null) {
                    throw new RuntimeException("");
                }

                evicted.isEvictable((byte)0);
                this.removeNode(evicted, -1627060709);
                if (this.listener != null) {
                    this.listener.onEvicted(evicted.getValue(-1187749421), 860623851);
                }
            }

            StrongCacheReference entry = new StrongCacheReference(value, weight);
            this.pool.insert(entry, key);
            this.list.linkAtFront(entry, (byte)4);
            entry.age = 0L;
        }
    }

    /**
     * setRemovalListener, setEvictionListener and attachListener all set the single listener
     * field. A later call replaces the earlier listener, and null turns notifications off.
     */
    public void setRemovalListener(EvictionListener listener) {
        this.listener = listener;
    }

    public void setEvictionListener(EvictionListener listener) {
        this.listener = listener;
    }

    public Object getAndTouch(long key) {
        CacheReference node = (CacheReference) this.pool.lookup(key);
        if (node == null) {
            return null;
        } else {
            Object value = node.getValue(-1225090306);
            if (value == null) {
                node.unlink(1279476063);
                node.unlinkDual((byte)-46);
                this.freeSpace += node.key * 1860644319;
                return null;
            } else {
                if (node.isEvictable((byte)0)) {
                    StrongCacheReference strong = new StrongCacheReference(value, -219602103 * node.key);
                    this.pool.insert(strong, node.hashKey * -7079834572201697215L);
                    this.list.linkAtFront(strong, (byte)107);
                    strong.age = 0L;
                    node.unlink(1110039618);
                    node.unlinkDual((byte)-10);
                } else {
                    this.list.linkAtFront(node, (byte)118);
                    node.age = 0L;
                }

                return value;
            }
        }
    }

    public Object getAndPromote(long key) {
        CacheReference node = (CacheReference) this.pool.lookup(key);
        if (node == null) {
            return null;
        } else {
            Object value = node.getValue(-1393589896);
            if (value == null) {
                node.unlink(1706289119);
                node.unlinkDual((byte)48);
                this.freeSpace += node.key * 1860644319;
                return null;
            } else {
                if (node.isEvictable((byte)0)) {
                    StrongCacheReference strong = new StrongCacheReference(value, -219602103 * node.key);
                    this.pool.insert(strong, node.hashKey * -7079834572201697215L);
                    this.list.linkAtFront(strong, (byte)41);
                    strong.age = 0L;
                    node.unlink(781399545);
                    node.unlinkDual((byte)72);
                } else {
                    this.list.linkAtFront(node, (byte)91);
                    node.age = 0L;
                }

                return value;
            }
        }
    }

    /**
     * Removes the key's entry if present, without notifying the listener. removeKeyNode and
     * removeByKey are identical.
     */
    public void removeKey(long key) {
        CacheReference node = (CacheReference) this.pool.lookup(key);
        this.removeNode(node, -1991698161);
    }

    public void attachListener(EvictionListener listener, int dummy) {
        this.listener = listener;
    }

    void unlinkNode(CacheReference node) {
        if (node != null) {
            node.unlink(467821981);
            node.unlinkDual((byte)26);
            this.freeSpace += node.key * 1860644319;
        }

    }

    public void putDefault(Object value, long key) {
        this.putWeighted(value, key, 1, (byte)15);
    }

    public void putFront(Object value, long key) {
        this.putWeighted(value, key, 1, (byte)22);
    }

    public void putBack(Object value, long key) {
        this.putWeighted(value, key, 1, (byte)19);
    }

    public int getMaxSize() {
        return this.capacity * 41739803;
    }

    public Object findLiveValue() {
        // Unlike findFirstLive, it never calls firstEntry and works from the table's current
        // nextEntry position. findValueAt, findAnyValue and findSecondValue through
        // findFourthValue are the same.
        CacheReference node = (CacheReference) this.pool.nextEntry(140246825);

        while (node != null) {
            Object value = node.getValue(-1597157324);
            if (value != null) {
                return value;
            }

            CacheReference cleared = node;
            node = (CacheReference) this.pool.nextEntry(140246825);
            cleared.unlink(575775678);
            cleared.unlinkDual((byte)16);
            this.freeSpace += cleared.key * 1860644319;
        }

        return null;
    }

    public void expireNodesWith(int maxAge, int dummy) {
        CacheReference node = (CacheReference) this.list.findFirstNode(-594903376);

        while (node != null) {
            if (node.isEvictable((byte)0)) {
                if (node.getValue(-1497741437) == null) {
                    node.unlink(728122647);
                    node.unlinkDual((byte)13);
                    this.freeSpace += node.key * 1860644319;
                }
            } else if ((node.age += -8903194165921332739L) * -3795012939375893675L > (long)maxAge) {
                ReleasableCacheReference releasable = new ReleasableCacheReference(node.getValue(-340624479), -219602103 * node.key);
                this.pool.insert(releasable, node.hashKey * -7079834572201697215L);
                NpcDefinitionCache.insertAfter(releasable, node, (byte)2);
                node.unlink(746533943);
                node.unlinkDual((byte)15);
            }

            node = (CacheReference)this.list.nextNode((byte)-112);
        }

    }

    public void removeKeyNode(long key) {
        CacheReference node = (CacheReference) this.pool.lookup(key);
        this.removeNode(node, -2038236321);
    }

    public void expireNodesAt(int maxAge) {
        CacheReference node = (CacheReference) this.list.findFirstNode(1398994857);

        while (node != null) {
            if (node.isEvictable((byte)0)) {
                if (node.getValue(-1865772616) == null) {
                    node.unlink(1232105543);
                    node.unlinkDual((byte)25);
                    this.freeSpace += node.key * 1860644319;
                }
            } else if ((node.age += -8903194165921332739L) * -3795012939375893675L > (long)maxAge) {
                ReleasableCacheReference releasable = new ReleasableCacheReference(node.getValue(-371511459), -219602103 * node.key);
                this.pool.insert(releasable, node.hashKey * -7079834572201697215L);
                NpcDefinitionCache.insertAfter(releasable, node, (byte)2);
                node.unlink(1329992785);
                node.unlinkDual((byte)24);
            }

            node = (CacheReference)this.list.nextNode((byte)44);
        }

    }

    public void reset() {
        this.list.clearList(-1633110419);
        this.pool.clear((byte)83);
        this.freeSpace = this.capacity * 435709789;
    }

    public Object findValueFromHead() {
        CacheReference node = (CacheReference) this.pool.firstEntry((byte)6);

        while (node != null) {
            Object value = node.getValue(142079938);
            if (value != null) {
                return value;
            }

            CacheReference cleared = node;
            node = (CacheReference) this.pool.nextEntry(140246825);
            cleared.unlink(742339584);
            cleared.unlinkDual((byte)-56);
            this.freeSpace += 1860644319 * cleared.key;
        }

        return null;
    }

    public int getBudget() {
        return this.capacity * 41739803;
    }

    public ObjectCache(int capacity) {
        this(capacity, capacity);
    }

    public Object findValueAt(int dummy) {
        CacheReference node = (CacheReference) this.pool.nextEntry(140246825);

        while (node != null) {
            Object value = node.getValue(-1707059531);
            if (value != null) {
                return value;
            }

            CacheReference cleared = node;
            node = (CacheReference) this.pool.nextEntry(140246825);
            cleared.unlink(1667225030);
            cleared.unlinkDual((byte)-77);
            this.freeSpace += cleared.key * 1860644319;
        }

        return null;
    }

    public Object findAnyValue() {
        CacheReference node = (CacheReference) this.pool.nextEntry(140246825);

        while (node != null) {
            Object value = node.getValue(429333162);
            if (value != null) {
                return value;
            }

            CacheReference cleared = node;
            node = (CacheReference) this.pool.nextEntry(140246825);
            cleared.unlink(534121741);
            cleared.unlinkDual((byte)-2);
            this.freeSpace += cleared.key * 1860644319;
        }

        return null;
    }

    public void touchAll() {
        CacheReference node = (CacheReference) this.list.findFirstNode(471605117);

        while (node != null) {
            if (node.isEvictable((byte)0)) {
                node.unlink(532622928);
                node.unlinkDual((byte)-45);
                this.freeSpace += node.key * 1860644319;
            }

            node = (CacheReference)this.list.nextNode((byte)7);
        }

    }

    public void touchAllAlt() {
        CacheReference node = (CacheReference) this.list.findFirstNode(775841617);

        while (node != null) {
            if (node.isEvictable((byte)0)) {
                node.unlink(914131757);
                node.unlinkDual((byte)67);
                this.freeSpace += node.key * 1860644319;
            }

            node = (CacheReference)this.list.nextNode((byte)-19);
        }

    }

    public void refreshAll() {
        CacheReference node = (CacheReference) this.list.findFirstNode(-196050498);

        while (node != null) {
            if (node.isEvictable((byte)0)) {
                node.unlink(618152964);
                node.unlinkDual((byte)14);
                this.freeSpace += node.key * 1860644319;
            }

            node = (CacheReference)this.list.nextNode((byte)8);
        }

    }

    public Object findFirstValue() {
        CacheReference node = (CacheReference) this.pool.firstEntry((byte)6);

        while (node != null) {
            Object value = node.getValue(-1643751955);
            if (value != null) {
                return value;
            }

            CacheReference cleared = node;
            node = (CacheReference) this.pool.nextEntry(140246825);
            cleared.unlink(1429078467);
            cleared.unlinkDual((byte)-13);
            this.freeSpace += 1860644319 * cleared.key;
        }

        return null;
    }

    public void removeByKey(long key) {
        CacheReference node = (CacheReference) this.pool.lookup(key);
        this.removeNode(node, -1815915703);
    }

    public int getTotal() {
        return this.capacity * 41739803;
    }

    public Object findSecondValue() {
        CacheReference node = (CacheReference) this.pool.nextEntry(140246825);

        while (node != null) {
            Object value = node.getValue(-306755979);
            if (value != null) {
                return value;
            }

            CacheReference cleared = node;
            node = (CacheReference) this.pool.nextEntry(140246825);
            cleared.unlink(1363264275);
            cleared.unlinkDual((byte)-48);
            this.freeSpace += cleared.key * 1860644319;
        }

        return null;
    }

    public Object findThirdValue() {
        CacheReference node = (CacheReference) this.pool.nextEntry(140246825);

        while (node != null) {
            Object value = node.getValue(-354243978);
            if (value != null) {
                return value;
            }

            CacheReference cleared = node;
            node = (CacheReference) this.pool.nextEntry(140246825);
            cleared.unlink(2099944022);
            cleared.unlinkDual((byte)-8);
            this.freeSpace += cleared.key * 1860644319;
        }

        return null;
    }

    public int countResident() {
        int count = 0;
        CacheReference node = (CacheReference) this.list.findFirstNode(65550224);

        while (node != null) {
            if (!node.isEvictable((byte)0)) {
                ++count;
            }

            node = (CacheReference)this.list.nextNode((byte)-39);
        }

        return count;
    }

    public Object findFourthValue() {
        CacheReference node = (CacheReference) this.pool.nextEntry(140246825);

        while (node != null) {
            Object value = node.getValue(-1175811843);
            if (value != null) {
                return value;
            }

            CacheReference cleared = node;
            node = (CacheReference) this.pool.nextEntry(140246825);
            cleared.unlink(1118257017);
            cleared.unlinkDual((byte)-32);
            this.freeSpace += cleared.key * 1860644319;
        }

        return null;
    }

    static final void pushStringCharAt(ScriptState state, int dummy) {
        // Pops two ints at once: id lies below index, which is on top. The char at that index in
        // definition id is pushed into id's old slot, so the stack shrinks by one. For example, id
        // 5 and index 2 push chars[2] of definition 5.
        state.intStackSize -= 998270742;
        int id = state.intStack[1861835811 * state.intStackSize];
        int index = state.intStack[1 + 1861835811 * state.intStackSize];
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = DefinitionStore.charDefinitions.getDefinition(id, 795981858).chars[index];
    }

    static final void pushSpecialValue(ScriptState state, int dummy) {
        // Pops an id and pushes one value in its place. The value is 3 when the feature toggle is
        // off, otherwise the id resolved through the preferences.
        int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        if (!GameState.featureToggle.isEnabled()) {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 3;
        } else {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = PreferenceHolder.preferences.settingOption.resolve(id, (byte)14);
        }

    }

    public static void ensureMapLoaded(int dummy) {
        // Runs only once, because the flag is set after the tiles and any overlay tiles are
        // prepared.
        if (!MapState.initialized) {
            Definition.prepareTiles(client.world.getScene(-1052578589).tiles, 1933570051);
            if (client.world.getScene(-1052578589).overlayTiles != null) {
                Definition.prepareTiles(client.world.getScene(-1052578589).overlayTiles, 1933570051);
            }

            MapState.initialized = true;
        }

    }

    public static Direction2[] getAllCategories(int dummy) {
        // Builds a new array of the eight constants on each call, so callers may modify it.
        return new Direction2[]{
                Direction2.FIRST,
                Direction2.SECOND,
                Direction2.THIRD,
                Direction2.FOURTH,
                Direction2.FIFTH,
                Direction2.SIXTH,
                Direction2.SEVENTH,
                Direction2.EIGHTH
        };
    }

    static final void pushCameraPosition(ScriptState state, int dummy) {
        // Pops one int for openComponent, then pushes the three position values truncated to int,
        // with element 2 ending on top.
        ToggleState2.openComponent(state.activeEntity, state.intStack[(state.intStackSize -= 499135371) * 1861835811], true, (byte)78);
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int)client.positionBuffer[0];
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int)client.positionBuffer[1];
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int)client.positionBuffer[2];
    }

    public static final void sendNameRequest(String name, int dummy) {
        // Does nothing while AudioRingBuffer.entries is null. The size byte from
        // getEncodedStringSize is written before the string itself.
        if (AudioRingBuffer.entries != null) {
            PacketSendContext context = ConnectionUtil.currentContext(-622371437);
            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.NAME_REQUEST, context.cipher, 2021177364);
            packet.stream.writeByte(IcmpTask.getEncodedStringSize(name, -952911234), -1202047425);
            packet.stream.writeString(name, 1575101746);
            context.preparePacket(packet, 799802347);
        }

    }

    public static void centerOnEntity(ClientFlags flags, InterfaceComponent component, byte dummy) {
        // Uses the parent's scaled width and height, or the canvas size when there is no parent.
        // updateWidgetBounds runs before applyBounds with the same values.
        InterfaceComponent parent = BigSmartRef.getParent(flags, component, -468812500);
        int width;
        int height;
        if (parent == null) {
            width = 1466617077 * DisplayException.canvasWidth;
            height = client.canvasHeight * -2099024843;
        } else {
            width = -1781842593 * parent.width;
            height = 153031533 * parent.height;
        }

        MenuOptions.updateWidgetBounds(component, width, height, false, -1720557810);
        ModelUtil.applyBounds(component, width, height, 1190417815);
    }

    public static float getHeadingAngle(Mesh transform, int dummy) {
        // Rotates the +z unit vector by transform and takes atan2(x, z), so +z gives 0 and +x
        // gives π/2.
        Vector3 direction = Vector3.obtain(0.0F, 0.0F, 1.0F);
        direction.rotateBy(transform);
        double angle = Math.atan2((double)direction.x, (double)direction.z);
        direction.release();
        // Wrap negative angles into [0, 2π)
        if (angle < 0.0D) {
            // For example, -π/2 becomes 3π/2.
            angle = Math.PI + (angle + Math.PI);
        }

        return (float)angle;
    }
}
