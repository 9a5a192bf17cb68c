/*
 * Caches CacheNodes by long key with a fixed number of slots: nodeTable finds nodes by key and
 * lruList keeps them in use order, with get and every put linking the node at the front. remaining
 * counts free slots, and once it reaches zero a put first evicts the node that lruList.pollFirst
 * returns. The class also carries unrelated static helpers for reading a big-smart value, drawing
 * effect groups, sorting string and short arrays as pairs, and two script ops.
 */
package unnamed;
import java.util.Iterator;

public final class NodeCache {

    LinkedList2 lruList;
    int capacity;
    int remaining;
    ByteBufferPool nodeTable;
    CacheNode sentinel;
    public static int sharedInt;
    public static SpriteCache spriteCache;

    /**
     * Empties the table and the list, replaces the sentinel and restores remaining to full
     * capacity; reset does the same.
     */
    public void clear(int unused) {
        this.lruList.clearList(-1633110419);
        this.nodeTable.clear((byte)98);
        this.sentinel = new CacheNode();
        this.remaining = this.capacity * -1105503765;
    }

    /**
     * A hit is moved to the front of the list; a miss returns null and leaves the order unchanged.
     */
    public CacheNode get(long key) {
        CacheNode node = (CacheNode)this.nodeTable.get(key);
        if(node != null) {
            this.lruList.linkAtFront(node, (byte)112);
        }

        return node;
    }

    public NodeCache(int size) {
        this.sentinel = new CacheNode();
        this.lruList = new LinkedList2();
        this.capacity = size * -1897127307;
        this.remaining = size * -1022013849;

        // table size: the power of two whose double first reaches the capacity
        int tableSize;
        // For size 100 the loop stops at 64, because 64 + 64 = 128 is not below 100; sizes 0 to 2
        // all give 1.
        for(tableSize = 1; tableSize + tableSize < size; tableSize += tableSize) {
            ;
        }

        this.nodeTable = new ByteBufferPool(tableSize);
    }

    /**
     * When no free slot remains, the polled node is unlinked from both structures before the new
     * one goes in; otherwise one free slot is used up.
     */
    public void putNode(CacheNode node, long key) {
        if(this.remaining * -1370755753 == 0) {
            CacheNode evicted = this.lruList.pollFirst(-1882597415);
            evicted.unlink(738425943);
            evicted.unlinkSecondary((byte)-105);
            // If the polled node is the sentinel, it is dropped and the next node is evicted as
            // well.
            if(evicted == this.sentinel) {
                evicted = this.lruList.pollFirst(-1890478920);
                evicted.unlink(1990285961);
                evicted.unlinkSecondary((byte)45);
            }
        } else {
            this.remaining -= -1022013849;
        }

        this.nodeTable.put(node, key);
        this.lruList.linkAtFront(node, (byte)60);
    }

    /**
     * Performs the same steps as putNode.
     */
    public void putNodeAlt(CacheNode node, long key) {
        if(this.remaining * -1370755753 == 0) {
            CacheNode evicted = this.lruList.pollFirst(-2099416430);
            evicted.unlink(686463198);
            evicted.unlinkSecondary((byte)-69);
            if(evicted == this.sentinel) {
                evicted = this.lruList.pollFirst(-1879633942);
                evicted.unlink(967802205);
                evicted.unlinkSecondary((byte)-62);
            }
        } else {
            this.remaining -= -1022013849;
        }

        this.nodeTable.put(node, key);
        this.lruList.linkAtFront(node, (byte)97);
    }

    /**
     * Performs the same steps as putNode.
     */
    public void putNodeExtra(CacheNode node, long key) {
        if(this.remaining * -1370755753 == 0) {
            CacheNode evicted = this.lruList.pollFirst(-2087403464);
            evicted.unlink(1182936284);
            evicted.unlinkSecondary((byte)48);
            if(evicted == this.sentinel) {
                evicted = this.lruList.pollFirst(-1994162382);
                evicted.unlink(1465057360);
                evicted.unlinkSecondary((byte)-15);
            }
        } else {
            this.remaining -= -1022013849;
        }

        this.nodeTable.put(node, key);
        this.lruList.linkAtFront(node, (byte)41);
    }

    public void reset() {
        this.lruList.clearList(-1633110419);
        this.nodeTable.clear((byte)108);
        this.sentinel = new CacheNode();
        this.remaining = this.capacity * -1105503765;
    }

    public static BigSmartRef readBigSmartEntry(PacketBuffer buffer, int unused) {
        // Reads one big-smart value and wraps it in a new BigSmartRef.
        int value = buffer.readBigSmart(-1304913452);
        BigSmartRef ref = new BigSmartRef(value);
        return ref;
    }

    public static void notifyListeners(ModelRenderer renderer, DrawTarget2 target, int unused) {
        // Draws each enabled group of EffectManager.effectGroups with the given renderer and
        // target, in iteration order; disabled groups are skipped.
        Iterator iterator = EffectManager.effectGroups.iterator();

        while(iterator.hasNext()) {
            EffectGroup group = (EffectGroup)iterator.next();
            if(group.enabled) {
                group.draw(renderer, target);
            }
        }

    }

    // sorts keys and values together; odd positions also move on equal keys
    static void quickSortPairs(String[] keys, short[] values, int low, int high, byte unused) {
        // The middle key is swapped to high as the pivot, entries that sort before it are gathered
        // from low at store, and the pivot then sits between the two halves before each side
        // recurses. A null pivot moves every entry left, while a null key otherwise never moves.
        // With equal keys, index 3 moves because 0 < 1, but index 2 stays because 0 < 0 is false.
        if(low < high) {
            int middle = (low + high) / 2;
            int store = low;
            String pivot = keys[middle];
            keys[middle] = keys[high];
            keys[high] = pivot;
            short pivotValue = values[middle];
            values[middle] = values[high];
            values[high] = pivotValue;

            for(int index = low; index < high; ++index) {
                if(pivot == null || keys[index] != null && keys[index].compareTo(pivot) < (index & 1)) {
                    String swapped = keys[index];
                    keys[index] = keys[store];
                    keys[store] = swapped;
                    short swappedValue = values[index];
                    values[index] = values[store];
                    values[store++] = swappedValue;
                }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSortPairs(keys, values, low, store - 1, (byte)-122);
            quickSortPairs(keys, values, store + 1, high, (byte)-3);
        }

    }

    static final void pushComponentState(ScriptState state, int unused) {
        // Reads from altMovement when useAltMovement is set, otherwise from movement, and lets
        // ColorChannelProvider.loadStackInt push the value.
        ComponentTarget target = state.useAltMovement?state.altMovement:state.movement;
        InterfaceComponent component = target.component;
        ClientFlags flags = target.flags;
        ColorChannelProvider.loadStackInt(component, flags, state, 278780497);
    }

    static final void stripTags(ScriptState state, int unused) {
        String text = (String)state.objectStack[(state.objectStackPtr -= 1287635885) * 801282085];
        StringBuilder builder = new StringBuilder(text.length());
        boolean inTag = false;

        // Drops every character from '<' through the next '>', so "a<b>c" gives "ac"; an unclosed
        // '<' drops the rest of the text, and a stray '>' is removed as well.
        for(int index = 0; index < text.length(); ++index) {
            char c = text.charAt(index);
            if(c == 60) {
                inTag = true;
            } else if(c == 62) {
                inTag = false;
            } else if(!inTag) {
                builder.append(c);
            }
        }

        state.objectStack[(state.objectStackPtr += 1287635885) * 801282085 - 1] = builder.toString();
    }
}
