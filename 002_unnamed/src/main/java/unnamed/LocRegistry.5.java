package unnamed;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

/*
 * Decodes map tiles and draws map objects into pixel buffers.
 */
public class LocRegistry {
    static int[] scratchPixels;
    static DefinitionCache5 colorPalette;
    protected static DefinitionCache3 objectDefs;
    protected static ResourceCache4 mapLoader;
    protected static ArchiveCache archives;
    public static LocInfo activeRegion;
    public static float zoomFactor;
    protected static IndexedArchive gameContext;
    /**
     * Flat per-tile arrays are indexed localX + localY * mapWidth. tileObjects holds either a
     * boxed id or an ArrayPair.
     */
    static byte[] tileTypes;
    protected static ListHandle drawQueue;
    public static int baseX;
    protected static int mapWidth;
    protected static int mapHeight;
    protected static int baseOffsetY;
    static byte[] cellFlags;
    static int dirNorthEast;
    static int lastPixel;
    static byte[] flagData;
    static Object[] tileObjects;
    public static int baseY;
    static int[] heights;
    protected static ObjectCache cache;
    protected static ScoreFunction cacheRef;
    /**
     * Indexed by [layer][chunkX][chunkY] relative to the chunk of baseX and baseY. Each map is
     * keyed by the packed in-chunk offset.
     */
    static HashMap[][][] layerObjects;
    static byte[] opacityData;
    protected static int clipTop;
    protected static int destLeft;
    static DefinitionCache4 definitionCache;
    protected static int destRight;
    protected static int destBottom;
    static int lastBlend;

    static void decodeTileA(SceneGraph widget, PacketBuffer buffer, int mx, int my, int localX,
            int localY, int[] meta, int[] packed) {
        int flags = buffer.readUnsignedByte((byte) 52);
        // Bit 0 selects the form. When it is clear the tile has one value, taken from a table or
        // from the stream. When it is set the tile has one to four stacked entries with optional
        // extra bytes.
        if ((flags & 1) == 0) {
            // Bit 1 clear selects meta and tileTypes. Bits 2-7 give a six-bit index from 0 to 63,
            // so meta and packed must hold at least 62 entries.
            boolean metaMode = (flags & 2) == 0;
            int colorIndex = flags >> 2 & 63;
            if (colorIndex == 62) {
                // 62: nothing stored for this tile
                return;
            }
            int tileId;
            // 63 is an escape: the value comes from the next byte instead of from a table.
            if (colorIndex == 63) {
                tileId = buffer.readUnsignedByte((byte) 71);
            } else if (metaMode) {
                tileId = meta[colorIndex];
            } else {
                tileId = packed[colorIndex];
            }

            // The meta form writes only tileTypes and clears flagData, leaving opacityData as it
            // was. The other form clears opacityData and reads one more byte for tileTypes, so the
            // two branches consume different byte counts.
            if (metaMode) {
                tileTypes[localX + localY * mapWidth] = (byte) tileId;
                flagData[localX + localY * mapWidth] = 0;
            } else {
                flagData[localX + localY * mapWidth] = (byte) tileId;
                opacityData[localX + localY * mapWidth] = 0;
                tileTypes[localX + localY * mapWidth] = buffer.readSignedByte(-692496764);
            }
        } else {
            // Bits 1-2 hold the entry count minus one, giving 1 to 4 entries. Bit 3 adds two bytes
            // per entry and bit 4 adds an overlay count.
            int objectCount = (flags >> 1 & 3) + 1;
            boolean hasExtended = (flags & 8) != 0;
            boolean hasOverlay = (flags & 16) != 0;

            for (int i = 0; i < objectCount; ++i) {
                // For each entry the read order is fixed: base byte, then the two extended bytes,
                // then the overlay count, then one id and one rotation byte per overlay. Every
                // later read in the buffer depends on this order.
                int param1 = buffer.readUnsignedByte((byte) 87);
                int apieces0 = 0;
                int apieces1 = 0;
                if (hasExtended) {
                    apieces0 = buffer.readUnsignedByte((byte) 111);
                    apieces1 = buffer.readUnsignedByte((byte) 123);
                }

                int overlayCount = 0;
                if (hasOverlay) {
                    overlayCount = buffer.readUnsignedByte((byte) 66);
                }

                // The first entry fills the flat per-tile arrays. A single overlay is stored as a
                // boxed id with its rotation in cellFlags, and several go into an ArrayPair
                // together with their rotations. With no overlays, tileObjects keeps whatever it
                // held before.
                if (i == 0) {
                    tileTypes[localX + localY * mapWidth] = (byte) param1;
                    flagData[localX + localY * mapWidth] = (byte) apieces0;
                    opacityData[localX + localY * mapWidth] = (byte) apieces1;
                    if (overlayCount == 1) {
                        tileObjects[localX + localY * mapWidth] = new Integer(buffer.readNullableSmart(-1854828349));
                        cellFlags[localX + localY * mapWidth] = buffer.readSignedByte(-692496764);
                    } else if (overlayCount > 1) {
                        int[] oint0 = new int[overlayCount];
                        byte[] sarray1 = new byte[overlayCount];
                        for (int ix = 0; ix < overlayCount; ix++) {
                            oint0[ix] = buffer.readNullableSmart(-1753705298);
                            sarray1[ix] = buffer.readSignedByte(-692496764);
                        }
                        tileObjects[localX + localY * mapWidth] = new ArrayPair(oint0, sarray1);
                    }
                } else {
                    int[] objectIds = null;
                    byte[] rotations = null;
                    if (overlayCount > 0) {
                        objectIds = new int[overlayCount];
                        rotations = new byte[overlayCount];
                        for (int ix = 0; ix < overlayCount; ix++) {
                            objectIds[ix] = buffer.readNullableSmart(-937551925);
                            rotations[ix] = buffer.readSignedByte(-692496764);
                        }
                    }
                    // Entries after the first go to layerObjects[i - 1], so with up to four
                    // entries per tile this array needs at least three layers. mx and my count
                    // 64-tile chunks and are made relative to the chunk holding baseX and baseY.
                    if (layerObjects[i - 1][mx - (baseX >> 6)][my - (baseY >> 6)]
                            == null) {
                        layerObjects[i - 1][mx - (
                                baseX >> 6)][my - (
                                baseY >> 6)] = new HashMap();
                    }
                    // Packs the tile's offset inside its 64x64 chunk as x in the high byte and y
                    // in the low byte. For example, localX 70 and localY 5 give (6 << 8) + 5 =
                    // 1541. A later entry for the same tile and layer replaces the earlier one in
                    // the map.
                    int k2 = ((localX & 63) << 8) + (localY & 63);
                    TileData tsupp = new TileData(
                            localX & 63,
                            localY & 63,
                            param1,
                            apieces0,
                            apieces1,
                            objectIds,
                            rotations);
                    layerObjects[i - 1][mx - (
                            baseX >> 6)][my - (
                            baseY >> 6)]
                            .put(k2, tsupp);
                }

            }
        }
    }

    /**
     * Reads the same layout as decodeTileA and writes the same arrays, so a format change has to
     * be mirrored in all three decoders.
     */
    static void decodeTileB(SceneGraph widget, PacketBuffer buffer, int mx, int my, int localX,
            int localY, int[] meta, int[] packed) {
        int flags = buffer.readUnsignedByte((byte) 39);
        if ((flags & 1) == 0) {
            boolean metaMode = (flags & 2) == 0;
            int colorIndex = flags >> 2 & 63;
            if (colorIndex == 62) {
                // 62: nothing stored for this tile
                return;
            }
            int tileId;
            if (colorIndex == 63) {
                tileId = buffer.readUnsignedByte((byte) 96);
            } else if (metaMode) {
                tileId = meta[colorIndex];
            } else {
                tileId = packed[colorIndex];
            }

            if (metaMode) {
                tileTypes[localX + localY * mapWidth] = (byte) tileId;
                flagData[localX + localY * mapWidth] = 0;
            } else {
                flagData[localX + localY * mapWidth] = (byte) tileId;
                opacityData[localX + localY * mapWidth] = 0;
                tileTypes[localX + localY * mapWidth] = buffer.readSignedByte(-692496764);
            }
        } else {
            int objectCount = (flags >> 1 & 3) + 1;
            boolean hasExtended = (flags & 8) != 0;
            boolean hasOverlay = (flags & 16) != 0;

            for (int i = 0; i < objectCount; ++i) {
                int param1 = buffer.readUnsignedByte((byte) 97);
                int apieces0 = 0;
                int apieces1 = 0;
                if (hasExtended) {
                    apieces0 = buffer.readUnsignedByte((byte) 65);
                    apieces1 = buffer.readUnsignedByte((byte) 20);
                }

                int overlayCount = 0;
                if (hasOverlay) {
                    overlayCount = buffer.readUnsignedByte((byte) 117);
                }

                if (i == 0) {
                    tileTypes[localX + localY * mapWidth] = (byte) param1;
                    flagData[localX + localY * mapWidth] = (byte) apieces0;
                    opacityData[localX + localY * mapWidth] = (byte) apieces1;
                    if (overlayCount == 1) {
                        tileObjects[localX + localY * mapWidth] = new Integer(buffer.readNullableSmart(-949462118));
                        cellFlags[localX + localY * mapWidth] = buffer.readSignedByte(-692496764);
                    } else if (overlayCount > 1) {
                        int[] oint0 = new int[overlayCount];
                        byte[] sarray1 = new byte[overlayCount];
                        for (int ix = 0; ix < overlayCount; ix++) {
                            oint0[ix] = buffer.readNullableSmart(-956813779);
                            sarray1[ix] = buffer.readSignedByte(-692496764);
                        }
                        tileObjects[localX + localY * mapWidth] = new ArrayPair(oint0, sarray1);
                    }
                } else {
                    int[] objectIds = null;
                    byte[] rotations = null;
                    if (overlayCount > 0) {
                        objectIds = new int[overlayCount];
                        rotations = new byte[overlayCount];
                        for (int ix = 0; ix < overlayCount; ix++) {
                            objectIds[ix] = buffer.readNullableSmart(-1308528477);
                            rotations[ix] = buffer.readSignedByte(-692496764);
                        }
                    }
                    if (layerObjects[i - 1][mx - (baseX >> 6)][my - (baseY >> 6)]
                            == null) {
                        layerObjects[i - 1][mx - (
                                baseX >> 6)][my - (
                                baseY >> 6)] = new HashMap();
                    }
                    int k2 = ((localX & 63) << 8) + (localY & 63);
                    TileData tsupp = new TileData(
                            localX & 63,
                            localY & 63,
                            param1,
                            apieces0,
                            apieces1,
                            objectIds,
                            rotations);
                    layerObjects[i - 1][mx - (
                            baseX >> 6)][my - (
                            baseY >> 6)]
                            .put(k2, tsupp);
                }

            }
        }
    }

    /**
     * Writes length pixels in column x, starting at row y and moving toward smaller y by one
     * buffer row per step. Nothing is clipped, so length must not exceed y + 1. With size 4, x 1,
     * y 2 and length 2, the writes land at 5 and 9.
     */
    static void fillLine(int[] array, int x, int y, int length, int size, int color) {
        // Rows are stored bottom-up, so y is flipped against the buffer size
        int pos = x + (size - y - 1) * size;
        for (int ix = 0; ix < length; ix++) {
            array[pos + ix * size] = color;
        }
    }

    /**
     * Reads the same layout as decodeTileA and writes the same arrays, so a format change has to
     * be mirrored in all three decoders.
     */
    static void decodeTileC(SceneGraph widget, PacketBuffer buffer, int mx, int my, int localX,
            int localY, int[] meta, int[] packed) {
        int flags = buffer.readUnsignedByte((byte) 58);
        if ((flags & 1) == 0) {
            boolean metaMode = (flags & 2) == 0;
            int colorIndex = flags >> 2 & 63;
            if (colorIndex == 62) {
                // 62: nothing stored for this tile
                return;
            }
            int tileId;
            if (colorIndex == 63) {
                tileId = buffer.readUnsignedByte((byte) 49);
            } else if (metaMode) {
                tileId = meta[colorIndex];
            } else {
                tileId = packed[colorIndex];
            }

            if (metaMode) {
                tileTypes[localX + localY * mapWidth] = (byte) tileId;
                flagData[localX + localY * mapWidth] = 0;
            } else {
                flagData[localX + localY * mapWidth] = (byte) tileId;
                opacityData[localX + localY * mapWidth] = 0;
                tileTypes[localX + localY * mapWidth] = buffer.readSignedByte(-692496764);
            }
        } else {
            int objectCount = (flags >> 1 & 3) + 1;
            boolean hasExtended = (flags & 8) != 0;
            boolean hasOverlay = (flags & 16) != 0;

            for (int i = 0; i < objectCount; ++i) {
                int param1 = buffer.readUnsignedByte((byte) 91);
                int apieces0 = 0;
                int apieces1 = 0;
                if (hasExtended) {
                    apieces0 = buffer.readUnsignedByte((byte) 114);
                    apieces1 = buffer.readUnsignedByte((byte) 126);
                }

                int overlayCount = 0;
                if (hasOverlay) {
                    overlayCount = buffer.readUnsignedByte((byte) 11);
                }

                if (i == 0) {
                    tileTypes[localX + localY * mapWidth] = (byte) param1;
                    flagData[localX + localY * mapWidth] = (byte) apieces0;
                    opacityData[localX + localY * mapWidth] = (byte) apieces1;
                    if (overlayCount == 1) {
                        tileObjects[localX + localY * mapWidth] = new Integer(buffer.readNullableSmart(-1177465454));
                        cellFlags[localX + localY * mapWidth] = buffer.readSignedByte(-692496764);
                    } else if (overlayCount > 1) {
                        int[] oint0 = new int[overlayCount];
                        byte[] sarray1 = new byte[overlayCount];
                        for (int ix = 0; ix < overlayCount; ix++) {
                            oint0[ix] = buffer.readNullableSmart(-1411117452);
                            sarray1[ix] = buffer.readSignedByte(-692496764);
                        }
                        tileObjects[localX + localY * mapWidth] = new ArrayPair(oint0, sarray1);
                    }
                } else {
                    int[] objectIds = null;
                    byte[] rotations = null;
                    if (overlayCount > 0) {
                        objectIds = new int[overlayCount];
                        rotations = new byte[overlayCount];
                        for (int ix = 0; ix < overlayCount; ix++) {
                            objectIds[ix] = buffer.readNullableSmart(-1460996085);
                            rotations[ix] = buffer.readSignedByte(-692496764);
                        }
                    }
                    if (layerObjects[i - 1][mx - (baseX >> 6)][my - (baseY >> 6)]
                            == null) {
                        layerObjects[i - 1][mx - (
                                baseX >> 6)][my - (
                                baseY >> 6)] = new HashMap();
                    }
                    int k2 = ((localX & 63) << 8) + (localY & 63);
                    TileData tsupp = new TileData(
                            localX & 63,
                            localY & 63,
                            param1,
                            apieces0,
                            apieces1,
                            objectIds,
                            rotations);
                    layerObjects[i - 1][mx - (
                            baseX >> 6)][my - (
                            baseY >> 6)]
                            .put(k2, tsupp);
                }

            }
        }
    }

    /**
     * Queues one Cursor per map object. First come the single-layer entries of each tile in
     * tileObjects, then the three extra layers in layerObjects. Within a chunk the order follows
     * HashMap iteration.
     */
    static void addSceneObjects() {
        for (int mx = 0; mx < mapWidth; mx++) {
            for (int my = 0; my < mapHeight; my++) {
                {
                    Object obj = tileObjects[mx + my * mapWidth];
                    if (obj != null) {
                        if (obj instanceof ArrayPair) {
                            ArrayPair arr = (ArrayPair) obj;
                            if (arr != null) {
                                for (int ix = 0; ix < arr.ints.length; ix++) {
                                    LocType def = objectDefs.loadDefinition(arr.ints[ix], -459496093);
                                    int id = def.locId * 299479813;
                                    if (def.variants != null) {
                                        // transform may return null, in which case the id stays
                                        // that of the base definition.
                                        def = def.transform(archives, cacheRef, (short) 380);
                                        if (def != null) {
                                            id = def.locId * 299479813;
                                        }
                                    }

                                    // An id of -1 queues nothing.
                                    if (id != -1) {
                                        Cursor cursor = new Cursor(id);
                                        cursor.mode = mx * 1837895805;
                                        cursor.limit = my * -1550760827;
                                        drawQueue.linkLast(cursor, -1364105110);
                                    }
                                }
                            }
                        } else {
                            Integer objectId = (Integer) obj;
                            LocType def = objectDefs.loadDefinition(objectId, -1754091333);
                            int id = def.locId * 299479813;
                            if (def.variants != null) {
                                def = def.transform(archives, cacheRef, (short) 380);
                                if (def != null) {
                                    id = def.locId * 299479813;
                                }
                            }

                            if (id != -1) {
                                Cursor cursor = new Cursor(id);
                                cursor.mode = mx * 1837895805;
                                cursor.limit = my * -1550760827;
                                drawQueue.linkLast(cursor, -1364105110);
                            }
                        }
                    }
                }
            }
        }

        for (int iLevel = 0; iLevel < 3; iLevel++) {
            // All three layers are walked with the dimensions of layer 0, so every layer has to
            // use the same chunk grid.
            for (int iChunkX = 0; iChunkX < layerObjects[0].length; iChunkX++) {
                for (int iChunkY = 0; iChunkY < layerObjects[0][0].length; iChunkY++) {
                    HashMap chunk = layerObjects[iLevel][iChunkX][iChunkY];
                    if (chunk != null) {

                        for (TileData ts : (Collection<TileData>) chunk.values()) {
                            if (ts.ints != null) {
                                for (int i = 0; i < ts.ints.length; i++) {
                                    LocType def = objectDefs.loadDefinition(ts.ints[i], -1648339709);
                                    int id = def.locId * 299479813;
                                    if (def.variants != null) {
                                        def = def.transform(archives, cacheRef, (short) 380);
                                        if (def != null) {
                                            id = def.locId * 299479813;
                                        }
                                    }

                                    if (id != -1) {
                                        Cursor cursor = new Cursor(id);
                                        // Rebuilds the absolute tile coordinate from chunk and
                                        // offset, then subtracts the base so it matches the mx, my
                                        // frame of the first pass. For example, baseX 3210 (chunk
                                        // 50), iChunkX 1 and localX 10 give 51 * 64 + 10 - 3210 =
                                        // 64.
                                        cursor.mode = ((iChunkX + (baseX
                                                >> 6)) * 64 + ts.localX - baseX) * 1837895805;
                                        cursor.limit = ((iChunkY + (baseY
                                                >> 6)) * 64 + ts.localY - baseY) * -1550760827;
                                        drawQueue.linkLast(cursor, -1364105110);
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same traversal and output as addSceneObjects.
     */
    static void addSceneObjectsB() {
        for (int mx = 0; mx < mapWidth; mx++) {
            for (int my = 0; my < mapHeight; my++) {
                {
                    Object obj = tileObjects[mx + my * mapWidth];
                    if (obj != null) {
                        if (obj instanceof ArrayPair) {
                            ArrayPair arr = (ArrayPair) obj;
                            if (arr != null) {
                                for (int ix = 0; ix < arr.ints.length; ix++) {
                                    LocType def = objectDefs.loadDefinition(arr.ints[ix], -1574686785);
                                    int id = def.locId * 299479813;
                                    if (def.variants != null) {
                                        def = def.transform(archives, cacheRef, (short) 380);
                                        if (def != null) {
                                            id = def.locId * 299479813;
                                        }
                                    }

                                    if (id != -1) {
                                        Cursor cursor = new Cursor(id);
                                        cursor.mode = mx * 1837895805;
                                        cursor.limit = my * -1550760827;
                                        drawQueue.linkLast(cursor, -1364105110);
                                    }
                                }
                            }
                        } else {
                            Integer objectId = (Integer) obj;
                            LocType def = objectDefs.loadDefinition(objectId, -1530505912);
                            int id = def.locId * 299479813;
                            if (def.variants != null) {
                                def = def.transform(archives, cacheRef, (short) 380);
                                if (def != null) {
                                    id = def.locId * 299479813;
                                }
                            }

                            if (id != -1) {
                                Cursor cursor = new Cursor(id);
                                cursor.mode = mx * 1837895805;
                                cursor.limit = my * -1550760827;
                                drawQueue.linkLast(cursor, -1364105110);
                            }
                        }
                    }
                }
            }
        }

        for (int iLevel = 0; iLevel < 3; iLevel++) {
            for (int iChunkX = 0; iChunkX < layerObjects[0].length; iChunkX++) {
                for (int iChunkY = 0; iChunkY < layerObjects[0][0].length; iChunkY++) {
                    HashMap chunk = layerObjects[iLevel][iChunkX][iChunkY];
                    if (chunk != null) {

                        for (TileData ts : (Collection<TileData>) chunk.values()) {
                            if (ts.ints != null) {
                                for (int i = 0; i < ts.ints.length; i++) {
                                    LocType def = objectDefs.loadDefinition(ts.ints[i], -1190185646);
                                    int id = def.locId * 299479813;
                                    if (def.variants != null) {
                                        def = def.transform(archives, cacheRef, (short) 380);
                                        if (def != null) {
                                            id = def.locId * 299479813;
                                        }
                                    }

                                    if (id != -1) {
                                        Cursor cursor = new Cursor(id);
                                        cursor.mode = ((iChunkX + (baseX
                                                >> 6)) * 64 + ts.localX - baseX) * 1837895805;
                                        cursor.limit = ((iChunkY + (baseY
                                                >> 6)) * 64 + ts.localY - baseY) * -1550760827;
                                        drawQueue.linkLast(cursor, -1364105110);
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same traversal and output as addSceneObjects.
     */
    static void addSceneObjectsC() {
        for (int mx = 0; mx < mapWidth; mx++) {
            for (int my = 0; my < mapHeight; my++) {
                {
                    Object obj = tileObjects[mx + my * mapWidth];
                    if (obj != null) {
                        if (obj instanceof ArrayPair) {
                            ArrayPair arr = (ArrayPair) obj;
                            if (arr != null) {
                                for (int ix = 0; ix < arr.ints.length; ix++) {
                                    LocType def = objectDefs.loadDefinition(arr.ints[ix], -1960125379);
                                    int id = def.locId * 299479813;
                                    if (def.variants != null) {
                                        def = def.transform(archives, cacheRef, (short) 380);
                                        if (def != null) {
                                            id = def.locId * 299479813;
                                        }
                                    }

                                    if (id != -1) {
                                        Cursor cursor = new Cursor(id);
                                        cursor.mode = mx * 1837895805;
                                        cursor.limit = my * -1550760827;
                                        drawQueue.linkLast(cursor, -1364105110);
                                    }
                                }
                            }
                        } else {
                            Integer objectId = (Integer) obj;
                            LocType def = objectDefs.loadDefinition(objectId, -435474493);
                            int id = def.locId * 299479813;
                            if (def.variants != null) {
                                def = def.transform(archives, cacheRef, (short) 380);
                                if (def != null) {
                                    id = def.locId * 299479813;
                                }
                            }

                            if (id != -1) {
                                Cursor cursor = new Cursor(id);
                                cursor.mode = mx * 1837895805;
                                cursor.limit = my * -1550760827;
                                drawQueue.linkLast(cursor, -1364105110);
                            }
                        }
                    }
                }
            }
        }

        for (int iLevel = 0; iLevel < 3; iLevel++) {
            for (int iChunkX = 0; iChunkX < layerObjects[0].length; iChunkX++) {
                for (int iChunkY = 0; iChunkY < layerObjects[0][0].length; iChunkY++) {
                    HashMap chunk = layerObjects[iLevel][iChunkX][iChunkY];
                    if (chunk != null) {

                        for (TileData ts : (Collection<TileData>) chunk.values()) {
                            if (ts.ints != null) {
                                for (int i = 0; i < ts.ints.length; i++) {
                                    LocType def = objectDefs.loadDefinition(ts.ints[i], -1147984910);
                                    int id = def.locId * 299479813;
                                    if (def.variants != null) {
                                        def = def.transform(archives, cacheRef, (short) 380);
                                        if (def != null) {
                                            id = def.locId * 299479813;
                                        }
                                    }

                                    if (id != -1) {
                                        Cursor cursor = new Cursor(id);
                                        cursor.mode = ((iChunkX + (baseX
                                                >> 6)) * 64 + ts.localX - baseX) * 1837895805;
                                        cursor.limit = ((iChunkY + (baseY
                                                >> 6)) * 64 + ts.localY - baseY) * -1550760827;
                                        drawQueue.linkLast(cursor, -1364105110);
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The plain background is cached under key -1 and rebuilt only when missing or of a different
     * size. Each call then also stores it under key.
     */
    static void drawBackground(SceneGraph widget, int x, int y, int size, int key) {
        SharedContext img = (SharedContext) cache.fetch(-1L);
        if (img == null || img.getSize() != size) {
            // Starts fully opaque black. A derived value of -1 adds no colour; any other value has
            // its bits ORed in.
            int color = 0xFF000000;
            if (activeRegion.height * -856480977 != -1) {
                color |= activeRegion.height * -856480977;
            }

            // The scratch buffer is reused when its length already equals size * size, and it is
            // fully refilled before being read.
            if (scratchPixels == null || scratchPixels.length != size * size) {
                scratchPixels = new int[size * size];
            }

            Arrays.fill(scratchPixels, color);
            img = widget.readPixels(scratchPixels, 0, size,
                    size, size, true);
            cache.add(img, -1L);
        }

        cache.add(img, key);
    }

    /**
     * Fills heights from index 1 and leaves index 0 untouched, so heights needs one more slot than
     * the loop count.
     */
    static void fillHeights(RenderConfig cacheRef, int x, int y) {
        for (int ix = 0; ix < definitionCache.archiveSize * 1784945369; ix++) {
            heights[ix + 1] = sampleHeight(cacheRef, ix, x, y);
        }

    }

    /**
     * Draws each object's map sprite into img, a size x size buffer in which one tile spans size /
     * 64 pixels. Null ids draw nothing, and definitions whose model is -1 are skipped.
     */
    static void drawOverlays(SceneGraph widget, int[] img, int size, int x, int y, int[] ids, byte[] angles) {
        if (ids == null) {
            return;
        }
        for (int ix = 0; ix < ids.length; ix++) {
            LocType def = objectDefs.loadDefinition(ids[ix], -1614934735);
            int model = def.modelId * 327873239;
            if (model == -1) {
                continue;
            }
            SpriteLoader loader = mapLoader.getGroupWrapped(model, 1026079037);
            // Rotation comes from the top two bits of the angle byte. For the signed byte -64, -64
            // >> 6 is -1 and & 3 gives 3. Non-rotatable definitions always use rotation 0.
            SharedContext spr = loader.getSpriteChecked(widget,
                    def.rotatable ? angles[ix] >> 6 & 3 : 0,
                    def.animated ? def.animationOn : false,
                    -887187998);
            int[] pixels = loader.getPixels(widget,
                    def.rotatable ? angles[ix] >> 6 & 3 : 0,
                    def.animated ? def.animationOn : false,
                    -912285043);
            if (spr != null) {
                int sprw = spr.getWidth();
                int sprh = spr.getHeight();
                // This fallback scale uses the sprite's own pixels. With size 256 and a 32-pixel
                // sprite, 256 * 32 / 64 >> 2 gives 32.
                int width = size * sprw / 64
                        >> 2;
                int height = size * sprh / 64
                        >> 2;

                // Once the loader is ready, the footprint in tiles is used instead, and rotations
                // 1 and 3 swap its sides. With size 256, a 2-tile side gives 8 pixels.
                if (loader.ready) {
                    int sx = def.sizeX * 2015367119;
                    int sy = def.sizeY * -534318415;
                    if ((angles[ix] >> 6 & 1)
                            == 1) {
                        int tmp = sx;
                        sx = sy;
                        sy = tmp;
                    }

                    width = size * sx / 64;
                    height = size * sy / 64;
                }

                // Zero width or height is skipped, which also keeps the sampling below from
                // dividing by zero.
                if (width != 0 && height != 0) {
                    int sx = x * size / 64;
                    // y is flipped because buffer rows run downward while y runs upward, and
                    // height is subtracted so the sprite's bottom edge sits on the tile. With size
                    // 256, y 10 and height 8, rows 209 to 216 are covered.
                    int sy = (64 - y) * size / 64
                            - height + 1;

                    for (int iw = 0; iw < width; iw++) {
                        int ox = sx + iw;
                        if (ox < 0) {
                            continue;
                        }

                        // Offsets only grow inside this loop, so the first one past the edge ends
                        // it, while negative ones are skipped.
                        if (ox >= size) {
                            break;
                        }

                        for (int ih = 0; ih < height; ih++) {
                            int oy = sy + ih;
                            if (oy < 0) {
                                continue;
                            }

                            if (oy >= size) {
                                break;
                            }

                            // Nearest-neighbour sampling maps the target offset back into sprite
                            // pixels. Pixels with a zero alpha byte are left unchanged, and any
                            // other alpha is copied as-is without blending.
                            int colorA = pixels[iw * sprw / width
                                    + sprw * (ih * sprh / height)];
                            int colorB = (colorA >> 24 & 255);
                            if (colorB != 0) {
                                img[ox + size * oy] = colorA;
                            }
                        }
                    }
                }
            }
        }

    }

}
