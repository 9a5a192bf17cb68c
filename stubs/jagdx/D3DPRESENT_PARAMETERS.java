/*
 * Stand-in for jagdx.D3DPRESENT_PARAMETERS, the Direct3D 9 binding's D3DPRESENT_PARAMETERS for
 * the window (canvas) it is made for. Only the fields the code sets or reads are here.
 */
package jagdx;

import java.awt.Canvas;

public class D3DPRESENT_PARAMETERS {

    public int BackBufferWidth;
    public int BackBufferHeight;
    /** A D3DFORMAT code. */
    public int BackBufferFormat;
    public int BackBufferCount;
    /** A D3DMULTISAMPLE_TYPE. */
    public int MultiSampleType;
    public int MultiSampleQuality;
    public boolean Windowed;
    public boolean EnableAutoDepthStencil;
    /** A D3DFORMAT code. */
    public int AutoDepthStencilFormat;
    public int PresentationInterval;

    final Canvas deviceWindow;

    public D3DPRESENT_PARAMETERS(Canvas deviceWindow) {
        this.deviceWindow = deviceWindow;
    }
}
