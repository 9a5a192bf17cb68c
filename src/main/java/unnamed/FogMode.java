/*
 * Wraps a small integer code in one of five shared instances, storing it scaled; getCode, getId
 * and getCodeFor all return the same product. A static helper keeps a pool of ModelCache2 entries
 * keyed by an int and a flag. It grows each entry's parallel ids and counts arrays so that any
 * nonnegative index can be set.
 */
package unnamed;

public class FogMode implements IntValued {
    public static FogMode[] values() {
        // Builds a fresh array on every call, so callers may change it without affecting others;
        // the order is not ascending by code.
        return new FogMode[]{PLUS_THREE, PLUS_FOUR, PLUS_TWO, MINUS_THREE, MINUS_TWO};
    }

    @Override
    public int getCode() {
        return code * 1509194613;
    }

    public static final FogMode MINUS_TWO = new FogMode(-2);

    public static final FogMode MINUS_THREE = new FogMode(-3);

    public static final FogMode PLUS_TWO = new FogMode(2);

    final int code;

    public static final FogMode PLUS_THREE = new FogMode(3);

    static final FogMode PLUS_FOUR = new FogMode(4);

    public static EntryTable2 cacheStore;

    @Override
    public int getId() {
        return code * 1509194613;
    }

    FogMode(int rawCode) {
        try {
            this.code = rawCode * -122012451;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wm.<init>(" + ')');
        }
    }

    @Override
    public int getCodeFor(int guard) {
        try {
            return code * 1509194613;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wm.b(" + ')');
        }
    }

    static void setCacheEntry(int key, int index, int value, int count, boolean flag, int sentinel) {
        try {
            int highBit;

            if (flag) {
                if (sentinel <= 259938069) {
                    throw new IllegalStateException();
                }
                highBit = Integer.MIN_VALUE;
            } else {
                highBit = 0;
            }
            // The int OR is widened to long with sign extension: flag true with key 5 gives
            // 0xFFFFFFFF80000005. A negative key without the flag also fills the upper 32 bits.
            long entryKey = highBit | key;
            ModelCache2 entry = (ModelCache2) ModelCache2.pool.get(entryKey);
            if (null == entry) {
                if (sentinel <= 259938069) {
                    return;
                }
                entry = new ModelCache2();
                ModelCache2.pool.put(entry, entryKey);
            }

            // A negative index skips the growth step and fails on the store below; that failure is
            // wrapped like any other RuntimeException.
            if (entry.ids.length <= index) {
                if (sentinel <= 259938069) {
                    throw new IllegalStateException();
                }
                int[] newIds = new int[1 + index];
                int[] newCounts = new int[index + 1];
                // counts is copied using the length of ids, so it must be at least as long as ids.
                for (int numIds = 0; numIds < entry.ids.length; ++numIds) {
                    if (sentinel <= 259938069) {
                        return;
                    }
                    newIds[numIds] = entry.ids[numIds];
                    newCounts[numIds] = entry.counts[numIds];
                }
                // Slots from the old length up to index get id -1 and count 0; for example, length
                // 2 with index 4 gives length 5, with slots 2 and 3 blank and slot 4 set.
                for (int current = entry.ids.length; current < index; ++current) {
                    newIds[current] = -1;
                    newCounts[current] = 0;
                }

                entry.ids = newIds;
                entry.counts = newCounts;
            }

            entry.ids[index] = value;
            entry.counts[index] = count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wm.x(" + ')');
        }
    }

}
