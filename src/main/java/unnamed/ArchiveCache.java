/*
 * Loads Comparer definitions by id from an archive and keeps them in primaryCache; a second
 * ObjectCache is only cleared, trimmed, flushed or replaced here. Each of the five loaders checks
 * the cache under its lock. On a miss it reads the entry bytes under the archive's lock, decodes
 * them into a new Comparer, computes its clip bounds and stores it. The maintenance methods act on
 * both caches, each under its own lock, primary first. Static script helpers sit alongside: stack
 * pushes, widget text, an interface readiness test and release of the animations held by scene
 * sprites.
 */
package unnamed;
public class ArchiveCache {
    /**
     * Created in the constructor with SECONDARY_CACHE_SIZE; no loader here reads it or fills it.
     */
    ObjectCache secondaryCache;
    IndexedArchive    archive;

    public static final int PRIMARY_CACHE_SIZE   = 128;
    public static final int SECONDARY_CACHE_SIZE = 64;
    /**
     * Despite the name, the constructor stores its primaryArchive argument here, and every loader
     * reads from it; the fallback argument goes to archive, which no method here reads.
     */
    IndexedArchive                 fallbackArchive;
    /**
     * Set before the constructor body runs, so a new instance starts with a 128-slot primary
     * cache; the resize methods swap it for a new object.
     */
    ObjectCache              primaryCache         = new ObjectCache(PRIMARY_CACHE_SIZE);

    /**
     * The cache lock is released between the lookup and the add, so two threads that miss the same
     * id can each decode their own Comparer. The archive read happens outside the cache lock, so
     * other lookups can proceed during it.
     */
    public Comparer getEntry(int id, int dummy) {
        Comparer result;
        synchronized (primaryCache) {
            result = (Comparer) primaryCache.fetch(id);
        }
        if (result != null) {
            return result;
        }
        byte[] raw;
        synchronized (fallbackArchive) {
            raw = fallbackArchive.getEntryBytes(-730095121 * BitMask.ARCHIVE_MASK.id, id, -1441909617);
        }
        // A Comparer is built and cached even when the archive returns null; it then keeps its
        // constructor defaults, and while it stays cached, later calls for that id return it
        // without reading the archive.
        result = new Comparer();
        result.soundIndex   = -246095675 * id;
        result.owner = this;
        if (raw != null) {
            result.readAllOpcodes(new PacketBuffer(raw), (byte) -37);
        }
        // Runs whether or not opcodes were decoded, so an entry is never added to the cache before
        // its clip bounds are computed.
        result.computeClipBounds(13647888);
        synchronized (primaryCache) {
            primaryCache.add(result, id);
        }
        return result;
    }
    /**
     * Same steps as getEntry; only the trailing constant arguments differ.
     */
    public Comparer fetchEntry(int id) {
        Comparer result;
        synchronized (primaryCache) {
            result = (Comparer) primaryCache.fetch(id);
        }
        if (result != null) {
            return result;
        }
        byte[] data;
        synchronized (fallbackArchive) {
            data = fallbackArchive.getEntryBytes(-730095121 * BitMask.ARCHIVE_MASK.id, id, 2122656985);
        }
        result = new Comparer();
        result.soundIndex   = -246095675 * id;
        result.owner = this;
        if (data != null) {
            result.readAllOpcodes(new PacketBuffer(data), (byte) -59);
        }
        result.computeClipBounds(13647888);
        synchronized (primaryCache) {
            primaryCache.add(result, id);
        }
        return result;
    }
    /**
     * Same steps as getEntry.
     */
    public Comparer loadEntry(int id) {
        Comparer def;
        synchronized (this.primaryCache) {
            def = (Comparer) this.primaryCache.fetch(id);
        }
        if (def != null) {
            return def;
        }
        byte[] data;
        synchronized (this.fallbackArchive) {
            data = this.fallbackArchive.getEntryBytes(
                (-730095121) * BitMask.ARCHIVE_MASK.id,
                id,
                1100528490
            );
        }
        def = new Comparer();
        def.soundIndex = -246095675 * id;
        def.owner = this;
        if (data != null) {
            def.readAllOpcodes(new PacketBuffer(data), (byte) -92);
        }
        def.computeClipBounds(13647888);
        synchronized (this.primaryCache) {
            this.primaryCache.add(def, id);
        }
        return def;
    }
    /**
     * Clears primary, then secondary, each in its own synchronized block, so this call never holds
     * both locks at once.
     */
    public void clearCaches(byte ignored) {
        synchronized (this.primaryCache) {
            this.primaryCache.clear((byte) 1);
        }
        synchronized (this.secondaryCache) {
            this.secondaryCache.clear((byte) 1);
        }
    }
    /**
     * Passes keep to evictStale on both caches; unused is ignored.
     */
    public void trimCaches(int keep, int unused) {
        synchronized (this.primaryCache) {
            this.primaryCache.evictStale(keep, -1582395398);
        }
        synchronized (this.secondaryCache) {
            this.secondaryCache.evictStale(keep, -484638727);
        }
    }

    public void softResetCaches(short ignored) {
        synchronized (this.primaryCache) {
            this.primaryCache.evictAll(15083867);
        }
        synchronized (this.secondaryCache) {
            this.secondaryCache.evictAll(-107091807);
        }
    }
    /**
     * Same steps as getEntry.
     */
    public Comparer obtainEntry(int id) {
        Comparer entry;
        synchronized (primaryCache) {
            entry = (Comparer) primaryCache.fetch(id);
        }
        if (entry != null) return entry;
        byte[] raw;
        synchronized (fallbackArchive) {
            raw = fallbackArchive.getEntryBytes(-730095121 * BitMask.ARCHIVE_MASK.id, id, 9704970);
        }
        entry = new Comparer();
        entry.soundIndex   = -246095675 * id;
        entry.owner = this;
        if (raw != null) {
            entry.readAllOpcodes(new PacketBuffer(raw), (byte) -38);
        }
        entry.computeClipBounds(13647888);
        synchronized (primaryCache) {
            primaryCache.add(entry, id);
        }
        return entry;
    }

    /**
     * Replaces both caches with new empty ones of the given sizes; earlier entries can no longer
     * be reached through this instance, so the next load of any id reads the archive again.
     */
    public void resizeCaches(int primarySize, int secondarySize, int ignored) {
        primaryCache   = new ObjectCache(primarySize);
        secondaryCache = new ObjectCache(secondarySize);
    }

    /**
     * Same steps as getEntry.
     */
    public Comparer resolveEntry(int id, byte ignored) {
        Comparer result;
        synchronized (primaryCache) {
            result = (Comparer) primaryCache.fetch(id);
        }
        if (result != null) {
            return result;
        }
        byte[] data;
        synchronized (fallbackArchive) {
            data = fallbackArchive.getEntryBytes(
                    -730095121 * BitMask.ARCHIVE_MASK.id,
                    id,
                    -661169561);
        }
        result = new Comparer();
        result.soundIndex   = -246095675 * id;
        result.owner = this;
        if (data != null) {
            result.readAllOpcodes(new PacketBuffer(data), (byte) -52);
        }
        result.computeClipBounds(13647888);
        synchronized (primaryCache) {
            primaryCache.add(result, id);
        }
        return result;
    }
    /**
     * The entry-size query is made once and its result is discarded; the first two arguments are
     * never stored.
     */
    public ArchiveCache(VariantType ignoredState, ClientSettings ignoredLang, IndexedArchive primaryArchive, IndexedArchive fallback) {
        secondaryCache = new ObjectCache(SECONDARY_CACHE_SIZE);
        fallbackArchive = primaryArchive;
        archive = fallback;
        fallbackArchive.getEntrySize(-730095121 * BitMask.ARCHIVE_MASK.id, -706113507);
    }
    public void reinitCaches(int primarySize, int secondarySize) {
        primaryCache   = new ObjectCache(primarySize);
        secondaryCache = new ObjectCache(secondarySize);
    }

    public void recreateCaches(int primarySize, int secondarySize) {
        primaryCache   = new ObjectCache(primarySize);
        secondaryCache = new ObjectCache(secondarySize);
    }
    public void clearAllCaches() {
        synchronized (primaryCache) {
            primaryCache.clear((byte) 1);
        }
        synchronized (secondaryCache) {
            secondaryCache.clear((byte) 1);
        }
    }
    public void flushCaches() {
        synchronized (primaryCache) {
            primaryCache.evictAll(381963575);
        }
        synchronized (secondaryCache) {
            secondaryCache.evictAll(1034340946);
        }
    }
    /**
     * Writes viewportWidth first and viewportScaleY second, each after advancing intStackSize, so
     * the scale value ends up above the width.
     */
    static final void pushViewportSize(ScriptState state, int unused) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811
              - 1] = client.viewportWidth;
        state.intStack[(state.intStackSize += 499135371) * 1861835811
              - 1] = client.viewportScaleY;
    }
    /**
     * Uses secondaryQueue when state.secondary is set, otherwise primaryQueue, and passes that
     * queue's current component and level to ButtonType.setWidgetText.
     */
    static final void executeSceneOp(ScriptState state, byte ignored) {
        TileCursor movementData = state.secondary ? state.secondaryQueue : state.primaryQueue;
        ComponentState comp = movementData.current;
        ClientFlags widgetFlags = movementData.level;
        ButtonType.setWidgetText(comp, widgetFlags, state, 835347066);
    }
    /**
     * Delegates to IntIndex.isReady with null as the second argument; the byte is not passed on.
     */
    static boolean canOpenInterface(
            IntArrayCondition requirement,
            byte unused
    ) {
        return IntIndex.isReady(requirement, null, -1363793309);
    }
    /**
     * Walks mapSprites, and only when flush is true also actorSprites and then npcSprites; each
     * node it visits has its animations stopped, released and cleared, and is then unlinked.
     * reserved must be below -1 to get past the map and actor lists. With reserved 0, the method
     * returns at the first map node that has a primaryAnim. If no map node has one, it returns at
     * the first actor node instead, so the npc loop runs only when the actor list is empty.
     */
    public static void releaseAllEntries(boolean flush, byte reserved) {
        for (SceneSprite node = (SceneSprite) SceneSprite.mapSprites.first(-943655812);
             node != null;
             node = (SceneSprite) SceneSprite.mapSprites.next(-760860607))
        {
            if (node.primaryAnim != null) {
                // The return comes before the node is touched, so earlier map nodes stay released
                // and unlinked, while this node and every later one are left as they were.
                if (reserved >= -1) {
                    return;
                }
                // Close first, then release to the effect store, then null the field so the node no
                // longer refers to the handle.
                node.primaryAnim.stopAll(150, 959384095);
                RenderDevice2.defaultStore.release(node.primaryAnim, (byte) 97);
                node.primaryAnim = null;
            }
            // secondaryAnim is released only for nodes of the first list.
            if (node.secondaryAnim != null) {
                node.secondaryAnim.stopAll(150, 1955299725);
                RenderDevice2.defaultStore.release(node.secondaryAnim, (byte) 75);
                node.secondaryAnim = null;
            }
            node.unlink(1565792790);
        }
        // With flush false, only the map list is processed.
        if (!flush) {
            return;
        }
        for (SceneSprite node = (SceneSprite) SceneSprite.actorSprites.first(-943655812);
             node != null;
             node = (SceneSprite) SceneSprite.actorSprites.next(948053761))
        {
            if (reserved < -1) {
                if (node.primaryAnim != null) {
                    node.primaryAnim.stopAll(150, 2087430070);
                    RenderDevice2.defaultStore.release(node.primaryAnim, (byte) 92);
                    node.primaryAnim = null;
                }
            } else {
                return;
            }
            node.unlink(1204729243);
        }
        // npcSprites nodes have only primaryAnim released, and they are unlinked whatever reserved
        // holds.
        for (SceneSprite node = (SceneSprite) SceneSprite.npcSprites.first((byte) 6);
             node != null;
             node = (SceneSprite) SceneSprite.npcSprites.next(140246825))
        {
            if (node.primaryAnim != null) {
                node.primaryAnim.stopAll(150, 812747618);
                RenderDevice2.defaultStore.release(node.primaryAnim, (byte) 90);
                node.primaryAnim = null;
            }
            node.unlink(1836688101);
        }
    }

    /**
     * The definition loaders keyed by group (PlaybackState.mapByKey), handed to the component
     * cache the loading states build.
     */
    public static java.util.Map entries;

    /**
     * The name GroupCommand calls canOpenInterface by: the same (IntArrayCondition, byte) test
     * (ModelCache4.isSpriteReady is its twin).
     */
    static boolean isReady(IntArrayCondition requirement, byte unused) {
        return canOpenInterface(requirement, unused);
    }

    /**
     * The name the loader-sprite tests (ClientUpdater, Comparer) call canOpenInterface by; this
     * class's twin ModelCache4 holds the same body under this name.
     */
    static boolean isSpriteReady(IntArrayCondition requirement, byte unused) {
        return canOpenInterface(requirement, unused);
    }
}
