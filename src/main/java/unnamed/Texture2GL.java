/*
 * Wraps a two-dimensional GL texture of fixed width and height, created empty, by copying a region
 * of the current viewport, or from int, byte or float pixel arrays. Every constructor passes width
 * * height to the superclass, binds the texture through the context before its first GL call, and
 * ends with setFiltering(true). The update methods write sub-rectangles, optionally flipping rows
 * into a temporary packed copy first, and turn the caller's top-down y into the bottom-up row GL
 * uses via height - y - regionHeight. Any pixel-store setting a call changes is reset to a fixed
 * value (0 or 4) before it returns. The view, reader and writer methods each return a new
 * FramebufferAttachment3 for a chosen mip level.
 */
package unnamed;
import jaggl.OpenGL;

public class Texture2GL extends Texture2 {

	/**
	 * Texel dimensions, set once in each constructor and used by the update and copy methods to
	 * convert y into bottom-up rows.
	 */
	int height;
	int width;

	/**
	 * Creates the texture level with a null source array, so no pixel data is supplied at
	 * creation; format and data type together pick the internal format.
	 */
	Texture2GL(GlContext toolkit, int textureTarget, RenderTarget format, BufferUsage dataType, int width, int height) {
		super(toolkit, textureTarget, format, dataType, width * height, false);
		this.width = width;
		this.height = height;
		this.context.bindTexture(this);
		OpenGL.glTexImage2Dub(this.target, 0, GlContext.getInternalFormat(this.format, this.dataType), width, height, 0,
				GlContext.getFormat(this.format), 5121, (byte[]) null, 0);
		this.setFiltering(true);
	}

	/**
	 * Creates the texture from a width x height region of the current viewport at (x, y), with
	 * format fixed to shapeSix and data type to pointTwo. If getViewport returns null no image is
	 * specified, yet filtering is still set.
	 */
	Texture2GL(GlContext toolkit, int textureTarget, int x, int y, int width, int height) {
		super(toolkit, textureTarget, RenderTarget.shapeSix, BufferUsage.pointTwo, width * height, false);
		this.width = width;
		this.height = height;
		this.context.bindTexture(this);

		UiLayoutHelper renderTarget = this.context.getViewport(1906407831);
		if (renderTarget != null) {
			// The render target's origin is at the bottom, so flip the source row.
			int flippedY = renderTarget.getHeight() - (y + height);
			int internalFormat = GlContext.getInternalFormat(this.format, this.dataType);
			// Example: viewport height 600, y 100 and height 50 read from row 450, the lower edge
			// of the requested region.
			OpenGL.glCopyTexImage2D(this.target, 0, internalFormat, x, flippedY, width, height, 0);
		}

		this.setFiltering(true);
	}

	/**
	 * Builds the texture from packed int pixels with format fixed to shapeOne; rowLength and
	 * offset describe a block inside a larger array.
	 */
	Texture2GL(GlContext toolkit, int textureTarget, int width, int height, boolean mipmapped, int[] pixels, int rowLength, int offset, boolean flipVertically) {
		super(toolkit, textureTarget, RenderTarget.shapeOne, BufferUsage.pointTwo, width * height, mipmapped);
		this.width = width;
		this.height = height;

		int[] flipped;
		// Reverses row order into a new array of the same length, reading rows at stride width
		// from index 0; with width 5 and height 4, source row 3 (index 15) becomes row 0.
		if (flipVertically) {
			flipped = new int[pixels.length];

			for (int row = 0; row < height; ++row) {
				int dst = row * width;
				int src = (height - row - 1) * width;

				for (int column = 0; column < width; ++column) {
					flipped[dst++] = pixels[src++];
				}
			}

			pixels = flipped;
		}

		this.context.bindTexture(this);
		// 34037 is GL_TEXTURE_RECTANGLE, which cannot hold mipmaps.
		if (this.target != 34037 && mipmapped && rowLength == 0 && offset == 0) {
			this.uploadFace(this.target, GlContext.getInternalFormat(this.format, this.dataType), this.width, this.height, 32993, this.context.intPixelType, pixels);
			this.setMipmapped(true);
		} else {
			// Pixel store 3314 holds rowLength only for this single upload and is set back to 0
			// right after, so later uploads in the context are not affected.
			OpenGL.glPixelStorei(3314, rowLength);
			OpenGL.glTexImage2Di(this.target, 0, GlContext.getInternalFormat(this.format, this.dataType), this.width, this.height, 0, 32993, this.context.intPixelType, pixels, offset * 4);
			OpenGL.glPixelStorei(3314, 0);
			this.setMipmapped(false);
		}

		this.setFiltering(true);
	}

	/**
	 * Builds the texture from bytes laid out as pixelFormat, which can differ from the texture's
	 * own format; rowBytes, the byte length of one row scaled from pixelFormat.subtype, is used
	 * only for the flip.
	 */
	Texture2GL(GlContext toolkit, int textureTarget, RenderTarget format, BufferUsage dataType, int width, int height, boolean mipmapped, byte[] pixels, RenderTarget pixelFormat, boolean flipVertically) {
		super(toolkit, textureTarget, format, dataType, width * height, mipmapped);
		this.width = width;
		this.height = height;

		byte[] flipped;
		if (flipVertically) {
			flipped = new byte[pixels.length];
			int rowBytes = width * pixelFormat.subtype * 951939401;

			for (int row = 0; row < height; ++row) {
				int dst = row * rowBytes;
				int src = (height - row - 1) * rowBytes;

				for (int column = 0; column < rowBytes; ++column) {
					flipped[dst++] = pixels[src++];
				}
			}

			pixels = flipped;
		}

		this.context.bindTexture(this);
		// Pixel store 3317 is set to 1 before either upload branch and to 4 once both branches are
		// done.
		OpenGL.glPixelStorei(3317, 1);
		// With no row-length or offset arguments here, mipmapping depends only on the flag and on
		// the target not being 34037.
		if (mipmapped && this.target != 34037) {
			this.uploadMipmapsByte(textureTarget, GlContext.getInternalFormat(this.format, this.dataType), width, height, pixelFormat, pixels);
			this.setMipmapped(true);
		} else {
			OpenGL.glTexImage2Dub(this.target, 0, GlContext.getInternalFormat(this.format, this.dataType), this.width, this.height, 0,
					GlContext.getFormat(pixelFormat), 5121, pixels, 0);
			this.setMipmapped(false);
		}

		OpenGL.glPixelStorei(3317, 4);
		this.setFiltering(true);
	}

	/**
	 * Follows the byte constructor for float data, with no flip option and no pixel-store changes;
	 * the single-level upload uses data type 5126 instead of 5121.
	 */
	Texture2GL(GlContext toolkit, int textureTarget, RenderTarget format, BufferUsage dataType, int width, int height, boolean mipmapped, float[] pixels, RenderTarget pixelFormat) {
		super(toolkit, textureTarget, format, dataType, width * height, mipmapped);
		this.width = width;
		this.height = height;
		this.context.bindTexture(this);
		if (mipmapped && this.target != 34037) {
			this.uploadMipmapsFloat(textureTarget, GlContext.getInternalFormat(this.format, this.dataType), width, height, pixelFormat, pixels);
			this.setMipmapped(true);
		} else {
			OpenGL.glTexImage2Df(this.target, 0, GlContext.getInternalFormat(this.format, this.dataType), this.width, this.height, 0,
					GlContext.getFormat(pixelFormat), 5126, pixels, 0);
			this.setMipmapped(false);
		}

		this.setFiltering(true);
	}

	/**
	 * Acts only when the target is 3553; for any other target it does nothing, not even a bind.
	 * Each flag picks one of two values for its own axis parameter, 10242 or 10243.
	 */
	@Override
	void setWrap(boolean repeatS, boolean repeatT) {
		if (this.target == 3553) {
			this.context.bindTexture(this);
			OpenGL.glTexParameteri(this.target, 10242, repeatS ? '\u2901' : 33071);
			OpenGL.glTexParameteri(this.target, 10243, repeatT ? '\u2901' : 33071);
		}
	}

	@Override
	void setWrapAlt(boolean repeatS, boolean repeatT) {
		if (this.target == 3553) {
			this.context.bindTexture(this);
			OpenGL.glTexParameteri(this.target, 10242, repeatS ? '\u2901' : 33071);
			OpenGL.glTexParameteri(this.target, 10243, repeatT ? '\u2901' : 33071);
		}
	}

	@Override
	void updateSubImageIntFlip(int x, int y, int regionWidth, int regionHeight, int[] pixels, int offset, int rowLength, boolean flipVertically) {
		if (rowLength == 0) {
			rowLength = regionWidth;
		}

		int[] flipped;
		// Rows are copied in reverse into a packed array, after which offset and rowLength are
		// reset to describe it; with regionHeight 3, rowLength 8 and offset 2, row 0 is filled
		// from index 18 and row 2 from index 2.
		if (flipVertically) {
			flipped = new int[regionWidth * regionHeight];

			for (int row = 0; row < regionHeight; ++row) {
				int dst = row * regionWidth;
				int src = (regionHeight - row - 1) * rowLength + offset;

				for (int column = 0; column < regionWidth; ++column) {
					flipped[dst++] = pixels[src++];
				}
			}

			pixels = flipped;
			offset = 0;
			rowLength = regionWidth;
		}

		this.context.bindTexture(this);
		// The row-length setting is touched only when source rows are not packed, and is reset to
		// 0 after the upload.
		if (regionWidth != rowLength) {
			OpenGL.glPixelStorei(3314, rowLength);
		}

		// GL rows count from the bottom: with texture height 256, y 10 and regionHeight 20, the
		// block's lowest row lands at 226.
		OpenGL.glTexSubImage2Di(this.target, 0, x, this.height - y - regionHeight, regionWidth, regionHeight, 32993, this.context.intPixelType, pixels, offset);
		if (regionWidth != rowLength) {
			OpenGL.glPixelStorei(3314, 0);
		}

	}

	@Override
	Attachable getView(int level) {
		return new FramebufferAttachment3(this, level);
	}

	@Override
	void updateSubImageByteFlip(int x, int y, int regionWidth, int regionHeight, byte[] pixels, RenderTarget pixelFormat, int offset, int rowLength, boolean flipVertically) {
		if (rowLength == 0) {
			rowLength = regionWidth;
		}

		byte[] flipped;
		int row;
		int dst;
		int src;
		int index;
		if (flipVertically) {
			flipped = new byte[regionWidth * regionHeight * pixelFormat.subtype * 951939401];

			for (row = 0; row < regionHeight; ++row) {
				dst = row * (regionWidth * pixelFormat.subtype * 951939401);
				src = (regionHeight - row - 1) * (rowLength * pixelFormat.subtype * 951939401) + offset;

				for (index = 0; index < regionWidth * pixelFormat.subtype * 951939401; ++index) {
					flipped[dst++] = pixels[src++];
				}
			}

			pixels = flipped;
			offset = 0;
			rowLength = regionWidth;
		}

		this.context.bindTexture(this);
		// Pixel store 3317 goes to 1 before the upload and back to 4 after it, whether or not the
		// row-length setting also changes.
		OpenGL.glPixelStorei(3317, 1);
		if (rowLength != regionWidth) {
			OpenGL.glPixelStorei(3314, rowLength);
		}

		OpenGL.glTexSubImage2Dub(this.target, 0, x, this.height - y - regionHeight, regionWidth, regionHeight, GlContext.getFormat(pixelFormat), 5121, pixels, offset);
		if (rowLength != regionWidth) {
			OpenGL.glPixelStorei(3314, 0);
		}

		OpenGL.glPixelStorei(3317, 4);
	}

	@Override
	Framebuffered openByteWriter(int level) {
		return new FramebufferAttachment3(this, level);
	}

	@Override
	void setWrapB(boolean repeatS, boolean repeatT) {
		if (this.target == 3553) {
			this.context.bindTexture(this);
			OpenGL.glTexParameteri(this.target, 10242, repeatS ? '\u2901' : 33071);
			OpenGL.glTexParameteri(this.target, 10243, repeatT ? '\u2901' : 33071);
		}
	}

	@Override
	Attachable openByteReader(int level) {
		return new FramebufferAttachment3(this, level);
	}

	@Override
	void setWrapC(boolean repeatS, boolean repeatT) {
		if (this.target == 3553) {
			this.context.bindTexture(this);
			OpenGL.glTexParameteri(this.target, 10242, repeatS ? '\u2901' : 33071);
			OpenGL.glTexParameteri(this.target, 10243, repeatT ? '\u2901' : 33071);
		}
	}

	@Override
	void updateSubImageByteFlipB(int x, int y, int regionWidth, int regionHeight, byte[] pixels, RenderTarget pixelFormat, int offset, int rowLength, boolean flipVertically) {
		if (rowLength == 0) {
			rowLength = regionWidth;
		}

		byte[] flipped;
		int row;
		int dst;
		int src;
		int index;
		if (flipVertically) {
			flipped = new byte[regionWidth * regionHeight * pixelFormat.subtype * 951939401];

			for (row = 0; row < regionHeight; ++row) {
				dst = row * (regionWidth * pixelFormat.subtype * 951939401);
				src = (regionHeight - row - 1) * (rowLength * pixelFormat.subtype * 951939401) + offset;

				for (index = 0; index < regionWidth * pixelFormat.subtype * 951939401; ++index) {
					flipped[dst++] = pixels[src++];
				}
			}

			pixels = flipped;
			offset = 0;
			rowLength = regionWidth;
		}

		this.context.bindTexture(this);
		OpenGL.glPixelStorei(3317, 1);
		if (rowLength != regionWidth) {
			OpenGL.glPixelStorei(3314, rowLength);
		}

		OpenGL.glTexSubImage2Dub(this.target, 0, x, this.height - y - regionHeight, regionWidth, regionHeight, GlContext.getFormat(pixelFormat), 5121, pixels, offset);
		if (rowLength != regionWidth) {
			OpenGL.glPixelStorei(3314, 0);
		}

		OpenGL.glPixelStorei(3317, 4);
	}

	@Override
	Attachable openByteReaderB(int level) {
		return new FramebufferAttachment3(this, level);
	}

	@Override
	void updatePixels(int x, int y, int regionWidth, int regionHeight, int[] pixels, int offset, int rowLength, boolean flipVertically) {
		if (rowLength == 0) {
			rowLength = regionWidth;
		}

		int[] flipped;
		if (flipVertically) {
			flipped = new int[regionWidth * regionHeight];

			for (int row = 0; row < regionHeight; ++row) {
				int dst = row * regionWidth;
				int src = (regionHeight - row - 1) * rowLength + offset;

				for (int column = 0; column < regionWidth; ++column) {
					flipped[dst++] = pixels[src++];
				}
			}

			pixels = flipped;
			offset = 0;
			rowLength = regionWidth;
		}

		this.context.bindTexture(this);
		if (regionWidth != rowLength) {
			OpenGL.glPixelStorei(3314, rowLength);
		}

		OpenGL.glTexSubImage2Di(this.target, 0, x, this.height - y - regionHeight, regionWidth, regionHeight, 32993, this.context.intPixelType, pixels, offset);
		if (regionWidth != rowLength) {
			OpenGL.glPixelStorei(3314, 0);
		}

	}

	@Override
	void updateSubImageIntFlipC(int x, int y, int regionWidth, int regionHeight, int[] pixels, int offset, int rowLength, boolean flipVertically) {
		if (rowLength == 0) {
			rowLength = regionWidth;
		}

		int[] flipped;
		if (flipVertically) {
			flipped = new int[regionWidth * regionHeight];

			for (int row = 0; row < regionHeight; ++row) {
				int dst = row * regionWidth;
				int src = (regionHeight - row - 1) * rowLength + offset;

				for (int column = 0; column < regionWidth; ++column) {
					flipped[dst++] = pixels[src++];
				}
			}

			pixels = flipped;
			offset = 0;
			rowLength = regionWidth;
		}

		this.context.bindTexture(this);
		if (regionWidth != rowLength) {
			OpenGL.glPixelStorei(3314, rowLength);
		}

		OpenGL.glTexSubImage2Di(this.target, 0, x, this.height - y - regionHeight, regionWidth, regionHeight, 32993, this.context.intPixelType, pixels, offset);
		if (regionWidth != rowLength) {
			OpenGL.glPixelStorei(3314, 0);
		}

	}

	@Override
	void copySubImage(int x, int y, int regionWidth, int regionHeight, int srcX, int srcY) {
		UiLayoutHelper renderTarget = this.context.getViewport(1906407831);
		if (renderTarget != null) {
			int flippedSrcY = renderTarget.getHeight() - (srcY + regionHeight);
			this.context.bindTexture(this);
			OpenGL.glCopyTexSubImage2D(this.target, 0, x, this.height - (y + regionHeight), srcX, flippedSrcY, regionWidth, regionHeight);
			OpenGL.glFlush();
		}
	}

	@Override
	void copyFromScreen(int x, int y, int regionWidth, int regionHeight, int srcX, int srcY) {
		UiLayoutHelper renderTarget = this.context.getViewport(1906407831);
		if (renderTarget != null) {
			int flippedSrcY = renderTarget.getHeight() - (srcY + regionHeight);
			this.context.bindTexture(this);
			OpenGL.glCopyTexSubImage2D(this.target, 0, x, this.height - (y + regionHeight), srcX, flippedSrcY, regionWidth, regionHeight);
			OpenGL.glFlush();
		}
	}

	@Override
	Attachable openIntWriterB(int level) {
		return new FramebufferAttachment3(this, level);
	}

	@Override
	void updateSubImageIntFlipD(int x, int y, int regionWidth, int regionHeight, int[] pixels, int offset, int rowLength, boolean flipVertically) {
		if (rowLength == 0) {
			rowLength = regionWidth;
		}

		int[] flipped;
		if (flipVertically) {
			flipped = new int[regionWidth * regionHeight];

			for (int row = 0; row < regionHeight; ++row) {
				int dst = row * regionWidth;
				int src = (regionHeight - row - 1) * rowLength + offset;

				for (int column = 0; column < regionWidth; ++column) {
					flipped[dst++] = pixels[src++];
				}
			}

			pixels = flipped;
			offset = 0;
			rowLength = regionWidth;
		}

		this.context.bindTexture(this);
		if (regionWidth != rowLength) {
			OpenGL.glPixelStorei(3314, rowLength);
		}

		OpenGL.glTexSubImage2Di(this.target, 0, x, this.height - y - regionHeight, regionWidth, regionHeight, 32993, this.context.intPixelType, pixels, offset);
		if (regionWidth != rowLength) {
			OpenGL.glPixelStorei(3314, 0);
		}

	}

	@Override
	Attachable openIntReaderB(int level) {
		return new FramebufferAttachment3(this, level);
	}
}
