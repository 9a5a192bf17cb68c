package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Static state for map drawing. Per-tile arrays are indexed x + y * mapWidth, and the map is drawn
 * in 64x64-tile chunks, each cached as one sprite.
 */
public class LocRegistry {

    static int[] scratchPixels;
    static ColorDefinitionCache colorPalette;
    public static MapSquareDefinition activeScene;
    public static LocInfo activeRegion;
    public static float zoomFactor;
    static byte[] tileTypes;
    static int[] lightLevels;
    static byte[] flagBuffer;
    public static float cellScale;
    static final int dirWest;
    protected static MapOverlayData overlayData;
    protected static MapRenderConfig renderConfig;
    public static int baseX;
    protected static int mapWidth;
    protected static int mapHeight;
    protected static int baseOffsetY;
    static byte[] cellFlags;
    static byte[] alphaBytes;
    static final int dirNorthEast;
    static byte[] flagData;
    static Object[] tileObjects;
    static ArrayList pendingTiles;
    protected static boolean areaChanged;
    public static int baseY;
    static int[][] neighborCounts;
    static final int dirNorth;
    static final int dirEast;
    protected static SpriteCache cache;
    static final int dirSouthWest;
    static final int dirNorthWest;
    static HashMap[][][] layerObjects;
    static boolean[] edgeFlags;
    static short[] depthBytes;
    static final int dirSouthEast;
    static final int dirSouth;
    static int maxDrawCount;
    static byte[] opacityData;
    protected static int clipLeft;
    protected static int clipBottom;
    protected static SpriteCache secondaryCache;
    protected static int clipTop;
    protected static int destLeft;
    protected static int destRight;
    protected static int destBottom;
    static ListenerList areaById = new ListenerList(16);
    protected static int clipRight;


    /**
     * Fills x0..x1 by y0..y1 with colorHit where the scaled mask is non-zero and with colorMiss
     * elsewhere.
     */
    static void drawMaskedPixels(int[] pixels, int x0, int x1, int y0, int y1,
                                 int stride, int colorMiss, int colorHit,
                                 byte[] mask, int maskWidth, int blendMode) {
        int srcPos = 0;
        int srcRow = 0;
        int spanW = x1 - x0 + 1;
        int spanH = y1 - y0 + 1;
        // Mask steps are 16.16 fixed point. With maskWidth 8 and spanW 32, stepX is 0x4000, a
        // quarter of a mask column per pixel, so each mask cell covers four pixels. The mask
        // height is mask.length / maskWidth.
        int stepX = (maskWidth << 16) / spanW;
        int stepY = (mask.length / maskWidth << 16) / spanH;
        // Rows are written bottom-up. y0..y1 count from the bottom of a buffer whose height is
        // taken to equal stride, so the first row written is stride - y1 - 1. With stride 64 and
        // y1 63, writing starts at row 0.
        int dst = x0 + (stride - y1 - 1) * stride;

        // Mode 0 takes the plain copy below. So does mode 1 when both colours have alpha 255. Mode
        // 1 with a translucent colour blends, and every other mode throws
        // IllegalArgumentException.
        if (blendMode != 0 &&
                (blendMode != 1 || colorMiss >> 24 != 255 || colorHit >> 24 != 255)) {
            if (blendMode != 1) {
                throw new IllegalArgumentException();
            }

            int rowSrcStart = srcPos;

            for (int row = -spanH; row < 0; row++) {
                int maskRowBase = (srcRow >> 16) * maskWidth;

                for (int col = -spanW; col < 0; col++) {
                    int colour = colorMiss;
                    if (mask[(srcPos >> 16) + maskRowBase] != 0) {
                        colour = colorHit;
                    }

                    int alpha = colour >>> 24;
                    int invAlpha = 255 - alpha;
                    int existing = pixels[dst];
                    // Red and blue are blended together under mask 0xFF00FF and green on its own,
                    // so no product spills into a neighbouring channel. The sum is divided by 256,
                    // and the result always gets full alpha whatever the destination held.
                    pixels[dst++] = -16777216 | ((colour & 16711935) * alpha +
                            (existing & 16711935) * invAlpha & -16711936) + ((colour &
                            '\uff00') * alpha +
                            (existing & '\uff00') *
                                    invAlpha &
                            16711680) >> 8;
                    srcPos += stepX;
                }

                srcRow += stepY;
                // Each row restarts at the first mask column; only srcRow moves down the mask.
                srcPos = rowSrcStart;
                dst += stride - spanW;
            }

        } else {
            int rowSrcStart = srcPos;

            for (int row = -spanH; row < 0; row++) {
                int maskRowBase = (srcRow >> 16) * maskWidth;

                for (int col = -spanW; col < 0; col++) {
                    if (mask[(srcPos >> 16) + maskRowBase] != 0) {
                        pixels[dst++] = colorHit;
                    } else {
                        pixels[dst++] = colorMiss;
                    }

                    srcPos += stepX;
                }

                srcRow += stepY;
                srcPos = rowSrcStart;
                dst += stride - spanW;
            }

        }
    }

    // Averages the colours of the surrounding tiles (a sliding 11x11 window) for every
    // non-empty tile and writes the resulting packed colour split into a byte and a short.
    static void smoothTileColorsPrimary(byte[] tileIds, byte[] outBytes, short[] outShorts,
                                        int hueShift, int lightShift) {
        int[] sumHue = new int[mapHeight];
        int[] sumSat = new int[mapHeight];
        int[] sumLight = new int[mapHeight];
        int[] sumChroma = new int[mapHeight];
        int[] count = new int[mapHeight];

        // Per-row column sums: column x + 5 is added and column x - 5 removed in the same step, so
        // at step x the sums cover columns x - 4 to x + 5. The y pass below does the same for
        // rows. Starting at -5 fills the window before the first output column.
        for (int x = -5; x < mapWidth; x++) {
            int xAhead = x + 5;
            int xBehind = x - 5;

            for (int row = 0; row < mapHeight; row++) {
                if (xAhead < mapWidth) {
                    int tileId = tileIds[xAhead + row * mapWidth] & 255;
                    if (tileId > 0) {
                        ColorDefinition colorData =
                                colorPalette.lookupDefinition(tileId - 1, 1461003619);
                        // The add and subtract paths must use the same multipliers. Int arithmetic
                        // wraps, so a column removed later cancels exactly what it added, even if
                        // a sum overflowed in between.
                        sumHue[row] += colorData.hue * -1782656517;
                        sumSat[row] += colorData.saturation * -1799241871;
                        sumLight[row] += colorData.lightness * -1694457197;
                        sumChroma[row] += colorData.chroma * 695941197;
                        count[row]++;
                    }
                }

                if (xBehind >= 0) {
                    int tileId = tileIds[xBehind + row * mapWidth] & 255;
                    if (tileId > 0) {
                        ColorDefinition colorData =
                                colorPalette.lookupDefinition(tileId - 1, 1384901779);
                        sumHue[row] -= colorData.hue * -1782656517;
                        sumSat[row] -= colorData.saturation * -1799241871;
                        sumLight[row] -= colorData.lightness * -1694457197;
                        sumChroma[row] -= colorData.chroma * 695941197;
                        count[row]--;
                    }
                }
            }

            if (x >= 0) {
                int hue = 0;
                int sat = 0;
                int light = 0;
                int chroma = 0;
                int total = 0;

                for (int y = -5; y < mapHeight; y++) {
                    int yAhead = y + 5;
                    if (yAhead < mapHeight) {
                        hue += sumHue[yAhead];
                        sat += sumSat[yAhead];
                        light += sumLight[yAhead];
                        chroma += sumChroma[yAhead];
                        total += count[yAhead];
                    }

                    int yBehind = y - 5;
                    if (yBehind >= 0) {
                        hue -= sumHue[yBehind];
                        sat -= sumSat[yBehind];
                        light -= sumLight[yBehind];
                        chroma -= sumChroma[yBehind];
                        total -= count[yBehind];
                    }

                    // Nothing is written where the window holds no non-empty tile (total 0), so
                    // those entries keep their old contents. Empty tiles (id 0) that have
                    // non-empty neighbours are cleared to 0.
                    if (y >= 0 && total > 0) {
                        if ((tileIds[x + y * mapWidth] & 255) == 0) {
                            int index = x + y * mapWidth;
                            outBytes[index] = 0;
                            outShorts[index] = 0;
                        } else {
                            // Hue is averaged weighted by chroma; a window with zero total chroma
                            // yields colour 0.
                            int color = chroma == 0 ? 0
                                    : ScriptTask.packLevel(hue * 256 / chroma, sat / total,
                                    light / total, (byte) -66);
                            int lightLevel = (color & 127) + lightShift;
                            if (lightLevel < 0) {
                                lightLevel = 0;
                            } else if (lightLevel > 127) {
                                lightLevel = 127;
                            }

                            // The packed colour has fields at bits 10-15, 7-9 and 0-6. hueShift is
                            // added before masking, so the top field wraps: 0xFC05 + 0x0400 masks
                            // to 0. A hueShift with bits set below bit 10 can carry into that
                            // field.
                            int shifted = (color + hueShift & '\ufc00') + (color & 896) + lightLevel;
                            int index = x + y * mapWidth;
                            int rgb = HslTable.colors[
                                    GameContext.packHsl(BitMath.quantize(shifted, 96, -1218619570),
                                            (byte) 0) & '\uffff'];
                            // The 24-bit colour is split, with bits 16-23 in the byte array and
                            // bits 0-15 in the short array. renderChunk rejoins two such arrays as
                            // (byte << 16) | (short & 0xFFFF).
                            outBytes[index] = (byte) (rgb >> 16 & 255);
                            outShorts[index] = (short) (rgb & '\uffff');
                        }
                    }
                }

            }
        }
    }

    /**
     * Identical to smoothTileColorsPrimary except for the extra arguments passed to
     * lookupDefinition, packLevel and quantize. Window changes must be made in both.
     */
    static void smoothTileColorsSecondary(byte[] tileIds, byte[] outBytes, short[] outShorts,
                                          int hueShift, int lightShift) {
        int[] sumHue = new int[mapHeight];
        int[] sumSat = new int[mapHeight];
        int[] sumLight = new int[mapHeight];
        int[] sumChroma = new int[mapHeight];
        int[] count = new int[mapHeight];

        for (int x = -5; x < mapWidth; x++) {
            int xAhead = x + 5;
            int xBehind = x - 5;

            for (int row = 0; row < mapHeight; row++) {
                if (xAhead < mapWidth) {
                    int tileId = tileIds[xAhead + row * mapWidth] & 255;
                    if (tileId > 0) {
                        ColorDefinition colorData =
                                colorPalette.lookupDefinition(tileId - 1, 2092773118);
                        sumHue[row] += colorData.hue * -1782656517;
                        sumSat[row] += colorData.saturation * -1799241871;
                        sumLight[row] += colorData.lightness * -1694457197;
                        sumChroma[row] += colorData.chroma * 695941197;
                        count[row]++;
                    }
                }

                if (xBehind >= 0) {
                    int tileId = tileIds[xBehind + row * mapWidth] & 255;
                    if (tileId > 0) {
                        ColorDefinition colorData =
                                colorPalette.lookupDefinition(tileId - 1, -700223304);
                        sumHue[row] -= colorData.hue * -1782656517;
                        sumSat[row] -= colorData.saturation * -1799241871;
                        sumLight[row] -= colorData.lightness * -1694457197;
                        sumChroma[row] -= colorData.chroma * 695941197;
                        count[row]--;
                    }
                }
            }

            if (x >= 0) {
                int hue = 0;
                int sat = 0;
                int light = 0;
                int chroma = 0;
                int total = 0;

                for (int y = -5; y < mapHeight; y++) {
                    int yAhead = y + 5;
                    if (yAhead < mapHeight) {
                        hue += sumHue[yAhead];
                        sat += sumSat[yAhead];
                        light += sumLight[yAhead];
                        chroma += sumChroma[yAhead];
                        total += count[yAhead];
                    }

                    int yBehind = y - 5;
                    if (yBehind >= 0) {
                        hue -= sumHue[yBehind];
                        sat -= sumSat[yBehind];
                        light -= sumLight[yBehind];
                        chroma -= sumChroma[yBehind];
                        total -= count[yBehind];
                    }

                    if (y >= 0 && total > 0) {
                        if ((tileIds[x + y * mapWidth] & 255) == 0) {
                            int index = x + y * mapWidth;
                            outBytes[index] = 0;
                            outShorts[index] = 0;
                        } else {
                            int color = chroma == 0 ? 0
                                    : ScriptTask
                                    .packLevel(hue * 256 / chroma, sat / total, light / total,
                                            (byte) -31);
                            int lightLevel = (color & 127) + lightShift;
                            if (lightLevel < 0) {
                                lightLevel = 0;
                            } else if (lightLevel > 127) {
                                lightLevel = 127;
                            }

                            int shifted = (color + hueShift & '\ufc00') + (color & 896) + lightLevel;
                            int index = x + y * mapWidth;
                            int rgb = HslTable.colors[
                                    GameContext.packHsl(BitMath.quantize(shifted, 96, 470535927),
                                            (byte) 0) & '\uffff'];
                            outBytes[index] = (byte) (rgb >> 16 & 255);
                            outShorts[index] = (short) (rgb & '\uffff');
                        }
                    }
                }

            }
        }
    }

    static void drawClipped(RenderSurface surface, boolean flagA, boolean flagB, boolean flagC,
                            boolean flagD) {
        int width = clipRight - clipLeft;
        int height = clipBottom - clipTop;
        // Scales are 16.16 fixed-point destination pixels per map tile: a 512-pixel destination
        // over 256 clip tiles gives 0x20000, or 2.0. A zero clip width or height throws
        // ArithmeticException.
        drawRegion(surface, flagA, flagB, (destRight - destLeft << 16) / width,
                (destBottom - baseOffsetY << 16) / height, 0, 0, flagC, flagD);
    }

    // Renders one 64x64 tile chunk into the scratch buffer and stores the result in the cache.
    static void renderChunk(int x, int y, int cellSize, int hash, boolean lowDetail,
                            boolean drawGrid, boolean skipBlocked, RenderSurface surface) {
        int worldX = x * 64;
        int worldY = y * 64;
        // scratchPixels is shared with drawBlankChunk and is reallocated only when cellSize
        // changes.
        if (scratchPixels == null || scratchPixels.length != cellSize * cellSize) {
            scratchPixels = new int[cellSize * cellSize];
        }

        // Shadow handling applies only while areaChanged is set and skipBlocked is false. Tiles
        // that then fail isBlocked draw with visible false and are skipped in the grid and overlay
        // passes.
        int useShadow = areaChanged && !skipBlocked ? 1 : 0;

        for (int col = 0; col < 64; col++) {
            int tileX = worldX + col;
            // Each tile gets a span of at least one pixel. With cellSize 32, tile 4 maps to 2..1,
            // which is clamped to 2..2. Tile 5 also maps to 2..2, so the later tile overwrites the
            // shared pixel.
            int left = col * cellSize / 64;
            int right = (col + 1) * cellSize / 64 - 1;
            if (right < left) {
                right = left;
            }

            for (int row = 0; row < 64; row++) {
                int tileY = worldY + row;
                boolean visible = lowDetail;
                if (useShadow != 0 && !isBlocked(tileX, tileY)) {
                    visible = false;
                }

                int tileIdx = tileX + tileY * mapWidth;
                int rgb = 0;
                int shade = 0;
                Object tileObject = null;
                rgb = (alphaBytes[tileIdx] & 255) << 16 |
                        depthBytes[tileIdx] & '\uffff';
                if (rgb != 0) {
                    rgb |= -16777216;
                }

                int opacity = flagData[tileIdx] & 255;
                Object decoration = tileObjects[tileIdx];
                int top = row * cellSize / 64;
                int bottom = (row + 1) * cellSize / 64 - 1;
                if (bottom < top) {
                    bottom = top;
                }

                if (decoration != null) {
                    if (decoration instanceof ArrayPair) {
                        ArrayPair pair = (ArrayPair) decoration;
                        if (pair != null) {
                            drawTexturedSpan(scratchPixels, left, right, top, bottom, cellSize,
                                    visible, rgb, opacity, opacityData[tileIdx], pair.ints,
                                    pair.bytes, true);
                        }
                    } else {
                        // decodeTile stores a single decoration as an Integer. It is passed
                        // through the one-element lightLevels and flagBuffer arrays, which must
                        // hold at least one entry and are overwritten for each such tile.
                        Integer decorationId = (Integer) decoration;
                        lightLevels[0] = decorationId;
                        flagBuffer[0] = cellFlags[tileIdx];
                        drawTexturedSpan(scratchPixels, left, right, top, bottom, cellSize,
                                visible, rgb, opacity, opacityData[tileIdx], lightLevels, flagBuffer,
                                true);
                    }
                } else {
                    drawTexturedSpan(scratchPixels, left, right, top, bottom, cellSize, visible, rgb,
                            opacity, opacityData[tileIdx], null, null, true);
                }
            }
        }

        if (drawGrid) {
            for (int col = 0; col < 64; col++) {
                int tileX = worldX + col;
                // On the first column or row of a chunk that does not start at map coordinate 0,
                // the adjacent tile of the previous chunk is also drawn here at position -1. The
                // != 0 guard keeps the index from going below zero.
                int firstColumn = col == 0 && tileX != 0 ? 1 : 0;

                for (int row = 0; row < 64; row++) {
                    int tileY = worldY + row;
                    if (useShadow == 0 || isBlocked(tileX, tileY)) {
                        int firstRow = row == 0 && tileY != 0 ? 1 : 0;
                        int tileIdx = tileX + tileY * mapWidth;
                        if (firstColumn != 0 && firstRow != 0) {
                            drawCell(surface, scratchPixels, cellSize, -1, -1, tileX - 1,
                                    tileY - 1, tileIdx - 1 - mapWidth);
                        }

                        if (firstColumn != 0) {
                            drawCell(surface, scratchPixels, cellSize, -1, row, tileX - 1, tileY,
                                    tileIdx - 1);
                        }

                        if (firstRow != 0) {
                            drawCell(surface, scratchPixels, cellSize, col, -1, tileX, tileY - 1,
                                    tileIdx - mapWidth);
                        }

                        drawCell(surface, scratchPixels, cellSize, col, row, tileX, tileY,
                                tileIdx);
                    }
                }
            }
        }

        int gridX = x * 64 / 64;
        int gridY = y * 64 / 64;

        // Layers 0-2 hold decoded layers 1-3; layer 0 lives in the flat tile arrays. Within a
        // layer, all spans are drawn before any overlay, and each layer finishes before the next
        // begins.
        for (int layer = 0; layer < 3; layer++) {
            for (int col = 0; col < 64; col++) {
                int tileX = worldX + col;
                int localX = tileX & 63;
                int left = col * cellSize / 64;
                int right = (col + 1) * cellSize / 64 - 1;
                if (right < left) {
                    right = left;
                }

                for (int row = 0; row < 64; row++) {
                    int tileY = worldY + row;
                    boolean visible = lowDetail;
                    if (useShadow != 0 && !isBlocked(tileX, tileY)) {
                        visible = false;
                    }

                    int localY = tileY & 63;
                    int top = row * cellSize / 64;
                    int bottom = (row + 1) * cellSize / 64 - 1;
                    if (bottom < top) {
                        bottom = top;
                    }

                    HashMap layerMap = layerObjects[layer][gridX][gridY];
                    if (layerMap != null) {
                        // The key is (localX << 8) + localY with both in 0..63, the same key
                        // decodeTile stores under.
                        TileData tile = (TileData) layerMap.get((localX << 8) + localY);
                        if (tile != null) {
                            drawTexturedSpan(scratchPixels, left, right, top, bottom, cellSize,
                                    visible, tile.color, tile.flags & 255, tile.opacity,
                                    tile.ints, tile.bytes, false);
                        }
                    }
                }
            }


            for (int col = 0; col < 64; col++) {
                int tileX = worldX + col;
                int localX = tileX & 63;

                for (int row = 0; row < 64; row++) {
                    int tileY = worldY + row;
                    if (useShadow == 0 || isBlocked(tileX, tileY)) {
                        int localY = tileY & 63;
                        HashMap layerMap = layerObjects[layer][gridX][gridY];
                        if (layerMap != null) {
                            TileData tile = (TileData) layerMap.get((localX << 8) + localY);
                            if (tile != null) {
                                blitOverlay(surface, scratchPixels, cellSize, col, row,
                                        tile.ints, tile.bytes);
                            }
                        }
                    }
                }
            }
        }

        if (useShadow != 0) {
            // Blocked-area borders are drawn per 8x8 tile block.
            int blocksPerSide = 8;

            for (int blockX = 0; blockX < blocksPerSide; blockX++) {
                int tileX = worldX + blockX * 8;
                int left = blockX * cellSize / blocksPerSide;
                int right = (blockX + 1) * cellSize / blocksPerSide - 1;

                for (int blockY = 0; blockY < blocksPerSide; blockY++) {
                    int tileY = worldY + blockY * 8;
                    if (!isBlocked(tileX, tileY)) {
                        int top = blockY * cellSize / blocksPerSide;
                        int bottom = (blockY + 1) * cellSize / blocksPerSide - 1;
                        // Below 64 pixels per chunk a block is under 8 pixels wide and is filled
                        // whole. Otherwise its edges depend on the eight neighbouring blocks, each
                        // 8 tiles away.
                        if (cellSize < 64) {
                            fillRow(scratchPixels, left, right, top, bottom, cellSize);
                        } else {
                            edgeFlags[dirNorth] = isBlocked(tileX, tileY + 8);
                            edgeFlags[dirNorthEast] = isBlocked(tileX + 8, tileY + 8);
                            edgeFlags[dirEast] = isBlocked(tileX + 8, tileY);
                            edgeFlags[dirSouthEast] = isBlocked(tileX + 8, tileY - 8);
                            edgeFlags[dirSouth] = isBlocked(tileX, tileY - 8);
                            edgeFlags[dirSouthWest] = isBlocked(tileX - 8, tileY - 8);
                            edgeFlags[dirWest] = isBlocked(tileX - 8, tileY);
                            edgeFlags[dirNorthWest] = isBlocked(tileX - 8, tileY + 8);
                            drawBorderEdges(scratchPixels, left, right, top, bottom, cellSize);
                        }
                    }
                }
            }
        }

        cache.add(surface.readPixels(scratchPixels, 0, cellSize, cellSize, cellSize, true), hash);
    }

    static void selectLayer(int id) {
        LocInfo region = (LocInfo) areaById.get(id);
        if (region != null && region != activeRegion) {
            activeRegion = region;
            // areaChanged is recomputed only when a different, known region is selected. An
            // unknown id, or reselecting the active region, leaves both fields as they were.
            if (activeRegion.id * -1519044817 ==
                    activeScene.modelId * -349182081) {
                areaChanged = true;
            } else {
                areaChanged = false;
            }

        }
    }

    static void decodeTile(RenderSurface surface, PacketBuffer buf, int chunkX, int chunkY,
                           int tileX, int tileY, int[] intBuffer1, int[] intBuffer2) {

        // Header bit 0 clear selects the compact form, which carries one value. Bits 2-7 give the
        // palette index. Index 62 leaves the tile untouched, 63 means the value is the next byte,
        // and any other index reads intBuffer1 or intBuffer2.
        int header = buf.readUnsignedByte((byte) 112);
        if ((header & 1) == 0) {
            boolean primaryOnly = (header & 2) == 0;
            int paletteIndex = header >> 2 & 63;
            int val;
            if (paletteIndex == 62) {
                return;
            }

            if (paletteIndex == 63) {
                val = buf.readUnsignedByte((byte) 51);
            } else if (primaryOnly) {
                val = intBuffer1[paletteIndex];
            } else {
                val = intBuffer2[paletteIndex];
            }

            // When bit 1 is set, the literal value byte (if any) comes before the tileTypes byte.
            // The compact form never touches tileObjects. The primary-only form clears flagData,
            // and the other form clears opacityData.
            if (primaryOnly) {
                tileTypes[tileX + tileY * mapWidth] = (byte) val;
                flagData[tileX + tileY * mapWidth] = 0;
            } else {
                flagData[tileX + tileY * mapWidth] = (byte) val;
                opacityData[tileX + tileY * mapWidth] = 0;
                tileTypes[tileX + tileY * mapWidth] = buf.readSignedByte(-692496764);
            }

        } else {
            // Bit 0 set: bits 1-2 give 1-4 layers. Bit 3 adds two bytes per layer. Bit 4 adds a
            // count byte followed by that many (int, byte) pairs. Each layer is read in the order
            // primary, secondary, tertiary, count, pairs.
            int layers = (header >> 1 & 3) + 1;
            boolean hasSecondary = (header & 8) != 0;
            boolean hasExtra = (header & 16) != 0;

            for (int layerIdx = 0; layerIdx < layers; ++layerIdx) {
                int primary = buf.readUnsignedByte((byte) 97);
                int secondary = 0;
                int tertiary = 0;
                if (hasSecondary) {
                    secondary = buf.readUnsignedByte((byte) 9);
                    tertiary = buf.readUnsignedByte((byte) 116);
                }

                int extraCount = 0;
                if (hasExtra) {
                    extraCount = buf.readUnsignedByte((byte) 29);
                }

                if (layerIdx == 0) {
                    tileTypes[tileX + tileY * mapWidth] = (byte) primary;
                    flagData[tileX + tileY * mapWidth] = (byte) secondary;
                    opacityData[tileX + tileY * mapWidth] = (byte) tertiary;
                    // A count of 0 leaves any earlier tileObjects entry in place. A count of 1
                    // stores a bare Integer, with its byte in cellFlags. A larger count stores an
                    // ArrayPair. renderChunk tells them apart by type.
                    if (extraCount == 1) {
                        tileObjects[tileX + tileY * mapWidth] =
                                Integer.valueOf(buf.readIntBE(-1381534577));
                        cellFlags[tileX + tileY * mapWidth] = buf.readSignedByte(-692496764);
                    } else if (extraCount > 1) {
                        int[] extraInts = new int[extraCount];
                        byte[] extraBytes = new byte[extraCount];

                        for (int i = 0; i < extraCount; ++i) {
                            extraInts[i] = buf.readIntBE(-947004716);
                            extraBytes[i] = buf.readSignedByte(-692496764);
                        }

                        tileObjects[tileX + tileY * mapWidth] =
                                new ArrayPair(extraInts, extraBytes);
                    }
                } else {
                    int[] extraInts = null;
                    byte[] extraBytes = null;
                    if (extraCount > 0) {
                        extraInts = new int[extraCount];
                        extraBytes = new byte[extraCount];

                        for (int i = 0; i < extraCount; ++i) {
                            extraInts[i] = buf.readIntBE(-998015099);
                            extraBytes[i] = buf.readSignedByte(-692496764);
                        }
                    }

                    // Layers 1-3 go to layerObjects[0..2], indexed by chunk relative to
                    // baseX/baseY: with baseX 3200, chunkX 52 lands at 52 - 50 = 2. The per-chunk
                    // map is created on first use, and a repeated tile replaces the earlier entry.
                    if (layerObjects[layerIdx - 1][chunkX - (baseX >>
                            6)][chunkY - (baseY >> 6)] == null) {
                        layerObjects[layerIdx - 1][chunkX - (baseX >>
                                6)][chunkY - (baseY >> 6)] = new HashMap();
                    }

                    int hash = ((tileX & 63) << 8) + (tileY & 63);
                    TileData tile =
                            new TileData(tileX & 63, tileY & 63, primary,
                                    secondary, tertiary, extraInts, extraBytes);
                    layerObjects[layerIdx - 1][chunkX - (baseX >>
                            6)][chunkY - (baseY >> 6)].put(hash, tile);
                }
            }

        }
    }


    static void drawVisibleChunks(RenderSurface surface, boolean flagA, boolean flagB, int scaleX, int scaleY,
                                  int offsetX, int offsetY, boolean ignoreCache, boolean useFloat) {
        int viewW = clipRight - clipLeft;
        int viewH = clipBottom - clipTop;
        // The view is widened by one tile unless it already reaches the map's right or bottom
        // edge. With clipLeft 0 and clipRight 128, chunkX1 becomes 2, so the chunk starting at the
        // clip edge is included. Chunk ranges are inclusive.
        if (clipRight < mapWidth) {
            viewW++;
        }

        if (clipBottom < mapHeight) {
            viewH++;
        }

        int chunkX0 = clipLeft / 64;
        int chunkY0 = clipTop / 64;
        int chunkX1 = (clipLeft + viewW) / 64;
        int chunkY1 = (clipTop + viewH) / 64;
        int cellSize;
        int cellSizeAlt;
        if (useFloat) {
            // cellSize is the destination width divided by the whole chunks across the clip: 512
            // pixels over a 256-tile clip gives 4 chunks of 128. A clip narrower than 64 tiles
            // divides by zero.
            cellSize = (destRight - destLeft) /
                    ((clipRight - clipLeft) / 64);
            cellSizeAlt = cellSize;
        } else {
            cellSize = getChunkPixelSize();
            cellSizeAlt =
                    (int) Math.ceil(64.0F * cellScale / 2.0F);
        }

        pendingTiles.clear();
        int drawn = 0;
        int cellArea = cellSize * cellSize;

        for (int chunkX = chunkX0; chunkX <= chunkX1; ++chunkX) {
            for (int chunkY = chunkY0; chunkY <= chunkY1; ++chunkY) {
                // Chunks are keyed as (chunkX << 16) + chunkY. The pending queue decodes keys with
                // & 0xFFFF, which only round-trips non-negative coordinates. Negative chunks never
                // reach the queue because they take the background path.
                int hash = (chunkX << 16) + chunkY;
                int slot = findLocId(hash);
                // A findLocId result equal to cellSize skips the chunk. -1 renders it at once,
                // outside the budget. Any other value queues it for the budgeted pass.
                if (slot != cellSize) {
                    if (chunkX < 0 ||
                            chunkX * 64 >= mapWidth ||
                            chunkY < 0 ||
                            chunkY * 64 >= mapHeight) {
                        drawBackground(surface, chunkX, chunkY, cellSize, hash);
                    } else if (slot == -1) {
                        renderBlock(chunkX, chunkY, cellSize, hash, flagA, flagB, ignoreCache,
                                surface);
                        drawn += cellArea;
                    } else {
                        pendingTiles.add(Integer.valueOf(hash));
                    }
                }
            }
        }

        // Chunks that only need resizing are redrawn within the per-frame budget.
        if (!pendingTiles.isEmpty() && drawn < maxDrawCount) {
            // drawn counts pixels. With cellSize 128 each chunk adds 16384, so a maxDrawCount of
            // 40000 allows three chunks from zero. Queued chunks that miss the budget keep their
            // cached sprite and are placed below with setPlacement.
            Iterator iterator = pendingTiles.iterator();

            while (drawn < maxDrawCount && iterator.hasNext()) {
                int packed = ((Integer) iterator.next()).intValue();
                int chunkX = packed >> 16 & '\uffff';
                int chunkY = packed & '\uffff';
                renderBlock(chunkX, chunkY, cellSize, packed, flagA, flagB, ignoreCache, surface);
                drawn += cellArea;
            }
        }

        for (int chunkX = chunkX0; chunkX <= chunkX1; ++chunkX) {
            int dx = chunkX * 64 - clipLeft;
            int width = cellSizeAlt;
            // Both edges of every chunk are scaled from map coordinates, so neighbouring chunks
            // meet exactly. The width falls back from cellSizeAlt to right - left when rounding
            // makes them differ.
            int left = (offsetX + scaleX * dx >> 16) + destLeft;
            int right = (offsetX + scaleX * (dx + 64) >> 16) +
                    destLeft;
            if (left + width != right) {
                width = right - left;
            }

            for (int chunkY = chunkY0; chunkY <= chunkY1; ++chunkY) {
                int dy = chunkY * 64 - clipTop;
                int hash = (chunkX << 16) + chunkY;
                int height = cellSizeAlt;
                // Screen y runs opposite to map y: bottom is measured upward from destBottom.
                int bottom = destBottom - (offsetY + scaleY * dy >> 16);
                int top = destBottom -
                        (offsetY + scaleY * (dy + 64) >> 16);
                if (bottom - height != top) {
                    height = bottom - top;
                }

                int drawTop = bottom - height;
                SharedContext sprite = (SharedContext) cache.fetch(hash);
                if (sprite == null) {
                    // Every chunk in range must have a cached sprite by this point; a miss throws.
                    throw new RuntimeException();
                }

                if (sprite.getWidth() == width && sprite.getHeight() == height) {
                    sprite.setPosition(left, drawTop);
                } else {
                    sprite.setPlacement(left, drawTop, width, height);
                }
            }
        }

    }

    /**
     * All blank chunks share one sprite cached under key -1. It is rebuilt only when missing or
     * when its width differs from cellSize, and is then also stored under slot.
     */
    static void drawBlankChunk(RenderSurface surface, int x, int y, int cellSize, int slot) {
        SharedContext context = (SharedContext) cache.fetch(-1L);
        if (context == null || context.getWidth() != cellSize) {
            int fillColor;
            // A fog value of -1 gives opaque black; any other value is used with full alpha.
            if (activeRegion.fogId * -856480977 != -1) {
                fillColor = -16777216 | activeRegion.fogId * -856480977;
            } else {
                fillColor = -16777216;
            }

            if (scratchPixels == null ||
                    scratchPixels.length != cellSize * cellSize) {
                scratchPixels = new int[cellSize * cellSize];
            }

            Arrays.fill(scratchPixels, fillColor);
            context = surface.readPixels(scratchPixels, 0, cellSize, cellSize, cellSize, true);
            cache.add(context, -1L);
        }

        cache.add(context, slot);
    }


}
