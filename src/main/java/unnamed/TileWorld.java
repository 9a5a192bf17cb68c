package unnamed;

import java.awt.Canvas;
import java.util.Iterator;

public class TileWorld {
    /**
     * Grid of all-true flags that draw swaps in for both visibleGrid and walkable when the view is
     * not dynamic, so every cell of the window counts as open. It is created on the first such
     * frame with 2R+2 cells a side, for view radius R, and refilled with true on each later
     * non-dynamic frame.
     */
    boolean[][] tileBlocked;
    /**
     * Shift between world units and tile indices. World x and z shifted right by it give a tile,
     * and tile indices shifted left by it give the tile's world corner. It also sets the size of
     * the occlusion pad in draw and the divisor used by the scaleModels methods.
     */
    public final int tileShift;
    /**
     * World length of one tile, derived in the constructor from 1 shifted left by the tile shift.
     * It is the step between neighbouring tiles in link offsets, and draw adds it above the ground
     * height at the top of each occlusion test.
     */
    final int tileSize;
    /**
     * Shared by every world. When false, buildSectionMasks still computes each job's mask and
     * marks the job done, but never passes the mask to a ground grid through readInto, so that
     * job's mask is lost.
     */
    public static boolean useShading = true;
    /**
     * Flags over the view window, 2R+2 on a side. draw fills them from occlusion results, and
     * renderPass overwrites them level by level just before paintMask reads them. During a
     * non-dynamic frame this field points at tileBlocked and is restored afterwards.
     */
    boolean[][] visibleGrid;
    /**
     * True when the surface reports at least one worker. It turns on per-entity lights in
     * drawEntity, the light reset in renderPass and the per-frame section sampling in draw.
     */
    final boolean animated;
    /**
     * Copied from draw's dynamic argument at the start of each frame. It chooses between
     * occlusion-tested grids and the all-true tileBlocked grid. It also makes isEntityVisible cull
     * entities only while set; otherwise that method returns false for every entity.
     */
    boolean dynamicView;
    /**
     * Occlusion helper built once for this world. draw hands it the tile tables and calls build
     * only on dynamic frames with buildOcclusion set; renderPass asks it through isOccluded
     * whether a tile is hidden.
     */
    public final SceneOccluder renderer;
    /**
     * Per-tile colour for the alternate environment. setTileData ORs 0xff000000 into each value so
     * the top byte marks a tile as filled, even for colour 0; addLocation tests that byte, and the
     * colour getters return only the low 24 bits.
     */
    int[][] colorGrid;
    /**
     * Section ids per [level][x][y]. addSection packs up to four 16-bit ids into each long. It
     * exists only when the world is built with sections, so addSection would hit a null here
     * otherwise.
     */
    long[][][] occupancy;
    /**
     * Map extent along the row axis, which is world z; it bounds every y loop and every clamp of a
     * row index.
     */
    public final int sizeY;
    /**
     * The tile grid that lookups and placements use. It points at baseTiles or altTiles according
     * to the last mode switch, so the same coordinates reach different tiles in the two modes.
     */
    public CacheEntry2[][][] activeTiles;
    /**
     * Map extent along the column axis, world x; it bounds every x loop and every clamp of a
     * column index.
     */
    public final int sizeX;
    /**
     * Rendering backend used for projection, occlusion tests, lights and environment push and pop.
     */
    final RenderSurface surface;
    /**
     * Base ground grids, one per level. Entries may be null; the painting and lighting loops skip
     * null entries, but draw's occlusion test reads the first and last entries without a check.
     */
    public InterpolatedGrid[] layers;
    /**
     * Single-level tile grid of the alternate set. It exists only when the world is built with the
     * alternate option, and draw renders it in its own pass before the base pass.
     */
    public CacheEntry2[][][] altTiles;
    /**
     * One ground grid for the alternate set. Comparing activeLayers with this array is how methods
     * tell which mode is active, and draw also reads its level-0 heights for the top of each
     * occlusion test.
     */
    public InterpolatedGrid[] altLayers;
    /**
     * Per-tile environment bytes and shorts, filled by setTileData and present only with the
     * alternate option. Values are stored truncated and readers mask them with 0xff or 0xffff, so
     * an overlay of 200 stored as byte -56 reads back as 200.
     */
    byte[][] overlayIds;
    byte[][] wallFlags;
    byte[][] shadeLevels;
    byte[][] tileHeights;
    short[][] tileTextures;
    /**
     * Offset derived in the constructor from the tile size shifted right by one. Adding it to a
     * tile's corner gives the point setAnim uses for an animation, and the link offsets use it to
     * measure between footprint centres.
     */
    final int margin;
    /**
     * Number of levels in the active grid. Each mode switch resets it from activeTiles.length, so
     * it drops to one while the alternate grid is active and every level loop follows.
     */
    public int levelCount;
    /**
     * Heads of the main scene chain: index 0 for the base set and index 1 for the alternate set.
     * Entities are pushed at the head and linked through parentLayer. renderPass sends members of
     * this chain to the list drawn before the ground.
     */
    final MapLayer[] sceneHeads;
    /**
     * Heads of the chain for entities for which both isEnabled and isAvailable return true.
     * renderPass draws these after the ground, in descending key order.
     */
    final MapLayer[] sceneHeadsLow;
    /**
     * Heads of the chain for entities whose isEnabled is false. renderPass sends each one to the
     * early list or the late list according to isAvailable.
     */
    final MapLayer[] sceneHeadsHigh;
    final int poolSize;
    /**
     * Eight-slot array handed to scoreOptions and setLights for each entity drawn while animated
     * is set. It is shared across all draws, so its contents are valid only for the entity being
     * drawn.
     */
    final MovingSprite[] scratchBuffers;
    /**
     * Count of entries in locList. addLocation with add set appends at it, and the clear methods
     * release every entry and set it back to zero.
     */
    int locCount;
    /**
     * Three-float output of surface.project, reused by every key refresh; only the third component
     * is read, right after each call.
     */
    final float[] tmpVec;
    /**
     * Section jobs in arrival order, at most 65033. buildSectionMasks reads them to build masks,
     * and draw samples each one every frame while animated is set.
     */
    UiManager[] sectionJobs;
    /**
     * Parallel to sectionJobs. An entry is false when its job is added and becomes true once
     * buildSectionMasks has built that job's mask, so each mask is built only once.
     */
    boolean[] sectionDone;
    /**
     * HitTester results queued by drawEntity. draw empties the queue and recycles its entries at
     * the start of the next frame unless replaceExisting is set on it.
     */
    public NodeQueue pendingQueue;
    /**
     * The ground grids matching activeTiles, either layers or altLayers; ground painting and the
     * corner-height averages in the linking code read from this.
     */
    public InterpolatedGrid[] activeLayers;

    /**
     * Switches later lookups and placements to the alternate set when flag is true, otherwise to
     * the base set. With flag true on a world built without the alternate grids, activeTiles
     * becomes null and the length read below throws NullPointerException.
     */
    public void setLayerMode(boolean flag)
    {
        if(flag)
        {
            activeTiles = altTiles;
            activeLayers = altLayers;
        } else
        {
            activeTiles = baseTiles;
            activeLayers = layers;
        }
        // Resetting levelCount here matters because every level loop reads it; keeping the base
        // count in alternate mode would index past the single alternate level.
        levelCount = 1804863775 * activeTiles.length;
    }

    /**
     * Projects the point halfway up the entity and stores the third projected component in
     * visibleCount, the key renderPass sorts and tests.
     */
    void refreshEntityY(MapLayer entity)
    {
        Vector3 position = entity.getWorldTransform().transform;
        // Adding half the scaled size to y aims the projection at the entity's middle rather than
        // at its base, so tall and short entities sort by their centres.
        surface.project((int)position.x, (int)position.y + (entity.getScaledSize(979057855) >> 1), (int)position.z, tmpVec);
        entity.visibleCount = 995305739 * (int)tmpVec[2];
    }

    public void setFog(DrawContext context, byte b)
    {
        try
        {
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.b(").append(')').toString());
        }
    }

    /**
     * Paints the shade as a sprite onto each base ground grid from level 0 up to level whose mask
     * entry is set, or onto all of them when mask is null. Null grids are skipped, and nothing
     * happens while the alternate set is active.
     */
    public void paintLayersMasked(ShadeData shade, int level, int x, int y, boolean[] mask)
    {
        if(activeLayers != altLayers)
        {
            // Reference height at the target level. Each grid is painted at baseHeight minus its
            // own height at (x, y), so the sprite sits at the target level's surface; for example,
            // a target of 300 over a grid at 100 gives an offset of 200.
            int baseHeight = layers[level].getHeight(x, y, -1555159895);
            for(int l = 0; l <= level; l++)
                if(mask == null || mask[l])
                {
                    InterpolatedGrid grid = layers[l];
                    if(null != grid)
                        grid.paintSprite(shade, x, baseHeight - grid.getHeight(x, y, -1555159895), y, 0, false);
                }

        }
    }

    /**
     * Gives every empty level-0 slot of the active grid a new CacheEntry2(0), so code that reads
     * ground tiles afterwards finds one at every position. Slots are filled only when unused
     * equals 1861835811; otherwise the method returns at the first empty slot, leaving the grid
     * unchanged.
     */
    public void fillEmptyTiles(int unused)
    {
        try
        {
            for(int x = 0; x < -1635308519 * sizeX; x++)
            {
                for(int y = 0; y < 550510257 * sizeY; y++)
                    if(activeTiles[0][x][y] == null)
                    {
                        if(unused != 1861835811)
                            return;
                        activeTiles[0][x][y] = new CacheEntry2(0);
                    }

            }

            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.y(").append(')').toString());
        }
    }

    /**
     * Moves the tile stack at (x, y) down one level: levels 1 to 3 move to 0 to 2, level 3 is
     * cleared, and the old level-0 tile hangs off the new ground tile's next link. For example, A,
     * B, C, D become B, C, D, null, with B.next set to A. The grid needs at least four levels, and
     * any b other than 1 returns before the first change.
     */
    public void shiftTileDown(int x, int y, byte b)
    {
        try
        {
            // Kept before the loop overwrites slot 0, because it ends up on the new ground tile's
            // next link.
            CacheEntry2 saved = activeTiles[0][x][y];
            for(int l = 0; l < 3; l++)
            {
                if(b != 1)
                    return;
                // One statement both moves the tile and names it: slot l takes slot l+1's tile,
                // and upper is that moved tile.
                CacheEntry2 upper = activeTiles[l][x][y] = activeTiles[1 + l][x][y];
                if(upper != null)
                {
                    for(PoolableNode w = upper.owner; w != null; w = w.next)
                    {
                        if(b != 1)
                            throw new IllegalStateException();
                        ShapedEntity m = w.attachment;
                        // A shaped entity is in the chain of every tile it covers. Only the call
                        // on its origin tile (minX, minY) lowers it, so shifting each of its tiles
                        // lowers its layerIndex by exactly one.
                        if(m.minX == x && m.minY == y)
                        {
                            if(b != 1)
                                return;
                            m.layerIndex--;
                        }
                    }

                    // The single-slot entities on the moved tile each drop one level, so their
                    // layerIndex keeps naming the level their tile now sits on.
                    if(null != upper.secondaryRef)
                    {
                        if(b != 1)
                            return;
                        upper.secondaryRef.layerIndex--;
                    }
                    if(upper.primaryRef != null)
                    {
                        if(b != 1)
                            throw new IllegalStateException();
                        upper.primaryRef.layerIndex--;
                    }
                    if(upper.sideRef != null)
                        upper.sideRef.layerIndex--;
                    if(null != upper.tertiaryRef)
                        upper.tertiaryRef.layerIndex--;
                    if(null != upper.tag)
                    {
                        if(b != 1)
                            throw new IllegalStateException();
                        upper.tag.layerIndex--;
                    }
                }
            }

            // If level 1 was empty, the ground slot is now null. A fresh tile with kind 1 takes
            // the slot so the saved stack still has a holder.
            if(activeTiles[0][x][y] == null)
            {
                activeTiles[0][x][y] = new CacheEntry2(0);
                activeTiles[0][x][y].kind = 1;
            }
            // A non-null next on the ground tile is what getOrCreateTile and ensureTile test to
            // treat this column as already shifted.
            activeTiles[0][x][y].next = saved;
            // Clearing the top level leaves getOrCreateTile to refuse it from now on, since the
            // column is marked shifted.
            activeTiles[3][x][y] = null;
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.z(").append(')').toString());
        }
    }

    /**
     * Returns the unsigned overlay byte of (x, y), or 0 when the world has no environment tables.
     */
    public int getOverlayId(int x, int y, int unused)
    {
        try
        {
            return overlayIds != null ? overlayIds[x][y] & 0xff : 0;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.s(").append(')').toString());
        }
    }

    /**
     * Clamps (x, y) into the map and then finds or creates the tile there through getOrCreateTile.
     * For example, on a map 104 tiles wide, x = -3 becomes 0 and x = 110 becomes 103. The result
     * is still null for the top level of a shifted column.
     */
    CacheEntry2 getTileOrCreate(int level, int x, int y, int unused)
    {
        try
        {
            return getOrCreateTile(level, Math.min(-1635308519 * sizeX - 1, Math.max(0, x)), Math.min(sizeY * 550510257 - 1, Math.max(0, y)), (byte)1);
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.g(").append(')').toString());
        }
    }

    /**
     * Unlinks the tile's tertiaryRef from the scene chains, clears the slot and returns the model.
     * It returns null when the tile or the slot is empty. removeEntity ignores null, so the call
     * comes before the slot test without harm.
     */
    public TileSceneEntity takeModel(int level, int x, int y, int unused)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(tile != null)
            {
                removeEntity(tile.tertiaryRef, (byte)1);
                if(null != tile.tertiaryRef)
                {
                    TileSceneEntity model = tile.tertiaryRef;
                    tile.tertiaryRef = null;
                    return model;
                }
            }
            return null;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.i(").append(')').toString());
        }
    }

    /**
     * Replaces the ground grid at level in whichever set is active. In alternate mode only index 0
     * exists, so any other level throws ArrayIndexOutOfBoundsException.
     */
    public void setLayer(int level, InterpolatedGrid grid, int unused)
    {
        try
        {
            activeLayers[level] = grid;
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.w(").append(')').toString());
        }
    }

    /**
     * Returns the unsigned texture short of (x, y), or 0 without tables. For example, a stored
     * short of -1 reads back as 65535.
     */
    public int getTexture(int x, int y, int unused)
    {
        try
        {
            return null != tileTextures ? tileTextures[x][y] & 0xffff : 0;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.o(").append(')').toString());
        }
    }

    /**
     * Returns the tile at (level, x, y) in the active grid, creating it and every missing tile
     * below it through ensureTile. When the column has been shifted (its ground tile has a next
     * link), the top level is refused and null comes back, since shiftTile cleared that level.
     * Throws if a tile must be created and b is 3.
     */
    CacheEntry2 getOrCreateTile(int level, int x, int y, byte b)
    {
        try
        {
            if(activeTiles[level][x][y] == null)
            {
                if(b == 3)
                    throw new IllegalStateException();
                int occupied;
                if(null != activeTiles[0][x][y])
                {
                    if(b == 3)
                        throw new IllegalStateException();
                    if(activeTiles[0][x][y].next != null)
                        occupied = 1;
                    else
                        occupied = 0;
                } else
                {
                    occupied = 0;
                }
                int flag = occupied;
                // With four levels in a shifted column, level 3 returns null while level 2 is
                // still created. An unshifted column has no such limit.
                if(flag != 0 && level >= levelCount * 591147743 - 1)
                    return null;
                ensureTile(level, x, y, -2032897698);
            }
            return activeTiles[level][x][y];
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.j(").append(')').toString());
        }
    }

    /**
     * Walks every tile of every level in the active grid. For each entity that matchesId accepts,
     * it links in the neighbouring entities through collectNeighbours, or collectEdgeShadowsB for
     * a ground decoration, and then calls setLayer on it. A side entity is handled only when the
     * tile's primary entity qualifies, and it also gets the primary linked at zero offset.
     */
    public void updateLocs()
    {
        for(int level = 0; level < levelCount * 591147743; level++)
        {
            for(int x = 0; x < sizeX * -1635308519; x++)
            {
                for(int y = 0; y < sizeY * 550510257; y++)
                {
                    CacheEntry2 tile = activeTiles[level][x][y];
                    if(tile != null)
                    {
                        DirectionalEntity primary = tile.primaryRef;
                        DirectionalEntity side = tile.sideRef;
                        if(null != primary && primary.matchesId(479722170))
                        {
                            collectNeighbours(primary, level, x, y, 1, 1);
                            if(side != null && side.matchesId(-931644879))
                            {
                                collectNeighbours(side, level, x, y, 1, 1);
                                // Links the primary into the side entity at zero offset, since
                                // both stand on the same tile at the same height.
                                side.linkChild(surface, primary, 0, 0, 0, false, (byte)98);
                                side.setLayer(-1385019010);
                            }
                            primary.setLayer(45050190);
                        }
                        // A shaped entity is on the chain of each tile it covers, so this loop can
                        // reach it from every covered tile; whether the work repeats depends on
                        // what matchesId returns after setLayer.
                        for(PoolableNode w = tile.owner; w != null; w = w.next)
                        {
                            ShapedEntity m = w.attachment;
                            if(null != m && m.matchesId(-118080628))
                            {
                                // Passes the footprint's width and depth so the scanned border
                                // wraps all covered tiles. For example, an entity from (4, 4) to
                                // (5, 6) gives w = 2 and h = 3.
                                collectNeighbours(m, level, x, y, 1 + (m.maxX - m.minX), m.maxY - m.minY + 1);
                                m.setLayer(752067180);
                            }
                        }

                        TileDecoration g = tile.secondaryRef;
                        if(g != null && g.matchesId(330051227))
                        {
                            // Ground decorations link only with the decorations on the three tiles
                            // to the right and the diagonals, through collectEdgeShadowsB.
                            collectEdgeShadowsB(g, level, x, y, -1852023856);
                            g.setLayer(-285381090);
                        }
                    }
                }

            }

        }

    }

    /**
     * Returns the unsigned wall byte of (x, y), or 0 without tables. When the tables exist, an
     * unused value of 81661415 or less throws.
     */
    public int getWallFlags(int x, int y, int unused)
    {
        try
        {
            int flags;
            if(null != wallFlags)
            {
                if(unused <= 81661415)
                    throw new IllegalStateException();
                flags = wallFlags[x][y] & 0xff;
            } else
            {
                flags = 0;
            }
            return flags;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.p(").append(')').toString());
        }
    }

    /**
     * Puts a shaped entity on every tile of its footprint at its layerIndex, then appends it to
     * locList when add is true or pushes it onto a scene chain otherwise. Footprint bounds are
     * clamped to the map, so an entity partly off the map is recorded only on the tiles inside.
     * Always returns true.
     */
    public boolean addLocation(ShapedEntity entity, boolean add)
    {
        int altMode = altLayers == activeLayers ? 1 : 0;
        int color = 0;
        short shade = 0;
        byte shadeLevel = 0;
        // refresh is called before the footprint fields are read below.
        entity.refresh(-443879490);
        short maxHeight = 0;
        // Same clamps as removeLoc uses, so removal later visits exactly the tiles that got nodes
        // here.
        int min = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.minX));
        int min1 = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.maxX));
        int min2 = Math.min(sizeY * 550510257 - 1, Math.max(0, entity.minY));
        int min3 = Math.min(sizeY * 550510257 - 1, Math.max(0, entity.maxY));
        for(int x = min; x <= min1; x++)
        {
            for(int y = min2; y <= min3; y++)
            {
                // getTileOrCreate clamps again and can return null for the top level of a shifted
                // column; such tiles get no node.
                CacheEntry2 tile = getTileOrCreate(entity.layerIndex, x, y, 769646084);
                if(null != tile)
                {
                    // Each covered tile gets its own chain node wrapping the entity; removeLoc
                    // later unlinks and releases one node per tile.
                    PoolableNode node = BitMask.acquire(entity, (byte)-38);
                    PoolableNode w = tile.owner;
                    if(null == w)
                    {
                        tile.owner = node;
                    } else
                    {
                        // Walks to the tail so earlier entities stay ahead of this one in the
                        // chain; the cost grows with the chain's length.
                        for(; null != w.next; w = w.next);
                        w.next = node;
                    }
                    // In alternate mode, the last filled footprint tile in scan order (x outer, y
                    // inner) supplies the colour, texture and shade that are copied below.
                    if(altMode != 0 && 0 != (colorGrid[x][y] & 0xff000000))
                    {
                        color = colorGrid[x][y];
                        shade = tileTextures[x][y];
                        shadeLevel = shadeLevels[x][y];
                    }
                    // Tracks the greatest ground-decoration height under the footprint; it starts
                    // at 0 and only grows.
                    if(!add && null != tile.secondaryRef && tile.secondaryRef.height > maxHeight)
                        maxHeight = tile.secondaryRef.height;
                }
            }

        }

        // Runs only when some footprint tile had its filled marker, and writes only tiles whose
        // marker byte is zero, so values already set are never overwritten. drawEntity can then
        // sample any covered tile and find the same environment.
        if(altMode != 0 && (color & 0xff000000) != 0)
        {
            for(int x = min; x <= min1; x++)
            {
                for(int y = min2; y <= min3; y++)
                    if((colorGrid[x][y] & 0xff000000) == 0)
                    {
                        colorGrid[x][y] = color;
                        tileTextures[x][y] = shade;
                        shadeLevels[x][y] = shadeLevel;
                    }

            }

        }
        if(add)
        {
            // Appends: locCount is advanced and the entity is stored at the new count less one.
            // There is no capacity check, so past 5076 entries this write throws
            // ArrayIndexOutOfBoundsException.
            locList[(locCount += 495951455) * 1324367263 - 1] = entity;
            entity.tileData = this;
        } else
        {
            // Chain index 1 for the alternate set, 0 for the base set. Both flags true puts the
            // entity on the low chain, enabled alone on the main chain, and not enabled on the
            // high chain.
            int j = altLayers == activeLayers ? 1 : 0;
            if(entity.isEnabled(491893108))
            {
                if(entity.isAvailable(2112179367))
                {
                    entity.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = entity;
                } else
                {
                    entity.parentLayer = sceneHeads[j];
                    sceneHeads[j] = entity;
                }
            } else
            {
                entity.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = entity;
            }
        }
        if(add)
        {
            // Works on a copy of the transform, so the entity's own vector is not edited before
            // setPosition; the copy is released once it has been passed on.
            Vector3 position = Vector3.copyOf(entity.getWorldTransform().transform);
            position.y -= (float)maxHeight;
            entity.setPosition(position);
            position.release();
        }
        return true;
    }

    /**
     * Returns the unsigned height byte of (x, y), or 0 without tables. When the tables exist,
     * unused equal to 269349502 throws.
     */
    public int getTileHeight(int x, int y, int unused)
    {
        try
        {
            int height;
            if(null != tileHeights)
            {
                if(unused == 269349502)
                    throw new IllegalStateException();
                height = tileHeights[x][y] & 0xff;
            } else
            {
                height = 0;
            }
            return height;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.f(").append(')').toString());
        }
    }

    /**
     * Writes one tile's environment values into the tables that exist. The colour is ORed with
     * 0xff000000, so addLocation can tell a set tile from one never set even when the colour is 0.
     * The other values are truncated to byte or short. flags must be 689960133: otherwise the
     * texture or wall write throws and the height write is skipped, and writes made before a
     * failed check stay in place.
     */
    public void setTileData(int x, int y, int colour, int texture, int shade, int wall, int overlay, int height, int flags)
    {
        try
        {
            if(null != colorGrid)
                colorGrid[x][y] = 0xff000000 | colour;
            if(tileTextures != null)
            {
                if(flags != 689960133)
                    throw new IllegalStateException();
                tileTextures[x][y] = (short)texture;
            }
            if(shadeLevels != null)
                shadeLevels[x][y] = (byte)shade;
            if(null != wallFlags)
            {
                if(flags != 689960133)
                    throw new IllegalStateException();
                wallFlags[x][y] = (byte)wall;
            }
            if(overlayIds != null)
                overlayIds[x][y] = (byte)overlay;
            if(null != tileHeights)
            {
                if(flags != 689960133)
                    return;
                tileHeights[x][y] = (byte)height;
            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.v(").append(')').toString());
        }
    }

    /**
     * Stores a ground decoration in the tile's secondaryRef, creating the tile if needed, and
     * pushes it onto the chain its flags pick in the active set's index. When no tile can be
     * created (the top level of a shifted column), it is neither stored nor chained. A b of 0 or
     * less throws before any change.
     */
    public void setGroundLoc(int level, int x, int y, TileDecoration decoration, byte b)
    {
        try
        {
            CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)20);
            if(null != tile)
            {
                if(b <= 0)
                    throw new IllegalStateException();
                tile.secondaryRef = decoration;
                int j;
                if(activeLayers == altLayers)
                {
                    if(b <= 0)
                        throw new IllegalStateException();
                    j = 1;
                } else
                {
                    j = 0;
                }
                int k = j;
                // Chain choice: isEnabled and isAvailable both true go to the low chain, isEnabled
                // alone to the main chain, and not enabled to the high chain; renderPass treats
                // each chain differently.
                if(decoration.isEnabled(-1709661448))
                {
                    if(decoration.isAvailable(-2013845137))
                    {
                        // Pushes at the head: the decoration's parentLayer takes the old head and
                        // then it becomes the head. Nothing checks for repeats, so chaining an
                        // entity that is already on a chain rewrites its parentLayer and cuts off
                        // the rest of that chain.
                        decoration.parentLayer = sceneHeadsLow[k];
                        sceneHeadsLow[k] = decoration;
                    } else
                    {
                        decoration.parentLayer = sceneHeads[k];
                        sceneHeads[k] = decoration;
                    }
                } else
                {
                    decoration.parentLayer = sceneHeadsHigh[k];
                    sceneHeadsHigh[k] = decoration;
                }
            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.l(").append(')').toString());
        }
    }

    /**
     * Places the animation at tile (x, y) with the given height, stores it in the tile's link slot
     * and chains it. A flags value of 416239184 or less returns before it is placed or stored, so
     * nothing changes.
     */
    public void setAnim(int level, int x, int y, int height, FixedMapLayer anim, int flags)
    {
        try
        {
            CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)-43);
            if(null != tile)
            {
                if(flags <= 416239184)
                    return;
                // The tile corner (x shifted left by the tile shift) plus the margin gives the
                // point used for x and z. For example, with a shift of 7 and a margin of 64, x = 3
                // gives 384 + 64 = 448.
                anim.setPosition(new Vector3((x << tileShift * -922354107) + 599350179 * margin, height, (y << tileShift * -922354107) + 599350179 * margin));
                tile.link = anim;
                int j;
                if(activeLayers == altLayers)
                {
                    if(flags <= 416239184)
                        return;
                    j = 1;
                } else
                {
                    j = 0;
                }
                int k = j;
                if(anim.isEnabled(-1796007341))
                {
                    if(flags <= 416239184)
                        throw new IllegalStateException();
                    if(anim.isAvailable(1937457946))
                    {
                        anim.parentLayer = sceneHeadsLow[k];
                        sceneHeadsLow[k] = anim;
                    } else
                    {
                        anim.parentLayer = sceneHeads[k];
                        sceneHeads[k] = anim;
                    }
                } else
                {
                    anim.parentLayer = sceneHeadsHigh[k];
                    sceneHeadsHigh[k] = anim;
                }
            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.a(").append(')').toString());
        }
    }

    /**
     * Stores the primary and side directional entities on the tile and chains both. side may be
     * null. primary must not be null, since its flags are read without a check. flags other than
     * 130616441 can throw or return after the slots are set, leaving an entity stored but not
     * chained.
     */
    public void setBoundLocs(int level, int x, int y, DirectionalEntity primary, DirectionalEntity side, int flags)
    {
        try
        {
            CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)-8);
            if(tile != null)
            {
                tile.primaryRef = primary;
                tile.sideRef = side;
                // 1 while the alternate set is active and 0 otherwise; both entities go to the
                // same set's chains.
                int j = activeLayers != altLayers ? 0 : 1;
                if(primary.isEnabled(-797835372))
                {
                    if(primary.isAvailable(85231552))
                    {
                        if(flags != 130616441)
                            throw new IllegalStateException();
                        primary.parentLayer = sceneHeadsLow[j];
                        sceneHeadsLow[j] = primary;
                    } else
                    {
                        primary.parentLayer = sceneHeads[j];
                        sceneHeads[j] = primary;
                    }
                } else
                {
                    primary.parentLayer = sceneHeadsHigh[j];
                    sceneHeadsHigh[j] = primary;
                }
                if(null != side)
                {
                    if(side.isEnabled(320440932))
                    {
                        if(flags != 130616441)
                            return;
                        if(side.isAvailable(-1861640034))
                        {
                            side.parentLayer = sceneHeadsLow[j];
                            sceneHeadsLow[j] = side;
                        } else
                        {
                            side.parentLayer = sceneHeads[j];
                            sceneHeads[j] = side;
                        }
                    } else
                    {
                        side.parentLayer = sceneHeadsHigh[j];
                        sceneHeadsHigh[j] = side;
                    }
                }
            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.e(").append(')').toString());
        }
    }

    /**
     * Stores model in tertiaryRef and model2 in tag, then chains them. model2 may be null, but
     * model must not be. A b of 3 or less returns or throws after both slots are set, so the
     * stored models can be left unchained.
     */
    public void setModels(int level, int x, int y, TileSceneEntity model, TileSceneEntity model2, byte b)
    {
        try
        {
            CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)18);
            if(tile != null)
            {
                tile.tertiaryRef = model;
                tile.tag = model2;
                int j;
                if(activeLayers == altLayers)
                {
                    if(b <= 3)
                        return;
                    j = 1;
                } else
                {
                    j = 0;
                }
                int k = j;
                if(model.isEnabled(-1252071877))
                {
                    if(b <= 3)
                        throw new IllegalStateException();
                    if(model.isAvailable(-1541536434))
                    {
                        if(b <= 3)
                            return;
                        model.parentLayer = sceneHeadsLow[k];
                        sceneHeadsLow[k] = model;
                    } else
                    {
                        model.parentLayer = sceneHeads[k];
                        sceneHeads[k] = model;
                    }
                } else
                {
                    model.parentLayer = sceneHeadsHigh[k];
                    sceneHeadsHigh[k] = model;
                }
                // The second model is chained by its own flags, so the two can end up on different
                // chains of the same set.
                if(null != model2)
                {
                    if(model2.isEnabled(-1272489390))
                    {
                        if(model2.isAvailable(-979659917))
                        {
                            if(b <= 3)
                                throw new IllegalStateException();
                            model2.parentLayer = sceneHeadsLow[k];
                            sceneHeadsLow[k] = model2;
                        } else
                        {
                            model2.parentLayer = sceneHeads[k];
                            sceneHeads[k] = model2;
                        }
                    } else
                    {
                        model2.parentLayer = sceneHeadsHigh[k];
                        sceneHeadsHigh[k] = model2;
                    }
                }
            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.c(").append(')').toString());
        }
    }

    /**
     * Body is empty apart from the error wrapper, so calls have no effect on the world.
     */
    public void setFogDepth(int x, int y)
    {
        try
        {
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.m(").append(')').toString());
        }
    }

    /**
     * Unlinks the tile's sideRef from the scene chains, clears the slot and returns it, or returns
     * null when the tile or the slot is empty.
     */
    public DirectionalEntity takeSecondaryLoc(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(tile != null)
        {
            removeEntity(tile.sideRef, (byte)1);
            if(tile.sideRef != null)
            {
                DirectionalEntity side = tile.sideRef;
                tile.sideRef = null;
                return side;
            }
        }
        return null;
    }

    /**
     * Removes every locList entity from its footprint tiles and empties the list. keep is true
     * because addLocation with add set never put these entities on a scene chain, so only tile
     * nodes need releasing.
     */
    public void clearLocs(int unused)
    {
        try
        {
            for(int i = 0; i < locCount * 1324367263; i++)
            {
                removeLoc(locList[i], true, (byte)-95);
                // Nulling each slot lets the list drop its references before the count is reset.
                locList[i] = null;
            }

            locCount = 0;
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.n(").append(')').toString());
        }
    }

    /**
     * Unlinks the tile's primaryRef from the scene chains, clears the slot and returns it, or
     * returns null when either is empty.
     */
    public DirectionalEntity takePrimaryLoc(int level, int x, int y, int unused)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(null != tile)
            {
                removeEntity(tile.primaryRef, (byte)1);
                if(null != tile.primaryRef)
                {
                    DirectionalEntity primary = tile.primaryRef;
                    tile.primaryRef = null;
                    return primary;
                }
            }
            return null;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.k(").append(')').toString());
        }
    }

    /**
     * Unlinks the tile's sideRef from the scene chains, clears the slot and returns it, the same
     * steps as takeSecondaryLoc.
     */
    public DirectionalEntity takeSecondaryLocB(int level, int x, int y, int unused)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(tile != null)
            {
                removeEntity(tile.sideRef, (byte)1);
                if(tile.sideRef != null)
                {
                    DirectionalEntity side = tile.sideRef;
                    tile.sideRef = null;
                    return side;
                }
            }
            return null;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.t(").append(')').toString());
        }
    }

    /**
     * Same placement as setAnim without the flags checks: the animation is placed at the tile's
     * corner plus the margin, stored in link and chained by its flags.
     */
    public void setAnimTile(int level, int x, int y, int height, FixedMapLayer anim)
    {
        CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)14);
        if(null != tile)
        {
            anim.setPosition(new Vector3((x << tileShift * -922354107) + 599350179 * margin, height, (y << tileShift * -922354107) + 599350179 * margin));
            tile.link = anim;
            int j = activeLayers != altLayers ? 0 : 1;
            if(anim.isEnabled(-69263055))
            {
                if(anim.isAvailable(1367783561))
                {
                    anim.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = anim;
                } else
                {
                    anim.parentLayer = sceneHeads[j];
                    sceneHeads[j] = anim;
                }
            } else
            {
                anim.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = anim;
            }
        }
    }

    /**
     * Unlinks the tile's tag model from the scene chains, clears the slot and returns it. A b of 0
     * or less throws when the tile exists.
     */
    public TileSceneEntity takeModelB(int level, int x, int y, byte b)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(null != tile)
            {
                if(b <= 0)
                    throw new IllegalStateException();
                removeEntity(tile.tag, (byte)1);
                if(null != tile.tag)
                {
                    TileSceneEntity tag = tile.tag;
                    tile.tag = null;
                    return tag;
                }
            }
            return null;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ad(").append(')').toString());
        }
    }

    /**
     * Unlinks the tile's ground decoration from the scene chains, clears secondaryRef and returns
     * it, or returns null for an empty tile or slot.
     */
    public TileDecoration takeGroundLoc(int level, int x, int y, byte b)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(null == tile)
            {
                return null;
            } else
            {
                removeEntity(tile.secondaryRef, (byte)1);
                if(null != tile.secondaryRef)
                {
                    TileDecoration g = tile.secondaryRef;
                    tile.secondaryRef = null;
                    return g;
                }
                return null;
            }
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ar(").append(')').toString());
        }
    }

    /**
     * Unlike the other take methods, this clears the slot before removeEntity; the effect is the
     * same, since removeEntity ignores null. It returns null for an empty tile or link.
     */
    public FixedMapLayer takeAnim(int level, int x, int y, byte b)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(null == tile)
                return null;
            FixedMapLayer anim = tile.link;
            tile.link = null;
            removeEntity(anim, (byte)1);
            return anim;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ak(").append(')').toString());
        }
    }

    /**
     * Finds the first shaped entity on the tile's chain whose origin (minX, minY) is this tile and
     * that the filter accepts (any entity when filter is null). It removes that entity from all
     * its footprint tiles and from the scene chains and returns it. An entity that only covers
     * this tile from another origin is never matched here.
     */
    public ShapedEntity findLoc(int level, int x, int y, ItemFilter filter, int flags)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(null == tile)
                return null;
            for(PoolableNode w = tile.owner; null != w; w = w.next)
            {
                if(flags == 932083021)
                    throw new IllegalStateException();
                ShapedEntity m = w.attachment;
                if(null != filter)
                {
                    if(flags == 932083021)
                        throw new IllegalStateException();
                    if(!filter.filterWithFlag(m, (byte)24))
                        continue;
                }
                // The origin test keeps a multi-tile entity from being taken through any tile but
                // its first.
                if(x == m.minX)
                {
                    if(flags == 932083021)
                        throw new IllegalStateException();
                    if(m.minY == y)
                    {
                        // keep false makes removeLoc also unlink the entity from the scene chains.
                        // Removing while iterating is fine here because the method returns at
                        // once.
                        removeLoc(m, false, (byte)-5);
                        return m;
                    }
                }
            }

            return null;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ag(").append(')').toString());
        }
    }

    /**
     * Builds the world: derives the tile constants from tileShift and allocates the base tile grid
     * and one ground-grid slot per level. withAlt adds the environment tables plus the
     * single-level alternate grid, and withSections adds section storage. It then selects the base
     * set and sizes the view buffers from viewRadius. The ground grids themselves start null and
     * must be supplied through setLayer or its variants before drawing.
     */
    public TileWorld(RenderSurface surface, int tileShift, int levels, int sizeX, int sizeY, int viewRadius, boolean withAlt, boolean withSections)
    {
        try
        {
            cacheSize = 16;
            locCount = 0;
            poolSize = 10021;
            mainPoolSize = 5065;
            secondaryPoolSize = 5076;
            tmpVec = new float[3];
            scratchBuffers = new MovingSprite[8];
            maxRenderers = 65033;
            this.surface = surface;
            // A worker count above zero turns on lights and section sampling for the whole life of
            // the world.
            animated = this.surface.workerCount() > 0;
            this.tileShift = tileShift * -455056243;
            tileSize = (1 << -922354107 * this.tileShift) * 1327998191;
            margin = -2006732789 * (tileSize * -1954280945 >> 1);
            levelCount = 1804863775 * levels;
            this.sizeX = sizeX * -211324887;
            this.sizeY = sizeY * -1363056047;
            this.viewRadius = viewRadius * 911537281;
            spatialIndex = new Logger();
            renderer = new SceneOccluder(this);
            // baseTiles and layers must exist before setLayerModeChecked below, which reads the
            // grid's length to set levelCount.
            baseTiles = new CacheEntry2[levels][this.sizeX * -1635308519][this.sizeY * 550510257];
            layers = new InterpolatedGrid[levels];
            if(withAlt)
            {
                colorGrid = new int[-1635308519 * this.sizeX][this.sizeY * 550510257];
                shadeLevels = new byte[this.sizeX * -1635308519][550510257 * this.sizeY];
                tileTextures = new short[-1635308519 * this.sizeX][this.sizeY * 550510257];
                wallFlags = new byte[this.sizeX * -1635308519][this.sizeY * 550510257];
                overlayIds = new byte[this.sizeX * -1635308519][550510257 * this.sizeY];
                tileHeights = new byte[this.sizeX * -1635308519][550510257 * this.sizeY];
                // The alternate set always has exactly one level, so in alternate mode level
                // indices above 0 are out of range.
                altTiles = new CacheEntry2[1][this.sizeX * -1635308519][this.sizeY * 550510257];
                altLayers = new InterpolatedGrid[1];
            }
            if(withSections)
            {
                // Sized from the raw constructor arguments, while the other per-tile tables use
                // the stored fields.
                occupancy = new long[levels][sizeX][sizeY];
                sectionJobs = new UiManager[65033];
                sectionDone = new boolean[65033];
                pendingCount = 0;
            }
            // Selects the base set before any placement can happen; the chains are allocated just
            // after because the switch does not touch them.
            setLayerModeChecked(false, 83116947);
            // Two entries per chain array: 0 for base entities and 1 for alternate ones.
            sceneHeads = new MapLayer[2];
            sceneHeadsLow = new MapLayer[2];
            sceneHeadsHigh = new MapLayer[2];
            // Fixed capacities: sortedVisible holds 10021, drawLater 5065 and locList 5076.
            // Nothing grows them, so more entities than a list holds makes the append throw
            // ArrayIndexOutOfBoundsException.
            sortedVisible = new MapLayer[10021];
            sortedCount = 0;
            drawLater = new MapLayer[5065];
            drawLaterCount = 0;
            locList = new ShapedEntity[5076];
            locCount = 0;
            // With view radius R, walkable has one flag per cell, 2R+1 on a side, while
            // visibleGrid and edgeBuffer carry one more, 2R+2, because they hold the corner
            // samples around those cells. For example, R = 25 gives 51 cells and 52 corners a row.
            walkable = new boolean[1 + (this.viewRadius * 1745832833 + 1745832833 * this.viewRadius)][1 + (1745832833 * this.viewRadius + 1745832833 * this.viewRadius)];
            visibleGrid = new boolean[this.viewRadius * 1745832833 + 1745832833 * this.viewRadius + 2][2 + (this.viewRadius * 1745832833 + 1745832833 * this.viewRadius)];
            edgeBuffer = new int[1745832833 * this.viewRadius + this.viewRadius * 1745832833 + 2];
            pendingQueue = new NodeQueue(false);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.<init>(").append(')').toString());
        }
    }

    /**
     * Calls detach on the entity, then unlinks it from the first scene chain it is found on,
     * searching the main, low and high chains of index 0 and then of index 1. It returns at the
     * first match, so it only handles an entity that is on one chain. null is ignored. Any b other
     * than 1 stops the search after detach; every call in this class passes 1.
     */
    void removeEntity(MapLayer entity, byte b)
    {
        try
        {
            if(null == entity)
                return;
            entity.detach();
            for(int i = 0; i < 2; i++)
            {
                if(b != 1)
                    return;
                // prev trails cur so the predecessor's link can skip the match.
                MapLayer prev = null;
                for(MapLayer cur = sceneHeads[i]; null != cur; cur = cur.parentLayer)
                {
                    if(entity == cur)
                    {
                        if(b != 1)
                            throw new IllegalStateException();
                        // Removing the head needs the array slot updated; a later node is cut out
                        // by pointing its predecessor past it.
                        if(null != prev)
                        {
                            if(b != 1)
                                throw new IllegalStateException();
                            prev.parentLayer = cur.parentLayer;
                        } else
                        {
                            sceneHeads[i] = cur.parentLayer;
                        }
                        return;
                    }
                    prev = cur;
                }

                MapLayer prev2 = null;
                for(MapLayer cur2 = sceneHeadsLow[i]; cur2 != null; cur2 = cur2.parentLayer)
                {
                    if(cur2 == entity)
                    {
                        if(null != prev2)
                        {
                            if(b != 1)
                                throw new IllegalStateException();
                            prev2.parentLayer = cur2.parentLayer;
                        } else
                        {
                            sceneHeadsLow[i] = cur2.parentLayer;
                        }
                        return;
                    }
                    prev2 = cur2;
                }

                MapLayer prev3 = null;
                for(MapLayer cur3 = sceneHeadsHigh[i]; cur3 != null; cur3 = cur3.parentLayer)
                {
                    if(b != 1)
                        throw new IllegalStateException();
                    if(entity == cur3)
                    {
                        if(null != prev3)
                        {
                            if(b != 1)
                                return;
                            prev3.parentLayer = cur3.parentLayer;
                        } else
                        {
                            sceneHeadsHigh[i] = cur3.parentLayer;
                        }
                        return;
                    }
                    prev3 = cur3;
                }

            }

            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.as(").append(')').toString());
        }
    }

    /**
     * Unlinks and releases the node holding entity in the chain of each footprint tile at the
     * entity's layerIndex. With keep false it also removes the entity from the scene chains. Any b
     * of 0 or more returns or throws before a change; every caller in this class passes a negative
     * value.
     */
    void removeLoc(ShapedEntity entity, boolean keep, byte b)
    {
        try
        {
            // Clamped exactly as addLocation clamps, so the loop visits the same tiles that got
            // nodes.
            int minX = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.minX));
            int maxX = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.maxX));
            int minY = Math.min(550510257 * sizeY - 1, Math.max(0, entity.minY));
            int maxY = Math.min(550510257 * sizeY - 1, Math.max(0, entity.maxY));
            for(int x = minX; x <= maxX; x++)
            {
                if(b >= 0)
                    return;
                for(int y = minY; y <= maxY; y++)
                {
                    if(b >= 0)
                        return;
                    CacheEntry2 tile = activeTiles[entity.layerIndex][x][y];
                    if(null != tile)
                    {
                        if(b >= 0)
                            throw new IllegalStateException();
                        PoolableNode w = tile.owner;
                        PoolableNode prev = null;
                        for(; w != null; w = w.next)
                        {
                            if(entity == w.attachment)
                            {
                                if(b >= 0)
                                    return;
                                if(null != prev)
                                    prev.next = w.next;
                                else
                                    tile.owner = w.next;
                                // The node goes back through releaseChecked once unlinked. break
                                // stops at the first match, since addLocation puts one node per
                                // entity on each tile.
                                w.releaseChecked((byte)112);
                                break;
                            }
                            prev = w;
                        }
                    }
                }

            }

            // keep true leaves scene chains alone, which is what clearLocs needs for locList
            // entries that never joined a chain.
            if(!keep)
            {
                if(b >= 0)
                    throw new IllegalStateException();
                removeEntity(entity, (byte)1);
            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.aw(").append(')').toString());
        }
    }

    /**
     * Returns the tile's sideRef, the same slot getSecondaryLoc reads, or null when the tile is
     * empty.
     */
    public DirectionalEntity getPrimaryLocOrNull(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null == tile)
            return null;
        return tile.sideRef;
    }

    /**
     * Returns the tile's tertiaryRef model without removing it, or null for an empty tile.
     */
    public TileSceneEntity getGroundModel(int level, int x, int y, int unused)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(tile == null)
                return null;
            return tile.tertiaryRef;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.al(").append(')').toString());
        }
    }

    /**
     * Returns the tile's link animation, or null for an empty tile. For an empty tile, unused of
     * 848625788 or more throws.
     */
    public FixedMapLayer getLink(int level, int x, int y, int unused)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(tile == null)
            {
                if(unused >= 848625788)
                    throw new IllegalStateException();
                return null;
            } else
            {
                return tile.link;
            }
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ap(").append(')').toString());
        }
    }

    /**
     * Like findLoc but leaves the entity in place: returns the first accepted shaped entity whose
     * origin is this tile, or null. buildSectionMasks relies on this to read walkMode without
     * changing the tile.
     */
    public ShapedEntity findLocFiltered(int level, int x, int y, ItemFilter filter, int flags)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(null == tile)
                return null;
            for(PoolableNode w = tile.owner; w != null; w = w.next)
            {
                ShapedEntity m = w.attachment;
                if(null != filter)
                {
                    if(!filter.filterWithFlag(m, (byte)24))
                        continue;
                    if(flags == 1986380661)
                        throw new IllegalStateException();
                }
                if(m.minX == x)
                {
                    if(flags == 1986380661)
                        throw new IllegalStateException();
                    if(m.minY == y)
                    {
                        if(flags == 1986380661)
                            throw new IllegalStateException();
                        return m;
                    }
                }
            }

            return null;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.an(").append(')').toString());
        }
    }

    /**
     * Returns the first node of the tile's shaped-entity chain, or null; callers follow next to
     * visit each entity covering the tile.
     */
    public PoolableNode getChainHead(int level, int x, int y, byte b)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(tile == null)
                return null;
            return tile.owner;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ae(").append(')').toString());
        }
    }

    /**
     * Returns the tile's ground decoration or null. For an existing tile, flags other than
     * -1334931229 throw.
     */
    public TileDecoration getGroundLocOrNull(int level, int x, int y, int flags)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(null != tile)
            {
                if(flags != -1334931229)
                    throw new IllegalStateException();
                if(null != tile.secondaryRef)
                    return tile.secondaryRef;
            }
            return null;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ax(").append(')').toString());
        }
    }

    /**
     * Unlinks the tertiaryRef model from the scene chains, clears the slot and returns it, the
     * same steps as takeModel without the error wrapper.
     */
    public TileSceneEntity takeModelC(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(tile != null)
        {
            removeEntity(tile.tertiaryRef, (byte)1);
            if(null != tile.tertiaryRef)
            {
                TileSceneEntity model = tile.tertiaryRef;
                tile.tertiaryRef = null;
                return model;
            }
        }
        return null;
    }

    /**
     * For each level from from up to but not including to that has a ground grid, looks up the
     * shade of every tile and paints it onto every lower non-null grid. Each paint is offset by
     * the average height gap between the two grids at the tile's four corners. The previous lookup
     * result is passed back into lookupShade on each call.
     */
    void buildLighting(int from, int to)
    {
        ShadeData shade = null;
        for(int l = from; l < to; l++)
        {
            InterpolatedGrid grid = layers[l];
            if(null != grid)
            {
                for(int y = 0; y < 550510257 * sizeY; y++)
                {
                    for(int x = 0; x < sizeX * -1635308519; x++)
                    {
                        shade = grid.lookupShade(x, y, shade);
                        if(shade != null)
                        {
                            int px = x << tileShift * -922354107;
                            int py = y << tileShift * -922354107;
                            // Walks down from the level just below l to 0, so a shade on level 2
                            // reaches both level 1 and level 0.
                            for(int below = l - 1; below >= 0; below--)
                            {
                                InterpolatedGrid lower = layers[below];
                                if(lower != null)
                                {
                                    int h0 = grid.getRaw(x, y, -1393171953) - lower.getRaw(x, y, -2119375387);
                                    int h1 = grid.getRaw(x + 1, y, -2124602903) - lower.getRaw(1 + x, y, -1553386064);
                                    // Offset = (gap at (x, y) + (x+1, y) + (x+1, y+1) + (x, y+1))
                                    // / 4. For example, gaps of 10, 12, 14 and 16 give 52 / 4 =
                                    // 13; the division truncates toward zero.
                                    lower.paintRegion(shade, px, (grid.getRaw(x + 1, 1 + y, -1347527739) - lower.getRaw(x + 1, 1 + y, -1741592822) + (h1 + h0) + (grid.getRaw(x, y + 1, -980525882) - lower.getRaw(x, y + 1, -1858411228))) / 4, py, 0, false);
                                }
                            }

                        }
                    }

                }

            }
        }

    }

    /**
     * Links into layer the entities on the tiles bordering a w-by-h footprint at (x, y): first on
     * its own level, then on the level above. Each link carries the neighbour's offset from the
     * footprint centre and the height gap between the neighbour tile and the origin tile. On the
     * own level only the column x + w, the row y + h and the row y - 1 (except column x) are
     * scanned. On the level above, the window also gains column x - 1 and all cells inside it.
     */
    void collectNeighbours(MapLayer layer, int level, int x, int y, int w, int h)
    {
        boolean first = true;
        int x0 = x;
        int x1 = x + w;
        int y0 = y - 1;
        int y1 = h + y;
        // At most two levels; on the top level the level above does not exist and the check below
        // skips it.
        for(int lv = level; lv <= 1 + level; lv++)
        {
            if(levelCount * 591147743 == lv)
                continue;
            for(int tx = x0; tx <= x1; tx++)
            {
                if(tx < 0 || tx >= sizeX * -1635308519)
                    continue;
                for(int ty = y0; ty <= y1; ty++)
                {
                    // Example for a 1-by-1 footprint at (5, 5) on the first level: the window is x
                    // 5 to 6 and y 4 to 6. Column 6 passes, (5, 6) passes, and (5, 4) fails
                    // because tx equals x. (5, 5) fails too, so the entity never links to its own
                    // tile.
                    if(!(ty >= 0 && ty < 550510257 * sizeY && (!first || tx >= x1 || ty >= y1 || ty < y && x != tx)))
                        continue;
                    CacheEntry2 tile = activeTiles[lv][tx][ty];
                    if(tile == null)
                        continue;
                    // Average of the neighbour tile's four corner heights on its level, minus the
                    // same average for the origin tile on the origin level; both divisions
                    // truncate toward zero.
                    int heightDiff = (activeLayers[lv].getRaw(tx, ty, -1306876226) + activeLayers[lv].getRaw(1 + tx, ty, -986773418) + activeLayers[lv].getRaw(tx, 1 + ty, -1383794663) + activeLayers[lv].getRaw(tx + 1, ty + 1, -983234464)) / 4 - (activeLayers[level].getRaw(x, y, -1211424380) + activeLayers[level].getRaw(x + 1, y, -1499454872) + activeLayers[level].getRaw(x, 1 + y, -1727171364) + activeLayers[level].getRaw(x + 1, y + 1, -1607905540)) / 4;
                    DirectionalEntity primary = tile.primaryRef;
                    DirectionalEntity side = tile.sideRef;
                    // The x offset (tx - x) tile lengths plus (1 - w) margins measures from the
                    // footprint's centre to the neighbour's, taking the margin as half a tile. For
                    // example, w = 2 and tx = x + 2 give two tiles less one margin, one and a half
                    // tiles.
                    if(null != primary && primary.matchesId(353906835))
                        layer.linkChild(surface, primary, (tx - x) * (-1954280945 * tileSize) + (1 - w) * (margin * 599350179), heightDiff, (ty - y) * (tileSize * -1954280945) + margin * 599350179 * (1 - h), first, (byte)78);
                    if(null != side && side.matchesId(531262764))
                        layer.linkChild(surface, side, 599350179 * margin * (1 - w) + (tx - x) * (tileSize * -1954280945), heightDiff, 599350179 * margin * (1 - h) + tileSize * -1954280945 * (ty - y), first, (byte)77);
                    for(PoolableNode node = tile.owner; node != null; node = node.next)
                    {
                        ShapedEntity m = node.attachment;
                        // A shaped neighbour is linked only at its origin tile or, when its origin
                        // lies outside the window, at the window's first column or row, so it is
                        // not linked again at every tile it covers.
                        if(null != m && m.matchesId(-540148970) && (m.minX == tx || tx == x0) && (ty == m.minY || ty == y0))
                        {
                            int spanX = m.maxX - m.minX + 1;
                            int spanY = 1 + (m.maxY - m.minY);
                            // Uses the neighbour's own span so the offset runs from centre to
                            // centre: (spanX - w) margins plus the tile gap between the two
                            // origins.
                            layer.linkChild(surface, m, (spanX - w) * (margin * 599350179) + -1954280945 * tileSize * (m.minX - x), heightDiff, (m.minY - y) * (tileSize * -1954280945) + (spanY - h) * (599350179 * margin), first, (byte)88);
                        }
                    }

                }

            }

            // Widening one column to the left only after the first level, with first cleared,
            // opens the full window on the level above.
            x0--;
            first = false;
        }

    }

    /**
     * Renders one frame around the view position. It clips a tile window of radius R around
     * (viewX, viewZ), and builds visibleGrid and walkable from occlusion tests (dynamic) or as
     * all-true. It then lets listeners and section jobs run, draws the alternate set under a
     * pushed environment, and finally draws the base set. In a non-dynamic frame the swapped-in
     * grids are put back before returning.
     */
    public void draw(int level, int viewX, int viewY, int viewZ, byte[][][] planes, int[] colours, int[] textures, int[] shades, int[] walls, int[] overlays, int minLevel, byte marker, int pixelX, int pixelY, boolean forceUpdate, boolean dynamic, int passFlags, boolean buildOcclusion)
    {
        renderer.active = true;
        dynamicView = dynamic;
        // World x shifted right by the tile shift gives the view tile column, and viewZ gives the
        // row, so the map's y axis is world z.
        viewTileX = (viewX >> tileShift * -922354107) * -2020731825;
        viewTileY = (viewZ >> -922354107 * tileShift) * 634502405;
        viewPixelX = viewX * -1444763183;
        viewPixelY = -1347275925 * viewZ;
        focusPlane = 537390339 * viewY;
        // The window starts R tiles before the view tile. When that is negative, clipOffX records
        // how many window cells lie off the map and the start is pinned to 0. For example, view
        // tile 3 with R = 5 gives -2, so the start becomes 0 with an offset of 2.
        clipMinX = viewTileX * 480001739 - viewRadius * 566683173;
        if(clipMinX * -1707324627 < 0)
        {
            clipOffX = -(clipMinX * -289163261);
            clipMinX = 0;
        } else
        {
            clipOffX = 0;
        }
        clipMinY = viewTileY * 1780931611 - 2017758215 * viewRadius;
        if(232757815 * clipMinY < 0)
        {
            clipOffY = -(clipMinY * -87804917);
            clipMinY = 0;
        } else
        {
            clipOffY = 0;
        }
        // The window ends R tiles after the view tile, capped at the map size; isEntityVisible
        // treats this bound as exclusive.
        clipMaxX = 110905433 * viewRadius + viewTileX * -1805189545;
        if(clipMaxX * -2073118871 > sizeX * -1635308519)
            clipMaxX = sizeX * 1941727537;
        clipMaxY = viewTileY * -513559767 + -1514259891 * viewRadius;
        if(-755185659 * clipMaxY > sizeY * 550510257)
            clipMaxY = sizeY * -86501443;
        // Kept so the non-dynamic branch can swap in tileBlocked for this frame and put the real
        // grids back at the end.
        boolean[][] savedWalkable = walkable;
        boolean[][] savedVisible = visibleGrid;
        if(dynamicView)
        {
            // Samples the (2R+2)-square of tile corners around the view. Each corner gets a code:
            // -1 when off the map, otherwise the result of testing a vertical segment from below
            // the ground to above it.
            for(int gx = 0; gx < 2 + (viewRadius * 1745832833 + 1745832833 * viewRadius); gx++)
            {
                int prev = 0;
                int cur = 0;
                for(int gy = 0; gy < 2 + (1745832833 * viewRadius + 1745832833 * viewRadius); gy++)
                {
                    // edgeBuffer holds the previous column's codes. Writing this column's value
                    // two rows late leaves entries gy - 1 and gy still holding the previous column
                    // when the mask below reads them.
                    if(gy > 1)
                        edgeBuffer[gy - 2] = prev;
                    prev = cur;
                    int tx = -1552907601 * viewTileX - 1745832833 * viewRadius + gx;
                    int ty = gy + (viewTileY * 1229359053 - 1745832833 * viewRadius);
                    if(tx < 0 || ty < 0 || tx >= sizeX * -1635308519 || ty >= sizeY * 550510257)
                    {
                        cur = -1;
                        visibleGrid[gx][gy] = false;
                    } else
                    {
                        int px = tx << -922354107 * tileShift;
                        int py = ty << tileShift * -922354107;
                        // Bottom of the test segment: the last base layer's height less a pad of
                        // 1000 shifted left by the tile shift minus 7. For example, a shift of 9
                        // gives a pad of 4000.
                        int low = layers[layers.length - 1].getRaw(tx, ty, -1764096040) - (1000 << -922354107 * tileShift - 7);
                        // Top of the segment: the alternate grid's height when that grid exists,
                        // else level 0's, plus one tile length and the same pad.
                        int high = (altLayers != null ? altLayers[0].getRaw(tx, ty, -976830888) + -1954280945 * tileSize : layers[0].getRaw(tx, ty, -1487371547) + -1954280945 * tileSize) + (1000 << -922354107 * tileShift - 7);
                        cur = surface.testOcclusion(px, low, py, px, high, py);
                        // A corner counts as visible only when the test returns 0.
                        visibleGrid[gx][gy] = 0 == cur;
                    }
                    // The first row and column only record corners; cells start once a corner
                    // exists on each side.
                    if(gx > 0 && gy > 0)
                    {
                        // AND of the four corner codes around cell (gx-1, gy-1). The cell stays
                        // open unless all four corners share a set bit; off-map corners give -1,
                        // which has every bit set. For example, codes 4, 6, 12 and -1 AND to 4, so
                        // the cell is dropped, while any corner with 0 keeps it open.
                        int mask = edgeBuffer[gy - 1] & edgeBuffer[gy] & prev & cur;
                        walkable[gx - 1][gy - 1] = mask == 0;
                    }
                }

                // Stores the last two rows of this column, which the inner loop's two-row lag has
                // not written yet.
                edgeBuffer[viewRadius * 1745832833 + viewRadius * 1745832833] = prev;
                edgeBuffer[1745832833 * viewRadius + viewRadius * 1745832833 + 1] = cur;
            }

            // Only with buildOcclusion does the renderer receive this frame's tables and build;
            // otherwise it is marked inactive for this frame.
            if(!buildOcclusion)
            {
                renderer.active = false;
            } else
            {
                renderer.colours = colours;
                renderer.textures = textures;
                renderer.shades = shades;
                renderer.walls = walls;
                renderer.overlays = overlays;
                renderer.build(surface, minLevel);
            }
        } else
        {
            // Non-dynamic frame: every cell is treated as open and the clip covers the whole map,
            // so renderPass paints every tile.
            if(null == tileBlocked)
                tileBlocked = new boolean[2 + (viewRadius * 1745832833 + viewRadius * 1745832833)][viewRadius * 1745832833 + viewRadius * 1745832833 + 2];
            for(int gx = 0; gx < tileBlocked.length; gx++)
            {
                for(int gy = 0; gy < tileBlocked[0].length; gy++)
                    tileBlocked[gx][gy] = true;

            }

            // Both grids point at the same all-true array until the restore at the end of draw.
            visibleGrid = tileBlocked;
            walkable = tileBlocked;
            clipMinX = 0;
            clipMinY = 0;
            clipMaxX = sizeX * 1941727537;
            clipMaxY = sizeY * -86501443;
            renderer.active = false;
        }
        Registry2.notifyListeners(this, surface, 663442312);
        // Drops last frame's HitTester results unless the queue is set to replace existing
        // entries; each removed entry is recycled through StateCodes.
        if(!pendingQueue.replaceExisting)
        {
            Iterator iterator = pendingQueue.entries.iterator();
            while(iterator.hasNext())
            {
                HitTester hit = (HitTester)iterator.next();
                iterator.remove();
                StateCodes.recycleBuffer(hit, (byte)-118);
            }
        }
        // Section jobs are sampled every frame, whether or not buildSectionMasks has run for them.
        if(animated)
        {
            for(int j = 0; j < -2052376285 * pendingCount; j++)
                sectionJobs[j].renderSampleChecked(level, forceUpdate, 1266334095);

        }
        // The alternate set is drawn first inside a pushed environment, and then the base set is
        // selected again. The base pass needs base mode active because renderPass reads
        // activeTiles and activeLayers.
        if(altTiles != null)
        {
            setLayerModeChecked(true, -954777669);
            surface.pushEnvironment(-1, new Utf8Writer(1583160, 40, 127, 63, 0, 0, 0));
            renderPass(true, planes, minLevel, marker, passFlags);
            surface.popEnvironment();
            setLayerModeChecked(false, -2075942400);
        }
        // The base pass also draws locList, which the alternate pass skips.
        renderPass(false, planes, minLevel, marker, passFlags);
        // Only the non-dynamic branch swapped grids, so only it restores them; a dynamic frame
        // keeps the grids it just filled.
        if(!dynamicView)
        {
            walkable = savedWalkable;
            visibleGrid = savedVisible;
        }
    }

    /**
     * Draws one set's entities and ground. Entities from the set's chains (and from locList in the
     * base pass) that isEntityVisible does not reject go either to sortedVisible, drawn before the
     * ground in ascending key order, or to drawLater, drawn after it in descending order.
     * passFlags bit 2 skips the main chain and the ground; bit 1 skips the low and high chains and
     * locList.
     */
    void renderPass(boolean alt, byte[][][] planes, int minLevel, byte marker, int passFlags)
    {
        int slot = alt ? 1 : 0;
        // Both lists restart at zero each pass, so entries from the alternate pass never carry
        // into the base pass.
        sortedCount = 0;
        drawLaterCount = 0;
        passCount += 753107035;
        if((passFlags & 2) == 0)
        {
            for(MapLayer e = sceneHeads[slot]; null != e; e = e.parentLayer)
            {
                // The key is refreshed before it is tested and sorted, so both use this frame's
                // projection.
                refreshEntityYA(e, 1769451488);
                // Entities whose key reads as -1, and those isEntityVisible returns true for, are
                // left out.
                if(e.visibleCount * 1648188067 != -1 && !isEntityVisible(e, alt, planes, minLevel, marker))
                    sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = e;
            }

        }
        if((passFlags & 1) == 0)
        {
            for(MapLayer e = sceneHeadsLow[slot]; null != e; e = e.parentLayer)
            {
                refreshEntityYA(e, 1769451488);
                if(1648188067 * e.visibleCount != -1 && !isEntityVisible(e, alt, planes, minLevel, marker))
                    drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = e;
            }

            for(MapLayer e = sceneHeadsHigh[slot]; e != null; e = e.parentLayer)
            {
                refreshEntityYA(e, 1769451488);
                // High-chain entities split by isAvailable: available ones join the late list and
                // the others the early sorted list.
                if(-1 != 1648188067 * e.visibleCount && !isEntityVisible(e, alt, planes, minLevel, marker))
                {
                    if(e.isAvailable(488374722))
                        drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = e;
                    else
                        sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = e;
                }
            }

            // locList entities are drawn only in the base pass, split by isAvailable like the high
            // chain.
            if(!alt)
            {
                for(int i = 0; i < locCount * 1324367263; i++)
                {
                    refreshEntityYA(locList[i], 1769451488);
                    if(locList[i].visibleCount * 1648188067 != -1 && !isEntityVisible(locList[i], alt, planes, minLevel, marker))
                    {
                        if(locList[i].isAvailable(2132890084))
                            drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = locList[i];
                        else
                            sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = locList[i];
                    }
                }

            }
        }
        if(-1442953573 * sortedCount > 0)
        {
            // Sorts only the filled part of the list, index 0 through the count less one.
            sortByHeight(sortedVisible, 0, sortedCount * -1442953573 - 1);
            for(int i = 0; i < -1442953573 * sortedCount; i++)
                drawEntity(sortedVisible[i], scratchBuffers);

        }
        // Clears the lights set for the last entity before the ground is painted.
        if(animated)
            surface.setLights(0, null);
        if(0 == (passFlags & 2))
        {
            // One ground paint per level of the active set, so only level 0 in alternate mode.
            for(int level = 0; level < 591147743 * levelCount; level++)
                if(level >= minLevel && planes != null)
                {
                    // width and depth trim the window so that its start plus its cell count never
                    // passes the map edge. For example, a 104-wide map, a 51-cell window and a
                    // start of 60 give 111, so width drops by 7 to 44 and the last tile is 103.
                    int width = walkable.length;
                    if(-1707324627 * clipMinX + walkable.length > sizeX * -1635308519)
                        width -= -1707324627 * clipMinX + walkable.length - sizeX * -1635308519;
                    int depth = walkable[0].length;
                    if(walkable[0].length + 232757815 * clipMinY > sizeY * 550510257)
                        depth -= walkable[0].length + clipMinY * 232757815 - 550510257 * sizeY;
                    boolean[][] visible = visibleGrid;
                    if(dynamicView)
                    {
                        // Starts at the clip offset so cells before tile 0 are skipped, and tx =
                        // start + gx - offset maps a cell to its tile. For example, with an offset
                        // of 2 and a start of 0, cell 2 is tile 0.
                        for(int gx = -1403420401 * clipOffX; gx < width; gx++)
                        {
                            int tx = clipMinX * -1707324627 + gx - -1403420401 * clipOffX;
                            for(int gy = clipOffY * 1308066309; gy < depth; gy++)
                            {
                                visible[gx][gy] = false;
                                if(walkable[gx][gy])
                                {
                                    int ty = 232757815 * clipMinY + gy - 1308066309 * clipOffY;
                                    // Searches from this level down for a tile whose kind equals
                                    // this level, and decides by that tile alone. It is hidden
                                    // when its plane entry equals marker at a level of minLevel or
                                    // above, or when the renderer reports it occluded; otherwise
                                    // it is shown. Cells with no such tile stay hidden.
                                    for(int lv = level; lv >= 0; lv--)
                                    {
                                        if(activeTiles[lv][tx][ty] == null || level != activeTiles[lv][tx][ty].kind)
                                            continue;
                                        if(lv >= minLevel && marker == planes[lv][tx][ty] || renderer.isOccluded(level, tx, ty))
                                            visible[gx][gy] = false;
                                        else
                                            visible[gx][gy] = true;
                                        break;
                                    }

                                }
                            }

                        }

                    }
                    // Paints this level's ground through visibleGrid with false as the flag; the
                    // branch below passes true.
                    activeLayers[level].paintMask(-1552907601 * viewTileX, viewTileY * 1229359053, viewRadius * 1745832833, visibleGrid, false, passFlags);
                } else
                {
                    // Below minLevel, or without planes, a cell is shown when it is open in
                    // walkable and not occluded, with no tile search.
                    int width = walkable.length;
                    if(walkable.length + -1707324627 * clipMinX > sizeX * -1635308519)
                        width -= clipMinX * -1707324627 + walkable.length - sizeX * -1635308519;
                    int depth = walkable[0].length;
                    if(clipMinY * 232757815 + walkable[0].length > sizeY * 550510257)
                        depth -= walkable[0].length + clipMinY * 232757815 - sizeY * 550510257;
                    boolean[][] visible = visibleGrid;
                    if(dynamicView)
                    {
                      for(int gx = clipOffX * -1403420401; gx < width; gx++)
                      {
                          int tx = gx + -1707324627 * clipMinX - -1403420401 * clipOffX;
                          for(int gy = clipOffY * 1308066309; gy < depth; gy++)
                          {
                              if(walkable[gx][gy] && !renderer.isOccluded(level, tx, 232757815 * clipMinY + gy - clipOffY * 1308066309))
                                  visible[gx][gy] = true;
                              else
                                  visible[gx][gy] = false;
                          }

                      }

                    }
                    // In a non-dynamic frame the grid is still the all-true tileBlocked, so
                    // paintMask sees every cell as visible.
                    activeLayers[level].paintMask(-1552907601 * viewTileX, 1229359053 * viewTileY, 1745832833 * viewRadius, visibleGrid, true, passFlags);
                }

        }

        if(drawLaterCount * 1700620221 > 0)
        {
            // The late list is sorted with the greatest key first and drawn after the ground.
            sortByHeightDesc(drawLater, 0, 1700620221 * drawLaterCount - 1);
            for(int i = 0; i < drawLaterCount * 1700620221; i++)
                drawEntity(drawLater[i], scratchBuffers);

        }
    }

    /**
     * Same projection as refreshEntityY, wrapped in the error handler; renderPass refreshes every
     * candidate's key through this method.
     */
    void refreshEntityYA(MapLayer entity, int unused)
    {
        try
        {
            Vector3 position = entity.getWorldTransform().transform;
            surface.project((int)position.x, (int)position.y + (entity.getScaledSize(1129048365) >> 1), (int)position.z, tmpVec);
            entity.visibleCount = 995305739 * (int)tmpVec[2];
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.aa(").append(')').toString());
        }
    }

    /**
     * Returns the unsigned overlay byte of (x, y), the same value getOverlayId gives, or 0 without
     * tables.
     */
    public int getShadeB(int x, int y)
    {
        return overlayIds != null ? overlayIds[x][y] & 0xff : 0;
    }

    /**
     * In-place quicksort of layers[lo..hi] by ascending key read from visibleCount. The middle
     * element is swapped to hi as the pivot, smaller elements are moved to the front, the pivot
     * lands at p, and both sides recurse. An empty or one-element range returns at once.
     */
    void sortByHeight(MapLayer[] layers, int lo, int hi)
    {
        if(lo < hi)
        {
            int mid = (lo + hi) / 2;
            int p = lo;
            MapLayer pivot = layers[mid];
            layers[mid] = layers[hi];
            layers[hi] = pivot;
            int pivotKey = 1648188067 * pivot.visibleCount;
            // Adding i & 1 to the pivot key sends equal keys left at odd positions and right at
            // even ones, so runs of equal keys split about in half. For example, with pivot key 7,
            // a key of 7 at i = 3 compares 7 < 8 and moves left, while at i = 4 the test 7 < 7
            // fails.
            for(int i = lo; i < hi; i++)
                if(1648188067 * layers[i].visibleCount < (i & 1) + pivotKey)
                {
                    MapLayer swap = layers[i];
                    layers[i] = layers[p];
                    layers[p++] = swap;
                }

            // Puts the first element of the upper part at hi and the pivot at p, between the two
            // parts.
            layers[hi] = layers[p];
            layers[p] = pivot;
            sortByHeight(layers, lo, p - 1);
            sortByHeight(layers, p + 1, hi);
        }
    }

    /**
     * Returns the unsigned texture short of (x, y), or 0 without tables.
     */
    public int getColorOrZero(int x, int y)
    {
        return null != tileTextures ? tileTextures[x][y] & 0xffff : 0;
    }

    /**
     * Draws one entity. With animated set, it scores lights into the shared scratch array and
     * hands them to the surface. In alternate mode it builds an environment from the tile under
     * the entity and applies it at level 0's height there. Last, it asks the entity for a
     * HitTester, queuing it with the entity as context when its flag is set and recycling it
     * otherwise.
     */
    void drawEntity(MapLayer entity, MovingSprite[] lights)
    {
        if(animated)
        {
            int count = entity.scoreOptions(lights, 499135371);
            surface.setLights(count, lights);
        }
        if(altLayers == activeLayers)
        {
            int tx = 0;
            int ty = 0;
            Vector3 position = entity.getWorldTransform().transform;
            int a;
            int c;
            // Shaped entities sample their origin tile; others sample the tile under their world x
            // and z.
            if(entity instanceof ShapedEntity)
            {
                a = ((ShapedEntity)entity).minX;
                c = ((ShapedEntity)entity).minY;
            } else
            {
                a = (int)position.x >> -922354107 * tileShift;
                c = (int)position.z >> -922354107 * tileShift;
            }
            // Clamped into the map so an entity over the edge samples the nearest tile.
            int min = Math.min(sizeX * -1635308519 - 1, Math.max(0, a));
            int min1 = Math.min(sizeY * 550510257 - 1, Math.max(0, c));
            // Each getter returns 0 when its table is absent, so the environment falls back to
            // zeros.
            Utf8Writer info = new Utf8Writer();
            info.colour = getGroundTexture(min, min1, -1408993051) * 1205072325;
            info.texture = getTexture(min, min1, -1017450319) * 1737036521;
            info.shade = getShadeC(min, min1, (byte)-23) * 902473883;
            info.wallFlags = getWallFlags(min, min1, 2044423768) * -74244167;
            info.overlayId = getOverlayId(min, min1, 1022580652) * -987847309;
            info.height = getTileHeight(min, min1, -816395085) * -2063810779;
            // The environment height comes from base level 0 at the entity's world position, even
            // though the alternate set is active.
            surface.applyEnvironment(layers[0].getHeight((int)position.x, (int)position.z, -1555159895), info);
        }
        HitTester hit = entity.createRoute(surface, (byte)69);
        // A null result means the entity produced nothing to queue for this frame.
        if(hit != null)
            if(hit.flag)
            {
                hit.context = entity;
                pendingQueue.insertNode(hit, 234715973);
            } else
            {
                StateCodes.recycleBuffer(hit, (byte)-30);
            }
    }

    /**
     * For each base grid from 0 to level, tries tryPlace when a mask is given, records the result
     * in mask, and paints only the grids that accept the shade. With a null mask every non-null
     * grid is painted without trying. Returns whether any grid was painted. flags other than
     * -324574469 throw on the first pass through the loop.
     */
    public boolean paintLayersFlag(ShadeData shade, int level, int x, int y, boolean[] mask, int flags)
    {
        try
        {
            boolean painted = false;
            if(activeLayers != altLayers)
            {
                int baseHeight = layers[level].getHeight(x, y, -1555159895);
                for(int l = 0; l <= level; l++)
                {
                    if(flags != -324574469)
                        throw new IllegalStateException();
                    InterpolatedGrid grid = layers[l];
                    if(null == grid)
                    {
                        if(flags != -324574469)
                            throw new IllegalStateException();
                    } else
                    {
                        // Same offset rule as the other paint methods: the target level's height
                        // less this grid's height at (x, y).
                        int dy = baseHeight - grid.getHeight(x, y, -1555159895);
                        if(mask != null)
                        {
                            // The mask keeps one verdict per level, so a later masked paint
                            // repeats only the levels that accepted the shade.
                            mask[l] = grid.tryPlace(shade, x, dy, y, 0, false);
                            if(!mask[l])
                            {
                                if(flags != -324574469)
                                    throw new IllegalStateException();
                                continue;
                            }
                        }
                        grid.paintRegion(shade, x, dy, y, 0, false);
                        painted = true;
                    }
                }

            }
            return painted;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ac(").append(')').toString());
        }
    }

    /**
     * Paints the shade onto each base grid from 0 to level that accepts it, filling mask with each
     * grid's tryPlace result when mask is given. Returns true if any grid was painted. Does
     * nothing and returns false while the alternate set is active.
     */
    public boolean paintLayersAny(ShadeData shade, int level, int x, int y, boolean[] mask)
    {
        boolean painted = false;
        if(activeLayers != altLayers)
        {
            int baseHeight = layers[level].getHeight(x, y, -1555159895);
            for(int l = 0; l <= level; l++)
            {
                InterpolatedGrid grid = layers[l];
                if(null != grid)
                {
                    int dy = baseHeight - grid.getHeight(x, y, -1555159895);
                    if(mask != null)
                    {
                        mask[l] = grid.tryPlace(shade, x, dy, y, 0, false);
                        if(!mask[l])
                            continue;
                    }
                    grid.paintRegion(shade, x, dy, y, 0, false);
                    painted = true;
                }
            }

        }
        return painted;
    }

    /**
     * Same pass as updateLocs over every active tile. It links neighbours into each qualifying
     * primary, side, shaped and ground entity and calls setLayer on it. A side entity is handled
     * only inside its primary's branch, so a side with no qualifying primary is skipped.
     */
    public void processLocs()
    {
        for(int level = 0; level < levelCount * 591147743; level++)
        {
            for(int x = 0; x < sizeX * -1635308519; x++)
            {
                for(int y = 0; y < sizeY * 550510257; y++)
                {
                    CacheEntry2 tile = activeTiles[level][x][y];
                    if(tile != null)
                    {
                        DirectionalEntity primary = tile.primaryRef;
                        DirectionalEntity side = tile.sideRef;
                        if(null != primary && primary.matchesId(128964151))
                        {
                            collectNeighbours(primary, level, x, y, 1, 1);
                            if(side != null && side.matchesId(-1012349019))
                            {
                                collectNeighbours(side, level, x, y, 1, 1);
                                side.linkChild(surface, primary, 0, 0, 0, false, (byte)124);
                                side.setLayer(1128800476);
                            }
                            primary.setLayer(135450280);
                        }
                        for(PoolableNode w = tile.owner; w != null; w = w.next)
                        {
                            ShapedEntity m = w.attachment;
                            if(null != m && m.matchesId(-1310047408))
                            {
                                // Footprint width and depth as in updateLocs: max less min plus
                                // one on each axis.
                                collectNeighbours(m, level, x, y, 1 + (m.maxX - m.minX), m.maxY - m.minY + 1);
                                m.setLayer(-1305515950);
                            }
                        }

                        TileDecoration g = tile.secondaryRef;
                        if(g != null && g.matchesId(-1956568406))
                        {
                            collectEdgeShadowsB(g, level, x, y, -1852023856);
                            g.setLayer(703720);
                        }
                    }
                }

            }

        }

    }

    /**
     * Runs paintRange from level 1 to the top, spreading each upper level's shades onto the grids
     * below; level 0 has nothing under it.
     */
    public void markDirty(int unused)
    {
        try
        {
            paintRange(1, levelCount * 591147743, -1192792131);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.bi(").append(')').toString());
        }
    }

    /**
     * Appends a section job and stamps its id into occupancy for each tile its shape covers. This
     * happens on the job's level, or from level 0 when fromGround is set and up to the top level
     * when toTop is set. The shape is one row segment per tile row, starting at the top of a
     * square around the job's output sprite. Once 65033 jobs are stored, later ones are dropped.
     * The flags checks throw or return unless flags is below -1694457197.
     */
    public void addSection(UiManager job, int flags)
    {
        try
        {
            if(-2052376285 * pendingCount >= 65033)
            {
                if(flags >= -1694457197)
                    throw new IllegalStateException();
                return;
            }
            MovingSprite source = job.output;
            sectionJobs[-2052376285 * pendingCount] = job;
            sectionDone[-2052376285 * pendingCount] = false;
            pendingCount += 1407237771;
            // Level range: both ends start at the job's type, fromGround lowers the start to 0,
            // and toTop raises the end to the top level of the active set.
            int fromLevel = job.type * 192873307;
            if(job.fromGround)
                fromLevel = 0;
            int toLevel = job.type * 192873307;
            if(job.toTop)
            {
                if(flags >= -1694457197)
                    throw new IllegalStateException();
                toLevel = levelCount * 591147743 - 1;
            }
            for(int lv = fromLevel; lv <= toLevel; lv++)
            {
                int spanIndex = 0;
                // Top row of the shape in tiles: sprite z less its extent plus the margin. Rows
                // cut off above the map advance spanIndex, so segments stay matched to rows. For
                // example, a top row of -2 starts at segment 2 on row 0.
                int minZ = source.getPositionZ(-2116791271) - source.getFrame(65535) + 599350179 * margin >> -922354107 * tileShift;
                if(minZ < 0)
                {
                    spanIndex -= minZ;
                    minZ = 0;
                }
                // Bottom row is sprite z plus the extent less the margin, capped at the last map
                // row.
                int maxZ = source.getPositionZ(-2061575271) + source.getFrame(65535) - 599350179 * margin >> -922354107 * tileShift;
                if(maxZ >= 550510257 * sizeY)
                {
                    if(flags >= -1694457197)
                        return;
                    maxZ = sizeY * 550510257 - 1;
                }
                for(int tz = minZ; tz <= maxZ; tz++)
                {
                    if(flags >= -1694457197)
                        throw new IllegalStateException();
                    // Each segment packs the row's start offset in its high byte and its length in
                    // its low byte. For example, 0x0305 starts 3 tiles right of the shape's left
                    // edge and covers 5 tiles, so maxTx is minTx + 4.
                    short span = job.segments[spanIndex++];
                    int minTx = (source.getPositionX((byte)-70) - source.getFrame(65535) + 599350179 * margin >> tileShift * -922354107) + (span >>> 8);
                    int maxTx = (span & 0xff) + minTx - 1;
                    if(minTx < 0)
                    {
                        if(flags >= -1694457197)
                            return;
                        minTx = 0;
                    }
                    if(maxTx >= -1635308519 * sizeX)
                    {
                        if(flags >= -1694457197)
                            return;
                        maxTx = -1635308519 * sizeX - 1;
                    }
                    for(int tx = minTx; tx <= maxTx; tx++)
                    {
                        // The id is the job count after this job was added, one above its slot, so
                        // a zero field always means free, and the 65033 cap keeps the id within 16
                        // bits. Ids fill the lowest free field in turn; when all four fields are
                        // taken, the tile is left as it is and this job is not recorded there.
                        long packed = occupancy[lv][tx][tz];
                        // up to four 16-bit section ids are packed per tile
                        if(0L == (packed & 0xffffL))
                        {
                            if(flags >= -1694457197)
                                return;
                            occupancy[lv][tx][tz] = packed | -2052376285 * pendingCount;
                        } else
                        if((packed & 0xffff0000L) == 0L)
                            occupancy[lv][tx][tz] = packed | (long)(-2052376285 * pendingCount) << 16;
                        else
                        if(0L == (packed & 0xffff00000000L))
                            occupancy[lv][tx][tz] = packed | (long)(-2052376285 * pendingCount) << 32;
                        else
                        if((packed & ~0xffffffffffffL) == 0L)
                        {
                            if(flags >= -1694457197)
                                return;
                            occupancy[lv][tx][tz] = packed | (long)(pendingCount * -2052376285) << 48;
                        }
                    }

                }

            }

            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.bu(").append(')').toString());
        }
    }

    /**
     * For each job not yet done, builds a square int mask over the job's footprint, one entry per
     * tile, and hands it to the active ground grid at the job's level through readInto when
     * useShading is set. Each covered tile gets 1, unless the shaped entity whose origin is that
     * tile has a nonzero walkMode. Then it gets a value from its neighbours along the shape: 4 or
     * 2 for walkMode 1, and 3 or 5 for other nonzero modes. Each job is then marked done, so its
     * mask is built once.
     */
    public void buildSectionMasks(int flags)
    {
        try
        {
            for(int i = 0; i < -2052376285 * pendingCount; i++)
            {
                if(flags != -145740994)
                    throw new IllegalStateException();
                if(!sectionDone[i])
                {
                    if(flags != -145740994)
                        throw new IllegalStateException();
                    UiManager job = sectionJobs[i];
                    MovingSprite source = job.output;
                    int plane = job.type * 192873307;
                    // Radius is the sprite extent less the margin; the side is twice that in
                    // tiles, plus one. For example, a radius of 640 with a shift of 7 gives 1 +
                    // (1280 >> 7) = 11.
                    int radius = source.getFrame(65535) - 599350179 * margin;
                    int size = 1 + (2 * radius >> -922354107 * tileShift);
                    int row = 0;
                    int[] mask = new int[size * size];
                    int baseX = source.getPositionX((byte)-14) - radius >> -922354107 * tileShift;
                    int minZ = source.getPositionZ(-1745219316) - radius >> tileShift * -922354107;
                    int maxZ = source.getPositionZ(-2078999446) + radius >> -922354107 * tileShift;
                    if(minZ < 0)
                    {
                        if(flags != -145740994)
                            throw new IllegalStateException();
                        // Rows cut off above the map advance row, so mask rows and segments stay
                        // aligned with map rows.
                        row -= minZ;
                        minZ = 0;
                    }
                    if(maxZ >= 550510257 * sizeY)
                    {
                        if(flags != -145740994)
                            throw new IllegalStateException();
                        maxZ = sizeY * 550510257 - 1;
                    }
                    for(int tz = minZ; tz <= maxZ; tz++)
                    {
                        short span = job.segments[row];
                        // Mask index of the segment's first tile: row times side plus the start
                        // offset. For example, side 11, row 2 and offset 3 give index 25.
                        int maskIndex = row * size + (span >>> 8);
                        int minTx = baseX + (span >>> 8);
                        int maxTx = minTx + (span & 0xff) - 1;
                        if(minTx < 0)
                        {
                            if(flags != -145740994)
                                throw new IllegalStateException();
                            // Left clipping moves the index on by the number of tiles cut off, so
                            // the remaining entries still line up with their tiles.
                            maskIndex -= minTx;
                            minTx = 0;
                        }
                        if(maxTx >= -1635308519 * sizeX)
                        {
                            if(flags != -145740994)
                                return;
                            maxTx = -1635308519 * sizeX - 1;
                        }
                        for(int tx = minTx; tx <= maxTx; tx++)
                        {
                            if(flags != -145740994)
                                return;
                            int value = 1;
                            // Reads the entity without removing it; with no filter, the first
                            // entity whose origin is this tile decides the value.
                            ShapedEntity loc = findLocFiltered(plane, tx, tz, null, -1358002277);
                            if(null != loc && 0 != loc.walkMode)
                                if(1 == loc.walkMode)
                                {
                                    if(flags != -145740994)
                                        throw new IllegalStateException();
                                    // walkMode 1: a tile has a left neighbour when the previous
                                    // tile is in the same segment or, for a segment's first tile,
                                    // when the next row's segment strictly contains it. The right
                                    // side is checked the same way using the following tile and
                                    // the previous row.
                                    int hasLeft = tx - 1 >= minTx ? 1 : 0;
                                    int hasRight = tx + 1 <= maxTx ? 1 : 0;
                                    if(hasLeft == 0 && 1 + tz <= maxZ)
                                    {
                                        short adjacent = job.segments[row + 1];
                                        int adjStart = baseX + (adjacent >>> 8);
                                        hasLeft = tx > adjStart && tx < (adjacent & 0xff) + adjStart ? 1 : 0;
                                    }
                                    if(hasRight == 0 && tz - 1 >= minZ)
                                    {
                                        short adjacent = job.segments[row - 1];
                                        int adjStart = baseX + (adjacent >>> 8);
                                        hasRight = tx > adjStart && tx < (adjacent & 0xff) + adjStart ? 1 : 0;
                                    }
                                    // Only one-sided tiles are marked: 4 with a left neighbour
                                    // only and 2 with a right neighbour only. Tiles open on both
                                    // sides or neither keep 1.
                                    if(hasLeft != 0 && hasRight == 0)
                                        value = 4;
                                    else
                                    if(hasRight != 0 && hasLeft == 0)
                                    {
                                        if(flags != -145740994)
                                            return;
                                        value = 2;
                                    }
                                } else
                                {
                                    // Other walkModes swap the rows consulted: the previous row
                                    // fills the left side and the next row the right side. This
                                    // gives 3 for left only and 5 for right only.
                                    int hasLeft = tx - 1 >= minTx ? 1 : 0;
                                    int rightFlag;
                                    if(tx + 1 <= maxTx)
                                    {
                                        if(flags != -145740994)
                                            return;
                                        rightFlag = 1;
                                    } else
                                    {
                                        rightFlag = 0;
                                    }
                                    int hasRight = rightFlag;
                                    if(hasLeft == 0 && tz - 1 >= minZ)
                                    {
                                        short adjacent = job.segments[row - 1];
                                        int adjStart = baseX + (adjacent >>> 8);
                                        int adjEnd = adjStart + (adjacent & 0xff);
                                        int inside;
                                        if(tx > adjStart)
                                        {
                                            if(flags != -145740994)
                                                return;
                                            if(tx < adjEnd)
                                            {
                                                if(flags != -145740994)
                                                    return;
                                                inside = 1;
                                            } else
                                            {
                                                inside = 0;
                                            }
                                        } else
                                        {
                                            inside = 0;
                                        }
                                        hasLeft = inside;
                                    }
                                    if(hasRight == 0)
                                    {
                                        if(flags != -145740994)
                                            throw new IllegalStateException();
                                        if(tz + 1 <= maxZ)
                                        {
                                            if(flags != -145740994)
                                                return;
                                            short adjacent = job.segments[row + 1];
                                            int adjStart = (adjacent >>> 8) + baseX;
                                            int adjEnd = adjStart + (adjacent & 0xff);
                                            int inside;
                                            if(tx > adjStart)
                                            {
                                                if(flags != -145740994)
                                                    return;
                                                if(tx < adjEnd)
                                                    inside = 1;
                                                else
                                                    inside = 0;
                                            } else
                                            {
                                                inside = 0;
                                            }
                                            hasRight = inside;
                                        }
                                    }
                                    if(hasLeft != 0 && hasRight == 0)
                                        value = 3;
                                    else
                                    if(hasRight != 0 && hasLeft == 0)
                                    {
                                        if(flags != -145740994)
                                            throw new IllegalStateException();
                                        value = 5;
                                    }
                                }
                            // One entry per tile in the segment; mask cells outside every segment
                            // stay 0, the value Java gives a new int array.
                            mask[maskIndex++] = value;
                        }

                        row++;
                    }

                    // Marked done before the hand-off, so a job is not rebuilt even when
                    // useShading is false.
                    sectionDone[i] = true;
                    if(useShading)
                    {
                        if(flags != -145740994)
                            throw new IllegalStateException();
                        activeLayers[plane].readInto(source, mask);
                    }
                }
            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.bd(").append(')').toString());
        }
    }

    public void onTick(int unused)
    {
    }

    public void onFrame(int unused)
    {
    }

    /**
     * Paints the shade onto each base grid from 0 to level whose mask entry is set, like
     * paintLayersMasked. It does nothing in alternate mode or when flags is 1282701933 or more,
     * and it throws only in cases where an earlier check has already returned.
     */
    public void paintLayersLimited(ShadeData shade, int level, int x, int y, boolean[] mask, int flags)
    {
        try
        {
            if(activeLayers != altLayers)
            {
                if(flags >= 1282701933)
                    return;
                int baseHeight = layers[level].getHeight(x, y, -1555159895);
                for(int l = 0; l <= level; l++)
                {
                    if(flags >= 1282701933)
                        return;
                    if(mask != null)
                    {
                        if(flags >= 1282701933)
                            return;
                        if(!mask[l])
                            continue;
                        if(flags >= 1282701933)
                            throw new IllegalStateException();
                    }
                    InterpolatedGrid grid = layers[l];
                    if(null == grid)
                    {
                        if(flags >= 1282701933)
                            return;
                    } else
                    {
                        grid.paintSprite(shade, x, baseHeight - grid.getHeight(x, y, -1555159895), y, 0, false);
                    }
                }

            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ab(").append(')').toString());
        }
    }

    /**
     * Same as clearLocs without the error wrapper: it releases each locList entity's tile nodes,
     * nulls its slot and resets the count.
     */
    public void clearLocList()
    {
        for(int i = 0; i < locCount * 1324367263; i++)
        {
            removeLoc(locList[i], true, (byte)-89);
            locList[i] = null;
        }

        locCount = 0;
    }

    /**
     * Same switch as setLayerMode: picks the alternate or base tiles and grids and resets
     * levelCount from the chosen grid.
     */
    public void setLayerModeAlt(boolean flag)
    {
        if(flag)
        {
            activeTiles = altTiles;
            activeLayers = altLayers;
        } else
        {
            activeTiles = baseTiles;
            activeLayers = layers;
        }
        levelCount = 1804863775 * activeTiles.length;
    }

    /**
     * Same switch as setLayerMode; with flag true and no alternate grids it throws
     * NullPointerException on the length read.
     */
    public void setLayerModeFast(boolean flag)
    {
        if(flag)
        {
            activeTiles = altTiles;
            activeLayers = altLayers;
        } else
        {
            activeTiles = baseTiles;
            activeLayers = layers;
        }
        levelCount = 1804863775 * activeTiles.length;
    }

    /**
     * Masked sprite paint identical to paintLayersMasked: each selected base grid from 0 to level
     * is painted at the target level's height less its own.
     */
    public void paintLayers(ShadeData shade, int level, int x, int y, boolean[] mask)
    {
        if(activeLayers != altLayers)
        {
            int baseHeight = layers[level].getHeight(x, y, -1555159895);
            for(int l = 0; l <= level; l++)
                if(mask == null || mask[l])
                {
                    InterpolatedGrid grid = layers[l];
                    if(null != grid)
                        grid.paintSprite(shade, x, baseHeight - grid.getHeight(x, y, -1555159895), y, 0, false);
                }

        }
    }

    /**
     * Fills every empty level-0 slot of the active grid with a new CacheEntry2(0), with no guard
     * argument.
     */
    public void fillGroundTiles()
    {
        for(int x = 0; x < -1635308519 * sizeX; x++)
        {
            for(int y = 0; y < 550510257 * sizeY; y++)
                if(activeTiles[0][x][y] == null)
                    activeTiles[0][x][y] = new CacheEntry2(0);
        }

    }

    /**
     * Same fill as fillGroundTiles: every empty level-0 slot gets a new tile, and existing tiles
     * are kept.
     */
    public void fillGroundTilesB()
    {
        for(int x = 0; x < -1635308519 * sizeX; x++)
        {
            for(int y = 0; y < 550510257 * sizeY; y++)
                if(activeTiles[0][x][y] == null)
                    activeTiles[0][x][y] = new CacheEntry2(0);
        }

    }

    /**
     * Unlinks the tile's tag model from the scene chains, clears the slot and returns it, or
     * returns null when either is empty.
     */
    public TileSceneEntity takeModelD(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null != tile)
        {
            removeEntity(tile.tag, (byte)1);
            if(null != tile.tag)
            {
                TileSceneEntity tag = tile.tag;
                tile.tag = null;
                return tag;
            }
        }
        return null;
    }

    /**
     * Creates each missing tile at (x, y) from level down to 0 as new CacheEntry2(lv). When the
     * column has been shifted (its ground tile has a next link), kind is raised by one on each new
     * tile. Existing tiles are kept. flags of -1934712314 or more throw before the first tile is
     * created.
     */
    public void ensureTile(int level, int x, int y, int flags)
    {
        try
        {
            int occupied;
            if(activeTiles[0][x][y] != null)
            {
                if(flags >= -1934712314)
                    throw new IllegalStateException();
                if(activeTiles[0][x][y].next != null)
                    occupied = 1;
                else
                    occupied = 0;
            } else
            {
                occupied = 0;
            }
            int flag = occupied;
            // Filling downward keeps the stack contiguous, so any tile created this way has tiles
            // under it.
            for(int lv = level; lv >= 0; lv--)
            {
                if(flags >= -1934712314)
                    throw new IllegalStateException();
                if(null == activeTiles[lv][x][y])
                {
                    if(flags >= -1934712314)
                        throw new IllegalStateException();
                    CacheEntry2 tile = activeTiles[lv][x][y] = new CacheEntry2(lv);
                    // Raising kind on new tiles in a shifted column changes which tiles renderPass
                    // matches against each level.
                    if(flag != 0)
                    {
                        if(flags >= -1934712314)
                            throw new IllegalStateException();
                        tile.kind++;
                    }
                }
            }

            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.x(").append(')').toString());
        }
    }

    /**
     * Same shift as shiftTileDown without the b checks. For example, A, B, C, D on levels 0 to 3
     * become B, C, D, null, with B.next set to A, and each entity on B, C and D drops one level.
     */
    public void shiftTile(int x, int y)
    {
        CacheEntry2 saved = activeTiles[0][x][y];
        for(int l = 0; l < 3; l++)
        {
            CacheEntry2 upper = activeTiles[l][x][y] = activeTiles[1 + l][x][y];
            if(upper != null)
            {
                for(PoolableNode w = upper.owner; w != null; w = w.next)
                {
                    ShapedEntity m = w.attachment;
                    // Only the entity's origin tile lowers it, so a multi-tile entity drops by one
                    // level in total once each of its tiles is shifted.
                    if(m.minX == x && m.minY == y)
                        m.layerIndex--;
                }

                if(null != upper.secondaryRef)
                    upper.secondaryRef.layerIndex--;
                if(upper.primaryRef != null)
                    upper.primaryRef.layerIndex--;
                if(upper.sideRef != null)
                    upper.sideRef.layerIndex--;
                if(null != upper.tertiaryRef)
                    upper.tertiaryRef.layerIndex--;
                if(null != upper.tag)
                    upper.tag.layerIndex--;
            }
        }

        // With level 1 empty, a new ground tile of kind 1 is made to hold the saved stack.
        if(activeTiles[0][x][y] == null)
        {
            activeTiles[0][x][y] = new CacheEntry2(0);
            activeTiles[0][x][y].kind = 1;
        }
        activeTiles[0][x][y].next = saved;
        activeTiles[3][x][y] = null;
    }

    /**
     * Same find-or-create as getOrCreateTile without the b argument: it returns null for the top
     * level of a shifted column and otherwise creates missing tiles down to 0.
     */
    CacheEntry2 getOrCreateTileB(int level, int x, int y)
    {
        if(activeTiles[level][x][y] == null)
        {
            int occupied;
            if(null != activeTiles[0][x][y] && activeTiles[0][x][y].next != null)
                occupied = 1;
            else
                occupied = 0;
            if(occupied != 0 && level >= levelCount * 591147743 - 1)
                return null;
            ensureTile(level, x, y, -1947861927);
        }
        return activeTiles[level][x][y];
    }

    /**
     * Clamps (x, y) into the map before the find-or-create, so out-of-range coordinates land on
     * the nearest edge tile.
     */
    CacheEntry2 getTileClamped(int level, int x, int y)
    {
        return getOrCreateTile(level, Math.min(-1635308519 * sizeX - 1, Math.max(0, x)), Math.min(sizeY * 550510257 - 1, Math.max(0, y)), (byte)15);
    }

    /**
     * Returns the tile's primaryRef without removing it, or null for an empty tile.
     */
    public DirectionalEntity getPrimaryLoc(int level, int x, int y, int unused)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(null == tile)
                return null;
            return tile.primaryRef;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ay(").append(')').toString());
        }
    }

    /**
     * Returns the colour of (x, y) without its marker byte, or 0 without tables; a set colour of 0
     * and an unset tile both read 0.
     */
    public int getColorD(int x, int y)
    {
        return colorGrid != null ? colorGrid[x][y] & 0xffffff : 0;
    }

    public void onUpdate(int unused)
    {
    }

    /**
     * Same level-0 fill as fillGroundTiles.
     */
    public void fillGroundTilesC()
    {
        for(int x = 0; x < -1635308519 * sizeX; x++)
        {
            for(int y = 0; y < 550510257 * sizeY; y++)
                if(activeTiles[0][x][y] == null)
                    activeTiles[0][x][y] = new CacheEntry2(0);
        }

    }

    /**
     * Returns the unsigned texture short of (x, y), or 0 without tables.
     */
    public int getTextureC(int x, int y)
    {
        return null != tileTextures ? tileTextures[x][y] & 0xffff : 0;
    }

    /**
     * Stores model and model2 on the tile and chains them with no guard argument; model must not
     * be null, while model2 may be.
     */
    public void setModelsE(int level, int x, int y, TileSceneEntity model, TileSceneEntity model2)
    {
        CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)43);
        if(tile != null)
        {
            tile.tertiaryRef = model;
            tile.tag = model2;
            int j = activeLayers != altLayers ? 0 : 1;
            if(model.isEnabled(-350059829))
            {
                if(model.isAvailable(-1438773866))
                {
                    model.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = model;
                } else
                {
                    model.parentLayer = sceneHeads[j];
                    sceneHeads[j] = model;
                }
            } else
            {
                model.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = model;
            }
            if(null != model2)
                if(model2.isEnabled(973110620))
                {
                    if(model2.isAvailable(1042540061))
                    {
                        model2.parentLayer = sceneHeadsLow[j];
                        sceneHeadsLow[j] = model2;
                    } else
                    {
                        model2.parentLayer = sceneHeads[j];
                        sceneHeads[j] = model2;
                    }
                } else
                {
                    model2.parentLayer = sceneHeadsHigh[j];
                    sceneHeadsHigh[j] = model2;
                }
        }
    }

    /**
     * Returns the 24-bit colour of (x, y), or 0 without tables.
     */
    public int getColorOrZeroB(int x, int y)
    {
        return colorGrid != null ? colorGrid[x][y] & 0xffffff : 0;
    }

    /**
     * Replaces the active set's ground grid at level; in alternate mode only level 0 is valid.
     */
    public void setLayerRendererB(int level, InterpolatedGrid grid)
    {
        activeLayers[level] = grid;
    }

    /**
     * Returns the 24-bit colour of (x, y), or 0 without tables.
     */
    public int getColorOrZeroC(int x, int y)
    {
        return colorGrid != null ? colorGrid[x][y] & 0xffffff : 0;
    }

    /**
     * Returns the 24-bit colour of (x, y), or 0 without tables.
     */
    public int getColorOrZeroD(int x, int y)
    {
        return colorGrid != null ? colorGrid[x][y] & 0xffffff : 0;
    }

    /**
     * Returns the unsigned shade byte of (x, y), or 0 without tables.
     */
    public int getShadeOrZero(int x, int y)
    {
        return shadeLevels != null ? shadeLevels[x][y] & 0xff : 0;
    }

    /**
     * Returns the unsigned shade byte of (x, y), or 0 without tables.
     */
    public int getShadeOrZeroB(int x, int y)
    {
        return shadeLevels != null ? shadeLevels[x][y] & 0xff : 0;
    }

    /**
     * Returns the unsigned height byte of (x, y), or 0 without tables.
     */
    public int getTileHeightB(int x, int y)
    {
        return null != tileHeights ? tileHeights[x][y] & 0xff : 0;
    }

    /**
     * Same steps as addLocation. The footprint is registered on each clamped tile, in alternate
     * mode the environment is copied to unset footprint tiles, and the entity then goes to locList
     * (add) or onto a scene chain. Always returns true.
     */
    public boolean addLocationB(ShapedEntity entity, boolean add)
    {
        int altMode = altLayers == activeLayers ? 1 : 0;
        int color = 0;
        short shade = 0;
        byte shadeLevel = 0;
        entity.refresh(1249341212);
        short maxHeight = 0;
        int min = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.minX));
        int min1 = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.maxX));
        int min2 = Math.min(sizeY * 550510257 - 1, Math.max(0, entity.minY));
        int min3 = Math.min(sizeY * 550510257 - 1, Math.max(0, entity.maxY));
        for(int x = min; x <= min1; x++)
        {
            for(int y = min2; y <= min3; y++)
            {
                CacheEntry2 tile = getTileOrCreate(entity.layerIndex, x, y, -718455328);
                if(null != tile)
                {
                    PoolableNode node = BitMask.acquire(entity, (byte)8);
                    PoolableNode w = tile.owner;
                    if(null == w)
                    {
                        tile.owner = node;
                    } else
                    {
                        for(; null != w.next; w = w.next);
                        w.next = node;
                    }
                    // The last filled footprint tile in x-then-y order supplies the values copied
                    // to the tiles that have none.
                    if(altMode != 0 && 0 != (colorGrid[x][y] & 0xff000000))
                    {
                        color = colorGrid[x][y];
                        shade = tileTextures[x][y];
                        shadeLevel = shadeLevels[x][y];
                    }
                    if(!add && null != tile.secondaryRef && tile.secondaryRef.height > maxHeight)
                        maxHeight = tile.secondaryRef.height;
                }
            }

        }

        if(altMode != 0 && (color & 0xff000000) != 0)
        {
            for(int x = min; x <= min1; x++)
            {
                for(int y = min2; y <= min3; y++)
                    if((colorGrid[x][y] & 0xff000000) == 0)
                    {
                        colorGrid[x][y] = color;
                        tileTextures[x][y] = shade;
                        shadeLevels[x][y] = shadeLevel;
                    }

            }

        }
        if(add)
        {
            // Appends with no capacity check; more than 5076 entries throws
            // ArrayIndexOutOfBoundsException.
            locList[(locCount += 495951455) * 1324367263 - 1] = entity;
            entity.tileData = this;
        } else
        {
            int j = altLayers == activeLayers ? 1 : 0;
            if(entity.isEnabled(904413835))
            {
                if(entity.isAvailable(1947133077))
                {
                    entity.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = entity;
                } else
                {
                    entity.parentLayer = sceneHeads[j];
                    sceneHeads[j] = entity;
                }
            } else
            {
                entity.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = entity;
            }
        }
        if(add)
        {
            Vector3 position = Vector3.copyOf(entity.getWorldTransform().transform);
            position.y -= (float)maxHeight;
            entity.setPosition(position);
            position.release();
        }
        return true;
    }

    /**
     * Returns the unsigned overlay byte of (x, y), or 0 without tables.
     */
    public int getOverlayIdC(int x, int y)
    {
        return overlayIds != null ? overlayIds[x][y] & 0xff : 0;
    }

    /**
     * Scales the width and height of the tile's tertiaryRef and tag by scale / (16 << (tile shift
     * - 7)), truncating to short. For example, with a shift of 7 the divisor is 16, so a scale of
     * 32 doubles a width of 100 to 200. An empty tile is left alone.
     */
    public void scaleModels(int level, int x, int y, int scale)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null == tile)
            return;
        TileSceneEntity model = tile.tertiaryRef;
        TileSceneEntity model2 = tile.tag;
        if(model != null)
        {
            // Multiplying before dividing keeps the fraction: 32 * 100 / 16 gives 200, where
            // dividing first would give 2 * 100 as well only because 16 divides 32 evenly.
            model.width = (short)(scale * model.width / (16 << tileShift * -922354107 - 7));
            model.height = (short)(scale * model.height / (16 << -922354107 * tileShift - 7));
        }
        if(model2 != null)
        {
            model2.width = (short)(model2.width * scale / (16 << -922354107 * tileShift - 7));
            model2.height = (short)(scale * model2.height / (16 << -922354107 * tileShift - 7));
        }
    }

    /**
     * Same scaling as scaleModels: both models are multiplied by scale and divided by 16 shifted
     * by the tile shift less 7.
     */
    public void scaleModelsB(int level, int x, int y, int scale)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null == tile)
            return;
        TileSceneEntity model = tile.tertiaryRef;
        TileSceneEntity model2 = tile.tag;
        if(model != null)
        {
            model.width = (short)(scale * model.width / (16 << tileShift * -922354107 - 7));
            model.height = (short)(scale * model.height / (16 << -922354107 * tileShift - 7));
        }
        if(model2 != null)
        {
            model2.width = (short)(model2.width * scale / (16 << -922354107 * tileShift - 7));
            model2.height = (short)(scale * model2.height / (16 << -922354107 * tileShift - 7));
        }
    }

    /**
     * Same scaling as scaleModels, applied to tertiaryRef and tag.
     */
    public void scaleModelsC(int level, int x, int y, int scale)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null == tile)
            return;
        TileSceneEntity model = tile.tertiaryRef;
        TileSceneEntity model2 = tile.tag;
        if(model != null)
        {
            model.width = (short)(scale * model.width / (16 << tileShift * -922354107 - 7));
            model.height = (short)(scale * model.height / (16 << -922354107 * tileShift - 7));
        }
        if(model2 != null)
        {
            model2.width = (short)(model2.width * scale / (16 << -922354107 * tileShift - 7));
            model2.height = (short)(scale * model2.height / (16 << -922354107 * tileShift - 7));
        }
    }

    /**
     * Same scaling as scaleModels; for example, a scale of 8 with a shift of 7 halves every size,
     * with the result truncated.
     */
    public void scaleModelsD(int level, int x, int y, int scale)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null == tile)
            return;
        TileSceneEntity model = tile.tertiaryRef;
        TileSceneEntity model2 = tile.tag;
        if(model != null)
        {
            model.width = (short)(scale * model.width / (16 << tileShift * -922354107 - 7));
            model.height = (short)(scale * model.height / (16 << -922354107 * tileShift - 7));
        }
        if(model2 != null)
        {
            model2.width = (short)(model2.width * scale / (16 << -922354107 * tileShift - 7));
            model2.height = (short)(scale * model2.height / (16 << -922354107 * tileShift - 7));
        }
    }

    /**
     * Same release of every locList entry's tile nodes as clearLocs, leaving scene chains
     * untouched.
     */
    public void clearLocListB()
    {
        for(int i = 0; i < locCount * 1324367263; i++)
        {
            removeLoc(locList[i], true, (byte)-116);
            locList[i] = null;
        }

        locCount = 0;
    }

    /**
     * Follows renderPass step for step. It sorts chain and locList entities into early and late
     * lists, draws the early list ascending, paints the ground level by level through paintMask,
     * then draws the late list descending. passFlags bits 2 and 1 skip the same parts.
     */
    void renderPassD(boolean alt, byte[][][] planes, int minLevel, byte marker, int passFlags)
    {
        int slot = alt ? 1 : 0;
        sortedCount = 0;
        drawLaterCount = 0;
        passCount += 753107035;
        if((passFlags & 2) == 0)
        {
            for(MapLayer e = sceneHeads[slot]; null != e; e = e.parentLayer)
            {
                refreshEntityYA(e, 1769451488);
                if(e.visibleCount * 1648188067 != -1 && !isEntityVisible(e, alt, planes, minLevel, marker))
                    sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = e;
            }

        }
        if((passFlags & 1) == 0)
        {
            for(MapLayer e = sceneHeadsLow[slot]; null != e; e = e.parentLayer)
            {
                refreshEntityYA(e, 1769451488);
                if(1648188067 * e.visibleCount != -1 && !isEntityVisible(e, alt, planes, minLevel, marker))
                    drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = e;
            }

            for(MapLayer e = sceneHeadsHigh[slot]; e != null; e = e.parentLayer)
            {
                refreshEntityYA(e, 1769451488);
                if(-1 != 1648188067 * e.visibleCount && !isEntityVisible(e, alt, planes, minLevel, marker))
                {
                    if(e.isAvailable(1227444545))
                        drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = e;
                    else
                        sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = e;
                }
            }

            if(!alt)
            {
                for(int i = 0; i < locCount * 1324367263; i++)
                {
                    refreshEntityYA(locList[i], 1769451488);
                    if(locList[i].visibleCount * 1648188067 != -1 && !isEntityVisible(locList[i], alt, planes, minLevel, marker))
                    {
                        if(locList[i].isAvailable(-674858592))
                            drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = locList[i];
                        else
                            sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = locList[i];
                    }
                }

            }
        }
        if(-1442953573 * sortedCount > 0)
        {
            // Ascending by key, with ties split by position as in sortByHeight.
            sortByHeight(sortedVisible, 0, sortedCount * -1442953573 - 1);
            for(int i = 0; i < -1442953573 * sortedCount; i++)
                drawEntity(sortedVisible[i], scratchBuffers);

        }
        if(animated)
            surface.setLights(0, null);
        if(0 == (passFlags & 2))
        {
            for(int level = 0; level < 591147743 * levelCount; level++)
                if(level >= minLevel && planes != null)
                {
                    // Trims the window at the map's far edge, as in renderPass, so tile indices
                    // never reach the map size.
                    int width = walkable.length;
                    if(-1707324627 * clipMinX + walkable.length > sizeX * -1635308519)
                        width -= -1707324627 * clipMinX + walkable.length - sizeX * -1635308519;
                    int depth = walkable[0].length;
                    if(walkable[0].length + 232757815 * clipMinY > sizeY * 550510257)
                        depth -= walkable[0].length + clipMinY * 232757815 - 550510257 * sizeY;
                    boolean[][] visible = visibleGrid;
                    if(dynamicView)
                    {
                        for(int gx = -1403420401 * clipOffX; gx < width; gx++)
                        {
                            int tx = clipMinX * -1707324627 + gx - -1403420401 * clipOffX;
                            for(int gy = clipOffY * 1308066309; gy < depth; gy++)
                            {
                                visible[gx][gy] = false;
                                if(walkable[gx][gy])
                                {
                                    int ty = 232757815 * clipMinY + gy - 1308066309 * clipOffY;
                                    // Searches down from this level for the first tile whose kind
                                    // equals the level; that tile alone decides the cell.
                                    for(int lv = level; lv >= 0; lv--)
                                    {
                                        if(activeTiles[lv][tx][ty] == null || level != activeTiles[lv][tx][ty].kind)
                                            continue;
                                        if(lv >= minLevel && marker == planes[lv][tx][ty] || renderer.isOccluded(level, tx, ty))
                                            visible[gx][gy] = false;
                                        else
                                            visible[gx][gy] = true;
                                        break;
                                    }

                                }
                            }

                        }

                    }
                    activeLayers[level].paintMask(-1552907601 * viewTileX, viewTileY * 1229359053, viewRadius * 1745832833, visibleGrid, false, passFlags);
                } else
                {
                    int width = walkable.length;
                    if(walkable.length + -1707324627 * clipMinX > sizeX * -1635308519)
                        width -= clipMinX * -1707324627 + walkable.length - sizeX * -1635308519;
                    int depth = walkable[0].length;
                    if(clipMinY * 232757815 + walkable[0].length > sizeY * 550510257)
                        depth -= walkable[0].length + clipMinY * 232757815 - sizeY * 550510257;
                    boolean[][] visible = visibleGrid;
                    if(dynamicView)
                    {
                      for(int gx = clipOffX * -1403420401; gx < width; gx++)
                      {
                          int tx = gx + -1707324627 * clipMinX - -1403420401 * clipOffX;
                          for(int gy = clipOffY * 1308066309; gy < depth; gy++)
                          {
                              // Outside the minLevel range the cell simply follows walkable and
                              // the renderer's occlusion answer.
                              if(walkable[gx][gy] && !renderer.isOccluded(level, tx, 232757815 * clipMinY + gy - clipOffY * 1308066309))
                                  visible[gx][gy] = true;
                              else
                                  visible[gx][gy] = false;
                          }

                      }

                    }
                    activeLayers[level].paintMask(-1552907601 * viewTileX, 1229359053 * viewTileY, 1745832833 * viewRadius, visibleGrid, true, passFlags);
                }

        }

        if(drawLaterCount * 1700620221 > 0)
        {
            sortByHeightDesc(drawLater, 0, 1700620221 * drawLaterCount - 1);
            for(int i = 0; i < drawLaterCount * 1700620221; i++)
                drawEntity(drawLater[i], scratchBuffers);

        }
    }

    /**
     * Returns the unsigned height byte of (x, y), or 0 without tables.
     */
    public int getTileHeightC(int x, int y)
    {
        return null != tileHeights ? tileHeights[x][y] & 0xff : 0;
    }

    public void onPaint(int unused)
    {
    }

    /**
     * Returns the unsigned shade byte of (x, y), or 0 without tables; drawEntity uses it for the
     * environment's shade.
     */
    public int getShadeC(int x, int y, byte b)
    {
        try
        {
            return shadeLevels != null ? shadeLevels[x][y] & 0xff : 0;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.h(").append(')').toString());
        }
    }

    /**
     * Same steps as drawEntity: lights when animated, the alternate-mode environment from the
     * clamped tile, then queuing or recycling of the entity's HitTester.
     */
    void drawEntityC(MapLayer entity, MovingSprite[] lights)
    {
        if(animated)
        {
            int count = entity.scoreOptions(lights, 499135371);
            surface.setLights(count, lights);
        }
        if(altLayers == activeLayers)
        {
            int tx = 0;
            int ty = 0;
            Vector3 position = entity.getWorldTransform().transform;
            int a;
            int c;
            if(entity instanceof ShapedEntity)
            {
                a = ((ShapedEntity)entity).minX;
                c = ((ShapedEntity)entity).minY;
            } else
            {
                a = (int)position.x >> -922354107 * tileShift;
                c = (int)position.z >> -922354107 * tileShift;
            }
            // Clamps the sampled tile into the map, so entities past the edge take the nearest
            // tile's values.
            int min = Math.min(sizeX * -1635308519 - 1, Math.max(0, a));
            int min1 = Math.min(sizeY * 550510257 - 1, Math.max(0, c));
            Utf8Writer info = new Utf8Writer();
            info.colour = getGroundTexture(min, min1, 408373063) * 1205072325;
            info.texture = getTexture(min, min1, -1739609008) * 1737036521;
            info.shade = getShadeC(min, min1, (byte)-57) * 902473883;
            info.wallFlags = getWallFlags(min, min1, 2085709940) * -74244167;
            info.overlayId = getOverlayId(min, min1, -799193126) * -987847309;
            info.height = getTileHeight(min, min1, 1961058949) * -2063810779;
            surface.applyEnvironment(layers[0].getHeight((int)position.x, (int)position.z, -1555159895), info);
        }
        HitTester hit = entity.createRoute(surface, (byte)-64);
        if(hit != null)
            if(hit.flag)
            {
                hit.context = entity;
                pendingQueue.insertNode(hit, -192872599);
            } else
            {
                StateCodes.recycleBuffer(hit, (byte)-110);
            }
    }

    /**
     * Same partition as sortByHeight and hands both halves to sortByHeight, so the result is the
     * same ascending order.
     */
    void sortByHeightAsc(MapLayer[] layers, int lo, int hi)
    {
        if(lo < hi)
        {
            int mid = (lo + hi) / 2;
            int p = lo;
            MapLayer pivot = layers[mid];
            layers[mid] = layers[hi];
            layers[hi] = pivot;
            int pivotKey = 1648188067 * pivot.visibleCount;
            for(int i = lo; i < hi; i++)
                if(1648188067 * layers[i].visibleCount < (i & 1) + pivotKey)
                {
                    MapLayer swap = layers[i];
                    layers[i] = layers[p];
                    layers[p++] = swap;
                }

            layers[hi] = layers[p];
            layers[p] = pivot;
            sortByHeight(layers, lo, p - 1);
            sortByHeight(layers, p + 1, hi);
        }
    }

    /**
     * Replaces the active set's ground grid at level.
     */
    public void setLayerRendererC(int level, InterpolatedGrid grid)
    {
        activeLayers[level] = grid;
    }

    /**
     * Replaces the active set's ground grid at level; in alternate mode only 0 is in range.
     */
    public void setLayerRenderer(int level, InterpolatedGrid grid)
    {
        activeLayers[level] = grid;
    }

    /**
     * Mode switch used by the constructor and draw. flag true selects the alternate tiles and
     * grids, unless unused is 591072221 or more, which throws before the switch. levelCount is
     * then reset from the chosen grid.
     */
    public void setLayerModeChecked(boolean flag, int unused)
    {
        try
        {
            if(flag)
            {
                if(unused >= 591072221)
                    throw new IllegalStateException();
                activeTiles = altTiles;
                activeLayers = altLayers;
            } else
            {
                activeTiles = baseTiles;
                activeLayers = layers;
            }
            levelCount = 1804863775 * activeTiles.length;
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.d(").append(')').toString());
        }
    }

    /**
     * Same steps as renderPass: the two entity lists are built, the early list is drawn in
     * ascending order, the ground of each level is painted through the visibility grid, and the
     * late list is drawn in descending order.
     */
    void renderPassB(boolean alt, byte[][][] planes, int minLevel, byte marker, int passFlags)
    {
        int slot = alt ? 1 : 0;
        sortedCount = 0;
        drawLaterCount = 0;
        passCount += 753107035;
        if((passFlags & 2) == 0)
        {
            for(MapLayer e = sceneHeads[slot]; null != e; e = e.parentLayer)
            {
                refreshEntityYA(e, 1769451488);
                if(e.visibleCount * 1648188067 != -1 && !isEntityVisible(e, alt, planes, minLevel, marker))
                    sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = e;
            }

        }
        if((passFlags & 1) == 0)
        {
            for(MapLayer e = sceneHeadsLow[slot]; null != e; e = e.parentLayer)
            {
                refreshEntityYA(e, 1769451488);
                if(1648188067 * e.visibleCount != -1 && !isEntityVisible(e, alt, planes, minLevel, marker))
                    drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = e;
            }

            for(MapLayer e = sceneHeadsHigh[slot]; e != null; e = e.parentLayer)
            {
                refreshEntityYA(e, 1769451488);
                if(-1 != 1648188067 * e.visibleCount && !isEntityVisible(e, alt, planes, minLevel, marker))
                {
                    if(e.isAvailable(-160075565))
                        drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = e;
                    else
                        sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = e;
                }
            }

            if(!alt)
            {
                for(int i = 0; i < locCount * 1324367263; i++)
                {
                    refreshEntityYA(locList[i], 1769451488);
                    if(locList[i].visibleCount * 1648188067 != -1 && !isEntityVisible(locList[i], alt, planes, minLevel, marker))
                    {
                        if(locList[i].isAvailable(-2090934921))
                            drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = locList[i];
                        else
                            sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = locList[i];
                    }
                }

            }
        }
        if(-1442953573 * sortedCount > 0)
        {
            // Draws in ascending key order before any ground is painted.
            sortByHeight(sortedVisible, 0, sortedCount * -1442953573 - 1);
            for(int i = 0; i < -1442953573 * sortedCount; i++)
                drawEntity(sortedVisible[i], scratchBuffers);

        }
        if(animated)
            surface.setLights(0, null);
        if(0 == (passFlags & 2))
        {
            for(int level = 0; level < 591147743 * levelCount; level++)
                if(level >= minLevel && planes != null)
                {
                    int width = walkable.length;
                    if(-1707324627 * clipMinX + walkable.length > sizeX * -1635308519)
                        width -= -1707324627 * clipMinX + walkable.length - sizeX * -1635308519;
                    int depth = walkable[0].length;
                    if(walkable[0].length + 232757815 * clipMinY > sizeY * 550510257)
                        depth -= walkable[0].length + clipMinY * 232757815 - 550510257 * sizeY;
                    boolean[][] visible = visibleGrid;
                    if(dynamicView)
                    {
                        for(int gx = -1403420401 * clipOffX; gx < width; gx++)
                        {
                            int tx = clipMinX * -1707324627 + gx - -1403420401 * clipOffX;
                            for(int gy = clipOffY * 1308066309; gy < depth; gy++)
                            {
                                visible[gx][gy] = false;
                                if(walkable[gx][gy])
                                {
                                    int ty = 232757815 * clipMinY + gy - 1308066309 * clipOffY;
                                    for(int lv = level; lv >= 0; lv--)
                                    {
                                        // Tiles whose kind differs from the level being painted
                                        // are passed over.
                                        if(activeTiles[lv][tx][ty] == null || level != activeTiles[lv][tx][ty].kind)
                                            continue;
                                        if(lv >= minLevel && marker == planes[lv][tx][ty] || renderer.isOccluded(level, tx, ty))
                                            visible[gx][gy] = false;
                                        else
                                            visible[gx][gy] = true;
                                        break;
                                    }

                                }
                            }

                        }

                    }
                    activeLayers[level].paintMask(-1552907601 * viewTileX, viewTileY * 1229359053, viewRadius * 1745832833, visibleGrid, false, passFlags);
                } else
                {
                    int width = walkable.length;
                    if(walkable.length + -1707324627 * clipMinX > sizeX * -1635308519)
                        width -= clipMinX * -1707324627 + walkable.length - sizeX * -1635308519;
                    int depth = walkable[0].length;
                    if(clipMinY * 232757815 + walkable[0].length > sizeY * 550510257)
                        depth -= walkable[0].length + clipMinY * 232757815 - sizeY * 550510257;
                    boolean[][] visible = visibleGrid;
                    if(dynamicView)
                    {
                      for(int gx = clipOffX * -1403420401; gx < width; gx++)
                      {
                          int tx = gx + -1707324627 * clipMinX - -1403420401 * clipOffX;
                          for(int gy = clipOffY * 1308066309; gy < depth; gy++)
                          {
                              if(walkable[gx][gy] && !renderer.isOccluded(level, tx, 232757815 * clipMinY + gy - clipOffY * 1308066309))
                                  visible[gx][gy] = true;
                              else
                                  visible[gx][gy] = false;
                          }

                      }

                    }
                    activeLayers[level].paintMask(-1552907601 * viewTileX, 1229359053 * viewTileY, 1745832833 * viewRadius, visibleGrid, true, passFlags);
                }

        }

        if(drawLaterCount * 1700620221 > 0)
        {
            // Entities drawn after the ground go greatest key first.
            sortByHeightDesc(drawLater, 0, 1700620221 * drawLaterCount - 1);
            for(int i = 0; i < drawLaterCount * 1700620221; i++)
                drawEntity(drawLater[i], scratchBuffers);

        }
    }

    /**
     * Returns the unsigned overlay byte of (x, y), or 0 without tables.
     */
    public int getOverlayIdB(int x, int y)
    {
        return overlayIds != null ? overlayIds[x][y] & 0xff : 0;
    }

    /**
     * Stores and chains the primary and the optional side entity, like setBoundLocs without the
     * flags check.
     */
    public void setBoundLocsB(int level, int x, int y, DirectionalEntity primary, DirectionalEntity side)
    {
        CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)-1);
        if(tile != null)
        {
            tile.primaryRef = primary;
            tile.sideRef = side;
            int j = activeLayers != altLayers ? 0 : 1;
            if(primary.isEnabled(1096294064))
            {
                if(primary.isAvailable(1544294162))
                {
                    primary.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = primary;
                } else
                {
                    primary.parentLayer = sceneHeads[j];
                    sceneHeads[j] = primary;
                }
            } else
            {
                primary.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = primary;
            }
            if(null != side)
                if(side.isEnabled(604080261))
                {
                    if(side.isAvailable(1906853342))
                    {
                        side.parentLayer = sceneHeadsLow[j];
                        sceneHeadsLow[j] = side;
                    } else
                    {
                        side.parentLayer = sceneHeads[j];
                        sceneHeads[j] = side;
                    }
                } else
                {
                    side.parentLayer = sceneHeadsHigh[j];
                    sceneHeadsHigh[j] = side;
                }
        }
    }

    /**
     * Same as setBoundLocsB: both entities are stored on the tile, then each is pushed onto the
     * chain its flags select in the active set.
     */
    public void setBoundLocsC(int level, int x, int y, DirectionalEntity primary, DirectionalEntity side)
    {
        CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)-81);
        if(tile != null)
        {
            tile.primaryRef = primary;
            tile.sideRef = side;
            int j = activeLayers != altLayers ? 0 : 1;
            if(primary.isEnabled(1325883979))
            {
                if(primary.isAvailable(1931004250))
                {
                    primary.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = primary;
                } else
                {
                    primary.parentLayer = sceneHeads[j];
                    sceneHeads[j] = primary;
                }
            } else
            {
                primary.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = primary;
            }
            if(null != side)
                if(side.isEnabled(499414277))
                {
                    if(side.isAvailable(-2050509451))
                    {
                        side.parentLayer = sceneHeadsLow[j];
                        sceneHeadsLow[j] = side;
                    } else
                    {
                        side.parentLayer = sceneHeads[j];
                        sceneHeads[j] = side;
                    }
                } else
                {
                    side.parentLayer = sceneHeadsHigh[j];
                    sceneHeadsHigh[j] = side;
                }
        }
    }

    /**
     * Same as setBoundLocsB; the tile is created if missing, and nothing changes when it cannot
     * be.
     */
    public void setBoundLocsD(int level, int x, int y, DirectionalEntity primary, DirectionalEntity side)
    {
        CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)-69);
        if(tile != null)
        {
            tile.primaryRef = primary;
            tile.sideRef = side;
            int j = activeLayers != altLayers ? 0 : 1;
            if(primary.isEnabled(861864043))
            {
                if(primary.isAvailable(-768896087))
                {
                    primary.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = primary;
                } else
                {
                    primary.parentLayer = sceneHeads[j];
                    sceneHeads[j] = primary;
                }
            } else
            {
                primary.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = primary;
            }
            if(null != side)
                if(side.isEnabled(-738583572))
                {
                    if(side.isAvailable(655448506))
                    {
                        side.parentLayer = sceneHeadsLow[j];
                        sceneHeadsLow[j] = side;
                    } else
                    {
                        side.parentLayer = sceneHeads[j];
                        sceneHeads[j] = side;
                    }
                } else
                {
                    side.parentLayer = sceneHeadsHigh[j];
                    sceneHeadsHigh[j] = side;
                }
        }
    }

    /**
     * Stores model and model2 on the tile and chains them by their flags; model must not be null.
     */
    public void setModelsD(int level, int x, int y, TileSceneEntity model, TileSceneEntity model2)
    {
        CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)13);
        if(tile != null)
        {
            tile.tertiaryRef = model;
            tile.tag = model2;
            int j = activeLayers != altLayers ? 0 : 1;
            if(model.isEnabled(-1188007923))
            {
                if(model.isAvailable(2128162094))
                {
                    model.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = model;
                } else
                {
                    model.parentLayer = sceneHeads[j];
                    sceneHeads[j] = model;
                }
            } else
            {
                model.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = model;
            }
            if(null != model2)
                if(model2.isEnabled(-896001837))
                {
                    if(model2.isAvailable(1182106425))
                    {
                        model2.parentLayer = sceneHeadsLow[j];
                        sceneHeadsLow[j] = model2;
                    } else
                    {
                        model2.parentLayer = sceneHeads[j];
                        sceneHeads[j] = model2;
                    }
                } else
                {
                    model2.parentLayer = sceneHeadsHigh[j];
                    sceneHeadsHigh[j] = model2;
                }
        }
    }

    /**
     * Runs paintRange over levels 1 to the top, the same as markDirty.
     */
    public void clearAllLocs()
    {
        paintRange(1, levelCount * 591147743, -911268771);
    }

    /**
     * Same as setModelsD: the models are stored in tertiaryRef and tag, then chained into the
     * active set.
     */
    public void setModelsC(int level, int x, int y, TileSceneEntity model, TileSceneEntity model2)
    {
        CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)-85);
        if(tile != null)
        {
            tile.tertiaryRef = model;
            tile.tag = model2;
            int j = activeLayers != altLayers ? 0 : 1;
            if(model.isEnabled(-1470837261))
            {
                if(model.isAvailable(-1162161264))
                {
                    model.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = model;
                } else
                {
                    model.parentLayer = sceneHeads[j];
                    sceneHeads[j] = model;
                }
            } else
            {
                model.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = model;
            }
            if(null != model2)
                if(model2.isEnabled(237144258))
                {
                    if(model2.isAvailable(-500788411))
                    {
                        model2.parentLayer = sceneHeadsLow[j];
                        sceneHeadsLow[j] = model2;
                    } else
                    {
                        model2.parentLayer = sceneHeads[j];
                        sceneHeads[j] = model2;
                    }
                } else
                {
                    model2.parentLayer = sceneHeadsHigh[j];
                    sceneHeadsHigh[j] = model2;
                }
        }
    }

    /**
     * Same as setModelsD; model2 is chained only when present.
     */
    public void setModelsB(int level, int x, int y, TileSceneEntity model, TileSceneEntity model2)
    {
        CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)59);
        if(tile != null)
        {
            tile.tertiaryRef = model;
            tile.tag = model2;
            int j = activeLayers != altLayers ? 0 : 1;
            if(model.isEnabled(-1510566765))
            {
                if(model.isAvailable(-817951640))
                {
                    model.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = model;
                } else
                {
                    model.parentLayer = sceneHeads[j];
                    sceneHeads[j] = model;
                }
            } else
            {
                model.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = model;
            }
            if(null != model2)
                if(model2.isEnabled(2022000747))
                {
                    if(model2.isAvailable(1540977230))
                    {
                        model2.parentLayer = sceneHeadsLow[j];
                        sceneHeadsLow[j] = model2;
                    } else
                    {
                        model2.parentLayer = sceneHeads[j];
                        sceneHeads[j] = model2;
                    }
                } else
                {
                    model2.parentLayer = sceneHeadsHigh[j];
                    sceneHeadsHigh[j] = model2;
                }
        }
    }

    /**
     * Stores the ground decoration in secondaryRef and chains it by its flags, like setGroundLoc
     * without the b check.
     */
    public void setGroundLocB(int level, int x, int y, TileDecoration decoration)
    {
        CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)-96);
        if(null != tile)
        {
            tile.secondaryRef = decoration;
            int j = activeLayers != altLayers ? 0 : 1;
            if(decoration.isEnabled(1954631708))
            {
                if(decoration.isAvailable(-1822825129))
                {
                    decoration.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = decoration;
                } else
                {
                    decoration.parentLayer = sceneHeads[j];
                    sceneHeads[j] = decoration;
                }
            } else
            {
                decoration.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = decoration;
            }
        }
    }

    /**
     * Same lighting spread as buildLighting: each shade found on levels from to to-1 is painted
     * onto every lower non-null grid at the average corner height gap. It returns early, or never
     * starts, when unused is 1758223384 or more.
     */
    void paintRange(int from, int to, int unused)
    {
        try
        {
            ShadeData shade = null;
            for(int l = from; l < to; l++)
            {
                if(unused >= 1758223384)
                    return;
                InterpolatedGrid grid = layers[l];
                if(null != grid)
                {
                    if(unused >= 1758223384)
                        return;
                    for(int y = 0; y < 550510257 * sizeY; y++)
                    {
                        for(int x = 0; x < sizeX * -1635308519; x++)
                        {
                            if(unused >= 1758223384)
                                return;
                            shade = grid.lookupShade(x, y, shade);
                            if(shade != null)
                            {
                                int px = x << tileShift * -922354107;
                                int py = y << tileShift * -922354107;
                                for(int below = l - 1; below >= 0; below--)
                                {
                                    InterpolatedGrid lower = layers[below];
                                    if(lower == null)
                                    {
                                        if(unused >= 1758223384)
                                            return;
                                    } else
                                    {
                                        int h0 = grid.getRaw(x, y, -1909372264) - lower.getRaw(x, y, -1921825043);
                                        int h1 = grid.getRaw(x + 1, y, -1797413287) - lower.getRaw(1 + x, y, -1656903485);
                                        // Average of the four corner gaps; for example, gaps of 8,
                                        // 8, 12 and 12 give 40 / 4 = 10.
                                        lower.paintRegion(shade, px, (grid.getRaw(x + 1, 1 + y, -1224526968) - lower.getRaw(x + 1, 1 + y, -1007484550) + (h1 + h0) + (grid.getRaw(x, y + 1, -1475354137) - lower.getRaw(x, y + 1, -1679816360))) / 4, py, 0, false);
                                    }
                                }

                            }
                        }

                    }

                }
            }

            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.aq(").append(')').toString());
        }
    }

    /**
     * Places the animation at the tile's corner plus the margin with the given height, stores it
     * in link and chains it.
     */
    public void setAnimTileB(int level, int x, int y, int height, FixedMapLayer anim)
    {
        CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)36);
        if(null != tile)
        {
            anim.setPosition(new Vector3((x << tileShift * -922354107) + 599350179 * margin, height, (y << tileShift * -922354107) + 599350179 * margin));
            tile.link = anim;
            int j = activeLayers != altLayers ? 0 : 1;
            if(anim.isEnabled(1242878537))
            {
                if(anim.isAvailable(-1527933444))
                {
                    anim.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = anim;
                } else
                {
                    anim.parentLayer = sceneHeads[j];
                    sceneHeads[j] = anim;
                }
            } else
            {
                anim.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = anim;
            }
        }
    }

    /**
     * Same as addSection without the flags checks. The job is appended, and its id goes into the
     * first free 16-bit field of each covered tile's occupancy on the chosen levels. Jobs past
     * 65033 are dropped, and tiles with four ids already skip this one.
     */
    public void addSectionB(UiManager job)
    {
        if(-2052376285 * pendingCount >= 65033)
            return;
        MovingSprite source = job.output;
        sectionJobs[-2052376285 * pendingCount] = job;
        sectionDone[-2052376285 * pendingCount] = false;
        pendingCount += 1407237771;
        int fromLevel = job.type * 192873307;
        if(job.fromGround)
            fromLevel = 0;
        int toLevel = job.type * 192873307;
        if(job.toTop)
            toLevel = levelCount * 591147743 - 1;
        for(int lv = fromLevel; lv <= toLevel; lv++)
        {
            int spanIndex = 0;
            // Rows above the map are skipped by advancing spanIndex, so each segment still meets
            // its own row.
            int minZ = source.getPositionZ(-1855137429) - source.getFrame(65535) + 599350179 * margin >> -922354107 * tileShift;
            if(minZ < 0)
            {
                spanIndex -= minZ;
                minZ = 0;
            }
            int maxZ = source.getPositionZ(-1736406625) + source.getFrame(65535) - 599350179 * margin >> -922354107 * tileShift;
            if(maxZ >= 550510257 * sizeY)
                maxZ = sizeY * 550510257 - 1;
            for(int tz = minZ; tz <= maxZ; tz++)
            {
                short span = job.segments[spanIndex++];
                // Start column is the shape's left edge in tiles plus the segment's high byte,
                // with its length in the low byte.
                int minTx = (source.getPositionX((byte)-28) - source.getFrame(65535) + 599350179 * margin >> tileShift * -922354107) + (span >>> 8);
                int maxTx = (span & 0xff) + minTx - 1;
                if(minTx < 0)
                    minTx = 0;
                if(maxTx >= -1635308519 * sizeX)
                    maxTx = -1635308519 * sizeX - 1;
                for(int tx = minTx; tx <= maxTx; tx++)
                {
                    long packed = occupancy[lv][tx][tz];
                    if(0L == (packed & 0xffffL))
                        occupancy[lv][tx][tz] = packed | -2052376285 * pendingCount;
                    else
                    if((packed & 0xffff0000L) == 0L)
                        occupancy[lv][tx][tz] = packed | (long)(-2052376285 * pendingCount) << 16;
                    else
                    if(0L == (packed & 0xffff00000000L))
                        occupancy[lv][tx][tz] = packed | (long)(-2052376285 * pendingCount) << 32;
                    else
                    if((packed & ~0xffffffffffffL) == 0L)
                        occupancy[lv][tx][tz] = packed | (long)(pendingCount * -2052376285) << 48;
                }

            }

        }

    }

    /**
     * Spreads every level's shades onto the levels below through paintRange, starting from level
     * 1.
     */
    public void paintAll()
    {
        paintRange(1, levelCount * 591147743, 1375577862);
    }

    /**
     * Same lighting spread as buildLighting over levels from up to to - 1.
     */
    void buildLightingB(int from, int to)
    {
        ShadeData shade = null;
        for(int l = from; l < to; l++)
        {
            InterpolatedGrid grid = layers[l];
            if(null != grid)
            {
                for(int y = 0; y < 550510257 * sizeY; y++)
                {
                    for(int x = 0; x < sizeX * -1635308519; x++)
                    {
                        shade = grid.lookupShade(x, y, shade);
                        if(shade != null)
                        {
                            int px = x << tileShift * -922354107;
                            int py = y << tileShift * -922354107;
                            for(int below = l - 1; below >= 0; below--)
                            {
                                InterpolatedGrid lower = layers[below];
                                if(lower != null)
                                {
                                    int h0 = grid.getRaw(x, y, -966366046) - lower.getRaw(x, y, -1760433198);
                                    int h1 = grid.getRaw(x + 1, y, -2104104752) - lower.getRaw(1 + x, y, -1332894618);
                                    lower.paintRegion(shade, px, (grid.getRaw(x + 1, 1 + y, -1330194889) - lower.getRaw(x + 1, 1 + y, -1524859928) + (h1 + h0) + (grid.getRaw(x, y + 1, -1208641985) - lower.getRaw(x, y + 1, -1793946924))) / 4, py, 0, false);
                                }
                            }

                        }
                    }

                }

            }
        }

    }

    /**
     * Same lighting spread as buildLighting; null grids are skipped both as sources and as
     * targets.
     */
    void buildLightingC(int from, int to)
    {
        ShadeData shade = null;
        for(int l = from; l < to; l++)
        {
            InterpolatedGrid grid = layers[l];
            if(null != grid)
            {
                for(int y = 0; y < 550510257 * sizeY; y++)
                {
                    for(int x = 0; x < sizeX * -1635308519; x++)
                    {
                        shade = grid.lookupShade(x, y, shade);
                        if(shade != null)
                        {
                            int px = x << tileShift * -922354107;
                            int py = y << tileShift * -922354107;
                            for(int below = l - 1; below >= 0; below--)
                            {
                                InterpolatedGrid lower = layers[below];
                                if(lower != null)
                                {
                                    int h0 = grid.getRaw(x, y, -1015052171) - lower.getRaw(x, y, -1737119537);
                                    int h1 = grid.getRaw(x + 1, y, -1855865172) - lower.getRaw(1 + x, y, -1802551082);
                                    lower.paintRegion(shade, px, (grid.getRaw(x + 1, 1 + y, -1117908758) - lower.getRaw(x + 1, 1 + y, -1238813410) + (h1 + h0) + (grid.getRaw(x, y + 1, -1567374949) - lower.getRaw(x, y + 1, -1742477602))) / 4, py, 0, false);
                                }
                            }

                        }
                    }

                }

            }
        }

    }

    /**
     * Links into entity the ground decorations on four neighbouring tiles that matchesId accepts:
     * (x+1, y), (x, y+1), (x+1, y+1) and (x+1, y-1). Each is checked against the map bounds.
     * Offsets are one tile on the shifted axes, and the height argument is a difference of
     * four-corner averages. Any flags but -1852023856 throws or returns.
     */
    void collectEdgeShadowsB(MapLayer entity, int level, int x, int y, int flags)
    {
        try
        {
            if(x + 1 < sizeX * -1635308519)
            {
                CacheEntry2 tile = activeTiles[level][x + 1][y];
                if(tile != null && tile.secondaryRef != null && tile.secondaryRef.matchesId(-855519143))
                {
                    if(flags != -1852023856)
                        throw new IllegalStateException();
                    int heightDiff = (activeLayers[level].getRaw(1 + x, y, -1653637153) + activeLayers[level].getRaw(1 + (1 + x), y, -1676866278) + activeLayers[level].getRaw(1 + x, y + 1, -1389960635) + activeLayers[level].getRaw(1 + (1 + x), 1 + y, -1550913143)) / 4 - (activeLayers[level].getRaw(x, y, -1245296010) + activeLayers[level].getRaw(x + 1, y, -2000947004) + activeLayers[level].getRaw(x, y + 1, -1968986384) + activeLayers[level].getRaw(x + 1, y + 1, -2118875687)) / 4;
                    // Offset one tile along x and zero along z for the right-hand neighbour.
                    entity.linkChild(surface, tile.secondaryRef, tileSize * -1954280945, heightDiff, 0, true, (byte)87);
                }
            }
            if(y + 1 < sizeY * 550510257)
            {
                if(flags != -1852023856)
                    throw new IllegalStateException();
                CacheEntry2 tile = activeTiles[level][x][1 + y];
                if(null != tile && tile.secondaryRef != null && tile.secondaryRef.matchesId(-835586140))
                {
                    int heightDiff = (activeLayers[level].getRaw(x, y, -2047352957) + activeLayers[level].getRaw(1 + x, 1 + y, -1393669774) + activeLayers[level].getRaw(x, 1 + (1 + y), -2050611461) + activeLayers[level].getRaw(1 + x, y + 1 + 1, -1870786206)) / 4 - (activeLayers[level].getRaw(x, y, -1537322318) + activeLayers[level].getRaw(1 + x, y, -1774182242) + activeLayers[level].getRaw(x, 1 + y, -1833126095) + activeLayers[level].getRaw(1 + x, y + 1, -1165368005)) / 4;
                    entity.linkChild(surface, tile.secondaryRef, 0, heightDiff, tileSize * -1954280945, true, (byte)107);
                }
            }
            if(x + 1 < -1635308519 * sizeX)
            {
                if(flags != -1852023856)
                    return;
                if(y + 1 < sizeY * 550510257)
                {
                    if(flags != -1852023856)
                        return;
                    CacheEntry2 tile = activeTiles[level][x + 1][1 + y];
                    if(null != tile && tile.secondaryRef != null)
                    {
                        if(flags != -1852023856)
                            return;
                        if(tile.secondaryRef.matchesId(482038404))
                        {
                            int heightDiff = (activeLayers[level].getRaw(x + 1, y + 1, -1414933768) + activeLayers[level].getRaw(x + 1 + 1, y + 1, -1044263702) + activeLayers[level].getRaw(x + 1, 1 + (1 + y), -1752289496) + activeLayers[level].getRaw(x + 1 + 1, y + 1 + 1, -1144642374)) / 4 - (activeLayers[level].getRaw(x, y, -1494223540) + activeLayers[level].getRaw(1 + x, y, -1591833814) + activeLayers[level].getRaw(x, y + 1, -1707691113) + activeLayers[level].getRaw(1 + x, 1 + y, -1497250337)) / 4;
                            // Diagonal neighbour one tile along both axes.
                            entity.linkChild(surface, tile.secondaryRef, tileSize * -1954280945, heightDiff, -1954280945 * tileSize, true, (byte)104);
                        }
                    }
                }
            }
            if(x + 1 < -1635308519 * sizeX && y > 0)
            {
                if(flags != -1852023856)
                    return;
                CacheEntry2 tile = activeTiles[level][1 + x][y - 1];
                if(null != tile)
                {
                    if(flags != -1852023856)
                        return;
                    if(tile.secondaryRef != null)
                    {
                        if(flags != -1852023856)
                            return;
                        if(tile.secondaryRef.matchesId(155410756))
                        {
                            int heightDiff = (activeLayers[level].getRaw(1 + x, y - 1, -1461769286) + activeLayers[level].getRaw(1 + (1 + x), y - 1, -1613113489) + activeLayers[level].getRaw(x + 1, 1 + y - 1, -1768438083) + activeLayers[level].getRaw(1 + (x + 1), 1 + y - 1, -1453406877)) / 4 - (activeLayers[level].getRaw(x, y, -1183631823) + activeLayers[level].getRaw(1 + x, y, -976870955) + activeLayers[level].getRaw(x, 1 + y, -1577826165) + activeLayers[level].getRaw(x + 1, 1 + y, -1845934758)) / 4;
                            // The neighbour above and to the right sits one tile along x and one
                            // tile back along z.
                            entity.linkChild(surface, tile.secondaryRef, tileSize * -1954280945, heightDiff, -(-1954280945 * tileSize), true, (byte)109);
                        }
                    }
                }
            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ah(").append(')').toString());
        }
    }

    /**
     * Links the neighbouring ground decorations into entity like collectEdgeShadowsB, with the
     * same four positions, offsets and height averages, but its bounds checks compare x and y
     * themselves against the map size.
     */
    void collectEdgeShadows(MapLayer entity, int level, int x, int y)
    {
        if(x < sizeX * -1635308519)
        {
            CacheEntry2 tile = activeTiles[level][x + 1][y];
            if(tile != null && tile.secondaryRef != null && tile.secondaryRef.matchesId(437174654))
            {
                int heightDiff = (activeLayers[level].getRaw(1 + x, y, -1936346070) + activeLayers[level].getRaw(1 + (1 + x), y, -1781961559) + activeLayers[level].getRaw(1 + x, y + 1, -1670501978) + activeLayers[level].getRaw(1 + (1 + x), 1 + y, -1171959205)) / 4 - (activeLayers[level].getRaw(x, y, -1598618690) + activeLayers[level].getRaw(x + 1, y, -1891850083) + activeLayers[level].getRaw(x, y + 1, -1235395221) + activeLayers[level].getRaw(x + 1, y + 1, -1009780533)) / 4;
                entity.linkChild(surface, tile.secondaryRef, tileSize * -1954280945, heightDiff, 0, true, (byte)124);
            }
        }
        if(y < sizeX * -1635308519)
        {
            CacheEntry2 tile = activeTiles[level][x][1 + y];
            if(null != tile && tile.secondaryRef != null && tile.secondaryRef.matchesId(-1136907928))
            {
                int heightDiff = (activeLayers[level].getRaw(x, y, -1960435335) + activeLayers[level].getRaw(1 + x, 1 + y, -2026022289) + activeLayers[level].getRaw(x, 1 + (1 + y), -1380802360) + activeLayers[level].getRaw(1 + x, y + 1 + 1, -1739396483)) / 4 - (activeLayers[level].getRaw(x, y, -1653559927) + activeLayers[level].getRaw(1 + x, y, -1084958527) + activeLayers[level].getRaw(x, 1 + y, -1935895027) + activeLayers[level].getRaw(1 + x, y + 1, -1482124063)) / 4;
                entity.linkChild(surface, tile.secondaryRef, 0, heightDiff, tileSize * -1954280945, true, (byte)99);
            }
        }
        if(x < -1635308519 * sizeX && y < sizeY * 550510257)
        {
            CacheEntry2 tile = activeTiles[level][x + 1][1 + y];
            if(null != tile && tile.secondaryRef != null && tile.secondaryRef.matchesId(-74638274))
            {
                int heightDiff = (activeLayers[level].getRaw(x + 1, y + 1, -1530697067) + activeLayers[level].getRaw(x + 1 + 1, y + 1, -1800949003) + activeLayers[level].getRaw(x + 1, 1 + (1 + y), -973317342) + activeLayers[level].getRaw(x + 1 + 1, y + 1 + 1, -1182750776)) / 4 - (activeLayers[level].getRaw(x, y, -1147132445) + activeLayers[level].getRaw(1 + x, y, -1039821716) + activeLayers[level].getRaw(x, y + 1, -1218535956) + activeLayers[level].getRaw(1 + x, 1 + y, -1322843673)) / 4;
                entity.linkChild(surface, tile.secondaryRef, tileSize * -1954280945, heightDiff, -1954280945 * tileSize, true, (byte)98);
            }
        }
        if(x < -1635308519 * sizeX && y > 0)
        {
            CacheEntry2 tile = activeTiles[level][1 + x][y - 1];
            if(null != tile && tile.secondaryRef != null && tile.secondaryRef.matchesId(-53207079))
            {
                int heightDiff = (activeLayers[level].getRaw(1 + x, y - 1, -2120027540) + activeLayers[level].getRaw(1 + (1 + x), y - 1, -971004140) + activeLayers[level].getRaw(x + 1, 1 + y - 1, -1762012488) + activeLayers[level].getRaw(1 + (x + 1), 1 + y - 1, -1760942545)) / 4 - (activeLayers[level].getRaw(x, y, -1322090461) + activeLayers[level].getRaw(1 + x, y, -1322970960) + activeLayers[level].getRaw(x, 1 + y, -1602473312) + activeLayers[level].getRaw(x + 1, 1 + y, -1459434125)) / 4;
                entity.linkChild(surface, tile.secondaryRef, tileSize * -1954280945, heightDiff, -(-1954280945 * tileSize), true, (byte)102);
            }
        }
    }

    /**
     * Same steps as drawEntity: lights, the alternate-mode environment and HitTester queuing.
     */
    void drawEntityB(MapLayer entity, MovingSprite[] lights)
    {
        if(animated)
        {
            int count = entity.scoreOptions(lights, 499135371);
            surface.setLights(count, lights);
        }
        if(altLayers == activeLayers)
        {
            int tx = 0;
            int ty = 0;
            Vector3 position = entity.getWorldTransform().transform;
            int a;
            int c;
            if(entity instanceof ShapedEntity)
            {
                a = ((ShapedEntity)entity).minX;
                c = ((ShapedEntity)entity).minY;
            } else
            {
                a = (int)position.x >> -922354107 * tileShift;
                c = (int)position.z >> -922354107 * tileShift;
            }
            int min = Math.min(sizeX * -1635308519 - 1, Math.max(0, a));
            int min1 = Math.min(sizeY * 550510257 - 1, Math.max(0, c));
            Utf8Writer info = new Utf8Writer();
            info.colour = getGroundTexture(min, min1, -268067345) * 1205072325;
            info.texture = getTexture(min, min1, -285696302) * 1737036521;
            info.shade = getShadeC(min, min1, (byte)-65) * 902473883;
            info.wallFlags = getWallFlags(min, min1, 1696497310) * -74244167;
            info.overlayId = getOverlayId(min, min1, 273731071) * -987847309;
            info.height = getTileHeight(min, min1, -1392062901) * -2063810779;
            surface.applyEnvironment(layers[0].getHeight((int)position.x, (int)position.z, -1555159895), info);
        }
        // A HitTester with its flag set waits in pendingQueue with the entity as context until the
        // next frame's draw clears it.
        HitTester hit = entity.createRoute(surface, (byte)43);
        if(hit != null)
            if(hit.flag)
            {
                hit.context = entity;
                pendingQueue.insertNode(hit, -1613495907);
            } else
            {
                StateCodes.recycleBuffer(hit, (byte)-85);
            }
    }

    /**
     * Same as draw.
     */
    public void renderFrameB(int level, int viewX, int viewY, int viewZ, byte[][][] planes, int[] colours, int[] textures, int[] shades, int[] walls, int[] overlays, int minLevel, byte marker, int pixelX, int pixelY, boolean forceUpdate, boolean dynamic, int passFlags, boolean buildOcclusion)
    {
        // renderer.active starts true each frame and is cleared again unless a dynamic frame
        // builds occlusion.
        renderer.active = true;
        dynamicView = dynamic;
        viewTileX = (viewX >> tileShift * -922354107) * -2020731825;
        viewTileY = (viewZ >> -922354107 * tileShift) * 634502405;
        viewPixelX = viewX * -1444763183;
        viewPixelY = -1347275925 * viewZ;
        focusPlane = 537390339 * viewY;
        // Window start is the view tile less R, pinned at 0 with the cut-off amount kept in
        // clipOffX.
        clipMinX = viewTileX * 480001739 - viewRadius * 566683173;
        if(clipMinX * -1707324627 < 0)
        {
            clipOffX = -(clipMinX * -289163261);
            clipMinX = 0;
        } else
        {
            clipOffX = 0;
        }
        clipMinY = viewTileY * 1780931611 - 2017758215 * viewRadius;
        if(232757815 * clipMinY < 0)
        {
            clipOffY = -(clipMinY * -87804917);
            clipMinY = 0;
        } else
        {
            clipOffY = 0;
        }
        clipMaxX = 110905433 * viewRadius + viewTileX * -1805189545;
        if(clipMaxX * -2073118871 > sizeX * -1635308519)
            clipMaxX = sizeX * 1941727537;
        clipMaxY = viewTileY * -513559767 + -1514259891 * viewRadius;
        if(-755185659 * clipMaxY > sizeY * 550510257)
            clipMaxY = sizeY * -86501443;
        boolean[][] savedWalkable = walkable;
        boolean[][] savedVisible = visibleGrid;
        if(dynamicView)
        {
            for(int gx = 0; gx < 2 + (viewRadius * 1745832833 + 1745832833 * viewRadius); gx++)
            {
                int prev = 0;
                int cur = 0;
                for(int gy = 0; gy < 2 + (1745832833 * viewRadius + 1745832833 * viewRadius); gy++)
                {
                    if(gy > 1)
                        edgeBuffer[gy - 2] = prev;
                    prev = cur;
                    int tx = -1552907601 * viewTileX - 1745832833 * viewRadius + gx;
                    int ty = gy + (viewTileY * 1229359053 - 1745832833 * viewRadius);
                    if(tx < 0 || ty < 0 || tx >= sizeX * -1635308519 || ty >= sizeY * 550510257)
                    {
                        cur = -1;
                        visibleGrid[gx][gy] = false;
                    } else
                    {
                        int px = tx << -922354107 * tileShift;
                        int py = ty << tileShift * -922354107;
                        int low = layers[layers.length - 1].getRaw(tx, ty, -1565851925) - (1000 << -922354107 * tileShift - 7);
                        int high = (altLayers != null ? altLayers[0].getRaw(tx, ty, -1609613157) + -1954280945 * tileSize : layers[0].getRaw(tx, ty, -1431078317) + -1954280945 * tileSize) + (1000 << -922354107 * tileShift - 7);
                        cur = surface.testOcclusion(px, low, py, px, high, py);
                        visibleGrid[gx][gy] = 0 == cur;
                    }
                    if(gx > 0 && gy > 0)
                    {
                        // A cell stays open unless its four corner codes share a set bit; off-map
                        // corners are -1.
                        int mask = edgeBuffer[gy - 1] & edgeBuffer[gy] & prev & cur;
                        walkable[gx - 1][gy - 1] = mask == 0;
                    }
                }

                edgeBuffer[viewRadius * 1745832833 + viewRadius * 1745832833] = prev;
                edgeBuffer[1745832833 * viewRadius + viewRadius * 1745832833 + 1] = cur;
            }

            if(!buildOcclusion)
            {
                renderer.active = false;
            } else
            {
                renderer.colours = colours;
                renderer.textures = textures;
                renderer.shades = shades;
                renderer.walls = walls;
                renderer.overlays = overlays;
                renderer.build(surface, minLevel);
            }
        } else
        {
            // First non-dynamic frame allocates the all-true grid; later ones reuse and refill it.
            if(null == tileBlocked)
                tileBlocked = new boolean[2 + (viewRadius * 1745832833 + viewRadius * 1745832833)][viewRadius * 1745832833 + viewRadius * 1745832833 + 2];
            for(int gx = 0; gx < tileBlocked.length; gx++)
            {
                for(int gy = 0; gy < tileBlocked[0].length; gy++)
                    tileBlocked[gx][gy] = true;

            }

            visibleGrid = tileBlocked;
            walkable = tileBlocked;
            clipMinX = 0;
            clipMinY = 0;
            clipMaxX = sizeX * 1941727537;
            clipMaxY = sizeY * -86501443;
            renderer.active = false;
        }
        Registry2.notifyListeners(this, surface, 663442312);
        if(!pendingQueue.replaceExisting)
        {
            Iterator iterator = pendingQueue.entries.iterator();
            while(iterator.hasNext())
            {
                HitTester hit = (HitTester)iterator.next();
                iterator.remove();
                StateCodes.recycleBuffer(hit, (byte)-127);
            }
        }
        if(animated)
        {
            for(int j = 0; j < -2052376285 * pendingCount; j++)
                sectionJobs[j].renderSampleChecked(level, forceUpdate, -521380409);

        }
        // Alternate set first, under its own environment, then back to the base set for the main
        // pass.
        if(altTiles != null)
        {
            setLayerModeChecked(true, -1872029755);
            surface.pushEnvironment(-1, new Utf8Writer(1583160, 40, 127, 63, 0, 0, 0));
            renderPass(true, planes, minLevel, marker, passFlags);
            surface.popEnvironment();
            setLayerModeChecked(false, 294116328);
        }
        renderPass(false, planes, minLevel, marker, passFlags);
        if(!dynamicView)
        {
            walkable = savedWalkable;
            visibleGrid = savedVisible;
        }
    }

    /**
     * Writes the tile's environment values into each table that exists, marking the colour with
     * 0xff000000. Unlike setTileData, it has no flags check.
     */
    public void setTileDataB(int x, int y, int colour, int texture, int shade, int wall, int overlay, int height)
    {
        if(null != colorGrid)
            colorGrid[x][y] = 0xff000000 | colour;
        if(tileTextures != null)
            tileTextures[x][y] = (short)texture;
        if(shadeLevels != null)
            shadeLevels[x][y] = (byte)shade;
        if(null != wallFlags)
            wallFlags[x][y] = (byte)wall;
        if(overlayIds != null)
            overlayIds[x][y] = (byte)overlay;
        if(null != tileHeights)
            tileHeights[x][y] = (byte)height;
    }

    /**
     * Same writes as setTileDataB; values are truncated to the table's width, so a texture of
     * 70000 is stored as 4464.
     */
    public void setTileDataC(int x, int y, int colour, int texture, int shade, int wall, int overlay, int height)
    {
        if(null != colorGrid)
            colorGrid[x][y] = 0xff000000 | colour;
        if(tileTextures != null)
            tileTextures[x][y] = (short)texture;
        if(shadeLevels != null)
            shadeLevels[x][y] = (byte)shade;
        if(null != wallFlags)
            wallFlags[x][y] = (byte)wall;
        if(overlayIds != null)
            overlayIds[x][y] = (byte)overlay;
        if(null != tileHeights)
            tileHeights[x][y] = (byte)height;
    }

    /**
     * Same writes as setTileDataB; later readers mask the bytes and shorts back to unsigned
     * values.
     */
    public void setTileDataD(int x, int y, int colour, int texture, int shade, int wall, int overlay, int height)
    {
        if(null != colorGrid)
            colorGrid[x][y] = 0xff000000 | colour;
        if(tileTextures != null)
            tileTextures[x][y] = (short)texture;
        if(shadeLevels != null)
            shadeLevels[x][y] = (byte)shade;
        if(null != wallFlags)
            wallFlags[x][y] = (byte)wall;
        if(overlayIds != null)
            overlayIds[x][y] = (byte)overlay;
        if(null != tileHeights)
            tileHeights[x][y] = (byte)height;
    }

    /**
     * Stores the ground decoration on the tile and chains it by isEnabled and isAvailable, like
     * setGroundLocB.
     */
    public void setGroundLocA(int level, int x, int y, TileDecoration decoration)
    {
        CacheEntry2 tile = getOrCreateTile(level, x, y, (byte)-106);
        if(null != tile)
        {
            tile.secondaryRef = decoration;
            int j = altLayers != activeLayers ? 0 : 1;
            if(decoration.isEnabled(-1480843036))
            {
                if(decoration.isAvailable(365871056))
                {
                    decoration.parentLayer = sceneHeadsLow[j];
                    sceneHeadsLow[j] = decoration;
                } else
                {
                    decoration.parentLayer = sceneHeads[j];
                    sceneHeads[j] = decoration;
                }
            } else
            {
                decoration.parentLayer = sceneHeadsHigh[j];
                sceneHeadsHigh[j] = decoration;
            }
        }
    }

    /**
     * Masked sprite paint identical to paintLayersMasked; it does nothing while the alternate set
     * is active.
     */
    public void paintLayersC(ShadeData shade, int level, int x, int y, boolean[] mask)
    {
        if(activeLayers != altLayers)
        {
            int baseHeight = layers[level].getHeight(x, y, -1555159895);
            for(int l = 0; l <= level; l++)
                if(mask == null || mask[l])
                {
                    InterpolatedGrid grid = layers[l];
                    if(null != grid)
                        grid.paintSprite(shade, x, baseHeight - grid.getHeight(x, y, -1555159895), y, 0, false);
                }

        }
    }

    /**
     * Same as draw.
     */
    public void renderFrameC(int level, int viewX, int viewY, int viewZ, byte[][][] planes, int[] colours, int[] textures, int[] shades, int[] walls, int[] overlays, int minLevel, byte marker, int pixelX, int pixelY, boolean forceUpdate, boolean dynamic, int passFlags, boolean buildOcclusion)
    {
        // Sets the renderer active at the start of the frame; the branches below clear it when no
        // occlusion build runs.
        renderer.active = true;
        dynamicView = dynamic;
        viewTileX = (viewX >> tileShift * -922354107) * -2020731825;
        viewTileY = (viewZ >> -922354107 * tileShift) * 634502405;
        viewPixelX = viewX * -1444763183;
        viewPixelY = -1347275925 * viewZ;
        focusPlane = 537390339 * viewY;
        clipMinX = viewTileX * 480001739 - viewRadius * 566683173;
        if(clipMinX * -1707324627 < 0)
        {
            clipOffX = -(clipMinX * -289163261);
            clipMinX = 0;
        } else
        {
            clipOffX = 0;
        }
        clipMinY = viewTileY * 1780931611 - 2017758215 * viewRadius;
        if(232757815 * clipMinY < 0)
        {
            clipOffY = -(clipMinY * -87804917);
            clipMinY = 0;
        } else
        {
            clipOffY = 0;
        }
        clipMaxX = 110905433 * viewRadius + viewTileX * -1805189545;
        if(clipMaxX * -2073118871 > sizeX * -1635308519)
            clipMaxX = sizeX * 1941727537;
        clipMaxY = viewTileY * -513559767 + -1514259891 * viewRadius;
        if(-755185659 * clipMaxY > sizeY * 550510257)
            clipMaxY = sizeY * -86501443;
        boolean[][] savedWalkable = walkable;
        boolean[][] savedVisible = visibleGrid;
        if(dynamicView)
        {
            for(int gx = 0; gx < 2 + (viewRadius * 1745832833 + 1745832833 * viewRadius); gx++)
            {
                int prev = 0;
                int cur = 0;
                for(int gy = 0; gy < 2 + (1745832833 * viewRadius + 1745832833 * viewRadius); gy++)
                {
                    if(gy > 1)
                        edgeBuffer[gy - 2] = prev;
                    prev = cur;
                    int tx = -1552907601 * viewTileX - 1745832833 * viewRadius + gx;
                    int ty = gy + (viewTileY * 1229359053 - 1745832833 * viewRadius);
                    // Corners off the map get code -1 and count as not visible.
                    if(tx < 0 || ty < 0 || tx >= sizeX * -1635308519 || ty >= sizeY * 550510257)
                    {
                        cur = -1;
                        visibleGrid[gx][gy] = false;
                    } else
                    {
                        int px = tx << -922354107 * tileShift;
                        int py = ty << tileShift * -922354107;
                        int low = layers[layers.length - 1].getRaw(tx, ty, -1150857549) - (1000 << -922354107 * tileShift - 7);
                        int high = (altLayers != null ? altLayers[0].getRaw(tx, ty, -1346922646) + -1954280945 * tileSize : layers[0].getRaw(tx, ty, -1154748086) + -1954280945 * tileSize) + (1000 << -922354107 * tileShift - 7);
                        cur = surface.testOcclusion(px, low, py, px, high, py);
                        visibleGrid[gx][gy] = 0 == cur;
                    }
                    if(gx > 0 && gy > 0)
                    {
                        // Opens the cell unless its four corner codes share a set bit.
                        int mask = edgeBuffer[gy - 1] & edgeBuffer[gy] & prev & cur;
                        walkable[gx - 1][gy - 1] = mask == 0;
                    }
                }

                edgeBuffer[viewRadius * 1745832833 + viewRadius * 1745832833] = prev;
                edgeBuffer[1745832833 * viewRadius + viewRadius * 1745832833 + 1] = cur;
            }

            if(!buildOcclusion)
            {
                renderer.active = false;
            } else
            {
                renderer.colours = colours;
                renderer.textures = textures;
                renderer.shades = shades;
                renderer.walls = walls;
                renderer.overlays = overlays;
                renderer.build(surface, minLevel);
            }
        } else
        {
            // Non-dynamic frames draw every cell of the whole map through the all-true grid.
            if(null == tileBlocked)
                tileBlocked = new boolean[2 + (viewRadius * 1745832833 + viewRadius * 1745832833)][viewRadius * 1745832833 + viewRadius * 1745832833 + 2];
            for(int gx = 0; gx < tileBlocked.length; gx++)
            {
                for(int gy = 0; gy < tileBlocked[0].length; gy++)
                    tileBlocked[gx][gy] = true;

            }

            visibleGrid = tileBlocked;
            walkable = tileBlocked;
            clipMinX = 0;
            clipMinY = 0;
            clipMaxX = sizeX * 1941727537;
            clipMaxY = sizeY * -86501443;
            renderer.active = false;
        }
        Registry2.notifyListeners(this, surface, 663442312);
        if(!pendingQueue.replaceExisting)
        {
            Iterator iterator = pendingQueue.entries.iterator();
            while(iterator.hasNext())
            {
                HitTester hit = (HitTester)iterator.next();
                iterator.remove();
                StateCodes.recycleBuffer(hit, (byte)-10);
            }
        }
        if(animated)
        {
            for(int j = 0; j < -2052376285 * pendingCount; j++)
                sectionJobs[j].renderSampleChecked(level, forceUpdate, -137165503);

        }
        // Draws the alternate set first when it exists, then restores base mode for the final
        // pass.
        if(altTiles != null)
        {
            setLayerModeChecked(true, 125014575);
            surface.pushEnvironment(-1, new Utf8Writer(1583160, 40, 127, 63, 0, 0, 0));
            renderPass(true, planes, minLevel, marker, passFlags);
            surface.popEnvironment();
            setLayerModeChecked(false, -2123569722);
        }
        renderPass(false, planes, minLevel, marker, passFlags);
        if(!dynamicView)
        {
            walkable = savedWalkable;
            visibleGrid = savedVisible;
        }
    }

    /**
     * Masked sprite paint identical to paintLayersMasked.
     */
    public void paintLayersD(ShadeData shade, int level, int x, int y, boolean[] mask)
    {
        if(activeLayers != altLayers)
        {
            int baseHeight = layers[level].getHeight(x, y, -1555159895);
            for(int l = 0; l <= level; l++)
                if(mask == null || mask[l])
                {
                    InterpolatedGrid grid = layers[l];
                    if(null != grid)
                        grid.paintSprite(shade, x, baseHeight - grid.getHeight(x, y, -1555159895), y, 0, false);
                }

        }
    }

    /**
     * Masked sprite paint identical to paintLayersMasked; a null mask paints every non-null grid
     * up to level.
     */
    public void paintLayersB(ShadeData shade, int level, int x, int y, boolean[] mask)
    {
        if(activeLayers != altLayers)
        {
            int baseHeight = layers[level].getHeight(x, y, -1555159895);
            for(int l = 0; l <= level; l++)
                if(mask == null || mask[l])
                {
                    InterpolatedGrid grid = layers[l];
                    if(null != grid)
                        grid.paintSprite(shade, x, baseHeight - grid.getHeight(x, y, -1555159895), y, 0, false);
                }

        }
    }

    /**
     * Same steps as renderPass: both lists are filled from the chains and locList, the early list
     * is drawn, each level's ground is painted, and then the late list is drawn.
     */
    void renderPassC(boolean alt, byte[][][] planes, int minLevel, byte marker, int passFlags)
    {
        int slot = alt ? 1 : 0;
        sortedCount = 0;
        drawLaterCount = 0;
        passCount += 753107035;
        if((passFlags & 2) == 0)
        {
            for(MapLayer e = sceneHeads[slot]; null != e; e = e.parentLayer)
            {
                refreshEntityYA(e, 1769451488);
                if(e.visibleCount * 1648188067 != -1 && !isEntityVisible(e, alt, planes, minLevel, marker))
                    sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = e;
            }

        }
        if((passFlags & 1) == 0)
        {
            for(MapLayer e = sceneHeadsLow[slot]; null != e; e = e.parentLayer)
            {
                refreshEntityYA(e, 1769451488);
                if(1648188067 * e.visibleCount != -1 && !isEntityVisible(e, alt, planes, minLevel, marker))
                    drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = e;
            }

            for(MapLayer e = sceneHeadsHigh[slot]; e != null; e = e.parentLayer)
            {
                refreshEntityYA(e, 1769451488);
                if(-1 != 1648188067 * e.visibleCount && !isEntityVisible(e, alt, planes, minLevel, marker))
                {
                    if(e.isAvailable(222118631))
                        drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = e;
                    else
                        sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = e;
                }
            }

            if(!alt)
            {
                for(int i = 0; i < locCount * 1324367263; i++)
                {
                    refreshEntityYA(locList[i], 1769451488);
                    if(locList[i].visibleCount * 1648188067 != -1 && !isEntityVisible(locList[i], alt, planes, minLevel, marker))
                    {
                        if(locList[i].isAvailable(-27772038))
                            drawLater[(drawLaterCount -= 1879340139) * 1700620221 - 1] = locList[i];
                        else
                            sortedVisible[(sortedCount -= 1459277933) * -1442953573 - 1] = locList[i];
                    }
                }

            }
        }
        if(-1442953573 * sortedCount > 0)
        {
            // Ascending order before the ground; ties split by position.
            sortByHeight(sortedVisible, 0, sortedCount * -1442953573 - 1);
            for(int i = 0; i < -1442953573 * sortedCount; i++)
                drawEntity(sortedVisible[i], scratchBuffers);

        }
        if(animated)
            surface.setLights(0, null);
        if(0 == (passFlags & 2))
        {
            for(int level = 0; level < 591147743 * levelCount; level++)
                if(level >= minLevel && planes != null)
                {
                    int width = walkable.length;
                    if(-1707324627 * clipMinX + walkable.length > sizeX * -1635308519)
                        width -= -1707324627 * clipMinX + walkable.length - sizeX * -1635308519;
                    int depth = walkable[0].length;
                    if(walkable[0].length + 232757815 * clipMinY > sizeY * 550510257)
                        depth -= walkable[0].length + clipMinY * 232757815 - 550510257 * sizeY;
                    boolean[][] visible = visibleGrid;
                    if(dynamicView)
                    {
                        for(int gx = -1403420401 * clipOffX; gx < width; gx++)
                        {
                            int tx = clipMinX * -1707324627 + gx - -1403420401 * clipOffX;
                            for(int gy = clipOffY * 1308066309; gy < depth; gy++)
                            {
                                visible[gx][gy] = false;
                                if(walkable[gx][gy])
                                {
                                    int ty = 232757815 * clipMinY + gy - 1308066309 * clipOffY;
                                    for(int lv = level; lv >= 0; lv--)
                                    {
                                        // Skips tiles whose kind is not the level being painted
                                        // and keeps searching downward.
                                        if(activeTiles[lv][tx][ty] == null || level != activeTiles[lv][tx][ty].kind)
                                            continue;
                                        if(lv >= minLevel && marker == planes[lv][tx][ty] || renderer.isOccluded(level, tx, ty))
                                            visible[gx][gy] = false;
                                        else
                                            visible[gx][gy] = true;
                                        break;
                                    }

                                }
                            }

                        }

                    }
                    activeLayers[level].paintMask(-1552907601 * viewTileX, viewTileY * 1229359053, viewRadius * 1745832833, visibleGrid, false, passFlags);
                } else
                {
                    int width = walkable.length;
                    if(walkable.length + -1707324627 * clipMinX > sizeX * -1635308519)
                        width -= clipMinX * -1707324627 + walkable.length - sizeX * -1635308519;
                    int depth = walkable[0].length;
                    if(clipMinY * 232757815 + walkable[0].length > sizeY * 550510257)
                        depth -= walkable[0].length + clipMinY * 232757815 - sizeY * 550510257;
                    boolean[][] visible = visibleGrid;
                    if(dynamicView)
                    {
                      for(int gx = clipOffX * -1403420401; gx < width; gx++)
                      {
                          int tx = gx + -1707324627 * clipMinX - -1403420401 * clipOffX;
                          for(int gy = clipOffY * 1308066309; gy < depth; gy++)
                          {
                              if(walkable[gx][gy] && !renderer.isOccluded(level, tx, 232757815 * clipMinY + gy - clipOffY * 1308066309))
                                  visible[gx][gy] = true;
                              else
                                  visible[gx][gy] = false;
                          }

                      }

                    }
                    activeLayers[level].paintMask(-1552907601 * viewTileX, 1229359053 * viewTileY, 1745832833 * viewRadius, visibleGrid, true, passFlags);
                }

        }

        if(drawLaterCount * 1700620221 > 0)
        {
            // Descending order for entities drawn after the ground.
            sortByHeightDesc(drawLater, 0, 1700620221 * drawLaterCount - 1);
            for(int i = 0; i < drawLaterCount * 1700620221; i++)
                drawEntity(drawLater[i], scratchBuffers);

        }
    }

    /**
     * In-place quicksort of layers[lo..hi] by descending key from visibleCount. Greater keys move
     * to the front. At odd positions a key must exceed the pivot by more than one, so equal keys
     * always go right. For example, with pivot key 7, a key of 8 at i = 3 compares 8 > 8, fails
     * and stays right, while the same key at i = 4 moves left.
     */
    void sortByHeightDesc(MapLayer[] layers, int lo, int hi)
    {
        if(lo < hi)
        {
            int mid = (hi + lo) / 2;
            int p = lo;
            MapLayer pivot = layers[mid];
            layers[mid] = layers[hi];
            layers[hi] = pivot;
            int pivotKey = 1648188067 * pivot.visibleCount;
            for(int i = lo; i < hi; i++)
                if(layers[i].visibleCount * 1648188067 > (i & 1) + pivotKey)
                {
                    MapLayer swap = layers[i];
                    layers[i] = layers[p];
                    layers[p++] = swap;
                }

            layers[hi] = layers[p];
            layers[p] = pivot;
            sortByHeightDesc(layers, lo, p - 1);
            sortByHeightDesc(layers, 1 + p, hi);
        }
    }

    /**
     * Returns true when the entity should be left out of this frame's lists. Without a dynamic
     * view it returns false for every entity. With one, it takes the entity's first tile (in
     * x-then-y order over a shaped entity's footprint, or the tile under its position) that is on
     * a valid level inside the clip window. It culls when that tile's plane entry equals marker at
     * minLevel or above, when tryEnter fails, or when checkTarget holds. An entity with no such
     * tile is culled as well.
     */
    boolean isEntityVisible(MapLayer entity, boolean alt, byte[][][] planes, int minLevel, byte marker)
    {
        if(dynamicView)
        {
            if(entity instanceof ShapedEntity)
            {
                short maxX = ((ShapedEntity)entity).maxX;
                short maxY = ((ShapedEntity)entity).maxY;
                short minX = ((ShapedEntity)entity).minX;
                short minY = ((ShapedEntity)entity).minY;
                for(int x = minX; x <= maxX; x++)
                {
                    for(int y = minY; y <= maxY; y++)
                        if(entity.layerIndex < 591147743 * levelCount && x >= -1707324627 * clipMinX && x < clipMaxX * -2073118871 && y >= clipMinY * 232757815 && y < -755185659 * clipMaxY)
                        {
                            if(null != planes && entity.layerIndex >= minLevel && planes[entity.layerIndex][x][y] == marker || !entity.tryEnter(1478720781) || entity.checkTarget(surface, -1480384692))
                            {
                                // A culled base-pass entity within 16 tiles of the view tile on
                                // both axes gets applyDamage. For example, view tile (50, 50)
                                // covers tiles 34 to 66 on each axis.
                                if(!alt && x >= -1552907601 * viewTileX - 16 && x <= 16 + viewTileX * -1552907601 && y >= 1229359053 * viewTileY - 16 && y <= viewTileY * 1229359053 + 16)
                                    entity.applyDamage(surface, -922455736);
                                return true;
                            }
                            // The first in-window tile decides; the rest of the footprint is not
                            // checked.
                            return false;
                        }

                }

            } else
            {
                Vector3 position = entity.getWorldTransform().transform;
                int x1 = (int)position.x >> -922354107 * tileShift;
                int y1 = (int)position.z >> -922354107 * tileShift;
                // Non-shaped entities are tested at the tile under their world x and z.
                if(entity.layerIndex < 591147743 * levelCount && x1 >= -1707324627 * clipMinX && x1 < -2073118871 * clipMaxX && y1 >= clipMinY * 232757815 && y1 < clipMaxY * -755185659)
                {
                    if(null != planes && entity.layerIndex >= minLevel && marker == planes[entity.layerIndex][x1][y1] || !entity.tryEnter(-251655941) || entity.checkTarget(surface, -841201281))
                    {
                        if(!alt && x1 >= -1552907601 * viewTileX - 16 && x1 <= viewTileX * -1552907601 + 16 && y1 >= 1229359053 * viewTileY - 16 && y1 <= 1229359053 * viewTileY + 16)
                            entity.applyDamage(surface, -1582519932);
                        return true;
                    }
                    return false;
                }
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Unlinks the tile's sideRef from the scene chains, clears it and returns it, or returns null.
     */
    public DirectionalEntity takeSecondaryLocD(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(tile != null)
        {
            removeEntity(tile.sideRef, (byte)1);
            if(tile.sideRef != null)
            {
                DirectionalEntity side = tile.sideRef;
                tile.sideRef = null;
                return side;
            }
        }
        return null;
    }

    /**
     * Unlinks the tile's primaryRef from the scene chains, clears it and returns it, or returns
     * null when the tile or slot is empty.
     */
    public DirectionalEntity takePrimaryLocB(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null != tile)
        {
            removeEntity(tile.primaryRef, (byte)1);
            if(null != tile.primaryRef)
            {
                DirectionalEntity primary = tile.primaryRef;
                tile.primaryRef = null;
                return primary;
            }
        }
        return null;
    }

    /**
     * Same as takePrimaryLocB: the chain unlink comes first, then the slot is cleared and the
     * entity returned.
     */
    public DirectionalEntity takePrimaryLocC(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null != tile)
        {
            removeEntity(tile.primaryRef, (byte)1);
            if(null != tile.primaryRef)
            {
                DirectionalEntity primary = tile.primaryRef;
                tile.primaryRef = null;
                return primary;
            }
        }
        return null;
    }

    /**
     * Returns the tile's sideRef without removing it, or null. For an empty tile, unused of
     * -1739048310 or less throws.
     */
    public DirectionalEntity getSecondaryLoc(int level, int x, int y, int unused)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(null == tile)
            {
                if(unused <= -1739048310)
                    throw new IllegalStateException();
                return null;
            }
            return tile.sideRef;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.ai(").append(')').toString());
        }
    }

    /**
     * Unlinks the tile's tag model from the scene chains, clears the slot and returns it, or
     * returns null.
     */
    public TileSceneEntity takeModelE(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null != tile)
        {
            removeEntity(tile.tag, (byte)1);
            if(null != tile.tag)
            {
                TileSceneEntity tag = tile.tag;
                tile.tag = null;
                return tag;
            }
        }
        return null;
    }

    /**
     * Unlinks the tile's ground decoration from the scene chains, clears secondaryRef and returns
     * it, or returns null.
     */
    public TileDecoration getGroundLocB(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null == tile)
        {
            return null;
        } else
        {
            removeEntity(tile.secondaryRef, (byte)1);
            if(null != tile.secondaryRef)
            {
                TileDecoration g = tile.secondaryRef;
                tile.secondaryRef = null;
                return g;
            }
            return null;
        }
    }

    /**
     * Clears the tile's link, unlinks that animation from the scene chains and returns it; it
     * returns null for an empty tile or link.
     */
    public FixedMapLayer takeAnimB(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null == tile)
            return null;
        FixedMapLayer anim = tile.link;
        tile.link = null;
        removeEntity(anim, (byte)1);
        return anim;
    }

    /**
     * Same removal as removeLoc without the b checks: one node per footprint tile is unlinked and
     * released, and with keep false the entity also leaves the scene chains.
     */
    void removeLocC(ShapedEntity entity, boolean keep)
    {
        int minX = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.minX));
        int maxX = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.maxX));
        int minY = Math.min(550510257 * sizeY - 1, Math.max(0, entity.minY));
        int maxY = Math.min(550510257 * sizeY - 1, Math.max(0, entity.maxY));
        for(int x = minX; x <= maxX; x++)
        {
            for(int y = minY; y <= maxY; y++)
            {
                CacheEntry2 tile = activeTiles[entity.layerIndex][x][y];
                if(null != tile)
                {
                    PoolableNode w = tile.owner;
                    PoolableNode prev = null;
                    for(; w != null; w = w.next)
                    {
                        if(entity == w.attachment)
                        {
                            if(null != prev)
                                prev.next = w.next;
                            else
                                tile.owner = w.next;
                            w.releaseChecked((byte)14);
                            break;
                        }
                        prev = w;
                    }

                }
            }

        }

        if(!keep)
            removeEntity(entity, (byte)1);
    }

    /**
     * Same removal as removeLocC: bounds are clamped like addLocation's, and each tile loses the
     * first node that holds entity.
     */
    void removeLocB(ShapedEntity entity, boolean keep)
    {
        int minX = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.minX));
        int maxX = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.maxX));
        int minY = Math.min(550510257 * sizeY - 1, Math.max(0, entity.minY));
        int maxY = Math.min(550510257 * sizeY - 1, Math.max(0, entity.maxY));
        for(int x = minX; x <= maxX; x++)
        {
            for(int y = minY; y <= maxY; y++)
            {
                CacheEntry2 tile = activeTiles[entity.layerIndex][x][y];
                if(null != tile)
                {
                    PoolableNode w = tile.owner;
                    PoolableNode prev = null;
                    for(; w != null; w = w.next)
                    {
                        if(entity == w.attachment)
                        {
                            if(null != prev)
                                prev.next = w.next;
                            else
                                tile.owner = w.next;
                            w.releaseChecked((byte)58);
                            break;
                        }
                        prev = w;
                    }

                }
            }

        }

        if(!keep)
            removeEntity(entity, (byte)1);
    }

    /**
     * Same chain search as removeEntity without the b checks: detach, then unlink from the first
     * chain holding the entity, searching index 0 before index 1.
     */
    void removeEntityC(MapLayer entity)
    {
        if(null == entity)
            return;
        entity.detach();
        for(int i = 0; i < 2; i++)
        {
            MapLayer prev = null;
            for(MapLayer cur = sceneHeads[i]; null != cur; cur = cur.parentLayer)
            {
                if(entity == cur)
                {
                    if(null != prev)
                        prev.parentLayer = cur.parentLayer;
                    else
                        sceneHeads[i] = cur.parentLayer;
                    return;
                }
                prev = cur;
            }

            MapLayer prev2 = null;
            for(MapLayer cur2 = sceneHeadsLow[i]; cur2 != null; cur2 = cur2.parentLayer)
            {
                if(cur2 == entity)
                {
                    if(null != prev2)
                        prev2.parentLayer = cur2.parentLayer;
                    else
                        sceneHeadsLow[i] = cur2.parentLayer;
                    return;
                }
                prev2 = cur2;
            }

            MapLayer prev3 = null;
            for(MapLayer cur3 = sceneHeadsHigh[i]; cur3 != null; cur3 = cur3.parentLayer)
            {
                if(entity == cur3)
                {
                    if(null != prev3)
                        prev3.parentLayer = cur3.parentLayer;
                    else
                        sceneHeadsHigh[i] = cur3.parentLayer;
                    return;
                }
                prev3 = cur3;
            }

        }

    }

    /**
     * Returns the tile's primaryRef without removing it, or null for an empty tile.
     */
    public DirectionalEntity getPrimaryLocB(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null == tile)
            return null;
        return tile.primaryRef;
    }

    /**
     * Returns the tile's primaryRef, or null for an empty tile.
     */
    public DirectionalEntity getPrimaryLocC(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null == tile)
            return null;
        return tile.primaryRef;
    }

    /**
     * Returns the tile's primaryRef, or null for an empty tile.
     */
    public DirectionalEntity getPrimaryLocD(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null == tile)
            return null;
        return tile.primaryRef;
    }

    /**
     * Returns the 24-bit colour of (x, y) without the filled marker, or 0 without tables;
     * drawEntity uses it as the environment colour.
     */
    public int getGroundTexture(int x, int y, int unused)
    {
        try
        {
            return colorGrid != null ? colorGrid[x][y] & 0xffffff : 0;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.r(").append(')').toString());
        }
    }

    /**
     * Returns the tile's link animation, or null for an empty tile.
     */
    public FixedMapLayer getLinkB(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(tile == null)
            return null;
        else
            return tile.link;
    }

    /**
     * Returns the tile's link animation, or null for an empty tile.
     */
    public FixedMapLayer getLinkC(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(tile == null)
            return null;
        else
            return tile.link;
    }

    /**
     * Returns the tile's ground decoration, or null when the tile or slot is empty.
     */
    public TileDecoration getGroundLocC(int level, int x, int y)
    {
        CacheEntry2 tile = activeTiles[level][x][y];
        if(null != tile && null != tile.secondaryRef)
            return tile.secondaryRef;
        return null;
    }

    /**
     * Same level-0 fill as fillGroundTiles.
     */
    public void fillGroundTilesD()
    {
        for(int x = 0; x < -1635308519 * sizeX; x++)
        {
            for(int y = 0; y < 550510257 * sizeY; y++)
                if(activeTiles[0][x][y] == null)
                    activeTiles[0][x][y] = new CacheEntry2(0);
        }

    }

    /**
     * Returns the unsigned height byte of (x, y), or 0 without tables.
     */
    public int getTileHeightC2(int x, int y)
    {
        return null != tileHeights ? tileHeights[x][y] & 0xff : 0;
    }

    /**
     * Runs paintRange from level 1 to the top of the active set.
     */
    public void paintAllB()
    {
        paintRange(1, levelCount * 591147743, -176148118);
    }

    /**
     * Same scaling as scaleModels. flags of 65280 skips the tag model, after tertiaryRef has
     * already been scaled.
     */
    public void scaleModelsE(int level, int x, int y, int scale, int flags)
    {
        try
        {
            CacheEntry2 tile = activeTiles[level][x][y];
            if(null == tile)
            {
                if(flags == 65280)
                    return;
                return;
            }
            TileSceneEntity model = tile.tertiaryRef;
            TileSceneEntity model2 = tile.tag;
            if(model != null)
            {
                model.width = (short)(scale * model.width / (16 << tileShift * -922354107 - 7));
                model.height = (short)(scale * model.height / (16 << -922354107 * tileShift - 7));
            }
            if(model2 != null)
            {
                if(flags == 65280)
                    return;
                model2.width = (short)(model2.width * scale / (16 << -922354107 * tileShift - 7));
                model2.height = (short)(scale * model2.height / (16 << -922354107 * tileShift - 7));
            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.u(").append(')').toString());
        }
    }

    /**
     * Same as paintLayersAny: tryPlace fills mask, accepting grids are painted, and it returns
     * whether any grid was painted.
     */
    public boolean paintLayersAnyB(ShadeData shade, int level, int x, int y, boolean[] mask)
    {
        boolean painted = false;
        if(activeLayers != altLayers)
        {
            int baseHeight = layers[level].getHeight(x, y, -1555159895);
            for(int l = 0; l <= level; l++)
            {
                InterpolatedGrid grid = layers[l];
                if(null != grid)
                {
                    int dy = baseHeight - grid.getHeight(x, y, -1555159895);
                    if(mask != null)
                    {
                        mask[l] = grid.tryPlace(shade, x, dy, y, 0, false);
                        if(!mask[l])
                            continue;
                    }
                    grid.paintRegion(shade, x, dy, y, 0, false);
                    painted = true;
                }
            }

        }
        return painted;
    }

    /**
     * Same filling as ensureTile without the flags checks: missing tiles from level down to 0 are
     * created, and each gets kind raised by one in a shifted column.
     */
    public void ensureTileB(int level, int x, int y)
    {
        int occupied = activeTiles[0][x][y] != null && activeTiles[0][x][y].next != null ? 1 : 0;
        for(int lv = level; lv >= 0; lv--)
        {
            if(null == activeTiles[lv][x][y])
            {
                CacheEntry2 tile = activeTiles[lv][x][y] = new CacheEntry2(lv);
                if(occupied != 0)
                    tile.kind++;
            }
        }

    }

    /**
     * Same key refresh as refreshEntityY: the entity's mid-height point is projected, and the
     * third component goes into visibleCount.
     */
    void refreshEntityYB(MapLayer entity)
    {
        Vector3 position = entity.getWorldTransform().transform;
        surface.project((int)position.x, (int)position.y + (entity.getScaledSize(1104517317) >> 1), (int)position.z, tmpVec);
        entity.visibleCount = 995305739 * (int)tmpVec[2];
    }

    /**
     * Same steps as addLocation, wrapped in the error handler. Any unused other than -1198305277
     * throws; a throw from inside the first loop leaves the nodes already added in place. Always
     * returns true otherwise.
     */
    public boolean addLocationC(ShapedEntity entity, boolean add, int unused)
    {
        try
        {
            int altMode = altLayers == activeLayers ? 1 : 0;
            int color = 0;
            short shade = 0;
            byte shadeLevel = 0;
            entity.refresh(1323094457);
            short maxHeight = 0;
            int min = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.minX));
            int min1 = Math.min(sizeX * -1635308519 - 1, Math.max(0, entity.maxX));
            int min2 = Math.min(sizeY * 550510257 - 1, Math.max(0, entity.minY));
            int min3 = Math.min(sizeY * 550510257 - 1, Math.max(0, entity.maxY));
            for(int x = min; x <= min1; x++)
            {
                if(unused != -1198305277)
                    throw new IllegalStateException();
                for(int y = min2; y <= min3; y++)
                {
                    CacheEntry2 tile = getTileOrCreate(entity.layerIndex, x, y, 475328232);
                    if(null != tile)
                    {
                        PoolableNode node = BitMask.acquire(entity, (byte)10);
                        PoolableNode w = tile.owner;
                        if(null == w)
                        {
                            tile.owner = node;
                        } else
                        {
                            for(; null != w.next; w = w.next);
                            w.next = node;
                        }
                        if(altMode != 0)
                        {
                            if(unused != -1198305277)
                                throw new IllegalStateException();
                            // Alternate mode takes the last filled footprint tile's environment
                            // for the fill below.
                            if(0 != (colorGrid[x][y] & 0xff000000))
                            {
                                color = colorGrid[x][y];
                                shade = tileTextures[x][y];
                                shadeLevel = shadeLevels[x][y];
                            }
                        }
                        if(!add && null != tile.secondaryRef && tile.secondaryRef.height > maxHeight)
                        {
                            if(unused != -1198305277)
                                throw new IllegalStateException();
                            maxHeight = tile.secondaryRef.height;
                        }
                    }
                }

            }

            if(altMode != 0 && (color & 0xff000000) != 0)
            {
                if(unused != -1198305277)
                    throw new IllegalStateException();
                for(int x = min; x <= min1; x++)
                {
                    for(int y = min2; y <= min3; y++)
                        if((colorGrid[x][y] & 0xff000000) == 0)
                        {
                            colorGrid[x][y] = color;
                            tileTextures[x][y] = shade;
                            shadeLevels[x][y] = shadeLevel;
                        }

                }

            }
            if(add)
            {
                if(unused != -1198305277)
                    throw new IllegalStateException();
                // Appends to locList without a capacity check.
                locList[(locCount += 495951455) * 1324367263 - 1] = entity;
                entity.tileData = this;
            } else
            {
                int j = altLayers == activeLayers ? 1 : 0;
                if(entity.isEnabled(-1150343905))
                {
                    if(unused != -1198305277)
                        throw new IllegalStateException();
                    if(entity.isAvailable(1570652926))
                    {
                        if(unused != -1198305277)
                            throw new IllegalStateException();
                        entity.parentLayer = sceneHeadsLow[j];
                        sceneHeadsLow[j] = entity;
                    } else
                    {
                        entity.parentLayer = sceneHeads[j];
                        sceneHeads[j] = entity;
                    }
                } else
                {
                    entity.parentLayer = sceneHeadsHigh[j];
                    sceneHeadsHigh[j] = entity;
                }
            }
            if(add)
            {
                Vector3 position = Vector3.copyOf(entity.getWorldTransform().transform);
                position.y -= (float)maxHeight;
                entity.setPosition(position);
                position.release();
            }
            return true;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.q(").append(')').toString());
        }
    }

    /**
     * Script handler: pops an operand selecting one of three RegionLoader flags (0 sceneLocked, 1
     * debugFlag, 2 showFps) and pushes 1 or 0 for it. Any other operand throws, and the catch
     * rethrows it wrapped. The pop lowers intStackSize before reading, so it reads the entry that
     * was on top; a push raises the size and writes one below it.
     */
    static final void pushBoolFlag(ScriptState ctx, int unused)
    {
        try
        {
            int op = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
            if(op == 0)
            {
                if(unused == 65280)
                    return;
                ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = RegionLoader.sceneLocked ? 1 : 0;
            } else
            if(1 == op)
            {
                int[] ids = ctx.intStack;
                int slot = (ctx.intStackSize += 499135371) * 1861835811 - 1;
                int value;
                if(RegionLoader.debugFlag)
                {
                    if(unused == 65280)
                        throw new IllegalStateException();
                    value = 1;
                } else
                {
                    value = 0;
                }
                ids[slot] = value;
            } else
            {
                // Operands above 2 or below 0 reach this throw, leaving the stack one entry
                // shorter.
                if(op != 2)
                    throw new RuntimeException();
                ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = RegionLoader.showFps ? 1 : 0;
            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.agw(").append(')').toString());
        }
    }

    /**
     * Pushes the local player's preference value, read through getValue, onto the script's int
     * stack.
     */
    static final void pushSetting(ScriptState ctx, int unused)
    {
        try
        {
            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = GameContext2.localPlayer.preferences.getValue(1723849274);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.us(").append(')').toString());
        }
    }

    /**
     * Builds a RenderTarget3 surface on the given canvas with the given peer, sprite source, width
     * and height.
     */
    public static RenderSurface createSurface(Canvas canvas, RenderConfig peer, SpriteSource table, int width, int height, int unused)
    {
        try
        {
            return new RenderTarget3(canvas, peer, table, width, height);
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("qi.m(").append(')').toString());
        }
    }

    /**
     * View radius R in tiles around the view tile. It fixes the sizes of walkable, visibleGrid,
     * edgeBuffer and tileBlocked.
     */
    int viewRadius;
    Logger spatialIndex;
    /**
     * Bumped at the start of each renderPass.
     */
    int passCount;
    /**
     * Set from draw's viewY each frame.
     */
    int focusPlane;
    /**
     * View x and z as passed to draw, kept for the frame.
     */
    int viewPixelX;
    int viewPixelY;
    /**
     * Early draw list, capacity 10021, filled by renderPass and sorted ascending by key before
     * drawing.
     */
    final MapLayer sortedVisible[];
    /**
     * Number of filled entries in sortedVisible, reset at the start of each pass.
     */
    int sortedCount;
    /**
     * Number of filled entries in drawLater, reset at the start of each pass.
     */
    int drawLaterCount;
    /**
     * Late draw list, capacity 5065, sorted descending by key and drawn after the ground.
     */
    final MapLayer drawLater[];
    /**
     * Tile column under the view, the centre of the clip window; isEntityVisible also uses it for
     * the 16-tile applyDamage range.
     */
    int viewTileX;
    int viewTileY;
    /**
     * Multi-level tile grid of the base set, [level][x][y], allocated in the constructor with one
     * plane per level.
     */
    public CacheEntry2 baseTiles[][][];
    /**
     * Shaped entities added with add set, drawn only in the base pass and emptied by the clear
     * methods; capacity 5076.
     */
    final ShapedEntity locList[];
    /**
     * Window cells cut off before tile 0 on each axis; renderPass starts its cell loops at these
     * offsets.
     */
    int clipOffX;
    int clipOffY;
    /**
     * Tile range of the clip window, with the minimum inclusive and the maximum exclusive and
     * capped at the map size. Non-dynamic frames widen it to the whole map.
     */
    int clipMinX;
    int clipMinY;
    int clipMaxX;
    int clipMaxY;
    final int mainPoolSize;
    final int secondaryPoolSize;
    final int maxRenderers;
    /**
     * Per-cell flags over the window, 2R+1 on a side. A cell is true unless its four corner codes
     * share a set bit, and renderPass reads it before painting the ground.
     */
    boolean walkable[][];
    final int cacheSize;
    /**
     * One column of corner codes, 2R+2 long, carried from each column to the next while draw
     * builds walkable.
     */
    final int edgeBuffer[];
    static final int sectionLimit = 4;
    /**
     * Number of section jobs stored. addSection appends at it and refuses new jobs past 65033, and
     * draw and buildSectionMasks loop up to it.
     */
    int pendingCount;

    /**
     * The tiles the ground item piles are placed on; SceneManager updates a pile only while the
     * viewport has them. No line creates them.
     */
    public CacheEntry2[][][] tiles;

    /**
     * The ground heights, [plane][x][y]; SceneManager lights the main ground with the underwater
     * plane-0 heights. No line fills them.
     */
    public int[][][] heights;

    /**
     * The ground light maps, [plane][x][y]; SceneManager lights the underwater ground with the main
     * plane-0 map. No line fills them.
     */
    public int[][][] lightMaps;

    /**
     * Rebuilds the ground item pile on tile (x, y) of plane after its items changed. What the
     * pile's renderable is, no line shows.
     */
    public void updateGroundItems(int plane, int x, int y, byte check) {
        throw new IllegalStateException("the ground item pile's renderable stands in no file");
    }

    /**
     * Clears what the map loader's floor merge registered before it merges again
     * (MapLoader.buildMergedFloorTiles and its twins). Which of the renderer's lists it empties no
     * line shows.
     */
    public void clearTiles() {
        throw new IllegalStateException("the list the floor merge clears first stands in no file");
    }
}
