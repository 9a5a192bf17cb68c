/*
 * Decodes per-player movement updates from a bit buffer and sends component-on-component packets,
 * with smaller helpers that clear map object caches, install service registries, hide a window and
 * look up flags. The class also supplies opacity to its AlphaProvider callers by scaling raw
 * values from the shared game state's opacity source into floats. Movement decoding reads from
 * `RSBitBuffer` and writes into the global player list, the pending-player table, the per-player
 * move directions and the list of updated indices. These are shared statics, so callers must read
 * the buffer fields in exactly the order this code consumes them.
 */
package unnamed;
import java.awt.Frame;

class ClientAlphaProvider implements AlphaProvider {

    ClientAlphaProvider(EffectManager2 manager) {
        this.effectManager = manager;
    }

    EffectManager2 effectManager;

    @Override
    public float getOpacity() {
        // Dividing by 255 maps a raw value of 255 to 1.0 and 128 to about 0.502; the other two
        // getters scale their own source values the same way.
        return (GameContext.gameState.opacitySource.getOpacityValue(323464474) / 255.0F);
    }

    @Override
    public float getOpacityAt(int dummy) {
        return (GameContext.gameState.opacitySource.getOpacityValue(1780120622) / 255.0F);
    }

    @Override
    public float getMaxOpacity() {
        return (GameContext.gameState.opacitySource.getOpacityValue(-154275734) / 255.0F);
    }

    public static void clearCaches(int dummy) {
        // All three caches are emptied and the counter reset together, so no cache keeps entries
        // the others have dropped.
        MapObjectCache.objectMap.clear();
        MapObjectCache.secondaryCache.clear((byte) 117);
        MapObjectCache.tertiaryCache.clear(-1633110419);
        MapObjectCache.counter = 0;
    }

    public static void installServices(Provider provider, Loader loader, Listener listener, int dummy) {
        // Each call overwrites the previously installed provider, loader and listener in their
        // static registries.
        ProviderRegistry.provider = provider;
        LoaderRegistry.loader = loader;
        ListenerRegistry.listener = listener;
    }

    static void processLocalPlayer(RSBitBuffer buffer, int playerIndex, byte dummy) {
        MapLocation location = client.world.getLocation((byte) 2);
        // The one-bit update flag comes first in the stream; when it is set, the player's index is
        // appended to the updated list so its extra data can be read later.
        boolean updateNeeded = buffer.readBits(1, -2019586632) == 1;
        if (updateNeeded) {
            // The count is incremented before use, so the new index is written at position count
            // minus one.
            InterfaceScripts.updatedIndices[(InterfaceScripts.updatedCount += 1982359675) * -846252365 - 1] = playerIndex;
        }

        int updateType = buffer.readBits(2, -1908749567);
        Player player = client.playerList[playerIndex];
        // Type 0 with no pending update removes the player from view; with an update pending it
        // does nothing more here.
        if (updateType == 0) {
            if (!updateNeeded) {
                // The local player must never be removed, so that case aborts decoding.
                if (client.localPlayerIndex * -399468741 == playerIndex) {
                    throw new RuntimeException();
                }

                NonLocalPlayer nonLocalPlayer = InterfaceScripts.pendingPlayers[playerIndex] = new NonLocalPlayer();
                StateSender.sendState((byte) -96);
                // Packs the plane at bit 28, the world x shifted right by 6 into bits 14 and up,
                // and the world y shifted right by 6 into the low bits, then applies the final
                // multiplication.
                nonLocalPlayer.bitPackedLocation = ((player.walkingQueueY[0] + 1309947227 * location.regionY >> 6) + ((1975889939 * location.regionX + player.walkingQueueX[0] >> 6 << 14) + (player.plane << 28))) * -962480203;
                // A stored facing of -1 means none is set, so the direction is taken from the
                // orientation instead.
                if (-1 != 1463016245 * player.directionFacing) {
                    nonLocalPlayer.directionFacing = 1114261731 * player.directionFacing;
                } else {
                    nonLocalPlayer.directionFacing = player.orientation.getDirection(1529102708) * -1766654281;
                }

                nonLocalPlayer.faceEntity = 262343215 * player.faceEntity;
                nonLocalPlayer.statusFlag = player.statusFlag;
                nonLocalPlayer.modeFlag = player.modeFlag;
                // The player's entry is released before its slot is cleared, and only when
                // movement flags are positive.
                if (player.movementFlags * -76627123 > 0) {
                    StringUtil.releasePlayerEntry(player, (byte) -22);
                }

                client.playerList[playerIndex] = null;
                if (buffer.readBits(1, -1792335507) != 0) {
                    // A trailing one-bit flag says whether an outside-player update follows for
                    // the same index.
                    OutsidePlayerUpdater.processOutsidePlayer(buffer, playerIndex, 2080310611);
                }
            }
        } else if (updateType == 1) {
            int direction = buffer.readBits(3, -1997797210);
            int movementUpdateType = buffer.readBits(1, -2002950651);
            int x = player.walkingQueueX[0];
            int y = player.walkingQueueY[0];
            // When this bit is set, an extra one-tile cardinal step from the 2-bit code is applied
            // first; the 3-bit step below still starts from the original x and y.
            if (1 == movementUpdateType) {
                int runStep = buffer.readBits(2, -1968845697);
                switch (runStep) {
                    case 0:
                        player.updatePosition(x, 1 + y, InterfaceScripts.moveDirections[playerIndex], (byte) 41);
                        break;
                    case 1:
                        player.updatePosition(x - 1, y, InterfaceScripts.moveDirections[playerIndex], (byte) -40);
                        break;
                    case 2:
                        player.updatePosition(1 + x, y, InterfaceScripts.moveDirections[playerIndex], (byte) 0);
                        break;
                    case 3:
                        player.updatePosition(x, y - 1, InterfaceScripts.moveDirections[playerIndex], (byte) -48);
                }
            }

            // The 3-bit code covers all eight neighbours; for example 5 gives x-1, y+1 and 7 gives
            // x+1, y+1.
            if (direction == 0) {
                x--;
                y--;
            } else if (direction == 1) {
                y--;
            } else if (direction == 2) {
                x++;
                y--;
            } else if (direction == 3) {
                x--;
            } else if (direction == 4) {
                x++;
            } else if (5 == direction) {
                x--;
                y++;
            } else if (direction == 6) {
                y++;
            } else if (7 == direction) {
                x++;
                y++;
            }

            player.updatePosition(x, y, InterfaceScripts.moveDirections[playerIndex], (byte) 3);
        } else if (updateType == 2) {
            // The 4-bit code picks one of the 16 tiles on the ring two tiles away; for example 12
            // gives x-1, y+2 and 6 gives x+2, y-1.
            int direction = buffer.readBits(4, -1987105462);
            int x = player.walkingQueueX[0];
            int y = player.walkingQueueY[0];
            if (direction == 0) {
                x -= 2;
                y -= 2;
            } else if (direction == 1) {
                x--;
                y -= 2;
            } else if (direction == 2) {
                y -= 2;
            } else if (3 == direction) {
                x++;
                y -= 2;
            } else if (direction == 4) {
                x += 2;
                y -= 2;
            } else if (direction == 5) {
                x -= 2;
                y--;
            } else if (direction == 6) {
                x += 2;
                y -= 1;
            } else if (direction == 7) {
                x -= 2;
            } else if (direction == 8) {
                x += 2;
            } else if (direction == 9) {
                x -= 2;
                y++;
            } else if (10 == direction) {
                x += 2;
                y++;
            } else if (direction == 11) {
                x -= 2;
                y += 2;
            } else if (12 == direction) {
                x--;
                y += 2;
            } else if (13 == direction) {
                y += 2;
            } else if (direction == 14) {
                x++;
                y += 2;
            } else if (15 == direction) {
                x += 2;
                y += 2;
            }

            player.updatePosition(x, y, InterfaceScripts.moveDirections[playerIndex], (byte) -7);
        } else {
            // The final type is a jump: a short relative one inside 15 bits, or a long one inside
            // 30 bits.
            int teleportToNewRegion = buffer.readBits(1, -2098262902);
            if (teleportToNewRegion == 0) {
                // 15 bits: movement type, plane delta and signed 5-bit x/y deltas
                int bitPackedLocation = buffer.readBits(15, -2012327281);
                int type = bitPackedLocation >> 12 & 7;
                int z = (byte) (bitPackedLocation >> 10) & 3;
                int x = bitPackedLocation >> 5 & 31;
                // The 5-bit fields are signed, so raw values 16 to 31 become -16 to -1; for
                // example 30 becomes -2.
                if (x > 15) {
                    x -= 32;
                }

                int y = bitPackedLocation & 31;
                if (y > 15) {
                    y -= 32;
                }

                int fullX = x + player.walkingQueueX[0];
                int fullY = y + player.walkingQueueY[0];
                // The set-position type places the player directly; any other type is stored minus
                // one as the move direction and applied as a step.
                if (-1893977155 * MovementType.SET_POSITION.typeId == type) {
                    player.setPosition(fullX, fullY, (byte) 2);
                } else {
                    InterfaceScripts.moveDirections[playerIndex] = (byte) (type - 1);
                    player.updatePosition(fullX, fullY, InterfaceScripts.moveDirections[playerIndex], (byte) 0);
                }

                // Plane deltas wrap modulo 4; for example plane 3 plus delta 2 gives plane 1.
                player.plane = player.facingPlane = (byte) (z + player.plane & 3);
                // On an elevated tile the facing plane sits one above the real plane.
                if (client.world.getTerrain(-1577214870).isElevated(fullX, fullY, 1582099027)) {
                    player.facingPlane = (byte) (player.facingPlane + 1);
                }

                // For the local player the value is written only when it differs from the new
                // plane.
                if (client.localPlayerIndex * -399468741 == playerIndex && -514043273 * HandlerTable.scriptCount != player.plane) {
                    HandlerTable.scriptCount = 806561607 * player.plane;
                }
            } else {
                int type = buffer.readBits(3, -2058644589);
                int bitPackedLocation = buffer.readBits(30, -2102205550);
                // The 30-bit value holds the plane delta in bits 28 and 29, the x delta in bits 14
                // to 27 and the y delta in bits 0 to 13.
                int z = bitPackedLocation >> 28 & 3;
                int x = bitPackedLocation >> 14 & 16383;
                int y = bitPackedLocation & 16383;
                // Deltas are added in world coordinates and masked to 14 bits, so the result
                // wraps; a world x of 16380 plus 10 gives 6.
                int newX = x + (player.walkingQueueX[0] + 1975889939 * location.regionX) & 16383;
                int newY = y + (1309947227 * location.regionY + player.walkingQueueY[0]) & 16383;
                // Subtracting the region base turns the wrapped world coordinate back into the
                // local coordinate that the position methods expect.
                newX -= 1975889939 * location.regionX;
                newY -= 1309947227 * location.regionY;
                if (type == MovementType.SET_POSITION.typeId * -1893977155) {
                    player.setPosition(newX, newY, (byte) 2);
                } else {
                    InterfaceScripts.moveDirections[playerIndex] = (byte) (type - 1);
                    player.updatePosition(newX, newY, InterfaceScripts.moveDirections[playerIndex], (byte) 27);
                }

                player.plane = player.facingPlane = (byte) (z + player.plane & 3);
                if (client.world.getTerrain(1564298873).isElevated(newX, newY, 1615657440)) {
                    player.facingPlane = (byte) (player.facingPlane + 1);
                }

                // Unlike the short jump, this branch always writes the value for the local player.
                if (client.localPlayerIndex * -399468741 == playerIndex) {
                    HandlerTable.scriptCount = 806561607 * player.plane;
                }
            }
        }
    }

    static void sendWidgetPacket(InterfaceComponent component, byte dummy) {
        // Nothing is sent unless a component is currently selected.
        if (client.componentSelected) {
            // A script event is queued only when the target has script arguments and the selected
            // component can still be resolved from its hash and item id.
            if (component.scriptArgs != null) {
                InterfaceComponent selected = ClientReset.getComponent(CacheRegistry.selectedComponentHash * -276127571, -681497109 * client.selectedItemId, 1448666555);
                if (selected != null) {
                    ComponentScriptEvent event = new ComponentScriptEvent();
                    event.source = component;
                    event.target = selected;
                    event.args = component.scriptArgs;
                    ActionQueue.applyLimit(event, -139058017);
                }
            }

            // The packet is written even if no script event was queued, and its fields must be
            // written in this order to match the layout the receiver decodes.
            OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.COMPONENT_ON_COMPONENT, client.connection.cipher, 2106860021);
            packet.stream.writeShortLE128(-681497109 * client.selectedItemId, -325149894);
            packet.stream.writeIntV2(component.uid * -1460120143, -1566585287);
            packet.stream.writeIntV1(-276127571 * CacheRegistry.selectedComponentHash, (byte) 40);
            packet.stream.writeShortLE128(component.childIndex * -888351425, 1398587459);
            packet.stream.writeShort(client.selectedSlot * -789894219, -1228927749);
            packet.stream.writeShortLE(-1058466545 * component.itemId, -317072016);
            // The packet goes through the connection's cipher context before it is prepared for
            // sending.
            client.connection.preparePacket(packet, 363826774);
        }
    }

    public static void disposeWindow(WindowConfig config, Frame frame, short dummy) {
        // The config is shut down before the frame is hidden and disposed.
        config.shutdown(-1816733795);
        frame.setVisible(false);
        frame.dispose();
    }

    public static ClientFlags getLookupEntry(int hash, int dummy) {
        // The upper 16 bits of the hash select the entry, so a negative hash gives a negative
        // index and throws ArrayIndexOutOfBoundsException.
        return HandlerTable.flags[hash >> 16];
    }
}
