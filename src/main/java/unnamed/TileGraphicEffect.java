/*
 * Packet-built slot entry that places a scene model on a tile and registers it as a spot
 * animation. The constructor reads an int packing the tile coordinates and then a level byte.
 * Start, tick, update and stop each repeat the same steps: compute the tile centre, choose a draw
 * level, build a ModelSceneEntity using a value read from the tile at the centre, and put it in
 * client.spotAnimations under a key built from the tile. A static helper resets camera shake, path
 * and counter state.
 */
package unnamed;
public class TileGraphicEffect extends SlotEntry {
    int tileX;
    int tileY;
    int extraSteps;

    TileGraphicEffect(PacketBuffer buffer) {
        super(buffer);
        // Tile x is the high 16 bits and tile y the low 16 bits, both unsigned: 0x00320040 gives x
        // 50 and y 64.
        int packedPosition = buffer.readInt(-1037920439);
        this.tileX = (packedPosition >>> 16) * -28247099;
        this.tileY = 1327677971 * (packedPosition & 65535);
        this.extraSteps = buffer.readUnsignedByte((byte) 85) * 107071671;
    }

    @Override
    public void onStart() {
        // Adding 256 to the scaled tile position moves the point to the tile's centre, where the
        // tile setting is later read.
        int tileCenterX = 256 + tileX * 1301682688;
        int tileCenterY = 256 + -1968163328 * tileY;
        // Only a level below 3 can be raised: level 1 on a bridge tile becomes 2, and level 3 or
        // more is left as it is.
        int drawLevel = extraSteps * 2005374215;
        // Bridge tiles are drawn one level higher.
        if (drawLevel < 3 && client.world.getTerrain(2099118243).isBridgeOnLowLevel(tileX * 1931922189, tileY * -1262135269, 1581533659)) {
            drawLevel++;
        }

        // The unraised level is passed as well as drawLevel and is also used to read the tile
        // setting at the centre; the kind value is subtracted from that setting to give the
        // argument placed between the two centre coordinates.
        ModelSceneEntity graphics = new ModelSceneEntity(client.world.getScene(-1052578589), key * 721331951, 0, extraSteps * 2005374215, drawLevel, tileCenterX, EnumRegistry.getTileSettingAt(tileCenterX, tileCenterY, extraSteps * 2005374215, 1088362360) - kind * 2012536167, tileCenterY, tileX * 1931922189, tileX * 1931922189, tileY * -1262135269, tileY * -1262135269, extra * 1298443265, false, 0);
        // The key packs tile x above tile y's 16 bits: x 50 and y 60 give 50 * 65536 + 60 =
        // 3276860.
        client.spotAnimations.put(new SourceWrapper(graphics), tileX * 1931922189 << 16 | tileY * -1262135269);
    }

    @Override
    public void onTick() {
        // Repeats onStart step for step, building a new entity and putting it under the same tile
        // key.
        int worldX = 256 + tileX * 1301682688;
        int worldY = 256 + -1968163328 * tileY;
        int drawLevel = extraSteps * 2005374215;
        if (drawLevel < 3 && client.world.getTerrain(-1880331068).isBridgeOnLowLevel(tileX * 1931922189, tileY * -1262135269, 1826298180)) {
            drawLevel++;
        }

        ModelSceneEntity graphics = new ModelSceneEntity(client.world.getScene(-1052578589), key * 721331951, 0, extraSteps * 2005374215, drawLevel, worldX, EnumRegistry.getTileSettingAt(worldX, worldY, extraSteps * 2005374215, 1880383644) - kind * 2012536167, worldY, tileX * 1931922189, tileX * 1931922189, tileY * -1262135269, tileY * -1262135269, extra * 1298443265, false, 0);
        client.spotAnimations.put(new SourceWrapper(graphics), tileX * 1931922189 << 16 | tileY * -1262135269);
    }

    @Override
    public void update(int i) {
        // Same steps as onStart, so an update places the model exactly as a start would.
        int worldX = 256 + tileX * 1301682688;
        int worldY = 256 + -1968163328 * tileY;
        int drawLevel = extraSteps * 2005374215;
        if (drawLevel < 3 && client.world.getTerrain(547820250).isBridgeOnLowLevel(tileX * 1931922189, tileY * -1262135269, 1780270659)) {
            drawLevel++;
        }

        ModelSceneEntity graphics = new ModelSceneEntity(client.world.getScene(-1052578589), key * 721331951, 0, extraSteps * 2005374215, drawLevel, worldX, EnumRegistry.getTileSettingAt(worldX, worldY, extraSteps * 2005374215, 1861600625) - kind * 2012536167, worldY, tileX * 1931922189, tileX * 1931922189, tileY * -1262135269, tileY * -1262135269, extra * 1298443265, false, 0);
        client.spotAnimations.put(new SourceWrapper(graphics), tileX * 1931922189 << 16 | tileY * -1262135269);
    }

    @Override
    public void onStop() {
        // Stopping also builds and puts a model the same way, rather than removing the one stored
        // under the tile key.
        int worldX = 256 + tileX * 1301682688;
        int worldY = 256 + -1968163328 * tileY;
        int drawLevel = extraSteps * 2005374215;
        if (drawLevel < 3 && client.world.getTerrain(8216863).isBridgeOnLowLevel(tileX * 1931922189, tileY * -1262135269, 1542621679)) {
            drawLevel++;
        }

        ModelSceneEntity graphics = new ModelSceneEntity(client.world.getScene(-1052578589), key * 721331951, 0, extraSteps * 2005374215, drawLevel, worldX, EnumRegistry.getTileSettingAt(worldX, worldY, extraSteps * 2005374215, 1949140953) - kind * 2012536167, worldY, tileX * 1931922189, tileX * 1931922189, tileY * -1262135269, tileY * -1262135269, extra * 1298443265, false, 0);
        client.spotAnimations.put(new SourceWrapper(graphics), tileX * 1931922189 << 16 | tileY * -1262135269);
    }

    /**
     * Stops the shake on all five camera axes and drops the camera and counter state.
     */
    public static final void resetClientState(int i, byte b) {
        for (int index = 0; index < 5; index++) {
            client.cameraShaking[index] = false;
        }

        // Both path fields and the four counters below are set back to fixed starting values.
        client.positionPath = -916990155;
        client.lookPath = -1802956161;
        TileType.count = 0;
        EventSender.modelCount = 0;
        OpType.tickIndex = -3424575;
        FileStore.openCount = 1761164409;
        // The mode comes from i; startTime is zeroed for every resulting mode except 4, which
        // keeps its start time.
        CameraMode.mode = i * -764757977;
        if (CameraMode.mode * -1480902761 != 4) {
            CameraTimer.startTime = 0L;
        }
    }
}
