/*
 * A bounded cache of LinkNode2 entries keyed by long. table finds nodes by key, and pool keeps
 * them in order of use, with lookup appending a hit to pool again. refillCounter starts at
 * capacity, and each insert lowers it by one until it reaches zero. After that, each insert first
 * evicts the node that pool.takeFirst gives, unlinking it from both structures. tail is never
 * evicted: if it comes up, a second node is taken instead. clear and resetState empty both
 * structures, replace tail and restore the counter, so one of them must run before the cache is
 * reused from scratch. The static members are a paired-array sort and script handlers.
 */
package unnamed;

import java.util.List;

public final class Registry2 {
    CircularList pool;
    int capacity;
    int refillCounter;
    ListenerList table;
    LinkNode2 tail;
    public static int instanceCount;
    public static SpriteCache sharedStore;

    /**
     * Gives the same result as resetState, with its exception wrapped.
     */
    public void clear(int dummy) {
        try {
            this.pool.clear(-1633110419);
            this.table.clear((byte) 98);
            this.tail = new LinkNode2();
            this.refillCounter = this.capacity * -1105503765;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ez.d(" + ')');
        }
    }

    /**
     * On a hit the node is appended to pool again, so it is treated as the most recently used. On
     * a miss this returns null and pool is unchanged.
     */
    public LinkNode2 lookup(long key) {
        try {
            LinkNode2 node = (LinkNode2) this.table.get(key);
            if (null != node) {
                this.pool.appendNode(node, (byte) 112);
            }

            return node;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ez.m(" + ')');
        }
    }

    public Registry2(int size) {
        try {
            this.tail = new LinkNode2();
            this.pool = new CircularList();
            this.capacity = size * -1897127307;
            this.refillCounter = size * -1022013849;

            // smallest power of two whose double reaches the size
            int buckets;
            // For example, a size of 100 stops at 64 because 64 + 64 reaches 100, and any size of
            // 2 or less keeps 1 bucket.
            for (buckets = 1; buckets + buckets < size; buckets += buckets) {
            }

            this.table = new ListenerList(buckets);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ez.<init>(" + ')');
        }
    }

    public void insertEntry(LinkNode2 node, long key) {
        // A nonzero counter means there is still room, so it is lowered by one and nothing is
        // evicted.
        if (-1370755753 * this.refillCounter == 0) {
            LinkNode2 evicted = this.pool.takeFirst(-1882597415);
            evicted.unlink(738425943);
            evicted.unlinkDual((byte) -105);
            // tail is passed over, so a second node is taken and unlinked in its place.
            if (evicted == this.tail) {
                evicted = this.pool.takeFirst(-1890478920);
                evicted.unlink(1990285961);
                evicted.unlinkDual((byte) 45);
            }
        } else {
            this.refillCounter -= -1022013849;
        }

        // The node goes into table before it is appended to pool, so after this call it is both
        // findable by key and last in use order.
        this.table.put(node, key);
        this.pool.appendNode(node, (byte) 60);
    }

    /**
     * Same steps as insertEntry: evict once the counter is spent, then put into table and append
     * to pool.
     */
    public void replaceEntry(LinkNode2 node, long key) {
        if (-1370755753 * this.refillCounter == 0) {
            LinkNode2 evicted = this.pool.takeFirst(-2099416430);
            evicted.unlink(686463198);
            evicted.unlinkDual((byte) -69);
            if (evicted == this.tail) {
                evicted = this.pool.takeFirst(-1879633942);
                evicted.unlink(967802205);
                evicted.unlinkDual((byte) -62);
            }
        } else {
            this.refillCounter -= -1022013849;
        }

        this.table.put(node, key);
        this.pool.appendNode(node, (byte) 97);
    }

    /**
     * Same steps as insertEntry, with any RuntimeException wrapped.
     */
    public void addEntry(LinkNode2 node, long key) {
        try {
            if (-1370755753 * this.refillCounter == 0) {
                LinkNode2 evicted = this.pool.takeFirst(-2087403464);
                evicted.unlink(1182936284);
                evicted.unlinkDual((byte) 48);
                if (evicted == this.tail) {
                    evicted = this.pool.takeFirst(-1994162382);
                    evicted.unlink(1465057360);
                    evicted.unlinkDual((byte) -15);
                }
            } else {
                this.refillCounter -= -1022013849;
            }

            this.table.put(node, key);
            this.pool.appendNode(node, (byte) 41);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ez.b(" + ')');
        }
    }

    public void resetState() {
        this.pool.clear(-1633110419);
        this.table.clear((byte) 108);
        this.tail = new LinkNode2();
        this.refillCounter = this.capacity * -1105503765;
    }

    /**
     * Reads a nullable smart value from the buffer and wraps it in a new OpcodeHandler.
     */
    public static OpcodeHandler readLengthPrefixed(PacketBuffer buffer, int dummy) {
        try {
            int value = buffer.readNullableSmart(-1304913452);
            return new OpcodeHandler(value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ez.m(" + ')');
        }
    }

    /**
     * Draws the tasks of each TaskGroup in SkillTable.entries that has ownsContext set, and skips
     * the rest. A dummy other than 663442312 throws at the first owning group.
     */
    public static void notifyListeners(TileWorld world, RenderSurface surface, int dummy) {
        try {
            for (TaskGroup group : (List<TaskGroup>) SkillTable.entries) {
                if (group.ownsContext) {
                    if (dummy != 663442312) {
                        throw new IllegalStateException();
                    }

                    group.drawTasks(world, surface);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ez.d(" + ')');
        }
    }

    /**
     * A quicksort over keys from low to high inclusive, moving values in step so that each pair
     * stays together. The middle element is swapped to high and used as the pivot. A guard of 8 or
     * more returns at once, and the recursive calls pass negative guards. For example, keys
     * "b","a" with low 0 and high 1 take "b" as the pivot, move "a" to slot 0, and end as "a","b".
     */
    static void sortByKey(String[] keys, short[] values, int low, int high, byte guard) {
        try {
            if (low < high) {
                if (guard >= 8) {
                    return;
                }

                int mid = (low + high) / 2;
                int store = low;
                String pivot = keys[mid];
                keys[mid] = keys[high];
                keys[high] = pivot;
                short pivotValue = values[mid];
                values[mid] = values[high];
                values[high] = pivotValue;

                for (int i = low; i < high; ++i) {
                    if (guard >= 8) {
                        return;
                    }

                    // When the pivot is null, every element moves left of it. A null key never
                    // moves left of a non-null pivot. At even i only keys less than the pivot move
                    // left, and at odd i equal keys move left too, which spreads duplicates over
                    // both sides.
                    if (null == pivot || keys[i] != null && keys[i].compareTo(pivot) < (i & 1)) {
                        String tmpKey = keys[i];
                        keys[i] = keys[store];
                        keys[store] = tmpKey;
                        short tmpValue = values[i];
                        values[i] = values[store];
                        values[store++] = tmpValue;
                    }
                }

                keys[high] = keys[store];
                keys[store] = pivot;
                values[high] = values[store];
                values[store] = pivotValue;
                sortByKey(keys, values, low, store - 1, (byte) -122);
                sortByKey(keys, values, store + 1, high, (byte) -3);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ez.b(" + ')');
        }
    }

    static final void runEventHandler(ScriptState script, int ctx) {
        try {
            // Chooses the queue the same way pushCheckedFlag does and passes its current state and
            // level on.
            TileCursor frame = script.secondary ? script.secondaryQueue : script.primaryQueue;
            ChatSender.pushStackValue(frame.current, frame.level, script, 278780497);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ez.ec(" + ')');
        }
    }

    /**
     * Pops a string, removes each span from '<' through the next '>', and pushes the result into
     * the same slot. For example, "a<b>c" gives "ac", an unclosed "a<b" gives "a", and a '>'
     * outside any tag is dropped. ctx must be above 495885799, or the first character throws. An
     * empty string pushes an empty string and skips that check.
     */
    static final void stripTags(ScriptState script, int ctx) {
        try {
            String text = (String) script.values[(script.count -= 1287635885) * 801282085];
            StringBuilder builder = new StringBuilder(text.length());
            boolean inTag = false;

            for (int i = 0; i < text.length(); ++i) {
                if (ctx <= 495885799) {
                    throw new IllegalStateException();
                }

                char c = text.charAt(i);
                if (c == 60) {
                    if (ctx <= 495885799) {
                        return;
                    }

                    inTag = true;
                } else if (c == 62) {
                    inTag = false;
                } else if (!inTag) {
                    if (ctx <= 495885799) {
                        throw new IllegalStateException();
                    }

                    builder.append(c);
                }
            }

            script.values[(script.count += 1287635885) * 801282085 - 1] = builder.toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ez.abq(" + ')');
        }
    }
}
