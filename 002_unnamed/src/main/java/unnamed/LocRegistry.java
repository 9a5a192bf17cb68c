package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

public class LocRegistry {
   static int[] workBuffer;
   static DefinitionCache5 colorPalette;
   protected static DefinitionCache3 objectDefs;
   protected static ArchiveCache modelCache;
   protected static ResourceCache4 mapLoader;
   protected static ArchiveCache archives;
   protected static int plane;
   public static MapSquareDefinition activeScene;
   public static LocInfo activeRegion;
   public static float zoomFactor;
   protected static IndexedArchive gameContext;
   protected static int randomOffset;
   static boolean[][] flagGrid;
   protected static byte[][][] shadeTables;
   static byte[] tileTypes;
   static int[] lightLevels;
   static byte[] flagBuffer;
   public static float cellScale;
   static final int dirWest;
   protected static SceneCache locationList;
   protected static ListHandle drawQueue;
   public static int baseX;
   protected static int baseOffsetX;
   protected static int mapWidth;
   protected static int mapHeight;
   protected static int baseOffsetY;
   static byte[] cellFlags;
   static byte[] alphaBytes;
   static final int dirNorthEast;
   static int lastPixel;
   static byte[] flagData;
   static Object[] tileObjects;
   static ArrayList pendingTiles;
   protected static boolean areaChanged;
   public static int baseY;
   static int[][] blendShapes;
   static final int dirNorth;
   protected static ObjectCache groundItemTable;
   static final int dirEast;
   static int[] heights;
   protected static ObjectCache cache;
   static final int dirSouthWest;
   protected static ScoreFunction cacheRef;
   static final int dirNorthWest;
   static HashMap[][][] layerObjects;
   static boolean[] edgeFlags;
   static short[] depthBytes;
   static final int dirSouthEast;
   static final int TILE_SIZE = 64;
   static final int dirSouth;
   static int maxDrawCount;
   protected static boolean renderEnabled;
   protected static int findAreaContaining;
   static int findAreaOverlapping;
   static PacketBuffer currentStream;
   static PacketBuffer cachedStream;
   static byte[] opacityData;
   static int[] fillLevelTiles;
   static int[] getMinimapColor;
   protected static int clipLeft;
   protected static int clipBottom;
   protected static ObjectCache layerTextureCache;
   protected static int clipTop;
   protected static int destLeft;
   static DefinitionCache4 definitions;
   protected static int destRight;
   protected static int destBottom;
   static ListenerList areaById = new ListenerList(16);
   static int lastBlend;
   protected static int clipRight;

   static {
      // randomOffset falls in -5..5 and plane in -8..8.
      randomOffset = (int)(Math.random() * 11.0) - 5;
      plane = (int)(Math.random() * 17.0) - 8;
      lightLevels = new int[1];
      flagBuffer = new byte[1];
      drawQueue = new ListHandle();
      areaChanged = true;
      blendShapes = new int[][]{{2, 2, 0, 0, 0, 0}, {2, 2, 2, 0, 0, 0}, {1, 2, 2, 2, 0, 0}, {1, 1, 1, 2, 2, 0},
            {1, 1, 1, 2, 2, 2}, {1, 1, 1, 1, 2, 2}};
      dirNorth = MapDirection.NORTH.getId(1489225975);
      dirNorthEast = MapDirection.NORTH_EAST.getId(1489225975);
      dirEast = MapDirection.EAST.getId(1489225975);
      dirSouthEast = MapDirection.SOUTH_EAST.getId(1489225975);
      dirSouth = MapDirection.SOUTH.getId(1489225975);
      dirSouthWest = MapDirection.SOUTH_WEST.getId(1489225975);
      dirWest = MapDirection.WEST.getId(1489225975);
      dirNorthWest = MapDirection.NORTH_WEST.getId(1489225975);
      groundItemTable = new ObjectCache(4096, 256);
      layerTextureCache = new ObjectCache(4096, 1024);
      // cache and groundItemTable refer to the same ObjectCache.
      cache = groundItemTable;
      pendingTiles = new ArrayList<>();
      maxDrawCount = 262144;
      findAreaContaining = 0;
      findAreaOverlapping = 5;
      currentStream = null;
      cachedStream = null;
      renderEnabled = true;
      new Date();
      lastPixel = 0;
      lastBlend = 0;
      // Eight slots, indexed by the direction ids set above.
      edgeFlags = new boolean[8];
   }

   /**
    * Tile coordinates become 8x8 cell indices, so tile (17, 9) reads cell (2, 1). Any negative or
    * out-of-range cell gives false rather than throwing, but flagGrid itself must be allocated.
    */
   static boolean isCellFlagged(int x, int y) {
      x >>= 3;
      y >>= 3;
      return x >= 0 && y >= 0 && x < flagGrid.length && y < flagGrid[x].length ? flagGrid[x][y] : false;
   }

   /**
    * Clears areaById before filling it, so regions from an earlier load do not remain. If the
    * "details" group has no children, the map stays empty.
    */
   public static void loadRegion(IndexedArchive archive, DefinitionCache4 definitionCache, DefinitionCache5 palette, DefinitionCache3 objectCache, ArchiveCache models, ResourceCache4 loader, ArchiveCache archiveCache, ScoreFunction scoreFunction) {
      gameContext = archive;
      definitions = definitionCache;
      colorPalette = palette;
      objectDefs = objectCache;
      modelCache = models;
      mapLoader = loader;
      archives = archiveCache;
      cacheRef = scoreFunction;
      areaById.clear((byte)90);
      int groupId = gameContext.findGroup("details", -700372196);
      int[] childIds = gameContext.getChildIds(groupId, -436785939);
      if (childIds != null) {
         for (int index = 0; index < childIds.length; ++index) {
            LocInfo region = ObjectFlags.decodeFlags(gameContext, groupId, childIds[index], 477959751);
            areaById.put(region, region.id * -1519044817);
         }
      }

      CameraManager.handleInput(true, false, -1321743641);
   }

   /**
    * alpha is the top byte of the scene colour. Red and blue are blended together under the
    * 0xff00ff mask and green separately, and >> 8 divides by 256. With alpha 128, an overlay red
    * of 200 and a pixel red of 100 give (25600 + 12700) >> 8 = 149.
    */
   static void tintPixels(int[] pixels, int minX, int maxX, int minY, int maxY, int width) {
      int alpha = activeScene.colour * 1275031063 >> 24 & 255;
      int inverseAlpha = 255 - alpha;

      for (int x = minX; x <= maxX; ++x) {
         for (int y = minY; y <= maxY; ++y) {
            // Rows are flipped, and the stride equals width, so the buffer is square. y counts up
            // from the bottom row.
            int pixel = pixels[(width - y - 1) * width + x];
            // the blend of the last pixel is reused while neighbouring pixels repeat
            if (pixel != lastPixel) {
               lastPixel = pixel;
               lastBlend = 0xff000000 | ((activeScene.colour * 1275031063 & 0xff00ff) * alpha + (pixel & 0xff00ff) * inverseAlpha & ~0xff00ff)
                     + ((activeScene.colour * 1275031063 & 0xff00) * alpha + (pixel & 0xff00) * inverseAlpha & 0xff0000) >> 8;
            }

            pixels[(width - y - 1) * width + x] = lastBlend;
         }
      }

   }

   /**
    * After this call, isCellFlagged, decodeTile and drawTileObject need the arrays reallocated
    * before use.
    */
   static void clearTileArrays() {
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

   static void selectRegion(int regionId) {
      LocInfo region = (LocInfo)areaById.get(regionId);
      if (region != null && region != activeRegion) {
         activeRegion = region;
         // areaChanged becomes true only when the new region's id matches the scene's id field. An
         // unknown id or the already active region changes nothing.
         areaChanged = activeRegion.id * -1519044817 == activeScene.modelId * -349182081;
      }

   }

   /**
    * There is no clipping here, so x+length must stay inside the row.
    */
   static void fillSolidRow(int[] pixels, int x, int y, int length, int width, int colour) {
      int start = x + (width - y - 1) * width;

      for (int offset = 0; offset < length; ++offset) {
         pixels[start + offset] = colour;
      }

   }

   /**
    * A single object goes through the shared one-element arrays lightLevels and flagBuffer. The
    * blit must therefore finish before anything else uses them.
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
    * Priority: the definition's own colour field if it is >= 0, then the overlay unless that is
    * hidden, then the modelId colour. 0 (alpha 0) means nothing to draw; every other result is
    * opaque.
    */
   static int resolveTileColor(RenderConfig config, int tileId, int hueShift, int lightnessShift) {
      ProtocolState definition = definitions.getDefinition(tileId, -1019154734);
      if (definition == null) {
         return 0;
      } else {
         int overlayId = definition.altitude * -498368157;
         if (overlayId >= 0 && config.getDefinitionChecked(overlayId, 1510405081).hidden) {
            overlayId = -1;
         }

         if (definition.heightOffset * 967158319 >= 0) {
            int hsl = definition.heightOffset * 967158319;
            // Lightness is the low 7 bits, clamped to 0..127. With hsl 0x1234 and lightnessShift
            // 100, 52 + 100 becomes 127. The hue (bits 10-15) wraps after hueShift, and the
            // saturation bits (896) pass unchanged.
            int lightness = (hsl & 127) + lightnessShift;
            if (lightness < 0) {
               lightness = 0;
            } else if (lightness > 127) {
               lightness = 127;
            }

            int colour = LevelState.scaleRange((hsl + hueShift & 0xfc00) + (hsl & 896) + lightness, 96, 1144289605);
            colour = GameContext.packHsl(colour, (byte)0);
            colour = ClientSetup3.hslToRgb[colour & 0xffff];
            return 0xff000000 | colour;
         } else if (overlayId >= 0) {
            // Overlay colours get no hue or lightness shift.
            int colour = config.getDefinitionChecked(overlayId, 1510405081).hsl;
            colour = LevelState.scaleRange(colour, 96, 1144289605);
            colour = GameContext.packHsl(colour, (byte)0);
            colour = ClientSetup3.hslToRgb[colour & 0xffff];
            return 0xff000000 | colour;
         } else {
            int colour;
            if (definition.modelId * 1365278147 == -1) {
               colour = 0;
            } else {
               int hsl = definition.modelId * 1365278147;
               int lightness = (hsl & 127) + lightnessShift;
               if (lightness < 0) {
                  lightness = 0;
               } else if (lightness > 127) {
                  lightness = 127;
               }

               colour = LevelState.scaleRange((hsl + hueShift & 0xfc00) + (hsl & 896) + lightness, 96, 1144289605);
               colour = GameContext.packHsl(colour, (byte)0);
               colour = ClientSetup3.hslToRgb[colour & 0xffff];
               colour = 0xff000000 | colour;
            }

            return colour;
         }
      }
   }

   /**
    * Always returns a new list, empty when no enabled region contains the point.
    */
   public static CircularList collectLocationsAt(int x, int y) {
      CircularList result = new CircularList();

      for (LocInfo region = (LocInfo)areaById.first((byte)6); region != null; region = (LocInfo)areaById.next(140246825)) {
         if (region.enabled && region.containsEntry(x, y, -2040201337)) {
            result.appendNode(region, (byte)36);
         }
      }

      return result;
   }

   /**
    * The scales are 16.16 fixed point: 512 destination pixels over a 64-tile clip gives (512 <<
    * 16) / 64, which is 8.0 per tile. A zero clip width or height throws ArithmeticException.
    */
   static void drawRegionAt(RenderSurface surface, boolean drawUnderlays, boolean drawOverlays, boolean drawObjects, boolean drawIcons) {
      int clipWidth = clipRight - clipLeft;
      int clipHeight = clipBottom - clipTop;
      int offsetX = 0;
      int offsetY = 0;
      drawRegion(surface, drawUnderlays, drawOverlays, (destRight - destLeft << 16) / clipWidth, (destBottom - baseOffsetY << 16) / clipHeight, offsetX, offsetY, drawObjects, drawIcons);
   }

   /**
    * Gives the same results as resolveTileColor, with the last case returned directly.
    */
   static int resolveTileColorAlt(RenderConfig config, int tileId, int hueShift, int lightnessShift) {
      ProtocolState definition = definitions.getDefinition(tileId, 1852176103);
      if (definition == null) {
         return 0;
      } else {
         int overlayId = definition.altitude * -498368157;
         if (overlayId >= 0 && config.getDefinitionChecked(overlayId, 1510405081).hidden) {
            overlayId = -1;
         }

         if (definition.heightOffset * 967158319 >= 0) {
            int hsl = definition.heightOffset * 967158319;
            int lightness = (hsl & 127) + lightnessShift;
            if (lightness < 0) {
               lightness = 0;
            } else if (lightness > 127) {
               lightness = 127;
            }

            int colour = LevelState.scaleRange((hsl + hueShift & 0xfc00) + (hsl & 896) + lightness, 96, 1144289605);
            colour = GameContext.packHsl(colour, (byte)0);
            colour = ClientSetup3.hslToRgb[colour & 0xffff];
            return 0xff000000 | colour;
         } else if (overlayId >= 0) {
            int colour = config.getDefinitionChecked(overlayId, 1510405081).hsl;
            colour = LevelState.scaleRange(colour, 96, 1144289605);
            colour = GameContext.packHsl(colour, (byte)0);
            colour = ClientSetup3.hslToRgb[colour & 0xffff];
            return 0xff000000 | colour;
         } else if (definition.modelId * 1365278147 == -1) {
            return 0;
         } else {
            int hsl = definition.modelId * 1365278147;
            int lightness = (hsl & 127) + lightnessShift;
            if (lightness < 0) {
               lightness = 0;
            } else if (lightness > 127) {
               lightness = 127;
            }

            int colour = LevelState.scaleRange((hsl + hueShift & 0xfc00) + (hsl & 896) + lightness, 96, 1144289605);
            colour = GameContext.packHsl(colour, (byte)0);
            colour = ClientSetup3.hslToRgb[colour & 0xffff];
            return 0xff000000 | colour;
         }
      }
   }

   /**
    * Resumable, time-sliced decode. findAreaContaining keeps the stream offset between calls, and
    * 0 means start, so the header is read only on the first call. Returns false while bytes remain
    * or when the budget in findAreaOverlapping runs out. Returns true only after shading and
    * addSceneSprites.
    */
   static boolean continueAreaLoad(RenderSurface surface, int lightX, int lightY, boolean timeLimited) {
      long startTime = Clock.monotonicTimeChecked((byte)1);
      if (findAreaContaining == 0) {
         if (activeRegion.id * -1519044817 == activeScene.height * 1752779819) {
            if (cachedStream == null) {
               cachedStream = new PacketBuffer(gameContext.getNamedBytes(activeRegion.name, "area", 1083464668));
            }

            currentStream = cachedStream;
            currentStream.offset = 0;
         } else {
            currentStream = new PacketBuffer(gameContext.getNamedBytes(activeRegion.name, "area", 1769013886));
         }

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
         // Tag 0 is a whole 64x64 chunk: eight mask bytes, one per cell column with one bit per
         // row, then 4096 tiles. Any other tag is one 8x8 cell with a single flag byte and 64
         // tiles.
         if (currentStream.readUnsignedByte((byte) 72) == 0) {
            int chunkX = currentStream.readUnsignedByte((byte) 83);
            int chunkY = currentStream.readUnsignedByte((byte) 87);

            for (int column = 0; column < 8; ++column) {
               int mask = currentStream.readUnsignedByte((byte) 92);
               int cellX = chunkX * 8 + column - baseX / 8;

               for (int row = 0; row < 8; ++row) {
                  int cellY = chunkY * 8 + row - baseY / 8;
                  flagGrid[cellX][cellY] = (mask & 1 << row) != 0;
               }
            }

            for (int column = 0; column < 64; ++column) {
               for (int row = 0; row < 64; ++row) {
                  // Indices are relative to baseX/baseY. With chunkX 50 and baseX 3136, tileX is
                  // 64+column and cellX is 8+column. Tile, cell and chunk indices (decodeTile uses
                  // baseX >> 6) agree only when baseX and baseY are multiples of 64.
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

         // Each of the three extra layers is flattened into a full-map byte array so
         // computeShading sees whole rows. The result is then written back over tile.value, so the
         // flattening read must come first.
         for (int layer = 0; layer < 3; ++layer) {
            byte[] layerTiles = new byte[mapWidth * mapHeight];

            for (int regionX = 0; regionX < layerObjects[layer].length; ++regionX) {
               for (int regionY = 0; regionY < layerObjects[layer][0].length; ++regionY) {
                  HashMap tiles = layerObjects[layer][regionX][regionY];
                  if (tiles != null) {
                     for (TileData tile : (Collection<TileData>) tiles.values()) {
                        layerTiles[regionX * 64 + tile.localX + (regionY * 64 + tile.localY) * mapWidth] = (byte)tile.value;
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
                        // Packs alpha into bits 16-23 and depth into bits 0-15. Any non-zero
                        // result is also given a fully opaque top byte.
                        tile.value = (alphaBytes[index] & 255) << 16 | depthBytes[index] & 0xffff;
                        if (tile.value != 0) {
                           tile.value |= 0xff000000;
                        }
                     }
                  }
               }
            }
         }

         computeShading(tileTypes, alphaBytes, depthBytes, lightX, lightY);
         tileTypes = null;
      }

      // If the budget runs out here after decoding finished, the next call skips decoding and
      // shading, because currentStream and tileTypes are already null, and only adds the sprites.
      if (timeLimited && Clock.monotonicTimeChecked((byte)1) >= startTime + findAreaOverlapping) {
         return false;
      } else {
         addSceneSprites();
         return true;
      }
   }

   /**
    * Must consume every byte of the tile in stream order, or all following tiles misalign. If bit
    * 0 is clear the tile is compact: bit 1 picks the secondary table, and bits 2-7 are a palette
    * index. For example, flags 12 is primary with primaryIds[3].
    */
   static void decodeTile(RenderSurface surface, PacketBuffer stream, int chunkX, int chunkY, int tileX, int tileY, int[] primaryIds, int[] secondaryIds) {
      int flags = stream.readUnsignedByte((byte) 40);
      if ((flags & 1) == 0) {
         int primary = (flags & 2) == 0 ? 1 : 0;
         int paletteIndex = flags >> 2 & 63;
         // Index 62 carries no further bytes, so returning leaves the stream aligned and the tile
         // unchanged.
         if (paletteIndex == 62) {
            return;
         }

         int value;
         // Index 63 means the id follows inline as one byte instead of coming from the header
         // tables.
         if (paletteIndex == 63) {
            value = stream.readUnsignedByte((byte) 25);
         } else if (primary != 0) {
            value = primaryIds[paletteIndex];
         } else {
            value = secondaryIds[paletteIndex];
         }

         if (primary != 0) {
            tileTypes[tileX + tileY * mapWidth] = (byte)value;
            flagData[tileX + tileY * mapWidth] = 0;
         } else {
            flagData[tileX + tileY * mapWidth] = (byte)value;
            opacityData[tileX + tileY * mapWidth] = 0;
            tileTypes[tileX + tileY * mapWidth] = stream.readSignedByte(-692496764);
         }
      } else {
         // Bits 1-2 give 1 to 4 layers. Bit 3 adds secondary and shape bytes per layer, and bit 4
         // adds an object count. For example, flags 29 gives three layers with both.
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

            if (layer == 0) {
               tileTypes[tileX + tileY * mapWidth] = (byte)primaryId;
               flagData[tileX + tileY * mapWidth] = (byte)secondaryId;
               opacityData[tileX + tileY * mapWidth] = (byte)shape;
               // A single object is stored as an Integer with its flag in cellFlags; several are
               // stored as an ArrayPair. A count of 0 leaves tileObjects as it was.
               if (objectCount == 1) {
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
               if (objectCount > 0) {
                  objectIds = new int[objectCount];
                  objectFlags = new byte[objectCount];

                  for (int index = 0; index < objectCount; ++index) {
                     objectIds[index] = stream.readNullableSmart(-1866725692);
                     objectFlags[index] = stream.readSignedByte(-692496764);
                  }
               }

               // Layers 1-3 go into a per-chunk map, created on first use.
               if (layerObjects[layer - 1][chunkX - (baseX >> 6)][chunkY - (baseY >> 6)] == null) {
                  layerObjects[layer - 1][chunkX - (baseX >> 6)][chunkY - (baseY >> 6)] = new HashMap<>();
               }

               // The key packs the position within the chunk: local (5, 12) gives (5 << 8) + 12 =
               // 1292. A later tile with the same key replaces the earlier one.
               int key = ((tileX & TILE_SIZE - 1) << 8) + (tileY & TILE_SIZE - 1);
               TileData tile = new TileData(tileX & TILE_SIZE - 1, tileY & TILE_SIZE - 1, primaryId, secondaryId, shape, objectIds, objectFlags);
               layerObjects[layer - 1][chunkX - (baseX >> 6)][chunkY - (baseY >> 6)].put(key, tile);
            }
         }
      }

   }

   /**
    * edgeFlags is indexed by direction id. The activeScene value subtracted from maxX/maxY is the
    * border thickness. The shadeEdge flags are in north, east, south, west order.
    */
   static void shadeEdgesByFlags(int[] pixels, int minX, int maxX, int minY, int maxY, int width) {
      int alpha = activeScene.colour * 1275031063 >> 24 & 255;
      int inverseAlpha = 255 - alpha;
      // some corner has both of its adjoining sides set
      if (edgeFlags[dirNorth] && (edgeFlags[dirEast] || edgeFlags[dirWest]) || edgeFlags[dirSouth] && (edgeFlags[dirEast] || edgeFlags[dirWest])) {
         // A corner with both adjoining sides set gets shadeCorner. Otherwise it gets an edge
         // strip, plus the corner pixel and its two inward neighbours in solid colour when the
         // diagonal flag is set.
         if (edgeFlags[dirNorth] && edgeFlags[dirEast]) {
            shadeCorner(pixels, maxX - activeScene.animationId * 604310425 + 1, maxY - activeScene.animationId * 604310425 + 1, width, alpha, inverseAlpha, dirNorthEast);
         } else {
            shadeEdge(pixels, maxX - activeScene.animationId * 604310425 + 1, maxX, maxY - activeScene.animationId * 604310425 + 1, maxY, width, alpha, inverseAlpha, true, true, false, false);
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

         // These bands fill the sides between corners and are skipped when the corners already
         // meet.
         if (minX + activeScene.animationId * 604310425 < maxX - activeScene.animationId * 604310425) {
            shadeEdge(pixels, minX + activeScene.animationId * 604310425, maxX - activeScene.animationId * 604310425, minY, maxY, width, alpha, inverseAlpha, true, false, true, false);
         }

         if (minY + activeScene.animationId * 604310425 + 1 < maxY - activeScene.animationId * 604310425 - 1) {
            shadeEdge(pixels, minX, minX + activeScene.animationId * 604310425 - 1, minY + activeScene.animationId * 604310425, maxY - activeScene.animationId * 604310425, width, alpha, inverseAlpha, false, false, false, true);
            shadeEdge(pixels, maxX - activeScene.animationId * 604310425 + 1, maxX, minY + activeScene.animationId * 604310425, maxY - activeScene.animationId * 604310425, width, alpha, inverseAlpha, false, true, false, false);
         }
      } else {
         // No corner has both adjoining sides set, so a single call outlines the whole rectangle.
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

   static void queueLocations() {
      int[] position = new int[3];

      // Entries are only appended; the queue is not cleared here. Locations the active region
      // cannot map to a tile are skipped. Positions are converted to map-relative coordinates.
      for (int index = 0; index < locationList.count * -1705089939; ++index) {
         // packed as plane (bits 28-29), x (bits 14-27) and y (bits 0-13)
         if (activeRegion.readTileBounded(locationList.positions[index] >> 28 & 3, locationList.positions[index] >> 14 & 16383, locationList.positions[index] & 16383, position, (byte)12)) {
            Cursor cursor = new Cursor(locationList.ids[index]);
            cursor.mode = (position[1] - baseX) * 1837895805;
            cursor.limit = (position[2] - baseY) * -1550760827;
            drawQueue.linkLast(cursor, -1364105110);
         }
      }

   }

   /**
    * Same rule as selectRegion, but reports whether the active region changed.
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
    * The clip is stored relative to baseX/baseY, so it must be set after the base changes.
    * targetTop lands in baseOffsetY, which drawRegionAt uses as the destination top.
    */
   static void setClipBounds(int left, int bottom, int right, int top, int targetLeft, int targetTop, int targetRight, int targetBottom) {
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
    * Each step adds width, which moves one buffer row down and so one y step lower. The column
    * runs from y down to y-length+1, with no clipping.
    */
   static void fillSolidColumn(int[] pixels, int x, int y, int length, int width, int colour) {
      int start = x + (width - y - 1) * width;

      for (int offset = 0; offset < length; ++offset) {
         pixels[start + offset * width] = colour;
      }

   }
}
