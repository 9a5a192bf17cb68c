/*
 * A data node for a LinkNode list holding region size, origin, offset, style and an enabled flag,
 * with no behaviour.
 */
package unnamed;
public class RegionNode extends LinkNode {
    public int width;
    public static final int BITS = 12;
    public int height;
    public static final int MASK = 8191;
    public int originX;
    public int originY;
    public int offsetX;
    public int offsetY;
    public short style;
    public boolean enabled;

    RegionNode() {
    }
}
