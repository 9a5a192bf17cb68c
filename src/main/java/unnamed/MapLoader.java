/*
 * Turns map-region data into scene content on the tile scene inherited from SceneBuilder. Location
 * streams list delta-coded loc ids with packed positions. Each decoder filters placements by the
 * scene bounds and hands them to addSceneObject, which shades the object from its plane's grid and
 * routes it by type to addObjectByType, addDecorationObject or the renderer. Terrain-extra streams
 * are opcode lists that build key frames, place sprites and fill per-level tileData bytes, and
 * chunk variants rotate one 8x8 tile window of a source region into a target plane. The
 * buildMergedFloorTiles methods consume the tile bit 4 set during placement, then drop tileMarks.
 */
package unnamed;
// Builds the scene for a map region: decodes object placements, environment key frames and tile data.
public class MapLoader extends SceneBuilder {
    
    /**
     * Lowest level seen by addSceneObject and placeSceneObject during a load. Both methods
     * overwrite it only when they get a level below the stored one, so it never moves up here.
     */
    int lowestPlane = -1613184787;
    
    /**
     * Source of LocType definitions for every loc id decoded by the instance methods. It is also
     * passed to each renderable built in addSceneObject, addObjectByType and addDecorationObject.
     */
    DefinitionCache3 locGroup;
    
    /**
     * Unit X step per orientation 0..3, paired with orientDy: orientation 0 gives (1, 0), 1 gives
     * (0, -1), 2 gives (-1, 0) and 3 gives (0, 1). addDecorationObject scales the pair by a height
     * value to offset FIFTH-type decorations from the tile centre.
     */
    static int[] orientDx = new int[] { 1, 0, -1, 0 };
    
    static int[] orientDy = new int[] { 0, -1, 0, 1 };
    
    /**
     * Diagonal unit steps per orientation, paired with diagDy: 0 gives (1, -1), 1 gives (-1, -1),
     * 2 gives (-1, 1) and 3 gives (1, 1). addDecorationObject uses them for the SIXTH and EIGHTH
     * types.
     */
    static int[] diagDx = new int[] { 1, -1, -1, 1 };
    
    static int[] diagDy = new int[] { -1, -1, 1, 1 };
    
    /**
     * When true, addSceneObject and placeSceneObject drop types in the Resampler range unless
     * blockType is 1, and types in the LibraryLoader2 range whose blockType is 0. When false, no
     * type is dropped by this test.
     */
    static boolean restrictedFilter = false;
    
    // When set, objects whose block type is unset (-1) are handled as blocking
    static boolean useRotationFallback = false;
    
    /**
     * Receives the environment key frames. The terrain-extra decoders pass it into every KeyFrame
     * read and finally call setKeyFrame on it for the chunks they cover.
     */
    SceneEnvironment sceneEnvironment;
    
    /**
     * Places every loc of a full region's location stream without turning it. Each placement lands
     * at (baseX + localX, baseY + localY) on the plane stored in its packed position. It goes to
     * addSceneObject as both plane and level, with its own rotation, no animation (-1) and frame
     * 0. The stream is read to its end, and placements that fail the bounds test are still read,
     * which keeps the delta chain intact.
     */
    public final void loadSceneObjects(RenderSurface drawTarget , byte[] data , int baseX , int baseY) {
        PacketBuffer buffer = new PacketBuffer(data);
        // Ids are sent as positive gaps from the previous id, starting from -1, so gaps 5 then 3
        // give ids 4 then 7. A gap of 0 ends the whole stream.
        int locId = -1;
        while (true) {
            int locDelta = buffer.readLargeSmart(-1664199566);
            if (0 == locDelta) { break; }
            locId += locDelta;
            // Positions restart from 0 for each id and are also gap-coded. Each gap is stored one
            // higher so that 0 can end the id's list: gaps 1 then 3 give packed values 0 then 2.
            int packed = 0;
            while (true) {
                int packedDelta = buffer.readUnsignedSmart(-460585606);
                if (0 == packedDelta) { break; }
                packed += packedDelta - 1;
                // Packed layout: the low 6 bits hold Y, the next 6 bits hold X and the rest hold
                // the plane. Packed 4423 (1 * 4096 + 5 * 64 + 7) decodes to plane 1, x 5, y 7.
                int localY = packed & 63;
                int localX = packed >> 6 & 63;
                int plane = packed >> 12;
                int info = buffer.readUnsignedByte((byte) 50);
                // The info byte holds the object type in its upper six bits and the rotation in
                // its low two: 43 gives type 10 and rotation 3.
                int type = info >> 2;
                int rotation = info & 3;
                int worldX = localX + baseX;
                int worldY = baseY + localY;
                LocType def = locGroup.loadDefinition(locId , -344090891);
                int sizeX;
                int sizeY;
                // An odd rotation turns the footprint a quarter turn, so width and length swap: a
                // 2x3 loc at rotation 1 covers 3 tiles in X and 2 in Y.
                if (0 == (rotation & 1)) {
                    sizeX = 2015367119 * def.sizeX;
                    sizeY = -534318415 * def.sizeY;
                } else {
                    sizeX = -534318415 * def.sizeY;
                    sizeY = 2015367119 * def.sizeX;
                }
                int maxX = sizeX + worldX;
                int maxY = worldY + sizeY;
                // A placement is kept when its origin is below the scene's width and height and
                // its far edge is above 0, so a loc starting off the low edge but reaching into
                // the scene passes. TENTH and ELEVENTH types need nothing more. Every other type
                // must also sit strictly inside, off the outermost rows and columns. On a 104-wide
                // scene a wall at x 0 or 103 is dropped, while a TENTH loc at x -1 with width 2 is
                // kept.
                if (worldX < mapWidth * -1101612197 && worldY < 453626049 * mapHeight && maxX > 0 && maxY > 0 && (ObjectType.TENTH.id * 59394207 == type || type == 59394207 * ObjectType.ELEVENTH.id || (worldX > 0 && worldY > 0 && worldX < mapWidth * -1101612197 - 1 && worldY < 453626049 * mapHeight - 1))) {
                    addSceneObject(drawTarget , plane , plane , worldX , worldY , locId , rotation , type , -1 , 0 , 397228894);
                }
            }
        }
    }
    
    static final int ORIENT_NORTH = 0;
    
    static final int ORIENT_EAST = 1;
    
    static final int ORIENT_SOUTH = 2;
    
    static final int ORIENT_WEST = 3;
    
    /**
     * Places the locs of one 8x8 chunk from a source region's stream into targetPlane, turned by
     * mapRotation. chunkX and chunkY are the chunk's lowest local tile coordinates in the source
     * region. Only placements on sourcePlane inside that window are used; the others are read and
     * skipped so that the next id can be reached. Each kept loc is repositioned inside the chunk
     * by the orientCoord and rotateIndex helpers and offset by baseX, baseY.
     */
    public final void loadSceneObjectsRotated(RenderSurface drawTarget , byte[] data , int targetPlane , int baseX , int baseY , int sourcePlane , int chunkX , int chunkY , int mapRotation) {
        PacketBuffer buffer = new PacketBuffer(data);
        int locId = -1;
        while (true) {
            int locDelta = buffer.readLargeSmart(-2100542864);
            if (0 == locDelta) { break; }
            locId += locDelta;
            int packed = 0;
            while (true) {
                int packedDelta = buffer.readUnsignedSmart(833618735);
                if (0 == packedDelta) { break; }
                packed += packedDelta - 1;
                int localY = packed & 63;
                int localX = packed >> 6 & 63;
                int plane = packed >> 12;
                int info = buffer.readUnsignedByte((byte) 38);
                int type = info >> 2;
                int rotation = info & 3;
                // The window test is in source-local tiles: with chunkX 16, only localX 16 to 23
                // pass. sourcePlane filters here, while targetPlane is where the loc is placed.
                if (plane == sourcePlane && localX >= chunkX && localX < 8 + chunkX && localY >= chunkY && localY < chunkY + 8) {
                    LocType def = locGroup.loadDefinition(locId , -1631379840);
                    int sizeX;
                    int sizeY;
                    if (0 == (rotation & 1)) {
                        sizeX = 2015367119 * def.sizeX;
                        sizeY = -534318415 * def.sizeY;
                    } else {
                        sizeX = -534318415 * def.sizeY;
                        sizeY = 2015367119 * def.sizeX;
                    }
                    // Only the position inside the chunk (localX & 7, localY & 7) goes to the
                    // rotation helpers, together with the loc's unswapped size and its own
                    // rotation. baseX and baseY then place the turned chunk in the scene.
                    int worldX = baseX + CacheSlot.orientCoord(localX & 7 , localY & 7 , mapRotation , 2015367119 * def.sizeX , -534318415 * def.sizeY , rotation , 2114948904);
                    int worldY = baseY + LocObject.rotateIndex(localX & 7 , localY & 7 , mapRotation , 2015367119 * def.sizeX , def.sizeY * -534318415 , rotation , 452323565);
                    int maxX = worldX + sizeX;
                    int maxY = sizeY + worldY;
                    if (worldX < -1101612197 * mapWidth && worldY < mapHeight * 453626049 && maxX > 0 && maxY > 0 && (59394207 * ObjectType.TENTH.id == type || ObjectType.ELEVENTH.id * 59394207 == type || (worldX > 0 && worldY > 0 && worldX < -1101612197 * mapWidth - 1 && worldY < 453626049 * mapHeight - 1))) {
                        // The final orientation adds the chunk turn to the loc's own rotation,
                        // wrapped to 0..3 because + binds before &: mapRotation 3 and rotation 2
                        // give 5 & 3 = 1. The footprint used by the bounds test comes from the
                        // loc's own rotation only.
                        addSceneObject(drawTarget , targetPlane , targetPlane , worldX , worldY , locId , mapRotation + rotation & 3 , type , -1 , 0 , -311999825);
                    }
                }
            }
        }
    }
    
    /**
     * Reads one region's terrain-extra stream for the 64x64 tile area at (baseX, baseY), and does
     * nothing when skipLoading is set. Opcodes 0, 2, 3 and 128 feed a single KeyFrame, opcode 1
     * places sprites, and opcode 129 fills tileData for all four levels. Any other opcode throws
     * IllegalStateException and ends the decode.
     */
    public final void loadMapRegionTiles(RenderSurface drawTarget , PacketBuffer buffer , int baseX , int baseY) {
        if (!skipLoading) {
            // The read position is moved forward before the opcode loop, so the opening bytes of
            // the buffer are not read as opcodes.
            buffer.offset += 1353475816;
            // Set only when opcode 129 runs. If 129 never appears, the fallback after the loop
            // zeroes part of tileData.
            boolean loaded = false;
            // Created on first use by any key-frame opcode and shared by all of them, so opcodes
            // 2, 3 and 128 may come before or after 0. After the loop, this one object is set on
            // every chunk of the region.
            KeyFrame keyFrame = null;
            // The loop ends only when the read position reaches the end of the backing array; the
            // stream has no terminating opcode.
            while (buffer.offset * -1227117707 < buffer.buffer.length) {
                int opcode = buffer.readUnsignedByte((byte) 3);
                if (opcode == 0) {
                    // The first opcode 0 builds the frame from the buffer. A later opcode 0
                    // decodes into the existing frame instead of replacing it.
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame(buffer , sceneEnvironment);
                    } else {
                        keyFrame.decodeFrame(buffer , sceneEnvironment , -2143741614);
                    }
                } else if (1 == opcode) {
                    // A count of 0 reads no sprite records.
                    int count = buffer.readUnsignedByte((byte) 108);
                    if (count > 0) {
                        for (int index = 0; index < count; index++) {
                            // Each record is read by constructing the UiManager from the buffer,
                            // whether or not it is placed later, so the stream stays aligned for
                            // the next record.
                            UiManager renderer = new UiManager(drawTarget , -922354107 * modelRenderer.tileShift , buffer , 2);
                            // Preset 31 carries an extra unsigned short id. That id's ConfigTable
                            // definition supplies the model, size and colour passed to configure.
                            if (-1346050377 * renderer.preset == 31) {
                                ObjectDefinition5 settings = ConfigTable.pendingTask.getDefinition(buffer.readUnsignedShort(-1408677977) , -2009672200);
                                renderer.configure(14483891 * settings.modelId , -1663932631 * settings.sizeX , 1194617389 * settings.sizeY , settings.colorValue * -1864653639 , -50735310);
                            }
                            // Sprites are placed only while drawTarget reports pending work;
                            // otherwise the record is read and dropped.
                            if (drawTarget.getPendingCount() > 0) {
                                MovingSprite position = renderer.output;
                                // Positions use 512 units per tile, so the region origin is baseX
                                // << 9. A local X of 1300 in a region at baseX 64 becomes 1300 +
                                // 32768 = 34068, which is tile 34068 >> 9 = 66.
                                int worldX = position.getPositionX((byte) -9) + (baseX << 9);
                                int worldY = position.getPositionZ(-1657043418) + (baseY << 9);
                                int tileX = worldX >> 9;
                                int tileY = worldY >> 9;
                                // Sprites whose tile falls outside the scene are dropped, not
                                // clamped.
                                if (tileX >= 0 && tileY >= 0 && tileX < -1101612197 * mapWidth && tileY < mapHeight * 453626049) {
                                    // The vertical position is set to the ground height of the
                                    // sprite's level (renderer.type) at its tile, minus the
                                    // sprite's current Y.
                                    position.setPositionFull(worldX , tileHeights[192873307 * renderer.type][tileX][tileY] - position.getPositionY(1764601333) , worldY , 370239402);
                                    modelRenderer.addSection(renderer , -2004134711);
                                }
                            }
                        }
                    }
                } else if (opcode == 2) {
                    if (null == keyFrame) {
                        // Opcodes 2, 3 and 128 start from an empty KeyFrame when no opcode 0 came
                        // first.
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFadeValues(buffer , 1435510985);
                } else if (opcode == 3) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFirstBoneSlot(buffer , 679538422);
                } else if (opcode == 128) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readEffect(buffer , sceneEnvironment , (short) -27578);
                } else {
                    // The exception leaves the method at once, so any key frame decoded so far is
                    // never set on a chunk, and tileData keeps the writes already made.
                    if (opcode != 129) { throw new IllegalStateException(""); }
                    // The outer array of four levels is allocated once. Each level's 2D array is
                    // made only by mode 1 or 2, so a level can stay null.
                    if (null == tileData) {
                        tileData = new byte[4][][];
                    }
                    for (int level = 0; level < 4; level++) {
                        // One mode byte per level, read in level order 0 to 3. Mode 0 and unknown
                        // modes read nothing beyond this byte, mode 1 reads 256 more, and mode 2
                        // reads none.
                        byte mode = buffer.readByte(-692496764);
                        // Mode 0 clears the region's area on a level that already exists; on a
                        // missing level it does nothing.
                        if (mode == 0 && null != tileData[level]) {
                            int startX = baseX;
                            int endX = baseX + 64;
                            int startY = baseY;
                            int endY = 64 + baseY;
                            // Each bound is clamped into 0..scene size, so a region hanging off
                            // the scene touches only its overlap: baseX -8 gives startX 0 and endX
                            // 56.
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= mapWidth * -1101612197) {
                                startX = mapWidth * -1101612197;
                            }
                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= -1101612197 * mapWidth) {
                                endX = -1101612197 * mapWidth;
                            }
                            if (startY < 0) {
                                startY = 0;
                            } else if (startY >= 453626049 * mapHeight) {
                                startY = mapHeight * 453626049;
                            }
                            if (endY < 0) {
                                endY = 0;
                            } else if (endY >= 453626049 * mapHeight) {
                                endY = 453626049 * mapHeight;
                            }
                            while (startX < endX) {
                                for (; startY < endY; startY++) {
                                    tileData[level][startX][startY] = 0;
                                }
                                startX++;
                            }
                        } else if (mode == 1) {
                            if (null == tileData[level]) {
                                // Allocated one larger than the scene in each direction; the
                                // writes below stay below the scene size.
                                tileData[level] = new byte[-1101612197 * mapWidth + 1][1 + mapHeight * 453626049];
                            }
                            // The 64x64 region is sent as 16 x 16 bytes, one per 4x4 block, with
                            // by varying fastest. The byte for block (bx 8, by 12) fills tiles
                            // baseX+8..baseX+11 by baseY+12..baseY+15.
                            for (int bx = 0; bx < 64; bx += 4) {
                                for (int by = 0; by < 64; by += 4) {
                                    // All 256 bytes are read even for blocks outside the scene,
                                    // which keeps later levels and opcodes aligned.
                                    byte value = buffer.readByte(-692496764);
                                    for (int x = bx + baseX; x < 4 + (bx + baseX); x++) {
                                        for (int y = baseY + by; y < 4 + (by + baseY); y++) {
                                            if (x >= 0 && x < -1101612197 * mapWidth && y >= 0 && y < 453626049 * mapHeight) {
                                                tileData[level][x][y] = value;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (mode == 2) {
                            if (null == tileData[level]) {
                                tileData[level] = new byte[-1101612197 * mapWidth + 1][mapHeight * 453626049 + 1];
                            }
                            // Mode 2 copies the region's area from the level below, and on level 0
                            // it only makes sure the array exists. The level below must already be
                            // allocated, by this stream or an earlier one, or the copy throws.
                            if (level > 0) {
                                int startX = baseX;
                                int endX = baseX + 64;
                                int startY = baseY;
                                int endY = baseY + 64;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= -1101612197 * mapWidth) {
                                    startX = -1101612197 * mapWidth;
                                }
                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= -1101612197 * mapWidth) {
                                    endX = -1101612197 * mapWidth;
                                }
                                if (startY < 0) {
                                    startY = 0;
                                } else if (startY >= 453626049 * mapHeight) {
                                    startY = 453626049 * mapHeight;
                                }
                                if (endY < 0) {
                                    endY = 0;
                                } else if (endY >= mapHeight * 453626049) {
                                    endY = 453626049 * mapHeight;
                                }
                                while (startX < endX) {
                                    for (; startY < endY; startY++) {
                                        tileData[level][startX][startY] = tileData[level - 1][startX][startY];
                                    }
                                    startX++;
                                }
                            }
                        }
                    }
                    // Marks that this stream supplied tile data, which skips the zeroing fallback
                    // after the loop.
                    loaded = true;
                }
            }
            // The one key frame covers every 8x8 chunk of the region: baseX 64 gives chunks 8 to
            // 15. Each chunk is kept only if it lies inside the scene's chunk grid (width >> 3).
            if (null != keyFrame) {
                for (int dx = 0; dx < 8; dx++) {
                    for (int dy = 0; dy < 8; dy++) {
                        int chunkX = dx + (baseX >> 3);
                        int chunkY = dy + (baseY >> 3);
                        if (chunkX >= 0 && chunkX < -1101612197 * mapWidth >> 3 && chunkY >= 0 && chunkY < 453626049 * mapHeight >> 3) {
                            sceneEnvironment.setKeyFrame(chunkX , chunkY , keyFrame , -373856144);
                        }
                    }
                }
            }
            // Without an opcode 129, each existing level has a 16x16 block zeroed from index
            // (baseX >> 2, baseY >> 2), limited to indices 0..25. With baseX 64 the block starts
            // at 16, so only indices 16..25 are cleared.
            if (!loaded && null != tileData) {
                for (int level = 0; level < 4; level++) {
                    if (null != tileData[level]) {
                        for (int dx = 0; dx < 16; dx++) {
                            for (int dy = 0; dy < 16; dy++) {
                                int x = dx + (baseX >> 2);
                                int y = dy + (baseY >> 2);
                                if (x >= 0 && x < 26 && y >= 0 && y < 26) {
                                    tileData[level][x][y] = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Chunk form of the terrain-extra decode. It reads a whole source region's stream but uses
     * only the 8x8 tiles of the chunk chosen by chunkX and chunkY on sourcePlane, turns them by
     * mapRotation, and writes them into targetPlane at (baseX, baseY). The key-frame opcodes match
     * loadMapRegionTiles. Opcode 129 has no mode 2 copy, and it sets loaded only when a tile is
     * actually written.
     */
    public final void decodeChunkTerrainExtras(RenderSurface drawTarget , PacketBuffer buffer , int targetPlane , int baseX , int baseY , int sourcePlane , int chunkX , int chunkY , int mapRotation , byte extra) {
        if (!skipLoading) {
            buffer.offset += 1353475816;
            boolean loaded = false;
            KeyFrame keyFrame = null;
            // Chunk indices are reduced to their place in a region's 8x8 chunk grid and turned
            // into tile offsets: chunkX 13 gives 13 & 7 = 5, so local X 40 to 47.
            int localMinX = 8 * (chunkX & 7);
            int localMinY = (chunkY & 7) * 8;
            while (buffer.offset * -1227117707 < buffer.buffer.length) {
                int opcode = buffer.readUnsignedByte((byte) 127);
                if (opcode == 0) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame(buffer , sceneEnvironment);
                    } else {
                        keyFrame.decodeFrame(buffer , sceneEnvironment , -2131919617);
                    }
                } else if (1 == opcode) {
                    int count = buffer.readUnsignedByte((byte) 8);
                    if (count > 0) {
                        for (int index = 0; index < count; index++) {
                            UiManager renderer = new UiManager(drawTarget , modelRenderer.tileShift * -922354107 , buffer , 2);
                            if (renderer.preset * -1346050377 == 31) {
                                ObjectDefinition5 settings = ConfigTable.pendingTask.getDefinition(buffer.readUnsignedShort(-51290800) , -2009672200);
                                renderer.configure(14483891 * settings.modelId , -1663932631 * settings.sizeX , 1194617389 * settings.sizeY , -1864653639 * settings.colorValue , -1351889674);
                            }
                            if (drawTarget.getPendingCount() > 0) {
                                MovingSprite position = renderer.output;
                                // The sprite's local tile decides whether it belongs to the chosen
                                // chunk, and the test also requires its level to equal
                                // sourcePlane.
                                int tileX = position.getPositionX((byte) -36) >> 9;
                                int tileY = position.getPositionZ(-1595098407) >> 9;
                                if (sourcePlane == renderer.type * 192873307 && tileX >= localMinX && tileX < localMinX + 8 && tileY >= localMinY && tileY < 8 + localMinY) {
                                    // Only the offset within the chunk is rotated. The & 4095 mask
                                    // keeps the position modulo 4096 units, exactly 8 tiles of
                                    // 512, before mapRotation is applied and baseX << 9 adds the
                                    // target origin.
                                    int worldX = (baseX << 9) + ObjectFactory.rotateValue(position.getPositionX((byte) -18) & 4095 , position.getPositionZ(-1980446618) & 4095 , mapRotation , -224185310);
                                    int worldY = (baseY << 9) + GeometryUtil.rotateSwap(position.getPositionX((byte) -110) & 4095 , position.getPositionZ(-1706743664) & 4095 , mapRotation);
                                    tileX = worldX >> 9;
                                    tileY = worldY >> 9;
                                    if (tileX >= 0 && tileY >= 0 && tileX < mapWidth * -1101612197 && tileY < mapHeight * 453626049) {
                                        // The ground height comes from sourcePlane's heights at
                                        // the new tile; the window test has already required the
                                        // sprite's level to equal sourcePlane.
                                        position.setPositionFull(worldX , tileHeights[sourcePlane][tileX][tileY] - position.getPositionY(1391929038) , worldY , 1580614241);
                                        modelRenderer.addSection(renderer , -1802755817);
                                    }
                                }
                            }
                        }
                    }
                } else if (opcode == 2) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFadeValues(buffer , 2062673803);
                } else if (3 == opcode) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFirstBoneSlot(buffer , 962140998);
                } else if (opcode == 128) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readEffect(buffer , sceneEnvironment , (short) 21566);
                } else {
                    if (opcode != 129) { throw new IllegalStateException(""); }
                    if (null == tileData) {
                        tileData = new byte[4][][];
                    }
                    for (int level = 0; level < 4; level++) {
                        // The mode bytes of all four levels are read, but every write goes to
                        // tileData[targetPlane]. Levels above sourcePlane are read and then
                        // ignored.
                        byte mode = buffer.readByte(-692496764);
                        // Mode 0 tests targetPlane rather than the current level, and clears from
                        // (baseX, baseY) up to but not including +7 in each direction, clamped to
                        // the scene.
                        if (mode == 0 && null != tileData[targetPlane]) {
                            if (level <= sourcePlane) {
                                int startX = baseX;
                                int endX = 7 + baseX;
                                int startY = baseY;
                                int endY = baseY + 7;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= -1101612197 * mapWidth) {
                                    startX = mapWidth * -1101612197;
                                }
                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= mapWidth * -1101612197) {
                                    endX = -1101612197 * mapWidth;
                                }
                                if (startY < 0) {
                                    startY = 0;
                                } else if (startY >= 453626049 * mapHeight) {
                                    startY = mapHeight * 453626049;
                                }
                                if (endY < 0) {
                                    endY = 0;
                                } else if (endY >= 453626049 * mapHeight) {
                                    endY = mapHeight * 453626049;
                                }
                                while (startX < endX) {
                                    for (; startY < endY; startY++) {
                                        tileData[targetPlane][startX][startY] = 0;
                                    }
                                    startX++;
                                }
                            }
                        } else if (mode == 1) {
                            // Mode 1 makes the target plane's array on demand, one larger than the
                            // scene in each direction.
                            if (null == tileData[targetPlane]) {
                                tileData[targetPlane] = new byte[1 + -1101612197 * mapWidth][1 + 453626049 * mapHeight];
                            }
                            for (int bx = 0; bx < 64; bx += 4) {
                                for (int by = 0; by < 64; by += 4) {
                                    // The 256 block bytes are read for every level to keep the
                                    // stream aligned, even when none of them are used.
                                    byte value = buffer.readByte(-692496764);
                                    // Each level up to sourcePlane writes over the same target
                                    // tiles, so the highest such level sent in mode 1 decides the
                                    // result.
                                    if (level <= sourcePlane) {
                                        for (int x = bx; x < 4 + bx; x++) {
                                            for (int y = by; y < by + 4; y++) {
                                                // From each 4x4 block only tiles inside the chunk
                                                // window are kept. With localMinX 40, the block at
                                                // bx 40 gives x 40..43 and the block at bx 44 gives
                                                // x 44..47.
                                                if (x >= localMinX && x < 8 + localMinX && y >= localMinY && y < localMinY + 8) {
                                                    // The tile's offset in the chunk is turned by
                                                    // mapRotation and added to the target origin. Only
                                                    // writes that land inside the scene set loaded.
                                                    int worldX = baseX + SpriteEntryRemover.rotateCoordinate(x & 7 , y & 7 , mapRotation , 1399569428);
                                                    int worldY = baseY + ViewportScaler.rotateIndex(x & 7 , y & 7 , mapRotation , -1512024626);
                                                    if (worldX >= 0 && worldX < mapWidth * -1101612197 && worldY >= 0 && worldY < mapHeight * 453626049) {
                                                        tileData[targetPlane][worldX][worldY] = value;
                                                        loaded = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (null != keyFrame) {
                // The key frame goes only to the single target chunk at (baseX >> 3, baseY >> 3).
                sceneEnvironment.setKeyFrame(baseX >> 3 , baseY >> 3 , keyFrame , -305083427);
            }
            // If no chunk tile was written, the target plane's cells from baseX to baseX+6 and
            // baseY to baseY+6 are zeroed, provided that plane's array exists.
            if (!loaded && null != tileData && null != tileData[targetPlane]) {
                int endX = baseX + 7;
                int endY = 7 + baseY;
                for (int x = baseX; x < endX; x++) {
                    for (int y = baseY; y < endY; y++) {
                        tileData[targetPlane][x][y] = 0;
                    }
                }
            }
        }
    }
    
    /**
     * Places the locs of the 8x8 window starting at local tile (chunkX, chunkY) on sourcePlane
     * into targetPlane at (baseX, baseY), turned by mapRotation. Placements outside the window or
     * on another plane are still read, because each id's position list must be walked to reach the
     * next id.
     */
    public final void decodeChunkLocations(RenderSurface drawTarget , byte[] data , int targetPlane , int baseX , int baseY , int sourcePlane , int chunkX , int chunkY , int mapRotation , int extra) {
        PacketBuffer buffer = new PacketBuffer(data);
        for (int locId = -1; ; ) {
            int locDelta = buffer.readLargeSmart(-2103500013);
            if (0 == locDelta) { break; }
            locId += locDelta;
            int packed = 0;
            while (true) {
                int packedDelta = buffer.readUnsignedSmart(1529055043);
                if (0 == packedDelta) { break; }
                packed += packedDelta - 1;
                int localY = packed & 63;
                int localX = packed >> 6 & 63;
                int plane = packed >> 12;
                int info = buffer.readUnsignedByte((byte) 56);
                int type = info >> 2;
                int rotation = info & 3;
                // chunkX and chunkY here are local tile coordinates, not chunk indices: chunkX 24
                // passes localX 24..31.
                if (plane == sourcePlane && localX >= chunkX && localX < 8 + chunkX && localY >= chunkY && localY < chunkY + 8) {
                    LocType def = locGroup.loadDefinition(locId , -1530626584);
                    int sizeX;
                    int sizeY;
                    if (0 == (rotation & 1)) {
                        sizeX = 2015367119 * def.sizeX;
                        sizeY = -534318415 * def.sizeY;
                    } else {
                        sizeX = -534318415 * def.sizeY;
                        sizeY = 2015367119 * def.sizeX;
                    }
                    int worldX = baseX + CacheSlot.orientCoord(localX & 7 , localY & 7 , mapRotation , 2015367119 * def.sizeX , -534318415 * def.sizeY , rotation , 2141114547);
                    int worldY = baseY + LocObject.rotateIndex(localX & 7 , localY & 7 , mapRotation , 2015367119 * def.sizeX , def.sizeY * -534318415 , rotation , -1000860177);
                    int endX = worldX + sizeX;
                    int endY = sizeY + worldY;
                    // Same bounds rule as the full-region loaders: TENTH and ELEVENTH types may
                    // touch the scene edge, and other types must be one tile inside it.
                    if (worldX < -1101612197 * mapWidth && worldY < mapHeight * 453626049 && endX > 0 && endY > 0 && (59394207 * ObjectType.TENTH.id == type || ObjectType.ELEVENTH.id * 59394207 == type || (worldX > 0 && worldY > 0 && worldX < -1101612197 * mapWidth - 1 && worldY < 453626049 * mapHeight - 1))) {
                        // Both plane arguments are targetPlane, so the packed plane only filters
                        // and never chooses the scene level.
                        addSceneObject(drawTarget , targetPlane , targetPlane , worldX , worldY , locId , mapRotation + rotation & 3 , type , -1 , 0 , -320000263);
                    }
                }
            }
        }
    }
    
    /**
     * Builds the renderables for one placed loc and registers them with modelRenderer. plane
     * selects the shading grid and the renderable's plane, and level is used for registration and
     * tile marks. The size is swapped for orientations 1 and 3, and a light value is averaged from
     * four grid samples near the footprint centre. The type then chooses the branch: TWENTYSECOND
     * ground decor, TENTH/ELEVENTH footprint objects, wall-like types through addObjectByType and
     * addDecorationObject, or the LibraryLoader2/isRangeLC range.
     */
    final void addSceneObject(RenderSurface drawTarget , int plane , int level , int x , int y , int locId , int orientation , int type , int animIndex , int animFrame , int extra) {
        // Records level as the new lowest when it is below the stored one.
        if (level < lowestPlane * 350334095) {
            lowestPlane = level * -1274416529;
        }
        LocType def = locGroup.loadDefinition(locId , -2020360231);
        // Defs flagged ignoreWhenHidden are skipped entirely while the objectState value read here
        // is 0. With any other value, every def is placed.
        if (ClientGlobals.clientState.objectState.getStateByValueE(221842761) != 0 || !def.ignoreWhenHidden) {
            int sizeTilesX;
            int sizeTilesY;
            if (orientation != 1 && 3 != orientation) {
                sizeTilesX = def.sizeX * 2015367119;
                sizeTilesY = def.sizeY * -534318415;
            } else {
                sizeTilesX = def.sizeY * -534318415;
                sizeTilesY = def.sizeX * 2015367119;
            }
            int minX;
            int maxX;
            // The shade samples straddle the footprint centre: size 3 at x 10 gives minX 11 and
            // maxX 12, size 2 gives 11 and 11, and size 1 gives 10 and 11. If the footprint runs
            // past the scene edge, x and x+1 are used instead.
            if (sizeTilesX + x <= mapWidth * -1101612197) {
                minX = (sizeTilesX >> 1) + x;
                maxX = x + (sizeTilesX + 1 >> 1);
            } else {
                minX = x;
                maxX = 1 + x;
            }
            int minY;
            int maxY;
            if (sizeTilesY + y <= mapHeight * 453626049) {
                minY = (sizeTilesY >> 1) + y;
                maxY = (1 + sizeTilesY >> 1) + y;
            } else {
                minY = y;
                maxY = y + 1;
            }
            InterpolatedGrid frame = modelRenderer.activeLayers[plane];
            int shade;
            // TENTH and ELEVENTH read through getClamped and other types through getRaw. The sum
            // of the four samples is shifted right by 2, so samples of 100, 104, 96 and 100 give
            // 400 >> 2 = 100.
            if (59394207 * ObjectType.TENTH.id == type || type == ObjectType.ELEVENTH.id * 59394207) {
                shade = frame.getClamped(minX , minY , (short) 255) + frame.getClamped(maxX , minY , (short) 255) + frame.getClamped(minX , maxY , (short) 255) + frame.getClamped(maxX , maxY , (short) 255) >> 2;
            } else {
                shade = frame.getRaw(minX , minY , -1959123896) + frame.getRaw(maxX , minY , -1342299103) + frame.getRaw(minX , maxY , -970107239) + frame.getRaw(maxX , maxY , -1607842509) >> 2;
            }
            // Fine-unit position of the footprint centre: x * 512 plus half the size in 512-unit
            // tiles. A 2-wide loc at x 10 gets 5120 + 512 = 5632, the border between tiles 10 and
            // 11.
            int offsetX = (sizeTilesX << 8) + (x << 9);
            int offsetY = (sizeTilesY << 8) + (y << 9);
            // A shadow needs scene shading on, loading not skipped, and the def's castsShadow
            // flag.
            boolean shadow = enableShading && !skipLoading && def.castsShadow;
            if (def.hasModelAssets(-2079840263)) { GraphicsEffects.addLocationObject(level , x , y , orientation , def , null , null , -1793136572); }
            // Static requires that no animation was requested and that the def either has no
            // dynamic model, or needs the animation setting while that setting's first value is 0.
            // It also requires no animIds, not clipped and not castsLight. Static objects get the
            // precomputed renderable classes; others get the animated classes that keep animIndex
            // and animFrame.
            boolean isStatic = animIndex == -1 && (!def.hasDynamicModel((short) 11383) || (def.needsAnimationSetting && FrameScheduler.settings.animationSetting.getValueFirst((byte) -5) == 0)) && null == def.animIds && !def.clipped && !def.castsLight;
            // With restrictedFilter on, types in the Resampler range pass only with blockType 1,
            // and types in the LibraryLoader2 range only with a non-zero blockType.
            if (!restrictedFilter || ((!Resampler.isInRange(type , 110262500) || 1 == 1931907271 * def.blockType) && (!LibraryLoader2.isInRange(type , 450918676) || 1931907271 * def.blockType != 0))) {
                if (type == 59394207 * ObjectType.TWENTYSECOND.id) {
                    // Ground decor is placed only when the groundDecorSetting step is non-zero, or
                    // the def is interactive, has ambient 1, or has an animation.
                    // countObjectsInArea applies the same test.
                    if (0 != FrameScheduler.settings.groundDecorSetting.getStepIndex(-94829208) || -1632976893 * def.interactType != 0 || 1 == 1900085971 * def.ambient || def.hasAnimation) {
                        TileDecoration renderable;
                        if (isStatic) {
                            LocationEntity staticRenderable = new LocationEntity(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , orientation , shadow);
                            // A static renderable that reports isSet draws its overlay onto
                            // drawTarget straight after construction.
                            if (staticRenderable.isSet(-1361394365)) { staticRenderable.drawOverlay(drawTarget , 219444264); }
                            renderable = staticRenderable;
                        } else {
                            renderable = new TileObjectRenderer(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , orientation , animIndex , animFrame);
                        }
                        modelRenderer.setGroundLoc(level , x , y , renderable , (byte) 106);
                    }
                } else if (59394207 * ObjectType.TENTH.id == type || type == ObjectType.ELEVENTH.id * 59394207) {
                    LocObject staticRenderable = null;
                    int rotationValue;
                    ShapedEntity renderable;
                    if (isStatic) {
                        // The footprint is passed as inclusive tile bounds, x to x + sizeTilesX -
                        // 1. The last flag is true for any layoutMode other than STANDARD.
                        LocObject staticRenderableB = new LocObject(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , x , x + sizeTilesX - 1 , y , y + sizeTilesY - 1 , type , orientation , shadow , def.layoutMode != LayoutMode.STANDARD);
                        // The static object supplies its own value for the border pass below;
                        // animated objects use 15.
                        rotationValue = staticRenderableB.getHeightQuarter(1490481241);
                        renderable = staticRenderableB;
                        staticRenderable = staticRenderableB;
                    } else {
                        renderable = new LocEntity(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , x , sizeTilesX + x - 1 , y , sizeTilesY + y - 1 , type , orientation , animIndex , animFrame , def.layoutMode != LayoutMode.STANDARD);
                        rotationValue = 15;
                    }
                    // The overlay drawing and the border pass run only if modelRenderer accepted
                    // the object.
                    if (modelRenderer.addLocationC(renderable , false , -1198305277)) {
                        if (staticRenderable != null && staticRenderable.isSet(-2146225643)) { staticRenderable.drawOverlay(drawTarget , 273149355); }
                        if (def.shadowCapable && enableShading) {
                            // The border value is capped at 30 and written on every corner point
                            // of the footprint, (sizeTilesX + 1) by (sizeTilesY + 1): a 2x2 loc
                            // writes 9 grid points.
                            if (rotationValue > 30) { rotationValue = 30; }
                            for (int dx = 0; dx <= sizeTilesX; dx++) {
                                for (int dy = 0; dy <= sizeTilesY; dy++) { frame.setBorder(dx + x , y + dy , rotationValue); }
                            }
                        }
                    }
                } else if (!LibraryLoader2.isInRange(type , 450918676) && !ObjectType.isRangeLC(type)) {
                    if (!addObjectByType(drawTarget , type , orientation , isStatic , def , animIndex , animFrame , level , plane , offsetX , shade , offsetY , x , y , shadow , frame , sizeTilesX , sizeTilesY , (byte) 1)) { addDecorationObject(drawTarget , type , orientation , isStatic , def , animIndex , animFrame , level , plane , offsetX , shade , offsetY , x , y , (byte) -54); }
                } else {
                    // Types in the LibraryLoader2 range or isRangeLC are built as footprint
                    // objects, with the last flag set to true.
                    ShapedEntity renderable;
                    if (isStatic) {
                        LocObject staticRenderable = new LocObject(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , x , x + sizeTilesX - 1 , y , y + sizeTilesY - 1 , type , orientation , shadow , true);
                        if (staticRenderable.isSet(-1619885678)) { staticRenderable.drawOverlay(drawTarget , 1463271791); }
                        renderable = staticRenderable;
                    } else {
                        renderable = new LocEntity(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , x , sizeTilesX + x - 1 , y , y + sizeTilesY - 1 , type , orientation , animIndex , animFrame , true);
                    }
                    modelRenderer.addLocationC(renderable , false , -1198305277);
                    // Sets tile bit 4 on the origin tile for LibraryLoader2-range types other than
                    // typeRoofUnmarked, on levels above 0 with a non-zero blockType, when shading
                    // is on and loading is not skipped. The buildMergedFloorTiles methods merge
                    // these marks into rectangles and then null tileMarks, so this line must run
                    // before them.
                    if (enableShading && !skipLoading && LibraryLoader2.isInRange(type , 450918676) && (ObjectType.typeRoofUnmarked.id * 59394207 != type) && level > 0 && 1931907271 * def.blockType != 0) { tileMarks[level][x][y] |= 4; }
                }
            }
        }
    }
    
    /**
     * Handles the wall-like types NONE, FIRST, SECOND, THIRD and NINTH. It returns true when it
     * placed the object, and false for any other type so the caller can try addDecorationObject.
     * Each handled type registers its renderables. Depending on the type, it may also write shade
     * borders of 50 on the grid corners the object sits on, add renderer overlays for blocking
     * defs, and apply the def's ambient level when that level differs from 64.
     */
    boolean addObjectByType(RenderSurface drawTarget , int type , int orientation , boolean isStatic , LocType def , int animIndex , int animFrame , int level , int plane , int offsetX , int shade , int offsetY , int tileX , int tileY , boolean shadow , InterpolatedGrid frame , int sizeX , int sizeY , byte flag) {
        if (type == 59394207 * ObjectType.NONE.id) {
            int blockType = 1931907271 * def.blockType;
            // With useRotationFallback on, an unset blockType (-1) counts as 1 for the overlay
            // step below; the def itself is not changed.
            if (useRotationFallback && -1 == 1931907271 * def.blockType) { blockType = 1; }
            DirectionalEntity renderable;
            if (isStatic) {
                SceneLocation staticRenderable = new SceneLocation(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , type , orientation , shadow);
                if (staticRenderable.isSet(-1819081893)) { staticRenderable.drawOverlay(drawTarget , -795992735); }
                renderable = staticRenderable;
            } else {
                renderable = new SceneObject(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , type , orientation , animIndex , animFrame);
            }
            // A single renderable goes into the bound-loc slot, and the second slot is null for
            // this type.
            modelRenderer.setBoundLocs(level , tileX , tileY , renderable , null , 130616441);
            // Each orientation names one tile edge, and the two border corners and the overlay
            // position follow that edge. Orientation 0 uses corners (x, y) and (x, y+1) with
            // overlay kind 1 at (x, y). Orientation 1 uses (x, y+1) and (x+1, y+1) with kind 2 at
            // (x, y+1) and a negated decoration.
            if (0 == orientation) {
                if (enableShading && def.shadowCapable) {
                    frame.setBorder(tileX , tileY , 50);
                    frame.setBorder(tileX , tileY + 1 , 50);
                }
                if (blockType == 1 && !skipLoading) {
                    modelRenderer.renderer.addOverlay(1 , level , tileX , tileY , -92191151 * def.heightOffset , def.decoration * 1705882783);
                }
            } else if (1 == orientation) {
                if (enableShading && def.shadowCapable) {
                    frame.setBorder(tileX , tileY + 1 , 50);
                    frame.setBorder(1 + tileX , 1 + tileY , 50);
                }
                if (blockType == 1 && !skipLoading) {
                    modelRenderer.renderer.addOverlay(2 , level , tileX , 1 + tileY , def.heightOffset * -92191151 , -(1705882783 * def.decoration));
                }
            } else if (orientation == 2) {
                if (enableShading && def.shadowCapable) {
                    frame.setBorder(1 + tileX , tileY , 50);
                    frame.setBorder(tileX + 1 , 1 + tileY , 50);
                }
                if (1 == blockType && !skipLoading) {
                    modelRenderer.renderer.addOverlay(1 , level , 1 + tileX , tileY , -92191151 * def.heightOffset , -(def.decoration * 1705882783));
                }
            } else if (3 == orientation) {
                if (enableShading && def.shadowCapable) {
                    frame.setBorder(tileX , tileY , 50);
                    frame.setBorder(tileX + 1 , tileY , 50);
                }
                if (1 == blockType && !skipLoading) {
                    modelRenderer.renderer.addOverlay(2 , level , tileX , tileY , def.heightOffset * -92191151 , 1705882783 * def.decoration);
                }
            }
            // An ambientLevel other than 64 rescales the models on the tile; 64 leaves them
            // untouched.
            if (64 != -1480606445 * def.ambientLevel) { modelRenderer.scaleModelsE(level , tileX , tileY , def.ambientLevel * -1480606445 , -1749341971); }
            return true;
        }
        // FIRST registers one renderable and shades one corner chosen by orientation: 0 gives (x,
        // y+1), 1 gives (x+1, y+1), 2 gives (x+1, y) and 3 gives (x, y). It adds no overlay and
        // does not apply ambientLevel.
        if (ObjectType.FIRST.id * 59394207 == type) {
            DirectionalEntity renderable;
            if (isStatic) {
                SceneLocation staticRenderable = new SceneLocation(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , type , orientation , shadow);
                if (staticRenderable.isSet(-1378848709)) { staticRenderable.drawOverlay(drawTarget , 740805496); }
                renderable = staticRenderable;
            } else {
                renderable = new SceneObject(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , type , orientation , animIndex , animFrame);
            }
            modelRenderer.setBoundLocs(level , tileX , tileY , renderable , null , 130616441);
            if (def.shadowCapable && enableShading) {
                if (0 == orientation) {
                    frame.setBorder(tileX , 1 + tileY , 50);
                } else if (1 == orientation) {
                    frame.setBorder(tileX + 1 , 1 + tileY , 50);
                } else if (2 == orientation) {
                    frame.setBorder(tileX + 1 , tileY , 50);
                } else if (orientation == 3) {
                    frame.setBorder(tileX , tileY , 50);
                }
            }
            return true;
        }
        if (59394207 * ObjectType.SECOND.id == type) {
            // SECOND builds two parts: one with orientation + 4, and one with the next orientation
            // wrapped to 0..3. Orientation 3 gives 7 and 0.
            int rotated = orientation + 1 & 3;
            DirectionalEntity renderable;
            DirectionalEntity renderableAlt;
            if (isStatic) {
                SceneLocation staticRenderable = new SceneLocation(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , type , 4 + orientation , shadow);
                SceneLocation staticRenderableAlt = new SceneLocation(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , type , rotated , shadow);
                if (staticRenderable.isSet(-1742584442)) { staticRenderable.drawOverlay(drawTarget , -519065021); }
                if (staticRenderableAlt.isSet(-1529582663)) { staticRenderableAlt.drawOverlay(drawTarget , -519065021); }
                renderable = staticRenderable;
                renderableAlt = staticRenderableAlt;
            } else {
                renderable = new SceneObject(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , type , 4 + orientation , animIndex , animFrame);
                renderableAlt = new SceneObject(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , type , rotated , animIndex , animFrame);
            }
            modelRenderer.setBoundLocs(level , tileX , tileY , renderable , renderableAlt , 130616441);
            // useRotationFallback is tested inline here, so an unset blockType again counts as
            // blocking. Two overlays cover both edges of the corner; for orientation 2 they are
            // kind 1 at (x+1, y) and kind 2 at (x, y).
            if ((1 == 1931907271 * def.blockType || useRotationFallback && -1 == def.blockType * 1931907271) && !skipLoading) {
                if (0 == orientation) {
                    modelRenderer.renderer.addOverlay(1 , level , tileX , tileY , -92191151 * def.heightOffset , 1705882783 * def.decoration);
                    modelRenderer.renderer.addOverlay(2 , level , tileX , 1 + tileY , -92191151 * def.heightOffset , 1705882783 * def.decoration);
                } else if (1 == orientation) {
                    modelRenderer.renderer.addOverlay(1 , level , 1 + tileX , tileY , def.heightOffset * -92191151 , 1705882783 * def.decoration);
                    modelRenderer.renderer.addOverlay(2 , level , tileX , tileY + 1 , def.heightOffset * -92191151 , 1705882783 * def.decoration);
                } else if (orientation == 2) {
                    modelRenderer.renderer.addOverlay(1 , level , 1 + tileX , tileY , -92191151 * def.heightOffset , def.decoration * 1705882783);
                    modelRenderer.renderer.addOverlay(2 , level , tileX , tileY , def.heightOffset * -92191151 , 1705882783 * def.decoration);
                } else if (orientation == 3) {
                    modelRenderer.renderer.addOverlay(1 , level , tileX , tileY , def.heightOffset * -92191151 , def.decoration * 1705882783);
                    modelRenderer.renderer.addOverlay(2 , level , tileX , tileY , def.heightOffset * -92191151 , def.decoration * 1705882783);
                }
            }
            if (-1480606445 * def.ambientLevel != 64) { modelRenderer.scaleModelsE(level , tileX , tileY , def.ambientLevel * -1480606445 , -266788150); }
            return true;
        }
        // THIRD is placed like FIRST, with the same one-corner shading per orientation and no
        // overlay.
        if (59394207 * ObjectType.THIRD.id == type) {
            DirectionalEntity renderable;
            if (isStatic) {
                SceneLocation staticRenderable = new SceneLocation(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , type , orientation , shadow);
                if (staticRenderable.isSet(-2084761367)) { staticRenderable.drawOverlay(drawTarget , 721038548); }
                renderable = staticRenderable;
            } else {
                renderable = new SceneObject(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , type , orientation , animIndex , animFrame);
            }
            modelRenderer.setBoundLocs(level , tileX , tileY , renderable , null , 130616441);
            if (def.shadowCapable && enableShading) {
                if (0 == orientation) {
                    frame.setBorder(tileX , 1 + tileY , 50);
                } else if (1 == orientation) {
                    frame.setBorder(1 + tileX , 1 + tileY , 50);
                } else if (2 == orientation) {
                    frame.setBorder(1 + tileX , tileY , 50);
                } else if (orientation == 3) {
                    frame.setBorder(tileX , tileY , 50);
                }
            }
            return true;
        }
        // NINTH is added as a footprint object with the flag set to true. The static form spans
        // only the origin tile, while the animated form spans the full swapped size.
        if (ObjectType.NINTH.id * 59394207 == type) {
            ShapedEntity renderable;
            if (isStatic) {
                LocObject staticRenderable = new LocObject(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , tileX , tileX , tileY , tileY , type , orientation , shadow , true);
                if (staticRenderable.isSet(-1713656195)) { staticRenderable.drawOverlay(drawTarget , 1722614305); }
                renderable = staticRenderable;
            } else {
                renderable = new LocEntity(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , tileX , sizeX + tileX - 1 , tileY , tileY + sizeY - 1 , type , orientation , animIndex , animFrame , true);
            }
            modelRenderer.addLocationC(renderable , false , -1198305277);
            if (1931907271 * def.blockType == 1 && !skipLoading) {
                int overlayType;
                // Overlay kind 8 for orientations 0 and 2 and kind 16 for 1 and 3.
                // updateInteractiveObject makes the same choice when the object is removed.
                if ((orientation & 1) == 0) {
                    overlayType = 8;
                } else {
                    overlayType = 16;
                }
                modelRenderer.renderer.addOverlay(overlayType , level , tileX , tileY , def.heightOffset * -92191151 , 0);
            }
            if (64 != -1480606445 * def.ambientLevel) { modelRenderer.scaleModelsE(level , tileX , tileY , -1480606445 * def.ambientLevel , -749232061); }
            return true;
        }
        // false tells addSceneObject and placeSceneObject to pass the type on to
        // addDecorationObject.
        return false;
    }
    
    /**
     * Looks up what sits in one of four layers on a tile: 0 is the primary loc, 1 the ground
     * model, 2 a loc found through client.interactiveFilter and 3 the ground loc. Any other layer
     * value gives null, and a stored object that is not a Drawable2 makes the cast throw.
     */
    Drawable2 getSceneObjectAt(int plane , int type , int x , int y) {
        Drawable2 result = null;
        if (type == 0) { result = (Drawable2) modelRenderer.getPrimaryLoc(plane , x , y , -840142626); }
        if (type == 1) { result = (Drawable2) modelRenderer.getGroundModel(plane , x , y , 1275213875); }
        if (type == 2) { result = (Drawable2) modelRenderer.findLocFiltered(plane , x , y , client.interactiveFilter , -2115232396); }
        if (type == 3) { result = (Drawable2) modelRenderer.getGroundLocOrNull(plane , x , y , -1334931229); }
        return result;
    }
    
    /**
     * Full-region terrain-extra decode for the 64x64 area at (baseX, baseY), following the same
     * steps as loadMapRegionTiles. The key-frame opcodes share one KeyFrame, opcode 1 places
     * sprites at baseX << 9 offsets, opcode 129 writes tileData for four levels, and an unknown
     * opcode throws. Afterwards the key frame goes to each in-scene chunk of the region; if no 129
     * was seen, part of tileData is zeroed instead.
     */
    public final void decodeTerrainExtras(RenderSurface drawTarget , PacketBuffer buffer , int baseX , int baseY , short extra) {
        if (!skipLoading) {
            buffer.offset += 1353475816;
            boolean loaded = false;
            KeyFrame keyFrame = null;
            while (buffer.offset * -1227117707 < buffer.buffer.length) {
                int opcode = buffer.readUnsignedByte((byte) 116);
                if (opcode == 0) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame(buffer , sceneEnvironment);
                    } else {
                        keyFrame.decodeFrame(buffer , sceneEnvironment , -2135140854);
                    }
                } else if (1 == opcode) {
                    int count = buffer.readUnsignedByte((byte) 42);
                    if (count > 0) {
                        for (int index = 0; index < count; index++) {
                            // This constructor consumes the record even when drawTarget has no
                            // pending work.
                            UiManager renderer = new UiManager(drawTarget , -922354107 * modelRenderer.tileShift , buffer , 2);
                            if (-1346050377 * renderer.preset == 31) {
                                ObjectDefinition5 settings = ConfigTable.pendingTask.getDefinition(buffer.readUnsignedShort(-1672274071) , -2009672200);
                                renderer.configure(14483891 * settings.modelId , -1663932631 * settings.sizeX , 1194617389 * settings.sizeY , settings.colorValue * -1864653639 , -1484522888);
                            }
                            if (drawTarget.getPendingCount() > 0) {
                                MovingSprite position = renderer.output;
                                // Region-local units become scene units here: baseX 128 adds
                                // 65536, so a local 700 becomes 66236, which is tile 129.
                                int worldX = position.getPositionX((byte) -100) + (baseX << 9);
                                int worldY = position.getPositionZ(-1881392901) + (baseY << 9);
                                int tileX = worldX >> 9;
                                int tileY = worldY >> 9;
                                if (tileX >= 0 && tileY >= 0 && tileX < -1101612197 * mapWidth && tileY < mapHeight * 453626049) {
                                    position.setPositionFull(worldX , tileHeights[192873307 * renderer.type][tileX][tileY] - position.getPositionY(2006849290) , worldY , -502510937);
                                    modelRenderer.addSection(renderer , -2009919865);
                                }
                            }
                        }
                    }
                } else if (opcode == 2) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFadeValues(buffer , 432591052);
                } else if (opcode == 3) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFirstBoneSlot(buffer , 1022991548);
                } else if (opcode == 128) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readEffect(buffer , sceneEnvironment , (short) -117);
                } else {
                    if (opcode != 129) { throw new IllegalStateException(""); }
                    if (null == tileData) {
                        tileData = new byte[4][][];
                    }
                    for (int level = 0; level < 4; level++) {
                        // Per-level mode: 0 clears an existing level's area, 1 reads 256 block
                        // values, and 2 copies from the level below.
                        byte mode = buffer.readByte(-692496764);
                        if (mode == 0 && null != tileData[level]) {
                            int startX = baseX;
                            int endX = baseX + 64;
                            int startY = baseY;
                            int endY = 64 + baseY;
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= mapWidth * -1101612197) {
                                startX = mapWidth * -1101612197;
                            }
                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= -1101612197 * mapWidth) {
                                endX = -1101612197 * mapWidth;
                            }
                            if (startY < 0) {
                                startY = 0;
                            } else if (startY >= 453626049 * mapHeight) {
                                startY = mapHeight * 453626049;
                            }
                            if (endY < 0) {
                                endY = 0;
                            } else if (endY >= 453626049 * mapHeight) {
                                endY = 453626049 * mapHeight;
                            }
                            while (startX < endX) {
                                for (; startY < endY; startY++) {
                                    tileData[level][startX][startY] = 0;
                                }
                                startX++;
                            }
                        } else if (mode == 1) {
                            if (null == tileData[level]) {
                                tileData[level] = new byte[-1101612197 * mapWidth + 1][1 + mapHeight * 453626049];
                            }
                            // Block bytes fill 4x4 tile squares. With baseX -4, the block at bx 0
                            // lies wholly off the scene and is read but not written.
                            for (int bx = 0; bx < 64; bx += 4) {
                                for (int by = 0; by < 64; by += 4) {
                                    byte value = buffer.readByte(-692496764);
                                    for (int x = bx + baseX; x < 4 + (bx + baseX); x++) {
                                        for (int y = baseY + by; y < 4 + (by + baseY); y++) {
                                            if (x >= 0 && x < -1101612197 * mapWidth && y >= 0 && y < 453626049 * mapHeight) {
                                                tileData[level][x][y] = value;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (mode == 2) {
                            if (null == tileData[level]) {
                                tileData[level] = new byte[-1101612197 * mapWidth + 1][mapHeight * 453626049 + 1];
                            }
                            // Level 0 has no level below, so mode 2 there only allocates.
                            if (level > 0) {
                                int startX = baseX;
                                int endX = baseX + 64;
                                int startY = baseY;
                                int endY = baseY + 64;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= -1101612197 * mapWidth) {
                                    startX = -1101612197 * mapWidth;
                                }
                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= -1101612197 * mapWidth) {
                                    endX = -1101612197 * mapWidth;
                                }
                                if (startY < 0) {
                                    startY = 0;
                                } else if (startY >= 453626049 * mapHeight) {
                                    startY = 453626049 * mapHeight;
                                }
                                if (endY < 0) {
                                    endY = 0;
                                } else if (endY >= mapHeight * 453626049) {
                                    endY = 453626049 * mapHeight;
                                }
                                while (startX < endX) {
                                    for (; startY < endY; startY++) {
                                        tileData[level][startX][startY] = tileData[level - 1][startX][startY];
                                    }
                                    startX++;
                                }
                            }
                        }
                    }
                    loaded = true;
                }
            }
            // The key frame is set for chunks (baseX >> 3) to +7 that lie inside the scene; baseX
            // 0 sets chunks 0 to 7.
            if (null != keyFrame) {
                for (int dx = 0; dx < 8; dx++) {
                    for (int dy = 0; dy < 8; dy++) {
                        int chunkX = dx + (baseX >> 3);
                        int chunkY = dy + (baseY >> 3);
                        if (chunkX >= 0 && chunkX < -1101612197 * mapWidth >> 3 && chunkY >= 0 && chunkY < 453626049 * mapHeight >> 3) {
                            sceneEnvironment.setKeyFrame(chunkX , chunkY , keyFrame , -1305603540);
                        }
                    }
                }
            }
            // With baseX 0, the zeroed indices run 0..15 in each direction, all under the 26
            // limit.
            if (!loaded && null != tileData) {
                for (int level = 0; level < 4; level++) {
                    if (null != tileData[level]) {
                        for (int dx = 0; dx < 16; dx++) {
                            for (int dy = 0; dy < 16; dy++) {
                                int x = dx + (baseX >> 2);
                                int y = dy + (baseY >> 2);
                                if (x >= 0 && x < 26 && y >= 0 && y < 26) {
                                    tileData[level][x][y] = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Chunk terrain-extra decode with the same steps as decodeChunkTerrainExtras. Sprites and tile
     * bytes from the chosen 8x8 chunk of sourcePlane are rotated by mapRotation into targetPlane
     * at (baseX, baseY), and any key frame covers only that one target chunk.
     */
    public final void loadMapRegionTilesRotatedShort(RenderSurface drawTarget , PacketBuffer buffer , int targetPlane , int baseX , int baseY , int sourcePlane , int chunkX , int chunkY , int mapRotation) {
        if (!skipLoading) {
            buffer.offset += 1353475816;
            boolean loaded = false;
            KeyFrame keyFrame = null;
            // localMinX = 8 * (chunkX & 7): chunkX 7 or 15 both pick the last chunk column, tiles
            // 56..63.
            int localMinX = 8 * (chunkX & 7);
            int localMinY = (chunkY & 7) * 8;
            while (buffer.offset * -1227117707 < buffer.buffer.length) {
                int opcode = buffer.readUnsignedByte((byte) 101);
                if (opcode == 0) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame(buffer , sceneEnvironment);
                    } else {
                        keyFrame.decodeFrame(buffer , sceneEnvironment , -2041224430);
                    }
                } else if (1 == opcode) {
                    int count = buffer.readUnsignedByte((byte) 4);
                    if (count > 0) {
                        for (int index = 0; index < count; index++) {
                            UiManager renderer = new UiManager(drawTarget , modelRenderer.tileShift * -922354107 , buffer , 2);
                            if (renderer.preset * -1346050377 == 31) {
                                ObjectDefinition5 settings = ConfigTable.pendingTask.getDefinition(buffer.readUnsignedShort(753374355) , -2009672200);
                                renderer.configure(14483891 * settings.modelId , -1663932631 * settings.sizeX , 1194617389 * settings.sizeY , -1864653639 * settings.colorValue , -615636894);
                            }
                            // Records are consumed even when nothing is pending, which keeps the
                            // stream aligned.
                            if (drawTarget.getPendingCount() > 0) {
                                MovingSprite position = renderer.output;
                                int tileX = position.getPositionX((byte) -98) >> 9;
                                int tileY = position.getPositionZ(-1838398542) >> 9;
                                if (sourcePlane == renderer.type * 192873307 && tileX >= localMinX && tileX < localMinX + 8 && tileY >= localMinY && tileY < 8 + localMinY) {
                                    // A sprite at local X 21000 lies on tile 41, inside chunk 5
                                    // (tiles 40..47). Masking gives 21000 & 4095 = 520, the offset
                                    // rotated and then added to baseX << 9.
                                    int worldX = (baseX << 9) + ObjectFactory.rotateValue(position.getPositionX((byte) -85) & 4095 , position.getPositionZ(-2109717143) & 4095 , mapRotation , -655807572);
                                    int worldY = (baseY << 9) + GeometryUtil.rotateSwap(position.getPositionX((byte) -23) & 4095 , position.getPositionZ(-1836535795) & 4095 , mapRotation);
                                    tileX = worldX >> 9;
                                    tileY = worldY >> 9;
                                    if (tileX >= 0 && tileY >= 0 && tileX < mapWidth * -1101612197 && tileY < mapHeight * 453626049) {
                                        position.setPositionFull(worldX , tileHeights[sourcePlane][tileX][tileY] - position.getPositionY(1440128600) , worldY , 311818274);
                                        modelRenderer.addSection(renderer , -1795631603);
                                    }
                                }
                            }
                        }
                    }
                } else if (opcode == 2) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFadeValues(buffer , -312915014);
                } else if (3 == opcode) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFirstBoneSlot(buffer , -998373003);
                } else if (opcode == 128) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readEffect(buffer , sceneEnvironment , (short) -1634);
                } else {
                    if (opcode != 129) { throw new IllegalStateException(""); }
                    if (null == tileData) {
                        tileData = new byte[4][][];
                    }
                    for (int level = 0; level < 4; level++) {
                        // The mode bytes for all four levels are always read, but only levels up
                        // to sourcePlane affect tileData[targetPlane].
                        byte mode = buffer.readByte(-692496764);
                        if (mode == 0 && null != tileData[targetPlane]) {
                            if (level <= sourcePlane) {
                                int startX = baseX;
                                int endX = 7 + baseX;
                                int startY = baseY;
                                int endY = baseY + 7;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= -1101612197 * mapWidth) {
                                    startX = mapWidth * -1101612197;
                                }
                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= mapWidth * -1101612197) {
                                    endX = -1101612197 * mapWidth;
                                }
                                if (startY < 0) {
                                    startY = 0;
                                } else if (startY >= 453626049 * mapHeight) {
                                    startY = mapHeight * 453626049;
                                }
                                if (endY < 0) {
                                    endY = 0;
                                } else if (endY >= 453626049 * mapHeight) {
                                    endY = mapHeight * 453626049;
                                }
                                while (startX < endX) {
                                    for (; startY < endY; startY++) {
                                        tileData[targetPlane][startX][startY] = 0;
                                    }
                                    startX++;
                                }
                            }
                        } else if (mode == 1) {
                            if (null == tileData[targetPlane]) {
                                tileData[targetPlane] = new byte[1 + -1101612197 * mapWidth][1 + 453626049 * mapHeight];
                            }
                            for (int bx = 0; bx < 64; bx += 4) {
                                for (int by = 0; by < 64; by += 4) {
                                    byte value = buffer.readByte(-692496764);
                                    // Levels above sourcePlane still cost their 256 bytes but
                                    // write nothing.
                                    if (level <= sourcePlane) {
                                        for (int x = bx; x < 4 + bx; x++) {
                                            for (int y = by; y < by + 4; y++) {
                                                if (x >= localMinX && x < 8 + localMinX && y >= localMinY && y < localMinY + 8) {
                                                    int worldX = baseX + SpriteEntryRemover.rotateCoordinate(x & 7 , y & 7 , mapRotation , -1613862970);
                                                    // Rotated tiles that land outside the scene are
                                                    // skipped, and they do not count toward loaded.
                                                    int worldY = baseY + ViewportScaler.rotateIndex(x & 7 , y & 7 , mapRotation , -1954180460);
                                                    if (worldX >= 0 && worldX < mapWidth * -1101612197 && worldY >= 0 && worldY < mapHeight * 453626049) {
                                                        tileData[targetPlane][worldX][worldY] = value;
                                                        loaded = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (null != keyFrame) {
                // The key frame applies only to the target chunk (baseX >> 3, baseY >> 3).
                sceneEnvironment.setKeyFrame(baseX >> 3 , baseY >> 3 , keyFrame , -105204707);
            }
            // With no tile written, the target plane's cells from (baseX, baseY) up to +6 are
            // zeroed, as long as the target plane's array exists.
            if (!loaded && null != tileData && null != tileData[targetPlane]) {
                int endX = baseX + 7;
                int endY = 7 + baseY;
                for (int x = baseX; x < endX; x++) {
                    for (int y = baseY; y < endY; y++) {
                        tileData[targetPlane][x][y] = 0;
                    }
                }
            }
        }
    }
    
    /**
     * Merges tiles marked with bit 4 into floor overlay rectangles of at most 11 x 11 tiles, then
     * drops tileMarks. Each unmerged marked tile seeds a rectangle that grows first along its
     * column and then sideways, one fully marked column at a time. Rectangles of at least 4 tiles
     * become one renderer overlay at the height of their lowest corner tile. This must run after
     * all locs are placed, because placement writes tileMarks.
     */
    public final void buildMergedFloorTiles(RenderSurface drawTarget , boolean skip , byte extra) {
        // Tiles are cleared in modelRenderer whether or not skip is set.
        modelRenderer.clearTiles();
        if (!skip) {
            // With more than one plane, every tile whose plane-1 collision flags have bit 2 set is
            // shifted down by modelRenderer before merging.
            if (-1531725165 * planeCount > 1) {
                for (int x = 0; x < -1101612197 * mapWidth; x++) {
                    for (int y = 0; y < mapHeight * 453626049; y++) {
                        if (2 == (collisionMap.flags[1][x][y] & 2)) { modelRenderer.shiftTileDown(x , y , (byte) 1); }
                    }
                }
            }
            for (int plane = 0; plane < -1531725165 * planeCount; plane++) {
                // The scan covers indices 0 through the scene size inclusive in both directions.
                for (int y = 0; y <= 453626049 * mapHeight; y++) {
                    for (int x = 0; x <= -1101612197 * mapWidth; x++) {
                        if ((tileMarks[plane][x][y] & 4) != 0) {
                            int minX = x;
                            int maxX = x;
                            int minY = y;
                            int maxY = y;
                            // The rectangle first grows along its column: toward lower Y while the
                            // next tile is marked, then toward higher Y, each stopping once the
                            // span reaches 11 tiles (maxY - minY of 10).
                            for (; minY > 0 && (tileMarks[plane][x][minY - 1] & 4) != 0 && maxY - minY < 10; minY--) { ; }
                            for (; maxY < 453626049 * mapHeight && (tileMarks[plane][x][1 + maxY] & 4) != 0 && maxY - minY < 10; maxY++) { ; }
                            // Then it widens left one column at a time, but only if every tile of
                            // that column between minY and maxY is marked. The inner loop looks
                            // for the first unmarked tile; a fully marked column lowers minX and
                            // jumps back through continue.
                            expandLeft: while (minX > 0 && maxX - minX < 10) {
                                int scanY = minY;
                                while (true) {
                                    if (scanY > maxY) { minX--; continue expandLeft; }
                                    if ((tileMarks[plane][minX - 1][scanY] & 4) == 0) { break; }
                                    scanY++;
                                }
                                // Reached when the column had an unmarked tile, which stops
                                // widening to the left.
                                break;
                            }
                            // Widening right follows the same rule with the column at maxX + 1,
                            // also capped at 11 tiles wide.
                            expandRight: while (maxX < mapWidth * -1101612197 && maxX - minX < 10) {
                                int scanY = minY;
                                while (true) {
                                    if (scanY > maxY) { maxX++; continue expandRight; }
                                    if ((tileMarks[plane][maxX + 1][scanY] & 4) == 0) { break; }
                                    scanY++;
                                }
                                break;
                            }
                            // Rectangles of 4 tiles or more become one overlay in fine units with
                            // an inclusive end. Marks at x 5..7, y 3..4 scanned from (5, 3) give
                            // minX 5, maxX 7, minY 3 and maxY 4. That is 6 tiles and a rectangle
                            // of 2560..4096 by 1536..2560 at the height of tile (5, 3).
                            if ((maxX - minX + 1) * (1 + (maxY - minY)) >= 4) {
                                int height = tileHeights[plane][minX][minY];
                                modelRenderer.renderer.addOverlayRect(4 , plane , minX << 9 , (maxX << 9) + 512 , minY << 9 , (maxY << 9) + 512 , height , height);
                                for (int sx = minX; sx <= maxX; sx++) {
                                    // Clearing bit 4 stops later scan positions from starting a
                                    // new rectangle on these tiles; groups smaller than 4 tiles
                                    // keep their bit.
                                    for (int sy = minY; sy <= maxY; sy++) { tileMarks[plane][sx][sy] &= ~4; }
                                }
                            }
                        }
                    }
                }
            }
            // The overlays collected above are flushed once, after every plane.
            modelRenderer.renderer.flushOverlays();
        }
        // tileMarks is released on both paths. Any later placement that reaches the tile-mark line
        // in addSceneObject would then throw, so no locs may be added after this call.
        tileMarks = null;
    }
    
    /**
     * Same terrain-extra decode as loadMapRegionTiles for the 64x64 area at (baseX, baseY),
     * skipped when skipLoading is set. Key-frame opcodes build one shared KeyFrame, opcode 1
     * places sprites, opcode 129 fills tileData per level, and an unknown opcode throws. The key
     * frame is applied to the region's chunks after the loop, or part of tileData is zeroed if no
     * 129 arrived.
     */
    public final void loadMapRegionTilesOffset(RenderSurface drawTarget , PacketBuffer buffer , int baseX , int baseY) {
        if (!skipLoading) {
            buffer.offset += 1353475816;
            boolean loaded = false;
            KeyFrame keyFrame = null;
            while (buffer.offset * -1227117707 < buffer.buffer.length) {
                int opcode = buffer.readUnsignedByte((byte) 49);
                if (opcode == 0) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame(buffer , sceneEnvironment);
                    } else {
                        keyFrame.decodeFrame(buffer , sceneEnvironment , -2125168817);
                    }
                } else if (1 == opcode) {
                    int count = buffer.readUnsignedByte((byte) 21);
                    if (count > 0) {
                        for (int index = 0; index < count; index++) {
                            // Each sprite record is consumed by construction, so the pending check
                            // below only decides placement, never reading.
                            UiManager renderer = new UiManager(drawTarget , -922354107 * modelRenderer.tileShift , buffer , 2);
                            if (-1346050377 * renderer.preset == 31) {
                                ObjectDefinition5 settings = ConfigTable.pendingTask.getDefinition(buffer.readUnsignedShort(1116225964) , -2009672200);
                                renderer.configure(14483891 * settings.modelId , -1663932631 * settings.sizeX , 1194617389 * settings.sizeY , settings.colorValue * -1864653639 , -634877592);
                            }
                            if (drawTarget.getPendingCount() > 0) {
                                MovingSprite position = renderer.output;
                                // With baseX 32, a local X of 100 becomes 100 + 16384 = 16484,
                                // tile 32.
                                int worldX = position.getPositionX((byte) -98) + (baseX << 9);
                                int worldY = position.getPositionZ(-1925694687) + (baseY << 9);
                                int tileX = worldX >> 9;
                                int tileY = worldY >> 9;
                                if (tileX >= 0 && tileY >= 0 && tileX < -1101612197 * mapWidth && tileY < mapHeight * 453626049) {
                                    position.setPositionFull(worldX , tileHeights[192873307 * renderer.type][tileX][tileY] - position.getPositionY(216831065) , worldY , -127887840);
                                    modelRenderer.addSection(renderer , -1836340006);
                                }
                            }
                        }
                    }
                } else if (opcode == 2) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFadeValues(buffer , 2074265070);
                } else if (opcode == 3) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFirstBoneSlot(buffer , -2013943921);
                } else if (opcode == 128) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readEffect(buffer , sceneEnvironment , (short) 17257);
                } else {
                    if (opcode != 129) { throw new IllegalStateException(""); }
                    if (null == tileData) {
                        tileData = new byte[4][][];
                    }
                    for (int level = 0; level < 4; level++) {
                        byte mode = buffer.readByte(-692496764);
                        // A level that was never allocated is left null by mode 0, so a later mode
                        // 2 on the next level would find nothing to copy.
                        if (mode == 0 && null != tileData[level]) {
                            int startX = baseX;
                            int endX = baseX + 64;
                            int startY = baseY;
                            int endY = 64 + baseY;
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= mapWidth * -1101612197) {
                                startX = mapWidth * -1101612197;
                            }
                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= -1101612197 * mapWidth) {
                                endX = -1101612197 * mapWidth;
                            }
                            if (startY < 0) {
                                startY = 0;
                            } else if (startY >= 453626049 * mapHeight) {
                                startY = mapHeight * 453626049;
                            }
                            if (endY < 0) {
                                endY = 0;
                            } else if (endY >= 453626049 * mapHeight) {
                                endY = 453626049 * mapHeight;
                            }
                            while (startX < endX) {
                                for (; startY < endY; startY++) {
                                    tileData[level][startX][startY] = 0;
                                }
                                startX++;
                            }
                        } else if (mode == 1) {
                            if (null == tileData[level]) {
                                tileData[level] = new byte[-1101612197 * mapWidth + 1][1 + mapHeight * 453626049];
                            }
                            for (int bx = 0; bx < 64; bx += 4) {
                                for (int by = 0; by < 64; by += 4) {
                                    // The 256 block bytes are consumed in full per mode-1 level;
                                    // only their in-scene tiles are written.
                                    byte value = buffer.readByte(-692496764);
                                    for (int x = bx + baseX; x < 4 + (bx + baseX); x++) {
                                        for (int y = baseY + by; y < 4 + (by + baseY); y++) {
                                            if (x >= 0 && x < -1101612197 * mapWidth && y >= 0 && y < 453626049 * mapHeight) {
                                                tileData[level][x][y] = value;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (mode == 2) {
                            if (null == tileData[level]) {
                                tileData[level] = new byte[-1101612197 * mapWidth + 1][mapHeight * 453626049 + 1];
                            }
                            // The copy is limited to the clamped region area, so tiles outside it
                            // keep their own values.
                            if (level > 0) {
                                int startX = baseX;
                                int endX = baseX + 64;
                                int startY = baseY;
                                int endY = baseY + 64;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= -1101612197 * mapWidth) {
                                    startX = -1101612197 * mapWidth;
                                }
                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= -1101612197 * mapWidth) {
                                    endX = -1101612197 * mapWidth;
                                }
                                if (startY < 0) {
                                    startY = 0;
                                } else if (startY >= 453626049 * mapHeight) {
                                    startY = 453626049 * mapHeight;
                                }
                                if (endY < 0) {
                                    endY = 0;
                                } else if (endY >= mapHeight * 453626049) {
                                    endY = 453626049 * mapHeight;
                                }
                                while (startX < endX) {
                                    for (; startY < endY; startY++) {
                                        tileData[level][startX][startY] = tileData[level - 1][startX][startY];
                                    }
                                    startX++;
                                }
                            }
                        }
                    }
                    loaded = true;
                }
            }
            // The same KeyFrame object is shared by up to 64 chunks, so a change to it later
            // affects all of them.
            if (null != keyFrame) {
                for (int dx = 0; dx < 8; dx++) {
                    for (int dy = 0; dy < 8; dy++) {
                        int chunkX = dx + (baseX >> 3);
                        int chunkY = dy + (baseY >> 3);
                        if (chunkX >= 0 && chunkX < -1101612197 * mapWidth >> 3 && chunkY >= 0 && chunkY < 453626049 * mapHeight >> 3) {
                            sceneEnvironment.setKeyFrame(chunkX , chunkY , keyFrame , -784292672);
                        }
                    }
                }
            }
            // Zeroing uses indices derived from baseX >> 2, not the tiles the region covers: baseX
            // 8 clears indices 2..17.
            if (!loaded && null != tileData) {
                for (int level = 0; level < 4; level++) {
                    if (null != tileData[level]) {
                        for (int dx = 0; dx < 16; dx++) {
                            for (int dy = 0; dy < 16; dy++) {
                                int x = dx + (baseX >> 2);
                                int y = dy + (baseY >> 2);
                                if (x >= 0 && x < 26 && y >= 0 && y < 26) {
                                    tileData[level][x][y] = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Same terrain-extra decode as loadMapRegionTiles for the region at (baseX, baseY). The only
     * output paths are the sceneEnvironment key frames, the modelRenderer sprite sections and the
     * shared tileData levels.
     */
    public final void loadMapRegionTilesIndexed(RenderSurface drawTarget , PacketBuffer buffer , int baseX , int baseY) {
        if (!skipLoading) {
            buffer.offset += 1353475816;
            boolean loaded = false;
            KeyFrame keyFrame = null;
            while (buffer.offset * -1227117707 < buffer.buffer.length) {
                int opcode = buffer.readUnsignedByte((byte) 99);
                if (opcode == 0) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame(buffer , sceneEnvironment);
                    } else {
                        keyFrame.decodeFrame(buffer , sceneEnvironment , -2004035228);
                    }
                } else if (1 == opcode) {
                    int count = buffer.readUnsignedByte((byte) 64);
                    if (count > 0) {
                        for (int index = 0; index < count; index++) {
                            // Reading a sprite record advances the buffer through the UiManager
                            // constructor; preset 31 then reads one more unsigned short.
                            UiManager renderer = new UiManager(drawTarget , -922354107 * modelRenderer.tileShift , buffer , 2);
                            if (-1346050377 * renderer.preset == 31) {
                                ObjectDefinition5 settings = ConfigTable.pendingTask.getDefinition(buffer.readUnsignedShort(-2129504280) , -2009672200);
                                renderer.configure(14483891 * settings.modelId , -1663932631 * settings.sizeX , 1194617389 * settings.sizeY , settings.colorValue * -1864653639 , -840002922);
                            }
                            if (drawTarget.getPendingCount() > 0) {
                                MovingSprite position = renderer.output;
                                // With baseX 0, region-local positions are already scene
                                // positions, so local 1024 is tile 2.
                                int worldX = position.getPositionX((byte) -89) + (baseX << 9);
                                int worldY = position.getPositionZ(-1657193233) + (baseY << 9);
                                int tileX = worldX >> 9;
                                int tileY = worldY >> 9;
                                if (tileX >= 0 && tileY >= 0 && tileX < -1101612197 * mapWidth && tileY < mapHeight * 453626049) {
                                    position.setPositionFull(worldX , tileHeights[192873307 * renderer.type][tileX][tileY] - position.getPositionY(543446912) , worldY , 154921003);
                                    modelRenderer.addSection(renderer , -1893363121);
                                }
                            }
                        }
                    }
                } else if (opcode == 2) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFadeValues(buffer , 1629855576);
                } else if (opcode == 3) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFirstBoneSlot(buffer , -896780774);
                } else if (opcode == 128) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readEffect(buffer , sceneEnvironment , (short) -11351);
                } else {
                    if (opcode != 129) { throw new IllegalStateException(""); }
                    if (null == tileData) {
                        tileData = new byte[4][][];
                    }
                    for (int level = 0; level < 4; level++) {
                        // Mode values other than 0, 1 and 2 are accepted silently and read nothing
                        // further.
                        byte mode = buffer.readByte(-692496764);
                        if (mode == 0 && null != tileData[level]) {
                            int startX = baseX;
                            int endX = baseX + 64;
                            int startY = baseY;
                            int endY = 64 + baseY;
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= mapWidth * -1101612197) {
                                startX = mapWidth * -1101612197;
                            }
                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= -1101612197 * mapWidth) {
                                endX = -1101612197 * mapWidth;
                            }
                            if (startY < 0) {
                                startY = 0;
                            } else if (startY >= 453626049 * mapHeight) {
                                startY = mapHeight * 453626049;
                            }
                            if (endY < 0) {
                                endY = 0;
                            } else if (endY >= 453626049 * mapHeight) {
                                endY = 453626049 * mapHeight;
                            }
                            while (startX < endX) {
                                for (; startY < endY; startY++) {
                                    tileData[level][startX][startY] = 0;
                                }
                                startX++;
                            }
                        } else if (mode == 1) {
                            if (null == tileData[level]) {
                                tileData[level] = new byte[-1101612197 * mapWidth + 1][1 + mapHeight * 453626049];
                            }
                            for (int bx = 0; bx < 64; bx += 4) {
                                for (int by = 0; by < 64; by += 4) {
                                    byte value = buffer.readByte(-692496764);
                                    for (int x = bx + baseX; x < 4 + (bx + baseX); x++) {
                                        for (int y = baseY + by; y < 4 + (by + baseY); y++) {
                                            // Values are written as the signed bytes read, with no
                                            // translation.
                                            if (x >= 0 && x < -1101612197 * mapWidth && y >= 0 && y < 453626049 * mapHeight) {
                                                tileData[level][x][y] = value;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (mode == 2) {
                            if (null == tileData[level]) {
                                tileData[level] = new byte[-1101612197 * mapWidth + 1][mapHeight * 453626049 + 1];
                            }
                            if (level > 0) {
                                int startX = baseX;
                                int endX = baseX + 64;
                                int startY = baseY;
                                int endY = baseY + 64;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= -1101612197 * mapWidth) {
                                    startX = -1101612197 * mapWidth;
                                }
                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= -1101612197 * mapWidth) {
                                    endX = -1101612197 * mapWidth;
                                }
                                if (startY < 0) {
                                    startY = 0;
                                } else if (startY >= 453626049 * mapHeight) {
                                    startY = 453626049 * mapHeight;
                                }
                                if (endY < 0) {
                                    endY = 0;
                                } else if (endY >= mapHeight * 453626049) {
                                    endY = 453626049 * mapHeight;
                                }
                                while (startX < endX) {
                                    for (; startY < endY; startY++) {
                                        // Mode 2 on level 2 copies from level 1, which must have
                                        // been allocated by a mode 1 or 2 on that level earlier.
                                        tileData[level][startX][startY] = tileData[level - 1][startX][startY];
                                    }
                                    startX++;
                                }
                            }
                        }
                    }
                    loaded = true;
                }
            }
            // Without any key-frame opcode, keyFrame stays null and no chunk's key frame is
            // changed.
            if (null != keyFrame) {
                for (int dx = 0; dx < 8; dx++) {
                    for (int dy = 0; dy < 8; dy++) {
                        int chunkX = dx + (baseX >> 3);
                        int chunkY = dy + (baseY >> 3);
                        if (chunkX >= 0 && chunkX < -1101612197 * mapWidth >> 3 && chunkY >= 0 && chunkY < 453626049 * mapHeight >> 3) {
                            sceneEnvironment.setKeyFrame(chunkX , chunkY , keyFrame , -823579249);
                        }
                    }
                }
            }
            // The fallback runs only when no opcode 129 arrived and tileData already exists from
            // an earlier decode.
            if (!loaded && null != tileData) {
                for (int level = 0; level < 4; level++) {
                    if (null != tileData[level]) {
                        for (int dx = 0; dx < 16; dx++) {
                            for (int dy = 0; dy < 16; dy++) {
                                int x = dx + (baseX >> 2);
                                int y = dy + (baseY >> 2);
                                if (x >= 0 && x < 26 && y >= 0 && y < 26) {
                                    tileData[level][x][y] = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Same terrain-extra decode as loadMapRegionTiles, reading until the buffer ends. A stream
     * consisting only of opcode 129 leaves key frames untouched; a stream with no 129 triggers the
     * tileData zeroing fallback.
     */
    public final void loadMapRegionTilesCounted(RenderSurface drawTarget , PacketBuffer buffer , int baseX , int baseY) {
        if (!skipLoading) {
            buffer.offset += 1353475816;
            boolean loaded = false;
            KeyFrame keyFrame = null;
            while (buffer.offset * -1227117707 < buffer.buffer.length) {
                int opcode = buffer.readUnsignedByte((byte) 32);
                if (opcode == 0) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame(buffer , sceneEnvironment);
                    } else {
                        keyFrame.decodeFrame(buffer , sceneEnvironment , -2009728284);
                    }
                } else if (1 == opcode) {
                    int count = buffer.readUnsignedByte((byte) 23);
                    if (count > 0) {
                        for (int index = 0; index < count; index++) {
                            // The record is read before the pending check, so a skipped sprite
                            // still consumes its bytes.
                            UiManager renderer = new UiManager(drawTarget , -922354107 * modelRenderer.tileShift , buffer , 2);
                            if (-1346050377 * renderer.preset == 31) {
                                ObjectDefinition5 settings = ConfigTable.pendingTask.getDefinition(buffer.readUnsignedShort(1128835860) , -2009672200);
                                renderer.configure(14483891 * settings.modelId , -1663932631 * settings.sizeX , 1194617389 * settings.sizeY , settings.colorValue * -1864653639 , -400593194);
                            }
                            if (drawTarget.getPendingCount() > 0) {
                                MovingSprite position = renderer.output;
                                // baseX 96 shifts by 49152 units: a local 512 becomes 49664, tile
                                // 97.
                                int worldX = position.getPositionX((byte) -61) + (baseX << 9);
                                int worldY = position.getPositionZ(-1659021423) + (baseY << 9);
                                int tileX = worldX >> 9;
                                int tileY = worldY >> 9;
                                if (tileX >= 0 && tileY >= 0 && tileX < -1101612197 * mapWidth && tileY < mapHeight * 453626049) {
                                    position.setPositionFull(worldX , tileHeights[192873307 * renderer.type][tileX][tileY] - position.getPositionY(1883840990) , worldY , 1497588612);
                                    modelRenderer.addSection(renderer , -1851075474);
                                }
                            }
                        }
                    }
                } else if (opcode == 2) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFadeValues(buffer , 1831581648);
                } else if (opcode == 3) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFirstBoneSlot(buffer , -834204505);
                } else if (opcode == 128) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readEffect(buffer , sceneEnvironment , (short) 11326);
                } else {
                    if (opcode != 129) { throw new IllegalStateException(""); }
                    if (null == tileData) {
                        tileData = new byte[4][][];
                    }
                    for (int level = 0; level < 4; level++) {
                        // The mode byte order is fixed, level 0 first, so each level's data
                        // follows its own mode byte.
                        byte mode = buffer.readByte(-692496764);
                        if (mode == 0 && null != tileData[level]) {
                            int startX = baseX;
                            int endX = baseX + 64;
                            int startY = baseY;
                            int endY = 64 + baseY;
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= mapWidth * -1101612197) {
                                startX = mapWidth * -1101612197;
                            }
                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= -1101612197 * mapWidth) {
                                endX = -1101612197 * mapWidth;
                            }
                            if (startY < 0) {
                                startY = 0;
                            } else if (startY >= 453626049 * mapHeight) {
                                startY = mapHeight * 453626049;
                            }
                            if (endY < 0) {
                                endY = 0;
                            } else if (endY >= 453626049 * mapHeight) {
                                endY = 453626049 * mapHeight;
                            }
                            while (startX < endX) {
                                for (; startY < endY; startY++) {
                                    tileData[level][startX][startY] = 0;
                                }
                                startX++;
                            }
                        } else if (mode == 1) {
                            if (null == tileData[level]) {
                                tileData[level] = new byte[-1101612197 * mapWidth + 1][1 + mapHeight * 453626049];
                            }
                            for (int bx = 0; bx < 64; bx += 4) {
                                for (int by = 0; by < 64; by += 4) {
                                    byte value = buffer.readByte(-692496764);
                                    // Block byte (bx 60, by 60) covers the region's last 4x4
                                    // tiles, baseX+60..+63.
                                    for (int x = bx + baseX; x < 4 + (bx + baseX); x++) {
                                        for (int y = baseY + by; y < 4 + (by + baseY); y++) {
                                            if (x >= 0 && x < -1101612197 * mapWidth && y >= 0 && y < 453626049 * mapHeight) {
                                                tileData[level][x][y] = value;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (mode == 2) {
                            if (null == tileData[level]) {
                                tileData[level] = new byte[-1101612197 * mapWidth + 1][mapHeight * 453626049 + 1];
                            }
                            if (level > 0) {
                                int startX = baseX;
                                int endX = baseX + 64;
                                int startY = baseY;
                                int endY = baseY + 64;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= -1101612197 * mapWidth) {
                                    startX = -1101612197 * mapWidth;
                                }
                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= -1101612197 * mapWidth) {
                                    endX = -1101612197 * mapWidth;
                                }
                                if (startY < 0) {
                                    startY = 0;
                                } else if (startY >= 453626049 * mapHeight) {
                                    startY = 453626049 * mapHeight;
                                }
                                if (endY < 0) {
                                    endY = 0;
                                } else if (endY >= mapHeight * 453626049) {
                                    endY = 453626049 * mapHeight;
                                }
                                while (startX < endX) {
                                    for (; startY < endY; startY++) {
                                        tileData[level][startX][startY] = tileData[level - 1][startX][startY];
                                    }
                                    startX++;
                                }
                            }
                        }
                    }
                    // Any 129 opcode, even one whose every level is mode 0 on a missing level,
                    // counts as loaded.
                    loaded = true;
                }
            }
            if (null != keyFrame) {
                for (int dx = 0; dx < 8; dx++) {
                    for (int dy = 0; dy < 8; dy++) {
                        int chunkX = dx + (baseX >> 3);
                        int chunkY = dy + (baseY >> 3);
                        if (chunkX >= 0 && chunkX < -1101612197 * mapWidth >> 3 && chunkY >= 0 && chunkY < 453626049 * mapHeight >> 3) {
                            sceneEnvironment.setKeyFrame(chunkX , chunkY , keyFrame , -487926806);
                        }
                    }
                }
            }
            // Each allocated level gets the same 16x16 zeroing block; unallocated levels are
            // skipped.
            if (!loaded && null != tileData) {
                for (int level = 0; level < 4; level++) {
                    if (null != tileData[level]) {
                        for (int dx = 0; dx < 16; dx++) {
                            for (int dy = 0; dy < 16; dy++) {
                                int x = dx + (baseX >> 2);
                                int y = dy + (baseY >> 2);
                                if (x >= 0 && x < 26 && y >= 0 && y < 26) {
                                    tileData[level][x][y] = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Same merge as buildMergedFloorTiles: clears modelRenderer tiles, optionally shifts tiles
     * flagged in plane-1 collision data, merges bit-4 marks into rectangles of 4 or more tiles up
     * to 11 x 11, flushes overlays and nulls tileMarks. With skip set, only the clear and the null
     * happen.
     */
    public final void buildMergedFloorTilesAlt(RenderSurface drawTarget , boolean skip) {
        modelRenderer.clearTiles();
        if (!skip) {
            if (-1531725165 * planeCount > 1) {
                for (int x = 0; x < -1101612197 * mapWidth; x++) {
                    for (int y = 0; y < mapHeight * 453626049; y++) {
                        if (2 == (collisionMap.flags[1][x][y] & 2)) { modelRenderer.shiftTileDown(x , y , (byte) 1); }
                    }
                }
            }
            for (int plane = 0; plane < -1531725165 * planeCount; plane++) {
                for (int y = 0; y <= 453626049 * mapHeight; y++) {
                    for (int x = 0; x <= -1101612197 * mapWidth; x++) {
                        if ((tileMarks[plane][x][y] & 4) != 0) {
                            int minX = x;
                            int maxX = x;
                            int minY = y;
                            int maxY = y;
                            // A column of marks at y 0..14 scanned from y 0 grows to maxY 10,
                            // stopping at 11 tiles; y 11..14 are handled by a later scan position.
                            for (; minY > 0 && (tileMarks[plane][x][minY - 1] & 4) != 0 && maxY - minY < 10; minY--) { ; }
                            for (; maxY < 453626049 * mapHeight && (tileMarks[plane][x][1 + maxY] & 4) != 0 && maxY - minY < 10; maxY++) { ; }
                            expandLeft: while (minX > 0 && maxX - minX < 10) {
                                int scanY = minY;
                                while (true) {
                                    if (scanY > maxY) { minX--; continue expandLeft; }
                                    if ((tileMarks[plane][minX - 1][scanY] & 4) == 0) { break; }
                                    scanY++;
                                }
                                break;
                            }
                            expandRight: while (maxX < mapWidth * -1101612197 && maxX - minX < 10) {
                                int scanY = minY;
                                while (true) {
                                    if (scanY > maxY) { maxX++; continue expandRight; }
                                    if ((tileMarks[plane][maxX + 1][scanY] & 4) == 0) { break; }
                                    scanY++;
                                }
                                break;
                            }
                            // A 1x3 strip is only 3 tiles and is left unmerged, while a 2x2 block
                            // of 4 tiles is merged.
                            if ((maxX - minX + 1) * (1 + (maxY - minY)) >= 4) {
                                int height = tileHeights[plane][minX][minY];
                                // Both height arguments use the tile at (minX, minY), so the
                                // overlay is flat across the rectangle.
                                modelRenderer.renderer.addOverlayRect(4 , plane , minX << 9 , (maxX << 9) + 512 , minY << 9 , (maxY << 9) + 512 , height , height);
                                for (int sx = minX; sx <= maxX; sx++) {
                                    for (int sy = minY; sy <= maxY; sy++) { tileMarks[plane][sx][sy] &= ~4; }
                                }
                            }
                        }
                    }
                }
            }
            modelRenderer.renderer.flushOverlays();
        }
        // After this call tileMarks is null, so the placement methods' tile-mark branch can no
        // longer run without throwing.
        tileMarks = null;
    }
    
    /**
     * Chunk terrain-extra decode with the same steps as decodeChunkTerrainExtras. Only the chosen
     * 8x8 chunk of sourcePlane is used, rotated by mapRotation into targetPlane. Other chunks'
     * data is read and discarded, because the opcode stream has to be walked to its end.
     */
    public final void loadMapRegionTilesRotatedIndexed(RenderSurface drawTarget , PacketBuffer buffer , int targetPlane , int baseX , int baseY , int sourcePlane , int chunkX , int chunkY , int mapRotation) {
        if (!skipLoading) {
            buffer.offset += 1353475816;
            boolean loaded = false;
            KeyFrame keyFrame = null;
            // chunkX 2 gives tile offset 16, so sprites and tile bytes at local X 16..23 are kept.
            int localMinX = 8 * (chunkX & 7);
            int localMinY = (chunkY & 7) * 8;
            while (buffer.offset * -1227117707 < buffer.buffer.length) {
                int opcode = buffer.readUnsignedByte((byte) 82);
                if (opcode == 0) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame(buffer , sceneEnvironment);
                    } else {
                        keyFrame.decodeFrame(buffer , sceneEnvironment , -2123314813);
                    }
                } else if (1 == opcode) {
                    int count = buffer.readUnsignedByte((byte) 36);
                    if (count > 0) {
                        for (int index = 0; index < count; index++) {
                            UiManager renderer = new UiManager(drawTarget , modelRenderer.tileShift * -922354107 , buffer , 2);
                            if (renderer.preset * -1346050377 == 31) {
                                ObjectDefinition5 settings = ConfigTable.pendingTask.getDefinition(buffer.readUnsignedShort(551784526) , -2009672200);
                                renderer.configure(14483891 * settings.modelId , -1663932631 * settings.sizeX , 1194617389 * settings.sizeY , -1864653639 * settings.colorValue , -1180828418);
                            }
                            if (drawTarget.getPendingCount() > 0) {
                                MovingSprite position = renderer.output;
                                int tileX = position.getPositionX((byte) -85) >> 9;
                                int tileY = position.getPositionZ(-1696541138) >> 9;
                                // Sprites from another level or another chunk are read and
                                // dropped.
                                if (sourcePlane == renderer.type * 192873307 && tileX >= localMinX && tileX < localMinX + 8 && tileY >= localMinY && tileY < 8 + localMinY) {
                                    // A sprite at local Z 9000 on tile 17 in chunk 2 (tiles
                                    // 16..23) keeps 9000 & 4095 = 808 before rotation.
                                    int worldX = (baseX << 9) + ObjectFactory.rotateValue(position.getPositionX((byte) -39) & 4095 , position.getPositionZ(-1634572184) & 4095 , mapRotation , -401189669);
                                    int worldY = (baseY << 9) + GeometryUtil.rotateSwap(position.getPositionX((byte) -65) & 4095 , position.getPositionZ(-1743810445) & 4095 , mapRotation);
                                    tileX = worldX >> 9;
                                    tileY = worldY >> 9;
                                    if (tileX >= 0 && tileY >= 0 && tileX < mapWidth * -1101612197 && tileY < mapHeight * 453626049) {
                                        position.setPositionFull(worldX , tileHeights[sourcePlane][tileX][tileY] - position.getPositionY(2052012551) , worldY , -1900025937);
                                        modelRenderer.addSection(renderer , -1857359323);
                                    }
                                }
                            }
                        }
                    }
                } else if (opcode == 2) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFadeValues(buffer , 1019329994);
                } else if (3 == opcode) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readFirstBoneSlot(buffer , -1186825296);
                } else if (opcode == 128) {
                    if (null == keyFrame) {
                        keyFrame = new KeyFrame();
                    }
                    keyFrame.readEffect(buffer , sceneEnvironment , (short) -17638);
                } else {
                    if (opcode != 129) { throw new IllegalStateException(""); }
                    if (null == tileData) {
                        tileData = new byte[4][][];
                    }
                    for (int level = 0; level < 4; level++) {
                        byte mode = buffer.readByte(-692496764);
                        // The null test is on the target plane, whatever level the mode byte
                        // belongs to.
                        if (mode == 0 && null != tileData[targetPlane]) {
                            if (level <= sourcePlane) {
                                int startX = baseX;
                                int endX = 7 + baseX;
                                int startY = baseY;
                                int endY = baseY + 7;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= -1101612197 * mapWidth) {
                                    startX = mapWidth * -1101612197;
                                }
                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= mapWidth * -1101612197) {
                                    endX = -1101612197 * mapWidth;
                                }
                                if (startY < 0) {
                                    startY = 0;
                                } else if (startY >= 453626049 * mapHeight) {
                                    startY = mapHeight * 453626049;
                                }
                                if (endY < 0) {
                                    endY = 0;
                                } else if (endY >= 453626049 * mapHeight) {
                                    endY = mapHeight * 453626049;
                                }
                                while (startX < endX) {
                                    for (; startY < endY; startY++) {
                                        tileData[targetPlane][startX][startY] = 0;
                                    }
                                    startX++;
                                }
                            }
                        } else if (mode == 1) {
                            if (null == tileData[targetPlane]) {
                                tileData[targetPlane] = new byte[1 + -1101612197 * mapWidth][1 + 453626049 * mapHeight];
                            }
                            for (int bx = 0; bx < 64; bx += 4) {
                                for (int by = 0; by < 64; by += 4) {
                                    byte value = buffer.readByte(-692496764);
                                    if (level <= sourcePlane) {
                                        for (int x = bx; x < 4 + bx; x++) {
                                            for (int y = by; y < by + 4; y++) {
                                                // The chunk window is 8 tiles, so each affected 4x4
                                                // block contributes at most its whole 16 tiles and
                                                // two blocks per axis fill the chunk.
                                                if (x >= localMinX && x < 8 + localMinX && y >= localMinY && y < localMinY + 8) {
                                                    int worldX = baseX + SpriteEntryRemover.rotateCoordinate(x & 7 , y & 7 , mapRotation , 1400930962);
                                                    int worldY = baseY + ViewportScaler.rotateIndex(x & 7 , y & 7 , mapRotation , -2063121429);
                                                    if (worldX >= 0 && worldX < mapWidth * -1101612197 && worldY >= 0 && worldY < mapHeight * 453626049) {
                                                        tileData[targetPlane][worldX][worldY] = value;
                                                        loaded = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (null != keyFrame) {
                // A single setKeyFrame call for the target chunk, unlike the full-region decoders'
                // loop over 64 chunks.
                sceneEnvironment.setKeyFrame(baseX >> 3 , baseY >> 3 , keyFrame , -1634701329);
            }
            // No bounds check guards this fallback loop; baseX and baseY must keep baseX+6 and
            // baseY+6 inside the target plane's array.
            if (!loaded && null != tileData && null != tileData[targetPlane]) {
                int endX = baseX + 7;
                int endY = 7 + baseY;
                for (int x = baseX; x < endX; x++) {
                    for (int y = baseY; y < endY; y++) {
                        tileData[targetPlane][x][y] = 0;
                    }
                }
            }
        }
    }
    
    /**
     * Counts loc ids in a placement stream that have at least one placement inside the area below
     * maxX and maxY and whose models are not all ready (isReady puts a missing model id in listB).
     * Each counted id is written to listA.packedValue, which ends up holding the last one. The
     * stream is read to its end either way.
     */
    public static final int countObjectsInArea(DefinitionCache3 locGroup , byte[] data , int baseX , int baseY , int maxX , int maxY , IndexedSlot listA , IndexedSlot listB) {
        int count = 0;
        PacketBuffer buffer = new PacketBuffer(data);
        // Same delta coding as the scene loaders. A zero id gap is the only exit, so the whole
        // stream is read.
        for (int locId = -1; ; ) {
            int locDelta = buffer.readLargeSmart(-2023787359);
            if (0 == locDelta) { break; }
            locId += locDelta;
            int packed = 0;
            // Once an object of this id is counted, its remaining placements are skipped
            boolean abort = false;
            // Each id's list is walked to its end through one of two branches: decoding placements
            // until one passes, then only skipping.
            while (true) {
                if (!abort) {
                    int packedDelta = buffer.readUnsignedSmart(1346752550);
                    if (packedDelta == 0) { break; }
                    packed += packedDelta - 1;
                    // The plane bits are never extracted, so placements on every plane count.
                    int localY = packed & 63;
                    int localX = packed >> 6 & 63;
                    int info = buffer.readUnsignedByte((byte) 51);
                    int rotation = info & 3;
                    // info is reused to hold the type once the rotation has been taken from its
                    // low bits.
                    info >>= 2;
                    int worldX = baseX + localX;
                    int worldY = baseY + localY;
                    LocType def = locGroup.loadDefinition(locId , -423995310);
                    int sizeX;
                    int sizeY;
                    if (0 == (rotation & 1)) {
                        sizeX = 2015367119 * def.sizeX;
                        sizeY = -534318415 * def.sizeY;
                    } else {
                        sizeX = -534318415 * def.sizeY;
                        sizeY = def.sizeX * 2015367119;
                    }
                    // The area test takes worldX < maxX and a far edge >= 0, which is looser than
                    // the scene loaders' > 0. It applies addSceneObject's ground-decor rule to
                    // TWENTYSECOND types, so decor that would not be placed is not counted.
                    if (worldX < maxX && worldY < maxY && sizeX + worldX >= 0 && worldY + sizeY >= 0 && (59394207 * ObjectType.TWENTYSECOND.id != info || 0 != FrameScheduler.settings.groundDecorSetting.getStepIndex(-337499096) || -1632976893 * def.interactType != 0 || 1900085971 * def.ambient == 1 || def.hasAnimation)) {
                        if (!def.isReady(listB , -1181204872)) {
                            // listA.slotIndex is overwritten with each counted id, so after the
                            // scan it names the last counted one.
                            listA.slotIndex = locId * -1340272937;
                            count++;
                        }
                        // abort is set for the first placement inside the area whether or not
                        // the models are ready. So an id is not counted by any of its later
                        // placements either.
                        abort = true;
                    }
                } else {
                    // After abort, the remaining placements are read without decoding: a position
                    // gap (0 ends the list) and its info byte, which keeps the stream aligned for
                    // the next id.
                    int extraDelta = buffer.readUnsignedSmart(78999684);
                    if (extraDelta == 0) { break; }
                    buffer.readUnsignedByte((byte) 64);
                }
            }
        }
        return count;
    }
    
    /**
     * Same placement as addSceneObject, step for step, without the trailing argument. plane
     * chooses the shading grid, level the registration level, and the type picks the builder. The
     * loaders in this file call addSceneObject instead.
     */
    final void placeSceneObject(RenderSurface drawTarget , int plane , int level , int x , int y , int locId , int orientation , int type , int animIndex , int animFrame) {
        if (level < lowestPlane * 350334095) {
            lowestPlane = level * -1274416529;
        }
        LocType def = locGroup.loadDefinition(locId , -839656723);
        // While the objectState value is 0, defs marked ignoreWhenHidden produce nothing.
        if (ClientGlobals.clientState.objectState.getStateByValueE(-395656625) != 0 || !def.ignoreWhenHidden) {
            int sizeTilesX;
            int sizeTilesY;
            if (orientation != 1 && 3 != orientation) {
                sizeTilesX = def.sizeX * 2015367119;
                sizeTilesY = def.sizeY * -534318415;
            } else {
                sizeTilesX = def.sizeY * -534318415;
                sizeTilesY = def.sizeX * 2015367119;
            }
            int minX;
            int maxX;
            // A footprint that fits samples around its centre: a 4-wide loc at x 20 samples 22 and
            // 22. One running past the scene edge samples 20 and 21.
            if (sizeTilesX + x <= mapWidth * -1101612197) {
                minX = (sizeTilesX >> 1) + x;
                maxX = x + (sizeTilesX + 1 >> 1);
            } else {
                minX = x;
                maxX = 1 + x;
            }
            int minY;
            int maxY;
            if (sizeTilesY + y <= mapHeight * 453626049) {
                minY = (sizeTilesY >> 1) + y;
                maxY = (1 + sizeTilesY >> 1) + y;
            } else {
                minY = y;
                maxY = y + 1;
            }
            InterpolatedGrid frame = modelRenderer.activeLayers[plane];
            int shadeValue;
            if (59394207 * ObjectType.TENTH.id == type || type == ObjectType.ELEVENTH.id * 59394207) {
                shadeValue = frame.getClamped(minX , minY , (short) 255) + frame.getClamped(maxX , minY , (short) 255) + frame.getClamped(minX , maxY , (short) 255) + frame.getClamped(maxX , maxY , (short) 255) >> 2;
            } else {
                shadeValue = frame.getRaw(minX , minY , -1582825702) + frame.getRaw(maxX , minY , -1082134219) + frame.getRaw(minX , maxY , -1431188918) + frame.getRaw(maxX , maxY , -1361306981) >> 2;
            }
            // A 1x1 loc at (3, 7) gets the centre (1536 + 256, 3584 + 256) = (1792, 3840).
            int offsetXOut = (sizeTilesX << 8) + (x << 9);
            int offsetYOut = (sizeTilesY << 8) + (y << 9);
            boolean shadow = enableShading && !skipLoading && def.castsShadow;
            if (def.hasModelAssets(-2079840263)) { GraphicsEffects.addLocationObject(level , x , y , orientation , def , null , null , -1023084771); }
            // Any requested animation (animIndex other than -1) forces the animated renderable
            // classes.
            boolean isStatic = animIndex == -1 && (!def.hasDynamicModel((short) 6838) || (def.needsAnimationSetting && FrameScheduler.settings.animationSetting.getValueFirst((byte) -16) == 0)) && null == def.animIds && !def.clipped && !def.castsLight;
            // Same restrictedFilter test as addSceneObject.
            if (!restrictedFilter || ((!Resampler.isInRange(type , 110262500) || 1 == 1931907271 * def.blockType) && (!LibraryLoader2.isInRange(type , 450918676) || 1931907271 * def.blockType != 0))) {
                if (type == 59394207 * ObjectType.TWENTYSECOND.id) {
                    if (0 != FrameScheduler.settings.groundDecorSetting.getStepIndex(-1737553817) || -1632976893 * def.interactType != 0 || 1 == 1900085971 * def.ambient || def.hasAnimation) {
                        TileDecoration renderable;
                        if (isStatic) {
                            LocationEntity staticRenderable = new LocationEntity(modelRenderer , drawTarget , locGroup , def , level , plane , offsetXOut , shadeValue , offsetYOut , skipLoading , orientation , shadow);
                            if (staticRenderable.isSet(-1497725337)) { staticRenderable.drawOverlay(drawTarget , 1114281242); }
                            renderable = staticRenderable;
                        } else {
                            renderable = new TileObjectRenderer(modelRenderer , drawTarget , locGroup , def , level , plane , offsetXOut , shadeValue , offsetYOut , skipLoading , orientation , animIndex , animFrame);
                        }
                        modelRenderer.setGroundLoc(level , x , y , renderable , (byte) 27);
                    }
                } else if (59394207 * ObjectType.TENTH.id == type || type == ObjectType.ELEVENTH.id * 59394207) {
                    LocObject staticRenderable = null;
                    int rotationValue;
                    ShapedEntity renderable;
                    if (isStatic) {
                        LocObject staticRenderableB = new LocObject(modelRenderer , drawTarget , locGroup , def , level , plane , offsetXOut , shadeValue , offsetYOut , skipLoading , x , x + sizeTilesX - 1 , y , y + sizeTilesY - 1 , type , orientation , shadow , def.layoutMode != LayoutMode.STANDARD);
                        rotationValue = staticRenderableB.getHeightQuarter(1490481241);
                        renderable = staticRenderableB;
                        staticRenderable = staticRenderableB;
                    } else {
                        renderable = new LocEntity(modelRenderer , drawTarget , locGroup , def , level , plane , offsetXOut , shadeValue , offsetYOut , skipLoading , x , sizeTilesX + x - 1 , y , sizeTilesY + y - 1 , type , orientation , animIndex , animFrame , def.layoutMode != LayoutMode.STANDARD);
                        rotationValue = 15;
                    }
                    // A renderable that modelRenderer refuses gets neither its overlay drawn nor
                    // borders written.
                    if (modelRenderer.addLocationC(renderable , false , -1198305277)) {
                        if (staticRenderable != null && staticRenderable.isSet(-1915894470)) { staticRenderable.drawOverlay(drawTarget , 1711915636); }
                        if (def.shadowCapable && enableShading) {
                            // Static footprints supply their own value, capped here at 30;
                            // animated ones use 15.
                            if (rotationValue > 30) { rotationValue = 30; }
                            for (int dx = 0; dx <= sizeTilesX; dx++) {
                                for (int dy = 0; dy <= sizeTilesY; dy++) { frame.setBorder(dx + x , y + dy , rotationValue); }
                            }
                        }
                    }
                } else if (!LibraryLoader2.isInRange(type , 450918676) && !ObjectType.isRangeLC(type)) {
                    // The shadow flag and footprint size reach only addObjectByType;
                    // addDecorationObject does not take them.
                    if (!addObjectByType(drawTarget , type , orientation , isStatic , def , animIndex , animFrame , level , plane , offsetXOut , shadeValue , offsetYOut , x , y , shadow , frame , sizeTilesX , sizeTilesY , (byte) 1)) { addDecorationObject(drawTarget , type , orientation , isStatic , def , animIndex , animFrame , level , plane , offsetXOut , shadeValue , offsetYOut , x , y , (byte) 33); }
                } else {
                    ShapedEntity renderable;
                    if (isStatic) {
                        LocObject staticRenderable = new LocObject(modelRenderer , drawTarget , locGroup , def , level , plane , offsetXOut , shadeValue , offsetYOut , skipLoading , x , x + sizeTilesX - 1 , y , y + sizeTilesY - 1 , type , orientation , shadow , true);
                        if (staticRenderable.isSet(-1621890752)) { staticRenderable.drawOverlay(drawTarget , 1294072594); }
                        renderable = staticRenderable;
                    } else {
                        renderable = new LocEntity(modelRenderer , drawTarget , locGroup , def , level , plane , offsetXOut , shadeValue , offsetYOut , skipLoading , x , sizeTilesX + x - 1 , y , y + sizeTilesY - 1 , type , orientation , animIndex , animFrame , true);
                    }
                    modelRenderer.addLocationC(renderable , false , -1198305277);
                    // Bit 4 is set on the origin tile only, not on the whole footprint.
                    if (enableShading && !skipLoading && LibraryLoader2.isInRange(type , 450918676) && (ObjectType.typeRoofUnmarked.id * 59394207 != type) && level > 0 && 1931907271 * def.blockType != 0) { tileMarks[level][x][y] |= 4; }
                }
            }
        }
    }
    
    /**
     * Loads the def and returns def.isReady for a normalised type. Type 11 is checked as 10 and
     * types 5 to 8 as 4, so they give the answer for those types.
     */
    static final boolean isObjectBlockingMovement(DefinitionCache3 locGroup , int locId , int type) {
        LocType def = locGroup.loadDefinition(locId , -438868328);
        if (11 == type) { type = 10; }
        if (type >= 5 && type <= 8) { type = 4; }
        return def.isReady(type , 579049681);
    }
    
    /**
     * Same normalisation and result as isObjectBlockingMovement: 11 maps to 10, 5..8 map to 4, and
     * the answer comes from def.isReady.
     */
    static final boolean isLocTypeSupported(DefinitionCache3 locGroup , int locId , int type) {
        LocType def = locGroup.loadDefinition(locId , -1356234420);
        if (11 == type) { type = 10; }
        if (type >= 5 && type <= 8) { type = 4; }
        return def.isReady(type , -1009945269);
    }
    
    /**
     * Same normalisation and result as isObjectBlockingMovement; types 0..4, 9, 10 and above 11
     * are passed through unchanged.
     */
    static final boolean isLocShapeSupported(DefinitionCache3 locGroup , int locId , int type) {
        LocType def = locGroup.loadDefinition(locId , -1268561460);
        if (11 == type) { type = 10; }
        if (type >= 5 && type <= 8) { type = 4; }
        return def.isReady(type , 378958353);
    }
    
    /**
     * Passes the scene, origin, plane count, dynamic flag and collision map to SceneBuilder,
     * together with the shared ClientCalendar.calendar and ModelLoaders.modelLoader. It then keeps
     * locGroup for the location decoders and sceneEnvironment for the terrain-extra decoders.
     */
    public MapLoader(TileWorld scene , DefinitionCache3 locGroup , int baseX , int baseY , int planes , boolean dynamic , CollisionMap collisionMap , SceneEnvironment sceneEnvironment) {
        super(scene , baseX , baseY , planes , dynamic , ClientCalendar.calendar , ModelLoaders.modelLoader , collisionMap);
        this.locGroup = locGroup;
        this.sceneEnvironment = sceneEnvironment;
    }
    
    /**
     * Same four-layer lookup as getSceneObjectAt, with an extra argument. updateInteractiveObject
     * and updateInteractiveObjectAt use it to find what to remove.
     */
    Drawable2 getInteractiveAtIndexed(int plane , int type , int x , int y , int extra) {
        Drawable2 result = null;
        if (type == 0) { result = (Drawable2) modelRenderer.getPrimaryLoc(plane , x , y , 1131179395); }
        if (type == 1) { result = (Drawable2) modelRenderer.getGroundModel(plane , x , y , 1586546287); }
        if (type == 2) { result = (Drawable2) modelRenderer.findLocFiltered(plane , x , y , client.interactiveFilter , -1186018021); }
        if (type == 3) { result = (Drawable2) modelRenderer.getGroundLocOrNull(plane , x , y , -1334931229); }
        return result;
    }
    
    /**
     * Places the locs of the 8x8 window at local tile (chunkX, chunkY) on sourcePlane into
     * targetPlane, turned by mapRotation, with the same steps as loadSceneObjectsRotated. Every
     * placement is still read so the next id can be reached.
     */
    public final void loadSceneObjectsOffset(RenderSurface drawTarget , byte[] data , int targetPlane , int baseX , int baseY , int sourcePlane , int chunkX , int chunkY , int mapRotation) {
        PacketBuffer buffer = new PacketBuffer(data);
        for (int locId = -1; ; ) {
            int locDelta = buffer.readLargeSmart(-1428113741);
            if (0 == locDelta) { break; }
            locId += locDelta;
            int packed = 0;
            while (true) {
                int packedDelta = buffer.readUnsignedSmart(55965387);
                if (0 == packedDelta) { break; }
                packed += packedDelta - 1;
                int localY = packed & 63;
                int localX = packed >> 6 & 63;
                int plane = packed >> 12;
                int info = buffer.readUnsignedByte((byte) 91);
                int type = info >> 2;
                int rotation = info & 3;
                // With chunkX 40 and chunkY 8, only local tiles x 40..47 and y 8..15 on
                // sourcePlane pass.
                if (plane == sourcePlane && localX >= chunkX && localX < 8 + chunkX && localY >= chunkY && localY < chunkY + 8) {
                    LocType def = locGroup.loadDefinition(locId , -1078574243);
                    int sizeX;
                    int sizeY;
                    if (0 == (rotation & 1)) {
                        sizeX = 2015367119 * def.sizeX;
                        sizeY = -534318415 * def.sizeY;
                    } else {
                        sizeX = -534318415 * def.sizeY;
                        sizeY = 2015367119 * def.sizeX;
                    }
                    // localX 43 gives 43 & 7 = 3, the column inside the chunk that the helpers
                    // turn.
                    int worldX = baseX + CacheSlot.orientCoord(localX & 7 , localY & 7 , mapRotation , 2015367119 * def.sizeX , -534318415 * def.sizeY , rotation , 2119460016);
                    int worldY = baseY + LocObject.rotateIndex(localX & 7 , localY & 7 , mapRotation , 2015367119 * def.sizeX , def.sizeY * -534318415 , rotation , 1821566930);
                    int endX = worldX + sizeX;
                    int endY = sizeY + worldY;
                    if (worldX < -1101612197 * mapWidth && worldY < mapHeight * 453626049 && endX > 0 && endY > 0 && (59394207 * ObjectType.TENTH.id == type || ObjectType.ELEVENTH.id * 59394207 == type || (worldX > 0 && worldY > 0 && worldX < -1101612197 * mapWidth - 1 && worldY < 453626049 * mapHeight - 1))) {
                        // Orientation 2 in a chunk turned by 2 becomes 4 & 3 = 0.
                        addSceneObject(drawTarget , targetPlane , targetPlane , worldX , worldY , locId , mapRotation + rotation & 3 , type , -1 , 0 , -514924194);
                    }
                }
            }
        }
    }
    
    /**
     * Removes the object in one layer of a tile and undoes what placement added for it. The loc id
     * comes from getX, the type from setVisible and the orientation from getWidth on the found
     * object. Nothing happens if the layer is empty.
     */
    void updateInteractiveObject(RenderSurface drawTarget , int plane , int layer , int x , int y , int extra) {
        Drawable2 sceneObject = getInteractiveAtIndexed(plane , layer , x , y , -1444478987);
        if (null != sceneObject) {
            LocType def = locGroup.loadDefinition(sceneObject.getX((byte) 1) , -587087518);
            int type = sceneObject.setVisible(1220088635);
            int orientation = sceneObject.getWidth((byte) 4);
            // Defs with model assets have their entry removed through
            // Clock.removeMatchingLocEntry, under the same hasModelAssets test that placement used
            // for GraphicsEffects.addLocationObject.
            if (def.hasModelAssets(-2079840263)) { Clock.removeMatchingLocEntry(plane , x , y , def , 917993805); }
            // An object reporting isSet draws onto drawTarget before it is removed.
            if (sceneObject.isSet(-1507149090)) { sceneObject.drawAt(drawTarget , -1798671466); }
            if (layer == 0) {
                modelRenderer.takePrimaryLoc(plane , x , y , -1921215487);
                modelRenderer.takeSecondaryLocB(plane , x , y , 1493183516);
                // The overlay tiles match the positions addObjectByType used for NONE walls:
                // orientation 0 at (x, y) kind 1, 1 at (x, y+1) kind 2, 2 at (x+1, y) kind 1, and
                // 3 at (x, y) kind 2. useRotationFallback is not applied here.
                if (1 == def.blockType * 1931907271) {
                    if (0 == orientation) {
                        modelRenderer.renderer.addOverlayTile(1 , plane , x , y);
                    } else if (1 == orientation) {
                        modelRenderer.renderer.addOverlayTile(2 , plane , x , 1 + y);
                    } else if (2 == orientation) {
                        modelRenderer.renderer.addOverlayTile(1 , plane , x + 1 , y);
                    } else if (3 == orientation) {
                        modelRenderer.renderer.addOverlayTile(2 , plane , x , y);
                    }
                }
            } else if (1 == layer) {
                modelRenderer.takeModel(plane , x , y , -98852684);
                modelRenderer.takeModelB(plane , x , y , (byte) 88);
            } else if (2 == layer) {
                // Layer 2 is found through the same filter used for lookup. NINTH objects then get
                // the 8 or 16 overlay tile that placement added.
                modelRenderer.findLoc(plane , x , y , client.interactiveFilter , -379657462);
                if (59394207 * ObjectType.NINTH.id == type) {
                    if ((orientation & 1) == 0) {
                        modelRenderer.renderer.addOverlayTile(8 , plane , x , y);
                    } else {
                        modelRenderer.renderer.addOverlayTile(16 , plane , x , y);
                    }
                }
            } else if (layer == 3) { modelRenderer.takeGroundLoc(plane , x , y , (byte) 16); }
        }
    }
    
    /**
     * Places one 8x8 chunk's locs into targetPlane, turned by mapRotation, with the same window,
     * rotation and bounds rules as loadSceneObjectsRotated. Locs are placed with no animation (-1)
     * and frame 0.
     */
    public final void loadSceneObjectsInRect(RenderSurface drawTarget , byte[] data , int targetPlane , int baseX , int baseY , int sourcePlane , int chunkX , int chunkY , int mapRotation) {
        PacketBuffer buffer = new PacketBuffer(data);
        for (int locId = -1; ; ) {
            int locDelta = buffer.readLargeSmart(-2115506907);
            if (0 == locDelta) { break; }
            locId += locDelta;
            int packed = 0;
            while (true) {
                int packedDelta = buffer.readUnsignedSmart(-1851751311);
                if (0 == packedDelta) { break; }
                packed += packedDelta - 1;
                int localY = packed & 63;
                int localX = packed >> 6 & 63;
                int plane = packed >> 12;
                int info = buffer.readUnsignedByte((byte) 50);
                int type = info >> 2;
                int rotation = info & 3;
                // A placement on another plane is skipped even when its X and Y fall in the
                // window.
                if (plane == sourcePlane && localX >= chunkX && localX < 8 + chunkX && localY >= chunkY && localY < chunkY + 8) {
                    LocType def = locGroup.loadDefinition(locId , -824570028);
                    int sizeX;
                    int sizeY;
                    if (0 == (rotation & 1)) {
                        sizeX = 2015367119 * def.sizeX;
                        sizeY = -534318415 * def.sizeY;
                    } else {
                        sizeX = -534318415 * def.sizeY;
                        sizeY = 2015367119 * def.sizeX;
                    }
                    // The loc's own rotation also goes to the helpers, so a turned multi-tile loc
                    // can end at an origin other than its unturned one.
                    int worldX = baseX + CacheSlot.orientCoord(localX & 7 , localY & 7 , mapRotation , 2015367119 * def.sizeX , -534318415 * def.sizeY , rotation , 2139111372);
                    int worldY = baseY + LocObject.rotateIndex(localX & 7 , localY & 7 , mapRotation , 2015367119 * def.sizeX , def.sizeY * -534318415 , rotation , 1852728879);
                    int endX = worldX + sizeX;
                    int endY = sizeY + worldY;
                    // The far edge uses the footprint swapped by the loc's own rotation, not by
                    // the combined orientation.
                    if (worldX < -1101612197 * mapWidth && worldY < mapHeight * 453626049 && endX > 0 && endY > 0 && (59394207 * ObjectType.TENTH.id == type || ObjectType.ELEVENTH.id * 59394207 == type || (worldX > 0 && worldY > 0 && worldX < -1101612197 * mapWidth - 1 && worldY < 453626049 * mapHeight - 1))) {
                        addSceneObject(drawTarget , targetPlane , targetPlane , worldX , worldY , locId , mapRotation + rotation & 3 , type , -1 , 0 , 2061357423);
                    }
                }
            }
        }
    }
    
    /**
     * Same removal as updateInteractiveObject: finds the object in the given layer, takes the
     * matching modelRenderer slots, and for blocking walls and NINTH objects adds the same overlay
     * tiles placement added.
     */
    void updateInteractiveObjectAt(RenderSurface drawTarget , int plane , int layer , int x , int y) {
        Drawable2 sceneObject = getInteractiveAtIndexed(plane , layer , x , y , -398405996);
        if (null != sceneObject) {
            LocType def = locGroup.loadDefinition(sceneObject.getX((byte) 1) , -744483207);
            int type = sceneObject.setVisible(1220088635);
            int orientation = sceneObject.getWidth((byte) -39);
            // The removal from Clock happens before the renderer slots are taken.
            if (def.hasModelAssets(-2079840263)) { Clock.removeMatchingLocEntry(plane , x , y , def , 917993805); }
            if (sceneObject.isSet(-2039837389)) { sceneObject.drawAt(drawTarget , 1503384390); }
            if (layer == 0) {
                modelRenderer.takePrimaryLoc(plane , x , y , 1470131276);
                modelRenderer.takeSecondaryLocB(plane , x , y , 1493183516);
                if (1 == def.blockType * 1931907271) {
                    if (0 == orientation) {
                        modelRenderer.renderer.addOverlayTile(1 , plane , x , y);
                    } else if (1 == orientation) {
                        modelRenderer.renderer.addOverlayTile(2 , plane , x , 1 + y);
                    } else if (2 == orientation) {
                        modelRenderer.renderer.addOverlayTile(1 , plane , x + 1 , y);
                    } else if (3 == orientation) {
                        modelRenderer.renderer.addOverlayTile(2 , plane , x , y);
                    }
                }
            } else if (1 == layer) {
                // Layer 1 takes both ground-model slots; no overlay is touched.
                modelRenderer.takeModel(plane , x , y , -530974203);
                modelRenderer.takeModelB(plane , x , y , (byte) 52);
            } else if (2 == layer) {
                modelRenderer.findLoc(plane , x , y , client.interactiveFilter , -2116521830);
                if (59394207 * ObjectType.NINTH.id == type) {
                    if ((orientation & 1) == 0) {
                        modelRenderer.renderer.addOverlayTile(8 , plane , x , y);
                    } else {
                        modelRenderer.renderer.addOverlayTile(16 , plane , x , y);
                    }
                }
            } else if (layer == 3) { modelRenderer.takeGroundLoc(plane , x , y , (byte) 29); }
        }
    }
    
    /**
     * Runs only when ConfigTable.tryLoadArchive succeeds for interfaceId. It then updates the
     * widget tree from scriptBlocks[interfaceId].items with -1, x, y and bool.
     */
    static final void showInteractiveOverlay(int interfaceId , int x , int y , boolean bool , int extra) {
        if (ConfigTable.tryLoadArchive(interfaceId , null , (short) 256)) {
            ModelData.updateWidgetTree(ScriptHandler.scriptBlocks[interfaceId].items , -1 , x , y , bool , -959643151);
        }
    }
    
    /**
     * Places every loc of a full region's stream at (baseX + localX, baseY + localY) on its packed
     * plane, with its own rotation, using the same decoding and bounds rule as loadSceneObjects.
     */
    public final void decodeLocations(RenderSurface drawTarget , byte[] data , int baseX , int baseY , byte extra) {
        PacketBuffer buffer = new PacketBuffer(data);
        for (int locId = -1; ; ) {
            int locDelta = buffer.readLargeSmart(-1528640935);
            if (0 == locDelta) { break; }
            locId += locDelta;
            int packed = 0;
            while (true) {
                int packedDelta = buffer.readUnsignedSmart(-383156172);
                if (0 == packedDelta) { break; }
                packed += packedDelta - 1;
                int localY = packed & 63;
                int localX = packed >> 6 & 63;
                // The packed plane becomes both plane and level for addSceneObject: packed 8200 (2
                // * 4096 + 8) is plane 2, x 0, y 8.
                int plane = packed >> 12;
                int info = buffer.readUnsignedByte((byte) 17);
                int type = info >> 2;
                int rotation = info & 3;
                int worldX = localX + baseX;
                int worldY = baseY + localY;
                LocType def = locGroup.loadDefinition(locId , -1764741368);
                int sizeX;
                int sizeY;
                if (0 == (rotation & 1)) {
                    sizeX = 2015367119 * def.sizeX;
                    sizeY = -534318415 * def.sizeY;
                } else {
                    sizeX = -534318415 * def.sizeY;
                    sizeY = 2015367119 * def.sizeX;
                }
                int endX = sizeX + worldX;
                int endY = worldY + sizeY;
                // Non-TENTH/ELEVENTH types at worldY 0 fail here, even when their far edge is
                // inside the scene.
                if (worldX < mapWidth * -1101612197 && worldY < 453626049 * mapHeight && endX > 0 && endY > 0 && (ObjectType.TENTH.id * 59394207 == type || type == 59394207 * ObjectType.ELEVENTH.id || (worldX > 0 && worldY > 0 && worldX < mapWidth * -1101612197 - 1 && worldY < 453626049 * mapHeight - 1))) {
                    addSceneObject(drawTarget , plane , plane , worldX , worldY , locId , rotation , type , -1 , 0 , 1795585832);
                }
            }
        }
    }
    
    /**
     * Same merge as buildMergedFloorTiles, and it must likewise come after every placement because
     * it nulls tileMarks. With skip set, only the tile clear and the null happen.
     */
    public final void buildMergedFloorTilesB(RenderSurface drawTarget , boolean skip) {
        modelRenderer.clearTiles();
        if (!skip) {
            if (-1531725165 * planeCount > 1) {
                for (int x = 0; x < -1101612197 * mapWidth; x++) {
                    for (int y = 0; y < mapHeight * 453626049; y++) {
                        if (2 == (collisionMap.flags[1][x][y] & 2)) { modelRenderer.shiftTileDown(x , y , (byte) 1); }
                    }
                }
            }
            for (int plane = 0; plane < -1531725165 * planeCount; plane++) {
                for (int y = 0; y <= 453626049 * mapHeight; y++) {
                    for (int x = 0; x <= -1101612197 * mapWidth; x++) {
                        if ((tileMarks[plane][x][y] & 4) != 0) {
                            int minX = x;
                            int maxX = x;
                            int minY = y;
                            int maxY = y;
                            for (; minY > 0 && (tileMarks[plane][x][minY - 1] & 4) != 0 && maxY - minY < 10; minY--) { ; }
                            for (; maxY < 453626049 * mapHeight && (tileMarks[plane][x][1 + maxY] & 4) != 0 && maxY - minY < 10; maxY++) { ; }
                            expandLeft: while (minX > 0 && maxX - minX < 10) {
                                int scanY = minY;
                                while (true) {
                                    if (scanY > maxY) { minX--; continue expandLeft; }
                                    if ((tileMarks[plane][minX - 1][scanY] & 4) == 0) { break; }
                                    scanY++;
                                }
                                break;
                            }
                            expandRight: while (maxX < mapWidth * -1101612197 && maxX - minX < 10) {
                                int scanY = minY;
                                while (true) {
                                    if (scanY > maxY) { maxX++; continue expandRight; }
                                    if ((tileMarks[plane][maxX + 1][scanY] & 4) == 0) { break; }
                                    scanY++;
                                }
                                break;
                            }
                            // A 3 x 2 group gives (2 + 1) * (1 + 1) = 6 tiles and is merged.
                            if ((maxX - minX + 1) * (1 + (maxY - minY)) >= 4) {
                                int height = tileHeights[plane][minX][minY];
                                // Tile bounds turn into fine units: minX 4 and maxX 5 give 2048 to
                                // 3072.
                                modelRenderer.renderer.addOverlayRect(4 , plane , minX << 9 , (maxX << 9) + 512 , minY << 9 , (maxY << 9) + 512 , height , height);
                                for (int sx = minX; sx <= maxX; sx++) {
                                    for (int sy = minY; sy <= maxY; sy++) { tileMarks[plane][sx][sy] &= ~4; }
                                }
                            }
                        }
                    }
                }
            }
            modelRenderer.renderer.flushOverlays();
        }
        tileMarks = null;
    }
    
    /**
     * Same merge as buildMergedFloorTiles: rectangles grow first along Y, then sideways by fully
     * marked columns, up to 11 tiles each way, and are emitted when they hold at least 4 tiles.
     */
    public final void buildMergedFloorTilesC(RenderSurface drawTarget , boolean skip) {
        modelRenderer.clearTiles();
        if (!skip) {
            if (-1531725165 * planeCount > 1) {
                for (int x = 0; x < -1101612197 * mapWidth; x++) {
                    for (int y = 0; y < mapHeight * 453626049; y++) {
                        if (2 == (collisionMap.flags[1][x][y] & 2)) { modelRenderer.shiftTileDown(x , y , (byte) 1); }
                    }
                }
            }
            for (int plane = 0; plane < -1531725165 * planeCount; plane++) {
                for (int y = 0; y <= 453626049 * mapHeight; y++) {
                    for (int x = 0; x <= -1101612197 * mapWidth; x++) {
                        if ((tileMarks[plane][x][y] & 4) != 0) {
                            int minX = x;
                            int maxX = x;
                            int minY = y;
                            int maxY = y;
                            for (; minY > 0 && (tileMarks[plane][x][minY - 1] & 4) != 0 && maxY - minY < 10; minY--) { ; }
                            // The upward scan reads index maxY + 1, so it can reach one past the
                            // scene height.
                            for (; maxY < 453626049 * mapHeight && (tileMarks[plane][x][1 + maxY] & 4) != 0 && maxY - minY < 10; maxY++) { ; }
                            expandLeft: while (minX > 0 && maxX - minX < 10) {
                                int scanY = minY;
                                while (true) {
                                    if (scanY > maxY) { minX--; continue expandLeft; }
                                    if ((tileMarks[plane][minX - 1][scanY] & 4) == 0) { break; }
                                    scanY++;
                                }
                                break;
                            }
                            expandRight: while (maxX < mapWidth * -1101612197 && maxX - minX < 10) {
                                int scanY = minY;
                                while (true) {
                                    if (scanY > maxY) { maxX++; continue expandRight; }
                                    if ((tileMarks[plane][maxX + 1][scanY] & 4) == 0) { break; }
                                    scanY++;
                                }
                                break;
                            }
                            // A single marked tile gives 1 * 1 = 1 tile and keeps its bit; it is
                            // never merged.
                            if ((maxX - minX + 1) * (1 + (maxY - minY)) >= 4) {
                                int height = tileHeights[plane][minX][minY];
                                modelRenderer.renderer.addOverlayRect(4 , plane , minX << 9 , (maxX << 9) + 512 , minY << 9 , (maxY << 9) + 512 , height , height);
                                for (int sx = minX; sx <= maxX; sx++) {
                                    for (int sy = minY; sy <= maxY; sy++) { tileMarks[plane][sx][sy] &= ~4; }
                                }
                            }
                        }
                    }
                }
            }
            modelRenderer.renderer.flushOverlays();
        }
        tileMarks = null;
    }
    
    /**
     * Handles the decoration types FOURTH to EIGHTH, each registered with modelRenderer.setModels
     * on the tile, and returns false for any other type. Offsets move a decoration from the tile
     * centre by a value taken from the primary loc already on the tile. Straight placements use
     * orientDx/orientDy and diagonal ones use diagDx/diagDy, and the diagonal cases pass
     * orientation + 4.
     */
    boolean addDecorationObject(RenderSurface drawTarget , int type , int orientation , boolean isStatic , LocType def , int animIndex , int animFrame , int level , int plane , int offsetX , int shade , int offsetY , int tileX , int tileY , byte flag) {
        if (type == ObjectType.FOURTH.id * 59394207) {
            TileSceneEntity renderable;
            if (isStatic) {
                // FOURTH sits on the tile with no offset.
                StaticWallDecoration staticRenderable = new StaticWallDecoration(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , 0 , 0 , type , orientation);
                if (staticRenderable.isSet(-1663436101)) { staticRenderable.drawOverlay(drawTarget , -687480861); }
                renderable = staticRenderable;
            } else {
                renderable = new SceneObject2(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , 0 , 0 , type , orientation , animIndex , animFrame);
            }
            modelRenderer.setModels(level , tileX , tileY , renderable , null , (byte) 112);
            return true;
        }
        if (ObjectType.FIFTH.id * 59394207 == type) {
            // The default offset is 65 when the tile has no primary loc; otherwise it is that
            // loc's ambientLevel plus 1. Orientation 1 steps (0, -1), so the default becomes (0,
            // -65). The primary loc must already be placed for this to pick it up.
            int heightValue = 65;
            // The cast expects the primary loc slot to hold a SceneObject; any other stored class
            // throws ClassCastException.
            SceneObject sceneObject = (SceneObject) modelRenderer.getPrimaryLoc(level , tileX , tileY , -1771673077);
            if (null != sceneObject) { heightValue = locGroup.loadDefinition(sceneObject.getX((byte) 1) , -1767703204).ambientLevel * -1480606445 + 1; }
            TileSceneEntity renderable;
            if (isStatic) {
                StaticWallDecoration staticRenderable = new StaticWallDecoration(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , heightValue * orientDx[orientation] , orientDy[orientation] * heightValue , type , orientation);
                if (staticRenderable.isSet(-1542401911)) { staticRenderable.drawOverlay(drawTarget , -1058862213); }
                renderable = staticRenderable;
            } else {
                renderable = new SceneObject2(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , heightValue * orientDx[orientation] , heightValue * orientDy[orientation] , type , orientation , animIndex , animFrame);
            }
            modelRenderer.setModels(level , tileX , tileY , renderable , null , (byte) 19);
            return true;
        }
        if (59394207 * ObjectType.SIXTH.id == type) {
            // The diagonal offset is half the primary loc's ambientLevel plus 1, with a default of
            // 33. An ambientLevel of 64 also gives 33, and orientation 2 steps (-1, 1), giving
            // (-33, 33).
            int heightValue = 33;
            SceneObject sceneObject = (SceneObject) modelRenderer.getPrimaryLoc(level , tileX , tileY , 1320532428);
            if (null != sceneObject) { heightValue = locGroup.loadDefinition(sceneObject.getX((byte) 1) , -696479718).ambientLevel * -1480606445 / 2 + 1; }
            TileSceneEntity renderable;
            if (isStatic) {
                StaticWallDecoration staticRenderable = new StaticWallDecoration(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , heightValue * diagDx[orientation] , diagDy[orientation] * heightValue , type , orientation + 4);
                if (staticRenderable.isSet(-1825512994)) { staticRenderable.drawOverlay(drawTarget , 22768896); }
                renderable = staticRenderable;
            } else {
                renderable = new SceneObject2(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , heightValue * diagDx[orientation] , diagDy[orientation] * heightValue , type , 4 + orientation , animIndex , animFrame);
            }
            modelRenderer.setModels(level , tileX , tileY , renderable , null , (byte) 26);
            return true;
        }
        if (ObjectType.SEVENTH.id * 59394207 == type) {
            // SEVENTH turns the orientation by two and adds 4: orientation 1 gives (1 + 2) & 3 =
            // 3, so 7 is passed, with no offset.
            int rotated = orientation + 2 & 3;
            TileSceneEntity renderable;
            if (isStatic) {
                StaticWallDecoration staticRenderable = new StaticWallDecoration(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , 0 , 0 , type , rotated + 4);
                if (staticRenderable.isSet(-1635888994)) { staticRenderable.drawOverlay(drawTarget , 1826219947); }
                renderable = staticRenderable;
            } else {
                renderable = new SceneObject2(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , 0 , 0 , type , rotated + 4 , animIndex , animFrame);
            }
            modelRenderer.setModels(level , tileX , tileY , renderable , null , (byte) 91);
            return true;
        }
        if (59394207 * ObjectType.EIGHTH.id == type) {
            // EIGHTH combines both: an offset diagonal part at orientation + 4 and an unoffset
            // part at the turned orientation + 4, stored as the two slots of setModels.
            int rotated = orientation + 2 & 3;
            int heightValue = 33;
            SceneObject sceneObject = (SceneObject) modelRenderer.getPrimaryLoc(level , tileX , tileY , 1849948881);
            if (null != sceneObject) { heightValue = locGroup.loadDefinition(sceneObject.getX((byte) 1) , -221663629).ambientLevel * -1480606445 / 2 + 1; }
            TileSceneEntity renderable;
            TileSceneEntity renderableAlt;
            if (isStatic) {
                StaticWallDecoration staticRenderable = new StaticWallDecoration(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , heightValue * diagDx[orientation] , diagDy[orientation] * heightValue , type , 4 + orientation);
                StaticWallDecoration staticRenderableAlt = new StaticWallDecoration(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , 0 , 0 , type , rotated + 4);
                if (staticRenderable.isSet(-1813476262)) { staticRenderable.drawOverlay(drawTarget , -2080853577); }
                if (staticRenderableAlt.isSet(-1951586685)) { staticRenderableAlt.drawOverlay(drawTarget , 798423752); }
                renderable = staticRenderable;
                renderableAlt = staticRenderableAlt;
            } else {
                SceneObject2 animatedRenderable = new SceneObject2(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , heightValue * diagDx[orientation] , diagDy[orientation] * heightValue , type , 4 + orientation , animIndex , animFrame);
                SceneObject2 animatedRenderableAlt = new SceneObject2(modelRenderer , drawTarget , locGroup , def , level , plane , offsetX , shade , offsetY , skipLoading , 0 , 0 , type , rotated + 4 , animIndex , animFrame);
                renderable = animatedRenderable;
                renderableAlt = animatedRenderableAlt;
            }
            modelRenderer.setModels(level , tileX , tileY , renderable , renderableAlt , (byte) 100);
            return true;
        }
        // false means the type is neither wall-like nor decoration; the calling placement method
        // then places nothing for it.
        return false;
    }

    /*
     * The terrain steps SceneManager runs on each loader. The map file's terrain format (heights,
     * underlays, overlays, shapes and settings per tile), the ground build and the lighting read
     * data that no line of the code gives, so each stops the scene load here (README, Known gaps).
     */

    /**
     * Decodes one region's terrain file at scene tile (x, y), the scene origin at (originX, originY).
     */
    public final void decodeTerrain(PacketBuffer buffer , int x , int y , int originX , int originY , byte check) {
        throw new IllegalStateException("the map file's terrain format stands in no file");
    }

    /**
     * Decodes one 8x8 chunk of a region's terrain file, cut at (sourceX, sourceY) of sourcePlane and
     * turned by rotation, into plane at scene tile (x, y).
     */
    public final void decodeChunkTerrain(PacketBuffer buffer , int plane , int x , int y , int sourcePlane , int sourceX , int sourceY , int rotation , byte check) {
        throw new IllegalStateException("the map file's terrain format stands in no file");
    }

    /**
     * Clears the terrain of a width x height area of every plane whose region has no file.
     */
    public final void clearRegion(int x , int y , int width , int height , byte check) {
        throw new IllegalStateException("the terrain a missing region is cleared to stands in no file");
    }

    /**
     * Clears the terrain of a width x height area of one plane whose chunk has no source.
     */
    public final void clearChunk(int plane , int x , int y , int width , int height , short check) {
        throw new IllegalStateException("the terrain a missing chunk is cleared to stands in no file");
    }

    /**
     * Prepares a new loader before its terrain is decoded.
     */
    public final void init(byte check) {
        throw new IllegalStateException("the map loader's preparation before a terrain decode stands in no file");
    }

    /**
     * Builds the ground of the decoded terrain on the toolkit; the main loader gets the underwater
     * loader's heights when there is one.
     */
    public final void buildGround(RenderSurface drawTarget , int[][][] underwaterHeights , int check) {
        throw new IllegalStateException("the ground build from the decoded terrain stands in no file");
    }

    /**
     * Lights the decoded ground: the main loader with the underwater plane-0 heights when there is
     * one, the underwater loader with the main plane-0 light map.
     */
    public final void applyLighting(RenderSurface drawTarget , int[][] underwaterHeights , int[][] lightMap , byte check) {
        throw new IllegalStateException("the ground lighting stands in no file");
    }

    /**
     * Ends the loader's build once the ground, the locs and the lighting are in the scene.
     */
    public final void complete(int check) {
        throw new IllegalStateException("the map loader's last build step stands in no file");
    }
}
