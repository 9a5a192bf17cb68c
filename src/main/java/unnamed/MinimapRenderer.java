/*
 * Builds and draws the minimap. renderMinimap paints the tiles and loc marks of a floor into the
 * static mapImage block by block, then rebuilds overlayQueue with the loc-list icons that touch
 * the scene. updateForPlane and updateForPlaneAlt call TextEscaper.drawMinimapPreview only when
 * the player's layer differs from the one stored in lastRegionId, and the reset methods null
 * mapImage and put lastRegionId back to its start value. The scan methods offer each reachable
 * tile's objects to CanvasRenderer.pushEntityOption, while queueWalkableTile fills the shared
 * queueX, queueY and queueValue arrays under the scaled queueSize counter. The per-frame methods
 * place player dots, NPC icons, overlay shapes and hint markers by turning tile offsets from the
 * camera with one sin/cos rotation, which is scaled by minimapZoom except in camera mode 3.
 */
package unnamed;

public class MinimapRenderer {

    /**
     * When true, renderMinimap binds a framebuffer over mapImage's texture and draws the whole map
     * as a single block at a 48-pixel origin. When false it draws each block on the surface and
     * copies it into a pixel-backed image.
     */
    static boolean bufferedRender = false; // draw through a render target instead of a pixel buffer
    /**
     * When true, renderMinimap still empties queueSize and overlayQueue but skips refilling the
     * overlay queue from the loc list.
     */
    static boolean skipOverlay;
    static boolean enabled = true;
    /**
     * renderMinimap writes the literal 48 in its size and offset sums rather than reading this
     * field, so the image side is sizeX * 4 + 2 * 48.
     */
    static final int PADDING = 48; // border in pixels around the minimap image
    /**
     * updateForPlane and updateForPlaneAlt store the player's layer here in scaled form after a
     * successful preview draw; resetCachedImage, clearMapImage, resetMapState and resetState all
     * write back this same initial value.
     */
    static int lastRegionId = -437681647;
    static SharedContext[] mapImages;
    /**
     * renderMinimap replaces it on each successful build, from readSurface in framebuffer mode or
     * from getSurfaceFromInts over a new pixel array otherwise; the reset methods set it to null.
     */
    static SharedContext mapImage; // current rendered minimap image
    /**
     * queueX, queueY and queueValue are parallel: index i of each describes the same queued entry
     * written by queueWalkableTile.
     */
    static int[] queueX;
    static int[] queueY;
    static int[] queueValue;
    /**
     * Kept in scaled form: queueWalkableTile indexes the arrays by queueSize times one constant
     * and advances it by subtracting another, while the scan methods and renderMinimap set it to
     * zero.
     */
    static int queueSize;
    /**
     * Holds IntNode entries whose value is an index into the world's LocList; renderMinimap
     * unlinks all of them and relinks the icons on the player's plane that lie in or overlap the
     * scene.
     */
    static ListHandle overlayQueue;
    /**
     * While set, renderMinimap also drops per-block clipping, draws mapImage at 256,0, presents
     * the surface and sleeps 2000 ms after each block, swallowing any exception from that.
     */
    static boolean debugPause = false; // set true to pause after each block

    static {
        // Fixed capacities; queueWalkableTile writes at the scaled queueSize index, so that index
        // has to stay below these array lengths.
        queueX = new int[1013];
        queueY = new int[1009];
        queueValue = new int[1009];
        queueSize = 0;
        overlayQueue = new ListHandle();
    }

    /**
     * stampA and stampB, like regionSeq below, are written back to these initial values by
     * resetState.
     */
    public static int stampA = 86118505;
    public static int stampB = -917726453;
    static int regionSeq = 0;

    /**
     * Drops the cached image and restores lastRegionId; clearMapImage and resetMapState make the
     * same two assignments.
     */
    public static void resetCachedImage() {
        mapImage = null;
        lastRegionId = -437681647;
    }

    /**
     * Scans the tiles of the given floor and the floor above, offering each
     * tile's objects to the map function queue in turn.
     */
    static void markBlockedTiles(int floorLevel) {
        // Restarting the count means entries from an earlier scan are overwritten in place rather
        // than appended after.
        queueSize = 0;
        int sizeX = client.world.getSizeX(-718916911);
        int sizeY = client.world.getSizeY(-1338731973);
        CollisionMap terrain = client.world.getTerrain(2120243413);
        TileWorld tiles = client.world.getScene(-1052578589);
        DefinitionCache3 entities = client.world.getLocTypes(-327372750);
        for (int x = 0; x < sizeX; x++) {
            for (int y = 0; y < sizeY; y++) {
                // Checks floorLevel and the level above it, capped at 3: floorLevel 2 checks
                // levels 2 and 3, floorLevel 3 only level 3.
                for (int lvl = floorLevel; lvl <= floorLevel + 1 && lvl <= 3; lvl++) {
                    // Only tiles that the collision map reports reachable from floorLevel at level
                    // lvl are offered at all.
                    if (terrain.isTileReachableFrom(floorLevel, lvl, x, y, -686620378)) {
                        Drawable2 loc = (Drawable2) tiles.getGroundLocOrNull(lvl, x, y, -1334931229);
                        // Objects are offered in a fixed order: ground loc, filtered loc, primary
                        // loc, then ground model. Each later one is offered only while every
                        // earlier offer returned false, so the first true ends the chain for that
                        // tile and level.
                        if (!CanvasRenderer.pushEntityOption(loc, entities, x, y, 1497753066)) {
                            Drawable2 pendant = (Drawable2) tiles.findLocFiltered(lvl, x, y, client.objectFilter, -810822207);
                            if (!CanvasRenderer.pushEntityOption(pendant, entities, x, y, 1434080443)) {
                                Drawable2 deco = (Drawable2) tiles.getPrimaryLoc(lvl, x, y, 1316860097);
                                if (!CanvasRenderer.pushEntityOption(deco, entities, x, y, 1926049423)) {
                                    Drawable2 interac = (Drawable2) tiles.getGroundModel(lvl, x, y, -770542699);
                                    if (CanvasRenderer.pushEntityOption(interac, entities, x, y, 2030246144)) {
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
     * Returns regionSeq, lastRegionId, stampA and stampB to their initializer values; unlike the
     * other reset methods it leaves mapImage as it is.
     */
    static void resetState() {
        regionSeq = 0;
        lastRegionId = -437681647;
        stampA = 86118505;
        stampB = -917726453;
    }

    /**
     * True when every wall, scene object and ground decoration on the tile passes
     * SceneState.isObjectReady; a tile with none of them is true. All three are checked even after
     * one fails.
     */
    static boolean isTileFree(int floorLevel, int x, int y) {
        TileWorld tiles = client.world.getScene(-1052578589);
        boolean free = true;
        // All three lookups use floorLevel itself, unlike the scans above, which step lvl from
        // floorLevel upward.
        Drawable2 deco = (Drawable2) tiles.getPrimaryLoc(floorLevel, x, y, -1246847375);
        if (deco != null) {
            free &= SceneState.isObjectReady(deco, -1299774647);
        }
        Drawable2 pendant = (Drawable2) tiles.findLocFiltered(floorLevel, x, y, client.objectFilter, 1468064417);
        if (pendant != null) {
            free &= SceneState.isObjectReady(pendant, 489162486);
        }
        Drawable2 loc = (Drawable2) tiles.getGroundLocOrNull(floorLevel, x, y, -1334931229);
        if (null != loc) {
            free &= SceneState.isObjectReady(loc, 1463791309);
        }
        return free;
    }

    public static void clearMapImage() {
        mapImage = null;
        lastRegionId = -437681647;
    }

    /**
     * Returns true unless a primary loc, filtered loc or ground loc present on the tile fails
     * SceneState.isObjectReady. A tile with no such objects is open, and the checks match
     * isTileFree and isTileWalkable line for line.
     */
    static boolean isTileOpen(int floorLevel, int x, int y) {
        TileWorld tiles = client.world.getScene(-1052578589);
        // Because &= does not short-circuit, isObjectReady is still called for each remaining
        // object after open has turned false.
        boolean open = true;
        Drawable2 decoration = (Drawable2) tiles.getPrimaryLoc(floorLevel, x, y, -319297839);
        if (decoration != null) {
            open &= SceneState.isObjectReady(decoration, 366621112);
        }
        Drawable2 pendant = (Drawable2) tiles.findLocFiltered(floorLevel, x, y, client.objectFilter, -619788422);
        if (pendant != null) {
            open &= SceneState.isObjectReady(pendant, -1325470108);
        }
        Drawable2 location = (Drawable2) tiles.getGroundLocOrNull(floorLevel, x, y, -1334931229);
        if (null != location) {
            open &= SceneState.isObjectReady(location, 967586076);
        }
        return open;
    }

    // rebuilds the minimap when the local player's plane has changed
    static void updateForPlane(RenderSurface surface) {
        // Compares the player's layerIndex with lastRegionId read back through its multiplier;
        // when they match, the preview for this layer was already stored and nothing is done.
        if (GameContext2.localPlayer.layerIndex == 143282447 * lastRegionId) {
            return;
        }
        // Without a built scene there is nothing to draw; lastRegionId is left unchanged, so the
        // next call tries again.
        if (client.world.getScene(-1052578589) == null) {
            return;
        }
        Clock.getMonotonicTimeAlt((byte) 1);
        // lastRegionId is written only when drawMinimapPreview reports success, so a draw that
        // returns false is attempted again on every later call for the same layer.
        if (TextEscaper.drawMinimapPreview(surface, GameContext2.localPlayer.layerIndex, 1917622502)) {
            lastRegionId = GameContext2.localPlayer.layerIndex * 437681647;
        }
    }

    /**
     * Follows the same steps as updateForPlane; only the int argument passed to drawMinimapPreview
     * differs.
     */
    static void updateForPlaneAlt(RenderSurface surface) {
        if (GameContext2.localPlayer.layerIndex == 143282447 * lastRegionId) {
            return;
        }
        if (client.world.getScene(-1052578589) == null) {
            return;
        }
        Clock.getMonotonicTimeAlt((byte) 1);
        if (TextEscaper.drawMinimapPreview(surface, GameContext2.localPlayer.layerIndex, 1897001758)) {
            lastRegionId = GameContext2.localPlayer.layerIndex * 437681647;
        }
    }

    /**
     * Draws the minimap image for the given floor block by block and queues the
     * map icons that lie inside the scene. Returns false while tiles are not ready.
     */
    static boolean renderMinimap(RenderSurface surface, int floorLevel) {
        // Flushes pending drawing, then returns false while the surface is not idle. No state has
        // changed at that point, so the caller can simply call again on a later frame.
        surface.flush();
        Clock.getMonotonicTimeAlt((byte) 1);
        if (!surface.isIdle((short) 17602)) {
            return false;
        }
        int sizeX = client.world.getSizeX(1867049918);
        int sizeY = client.world.getSizeY(-1338731973);
        CollisionMap terrain = client.world.getTerrain(-315143542);
        TileWorld tiles = client.world.getScene(-1052578589);
        // Pixel mode splits each axis into two blocks: with sizeX 104, blockSize is 52 and the
        // block loops visit blockX and blockY 0 and 52.
        int blockSize = sizeX / 2;
        int startX = 0;
        int startY = 0;
        boolean ready = true;
        for (int x = startX; x < startX + sizeX; x++) {
            for (int y = startY; y < sizeY + startY; y++) {
                // Readiness pass: every tile reachable from floorLevel on levels up to 3 must
                // report its tiles loaded before any pixels are drawn.
                for (int lvl = floorLevel; lvl <= 3; lvl++) {
                    if (terrain.isTileReachableFrom(floorLevel, lvl, x, y, -488696782)) {
                        int level = lvl;
                        // When isBridgeOnLowLevel is true the check uses the level below; at lvl 0
                        // that gives -1, which is skipped.
                        if (terrain.isBridgeOnLowLevel(x, y, 2128096378)) {
                            level--;
                        }
                        if (level >= 0) {
                            // The &= keeps calling checkTilesLoaded for every remaining tile even
                            // after one has reported false.
                            ready &= CameraManager.checkTilesLoaded(level, x, y, 969039223);
                        }
                    }
                }
            }
        }
        if (!ready) {
            return false;
        }
        // Four pixels per tile plus a 48-pixel border on each side: sizeX 104 gives 104 * 4 + 96 =
        // 512 pixels per side.
        int imageSize = sizeX * 4 + 48 + 48;
        int[] pixels = new int[imageSize * imageSize];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0;
        }
        Framebuffer target = null;
        int originX = 0;
        int originY = 0;
        // Framebuffer mode draws straight into mapImage's texture with its own depth attachment.
        // For that reason the whole map is one block (blockSize = sizeX) drawn at the 48-pixel
        // border offset.
        if (bufferedRender) {
            mapImage = surface.readSurface(imageSize, imageSize, false, true);
            target = surface.createTarget();
            target.bindTexture(0, mapImage.getTextureSource());
            target.bindDepth(surface.createDepthAttachment(imageSize, imageSize));
            surface.bindTarget(target, (byte) -65);
            blockSize = sizeX;
            originX = 48;
            originY = 48;
            surface.clear(1, 0);
        } else {
            // Pixel mode: mapImage wraps the pixel array, and each finished block is copied into
            // it at its own offset with drawShadedQuad.
            mapImage = surface.getSurfaceFromInts(pixels, 0, imageSize, imageSize, imageSize, (byte) 1);
        }
        client.world.getTileGridB(484761975).applyDefaultLighting(-827022782);
        // slightly randomised wall colours and block tint
        int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
                + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
        // Operator precedence makes this 0xff000000 | ((238 + r - 10) << 16), so only the red
        // channel is set and green and blue are 0.
        int interactableColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
        // Each channel is 0..7; it is blended over every finished block by fillRect (mode 2).
        int tint = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
        // Reused for every block and level, with blockSize + 3 entries per side; the fill loop
        // writes indices 0 to maxIndex, and maxIndex never exceeds blockSize.
        boolean[][] visible = new boolean[2 + (1 + blockSize)][2 + (blockSize + 1)];
        // In pixel mode this visits 2x2 blocks of blockSize tiles; in framebuffer mode it visits
        // one block that spans the whole map.
        for (int blockX = startX; blockX < sizeX + startX; blockX += blockSize) {
            for (int blockY = startY; blockY < startY + sizeY; blockY += blockSize) {
                int drawX = originX;
                int drawY = originY;
                // Each block reaches one tile below its start when not at 0, and one tile past its
                // end unless it hits the map edge. With sizeX 104 and blockSize 52, blockX 52
                // gives fromX 51 and toX 104, and drawX moves 4 pixels to match.
                int fromX = blockX;
                if (fromX > 0) {
                    fromX--;
                    drawX += 4;
                }
                int fromY = blockY;
                if (fromY > 0) {
                    fromY--;
                }
                int toX = blockSize + blockX;
                if (toX < sizeX) {
                    toX++;
                }
                int toY = blockSize + blockY;
                // The y shift goes with the high-edge tile rather than the low one because rows
                // are drawn flipped, with the highest dy at the top.
                if (toY < sizeY) {
                    toY++;
                    drawY += 4;
                }
                // Under debugPause the whole surface stays unclipped so the preview at 256,0 is
                // visible; otherwise drawing is clipped to the block's pixel area plus its offset.
                if (debugPause) {
                    surface.resetClip();
                } else {
                    surface.setClip(0, 0, blockSize * 4 + drawX, blockSize * 4 + drawY);
                }
                // Clears to -16777216, which is 0xff000000 (opaque black), before any level of
                // this block is painted.
                surface.clear(3, -16777216);
                // Caps the grid at sizeX - 1 so dx + fromX stays inside the map; in framebuffer
                // mode fromX is 0 and dx then runs 0 to sizeX - 1.
                int maxIndex = blockSize;
                if (maxIndex > sizeX - 1) {
                    maxIndex = sizeX - 1;
                }
                // Levels are painted from floorLevel up to 3, so each higher level is drawn after
                // the ones below it.
                for (int lvl = floorLevel; lvl <= 3; lvl++) {
                    for (int dx = 0; dx <= maxIndex; dx++) {
                        for (int dy = 0; dy <= maxIndex; dy++) {
                            // visible is indexed relative to fromX and fromY and tells the layer's
                            // renderMinimap which tiles of this window to paint.
                            visible[dx][dy] = terrain.isTileReachableFrom(floorLevel, lvl, dx + fromX, dy + fromY, 1501591113);
                        }
                    }
                    tiles.layers[lvl].renderMinimap(originX, originY, 1024, fromX, fromY, toX, toY, visible);
                    // dx and dy run from -4 to blockSize - 1, so four tiles before the block are
                    // also visited; coordinates below startX or startY are dropped by the test
                    // below.
                    for (int dx = -4; dx < blockSize; dx++) {
                        for (int dy = -4; dy < blockSize; dy++) {
                            int tileX = blockX + dx;
                            int tileY = blockY + dy;
                            if (tileX >= startX && tileY >= startY && terrain.isTileReachableFrom(floorLevel, lvl, tileX, tileY, -1710617639)) {
                                int level = lvl;
                                if (terrain.isBridgeOnLowLevel(tileX, tileY, 1478821289)) {
                                    level--;
                                }
                                if (level >= 0) {
                                    // Each tile gets a 4-pixel cell with y flipped inside the
                                    // block: with blockSize 52, dy 0 lands at drawY + 204 and dy
                                    // 51 at drawY.
                                    MapRegionLoader.drawLocTiles(surface, level, tileX, tileY, drawX + dx * 4, drawY + (blockSize - dy) * 4 - 4, wallColor, interactableColor,
                                            -1378953916);
                                }
                            }
                        }
                    }
                }
                // The flush after the tint makes sure the block's pixels are finished before they
                // are copied out below.
                surface.fillRect(drawX, drawY, blockSize * 4, 4 * blockSize, tint, 2);
                surface.flush();
                if (!bufferedRender) {
                    // Places the block in the full image with block rows flipped. With sizeY 104
                    // and blockSize 52, blockY 0 goes to y = 464 - 0 - 208 = 256 and blockY 52 to
                    // y = 48; x is blockX * 4 + 48.
                    mapImage.drawShadedQuad((blockX - startX) * 4 + 48, sizeY * 4 + 48 - 4 * (blockY - startY) - blockSize * 4, blockSize * 4, blockSize * 4, drawX, drawY);
                    if (debugPause) {
                        mapImage.draw(256, 0);
                        try {
                            surface.present((byte) -86);
                            TimerControl.sleep(2000L);
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
        // In framebuffer mode everything was drawn straight into mapImage's texture, so there is
        // no per-block copy; only the debug preview runs here.
        if (bufferedRender) {
            // Pairs with the bindTarget above; the clip reset and clear that follow then act
            // on the surface again.
            surface.releaseTarget(target, -1995224389);
            if (debugPause) {
                mapImage.draw(256, 0);
                try {
                    surface.present((byte) -96);
                    TimerControl.sleep(2000L);
                } catch (Exception ignored) {}
            }
        }
        surface.resetClip();
        surface.clear(1, 1);
        ConstantKind.markAllSlotsDirty(-1121146097);
        // Both queues are emptied before the overlay refill; queueX, queueY and queueValue are
        // only refilled by the separate scan methods.
        queueSize = 0;
        overlayQueue.unlinkAll(-1010409195);
        if (!skipOverlay) {
            ScaledPoint.refreshTileFlags(floorLevel, (byte) 84);
            LocList icons = client.world.getLocList(-404978671);
            if (null != icons) {
                // The cache limit is raised to 1024 while icon elements are resolved and set back
                // to 128 after the loop; the second call has to be reached for the normal size to
                // return.
                RegionLoader.modelCache.resizeCaches(1024, 64, 65280);
                WorldPoint base = client.world.getBase((byte) 2);
                // The loop bound is icons.count read through its multiplier; the IntNode stores
                // the list index i, not the icon id.
                for (int i = 0; i < -1705089939 * icons.count; i++) {
                    // packed as plane << 28 | x << 14 | y
                    int packed = icons.values[i];
                    // Only icons on the player's current plane, held in the bits from 28 up, are
                    // considered.
                    if (packed >> 28 == GameContext2.localPlayer.layerIndex) {
                        // The 14-bit x and y are made local by subtracting the scene base: packed
                        // x 1000 with a base x of 960 gives localX 40.
                        int localX = (packed >> 14 & 0x3fff) - 1975889939 * base.x;
                        int localY = (packed & 0x3fff) - 1309947227 * base.y;
                        // An icon whose own tile is inside the scene is always queued; only the
                        // others need their element's polygon bounds.
                        if (localX >= 0 && localX < sizeX && localY >= 0 && localY < sizeY) {
                            overlayQueue.linkLast(new IntNode(i), -1364105110);
                        } else {
                            Comparer element = RegionLoader.modelCache.resolveEntry(icons.ids[i], (byte) -16);
                            // An outside icon is queued when its polygon, shifted to localX and
                            // localY, reaches the scene: max edge at or past 0 and min edge before
                            // the size on both axes. Elements without modelBounds are left out.
                            if (null != element.modelBounds && element.polygonMaxX * -1904249099 + localX >= 0 && -811737827 * element.polygonMinX + localX < sizeX
                                    && localY + element.polygonMaxY * 1153747073 >= 0 && localY + 1501247487 * element.polygonMinY < sizeY) {
                                overlayQueue.linkLast(new IntNode(i), -1364105110);
                            }
                        }
                    }
                }
                RegionLoader.modelCache.resizeCaches(128, 64, 65280);
            }
        }
        return true;
    }

    /**
     * Runs the same steps as renderMinimap in the same order, with only the int and short
     * arguments to helpers differing, so the two produce the same image and queue for the same
     * state.
     */
    static boolean renderMinimapAlt(RenderSurface surface, int floorLevel) {
        surface.flush();
        Clock.getMonotonicTimeAlt((byte) 1);
        // Returns before any state is touched, so mapImage and both queues keep their previous
        // contents while the surface is busy.
        if (!surface.isIdle((short) 4430)) {
            return false;
        }
        int sizeX = client.world.getSizeX(1897319897);
        int sizeY = client.world.getSizeY(-1338731973);
        CollisionMap terrain = client.world.getTerrain(228151397);
        TileWorld tiles = client.world.getScene(-1052578589);
        // Halving sizeX is what splits pixel mode into two blocks per axis; framebuffer mode
        // overrides it with sizeX below.
        int blockSize = sizeX / 2;
        int startX = 0;
        int startY = 0;
        boolean ready = true;
        for (int x = startX; x < startX + sizeX; x++) {
            for (int y = startY; y < sizeY + startY; y++) {
                for (int lvl = floorLevel; lvl <= 3; lvl++) {
                    if (terrain.isTileReachableFrom(floorLevel, lvl, x, y, -997290470)) {
                        int level = lvl;
                        if (terrain.isBridgeOnLowLevel(x, y, 1800082757)) {
                            level--;
                        }
                        if (level >= 0) {
                            ready &= CameraManager.checkTilesLoaded(level, x, y, 1194473575);
                        }
                    }
                }
            }
        }
        if (!ready) {
            return false;
        }
        // Same side length as renderMinimap: 4 pixels per tile and a 48-pixel border on each side.
        int imageSize = sizeX * 4 + 48 + 48;
        int[] pixels = new int[imageSize * imageSize];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0;
        }
        Framebuffer target = null;
        int originX = 0;
        int originY = 0;
        if (bufferedRender) {
            mapImage = surface.readSurface(imageSize, imageSize, false, true);
            target = surface.createTarget();
            target.bindTexture(0, mapImage.getTextureSource());
            target.bindDepth(surface.createDepthAttachment(imageSize, imageSize));
            surface.bindTarget(target, (byte) -37);
            blockSize = sizeX;
            originX = 48;
            originY = 48;
            surface.clear(1, 0);
        } else {
            mapImage = surface.getSurfaceFromInts(pixels, 0, imageSize, imageSize, imageSize, (byte) 1);
        }
        client.world.getTileGridB(2093999610).applyDefaultLighting(-1742351793);
        // slightly randomised wall colours and block tint
        int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
                + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
        int interactableColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
        // The colours and tint are drawn fresh on each call, so two builds of the same floor can
        // differ slightly in colour.
        int tint = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
        boolean[][] visible = new boolean[2 + (1 + blockSize)][2 + (blockSize + 1)];
        for (int blockX = startX; blockX < sizeX + startX; blockX += blockSize) {
            for (int blockY = startY; blockY < startY + sizeY; blockY += blockSize) {
                int drawX = originX;
                int drawY = originY;
                int fromX = blockX;
                if (fromX > 0) {
                    fromX--;
                    drawX += 4;
                }
                int fromY = blockY;
                if (fromY > 0) {
                    fromY--;
                }
                int toX = blockSize + blockX;
                if (toX < sizeX) {
                    toX++;
                }
                int toY = blockSize + blockY;
                if (toY < sizeY) {
                    toY++;
                    drawY += 4;
                }
                if (debugPause) {
                    // Clipping is set per block so that loc marks from the four extra tiles before
                    // the block cannot spill past its pixel area.
                    surface.resetClip();
                } else {
                    surface.setClip(0, 0, blockSize * 4 + drawX, blockSize * 4 + drawY);
                }
                surface.clear(3, -16777216);
                int maxIndex = blockSize;
                if (maxIndex > sizeX - 1) {
                    maxIndex = sizeX - 1;
                }
                for (int lvl = floorLevel; lvl <= 3; lvl++) {
                    for (int dx = 0; dx <= maxIndex; dx++) {
                        for (int dy = 0; dy <= maxIndex; dy++) {
                            visible[dx][dy] = terrain.isTileReachableFrom(floorLevel, lvl, dx + fromX, dy + fromY, 787078056);
                        }
                    }
                    tiles.layers[lvl].renderMinimap(originX, originY, 1024, fromX, fromY, toX, toY, visible);
                    for (int dx = -4; dx < blockSize; dx++) {
                        for (int dy = -4; dy < blockSize; dy++) {
                            int tileX = blockX + dx;
                            int tileY = blockY + dy;
                            if (tileX >= startX && tileY >= startY && terrain.isTileReachableFrom(floorLevel, lvl, tileX, tileY, 1034169297)) {
                                int level = lvl;
                                if (terrain.isBridgeOnLowLevel(tileX, tileY, 1795855765)) {
                                    level--;
                                }
                                if (level >= 0) {
                                    MapRegionLoader.drawLocTiles(surface, level, tileX, tileY, drawX + dx * 4, drawY + (blockSize - dy) * 4 - 4, wallColor, interactableColor,
                                            -1095606107);
                                }
                            }
                        }
                    }
                }
                surface.fillRect(drawX, drawY, blockSize * 4, 4 * blockSize, tint, 2);
                surface.flush();
                if (!bufferedRender) {
                    // The copy needs the flush just above; without it the block's last drawing
                    // might not yet be in the pixels read here.
                    mapImage.drawShadedQuad((blockX - startX) * 4 + 48, sizeY * 4 + 48 - 4 * (blockY - startY) - blockSize * 4, blockSize * 4, blockSize * 4, drawX, drawY);
                    if (debugPause) {
                        mapImage.draw(256, 0);
                        try {
                            surface.present((byte) -12);
                            TimerControl.sleep(2000L);
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
        if (bufferedRender) {
            // Releasing the target returns drawing to the surface itself before the clip reset and
            // final clear below.
            surface.releaseTarget(target, -775498472);
            if (debugPause) {
                mapImage.draw(256, 0);
                try {
                    surface.present((byte) -91);
                    TimerControl.sleep(2000L);
                } catch (Exception ignored) {}
            }
        }
        surface.resetClip();
        surface.clear(1, 1);
        ConstantKind.markAllSlotsDirty(-1546037483);
        queueSize = 0;
        overlayQueue.unlinkAll(-1562980805);
        if (!skipOverlay) {
            ScaledPoint.refreshTileFlags(floorLevel, (byte) 83);
            LocList icons = client.world.getLocList(242841131);
            if (null != icons) {
                RegionLoader.modelCache.resizeCaches(1024, 64, 65280);
                WorldPoint base = client.world.getBase((byte) 2);
                // Each queued IntNode holds the list index i, so later readers look the icon back
                // up in the same LocList.
                for (int i = 0; i < -1705089939 * icons.count; i++) {
                    // packed as plane << 28 | x << 14 | y
                    int packed = icons.values[i];
                    if (packed >> 28 == GameContext2.localPlayer.layerIndex) {
                        int localX = (packed >> 14 & 0x3fff) - 1975889939 * base.x;
                        int localY = (packed & 0x3fff) - 1309947227 * base.y;
                        if (localX >= 0 && localX < sizeX && localY >= 0 && localY < sizeY) {
                            overlayQueue.linkLast(new IntNode(i), -1364105110);
                        } else {
                            Comparer element = RegionLoader.modelCache.resolveEntry(icons.ids[i], (byte) 44);
                            if (null != element.modelBounds && element.polygonMaxX * -1904249099 + localX >= 0 && -811737827 * element.polygonMinX + localX < sizeX
                                    && localY + element.polygonMaxY * 1153747073 >= 0 && localY + 1501247487 * element.polygonMinY < sizeY) {
                                overlayQueue.linkLast(new IntNode(i), -1364105110);
                            }
                        }
                    }
                }
                RegionLoader.modelCache.resizeCaches(128, 64, 65280);
            }
        }
        return true;
    }

    /**
     * Draws one map dot per player index in InterfaceScripts.activeIndices, with the sprite chosen
     * by priority. Positions are whole-tile offsets from the camera, passed to
     * RenderOps.drawSprite.
     */
    static void drawNearbyPlayersAlt(int camLocalX, int camLocalY, ComponentState dims, ModelData model, int centerX, int centerY) {
        int count = -992464627 * InterfaceScripts.activeCount;
        int[] indices = InterfaceScripts.activeIndices;
        for (int idx = 0; idx < count; idx++) {
            Player2 player = client.players[indices[idx]];
            // Skipped players: null slots, those without appearance, those with members set, the
            // local player itself, and anyone on another layer.
            if (player != null && player.hasAppearance(-1899368877) && !player.members && GameContext2.localPlayer != player && player.layerIndex == GameContext2.localPlayer.layerIndex) {
                Vector3 pf = player.getWorldTransform().transform;
                // World units are 128 per tile and each side is divided before subtracting, so
                // offsets are whole tiles: x 6464 with camera 6400 gives 50 - 50 = 0.
                int lx = (int) pf.x / 128 - camLocalX / 128;
                int ly = (int) pf.z / 128 - camLocalY / 128;
                int partyMate = 0;
                // partyMate is set when the name matches a listEntries entry whose world value is
                // non-zero; the search stops at the first match.
                for (int i = 0; i < -1265487655 * client.entryCount; i++) {
                    NamedEntry cf = client.listEntries[i];
                    if (player.plainName.equals(cf.name) && 0 != cf.world * -274009979) {
                        partyMate = 1;
                        break;
                    }
                }

                int clanMate = 0;
                // clanMate is set on any name match in AudioRingBuffer.sharedCache, with no extra
                // condition.
                for (int i = 0; i < MathUtil.sharedCount * 1275373001; i++) {
                    if (player.plainName.equals(AudioRingBuffer.sharedCache[i].name)) {
                        clanMate = 1;
                        break;
                    }
                }

                int og = 0;
                // og needs both animationId values non-zero and equal; a zero on either side never
                // counts.
                if (GameContext2.localPlayer.animationId * 1212824035 != 0 && player.animationId * 1212824035 != 0 && 1212824035 * GameContext2.localPlayer.animationId == 1212824035 * player.animationId) {
                    og = 1;
                }

                // Priority order is visible, og, dirty, partyMate, clanMate, then the default.
                // Only the first true case picks the sprite, so a player who is both partyMate and
                // clanMate gets mapDots[3].
                if (player.visible) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[6], -1781842593);
                } else if (og != 0) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[4], -1781842593);
                } else if (player.dirty) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[7], -1781842593);
                } else if (partyMate != 0) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[3], -1781842593);
                } else if (clanMate != 0) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[5], -1781842593);
                } else {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[2], -1781842593);
                }
            }
        }
    }

    /**
     * Scans the tiles of the given floor and the floor above, offering each
     * tile's objects to the map function queue in turn.
     */
    static void markUnreachableTiles(int floorLevel) {
        // Same scan as markBlockedTiles, with the same levels and object order; only the int
        // arguments to helpers differ.
        queueSize = 0;
        int sizeX = client.world.getSizeX(50429200);
        int sizeY = client.world.getSizeY(-1338731973);
        CollisionMap terrain = client.world.getTerrain(-1360941466);
        TileWorld tiles = client.world.getScene(-1052578589);
        DefinitionCache3 entities = client.world.getLocTypes(-863217508);
        for (int x = 0; x < sizeX; x++) {
            for (int y = 0; y < sizeY; y++) {
                // For floorLevel 2 this checks levels 2 and 3; for floorLevel 3 only level 3.
                for (int lvl = floorLevel; lvl <= floorLevel + 1 && lvl <= 3; lvl++) {
                    if (terrain.isTileReachableFrom(floorLevel, lvl, x, y, 214316774)) {
                        Drawable2 loc = (Drawable2) tiles.getGroundLocOrNull(lvl, x, y, -1334931229);
                        if (!CanvasRenderer.pushEntityOption(loc, entities, x, y, 1495072628)) {
                            Drawable2 pendant = (Drawable2) tiles.findLocFiltered(lvl, x, y, client.objectFilter, -921050678);
                            if (!CanvasRenderer.pushEntityOption(pendant, entities, x, y, 1776655606)) {
                                Drawable2 deco = (Drawable2) tiles.getPrimaryLoc(lvl, x, y, -1380914759);
                                if (!CanvasRenderer.pushEntityOption(deco, entities, x, y, 1373410384)) {
                                    Drawable2 object = (Drawable2) tiles.getGroundModel(lvl, x, y, -2114933519);
                                    if (CanvasRenderer.pushEntityOption(object, entities, x, y, 2089366743)) {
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
     * Queues deco's definition at x,y when it has a non-negative locId, its own or a variant's,
     * and returns true then. It returns false for a null deco, a members-only definition on a
     * non-members world, or no non-negative locId.
     */
    static boolean queueWalkableTile(Drawable2 deco, DefinitionCache3 entities, int x, int y) {
        if (deco == null) {
            return false;
        }
        // The value from deco.getX is used as the definition id to load.
        LocType decoType = entities.loadDefinition(deco.getX((byte) 1), -1515233491);
        if (decoType.membersOnly && !client.membersWorld) {
            return false;
        } else {
            int dist = 299479813 * decoType.locId;
            // Variants override dist in array order, skipping -1 entries and variants whose locId
            // is negative. If the own locId is -1 and two variants have locId 12 and then 7, dist
            // ends at 7.
            if (decoType.variants != null) {
                for (int i = 0; i < decoType.variants.length; i++) {
                    if (-1 != decoType.variants[i]) {
                        LocType varDecoType = entities.loadDefinition(decoType.variants[i], -929892001);
                        if (299479813 * varDecoType.locId >= 0) {
                            dist = 299479813 * varDecoType.locId;
                        }
                    }
                }
            }

            if (dist >= 0) {
                // The stored value is decoType.id, not dist; all three arrays share the index, and
                // queueSize then moves on by one scaled step.
                queueValue[queueSize * -122657165] = 162828715 * decoType.id;
                queueX[queueSize * -122657165] = x;
                queueY[queueSize * -122657165] = y;
                queueSize -= 189681989;
                return true;
            }

            return false;
        }
    }

    /**
     * Checks the tile's wall, scene object and ground decoration with
     * SceneState.isObjectEmpty.
     */
    static boolean isTileWalkable(int floorLevel, int x, int y) {
        TileWorld tiles = client.world.getScene(-1052578589);
        // Each of the three object slots goes through isObjectReady, so the result matches
        // isTileFree and isTileOpen for the same tile.
        boolean passable = true;
        Drawable2 decoration = (Drawable2) tiles.getPrimaryLoc(floorLevel, x, y, 1171784212);
        if (decoration != null) {
            passable &= SceneState.isObjectReady(decoration, -698432824);
        }
        Drawable2 pendant = (Drawable2) tiles.findLocFiltered(floorLevel, x, y, client.objectFilter, 1684781125);
        if (pendant != null) {
            passable &= SceneState.isObjectReady(pendant, 2014506016);
        }
        Drawable2 location = (Drawable2) tiles.getGroundLocOrNull(floorLevel, x, y, -1334931229);
        if (null != location) {
            passable &= SceneState.isObjectReady(location, 713077382);
        }
        return passable;
    }

    /**
     * Draws each active hint target on the minimap through drawEdgeMarker. Targets
     * flash: they are shown while cycle % 20 is under 10, so 10 cycles on and 10 off.
     */
    static void drawMarkers(int camLocalX, int camLocalY, ComponentState dims, TileSpans fill, int centerX, int centerY) {
        DefinitionLoader[] arr = client.hintArrows;
        for (int i = 0; i < arr.length; i++) {
            DefinitionLoader ht = arr[i];
            // Entries with targetType 0 are inactive; the flash test applies to every target type
            // alike.
            if (null != ht && 0 != -1216272945 * ht.targetType && client.cycle % 20 < 10) {
                if (1 == -1216272945 * ht.targetType) {
                    // Type 1 targets an NPC looked up by index in npcTable; a missing entry draws
                    // nothing.
                    CacheEntry head = (CacheEntry) client.npcTable.get(292443333 * ht.targetIndex);
                    if (head != null) {
                        Vector3 fx = ((NpcEntity) head.value).getWorldTransform().transform;
                        // The NPC's world x and z become whole-tile offsets from the camera, each
                        // divided by 128 before subtracting.
                        drawEdgeMarker(dims, fill, centerX, centerY, (int) fx.x / 128 - camLocalX / 128, (int) fx.z / 128 - camLocalY / 128, -353518895 * ht.spriteId, 360000L);
                    }
                }
                if (2 == -1216272945 * ht.targetType) {
                    // Type 2 marks a fixed position whose targetX and targetY are divided by 128
                    // just like entity positions.
                    int lx = ht.targetX * -887997925 / 128 - camLocalX / 128;
                    int ly = ht.targetY * 1583469667 / 128 - camLocalY / 128;
                    // A range of 5 gives 5 << 7 = 640 and a threshold of 409600.
                    long ds = (long) (ht.range * -68001669 << 7);
                    drawEdgeMarker(dims, fill, centerX, centerY, lx, ly, -353518895 * ht.spriteId, ds * ds);
                }
                // Type 10 targets a player; the index is range-checked against client.players
                // before the lookup.
                if (10 == -1216272945 * ht.targetType && ht.targetIndex * 292443333 >= 0 && ht.targetIndex * 292443333 < client.players.length) {
                    Player2 pa = client.players[292443333 * ht.targetIndex];
                    if (null != pa) {
                        Vector3 fx = pa.getWorldTransform().transform;
                        drawEdgeMarker(dims, fill, centerX, centerY, (int) fx.x / 128 - camLocalX / 128, (int) fx.z / 128 - camLocalY / 128, -353518895 * ht.spriteId, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Same two assignments as resetCachedImage and clearMapImage.
     */
    public static void resetMapState() {
        mapImage = null;
        lastRegionId = -437681647;
    }

    /**
     * Construction always ends in an exception: the thrown Error is not a RuntimeException, so it
     * passes the catch; every other member is static.
     */
    MinimapRenderer() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ar.<init>(" + ')');
        }
    }

    /**
     * Draws the minimap marks for one tile's three object slots at a 4x4 cell. destX and destY
     * select the tile, srcX and srcY the cell's pixel corner: a primary loc becomes a map scene or
     * wall edges, a filtered loc a map scene or diagonal, and a ground loc only a map scene.
     */
    static void drawTileObjects(RenderSurface surf, int floorLevel, int destX, int destY, int srcX, int srcY, int color, int interactableColor) {
        TileWorld tileWorld = client.world.getScene(-1052578589);

        Drawable2 decoration = (Drawable2) tileWorld.getPrimaryLoc(floorLevel, destX, destY, 1623802481);
        if (null != decoration) {
            LocType decorationType = client.world.getLocTypes(-457642393).loadDefinition(decoration.getX((byte) 1), -292369214);
            int rotation = decoration.getWidth((byte) -91) & 3;  // restricts rotation value to 0-3
            // The int from setVisible is the shape class, compared below with ObjectType ids read
            // through their multiplier.
            int decoClass = decoration.setVisible(1220088635);
            // A definition with a map scene draws that sprite in place of any edge lines.
            if (327873239 * decorationType.mapSceneId != -1) {
                SceneLoader2.drawMapScene(surf, decorationType, rotation, srcX, srcY, -1889270696);
            } else {
                int col = color;
                if (decorationType.interactType * -1632976893 > 0) {
                    col = interactableColor;
                }

                // NONE and SECOND draw a 4-pixel edge on the side given by rotation: 0 and 2 use
                // blitD at columns 0 and 3, while 1 and 3 use blitB at rows 0 and 3.
                if (ObjectType.NONE.id * 59394207 == decoClass || decoClass == ObjectType.SECOND.id * 59394207) {
                    if (rotation == 0) {
                        surf.blitD(srcX, srcY, 4, col, -860885850);
                    } else if (1 == rotation) {
                        surf.blitB(srcX, srcY, 4, col, (byte) 17);
                    } else if (rotation == 2) {
                        surf.blitD(3 + srcX, srcY, 4, col, -1567473929);
                    } else if (3 == rotation) {
                        surf.blitB(srcX, 3 + srcY, 4, col, (byte) 26);
                    }
                }

                // THIRD draws one pixel in a corner: rotation 0 at (0,0), 1 at (3,0), 2 at (3,3)
                // and 3 at (0,3) of the cell.
                if (ObjectType.THIRD.id * 59394207 == decoClass) {
                    if (0 == rotation) {
                        surf.fillRectAlpha(srcX, srcY, 1, 1, col, -1062439746);
                    } else if (rotation == 1) {
                        surf.fillRectAlpha(3 + srcX, srcY, 1, 1, col, -14847545);
                    } else if (2 == rotation) {
                        surf.fillRectAlpha(3 + srcX, srcY + 3, 1, 1, col, -1346070239);
                    } else if (3 == rotation) {
                        surf.fillRectAlpha(srcX, srcY + 3, 1, 1, col, -1102326335);
                    }
                }

                // SECOND also matched the first test, so it gets a second edge turned one step:
                // rotation 0 adds a blitB at row 0 to the blitD at column 0, forming an L.
                if (decoClass == 59394207 * ObjectType.SECOND.id) {
                    if (0 == rotation) {
                        surf.blitB(srcX, srcY, 4, col, (byte) 26);
                    } else if (rotation == 1) {
                        surf.blitD(3 + srcX, srcY, 4, col, 1446392988);
                    } else if (2 == rotation) {
                        surf.blitB(srcX, 3 + srcY, 4, col, (byte) 9);
                    } else if (3 == rotation) {
                        surf.blitD(srcX, srcY, 4, col, 918878692);
                    }
                }
            }
        }

        Drawable2 pendant = (Drawable2) tileWorld.findLocFiltered(floorLevel, destX, destY, client.objectFilter, -560427181);
        if (pendant != null) {
            LocType pendantType = client.world.getLocTypes(-589083923).loadDefinition(pendant.getX((byte) 1), -814267167);
            int rotx = pendant.getWidth((byte) -109) & 3;
            int pendantClass = pendant.setVisible(1220088635);
            if (-1 != pendantType.mapSceneId * 327873239) {
                SceneLoader2.drawMapScene(surf, pendantType, rotx, srcX, srcY, -1889270696);
            } else if (59394207 * ObjectType.NINTH.id == pendantClass) {
                int col = -1118482;
                if (-1632976893 * pendantType.interactType > 0) {
                    col = -1179648;
                }

                // Rotations 1 and 3 draw from (0,0) to (3,3) of the cell; 0 and 2 draw from (0,3)
                // to (3,0).
                if (rotx != 0 && 2 != rotx) {
                    surf.drawWallLine(srcX, srcY, 3 + srcX, 3 + srcY, col, (byte) 12);
                } else {
                    surf.drawWallLine(srcX, 3 + srcY, 3 + srcX, srcY, col, (byte) 50);
                }
            }
        }

        Drawable2 object = (Drawable2) tileWorld.getGroundLocOrNull(floorLevel, destX, destY, -1334931229);
        if (null != object) {
            LocType objectType = client.world.getLocTypes(1938101491).loadDefinition(object.getX((byte) 1), -2039890186);
            int rot = object.getWidth((byte) -122) & 3;
            // A ground loc draws only when it has a map scene; without one it leaves no mark.
            if (-1 != objectType.mapSceneId * 327873239) {
                SceneLoader2.drawMapScene(surf, objectType, rot, srcX, srcY, -1889270696);
            }
        }
    }

    /**
     * Draws a loc's map scene sprite at drawX, drawY in one of four frames. It returns without
     * drawing when the sprite group has no cache id or getSpriteChecked gives null.
     */
    static void drawLocObject(RenderSurface dest, LocType loc, int rotation, int drawX, int drawY) {
        SpriteLoader3 spriteLoader = ObjectTable.sharedSettings.getGroupWrapped(loc.mapSceneId * 327873239, 1026079037);
        if (spriteLoader.cacheId * 986085167 == -1) {
            return;
        }

        int finalFrame;
        if (loc.rotatable) {
            // Precedence makes this (rotation + offset) & 3: rotation 3 with an offset of 2 gives
            // frame 1.
            finalFrame = rotation + loc.rotationOffset * -131805151 & 3;
        } else {
            finalFrame = 0;
        }

        SharedContext locSprite = spriteLoader.getSpriteChecked(dest, finalFrame, loc.flipped, -1809625676);
        if (locSprite == null) {
            return;
        }

        int finalX = loc.sizeX * 2015367119;
        int finalY = loc.sizeY * -534318415;
        // Odd frames are a quarter turn, so the footprint's width and height in tiles swap.
        if (1 == (finalFrame & 1)) {
            finalX = loc.sizeY * -534318415;
            finalY = loc.sizeX * 2015367119;
        }

        int width = locSprite.getWidth();
        int height = locSprite.getHeight();
        // When ready is set, the sprite is sized to 4 pixels per tile instead of its own size, so
        // a 2x3 footprint becomes 8x12.
        if (spriteLoader.ready) {
            width = 4 * finalX;
            height = 4 * finalY;
        }

        // The y is raised by 4 * (finalY - 1) so a multi-tile loc extends upward from the given
        // tile. A non-zero tintColor draws with that colour forced opaque by OR-ing -16777216.
        if (0 != -950302327 * spriteLoader.tintColor) {
            locSprite.drawLine(drawX, drawY - 4 * (finalY - 1), width, height, 0, -16777216 | -950302327 * spriteLoader.tintColor, 1);
        } else {
            locSprite.drawRect(drawX, drawY - 4 * (finalY - 1), width, height);
        }
    }

    /**
     * Walks client.npcIndices and resolves each NPC on the local player's layer to its definition,
     * first taking the variant when multiLocIds is set. Solid, shadow-casting ones get
     * drawOverlayShape with the yaw value, or mapDots[1] when yaw is -1.
     */
    static void drawPlayerIcons(RenderSurface dest, int camLocalX, int camLocalY, ComponentState dims, ModelData model, int centerX, int centerY) {
        for (int i = 0; i < client.npcIndexCount * 1951604151; i++) {
            CacheEntry head = (CacheEntry) client.npcTable.get(client.npcIndices[i]);
            if (null != head) {
                NpcEntity playerEntity = (NpcEntity) head.value;
                if (playerEntity.hasDefinition((short) -6865) && GameContext2.localPlayer.layerIndex == playerEntity.layerIndex) {
                    LocDefinition playerType = playerEntity.definition;
                    // resolveVariant may return null, and such NPCs are skipped by the null test
                    // below.
                    if (null != playerType && playerType.multiLocIds != null) {
                        playerType = playerType.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                    }

                    if (null != playerType && playerType.solid && playerType.castsShadows) {
                        Vector3 pos = playerEntity.getWorldTransform().transform;
                        int frac = (int) pos.x / 128 - camLocalX / 128;
                        int fracY = (int) pos.z / 128 - camLocalY / 128;
                        // The yaw value, read through its multiplier, is passed on as the shape id
                        // for drawOverlayShape.
                        if (playerType.yaw * 1747575197 != -1) {
                            drawOverlayShape(dest, model, dims, centerX, centerY, frac, fracY, 1747575197 * playerType.yaw);
                        } else {
                            RenderOps.drawSprite(dims, model, centerX, centerY, frac, fracY, Tables.mapDots[1], -1781842593);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as drawPlayerIcons except for the short passed to hasDefinition.
     */
    static void drawPlayerIconsAlt(RenderSurface dest, int camLocalX, int camLocalY, ComponentState dims, ModelData model, int centerX, int centerY) {
        for (int i = 0; i < client.npcIndexCount * 1951604151; i++) {
            CacheEntry head = (CacheEntry) client.npcTable.get(client.npcIndices[i]);
            if (null != head) {
                NpcEntity playerEntity = (NpcEntity) head.value;
                if (playerEntity.hasDefinition((short) 21714) && GameContext2.localPlayer.layerIndex == playerEntity.layerIndex) {
                    LocDefinition playerType = playerEntity.definition;
                    if (null != playerType && playerType.multiLocIds != null) {
                        playerType = playerType.resolveVariant(Flags.dataSource, Flags.dataSource, (byte) 0);
                    }

                    if (null != playerType && playerType.solid && playerType.castsShadows) {
                        Vector3 pos = playerEntity.getWorldTransform().transform;
                        int frac = (int) pos.x / 128 - camLocalX / 128;
                        int fracY = (int) pos.z / 128 - camLocalY / 128;
                        if (playerType.yaw * 1747575197 != -1) {
                            drawOverlayShape(dest, model, dims, centerX, centerY, frac, fracY, 1747575197 * playerType.yaw);
                        } else {
                            RenderOps.drawSprite(dims, model, centerX, centerY, frac, fracY, Tables.mapDots[1], -1781842593);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same checks, name lookups and dot priority as drawNearbyPlayersAlt; only the int passed to
     * hasAppearance differs.
     */
    static void drawNearbyPlayers(int camLocalX, int camLocalY, ComponentState dims, ModelData model, int centerX, int centerY) {
        int count = -992464627 * InterfaceScripts.activeCount;
        int[] indices = InterfaceScripts.activeIndices;
        for (int idx = 0; idx < count; idx++) {
            Player2 player = client.players[indices[idx]];
            if (player != null && player.hasAppearance(-123045182) && !player.members && GameContext2.localPlayer != player && player.layerIndex == GameContext2.localPlayer.layerIndex) {
                Vector3 pf = player.getWorldTransform().transform;
                int lx = (int) pf.x / 128 - camLocalX / 128;
                int ly = (int) pf.z / 128 - camLocalY / 128;
                int partyMate = 0;
                for (int i = 0; i < -1265487655 * client.entryCount; i++) {
                    NamedEntry cf = client.listEntries[i];
                    if (player.plainName.equals(cf.name) && 0 != cf.world * -274009979) {
                        partyMate = 1;
                        break;
                    }
                }

                int clanMate = 0;
                for (int i = 0; i < MathUtil.sharedCount * 1275373001; i++) {
                    if (player.plainName.equals(AudioRingBuffer.sharedCache[i].name)) {
                        clanMate = 1;
                        break;
                    }
                }

                int og = 0;
                if (GameContext2.localPlayer.animationId * 1212824035 != 0 && player.animationId * 1212824035 != 0 && 1212824035 * GameContext2.localPlayer.animationId == 1212824035 * player.animationId) {
                    og = 1;
                }

                if (player.visible) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[6], -1781842593);
                } else if (og != 0) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[4], -1781842593);
                } else if (player.dirty) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[7], -1781842593);
                } else if (partyMate != 0) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[3], -1781842593);
                } else if (clanMate != 0) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[5], -1781842593);
                } else {
                    RenderOps.drawSprite(dims, model, centerX, centerY, lx, ly, Tables.mapDots[2], -1781842593);
                }
            }
        }
    }

    /**
     * Same drawing rules as drawTileObjects, here with tileX and tileY naming the tile and drawX
     * and drawY the cell's pixel corner.
     */
    static void drawTileOps(RenderSurface dest, int floorLevel, int tileX, int tileY, int drawX, int drawY, int color, int interactableColor) {
        TileWorld tiles = client.world.getScene(-1052578589);

        Drawable2 deco = (Drawable2) tiles.getPrimaryLoc(floorLevel, tileX, tileY, -569458011);
        if (null != deco) {
            LocType decoType = client.world.getLocTypes(-2141070369).loadDefinition(deco.getX((byte) 1), -542583821);
            int rotation = deco.getWidth((byte) -71) & 3;
            int decoClass = deco.setVisible(1220088635);
            if (327873239 * decoType.mapSceneId != -1) {
                SceneLoader2.drawMapScene(dest, decoType, rotation, drawX, drawY, -1889270696);
            } else {
                int col = color;
                if (decoType.interactType * -1632976893 > 0) {
                    col = interactableColor;
                }

                if (ObjectType.NONE.id * 59394207 == decoClass || decoClass == ObjectType.SECOND.id * 59394207) {
                    if (rotation == 0) {
                        dest.blitD(drawX, drawY, 4, col, -914272475);
                    } else if (1 == rotation) {
                        dest.blitB(drawX, drawY, 4, col, (byte) 32);
                    } else if (rotation == 2) {
                        dest.blitD(drawX + 3, drawY, 4, col, -1105224646);
                    } else if (3 == rotation) {
                        dest.blitB(drawX, 3 + drawY, 4, col, (byte) 61);
                    }
                }

                if (ObjectType.THIRD.id * 59394207 == decoClass) {
                    if (0 == rotation) {
                        dest.fillRectAlpha(drawX, drawY, 1, 1, col, -973668866);
                    } else if (rotation == 1) {
                        dest.fillRectAlpha(3 + drawX, drawY, 1, 1, col, -1463855555);
                    } else if (2 == rotation) {
                        dest.fillRectAlpha(3 + drawX, drawY + 3, 1, 1, col, -1911288688);
                    } else if (3 == rotation) {
                        dest.fillRectAlpha(drawX, drawY + 3, 1, 1, col, -409429257);
                    }
                }

                if (decoClass == 59394207 * ObjectType.SECOND.id) {
                    if (0 == rotation) {
                        dest.blitB(drawX, drawY, 4, col, (byte) 46);
                    } else if (rotation == 1) {
                        dest.blitD(3 + drawX, drawY, 4, col, 1877222097);
                    } else if (2 == rotation) {
                        dest.blitB(drawX, 3 + drawY, 4, col, (byte) 28);
                    } else if (3 == rotation) {
                        dest.blitD(drawX, drawY, 4, col, -1141379123);
                    }
                }
            }
        }

        Drawable2 pendant = (Drawable2) tiles.findLocFiltered(floorLevel, tileX, tileY, client.objectFilter, -1647546064);
        if (pendant != null) {
            LocType pendantType = client.world.getLocTypes(-1358028961).loadDefinition(pendant.getX((byte) 1), -2066295720);
            int rotx = pendant.getWidth((byte) -123) & 3;
            int pendantClass = pendant.setVisible(1220088635);
            if (-1 != pendantType.mapSceneId * 327873239) {
                SceneLoader2.drawMapScene(dest, pendantType, rotx, drawX, drawY, -1889270696);
            } else if (59394207 * ObjectType.NINTH.id == pendantClass) {
                int col = -1118482;
                if (-1632976893 * pendantType.interactType > 0) {
                    col = -1179648;
                }

                if (rotx != 0 && 2 != rotx) {
                    dest.drawWallLine(drawX, drawY, 3 + drawX, 3 + drawY, col, (byte) 121);
                } else {
                    dest.drawWallLine(drawX, drawY + 3, 3 + drawX, drawY, col, (byte) 33);
                }
            }
        }

        Drawable2 object = (Drawable2) tiles.getGroundLocOrNull(floorLevel, tileX, tileY, -1334931229);
        if (null != object) {
            LocType objectType = client.world.getLocTypes(516809628).loadDefinition(object.getX((byte) 1), -1958422492);
            int rot = object.getWidth((byte) -38) & 3;
            if (-1 != objectType.mapSceneId * 327873239) {
                SceneLoader2.drawMapScene(dest, objectType, rot, drawX, drawY, -1889270696);
            }
        }
    }

    /**
     * Same loop, target types and thresholds as drawMarkers.
     */
    static void drawHintMarkers(int camLocalX, int camLocalY, ComponentState dims, TileSpans fill, int centerX, int centerY) {
        DefinitionLoader[] hints = client.hintArrows;
        for (int i = 0; i < hints.length; i++) {
            DefinitionLoader ht = hints[i];
            if (null != ht && 0 != -1216272945 * ht.targetType && client.cycle % 20 < 10) {
                if (1 == -1216272945 * ht.targetType) {
                    CacheEntry head = (CacheEntry) client.npcTable.get(292443333 * ht.targetIndex);
                    if (head != null) {
                        Vector3 fx = ((NpcEntity) head.value).getWorldTransform().transform;
                        drawEdgeMarker(dims, fill, centerX, centerY, (int) fx.x / 128 - camLocalX / 128, (int) fx.z / 128 - camLocalY / 128, -353518895 * ht.spriteId, 360000L);
                    }
                }

                if (2 == -1216272945 * ht.targetType) {
                    int lx = ht.targetX * -887997925 / 128 - camLocalX / 128;
                    int ly = ht.targetY * 1583469667 / 128 - camLocalY / 128;
                    long ds = (long) (ht.range * -68001669 << 7);
                    drawEdgeMarker(dims, fill, centerX, centerY, lx, ly, -353518895 * ht.spriteId, ds * ds);
                }

                if (10 == -1216272945 * ht.targetType && ht.targetIndex * 292443333 >= 0 && ht.targetIndex * 292443333 < client.players.length) {
                    Player2 pa = client.players[292443333 * ht.targetIndex];
                    if (null != pa) {
                        Vector3 fx = pa.getWorldTransform().transform;
                        drawEdgeMarker(dims, fill, centerX, centerY, (int) fx.x / 128 - camLocalX / 128, (int) fx.z / 128 - camLocalY / 128, -353518895 * ht.spriteId, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Returns whether the object's map scene sprite is ready to draw;
     * objects without one count as ready.
     */
    static boolean isObjectPassable(Drawable2 object) {
        // The object's getX value is used as the definition id, as in the tile drawing methods.
        LocType type = client.world.getLocTypes(-1759256688).loadDefinition(object.getX((byte) 1), -307791054);
        if (327873239 * type.mapSceneId == -1) {
            return true;
        }
        SpriteLoader3 sprite = ObjectTable.sharedSettings.getGroupWrapped(327873239 * type.mapSceneId, 1026079037);
        // A sprite group without a cache id also counts as ready; otherwise the sprite's cached
        // flag decides.
        if (986085167 * sprite.cacheId == -1) {
            return true;
        }
        return sprite.isCachedFlag((byte) -10);
    }

    /**
     * Draws a hint marker at a tile offset from the minimap centre: the sprite itself when it fits
     * on the map, otherwise an arrow on the map edge pointing toward it. size selects the sprite
     * in ScriptHandler.scriptDefs and Dispatcher.layers. edgeThreshold is a squared distance:
     * callers pass 360000 (600 squared) or the hint's range shifted left by 7 and then squared.
     */
    static void drawEdgeMarker(ComponentState dims, TileSpans fill, int centerX, int centerY, int offsetX, int offsetY, int size, long edgeThreshold) {
        // skip markers beyond the range
        if ((long) (offsetX * offsetX + offsetY * offsetY) > edgeThreshold) {
            return;
        }

        int ang;
        // Angles use 16384 steps per turn and & 16383 wraps them. Mode 4 adds cameraYaw to a
        // heading scaled by 16384 / 2π, mode 3 uses cameraAngle alone, and other modes add
        // cameraAngle and cameraYaw.
        if (CameraMode.mode * -1480902761 == 4) {
            ang = (int) (CameraManager.sceneLoader.computeHeading(1697250960) * 2607.5945876176133) + 552269005 * client.cameraYaw & 16383;
        } else if (-1480902761 * CameraMode.mode == 3) {
            ang = (int) client.cameraAngle & 16383;
        } else {
            ang = (int) client.cameraAngle + client.cameraYaw * 552269005 & 16383;
        }

        int sin = SinCosTables.SIN_TABLE[ang];
        int cos = SinCosTables.COS_TABLE[ang];
        // Outside mode 3, minimapZoom shrinks the rotation: a zoom of 0 leaves sin and cos as they
        // are, while a zoom of 256 halves them.
        if (-1480902761 * CameraMode.mode != 3) {
            sin = sin * 256 / (256 + client.minimapZoom * 480773427);
            cos = cos * 256 / (256 + client.minimapZoom * 480773427);
        }

        // Rotates the offset by ang; the table values carry 14 fractional bits, so >> 14 returns
        // to whole units.
        int zoomedX = cos * offsetX + offsetY * sin >> 14;
        int zoomedY = cos * offsetY - sin * offsetX >> 14;
        SharedContext activeDef = ScriptHandler.scriptDefs[size];
        int defWidth = activeDef.getDepth();
        int defHeight = activeDef.getPixelCount();
        // The sprite is centred horizontally on the rotated point with its bottom edge on it,
        // since bottom works out to height / 2 - zoomedY; screen y grows downward, hence the
        // negation.
        int left = zoomedX + dims.width * -1781842593 / 2 - defWidth / 2;
        int right = left + defWidth;
        int top = dims.height * 153031533 / 2 + -zoomedY - defHeight;
        int bottom = top + defHeight;
        boolean outside;
        // With a fill mask the marker counts as outside unless all four corners lie in its spans.
        // Without one, only the frame bounds are checked, with a half-width margin on the sides
        // and a full-height margin on top.
        if (null != fill) {
            outside = !fill.spanContainsChecked(left, top, (byte) 1) || !fill.spanContainsChecked(right, top, (byte) 1) || !fill.spanContainsChecked(left, bottom, (byte) 1) || !fill.spanContainsChecked(right, bottom, (byte) 1);
        } else {
            int frameHeightLimit = defHeight;
            int frameWidthLimit = defWidth / 2;
            outside = top <= -frameHeightLimit || bottom >= dims.height * 153031533
                || left <= -frameWidthLimit || right >= frameWidthLimit + dims.width * -1781842593;
        }

        if (outside) {
            // point an arrow at the edge of the map towards the marker
            double atan2Angle = Math.atan2(zoomedX, zoomedY);
            // Comparing the direction's angle from vertical with the angle to the frame corner
            // decides whether the arrow meets the top or bottom edge or a side edge.
            double atan = Math.atan2(Math.abs(zoomedX), Math.abs(zoomedY));
            double cornerAngle = Math.atan2(dims.width * -1781842593 / 2, dims.height * 153031533 / 2);
            double edgeAngle;
            double radius;
            if (atan < cornerAngle) {
                edgeAngle = 1.5707963267948966 - atan2Angle;
                radius = (double) (dims.height * 153031533 / 2);
            } else {
                edgeAngle = atan2Angle;
                radius = (double) (-1781842593 * dims.width / 2);
            }

            // Distance from the centre to that edge along the direction is radius /
            // sin(edgeAngle), since sin(π/2) is 1; straight up gives atan2Angle 0, edgeAngle π/2,
            // and thus half the height.
            int extentRadius = Math.abs((int) (-(radius * Math.sin(1.5707963267948966) / Math.sin(edgeAngle))));
            float targetX = dims.width * -1781842593 / 2.0F + centerX;
            float targetY = 153031533 * dims.height / 2.0F + centerY;
            float spriteCenterX = Dispatcher.layers[size].getWidth() / 2.0F;
            float arrowX = 0.0F + targetX;
            float arrowY = targetY - 0.0F;
            // The angle -atan2Angle is scaled by 65535 per full turn: for atan2Angle -π/2 that
            // gives (int) 16383.75 = 16383.
            Dispatcher.layers[size].drawRotatedAbout(arrowX, arrowY, spriteCenterX, extentRadius, 4096, (int) (65535.0 * (-atan2Angle / 6.283185307179586)));
        } else if (null != fill) {
            // Inside the frame, the sprite is drawn clipped to the fill mask when there is one,
            // otherwise drawn plainly.
            activeDef.drawSprite(centerX + left, centerY + top, fill.modelData, centerX, centerY);
        } else {
            activeDef.draw(left + centerX, centerY + top);
        }
    }

    /**
     * Draws a map element by id at a tile offset: its polygon is turned by the same camera
     * rotation as the markers, filled and outlined, and then its sprite and label are drawn.
     * Nothing is drawn when the element is missing, not interactive, or not visible for the
     * current data.
     */
    static void drawOverlayShape(RenderSurface dest, ModelData model, ComponentState dims, int centerX, int centerY, int offsetX, int offsetY, int shapeId) {
        // look up the map element definition
        Comparer element = RegionLoader.modelCache.resolveEntry(shapeId, (byte) -3);
        if (element != null && element.interactive && element.isVisibleAt(Flags.dataSource, Flags.dataSource, -1162697900)) {
            // draw the element's polygon
            if (null != element.modelBounds) {
                int[] coords = new int[element.modelBounds.length];
                for (int i = 0; i < coords.length / 2; i++) {
                    int ang;
                    if (4 == -1480902761 * CameraMode.mode) {
                        ang = (int) (CameraManager.sceneLoader.computeHeading(-815598567) * 2607.5945876176133) + 552269005 * client.cameraYaw & 16383;
                    } else if (CameraMode.mode * -1480902761 == 3) {
                        ang = (int) client.cameraAngle & 16383;
                    } else {
                        ang = 552269005 * client.cameraYaw + (int) client.cameraAngle & 16383;
                    }

                    int sin = SinCosTables.SIN_TABLE[ang];
                    int cos = SinCosTables.COS_TABLE[ang];
                    if (CameraMode.mode * -1480902761 != 3) {
                        sin = sin * 256 / (client.minimapZoom * 480773427 + 256);
                        cos = cos * 256 / (480773427 * client.minimapZoom + 256);
                    }

                    // Each vertex is the offset plus four times the element's bound, rotated, then
                    // moved to the frame centre with screen y inverted as in drawEdgeMarker.
                    coords[i * 2] = ((offsetX + element.modelBounds[2 * i] * 4) * cos + sin * (offsetY + element.modelBounds[2 * i + 1] * 4) >> 14) + (dims.width * -1781842593 / 2 + centerX);
                    coords[2 * i + 1] = centerY + 153031533 * dims.height / 2 - ((offsetY + element.modelBounds[i * 2 + 1] * 4) * cos - sin * (4 * element.modelBounds[i * 2] + offsetX) >> 14);
                }

                // Filling needs the component's content spans; without them only the outline is
                // drawn.
                TileSpans fillLayer = dims.getContentSprite(dest, 873639656);
                if (null != fillLayer) {
                    PolygonRenderer.fillMasked(dest, coords, element.recolorCount * -89974403, fillLayer.starts, fillLayer.widths);
                }

                // A positive shadowX selects styled edges. Each edge is reordered to run left to
                // right, or top to bottom when vertical, before drawing.
                if (element.shadowX * -27908339 > 0) {
                    for (int i = 0; i < coords.length / 2 - 1; i++) {
                        int x1 = coords[2 * i];
                        int y1 = coords[1 + 2 * i];
                        int x2 = coords[(i + 1) * 2];
                        int y2 = coords[1 + (i + 1) * 2];
                        if (x2 < x1) {
                            int tmpX = x1;
                            int tmpY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = tmpX;
                            y2 = tmpY;
                        } else if (x2 == x1 && y2 < y1) {
                            int tmpY = y1;
                            y1 = y2;
                            y2 = tmpY;
                        }

                        if (model != null) {
                            // Edge i takes its colour from modelIndices at the unsigned byte
                            // ambientSoundBytes[i].
                            dest.drawStyledLineClipped(x1, y1, x2, y2, element.modelIndices[element.ambientSoundBytes[i] & 255], 1, model, centerX, centerY, -27908339 * element.shadowX, element.shadowY * -2110207259, element.shadowZ * 676281585);
                        } else {
                            dest.drawStyledLine(x1, y1, x2, y2, element.modelIndices[element.ambientSoundBytes[i] & 255], 1, element.shadowX * -27908339, -2110207259 * element.shadowY, 676281585 * element.shadowZ);
                        }
                    }

                    // The closing edge runs from the last vertex back to the first and uses the
                    // last ambientSoundBytes entry.
                    int x1 = coords[coords.length - 2];
                    int y1 = coords[coords.length - 1];
                    int x2 = coords[0];
                    int y2 = coords[1];
                    if (x2 < x1) {
                        int tmpX = x1;
                        int tmpY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tmpX;
                        y2 = tmpY;
                    } else if (x2 == x1 && y2 < y1) {
                        int tmpY = y1;
                        y1 = y2;
                        y2 = tmpY;
                    }

                    if (model != null) {
                        dest.drawStyledLineClipped(x1, y1, x2, y2, element.modelIndices[element.ambientSoundBytes[element.ambientSoundBytes.length - 1] & 255], 1, model, centerX, centerY, element.shadowX * -27908339, -2110207259 * element.shadowY, element.shadowZ * 676281585);
                    } else {
                        dest.drawStyledLine(x1, y1, x2, y2, element.modelIndices[element.ambientSoundBytes[element.ambientSoundBytes.length - 1] & 255], 1, -27908339 * element.shadowX, -2110207259 * element.shadowY, 676281585 * element.shadowZ);
                    }
                } else if (model != null) {
                    for (int i = 0; i < coords.length / 2 - 1; i++) {
                        dest.drawLineClipped(coords[2 * i], coords[1 + 2 * i], coords[(1 + i) * 2], coords[(1 + i) * 2 + 1], element.modelIndices[element.ambientSoundBytes[i] & 255], 1, model, centerX, centerY);
                    }

                    dest.drawLineClipped(coords[coords.length - 2], coords[coords.length - 1], coords[0], coords[1], element.modelIndices[element.ambientSoundBytes[element.ambientSoundBytes.length - 1] & 255], 1, model, centerX, centerY);
                } else {
                    for (int i = 0; i < coords.length / 2 - 1; i++) {
                        dest.drawRect(coords[2 * i], coords[i * 2 + 1], coords[2 * (i + 1)], coords[2 * (i + 1) + 1], element.modelIndices[element.ambientSoundBytes[i] & 255], 1);
                    }

                    dest.drawRect(coords[coords.length - 2], coords[coords.length - 1], coords[0], coords[1], element.modelIndices[element.ambientSoundBytes[element.ambientSoundBytes.length - 1] & 255], 1);
                }
            }

            SharedContext spriteImg = null;
            // A spriteId of -1 means no sprite; getSprite may still return null, and then nothing
            // is drawn and the label offset stays 0.
            if (-282868341 * element.spriteId != -1) {
                spriteImg = element.getSprite(dest, false, -706594275);
                if (spriteImg != null) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, offsetX, offsetY, spriteImg, -1781842593);
                }
            }

            if (element.label != null) {
                // labelOffset is the sprite's getPixelCount value when a sprite was drawn, else 0.
                int labelOffset = 0;
                if (spriteImg != null) {
                    labelOffset = spriteImg.getPixelCount();
                }

                TextRenderer fnt = CursorKind.cursorSprite;
                Viewport fr = StackOps.cacheHolder;
                // offsetX values 1 and 2 swap in another font and frame pair; any other value
                // keeps the defaults.
                if (element.offsetX * -1940414583 == 1) {
                    fnt = ServiceLocator2.sharedInstance;
                    fr = LayoutHolder.layoutData;
                }

                if (-1940414583 * element.offsetX == 2) {
                    fnt = Alignment2.activeFrame;
                    fr = Alignment2.tooltipState;
                }

                MapTextRenderer.drawLabel(dims, model, centerX, centerY, offsetX, offsetY, labelOffset, element.label, fnt, fr, element.textColor * 2111172937, (byte) 0);
            }
        }
    }

    /**
     * Same drawing rules as drawOverlayShape; only the byte and int arguments to helpers differ.
     */
    static void drawOverlayShapeAlt(RenderSurface dest, ModelData model, ComponentState dims, int centerX, int centerY, int offsetX, int offsetY, int shapeId) {
        // look up the map element definition
        Comparer element = RegionLoader.modelCache.resolveEntry(shapeId, (byte) -22);
        if (element != null && element.interactive && element.isVisibleAt(Flags.dataSource, Flags.dataSource, -1328947413)) {
            // draw the element's polygon
            if (null != element.modelBounds) {
                int[] coords = new int[element.modelBounds.length];
                for (int i = 0; i < coords.length / 2; i++) {
                    int ang;
                    if (4 == -1480902761 * CameraMode.mode) {
                        ang = (int) (CameraManager.sceneLoader.computeHeading(1774325167) * 2607.5945876176133) + 552269005 * client.cameraYaw & 16383;
                    } else if (CameraMode.mode * -1480902761 == 3) {
                        ang = (int) client.cameraAngle & 16383;
                    } else {
                        ang = 552269005 * client.cameraYaw + (int) client.cameraAngle & 16383;
                    }

                    int sin = SinCosTables.SIN_TABLE[ang];
                    int cos = SinCosTables.COS_TABLE[ang];
                    if (CameraMode.mode * -1480902761 != 3) {
                        sin = sin * 256 / (client.minimapZoom * 480773427 + 256);
                        cos = cos * 256 / (480773427 * client.minimapZoom + 256);
                    }

                    coords[i * 2] = ((offsetX + element.modelBounds[2 * i] * 4) * cos + sin * (offsetY + element.modelBounds[2 * i + 1] * 4) >> 14) + (dims.width * -1781842593 / 2 + centerX);
                    coords[2 * i + 1] = centerY + 153031533 * dims.height / 2 - ((offsetY + element.modelBounds[i * 2 + 1] * 4) * cos - sin * (4 * element.modelBounds[i * 2] + offsetX) >> 14);
                }

                TileSpans fillLayer = dims.getContentSprite(dest, 1227951751);
                if (null != fillLayer) {
                    PolygonRenderer.fillMasked(dest, coords, element.recolorCount * -89974403, fillLayer.starts, fillLayer.widths);
                }

                if (element.shadowX * -27908339 > 0) {
                    for (int i = 0; i < coords.length / 2 - 1; i++) {
                        int x1 = coords[2 * i];
                        int y1 = coords[1 + 2 * i];
                        int x2 = coords[(i + 1) * 2];
                        int y2 = coords[1 + (i + 1) * 2];
                        if (x2 < x1) {
                            int tmpX = x1;
                            int tmpY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = tmpX;
                            y2 = tmpY;
                        } else if (x2 == x1 && y2 < y1) {
                            int tmpY = y1;
                            y1 = y2;
                            y2 = tmpY;
                        }

                        if (model != null) {
                            dest.drawStyledLineClipped(x1, y1, x2, y2, element.modelIndices[element.ambientSoundBytes[i] & 255], 1, model, centerX, centerY, -27908339 * element.shadowX, element.shadowY * -2110207259, element.shadowZ * 676281585);
                        } else {
                            dest.drawStyledLine(x1, y1, x2, y2, element.modelIndices[element.ambientSoundBytes[i] & 255], 1, element.shadowX * -27908339, -2110207259 * element.shadowY, 676281585 * element.shadowZ);
                        }
                    }

                    int x1 = coords[coords.length - 2];
                    int y1 = coords[coords.length - 1];
                    int x2 = coords[0];
                    int y2 = coords[1];
                    if (x2 < x1) {
                        int tmpX = x1;
                        int tmpY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tmpX;
                        y2 = tmpY;
                    } else if (x2 == x1 && y2 < y1) {
                        int tmpY = y1;
                        y1 = y2;
                        y2 = tmpY;
                    }

                    if (model != null) {
                        dest.drawStyledLineClipped(x1, y1, x2, y2, element.modelIndices[element.ambientSoundBytes[element.ambientSoundBytes.length - 1] & 255], 1, model, centerX, centerY, element.shadowX * -27908339, -2110207259 * element.shadowY, element.shadowZ * 676281585);
                    } else {
                        dest.drawStyledLine(x1, y1, x2, y2, element.modelIndices[element.ambientSoundBytes[element.ambientSoundBytes.length - 1] & 255], 1, -27908339 * element.shadowX, -2110207259 * element.shadowY, 676281585 * element.shadowZ);
                    }
                } else if (model != null) {
                    for (int i = 0; i < coords.length / 2 - 1; i++) {
                        dest.drawLineClipped(coords[2 * i], coords[1 + 2 * i], coords[(1 + i) * 2], coords[(1 + i) * 2 + 1], element.modelIndices[element.ambientSoundBytes[i] & 255], 1, model, centerX, centerY);
                    }

                    dest.drawLineClipped(coords[coords.length - 2], coords[coords.length - 1], coords[0], coords[1], element.modelIndices[element.ambientSoundBytes[element.ambientSoundBytes.length - 1] & 255], 1, model, centerX, centerY);
                } else {
                    for (int i = 0; i < coords.length / 2 - 1; i++) {
                        dest.drawRect(coords[2 * i], coords[i * 2 + 1], coords[2 * (i + 1)], coords[2 * (i + 1) + 1], element.modelIndices[element.ambientSoundBytes[i] & 255], 1);
                    }

                    dest.drawRect(coords[coords.length - 2], coords[coords.length - 1], coords[0], coords[1], element.modelIndices[element.ambientSoundBytes[element.ambientSoundBytes.length - 1] & 255], 1);
                }
            }

            SharedContext spriteImg = null;
            if (-282868341 * element.spriteId != -1) {
                spriteImg = element.getSprite(dest, false, -706594275);
                if (spriteImg != null) {
                    RenderOps.drawSprite(dims, model, centerX, centerY, offsetX, offsetY, spriteImg, -1781842593);
                }
            }

            if (element.label != null) {
                int labelOffset = 0;
                if (spriteImg != null) {
                    labelOffset = spriteImg.getPixelCount();
                }

                TextRenderer fnt = CursorKind.cursorSprite;
                Viewport fr = StackOps.cacheHolder;
                if (element.offsetX * -1940414583 == 1) {
                    fnt = ServiceLocator2.sharedInstance;
                    fr = LayoutHolder.layoutData;
                }

                if (-1940414583 * element.offsetX == 2) {
                    fnt = Alignment2.activeFrame;
                    fr = Alignment2.tooltipState;
                }

                MapTextRenderer.drawLabel(dims, model, centerX, centerY, offsetX, offsetY, labelOffset, element.label, fnt, fr, element.textColor * 2111172937, (byte) 0);
            }
        }
    }

    /**
     * Same loop, 20-cycle flash and thresholds as drawMarkers and drawHintMarkers.
     */
    static void drawTargetMarkers(int camLocalX, int camLocalY, ComponentState dims, TileSpans fill, int centerX, int centerY) {
        DefinitionLoader[] dy = client.hintArrows;
        for (int i = 0; i < dy.length; i++) {
            DefinitionLoader ht = dy[i];
            if (null != ht && 0 != -1216272945 * ht.targetType && client.cycle % 20 < 10) {
                if (1 == -1216272945 * ht.targetType) {
                    CacheEntry head = (CacheEntry) client.npcTable.get(292443333 * ht.targetIndex);
                    if (head != null) {
                        Vector3 fx = ((NpcEntity) head.value).getWorldTransform().transform;
                        drawEdgeMarker(dims, fill, centerX, centerY, (int) fx.x / 128 - camLocalX / 128, (int) fx.z / 128 - camLocalY / 128, -353518895 * ht.spriteId, 360000L);
                    }
                }

                if (2 == -1216272945 * ht.targetType) {
                    int lx = ht.targetX * -887997925 / 128 - camLocalX / 128;
                    int ly = ht.targetY * 1583469667 / 128 - camLocalY / 128;
                    long ds = (long) (ht.range * -68001669 << 7);
                    drawEdgeMarker(dims, fill, centerX, centerY, lx, ly, -353518895 * ht.spriteId, ds * ds);
                }

                if (10 == -1216272945 * ht.targetType && ht.targetIndex * 292443333 >= 0 && ht.targetIndex * 292443333 < client.players.length) {
                    Player2 pa = client.players[292443333 * ht.targetIndex];
                    if (null != pa) {
                        Vector3 fx = pa.getWorldTransform().transform;
                        drawEdgeMarker(dims, fill, centerX, centerY, (int) fx.x / 128 - camLocalX / 128, (int) fx.z / 128 - camLocalY / 128, -353518895 * ht.spriteId, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Renders a sprite icon at the given offset, with the offset rotated by the
     * camera's current yaw. Skips icons further away than half the larger canvas
     * dimension plus a small margin.
     */
    static void drawIconAt(ComponentState dims, ModelData model, int centerX, int centerY, int offsetX, int offsetY, SharedContext spr) {
        if (spr == null) {
            return;
        }

        int yawAngle;
        if (CameraMode.mode * -1480902761 == 4) {
            yawAngle = (int) (CameraManager.sceneLoader.computeHeading(-1996168820) * 2607.5945876176133) + client.cameraYaw * 552269005 & 16383;
        } else if (-1480902761 * CameraMode.mode == 3) {
            yawAngle = (int) client.cameraAngle & 16383;
        } else {
            yawAngle = 552269005 * client.cameraYaw + (int) client.cameraAngle & 16383;
        }

        // A 160x120 frame gives halfMax max(80, 60) + 10 = 90, so offsets farther than 90 are
        // skipped before any rotation.
        int halfMax = Math.max(-1781842593 * dims.width / 2, dims.height * 153031533 / 2) + 10;
        if ((long) (offsetX * offsetX + offsetY * offsetY) > (long) (halfMax * halfMax)) {
            return;
        }

        int baseSin = SinCosTables.SIN_TABLE[yawAngle];
        int baseCos = SinCosTables.COS_TABLE[yawAngle];
        int sinYaw = baseSin;
        int cosYaw = baseCos;
        if (CameraMode.mode * -1480902761 != 3) {
            sinYaw = 256 * baseSin / (256 + client.minimapZoom * 480773427);
            cosYaw = 256 * baseCos / (client.minimapZoom * 480773427 + 256);
        }

        // Same rotation as drawEdgeMarker, but here the sprite is centred on the point rather than
        // standing on it.
        int screenX = offsetY * sinYaw + offsetX * cosYaw >> 14;
        int screenY = offsetY * cosYaw - sinYaw * offsetX >> 14;
        if (null != model) {
            spr.drawSprite(screenX + (dims.width * -1781842593 / 2 + centerX) - spr.getWidth() / 2, 153031533 * dims.height / 2 + centerY - screenY - spr.getHeight() / 2, model, centerX, centerY);
        } else {
            spr.draw(centerX + -1781842593 * dims.width / 2 + screenX - spr.getWidth() / 2, 153031533 * dims.height / 2 + centerY - screenY - spr.getHeight() / 2);
        }
    }

    /**
     * Reads three strings and two ints from the script stacks and passes them to sendChatPacket;
     * the second int becomes a boolean, true only when it equals 1.
     */
    static final void executeScriptOp(ScriptState scriptState, int opcode) {
        try {
            // Both stack counters are moved by their scaled steps first, so the reads below index
            // from the new positions.
            scriptState.count -= -432059641;
            scriptState.intStackSize -= 998270742;
            BufferStringCodec.sendChatPacket((String) scriptState.values[801282085 * scriptState.count],
                (String) scriptState.values[1 + 801282085 * scriptState.count],
                scriptState.intStack[scriptState.intStackSize * 1861835811],
                scriptState.intStack[1 + 1861835811 * scriptState.intStackSize] == 1,
                (String) scriptState.values[scriptState.count * 801282085 + 2],
                -1903432452);
        } catch (RuntimeException ex) {
            // A runtime failure is rethrown wrapped together with a fixed location tag.
            throw ErrorWrapper.wrapError(ex, "ar.alo(" + ')');
        }
    }

    /**
     * Picks a world point for the layer and passes it to Light.projectToScreen, together with the
     * layer's index, the duration and both flags.
     */
    static final void centerCameraOn(MapLayer layer, int duration, boolean allowWarp, boolean overrideActorTurn, int constraint) {
        try {
            int centerXValue;
            int centerYValue;
            if (layer instanceof ShapedEntity && layer instanceof Drawable2) {
                ShapedEntity desc = (ShapedEntity) layer;
                // Shaped drawables use the centre of their tile footprint at 512 units per tile
                // (<< 9): minX 10 and maxX 11 give origin 5120, span 1024 and centre 5632.
                int spanX = desc.maxX - desc.minX + 1 << 9;
                int spanY = desc.maxY - desc.minY + 1 << 9;
                int originX = desc.minX << 9;
                int originY = desc.minY << 9;
                centerXValue = originX + spanX / 2;
                centerYValue = originY + spanY / 2;
            } else {
                // Other layers use their transform's x and z as the point on the ground plane.
                Vector3 position = layer.getWorldTransform().transform;
                centerXValue = (int) position.x;
                centerYValue = (int) position.z;
            }

            Light.projectToScreen(layer.layerIndex, centerXValue, centerYValue, 0, duration, allowWarp, overrideActorTurn, 1593735992);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ar.ju(" + ')');
        }
    }

    /**
     * Refreshes the minimap once a scene is built. Two declared bodies fit the call and differ;
     * nothing chooses between them.
     */
    static void update(int check) {
        throw new IllegalStateException("which minimap refresh the scene build runs, no line pins");
    }
}
