/*
 * Wraps a one-dimensional texture whose byte texels are uploaded once, in the constructor, after
 * which only the S wrap mode changes. The constructor binds the texture in the shared context,
 * defines level 0 and then applies the base texture state. Every setter rebinds first because
 * glTexParameteri acts on whichever texture is currently bound.
 */
package unnamed;

import jaggl.OpenGL;

public class ByteTexture2D extends Texture2 {

	final int width;

	ByteTexture2D(GlContext context, RenderTarget renderTarget, BufferUsage usage, int width, byte[] data, RenderTarget dataFormat) {
		// The base class is given the texel count, which for one dimension is just the width.
		super(context, 3552, renderTarget, usage, width, false);
		this.width = width;
		context.bindTexture(this);
		// Rows of single bytes are not 4-byte aligned, so unpack alignment is dropped to 1 for the upload
		OpenGL.glPixelStorei(3317, 1);
		OpenGL.glTexImage1Dub(target, 0, GlContext.getInternalFormat(renderTarget, dataType), this.width, 0, GlContext.getFormat(dataFormat), 5121, data, 0);
		// Puts the alignment back to 4 so later uploads are not left with byte alignment.
		OpenGL.glPixelStorei(3317, 4);
		this.applyState(true);
	}

	/**
	 * Each setWrapS method here makes the same call: repeat picks the first constant, false picks
	 * the second.
	 */
	void setWrapSBack(boolean repeat) {
		context.bindTexture(this);
		OpenGL.glTexParameteri(target, 10242, repeat ? 10497 : 33071);
	}

	void setWrapSAlt(boolean repeat) {
		context.bindTexture(this);
		OpenGL.glTexParameteri(target, 10242, repeat ? 10497 : 33071);
	}

	void setWrapSFront(boolean repeat) {
		context.bindTexture(this);
		OpenGL.glTexParameteri(target, 10242, repeat ? 10497 : 33071);
	}

	void setWrapSCopy(boolean repeat) {
		context.bindTexture(this);
		OpenGL.glTexParameteri(target, 10242, repeat ? 10497 : 33071);
	}

	void setWrapSPrimary(boolean repeat) {
		context.bindTexture(this);
		OpenGL.glTexParameteri(target, 10242, repeat ? 10497 : 33071);
	}
}
