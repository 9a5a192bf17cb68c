package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class RenderTarget2 implements RenderTargetHandle {

    /**
     * Both sizes are fixed at construction, so a different size needs a new target.
     */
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
    public int getWidthValue() {
        return width;
    }

    /**
     * Hands the handle to the device for later release but stays registered. The zeroed handle
     * keeps repeated calls harmless.
     */
    @Override
    public void unbindTarget() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
    }

    @Override
    public int getWidthCopy() {
        return width;
    }

    void disposeTarget() {
        unbindTarget();
    }

    @Override
    public int getHeightAlt() {
        return height;
    }

    @Override
    public int getHeightCopy() {
        return height;
    }

    @Override
    public int getHeightValue() {
        return height;
    }

    @Override
    public long getHandle() {
        return handle;
    }

    @Override
    public long getHandleAlt() {
        return handle;
    }

    /**
     * Takes the deferred path, so the finalizer never frees the native object directly.
     */
    @Override
    protected void finalize() {
        unbindTarget();
    }

    @Override
    public void unbindAlt() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
    }

    @Override
    public long getHandleCopy() {
        return handle;
    }

    @Override
    public void unbind() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
    }

    @Override
    public void unbindLater() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
    }

    @Override
    public long getHandleValue() {
        return handle;
    }

    /**
     * Frees the native target at once and removes it from the device's registry.
     */
    @Override
    public void destroy() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        device.unregister(this);
    }

    @Override
    public void release() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        device.unregister(this);
    }

    /**
     * The native target is created immediately with the constructor arguments, and the object
     * registers itself only after the handle exists. Here size becomes the width and scale the
     * height.
     */
    RenderTarget2(RenderDevice device, RenderTarget format, BufferUsage usage,
                  int size, int scale, int flags) {
        this.device = device;
        width = size;
        height = scale;
        this.format = format;
        this.usage = usage;
        handle = IDirect3DDevice.CreateRenderTarget(
                this.device.device, width, height,
                RenderDevice.toNativeFormat
                        (this.format, this.usage), 0 + flags,
                0, false);
        this.device.register(this);
    }

}
