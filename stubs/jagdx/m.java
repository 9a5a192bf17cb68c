/*
 * Stand-in for jagdx.m, the Direct3D 9 binding's HRESULT tests (the SUCCEEDED and FAILED macros).
 */
package jagdx;

public class m {

    private m() {
    }

    /**
     * SUCCEEDED: the result is not negative.
     */
    public static boolean b(int result) {
        return result >= 0;
    }

    /**
     * FAILED: the result is negative.
     */
    public static boolean m(int result) {
        return result < 0;
    }
}
