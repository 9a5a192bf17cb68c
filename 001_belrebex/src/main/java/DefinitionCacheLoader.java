/*
 * Loads definitions by id from one archive group and keeps the decoded objects in an ObjectCache
 * created with 16. getDefinition and loadDefinition check the cache first. On a miss they read the
 * file, decode it into a new ArrayUtil2 and cache the result. Every cache access holds the cache
 * lock and every file read holds the archive lock, so the lookup and the insert are separate
 * critical sections. The two build methods turn a loaded definition and its configs from a
 * CurveConfig into a SceneRenderable at a given origin. Static helpers send packets and run script
 * operations that pop from and push onto a ScriptState.
 */
package unnamed;
public class DefinitionCacheLoader {
    ObjectCache cache;
    Archive archive;
    static Archive sharedArchive;

    /**
     * clearCache and clearCacheAlt both call reset under the cache lock; flushCache calls evictAll
     * instead.
     */
    public void clearCache() {
        synchronized (this.cache) {
            this.cache.reset((byte) 1);
        }
    }

    public void flushCache(int unused) {
        synchronized (this.cache) {
            this.cache.evictAll(-390771245);
        }
    }

    public DefinitionCacheLoader(VariantType connectionState, Language language, Archive archive) {
        this.cache = new ObjectCache(16);
        this.archive = archive;
        // The definitionIndex group is prepared here, before any getFile call reads from it.
        this.archive.prepareGroup(BitMask.definitionIndex.id * -730095121, -706113507);
    }

    public void clearCacheAlt(int unused) {
        synchronized (this.cache) {
            this.cache.reset((byte) 1);
        }
    }

    public SceneRenderable buildDefinition(int id, int originX, int originY, int originZ, CurveConfig curve, int unused) {
        // Stays null when the definition has no configIds, and SceneRenderable then receives null.
        CollectionUtil[] collectionUtils = (CollectionUtil[]) null;
        ArrayUtil2 definition = this.loadDefinition(id, -1388116960);
        if (definition.configIds != null) {
            collectionUtils = new CollectionUtil[definition.configIds.length];
            for (int i = 0; i < collectionUtils.length; i++) {
                // One CollectionUtil is built per entry, so a repeated config id gives separate
                // objects with the same decoded settings.
                ConfigLoader config = curve.getConfig(definition.configIds[i], 2107693500);
                collectionUtils[i] = new CollectionUtil(-458080413 * config.mode, config.colour * 248432733, config.strength * 1205362025, -1570434543 * config.range, config.offsetX * 763247397, config.offsetY * -1306177929, config.offsetZ * 916775165, config.enabled, config.startDelay * 1881350341, config.duration * -257023275, config.speed * -638444219);
            }
        }
        // The origin passes through unchanged, while the other arguments are decoded fields of the
        // definition.
        return new SceneRenderable(definition.primaryValue * 1562440981, collectionUtils, definition.secondaryValue * 947622145, originX, originY, originZ, definition.attachment, -1666721643 * definition.extraValue);
    }

    public void removeEntryAt(int id, int unused) {
        // removeEntryAt, removeEntry and removeEntryById all call evictStale with the id under the
        // cache lock.
        synchronized (this.cache) {
            this.cache.evictStale(id, -129990325);
        }
    }

    ArrayUtil2 getDefinition(int id) {
        ArrayUtil2 definition;
        synchronized (this.cache) {
            definition = (ArrayUtil2) this.cache.fetch(id);
        }
        // A cache hit returns the stored object without touching the archive.
        if (definition != null) {
            return definition;
        }
        byte[] data;
        synchronized (this.archive) {
            data = this.archive.getFile(-730095121 * BitMask.definitionIndex.id, id, 190340974);
        }
        definition = new ArrayUtil2();
        // A missing file still yields a default ArrayUtil2, and it is cached too, so later calls
        // for that id skip the archive read.
        if (data != null) {
            definition.decode(new PacketBuffer(data), 712532348);
        }
        // The lock is released between fetch and put, so two threads missing the same id may both
        // decode it and both call put.
        synchronized (this.cache) {
            this.cache.put(definition, id);
        }
        return definition;
    }

    /**
     * Does the same work as buildDefinition, without the trailing parameter.
     */
    public SceneRenderable buildDefinitionSimple(int id, int originX, int originY, int originZ, CurveConfig curve) {
        CollectionUtil[] collectionUtils = (CollectionUtil[]) null;
        ArrayUtil2 definition = this.loadDefinition(id, -1388116960);
        if (definition.configIds != null) {
            collectionUtils = new CollectionUtil[definition.configIds.length];
            for (int i = 0; i < collectionUtils.length; i++) {
                ConfigLoader config = curve.getConfig(definition.configIds[i], 1074482563);
                collectionUtils[i] = new CollectionUtil(-458080413 * config.mode, config.colour * 248432733, config.strength * 1205362025, -1570434543 * config.range, config.offsetX * 763247397, config.offsetY * -1306177929, config.offsetZ * 916775165, config.enabled, config.startDelay * 1881350341, config.duration * -257023275, config.speed * -638444219);
            }
        }
        return new SceneRenderable(definition.primaryValue * 1562440981, collectionUtils, definition.secondaryValue * 947622145, originX, originY, originZ, definition.attachment, -1666721643 * definition.extraValue);
    }

    /**
     * Same steps as getDefinition. Both build methods load through this method.
     */
    ArrayUtil2 loadDefinition(int id, int unused) {
        ArrayUtil2 definition;
        synchronized (this.cache) {
            definition = (ArrayUtil2) this.cache.fetch(id);
        }
        if (definition != null) {
            return definition;
        }
        byte[] data;
        synchronized (this.archive) {
            data = this.archive.getFile(-730095121 * BitMask.definitionIndex.id, id, -96345794);
        }
        definition = new ArrayUtil2();
        if (data != null) {
            definition.decode(new PacketBuffer(data), -1303069914);
        }
        synchronized (this.cache) {
            this.cache.put(definition, id);
        }
        return definition;
    }

    public void removeEntry(int id) {
        synchronized (this.cache) {
            this.cache.evictStale(id, 1914792514);
        }
    }

    public void removeEntryById(int id) {
        synchronized (this.cache) {
            this.cache.evictStale(id, 1730616164);
        }
    }

    public static void sendPacket(OutgoingPacket packet, int unused) {
        // The packet is queued only when the decoded game state passes isSupportedType; otherwise
        // it is returned to its pool instead of being sent.
        if (!IndexedLabelEntry.isSupportedType(client.gameState * 1169669643, (byte) 1)) {
            packet.returnToPool((short) -13093);
        } else {
            EventDispatch.connection.queuePacket(packet, -1534400870);
        }
    }

    static final void runLocAction(ScriptState scriptState, int unused) {
        // Pops a packed value. The upper 16 bits pick the group flags, so 0x00050003 selects group
        // 5, and the whole value resolves the component.
        int packed = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(packed, 934712504);
        ClientFlags flags = HandlerTable.groupFlags[packed >> 16];
        SavedScaleB.popIntToWidget(component, flags, scriptState, (short) 9068);
    }

    static final void runItemAction(ScriptState scriptState, int unused) {
        // Resolves the component and flags the same way as runLocAction, then passes them to
        // applyToWidget.
        int packed = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(packed, 520887530);
        ClientFlags flags = HandlerTable.groupFlags[packed >> 16];
        DataVerifier.applyToWidget(component, flags, scriptState, (byte) 108);
    }

    static final void pushTypeFlag(ScriptState scriptState, int unused) {
        int index = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        // typeFlag is read only when entryNames is loaded and index is below the decoded
        // sequenceCounter; otherwise 0 is pushed.
        if (client.entryNames != null && index < 1275373001 * AbstractTerrain.sequenceCounter) {
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = AudioRingBuffer.graphicsFactories[index].typeFlag;
        } else {
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
        }
    }

    static final void pushNpcVisibility(ScriptState scriptState, int unused) {
        NpcEntity npc = (NpcEntity) scriptState.activeEntity;
        boolean visible = false;
        NPCDefinitions definition = npc.definition;
        // A definition with transformIds is replaced by its transform. A null result leaves
        // visible false, so 0 is pushed.
        if (definition.transformIds != null) {
            definition = definition.transform(GameConstants.varProvider, GameConstants.varProvider, (byte) 0);
        }
        if (definition != null) {
            visible = definition.visible;
        }
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = visible ? 1 : 0;
    }

    // Reuses the entry with the same four keys, or appends a new one, then updates its values.
    static void getOrCreateEntry(int keyFirst, int keySecond, int keyThird, int keyFourth, int valueA, int valueB, LocTarget target, int unused) {
        LocEntry entry = null;
        for (LocEntry candidate = (LocEntry) LocEntry.entries.first(-943655812); candidate != null; candidate = (LocEntry) LocEntry.entries.next(-1250142712)) {
            // Stored keys are decoded before comparison, and the first match stops the scan, so
            // any later duplicate is never reached.
            if (keyFirst == candidate.keyFirst * -390082665 && keySecond == 353760041 * candidate.keySecond && candidate.keyThird * -160796523 == keyThird && keyFourth == candidate.keyFourth * 1291147529) {
                entry = candidate;
                break;
            }
        }
        if (entry == null) {
            entry = new LocEntry();
            // A new entry stores each key encoded and is appended to the shared list before its
            // values are set.
            entry.keyFirst = 1616879655 * keyFirst;
            entry.keyFourth = keyFourth * 1343358265;
            entry.keySecond = keySecond * 1090672921;
            entry.keyThird = keyThird * -1839408451;
            LocEntry.entries.add(entry, -1364105110);
        }
        // Found or new, the entry gets the new values and target and is reset to active and not
        // consumed.
        entry.valueA = valueA * 2075312109;
        entry.valueB = valueB * -554527549;
        entry.target = target;
        entry.active = true;
        entry.consumed = false;
    }
}
