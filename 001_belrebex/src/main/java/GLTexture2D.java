/*
 * Wraps a two-dimensional OpenGL texture object, created on target 3553 (GL_TEXTURE_2D) through
 * the Texture3 superclass, and fills it from no data or from int, byte or float pixel arrays. When
 * the context lacks non-power-of-two support, each constructor rounds the stored width and height
 * up to powers of two. It records in scaleU and scaleV the fraction of the padded texture that the
 * image covers, and resamples any supplied pixels to the padded size first. Every upload,
 * sub-image write, readback and wrap change binds the texture through the shared context before
 * its GL calls, and restores any pixel-store setting it changed.
 */
package unnamed;
import jaggl.OpenGL;

public class GLTexture2D extends Texture3 implements Texture2D
{
    /**
     * Fraction of the allocated height that holds image data: 1 when sizes are used as given,
     * otherwise the image height divided by the padded height, e.g. 60 / 64 = 0.9375.
     */
    float scaleV;
    /**
     * Allocated texture height in texels, which can exceed the requested image height after
     * padding; readbacks size their temporary buffer from width and height.
     */
    int height;
    int width;
    /**
     * Fraction of the allocated width covered by image data, e.g. a 300-wide image in a 512-wide
     * texture gives 300 / 512 = 0.5859375.
     */
    float scaleU;

    @Override
    public boolean isMutable()
    {
        return true;
    }

    @Override
    public int getWidth()
    {
        return width;
    }

    @Override
    public int getHeight()
    {
        return height;
    }

    @Override
    public float scaleToU(float coord)
    {
        // Divides by the allocated width, not the image width, so a texel coordinate maps into the
        // padded texture space: coordinate 64 in a 128-wide texture gives 0.5.
        return coord / width;
    }

    @Override
    public float normalizeU(float coord)
    {
        return coord / width;
    }

    @Override
    public float normalizeV(float coord)
    {
        return coord / height;
    }

    @Override
    public float getScaleU()
    {
        return scaleU;
    }

    @Override
    public float getScaleV()
    {
        return scaleV;
    }

    @Override
    public boolean isComplete()
    {
        return true;
    }

    /**
     * Allocates storage with no initial data: glTexImage2Dub gets a null array, so GL reserves
     * width by height texels of the chosen format and type for later sub-image writes. The texel
     * count given to the superclass is the unpadded imageWidth * imageHeight.
     */
    GLTexture2D(OpenGLRenderer renderer, TextureFormat textureFormat, DataType textureDataType, int imageWidth, int imageHeight)
    {
        super(renderer, 3553, textureFormat, textureDataType, imageWidth * imageHeight, false);
        // without non-power-of-two support the texture is padded up to the next power of two
        if (!this.context.supportsNonPowerOfTwo)
        {
            // Example: a 100 by 60 image becomes a 128 by 64 texture, giving scaleU 100 / 128 =
            // 0.78125 and scaleV 60 / 64 = 0.9375.
            width = MathUtil.nextPowerOfTwo(imageWidth, -187244685);
            height = MathUtil.nextPowerOfTwo(imageHeight, -1560037123);
            scaleU = (float) imageWidth / (float) width;
            scaleV = (float) imageHeight / (float) height;
        }
        else
        {
            width = imageWidth;
            height = imageHeight;
            scaleU = 1.0F;
            scaleV = 1.0F;
        }
        // The texture must be bound first because glTexImage2D writes to whatever texture is bound
        // on the target, not to a named object.
        this.context.bind(this);
        // A null array with offset 0 only reserves storage; the contents stay undefined until a
        // put or update method writes them.
        OpenGL.glTexImage2Dub(target, 0, OpenGLRenderer.getInternalFormat(format, dataType), width, height, 0, OpenGLRenderer.getGlFormat(format), OpenGLRenderer.getGlDataType(dataType), null, 0);
    }

    /**
     * Builds an RGBA byte texture from packed int pixels starting at offset, with rowLength ints
     * between row starts in the source, where 0 means rows are tightly packed as
     * GL_UNPACK_ROW_LENGTH defines.
     */
    GLTexture2D(OpenGLRenderer renderer, int imageWidth, int imageHeight, boolean mipmapped, int[] pixels, int offset, int rowLength)
    {
        super(renderer, 3553, TextureFormat.RGBA, DataType.BYTE, imageWidth * imageHeight, mipmapped);
        if (!this.context.supportsNonPowerOfTwo)
        {
            width = MathUtil.nextPowerOfTwo(imageWidth, -1357750571);
            height = MathUtil.nextPowerOfTwo(imageHeight, -1645554045);
            scaleU = (float) imageWidth / (float) width;
            scaleV = (float) imageHeight / (float) height;
            // Resampling is skipped when both sides are already powers of two, so the caller's
            // array and layout are uploaded as given.
            if (imageWidth != width || imageHeight != height)
            {
                // After resampling, offset 0 and row length width describe the returned array,
                // replacing the caller's layout for the upload below.
                pixels = this.context.scaleIntPixels(imageWidth, imageHeight, width, height, pixels, offset, rowLength, 1787801176);
                offset = 0;
                rowLength = width;
            }
        }
        else
        {
            width = imageWidth;
            height = imageHeight;
            scaleU = 1.0F;
            scaleV = 1.0F;
        }
        this.context.bind(this);
        // The mipmap helper takes no offset or row length, so it is used only for a tightly packed
        // source starting at index 0. Any other layout goes through one glTexImage2D call that
        // honours them. After padding, rowLength equals width, so a padded texture takes the
        // single-level path even when mipmapped is set.
        if (mipmapped && rowLength == 0 && offset == 0)
            uploadIntPixels(target, imageWidth, imageHeight, pixels);
        else
        {
            // 3314 is GL_UNPACK_ROW_LENGTH; it is set only around this upload and put back to 0,
            // so later uploads that assume packed rows are not skewed.
            OpenGL.glPixelStorei(3314, rowLength);
            // 6408 (GL_RGBA) is the internal format and 32993 (GL_BGRA) the source component
            // order. The offset is scaled by 4, the byte size of one int, while the byte-array
            // uploads pass it unscaled.
            OpenGL.glTexImage2Di(target, 0, 6408, width, height, 0, 32993, this.context.intDataType, pixels, offset * 4);
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    /**
     * Byte-array variant whose format may be a plain or DXT-compressed one; when padding,
     * scaleBytePixels gets an extra argument derived from textureFormat.subtype.
     */
    GLTexture2D(OpenGLRenderer renderer, TextureFormat textureFormat, int imageWidth, int imageHeight, boolean mipmapped, byte[] pixels, int offset, int rowLength)
    {
        super(renderer, 3553, textureFormat, DataType.BYTE, imageWidth * imageHeight, mipmapped);
        if (!this.context.supportsNonPowerOfTwo)
        {
            width = MathUtil.nextPowerOfTwo(imageWidth, -247295642);
            height = MathUtil.nextPowerOfTwo(imageHeight, 50349838);
            scaleU = (float) imageWidth / (float) width;
            scaleV = (float) imageHeight / (float) height;
            if (imageWidth != width || imageHeight != height)
            {
                pixels = this.context.scaleBytePixels(imageWidth, imageHeight, width, height, pixels, offset, rowLength, textureFormat.subtype * 951939401, 1327823550);
                offset = 0;
                rowLength = width;
            }
        }
        else
        {
            width = imageWidth;
            height = imageHeight;
            scaleU = 1.0F;
            scaleV = 1.0F;
        }
        this.context.bind(this);
        // 3317 is GL_UNPACK_ALIGNMENT; setting it to 1 lets source rows of any byte length be read
        // without four-byte padding, e.g. a 5-texel row of 3-byte texels is 15 bytes. The default
        // 4 is restored at the end.
        OpenGL.glPixelStorei(3317, 1);
        if (mipmapped && rowLength == 0 && offset == 0)
            uploadBytePixels(target, imageWidth, imageHeight, pixels);
        else
        {
            // Row length affects only this uncompressed path. The compressed branches pass their
            // image size in bytes as width * height / 2 for DXT1 and width * height for DXT5, half
            // a byte and one byte per texel. For a 256 by 256 image that is 32768 and 65536 bytes.
            // 5121 is GL_UNSIGNED_BYTE.
            OpenGL.glPixelStorei(3314, rowLength);
            // compressed formats: 33777 and 33779 are the S3TC DXT1 / DXT5 internal formats
            if (format == TextureFormat.DXT1)
                OpenGL.glCompressedTexImage2Dub(target, 0, 33777, imageWidth, imageHeight, 0, imageWidth * imageHeight / 2, pixels, offset);
            else if (format == TextureFormat.DXT5)
                OpenGL.glCompressedTexImage2Dub(target, 0, 33779, imageWidth, imageHeight, 0, imageWidth * imageHeight, pixels, offset);
            else
                OpenGL.glTexImage2Dub(target, 0, OpenGLRenderer.getInternalFormat(format, dataType), width, height, 0, OpenGLRenderer.getGlFormat(format), 5121, pixels, offset);
            OpenGL.glPixelStorei(3314, 0);
        }
        OpenGL.glPixelStorei(3317, 4);
    }

    /**
     * Overwrites a level 0 region at (x, y) with byte pixels in pixelFormat, whose GL format may
     * differ from the texture's own. Alignment 1 and the given row length hold only for this call
     * and are then restored to 4 and 0. The region has to lie within width by height.
     */
    @Override
    public void putBytePixels(int x, int y, int regionWidth, int regionHeight, byte[] pixels, TextureFormat pixelFormat, int offset, int rowLength)
    {
        context.bind(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(target, 0, x, y, regionWidth, regionHeight, OpenGLRenderer.getGlFormat(pixelFormat), 5121, pixels, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    /**
     * Writes a level 0 region from BGRA-ordered int pixels using the context's int data type. It
     * leaves the unpack alignment alone, since each row of ints is already a multiple of four
     * bytes.
     */
    @Override
    public void putIntPixels(int x, int y, int regionWidth, int regionHeight, int[] pixels, int offset, int rowLength)
    {
        context.bind(this);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Di(target, 0, x, y, regionWidth, regionHeight, 32993, context.intDataType, pixels, offset * 4);
        OpenGL.glPixelStorei(3314, 0);
    }

    /**
     * Performs the same sub-image write as putIntPixels, with the same row-length handling.
     */
    @Override
    public void updateIntPixels(int x, int y, int regionWidth, int regionHeight, int[] pixels, int offset, int rowLength)
    {
        context.bind(this);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Di(target, 0, x, y, regionWidth, regionHeight, 32993, context.intDataType, pixels, offset * 4);
        OpenGL.glPixelStorei(3314, 0);
    }

    /**
     * glGetTexImage cannot fetch a sub-rectangle, so the whole level 0 image is read into a
     * temporary width by height buffer and the requested region is copied out of it.
     */
    @Override
    public void readIntPixels(int x, int y, int regionWidth, int regionHeight, int[] destination, int offset)
    {
        int[] texels = new int[width * height];
        context.bind(this);
        // Components come back as 5121 (unsigned byte) in 32993 (BGRA) order, one texel per int.
        // Destination row r takes texture row y + regionHeight - 1 - r, e.g. with y 10 and
        // regionHeight 4, row 0 gets texture row 13 and row 3 gets row 10.
        OpenGL.glGetTexImagei(target, 0, 32993, 5121, texels, 0);
        // rows are copied in reverse order
        for (int row = 0; row < regionHeight; row++)
            System.arraycopy(texels, (y + (regionHeight - 1) - row) * width + x, destination, offset + row * regionWidth, regionWidth);
    }

    /**
     * Float-array variant with the same padding, resampling and mipmap-path rules as the int
     * constructor. Components are 5126 (GL_FLOAT) and the offset is scaled by 4, the byte size of
     * a float.
     */
    GLTexture2D(OpenGLRenderer renderer, TextureFormat textureFormat, int imageWidth, int imageHeight, boolean mipmapped, float[] pixels, int offset, int rowLength)
    {
        super(renderer, 3553, textureFormat, DataType.FLOAT, imageWidth * imageHeight, mipmapped);
        if (!this.context.supportsNonPowerOfTwo)
        {
            width = MathUtil.nextPowerOfTwo(imageWidth, -184679230);
            height = MathUtil.nextPowerOfTwo(imageHeight, -226511384);
            scaleU = (float) imageWidth / (float) width;
            scaleV = (float) imageHeight / (float) height;
            if (imageWidth != width || imageHeight != height)
            {
                pixels = this.context.scaleFloatPixels(imageWidth, imageHeight, width, height, pixels, offset, rowLength, textureFormat.subtype * 951939401, -1002406752);
                offset = 0;
                rowLength = width;
            }
        }
        else
        {
            width = imageWidth;
            height = imageHeight;
            scaleU = 1.0F;
            scaleV = 1.0F;
        }
        this.context.bind(this);
        if (mipmapped && rowLength == 0 && offset == 0)
            uploadFloatPixels(target, imageWidth, imageHeight, pixels);
        else
        {
            OpenGL.glPixelStorei(3314, rowLength);
            OpenGL.glTexImage2Df(target, 0, OpenGLRenderer.getInternalFormat(format, dataType), width, height, 0, OpenGLRenderer.getGlFormat(format), 5126, pixels, offset * 4);
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    // 10497 repeats, 33071 clamps to the edge
    @Override
    public void setClamp(boolean repeatS, boolean repeatT)
    {
        context.bind(this);
        // 10242 and 10243 are GL_TEXTURE_WRAP_S and GL_TEXTURE_WRAP_T. Each axis is set
        // independently, so setClamp(true, false) repeats horizontally and clamps vertically.
        OpenGL.glTexParameteri(target, 10242, repeatS ? 10497 : 33071);
        OpenGL.glTexParameteri(target, 10243, repeatT ? 10497 : 33071);
    }

    /**
     * Sets the same two wrap parameters as setClamp, with true meaning repeat.
     */
    @Override
    public void setWrap(boolean repeatS, boolean repeatT)
    {
        context.bind(this);
        OpenGL.glTexParameteri(target, 10242, repeatS ? 10497 : 33071);
        OpenGL.glTexParameteri(target, 10243, repeatT ? 10497 : 33071);
    }

    /**
     * Same wrap update as setClamp; the texture must be bound because glTexParameteri acts on the
     * bound target.
     */
    @Override
    public void setRepeat(boolean repeatS, boolean repeatT)
    {
        context.bind(this);
        OpenGL.glTexParameteri(target, 10242, repeatS ? 10497 : 33071);
        OpenGL.glTexParameteri(target, 10243, repeatT ? 10497 : 33071);
    }

    /**
     * Same wrap update as setClamp.
     */
    @Override
    public void setTextureWrap(boolean repeatS, boolean repeatT)
    {
        context.bind(this);
        OpenGL.glTexParameteri(target, 10242, repeatS ? 10497 : 33071);
        OpenGL.glTexParameteri(target, 10243, repeatT ? 10497 : 33071);
    }

    /**
     * Same region write as putBytePixels, including the temporary alignment and row-length
     * settings.
     */
    @Override
    public void putBytePixelsAt(int x, int y, int regionWidth, int regionHeight, byte[] pixels, TextureFormat pixelFormat, int offset, int rowLength)
    {
        context.bind(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(target, 0, x, y, regionWidth, regionHeight, OpenGLRenderer.getGlFormat(pixelFormat), 5121, pixels, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    /**
     * Same region write as putBytePixels.
     */
    @Override
    public void putBytePixelsSpan(int x, int y, int regionWidth, int regionHeight, byte[] pixels, TextureFormat pixelFormat, int offset, int rowLength)
    {
        context.bind(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(target, 0, x, y, regionWidth, regionHeight, OpenGLRenderer.getGlFormat(pixelFormat), 5121, pixels, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public void putBytePixelsBlock(int x, int y, int regionWidth, int regionHeight, byte[] pixels, TextureFormat pixelFormat, int offset, int rowLength)
    {
        context.bind(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(target, 0, x, y, regionWidth, regionHeight, OpenGLRenderer.getGlFormat(pixelFormat), 5121, pixels, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public void putBytePixelsRegion(int x, int y, int regionWidth, int regionHeight, byte[] pixels, TextureFormat pixelFormat, int offset, int rowLength)
    {
        context.bind(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(target, 0, x, y, regionWidth, regionHeight, OpenGLRenderer.getGlFormat(pixelFormat), 5121, pixels, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public void putBytePixelsTail(int x, int y, int regionWidth, int regionHeight, byte[] pixels, TextureFormat pixelFormat, int offset, int rowLength)
    {
        context.bind(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(target, 0, x, y, regionWidth, regionHeight, OpenGLRenderer.getGlFormat(pixelFormat), 5121, pixels, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    /**
     * Same full-image readback and row-reversed copy as readIntPixels. The temporary buffer costs
     * width * height ints on each call, e.g. 1 MiB for a 512 by 512 texture.
     */
    @Override
    public void readIntPixelsAt(int x, int y, int regionWidth, int regionHeight, int[] destination, int offset)
    {
        int[] texels = new int[width * height];
        context.bind(this);
        OpenGL.glGetTexImagei(target, 0, 32993, 5121, texels, 0);
        for (int row = 0; row < regionHeight; row++)
            System.arraycopy(texels, (y + (regionHeight - 1) - row) * width + x, destination, offset + row * regionWidth, regionWidth);
    }

    @Override
    public float normalizeUAlt(float coord)
    {
        // Like normalizeU, divides by the allocated width rather than the image width.
        return coord / width;
    }

    @Override
    public float normalizeUBias(float coord)
    {
        return coord / width;
    }

    @Override
    public float normalizeVAlt(float coord)
    {
        return coord / height;
    }

    @Override
    public float normalizeVBias(float coord)
    {
        return coord / height;
    }

    @Override
    public float getScaleUAlt()
    {
        return scaleU;
    }

    @Override
    public float getScaleVAlt()
    {
        return scaleV;
    }

    @Override
    public float getScaleVSecond()
    {
        return scaleV;
    }

    @Override
    public float getScaleVBias()
    {
        return scaleV;
    }

    @Override
    public float getTexelScaleV()
    {
        return scaleV;
    }

    /**
     * Validity is decided wholly by the superclass; the other isValid variants below defer to the
     * same call.
     */
    @Override
    public boolean isValid()
    {
        return super.isValid();
    }

    @Override
    public boolean isValidThird()
    {
        return super.isValid();
    }

    @Override
    public boolean isValidSecond()
    {
        return super.isValid();
    }

    @Override
    public boolean isValidAlt()
    {
        return super.isValid();
    }

    /**
     * Binding with a filter is handled by the superclass; bindToAlt and bindToSecond forward to
     * the same method.
     */
    @Override
    public void bindTo(TextureFilter filter)
    {
        super.bindTo(filter);
    }

    @Override
    public void bindToAlt(TextureFilter filter)
    {
        super.bindTo(filter);
    }

    @Override
    public void bindToSecond(TextureFilter filter)
    {
        super.bindTo(filter);
    }

    @Override
    public void release()
    {
        super.release();
    }

    @Override
    public void releaseAlt()
    {
        super.release();
    }

    /**
     * delete and dispose both end in the superclass delete.
     */
    @Override
    public void delete()
    {
        super.delete();
    }

    @Override
    public void dispose()
    {
        super.delete();
    }

    /**
     * Returns the allocated, possibly padded width, the same value as getWidth.
     */
    @Override
    public int getTextureWidth()
    {
        return width;
    }

    @Override
    public int getTextureHeight()
    {
        return height;
    }

    /**
     * Each call creates a new TextureAttachment for the given mip level; newAttachment and
     * makeAttachment do the same.
     */
    @Override
    public FramebufferAttachment createAttachment(int level)
    {
        return new TextureAttachment(this, level);
    }

    @Override
    public FramebufferAttachment newAttachment(int level)
    {
        return new TextureAttachment(this, level);
    }

    @Override
    public FramebufferAttachment makeAttachment(int level)
    {
        return new TextureAttachment(this, level);
    }
}
