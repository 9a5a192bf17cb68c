/*
 * Holds a Direct3D render target surface whose width and height are fixed at construction, created
 * from the device, format and usage, and hands out its handle. Most release paths give the handle
 * to device.deferRelease and zero it. onStartLife and onStopLife instead release the handle at
 * once and unregister from the device. Many getters are same-body twins.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class DxRenderBuffer implements ColorSurface {

    final int width;
    final int height;
    final RenderDevice device;
    final RenderTarget format;
    final BufferUsage usage;
    long handle;

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getX() {
        // getX and getLevel return width; getY, getFlags and getCount return height.
        return width;
    }

    @Override
    public void release() {
        if (handle != 0L) {
            device.deferRelease(handle);
            // Zeroing the handle makes repeat calls do nothing, and the surface getters then
            // return 0.
            handle = 0L;
        }
    }

    @Override
    public int getLevel() {
        return width;
    }

    void disposeTarget() {
        release();
    }

    @Override
    public int getY() {
        return height;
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
    protected void finalize() {
        release();
    }

    @Override
    public void refresh() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
    }

    @Override
    public long getSurfaceB() {
        return handle;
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

    @Override
    public long getSurfaceC() {
        return handle;
    }

    @Override
    public void onStartLife() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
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

    DxRenderBuffer(RenderDevice device, RenderTarget format, BufferUsage usage,
                  int size, int scale, int flags) {
        this.device = device;
        width = size;
        height = scale;
        this.format = format;
        this.usage = usage;
        // The size and scale arguments become width and height; flags passes through unchanged.
        handle = IDirect3DDevice.CreateRenderTarget(
                this.device.device, width, height,
                RenderDevice.toNativeFormat
                        (this.format, this.usage), 0 + flags,
                0, false);
        // Registers only once the native surface has been created.
        this.device.register(this);
    }

}
