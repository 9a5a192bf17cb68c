/*
 * Creates and updates OpenGL textures through a GlContext: empty, copied from the current render
 * target, or filled from int, float or byte pixel arrays. Every constructor stores the size, binds
 * the texture, fills it when it has a source, and ends with setFiltering(true). Callers give rows
 * top-down while the texture stores them bottom-up. Uploads therefore either reverse the row order
 * or convert y as height - y - regionHeight, and getPixels reverses rows again on the way out.
 * Pixel-store parameters changed for an upload are set back to fixed values (0 and 4) once it is
 * done.
 */
package unnamed;
import jaggl.OpenGL;

public class Texture2D extends Texture {
    int height;
    int width;

    Texture2D(GlContext glToolkit, int textureTarget, DateFormatting textureFormat, TrigTables textureDataType, int texWidth, int texHeight) {
	super(glToolkit, textureTarget, textureFormat, textureDataType, texWidth * texHeight, false);
	width = texWidth;
	height = texHeight;
	toolkit.bindTexture(this);
	// Allocates storage only: with a null array the contents stay undefined until a sub-image
	// update or a copy fills them.
	OpenGL.glTexImage2Dub(target, 0, GlContext.getInternalFormat(format, dataType), texWidth, texHeight, 0, GlContext.getFormat(format), 5121, null, 0);
	setFiltering(true);
    }

    Texture2D(GlContext glToolkit, int textureTarget, int srcX, int srcY, int texWidth, int texHeight) {
	super(glToolkit, textureTarget, DateFormatting.RGB, TrigTables.UNSIGNED_BYTE, texWidth * texHeight, false);
	width = texWidth;
	height = texHeight;
	toolkit.bindTexture(this);
	GameConstants gameConstants = toolkit.getCurrentTarget(-1581433486);
	// With no current render target, no image is specified at all and only filtering is set.
	if (gameConstants != null) {
	    // framebuffer rows are counted from the bottom
	    int flippedY = gameConstants.getHeight() - (srcY + texHeight);
	    int internalFormat = GlContext.getInternalFormat(format, dataType);
	    // For a 600-high target, srcY 0 and texHeight 32 copy from framebuffer row 568, the bottom
	    // edge of the requested strip.
	    OpenGL.glCopyTexImage2D(target, 0, internalFormat, srcX, flippedY, texWidth, texHeight, 0);
	}
	setFiltering(true);
    }

    Texture2D(GlContext glToolkit, int textureTarget, int texWidth, int texHeight, boolean mipmapped, int[] pixels, int rowLength, int offset, boolean flipRows) {
	super(glToolkit, textureTarget, DateFormatting.RGBA, TrigTables.UNSIGNED_BYTE, texWidth * texHeight, mipmapped);
	width = texWidth;
	height = texHeight;
	if (flipRows) {
	    // reverse the row order
	    int[] flipped = new int[pixels.length];
	    // With texHeight 4, destination row 0 takes source row 3; rows keep the source offset and
	    // row length, so the layout matches what the upload below expects.
	    int stride = rowLength == 0 ? texWidth : rowLength;
	    for (int row = 0; row < texHeight; row++) {
		int dst = offset + row * stride;
		int src = offset + (texHeight - row - 1) * stride;
		for (int col = 0; col < texWidth; col++)
		    flipped[dst++] = pixels[src++];
	    }
	    pixels = flipped;
	}
	toolkit.bindTexture(this);
	// The mipmap builder takes neither a row length nor an offset. Mipmaps are therefore built
	// only for a packed array starting at index 0 and off the 34037 target; every other case
	// uploads level 0 alone.
	if (target != 34037 && mipmapped && rowLength == 0 && offset == 0) {
	    buildIntMipmaps(target, GlContext.getInternalFormat(format, dataType), width, height, 32993, toolkit.intPixelType, pixels);
	    setMipmapped(true);
	} else {
	    // A rowLength of 0 means rows are packed at texWidth; the setting goes back to 0 after the
	    // upload.
	    OpenGL.glPixelStorei(3314, rowLength);
	    // The offset counts ints, so it is scaled by 4, the byte size of an int.
	    OpenGL.glTexImage2Di(target, 0, GlContext.getInternalFormat(format, dataType), width, height, 0, 32993, toolkit.intPixelType, pixels, offset * 4);
	    OpenGL.glPixelStorei(3314, 0);
	    setMipmapped(false);
	}
	setFiltering(true);
    }

    Texture2D(GlContext glToolkit, int textureTarget, DateFormatting textureFormat, TrigTables textureDataType, int texWidth, int texHeight, boolean mipmapped, float[] pixels, DateFormatting pixelFormat) {
	super(glToolkit, textureTarget, textureFormat, textureDataType, texWidth * texHeight, mipmapped);
	width = texWidth;
	height = texHeight;
	toolkit.bindTexture(this);
	// The float path takes no row length or offset, so only the target and the mipmapped flag
	// decide. pixelFormat describes the source data and may differ from the texture's own format.
	if (mipmapped && target != 34037) {
	    buildFloatMipmaps(textureTarget, GlContext.getInternalFormat(format, dataType), texWidth, texHeight, pixelFormat, pixels);
	    setMipmapped(true);
	} else {
	    OpenGL.glTexImage2Df(target, 0, GlContext.getInternalFormat(format, dataType), width, height, 0, GlContext.getFormat(pixelFormat), 5126, pixels, 0);
	    setMipmapped(false);
	}
	setFiltering(true);
    }

    void setRepeat(boolean repeatS, boolean repeatT) {
	// Only the 3553 target gets wrap settings here; other targets are left as they are.
	if (target == 3553) {
	    toolkit.bindTexture(this);
	    OpenGL.glTexParameteri(target, 10242, repeatS ? 10497 : 33071);
	    OpenGL.glTexParameteri(target, 10243, repeatT ? 10497 : 33071);
	}
    }

    void getPixels(int x, int y, int regionWidth, int regionHeight, int[] dest, int[] buffer, int destOffset) {
	// A supplied buffer must hold the whole level, width * height ints, because the full image is
	// read before the region is cut out.
	int[] texels = buffer == null ? new int[width * height] : buffer;
	toolkit.bindTexture(this);
	OpenGL.glGetTexImagei(target, 0, 32993, 5121, texels, 0);
	// Destination row r takes texture row y + regionHeight - 1 - r. With y 0 and regionHeight 2,
	// row 0 comes from texture row 1 and row 1 from row 0.
	for (int row = 0; row < regionHeight; row++)
	    System.arraycopy(texels, (y + (regionHeight - 1) - row) * width + x, dest, destOffset + row * regionWidth, regionWidth);
    }

    /**
     * The reader and the writer both wrap a FramebufferAttachment around this texture and the
     * given mip level.
     */
    PixelReader createPixelReader(int level) {
	return new FramebufferAttachment(this, level);
    }

    PixelWriter createPixelWriter(int level) {
	return new FramebufferAttachment(this, level);
    }

    void updateSubPixels(int x, int y, int regionWidth, int regionHeight, int[] pixels, int offset, int scanline, boolean flipRows) {
	// A scanline of 0 means the source rows are packed at regionWidth.
	if (scanline == 0)
	    scanline = regionWidth;
	// The flipped copy is compact, so offset and scanline are reset to match it and the row-length
	// setting below is skipped.
	if (flipRows) {
	    int[] flipped = new int[regionWidth * regionHeight];
	    for (int row = 0; row < regionHeight; row++) {
		int dst = row * regionWidth;
		int src = (regionHeight - row - 1) * scanline + offset;
		for (int col = 0; col < regionWidth; col++)
		    flipped[dst++] = pixels[src++];
	    }
	    pixels = flipped;
	    offset = 0;
	    scanline = regionWidth;
	}
	toolkit.bindTexture(this);
	if (regionWidth != scanline)
	    OpenGL.glPixelStorei(3314, scanline);
	// Rows count from the bottom: with height 256, y 0 and regionHeight 32, the region lands at
	// texture row 224.
	OpenGL.glTexSubImage2Di(target, 0, x, height - y - regionHeight, regionWidth, regionHeight, 32993, toolkit.intPixelType, pixels, offset);
	if (regionWidth != scanline)
	    OpenGL.glPixelStorei(3314, 0);
    }

    Texture2D(GlContext glToolkit, int textureTarget, DateFormatting textureFormat, TrigTables textureDataType, int texWidth, int texHeight, boolean mipmapped, byte[] pixels, DateFormatting pixelFormat,
	      boolean flipRows) {
	super(glToolkit, textureTarget, textureFormat, textureDataType, texWidth * texHeight, mipmapped);
	width = texWidth;
	height = texHeight;
	// This flip expects rows packed at texWidth starting at index 0, unlike the int constructor,
	// which honours offset and row length.
	if (flipRows) {
	    // reverse the row order
	    byte[] flipped = new byte[pixels.length];
	    for (int row = 0; row < texHeight; row++) {
		int dst = row * texWidth;
		int src = (texHeight - row - 1) * texWidth;
		for (int col = 0; col < texWidth; col++)
		    flipped[dst++] = pixels[src++];
	    }
	    pixels = flipped;
	}
	toolkit.bindTexture(this);
	// Parameter 3317 is set to 1 for byte uploads and to 4 once done; updateSubPixelsBytes does
	// the same.
	OpenGL.glPixelStorei(3317, 1);
	if (mipmapped && target != 34037) {
	    buildByteMipmaps(textureTarget, GlContext.getInternalFormat(format, dataType), texWidth, texHeight, pixelFormat, pixels);
	    setMipmapped(true);
	} else {
	    OpenGL.glTexImage2Dub(target, 0, GlContext.getInternalFormat(format, dataType), width, height, 0, GlContext.getFormat(pixelFormat), 5121, pixels, 0);
	    setMipmapped(false);
	}
	OpenGL.glPixelStorei(3317, 4);
	setFiltering(true);
    }

    void updateSubPixelsBytes(int x, int y, int regionWidth, int regionHeight, byte[] pixels, DateFormatting pixelFormat, int offset, int scanline, boolean flipRows) {
	if (scanline == 0)
	    scanline = regionWidth;
	if (flipRows) {
	    // Spans here count bytes of pixels, scaled from pixel counts by bytesPerPixel, and offset
	    // is a byte index.
	    int bytesPerPixel = pixelFormat.componentCount * 85057111;
	    int rowBytes = bytesPerPixel * regionWidth;
	    int scanlineBytes = bytesPerPixel * scanline;
	    byte[] flipped = new byte[rowBytes * regionHeight];
	    for (int row = 0; row < regionHeight; row++) {
		int dst = row * rowBytes;
		int src = (regionHeight - row - 1) * scanlineBytes + offset;
		for (int col = 0; col < rowBytes; col++)
		    flipped[dst++] = pixels[src++];
	    }
	    pixels = flipped;
	    offset = 0;
	    scanline = regionWidth;
	}
	toolkit.bindTexture(this);
	OpenGL.glPixelStorei(3317, 1);
	if (scanline != regionWidth)
	    OpenGL.glPixelStorei(3314, scanline);
	OpenGL.glTexSubImage2Dub(target, 0, x, height - y - regionHeight, regionWidth, regionHeight, GlContext.getFormat(pixelFormat), 5121, pixels, offset);
	if (scanline != regionWidth)
	    OpenGL.glPixelStorei(3314, 0);
	OpenGL.glPixelStorei(3317, 4);
    }

    void copyFromFrameBuffer(int x, int y, int regionWidth, int regionHeight, int srcX, int srcY) {
	GameConstants gameConstants = toolkit.getCurrentTarget(-2137605351);
	if (gameConstants != null) {
	    // A null render target makes this a no-op. The source y is converted to the framebuffer's
	    // bottom-up rows, and the destination y to texture rows in the same way.
	    int flippedSrcY = gameConstants.getHeight() - (srcY + regionHeight);
	    toolkit.bindTexture(this);
	    OpenGL.glCopyTexSubImage2D(target, 0, x, height - (y + regionHeight), srcX, flippedSrcY, regionWidth, regionHeight);
	    OpenGL.glFlush();
	}
    }

    void copyFromFrameBufferOffset(int x, int y, int regionWidth, int regionHeight, int srcX, int srcY) {
	GameConstants gameConstants = toolkit.getCurrentTarget(383794907);
	if (gameConstants != null) {
	    int flippedSrcY = gameConstants.getHeight() - (srcY + regionHeight);
	    toolkit.bindTexture(this);
	    OpenGL.glCopyTexSubImage2D(target, 0, x, height - (y + regionHeight), srcX, flippedSrcY, regionWidth, regionHeight);
	    OpenGL.glFlush();
	}
    }
}
