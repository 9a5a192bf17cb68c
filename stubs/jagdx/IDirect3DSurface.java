/*
 * Stand-in for jagdx.IDirect3DSurface, the Direct3D 9 binding's IDirect3DSurface9 with its copy of
 * pixels into native memory. The stand-in device draws nothing, so there are no pixels to copy:
 * the call answers D3D_OK and leaves the memory as it is.
 */
package jagdx;

public class IDirect3DSurface {

    private IDirect3DSurface() {
    }

    /** Copies a rectangle of the surface, rows pitch bytes apart, to native memory at address. */
    public static int Download(long surface, int x, int y, int width, int height, int pitch, int flags,
            long address) {
        return 0;
    }
}
