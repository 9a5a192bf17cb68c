package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class LocRegistry {
    static int[] scratchPixels;
    static PixelSource colorPalette;
    protected static DefinitionCache3 objectDefs;
    protected static NetworkClient mapLoader;
    public static float zoomFactor;
    static boolean[][] flagGrid;
    protected static byte[][][] shadeTables;
    static byte[] tileTypes;
    static int[] lightLevels;
    static byte[] flagBuffer;
    public static float cellScale;
    static final int dirWest;
    protected static LocList locationList;
    protected static Cursor drawQueue;
    public static int baseX;
    protected static int maxLevel;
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
    static int[] regionColors;
    protected static ObjectCache cache;
    static final int dirSouthWest;
    protected static EntityKind cacheRef;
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
    protected static int clipTop;
    protected static int destLeft;
    static LocTypeList level;
    protected static int destRight;
    protected static int destBottom;
    protected static int clipRight;

    static void drawRegion(RenderSurface surface, boolean flagA, boolean flagB, int scaleX, int scaleY, int offX, int offY, boolean flagC, boolean flagD) {
        int visibleWidth = clipRight - clipLeft;
        int visibleHeight = clipBottom - clipTop;
        // When the clip stops short of the map edge, one more unit is included so a partly visible
        // last column is still covered.
        if (clipRight < mapWidth) {
            visibleWidth++;
        }

        if (clipBottom < mapHeight) {
            visibleHeight++;
        }

        // These are indices of 64-unit blocks, and both loops include the end index. For example,
        // clipLeft 100 and visibleWidth 201 cover blocks 1 through 4.
        int startXTile = clipLeft / 64;
        int startYTile = clipTop / 64;
        int endXTile = (clipLeft + visibleWidth) / 64;
        int endYTile = (clipTop + visibleHeight) / 64;
        int blockSize;
        int blockRender;
        if (flagD) {
            // This is the number of destination pixels per 64 map units. A clip width of 512 with
            // a destination width of 1024 gives 8 blocks of 128 pixels. A clip narrower than 64
            // makes the divisor 0 and throws ArithmeticException.
            blockSize = (destRight - destLeft) / ((clipRight - clipLeft) / 64);
            blockRender = blockSize;
        } else {
            blockSize = halfViewRadius();
            // With cellScale 1.5 this is ceil(48.0) = 48.
            blockRender = (int)Math.ceil(64.0F * cellScale / 2.0F);
        }

        pendingTiles.clear();
        int blocksRendered = 0;
        int blockPixels = blockSize * blockSize;

        int tileX;
        int tileY;
        int hashCode;
        int key;
        for(tileX = startXTile; tileX <= endXTile; ++tileX) {
            for(tileY = startYTile; tileY <= endYTile; ++tileY) {
                // The key packs the block column into the high 16 bits and the row into the low
                // 16, and the budget loop below unpacks it with >> 16 & 0xFFFF and & 0xFFFF. Only
                // in-map blocks (both indices at least 0) are ever queued, so the unpacking gets
                // back the same pair. For example, block (3, 5) gives 196613.
                hashCode = (tileX << 16) + tileY;
                key = findLocId(hashCode);
                // A result equal to blockSize needs no work this frame. A result of -1 renders the
                // block at once, outside the budget. Any other value queues it for the budget loop
                // below.
                if (key != blockSize) {
                    if (tileX >= 0 && tileX * 64 < mapWidth && tileY >= 0 && tileY * 64 < mapHeight) {
                        if (key == -1) {
                            renderBlock(tileX, tileY, blockSize, hashCode, flagA, flagB, flagC, surface);
                            // blocksRendered counts pixels, not blocks, so maxDrawCount is a pixel
                            // budget. With blockSize 32, each block adds 1024.
                            blocksRendered += blockPixels;
                        } else {
                            pendingTiles.add(hashCode);
                        }
                    } else {
                        drawBackground(surface, tileX, tileY, blockSize, hashCode);
                    }
                }
            }
        }

        // Blocks with a cached image of another size are re-rendered up to the per-frame budget
        Iterator iterator;
        if (!pendingTiles.isEmpty() && blocksRendered < maxDrawCount) {
            iterator = pendingTiles.iterator();

            while(blocksRendered < maxDrawCount && iterator.hasNext()) {
                int blockKeyValue = (Integer)iterator.next();
                int x = blockKeyValue >> 16 & '\uffff';
                int y = blockKeyValue & '\uffff';
                renderBlock(x, y, blockSize, blockKeyValue, flagA, flagB, flagC, surface);
                blocksRendered += blockPixels;
            }
        }

        for(tileX = startXTile; tileX <= endXTile; ++tileX) {
            int xPos = tileX * 64 - clipLeft;
            int width = blockRender;
            // scaleX is 16.16 fixed point. Deriving the width from this block's start and the next
            // block's start (ex) makes neighbouring blocks meet without gaps or overlaps from
            // rounding. For example, scaleX 98304 (1.5) and xPos 64 give sx = destLeft + 96 and ex
            // = destLeft + 192.
            int sx = (offX + scaleX * xPos >> 16) + destLeft;
            int ex = (offX + scaleX * (xPos + 64) >> 16) + destLeft;
            if (sx + width != ex) {
                width = ex - sx;
            }

            for(tileY = startYTile; tileY <= endYTile; ++tileY) {
                int yPos = tileY * 64 - clipTop;
                hashCode = (tileX << 16) + tileY;
                int height = blockRender;
                // Map y grows upward and screen y grows downward, so sy is the block's bottom edge
                // on screen and ey is its top edge.
                int sy = destBottom - (offY + scaleY * yPos >> 16);
                int ey = destBottom - (offY + scaleY * (yPos + 64) >> 16);
                if (sy - height != ey) {
                    height = sy - ey;
                }

                int topY = sy - height;
                // A block has an entry here either because it was just rendered or because it was
                // left holding an image of another size. A null entry throws.
                CacheNode3 node = (CacheNode3) LocRegistry.cache.fetch(hashCode);
                if (node == null) {
                    throw new RuntimeException();
                }

                // If the cached image's getTint/getAngle differ from the computed on-screen size,
                // the image is placed and stretched to that size. Otherwise it is only moved.
                if (node.getTint() != width || node.getAngle() != height) {
                    node.setPlacement(sx, topY, width, height);
                } else {
                    node.setPosition(sx, topY);
                }
            }
        }

    }


    static boolean isSolid(int x, int y) {
        // Each flagGrid entry covers an 8x8-unit area, so x 20 maps to index 2. Negative or
        // out-of-range coordinates give false.
        int xIndex = x >> 3;
        int yIndex = y >> 3;
        if (xIndex >= 0 && yIndex >= 0 && xIndex < flagGrid.length && yIndex < flagGrid[xIndex].length) {
            return flagGrid[xIndex][yIndex];
        } else {
            return false;
        }
    }

    /**
     * Renders one 64x64-unit block into a size x size image and caches it under slot. The order
     * is: base colours and wall lines, then optional per-cell draws, then per plane the overlay
     * fills followed by their sprites, then masking of hidden 8x8 areas.
     */
    static void renderBlock(int cellX, int cellY, int size, int slot, boolean flagA, boolean flagB, boolean flagC, RenderSurface surface) {
        int baseX0 = cellX * 64;
        int baseY0 = cellY * 64;
        // The scratch buffer is shared across calls and reallocated only when size changes. This
        // method is therefore not reentrant.
        if (scratchPixels == null || scratchPixels.length != size * size) {
            scratchPixels = new int[size * size];
        }

        // When noAlpha is set, cells for which isBlocked is false get no wall lines and no cell or
        // sprite passes, and are masked at the end.
        boolean noAlpha = areaChanged && !flagC;

        for(int sx = 0; sx < 64; ++sx) {
            int worldX = baseX0 + sx;
            // This maps map column sx onto pixel columns of a size-wide image. With size 128, sx 5
            // covers 10..11. With size 16, several columns share one pixel: sx 1 gives 0..-1,
            // which is clamped to 0..0, so later columns overwrite earlier ones.
            int rowStart = sx * size / 64;
            int rowEnd = (sx + 1) * size / 64 - 1;
            if (rowEnd < rowStart) {
                rowEnd = rowStart;
            }

            for(int sy = 0; sy < 64; ++sy) {
                int worldY = baseY0 + sy;
                boolean useFlag = flagA;
                if (noAlpha && !isBlocked(worldX, worldY)) {
                    useFlag = false;
                }

                int idx = worldX + worldY * mapWidth;
                int colorValue = 0;
                int extraPacked = 0;
                Object obj = null;
                // The alpha byte goes into bits 16-23 and the 16-bit depth value into bits 0-15. A
                // nonzero result is made opaque (0xFF000000). Zero stays zero so drawTexturedSpan
                // can treat it as no colour.
                int packed = (alphaBytes[idx] & 255) << 16 | depthBytes[idx] & '\uffff';
                if (packed != 0) {
                    packed |= -16777216;
                }

                colorValue = flagData[idx] & 255;
                Object tileObject = tileObjects[idx];
                int colStart = sy * size / 64;
                int colEnd = (sy + 1) * size / 64 - 1;
                if (colEnd < colStart) {
                    colEnd = colStart;
                }

                if (tileObject != null) {
                    if (tileObject instanceof ColoredSprite) {
                        ColoredSprite sprite = (ColoredSprite)tileObject;
                        if (sprite != null) {
                            drawTexturedSpan(scratchPixels, rowStart, rowEnd, colStart, colEnd, size, useFlag, packed, colorValue, opacityData[idx], sprite.ints, sprite.bytes, true);
                        }
                    } else {
                        Integer objectId = (Integer)tileObject;
                        // One-element static arrays pass a single id and flag byte without
                        // allocating. They are overwritten for every cell.
                        LocRegistry.lightLevels[0] = objectId;
                        LocRegistry.flagBuffer[0] = cellFlags[idx];
                        drawTexturedSpan(scratchPixels, rowStart, rowEnd, colStart, colEnd, size, useFlag, packed, colorValue, opacityData[idx], LocRegistry.lightLevels, LocRegistry.flagBuffer, true);
                    }
                } else {
                    drawTexturedSpan(scratchPixels, rowStart, rowEnd, colStart, colEnd, size, useFlag, packed, colorValue, opacityData[idx], (int[])null, (byte[])null, true);
                }
            }
        }

        if (flagB) {
            for(int sx = 0; sx < 64; ++sx) {
                int worldX = baseX0 + sx;
                // A block's first column or row also draws the cell just outside it, at index -1,
                // so cell draws reaching across the block edge are not cut off. Map column 0 and
                // row 0 have no such neighbour, which keeps idx - 1 and idx - mapWidth from going
                // negative.
                boolean hasGapX = sx == 0 && worldX != 0;

                for(int sy = 0; sy < 64; ++sy) {
                    int worldY = baseY0 + sy;
                    if (!noAlpha || isBlocked(worldX, worldY)) {
                        boolean hasGapY = sy == 0 && worldY != 0;
                        int idx = worldX + worldY * mapWidth;
                        if (hasGapX && hasGapY) {
                            drawCell(surface, scratchPixels, size, -1, -1, worldX - 1, worldY - 1, idx - 1 - mapWidth);
                        }

                        if (hasGapX) {
                            drawCell(surface, scratchPixels, size, -1, sy, worldX - 1, worldY, idx - 1);
                        }

                        if (hasGapY) {
                            drawCell(surface, scratchPixels, size, sx, -1, worldX, worldY - 1, idx - mapWidth);
                        }

                        drawCell(surface, scratchPixels, size, sx, sy, worldX, worldY, idx);
                    }
                }
            }
        }

        int regionX = cellX * 64 / 64;
        int regionY = cellY * 64 / 64;

        // For each of the three planes, all fills go down before any sprites, so a plane's sprites
        // cover its own fills and later planes cover earlier ones.
        for(int plane = 0; plane < 3; ++plane) {
            for(int sx = 0; sx < 64; ++sx) {
                int worldX = baseX0 + sx;
                int localX = worldX & 63;
                int rowStart = sx * size / 64;
                int rowEnd = (sx + 1) * size / 64 - 1;
                if (rowEnd < rowStart) {
                    rowEnd = rowStart;
                }

                for(int sy = 0; sy < 64; ++sy) {
                    int worldY = baseY0 + sy;
                    boolean useFlag = flagA;
                    if (noAlpha && !isBlocked(worldX, worldY)) {
                        useFlag = false;
                    }

                    int localY = worldY & 63;
                    int colStart = sy * size / 64;
                    int colEnd = (sy + 1) * size / 64 - 1;
                    if (colEnd < colStart) {
                        colEnd = colStart;
                    }

                    HashMap overlays = layerObjects[plane][regionX][regionY];
                    if (overlays != null) {
                        // Entries are keyed by local x in the high byte and local y in the low
                        // byte, both 0..63. Local (5, 10) gives 1290.
                        OverlayEntry entry = (OverlayEntry)overlays.get((localX << 8) + localY);
                        if (entry != null) {
                            // fullBright is false here, so an entry with a zero colour and colour
                            // index 0 adds no fill.
                            drawTexturedSpan(scratchPixels, rowStart, rowEnd, colStart, colEnd, size, useFlag, entry.color, entry.colorIndex & 0xFF, entry.shape, entry.ints, entry.bytes, false);
                        }
                    }
                }
            }

            for(int sx = 0; sx < 64; ++sx) {
                int worldX = baseX0 + sx;
                int localX = worldX & 63;

                for(int sy = 0; sy < 64; ++sy) {
                    int worldY = baseY0 + sy;
                    if (!noAlpha || isBlocked(worldX, worldY)) {
                        int localY = worldY & 63;
                        HashMap overlays = layerObjects[plane][regionX][regionY];
                        if (overlays != null) {
                            OverlayEntry entry = (OverlayEntry)overlays.get((localX << 8) + localY);
                            if (entry != null) {
                                blitOverlay(surface, scratchPixels, size, sx, sy, entry.ints, entry.bytes);
                            }
                        }
                    }
                }
            }
        }

        // Hidden 8x8 areas are masked, with edges taken from the eight neighbouring areas
        if (noAlpha) {
            for(int blockX = 0; blockX < 8; ++blockX) {
                int worldX = baseX0 + blockX * 8;
                int rowStart = blockX * size / 8;
                int rowEnd = (blockX + 1) * size / 8 - 1;

                for(int blockY = 0; blockY < 8; ++blockY) {
                    int worldY = baseY0 + blockY * 8;
                    if (!isBlocked(worldX, worldY)) {
                        int colStart = blockY * size / 8;
                        int colEnd = (blockY + 1) * size / 8 - 1;
                        if (size < 64) {
                            fillSmallBlock(scratchPixels, rowStart, rowEnd, colStart, colEnd, size);
                        } else {
                            // drawBorderEdges reads these eight neighbour flags, so all of them
                            // must be set before the call.
                            edgeFlags[dirNorth] = isBlocked(worldX, worldY + 8);
                            edgeFlags[dirNorthEast] = isBlocked(worldX + 8, worldY + 8);
                            edgeFlags[dirEast] = isBlocked(worldX + 8, worldY);
                            edgeFlags[dirSouthEast] = isBlocked(worldX + 8, worldY - 8);
                            edgeFlags[dirSouth] = isBlocked(worldX, worldY - 8);
                            edgeFlags[dirSouthWest] = isBlocked(worldX - 8, worldY - 8);
                            edgeFlags[dirWest] = isBlocked(worldX - 8, worldY);
                            edgeFlags[dirNorthWest] = isBlocked(worldX - 8, worldY + 8);
                            drawBorderEdges(scratchPixels, rowStart, rowEnd, colStart, colEnd, size);
                        }
                    }
                }
            }
        }

        // The image is cached under the packed block key, which drawRegion fetches when placing
        // blocks.
        cache.add(surface.readPixels(scratchPixels, 0, size, size, size, true), slot);
    }

    /**
     * fullBright forces a fill even when packed and flagVal are both 0. In that case the fill is
     * opaque black (0xFF000000).
     */
    static void drawTexturedSpan(int[] dst, int rowStart, int rowEnd, int colStart, int colEnd, int stride, boolean useFlag, int packed, int flagVal, int shade, int[] ints, byte[] bytes, boolean fullBright) {
        if (fullBright || packed != 0 || flagVal > 0) {
            if (flagVal == 0) {
                fillRect(dst, rowStart, rowEnd, colStart, colEnd, stride, packed | -16777216);
            } else {
                // The low 6 bits of shade select the shape and bits 6-7 its rotation. shadeTables
                // is indexed with shadeLevel - 1, so remapLevel must return at least 1. When
                // maxLevel is 0, shaped fills are disabled.
                int shadeKey = shade & 63;
                if (shadeKey != 0 && maxLevel != 0) {
                    int partial = fullBright ? 0 : 1;
                    int shadeIndex = Mixer.mixIndex(shade >> 6 & 3, shadeKey, 1975838065);
                    int shadeLevel = MapTileData.remapLevel(shadeKey, (byte)4);
                    drawMaskedPixels(dst, rowStart, rowEnd, colStart, colEnd, stride, packed, regionColors[flagVal], shadeTables[shadeLevel - 1][shadeIndex], maxLevel, partial);
                } else {
                    int color = regionColors[flagVal];
                    if (fullBright || color != 0) {
                        fillRect(dst, rowStart, rowEnd, colStart, colEnd, stride, color | -16777216);
                    }
                }
            }
        }

        // Wall-like objects without their own sprite are drawn as lines along the cell edges
        if (useFlag && ints != null) {
            int rowCount = rowEnd - rowStart + 1;
            int colCount = colEnd - colStart + 1;

            for(int k = 0; k < ints.length; ++k) {
                // Each flag byte holds the kind in its low 6 bits and the rotation in its top 2
                // bits. blitOverlay reads the same layout.
                int kind = bytes[k] & 63;
                if (kind == LayerKind.NONE.id * 59394207 || kind == LayerKind.SECOND.id * 59394207 || kind == LayerKind.THIRD.id * 59394207 || kind == LayerKind.NINTH.id * 59394207) {
                    ActorEntity actor = objectDefs.loadDefinition(ints[k], -2009139483);
                    // Only objects without a sprite get lines here. Objects with a sprite are
                    // drawn by blitOverlay.
                    if (actor.spriteId * 327873239 == -1) {
                        int tint = -3355444;
                        if (actor.variant * -1632976893 == 1) {
                            tint = -3407872;
                        }

                        int rot = bytes[k] >> 6 & 3;
                        if (kind == LayerKind.NONE.id * 59394207) {
                            if (rot == 0) {
                                fillLine(dst, rowStart, colEnd, colCount, stride, tint);
                            } else if (rot == 1) {
                                fillSpan(dst, rowStart, colEnd, rowCount, stride, tint);
                            } else if (rot == 2) {
                                fillLine(dst, rowEnd, colEnd, colCount, stride, tint);
                            } else {
                                fillSpan(dst, rowStart, colStart, rowCount, stride, tint);
                            }
                        } else if (kind == LayerKind.SECOND.id * 59394207) {
                            if (rot == 0) {
                                // A colour of -1 is opaque white (0xFFFFFFFF) in ARGB.
                                fillLine(dst, rowStart, colEnd, colCount, stride, -1);
                                fillSpan(dst, rowStart, colEnd, rowCount, stride, tint);
                            } else if (rot == 1) {
                                fillLine(dst, rowEnd, colEnd, colCount, stride, -1);
                                fillSpan(dst, rowStart, colEnd, rowCount, stride, tint);
                            } else if (rot == 2) {
                                fillLine(dst, rowEnd, colEnd, colCount, stride, -1);
                                fillSpan(dst, rowStart, colStart, rowCount, stride, tint);
                            } else {
                                fillLine(dst, rowStart, colEnd, colCount, stride, -1);
                                fillSpan(dst, rowStart, colStart, rowCount, stride, tint);
                            }
                        } else if (kind == LayerKind.THIRD.id * 59394207) {
                            if (rot == 0) {
                                fillSpan(dst, rowStart, colEnd, 1, stride, tint);
                            } else if (rot == 1) {
                                fillSpan(dst, rowEnd, colEnd, 1, stride, tint);
                            } else if (rot == 2) {
                                fillSpan(dst, rowEnd, colStart, 1, stride, tint);
                            } else {
                                fillSpan(dst, rowStart, colStart, 1, stride, tint);
                            }
                        } else if (kind == LayerKind.NINTH.id * 59394207) {
                            // This draws a colCount-step diagonal. Rotations 1 and 3 run from
                            // colEnd downward, and rotations 0 and 2 run from colStart upward.
                            if (rot != 0 && rot != 2) {
                                for(int step = 0; step < colCount; ++step) {
                                    fillSpan(dst, rowStart + step, colEnd - step, 1, stride, tint);
                                }
                            } else {
                                for(int step = 0; step < colCount; ++step) {
                                    fillSpan(dst, rowStart + step, colStart + step, 1, stride, tint);
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Walks the whole draw queue, placing each component, and returns the same cursor.
     */
    static Cursor flushQueue(RenderSurface surface, int x, int y, int w, int h) {
        for(ComponentInfo component = (ComponentInfo) drawQueue.nextFromCursor(-943655812); component != null; component = (ComponentInfo) drawQueue.pollCursorH(-135362653)) {
            positionSprite(surface, component, x, y, w, h);
        }

        return drawQueue;
    }

    static void blitOverlay(RenderSurface surface, int[] dst, int stride, int x, int y, int[] ids, byte[] bytes) {
        if (ids == null) {
            return;
        }

        for(int idx = 0; idx < ids.length; ++idx) {
            ActorEntity actor = objectDefs.loadDefinition(ids[idx], -135414469);
            int spriteId = actor.spriteId * 327873239;
            if (spriteId != -1) {
                FlagUtils flags = mapLoader.getGroupWrapped(spriteId, 1026079037);
                CacheNode3 sprite = flags.getSpriteChecked(surface, actor.useRotation ? bytes[idx] >> 6 & 3 : 0, actor.hasSwap ? actor.swapFlag : false, -1581880025);
                int[] pixels = flags.getPixels(surface, actor.useRotation ? bytes[idx] >> 6 & 3 : 0, actor.hasSwap ? actor.swapFlag : false, -742767660);
                if (sprite != null) {
                    int spriteW = sprite.getWidth();
                    int spriteH = sprite.getHeight();
                    // By default the sprite is scaled to the image and then divided by 4. With
                    // stride 128 and spriteW 32, w = 64 >> 2 = 16.
                    int w = stride * spriteW / 64 >> 2;
                    int h = stride * spriteH / 64 >> 2;
                    if (flags.ready) {
                        int spanTilesX = actor.widthTiles * 2015367119;
                        int spanTilesY = actor.heightTiles * -534318415;
                        // Bit 6 is set for rotations 1 and 3, which turn the footprint a quarter
                        // turn, so width and height are swapped.
                        if ((bytes[idx] >> 6 & 1) == 1) {
                            int swap = spanTilesX;
                            spanTilesX = spanTilesY;
                            spanTilesY = swap;
                        }

                        // When ready, the size comes from the tile footprint instead. A footprint
                        // 2 tiles wide at stride 128 gives w = 4.
                        w = spanTilesX * stride / 64;
                        h = spanTilesY * stride / 64;
                    }

                    if (w == 0 || h == 0) {
                        continue;
                    }

                    int startX = x * stride / 64;
                    // Rows are flipped so the sprite's bottom edge sits on cell row y. With stride
                    // 64, y 0 and h 8, startY is 57.
                    int startY = (64 - y) * stride / 64 - h + 1;

                    for(int a = 0; a < w; ++a) {
                        int dx = a + startX;
                        // Columns left of the image are skipped. Because dx only grows, the loop
                        // stops at the first column past the right edge.
                        if (dx < 0) {
                            continue;
                        }

                        if (dx >= stride) {
                            break;
                        }

                        for(int b = 0; b < h; ++b) {
                            int dy = b + startY;
                            if (dy >= 0) {
                                if (dy >= stride) {
                                    break;
                                }

                                // This is nearest-neighbour sampling. Pixels with alpha 0 leave
                                // the destination unchanged.
                                int color = pixels[a * spriteW / w + spriteW * (b * spriteH / h)];
                                if ((color >> 24 & 255) != 0) {
                                    dst[dx + stride * dy] = color;
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    static Cursor renderFull(RenderSurface surface) {
        int visibleWidth = clipRight - clipLeft;
        int visibleHeight = clipBottom - clipTop;
        // The scales are 16.16 destination pixels per map unit. A 512-pixel destination over 256
        // units gives 131072 (2.0). A zero visible width or height throws ArithmeticException.
        return flushQueue(surface, (destRight - destLeft << 16) / visibleWidth, (destBottom - baseOffsetY << 16) / visibleHeight, 0, 0);
    }

    static void renderRegion(RenderSurface surface, boolean flagA, boolean flagB, boolean flagC, boolean flagD) {
        int visibleWidth = clipRight - clipLeft;
        int visibleHeight = clipBottom - clipTop;
        int scaleX = (destRight - destLeft << 16) / visibleWidth;
        int scaleY = (destBottom - baseOffsetY << 16) / visibleHeight;
        drawRegion(surface, flagA, flagB, scaleX, scaleY, 0, 0, flagC, flagD);
    }

    /**
     * This matches drawTexturedSpan step for step. The only difference is the second argument
     * passed to remapLevel.
     */
    static void drawLayeredSprite(int[] dst, int rowStart, int rowEnd, int colStart, int colEnd, int stride, boolean useFlag, int packed, int flagVal, int shade, int[] ints, byte[] bytes, boolean fullBright) {
        if (fullBright || packed != 0 || flagVal > 0) {
            if (flagVal == 0) {
                fillRect(dst, rowStart, rowEnd, colStart, colEnd, stride, packed | -16777216);
            } else {
                int shadeKey = shade & 63;
                if (shadeKey != 0 && maxLevel != 0) {
                    int partial = fullBright ? 0 : 1;
                    int shadeIndex = Mixer.mixIndex(shade >> 6 & 3, shadeKey, 1975838065);
                    int shadeLevel = MapTileData.remapLevel(shadeKey, (byte)35);
                    drawMaskedPixels(dst, rowStart, rowEnd, colStart, colEnd, stride, packed, regionColors[flagVal], shadeTables[shadeLevel - 1][shadeIndex], maxLevel, partial);
                } else {
                    int color = regionColors[flagVal];
                    if (fullBright || color != 0) {
                        fillRect(dst, rowStart, rowEnd, colStart, colEnd, stride, color | -16777216);
                    }
                }
            }
        }

        if (useFlag && ints != null) {
            int rowCount = rowEnd - rowStart + 1;
            int colCount = colEnd - colStart + 1;

            for(int k = 0; k < ints.length; ++k) {
                int kind = bytes[k] & 63;
                if (kind == LayerKind.NONE.id * 59394207 || kind == LayerKind.SECOND.id * 59394207 || kind == LayerKind.THIRD.id * 59394207 || kind == LayerKind.NINTH.id * 59394207) {
                    ActorEntity actor = objectDefs.loadDefinition(ints[k], -533122643);
                    if (actor.spriteId * 327873239 == -1) {
                        int tint = -3355444;
                        if (actor.variant * -1632976893 == 1) {
                            tint = -3407872;
                        }

                        int rot = bytes[k] >> 6 & 3;
                        if (kind == LayerKind.NONE.id * 59394207) {
                            if (rot == 0) {
                                fillLine(dst, rowStart, colEnd, colCount, stride, tint);
                            } else if (rot == 1) {
                                fillSpan(dst, rowStart, colEnd, rowCount, stride, tint);
                            } else if (rot == 2) {
                                fillLine(dst, rowEnd, colEnd, colCount, stride, tint);
                            } else {
                                fillSpan(dst, rowStart, colStart, rowCount, stride, tint);
                            }
                        } else if (kind == LayerKind.SECOND.id * 59394207) {
                            if (rot == 0) {
                                fillLine(dst, rowStart, colEnd, colCount, stride, -1);
                                fillSpan(dst, rowStart, colEnd, rowCount, stride, tint);
                            } else if (rot == 1) {
                                fillLine(dst, rowEnd, colEnd, colCount, stride, -1);
                                fillSpan(dst, rowStart, colEnd, rowCount, stride, tint);
                            } else if (rot == 2) {
                                fillLine(dst, rowEnd, colEnd, colCount, stride, -1);
                                fillSpan(dst, rowStart, colStart, rowCount, stride, tint);
                            } else {
                                fillLine(dst, rowStart, colEnd, colCount, stride, -1);
                                fillSpan(dst, rowStart, colStart, rowCount, stride, tint);
                            }
                        } else if (kind == LayerKind.THIRD.id * 59394207) {
                            if (rot == 0) {
                                fillSpan(dst, rowStart, colEnd, 1, stride, tint);
                            } else if (rot == 1) {
                                fillSpan(dst, rowEnd, colEnd, 1, stride, tint);
                            } else if (rot == 2) {
                                fillSpan(dst, rowEnd, colStart, 1, stride, tint);
                            } else {
                                fillSpan(dst, rowStart, colStart, 1, stride, tint);
                            }
                        } else if (kind == LayerKind.NINTH.id * 59394207) {
                            if (rot != 0 && rot != 2) {
                                for(int step = 0; step < colCount; ++step) {
                                    fillSpan(dst, rowStart + step, colEnd - step, 1, stride, tint);
                                }
                            } else {
                                for(int step = 0; step < colCount; ++step) {
                                    fillSpan(dst, rowStart + step, colStart + step, 1, stride, tint);
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * modelBounds holds x,y pairs offset by the component's position and mapped into the
     * destination with y flipped. Edges join consecutive points, and a last edge closes the shape
     * from the final point back to the first.
     */
    static void drawPolygon(RenderSurface surface, ComponentInfo component, SpawnNode spawn) {
        if (spawn.modelBounds != null) {
            int[] points = new int[spawn.modelBounds.length];

            for(int i = 0; i < points.length / 2; ++i) {
                int px = spawn.modelBounds[i * 2] + component.mode * 2108287189;
                int py = spawn.modelBounds[i * 2 + 1] + component.limit * -261876659;
                points[i * 2] = destLeft + (destRight - destLeft) * (px - clipLeft) / (clipRight - clipLeft);
                points[i * 2 + 1] = destBottom - (destBottom - baseOffsetY) * (py - clipTop) / (clipBottom - clipTop);
            }

            PolygonRenderer.drawOutline(surface, points, spawn.recolorCount * -89974403);
            if (spawn.shadowX * -27908339 > 0) {
                int x1;
                int y1;
                int x2;
                int y2;
                for(int i = 0; i < points.length / 2 - 1; ++i) {
                    x1 = points[i * 2];
                    y1 = points[i * 2 + 1];
                    x2 = points[(i + 1) * 2];
                    y2 = points[(i + 1) * 2 + 1];
                    // Endpoints are ordered by x, and by y when x is equal, before drawShadedLine
                    // is called. The same edge therefore gets the same endpoints in either
                    // direction.
                    if (x2 < x1) {
                        int tx = x1;
                        int ty = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tx;
                        y2 = ty;
                    } else if (x2 == x1 && y2 < y1) {
                        int ty = y1;
                        y1 = y2;
                        y2 = ty;
                    }

                    // ambientSoundBytes gives one colour index per edge, so it needs at least as
                    // many entries as there are points.
                    surface.drawShadedLine(x1, y1, x2, y2, spawn.modelIndices[spawn.ambientSoundBytes[i] & 0xFF], 1, spawn.shadowX * -27908339, spawn.shadowY * -2110207259, spawn.shadowZ * 676281585);
                }

                x1 = points[points.length - 2];
                y1 = points[points.length - 1];
                x2 = points[0];
                y2 = points[1];
                if (x2 < x1) {
                    int tx = x1;
                    int ty = y1;
                    x1 = x2;
                    y1 = y2;
                    x2 = tx;
                    y2 = ty;
                } else if (x2 == x1 && y2 < y1) {
                    int ty = y1;
                    y1 = y2;
                    y2 = ty;
                }

                surface.drawShadedLine(x1, y1, x2, y2, spawn.modelIndices[spawn.ambientSoundBytes[spawn.ambientSoundBytes.length - 1] & 0xFF], 1, spawn.shadowX * -27908339, spawn.shadowY * -2110207259, spawn.shadowZ * 676281585);
            } else {
                for(int i = 0; i < points.length / 2 - 1; ++i) {
                    surface.blitC(points[i * 2], points[i * 2 + 1], points[(i + 1) * 2], points[(i + 1) * 2 + 1], spawn.modelIndices[spawn.ambientSoundBytes[i] & 255], (byte)117);
                }

                surface.blitC(points[points.length - 2], points[points.length - 1], points[0], points[1], spawn.modelIndices[spawn.ambientSoundBytes[spawn.ambientSoundBytes.length - 1] & 0xFF], (byte)26);
            }

        }
    }

}
