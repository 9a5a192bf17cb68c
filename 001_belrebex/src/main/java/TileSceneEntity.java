package unnamed;
/**
 * An entity that occupies scene tiles, keeping a cache of at most four of them. Movement and
 * linking overrides throw IllegalStateException unconditionally.
 */
public abstract class TileSceneEntity extends MapLayer {
    int           cachedCount = 0;
    protected short width;
    protected short height;
    MovingSprite[] tiles       = new MovingSprite[4];

    /**
     * plane and level are narrowed to byte, and width and height to short. Larger values wrap
     * silently.
     */
    TileSceneEntity(TileWorld modelRenderer,int x,int y,int z,int plane,int level,int width,int height) {
        super(modelRenderer);
        this.plane = (byte) plane;
        this.layer = (byte) level;
        this.width = (short) width;
        this.height = (short) height;
        setScale(new Vector3(x,y,z));

        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = null;
        }
    }

    @Override
    final boolean isEnabled() {
        return false;
    }

    @Override
    boolean isInteractable(RenderSurface target,int i) {
        Vector3 worldPosition = getWorldMatrix().transform;
        // The world position is shifted by the renderer's tile shift to get tile indices, then
        // checked with this entity's level and rotation offset. isPassable, isWalkable and
        // isBlocked do exactly the same check.
        return modelRenderer.tileMap.checkTile(layer,(int) worldPosition.x >> modelRenderer.tileShift * -922354107,(int) worldPosition.z >> modelRenderer.tileShift * -922354107,getRotationOffset(2054117077));
    }

    @Override
    boolean isFlagged(int i) {
        Vector3 worldPosition = getWorldMatrix().transform;
        // The tile indices are made relative to the renderer base and moved by tileOffset. A
        // position outside the loaded area throws ArrayIndexOutOfBoundsException. isInBounds is
        // identical.
        return modelRenderer.walkable[modelRenderer.viewRadius * 1745832833 + (((int) worldPosition.x >> modelRenderer.tileShift * -922354107) - modelRenderer.viewTileX * -1552907601)][((int) worldPosition.z >> modelRenderer.tileShift * -922354107) - modelRenderer.viewTileY * 1229359053 + modelRenderer.viewRadius * 1745832833];
    }

    @Override
    final boolean isSolid(int i) {
        return false;
    }

    @Override
    final void linkWith(RenderSurface target,SceneEntity other,int x,int y,int z,boolean bool,byte b) {
        throw new IllegalStateException();
    }

    @Override
    boolean isInBounds() {
        Vector3 worldPosition = getWorldMatrix().transform;
        return modelRenderer.walkable[modelRenderer.viewRadius * 1745832833 + (((int) worldPosition.x >> modelRenderer.tileShift * -922354107) - modelRenderer.viewTileX * -1552907601)][((int) worldPosition.z >> modelRenderer.tileShift * -922354107) - modelRenderer.viewTileY * 1229359053 + modelRenderer.viewRadius * 1745832833];
    }

    @Override
    final void attachToTile(RenderSurface target,SceneEntity other,int x,int y,int z,boolean bool) {
        throw new IllegalStateException();
    }

    @Override
    int fillTiles(MovingSprite[] tiles,int start) {
        // Rebuild the cached tile list only when it has been marked dirty
        if (boundsDirty) {
            Vector3 worldPosition = getWorldMatrix().transform;
            // cachedCount is stored through one multiplier and read back through another at every
            // use. Writes and reads must stay paired.
            cachedCount = this.copyTilesWithFlag((int) worldPosition.x >> modelRenderer.tileShift * -922354107,(int) worldPosition.z >> modelRenderer.tileShift * -922354107,this.tiles,(byte)2) * -1733494325;
            // Cleared only here, so later calls reuse the cache until boundsDirty is set again
            // elsewhere.
            boundsDirty = false;
        }

        // start is not used, so copying always begins at index 0. The caller's array must hold at
        // least the cached count; entries past it are left as they were.
        for (int i = 0; i < cachedCount * -512793629; i++) {
            tiles[i] = this.tiles[i];
        }

        return cachedCount * -512793629;
    }

    @Override
    final void update() {
        throw new IllegalStateException();
    }

    @Override
    final boolean isMoving() {
        return false;
    }

    @Override
    final boolean isReady() {
        return false;
    }

    @Override
    final boolean isLoaded() {
        return false;
    }

    @Override
    int getTiles(MovingSprite[] tiles) {
        // Same cache rebuild and copy as fillTiles; keep them in step.
        if (boundsDirty) {
            Vector3 worldPosition = getWorldMatrix().transform;
            cachedCount = this.copyTilesWithFlag((int) worldPosition.x >> modelRenderer.tileShift * -922354107,(int) worldPosition.z >> modelRenderer.tileShift * -922354107,this.tiles,(byte)2) * -1733494325;
            boundsDirty = false;
        }

        for (int i = 0; i < cachedCount * -512793629; i++) {
            tiles[i] = this.tiles[i];
        }

        return cachedCount * -512793629;
    }

    @Override
    final boolean isActive() {
        return false;
    }

    @Override
    boolean isPassable(RenderSurface target) {
        Vector3 worldPosition = getWorldMatrix().transform;
        return modelRenderer.tileMap.checkTile(layer,(int) worldPosition.x >> modelRenderer.tileShift * -922354107,(int) worldPosition.z >> modelRenderer.tileShift * -922354107,getRotationOffset(1172528191));
    }

    @Override
    final void attachObject(RenderSurface target,SceneEntity other,int x,int y,int z,boolean bool) {
        throw new IllegalStateException();
    }

    @Override
    boolean isWalkable(RenderSurface target) {
        Vector3 worldPosition = getWorldMatrix().transform;
        return modelRenderer.tileMap.checkTile(layer,(int) worldPosition.x >> modelRenderer.tileShift * -922354107,(int) worldPosition.z >> modelRenderer.tileShift * -922354107,getRotationOffset(715918650));
    }

    @Override
    boolean isBlocked(RenderSurface target) {
        Vector3 worldPosition = getWorldMatrix().transform;
        return modelRenderer.tileMap.checkTile(layer,(int) worldPosition.x >> modelRenderer.tileShift * -922354107,(int) worldPosition.z >> modelRenderer.tileShift * -922354107,getRotationOffset(2126440837));
    }

    @Override
    final void setSpeed(int i) {
        throw new IllegalStateException();
    }
}
