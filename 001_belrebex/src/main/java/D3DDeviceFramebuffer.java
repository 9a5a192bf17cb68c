/*
 * Records up to four colour surfaces and one depth-stencil surface for a Direct3D device, and
 * keeps every bound surface at one shared size. The binding methods, several of which have the
 * same body, set or clear bits in boundMask and the slot arrays. They reach the device at once
 * only while targetsActive is set. The activation methods push every recorded surface to the
 * device before deferring to the superclass, and the deactivation methods detach slots 1 to 3 and
 * the depth surface. The add-reference and release methods walk the same slots, and finalize
 * releases them too.
 */
package unnamed;
import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class D3DDeviceFramebuffer extends DeviceFramebuffer
{
	// bits 0-3 mark bound colour targets, DEPTH_BIT marks the depth buffer
	int boundMask;
	D3DRenderer device;
	/**
	 * This width, with surfaceHeight, is the size every bound surface must share. It is taken from
	 * the first surface bound into an empty framebuffer and reset to 0 when the last surface is
	 * unbound.
	 */
	int surfaceWidth;
	int surfaceHeight;
	D3DDepthSurface depthBuffer = null;
	D3DColorSurface[] renderTargets;
	/**
	 * Set by the activation methods and cleared by deactivation; while it is false, binding
	 * changes are only recorded and reach the device on the next activation.
	 */
	boolean targetsActive;
	/**
	 * Bit 4 lies above the colour bits 1<<0 to 1<<3, so depth and colour flags never overlap.
	 */
	static final int DEPTH_BIT = 16;

	boolean applyDepthStencil(long depthStencil) {
		return jagdx.m.b(IDirect3DDevice.SetDepthStencilSurface(device.deviceHandle, depthStencil));
	}

	@Override
	public int getBoundsWidth() {
		return surfaceWidth;
	}

	@Override
	public int getBoundsHeight() {
		return surfaceHeight;
	}

	@Override
	public void bindDepthBuffer(DepthSurface depthTarget) {
		D3DDepthSurface depth = (D3DDepthSurface) depthTarget;
		// A surface whose size differs from the one already bound throws RuntimeException before
		// any field changes; with a 800x600 colour target bound, a 1024x768 depth surface is
		// rejected. Into an empty framebuffer, the depth surface sets the size and onSizeChanged
		// is called.
		if (depthTarget != null) {
			if (boundMask != 0) {
				if (surfaceWidth != depth.getWidth() || surfaceHeight != depth.getHeight())
					throw new RuntimeException();
			} else {
				surfaceHeight = depth.getHeight();
				surfaceWidth = depth.getWidth();
				onSizeChanged();
			}
			boundMask |= DEPTH_BIT;
			depthBuffer = depth;
			if (targetsActive)
				setDepthStencil(depth.getHandle());
		} else {
			boundMask &= ~DEPTH_BIT;
			depthBuffer = null;
			if (targetsActive)
				setDepthStencil(0L);
			// The size is cleared only when no colour target remains, so unbinding depth next to a
			// bound slot 0 keeps the size.
			if (boundMask == 0) {
				surfaceHeight = 0;
				surfaceWidth = 0;
			}
		}
	}

	@Override
	public boolean isColorTargetSet() {
		// Only slot 0 is checked, so surfaces bound just in slots 1 to 3 still give false.
		if (renderTargets[0] != null)
			return true;
		return false;
	}

	void releaseResources() {
		if (depthBuffer != null)
			depthBuffer.release();
		for (int i = 0; i < renderTargets.length; i++) {
			if (renderTargets[i] != null)
				renderTargets[i].release();
		}
	}

	D3DDeviceFramebuffer(D3DRenderer device) {
		super(device);
		// Four slots, so the index passed to the binding methods must be 0 to 3.
		renderTargets = new D3DColorSurface[4];
		this.device = device;
	}

	@Override
	public boolean hasColorTarget() {
		if (renderTargets[0] != null)
			return true;
		return false;
	}

	@Override
	public void copyRenderTarget(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor,
			boolean copyDepth) {
		if (copyColor) {
			// GetRenderTarget adds a COM reference to the device's current slot-0 target, and
			// Release drops it after the copy. The rectangle is copied from this framebuffer's
			// slot-0 surface at unchanged size, so renderTargets[0] must be bound.
			long l = IDirect3DDevice.GetRenderTarget(device.deviceHandle, 0);
			IDirect3DDevice.StretchRect(device.deviceHandle, renderTargets[0].getHandle(), srcX, srcY, width, height, l,
					dstX, dstY, width, height, 0);
			IUnknown.Release(l);
		}
	}

	@Override
	boolean deactivateTargets() {
		// Slot 0 is left on the device because Direct3D 9 rejects a null render target at index 0.
		for (int i = 1; i < 4; i++) {
			D3DColorSurface target = renderTargets[i];
			if (target != null)
				applyRenderTarget(i, 0L);
		}
		if (depthBuffer != null)
			setDepthStencil(0L);
		targetsActive = false;
		return true;
	}

	@Override
	boolean activate() {
		for (int i = 0; i < 4; i++) {
			D3DColorSurface target = renderTargets[i];
			if (target != null) {
				long l = target.getHandle();
				applyRenderTarget(i, l);
			}
		}
		if (depthBuffer != null)
			setDepthStencil(depthBuffer.getHandle());
		targetsActive = true;
		// Surfaces go to the device first, and the superclass result is what the caller receives.
		return super.activateTargets();
	}

	boolean applyRenderTarget(int index, long target) {
		return jagdx.m.b(IDirect3DDevice.SetRenderTarget(device.deviceHandle, index, target));
	}

	void releaseBindings() {
		if (depthBuffer != null)
			depthBuffer.release();
		for (int i = 0; i < renderTargets.length; i++) {
			if (renderTargets[i] != null)
				renderTargets[i].release();
		}
	}

	@Override
	public void finalize() throws Throwable {
		releaseBindings();
		super.finalize();
	}

	@Override
	public int getSurfaceHeight() {
		return surfaceHeight;
	}

	void releaseAll() {
		if (depthBuffer != null)
			depthBuffer.release();
		for (int i = 0; i < renderTargets.length; i++) {
			if (renderTargets[i] != null)
				renderTargets[i].release();
		}
	}

	@Override
	public void setRenderTarget(int index, ColorSurface renderTarget) {
		// Index 2 gives bit 4. The size rules are the same as for depth binding, and a mismatched
		// size throws before the slot or mask changes.
		int bit = 1 << index;
		D3DColorSurface target = (D3DColorSurface) renderTarget;
		if (renderTarget != null) {
			if (boundMask != 0) {
				if (surfaceWidth != target.getWidth() || surfaceHeight != target.getHeight())
					throw new RuntimeException();
			} else {
				surfaceHeight = target.getHeight();
				surfaceWidth = target.getWidth();
				onSizeChanged();
			}
			boundMask |= bit;
			renderTargets[index] = target;
			if (targetsActive)
				applyRenderTarget(index, target.getHandle());
		} else {
			boundMask &= ~bit;
			renderTargets[index] = null;
			if (targetsActive)
				applyRenderTarget(index, 0L);
			// Clearing one slot while depth or another slot stays bound keeps the shared size.
			if (boundMask == 0) {
				surfaceHeight = 0;
				surfaceWidth = 0;
			}
		}
	}

	@Override
	public void setRenderTargetSlot(int index, ColorSurface renderTarget) {
		int bit = 1 << index;
		D3DColorSurface target = (D3DColorSurface) renderTarget;
		if (renderTarget != null) {
			if (boundMask != 0) {
				if (surfaceWidth != target.getWidth() || surfaceHeight != target.getHeight())
					throw new RuntimeException();
			} else {
				surfaceHeight = target.getHeight();
				surfaceWidth = target.getWidth();
				onSizeChanged();
			}
			boundMask |= bit;
			renderTargets[index] = target;
			if (targetsActive)
				applyRenderTarget(index, target.getHandle());
		} else {
			boundMask &= ~bit;
			renderTargets[index] = null;
			if (targetsActive)
				applyRenderTarget(index, 0L);
			if (boundMask == 0) {
				surfaceHeight = 0;
				surfaceWidth = 0;
			}
		}
	}

	@Override
	boolean activateTargets() {
		for (int i = 0; i < 4; i++) {
			D3DColorSurface target = renderTargets[i];
			if (target != null) {
				long l = target.getHandle();
				applyRenderTarget(i, l);
			}
		}
		if (depthBuffer != null)
			setDepthStencil(depthBuffer.getHandle());
		targetsActive = true;
		return super.activateTargets();
	}

	@Override
	public void attachDepthBuffer(DepthSurface depthTarget) {
		D3DDepthSurface depth = (D3DDepthSurface) depthTarget;
		if (depthTarget != null) {
			if (boundMask != 0) {
				if (surfaceWidth != depth.getWidth() || surfaceHeight != depth.getHeight())
					throw new RuntimeException();
			} else {
				surfaceHeight = depth.getHeight();
				surfaceWidth = depth.getWidth();
				onSizeChanged();
			}
			boundMask |= DEPTH_BIT;
			depthBuffer = depth;
			if (targetsActive)
				setDepthStencil(depth.getHandle());
		} else {
			boundMask &= ~DEPTH_BIT;
			depthBuffer = null;
			if (targetsActive)
				setDepthStencil(0L);
			if (boundMask == 0) {
				surfaceHeight = 0;
				surfaceWidth = 0;
			}
		}
	}

	@Override
	public void incrementRefCount() {
		// Adds one reference to each bound surface, matching the single release each one gets from
		// the release methods.
		if (depthBuffer != null)
			depthBuffer.addReference();
		for (int i = 0; i < renderTargets.length; i++) {
			if (renderTargets[i] != null)
				renderTargets[i].addReference();
		}
	}

	@Override
	boolean activateOverride() {
		for (int i = 0; i < 4; i++) {
			D3DColorSurface target = renderTargets[i];
			if (target != null) {
				long l = target.getHandle();
				applyRenderTarget(i, l);
			}
		}
		if (depthBuffer != null)
			setDepthStencil(depthBuffer.getHandle());
		targetsActive = true;
		return super.activateTargets();
	}

	@Override
	boolean deactivate() {
		for (int i = 1; i < 4; i++) {
			D3DColorSurface target = renderTargets[i];
			if (target != null)
				applyRenderTarget(i, 0L);
		}
		if (depthBuffer != null)
			setDepthStencil(0L);
		targetsActive = false;
		return true;
	}

	@Override
	public void copyRenderTargetRegion(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor,
			boolean copyDepth) {
		if (copyColor) {
			long l = IDirect3DDevice.GetRenderTarget(device.deviceHandle, 0);
			IDirect3DDevice.StretchRect(device.deviceHandle, renderTargets[0].getHandle(), srcX, srcY, width, height, l,
					dstX, dstY, width, height, 0);
			IUnknown.Release(l);
		}
	}

	@Override
	public void attachRenderTarget(int index, ColorSurface renderTarget) {
		int bit = 1 << index;
		D3DColorSurface target = (D3DColorSurface) renderTarget;
		if (renderTarget != null) {
			if (boundMask != 0) {
				if (surfaceWidth != target.getWidth() || surfaceHeight != target.getHeight())
					throw new RuntimeException();
			} else {
				surfaceHeight = target.getHeight();
				surfaceWidth = target.getWidth();
				onSizeChanged();
			}
			boundMask |= bit;
			renderTargets[index] = target;
			if (targetsActive)
				applyRenderTarget(index, target.getHandle());
		} else {
			boundMask &= ~bit;
			renderTargets[index] = null;
			if (targetsActive)
				applyRenderTarget(index, 0L);
			if (boundMask == 0) {
				surfaceHeight = 0;
				surfaceWidth = 0;
			}
		}
	}

	@Override
	public int getSurfaceWidth() {
		return surfaceWidth;
	}

	/**
	 * Releases the bound surfaces and then runs the superclass finalizer.
	 */
	void finalizeResources() throws Throwable {
		releaseBindings();
		super.finalize();
	}

	/**
	 * A handle of 0 detaches the depth-stencil surface, as the unbind and deactivate paths use it.
	 */
	boolean setDepthStencil(long depthStencil) {
		return jagdx.m.b(IDirect3DDevice.SetDepthStencilSurface(device.deviceHandle, depthStencil));
	}

	boolean setRenderTargetRaw(int index, long target) {
		return jagdx.m.b(IDirect3DDevice.SetRenderTarget(device.deviceHandle, index, target));
	}

	boolean setColorTarget(int index, long target) {
		return jagdx.m.b(IDirect3DDevice.SetRenderTarget(device.deviceHandle, index, target));
	}

	boolean setColorTargetRaw(int index, long target) {
		return jagdx.m.b(IDirect3DDevice.SetRenderTarget(device.deviceHandle, index, target));
	}

	@Override
	public void incrementRefs() {
		if (depthBuffer != null)
			depthBuffer.addReference();
		for (int i = 0; i < renderTargets.length; i++) {
			if (renderTargets[i] != null)
				renderTargets[i].addReference();
		}
	}

	void releaseSlots() {
		if (depthBuffer != null)
			depthBuffer.release();
		for (int i = 0; i < renderTargets.length; i++) {
			if (renderTargets[i] != null)
				renderTargets[i].release();
		}
	}

	void releaseSurfaces() {
		if (depthBuffer != null)
			depthBuffer.release();
		for (int i = 0; i < renderTargets.length; i++) {
			if (renderTargets[i] != null)
				renderTargets[i].release();
		}
	}

	@Override
	public void bindRenderTarget(int index, ColorSurface renderTarget) {
		int bit = 1 << index;
		D3DColorSurface target = (D3DColorSurface) renderTarget;
		if (renderTarget != null) {
			if (boundMask != 0) {
				if (surfaceWidth != target.getWidth() || surfaceHeight != target.getHeight())
					throw new RuntimeException();
			} else {
				surfaceHeight = target.getHeight();
				surfaceWidth = target.getWidth();
				onSizeChanged();
			}
			boundMask |= bit;
			renderTargets[index] = target;
			if (targetsActive)
				applyRenderTarget(index, target.getHandle());
		} else {
			boundMask &= ~bit;
			renderTargets[index] = null;
			if (targetsActive)
				applyRenderTarget(index, 0L);
			if (boundMask == 0) {
				surfaceHeight = 0;
				surfaceWidth = 0;
			}
		}
	}

	@Override
	public void setDepthBuffer(DepthSurface depthTarget) {
		D3DDepthSurface depth = (D3DDepthSurface) depthTarget;
		if (depthTarget != null) {
			if (boundMask != 0) {
				if (surfaceWidth != depth.getWidth() || surfaceHeight != depth.getHeight())
					throw new RuntimeException();
			} else {
				surfaceHeight = depth.getHeight();
				surfaceWidth = depth.getWidth();
				onSizeChanged();
			}
			boundMask |= DEPTH_BIT;
			depthBuffer = depth;
			if (targetsActive)
				setDepthStencil(depth.getHandle());
		} else {
			boundMask &= ~DEPTH_BIT;
			depthBuffer = null;
			if (targetsActive)
				setDepthStencil(0L);
			if (boundMask == 0) {
				surfaceHeight = 0;
				surfaceWidth = 0;
			}
		}
	}
}
