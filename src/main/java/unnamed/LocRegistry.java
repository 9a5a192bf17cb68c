/*
 * Builds and draws a top-down tile map from archive data, using only static state. loadRegion (and
 * the same-bodied initRegion, initDetails and initDetailsAlt) stores the archive and definition
 * caches and fills areaById from the "details" group. After allocateTileArrays sizes the per-map
 * arrays, continueAreaLoad (or streamAreas) decodes the active region's "area" bytes in
 * time-limited slices into flat per-tile arrays, per-chunk layer maps and the 8x8 flagGrid, shades
 * them with computeShading and queues loc markers in drawQueue. drawRegion and its twins render
 * each visible 64x64 chunk into an image with renderBlock, cache it under (chunkX << 16) + chunkY
 * and place it through the clip and destination rectangles set by setViewport. Scratch pixel
 * buffers are square, and the fill helpers count y from the bottom row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Arrays;

public class LocRegistry {
   static int[] workBuffer;
   /**
    * Colour definitions; computeShading and its twins look up entry id - 1 for each nonzero tile
    * id and sum its hue, saturation, lightness and chroma values.
    */
   static DefinitionCache5 colorPalette;
   /**
    * Loc definitions, looked up by id when drawing sprites and line shapes and when queueing map
    * markers.
    */
   protected static DefinitionCache3 objectDefs;
   protected static ArchiveCache modelCache;
   /**
    * Source of sprite groups; blitOverlay asks it for the group named by a loc's mapSceneId value.
    */
   protected static ResourceCache4 mapLoader;
   /**
    * Passed with cacheRef to LocType.transform, which picks the variant of a loc that has variants
    * before its marker is queued.
    */
   protected static RecordSource archives;
   protected static int plane;
   /**
    * Scene settings used while masking hidden cells: its colour value gives the tint and its
    * alpha, textureId the border colour, flags the border width and animationId the corner size.
    * Its modelId and height values are compared with the active region's id value.
    */
   public static MapSquareDefinition activeScene;
   /**
    * Region whose "area" bytes are streamed and whose height value colours blank chunks; the
    * setters replace it and recompute areaChanged.
    */
   public static LocInfo activeRegion;
   /**
    * Zoom used by halfViewRadius, so a chunk image is 64 * zoomFactor / 2 pixels wide unless the
    * size comes from the destination rectangle.
    */
   public static float zoomFactor;
   protected static IndexedArchive mapArchive;
   protected static int randomOffset;
   /**
    * One flag per 8x8 tile cell, indexed [x / 8][y / 8] in map-relative tiles and set from the
    * area stream. With masking on, cells whose flag is false are tinted or bordered and lose their
    * wall lines and sprites.
    */
   static boolean[][] flagGrid;
   /**
    * Shape masks indexed [level - 1][index]; each is a byte array maxLevel wide in which nonzero
    * bytes pick the secondary colour and zero bytes the base colour.
    */
   protected static byte[][][] shadeTables;
   /**
    * Per-tile primary ids at x + y * mapWidth, 0 meaning none. Shading turns them into colours and
    * then sets this to null, which also marks shading as done.
    */
   static byte[] tileTypes;
   /**
    * One-element arrays used to pass a single loc id and its flag byte where an int[] and byte[]
    * are expected, so a tile holding one boxed id needs no new arrays; every such call overwrites
    * them.
    */
   static int[] lightLevels;
   static byte[] flagBuffer;
   /**
    * When the chunk size comes from halfViewRadius, the on-screen size starts at ceil(64 *
    * cellScale / 2) and is then corrected to the distance between neighbouring chunk positions.
    */
   public static float cellScale;
   /**
    * The eight dir constants are MapDirection ids and index edgeFlags, one slot per neighbour of a
    * masked cell.
    */
   static final int dirWest;
   /**
    * Packed loc positions (plane, x, y) with matching ids, read by queueLocations and
    * addLocationSprites.
    */
   protected static LocList locList;
   /**
    * Markers (Cursor objects) waiting to be drawn; addSceneSprites and queueLocations append to it
    * and flushQueue sets their screen positions.
    */
   protected static ListHandle drawQueue;
   /**
    * World tile of the map's left edge; stream coordinates become map-relative by subtracting it,
    * or baseX / 8 for cells and baseX >> 6 for chunks.
    */
   public static int baseX;
   protected static int baseOffsetX;
   /**
    * Map size in tiles; flat arrays hold mapWidth * mapHeight entries, layerObjects mapWidth >> 6
    * chunks across and flagGrid mapWidth / 8 cells.
    */
   protected static int mapWidth;
   protected static int mapHeight;
   /**
    * Destination top edge in screen pixels, set from setViewport's targetTop; scales use
    * destBottom - baseOffsetY as the destination height.
    */
   protected static int baseOffsetY;
   /**
    * Flag byte of a tile whose base layer holds exactly one loc; bits 6-7 are its rotation and the
    * low six bits its kind, as blitOverlay and the span painters read them.
    */
   static byte[] cellFlags;
   /**
    * Red byte (bits 16-23) of each tile's shaded base colour; renderers rebuild the colour as
    * (alphaBytes << 16) | depthBytes.
    */
   static byte[] alphaBytes;
   static final int dirNorthEast;
   /**
    * Last source pixel and its blended result, shared by tintPixels, shadeEdge, shadeCorner and
    * their twins so a run of equal pixels is blended once; both persist between calls.
    */
   static int lastPixel;
   /**
    * Per-tile secondary id, 0 meaning none; renderers use it as the index into heights for the
    * secondary colour.
    */
   static byte[] flagData;
   /**
    * Base-layer locs per tile: null, an Integer for one id (its flag byte in cellFlags) or an
    * ArrayPair of ids with one flag byte each.
    */
   static Object[] tileObjects;
   /**
    * Keys of chunks whose cached image has the wrong size, cleared at the start of each drawRegion
    * pass.
    */
   static ArrayList pendingTiles;
   /**
    * True when the active region's id value equals activeScene's modelId value; with it set, and
    * no force flag, renderers mask the cells whose flagGrid entry is false.
    */
   protected static boolean areaChanged;
   public static int baseY;
   static final int dirNorth;
   protected static ObjectCache groundItemTable;
   static final int dirEast;
   /**
    * Colour of each secondary id, written by fillHeights at index id + 1; index 0 stays 0, so
    * flagData value 0 draws no secondary colour.
    */
   static int[] heights;
   /**
    * Chunk image cache used by every renderer; the static block points it at groundItemTable. Keys
    * are (chunkX << 16) + chunkY, with -1 holding the shared blank image.
    */
   protected static ObjectCache cache;
   static final int dirSouthWest;
   protected static ScoreFunction cacheRef;
   static final int dirNorthWest;
   /**
    * Extra layers of each tile, indexed [layer][chunkX][chunkY] with map-relative chunk indices;
    * each HashMap is keyed (localX << 8) + localY, holds TileData and is created on first use.
    */
   static HashMap[][][] layerObjects;
   /**
    * For the cell being masked, whether each of its eight neighbouring cells has its flagGrid
    * entry set; filled just before drawBorderEdges and read by the edge and corner shaders.
    */
   static boolean[] edgeFlags;
   /**
    * Green and blue (bits 0-15) of each tile's shaded base colour, paired with alphaBytes at the
    * same index.
    */
   static short[] depthBytes;
   static final int dirSouthEast;
   /**
    * Chunk side in tiles; decodeTile keeps tile & (TILE_SIZE - 1) as the chunk-local coordinate.
    */
   static final int TILE_SIZE = 64;
   static final int dirSouth;
   /**
    * Pixel budget per drawRegion call for redrawing chunks cached at the wrong size; each render
    * adds size * size, including fresh renders from the first pass.
    */
   static int maxDrawCount;
   protected static boolean renderEnabled;
   /**
    * Read position saved between slices of the area stream; 0 means no stream is under way, so the
    * next call reads the header first.
    */
   protected static int findAreaContaining;
   /**
    * Time budget of one slice, added to the start time from Clock.monotonicTimeChecked.
    */
   static int findAreaOverlapping;
   /**
    * Stream being decoded across slices; set to null once the last byte is read.
    */
   static PacketBuffer currentStream;
   /**
    * Buffer for the region whose id value equals activeScene's height value; later loads of that
    * region rewind it instead of reading the archive again.
    */
   static PacketBuffer cachedStream;
   /**
    * Per-tile shape byte for the secondary colour: the low six bits choose the mask and bits 6-7
    * feed Mixer.mixIndex.
    */
   static byte[] opacityData;
   /**
    * Palette of primary ids from the area header; decodeTile indexes it with six bits of a tile's
    * flag byte.
    */
   static int[] fillLevelTiles;
   /**
    * Palette of secondary ids from the area header, indexed like fillLevelTiles.
    */
   static int[] getMinimapColor;
   /**
    * Visible map rectangle in map-relative tiles, set by setViewport; clipTop is the lower y,
    * shown at destBottom, and clipBottom the upper y.
    */
   protected static int clipLeft;
   protected static int clipBottom;
   protected static ObjectCache layerTextureCache;
   protected static int clipTop;
   /**
    * Screen rectangle the visible map is drawn into; left and right edges are destLeft and
    * destRight.
    */
   protected static int destLeft;
   static DefinitionCache4 definitions;
   protected static int destRight;
   protected static int destBottom;
   /**
    * Regions decoded from the "details" group, keyed by their id value; searched by the overlap
    * lookups.
    */
   static ListenerList areaById = new ListenerList(16);
   static int lastBlend;
   protected static int clipRight;

   static {
      // Math.random() * 11 lies in 0 up to just under 11, so the truncated value minus 5 ends in
      // -5..5; plane uses the same pattern with 17 and 8 to end in -8..8.
      randomOffset = (int)(Math.random() * 11.0) - 5;
      plane = (int)(Math.random() * 17.0) - 8;
      lightLevels = new int[1];
      flagBuffer = new byte[1];
      drawQueue = new ListHandle();
      areaChanged = true;
      // Pattern read by shadeCorner as [column][row] after mirroring; 0 leaves a pixel alone, 1
      // blends it and 2 paints the border colour. Its 6 x 6 size bounds the corner size it can
      // serve.
      neighborCounts = new int[][]{{2, 2, 0, 0, 0, 0}, {2, 2, 2, 0, 0, 0}, {1, 2, 2, 2, 0, 0}, {1, 1, 1, 2, 2, 0},
            {1, 1, 1, 2, 2, 2}, {1, 1, 1, 1, 2, 2}};
      // The ids are stored once here so the edge shaders can index edgeFlags without going through
      // MapDirection on every pixel.
      dirNorth = MapDirection.NORTH.getId(1489225975);
      dirNorthEast = MapDirection.NORTH_EAST.getId(1489225975);
      dirEast = MapDirection.EAST.getId(1489225975);
      dirSouthEast = MapDirection.SOUTH_EAST.getId(1489225975);
      dirSouth = MapDirection.SOUTH.getId(1489225975);
      dirSouthWest = MapDirection.SOUTH_WEST.getId(1489225975);
      dirWest = MapDirection.WEST.getId(1489225975);
      dirNorthWest = MapDirection.NORTH_WEST.getId(1489225975);
      // Two caches are built; cache starts as the first and every renderer adds chunk images to
      // and fetches them from whichever one it holds.
      groundItemTable = new ObjectCache(4096, 256);
      layerTextureCache = new ObjectCache(4096, 1024);
      cache = groundItemTable;
      pendingTiles = new ArrayList<>();
      // With 128-pixel chunks each render costs 16384, so a pass that rendered nothing fresh
      // redraws at most 16 resized chunks before reaching 262144.
      maxDrawCount = 262144;
      // 0 marks no stream in progress, so the first call to continueAreaLoad reads the header.
      findAreaContaining = 0;
      // Five units of Clock.monotonicTimeChecked per time-limited slice.
      findAreaOverlapping = 5;
      currentStream = null;
      cachedStream = null;
      renderEnabled = true;
      new Date();
      lastPixel = 0;
      lastBlend = 0;
      edgeFlags = new boolean[8];
   }

   /**
    * Returns the flagGrid entry of the 8x8 cell holding map tile (x, y); the arithmetic shift
    * keeps negatives negative, so anything outside the grid reads false. Example: tile (17, 70)
    * shifts to cell (2, 8).
    */
   static boolean isCellFlagged(int x, int y) {
      x >>= 3;
      y >>= 3;
      return x >= 0 && y >= 0 && x < flagGrid.length && y < flagGrid[x].length ? flagGrid[x][y] : false;
   }

   /**
    * Stores the caches used by later decoding and drawing, rebuilds areaById from every child of
    * the archive's "details" group and then calls CameraManager.handleInput. It has to run before
    * continueAreaLoad, whose region comes from this table and whose bytes from mapArchive.
    */
   public static void loadRegion(IndexedArchive archive, DefinitionCache4 definitionCache, DefinitionCache5 palette, DefinitionCache3 objectCache, ArchiveCache models, ResourceCache4 loader, RecordSource archiveCache, ScoreFunction scoreFunction) {
      mapArchive = archive;
      definitions = definitionCache;
      colorPalette = palette;
      objectDefs = objectCache;
      modelCache = models;
      mapLoader = loader;
      archives = archiveCache;
      cacheRef = scoreFunction;
      // Old regions are dropped first so entries from an earlier archive do not linger in the
      // table.
      areaById.clear((byte)90);
      int groupId = mapArchive.findGroup("details", -700372196);
      int[] childIds = mapArchive.getChildIds(groupId, -436785939);
      // A group without children gives null and leaves the table empty.
      if (childIds != null) {
         for (int index = 0; index < childIds.length; ++index) {
            LocInfo region = ObjectFlags.decodeFlags(mapArchive, groupId, childIds[index], 477959751);
            areaById.put(region, region.id * -1519044817);
         }
      }

      CameraManager.handleInput(true, false, -1321743641);
   }

   /**
    * Covers the inclusive rectangle minX..maxX by minY..maxY, with y counted from the bottom row,
    * in the scene colour at the alpha taken from its top byte. Example: alpha 128 and red 0xFF0000
    * over black give red (255 * 128) >> 8 = 127.
    */
   static void tintPixels(int[] pixels, int minX, int maxX, int minY, int maxY, int width) {
      int alpha = activeScene.colour * 1275031063 >> 24 & 255;
      // inverseAlpha weights the existing pixel, so the two weights sum to 255.
      int inverseAlpha = 255 - alpha;

      for (int x = minX; x <= maxX; ++x) {
         for (int y = minY; y <= maxY; ++y) {
            int pixel = pixels[(width - y - 1) * width + x];
            // the blend of the last pixel is reused while neighbouring pixels repeat
            if (pixel != lastPixel) {
               lastPixel = pixel;
               // Red and blue are blended together in the 0xff00ff lanes and green on its own,
               // each lane keeping its high byte; the sum shifted right by 8 divides by 256 and
               // the result is forced opaque.
               lastBlend = 0xff000000 | ((activeScene.colour * 1275031063 & 0xff00ff) * alpha + (pixel & 0xff00ff) * inverseAlpha & ~0xff00ff)
                     + ((activeScene.colour * 1275031063 & 0xff00) * alpha + (pixel & 0xff00) * inverseAlpha & 0xff0000) >> 8;
            }

            pixels[(width - y - 1) * width + x] = lastBlend;
         }
      }

   }

   /**
    * Drops every per-map array so it can be collected; decoding or rendering afterwards needs
    * allocateTileArrays or a twin first.
    */
   static void clearElements() {
      tileTypes = null;
      alphaBytes = null;
      depthBytes = null;
      flagData = null;
      opacityData = null;
      tileObjects = null;
      cellFlags = null;
      layerObjects = (HashMap[][][])null;
      heights = null;
      flagGrid = (boolean[][])null;
   }

   /**
    * Switches to the region stored under regionId; an unknown id or the region already active
    * changes nothing, so areaChanged is recomputed just on a real switch.
    */
   static void selectRegion(int regionId) {
      LocInfo region = (LocInfo)areaById.get(regionId);
      if (region != null && region != activeRegion) {
         activeRegion = region;
         areaChanged = activeRegion.id * -1519044817 == activeScene.modelId * -349182081;
      }

   }

   /**
    * Writes length pixels rightwards from (x, y) in a bottom-up square buffer of side width, row
    * width - y - 1. Example: width 64, x 3, y 0 and length 4 fill indices 4035..4038.
    */
   static void fillSolidRow(int[] pixels, int x, int y, int length, int width, int colour) {
      int start = x + (width - y - 1) * width;

      for (int offset = 0; offset < length; ++offset) {
         pixels[start + offset] = colour;
      }

   }

   /**
    * Draws the sprites of the base-layer locs on tile index: an ArrayPair passes its ids and flag
    * bytes, a single Integer goes through lightLevels and flagBuffer with its flag from cellFlags
    * at (tileX, tileY). The other arguments reach blitOverlay in the same positions, so drawX acts
    * as stride, drawY as column and drawSize as row.
    */
   static void drawTileObject(RenderSurface surface, int[] pixels, int drawX, int drawY, int drawSize, int tileX, int tileY, int index) {
      Object entry = tileObjects[index];
      if (entry != null) {
         if (entry instanceof ArrayPair) {
            ArrayPair pair = (ArrayPair)entry;
            if (pair != null) {
               blitOverlay(surface, pixels, drawX, drawY, drawSize, pair.ints, pair.bytes);
            }
         } else {
            Integer objectId = (Integer)entry;
            lightLevels[0] = objectId;
            flagBuffer[0] = cellFlags[tileX + tileY * mapWidth];
            blitOverlay(surface, pixels, drawX, drawY, drawSize, lightLevels, flagBuffer);
         }
      }

   }

   /**
    * Returns the opaque ARGB colour of definition tileId, or 0 for none. Priority: its animationId
    * colour when zero or more, then the texture colour when the texture is not enabled, then its
    * auxModelId colour unless that is -1. fillHeights stores these results in heights.
    */
   static int resolveTileColor(RenderConfig config, int tileId, int hueShift, int lightnessShift) {
      ScriptExecutor definition = definitions.getDefinition(tileId, -1019154734);
      if (definition == null) {
         return 0;
      } else {
         int overlayId = definition.modelIndex * -498368157;
         // A texture whose definition is enabled is dropped (overlayId -1), so the colour falls
         // through to the aux value.
         if (overlayId >= 0 && config.getDefinitionChecked(overlayId, 1510405081).enabled) {
            overlayId = -1;
         }

         if (definition.animationId * 967158319 >= 0) {
            int hsl = definition.animationId * 967158319;
            // Lightness is the low seven bits plus the shift, clamped to 0..127; the top six bits
            // take the hue shift and bits 7-9 are kept. Example: hsl 0x2D45, hueShift 0x400 and
            // lightnessShift 10 give 0x3000 + 0x100 + 79 = 0x314F.
            int lightness = (hsl & 127) + lightnessShift;
            if (lightness < 0) {
               lightness = 0;
            } else if (lightness > 127) {
               lightness = 127;
            }

            // The adjusted value goes through LevelState.scaleRange with 96 and
            // FrameDecoder.packHsl; the low 16 bits of the result index the hslToRgb table.
            int colour = LevelState.scaleRange((hsl + hueShift & 0xfc00) + (hsl & 896) + lightness, 96, 1144289605);
            colour = FrameDecoder.packHsl(colour, (byte)0);
            colour = ClientSetup3.hslToRgb[colour & 0xffff];
            // Setting the alpha byte marks the colour as present, leaving 0 free to mean no
            // colour.
            return 0xff000000 | colour;
         } else if (overlayId >= 0) {
            // The texture branch takes the texture's angle value as its colour, with no hue or
            // lightness shift.
            int colour = config.getDefinitionChecked(overlayId, 1510405081).angle;
            colour = LevelState.scaleRange(colour, 96, 1144289605);
            colour = FrameDecoder.packHsl(colour, (byte)0);
            colour = ClientSetup3.hslToRgb[colour & 0xffff];
            return 0xff000000 | colour;
         } else {
            int colour;
            // An aux value of -1 means no colour, returned as 0.
            if (definition.auxModelId * 1365278147 == -1) {
               colour = 0;
            } else {
               int hsl = definition.auxModelId * 1365278147;
               int lightness = (hsl & 127) + lightnessShift;
               if (lightness < 0) {
                  lightness = 0;
               } else if (lightness > 127) {
                  lightness = 127;
               }

               colour = LevelState.scaleRange((hsl + hueShift & 0xfc00) + (hsl & 896) + lightness, 96, 1144289605);
               colour = FrameDecoder.packHsl(colour, (byte)0);
               colour = ClientSetup3.hslToRgb[colour & 0xffff];
               colour = 0xff000000 | colour;
            }

            return colour;
         }
      }
   }

   /**
    * Gathers every region whose flag is set and whose overlaps(x, y) test passes, in areaById's
    * iteration order; the list is empty when none match.
    */
   public static CircularList collectLocationsAt(int x, int y) {
      CircularList result = new CircularList();

      for (LocInfo region = (LocInfo)areaById.first((byte)6); region != null; region = (LocInfo)areaById.next(140246825)) {
         if (region.flag && region.overlaps(x, y, -2040201337)) {
            result.appendNode(region, (byte)36);
         }
      }

      return result;
   }

   /**
    * Draws the whole viewport with 16.16 fixed-point scales: destination width shifted left 16
    * over visible tiles. Example: 256 screen pixels for 512 tiles give 32768, half a pixel per
    * tile. A zero-sized clip makes the division throw ArithmeticException.
    */
   static void drawRegionAt(RenderSurface surface, boolean drawUnderlays, boolean drawOverlays, boolean drawObjects, boolean drawIcons) {
      int clipWidth = clipRight - clipLeft;
      int clipHeight = clipBottom - clipTop;
      int offsetX = 0;
      int offsetY = 0;
      drawRegion(surface, drawUnderlays, drawOverlays, (destRight - destLeft << 16) / clipWidth, (destBottom - baseOffsetY << 16) / clipHeight, offsetX, offsetY, drawObjects, drawIcons);
   }

   /**
    * Returns the same colour as resolveTileColor for the same arguments, returning straight from
    * each branch.
    */
   static int resolveTileColorAlt(RenderConfig config, int tileId, int hueShift, int lightnessShift) {
      ScriptExecutor definition = definitions.getDefinition(tileId, 1852176103);
      if (definition == null) {
         return 0;
      } else {
         int overlayId = definition.modelIndex * -498368157;
         if (overlayId >= 0 && config.getDefinitionChecked(overlayId, 1510405081).enabled) {
            overlayId = -1;
         }

         if (definition.animationId * 967158319 >= 0) {
            int hsl = definition.animationId * 967158319;
            int lightness = (hsl & 127) + lightnessShift;
            if (lightness < 0) {
               lightness = 0;
            } else if (lightness > 127) {
               lightness = 127;
            }

            int colour = LevelState.scaleRange((hsl + hueShift & 0xfc00) + (hsl & 896) + lightness, 96, 1144289605);
            colour = FrameDecoder.packHsl(colour, (byte)0);
            colour = ClientSetup3.hslToRgb[colour & 0xffff];
            return 0xff000000 | colour;
         } else if (overlayId >= 0) {
            int colour = config.getDefinitionChecked(overlayId, 1510405081).angle;
            colour = LevelState.scaleRange(colour, 96, 1144289605);
            colour = FrameDecoder.packHsl(colour, (byte)0);
            colour = ClientSetup3.hslToRgb[colour & 0xffff];
            return 0xff000000 | colour;
         } else if (definition.auxModelId * 1365278147 == -1) {
            return 0;
         } else {
            int hsl = definition.auxModelId * 1365278147;
            int lightness = (hsl & 127) + lightnessShift;
            if (lightness < 0) {
               lightness = 0;
            } else if (lightness > 127) {
               lightness = 127;
            }

            int colour = LevelState.scaleRange((hsl + hueShift & 0xfc00) + (hsl & 896) + lightness, 96, 1144289605);
            colour = FrameDecoder.packHsl(colour, (byte)0);
            colour = ClientSetup3.hslToRgb[colour & 0xffff];
            return 0xff000000 | colour;
         }
      }
   }

   /**
    * Decodes the active region's "area" bytes one slice per call and returns false until
    * everything is decoded, shaded and queued. allocateTileArrays must run first, since decodeTile
    * writes into the flat arrays, flagGrid and layerObjects. lightX and lightY reach
    * computeShading as its hue and lightness shifts.
    */
   static boolean continueAreaLoad(RenderSurface surface, int lightX, int lightY, boolean timeLimited) {
      long startTime = Clock.monotonicTimeChecked((byte)1);
      if (findAreaContaining == 0) {
         // When the active region's id value equals the scene's height value, the bytes are
         // wrapped once in cachedStream and rewound on later loads; any other region reads a fresh
         // buffer each time.
         if (activeRegion.id * -1519044817 == activeScene.height * 1752779819) {
            if (cachedStream == null) {
               cachedStream = new PacketBuffer(mapArchive.getNamedBytes(activeRegion.name, "area", 1083464668));
            }

            currentStream = cachedStream;
            currentStream.offset = 0;
         } else {
            currentStream = new PacketBuffer(mapArchive.getNamedBytes(activeRegion.name, "area", 1769013886));
         }

         // Header: a count byte then that many smart values for the primary palette, then the same
         // for the secondary palette; decodeTile picks ids from these by index.
         int primaryCount = currentStream.readUnsignedByte((byte) 106);
         fillLevelTiles = new int[primaryCount];

         for (int index = 0; index < primaryCount; ++index) {
            fillLevelTiles[index] = currentStream.readSmart(1870604895);
         }

         int secondaryCount = currentStream.readUnsignedByte((byte) 8);
         getMinimapColor = new int[secondaryCount];

         for (int index = 0; index < secondaryCount; ++index) {
            getMinimapColor[index] = currentStream.readSmart(1449804665);
         }
      }

      // decodes until the stream ends or, when time limited, the time budget runs out
      while (currentStream != null && currentStream.offset * -1227117707 < currentStream.buffer.length && (!timeLimited || Clock.monotonicTimeChecked((byte)1) < startTime + findAreaOverlapping)) {
         // Record type 0 covers a whole 64x64 chunk: two chunk bytes, eight mask bytes and 4096
         // tile records. Any other value covers one 8x8 cell: chunk and cell bytes, one flag byte
         // and 64 tile records.
         if (currentStream.readUnsignedByte((byte) 72) == 0) {
            int chunkX = currentStream.readUnsignedByte((byte) 83);
            int chunkY = currentStream.readUnsignedByte((byte) 87);

            for (int column = 0; column < 8; ++column) {
               // Each mask byte is one column of eight cells; bit row set means that cell is
               // flagged.
               int mask = currentStream.readUnsignedByte((byte) 92);
               // Cells become map-relative by subtracting baseX / 8. Example: baseX 3200 and
               // chunkX 52 give cellX 416 + column - 400 = 16 + column.
               int cellX = chunkX * 8 + column - baseX / 8;

               for (int row = 0; row < 8; ++row) {
                  int cellY = chunkY * 8 + row - baseY / 8;
                  flagGrid[cellX][cellY] = (mask & 1 << row) != 0;
               }
            }

            for (int column = 0; column < 64; ++column) {
               for (int row = 0; row < 64; ++row) {
                  // Tiles subtract baseX, so chunkX 52 with baseX 3200 starts at tile 128; records
                  // come column by column, all 64 rows of one column before the next.
                  int tileX = chunkX * 64 + column - baseX;
                  int tileY = chunkY * 64 + row - baseY;
                  decodeTile(surface, currentStream, chunkX, chunkY, tileX, tileY, fillLevelTiles, getMinimapColor);
               }
            }
         } else {
            int chunkX = currentStream.readUnsignedByte((byte) 5);
            int chunkY = currentStream.readUnsignedByte((byte) 46);
            int cellX = currentStream.readUnsignedByte((byte) 60);
            int cellY = currentStream.readUnsignedByte((byte) 74);
            // Here the cell's flag is a whole byte, nonzero meaning set.
            flagGrid[chunkX * 8 + cellX - baseX / 8][chunkY * 8 + cellY - baseY / 8] = currentStream.readUnsignedByte((byte) 71) != 0;

            for (int column = 0; column < 8; ++column) {
               for (int row = 0; row < 8; ++row) {
                  int tileX = chunkX * 64 + cellX * 8 + column - baseX;
                  int tileY = chunkY * 64 + cellY * 8 + row - baseY;
                  decodeTile(surface, currentStream, chunkX, chunkY, tileX, tileY, fillLevelTiles, getMinimapColor);
               }
            }
         }
      }

      // The saved position is at least 2 once the header is read, so the next call skips the
      // header and resumes where this slice stopped.
      if (currentStream != null) {
         findAreaContaining = currentStream.offset * -1227117707;
         // Bytes left over means the time ran out before the end.
         if (currentStream.offset * -1227117707 < currentStream.buffer.length) {
            return false;
         }
      }

      // The stream is exhausted, so it and both palettes are released.
      currentStream = null;
      getMinimapColor = null;
      fillLevelTiles = null;
      // tileTypes still set means shading has not run; it is nulled afterwards so a call that runs
      // out of time after shading does not shade a second time.
      if (tileTypes != null) {
         alphaBytes = new byte[mapWidth * mapHeight];
         depthBytes = new short[mapWidth * mapHeight];

         // Each extra layer is shaded on its own: its tiles' colour bytes, read as ids, are spread
         // into a full-size array, shaded into alphaBytes and depthBytes, and the result copied
         // back into each TileData before the next layer reuses the arrays.
         for (int layer = 0; layer < 3; ++layer) {
            byte[] layerTiles = new byte[mapWidth * mapHeight];

            for (int regionX = 0; regionX < layerObjects[layer].length; ++regionX) {
               for (int regionY = 0; regionY < layerObjects[layer][0].length; ++regionY) {
                  HashMap tiles = layerObjects[layer][regionX][regionY];
                  if (tiles != null) {
                     for (TileData tile : (Collection<TileData>) tiles.values()) {
                        layerTiles[regionX * 64 + tile.localX + (regionY * 64 + tile.localY) * mapWidth] = (byte)tile.color;
                     }
                  }
               }
            }

            computeShading(layerTiles, alphaBytes, depthBytes, lightX, lightY);

            for (int regionX = 0; regionX < layerObjects[layer].length; ++regionX) {
               for (int regionY = 0; regionY < layerObjects[layer][0].length; ++regionY) {
                  HashMap tiles = layerObjects[layer][regionX][regionY];
                  if (tiles != null) {
                     for (TileData tile : (Collection<TileData>) tiles.values()) {
                        int index = regionX * 64 + tile.localX + (regionY * 64 + tile.localY) * mapWidth;
                        // Red goes to bits 16-23 and green-blue to bits 0-15; a nonzero colour
                        // gets alpha 0xff so 0 keeps meaning no colour.
                        tile.color = (alphaBytes[index] & 255) << 16 | depthBytes[index] & 0xffff;
                        if (tile.color != 0) {
                           tile.color |= 0xff000000;
                        }
                     }
                  }
               }
            }
         }

         // The base layer is shaded last, so alphaBytes and depthBytes end up holding base colours
         // for the renderers.
         computeShading(tileTypes, alphaBytes, depthBytes, lightX, lightY);
         tileTypes = null;
      }

      // Out of time after shading: the next call skips every finished step and comes straight back
      // here to queue the sprites.
      if (timeLimited && Clock.monotonicTimeChecked((byte)1) >= startTime + findAreaOverlapping) {
         return false;
      } else {
         // Markers are queued once all tiles are decoded, so tileObjects and layerObjects are
         // complete when addSceneSprites walks them.
         addSceneSprites();
         return true;
      }
   }

   /**
    * Reads one tile record into the flat arrays at tileX + tileY * mapWidth, or into layerObjects
    * for chunk (chunkX, chunkY) for extra layers. Bit 0 of the flag byte chooses a one-value tile
    * (clear) or a layered tile (set).
    */
   static void decodeTile(RenderSurface surface, PacketBuffer stream, int chunkX, int chunkY, int tileX, int tileY, int[] primaryIds, int[] secondaryIds) {
      int flags = stream.readUnsignedByte((byte) 40);
      if ((flags & 1) == 0) {
         // Bit 1 clear means a primary id. Example: flags 0x14 has bits 0 and 1 clear and index
         // (0x14 >> 2) & 63 = 5, so the tile takes primaryIds[5].
         int primary = (flags & 2) == 0 ? 1 : 0;
         int paletteIndex = flags >> 2 & 63;
         // Index 62 stores nothing and reads no more bytes; 63 means the id follows as its own
         // byte instead of coming from a palette.
         if (paletteIndex == 62) {
            return;
         }

         int value;
         if (paletteIndex == 63) {
            value = stream.readUnsignedByte((byte) 25);
         } else if (primary != 0) {
            value = primaryIds[paletteIndex];
         } else {
            value = secondaryIds[paletteIndex];
         }

         // A primary tile clears the secondary id; a secondary tile clears the shape and then
         // reads the primary id as a signed byte.
         if (primary != 0) {
            tileTypes[tileX + tileY * mapWidth] = (byte)value;
            flagData[tileX + tileY * mapWidth] = 0;
         } else {
            flagData[tileX + tileY * mapWidth] = (byte)value;
            opacityData[tileX + tileY * mapWidth] = 0;
            tileTypes[tileX + tileY * mapWidth] = stream.readSignedByte(-692496764);
         }
      } else {
         // Bits 1-2 give one to four layers, bit 3 that each layer carries a secondary id and
         // shape byte, bit 4 that it carries a loc count. Example: flags 0x1F gives (15 & 3) + 1 =
         // 4 layers with both extras.
         int layerCount = (flags >> 1 & 3) + 1;
         boolean hasSecondary = (flags & 8) != 0;
         boolean hasObjects = (flags & 16) != 0;

         for (int layer = 0; layer < layerCount; ++layer) {
            int primaryId = stream.readUnsignedByte((byte) 97);
            int secondaryId = 0;
            int shape = 0;
            if (hasSecondary) {
               secondaryId = stream.readUnsignedByte((byte) 116);
               shape = stream.readUnsignedByte((byte) 28);
            }

            int objectCount = 0;
            if (hasObjects) {
               objectCount = stream.readUnsignedByte((byte) 50);
            }

            // Layer 0 fills the flat arrays; a count of 1 stores a boxed id with its flag byte in
            // cellFlags, a larger count an ArrayPair, and 0 leaves tileObjects as it was.
            if (layer == 0) {
               tileTypes[tileX + tileY * mapWidth] = (byte)primaryId;
               flagData[tileX + tileY * mapWidth] = (byte)secondaryId;
               opacityData[tileX + tileY * mapWidth] = (byte)shape;
               if (objectCount == 1) {
                  // Each loc is read as readNullableSmart then readSignedByte: its id and then its
                  // rotation and kind byte.
                  tileObjects[tileX + tileY * mapWidth] = new Integer(stream.readNullableSmart(-1891363187));
                  cellFlags[tileX + tileY * mapWidth] = stream.readSignedByte(-692496764);
               } else if (objectCount > 1) {
                  int[] objectIds = new int[objectCount];
                  byte[] objectFlags = new byte[objectCount];

                  for (int index = 0; index < objectCount; ++index) {
                     objectIds[index] = stream.readNullableSmart(-1069137075);
                     objectFlags[index] = stream.readSignedByte(-692496764);
                  }

                  tileObjects[tileX + tileY * mapWidth] = new ArrayPair(objectIds, objectFlags);
               }
            } else {
               int[] objectIds = null;
               byte[] objectFlags = null;
               // Extra layers keep null arrays when they have no locs, which the sprite and marker
               // passes check for.
               if (objectCount > 0) {
                  objectIds = new int[objectCount];
                  objectFlags = new byte[objectCount];

                  for (int index = 0; index < objectCount; ++index) {
                     objectIds[index] = stream.readNullableSmart(-1866725692);
                     objectFlags[index] = stream.readSignedByte(-692496764);
                  }
               }

               // Layers 1 to 3 go to layerObjects[layer - 1], with chunk indices made map-relative
               // by baseX >> 6. Example: baseX 3200 gives 50, so chunkX 52 maps to index 2.
               if (layerObjects[layer - 1][chunkX - (baseX >> 6)][chunkY - (baseY >> 6)] == null) {
                  layerObjects[layer - 1][chunkX - (baseX >> 6)][chunkY - (baseY >> 6)] = new HashMap<>();
               }

               // The key packs local x in the high byte and local y in the low byte. Example: tile
               // (130, 70) has local (2, 6) and key 518; a second record for the same tile
               // replaces the first in the HashMap.
               int key = ((tileX & TILE_SIZE - 1) << 8) + (tileY & TILE_SIZE - 1);
               TileData tile = new TileData(tileX & TILE_SIZE - 1, tileY & TILE_SIZE - 1, primaryId, secondaryId, shape, objectIds, objectFlags);
               layerObjects[layer - 1][chunkX - (baseX >> 6)][chunkY - (baseY >> 6)].put(key, tile);
            }
         }
      }

   }

   /**
    * Masks one hidden cell's pixel rectangle, drawing a border on each side that meets a flagged
    * neighbour. Without such a corner it shades the whole rectangle in one pass plus corner
    * notches; otherwise the four n x n corners, n being the scene's animationId value, are handled
    * one by one and the bands between them after.
    */
   static void shadeEdgesByFlags(int[] pixels, int minX, int maxX, int minY, int maxY, int width) {
      int alpha = activeScene.colour * 1275031063 >> 24 & 255;
      int inverseAlpha = 255 - alpha;
      // some corner has both of its adjoining sides set
      if (edgeFlags[dirNorth] && (edgeFlags[dirEast] || edgeFlags[dirWest]) || edgeFlags[dirSouth] && (edgeFlags[dirEast] || edgeFlags[dirWest])) {
         if (edgeFlags[dirNorth] && edgeFlags[dirEast]) {
            // Both sides flagged: shadeCorner draws the patterned corner.
            shadeCorner(pixels, maxX - activeScene.animationId * 604310425 + 1, maxY - activeScene.animationId * 604310425 + 1, width, alpha, inverseAlpha, dirNorthEast);
         } else {
            // Otherwise the corner square is shaded with just its own two sides as border
            // candidates.
            shadeEdge(pixels, maxX - activeScene.animationId * 604310425 + 1, maxX, maxY - activeScene.animationId * 604310425 + 1, maxY, width, alpha, inverseAlpha, true, true, false, false);
            // A flagged diagonal neighbour gets a three-pixel notch: the corner pixel, the pixel
            // below it and the one left of it.
            if (edgeFlags[dirNorthEast]) {
               pixels[(width - maxY - 1) * width + maxX] = activeScene.textureId * -221674895;
               pixels[(width - maxY) * width + maxX] = activeScene.textureId * -221674895;
               pixels[(width - maxY - 1) * width + maxX - 1] = activeScene.textureId * -221674895;
            }
         }

         if (edgeFlags[dirSouth] && edgeFlags[dirEast]) {
            shadeCorner(pixels, maxX - activeScene.animationId * 604310425 + 1, minY, width, alpha, inverseAlpha, dirSouthEast);
         } else {
            shadeEdge(pixels, maxX - activeScene.animationId * 604310425 + 1, maxX, minY, minY + activeScene.animationId * 604310425 - 1, width, alpha, inverseAlpha, false, true, true, false);
            if (edgeFlags[dirSouthEast]) {
               pixels[(width - minY - 1) * width + maxX] = activeScene.textureId * -221674895;
               pixels[(width - minY - 2) * width + maxX] = activeScene.textureId * -221674895;
               pixels[(width - minY - 1) * width + maxX - 1] = activeScene.textureId * -221674895;
            }
         }

         if (edgeFlags[dirSouth] && edgeFlags[dirWest]) {
            shadeCorner(pixels, minX, minY, width, alpha, inverseAlpha, dirSouthWest);
         } else {
            shadeEdge(pixels, minX, minX + activeScene.animationId * 604310425 - 1, minY, minY + activeScene.animationId * 604310425 - 1, width, alpha, inverseAlpha, false, false, true, true);
            if (edgeFlags[dirSouthWest]) {
               pixels[(width - minY - 1) * width + minX] = activeScene.textureId * -221674895;
               pixels[(width - minY - 2) * width + minX] = activeScene.textureId * -221674895;
               pixels[(width - minY - 1) * width + minX + 1] = activeScene.textureId * -221674895;
            }
         }

         if (edgeFlags[dirNorth] && edgeFlags[dirWest]) {
            shadeCorner(pixels, minX, maxY - activeScene.animationId * 604310425 + 1, width, alpha, inverseAlpha, dirNorthWest);
         } else {
            shadeEdge(pixels, minX, minX + activeScene.animationId * 604310425 - 1, maxY - activeScene.animationId * 604310425 + 1, maxY, width, alpha, inverseAlpha, true, false, false, true);
            if (edgeFlags[dirNorthWest]) {
               pixels[(width - maxY - 1) * width + minX] = activeScene.textureId * -221674895;
               pixels[(width - maxY) * width + minX] = activeScene.textureId * -221674895;
               pixels[(width - maxY - 1) * width + minX + 1] = activeScene.textureId * -221674895;
            }
         }

         // The middle band spans the full height between the corner columns and takes north and
         // south borders; it is skipped when the corners meet. Example: minX 0, maxX 63 and n 6
         // give x 6..57.
         if (minX + activeScene.animationId * 604310425 < maxX - activeScene.animationId * 604310425) {
            shadeEdge(pixels, minX + activeScene.animationId * 604310425, maxX - activeScene.animationId * 604310425, minY, maxY, width, alpha, inverseAlpha, true, false, true, false);
         }

         // The left and right bands between the corners take the west or east border alone.
         if (minY + activeScene.animationId * 604310425 + 1 < maxY - activeScene.animationId * 604310425 - 1) {
            shadeEdge(pixels, minX, minX + activeScene.animationId * 604310425 - 1, minY + activeScene.animationId * 604310425, maxY - activeScene.animationId * 604310425, width, alpha, inverseAlpha, false, false, false, true);
            shadeEdge(pixels, maxX - activeScene.animationId * 604310425 + 1, maxX, minY + activeScene.animationId * 604310425, maxY - activeScene.animationId * 604310425, width, alpha, inverseAlpha, false, true, false, false);
         }
      } else {
         // No corner has two flagged sides: one pass with all four borders, then a notch for each
         // flagged diagonal.
         shadeEdge(pixels, minX, maxX, minY, maxY, width, alpha, inverseAlpha, true, true, true, true);
         if (edgeFlags[dirNorthEast]) {
            pixels[(width - maxY - 1) * width + maxX] = activeScene.textureId * -221674895;
            pixels[(width - maxY) * width + maxX] = activeScene.textureId * -221674895;
            pixels[(width - maxY - 1) * width + maxX - 1] = activeScene.textureId * -221674895;
         }

         if (edgeFlags[dirSouthEast]) {
            pixels[(width - minY - 1) * width + maxX] = activeScene.textureId * -221674895;
            pixels[(width - minY - 2) * width + maxX] = activeScene.textureId * -221674895;
            pixels[(width - minY - 1) * width + maxX - 1] = activeScene.textureId * -221674895;
         }

         if (edgeFlags[dirSouthWest]) {
            pixels[(width - minY - 1) * width + minX] = activeScene.textureId * -221674895;
            pixels[(width - minY - 2) * width + minX] = activeScene.textureId * -221674895;
            pixels[(width - minY - 1) * width + minX + 1] = activeScene.textureId * -221674895;
         }

         if (edgeFlags[dirNorthWest]) {
            pixels[(width - maxY - 1) * width + minX] = activeScene.textureId * -221674895;
            pixels[(width - maxY) * width + minX] = activeScene.textureId * -221674895;
            pixels[(width - maxY - 1) * width + minX + 1] = activeScene.textureId * -221674895;
         }
      }

   }

   /**
    * Appends a marker to drawQueue for every locList entry the active region can place;
    * fillWithDepthAt fills position[1] and position[2], which are stored relative to baseX and
    * baseY. Example: value (1 << 28) | (3210 << 14) | 3305 unpacks to plane 1, x 3210, y 3305.
    */
   static void queueLocations() {
      int[] position = new int[3];

      for (int index = 0; index < locList.count * -1705089939; ++index) {
         // packed as plane (bits 28-29), x (bits 14-27) and y (bits 0-13)
         if (activeRegion.fillWithDepthAt(locList.values[index] >> 28 & 3, locList.values[index] >> 14 & 16383, locList.values[index] & 16383, position, (byte)12)) {
            Cursor cursor = new Cursor(locList.ids[index]);
            cursor.mapX = (position[1] - baseX) * 1837895805;
            cursor.mapY = (position[2] - baseY) * -1550760827;
            drawQueue.linkLast(cursor, -1364105110);
         }
      }

   }

   /**
    * Returns true when region is non-null and differs from the active one; then it becomes active
    * and areaChanged is recomputed.
    */
   static boolean trySetActiveRegion(LocInfo region) {
      if (region == null) {
         return false;
      } else if (region == activeRegion) {
         return false;
      } else {
         activeRegion = region;
         areaChanged = activeRegion.id * -1519044817 == activeScene.modelId * -349182081;
         return true;
      }
   }

   /**
    * Sets the visible rectangle in world tiles, stored relative to baseX and baseY, and the screen
    * rectangle it maps to. Example: left 3250 with baseX 3200 gives clipLeft 50. bottom is the
    * upper map y and top the lower, so clipBottom - clipTop is the visible height.
    */
   static void setViewport(int left, int bottom, int right, int top, int targetLeft, int targetTop, int targetRight, int targetBottom) {
      clipLeft = left - baseX;
      clipBottom = bottom - baseY;
      clipRight = right - baseX;
      clipTop = top - baseY;
      destLeft = targetLeft;
      baseOffsetY = targetTop;
      destRight = targetRight;
      destBottom = targetBottom;
   }

   /**
    * Fills length pixels from (x, y) downwards in the bottom-up buffer: each step adds width, one
    * buffer row further, which is y - 1. Example: y 10 and length 3 cover y 10, 9 and 8.
    */
   static void fillSolidColumn(int[] pixels, int x, int y, int length, int width, int colour) {
      int start = x + (width - y - 1) * width;

      for (int offset = 0; offset < length; ++offset) {
         pixels[start + offset * width] = colour;
      }

   }

    /**
     * Square buffer a chunk is drawn into before readPixels turns it into a cached image;
     * reallocated whenever the side length changes.
     */
    static int[] scratchPixels;

    /**
     * Width of each mask in shadeTables; 0 makes the span painters skip masks and fill with the
     * secondary colour.
     */
    protected static int maxLevel;

    static int[][] neighborCounts;


    /**
     * Draws every 64x64 chunk overlapping the viewport in three passes: give each chunk a cached
     * image, redraw those cached at the wrong size within maxDrawCount, then place each image on
     * screen. scaleX and scaleY are 16.16 pixels per tile, offX and offY offsets in the same
     * units; flagA, flagB and flagC go to renderBlock and flagD picks how the chunk size is found.
     */
    static void drawRegion(RenderSurface surface, boolean flagA, boolean flagB, int scaleX, int scaleY, int offX, int offY, boolean flagC, boolean flagD) {
        int visibleWidth = clipRight - clipLeft;
        int visibleHeight = clipBottom - clipTop;
        // One more tile is counted when the clip stops inside the map so a partly visible chunk at
        // the far edge is drawn. Example: clipLeft 100 and clipRight 356 give chunks 1 to (100 +
        // 257) / 64 = 5.
        if (clipRight < mapWidth) {
            visibleWidth++;
        }

        if (clipBottom < mapHeight) {
            visibleHeight++;
        }

        int startXTile = clipLeft / 64;
        int startYTile = clipTop / 64;
        int endXTile = (clipLeft + visibleWidth) / 64;
        int endYTile = (clipTop + visibleHeight) / 64;
        int blockSize;
        int blockRender;
        // With flagD the chunk size fits the destination: 512 screen pixels over 256 tiles, four
        // chunks, gives 128. Otherwise it follows zoomFactor and the on-screen size follows
        // cellScale.
        if (flagD) {
            blockSize = (destRight - destLeft) / ((clipRight - clipLeft) / 64);
            blockRender = blockSize;
        } else {
            blockSize = halfViewRadius();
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
                // The chunk key packs x in the high 16 bits and y in the low 16.
                hashCode = (tileX << 16) + tileY;
                key = findLocId(hashCode);
                // findLocId gives the cached image's width or -1; a width equal to blockSize means
                // the cache is already right.
                if (key != blockSize) {
                    // Chunks outside the map get the blank image, missing in-map chunks are
                    // rendered now and resized ones wait. Queued chunks are in-map and
                    // non-negative, so the unpacking below recovers them exactly.
                    if (tileX >= 0 && tileX * 64 < mapWidth && tileY >= 0 && tileY * 64 < mapHeight) {
                        if (key == -1) {
                            renderBlock(tileX, tileY, blockSize, hashCode, flagA, flagB, flagC, surface);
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
            // A chunk's screen x is its tile offset times scaleX, shifted down 16 and moved by
            // destLeft; the width becomes the distance to the next chunk's position when
            // blockRender would not meet it.
            int xPos = tileX * 64 - clipLeft;
            int width = blockRender;
            int sx = (offX + scaleX * xPos >> 16) + destLeft;
            int ex = (offX + scaleX * (xPos + 64) >> 16) + destLeft;
            if (sx + width != ex) {
                width = ex - sx;
            }

            for(tileY = startYTile; tileY <= endYTile; ++tileY) {
                int yPos = tileY * 64 - clipTop;
                hashCode = (tileX << 16) + tileY;
                int height = blockRender;
                // Screen y is flipped: the chunk's lower edge maps to destBottom minus its scaled
                // offset, and the image is drawn from topY = sy - height.
                int sy = destBottom - (offY + scaleY * yPos >> 16);
                int ey = destBottom - (offY + scaleY * (yPos + 64) >> 16);
                if (sy - height != ey) {
                    height = sy - ey;
                }

                int topY = sy - height;
                // Each visible chunk was given an image in the first pass; a missing one throws
                // RuntimeException.
                SharedContext node = (SharedContext) LocRegistry.cache.fetch(hashCode);
                if (node == null) {
                    throw new RuntimeException();
                }

                // If the cached image's getWidth/getHeight differ from the computed on-screen size,
                // the image is placed and stretched to that size. Otherwise it is only moved.
                if (node.getWidth() != width || node.getHeight() != height) {
                    node.drawRect(sx, topY, width, height);
                } else {
                    node.draw(sx, topY);
                }
            }
        }

    }

    /**
     * Same lookup as isCellFlagged: the flagGrid entry of the 8x8 cell holding (x, y), false
     * outside the grid.
     */
    static boolean isSolid(int x, int y) {
        int xIndex = x >> 3;
        int yIndex = y >> 3;
        if (xIndex >= 0 && yIndex >= 0 && xIndex < flagGrid.length && yIndex < flagGrid[xIndex].length) {
            return flagGrid[xIndex][yIndex];
        } else {
            return false;
        }
    }

    /**
     * Renders map-relative chunk (cellX, cellY) into a size x size image and stores it under slot.
     * Order: base colours and line shapes (flagA enables lines), base-layer sprites when flagB is
     * set, colours and sprites of each of three extra layers, and last the mask over hidden cells
     * unless flagC forces them visible.
     */
    static void renderBlock(int cellX, int cellY, int size, int slot, boolean flagA, boolean flagB, boolean flagC, RenderSurface surface) {
        int baseX0 = cellX * 64;
        int baseY0 = cellY * 64;
        // The scratch buffer is shared by all chunks and reallocated only when the size changes.
        if (scratchPixels == null || scratchPixels.length != size * size) {
            scratchPixels = new int[size * size];
        }

        boolean noAlpha = areaChanged && !flagC;

        for(int sx = 0; sx < 64; ++sx) {
            int worldX = baseX0 + sx;
            // Tile sx covers pixels sx * size / 64 up to the next tile's start minus one, at least
            // one pixel. Example: size 128 gives tile 5 pixels 10..11; size 32 gives tiles 4 and 5
            // both pixel 2, and the later tile wins.
            int rowStart = sx * size / 64;
            int rowEnd = (sx + 1) * size / 64 - 1;
            if (rowEnd < rowStart) {
                rowEnd = rowStart;
            }

            for(int sy = 0; sy < 64; ++sy) {
                int worldY = baseY0 + sy;
                boolean useFlag = flagA;
                // With masking on, tiles in unflagged cells lose their line shapes.
                if (noAlpha && !isBlocked(worldX, worldY)) {
                    useFlag = false;
                }

                int idx = worldX + worldY * mapWidth;
                int colorValue = 0;
                int extraPacked = 0;
                Object obj = null;
                // The base colour is rebuilt from its red byte and green-blue short; 0 stays 0 (no
                // base colour), anything else is made opaque.
                int packed = (alphaBytes[idx] & 255) << 16 | depthBytes[idx] & '\uffff';
                if (packed != 0) {
                    packed |= -16777216;
                }

                // flagData holds the secondary id, whose colour drawTexturedSpan looks up in
                // heights.
                colorValue = flagData[idx] & 255;
                Object tileObject = tileObjects[idx];
                int colStart = sy * size / 64;
                int colEnd = (sy + 1) * size / 64 - 1;
                if (colEnd < colStart) {
                    colEnd = colStart;
                }

                // The base pass uses fullBright true, so even a tile with no colour is painted
                // opaque and covers the reused buffer's old contents.
                if (tileObject != null) {
                    if (tileObject instanceof ArrayPair) {
                        ArrayPair sprite = (ArrayPair)tileObject;
                        if (sprite != null) {
                            drawTexturedSpan(scratchPixels, rowStart, rowEnd, colStart, colEnd, size, useFlag, packed, colorValue, opacityData[idx], sprite.ints, sprite.bytes, true);
                        }
                    } else {
                        Integer objectId = (Integer)tileObject;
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
                // At the chunk's first column or row, unless that is the map edge, the tile just
                // outside is drawn too at position -1, so its sprites that reach into this chunk
                // appear; blitOverlay clips what falls outside.
                boolean hasGapX = sx == 0 && worldX != 0;

                for(int sy = 0; sy < 64; ++sy) {
                    int worldY = baseY0 + sy;
                    // With masking on, tiles in unflagged cells get no sprites.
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

        // cellX * 64 / 64 equals cellX: extra layers are stored per chunk, and localX and localY
        // key into that chunk's map.
        int regionX = cellX * 64 / 64;
        int regionY = cellY * 64 / 64;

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
                        TileData entry = (TileData)overlays.get((localX << 8) + localY);
                        if (entry != null) {
                            // Extra layers pass fullBright false, so a layer tile without colour
                            // leaves the pixels beneath untouched.
                            drawTexturedSpan(scratchPixels, rowStart, rowEnd, colStart, colEnd, size, useFlag, entry.color, entry.flags & 0xFF, entry.opacity, entry.ints, entry.bytes, false);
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
                            TileData entry = (TileData)overlays.get((localX << 8) + localY);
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
                        // Chunks under 64 pixels only tint hidden cells; larger ones fill
                        // edgeFlags from the eight cells eight tiles away and call drawBorderEdges
                        // for borders and corners.
                        if (size < 64) {
                            tintPixels(scratchPixels, rowStart, rowEnd, colStart, colEnd, size);
                        } else {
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

        // readPixels turns the buffer into the image stored under slot, which drawRegion later
        // fetches by the same key.
        cache.add(surface.readPixels(scratchPixels, 0, size, size, size, true), slot);
    }

    /**
     * Paints one tile's span: rowStart..rowEnd is the x range and colStart..colEnd the y range,
     * inclusive and counted from the bottom of a stride-wide buffer. The first part draws the base
     * colour packed and the secondary colour heights[flagVal], possibly through a shape mask; the
     * second draws line shapes for spriteless locs when useFlag is set.
     */
    static void drawTexturedSpan(int[] dst, int rowStart, int rowEnd, int colStart, int colEnd, int stride, boolean useFlag, int packed, int flagVal, int shade, int[] ints, byte[] bytes, boolean fullBright) {
        // With fullBright clear, a tile with neither colour draws nothing here.
        if (fullBright || packed != 0 || flagVal > 0) {
            // No secondary id: a plain fill with the base colour made opaque.
            if (flagVal == 0) {
                fillRect(dst, rowStart, rowEnd, colStart, colEnd, stride, packed | -16777216);
            } else {
                int shadeKey = shade & 63;
                // A nonzero shape with masks available: its low six bits and bits 6-7 choose the
                // mask, nonzero mask bytes take the secondary colour and zero ones the base
                // colour. fullBright picks mode 0 (copy), otherwise mode 1 (blend by alpha).
                if (shadeKey != 0 && maxLevel != 0) {
                    int partial = fullBright ? 0 : 1;
                    int shadeIndex = Mixer.mixIndex(shade >> 6 & 3, shadeKey, 1975838065);
                    int shadeLevel = MapTileData.remapLevel(shadeKey, (byte)4);
                    drawMaskedPixels(dst, rowStart, rowEnd, colStart, colEnd, stride, packed, heights[flagVal], shadeTables[shadeLevel - 1][shadeIndex], maxLevel, partial);
                } else {
                    int color = heights[flagVal];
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
                // The flag byte's low six bits give the kind and bits 6-7 the rotation; four kinds
                // draw line shapes, and only for locs whose mapSceneId value is -1.
                int kind = bytes[k] & 63;
                if (kind == ObjectType.NONE.id * 59394207 || kind == ObjectType.SECOND.id * 59394207 || kind == ObjectType.THIRD.id * 59394207 || kind == ObjectType.NINTH.id * 59394207) {
                    LocType actor = objectDefs.loadDefinition(ints[k], -2009139483);
                    if (actor.mapSceneId * 327873239 == -1) {
                        // Lines are 0xFFCCCCCC, or 0xFFCC0000 when the loc's interactType value is
                        // 1.
                        int tint = -3355444;
                        if (actor.interactType * -1632976893 == 1) {
                            tint = -3407872;
                        }

                        int rot = bytes[k] >> 6 & 3;
                        // This kind draws one edge: rotation 0 the left (x rowStart), 1 the top (y
                        // colEnd), 2 the right (x rowEnd), 3 the bottom (y colStart). fillLine
                        // runs down from colEnd through colCount rows, fillSpan right from
                        // rowStart through rowCount columns.
                        if (kind == ObjectType.NONE.id * 59394207) {
                            if (rot == 0) {
                                fillLine(dst, rowStart, colEnd, colCount, stride, tint);
                            } else if (rot == 1) {
                                fillSpan(dst, rowStart, colEnd, rowCount, stride, tint);
                            } else if (rot == 2) {
                                fillLine(dst, rowEnd, colEnd, colCount, stride, tint);
                            } else {
                                fillSpan(dst, rowStart, colStart, rowCount, stride, tint);
                            }
                        } else if (kind == ObjectType.SECOND.id * 59394207) {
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
                        } else if (kind == ObjectType.THIRD.id * 59394207) {
                            if (rot == 0) {
                                fillSpan(dst, rowStart, colEnd, 1, stride, tint);
                            } else if (rot == 1) {
                                fillSpan(dst, rowEnd, colEnd, 1, stride, tint);
                            } else if (rot == 2) {
                                fillSpan(dst, rowEnd, colStart, 1, stride, tint);
                            } else {
                                fillSpan(dst, rowStart, colStart, 1, stride, tint);
                            }
                        } else if (kind == ObjectType.NINTH.id * 59394207) {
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
     * Sets the screen position of every queued marker through positionSprite and returns the
     * queue; x and y are passed as 16.16 scales and w and h as offsets.
     */
    static ListHandle flushQueue(RenderSurface surface, int x, int y, int w, int h) {
        for(Cursor component = (Cursor) drawQueue.first(-943655812); component != null; component = (Cursor) drawQueue.next(-135362653)) {
            positionSprite(surface, component, x, y, w, h);
        }

        return drawQueue;
    }

    /**
     * Copies the map sprite of each loc in ids into a stride x stride buffer at tile (x, y) of a
     * 64-tile chunk; locs without a sprite are skipped and null ids draw nothing. Rows here are
     * indexed from the top, dx + stride * dy, so startY measures from 64 - y.
     */
    static void blitOverlay(RenderSurface surface, int[] dst, int stride, int x, int y, int[] ids, byte[] bytes) {
        if (ids == null) {
            return;
        }

        for(int idx = 0; idx < ids.length; ++idx) {
            LocType actor = objectDefs.loadDefinition(ids[idx], -135414469);
            int spriteId = actor.mapSceneId * 327873239;
            if (spriteId != -1) {
                SpriteLoader3 flags = mapLoader.getGroupWrapped(spriteId, 1026079037);
                // The rotation in bits 6-7 of the flag byte applies to rotatable locs alone, and
                // the definition's flip only when flipping is enabled.
                SharedContext sprite = flags.getSpriteChecked(surface, actor.rotatable ? bytes[idx] >> 6 & 3 : 0, actor.flipEnabled ? actor.flipped : false, -1581880025);
                int[] pixels = flags.getPixels(surface, actor.rotatable ? bytes[idx] >> 6 & 3 : 0, actor.flipEnabled ? actor.flipped : false, -742767660);
                if (sprite != null) {
                    int spriteW = sprite.getWidth();
                    int spriteH = sprite.getHeight();
                    // Default size is a quarter of the sprite scaled to the chunk: stride 128 and
                    // a 32-pixel sprite give 128 * 32 / 64 >> 2 = 16 pixels.
                    int w = stride * spriteW / 64 >> 2;
                    int h = stride * spriteH / 64 >> 2;
                    // A ready loader sizes the sprite to the loc's footprint instead, swapping
                    // width and height when bit 6 is set. Example: a 2 x 1 loc at rotation 1 in a
                    // 128-pixel chunk draws 2 by 4 pixels.
                    if (flags.ready) {
                        int spanTilesX = actor.sizeX * 2015367119;
                        int spanTilesY = actor.sizeY * -534318415;
                        if ((bytes[idx] >> 6 & 1) == 1) {
                            int swap = spanTilesX;
                            spanTilesX = spanTilesY;
                            spanTilesY = swap;
                        }

                        w = spanTilesX * stride / 64;
                        h = spanTilesY * stride / 64;
                    }

                    // A zero size would divide by zero in the sampling below, so such sprites are
                    // skipped.
                    if (w == 0 || h == 0) {
                        continue;
                    }

                    // Example: y 10, stride 128 and h 4 give startY 54 * 2 - 4 + 1 = 105, so rows
                    // 105..108.
                    int startX = x * stride / 64;
                    int startY = (64 - y) * stride / 64 - h + 1;

                    for(int a = 0; a < w; ++a) {
                        int dx = a + startX;
                        // Columns left of the buffer are skipped and drawing stops at its right
                        // edge; rows stop at its bottom edge.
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

                                // Nearest-neighbour sampling: column a reads sprite column a *
                                // spriteW / w and row b reads row b * spriteH / h; pixels with
                                // alpha 0 leave the buffer unchanged.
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

    /**
     * Positions all queued markers for the whole viewport with the same 16.16 scales as
     * drawRegionAt and zero offsets, returning drawQueue.
     */
    static ListHandle renderFull(RenderSurface surface) {
        int visibleWidth = clipRight - clipLeft;
        int visibleHeight = clipBottom - clipTop;
        return flushQueue(surface, (destRight - destLeft << 16) / visibleWidth, (destBottom - baseOffsetY << 16) / visibleHeight, 0, 0);
    }

    /**
     * Draws the whole viewport through drawRegion with 16.16 scales from the destination and clip
     * sizes and zero offsets.
     */
    static void renderRegion(RenderSurface surface, boolean flagA, boolean flagB, boolean flagC, boolean flagD) {
        int visibleWidth = clipRight - clipLeft;
        int visibleHeight = clipBottom - clipTop;
        int scaleX = (destRight - destLeft << 16) / visibleWidth;
        int scaleY = (destBottom - baseOffsetY << 16) / visibleHeight;
        drawRegion(surface, flagA, flagB, scaleX, scaleY, 0, 0, flagC, flagD);
    }

    /**
     * Draws the same colours and line shapes as drawTexturedSpan for the same arguments.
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
                    drawMaskedPixels(dst, rowStart, rowEnd, colStart, colEnd, stride, packed, heights[flagVal], shadeTables[shadeLevel - 1][shadeIndex], maxLevel, partial);
                } else {
                    int color = heights[flagVal];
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
                if (kind == ObjectType.NONE.id * 59394207 || kind == ObjectType.SECOND.id * 59394207 || kind == ObjectType.THIRD.id * 59394207 || kind == ObjectType.NINTH.id * 59394207) {
                    LocType actor = objectDefs.loadDefinition(ints[k], -533122643);
                    if (actor.mapSceneId * 327873239 == -1) {
                        int tint = -3355444;
                        if (actor.interactType * -1632976893 == 1) {
                            tint = -3407872;
                        }

                        int rot = bytes[k] >> 6 & 3;
                        if (kind == ObjectType.NONE.id * 59394207) {
                            if (rot == 0) {
                                fillLine(dst, rowStart, colEnd, colCount, stride, tint);
                            } else if (rot == 1) {
                                fillSpan(dst, rowStart, colEnd, rowCount, stride, tint);
                            } else if (rot == 2) {
                                fillLine(dst, rowEnd, colEnd, colCount, stride, tint);
                            } else {
                                fillSpan(dst, rowStart, colStart, rowCount, stride, tint);
                            }
                        } else if (kind == ObjectType.SECOND.id * 59394207) {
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
                        } else if (kind == ObjectType.THIRD.id * 59394207) {
                            if (rot == 0) {
                                fillSpan(dst, rowStart, colEnd, 1, stride, tint);
                            } else if (rot == 1) {
                                fillSpan(dst, rowEnd, colEnd, 1, stride, tint);
                            } else if (rot == 2) {
                                fillSpan(dst, rowEnd, colStart, 1, stride, tint);
                            } else {
                                fillSpan(dst, rowStart, colStart, 1, stride, tint);
                            }
                        } else if (kind == ObjectType.NINTH.id * 59394207) {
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
     * Fills and outlines spawn's polygon at the marker's map position: each vertex offset is added
     * to the marker's map x and y, then mapped linearly from the clip rectangle onto the
     * destination, y flipped. Example: clip x 0..256 onto destination 0..512 puts map x 100 at
     * screen 200.
     */
    static void drawPolygon(RenderSurface surface, Cursor component, Comparer spawn) {
        if (spawn.modelBounds != null) {
            int[] points = new int[spawn.modelBounds.length];

            for(int i = 0; i < points.length / 2; ++i) {
                int px = spawn.modelBounds[i * 2] + component.mapX * 2108287189;
                int py = spawn.modelBounds[i * 2 + 1] + component.mapY * -261876659;
                points[i * 2] = destLeft + (destRight - destLeft) * (px - clipLeft) / (clipRight - clipLeft);
                points[i * 2 + 1] = destBottom - (destBottom - baseOffsetY) * (py - clipTop) / (clipBottom - clipTop);
            }

            // The fill colour is spawn's recolorCount value.
            PolygonRenderer.fillPolygon(surface, points, spawn.recolorCount * -89974403);
            // A positive shadowX value draws each edge with drawStyledLine and the three shadow
            // values, otherwise drawWallLine. Edge i takes its colour from modelIndices at
            // ambientSoundBytes[i] and the closing edge from the last entry, one entry per vertex.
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
                    // Endpoints are ordered by x, and by y when x is equal, before drawStyledLine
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

                    surface.drawStyledLine(x1, y1, x2, y2, spawn.modelIndices[spawn.ambientSoundBytes[i] & 0xFF], 1, spawn.shadowX * -27908339, spawn.shadowY * -2110207259, spawn.shadowZ * 676281585);
                }

                // Closing edge from the last vertex back to the first, ordered like the others.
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

                surface.drawStyledLine(x1, y1, x2, y2, spawn.modelIndices[spawn.ambientSoundBytes[spawn.ambientSoundBytes.length - 1] & 0xFF], 1, spawn.shadowX * -27908339, spawn.shadowY * -2110207259, spawn.shadowZ * 676281585);
            } else {
                for(int i = 0; i < points.length / 2 - 1; ++i) {
                    surface.drawWallLine(points[i * 2], points[i * 2 + 1], points[(i + 1) * 2], points[(i + 1) * 2 + 1], spawn.modelIndices[spawn.ambientSoundBytes[i] & 255], (byte)117);
                }

                surface.drawWallLine(points[points.length - 2], points[points.length - 1], points[0], points[1], spawn.modelIndices[spawn.ambientSoundBytes[spawn.ambientSoundBytes.length - 1] & 0xFF], (byte)26);
            }

        }
    }

    static int[] tileValues;


    protected static NodeHashTable secondaryCache;

    /**
     * Returns the flagGrid entry of the 8x8 cell holding tile (x, y), false outside the grid;
     * renderers show cells where it is true and mask the rest.
     */
    static boolean isBlocked(int x, int y) {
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

    /**
     * Chunk image size from zoomFactor: 64 tiles times zoom, halved and truncated. Example: zoom
     * 2.5 gives 80.
     */
    static int halfViewRadius() {
        return (int) (64.0F * zoomFactor / 2.0F);
    }

    /**
     * Width of the image cached under key, or -1 when there is none; drawRegion compares it with
     * the wanted chunk size.
     */
    static int findLocId(long key) {
        SharedContext context = (SharedContext) cache.fetch(key);
        if (context != null) {
            return context.getWidth();
        }
        return -1;
    }

    /**
     * Fills x xStart..xEnd by y yStart..yEnd, inclusive, in a bottom-up square buffer of side
     * stride.
     */
    static void fillRect(int[] pixels, int xStart, int xEnd, int yStart, int yEnd,
                         int stride, int color) {
        for (int x = xStart; x <= xEnd; ++x) {
            for (int y = yStart; y <= yEnd; ++y) {
                pixels[(stride - y - 1) * stride + x] = color;
            }
        }
    }

    /**
     * Queues a marker for every loc of every tile, base layer first and then the three extra
     * layers, using a variant's id when transform returns one; locs whose id value is -1 get none.
     * The arrays must still be allocated.
     */
    static void addSceneSprites() {
        for (int x = 0; x < mapWidth; ++x) {
            for (int y = 0; y < mapHeight; ++y) {
                Object tileObject = tileObjects[x + y * mapWidth];
                LocType loc;
                int id;
                if (tileObject != null) {
                    if (tileObject instanceof ArrayPair) {
                        ArrayPair pair = (ArrayPair) tileObject;
                        if (pair != null) {
                            for (int idx = 0; idx < pair.ints.length; ++idx) {
                                loc = objectDefs.loadDefinition(pair.ints[idx], -1560677788);
                                // A loc with variants is transformed with archives and cacheRef; a
                                // null result keeps the base id.
                                id = loc.locId * 299479813;
                                if (loc.variants != null) {
                                    LocType alt = loc.transform(archives, cacheRef, (short) 380);
                                    if (alt != null) {
                                        id = alt.locId * 299479813;
                                    }
                                }

                                if (id != -1) {
                                    Cursor cursor = new Cursor(id);
                                    // Base tiles are already map-relative, so x and y go into the
                                    // marker unchanged.
                                    cursor.mapX = x * 1837895805;
                                    cursor.mapY = y * -1550760827;
                                    drawQueue.linkLast(cursor, -1364105110);
                                }
                            }
                        }
                    } else {
                        Integer locId = (Integer) tileObject;
                        loc = objectDefs.loadDefinition(locId, -1887792049);
                        id = loc.locId * 299479813;
                        if (loc.variants != null) {
                            LocType alt = loc.transform(archives, cacheRef, (short) 380);
                            if (alt != null) {
                                id = alt.locId * 299479813;
                            }
                        }

                        if (id != -1) {
                            Cursor cursor = new Cursor(id);
                            cursor.mapX = x * 1837895805;
                            cursor.mapY = y * -1550760827;
                            drawQueue.linkLast(cursor, -1364105110);
                        }
                    }
                }
            }
        }

        for (int lvl = 0; lvl < 3; lvl++) {
            for (int sx = 0; sx < layerObjects[0].length; sx++) {
                for (int sy = 0; sy < layerObjects[0][0].length; sy++) {
                    HashMap bucket = layerObjects[lvl][sx][sy];
                    if (bucket != null) {
                        for (TileData tile : (Collection<TileData>) bucket.values()) {
                            if (tile.ints != null) {
                                for (int idx = 0; idx < tile.ints.length; idx++) {
                                    LocType loc = objectDefs.loadDefinition(tile.ints[idx], -1853454781);
                                    int id = loc.locId * 299479813;

                                    if (loc.variants != null) {
                                        LocType alt = loc.transform(archives, cacheRef, (short) 380);
                                        if (alt != null) {
                                            id = alt.locId * 299479813;
                                        }
                                    }

                                    if (id != -1) {
                                        Cursor cursor = new Cursor(id);
                                        // Chunk index plus baseX >> 6 gives the world chunk, times
                                        // 64 plus localX the world tile, minus baseX the map tile.
                                        // Example: baseX 3200, chunk 2 and localX 5 give 52 * 64 +
                                        // 5 - 3200 = 133.
                                        int worldX = (sx + (baseX >> 6)) * 64 + tile.localX;
                                        int worldY = (sy + (baseY >> 6)) * 64 + tile.localY;

                                        cursor.mapX = (worldX - baseX) * 1837895805;
                                        cursor.mapY = (worldY - baseY) * -1550760827;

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
     * Looks up a region by its id value in areaById.
     */
    public static LocInfo getRegion(int index) {
        return (LocInfo) areaById.get(index);
    }

    /**
     * Shades xStart..xEnd by yStart..yEnd of a bottom-up buffer: pixels within the border width
     * (the scene's flags value) of an enabled side whose edgeFlags entry is set get the border
     * colour, all others are blended with the scene colour. The four booleans say which sides may
     * carry a border.
     */
    static void shadeEdge(int[] pixels, int xStart, int xEnd, int yStart,
                          int yEnd, int stride, int alpha, int inverseAlpha,
                          boolean north, boolean east, boolean south,
                          boolean west) {
        for (int x = xStart; x <= xEnd; ++x) {
            boolean eastBorder = false;
            boolean westBorder = false;
            // East and west bands are decided once per column. Example: xEnd 63 and border width 2
            // mark columns 62 and 63.
            if (east) {
                eastBorder = edgeFlags[dirEast] && xEnd - x < activeScene.flags * 1712715417;
            }

            if (west) {
                westBorder = edgeFlags[dirWest] && x - xStart < activeScene.flags * 1712715417;
            }

            for (int y = yStart; y <= yEnd; ++y) {
                if (eastBorder || westBorder) {
                    pixels[(stride - y - 1) * stride + x] = activeScene.textureId * -221674895;
                    continue;
                }

                boolean southBorder = false;
                boolean northBorder = false;
                // North is the yEnd side, since y grows upwards in these buffers.
                if (north) {
                    northBorder = edgeFlags[dirNorth] && yEnd - y < activeScene.flags * 1712715417;
                }

                if (south) {
                    southBorder = edgeFlags[dirSouth] && y - yStart < activeScene.flags * 1712715417;
                }

                if (northBorder || southBorder) {
                    pixels[(stride - y - 1) * stride + x] = activeScene.textureId * -221674895;
                    continue;
                }

                int pixel = pixels[(stride - y - 1) * stride + x];
                if (pixel != lastPixel) {
                    lastPixel = pixel;
                    // alpha-blend the overlay colour onto the pixel; the result is cached for repeated pixels
                    lastBlend = -16777216 | ((activeScene.colour * 1275031063 & 16711935) * alpha + (pixel & 16711935) * inverseAlpha & -16711936)
                            + ((activeScene.colour * 1275031063 & '\uff00') * alpha + (pixel & '\uff00') * inverseAlpha & 16711680) >> 8;
                    pixels[(stride - y - 1) * stride + x] = lastBlend;
                } else {
                    pixels[(stride - y - 1) * stride + x] = lastBlend;
                }
            }
        }
    }

    /**
     * Draws one n x n corner, n the scene's animationId value, from neighborCounts starting at
     * (startX, startY); lengthY is the buffer side. The column is mirrored for east corners and
     * the row for south corners, so one table serves all four.
     */
    static void shadeCorner(int[] pixels, int startX, int startY, int lengthY, int alpha, int inverseAlpha, int corner) {
        for (int dx = 0; dx < activeScene.animationId * 604310425; ++dx) {
            int column = dx;
            if (corner == LocRegistry.dirNorthEast || corner == LocRegistry.dirSouthEast) {
                // Example: the north-east corner with n 6 reads column 5 at dx 0.
                column = activeScene.animationId * 604310425 - dx - 1;
            }

            for (int dy = 0; dy < activeScene.animationId * 604310425; ++dy) {
                int row = dy;
                if (corner == LocRegistry.dirSouthEast || corner == LocRegistry.dirSouthWest) {
                    row = activeScene.animationId * 604310425 - dy - 1;
                }

                // 1 = blended interior, 2 = border colour, 0 = untouched
                int neighborCount = neighborCounts[column][row];
                if (neighborCount != 0) {
                    if (neighborCount == 1) {
                        int pixel = pixels[(lengthY - startY - dy - 1) * lengthY + startX + dx];
                        if (pixel != lastPixel) {
                            lastPixel = pixel;
                            lastBlend = -16777216 | ((activeScene.colour * 1275031063 & 16711935) * alpha + (pixel & 16711935) * inverseAlpha & -16711936)
                                    + ((activeScene.colour * 1275031063 & '\uff00') * alpha + (pixel & '\uff00') * inverseAlpha & 16711680) >> 8;
                        }
                        pixels[(lengthY - startY - dy - 1) * lengthY + startX + dx] = lastBlend;
                    } else if (neighborCount == 2) {
                        pixels[(lengthY - startY - dy - 1) * lengthY + startX + dx] = activeScene.textureId * -221674895;
                    }
                }
            }
        }
    }

    /**
     * Same work as queueLocations: resolves each locList entry through the active region and
     * appends a marker at its map-relative position.
     */
    static void addLocationSprites() {
        int[] positions = new int[3];

        for (int i = 0; i < locList.count * -1705089939; i++) {
            boolean success = activeRegion.fillWithDepthAt(locList.values[i] >> 28 & 3, locList.values[i] >> 14 & 16383, locList.values[i] & 16383, positions, (byte) -123);
            if (success) {
                Cursor cursor = new Cursor(locList.ids[i]);
                cursor.mapX = (positions[1] - baseX) * 1837895805;
                cursor.mapY = (positions[2] - baseY) * -1550760827;

                drawQueue.linkLast(cursor, -1364105110);
            }
        }
    }

    /**
     * Fills length pixels rightwards from (x, y) in a bottom-up square buffer; used for horizontal
     * line shapes and single pixels.
     */
    static void fillSpan(int[] pixels, int x, int y, int length, int stride,
                         int color) {
        int offset = x + (stride - y - 1) * stride;

        for (int i = 0; i < length; ++i) {
            pixels[offset + i] = color;
        }
    }

    /**
     * Switches to the region under id when it exists and is not already active, recomputing
     * areaChanged; the same steps as selectRegion.
     */
    static void setActiveRegion(int id) {
        LocInfo region = (LocInfo) areaById.get(id);
        if (region != null && region != activeRegion) {
            activeRegion = region;
            areaChanged = activeRegion.id * -1519044817
                    == activeScene.modelId * -349182081;
        }
    }

    /**
     * Same steps as loadRegion: stores the caches, rebuilds areaById from the "details" group and
     * calls CameraManager.handleInput.
     */
    public static void initRegion(IndexedArchive archive,
                                     DefinitionCache4 mapData,
                                     DefinitionCache5 loader,
                                     DefinitionCache3 scene,
                                     ArchiveCache input,
                                     ResourceCache4 network,
                                     RecordSource renderer,
                                     ScoreFunction mapIcons) {
        LocRegistry.mapArchive = archive;
        LocRegistry.definitions = mapData;
        LocRegistry.colorPalette = loader;
        LocRegistry.objectDefs = scene;
        LocRegistry.modelCache = input;
        LocRegistry.mapLoader = network;
        LocRegistry.archives = renderer;
        LocRegistry.cacheRef = mapIcons;
        areaById.clear((byte) 125);
        int groupId = LocRegistry.mapArchive.findGroup("details", -700372196);
        int[] childIds = LocRegistry.mapArchive.getChildIds(groupId, 1001075842);
        LocInfo region;
        if (childIds != null) {
            for (int index = 0; index < childIds.length; ++index) {
                region = ObjectFlags.decodeFlags(LocRegistry.mapArchive,
                        groupId, childIds[index], 477959751);
                areaById.put(region, region.id * -1519044817);
            }
        }

        CameraManager.handleInput(true, false, -1586626154);
    }

    /**
     * Stretches a byte mask over left..right by bottom..top: nonzero bytes take color2, zero ones
     * color1. Rows are written top down from the buffer row of y top. Type 0, or type 1 with both
     * colours fully opaque, copies; type 1 otherwise blends by alpha; any other type throws
     * IllegalArgumentException.
     */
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
        // The mask is length / maskWidth rows tall. Example: maskWidth 4 over width 16 gives stepX
        // 0x4000, a quarter column per pixel, so each mask column covers four pixels.
        int stepY = (mask.length / maskWidth << 16) / height;
        int offset = left + (stride - top - 1) * stride;
        if (type == 0
                || type == 1 && color1 >>> 24 == 255 && color2 >>> 24 == 255) {
            int rowStartX = maskX;

            for (int row = -height; row < 0; ++row) {
                // The integer part of maskY picks the mask row, and maskX restarts at each row.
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
                maskX = rowStartX;
                // After a row, offset moves to the same x one buffer row further, which is one y
                // lower.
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

                    int alpha = color >>> 24;
                    int inverseAlpha = 255 - alpha;
                    int background = dest[offset];
                    // Per channel, colour times alpha plus background times 255 - alpha, divided
                    // by 256 and forced opaque.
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

    /**
     * Same smoothing as computeShading over ids in colorHues: colors gets the red byte and
     * brightnesses the green-blue short, with hue and brightness as the shifts.
     */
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
            // The column entering is five ahead and the one leaving five behind, so at column x
            // the sums cover x - 5..x + 5 clipped to the map.
            int enteringX = x + 5;
            int leavingX = x - 5;

            for (int y = 0; y < mapHeight; ++y) {
                int underlayId;
                if (enteringX < mapWidth) {
                    underlayId = colorHues[enteringX + y * mapWidth] & 255;
                    if (underlayId > 0) {
                        ColorDefinition entering = colorPalette.lookupDefinition(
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
                        ColorDefinition leaving = colorPalette.lookupDefinition(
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

                    // Rows whose window holds no id are not written; a tile with id 0 inside a
                    // coloured window gets 0.
                    if (y >= 0 && countTotal > 0) {
                        if ((colorHues[x + y * mapWidth] & 255) == 0) {
                            colors[x + y * mapWidth] = 0;
                            brightnesses[x + y * mapWidth] = 0;
                        } else {
                            int packedHsl;
                            if (chromaTotal == 0) {
                                packedHsl = 0;
                            } else {
                                packedHsl = ScriptTask.packHsl(hueTotal * 256 / chromaTotal, saturationTotal / countTotal,
                                        lightnessTotal / countTotal, (byte) 56);
                            }

                            int lightness = (packedHsl & 127) + brightness;
                            if (lightness < 0) {
                                lightness = 0;
                            } else if (lightness > 127) {
                                lightness = 127;
                            }

                            int adjustedHsl = (packedHsl + hue & 64512)
                                    + (packedHsl & 896) + lightness;
                            int colorIndex = FrameDecoder.packHsl(
                                    LevelState.scaleRange(adjustedHsl, 96,
                                            1144289605), (byte) 0);
                            int rgb = ClientSetup3.hslToRgb[colorIndex & '\uffff'];
                            colors[x + y * mapWidth] = (byte) (rgb >> 16 & 255);
                            brightnesses[x + y * mapWidth] = (short) (rgb & '\uffff');
                        }
                    }
                }
            }
        }

    }

    /**
     * Same smoothing with renamed variables: the outer y walks columns (index y + x * mapWidth)
     * and x walks rows. satDelta is added before the 64512 mask and lightDelta to the low seven
     * bits, in the places computeShading uses for its shifts; brightnesses gets the red byte and
     * colors the green-blue short.
     */
    static void shadeTerrainAlt(byte[] hues, byte[] brightnesses,
                                short[] colors, int satDelta, int lightDelta) {
        int[] hueSum = new int[mapHeight];
        int[] satSum = new int[mapHeight];
        int[] lightSum = new int[mapHeight];
        int[] chromaSum = new int[mapHeight];
        int[] count = new int[mapHeight];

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
                        def = colorPalette.lookupDefinition(id - 1, -112656910);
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
                        def = colorPalette.lookupDefinition(id - 1, 118424318);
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
                                strongPackedHsl = ScriptTask.packHsl(xi * 256 / tempChromaSum, id / totalCount, packed / totalCount, (byte) -51);
                            }

                            int light = (strongPackedHsl & 127) + lightDelta;
                            if (light < 0) {
                                light = 0;
                            } else if (light > 127) {
                                light = 127;
                            }

                            int finalPackedHsl = (strongPackedHsl + satDelta & 64512) + (strongPackedHsl & 896) + light;
                            int packedHsl = FrameDecoder.packHsl(LevelState.scaleRange(finalPackedHsl, 96, 1144289605), (byte) 0);
                            int color = ClientSetup3.hslToRgb[packedHsl & '\uffff'];
                            brightnesses[y + x * mapWidth] = (byte) (color >> 16 & 255);
                            colors[y + x * mapWidth] = (short) (color & '\uffff');
                        }
                    }
                }
            }
        }

    }

    /**
     * Allocates every per-map array for the current mapWidth and mapHeight; sizes and definitions
     * must be set first, and decoding needs these arrays.
     */
    static void allocateTileArrays() {
        tileTypes = new byte[mapWidth * mapHeight];
        flagData = new byte[mapWidth * mapHeight];
        opacityData = new byte[mapWidth * mapHeight];
        tileObjects = new Object[mapWidth * mapHeight];
        cellFlags = new byte[mapWidth * mapHeight];

        // One slot per 64x64 chunk per extra layer; decodeTile creates the maps when a chunk first
        // needs one.
        layerObjects = new HashMap[3][mapWidth >> 6][mapHeight >> 6];

        // One more than the definition count, since fillHeights writes id i at i + 1 and leaves 0
        // for no colour. Example: 200 definitions need 201 entries.
        heights = new int[definitions.archiveSize * 1784945369 + 1];
        // One flag per 8x8 cell: a 512 x 512 map gets a 64 x 64 grid.
        flagGrid = new boolean[mapWidth / 8][mapHeight / 8];
    }

    /**
     * Clears the same arrays as clearElements so they can be collected.
     */
    static void releaseTileData() {
        tileTypes = null;
        alphaBytes = null;
        depthBytes = null;
        flagData = null;
        opacityData = null;
        tileObjects = null;
        cellFlags = null;
        layerObjects = null;
        heights = null;
        flagGrid = null;
    }

    /**
     * Clears the same arrays as clearElements.
     */
    static void clearTileCache() {
        tileTypes = null;
        alphaBytes = null;
        depthBytes = null;
        flagData = null;
        opacityData = null;
        tileObjects = null;
        cellFlags = null;
        layerObjects = null;
        heights = null;
        flagGrid = null;
    }

    /**
     * Clears the same arrays as clearElements.
     */
    static void resetTileData() {
        tileTypes = null;
        alphaBytes = null;
        depthBytes = null;
        flagData = null;
        opacityData = null;
        tileObjects = null;
        cellFlags = null;
        layerObjects = null;
        heights = null;
        flagGrid = null;
    }

    /**
     * All members are static; constructing the class throws Error.
     */
    LocRegistry() throws Throwable {
        throw new Error();
    }

    /**
     * Same masking as shadeEdgesByFlags, with the test inverted so the single-pass branch comes
     * first; lengthY is the buffer side.
     */
    static void drawBorderEdges(int[] pixels, int xStart,
                                int xEnd, int yStart,
                                int yEnd, int lengthY) {
        int alpha1 = activeScene.colour * 1275031063 >> 24 & 255;
        int alpha2 = 255 - alpha1;
        // rounded corners are only drawn where two neighbouring edges are both flagged
        if ((!edgeFlags[dirNorth] || !edgeFlags[dirEast] && !edgeFlags[dirWest])
                && (!edgeFlags[dirSouth] || !edgeFlags[dirEast] && !edgeFlags[dirWest])) {
            shadeEdge(pixels, xStart, xEnd, yStart, yEnd, lengthY, alpha1, alpha2, true, true, true, true);
            if (edgeFlags[dirNorthEast]) {
                pixels[(lengthY - yEnd - 1) * lengthY + xEnd] = activeScene.textureId * -221674895;
                pixels[(lengthY - yEnd) * lengthY + xEnd] = activeScene.textureId * -221674895;
                pixels[(lengthY - yEnd - 1) * lengthY + xEnd - 1] = activeScene.textureId * -221674895;
            }

            if (edgeFlags[dirSouthEast]) {
                pixels[(lengthY - yStart - 1) * lengthY + xEnd] = activeScene.textureId * -221674895;
                pixels[(lengthY - yStart - 2) * lengthY + xEnd] = activeScene.textureId * -221674895;
                pixels[(lengthY - yStart - 1) * lengthY + xEnd - 1] = activeScene.textureId * -221674895;
            }

            if (edgeFlags[dirSouthWest]) {
                pixels[(lengthY - yStart - 1) * lengthY + xStart] = activeScene.textureId * -221674895;
                pixels[(lengthY - yStart - 2) * lengthY + xStart] = activeScene.textureId * -221674895;
                pixels[(lengthY - yStart - 1) * lengthY + xStart + 1] = activeScene.textureId * -221674895;
            }

            if (edgeFlags[dirNorthWest]) {
                pixels[(lengthY - yEnd - 1) * lengthY + xStart] = activeScene.textureId * -221674895;
                pixels[(lengthY - yEnd) * lengthY + xStart] = activeScene.textureId * -221674895;
                pixels[(lengthY - yEnd - 1) * lengthY + xStart + 1] = activeScene.textureId * -221674895;
            }
        } else {
            if (edgeFlags[dirNorth] && edgeFlags[dirEast]) {
                shadeCorner(pixels, xEnd - activeScene.animationId * 604310425 + 1,
                        yEnd - activeScene.animationId * 604310425 + 1, lengthY, alpha1, alpha2, dirNorthEast);
            } else {
                shadeEdge(pixels, xEnd - activeScene.animationId * 604310425 + 1, xEnd,
                        yEnd - activeScene.animationId * 604310425 + 1, yEnd, lengthY, alpha1, alpha2, true, true, false, false);
                if (edgeFlags[dirNorthEast]) {
                    pixels[(lengthY - yEnd - 1) * lengthY + xEnd] = activeScene.textureId * -221674895;
                    pixels[(lengthY - yEnd) * lengthY + xEnd] = activeScene.textureId * -221674895;
                    pixels[(lengthY - yEnd - 1) * lengthY + xEnd - 1] = activeScene.textureId * -221674895;
                }
            }

            if (edgeFlags[dirSouth] && edgeFlags[dirEast]) {
                shadeCorner(pixels, xEnd - activeScene.animationId * 604310425 + 1, yStart,
                        lengthY, alpha1, alpha2, dirSouthEast);
            } else {
                shadeEdge(pixels, xEnd - activeScene.animationId * 604310425 + 1, xEnd, yStart,
                        yStart + activeScene.animationId * 604310425 - 1, lengthY, alpha1, alpha2, false, true, true, false);
                if (edgeFlags[dirSouthEast]) {
                    pixels[(lengthY - yStart - 1) * lengthY + xEnd] = activeScene.textureId * -221674895;
                    pixels[(lengthY - yStart - 2) * lengthY + xEnd] = activeScene.textureId * -221674895;
                    pixels[(lengthY - yStart - 1) * lengthY + xEnd - 1] = activeScene.textureId * -221674895;
                }
            }

            if (edgeFlags[dirSouth] && edgeFlags[dirWest]) {
                shadeCorner(pixels, xStart, yStart, lengthY, alpha1, alpha2, dirSouthWest);
            } else {
                shadeEdge(pixels, xStart, xStart + activeScene.animationId * 604310425 - 1, yStart,
                        yStart + activeScene.animationId * 604310425 - 1, lengthY, alpha1, alpha2, false, false, true, true);
                if (edgeFlags[dirSouthWest]) {
                    pixels[(lengthY - yStart - 1) * lengthY + xStart] = activeScene.textureId * -221674895;
                    pixels[(lengthY - yStart - 2) * lengthY + xStart] = activeScene.textureId * -221674895;
                    pixels[(lengthY - yStart - 1) * lengthY + xStart + 1] = activeScene.textureId * -221674895;
                }
            }

            if (edgeFlags[dirNorth] && edgeFlags[dirWest]) {
                shadeCorner(pixels, xStart, yEnd - activeScene.animationId * 604310425 + 1, lengthY, alpha1, alpha2, dirNorthWest);
            } else {
                shadeEdge(pixels, xStart, xStart + activeScene.animationId * 604310425 - 1,
                        yEnd - activeScene.animationId * 604310425 + 1, yEnd, lengthY, alpha1, alpha2, true, false, false, true);
                if (edgeFlags[dirNorthWest]) {
                    pixels[(lengthY - yEnd - 1) * lengthY + xStart] = activeScene.textureId * -221674895;
                    pixels[(lengthY - yEnd) * lengthY + xStart] = activeScene.textureId * -221674895;
                    pixels[(lengthY - yEnd - 1) * lengthY + xStart + 1] = activeScene.textureId * -221674895;
                }
            }

            if (xStart + activeScene.animationId * 604310425 < xEnd - activeScene.animationId * 604310425) {
                shadeEdge(pixels, xStart + activeScene.animationId * 604310425,
                        xEnd - activeScene.animationId * 604310425, yStart, yEnd,
                        lengthY, alpha1, alpha2, true, false, true, false);
            }

            if (yStart + activeScene.animationId * 604310425 + 1
                    < yEnd - activeScene.animationId * 604310425 - 1) {
                shadeEdge(pixels, xStart, xStart + activeScene.animationId * 604310425
                                - 1, yStart + activeScene.animationId * 604310425,
                        yEnd - activeScene.animationId * 604310425, lengthY, alpha1,
                        alpha2, false, false, false, true);
                shadeEdge(pixels, xEnd - activeScene.animationId * 604310425 + 1, xEnd,
                        yStart + activeScene.animationId * 604310425,
                        yEnd - activeScene.animationId * 604310425, lengthY, alpha1,
                        alpha2, false, true, false, false);
            }
        }

    }

    protected static boolean sceneFlag;

    protected static int state;

    /**
     * Returns the first region in areaById order whose flag is set and which overlaps (x, y), or
     * null when none does.
     */
    public static LocInfo findSceneAtA(final int x, final int y) {
        for (LocInfo area = (LocInfo) areaById.first((byte) 6); area != null; area = (LocInfo) areaById.next(140246825)) {
            if (area.flag && area.overlaps(x, y, -1352017678)) {
                return area;
            }
        }
        return null;
    }

    /**
     * Same search as findSceneAtA: the first flagged region overlapping (x, y), or null.
     */
    public static LocInfo findSceneAtB(final int x, final int y) {
        for (LocInfo area = (LocInfo) areaById.first((byte) 6); area != null; area = (LocInfo) areaById.next(140246825)) {
            if (area.flag && area.overlaps(x, y, -1998221465)) {
                return area;
            }
        }
        return null;
    }

    /**
     * Same search as findSceneAtA: the first flagged region overlapping (x, y), or null.
     */
    public static LocInfo findSceneAtC(final int x, final int y) {
        for (LocInfo area = (LocInfo) areaById.first((byte) 6); area != null; area = (LocInfo) areaById.next(140246825)) {
            if (area.flag && area.overlaps(x, y, -2042000779)) {
                return area;
            }
        }
        return null;
    }

    /**
     * Looks up a region by its id value in areaById.
     */
    public static LocInfo findAreaById(final int id) {
        return (LocInfo) areaById.get(id);
    }

    /**
     * Collects every flagged region overlapping (x, y) in table order; the list is empty when none
     * match.
     */
    public static CircularList collectAreas(final int x, final int y) {
        final CircularList result = new CircularList();
        for (LocInfo area = (LocInfo) areaById.first((byte) 6); area != null; area = (LocInfo) areaById.next(140246825)) {
            if (area.flag && area.overlaps(x, y, -993572826)) {
                result.appendNode(area, (byte) 60);
            }
        }
        return result;
    }

    /**
     * Returns true when newScene is non-null and not the active region; it then becomes active and
     * areaChanged is recomputed.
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
     * Same as setCurrentScene: switches to a new non-null region and reports whether it did.
     */
    public static boolean setCurrentSceneAlt(final LocInfo newScene) {
        if (newScene != null && newScene != activeRegion) {
            activeRegion = newScene;
            areaChanged = activeRegion.id * -1519044817 == activeScene.modelId * -349182081;
            return true;
        }
        return false;
    }

    /**
     * Fills heights[1..n] with resolveTileColor for definitions 0..n-1, passing mapDefs and
     * flatteningFactor as the hue and lightness shifts; heights must already hold n + 1 entries.
     */
    static void fillHeightRange(final RenderConfig locDefs, final int mapDefs, final int flatteningFactor) {
        for (int index = 0; index < definitions.archiveSize * 1784945369; ++index) {
            heights[index + 1] = resolveTileColor(locDefs, index, mapDefs, flatteningFactor);
        }
    }

    /**
     * Returns the same colour as resolveTileColor for the same arguments, assembled in a single
     * expression per branch.
     */
    static int minimapColorAt(final RenderConfig config, final int id, final int hueShift, final int lightnessShift) {
        final ScriptExecutor def = definitions.getDefinition(id, 1292130842);
        if (def == null) {
            return 0;
        }
        int textureId = def.modelIndex * -498368157;
        if (textureId >= 0 && config.getDefinitionChecked(textureId, 1510405081).enabled) {
            textureId = -1;
        }
        int color;
        if (def.animationId * 967158319 >= 0) {
            final int hsl = def.animationId * 967158319;
            int lightness = (hsl & 127) + lightnessShift;
            if (lightness < 0) {
                lightness = 0;
            } else if (lightness > 127) {
                lightness = 127;
            }
            color = 0xFF000000
                    | ClientSetup3.hslToRgb[FrameDecoder.packHsl(LevelState.scaleRange((hsl + hueShift & 64512) + (hsl & 896) + lightness, 96, 1144289605), (byte) 0) & '\uffff'];
        } else if (textureId >= 0) {
            color = 0xFF000000
                    | ClientSetup3.hslToRgb[FrameDecoder.packHsl(LevelState.scaleRange(config.getDefinitionChecked(textureId, 1510405081).angle, 96, 1144289605), (byte) 0) & '\uffff'];
        } else if (def.auxModelId * 1365278147 == -1) {
            color = 0;
        } else {
            final int hsl = def.auxModelId * 1365278147;
            int lightness = (hsl & 127) + lightnessShift;
            if (lightness < 0) {
                lightness = 0;
            } else if (lightness > 127) {
                lightness = 127;
            }
            color = 0xFF000000
                    | ClientSetup3.hslToRgb[FrameDecoder.packHsl(LevelState.scaleRange((hsl + hueShift & 64512) + (hsl & 896) + lightness, 96, 1144289605), (byte) 0) & '\uffff'];
        }
        return color;
    }

    /**
     * Draws the base-layer sprites of tile tileIndex like drawTileObject; size reaches blitOverlay
     * as stride, row as column and col as row.
     */
    static void drawTile(final RenderSurface screen, final int[] pixels, final int size, final int row, final int col, final int worldX, final int worldY, final int tileIndex) {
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

    /**
     * Same passes as renderBlock: showWalls enables line shapes, showPlanes the base-layer sprites
     * and forceVisible turns masking off.
     */
    static void renderRegion(final int chunkX, final int chunkY, final int size, final int key, final boolean showWalls, final boolean showPlanes, final boolean forceVisible, final RenderSurface screen) {
        final int originX = chunkX * 64;
        final int originY = chunkY * 64;
        if (scratchPixels == null || scratchPixels.length != size * size) {
            scratchPixels = new int[size * size];
        }
        final boolean hideCollision = areaChanged && !forceVisible;
        for (int row = 0; row < 64; row++) {
            final int worldX = originX + row;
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
                // The base colour is rebuilt from depthBytes and alphaBytes; a nonzero result is
                // made opaque.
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
                    // Extra layers are stored per chunk, and the local coordinates key into that
                    // chunk's map.
                    final HashMap tileLayer = layerObjects[layer][gridStartX][gridStartY];
                    if (tileLayer != null) {
                        final TileData layerTile = (TileData) tileLayer.get((localRowX << 8) + localColY);
                        if (layerTile != null) {
                            drawTexturedSpan(scratchPixels, imgRowStart2, imgRowEnd2, imgColStart2, imgColEnd2, size, wallsVisible, layerTile.color, layerTile.flags & 255, layerTile.opacity, layerTile.ints, layerTile.bytes, false);
                        }
                    }
                }
            }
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
                final int imgStartX = blockRow * size / blocks;
                int imgEndX = (blockRow + 1) * size / blocks - 1;
                for (int blockCol = 0; blockCol < blocks; blockCol++) {
                    final int blockY = originY + blockCol * 8;
                    if (!isBlocked(blockX, blockY)) {
                        int imgStartY = blockCol * size / blocks;
                        final int imgEndY = (blockCol + 1) * size / blocks - 1;
                        if (size < 64) {
                            tintPixels(scratchPixels, imgStartX, imgEndX, imgStartY, imgEndY, size);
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
        // The finished image is stored under key for the placement pass.
        cache.add(screen.readPixels(scratchPixels, 0, size, size, size, true), key);
    }

    /**
     * Draws the whole viewport through drawRegion with scales from the destination and clip sizes
     * and zero offsets.
     */
    static void drawScaledRegion(RenderSurface screen, boolean showWalls, boolean showPlanes, boolean forceVisible, boolean zoom) {
        int shorta = clipRight - clipLeft;
        int shortb = clipBottom - clipTop;
        drawRegion(screen, showWalls, showPlanes, (destRight - destLeft << 16) / shorta, (destBottom - baseOffsetY << 16) / shortb, 0, 0, forceVisible, zoom);
    }

    // Reads the "area" data in slices; returns true once everything is loaded and shaded
    static boolean streamAreas(RenderSurface screen, int shiftX, int shiftY, boolean timeLimited) {
        // Same slices, state and return rule as continueAreaLoad; shiftX and shiftY reach
        // computeShading as its hue and lightness shifts.
        long startTime = Clock.monotonicTimeChecked((byte) 1);
        if (findAreaContaining == 0) {
            if (activeRegion.id * -1519044817 == activeScene.height * 1752779819) {
                if (cachedStream == null) {
                    cachedStream = new PacketBuffer(mapArchive.getNamedBytes(activeRegion.name, "area", 1012400511));
                }
                currentStream = cachedStream;
                currentStream.offset = 0;
            } else {
                currentStream = new PacketBuffer(mapArchive.getNamedBytes(activeRegion.name, "area", 909853797));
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
        while (currentStream != null && currentStream.offset * -1227117707 < currentStream.buffer.length
                && (!timeLimited || Clock.monotonicTimeChecked((byte) 1) < startTime + findAreaOverlapping)) {
            if (currentStream.readUnsignedByte((byte) 17) == 0) {
                // Whole 64x64 chunk
                int areaX = currentStream.readUnsignedByte((byte) 93);
                int areaY = currentStream.readUnsignedByte((byte) 88);
                for (int row = 0; row < 8; ++row) {
                    int mask = currentStream.readUnsignedByte((byte) 113);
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
            // Single 8x8 block
            int areaX = currentStream.readUnsignedByte((byte) 86);
            int areaY = currentStream.readUnsignedByte((byte) 82);
            int blockX = currentStream.readUnsignedByte((byte) 123);
            int blockY = currentStream.readUnsignedByte((byte) 47);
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
            // Saving the position lets the next call skip the header and resume here.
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
            // Nulling tileTypes keeps a later call from shading again.
            tileTypes = null;
        }
        if (timeLimited && Clock.monotonicTimeChecked((byte) 1) >= startTime + findAreaOverlapping) {
            return false;
        }
        addSceneSprites();
        return true;
    }

    /**
     * Same slices, state and return rule as continueAreaLoad and streamAreas.
     */
    static boolean streamAreasAlt(RenderSurface screen, int shiftX, int shiftY, boolean timeLimited) {
        long startTime = Clock.monotonicTimeChecked((byte) 1);
        if (findAreaContaining == 0) {
            if (activeRegion.id * -1519044817 == activeScene.height * 1752779819) {
                if (cachedStream == null) {
                    cachedStream = new PacketBuffer(mapArchive.getNamedBytes(activeRegion.name, "area", 1576185048));
                }
                currentStream = cachedStream;
                currentStream.offset = 0;
            } else {
                currentStream = new PacketBuffer(mapArchive.getNamedBytes(activeRegion.name, "area", 1722197581));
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
            // Saving the position lets the next call skip the header and resume here.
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
            // Nulling tileTypes keeps a later call from shading again.
            tileTypes = null;
        }
        if (timeLimited && Clock.monotonicTimeChecked((byte) 1) >= startTime + findAreaOverlapping) {
            return false;
        }
        addSceneSprites();
        return true;
    }


    /**
     * Reads one tile record exactly as decodeTile does; meta and packed are the primary and
     * secondary palettes and mx, my the world chunk.
     */
    static void decodeTileA(RenderSurface widget, PacketBuffer buffer, int mx, int my, int localX,
            int localY, int[] meta, int[] packed) {
        int flags = buffer.readUnsignedByte((byte) 52);
        if ((flags & 1) == 0) {
            boolean metaMode = (flags & 2) == 0;
            int colorIndex = flags >> 2 & 63;
            if (colorIndex == 62) {
                // 62: nothing stored for this tile
                return;
            }
            int tileId;
            if (colorIndex == 63) {
                tileId = buffer.readUnsignedByte((byte) 71);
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
                    // Chunk indices become map-relative with baseX >> 6 and baseY >> 6; the map is
                    // created on first use.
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
     * Reads one tile record exactly as decodeTile does.
     */
    static void decodeTileB(RenderSurface widget, PacketBuffer buffer, int mx, int my, int localX,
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
     * Fills length pixels downwards from (x, y), one buffer row per step; used for vertical line
     * shapes.
     */
    static void fillLine(int[] array, int x, int y, int length, int size, int color) {
        // Rows are stored bottom-up, so y is flipped against the buffer size
        int pos = x + (size - y - 1) * size;
        for (int ix = 0; ix < length; ix++) {
            array[pos + ix * size] = color;
        }
    }

    /**
     * Reads one tile record exactly as decodeTile does.
     */
    static void decodeTileC(RenderSurface widget, PacketBuffer buffer, int mx, int my, int localX,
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
     * Queues markers exactly as addSceneSprites does, base tiles first and then the three extra
     * layers.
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
                                        // def is replaced by the variant; a null variant leaves id
                                        // at the base value.
                                        def = def.transform(archives, cacheRef, (short) 380);
                                        if (def != null) {
                                            id = def.locId * 299479813;
                                        }
                                    }

                                    if (id != -1) {
                                        Cursor cursor = new Cursor(id);
                                        cursor.mapX = mx * 1837895805;
                                        cursor.mapY = my * -1550760827;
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
                                cursor.mapX = mx * 1837895805;
                                cursor.mapY = my * -1550760827;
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
                                        cursor.mapX = ((iChunkX + (baseX
                                                >> 6)) * 64 + ts.localX - baseX) * 1837895805;
                                        cursor.mapY = ((iChunkY + (baseY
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
     * Queues markers exactly as addSceneSprites does.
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
                                        cursor.mapX = mx * 1837895805;
                                        cursor.mapY = my * -1550760827;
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
                                cursor.mapX = mx * 1837895805;
                                cursor.mapY = my * -1550760827;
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
                                        cursor.mapX = ((iChunkX + (baseX
                                                >> 6)) * 64 + ts.localX - baseX) * 1837895805;
                                        cursor.mapY = ((iChunkY + (baseY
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
     * Queues markers exactly as addSceneSprites does.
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
                                        cursor.mapX = mx * 1837895805;
                                        cursor.mapY = my * -1550760827;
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
                                cursor.mapX = mx * 1837895805;
                                cursor.mapY = my * -1550760827;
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
                                        cursor.mapX = ((iChunkX + (baseX
                                                >> 6)) * 64 + ts.localX - baseX) * 1837895805;
                                        cursor.mapY = ((iChunkY + (baseY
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
     * Gives an out-of-map chunk the shared blank image: opaque black combined with the active
     * region's height value unless that is -1. The image under key -1 is rebuilt when missing or
     * of another size and then also stored under the chunk's key.
     */
    static void drawBackground(RenderSurface widget, int x, int y, int size, int key) {
        SharedContext img = (SharedContext) cache.fetch(-1L);
        if (img == null || img.getWidth() != size) {
            int color = 0xFF000000;
            if (activeRegion.height * -856480977 != -1) {
                color |= activeRegion.height * -856480977;
            }

            if (scratchPixels == null || scratchPixels.length != size * size) {
                scratchPixels = new int[size * size];
            }

            // The whole scratch buffer takes the fill colour before readPixels copies it.
            Arrays.fill(scratchPixels, color);
            img = widget.readPixels(scratchPixels, 0, size,
                    size, size, true);
            cache.add(img, -1L);
        }

        cache.add(img, key);
    }

    static void fillHeights(RenderConfig cacheRef, int x, int y) {
        for (int ix = 0; ix < definitions.archiveSize * 1784945369; ix++) {
            heights[ix + 1] = resolveTileColor(cacheRef, ix, x, y);
        }

    }

    /**
     * Copies loc sprites into a chunk image exactly as blitOverlay does, with angles as the flag
     * bytes.
     */
    static void drawOverlays(RenderSurface widget, int[] img, int size, int x, int y, int[] ids, byte[] angles) {
        if (ids == null) {
            return;
        }
        for (int ix = 0; ix < ids.length; ix++) {
            LocType def = objectDefs.loadDefinition(ids[ix], -1614934735);
            int model = def.mapSceneId * 327873239;
            if (model == -1) {
                continue;
            }
            SpriteLoader3 loader = mapLoader.getGroupWrapped(model, 1026079037);
            SharedContext spr = loader.getSpriteChecked(widget,
                    def.rotatable ? angles[ix] >> 6 & 3 : 0,
                    def.flipEnabled ? def.flipped : false,
                    -887187998);
            int[] pixels = loader.getPixels(widget,
                    def.rotatable ? angles[ix] >> 6 & 3 : 0,
                    def.flipEnabled ? def.flipped : false,
                    -912285043);
            if (spr != null) {
                int sprw = spr.getWidth();
                int sprh = spr.getHeight();
                int width = size * sprw / 64
                        >> 2;
                int height = size * sprh / 64
                        >> 2;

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

                if (width != 0 && height != 0) {
                    int sx = x * size / 64;
                    int sy = (64 - y) * size / 64
                            - height + 1;

                    for (int iw = 0; iw < width; iw++) {
                        int ox = sx + iw;
                        if (ox < 0) {
                            continue;
                        }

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

    protected static MapOverlayData overlayData;

    protected static MapRenderConfig renderConfig;

    /**
     * Stretches a shape mask over x0..x1 by y0..y1: nonzero bytes take colorHit, zero ones
     * colorMiss. Mode 0 copies and mode 1 blends each colour by its own alpha; any other mode
     * throws IllegalArgumentException. drawTexturedSpan passes maxLevel as maskWidth.
     */
    static void drawMaskedPixels(int[] pixels, int x0, int x1, int y0, int y1,
                                 int stride, int colorMiss, int colorHit,
                                 byte[] mask, int maskWidth, int blendMode) {
        int srcPos = 0;
        int srcRow = 0;
        int spanW = x1 - x0 + 1;
        int spanH = y1 - y0 + 1;
        int stepX = (maskWidth << 16) / spanW;
        // The mask is maskWidth wide and length / maskWidth tall. Example: an 8-wide mask over a
        // 2-pixel span steps four mask columns per pixel.
        int stepY = (mask.length / maskWidth << 16) / spanH;
        // Writing starts at (x0, y1), the span's top-left, and moves one buffer row lower per row.
        int dst = x0 + (stride - y1 - 1) * stride;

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
                    pixels[dst++] = -16777216 | ((colour & 16711935) * alpha +
                            (existing & 16711935) * invAlpha & -16711936) + ((colour &
                            '\uff00') * alpha +
                            (existing & '\uff00') *
                                    invAlpha &
                            16711680) >> 8;
                    srcPos += stepX;
                }

                srcRow += stepY;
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
        // Same window sums, averaging and output layout as computeShading.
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
                                colorPalette.lookupDefinition(tileId - 1, 1461003619);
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

                    if (y >= 0 && total > 0) {
                        if ((tileIds[x + y * mapWidth] & 255) == 0) {
                            int index = x + y * mapWidth;
                            outBytes[index] = 0;
                            outShorts[index] = 0;
                        } else {
                            // Hue is the hue sum times 256 over the chroma sum, saturation and
                            // lightness plain means; a zero chroma sum gives 0.
                            int color = chroma == 0 ? 0
                                    : ScriptTask.packHsl(hue * 256 / chroma, sat / total,
                                    light / total, (byte) -66);
                            int lightLevel = (color & 127) + lightShift;
                            if (lightLevel < 0) {
                                lightLevel = 0;
                            } else if (lightLevel > 127) {
                                lightLevel = 127;
                            }

                            int shifted = (color + hueShift & '\ufc00') + (color & 896) + lightLevel;
                            int index = x + y * mapWidth;
                            int rgb = ClientSetup3.hslToRgb[
                                    FrameDecoder.packHsl(LevelState.scaleRange(shifted, 96, 1144289605),
                                            (byte) 0) & '\uffff'];
                            outBytes[index] = (byte) (rgb >> 16 & 255);
                            outShorts[index] = (short) (rgb & '\uffff');
                        }
                    }
                }

            }
        }
    }

    /**
     * Same smoothing and output layout as smoothTileColorsPrimary and computeShading.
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
                                    .packHsl(hue * 256 / chroma, sat / total, light / total,
                                            (byte) -31);
                            int lightLevel = (color & 127) + lightShift;
                            if (lightLevel < 0) {
                                lightLevel = 0;
                            } else if (lightLevel > 127) {
                                lightLevel = 127;
                            }

                            int shifted = (color + hueShift & '\ufc00') + (color & 896) + lightLevel;
                            int index = x + y * mapWidth;
                            int rgb = ClientSetup3.hslToRgb[
                                    FrameDecoder.packHsl(LevelState.scaleRange(shifted, 96, 1144289605),
                                            (byte) 0) & '\uffff'];
                            outBytes[index] = (byte) (rgb >> 16 & 255);
                            outShorts[index] = (short) (rgb & '\uffff');
                        }
                    }
                }

            }
        }
    }

    /**
     * Draws the whole viewport through drawRegion with scales from the destination and clip sizes
     * and zero offsets.
     */
    static void drawMap(RenderSurface surface, boolean flagA, boolean flagB, boolean flagC,
                            boolean flagD) {
        int width = clipRight - clipLeft;
        int height = clipBottom - clipTop;
        drawRegion(surface, flagA, flagB, (destRight - destLeft << 16) / width,
                (destBottom - baseOffsetY << 16) / height, 0, 0, flagC, flagD);
    }

    // Renders one 64x64 tile chunk into the scratch buffer and stores the result in the cache.
    static void renderChunk(int x, int y, int cellSize, int hash, boolean lowDetail,
                            boolean drawGrid, boolean skipBlocked, RenderSurface surface) {
        // Same passes as renderBlock: lowDetail enables line shapes, drawGrid the base-layer
        // sprites and skipBlocked turns masking off; useShadow is the masking switch as an int.
        int worldX = x * 64;
        int worldY = y * 64;
        if (scratchPixels == null || scratchPixels.length != cellSize * cellSize) {
            scratchPixels = new int[cellSize * cellSize];
        }

        int useShadow = areaChanged && !skipBlocked ? 1 : 0;

        for (int col = 0; col < 64; col++) {
            int tileX = worldX + col;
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
                        if (cellSize < 64) {
                            tintPixels(scratchPixels, left, right, top, bottom, cellSize);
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

        // The finished image is stored under hash for the placement pass.
        cache.add(surface.readPixels(scratchPixels, 0, cellSize, cellSize, cellSize, true), hash);
    }

    /**
     * Switches to the region under id when it exists and is not already active, setting
     * areaChanged from the id and modelId values.
     */
    static void selectLayer(int id) {
        LocInfo region = (LocInfo) areaById.get(id);
        if (region != null && region != activeRegion) {
            activeRegion = region;
            if (activeRegion.id * -1519044817 ==
                    activeScene.modelId * -349182081) {
                areaChanged = true;
            } else {
                areaChanged = false;
            }

        }
    }

    /**
     * Same passes as drawRegion, testing map bounds before the cache result; ignoreCache is
     * renderBlock's force-visible flag and useFloat makes the size fit the destination width.
     */
    static void drawVisibleChunks(RenderSurface surface, boolean flagA, boolean flagB, int scaleX, int scaleY,
                                  int offsetX, int offsetY, boolean ignoreCache, boolean useFloat) {
        int viewW = clipRight - clipLeft;
        int viewH = clipBottom - clipTop;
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
            cellSize = (destRight - destLeft) /
                    ((clipRight - clipLeft) / 64);
            cellSizeAlt = cellSize;
        } else {
            cellSize = halfViewRadius();
            cellSizeAlt =
                    (int) Math.ceil(64.0F * cellScale / 2.0F);
        }

        pendingTiles.clear();
        int drawn = 0;
        int cellArea = cellSize * cellSize;

        for (int chunkX = chunkX0; chunkX <= chunkX1; ++chunkX) {
            for (int chunkY = chunkY0; chunkY <= chunkY1; ++chunkY) {
                int hash = (chunkX << 16) + chunkY;
                int slot = findLocId(hash);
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
            // cached sprite and are placed below with drawRect.
            Iterator iterator = pendingTiles.iterator();

            while (drawn < maxDrawCount && iterator.hasNext()) {
                int packed = ((Integer) iterator.next()).intValue();
                int chunkX = packed >> 16 & '\uffff';
                int chunkY = packed & '\uffff';
                renderBlock(chunkX, chunkY, cellSize, packed, flagA, flagB, ignoreCache, surface);
                drawn += cellArea;
            }
        }

        // Placement works as in drawRegion: chunk x maps through scaleX, y is flipped from
        // destBottom, and a size mismatch stretches the image.
        for (int chunkX = chunkX0; chunkX <= chunkX1; ++chunkX) {
            int dx = chunkX * 64 - clipLeft;
            int width = cellSizeAlt;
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
                int bottom = destBottom - (offsetY + scaleY * dy >> 16);
                int top = destBottom -
                        (offsetY + scaleY * (dy + 64) >> 16);
                if (bottom - height != top) {
                    height = bottom - top;
                }

                int drawTop = bottom - height;
                SharedContext sprite = (SharedContext) cache.fetch(hash);
                if (sprite == null) {
                    throw new RuntimeException();
                }

                if (sprite.getWidth() == width && sprite.getHeight() == height) {
                    sprite.draw(left, drawTop);
                } else {
                    sprite.drawRect(left, drawTop, width, height);
                }
            }
        }

    }

    /**
     * Same blank image handling as drawBackground: built once per size under key -1 and also
     * stored under slot.
     */
    static void drawBlankChunk(RenderSurface surface, int x, int y, int cellSize, int slot) {
        SharedContext context = (SharedContext) cache.fetch(-1L);
        if (context == null || context.getWidth() != cellSize) {
            int fillColor;
            if (activeRegion.height * -856480977 != -1) {
                fillColor = -16777216 | activeRegion.height * -856480977;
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


	protected static int regionY;

	/**
	 * Same blank image handling as drawBackground.
	 */
	static void fillCache(RenderSurface surface, int x, int y, int size, int key) {
		SharedContext sprite = (SharedContext) cache.fetch(-1L);
		if (sprite == null || sprite.getWidth() != size) {
			int color;
			// The fill comes from the active region's height value, or opaque black when that
			// value is -1.
			if (activeRegion.height * -856480977 != -1) {
				color = 0xff000000 | activeRegion.height * -856480977;
			} else {
				color = -16777216;
			}

			if (scratchPixels == null || scratchPixels.length != size * size) {
				scratchPixels = new int[size * size];
			}

			Arrays.fill(scratchPixels, color);
			sprite = surface.readPixels(scratchPixels, 0, size, size, size, true);
			cache.add(sprite, -1L);
		}

		cache.add(sprite, key);
	}

	/**
	 * Converts the marker's map position to screen: x is destLeft plus (offsetX + scaleX * (mapX -
	 * clipLeft)) >> 16, y is flipped from destBottom. Example: scaleX 32768, mapX 150 and clipLeft
	 * 50 give destLeft + 50.
	 */
	static void placeObjectA(RenderSurface surface, Cursor cursor, int scaleX, int scaleY, int offsetX, int offsetY) {
		cursor.screenX = (destLeft + (offsetX + scaleX * (cursor.mapX * 2108287189 - clipLeft) >> 16)) * -164367983;
		cursor.screenY = (destBottom - (offsetY + scaleY * (cursor.mapY * -261876659 - clipTop) >> 16)) * -454768833;
	}

	/**
	 * Returns the first flagged region overlapping (x, y) in table order, or null.
	 */
	public static LocInfo findSceneAt(int x, int y) {
		for (LocInfo scene = (LocInfo) areaById.first((byte) 6); scene != null; scene = (LocInfo) areaById.next(140246825)) {
			if (scene.flag && scene.overlaps(x, y, -1274017503)) {
				return scene;
			}
		}

		return null;
	}

	/**
	 * Same steps as loadRegion: stores the caches, rebuilds areaById from the "details" group and
	 * calls CameraManager.handleInput.
	 */
	public static void initDetails(IndexedArchive newArchive, DefinitionCache4 newLevel,
			DefinitionCache5 newColorPalette, DefinitionCache3 newObjectDefs, ArchiveCache newModelCache,
			ResourceCache4 newMapLoader, RecordSource newArchives, ScoreFunction newCacheRef) {
		mapArchive = newArchive;
		definitions = newLevel;
		colorPalette = newColorPalette;
		objectDefs = newObjectDefs;
		modelCache = newModelCache;
		mapLoader = newMapLoader;
		archives = newArchives;
		cacheRef = newCacheRef;
		areaById.clear((byte) 107);
		int groupId = mapArchive.findGroup("details", -700372196);
		int[] childIds = mapArchive.getChildIds(groupId, 1927490432);
		if (childIds != null) {
			for (int index = 0; index < childIds.length; index++) {
				LocInfo scene = ObjectFlags.decodeFlags(mapArchive, groupId,
						childIds[index], 477959751);
				areaById.put(scene, scene.id * -1519044817);
			}
		}

		CameraManager.handleInput(true, false, -2102324358);
	}

	/**
	 * Fills an inclusive rectangle in a bottom-up square buffer, like fillRect.
	 */
	static void fillRect2(int[] pixels, int minX, int maxX, int minY, int maxY, int size, int color) {
		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				pixels[(size - y - 1) * size + x] = color;
			}
		}

	}

	/**
	 * Allocates the same per-map arrays as allocateTileArrays.
	 */
	static void allocateTileArrays2() {
		tileTypes = new byte[mapWidth * mapHeight];
		flagData = new byte[mapWidth * mapHeight];
		opacityData = new byte[mapWidth * mapHeight];
		tileObjects = new Object[mapWidth * mapHeight];
		cellFlags = new byte[mapWidth * mapHeight];
		layerObjects = new HashMap[3][mapWidth >> 6][mapHeight >> 6];
		heights = new int[definitions.archiveSize * 1784945369 + 1];
		flagGrid = new boolean[mapWidth / 8][mapHeight / 8];
	}

	/**
	 * Draws the base-layer sprites of tileIndex like drawTileObject; size reaches blitOverlay as
	 * stride and cellX, cellY as the tile position.
	 */
	static void drawSprite(RenderSurface surface, int[] pixels, int size, int cellX,
			int cellY, int tileX, int tileY, int tileIndex) {
		Object entry = tileObjects[tileIndex];
		if (entry != null) {
			if (entry instanceof ArrayPair) {
				ArrayPair pair = (ArrayPair) entry;
				if (pair != null) {
					blitOverlay(surface, pixels, size, cellX, cellY, pair.ints,
							pair.bytes);
				}
			} else {
				Integer value = (Integer) entry;
				lightLevels[0] = value;
				flagBuffer[0] = cellFlags[tileX + tileY * mapWidth];
				blitOverlay(surface, pixels, size, cellX, cellY, lightLevels, flagBuffer);
			}
		}

	}

	/**
	 * Allocates the same per-map arrays as allocateTileArrays.
	 */
	static void prepareElements() {
		tileTypes = new byte[mapWidth * mapHeight];
		flagData = new byte[mapWidth * mapHeight];
		opacityData = new byte[mapWidth * mapHeight];
		tileObjects = new Object[mapWidth * mapHeight];
		cellFlags = new byte[mapWidth * mapHeight];
		layerObjects = new HashMap[3][mapWidth >> 6][mapHeight >> 6];
		heights = new int[definitions.archiveSize * 1784945369 + 1];
		flagGrid = new boolean[mapWidth / 8][mapHeight / 8];
	}

	/**
	 * Copies loc sprites into a chunk image exactly as blitOverlay does.
	 */
	static void drawSpriteLayerA(RenderSurface surface, int[] pixels, int size, int cellX, int cellY, int[] locIds, byte[] locFlags) {
		if (locIds == null) {
			return;
		}
		for (int index = 0; index < locIds.length; index++) {
			LocType locType = objectDefs.loadDefinition(locIds[index], -1603198708);

			int sceneId = locType.mapSceneId * 327873239;
			if (sceneId == -1) {
				continue;
			}
			SpriteLoader3 loader = mapLoader.getGroupWrapped(sceneId, 1026079037);
			SharedContext sprite = loader.getSpriteChecked(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, -1269620031);
			int[] spritePixels = loader.getPixels(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, -608164243);
			if (sprite != null) {
				int spriteWidth = sprite.getWidth();
				int spriteHeight = sprite.getHeight();

				int drawWidth = size * spriteWidth / 64 >> 2;
				int drawHeight = size * spriteHeight / 64 >> 2;

				if (loader.ready) {
					int sizeX = locType.sizeX * 2015367119;
					int sizeY = locType.sizeY * -534318415;
					boolean swapped = (locFlags[index] >> 6 & 1) == 1;
					if (swapped) {
						int temp = sizeX;
						sizeX = sizeY;
						sizeY = temp;
					}

					drawWidth = size * sizeX / 64;
					drawHeight = size * sizeY / 64;
				}

				if (drawWidth != 0 && drawHeight != 0) {
					int startX = cellX * size / 64;
					int startY = (64 - cellY) * size / 64 - drawHeight + 1;
					for (int dx = 0; dx < drawWidth; dx++) {
						int px = dx + startX;
						if (px >= 0) {
							if (px >= size) {
								break;
							}

							for (int dy = 0; dy < drawHeight; dy++) {
								int py = dy + startY;
								if (py >= 0) {
									if (py >= size) {
										break;
									}

									int color = spritePixels[dx * spriteWidth / drawWidth + spriteWidth
											* (dy * spriteHeight / drawHeight)];
									if ((color >> 24 & 255) != 0) {
										pixels[px + size * py] = color;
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
	 * Copies loc sprites into a chunk image exactly as blitOverlay does.
	 */
	static void drawSpriteLayerB(RenderSurface surface, int[] pixels, int size, int cellX, int cellY, int[] locIds, byte[] locFlags) {
		if (locIds == null) {
			return;
		}
		for (int index = 0; index < locIds.length; index++) {
			LocType locType = objectDefs.loadDefinition(locIds[index], -1450008769);

			int sceneId = locType.mapSceneId * 327873239;
			if (sceneId == -1) {
				continue;
			}
			SpriteLoader3 loader = mapLoader.getGroupWrapped(sceneId, 1026079037);
			SharedContext sprite = loader.getSpriteChecked(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, -2010582852);
			int[] spritePixels = loader.getPixels(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, 511393845);
			if (sprite != null) {
				int spriteWidth = sprite.getWidth();
				int spriteHeight = sprite.getHeight();

				int drawWidth = size * spriteWidth / 64 >> 2;
				int drawHeight = size * spriteHeight / 64 >> 2;

				if (loader.ready) {
					int sizeX = locType.sizeX * 2015367119;
					int sizeY = locType.sizeY * -534318415;
					boolean swapped = (locFlags[index] >> 6 & 1) == 1;
					if (swapped) {
						int temp = sizeX;
						sizeX = sizeY;
						sizeY = temp;
					}

					drawWidth = size * sizeX / 64;
					drawHeight = size * sizeY / 64;
				}

				if (drawWidth != 0 && drawHeight != 0) {
					int startX = cellX * size / 64;
					int startY = (64 - cellY) * size / 64 - drawHeight + 1;
					for (int dx = 0; dx < drawWidth; dx++) {
						int px = dx + startX;
						if (px >= 0) {
							if (px >= size) {
								break;
							}

							for (int dy = 0; dy < drawHeight; dy++) {
								int py = dy + startY;
								if (py >= 0) {
									if (py >= size) {
										break;
									}

									int color = spritePixels[dx * spriteWidth / drawWidth + spriteWidth
											* (dy * spriteHeight / drawHeight)];
									if ((color >> 24 & 255) != 0) {
										pixels[px + size * py] = color;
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
	 * Copies loc sprites into a chunk image exactly as blitOverlay does.
	 */
	static void drawSpriteLayerC(RenderSurface surface, int[] pixels, int size, int cellX, int cellY, int[] locIds, byte[] locFlags) {
		if (locIds == null) {
			return;
		}
		for (int index = 0; index < locIds.length; index++) {
			LocType locType = objectDefs.loadDefinition(locIds[index], -1011912203);

			int sceneId = locType.mapSceneId * 327873239;
			if (sceneId == -1) {
				continue;
			}
			SpriteLoader3 loader = mapLoader.getGroupWrapped(sceneId, 1026079037);
			SharedContext sprite = loader.getSpriteChecked(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, -1279049238);
			int[] spritePixels = loader.getPixels(surface,
					locType.rotatable ? locFlags[index] >> 6 & 3 : 0,
					locType.flipEnabled ? locType.flipped : false, -406455155);
			if (sprite != null) {
				int spriteWidth = sprite.getWidth();
				int spriteHeight = sprite.getHeight();

				int drawWidth = size * spriteWidth / 64 >> 2;
				int drawHeight = size * spriteHeight / 64 >> 2;

				if (loader.ready) {
					int sizeX = locType.sizeX * 2015367119;
					int sizeY = locType.sizeY * -534318415;
					boolean swapped = (locFlags[index] >> 6 & 1) == 1;
					if (swapped) {
						int temp = sizeX;
						sizeX = sizeY;
						sizeY = temp;
					}

					drawWidth = size * sizeX / 64;
					drawHeight = size * sizeY / 64;
				}

				if (drawWidth != 0 && drawHeight != 0) {
					int startX = cellX * size / 64;
					int startY = (64 - cellY) * size / 64 - drawHeight + 1;
					for (int dx = 0; dx < drawWidth; dx++) {
						int px = dx + startX;
						if (px >= 0) {
							if (px >= size) {
								break;
							}

							for (int dy = 0; dy < drawHeight; dy++) {
								int py = dy + startY;
								if (py >= 0) {
									if (py >= size) {
										break;
									}

									int color = spritePixels[dx * spriteWidth / drawWidth + spriteWidth
											* (dy * spriteHeight / drawHeight)];
									if ((color >> 24 & 255) != 0) {
										pixels[px + size * py] = color;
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
	 * Positions all queued markers with the viewport's 16.16 scales and zero offsets, like
	 * renderFull.
	 */
	static ListHandle buildViewA(RenderSurface surface) {
		int clipWidth = clipRight - clipLeft;
		int clipHeight = clipBottom - clipTop;
		return flushQueue(surface, (destRight - destLeft << 16) / clipWidth,
				(destBottom - baseOffsetY << 16) / clipHeight, 0, 0);
	}

	/**
	 * Positions all queued markers with the viewport's 16.16 scales and zero offsets, like
	 * renderFull.
	 */
	static ListHandle buildViewB(RenderSurface surface) {
		int clipWidth = clipRight - clipLeft;
		int clipHeight = clipBottom - clipTop;
		return flushQueue(surface, (destRight - destLeft << 16) / clipWidth,
				(destBottom - baseOffsetY << 16) / clipHeight, 0, 0);
	}

	/**
	 * Same screen conversion as placeObjectA.
	 */
	static void placeObjectB(RenderSurface surface, Cursor cursor, int scaleX, int scaleY, int offsetX, int offsetY) {
		cursor.screenX = (destLeft + (offsetX + scaleX * (cursor.mapX * 2108287189 - clipLeft) >> 16)) * -164367983;
		cursor.screenY = (destBottom - (offsetY + scaleY * (cursor.mapY * -261876659 - clipTop) >> 16)) * -454768833;
	}

	/**
	 * Same screen conversion as placeObjectA.
	 */
	static void placeObjectC(RenderSurface surface, Cursor cursor, int scaleX, int scaleY, int offsetX, int offsetY) {
		cursor.screenX = (destLeft + (offsetX + scaleX * (cursor.mapX * 2108287189 - clipLeft) >> 16)) * -164367983;
		cursor.screenY = (destBottom - (offsetY + scaleY * (cursor.mapY * -261876659 - clipTop) >> 16)) * -454768833;
	}

	/**
	 * Draws colours and line shapes like drawTexturedSpan, with minX..maxX as x and minY..maxY as
	 * y; the mask index comes from Mixer.rotateShape rather than Mixer.mixIndex.
	 */
	static void drawTile(int[] pixels, int minX, int maxX, int minY, int maxY, int size, boolean drawLocs, int rgb, int colorIndex,
			int overlayInfo, int[] locIds, byte[] locFlags, boolean forceFill) {
		if (forceFill || rgb != 0 || colorIndex > 0) {
			if (colorIndex == 0) {
				fillRect(pixels, minX, maxX, minY, maxY, size, rgb | -16777216);
			} else {
				int shape = overlayInfo & 0x3F;
				if (shape != 0 && maxLevel != 0) {
					int fillMode = forceFill ? 0 : 1;
					int rotatedShape = Mixer.rotateShape(overlayInfo >> 6 & 0x3, shape, 1975838065);
					int levelIndex = MapTileData.remapLevel(shape, (byte) -38);
					drawMaskedPixels(pixels, minX, maxX, minY, maxY, size, rgb, heights[colorIndex], shadeTables[levelIndex - 1][rotatedShape], maxLevel, fillMode);
				} else {
					int color = heights[colorIndex];
					if (forceFill || color != 0) {
						fillRect(pixels, minX, maxX, minY, maxY, size, color | -16777216);
					}
				}
			}
		}

		if (drawLocs && locIds != null) {
			int width = maxX - minX + 1;
			int height = maxY - minY + 1;
			for (int index = 0; index < locIds.length; index++) {
				int type = locFlags[index] & 0x3F;
				if (type == ObjectType.NONE.id * 59394207
						|| type == ObjectType.SECOND.id * 59394207
						|| type == ObjectType.THIRD.id * 59394207
						|| type == ObjectType.NINTH.id * 59394207) {
					LocType locType = objectDefs.loadDefinition(locIds[index],
							-555274632);
					if (locType.mapSceneId * 327873239 != -1) {
						continue;
					}
					int color = -3355444;
					if (locType.interactType * -1632976893 == 1) {
						color = -3407872;
					}
					int rotation = locFlags[index] >> 6 & 0x3;
					if (type == ObjectType.NONE.id * 59394207) {
						if (rotation == 0) {
							fillLine(pixels, minX, maxY, height, size, color);
						} else if (rotation == 1) {
							fillSpan(pixels, minX, maxY, width, size, color);
						} else if (rotation == 2) {
							fillLine(pixels, maxX, maxY, height, size, color);
						} else {
							fillSpan(pixels, minX, minY, width, size, color);
						}
					} else if (type == ObjectType.SECOND.id * 59394207) {
						if (rotation == 0) {
							fillLine(pixels, minX, maxY, height, size, -1);
							fillSpan(pixels, minX, maxY, width, size, color);
						} else if (rotation == 1) {
							fillLine(pixels, maxX, maxY, height, size, -1);
							fillSpan(pixels, minX, maxY, width, size, color);
						} else if (rotation == 2) {
							fillLine(pixels, maxX, maxY, height, size, -1);
							fillSpan(pixels, minX, minY, width, size, color);
						} else {
							fillLine(pixels, minX, maxY, height, size, -1);
							fillSpan(pixels, minX, minY, width, size, color);
						}
					} else if (type == ObjectType.THIRD.id * 59394207) {
						if (rotation == 0) {
							fillSpan(pixels, minX, maxY, 1, size, color);
						} else if (rotation == 1) {
							fillSpan(pixels, maxX, maxY, 1, size, color);
						} else if (rotation == 2) {
							fillSpan(pixels, maxX, minY, 1, size, color);
						} else {
							fillSpan(pixels, minX, minY, 1, size, color);
						}
					} else if (type == ObjectType.NINTH.id * 59394207) {
						if (rotation == 0 || rotation == 2) {
							for (int step = 0; step < height; step++) {
								fillSpan(pixels, minX + step, minY + step, 1, size, color);
							}
						} else {
							for (int step = 0; step < height; step++) {
								fillSpan(pixels, minX + step, maxY - step, 1, size, color);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same screen conversion as placeObjectA.
	 */
	static void placeObjectD(RenderSurface surface, Cursor cursor, int scaleX, int scaleY, int offsetX, int offsetY) {
		cursor.screenX = (destLeft + (offsetX + scaleX * (cursor.mapX * 2108287189 - clipLeft) >> 16)) * -164367983;
		cursor.screenY = (destBottom - (offsetY + scaleY * (cursor.mapY * -261876659 - clipTop) >> 16)) * -454768833;
	}

	/**
	 * Fills and outlines a polygon at the marker's position exactly as drawPolygon does.
	 */
	static void drawPolygon2(RenderSurface surface, Cursor cursor, Comparer shape) {
		if (shape.modelBounds != null) {
			int[] points = new int[shape.modelBounds.length];
			for (int i = 0; i < points.length / 2; i++) {
				int pointX = shape.modelBounds[i * 2]
						+ cursor.mapX * 2108287189;
				int pointY = shape.modelBounds[i * 2 + 1]
						+ cursor.mapY * -261876659;
				points[i * 2] = destLeft + (destRight - destLeft)
						* (pointX - clipLeft) / (clipRight - clipLeft);
				points[i * 2 + 1] = destBottom - (destBottom - baseOffsetY)
						* (pointY - clipTop) / (clipBottom - clipTop);
			}

			PolygonRenderer.fillPolygon(surface, points, shape.recolorCount * -89974403);

			if (shape.shadowX * -27908339 > 0) {
				for (int i = 0; i < points.length / 2 - 1; i++) {
					int x1 = points[i * 2];
					int y1 = points[i * 2 + 1];
					int x2 = points[(i + 1) * 2];
					int y2 = points[(i + 1) * 2 + 1];
					if (x2 < x1) {
						int tempX = x1;
						int tempY = y1;
						x1 = x2;
						y1 = y2;
						x2 = tempX;
						y2 = tempY;
					} else if (x2 == x1 && y2 < y1) {
						int tempY = y1;
						y1 = y2;
						y2 = tempY;
					}
					surface.drawStyledLine(x1, y1, x2, y2,
							shape.modelIndices[shape.ambientSoundBytes[i]
									& 0xFF], 1, shape.shadowX * -27908339,
							shape.shadowY * -2110207259,
							shape.shadowZ * 676281585);
				}

				int x1 = points[points.length - 2];
				int y1 = points[points.length - 1];
				int x2 = points[0];
				int y2 = points[1];
				if (x2 < x1) {
					int tempX = x1;
					int tempY = y1;
					x1 = x2;
					y1 = y2;
					x2 = tempX;
					y2 = tempY;
				} else if (x2 == x1 && y2 < y1) {
					int tempY = y1;
					y1 = y2;
					y2 = tempY;
				}
				surface.drawStyledLine(x1, y1, x2, y2, shape.modelIndices[shape.ambientSoundBytes[shape.ambientSoundBytes.length - 1] & 0xFF], 1, shape.shadowX * -27908339, shape.shadowY * -2110207259, shape.shadowZ * 676281585);
			} else {
				for (int i = 0; i < points.length / 2 - 1; i++) {
					surface.drawWallLine(points[i * 2], points[i * 2 + 1], points[(i + 1) * 2], points[(i + 1) * 2 + 1], shape.modelIndices[shape.ambientSoundBytes[i] & 0xFF], (byte) 97);
				}
				surface.drawWallLine(points[points.length - 2], points[points.length - 1], points[0], points[1], shape.modelIndices[shape.ambientSoundBytes[shape.ambientSoundBytes.length - 1] & 0xFF], (byte) 106);
			}

		}
	}

	/**
	 * Same flagGrid cell lookup as isBlocked, false outside the grid.
	 */
	static boolean hasFlagA(int x, int y) {
		int gridX = x >> 3;
		int gridY = y >> 3;
		if (gridX >= 0 && gridY >= 0 && gridX < flagGrid.length
				&& gridY < flagGrid[gridX].length) {
			return flagGrid[gridX][gridY];
		}
		return false;
	}

	/**
	 * Same flagGrid cell lookup as isBlocked, false outside the grid.
	 */
	static boolean hasFlagB(int x, int y) {
		int gridX = x >> 3;
		int gridY = y >> 3;
		if (gridX >= 0 && gridY >= 0 && gridX < flagGrid.length
				&& gridY < flagGrid[gridX].length) {
			return flagGrid[gridX][gridY];
		}
		return false;
	}

	// Blends colours over an 11x11 window around each tile using sliding column and row sums.
	static void computeShading(byte[] tileIds, byte[] colorHigh, short[] colorLow, int hueShift, int lightnessShift) {
		// Per row, these hold sums over the current 11-column window: hue, saturation, lightness
		// and chroma of every nonzero id (palette entry id - 1), plus a count of such ids.
		int[] hueSums = new int[mapHeight];
		int[] saturationSums = new int[mapHeight];
		int[] lightnessSums = new int[mapHeight];
		int[] chromaSums = new int[mapHeight];
		int[] counts = new int[mapHeight];
		// x starts at -5 so the window fills before output begins: at x 0 it holds columns 0..5,
		// at x 6 columns 1..11.
		for (int x = -5; x < mapWidth; x++) {
			int aheadX = x + 5;
			int behindX = x - 5;
			for (int y = 0; y < mapHeight; y++) {
				if (aheadX < mapWidth) {
					int id = tileIds[aheadX + y * mapWidth] & 255;
					if (id > 0) {
						ColorDefinition definition = colorPalette.lookupDefinition(id - 1, -1061651460);
						hueSums[y] += definition.hue * -1782656517;
						saturationSums[y] += definition.saturation * -1799241871;
						lightnessSums[y] += definition.lightness * -1694457197;
						chromaSums[y] += definition.chroma * 695941197;
						counts[y]++;
					}
				}

				if (behindX >= 0) {
					int id = tileIds[behindX + y * mapWidth] & 255;
					if (id > 0) {
						ColorDefinition definition = colorPalette.lookupDefinition(id - 1, 1984685494);
						hueSums[y] -= definition.hue * -1782656517;
						saturationSums[y] -= definition.saturation * -1799241871;
						lightnessSums[y] -= definition.lightness * -1694457197;
						chromaSums[y] -= definition.chroma * 695941197;
						counts[y]--;
					}
				}
			}

			if (x >= 0) {
				int hue = 0;
				int saturation = 0;
				int lightness = 0;
				int chroma = 0;
				int count = 0;
				// The same slide down the rows turns the column sums into sums over the 11 x 11
				// window around (x, y).
				for (int y = -5; y < mapHeight; y++) {
					int aheadY = y + 5;
					if (aheadY < mapHeight) {
						hue += hueSums[aheadY];
						saturation += saturationSums[aheadY];
						lightness += lightnessSums[aheadY];
						chroma += chromaSums[aheadY];
						count += counts[aheadY];
					}

					int behindY = y - 5;
					if (behindY >= 0) {
						hue -= hueSums[behindY];
						saturation -= saturationSums[behindY];
						lightness -= lightnessSums[behindY];
						chroma -= chromaSums[behindY];
						count -= counts[behindY];
					}

					// Tiles whose window holds no id are not written, so they keep earlier values;
					// a tile with id 0 inside a coloured window gets 0.
					if (y >= 0 && count > 0) {
						if ((tileIds[x + y * mapWidth] & 255) == 0) {
								colorHigh[x + y * mapWidth] = 0;
								colorLow[x + y * mapWidth] = 0;
						} else {
							int hsl;
							if (chroma == 0) {
								hsl = 0;
							} else {
								// Example: two tiles of lightness 40 and 60 in the window give
								// lightness 50 before the shift.
								hsl = ScriptTask.packHsl(hue * 256 / chroma, saturation / count, lightness / count, (byte) 27);
							}

							int adjustedLightness = (hsl & 0x7F) + lightnessShift;
							if (adjustedLightness < 0) {
								adjustedLightness = 0;
							} else if (adjustedLightness > 127) {
								adjustedLightness = 127;
							}
							// The shifts work as in resolveTileColor: hue into the top six bits,
							// bits 7-9 kept, lightness clamped to 0..127.
							hsl = (hsl + hueShift & 0xFC00) + (hsl & 0x380) + adjustedLightness;
							int rgb = ClientSetup3.hslToRgb[FrameDecoder.packHsl(LevelState.scaleRange(hsl, 96, 1144289605), (byte) 0) & 0xFFFF];
							// The RGB is split with red in colorHigh and green-blue in colorLow,
							// the layout the renderers rebuild.
							colorHigh[x + y * mapWidth] = (byte) (rgb >> 16 & 0xFF);
							colorLow[x + y * mapWidth] = (short) (rgb & 0xFFFF);

						}
					}
				}
			}
		}
	}

	/**
	 * Same steps as loadRegion: stores the caches, rebuilds areaById from the "details" group and
	 * calls CameraManager.handleInput.
	 */
	public static void initDetailsAlt(IndexedArchive newArchive,
			DefinitionCache4 newLevel, DefinitionCache5 newColorPalette,
			DefinitionCache3 newObjectDefs, ArchiveCache newModelCache, ResourceCache4 newMapLoader,
			RecordSource newArchives, ScoreFunction newCacheRef) {
		mapArchive = newArchive;
		definitions = newLevel;
		colorPalette = newColorPalette;
		objectDefs = newObjectDefs;
		modelCache = newModelCache;
		mapLoader = newMapLoader;
		archives = newArchives;
		cacheRef = newCacheRef;
		areaById.clear((byte) 99);
		int groupId = mapArchive.findGroup("details", -700372196);
		int[] childIds = mapArchive.getChildIds(groupId, -1953701279);
		if (childIds != null) {
			for (int index = 0; index < childIds.length; index++) {
				LocInfo scene = ObjectFlags.decodeFlags(mapArchive, groupId,
						childIds[index], 477959751);
				areaById.put(scene, scene.id * -1519044817);
			}
		}

		CameraManager.handleInput(true, false, -1275226688);
	}

	/**
	 * Same value as halfViewRadius: 64 * zoomFactor / 2, truncated.
	 */
	static int getHalfScale() {
		return (int) (64.0F * zoomFactor / 2.0F);
	}

	/**
	 * A second region table with the same capacity as areaById; setActiveRegion2 reads from this
	 * one.
	 */
	static ListenerList pool = new ListenerList(16);

	/**
	 * Same value as halfViewRadius: 64 * zoomFactor / 2, truncated.
	 */
	static int getTileHalfSize() {
		return (int) (64.0F * zoomFactor / 2.0F);
	}

	/**
	 * Width of the image cached under key, or -1 when none, like findLocId.
	 */
	static int getSpriteIndex(long key) {
		SharedContext ctx = (SharedContext) cache.fetch(key);
		if (ctx != null) {
			return ctx.getWidth();
		}
		return -1;
	}

	/**
	 * Queues markers exactly as addSceneSprites does.
	 */
	static void queueSceneObjects() {
		for (int tileX = 0; tileX < mapWidth; tileX++) {
			for (int tileY = 0; tileY < mapHeight; tileY++) {
				Object obj = tileObjects[tileX + tileY * mapWidth];
				if (obj != null) {
					if (obj instanceof ArrayPair) {
						ArrayPair pair = (ArrayPair) obj;
						if (pair != null) {
							for (int idx = 0; idx < pair.ints.length; idx++) {
								LocType locType = objectDefs
										.loadDefinition(pair.ints[idx], -1766832931);
								int locId = locType.locId * 299479813;
								if (locType.variants != null) {
									LocType override = locType
											.transform(archives, cacheRef, (short) 380);
									if (override != null) {
										locId = override.locId * 299479813;
									}
								}
								if (locId != -1) {
									Cursor cursor = new Cursor(locId);
									cursor.mapX = tileX * 1837895805;
									cursor.mapY = tileY * -1550760827;
									drawQueue.linkLast(cursor, -1364105110);
								}
							}
						}
					} else {
						Integer integer = (Integer) obj;
						LocType locType = objectDefs.loadDefinition(integer, -1907407544);
						int locId = locType.locId * 299479813;
						if (locType.variants != null) {
							LocType override = locType
									.transform(archives, cacheRef, (short) 380);
							if (override != null) {
								locId = override.locId * 299479813;
							}
						}
						if (locId != -1) {
							Cursor cursor = new Cursor(locId);
							cursor.mapX = tileX * 1837895805;
							cursor.mapY = tileY * -1550760827;
							drawQueue.linkLast(cursor, -1364105110);
						}
					}
				}
			}
		}
		for (int plane = 0; plane < 3; plane++) {
			for (int lx = 0; lx < layerObjects[0].length; lx++) {
				for (int ly = 0; ly < layerObjects[0][0].length; ly++) {
					HashMap map = layerObjects[plane][lx][ly];
					if (map != null) {
						for (Object o : map
								.values()) {
							TileData tile = (TileData) o;
							if (tile.ints != null) {
								for (int idx = 0; idx < tile.ints.length; idx++) {
									LocType locType = objectDefs
											.loadDefinition(tile.ints[idx], -931961668);
									int locId = locType.locId * 299479813;
									if (locType.variants != null) {
										LocType override = locType
												.transform(archives, cacheRef, (short) 380);
										if (override != null) {
											locId = override.locId * 299479813;
										}
									}
									if (locId != -1) {
										Cursor cursor = new Cursor(locId);
										cursor.mapX = ((lx + (baseX >> 6)) * 64 + tile.localX - baseX)
												* 1837895805;
										cursor.mapY = ((ly + (baseY >> 6)) * 64 + tile.localY - baseY)
												* -1550760827;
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
	 * Same masking as shadeEdgesByFlags, with x0..x1 by y0..y1 as the rectangle and size as the
	 * buffer side.
	 */
	static void drawEdgeOverlay(int[] pixels, int x0, int x1, int y0, int y1, int size) {
		int alpha = activeScene.colour * 1275031063 >> 24 & 0xff;
		int invAlpha = 255 - alpha;
		if (edgeFlags[dirNorth] && (edgeFlags[dirEast] || edgeFlags[dirWest]) || edgeFlags[
				dirSouth] && (edgeFlags[dirEast] || edgeFlags[dirWest])) {
			if (edgeFlags[dirNorth] && edgeFlags[dirEast]) {
				shadeCorner(pixels, x1 - activeScene.animationId * 604310425 + 1,
						y1 - activeScene.animationId * 604310425 + 1, size, alpha, invAlpha,
						dirNorthEast);
			} else {
				shadeEdge(pixels, x1 - activeScene.animationId * 604310425
								+ 1, x1, y1 - activeScene.animationId * 604310425 + 1, y1,
						size, alpha, invAlpha, true, true, false, false);
				if (edgeFlags[dirNorthEast]) {
					pixels[(size - y1 - 1) * size + x1] = activeScene.textureId
							* -221674895;
					pixels[(size - y1) * size + x1] = activeScene.textureId
							* -221674895;
					pixels[(size - y1 - 1) * size + x1 - 1] = activeScene.textureId * -221674895;
				}
			}
			if (edgeFlags[dirSouth] && edgeFlags[dirEast]) {
				shadeCorner(pixels, x1 - activeScene.animationId * 604310425 + 1, y0, size, alpha,
						invAlpha, dirSouthEast);
			} else {
				shadeEdge(pixels, x1 - activeScene.animationId * 604310425
								+ 1, x1, y0, (y0 + activeScene.animationId * 604310425) - 1, size, alpha,
						invAlpha, false, true, true, false);
				if (edgeFlags[dirSouthEast]) {
					pixels[(size - y0 - 1) * size + x1] = activeScene.textureId
							* -221674895;
					pixels[(size - y0 - 2) * size + x1] = activeScene.textureId * -221674895;
					pixels[(size - y0 - 1) * size + x1 - 1] = activeScene.textureId * -221674895;
				}
			}
			if (edgeFlags[dirSouth] && edgeFlags[dirWest]) {
				shadeCorner(pixels, x0, y0, size, alpha, invAlpha, dirSouthWest);
			} else {
				shadeEdge(pixels, x0, (x0 + activeScene.animationId * 604310425
								- 1), y0, (y0 + activeScene.animationId * 604310425) - 1, size, alpha,
						invAlpha, false, false, true, true);
				if (edgeFlags[dirSouthWest]) {
					pixels[(size - y0 - 1) * size + x0] = activeScene.textureId * -221674895;
					pixels[(size - y0 - 2) * size + x0] = activeScene.textureId * -221674895;
					pixels[(size - y0 - 1) * size + x0 + 1] = activeScene.textureId * -221674895;
				}
			}
			if (edgeFlags[dirNorth] && edgeFlags[dirWest]) {
				shadeCorner(pixels, x0, y1 - activeScene.animationId * 604310425 + 1, size, alpha,
						invAlpha, dirNorthWest);
			} else {
				shadeEdge(pixels, x0, (x0 + activeScene.animationId * 604310425
						- 1), y1 - activeScene.animationId * 604310425 + 1, y1, size,
						alpha, invAlpha, true, false, false, true);
				if (edgeFlags[dirNorthWest]) {
					pixels[(size - y1 - 1) * size + x0] = activeScene.textureId * -221674895;
					pixels[(size - y1) * size + x0] = activeScene.textureId
							* -221674895;
					pixels[(size - y1 - 1) * size + x0 + 1] = activeScene.textureId * -221674895;
				}
			}
			if ((x0 + activeScene.animationId * 604310425) < (x1 - activeScene.animationId * 604310425)) {
				shadeEdge(pixels, x0 + activeScene.animationId * 604310425,
						x1 - activeScene.animationId * 604310425, y0, y1, size, alpha, invAlpha,
						true, false, true, false);
			}
			if ((y0 + activeScene.animationId * 604310425 + 1) < (y1 - activeScene.animationId * 604310425 - 1)) {
				shadeEdge(pixels, x0, (x0 + activeScene.animationId * 604310425
								- 1), y0 + activeScene.animationId * 604310425,
						y1 - activeScene.animationId * 604310425, size, alpha, invAlpha, false,
						false, false, true);
				shadeEdge(pixels, x1 - activeScene.animationId * 604310425
								+ 1, x1, y0 + activeScene.animationId * 604310425,
						y1 - activeScene.animationId * 604310425, size, alpha, invAlpha, false,
						true, false, false);
			}
		} else {
			shadeEdge(pixels, x0, x1, y0, y1, size, alpha, invAlpha, true, true, true, true);
			if (edgeFlags[dirNorthEast]) {
				pixels[(size - y1 - 1) * size + x1] = activeScene.textureId
						* -221674895;
				pixels[(size - y1) * size + x1] = activeScene.textureId * -221674895;
				pixels[(size - y1 - 1) * size + x1 - 1] = activeScene.textureId * -221674895;
			}
			if (edgeFlags[dirSouthEast]) {
				pixels[(size - y0 - 1) * size + x1] = activeScene.textureId * -221674895;
				pixels[(size - y0 - 2) * size + x1] = activeScene.textureId * -221674895;
				pixels[(size - y0 - 1) * size + x1 - 1] = activeScene.textureId * -221674895;
			}
			if (edgeFlags[dirSouthWest]) {
				pixels[(size - y0 - 1) * size + x0] = activeScene.textureId * -221674895;
				pixels[(size - y0 - 2) * size + x0] = activeScene.textureId * -221674895;
				pixels[(size - y0 - 1) * size + x0 + 1] = activeScene.textureId * -221674895;
			}
			if (edgeFlags[dirNorthWest]) {
				pixels[(size - y1 - 1) * size + x0] = activeScene.textureId * -221674895;
				pixels[(size - y1) * size + x0] = activeScene.textureId
						* -221674895;
				pixels[(size - y1 - 1) * size + x0 + 1] = activeScene.textureId * -221674895;
			}
		}
	}

	/**
	 * Sets cursor.screenX to destLeft plus the scaled offset from clipLeft, and screenY to
	 * destBottom minus the scaled offset from clipTop; scales are 16.16 and offsets are added
	 * before the shift.
	 */
	static void positionSprite(RenderSurface surface, Cursor cursor, int scaleX, int scaleY,
							   int offsetX, int offsetY) {
		cursor.screenX = (destLeft + ((offsetX + scaleX *
				(cursor.mapX * 2108287189 - clipLeft)) >> 16)) * -164367983;
		cursor.screenY = (destBottom - ((offsetY + scaleY *
				((cursor.mapY * -261876659) - clipTop)) >> 16)) * -454768833;
	}

	/**
	 * Does the work of shadeEdge with row as the x index and col as the y index: checkRowEnd and
	 * checkRowStart enable the east and west bands, checkColEnd tests the north flag near colEnd
	 * and checkColStart the south flag near colStart.
	 */
	static void blendTileRows(int[] pixels, int rowStart, int rowEnd, int colStart, int colEnd,
							  int stride, int alphaA, int alphaB, boolean checkColEnd,
							  boolean checkRowEnd, boolean checkColStart, boolean checkRowStart) {
		for (int row = rowStart; row <= rowEnd; row++) {
			int eastEdge = checkRowEnd ? edgeFlags[dirEast] &&
					(rowEnd - row) < activeScene.flags * 1712715417 ? 1 : 0
					: 0;
			int westEdge = checkRowStart ? edgeFlags[dirWest] &&
					(row - rowStart) < activeScene.flags * 1712715417 ? 1 : 0
					: 0;
			for (int col = colStart; col <= colEnd; col++) {
				if (eastEdge == 0 && westEdge == 0) {
					int southEdge = checkColEnd ? edgeFlags[dirNorth] &&
							(colEnd - col) < activeScene.flags * 1712715417 ? 1 : 0
							: 0;
					int northEdge = checkColStart ? edgeFlags[dirSouth] &&
							(col - colStart) < activeScene.flags * 1712715417 ? 1 : 0
							: 0;
					if (southEdge == 0 && northEdge == 0) {
						int pixel = pixels[(stride - col - 1) *
								stride + row];
						// Blend the scene colour over the pixel; the result is reused for runs of equal pixels
						if (pixel != lastPixel) {
							lastPixel = pixel;
							lastBlend = 0xff000000 | (((activeScene.colour * 1275031063 & 0xff00ff) *
									alphaA + (pixel & 0xff00ff) * alphaB & ~0xff00ff) + ((activeScene.colour *
									1275031063 & 0xff00) * alphaA + (pixel & 0xff00) * alphaB &
									0xff0000) >> 8);
						}
						pixels[(stride - col - 1) * stride + row] = lastBlend;
					} else {
						pixels[(stride - col - 1) * stride + row] = activeScene.textureId * -221674895;
					}
				} else {
					pixels[(stride - col - 1) * stride + row] = activeScene.textureId * -221674895;
				}
			}
		}
	}

	/**
	 * Draws one patterned corner exactly as shadeCorner does, orientation naming the corner.
	 */
	static void drawPatternMaskA(int[] pixels, int originX, int originY, int stride, int alphaA,
								 int alphaB, int orientation) {
		for (int dx = 0; dx < activeScene.animationId * 604310425; dx++) {
			int flipX = dx;
			if (orientation == dirNorthEast || orientation == dirSouthEast) {
				flipX = activeScene.animationId * 604310425 - dx - 1;
			}
			for (int dy = 0; dy < activeScene.animationId * 604310425; dy++) {
				int flipY = dy;
				if (orientation == dirSouthEast || orientation == dirSouthWest) {
					flipY = activeScene.animationId * 604310425 - dy - 1;
				}
				int pattern = neighborCounts[flipX][flipY];
				if (pattern != 0) {
					if (pattern == 1) {
						int pixel = pixels[(stride - originY - dy - 1) *
								stride + originX + dx];
						if (pixel != lastPixel) {
							lastPixel = pixel;
							lastBlend = 0xff000000 | (((activeScene.colour * 1275031063 & 0xff00ff) *
									alphaA + (pixel & 0xff00ff) * alphaB & ~0xff00ff) + ((activeScene.colour *
									1275031063 & 0xff00) * alphaA + (pixel & 0xff00) * alphaB &
									0xff0000) >> 8);
						}
						pixels[(stride - originY - dy - 1) * stride + originX + dx] = lastBlend;
					} else if (pattern == 2) {
						pixels[(stride - originY - dy - 1) * stride + originX + dx] = activeScene.textureId
								* -221674895;
					}
				}
			}
		}
	}

	/**
	 * Draws one patterned corner exactly as shadeCorner does.
	 */
	static void drawPatternMaskB(int[] pixels, int originX, int originY, int stride, int alphaA,
								 int alphaB, int orientation) {
		for (int dx = 0; dx < activeScene.animationId * 604310425; dx++) {
			int flipX = dx;
			if (orientation == dirNorthEast || orientation == dirSouthEast) {
				flipX = activeScene.animationId * 604310425 - dx - 1;
			}
			for (int dy = 0; dy < activeScene.animationId * 604310425; dy++) {
				int flipY = dy;
				if (orientation == dirSouthEast || orientation == dirSouthWest) {
					flipY = activeScene.animationId * 604310425 - dy - 1;
				}
				int pattern = neighborCounts[flipX][flipY];
				if (pattern != 0) {
					if (pattern == 1) {
						int pixel = pixels[(stride - originY - dy - 1) *
								stride + originX + dx];
						if (pixel != lastPixel) {
							lastPixel = pixel;
							lastBlend = 0xff000000 | (((activeScene.colour * 1275031063 & 0xff00ff) *
									alphaA + (pixel & 0xff00ff) * alphaB & ~0xff00ff) + ((activeScene.colour *
									1275031063 & 0xff00) * alphaA + (pixel & 0xff00) * alphaB &
									0xff0000) >> 8);
						}
						pixels[(stride - originY - dy - 1) * stride + originX + dx] = lastBlend;
					} else if (pattern == 2) {
						pixels[(stride - originY - dy - 1) * stride + originX + dx] = activeScene.textureId
								* -221674895;
					}
				}
			}
		}
	}

	/**
	 * Same mask stretch as drawMaskedPixels, with colorA for zero bytes and colorB for nonzero
	 * ones; mode 0 copies, mode 1 blends and other modes throw IllegalArgumentException.
	 */
	static void drawTexturedSprite(int[] pixels, int x0, int x1, int y0, int y1, int stride,
								   int colorA, int colorB, byte[] mask, int maskWidth, int blendMode) {
		int maskX = 0;
		int maskY = 0;
		int spanW = x1 - x0 + 1;
		int spanH = y1 - y0 + 1;
		// Mask steps in 16.16 fixed point
		int stepX = (maskWidth << 16) / spanW;
		// Mask height is its length over maskWidth, stepped in 16.16 like the columns.
		int stepY = (mask.length / maskWidth << 16) / spanH;
		int dst = x0 + (stride - y1 - 1) * stride;
		if (blendMode == 0 || (blendMode == 1 && colorA >> 24 == 255 &&
				colorB >> 24 == 255)) {
			int startMaskX = maskX;
			for (int rowI = -spanH; rowI < 0; rowI++) {
				int rowOffset = (maskY >> 16) * maskWidth;
				for (int colI = -spanW; colI < 0; colI++) {
					if (mask[(maskX >> 16) + rowOffset] != 0) {
						pixels[dst++] = colorB;
					} else {
						pixels[dst++] = colorA;
					}
					maskX += stepX;
				}
				maskY += stepY;
				maskX = startMaskX;
				dst += stride - spanW;
			}
		} else if (blendMode == 1) {
			int startMaskX = maskX;
			for (int rowI = -spanH; rowI < 0; rowI++) {
				int rowOffset = (maskY >> 16) * maskWidth;
				for (int colI = -spanW; colI < 0; colI++) {
					int color = colorA;
					if (mask[(maskX >> 16) + rowOffset] != 0) {
						color = colorB;
					}
					int alpha = color >>> 24;
					int invAlpha = 255 - alpha;
					int under = pixels[dst];
					pixels[dst++] = 0xff000000 | (((color & 0xff00ff) * alpha + (under & 0xff00ff) *
							invAlpha & ~0xff00ff) + ((color & 0xff00) * alpha + (under & 0xff00) *
							invAlpha & 0xff0000) >> 8);
					maskX += stepX;
				}
				maskY += stepY;
				maskX = startMaskX;
				dst += stride - spanW;
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Switches to the region stored in pool under id, not areaById, when it exists and differs
	 * from the active one, recomputing areaChanged.
	 */
	static void setActiveRegion2(int id) {
		LocInfo region = (LocInfo) pool.get(id);
		if (region != null && region != activeRegion) {
			activeRegion = region;
			areaChanged = (activeRegion.id * -1519044817) == (activeScene.modelId * -349182081);
		}
	}

	/**
	 * Fills width pixels rightwards from (x, y) in a bottom-up square buffer, like fillSpan.
	 */
	static void fillRowA(int[] pixels, int x, int y, int width, int stride, int color) {
		int base = x + (stride - y - 1) * stride;
		for (int dx = 0; dx < width; dx++) {
			pixels[base + dx] = color;
		}
	}

	/**
	 * Draws the sprites of the base-layer locs on tile index; x, y and size reach blitOverlay as
	 * stride, column and row, so callers pass (size, sx, sy). A single Integer takes its flag byte
	 * from cellFlags at (tileX, tileY).
	 */
	static void drawCell(RenderSurface surface, int[] pixels, int x, int y, int size, int tileX,
						 int tileY, int index) {
		Object obj = tileObjects[index];
		if (obj != null) {
			if (obj instanceof ArrayPair) {
				ArrayPair pair = (ArrayPair) obj;
				if (pair != null) {
					blitOverlay(surface, pixels, x, y, size, pair.ints, pair.bytes);
				}
			} else {
				Integer integer = (Integer) obj;
				lightLevels[0] = integer;
				flagBuffer[0] = cellFlags[tileX + tileY * mapWidth];
				blitOverlay(surface, pixels, x, y, size, lightLevels, flagBuffer);
			}
		}
	}

	/**
	 * Fills width pixels rightwards from (x, y) in a bottom-up square buffer, like fillSpan.
	 */
	static void fillRowB(int[] pixels, int x, int y, int width, int stride, int color) {
		int base = x + (stride - y - 1) * stride;
		for (int dx = 0; dx < width; dx++) {
			pixels[base + dx] = color;
		}
	}

	/**
	 * Same three passes as drawVisibleChunks: cache check and fresh renders, budgeted redraws of
	 * resized chunks, then placement with stretching when sizes differ.
	 */
	static void updateTileLayout(RenderSurface surface, boolean checkA, boolean checkB,
								 int scaleX, int scaleY, int offsetX, int offsetY,
								 boolean checkC, boolean checkD) {
		int spanX = clipRight - clipLeft;
		int spanY = clipBottom - clipTop;
		if (clipRight < mapWidth) {
			spanX++;
		}
		if (clipBottom < mapHeight) {
			spanY++;
		}
		int tileMinX = clipLeft / 64;
		int tileMinY = clipTop / 64;
		int tileMaxX = (clipLeft + spanX) / 64;
		int tileMaxY = (clipTop + spanY) / 64;
		int tileSizeX;
		int tileSizeY;
		if (checkD) {
			tileSizeX = (destRight - destLeft) / ((clipRight - clipLeft) / 64);
			tileSizeY = tileSizeX;
		} else {
			tileSizeX = halfViewRadius();
			tileSizeY = (int) Math.ceil((64.0F * cellScale) / 2.0F);
		}
		pendingTiles.clear();
		int budget = 0;
		int tileArea = tileSizeX * tileSizeX;
		for (int tx = tileMinX; tx <= tileMaxX; tx++) {
			for (int ty = tileMinY; ty <= tileMaxY; ty++) {
				// Tile x in the high 16 bits, tile y in the low 16 bits
				int key = (tx << 16) + ty;
				int locId = findLocId(key);
				if (locId != tileSizeX) {
					if (tx < 0 || tx * 64 >= mapWidth || ty < 0 || ty * 64 >= mapHeight) {
						drawBackground(surface, tx, ty, tileSizeX, key);
					} else if (locId == -1) {
						renderBlock(tx, ty, tileSizeX, key, checkA, checkB, checkC, surface);
						budget += tileArea;
					} else {
						pendingTiles.add(key);
					}
				}
			}
		}
		Iterator iterator;
		if (!pendingTiles.isEmpty() && budget < maxDrawCount) {
			iterator = pendingTiles.iterator();
			for (; budget < maxDrawCount && iterator
					.hasNext(); budget += tileArea) {
				int packed = (Integer) iterator.next();
				renderBlock(packed >> 16 & 65535, packed & 65535, tileSizeX, packed, checkA,
						checkB, checkC, surface);
			}
		}
		for (int tx = tileMinX; tx <= tileMaxX; tx++) {
			int relX = tx * 64 - clipLeft;
			int width = tileSizeY;
			int left = (offsetX + scaleX * relX >> 16) + destLeft;
			int right = (offsetX + scaleX * (relX + 64) >> 16) + destLeft;
			if (left + width != right) {
				width = right - left;
			}
			for (int ty = tileMinY; ty <= tileMaxY; ty++) {
				int relY = ty * 64 - clipTop;
				int key = (tx << 16) + ty;
				int height = tileSizeY;
				int bottom = destBottom - (offsetY + scaleY * relY >> 16);
				int top = destBottom - (offsetY + scaleY * (relY + 64) >> 16);
				if (bottom - height != top) {
					height = bottom - top;
				}
				int y = bottom - height;
				SharedContext ctx = (SharedContext) cache.fetch(key);
				if (ctx == null) {
					throw new RuntimeException();
				}
				if (ctx.getWidth() == width && ctx.getHeight() == height) {
					ctx.draw(left, y);
				} else {
					ctx.drawRect(left, y, width, height);
				}
			}
		}
	}

	/**
	 * Fills height pixels downwards from (x, y) in a bottom-up square buffer, like fillLine.
	 */
	static void fillColumn(int[] pixels, int x, int y, int height, int stride, int color) {
		int base = x + (stride - y - 1) * stride;
		for (int dy = 0; dy < height; dy++) {
			pixels[base + dy * stride] = color;
		}
	}
}
