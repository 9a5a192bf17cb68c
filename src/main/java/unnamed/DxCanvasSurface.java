package unnamed;

import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSwapChain;
import jagdx.IUnknown;

import java.awt.Canvas;

/**
 * Direct3D surface drawn onto an AWT Canvas, the Direct3D twin of CanvasSurface: RenderDevice's
 * surface factories make one per canvas. The canvas the device was created on (deviceCanvas true)
 * presents through the device's implicit swap chain and its automatic depth-stencil surface; any
 * other canvas gets an additional swap chain of its own size and its own depth-stencil surface.
 * release() frees the native objects and refresh() makes them again, as the device does around a
 * lost-device recovery.
 */
public class DxCanvasSurface extends HardwareRenderTarget {

    final RenderDevice device;
    final Canvas canvas;
    final boolean deviceCanvas;
    int width;
    int height;
    long swapChain;
    long backBuffer;
    long depthSurface;

    DxCanvasSurface(RenderDevice device, Canvas canvas, int width, int height, boolean deviceCanvas) {
        super(device);
        this.device = device;
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        this.deviceCanvas = deviceCanvas;
        // refresh runs last, after every field it reads has been set.
        refresh();
    }

    /**
     * Makes the swap chain, its back buffer and the depth-stencil surface. An additional chain
     * takes the device's formats, multisampling and presentation interval at this surface's size.
     */
    void refresh() {
        // A second call keeps the current objects, so no extra set is made that nothing would
        // release.
        if (swapChain != 0L) {
            return;
        }
        if (deviceCanvas) {
            // Swap chain 0 and the automatic depth-stencil surface belong to the device. Each Get
            // call adds a COM reference, and release drops it.
            swapChain = IDirect3DDevice.GetSwapChain(device.device, 0);
            depthSurface = IDirect3DDevice.GetDepthStencilSurface(device.device);
        } else {
            D3DPRESENT_PARAMETERS params = new D3DPRESENT_PARAMETERS(canvas);
            // The chain is windowed and sized to this canvas, with one back buffer to render into.
            params.Windowed = true;
            params.BackBufferWidth = width;
            params.BackBufferHeight = height;
            params.BackBufferCount = 1;
            params.BackBufferFormat = device.presentParams.BackBufferFormat;
            // The depth-stencil surface below takes the same multisample type and quality.
            // Direct3D requires these to match the render target's.
            params.MultiSampleType = device.presentParams.MultiSampleType;
            params.MultiSampleQuality = device.presentParams.MultiSampleQuality;
            params.PresentationInterval = device.presentParams.PresentationInterval;
            swapChain = IDirect3DDevice.CreateAdditionalSwapChain(device.device, params);
            depthSurface = IDirect3DDevice.CreateDepthStencilSurface(device.device, width, height,
                    device.presentParams.AutoDepthStencilFormat, device.presentParams.MultiSampleType,
                    device.presentParams.MultiSampleQuality, false);
        }
        // A failed create leaves the chain at 0, so backBuffer stays 0 and present reports a lost
        // device.
        if (swapChain != 0L) {
            backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0);
        }
    }

    /**
     * Releases the back buffer, the depth-stencil surface and the swap chain. The zeroed handles
     * keep a second call harmless.
     */
    @Override
    public void release() {
        // The back buffer and the depth-stencil surface are released before the swap chain they
        // belong to.
        if (backBuffer != 0L) {
            IUnknown.Release(backBuffer);
            backBuffer = 0L;
        }
        if (depthSurface != 0L) {
            IUnknown.Release(depthSurface);
            depthSurface = 0L;
        }
        if (swapChain != 0L) {
            IUnknown.Release(swapChain);
            swapChain = 0L;
        }
    }

    @Override
    public void dispose() {
        release();
    }

    /**
     * The swap chain's Present result. With no chain, as after a refresh on a device that is still
     * lost, the answer is D3DERR_DEVICELOST, so the device tries the recovery again.
     */
    @Override
    public int present() {
        if (swapChain == 0L) {
            return -2005530520;
        }
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int drawAtOrigin() {
        return present();
    }

    /**
     * Sets the back buffer as render target 0 and the depth-stencil surface, then the base makes
     * the renderer flush.
     */
    @Override
    boolean makeCurrent() {
        // Both targets are bound before the base call, so the flush it triggers runs with this
        // surface's targets set.
        IDirect3DDevice.SetRenderTarget(device.device, 0, backBuffer);
        IDirect3DDevice.SetDepthStencilSurface(device.device, depthSurface);
        return super.makeCurrent();
    }

    @Override
    boolean isActive() {
        return makeCurrent();
    }

    @Override
    boolean isScrollable() {
        return makeCurrent();
    }

    @Override
    boolean isHidden() {
        return true;
    }

    @Override
    boolean isEnabled() {
        return true;
    }

    /**
     * An additional swap chain keeps the size it was made with, so it is made again at the new
     * size. The device's own chain is sized by the device's Reset, which takes the window's size.
     */
    @Override
    void resize(int width, int height) {
        // The size is stored first because refresh reads width and height for the new chain.
        this.width = width;
        this.height = height;
        if (!deviceCanvas) {
            // Release must come first, because refresh returns at once while swapChain is nonzero.
            release();
            refresh();
        }
        super.resize(width, height);
    }

    @Override
    void resizeViewport(int width, int height) {
        resize(width, height);
    }

    @Override
    void resizeSurface(int width, int height) {
        resize(width, height);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getSurfaceWidth() {
        return width;
    }

    @Override
    public int getSurfaceHeight() {
        return height;
    }

    /**
     * The region methods do nothing and return 0, as on the GL canvas surface.
     */
    @Override
    public int drawAt(int x, int y) {
        return 0;
    }

    @Override
    public int drawSprite(int x, int y) {
        return 0;
    }

    @Override
    public int drawRegion(int x, int y) {
        return 0;
    }

    @Override
    public int drawRect(int x, int y) {
        return 0;
    }

    @Override
    public int drawTile(int x, int y) {
        return 0;
    }
}
