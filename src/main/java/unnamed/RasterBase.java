/*
 * Abstract draw and resize contract for render targets, plus a static camera update. The update
 * clamps the camera angles, finds the highest terrain around the focus point, then eases the
 * camera height toward a target derived from it.
 */
package unnamed;
public abstract class RasterBase extends UiLayoutHelper {

    RasterBase() {
    }

    abstract void resize(int width, int height);

    public abstract int drawAt(int x, int y);

    abstract void resizeViewport(int width, int height);

    abstract void resizeSurface(int width, int height);

    public abstract int drawAtOrigin();

    public abstract int present();

    public abstract int drawSprite(int x, int y);

    public abstract int drawRegion(int x, int y);

    public abstract int drawRect(int x, int y);

    public abstract int drawTile(int x, int y);

    static String label;

    /**
     * Pitch is kept in [1087, 3051] and yaw is wrapped into [0, 16384). The loops also handle
     * values more than one full turn out of range.
     */
    static final void updateCameraZoom(byte unused) {
        if (client.cameraPitch < 1087.0F)
            client.cameraPitch = 1087.0F;
        if (client.cameraPitch > 3051.0F)
            client.cameraPitch = 3051.0F;
        while (client.cameraAngle >= 16384.0F)
            client.cameraAngle -= 16384.0F;
        while (client.cameraAngle < 0.0F)
            client.cameraAngle += 16384.0F;
        CollisionMap collisionMap = client.world.getTerrain(316857272);
        TileWorld modelRenderer = client.world.getScene(-1052578589);
        // Shifting right by 9 turns a fine coordinate into a tile index, 512 units per tile; for
        // example, 3200 becomes tile 6.
        int tileX = -1080883975 * client.cameraFocusX >> 9;
        int tileY = -533620439 * ObjectRegion.loadPriority >> 9;
        int groundHeight = EnumRegistry.getTileSettingAt(-1080883975 * client.cameraFocusX, -533620439 * ObjectRegion.loadPriority,
                -514043273 * ScriptHandler.scriptCount, 888989386);
        int maxRise = 0;
        // Find the highest terrain in the 9x9 tiles around the camera focus
        if (tileX > 3 && tileY > 3 && tileX < client.world.getSizeX(1616090061) - 4
                && tileY < client.world.getSizeY(-1338731973) - 4) {
            for (int x = tileX - 4; x <= 4 + tileX; x++) {
                for (int y = tileY - 4; y <= 4 + tileY; y++) {
                    int level = -514043273 * ScriptHandler.scriptCount;
                    // Below level 3 a bridge tile reads its height from the level above.
                    if (level < 3 && collisionMap.isBridgeOnLowLevel(x, y, 1971123271))
                        level++;
                    int tileOffset = 0;
                    byte[][] heights = client.world.getMapFile(level, (byte) 65);
                    if (null != heights)
                        tileOffset = (heights[x][y] & 0xFF) * 8 << 2;
                    if (modelRenderer.layers != null && modelRenderer.layers[level] != null) {
                        // Only positive rises count, since maxRise starts at 0.
                        int rise = groundHeight
                                - (modelRenderer.layers[level].getRaw(x, y, -1062310917) - tileOffset);
                        if (rise > maxRise)
                            maxRise = rise;
                    }
                }
            }
        }
        // For example, a maxRise of 400 gives 100 times 1536, which is 153600, then raised to the
        // 262144 floor; the ceiling is 786432.
        int targetHeight = 1536 * (maxRise >> 2);
        if (targetHeight > 786432)
            targetHeight = 786432;
        if (targetHeight < 262144)
            targetHeight = 262144;
        // The camera moves a 24th of the gap when rising and an 80th when falling, so it climbs
        // faster than it sinks; by integer division, gaps under 24 or 80 leave it still.
        if (targetHeight > (-1656167397 * client.cameraHeight))
            client.cameraHeight += -1740483053 * ((targetHeight - -1656167397 * client.cameraHeight) / 24);
        else if (targetHeight < -1656167397 * client.cameraHeight)
            client.cameraHeight += -1740483053 * ((targetHeight - -1656167397 * client.cameraHeight) / 80);
    }
}
