/*
 * Stand-in for jagdx.IDirect3DTexture, the Direct3D 9 binding's IDirect3DTexture9.
 */
package jagdx;

public class IDirect3DTexture {

    private IDirect3DTexture() {
    }

    /** As IDirect3DTexture9::GetSurfaceLevel: a handle for the level's surface. */
    public static long GetSurfaceLevel(long texture, int level) {
        return IUnknown.newHandle();
    }
}
