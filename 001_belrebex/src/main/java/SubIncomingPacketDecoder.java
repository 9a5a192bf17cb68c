/*
 * Reads a small opcode-tagged definition from an archive file into byte arrays and scalar fields,
 * and hosts static handlers for script stack operations and for zone-level server packets.
 * decodeSubIncomingPacket reads fields from the client connection buffer in a fixed per-packet
 * order. It turns packed position bytes into tile coordinates relative to the current base tile,
 * checks them against the world size, and then passes objects, ground items, projectiles, graphics
 * and sounds to the client world and its tables. The script handlers read and write
 * ScriptState.intStack around intStackSize, so what they read depends on what earlier handlers
 * left on the stack.
 */
package unnamed;
/**
 * Each instance holds one decoded definition; each array field stays null until its opcode appears
 * in the data.
 */
public class SubIncomingPacketDecoder {
    public int flags;
    public int[] values;
    /**
     * Kept at this starting value unless opcode 3 appears in the data.
     */
    public int baseValue = -2009391101;
    public int[] thirdValues;
    public int[] secondValues;

    /**
     * Reads opcodes until a zero byte, and each known opcode consumes its own payload. A later
     * repeat of the same opcode replaces the earlier value or array. An unknown opcode reads
     * nothing more, so the byte after it is taken as the next opcode.
     */
    void decode(PacketBuffer src, int dummy) {
        // opcode 0 terminates the definition
        for (; ; ) {
            int opcode = src.readUnsignedByte((byte) 70);
            if (opcode == 0) {
                return;
            }
            // Opcode 1 is a one-byte count (0 to 255) followed by that many single-byte entries; a
            // count of 0 still leaves a non-null empty array.
            if (1 == opcode) {
                int count = src.readUnsignedByte((byte) 19);
                this.values = new int[count];
                for (int i = 0; i < this.values.length; i++) {
                    this.values[i] = src.readUnsignedByte((byte) 59);
                    if (this.values[i] != 0) {
                        int value = this.values[i];
                    }
                }
            } else if (opcode == 3) {
                // Opcodes 3 and 4 each read one unsigned byte, which is scaled by a fixed
                // multiplier before being stored.
                this.baseValue = src.readUnsignedByte((byte) 27) * 2009391101;
            } else if (4 == opcode) {
                this.flags = src.readUnsignedByte((byte) 109) * -84907117;
            } else if (5 == opcode) {
                // Opcodes 5 and 6 use the same layout as opcode 1: a count byte, then one byte per
                // entry.
                this.secondValues = new int[src.readUnsignedByte((byte) 26)];
                for (int i = 0; i < this.secondValues.length; i++) {
                    this.secondValues[i] = src.readUnsignedByte((byte) 122);
                }
            } else if (6 == opcode) {
                this.thirdValues = new int[src.readUnsignedByte((byte) 110)];
                for (int i = 0; i < this.thirdValues.length; i++) {
                    this.thirdValues[i] = src.readUnsignedByte((byte) 67);
                }
            }
        }
    }

    /**
     * Loads from the archive the definition file chosen by the current player privilege level, and
     * decodes it.
     */
    public SubIncomingPacketDecoder(Archive archive) {
        // Set before decoding, so an opcode 4 in the data overrides this starting value.
        this.flags = 84907117;
        byte[] data = archive.getFile(872311335 * PrivilegeLevel.playerLevel.level, 1022048310);
        decode(new PacketBuffer(data), -622085205);
        // Data without opcode 1 is rejected, so a constructed instance always has a non-null
        // values array.
        if (this.values == null) {
            throw new RuntimeException("");
        }
    }

    /**
     * Writes the current session's id to the int stack, in the slot just below the updated
     * intStackSize.
     */
    static final void pushLookupResult(ScriptState state, int dummy) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Session.getSession((byte) 95).getId(1489225975);
    }

    /**
     * Lowers intStackSize and reads the two consecutive int stack entries starting at the new
     * size. It combines them through StereoPanner.getArrayValue and writes the result into the
     * slot just below the raised size.
     */
    static final void pushCombinedResult(ScriptState state, int dummy) {
        state.intStackSize -= 998270742;
        int first = state.intStack[1861835811 * state.intStackSize];
        int second = state.intStack[1 + state.intStackSize * 1861835811];
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = StereoPanner.getArrayValue(first, second, false, 1138623516);
    }

    /**
     * Dispatches on the packet type. Every branch must read its fields in exactly the order and
     * encoding the sender wrote them, because the buffer is read in sequence and one mismatch
     * shifts every later field.
     */
    static final void decodeSubIncomingPacket(SubIncomingPacket packet, int dummy) {
        RSBitBuffer stream = client.connection.buffer;

        if (packet == SubIncomingPacket.OBJECT_SPAWN_A) {
            // Object spawn: an int of location data, then a type byte with the object type in its
            // upper six bits and the orientation in its low two bits; a byte of 45 gives type 11
            // and orientation 1.
            int locData = stream.readInt(-320274364);
            int tmpType = stream.readUnsigned128Byte(-175440522);
            int actType = tmpType >> 2;
            int orientation = tmpType & 3;
            // The type indexes client.animationIds, so it must be below that array's length.
            int animId = client.animationIds[actType];
            // position byte: local x in bits 4-6, local y in bits 0-2
            int tmpXZ = stream.readUnsignedByteC(1979699419);
            // Adding the base tile turns the 0-7 offsets into tile coordinates; a position byte of
            // 53 gives x offset 3 and y offset 5.
            int xz = (tmpXZ >> 4 & 7) + -1735631447 * CollisionSolver.baseTileX;
            int yz = -703066093 * ObjectFactorySub.baseTileY + (tmpXZ & 7);
            int newHash = stream.readUnsignedByte128(-1193397092);
            // Nothing is spawned while the region type is NONE, but every field has already been
            // read, so the stream stays aligned.
            if (client.world.getRegionType((short) 256) != RegionType.NONE) {
                SettingType.spawnTileObject(768211421 * ObjectSourceSub.basePlane, xz, yz, animId, actType, orientation, locData, newHash, (byte) -62);
            }
        } else if (packet == SubIncomingPacket.GROUND_ITEM_ADD) {
            // Ground item add: the source index, quantity, packed position and item id, each read
            // with its own byte order.
            int sourceIndex = stream.readUnsignedShortLE128(-1725970639);
            int quantity = stream.readUnsignedShortLE(644037073);
            int xy = stream.readUnsigned128Byte(-673167195);
            MapLocation mapLocation = client.world.getMapLocation((byte) 2);
            int localYZ = (xy & 7) + -703066093 * ObjectFactorySub.baseTileY;
            // yz and xzx add the map location offset to the local coordinates. The local values
            // are used for bounds checks and model updates, and the offset values as the stored
            // position.
            int yz = 1309947227 * mapLocation.offsetY + localYZ;
            int localXZ = (xy >> 4 & 7) + CollisionSolver.baseTileX * -1735631447;
            int xzx = localXZ + mapLocation.offsetX * 1975889939;
            int itemId = stream.readUnsignedShort128((byte) 2);
            // The item is skipped when its source index equals the local player's index.
            if (client.localPlayerIndex * -399468741 != sourceIndex) {
                boolean flag = localXZ >= 0 && localYZ >= 0 && localXZ < client.world.getWidth(1347471294) && localYZ < client.world.getHeight(-1338731973);
                // An out-of-bounds item is still stored when the region is dynamic, but the tile
                // model is refreshed only for in-bounds tiles.
                if (flag || client.world.getRegionType((short) 256).isDynamic((byte) -60)) {
                    DefinitionCache4.addGroundItem(768211421 * ObjectSourceSub.basePlane, xzx, yz, new GroundItem(itemId, quantity), -546755238);
                    if (flag) {
                        CachedModelRef.updateGroundItemModel(ObjectSourceSub.basePlane * 768211421, localXZ, localYZ, 1581399359);
                    }
                }
            }
        } else if (SubIncomingPacket.PROJECTILE_SPAWN == packet) {
            // Projectile spawn: bit 7 of the first byte marks the variant, bits 3-5 hold the x
            // offset and bits 0-2 the y offset; a byte of 154 gives variant true, x 3 and y 2.
            int flag1 = stream.readUnsignedByte((byte) 22);
            boolean isVariant = (flag1 & 128) != 0;
            int xz = CollisionSolver.baseTileX * -1735631447 + (flag1 >> 3 & 7);
            int yz = -703066093 * ObjectFactorySub.baseTileY + (flag1 & 7);
            // The destination is the source tile plus one signed byte per axis.
            int xo = xz + stream.readByte(-692496764);
            int yo = yz + stream.readByte(-692496764);
            int projectileData = stream.readShortUnsigned(-563049924);
            int shape = stream.readUnsignedShort(135975306);
            // Heights arrive as bytes, are multiplied by 4 here and are shifted left by 2 again
            // below, so a byte of 10 reaches the model as 160.
            int h1 = stream.readUnsignedByte((byte) 121) * 4;
            int h2 = stream.readUnsignedByte((byte) 102) * 4;
            int ds = stream.readUnsignedShort(1815617104);
            int de = stream.readUnsignedShort(1213769466);
            int bv = stream.readUnsignedByte((byte) 45);
            int ps = stream.readUnsignedShort(481935652);
            int interpolationType = stream.readShortUnsigned(277240278);
            // A byte of 255 stands for no value and is mapped to -1.
            if (bv == 255) {
                bv = -1;
            }
            // Both ends must lie inside the world and the shape must not be 65535; otherwise the
            // projectile is dropped after its fields have been read.
            if (client.world.getRegionType((short) 256) != RegionType.NONE && xz >= 0 && yz >= 0 && xz < client.world.getWidth(1811182391) && yz < client.world.getHeight(-1338731973) && xo >= 0 && yo >= 0 && xo < client.world.getWidth(-270849399) && yo < client.world.getHeight(-1338731973) && shape != 65535) {
                // Tile coordinates become world units at 512 per tile, plus 256 to reach the tile
                // centre; tile 3 becomes 1792.
                xz = xz * 512 + 256;
                yz = 512 * yz + 256;
                xo = xo * 512 + 256;
                yo = 256 + 512 * yo;
                h1 <<= 2;
                h2 <<= 2;
                ps <<= 2;
                // Start and end times are relative to client.delayBase, and the same plane is
                // passed as both the source plane and the destination plane.
                ProjectileModel projectile = new ProjectileModel(client.world.getDefinitionLoader(-1052578589), shape, 768211421 * ObjectSourceSub.basePlane, 768211421 * ObjectSourceSub.basePlane, xz, yz, h1, client.delayBase + ds, de + client.delayBase, bv, ps, 0, projectileData, h2, isVariant, -1, interpolationType);
                // The target height is the terrain setting at the destination minus the end height
                // h2.
                projectile.setPath(xo, yo, EnumRegistry.getTileSettingAt(xo, yo, 768211421 * ObjectSourceSub.basePlane, 1391035418) - h2, client.delayBase + ds, 830783807);
                client.pendingProjectiles.add(new ProjectileNode(projectile), -1364105110);
            }
        } else if (packet == SubIncomingPacket.GRAPHIC_SPAWN) {
            // Graphic spawn: a packed position byte, then shape (65535 means remove), elevation,
            // animation, orientation and interpolation.
            int positionType = stream.readUnsignedByte((byte) 98);
            int xz = -1735631447 * CollisionSolver.baseTileX + (positionType >> 4 & 7);
            int yz = (positionType & 7) + ObjectFactorySub.baseTileY * -703066093;
            int shape = stream.readUnsignedShort(835020148);
            if (65535 == shape) {
                shape = -1;
            }
            int elevation = stream.readUnsignedShort(-787955534);
            int animationId = stream.readUnsignedShort(1341178022);
            int orientation = stream.readUnsignedByte((byte) 82);
            int interpolationType = stream.readShortUnsigned(-2071957975);
            if (client.world.getRegionType((short) 256) != RegionType.NONE && xz >= 0 && yz >= 0 && xz < client.world.getWidth(-234764430) && yz < client.world.getHeight(-1338731973)) {
                if (-1 == shape) {
                    // Objects are keyed by x shifted 16 bits left and ORed with y, so removal and
                    // placement on the same tile use the same entry.
                    ObjectNode objectNode = (ObjectNode) client.objectTable.get(xz << 16 | yz);
                    if (objectNode != null) {
                        objectNode.model.clearModel((byte) -28);
                        objectNode.unlink(788004379);
                    }
                } else {
                    int worldX = xz * 512 + 256;
                    int worldY = 512 * yz + 256;
                    int plane = ObjectSourceSub.basePlane * 768211421;
                    // On a bridge tile below plane 3, the graphic is placed one plane higher; the
                    // plane is never raised past 3.
                    if (plane < 3 && client.world.getTileFlags(1267646864).hasBridge(xz, yz, 1713663006)) {
                        plane++;
                    }
                    // The height passed in is the terrain setting at the world point minus the
                    // elevation.
                    ObjectModel objectModel = new ObjectModel(client.world.getDefinitionLoader(-1052578589), shape, animationId, 768211421 * ObjectSourceSub.basePlane, plane, worldX, EnumRegistry.getTileSettingAt(worldX, worldY, ObjectSourceSub.basePlane * 768211421, 1884203362) - elevation, worldY, xz, xz, yz, yz, orientation, false, interpolationType);
                    client.objectTable.put(new ObjectNode(objectModel), xz << 16 | yz);
                }
            }
        } else if (SubIncomingPacket.REMOVE_GROUND_ITEM == packet) {
            // Ground item removal: a packed position, then the item id. Tiles are keyed by the
            // plane from bit 28 up, y from bit 14 and x in the low bits.
            int xy = stream.readUnsignedByte((byte) 72);
            MapLocation mapLocation = client.world.getMapLocation((byte) 2);
            int localYZ = (xy & 7) + -703066093 * ObjectFactorySub.baseTileY;
            int yz = 1309947227 * mapLocation.offsetY + localYZ;
            int localXZ = (xy >> 4 & 7) + -1735631447 * CollisionSolver.baseTileX;
            int xz = localXZ + 1975889939 * mapLocation.offsetX;
            int itemId = stream.readUnsignedShort128((byte) -124);
            GroundTile groundTile = (GroundTile) client.groundItemTable.get(ObjectSourceSub.basePlane * 768211421 << 28 | yz << 14 | xz);
            if (groundTile != null) {
                GroundItem groundItem;
                for (groundItem = (GroundItem) groundTile.items.first(-943655812); groundItem != null; groundItem = (GroundItem) groundTile.items.next(478973440)) {
                    // Only the low 15 bits of the id are compared, and only the first matching
                    // item on the tile is removed.
                    if ((itemId & 32767) == groundItem.itemId * 1716759833) {
                        groundItem.unlink(1879226899);
                        break;
                    }
                }
                // A tile left with no items is unlinked from the table.
                if (groundTile.items.isEmpty(-527553384)) {
                    groundTile.unlink(1900824964);
                }
                if (localXZ >= 0 && localYZ >= 0 && localXZ < client.world.getWidth(-142149733) && localYZ < client.world.getHeight(-1338731973)) {
                    CachedModelRef.updateGroundItemModel(768211421 * ObjectSourceSub.basePlane, localXZ, localYZ, 1255510453);
                }
                // Returns as soon as the tile has been handled; when no tile exists at the key,
                // nothing else happens.
                return;
            }
        } else if (packet == SubIncomingPacket.GROUND_ITEM_CHANGE) {
            // Ground item change: a packed position, the item id, then the old and new quantities.
            int xy = stream.readUnsignedByte((byte) 2);
            MapLocation mapLocation = client.world.getMapLocation((byte) 2);
            int localYZ = -703066093 * ObjectFactorySub.baseTileY + (xy & 7);
            int yz = localYZ + mapLocation.offsetY * 1309947227;
            int localXZ = (xy >> 4 & 7) + -1735631447 * CollisionSolver.baseTileX;
            int xz = mapLocation.offsetX * 1975889939 + localXZ;
            int tmpIndex = stream.readUnsignedShort(437292127);
            int old_quantity = stream.readUnsignedShort(-2085916556);
            int new_quantity = stream.readUnsignedShort(-1276016397);
            if (client.groundItemTable != null) {
                GroundTile groundTile = (GroundTile) client.groundItemTable.get(768211421 * ObjectSourceSub.basePlane << 28 | yz << 14 | xz);
                if (groundTile != null) {
                    GroundItem groundItem;
                    for (groundItem = (GroundItem) groundTile.items.first(-943655812); groundItem != null; groundItem = (GroundItem) groundTile.items.next(-693023099)) {
                        // An item matches only when both the id (low 15 bits) and the old quantity
                        // agree. It is then unlinked and added back with the new quantity through
                        // the same addGroundItem path used for new items.
                        if ((tmpIndex & 32767) == 1716759833 * groundItem.itemId && old_quantity == groundItem.quantity * -1313411829) {
                            groundItem.unlink(767820696);
                            groundItem.quantity = 2018277027 * new_quantity;
                            DefinitionCache4.addGroundItem(768211421 * ObjectSourceSub.basePlane, xz, yz, groundItem, 1130457074);
                            break;
                        }
                    }
                    if (localXZ >= 0 && localYZ >= 0 && localXZ < client.world.getWidth(867035539) && localYZ < client.world.getHeight(-1338731973)) {
                        CachedModelRef.updateGroundItemModel(768211421 * ObjectSourceSub.basePlane, localXZ, localYZ, 1064942880);
                    }
                    return;
                }
            }
        } else if (SubIncomingPacket.LOC_CHANGE == packet) {
            // Location change: a position byte and an int of location data. Then comes a type byte
            // whose upper six bits give the type, and a mode byte whose bits select optional
            // blocks.
            int positionType = stream.readUnsignedByte128(-1040853691);
            int xz = CollisionSolver.baseTileX * -1735631447 + (positionType >> 4 & 7);
            int yz = -703066093 * ObjectFactorySub.baseTileY + (positionType & 7);
            int locData = stream.readInt(-1610773731);
            int tmpType = stream.readUnsignedByteC(1177814900);
            int actType = tmpType >> 2;
            int animId = client.animationIds[actType];
            int dataMode = stream.readUnsignedByteC(974148728);
            // A type equal to GameState2.stateA's id is replaced by stateB's id, but animId has
            // already been looked up with the original type.
            if (GameState2.stateA.id * 59394207 == actType) {
                actType = GameState2.stateB.id * 59394207;
            }
            // Mode bit 0 ends the packet with no target. Otherwise bits 1, 2 and 3 each add a
            // count byte and that many entries, always in the order keys, params, states.
            if (1 == (dataMode & 1)) {
                DefinitionCacheLoader.getOrCreateEntry(ObjectSourceSub.basePlane * 768211421, xz, yz, animId, locData, actType, null, 16711935);
            } else {
                int[] locKeys = (int[]) null;
                if (2 == (dataMode & 2)) {
                    int locKeysSize = stream.readUnsignedByte((byte) 7);
                    locKeys = new int[locKeysSize];
                    for (int i = 0; i < locKeysSize; i++) {
                        locKeys[i] = stream.readInt(-1122180357);
                    }
                }
                short[] params = (short[]) null;
                if (4 == (dataMode & 4)) {
                    int paramSize = stream.readUnsignedByte((byte) 82);
                    params = new short[paramSize];
                    for (int i = 0; i < paramSize; i++) {
                        // Params and states are read as unsigned shorts and narrowed to short, so
                        // values above 32767 become negative.
                        params[i] = (short) stream.readUnsignedShort(-1334535283);
                    }
                }
                short[] states = (short[]) null;
                if ((dataMode & 8) == 8) {
                    int statesSize = stream.readUnsignedByte((byte) 78);
                    states = new short[statesSize];
                    for (int i = 0; i < statesSize; i++) {
                        states[i] = (short) stream.readUnsignedShort(604726696);
                    }
                }
                // Each target takes its key from KeyCounter.nextLocKey, which is advanced right
                // after, so the next target gets a different key.
                DefinitionCacheLoader.getOrCreateEntry(768211421 * ObjectSourceSub.basePlane, xz, yz, animId, locData, actType, new LocTarget(KeyCounter.nextLocKey * -1655610068146729807L, locKeys, params, states), 16711935);
                KeyCounter.nextLocKey += -5957488271764947887L;
            }
        } else if (SubIncomingPacket.SOUND_AREA == packet) {
            // Sound area: a packed position byte, then a byte with the type in its upper six bits
            // and the orientation in its low two bits. The tile object is added with -1 where
            // AREA_SOUND passes its sound id.
            int tmpType = stream.readUnsigned128Byte(-1270739406);
            int xz = (tmpType >> 4 & 7) + CollisionSolver.baseTileX * -1735631447;
            int yz = ObjectFactorySub.baseTileY * -703066093 + (tmpType & 7);
            int tmpId = stream.readUnsignedByte128(1170829430);
            int actType = tmpId >> 2;
            int orientation = tmpId & 3;
            int animId = client.animationIds[actType];
            // A dynamic region accepts any position; otherwise the tile must lie inside the world.
            if (client.world.getRegionType((short) 256).isDynamic((byte) -37) || xz >= 0 && yz >= 0 && xz < client.world.getWidth(-856801573) && yz < client.world.getHeight(-1338731973)) {
                ModelUtil.addTileObject(ObjectSourceSub.basePlane * 768211421, xz, yz, animId, -1, actType, orientation, -1196470692);
            }
        } else if (packet == SubIncomingPacket.SPOT_ANIM) {
            // Spot sound: an id of 65535 maps to -1. The following byte gives the radius in its
            // high nibble and a padding value in its low three bits.
            int positionType = stream.readUnsignedByte((byte) 25);
            int xz = -1735631447 * CollisionSolver.baseTileX + (positionType >> 4 & 7);
            int yz = ObjectFactorySub.baseTileY * -703066093 + (positionType & 7);
            int id = stream.readUnsignedShort(470375161);
            if (65535 == id) {
                id = -1;
            }
            int positionData = stream.readUnsignedByte((byte) 17);
            int radius = positionData >> 4 & 15;
            int padding = positionData & 7;
            int volume = stream.readUnsignedByte((byte) 46);
            int loopCount = stream.readUnsignedByte((byte) 47);
            int delay = stream.readUnsignedShort(469611064);
            boolean flag = stream.readUnsignedByte((byte) 63) == 1;
            if (client.world.getRegionType((short) 256) != RegionType.NONE && xz >= 0 && yz >= 0 && xz < client.world.getWidth(-494072396) && yz < client.world.getHeight(-1338731973)) {
                // With radius 2 at tile x 10, the player's first walking queue entry must lie
                // between 7 and 13 on x, and the same test applies on y.
                int radiusTiles = radius + 1;
                // only played when the local player stands within the radius
                if (LocalPlayer.instance.walkingQueueX[0] >= xz - radiusTiles && LocalPlayer.instance.walkingQueueX[0] <= xz + radiusTiles && LocalPlayer.instance.walkingQueueY[0] >= yz - radiusTiles && LocalPlayer.instance.walkingQueueY[0] <= yz + radiusTiles) {
                    // Shifting left by 9 multiplies by 512, which converts both the tile position
                    // and the radius into world units; the vector's height is 0.
                    Vector3 positionVector3D = new Vector3(xz << 9, 0.0F, yz << 9);
                    int plane = 768211421 * ObjectSourceSub.basePlane;
                    // A flag byte of 1 selects the high palette's index, and any other value
                    // selects the low one.
                    int paletteIndex = flag ? ColorPalette2.paletteHigh.getIndex((byte) -95) : ColorPalette2.paletteLow.getIndex((byte) -21);
                    MusicPlayer.effectPlayer.play(MenuOptions.menuOptions, id, padding, loopCount, paletteIndex, ModeConstants.mode, 0.0F, radius << 9, positionVector3D, plane, delay, volume, -1715079791);
                }
            }
        } else if (packet == SubIncomingPacket.AREA_SOUND) {
            int elevEventType = stream.readUnsignedByte128(1791980311);
            int typeFlags = elevEventType >> 2;
            int eventBons = elevEventType & 3;
            int animId = client.animationIds[typeFlags];
            // Area sound: a type/orientation byte, an int sound id, then the packed position byte.
            int soundId = stream.readIntV2((byte) 83);
            int xz = stream.readUnsignedByteC(1589035969);
            int xzx = -1735631447 * CollisionSolver.baseTileX + (xz >> 4 & 7);
            int yz = (xz & 7) + ObjectFactorySub.baseTileY * -703066093;
            if (client.world.getRegionType((short) 256).isDynamic((byte) -97) || xzx >= 0 && yz >= 0 && xzx < client.world.getWidth(1337574683) && yz < client.world.getHeight(-1338731973)) {
                ModelUtil.addTileObject(ObjectSourceSub.basePlane * 768211421, xzx, yz, animId, soundId, typeFlags, eventBons, -330825643);
            }
        } else if (SubIncomingPacket.PROJECTILE_SPAWN_EXT == packet) {
            // Extended projectile: the position byte uses full 4-bit nibbles, so offsets run from
            // 0 to 15. The bounds below are twice the world width and height.
            int xz = stream.readUnsignedByte((byte) 9);
            int xzx = CollisionSolver.baseTileX * 823704402 + (xz >> 4 & 15);
            int yz = -1406132186 * ObjectFactorySub.baseTileY + (xz & 15);
            int iVar = stream.readUnsignedByte((byte) 106);
            // Bit 0 marks the variant and bit 1 an external source. Only an external source takes
            // a set type from the upper six bits; otherwise the set type is -1.
            boolean isVariant = (iVar & 1) != 0;
            boolean isExternal = (iVar & 2) != 0;
            int isSetType = isExternal ? iVar >> 2 : -1;
            int xo = xzx + stream.readByte(-692496764);
            int yo = yz + stream.readByte(-692496764);
            int eStartZ = stream.readShortUnsigned(-62107304);
            int eEndZ = stream.readShortUnsigned(-1242241979);
            int spellId = stream.readUnsignedShort(-1786845529);
            int srcUp = stream.readUnsignedByte((byte) 44);
            // For an external source the start height byte is sign-extended, so 200 becomes -56;
            // otherwise it is multiplied by 4, like the end height.
            if (isExternal) {
                srcUp = (byte) srcUp;
            } else {
                srcUp *= 4;
            }
            int dstUp = stream.readUnsignedByte((byte) 60) * 4;
            int eStartDelay = stream.readUnsignedShort(2132919789);
            int eEndDelay = stream.readUnsignedShort(1565063938);
            int eStartDir = stream.readUnsignedByte((byte) 112);
            int eInterpType = stream.readUnsignedShort(589432757);
            if (255 == eStartDir) {
                eStartDir = -1;
            }
            int eId = stream.readShortUnsigned(-423031788);
            if (client.world.getRegionType((short) 256) != RegionType.NONE && xzx >= 0 && yz >= 0 && xzx < client.world.getWidth(-114050305) * 2 && yz < client.world.getHeight(-1338731973) * 2 && xo >= 0 && yo >= 0 && xo < client.world.getWidth(-605564045) * 2 && yo < client.world.getHeight(-1338731973) * 2 && 65535 != spellId) {
                // Coordinates are scaled by 256 here, not by 512 as in PROJECTILE_SPAWN.
                xzx *= 256;
                yz *= 256;
                xo *= 256;
                yo *= 256;
                srcUp <<= 2;
                dstUp <<= 2;
                eInterpType <<= 2;
                ModelHolder.addProjectile(spellId, eStartZ, eEndZ, isSetType, srcUp, dstUp, xzx, yz, xo, yo, eStartDelay, eEndDelay, eStartDir, eInterpType, isVariant, eId, (short) -31270);
            }
        } else if (SubIncomingPacket.INTERFACE_ANIM == packet) {
            // Interface animation: an int key and a state byte, applied to the matching object
            // cache entry.
            int qKey = stream.readInt(848283144);
            int v = stream.readUnsignedByte((byte) 47);
            ObjectCacheEntry entry = client.world.getObjectCache(1418413619).getEntry(qKey, -1883622316);
            entry.setState(v, 825280541);
        } else if (packet == SubIncomingPacket.SEND_GROUND_ITEM) {
            // Ground item send: the same placement rules as GROUND_ITEM_ADD, without the
            // source-player check.
            int id = stream.readUnsignedShort128((byte) -20);
            int xy = stream.readUnsignedByteC(533684974);
            MapLocation mapLocation = client.world.getMapLocation((byte) 2);
            int localYZ = (xy & 7) + -703066093 * ObjectFactorySub.baseTileY;
            int yz = localYZ + mapLocation.offsetY * 1309947227;
            int localXZ = (xy >> 4 & 7) + -1735631447 * CollisionSolver.baseTileX;
            int xz = mapLocation.offsetX * 1975889939 + localXZ;
            int amount = stream.readUnsignedShortLE(639042668);
            boolean flag = localXZ >= 0 && localYZ >= 0 && localXZ < client.world.getWidth(1459077021) && localYZ < client.world.getHeight(-1338731973);
            if (flag || client.world.getRegionType((short) 256).isDynamic((byte) -63)) {
                DefinitionCache4.addGroundItem(768211421 * ObjectSourceSub.basePlane, xz, yz, new GroundItem(id, amount), 783416678);
                if (flag) {
                    CachedModelRef.updateGroundItemModel(768211421 * ObjectSourceSub.basePlane, localXZ, localYZ, 877676917);
                }
            }
        } else if (SubIncomingPacket.SOUND_EFFECT == packet) {
            // Sound effect: the same layout and radius test as SPOT_ANIM, but with no palette flag
            // byte, and it always uses the low palette's index.
            int positionData = stream.readUnsignedByte((byte) 115);
            int xz = (positionData >> 4 & 7) + -1735631447 * CollisionSolver.baseTileX;
            int yz = (positionData & 7) + -703066093 * ObjectFactorySub.baseTileY;
            int tmpId = stream.readUnsignedShort(1377240957);
            if (tmpId == 65535) {
                tmpId = -1;
            }
            int positionInfo = stream.readUnsignedByte((byte) 53);
            int range = positionInfo >> 4 & 15;
            int offset = positionInfo & 7;
            int volume = stream.readUnsignedByte((byte) 19);
            int loopCount = stream.readUnsignedByte((byte) 2);
            int delay = stream.readUnsignedShort(-1870420180);
            if (client.world.getRegionType((short) 256) != RegionType.NONE && xz >= 0 && yz >= 0 && xz < client.world.getWidth(883242454) && yz < client.world.getHeight(-1338731973)) {
                int radiusTiles = range + 1;
                if (LocalPlayer.instance.walkingQueueX[0] >= xz - radiusTiles && LocalPlayer.instance.walkingQueueX[0] <= xz + radiusTiles && LocalPlayer.instance.walkingQueueY[0] >= yz - radiusTiles && LocalPlayer.instance.walkingQueueY[0] <= yz + radiusTiles) {
                    Vector3 position = new Vector3(xz << 9, 0.0F, yz << 9);
                    int plane = 768211421 * ObjectSourceSub.basePlane;
                    MusicPlayer.effectPlayer.play(MenuOptions.menuOptions, tmpId, offset, loopCount, ColorPalette2.paletteLow.getIndex((byte) -8), ModeConstants.mode, 0.0F, range << 9, position, plane, delay, volume, -2011099568);
                }
            }
        } else if (SubIncomingPacket.MESSAGE_SPAWN == packet) {
            // The leading byte is read and discarded so that the following fields start at the
            // right offset.
            stream.readUnsignedByte((byte) 65);
            int xz = stream.readUnsignedByte((byte) 5);
            int xzx = CollisionSolver.baseTileX * -1735631447 + (xz >> 4 & 7);
            int yz = -703066093 * ObjectFactorySub.baseTileY + (xz & 7);
            int eId = stream.readUnsignedShort(-259279325);
            int eType = stream.readUnsignedByte((byte) 116);
            // The event data is a 24-bit unsigned value, followed by a string.
            int eData = stream.read24BitUnsignedInteger((short) -7377);
            String eventText = stream.readString(702729850);
            if (client.world.getRegionType((short) 256) != RegionType.NONE) {
                RouteState.queueMapEvent(768211421 * ObjectSourceSub.basePlane, xzx, yz, eType, eId, eData, eventText, (short) -23476);
            }
        } else {
            // An unrecognised packet type is reported with the packet's string form, and client
            // state is then reset through NamedEntry2.resetState.
            ChatMessageBuffer.reportError("" + packet, new RuntimeException(), (byte) -31);
            NamedEntry2.resetState(false, 1718732440);
        }
    }

    /**
     * Lowers intStackSize and reads six consecutive int stack entries, starting at the new size,
     * into the component's root x, y and z and then its rotation x, y and z.
     */
    static final void loadLocationState(InterfaceComponent component, ClientFlags flags, ScriptState state, int dummy) {
        state.intStackSize -= -1300155070;

        component.rootX = 507582311 * state.intStack[1861835811 * state.intStackSize];
        component.rootY = state.intStack[1 + state.intStackSize * 1861835811] * 133353885;
        component.rootZ = -1864510191 * state.intStack[2 + state.intStackSize * 1861835811];
        component.rotationX = state.intStack[3 + state.intStackSize * 1861835811] * -570261543;
        component.rotationY = 680934379 * state.intStack[4 + 1861835811 * state.intStackSize];
        component.rotationZ = state.intStack[5 + 1861835811 * state.intStackSize] * 240373913;
        WidgetUpdater.markVisible(component, (short) 128);
        // When the component's linked id is -1 and the client flags are not ready, pending effects
        // for its uid are cleared and a widget message is sent for it.
        if (-1 == -1058466545 * component.linkedId && !flags.ready) {
            EffectQueue.clearPendingEffects(component.uid * -1460120143, (byte) 42);
            DelegatingSource.sendWidgetMessage(component.uid * -1460120143, -484506742);
        }
    }

    /**
     * Uses the alternate movement data when useAltMovement is set. Its component and client flags
     * are passed, with the state, to ScriptCaller.setScriptStringResult.
     */
    static final void executeState(ScriptState viewport, byte dummy) {
        MovementData data = viewport.useAltMovement ? viewport.altMovement : viewport.movement;
        InterfaceComponent finger = data.component;
        ClientFlags flags = data.clientFlags;
        ScriptCaller.setScriptStringResult(finger, flags, viewport, (byte) 1);
    }

}
