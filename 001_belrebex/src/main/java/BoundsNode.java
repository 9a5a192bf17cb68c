/*
 * Holds four int extents, a count, a dirty flag and a slot number that is stored multiplied by a
 * constant.
 */
package unnamed;
public class BoundsNode extends AbstractBuffer {

    public int minX;

    public int minY;

    public int maxX;

    public int maxY;

    public int count;

    public int slot = -493915413;

    public boolean dirty = false;

    BoundsNode(int slot) {
    this.slot = 493915413 * slot;
  }
}
