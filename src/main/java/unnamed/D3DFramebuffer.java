/*
 * Tracks up to four colour surfaces and one depth surface for a Direct3D device through the jagdx
 * bindings, and sends them to the device as render targets. The binding methods record each
 * surface in colorSurfaces or depthSurface and in boundMask. The first surface bound sets the
 * framebuffer's width and height, and a later surface of another size is rejected. While active is
 * true, a binding change goes to the device at once; otherwise the recorded surfaces are all sent
 * when makeCurrent, isActive or isScrollable runs, and isHidden or isEnabled detach them again.
 * The copy methods stretch colour slot 0 onto the device's current render target 0, and the
 * release methods call release on every recorded surface.
 */
package unnamed;
import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class D3DFramebuffer extends Framebuffer {
    /**
     * Indexed by slot 0-3. The constructor sets the length to 4, which limits the slot index the
     * colour binding methods accept.
     */
    ColorSurface[] colorSurfaces;
    // Bits 0-3 mark bound colour slots, bit 4 (16) a bound depth surface.
    int boundMask;
    /**
     * Shared by every bound surface. It is 0 while boundMask is 0 and is taken from the first
     * surface bound.
     */
    int width;
    int height;
    RenderDevice device;
    /**
     * Set true by makeCurrent, isActive or isScrollable and false by isHidden or isEnabled. It
     * decides whether a binding change is sent straight to the device or only recorded.
     */
    boolean active;
    /**
     * Null when no depth surface is bound; bit 4 of boundMask follows it.
     */
    DepthSurface depthSurface = null;
    static final int MAX_BOUND_TARGETS = 16;

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getSurfaceHeight() {
        return this.height;
    }

    /**
     * Calls release on the depth surface and on each non-null colour slot; the fields and
     * boundMask keep their values afterwards.
     */
    public void release() {
        if (this.depthSurface != null) {
            this.depthSurface.release();
        }

        for (int i = 0; i < this.colorSurfaces.length; ++i) {
            if (this.colorSurfaces[i] != null) {
                this.colorSurfaces[i].release();
            }
        }

    }

    @Override
    public void bindDepth(Attachment depthTarget) {
        // Casting null yields null, so the cast before the null check is harmless; a non-null
        // attachment that is not a DepthSurface throws ClassCastException here.
        DepthSurface depthSurface = (DepthSurface)depthTarget;
        if (depthTarget != null) {
            // The size check runs whenever anything is bound, including an earlier depth surface,
            // so replacing the sole depth surface with one of another size throws; pass null
            // first. Example: with an 800x600 colour surface bound, a 1024x768 depth surface
            // throws before any field changes.
            if (this.boundMask != 0) {
                if (this.width != depthSurface.getWidth() || this.height != depthSurface.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = depthSurface.getHeight();
                this.width = depthSurface.getWidth();
                // Reached only when this surface is the one that sets the framebuffer's size.
                this.flushPending();
            }

            this.boundMask |= 16;
            this.depthSurface = depthSurface;
            // When inactive, the surface is only recorded and reaches the device at the next
            // makeCurrent.
            if (this.active) {
                this.setDepthStencilHandle(depthSurface.getHandle());
            }
        } else {
            // -17 is ~16, so only the depth bit is cleared: 19 (slots 0 and 1 plus depth) becomes
            // 3.
            this.boundMask &= -17;
            this.depthSurface = null;
            if (this.active) {
                this.setDepthStencilHandle(0L);
            }

            // The size resets to 0 only after the last attachment is gone, so the next surface
            // bound may have any size.
            if (this.boundMask == 0) {
                this.height = 0;
                this.width = 0;
            }
        }
    }

    /**
     * Result reflects jagdx.m.b on the device call's return code. Callers here ignore
     * it.
     */
    boolean setRenderTarget(int i, long handle) {
        return jagdx.m.b(IDirect3DDevice.SetRenderTarget(this.device.device, i, handle));
    }

    @Override
    public int getTargetHeight() {
        return this.height;
    }

    @Override
    public boolean isComplete() {
        return this.colorSurfaces[0] != null;
    }

    @Override
    public void setDepthTarget(Attachment depthTarget) {
        // Same steps and size rule as bindDepth: the first attachment fixes width and height, a
        // mismatch throws, and the handle is sent only while active.
        DepthSurface depthSurface = (DepthSurface)depthTarget;
        if (depthTarget != null) {
            if (this.boundMask != 0) {
                if (this.width != depthSurface.getWidth() || this.height != depthSurface.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = depthSurface.getHeight();
                this.width = depthSurface.getWidth();
                this.flushPending();
            }

            this.boundMask |= 16;
            this.depthSurface = depthSurface;
            if (this.active) {
                this.setDepthStencilHandle(depthSurface.getHandle());
            }
        } else {
            this.boundMask &= -17;
            this.depthSurface = null;
            if (this.active) {
                this.setDepthStencilHandle(0L);
            }

            if (this.boundMask == 0) {
                this.height = 0;
                this.width = 0;
            }
        }
    }

    @Override
    boolean isHidden() {
        // Starts at slot 1, so slot 0 stays set on the device; empty slots are skipped.
        for (int i = 1; i < 4; ++i) {
            ColorSurface colorSurface = this.colorSurfaces[i];
            if (colorSurface != null) {
                this.setRenderTarget(i, 0L);
            }
        }

        if (this.depthSurface != null) {
            this.setDepthStencilHandle(0L);
        }

        // From here on, binding changes are only recorded until makeCurrent runs again.
        this.active = false;
        return true;
    }

    @Override
    public void blitToScreen(int srcLeft, int srcTop, int srcRight, int srcBottom, int dstLeft, int dstTop, boolean copyColor, boolean copyDepth) {
        // colorSurfaces[0] must be non-null or this throws NullPointerException.
        if (copyColor) {
            // GetRenderTarget returns the device's current slot-0 target with a reference added,
            // which the Release call drops after the copy.
            long handle = IDirect3DDevice.GetRenderTarget(device.device, 0);
            IDirect3DDevice.StretchRect(this.device.device, this.colorSurfaces[0].getHandle(), srcLeft, srcTop, srcRight, srcBottom, handle, dstLeft, dstTop, srcRight, srcBottom, 0);
            IUnknown.Release(handle);
        }

    }

    @Override
    public void refresh() {
        // Refreshes the depth surface first, then each non-null colour slot in index order.
        if (this.depthSurface != null) {
            this.depthSurface.refresh();
        }

        for (int i = 0; i < this.colorSurfaces.length; ++i) {
            ColorSurface colorSurface = this.colorSurfaces[i];
            if (colorSurface != null) {
                colorSurface.refresh();
            }
        }

    }

    /**
     * Same release pass as release; the finalize and close paths use this one.
     */
    void releaseBound() {
        if (this.depthSurface != null) {
            this.depthSurface.release();
        }

        for (int i = 0; i < this.colorSurfaces.length; ++i) {
            if (this.colorSurfaces[i] != null) {
                this.colorSurfaces[i].release();
            }
        }

    }

    @Override
    public void finalize() throws Throwable {
        // Surfaces are released before the superclass finalize runs.
        this.releaseBound();
        super.finalize();
    }

    @Override
    boolean makeCurrent() {
        // Sends every non-null slot 0-3 and then the depth surface to the device, so bindings
        // recorded while inactive take effect here.
        for (int i = 0; i < 4; ++i) {
            ColorSurface colorSurface = this.colorSurfaces[i];
            if (colorSurface != null) {
                long handle = colorSurface.getHandle();
                this.setRenderTarget(i, handle);
            }
        }

        if (this.depthSurface != null) {
            this.setDepthStencilHandle(this.depthSurface.getHandle());
        }

        this.active = true;
        // The result comes from the superclass activate, not from the device calls above.
        return super.activate();
    }

    @Override
    boolean isActive() {
        // Same steps as makeCurrent: the recorded targets are sent, active becomes true, and the
        // superclass activate gives the result.
        for (int i = 0; i < 4; ++i) {
            ColorSurface colorSurface = this.colorSurfaces[i];
            if (colorSurface != null) {
                long handle = colorSurface.getHandle();
                this.setRenderTarget(i, handle);
            }
        }

        if (this.depthSurface != null) {
            this.setDepthStencilHandle(this.depthSurface.getHandle());
        }

        this.active = true;
        return super.activate();
    }

    @Override
    public void bindTexture(int i, Attachable target) {
        // Slot i owns bit i, so slot 2 gives mask 4. i must be 0-3, since 4 or more fails when the
        // surface is stored into the four-entry array.
        int mask = 1 << i;
        ColorSurface colorSurface = (ColorSurface)target;
        if (target != null) {
            // Same size rule as for depth: a surface that differs from the current width or height
            // throws.
            if (this.boundMask != 0) {
                if (this.width != colorSurface.getWidth() || this.height != colorSurface.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = colorSurface.getHeight();
                this.width = colorSurface.getWidth();
                this.flushPending();
            }

            this.boundMask |= mask;
            this.colorSurfaces[i] = colorSurface;
            if (this.active) {
                this.setRenderTarget(i, colorSurface.getHandle());
            }
        } else {
            // ~mask clears only this slot's bit: 19 with slot 1 cleared gives 17, leaving slot 0
            // and depth.
            this.boundMask &= ~mask;
            this.colorSurfaces[i] = null;
            if (this.active) {
                this.setRenderTarget(i, 0L);
            }

            // Unbinding the last colour slot with no depth bound returns the size to 0.
            if (this.boundMask == 0) {
                this.height = 0;
                this.width = 0;
            }
        }
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public void setDepthBuffer(Attachment depthTarget) {
        DepthSurface depthSurface = (DepthSurface)depthTarget;
        if (depthTarget != null) {
            if (this.boundMask != 0) {
                if (this.width != depthSurface.getWidth() || this.height != depthSurface.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = depthSurface.getHeight();
                this.width = depthSurface.getWidth();
                this.flushPending();
            }

            this.boundMask |= 16;
            this.depthSurface = depthSurface;
            if (this.active) {
                this.setDepthStencilHandle(depthSurface.getHandle());
            }
        } else {
            this.boundMask &= -17;
            this.depthSurface = null;
            if (this.active) {
                this.setDepthStencilHandle(0L);
            }

            if (this.boundMask == 0) {
                this.height = 0;
                this.width = 0;
            }
        }
    }

    @Override
    public void setDepthAttachment(Attachment depthTarget) {
        DepthSurface depthSurface = (DepthSurface)depthTarget;
        if (depthTarget != null) {
            if (this.boundMask != 0) {
                if (this.width != depthSurface.getWidth() || this.height != depthSurface.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = depthSurface.getHeight();
                this.width = depthSurface.getWidth();
                this.flushPending();
            }

            this.boundMask |= 16;
            this.depthSurface = depthSurface;
            if (this.active) {
                this.setDepthStencilHandle(depthSurface.getHandle());
            }
        } else {
            this.boundMask &= -17;
            this.depthSurface = null;
            if (this.active) {
                this.setDepthStencilHandle(0L);
            }

            if (this.boundMask == 0) {
                this.height = 0;
                this.width = 0;
            }
        }
    }

    @Override
    public boolean validate() {
        // Like isComplete, only slot 0 counts; depth and slots 1-3 do not.
        return this.colorSurfaces[0] != null;
    }

    @Override
    boolean isEnabled() {
        // Same as isHidden: detaches slots 1-3 and depth, keeps slot 0, and clears active.
        for (int i = 1; i < 4; ++i) {
            ColorSurface colorSurface = this.colorSurfaces[i];
            if (colorSurface != null) {
                this.setRenderTarget(i, 0L);
            }
        }

        if (this.depthSurface != null) {
            this.setDepthStencilHandle(0L);
        }

        this.active = false;
        return true;
    }

    @Override
    public void blit(int srcLeft, int srcTop, int srcRight, int srcBottom, int dstLeft, int dstTop, boolean copyColor, boolean copyDepth) {
        // Same copy as blitToScreen: slot 0 is stretched onto the device's current render target
        // 0, whose added reference is then released.
        if (copyColor) {
            long handle = IDirect3DDevice.GetRenderTarget(device.device, 0);
            IDirect3DDevice.StretchRect(this.device.device, this.colorSurfaces[0].getHandle(), srcLeft, srcTop, srcRight, srcBottom, handle, dstLeft, dstTop, srcRight, srcBottom, 0);
            IUnknown.Release(handle);
        }

    }

    @Override
    public void stretchTarget(int srcLeft, int srcTop, int srcRight, int srcBottom, int dstLeft, int dstTop, boolean copyColor, boolean copyDepth) {
        if (copyColor) {
            long handle = IDirect3DDevice.GetRenderTarget(device.device, 0);
            IDirect3DDevice.StretchRect(this.device.device, this.colorSurfaces[0].getHandle(), srcLeft, srcTop, srcRight, srcBottom, handle, dstLeft, dstTop, srcRight, srcBottom, 0);
            IUnknown.Release(handle);
        }

    }

    @Override
    public void refreshAlt() {
        // Same refresh order as refresh: depth first, then the colour slots.
        if (this.depthSurface != null) {
            this.depthSurface.refresh();
        }

        for (int i = 0; i < this.colorSurfaces.length; ++i) {
            ColorSurface colorSurface = this.colorSurfaces[i];
            if (colorSurface != null) {
                colorSurface.refresh();
            }
        }

    }

    @Override
    public int getSurfaceWidth() {
        return this.width;
    }

    @Override
    public int getTargetWidth() {
        return this.width;
    }

    @Override
    boolean isScrollable() {
        for (int i = 0; i < 4; ++i) {
            ColorSurface colorSurface = this.colorSurfaces[i];
            if (colorSurface != null) {
                long handle = colorSurface.getHandle();
                this.setRenderTarget(i, handle);
            }
        }

        if (this.depthSurface != null) {
            this.setDepthStencilHandle(this.depthSurface.getHandle());
        }

        this.active = true;
        return super.activate();
    }

    @Override
    public void setColorAttachment(int i, Attachable target) {
        int mask = 1 << i;
        ColorSurface colorSurface = (ColorSurface)target;
        if (target != null) {
            if (this.boundMask != 0) {
                if (this.width != colorSurface.getWidth() || this.height != colorSurface.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = colorSurface.getHeight();
                this.width = colorSurface.getWidth();
                this.flushPending();
            }

            this.boundMask |= mask;
            this.colorSurfaces[i] = colorSurface;
            if (this.active) {
                this.setRenderTarget(i, colorSurface.getHandle());
            }
        } else {
            this.boundMask &= ~mask;
            this.colorSurfaces[i] = null;
            if (this.active) {
                this.setRenderTarget(i, 0L);
            }

            // The size resets only when neither colour nor depth bits remain.
            if (this.boundMask == 0) {
                this.height = 0;
                this.width = 0;
            }
        }
    }

    D3DFramebuffer(RenderDevice device) {
        super(device);
        // The four entries set the slot range 0-3 used by the binding and activation loops.
        this.colorSurfaces = new ColorSurface[4];
        this.device = device;
    }

    void disposeNow() throws Throwable {
        // Releases the surfaces, then runs the superclass finalize directly.
        this.releaseBound();
        super.finalize();
    }

    void destroy() throws Throwable {
        // Same order as disposeNow: surfaces first, then the superclass finalize.
        this.releaseBound();
        super.finalize();
    }

    boolean setDepthStencilHandle(long handle) {
        // A handle of 0 detaches the depth-stencil surface; the result is mapped through
        // jagdx.m.b, as in setRenderTarget.
        return jagdx.m.b(IDirect3DDevice.SetDepthStencilSurface(this.device.device, handle));
    }

    void unbindAll() {
        // Same release pass as release; no field is cleared.
        if (this.depthSurface != null) {
            this.depthSurface.release();
        }

        for (int i = 0; i < this.colorSurfaces.length; ++i) {
            if (this.colorSurfaces[i] != null) {
                this.colorSurfaces[i].release();
            }
        }

    }

    void close() throws Throwable {
        // Same order as disposeNow and destroy.
        this.releaseBound();
        super.finalize();
    }
}
