/*
 * Resolves a stored world tile and slot index into a scene object of an expected type, and holds
 * static helpers that push values onto a script's int stack, send a string packet and compute a
 * CRC32. Resolution turns the tile into scene-local coordinates by subtracting the world origin
 * and checks them against the world size. The value in client.slotValues at slotIndex then picks
 * one of four layer factory methods. getObject and getObjectOfType also drop an object whose getX
 * result differs from typeId. Each field is stored scaled and is multiplied by a fixed constant on
 * every read.
 */
package unnamed;

public class LocationFinder {

    /**
     * Index into client.slotValues, stored scaled; the value found there picks which layer factory
     * builds the object.
     */
    final int slotIndex;
    final WorldPoint tile;
    /**
     * Expected value of the object's getX; a resolved object whose getX differs is treated as
     * absent.
     */
    final int typeId;

    /**
     * Returns null when the tile lies outside the loaded world area, when the layer is missing, or
     * when the slot value is not 0 to 3. Once the X check passes, dummy must exceed 1459849951 or
     * this throws; callers here pass 1782675010 and 1535936813, both larger.
     */
    Drawable2 resolveObject(int dummy) {
        try {
            int plane = tile.plane * 1306759769;
            WorldPoint origin = client.world.getOrigin((byte) 2);
            // Offsets from the origin can be negative; a tile left of or below the origin fails
            // the bounds checks and gives null.
            int localX = tile.x * 1975889939 - 1975889939 * origin.x;
            int localY = 1309947227 * tile.y - origin.y * 1309947227;
            if (localX >= 0) {
                if (dummy <= 1459849951) {
                    throw new IllegalStateException();
                }

                if (localY >= 0 && localX < client.world.getSizeX(-925818708) && localY < client.world.getSizeY(-1338731973)) {
                    if (dummy <= 1459849951) {
                        throw new IllegalStateException();
                    }

                    // With no layer loaded, control skips the factory call and ends in the final
                    // return null.
                    if (client.world.getLayer(-1052578589) != null) {
                        // Slot value 0 calls createA, 1 createB, 2 createC (which also takes
                        // client.renderMode) and 3 createD; any other value yields null.
                        return (Drawable2) (switch (readSlotAt(673808576)) {
                            case 0 -> client.world.getLayer(-1052578589).createA(plane, localX, localY, -415993732);
                            case 1 -> client.world.getLayer(-1052578589).createB(plane, localX, localY, -1722422499);
                            case 2 -> client.world.getLayer(-1052578589).createC(plane, localX, localY, client.renderMode, -1010562041);
                            case 3 -> client.world.getLayer(-1052578589).createD(plane, localX, localY, -1334931229);
                            default -> null;
                        });
                    }

                    if (dummy <= 1459849951) {
                        throw new IllegalStateException();
                    }
                }
            }

            return null;
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped together with a short method tag.
            throw ErrorWrapper.wrapError(e, "uk.d(" + ')');
        }
    }

    /**
     * Reads the same slot as readSlotAt, but without wrapping exceptions.
     */
    int readSlot() {
        return client.slotValues[slotIndex * -247761895];
    }

    public Drawable2 getObjectOfType(int dummy) {
        try {
            Drawable2 object = resolveObject(1782675010);
            if (null == object) {
                return null;
            } else if (object.getX((byte) 1) != -933867741 * typeId) {
                // On a type mismatch this throws unless dummy exceeds -488426303, so callers must
                // pass a larger value.
                if (dummy <= -488426303) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                return object;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.b(" + ')');
        }
    }

    int readSlotAt(int dummy) {
        try {
            return client.slotValues[slotIndex * -247761895];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.m(" + ')');
        }
    }

    /**
     * Stores each argument scaled; dummy is not read.
     */
    public LocationFinder(WorldPoint tile, int slot, int dummy, int type) {
        try {
            this.tile = tile;
            slotIndex = -589649879 * slot;
            typeId = type * 952457355;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.<init>(" + ')');
        }
    }

    /**
     * Does the same as getObjectOfType without the dummy argument; its resolveObject argument
     * clears that method's guard.
     */
    public Drawable2 getObject() {
        Drawable2 object = resolveObject(1535936813);
        if (null == object) {
            return null;
        } else {
            return object.getX((byte) 1) != -933867741 * typeId ? null : object;
        }
    }

    /**
     * Same bounds checks and slot dispatch as resolveObject, folded into one expression without
     * the dummy guard.
     */
    Drawable2 findObject() {
        int plane = tile.plane * 1306759769;
        WorldPoint origin = client.world.getOrigin((byte) 2);
        int localX = tile.x * 1975889939 - 1975889939 * origin.x;
        int localY = 1309947227 * tile.y - origin.y * 1309947227;
        return localX >= 0 && localY >= 0 && localX < client.world.getSizeX(-342529046) && localY < client.world.getSizeY(-1338731973) && client.world.getLayer(-1052578589) != null ? (Drawable2) (switch (readSlotAt(1295537975)) {
            case 0 -> client.world.getLayer(-1052578589).createA(plane, localX, localY, -534147405);
            case 1 -> client.world.getLayer(-1052578589).createB(plane, localX, localY, -77672690);
            case 2 -> client.world.getLayer(-1052578589).createC(plane, localX, localY, client.renderMode, 827897008);
            case 3 -> client.world.getLayer(-1052578589).createD(plane, localX, localY, -1334931229);
            default -> null;
        }) : null;
    }

    /**
     * Lowers intStackSize, reads the two entries at the new top as arguments, and pushes one
     * result in their place. dummy must be 917 or this throws when SceneLoader.enabled is set.
     */
    static final void pushClientFlag(ScriptState state, short dummy) {
        try {
            state.intStackSize -= 998270742;
            int first = state.intStack[state.intStackSize * 1861835811];
            int second = state.intStack[state.intStackSize * 1861835811 + 1];
            // When enabled, applies display mode 3 with the two popped values and pushes 1 if
            // MathUtils.frame exists, else 0; when disabled it pushes 0 and does nothing else.
            if (SceneLoader.enabled) {
                if (dummy != 917) {
                    throw new IllegalStateException();
                }

                QueuedCommand.applyDisplayMode(3, first, second, false, 1439868252);
                int[] stack = state.intStack;
                int slot = (state.intStackSize += 499135371) * 1861835811 - 1;
                int flag;
                if (MathUtils.frame != null) {
                    if (dummy != 917) {
                        return;
                    }

                    flag = 1;
                } else {
                    flag = 0;
                }

                stack[slot] = flag;
            } else {
                state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.ags(" + ')');
        }
    }

    /**
     * Does nothing without a connection. The payload is the second string, then value, then the
     * first string.
     */
    static void sendStringPacket(int value, String first, String second, byte dummy) {
        try {
            if (client.connection != null) {
                Packet packet = PacketFactory.createBuffer(PacketType.STRING_SEND, client.connection.layout, 2096264141);
                // The size written first is the sum of both text lengths plus one.
                packet.layout.writeShort(1 + Utils.textLength(first, -997498800) + Utils.textLength(second, -726051144), 444824353);
                packet.layout.writeCString(second, -1862231307);
                packet.layout.write128Byte(value, -1032557399);
                packet.layout.writeCString(first, 171203144);
                client.connection.sendPacket(packet, -1265387055);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.avb(" + ')');
        }
    }

    /**
     * Pushes lastFlags, lastRegion and lastServerId in that order, then resets all three to fixed
     * values so the next call reports only values set since.
     */
    static final void pushAndResetState(ScriptState state, int unused) {
        try {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 781850071 * IntFormatter.lastFlags;
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = IntFormatter.lastRegion * 681906875;
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = IntFormatter.lastServerId * -1409723629;
            IntFormatter.lastFlags = 1579590706;
            IntFormatter.lastRegion = -1807180403;
            IntFormatter.lastServerId = -1316319003;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.alw(" + ')');
        }
    }

    static final void pushStateValue(ScriptState state, int unused) {
        try {
            // The state's connection must be an NpcEntity; any other type makes the cast fail, and
            // the error is wrapped below.
            NpcEntity npc = (NpcEntity) state.connection;
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -2014883753 * npc.pendingSize;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.aug(" + ')');
        }
    }

    /**
     * CRC32 over the first length bytes of data, starting at index 0.
     */
    public static int computeHash(byte[] data, int length, int dummy) {
        try {
            return ModeFlags.computeCrc32(data, 0, length, 2033487005);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.b(" + ')');
        }
    }
}
