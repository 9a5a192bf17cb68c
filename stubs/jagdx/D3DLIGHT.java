/*
 * Stand-in for jagdx.D3DLIGHT, the Direct3D 9 binding's D3DLIGHT9 records, made and set through
 * handles. The stand-in device draws nothing, so it keeps no light values: each setter is taken
 * and answers D3D_OK.
 */
package jagdx;

public class D3DLIGHT {

    private D3DLIGHT() {
    }

    public static long Create() {
        return IUnknown.newHandle();
    }

    public static void Destroy(long light) {
    }

    /** type is a D3DLIGHTTYPE: 1 point, 2 spot, 3 directional. */
    public static int SetType(long light, int type) {
        return 0;
    }

    public static int SetDiffuse(long light, float r, float g, float b, float a) {
        return 0;
    }

    public static int SetAmbient(long light, float r, float g, float b, float a) {
        return 0;
    }

    public static int SetDirection(long light, float x, float y, float z) {
        return 0;
    }

    public static int SetPosition(long light, float x, float y, float z) {
        return 0;
    }

    public static int SetRange(long light, float range) {
        return 0;
    }

    public static int SetAttenuation(long light, float constant, float linear, float quadratic) {
        return 0;
    }
}
