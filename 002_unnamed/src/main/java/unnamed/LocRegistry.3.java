package unnamed;
import java.util.Collection;
import java.util.HashMap;

/**
 * Static registry of regions by id, together with the tile buffers and pixel routines used to draw
 * the map. Pixel buffers are square, with y counted upward from the bottom row.
 */
public class LocRegistry {

    static DefinitionCache5 loader;
    protected static DefinitionCache3 scene;
    protected static ModelCache4 input;
    protected static ResourceCache4 network;
    protected static ArchiveCache renderer;
    protected static int plane;
    public static MapSquareDefinition mapDefinition;
    public static LocInfo activeRegion;
    public static float zoomFactor;
    protected static IndexedArchive archive;
    static byte[] tileTypes;
    static byte[] flagData;
    static byte[] opacityData;
    static Object[] tileObjects;
    static byte[] cellFlags;
    static HashMap[][][] layerObjects;
    static int[] heights;
    static boolean[][] flagGrid;
    static ListenerList areaById = new ListenerList(16);
    protected static boolean areaChanged;
    public static int baseX;
    public static int baseY;
    protected static int maxLevel;
    protected static int mapWidth;
    protected static int mapHeight;
    protected static int baseOffsetY;
    static int[] tileValues;
    static byte[] alphaBytes;
    static short[] depthValues;
    protected static LocationList locationList;
    protected static DrawQueue drawQueue;
    static int lastPixel;
    static int lastBlend;
    static int[][] neighborCounts;
    protected static NodeHashTable secondaryCache;
    protected static NodeHashTable cache;
    protected static ScoreFunction mapIcons;
    static boolean[] edgeFlags;
    static DefinitionCache4 mapData;
    /**
     * Direction constants index `edgeFlags`, which therefore needs at least 8 entries.
     */
    static final int dirWest = 0;
    static final int dirNorthEast = 1;
    static final int dirNorth = 2;
    static final int dirEast = 3;
    static final int dirSouthWest = 4;
    static final int dirNorthWest = 5;
    static final int dirSouthEast = 6;
    static final int dirSouth = 7;

    static boolean isBlocked(int x, int y) {
        // Coordinates map to 8x8-tile cells, so x 17 falls in cell 2. Negative or out-of-range
        // cells count as not blocked.
        int tx = x >> 3;
        int ty = y >> 3;
        if (tx >= 0 && ty >= 0) {
            if (tx >= flagGrid.length || ty >= flagGrid[tx].length) {
                return false;
            }
            return flagGrid[tx][ty];
        }
        return false;
    }

    static int halfViewRadius() {
        // For example, zoom 1.5 gives (64 * 1.5) / 2 = 48.
        return (int) (64.0F * zoomFactor / 2.0F);
    }

    /**
     * Returns -1 when the cache has no entry for the key.
     */
    static int findLocId(long key) {
        SharedContext context = (SharedContext) cache.fetch(key);
        if (context != null) {
            return context.getId();
        }
        return -1;
    }

    static void fillRect(int[] pixels, int xStart, int xEnd, int yStart, int yEnd,
                         int stride, int color) {
        for (int x = xStart; x <= xEnd; ++x) {
            for (int y = yStart; y <= yEnd; ++y) {
                // Rows are flipped so that y = 0 is the bottom row of the buffer. The buffer is
                // treated as square: the row length and the row count both equal `stride`. With
                // stride 256, y 0 writes to row 255.
                pixels[(stride - y - 1) * stride + x] = color;
            }
        }
    }

    static void addSceneSprites() {
        for (int x = 0; x < mapWidth; ++x) {
            for (int y = 0; y < mapHeight; ++y) {
                Object tileObject = tileObjects[x + y * mapWidth];
                LocType loc;
                int id;
                if (tileObject != null) {
                    // A tile holds either an `ArrayPair` of several loc ids or a single `Integer`
                    // id. Any other type would fail the cast.
                    if (tileObject instanceof ArrayPair) {
                        ArrayPair pair = (ArrayPair) tileObject;
                        if (pair != null) {
                            for (int idx = 0; idx < pair.ints.length; ++idx) {
                                loc = scene.loadDefinition(pair.ints[idx], -1560677788);
                                id = loc.id * 299479813;
                                // Locs with morphs resolve to their current variant. If the
                                // transform returns null, the base id is kept.
                                if (loc.morphs != null) {
                                    LocType alt = loc.transform(renderer, mapIcons, (short) 380);
                                    if (alt != null) {
                                        id = alt.id * 299479813;
                                    }
                                }

                                // An id of -1 yields no sprite.
                                if (id != -1) {
                                    Cursor cursor = new Cursor(id);
                                    // `mode` and `limit` carry the tile position relative to the
                                    // map origin.
                                    cursor.mode = x * 1837895805;
                                    cursor.limit = y * -1550760827;
                                    drawQueue.add(cursor, -1364105110);
                                }
                            }
                        }
                    } else {
                        Integer locId = (Integer) tileObject;
                        loc = scene.loadDefinition(locId, -1887792049);
                        id = loc.id * 299479813;
                        if (loc.morphs != null) {
                            LocType alt = loc.transform(renderer, mapIcons, (short) 380);
                            if (alt != null) {
                                id = alt.id * 299479813;
                            }
                        }

                        if (id != -1) {
                            Cursor cursor = new Cursor(id);
                            cursor.mode = x * 1837895805;
                            cursor.limit = y * -1550760827;
                            drawQueue.add(cursor, -1364105110);
                        }
                    }
                }
            }
        }

        // Three levels, matching the first dimension allocated in `allocateTileArrays`. Every
        // level is assumed to have the sector dimensions of level 0.
        for (int lvl = 0; lvl < 3; lvl++) {
            for (int sx = 0; sx < layerObjects[0].length; sx++) {
                for (int sy = 0; sy < layerObjects[0][0].length; sy++) {
                    HashMap bucket = layerObjects[lvl][sx][sy];
                    if (bucket != null) {
                        for (TileData tile : (Collection<TileData>) bucket.values()) {
                            if (tile.ints != null) {
                                for (int idx = 0; idx < tile.ints.length; idx++) {
                                    LocType loc = scene.loadDefinition(tile.ints[idx], -1853454781);
                                    int id = loc.id * 299479813;

                                    if (loc.morphs != null) {
                                        LocType alt = loc.transform(renderer, mapIcons, (short) 380);
                                        if (alt != null) {
                                            id = alt.id * 299479813;
                                        }
                                    }

                                    if (id != -1) {
                                        Cursor cursor = new Cursor(id);
                                        // Converts a 64-tile sector plus local offset to an
                                        // absolute tile, then back to a coordinate relative to the
                                        // base. With baseX 3200, sx 2 and localX 10: (2 + 50) * 64
                                        // + 10 = 3338, stored as 138.
                                        int worldX = (sx + (baseX >> 6)) * 64 + tile.localX;
                                        int worldY = (sy + (baseY >> 6)) * 64 + tile.localY;

                                        cursor.mode = (worldX - baseX) * 1837895805;
                                        cursor.limit = (worldY - baseY) * -1550760827;

                                        drawQueue.add(cursor, -1364105110);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static LocInfo getRegion(int index) {
        return (LocInfo) areaById.get(index);
    }

    static void shadeEdge(int[] pixels, int xStart, int xEnd, int yStart,
                          int yEnd, int stride, int alpha, int inverseAlpha,
                          boolean north, boolean east, boolean south,
                          boolean west) {
        for (int x = xStart; x <= xEnd; ++x) {
            boolean eastBorder = false;
            boolean westBorder = false;
            if (east) {
                // Pixels within `flags` times the constant of a flagged east edge get the solid
                // border colour instead of a blend. The west, north and south checks below work
                // the same way.
                eastBorder = edgeFlags[dirEast] && xEnd - x < mapDefinition.flags * 1712715417;
            }

            if (west) {
                westBorder = edgeFlags[dirWest] && x - xStart < mapDefinition.flags * 1712715417;
            }

            for (int y = yStart; y <= yEnd; ++y) {
                if (eastBorder || westBorder) {
                    pixels[(stride - y - 1) * stride + x] = mapDefinition.textureId * -221674895;
                    continue;
                }

                boolean southBorder = false;
                boolean northBorder = false;
                if (north) {
                    northBorder = edgeFlags[dirNorth] && yEnd - y < mapDefinition.flags * 1712715417;
                }

                if (south) {
                    southBorder = edgeFlags[dirSouth] && y - yStart < mapDefinition.flags * 1712715417;
                }

                if (northBorder || southBorder) {
                    pixels[(stride - y - 1) * stride + x] = mapDefinition.textureId * -221674895;
                    continue;
                }

                int pixel = pixels[(stride - y - 1) * stride + x];
                // `lastPixel` and `lastBlend` are static, so the blend cache carries over between
                // calls and between `shadeEdge` and `shadeCorner`. A run of equal pixels costs one
                // blend.
                if (pixel != lastPixel) {
                    lastPixel = pixel;
                    // alpha-blend the overlay colour onto the pixel; the result is cached for repeated pixels
                    lastBlend = -16777216 | ((mapDefinition.colour * 1275031063 & 16711935) * alpha + (pixel & 16711935) * inverseAlpha & -16711936)
                            + ((mapDefinition.colour * 1275031063 & '\uff00') * alpha + (pixel & '\uff00') * inverseAlpha & 16711680) >> 8;
                    pixels[(stride - y - 1) * stride + x] = lastBlend;
                } else {
                    pixels[(stride - y - 1) * stride + x] = lastBlend;
                }
            }
        }
    }

    static void shadeCorner(int[] pixels, int startX, int startY, int lengthY, int alpha, int inverseAlpha, int corner) {
        for (int dx = 0; dx < mapDefinition.animationId * 604310425; ++dx) {
            int column = dx;
            // Mirrors the column for the east corners so that one `neighborCounts` table serves
            // all four corners.
            if (corner == LocRegistry.dirNorthEast || corner == LocRegistry.dirSouthEast) {
                column = mapDefinition.animationId * 604310425 - dx - 1;
            }

            for (int dy = 0; dy < mapDefinition.animationId * 604310425; ++dy) {
                int row = dy;
                // Mirrors the row for the south corners.
                if (corner == LocRegistry.dirSouthEast || corner == LocRegistry.dirSouthWest) {
                    row = mapDefinition.animationId * 604310425 - dy - 1;
                }

                // 1 = blended interior, 2 = border colour, 0 = untouched
                int neighborCount = neighborCounts[column][row];
                if (neighborCount != 0) {
                    if (neighborCount == 1) {
                        // `lengthY` serves as the row stride here, the same square-buffer
                        // convention as in `fillRect`.
                        int pixel = pixels[(lengthY - startY - dy - 1) * lengthY + startX + dx];
                        if (pixel != lastPixel) {
                            lastPixel = pixel;
                            lastBlend = -16777216 | ((mapDefinition.colour * 1275031063 & 16711935) * alpha + (pixel & 16711935) * inverseAlpha & -16711936)
                                    + ((mapDefinition.colour * 1275031063 & '\uff00') * alpha + (pixel & '\uff00') * inverseAlpha & 16711680) >> 8;
                        }
                        pixels[(lengthY - startY - dy - 1) * lengthY + startX + dx] = lastBlend;
                    } else if (neighborCount == 2) {
                        pixels[(lengthY - startY - dy - 1) * lengthY + startX + dx] = mapDefinition.textureId * -221674895;
                    }
                }
            }
        }
    }

    static void addLocationSprites() {
        int[] positions = new int[3];

        for (int i = 0; i < locationList.count * -1705089939; i++) {
            // Each packed position holds a level in bits 28-29, an x in bits 14-27 and a y in bits
            // 0-13. For example (1 << 28) | (3200 << 14) | 3400 gives level 1, x 3200, y 3400. The
            // call fills `positions`, and only entries 1 and 2 are read here.
            boolean success = activeRegion.readTileBounded(locationList.positions[i] >> 28 & 3, locationList.positions[i] >> 14 & 16383, locationList.positions[i] & 16383, positions, (byte) -123);
            if (success) {
                Cursor cursor = new Cursor(locationList.ids[i]);
                cursor.mode = (positions[1] - baseX) * 1837895805;
                cursor.limit = (positions[2] - baseY) * -1550760827;

                drawQueue.add(cursor, -1364105110);
            }
        }
    }

    static void fillSpan(int[] pixels, int x, int y, int length, int stride,
                         int color) {
        // A single horizontal run on the flipped row. The length is not clipped to the row, so it
        // must stay within `stride - x`.
        int offset = x + (stride - y - 1) * stride;

        for (int i = 0; i < length; ++i) {
            pixels[offset + i] = color;
        }
    }

    static void setActiveRegion(int id) {
        LocInfo region = (LocInfo) areaById.get(id);
        // An unknown id, or the already active region, leaves the state unchanged.
        if (region != null && region != activeRegion) {
            activeRegion = region;
            // `areaChanged` is true only when the new region's id equals the map definition's
            // model id.
            areaChanged = activeRegion.id * -1519044817
                    == mapDefinition.modelId * -349182081;
        }
    }

    public static void initRegion(IndexedArchive archive,
                                     DefinitionCache4 mapData,
                                     DefinitionCache5 loader,
                                     DefinitionCache3 scene,
                                     ModelCache4 input,
                                     ResourceCache4 network,
                                     ArchiveCache renderer,
                                     ScoreFunction mapIcons) {
        LocRegistry.archive = archive;
        LocRegistry.mapData = mapData;
        LocRegistry.loader = loader;
        LocRegistry.scene = scene;
        LocRegistry.input = input;
        LocRegistry.network = network;
        LocRegistry.renderer = renderer;
        LocRegistry.mapIcons = mapIcons;
        // Clears previously registered regions first, so ids from an earlier load cannot linger.
        areaById.clear((byte) 125);
        int groupId = LocRegistry.archive.findGroup("details", -700372196);
        int[] childIds = LocRegistry.archive.getChildIds(groupId, 1001075842);
        LocInfo region;
        // With no children in the "details" group the registry stays empty.
        if (childIds != null) {
            for (int index = 0; index < childIds.length; ++index) {
                region = ObjectFlags.decodeFlags(LocRegistry.archive,
                        groupId, childIds[index], 477959751);
                areaById.put(region, region.id * -1519044817);
            }
        }

        CameraManager.handleInput(true, false, -1586626154);
    }

    static void drawScaledImage(int[] dest, int left, int right,
                                int bottom, int top, int stride,
                                int color1, int color2, byte[] mask,
                                int maskWidth, int type) {
        int maskX = 0;
        int maskY = 0;
        int width = right - left + 1;
        int height = top - bottom + 1;
        // 16.16 fixed-point steps through the mask
        int stepX = (maskWidth << 16) / width;
        // The mask height is `mask.length / maskWidth`. The width and height spans must be
        // positive, since a zero span throws ArithmeticException. For example, maskWidth 8 drawn
        // 16 pixels wide gives a stepX of 32768, half a mask cell per pixel.
        int stepY = (mask.length / maskWidth << 16) / height;
        // The first write goes to the top row (y = top) in the flipped layout. After each row the
        // offset skips `stride - width` to reach the start of the next lower row.
        int offset = left + (stride - top - 1) * stride;
        // The opaque fast path is used for type 0, and for type 1 when both colours have alpha
        // 255. Any other type throws.
        if (type == 0
                || type == 1 && color1 >>> 24 == 255 && color2 >>> 24 == 255) {
            int rowStartX = maskX;

            for (int row = -height; row < 0; ++row) {
                int maskRow = (maskY >> 16) * maskWidth;

                for (int col = -width; col < 0; ++col) {
                    if (mask[(maskX >> 16) + maskRow] != 0) {
                        dest[offset++] = color2;
                    } else {
                        dest[offset++] = color1;
                    }

                    maskX += stepX;
                }

                maskY += stepY;
                // The mask column restarts at the left edge on every row.
                maskX = rowStartX;
                offset += stride - width;
            }
        } else if (type == 1) {
            int rowStartX = maskX;

            for (int row = -height; row < 0; ++row) {
                int maskRow = (maskY >> 16) * maskWidth;

                for (int col = -width; col < 0; ++col) {
                    int color = color1;
                    if (mask[(maskX >> 16) + maskRow] != 0) {
                        color = color2;
                    }

                    // The alpha comes from the chosen colour's top byte, and the written pixel is
                    // always forced fully opaque.
                    int alpha = color >>> 24;
                    int inverseAlpha = 255 - alpha;
                    int background = dest[offset];
                    dest[offset++] = -16777216 | ((color & 16711935) * alpha
                            + (background & 16711935) * inverseAlpha & -16711936)
                            + ((color & '\uff00') * alpha + (background & '\uff00')
                            * inverseAlpha & 16711680) >> 8;
                    maskX += stepX;
                }

                maskY += stepY;
                maskX = rowStartX;
                offset += stride - width;
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    static void shadeTerrain(byte[] colorHues, byte[] colors,
                             short[] brightnesses, int hue,
                             int brightness) {
        int[] hueSums = new int[mapHeight];
        int[] saturationSums = new int[mapHeight];
        int[] lightnessSums = new int[mapHeight];
        int[] chromaSums = new int[mapHeight];
        int[] counts = new int[mapHeight];

        // averages underlay colours over an 11x11 tile neighbourhood with a sliding window
        for (int x = -5; x < mapWidth; ++x) {
            int enteringX = x + 5;
            int leavingX = x - 5;

            for (int y = 0; y < mapHeight; ++y) {
                int underlayId;
                if (enteringX < mapWidth) {
                    underlayId = colorHues[enteringX + y * mapWidth] & 255;
                    // An underlay id of 0 means no underlay, so it adds nothing to the sums.
                    // Stored ids are one-based, hence the `- 1` on lookup.
                    if (underlayId > 0) {
                        ColorDefinition entering = loader.lookupDefinition(
                                underlayId - 1, 1579016242);
                        hueSums[y] += -1782656517 * entering.hue;
                        saturationSums[y] += -1799241871 * entering.saturation;
                        lightnessSums[y] += entering.lightness * -1694457197;
                        chromaSums[y] += 695941197 * entering.chroma;
                        ++counts[y];
                    }
                }

                if (leavingX >= 0) {
                    underlayId = colorHues[leavingX + y * mapWidth] & 255;
                    if (underlayId > 0) {
                        ColorDefinition leaving = loader.lookupDefinition(
                                underlayId - 1, 1636054629);
                        hueSums[y] -= -1782656517 * leaving.hue;
                        saturationSums[y] -= -1799241871 * leaving.saturation;
                        lightnessSums[y] -= leaving.lightness * -1694457197;
                        chromaSums[y] -= 695941197 * leaving.chroma;
                        --counts[y];
                    }
                }
            }

            if (x >= 0) {
                int hueTotal = 0;
                int saturationTotal = 0;
                int lightnessTotal = 0;
                int chromaTotal = 0;
                int countTotal = 0;

                // The second pass slides the same 11-wide window along y over the per-row totals.
                // This gives sums over an 11x11 block, clipped at the map edges.
                for (int y = -5; y < mapHeight; ++y) {
                    int enteringY = y + 5;
                    if (enteringY < mapHeight) {
                        hueTotal += hueSums[enteringY];
                        saturationTotal += saturationSums[enteringY];
                        lightnessTotal += lightnessSums[enteringY];
                        chromaTotal += chromaSums[enteringY];
                        countTotal += counts[enteringY];
                    }

                    int leavingY = y - 5;
                    if (leavingY >= 0) {
                        hueTotal -= hueSums[leavingY];
                        saturationTotal -= saturationSums[leavingY];
                        lightnessTotal -= lightnessSums[leavingY];
                        chromaTotal -= chromaSums[leavingY];
                        countTotal -= counts[leavingY];
                    }

                    // Tiles whose window holds no underlay at all are left unwritten. A tile that
                    // has no underlay itself is zeroed even when its neighbours have one.
                    if (y >= 0 && countTotal > 0) {
                        if ((colorHues[x + y * mapWidth] & 255) == 0) {
                            colors[x + y * mapWidth] = 0;
                            brightnesses[x + y * mapWidth] = 0;
                        } else {
                            int packedHsl;
                            // Hue is averaged weighted by chroma, so a chroma total of zero would
                            // divide by zero. Such tiles get packed colour 0 instead.
                            if (chromaTotal == 0) {
                                packedHsl = 0;
                            } else {
                                packedHsl = ScriptTask.packLevel(hueTotal * 256 / chromaTotal, saturationTotal / countTotal,
                                        lightnessTotal / countTotal, (byte) 56);
                            }

                            int lightness = (packedHsl & 127) + brightness;
                            if (lightness < 0) {
                                lightness = 0;
                            } else if (lightness > 127) {
                                lightness = 127;
                            }

                            // Rebuilds the packed colour from three bit ranges. Bits 10-15 take
                            // the hue field after `hue` is added, bits 7-9 are kept, and the low 7
                            // bits become the clamped lightness. A hue carry past bit 15 is masked
                            // off, so the shift wraps instead of spilling into other fields.
                            int adjustedHsl = (packedHsl + hue & 64512)
                                    + (packedHsl & 896) + lightness;
                            int colorIndex = GameContext.packHsl(
                                    BitMath.packBits(adjustedHsl, 96,
                                            -1606742930), (byte) 0);
                            // The table is indexed with only the low 16 bits of the packed index.
                            int rgb = ClientSetup3.colorTable[colorIndex & '\uffff'];
                            colors[x + y * mapWidth] = (byte) (rgb >> 16 & 255);
                            brightnesses[x + y * mapWidth] = (short) (rgb & '\uffff');
                        }
                    }
                }
            }
        }

    }

    static void shadeTerrainAlt(byte[] hues, byte[] brightnesses,
                                short[] colors, int satDelta, int lightDelta) {
        int[] hueSum = new int[mapHeight];
        int[] satSum = new int[mapHeight];
        int[] lightSum = new int[mapHeight];
        int[] chromaSum = new int[mapHeight];
        int[] count = new int[mapHeight];

        // Same 11x11 sliding average as `shadeTerrain`, with the same indexing (column + row *
        // mapWidth). The variables `xi`, `id` and `packed` are reused below as the hue, saturation
        // and lightness totals.
        for(int y = -5; y < mapWidth; ++y) {
            int yi = y + 5;
            int hui = y - 5;

            int xi;
            int id;
            int packed;
            ColorDefinition def;
            for(xi = 0; xi < mapHeight; ++xi) {
                if (yi < mapWidth) {
                    id = hues[yi + xi * mapWidth] & 255;
                    if (id > 0) {
                        def = loader.lookupDefinition(id - 1, -112656910);
                        hueSum[xi] += -1782656517 * def.hue;
                        satSum[xi] += -1799241871 * def.saturation;
                        lightSum[xi] += -1694457197 * def.lightness;
                        chromaSum[xi] += 695941197 * def.chroma;
                        ++count[xi];
                    }
                }

                if (hui >= 0) {
                    id = hues[hui + xi * mapWidth] & 255;
                    if (id > 0) {
                        def = loader.lookupDefinition(id - 1, 118424318);
                        hueSum[xi] -= -1782656517 * def.hue;
                        satSum[xi] -= -1799241871 * def.saturation;
                        lightSum[xi] -= -1694457197 * def.lightness;
                        chromaSum[xi] -= 695941197 * def.chroma;
                        --count[xi];
                    }
                }
            }

            if (y >= 0) {
                xi = 0;
                id = 0;
                packed = 0;
                int tempChromaSum = 0;
                int totalCount = 0;

                for(int x = -5; x < mapHeight; ++x) {
                    int xi2 = x + 5;
                    if (xi2 < mapHeight) {
                        xi += hueSum[xi2];
                        id += satSum[xi2];
                        packed += lightSum[xi2];
                        tempChromaSum += chromaSum[xi2];
                        totalCount += count[xi2];
                    }

                    xi2 = x - 5;
                    if (xi2 >= 0) {
                        xi -= hueSum[xi2];
                        id -= satSum[xi2];
                        packed -= lightSum[xi2];
                        tempChromaSum -= chromaSum[xi2];
                        totalCount -= count[xi2];
                    }

                    if (x >= 0 && totalCount > 0) {
                        if ((hues[y + x * mapWidth] & 255) == 0) {
                            brightnesses[y + x * mapWidth] = 0;
                            colors[y + x * mapWidth] = 0;
                        } else {
                            int strongPackedHsl;
                            if (tempChromaSum == 0) {
                                strongPackedHsl = 0;
                            } else {
                                strongPackedHsl = ScriptTask.packLevel(xi * 256 / tempChromaSum, id / totalCount, packed / totalCount, (byte) -51);
                            }

                            int light = (strongPackedHsl & 127) + lightDelta;
                            if (light < 0) {
                                light = 0;
                            } else if (light > 127) {
                                light = 127;
                            }

                            int finalPackedHsl = (strongPackedHsl + satDelta & 64512) + (strongPackedHsl & 896) + light;
                            int packedHsl = GameContext.packHsl(BitMath.packBits(finalPackedHsl, 96, 111769348), (byte) 0);
                            int color = ClientSetup3.colorTable[packedHsl & '\uffff'];
                            // Bits 16-23 of the table colour go to the byte array and the low 16
                            // bits to the short array, the same split as in `shadeTerrain`.
                            brightnesses[y + x * mapWidth] = (byte) (color >> 16 & 255);
                            colors[y + x * mapWidth] = (short) (color & '\uffff');
                        }
                    }
                }
            }
        }

    }

    static void allocateTileArrays() {
        tileTypes = new byte[mapWidth * mapHeight];
        flagData = new byte[mapWidth * mapHeight];
        opacityData = new byte[mapWidth * mapHeight];
        tileObjects = new Object[mapWidth * mapHeight];
        cellFlags = new byte[mapWidth * mapHeight];

        // Object buckets are kept per 64x64-tile sector. A width or height that is not a multiple
        // of 64 drops the partial sector.
        layerObjects = new HashMap[3][mapWidth >> 6][mapHeight >> 6];

        // One extra slot beyond `count` times the constant.
        heights = new int[mapData.count * 1784945369 + 1];
        // Blocking flags use 8x8-tile cells, matching the `>> 3` in `isBlocked`.
        flagGrid = new boolean[mapWidth / 8][mapHeight / 8];
    }

    static void releaseTileData() {
        // Every tile buffer is dropped. Drawing code that reads them will throw
        // NullPointerException until `allocateTileArrays` runs again.
        tileTypes = null;
        alphaBytes = null;
        depthValues = null;
        flagData = null;
        opacityData = null;
        tileObjects = null;
        cellFlags = null;
        layerObjects = null;
        heights = null;
        flagGrid = null;
    }

    static void clearTileCache() {
        tileTypes = null;
        alphaBytes = null;
        depthValues = null;
        flagData = null;
        opacityData = null;
        tileObjects = null;
        cellFlags = null;
        layerObjects = null;
        heights = null;
        flagGrid = null;
    }

    static void resetTileData() {
        tileTypes = null;
        alphaBytes = null;
        depthValues = null;
        flagData = null;
        opacityData = null;
        tileObjects = null;
        cellFlags = null;
        layerObjects = null;
        heights = null;
        flagGrid = null;
    }

    /**
     * Static-only holder; instantiation always fails.
     */
    LocRegistry() throws Throwable {
        throw new Error();
    }

    static void drawBorderEdges(int[] pixels, int xStart,
                                int xEnd, int yStart,
                                int yEnd, int lengthY) {
        // The overlay alpha is the top byte of the colour, and its complement weights the existing
        // pixel.
        int alpha1 = mapDefinition.colour * 1275031063 >> 24 & 255;
        int alpha2 = 255 - alpha1;
        // rounded corners are only drawn where two neighbouring edges are both flagged
        if ((!edgeFlags[dirNorth] || !edgeFlags[dirEast] && !edgeFlags[dirWest])
                && (!edgeFlags[dirSouth] || !edgeFlags[dirEast] && !edgeFlags[dirWest])) {
            shadeEdge(pixels, xStart, xEnd, yStart, yEnd, lengthY, alpha1, alpha2, true, true, true, true);
            if (edgeFlags[dirNorthEast]) {
                // Marks an L of three pixels at the corner: the corner pixel plus one step inward
                // along each edge. Row `lengthY - yEnd` is y = yEnd - 1.
                pixels[(lengthY - yEnd - 1) * lengthY + xEnd] = mapDefinition.textureId * -221674895;
                pixels[(lengthY - yEnd) * lengthY + xEnd] = mapDefinition.textureId * -221674895;
                pixels[(lengthY - yEnd - 1) * lengthY + xEnd - 1] = mapDefinition.textureId * -221674895;
            }

            if (edgeFlags[dirSouthEast]) {
                pixels[(lengthY - yStart - 1) * lengthY + xEnd] = mapDefinition.textureId * -221674895;
                pixels[(lengthY - yStart - 2) * lengthY + xEnd] = mapDefinition.textureId * -221674895;
                pixels[(lengthY - yStart - 1) * lengthY + xEnd - 1] = mapDefinition.textureId * -221674895;
            }

            if (edgeFlags[dirSouthWest]) {
                pixels[(lengthY - yStart - 1) * lengthY + xStart] = mapDefinition.textureId * -221674895;
                pixels[(lengthY - yStart - 2) * lengthY + xStart] = mapDefinition.textureId * -221674895;
                pixels[(lengthY - yStart - 1) * lengthY + xStart + 1] = mapDefinition.textureId * -221674895;
            }

            if (edgeFlags[dirNorthWest]) {
                pixels[(lengthY - yEnd - 1) * lengthY + xStart] = mapDefinition.textureId * -221674895;
                pixels[(lengthY - yEnd) * lengthY + xStart] = mapDefinition.textureId * -221674895;
                pixels[(lengthY - yEnd - 1) * lengthY + xStart + 1] = mapDefinition.textureId * -221674895;
            }
        } else {
            if (edgeFlags[dirNorth] && edgeFlags[dirEast]) {
                // When both adjoining edges are flagged, a rounded corner square is drawn instead
                // of straight edges. Its side is `animationId` times the constant, anchored at the
                // top-right.
                shadeCorner(pixels, xEnd - mapDefinition.animationId * 604310425 + 1,
                        yEnd - mapDefinition.animationId * 604310425 + 1, lengthY, alpha1, alpha2, dirNorthEast);
            } else {
                shadeEdge(pixels, xEnd - mapDefinition.animationId * 604310425 + 1, xEnd,
                        yEnd - mapDefinition.animationId * 604310425 + 1, yEnd, lengthY, alpha1, alpha2, true, true, false, false);
                if (edgeFlags[dirNorthEast]) {
                    pixels[(lengthY - yEnd - 1) * lengthY + xEnd] = mapDefinition.textureId * -221674895;
                    pixels[(lengthY - yEnd) * lengthY + xEnd] = mapDefinition.textureId * -221674895;
                    pixels[(lengthY - yEnd - 1) * lengthY + xEnd - 1] = mapDefinition.textureId * -221674895;
                }
            }

            if (edgeFlags[dirSouth] && edgeFlags[dirEast]) {
                shadeCorner(pixels, xEnd - mapDefinition.animationId * 604310425 + 1, yStart,
                        lengthY, alpha1, alpha2, dirSouthEast);
            } else {
                shadeEdge(pixels, xEnd - mapDefinition.animationId * 604310425 + 1, xEnd, yStart,
                        yStart + mapDefinition.animationId * 604310425 - 1, lengthY, alpha1, alpha2, false, true, true, false);
                if (edgeFlags[dirSouthEast]) {
                    pixels[(lengthY - yStart - 1) * lengthY + xEnd] = mapDefinition.textureId * -221674895;
                    pixels[(lengthY - yStart - 2) * lengthY + xEnd] = mapDefinition.textureId * -221674895;
                    pixels[(lengthY - yStart - 1) * lengthY + xEnd - 1] = mapDefinition.textureId * -221674895;
                }
            }

            if (edgeFlags[dirSouth] && edgeFlags[dirWest]) {
                shadeCorner(pixels, xStart, yStart, lengthY, alpha1, alpha2, dirSouthWest);
            } else {
                shadeEdge(pixels, xStart, xStart + mapDefinition.animationId * 604310425 - 1, yStart,
                        yStart + mapDefinition.animationId * 604310425 - 1, lengthY, alpha1, alpha2, false, false, true, true);
                if (edgeFlags[dirSouthWest]) {
                    pixels[(lengthY - yStart - 1) * lengthY + xStart] = mapDefinition.textureId * -221674895;
                    pixels[(lengthY - yStart - 2) * lengthY + xStart] = mapDefinition.textureId * -221674895;
                    pixels[(lengthY - yStart - 1) * lengthY + xStart + 1] = mapDefinition.textureId * -221674895;
                }
            }

            if (edgeFlags[dirNorth] && edgeFlags[dirWest]) {
                shadeCorner(pixels, xStart, yEnd - mapDefinition.animationId * 604310425 + 1, lengthY, alpha1, alpha2, dirNorthWest);
            } else {
                shadeEdge(pixels, xStart, xStart + mapDefinition.animationId * 604310425 - 1,
                        yEnd - mapDefinition.animationId * 604310425 + 1, yEnd, lengthY, alpha1, alpha2, true, false, false, true);
                if (edgeFlags[dirNorthWest]) {
                    pixels[(lengthY - yEnd - 1) * lengthY + xStart] = mapDefinition.textureId * -221674895;
                    pixels[(lengthY - yEnd) * lengthY + xStart] = mapDefinition.textureId * -221674895;
                    pixels[(lengthY - yEnd - 1) * lengthY + xStart + 1] = mapDefinition.textureId * -221674895;
                }
            }

            // Shades the middle band between the left and right corner squares over the full
            // height, with only the north and south borders enabled.
            if (xStart + mapDefinition.animationId * 604310425 < xEnd - mapDefinition.animationId * 604310425) {
                shadeEdge(pixels, xStart + mapDefinition.animationId * 604310425,
                        xEnd - mapDefinition.animationId * 604310425, yStart, yEnd,
                        lengthY, alpha1, alpha2, true, false, true, false);
            }

            // Shades the left and right strips between the top and bottom corner squares, each
            // with only its outer border enabled.
            if (yStart + mapDefinition.animationId * 604310425 + 1
                    < yEnd - mapDefinition.animationId * 604310425 - 1) {
                shadeEdge(pixels, xStart, xStart + mapDefinition.animationId * 604310425
                                - 1, yStart + mapDefinition.animationId * 604310425,
                        yEnd - mapDefinition.animationId * 604310425, lengthY, alpha1,
                        alpha2, false, false, false, true);
                shadeEdge(pixels, xEnd - mapDefinition.animationId * 604310425 + 1, xEnd,
                        yStart + mapDefinition.animationId * 604310425,
                        yEnd - mapDefinition.animationId * 604310425, lengthY, alpha1,
                        alpha2, false, true, false, false);
            }
        }

    }
}
