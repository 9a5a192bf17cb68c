/*
 * Wraps a three-dimensional texture of width by height by depth texels, built either from a byte
 * array or with undefined contents, and can copy a rectangle from the current read buffer into one
 * slice. Both constructors bind the texture, define level 0 and apply the base texture state; the
 * base class gets the texel count width*height*depth.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture3D extends Texture2 {

	final int width;
	
	final int depth;
	
	final int height;

	Texture3D(GlContext context, RenderTarget renderTarget, BufferUsage usage, int width, int height, int depth, byte[] data, RenderTarget dataFormat) {
		super(context, 32879, renderTarget, usage, width * height * depth, false);
		this.width = width;
		this.height = height;
		this.depth = depth;
		context.bindTexture(this);
		// Rows of single bytes are not 4-byte aligned, so unpack alignment is dropped to 1 for the upload
		OpenGL.glPixelStorei(3317, 1);
		OpenGL.glTexImage3Dub(target, 0, GlContext.getInternalFormat(renderTarget, dataType), this.width, this.height, this.depth, 0, GlContext.getFormat(dataFormat), 5121, data, 0);
		// Back to 4 after the upload so later transfers keep the usual alignment.
		OpenGL.glPixelStorei(3317, 4);
		this.applyState(true);
	}

	/**
	 * Argument order differs from the GL call: width and height come before x and y here. The
	 * width by height rectangle at x, y in the read buffer lands in slice zOffset at xOffset,
	 * yOffset; glFlush sends the copy to the driver without waiting for it.
	 */
	void copySubImage(int xOffset, int yOffset, int zOffset, int width, int height, int x, int y) {
		context.bindTexture(this);
		OpenGL.glCopyTexSubImage3D(target, 0, xOffset, yOffset, zOffset, x, y, width, height);
		OpenGL.glFlush();
	}

	/**
	 * Null data allocates storage but leaves it undefined, so unpack alignment is left alone; the
	 * data format is taken from renderTarget itself.
	 */
	Texture3D(GlContext context, RenderTarget renderTarget, BufferUsage usage, int width, int height, int depth) {
		super(context, 32879, renderTarget, usage, width * height * depth, false);
		this.width = width;
		this.height = height;
		this.depth = depth;
		context.bindTexture(this);
		OpenGL.glTexImage3Dub(target, 0, GlContext.getInternalFormat(renderTarget, dataType), this.width, this.height, this.depth, 0, GlContext.getFormat(renderTarget), 5121, (byte[]) null, 0);
		this.applyState(true);
	}
}
