/*
 * Handles client-side network and menu work from static entry points, sharing state through static
 * fields on client, GameContext2 and ComponentArray. sendPendingPackets walks every connection and
 * sends a keep-alive on each one whose idle counter has run long enough. handleMenuAction takes
 * the chosen menu entry and its action code, then either acts locally or builds an outgoing
 * packet. To build a packet it creates a buffer with PacketFactory.createBuffer and the
 * connection's cipher, writes the fields in a fixed order, and passes it to preparePacket. After
 * that it usually calls ObjectFactory.applyScreenConfig with the target tile. Two script handlers
 * read their argument from a ScriptState int stack, and two methods trim or empty the four
 * ComponentState caches.
 */
package unnamed;
import java.io.IOException;

/**
 * Static entry points for network keep-alives, menu actions and a few script
 * handlers. The class is never instantiated.
 */
public class PacketActionDispatcher {

    /**
     * The body throws unconditionally, so every attempt to construct this class ends in an Error.
     */
    PacketActionDispatcher() throws Throwable {
        throw new Error();
    }

    /**
     * Runs one keep-alive pass over client.connections. The byte parameter is never read. With
     * forced true, the idle check is skipped and every connection is handled.
     */
    public static void sendPendingPackets(boolean forced, byte unused) {
        // updateEffectsChecked runs on every call, even when the game state is not supported. The
        // matching call after the loop is skipped whenever the loop returns early.
        RenderDevice2.defaultStore.updateEffectsChecked(-1392740806);
        // Connections are only touched when IndexedLabelEntry.isSupportedType accepts the current
        // game state, read through its scale factor.
        if (IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte) 1)) {
            SessionManager[] packetSendContexts = client.connections;
            for (int index = 0; index < packetSendContexts.length; index++) {
                SessionManager packetSendContext = packetSendContexts[index];
                // Each pass adds a fixed step to this per-connection counter. It is later read
                // back through its scale factor and compared with 50, so it measures how many
                // passes have gone by since the last reset.
                packetSendContext.writeOffset += 171588797;
                // Unless forced, stop as soon as a connection has not been idle long enough
                if (32939669 * packetSendContext.writeOffset < 50 && !forced) {
                    return;
                }
                // The counter restarts here for every connection that gets past the idle check,
                // even one that sends nothing below.
                packetSendContext.writeOffset = 0;
                // A keep-alive is only built when the connected flag is still false and a stream
                // exists. A context with no stream just has its counter reset.
                if (!packetSendContext.connected && packetSendContext.getStream() != null) {
                    Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.KEEP_ALIVE, packetSendContext.cipher, 2033846851);
                    packetSendContext.preparePacket(packetContext, 1811854871);
                    try {
                        packetSendContext.flush((byte) -22);
                    } catch (IOException exception) {
                        // A failed flush sets the connected flag. Because of the check above,
                        // later passes then skip keep-alives for this context.
                        packetSendContext.connected = true;
                    }
                }
            }
            RenderDevice2.defaultStore.updateEffectsChecked(-327941374);
        }
    }

    /**
     * Dispatches one menu entry by its action code through a series of independent if blocks. Each
     * block creates and sends its own packet or acts locally. Nothing happens for a null entry or
     * for the list's sentinel.
     */
    static void handleMenuAction(SlotRecord menuEntry, int mouseX, int mouseY, int unused) {
        // The sentinel is the head node of Menu.entries, so a loop over the list that reaches it
        // gets no action.
        if (menuEntry != null && menuEntry != Menu.entries.sentinel) {
            // Every field is stored scaled and must be multiplied by its constant before use. The
            // count field becomes the action code x. The width and height fields become the tile
            // offsets priority and y that most packets add to the world base.
            int priority = 1681535111 * menuEntry.width;
            int y = menuEntry.height * 405355585;
            int x = menuEntry.count * 100471603;
            // targetId and targetKey come from the same product. The int cast keeps only the low
            // 32 bits, while the long keeps the high half for the object packets. For a product of
            // 0x500000007, targetId is 7 and targetKey >>> 32 is 5.
            int targetId = (int) (-7258815920875664075L * menuEntry.stamp);
            long targetKey = menuEntry.stamp * -7258815920875664075L;
            // Strip the 2000 offset so both variants share the same handling
            if (x >= 2000) {
                x -= 2000;
            }
            // Absolute tile coordinates are built as the base x times its factor plus priority,
            // and the base y times its factor plus y. For example, a base x of 3200 with a
            // priority of 22 gives tile 3222.
            WorldPoint mapLocation = client.world.getBase((byte) 2);

            // Interface actions pass the entry text along with the ids, and no packet is built
            // here.
            if (57 == x || 1007 == x) {
                IntFormatter.handleInterfaceAction(targetId, y, priority, menuEntry.text, 1340359951);
            }

            // Codes 1008 to 1012 go straight to KeyedScrambler.renderOverlay with their own code,
            // so it can tell the five apart.
            if (x == 1008 || 1009 == x || 1010 == x || x == 1011 || x == 1012) {
                KeyedScrambler.renderOverlay(x, targetId, priority, (byte) 16);
            }
            // Code 23 and code 60 share the same rights check. Both fall back to a walk-style
            // packet whose crosshair state differs from the one used for entity targets.
            if (x == 23) {
                // With rights above 0 and a ready client, the tile is handed to
                // OverlayText.printTeleport on the local player's plane, and no packet is sent.
                if (907272311 * client.playerRights > 0 && Comparer.isMemberWorld(378214136)) {
                    OverlayText.printTeleport(GameContext2.localPlayer.layerIndex, 1975889939 * mapLocation.x + priority, y + 1309947227 * mapLocation.y, -601103495);
                } else {
                    // ChatMessageBuffer.createOutgoingPacket builds the buffer from the tile
                    // offsets and targetId, unlike the other cases, which use
                    // PacketFactory.createBuffer.
                    Packet packetContext = ChatMessageBuffer.createOutgoingPacket(priority, y, targetId, 2011645577);
                    // With targetId 1, the crosshair is left alone and extra fields follow. These
                    // are two -1 bytes, the camera angle, the literal 57, yaw, minimap zoom, the
                    // literal 89, the local player's transform x and z, and the literal 63,
                    // written in exactly this order.
                    if (targetId == 1) {
                        packetContext.layout.writeByte(-1, -648491736);
                        packetContext.layout.writeByte(-1, -2140352809);
                        packetContext.layout.writeShort((int) client.cameraAngle, 292119561);
                        packetContext.layout.writeByte(57, -1393805861);
                        packetContext.layout.writeByte(client.cameraYaw * 552269005, -1419617805);
                        packetContext.layout.writeByte(480773427 * client.minimapZoom, 89231025);
                        packetContext.layout.writeByte(89, -17419560);
                        Vector3 vector3 = GameContext2.localPlayer.getWorldTransform().transform;
                        packetContext.layout.writeShort((int) vector3.x, -251324196);
                        packetContext.layout.writeShort((int) vector3.z, 1201316965);
                        packetContext.layout.writeByte(63, 1082838435);
                    } else {
                        // Setting the cross position, state and a zero cycle starts the click
                        // marker at the mouse point. The same four writes appear before every
                        // packet that targets something.
                        client.crossX = -706009953 * mouseX;
                        client.crossY = -1484031821 * mouseY;
                        client.crossState = 2130565187;
                        client.crossCycle = 0;
                    }
                    client.connection.preparePacket(packetContext, 1200666133);
                    // The tile offsets, not absolute coordinates, are passed here after the packet
                    // is prepared.
                    ObjectFactory.applyScreenConfig(priority, y, -150686498);
                }
            }
            // Using an item on another player. The packet is only sent when players holds an entry
            // at targetId, and that player's first path point goes to applyScreenConfig.
            if (x == 15) {
                Player2 player = client.players[targetId];
                if (player != null) {
                    client.crossX = mouseX * -706009953;
                    client.crossY = mouseY * -1484031821;
                    client.crossState = -33836922;
                    client.crossCycle = 0;
                    // Field order matters to the reader of this packet. It goes: selected slot,
                    // setting flag, selected component hash, target index, selected item id.
                    Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.playerAction, client.connection.cipher, 1997006385);
                    packetContext.layout.writeShort128(client.selectedSlot * -789894219, (byte) 10);
                    packetContext.layout.writeByte128(GroupCommand.isSettingEnabled(954966800) ? 1 : 0, -1227117707);
                    packetContext.layout.writeIntMixed3(-276127571 * ComponentArray.selectedComponentHash, -1566585287);
                    packetContext.layout.writeShort128(targetId, (byte) 18);
                    packetContext.layout.writeShort(-681497109 * client.selectedItemId, -1293798229);
                    client.connection.preparePacket(packetContext, -716238480);
                    ObjectFactory.applyScreenConfig(player.pathX[0], player.pathY[0], 729685152);
                }
            }
            // Codes 18 to 22 and 1004 share one ground-item layout. For example, code 20 selects
            // PICK_UP_ITEM, and an entry stored as 2020 reaches the same packet once the offset is
            // stripped.
            OutgoingPacket packetType = null;
            if (x == 18) {
                packetType = OutgoingPacket.GROUND_ITEM_OPTION_1;
            } else if (19 == x) {
                packetType = OutgoingPacket.GROUND_ITEM_OPTION_2;
            } else if (20 == x) {
                packetType = OutgoingPacket.PICK_UP_ITEM;
            } else if (21 == x) {
                packetType = OutgoingPacket.GROUND_ITEM_OPTION_4;
            } else if (x == 22) {
                packetType = OutgoingPacket.GROUND_ITEM_OPTION_5;
            } else if (x == 1004) {
                packetType = OutgoingPacket.GROUND_ITEM_EXAMINE;
            }
            if (packetType != null) {
                client.crossX = mouseX * -706009953;
                client.crossY = -1484031821 * mouseY;
                client.crossState = -33836922;
                client.crossCycle = 0;
                Packet packetContext = PacketFactory.createBuffer(packetType, client.connection.cipher, 2021134981);
                // The isSettingEnabled result is sent as a 0/1 byte. Each packet in this method
                // carries it with its own byte transform.
                packetContext.layout.writeByteC(GroupCommand.isSettingEnabled(720664314) ? 1 : 0, -1236904621);
                packetContext.layout.writeShortLE(1309947227 * mapLocation.y + y, 732670029);
                packetContext.layout.writeShortLE(targetId, -1942719338);
                packetContext.layout.writeShort(mapLocation.x * 1975889939 + priority, -830294820);
                client.connection.preparePacket(packetContext, 650960714);
                ObjectFactory.applyScreenConfig(priority, y, -1168812975);
            }
            // Code 58 sends no packet of its own. It forwards the component found from y and
            // priority, and nothing happens if the lookup returns null.
            if (x == 58) {
                ComponentState component = ComponentState.getComponent(y, priority, 1550251120);
                if (component != null) {
                    ActorStateHolder.sendSceneState(component, (byte) 1);
                }
            }
            // Using the selected item on a ground item. It is like the item-option packet but adds
            // the selected slot, item id and component hash.
            if (17 == x) {
                client.crossX = -706009953 * mouseX;
                client.crossY = mouseY * -1484031821;
                client.crossState = -33836922;
                client.crossCycle = 0;
                Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.USE_ON_GROUND_ITEM, client.connection.cipher, 2043711251);
                packetContext.layout.writeShort(priority + mapLocation.x * 1975889939, 374877135);
                packetContext.layout.writeShortLE(1309947227 * mapLocation.y + y, -450916879);
                packetContext.layout.writeShortLE128(client.selectedItemId * -681497109, -1681713869);
                packetContext.layout.writeLEInt(ComponentArray.selectedComponentHash * -276127571, 1999764553);
                packetContext.layout.writeShortLE128(client.selectedSlot * -789894219, 776915293);
                packetContext.layout.writeShortLE(targetId, 2018854693);
                packetContext.layout.writeByteC(GroupCommand.isSettingEnabled(773763153) ? 1 : 0, -1256086804);
                client.connection.preparePacket(packetContext, -607312879);
                ObjectFactory.applyScreenConfig(priority, y, -266511056);
            }
            // Code 30 is ignored while a pending component is already set, so a second click
            // cannot replace it before it is cleared.
            if (x == 30 && client.pendingComponent == null) {
                IdValueList.sendShortAndIntPacket(y, priority, (byte) 0);
                // The short-and-int packet is sent before the lookup, so it goes out even when no
                // component is found and pendingComponent stays null.
                client.pendingComponent = ComponentState.getComponent(y, priority, 170601527);
                if (client.pendingComponent != null) {
                    WidgetUpdater.markVisible(client.pendingComponent, (short) 128);
                }
            }
            // NPCs are looked up in npcTable by targetId, and the entry's value is cast to
            // NpcEntity. A missing entry means no packet and no marker.
            if (8 == x) {
                CacheEntry npcEntry = (CacheEntry) client.npcTable.get(targetId);
                if (npcEntry != null) {
                    NpcEntity npc = (NpcEntity) npcEntry.value;
                    client.crossX = -706009953 * mouseX;
                    client.crossY = -1484031821 * mouseY;
                    client.crossState = -33836922;
                    client.crossCycle = 0;
                    Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.USE_ON_NPC, client.connection.cipher, 2137349605);
                    packetContext.layout.writeByte(GroupCommand.isSettingEnabled(1983589126) ? 1 : 0, -1914224685);
                    packetContext.layout.writeShort128(-789894219 * client.selectedSlot, (byte) 65);
                    packetContext.layout.writeShortLE128(client.selectedItemId * -681497109, -1186328318);
                    packetContext.layout.writeLEInt(-276127571 * ComponentArray.selectedComponentHash, 2128903336);
                    packetContext.layout.writeShort128(targetId, (byte) -40);
                    client.connection.preparePacket(packetContext, 182372108);
                    ObjectFactory.applyScreenConfig(npc.pathX[0], npc.pathY[0], -1735027919);
                }
            }
            // Code 59 targets a tile rather than an entity, so it uses the walk-style crosshair
            // state and absolute tile coordinates.
            if (59 == x) {
                client.crossX = mouseX * -706009953;
                client.crossY = -1484031821 * mouseY;
                client.crossState = 2130565187;
                client.crossCycle = 0;
                Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.PACKET_97, client.connection.cipher, 2107845818);
                packetContext.layout.writeShort128(-789894219 * client.selectedSlot, (byte) -48);
                packetContext.layout.writeLEInt(-276127571 * ComponentArray.selectedComponentHash, 2050793565);
                packetContext.layout.writeShort128(mapLocation.y * 1309947227 + y, (byte) -22);
                packetContext.layout.writeShort(mapLocation.x * 1975889939 + priority, -697209124);
                packetContext.layout.writeShortLE(client.selectedItemId * -681497109, 887042471);
                client.connection.preparePacket(packetContext, -2048705951);
                ObjectFactory.applyScreenConfig(priority, y, -1938006642);
            }
            // Code 16 reuses the playerAction packet but targets the local player's own index.
            // Unlike code 15, it makes no applyScreenConfig call.
            if (16 == x) {
                client.crossX = mouseX * -706009953;
                client.crossY = mouseY * -1484031821;
                client.crossState = -33836922;
                client.crossCycle = 0;
                Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.playerAction, client.connection.cipher, 2109383755);
                packetContext.layout.writeShort128(-789894219 * client.selectedSlot, (byte) 72);
                packetContext.layout.writeByte128(GroupCommand.isSettingEnabled(1672602637) ? 1 : 0, -1227117707);
                packetContext.layout.writeIntMixed3(ComponentArray.selectedComponentHash * -276127571, -1566585287);
                packetContext.layout.writeShort128(-1595274121 * GameContext2.localPlayer.index, (byte) -36);
                packetContext.layout.writeShort(client.selectedItemId * -681497109, -636790319);
                client.connection.preparePacket(packetContext, -87458536);
            }
            // Object packets send only the high 31 bits of targetKey as the object id, because the
            // mask clears the sign bit.
            if (x == 2) {
                client.crossX = -706009953 * mouseX;
                client.crossY = -1484031821 * mouseY;
                client.crossState = -33836922;
                client.crossCycle = 0;
                Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.ITEM_ON_OBJECT, client.connection.cipher, 2034473312);
                packetContext.layout.writeLEInt((int) (targetKey >>> 32) & 0x7fffffff, 2086475442);
                packetContext.layout.writeByte128(GroupCommand.isSettingEnabled(544370050) ? 1 : 0, -1227117707);
                packetContext.layout.writeShort128(y + mapLocation.y * 1309947227, (byte) 52);
                packetContext.layout.writeShort128(1975889939 * mapLocation.x + priority, (byte) -40);
                packetContext.layout.writeShortLE128(-789894219 * client.selectedSlot, 1747925336);
                packetContext.layout.writeInt(ComponentArray.selectedComponentHash * -276127571);
                packetContext.layout.writeShort128(client.selectedItemId * -681497109, (byte) -111);
                client.connection.preparePacket(packetContext, 46543043);
                ObjectFactory.applyScreenConfig(priority, y, -623872738);
            }
            // Code 25 selects a spell or target component and sets the name and action shown for
            // it. Because the later blocks sit in the else branch, this code skips the
            // spellSelected and focusedComponent steps at the end.
            if (x == 25) {
                ComponentState component = ComponentState.getComponent(y, priority, 790249115);
                if (component != null) {
                    TaskStatus.clearPendingState(-330530444);
                    ObjectFlags widgetData = client.getComponentSettings(component);
                    ScriptState.applyWorldState(component, widgetData.getHashAlt(-696525715), -1246842989 * widgetData.secondaryFlags, -775244642);
                    client.selectedSpellAction = SceneEnvironment.getUseName(component, (byte) -13);
                    // A missing use name is replaced with the literal "Null", so
                    // selectedSpellAction is never null after this block.
                    if (client.selectedSpellAction == null) {
                        client.selectedSpellAction = "Null";
                    }
                    // The name gets a colour tag appended, built from a fixed colour argument.
                    client.selectedSpellName = component.name + ResourceRequester.colourTag(16777215, -1346523517);
                }
            } else {
                // Codes 44 to 53 map in order to PLAYER_OPTION_1 to PLAYER_OPTION_10, so 47 gives
                // option 4. The packet is dropped when the player slot is empty.
                OutgoingPacket packetType7 = null;
                if (x == 44) {
                    packetType7 = OutgoingPacket.PLAYER_OPTION_1;
                } else if (x == 45) {
                    packetType7 = OutgoingPacket.PLAYER_OPTION_2;
                } else if (46 == x) {
                    packetType7 = OutgoingPacket.PLAYER_OPTION_3;
                } else if (x == 47) {
                    packetType7 = OutgoingPacket.PLAYER_OPTION_4;
                } else if (x == 48) {
                    packetType7 = OutgoingPacket.PLAYER_OPTION_5;
                } else if (49 == x) {
                    packetType7 = OutgoingPacket.PLAYER_OPTION_6;
                } else if (x == 50) {
                    packetType7 = OutgoingPacket.PLAYER_OPTION_7;
                } else if (51 == x) {
                    packetType7 = OutgoingPacket.PLAYER_OPTION_8;
                } else if (52 == x) {
                    packetType7 = OutgoingPacket.PLAYER_OPTION_9;
                } else if (x == 53) {
                    packetType7 = OutgoingPacket.PLAYER_OPTION_10;
                }
                if (packetType7 != null) {
                    Player2 player = client.players[targetId];
                    if (player != null) {
                        client.crossX = -706009953 * mouseX;
                        client.crossY = mouseY * -1484031821;
                        client.crossState = -33836922;
                        client.crossCycle = 0;
                        Packet packetContext = PacketFactory.createBuffer(packetType7, client.connection.cipher, 2131740407);
                        packetContext.layout.writeShort(targetId, 154778993);
                        packetContext.layout.writeByte128(GroupCommand.isSettingEnabled(2142577709) ? 1 : 0, -1227117707);
                        client.connection.preparePacket(packetContext, -1826806412);
                        ObjectFactory.applyScreenConfig(player.pathX[0], player.pathY[0], -1300387102);
                    }
                }
                // Codes 3 to 6 give object options 1 to 4, 1001 gives option 5 and 1002 gives
                // examine. All share the tile and masked-key layout below.
                OutgoingPacket packetType8 = null;
                if (x == 3) {
                    packetType8 = OutgoingPacket.OBJECT_OPTION_1;
                } else if (x == 4) {
                    packetType8 = OutgoingPacket.OBJECT_OPTION_2;
                } else if (5 == x) {
                    packetType8 = OutgoingPacket.OBJECT_OPTION_3;
                } else if (6 == x) {
                    packetType8 = OutgoingPacket.OBJECT_OPTION_4;
                } else if (x == 1001) {
                    packetType8 = OutgoingPacket.OBJECT_OPTION_5;
                } else if (1002 == x) {
                    packetType8 = OutgoingPacket.OBJECT_EXAMINE;
                }
                if (packetType8 != null) {
                    client.crossX = mouseX * -706009953;
                    client.crossY = mouseY * -1484031821;
                    client.crossState = -33836922;
                    client.crossCycle = 0;
                    Packet packetContext = PacketFactory.createBuffer(packetType8, client.connection.cipher, 2071468139);
                    packetContext.layout.write128Byte(GroupCommand.isSettingEnabled(1846622921) ? 1 : 0, -945945320);
                    packetContext.layout.writeShortLE(priority + mapLocation.x * 1975889939, 1809987403);
                    packetContext.layout.writeShortLE(1309947227 * mapLocation.y + y, -962312416);
                    packetContext.layout.writeLEInt((int) (targetKey >>> 32) & 0x7fffffff, 1434202192);
                    client.connection.preparePacket(packetContext, 1253248903);
                    ObjectFactory.applyScreenConfig(priority, y, -554930899);
                }
                // Codes 9 to 13 map to NPC_OPTION_0_PACKET to NPC_OPTION_4_PACKET and 1003 maps to
                // examine. The packet carries only the NPC index and the setting flag.
                OutgoingPacket packet = null;
                if (x == 9) {
                    packet = OutgoingPacket.NPC_OPTION_0_PACKET;
                } else if (x == 10) {
                    packet = OutgoingPacket.NPC_OPTION_1_PACKET;
                } else if (x == 11) {
                    packet = OutgoingPacket.NPC_OPTION_2_PACKET;
                } else if (x == 12) {
                    packet = OutgoingPacket.NPC_OPTION_3_PACKET;
                } else if (13 == x) {
                    packet = OutgoingPacket.NPC_OPTION_4_PACKET;
                } else if (x == 1003) {
                    packet = OutgoingPacket.NPC_EXAMINE_PACKET;
                }
                if (packet != null) {
                    CacheEntry npcEntry = (CacheEntry) client.npcTable.get(targetId);
                    if (npcEntry != null) {
                        NpcEntity npc = (NpcEntity) npcEntry.value;
                        client.crossX = -706009953 * mouseX;
                        client.crossY = mouseY * -1484031821;
                        client.crossState = -33836922;
                        client.crossCycle = 0;
                        Packet packetContext = PacketFactory.createBuffer(packet, client.connection.cipher, 2083290643);
                        packetContext.layout.writeShort128(targetId, (byte) 82);
                        packetContext.layout.write128Byte(GroupCommand.isSettingEnabled(1233208988) ? 1 : 0, -2042771366);
                        client.connection.preparePacket(packetContext, 618353664);
                        ObjectFactory.applyScreenConfig(npc.pathX[0], npc.pathY[0], -775623356);
                    }
                }
                // Code 60 has the same rights check as code 23. Its TILE_ACTION fallback writes
                // only the absolute y then x, and it makes no applyScreenConfig call.
                if (x == 60) {
                    if (907272311 * client.playerRights > 0 && Comparer.isMemberWorld(1463834985)) {
                        OverlayText.printTeleport(GameContext2.localPlayer.layerIndex, mapLocation.x * 1975889939 + priority, 1309947227 * mapLocation.y + y, -1665507228);
                    } else {
                        client.crossX = -706009953 * mouseX;
                        client.crossY = -1484031821 * mouseY;
                        client.crossState = 2130565187;
                        client.crossCycle = 0;
                        Packet packetContext = PacketFactory.createBuffer(OutgoingPacket.TILE_ACTION, client.connection.cipher, 2079439003);
                        packetContext.layout.writeShortLE128(y + 1309947227 * mapLocation.y, -1282288719);
                        packetContext.layout.writeShort128(mapLocation.x * 1975889939 + priority, (byte) -14);
                        client.connection.preparePacket(packetContext, 1277966592);
                    }
                }
                // These last two steps run for every code except 25, after whichever block above
                // has handled x.
                if (client.spellSelected) {
                    TaskStatus.clearPendingState(-330530444);
                }
                // The focused component is marked visible only once pendingComponentTicks, read
                // through its factor, has reached zero.
                if (client.focusedComponent != null && 396383137 * client.pendingComponentTicks == 0) {
                    WidgetUpdater.markVisible(client.focusedComponent, (short) 128);
                }
            }
        }
    }

    /**
     * Script handler that reads a packed component id from the stack, looks up the component and
     * its interface block, and hands both to Audio.updateNpcState. The int parameter is never
     * read.
     */
    static final void applyComponentDefinition(ScriptState scriptState, int unused) {
        // intStackSize is decremented first, and the read uses the new value through its factor.
        // setAppearanceFlag repeats this exact expression.
        int packedId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(packedId, 2118841607);
        // The upper 16 bits of the packed id select the interface
        ClientFlags clientFlags = ScriptHandler.scriptBlocks[packedId >> 16];
        Audio.updateNpcState(component, clientFlags, true, 0, scriptState, (byte) 31);
    }

    /**
     * Takes one int argument from the script stack and applies it as the local player's appearance
     * flag. The byte parameter is never read.
     */
    static final void setAppearanceFlag(ScriptState scriptState, byte unused) {
        // Any nonzero value counts as true.
        boolean enabled = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811] != 0;
        // The value has already been taken off the stack, so a player without an appearance
        // consumes the argument and changes nothing.
        if (GameContext2.localPlayer.appearance != null) {
            GameContext2.localPlayer.appearance.setFlippedChecked(enabled, (byte) -31);
        }
    }

    /**
     * Passes the same value to evictStale on all four component caches in a fixed order. The int
     * parameter is never read.
     */
    public static void setCacheLimits(int value, int unused) {
        ComponentState.largeCache.evictStale(value, -234568063);
        ComponentState.modelCache.evictStale(value, 1487562462);
        ComponentState.smallCache.evictStale(value, -652490044);
        ComponentState.tinyCache.evictStale(value, -1023537349);
    }

    public final static int MENU_ACTION_COUNT = 4;

    /**
     * Drops the entries of the four component caches that are no longer referenced elsewhere;
     * setCacheLimits trims the same caches by age and StringLookup.initConfigs clears them.
     */
    static void evictCaches(int unused) {
        // The same constant is passed to each evictAll call, and the caches are emptied in the
        // same order setCacheLimits uses.
        ComponentState.largeCache.evictAll(-1135682284);
        ComponentState.modelCache.evictAll(-1135682284);
        ComponentState.smallCache.evictAll(-1135682284);
        ComponentState.tinyCache.evictAll(-1135682284);
    }

}
