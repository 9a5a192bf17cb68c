package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Static state for world-map areas: the area registry, resumable loading of "area" data, and
 * drawing 64x64 chunks into cached images. Loading and rendering share these fields and buffers.
 */
public class LocRegistry {

    // Indices into edgeFlags for the eight neighbours of a hidden block
    static final int dirSouth;
    static final int dirSouthWest;
    static final int dirWest;
    static final int dirNorthWest;
    static final int dirNorth;
    static final int dirNorthEast;
    static final int dirEast;
    static final int dirSouthEast;
    static int[] scratchPixels;
    static DefinitionCache5 colorPalette;
    static byte[] cellFlags;
    static byte[] alphaBytes;
    static ListenerList areaById = new ListenerList(16);
    static byte[] flagData;
    static Object[] tileObjects;
    static ArrayList pendingTiles;
    static int[] lightLevels;
    static boolean[] edgeFlags;
    static short[] depthBytes;
    static PacketBuffer currentStream;
    static PacketBuffer cachedStream;
    static byte[] opacityData;
    static int[] fillLevelTiles;
    static int[] getMinimapColor;
    static DefinitionCache4 level;
    static int[] heights;
    static byte[] tileTypes;
    public static int baseX;
    public static int baseY;
    public static LocInfo activeRegion;
    public static MapSquareDefinition activeScene;
    protected static boolean areaChanged;
    protected static boolean sceneFlag;
    protected static int findAreaContaining;
    static int findAreaOverlapping;
    protected static ObjectCache cache;
    protected static int destLeft;
    protected static int destRight;
    protected static int destBottom;
    protected static int clipLeft;
    protected static int clipRight;
    protected static int clipTop;
    protected static int clipBottom;
    static byte[] flagBuffer;
    protected static int mapWidth;
    protected static int mapHeight;
    protected static IndexedArchive gameContext;
    protected static ArchiveCache archives;
    protected static int plane;
    protected static int state;
    protected static int baseOffsetY;
    protected static ListHandle drawQueue;
    protected static byte[][][] shadeTables;
    static boolean[][] flagGrid;
    static HashMap[][][] layerObjects;

    /**
     * Returns the first enabled area containing the point, in list order, or null if none does.
     * Disabled areas are skipped.
     */
    public static LocInfo findSceneAtA(final int x, final int y) {
        for (LocInfo area = (LocInfo) areaById.first((byte) 6); area != null; area = (LocInfo) areaById.next(140246825)) {
            if (area.enabled && area.containsEntry(x, y, -1352017678)) {
                return area;
            }
        }
        return null;
    }

    public static LocInfo findSceneAtB(final int x, final int y) {
        for (LocInfo area = (LocInfo) areaById.first((byte) 6); area != null; area = (LocInfo) areaById.next(140246825)) {
            if (area.enabled && area.containsEntry(x, y, -1998221465)) {
                return area;
            }
        }
        return null;
    }

    public static LocInfo findSceneAtC(final int x, final int y) {
        for (LocInfo area = (LocInfo) areaById.first((byte) 6); area != null; area = (LocInfo) areaById.next(140246825)) {
            if (area.enabled && area.containsEntry(x, y, -2042000779)) {
                return area;
            }
        }
        return null;
    }

    public static LocInfo findAreaById(final int id) {
        return (LocInfo) areaById.get(id);
    }

    /**
     * Collects every enabled area containing the point, in list order. The list is empty, never
     * null, when nothing matches.
     */
    public static CircularList collectAreas(final int x, final int y) {
        final CircularList result = new CircularList();
        for (LocInfo area = (LocInfo) areaById.first((byte) 6); area != null; area = (LocInfo) areaById.next(140246825)) {
            if (area.enabled && area.containsEntry(x, y, -993572826)) {
                result.appendNode(area, (byte) 60);
            }
        }
        return result;
    }

    /**
     * Returns false and changes nothing for null or for the region already active. areaChanged is
     * recomputed only on an actual switch.
     */
    public static boolean setCurrentScene(final LocInfo newScene) {
        if (newScene != null && newScene != activeRegion) {
            activeRegion = newScene;
            areaChanged = activeRegion.id * -1519044817 == activeScene.modelId * -349182081;
            return true;
        }
        return false;
    }

    /**
     * Same behaviour as setCurrentScene.
     */
    public static boolean setCurrentSceneAlt(final LocInfo newScene) {
        if (newScene != null && newScene != activeRegion) {
            activeRegion = newScene;
            areaChanged = activeRegion.id * -1519044817 == activeScene.modelId * -349182081;
            return true;
        }
        return false;
    }

    static void fillHeightRange(final RenderConfig locDefs, final int mapDefs, final int flatteningFactor) {
        // Writes heights[1..count], so index 0 is never touched and heights needs count + 1
        // entries.
        for (int index = 0; index < level.archiveSize * 1784945369; ++index) {
            heights[index + 1] = computeHeight(locDefs, index, mapDefs, flatteningFactor);
        }
    }

    static int minimapColorAt(final RenderConfig config, final int id, final int hueShift, final int lightnessShift) {
        final ObjectDef2 def = level.getDefinition(id, 1292130842);
        if (def == null) {
            return 0;
        }
        int textureId = def.altitude * -498368157;
        if (textureId >= 0 && config.getDefinitionChecked(textureId, 1510405081).hidden) {
            textureId = -1;
        }
        int color;
        if (def.heightOffset * 967158319 >= 0) {
            final int hsl = def.heightOffset * 967158319;
            int lightness = (hsl & 127) + lightnessShift;
            if (lightness < 0) {
                lightness = 0;
            } else if (lightness > 127) {
                lightness = 127;
            }
            // The top six bits take hueShift, with carry past bit 15 dropped by the mask. Bits 7-9
            // are kept as they are, and the low seven bits hold lightness clamped to 0..127. For
            // example, hsl 0x1234 with hueShift 0x400 and lightnessShift 10 gives 0x1400 + 0x200 +
            // 62 = 0x163E.
            color = 0xFF000000
                    | ClientSetup3.hslToRgb[GameContext.packHsl(LevelState.scaleRange((hsl + hueShift & 64512) + (hsl & 896) + lightness, 96, 1144289605), (byte) 0) & '\uffff'];
        } else if (textureId >= 0) {
            color = 0xFF000000
                    | ClientSetup3.hslToRgb[GameContext.packHsl(LevelState.scaleRange(config.getDefinitionChecked(textureId, 1510405081).averageColor, 96, 1144289605), (byte) 0) & '\uffff'];
        } else if (def.modelId * 1365278147 == -1) {
            // No colour at all yields 0, the same value as a missing definition, rather than an
            // opaque colour.
            color = 0;
        } else {
            final int hsl = def.modelId * 1365278147;
            int lightness = (hsl & 127) + lightnessShift;
            if (lightness < 0) {
                lightness = 0;
            } else if (lightness > 127) {
                lightness = 127;
            }
            color = 0xFF000000
                    | ClientSetup3.hslToRgb[GameContext.packHsl(LevelState.scaleRange((hsl + hueShift & 64512) + (hsl & 896) + lightness, 96, 1144289605), (byte) 0) & '\uffff'];
        }
        return color;
    }

    static void drawTile(final RenderSurface screen, final int[] pixels, final int size, final int row, final int col, final int worldX, final int worldY, final int tileIndex) {
        // A bare Integer colour is placed in the one-element scratch arrays so it goes through the
        // same blitOverlay path as an ArrayPair. Only index 0 is overwritten.
        final Object overlay = tileObjects[tileIndex];
        if (overlay != null) {
            if (overlay instanceof ArrayPair) {
                final ArrayPair pair = (ArrayPair) overlay;
                if (pair != null) {
                    blitOverlay(screen, pixels, size, row, col, pair.ints, pair.bytes);
                }
            } else {
                final Integer overlayColor = (Integer) overlay;
                lightLevels[0] = overlayColor;
                flagBuffer[0] = cellFlags[worldX + worldY * mapWidth];
                blitOverlay(screen, pixels, size, row, col, lightLevels, flagBuffer);
            }
        }
    }

    static void renderRegion(final int chunkX, final int chunkY, final int size, final int key, final boolean showWalls, final boolean showPlanes, final boolean forceVisible, final RenderSurface screen) {
        final int originX = chunkX * 64;
        final int originY = chunkY * 64;
        // One shared buffer, reallocated only when size changes. Its contents are handed to
        // readPixels at the end, so calls must not overlap.
        if (scratchPixels == null || scratchPixels.length != size * size) {
            scratchPixels = new int[size * size];
        }
        // When hideCollision is set, tiles that are not blocked lose their walls and skip overlays
        // and plane cells.
        final boolean hideCollision = areaChanged && !forceVisible;
        for (int row = 0; row < 64; row++) {
            final int worldX = originX + row;
            // Maps 64 tiles onto size pixels. For size 128, row 5 covers pixels 10..11. For size
            // 32, row 4 gives start 2 and end 1, which is clamped so every tile covers at least
            // one pixel.
            final int imgRowStart = row * size / 64;
            int imgRowEnd = (row + 1) * size / 64 - 1;
            if (imgRowEnd < imgRowStart) {
                imgRowEnd = imgRowStart;
            }
            for (int col = 0; col < 64; col++) {
                final int worldY = originY + col;
                boolean wallsVisible = showWalls;
                if (hideCollision && !isBlocked(worldX, worldY)) {
                    wallsVisible = false;
                }
                final int tileIndex = worldX + worldY * mapWidth;
                // For example, alpha 0x12 and depth 0x3456 give 0x00123456, which becomes
                // 0xFF123456. A tile with both values zero stays 0.
                final int tileDepth = depthBytes[tileIndex] & 65535;
                final int tileAlpha = (alphaBytes[tileIndex] & 255) << 16;
                int tileColor = tileAlpha | tileDepth;
                if (tileColor != 0) {
                    tileColor |= -16777216;
                }
                final int tileBaseColor = flagData[tileIndex] & 255;
                final Object tileOverlay = tileObjects[tileIndex];
                final int imgColStart = col * size / 64;
                int imgColEnd = (col + 1) * size / 64 - 1;
                if (imgColEnd < imgColStart) {
                    imgColEnd = imgColStart;
                }
                if (tileOverlay != null) {
                    if (tileOverlay instanceof ArrayPair) {
                        final ArrayPair pair = (ArrayPair) tileOverlay;
                        if (pair != null) {
                            drawTexturedSpan(scratchPixels, imgRowStart, imgRowEnd, imgColStart, imgColEnd, size, wallsVisible, tileColor, tileBaseColor, opacityData[tileIndex], pair.ints, pair.bytes, true);
                        }
                    } else {
                        final Integer overlayColor = (Integer) tileOverlay;
                        lightLevels[0] = overlayColor;
                        flagBuffer[0] = cellFlags[tileIndex];
                        drawTexturedSpan(scratchPixels, imgRowStart, imgRowEnd, imgColStart, imgColEnd, size, wallsVisible, tileColor, tileBaseColor, opacityData[tileIndex], lightLevels, flagBuffer, true);
                    }
                } else {
                    drawTexturedSpan(scratchPixels, imgRowStart, imgRowEnd, imgColStart, imgColEnd, size, wallsVisible, tileColor, tileBaseColor, opacityData[tileIndex], null, null, true);
                }
            }
        }
        if (showPlanes) {
            for (int row = 0; row < 64; row++) {
                final int rowX = originX + row;
                // Row or column 0 of a chunk also draws its neighbours at image offset -1. This is
                // skipped at world coordinate 0, where there is no previous chunk.
                final boolean rowEdge = row == 0 && rowX != 0;
                for (int col = 0; col < 64; col++) {
                    final int colY = originY + col;
                    if (hideCollision && !isBlocked(rowX, colY)) {
                        continue;
                    }
                    boolean colEdge = col == 0 && colY != 0;
                    final int yz = rowX + colY * mapWidth;
                    // Cells on the chunk border also draw their neighbours in the previous chunk
                    if (rowEdge && colEdge) {
                        drawCell(screen, scratchPixels, size, -1, -1, rowX - 1, colY - 1, yz - 1 - mapWidth);
                    }
                    if (rowEdge) {
                        drawCell(screen, scratchPixels, size, -1, col, rowX - 1, colY, yz - 1);
                    }
                    if (colEdge) {
                        drawCell(screen, scratchPixels, size, row, -1, rowX, colY - 1, yz - mapWidth);
                    }
                    drawCell(screen, scratchPixels, size, row, col, rowX, colY, yz);
                }
            }
        }
        final int gridStartX = chunkX * 64 / 64;
        final int gridStartY = chunkY * 64 / 64;
        for (int layer = 0; layer < 3; layer++) {
            for (int row = 0; row < 64; row++) {
                final int rowX = originX + row;
                final int localRowX = rowX & 63;
                final int imgRowStart2 = row * size / 64;
                int imgRowEnd2 = (row + 1) * size / 64 - 1;
                if (imgRowEnd2 < imgRowStart2) {
                    imgRowEnd2 = imgRowStart2;
                }
                for (int col = 0; col < 64; col++) {
                    final int colY = originY + col;
                    boolean wallsVisible = showWalls;
                    if (hideCollision && !isBlocked(rowX, colY)) {
                        wallsVisible = false;
                    }
                    final int localColY = colY & 63;
                    final int imgColStart2 = col * size / 64;
                    int imgColEnd2 = (col + 1) * size / 64 - 1;
                    if (imgColEnd2 < imgColStart2) {
                        imgColEnd2 = imgColStart2;
                    }
                    // layerObjects is indexed by chunk, and each chunk's map is keyed by (localX
                    // << 8) + localY. Local coordinates are 0..63, so localX 3, localY 5 gives key
                    // 773.
                    final HashMap tileLayer = layerObjects[layer][gridStartX][gridStartY];
                    if (tileLayer != null) {
                        final TileData layerTile = (TileData) tileLayer.get((localRowX << 8) + localColY);
                        if (layerTile != null) {
                            drawTexturedSpan(scratchPixels, imgRowStart2, imgRowEnd2, imgColStart2, imgColEnd2, size, wallsVisible, layerTile.color, layerTile.flags & 255, layerTile.opacity, layerTile.ints, layerTile.bytes, false);
                        }
                    }
                }
            }
            // Overlays for a layer are drawn after all of its spans, so they sit on top of them.
            for (int row = 0; row < 64; row++) {
                final int rowX = originX + row;
                final int localRowX = rowX & 63;
                for (int col = 0; col < 64; col++) {
                    final int colY = originY + col;
                    if (!hideCollision || isBlocked(rowX, colY)) {
                        final int localColY2 = colY & 63;
                        final HashMap tileLayer = layerObjects[layer][gridStartX][gridStartY];
                        if (tileLayer != null) {
                            final TileData layerTile = (TileData) tileLayer.get((localRowX << 8) + localColY2);
                            if (layerTile != null) {
                                blitOverlay(screen, scratchPixels, size, row, col, layerTile.ints, layerTile.bytes);
                            }
                        }
                    }
                }
            }
        }
        if (hideCollision) {
            // Cover every 8x8 block that is not revealed
            final int blocks = 8;
            for (int blockRow = 0; blockRow < blocks; blockRow++) {
                final int blockX = originX + blockRow * 8;
                // Unrevealed blocks are tested at their corner tile only. At size 64 or more, the
                // eight neighbour flags must be set before drawBorderEdges reads them.
                final int imgStartX = blockRow * size / blocks;
                int imgEndX = (blockRow + 1) * size / blocks - 1;
                for (int blockCol = 0; blockCol < blocks; blockCol++) {
                    final int blockY = originY + blockCol * 8;
                    if (!isBlocked(blockX, blockY)) {
                        int imgStartY = blockCol * size / blocks;
                        final int imgEndY = (blockCol + 1) * size / blocks - 1;
                        if (size < 64) {
                            fillSmallBlock(scratchPixels, imgStartX, imgEndX, imgStartY, imgEndY, size);
                        } else {
                            edgeFlags[dirNorth] = isBlocked(blockX, blockY + 8);
                            edgeFlags[dirNorthEast] = isBlocked(blockX + 8, blockY + 8);
                            edgeFlags[dirEast] = isBlocked(blockX + 8, blockY);
                            edgeFlags[dirSouthEast] = isBlocked(blockX + 8, blockY - 8);
                            edgeFlags[dirSouth] = isBlocked(blockX, blockY - 8);
                            edgeFlags[dirSouthWest] = isBlocked(blockX - 8, blockY - 8);
                            edgeFlags[dirWest] = isBlocked(blockX - 8, blockY);
                            edgeFlags[dirNorthWest] = isBlocked(blockX - 8, blockY + 8);
                            drawBorderEdges(scratchPixels, imgStartX, imgEndX, imgStartY, imgEndY, size);
                        }
                    }
                }
            }
        }
        // The finished image is cached under key.
        cache.add(screen.readPixels(scratchPixels, 0, size, size, size, true), key);
    }

    /**
     * The scale factors are 16.16 fixed point. A destination width of 512 over a clip width of 256
     * gives (512 << 16) / 256 = 131072, which is 2.0. The clip extents must be non-zero.
     */
    static void drawScaledRegion(RenderSurface screen, boolean showWalls, boolean showPlanes, boolean forceVisible, boolean zoom) {
        int shorta = clipRight - clipLeft;
        int shortb = clipBottom - clipTop;
        drawRegion(screen, showWalls, showPlanes, (destRight - destLeft << 16) / shorta, (destBottom - baseOffsetY << 16) / shortb, 0, 0, forceVisible, zoom);
    }

    // Reads the "area" data in slices; returns true once everything is loaded and shaded
    static boolean streamAreas(RenderSurface screen, int shiftX, int shiftY, boolean timeLimited) {
        long startTime = Clock.monotonicTimeChecked((byte) 1);
        if (findAreaContaining == 0) {
            if (activeRegion.id * -1519044817 == activeScene.height * 1752779819) {
                if (cachedStream == null) {
                    cachedStream = new PacketBuffer(gameContext.getNamedBytes(activeRegion.name, "area", 1012400511));
                }
                currentStream = cachedStream;
                currentStream.offset = 0;
            } else {
                currentStream = new PacketBuffer(gameContext.getNamedBytes(activeRegion.name, "area", 909853797));
            }
            int tileCount = currentStream.readUnsignedByte((byte) 7);
            fillLevelTiles = new int[tileCount];
            for (int index = 0; index < tileCount; ++index) {
                fillLevelTiles[index] = currentStream.readSmart(-339534381);
            }
            int colorCount = currentStream.readUnsignedByte((byte) 116);
            getMinimapColor = new int[colorCount];
            for (int index = 0; index < colorCount; ++index) {
                getMinimapColor[index] = currentStream.readSmart(1417669153);
            }
        }
        // With timeLimited, records are read until findAreaOverlapping clock units have passed
        // since startTime. Without it, the whole stream is read in one call.
        while (currentStream != null && currentStream.offset * -1227117707 < currentStream.buffer.length
                && (!timeLimited || Clock.monotonicTimeChecked((byte) 1) < startTime + findAreaOverlapping)) {
            // The time check runs only between records, so a whole-chunk record of 4096 tiles is
            // never split across calls and can overrun the budget.
            if (currentStream.readUnsignedByte((byte) 17) == 0) {
                // Whole 64x64 chunk
                int areaX = currentStream.readUnsignedByte((byte) 93);
                int areaY = currentStream.readUnsignedByte((byte) 88);
                for (int row = 0; row < 8; ++row) {
                    int mask = currentStream.readUnsignedByte((byte) 113);
                    // Grid indices are relative to the map base in 8-tile blocks. For example,
                    // areaX 50 with baseX 3200 gives gridX = 400 + row - 400 = row.
                    int gridX = areaX * 8 + row - baseX / 8;
                    for (int bit = 0; bit < 8; ++bit) {
                        int gridY = areaY * 8 + bit - baseY / 8;
                        flagGrid[gridX][gridY] = (mask & 1 << bit) != 0;
                    }
                }
                for (int row = 0; row < 64; ++row) {
                    for (int col = 0; col < 64; ++col) {
                        // For example, areaX 50 with baseX 3200 gives tileX = 3200 + row - 3200,
                        // so the first chunk of the map starts at tile 0.
                        int tileX = areaX * 64 + row - baseX;
                        int tileY = areaY * 64 + col - baseY;
                        decodeTile(screen, currentStream, areaX, areaY, tileX, tileY, fillLevelTiles, getMinimapColor);
                    }
                }
                continue;
            }
            // Single 8x8 block
            int areaX = currentStream.readUnsignedByte((byte) 86);
            int areaY = currentStream.readUnsignedByte((byte) 82);
            int blockX = currentStream.readUnsignedByte((byte) 123);
            int blockY = currentStream.readUnsignedByte((byte) 47);
            // A single-block record carries one flag byte for that block, then its 64 tiles.
            flagGrid[areaX * 8 + blockX - baseX / 8][areaY * 8 + blockY - baseY / 8] = currentStream.readUnsignedByte((byte) 126) != 0;
            for (int row = 0; row < 8; ++row) {
                for (int col = 0; col < 8; ++col) {
                    int tileX = areaX * 64 + blockX * 8 + row - baseX;
                    int tileY = areaY * 64 + blockY * 8 + col - baseY;
                    decodeTile(screen, currentStream, areaX, areaY, tileX, tileY, fillLevelTiles, getMinimapColor);
                }
            }
        }
        if (currentStream != null) {
            // The offset is saved even when the stream is finished. A later call then skips the
            // header and the loop, since currentStream is null, and goes on to the steps below.
            findAreaContaining = currentStream.offset * -1227117707;
            if (currentStream.offset * -1227117707 < currentStream.buffer.length) {
                return false;
            }
        }
        currentStream = null;
        getMinimapColor = null;
        fillLevelTiles = null;
        // Shading runs only once, because tileTypes is cleared afterwards. A call that ran out of
        // time after this point only has addSceneSprites left to do.
        if (tileTypes != null) {
            alphaBytes = new byte[mapWidth * mapHeight];
            depthBytes = new short[mapWidth * mapHeight];
            for (int layer = 0; layer < 3; ++layer) {
                // Each of the three layers is projected into a full-map byte array, indexed as x +
                // y * mapWidth with x = gridX * 64 + localX, then shaded.
                byte[] layerColors = new byte[mapWidth * mapHeight];
                for (int gridX = 0; gridX < layerObjects[layer].length; ++gridX) {
                    for (int gridY = 0; gridY < layerObjects[layer][0].length; ++gridY) {
                        HashMap tileLayer = layerObjects[layer][gridX][gridY];
                        if (tileLayer != null) {
                            for (TileData tile : (Collection<TileData>) tileLayer.values()) {
                                layerColors[gridX * 64 + tile.localX + (gridY * 64 + tile.localY) * mapWidth] = (byte) tile.color;
                            }
                        }
                    }
                }
                // alphaBytes and depthBytes are overwritten for every layer. The last call, on
                // tileTypes, leaves the base layer's values there for renderRegion.
                computeShading(layerColors, alphaBytes, depthBytes, shiftX, shiftY);
                for (int gridX = 0; gridX < layerObjects[layer].length; ++gridX) {
                    for (int gridY = 0; gridY < layerObjects[layer][0].length; ++gridY) {
                        HashMap tileLayer = layerObjects[layer][gridX][gridY];
                        if (tileLayer != null) {
                            for (TileData tile : (Collection<TileData>) tileLayer.values()) {
                                int index = gridX * 64 + tile.localX + (gridY * 64 + tile.localY) * mapWidth;
                                // Packs alpha into bits 16-23 and depth into bits 0-15. Any
                                // non-zero result gets an opaque top byte, while zero stays zero.
                                tile.color = (alphaBytes[index] & 255) << 16 | depthBytes[index] & '\uffff';
                                if (tile.color != 0) {
                                    tile.color |= -16777216;
                                }
                            }
                        }
                    }
                }
            }
            computeShading(tileTypes, alphaBytes, depthBytes, shiftX, shiftY);
            tileTypes = null;
        }
        // Loading can be complete and still return false here. The next call then only adds the
        // sprites.
        if (timeLimited && Clock.monotonicTimeChecked((byte) 1) >= startTime + findAreaOverlapping) {
            return false;
        }
        addSceneSprites();
        return true;
    }

    /**
     * Same steps and record format as streamAreas.
     */
    static boolean streamAreasAlt(RenderSurface screen, int shiftX, int shiftY, boolean timeLimited) {
        long startTime = Clock.monotonicTimeChecked((byte) 1);
        if (findAreaContaining == 0) {
            if (activeRegion.id * -1519044817 == activeScene.height * 1752779819) {
                if (cachedStream == null) {
                    cachedStream = new PacketBuffer(gameContext.getNamedBytes(activeRegion.name, "area", 1576185048));
                }
                currentStream = cachedStream;
                currentStream.offset = 0;
            } else {
                currentStream = new PacketBuffer(gameContext.getNamedBytes(activeRegion.name, "area", 1722197581));
            }
            int tileCount = currentStream.readUnsignedByte((byte) 68);
            fillLevelTiles = new int[tileCount];
            for (int index = 0; index < tileCount; ++index) {
                fillLevelTiles[index] = currentStream.readSmart(494953914);
            }
            int colorCount = currentStream.readUnsignedByte((byte) 92);
            getMinimapColor = new int[colorCount];
            for (int index = 0; index < colorCount; ++index) {
                getMinimapColor[index] = currentStream.readSmart(-185890884);
            }
        }
        while (currentStream != null && currentStream.offset * -1227117707 < currentStream.buffer.length
                && (!timeLimited || Clock.monotonicTimeChecked((byte) 1) < startTime + findAreaOverlapping)) {
            if (currentStream.readUnsignedByte((byte) 11) == 0) {
                int areaX = currentStream.readUnsignedByte((byte) 120);
                int areaY = currentStream.readUnsignedByte((byte) 127);
                for (int row = 0; row < 8; ++row) {
                    int mask = currentStream.readUnsignedByte((byte) 70);
                    int gridX = areaX * 8 + row - baseX / 8;
                    for (int bit = 0; bit < 8; ++bit) {
                        int gridY = areaY * 8 + bit - baseY / 8;
                        flagGrid[gridX][gridY] = (mask & 1 << bit) != 0;
                    }
                }
                for (int row = 0; row < 64; ++row) {
                    for (int col = 0; col < 64; ++col) {
                        int tileX = areaX * 64 + row - baseX;
                        int tileY = areaY * 64 + col - baseY;
                        decodeTile(screen, currentStream, areaX, areaY, tileX, tileY, fillLevelTiles, getMinimapColor);
                    }
                }
                continue;
            }
            int areaX = currentStream.readUnsignedByte((byte) 68);
            int areaY = currentStream.readUnsignedByte((byte) 7);
            int blockX = currentStream.readUnsignedByte((byte) 17);
            int blockY = currentStream.readUnsignedByte((byte) 34);
            flagGrid[areaX * 8 + blockX - baseX / 8][areaY * 8 + blockY - baseY / 8] = currentStream.readUnsignedByte((byte) 94) != 0;
            for (int row = 0; row < 8; ++row) {
                for (int col = 0; col < 8; ++col) {
                    int tileX = areaX * 64 + blockX * 8 + row - baseX;
                    int tileY = areaY * 64 + blockY * 8 + col - baseY;
                    decodeTile(screen, currentStream, areaX, areaY, tileX, tileY, fillLevelTiles, getMinimapColor);
                }
            }
        }
        if (currentStream != null) {
            findAreaContaining = currentStream.offset * -1227117707;
            if (currentStream.offset * -1227117707 < currentStream.buffer.length) {
                return false;
            }
        }
        currentStream = null;
        getMinimapColor = null;
        fillLevelTiles = null;
        if (tileTypes != null) {
            alphaBytes = new byte[mapWidth * mapHeight];
            depthBytes = new short[mapWidth * mapHeight];
            for (int layer = 0; layer < 3; ++layer) {
                byte[] layerColors = new byte[mapWidth * mapHeight];
                for (int gridX = 0; gridX < layerObjects[layer].length; ++gridX) {
                    for (int gridY = 0; gridY < layerObjects[layer][0].length; ++gridY) {
                        HashMap tileLayer = layerObjects[layer][gridX][gridY];
                        if (tileLayer != null) {
                            for (TileData tile : (Collection<TileData>) tileLayer.values()) {
                                layerColors[gridX * 64 + tile.localX + (gridY * 64 + tile.localY) * mapWidth] = (byte) tile.color;
                            }
                        }
                    }
                }
                computeShading(layerColors, alphaBytes, depthBytes, shiftX, shiftY);
                for (int gridX = 0; gridX < layerObjects[layer].length; ++gridX) {
                    for (int gridY = 0; gridY < layerObjects[layer][0].length; ++gridY) {
                        HashMap tileLayer = layerObjects[layer][gridX][gridY];
                        if (tileLayer != null) {
                            for (TileData tile : (Collection<TileData>) tileLayer.values()) {
                                int index = gridX * 64 + tile.localX + (gridY * 64 + tile.localY) * mapWidth;
                                tile.color = (alphaBytes[index] & 255) << 16 | depthBytes[index] & '\uffff';
                                if (tile.color != 0) {
                                    tile.color |= -16777216;
                                }
                            }
                        }
                    }
                }
            }
            computeShading(tileTypes, alphaBytes, depthBytes, shiftX, shiftY);
            tileTypes = null;
        }
        if (timeLimited && Clock.monotonicTimeChecked((byte) 1) >= startTime + findAreaOverlapping) {
            return false;
        }
        addSceneSprites();
        return true;
    }
}
