/*
 * Stand-in for jagdx.D3DDISPLAYMODE, the Direct3D 9 binding's D3DDISPLAYMODE, filled in by
 * IDirect3D.GetAdapterDisplayMode. Only the field the code reads is here.
 */
package jagdx;

public class D3DDISPLAYMODE {

    /** A D3DFORMAT code. */
    public int Format;

    public D3DDISPLAYMODE() {
    }
}
