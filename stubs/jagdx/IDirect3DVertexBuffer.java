/*
 * Stand-in for jagdx.IDirect3DVertexBuffer, the Direct3D 9 binding's IDirect3DVertexBuffer9. The
 * stand-in device keeps no buffer memory: Lock gives no pointer (0), and uploads are taken and
 * answer D3D_OK.
 */
package jagdx;

public class IDirect3DVertexBuffer {

    private IDirect3DVertexBuffer() {
    }

    /** As IDirect3DVertexBuffer9::Lock: the address of the locked range, 0 when none is given. */
    public static long Lock(long buffer, int offset, int size, int flags) {
        return 0L;
    }

    /** As IDirect3DVertexBuffer9::Unlock. */
    public static int Unlock(long buffer) {
        return 0;
    }

    /** Copies size bytes from native memory at address into the buffer at offset. */
    public static int Upload(long buffer, int offset, int size, int flags, long address) {
        return 0;
    }
}
