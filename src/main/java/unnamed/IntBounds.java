/*
 * Integer rectangle; the copy constructor duplicates all four fields.
 */
package unnamed;
public class IntBounds {
    int width;
    int height;
    int x;
    int y;

    IntBounds(IntBounds other) {
	x = other.x;
	height = other.height;
	width = other.width;
	y = other.y;
    }

    IntBounds() {
    }
}
