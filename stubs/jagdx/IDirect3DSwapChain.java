/*
 * Stand-in for jagdx.IDirect3DSwapChain, the Direct3D 9 binding's IDirect3DSwapChain9. The
 * stand-in device draws nothing, so a present shows nothing and answers D3D_OK; the back buffer
 * it hands out is a fresh handle.
 */
package jagdx;

public class IDirect3DSwapChain {

    private IDirect3DSwapChain() {
    }

    /** As IDirect3DSwapChain9::Present of the whole back buffer to the chain's window. */
    public static int Present(long swapChain, int flags) {
        return 0;
    }

    /** The back buffer index of the chain, as a surface handle the caller releases. */
    public static long GetBackBuffer(long swapChain, int index) {
        return IUnknown.newHandle();
    }
}
