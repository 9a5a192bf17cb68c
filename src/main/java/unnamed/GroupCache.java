/*
 * Loads groups by id from one archive index, decodes their bytes into PacketFactory objects and
 * keeps them in an ObjectCache keyed by that id. The four load methods share one path: they look
 * up the id under cacheLock, and on a miss they read the entry bytes, build a group, stamp it and
 * add it before releasing the lock. The other methods reset, evict or replace the cache under the
 * same lock. Replacing the cache drops every entry, so groups loaded before a resize are fetched
 * from the archive again afterwards.
 */
package unnamed;

import java.util.Map;

/**
 * Caches decoded groups from the archive's GROUPS index. Every cache operation holds the cache
 * lock.
 */
public class GroupCache extends ScriptHandler2 {

    /**
     * Nothing in this class reads this constant; the constructor passes its own literal 64, so
     * changing the constant alone leaves the starting capacity unchanged.
     */
    public static final int INITIAL_CAPACITY = 64;

    /**
     * The constructor accepts null here, but every cache miss reads from this archive, so a null
     * archive only works while requests hit the cache.
     */
    final IndexedArchive archive;

    final Map indexMap;

    /**
     * Not final because the resize methods swap in a new ObjectCache; every method reads the field
     * inside cacheLock, so callers always see the current instance.
     */
    ObjectCache cache;

    /**
     * A private object, not this, so code outside the class that synchronizes on a GroupCache
     * instance neither blocks nor is blocked by these cache operations.
     */
    private final Object cacheLock = new Object();

    public void clear() {
        synchronized (this.cacheLock) {
            this.cache.reset((byte) 1);
        }
    }

    /**
     * The whole miss path runs under one lock, so two callers can't both load the same id. A
     * missing entry, where raw is null, still caches an empty group, so later calls don't query
     * the archive again.
     */
    public PacketFactory getGroup(int groupId, byte check) {
        try {
            PacketFactory group;

            byte[] raw;

            synchronized (this.cacheLock) {
                group = (PacketFactory) this.cache.fetch(groupId);

                if (group == null) {
                    // The archive read happens while cacheLock is held, so any other request on
                    // this cache, even one that would hit, waits until this read and the decode
                    // finish.
                    raw = this.archive.getEntryBytes(-730095121 * ArchiveIndices.GROUPS.id, groupId, 144180136);

                    group = new PacketFactory();

                    // flags holds the id multiplied by a constant, not the raw id, so code reading
                    // flags must undo the same scaling to get the id back.
                    group.flags = groupId * 1747981635;

                    // Each group keeps a reference back to the cache that built it.
                    group.cache = this;

                    if (raw != null) {
                        group.decodeAll(new PacketBuffer(raw), false, (byte) 124);
                    }

                    // The group is added only after decoding, and both steps happen inside the
                    // lock, so no other caller can fetch a half-decoded group.
                    this.cache.add(group, groupId);
                }
            }

            return group;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zg.m(" + ')');
        }
    }

    public void clearAll(int check) {
        try {
            synchronized (this.cacheLock) {
                // Same reset as clear; the cache object stays in place and only its entries go.
                this.cache.reset((byte) 1);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zg.b(" + ')');
        }
    }

    public void removeEntryAt(int size, int check) {
        try {
            synchronized (this.cacheLock) {
                // The size argument is passed straight to evictStale; this method does not check
                // or change it.
                this.cache.evictStale(size, -1220537306);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zg.d(" + ')');
        }
    }

    public void trimCache(byte check) {
        try {
            synchronized (this.cacheLock) {
                // Unlike reset, this calls evictAll; the check argument is ignored and a fixed
                // number is passed instead.
                this.cache.evictAll(-286450633);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zg.y(" + ')');
        }
    }

    /**
     * The old cache is reset before the new one is installed, so no entries carry over. The swap
     * happens while holding the cache lock.
     */
    public void resizeCache(int capacity, int check) {
        try {
            synchronized (this.cacheLock) {
                this.cache.reset((byte) 1);

                // The new cache starts empty, and the given capacity is passed to it unchecked.
                this.cache = new ObjectCache(capacity);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zg.z(" + ')');
        }
    }

    /**
     * Same load-or-fetch behaviour as getGroup.
     */
    public PacketFactory fetchGroup(int groupId) {
        PacketFactory group;

        byte[] raw;

        synchronized (this.cacheLock) {
            group = (PacketFactory) this.cache.fetch(groupId);

            if (group == null) {
                raw = this.archive.getEntryBytes(-730095121 * ArchiveIndices.GROUPS.id, groupId, 736002572);

                group = new PacketFactory();

                group.flags = groupId * 1747981635;

                group.cache = this;

                if (raw != null) {
                    group.decodeAll(new PacketBuffer(raw), false, (byte) 33);
                }

                this.cache.add(group, groupId);
            }
        }

        return group;
    }

    /**
     * Same load-or-fetch behaviour as getGroup.
     */
    public PacketFactory loadGroupData(int groupId) {
        PacketFactory group;

        byte[] raw;

        synchronized (this.cacheLock) {
            group = (PacketFactory) this.cache.fetch(groupId);

            if (group == null) {
                raw = this.archive.getEntryBytes(-730095121 * ArchiveIndices.GROUPS.id, groupId, 1001911576);

                group = new PacketFactory();

                group.flags = groupId * 1747981635;

                group.cache = this;

                if (raw != null) {
                    group.decodeAll(new PacketBuffer(raw), false, (byte) 70);
                }

                this.cache.add(group, groupId);
            }
        }

        return group;
    }

    /**
     * Same load-or-fetch behaviour as getGroup.
     */
    public PacketFactory obtainGroup(int groupId) {
        PacketFactory group;

        byte[] raw;

        synchronized (this.cacheLock) {
            group = (PacketFactory) this.cache.fetch(groupId);

            if (group == null) {
                raw = this.archive.getEntryBytes(-730095121 * ArchiveIndices.GROUPS.id, groupId, 107913846);

                group = new PacketFactory();

                group.flags = groupId * 1747981635;

                group.cache = this;

                if (raw != null) {
                    group.decodeAll(new PacketBuffer(raw), false, (byte) 9);
                }

                this.cache.add(group, groupId);
            }
        }

        return group;
    }

    /**
     * Same as resizeCache: the old entries are cleared and the new cache starts empty.
     */
    public void replaceCache(int capacity) {
        synchronized (this.cacheLock) {
            this.cache.reset((byte) 1);

            this.cache = new ObjectCache(capacity);
        }
    }

    public void trimToSize() {
        synchronized (this.cacheLock) {
            this.cache.evictAll(1774243534);
        }
    }

    public void clearEntries() {
        synchronized (this.cacheLock) {
            this.cache.reset((byte) 1);
        }
    }

    public void removeEntry(int size) {
        synchronized (this.cacheLock) {
            this.cache.evictStale(size, 1668589421);
        }
    }

    public void trimPartial() {
        synchronized (this.cacheLock) {
            this.cache.evictAll(-479718879);
        }
    }

    public void trimHalf() {
        synchronized (this.cacheLock) {
            this.cache.evictAll(1346733749);
        }
    }

    public void trimFully() {
        synchronized (this.cacheLock) {
            this.cache.evictAll(1819449996);
        }
    }

    /**
     * The base class size comes from the archive's GROUPS entry count, so it matches the archive
     * given here.
     */
    public GroupCache(VariantType gconfig, ClientSettings vv, IndexedArchive archive, Map indexMap) {
        // With no archive, the base size is 0 instead of the GROUPS entry count.
        super(gconfig, vv, null != archive ? archive.getEntrySize(-730095121 * ArchiveIndices.GROUPS.id,-706113507) : 0);

        try {
            // Same value as INITIAL_CAPACITY.
            this.cache = new ObjectCache(64);

            this.archive = archive;

            // Stored as given, with no copy, so later changes the caller makes to this map show
            // through here.
            this.indexMap = indexMap;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zg.<init>(" + ')');
        }
    }

    public void discardAll() {
        synchronized (this.cacheLock) {
            this.cache.reset((byte) 1);
        }
    }

    public void replaceCacheSized(int capacity) {
        synchronized (this.cacheLock) {
            this.cache.reset((byte) 1);

            this.cache = new ObjectCache(capacity);
        }
    }

}
