/*
 * Holds one tile's overlay, underlay, shape, rotation and heights. The int arguments are narrowed
 * to bytes, so values above 127 become negative, and both arrays are kept by reference.
 */
package unnamed;

public class TileData2 {
    byte overlayId;
    byte underlayId;
    int height;
    byte[] flags;
    byte shape;
    int[] heights;
    byte rotation;

    TileData2(int underlay, int rotationValue, int h, int overlay, int shapeValue, int[] heightValues, byte[] flagValues) {
        this.underlayId = (byte) underlay;
        this.rotation = (byte) rotationValue;
        this.height = h;
        this.overlayId = (byte) overlay;
        this.shape = (byte) shapeValue;
        this.heights = heightValues;
        this.flags = flagValues;
    }
}
