/*
 * Walks a three-level grid of tile entries and calls setOpacity on every Drawable2 reachable from
 * each tile: five fixed reference slots plus each attachment in the tile's owner chain. The two
 * walkers differ only in the argument they pass. initialise runs a tile reset once over the active
 * scene tiles and, when present, the alternate tiles, guarded by a static flag.
 */
package unnamed;

public class SceneTileRefresher {

    /**
     * Is this thing initialised.
     */
    static boolean initialised = false;

    public static DeploymentMode cache;

    static void refreshTiles(CacheEntry2[][][] tiles) {
        // Each row's own length bounds the inner loop, so planes and rows may differ in size; a
        // null plane or row throws NullPointerException, while null tiles are skipped.
        for (int z = 0; z < tiles.length; z++) {
            CacheEntry2[][] plane = tiles[z];
            for (int x = 0; x < plane.length; x++) {
                for (int y = 0; y < plane[x].length; y++) {
                    CacheEntry2 tile = plane[x][y];
                    if (tile != null) {
                        // instanceof is false for null, so an empty slot needs no separate check.
                        if (tile.secondaryRef instanceof Drawable2) {
                            ((Drawable2) tile.secondaryRef).setOpacity(1292913810);
                        }
                        if (tile.tertiaryRef instanceof Drawable2) {
                            ((Drawable2) tile.tertiaryRef).setOpacity(140907523);
                        }
                        if (tile.tag instanceof Drawable2) {
                            ((Drawable2) tile.tag).setOpacity(-242876311);
                        }
                        if (tile.primaryRef instanceof Drawable2) {
                            ((Drawable2) tile.primaryRef).setOpacity(1405964978);
                        }
                        if (tile.sideRef instanceof Drawable2) {
                            ((Drawable2) tile.sideRef).setOpacity(-1333870950);
                        }

                        // Follows next links until null; each attachment that is a Drawable2 gets
                        // the call and the others are passed over.
                        PoolableNode ent = tile.owner;
                        while (ent != null) {
                            ShapedEntity entity = ent.attachment;

                            if (entity instanceof Drawable2) {
                                ((Drawable2) entity).setOpacity(2117292423);
                            }
                            ent = ent.next;
                        }
                    }
                }
            }
        }
    }


    SceneTileRefresher() throws Throwable {
        try {
            // Always throws an Error, which the RuntimeException handler does not catch, so the
            // class is used only through its static members.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ak.<init>(" + ')');
        }
    }

    public static void initialise() {
        // Returns at once after a completed run; the flag is set only after both resets finish, so
        // a failure leaves it false and a later call tries again.
        if (initialised)
            return;
        ComponentSet.resetTiles(client.world.getScene(-1052578589).activeTiles, 1933570051);

        // The alternate grid is optional; only the active grid is reset on every first run.
        if (client.world.getScene(-1052578589).altTiles != null)
            ComponentSet.resetTiles(client.world.getScene(-1052578589).altTiles, 1933570051);
        initialised = true;
    }

    static void resetTiles(CacheEntry2[][][] tiles) {
        // Same traversal as refreshTiles, with different setOpacity arguments.
        for (int z = 0; z < tiles.length; z++) {
            CacheEntry2[][] plane = tiles[z];
            for (int x = 0; x < plane.length; x++) {
                for (int y = 0; y < plane[x].length; y++) {
                    CacheEntry2 tile = plane[x][y];
                    if (tile != null) {
                        if (tile.secondaryRef instanceof Drawable2) {
                            ((Drawable2) tile.secondaryRef).setOpacity(-562366971);
                        }
                        if (tile.tertiaryRef instanceof Drawable2) {
                            ((Drawable2) tile.tertiaryRef).setOpacity(677560073);
                        }
                        if (tile.tag instanceof Drawable2) {
                            ((Drawable2) tile.tag).setOpacity(140115582);
                        }
                        if (tile.primaryRef instanceof Drawable2) {
                            ((Drawable2) tile.primaryRef).setOpacity(-234943996);
                        }
                        if (tile.sideRef instanceof Drawable2) {
                            ((Drawable2) tile.sideRef).setOpacity(-785543536);
                        }

                        PoolableNode ent = tile.owner;
                        while (ent != null) {
                            ShapedEntity entity = ent.attachment;

                            if (entity instanceof Drawable2) {
                                ((Drawable2) entity).setOpacity(-2894717);
                            }
                            ent = ent.next;
                        }
                    }
                }
            }
        }
    }
}
