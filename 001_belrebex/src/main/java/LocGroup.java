/*
 * Loads object definitions from an archive on demand and caches them by id in objectCache, next to
 * three more caches (medium, small, tiny), a four-slot models array and a build result that are
 * reset as a group. A lookup first checks objectCache under that cache's lock, then reads the file
 * under the archive's lock. It builds a definition seeded with a copy of defaultActions, decodes
 * and post-processes it, strips members-only data when members content is hidden, and stores the
 * result. Changing the members flag flushes every cache so that later lookups apply the stripping
 * again. The class also holds static script handlers, a string hash and a routine that drains the
 * pending player list and refreshes levels 0 to 3.
 */
package unnamed;
public class LocGroup {
    VariantType connectionState;
    Language language;
    boolean showMembers;
    Archive archive;
    Archive secondaryArchive;
    /**
     * Equals the capacity objectCache is created with below, though the field initializer passes
     * the literal rather than this constant.
     */
    public static final int CACHE_SIZE = 256;
    ModelData3[] models;
    int modelIndex;
    ObjectCache smallCache;
    ObjectCache tinyCache;
    /**
     * Six-slot template that is cloned into each new definition, so a definition that edits or
     * drops its own actions leaves this array and all other definitions unchanged.
     */
    String[] defaultActions;
    ObjectCache mediumCache;
    BuildResult buildResult;
    /**
     * Definition cache keyed by object id; the resize methods replace it with a new empty
     * instance, while the other three caches are only ever cleared or expired.
     */
    ObjectCache objectCache = new ObjectCache(256);

    /**
     * Each cache is cleared inside its own monitor, one at a time, so a thread blocked on one
     * cache does not hold up the others. models and buildResult are then replaced with fresh empty
     * values outside any lock.
     */
    public void clearAllCaches() {
        synchronized (objectCache) {
            objectCache.clear((byte) 1);
        }
        synchronized (mediumCache) {
            mediumCache.clear((byte) 1);
        }
        synchronized (smallCache) {
            smallCache.clear((byte) 1);
        }
        synchronized (tinyCache) {
            tinyCache.clear((byte) 1);
        }
        models = new ModelData3[4];
        buildResult = new BuildResult(null, null);
    }

    /**
     * On a cache miss the id is split by ID_COMPONENT_MASK into an archive group and a file within
     * it, the file is read and decoded, and the result is cached under the same id. When the
     * archive has no file for the id, the definition keeps only the defaults and the postDecode
     * step.
     */
    public ObjectDefinitions getObjectDefinition(int i, int unused) {
        ObjectDefinitions definitions;
        synchronized (objectCache) {
            definitions = (ObjectDefinitions) objectCache.getValue(i);
        }
        if (definitions != null)
            return definitions;
        byte[] data;
        // The archive is read while holding its monitor, which serializes file reads with other
        // code that also locks it.
        synchronized (archive) {
            data = (archive.getFile(ByteTransformer.ID_COMPONENT_MASK.shiftRight(i, -2072101527), ByteTransformer.ID_COMPONENT_MASK.maskLowBits(i, 160310090), 77340044));
        }
        definitions = new ObjectDefinitions();
        definitions.id = 127000835 * i;
        definitions.owner = this;
        definitions.actions = (String[]) defaultActions.clone();
        if (data != null)
            definitions.decode(new PacketBuffer(data), 930357519);
        // postDecode runs whether or not data was decoded, so a definition with no file still gets
        // the same post-processing.
        definitions.postDecode(-785473070);
        if (definitions.resetOnLoad)
            definitions.resetValue = 0;
        // With members content hidden, a members-only definition loses its actions and members
        // model ids. Because this happens before caching, the stripped copy stays cached until the
        // flag changes.
        if (!showMembers && definitions.membersOnly) {
            definitions.actions = null;
            definitions.membersModelIds = null;
        }
        synchronized (objectCache) {
            objectCache.put(definitions, i);
        }
        return definitions;
    }

    /**
     * The flush is needed because cached definitions were stripped, or left intact, under the old
     * flag. Without it, lookups would keep returning the old visibility. Passing the current value
     * does nothing.
     */
    public void setMembersOnly(boolean members, int i) {
        if (members != showMembers) {
            showMembers = members;
            flushAllCaches(-239126971);
        }
    }

    public void resetCaches() {
        synchronized (objectCache) {
            objectCache.clear((byte) 1);
        }
        synchronized (mediumCache) {
            mediumCache.clear((byte) 1);
        }
        synchronized (smallCache) {
            smallCache.clear((byte) 1);
        }
        synchronized (tinyCache) {
            tinyCache.clear((byte) 1);
        }
        models = new ModelData3[4];
        buildResult = new BuildResult(null, null);
    }

    /**
     * Drops every cached definition by replacing the cache with an empty one of capacity i; the
     * other three caches and models are untouched.
     */
    public void resizeDefinitionCache(int i, int unused) {
        objectCache = new ObjectCache(i);
    }

    /**
     * The medium, small and tiny caches get capacities 500, 30 and 50, and objectCache is created
     * at 256 by its field initializer.
     */
    public LocGroup(VariantType connectionState, Language language, boolean members, Archive primaryArchive, Archive secondaryArchive) {
        mediumCache = new ObjectCache(500);
        smallCache = new ObjectCache(30);
        tinyCache = new ObjectCache(50);
        models = new ModelData3[4];
        buildResult = new BuildResult(null, null);
        this.connectionState = connectionState;
        this.language = language;
        showMembers = members;
        archive = primaryArchive;
        this.secondaryArchive = secondaryArchive;
        if (archive != null) {
            int i = archive.getGroupCount(-529030070) - 1;
            ByteTransformer.ID_COMPONENT_MASK.bitByteValue((byte) 1);
            archive.getFileCount(i, -706113507);
        }
        // For STATE_PRIMARY, only the sixth action slot (index 5) is filled with localized text
        // for the given language. Every other connection state gets six empty slots.
        if (ConnectionState.STATE_PRIMARY == connectionState) {
            String[] strings = new String[6];
            strings[5] = ColorPalette.DEFAULT.getText(language, (short) 22664);
            defaultActions = strings;
        } else
            defaultActions = new String[6];
    }

    /**
     * Hands i to expireNodesWith on each of the four caches, in the order definition, medium,
     * small, tiny, each call made under that cache's own lock.
     */
    public void expireCaches(int i, byte unused) {
        synchronized (objectCache) {
            objectCache.expireNodesWith(i, -739388250);
        }
        synchronized (mediumCache) {
            mediumCache.expireNodesWith(i, -1134568126);
        }
        synchronized (smallCache) {
            smallCache.expireNodesWith(i, -1130341349);
        }
        synchronized (tinyCache) {
            tinyCache.expireNodesWith(i, 954095129);
        }
    }

    /**
     * Follows the same cache, archive, decode, strip and store sequence as getObjectDefinition, so
     * both methods yield identical definitions for the same id and share the same cache entries.
     */
    public ObjectDefinitions loadObjectDefinition(int i) {
        ObjectDefinitions definitions;
        synchronized (objectCache) {
            definitions = (ObjectDefinitions) objectCache.getValue(i);
        }
        if (definitions != null)
            return definitions;
        byte[] data;
        synchronized (archive) {
            data = archive.getFile(ByteTransformer.ID_COMPONENT_MASK.shiftRight(i, -2006382084), ByteTransformer.ID_COMPONENT_MASK.maskLowBits(i, 686853869), -2066063268);
        }
        definitions = new ObjectDefinitions();
        definitions.id = i * 127000835;
        definitions.owner = this;
        definitions.actions = (String[]) defaultActions.clone();
        if (data != null)
            definitions.decode(new PacketBuffer(data), 930357519);
        definitions.postDecode(841106830);
        if (definitions.resetOnLoad)
            definitions.resetValue = 0;
        if (!showMembers && definitions.membersOnly) {
            definitions.actions = null;
            definitions.membersModelIds = null;
        }
        synchronized (objectCache) {
            objectCache.put(definitions, i);
        }
        return definitions;
    }

    /**
     * Uses flushEntries rather than clear. Unlike the clear-based resets, it leaves models and
     * buildResult as they are.
     */
    public void clearCacheSlots(int i) {
        synchronized (objectCache) {
            objectCache.flushEntries(1864959343);
        }
        synchronized (mediumCache) {
            mediumCache.flushEntries(67188213);
        }
        synchronized (smallCache) {
            smallCache.flushEntries(-820629656);
        }
        synchronized (tinyCache) {
            tinyCache.flushEntries(1497514551);
        }
    }

    public void setMembersFlag(boolean members) {
        if (members != showMembers) {
            showMembers = members;
            flushAllCaches(-920503443);
        }
    }

    public void clearCachesFull() {
        synchronized (objectCache) {
            objectCache.flushEntries(-1040453681);
        }
        synchronized (mediumCache) {
            mediumCache.flushEntries(-1162228371);
        }
        synchronized (smallCache) {
            smallCache.flushEntries(-1234743847);
        }
        synchronized (tinyCache) {
            tinyCache.flushEntries(647338522);
        }
    }

    public void resizeCache(int i) {
        objectCache = new ObjectCache(i);
    }

    public void resizeCacheAlt(int i) {
        objectCache = new ObjectCache(i);
    }

    public void resetAllCaches() {
        synchronized (objectCache) {
            objectCache.clear((byte) 1);
        }
        synchronized (mediumCache) {
            mediumCache.clear((byte) 1);
        }
        synchronized (smallCache) {
            smallCache.clear((byte) 1);
        }
        synchronized (tinyCache) {
            tinyCache.clear((byte) 1);
        }
        models = new ModelData3[4];
        buildResult = new BuildResult(null, null);
    }

    public void setMembersOnlyAlt(boolean members) {
        if (members != showMembers) {
            showMembers = members;
            flushAllCaches(-908632085);
        }
    }

    public void flushCaches() {
        synchronized (objectCache) {
            objectCache.clear((byte) 1);
        }
        synchronized (mediumCache) {
            mediumCache.clear((byte) 1);
        }
        synchronized (smallCache) {
            smallCache.clear((byte) 1);
        }
        synchronized (tinyCache) {
            tinyCache.clear((byte) 1);
        }
        models = new ModelData3[4];
        buildResult = new BuildResult(null, null);
    }

    public void flushAllCaches(int i) {
        synchronized (objectCache) {
            objectCache.clear((byte) 1);
        }
        synchronized (mediumCache) {
            mediumCache.clear((byte) 1);
        }
        synchronized (smallCache) {
            smallCache.clear((byte) 1);
        }
        synchronized (tinyCache) {
            tinyCache.clear((byte) 1);
        }
        models = new ModelData3[4];
        buildResult = new BuildResult(null, null);
    }

    public void resizeCacheBig(int i) {
        objectCache = new ObjectCache(i);
    }

    public void clearCachesAgain() {
        synchronized (objectCache) {
            objectCache.clear((byte) 1);
        }
        synchronized (mediumCache) {
            mediumCache.clear((byte) 1);
        }
        synchronized (smallCache) {
            smallCache.clear((byte) 1);
        }
        synchronized (tinyCache) {
            tinyCache.clear((byte) 1);
        }
        models = new ModelData3[4];
        buildResult = new BuildResult(null, null);
    }

    public void removeFromCaches(int i) {
        synchronized (objectCache) {
            objectCache.expireNodesWith(i, 608279436);
        }
        synchronized (mediumCache) {
            mediumCache.expireNodesWith(i, -435849765);
        }
        synchronized (smallCache) {
            smallCache.expireNodesWith(i, 19062468);
        }
        synchronized (tinyCache) {
            tinyCache.expireNodesWith(i, -2051455320);
        }
    }

    public void removeFromCachesAlt(int i) {
        synchronized (objectCache) {
            objectCache.expireNodesWith(i, -1330153290);
        }
        synchronized (mediumCache) {
            mediumCache.expireNodesWith(i, -25535382);
        }
        synchronized (smallCache) {
            smallCache.expireNodesWith(i, 1416195346);
        }
        synchronized (tinyCache) {
            tinyCache.expireNodesWith(i, -1824587531);
        }
    }

    public void removeFromAllCaches(int i) {
        synchronized (objectCache) {
            objectCache.expireNodesWith(i, -77258035);
        }
        synchronized (mediumCache) {
            mediumCache.expireNodesWith(i, 855183627);
        }
        synchronized (smallCache) {
            smallCache.expireNodesWith(i, -1591496776);
        }
        synchronized (tinyCache) {
            tinyCache.expireNodesWith(i, -599614870);
        }
    }

    public void clearCachesFinal() {
        synchronized (objectCache) {
            objectCache.flushEntries(968662085);
        }
        synchronized (mediumCache) {
            mediumCache.flushEntries(361178769);
        }
        synchronized (smallCache) {
            smallCache.flushEntries(-857449159);
        }
        synchronized (tinyCache) {
            tinyCache.flushEntries(1683044724);
        }
    }

    /**
     * Stores the new model index and clears only the three non-definition caches, so decoded
     * definitions stay cached across the change.
     */
    public void setModelIndex(int i, byte unused) {
        modelIndex = i * 850641777;
        synchronized (mediumCache) {
            mediumCache.clear((byte) 1);
        }
        synchronized (smallCache) {
            smallCache.clear((byte) 1);
        }
        synchronized (tinyCache) {
            tinyCache.clear((byte) 1);
        }
    }

    /**
     * Does nothing when no sound system is present; otherwise it forwards the sound id, delay,
     * volume and callback to the mixer.
     */
    public static void runSoundEffect(int soundId, int delay, float volume, SoundCallback callback, byte unused) {
        if (ResourceHolder.soundSystem != null)
            ResourceHolder.soundSystem.getMixer(1441662488).playSound(soundId, delay, volume, callback, (byte) -37);
    }

    /**
     * Takes an index from the int stack and writes one result back in its place. The result is 0
     * when there is no login token or the index is at or past the sequence counter, and otherwise
     * it is the count of that entry.
     */
    static final void runGetItemCount(ScriptState scriptState, byte i) {
        int index = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        if (client.loginToken == null || index >= AbstractTerrain.sequenceCounter * 1275373001)
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
        else
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = AudioRingBuffer.entries[index].count * -441725253;
    }

    /**
     * A negative offset is clamped to 0 before it is added to regionBase. For example, -5 gives
     * the same camera height offset as 0.
     */
    static final void runSetCameraShake(ScriptState scriptState, int i) {
        int offset = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        if (offset < 0)
            offset = 0;
        client.cameraHeightOffset = (client.regionBase * 1526676005 + offset) * 1940334813;
    }

    /**
     * An id of -1 means there is no sub-interface, so visibility is toggled only for real ids.
     */
    static final void runCloseSubInterface(ScriptState scriptState, int i) {
        int id = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        if (id != -1)
            ArrayIterator.toggleVisibility(id, -1900685154);
    }

    // Multiplier-31 hash over the normalized characters
    public static int hashString(CharSequence charsequence, int i) {
        // (hash << 5) - hash equals 31 * hash. If the normalized characters are 1 and 2, the hash
        // is 31 * 1 + 2 = 33. An empty sequence yields 0, and long inputs wrap silently on int
        // overflow.
        int length = charsequence.length();
        int hash = 0;
        for (int index = 0; index < length; index++) {
            hash = (hash << 5) - hash + TooltipRenderer.normalizeChar(charsequence.charAt(index), 1694695096);
        }
        return hash;
    }
    /**
     * Removes and processes every queued player node until the list is empty, then visits levels 0
     * to 3.
     */
    static final void updateAllPlayers(int i) {
        for (PlayerUpdateNode node
                 = ((PlayerUpdateNode)
                    client.playerList.removeFirst(17599212));
             node != null;
             node = ((PlayerUpdateNode)
                              (client.playerList.removeFirst(1700514589)))) {
            NonLocalPlayer.processPending(node, 1098210322);
        }
        int firstLevel = 0;
        int lastLevel = 3;
        // When the mode value equals 3, levels are only refreshed. In any other mode each level is
        // reset, rebuilt and refreshed between startRebuild and endRebuild. finishRefresh always
        // runs last.
        if (client.mode * -599691003 == 3) {
            for (int level = firstLevel; level <= lastLevel; level++) {
                client.refreshLevel(level);
            }
            client.finishRefresh();
        } else {
            client.startRebuild();
            for (int level = firstLevel; level <= lastLevel; level++) {
                client.resetLevelState();
                client.rebuildLevel(level);
                client.refreshLevel(level);
            }
            client.endRebuild();
            client.finishRefresh();
        }
    }
}
