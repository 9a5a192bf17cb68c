/*
 * Stand-in for jagdx.x, the Direct3D 9 binding's exception for a failed call (device creation).
 * The stand-in never fails, so nothing throws it; the code catches it.
 */
package jagdx;

public class x extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public x() {
    }
}
