/*
 * Presents one level of a GlTexture2DDirect texture as a surface usable as a color or a depth
 * attachment. Any of the handle getters fetches the level surface lazily from
 * IDirect3DTexture.GetSurfaceLevel and caches it in surfaceHandle. The lifecycle callbacks release
 * it at once and unregister from the texture's device. release, refresh, unlockSurfaceAlt,
 * releaseSurfaceAlt and finalize instead defer the release through that device. After any of
 * these, the next getter fetches the surface again.
 */
package unnamed;

import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class TextureLevel implements ColorSurface, DepthSurface {

	final GlTexture2DDirect texture;

	long surfaceHandle;

	final int level;

	@Override
	public void releaseSurfaceAlt() {
		if (surfaceHandle != 0L) {
			texture.owner.deferRelease(surfaceHandle);
			surfaceHandle = 0L;
		}
	}

	@Override
	public int getWidth() {
		return texture.getWidth();
	}

	@Override
	public long getHandle() {
		if (surfaceHandle == 0L) {
			surfaceHandle = IDirect3DTexture.GetSurfaceLevel(texture.textureHandle, level);
		}
		return surfaceHandle;
	}

	/**
	 * Size queries all forward to the texture, whatever level this object wraps: getX, getLevel
	 * and getWidth give its width, while getY, getFlags, getCount and getHeight give its height.
	 */
	@Override
	public int getX() {
		return texture.getWidth();
	}

	@Override
	public void onStartLife() {
		if (surfaceHandle != 0L) {
			IUnknown.Release(surfaceHandle);
			surfaceHandle = 0L;
		}
		texture.owner.unregisterResource(this);
	}

	@Override
	public int getHeight() {
		return texture.getHeight();
	}

	@Override
	public void onStopLife() {
		if (surfaceHandle != 0L) {
			IUnknown.Release(surfaceHandle);
			surfaceHandle = 0L;
		}
		texture.owner.unregisterResource(this);
	}

	@Override
	public int getLevel() {
		// Returns the width, not the level field.
		return texture.getWidth();
	}

	@Override
	public void finalize() {
		release();
	}

	@Override
	public void release() {
		if (surfaceHandle != 0L) {
			texture.owner.deferRelease(surfaceHandle);
			surfaceHandle = 0L;
		}
	}

	@Override
	public int getY() {
		return texture.getHeight();
	}

	@Override
	public int getFlags() {
		return texture.getHeight();
	}

	TextureLevel(GlTexture2DDirect texture, int level) {
		this.level = level;
		this.texture = texture;
		// Registered with the same device that later receives the deferred releases.
		this.texture.owner.registerResource(this);
	}

	void finalizeHandle() {
		release();
	}

	@Override
	public long getSurfaceB() {
		if (surfaceHandle == 0L) {
			surfaceHandle = IDirect3DTexture.GetSurfaceLevel(texture.textureHandle, level);
		}
		return surfaceHandle;
	}

	@Override
	public long getSurfaceA() {
		if (surfaceHandle == 0L) {
			surfaceHandle = IDirect3DTexture.GetSurfaceLevel(texture.textureHandle, level);
		}
		return surfaceHandle;
	}

	@Override
	public long getSurfaceC() {
		if (surfaceHandle == 0L) {
			surfaceHandle = IDirect3DTexture.GetSurfaceLevel(texture.textureHandle, level);
		}
		return surfaceHandle;
	}

	@Override
	public int getCount() {
		return texture.getHeight();
	}

	@Override
	public void unlockSurfaceAlt() {
		if (surfaceHandle != 0L) {
			texture.owner.deferRelease(surfaceHandle);
			surfaceHandle = 0L;
		}
	}

	@Override
	public void refresh() {
		if (surfaceHandle != 0L) {
			texture.owner.deferRelease(surfaceHandle);
			surfaceHandle = 0L;
		}
	}
}
