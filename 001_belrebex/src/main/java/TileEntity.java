package unnamed;
/**
 * An entity fixed at one tile. Each tile query shifts the world position by the scene's tile shift
 * to get tile coordinates.
 */
public abstract class TileEntity extends SceneEntity
{
    @Override
    boolean isInBounds() {
        Vector3 position = this.getWorldMatrix().transform;
        // Indexes walkGrid on both axes by the tile coordinate minus the scene minimum, plus the
        // grid base. A position outside the grid throws ArrayIndexOutOfBoundsException.
        return this.modelRenderer.walkable[1745832833 * this.modelRenderer.viewRadius + (((int)position.x >> this.modelRenderer.tileShift * -922354107)
                - this.modelRenderer.viewTileX * -1552907601)][this.modelRenderer.viewRadius * 1745832833 + (((int)position.z >> -922354107 * this.modelRenderer.tileShift)
                - 1229359053 * this.modelRenderer.viewTileY)];
    }
    
    @Override
    int fillTiles(final MovingSprite[] out, final int value) {
        // The tile lookup runs once and is cached in tileBuffer until boundsDirty is set again.
        // Later calls only copy the cache, so out must hold at least the cached count of entries,
        // which is at most four.
        if (this.boundsDirty) {
            final Vector3 position = this.getWorldMatrix().transform;
            this.cachedTileCount = this.copyTilesWithFlag((int)position.x >> this.modelRenderer.tileShift * -922354107, (int)position.z >> -922354107 * this.modelRenderer.tileShift, this.tileBuffer, (byte)2) * -1931126665;
            this.boundsDirty = false;
        }
        for (int index = 0; index < 5505351 * this.cachedTileCount; ++index) {
            out[index] = this.tileBuffer[index];
        }
        return 5505351 * this.cachedTileCount;
    }
    
    TileEntity(final TileWorld scene, final int x, final int y, final int z, final int plane, final int layer, final int priority) {
        super(scene);
        // Four entries match the four 16-bit links one packed tile cell can hold.
        this.tileBuffer = new MovingSprite[4];
        // The constructor narrows plane and layer to byte and priority to short, so out-of-range
        // values wrap.
        this.plane = (byte)plane;
        this.layer = (byte)layer;
        this.priority = (short)priority;
        this.setScale(new Vector3(x, y, z));
        for (int index = 0; index < 4; ++index) {
            this.tileBuffer[index] = null;
        }
    }
    
    @Override
    boolean isFlagged(final int value) {
        final Vector3 position = this.getWorldMatrix().transform;
        return this.modelRenderer.walkable[1745832833 * this.modelRenderer.viewRadius + (((int)position.x >> this.modelRenderer.tileShift * -922354107)
                - this.modelRenderer.viewTileX * -1552907601)][this.modelRenderer.viewRadius * 1745832833 + (((int)position.z >> -922354107 * this.modelRenderer.tileShift)
                - 1229359053 * this.modelRenderer.viewTileY)];
    }
    
    @Override
    boolean isPassable(final RenderSurface context) {
        final Vector3 position = this.getWorldMatrix().transform;
        // The collision check uses this entity's layer, not its plane.
        return this.modelRenderer.collisionMap.checkTile(this.layer, (int)position.x >> this.modelRenderer.tileShift * -922354107, (int)position.z >> this.modelRenderer.tileShift * -922354107);
    }
    
    @Override
    int getTiles(final MovingSprite[] out) {
        // This shares tileBuffer and boundsDirty with fillTiles, so whichever runs first
        // refreshes the cache for both.
        if (this.boundsDirty) {
            final Vector3 position = this.getWorldMatrix().transform;
            this.cachedTileCount = this.copyTilesWithFlag((int)position.x >> this.modelRenderer.tileShift * -922354107, (int)position.z >> -922354107 * this.modelRenderer.tileShift, this.tileBuffer, (byte)2) * -1931126665;
            this.boundsDirty = false;
        }
        for (int index = 0; index < 5505351 * this.cachedTileCount; ++index) {
            out[index] = this.tileBuffer[index];
        }
        return 5505351 * this.cachedTileCount;
    }
    
    @Override
    boolean isWalkable(final RenderSurface context) {
        final Vector3 position = this.getWorldMatrix().transform;
        return this.modelRenderer.collisionMap.checkTile(this.layer, (int)position.x >> this.modelRenderer.tileShift * -922354107, (int)position.z >> this.modelRenderer.tileShift * -922354107);
    }
    
    @Override
    boolean isBlocked(final RenderSurface context) {
        final Vector3 position = this.getWorldMatrix().transform;
        return this.modelRenderer.collisionMap.checkTile(this.layer, (int)position.x >> this.modelRenderer.tileShift * -922354107, (int)position.z >> this.modelRenderer.tileShift * -922354107);
    }
    
    @Override
    boolean isInteractable(final RenderSurface context, final int value) {
        final Vector3 position = this.getWorldMatrix().transform;
        return this.modelRenderer.collisionMap.checkTile(this.layer, (int)position.x >> this.modelRenderer.tileShift * -922354107, (int)position.z >> this.modelRenderer.tileShift * -922354107);
    }
    
    MovingSprite[] tileBuffer;
    public short priority;
    int cachedTileCount = 0;
}
