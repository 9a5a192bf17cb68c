package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

/**
 * Direct3D depth-stencil surface, the depth twin of DxRenderBuffer: D3DFramebuffer binds it as its
 * depth target. The native surface is created in the constructor in the depth format of its
 * BufferUsage; the handle getters all return it, the release slots hand it to the device for a
 * later release while the surface stays registered, and the two Lifecycle slots release it at once
 * and unregister it.
 */
public class DxDepthBuffer implements DepthSurface {

    /**
     * Both sizes are fixed at construction, so a different size needs a new surface.
     */
    final int width;
    final int height;
    final RenderDevice device;
    final BufferUsage usage;
    long handle;

    DxDepthBuffer(RenderDevice device, BufferUsage usage, int width, int height, int samples) {
        this.device = device;
        this.width = width;
        this.height = height;
        this.usage = usage;
        // samples is passed as the multisample type. Quality stays 0 and discard is off.
        handle = IDirect3DDevice.CreateDepthStencilSurface(this.device.device, this.width, this.height,
                RenderDevice.depthFormat(this.usage), 0 + samples, 0, false);
        // Registered after creation whatever handle came back. With a 0 handle every release slot
        // does nothing.
        this.device.register(this);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * getX and getLevel return the width; getY, getFlags and getCount return the height.
     */
    @Override
    public int getX() {
        return width;
    }

    @Override
    public int getY() {
        return height;
    }

    @Override
    public int getLevel() {
        return width;
    }

    @Override
    public int getFlags() {
        return height;
    }

    @Override
    public int getCount() {
        return height;
    }

    @Override
    public long getHandle() {
        return handle;
    }

    @Override
    public long getSurfaceA() {
        return handle;
    }

    @Override
    public long getSurfaceB() {
        return handle;
    }

    @Override
    public long getSurfaceC() {
        return handle;
    }

    /**
     * Hands the handle to the device for later release but stays registered. The zeroed handle
     * keeps repeated calls harmless.
     */
    @Override
    public void release() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
    }

    @Override
    public void refresh() {
        // refresh makes no new surface. Like release, it only hands the old one to the device and
        // leaves the handle at 0.
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
    }

    @Override
    public void releaseSurfaceAlt() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
    }

    @Override
    public void unlockSurfaceAlt() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
    }

    /**
     * Frees the native surface at once and removes it from the device's registry.
     */
    @Override
    public void onStartLife() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        // Unregistered even when the handle was already 0, for example after release.
        device.unregister(this);
    }

    @Override
    public void onStopLife() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        device.unregister(this);
    }

    /**
     * Takes the deferred path, so the finalizer never frees the native object directly.
     */
    @Override
    protected void finalize() {
        release();
    }
}
