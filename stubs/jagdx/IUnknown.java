/*
 * Stand-in for jagdx.IUnknown, the Direct3D 9 binding's COM base interface: Release of any object
 * handle. The stand-in device keeps no objects behind its handles, so a release frees nothing;
 * handles for new objects are numbered here.
 */
package jagdx;

public class IUnknown {

    private static long lastHandle;

    IUnknown() {
    }

    /**
     * A fresh non-zero handle for an object the stand-in makes.
     */
    static synchronized long newHandle() {
        return ++lastHandle;
    }

    /**
     * As IUnknown::Release: the reference count left, 0 once the object is gone.
     */
    public static int Release(long object) {
        return 0;
    }
}
