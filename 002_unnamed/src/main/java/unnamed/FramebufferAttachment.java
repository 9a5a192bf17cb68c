/*
 * Wraps one texture and a level as a framebuffer target. Each attach method binds the same texture
 * target, id and level to the attachment point the caller passes, through one OpenGL call. The
 * size queries read the texture's width or height, and release and bind do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment implements FramebufferTarget {
	final int attachLevel;
	final TextureInfo texture;

	@Override
	public int getTextureWidth() {
		return this.texture.width;
	}

	@Override
	public void attachColor(int var1) {
		// Only the attachment point differs between callers. All five attach methods send the same
		// target, texture id and level.
		OpenGL.glFramebufferTexture2DEXT(36160, var1, this.texture.target, this.texture.id, this.attachLevel);
	}

	@Override
	public int getTextureHeight() {
		return this.texture.height;
	}

	@Override
	public void attachDepth(int var1) {
		OpenGL.glFramebufferTexture2DEXT(36160, var1, this.texture.target, this.texture.id, this.attachLevel);
	}

	/**
	 * Empty, so the texture is neither detached nor deleted here.
	 */
	@Override
	public void releaseAttachment() {
	}

	@Override
	public int getTextureDepth() {
		return this.texture.width;
	}

	@Override
	public int getTextureFormat() {
		return this.texture.height;
	}

	@Override
	public void attachStencil(int var1) {
		OpenGL.glFramebufferTexture2DEXT(36160, var1, this.texture.target, this.texture.id, this.attachLevel);
	}

	@Override
	public int getSampleCount() {
		return this.texture.height;
	}

	@Override
	public int getMipLevels() {
		return this.texture.height;
	}

	@Override
	public void bindAttachment() {
	}

	@Override
	public int getTextureWidthAlt() {
		return this.texture.width;
	}

	FramebufferAttachment(TextureInfo texture, int attachLevel) {
		this.attachLevel = attachLevel;
		this.texture = texture;
	}

	@Override
	public void attachOverlay(int var1) {
		OpenGL.glFramebufferTexture2DEXT(36160, var1, this.texture.target, this.texture.id, this.attachLevel);
	}

	@Override
	public void attachAux(int var1) {
		OpenGL.glFramebufferTexture2DEXT(36160, var1, this.texture.target, this.texture.id, this.attachLevel);
	}
}
