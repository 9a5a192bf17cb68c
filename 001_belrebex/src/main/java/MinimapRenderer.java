/*
 * Builds the minimap sprite for a plane and draws the per-frame markers that sit on top of it.
 * renderMinimapSprite first confirms through LocReadiness that every reachable tile's locs can be
 * placed. It then renders floors and wall strokes at 4 pixels per tile into a square sprite with a
 * 48-pixel margin, and refills entryCache with the IdValueList entries that lie in or overlap the
 * area. refreshPlaneCache calls TextEscaper.drawMinimapPreview only when the local player's plane
 * differs from cachedPlane, and records the plane when that call succeeds; the clear methods null
 * the sprite and restore cachedPlane. The marker methods turn world positions into tile offsets
 * from a centre, rotate them by the camera angle and shrink them by minimap zoom before drawing,
 * while shared state lives in static fields such as minimapSprite, cachedPlane, the parallel
 * pending arrays with pendingCount, and entryCache.
 */
package unnamed;
public class MinimapRenderer {
    /**
     * Chooses the build mode in renderMinimapSprite. True renders into a GPU render target of full
     * sprite size in a single block, with halfSize set to sizeX and offsets of 48. False renders
     * each block at offset 0 and copies it into a pixel sprite through drawShadedQuad.
     */
    static boolean useRenderTarget;
    /**
     * When true, renderMinimapSprite still clears entryCache, but it skips updateTileFlags and
     * leaves the cache empty.
     */
    static boolean suppressMarkers;
    static boolean enabled;
    /**
     * Plane the current sprite was built for, held in multiplied form: refreshPlaneCache writes
     * plane * 437681647 and compares the player's plane against cachedPlane * 143282447. The clear
     * and reset methods put back the initial constant.
     */
    static int cachedPlane;
    /**
     * Parallel with pendingY and pendingIds: queueObjectMarker writes the x, y and icon id of one
     * queued entry into the same slot of all three, with the slot computed from pendingCount.
     */
    static int[] pendingX;
    static int[] pendingY;
    static int[] pendingIds;
    /**
     * Holds IntNode wrappers around indexes into the world's IdValueList, not the ids themselves.
     * renderMinimapSprite clears and refills it after each successful build.
     */
    static EntryCache entryCache;
    /**
     * Only resetCacheStamps writes these two outside the static block, and it restores these same
     * constants.
     */
    public static int cacheStampA;
    public static int cacheStampB;
    /**
     * When true, each build step becomes visible. Clipping is cleared rather than set per block.
     * The sprite is then drawn, the frame flushed and the thread put to sleep for 2000 ms, after
     * each block in pixel mode or once after the pass in render-target mode.
     */
    static boolean flushPerTile = false;
    /**
     * Queue length in multiplied form. It is reset to 0, read as pendingCount * -122657165 to
     * index the pending arrays, and advanced by subtracting 189681989 for each queued entry.
     */
    static int pendingCount;
    /**
     * Margin in pixels on each side of the minimap sprite; the build methods add the same 48 twice
     * to spriteSize and use it as the draw offset.
     */
    final static int borderPadding = 48;
    static int lastUpdateStamp;
    /**
     * The built sprite or render target; null after any of the clear methods until the next
     * successful build.
     */
    static CachedSprite minimapSprite;
    static CachedSprite[] spriteCache;

    static {
        useRenderTarget = false;
        cachedPlane = -437681647;
        pendingCount = 0;
        // pendingX gets 1013 slots and the other two arrays 1009. Because all three are written at
        // one shared index, the shorter arrays set how many entries can be queued.
        pendingX = new int[1013];
        pendingY = new int[1009];
        pendingIds = new int[1009];
        // Created once here and reused for the whole run; builds clear it rather than replacing
        // it.
        entryCache = new EntryCache();
        cacheStampA = 86118505;
        cacheStampB = -917726453;
        enabled = true;
        suppressMarkers = false;
        lastUpdateStamp = 0;
    }

    /**
     * Drops the sprite and restores cachedPlane to its initial constant, the same state the static
     * block sets up, so the next refreshPlaneCache compares the player's plane against that
     * constant again.
     */
    public static void clearMinimapSprite() {
        minimapSprite = null;
        cachedPlane = -437681647;
    }

    /**
     * Scans every tile of the world area at plane and, when plane is below 3, at plane + 1,
     * queuing at most one map marker per reachable tile and level. For each tile the four loc
     * layers are tried in the order B, A, C, D. The chain stops at the first layer whose
     * queueLocMarker call returns true, so a marker found on layer B keeps the later layers from
     * being asked.
     */
    static void collectBlockedTiles(int plane) {
        // Reset before the scan; queueObjectMarker indexes the pending arrays by pendingCount.
        pendingCount = 0;
        int sizeX = client.world.getSizeX(-718916911);
        int sizeY = client.world.getSizeY(-1338731973);
        CollisionMap collision = client.world.getCollisionMap(2120243413);
        ModelRenderer modelRenderer = client.world.getModelRenderer(-1052578589);
        LocGroup locGroup = client.world.getLocGroup(-327372750);
        for (int x = 0; x < sizeX; x++) {
            for (int y = 0; y < sizeY; y++) {
                // The level bound is the smaller of plane + 1 and 3: plane 2 visits levels 2 and
                // 3, while plane 3 visits only level 3.
                for (int level = plane; level <= plane + 1 && level <= 3; level++) {
                    // A tile for which isTileReachableFrom returns false contributes no marker at
                    // that level.
                    if (collision.isTileReachableFrom(plane, level, x, y, -686620378)) {
                        // The nested ifs give a short-circuit order: each later layer is queried
                        // only when the call for the layer before it returned false.
                        if (!LocMarkerRenderer.queueLocMarker((LocEntity)modelRenderer.getLocAtLayerB(level, x, y, -1334931229), locGroup, x, y, 1497753066))
                            if (!LocMarkerRenderer.queueLocMarker((LocEntity)modelRenderer.getLocAtLayerA(level, x, y, client.locQueryContext, -810822207), locGroup, x, y, 1434080443))
                                if (!LocMarkerRenderer.queueLocMarker((LocEntity)modelRenderer.getLocAtLayerC(level, x, y, 1316860097), locGroup, x, y, 1926049423))
                                    LocMarkerRenderer.queueLocMarker((LocEntity)modelRenderer.getLocAtLayerD(level, x, y, -770542699), locGroup, x, y, 2030246144);
                    }
                }
            }
        }
    }

    /**
     * Restores lastUpdateStamp, cachedPlane and both cache stamps to their static-initializer
     * values. Unlike the clear methods, it leaves minimapSprite in place.
     */
    static void resetCacheStamps() {
        lastUpdateStamp = 0;
        cachedPlane = -437681647;
        cacheStampA = 86118505;
        cacheStampB = -917726453;
    }

    /**
     * Returns true only when SettingType.isTileFree accepts every loc found on layers C, A and B
     * at the given coordinates. A layer with no loc does not change the result, so a tile with no
     * locs on those three layers counts as clear. Layer D is not consulted.
     */
    static boolean isTileClear(int x, int y, int level) {
        ModelRenderer modelRenderer = client.world.getModelRenderer(-1052578589);
        // Starting from true and combining with &= means one rejecting layer makes the result
        // false whatever the others report, and all three layers are still queried.
        boolean clear = true;
        LocEntity loc = (LocEntity)modelRenderer.getLocAtLayerC(x, y, level, -1246847375);
        if (loc != null) {
            clear &= SettingType.isTileFree(loc, -1299774647);
        }
        loc = (LocEntity)modelRenderer.getLocAtLayerA(x, y, level, client.locQueryContext, 1468064417);
        if (loc != null) {
            clear &= SettingType.isTileFree(loc, 489162486);
        }
        loc = (LocEntity)modelRenderer.getLocAtLayerB(x, y, level, -1334931229);
        if (loc != null) {
            clear &= SettingType.isTileFree(loc, 1463791309);
        }
        return clear;
    }

    /**
     * Identical to clearMinimapSprite: the sprite is dropped and cachedPlane restored to its
     * initial constant.
     */
    public static void clearMinimapSpriteAndPlane() {
        minimapSprite = null;
        cachedPlane = -437681647;
    }

    /**
     * Same layer checks and result as isTileClear: true unless a loc on layer C, A or B is
     * rejected by SettingType.isTileFree.
     */
    static boolean isTileClearAlt(int x, int y, int level) {
        ModelRenderer modelRenderer = client.world.getModelRenderer(-1052578589);
        boolean clear = true;
        LocEntity loc = (LocEntity)modelRenderer.getLocAtLayerC(x, y, level, -319297839);
        if (loc != null) {
            clear &= SettingType.isTileFree(loc, 366621112);
        }
        loc = (LocEntity)modelRenderer.getLocAtLayerA(x, y, level, client.locQueryContext, -619788422);
        if (loc != null) {
            clear &= SettingType.isTileFree(loc, -1325470108);
        }
        loc = (LocEntity)modelRenderer.getLocAtLayerB(x, y, level, -1334931229);
        if (loc != null) {
            clear &= SettingType.isTileFree(loc, 967586076);
        }
        return clear;
    }

    /**
     * Rebuilds only on a plane change; when the local player's plane matches the stored one,
     * nothing happens. If no model renderer exists yet, cachedPlane is left unchanged, so the
     * comparison fails again on the next call and the build is retried. Otherwise
     * drawMinimapPreview is asked to draw for the current plane. The plane is recorded only when
     * that call returns true, so a false result is simply attempted again next time.
     */
    static void refreshPlaneCache(RenderSurface drawTarget) {
        if (GameContext2.localPlayer.plane != cachedPlane * 143282447) {
            if (client.world.getModelRenderer(-1052578589) == null) {
            }
            else {
                ActionRunner.getMonotonicTimeAlt((byte)1);
                if (TextEscaper.drawMinimapPreview(drawTarget, GameContext2.localPlayer.plane, 1917622502)) {
                    // Written with the multiplier 437681647; the plane check above reads the field
                    // with 143282447.
                    cachedPlane = GameContext2.localPlayer.plane * 437681647;
                }
            }
        }
    }

    /**
     * Same behaviour as refreshPlaneCache. It draws through drawMinimapPreview only on a plane
     * change while a model renderer is present, and records the plane only when the draw reports
     * success.
     */
    static void refreshPlaneCacheAlt(RenderSurface drawTarget) {
        if (GameContext2.localPlayer.plane != cachedPlane * 143282447) {
            if (client.world.getModelRenderer(-1052578589) == null) {
            }
            else {
                ActionRunner.getMonotonicTimeAlt((byte)1);
                if (TextEscaper.drawMinimapPreview(drawTarget, GameContext2.localPlayer.plane, 1897001758)) {
                    cachedPlane = GameContext2.localPlayer.plane * 437681647;
                }
            }
        }
    }

    /**
     * Builds minimapSprite for the given plane and returns true. It returns false before
     * allocating anything when the render surface is not ready or when any reachable tile's loc
     * fails LocReadiness.canPlaceAt. After that readiness pass it renders floors for each level
     * from plane to 3, block by block, adds wall and decoration strokes through
     * MinimapDrawer.drawTileDecoration, tints each block, and then rebuilds entryCache from the
     * world's IdValueList. A false return leaves the previous sprite and entryCache untouched, so
     * the caller can call again later.
     */
    static boolean renderMinimapSprite(RenderSurface drawTarget, int plane) {
        drawTarget.resetClip();
        ActionRunner.getMonotonicTimeAlt((byte)1);
        // A surface that is not ready aborts before minimapSprite is reassigned.
        if (!drawTarget.isReady((short)17602)) {
            return false;
        }
        int sizeX = client.world.getSizeX(1867049918);
        int sizeY = client.world.getSizeY(-1338731973);
        CollisionMap collision = client.world.getCollisionMap(-315143542);
        ModelRenderer modelRenderer = client.world.getModelRenderer(-1052578589);
        // In pixel mode the area is drawn in blocks of halfSize tiles. With sizeX 104, halfSize is
        // 52 and blocks start at 0 and 52 on each axis, giving four blocks. Render-target mode
        // overrides this with sizeX, giving one block.
        int halfSize = sizeX / 2;
        int startX = 0;
        int startY = 0;
        boolean ok = true;
        // every visible tile must be ready before the sprite is drawn
        for (int x = startX; x < startX + sizeX; x++) {
            for (int y = startY; y < startY + sizeY; y++) {
                for (int level = plane; level <= 3; level++) {
                    int drawLevel;
                    // A tile hidden from this plane at this level is skipped. Otherwise its
                    // readiness is checked at the level below when isBridgeOnLowLevel is set, and
                    // a level that drops below 0 is skipped.
                    if (collision.isTileReachableFrom(plane, level, x, y, -488696782)) {
                        drawLevel = level;
                        if (collision.isBridgeOnLowLevel(x, y, 2128096378)) {
                            --drawLevel;
                        }
                    }
                    else {
                        continue;
                    }
                    if (drawLevel < 0) {
                        continue;
                    }
                    // Results are combined with &=, so the scan always runs to the end; a single
                    // false still makes the method return false right after the loops.
                    ok &= LocReadiness.canPlaceAt(drawLevel, x, y, 969039223);
                }
            }
        }
        if (!ok) {
            return false;
        }
        // Four pixels per tile plus a 48-pixel margin on each side. Only sizeX is used, so the
        // sprite is square: sizeX 104 gives 416 + 96 = 512, and pixels then holds 262144 ints.
        int spriteSize = sizeX * 4 + 48 + 48;
        int[] pixels = new int[spriteSize * spriteSize];
        for (int i = 0; i < pixels.length; ++i) {
            pixels[i] = 0;
        }
        RenderTargetBuffer renderBuffer = null;
        int offsetX = 0;
        int offsetY = 0;
        if (MinimapRenderer.useRenderTarget) {
            // The render target takes the full sprite size. Its texture is bound as source 0 of a
            // new buffer with a projection of the same size, and drawing is redirected into that
            // buffer until restoreRenderTarget is called.
            minimapSprite = drawTarget.createRenderTarget(spriteSize, spriteSize, false, true);
            renderBuffer = drawTarget.createRenderBuffer();
            renderBuffer.setSourceTexture(0, minimapSprite.getTextureSource());
            ProjectionMatrix projection = drawTarget.createProjection(spriteSize, spriteSize);
            renderBuffer.setProjection(projection);
            drawTarget.setRenderTarget(renderBuffer, (byte)-65);
            // One block covers the whole area, and the 48-pixel offsets place it inside the margin
            // directly instead of through the later drawShadedQuad copy.
            halfSize = sizeX;
            offsetX = 48;
            offsetY = 48;
            drawTarget.setBlend(1, 0);
        }
        else {
            minimapSprite = drawTarget.createSprite(pixels, 0, spriteSize, spriteSize, spriteSize, (byte)1);
        }
        // The world's render state is applied before any floor or decoration drawing in this
        // build.
        client.world.getRenderState(484761975).apply(-827022782);
        // Opaque grey, with each channel set independently to 238 + floor(random * 20) - 10, so
        // each channel lies in 228..247. A random value of 0.5 gives 238 in every channel,
        // 0xFFEEEEEE.
        int colourA = 0xFF000000 | (238 + (int)(Math.random() * 20.0) - 10 << 16) + (238 + (int)(Math.random() * 20.0) - 10 << 8) + (238 + (int)(Math.random() * 20.0) - 10);
        // By operator precedence the sum is shifted before the OR is applied. The result is opaque
        // red with red in 228..247 and green and blue at 0, passed to drawTileDecoration beside
        // colourA.
        int colourB = 0xFF000000 | 238 + (int)(Math.random() * 20.0) - 10 << 16;
        // Each channel is 0..7 and alpha is 0; fillRect lays it over each finished block.
        int colourC = (int)(Math.random() * 8.0) << 16 | (int)(Math.random() * 8.0) << 8 | (int)(Math.random() * 8.0);
        // Sized halfSize + 3 each way, enough for indexes 0..span, since span never exceeds
        // halfSize.
        boolean[][] bools = new boolean[2 + (1 + halfSize)][2 + (halfSize + 1)];
        // Blocks step by halfSize on both axes, so with an odd size the last block is partial:
        // sizeX 5 gives halfSize 2 and blocks at 0, 2 and 4.
        for (int tileX = startX; tileX < sizeX + startX; tileX += halfSize) {
            for (int tileY = startY; tileY < startY + sizeY; tileY += halfSize) {
                int clipX1 = offsetX;
                int clipY1 = offsetY;
                // A block that does not start at x 0 also renders one extra column to its left,
                // and clipX1 moves 4 pixels, one tile, to the right to account for it.
                int areaX = tileX;
                if (areaX > 0) {
                    --areaX;
                    clipX1 += 4;
                }
                // Rows are extended on both sides as well, but the 4-pixel shift goes with the
                // extra row at the high end. That is because y grows upward on the sprite:
                // decoration rows are placed at clipY1 + (halfSize - oy) * 4 - 4.
                int areaY = tileY;
                if (areaY > 0) {
                    --areaY;
                }
                int areaX2 = halfSize + tileX;
                if (areaX2 < sizeX) {
                    ++areaX2;
                }
                int areaY2 = halfSize + tileY;
                if (areaY2 < sizeY) {
                    ++areaY2;
                    clipY1 += 4;
                }
                // In flushPerTile mode the clip is cleared; otherwise it spans the block plus the
                // pixel shift for the extra column and row.
                if (MinimapRenderer.flushPerTile) {
                    drawTarget.clearClip();
                }
                else {
                    drawTarget.setClip(0, 0, halfSize * 4 + clipX1, halfSize * 4 + clipY1);
                }
                drawTarget.setBlend(3, -16777216);
                // Capped at sizeX - 1 because in render-target mode halfSize equals sizeX, and dx
                // + areaX must stay within the area.
                int span = halfSize;
                if (span > sizeX - 1) {
                    span = sizeX - 1;
                }
                // Levels go from plane up to 3 in ascending order. For each level the reachability
                // mask is refilled, the floor layer rendered with it, and then decorations are
                // stroked.
                for (int level = plane; level <= 3; level++) {
                    for (int dx = 0; dx <= span; dx++) {
                        for (int dy = 0; dy <= span; dy++) {
                            // The mask is relative to the area start: bools[dx][dy] describes tile
                            // (areaX + dx, areaY + dy) as seen from plane.
                            bools[dx][dy] = collision.isTileReachableFrom(plane, level, dx + areaX, dy + areaY, 1501591113);
                        }
                    }
                    modelRenderer.renderers[level].render(offsetX, offsetY, 1024, areaX, areaY, areaX2, areaY2, bools);
                    // Offsets start at -4, so decorations on up to four tiles to the left of and
                    // below the block start are stroked too; negative tile coordinates are skipped
                    // by the check that follows.
                    for (int ox = -4; ox < halfSize; ox++) {
                        for (int oy = -4; oy < halfSize; oy++) {
                            int checkX = tileX + ox;
                            int checkY = tileY + oy;
                            // Same reachability and bridge rule as the readiness pass: a bridged
                            // tile is drawn from the level below, and a tile on level 0 with the
                            // bridge flag is skipped.
                            if (checkX >= startX && checkY >= startY && collision.isTileReachableFrom(plane, level, checkX, checkY, -1710617639)) {
                                int drawLevel = level;
                                if (collision.isBridgeOnLowLevel(checkX, checkY, 1478821289)) {
                                    --drawLevel;
                                }
                                if (drawLevel >= 0) {
                                    // Tile x maps to clipX1 + ox * 4, and y is flipped so that oy
                                    // 0 is the bottom row. With halfSize 52 and clipY1 0, oy 0 is
                                    // drawn at pixel row 204 and oy 51 at row 0.
                                    MinimapDrawer.drawTileDecoration(drawTarget, drawLevel, checkX, checkY, clipX1 + ox * 4, clipY1 + (halfSize - oy) * 4 - 4, colourA, colourB, -1378953916);
                                }
                            }
                        }
                    }
                }
                // After every level has been drawn, the whole block is filled with colourC using
                // mode 2.
                drawTarget.fillRect(clipX1, clipY1, halfSize * 4, 4 * halfSize, colourC, 2);
                drawTarget.resetClip();
                if (!MinimapRenderer.useRenderTarget) {
                    // Copies the block into the sprite with y flipped, so tileY 0 lands at the
                    // bottom. With sizeY 104 and halfSize 52, tileY 0 goes to y 416 + 48 - 0 - 208
                    // = 256 and tileY 52 to y 48; x is tileX * 4 + 48, so 48 and 256.
                    minimapSprite.drawShadedQuad((tileX - startX) * 4 + 48, sizeY * 4 + 48 - 4 * (tileY - startY) - halfSize * 4, halfSize * 4, halfSize * 4, clipX1, clipY1);
                    if (MinimapRenderer.flushPerTile) {
                        // Shows the partial sprite and pauses for 2000 ms; any exception from the
                        // flush or the sleep is swallowed and the build continues.
                        minimapSprite.drawPixelAlpha(256, 0);
                        try {
                            drawTarget.flushFrame((byte)(-86));
                            RandomHolder.sleep(2000L);
                        }
                        catch (Exception ex) {}
                    }
                }
            }
        }
        if (MinimapRenderer.useRenderTarget) {
            // Drawing is handed back from the render target only after every block has been drawn.
            drawTarget.restoreRenderTarget(renderBuffer, -1995224389);
            if (MinimapRenderer.flushPerTile) {
                minimapSprite.drawPixelAlpha(256, 0);
                try {
                    drawTarget.flushFrame((byte)(-96));
                    RandomHolder.sleep(2000L);
                }
                catch (Exception ex2) {}
            }
        }
        // Clip and blend are reset before the marker pass, whether or not markers follow.
        drawTarget.clearClip();
        drawTarget.setBlend(1, 1);
        SceneMode.setAllFlagsTrue(-1121146097);
        // The pending queue and entryCache are emptied on each successful build, even when
        // suppressMarkers keeps them from being refilled.
        MinimapRenderer.pendingCount = 0;
        MinimapRenderer.entryCache.clear(-1010409195);
        if (!MinimapRenderer.suppressMarkers) {
            // ActionDispatcher.updateTileFlags runs for the plane before the IdValueList is read.
            ActionDispatcher.updateTileFlags(plane, (byte)84);
            IdValueList idValues = client.world.getIdValueList(-404978671);
            // With no IdValueList the build still counts as a success. entryCache stays empty, and
            // no tint has been changed yet, so there is nothing to restore.
            if (idValues == null) {
                return true;
            }
            // The tint is raised to 1024 only while entries are being tested, and set back to 128
            // after the loop.
            GameConstants.npcDefinitions.setTint(1024, 64, 65280);
            MapLocation mapLocation = client.world.getMapLocation((byte)2);
            // The list length is read through its multiplier. The cached value is index i, not the
            // id.
            for (int i = 0; i < -1705089939 * idValues.count; i++) {
                int entry = idValues.ids[i];
                // Each entry packs plane in bits 28 and up, x in bits 14 to 27 and y in bits 0 to
                // 13. For example, (1 << 28) | (3200 << 14) | 3400 has plane 1, x 3200 and y 3400.
                // Only entries on the local player's plane go further.
                if (entry >> 28 == GameContext2.localPlayer.plane) {
                    // Absolute coordinates become area-relative by subtracting the map origin,
                    // read through its multiplier: x 3200 with origin 3136 gives localX 64.
                    int localX = (entry >> 14 & 0x3FFF) - 1975889939 * mapLocation.originX;
                    int localY = (entry & 0x3FFF) - 1309947227 * mapLocation.originY;
                    // An entry whose point lies inside [0, sizeX) x [0, sizeY) is cached directly.
                    if (localX >= 0 && localX < sizeX && localY >= 0 && localY < sizeY) {
                        MinimapRenderer.entryCache.add(new IntNode(i), -1364105110);
                    }
                    else {
                        // A point outside the area is still cached when its definition has outline
                        // points and the outline's box, shifted by the local position, overlaps
                        // the area. For example, localX -3 with maxX 5 gives 2 >= 0, so the left
                        // test passes.
                        NpcDefinition npcDef = GameConstants.npcDefinitions.getNpcDefinition(idValues.values[i], (byte)(-16));
                        if (npcDef.outlinePoints != null && npcDef.maxX * -1904249099 + localX >= 0 && -811737827 * npcDef.minX + localX < sizeX && localY + npcDef.maxY * 1153747073 >= 0 && localY + 1501247487 * npcDef.minY < sizeY) {
                            MinimapRenderer.entryCache.add(new IntNode(i), -1364105110);
                        }
                    }
                }
            }
            GameConstants.npcDefinitions.setTint(128, 64, 65280);
        }
        return true;
    }

    /**
     * Performs the same build as renderMinimapSprite: the readiness pass, block rendering in pixel
     * or render-target mode, the per-block tint and copy, and the entryCache rebuild. It differs
     * only in constant arguments passed to the calls.
     */
    static boolean renderMinimapSpriteAlt(RenderSurface drawTarget, int plane) {
        drawTarget.resetClip();
        ActionRunner.getMonotonicTimeAlt((byte)1);
        if (!drawTarget.isReady((short)4430)) {
            return false;
        }
        int sizeX = client.world.getSizeX(1897319897);
        int sizeY = client.world.getSizeY(-1338731973);
        CollisionMap collision = client.world.getCollisionMap(228151397);
        ModelRenderer modelRenderer = client.world.getModelRenderer(-1052578589);
        int halfSize = sizeX / 2;
        int startX = 0;
        int startY = 0;
        boolean ok = true;
        // every visible tile must be ready before the sprite is drawn
        for (int x = startX; x < startX + sizeX; x++) {
            for (int y = startY; y < startY + sizeY; y++) {
                for (int level = plane; level <= 3; level++) {
                    int drawLevel;
                    if (collision.isTileReachableFrom(plane, level, x, y, -997290470)) {
                        drawLevel = level;
                        if (collision.isBridgeOnLowLevel(x, y, 1800082757)) {
                            --drawLevel;
                        }
                    }
                    else {
                        continue;
                    }
                    if (drawLevel < 0) {
                        continue;
                    }
                    ok &= LocReadiness.canPlaceAt(drawLevel, x, y, 1194473575);
                }
            }
        }
        if (!ok) {
            return false;
        }
        int spriteSize = sizeX * 4 + 48 + 48;
        int[] pixels = new int[spriteSize * spriteSize];
        for (int i = 0; i < pixels.length; ++i) {
            pixels[i] = 0;
        }
        RenderTargetBuffer renderBuffer = null;
        int offsetX = 0;
        int offsetY = 0;
        if (MinimapRenderer.useRenderTarget) {
            minimapSprite = drawTarget.createRenderTarget(spriteSize, spriteSize, false, true);
            renderBuffer = drawTarget.createRenderBuffer();
            renderBuffer.setSourceTexture(0, minimapSprite.getTextureSource());
            ProjectionMatrix projection = drawTarget.createProjection(spriteSize, spriteSize);
            renderBuffer.setProjection(projection);
            drawTarget.setRenderTarget(renderBuffer, (byte)(-37));
            halfSize = sizeX;
            offsetX = 48;
            offsetY = 48;
            drawTarget.setBlend(1, 0);
        }
        else {
            minimapSprite = drawTarget.createSprite(pixels, 0, spriteSize, spriteSize, spriteSize, (byte)1);
        }
        client.world.getRenderState(2093999610).apply(-1742351793);
        int colourA = 0xFF000000 | (238 + (int)(Math.random() * 20.0) - 10 << 16) + (238 + (int)(Math.random() * 20.0) - 10 << 8) + (238 + (int)(Math.random() * 20.0) - 10);
        int colourB = 0xFF000000 | 238 + (int)(Math.random() * 20.0) - 10 << 16;
        int colourC = (int)(Math.random() * 8.0) << 16 | (int)(Math.random() * 8.0) << 8 | (int)(Math.random() * 8.0);
        boolean[][] bools = new boolean[2 + (1 + halfSize)][2 + (halfSize + 1)];
        for (int tileX = startX; tileX < sizeX + startX; tileX += halfSize) {
            for (int tileY = startY; tileY < startY + sizeY; tileY += halfSize) {
                int clipX1 = offsetX;
                int clipY1 = offsetY;
                int areaX = tileX;
                if (areaX > 0) {
                    --areaX;
                    clipX1 += 4;
                }
                int areaY = tileY;
                if (areaY > 0) {
                    --areaY;
                }
                int areaX2 = halfSize + tileX;
                if (areaX2 < sizeX) {
                    ++areaX2;
                }
                int areaY2 = halfSize + tileY;
                if (areaY2 < sizeY) {
                    ++areaY2;
                    clipY1 += 4;
                }
                if (MinimapRenderer.flushPerTile) {
                    drawTarget.clearClip();
                }
                else {
                    drawTarget.setClip(0, 0, halfSize * 4 + clipX1, halfSize * 4 + clipY1);
                }
                drawTarget.setBlend(3, -16777216);
                int span = halfSize;
                if (span > sizeX - 1) {
                    span = sizeX - 1;
                }
                for (int level = plane; level <= 3; level++) {
                    for (int dx = 0; dx <= span; dx++) {
                        for (int dy = 0; dy <= span; dy++) {
                            bools[dx][dy] = collision.isTileReachableFrom(plane, level, dx + areaX, dy + areaY, 787078056);
                        }
                    }
                    modelRenderer.renderers[level].render(offsetX, offsetY, 1024, areaX, areaY, areaX2, areaY2, bools);
                    for (int ox = -4; ox < halfSize; ox++) {
                        for (int oy = -4; oy < halfSize; oy++) {
                            int checkX = tileX + ox;
                            int checkY = tileY + oy;
                            if (checkX >= startX && checkY >= startY && collision.isTileReachableFrom(plane, level, checkX, checkY, 1034169297)) {
                                int drawLevel = level;
                                if (collision.isBridgeOnLowLevel(checkX, checkY, 1795855765)) {
                                    --drawLevel;
                                }
                                if (drawLevel >= 0) {
                                    MinimapDrawer.drawTileDecoration(drawTarget, drawLevel, checkX, checkY, clipX1 + ox * 4, clipY1 + (halfSize - oy) * 4 - 4, colourA, colourB, -1095606107);
                                }
                            }
                        }
                    }
                }
                drawTarget.fillRect(clipX1, clipY1, halfSize * 4, 4 * halfSize, colourC, 2);
                drawTarget.resetClip();
                if (!MinimapRenderer.useRenderTarget) {
                    minimapSprite.drawShadedQuad((tileX - startX) * 4 + 48, sizeY * 4 + 48 - 4 * (tileY - startY) - halfSize * 4, halfSize * 4, halfSize * 4, clipX1, clipY1);
                    if (MinimapRenderer.flushPerTile) {
                        minimapSprite.drawPixelAlpha(256, 0);
                        try {
                            drawTarget.flushFrame((byte)(-12));
                            RandomHolder.sleep(2000L);
                        }
                        catch (Exception ex) {}
                    }
                }
            }
        }
        if (MinimapRenderer.useRenderTarget) {
            drawTarget.restoreRenderTarget(renderBuffer, -775498472);
            if (MinimapRenderer.flushPerTile) {
                minimapSprite.drawPixelAlpha(256, 0);
                try {
                    drawTarget.flushFrame((byte)(-91));
                    RandomHolder.sleep(2000L);
                }
                catch (Exception ex2) {}
            }
        }
        drawTarget.clearClip();
        drawTarget.setBlend(1, 1);
        SceneMode.setAllFlagsTrue(-1546037483);
        MinimapRenderer.pendingCount = 0;
        MinimapRenderer.entryCache.clear(-1562980805);
        if (!MinimapRenderer.suppressMarkers) {
            ActionDispatcher.updateTileFlags(plane, (byte)83);
            IdValueList idValues = client.world.getIdValueList(242841131);
            if (idValues == null) {
                return true;
            }
            GameConstants.npcDefinitions.setTint(1024, 64, 65280);
            MapLocation mapLocation = client.world.getMapLocation((byte)2);
            for (int i = 0; i < -1705089939 * idValues.count; i++) {
                int entry = idValues.ids[i];
                if (entry >> 28 == GameContext2.localPlayer.plane) {
                    int localX = (entry >> 14 & 0x3FFF) - 1975889939 * mapLocation.originX;
                    int localY = (entry & 0x3FFF) - 1309947227 * mapLocation.originY;
                    if (localX >= 0 && localX < sizeX && localY >= 0 && localY < sizeY) {
                        MinimapRenderer.entryCache.add(new IntNode(i), -1364105110);
                    }
                    else {
                        NpcDefinition npcDef = GameConstants.npcDefinitions.getNpcDefinition(idValues.values[i], (byte)(44));
                        if (npcDef.outlinePoints != null && npcDef.maxX * -1904249099 + localX >= 0 && -811737827 * npcDef.minX + localX < sizeX && localY + npcDef.maxY * 1153747073 >= 0 && localY + 1501247487 * npcDef.minY < sizeY) {
                            MinimapRenderer.entryCache.add(new IntNode(i), -1364105110);
                        }
                    }
                }
            }
            GameConstants.npcDefinitions.setTint(128, 64, 65280);
        }
        return true;
    }

    /**
     * Draws a minimap marker for each active player other than the local one who has an
     * appearance, is not invisible and is on the local plane. The parameters named plane and
     * offsetY are the centre's x and z in world units, and both sides are divided by 128 before
     * subtracting: a player at x 6464 with centre 6400 gives markerX 50 - 50 = 0. The sprite is
     * the first match among hint target (6), same weapon animation (4), warning target (7), named
     * entry (3) and action entry (5), otherwise the default sprite 2.
     */
    static void drawPlayerMarkers(int plane, int offsetY, InterfaceComponent component, DrawTarget drawTarget, int originX, int originY) {
        // The count and index array come from InterfaceScripts, with the count read through its
        // multiplier. Each index selects a slot in client.playerList, which may be null.
        int count = -992464627 * InterfaceScripts.activeCount;
        int[] indexes = InterfaceScripts.activeIndices;
        for (int i = 0; i < count; i++) {
            Player player = client.playerList[indexes[i]];
            if (player != null && player.hasAppearance(-1899368877)) {
                if (!player.invisible) {
                    if (GameContext2.localPlayer != player) {
                        if (player.plane == GameContext2.localPlayer.plane) {
                            Vector3 position = player.getWorldMatrix().position;
                            int markerX = (int)position.x / 128 - plane / 128;
                            int markerY = (int)position.z / 128 - offsetY / 128;
                            boolean hasNamed = false;
                            // A named entry counts only when its sizeY field, read through its
                            // multiplier, is non-zero; the scan stops at the first match.
                            for (int j = 0; j < -1265487655 * client.entryCount; j++) {
                                NamedEntry entry = client.namedEntries[j];
                                if (player.name.equals(entry.name) && entry.sizeY * -274009979 != 0) {
                                    hasNamed = true;
                                    break;
                                }
                            }
                            boolean hasAction = false;
                            for (int j = 0; j < AbstractTerrain.sequenceCounter * 1275373001; j++) {
                                if (player.name.equals(AudioRingBuffer.actionEntries[j].name)) {
                                    hasAction = true;
                                    break;
                                }
                            }
                            boolean sameWeapon = false;
                            // Both animations must be non-zero as well as equal, so two players
                            // with animation 0 never count as matching.
                            if (GameContext2.localPlayer.weaponAnim * 1212824035 != 0 && player.weaponAnim * 1212824035 != 0 && 1212824035 * GameContext2.localPlayer.weaponAnim == 1212824035 * player.weaponAnim) {
                                sameWeapon = true;
                            }
                            // A hint target gets sprite 6 even when the other flags also hold,
                            // since this is the first test of the chain.
                            if (player.isHintTarget) {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[6], -1781842593);
                            }
                            else if (sameWeapon) {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[4], -1781842593);
                            }
                            else if (player.isWarningTarget) {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[7], -1781842593);
                            }
                            else if (hasNamed) {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[3], -1781842593);
                            }
                            else if (hasAction) {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[5], -1781842593);
                            }
                            else {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[2], -1781842593);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scan as collectBlockedTiles: reachable tiles at plane and plane + 1 (up to level 3),
     * with layers tried in the order B, A, C, D until one queueLocMarker call returns true.
     */
    static void collectBlockedTilesAlt(int plane) {
        pendingCount = 0;
        int sizeX = client.world.getSizeX(50429200);
        int sizeY = client.world.getSizeY(-1338731973);
        CollisionMap collision = client.world.getCollisionMap(-1360941466);
        ModelRenderer modelRenderer = client.world.getModelRenderer(-1052578589);
        LocGroup locGroup = client.world.getLocGroup(-863217508);
        for (int x = 0; x < sizeX; x++) {
            for (int y = 0; y < sizeY; y++) {
                for (int level = plane; level <= plane + 1 && level <= 3; level++) {
                    if (collision.isTileReachableFrom(plane, level, x, y, 214316774)) {
                        if (!LocMarkerRenderer.queueLocMarker((LocEntity)modelRenderer.getLocAtLayerB(level, x, y, -1334931229), locGroup, x, y, 1495072628))
                            if (!LocMarkerRenderer.queueLocMarker((LocEntity)modelRenderer.getLocAtLayerA(level, x, y, client.locQueryContext, -921050678), locGroup, x, y, 1776655606))
                                if (!LocMarkerRenderer.queueLocMarker((LocEntity)modelRenderer.getLocAtLayerC(level, x, y, -1380914759), locGroup, x, y, 1373410384))
                                    LocMarkerRenderer.queueLocMarker((LocEntity)modelRenderer.getLocAtLayerD(level, x, y, -2114933519), locGroup, x, y, 2089366743);
                    }
                }
            }
        }
    }

    /**
     * Queues one minimap icon for a loc and returns true. It returns false for a null loc, for a
     * members-only object when membersAllowed is false, or when no non-negative minimap id is
     * found. The id starts as the object's own minimapId, and each child id that is not -1 and
     * whose definition has a non-negative minimapId overwrites it, so the last such child wins.
     * With own id -1 and children [-1, 12, 30] whose ids are 5 and -1, the result is 5 and the
     * entry is queued. The stored icon is always the parent's mapIconId.
     */
    static boolean queueObjectMarker(LocEntity loc, LocGroup locGroup, int x, int y) {
        if (loc == null) {
            return false;
        }
        ObjectDefinitions objectDef = locGroup.getObjectDefinition(loc.getObjectId((byte)1), -1515233491);
        if (objectDef.membersOnly && !client.membersAllowed) {
            return false;
        }
        int priority = 299479813 * objectDef.minimapId;
        if (objectDef.childIds != null) {
            for (int i = 0; i < objectDef.childIds.length; i++) {
                if (-1 != objectDef.childIds[i]) {
                    ObjectDefinitions childDef = locGroup.getObjectDefinition(objectDef.childIds[i], -929892001);
                    if (299479813 * childDef.minimapId >= 0) {
                        priority = 299479813 * childDef.minimapId;
                    }
                }
            }
        }
        if (priority >= 0) {
            // All three arrays are written at the same slot, taken from pendingCount through its
            // multiplier, before the count is advanced.
            MinimapRenderer.pendingIds[MinimapRenderer.pendingCount * -122657165] = 162828715 * objectDef.mapIconId;
            MinimapRenderer.pendingX[MinimapRenderer.pendingCount * -122657165] = x;
            MinimapRenderer.pendingY[MinimapRenderer.pendingCount * -122657165] = y;
            // Advances the queue by one entry, keeping the count in its multiplied form.
            MinimapRenderer.pendingCount -= 189681989;
            return true;
        }
        return false;
    }

    /**
     * Same check as isTileClear: true unless SettingType.isTileFree rejects a loc on layer C, A or
     * B.
     */
    static boolean isTileClearAlt2(int x, int y, int level) {
        ModelRenderer modelRenderer = client.world.getModelRenderer(-1052578589);
        boolean clear = true;
        LocEntity loc = (LocEntity)modelRenderer.getLocAtLayerC(x, y, level, 1171784212);
        if (loc != null) {
            clear &= SettingType.isTileFree(loc, -698432824);
        }
        loc = (LocEntity)modelRenderer.getLocAtLayerA(x, y, level, client.locQueryContext, 1684781125);
        if (loc != null) {
            clear &= SettingType.isTileFree(loc, 2014506016);
        }
        loc = (LocEntity)modelRenderer.getLocAtLayerB(x, y, level, -1334931229);
        if (loc != null) {
            clear &= SettingType.isTileFree(loc, 713077382);
        }
        return clear;
    }

    /**
     * Draws hint arrows for the loaders in client.modelLoaders whose type, read from baseX through
     * its multiplier, is non-zero. The arrows blink: they are drawn only while cycleCounter % 20
     * is below 10, which is 10 cycles out of every 20. Type 1 targets an NPC looked up in
     * nodeTable by the key in scaleX, type 2 a fixed world point with its own range, and type 10 a
     * playerList slot that is bounds-checked first. Offsets are tile differences from the centre
     * given by plane and offsetY, as in drawPlayerMarkers.
     */
    static void drawHintArrows(int plane, int offsetY, InterfaceComponent component, ClipMask clip, int originX, int originY) {
        ModelLoader[] loaders = client.modelLoaders;
        for (int i = 0; i < loaders.length; i++) {
            ModelLoader loader = loaders[i];
            if (loader != null && -1216272945 * loader.baseX != 0) {
                if (client.cycleCounter % 20 < 10) {
                    if (1 == -1216272945 * loader.baseX) {
                        EntityNode node = (EntityNode)client.nodeTable.get(292443333 * loader.scaleX);
                        if (node != null) {
                            NPC npc = (NPC)node.entity;
                            Vector3 position = npc.getWorldMatrix().position;
                            int dx = (int)position.x / 128 - plane / 128;
                            int dy = (int)position.z / 128 - offsetY / 128;
                            // Types 1 and 10 pass a fixed range of 360000, which is 600 squared.
                            HintArrow.drawHintArrow(component, clip, originX, originY, dx, dy, -353518895 * loader.baseY, 360000L);
                        }
                    }
                    if (2 == -1216272945 * loader.baseX) {
                        // The point's x and y come from tint and rotationX through their
                        // multipliers, in world units divided by 128 like the centre.
                        int dx = loader.tint * -887997925 / 128 - plane / 128;
                        int dy = loader.rotationX * 1583469667 / 128 - offsetY / 128;
                        // The range is computed in int and shifted left by 7 before being widened
                        // to long and squared: a value of 5 gives 640 and a squared range of
                        // 409600.
                        long distance = loader.rotationZ * -68001669 << 7;
                        distance *= distance;
                        HintArrow.drawHintArrow(component, clip, originX, originY, dx, dy, -353518895 * loader.baseY, distance);
                    }
                    // The index is checked against both ends of playerList before the slot is
                    // read, and the slot may still be null.
                    if (10 == -1216272945 * loader.baseX && loader.scaleX * 292443333 >= 0 && loader.scaleX * 292443333 < client.playerList.length) {
                        Player player = client.playerList[292443333 * loader.scaleX];
                        if (player != null) {
                            Vector3 position = player.getWorldMatrix().position;
                            int dx = (int)position.x / 128 - plane / 128;
                            int dy = (int)position.z / 128 - offsetY / 128;
                            HintArrow.drawHintArrow(component, clip, originX, originY, dx, dy, -353518895 * loader.baseY, 360000L);
                        }
                    }
                }
            }
        }
    }

    /**
     * Identical to clearMinimapSprite: the sprite reference is dropped and cachedPlane restored.
     */
    public static void clearMinimapSpriteCache() {
        minimapSprite = null;
        cachedPlane = -437681647;
    }

    /**
     * Throws on construction, so the class is used only through its static members.
     */
    MinimapRenderer() throws Throwable {
        throw new Error();
    }

    /**
     * Strokes the minimap details of one tile at (plane, x, y) into the 4x4 pixel cell starting at
     * (drawX, drawY). For layer C, an object with an overlay is drawn through
     * ObjectRenderer.renderObject; otherwise line or pixel strokes are drawn in colourA, or in
     * colourB when decorationFlag is positive. Layer A draws its overlay or, for the decoration
     * type, a small outline, while layer B draws only overlays. Rotation is the orientation masked
     * to 0..3, so exactly one branch of each four-way chain runs.
     */
    static void drawObjectDecorations(RenderSurface drawTarget, int plane, int x, int y, int drawX, int drawY, int colourA, int colourB) {
        ModelRenderer modelRenderer = client.world.getModelRenderer(-1052578589);
        LocEntity loc = (LocEntity)modelRenderer.getLocAtLayerC(plane, x, y, 1623802481);
        if (loc != null) {
            ObjectDefinitions objectDef = client.world.getLocGroup(-457642393).getObjectDefinition(loc.getObjectId((byte)1), -292369214);
            int rotation = (loc.getOrientation((byte)(-91)) & 0x3);
            int type = loc.getType(1220088635);
            if (327873239 * objectDef.overlayId != -1) {
                ObjectRenderer.renderObject(drawTarget, objectDef, rotation, drawX, drawY, -1889270696);
            }
            else {
                int colour = colourA;
                if (objectDef.decorationFlag * -1632976893 > 0) {
                    colour = colourB;
                }
                // Wall types A and B draw a 4-pixel line whose start depends on rotation: (drawX,
                // drawY) for 0 and 1, (drawX + 3, drawY) for 2 and (drawX, drawY + 3) for 3. The
                // line is horizontal for even rotations and vertical for odd ones.
                if (GameState2.wallStateA.id * 59394207 == type || type == GameState2.wallStateB.id * 59394207) {
                    if (rotation == 0) {
                        drawTarget.drawHorizontalLine(drawX, drawY, 4, colour, -860885850);
                    }
                    else if (1 == rotation) {
                        drawTarget.drawVerticalLine(drawX, drawY, 4, colour, (byte)17);
                    }
                    else if (rotation == 2) {
                        drawTarget.drawHorizontalLine(drawX + 3, drawY, 4, colour, -1567473929);
                    }
                    else if (3 == rotation) {
                        drawTarget.drawVerticalLine(drawX, 3 + drawY, 4, colour, (byte)26);
                    }
                }
                // Type C marks one corner pixel of the cell, at offsets (0, 0), (3, 0), (3, 3) and
                // (0, 3) from (drawX, drawY) for rotations 0 to 3.
                if (GameState2.wallStateC.id * 59394207 == type) {
                    if (rotation == 0) {
                        drawTarget.drawPixelBlock(drawX, drawY, 1, 1, colour, -1062439746);
                    }
                    else if (rotation == 1) {
                        drawTarget.drawPixelBlock(3 + drawX, drawY, 1, 1, colour, -14847545);
                    }
                    else if (2 == rotation) {
                        drawTarget.drawPixelBlock(3 + drawX, drawY + 3, 1, 1, colour, -1346070239);
                    }
                    else if (3 == rotation) {
                        drawTarget.drawPixelBlock(drawX, drawY + 3, 1, 1, colour, -1102326335);
                    }
                }
                // Type B also matched the first wall test, so it gets a second line here and ends
                // up with two lines per cell. For rotation 0, a vertical line at (drawX, drawY)
                // joins the horizontal one drawn above.
                if (type == 59394207 * GameState2.wallStateB.id) {
                    if (rotation == 0) {
                        drawTarget.drawVerticalLine(drawX, drawY, 4, colour, (byte)26);
                    }
                    else if (rotation == 1) {
                        drawTarget.drawHorizontalLine(3 + drawX, drawY, 4, colour, 1446392988);
                    }
                    else if (2 == rotation) {
                        drawTarget.drawVerticalLine(drawX, 3 + drawY, 4, colour, (byte)9);
                    }
                    else if (3 == rotation) {
                        drawTarget.drawHorizontalLine(drawX, drawY, 4, colour, 918878692);
                    }
                }
            }
        }
        loc = (LocEntity)modelRenderer.getLocAtLayerA(plane, x, y, client.locQueryContext, -560427181);
        if (loc != null) {
            ObjectDefinitions objectDef = client.world.getLocGroup(-589083923).getObjectDefinition(loc.getObjectId((byte)1), -814267167);
            int rotation = (loc.getOrientation((byte)(-109)) & 0x3);
            int type = loc.getType(1220088635);
            if (-1 != objectDef.overlayId * 327873239) {
                ObjectRenderer.renderObject(drawTarget, objectDef, rotation, drawX, drawY, -1889270696);
            }
            else if (59394207 * GameState2.decorState.id == type) {
                int colour = -1118482;
                if (-1632976893 * objectDef.decorationFlag > 0) {
                    colour = -1179648;
                }
                // Rotations 1 and 3 pass the corners (drawX, drawY) and (drawX + 3, drawY + 3);
                // rotations 0 and 2 pass (drawX, drawY + 3) and (drawX + 3, drawY), the other
                // diagonal pair.
                if (rotation != 0 && 2 != rotation) {
                    drawTarget.drawRectOutline(drawX, drawY, 3 + drawX, 3 + drawY, colour, (byte)12);
                }
                else {
                    drawTarget.drawRectOutline(drawX, drawY + 3, 3 + drawX, drawY, colour, (byte)50);
                }
            }
        }
        // Layer B contributes only objects with an overlay; without one it draws nothing.
        loc = (LocEntity)modelRenderer.getLocAtLayerB(plane, x, y, -1334931229);
        if (loc != null) {
            ObjectDefinitions objectDef = client.world.getLocGroup(1938101491).getObjectDefinition(loc.getObjectId((byte)1), -2039890186);
            int rotation = (loc.getOrientation((byte)(-122)) & 0x3);
            if (-1 != objectDef.overlayId * 327873239) {
                ObjectRenderer.renderObject(drawTarget, objectDef, rotation, drawX, drawY, -1889270696);
            }
        }
    }

    /**
     * Draws an object's overlay sprite so that it extends upward from the tile at (x, y). Nothing
     * is drawn when the overlay's sprite id is -1 or getSprite returns null. Rotation is kept only
     * for rotatable objects, after adding rotationOffset and masking to 0..3, so rotation 3 with
     * offset 2 becomes 1; other objects use 0. Odd rotations swap the footprint, so a 2 by 1
     * object at rotation 1 is treated as 1 by 2.
     */
    static void drawObjectModelIcon(RenderSurface drawTarget, ObjectDefinitions objectDef, int rotation, int x, int y) {
        OverlayDefinition overlay = OverlayDefinitionLoader.overlayDefinitions.getOverlay(327873239 * objectDef.overlayId, 1026079037);
        if (overlay.spriteId * 986085167 != -1) {
            if (objectDef.rotatable) {
                rotation += objectDef.rotationOffset * -131805151;
                rotation &= 3;
            }
            else {
                rotation = 0;
            }
            CachedSprite sprite = overlay.getSprite(drawTarget, rotation, objectDef.smooth, -1809625676);
            if (sprite != null) {
                int width = objectDef.sizeX * 2015367119;
                int height = objectDef.sizeY * -534318415;
                if (1 == (rotation & 0x1)) {
                    width = -534318415 * objectDef.sizeY;
                    height = objectDef.sizeX * 2015367119;
                }
                int spriteWidth = sprite.getWidth();
                int spriteHeight = sprite.getHeight();
                // Scaled overlays stretch to 4 pixels per footprint tile; others keep the sprite's
                // own size.
                if (overlay.scaled) {
                    spriteWidth = 4 * width;
                    spriteHeight = 4 * height;
                }
                // A non-zero overlay colour is forced opaque and passed to drawLine; with colour 0
                // the sprite goes through drawRect instead.
                if (-950302327 * overlay.colour != 0) {
                    // The top edge is raised by 4 pixels per extra tile, so a footprint 2 tiles
                    // tall starts at y - 4.
                    sprite.drawLine(x, y - 4 * (height - 1), spriteWidth, spriteHeight, 0, 0xFF000000 | -950302327 * overlay.colour, 1);
                }
                else {
                    sprite.drawRect(x, y - 4 * (height - 1), spriteWidth, spriteHeight);
                }
            }
        }
    }

    /**
     * Draws a marker for each NPC index whose node exists and whose NPC has a definition and
     * stands on the local player's plane. A definition with transformIds is replaced by
     * getTransformed, and a null result skips the NPC. Only definitions with both hasMinimapIcon
     * and minimapVisible are drawn: through renderOverlayShape when an overlay id is set,
     * otherwise with marker sprite 1. centerX and centerY are divided by 128 before subtracting,
     * so x 256 against centre 127 gives 2 - 0 = 2, not 129 / 128 = 1.
     */
    static void drawNpcMarkers(RenderSurface renderer, int centerX, int centerY, InterfaceComponent component, DrawTarget clipTarget, int originX, int originY) {
        for (int i = 0; i < client.npcIndexCount * 1951604151; ++i) {
            EntityNode node = (EntityNode)client.nodeTable.get(client.npcIndexes[i]);
            if (node != null) {
                NPC npc = (NPC)node.entity;
                if (npc.hasDefinition((short)(-6865)) && GameContext2.localPlayer.plane == npc.plane) {
                    NPCDefinitions definition = npc.definition;
                    if (definition != null && definition.transformIds != null) {
                        definition = definition.getTransformed(GameConstants.conditionContext, GameConstants.conditionContext, (byte)0);
                    }

                    if (definition != null && definition.hasMinimapIcon && definition.minimapVisible) {
                        Vector3 position = npc.getWorldMatrix().position;
                        int markerX = (int)position.x / 128 - centerX / 128;
                        int markerY = (int)position.z / 128 - centerY / 128;
                        if (definition.overlayId * 1747575197 != -1) {
                            RenderMode2.renderOverlayShape(renderer,
                            clipTarget, component, originX, originY, markerX, markerY, definition.overlayId * 1747575197, -1479634360);
                        } else {
                            IntMath.drawEntitySprite(component, clipTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[1], -1781842593);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same NPC pass as drawNpcMarkers, with the same filters, transform step and choice between
     * the overlay shape and marker sprite 1.
     */
    static void drawNpcMarkersAlt(RenderSurface renderer, int centerX, int centerY, InterfaceComponent component, DrawTarget clipTarget, int originX, int originY) {
        for (int i = 0; i < client.npcIndexCount * 1951604151; ++i) {
            EntityNode node = (EntityNode)client.nodeTable.get(client.npcIndexes[i]);
            if (node != null) {
                NPC npc = (NPC)node.entity;
                if (npc.hasDefinition((short)(21714)) && GameContext2.localPlayer.plane == npc.plane) {
                    NPCDefinitions definition = npc.definition;
                    if (definition != null && definition.transformIds != null) {
                        definition = definition.getTransformed(GameConstants.conditionContext, GameConstants.conditionContext, (byte)0);
                    }

                    if (definition != null && definition.hasMinimapIcon && definition.minimapVisible) {
                        Vector3 position = npc.getWorldMatrix().position;
                        int markerX = (int)position.x / 128 - centerX / 128;
                        int markerY = (int)position.z / 128 - centerY / 128;
                        if (definition.overlayId * 1747575197 != -1) {
                            RenderMode2.renderOverlayShape(renderer,
                            clipTarget, component, originX, originY, markerX, markerY, definition.overlayId * 1747575197, -1406583107);
                        } else {
                            IntMath.drawEntitySprite(component, clipTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[1], -1781842593);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same player pass as drawPlayerMarkers, with the same filters and sprite priority: hint
     * target 6, same weapon animation 4, warning target 7, named entry 3, action entry 5,
     * otherwise 2.
     */
    static void drawPlayerMarkersAlt(int plane, int offsetY, InterfaceComponent component, DrawTarget drawTarget, int originX, int originY) {
        int count = -992464627 * InterfaceScripts.activeCount;
        int[] indexes = InterfaceScripts.activeIndices;
        for (int i = 0; i < count; i++) {
            Player player = client.playerList[indexes[i]];
            if (player != null && player.hasAppearance(-123045182)) {
                if (!player.invisible) {
                    if (GameContext2.localPlayer != player) {
                        if (player.plane == GameContext2.localPlayer.plane) {
                            Vector3 position = player.getWorldMatrix().position;
                            int markerX = (int)position.x / 128 - plane / 128;
                            int markerY = (int)position.z / 128 - offsetY / 128;
                            boolean hasNamed = false;
                            for (int j = 0; j < -1265487655 * client.entryCount; j++) {
                                NamedEntry entry = client.namedEntries[j];
                                if (player.name.equals(entry.name) && entry.sizeY * -274009979 != 0) {
                                    hasNamed = true;
                                    break;
                                }
                            }
                            boolean hasAction = false;
                            for (int j = 0; j < AbstractTerrain.sequenceCounter * 1275373001; j++) {
                                if (player.name.equals(AudioRingBuffer.actionEntries[j].name)) {
                                    hasAction = true;
                                    break;
                                }
                            }
                            boolean sameWeapon = false;
                            if (GameContext2.localPlayer.weaponAnim * 1212824035 != 0 && player.weaponAnim * 1212824035 != 0 && 1212824035 * GameContext2.localPlayer.weaponAnim == 1212824035 * player.weaponAnim) {
                                sameWeapon = true;
                            }
                            if (player.isHintTarget) {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[6], -1781842593);
                            }
                            else if (sameWeapon) {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[4], -1781842593);
                            }
                            else if (player.isWarningTarget) {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[7], -1781842593);
                            }
                            else if (hasNamed) {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[3], -1781842593);
                            }
                            else if (hasAction) {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[5], -1781842593);
                            }
                            else {
                                IntMath.drawEntitySprite(component, drawTarget, originX, originY, markerX, markerY, AttributeType.markerSprites[2], -1781842593);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same strokes as drawObjectDecorations: wall lines and corner pixels from layer C, the
     * decoration outline from layer A, and overlays from any of the three layers.
     */
    static void drawObjectDecorationsAlt(RenderSurface drawTarget, int plane, int x, int y, int drawX, int drawY, int colourA, int colourB) {
        ModelRenderer modelRenderer = client.world.getModelRenderer(-1052578589);
        LocEntity loc = (LocEntity)modelRenderer.getLocAtLayerC(plane, x, y, -569458011);
        if (loc != null) {
            ObjectDefinitions objectDef = client.world.getLocGroup(-2141070369).getObjectDefinition(loc.getObjectId((byte)1), -542583821);
            int rotation = (loc.getOrientation((byte)(-71)) & 0x3);
            int type = loc.getType(1220088635);
            if (327873239 * objectDef.overlayId != -1) {
                ObjectRenderer.renderObject(drawTarget, objectDef, rotation, drawX, drawY, -1889270696);
            }
            else {
                int colour = colourA;
                if (objectDef.decorationFlag * -1632976893 > 0) {
                    colour = colourB;
                }
                if (GameState2.wallStateA.id * 59394207 == type || type == GameState2.wallStateB.id * 59394207) {
                    if (rotation == 0) {
                        drawTarget.drawHorizontalLine(drawX, drawY, 4, colour, -914272475);
                    }
                    else if (1 == rotation) {
                        drawTarget.drawVerticalLine(drawX, drawY, 4, colour, (byte)32);
                    }
                    else if (rotation == 2) {
                        drawTarget.drawHorizontalLine(drawX + 3, drawY, 4, colour, -1105224646);
                    }
                    else if (3 == rotation) {
                        drawTarget.drawVerticalLine(drawX, 3 + drawY, 4, colour, (byte)61);
                    }
                }
                if (GameState2.wallStateC.id * 59394207 == type) {
                    if (rotation == 0) {
                        drawTarget.drawPixelBlock(drawX, drawY, 1, 1, colour, -973668866);
                    }
                    else if (rotation == 1) {
                        drawTarget.drawPixelBlock(3 + drawX, drawY, 1, 1, colour, -1463855555);
                    }
                    else if (2 == rotation) {
                        drawTarget.drawPixelBlock(3 + drawX, drawY + 3, 1, 1, colour, -1911288688);
                    }
                    else if (3 == rotation) {
                        drawTarget.drawPixelBlock(drawX, drawY + 3, 1, 1, colour, -409429257);
                    }
                }
                if (type == 59394207 * GameState2.wallStateB.id) {
                    if (rotation == 0) {
                        drawTarget.drawVerticalLine(drawX, drawY, 4, colour, (byte)46);
                    }
                    else if (rotation == 1) {
                        drawTarget.drawHorizontalLine(3 + drawX, drawY, 4, colour, 1877222097);
                    }
                    else if (2 == rotation) {
                        drawTarget.drawVerticalLine(drawX, 3 + drawY, 4, colour, (byte)28);
                    }
                    else if (3 == rotation) {
                        drawTarget.drawHorizontalLine(drawX, drawY, 4, colour, -1141379123);
                    }
                }
            }
        }
        loc = (LocEntity)modelRenderer.getLocAtLayerA(plane, x, y, client.locQueryContext, -1647546064);
        if (loc != null) {
            ObjectDefinitions objectDef = client.world.getLocGroup(-1358028961).getObjectDefinition(loc.getObjectId((byte)1), -2066295720);
            int rotation = (loc.getOrientation((byte)(-123)) & 0x3);
            int type = loc.getType(1220088635);
            if (-1 != objectDef.overlayId * 327873239) {
                ObjectRenderer.renderObject(drawTarget, objectDef, rotation, drawX, drawY, -1889270696);
            }
            else if (59394207 * GameState2.decorState.id == type) {
                int colour = -1118482;
                if (-1632976893 * objectDef.decorationFlag > 0) {
                    colour = -1179648;
                }
                if (rotation != 0 && 2 != rotation) {
                    drawTarget.drawRectOutline(drawX, drawY, 3 + drawX, 3 + drawY, colour, (byte)121);
                }
                else {
                    drawTarget.drawRectOutline(drawX, drawY + 3, 3 + drawX, drawY, colour, (byte)33);
                }
            }
        }
        loc = (LocEntity)modelRenderer.getLocAtLayerB(plane, x, y, -1334931229);
        if (loc != null) {
            ObjectDefinitions objectDef = client.world.getLocGroup(516809628).getObjectDefinition(loc.getObjectId((byte)1), -1958422492);
            int rotation = (loc.getOrientation((byte)(-38)) & 0x3);
            if (-1 != objectDef.overlayId * 327873239) {
                ObjectRenderer.renderObject(drawTarget, objectDef, rotation, drawX, drawY, -1889270696);
            }
        }
    }

    /**
     * Same blinking hint-arrow pass as drawHintArrows, covering loader types 1, 2 and 10.
     */
    static void drawHintArrowsAlt(int plane, int offsetY, InterfaceComponent component, ClipMask clip, int originX, int originY) {
        ModelLoader[] loaders = client.modelLoaders;
        for (int i = 0; i < loaders.length; i++) {
            ModelLoader loader = loaders[i];
            if (loader != null && -1216272945 * loader.baseX != 0) {
                if (client.cycleCounter % 20 < 10) {
                    if (1 == -1216272945 * loader.baseX) {
                        EntityNode node = (EntityNode)client.nodeTable.get(292443333 * loader.scaleX);
                        if (node != null) {
                            NPC npc = (NPC)node.entity;
                            Vector3 position = npc.getWorldMatrix().position;
                            int dx = (int)position.x / 128 - plane / 128;
                            int dy = (int)position.z / 128 - offsetY / 128;
                            HintArrow.drawHintArrow(component, clip, originX, originY, dx, dy, -353518895 * loader.baseY, 360000L);
                        }
                    }
                    if (2 == -1216272945 * loader.baseX) {
                        int dx = loader.tint * -887997925 / 128 - plane / 128;
                        int dy = loader.rotationX * 1583469667 / 128 - offsetY / 128;
                        long distance = loader.rotationZ * -68001669 << 7;
                        distance *= distance;
                        HintArrow.drawHintArrow(component, clip, originX, originY, dx, dy, -353518895 * loader.baseY, distance);
                    }
                    if (10 == -1216272945 * loader.baseX && loader.scaleX * 292443333 >= 0 && loader.scaleX * 292443333 < client.playerList.length) {
                        Player player = client.playerList[292443333 * loader.scaleX];
                        if (player != null) {
                            Vector3 position = player.getWorldMatrix().position;
                            int dx = (int)position.x / 128 - plane / 128;
                            int dy = (int)position.z / 128 - offsetY / 128;
                            HintArrow.drawHintArrow(component, clip, originX, originY, dx, dy, -353518895 * loader.baseY, 360000L);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the loc's object has no overlay, when the overlay's sprite id is -1, or
     * when isLoaded reports the overlay loaded. Short-circuit evaluation means isLoaded is called
     * only in that last case.
     */
    static boolean isObjectReady(LocEntity loc) {
        ObjectDefinitions objectDef = client.world.getLocGroup(-1759256688).getObjectDefinition(loc.getObjectId((byte)1), -307791054);
        if (327873239 * objectDef.overlayId == -1) {
            return true;
        }
        OverlayDefinition overlay = OverlayDefinitionLoader.overlayDefinitions.getOverlay(327873239 * objectDef.overlayId, 1026079037);
        return 986085167 * overlay.spriteId == -1 || overlay.isLoaded((byte)(-10));
    }

    /**
     * Draws one icon or hint arrow for an offset (dx, dy) in tiles from the centre, and draws
     * nothing when dx² + dy² exceeds distance. The offset is rotated by the camera angle and,
     * outside camera mode 3, shrunk by zoom. When the result falls inside the component, the
     * sprite is drawn with its bottom centred on the point. Otherwise an edge arrow is drawn from
     * the component centre toward the point, with its length given by where that ray meets the
     * component border.
     */
    static void drawMapIcon(InterfaceComponent component, ClipMask clip, int x, int y, int dx, int dy, int spriteIndex, long distance) {
        int distSq = dx * dx + dy * dy;
        // distSq is widened to long for the comparison: dx 3 and dy 4 give 25, which is drawn for
        // any distance of 25 or more.
        if (distSq > distance) {
            return;
        }
        int angle;
        // Mode 3 uses cameraAngle alone, mode 4 adds a random offset to the yaw, and other modes
        // add cameraAngle and the yaw. The & 0x3FFF wraps the angle into 0..16383, so 16000 + 1000
        // becomes 616.
        if (CameraMode.mode * -1480902761 == 4) {
            // radians scaled to the 16384-step angle range
            angle = (int)(RandomSource.generator.nextDouble(1697250960) * 2607.5945876176133) + 552269005 * client.cameraYaw & 0x3FFF;
        }
        else if (-1480902761 * CameraMode.mode == 3) {
            angle = (int)client.cameraAngle & 0x3FFF;
        }
        else {
            angle = (int)client.cameraAngle + client.cameraYaw * 552269005 & 0x3FFF;
        }
        int sin = Trig.sinTable[angle];
        int cos = Trig.cosTable[angle];
        // Outside mode 3, zoom shrinks both factors by 256 / (256 + zoom): zoom 0 leaves them
        // unchanged and zoom 256 halves them.
        if (-1480902761 * CameraMode.mode != 3) {
            sin = sin * 256 / (256 + client.minimapZoom * 480773427);
            cos = cos * 256 / (256 + client.minimapZoom * 480773427);
        }
        // A 2D rotation of (dx, dy) by the table values; >> 14 divides the products by 16384.
        int rx = cos * dx + dy * sin >> 14;
        int ry = cos * dy - sin * dx >> 14;
        CachedSprite sprite = MapMarkerSprites.hintArrowSprites[spriteIndex];
        int spriteWidth = sprite.getClipLeft();
        int spriteHeight = sprite.getClipTop();
        // The sprite is centred horizontally on rx, and its bottom edge sits on the rotated point;
        // ry is negated because screen y grows downward.
        int left = rx + component.width * -1781842593 / 2 - spriteWidth / 2;
        int right = left + spriteWidth;
        int top = component.height * 153031533 / 2 + -ry - spriteHeight;
        int bottom = top + spriteHeight;
        boolean outside;
        // With a clip mask, the icon counts as outside when any of its four corners is not
        // contained. Without one, it is tested against the component bounds with a margin of the
        // full sprite height above, half the width on each side and none below. In a 200-wide
        // component, a 10-wide sprite is outside once left <= -5 or right >= 205.
        if (clip != null) {
            outside = !clip.contains(left, top, (byte)1) || !clip.contains(right, top, (byte)1) || !clip.contains(left, bottom, (byte)1) || !clip.contains(right, bottom, (byte)1);
        }
        else {
            int halfH = spriteHeight;
            int halfW = spriteWidth / 2;
            outside = (top <= -halfH || bottom >= component.height * 153031533 || left <= -halfW || right >= halfW + -1781842593 * component.width);
        }
        // icons outside the component are drawn as an arrow on its edge
        if (outside) {
            // angleA is the bearing from straight up, positive clockwise, and angleB is the same
            // bearing folded into the first quadrant. angleC is the angle to the component's
            // corner. angleB below angleC means the ray leaves through the top or bottom edge
            // rather than a side.
            double angleA = Math.atan2(rx, ry);
            double angleB = Math.atan2(Math.abs(rx), Math.abs(ry));
            double angleC = Math.atan2(-1781842593 * component.width / 2, 153031533 * component.height / 2);
            boolean flipped = false;
            double theta = 0.0;
            int radius;
            // For a 200 by 200 component and a point straight up (rx 0, ry 50), angleA is 0 and
            // angleC is π/4, so theta becomes π/2, radius 100 and edge 100.
            if (angleB < angleC) {
                theta = 1.5707963267948966 - angleA;
                radius = component.height * 153031533 / 2;
            }
            else {
                theta = angleA;
                radius = -1781842593 * component.width / 2;
            }
            // edge is radius / sin(theta), the distance from the centre to the border along the
            // ray; the factor sin(π/2) is 1.
            int edge = Math.abs((int)(-(radius * Math.sin(1.5707963267948966) / Math.sin(theta))));
            // The arrow is centred on the component, half as wide as its cached sprite and edge
            // long. The rotation argument maps -angleA onto 65535 per full turn, so a point
            // straight to the right (angleA π/2) gives -16383.
            EdgeArrowSprites.hintArrowCache[spriteIndex].drawAlphaRect(0.0f + (component.width * -1781842593 / 2.0f + x), component.height * 153031533 / 2.0f + y - 0.0f, EdgeArrowSprites.hintArrowCache[spriteIndex].getWidth() / 2.0f, edge, 4096, (int)(65535.0 * (-angleA / 6.283185307179586)));
        }
        else if (clip != null) {
            // Inside a clipped component, the sprite is drawn through the clip's draw target at
            // the component origin; with no clip, drawPixelAlpha draws it directly.
            sprite.drawSprite(x + left, y + top, clip.drawTarget, x, y);
        }
        else {
            sprite.drawPixelAlpha(left + x, y + top);
        }
    }

    /**
     * Draws the map shape of an NPC definition for the id overlayId: a filled outline polygon, its
     * edges, then a model sprite and a label. Nothing is drawn when the definition is missing,
     * hasOutline is false or meetsConditions fails. plane and offsetY give the screen origin the
     * shape is placed around. offsetX and offsetZ give the marker offset to which each outline
     * point is added after being scaled by 4.
     */
    static void drawOverlayShape(RenderSurface drawTarget, DrawTarget drawTargetB, InterfaceComponent component, int plane, int offsetY, int offsetX, int offsetZ, int overlayId) {
        NpcDefinition objectDef = GameConstants.npcDefinitions.getNpcDefinition(overlayId, (byte)(-3));
        if (objectDef == null) {
            return;
        }
        if (!objectDef.hasOutline) {
            return;
        }
        if (!objectDef.meetsConditions(GameConstants.conditionContext, GameConstants.conditionContext, -1162697900)) {
            return;
        }
        if (objectDef.outlinePoints != null) {
            // One slot per outline value, so the array holds outlinePoints.length / 2 x,y pairs.
            int[] points = new int[objectDef.outlinePoints.length];
            // The angle is computed inside the loop, once per point, so in camera mode 4 every
            // point gets its own random offset.
            for (int i = 0; i < points.length / 2; i++) {
                int angle;
                if (4 == -1480902761 * CameraMode.mode) {
                    angle = (int)(RandomSource.generator.nextDouble(-815598567) * 2607.5945876176133) + 552269005 * client.cameraYaw & 0x3FFF;
                }
                else if (CameraMode.mode * -1480902761 == 3) {
                    angle = (int)client.cameraAngle & 0x3FFF;
                }
                else {
                    angle = 552269005 * client.cameraYaw + (int)client.cameraAngle & 0x3FFF;
                }
                int sin = Trig.sinTable[angle];
                int cos = Trig.cosTable[angle];
                if (CameraMode.mode * -1480902761 != 3) {
                    sin = sin * 256 / (client.minimapZoom * 480773427 + 256);
                    cos = cos * 256 / (480773427 * client.minimapZoom + 256);
                }
                // Each point is scaled by 4, added to the offset, rotated as in drawMapIcon and
                // placed around the component centre, with y flipped. With sin 0 and cos 16384,
                // offsetX 8 and point x 2 give (8 + 8) * 16384 >> 14 = 16, plus half the width
                // plus plane.
                points[i * 2] = ((offsetX + objectDef.outlinePoints[2 * i] * 4) * cos + sin * (offsetZ + objectDef.outlinePoints[2 * i + 1] * 4) >> 14) + (component.width * -1781842593 / 2 + plane);
                points[2 * i + 1] = offsetY + 153031533 * component.height / 2 - ((offsetZ + objectDef.outlinePoints[i * 2 + 1] * 4) * cos - sin * (4 * objectDef.outlinePoints[i * 2] + offsetX) >> 14);
            }
            // The polygon is filled in colour hintValue only when the component has a clip mask;
            // the outline is drawn either way.
            ClipMask clip = component.getClipMask(drawTarget, 873639656);
            if (clip != null) {
                FillPolygon.fillPolygon(drawTarget, points, objectDef.hintValue * -89974403, clip.clipX, clip.clipY);
            }
            // With a positive shadow depth, each edge is first put in a fixed order: left end
            // first and, for vertical edges, the smaller y first, so (10, 5) to (4, 9) becomes (4,
            // 9) to (10, 5). Edge i takes its colour from outlineColours[faceColourIndices[i] &
            // 0xFF], reading the index as an unsigned byte.
            if (objectDef.shadowDepth * -27908339 > 0) {
                for (int i = 0; i < points.length / 2 - 1; i++) {
                    int x1 = points[2 * i];
                    int y1 = points[1 + 2 * i];
                    int x2 = points[(i + 1) * 2];
                    int y2 = points[1 + (i + 1) * 2];
                    if (x2 < x1) {
                        int tx = x1;
                        int ty = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tx;
                        y2 = ty;
                    }
                    else if (x2 == x1 && y2 < y1) {
                        int ty = y1;
                        y1 = y2;
                        y2 = ty;
                    }
                    // With a second target, the textured line is also given the origin plane and
                    // offsetY; otherwise a plain shaded line is drawn.
                    if (drawTargetB != null) {
                        drawTarget.drawTexturedLine(x1, y1, x2, y2, objectDef.outlineColours[objectDef.faceColourIndices[i] & 0xFF], 1, drawTargetB, plane, offsetY, -27908339 * objectDef.shadowDepth, objectDef.shadowR * -2110207259, objectDef.shadowG * 676281585);
                    }
                    else {
                        drawTarget.drawLine(x1, y1, x2, y2, objectDef.outlineColours[objectDef.faceColourIndices[i] & 0xFF], 1, objectDef.shadowDepth * -27908339, -2110207259 * objectDef.shadowR, 676281585 * objectDef.shadowG);
                    }
                }
                // The closing edge, from the last point back to the first, is ordered the same way
                // and uses the last faceColourIndices entry.
                int lastX1 = points[points.length - 2];
                int lastY1 = points[points.length - 1];
                int lastX2 = points[0];
                int lastY2 = points[1];
                if (lastX2 < lastX1) {
                    int tx = lastX1;
                    int ty = lastY1;
                    lastX1 = lastX2;
                    lastY1 = lastY2;
                    lastX2 = tx;
                    lastY2 = ty;
                }
                else if (lastX2 == lastX1 && lastY2 < lastY1) {
                    int ty = lastY1;
                    lastY1 = lastY2;
                    lastY2 = ty;
                }
                if (drawTargetB != null) {
                    drawTarget.drawTexturedLine(lastX1, lastY1, lastX2, lastY2, objectDef.outlineColours[objectDef.faceColourIndices[objectDef.faceColourIndices.length - 1] & 0xFF], 1, drawTargetB, plane, offsetY, objectDef.shadowDepth * -27908339, -2110207259 * objectDef.shadowR, objectDef.shadowG * 676281585);
                }
                else {
                    drawTarget.drawLine(lastX1, lastY1, lastX2, lastY2, objectDef.outlineColours[objectDef.faceColourIndices[objectDef.faceColourIndices.length - 1] & 0xFF], 1, -27908339 * objectDef.shadowDepth, -2110207259 * objectDef.shadowR, 676281585 * objectDef.shadowG);
                }
            }
            else if (drawTargetB != null) {
                for (int i = 0; i < points.length / 2 - 1; i++) {
                    drawTarget.drawTexturedLineSimple(points[2 * i], points[1 + 2 * i], points[(1 + i) * 2], points[(1 + i) * 2 + 1], objectDef.outlineColours[objectDef.faceColourIndices[i] & 0xFF], 1, drawTargetB, plane, offsetY);
                }
                drawTarget.drawTexturedLineSimple(points[points.length - 2], points[points.length - 1], points[0], points[1], objectDef.outlineColours[objectDef.faceColourIndices[objectDef.faceColourIndices.length - 1] & 0xFF], 1, drawTargetB, plane, offsetY);
            }
            else {
                for (int i = 0; i < points.length / 2 - 1; i++) {
                    drawTarget.drawLineSimple(points[2 * i], points[i * 2 + 1], points[2 * (i + 1)], points[2 * (i + 1) + 1], objectDef.outlineColours[objectDef.faceColourIndices[i] & 0xFF], 1);
                }
                drawTarget.drawLineSimple(points[points.length - 2], points[points.length - 1], points[0], points[1], objectDef.outlineColours[objectDef.faceColourIndices[objectDef.faceColourIndices.length - 1] & 0xFF], 1);
            }
        }
        CachedSprite sprite = null;
        // When modelId is set, the model sprite is drawn at the same offset; a null sprite is
        // skipped and later gives the label a value of 0.
        if (-282868341 * objectDef.modelId != -1) {
            sprite = objectDef.getModel(drawTarget, false, -706594275);
            if (sprite != null) {
                IntMath.drawEntitySprite(component, drawTargetB, plane, offsetY, offsetX, offsetZ, sprite, -1781842593);
            }
        }
        // The label font is the default unless fontStyle is 1 (alternate font) or 2 (tooltip
        // font). The sprite's getClipTop value, or 0 without a sprite, is passed to drawText as
        // textWidth.
        if (objectDef.label != null) {
            int textWidth = 0;
            if (sprite != null) {
                textWidth = sprite.getClipTop();
            }
            TextRenderer font = MovementType.defaultFontRenderer;
            Viewport fontData = TaggedObject.defaultFontData;
            if (-1940414583 * objectDef.fontStyle == 1) {
                font = ResourceHolder.altFontRenderer;
                fontData = EntryComparator.altFontData;
            }
            if (-1940414583 * objectDef.fontStyle == 2) {
                font = DefaultTooltipSprite.tooltipFontRenderer;
                fontData = DefaultTooltipSprite.tooltipFontData;
            }
            CalendarHolder.drawText(component, drawTargetB, plane, offsetY, offsetX, offsetZ, textWidth, objectDef.label, font, fontData, 2111172937 * objectDef.labelColour, (byte)0);
        }
    }

    /**
     * Does the same drawing as drawOverlayShape, but the last two offsets are declared in the
     * other order and also used in the other order. For the same positional arguments, the sixth
     * argument still pairs with the points' x values and the seventh with their y values, so the
     * result is the same.
     */
    static void drawOverlayShapeAlt(RenderSurface drawTarget, DrawTarget drawTargetB, InterfaceComponent component, int plane, int offsetY, int offsetZ, int offsetX, int overlayId) {
        NpcDefinition objectDef = GameConstants.npcDefinitions.getNpcDefinition(overlayId, (byte)(-22));
        if (objectDef == null) {
            return;
        }
        if (!objectDef.hasOutline) {
            return;
        }
        if (!objectDef.meetsConditions(GameConstants.conditionContext, GameConstants.conditionContext, -1328947413)) {
            return;
        }
        if (objectDef.outlinePoints != null) {
            int[] points = new int[objectDef.outlinePoints.length];
            for (int i = 0; i < points.length / 2; i++) {
                int angle;
                if (4 == -1480902761 * CameraMode.mode) {
                    angle = (int)(RandomSource.generator.nextDouble(1774325167) * 2607.5945876176133) + 552269005 * client.cameraYaw & 0x3FFF;
                }
                else if (CameraMode.mode * -1480902761 == 3) {
                    angle = (int)client.cameraAngle & 0x3FFF;
                }
                else {
                    angle = 552269005 * client.cameraYaw + (int)client.cameraAngle & 0x3FFF;
                }
                int sin = Trig.sinTable[angle];
                int cos = Trig.cosTable[angle];
                if (CameraMode.mode * -1480902761 != 3) {
                    sin = sin * 256 / (client.minimapZoom * 480773427 + 256);
                    cos = cos * 256 / (480773427 * client.minimapZoom + 256);
                }
                points[i * 2] = ((offsetZ + objectDef.outlinePoints[2 * i] * 4) * cos + sin * (offsetX + objectDef.outlinePoints[2 * i + 1] * 4) >> 14) + (component.width * -1781842593 / 2 + plane);
                points[2 * i + 1] = offsetY + 153031533 * component.height / 2 - ((offsetX + objectDef.outlinePoints[i * 2 + 1] * 4) * cos - sin * (4 * objectDef.outlinePoints[i * 2] + offsetZ) >> 14);
            }
            ClipMask clip = component.getClipMask(drawTarget, 1227951751);
            if (clip != null) {
                FillPolygon.fillPolygon(drawTarget, points, objectDef.hintValue * -89974403, clip.clipX, clip.clipY);
            }
            if (objectDef.shadowDepth * -27908339 > 0) {
                for (int i = 0; i < points.length / 2 - 1; i++) {
                    int x1 = points[2 * i];
                    int y1 = points[1 + 2 * i];
                    int x2 = points[(i + 1) * 2];
                    int y2 = points[1 + (i + 1) * 2];
                    if (x2 < x1) {
                        int tx = x1;
                        int ty = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tx;
                        y2 = ty;
                    }
                    else if (x2 == x1 && y2 < y1) {
                        int ty = y1;
                        y1 = y2;
                        y2 = ty;
                    }
                    if (drawTargetB != null) {
                        drawTarget.drawTexturedLine(x1, y1, x2, y2, objectDef.outlineColours[objectDef.faceColourIndices[i] & 0xFF], 1, drawTargetB, plane, offsetY, -27908339 * objectDef.shadowDepth, objectDef.shadowR * -2110207259, objectDef.shadowG * 676281585);
                    }
                    else {
                        drawTarget.drawLine(x1, y1, x2, y2, objectDef.outlineColours[objectDef.faceColourIndices[i] & 0xFF], 1, objectDef.shadowDepth * -27908339, -2110207259 * objectDef.shadowR, 676281585 * objectDef.shadowG);
                    }
                }
                int lastX1 = points[points.length - 2];
                int lastY1 = points[points.length - 1];
                int lastX2 = points[0];
                int lastY2 = points[1];
                if (lastX2 < lastX1) {
                    int tx = lastX1;
                    int ty = lastY1;
                    lastX1 = lastX2;
                    lastY1 = lastY2;
                    lastX2 = tx;
                    lastY2 = ty;
                }
                else if (lastX2 == lastX1 && lastY2 < lastY1) {
                    int ty = lastY1;
                    lastY1 = lastY2;
                    lastY2 = ty;
                }
                if (drawTargetB != null) {
                    drawTarget.drawTexturedLine(lastX1, lastY1, lastX2, lastY2, objectDef.outlineColours[objectDef.faceColourIndices[objectDef.faceColourIndices.length - 1] & 0xFF], 1, drawTargetB, plane, offsetY, objectDef.shadowDepth * -27908339, -2110207259 * objectDef.shadowR, objectDef.shadowG * 676281585);
                }
                else {
                    drawTarget.drawLine(lastX1, lastY1, lastX2, lastY2, objectDef.outlineColours[objectDef.faceColourIndices[objectDef.faceColourIndices.length - 1] & 0xFF], 1, -27908339 * objectDef.shadowDepth, -2110207259 * objectDef.shadowR, 676281585 * objectDef.shadowG);
                }
            }
            else if (drawTargetB != null) {
                for (int i = 0; i < points.length / 2 - 1; i++) {
                    drawTarget.drawTexturedLineSimple(points[2 * i], points[1 + 2 * i], points[(1 + i) * 2], points[(1 + i) * 2 + 1], objectDef.outlineColours[objectDef.faceColourIndices[i] & 0xFF], 1, drawTargetB, plane, offsetY);
                }
                drawTarget.drawTexturedLineSimple(points[points.length - 2], points[points.length - 1], points[0], points[1], objectDef.outlineColours[objectDef.faceColourIndices[objectDef.faceColourIndices.length - 1] & 0xFF], 1, drawTargetB, plane, offsetY);
            }
            else {
                for (int i = 0; i < points.length / 2 - 1; i++) {
                    drawTarget.drawLineSimple(points[2 * i], points[i * 2 + 1], points[2 * (i + 1)], points[2 * (i + 1) + 1], objectDef.outlineColours[objectDef.faceColourIndices[i] & 0xFF], 1);
                }
                drawTarget.drawLineSimple(points[points.length - 2], points[points.length - 1], points[0], points[1], objectDef.outlineColours[objectDef.faceColourIndices[objectDef.faceColourIndices.length - 1] & 0xFF], 1);
            }
        }
        CachedSprite sprite = null;
        if (-282868341 * objectDef.modelId != -1) {
            sprite = objectDef.getModel(drawTarget, false, -706594275);
            if (sprite != null) {
                IntMath.drawEntitySprite(component, drawTargetB, plane, offsetY, offsetZ, offsetX, sprite, -1781842593);
            }
        }
        if (objectDef.label != null) {
            int textWidth = 0;
            if (sprite != null) {
                textWidth = sprite.getClipTop();
            }
            TextRenderer font = MovementType.defaultFontRenderer;
            Viewport fontData = TaggedObject.defaultFontData;
            if (-1940414583 * objectDef.fontStyle == 1) {
                font = ResourceHolder.altFontRenderer;
                fontData = EntryComparator.altFontData;
            }
            if (-1940414583 * objectDef.fontStyle == 2) {
                font = DefaultTooltipSprite.tooltipFontRenderer;
                fontData = DefaultTooltipSprite.tooltipFontData;
            }
            CalendarHolder.drawText(component, drawTargetB, plane, offsetY, offsetZ, offsetX, textWidth, objectDef.label, font, fontData, 2111172937 * objectDef.labelColour, (byte)0);
        }
    }

    /**
     * Same blinking hint-arrow pass as drawHintArrows, covering loader types 1, 2 and 10.
     */
    static void drawHintArrowsAlt2(int plane, int offsetY, InterfaceComponent component, ClipMask clip, int originX, int originY) {
        ModelLoader[] loaders = client.modelLoaders;
        for (int i = 0; i < loaders.length; i++) {
            ModelLoader loader = loaders[i];
            if (loader != null && -1216272945 * loader.baseX != 0) {
                if (client.cycleCounter % 20 < 10) {
                    if (1 == -1216272945 * loader.baseX) {
                        EntityNode node = (EntityNode)client.nodeTable.get(292443333 * loader.scaleX);
                        if (node != null) {
                            NPC npc = (NPC)node.entity;
                            Vector3 position = npc.getWorldMatrix().position;
                            int dx = (int)position.x / 128 - plane / 128;
                            int dy = (int)position.z / 128 - offsetY / 128;
                            HintArrow.drawHintArrow(component, clip, originX, originY, dx, dy, -353518895 * loader.baseY, 360000L);
                        }
                    }
                    if (2 == -1216272945 * loader.baseX) {
                        int dx = loader.tint * -887997925 / 128 - plane / 128;
                        int dy = loader.rotationX * 1583469667 / 128 - offsetY / 128;
                        long distance = loader.rotationZ * -68001669 << 7;
                        distance *= distance;
                        HintArrow.drawHintArrow(component, clip, originX, originY, dx, dy, -353518895 * loader.baseY, distance);
                    }
                    if (10 == -1216272945 * loader.baseX && loader.scaleX * 292443333 >= 0 && loader.scaleX * 292443333 < client.playerList.length) {
                        Player player = client.playerList[292443333 * loader.scaleX];
                        if (player != null) {
                            Vector3 position = player.getWorldMatrix().position;
                            int dx = (int)position.x / 128 - plane / 128;
                            int dy = (int)position.z / 128 - offsetY / 128;
                            HintArrow.drawHintArrow(component, clip, originX, originY, dx, dy, -353518895 * loader.baseY, 360000L);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a sprite centred on the rotated position of (dx, dy), and does nothing for a null
     * sprite. Only offsets within max(half width, half height) + 10 of the centre are drawn: a 200
     * by 150 component gives radius 110, so dx² + dy² must be at most 12100. The angle and zoom
     * rules match drawMapIcon, but here there is no edge arrow and the sprite is centred rather
     * than bottom-anchored.
     */
    static void drawMinimapSprite(InterfaceComponent component, DrawTarget drawTarget, int x, int y, int dx, int dy, CachedSprite sprite) {
        if (sprite == null) {
            return;
        }
        int angle;
        if (CameraMode.mode * -1480902761 == 4) {
            angle = (int)(RandomSource.generator.nextDouble(-1996168820) * 2607.5945876176133) + client.cameraYaw * 552269005 & 0x3FFF;
        }
        else if (-1480902761 * CameraMode.mode == 3) {
            angle = (int)client.cameraAngle & 0x3FFF;
        }
        else {
            angle = 552269005 * client.cameraYaw + (int)client.cameraAngle & 0x3FFF;
        }
        int radius = Math.max(-1781842593 * component.width / 2, component.height * 153031533 / 2) + 10;
        int distSq = dy * dy + dx * dx;
        if (distSq <= radius * radius) {
            int sin = Trig.sinTable[angle];
            int cos = Trig.cosTable[angle];
            if (CameraMode.mode * -1480902761 != 3) {
                sin = 256 * sin / (256 + client.minimapZoom * 480773427);
                cos = 256 * cos / (client.minimapZoom * 480773427 + 256);
            }
            // Same rotation and >> 14 scaling as drawMapIcon; the sprite centre is then placed at
            // (rx, -ry) from the component centre, through the clipped drawSprite when a draw
            // target is given and drawPixelAlpha otherwise.
            int rx = dy * sin + dx * cos >> 14;
            int ry = dy * cos - sin * dx >> 14;
            if (drawTarget != null) {
                sprite.drawSprite(rx + (component.width * -1781842593 / 2 + x) - sprite.getWidth() / 2, component.height * 153031533 / 2 + y - ry - sprite.getHeight() / 2, drawTarget, x, y);
            }
            else {
                sprite.drawPixelAlpha(x + -1781842593 * component.width / 2 + rx - sprite.getWidth() / 2, component.height * 153031533 / 2 + y - ry - sprite.getHeight() / 2);
            }
        }
    }

    /**
     * Script op that sends a chat packet. After both stack pointers are moved back, it reads three
     * strings at the new string pointer, pointer + 1 and pointer + 2, and two ints at the int
     * pointer and pointer + 1. These are passed as string, string, int, a boolean that is true
     * when the second int equals 1, and the third string. Both pointers are held in multiplied
     * form and indexed through their multipliers.
     */
    final static void runSendMessageOp(ScriptState state, int i) {
        state.stringPointer -= -432059641;
        state.intPointer -= 998270742;
        BufferStringCodec.sendChatPacket((String) state.objectStack[801282085 * state.stringPointer], (String) state.objectStack[1 + 801282085 * state.stringPointer], state.intStack[state.intPointer * 1861835811], 1 == state.intStack[1 + 1861835811 * state.intPointer], (String)state.objectStack[state.stringPointer * 801282085 + 2], -1903432452);
    }

    /**
     * Passes a focus point for the entity to OverlayWidth.focusAt, together with the entity's
     * plane, a literal 0 and the speed, snap and follow flags. For an entity that is both a
     * MovingEntity and a LocEntity, the focus is the centre of its tile footprint, with tile
     * coordinates shifted left by 9. For example, tiles 10 to 11 give width 1024 and focus 5120 +
     * 512 = 5632. Any other entity uses the x and z of its world position.
     */
    final static void focusOnEntity(SceneEntity entity, int speed, boolean snap, boolean follow, int i) {
        int focusX, focusY;
        if(entity instanceof MovingEntity && entity instanceof LocEntity) {
            MovingEntity movingEntity = (MovingEntity)entity;
            int width = movingEntity.maxTileX - movingEntity.minTileX + 1 << 9;
            int depth = movingEntity.maxTileY - movingEntity.minTileY + 1 << 9;
            focusX = (movingEntity.minTileX << 9) + width / 2;
            focusY = (movingEntity.minTileY << 9) + depth / 2;
        } else {
            Vector3 position = entity.getWorldMatrix().position;
            focusX = (int)position.x;
            focusY = (int)position.z;
        }

        OverlayWidth.focusAt(entity.plane, focusX, focusY, 0, speed, snap, follow, 1593735992);
    }

}
