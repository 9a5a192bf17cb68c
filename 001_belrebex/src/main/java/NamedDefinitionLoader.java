/*
 * Loads entity definitions by id from one of two archives, and caches each result so that later
 * lookups return the same instance. It also resolves hashed values to text through an optional
 * resolver. Static helpers turn the mouse position into menu entries: they cast a ray through the
 * view, find the ground tile it hits, and hit-test scene nodes for players, NPCs, ground items and
 * interactive objects. The rest are script handlers that pop and push values on a ScriptState int
 * stack, a teardown of scene and entity state, and the registration of an interface context. The
 * menu code stamps lastSeenTick against client.updateTick, so an entity handled once in an update
 * is not labelled again.
 */
package unnamed;
import java.util.Iterator;
import java.util.List;

/**
 * Loads and caches definitions from the game cache.
 */
public class NamedDefinitionLoader {
    /** Archive used for ids below {@link #SECONDARY_ID_BASE}. */
    Archive primaryArchive;

    /** Archive used for ids at or above {@link #SECONDARY_ID_BASE}, or null. */
    Archive secondaryArchive;

    /** Optional callback for resolving hashed names to readable strings. */
    NameResolver nameResolver;

    /** Cache mapping ids to loaded definitions. */
    ObjectCache definitionCache;

    /** Number of entries in the primary archive. */
    public int primaryCount;

    /** Number of entries in the secondary archive. */
    public int secondaryCount;

    /** Group id passed to the archive reads. */
    static final int DATA_FILE_INDEX = 1;

    /** IDs at or above this threshold are resolved in the secondary archive. */
    static final int SECONDARY_ID_BASE = 32768;

    /**
     * Either archive may be null, and its count then stays 0. The resolver may also be null, and
     * the resolve methods then fall back to decimal text.
     */
    public NamedDefinitionLoader(Language language, Archive primary, Archive secondary, NameResolver resolver) {
        primaryCount = 0;
        secondaryCount = 0;
        definitionCache = new ObjectCache(64);
        nameResolver = null;
        primaryArchive = primary;
        secondaryArchive = secondary;
        nameResolver = resolver;
        if (primaryArchive != null) {
            // The count read from group DATA_FILE_INDEX is multiplied by a fixed constant before
            // it is stored. Readers of primaryCount therefore see the product, not the raw count.
            int count = primaryArchive.readCount(DATA_FILE_INDEX, -706113507);
            primaryCount = count * -419866469;
        }
        if (secondaryArchive != null) {
            // The secondary count is scaled in the same way, with a different constant.
            int count = secondaryArchive.readCount(DATA_FILE_INDEX, -706113507);
            secondaryCount = count * 1827569057;
        }
    }

    /** Loads a definition by integer ID. */
    public EntityDefinition loadDefinition(int id, int chunkId) {
        // A cache hit returns the instance stored earlier, so every caller shares one definition
        // object per id.
        EntityDefinition cached = (EntityDefinition) definitionCache.get(id);
        if (cached != null) {
            return cached;
        }
        byte[] data;
        // The secondary archive is indexed by the low 15 bits; id 32770 reads file 2. It must be
        // non-null for such ids, or getFile throws NullPointerException.
        if (id >= SECONDARY_ID_BASE) {
            data = secondaryArchive.getFile(1, id & 0x7fff, 1396777943);
        } else {
            // Ids below 32768, negative ones included, read the primary archive with the id
            // unchanged.
            data = primaryArchive.getFile(1, id, -1500872880);
        }
        // A definition is built even when the file is missing. Such an id gets a definition with
        // default fields only, and it is still cached.
        EntityDefinition def = new EntityDefinition();
        // The back-reference is set before decoding and caching, so the definition already points
        // at this loader while its opcodes are read.
        def.loader = this;
        if (data != null) {
            def.readOpcodes(new PacketBuffer(data), (byte)28);
        }
        // Only secondary-range ids get the post-decode step, and it runs whether or not data was
        // present.
        if (id >= SECONDARY_ID_BASE) {
            def.postDecode(1747746891);
        }
        // The entry is keyed by the full id, so 32770 and 2 are cached separately even though both
        // read file 2 of their archives.
        definitionCache.put(def, id);
        return def;
    }

    /** Resolves a hashed value through the resolver, falling back to its decimal form. */
    String resolveLabel(TypeCode typeCode, int[] args, long hash) {
        // A resolver result is used only when it is non-null. With no resolver, or a null result,
        // the hash comes back as decimal text: 12345 gives "12345" and -7 gives "-7".
        if (nameResolver != null) {
            String resolved = nameResolver.resolve(typeCode, args, hash);
            if (resolved != null) {
                return resolved;
            }
        }
        return Long.toString(hash);
    }

    /** Resolves a hashed value through the resolver, falling back to its decimal form. */
    String resolveName(TypeCode typeCode, int[] args, long hash) {
        // Same resolution and fallback as resolveLabel, with the same arguments passed to the
        // resolver.
        if (nameResolver != null) {
            String resolved = nameResolver.resolve(typeCode, args, hash);
            if (resolved != null) {
                return resolved;
            }
        }
        return Long.toString(hash);
    }

    /** Resolves a hashed value through the resolver, falling back to its decimal form. */
    String resolveTitle(TypeCode typeCode, int[] args, long hash) {
        // Same resolution and fallback as resolveLabel. A non-null resolver result always wins
        // over the decimal form.
        if (nameResolver != null) {
            String resolved = nameResolver.resolve(typeCode, args, hash);
            if (resolved != null) {
                return resolved;
            }
        }
        return Long.toString(hash);
    }


    /** Adds menu entries for the tile and the entities under the mouse. */
    static void buildEntityMenu(DrawTarget2 drawTarget, int mouseX, int mouseY, byte opcode) {
        // Nothing is added when the mouse is outside the area (negative coordinates) or when no
        // view matrix has been set yet.
        if (mouseX < 0 || mouseY < 0) return;
        if (Config.viewMatrix == null) return;
        MapLocation mapLocation = client.world.getMapLocation((byte) 2);
        // Builds the inverse of viewAffine combined with viewMatrix inside the draw target's
        // transform. Transforming a normalized screen point with it yields a world point, so both
        // matrices must be set before it is inverted.
        Matrix4 unproject = drawTarget.getTransform();
        NodeDeque.applyDrawTarget(drawTarget, -1973498620);
        unproject.setFromAffine(Config.viewAffine);
        unproject.multiplyByCopy(Config.viewMatrix);
        unproject.invertCopy();
        // Mouse coordinates are made relative to the view origin held in the Config fields, which
        // are scaled by constants before use.
        int localX = mouseX - Config.minPitch * 666322841;
        int localY = mouseY - Config.maxPitch * -697182279;
        if (null != client.world.getActiveScene(-1052578589)) {
            int tileX = -1;
            int tileY = -1;
            float ndcX;
            // Ground-tile entries are considered outside target mode, or in target mode only when
            // bit 0x40 of the modifier flags is set.
            if (!client.targetMode || (ShaderProgram2.modifierFlags * -2131569097 & 0x40) != 0) {
                // Maps local x from [0, W] to [-1, 1], where W is the scaled divisor field. With W
                // = 800, x = 400 gives 0.0 and x = 0 gives -1.0. The y coordinate is mapped the
                // same way.
                ndcX = ((float) localX * 2.0F) / (float) (Config.yawOffset * -784911997) - 1.0F;
                float ndcY = ((float) localY * 2.0F) / (float) (Config.pitchOffset * -564219723) - 1.0F;
                // Unprojects the same screen point at z = -1 and z = 1. Dividing by the fourth
                // component turns each result into a world point, giving the near and far ends of
                // the pick ray.
                unproject.transformPoint(ndcX, ndcY, -1.0F, Config.clipResult);
                float nearX = Config.clipResult[0] / Config.clipResult[3];
                float nearY = Config.clipResult[1] / Config.clipResult[3];
                float nearZ = Config.clipResult[2] / Config.clipResult[3];
                unproject.transformPoint(ndcX, ndcY, 1.0F, Config.clipResult);
                float farX = Config.clipResult[0] / Config.clipResult[3];
                float farY = Config.clipResult[1] / Config.clipResult[3];
                float farZ = Config.clipResult[2] / Config.clipResult[3];
                // The hit is near + t * (far - near), and only a positive t counts as a hit.
                // Otherwise both tile values stay -1 and no tile entry is added.
                float hitT = Direction2.intersectT(nearX, nearY, nearZ, farX, farY, farZ, 4, 410051313);
                if (hitT > 0.0F) {
                    float deltaX = farX - nearX;
                    float deltaZ = farZ - nearZ;
                    int worldX = (int) (deltaX * hitT + nearX);
                    int worldZ = (int) (nearZ + hitT * deltaZ);
                    // World units are 512 per tile. The local player's extra size adds (size - 1)
                    // * 256 before the shift. For worldX 1300, size 1 gives tile 2, and size 2
                    // gives (1300 + 256) >> 9 = 3.
                    tileX = worldX + (GameContext2.localPlayer.getSize(444013976) - 1 << 8) >> 9;
                    tileY = worldZ + (GameContext2.localPlayer.getSize(-568855406) - 1 << 8) >> 9;
                    int level = GameContext2.localPlayer.level;
                    if (level < 3 && (client.world.getCollisionMap(-1304645504).tileFlags[1][worldX >> 9][worldZ >> 9] & 2) != 0) {
                        level++;
                    }
                }
                // The value -1 marks that the ray missed, so both coordinates must have been set.
                if (tileX != -1 && -1 != tileY) {
                    // Target mode with bit 0x40 makes the tile a target for the selected widget.
                    // When that widget is not found, the camera is reset instead.
                    if (client.targetMode && (-2131569097 * ShaderProgram2.modifierFlags & 0x40) != 0) {
                        InterfaceComponent component = WidgetFinder.findWidget(WidgetSelection.activeGroup * -276127571, -681497109 * client.selectedItemId, 1429084834);
                        if (null != component) {
                            ActiveSession.queueResourceRequest(client.actionVerb, " " + Bzip2Tables.separator + " ", Utf8Measurer.pendingLoad * 1440901199, 59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1302176510);
                        } else {
                            CameraState.resetCamera(-330530444);
                        }
                    } else {
                        // Outside target mode the examine entry is added only when examining is
                        // enabled, and the walk-here entry is always added for the tile.
                        if (NodeTable.examineEnabled) {
                            ActiveSession.queueResourceRequest(ColorPalette.defaultPalette.getText(ColorKey.language, (short) 25839), "", -1, 60, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1612188378);
                        }
                        ActiveSession.queueResourceRequest(MenuText.walkHereText, "", 420911009 * client.walkCursor, 23, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1618250160);
                    }
                }
            }
            // Each hit-test entry of the active scene is checked at the raw mouse position, not
            // the view-relative one.
            RequestQueue requestQueue = client.world.getActiveScene(-1052578589).requestQueue;
            int pickX = mouseX;
            int pickY = mouseY;
            List entries = requestQueue.entries;
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                HitTester result = (HitTester) iterator.next();
                // An entry is skipped when its node is on another level than the local player,
                // unless revealAll is set. It is also skipped when its hit test fails at the pick
                // point.
                if (!client.revealAll && GameContext2.localPlayer.level != result.sceneNode.level
                        || !result.isBlockedWithFlags(drawTarget, pickX, pickY, 157944952)) {
                    continue;
                }
                boolean matched = false;
                boolean added = false;
                int nodeTileX;
                int nodeTileY;
                // Actors carry their tile coordinates in fields. Other nodes derive them from
                // world position, so x 1300 maps to tile 2.
                if (result.sceneNode instanceof Actor) {
                    nodeTileX = ((Actor) result.sceneNode).tileX;
                    nodeTileY = ((Actor) result.sceneNode).tileY;
                } else {
                    Vector3 nodePosition = result.sceneNode.getWorldMatrix().position;
                    nodeTileX = (int) nodePosition.x >> 9;
                    nodeTileY = (int) nodePosition.z >> 9;
                }
                // The overlap scan below runs only when the player stands exactly on its footprint
                // centre. An even size needs a position that is a multiple of 512 in both axes; an
                // odd size needs an offset of 256 in both.
                if (result.sceneNode instanceof Player) {
                    Player player = (Player) result.sceneNode;
                    int size = player.getSize(-797889376);
                    Vector3 position = player.getWorldMatrix().position;
                    if ((size & 0x1) == 0 && ((int) position.x & 0x1ff) == 0 && ((int) position.z & 0x1ff) == 0 || (size & 0x1) == 0x1 && 0x100 == ((int) position.x & 0x1ff) && ((int) position.z & 0x1ff) == 0x100) {
                        // Origin is the footprint's lower corner. A size-1 player at x 1280 has
                        // origin 1280, and a size-2 player at x 1536 has origin 1536 - 256 = 1280.
                        int originX = (int) position.x - (player.getSize(1457926101) - 1 << 8);
                        int originZ = (int) position.z - (player.getSize(227608865) - 1 << 8);
                        for (int index = 0; index < client.npcIndexCount * 1951604151; ++index) {
                            NpcEntry entry = (NpcEntry) client.npcTable.get(client.npcIndexes[index]);
                            if (entry != null) {
                                NpcEntity npc = (NpcEntity) entry.value;
                                // The stamp check against client.updateTick keeps entities already
                                // handled in this update from being labelled again. Invisible NPCs
                                // are ignored.
                                if (-613987165 * npc.lastSeenTick != client.updateTick && npc.visible) {
                                    Vector3 npcPosition = npc.getWorldMatrix().position;
                                    int npcX = (int) npcPosition.x - (-2105587387 * npc.sizeInfo.size - 1 << 8);
                                    int npcZ = (int) npcPosition.z - (-2105587387 * npc.sizeInfo.size - 1 << 8);
                                    // An NPC is included only when its footprint fits inside the
                                    // player's. Take a player of size 2 with origin 1280: an NPC
                                    // of size 1 with origin 1792 is one tile in, and 1 <= 2 - 1
                                    // passes. The same check runs on z.
                                    if (npcX >= originX && npc.sizeInfo.size * -2105587387 <= player.getSize(-1439019385) - (npcX - originX >> 9) && npcZ >= originZ && npc.sizeInfo.size * -2105587387 <= player.getSize(1381918539) - (npcZ - originZ >> 9)) {
                                        // The boolean passed here tells the label whether the hit
                                        // node is on a different level than the local player.
                                        ClientReset.applyNpcMenuLabel(npc, GameContext2.localPlayer.level != result.sceneNode.level, (byte) 0);
                                        npc.lastSeenTick = -1394620661 * client.updateTick;
                                    }
                                }
                            }
                        }
                        int playerCount = -992464627 * InterfaceScripts.activeCount;
                        int[] indexes = InterfaceScripts.activeIndices;
                        // Players are checked against the same footprint, using the active player
                        // index list. The player being processed is excluded.
                        for (int index = 0; index < playerCount; ++index) {
                            Player other = client.playerList[indexes[index]];
                            if (null != other) {
                                if (client.updateTick != -613987165 * other.lastSeenTick && other != player && other.visible) {
                                    Vector3 otherPosition = other.getWorldMatrix().position;
                                    int otherX = (int) otherPosition.x - (other.getSize(-1295707855) - 1 << 8);
                                    int otherZ = (int) otherPosition.z - (other.getSize(-368341773) - 1 << 8);
                                    if (otherX >= originX && other.getSize(-1229101305) <= player.getSize(-1668897056) - (otherX - originX >> 9) && otherZ >= originZ && other.getSize(1548848058) <= player.getSize(-905370846) - (otherZ - originZ >> 9)) {
                                        EntityVisibility.markEntityVisible(other, result.sceneNode.level != GameContext2.localPlayer.level, 856814958);
                                        other.lastSeenTick = -1394620661 * client.updateTick;
                                    }
                                }
                            }
                        }
                    }
                    // The player itself is skipped when it was already labelled earlier in this
                    // pass, for example as a player overlapping another node.
                    if (-613987165 * player.lastSeenTick == client.updateTick) {
                        continue;
                    }
                    EntityVisibility.markEntityVisible(player, result.sceneNode.level != GameContext2.localPlayer.level, 1009144352);
                    player.lastSeenTick = -1394620661 * client.updateTick;
                }
                if (result.sceneNode instanceof NpcEntity) {
                    NpcEntity npc = (NpcEntity) result.sceneNode;
                    // NPCs without size info get no entries. Otherwise the same centre test and
                    // overlap scan run as for players, using the NPC's own size.
                    if (npc.sizeInfo != null) {
                        Vector3 position = npc.getWorldMatrix().position;
                        if ((npc.sizeInfo.size * -2105587387 & 1) == 0 && ((int) position.x & 0x1ff) == 0 && ((int) position.z & 0x1ff) == 0 || 1 == (-2105587387 * npc.sizeInfo.size & 1) && 256 == ((int) position.x & 0x1ff) && ((int) position.z & 0x1ff) == 256) {
                            int originX = (int) position.x - (-2105587387 * npc.sizeInfo.size - 1 << 8);
                            int originZ = (int) position.z - (-2105587387 * npc.sizeInfo.size - 1 << 8);
                            for (int index = 0; index < 1951604151 * client.npcIndexCount; ++index) {
                                NpcEntry entry = (NpcEntry) client.npcTable.get(client.npcIndexes[index]);
                                if (entry != null) {
                                    NpcEntity other = (NpcEntity) entry.value;
                                    if (client.updateTick != -613987165 * other.lastSeenTick && other != npc && other.visible) {
                                        Vector3 otherPosition = other.getWorldMatrix().position;
                                        int otherX = (int) otherPosition.x - (-2105587387 * other.sizeInfo.size - 1 << 8);
                                        int otherZ = (int) otherPosition.z - (-2105587387 * other.sizeInfo.size - 1 << 8);
                                        // Other NPCs count only when their footprint lies within
                                        // this NPC's footprint on both axes. The NPC itself is
                                        // excluded.
                                        if (otherX >= originX && other.sizeInfo.size * -2105587387 <= -2105587387 * npc.sizeInfo.size - (otherX - originX >> 9) && otherZ >= originZ && other.sizeInfo.size * -2105587387 <= -2105587387 * npc.sizeInfo.size - (otherZ - originZ >> 9)) {
                                            ClientReset.applyNpcMenuLabel(other, GameContext2.localPlayer.level != result.sceneNode.level, (byte) 100);
                                            other.lastSeenTick = client.updateTick * -1394620661;
                                        }
                                    }
                                }
                            }
                            int playerCount = -992464627 * InterfaceScripts.activeCount;
                            int[] indexes = InterfaceScripts.activeIndices;
                            for (int index = 0; index < playerCount; ++index) {
                                Player player = client.playerList[indexes[index]];
                                if (null != player && client.updateTick != -613987165 * player.lastSeenTick && player.visible) {
                                    Vector3 playerPosition = player.getWorldMatrix().position;
                                    int playerX = (int) playerPosition.x - (player.getSize(-1359334838) - 1 << 8);
                                    int playerZ = (int) playerPosition.z - (player.getSize(669016155) - 1 << 8);
                                    if (playerX >= originX && player.getSize(1654885586) <= -2105587387 * npc.sizeInfo.size - (playerX - originX >> 9) && playerZ >= originZ && player.getSize(344982037) <= npc.sizeInfo.size * -2105587387 - (playerZ - originZ >> 9)) {
                                        EntityVisibility.markEntityVisible(player, result.sceneNode.level != GameContext2.localPlayer.level, 792279146);
                                        player.lastSeenTick = client.updateTick * -1394620661;
                                    }
                                }
                            }
                        }
                        // This NPC's own entry is skipped when an earlier overlap scan in this
                        // update already stamped it.
                        if (client.updateTick == -613987165 * npc.lastSeenTick) {
                            continue;
                        }
                        ClientReset.applyNpcMenuLabel(npc, (result.sceneNode.level != GameContext2.localPlayer.level), (byte) -48);
                        npc.lastSeenTick = client.updateTick * -1394620661;
                    }
                }
                if (result.sceneNode instanceof SceneObject) {
                    // The stack key packs level << 28 | y << 14 | x from absolute coordinates (map
                    // base plus tile). This keeps the fields apart only while x and y stay below
                    // 16384.
                    int stackX = nodeTileX + mapLocation.baseX * 1975889939;
                    int stackY = nodeTileY + mapLocation.baseY * 1309947227;
                    GroundStack stack = (GroundStack) client.groundStacks.get(result.sceneNode.level << 28 | stackY << 14 | stackX);
                    if (stack != null) {
                        // The item's position in the stack goes into each of its entries, so items
                        // with the same id on one tile stay distinct.
                        int itemIndex = 0;
                        for (GroundItem groundItem = (GroundItem) stack.itemChain.first(-1733655880); null != groundItem; groundItem = (GroundItem) stack.itemChain.next((byte) -21)) {
                            ItemDefinitions item = ItemCache.loader.getDefinition(1716759833 * groundItem.itemId, (byte)-65);
                            int color;
                            // The name colour comes from the item's notedId when it has a noted
                            // form, and otherwise from one of two stack-variant fields depending
                            // on isPlaceholder.
                            if (item.hasNotedForm) {
                                color = 132276957 * item.notedId;
                            } else if (item.isPlaceholder) {
                                color = -418457529 * ItemColors.stackVariant.countBase;
                            } else {
                                color = 1227748885 * ItemColors.stackVariant.countAlt;
                            }
                            if (client.targetMode && GameContext2.localPlayer.level == result.sceneNode.level) {
                                RegistryEntry entry = -1 != 782206631 * ModelData3.phase ? TypeRegistry.registry.getEntry(782206631 * ModelData3.phase, -2144000615) : null;
                                // A use-on entry needs bit 0x1 of the modifier flags. It is also
                                // added only when no registry entry exists for the current phase,
                                // or when the item's resolved value differs from that entry's
                                // value.
                                if ((-2131569097 * ShaderProgram2.modifierFlags & 0x1) != 0 && (entry == null || item.resolveCount(782206631 * ModelData3.phase, 1840191635 * entry.value, 1261580339) != 1840191635 * entry.value)) {
                                    ActiveSession.queueResourceRequest(client.actionVerb, client.targetName + " " + Bzip2Tables.separator + " " + ColorTag.colorTag(color, -1277646718) + item.itemName, Utf8Measurer.pendingLoad * 1440901199, 17, -1, (long) (1716759833 * groundItem.itemId), nodeTileX, nodeTileY, true, false, (long) itemIndex, false, -1786498182);
                                }
                            }
                            if (GameContext2.localPlayer.level == result.sceneNode.level) {
                                String[] actions = item.groundActions;
                                // Options are walked from last to first. Indices 0 to 4 map to
                                // action types 18 to 22 and index 5 maps to 1004. Any higher index
                                // keeps type 0, and null slots add nothing.
                                for (int option = actions.length - 1; option >= 0; --option) {
                                    if (null != actions[option]) {
                                        int actionType = 0;
                                        int actionColor = client.defaultCursor * -1892775679;
                                        if (option == 0) {
                                            actionType = 18;
                                        }
                                        if (1 == option) {
                                            actionType = 19;
                                        }
                                        if (2 == option) {
                                            actionType = 20;
                                        }
                                        if (3 == option) {
                                            actionType = 21;
                                        }
                                        if (4 == option) {
                                            actionType = 22;
                                        }
                                        if (5 == option) {
                                            actionType = 1004;
                                        }
                                        // A colour override of -1 means none, so the default
                                        // cursor colour is kept.
                                        int colorOverride = item.getColorOverride(option, -2037414306);
                                        if (colorOverride != -1) {
                                            actionColor = colorOverride;
                                        }
                                        ActiveSession.queueResourceRequest(actions[option], ColorTag.colorTag(color, -1453641358) + item.itemName, actionColor, actionType, -1, (long) (1716759833 * groundItem.itemId), nodeTileX, nodeTileY, true, false, (long) itemIndex, false, -759030966);
                                    }
                                }
                            }
                            ++itemIndex;
                        }
                    }
                }
                if (result.sceneNode instanceof InteractiveObject) {
                    InteractiveObject interactive = (InteractiveObject) result.sceneNode;
                    ObjectDefinitions definition = client.world.getObjectLoader(866564838).getObjectDefinition(interactive.getId((byte) 1), -282936218);
                    // Objects with morph ids use the morph chosen for the default context. A null
                    // morph skips the object entirely.
                    if (definition.morphIds != null) {
                        definition = definition.getMorph(GameConstants.defaultContext, GameConstants.defaultContext, (short)380);
                    }
                    if (definition != null) {
                        if (client.targetMode && GameContext2.localPlayer.level == result.sceneNode.level) {
                            RegistryEntry entry = -1 != 782206631 * ModelData3.phase ? TypeRegistry.registry.getEntry(782206631 * ModelData3.phase, -2021973735) : null;
                            // Use-on for objects needs bit 0x4 of the modifier flags, and the
                            // registry test works as it does for ground items.
                            if ((-2131569097 * ShaderProgram2.modifierFlags & 0x4) != 0 && (entry == null || definition.getTransformedValue(782206631 * ModelData3.phase, 1840191635 * entry.value, -1777685323) != entry.value * 1840191635)) {
                                // The request key comes from computeKey over the object and its
                                // tile, and the object's hashCode identifies the entry.
                                ActiveSession.queueResourceRequest(client.actionVerb, client.targetName + " " + Bzip2Tables.separator + " " + ColorTag.colorTag(65535, -1682108308) + definition.name, 1440901199 * Utf8Measurer.pendingLoad, 2, -1, ShaderProgram2.computeKey(interactive, nodeTileX, nodeTileY, (byte)-86), nodeTileX, nodeTileY, true, false, (long) interactive.hashCode(), false, -1603419417);
                            }
                        }
                        if (result.sceneNode.level == GameContext2.localPlayer.level) {
                            String[] actions = definition.actions;
                            if (null != actions) {
                                // Object options map 0 to 3 to action types 3 to 6, 4 to 1001 and
                                // 5 to 1002. The object name is tagged with colour 65535.
                                for (int option = actions.length - 1; option >= 0; --option) {
                                    if (null != actions[option]) {
                                        int actionType = 0;
                                        int actionColor = -1892775679 * client.defaultCursor;
                                        if (option == 0) {
                                            actionType = 3;
                                        }
                                        if (option == 1) {
                                            actionType = 4;
                                        }
                                        if (option == 2) {
                                            actionType = 5;
                                        }
                                        if (option == 3) {
                                            actionType = 6;
                                        }
                                        if (option == 4) {
                                            actionType = 1001;
                                        }
                                        if (option == 5) {
                                            actionType = 1002;
                                        }
                                        int colorOverride = definition.getActionColor(option, (short) 9034);
                                        if (-1 != colorOverride) {
                                            actionColor = colorOverride;
                                        }
                                        ActiveSession.queueResourceRequest(actions[option], ColorTag.colorTag(65535, -789528476) + definition.name, actionColor, actionType, -1, ShaderProgram2.computeKey(interactive, nodeTileX, nodeTileY, (byte)-85), nodeTileX, nodeTileY, true, false, (long) interactive.hashCode(), false, -1043464215);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** Pops a value and jumps by the current operand when it equals 1. */
    static final void jumpIfTrue(ScriptState state, byte dummy) {
        // Lowers the stack depth by one step through the size field's multipliers and reads the
        // value at the new top, which pops it.
        int condition = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        if (condition == 1) {
            // On 1 the position in state.magic moves by the operand stored at the current
            // position. Any other value, 0 included, falls through without a jump.
            state.magic += -1617568699 * state.operands[709154445 * state.magic];
        }
    }

    /**
     * Pops a key and pushes the registry's lookup result. The depth ends where it started, and the
     * result takes the key's slot.
     */
    static final void executeLookup(ScriptState state, int dummy0) {
        int key = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext.lookupService.registry.lookup(key, (byte) 46);
    }

    static void resetGameState(byte dummy) {
        // All teardown is skipped when no draw target exists. Because the draw target is nulled at
        // the end, a repeated call does nothing.
        if (null != CacheManager.drawTarget) {
            client.world.resetScene(-2061037505);
            ClientCleanup.clearTransientState(-2044144709);
            SpriteCache.clearCaches((byte) 18);
            RegionLoader.flushRegions(1089844716);
            client.world.clearPending((byte) 29);
            CollectionState.resetCollection(553276972);
            ItemStack.resetSession(false, 1339405835);
            MenuText.clearSpriteCaches((byte) 79);
            LoadableTexture.clearMapScene(-908281354);
            ClientCleanup.releaseLinks(-2047391375);
            int index;
            for (index = 0; index < client.definitionStores.length; ++index) {
                ObjectRegion store = client.definitionStores[index];
            }
            // All 2048 player slots are visited, and null slots are skipped.
            for (index = 0; index < 2048; ++index) {
                Player player = client.playerList[index];
                if (player != null) {
                    for (int mark = 0; mark < player.tileMarks.length; ++mark) {
                        player.tileMarks[mark] = null;
                    }
                }
            }
            // Only the first npcCount entries (scaled) are visited, and each must be non-null
            // since its value is read directly.
            for (index = 0; index < -21115473 * client.npcCount; ++index) {
                NpcEntity npc = (NpcEntity) client.npcEntries[index].value;
                if (npc != null) {
                    for (int mark = 0; mark < npc.tileMarks.length; ++mark) {
                        npc.tileMarks[mark] = null;
                    }
                }
            }
            client.cacheTable.clear((byte) 113);
            // The draw target is released and then nulled, after every other step has run.
            CacheManager.drawTarget.release(-1434054760);
            CacheManager.drawTarget = null;
        }
    }

    public static final InterfaceContext openInterface(int groupId, InterfaceContext context, int[] modelRange, boolean flag, int dummy) {
        // An interface already open under this group is refreshed first. The flag passed says
        // whether its context id differs from the new one, and the new context then replaces it in
        // the map.
        InterfaceContext existing = (InterfaceContext) client.openInterfaces.get(groupId);
        if (null != existing) {
            ScriptBridge.refreshLinkedEntities(existing, 294889953 * context.contextId != 294889953 * existing.contextId, flag, (byte)18);
        }
        client.openInterfaces.put(context, groupId);
        // Scene objects for the new context and model range are refreshed after registration, so
        // the map already holds the new context.
        Audio.refreshSceneObjects(context.contextId * 294889953, modelRange, 311672876);
        InterfaceComponent component = ConfigStore.getConfigEntry(groupId, 1473725876);
        if (null != component) {
            WidgetUpdater.markVisible(component, (short) 128);
        }
        // The pending component is marked visible once and then cleared, so a later call does not
        // mark it again.
        if (null != client.pendingComponent) {
            WidgetUpdater.markVisible(client.pendingComponent, (short) 128);
            client.pendingComponent = null;
        }
        EntryQueue.flushPendingEntries(-1194395650);
        if (component != null) {
            // The script block is selected by the top 16 bits of the component's scaled type key.
            LoginHelper.setupNpcMask(ScriptHandler.scriptBlocks[component.typeKey * -1460120143 >>> 16], component, !flag, -1984185188);
        }
        // When flag is false, group flags are reset and the root interface's location is
        // refreshed. A root id of -1 means there is none.
        if (!flag) {
            ChannelType.resetGroupFlags(294889953 * context.contextId, modelRange, (byte)102);
        }
        if (!flag && -1 != -1365515457 * client.rootInterfaceId) {
            SlotDefinition.refreshLocation(client.rootInterfaceId * -1365515457, 1, (byte)4);
        }
        // The context passed in is returned as is, after it has been registered under groupId.
        return context;
    }

    static final void pushWidgetValue(ScriptState state, int dummy) {
        // Pops a slot index and pushes that widget slot's scaled value in the same stack position.
        // A slot outside widgetSlots throws ArrayIndexOutOfBoundsException.
        int slot = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.widgetSlots[slot].value * 1333361949;
    }
}
