/*
 * Turns a list of points read from a packet into a path of scene nodes and loads a model for the
 * area the store belongs to. The constructor decodes the point coordinates and builds the model
 * once. `buildTiles` then walks between consecutive points one tile at a time, and one of the
 * rebuild methods hands the resulting `LocNode` list to a `ModelRenderer`. The `addTilesToScene`
 * variants re-add a list that was already built. The class also carries unrelated static helpers
 * for script ops, removing an ignore entry and checking a game-state range.
 */
package unnamed;
import java.util.Iterator;
import java.util.LinkedList;

public class DefinitionStore {
    int areaId;
    int pointCount;
    /**
     * Stays null until `buildTiles` runs, which is why the `addTilesToScene` variants check it for
     * null; each rebuild replaces it with a fresh list.
     */
    LinkedList nodes;

    static int loadCounter = 0;

    /**
     * Holds absolute coordinates, each being the base value plus the point's signed offset, so
     * every entry lies within -128..127 of its base.
     */
    int[] yOffsets;
    int[] xOffsets;
    public static DefinitionCache locLoader;
    public static int sharedCounter;
    static TextRenderer glyphRenderer;

    public DefinitionStore(DrawTarget2 drawTarget, PacketBuffer buffer, int id) {
        // The area id has to be set before the model is loaded below, because the loader keys the
        // archive lookup on it.
        areaId = id * -2599049;

        pointCount = buffer.readIdk((byte) 79) * -214828435;
        xOffsets = new int[-1498865819 * pointCount];
        yOffsets = new int[-1498865819 * pointCount];

        // each point is stored as a signed byte offset from the base coordinates
        int baseX = buffer.readUnsignedShort(491867221);
        int baseY = buffer.readUnsignedShort(-1111512745);

        // Offsets are interleaved per point, an x byte and then a y byte, so they must be read in
        // that order.
        for (int xStart = 0; xStart < -1498865819 * pointCount; ++xStart) {
            xOffsets[xStart] = baseX + buffer.readByte(-692496764);
            yOffsets[xStart] = baseY + buffer.readByte(-692496764);
        }

        // The model is built from the area id assigned above, which is why this call comes last.
        loadModelD(drawTarget, (short) 29513);
    }

    /**
     * Does nothing if the path has not been built yet; otherwise each node goes to the renderer at
     * its own plane, x and y, wrapped in a new `ScriptStateFactory`.
     */
    public void addTilesToScene(ModelRenderer renderer) {
        if (renderer == null || nodes == null) {
            return;
        }

        Iterator localTiles = nodes.iterator();

        while (localTiles.hasNext()) {
            LocNode tile = (LocNode) localTiles.next();
            renderer.addNode(tile.plane, tile.x, tile.y, new ScriptStateFactory(tile), 1472999569);
        }

    }

    /**
     * Adds all the {@link LocNode} from nodes list to scene
     *
     * @param renderer the ModelRenderer
     * @param dummy    unused dummy argument
     */
    public void addTilesToSceneAlt(ModelRenderer renderer, int dummy) {
        if (renderer == null || nodes == null) {
            return;
        }

        Iterator localTiles = nodes.iterator();

        while (localTiles.hasNext()) {
            LocNode tile = (LocNode) localTiles.next();
            renderer.addNode(tile.plane, tile.x, tile.y, new ScriptStateFactory(tile), -661594209);
        }

    }

    /**
     * Precondition: there is at least one point, because `xOffsets[0]` is read unconditionally.
     * The rebuild methods check this before calling.
     */
    void buildTiles(ModelRenderer modelRenderer, int dummy) {
        nodes = new LinkedList();
        CollisionMap collisionMap = client.world.getCollisionMap(-885840795);
        MapLocation centralPosition = client.world.getStartLocation((byte) 2);
        // Point 0 only serves as the starting cursor. Because the inner loop moves before it adds,
        // the start point itself never becomes a node.
        MapLocation previousPosition = new MapLocation(-514043273 * HandlerTable.scriptCount, xOffsets[0], yOffsets[0]);

        // For each later point the cursor walks until it reaches that point, adding a node for
        // every in-bounds position it passes through. If two consecutive points are equal, the
        // inner loop does not run and nothing is added for that segment.
        for (int pathPoint = 1; pathPoint < pointCount * -1498865819; ++pathPoint) {
            MapLocation currentPathPosition = new MapLocation(-514043273 * HandlerTable.scriptCount, xOffsets[pathPoint], yOffsets[pathPoint]);

            // step tile by tile from the previous point towards the current one
            while (currentPathPosition.x * 1975889939 != 1975889939 * previousPosition.x || 1309947227 * currentPathPosition.y != 1309947227 * previousPosition.y) {
                if (1975889939 * previousPosition.x < 1975889939 * currentPathPosition.x) {
                    previousPosition.x += 1010407963;
                } else if (previousPosition.x * 1975889939 > 1975889939 * currentPathPosition.x) {
                    previousPosition.x -= 1010407963;
                }

                if (previousPosition.y * 1309947227 < currentPathPosition.y * 1309947227) {
                    previousPosition.y -= 851905837;
                } else if (1309947227 * previousPosition.y > currentPathPosition.y * 1309947227) {
                    previousPosition.y -= -851905837;
                }

                // The plane starts from the current level on every step and may be raised by one
                // below, so the bump never carries over to the next step.
                int yDiff = -514043273 * HandlerTable.scriptCount;
                // `yBase` holds the x distance and `y` the y distance of the cursor from the world
                // start location; nodes are only made inside the renderer's width by height area.
                int yBase = previousPosition.x * 1975889939 - 1975889939 * centralPosition.x;
                int y = 1309947227 * previousPosition.y - centralPosition.y * 1309947227;

                if (yBase >= 0 && yBase < -1635308519 * modelRenderer.width && y >= 0 && y < modelRenderer.height * 550510257) {
                    // Each tile index becomes the middle of a 512-unit cell. For example, x
                    // distance 3 gives 256 + 1536 = 1792.
                    int xPos = 256 + (yBase << 9);
                    int yPos = 256 + (y << 9);

                    // On a tile flagged as a bridge on the low level, the node is placed one plane
                    // higher.
                    if (collisionMap.isBridgeOnLowLevel(yBase, y, 1754875728)) {
                        ++yDiff;
                    }

                    // The tile height is looked up at the fine coordinates on the base plane, not
                    // on the raised plane.
                    int tileHeight = EnumRegistry.getTileSettingAt(xPos, yPos, -514043273 * HandlerTable.scriptCount, 1047285369);
                    nodes.add(new LocNode(modelRenderer, this, -514043273 * HandlerTable.scriptCount, yDiff, xPos, tileHeight, yPos));
                }
            }

            // The cursor has now reached this point, so it becomes the start of the next segment.
            previousPosition = currentPathPosition;
        }

    }
    
    /**
     * Rebuilds the nodes and adds each of them to the scene.
     *
     * @param renderer the ModelRenderer
     * @param dummy    unused dummy argument
     */
    public void rebuildWithTiles(ModelRenderer renderer, int dummy) {
        // Returns early when there are no points, which also protects `buildTiles` from reading an
        // empty array.
        if (renderer == null || -1498865819 * pointCount <= 0) {
            return;
        }

        // The list is rebuilt from scratch each time, so nodes from an earlier build are no longer
        // in it.
        buildTiles(renderer, -833110045);

        Iterator localTiles = nodes.iterator();

        while (localTiles.hasNext()) {
            LocNode tile = (LocNode) localTiles.next();
            renderer.addSceneNode(tile, false, -1198305277);
        }

    }


    /**
     * Returns null when the archive has no data for this area's id. Data whose version is below 13
     * is upgraded before the model is built with the shared build arguments, including the current
     * `loadCounter`.
     */
    RenderModel loadModelA(DrawTarget2 drawTarget) {
        ModelData3 data = ModelData3.load(WorldState.archive, areaId * -1928744377, 0);
        if (data == null) {
            return null;
        }

        if (data.version < 13) {
            data.upgrade(2);
        }

        RenderModel model = drawTarget.buildModel(data, 2048, 584837141 * loadCounter, 64, 768);
        return model;
    }

    RenderModel loadModelB(DrawTarget2 drawTarget) {
        ModelData3 data = ModelData3.load(WorldState.archive, areaId * -1928744377, 0);
        if (data == null) {
            return null;
        }

        if (data.version < 13) {
            data.upgrade(2);
        }

        RenderModel model = drawTarget.buildModel(data, 2048, 584837141 * loadCounter, 64, 768);
        return model;
    }

    RenderModel loadModelC(DrawTarget2 drawTarget) {
        ModelData3 data = ModelData3.load(WorldState.archive, areaId * -1928744377, 0);
        if (data == null) {
            return null;
        }

        if (data.version < 13) {
            data.upgrade(2);
        }

        RenderModel model = drawTarget.buildModel(data, 2048, 584837141 * loadCounter, 64, 768);
        return model;
    }

    /**
     * Rebuilds the all {@link LocNode} within nodes and adds them to the scene
     *
     * @param renderer the ModelRenderer
     */
    public void rebuildAndAddTiles(ModelRenderer renderer) {
        // Does the same as `rebuildWithTiles`: nothing when there are no points, otherwise a fresh
        // build with each node added to the scene.
        if (renderer == null || -1498865819 * pointCount <= 0) {
            return;
        }

        buildTiles(renderer, -1207945177);

        Iterator localTiles = nodes.iterator();

        while (localTiles.hasNext()) {
            LocNode tile = (LocNode) localTiles.next();
            renderer.addSceneNode(tile, false, -1198305277);
        }

    }

    RenderModel loadModelD(DrawTarget2 drawTarget, short dummy) {
        ModelData3 data = ModelData3.load(WorldState.archive, areaId * -1928744377, 0);
        if (data == null) {
            return null;
        }

        if (data.version < 13) {
            data.upgrade(2);
        }

        RenderModel model = drawTarget.buildModel(data, 2048, 584837141 * loadCounter, 64, 768);
        return model;
    }

    /**
     * @param renderer the ModelRenderer
     */
    public void rebuildTilesOnly(ModelRenderer renderer) {
        if (renderer == null || -1498865819 * pointCount <= 0) {
            return;
        }

        buildTiles(renderer, 541762456);

        Iterator localTiles = nodes.iterator();

        while (localTiles.hasNext()) {
            LocNode tile = (LocNode) localTiles.next();
            renderer.addSceneNode(tile, false, -1198305277);
        }

    }

    /**
     * @param renderer the ModelRenderer
     */
    public void addTilesToSceneB(ModelRenderer renderer) {
        if (renderer == null || nodes == null) {
            return;
        }

        Iterator localTiles = nodes.iterator();

        while (localTiles.hasNext()) {
            LocNode tile = (LocNode) localTiles.next();
            renderer.addNode(tile.plane, tile.x, tile.y, new ScriptStateFactory(tile), 557087065);
        }

    }

    public void addTilesToSceneC(ModelRenderer renderer) {
        if (renderer == null || nodes == null) {
            return;
        }

        Iterator localTiles = nodes.iterator();

        while (localTiles.hasNext()) {
            LocNode tile = (LocNode) localTiles.next();
            renderer.addNode(tile.plane, tile.x, tile.y, new ScriptStateFactory(tile), -2104054960);
        }

    }

    /**
     * The value stored here is what the model loaders later pass to `buildModel`.
     */
    public static void setLoadCounter(int newValue) {
        loadCounter = newValue * -2124110019;
    }

    /**
     * Pushes 1 only when the selection slot reports ready and the shared draw target is loaded;
     * otherwise it pushes 0.
     */
    static final void pushMusicAvailable(ScriptState scriptState, int dummy) {
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = SettingsHolder.worldState.selectionSlot.isReady(1950377132) && CacheManager.drawTarget.isLoaded() ? 1 : 0;
    }

    /**
     * Null names and names that fail to normalise are ignored. The entry matched is the first one
     * in `client.friends` whose raw or normalised name `matchesKeyedString` accepts.
     */
    public static final void sendIgnoreRemove(String name, int dummy) {
        if (name != null) {
            String normalizedName = ViewportSize.normalize(name, NameFormats.nameFormat, 2096082829);

            if (normalizedName != null) {
                for (int remaining = 0; remaining < client.friendCount * 1733844005; ++remaining) {
                    Friend friend = client.friends[remaining];
                    String friendName = friend.name;
                    String normalizedFriendName = ViewportSize.normalize(friendName, NameFormats.nameFormat, 1920617310);

                    if (ClientSpriteConfig.matchesKeyedString(name, normalizedName, friendName, normalizedFriendName, (byte) 1)) {
                        // Removes the entry by shifting the later entries left. For example, with
                        // entries A, B, C and a match on B at index 1, the count drops to 2 and
                        // slot 1 now holds C.
                        client.friendCount -= 725114797;

                        for (int writeIndex = remaining; writeIndex < 1733844005 * client.friendCount; ++writeIndex) {
                            client.friends[writeIndex] = client.friends[writeIndex + 1];
                        }

                        client.lastTick = client.currentTick * -2086750159;
                        PacketSendContext context = ConnectionUtil.getPacketSendContext(500960341);
                        // The packet carries the UTF-8 byte length of the name as one byte,
                        // followed by the raw name as given, not the normalised form.
                        OutgoingPacketContext opacket = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.IGNORE_REMOVE, context.outputChannel, 2014486891);
                        opacket.stream.writeByte(ThreadRunner.utf8Length(name, 1672809336), -1751029012);
                        opacket.stream.writeString(name, -86610208);
                        context.preparePacket(opacket, -928931454);
                        // Only the first match is removed and sent.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Checks if the input lies between the values of two game states.
     *
     * @return {@code true} if in range, {@code false} if not
     */
    static boolean inRangeCheck(int checkedInput, byte gameStateMode) {
        // Both ends are inclusive, and the second argument plays no part in the result.
        return checkedInput >= GameState2.lowState.value * 59394207 && checkedInput <= 59394207 * GameState2.highState.value;
    }

}
