/*
 * Stand-in for jagdx.IDirect3DCubeTexture, the Direct3D 9 binding's IDirect3DCubeTexture9 with its
 * upload of texels from native memory. The stand-in device keeps no texels: the upload is taken
 * and answers D3D_OK.
 */
package jagdx;

public class IDirect3DCubeTexture {

    private IDirect3DCubeTexture() {
    }

    /** Copies a rectangle of one face and level from native memory at address. */
    public static int Upload(long texture, int face, int level, int x, int y, int width, int height,
            int pitch, int flags, long address) {
        return 0;
    }
}
