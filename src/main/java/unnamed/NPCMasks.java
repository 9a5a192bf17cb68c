/*
 * Keeps a registry of NpcMask objects keyed by integer id, and holds static helpers for NPC update
 * decoding, bounded random numbers, interface layout refresh, angle-bracket escaping, a
 * group-member action packet and two script-stack operations. The three add methods share one map:
 * an id already present makes them return null and leave the map untouched, and a parent is looked
 * up in the same map before the factory creates the new mask's handle. readNPCMasks walks
 * client.updateIndices, reads a flag word of one to four bytes for each NPC, then reads every
 * block whose bit is set. All blocks come from one stream in the order written below, so moving an
 * if-block would shift every later field.
 */
package unnamed;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Each NpcMask is built with a reference back to this registry, its parent mask (or null) and a
 * handle made by objectFactory from that parent.
 */
public class NPCMasks {
    /**
     * Set only by the constructor and used by each add method to create the handle passed to a new
     * NpcMask.
     */
    NativeObjectFactory objectFactory;
    /**
     * Raw map from autoboxed Integer id to NpcMask; ids are unique because every add method checks
     * for an existing entry before putting.
     */
    Map maskMap = new HashMap();

    /**
     * Calls refresh on every registered mask, in the HashMap's unspecified iteration order.
     */
    public void refreshAll() {
        Iterator iterator = this.maskMap.values().iterator();

        while (iterator.hasNext()) {
            NpcMask npcMask = (NpcMask) iterator.next();
            npcMask.refresh(-295664654);
        }
    }

    /**
     * The loop runs only while limit is positive, so a zero or negative limit refreshes no mask at
     * all.
     */
    public void refreshAllLimited(byte limit) {
        Iterator iterator = this.maskMap.values().iterator();

        while (iterator.hasNext() && limit > 0) {
            NpcMask npcMask = (NpcMask) iterator.next();
            npcMask.refresh(1813227698);
        }
    }

    /**
     * Returns null without creating anything when id is already registered. A parentId of -1 means
     * no parent, and an unregistered parentId also gives a null parent because getMask returns
     * null. The byte argument is not read.
     */
    public NpcMask addMaskWithParent(int id, int parentId, float value, Sampler callback, byte dummy) {
        if (this.getMask(id, (byte) 3) != null) {
            return null;
        } else {
            NpcMask parent = null;
            if (-1 != parentId) {
                parent = this.getMask(parentId, (byte) 15);
            }

            // The handle is created from the parent before the mask exists, so the factory sees
            // only the parent, which may be null.
            Object created = this.objectFactory.createHandle(parent, (byte) 69);
            NpcMask mask = new NpcMask(id, value, created, this, callback, parent);
            // Reached only after the duplicate check, so an existing mask under this id is never
            // replaced.
            this.maskMap.put(id, mask);
            return mask;
        }
    }

    /**
     * Plain map lookup that returns null for an unknown id; the byte argument is ignored.
     */
    public NpcMask getMask(int id, byte dummy) {
        return (NpcMask) this.maskMap.get(id);
    }

    /**
     * Same steps and results as addMaskWithParent: null on a duplicate id, no parent for -1 or an
     * unknown parent id.
     */
    public NpcMask addMaskChild(int id, int parentId, float value, Sampler callback) {
        if (this.getMask(id, (byte) 61) != null) {
            return null;
        } else {
            NpcMask parent = null;
            if (-1 != parentId) {
                parent = this.getMask(parentId, (byte) 47);
            }

            Object created = this.objectFactory.createHandle(parent, (byte) 6);
            NpcMask mask = new NpcMask(id, value, created, this, callback, parent);
            this.maskMap.put(id, mask);
            return mask;
        }
    }

    /**
     * Calls refresh on every registered mask; like refreshAll, it removes nothing from the map.
     */
    public void resetAll() {
        Iterator iterator = this.maskMap.values().iterator();

        while (iterator.hasNext()) {
            NpcMask npcMask = (NpcMask) iterator.next();
            npcMask.refresh(2106530472);
        }
    }

    /**
     * The factory must be non-null before any add method is called, as each one calls createHandle
     * on it.
     */
    public NPCMasks(NativeObjectFactory objectFactory) {
        this.objectFactory = objectFactory;
    }

    /**
     * Same duplicate check, parent lookup and handle creation as the other two add methods.
     */
    public NpcMask addMaskLinked(int id, int parentId, float value, Sampler callback) {
        if (this.getMask(id, (byte) 72) != null) {
            return null;
        } else {
            NpcMask parent = null;
            if (-1 != parentId) {
                parent = this.getMask(parentId, (byte) 42);
            }

            Object created = this.objectFactory.createHandle(parent, (byte) 85);
            NpcMask mask = new NpcMask(id, value, created, this, callback, parent);
            this.maskMap.put(id, mask);
            return mask;
        }
    }

    /**
     * Same lookup as getMask and lookupMask; null when the id is not registered.
     */
    public NpcMask findMask(int id) {
        return (NpcMask) this.maskMap.get(id);
    }

    public void clearAll() {
        Iterator iterator = this.maskMap.values().iterator();

        while (iterator.hasNext()) {
            NpcMask npcMask = (NpcMask) iterator.next();
            npcMask.refresh(-1701168971);
        }
    }

    /**
     * Same lookup as findMask.
     */
    public NpcMask lookupMask(int id) {
        return (NpcMask) this.maskMap.get(id);
    }

    /**
     * Delegates to ScriptRunner.pushBoundingBox, passing the state's connection together with the
     * state itself.
     */
    static final void executeScript(ScriptState scriptState, int dummy) {
        ScriptRunner.pushBoundingBox(scriptState.connection, scriptState, 1785050403);
    }

    /**
     * Returns a uniformly distributed int in [0, bound). A null Random falls back to the shared
     * TimerControl.sharedRandom, which is created on first use.
     */
    public static int nextRandomInt(Random random, int bound, int dummy) {
        if (random == null) {
            random = TimerControl.sharedRandom;
            if (random == null) {
                // The second null check inside the lock makes sure that two threads which both saw
                // null create only one shared Random.
                synchronized (TimerControl.randomLock) {
                    if (TimerControl.sharedRandom == null) {
                        TimerControl.sharedRandom = new Random();
                    }
                    random = TimerControl.sharedRandom;
                }
            }
        }

        // A zero or negative bound is rejected before any random value is drawn.
        if (bound <= 0) {
            throw new IllegalArgumentException();
        } else if (ParamTable.isPowerOfTwo(bound, -1882660379)) {
            // The draw is treated as an unsigned 32-bit value, multiplied by bound, and the top 32
            // bits are kept. For example, with bound 8 and an unsigned draw of 3758096384,
            // 3758096384*8 >> 32 gives 7.
            return (int) ((long) bound * ((long) random.nextInt() & 4294967295L) >> 32);
        } else {
            // reject values from the incomplete last range so the result stays uniform
            int limit = Integer.MIN_VALUE - (int) (4294967296L % (long) bound);

            // Example: for bound 3, 4294967296 % 3 is 1, so limit wraps to Integer.MAX_VALUE. Only
            // that single value is redrawn, which leaves 4294967295 accepted values, a multiple of
            // 3.
            int value;
            do {
                value = random.nextInt();
            } while (value >= limit);

            // The accepted signed value and the bound are handed to RenderOps.wrapIndex to produce
            // the final index.
            return RenderOps.wrapIndex(value, bound, -2091716493);
        }
    }

    /**
     * Processes client.npcUpdateCount NPCs, taking each index from client.updateIndices and each
     * NPC from client.npcTable. The byte argument is not read.
     */
    static final void readNPCMasks(byte dummy) {
        PacketReader stream = client.connection.reader;

        for (int i = 0; i < -312224801 * client.npcUpdateCount; ++i) {
            int npcIndex = client.updateIndices[i];
            NpcEntity npc = (NpcEntity) ((CacheEntry) client.npcTable
                    .get(npcIndex)).value;
            // An unsigned short is read and discarded ahead of each NPC's flag byte, so it must
            // stay to keep the stream aligned.
            stream.readUnsignedShort(641259183);
            int mask = stream.readUnsignedByte((byte) 10);
            // further flag bytes follow when their continuation bits are set
            if ((mask & 8) != 0) {
                // Bit 8 pulls in a second byte, bit 4096 of that byte a third, and bit 65536 a
                // fourth. For example, bytes 0x08 then 0x10 give mask 0x1008, whose bit 4096 is
                // set, so a third byte is read.
                mask += stream.readUnsignedByte((byte) 42) << 8;
            }

            if ((mask & 4096) != 0) {
                mask += stream.readUnsignedByte((byte) 35) << 16;
            }

            if ((mask & 65536) != 0) {
                mask += stream.readUnsignedByte((byte) 15) << 24;
            }

            // Bit 64: ramp comes from an unsigned short. The check below compares the stored value
            // against 65535, the unsigned-short maximum, and sets a fixed constant when they
            // match.
            if ((mask & 64) != 0) {
                npc.ramp = stream
                        .readUnsignedShort(-1501864920)
                        * 1353779221;
                if (65535 == npc.ramp * 1171687229) {
                    npc.ramp = -1353779221;
                }
            }

            // Bit 67108864 carries three signed bytes, a tint byte, and two short offsets that are
            // added to client.cycle, so animStart and delay are absolute cycles.
            if ((mask & 67108864) != 0) {
                npc.glowX = stream.read128Byte((byte) 39);
                npc.glowY = stream.readByteC(-1637015845);
                npc.glowZ = stream.readByte(-692496764);
                npc.tintAlpha = (byte) stream
                        .readUnsignedByte128(562515533);
                npc.animStart = (client.cycle + stream
                        .readUnsignedShortLE128(-1725970639))
                        * 1843405357;
                npc.delay = (client.cycle + stream
                        .readUnsignedShort(614635119))
                        * 2067595129;
            }

            // Bit 131072: array lengths come from the NPC's definition, not the stream, so the two
            // sides must agree on the definition for the reads to stay aligned.
            if ((mask & 131072) != 0) {
                int modelCount = npc.definition.defaultModelIds.length;
                int recolourCount = 0;
                if (npc.definition.recolorFrom != null) {
                    recolourCount = npc.definition.recolorFrom.length;
                }

                int retextureCount = 0;
                if (npc.definition.retextureFrom != null) {
                    retextureCount = npc.definition.retextureFrom.length;
                }

                int flags = stream.readUnsignedByte((byte) 11);
                // Flag bit 1 means no further data for this block.
                if (1 != (flags & 1)) {
                    stream.offset -= 735372870;
                    int[] models = (int[]) null;
                    // Flag bits 2, 4 and 8 each enable one of the model, recolour and retexture
                    // arrays; an array whose bit is clear stays null.
                    if ((flags & 2) == 2) {
                        models = new int[modelCount];

                        for (int model = 0; model < modelCount; ++model) {
                            models[model] = stream
                                    .readBigSmart(-1678003406);
                        }
                    }

                    short[] recolours = (short[]) null;
                    if (4 == (flags & 4)) {
                        recolours = new short[recolourCount];

                        for (int recolour = 0; recolour < recolourCount; ++recolour) {
                            recolours[recolour] = (short) stream
                                    .readUnsignedShortLE128(-1725970639);
                        }
                    }

                    short[] retextures = (short[]) null;
                    if ((flags & 8) == 8) {
                        retextures = new short[retextureCount];

                        for (int retexture = 0; retexture < retextureCount; ++retexture) {
                            retextures[retexture] = (short) stream
                                    .readUnsignedShortLE(1801663756);
                        }
                    }

                    // Each pass decrements the static NpcEntity.hashSaltB, so the id depends on
                    // how many such blocks have been decoded before.
                    long overrideId = (NpcEntity.hashSaltB -= 696105639) * 923775721 - 1;
                    new ModelData6(overrideId,
                            models, (float[]) null, (int[][]) null,
                            (int[][]) null, recolours, retextures);
                }
            }

            // Bit 8192: the four signed byte offsets are made relative to the NPC's first path
            // tile (pathX[0], pathY[0]) in the lines below. The two shorts are added to
            // client.cycle.
            if ((mask & 8192) != 0) {
                npc.minX = stream.readByteC(-956903581)
                        * -195458445;
                npc.minY = stream.readByteC(-460380092)
                        * -1389600367;
                npc.maxX = stream.readByteS((byte) 7)
                        * -1511129193;
                npc.maxY = stream.readByteS((byte) -23)
                        * -1732915433;
                npc.tileX = (stream
                        .readUnsignedShortLE128(-1725970639) + client.cycle)
                        * 1023766613;
                npc.tileY = (stream.readUnsignedShort(-828972166) + client.cycle)
                        * 1312839553;
                npc.facing = stream.readUnsignedShort(1774854266)
                        * -1237679905;
                // These offsets are added only after all fields have been read, so the NPC's
                // current path position is the base.
                npc.minX += -195458445 * npc.pathX[0];
                npc.minY += npc.pathY[0] * -1389600367;
                npc.maxX += npc.pathX[0] * -1511129193;
                npc.maxY += -1732915433 * npc.pathY[0];
                // Both movement counters are reset, so any movement already in progress restarts
                // from the new data.
                npc.stallCounter = 1785349755;
                npc.moveTicks = 0;
            }

            // Bit 4 carries two lists one after the other: hitsplats, then health bars, each led
            // by its own count.
            if ((mask & 4) != 0) {
                int hitCount = stream
                        .readUnsignedByteC(1835585001);
                if (hitCount > 0) {
                    for (int hit = 0; hit < hitCount; ++hit) {
                        int secondaryType = -1;
                        int damage = -1;
                        int secondaryDamage = -1;
                        // Type 32767 marks the extended form with a second type and damage. Type
                        // 32766 marks a splat with type -1 whose damage is a single byte. Any
                        // other type is followed by one smart damage value.
                        int type = stream
                                .readUnsignedSmart(1661321320);
                        if (32767 == type) {
                            type = stream
                                    .readUnsignedSmart(1411297592);
                            damage = stream
                                    .readUnsignedSmart(956497701);
                            secondaryType = stream
                                    .readUnsignedSmart(375509400);
                            secondaryDamage = stream
                                    .readUnsignedSmart(1788029633);
                        } else if (32766 != type) {
                            damage = stream
                                    .readUnsignedSmart(-897931642);
                        } else {
                            type = -1;
                            damage = stream
                                    .readUnsignedByte((byte) 112);
                        }

                        // Every one of the three forms ends with a delay, which is passed to
                        // addHitsplat along with the current cycle.
                        int delay = stream
                                .readUnsignedSmart(657251544);
                        npc.addHitsplat(type, damage, secondaryType, secondaryDamage,
                                client.cycle, delay, 1521074327);
                    }
                }

                int barCount = stream
                        .readUnsigned128Byte(-2136978923);
                if (barCount > 0) {
                    for (int bar = 0; bar < barCount; ++bar) {
                        int barType = stream
                                .readUnsignedSmart(-1051961688);
                        int duration = stream
                                .readUnsignedSmart(-1880397427);
                        // A duration of 32767 removes the bar of this type and carries no further
                        // fields.
                        if (duration != 32767) {
                            int delay = stream
                                    .readUnsignedSmart(1299430196);
                            int startPercentage = stream
                                    .readUnsignedByteC(348050586);
                            // A zero duration has no end byte, so the end percentage equals the
                            // start.
                            int endPercentage = duration > 0 ? stream
                                    .readUnsignedByteC(-102924565)
                                    : startPercentage;
                            npc.addHealthBar(barType, client.cycle, duration,
                                    delay, startPercentage, endPercentage, 2001025418);
                        } else {
                            npc.removeHealthBar(barType, -1633737313);
                        }
                    }
                }
            }

            // Bit 16 is one of four graphic blocks; they share a layout but use different read
            // variants and pass slot indices 0, 3, 2 and 1.
            if ((mask & 16) != 0) {
                int graphicId = stream.readUnsignedShort128((byte) 10);
                int graphicData = stream.readIntV2((byte) 30);
                // 65535 is mapped to -1.
                if (65535 == graphicId) {
                    graphicId = -1;
                }

                // The settings byte packs rotation into bits 0-2, slot into bits 3-6 (15 means -1)
                // and a flag into bit 7. For example, 185 gives rotation 1, slot 7 and the flag
                // set.
                int settings = stream.readUnsignedByte((byte) 59);
                int rotation = settings & 7;
                int slot = settings >> 3 & 15;
                if (15 == slot) {
                    slot = -1;
                }

                boolean highBitSet = (settings >> 7 & 1) == 1;
                npc.applyPathSlot(graphicId, graphicData, rotation, slot, highBitSet, 0,
                        1135275881);
            }

            // Bit 2 always carries four animation ids and one delay byte; there is no count on the
            // stream.
            if ((mask & 2) != 0) {
                int[] animations = new int[4];

                for (int animation = 0; animation < 4; ++animation) {
                    animations[animation] = stream.readBigSmart(-970456751);
                }

                int delay = stream.readUnsignedByte((byte) 95);
                StateCodes.setPath(npc, animations, delay, true,
                        -585809522);
            }

            // Bit 1024: as with ramp, a stored value matching 65535 is replaced with a fixed
            // constant.
            if ((mask & 1024) != 0) {
                npc.cachedHeight = stream
                        .readUnsignedShort128((byte) -83) * 2057368627;
                if (65535 == 1464542971 * npc.cachedHeight) {
                    npc.cachedHeight = -2057368627;
                }
            }

            // Bit 33554432 has the same layout as the bit-16 block but reads the id as
            // little-endian with 128 and uses graphic index 3.
            if ((mask & 33554432) != 0) {
                int graphicId = stream.readUnsignedShortLE128(-1725970639);
                int graphicData = stream.readIntV2((byte) 32);
                if (graphicId == 65535) {
                    graphicId = -1;
                }

                int settings = stream.readUnsignedByte((byte) 67);
                int rotation = settings & 7;
                int slot = settings >> 3 & 15;
                if (15 == slot) {
                    slot = -1;
                }

                boolean highBitSet = (settings >> 7 & 1) == 1;
                npc.applyPathSlot(graphicId, graphicData, rotation, slot, highBitSet, 3,
                        399944715);
            }

            // Bit 262144 clears the NPC's store before reading, so this block replaces its whole
            // contents.
            if ((mask & 262144) != 0) {
                npc.store.clearAll((byte) 1);
                stream.offset -= 735372870;
                // the entry count is taken straight from the backing array
                int entryCount = stream.buffer[(stream.offset -= 367686435) * -1227117707 - 1] & 255;

                // Each entry is a type byte, resolved to a ValueType, followed by a value whose
                // encoding CommandRouter.sharedCache picks from that type; the result is stored
                // under its hash.
                for (int entry = 0; entry < entryCount; ++entry) {
                    int typeId = stream
                            .readUnsignedByte128(898871847);
                    ValueType varbitType = (ValueType) IndexedSlot
                            .findByKey(
                                    ValueType.values(659343097),
                                    typeId, (byte) -45);
                    CacheKey information = CommandRouter.sharedCache
                            .readTypedValueStrict(
                                    stream, varbitType,
                                    1936236407);
                    npc.store
                            .putObject(1906407831
                                    * information.hash,
                                    information.value,
                                    (byte) 78);
                }
            }

            // Bit 4194304: a stored value matching 65535 falls back to the definition's
            // lightScale.
            if ((mask & 4194304) != 0) {
                npc.pendingSize = stream
                        .readUnsignedShort(-399393457)
                        * 1204198247;
                if (npc.pendingSize * -2014883753 == 65535) {
                    npc.pendingSize = npc.definition.lightScale
                            * -335457779;
                }
            }

            // Bit 1048576: an empty name, or one equal to the definition's name, is stored as the
            // definition's name.
            if ((mask & 1048576) != 0) {
                npc.pendingName = stream.readString(424426990);
                if ("".equals(npc.pendingName)
                        || npc.pendingName
                        .equals(npc.definition.name)) {
                    npc.pendingName = npc.definition.name;
                }
            }

            // Bit 128 reads one string and passes it to sayText with two zero arguments.
            if ((mask & 128) != 0) {
                npc.sayText(
                        stream.readString(1898343263),
                        0, 0, 944053464);
            }

            // Bit 2048 sets or clears npc.modelOverride; unlike the bit-131072 block, the result
            // is stored on the NPC.
            if ((mask & 2048) != 0) {
                int modelCount = npc.definition.modelIds.length;
                int recolourCount = 0;
                if (npc.definition.recolorFrom != null) {
                    recolourCount = npc.definition.recolorFrom.length;
                }

                int retextureCount = 0;
                if (npc.definition.retextureFrom != null) {
                    retextureCount = npc.definition.retextureFrom.length;
                }

                int flags = stream.readUnsignedByte128(1748442338);
                // Flag bit 1 removes any existing override and reads no more data.
                if ((flags & 1) == 1) {
                    npc.modelOverride = null;
                } else {
                    stream.offset -= 735372870;
                    int[] models = (int[]) null;
                    float[] scales = (float[]) null;
                    int[][] translations = (int[][]) null;
                    int[][] rotations = (int[][]) null;
                    if (2 == (flags & 2)) {
                        models = new int[modelCount];
                        // Flag bit 16 adds a scale, three translation values and three rotation
                        // values per model. These are read only for models whose id is not -1, so
                        // those slots keep zero defaults.
                        if (16 == (flags & 16)) {
                            scales = new float[modelCount];
                            translations = new int[modelCount][3];
                            rotations = new int[modelCount][3];
                        }

                        for (int model = 0; model < modelCount; ++model) {
                            models[model] = stream
                                    .readBigSmart(-1073324192);
                            if (16 == (flags & 16)
                                    && models[model] != -1) {
                                scales[model] = stream
                                        .readFloat((byte) 15);

                                for (int axis = 0; axis < 3; ++axis) {
                                    translations[model][axis] = stream
                                            .readTranslationComponent(-463844584);
                                }

                                for (int axis = 0; axis < 3; ++axis) {
                                    rotations[model][axis] = stream
                                            .readRotationComponent(369211816);
                                }
                            }
                        }
                    }

                    short[] recolours = (short[]) null;
                    if ((flags & 4) == 4) {
                        recolours = new short[recolourCount];

                        // The recolour and retexture reads use different byte orders from the
                        // bit-131072 block, so each block's readers must stay as written.
                        for (int recolour = 0; recolour < recolourCount; ++recolour) {
                            recolours[recolour] = (short) stream
                                    .readUnsignedShort(1124795860);
                        }
                    }

                    short[] retextures = (short[]) null;
                    if (8 == (flags & 8)) {
                        retextures = new short[retextureCount];

                        for (int retexture = 0; retexture < retextureCount; ++retexture) {
                            retextures[retexture] = (short) stream
                                    .readUnsignedShortLE128(-1725970639);
                        }
                    }

                    // The static NpcEntity.hashSaltA changes on each pass, which gives each
                    // override a distinct id.
                    long overrideId = (NpcEntity.hashSaltA -= 1073924629) * -48346429 - 1;
                    ModelData6 override = new ModelData6(overrideId,
                            models, scales, translations, rotations, recolours, retextures);
                    npc.modelOverride = override;
                }
            }

            // Bit 1 reads two shorts, one for baseSpeed and one for scaleFactor.
            if ((mask & 1) != 0) {
                npc.baseSpeed = stream.readUnsignedShort(1630170551)
                        * 149295719;
                npc.scaleFactor = stream.readUnsignedShortLE128(-1725970639)
                        * -351135213;
            }

            if ((mask & 256) != 0) {
                int count = stream.readUnsignedByte128(1223919999);
                int[] ids = new int[count];
                int[] values = new int[count];

                for (int entry = 0; entry < count; ++entry) {
                    int id = stream
                            .readUnsignedShortLE128(-1725970639);
                    // An id whose two top bits (49152) are both set is widened by another short.
                    // For example, 0xC001 then 0x0002 give 0xC0010002, which is negative as an
                    // int.
                    if (49152 == (id & 49152)) {
                        int lowBits = stream.readUnsignedShort128((byte) -51);
                        ids[entry] = id << 16 | lowBits;
                    } else {
                        ids[entry] = id;
                    }

                    values[entry] = stream.readUnsignedShort128((byte) 19);
                }

                npc.setActiveMaskC(ids, values, 203014898);
            }

            // Bit 32768: the count is followed by, for each entry, an id, an unsigned byte and a
            // short, which are passed together to Drawing2.recolor.
            if ((mask & 32768) != 0) {
                int count = stream.readUnsignedByte((byte) 15);
                int[] ids = new int[count];
                int[] byteValues = new int[count];
                int[] shortValues = new int[count];

                for (int entry = 0; entry < count; ++entry) {
                    int id = stream.readBigSmart(-1851172355);
                    ids[entry] = id;
                    byteValues[entry] = stream
                            .readUnsignedByte128(-213214932);
                    shortValues[entry] = stream.readUnsignedShort(-387445637);
                }

                Drawing2
                        .recolor(npc, ids, byteValues, shortValues, 16711680);
            }

            // Bit 16777216 has the same settings-byte layout as the other graphic blocks and uses
            // graphic index 2.
            if ((mask & 16777216) != 0) {
                int graphicId = stream.readUnsignedShortLE128(-1725970639);
                int graphicData = stream.readIntV1(-126467878);
                if (graphicId == 65535) {
                    graphicId = -1;
                }

                int settings = stream.readUnsignedByte128(1897729091);
                int rotation = settings & 7;
                int slot = settings >> 3 & 15;
                if (slot == 15) {
                    slot = -1;
                }

                boolean highBitSet = 1 == (settings >> 7 & 1);
                npc.applyPathSlot(graphicId, graphicData, rotation, slot, highBitSet, 2,
                        1880834955);
            }

            // Bit 8388608 uses the same entry format as the bit-262144 block, but it does not
            // clear the store first, so its entries are added to or overwrite what is there.
            if ((mask & 8388608) != 0) {
                stream.offset -= 735372870;
                int entryCount = stream.buffer[(stream.offset -= 367686435) * -1227117707 - 1] & 255;

                for (int entry = 0; entry < entryCount; ++entry) {
                    int typeId = stream
                            .readUnsignedByte((byte) 75);
                    ValueType varbitType = (ValueType) IndexedSlot
                            .findByKey(
                                    ValueType.values(-77255819),
                                    typeId, (byte) -63);
                    CacheKey information = CommandRouter.sharedCache
                            .readTypedValueStrict(
                                    stream, varbitType,
                                    1952365957);
                    npc.store
                            .putObject(1906407831
                                    * information.hash,
                                    information.value,
                                    (byte) 61);
                }
            }

            // Bit 32 replaces the definition. An NPC whose old definition has selectable models is
            // taken off NpcAnimator's list first and, if the new definition also has them,
            // re-added as a location object afterwards.
            if ((mask & 32) != 0) {
                if (npc.definition.hasSelectableModels(-706603612)) {
                    NpcAnimator.removeFromList(npc, 134739455);
                }

                // The two booleans are true when this update carried no name block (1048576) or no
                // size block (4194304) respectively.
                npc.applyDefinition(OpType.sharedFont
                        .loadModel(stream.readBigSmart(-1956721165), 1584367239),
                        (mask & 1048576) == 0, (mask & 4194304) == 0, true,
                        (byte) 2);
                npc.setOrientation(
                        -2105587387 * npc.definition.widthSize,
                        -724354148);
                // The turn speed comes from the new definition's spotAngle shifted left by 3, so
                // it must be set after applyDefinition.
                npc.turnSpeed = -394982073 * (npc.definition.spotAngle
                        * -370874019 << 3);
                if (npc.definition.hasSelectableModels(-1932932433)) {
                    GraphicsEffects.addLocationObject(npc.layerIndex,
                            npc.pathX[0], npc.pathY[0],
                            0, null, npc,
                            null, -1628822564);
                }
            }

            // Bit 524288: each entry gives an unsigned byte slot index, a little-endian int health
            // and a 24-bit maximum health.
            if ((mask & 524288) != 0) {
                int healthCount = stream.buffer[(stream.offset -= 367686435) * -1227117707 - 1] & 255;

                for (int entry = 0; entry < healthCount; ++entry) {
                    int index = stream.readUnsignedByteC(-1764357812);
                    int health = stream.readIntLE(-375694334);
                    int maxHealth = stream.read24BitUnsignedInteger((short) -1271);
                    npc.putSlot(index, health, maxHealth, (byte) 63);
                }
            }

            // Bit 16384 reads the id little-endian and the settings byte with readUnsigned128Byte,
            // and uses graphic index 1.
            if ((mask & 16384) != 0) {
                int graphicId = stream.readUnsignedShortLE(-1424604433);
                int graphicData = stream.readIntV1(-126467878);
                if (graphicId == 65535) {
                    graphicId = -1;
                }

                int settings = stream.readUnsigned128Byte(-1244584590);
                int rotation = settings & 7;
                int slot = settings >> 3 & 15;
                if (15 == slot) {
                    slot = -1;
                }

                boolean highBitSet = 1 == (settings >> 7 & 1);
                npc.applyPathSlot(graphicId, graphicData, rotation, slot, highBitSet, 1,
                        449703452);
            }

            // Each set bit of slotMask selects a slot whose model and value are on the stream. For
            // example, 0x05 reads slots 0 and 2, and the other six get -1 in both arrays.
            if ((mask & 2097152) != 0) {
                int slotMask = stream.readUnsignedByte((byte) 108);
                int[] models = new int[8];
                short[] overrideValues = new short[8];

                for (int slot = 0; slot < 8; ++slot) {
                    if ((slotMask & 1 << slot) != 0) {
                        models[slot] = stream
                                .readBigSmart(-1661427751);
                        overrideValues[slot] = (short) stream
                                .readUnsignedSmartMinusOne((byte) 2);
                    } else {
                        models[slot] = -1;
                        overrideValues[slot] = -1;
                    }
                }

                npc.pendingTarget = new ModelAttributes(models, overrideValues);
            }
        }

    }

    /**
     * The width and height come from the tintColor and modelFileIdB fields when they are nonzero,
     * otherwise from width and height. The component's widget tree and any linked definitions are
     * updated, then an open interface's overlay, then, for the canvas, every player and NPC.
     */
    static void refreshInterfaceLayout(ComponentState[] components, ComponentState component,
                                       boolean flag, byte dummy) {
        int width = component.tintColor * -1771269645 != 0 ? component.tintColor * -1771269645
                : -1781842593 * component.width;
        int height = component.modelFileIdB * 980566539 != 0 ? component.modelFileIdB * 980566539
                : 153031533 * component.height;
        ModelData.updateWidgetTree(components, -1460120143 * component.packedId,
                width, height, flag, -1784426568);
        if (component.linkedDefs != null) {
            ModelData.updateWidgetTree(component.linkedDefs,
                    -1460120143 * component.packedId, width, height,
                    flag, -318027095);
        }

        RenderTask context = (RenderTask) client.openInterfaces
                .get(-1460120143 * component.packedId);
        if (null != context) {
            MapLoader.showInteractiveOverlay(
                    294889953 * context.scaledX, width, height,
                    flag, -919350356);
        }

        // A reference comparison: only when this exact component is client.canvas are players and
        // NPCs resized.
        if (component == client.canvas) {
            int playerCount = -992464627 * InterfaceScripts.activeCount;
            int[] playerIndexes = InterfaceScripts.activeIndices;

            // Null player slots are skipped.
            for (int i = 0; i < playerCount; ++i) {
                Player2 player = client.players[playerIndexes[i]];
                if (player != null) {
                    player.updateWidgetTreeB(width, height, flag, 517238180);
                }
            }

            for (int i = 0; i < 1951604151
                    * client.npcIndexCount; ++i) {
                int npcIndex = client.npcIndices[i];
                CacheEntry node = (CacheEntry) client.npcTable
                        .get(npcIndex);
                // Indices without a table entry are skipped.
                if (node != null) {
                    ((RenderState) node.value).updateWidgetTreeB(width, height,
                            flag, 1375428831);
                }
            }

        }
    }

    /**
     * Rewrites each '<' as "<lt>" and each '>' as "<gt>", leaving every other character as it is.
     * The first pass sizes the builder exactly: for example, "a<b>" has length 4 plus 3 per
     * bracket, giving "a<lt>b<gt>" with 10 characters.
     */
    public static String escapeAngleBrackets(String string, int dummy) {
        int length = string.length();
        int extra = 0;

        int i;
        char c;
        for (i = 0; i < length; ++i) {
            c = string.charAt(i);
            if ('<' == c || '>' == c) {
                extra += 3;
            }
        }

        StringBuilder builder = new StringBuilder(length + extra);

        for (i = 0; i < length; ++i) {
            c = string.charAt(i);
            if (c == '<') {
                builder.append("<lt>");
            } else if (c == '>') {
                builder.append("<gt>");
            } else {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    /**
     * Picks FogMode.cacheStore when primary and SecondaryGroupHolder.group otherwise. Nothing is
     * sent unless the group is non-null, dummy is -1, slot is non-negative, slot is within the
     * group's count and the entry's flagByte is -1.
     */
    public static final void sendNameAction(boolean primary, int slot, byte dummy) {
        EntryTable2 selected;
        if (primary) {
            selected = FogMode.cacheStore;
        } else {
            selected = SecondaryGroupHolder.group;
        }

        EntryTable2 group = selected;
        if (group != null && dummy == -1 && slot >= 0) {
            if (dummy != -1) {
                throw new IllegalStateException();
            } else if (slot < 533200791 * group.count) {
                ScriptOps4 item = group.entries[slot];
                if (-1 == item.flagByte) {
                    String name = item.label;
                    SessionManager context = DisplayManager
                            .getActiveTarget(-2134014418);
                    Packet packet = PacketFactory
                            .createBuffer(
                                    OutgoingPacket.GROUP_MEMBER_ACTION,
                                    context.cipher, 2063347145);
                    // The leading length byte is 3 plus ThreadRunner.utf8Length of the name; the
                    // writes that follow are one flag byte, a two-byte slot and the name.
                    packet.layout.writeByte(3 + ThreadRunner.utf8Length(name, 1749855576),
                            -122641884);
                    PacketReader stream = packet.layout;
                    int primaryFlag;
                    if (primary) {
                        if (dummy != -1) {
                            return;
                        }

                        primaryFlag = 1;
                    } else {
                        primaryFlag = 0;
                    }

                    // The flag is 1 for the primary group and 0 for the secondary one.
                    stream.writeByte(primaryFlag, -1612936728);
                    packet.layout.writeShort(slot, 982177963);
                    packet.layout.writeString(name, 1079984302);
                    // The packet is handed to the session only after every field has been written
                    // into its layout.
                    context.preparePacket(packet, -1365469267);
                }
            } else {
                if (dummy != -1) {
                    throw new IllegalStateException();
                }
            }
        }
    }

    /**
     * Pushes 1 when SocketSource.sharedHandler is non-null and 0 otherwise; the stack size is
     * raised before the write, so the value lands in the new top slot.
     */
    static final void pushIsInterfaceOpen(ScriptState scriptState, int dummy) {
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] =
        		SocketSource.sharedHandler != null ? 1 : 0;
    }
}
