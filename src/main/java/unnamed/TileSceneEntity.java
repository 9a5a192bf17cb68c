/*
 * Base for map-layer entities tied to one tile, holding the layer index, layer flags, width,
 * height and world position given at construction. Tile coordinates come from the world position
 * shifted right by tileData.tileShift, and are then passed to tileData.renderer.checkTile or used
 * to index the tileData.walkable grid around the view tile. Neighbouring sprites are cached in a
 * four-slot array that is refilled only while the inherited invalidated flag is set, and both copy
 * methods hand the cached entries to the caller. Linking, attaching, flush and setLayer calls
 * throw IllegalStateException.
 */
package unnamed;
public abstract class TileSceneEntity extends MapLayer {
    /**
     * Count of valid entries in tiles; it is written through the multiplier on assignment and read
     * through the other multiplier in the loop bounds and return values.
     */
    int           cachedCount = 0;
    protected short width;
    protected short height;
    /**
     * Filled by fillNeighborsC; the copy loops read only its first cachedCount entries.
     */
    MovingSprite[] tiles       = new MovingSprite[4];

    TileSceneEntity(TileWorld modelRenderer,int x,int y,int z,int plane,int level,int width,int height) {
        super(modelRenderer);
        // The narrowing casts wrap values that do not fit: plane 200 becomes byte -56, and width
        // 40000 becomes short -25536.
        this.layerIndex = (byte) plane;
        this.layerFlags = (byte) level;
        this.width = (short) width;
        this.height = (short) height;
        setPosition(new Vector3(x,y,z));

        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = null;
        }
    }

    @Override
    final boolean isSolid() {
        return false;
    }

    @Override
    boolean checkTarget(RenderSurface target,int i) {
        Vector3 worldPosition = getWorldTransform().transform;
        // checkTarget, isWalkable, canPlace and isReachable all run this same check, differing
        // only in the computeSize argument; the int argument is ignored.
        return tileData.renderer.checkTile(layerFlags,(int) worldPosition.x >> tileData.tileShift * -922354107,(int) worldPosition.z >> tileData.tileShift * -922354107,computeSize(2054117077));
    }

    @Override
    boolean tryEnter(int i) {
        Vector3 worldPosition = getWorldTransform().transform;
        // The column is the view radius value plus the tile's x offset from the view tile, and the
        // row is the same for z, so the view tile itself maps to [radius][radius]; with radius 10,
        // a tile 3 east of the view tile gives column 13. An offset below minus the radius gives a
        // negative index and throws ArrayIndexOutOfBoundsException.
        return tileData.walkable[tileData.viewRadius * 1745832833 + (((int) worldPosition.x >> tileData.tileShift * -922354107) - tileData.viewTileX * -1552907601)][((int) worldPosition.z >> tileData.tileShift * -922354107) - tileData.viewTileY * 1229359053 + tileData.viewRadius * 1745832833];
    }

    @Override
    final boolean matchesId(int i) {
        return false;
    }

    @Override
    final void linkChild(RenderSurface target,MapLayer other,int x,int y,int z,boolean bool,byte b) {
        throw new IllegalStateException();
    }

    @Override
    boolean hasChildren() {
        Vector3 worldPosition = getWorldTransform().transform;
        // Same walkable lookup as tryEnter, so both return the same value for the same position.
        return tileData.walkable[tileData.viewRadius * 1745832833 + (((int) worldPosition.x >> tileData.tileShift * -922354107) - tileData.viewTileX * -1552907601)][((int) worldPosition.z >> tileData.tileShift * -922354107) - tileData.viewTileY * 1229359053 + tileData.viewRadius * 1745832833];
    }

    @Override
    final void linkSibling(RenderSurface target,MapLayer other,int x,int y,int z,boolean bool) {
        throw new IllegalStateException();
    }

    @Override
    int scoreOptions(MovingSprite[] tiles,int start) {
        // Rebuild the cached tile list only when it has been marked dirty
        if (invalidated) {
            Vector3 worldPosition = getWorldTransform().transform;
            cachedCount = this.fillNeighborsC((int) worldPosition.x >> tileData.tileShift * -922354107,(int) worldPosition.z >> tileData.tileShift * -922354107,this.tiles,(byte)2) * -1733494325;
            // Cleared only here, so later calls reuse the cache until invalidated is set again
            // elsewhere.
            invalidated = false;
        }

        // The caller's array must have room for every cached entry or the copy throws; slots past
        // the count are left as they were.
        for (int i = 0; i < cachedCount * -512793629; i++) {
            tiles[i] = this.tiles[i];
        }

        return cachedCount * -512793629;
    }

    @Override
    final void flush() {
        throw new IllegalStateException();
    }

    @Override
    final boolean isEmpty() {
        return false;
    }

    @Override
    final boolean isActive() {
        return false;
    }

    @Override
    final boolean isPaused() {
        return false;
    }

    @Override
    int countFree(MovingSprite[] tiles) {
        // Same refresh-and-copy as scoreOptions, whose start argument is unused, so both methods
        // return the same count and copy the same entries.
        if (invalidated) {
            Vector3 worldPosition = getWorldTransform().transform;
            cachedCount = this.fillNeighborsC((int) worldPosition.x >> tileData.tileShift * -922354107,(int) worldPosition.z >> tileData.tileShift * -922354107,this.tiles,(byte)2) * -1733494325;
            invalidated = false;
        }

        // Copies from this.tiles into the caller's array, so the caller sees the cached references
        // and the cache itself is not changed.
        for (int i = 0; i < cachedCount * -512793629; i++) {
            tiles[i] = this.tiles[i];
        }

        return cachedCount * -512793629;
    }

    @Override
    final boolean isFlipped() {
        return false;
    }

    @Override
    boolean isWalkable(RenderSurface target) {
        Vector3 worldPosition = getWorldTransform().transform;
        return tileData.renderer.checkTile(layerFlags,(int) worldPosition.x >> tileData.tileShift * -922354107,(int) worldPosition.z >> tileData.tileShift * -922354107,computeSize(1172528191));
    }

    @Override
    final void attachTo(RenderSurface target,MapLayer other,int x,int y,int z,boolean bool) {
        throw new IllegalStateException();
    }

    @Override
    boolean canPlace(RenderSurface target) {
        Vector3 worldPosition = getWorldTransform().transform;
        return tileData.renderer.checkTile(layerFlags,(int) worldPosition.x >> tileData.tileShift * -922354107,(int) worldPosition.z >> tileData.tileShift * -922354107,computeSize(715918650));
    }

    @Override
    boolean isReachable(RenderSurface target) {
        Vector3 worldPosition = getWorldTransform().transform;
        return tileData.renderer.checkTile(layerFlags,(int) worldPosition.x >> tileData.tileShift * -922354107,(int) worldPosition.z >> tileData.tileShift * -922354107,computeSize(2126440837));
    }

    @Override
    final void setLayer(int i) {
        throw new IllegalStateException();
    }
}
