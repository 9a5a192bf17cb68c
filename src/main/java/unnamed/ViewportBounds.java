/*
 * Mutable holder for left, top, right and bottom bounds; nothing here keeps them ordered.
 */
package unnamed;
public class ViewportBounds {
    int boundsLeft;
    int boundsTop;
    int boundsRight;
    int boundsBottom;

    ViewportBounds() {
    }
}
