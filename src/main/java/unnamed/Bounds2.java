/*
 * Plain list node holding min and max corners, width, height and a label.
 */
package unnamed;

public class Bounds2 extends LinkedNode {
    int minX;
    int minY;
    int maxX;
    int maxY;
    int width;
    int height;
    String label;

    Bounds2() {
    }
}
