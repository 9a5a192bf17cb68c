/*
 * Places a decoration at a world position and answers tile queries about the tile under that
 * position, found by shifting its x and z right by the world's tile shift. Two methods read the
 * tileData walkable grid around the view tile, four ask the renderer whether that tile is occluded
 * for this decoration's layerFlags, and two share a cached copy of up to four MovingSprite
 * neighbours. The cache lives in tileBuffer and cachedTileCount and is refilled through
 * fillNeighborsC only while invalidated is set.
 */
package unnamed;
abstract class TileDecoration extends MapLayer
{
    @Override
    boolean hasChildren() {
        // The cast truncates toward zero before the arithmetic shift, so if the shift works out to
        // 7, x 1000 lands on tile 7 and x -1 on tile -1. The grid index adds the view radius and
        // subtracts the view tile, so a position farther than the radius from the view throws
        // ArrayIndexOutOfBoundsException.
        Vector3 position = this.getWorldTransform().transform;
        return this.tileData.walkable[1745832833 * this.tileData.viewRadius + (((int)position.x >> this.tileData.tileShift * -922354107)
                - this.tileData.viewTileX * -1552907601)][this.tileData.viewRadius * 1745832833 + (((int)position.z >> -922354107 * this.tileData.tileShift)
                - 1229359053 * this.tileData.viewTileY)];
    }
    
    @Override
    int scoreOptions(final MovingSprite[] out, final int value) {
        // The tile lookup runs once and is cached in tileBuffer until invalidated is set again.
        // Later calls only copy the cache, so out must hold at least the cached count of entries,
        // which is at most four.
        if (this.invalidated) {
            final Vector3 position = this.getWorldTransform().transform;
            this.cachedTileCount = this.fillNeighborsC((int)position.x >> this.tileData.tileShift * -922354107, (int)position.z >> -922354107 * this.tileData.tileShift, this.tileBuffer, (byte)2) * -1931126665;
            this.invalidated = false;
        }
        // With a cached count of 0, as after construction when no refill has run, nothing is
        // copied and 0 is returned.
        for (int index = 0; index < 5505351 * this.cachedTileCount; ++index) {
            out[index] = this.tileBuffer[index];
        }
        return 5505351 * this.cachedTileCount;
    }
    
    TileDecoration(final TileWorld scene, final int x, final int y, final int z, final int plane, final int layer, final int priority) {
        super(scene);
        this.tileBuffer = new MovingSprite[4];
        // The narrowing casts keep only the low bits: plane 200 becomes byte -56 and priority
        // 40000 becomes short -25536.
        this.layerIndex = (byte)plane;
        this.layerFlags = (byte)layer;
        this.height = (short)priority;
        this.setPosition(new Vector3(x, y, z));
        for (int index = 0; index < 4; ++index) {
            this.tileBuffer[index] = null;
        }
    }
    
    @Override
    boolean tryEnter(final int value) {
        // Same walkable lookup as hasChildren, with the same bounds on the position.
        final Vector3 position = this.getWorldTransform().transform;
        return this.tileData.walkable[1745832833 * this.tileData.viewRadius + (((int)position.x >> this.tileData.tileShift * -922354107)
                - this.tileData.viewTileX * -1552907601)][this.tileData.viewRadius * 1745832833 + (((int)position.z >> -922354107 * this.tileData.tileShift)
                - 1229359053 * this.tileData.viewTileY)];
    }
    
    @Override
    boolean isWalkable(final RenderSurface context) {
        final Vector3 position = this.getWorldTransform().transform;
        // Asks the renderer about the tile under the position for this decoration's layerFlags;
        // canPlace, isReachable and checkTarget run this identical query.
        return this.tileData.renderer.isOccluded(this.layerFlags, (int)position.x >> this.tileData.tileShift * -922354107, (int)position.z >> this.tileData.tileShift * -922354107);
    }
    
    @Override
    int countFree(final MovingSprite[] out) {
        // This shares tileBuffer and invalidated with scoreOptions, so whichever runs first
        // refreshes the cache for both.
        if (this.invalidated) {
            final Vector3 position = this.getWorldTransform().transform;
            this.cachedTileCount = this.fillNeighborsC((int)position.x >> this.tileData.tileShift * -922354107, (int)position.z >> -922354107 * this.tileData.tileShift, this.tileBuffer, (byte)2) * -1931126665;
            this.invalidated = false;
        }
        for (int index = 0; index < 5505351 * this.cachedTileCount; ++index) {
            out[index] = this.tileBuffer[index];
        }
        return 5505351 * this.cachedTileCount;
    }
    
    @Override
    boolean canPlace(final RenderSurface context) {
        final Vector3 position = this.getWorldTransform().transform;
        return this.tileData.renderer.isOccluded(this.layerFlags, (int)position.x >> this.tileData.tileShift * -922354107, (int)position.z >> this.tileData.tileShift * -922354107);
    }
    
    @Override
    boolean isReachable(final RenderSurface context) {
        final Vector3 position = this.getWorldTransform().transform;
        return this.tileData.renderer.isOccluded(this.layerFlags, (int)position.x >> this.tileData.tileShift * -922354107, (int)position.z >> this.tileData.tileShift * -922354107);
    }
    
    @Override
    boolean checkTarget(final RenderSurface context, final int value) {
        final Vector3 position = this.getWorldTransform().transform;
        return this.tileData.renderer.isOccluded(this.layerFlags, (int)position.x >> this.tileData.tileShift * -922354107, (int)position.z >> this.tileData.tileShift * -922354107);
    }
    
    /**
     * Holds up to four neighbours from fillNeighborsC; entries past cachedTileCount are never
     * copied out.
     */
    MovingSprite[] tileBuffer;
    public short height;
    /**
     * Starts at 0 and changes in this class only when scoreOptions or countFree runs a refill.
     */
    int cachedTileCount = 0;
}
