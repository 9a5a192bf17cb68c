/*
 * Stand-in for jagdx.IDirect3DIndexBuffer, the Direct3D 9 binding's IDirect3DIndexBuffer9. The
 * stand-in device keeps no buffer memory: Lock gives no pointer (0), and uploads are taken and
 * answer D3D_OK.
 */
package jagdx;

public class IDirect3DIndexBuffer {

    private IDirect3DIndexBuffer() {
    }

    /** As IDirect3DIndexBuffer9::Lock: the address of the locked range, 0 when none is given. */
    public static long Lock(long buffer, int offset, int size, int flags) {
        return 0L;
    }

    /** As IDirect3DIndexBuffer9::Unlock. */
    public static int Unlock(long buffer) {
        return 0;
    }

    /** Copies size bytes from native memory at address into the buffer at offset. */
    public static int Upload(long buffer, int offset, int size, int flags, long address) {
        return 0;
    }
}
