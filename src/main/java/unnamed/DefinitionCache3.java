/*
 * Keeps decoded LocType definitions in an ObjectCache keyed by id, next to sprite, animation and
 * model caches, and builds a definition from the index store when it is not cached. Both loaders
 * follow the same path: check the object cache, read the entry bytes, decode them into a new
 * LocType that points back to this cache and gets its own copy of the names template, filter it by
 * the members flag, then store it. Every call on a cache is made inside a synchronized block on
 * that cache. Changing the members flag, or calling any of the full reset methods, empties all
 * four caches and starts slots and pending afresh, because cached definitions were filtered under
 * the old flag. The static helpers at the end touch no instance state and work only on their
 * arguments and on other classes' static fields.
 */
package unnamed;

public class DefinitionCache3 {

    /**
     * Compared with VariantType.DEFAULT in the constructor to decide whether the last names entry
     * gets a text.
     */
    final VariantType variant;

    /**
     * Passed to ColorPalette.DEFAULT.getText in the constructor to produce that last names entry.
     */
    final ClientSettings settings;

    /**
     * When false, any definition whose membersOnlyData is set loses its names and extraData as it
     * is loaded; the setters clear every cache when this value really changes.
     */
    boolean membersOnly;

    /**
     * Source of raw definition bytes; both loaders lock on it while reading, so it must be
     * non-null before a definition is loaded.
     */
    final IndexedArchive indexStore;

    final IndexedArchive dataStore;

    /**
     * Capacity of the object cache built by the constructor; initObjectCache and the resize
     * methods can swap in a cache of another size.
     */
    public static final int DEFAULT_CAPACITY = 256;

    /**
     * Recreated as an empty four-element array by the constructor and by each full reset.
     */
    ModelData2[] slots;

    /**
     * Set only by setLayer, to the layer multiplied by a constant rather than the raw layer.
     */
    int counter;

    /**
     * Built with argument 30 in the constructor; like the other caches it is only called inside a
     * synchronized block on itself.
     */
    final ObjectCache animationCache;

    final ObjectCache modelCache;

    /**
     * Six-entry template copied into every new definition, so changes to one definition's names
     * never reach this array or any other definition.
     */
    final String[] names;

    final ObjectCache spriteCache;

    /**
     * Reset to a Pair of two nulls by the constructor and by each full reset.
     */
    Pair pending;

    /**
     * Not final, unlike the other caches: initObjectCache, resizeObjectCache, replaceObjectCache
     * and setObjectCacheCapacity each put in a new empty instance, which drops every cached
     * definition.
     */
    ObjectCache objectCache;

    /**
     * Resets all four caches, each under its own lock, then replaces slots and pending;
     * clearAllCaches, resetPending, flush, clearSprites and resetAll perform the same steps.
     */
    public void resetCaches() {
        synchronized(this.objectCache) {
            this.objectCache.reset((byte)1);
        }

        synchronized(this.spriteCache) {
            this.spriteCache.reset((byte)1);
        }

        synchronized(this.animationCache) {
            this.animationCache.reset((byte)1);
        }

        synchronized(this.modelCache) {
            this.modelCache.reset((byte)1);
        }

        this.slots = new ModelData2[4];
        this.pending = new Pair(null, null);
    }

    /* It returns the definition with the given id, decoding and caching it when it is not cached yet.
     */
    public LocType loadDefinition(int id, int guard) {
        try {
            // Retrieve definition from object cache
            LocType existing;
            synchronized(this.objectCache) {
                existing = (LocType)this.objectCache.fetch(id);
            }

            // If the definition is cached returns it
            if (existing != null) {
                // A hit returns the shared cached instance, so any change a caller makes to it is
                // seen by every later caller for that id.
                return existing;
            }

            // Loads raw const data from the index cache
            byte[] bytes;
            synchronized(this.indexStore) {
                // The id is split by shiftRight and maskLowBits on ArchiveIndices.instance into
                // the two coordinates getEntryBytes takes; a null result leaves the new definition
                // undecoded, with only its default fields.
                bytes = this.indexStore.getEntryBytes(ArchiveIndices.instance.shiftRight(id, -2072101527), ArchiveIndices.instance.maskLowBits(id, 160310090), 77340044);
            }

            // Instantiates a definition
            LocType definition = new LocType();
            // The id is stored multiplied by a constant, not as given.
            definition.id = 127000835 * id;
            // Back-reference to this cache
            definition.owner = this;
            // A copy, so this definition can null or change its names without touching the
            // template.
            definition.names = (String[])this.names.clone();

            // Decodes raw data (if any)
            if (bytes != null) {
                definition.decode(new PacketBuffer(bytes), 930357519);
            }

            // Finalizes definition
            definition.postDecode(-785473070);

            // Handles special case if the reset flag is set
            if (definition.resetFlag) {
                definition.defaultIndex = 0;
            }

            // If the flag is off, drop the names and extra data of flagged definitions
            if (!this.membersOnly && definition.membersOnlyData) {
                // Filtering happens once, at load time; a definition cached while membersOnly was
                // true keeps its data until a reset, which is why the setters clear the caches.
                definition.names = null;
                definition.extraData = null;
            }

            // Caches the definition
            synchronized(this.objectCache) {
                // The lock is released between the fetch and this add, so two callers missing the
                // same id may each decode a definition before one of them is added.
                this.objectCache.add(definition, id);
            }

            return definition;
        } catch (RuntimeException e) {
            // Any RuntimeException from lookup, decoding or filtering is rethrown through
            // ErrorWrapper.wrapError with a tag for this method; a failure before add leaves
            // nothing cached for that id.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.m(").append(')').toString());
        }
    }

    /* It updates the flag and clears all the caches when it changes
     */
    public void setMembersOnly(boolean membersOnly, int guard) {
        try {
            // Setting the value it already has does nothing, so repeated calls keep the caches; a
            // real change calls resetAll so no definition filtered under the old value survives.
            if (membersOnly != this.membersOnly) {
                this.membersOnly = membersOnly;
                this.resetAll(-239126971);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.b(").append(')').toString());
        }

    }

    /* Clears all caches and recreates the slots and the pending pair
     */
    public void clearAllCaches() {
        synchronized(this.objectCache) {
            this.objectCache.reset((byte)1);
        }

        synchronized(this.spriteCache) {
            this.spriteCache.reset((byte)1);
        }

        synchronized(this.animationCache) {
            this.animationCache.reset((byte)1);
        }

        synchronized(this.modelCache) {
            this.modelCache.reset((byte)1);
        }

        this.slots = new ModelData2[4];
        this.pending = new Pair(null, null);
    }

    /* Initializes and assigns an ObjectCache to the object cache, based on a defined capacity
     */
    public void initObjectCache(int capacity, int guard) {
        try {
            // Only the object cache is replaced, and the new one starts empty; sprite, animation
            // and model entries are kept.
            this.objectCache = new ObjectCache(capacity);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.y(").append(')').toString());
        }
    }

    /* It creates the caches; for the default variant the last entry of the names array is looked up from the settings.
     */
    public DefinitionCache3(VariantType variant, ClientSettings settings, boolean membersOnly, IndexedArchive indexStore, IndexedArchive dataStore) {
        try {
            this.objectCache = new ObjectCache(DEFAULT_CAPACITY);
            this.spriteCache = new ObjectCache(500);
            this.animationCache = new ObjectCache(30);
            this.modelCache = new ObjectCache(50);
            this.slots = new ModelData2[4];
            this.pending = new Pair(null, null);
            this.variant = variant;
            this.settings = settings;
            this.membersOnly = membersOnly;
            this.indexStore = indexStore;
            this.dataStore = dataStore;
            // With a null indexStore construction still succeeds, but both loaders then throw a
            // NullPointerException when they synchronize on it.
            if(this.indexStore != null) {
                int archiveId = this.indexStore.getGroupSizeOrMinusOne(-529030070) - 1;
                ArchiveIndices.instance.bitByteValue((byte)1);
                this.indexStore.getEntrySize(archiveId, -706113507);
            }

            // Only the DEFAULT variant gets a text in index 5; for other variants every new
            // definition starts with six null names before decoding.
            if(VariantType.DEFAULT == this.variant) {
                this.names = new String[]{null, null, null, null, null, ColorPalette.DEFAULT.getText(this.settings, (short)22664)};
            } else {
                this.names = new String[]{null, null, null, null, null, null};
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.<init>(").append(')').toString());
        }

    }

    /* Clears the caches (objects, sprites, animations and models) of a specific id
     */
    public void removeFromCaches(int id, byte guard) {
        try {
            synchronized(this.objectCache) {
                // The same id is passed to evictStale on all four caches one after another, each
                // under its own lock, so the four caches are not updated as one step.
                this.objectCache.evictStale(id, -739388250);
            }

            synchronized(this.spriteCache) {
                this.spriteCache.evictStale(id, -1134568126);
            }

            synchronized(this.animationCache) {
                this.animationCache.evictStale(id, -1130341349);
            }

            synchronized(this.modelCache) {
                this.modelCache.evictStale(id, 954095129);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.j(").append(')').toString());
        }

    }

    /* It loads a definition, safely caches it and returns the resulting object
     */
    public LocType loadDefinitionUnchecked(int id) {
        // Same steps as loadDefinition, but without the error wrapping, so a RuntimeException
        // reaches the caller as thrown.
        LocType existing;
        synchronized(this.objectCache) {
            existing = (LocType)this.objectCache.fetch(id);
        }

        if (existing != null) {
            return existing;
        }

        byte[] bytes;
        synchronized(this.indexStore) {
            bytes = this.indexStore.getEntryBytes(ArchiveIndices.instance.shiftRight(id, -2006382084), ArchiveIndices.instance.maskLowBits(id, 686853869), -2066063268);
        }

        LocType definition = new LocType();
        definition.id = 127000835 * id;
        definition.owner = this;
        definition.names = (String[])this.names.clone();
        if (bytes != null) {
            definition.decode(new PacketBuffer(bytes), 930357519);
        }

        definition.postDecode(841106830);
        if (definition.resetFlag) {
            definition.defaultIndex = 0;
        }

        if (!this.membersOnly && definition.membersOnlyData) {
            definition.names = null;
            definition.extraData = null;
        }

        synchronized(this.objectCache) {
            this.objectCache.add(definition, id);
        }

        return definition;
    }

    /* It calls evictAll on every cache
     */
    public void clearEntry(int id) {
        try {
            synchronized(this.objectCache) {
                // evictAll is used here rather than reset, and slots and pending are left as they
                // are; clearAll and softClear perform the same calls.
                this.objectCache.evictAll(1864959343);
            }

            synchronized(this.spriteCache) {
                this.spriteCache.evictAll(67188213);
            }

            synchronized(this.animationCache) {
                this.animationCache.evictAll(-820629656);
            }

            synchronized(this.modelCache) {
                this.modelCache.evictAll(1497514551);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.g(").append(')').toString());
        }

    }

    /* It updates the flag and clears all the caches when it changes
     */
    public void setMembersOnlyFlag(boolean membersOnly) {
        // Same logic as setMembersOnly, without the error wrapping.
        if (membersOnly != this.membersOnly) {
            this.membersOnly = membersOnly;
            this.resetAll(-920503443);
        }

    }

    /* When called clears all the caches, including objects, sprites, animations and models
     */
    public void clearAll() {
        synchronized(this.objectCache) {
            this.objectCache.evictAll(-1040453681);
        }

        synchronized(this.spriteCache) {
            this.spriteCache.evictAll(-1162228371);
        }

        synchronized(this.animationCache) {
            this.animationCache.evictAll(-1234743847);
        }

        synchronized(this.modelCache) {
            this.modelCache.evictAll(647338522);
        }

    }

    /* It recreates the object cache of the given size
     */
    public void resizeObjectCache(int size) {
        // The new cache is assigned without taking any lock, and every definition cached so far is
        // dropped.
        this.objectCache = new ObjectCache(size);
    }

    /* It replaces the current object cache with a new one specified by a capacity
     */
    public void replaceObjectCache(int newSize) {
        this.objectCache = new ObjectCache(newSize);
    }

    /* It resets several internal caches and pending models
     */
    public void resetPending() {
        synchronized(this.objectCache) {
            this.objectCache.reset((byte)1);
        }

        synchronized(this.spriteCache) {
            this.spriteCache.reset((byte)1);
        }

        synchronized(this.animationCache) {
            this.animationCache.reset((byte)1);
        }

        synchronized(this.modelCache) {
            this.modelCache.reset((byte)1);
        }

        this.slots = new ModelData2[4];
        this.pending = new Pair(null, null);
    }

    /* Once called it sets a new filter (or member flag) and refreshes the cache status
     */
    public void setMembersOnlyFlagFor(boolean membersOnly) {
        if (membersOnly != this.membersOnly) {
            this.membersOnly = membersOnly;
            this.resetAll(-908632085);
        }

    }

    /* It resets all the caches (objects, sprites, animations, models) and the slots/pending data
     */
    public void flush() {
        synchronized(this.objectCache) {
            this.objectCache.reset((byte)1);
        }

        synchronized(this.spriteCache) {
            this.spriteCache.reset((byte)1);
        }

        synchronized(this.animationCache) {
            this.animationCache.reset((byte)1);
        }

        synchronized(this.modelCache) {
            this.modelCache.reset((byte)1);
        }

        this.slots = new ModelData2[4];
        this.pending = new Pair(null, null);
    }

    /* It resets and reinitializes several internal caches and frames
     */
    public void resetAll(int guard) {
        // The setters rely on this to discard definitions built under the old members flag.
        try {
            synchronized(this.objectCache) {
                this.objectCache.reset((byte)1);
            }

            synchronized(this.spriteCache) {
                this.spriteCache.reset((byte)1);
            }

            synchronized(this.animationCache) {
                this.animationCache.reset((byte)1);
            }

            synchronized(this.modelCache) {
                this.modelCache.reset((byte)1);
            }

            // slots and pending are replaced after the caches and outside any lock.
            this.slots = new ModelData2[4];
            this.pending = new Pair(null, null);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.z(").append(')').toString());
        }
    }

    /* It sets a new cache capacity value setting up the object cache
     */
    public void setObjectCacheCapacity(int newCapacity) {
        this.objectCache = new ObjectCache(newCapacity);
    }

    /* It clears all cached models, animations, sprites and objects
     */
    public void clearSprites() {
        synchronized(this.objectCache) {
            this.objectCache.reset((byte)1);
        }

        synchronized(this.spriteCache) {
            this.spriteCache.reset((byte)1);
        }

        synchronized(this.animationCache) {
            this.animationCache.reset((byte)1);
        }

        synchronized(this.modelCache) {
            this.modelCache.reset((byte)1);
        }

        this.slots = new ModelData2[4];
        this.pending = new Pair(null, null);
    }

    /* It calls evictStale with the given id on every cache
     */
    public void evictFirst(int id) {
        synchronized(this.objectCache) {
            // evictFirst, evictSecond, evictThird and removeFromCaches differ only in the constant
            // each passes to evictStale.
            this.objectCache.evictStale(id, 608279436);
        }

        synchronized(this.spriteCache) {
            this.spriteCache.evictStale(id, -435849765);
        }

        synchronized(this.animationCache) {
            this.animationCache.evictStale(id, 19062468);
        }

        synchronized(this.modelCache) {
            this.modelCache.evictStale(id, -2051455320);
        }

    }

    /* It calls evictStale with the given id on every cache
     */
    public void evictSecond(int id) {
        synchronized(this.objectCache) {
            this.objectCache.evictStale(id, -1330153290);
        }

        synchronized(this.spriteCache) {
            this.spriteCache.evictStale(id, -25535382);
        }

        synchronized(this.animationCache) {
            this.animationCache.evictStale(id, 1416195346);
        }

        synchronized(this.modelCache) {
            this.modelCache.evictStale(id, -1824587531);
        }

    }

    /* It calls evictStale with the given id on every cache
     */
    public void evictThird(int id) {
        synchronized(this.objectCache) {
            this.objectCache.evictStale(id, -77258035);
        }

        synchronized(this.spriteCache) {
            this.spriteCache.evictStale(id, 855183627);
        }

        synchronized(this.animationCache) {
            this.animationCache.evictStale(id, -1591496776);
        }

        synchronized(this.modelCache) {
            this.modelCache.evictStale(id, -599614870);
        }

    }

    /* It clears from all the caches (objects, sprites, animations and models) with no identifier
     */
    public void softClear() {
        synchronized(this.objectCache) {
            this.objectCache.evictAll(968662085);
        }

        synchronized(this.spriteCache) {
            this.spriteCache.evictAll(361178769);
        }

        synchronized(this.animationCache) {
            this.animationCache.evictAll(-857449159);
        }

        synchronized(this.modelCache) {
            this.modelCache.evictAll(1683044724);
        }

    }

    /* It stores the given value and resets the sprite, animation and model caches
     */
    public void setLayer(int layer, byte guard) {
        try {
            this.counter = layer * 850641777;
            // Only the sprite, animation and model caches are reset; cached definitions, slots and
            // pending are kept.
            synchronized(this.spriteCache) {
                this.spriteCache.reset((byte)1);
            }

            synchronized(this.animationCache) {
                this.animationCache.reset((byte)1);
            }

            synchronized(this.modelCache) {
                this.modelCache.reset((byte)1);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.d(").append(')').toString());
        }

    }

    /**
     * Does nothing when ServiceLocator2.backend is null; otherwise a guard of 1 or more throws
     * IllegalStateException (wrapped by the catch), and a smaller guard passes locIndex, seqIndex,
     * vol and sampler to addMaskWithParent on the backend's getNpcMasks result.
     */
    public static void playSpatialSound(int locIndex, int seqIndex, float vol, Sampler sampler, byte guard) {
        try {
            if(ServiceLocator2.backend != null) {

                if (guard >= 1) {
                    throw new IllegalStateException();
                }

                ServiceLocator2.backend.getNpcMasks(1441662488).addMaskWithParent(locIndex, seqIndex, vol, sampler, (byte)-37);

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.z(").append(')').toString());
        }

    }

    /**
     * Pops one id from the script int stack and pushes one value back: a scaled value from
     * AudioRingBuffer.sharedCache when that cache exists and id is below the scaled
     * MathUtil.sharedCount, otherwise 0.
     */
    static final void pushItemIndex(ScriptState ctx, byte guard) {
        try {
            // The pop and the push below change intStackSize by the same amount, so the stack
            // keeps its size: one value taken, one value put back.
            int id = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
            if(null != AudioRingBuffer.sharedCache && id < 1275373001 * MathUtil.sharedCount) {
                ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -441725253 * AudioRingBuffer.sharedCache[id].value;
            } else {
                ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.xh(").append(')').toString());
        }

    }

    /**
     * Pops a position and sets client.cameraHeightOffset from that position plus a scaled
     * client.regionBase, scaled again by a constant.
     */
    static final void setLastRegion(ScriptState ctx, int guard) {
        try {
            int position = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
            if(position < 0) {
                // For a negative position, a guard of -1121255476 or more returns without changing
                // anything; only smaller guards clamp the position to 0 and go on.
                if (guard >= -1121255476) {
                    return;
                }

                position = 0;

            }

            client.cameraHeightOffset = (1526676005 * client.regionBase + position) * 1940334813;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.aid(").append(')').toString());
        }

    }

    /**
     * Pops an id and passes it to ArrayIterator.toggleWidgetFlag unless it is -1; a -1 is consumed
     * with no other effect.
     */
    static final void releaseTimer(ScriptState ctx, int guard) {
        try {
            int id = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
            if(id != -1) {
                ArrayIterator.toggleWidgetFlag(id, -1900685154);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.asr(").append(')').toString());
        }

    }

    /* It computes a hash using a base 31 polynomial roll (multiply by 31 + encoded character code)
     */
    public static int hashString(CharSequence text, int guard) {
        try {
            int length = text.length();

            int hash = 0;

            for(int index = 0; index < length; ++index) {
                // (hash << 5) - hash is hash * 31, with int overflow wrapping; if two characters
                // encode to 97 and 98 the result is 97 * 31 + 98 = 3105, and empty text gives 0.
                hash = (hash << 5) - hash + SpriteLoader.encodeCp1252Char(text.charAt(index), 1694695096);
            }

            return hash;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.o(").append(')').toString());
        }
    }

    /**
     * Drains client.pendingRecords, recycling each record, then refreshes slots 0 through 3
     * inclusive, four passes in all. When the scaled client.mode equals 3, each slot is only
     * refreshed and finishRefresh follows; otherwise the passes sit between beginRefresh and
     * endRefresh, with prepareSlot and loadSlot before each refresh. A guard of -1586911444
     * returns at the start of the first pass, after the records are recycled and, in the second
     * branch, after beginRefresh, so no slot is touched and neither endRefresh nor finishRefresh
     * runs.
     */
    static final void refreshInventory(int guard) {
        try {
            for(PoolableRecord entry = (PoolableRecord)client.pendingRecords.pollFirst(17599212); entry != null; entry = (PoolableRecord)client.pendingRecords.pollFirst(1700514589)) {
                ClientUtils.recycle(entry, 1098210322);
            }

            int bankSlot = 0;
            int minIterations = 3;

            if(client.mode * -599691003 == 3) {
                for (int i = bankSlot; i <= minIterations; i++) {
                    if (guard == -1586911444) {
                        return;
                    }
                    client.refreshSlot(i);
                }
                client.finishRefresh();
            } else {

                client.beginRefresh();
                for (int i = bankSlot; i <= minIterations; i++) {
                    if (guard == -1586911444) {
                        return;
                    }
                    // Prepare and load each slot before refreshing it
                    client.prepareSlot();
                    client.loadSlot(i);
                    client.refreshSlot(i);
                }
                client.endRefresh();
                client.finishRefresh();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("sj.iv(").append(')').toString());
        }

    }

}
