/*
 * Stand-in for jagdx.IDirect3DVolumeTexture, the Direct3D 9 binding's IDirect3DVolumeTexture9 with
 * its upload of texels from native memory. The stand-in device keeps no texels: the upload is
 * taken and answers D3D_OK.
 */
package jagdx;

public class IDirect3DVolumeTexture {

    private IDirect3DVolumeTexture() {
    }

    /** Copies a box of one level from native memory at address. */
    public static int Upload(long texture, int level, int x, int y, int z, int width, int height, int depth,
            int rowPitch, int slicePitch, int flags, long address) {
        return 0;
    }
}
