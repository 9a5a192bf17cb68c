/*
 * Builds LocationObject records from a two-byte id and its loaded definition. Also holds script
 * handlers, a screen-size packet sender, pooled event allocation, and the routine that rebuilds
 * the object a scene shows for one tile's ground items. updateLocationObject looks up the item
 * list keyed by plane and world tile and removes whatever the scene had on that local tile. If the
 * list has entries, it places one Npc back carrying up to three distinct models, and carries old
 * offsets over to whichever slot now holds the same model. obtainPooled takes events from a shared
 * array under its lock.
 */
package unnamed;

public class LocationObject {

    public static SharedContext decoder;
    public int[] data;
    public AttributeList definition;
    public int id;

    /**
     * Reads a two-byte unsigned id and looks up its definition; decodeCurrent reads the same
     * layout. data is left unset.
     */
    public static LocationObject decodeLegacy(PacketBuffer buffer) {
        LocationObject object = new LocationObject();
        // id holds the short times a constant, and loadModel receives that field times another
        // constant rather than the raw short.
        object.id = (buffer.readUnsignedShort(1399474688) * -1993614033);
        object.definition = ConsoleCommands.handler.loadModel(object.id * -1074361905, 1846956984);
        return object;
    }

    public static LocationObject decodeCurrent(PacketBuffer buffer) {
        LocationObject object = new LocationObject();
        // Works the same as decodeLegacy; the definition comes from ConsoleCommands.handler at the
        // time of decoding.
        object.id = (buffer.readUnsignedShort(-1068238823) * -1993614033);
        object.definition = ConsoleCommands.handler.loadModel(object.id * -1074361905, 2051082687);
        return object;
    }

    /**
     * Pops an array id and an index from two slots, with the id in the lower one. Pushes the
     * indexed element of that definition's data, leaving the stack one shorter. An out-of-range
     * index throws, and the exception is wrapped.
     */
    static final void loadArrayElement(ScriptState state, int unused) {
        try {
            state.intStackSize -= 998270742;
            int arrayId = state.intStack[1861835811 * state.intStackSize];
            int index = state.intStack[state.intStackSize * 1861835811 + 1];
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Registry2.sharedStore.getDefinitionWithFlag(arrayId, 1500780382).data[index];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kt.aem(" + ')');
        }
    }

    /**
     * Pops an id and pushes RecordIndex.resolve of it, so the stack size is unchanged.
     */
    static final void lookupRecord(ScriptState state, byte unused) {
        try {
            state.intStackSize -= 499135371;
            int id = state.intStack[state.intStackSize * 1861835811];
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = RecordIndex.resolve(id, (byte) 112);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kt.adk(" + ')');
        }
    }

    /**
     * Discards the top int without reading it.
     */
    static final void noOpB(ScriptState state, int unused) {
        try {
            state.intStackSize -= 499135371;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kt.avm(" + ')');
        }
    }

    /**
     * The field order is the packet layout: a byte, two shorts, then the clock reading as a byte.
     * guard is not read.
     */
    static void sendRequest(int guard) {
        try {
            // The packet uses the connection's cipher and is passed to preparePacket. Width comes
            // from DisplayInfo.canvasWidth and height from client.viewportHeight.
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.RESIZE_SCREEN_PACKET, client.connection.cipher, 2086831112);
            packet.layout.writeByte(LocDefinition.getRenderMode(-1267993327), -244955119);
            packet.layout.writeShort(1466617077 * DisplayInfo.canvasWidth, 1755231504);
            packet.layout.writeShort(client.viewportHeight * -2099024843, -1818446485);
            packet.layout.writeByte(FrameScheduler.settings.clock.read(-1159457366), 736525737);
            client.connection.preparePacket(packet, -698307744);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kt.gd(" + ')');
        }
    }

    /**
     * Acts only when the world has a scene, its mode is not LEFT_ONLY, 0 <= localX < sizeX and 0
     * <= localZ < sizeY; any other call changes nothing. guard must exceed 499135371, or the first
     * check throws IllegalStateException. World coordinates are the local ones plus the world
     * base.
     */
    public static void updateLocationObject(int plane, int localX, int localZ, int guard) {
        try {
            WorldPoint base = client.world.getBase((byte) 2);
            int worldX = localX + base.x * 1975889939;
            int worldZ = base.y * 1309947227 + localZ;
            if (client.world.getScene(-1052578589) != null && client.world.getMode((short) 256) != ModeFlags.LEFT_ONLY) {
                if (guard <= 499135371) {
                    throw new IllegalStateException();
                }

                if (localX >= 0) {
                    if (guard <= 499135371) {
                        return;
                    }

                    if (localZ >= 0 && localX < client.world.getSizeX(-563788187)) {
                        if (guard <= 499135371) {
                            return;
                        }

                        if (localZ < client.world.getSizeY(-1338731973)) {
                            // The key packs plane from bit 28 up, worldZ in bits 14 to 27 and
                            // worldX in bits 0 to 13. For example, plane 1, worldZ 3200 and worldX
                            // 3222 give 268435456 | 52428800 | 3222 = 320867478.
                            ConfigHolder holder = (ConfigHolder) client.groundItems.get(plane << 28 | worldZ << 14 | worldX);
                            // With no list, the only effect is removing what the scene had on the
                            // tile.
                            if (holder == null) {
                                if (guard <= 499135371) {
                                    return;
                                }

                                client.world.getScene(-1052578589).takeAnim(plane, localX, localZ, (byte) -17);
                                return;
                            }

                            ScriptHelper entry = (ScriptHelper) holder.config.first(-943655812);
                            // An empty list likewise only removes the tile's object.
                            if (null == entry) {
                                client.world.getScene(-1052578589).takeAnim(plane, localX, localZ, (byte) -99);
                                return;
                            }

                            int oldPrimary = -1;
                            int oldSecondary = -1;
                            int oldTertiary = -1;
                            Matrix42 oldPrimaryOffset = null;
                            Matrix42 oldSecondaryOffset = null;
                            Matrix42 oldTertiaryOffset = null;
                            // takeAnim removes the tile's current object and returns it. Reusing
                            // that Npc keeps its old models and offsets available for the offset
                            // matching below.
                            Npc npc = (Npc) client.world.getScene(-1052578589).takeAnim(plane, localX, localZ, (byte) -73);
                            if (null == npc) {
                                // For an int, Java uses only the low five bits of a shift
                                // distance, so << 265 shifts by 9, the same 512-unit tile step
                                // used for the height lookup.
                                npc = new Npc(client.world.getScene(-1052578589), localX << 265, client.world.getScene(-1052578589).layers[plane].getHeight(localX, localZ), localZ << 265, plane, plane);
                            } else {
                                oldPrimary = npc.primaryModel * -772779461;
                                oldSecondary = -620731207 * npc.secondaryModel;
                                oldTertiary = -811411319 * npc.tertiaryModel;
                                oldPrimaryOffset = npc.primaryOffset;
                                oldSecondaryOffset = npc.secondaryOffset;
                                oldTertiaryOffset = npc.tertiaryOffset;
                                Npc same = npc;
                                // The secondary and tertiary model fields are overwritten, so only
                                // entries found in the loop below fill those slots.
                                npc.tertiaryModel = 201712199;
                                same.secondaryModel = 878681719;
                                npc.tileData = client.world.getScene(-1052578589);
                            }

                            npc.primaryModel = -2023680837 * entry.primary;
                            npc.primaryAnim = entry.secondary * 196242711;

                            // The first entry is the primary model, and the next entry with a
                            // different model becomes the secondary. In the inner loop, each later
                            // entry that differs from both overwrites the tertiary, so the last
                            // such entry wins. Entries that repeat the primary before a secondary
                            // is found are skipped.
                            while (true) {
                                entry = (ScriptHelper) holder.config.next(-1907674067);
                                if (null == entry) {
                                    if (guard <= 499135371) {
                                        return;
                                    }
                                    break;
                                }

                                if (entry.primary * 1716759833 == npc.primaryModel * -772779461) {
                                    if (guard <= 499135371) {
                                        return;
                                    }
                                    continue;
                                }

                                npc.secondaryModel = 2046696289 * entry.primary;
                                npc.secondaryAnim = entry.secondary * 2077194217;

                                while (true) {
                                    entry = (ScriptHelper) holder.config.next(-1871447201);
                                    if (null == entry) {
                                        if (guard <= 499135371) {
                                            throw new IllegalStateException();
                                        }
                                        break;
                                    }

                                    if (npc.primaryModel * -772779461 != entry.primary * 1716759833
                                            && npc.secondaryModel * -620731207 != entry.primary * 1716759833) {
                                        npc.tertiaryModel = 847113233 * entry.primary;
                                        npc.tertiaryAnim = entry.secondary * 1674594851;
                                    }
                                }
                                break;
                            }

                            // Height is sampled at the tile centre: localX 10 gives (10 << 9) +
                            // 256 = 5376. The translation below uses the tile corner, 5120.
                            int height = EnumRegistry.getTileSettingAt(256 + (localX << 9), (localZ << 9) + 256, plane, 919969604);
                            npc.setTranslateLocal(localX << 265, height, localZ << 265);
                            // reuse an offset from the previous model slots when the model only moved
                            if (-772779461 * npc.primaryModel != oldPrimary) {
                                if (guard <= 499135371) {
                                    return;
                                }

                                // A changed primary takes the old offset of whichever old slot
                                // held the same model, checking the secondary first. A new model
                                // gets a random transform only if its sprite entry has
                                // randomOffset, and no offset otherwise. An unchanged primary
                                // keeps its offset.
                                if (oldSecondary == npc.primaryModel * -772779461) {
                                    if (guard <= 499135371) {
                                        return;
                                    }

                                    npc.primaryOffset = oldSecondaryOffset;
                                } else if (-772779461 * npc.primaryModel == oldTertiary) {
                                    npc.primaryOffset = oldTertiaryOffset;
                                } else if (VariantType.definitions.getSpriteEntry(npc.primaryModel * -772779461, (byte) -78).randomOffset) {
                                    if (guard <= 499135371) {
                                        return;
                                    }

                                    npc.primaryOffset = ClientStateMachine.createRandomTransform((short) -5693);
                                } else {
                                    npc.primaryOffset = null;
                                }
                            }

                            // The secondary slot follows the same rule, checking the old primary
                            // before the old tertiary; an empty slot gets a null offset.
                            if (-1 == npc.secondaryModel * -620731207) {
                                if (guard <= 499135371) {
                                    return;
                                }

                                npc.secondaryOffset = null;
                            } else if (oldSecondary != -620731207 * npc.secondaryModel) {
                                if (guard <= 499135371) {
                                    throw new IllegalStateException();
                                }

                                if (oldPrimary == -620731207 * npc.secondaryModel) {
                                    npc.secondaryOffset = oldPrimaryOffset;
                                } else if (oldTertiary == npc.secondaryModel * -620731207) {
                                    if (guard <= 499135371) {
                                        throw new IllegalStateException();
                                    }

                                    npc.secondaryOffset = oldTertiaryOffset;
                                } else if (VariantType.definitions.getSpriteEntry(-620731207 * npc.secondaryModel, (byte) -28).randomOffset) {
                                    if (guard <= 499135371) {
                                        throw new IllegalStateException();
                                    }

                                    npc.secondaryOffset = ClientStateMachine.createRandomTransform((short) -6684);
                                } else {
                                    npc.secondaryOffset = null;
                                }
                            }

                            // The tertiary slot follows the same rule, checking the old primary
                            // before the old secondary.
                            if (-1 == npc.tertiaryModel * -811411319) {
                                if (guard <= 499135371) {
                                    return;
                                }

                                npc.tertiaryOffset = null;
                            } else if (oldTertiary != npc.tertiaryModel * -811411319) {
                                if (guard <= 499135371) {
                                    return;
                                }

                                if (oldPrimary == -811411319 * npc.tertiaryModel) {
                                    npc.tertiaryOffset = oldPrimaryOffset;
                                } else if (oldSecondary == npc.tertiaryModel * -811411319) {
                                    if (guard <= 499135371) {
                                        return;
                                    }

                                    npc.tertiaryOffset = oldSecondaryOffset;
                                } else if (VariantType.definitions.getSpriteEntry(-811411319 * npc.tertiaryModel, (byte) -109).randomOffset) {
                                    npc.tertiaryOffset = ClientStateMachine.createRandomTransform((short) -29858);
                                } else {
                                    npc.tertiaryOffset = null;
                                }
                            }

                            // layerFlags starts at plane and goes up by one where the terrain
                            // reports a bridge on the lower level, so it can differ from
                            // layerIndex.
                            npc.groundOffset = 0;
                            npc.layerIndex = (byte) plane;
                            npc.layerFlags = (byte) plane;
                            if (client.world.getTerrain(515235729).isBridgeOnLowLevel(localX, localZ, 1588578101)) {
                                ++npc.layerFlags;
                            }

                            // The Npc is placed back on the tile at the height sampled above.
                            client.world.getScene(-1052578589).setAnim(plane, localX, localZ, height, npc, 1502794518);
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kt.jt(" + ')');
        }
    }

    /**
     * Under the pool's lock, pops the top pooled event when poolSize is nonzero and otherwise
     * allocates a new one. poolSize is lowered before indexing, so the slot read is the former
     * top. The event's fields, including a Clock.monotonicTimeChecked stamp, are set before the
     * lock is released. guard is not read.
     */
    public static PooledEvent obtainPooled(int offsetX, int offsetY, int type, int extra, int guard) {
        try {
            PooledEvent result;
            synchronized (PooledEvent.pool) {
                PooledEvent event;
                if (PooledEvent.poolSize * 2142280087 == 0) {
                    event = new PooledEvent();
                } else {
                    event = PooledEvent.pool[2142280087 * (PooledEvent.poolSize -= 750482983)];
                }

                PooledEvent pooled = event;
                pooled.offsetX = offsetX * 1685093095;
                pooled.offsetY = -844448195 * offsetY;
                pooled.type = type * -1679139437;
                pooled.extra = -1069283417 * extra;
                pooled.timeStamp = -1027809831784464335L * Clock.monotonicTimeChecked((byte) 1);
                result = pooled;
            }

            return result;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "kt.aw(" + ')');
        }
    }

}
