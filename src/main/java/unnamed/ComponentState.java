/*
 * Loads, caches and decodes component definitions held in per-group ClientFlags slots, and builds
 * the models, sprites and span masks those components draw with. The static side keeps two
 * parallel tables, ScriptHandler.scriptBlocks and ScriptFlags.flagArray, both indexed by the high
 * 16 bits of a packed component id. loadArchive fills a slot by running decodeFull on each entry
 * of the group, and lookups such as getDefinition fall back to ConfigTable.tryLoadArchive when the
 * slot lacks the entry. initArchive or reinitArchives must run first, because they size both
 * tables from SpriteLoader4.sharedIndex. Instance methods read the decoded fields to build
 * renderables through four static ObjectCache instances, and keep int and string params in one
 * keyed map that both kinds share. Many numeric fields are stored multiplied by one constant and
 * multiplied by another on every read, so each new write or read must use the same pair the rest
 * of the class uses for that field.
 */
package unnamed;

/**
 * A decoded component. Each instance holds the fields for every component kind that decodeFull or
 * decodeLegacy can read, plus child components in childObjects and a keyed param map. The static
 * members own the archive tables and the caches, and every instance shares them.
 */
public class ComponentState {

    /**
     * Returns the component whose packed id is code. The high 16 bits pick the archive slot and
     * the low 16 bits pick the entry, so 0x00120005 is entry 5 of slot 18. If the slot is empty or
     * lacks the entry, ConfigTable.tryLoadArchive(slot, null, 256) is tried. A false result from
     * it returns null at once; otherwise the slot is asked for the entry again and that answer is
     * returned.
     */
    public static ComponentState getDefinition(int code) {
        // code must be non-negative. The >> keeps the sign, so a negative code gives a negative
        // slot, and that would index outside scriptBlocks.
        int slot = code >> 16;
        // On a hit, getComponent is called twice: once inside the test and once more to produce
        // the result.
        if (!(ScriptHandler.scriptBlocks[slot] != null && ScriptHandler.scriptBlocks[slot].getComponent(code, 1533137917) != null) && !ConfigTable.tryLoadArchive(slot, null, (short) 256))
            return null;
        else
            return ScriptHandler.scriptBlocks[slot].getComponent(code, 1968359860);
    }

    /**
     * Decodes every entry of archive group i into ComponentState objects and returns the
     * ClientFlags that holds them. Returns null while sharedIndex reports the group as not loaded.
     * When itemLoader is given, its items array is reused and its readOnly is overwritten with
     * flag; otherwise a new ClientFlags(flag, components) is made. Entries already present are
     * kept, so a later call decodes only the slots that are still null, such as entries whose data
     * fetch returned null the first time.
     */
    public static ClientFlags loadArchive(int i, int keys[], ClientFlags itemLoader,
                                     boolean flag) {
        if (!SpriteLoader4.sharedIndex.isLoaded(i, -492785309))
            return null;
        // j is the group's entry count. Entry k becomes the component with packed id (i << 16) +
        // k.
        int j = SpriteLoader4.sharedIndex.getEntrySize(i, -706113507);
        ComponentState components[];
        // An empty group always gets a fresh zero-length array, even when itemLoader arrives
        // carrying an older one.
        if (j == 0)
            components = new ComponentState[0];
        else if (itemLoader == null)
            components = new ComponentState[j];
        else
            components = itemLoader.items;
        if (itemLoader == null)
            itemLoader = new ClientFlags(flag, components);
        else {
            itemLoader.items = components;
            itemLoader.readOnly = flag;
        }
        for (int k = 0; k < j; k++) {
            if (null == itemLoader.items[k]) {
                // keys goes unchanged to fetchEntry. A null result leaves the slot empty, so a
                // later call retries it.
                byte data[] = SpriteLoader4.sharedIndex.fetchEntry(i, k, keys, -2003991537);
                if (data != null) {
                    itemLoader.items[k] = new ComponentState();
                    // packedId must be set before decodeFull runs, because decoding builds
                    // parentId from its upper 16 bits. Example: i = 18 and k = 5 give 0x120005,
                    // which is 1179653. It is stored times 1586287441 and read back times
                    // -1460120143.
                    itemLoader.items[k].packedId = 1586287441 * ((i << 16) + k);
                    // 1525094215 is above 16711935, so none of decodeFull's early returns or
                    // throws tied to decoderType fire on this path.
                    itemLoader.items[k].decodeFull(new PacketBuffer(data), 1525094215);
                }
            }
        }
        return itemLoader;
    }

    /**
     * Marks slot i as not loaded in ScriptFlags.flagArray and has SessionManager.clearCacheEntry
     * drop its entry. The ClientFlags in scriptBlocks[i] stays until evictArchive removes it.
     */
    public static void unloadArchive(int i) {
        ScriptFlags.flagArray[i] = false;
        SessionManager.clearCacheEntry(i, -2132987758);
    }

    /**
     * Drops slot i from sharedIndex and clears scriptBlocks[i], unless the slot is still flagged
     * as loaded. A slot of -1 is accepted and ignored. Call unloadArchive first to clear the flag;
     * otherwise this method evicts nothing.
     */
    public static void evictArchive(int i) {
        if (-1 == i)
            return;
        if (ScriptFlags.flagArray[i])
            return;
        SpriteLoader4.sharedIndex.clearEntry(i, (short) -20277);
        ScriptHandler.scriptBlocks[i] = null;
    }

    /**
     * Returns true at once for a slot already flagged as loaded. Otherwise it passes the slot's
     * current ClientFlags (possibly null) to Category2.loadModelGroup and stores whatever comes
     * back, null included. The flag is set only when that result is non-null, so false means the
     * slot is still empty after the attempt.
     */
    public static boolean ensureArchiveLoaded(int i, int keys[]) {
        if (ScriptFlags.flagArray[i])
            return true;
        ScriptHandler.scriptBlocks[i] = Category2.loadModelGroup(i, keys, ScriptHandler.scriptBlocks[i], false, 803089899);
        if (null == ScriptHandler.scriptBlocks[i])
            return false;
        ScriptFlags.flagArray[i] = true;
        return true;
    }

    /**
     * Calls evictStale with the same i on all four component caches: largeCache, modelCache,
     * smallCache and tinyCache.
     */
    public static void flushCache(int i) {
        largeCache.evictStale(i, 726675341);
        modelCache.evictStale(i, 1738663101);
        smallCache.evictStale(i, -624955871);
        tinyCache.evictStale(i, 2116280770);
    }

    /**
     * Empties all four component caches through clear(1). trimCaches and resetCaches make the same
     * four calls.
     */
    public static void clearCaches() {
        largeCache.clear((byte) 1);
        modelCache.clear((byte) 1);
        smallCache.clear((byte) 1);
        tinyCache.clear((byte) 1);
    }

    /**
     * The same four clear calls as clearCaches.
     */
    public static void trimCaches() {
        largeCache.clear((byte) 1);
        modelCache.clear((byte) 1);
        smallCache.clear((byte) 1);
        tinyCache.clear((byte) 1);
    }

    /**
     * The same four clear calls as clearCaches.
     */
    public static void resetCaches() {
        largeCache.clear((byte) 1);
        modelCache.clear((byte) 1);
        smallCache.clear((byte) 1);
        tinyCache.clear((byte) 1);
    }

    /**
     * Calls evictAll on all four component caches. trimCachesB and clearCachesAlt make the same
     * calls and differ only in the int each one passes.
     */
    public static void trimCachesA() {
        largeCache.evictAll(125493246);
        modelCache.evictAll(-480476864);
        smallCache.evictAll(2140135058);
        tinyCache.evictAll(1077541115);
    }

    /**
     * The same four evictAll calls as trimCachesA.
     */
    public static void trimCachesB() {
        largeCache.evictAll(1318961548);
        modelCache.evictAll(-474127763);
        smallCache.evictAll(1046519251);
        tinyCache.evictAll(1796068731);
    }

    /**
     * The same four evictAll calls as trimCachesA.
     */
    public static void clearCachesAlt() {
        largeCache.evictAll(1874917801);
        modelCache.evictAll(375279213);
        smallCache.evictAll(-919784773);
        tinyCache.evictAll(-400460933);
    }

    /**
     * Replaces both slot tables with new arrays sized by sharedIndex's group count. This drops
     * every loaded ClientFlags and every loaded flag. Both arrays are sized from the same call
     * because a slot number indexes both of them.
     */
    public static void reinitArchives() {
        ScriptHandler.scriptBlocks = new ClientFlags[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-869880435)];
        ScriptFlags.flagArray = new boolean[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-1392423475)];
    }

    /**
     * Same as reinitArchives.
     */
    public static void reinitArchivesAlt() {
        ScriptHandler.scriptBlocks = new ClientFlags[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-666499354)];
        ScriptFlags.flagArray = new boolean[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-2003429875)];
    }

    /**
     * Returns the ClientFlags for the slot in the high 16 bits of id, without loading anything.
     * The result is null when the slot has not been filled.
     */
    public static ClientFlags getArchive(int id) {
        return ScriptHandler.scriptBlocks[id >> 16];
    }

    /**
     * Same lookup and ConfigTable fallback as getDefinition.
     */
    public static ComponentState getDefinitionAlt(int code) {
        int slot = code >> 16;
        if (!(ScriptHandler.scriptBlocks[slot] != null && ScriptHandler.scriptBlocks[slot].getComponent(code, 1950406314) != null) && !ConfigTable.tryLoadArchive(slot, null, (short) 256))
            return null;
        else
            return ScriptHandler.scriptBlocks[slot].getComponent(code, 1406676105);
    }

    /**
     * Same lookup and ConfigTable fallback as getDefinition.
     */
    public static ComponentState getDefinitionB(int code) {
        int slot = code >> 16;
        if (!(ScriptHandler.scriptBlocks[slot] != null && ScriptHandler.scriptBlocks[slot].getComponent(code, 1952560658) != null) && !ConfigTable.tryLoadArchive(slot, null, (short) 256))
            return null;
        else
            return ScriptHandler.scriptBlocks[slot].getComponent(code, 2104426421);
    }

    /**
     * Looks up component i through ConfigStateLogin.getConfigEntry. For j = -1 it returns that
     * component; for any other j it returns the component's child j. Null comes back when the
     * component is missing, has no childObjects, or j is past the end. Example: with 3 children, j
     * = 2 gives the last child and j = 3 gives null.
     */
    public static ComponentState getSubDefinition(int i, int j) {
        ComponentState component = ConfigStateLogin.getConfigEntry(i, 830198088);
        if (-1 == j)
            return component;
        if (component == null || null == component.childObjects || j >= component.childObjects.length)
            return null;
        else
            return component.childObjects[j];
    }

    /**
     * Same as getSubDefinition.
     */
    public static ComponentState getSubDefinitionAlt(int i, int j) {
        ComponentState component = ConfigStateLogin.getConfigEntry(i, 1715635359);
        if (-1 == j)
            return component;
        if (component == null || null == component.childObjects || j >= component.childObjects.length)
            return null;
        else
            return component.childObjects[j];
    }

    /**
     * Same as getSubDefinition.
     */
    public static ComponentState getSubDefinitionB(int i, int j) {
        ComponentState component = ConfigStateLogin.getConfigEntry(i, 1605219388);
        if (-1 == j)
            return component;
        if (component == null || null == component.childObjects || j >= component.childObjects.length)
            return null;
        else
            return component.childObjects[j];
    }

    /**
     * Same as getSubDefinition.
     */
    public static ComponentState getSubDefinitionC(int i, int j) {
        ComponentState component = ConfigStateLogin.getConfigEntry(i, 1528068743);
        if (-1 == j)
            return component;
        if (component == null || null == component.childObjects || j >= component.childObjects.length)
            return null;
        else
            return component.childObjects[j];
    }

    /**
     * Same as getSubDefinition.
     */
    public static ComponentState getSubDefinitionD(int i, int j) {
        ComponentState component = ConfigStateLogin.getConfigEntry(i, 923218878);
        if (-1 == j)
            return component;
        if (component == null || null == component.childObjects || j >= component.childObjects.length)
            return null;
        else
            return component.childObjects[j];
    }

    /**
     * Installs base as SpriteLoader4.sharedIndex, the index loadArchive decodes from. util becomes
     * TaskStatus.cacheHolder, which buildModel reads model data from. configs becomes
     * LoginState.friendCacheStore, which the sprite methods load images from. Both slot tables are
     * then sized from base. This must run before any slot lookup or any loadArchive call.
     */
    public static void initArchive(IndexedArchive base, IndexedArchive util, IndexedArchive configs, IndexedArchive media) {
        SpriteLoader4.sharedIndex = base;
        TaskStatus.cacheHolder = util;
        LoginState.friendCacheStore = configs;
        ScriptHandler.scriptBlocks = new ClientFlags[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-748180258)];
        ScriptFlags.flagArray = new boolean[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-259691526)];
    }

    /**
     * Same as initArchive.
     */
    public static void initArchiveB(IndexedArchive base, IndexedArchive util, IndexedArchive configs, IndexedArchive media) {
        SpriteLoader4.sharedIndex = base;
        TaskStatus.cacheHolder = util;
        LoginState.friendCacheStore = configs;
        ScriptHandler.scriptBlocks = new ClientFlags[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-365458225)];
        ScriptFlags.flagArray = new boolean[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-887326818)];
    }

    /**
     * Same as initArchive.
     */
    public static void initArchiveA(IndexedArchive base, IndexedArchive util, IndexedArchive configs, IndexedArchive media) {
        SpriteLoader4.sharedIndex = base;
        TaskStatus.cacheHolder = util;
        LoginState.friendCacheStore = configs;
        ScriptHandler.scriptBlocks = new ClientFlags[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-710180075)];
        ScriptFlags.flagArray = new boolean[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-2022991437)];
    }

    /**
     * Same as initArchive.
     */
    public static void initArchiveC(IndexedArchive base, IndexedArchive util, IndexedArchive configs, IndexedArchive media) {
        SpriteLoader4.sharedIndex = base;
        TaskStatus.cacheHolder = util;
        LoginState.friendCacheStore = configs;
        ScriptHandler.scriptBlocks = new ClientFlags[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-1699603709)];
        ScriptFlags.flagArray = new boolean[SpriteLoader4.sharedIndex.getGroupSizeOrMinusOne(-1944270193)];
    }

    /**
     * Same reuse and decode loop as loadArchive; only the constants passed to isLoaded and
     * decodeFull differ.
     */
    public static ClientFlags loadArchiveB(int i, int keys[], ClientFlags itemLoader,
                                     boolean flag) {
        if (!SpriteLoader4.sharedIndex.isLoaded(i, -1790273967))
            return null;
        int j = SpriteLoader4.sharedIndex.getEntrySize(i, -706113507);
        ComponentState components[];
        if (j == 0)
            components = new ComponentState[0];
        else if (itemLoader == null)
            components = new ComponentState[j];
        else
            components = itemLoader.items;
        if (itemLoader == null)
            itemLoader = new ClientFlags(flag, components);
        else {
            itemLoader.items = components;
            itemLoader.readOnly = flag;
        }
        for (int k = 0; k < j; k++) {
            if (null == itemLoader.items[k]) {
                byte data[] = SpriteLoader4.sharedIndex.fetchEntry(i, k, keys, -2003991537);
                if (data != null) {
                    itemLoader.items[k] = new ComponentState();
                    itemLoader.items[k].packedId = 1586287441 * ((i << 16) + k);
                    itemLoader.items[k].decodeFull(new PacketBuffer(data), 1036044171);
                }
            }
        }
        return itemLoader;
    }

    /**
     * Same reuse and decode loop as loadArchive; only the constants passed to isLoaded and
     * decodeFull differ.
     */
    public static ClientFlags loadArchiveAlt(int i, int keys[], ClientFlags itemLoader,
                                        boolean flag) {
        if (!SpriteLoader4.sharedIndex.isLoaded(i, -1213850117))
            return null;
        int j = SpriteLoader4.sharedIndex.getEntrySize(i, -706113507);
        ComponentState components[];
        if (j == 0)
            components = new ComponentState[0];
        else if (itemLoader == null)
            components = new ComponentState[j];
        else
            components = itemLoader.items;
        if (itemLoader == null)
            itemLoader = new ClientFlags(flag, components);
        else {
            itemLoader.items = components;
            itemLoader.readOnly = flag;
        }
        for (int k = 0; k < j; k++) {
            if (null == itemLoader.items[k]) {
                byte data[] = SpriteLoader4.sharedIndex.fetchEntry(i, k, keys, -2003991537);
                if (data != null) {
                    itemLoader.items[k] = new ComponentState();
                    itemLoader.items[k].packedId = 1586287441 * ((i << 16) + k);
                    itemLoader.items[k].decodeFull(new PacketBuffer(data), 701715414);
                }
            }
        }
        return itemLoader;
    }

    /**
     * Same as unloadArchive.
     */
    public static void unloadArchiveAlt(int i) {
        ScriptFlags.flagArray[i] = false;
        SessionManager.clearCacheEntry(i, -2136061200);
    }

    /**
     * Stores i, times 1082681877, in MixerChannel.counter, which buildModel reads back times
     * 224335165 when it creates models. It then empties modelCache through clear(1).
     */
    public static void setClientRevision(int i) {
        MixerChannel.counter = 1082681877 * i;
        modelCache.clear((byte) 1);
    }

    /**
     * Same as setClientRevision.
     */
    public static void setClientRevisionAlt(int i) {
        MixerChannel.counter = 1082681877 * i;
        modelCache.clear((byte) 1);
    }

    /**
     * Decodes one component from buffer in the same field order as decodeFull, but without the
     * decoderType checks. Every read advances the buffer, so the fields must be read in exactly
     * this order. The first byte is a version, and 255 is read as -1. Several optional fields
     * exist only for version >= 0 or a higher version, and a kind byte then selects which
     * kind-specific block follows.
     */
    void decodeLegacy(PacketBuffer buffer) {
        int version = buffer.readUnsignedByte((byte) 57);
        if (255 == version)
            version = -1;
        // This is the kind byte. Bit 0x80 means a description string follows, and the low 7 bits
        // are the kind. Example: 0x85 reads a description and leaves kind 5.
        formatVersion = buffer.readUnsignedByte((byte) 127) * -720554003;
        if (0 != (-1441808923 * formatVersion & 0x80)) {
            formatVersion = -720554003 * (-1441808923 * formatVersion & 0x7f);
            description = buffer.readString(6413578);
        }
        // These five 16-bit values are stored straight from the buffer, each times its own
        // constant. They are read for every kind.
        ambient = buffer.readUnsignedShort(-1416016198) * -1864743181;
        baseX = buffer.readShortUnsigned(-1549837304) * -407515483;
        baseY = buffer.readShortUnsigned(362601989) * -1904404239;
        modelOffsetX = buffer.readUnsignedShort(1759183667) * -587739995;
        modelOffsetY = buffer.readUnsignedShort(-472789375) * 460304209;
        // Four signed mode bytes, stored without any multiplier.
        widthMode = buffer.readByte(-692496764);
        heightMode = buffer.readByte(-692496764);
        xMode = buffer.readByte(-692496764);
        yMode = buffer.readByte(-692496764);
        // 65535 means no parent and stores the same value the constructor uses. Any other value is
        // an entry index within this component's own group, joined to the upper 16 bits of
        // packedId. Example: packedId 0x120005 with raw value 2 gives parent 0x120002.
        parentId = buffer.readUnsignedShort(-1824469466) * 896606595;
        if (65535 == 953152811 * parentId)
            parentId = -896606595;
        else
            parentId = 896606595 * ((packedId * -1460120143 & ~0xffff) + 953152811 * parentId);
        // Bit 0 sets rotated. Bit 1 sets isMirrored, but only for version >= 0; older data carries
        // isMirrored as its own byte inside the kind 0 block.
        int subVersion = buffer.readUnsignedByte((byte) 110);
        rotated = 0 != (subVersion & 1);
        if (version >= 0)
            isMirrored = (subVersion & 2) != 0;
        // Kind 0 block: two shorts, then the mirrored flag byte when the version is -1.
        if (0 == -1441808923 * formatVersion) {
            tintColor = buffer.readUnsignedShort(1137445436) * 1376153403;
            modelFileIdB = buffer.readUnsignedShort(-438855209) * 810727843;
            if (version < 0)
                isMirrored = buffer.readUnsignedByte((byte) 99) == 1;
        }
        // Kind 5 block. fogStart is the sprite id that getSprite and getContentSprite load. The
        // plane byte holds isFlipped in bit 0 and clipped in bit 1. lightingLevel, morphTargetA,
        // isSolidLit and isSolidBlock drive getSprite's image steps and its cache key.
        if (5 == -1441808923 * formatVersion) {
            fogStart = buffer.readInt(1536187943) * -1566585287;
            fogEnd = buffer.readUnsignedShort(-1670813594) * -111044185;
            int plane = buffer.readUnsignedByte((byte) 33);
            isFlipped = 0 != (plane & 1);
            clipped = (plane & 2) != 0;
            spotIntensity = buffer.readUnsignedByte((byte) 9) * -778606761;
            lightingLevel = buffer.readUnsignedByte((byte) 53) * -1664307801;
            morphTargetA = buffer.readInt(-842762260) * 1875298427;
            isSolidLit = buffer.readUnsignedByte((byte) 121) == 1;
            isSolidBlock = buffer.readUnsignedByte((byte) 73) == 1;
            textureId = buffer.readInt(-634005918) * 347825653;
            // This extra byte exists only from version 3 on. Below that, hasExtraLights keeps the
            // constructor's true.
            if (version >= 3)
                hasExtraLights = buffer.readUnsignedByte((byte) 61) == 1;
        }
        // Kind 6 block. It always sets dispatchMode to 751374135, which buildModel reads back as
        // mode 1 (751374135 * 558356103 wraps to 1 in 32 bits). It then reads lightSourceId as a
        // big-smart id.
        if (6 == -1441808923 * formatVersion) {
            dispatchMode = 751374135;
            lightSourceId = buffer.readBigSmart(-1444473736) * -1435796599;
            // Flag byte. Bit 0 selects the six-value block below. Bit 1 sets modelOrthographic
            // and, when bit 0 is clear, selects the seven-value block. Bit 2 sets isHollow and bit
            // 3 sets hasAlphaModel. Example: 0x03 reads only the six-value block, while 0x02 reads
            // the seven-value block that includes ambientTintC.
            int flag = buffer.readUnsignedByte((byte) 20);
            boolean flag1 = (flag & 1) == 1;
            modelOrthographic = 2 == (flag & 2);
            isHollow = 4 == (flag & 4);
            hasAlphaModel = (flag & 8) == 8;
            if (flag1) {
                ambientTintA = buffer.readShortUnsigned(-22083962) * 1093697549;
                ambientTintB = buffer.readShortUnsigned(-324829656) * -953829373;
                ambientLightAlt = buffer.readUnsignedShort(-1041683004) * -1864510191;
                lightPitch = buffer.readUnsignedShort(-1065512064) * -570261543;
                shadowShift = buffer.readUnsignedShort(-1557818600) * 680934379;
                scaleZ = buffer.readUnsignedShort(1807618470) * 240373913;
            } else if (modelOrthographic) {
                ambientTintA = buffer.readShortUnsigned(370733838) * 1093697549;
                ambientTintB = buffer.readShortUnsigned(-1782011183) * -953829373;
                ambientTintC = buffer.readShortUnsigned(-1669931097) * -618775265;
                ambientLightAlt = buffer.readUnsignedShort(1238621890) * -1864510191;
                lightPitch = buffer.readUnsignedShort(2125055260) * -570261543;
                shadowShift = buffer.readUnsignedShort(-842298239) * 680934379;
                scaleZ = buffer.readShortUnsigned(-2082793066) * 240373913;
            }
            lightEffect = buffer.readBigSmart(-997981829) * 463703423;
            // These two optional shorts are controlled by widthMode and heightMode, which were read
            // near the start. The two reads must stay in this order after lightEffect.
            if (widthMode != 0)
                lightBoost = buffer.readUnsignedShort(-362945056) * -1299436725;
            if (heightMode != 0)
                pitchOffset = buffer.readUnsignedShort(-2138146059) * -1193819425;
        }
        // Kind 4 block. graphicId is the id that getFont, loadTexture and the sprite loaders pass
        // to their cache. The lighting flag byte exists from version 2 on, and fadeDistance from
        // version 0 on.
        if (4 == formatVersion * -1441808923) {
            graphicId = buffer.readBigSmart(-1027053658) * 977549895;
            if (version >= 2)
                hasLightingCache = buffer.readUnsignedByte((byte) 66) == 1;
            label = buffer.readString(1143230738);
            cacheIndexY = buffer.readUnsignedByte((byte) 33) * 1455508735;
            cacheIndexX = buffer.readUnsignedByte((byte) 117) * 455906619;
            ambientColorIndex = buffer.readUnsignedByte((byte) 76) * 278141493;
            castsPlainShadow = buffer.readUnsignedByte((byte) 117) == 1;
            textureId = buffer.readInt(-1446173325) * 347825653;
            spotIntensity = buffer.readUnsignedByte((byte) 118) * -778606761;
            if (version >= 0)
                fadeDistance = buffer.readUnsignedByte((byte) 39) * 169553791;
        }
        // Kind 3 block: one int and two bytes, with no version-dependent fields.
        if (3 == -1441808923 * formatVersion) {
            textureId = buffer.readInt(-1366069448) * 347825653;
            isLowDetail = buffer.readUnsignedByte((byte) 71) == 1;
            spotIntensity = buffer.readUnsignedByte((byte) 105) * -778606761;
        }
        // Kind 9 block: the spotLight byte, the textureId int and the hasMorphs byte.
        if (formatVersion * -1441808923 == 9) {
            spotLight = buffer.readUnsignedByte((byte) 79) * 537378073;
            textureId = buffer.readInt(-1448662274) * 347825653;
            hasMorphs = buffer.readUnsignedByte((byte) 39) == 1;
        }
        // flags is a 3-byte value. It feeds ObjectFlags and the test that decides whether the
        // override block below is present.
        int flags = buffer.readMedium((short) -1110);
        // Hook entries run until a zero byte. The high nibble of the first byte, minus 1, is the
        // slot. Its low nibble and the next byte form a 12-bit model index, where 4095 means -1.
        // Example: bytes 0x23 0x45 fill slot 1 with index 0x345, which is 837.
        int modelsExists = buffer.readUnsignedByte((byte) 14);
        if (0 != modelsExists) {
            // The four 11-slot arrays are made only when at least one entry exists. Slots that no
            // entry names keep null or 0.
            mainModelBytes = new byte[11][];
            altModelBytes = new byte[11][];
            modelIndices = new int[11];
            partValues = new int[11];
            for (; 0 != modelsExists; modelsExists = buffer.readUnsignedByte((byte) 98)) {
                int index = (modelsExists >> 4) - 1;
                int modelIndex = (modelsExists << 8 | buffer.readUnsignedByte((byte) 36)) & 0xfff;
                if (4095 == modelIndex)
                    modelIndex = -1;
                // Each entry has two signed bytes, and each is kept in its own one-byte array. A
                // non-zero first byte sets hasHooks.
                byte mainModelCount = buffer.readByte(-692496764);
                if (mainModelCount != 0)
                    hasHooks = true;
                byte altModelCount = buffer.readByte(-692496764);
                modelIndices[index] = modelIndex;
                mainModelBytes[index] = new byte[]{mainModelCount};
                altModelBytes[index] = new byte[]{altModelCount};
            }
        }
        displayName = buffer.readString(1607093136);
        // One byte packs two counts: the low nibble is the action count and the high nibble is the
        // transform count. Example: 0x23 reads 3 action strings and marks 2 transforms.
        int temp = buffer.readUnsignedByte((byte) 58);
        int actionCount = temp & 0xf;
        int transformationCount = temp >> 4;
        if (actionCount > 0) {
            actions = new String[actionCount];
            for (int i = 0; i < actionCount; i++)
                actions[i] = buffer.readString(-907196748);
        }
        // A length byte L makes transformIds L + 1 long with every slot -1, and one short fills
        // the last slot. For example, L = 4 sets transformIds[4].
        if (transformationCount > 0) {
            int length = buffer.readUnsignedByte((byte) 99);
            transformIds = new int[length + 1];
            for (int index = 0; index < transformIds.length; index++)
                transformIds[index] = -1;
            transformIds[length] = buffer.readUnsignedShort(924255289);
        }
        // A second transform names its own slot with a byte before its short. That slot must lie
        // within the array made just above.
        if (transformationCount > 1) {
            int jndex = buffer.readUnsignedByte((byte) 46);
            transformIds[jndex] = buffer.readUnsignedShort(1481414831);
        }
        // An empty name is stored as null, so any reader of name must handle null.
        name = buffer.readString(945320855);
        if (name.equals(""))
            name = null;
        weight = buffer.readUnsignedByte((byte) 16) * 415015443;
        offsetMain = buffer.readUnsignedByte((byte) 63) * -928672461;
        swapId = buffer.readUnsignedByte((byte) 66) * -819839413;
        shortName = buffer.readString(-440240847);
        int overrideId = -1;
        // The override id and the two cache indices are present only when bits 11-17 of
        // flags are not all clear. Each of them maps 65535 to its "none" value. Otherwise the
        // override id stays -1.
        if (EntryTable3.extractSlice(flags, -745378842) != 0) {
            overrideId = buffer.readUnsignedShort(-1284135867);
            if (65535 == overrideId)
                overrideId = -1;
            cacheIndexW = buffer.readUnsignedShort(-1759817149) * 1383316221;
            if (cacheIndexW * -1870941611 == 65535)
                cacheIndexW = -1383316221;
            cacheIndexZ = buffer.readUnsignedShort(-1165557106) * 257718359;
            if (65535 == 1247277927 * cacheIndexZ)
                cacheIndexZ = -257718359;
        }
        // secondaryIndex exists only for version >= 0. A value of 65535 stores the constructor's
        // default again, just as the other 65535 checks do.
        if (version >= 0) {
            secondaryIndex = buffer.readUnsignedShort(-767831728) * -1183542885;
            if (65535 == 1570335891 * secondaryIndex)
                secondaryIndex = 1183542885;
        }
        // animInfo is built only at this point because overrideId may come from the optional block
        // above.
        animInfo = new ObjectFlags(flags, overrideId);
        // Keyed params exist only for version >= 0. First comes a count of int params, each a
        // 3-byte key and an int. Then comes a count of string params, each a 3-byte key and a
        // string. Both kinds go into the same keyedMap, which is made on the first param; it stays
        // null when both counts are 0.
        if (version >= 0) {
            int intParamCount = buffer.readUnsignedByte((byte) 4);
            for (int index = 0; index < intParamCount; index++) {
                if (null == keyedMap)
                    keyedMap = new ListenerList(16);
                int key = buffer.readMedium((short) -16610);
                int intValue = buffer.readInt(-1112894374);
                keyedMap.put(new IntNode(intValue), key);
            }
            int stringParamCount = buffer.readUnsignedByte((byte) 32);
            for (int index = 0; index < stringParamCount; index++) {
                if (null == keyedMap)
                    keyedMap = new ListenerList(16);
                int key = buffer.readMedium((short) -29824);
                String value = buffer.readCString7(37539540);
                keyedMap.put(new CacheEntry(value), key);
            }
        }
        // Twenty listener argument arrays follow in a fixed order, with paramsK between paramsJ
        // and paramsL only for version >= 0. Each is a count byte followed by typed entries, and a
        // count of 0 leaves the field null.
        paramsA = readParamArray(buffer, (byte) 72);
        modelParams = readParamArray(buffer, (byte) 64);
        paramsC = readParamArray(buffer, (byte) 118);
        paramsD = readParamArray(buffer, (byte) 125);
        paramsE = readParamArray(buffer, (byte) 61);
        paramsF = readParamArray(buffer, (byte) 117);
        paramsG = readParamArray(buffer, (byte) 58);
        paramsH = readParamArray(buffer, (byte) 9);
        paramsI = readParamArray(buffer, (byte) 52);
        paramsJ = readParamArray(buffer, (byte) 109);
        if (version >= 0)
            paramsK = readParamArray(buffer, (byte) 12);
        paramsL = readParamArray(buffer, (byte) 111);
        paramsM = readParamArray(buffer, (byte) 112);
        paramsN = readParamArray(buffer, (byte) 97);
        paramsO = readParamArray(buffer, (byte) 46);
        paramsP = readParamArray(buffer, (byte) 63);
        paramsQ = readParamArray(buffer, (byte) 78);
        params = readParamArray(buffer, (byte) 66);
        paramsS = readParamArray(buffer, (byte) 74);
        paramsT = readParamArray(buffer, (byte) 98);
        paramsU = readParamArray(buffer, (byte) 106);
        // Five int arrays close the record. Each is a count byte followed by that many ints, and a
        // count of 0 gives null.
        keyInts = readIntArray(buffer, -339912996);
        intsB = readIntArray(buffer, -2118859997);
        intsC = readIntArray(buffer, -803478429);
        intsD = readIntArray(buffer, -1390261619);
        intsE = readIntArray(buffer, -825605574);
    }

    /**
     * Reads a count byte and then that many 4-byte ints. A count of 0 returns null, not an empty
     * array. Same as readIntArray without its argument check.
     */
    int[] readIntArrayB(PacketBuffer buffer) {
        int amount = buffer.readUnsignedByte((byte) 44);
        if (amount == 0)
            return null;
        int[] arr = new int[amount];
        for (int index = 0; index < amount; index++)
            arr[index] = buffer.readInt(-2015247976);
        return arr;
    }

    /**
     * Reads a count byte, then one type byte per entry. Type 0 reads an int and boxes it as an
     * Integer; type 1 reads a string. Any other type leaves that slot null and reads nothing more
     * for it. hasParamsSet is set only when the count is non-zero.
     */
    Object[] readParamArrayB(PacketBuffer buffer) {
        int amount = buffer.readUnsignedByte((byte) 45);
        if (amount == 0)
            return null;
        Object[] elements = new Object[amount];
        for (int index = 0; index < amount; index++) {
            int type = buffer.readUnsignedByte((byte) 83);
            if (type == 0)
                elements[index] = new Integer(buffer.readInt(439276814));
            else if (1 == type)
                elements[index] = buffer.readString(1704949305);
        }
        hasParamsSet = true;
        return elements;
    }

    /**
     * Returns the SceneRenderable for this component's resource from tinyCache, building it with
     * frame.buildScene on a miss. A resourceId of -1 gives null before any key is built.
     */
    public SceneRenderable getModel(ObjectLoader frame, EntryTable entryTable) {
        if (-1 == resourceId * -897450559)
            return null;
        // The tinyCache key packs four 16-bit fields: resourceVariant in bits 48-63, resourceStyle
        // in 32-47, resourceSize in 16-31 and resourceId in 0-15. Example: variant 1, style 2,
        // size 3 and id 4 give 0x0001000200030004. Each value is masked to its low 16 bits before
        // shifting.
        long key = ((-12932907 * resourceVariant & 65535L) << 48) | ((-316732845 * resourceStyle & 65535L) << 32)
                | ((-1157783231 * resourceSize & 65535L) << 16) | (-897450559 * resourceId & 0xFFFFL);
        SceneRenderable modelData = (SceneRenderable) tinyCache.fetch(key);
        if (null == modelData) {
            modelData = frame.buildScene(-897450559 * resourceId, -12932907 * resourceVariant, -316732845 * resourceStyle,
                    -1157783231 * resourceSize, entryTable, 1007681540);
            // The built object is stored under the key, so later calls with the same four values
            // fetch it instead of calling buildScene again.
            tinyCache.add(modelData, key);
        }
        return modelData;
    }

    /**
     * Same key and cache use as getModel. On a cache miss, a token of 19 or less throws
     * IllegalStateException before building. Any RuntimeException is rethrown through
     * ErrorWrapper.wrapError with the tag fj.l().
     */
    public SceneRenderable getModelChecked(ObjectLoader frame, EntryTable entryTable, byte token) {
        try {
            if (-1 == resourceId * -897450559)
                return null;
            long key = ((-12932907 * resourceVariant & 65535L) << 48) | ((-316732845 * resourceStyle & 65535L) << 32)
                    | ((-1157783231 * resourceSize & 65535L) << 16) | (-897450559 * resourceId & 0xFFFFL);
            SceneRenderable modelData = (SceneRenderable) tinyCache.fetch(key);
            if (null == modelData) {
                if (token <= 19)
                    throw new IllegalStateException();
                modelData = frame.buildScene(-897450559 * resourceId, -12932907 * resourceVariant, -316732845 * resourceStyle,
                        -1157783231 * resourceSize, entryTable, 853260208);
                tinyCache.add(modelData, key);
            }
            return modelData;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.l(").append(')').toString());
        }
    }

    /**
     * Same as getModel.
     */
    public SceneRenderable getModelCached(ObjectLoader frame, EntryTable entryTable) {
        if (-1 == resourceId * -897450559)
            return null;
        long key = ((-12932907 * resourceVariant & 65535L) << 48) | ((-316732845 * resourceStyle & 65535L) << 32)
                | ((-1157783231 * resourceSize & 65535L) << 16) | (-897450559 * resourceId & 0xFFFFL);
        SceneRenderable modelData = (SceneRenderable) tinyCache.fetch(key);
        if (null == modelData) {
            modelData = frame.buildScene(-897450559 * resourceId, -12932907 * resourceVariant, -316732845 * resourceStyle,
                    -1157783231 * resourceSize, entryTable, 87672692);
            tinyCache.add(modelData, key);
        }
        return modelData;
    }

    /**
     * Loads metrics for graphicId through cache.loadMetrics. It sets the static loadFailed to
     * whether the result is null and returns the result unchanged.
     */
    public Viewport getFont(ArchiveObjectCache cache, ObjectDecoder codebook, int token) {
        try {
            Viewport sprite = cache.loadMetrics(codebook, 717967223 * graphicId, 594670638);
            loadFailed = null == sprite;
            return sprite;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.s(").append(')').toString());
        }
    }

    /**
     * Asks cache.loadFont for graphicId, passing hasLightingCache as the fourth argument. A null
     * result is recorded in the static loadFailed, which every component shares, so callers must
     * check it right after this call and before loading for another component.
     */
    public TextRenderer loadTexture(ArchiveObjectCache cache, ObjectDecoder codebook) {
        TextRenderer texturedesc = (TextRenderer) cache.loadFont(codebook, graphicId * 717967223, false, hasLightingCache, -933291832);
        loadFailed = null == texturedesc;
        return texturedesc;
    }

    /**
     * Same as loadTexture.
     */
    public TextRenderer loadTextureAlt(ArchiveObjectCache cache, ObjectDecoder codebook) {
        TextRenderer texturedesc = (TextRenderer) cache.loadFont(codebook, graphicId * 717967223, false, hasLightingCache, 1118618020);
        loadFailed = null == texturedesc;
        return texturedesc;
    }

    /**
     * Same as loadTexture, with errors wrapped under the tag fj.p().
     */
    public TextRenderer loadTextureChecked(ArchiveObjectCache cache, ObjectDecoder codebook, int token) {
        try {
            TextRenderer texturedesc = (TextRenderer) cache.loadFont(codebook, graphicId * 717967223, false, hasLightingCache, -719066374);
            loadFailed = null == texturedesc;
            return texturedesc;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.p(").append(')').toString());
        }
    }

    /**
     * Same metrics load as getFont, without the error wrapping.
     */
    public Viewport loadSpriteForAnim(ArchiveObjectCache cache, ObjectDecoder codebook) {
        Viewport sprite = cache.loadMetrics(codebook, 717967223 * graphicId, -760000201);
        loadFailed = null == sprite;
        return sprite;
    }

    /**
     * Same metrics load as getFont, without the error wrapping.
     */
    public Viewport loadSprite(ArchiveObjectCache cache, ObjectDecoder codebook) {
        Viewport sprite = cache.loadMetrics(codebook, 717967223 * graphicId, 1166860880);
        loadFailed = null == sprite;
        return sprite;
    }

    /**
     * Builds, or fetches from smallCache, a TileSpans of per-row opaque spans for the fogStart
     * sprite, together with the mask that nkWidget.createMask makes from those spans. Null comes
     * back when the sprite or the mask cannot be made. token must be above 518264688; otherwise
     * the checks throw IllegalStateException, even on a cache hit.
     */
    public TileSpans getContentSprite(RenderSurface nkWidget, int token) {
        try {
            // The key is the component's packed id in the high 32 bits with cacheSeed's low 32
            // bits below it. The key holds no sprite id, which is why a cached entry is checked
            // against fogStart next.
            long key = ((long) (packedId * -1460120143) << 32) | (-1058466545 * cacheSeed & 0xffffffffL);
            TileSpans nk = (TileSpans) smallCache.fetch(key);
            if (nk != null) {
                // An entry built for a different sprite id is evicted and rebuilt. This is how a
                // change to fogStart takes effect while the key stays the same.
                if (nk.spanLimit * -862400205 != 460308489 * fogStart) {
                    if (token <= 518264688)
                        throw new IllegalStateException();
                    smallCache.evict(key);
                    nk = null;
                }
                if (nk != null) {
                    if (token <= 518264688)
                        throw new IllegalStateException();
                    return nk;
                }
            }
            // The sprite comes from LoginState.friendCacheStore, the archive initArchive received
            // as configs, with fogStart as its id.
            Frame2 texture = SpriteLoader2.loadSprite(LoginState.friendCacheStore, 460308489 * fogStart, 0);
            if (null == texture) {
                if (token <= 518264688)
                    throw new IllegalStateException();
                return null;
            }
            int width = texture.getCount();
            int height = texture.getHeight();
            // Both arrays have getHeight() rows. Only the getY() rows the loop visits are written,
            // shifted by getMode(); the rest stay 0 in both arrays.
            int units[] = new int[height];
            int widths[] = new int[height];
            // per row: first opaque column and span of opaque pixels
            for (int row = 0; row < texture.getY(); row++) {
                if (token <= 518264688)
                    throw new IllegalStateException();
                // A row with no opaque pixel keeps left at 0 and right at getContentWidth(), so it
                // counts as fully covered. Example: a row of 0 0 5 7 0 gives left 2 and right 4, a
                // span of 2.
                int left = 0;
                int right = texture.getContentWidth();
                for (int column = 0; column < texture.getContentWidth(); column++) {
                    if (token <= 518264688)
                        throw new IllegalStateException();
                    if (texture.getPixel(column, row) != 0) {
                        left = column;
                        break;
                    }
                }
                // The backward scan stops at left, so it never looks at columns before the first
                // opaque one.
                for (int column = texture.getContentWidth() - 1; column >= left; column--) {
                    if (token <= 518264688)
                        throw new IllegalStateException();
                    if (texture.getPixel(column, row) != 0) {
                        right = column + 1;
                        break;
                    }
                }
                // Spans are stored in full-sprite coordinates: getMode() shifts the row index and
                // getZ() shifts the start column.
                units[row + texture.getMode()] = left + texture.getZ();
                widths[row + texture.getMode()] = right - left;
            }
            ModelData mask = nkWidget.createMask(width, height, units, widths);
            if (mask == null) {
                if (token <= 518264688)
                    throw new IllegalStateException();
                return null;
            }
            // The current sprite id is handed to the new TileSpans here. The staleness check above
            // reads an entry's spanLimit and compares it with fogStart.
            nk = new TileSpans(width, height, widths, units, mask, fogStart * 460308489);
            smallCache.add(nk, key);
            return nk;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.i(").append(')').toString());
        }
    }

    /**
     * Same span building and cache rules as getContentSprite, without the token checks.
     */
    public TileSpans buildSprite(RenderSurface nkWidget) {
        long key = ((long) (packedId * -1460120143) << 32) | (-1058466545 * cacheSeed & 0xffffffffL);
        TileSpans nk = (TileSpans) smallCache.fetch(key);
        if (nk != null) {
            if (nk.spanLimit * -862400205 != 460308489 * fogStart) {
                smallCache.evict(key);
                nk = null;
            }
            if (nk != null)
                return nk;
        }
        Frame2 texture = SpriteLoader2.loadSprite(LoginState.friendCacheStore, 460308489 * fogStart, 0);
        if (null == texture)
            return null;
        int width = texture.getCount();
        int height = texture.getHeight();
        int units[] = new int[height];
        int widths[] = new int[height];
        for (int row = 0; row < texture.getY(); row++) {
            int left = 0;
            int right = texture.getContentWidth();
            for (int column = 0; column < texture.getContentWidth(); column++) {
                if (texture.getPixel(column, row) != 0) {
                    left = column;
                    break;
                }
            }
            for (int column = texture.getContentWidth() - 1; column >= left; column--) {
                if (texture.getPixel(column, row) != 0) {
                    right = column + 1;
                    break;
                }
            }
            units[row + texture.getMode()] = left + texture.getZ();
            widths[row + texture.getMode()] = right - left;
        }
        ModelData mask = nkWidget.createMask(width, height, units, widths);
        if (mask == null)
            return null;
        nk = new TileSpans(width, height, widths, units, mask, fogStart * 460308489);
        smallCache.add(nk, key);
        return nk;
    }

    /**
     * Returns the fogStart sprite after this component's flips, outline and colour settings are
     * applied, from largeCache when it is there. loadFailed is cleared first and set only when the
     * sprite itself is missing. token must be below -1916514238 whenever a flip flag is set or the
     * image is missing; otherwise IllegalStateException is thrown.
     */
    public SharedContext getSprite(RenderSurface surface, int token) {
        try {
            loadFailed = false;
            // The key adds fields at fixed bits: the sprite id from bit 0, clipped at bit 35,
            // lightingLevel from bit 36, isSolidLit at bit 38, isSolidBlock at bit 39 and
            // morphTargetA from bit 40. Example: sprite 100, clipped, lightingLevel 1 and nothing
            // else give 100 + 2^35 + 2^36.
            long shadowKey = (long) (13751987 * morphTargetA) << 40;
            long flipV;
            if (isSolidBlock) {
                if (token >= -1916514238)
                    throw new IllegalStateException();
                flipV = 1L;
            } else
                flipV = 0L;
            long flipVKey = flipV << 39;
            long baseKey = ((clipped ? 1L : 0L) << 35) + fogStart * 460308489 + ((long) (-1144444393 * lightingLevel) << 36);
            long flipH;
            if (isSolidLit) {
                if (token >= -1916514238)
                    throw new IllegalStateException();
                flipH = 1L;
            } else
                flipH = 0L;
            long key = shadowKey + (flipVKey + (baseKey + (flipH << 38)));
            SharedContext cached = (SharedContext) largeCache.fetch(key);
            if (cached != null)
                return cached;
            Frame2 image = SpriteLoader2.loadSprite(LoginState.friendCacheStore, fogStart * 460308489, 0);
            if (image == null) {
                if (token >= -1916514238)
                    throw new IllegalStateException();
                loadFailed = true;
                return null;
            }
            // The flips are applied to the loaded image before the outline and colour steps. The
            // key above records them, so each flip combination is cached separately.
            if (isSolidLit) {
                if (token >= -1916514238)
                    throw new IllegalStateException();
                image.flipHorizontal();
            }
            if (isSolidBlock) {
                if (token >= -1916514238)
                    throw new IllegalStateException();
                image.flipVertical();
            }
            // setTarget receives lightingLevel when it is positive, or 1 when morphTargetA is
            // non-zero. setLimit(1) runs from level 1 and setLimit(16777215) from level 2, and the
            // second call comes after the first. Example: level 2 calls setTarget(2), then
            // setLimit(1), then setLimit(16777215).
            if (-1144444393 * lightingLevel > 0)
                image.setTarget(-1144444393 * lightingLevel);
            else if (0 != 13751987 * morphTargetA)
                image.setTarget(1);
            if (lightingLevel * -1144444393 >= 1)
                image.setLimit(1);
            if (-1144444393 * lightingLevel >= 2)
                image.setLimit(16777215);
            // A non-zero morphTargetA is made opaque by OR-ing in 0xff000000 before setAlpha. For
            // example, 0x00ff00 becomes 0xff00ff00.
            if (13751987 * morphTargetA != 0)
                image.setAlpha(0xff000000 | 13751987 * morphTargetA);
            SharedContext sprite = surface.readImage(image, true);
            // The cache weight is 4 bytes per pixel, so a 32 by 16 sprite weighs 2048.
            largeCache.putWithSize(sprite, key, sprite.getWidth() * sprite.getHeight() * 4);
            return sprite;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.h(").append(')').toString());
        }
    }

    /**
     * Same key layout and image steps as getSprite.
     */
    public SharedContext getSharedContextAlt(RenderSurface surface) {
        loadFailed = false;
        long key = ((long) (13751987 * morphTargetA) << 40) + (((isSolidBlock ? 1L : 0L) << 39)
                + (((clipped ? 1L : 0L) << 35) + fogStart * 460308489 + ((long) (-1144444393 * lightingLevel) << 36) + ((isSolidLit ? 1L : 0L) << 38)));
        SharedContext cached = (SharedContext) largeCache.fetch(key);
        if (cached != null)
            return cached;
        Frame2 image = SpriteLoader2.loadSprite(LoginState.friendCacheStore, fogStart * 460308489, 0);
        if (image == null) {
            loadFailed = true;
            return null;
        }
        if (isSolidLit)
            image.flipHorizontal();
        if (isSolidBlock)
            image.flipVertical();
        if (-1144444393 * lightingLevel > 0)
            image.setTarget(-1144444393 * lightingLevel);
        else if (0 != 13751987 * morphTargetA)
            image.setTarget(1);
        if (lightingLevel * -1144444393 >= 1)
            image.setLimit(1);
        if (-1144444393 * lightingLevel >= 2)
            image.setLimit(16777215);
        if (13751987 * morphTargetA != 0)
            image.setAlpha(0xff000000 | 13751987 * morphTargetA);
        SharedContext sprite = surface.readImage(image, true);
        largeCache.putWithSize(sprite, key, sprite.getWidth() * sprite.getHeight() * 4);
        return sprite;
    }

    /**
     * Builds the Model2 for this component according to dispatchMode. Mode 0 gives null. Mode 1
     * builds from the model id in lightSourceId and caches the result in modelCache. Modes 2 and 6
     * go through fontLoader.loadModel, modes 3 and 7 through modelBuilder, mode 4 through
     * prehashedStringLoader, and any other mode gives null. loadFailed is cleared first and set
     * only when a loader returns null, not when modelBuilder is missing. token must equal
     * 536252514, or the checks along the way throw IllegalStateException.
     */
    public Model2 buildModel(RenderSurface widget, int zoom, DefinitionCache2 textureLoader, EntryCache dataType,
                            ResourceCache3 fontLoader, ArchiveStore prehashedStringLoader, SequenceCache varbitArchive,
                            RecordSource config, ScoreFunction scoreFunction, Animator spotAnim0Sound, ModelBuilder modelBuilder, int token) {
        try {
            loadFailed = false;
            if (558356103 * dispatchMode == 0)
                return null;
            // Mode 1 with a model id of -1 returns null without marking a failure.
            if (1 == 558356103 * dispatchMode && -1 == -1585091911 * lightSourceId)
                return null;
            if (1 == dispatchMode * 558356103) {
                if (token != 536252514)
                    throw new IllegalStateException();
                // underlying keeps the caller's zoom bits for applyFlags at the end. zoom itself
                // gains the animator's frame bits and the 0x4000 and 0x8000 marks below; these go
                // only into model creation and the copy.
                int underlying = zoom;
                if (null != spotAnim0Sound)
                    zoom |= spotAnim0Sound.getFrameBits((short) 20057);
                // CRC-64 over the recolour and retexture pairs, used in the cache key
                long hash = -1L;
                long crcTable[] = PacketBuffer.crc64Table;
                if (null != vertexOffsetsX) {
                    if (token != 536252514)
                        throw new IllegalStateException();
                    for (int i = 0; i < vertexOffsetsX.length; i++) {
                        // Each recolour pair feeds four bytes to the table: the high byte and then
                        // the low byte of the first short, then the same for the second short. The
                        // hash starts at -1 and carries on through the retexture pairs, so the
                        // same recolours with different retextures give different keys.
                        long crc = (hash >>> 8) ^ (crcTable[(int) (((hash ^ (vertexOffsetsX[i] >> 8)) & 0xFF))]);
                        crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsX[i]) & 0xFF))]);
                        crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ (vertexOffsetsY[i] >> 8)) & 0xFF))]);
                        crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsY[i]) & 0xFF))]);
                        hash = crc;
                    }
                    // 0x4000 in zoom marks that the model carries recolours; 0x8000 below marks
                    // that it carries retextures.
                    zoom |= 0x4000;
                }
                if (vertexOffsetsXB != null) {
                    for (int i = 0; i < vertexOffsetsXB.length; i++) {
                        if (token != 536252514)
                            throw new IllegalStateException();
                        long crc = (hash >>> 8) ^ (crcTable[(int) (((hash ^ (vertexOffsetsXB[i] >> 8)) & 0xFF))]);
                        crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsXB[i]) & 0xFF))]);
                        crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ (vertexOffsetsYB[i] >> 8)) & 0xFF))]);
                        crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsYB[i]) & 0xFF))]);
                        hash = crc;
                    }
                    zoom |= 0x8000;
                }
                // The model cache key packs four fields into 64 bits: widget.slotIndex from bit 59 (5
                // bits), dispatchMode from bit 55 (4 bits), lightSourceId from bit 38 (17 bits),
                // and the low 38 bits of the recolour/retexture hash. A lightSourceId of 2^17 or
                // more, or a widget index above 31, spills into the neighbouring field and can
                // share a key with another model.
                long key = ((long) (2080690707 * widget.slotIndex) << 59) | ((long) (558356103 * dispatchMode) << 55)
                        | (((long) (-1585091911 * lightSourceId)) << 38) | (hash & 0x3fffffffffL);
                // A cached model is used as it is when widget.getPixel returns 0 for its flags
                // against the requested zoom. Otherwise the zoom is merged with the cached model's
                // flags and the model is rebuilt, so the new model covers both sets of bits.
                Model2 animTransform = (Model2) modelCache.fetch(key);
                lookup: {
                    if (null != animTransform) {
                        if (token != 536252514)
                            throw new IllegalStateException();
                        if (widget.getPixel(animTransform.getFlags(), zoom) == 0)
                            break lookup;
                    }
                    if (animTransform != null) {
                        if (token != 536252514)
                            throw new IllegalStateException();
                        zoom = widget.mergeFlags(zoom, animTransform.getFlags());
                    }
                    // Model data comes from TaskStatus.cacheHolder, the archive initArchive
                    // received as util. A missing entry sets loadFailed and returns null without
                    // touching the cache.
                    ModelData2 modelData = ModelData2.loadModelB(TaskStatus.cacheHolder, -1585091911 * lightSourceId, 0);
                    if (modelData == null) {
                        loadFailed = true;
                        return null;
                    }
                    // Data below version 13 passes through shiftCoordinates(2) before the model is
                    // made.
                    if (modelData.version < 13)
                        modelData.shiftCoordinates(2);
                    // createModel is given MixerChannel.counter. This is why setClientRevision
                    // empties modelCache: a model built under the old counter would otherwise
                    // still be returned.
                    animTransform = widget.createModel(modelData, zoom, 224335165 * MixerChannel.counter, 64, 768);
                    // The recolours and retextures are applied before caching, so a cached model
                    // already carries them. The hash in the key is what keeps components with
                    // different colours apart.
                    if (vertexOffsetsX != null) {
                        for (int i = 0; i < vertexOffsetsX.length; i++) {
                            if (token != 536252514)
                                throw new IllegalStateException();
                            animTransform.recolor(vertexOffsetsX[i], vertexOffsetsY[i]);
                        }
                    }
                    if (null != vertexOffsetsXB) {
                        if (token != 536252514)
                            throw new IllegalStateException();
                        for (int i = 0; i < vertexOffsetsXB.length; i++)
                            animTransform.retexture(vertexOffsetsXB[i], vertexOffsetsYB[i]);
                    }
                    modelCache.add(animTransform, key);
                }
                // With an animator, the frame is drawn on the model returned by copy, which is
                // made with the widened zoom. Without an animator, the cached model itself is
                // returned.
                if (null != spotAnim0Sound) {
                    if (token != 536252514)
                        throw new IllegalStateException();
                    animTransform = animTransform.copy((byte) 1, zoom, true);
                    spotAnim0Sound.drawFrame(animTransform, 0, (byte) 3);
                }
                // applyFlags receives the caller's original zoom, not the widened one.
                animTransform.applyFlags(underlying);
                return animTransform;
            }
            // Mode 2 takes the definition for lightSourceId from fontLoader and builds it through
            // buildModelSimple with animationOverride.
            if (558356103 * dispatchMode == 2) {
                if (token != 536252514)
                    throw new IllegalStateException();
                Model2 model = fontLoader.loadModel(-1585091911 * lightSourceId, 1117115113)
                        .buildModelSimple(widget, zoom, config, scoreFunction, spotAnim0Sound, animationOverride, 311941191);
                if (null == model) {
                    if (token != 536252514)
                        throw new IllegalStateException();
                    loadFailed = true;
                    return null;
                }
                return model;
            }
            // Mode 3 needs modelBuilder. Without it, null comes back and loadFailed stays false.
            if (558356103 * dispatchMode == 3) {
                if (token != 536252514)
                    throw new IllegalStateException();
                if (null == modelBuilder) {
                    if (token != 536252514)
                        throw new IllegalStateException();
                    return null;
                }
                Model2 model = modelBuilder.buildModelCached(widget, zoom, dataType, fontLoader, prehashedStringLoader, config, scoreFunction, spotAnim0Sound, 700469071);
                if (null == model) {
                    loadFailed = true;
                    return null;
                }
                return model;
            }
            // Mode 4 looks up lightSourceId in prehashedStringLoader and builds it with the fixed
            // arguments 10 and four zeros.
            if (dispatchMode * 558356103 == 4) {
                Model2 model = prehashedStringLoader.getSpriteEntry(lightSourceId * -1585091911, (byte) -117)
                        .buildModel(widget, zoom, 10, modelBuilder, spotAnim0Sound, 0, 0, 0, 0, 1947029822);
                if (null == model) {
                    if (token != 536252514)
                        throw new IllegalStateException();
                    loadFailed = true;
                    return null;
                }
                return model;
            }
            // Mode 6 builds the fontLoader definition through buildModelForLocation with
            // textureLoader and animationOverride, passing three nulls and 0 for the remaining
            // inputs.
            if (dispatchMode * 558356103 == 6) {
                Model2 model = fontLoader.loadModel(lightSourceId * -1585091911, 1641922107)
                        .buildModelForLocation(widget, zoom, textureLoader, config, scoreFunction, spotAnim0Sound,
                                null, null, null, 0, animationOverride, 86118505);
                if (null == model) {
                    loadFailed = true;
                    return null;
                }
                return model;
            }
            if (7 == dispatchMode * 558356103) {
                if (null == modelBuilder) {
                    if (token != 536252514)
                        throw new IllegalStateException();
                    return null;
                }
                // Mode 7 splits lightSourceId into its high 16 bits and low 16 bits, so 0x00030007
                // gives 3 and 7, and passes brightness as a further argument.
                Model2 model = modelBuilder.buildQuadModel(widget, zoom, dataType, varbitArchive, spotAnim0Sound,
                        lightSourceId * -1585091911 >>> 16, lightSourceId * -1585091911 & 0xffff,
                        brightness * -696260965, -1787805447);
                if (null == model) {
                    if (token != 536252514)
                        throw new IllegalStateException();
                    loadFailed = true;
                    return null;
                }
                return model;
            } else
                return null;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrapError(throwable, new StringBuilder().append("fj.f(").append(')').toString());
        }
    }

    /**
     * Same dispatch, key and cache rules as buildModel, without the token checks or the error
     * wrapping.
     */
    public Model2 buildModelB(RenderSurface widget, int zoom, DefinitionCache2 textureLoader, EntryCache dataType,
                             ResourceCache3 fontLoader, ArchiveStore prehashedStringLoader, SequenceCache varbitArchive,
                             RecordSource config, ScoreFunction scoreFunction, Animator spotAnim0Sound, ModelBuilder modelBuilder) {
        loadFailed = false;
        if (558356103 * dispatchMode == 0)
            return null;
        if (1 == 558356103 * dispatchMode && -1 == -1585091911 * lightSourceId)
            return null;
        if (1 == dispatchMode * 558356103) {
            int underlying = zoom;
            if (null != spotAnim0Sound)
                zoom |= spotAnim0Sound.getFrameBits((short) 24549);
            long hash = -1L;
            long crcTable[] = PacketBuffer.crc64Table;
            if (null != vertexOffsetsX) {
                for (int i = 0; i < vertexOffsetsX.length; i++) {
                    long crc = (hash >>> 8) ^ (crcTable[(int) (((hash ^ (vertexOffsetsX[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsX[i]) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ (vertexOffsetsY[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsY[i]) & 0xFF))]);
                    hash = crc;
                }
                zoom |= 0x4000;
            }
            if (vertexOffsetsXB != null) {
                for (int i = 0; i < vertexOffsetsXB.length; i++) {
                    long crc = (hash >>> 8) ^ (crcTable[(int) (((hash ^ (vertexOffsetsXB[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsXB[i]) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ (vertexOffsetsYB[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsYB[i]) & 0xFF))]);
                    hash = crc;
                }
                zoom |= 0x8000;
            }
            long key = ((long) (2080690707 * widget.slotIndex) << 59) | ((long) (558356103 * dispatchMode) << 55)
                    | (((long) (-1585091911 * lightSourceId)) << 38) | (hash & 0x3fffffffffL);
            Model2 animTransform = (Model2) modelCache.fetch(key);
            // This one condition replaces buildModel's labelled block: rebuild when nothing is
            // cached, or when getPixel reports bits the cached model lacks.
            if (null == animTransform || widget.getPixel(animTransform.getFlags(), zoom) != 0) {
                if (animTransform != null)
                    zoom = widget.mergeFlags(zoom, animTransform.getFlags());
                ModelData2 modelData = ModelData2.loadModelB(TaskStatus.cacheHolder, -1585091911 * lightSourceId, 0);
                if (modelData == null) {
                    loadFailed = true;
                    return null;
                }
                if (modelData.version < 13)
                    modelData.shiftCoordinates(2);
                animTransform = widget.createModel(modelData, zoom, 224335165 * MixerChannel.counter, 64, 768);
                if (vertexOffsetsX != null) {
                    for (int i = 0; i < vertexOffsetsX.length; i++)
                        animTransform.recolor(vertexOffsetsX[i], vertexOffsetsY[i]);
                }
                if (null != vertexOffsetsXB) {
                    for (int i = 0; i < vertexOffsetsXB.length; i++)
                        animTransform.retexture(vertexOffsetsXB[i], vertexOffsetsYB[i]);
                }
                modelCache.add(animTransform, key);
            }
            if (null != spotAnim0Sound) {
                animTransform = animTransform.copy((byte) 1, zoom, true);
                spotAnim0Sound.drawFrame(animTransform, 0, (byte) 4);
            }
            animTransform.applyFlags(underlying);
            return animTransform;
        }
        if (558356103 * dispatchMode == 2) {
            Model2 model = fontLoader.loadModel(-1585091911 * lightSourceId, 1608764235)
                    .buildModelSimple(widget, zoom, config, scoreFunction, spotAnim0Sound, animationOverride, -1135021197);
            if (model == null) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (558356103 * dispatchMode == 3) {
            if (modelBuilder == null)
                return null;
            Model2 model = modelBuilder.buildModelCached(widget, zoom, dataType, fontLoader, prehashedStringLoader, config, scoreFunction, spotAnim0Sound, 1935947419);
            if (model == null) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (dispatchMode * 558356103 == 4) {
            Model2 model = prehashedStringLoader.getSpriteEntry(lightSourceId * -1585091911, (byte) -104)
                    .buildModel(widget, zoom, 10, modelBuilder, spotAnim0Sound, 0, 0, 0, 0, 2045081769);
            if (null == model) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (dispatchMode * 558356103 == 6) {
            Model2 model = fontLoader.loadModel(lightSourceId * -1585091911, 944763527)
                    .buildModelForLocation(widget, zoom, textureLoader, config, scoreFunction, spotAnim0Sound,
                            null, null, null, 0, animationOverride, 86118505);
            if (null == model) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (7 == dispatchMode * 558356103) {
            if (null == modelBuilder)
                return null;
            Model2 model = modelBuilder.buildQuadModel(widget, zoom, dataType, varbitArchive, spotAnim0Sound,
                    lightSourceId * -1585091911 >>> 16, lightSourceId * -1585091911 & 0xffff,
                    brightness * -696260965, -1639844951);
            if (null == model) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        return null;
    }

    /**
     * Same as buildModelB; only the constants passed to the helpers differ.
     */
    public Model2 buildModelAlt(RenderSurface widget, int zoom, DefinitionCache2 textureLoader, EntryCache dataType,
                               ResourceCache3 fontLoader, ArchiveStore prehashedStringLoader, SequenceCache varbitArchive,
                               RecordSource config, ScoreFunction scoreFunction, Animator spotAnim0Sound, ModelBuilder modelBuilder) {
        loadFailed = false;
        if (558356103 * dispatchMode == 0)
            return null;
        if (1 == 558356103 * dispatchMode && -1 == -1585091911 * lightSourceId)
            return null;
        if (1 == dispatchMode * 558356103) {
            int underlying = zoom;
            if (null != spotAnim0Sound)
                zoom |= spotAnim0Sound.getFrameBits((short) 18875);
            long hash = -1L;
            long crcTable[] = PacketBuffer.crc64Table;
            if (null != vertexOffsetsX) {
                for (int i = 0; i < vertexOffsetsX.length; i++) {
                    long crc = (hash >>> 8) ^ (crcTable[(int) (((hash ^ (vertexOffsetsX[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsX[i]) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ (vertexOffsetsY[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsY[i]) & 0xFF))]);
                    hash = crc;
                }
                zoom |= 0x4000;
            }
            if (vertexOffsetsXB != null) {
                for (int i = 0; i < vertexOffsetsXB.length; i++) {
                    long crc = (hash >>> 8) ^ (crcTable[(int) (((hash ^ (vertexOffsetsXB[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsXB[i]) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ (vertexOffsetsYB[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsYB[i]) & 0xFF))]);
                    hash = crc;
                }
                zoom |= 0x8000;
            }
            long key = ((long) (2080690707 * widget.slotIndex) << 59) | ((long) (558356103 * dispatchMode) << 55)
                    | (((long) (-1585091911 * lightSourceId)) << 38) | (hash & 0x3fffffffffL);
            Model2 animTransform = (Model2) modelCache.fetch(key);
            if (null == animTransform || widget.getPixel(animTransform.getFlags(), zoom) != 0) {
                if (animTransform != null)
                    zoom = widget.mergeFlags(zoom, animTransform.getFlags());
                ModelData2 modelData = ModelData2.loadModelB(TaskStatus.cacheHolder, -1585091911 * lightSourceId, 0);
                if (modelData == null) {
                    loadFailed = true;
                    return null;
                }
                if (modelData.version < 13)
                    modelData.shiftCoordinates(2);
                animTransform = widget.createModel(modelData, zoom, 224335165 * MixerChannel.counter, 64, 768);
                if (vertexOffsetsX != null) {
                    for (int i = 0; i < vertexOffsetsX.length; i++)
                        animTransform.recolor(vertexOffsetsX[i], vertexOffsetsY[i]);
                }
                if (null != vertexOffsetsXB) {
                    for (int i = 0; i < vertexOffsetsXB.length; i++)
                        animTransform.retexture(vertexOffsetsXB[i], vertexOffsetsYB[i]);
                }
                modelCache.add(animTransform, key);
            }
            if (null != spotAnim0Sound) {
                animTransform = animTransform.copy((byte) 1, zoom, true);
                spotAnim0Sound.drawFrame(animTransform, 0, (byte) 47);
            }
            animTransform.applyFlags(underlying);
            return animTransform;
        }
        if (558356103 * dispatchMode == 2) {
            Model2 model = fontLoader.loadModel(-1585091911 * lightSourceId, 1632653727)
                    .buildModelSimple(widget, zoom, config, scoreFunction, spotAnim0Sound, animationOverride, 172411177);
            if (model == null) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (558356103 * dispatchMode == 3) {
            if (modelBuilder == null)
                return null;
            Model2 model = modelBuilder.buildModelCached(widget, zoom, dataType, fontLoader, prehashedStringLoader, config, scoreFunction, spotAnim0Sound, 1163769341);
            if (model == null) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (dispatchMode * 558356103 == 4) {
            Model2 model = prehashedStringLoader.getSpriteEntry(lightSourceId * -1585091911, (byte) -48)
                    .buildModel(widget, zoom, 10, modelBuilder, spotAnim0Sound, 0, 0, 0, 0, 1732599024);
            if (null == model) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (dispatchMode * 558356103 == 6) {
            Model2 model = fontLoader.loadModel(lightSourceId * -1585091911, 1539712720)
                    .buildModelForLocation(widget, zoom, textureLoader, config, scoreFunction, spotAnim0Sound,
                            null, null, null, 0, animationOverride, 86118505);
            if (null == model) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (7 == dispatchMode * 558356103) {
            if (null == modelBuilder)
                return null;
            Model2 model = modelBuilder.buildQuadModel(widget, zoom, dataType, varbitArchive, spotAnim0Sound,
                    lightSourceId * -1585091911 >>> 16, lightSourceId * -1585091911 & 0xffff,
                    brightness * -696260965, -1632442933);
            if (null == model) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        return null;
    }

    /**
     * Same as buildModelB; only the constants passed to the helpers differ.
     */
    public Model2 buildModelC(RenderSurface widget, int zoom, DefinitionCache2 textureLoader, EntryCache dataType,
                             ResourceCache3 fontLoader, ArchiveStore prehashedStringLoader, SequenceCache varbitArchive,
                             RecordSource config, ScoreFunction scoreFunction, Animator spotAnim0Sound, ModelBuilder modelBuilder) {
        loadFailed = false;
        if (558356103 * dispatchMode == 0)
            return null;
        if (1 == 558356103 * dispatchMode && -1 == -1585091911 * lightSourceId)
            return null;
        if (1 == dispatchMode * 558356103) {
            int underlying = zoom;
            if (null != spotAnim0Sound)
                zoom |= spotAnim0Sound.getFrameBits((short) 16529);
            long hash = -1L;
            long crcTable[] = PacketBuffer.crc64Table;
            if (null != vertexOffsetsX) {
                for (int i = 0; i < vertexOffsetsX.length; i++) {
                    long crc = (hash >>> 8) ^ (crcTable[(int) (((hash ^ (vertexOffsetsX[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsX[i]) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ (vertexOffsetsY[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsY[i]) & 0xFF))]);
                    hash = crc;
                }
                zoom |= 0x4000;
            }
            if (vertexOffsetsXB != null) {
                for (int i = 0; i < vertexOffsetsXB.length; i++) {
                    long crc = (hash >>> 8) ^ (crcTable[(int) (((hash ^ (vertexOffsetsXB[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsXB[i]) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ (vertexOffsetsYB[i] >> 8)) & 0xFF))]);
                    crc = (crc >>> 8) ^ (crcTable[(int) (((crc ^ vertexOffsetsYB[i]) & 0xFF))]);
                    hash = crc;
                }
                zoom |= 0x8000;
            }
            long key = ((long) (2080690707 * widget.slotIndex) << 59) | ((long) (558356103 * dispatchMode) << 55)
                    | (((long) (-1585091911 * lightSourceId)) << 38) | (hash & 0x3fffffffffL);
            Model2 animTransform = (Model2) modelCache.fetch(key);
            if (null == animTransform || widget.getPixel(animTransform.getFlags(), zoom) != 0) {
                if (animTransform != null)
                    zoom = widget.mergeFlags(zoom, animTransform.getFlags());
                ModelData2 modelData = ModelData2.loadModelB(TaskStatus.cacheHolder, -1585091911 * lightSourceId, 0);
                if (modelData == null) {
                    loadFailed = true;
                    return null;
                }
                if (modelData.version < 13)
                    modelData.shiftCoordinates(2);
                animTransform = widget.createModel(modelData, zoom, 224335165 * MixerChannel.counter, 64, 768);
                if (vertexOffsetsX != null) {
                    for (int i = 0; i < vertexOffsetsX.length; i++)
                        animTransform.recolor(vertexOffsetsX[i], vertexOffsetsY[i]);
                }
                if (null != vertexOffsetsXB) {
                    for (int i = 0; i < vertexOffsetsXB.length; i++)
                        animTransform.retexture(vertexOffsetsXB[i], vertexOffsetsYB[i]);
                }
                modelCache.add(animTransform, key);
            }
            if (null != spotAnim0Sound) {
                animTransform = animTransform.copy((byte) 1, zoom, true);
                spotAnim0Sound.drawFrame(animTransform, 0, (byte) -35);
            }
            animTransform.applyFlags(underlying);
            return animTransform;
        }
        if (558356103 * dispatchMode == 2) {
            Model2 model = fontLoader.loadModel(-1585091911 * lightSourceId, 1936236496)
                    .buildModelSimple(widget, zoom, config, scoreFunction, spotAnim0Sound, animationOverride, -1852620579);
            if (model == null) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (558356103 * dispatchMode == 3) {
            if (modelBuilder == null)
                return null;
            Model2 model = modelBuilder.buildModelCached(widget, zoom, dataType, fontLoader, prehashedStringLoader, config, scoreFunction, spotAnim0Sound, 965034301);
            if (model == null) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (dispatchMode * 558356103 == 4) {
            Model2 model = prehashedStringLoader.getSpriteEntry(lightSourceId * -1585091911, (byte) -109)
                    .buildModel(widget, zoom, 10, modelBuilder, spotAnim0Sound, 0, 0, 0, 0, 1419439207);
            if (null == model) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (dispatchMode * 558356103 == 6) {
            Model2 model = fontLoader.loadModel(lightSourceId * -1585091911, 1494794164)
                    .buildModelForLocation(widget, zoom, textureLoader, config, scoreFunction, spotAnim0Sound,
                            null, null, null, 0, animationOverride, 86118505);
            if (null == model) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        if (7 == dispatchMode * 558356103) {
            if (null == modelBuilder)
                return null;
            Model2 model = modelBuilder.buildQuadModel(widget, zoom, dataType, varbitArchive, spotAnim0Sound,
                    lightSourceId * -1585091911 >>> 16, lightSourceId * -1585091911 & 0xffff,
                    brightness * -696260965, 582123601);
            if (null == model) {
                loadFailed = true;
                return null;
            }
            return model;
        }
        return null;
    }

    /**
     * The decoder that loadArchive uses. It reads the same field order as decodeLegacy, plus
     * checks on decoderType. With a decoderType at or below 16711935, the method returns or throws
     * at the first guarded point it reaches. Every value loadArchive passes is above that. Any
     * RuntimeException is rethrown through ErrorWrapper.wrapError with the tag fj.w().
     */
    void decodeFull(PacketBuffer buffer, int decoderType) {
        try {
            int version = buffer.readUnsignedByte((byte) 76);
            if (255 == version)
                version = -1;
            // The kind byte, with the 0x80 description flag, read the same way as in decodeLegacy.
            formatVersion = buffer.readUnsignedByte((byte) 72) * -720554003;
            if (0 != (-1441808923 * formatVersion & 0x80)) {
                formatVersion = -720554003 * (-1441808923 * formatVersion & 0x7f);
                description = buffer.readString(-1354817165);
            }
            ambient = buffer.readUnsignedShort(-1288834229) * -1864743181;
            baseX = buffer.readShortUnsigned(-601044510) * -407515483;
            baseY = buffer.readShortUnsigned(-45833176) * -1904404239;
            modelOffsetX = buffer.readUnsignedShort(1234926282) * -587739995;
            modelOffsetY = buffer.readUnsignedShort(1944958958) * 460304209;
            widthMode = buffer.readByte(-692496764);
            heightMode = buffer.readByte(-692496764);
            xMode = buffer.readByte(-692496764);
            yMode = buffer.readByte(-692496764);
            parentId = buffer.readUnsignedShort(1809053015) * 896606595;
            if (65535 == 953152811 * parentId)
                parentId = -896606595;
            else
                parentId = 896606595 * ((packedId * -1460120143 & ~0xffff) + 953152811 * parentId);
            boolean subRotated;
            int subVersion = buffer.readUnsignedByte((byte) 106);
            // rotated is set from bit 0 through the local subRotated, so the guard inside the
            // branch runs before the field is written.
            if (0 != (subVersion & 1)) {
                if (decoderType <= 16711935)
                    throw new IllegalStateException();
                subRotated = true;
            } else
                subRotated = false;
            rotated = subRotated;
            // From here on, a guarded return leaves every later field at its constructor default,
            // because nothing after it is read.
            if (version >= 0) {
                if (decoderType <= 16711935)
                    return;
                isMirrored = (subVersion & 2) != 0;
            }
            if (0 == -1441808923 * formatVersion) {
                if (decoderType <= 16711935)
                    return;
                tintColor = buffer.readUnsignedShort(1147136445) * 1376153403;
                modelFileIdB = buffer.readUnsignedShort(-1502586607) * 810727843;
                if (version < 0)
                    isMirrored = buffer.readUnsignedByte((byte) 35) == 1;
            }
            if (5 == -1441808923 * formatVersion) {
                fogStart = buffer.readInt(-947757462) * -1566585287;
                fogEnd = buffer.readUnsignedShort(-1800873999) * -111044185;
                int plane = buffer.readUnsignedByte((byte) 126);
                isFlipped = 0 != (plane & 1);
                clipped = (plane & 2) != 0;
                spotIntensity = buffer.readUnsignedByte((byte) 91) * -778606761;
                lightingLevel = buffer.readUnsignedByte((byte) 24) * -1664307801;
                morphTargetA = buffer.readInt(-869756215) * 1875298427;
                isSolidLit = buffer.readUnsignedByte((byte) 72) == 1;
                isSolidBlock = buffer.readUnsignedByte((byte) 3) == 1;
                textureId = buffer.readInt(-1390268997) * 347825653;
                if (version >= 3) {
                    if (decoderType <= 16711935)
                        throw new IllegalStateException();
                    hasExtraLights = buffer.readUnsignedByte((byte) 36) == 1;
                }
            }
            if (6 == -1441808923 * formatVersion) {
                dispatchMode = 751374135;
                lightSourceId = buffer.readBigSmart(-1076655472) * -1435796599;
                int flag = buffer.readUnsignedByte((byte) 43);
                boolean flag1 = (flag & 1) == 1;
                // The guard sits inside the bit-0 test, so only data with bit 0 set can end the
                // decode at this point.
                if (flag1) {
                    if (decoderType <= 16711935)
                        return;
                    flag1 = true;
                }
                modelOrthographic = 2 == (flag & 2);
                isHollow = 4 == (flag & 4);
                if ((flag & 8) == 8) {
                    if (decoderType <= 16711935)
                        return;
                    hasAlphaModel = true;
                } else
                    hasAlphaModel = false;
                if (flag1) {
                    ambientTintA = buffer.readShortUnsigned(-2053209087) * 1093697549;
                    ambientTintB = buffer.readShortUnsigned(-122088537) * -953829373;
                    ambientLightAlt = buffer.readUnsignedShort(1965245688) * -1864510191;
                    lightPitch = buffer.readUnsignedShort(2062009496) * -570261543;
                    shadowShift = buffer.readUnsignedShort(-630625010) * 680934379;
                    scaleZ = buffer.readUnsignedShort(-816801494) * 240373913;
                } else if (modelOrthographic) {
                    ambientTintA = buffer.readShortUnsigned(-1648732576) * 1093697549;
                    ambientTintB = buffer.readShortUnsigned(-2141267299) * -953829373;
                    ambientTintC = buffer.readShortUnsigned(-621797511) * -618775265;
                    ambientLightAlt = buffer.readUnsignedShort(-584955545) * -1864510191;
                    lightPitch = buffer.readUnsignedShort(-1935518695) * -570261543;
                    shadowShift = buffer.readUnsignedShort(258647606) * 680934379;
                    scaleZ = buffer.readShortUnsigned(-180075730) * 240373913;
                }
                lightEffect = buffer.readBigSmart(-1292387938) * 463703423;
                if (widthMode != 0)
                    lightBoost = buffer.readUnsignedShort(-278085791) * -1299436725;
                if (heightMode != 0)
                    pitchOffset = buffer.readUnsignedShort(-782883616) * -1193819425;
            }
            if (4 == formatVersion * -1441808923) {
                graphicId = buffer.readBigSmart(-2064183406) * 977549895;
                // Both guards here throw rather than return. With a low decoderType and version 2
                // or higher, the decode fails through the wrapped exception instead of stopping
                // quietly.
                if (version >= 2) {
                    if (decoderType <= 16711935)
                        throw new IllegalStateException();
                    boolean flag = buffer.readUnsignedByte((byte) 18) == 1;
                    if (flag) {
                        if (decoderType <= 16711935)
                            throw new IllegalStateException();
                        flag = true;
                    }
                    hasLightingCache = flag;
                }
                label = buffer.readString(-521630754);
                cacheIndexY = buffer.readUnsignedByte((byte) 65) * 1455508735;
                cacheIndexX = buffer.readUnsignedByte((byte) 83) * 455906619;
                ambientColorIndex = buffer.readUnsignedByte((byte) 65) * 278141493;
                castsPlainShadow = buffer.readUnsignedByte((byte) 55) == 1;
                textureId = buffer.readInt(1723355813) * 347825653;
                spotIntensity = buffer.readUnsignedByte((byte) 106) * -778606761;
                if (version >= 0)
                    fadeDistance = buffer.readUnsignedByte((byte) 44) * 169553791;
            }
            if (3 == -1441808923 * formatVersion) {
                if (decoderType <= 16711935)
                    throw new IllegalStateException();
                textureId = buffer.readInt(-706148225) * 347825653;
                isLowDetail = buffer.readUnsignedByte((byte) 115) == 1;
                spotIntensity = buffer.readUnsignedByte((byte) 29) * -778606761;
            }
            if (formatVersion * -1441808923 == 9) {
                spotLight = buffer.readUnsignedByte((byte) 108) * 537378073;
                textureId = buffer.readInt(989817889) * 347825653;
                boolean flag = buffer.readUnsignedByte((byte) 110) == 1;
                if (flag) {
                    if (decoderType <= 16711935)
                        return;
                    flag = true;
                }
                hasMorphs = flag;
            }
            // Everything from flags on matches decodeLegacy byte for byte, apart from the guards.
            int flags = buffer.readMedium((short) -32416);
            int modelsExists = buffer.readUnsignedByte((byte) 44);
            // With a low decoderType, the decode stops as soon as any hook entry exists, before
            // the arrays are made.
            if (0 != modelsExists) {
                if (decoderType <= 16711935)
                    return;
                mainModelBytes = new byte[11][];
                altModelBytes = new byte[11][];
                modelIndices = new int[11];
                partValues = new int[11];
                for (; 0 != modelsExists; modelsExists = buffer.readUnsignedByte((byte) 44)) {
                    int index = (modelsExists >> 4) - 1;
                    int modelIndex = (modelsExists << 8 | buffer.readUnsignedByte((byte) 71)) & 0xfff;
                    if (4095 == modelIndex) {
                        if (decoderType <= 16711935)
                            return;
                        modelIndex = -1;
                    }
                    byte mainModelCount = buffer.readByte(-692496764);
                    if (mainModelCount != 0)
                        hasHooks = true;
                    byte altModelCount = buffer.readByte(-692496764);
                    modelIndices[index] = modelIndex;
                    mainModelBytes[index] = new byte[]{mainModelCount};
                    altModelBytes[index] = new byte[]{altModelCount};
                }
            }
            displayName = buffer.readString(-918461342);
            int temp = buffer.readUnsignedByte((byte) 19);
            int actionCount = temp & 0xf;
            int transformationCount = temp >> 4;
            // With a low decoderType, any action count stops the decode before the actions array
            // is made.
            if (actionCount > 0) {
                if (decoderType <= 16711935)
                    return;
                actions = new String[actionCount];
                for (int i = 0; i < actionCount; i++) {
                    if (decoderType <= 16711935)
                        throw new IllegalStateException();
                    actions[i] = buffer.readString(529067906);
                }
            }
            if (transformationCount > 0) {
                int length = buffer.readUnsignedByte((byte) 24);
                transformIds = new int[length + 1];
                for (int index = 0; index < transformIds.length; index++)
                    transformIds[index] = -1;
                transformIds[length] = buffer.readUnsignedShort(-1187971053);
            }
            if (transformationCount > 1) {
                if (decoderType <= 16711935)
                    throw new IllegalStateException();
                int jndex = buffer.readUnsignedByte((byte) 103);
                transformIds[jndex] = buffer.readUnsignedShort(887471627);
            }
            name = buffer.readString(273845579);
            if (name.equals(""))
                name = null;
            weight = buffer.readUnsignedByte((byte) 94) * 415015443;
            offsetMain = buffer.readUnsignedByte((byte) 108) * -928672461;
            swapId = buffer.readUnsignedByte((byte) 11) * -819839413;
            shortName = buffer.readString(-797172637);
            int overrideId = -1;
            // The override block is gated by EntryTable3.extractSlice(flags), the same test
            // decodeLegacy uses.
            if (EntryTable3.extractSlice(flags, -2130534533) != 0) {
                overrideId = buffer.readUnsignedShort(1469157101);
                if (65535 == overrideId)
                    overrideId = -1;
                cacheIndexW = buffer.readUnsignedShort(1718244528) * 1383316221;
                if (cacheIndexW * -1870941611 == 65535) {
                    if (decoderType <= 16711935)
                        return;
                    cacheIndexW = -1383316221;
                }
                cacheIndexZ = buffer.readUnsignedShort(-192992794) * 257718359;
                if (65535 == 1247277927 * cacheIndexZ) {
                    if (decoderType <= 16711935)
                        throw new IllegalStateException();
                    cacheIndexZ = -257718359;
                }
            }
            if (version >= 0) {
                if (decoderType <= 16711935)
                    return;
                secondaryIndex = buffer.readUnsignedShort(-429692379) * -1183542885;
                if (65535 == 1570335891 * secondaryIndex)
                    secondaryIndex = 1183542885;
            }
            animInfo = new ObjectFlags(flags, overrideId);
            // The two param loops read the same layout as in decodeLegacy; only the int loop
            // carries a guard.
            if (version >= 0) {
                int intParamCount = buffer.readUnsignedByte((byte) 36);
                for (int index = 0; index < intParamCount; index++) {
                    if (decoderType <= 16711935)
                        throw new IllegalStateException();
                    if (null == keyedMap)
                        keyedMap = new ListenerList(16);
                    int key = buffer.readMedium((short) -12732);
                    int intValue = buffer.readInt(1367131208);
                    keyedMap.put(new IntNode(intValue), key);
                }
                int stringParamCount = buffer.readUnsignedByte((byte) 106);
                for (int index = 0; index < stringParamCount; index++) {
                    if (null == keyedMap)
                        keyedMap = new ListenerList(16);
                    int key = buffer.readMedium((short) -2447);
                    String value = buffer.readCString7(37539540);
                    keyedMap.put(new CacheEntry(value), key);
                }
            }
            // The listener arrays come in the same order as in decodeLegacy, and every b passed
            // here is positive, so no string entry trips readParamArray's check.
            paramsA = readParamArray(buffer, (byte) 36);
            modelParams = readParamArray(buffer, (byte) 99);
            paramsC = readParamArray(buffer, (byte) 120);
            paramsD = readParamArray(buffer, (byte) 91);
            paramsE = readParamArray(buffer, (byte) 94);
            paramsF = readParamArray(buffer, (byte) 126);
            paramsG = readParamArray(buffer, (byte) 123);
            paramsH = readParamArray(buffer, (byte) 32);
            paramsI = readParamArray(buffer, (byte) 46);
            paramsJ = readParamArray(buffer, (byte) 78);
            if (version >= 0)
                paramsK = readParamArray(buffer, (byte) 40);
            paramsL = readParamArray(buffer, (byte) 21);
            paramsM = readParamArray(buffer, (byte) 102);
            paramsN = readParamArray(buffer, (byte) 114);
            paramsO = readParamArray(buffer, (byte) 45);
            paramsP = readParamArray(buffer, (byte) 82);
            paramsQ = readParamArray(buffer, (byte) 108);
            params = readParamArray(buffer, (byte) 112);
            paramsS = readParamArray(buffer, (byte) 89);
            paramsT = readParamArray(buffer, (byte) 44);
            paramsU = readParamArray(buffer, (byte) 34);
            keyInts = readIntArray(buffer, -387563529);
            intsB = readIntArray(buffer, -705367249);
            intsC = readIntArray(buffer, -1306190153);
            intsD = readIntArray(buffer, -680259643);
            intsE = readIntArray(buffer, -824435393);
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrapError(throwable, new StringBuilder().append("fj.w(").append(')').toString());
        }
    }

    /**
     * Returns the string stored under key, or defaultValue when there is no param map or no entry
     * for the key. The entry under key must be a string param (CacheEntry), since an int param
     * there fails the cast.
     */
    public String getStringParam(int key, String defaultValue, int token) {
        try {
            if (keyedMap == null)
                return defaultValue;
            CacheEntry entry = (CacheEntry) keyedMap.get(key);
            if (null == entry)
                return defaultValue;
            return (String) entry.value;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.ar(").append(')').toString());
        }
    }

    /**
     * Same as getStringParam, without the error wrapping.
     */
    public String getStringParamAlt(int key, String defaultValue) {
        if (keyedMap == null)
            return defaultValue;
        CacheEntry entry = (CacheEntry) keyedMap.get(key);
        if (null == entry)
            return defaultValue;
        return (String) entry.value;
    }

    /**
     * Same as getStringParam, without the error wrapping.
     */
    public String getStringParamB(int key, String defaultValue) {
        if (keyedMap == null)
            return defaultValue;
        CacheEntry entry = (CacheEntry) keyedMap.get(key);
        if (null == entry)
            return defaultValue;
        return (String) entry.value;
    }

    /**
     * Same as getStringParam, without the error wrapping.
     */
    public String getStringParamC(int key, String defaultValue) {
        if (keyedMap == null)
            return defaultValue;
        CacheEntry entry = (CacheEntry) keyedMap.get(key);
        if (null == entry)
            return defaultValue;
        return (String) entry.value;
    }

    /**
     * Same as getStringParam, without the error wrapping.
     */
    public String getStringParamD(int key, String defaultValue) {
        if (keyedMap == null)
            return defaultValue;
        CacheEntry entry = (CacheEntry) keyedMap.get(key);
        if (null == entry)
            return defaultValue;
        return (String) entry.value;
    }

    /**
     * Sets int param i to j. A new IntNode is put under key i when none exists; otherwise the
     * existing node's value is overwritten, stored times 749760787 and read back times 346095899
     * by getIntParam. The map is made on first use with 16 as its constructor argument. b must be
     * above 6 on that path, or IllegalStateException is thrown.
     */
    public void setIntParam(int i, int j, byte b) {
        try {
            if (null == keyedMap) {
                if (b <= 6)
                    throw new IllegalStateException();
                keyedMap = new ListenerList(16);
                keyedMap.put(new IntNode(j), i);
            } else {
                IntNode intnode = (IntNode) keyedMap.get(i);
                if (intnode == null)
                    keyedMap.put(new IntNode(j), i);
                else
                    intnode.value = j * 749760787;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.ak(")
                    .append(')').toString());
        }
    }

    /**
     * Same as setIntParam, without the b check.
     */
    public void putIntParam(int i, int j) {
        if (null == keyedMap) {
            keyedMap = new ListenerList(16);
            keyedMap.put(new IntNode(j), i);
        } else {
            IntNode intnode = (IntNode) keyedMap.get(i);
            if (intnode == null)
                keyedMap.put(new IntNode(j), i);
            else
                intnode.value = j * 749760787;
        }
    }

    /**
     * Sets transformer on model, then hands the model's transforms and lights to lastDrawState. A
     * new TaskGroup from TaskGroup.obtain(modifier, false) replaces lastDrawState when there is
     * none or the current one is closed, but only if the model has transforms or lights. An open
     * group is reused across calls. drawer must be below -11; otherwise the method throws or
     * returns at the guarded points.
     */
    public void applyModelState(RenderSurface widget, Model2 model, Matrix42 transformer, int modifier, byte drawer) {
        try {
            model.setTransform(transformer);
            Transform[] models = model.getModels();
            Light[] lights = model.getLights();
            check: {
                // An open lastDrawState skips the labelled block, so the same group keeps
                // receiving updates.
                if (lastDrawState != null) {
                    if (drawer >= -11)
                        throw new IllegalStateException();
                    if (!lastDrawState.closed)
                        break check;
                }
                if (null == models) {
                    if (drawer >= -11)
                        return;
                    if (lights != null) {
                        if (drawer >= -11)
                            return;
                        lastDrawState = TaskGroup.obtain(modifier, false);
                    }
                } else
                    lastDrawState = TaskGroup.obtain(modifier, false);
            }
            if (lastDrawState != null)
                lastDrawState.applyUpdate(widget, modifier, models, lights, false);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.v(").append(')').toString());
        }
    }

    /**
     * The same rules as applyModelState, in one condition. When lastDrawState is null and the
     * model has neither transforms nor lights, applyUpdate is skipped.
     */
    public void applyModelStateAlt(RenderSurface widget, Model2 model, Matrix42 transformer, int modifier) {
        model.setTransform(transformer);
        Transform[] models = model.getModels();
        Light[] lights = model.getLights();
        if ((lastDrawState == null || lastDrawState.closed) && (null != models || lights != null))
            lastDrawState = TaskGroup.obtain(modifier, false);
        if (lastDrawState != null)
            lastDrawState.applyUpdate(widget, modifier, models, lights, false);
    }

    /**
     * Same as applyModelStateAlt.
     */
    public void applyModelStateB(RenderSurface widget, Model2 model, Matrix42 transformer, int modifier) {
        model.setTransform(transformer);
        Transform[] models = model.getModels();
        Light[] lights = model.getLights();
        if ((lastDrawState == null || lastDrawState.closed) && (null != models || lights != null))
            lastDrawState = TaskGroup.obtain(modifier, false);
        if (lastDrawState != null)
            lastDrawState.applyUpdate(widget, modifier, models, lights, false);
    }

    /**
     * Sets transformIds[i] to j, growing the array to i + 1 when it is null or too short. Existing
     * values are copied across. Example: length 3 with i = 5 gives length 6, with slots 3 and 4 at
     * -1. When transformIds was null, the slots before i stay 0, because the padding covers only
     * the tail beyond an old array.
     */
    public void setIntSlot(int i, int j) {
        if (transformIds == null || transformIds.length <= i) {
            // grow the array, padding new slots with -1
            int grown[] = new int[1 + i];
            if (transformIds != null) {

                for (int k = 0; k < transformIds.length; k++)
                    grown[k] = transformIds[k];

                for (int l = transformIds.length; l < i; l++)
                    grown[l] = -1;

            }
            transformIds = grown;
        }
        transformIds[i] = j;
    }

    /**
     * An index inside an existing array is always written. Growing an existing array needs a token
     * below -7762351; otherwise the call returns and leaves the array unchanged. A null array is
     * grown and written whatever the token.
     */
    public void setIntSlotChecked(int i, int j, int token) {
        try {
            if (transformIds != null) {
                if (transformIds.length > i) {
                    transformIds[i] = j;
                    return;
                }
                if (token >= -7762351)
                    return;
            }
            int grown[] = new int[i + 1];
            if (transformIds != null) {
                if (token >= -7762351)
                    return;
                for (int k = 0; k < transformIds.length; k++)
                    grown[k] = transformIds[k];
                for (int l = transformIds.length; l < i; l++) {
                    if (token >= -7762351)
                        throw new IllegalStateException();
                    grown[l] = -1;
                }
            }
            transformIds = grown;
            transformIds[i] = j;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.t(").append(')').toString());
        }
    }

    /**
     * Returns int param i, or j when the map or the entry is missing. The entry under i must be an
     * int param, since a string param there fails the cast.
     */
    public int getIntParam(int i, int j) {
        if (null == keyedMap)
            return j;
        IntNode intnode = (IntNode) keyedMap.get(i);
        if (null == intnode)
            return j;
        else
            return 346095899 * intnode.value;
    }

    /**
     * Same as getIntParam.
     */
    public int getIntParamAlt(int i, int j) {
        if (null == keyedMap)
            return j;
        IntNode intnode = (IntNode) keyedMap.get(i);
        if (null == intnode)
            return j;
        else
            return 346095899 * intnode.value;
    }

    /**
     * Same as getIntParam.
     */
    public int getIntParamB(int i, int j) {
        if (null == keyedMap)
            return j;
        IntNode intnode = (IntNode) keyedMap.get(i);
        if (null == intnode)
            return j;
        else
            return 346095899 * intnode.value;
    }

    /**
     * Same as getIntParam. b must be positive on both default paths, or IllegalStateException is
     * thrown.
     */
    public int getIntParamChecked(int i, int j, byte b) {
        try {
            if (null == keyedMap) {
                if (b <= 0)
                    throw new IllegalStateException();
                return j;
            }
            IntNode intnode = (IntNode) keyedMap.get(i);
            if (null == intnode) {
                if (b <= 0)
                    throw new IllegalStateException();
                return j;
            }
            return 346095899 * intnode.value;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.ad(")
                    .append(')').toString());
        }
    }

    /**
     * Script op. It pops a packed component id from the int stack: the stack size is lowered by
     * its stored step, and the new size, read back times 1861835811, indexes the popped value. It
     * then passes the component from ConfigStateLogin.getConfigEntry and the ClientFlags of that
     * id's slot to WorldPoint.setComponentValue.
     */
    static final void handleSetState(ScriptState state, int dummy) {
        try {
            int i = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            ComponentState component = ConfigStateLogin.getConfigEntry(i, 1645829914);
            WorldPoint.setComponentValue(component, ScriptHandler.scriptBlocks[i >> 16], state, (byte) 69);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.hf(").append(')').toString());
        }
    }

    /**
     * Nulls every listener argument and int array field, zeroes six counters, and sets
     * stateFlagBase back to the constructor's value. The decoded layout and model fields are left
     * untouched.
     */
    public void resetCachedArrays() {
        paramsA = null;
        paramsM = null;
        paramsN = null;
        paramsO = null;
        paramsP = null;
        modelParams = null;
        paramsL = null;
        paramsC = null;
        paramsQ = null;
        params = null;
        paramsE = null;
        paramsD = null;
        paramsF = null;
        keyInts = null;
        animCount = 0;
        paramsG = null;
        intsB = null;
        loopState = 0;
        paramsH = null;
        intsC = null;
        framePhase = 0;
        paramsT = null;
        intsD = null;
        lockCounter = 0;
        paramsU = null;
        intsE = null;
        hashStage = 0;
        paramsV = null;
        intsF = null;
        drawPhase = 0;
        paramsI = null;
        paramsJ = null;
        paramsK = null;
        paramsS = null;
        paramsW = null;
        paramsX = null;
        paramsY = null;
        paramsZ = null;
        cloneParams = null;
        cloneDefaults = null;
        paramsAB = null;
        paramsAC = null;
        paramsAD = null;
        paramsAF = null;
        paramsAG = null;
        paramsAH = null;
        stateFlagBase = 1461994525;
    }

    /**
     * Same as resetCachedArrays.
     */
    public void resetCachedArraysAlt() {
        paramsA = null;
        paramsM = null;
        paramsN = null;
        paramsO = null;
        paramsP = null;
        modelParams = null;
        paramsL = null;
        paramsC = null;
        paramsQ = null;
        params = null;
        paramsE = null;
        paramsD = null;
        paramsF = null;
        keyInts = null;
        animCount = 0;
        paramsG = null;
        intsB = null;
        loopState = 0;
        paramsH = null;
        intsC = null;
        framePhase = 0;
        paramsT = null;
        intsD = null;
        lockCounter = 0;
        paramsU = null;
        intsE = null;
        hashStage = 0;
        paramsV = null;
        intsF = null;
        drawPhase = 0;
        paramsI = null;
        paramsJ = null;
        paramsK = null;
        paramsS = null;
        paramsW = null;
        paramsX = null;
        paramsY = null;
        paramsZ = null;
        cloneParams = null;
        cloneDefaults = null;
        paramsAB = null;
        paramsAC = null;
        paramsAD = null;
        paramsAF = null;
        paramsAG = null;
        paramsAH = null;
        stateFlagBase = 1461994525;
    }

    /**
     * Same as resetCachedArrays.
     */
    public void resetCachedArraysB() {
        paramsA = null;
        paramsM = null;
        paramsN = null;
        paramsO = null;
        paramsP = null;
        modelParams = null;
        paramsL = null;
        paramsC = null;
        paramsQ = null;
        params = null;
        paramsE = null;
        paramsD = null;
        paramsF = null;
        keyInts = null;
        animCount = 0;
        paramsG = null;
        intsB = null;
        loopState = 0;
        paramsH = null;
        intsC = null;
        framePhase = 0;
        paramsT = null;
        intsD = null;
        lockCounter = 0;
        paramsU = null;
        intsE = null;
        hashStage = 0;
        paramsV = null;
        intsF = null;
        drawPhase = 0;
        paramsI = null;
        paramsJ = null;
        paramsK = null;
        paramsS = null;
        paramsW = null;
        paramsX = null;
        paramsY = null;
        paramsZ = null;
        cloneParams = null;
        cloneDefaults = null;
        paramsAB = null;
        paramsAC = null;
        paramsAD = null;
        paramsAF = null;
        paramsAG = null;
        paramsAH = null;
        stateFlagBase = 1461994525;
    }

    /**
     * Sets retexture pair i, the pair buildModel passes to retexture and folds into its cache key.
     * An index of 5 or more is ignored. The two 5-slot arrays are made together on first use, so
     * slots never set stay 0 and are still hashed and applied.
     */
    public void setTextureAt(int i, short word0, short word1) {
        if (i >= 5)
            return;
        if (null == vertexOffsetsXB) {
            vertexOffsetsXB = new short[5];
            vertexOffsetsYB = new short[5];
        }
        vertexOffsetsXB[i] = word0;
        vertexOffsetsYB[i] = word1;
    }

    /**
     * Same as setTextureAt, with errors wrapped under the tag fj.ay().
     */
    public void setTextureOffsetsTimed(int i, short word0, short word1, int ticks) {
        try {
            if (i >= 5) {
                if (ticks >= 1346852355)
                    return;
                return;
            }
            if (null == vertexOffsetsXB) {
                vertexOffsetsXB = new short[5];
                vertexOffsetsYB = new short[5];
            }
            vertexOffsetsXB[i] = word0;
            vertexOffsetsYB[i] = word1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.ay(").append(')').toString());
        }
    }

    /**
     * Script op. It runs OutgoingPacket.executeOperation on the current entry and level of the
     * secondary queue when state.secondary is set, otherwise of the primary queue. When secondary
     * is set and condition equals -1107722651, nothing runs.
     */
    static final void handleCommand(ScriptState state, int condition) {
        try {
            TileCursor cursor;
            if (state.secondary) {
                if (condition == -1107722651)
                    return;
                cursor = state.secondaryQueue;
            } else
                cursor = state.primaryQueue;
            OutgoingPacket.executeOperation(cursor.current, cursor.level, state, (byte) 1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.iu(").append(')').toString());
        }
    }

    /**
     * Script op. It pops one int and hands it, with the settings head, to
     * FrameScheduler.settings.applyChange. It then updates the world scene, writes the buffer to
     * file through Bzip2State.writeBufferToFile, and clears client.updatePending, in that order.
     */
    static final void handleReset(ScriptState state, int dummy) {
        try {
            FrameScheduler.settings.applyChange(FrameScheduler.settings.head, state.intStack[(state.intStackSize -= 499135371) * 1861835811], (short) 376);
            client.world.updateScene(-1173250986);
            Bzip2State.writeBufferToFile(387602109);
            client.updatePending = false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.ams(").append(')').toString());
        }
    }

    /**
     * Same as setIntSlot.
     */
    public void setIntSlotA(int i, int j) {
        if (transformIds == null || transformIds.length <= i) {
            int grown[] = new int[1 + i];
            if (transformIds != null) {

                for (int k = 0; k < transformIds.length; k++)
                    grown[k] = transformIds[k];

                for (int l = transformIds.length; l < i; l++)
                    grown[l] = -1;

            }
            transformIds = grown;
        }
        transformIds[i] = j;
    }

    /**
     * Same as setIntSlot.
     */
    public void setIntSlotB(int i, int j) {
        if (transformIds == null || transformIds.length <= i) {
            int grown[] = new int[1 + i];
            if (transformIds != null) {

                for (int k = 0; k < transformIds.length; k++)
                    grown[k] = transformIds[k];

                for (int l = transformIds.length; l < i; l++)
                    grown[l] = -1;

            }
            transformIds = grown;
        }
        transformIds[i] = j;
    }

    /**
     * Same as setIntSlot.
     */
    public void setIntSlotC(int i, int j) {
        if (transformIds == null || transformIds.length <= i) {
            int grown[] = new int[1 + i];
            if (transformIds != null) {

                for (int k = 0; k < transformIds.length; k++)
                    grown[k] = transformIds[k];

                for (int l = transformIds.length; l < i; l++)
                    grown[l] = -1;

            }
            transformIds = grown;
        }
        transformIds[i] = j;
    }

    /**
     * Sets recolour pair i, the pair buildModel passes to recolor and hashes into its key. As with
     * setTextureAt, an index of 5 or more is ignored, and all five slots take part once the arrays
     * exist.
     */
    public void setMorphOffsets(int i, short word0, short word1) {
        if (i >= 5)
            return;
        if (vertexOffsetsX == null) {
            vertexOffsetsX = new short[5];
            vertexOffsetsY = new short[5];
        }
        vertexOffsetsX[i] = word0;
        vertexOffsetsY[i] = word1;
    }

    /**
     * Same as setMorphOffsets.
     */
    public void setMorphOffsetsChecked(int index, short offA, short offB) {
        if (index >= 5)
            return;
        if (vertexOffsetsX == null) {
            vertexOffsetsX = new short[5];
            vertexOffsetsY = new short[5];
        }
        vertexOffsetsX[index] = offA;
        vertexOffsetsY[index] = offB;
    }

    /**
     * Same as setMorphOffsets, with errors wrapped under the tag fj.as().
     */
    public void setMorphOffsetsTimed(int i, short word0, short word1, int ticks) {
        try {
            if (i >= 5) {
                if (ticks >= 1164971426)
                    return;
                return;
            }
            if (vertexOffsetsX == null) {
                vertexOffsetsX = new short[5];
                vertexOffsetsY = new short[5];
            }
            vertexOffsetsX[i] = word0;
            vertexOffsetsY[i] = word1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.as(").append(')').toString());
        }
    }

    /**
     * Sets actions[i] to s, growing the array to i + 1 and copying the old entries when it is null
     * or too short; any new slots in between stay null. ticks must equal -1691515157, or a
     * non-null array is left unchanged. A null array is grown and written whatever ticks is.
     */
    public void setActionAt(int i, String s, int ticks) {
        try {
            if (actions != null) {
                if (ticks != -1691515157)
                    return;
                if (actions.length > i) {
                    actions[i] = s;
                    return;
                }
                if (ticks != -1691515157)
                    return;
            }
            String grown[] = new String[1 + i];
            if (actions != null) {
                if (ticks != -1691515157)
                    throw new IllegalStateException();
                for (int j = 0; j < actions.length; j++)
                    grown[j] = actions[j];

            }
            actions = grown;
            actions[i] = s;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.k(").append(')').toString());
        }
    }

    /**
     * Stores s under key i, unlinking any string entry already there so the key holds only one
     * node. ticks must be below -1725870704 when the map is first made or an old entry exists;
     * otherwise IllegalStateException is thrown. An int entry under i fails the cast to
     * CacheEntry.
     */
    public void setStringParam(int i, String s, int ticks) {
        try {
            if (null == keyedMap) {
                if (ticks >= -1725870704)
                    throw new IllegalStateException();
                keyedMap = new ListenerList(16);
                keyedMap.put(new CacheEntry(s), i);
            } else {
                CacheEntry stringnode = (CacheEntry) keyedMap.get(i);
                if (stringnode != null) {
                    if (ticks >= -1725870704)
                        throw new IllegalStateException();
                    stringnode.unlink(2057407798);
                }
                keyedMap.put(new CacheEntry(s), i);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.ag(").append(')').toString());
        }
    }

    /**
     * Same as setStringParam, without the ticks checks.
     */
    public void setStringSlot(int i, String s) {
        if (null == keyedMap) {
            keyedMap = new ListenerList(16);
            keyedMap.put(new CacheEntry(s), i);
        } else {
            CacheEntry stringnode = (CacheEntry) keyedMap.get(i);
            if (stringnode != null)
                stringnode.unlink(1967241278);
            keyedMap.put(new CacheEntry(s), i);
        }
    }

    /**
     * Same as setStringSlot.
     */
    public void setStringSlotAlt(int i, String s) {
        if (null == keyedMap) {
            keyedMap = new ListenerList(16);
            keyedMap.put(new CacheEntry(s), i);
        } else {
            CacheEntry stringnode = (CacheEntry) keyedMap.get(i);
            if (stringnode != null)
                stringnode.unlink(393614708);
            keyedMap.put(new CacheEntry(s), i);
        }
    }

    /**
     * Same as setStringSlot.
     */
    public void setStringSlotB(int i, String s) {
        if (null == keyedMap) {
            keyedMap = new ListenerList(16);
            keyedMap.put(new CacheEntry(s), i);
        } else {
            CacheEntry stringnode = (CacheEntry) keyedMap.get(i);
            if (stringnode != null)
                stringnode.unlink(2064558326);
            keyedMap.put(new CacheEntry(s), i);
        }
    }

    /**
     * Same resets as resetCachedArrays, with errors wrapped under the tag fj.n().
     */
    public void clearTransientState(int dummy) {
        try {
            paramsA = null;
            paramsM = null;
            paramsN = null;
            paramsO = null;
            paramsP = null;
            modelParams = null;
            paramsL = null;
            paramsC = null;
            paramsQ = null;
            params = null;
            paramsE = null;
            paramsD = null;
            paramsF = null;
            keyInts = null;
            animCount = 0;
            paramsG = null;
            intsB = null;
            loopState = 0;
            paramsH = null;
            intsC = null;
            framePhase = 0;
            paramsT = null;
            intsD = null;
            lockCounter = 0;
            paramsU = null;
            intsE = null;
            hashStage = 0;
            paramsV = null;
            intsF = null;
            drawPhase = 0;
            paramsI = null;
            paramsJ = null;
            paramsK = null;
            paramsS = null;
            paramsW = null;
            paramsX = null;
            paramsY = null;
            paramsZ = null;
            cloneParams = null;
            cloneDefaults = null;
            paramsAB = null;
            paramsAC = null;
            paramsAD = null;
            paramsAF = null;
            paramsAG = null;
            paramsAH = null;
            stateFlagBase = 1461994525;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.n(").append(')').toString());
        }
    }

    /**
     * Removes param i, int or string, by unlinking its node. Nothing happens when the map or the
     * key is absent.
     */
    public void clearChildSlot(int i) {
        if (null != keyedMap) {
            AbstractBuffer subnode = keyedMap.get(i);
            if (null != subnode)
                subnode.unlink(1074447378);
        }
    }

    /**
     * Same as clearChildSlot.
     */
    public void clearChildSlotAlt(int i) {
        if (null != keyedMap) {
            AbstractBuffer subnode = keyedMap.get(i);
            if (null != subnode)
                subnode.unlink(559676313);
        }
    }

    /**
     * Same as clearChildSlot, but it acts only when b is 5.
     */
    public void clearSlot(int i, byte b) {
        try {
            if (null != keyedMap) {
                if (b != 5)
                    return;
                AbstractBuffer subnode = keyedMap.get(i);
                if (null != subnode)
                    subnode.unlink(992032586);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.aw(").append(')').toString());
        }
    }

    /**
     * The param reader both decoders use, with the same format as readParamArrayB. A string entry
     * throws IllegalStateException when b is 0 or less.
     */
    Object[] readParamArray(PacketBuffer buffer, byte b) {
        try {
            int count = buffer.readUnsignedByte((byte) 109);
            if (count == 0)
                return null;
            Object[] objects = new Object[count];
            for (int index = 0; index < count; index++) {
                int type = buffer.readUnsignedByte((byte) 122);
                if (type == 0)
                    objects[index] = new Integer(buffer.readInt(-269283870));
                else if (1 == type) {
                    if (b <= 0)
                        throw new IllegalStateException();
                    objects[index] = buffer.readString(-946783857);
                }
            }
            hasParamsSet = true;
            return objects;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.o(").append(')').toString());
        }
    }

    /**
     * Same format as readIntArrayB. b must be below 16711680, or IllegalStateException is thrown,
     * even for a count of 0; the decoders always pass negative values.
     */
    int[] readIntArray(PacketBuffer buffer, int b) {
        try {
            int count = buffer.readUnsignedByte((byte) 33);
            if (count == 0) {
                if (b >= 16711680)
                    throw new IllegalStateException();
                return null;
            }
            int[] values = new int[count];
            for (int index = 0; index < count; index++) {
                if (b >= 16711680)
                    throw new IllegalStateException();
                values[index] = buffer.readInt(1699420685);
            }
            return values;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.r(").append(')').toString());
        }
    }

    /**
     * Same as readIntArrayB.
     */
    int[] readIntArrayD(PacketBuffer buffer) {
        int amount = buffer.readUnsignedByte((byte) 2);
        if (amount == 0)
            return null;
        int[] arr = new int[amount];
        for (int index = 0; index < amount; index++)
            arr[index] = buffer.readInt(357847275);
        return arr;
    }

    /**
     * Same as readIntArrayB.
     */
    int[] readIntArrayC(PacketBuffer buffer) {
        int amount = buffer.readUnsignedByte((byte) 75);
        if (amount == 0)
            return null;
        int[] arr = new int[amount];
        for (int index = 0; index < amount; index++)
            arr[index] = buffer.readInt(-580249153);
        return arr;
    }

    static {
        seedB = -134535613;
        nextId = -1311881958;
        seedY = 632738489;
        seedZ = 2071333960;
        contentViewport = 1693744593;
        contentViewportAlt = -1922846831;
        contentWorldMap = -146294770;
        contentMapSprite = -1366654755;
        contentMapPanel = 1030502232;
        contentMapView = -451083965;
        contentDebug = -319383261;
        seedP = -2062714486;
        contentGameScreen = 820873057;
        contentCompass = 559996800;
        contentMapOverlay = 1049274197;
        // largeCache is the only cache built with two arguments; getSprite adds to it through
        // putWithSize, weighing 4 bytes per pixel. smallCache, tinyCache and modelCache each take
        // one argument: 8, 4 and 50.
        largeCache = new ObjectCache(6000000, 200);
        smallCache = new ObjectCache(8);
        tinyCache = new ObjectCache(4);
        modelCache = new ObjectCache(50);
        // loadFailed is static, so every component shares one flag and each load call overwrites
        // it.
        loadFailed = false;
    }

    /**
     * Returns "" when Config.disabled is set, when source is null, or when no code points come
     * back. b must be below 8 on the two null paths.
     */
    public static String decodeText(SlotRecord source, byte b) {
        try {
            // Config.disabled returns the empty string before source is looked at.
            if (!Config.disabled) {
                if (null != source) {
                    int[] codePoints = ScriptOps5.resolveModelFaces(source, 16776960);
                    if (codePoints == null) {
                        if (b >= 8)
                            throw new IllegalStateException();
                        return "";
                    }
                    // The int array from ScriptOps5.resolveModelFaces goes to
                    // WidgetType.buildImageTags, whose string is returned as it is.
                    return WidgetType.buildImageTags(codePoints, -971163716);
                }
                if (b >= 8)
                    throw new IllegalStateException();

            }
            return "";
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("fj.au(").append(')').toString());
        }
    }

    /**
     * Sets every field to its stored default, and several of these are non-zero stored values. The
     * decoders' "none" cases for parentId, cacheIndexW, cacheIndexZ and secondaryIndex write back
     * these same values, so a decoded "none" matches an undecoded component.
     */
    public ComponentState() {
        xMode = 0;
        yMode = 0;
        widthMode = 0;
        heightMode = 0;
        baseX = 0;
        baseY = 0;
        modelOffsetX = 0;
        modelOffsetY = 0;
        sizeOffset = 0;
        ambientMin = 0;
        ambientMax = 0;
        scaleY = 0;
        refHeight = 1855894769;
        mapIconId = 918862571;
        parentId = -896606595;
        rotated = false;
        cacheIndexW = -1383316221;
        cacheIndexZ = -257718359;
        secondaryIndex = 1183542885;
        isMirrored = false;
        scrollX = 0;
        shadowOpacity = 0;
        tintColor = 0;
        modelFileIdB = 0;
        textureId = 0;
        isLowDetail = false;
        spotIntensity = 0;
        spotLight = 537378073;
        hasMorphs = false;
        fogStart = 1566585287;
        fogEnd = 0;
        isFlipped = false;
        lightingLevel = 0;
        morphTargetA = 0;
        clipped = false;
        // hasExtraLights starts true; only kind 5 data from version 3 on can clear it.
        hasExtraLights = true;
        // dispatchMode starts at the same stored value that kind 6 data sets, which buildModel
        // reads as mode 1.
        dispatchMode = 751374135;
        brightness = 719679597;
        frameCount = 0;
        cornerY = 0;
        ambientLightAlt = 0;
        lightPitch = 0;
        shadowShift = 0;
        ambientTintA = 0;
        ambientTintB = 0;
        ambientTintC = 0;
        scaleZ = -1732412476;
        lightBoost = 0;
        pitchOffset = 0;
        isHollow = false;
        hasAlphaModel = false;
        cornerZ = -1132473126;
        graphicId = -977549895;
        // hasLightingCache starts true; only kind 4 data from version 2 on can change it.
        hasLightingCache = true;
        label = "";
        cacheIndexY = 0;
        cacheIndexX = 0;
        ambientColorIndex = 0;
        castsPlainShadow = false;
        fadeDistance = 0;
        isSeeThrough = false;
        // animInfo starts as ObjectFlags.EMPTY until a decoder builds it from the decoded flags.
        animInfo = ObjectFlags.EMPTY;
        hasHooks = false;
        displayName = "";
        actionParam = 1601824713;
        template = null;
        weight = 0;
        offsetMain = 0;
        // swapId starts from the static defaultSeed times -1597041843, which is 0 while
        // defaultSeed keeps its initial 0.
        swapId = -1597041843 * defaultSeed;
        shortName = "";
        hasParamsSet = false;
        // shadowOpacity is assigned a second time here, and this value replaces the 0 set above.
        shadowOpacity = -1419483839;
        fadeFlagA = 0;
        note = null;
        isAutoGenerated = false;
        resourceId = -2028409409;
        nameId = 776373559;
        lightEffect = -463703423;
        drawsBack = false;
        drawsFront = false;
        stateFlagBase = 1461994525;
        animCount = 0;
        loopState = 0;
        framePhase = 0;
        lockCounter = 0;
        hashStage = 0;
        drawPhase = 0;
        slotIndex = -1167762681;
        rootId = -2035676841;
    }

    public int shadowRadius;
    public boolean rotated;
    public static int nextId;
    /**
     * One of the listener argument arrays the decoders fill, read between paramsQ and paramsS.
     */
    public Object[] params;
    public static final int FLAG_BIT_0 = 1;
    public String name;
    public static int contentViewportAlt;
    public static int contentWorldMap;
    public static int contentMapSprite;
    public static int contentMapPanel;
    public int ambientMin;
    public int scaleZ;
    public static int seedP;
    public static int contentGameScreen;
    public boolean modelOrthographic;
    public static int contentMapOverlay;
    public static final int RECOLOR_SLOTS = 5;
    public int[] intsF;
    /**
     * Holds getSprite's images, keyed by sprite id together with the flip, outline and colour
     * options.
     */
    public static ObjectCache largeCache;
    /**
     * Holds the TileSpans that getContentSprite and buildSprite build, keyed by packed id and
     * cacheSeed.
     */
    static ObjectCache smallCache;
    public Animator animator;
    /**
     * Holds the mode 1 models from buildModel, keyed by widget slot, mode, model id and colour
     * hash. setClientRevision empties it.
     */
    public static ObjectCache modelCache;
    public static boolean loadFailed;
    public String description;
    public String note;
    /**
     * The group in the high 16 bits and the entry in the low 16 bits, stored times 1586287441 and
     * read times -1460120143. loadArchive sets it before decoding.
     */
    public int packedId = -1586287441;
    public static int contentDebug;
    public boolean isHollow;
    public static int seedB;
    public byte xMode;
    public int spotIntensity;
    public byte widthMode;
    public int height;
    public int baseX;
    public int baseY;
    /**
     * Int and string params by int key, sharing one key space. It is null until the first param is
     * stored, and every accessor treats null as empty.
     */
    ListenerList keyedMap;
    public int modelOffsetY;
    public int sizeOffset;
    /**
     * The packed id of the parent in the same group, or the stored "none" value; the decoders
     * build it from packedId.
     */
    public int parentId;
    public static int contentViewport;
    /**
     * Holds getModel's SceneRenderables under the 64-bit resource key.
     */
    static ObjectCache tinyCache;
    public boolean clipped;
    public int mapIconId;
    public ComponentState template;
    public int rootId;
    public int[] intsB;
    public int cacheIndexZ;
    public int secondaryIndex;
    public Object[] paramsAD;
    public int scrollX;
    public int animCount;
    public int tintColor;
    public int lightPitch;
    public int textureId;
    public boolean isLowDetail;
    public int nameId;
    public int spotLight;
    public boolean hasMorphs;
    /**
     * The sprite id for kind 5, loaded by getSprite and getContentSprite, stored times -1566585287
     * and read times 460308489.
     */
    public int fogStart;
    public int fogEnd;
    public Object[] cloneParams;
    public int lightingLevel;
    public int morphTargetA;
    public boolean isSolidLit;
    public static int contentMapView;
    public Object[] paramsAH;
    public boolean hasExtraLights;
    public static int contentCompass;
    /**
     * The model or definition id for the modes buildModel handles, read times -1585091911. For
     * mode 7 it packs two 16-bit values.
     */
    public int lightSourceId;
    public int brightness;
    public boolean isMirrored;
    public int frameCount;
    public int cornerY;
    public int ambientLightAlt;
    public boolean isSolidBlock;
    public int ambientColorings;
    public int ambientTintA;
    public int ambientTintB;
    public int ambientTintC;
    /**
     * buildModel's mode, read times 558356103.
     */
    public int dispatchMode;
    public int lightBoost;
    public int shadowOpacity;
    public int modelOffsetX;
    public int scaleY;
    public int cornerZ;
    public int[] partValues;
    public static final int FLAG_BIT_1 = 2;
    /**
     * Retexture sources, paired by index with vertexOffsetsYB. Null until setTextureAt runs, then
     * 5 long.
     */
    short[] vertexOffsetsXB;
    short[] vertexOffsetsYB;
    public int altLevel;
    /**
     * Supplies the low 32 bits of getContentSprite's cache key.
     */
    public int cacheSeed = 168085009;
    public int modelFileIdC;
    public Object[] paramsY;
    public int graphicId;
    public boolean hasLightingCache;
    public String label;
    public int cacheIndexY;
    public int resourceVariant;
    public Object[] paramsH;
    public boolean castsPlainShadow;
    public boolean hasAlphaModel;
    public boolean isSeeThrough;
    /**
     * Built by the decoders from the decoded flags and the override id.
     */
    public ObjectFlags animInfo;
    public boolean hasHooks;
    /**
     * For each hook slot, a one-byte array holding the entry's first signed byte; altModelBytes
     * holds the second.
     */
    public byte[][] mainModelBytes;
    public int framePhase;
    /**
     * For each hook slot, its 12-bit index, or -1 when the data held 4095.
     */
    public int[] modelIndices;
    public byte heightMode;
    public int ambientMax;
    /**
     * Read by the constructor to seed swapId's starting value.
     */
    public static int defaultSeed = 0;
    public static final int FLAG_BIT_2 = 4;
    public static final int FLAG_BIT_3 = 8;
    public String displayName;
    /**
     * Action strings. The decoders read up to 15, counted by the low nibble, and setActionAt grows
     * the array on demand.
     */
    public String[] actions;
    public int refHeight;
    public int fadeDistance;
    public int actionParam;
    public int cacheIndexX;
    public static int seedY;
    public int offsetMain;
    public int swapId;
    public String shortName;
    /**
     * Set by the param readers when any array has a non-zero count.
     */
    public boolean hasParamsSet;
    public Object[] paramsA;
    /**
     * The component kind from the low 7 bits of the kind byte, stored times -720554003 and read
     * times -1441808923.
     */
    public int formatVersion;
    public Object[] paramsN;
    public Object[] paramsO;
    public int drawOrder;
    public int ambientColorIndex;
    public Object[] paramsL;
    public Object[] paramsC;
    public Object[] paramsQ;
    public int[] intsC;
    public Object[] paramsE;
    public Object[] paramsD;
    public Object[] paramsF;
    public int[] keyInts;
    public Object[] paramsG;
    public ComponentState[] linkedDefs;
    /**
     * Recolour sources, paired by index with vertexOffsetsY and made 5 long by setMorphOffsets.
     */
    short[] vertexOffsetsX;
    public int modelFileIdB;
    public Object[] paramsT;
    public int[] intsD;
    public Object[] paramsU;
    public static int seedZ;
    public Object[] paramsV;
    public int[] extraIds;
    public Object[] paramsI;
    public Object[] paramsJ;
    public Object[] paramsK;
    public Object[] paramsS;
    public Object[] paramsW;
    public Object[] paramsX;
    public int[] intsE;
    public Object[] paramsZ;
    public int weight;
    public Object[] cloneDefaults;
    public Object[] paramsAB;
    public Object[] paramsAC;
    short[] vertexOffsetsY;
    /**
     * Filled by the decoders with -1 plus up to two set slots, and grown on demand by setIntSlot
     * and its variants.
     */
    public int[] transformIds;
    public Object[] paramsAG;
    public int cacheIndexW;
    public byte[][] altModelBytes;
    public int fadeFlagA;
    public static final int RETEXTURE_SLOTS = 5;
    public boolean isAutoGenerated;
    /**
     * getModel's resource id; a read value of -1 means there is no model.
     */
    public int resourceId;
    public int ambient = 0;
    public int canvasWidth;
    public int shadowShift;
    public int resourceStyle;
    public int resourceSize;
    public Object[] paramsAF;
    public int lightEffect;
    public Animator soundCursor;
    /**
     * The children that getSubDefinition returns for any j other than -1.
     */
    public ComponentState[] childObjects;
    public int pitchOffset;
    public Object[] paramsP;
    public boolean drawsFront;
    public int stateFlagBase;
    public boolean drawsBack;
    public int loopState;
    public Object[] paramsM;
    public int lockCounter;
    public int hashStage;
    public int drawPhase;
    public int slotIndex;
    public Object[] modelParams;
    public byte yMode;
    /**
     * The TaskGroup that applyModelState reuses until it reports closed.
     */
    public TaskGroup lastDrawState;
    public boolean isFlipped;

    /**
     * Laid-out width, written * -1757127009 and read * -1781842593 (the height is height, read * 153031533).
     */
    public int width;

    /**
     * Scroll offset down the content, read * -1765307273 (the horizontal one is scrollX).
     */
    public int scrollY;
    /**
     * The item icon's amount display mode, read * 1755885413 (written * 1581247085); passed with the
     * item to the icon painter.
     */
    public int ambientSpecular;

    /**
     * getSubDefinition as its callers name it, with their dummy last argument.
     */
    public static ComponentState getComponent(int i, int j, int dummy) {
        return getSubDefinition(i, j);
    }

    /**
     * Position inside the parent after layout, read * -1957521863 and written * 287209481: the
     * layout code computes it from baseX by the horizontal position mode, and drawing adds it to
     * the parent's origin.
     */
    public int x;

    /**
     * Vertical position inside the parent after layout, read * 174415915 and written * 644898435,
     * computed from baseY by the vertical position mode.
     */
    public int y;

    /**
     * The model's second animation slot value, read * 477596047 and written * -329026193 (set from
     * a script beside scaleY and cornerY, handed to the model with them).
     */
    public int animSlotB;

    /**
     * Non-zero when the model takes the three animation slot values, read * 1617231695 and
     * written * -749946961.
     */
    public int hasAnim;
    /**
     * The sprite draw size a script sets from two popped ints (MiscUtils.setPositionFromStack);
     * the model sprite draw takes each times 8. Read * 594583037 and 1635046769, written
     * * -2100156587 and -713340015.
     */
    public int positionX;
    public int positionY;
    /**
     * The model's root offset x and y a script sets (ScriptBytecode.loadSpriteState, with the
     * rotation fields after them) and the model transform reads. Read * 376116311 and 1990540469,
     * written * 507582311 and 133353885.
     */
    public int rootX;
    public int rootY;

    /**
     * The item model's vertical offset, copied from the item definition beside lightBoost and
     * scaleZ; stored * 2027619207.
     */

    /**
     * The npc model override of a model component (kinds 2 and 6): created from the npc
     * definition on the first script write, its hash restamped on every write.
     */
    public ModelData6 animationOverride;

    /**
     * The cycle a component script op last reset the model's movement at (written
     * client.cycle * -28096621 by resetMovement; no line reads it back).
     */
    public int startCycle;

    /**
     * One int per slot of the component's slot table, made on the first reset by
     * NpcMask.resetIndex (sized by that table) and set to Integer.MAX_VALUE for the reset slot;
     * no line reads it back.
     */
    public int[] dataSlots;

    /**
     * The hook SpriteCache.hasInteractions tests last (the left-out twin SplitArchiveLoader reads it
     * as listener): one of the component's listener arrays, none pinned. No line sets it.
     */
    public Object[] parentComponent;
    /**
     * Arguments of a listener script that the script ops set (GraphicsEffects, ActiveSession,
     * ValuePairDefinition, SceneEnvironment, ScriptExecutor). Which of the decoded listener
     * arrays it is, no line pins, so it stands as its own field.
     */
    public Object[] scriptArgs;

    /**
     * Arguments of the listener whose queueing ScriptConstants.queueScriptEvent does; set by the
     * script ops of OpType, CacheFile, CameraController and SortingScriptOps.
     */
    public Object[] listenerArgs;

    /**
     * Trigger ids parsed with listenerArgs (OpType.setNamedText, CacheFile.popStringOperand);
     * null when the op's string carries no trigger list.
     */
    public int[] listenerTriggers;
    /**
     * The component's own text for its default menu option (OpType's menu builder uses the
     * localized default text when it is null). No line sets it yet.
     */
    public String defaultAction;
    /**
     * The flag the script op OpCode sets on the component (only a popped 1 sets it); which of
     * the declared flags it is, no line pins, so no line reads it yet.
     */
    public boolean flag;
    /**
     * Flags and the overlay ScriptOps' component draw reads: the text draw's alternative form,
     * the sprite's clip to the box, the model's own frustum (one of the two unread decoded flags,
     * isHollow or hasAlphaModel, but nothing pins which) and the effect over the model. No line
     * sets them yet (README, "Known gaps").
     */
    public boolean useAltDraw;
    public boolean boxed;
    public boolean useMatrix;
    public ComponentOverlay overlay;

	/**
	 * The component reset TileArea's logout op runs on client.component (another build's copy; no
	 * line calls the op). No line shows what it resets, so it does nothing.
	 */
	void reset(byte check) {
	}

	/**
	 * The argument lists two script ops pop into the component (MapRegions: target, MapLocation:
	 * filteredName). Which of the component's listener arrays each is, no twin shows, so they are
	 * declared apart.
	 */
	Object[] target;
	Object[] filteredName;

    /**

    /**
     * The script arguments ModelAttributes.queueComponentScripts queues for event 0. Which of the
     * component's listener arrays it is, no line pins (most are written only); no decoder fills it.
     */
    public Object[] extraParams;

    /**

    /**
     * The script IntFormatter.handleInterfaceAction runs before an interface action (its
     * arguments, handed to the event as ScriptState2.args). No line sets it.
     */
    public Object[] onLoad;

    /**
     * The label IntFormatter.handleInterfaceAction sends with a labelled component action; a
     * component without one sends the generic action. No line sets it.
     */
    public String scriptLabel;

	/**
	 * The two component pools whose count and limit the console's cache report
	 * (DebugCommandHandler, command 23) logs. They are two of this class's caches, and no line says
	 * which two, so they are declared apart; no line creates them.
	 */
	static ObjectCache primaryPool;
	static ObjectCache secondaryPool;

	/**
	 * Listener hooks that the script ops set and no line fires or pairs with a declared hook:
	 * strAlt (ThreadRunner.setStringHook) and labelHook (Priority2's text listener, with its
	 * triggers textArgs; ExperienceTable.stringOpMu sets it too, under the same name label). No
	 * line reads them yet.
	 */
	public Object[] strAlt;
	public Object[] labelHook;
	public int[] textArgs;

	/**
	 * The flag the script op ToolkitLevelSetting.setComponentFlag sets (only a popped 1 sets it).
	 * No line reads it yet.
	 */
	public boolean flagValue;
}
