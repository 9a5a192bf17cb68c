/*
 * Stand-in for jagdx.IDirect3DEventQuery, the Direct3D 9 binding's event query (IDirect3DQuery9
 * of type D3DQUERYTYPE_EVENT). The stand-in device has no work pending, so the event is at once
 * signalled.
 */
package jagdx;

public class IDirect3DEventQuery {

    private IDirect3DEventQuery() {
    }

    /** As IDirect3DQuery9::Issue(D3DISSUE_END). */
    public static int Issue(long query) {
        return 0;
    }

    /** As IDirect3DQuery9::GetData: S_FALSE (1) while the event is not yet reached, S_OK (0) after. */
    public static int IsSignaled(long query) {
        return 0;
    }
}
