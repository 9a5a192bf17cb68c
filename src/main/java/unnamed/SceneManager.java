/*
 * Takes a map rebuild from message to finished scene. A rebuild message is routed by mode to a
 * reader, which sizes the grids, lists the source regions in parallel arrays and calls
 * setOriginTile. On a live manager, setOriginTile shifts or culls NPCs, players, markers and
 * ground items by the change in origin. loadScene is then polled and returns false while region
 * files or location types are still missing. Once all are present, it decodes terrain and
 * locations through MapLoader objects into a new TileWorld and moves the game state back. A
 * headless manager borrows the live manager's arrays in updateScene, builds with short sleeps,
 * waits on client.sceneLock for the render side, and then installs itself as client.world.
 */
package unnamed;

/**
 * Owns one loaded map scene: the region list and raw map files, the per-tile grids, the scene
 * graph and loaders built from them, and the origin that turns world tiles into scene-local tiles.
 * A headless instance builds a scene in the background and then takes over from the live instance.
 */
public class SceneManager {
   /**
    * Per-region NPC spawn file bytes, indexed in step with regionKeys. While this array is null,
    * loadScene requests no spawn files and never calls spawnNpcs. The scene readers and
    * buildInstance null it; resetSceneAll and resetSceneAllB allocate it.
    */
   byte[][] tileIndex;
   /**
    * Chunk table indexed as [plane][chunkX][chunkY]. Each entry is either a packed source chunk or
    * -1 for an empty chunk. readDynamicScene and buildInstance write it, and the chunk terrain and
    * chunk location loaders read it.
    */
   int[][][] tileFlags;
   /**
    * The mode that the last NPC-reset check accepted. resetAllLegacy and updateStateChange compare
    * nextState against it to decide whether NPCs are cleared, and the swapScene methods exchange
    * it between the two managers.
    */
   ModeFlags previousMode;
   /**
    * The map size the per-tile grids are currently allocated for. initRegion compares a requested
    * size with it by reference, and returns without reallocating when they match.
    */
   MinimapState mapState;
   /**
    * Underwater loader. loadScene creates it only when the water setting is 2 and some region has
    * underwater data; otherwise it stays null, and the main ground gets null heights.
    */
   MapLoader overlayScene;
   /**
    * Main loader over four planes. getMapFile reads its tileData, and clearAll and the
    * clearSceneRefs methods drop it before each new build.
    */
   MapLoader activeScene;
   /**
    * World tile of the scene's minimum corner. Every world-to-local conversion subtracts it.
    * setOriginTile assigns a new object rather than editing this one.
    */
   WorldPoint origin;
   /**
    * Renderable tile world that loadScene builds. clearAll, reset and the clearSceneRefs methods
    * release its renderer resources before nulling it.
    */
   TileWorld viewport;
   /**
    * Centre chunk X from the last setOriginTile that went through. It is read back for the
    * unchanged-centre test and for the archive ring cleared at the end of loadScene.
    */
   int originX;
   /**
    * Centre chunk Y, stored and read like originX. The terrain loaders also compare it with 800
    * before clearing absent regions.
    */
   int originY;
   /**
    * Static element list for the current area. null means loadScene still has to load it from the
    * map archive or create an empty one.
    */
   LocList locList;
   /**
    * Scene size along Y. initRegion sets it from the map size, and every Y loop bound and Y limit
    * in this class is derived from it.
    */
   int regionSize;
   /**
    * Four-plane collision map shared with both loaders. It is kept across rebuilds at one size,
    * and clearAll only resets its flags.
    */
   CollisionMap terrain;
   /**
    * Chunk-sized environment grid built by createTileGrid and handed to both loaders. The
    * swapScene methods copy state into it from the other manager's grid.
    */
   SceneEnvironment tileGrid;
   /**
    * Mode of the rebuild being processed. It comes from the message kind and may be narrowed by
    * readDynamicScene's mode byte. It chooses whole-region or chunk loading and whether
    * applyOriginShift drops out-of-scene markers and piles.
    */
   ModeFlags nextState;
   /**
    * Set to a fixed value by resetTime and its copies, and returned by getNearClip and the
    * world-time getters.
    */
   int worldTime;
   /**
    * Tick value computed by resetTime from the scene span. It is scaled up by a left shift and
    * raised on high-detail renderers.
    */
   int worldTimeTicks;
   /**
    * Terrain file bytes per region, indexed in step with regionKeys. A null slot is either absent
    * from the archive or not yet fetched.
    */
   byte[][] mapData;
   /**
    * Region keys packed as X << 8 | Y, in the order the scene readers found them. Only the first
    * objectCount slots are meaningful.
    */
   int[] regionKeys;
   /**
    * Origin before the last move. applyOriginShift subtracts it from origin to get the tile delta
    * that every local coordinate is shifted by.
    */
   WorldPoint previousOrigin;
   /**
    * Peak number of files found missing in a single loadScene poll. The load percent getters
    * divide by it.
    */
   int maxLoadTicks;
   /**
    * Location type definitions. loadScene passes them to both loaders and to markVisibleTiles, and
    * applyOriginShift reads marker footprints from them.
    */
   DefinitionCache3 entities;
   /**
    * Per-tile grid that initRegion allocates at full scene size. Within this class it is only
    * allocated, shared with a headless manager and returned.
    */
   int[][] heights;
   /**
    * Peak number of location types found missing in a single poll. The progress percent getters
    * divide by it.
    */
   int maxProgress;
   /**
    * Four planes of per-tile bytes. initRegion allocates it when the size changes, and the
    * setTileData methods replace it by reference.
    */
   byte[][][] tileData;
   /**
    * Phase reached by the most recent loadScene call. initState and initStateB reset it to IDLE.
    */
   LoadState loadState;
   /**
    * Number of files still missing in the current poll. loadScene rebuilds it from zero each time
    * it is called.
    */
   int loadedCount;
   /**
    * Per-tile grid allocated alongside heights and shared and returned the same way.
    */
   int[][] shadows;
   /**
    * Number of location types still missing in the current poll. Before it is recounted, its old
    * value becomes the previous total for the stall check.
    */
   int applyTime;
   /**
    * When true, this manager draws no loading text, skips the NPC reset in the readers and skips
    * the immediate origin shift. It builds in the background and then takes over as client.world.
    */
   boolean headless;
   /**
    * Cycle at which the missing-type count last changed. While it is zero, the stall report cannot
    * fire.
    */
   int lastProgressTime;
   /**
    * Number of filled slots at the front of the region arrays. It can be lower than their length
    * when some regions have no terrain entry.
    */
   int objectCount;
   /**
    * Area that setOriginTile found at the scene centre. Its name selects the static element file
    * that loadScene loads.
    */
   LocInfo area;
   /**
    * Scene size along X. initRegion derives it from regionSize, and every X loop bound and X limit
    * in this class is derived from it.
    */
   int regionSpan;
   /**
    * Bounds object that each completed build replaces with a new empty one.
    */
   Bounds camera;
   /**
    * Location file bytes per region, indexed in step with regionKeys. They are decoded into the
    * main loader.
    */
   byte[][] mapFiles;
   /**
    * Random offset chosen once per completed build and returned by the brightness getters.
    */
   float brightness;
   /**
    * Archive ids per region, packed by tileKey as X | Y << 7 and indexed in step with regionKeys.
    * loadScene fetches every file type with these ids.
    */
   int[] tileIds;
   /**
    * Underwater location file bytes per region. Any non-null slot can turn on the underwater layer
    * when the water setting allows it.
    */
   byte[][] objectData;
   /**
    * Underwater terrain file bytes per region. They are decoded into the underwater loader when
    * that layer is built.
    */
   byte[][] groundData;
   /**
    * When set, the next completed loadScene prints the elapsed time since startTimeMillis to the
    * developer console and then clears this flag.
    */
   public boolean pendingSave;
   /**
    * Start time that the pendingSave printout subtracts from the current clock.
    */
   public long startTimeMillis;

   /**
    * Replaces the grid by reference. initRegion allocates a new one only when the map size
    * changes, so a grid set here stays in place through rebuilds at the same size.
    */
   public void setTileData(byte[][][] tileData) {
      this.tileData = tileData;
   }

   /**
    * Reads a static rebuild message. Field order is fixed: region count, centre X, force flag,
    * centre Y, size id. Every reader must consume the fields in this exact sequence.
    */
   void readSceneA(PacketBuffer buffer) {
      // The count sizes every region array below. It is an upper bound, because only regions with
      // an in-range terrain entry are stored.
      int regionCount = buffer.readShortA(-1865948558);
      int centerX = buffer.readShortB(-1093404263);
      // Only a byte value of exactly 1 sets force; any other value, including 2, leaves it false.
      boolean force = buffer.readUnsignedByte((byte) 116) == 1;
      int centerY = buffer.readShortLE2((byte) -17);
      int sizeId = buffer.readShortA(1508560608);
      // A headless manager skips the NPC reset here. loadScene runs it for that manager after the
      // swap, once the new scene is live.
      if (!this.headless) {
         this.resetAllLegacy(-77323530);
      }

      // The size must be applied before the region loop below, because the loop bounds come from
      // the span and size that this call sets.
      this.initRegion(MinimapState.fromValue(sizeId), (short) -30270);
      // Fresh arrays drop every file fetched for the previous scene, so loadScene requests all
      // file types again for the new region list.
      this.regionKeys = new int[regionCount];
      this.tileIds = new int[regionCount];
      this.mapData = new byte[regionCount][];
      this.mapFiles = new byte[regionCount][];
      // A null tileIndex means NPC spawn files are not fetched for this scene. Only resetSceneAll
      // allocates it.
      this.tileIndex = (byte[][]) null;
      this.groundData = new byte[regionCount][];
      this.objectData = new byte[regionCount][];
      // Next free slot. Regions are stored X-major, with Y ascending inside each X column.
      int count = 0;

      // Centre and half-span are in 8-tile chunks, and dividing by 8 turns chunks into 64-tile
      // regions. Example: centre 400 with a half-span of 6 chunks covers chunks 394..406, which is
      // regions 49..50.
      for (int regionX = (centerX - (this.regionSpan * 794518389 >> 4)) / 8; regionX <= (centerX + (794518389 * this.regionSpan >> 4)) / 8; ++regionX) {
         // Both ends are inclusive, so the region that contains the edge chunk is visited even
         // when that chunk is the only part of it inside the scene.
         for (int regionY = (centerY - (421402911 * this.regionSize >> 4)) / 8; regionY <= (centerY + (this.regionSize * 421402911 >> 4)) / 8; ++regionY) {
            // Regions with no terrain file are skipped entirely, so count can end up below the
            // region count the message announced.
            if (Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), MapFileType.TERRAIN.archiveId * -1689610219, (byte) 0)) {
               // A region key packs X in the high bits and Y in the low 8 bits. Example: region
               // (50, 51) gives 50 << 8 | 51 = 12851. Readers unpack it with >> 8 and & 255.
               this.regionKeys[count] = regionY + (regionX << 8);
               // The archive id uses a different packing (X | Y << 7). For example, (50, 51) gives
               // 50 | 6528 = 6578, so it is kept separately from the region key.
               this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
               ++count;
            }
         }
      }

      // Slots at and past this count stay zero or null. Loops that go by objectCount never look at
      // them.
      this.objectCount = count * -1204009381;
      // Mode 0 tells setOriginTile to shift existing entities instead of culling them.
      this.setOriginTile(centerX, centerY, 0, force, (byte) 126);
   }

   /**
    * Returns IDLE after initState, then LOADING_FILES, LOADING_LOCATIONS or LOADED as loadScene
    * advances.
    */
   public LoadState getLoadStateField(byte guard) {
      try {
         return this.loadState;
      } catch (RuntimeException ex) {
         // A runtime failure is rethrown through ErrorWrapper with a fixed method label attached.
         // The same wrapper surrounds every checked variant in this class.
         throw ErrorWrapper.wrapError(ex, "oe.b(" + ')');
      }
   }

   /**
    * Falls toward 100 as the number of files still missing drops below the peak recorded in
    * maxLoadTicks.
    */
   public int getLoadPercent(int guard) {
      try {
         // Integer division truncates, so the value moves in whole steps and reads exactly 100
         // when loadedCount is zero.
         return 100 - -1681306236 * this.loadedCount / (-606641561 * this.maxLoadTicks);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.d(" + ')');
      }
   }

   /**
    * Same scheme as getLoadPercent, applied to the count of location types still missing against
    * their peak.
    */
   public int getProgressPercent(byte guard) {
      try {
         // Reads 100 when applyTime is zero. That holds after initState, and after any poll in
         // which every location type was present.
         return 100 - this.applyTime * 1468300180 / (499901891 * this.maxProgress);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.y(" + ')');
      }
   }

   public WorldPoint getBase(byte guard) {
      try {
         // setOriginTile swaps in a new WorldPoint, so a reference returned here keeps the old
         // corner after a move.
         return this.origin;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.z(" + ')');
      }
   }

   /**
    * Decodes every present terrain file first. Only after that does it blank out regions whose
    * file is absent, so a blank region never overwrites decoded neighbours.
    */
   void drawPlayerLayers(MapLoader loader, byte[][] files) {
      // Walks the whole array length, not objectCount, so unfilled tail slots count as absent
      // files in both passes.
      int length = files.length;

      for (int index = 0; index < length; ++index) {
         byte[] file = files[index];
         if (file != null) {
            // One buffer is handed to both decode calls in turn.
            PacketBuffer buffer = new PacketBuffer(file);
            int regionX = this.regionKeys[index] >> 8;
            int regionY = this.regionKeys[index] & 255;
            // Converts the region's world tile corner into scene-local tiles. Example: region X 50
            // with origin X 3152 gives 3200 - 3152 = 48.
            int x = 64 * regionX - this.origin.x * 1975889939;
            int y = 64 * regionY - this.origin.y * 1309947227;
            // Only a live manager advances the loading display, and only when a progress object
            // exists.
            if (!this.headless && LoadingProgress.instance != null) {
               LoadingProgress.instance.tick(-1337049734);
            }

            // The loader gets both the local corner and the origin in world tiles. Their sum is
            // the region's world corner.
            loader.decodeTerrain(buffer, x, y, this.origin.x * 1975889939, 1309947227 * this.origin.y, (byte) 60);
            loader.decodeTerrainExtras(ScriptConstants.renderer, buffer, x, y, (short) -20652);
         }
      }

      for (int index = 0; index < length; ++index) {
         int x = 64 * (this.regionKeys[index] >> 8) - this.origin.x * 1975889939;
         int y = (this.regionKeys[index] & 255) * 64 - this.origin.y * 1309947227;
         // A missing region is cleared only while the origin chunk row is below this bound.
         // Otherwise it is left as it is.
         if (files[index] == null && this.originY * -1288645015 < 800) {
            if (!this.headless && LoadingProgress.instance != null) {
               LoadingProgress.instance.tick(553475642);
            }

            // Clears a full 64x64 block at the region's local corner. The block can reach past the
            // scene edge when the region straddles it.
            loader.clearRegion(x, y, 64, 64, (byte) 33);
         }
      }
   }

   /**
    * Same wire layout and steps as readSceneA.
    */
   void readSceneB(PacketBuffer buffer) {
      int regionCount = buffer.readShortA(-558654029);
      int centerX = buffer.readShortB(-1243420967);
      boolean force = buffer.readUnsignedByte((byte) 41) == 1;
      int centerY = buffer.readShortLE2((byte) -109);
      int sizeId = buffer.readShortA(-1479497248);
      // The order matches readSceneA: the NPC reset, then the size change, then the region arrays.
      if (!this.headless) {
         this.resetAllLegacy(-1246981561);
      }

      this.initRegion(MinimapState.fromValue(sizeId), (short) -22229);
      this.regionKeys = new int[regionCount];
      this.tileIds = new int[regionCount];
      this.mapData = new byte[regionCount][];
      this.mapFiles = new byte[regionCount][];
      // tileIndex stays null, so this path never reads NPC spawn files.
      this.tileIndex = (byte[][]) null;
      this.groundData = new byte[regionCount][];
      this.objectData = new byte[regionCount][];
      int count = 0;

      for (int regionX = (centerX - (this.regionSpan * 794518389 >> 4)) / 8; regionX <= (centerX + (794518389 * this.regionSpan >> 4)) / 8; ++regionX) {
         for (int regionY = (centerY - (421402911 * this.regionSize >> 4)) / 8; regionY <= (centerY + (this.regionSize * 421402911 >> 4)) / 8; ++regionY) {
            if (Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), MapFileType.TERRAIN.archiveId * -1689610219, (byte) 0)) {
               // loadTerrain, loadLocations and the chunk loaders unpack this high-byte X,
               // low-byte Y key.
               this.regionKeys[count] = regionY + (regionX << 8);
               this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
               ++count;
            }
         }
      }

      // objectCount bounds the fetch, count and decode loops in loadScene.
      this.objectCount = count * -1204009381;
      // Force comes from the message. Without it, repeating the current centre leaves origin, area
      // and entities alone.
      this.setOriginTile(centerX, centerY, 0, force, (byte) 102);
   }

   /**
    * Static rebuild handler used by every handleState variant. It reads fields in the same order
    * as readSceneA.
    */
   void readSceneC(PacketBuffer buffer, int guard) {
      try {
         int regionCount = buffer.readShortA(-599216086);
         int centerX = buffer.readShortB(-1163255852);
         // force starts false and becomes true only when the flag byte equals 1.
         boolean force = false;
         if (buffer.readUnsignedByte((byte) 100) == 1) {
            // loadMaps and the handleState methods pass 626429308, so a set flag goes on to read
            // centre Y and the size id.
            if (guard != 626429308) {
               return;
            }

            force = true;
         }

         int centerY = buffer.readShortLE2((byte) -76);
         int sizeId = buffer.readShortA(1517227514);
         // A headless manager goes straight to sizing and leaves the NPC tables for the post-swap
         // reset in loadScene.
         if (!this.headless) {
            if (guard != 626429308) {
               return;
            }

            this.resetAllLegacy(-467540868);
         }

         // The size is set before the arrays and the loop, because the loop bounds below read the
         // span and size that initRegion sets.
         this.initRegion(MinimapState.fromValue(sizeId), (short) -30755);
         this.regionKeys = new int[regionCount];
         this.tileIds = new int[regionCount];
         this.mapData = new byte[regionCount][];
         this.mapFiles = new byte[regionCount][];
         // This static path leaves spawn files unrequested, so loadScene calls no spawnNpcs for
         // it.
         this.tileIndex = (byte[][]) null;
         this.groundData = new byte[regionCount][];
         this.objectData = new byte[regionCount][];
         int count = 0;

         for (int regionX = (centerX - (this.regionSpan * 794518389 >> 4)) / 8; regionX <= (centerX + (794518389 * this.regionSpan >> 4)) / 8; ++regionX) {
            for (int regionY = (centerY - (421402911 * this.regionSize >> 4)) / 8; regionY <= (centerY + (this.regionSize * 421402911 >> 4)) / 8; ++regionY) {
               // The shown callers pass 626429308, so this check does not throw.
               if (guard != 626429308) {
                  throw new IllegalStateException();
               }

               // Regions outside the terrain archive range get no slot and are not fetched later.
               if (Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), MapFileType.TERRAIN.archiveId * -1689610219, (byte) 0)) {
                  this.regionKeys[count] = regionY + (regionX << 8);
                  this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
                  ++count;
               }
            }
         }

         // count can be lower than regionCount. The tail slots stay empty and are ignored wherever
         // objectCount bounds the loop.
         this.objectCount = count * -1204009381;
         // State 0 goes both to the game state change and, on a live manager, to applyOriginShift
         // as its mode.
         this.setOriginTile(centerX, centerY, 0, force, (byte) 110);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.ai(" + ')');
      }
   }

   /**
    * Same as setTileData.
    */
   public void setTileDataA(byte[][][] tileData) {
      this.tileData = tileData;
   }

   /**
    * Same field as getTileGridB.
    */
   public SceneEnvironment getTileGrid() {
      return this.tileGrid;
   }

   public int getNearClip(int guard) {
      try {
         // Returns worldTime as resetTime or resetSceneChecked last set it, or as updateScene
         // copied it from the live manager.
         return 432763333 * this.worldTime;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.r(" + ')');
      }
   }

   /**
    * Same as setTileData.
    */
   public void setTileDataB(byte[][][] tileData) {
      this.tileData = tileData;
   }

   public TileWorld getScene(int guard) {
      try {
         // Null before the first completed loadScene, and after clearAll, reset or any
         // clearSceneRefs call.
         return this.viewport;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.p(" + ')');
      }
   }

   /**
    * Returns null when no scene is built, when it has no settings, or when the requested plane has
    * none. Callers must handle all three cases.
    */
   public byte[][] getMapFile(int plane, byte guard) {
      try {
         if (null != this.activeScene && this.activeScene.tileData != null) {
            // A guard of 1 throws instead of returning the plane.
            if (guard == 1) {
               throw new IllegalStateException();
            } else {
               // Returns the loader's own plane array, not a copy, so writes by the caller change
               // the active scene's data.
               return null != this.activeScene.tileData[plane] ? this.activeScene.tileData[plane] : (byte[][]) null;
            }
         } else {
            return (byte[][]) null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.s(" + ')');
      }
   }

   public CollisionMap getTerrain(int guard) {
      try {
         // The same map object lasts through rebuilds at one size. clearAll resets its flags in
         // place instead of replacing it.
         return this.terrain;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.f(" + ')');
      }
   }

   public SceneEnvironment getTileGridB(int guard) {
      try {
         // swapScene calls this on the other manager to get the grid that it copies from.
         return this.tileGrid;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.v(" + ')');
      }
   }

   public DefinitionCache3 getLocTypes(int guard) {
      try {
         // Must be set before loadScene runs, and before any origin move while markers exist,
         // because both call into this cache.
         return this.entities;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.l(" + ')');
      }
   }

   public int[][] getHeightsA(byte guard) {
      try {
         // After updateScene, a headless manager returns the live manager's array here, since the
         // reference is shared rather than copied.
         return this.heights;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.a(" + ')');
      }
   }

   public int[][] getShadowsA(byte guard) {
      try {
         // Shared and returned the same way as the heights array.
         return this.shadows;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.e(" + ')');
      }
   }

   public byte[][][] getTileData(int guard) {
      try {
         // Same reference as getTileDataB and getTileDataC return.
         return this.tileData;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.c(" + ')');
      }
   }

   public int getLoadPercentCopy() {
      // Same result as getLoadPercent, without the wrapper.
      return 100 - -1681306236 * this.loadedCount / (-606641561 * this.maxLoadTicks);
   }

   /**
    * Refreshes the tile grid from this manager with no extra source.
    */
   public void applyTileState(int guard) {
      try {
         // The three-argument update gets this manager, a null source and 0. loadScene uses the
         // two-argument form after decoding terrain instead.
         this.tileGrid.update(this, null, 0, -858401229);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.ar(" + ')');
      }
   }

   public void setEntities(DefinitionCache3 entities, int guard) {
      try {
         // loadScene and applyOriginShift both call into this cache, so it must be set before
         // either runs.
         this.entities = entities;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.n(" + ')');
      }
   }

   /**
    * Puts the origin back at world (0, 0), so the next setOriginTile measures its shift from zero.
    */
   public void resetOrigin(int guard) {
      try {
         // The old object is not changed, so a previousOrigin that still refers to it keeps its
         // old value.
         this.origin = new WorldPoint();
         // With the stored centre zeroed, an unforced setOriginTile to chunk (0, 0) is taken as
         // unchanged and skipped.
         this.originY = 0;
         this.originX = 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.k(" + ')');
      }
   }

   /**
    * Drops both loaders and resets the terrain and grid in place. The viewport's renderer
    * resources are released before the reference is cleared, so they are not leaked.
    */
   void clearSceneRefsA() {
      // With both loaders gone, getMapFile returns null until the next build creates a new
      // activeScene.
      this.overlayScene = null;
      this.activeScene = null;
      if (this.terrain != null) {
         // The collision map object is kept for reuse; only its flags are reset.
         this.terrain.clearFlags((byte) 64);
      }

      if (this.tileGrid != null) {
         // The grid object is kept; only its key frames are reset.
         this.tileGrid.resetKeyFrames(1755849925);
      }

      if (null != this.viewport) {
         this.viewport.renderer.release(1344465577);
         this.viewport = null;
      }
   }

   /**
    * Resets the loading counters. The peak values are restored to their starting values rather
    * than zero, because the percent getters divide by them.
    */
   public void initState(int guard) {
      try {
         // IDLE also makes loadScene skip the 100% loading text when its very first poll finds
         // nothing missing.
         this.loadState = LoadState.IDLE;
         // loadedCount is zero, so the load percent reads 100 until a poll finds missing files.
         this.loadedCount = 0;
         this.maxLoadTicks = -1118660265;
         // applyTime is zero, so the progress percent also reads 100.
         this.applyTime = 0;
         this.maxProgress = 1308373739;
         // Zero blocks the stall report until the missing-type count first changes and sets a
         // cycle here.
         this.lastProgressTime = 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.i(" + ')');
      }
   }

   /**
    * The grid is sized in 8-tile chunks (tile span >> 3).
    */
   public void createTileGrid(byte guard) {
      try {
         // Reads the current span and size, so initRegion calls it only after setting both.
         this.tileGrid = new SceneEnvironment(ScriptConstants.renderer, Rendering.textureProvider, 794518389 * this.regionSpan >> 3, this.regionSize * 421402911 >> 3);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.ad(" + ')');
      }
   }

   /**
    * Allocates every per-tile grid for a map size. This runs only when the size actually changes,
    * so repeated rebuilds at the same size keep the existing arrays and their contents.
    */
   void initRegion(MinimapState mapSize, short guard) {
      try {
         // Compared by reference, so a repeated size id skips reallocation only if fromValue
         // returns the same object for it.
         if (mapSize == this.mapState) {
            return;
         }

         // The span is computed from the size here, so the two change together on every size
         // change.
         this.regionSize = 1750435511 * mapSize.pixelHeight;
         this.regionSpan = this.regionSize * -898360381;
         // Chunk flags are stored per chunk, four planes by (span / 8) by (size / 8). Tile grids
         // below use full tile counts.
         this.tileFlags = new int[4][this.regionSpan * 794518389 >> 3][421402911 * this.regionSize >> 3];
         // New arrays are zero filled, so a size change discards old heights, shadows and tile
         // bytes entirely.
         this.heights = new int[this.regionSpan * 794518389][this.regionSize * 421402911];
         this.shadows = new int[this.regionSpan * 794518389][421402911 * this.regionSize];
         this.tileData = new byte[4][794518389 * this.regionSpan][421402911 * this.regionSize];
         // Loaders built later in loadScene receive this new map, so it has to exist before any
         // build.
         this.terrain = new CollisionMap(4, this.regionSpan * 794518389, this.regionSize * 421402911);
         this.createTileGrid((byte) 77);
         // Recorded last, so a failed allocation leaves the old size marked and the next call
         // tries again.
         this.mapState = mapSize;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.ae(" + ')');
      }
   }

   public MapLoader getActiveSceneA() {
      return this.activeScene;
   }

   /**
    * Exchanges the headless flag and the previous mode with the other manager. Each side's
    * previousOrigin becomes the other's origin, so a later applyOriginShift on this manager
    * measures its delta from the scene it replaces.
    */
   void swapScene(SceneManager other, int guard) {
      try {
         // Each side takes the other's flag. The built manager becomes live and the old live one
         // becomes headless.
         boolean headless = other.headless;
         other.headless = this.headless;
         this.headless = headless;
         // previousMode moves with the swap, so the NPC reset that loadScene runs afterwards
         // compares against the mode the old live manager last accepted.
         ModeFlags mode = other.previousMode;
         other.previousMode = this.previousMode;
         this.previousMode = mode;
         other.previousOrigin = this.origin;
         this.previousOrigin = other.origin;
         // Carries over tile grid state from the other manager's grid.
         this.tileGrid.copyFrom(other.getTileGridB(-349047825), -1144018449);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.ag(" + ')');
      }
   }

   /**
    * A headless manager adopts the live manager's region lists, grids and origin by reference, not
    * by copy. It then rebuilds from the same data. A non-headless manager instead steps the game
    * state into its loading counterpart.
    */
   public void updateScene(int guard) {
      try {
         // The headless branch copies state for a background build; every other branch only moves
         // the game state.
         if (this.headless) {
            // With this guard value, the headless call returns before initState or any copying.
            if (guard == -269145498) {
               return;
            }

            // Counters and loadState start over, so progress for this build does not mix with an
            // earlier one.
            this.initState(-87331188);
            // Shares arrays with the live manager, so writes made during the background build are
            // visible to both until loadScene reallocates them.
            SceneManager current = client.world;
            // objectCount, the world timers, the centre, the span and the size are copied as
            // values, so later changes on one side do not reach the other.
            this.objectCount = current.objectCount * 1;
            this.regionKeys = current.regionKeys;
            this.tileIds = current.tileIds;
            this.mapData = current.mapData;
            this.mapFiles = current.mapFiles;
            this.tileIndex = current.tileIndex;
            this.groundData = current.groundData;
            this.objectData = current.objectData;
            this.terrain = current.terrain;
            this.tileGrid = current.tileGrid;
            this.tileFlags = current.tileFlags;
            this.worldTime = 1 * current.worldTime;
            this.worldTimeTicks = 1 * current.worldTimeTicks;
            this.area = current.area;
            this.locList = current.locList;
            this.heights = current.heights;
            this.shadows = current.shadows;
            this.tileData = current.tileData;
            // nextState is copied too, so the background build takes the same whole-region or
            // chunk path that the live manager would.
            this.nextState = current.nextState;
            this.mapState = current.mapState;
            // origin is the same object on both sides. Each side replaces only its own reference
            // in setOriginTile, so they separate only then.
            this.origin = current.origin;
            this.previousOrigin = current.previousOrigin;
            this.originX = 1 * current.originX;
            this.originY = current.originY * 1;
            this.regionSpan = 1 * current.regionSpan;
            this.regionSize = 1 * current.regionSize;
         } else if (client.gameState * 1169669643 == 15) {
            ChatSender.setClientState(7, -2145195414);
         } else if (9 == 1169669643 * client.gameState) {
            if (guard == -269145498) {
               return;
            }

            ChatSender.setClientState(3, -805563320);
         } else if (client.gameState * 1169669643 == 2) {
            ChatSender.setClientState(19, -974124546);
         } else if (client.gameState * 1169669643 == 12) {
            if (guard == -269145498) {
               return;
            }

            ChatSender.setClientState(0, 696843354);
         } else if (16 == 1169669643 * client.gameState) {
            ChatSender.setClientState(10, 1777452965);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.aw(" + ')');
      }
   }

   /**
    * Dispatches a rebuild message by mode. LOCAL recentres on the local player, STATIC reads
    * region lists, INSTANCE builds from the instance chunk list, and dynamic modes read a chunk
    * table.
    */
   public void loadMaps(QueuedCommand message, int guard) {
      try {
         // Must be stored before dispatch, because the readers and resetAllLegacy consult
         // nextState.
         this.nextState = message.kind;
         // LOCAL ignores the payload and recentres on the local player at the size chosen in
         // settings.
         if (MapMode.LOCAL == this.nextState) {
            if (guard <= 1056913856) {
               return;
            }

            this.resetSceneAll(1861835811);
         } else if (this.nextState == MapMode.STATIC) {
            // STATIC always goes to readSceneC here; the other static readers are not reached from
            // this method.
            this.readSceneC(message.payload, 626429308);
         } else if (MapMode.INSTANCE == this.nextState) {
            if (guard <= 1056913856) {
               throw new IllegalStateException();
            }

            // INSTANCE reads nothing from the payload. The chunk layout comes from
            // ArchiveLoader.registry.
            this.buildInstance((byte) 71);
         } else if (this.nextState.isDynamic(-1008283626)) {
            if (guard <= 1056913856) {
               throw new IllegalStateException();
            }

            // readDynamicScene can replace nextState again with the variant named by the payload's
            // mode byte.
            this.readDynamicScene(message.payload, 1983614266);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.as(" + ')');
      }
   }

   /**
    * Clears all tracked NPCs when a dynamic reset is requested, or when the mode changes to or
    * from STATIC. Transitions that involve INSTANCE leave both the NPCs and previousMode
    * untouched.
    */
   void updateStateChange() {
      if (MapMode.INSTANCE != this.nextState && this.previousMode != MapMode.INSTANCE) {
         // Example: DYNAMIC to STATIC clears NPCs, and DYNAMIC to DYNAMIC_KEEP keeps them. A next
         // mode of DYNAMIC_RESET or DYNAMIC_RESET_FULL clears them whatever came before.
         if (this.nextState == MapMode.DYNAMIC_RESET || MapMode.DYNAMIC_RESET_FULL == this.nextState || this.previousMode != this.nextState && (this.nextState == MapMode.STATIC || this.previousMode == MapMode.STATIC)) {
            // Both counts and the table are reset together, so no index range or array range still
            // covers an NPC.
            client.npcIndexCount = 0;
            client.npcCount = 0;
            client.npcTable.clear((byte) 122);
         }

         // On every non-instance call previousMode follows nextState, whether or not NPCs were
         // cleared.
         this.previousMode = this.nextState;
      }
   }

   public int[][] getHeightsB() {
      return this.heights;
   }

   public Bounds getCamera(int guard) {
      try {
         // A new empty Bounds replaces this object on each completed build.
         return this.camera;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.w(" + ')');
      }
   }

   /**
    * An interrupt only cuts the pause short. The interrupt is swallowed and the caller carries on.
    */
   void sleepMillis(int millis) {
      try {
         // A negative value makes Thread.sleep throw IllegalArgumentException, which is not caught
         // here.
         Thread.sleep((long) millis);
      } catch (InterruptedException ignored) {
      }
   }

   /**
    * Archive id for a region: X in bits 0-6 and Y from bit 7 up. Example: (50, 51) gives 50 | 6528
    * = 6578.
    */
   int tileKey(int regionX, int regionY, short guard) {
      try {
         // X has seven bits, so a region X of 128 or more would overlap Y's lowest bit. Keys stay
         // distinct only below that.
         return regionX | regionY << 7;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.an(" + ')');
      }
   }

   void clearSceneRefsB() {
      // Same steps as clearSceneRefsA: the loaders are dropped, the collision flags and grid key
      // frames are reset, and the viewport is released.
      this.overlayScene = null;
      this.activeScene = null;
      if (this.terrain != null) {
         this.terrain.clearFlags((byte) 109);
      }

      if (this.tileGrid != null) {
         this.tileGrid.resetKeyFrames(1560860658);
      }

      if (null != this.viewport) {
         this.viewport.renderer.release(-1668973752);
         this.viewport = null;
      }
   }

   /**
    * Same NPC-clearing rule as updateStateChange, run before a new region list is read.
    * previousMode is updated only on the non-INSTANCE path.
    */
   void resetAllLegacy(int guard) {
      try {
         // All the shown callers pass negative guards, below 165617522, so none of the guard tests
         // below returns or throws.
         if (MapMode.INSTANCE != this.nextState) {
            if (guard >= 165617522) {
               return;
            }

            if (this.previousMode != MapMode.INSTANCE) {
               // A DYNAMIC_RESET rebuild clears NPCs whatever the previous mode was.
               if (this.nextState != MapMode.DYNAMIC_RESET) {
                  if (guard >= 165617522) {
                     return;
                  }

                  // DYNAMIC_RESET_FULL clears NPCs in the same unconditional way.
                  if (MapMode.DYNAMIC_RESET_FULL != this.nextState) {
                     // An unchanged mode clears nothing and goes straight to the previousMode
                     // update.
                     if (this.previousMode != this.nextState) {
                        if (guard >= 165617522) {
                           throw new IllegalStateException();
                        }

                        if (this.nextState != MapMode.STATIC) {
                           if (guard >= 165617522) {
                              throw new IllegalStateException();
                           }

                           // Leaving STATIC for another mode also clears NPCs.
                           if (this.previousMode == MapMode.STATIC) {
                              client.npcIndexCount = 0;
                              client.npcCount = 0;
                              client.npcTable.clear((byte) 111);
                           }
                        } else {
                           // Entering STATIC from a different non-instance mode clears NPCs.
                           client.npcIndexCount = 0;
                           client.npcCount = 0;
                           client.npcTable.clear((byte) 111);
                        }
                     }
                  } else {
                     client.npcIndexCount = 0;
                     client.npcCount = 0;
                     client.npcTable.clear((byte) 111);
                  }
               } else {
                  client.npcIndexCount = 0;
                  client.npcCount = 0;
                  client.npcTable.clear((byte) 111);
               }

               // Reached on every non-instance path, whether or not NPCs were cleared, so the next
               // rebuild compares against this one.
               this.previousMode = this.nextState;
               return;
            }

            // A previous mode of INSTANCE ends the method with nothing cleared and previousMode
            // left as INSTANCE.
            if (guard >= 165617522) {
               return;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.ax(" + ')');
      }
   }

   /**
    * Moves the scene centre to (tileX, tileY) in chunks and recomputes the origin. Unless force is
    * set, a request for the current centre does nothing.
    */
   void setOriginTile(int tileX, int tileY, int state, boolean force, byte guard) {
      try {
         // A pending rebuild state of 2 is reset to 0 together with its timer when a new origin is
         // applied.
         if (-599691003 * client.mode == 2) {
            // The shown callers pass positive guards, so a headless manager throws
            // IllegalStateException here while the pending state is 2.
            if (this.headless) {
               if (guard <= 1) {
                  return;
               }

               throw new IllegalStateException();
            }

            // A live manager clears the pending state and resets the cutscene archive id before
            // moving.
            client.mode = 0;
            client.cutsceneArchiveId = 754553003;
         }

         if (!force) {
            // The shown callers pass guards above 1, so the unforced path goes on to the
            // same-centre test.
            if (guard <= 1) {
               return;
            }

            // Example: with a stored centre of (400, 408), an unforced request for (400, 408)
            // returns and leaves origin, area, locList and every entity untouched.
            if (tileX == -912421477 * this.originX && -1288645015 * this.originY == tileY) {
               return;
            }
         }

         // The centre is stored first, because the origin formula below reads it back.
         this.originX = tileX * -152432493;
         this.originY = tileY * 270146009;
         if (!this.headless) {
            // A live manager enters the requested game state and draws the loading text before any
            // coordinate changes.
            ChatSender.setClientState(state, -237215936);
            SpriteLoader.drawFramedText(LocalizedText.loading.getText(ParamTable.sharedLayout, (short) 15586), true, ScriptConstants.renderer, ServiceLocator2.sharedInstance, LayoutHolder.layoutData, (byte) -64);
         }

         if (this.origin != null) {
            // Keeps the old origin so applyOriginShift can compute how far everything moved. On
            // the first call it measures from (0, 0).
            this.previousOrigin = this.origin;
         } else {
            this.previousOrigin = new WorldPoint(0, 0, 0);
         }

         // The origin is the scene's minimum corner in world tiles. Example: centre chunk 400 with
         // a span of 104 tiles gives (400 - 6) * 8 = 3152.
         this.origin = new WorldPoint(0, (-912421477 * this.originX - (this.regionSpan * 794518389 >> 4)) * 8, (-1288645015 * this.originY - (this.regionSize * 421402911 >> 4)) * 8);
         // The area lookup uses the scene centre, half the span past the origin. The span is used
         // for both axes here.
         this.area = LocRegistry.findSceneAt(794518389 * this.regionSpan / 2 + this.origin.x * 1975889939, 794518389 * this.regionSpan / 2 + this.origin.y * 1309947227);
         // Cleared so loadScene fetches the static elements for the new area.
         this.locList = null;
         // A headless manager shifts nothing here. loadScene shifts with mode 0 after the swap.
         if (!this.headless) {
            if (guard <= 1) {
               return;
            }

            // The rebuild state doubles as the shift mode: 0 from the scene readers and
            // buildInstance, and 7, 19, 3 or 10 from resetSceneAll.
            this.applyOriginShift(state, -2000211336);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.at(" + ')');
      }
   }

   /**
    * Translates everything held in scene-local coordinates by the origin delta. Mode 0 keeps every
    * NPC and shifts the camera with them. Any other mode drops NPCs that leave the scene and
    * rebuilds the camera origin.
    */
   void applyOriginShift(int rebuildMode, int guard) {
      try {
         // The delta is in tiles. Positions in world units use 512 per tile, which is why they are
         // scaled by 512 below.
         int deltaX = 1975889939 * this.origin.x - 1975889939 * this.previousOrigin.x;
         // Example: an origin Y of 3216 after 3152 gives deltaY 64, so every local Y drops by 64
         // tiles.
         int deltaY = 1309947227 * this.origin.y - this.previousOrigin.y * 1309947227;
         if (rebuildMode == 0) {
            // The loop runs to npcCount; array slots past it are not visited, even when non-null.
            for (int index = 0; index < client.npcCount * -21115473; ++index) {
               // The shown callers pass guards below -1956287621, so these checks do not fire.
               if (guard >= -1956287621) {
                  return;
               }

               CacheEntry node = client.npcs[index];
               if (node != null) {
                  NpcEntity npc = (NpcEntity) node.value;

                  // Path steps are stored in tiles and shift by the raw delta.
                  for (int step = 0; step < npc.pathX.length; ++step) {
                     npc.pathX[step] -= deltaX;
                     npc.pathY[step] -= deltaY;
                  }

                  // The translation is copied, edited and handed back, and the copy is released
                  // after use.
                  Vector3 position = Vector3.copy(npc.getWorldTransform().transform);
                  // Only X and Z change; the vertical component stays as it was.
                  position.x -= (float) (deltaX * 512);
                  position.z -= (float) (512 * deltaY);
                  npc.setPosition(position);
                  position.release();
               }
            }
         } else {
            // Records whether any NPC was dropped, which decides whether npcs is rebuilt from the
            // table below.
            boolean removed = false;
            // The index list is rebuilt from scratch. Only NPCs that survive the shift are
            // appended.
            client.npcIndexCount = 0;
            // Upper limits in world units, one tile short of the scene edge, so a position on the
            // final tile is still accepted.
            int maxX = -1228477952 * this.regionSpan - 512;
            int maxY = 1009925632 * this.regionSize - 512;

            for (int index = 0; index < client.npcCount * -21115473; ++index) {
               if (guard >= -1956287621) {
                  return;
               }

               CacheEntry node = client.npcs[index];
               if (null != node) {
                  if (guard >= -1956287621) {
                     return;
                  }

                  NpcEntity npc = (NpcEntity) node.value;
                  Vector3 position = Vector3.copy(npc.getWorldTransform().transform);
                  position.x -= (float) (deltaX * 512);
                  position.z -= (float) (512 * deltaY);
                  npc.setPosition(position);
                  // The position is truncated toward zero before the test, so values between -1
                  // and 0 still pass as 0.
                  if ((int) position.x >= 0) {
                     if (guard >= -1956287621) {
                        return;
                     }

                     // The shifted position has already been stored on the NPC before this test,
                     // whether or not the NPC is kept.
                     if ((int) position.x <= maxX && (int) position.z >= 0 && (int) position.z <= maxY) {
                        boolean inside = true;

                        // Every path step is shifted even after one is found outside, so a kept
                        // NPC never ends up with a half-shifted path.
                        for (int step = 0; step < npc.pathX.length; ++step) {
                           if (guard >= -1956287621) {
                              throw new IllegalStateException();
                           }

                           npc.pathX[step] -= deltaX;
                           npc.pathY[step] -= deltaY;
                           // Path steps are tile coordinates, so they are tested against the tile
                           // span and size, not the world-unit limits.
                           if (npc.pathX[step] >= 0 && npc.pathX[step] < this.regionSpan * 794518389) {
                              if (guard >= -1956287621) {
                                 throw new IllegalStateException();
                              }

                              if (npc.pathY[step] >= 0 && npc.pathY[step] < 421402911 * this.regionSize) {
                                 continue;
                              }
                           }

                           inside = false;
                        }

                        if (inside) {
                           if (guard >= -1956287621) {
                              throw new IllegalStateException();
                           }

                           // Kept NPCs are appended in scan order, so the rebuilt index list
                           // follows the order of the npcs array.
                           client.npcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = -1595274121 * npc.index;
                        } else {
                           // An NPC whose position or any path step falls outside the scene is
                           // detached from its type and unlinked from the table.
                           npc.setDefinition(null, 983900084);
                           // The unlinked node leaves npcTable, and the count and iteration below
                           // read the table.
                           node.unlink(1657770929);
                           removed = true;
                        }
                     } else {
                        npc.setDefinition(null, -754838610);
                        node.unlink(1049658011);
                        removed = true;
                     }
                  } else {
                     npc.setDefinition(null, -754838610);
                     node.unlink(1049658011);
                     removed = true;
                  }

                  // The copy is released once for each visited NPC, on every branch.
                  position.release();
               }
            }

            // After removals the array is compacted from the table, so npcCount matches the table
            // size and no gaps remain.
            if (removed) {
               // npcCount now equals the table's size. Slots past it keep stale references but
               // fall outside the count.
               client.npcCount = client.npcTable.count(-504087341) * -370431665;
               int index = 0;

               // The new order of npcs is the table's iteration order.
               for (CacheEntry node : (Iterable<CacheEntry>) client.npcTable) {
                  client.npcs[index++] = node;
               }
            }
         }

         // 2048 is the fixed size of the player array.
         for (int index = 0; index < 2048; ++index) {
            // Players are shifted in both modes and are not removed here.
            Player2 player = client.players[index];
            if (player != null) {
               if (guard >= -1956287621) {
                  return;
               }

               for (int step = 0; step < player.pathX.length; ++step) {
                  if (guard >= -1956287621) {
                     throw new IllegalStateException();
                  }

                  player.pathX[step] -= deltaX;
                  player.pathY[step] -= deltaY;
               }

               Vector3 position = Vector3.copy(player.getWorldTransform().transform);
               position.x -= (float) (deltaX * 512);
               position.z -= (float) (512 * deltaY);
               player.setPosition(position);
               position.release();
            }
         }

         DefinitionLoader[] emitters = client.hintArrows;

         // Hint arrow targets shift in both modes and are not dropped.
         for (int index = 0; index < emitters.length; ++index) {
            if (guard >= -1956287621) {
               return;
            }

            DefinitionLoader emitter = emitters[index];
            if (null != emitter) {
               emitter.targetX -= -1742723584 * deltaX;
               emitter.targetY -= deltaY * -1902471680;
            }
         }

         // Pending and active loc changes shift with the scene. A change is dropped once its whole
         // footprint lies outside, except in DYNAMIC_KEEP, which keeps off-scene changes.
         for (SceneMarker change = (SceneMarker) SceneMarker.sceneObjects.first(-943655812); change != null; change = (SceneMarker) SceneMarker.sceneObjects.next(1984288615)) {
            change.tileX -= 1090672921 * deltaX;
            change.tileY -= deltaY * -1839408451;
            // The type gives the footprint size in tiles, used by the overlap test below.
            LocType type = this.entities.loadDefinition(change.spanX * -91261467, -1422578800);
            int width;
            int length;
            // An odd rotation turns the loc by 90 degrees, so its X and Y sizes swap. Example: a
            // 1x3 loc at rotation 1 covers 3 tiles in X.
            if ((-1871970939 * change.orientation & 1) == 0) {
               if (guard >= -1956287621) {
                  throw new IllegalStateException();
               }

               width = 2015367119 * type.sizeX;
               length = -534318415 * type.sizeY;
            } else {
               width = -534318415 * type.sizeY;
               length = 2015367119 * type.sizeX;
            }

            // In DYNAMIC_KEEP the marker is still shifted; only the removal is skipped.
            if (this.nextState != MapMode.DYNAMIC_KEEP) {
               // The footprint still overlaps the scene while its far edge is past 0 and its near
               // edge is below the span. Example: localX -2 with width 3 reaches tile 0, so the
               // change is kept.
               if (change.tileX * 353760041 + width > 0) {
                  if (guard >= -1956287621) {
                     throw new IllegalStateException();
                  }

                  if (change.tileY * -160796523 + length > 0) {
                     if (guard >= -1956287621) {
                        return;
                     }

                     if (change.tileX * 353760041 < 794518389 * this.regionSpan) {
                        if (change.tileY * -160796523 < 421402911 * this.regionSize) {
                           continue;
                        }

                        if (guard >= -1956287621) {
                           throw new IllegalStateException();
                        }
                     }
                  }
               }

               // Reached when any of the four overlap tests fails.
               change.unlink(905246377);
            }
         }

         // Ground-level markers get the same shift and overlap rule as the scene markers above.
         for (SceneMarker change = (SceneMarker) SceneMarker.groundObjects.first(-943655812); null != change; change = (SceneMarker) SceneMarker.groundObjects.next(306449064)) {
            change.tileX -= 1090672921 * deltaX;
            change.tileY -= deltaY * -1839408451;
            LocType type = this.entities.loadDefinition(-91261467 * change.spanX, -577883669);
            int width;
            int length;
            if (0 == (-1871970939 * change.orientation & 1)) {
               width = type.sizeX * 2015367119;
               length = -534318415 * type.sizeY;
            } else {
               width = -534318415 * type.sizeY;
               length = type.sizeX * 2015367119;
            }

            if (this.nextState != MapMode.DYNAMIC_KEEP) {
               if (change.tileX * 353760041 + width > 0) {
                  if (guard >= -1956287621) {
                     return;
                  }

                  if (-160796523 * change.tileY + length > 0) {
                     if (guard >= -1956287621) {
                        return;
                     }

                     if (change.tileX * 353760041 < 794518389 * this.regionSpan && -160796523 * change.tileY < 421402911 * this.regionSize) {
                        continue;
                     }
                  }
               }

               change.unlink(1655902451);
            }
         }

         // Ground item piles are keyed in world tiles and are not shifted. Each is re-tested
         // against the new origin.
         for (ConfigHolder pile = (ConfigHolder) client.groundItems.first((byte) 6); pile != null; pile = (ConfigHolder) client.groundItems.next(140246825)) {
            // the key packs plane, x and y of the pile
            int plane = (int) (pile.key * -7079834572201697215L >> 28 & 3L);
            // Key bits 0-13 hold world X and bits 14-27 hold world Y, as decoded here. Example: a
            // key with X 3200 and origin 3152 lands at local 48.
            int localX = (int) (pile.key * -7079834572201697215L & 16383L) - 1975889939 * this.origin.x;
            int localY = (int) (-7079834572201697215L * pile.key >> 14 & 16383L) - 1309947227 * this.origin.y;
            if (this.viewport != null) {
               if (localX >= 0) {
                  if (guard >= -1956287621) {
                     return;
                  }

                  if (localY >= 0) {
                     if (guard >= -1956287621) {
                        return;
                     }

                     if (localX < this.regionSpan * 794518389) {
                        if (guard >= -1956287621) {
                           throw new IllegalStateException();
                        }

                        if (localY < 421402911 * this.regionSize) {
                           if (guard >= -1956287621) {
                              return;
                           }

                           // The pile must also fit inside the viewport's own dimensions before
                           // the viewport is asked to update it.
                           if (localX < -1635308519 * this.viewport.sizeX) {
                              if (guard >= -1956287621) {
                                 throw new IllegalStateException();
                              }

                              if (localY < 550510257 * this.viewport.sizeY) {
                                 // A viewport without tiles skips the refresh, but the pile is
                                 // still kept.
                                 if (this.viewport.tiles != null) {
                                    if (guard >= -1956287621) {
                                       throw new IllegalStateException();
                                    }

                                    this.viewport.updateGroundItems(plane, localX, localY, (byte) -73);
                                 }

                                 // continue keeps a pile that is inside the scene. Only dropping
                                 // out of this chain of tests reaches the unlink below.
                                 continue;
                              }

                              if (guard >= -1956287621) {
                                 return;
                              }
                           }
                        }
                     }
                  }
               }

               // A pile outside the scene is unlinked unless the mode is DYNAMIC_KEEP. With no
               // viewport, nothing is tested or removed.
               if (this.nextState != MapMode.DYNAMIC_KEEP) {
                  pile.unlink(1203420267);
               }
            }
         }

         // A destination flag X of zero means no flag is set, so there is nothing to shift.
         if (0 != 1063485479 * MinimapRenderer.stampA) {
            if (guard >= -1956287621) {
               return;
            }

            // Both flag coordinates move by the same delta as every other local coordinate.
            MinimapRenderer.stampA -= -86118505 * deltaX;
            MinimapRenderer.stampB -= 917726453 * deltaY;
         }

         // Archive cache entries are released on each origin move, in both modes.
         ArchiveCache.releaseAllEntries(false, (byte) -111);
         if (0 == rebuildMode) {
            // Mode 0 shifts the camera target and focus fields by the delta.
            client.cameraTargetX -= 2105827840 * deltaX;
            client.cameraTargetY -= deltaY * 1272489472;
            client.cameraFocusX -= deltaX * -1392864768;
            ObjectRegion.loadPriority -= deltaY * 1948660224;
            // Camera modes 3 and 4 are left alone. Every other mode refocuses on the current
            // target.
            if (3 != -1480902761 * CameraMode.mode) {
               if (guard >= -1956287621) {
                  return;
               }

               if (4 != CameraMode.mode * -1480902761) {
                  if (guard >= -1956287621) {
                     return;
                  }

                  // The refocus comes after the shift, so it works in the new local coordinates.
                  CameraControl.focus(CameraTarget.current(-2063798394), (byte) -57);
               }
            }
         } else {
            // Any other mode shifts a second set of camera fields instead of the first set.
            CameraOriginX.value -= deltaX * -178510467;
            ScriptTask.tally -= deltaY * 1492859693;
            CameraConfig.lookTileX -= deltaX * -599978179;
            VarLookupResolver.lastTxCount -= deltaY * 1101865257;
            CameraAnchor.anchorX -= -1230966272 * deltaX;
            SceneState.cameraZ -= -10597888 * deltaY;
            // When the jump is larger than the scene, no cached grid content can still be valid,
            // so the whole grid is invalidated.
            if (Math.abs(deltaX) > this.regionSpan * 794518389 || Math.abs(deltaY) > 421402911 * this.regionSize) {
               // A jump wider than the scene makes the grid skip its next transition.
               this.tileGrid.skipNextTransition(1178223752);
            }
         }

         // Sounds, markers, spot animations, projectiles and overlays are bound to old coordinates
         // and are dropped rather than shifted.
         AudioSources.reset(-2145105809);
         // Ambient sounds are cleared rather than shifted.
         AmbientSounds.clear(-1703961489);
         client.markers.clear((byte) 105);
         client.spotAnimations.clear(1317928038);
         client.projectiles.unlinkAll(1034547219);
         Overlays.reset(49542198);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.ah(" + ')');
      }
   }

   /**
    * Same as clearSceneRefsA, but only for a guard of 1, which every caller shown here passes.
    */
   void clearAll(byte guard) {
      try {
         this.overlayScene = null;
         this.activeScene = null;
         if (this.terrain != null) {
            // With any other guard the method stops at the first non-null resource, after both
            // loaders have already been dropped.
            if (guard != 1) {
               return;
            }

            this.terrain.clearFlags((byte) 46);
         }

         if (this.tileGrid != null) {
            if (guard != 1) {
               throw new IllegalStateException();
            }

            this.tileGrid.resetKeyFrames(2097484115);
         }

         if (null != this.viewport) {
            if (guard != 1) {
               return;
            }

            this.viewport.renderer.release(-759246191);
            this.viewport = null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.au(" + ')');
      }
   }

   /**
    * Advances the scene load by one step. It returns false while map files or location types are
    * still missing, and the caller must call it again later. It returns true after the scene is
    * fully built and game state has moved on.
    */
   public boolean loadScene(byte guard) {
      try {
         // A live manager flushes queued outgoing packets at the start of each poll, and again
         // between the build stages below.
         if (!this.headless) {
            PacketActionDispatcher.sendPendingPackets(false, (byte) 93);
         }

         // Counts files that are not yet available. This counter is rebuilt from zero on every
         // call.
         this.loadedCount = 0;

         for (int index = 0; index < 1644394963 * this.objectCount; ++index) {
            // Each region whose archive id isLoaded reports as not ready adds one to the missing
            // count.
            if (!Archives.maps.isLoaded(this.tileIds[index], -16721237)) {
               this.loadedCount -= 1872158791;
            }
         }

         // The static element list counts as one more pending file until its archive entry is
         // loaded. An area with no entry gets an empty list.
         if (this.locList == null) {
            // A null area is treated the same as an area with no such file.
            if (this.area != null && LocRegistry.mapArchive.hasFile(this.area.name + "_staticelements", -1159257595)) {
               // A false from loadByName counts one more missing file and leaves locList null, so
               // the next poll asks again.
               if (!LocRegistry.mapArchive.loadByName(this.area.name + "_staticelements", (byte) 102)) {
                  this.loadedCount -= 1872158791;
               } else {
                  this.locList = Player.loadLocList(LocRegistry.mapArchive, this.area.name + "_staticelements", client.elementLoader, -1949918406);
               }
            } else {
               this.locList = new LocList(0);
            }
         }

         // Any missing file ends this poll here, before any map bytes are fetched.
         if (670381705 * this.loadedCount > 0) {
            // Keeps the largest outstanding count seen, so the load percent never goes backwards
            // when more files are found missing.
            if (-606641561 * this.maxLoadTicks < this.loadedCount * 670381705) {
               this.maxLoadTicks = this.loadedCount * -1093703281;
            }

            // loadState reports LOADING_FILES until a later poll gets past this point.
            this.loadState = LoadState.LOADING_FILES;
            return false;
         }

         // Only files not already fetched are requested, so repeated calls reuse what an earlier
         // call obtained. Absent files stay null.
         for (int index = 0; index < 1644394963 * this.objectCount; ++index) {
            if (this.mapData[index] == null) {
               // getEntryBytes can return null for a region without that file type. Such a slot is
               // asked for again on every later poll that reaches here.
               this.mapData[index] = Archives.maps.getEntryBytes(this.tileIds[index], MapFileType.TERRAIN.archiveId * -1689610219, 1878805314);
            }

            if (null == this.mapFiles[index]) {
               this.mapFiles[index] = Archives.maps.getEntryBytes(this.tileIds[index], MapFileType.LOCATIONS.archiveId * -1689610219, -1209359133);
            }

            if (null == this.groundData[index]) {
               this.groundData[index] = Archives.maps.getEntryBytes(this.tileIds[index], MapFileType.UNDERWATER_TERRAIN.archiveId * -1689610219, 1735670890);
            }

            if (null == this.objectData[index]) {
               this.objectData[index] = Archives.maps.getEntryBytes(this.tileIds[index], -1689610219 * MapFileType.UNDERWATER_LOCATIONS.archiveId, -1135259439);
            }

            // NPC spawn files are fetched only when tileIndex was allocated.
            if (this.tileIndex != null && null == this.tileIndex[index]) {
               this.tileIndex[index] = Archives.maps.getEntryBytes(this.tileIds[index], -1689610219 * MapFileType.NPC_SPAWNS.archiveId, -298632937);
            }
         }

         // The previous missing count is kept to spot a stall. A count that stays the same means
         // nothing has loaded since the last call.
         int previousPending = 1947418285 * this.applyTime;
         // markVisibleTiles fills these slots, and their indices go to the stall report below.
         IndexedSlot missingY = new IndexedSlot(-1);
         IndexedSlot missingX = new IndexedSlot(-1);
         // The total is rebuilt from zero, so types that have arrived since the last poll no
         // longer count.
         this.applyTime = 0;

         for (int index = 0; index < this.objectCount * 1644394963; ++index) {
            byte[] locations = this.mapFiles[index];
            if (null != locations) {
               int x = (this.regionKeys[index] >> 8) * 64 - this.origin.x * 1975889939;
               int y = (this.regionKeys[index] & 255) * 64 - this.origin.y * 1309947227;
               // In dynamic modes every region is tested at a fixed position (10, 10), not at its
               // real offset.
               if (this.nextState.isDynamic(-1182720758)) {
                  x = 10;
                  y = 10;
               }

               // The result is the number of types in this file that are still not ready. A result
               // of zero or less adds nothing.
               int missing = TileType.markVisibleTiles(this.entities, locations, x, y, 794518389 * this.regionSpan, 421402911 * this.regionSize, missingX, missingY, (byte) -12);
               if (missing > 0) {
                  this.applyTime += -895822555 * missing;
               }
            }

            // Underwater location files are counted the same way, so they can also hold the load
            // back.
            byte[] underwaterLocations = this.objectData[index];
            if (null != underwaterLocations) {
               int x = (this.regionKeys[index] >> 8) * 64 - 1975889939 * this.origin.x;
               int y = 64 * (this.regionKeys[index] & 255) - 1309947227 * this.origin.y;
               if (this.nextState.isDynamic(-856603590)) {
                  x = 10;
                  y = 10;
               }

               int missing = TileType.markVisibleTiles(this.entities, underwaterLocations, x, y, this.regionSpan * 794518389, 421402911 * this.regionSize, missingX, missingY, (byte) -62);
               if (missing > 0) {
                  this.applyTime += -895822555 * missing;
               }
            }
         }

         // Any missing type ends the poll here, after the files have been fetched.
         if (this.applyTime * 1947418285 > 0) {
            if (this.applyTime * 1947418285 == previousPending) {
               // After the count has stayed unchanged for exactly 1000 cycles, the missing
               // coordinates are reported once and the log is flushed.
               if (0 != this.lastProgressTime * -1240426537 && 1000 == client.cycle - this.lastProgressTime * -1240426537) {
                  // The report gets the two slot indices and the current missing total, and then
                  // pending requests are processed.
                  ObjectSpawn.reportEvent(missingX.slotIndex * 1720567015, 1720567015 * missingY.slotIndex, 1947418285 * this.applyTime, (byte) 12);
                  ScriptUtil.processPendingRequests(-317875904);
               }
            } else {
               // Any change to the count restarts the stall timer.
               this.lastProgressTime = client.cycle * -328381465;
            }

            // The peak rises only when the current count exceeds it, as with maxLoadTicks above.
            if (this.maxProgress * 499901891 < this.applyTime * 1947418285) {
               this.maxProgress = this.applyTime * 187978447;
            }

            this.loadState = LoadState.LOADING_LOCATIONS;
            return false;
         }

         // The 100% text is drawn only when an earlier poll entered a loading phase.
         if (!this.headless && this.loadState != LoadState.IDLE) {
            SpriteLoader.drawFramedText(LocalizedText.loading.getText(ParamTable.sharedLayout, (short) 12577) + TextTags.lineBreak + "(100%)", true, ScriptConstants.renderer, ServiceLocator2.sharedInstance, LayoutHolder.layoutData, (byte) -92);
         }

         // From here on the load no longer returns early. It builds the whole scene in one call.
         this.loadState = LoadState.LOADED;
         if (!this.headless && null != LoadingProgress.instance) {
            LoadingProgress.instance.tick(-459716375);
         }

         if (!this.headless) {
            // Cached actor models were built against the old scene, so they are dropped to force a
            // rebuild.
            for (int index = 0; index < 2048; ++index) {
               // Walks 2048 slots, the same player array size that applyOriginShift walks.
               Player2 player = client.players[index];
               if (null != player) {
                  player.cachedModel = null;
               }
            }

            // Scans every slot of npcs, including those past npcCount, so stale entries also lose
            // their cached models.
            for (int index = 0; index < client.npcs.length; ++index) {
               CacheEntry node = client.npcs[index];
               if (node != null) {
                  ((RenderState) node.value).cachedModel = null;
               }
            }
         }

         if (!this.headless) {
            // Only a live build clears the script caches and the texture cache; a headless build
            // does not clear them anywhere in this method.
            ScriptOps4.clearCaches(true, 1523223014);
         }

         if (!this.headless) {
            TextureCache.clear(-1656323588);
         }

         boolean hasUnderwater = false;
         // Underwater layers are built only when the water setting is 2 and at least one region
         // has underwater terrain or locations.
         if (SettingsHolder.settingsStore.waterSetting.getRawValue(1601556313) == 2) {
            for (int index = 0; index < this.objectCount * 1644394963; ++index) {
               // Either underwater file type in any region is enough to build the layer.
               if (this.objectData[index] != null || this.groundData[index] != null) {
                  hasUnderwater = true;
                  break;
               }
            }
         }

         // drawDistance is computed before the old scene is torn down, and it goes to the new
         // TileWorld.
         int drawDistance = WidgetType.fromCodeValue(SettingsHolder.settingsStore.bloomSetting.getValue((byte) 9)).sizeCode * 678195640;
         if (ScriptConstants.renderer.isHighDetail()) {
            // High-detail renderers draw one unit further.
            ++drawDistance;
         }

         // The timers are reset from the span that initRegion set for this scene.
         this.resetSceneChecked(1987958770);
         // Old scene resources are released before the new viewport is created, so two full scenes
         // are never held at once by this manager.
         this.clearAll((byte) 1);
         // Sized to the scene's span and size. The last argument is true when the renderer reports
         // any workers.
         this.viewport = new TileWorld(ScriptConstants.renderer, 9, 4, this.regionSpan * 794518389, 421402911 * this.regionSize, drawDistance, hasUnderwater, ScriptConstants.renderer.workerCount() > 0);
         this.viewport.setLayerModeChecked(false, 135132299);
         this.viewport.setFogDepth(client.cameraSetting * -1290200119, 433832832);
         // Fog depth comes from the camera setting. A nonzero setting also turns on default fog,
         // and zero passes null.
         if (client.cameraSetting * -1290200119 != 0) {
            this.viewport.setFog(Lighting.defaultFog, (byte) 78);
         } else {
            this.viewport.setFog(null, (byte) -83);
         }

         // Callers that still hold the old Bounds keep the previous object.
         this.camera = new Bounds();
         // Random brightness offset in [-0.05, 0.05).
         this.brightness = -0.05F + (float) (Math.random() / 10.0D);
         // The main loader takes four planes, the non-underwater flag, and this manager's
         // collision map and grid.
         this.activeScene = new MapLoader(this.viewport, this.entities, 4, this.regionSpan * 794518389, this.regionSize * 421402911, false, this.terrain, this.tileGrid);
         this.activeScene.init((byte) -30);
         // Each detail flag is copied from the settings now. A later settings change reaches a
         // loader only through the next build.
         this.activeScene.lightingDetail = SettingsHolder.settingsStore.lightingSetting.getState(1855715343) * 1107961711;
         this.activeScene.waterDetail = SettingsHolder.settingsStore.waterSetting.getRawValue(1343669795) == 2;
         this.activeScene.groundBlending = SettingsHolder.settingsStore.groundBlendSetting.getCounterValue(-242929187) == 1;
         this.activeScene.textureDetail = SettingsHolder.settingsStore.textureSetting.getValueFirst(-1263271798) == 1;
         this.activeScene.groundDecoration = SettingsHolder.settingsStore.groundDecorSetting.getStepIndex(1216145069) == 1;
         // Non-dynamic modes decode whole regions; dynamic modes stitch chunks from tileFlags.
         if (!this.nextState.isDynamic(-1517236375)) {
            this.loadTerrain(this.activeScene, this.mapData, 222095013);
         } else {
            this.loadChunkTerrain(this.activeScene, this.mapData, -2002795951);
         }

         // The background build pauses between steps to give other threads time.
         if (this.headless) {
            this.sleepMillisB(50, 1672251037);
         }

         // Example: a 104-tile span gives 104 >> 4 = 6 chunks, the same half span that the scene
         // readers use.
         this.tileGrid.setCenter(this.regionSpan * 794518389 >> 4, this.regionSize * 421402911 >> 4, 16711935);
         this.tileGrid.update(this, (byte) 17);
         // The underwater layer has to be built before the main ground, because the main
         // buildGround reads its tile heights.
         if (hasUnderwater) {
            this.viewport.setLayerModeChecked(true, 161981936);
            // One plane plus the underwater flag. That flag makes the chunk loaders keep only
            // chunks sourced from plane 0.
            this.overlayScene = new MapLoader(this.viewport, this.entities, 1, 794518389 * this.regionSpan, this.regionSize * 421402911, true, this.terrain, this.tileGrid);
            this.overlayScene.init((byte) -44);
            this.overlayScene.lightingDetail = SettingsHolder.settingsStore.lightingSetting.getState(2094236460) * 1107961711;
            this.overlayScene.waterDetail = SettingsHolder.settingsStore.waterSetting.getRawValue(1410881084) == 2;
            this.overlayScene.groundBlending = SettingsHolder.settingsStore.groundBlendSetting.getCounterValue(940324716) == 1;
            this.overlayScene.textureDetail = SettingsHolder.settingsStore.textureSetting.getValueFirst(570149456) == 1;
            this.overlayScene.groundDecoration = SettingsHolder.settingsStore.groundDecorSetting.getStepIndex(1096198500) == 1;
            if (!this.nextState.isDynamic(-1125629828)) {
               this.loadTerrain(this.overlayScene, this.groundData, 222095013);
               if (!this.headless) {
                  // A live manager flushes packets after the underwater terrain on both paths.
                  PacketActionDispatcher.sendPendingPackets(true, (byte) -58);
               }
            } else {
               this.loadChunkTerrain(this.overlayScene, this.groundData, -1474907699);
               if (!this.headless) {
                  PacketActionDispatcher.sendPendingPackets(true, (byte) -15);
               }
            }

            // The underwater layer takes plane 0 heights from the main layer, which was decoded
            // just above.
            this.overlayScene.copyHeights(0, this.activeScene.tileHeights[0], (byte) 6);
            this.overlayScene.buildGround(ScriptConstants.renderer, (int[][][]) null, 996024779);
            this.viewport.setLayerModeChecked(false, -550775317);
            if (this.headless) {
               this.sleepMillisB(50, 1672251037);
            }
         }

         this.activeScene.buildGround(ScriptConstants.renderer, hasUnderwater ? this.overlayScene.tileHeights : (int[][][]) null, 1693899127);
         if (!this.nextState.isDynamic(-546286506)) {
            if (!this.headless) {
               PacketActionDispatcher.sendPendingPackets(true, (byte) 18);
            }

            // Non-dynamic scenes place locations region by region at each region's local corner.
            this.loadLocations(this.activeScene, this.mapFiles, -1066913311);
            // NPCs spawn only for static scenes whose spawn files were requested.
            if (null != this.tileIndex) {
               this.spawnNpcs(663966715);
            }
         } else {
            if (!this.headless) {
               PacketActionDispatcher.sendPendingPackets(true, (byte) 13);
            }

            // Dynamic scenes place locations through the chunk table, and no spawn files are read
            // on this path.
            this.loadChunkLocations(this.activeScene, this.mapFiles, 1817552648);
         }

         if (!this.headless) {
            PacketActionDispatcher.sendPendingPackets(true, (byte) -29);
         }

         // The main layer's lighting can read the underwater heights only when that layer exists.
         this.activeScene.applyLighting(ScriptConstants.renderer, hasUnderwater ? this.viewport.heights[0] : null, null, (byte) -69);
         if (this.headless) {
            this.sleepMillisB(75, 1672251037);
         }

         // The second argument is false here and true in the underwater pass.
         this.activeScene.buildMergedFloorTiles(ScriptConstants.renderer, false, (byte) 8);
         if (this.headless) {
            this.sleepMillisB(75, 1672251037);
         }

         if (!this.headless) {
            PacketActionDispatcher.sendPendingPackets(true, (byte) 16);
         }

         if (hasUnderwater) {
            // Layer mode is switched on again for the underwater locations and lighting.
            this.viewport.setLayerModeChecked(true, 367166027);
            if (!this.headless) {
               PacketActionDispatcher.sendPendingPackets(true, (byte) 52);
            }

            if (!this.nextState.isDynamic(-634603186)) {
               // Underwater locations come from objectData, on the same whole-region or chunk path
               // as the main layer.
               this.loadLocations(this.overlayScene, this.objectData, -1764496229);
            } else {
               this.loadChunkLocations(this.overlayScene, this.objectData, -231872961);
            }

            if (!this.headless) {
               PacketActionDispatcher.sendPendingPackets(true, (byte) 13);
            }

            // The underwater layer is lit using the main layer's plane 0 light map, so it must run
            // after the main lighting.
            this.overlayScene.applyLighting(ScriptConstants.renderer, null, this.viewport.lightMaps[0], (byte) -69);
            this.overlayScene.buildMergedFloorTiles(ScriptConstants.renderer, true, (byte) 8);
            if (!this.headless) {
               PacketActionDispatcher.sendPendingPackets(true, (byte) -19);
            }

            // Underwater mode is switched back off, so later viewport calls target the main layer.
            this.viewport.setLayerModeChecked(false, -894931302);
            if (this.headless) {
               this.sleepMillisB(50, 1672251037);
            }
         }

         // The main loader completes first, then the underwater loader when there is one.
         this.activeScene.complete(1293965328);
         if (this.overlayScene != null) {
            this.overlayScene.complete(-386883402);
         }

         // Runs once both layers are complete, before the handover or the live finish.
         this.viewport.fillEmptyTiles(1861835811);
         if (this.headless) {
            Clock.now((byte) 1);

            // The background build waits until the renderer has finished queued work before it
            // hands the scene over.
            while (!ScriptConstants.renderer.isIdle((short) 22071)) {
               this.sleepMillisB(1, 1672251037);
            }
         }

         boolean swapped = false;
         if (this.headless) {
            // a scene built in the background replaces the current one once the render thread is waiting
            SceneManager current = client.world;
            // client.world still names the old manager here, so it becomes headless before this
            // manager is installed.
            this.swapScene(current, -562492174);
            // The category loader is given the old manager before the handover.
            Category2.categoryLoader.setRegion(current, -1312884632);
            swapped = true;
            Clock.now((byte) 1);
            // Handshake: sceneReady is raised and this thread waits on sceneLock until the render
            // side notifies. Only then does this manager replace the live one and clear it.
            synchronized (client.sceneLock) {
               client.sceneReady = true;

               try {
                  // wait releases sceneLock while it waits. An interrupt ends the wait, and the
                  // handover goes ahead anyway.
                  client.sceneLock.wait();
               } catch (InterruptedException ignored) {
               }
            }

            // From here this manager is client.world, and the old one loses its loaders and
            // viewport.
            client.world = this;
            current.clearAll((byte) 1);
            // Mode 0 shifts the entities kept from the old scene into this scene's coordinates.
            this.applyOriginShift(0, -1984826136);
            // Runs the NPC reset that the scene reader skipped for a headless manager.
            this.resetAllLegacy(-997624366);
         } else {
            LoadingProgress.instance.tick(449997472);
            // A live build applies fog from the grid and refreshes the minimap instead of
            // swapping.
            this.tileGrid.applyFog(-2066844156);
            MinimapRenderer.update(2063504990);
         }

         // Every tile on all four planes has its ground items refreshed against the new scene.
         for (int plane = 0; plane < 4; ++plane) {
            for (int x = 0; x < this.regionSpan * 794518389; ++x) {
               for (int y = 0; y < 421402911 * this.regionSize; ++y) {
                  // Walks every tile on all four planes, so its cost grows with span times size.
                  LocationObject.updateLocationObject(plane, x, y, 1709994646);
               }
            }
         }

         for (int index = 0; index < client.sceneListeners.length; ++index) {
            if (client.sceneListeners[index] != null) {
               // Each non-null listener is attached to the new viewport.
               client.sceneListeners[index].attach(this.viewport, -999855567);
            }
         }

         AmbientEmitters.rebuild((byte) 0);
         ScriptOps5.processPendingLoads(-1511477949);
         // MAP_LOADED_INFO is sent only with game state 0, an open stream and a matching null
         // type.
         if (VarStore.getNullType(2144172146) == Type.instance && client.connection.getStream(1580597544) != null && 0 == client.gameState * 1169669643) {
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.MAP_LOADED_INFO, client.connection.cipher, 2029934218);
            // The packet body is a single int.
            packet.layout.writeInt(1057001181, (short) 3567);
            client.connection.preparePacket(packet, 741881417);
         }

         // For static scenes, archive entries for the one-region ring just outside the loaded area
         // are discarded. Regions inside the area are kept.
         if (!this.nextState.isDynamic(-241627654)) {
            // Inclusive region bounds of the loaded area, computed the same way as in the scene
            // readers' loop.
            int minX = (-912421477 * this.originX - (this.regionSpan * 794518389 >> 4)) / 8;
            int maxX = ((this.regionSpan * 794518389 >> 4) + -912421477 * this.originX) / 8;
            int minY = (this.originY * -1288645015 - (421402911 * this.regionSize >> 4)) / 8;
            int maxY = (-1288645015 * this.originY + (this.regionSize * 421402911 >> 4)) / 8;

            for (int regionX = minX - 1; regionX <= 1 + maxX; ++regionX) {
               for (int regionY = minY - 1; regionY <= 1 + maxY; ++regionY) {
                  // Only cells of the ring pass this test, corner cells included.
                  if (regionX < minX || regionX > maxX || regionY < minY || regionY > maxY) {
                     Archives.maps.clearSlot(this.tileKey(regionX, regionY, (short) 4096));
                  }
               }
            }
         }

         // Reverses the loading transitions from updateScene. Any other state becomes 12, and the
         // server is told the map has loaded.
         if (1169669643 * client.gameState == 7) {
            ChatSender.setClientState(15, -169341489);
         } else if (client.gameState * 1169669643 == 3) {
            ChatSender.setClientState(9, 1195617827);
         } else if (19 == client.gameState * 1169669643) {
            ChatSender.setClientState(2, 236973556);
         } else if (1169669643 * client.gameState == 10) {
            ChatSender.setClientState(16, 2019025029);
         } else {
            // Any state other than 7, 3, 19 or 10 ends at 12. Only this path sends MAP_LOADED, and
            // only when a stream exists.
            ChatSender.setClientState(12, 1023403117);
            if (client.connection.getStream(525950131) != null) {
               Packet packet = PacketFactory.createBuffer(OutgoingPacket.MAP_LOADED, client.connection.cipher, 2129639136);
               client.connection.preparePacket(packet, 1024900788);
            }
         }

         // Prints the time since startTimeMillis once, then clears the flag.
         if (this.pendingSave) {
            DevConsole.printLine(Long.toString(Clock.now((byte) 1) - this.startTimeMillis * -2513559439502205319L), 2041366817);
            this.pendingSave = false;
         }

         // Releases the other side of the scene swap only after every step above has finished.
         if (swapped) {
            synchronized (client.sceneSwapLock) {
               // notify wakes one thread waiting on sceneSwapLock.
               client.sceneSwapLock.notify();
            }
         }

         // A further call would rebuild from the file bytes still held, since nothing is missing
         // any more.
         return true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.av(" + ')');
      }
   }

   public LocList getLocList(int guard) {
      try {
         // Null from each setOriginTile move until loadScene loads or creates the list.
         return this.locList;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.x(" + ')');
      }
   }

   /**
    * Places locations chunk by chunk using the chunk table. The underwater loader takes only
    * chunks sourced from plane 0.
    */
   void loadChunkLocations(MapLoader loader, byte[][] files, int guard) {
      try {
         // planeCount is 4 for the main loader and 1 for the underwater loader, as loadScene
         // creates them.
         for (int plane = 0; plane < loader.planeCount * -1531725165; ++plane) {
            if (!this.headless) {
               // loadScene passes other guard values, so these tests do not fire.
               if (guard == -678429108) {
                  throw new IllegalStateException();
               }

               LoadingProgress.instance.tick(-1645223052);
            }

            for (int chunkX = 0; chunkX < this.regionSpan * 794518389 >> 3; ++chunkX) {
               if (guard == -678429108) {
                  return;
               }

               for (int chunkY = 0; chunkY < this.regionSize * 421402911 >> 3; ++chunkY) {
                  if (guard == -678429108) {
                     return;
                  }

                  // Read from the table that readDynamicScene or buildInstance wrote.
                  int packed = this.tileFlags[plane][chunkX][chunkY];
                  if (packed != -1) {
                     // Chunk entry layout: bits 1-2 rotation, bits 3-13 source chunk Y, bits 14-23
                     // source chunk X, bits 24-25 source plane. -1 marks an empty chunk.
                     int sourcePlane = packed >> 24 & 3;
                     if (!loader.underwater || sourcePlane == 0) {
                        int rotation = packed >> 1 & 3;
                        int sourceX = packed >> 14 & 1023;
                        int sourceY = packed >> 3 & 2047;
                        // Source chunk to region key. Example: chunk (400, 408) gives region (50,
                        // 51), key 12851.
                        int key = (sourceX / 8 << 8) + sourceY / 8;

                        // Linear search; the first matching key whose file is present is used.
                        for (int index = 0; index < this.regionKeys.length; ++index) {
                           if (guard == -678429108) {
                              throw new IllegalStateException();
                           }

                           // A key whose file is absent places nothing for this chunk.
                           if (key == this.regionKeys[index] && null != files[index]) {
                              // (source & 7) * 8 is the chunk's tile offset inside its region.
                              // Example: chunk X 403 gives 3 * 8 = 24.
                              loader.decodeChunkLocations(ScriptConstants.renderer, files[index], plane, chunkX * 8, 8 * chunkY, sourcePlane, (sourceX & 7) * 8, 8 * (sourceY & 7), rotation, 1081077107);
                              break;
                           }
                        }
                     }
                  }

                  // Headless builds sleep 5 ms per chunk, empty chunks included.
                  if (this.headless) {
                     if (guard == -678429108) {
                        return;
                     }

                     this.sleepMillisB(5, 1672251037);
                  }
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.af(" + ')');
      }
   }

   public MapLoader getActiveScene(byte guard) {
      try {
         return this.activeScene;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.u(" + ')');
      }
   }

   /**
    * Decodes each present location file at its region's scene-local corner. Absent files are
    * skipped.
    */
   void loadLocations(MapLoader loader, byte[][] files, int guard) {
      try {
         // Bounded by objectCount, not by the array length.
         for (int index = 0; index < 1644394963 * this.objectCount; ++index) {
            byte[] file = files[index];
            if (null != file) {
               int x = (this.regionKeys[index] >> 8) * 64 - 1975889939 * this.origin.x;
               int y = (this.regionKeys[index] & 255) * 64 - this.origin.y * 1309947227;
               if (!this.headless) {
                  // A live manager ticks progress once per present file.
                  LoadingProgress.instance.tick(-231874851);
               }

               loader.decodeLocations(ScriptConstants.renderer, file, x, y, (byte) 95);
               if (this.headless) {
                  // loadScene passes guards below -424907872, so the headless path sleeps rather
                  // than returning.
                  if (guard >= -424907872) {
                     return;
                  }

                  // Headless builds pause 10 ms after each file.
                  this.sleepMillisB(10, 1672251037);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.ao(" + ')');
      }
   }

   public MapLoader getActiveSceneB() {
      return this.activeScene;
   }

   /**
    * Spawns the NPCs listed in each region's spawn file. A region keeps one slot in npcRegions so
    * keys stay stable across rebuilds.
    */
   void spawnNpcs(int guard) {
      try {
         // tileIndex must not be null. loadScene checks that before calling.
         int length = this.tileIndex.length;

         for (int index = 0; index < length; ++index) {
            // loadScene passes 663966715, so the guard tests here pass.
            if (guard != 663966715) {
               throw new IllegalStateException();
            }

            if (this.tileIndex[index] != null) {
               int regionSlot = -1;

               // npcRegions keeps slot numbers for region keys across rebuilds; no slot is freed
               // here.
               for (int slot = 0; slot < client.npcRegionCount * 721251163; ++slot) {
                  if (guard != 663966715) {
                     return;
                  }

                  if (client.npcRegions[slot] == this.regionKeys[index]) {
                     regionSlot = slot;
                     break;
                  }
               }

               // A region not seen before gets the next free slot.
               if (regionSlot == -1) {
                  // The slot must stay below 64 to fit the key's six low bits.
                  client.npcRegions[client.npcRegionCount * 721251163] = this.regionKeys[index];
                  regionSlot = (client.npcRegionCount += 1996278995) * 721251163 - 1;
               }

               PacketBuffer buffer = new PacketBuffer(this.tileIndex[index]);
               int spawnIndex = 0;

               // A region stops after 511 spawns, or once 1023 NPC indices are in use.
               while (-1227117707 * buffer.offset < this.tileIndex[index].length && spawnIndex < 511) {
                  if (guard != 663966715) {
                     throw new IllegalStateException();
                  }

                  // Once the cap is reached this region stops, and every later region stops at its
                  // first spawn, since the count only grows here.
                  if (client.npcIndexCount * 1951604151 >= 1023) {
                     break;
                  }

                  // The NPC key holds the region slot in bits 0-5 and the spawn ordinal above
                  // them. Example: slot 3, spawn 2 gives 3 | 128 = 131.
                  int npcKey = regionSlot | spawnIndex++ << 6;
                  // Each record is two unsigned shorts: the packed position first, then the type
                  // id.
                  int packed = buffer.readUnsignedShort(-1047129051);
                  // Packed spawn: bits 14-15 plane, bits 7-12 X offset, bits 0-5 Y offset.
                  // Example: 0x4085 gives plane 1, X 1, Y 5.
                  int plane = packed >> 14;
                  int offsetX = packed >> 7 & 63;
                  int offsetY = packed & 63;
                  // Offsets are added to the region's local corner, so a spawn lands between that
                  // corner and corner + 63.
                  int x = (this.regionKeys[index] >> 8) * 64 - 1975889939 * this.origin.x + offsetX;
                  int y = offsetY + (64 * (this.regionKeys[index] & 255) - this.origin.y * 1309947227);
                  // The type id is read even if the spawn is skipped, so the buffer stays aligned
                  // on the next entry.
                  LocDefinition type = OpType.sharedFont.loadModel(buffer.readUnsignedShort(1149216414), 1403436512);
                  // A spawn is skipped if its key is already live, if type flag bit 1 is clear, or
                  // if the NPC's full size would not fit inside the scene.
                  if (null == (CacheEntry) client.npcTable.get(npcKey) && (type.flags & 1) > 0) {
                     if (guard != 663966715) {
                        return;
                     }

                     if (x >= 0) {
                        if (guard != 663966715) {
                           throw new IllegalStateException();
                        }

                        // widthSize is used as the extent on both axes.
                        if (type.widthSize * -2105587387 + x < 794518389 * this.regionSpan) {
                           if (guard != 663966715) {
                              return;
                           }

                           if (y >= 0) {
                              if (guard != 663966715) {
                                 throw new IllegalStateException();
                              }

                              if (-2105587387 * type.widthSize + y < 421402911 * this.regionSize) {
                                 // The NPC is created on the current viewport.
                                 NpcEntity npc = new NpcEntity(this.viewport);
                                 npc.index = 785354055 * npcKey;
                                 CacheEntry node = new CacheEntry(npc);
                                 // The node goes into npcTable under its key and is appended to
                                 // npcs after the last counted entry.
                                 client.npcTable.put(node, npcKey);
                                 // The new entry is written at the updated count minus one, which
                                 // places it just past the previous last entry.
                                 client.npcs[(client.npcCount -= 370431665) * -21115473 - 1] = node;
                                 client.npcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = npcKey;
                                 // Records the cycle on which the NPC appeared.
                                 npc.spawnCycle = -2125194143 * client.cycle;
                                 npc.setDefinition(type, 799901720);
                                 npc.setOrientation(npc.definition.widthSize * -2105587387, -1082509803);
                                 npc.turnSpeed = -394982073 * (-370874019 * npc.definition.spotAngle << 3);
                                 // Spawn direction is converted to an angle and kept to 14 bits.
                                 npc.setTargetYawNow(npc.definition.mapIcon.rotate((byte) 5).angle(1489225975) << 11 & 16383, true, -1039903934);
                                 // Placed at the spawn plane and local tile, with the size that
                                 // the NPC reports.
                                 npc.moveTo(plane, x, y, true, npc.getSize(-404095495), (byte) -54);
                              }
                           }
                        }
                     }
                  }
               }
            } else if (guard != 663966715) {
               return;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.aj(" + ')');
      }
   }

   public ModeFlags getModeA() {
      return this.nextState;
   }

   public ModeFlags getModeB() {
      return this.nextState;
   }

   public LoadState getLoadStateB() {
      return this.loadState;
   }

   /**
    * Reads a dynamic rebuild: centre, force bit, size id and mode byte, followed by a bit-packed
    * chunk table and a region count.
    */
   void readDynamicScene(PacketReader buffer, int guard) {
      try {
         // The field order differs from the static readers: centre X, centre Y, flag byte, size
         // id, mode byte.
         int centerX = buffer.readUnsignedShort(-159711755);
         int centerY = buffer.readShortLE2((byte) -22);
         boolean force;
         // Only bit 0 of the flag byte sets force, whereas the static readers need the whole byte
         // to equal 1.
         if (0 != (buffer.readUnsignedByte((byte) 39) & 1)) {
            // The shown callers pass guards above 1949883497, so a set bit goes on to set force.
            if (guard <= 1949883497) {
               throw new IllegalStateException();
            }

            force = true;
         } else {
            force = false;
         }

         int sizeId = buffer.readUnsignedByte((byte) 119);
         int mode = buffer.readByteC(-1940906865);
         // Modes 1-4 choose the dynamic variant. Any other value leaves nextState as handleState
         // set it.
         if (mode == 1) {
            if (guard <= 1949883497) {
               return;
            }

            this.nextState = MapMode.DYNAMIC_RESET;
         } else if (mode == 2) {
            this.nextState = MapMode.DYNAMIC;
         } else if (3 == mode) {
            this.nextState = MapMode.DYNAMIC_RESET_FULL;
         } else if (4 == mode) {
            this.nextState = MapMode.DYNAMIC_KEEP;
         }

         // The NPC reset runs after the mode byte, so it sees the chosen dynamic variant.
         if (!this.headless) {
            this.resetAllLegacy(-911957512);
         }

         // Sizing comes before the bit table, because the table's length follows the chunk grid.
         this.initRegion(MinimapState.fromValue(sizeId), (short) -11146);
         // Table per plane and chunk: one presence bit, then 26 bits of chunk entry when the bit
         // is set. Absent chunks get -1.
         buffer.markPositionChecked(1413084173);

         for (int plane = 0; plane < 4; ++plane) {
            for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
               for (int chunkY = 0; chunkY < this.regionSize * 421402911 >> 3; ++chunkY) {
                  if (1 == buffer.readBitsChecked(1, -2052226790)) {
                     this.tileFlags[plane][chunkX][chunkY] = buffer.readBitsChecked(26, -2122933580);
                  } else {
                     this.tileFlags[plane][chunkX][chunkY] = -1;
                  }
               }
            }
         }

         // Returns to a byte boundary before the byte-sized region count.
         buffer.alignChecked(683976959);
         // The region count is a byte, so at most 255 distinct source regions can be recorded.
         int regionCount = buffer.readUnsignedByte((byte) 96);
         // Sized from the count, though only regions with an in-range terrain entry fill slots.
         this.regionKeys = new int[regionCount];
         this.tileIds = new int[regionCount];
         this.mapData = new byte[regionCount][];
         this.mapFiles = new byte[regionCount][];
         this.tileIndex = (byte[][]) null;
         this.groundData = new byte[regionCount][];
         this.objectData = new byte[regionCount][];
         int count = 0;

         // Every entry on all four planes is visited to collect the distinct source regions.
         for (int plane = 0; plane < 4; ++plane) {
            if (guard <= 1949883497) {
               throw new IllegalStateException();
            }

            for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
               if (guard <= 1949883497) {
                  return;
               }

               for (int chunkY = 0; chunkY < 421402911 * this.regionSize >> 3; ++chunkY) {
                  if (guard <= 1949883497) {
                     return;
                  }

                  int packed = this.tileFlags[plane][chunkX][chunkY];
                  if (packed != -1) {
                     // Many chunks share a source region. A key already recorded is marked -1 so
                     // it is not added twice.
                     int key = ((packed >> 14 & 1023) / 8 << 8) + (packed >> 3 & 2047) / 8;

                     for (int index = 0; index < count; ++index) {
                        if (this.regionKeys[index] == key) {
                           key = -1;
                           break;
                        }
                     }

                     if (key != -1) {
                        int regionX = key >> 8 & 255;
                        int regionY = key & 255;
                        // A region outside the terrain range is not recorded, so it is tested
                        // again for every later chunk that names it.
                        if (Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), -1689610219 * MapFileType.TERRAIN.archiveId, (byte) 0)) {
                           this.regionKeys[count] = key;
                           this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
                           ++count;
                        }
                     }
                  }
               }
            }
         }

         // count gives the number of filled slots.
         this.objectCount = count * -1204009381;
         // The centre goes to setOriginTile with state 0 and the force bit read above.
         this.setOriginTile(centerX, centerY, 0, force, (byte) 54);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.al(" + ')');
      }
   }

   public int getLoadPercentB() {
      // Same formula as getLoadPercent.
      return 100 - -1681306236 * this.loadedCount / (-606641561 * this.maxLoadTicks);
   }

   public int getLoadPercentC() {
      // Same formula as getLoadPercent.
      return 100 - -1681306236 * this.loadedCount / (-606641561 * this.maxLoadTicks);
   }

   public int getProgressPercentB() {
      // Same formula as getProgressPercent.
      return 100 - this.applyTime * 1468300180 / (499901891 * this.maxProgress);
   }

   /**
    * Stitches terrain chunk by chunk. All present chunks are decoded first, and only then are
    * empty chunks cleared, so a clear never overwrites decoded data.
    */
   void loadChunkTerrain(MapLoader loader, byte[][] files, int guard) {
      try {
         // loadScene passes guards below -181716713, so none of the guard tests here fires.
         for (int plane = 0; plane < -1531725165 * loader.planeCount; ++plane) {
            if (guard >= -181716713) {
               return;
            }

            if (!this.headless) {
               LoadingProgress.instance.tick(-864191717);
            }

            for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
               if (guard >= -181716713) {
                  throw new IllegalStateException();
               }

               for (int chunkY = 0; chunkY < this.regionSize * 421402911 >> 3; ++chunkY) {
                  if (guard >= -181716713) {
                     return;
                  }

                  int packed = this.tileFlags[plane][chunkX][chunkY];
                  if (packed != -1) {
                     int sourcePlane = packed >> 24 & 3;
                     // An underwater loader skips chunks whose source plane is not 0.
                     if (loader.underwater) {
                        if (guard >= -181716713) {
                           return;
                        }

                        if (0 != sourcePlane) {
                           continue;
                        }

                        if (guard >= -181716713) {
                           return;
                        }
                     }

                     int rotation = packed >> 1 & 3;
                     int sourceX = packed >> 14 & 1023;
                     int sourceY = packed >> 3 & 2047;
                     // Source region key built from chunk coordinates, the same packing as the
                     // region list.
                     int key = sourceY / 8 + (sourceX / 8 << 8);

                     for (int index = 0; index < this.regionKeys.length; ++index) {
                        if (guard >= -181716713) {
                           throw new IllegalStateException();
                        }

                        if (this.regionKeys[index] == key) {
                           if (guard >= -181716713) {
                              throw new IllegalStateException();
                           }

                           if (null != files[index]) {
                              if (guard >= -181716713) {
                                 throw new IllegalStateException();
                              }

                              // Each chunk opens its own buffer at offset 0, so a region file is
                              // parsed again for every chunk copied from it.
                              PacketBuffer buffer = new PacketBuffer(files[index]);
                              // The entry's full source coordinates and rotation are passed on, so
                              // the loader can cut and rotate the right 8x8 block.
                              loader.decodeChunkTerrain(buffer, plane, chunkX * 8, chunkY * 8, sourcePlane, sourceX, sourceY, rotation, (byte) 1);
                              loader.decodeChunkTerrainExtras(ScriptConstants.renderer, buffer, plane, 8 * chunkX, chunkY * 8, sourcePlane, sourceX, sourceY, rotation, (byte) 1);
                              // The first region with a matching key and a present file is used.
                              break;
                           }
                        }
                     }
                  }
               }
            }
         }

         for (int plane = 0; plane < -1531725165 * loader.planeCount; ++plane) {
            if (guard >= -181716713) {
               return;
            }

            if (!this.headless) {
               LoadingProgress.instance.tick(694367608);
            }

            for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
               for (int chunkY = 0; chunkY < 421402911 * this.regionSize >> 3; ++chunkY) {
                  if (guard >= -181716713) {
                     return;
                  }

                  // Empty entries get an 8x8 clear at the chunk's tile corner on that plane.
                  if (this.tileFlags[plane][chunkX][chunkY] == -1) {
                     loader.clearChunk(plane, chunkX * 8, 8 * chunkY, 8, 8, (short) -12449);
                  }
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.az(" + ')');
      }
   }

   public int getRegionSpanB() {
      return this.regionSpan * 794518389;
   }

   public int getRegionSizeB() {
      return 421402911 * this.regionSize;
   }

   public int getRegionSizeC() {
      return 421402911 * this.regionSize;
   }

   public LocList getLocListB() {
      return this.locList;
   }

   public LocList getLocListC() {
      return this.locList;
   }

   public LocList getLocListD() {
      return this.locList;
   }

   /**
    * Same as loadChunkTerrain.
    */
   void loadChunkTerrainB(MapLoader loader, byte[][] files) {
      // The same two passes as loadChunkTerrain, without guard tests.
      for (int plane = 0; plane < -1531725165 * loader.planeCount; ++plane) {
         if (!this.headless) {
            LoadingProgress.instance.tick(-1435758745);
         }

         for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < this.regionSize * 421402911 >> 3; ++chunkY) {
               int packed = this.tileFlags[plane][chunkX][chunkY];
               if (packed != -1) {
                  int sourcePlane = packed >> 24 & 3;
                  if (!loader.underwater || 0 == sourcePlane) {
                     int rotation = packed >> 1 & 3;
                     int sourceX = packed >> 14 & 1023;
                     int sourceY = packed >> 3 & 2047;
                     int key = sourceY / 8 + (sourceX / 8 << 8);

                     for (int index = 0; index < this.regionKeys.length; ++index) {
                        if (this.regionKeys[index] == key && null != files[index]) {
                           PacketBuffer buffer = new PacketBuffer(files[index]);
                           loader.decodeChunkTerrain(buffer, plane, chunkX * 8, chunkY * 8, sourcePlane, sourceX, sourceY, rotation, (byte) 1);
                           loader.decodeChunkTerrainExtras(ScriptConstants.renderer, buffer, plane, 8 * chunkX, chunkY * 8, sourcePlane, sourceX, sourceY, rotation, (byte) 1);
                           break;
                        }
                     }
                  }
               }
            }
         }
      }

      for (int plane = 0; plane < -1531725165 * loader.planeCount; ++plane) {
         if (!this.headless) {
            LoadingProgress.instance.tick(149222291);
         }

         for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < 421402911 * this.regionSize >> 3; ++chunkY) {
               if (this.tileFlags[plane][chunkX][chunkY] == -1) {
                  loader.clearChunk(plane, chunkX * 8, 8 * chunkY, 8, 8, (short) -22079);
               }
            }
         }
      }
   }

   public float getBrightness() {
      return this.brightness;
   }

   public TileWorld getViewportB() {
      return this.viewport;
   }

   /**
    * Resets the world timers. The tick value grows with the scene span, falls back to a fixed
    * value when the span is zero, and is raised for high-detail renderers.
    */
   public void resetTime() {
      // worldTime gets a fixed value, whatever the span.
      this.worldTime = -2002587096;
      if (794518389 * this.regionSpan == 0) {
         this.worldTimeTicks = -244777182;
      } else {
         // 34.46 times the span, truncated to int.
         this.worldTimeTicks = 69348823 * (int) (34.46D * (double) (this.regionSpan * 794518389));
      }

      // The left shift by 2 multiplies the tick value by four.
      this.worldTimeTicks = (this.worldTimeTicks * 453645799 << 2) * 69348823;
      if (ScriptConstants.renderer.isHighDetail()) {
         this.worldTimeTicks += 1146859008;
      }
   }

   public int getWorldTimeB() {
      return 432763333 * this.worldTime;
   }

   public int getWorldTimeC() {
      return 453645799 * this.worldTimeTicks;
   }

   public byte[][][] getTileDataB() {
      return this.tileData;
   }

   public TileWorld getViewportC() {
      return this.viewport;
   }

   public TileWorld getViewportD() {
      return this.viewport;
   }

   void readSceneD(PacketBuffer buffer) {
      // Same five reads as readSceneA, in the same order.
      int regionCount = buffer.readShortA(-2133682666);
      int centerX = buffer.readShortB(-1650030834);
      boolean force = buffer.readUnsignedByte((byte) 122) == 1;
      int centerY = buffer.readShortLE2((byte) -4);
      int sizeId = buffer.readShortA(93182285);
      // The NPC reset runs only for a live manager.
      if (!this.headless) {
         this.resetAllLegacy(-1779242232);
      }

      this.initRegion(MinimapState.fromValue(sizeId), (short) -20096);
      this.regionKeys = new int[regionCount];
      this.tileIds = new int[regionCount];
      this.mapData = new byte[regionCount][];
      this.mapFiles = new byte[regionCount][];
      // No spawn files are requested on this path.
      this.tileIndex = (byte[][]) null;
      this.groundData = new byte[regionCount][];
      this.objectData = new byte[regionCount][];
      int count = 0;

      // Walks the regions from the centre minus the half span to the centre plus it, both ends
      // included.
      for (int regionX = (centerX - (this.regionSpan * 794518389 >> 4)) / 8; regionX <= (centerX + (794518389 * this.regionSpan >> 4)) / 8; ++regionX) {
         for (int regionY = (centerY - (421402911 * this.regionSize >> 4)) / 8; regionY <= (centerY + (this.regionSize * 421402911 >> 4)) / 8; ++regionY) {
            if (Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), MapFileType.TERRAIN.archiveId * -1689610219, (byte) 0)) {
               this.regionKeys[count] = regionY + (regionX << 8);
               this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
               ++count;
            }
         }
      }

      // Number of filled slots.
      this.objectCount = count * -1204009381;
      // State 0 and the message's force flag.
      this.setOriginTile(centerX, centerY, 0, force, (byte) 125);
   }

   public byte[][] getMapFileB(int plane) {
      // Same null cases as getMapFile, without the guard.
      return null != this.activeScene && this.activeScene.tileData != null ? (null != this.activeScene.tileData[plane] ? this.activeScene.tileData[plane] : (byte[][]) null) : (byte[][]) null;
   }

   public CollisionMap getTerrainB() {
      return this.terrain;
   }

   public CollisionMap getTerrainC() {
      return this.terrain;
   }

   public void handleStateB(QueuedCommand message) {
      // Same dispatch as loadMaps, without guard tests.
      this.nextState = message.kind;
      if (MapMode.LOCAL == this.nextState) {
         this.resetSceneAll(1861835811);
      } else if (this.nextState == MapMode.STATIC) {
         this.readSceneC(message.payload, 626429308);
      } else if (MapMode.INSTANCE == this.nextState) {
         this.buildInstance((byte) 124);
      } else if (this.nextState.isDynamic(-1385831215)) {
         this.readDynamicScene(message.payload, 2130047617);
      }
   }

   public DefinitionCache3 getEntitiesB() {
      return this.entities;
   }

   public DefinitionCache3 getEntitiesC() {
      return this.entities;
   }

   public void handleStateC(QueuedCommand message) {
      // Same dispatch as loadMaps, without guard tests.
      this.nextState = message.kind;
      if (MapMode.LOCAL == this.nextState) {
         this.resetSceneAll(1861835811);
      } else if (this.nextState == MapMode.STATIC) {
         this.readSceneC(message.payload, 626429308);
      } else if (MapMode.INSTANCE == this.nextState) {
         this.buildInstance((byte) 23);
      } else if (this.nextState.isDynamic(-536587547)) {
         this.readDynamicScene(message.payload, 2100873071);
      }
   }

   public int[][] getHeightsC() {
      return this.heights;
   }

   /**
    * Same as resetTime. This is the variant loadScene calls before building.
    */
   public void resetSceneChecked(int guard) {
      try {
         this.worldTime = -2002587096;
         if (794518389 * this.regionSpan == 0) {
            // loadScene passes guards above 1695916226, so these throws are not taken.
            if (guard <= 1695916226) {
               throw new IllegalStateException();
            }

            this.worldTimeTicks = -244777182;
         } else {
            this.worldTimeTicks = 69348823 * (int) (34.46D * (double) (this.regionSpan * 794518389));
         }

         this.worldTimeTicks = (this.worldTimeTicks * 453645799 << 2) * 69348823;
         if (ScriptConstants.renderer.isHighDetail()) {
            if (guard <= 1695916226) {
               throw new IllegalStateException();
            }

            // High-detail renderers get a larger tick value.
            this.worldTimeTicks += 1146859008;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.ak(" + ')');
      }
   }

   public int[][] getShadowsB() {
      return this.shadows;
   }

   /**
    * Rebuilds around the local player at the configured map size. The player is reset to tile (8,
    * 8) with no path, and NPC spawn files are requested.
    */
   void resetSceneAll(int guard) {
      try {
         // The size comes from a settings value, not from a message.
         this.initRegion(MinimapState.fromValue(SettingsHolder.settingsStore.flickerSetting.getValueFirst(-1357357001)), (short) -17340);
         // The old origin in tiles, before this move.
         int baseX = 1975889939 * this.origin.x;
         int baseY = 1309947227 * this.origin.y;
         // The centre is the current origin in chunks plus the local origin reduced to chunks.
         int centerX = (baseX >> 3) + (-1216210487 * CameraAnchor.anchorX >> 12);
         int centerY = (baseY >> 3) + (-558050131 * SceneState.cameraZ >> 12);
         // The stall counter and the destination flag are cleared before the move; a stampA of
         // zero means no flag.
         GameContext2.localPlayer.stallCounter = 0;
         MinimapRenderer.stampA = 0;
         GameContext2.localPlayer.teleportTo(8, 8, (byte) 2);
         // Region arrays have a fixed room of 18.
         int capacity = 18;
         // The walk below must find at most 18 in-range regions to fit these arrays.
         this.regionKeys = new int[capacity];
         this.tileIds = new int[capacity];
         this.mapData = new byte[capacity][];
         this.mapFiles = new byte[capacity][];
         // Allocating this array is what makes loadScene fetch NPC spawn files and then call
         // spawnNpcs.
         this.tileIndex = new byte[capacity][];
         this.groundData = new byte[capacity][];
         this.objectData = new byte[capacity][];
         int count = 0;

         for (int regionX = (centerX - (794518389 * this.regionSpan >> 4)) / 8; regionX <= (centerX + (794518389 * this.regionSpan >> 4)) / 8; ++regionX) {
            for (int regionY = (centerY - (421402911 * this.regionSize >> 4)) / 8; regionY <= (centerY + (421402911 * this.regionSize >> 4)) / 8; ++regionY) {
               // loadMaps and the handleState methods pass 1861835811, so these tests pass.
               if (guard != 1861835811) {
                  throw new IllegalStateException();
               }

               // Same key packing as in the scene readers.
               int key = regionY + (regionX << 8);
               if (Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), -1689610219 * MapFileType.TERRAIN.archiveId, (byte) 0)) {
                  if (guard != 1861835811) {
                     throw new IllegalStateException();
                  }

                  this.regionKeys[count] = key;
                  this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
                  ++count;
               }
            }
         }

         this.objectCount = count * -1204009381;
         int state;
         // Loading is only allowed from game states 15, 2, 9 or 16. Any other state throws with
         // its value.
         if (15 == client.gameState * 1169669643) {
            // Game state 15 enters loading state 7.
            state = 7;
         } else if (2 == 1169669643 * client.gameState) {
            // Game state 2 enters loading state 19.
            state = 19;
         } else if (1169669643 * client.gameState == 9) {
            if (guard != 1861835811) {
               return;
            }

            // Game state 9 enters loading state 3.
            state = 3;
         } else {
            if (1169669643 * client.gameState != 16) {
               // The exception message is the game state number.
               throw new RuntimeException("" + client.gameState * 1169669643);
            }

            if (guard != 1861835811) {
               throw new IllegalStateException();
            }

            // Game state 16 enters loading state 10.
            state = 10;
         }

         // Force is false, so a recentre to the same chunk does nothing.
         this.setOriginTile(centerX, centerY, state, false, (byte) 4);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.ay(" + ')');
      }
   }

   public byte[][][] getTileDataC() {
      return this.tileData;
   }

   public void setTileDataC(byte[][][] tileData) {
      this.tileData = tileData;
   }

   public LocList getLocListE() {
      return this.locList;
   }

   public void handleStateD(QueuedCommand message) {
      // Same dispatch as loadMaps, without guard tests.
      this.nextState = message.kind;
      if (MapMode.LOCAL == this.nextState) {
         this.resetSceneAll(1861835811);
      } else if (this.nextState == MapMode.STATIC) {
         this.readSceneC(message.payload, 626429308);
      } else if (MapMode.INSTANCE == this.nextState) {
         this.buildInstance((byte) 73);
      } else if (this.nextState.isDynamic(-1936002886)) {
         this.readDynamicScene(message.payload, 2024592582);
      }
   }

   public void resetSceneB() {
      // Same as resetOrigin, without the wrapper.
      this.origin = new WorldPoint();
      this.originY = 0;
      this.originX = 0;
   }

   public int getWorldTimeD() {
      // Computes the file load percent, with the same formula as getLoadPercent.
      return 100 - -1681306236 * this.loadedCount / (-606641561 * this.maxLoadTicks);
   }

   /**
    * Same as applyOriginShift, without the guard checks.
    */
   void applyOriginShiftB(int rebuildMode) {
      // Tile delta: new origin minus old.
      int deltaX = 1975889939 * this.origin.x - 1975889939 * this.previousOrigin.x;
      int deltaY = 1309947227 * this.origin.y - this.previousOrigin.y * 1309947227;
      if (rebuildMode == 0) {
         for (int index = 0; index < client.npcCount * -21115473; ++index) {
            CacheEntry node = client.npcs[index];
            if (node != null) {
               NpcEntity npc = (NpcEntity) node.value;

               for (int step = 0; step < npc.pathX.length; ++step) {
                  npc.pathX[step] -= deltaX;
                  npc.pathY[step] -= deltaY;
               }

               Vector3 position = Vector3.copy(npc.getWorldTransform().transform);
               position.x -= (float) (deltaX * 512);
               position.z -= (float) (512 * deltaY);
               npc.setPosition(position);
               position.release();
            }
         }
      } else {
         boolean removed = false;
         client.npcIndexCount = 0;
         // Limits one tile short of the scene edge, as in applyOriginShift.
         int maxX = -1228477952 * this.regionSpan - 512;
         int maxY = 1009925632 * this.regionSize - 512;

         for (int index = 0; index < client.npcCount * -21115473; ++index) {
            CacheEntry node = client.npcs[index];
            if (null != node) {
               NpcEntity npc = (NpcEntity) node.value;
               Vector3 position = Vector3.copy(npc.getWorldTransform().transform);
               position.x -= (float) (deltaX * 512);
               position.z -= (float) (512 * deltaY);
               npc.setPosition(position);
               // A position outside these limits drops the NPC without shifting its path.
               if ((int) position.x >= 0 && (int) position.x <= maxX && (int) position.z >= 0 && (int) position.z <= maxY) {
                  boolean inside = true;

                  for (int step = 0; step < npc.pathX.length; ++step) {
                     npc.pathX[step] -= deltaX;
                     npc.pathY[step] -= deltaY;
                     // A step outside clears inside, but the loop carries on so that every step is
                     // shifted.
                     if (npc.pathX[step] < 0 || npc.pathX[step] >= this.regionSpan * 794518389 || npc.pathY[step] < 0 || npc.pathY[step] >= 421402911 * this.regionSize) {
                        inside = false;
                     }
                  }

                  if (inside) {
                     client.npcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = -1595274121 * npc.index;
                  } else {
                     npc.setDefinition(null, -641761909);
                     node.unlink(626447610);
                     removed = true;
                  }
               } else {
                  npc.setDefinition(null, 1840903352);
                  node.unlink(1276504198);
                  removed = true;
               }

               position.release();
            }
         }

         if (removed) {
            client.npcCount = client.npcTable.count(-22514696) * -370431665;
            int index = 0;

            for (CacheEntry node : (Iterable<CacheEntry>) client.npcTable) {
               client.npcs[index++] = node;
            }
         }
      }

      for (int index = 0; index < 2048; ++index) {
         Player2 player = client.players[index];
         if (player != null) {
            for (int step = 0; step < player.pathX.length; ++step) {
               player.pathX[step] -= deltaX;
               player.pathY[step] -= deltaY;
            }

            Vector3 position = Vector3.copy(player.getWorldTransform().transform);
            position.x -= (float) (deltaX * 512);
            position.z -= (float) (512 * deltaY);
            player.setPosition(position);
            position.release();
         }
      }

      DefinitionLoader[] emitters = client.hintArrows;

      for (int index = 0; index < emitters.length; ++index) {
         DefinitionLoader emitter = emitters[index];
         if (null != emitter) {
            emitter.targetX -= -1742723584 * deltaX;
            emitter.targetY -= deltaY * -1902471680;
         }
      }

      for (SceneMarker change = (SceneMarker) SceneMarker.sceneObjects.first(-943655812); change != null; change = (SceneMarker) SceneMarker.sceneObjects.next(-499917613)) {
         change.tileX -= 1090672921 * deltaX;
         change.tileY -= deltaY * -1839408451;
         LocType type = this.entities.loadDefinition(change.spanX * -91261467, -677579792);
         int width;
         int length;
         if ((-1871970939 * change.orientation & 1) == 0) {
            width = 2015367119 * type.sizeX;
            length = -534318415 * type.sizeY;
         } else {
            width = -534318415 * type.sizeY;
            length = 2015367119 * type.sizeX;
         }

         // Example: a local X of -3 with width 3 reaches 0 and fails the first test, so the marker
         // is unlinked unless the mode is DYNAMIC_KEEP.
         if (this.nextState != MapMode.DYNAMIC_KEEP && (change.tileX * 353760041 + width <= 0 || change.tileY * -160796523 + length <= 0 || change.tileX * 353760041 >= 794518389 * this.regionSpan || change.tileY * -160796523 >= 421402911 * this.regionSize)) {
            change.unlink(493383375);
         }
      }

      for (SceneMarker change = (SceneMarker) SceneMarker.groundObjects.first(-943655812); null != change; change = (SceneMarker) SceneMarker.groundObjects.next(38735792)) {
         change.tileX -= 1090672921 * deltaX;
         change.tileY -= deltaY * -1839408451;
         LocType type = this.entities.loadDefinition(-91261467 * change.spanX, -1446044859);
         int width;
         int length;
         if (0 == (-1871970939 * change.orientation & 1)) {
            width = type.sizeX * 2015367119;
            length = -534318415 * type.sizeY;
         } else {
            width = -534318415 * type.sizeY;
            length = type.sizeX * 2015367119;
         }

         if (this.nextState != MapMode.DYNAMIC_KEEP && (change.tileX * 353760041 + width <= 0 || -160796523 * change.tileY + length <= 0 || change.tileX * 353760041 >= 794518389 * this.regionSpan || -160796523 * change.tileY >= 421402911 * this.regionSize)) {
            change.unlink(1843804843);
         }
      }

      for (ConfigHolder pile = (ConfigHolder) client.groundItems.first((byte) 6); pile != null; pile = (ConfigHolder) client.groundItems.next(140246825)) {
         int plane = (int) (pile.key * -7079834572201697215L >> 28 & 3L);
         int localX = (int) (pile.key * -7079834572201697215L & 16383L) - 1975889939 * this.origin.x;
         int localY = (int) (-7079834572201697215L * pile.key >> 14 & 16383L) - 1309947227 * this.origin.y;
         if (this.viewport != null) {
            // A pile inside both the scene and the viewport is refreshed. Any other pile is
            // unlinked unless the mode is DYNAMIC_KEEP.
            if (localX >= 0 && localY >= 0 && localX < this.regionSpan * 794518389 && localY < 421402911 * this.regionSize && localX < -1635308519 * this.viewport.sizeX && localY < 550510257 * this.viewport.sizeY) {
               if (this.viewport.tiles != null) {
                  this.viewport.updateGroundItems(plane, localX, localY, (byte) -100);
               }
            } else if (this.nextState != MapMode.DYNAMIC_KEEP) {
               pile.unlink(1009652159);
            }
         }
      }

      if (0 != 1063485479 * MinimapRenderer.stampA) {
         MinimapRenderer.stampA -= -86118505 * deltaX;
         MinimapRenderer.stampB -= 917726453 * deltaY;
      }

      ArchiveCache.releaseAllEntries(false, (byte) -28);
      if (0 == rebuildMode) {
         client.cameraTargetX -= 2105827840 * deltaX;
         client.cameraTargetY -= deltaY * 1272489472;
         client.cameraFocusX -= deltaX * -1392864768;
         ObjectRegion.loadPriority -= deltaY * 1948660224;
         if (3 != -1480902761 * CameraMode.mode && 4 != CameraMode.mode * -1480902761) {
            CameraControl.focus(CameraTarget.current(-2079743014), (byte) 38);
         }
      } else {
         CameraOriginX.value -= deltaX * -178510467;
         ScriptTask.tally -= deltaY * 1492859693;
         CameraConfig.lookTileX -= deltaX * -599978179;
         VarLookupResolver.lastTxCount -= deltaY * 1101865257;
         CameraAnchor.anchorX -= -1230966272 * deltaX;
         SceneState.cameraZ -= -10597888 * deltaY;
         // A jump wider than the scene makes the grid skip its next transition.
         if (Math.abs(deltaX) > this.regionSpan * 794518389 || Math.abs(deltaY) > 421402911 * this.regionSize) {
            this.tileGrid.skipNextTransition(1006135984);
         }
      }

      AudioSources.reset(-2038747253);
      AmbientSounds.clear(-1006438244);
      client.markers.clear((byte) 98);
      client.spotAnimations.clear(-1728034538);
      client.projectiles.unlinkAll(176209386);
      Overlays.reset(-916064762);
   }

   public void setTileDataD(byte[][][] tileData) {
      this.tileData = tileData;
   }

   public void setTileDataE(byte[][][] tileData) {
      this.tileData = tileData;
   }

   /**
    * Resets the instance chunk list together with the viewport, so a later instance build starts
    * from an empty list.
    */
   public void reset(int guard) {
      try {
         if (null != this.viewport) {
            // The instance list is reset only together with a viewport; with no viewport, nothing
            // happens.
            InstanceChunks.reset(-42973149);
            this.viewport.renderer.release(-519153338);
            this.viewport = null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.t(" + ')');
      }
   }

   public MapLoader getActiveSceneC() {
      return this.activeScene;
   }

   void sleepMillisB(int millis, int guard) {
      try {
         try {
            // An interrupt is ignored, and the build step carries on.
            Thread.sleep((long) millis);
         } catch (InterruptedException ignored) {
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.am(" + ')');
      }
   }

   public void setEntitiesB(DefinitionCache3 entities) {
      // Same as setEntities.
      this.entities = entities;
   }

   public int getSizeX(int guard) {
      try {
         // Returns the span that the X loop bounds in this class use.
         return this.regionSpan * 794518389;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.j(" + ')');
      }
   }

   public void resetSceneC() {
      // Same as resetOrigin.
      this.origin = new WorldPoint();
      this.originY = 0;
      this.originX = 0;
   }

   public void clearViewportB() {
      // Same as reset, without the wrapper.
      if (null != this.viewport) {
         InstanceChunks.reset(-817523610);
         this.viewport.renderer.release(2114381771);
         this.viewport = null;
      }
   }

   public void clearViewportC() {
      // Same as reset, without the wrapper.
      if (null != this.viewport) {
         InstanceChunks.reset(477638670);
         this.viewport.renderer.release(-1955783454);
         this.viewport = null;
      }
   }

   public void initStateB() {
      // Same as initState.
      this.loadState = LoadState.IDLE;
      this.loadedCount = 0;
      this.maxLoadTicks = -1118660265;
      this.applyTime = 0;
      this.maxProgress = 1308373739;
      this.lastProgressTime = 0;
   }

   public void createTileGridB() {
      // Same as createTileGrid.
      this.tileGrid = new SceneEnvironment(ScriptConstants.renderer, Rendering.textureProvider, 794518389 * this.regionSpan >> 3, this.regionSize * 421402911 >> 3);
   }

   public void applyTileStateB() {
      // Same as applyTileState.
      this.tileGrid.update(this, null, 0, -858401229);
   }

   public void applyTileStateC() {
      // Same as applyTileState.
      this.tileGrid.update(this, null, 0, -858401229);
   }

   public int getFarClip(int guard) {
      try {
         // Returns the tick value that resetTime computes.
         return 453645799 * this.worldTimeTicks;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.h(" + ')');
      }
   }

   public void resetTimeB() {
      // Same as resetTime.
      this.worldTime = -2002587096;
      if (794518389 * this.regionSpan == 0) {
         this.worldTimeTicks = -244777182;
      } else {
         this.worldTimeTicks = 69348823 * (int) (34.46D * (double) (this.regionSpan * 794518389));
      }

      this.worldTimeTicks = (this.worldTimeTicks * 453645799 << 2) * 69348823;
      if (ScriptConstants.renderer.isHighDetail()) {
         this.worldTimeTicks += 1146859008;
      }
   }

   void swapSceneB(SceneManager other) {
      // Same exchange as swapScene.
      boolean headless = other.headless;
      other.headless = this.headless;
      this.headless = headless;
      ModeFlags mode = other.previousMode;
      other.previousMode = this.previousMode;
      this.previousMode = mode;
      other.previousOrigin = this.origin;
      this.previousOrigin = other.origin;
      this.tileGrid.copyFrom(other.getTileGridB(116511371), 622014985);
   }

   void swapSceneC(SceneManager other) {
      // Same exchange as swapScene.
      boolean headless = other.headless;
      other.headless = this.headless;
      this.headless = headless;
      ModeFlags mode = other.previousMode;
      other.previousMode = this.previousMode;
      this.previousMode = mode;
      other.previousOrigin = this.origin;
      this.previousOrigin = other.origin;
      this.tileGrid.copyFrom(other.getTileGridB(-370066742), -1547410844);
   }

   void swapSceneD(SceneManager other) {
      // Same exchange as swapScene.
      boolean headless = other.headless;
      other.headless = this.headless;
      this.headless = headless;
      ModeFlags mode = other.previousMode;
      other.previousMode = this.previousMode;
      this.previousMode = mode;
      other.previousOrigin = this.origin;
      this.previousOrigin = other.origin;
      this.tileGrid.copyFrom(other.getTileGridB(-1107640869), 279563928);
   }

   public float getBrightnessB() {
      return this.brightness;
   }

   public void handleStateE(QueuedCommand message) {
      // Same dispatch as loadMaps, without guard tests.
      this.nextState = message.kind;
      if (MapMode.LOCAL == this.nextState) {
         this.resetSceneAll(1861835811);
      } else if (this.nextState == MapMode.STATIC) {
         this.readSceneC(message.payload, 626429308);
      } else if (MapMode.INSTANCE == this.nextState) {
         this.buildInstance((byte) 37);
      } else if (this.nextState.isDynamic(-678267511)) {
         this.readDynamicScene(message.payload, 2133934088);
      }
   }

   /**
    * Decodes whole terrain regions first, then clears absent regions, following the same order as
    * drawPlayerLayers.
    */
   void loadTerrain(MapLoader loader, byte[][] files, int guard) {
      try {
         // Walks the whole array length, as drawPlayerLayers does.
         int length = files.length;

         for (int index = 0; index < length; ++index) {
            byte[] file = files[index];
            if (file != null) {
               PacketBuffer buffer = new PacketBuffer(file);
               int regionX = this.regionKeys[index] >> 8;
               int regionY = this.regionKeys[index] & 255;
               int x = 64 * regionX - 1975889939 * this.origin.x;
               int y = 64 * regionY - this.origin.y * 1309947227;
               // A live manager ticks progress for each decoded region when a progress object
               // exists.
               if (!this.headless) {
                  // loadScene passes 222095013, so every guard test here passes.
                  if (guard != 222095013) {
                     return;
                  }

                  if (LoadingProgress.instance != null) {
                     if (guard != 222095013) {
                        throw new IllegalStateException();
                     }

                     LoadingProgress.instance.tick(-1092469256);
                  }
               }

               loader.decodeTerrain(buffer, x, y, this.origin.x * 1975889939, 1309947227 * this.origin.y, (byte) 74);
               loader.decodeTerrainExtras(ScriptConstants.renderer, buffer, x, y, (short) -18916);
            }
         }

         for (int index = 0; index < length; ++index) {
            if (guard != 222095013) {
               return;
            }

            int x = 64 * (this.regionKeys[index] >> 8) - this.origin.x * 1975889939;
            int y = (this.regionKeys[index] & 255) * 64 - this.origin.y * 1309947227;
            if (files[index] == null) {
               if (guard != 222095013) {
                  return;
               }

               // The same bound of 800 on the origin row as in drawPlayerLayers.
               if (this.originY * -1288645015 < 800) {
                  if (!this.headless) {
                     if (guard != 222095013) {
                        throw new IllegalStateException();
                     }

                     if (LoadingProgress.instance != null) {
                        if (guard != 222095013) {
                           throw new IllegalStateException();
                        }

                        LoadingProgress.instance.tick(854959288);
                     }
                  }

                  // The clear covers the full 64x64 region at its local corner.
                  loader.clearRegion(x, y, 64, 64, (byte) 117);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.aa(" + ')');
      }
   }

   /**
    * Same rules as spawnNpcs.
    */
   void spawnNpcsB() {
      int length = this.tileIndex.length;

      for (int index = 0; index < length; ++index) {
         if (this.tileIndex[index] != null) {
            int regionSlot = -1;

            for (int slot = 0; slot < client.npcRegionCount * 721251163; ++slot) {
               if (client.npcRegions[slot] == this.regionKeys[index]) {
                  regionSlot = slot;
                  break;
               }
            }

            if (regionSlot == -1) {
               client.npcRegions[client.npcRegionCount * 721251163] = this.regionKeys[index];
               regionSlot = (client.npcRegionCount += 1996278995) * 721251163 - 1;
            }

            PacketBuffer buffer = new PacketBuffer(this.tileIndex[index]);
            int spawnIndex = 0;

            // All three stop conditions share one loop test, so the cap ends this region's loop
            // and later regions stop on their first test.
            while (-1227117707 * buffer.offset < this.tileIndex[index].length && spawnIndex < 511 && client.npcIndexCount * 1951604151 < 1023) {
               int npcKey = regionSlot | spawnIndex++ << 6;
               int packed = buffer.readUnsignedShort(1908865702);
               int plane = packed >> 14;
               int offsetX = packed >> 7 & 63;
               int offsetY = packed & 63;
               int x = (this.regionKeys[index] >> 8) * 64 - 1975889939 * this.origin.x + offsetX;
               int y = offsetY + (64 * (this.regionKeys[index] & 255) - this.origin.y * 1309947227);
               LocDefinition type = OpType.sharedFont.loadModel(buffer.readUnsignedShort(618825296), 1517058590);
               // Same skip rule as spawnNpcs, written as one condition.
               if (null == (CacheEntry) client.npcTable.get(npcKey) && (type.flags & 1) > 0 && x >= 0 && type.widthSize * -2105587387 + x < 794518389 * this.regionSpan && y >= 0 && -2105587387 * type.widthSize + y < 421402911 * this.regionSize) {
                  NpcEntity npc = new NpcEntity(this.viewport);
                  npc.index = 785354055 * npcKey;
                  CacheEntry node = new CacheEntry(npc);
                  client.npcTable.put(node, npcKey);
                  client.npcs[(client.npcCount -= 370431665) * -21115473 - 1] = node;
                  client.npcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = npcKey;
                  npc.spawnCycle = -2125194143 * client.cycle;
                  npc.setDefinition(type, 1872794117);
                  npc.setOrientation(npc.definition.widthSize * -2105587387, -2102791455);
                  npc.turnSpeed = -394982073 * (-370874019 * npc.definition.spotAngle << 3);
                  npc.setTargetYawNow(npc.definition.mapIcon.rotate((byte) 5).angle(1489225975) << 11 & 16383, true, 41268653);
                  npc.moveTo(plane, x, y, true, npc.getSize(-550522446), (byte) 28);
               }
            }
         }
      }
   }

   public int getWorldTimeF() {
      // Same value as getNearClip.
      return 432763333 * this.worldTime;
   }

   /**
    * Same as resetSceneAll.
    */
   void resetSceneAllB() {
      // Same steps as resetSceneAll, without guard tests.
      this.initRegion(MinimapState.fromValue(SettingsHolder.settingsStore.flickerSetting.getValueFirst(1900921391)), (short) -15811);
      int baseX = 1975889939 * this.origin.x;
      int baseY = 1309947227 * this.origin.y;
      int centerX = (baseX >> 3) + (-1216210487 * CameraAnchor.anchorX >> 12);
      int centerY = (baseY >> 3) + (-558050131 * SceneState.cameraZ >> 12);
      GameContext2.localPlayer.stallCounter = 0;
      MinimapRenderer.stampA = 0;
      GameContext2.localPlayer.teleportTo(8, 8, (byte) 2);
      int capacity = 18;
      this.regionKeys = new int[capacity];
      this.tileIds = new int[capacity];
      this.mapData = new byte[capacity][];
      this.mapFiles = new byte[capacity][];
      this.tileIndex = new byte[capacity][];
      this.groundData = new byte[capacity][];
      this.objectData = new byte[capacity][];
      int count = 0;

      for (int regionX = (centerX - (794518389 * this.regionSpan >> 4)) / 8; regionX <= (centerX + (794518389 * this.regionSpan >> 4)) / 8; ++regionX) {
         for (int regionY = (centerY - (421402911 * this.regionSize >> 4)) / 8; regionY <= (centerY + (421402911 * this.regionSize >> 4)) / 8; ++regionY) {
            int key = regionY + (regionX << 8);
            if (Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), -1689610219 * MapFileType.TERRAIN.archiveId, (byte) 0)) {
               this.regionKeys[count] = key;
               this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
               ++count;
            }
         }
      }

      this.objectCount = count * -1204009381;
      int state;
      if (15 == client.gameState * 1169669643) {
         state = 7;
      } else if (2 == 1169669643 * client.gameState) {
         state = 19;
      } else if (1169669643 * client.gameState == 9) {
         state = 3;
      } else {
         if (1169669643 * client.gameState != 16) {
            // Any other game state throws, with its number as the message.
            throw new RuntimeException("" + client.gameState * 1169669643);
         }

         state = 10;
      }

      this.setOriginTile(centerX, centerY, state, false, (byte) 5);
   }

   public void setTileDataF(byte[][][] tileData) {
      this.tileData = tileData;
   }

   public ModeFlags getMode(short guard) {
      try {
         // Returns the mode of the rebuild being processed.
         return this.nextState;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.m(" + ')');
      }
   }

   public float getBrightnessC(int guard) {
      try {
         // Returns the random offset chosen for each build.
         return this.brightness;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.o(" + ')');
      }
   }

   void readSceneE(PacketBuffer buffer) {
      // Same five reads as readSceneA.
      int regionCount = buffer.readShortA(1643031318);
      int centerX = buffer.readShortB(1836118270);
      boolean force = buffer.readUnsignedByte((byte) 110) == 1;
      int centerY = buffer.readShortLE2((byte) -21);
      int sizeId = buffer.readShortA(-1336194039);
      if (!this.headless) {
         this.resetAllLegacy(-46260433);
      }

      this.initRegion(MinimapState.fromValue(sizeId), (short) -8088);
      this.regionKeys = new int[regionCount];
      this.tileIds = new int[regionCount];
      this.mapData = new byte[regionCount][];
      this.mapFiles = new byte[regionCount][];
      // Spawn files stay unrequested on this path.
      this.tileIndex = (byte[][]) null;
      this.groundData = new byte[regionCount][];
      this.objectData = new byte[regionCount][];
      int count = 0;

      for (int regionX = (centerX - (this.regionSpan * 794518389 >> 4)) / 8; regionX <= (centerX + (794518389 * this.regionSpan >> 4)) / 8; ++regionX) {
         for (int regionY = (centerY - (421402911 * this.regionSize >> 4)) / 8; regionY <= (centerY + (this.regionSize * 421402911 >> 4)) / 8; ++regionY) {
            if (Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), MapFileType.TERRAIN.archiveId * -1689610219, (byte) 0)) {
               this.regionKeys[count] = regionY + (regionX << 8);
               this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
               ++count;
            }
         }
      }

      this.objectCount = count * -1204009381;
      // State 0 and the message's force flag.
      this.setOriginTile(centerX, centerY, 0, force, (byte) 125);
   }

   void readSceneF(PacketBuffer buffer) {
      // Same five reads as readSceneA.
      int regionCount = buffer.readShortA(-201786375);
      int centerX = buffer.readShortB(-685622181);
      boolean force = buffer.readUnsignedByte((byte) 75) == 1;
      int centerY = buffer.readShortLE2((byte) -71);
      int sizeId = buffer.readShortA(476640364);
      if (!this.headless) {
         this.resetAllLegacy(-1142124026);
      }

      this.initRegion(MinimapState.fromValue(sizeId), (short) -11964);
      this.regionKeys = new int[regionCount];
      this.tileIds = new int[regionCount];
      this.mapData = new byte[regionCount][];
      this.mapFiles = new byte[regionCount][];
      // Spawn files stay unrequested on this path.
      this.tileIndex = (byte[][]) null;
      this.groundData = new byte[regionCount][];
      this.objectData = new byte[regionCount][];
      int count = 0;

      for (int regionX = (centerX - (this.regionSpan * 794518389 >> 4)) / 8; regionX <= (centerX + (794518389 * this.regionSpan >> 4)) / 8; ++regionX) {
         for (int regionY = (centerY - (421402911 * this.regionSize >> 4)) / 8; regionY <= (centerY + (this.regionSize * 421402911 >> 4)) / 8; ++regionY) {
            if (Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), MapFileType.TERRAIN.archiveId * -1689610219, (byte) 0)) {
               this.regionKeys[count] = regionY + (regionX << 8);
               this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
               ++count;
            }
         }
      }

      this.objectCount = count * -1204009381;
      // State 0 and the message's force flag.
      this.setOriginTile(centerX, centerY, 0, force, (byte) 68);
   }

   public DefinitionCache3 getEntitiesD() {
      return this.entities;
   }

   /**
    * Same wire layout and steps as readDynamicScene.
    */
   void readDynamicSceneB(PacketReader buffer) {
      int centerX = buffer.readUnsignedShort(-284835165);
      int centerY = buffer.readShortLE2((byte) -96);
      // Only bit 0 of the flag byte sets force.
      boolean force = 0 != (buffer.readUnsignedByte((byte) 122) & 1);
      int sizeId = buffer.readUnsignedByte((byte) 50);
      int mode = buffer.readByteC(-1220348518);
      if (mode == 1) {
         this.nextState = MapMode.DYNAMIC_RESET;
      } else if (mode == 2) {
         this.nextState = MapMode.DYNAMIC;
      } else if (3 == mode) {
         this.nextState = MapMode.DYNAMIC_RESET_FULL;
      } else if (4 == mode) {
         this.nextState = MapMode.DYNAMIC_KEEP;
      }

      if (!this.headless) {
         this.resetAllLegacy(-778689500);
      }

      this.initRegion(MinimapState.fromValue(sizeId), (short) -22583);
      // Bit reading starts from the position marked here.
      buffer.markPositionChecked(1413084173);

      for (int plane = 0; plane < 4; ++plane) {
         for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < this.regionSize * 421402911 >> 3; ++chunkY) {
               if (1 == buffer.readBitsChecked(1, -1931162884)) {
                  this.tileFlags[plane][chunkX][chunkY] = buffer.readBitsChecked(26, -1896319066);
               } else {
                  this.tileFlags[plane][chunkX][chunkY] = -1;
               }
            }
         }
      }

      // Realigns to a byte boundary before the region count byte.
      buffer.alignChecked(-628882724);
      int regionCount = buffer.readUnsignedByte((byte) 45);
      this.regionKeys = new int[regionCount];
      this.tileIds = new int[regionCount];
      this.mapData = new byte[regionCount][];
      this.mapFiles = new byte[regionCount][];
      this.tileIndex = (byte[][]) null;
      this.groundData = new byte[regionCount][];
      this.objectData = new byte[regionCount][];
      int count = 0;

      for (int plane = 0; plane < 4; ++plane) {
         for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < 421402911 * this.regionSize >> 3; ++chunkY) {
               int packed = this.tileFlags[plane][chunkX][chunkY];
               if (packed != -1) {
                  int key = ((packed >> 14 & 1023) / 8 << 8) + (packed >> 3 & 2047) / 8;

                  // Skips a key that is already recorded.
                  for (int index = 0; index < count; ++index) {
                     if (this.regionKeys[index] == key) {
                        key = -1;
                        break;
                     }
                  }

                  if (key != -1) {
                     int regionX = key >> 8 & 255;
                     int regionY = key & 255;
                     if (Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), -1689610219 * MapFileType.TERRAIN.archiveId, (byte) 0)) {
                        this.regionKeys[count] = key;
                        this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
                        ++count;
                     }
                  }
               }
            }
         }
      }

      this.objectCount = count * -1204009381;
      this.setOriginTile(centerX, centerY, 0, force, (byte) 42);
   }

   /**
    * Same as buildInstance.
    */
   void buildInstanceB() {
      // previousMode takes the current mode before sizing, as in buildInstance.
      this.previousMode = this.nextState;
      // Instances always use the NORMAL size.
      this.initRegion(MinimapState.NORMAL, (short) -3359);

      for (int plane = 0; plane < 4; ++plane) {
         for (int chunkX = 0; chunkX < this.regionSpan * 794518389 >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < 421402911 * this.regionSize >> 3; ++chunkY) {
               this.tileFlags[plane][chunkX][chunkY] = -1;
            }
         }
      }

      for (PackedAreaInfo chunk = (PackedAreaInfo) ArchiveLoader.registry.first(-943655812); chunk != null; chunk = (PackedAreaInfo) ArchiveLoader.registry.next(994477900)) {
         int rotation = 460974803 * chunk.extra;
         boolean swapAxes = 1 == (rotation & 1);
         int sourceX = chunk.sizeX * -1685376493 >> 3;
         int sourceY = 1765320781 * chunk.sizeY >> 3;
         int destX = 65107455 * chunk.mode;
         int destY = chunk.index * 282431083;
         int sourcePlane = -474246991 * chunk.flags;
         int destPlane = chunk.stride * 578587623;
         int width = -1244132285 * chunk.offsetA;
         int length = chunk.offsetB * -266419403;
         int rowOffset = 0;
         int columnStart = 0;
         int columnStep = 1;
         int rowStep = 1;
         if (rotation == 1) {
            columnStart = width - 1;
            columnStep = -1;
         } else if (rotation == 2) {
            columnStart = width - 1;
            rowOffset = length - 1;
            columnStep = -1;
            rowStep = -1;
         } else if (rotation == 3) {
            rowOffset = length - 1;
            columnStep = 1;
            rowStep = -1;
         }

         for (int y = sourceY; y < length + sourceY; ++y) {
            int columnOffset = columnStart;

            for (int x = sourceX; x < sourceX + width; ++x) {
               if (swapAxes) {
                  // The packing matches what the chunk decoders unpack.
                  this.tileFlags[destPlane][rowOffset + destX][columnOffset + destY] = (y << 3) + ((x << 14) + (sourcePlane << 24)) + (rotation << 1);
               } else {
                  this.tileFlags[destPlane][destX + columnOffset][rowOffset + destY] = (rotation << 1) + ((y << 3) + ((x << 14) + (sourcePlane << 24)));
               }

               columnOffset += columnStep;
            }

            rowOffset += rowStep;
         }
      }

      int capacity = -1749278365 * client.instanceChunkCount;
      this.regionKeys = new int[capacity];
      this.tileIds = new int[capacity];
      this.mapData = new byte[capacity][];
      this.mapFiles = new byte[capacity][];
      this.tileIndex = (byte[][]) null;
      this.groundData = new byte[capacity][];
      this.objectData = new byte[capacity][];
      int count = 0;

      for (PackedAreaInfo chunk = (PackedAreaInfo) ArchiveLoader.registry.first(-943655812); chunk != null; chunk = (PackedAreaInfo) ArchiveLoader.registry.next(-525960676)) {
         int sourceX = chunk.sizeX * -1685376493 >>> 3;
         int sourceY = chunk.sizeY * 1765320781 >>> 3;
         int endX = sourceX + chunk.offsetA * -1244132285;
         // An end that falls exactly on a region boundary is pulled back one chunk.
         if ((endX & 7) == 0) {
            --endX;
         }

         int lastRegionX = endX >>> 3;
         int endY = chunk.offsetB * -266419403 + sourceY;
         if (0 == (endY & 7)) {
            --endY;
         }

         int lastRegionY = endY >>> 3;

         for (int regionX = sourceX >>> 3; regionX <= lastRegionX; ++regionX) {
            for (int regionY = sourceY >>> 3; regionY <= lastRegionY; ++regionY) {
               int key = regionX << 8 | regionY;
               boolean known = false;

               for (int index = 0; index < count; ++index) {
                  if (key == this.regionKeys[index]) {
                     known = true;
                     break;
                  }
               }

               if (!known && Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), MapFileType.TERRAIN.archiveId * -1689610219, (byte) 0)) {
                  this.regionKeys[count] = key;
                  this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
                  ++count;
               }
            }
         }
      }

      this.objectCount = -1204009381 * count;
      // Centres the scene on half its span and size in chunks.
      this.setOriginTile(this.regionSpan * 794518389 >> 4, 421402911 * this.regionSize >> 4, 0, false, (byte) 120);
   }

   void initRegionB(MinimapState mapSize) {
      // Same as initRegion, without the wrapper.
      if (mapSize == this.mapState) {
         return;
      }

      this.regionSize = 1750435511 * mapSize.pixelHeight;
      this.regionSpan = this.regionSize * -898360381;
      this.tileFlags = new int[4][this.regionSpan * 794518389 >> 3][421402911 * this.regionSize >> 3];
      this.heights = new int[this.regionSpan * 794518389][this.regionSize * 421402911];
      this.shadows = new int[this.regionSpan * 794518389][421402911 * this.regionSize];
      this.tileData = new byte[4][794518389 * this.regionSpan][421402911 * this.regionSize];
      this.terrain = new CollisionMap(4, this.regionSpan * 794518389, this.regionSize * 421402911);
      this.createTileGrid((byte) 50);
      this.mapState = mapSize;
   }

   void initRegionC(MinimapState mapSize) {
      // Same as initRegion, without the wrapper.
      if (mapSize == this.mapState) {
         return;
      }

      this.regionSize = 1750435511 * mapSize.pixelHeight;
      this.regionSpan = this.regionSize * -898360381;
      this.tileFlags = new int[4][this.regionSpan * 794518389 >> 3][421402911 * this.regionSize >> 3];
      this.heights = new int[this.regionSpan * 794518389][this.regionSize * 421402911];
      this.shadows = new int[this.regionSpan * 794518389][421402911 * this.regionSize];
      this.tileData = new byte[4][794518389 * this.regionSpan][421402911 * this.regionSize];
      this.terrain = new CollisionMap(4, this.regionSpan * 794518389, this.regionSize * 421402911);
      this.createTileGrid((byte) 60);
      this.mapState = mapSize;
   }

   void initRegionD(MinimapState mapSize) {
      // Same as initRegion, without the wrapper.
      if (mapSize == this.mapState) {
         return;
      }

      this.regionSize = 1750435511 * mapSize.pixelHeight;
      this.regionSpan = this.regionSize * -898360381;
      this.tileFlags = new int[4][this.regionSpan * 794518389 >> 3][421402911 * this.regionSize >> 3];
      this.heights = new int[this.regionSpan * 794518389][this.regionSize * 421402911];
      this.shadows = new int[this.regionSpan * 794518389][421402911 * this.regionSize];
      this.tileData = new byte[4][794518389 * this.regionSpan][421402911 * this.regionSize];
      this.terrain = new CollisionMap(4, this.regionSpan * 794518389, this.regionSize * 421402911);
      this.createTileGrid((byte) 27);
      this.mapState = mapSize;
   }

   public int getWorldTimeG() {
      // Same value as getFarClip.
      return 453645799 * this.worldTimeTicks;
   }

   void updateStateChangeB() {
      // Same rule as updateStateChange.
      if (MapMode.INSTANCE != this.nextState && this.previousMode != MapMode.INSTANCE) {
         if (this.nextState == MapMode.DYNAMIC_RESET || MapMode.DYNAMIC_RESET_FULL == this.nextState || this.previousMode != this.nextState && (this.nextState == MapMode.STATIC || this.previousMode == MapMode.STATIC)) {
            client.npcIndexCount = 0;
            client.npcCount = 0;
            client.npcTable.clear((byte) 79);
         }

         this.previousMode = this.nextState;
      }
   }

   void setOriginTileB(int tileX, int tileY, int state, boolean force) {
      // Unlike setOriginTile, this copy has no guard tests, and a headless manager throws whenever
      // the pending state is 2.
      if (-599691003 * client.mode == 2) {
         if (this.headless) {
            throw new IllegalStateException();
         }

         client.mode = 0;
         client.cutsceneArchiveId = 754553003;
      }

      // An unforced request for the stored centre returns at once.
      if (!force && tileX == -912421477 * this.originX && -1288645015 * this.originY == tileY) {
         return;
      }

      this.originX = tileX * -152432493;
      this.originY = tileY * 270146009;
      if (!this.headless) {
         ChatSender.setClientState(state, -616601533);
         SpriteLoader.drawFramedText(LocalizedText.loading.getText(ParamTable.sharedLayout, (short) 22871), true, ScriptConstants.renderer, ServiceLocator2.sharedInstance, LayoutHolder.layoutData, (byte) -72);
      }

      if (this.origin != null) {
         this.previousOrigin = this.origin;
      } else {
         this.previousOrigin = new WorldPoint(0, 0, 0);
      }

      this.origin = new WorldPoint(0, (-912421477 * this.originX - (this.regionSpan * 794518389 >> 4)) * 8, (-1288645015 * this.originY - (this.regionSize * 421402911 >> 4)) * 8);
      this.area = LocRegistry.findSceneAt(794518389 * this.regionSpan / 2 + this.origin.x * 1975889939, 794518389 * this.regionSpan / 2 + this.origin.y * 1309947227);
      this.locList = null;
      if (!this.headless) {
         // The rebuild state is the shift mode, as in setOriginTile.
         this.applyOriginShift(state, -2060827457);
      }
   }

   /**
    * Starts with origins at (0, 0) and empty counters. The headless flag decides whether this
    * manager draws loading UI and applies shifts directly, or builds in the background for a swap.
    */
   public SceneManager(boolean headless) {
      try {
         // Both origins start as default points, so the first shift measures from them.
         this.origin = new WorldPoint();
         this.previousOrigin = new WorldPoint();
         // camera starts as an all-zero Bounds until a build replaces it.
         this.camera = new Bounds(0, 0, 0, 0);
         this.loadedCount = 0;
         // The peaks start at the same values that initState restores.
         this.maxLoadTicks = -1118660265;
         this.applyTime = 0;
         this.maxProgress = 1308373739;
         this.objectCount = 0;
         this.pendingSave = false;
         // Fixed at construction; only the swapScene methods change it afterwards.
         this.headless = headless;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.<init>(" + ')');
      }
   }

   void applyOriginShiftC(int rebuildMode) {
      // Same steps as applyOriginShiftB.
      int deltaX = 1975889939 * this.origin.x - 1975889939 * this.previousOrigin.x;
      int deltaY = 1309947227 * this.origin.y - this.previousOrigin.y * 1309947227;
      if (rebuildMode == 0) {
         for (int index = 0; index < client.npcCount * -21115473; ++index) {
            CacheEntry node = client.npcs[index];
            if (node != null) {
               NpcEntity npc = (NpcEntity) node.value;

               for (int step = 0; step < npc.pathX.length; ++step) {
                  npc.pathX[step] -= deltaX;
                  npc.pathY[step] -= deltaY;
               }

               Vector3 position = Vector3.copy(npc.getWorldTransform().transform);
               position.x -= (float) (deltaX * 512);
               position.z -= (float) (512 * deltaY);
               npc.setPosition(position);
               position.release();
            }
         }
      } else {
         boolean removed = false;
         client.npcIndexCount = 0;
         int maxX = -1228477952 * this.regionSpan - 512;
         int maxY = 1009925632 * this.regionSize - 512;

         for (int index = 0; index < client.npcCount * -21115473; ++index) {
            CacheEntry node = client.npcs[index];
            if (null != node) {
               NpcEntity npc = (NpcEntity) node.value;
               Vector3 position = Vector3.copy(npc.getWorldTransform().transform);
               position.x -= (float) (deltaX * 512);
               position.z -= (float) (512 * deltaY);
               npc.setPosition(position);
               // An NPC outside these limits is dropped without its path being shifted.
               if ((int) position.x >= 0 && (int) position.x <= maxX && (int) position.z >= 0 && (int) position.z <= maxY) {
                  boolean inside = true;

                  for (int step = 0; step < npc.pathX.length; ++step) {
                     npc.pathX[step] -= deltaX;
                     npc.pathY[step] -= deltaY;
                     if (npc.pathX[step] < 0 || npc.pathX[step] >= this.regionSpan * 794518389 || npc.pathY[step] < 0 || npc.pathY[step] >= 421402911 * this.regionSize) {
                        inside = false;
                     }
                  }

                  if (inside) {
                     client.npcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = -1595274121 * npc.index;
                  } else {
                     npc.setDefinition(null, 125842698);
                     node.unlink(1126598801);
                     removed = true;
                  }
               } else {
                  npc.setDefinition(null, 49550741);
                  node.unlink(936919137);
                  removed = true;
               }

               position.release();
            }
         }

         if (removed) {
            client.npcCount = client.npcTable.count(1144980607) * -370431665;
            int index = 0;

            for (CacheEntry node : (Iterable<CacheEntry>) client.npcTable) {
               client.npcs[index++] = node;
            }
         }
      }

      for (int index = 0; index < 2048; ++index) {
         Player2 player = client.players[index];
         if (player != null) {
            for (int step = 0; step < player.pathX.length; ++step) {
               player.pathX[step] -= deltaX;
               player.pathY[step] -= deltaY;
            }

            Vector3 position = Vector3.copy(player.getWorldTransform().transform);
            position.x -= (float) (deltaX * 512);
            position.z -= (float) (512 * deltaY);
            player.setPosition(position);
            position.release();
         }
      }

      DefinitionLoader[] emitters = client.hintArrows;

      for (int index = 0; index < emitters.length; ++index) {
         DefinitionLoader emitter = emitters[index];
         if (null != emitter) {
            emitter.targetX -= -1742723584 * deltaX;
            emitter.targetY -= deltaY * -1902471680;
         }
      }

      for (SceneMarker change = (SceneMarker) SceneMarker.sceneObjects.first(-943655812); change != null; change = (SceneMarker) SceneMarker.sceneObjects.next(-312492962)) {
         change.tileX -= 1090672921 * deltaX;
         change.tileY -= deltaY * -1839408451;
         LocType type = this.entities.loadDefinition(change.spanX * -91261467, -1312197083);
         int width;
         int length;
         if ((-1871970939 * change.orientation & 1) == 0) {
            width = 2015367119 * type.sizeX;
            length = -534318415 * type.sizeY;
         } else {
            width = -534318415 * type.sizeY;
            length = 2015367119 * type.sizeX;
         }

         // A marker is unlinked when its footprint fails any overlap test, unless the mode is
         // DYNAMIC_KEEP.
         if (this.nextState != MapMode.DYNAMIC_KEEP && (change.tileX * 353760041 + width <= 0 || change.tileY * -160796523 + length <= 0 || change.tileX * 353760041 >= 794518389 * this.regionSpan || change.tileY * -160796523 >= 421402911 * this.regionSize)) {
            change.unlink(715075881);
         }
      }

      for (SceneMarker change = (SceneMarker) SceneMarker.groundObjects.first(-943655812); null != change; change = (SceneMarker) SceneMarker.groundObjects.next(-252569095)) {
         change.tileX -= 1090672921 * deltaX;
         change.tileY -= deltaY * -1839408451;
         LocType type = this.entities.loadDefinition(-91261467 * change.spanX, -1112340048);
         int width;
         int length;
         if (0 == (-1871970939 * change.orientation & 1)) {
            width = type.sizeX * 2015367119;
            length = -534318415 * type.sizeY;
         } else {
            width = -534318415 * type.sizeY;
            length = type.sizeX * 2015367119;
         }

         if (this.nextState != MapMode.DYNAMIC_KEEP && (change.tileX * 353760041 + width <= 0 || -160796523 * change.tileY + length <= 0 || change.tileX * 353760041 >= 794518389 * this.regionSpan || -160796523 * change.tileY >= 421402911 * this.regionSize)) {
            change.unlink(514282458);
         }
      }

      for (ConfigHolder pile = (ConfigHolder) client.groundItems.first((byte) 6); pile != null; pile = (ConfigHolder) client.groundItems.next(140246825)) {
         int plane = (int) (pile.key * -7079834572201697215L >> 28 & 3L);
         int localX = (int) (pile.key * -7079834572201697215L & 16383L) - 1975889939 * this.origin.x;
         int localY = (int) (-7079834572201697215L * pile.key >> 14 & 16383L) - 1309947227 * this.origin.y;
         if (this.viewport != null) {
            if (localX >= 0 && localY >= 0 && localX < this.regionSpan * 794518389 && localY < 421402911 * this.regionSize && localX < -1635308519 * this.viewport.sizeX && localY < 550510257 * this.viewport.sizeY) {
               if (this.viewport.tiles != null) {
                  this.viewport.updateGroundItems(plane, localX, localY, (byte) -89);
               }
            } else if (this.nextState != MapMode.DYNAMIC_KEEP) {
               pile.unlink(1540851533);
            }
         }
      }

      if (0 != 1063485479 * MinimapRenderer.stampA) {
         MinimapRenderer.stampA -= -86118505 * deltaX;
         MinimapRenderer.stampB -= 917726453 * deltaY;
      }

      ArchiveCache.releaseAllEntries(false, (byte) -113);
      if (0 == rebuildMode) {
         client.cameraTargetX -= 2105827840 * deltaX;
         client.cameraTargetY -= deltaY * 1272489472;
         client.cameraFocusX -= deltaX * -1392864768;
         ObjectRegion.loadPriority -= deltaY * 1948660224;
         if (3 != -1480902761 * CameraMode.mode && 4 != CameraMode.mode * -1480902761) {
            CameraControl.focus(CameraTarget.current(-1750899075), (byte) 1);
         }
      } else {
         CameraOriginX.value -= deltaX * -178510467;
         ScriptTask.tally -= deltaY * 1492859693;
         CameraConfig.lookTileX -= deltaX * -599978179;
         VarLookupResolver.lastTxCount -= deltaY * 1101865257;
         CameraAnchor.anchorX -= -1230966272 * deltaX;
         SceneState.cameraZ -= -10597888 * deltaY;
         if (Math.abs(deltaX) > this.regionSpan * 794518389 || Math.abs(deltaY) > 421402911 * this.regionSize) {
            this.tileGrid.skipNextTransition(-135545493);
         }
      }

      AudioSources.reset(-1978249561);
      AmbientSounds.clear(-1561333904);
      client.markers.clear((byte) 116);
      client.spotAnimations.clear(-100523630);
      client.projectiles.unlinkAll(-725255851);
      Overlays.reset(-1551826178);
   }

   void setOriginTileC(int tileX, int tileY, int state, boolean force) {
      // Same as setOriginTileB.
      if (-599691003 * client.mode == 2) {
         if (this.headless) {
            throw new IllegalStateException();
         }

         client.mode = 0;
         client.cutsceneArchiveId = 754553003;
      }

      if (!force && tileX == -912421477 * this.originX && -1288645015 * this.originY == tileY) {
         return;
      }

      this.originX = tileX * -152432493;
      this.originY = tileY * 270146009;
      if (!this.headless) {
         ChatSender.setClientState(state, -18342396);
         SpriteLoader.drawFramedText(LocalizedText.loading.getText(ParamTable.sharedLayout, (short) 25379), true, ScriptConstants.renderer, ServiceLocator2.sharedInstance, LayoutHolder.layoutData, (byte) -45);
      }

      if (this.origin != null) {
         this.previousOrigin = this.origin;
      } else {
         this.previousOrigin = new WorldPoint(0, 0, 0);
      }

      this.origin = new WorldPoint(0, (-912421477 * this.originX - (this.regionSpan * 794518389 >> 4)) * 8, (-1288645015 * this.originY - (this.regionSize * 421402911 >> 4)) * 8);
      this.area = LocRegistry.findSceneAt(794518389 * this.regionSpan / 2 + this.origin.x * 1975889939, 794518389 * this.regionSpan / 2 + this.origin.y * 1309947227);
      this.locList = null;
      if (!this.headless) {
         this.applyOriginShift(state, -2032922489);
      }
   }

   void clearSceneRefsC() {
      // Same steps as clearSceneRefsA.
      this.overlayScene = null;
      this.activeScene = null;
      if (this.terrain != null) {
         this.terrain.clearFlags((byte) 118);
      }

      if (this.tileGrid != null) {
         this.tileGrid.resetKeyFrames(1936455364);
      }

      if (null != this.viewport) {
         this.viewport.renderer.release(291808249);
         this.viewport = null;
      }
   }

   void clearSceneRefsD() {
      // Same steps as clearSceneRefsA.
      this.overlayScene = null;
      this.activeScene = null;
      if (this.terrain != null) {
         this.terrain.clearFlags((byte) 50);
      }

      if (this.tileGrid != null) {
         this.tileGrid.resetKeyFrames(1795107208);
      }

      if (null != this.viewport) {
         this.viewport.renderer.release(-1247272766);
         this.viewport = null;
      }
   }

   public int getSizeY(int guard) {
      try {
         // Returns the size that the Y loop bounds in this class use.
         return 421402911 * this.regionSize;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.g(" + ')');
      }
   }

   public int[][] getShadowsC() {
      // Same array as getShadowsA.
      return this.shadows;
   }

   /**
    * Same as loadScene.
    */
   public boolean loadSceneB() {
      if (!this.headless) {
         PacketActionDispatcher.sendPendingPackets(false, (byte) 50);
      }

      // Missing files are recounted from zero on each poll.
      this.loadedCount = 0;

      for (int index = 0; index < 1644394963 * this.objectCount; ++index) {
         if (!Archives.maps.isLoaded(this.tileIds[index], -324901813)) {
            this.loadedCount -= 1872158791;
         }
      }

      if (this.locList == null) {
         if (this.area != null && LocRegistry.mapArchive.hasFile(this.area.name + "_staticelements", -656026859)) {
            if (!LocRegistry.mapArchive.loadByName(this.area.name + "_staticelements", (byte) 112)) {
               this.loadedCount -= 1872158791;
            } else {
               this.locList = Player.loadLocList(LocRegistry.mapArchive, this.area.name + "_staticelements", client.elementLoader, -1192777171);
            }
         } else {
            this.locList = new LocList(0);
         }
      }

      // Ends the poll while any file is missing.
      if (670381705 * this.loadedCount > 0) {
         if (-606641561 * this.maxLoadTicks < this.loadedCount * 670381705) {
            this.maxLoadTicks = this.loadedCount * -1093703281;
         }

         this.loadState = LoadState.LOADING_FILES;
         return false;
      }

      // Only empty slots are fetched.
      for (int index = 0; index < 1644394963 * this.objectCount; ++index) {
         if (this.mapData[index] == null) {
            this.mapData[index] = Archives.maps.getEntryBytes(this.tileIds[index], MapFileType.TERRAIN.archiveId * -1689610219, 120869818);
         }

         if (null == this.mapFiles[index]) {
            this.mapFiles[index] = Archives.maps.getEntryBytes(this.tileIds[index], MapFileType.LOCATIONS.archiveId * -1689610219, -1717827340);
         }

         if (null == this.groundData[index]) {
            this.groundData[index] = Archives.maps.getEntryBytes(this.tileIds[index], MapFileType.UNDERWATER_TERRAIN.archiveId * -1689610219, 508438368);
         }

         if (null == this.objectData[index]) {
            this.objectData[index] = Archives.maps.getEntryBytes(this.tileIds[index], -1689610219 * MapFileType.UNDERWATER_LOCATIONS.archiveId, -650232927);
         }

         if (this.tileIndex != null && null == this.tileIndex[index]) {
            this.tileIndex[index] = Archives.maps.getEntryBytes(this.tileIds[index], -1689610219 * MapFileType.NPC_SPAWNS.archiveId, -722008921);
         }
      }

      // The old missing-type total, kept for the stall check.
      int previousPending = 1947418285 * this.applyTime;
      IndexedSlot missingY = new IndexedSlot(-1);
      IndexedSlot missingX = new IndexedSlot(-1);
      this.applyTime = 0;

      for (int index = 0; index < this.objectCount * 1644394963; ++index) {
         byte[] locations = this.mapFiles[index];
         if (null != locations) {
            int x = (this.regionKeys[index] >> 8) * 64 - this.origin.x * 1975889939;
            int y = (this.regionKeys[index] & 255) * 64 - this.origin.y * 1309947227;
            if (this.nextState.isDynamic(-2043602130)) {
               x = 10;
               y = 10;
            }

            int missing = TileType.markVisibleTiles(this.entities, locations, x, y, 794518389 * this.regionSpan, 421402911 * this.regionSize, missingX, missingY, (byte) -21);
            if (missing > 0) {
               this.applyTime += -895822555 * missing;
            }
         }

         byte[] underwaterLocations = this.objectData[index];
         if (null != underwaterLocations) {
            int x = (this.regionKeys[index] >> 8) * 64 - 1975889939 * this.origin.x;
            int y = 64 * (this.regionKeys[index] & 255) - 1309947227 * this.origin.y;
            if (this.nextState.isDynamic(-1636906750)) {
               x = 10;
               y = 10;
            }

            int missing = TileType.markVisibleTiles(this.entities, underwaterLocations, x, y, this.regionSpan * 794518389, 421402911 * this.regionSize, missingX, missingY, (byte) 53);
            if (missing > 0) {
               this.applyTime += -895822555 * missing;
            }
         }
      }

      // Ends the poll while any type is missing.
      if (this.applyTime * 1947418285 > 0) {
         if (this.applyTime * 1947418285 == previousPending) {
            if (0 != this.lastProgressTime * -1240426537 && 1000 == client.cycle - this.lastProgressTime * -1240426537) {
               ObjectSpawn.reportEvent(missingX.slotIndex * 1720567015, 1720567015 * missingY.slotIndex, 1947418285 * this.applyTime, (byte) 12);
               ScriptUtil.processPendingRequests(-317875904);
            }
         } else {
            this.lastProgressTime = client.cycle * -328381465;
         }

         if (this.maxProgress * 499901891 < this.applyTime * 1947418285) {
            this.maxProgress = this.applyTime * 187978447;
         }

         this.loadState = LoadState.LOADING_LOCATIONS;
         return false;
      }

      // The 100% text is drawn only after an earlier loading phase.
      if (!this.headless && this.loadState != LoadState.IDLE) {
         SpriteLoader.drawFramedText(LocalizedText.loading.getText(ParamTable.sharedLayout, (short) 31602) + TextTags.lineBreak + "(100%)", true, ScriptConstants.renderer, ServiceLocator2.sharedInstance, LayoutHolder.layoutData, (byte) 70);
      }

      this.loadState = LoadState.LOADED;
      if (!this.headless && null != LoadingProgress.instance) {
         LoadingProgress.instance.tick(-398837937);
      }

      if (!this.headless) {
         for (int index = 0; index < 2048; ++index) {
            Player2 player = client.players[index];
            if (null != player) {
               player.cachedModel = null;
            }
         }

         for (int index = 0; index < client.npcs.length; ++index) {
            CacheEntry node = client.npcs[index];
            if (node != null) {
               ((RenderState) node.value).cachedModel = null;
            }
         }
      }

      if (!this.headless) {
         ScriptOps4.clearCaches(true, 272995062);
      }

      if (!this.headless) {
         TextureCache.clear(178877154);
      }

      boolean hasUnderwater = false;
      if (SettingsHolder.settingsStore.waterSetting.getRawValue(1066118084) == 2) {
         for (int index = 0; index < this.objectCount * 1644394963; ++index) {
            if (this.objectData[index] != null || this.groundData[index] != null) {
               hasUnderwater = true;
               break;
            }
         }
      }

      int drawDistance = WidgetType.fromCodeValue(SettingsHolder.settingsStore.bloomSetting.getValue((byte) 9)).sizeCode * 678195640;
      if (ScriptConstants.renderer.isHighDetail()) {
         ++drawDistance;
      }

      // Timers first, then teardown, then the new viewport, in that order.
      this.resetSceneChecked(1795653254);
      this.clearAll((byte) 1);
      this.viewport = new TileWorld(ScriptConstants.renderer, 9, 4, this.regionSpan * 794518389, 421402911 * this.regionSize, drawDistance, hasUnderwater, ScriptConstants.renderer.workerCount() > 0);
      this.viewport.setLayerModeChecked(false, -1724625976);
      this.viewport.setFogDepth(client.cameraSetting * -1290200119, -231372638);
      if (client.cameraSetting * -1290200119 != 0) {
         this.viewport.setFog(Lighting.defaultFog, (byte) 20);
      } else {
         this.viewport.setFog(null, (byte) 17);
      }

      this.camera = new Bounds();
      this.brightness = -0.05F + (float) (Math.random() / 10.0D);
      this.activeScene = new MapLoader(this.viewport, this.entities, 4, this.regionSpan * 794518389, this.regionSize * 421402911, false, this.terrain, this.tileGrid);
      this.activeScene.init((byte) -30);
      this.activeScene.lightingDetail = SettingsHolder.settingsStore.lightingSetting.getState(2029932557) * 1107961711;
      this.activeScene.waterDetail = SettingsHolder.settingsStore.waterSetting.getRawValue(1218968458) == 2;
      this.activeScene.groundBlending = SettingsHolder.settingsStore.groundBlendSetting.getCounterValue(1091874641) == 1;
      this.activeScene.textureDetail = SettingsHolder.settingsStore.textureSetting.getValueFirst(-125197651) == 1;
      this.activeScene.groundDecoration = SettingsHolder.settingsStore.groundDecorSetting.getStepIndex(986218640) == 1;
      if (!this.nextState.isDynamic(-2039081984)) {
         this.loadTerrain(this.activeScene, this.mapData, 222095013);
      } else {
         this.loadChunkTerrain(this.activeScene, this.mapData, -1998991630);
      }

      if (this.headless) {
         this.sleepMillisB(50, 1672251037);
      }

      this.tileGrid.setCenter(this.regionSpan * 794518389 >> 4, this.regionSize * 421402911 >> 4, 16711935);
      this.tileGrid.update(this, (byte) 40);
      if (hasUnderwater) {
         this.viewport.setLayerModeChecked(true, -1452965777);
         this.overlayScene = new MapLoader(this.viewport, this.entities, 1, 794518389 * this.regionSpan, this.regionSize * 421402911, true, this.terrain, this.tileGrid);
         this.overlayScene.init((byte) -1);
         this.overlayScene.lightingDetail = SettingsHolder.settingsStore.lightingSetting.getState(1989017051) * 1107961711;
         this.overlayScene.waterDetail = SettingsHolder.settingsStore.waterSetting.getRawValue(1847755436) == 2;
         this.overlayScene.groundBlending = SettingsHolder.settingsStore.groundBlendSetting.getCounterValue(1360091196) == 1;
         this.overlayScene.textureDetail = SettingsHolder.settingsStore.textureSetting.getValueFirst(1283924264) == 1;
         this.overlayScene.groundDecoration = SettingsHolder.settingsStore.groundDecorSetting.getStepIndex(-1325049187) == 1;
         if (!this.nextState.isDynamic(-1928385305)) {
            this.loadTerrain(this.overlayScene, this.groundData, 222095013);
            if (!this.headless) {
               PacketActionDispatcher.sendPendingPackets(true, (byte) -105);
            }
         } else {
            this.loadChunkTerrain(this.overlayScene, this.groundData, -1939288655);
            if (!this.headless) {
               PacketActionDispatcher.sendPendingPackets(true, (byte) -38);
            }
         }

         this.overlayScene.copyHeights(0, this.activeScene.tileHeights[0], (byte) 123);
         this.overlayScene.buildGround(ScriptConstants.renderer, (int[][][]) null, 1179755733);
         this.viewport.setLayerModeChecked(false, -859306647);
         if (this.headless) {
            this.sleepMillisB(50, 1672251037);
         }
      }

      // The main ground receives the underwater heights when that layer exists.
      this.activeScene.buildGround(ScriptConstants.renderer, hasUnderwater ? this.overlayScene.tileHeights : (int[][][]) null, 1340210793);
      if (!this.nextState.isDynamic(-1679854506)) {
         if (!this.headless) {
            PacketActionDispatcher.sendPendingPackets(true, (byte) 32);
         }

         this.loadLocations(this.activeScene, this.mapFiles, -830189466);
         if (null != this.tileIndex) {
            this.spawnNpcs(663966715);
         }
      } else {
         if (!this.headless) {
            PacketActionDispatcher.sendPendingPackets(true, (byte) -13);
         }

         this.loadChunkLocations(this.activeScene, this.mapFiles, 558757386);
      }

      if (!this.headless) {
         PacketActionDispatcher.sendPendingPackets(true, (byte) 40);
      }

      this.activeScene.applyLighting(ScriptConstants.renderer, hasUnderwater ? this.viewport.heights[0] : null, null, (byte) 0);
      if (this.headless) {
         this.sleepMillisB(75, 1672251037);
      }

      this.activeScene.buildMergedFloorTiles(ScriptConstants.renderer, false, (byte) 8);
      if (this.headless) {
         this.sleepMillisB(75, 1672251037);
      }

      if (!this.headless) {
         PacketActionDispatcher.sendPendingPackets(true, (byte) 75);
      }

      if (hasUnderwater) {
         this.viewport.setLayerModeChecked(true, -1775583109);
         if (!this.headless) {
            PacketActionDispatcher.sendPendingPackets(true, (byte) 23);
         }

         if (!this.nextState.isDynamic(-404587035)) {
            this.loadLocations(this.overlayScene, this.objectData, -730914890);
         } else {
            this.loadChunkLocations(this.overlayScene, this.objectData, -1664857777);
         }

         if (!this.headless) {
            PacketActionDispatcher.sendPendingPackets(true, (byte) 0);
         }

         this.overlayScene.applyLighting(ScriptConstants.renderer, null, this.viewport.lightMaps[0], (byte) -126);
         this.overlayScene.buildMergedFloorTiles(ScriptConstants.renderer, true, (byte) 8);
         if (!this.headless) {
            PacketActionDispatcher.sendPendingPackets(true, (byte) 19);
         }

         this.viewport.setLayerModeChecked(false, 97633868);
         if (this.headless) {
            this.sleepMillisB(50, 1672251037);
         }
      }

      this.activeScene.complete(1162390416);
      if (this.overlayScene != null) {
         this.overlayScene.complete(-901604065);
      }

      this.viewport.fillEmptyTiles(1861835811);
      if (this.headless) {
         Clock.now((byte) 1);

         while (!ScriptConstants.renderer.isIdle((short) 12974)) {
            this.sleepMillisB(1, 1672251037);
         }
      }

      boolean swapped = false;
      // Background build: swap, wait for the render side, then install.
      if (this.headless) {
         SceneManager current = client.world;
         this.swapScene(current, -1327836989);
         Category2.categoryLoader.setRegion(current, 1360374660);
         swapped = true;
         Clock.now((byte) 1);
         synchronized (client.sceneLock) {
            client.sceneReady = true;

            try {
               client.sceneLock.wait();
            } catch (InterruptedException ignored) {
            }
         }

         // Installed as client.world after the wait.
         client.world = this;
         current.clearAll((byte) 1);
         this.applyOriginShift(0, -2015651325);
         this.resetAllLegacy(-1023522512);
      } else {
         LoadingProgress.instance.tick(662623554);
         this.tileGrid.applyFog(-2066844156);
         MinimapRenderer.update(1885874604);
      }

      for (int plane = 0; plane < 4; ++plane) {
         for (int x = 0; x < this.regionSpan * 794518389; ++x) {
            for (int y = 0; y < 421402911 * this.regionSize; ++y) {
               LocationObject.updateLocationObject(plane, x, y, 1842851373);
            }
         }
      }

      for (int index = 0; index < client.sceneListeners.length; ++index) {
         if (client.sceneListeners[index] != null) {
            client.sceneListeners[index].attach(this.viewport, 745501232);
         }
      }

      AmbientEmitters.rebuild((byte) 0);
      ScriptOps5.processPendingLoads(-1511477949);
      if (VarStore.getNullType(2144172146) == Type.instance && client.connection.getStream(-1659080175) != null && 0 == client.gameState * 1169669643) {
         Packet packet = PacketFactory.createBuffer(OutgoingPacket.MAP_LOADED_INFO, client.connection.cipher, 2013641125);
         packet.layout.writeInt(1057001181, (short) 10840);
         client.connection.preparePacket(packet, -729117144);
      }

      if (!this.nextState.isDynamic(-1168507864)) {
         int minX = (-912421477 * this.originX - (this.regionSpan * 794518389 >> 4)) / 8;
         int maxX = ((this.regionSpan * 794518389 >> 4) + -912421477 * this.originX) / 8;
         int minY = (this.originY * -1288645015 - (421402911 * this.regionSize >> 4)) / 8;
         int maxY = (-1288645015 * this.originY + (this.regionSize * 421402911 >> 4)) / 8;

         for (int regionX = minX - 1; regionX <= 1 + maxX; ++regionX) {
            for (int regionY = minY - 1; regionY <= 1 + maxY; ++regionY) {
               if (regionX < minX || regionX > maxX || regionY < minY || regionY > maxY) {
                  Archives.maps.clearSlot(this.tileKey(regionX, regionY, (short) 4096));
               }
            }
         }
      }

      // The game state returns to its value before loading, or to 12.
      if (1169669643 * client.gameState == 7) {
         ChatSender.setClientState(15, -48444881);
      } else if (client.gameState * 1169669643 == 3) {
         ChatSender.setClientState(9, 451325389);
      } else if (19 == client.gameState * 1169669643) {
         ChatSender.setClientState(2, 1620084362);
      } else if (1169669643 * client.gameState == 10) {
         ChatSender.setClientState(16, -32669046);
      } else {
         ChatSender.setClientState(12, -76946713);
         if (client.connection.getStream(-1809236258) != null) {
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.MAP_LOADED, client.connection.cipher, 2076103836);
            client.connection.preparePacket(packet, 2096145427);
         }
      }

      if (this.pendingSave) {
         DevConsole.printLine(Long.toString(Clock.now((byte) 1) - this.startTimeMillis * -2513559439502205319L), 1926680069);
         this.pendingSave = false;
      }

      if (swapped) {
         synchronized (client.sceneSwapLock) {
            client.sceneSwapLock.notify();
         }
      }

      // The scene is built.
      return true;
   }

   public void setTileDataG(byte[][][] tileData, int guard) {
      try {
         // Same as setTileData.
         this.tileData = tileData;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.q(" + ')');
      }
   }

   void sleepMillisC(int millis) {
      try {
         // Same as sleepMillis.
         Thread.sleep((long) millis);
      } catch (InterruptedException ignored) {
      }
   }

   /**
    * Same as updateScene.
    */
   public void updateSceneB() {
      // Same as updateScene, but states 9 and 12 change here without any guard test.
      if (this.headless) {
         this.initState(-1340996329);
         SceneManager current = client.world;
         this.objectCount = current.objectCount * 1;
         this.regionKeys = current.regionKeys;
         this.tileIds = current.tileIds;
         this.mapData = current.mapData;
         this.mapFiles = current.mapFiles;
         this.tileIndex = current.tileIndex;
         this.groundData = current.groundData;
         this.objectData = current.objectData;
         this.terrain = current.terrain;
         this.tileGrid = current.tileGrid;
         this.tileFlags = current.tileFlags;
         this.worldTime = 1 * current.worldTime;
         this.worldTimeTicks = 1 * current.worldTimeTicks;
         this.area = current.area;
         this.locList = current.locList;
         this.heights = current.heights;
         this.shadows = current.shadows;
         this.tileData = current.tileData;
         this.nextState = current.nextState;
         this.mapState = current.mapState;
         this.origin = current.origin;
         this.previousOrigin = current.previousOrigin;
         this.originX = 1 * current.originX;
         this.originY = current.originY * 1;
         this.regionSpan = 1 * current.regionSpan;
         this.regionSize = 1 * current.regionSize;
      } else if (client.gameState * 1169669643 == 15) {
         ChatSender.setClientState(7, -1456774008);
      } else if (9 == 1169669643 * client.gameState) {
         ChatSender.setClientState(3, -599619264);
      } else if (client.gameState * 1169669643 == 2) {
         ChatSender.setClientState(19, 1430570054);
      } else if (client.gameState * 1169669643 == 12) {
         ChatSender.setClientState(0, 1832484333);
      } else if (16 == 1169669643 * client.gameState) {
         ChatSender.setClientState(10, -1906552802);
      }
   }

   /**
    * Same as drawPlayerLayers.
    */
   void drawPlayerLayersB(MapLoader loader, byte[][] files) {
      // The same two passes as drawPlayerLayers.
      int length = files.length;

      for (int index = 0; index < length; ++index) {
         byte[] file = files[index];
         if (file != null) {
            PacketBuffer buffer = new PacketBuffer(file);
            int regionX = this.regionKeys[index] >> 8;
            int regionY = this.regionKeys[index] & 255;
            int x = 64 * regionX - 1975889939 * this.origin.x;
            int y = 64 * regionY - this.origin.y * 1309947227;
            if (!this.headless && LoadingProgress.instance != null) {
               LoadingProgress.instance.tick(-1790510875);
            }

            loader.decodeTerrain(buffer, x, y, this.origin.x * 1975889939, 1309947227 * this.origin.y, (byte) 90);
            loader.decodeTerrainExtras(ScriptConstants.renderer, buffer, x, y, (short) -16968);
         }
      }

      for (int index = 0; index < length; ++index) {
         int x = 64 * (this.regionKeys[index] >> 8) - this.origin.x * 1975889939;
         int y = (this.regionKeys[index] & 255) * 64 - this.origin.y * 1309947227;
         // The same bound of 800 on the origin row.
         if (files[index] == null && this.originY * -1288645015 < 800) {
            if (!this.headless && LoadingProgress.instance != null) {
               LoadingProgress.instance.tick(633187624);
            }

            loader.clearRegion(x, y, 64, 64, (byte) 104);
         }
      }
   }

   /**
    * Same as readDynamicScene.
    */
   void readDynamicSceneC(PacketReader buffer) {
      int centerX = buffer.readUnsignedShort(-1590664196);
      int centerY = buffer.readShortLE2((byte) -23);
      // Only bit 0 of the flag byte sets force.
      boolean force = 0 != (buffer.readUnsignedByte((byte) 17) & 1);
      int sizeId = buffer.readUnsignedByte((byte) 63);
      int mode = buffer.readByteC(-1702235231);
      if (mode == 1) {
         this.nextState = MapMode.DYNAMIC_RESET;
      } else if (mode == 2) {
         this.nextState = MapMode.DYNAMIC;
      } else if (3 == mode) {
         this.nextState = MapMode.DYNAMIC_RESET_FULL;
      } else if (4 == mode) {
         this.nextState = MapMode.DYNAMIC_KEEP;
      }

      if (!this.headless) {
         this.resetAllLegacy(-1760084973);
      }

      // Sizing comes before the bit table.
      this.initRegion(MinimapState.fromValue(sizeId), (short) -15487);
      buffer.markPositionChecked(1413084173);

      for (int plane = 0; plane < 4; ++plane) {
         for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < this.regionSize * 421402911 >> 3; ++chunkY) {
               if (1 == buffer.readBitsChecked(1, -1835690171)) {
                  this.tileFlags[plane][chunkX][chunkY] = buffer.readBitsChecked(26, -2108803023);
               } else {
                  this.tileFlags[plane][chunkX][chunkY] = -1;
               }
            }
         }
      }

      // Realigns to a byte boundary before the region count byte.
      buffer.alignChecked(-2065081312);
      int regionCount = buffer.readUnsignedByte((byte) 42);
      this.regionKeys = new int[regionCount];
      this.tileIds = new int[regionCount];
      this.mapData = new byte[regionCount][];
      this.mapFiles = new byte[regionCount][];
      this.tileIndex = (byte[][]) null;
      this.groundData = new byte[regionCount][];
      this.objectData = new byte[regionCount][];
      int count = 0;

      for (int plane = 0; plane < 4; ++plane) {
         for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < 421402911 * this.regionSize >> 3; ++chunkY) {
               int packed = this.tileFlags[plane][chunkX][chunkY];
               if (packed != -1) {
                  int key = ((packed >> 14 & 1023) / 8 << 8) + (packed >> 3 & 2047) / 8;

                  for (int index = 0; index < count; ++index) {
                     if (this.regionKeys[index] == key) {
                        key = -1;
                        break;
                     }
                  }

                  if (key != -1) {
                     int regionX = key >> 8 & 255;
                     int regionY = key & 255;
                     if (Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), -1689610219 * MapFileType.TERRAIN.archiveId, (byte) 0)) {
                        this.regionKeys[count] = key;
                        this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
                        ++count;
                     }
                  }
               }
            }
         }
      }

      this.objectCount = count * -1204009381;
      this.setOriginTile(centerX, centerY, 0, force, (byte) 24);
   }

   void loadChunkTerrainC(MapLoader loader, byte[][] files) {
      // The same two passes as loadChunkTerrain, without guard tests.
      for (int plane = 0; plane < -1531725165 * loader.planeCount; ++plane) {
         if (!this.headless) {
            LoadingProgress.instance.tick(1202964062);
         }

         for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < this.regionSize * 421402911 >> 3; ++chunkY) {
               int packed = this.tileFlags[plane][chunkX][chunkY];
               if (packed != -1) {
                  int sourcePlane = packed >> 24 & 3;
                  if (!loader.underwater || 0 == sourcePlane) {
                     int rotation = packed >> 1 & 3;
                     int sourceX = packed >> 14 & 1023;
                     int sourceY = packed >> 3 & 2047;
                     int key = sourceY / 8 + (sourceX / 8 << 8);

                     for (int index = 0; index < this.regionKeys.length; ++index) {
                        if (this.regionKeys[index] == key && null != files[index]) {
                           PacketBuffer buffer = new PacketBuffer(files[index]);
                           loader.decodeChunkTerrain(buffer, plane, chunkX * 8, chunkY * 8, sourcePlane, sourceX, sourceY, rotation, (byte) 1);
                           loader.decodeChunkTerrainExtras(ScriptConstants.renderer, buffer, plane, 8 * chunkX, chunkY * 8, sourcePlane, sourceX, sourceY, rotation, (byte) 1);
                           break;
                        }
                     }
                  }
               }
            }
         }
      }

      for (int plane = 0; plane < -1531725165 * loader.planeCount; ++plane) {
         if (!this.headless) {
            LoadingProgress.instance.tick(656349634);
         }

         for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < 421402911 * this.regionSize >> 3; ++chunkY) {
               if (this.tileFlags[plane][chunkX][chunkY] == -1) {
                  loader.clearChunk(plane, chunkX * 8, 8 * chunkY, 8, 8, (short) 793);
               }
            }
         }
      }
   }

   void loadChunkTerrainD(MapLoader loader, byte[][] files) {
      // The same two passes as loadChunkTerrain, without guard tests.
      for (int plane = 0; plane < -1531725165 * loader.planeCount; ++plane) {
         if (!this.headless) {
            LoadingProgress.instance.tick(-589576461);
         }

         for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < this.regionSize * 421402911 >> 3; ++chunkY) {
               int packed = this.tileFlags[plane][chunkX][chunkY];
               if (packed != -1) {
                  int sourcePlane = packed >> 24 & 3;
                  if (!loader.underwater || 0 == sourcePlane) {
                     int rotation = packed >> 1 & 3;
                     int sourceX = packed >> 14 & 1023;
                     int sourceY = packed >> 3 & 2047;
                     int key = sourceY / 8 + (sourceX / 8 << 8);

                     for (int index = 0; index < this.regionKeys.length; ++index) {
                        if (this.regionKeys[index] == key && null != files[index]) {
                           PacketBuffer buffer = new PacketBuffer(files[index]);
                           loader.decodeChunkTerrain(buffer, plane, chunkX * 8, chunkY * 8, sourcePlane, sourceX, sourceY, rotation, (byte) 1);
                           loader.decodeChunkTerrainExtras(ScriptConstants.renderer, buffer, plane, 8 * chunkX, chunkY * 8, sourcePlane, sourceX, sourceY, rotation, (byte) 1);
                           break;
                        }
                     }
                  }
               }
            }
         }
      }

      for (int plane = 0; plane < -1531725165 * loader.planeCount; ++plane) {
         if (!this.headless) {
            LoadingProgress.instance.tick(1093418794);
         }

         for (int chunkX = 0; chunkX < 794518389 * this.regionSpan >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < 421402911 * this.regionSize >> 3; ++chunkY) {
               if (this.tileFlags[plane][chunkX][chunkY] == -1) {
                  loader.clearChunk(plane, chunkX * 8, 8 * chunkY, 8, 8, (short) -5893);
               }
            }
         }
      }
   }

   void loadLocationsB(MapLoader loader, byte[][] files) {
      // Same as loadLocations; a headless build pauses after each file.
      for (int index = 0; index < 1644394963 * this.objectCount; ++index) {
         byte[] file = files[index];
         if (null != file) {
            int x = (this.regionKeys[index] >> 8) * 64 - 1975889939 * this.origin.x;
            int y = (this.regionKeys[index] & 255) * 64 - this.origin.y * 1309947227;
            if (!this.headless) {
               LoadingProgress.instance.tick(-325431336);
            }

            loader.decodeLocations(ScriptConstants.renderer, file, x, y, (byte) 95);
            if (this.headless) {
               this.sleepMillisB(10, 1672251037);
            }
         }
      }
   }

   void loadLocationsC(MapLoader loader, byte[][] files) {
      // Same as loadLocations; a headless build pauses after each file.
      for (int index = 0; index < 1644394963 * this.objectCount; ++index) {
         byte[] file = files[index];
         if (null != file) {
            int x = (this.regionKeys[index] >> 8) * 64 - 1975889939 * this.origin.x;
            int y = (this.regionKeys[index] & 255) * 64 - this.origin.y * 1309947227;
            if (!this.headless) {
               LoadingProgress.instance.tick(-2124825213);
            }

            loader.decodeLocations(ScriptConstants.renderer, file, x, y, (byte) 95);
            if (this.headless) {
               this.sleepMillisB(10, 1672251037);
            }
         }
      }
   }

   void loadChunkLocationsB(MapLoader loader, byte[][] files) {
      // Same as loadChunkLocations, without guard tests.
      for (int plane = 0; plane < loader.planeCount * -1531725165; ++plane) {
         if (!this.headless) {
            LoadingProgress.instance.tick(-298466404);
         }

         for (int chunkX = 0; chunkX < this.regionSpan * 794518389 >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < this.regionSize * 421402911 >> 3; ++chunkY) {
               int packed = this.tileFlags[plane][chunkX][chunkY];
               if (packed != -1) {
                  int sourcePlane = packed >> 24 & 3;
                  if (!loader.underwater || sourcePlane == 0) {
                     int rotation = packed >> 1 & 3;
                     int sourceX = packed >> 14 & 1023;
                     int sourceY = packed >> 3 & 2047;
                     int key = (sourceX / 8 << 8) + sourceY / 8;

                     for (int index = 0; index < this.regionKeys.length; ++index) {
                        if (key == this.regionKeys[index] && null != files[index]) {
                           loader.decodeChunkLocations(ScriptConstants.renderer, files[index], plane, chunkX * 8, 8 * chunkY, sourcePlane, (sourceX & 7) * 8, 8 * (sourceY & 7), rotation, 1775467019);
                           break;
                        }
                     }
                  }
               }

               if (this.headless) {
                  this.sleepMillisB(5, 1672251037);
               }
            }
         }
      }
   }

   void loadChunkLocationsC(MapLoader loader, byte[][] files) {
      // Same as loadChunkLocations, without guard tests.
      for (int plane = 0; plane < loader.planeCount * -1531725165; ++plane) {
         if (!this.headless) {
            LoadingProgress.instance.tick(-808617908);
         }

         for (int chunkX = 0; chunkX < this.regionSpan * 794518389 >> 3; ++chunkX) {
            for (int chunkY = 0; chunkY < this.regionSize * 421402911 >> 3; ++chunkY) {
               int packed = this.tileFlags[plane][chunkX][chunkY];
               if (packed != -1) {
                  int sourcePlane = packed >> 24 & 3;
                  if (!loader.underwater || sourcePlane == 0) {
                     int rotation = packed >> 1 & 3;
                     int sourceX = packed >> 14 & 1023;
                     int sourceY = packed >> 3 & 2047;
                     int key = (sourceX / 8 << 8) + sourceY / 8;

                     for (int index = 0; index < this.regionKeys.length; ++index) {
                        if (key == this.regionKeys[index] && null != files[index]) {
                           loader.decodeChunkLocations(ScriptConstants.renderer, files[index], plane, chunkX * 8, 8 * chunkY, sourcePlane, (sourceX & 7) * 8, 8 * (sourceY & 7), rotation, 940691159);
                           break;
                        }
                     }
                  }
               }

               if (this.headless) {
                  this.sleepMillisB(5, 1672251037);
               }
            }
         }
      }
   }

   /**
    * Builds the chunk table from the instance chunk list on a base-size scene. Chunks not covered
    * by any instance entry stay -1.
    */
   void buildInstance(byte guard) {
      try {
         // previousMode takes nextState, which is INSTANCE on the loadMaps path, before the size
         // is set.
         this.previousMode = this.nextState;
         // Instances always use the NORMAL map size, and no size id is read.
         this.initRegion(MinimapState.NORMAL, (short) -6538);

         for (int plane = 0; plane < 4; ++plane) {
            for (int chunkX = 0; chunkX < this.regionSpan * 794518389 >> 3; ++chunkX) {
               // The shown callers pass positive guards, so these tests do not fire.
               if (guard <= 0) {
                  throw new IllegalStateException();
               }

               for (int chunkY = 0; chunkY < 421402911 * this.regionSize >> 3; ++chunkY) {
                  this.tileFlags[plane][chunkX][chunkY] = -1;
               }
            }
         }

         for (PackedAreaInfo chunk = (PackedAreaInfo) ArchiveLoader.registry.first(-943655812); chunk != null; chunk = (PackedAreaInfo) ArchiveLoader.registry.next(1072242016)) {
            // An odd rotation swaps the destination axes. The start and step values below then
            // walk the destination so the copied block comes out rotated.
            int rotation = 460974803 * chunk.extra;
            boolean swapAxes;
            if (1 == (rotation & 1)) {
               if (guard <= 0) {
                  throw new IllegalStateException();
               }

               swapAxes = true;
            } else {
               swapAxes = false;
            }

            // sizeX and sizeY are shifted right by 3 to give the source chunk corner.
            int sourceX = chunk.sizeX * -1685376493 >> 3;
            int sourceY = 1765320781 * chunk.sizeY >> 3;
            // mode and index give the destination chunk corner.
            int destX = 65107455 * chunk.mode;
            int destY = chunk.index * 282431083;
            // flags gives the source plane, and stride gives the destination plane.
            int sourcePlane = -474246991 * chunk.flags;
            int destPlane = chunk.stride * 578587623;
            // offsetA and offsetB are the block's width and length in chunks.
            int width = -1244132285 * chunk.offsetA;
            int length = chunk.offsetB * -266419403;
            int rowOffset = 0;
            int columnStart = 0;
            int columnStep = 1;
            int rowStep = 1;
            // Rotation 1 runs columns backwards, rotation 2 runs both axes backwards, and rotation
            // 3 runs rows backwards. Rotation 0 copies as is.
            if (rotation == 1) {
               columnStart = width - 1;
               columnStep = -1;
            } else if (rotation == 2) {
               columnStart = width - 1;
               rowOffset = length - 1;
               columnStep = -1;
               rowStep = -1;
            } else if (rotation == 3) {
               rowOffset = length - 1;
               columnStep = 1;
               rowStep = -1;
            }

            // Example: rotation 1, width 3, length 2. The first source row goes to destination X
            // offset 0, with its columns at Y offsets 2, 1 and 0; the second row goes to X offset
            // 1.
            for (int y = sourceY; y < length + sourceY; ++y) {
               int columnOffset = columnStart;

               for (int x = sourceX; x < sourceX + width; ++x) {
                  if (guard <= 0) {
                     throw new IllegalStateException();
                  }

                  if (swapAxes) {
                     // Entry packing matches the decoders: plane << 24, X << 14, Y << 3, rotation
                     // << 1.
                     this.tileFlags[destPlane][rowOffset + destX][columnOffset + destY] = (y << 3) + ((x << 14) + (sourcePlane << 24)) + (rotation << 1);
                  } else {
                     // Rotations 0 and 2 keep the axes: source columns go to destination X, and
                     // source rows go to destination Y.
                     this.tileFlags[destPlane][destX + columnOffset][rowOffset + destY] = (rotation << 1) + ((y << 3) + ((x << 14) + (sourcePlane << 24)));
                  }

                  columnOffset += columnStep;
               }

               rowOffset += rowStep;
            }
         }

         // Room for one region per instance chunk entry. Duplicates are filtered out below.
         int capacity = -1749278365 * client.instanceChunkCount;
         this.regionKeys = new int[capacity];
         this.tileIds = new int[capacity];
         this.mapData = new byte[capacity][];
         this.mapFiles = new byte[capacity][];
         this.tileIndex = (byte[][]) null;
         this.groundData = new byte[capacity][];
         this.objectData = new byte[capacity][];
         int count = 0;

         for (PackedAreaInfo chunk = (PackedAreaInfo) ArchiveLoader.registry.first(-943655812); chunk != null; chunk = (PackedAreaInfo) ArchiveLoader.registry.next(800395111)) {
            if (guard <= 0) {
               throw new IllegalStateException();
            }

            // These shifts are unsigned. For non-negative fields they match the signed shifts in
            // the first pass.
            int sourceX = chunk.sizeX * -1685376493 >>> 3;
            int sourceY = chunk.sizeY * 1765320781 >>> 3;
            int endX = sourceX + chunk.offsetA * -1244132285;
            // An end exactly on a region boundary is exclusive, so it is pulled back one chunk.
            // Example: chunks 8..15 end at 16, which becomes 15, so only region 1 is listed.
            if ((endX & 7) == 0) {
               if (guard <= 0) {
                  return;
               }

               --endX;
            }

            // Last region index on X, after the pull-back.
            int lastRegionX = endX >>> 3;
            int endY = chunk.offsetB * -266419403 + sourceY;
            if (0 == (endY & 7)) {
               --endY;
            }

            int lastRegionY = endY >>> 3;

            for (int regionX = sourceX >>> 3; regionX <= lastRegionX; ++regionX) {
               if (guard <= 0) {
                  return;
               }

               for (int regionY = sourceY >>> 3; regionY <= lastRegionY; ++regionY) {
                  // OR here and the readers' addition give the same key, since X << 8 leaves the
                  // low byte clear.
                  int key = regionX << 8 | regionY;
                  boolean known = false;

                  for (int index = 0; index < count; ++index) {
                     if (guard <= 0) {
                        throw new IllegalStateException();
                     }

                     if (key == this.regionKeys[index]) {
                        if (guard <= 0) {
                           throw new IllegalStateException();
                        }

                        known = true;
                        break;
                     }
                  }

                  // A region is recorded once, and only when it has an in-range terrain entry.
                  if (!known && Archives.maps.inRange(this.tileKey(regionX, regionY, (short) 4096), MapFileType.TERRAIN.archiveId * -1689610219, (byte) 0)) {
                     if (guard <= 0) {
                        throw new IllegalStateException();
                     }

                     this.regionKeys[count] = key;
                     this.tileIds[count] = this.tileKey(regionX, regionY, (short) 4096);
                     ++count;
                  }
               }
            }
         }

         // Number of filled slots.
         this.objectCount = -1204009381 * count;
         // The new origin centres the instance scene on itself, at half the span and size in
         // chunks.
         this.setOriginTile(this.regionSpan * 794518389 >> 4, 421402911 * this.regionSize >> 4, 0, false, (byte) 86);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.ap(" + ')');
      }
   }

   /**
    * Same rules as spawnNpcs.
    */
   void spawnNpcsC() {
      int length = this.tileIndex.length;

      for (int index = 0; index < length; ++index) {
         if (this.tileIndex[index] != null) {
            int regionSlot = -1;

            for (int slot = 0; slot < client.npcRegionCount * 721251163; ++slot) {
               if (client.npcRegions[slot] == this.regionKeys[index]) {
                  regionSlot = slot;
                  break;
               }
            }

            if (regionSlot == -1) {
               client.npcRegions[client.npcRegionCount * 721251163] = this.regionKeys[index];
               regionSlot = (client.npcRegionCount += 1996278995) * 721251163 - 1;
            }

            PacketBuffer buffer = new PacketBuffer(this.tileIndex[index]);
            int spawnIndex = 0;

            // Same loop test as spawnNpcsB.
            while (-1227117707 * buffer.offset < this.tileIndex[index].length && spawnIndex < 511 && client.npcIndexCount * 1951604151 < 1023) {
               int npcKey = regionSlot | spawnIndex++ << 6;
               int packed = buffer.readUnsignedShort(-727890955);
               int plane = packed >> 14;
               int offsetX = packed >> 7 & 63;
               int offsetY = packed & 63;
               int x = (this.regionKeys[index] >> 8) * 64 - 1975889939 * this.origin.x + offsetX;
               int y = offsetY + (64 * (this.regionKeys[index] & 255) - this.origin.y * 1309947227);
               LocDefinition type = OpType.sharedFont.loadModel(buffer.readUnsignedShort(690578595), 1116828088);
               if (null == (CacheEntry) client.npcTable.get(npcKey) && (type.flags & 1) > 0 && x >= 0 && type.widthSize * -2105587387 + x < 794518389 * this.regionSpan && y >= 0 && -2105587387 * type.widthSize + y < 421402911 * this.regionSize) {
                  NpcEntity npc = new NpcEntity(this.viewport);
                  npc.index = 785354055 * npcKey;
                  CacheEntry node = new CacheEntry(npc);
                  client.npcTable.put(node, npcKey);
                  client.npcs[(client.npcCount -= 370431665) * -21115473 - 1] = node;
                  client.npcIndices[(client.npcIndexCount += 991383559) * 1951604151 - 1] = npcKey;
                  npc.spawnCycle = -2125194143 * client.cycle;
                  npc.setDefinition(type, -1532312214);
                  npc.setOrientation(npc.definition.widthSize * -2105587387, -2041874160);
                  npc.turnSpeed = -394982073 * (-370874019 * npc.definition.spotAngle << 3);
                  npc.setTargetYawNow(npc.definition.mapIcon.rotate((byte) 5).angle(1489225975) << 11 & 16383, true, -588844880);
                  npc.moveTo(plane, x, y, true, npc.getSize(1635692956), (byte) 65);
               }
            }
         }
      }
   }

   /**
    * Script op: pops a height, projects the point that far above the script's entity to the screen,
    * then pushes the three values of client.screenCoords (x, y, depth) in the order 0, 1, 2.
    */
   static final void pushCameraPosition(ScriptState state, int guard) {
      try {
         // The pop happens inside the index expression, so intStackSize drops before openOverlay
         // runs, and the pushes below start at the popped slot.
         MoveType.openOverlay((MapLayer) state.pendingQueue, state.intStack[(state.intStackSize -= 499135371) * 1861835811], true, (byte) -67);
         // Each push raises intStackSize first and writes one slot below it, the reverse of the
         // pop above.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) client.screenCoords[0];
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) client.screenCoords[1];
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) client.screenCoords[2];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "oe.aui(" + ')');
      }
   }

   /**
    * The tint the world's tinted locs are recoloured with (hue, saturation, lightness, amount).
    * No line of the program builds or assigns it, so it stays unset here.
    */
   LayoutConfig currentTint;

   LayoutConfig getCurrent(int dummy) {
      return this.currentTint;
   }
	/**
	 * The world's cache flush in ScriptDecoder.clearWorldState (part 1's twin calls it
	 * clearPending). Its body stands in no file (README, "Known gaps").
	 */
	void clearCaches(byte guard) {
		throw new IllegalStateException("SceneManager.clearCaches: its body stands in no file");
	}
	/**
	 * The controller ScriptOps' model component draw applies before it builds the model. Which
	 * of the world's controllers it is, no line shows (README, "Known gaps").
	 */
	WidgetCameraController getController(int guard) {
		throw new IllegalStateException("SceneManager.getController: which controller it returns stands in no file");
	}

   /**
    * The scene manager now in use: the session reset and the settings op that ends the session
    * (DataNode, Dispatcher) reset it through this getter (reset releases its viewport and the
    * instance chunk list). client.world is that manager, so it is this one.
    */
   public SceneManager current(int guard) {
      return this;
   }

	/**
	 * The map offset GameConstants' zone packets (a part-1 file of another revision) add to a
	 * zone's tiles. No line shows where this revision keeps it, and no line calls the packet
	 * handler, so it gives none.
	 */
	public ShortPacketSender getOffset(int dummy) {
		return null;
	}

	/**
	 * The loc definitions GameConstants' zone packet reads. No line shows where this revision
	 * keeps them, and no line calls the packet handler, so it gives none.
	 */
	public ObjectDefinitionLoader getObjectDefinitionLoader(short dummy) {
		return null;
	}

	/**
	 * The table whose entry ScriptBytecode's FIVE_MODE packet looks up by its int key and gives
	 * the packet's state byte (the left-out SubIncomingPacketDecoder has the same statement under
	 * other names). No file declares the table, its entries or what setState does.
	 */
	public StateRegistry getRegistry(int dummy) {
		throw new IllegalStateException("SceneManager.getRegistry: the world's table of stateful entries stands in no file");
	}
}
