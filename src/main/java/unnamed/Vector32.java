/*
 * Holds three int offsets, X, Y and Z, each starting at 0.
 */
package unnamed;

public class Vector32 {

    int offsetX;
    int offsetY;
    int offsetZ;

    Vector32() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "jh.<init>(" + ')');
        }
    }
}
