/*
 * Wraps an OpenGL 2D texture (target 3553, GL_TEXTURE_2D) built from int, byte or float pixels, or
 * left empty. Each constructor picks the stored size: the given size when the context supports
 * non-power-of-two textures, otherwise the nextPowerOfTwo results, with scaleX and scaleY holding
 * the fraction the image covers; data is then re-laid into the larger buffer before upload. Every
 * operation binds the texture through the context first, because the GL calls act on whatever
 * texture is bound, and any unpack setting it changes is put back afterwards. Most interface
 * methods are aliases sharing a few bodies for wrap mode, sub-image upload, read-back, size, scale
 * and normalization.
 */
package unnamed;

import jaggl.OpenGL;

public class GlTexture2D extends Texture2 implements AudioEngine2 {
    /**
     * The share of the stored texture that the image covers on each axis, 1.0 when no padding
     * happens; getMaxU and getMaxV return them as the largest coordinates the image reaches.
     */
    final float scaleY, scaleX;

    /**
     * The stored, possibly padded size rather than the size passed in; full uploads, read-back
     * strides and the divisor in each normalizing method all use these.
     */
    final int height, width;

    @Override
    public boolean isTiled() {
        return true;
    }

    GlTexture2D(GlContext glContext, int v, int w, boolean b, int[] texels, int off, int tight) {
        super(glContext, 3553, RenderTarget.shapeOne, BufferUsage.pointTwo, v * w, b);
        if (!this.context.supportsNpotTextures) {
            // For example, if nextPowerOfTwo yields 128 and 64 for a 100 by 60 image, scaleX is
            // 100/128 = 0.78125 and scaleY is 60/64 = 0.9375.
            this.width = MathUtils.nextPowerOfTwo(v, -1357750571);
            this.height = MathUtils.nextPowerOfTwo(w, -1645554045);
            this.scaleX = (float) v / this.width;
            this.scaleY = (float) w / this.height;
            // Data is copied into a width by height buffer only when a side actually grew; the
            // copy starts at index 0 with rows width ints apart, which is why off and tight are
            // rewritten.
            if (v != this.width || w != this.height) {
                texels = this.context.tileIntsWithCheck(v, w, this.width, this.height, texels, off, tight, 1787801176);
                off = 0;
                tight = this.width;
            }
        } else {
            this.width = v;
            this.height = w;
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
        }
        this.context.bindTexture(this);
        // The mipmap path needs data starting at index 0 with tight 0; padded data has tight set
        // to the padded width, so it goes through the direct upload. uploadFace receives the
        // caller's v and w, not the padded size.
        if (b && tight == 0 && off == 0) uploadFace(target, v, w, texels);
        else {
            // Row length 3314 (GL_UNPACK_ROW_LENGTH) tells GL how many ints separate rows in
            // texels; 0 means rows are packed at the upload width.
            OpenGL.glPixelStorei(3314, tight);
            // Pixels go up as BGRA (32993) with the context's intPixelType into RGBA (6408)
            // storage; off counts ints and is passed times four as a byte offset.
            OpenGL.glTexImage2Di(target, 0, 6408, this.width, this.height, 0, 32993, this.context.intPixelType, texels,
                    off * 4);
            // Resetting row length to 0 keeps later uploads from reading their rows with this
            // stride.
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    @Override
    public float getScaleU(float v) {
        // Turns a texel count into a coordinate of the stored texture by dividing by the padded
        // width, so 50 on a 128-wide store gives 0.390625; toNormalizedV, toNormalizedWidth and
        // toNormalizedDepth do the same, while getScaleV, toNormalizedT and toNormalizedHeightAlt
        // divide by height.
        return v / width;
    }

    GlTexture2D(GlContext glContext, RenderTarget renderTarget, int v, int w, boolean b,
                byte[] bytes, int off, int tight) {
        super(glContext, 3553, renderTarget, BufferUsage.pointTwo, v * w, b);
        if (!this.context.supportsNpotTextures) {
            this.width = MathUtils.nextPowerOfTwo(v, -247295642);
            this.height = MathUtils.nextPowerOfTwo(w, 50349838);
            this.scaleX = (float) v / this.width;
            this.scaleY = (float) w / this.height;
            // When a side grew, tileBytes re-lays the bytes into the padded size, also given the
            // format's subtype, and the upload then reads from index 0 with a row length of width.
            if (v != this.width || w != this.height) {
                bytes = this.context.tileBytes(v, w, this.width, this.height, bytes, off, tight,
                        renderTarget.subtype * 951939401, 1327823550);
                off = 0;
                tight = this.width;
            }
        } else {
            this.width = v;
            this.height = w;
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
        }
        this.context.bindTexture(this);
        // Unpack alignment (3317) drops to 1 because byte rows need not start on four-byte
        // boundaries; it goes back to GL's default of 4 at the end of the constructor.
        OpenGL.glPixelStorei(3317, 1);
        if (b && tight == 0 && off == 0) generateMipmapsBytes(target, v, w, bytes);
        else {
            OpenGL.glPixelStorei(3314, tight);
            // The two compressed formats take a byte count instead of a pixel type: shapeSeven
            // (33777, S3TC DXT1) uses half a byte per texel and shapeFive (33779, DXT5) one byte,
            // so a 128 by 64 texture takes 4096 or 8192 bytes. Other formats map through
            // getInternalFormat and getFormat with unsigned bytes (5121).
            if (format == RenderTarget.shapeSeven)
                OpenGL.glCompressedTexImage2Dub(target, 0, 33777, this.width, this.height, 0,
                        this.width * this.height / 2, bytes, off);
            else if (format == RenderTarget.shapeFive)
                OpenGL.glCompressedTexImage2Dub(target, 0, 33779, this.width, this.height, 0,
                        this.width * this.height, bytes, off);
            else
                OpenGL.glTexImage2Dub(target, 0, GlContext.getInternalFormat(format, dataType), this.width,
                        this.height, 0,
                        GlContext.getFormat(format), 5121, bytes, off);
            OpenGL.glPixelStorei(3314, 0);
        }
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public float toNormalizedV(float v) {
        return v / width;
    }

    @Override
    public float getScaleV(float v) {
        return v / height;
    }

    @Override
    public float getMaxU() {
        return scaleX;
    }

    @Override
    public float getMaxV() {
        return scaleY;
    }

    @Override
    public boolean isValid() {
        // This override answers true regardless of state; the base class's own isValid is reached
        // only through isLoaded, isBound, isResident and isBoundAlt.
        return true;
    }

    @Override
    public void applyWrap(boolean wrapS, boolean wrapT) {
        // Wrap S (10242) and T (10243) are each set to repeat (10497) when true and clamp-to-edge
        // (33071) when false; setWrap, setWrapT and setWrapAlt make the same calls.
        this.context.bindTexture(this);
        OpenGL.glTexParameteri(target, 10242, wrapS ? 10497 : 33071);
        OpenGL.glTexParameteri(target, 10243, wrapT ? 10497 : 33071);
    }

    @Override
    public void uploadIntSubimage(int xOffset, int yOffset, int width, int height, int[] pixels,
                                  int sourceOffset, int rowLength) {
        // Updates part of level 0 from BGRA ints, with rowLength as the stride in ints (0 for
        // packed rows) and sourceOffset times four as the byte offset; uploadIntPixels has the
        // same body.
        this.context.bindTexture(this);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Di(target, 0, xOffset, yOffset, width, height, 32993, context.intPixelType,
                pixels, sourceOffset * 4);
        OpenGL.glPixelStorei(3314, 0);
    }

    @Override
    public void uploadByteFormatted(int x, int y, int width, int height, byte[] data,
                                    RenderTarget format, int offset, int rowLength) {
        // Byte sub-uploads set alignment 1 and the given rowLength, restoring 0 and 4 afterwards
        // so neither leaks into other uploads; the format only chooses the GL pixel format, always
        // with unsigned bytes. uploadByteRegion, uploadByteSubimage, uploadBytePixels,
        // uploadByteData and uploadByteRect share this body.
        this.context.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(target, 0, x, y, width, height, GlContext.getFormat(format), 5121,
                data, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getScaleYAlt() {
        return scaleY;
    }

    @Override
    public Attachable createView(int i) {
        // createView, createLayer and createMipView each wrap this texture and i in a new
        // FramebufferAttachment2.
        return new FramebufferAttachment2(this, i);
    }

    @Override
    public void setWrap(boolean b, boolean bool) {
        this.context.bindTexture(this);
        OpenGL.glTexParameteri(target, 10242, b ? 10497 : 33071);
        OpenGL.glTexParameteri(target, 10243, bool ? 10497 : 33071);
    }

    @Override
    public boolean isLoaded() {
        return super.isValid();
    }

    @Override
    public void releaseTexture() {
        super.release();
    }

    @Override
    public void bindTo(Sentinel sentinel) {
        super.bindTo(sentinel);
    }

    @Override
    public void dispose() {
        // dispose and disposeSafe both call the base delete, whereas release and releaseTexture
        // call the base release.
        super.delete();
    }

    @Override
    public void disposeSafe() {
        super.delete();
    }

    @Override
    public Attachable createLayer(int i) {
        return new FramebufferAttachment2(this, i);
    }

    @Override
    public int getHeightAlt() {
        return height;
    }

    @Override
    public void uploadIntPixels(int left, int top, int columns, int rows, int[] pixels, int offset,
                                int rowLength) {
        context.bindTexture(this);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Di(target, 0, left, top, columns, rows, 32993, context.intPixelType, pixels, offset * 4);
        OpenGL.glPixelStorei(3314, 0);
    }

    @Override
    public float toNormalizedWidth(float v) {
        return v / width;
    }

    @Override
    public void uploadByteRegion(int left, int top, int columns, int rows, byte[] bytes, RenderTarget format,
                                 int offset, int rowLength) {
        context.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(target, 0, left, top, columns, rows, GlContext.getFormat(format), 5121, bytes,
                offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public float toNormalizedDepth(float v) {
        return v / width;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public float toNormalizedT(float v) {
        return v / this.height;
    }

    @Override
    public float toNormalizedHeightAlt(float v) {
        return v / this.height;
    }

    @Override
    public void setWrapT(boolean wrapS, boolean wrapT) {
        this.context.bindTexture(this);
        OpenGL.glTexParameteri(target, 10242, wrapS ? 10497 : 33071);
        OpenGL.glTexParameteri(target, 10243, wrapT ? 10497 : 33071);
    }

    @Override
    public boolean isBound() {
        return super.isValid();
    }

    @Override
    public void uploadByteSubimage(int x, int y, int width, int height, byte[] data,
                                   RenderTarget target, int offset, int rowLength) {
        this.context.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(this.target, 0, x, y, width, height, GlContext.getFormat(target), 5121,
                data, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public Attachable createMipView(int i) {
        return new FramebufferAttachment2(this, i);
    }

    @Override
    public void setWrapAlt(boolean b, boolean bool) {
        this.context.bindTexture(this);
        OpenGL.glTexParameteri(target, 10242, b ? 10497 : 33071);
        OpenGL.glTexParameteri(target, 10243, bool ? 10497 : 33071);
    }

    @Override
    public void uploadBytePixels(int left, int top, int columns, int rows, byte[] bytes,
                                 RenderTarget format, int offset, int rowLength) {
        context.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(target, 0, left, top, columns, rows, GlContext.getFormat(format), 5121, bytes,
                offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public float getScaleXAlt() {
        return scaleX;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void bindAlt(Sentinel sentinel) {
        super.bindTo(sentinel);
    }

    @Override
    public void setFilter(Sentinel sentinel) {
        super.bindTo(sentinel);
    }

    @Override
    public boolean isResident() {
        return super.isValid();
    }

    @Override
    public void readIntPixels(int left, int top, int columns, int rows, int[] pixels, int offset) {
        // The whole of level 0 is read into a buffer of the stored, padded size on every call, and
        // rows are then taken from it with width as the stride; the requested rectangle must lie
        // inside that size or arraycopy throws.
        int[] data = new int[width * height];
        context.bindTexture(this);
        // With top 10 and rows 4, output rows 0 to 3 come from source rows 13, 12, 11 and 10, each
        // columns ints long and placed columns apart starting at offset.
        OpenGL.glGetTexImagei(target, 0, 32993, 5121, data, 0);
        // rows are copied bottom-up
        for (int row = 0; row < rows; row++)
            System.arraycopy(data, (top + (rows - 1) - row) * width + left, pixels,
                    offset + row * columns, columns);
    }

    @Override
    public void readIntPixelsAlt(int left, int top, int columns, int rows, int[] pixels, int offset) {
        int[] data = new int[width * height];
        context.bindTexture(this);
        OpenGL.glGetTexImagei(target, 0, 32993, 5121, data, 0);
        for (int row = 0; row < rows; row++)
            System.arraycopy(data, (top + (rows - 1) - row) * width + left, pixels,
                    offset + row * columns, columns);
    }

    @Override
    public boolean isBoundAlt() {
        return super.isValid();
    }

    @Override
    public float getScaleYFront() {
        return scaleY;
    }

    @Override
    public float getScaleYSide() {
        return scaleY;
    }

    @Override
    public float getScaleYBack() {
        return scaleY;
    }

    @Override
    public int getWidthAlt() {
        return width;
    }

    @Override
    public void uploadByteData(int x, int y, int width, int height, byte[] data,
                               RenderTarget target, int offset, int rowLength) {
        this.context.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(this.target, 0, x, y, width, height, GlContext.getFormat(target), 5121,
                data, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public void uploadByteRect(int left, int top, int columns, int rows, byte[] bytes,
                               RenderTarget format, int offset, int rowLength) {
        context.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, rowLength);
        OpenGL.glTexSubImage2Dub(target, 0, left, top, columns, rows, GlContext.getFormat(format), 5121, bytes,
                offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    /**
     * Allocates empty storage with a null data pointer. No pixels are uploaded; only the storage
     * size is padded.
     */
    GlTexture2D(GlContext glContext, RenderTarget format, BufferUsage buffer, int v, int w) {
        // Unlike the data constructors, the mipmap flag is always false and the caller chooses the
        // buffer usage; the pixel type sent to GL comes from getDataType on the base's dataType.
        super(glContext, 3553, format, buffer, v * w, false);
        if (!context.supportsNpotTextures) {
            this.width = MathUtils.nextPowerOfTwo(v, -187244685);
            this.height = MathUtils.nextPowerOfTwo(w, -1560037123);
            this.scaleX = (float) v / this.width;
            this.scaleY = (float) w / this.height;
        } else {
            this.width = v;
            this.height = w;
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
        }
        this.context.bindTexture(this);
        // A null data pointer makes GL allocate the padded storage without defining its contents,
        // so nothing needs re-laying here.
        OpenGL.glTexImage2Dub(target, 0, GlContext.getInternalFormat(format, dataType), this.width, this.height, 0,
                GlContext.getFormat(format), GlContext.getDataType(dataType), null, 0);
    }

    /**
     * Float variant of the byte constructor. Its data type is BufferUsage.pointZero, and it
     * uploads with GL_FLOAT.
     */
    GlTexture2D(GlContext glContext, RenderTarget format, int v, int w, boolean b, float[] values,
                int off, int tight) {
        super(glContext, 3553, format, BufferUsage.pointZero, v * w, b);
        if (!this.context.supportsNpotTextures) {
            this.width = MathUtils.nextPowerOfTwo(v, -184679230);
            this.height = MathUtils.nextPowerOfTwo(w, -226511384);
            this.scaleX = (float) v / this.width;
            this.scaleY = (float) w / this.height;
            if (v != this.width || w != this.height) {
                values = this.context.tileFloats(v, w, this.width, this.height, values, off, tight,
                        format.subtype * 951939401, -1002406752);
                off = 0;
                tight = this.width;
            }
        } else {
            this.width = v;
            this.height = w;
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
        }
        this.context.bindTexture(this);
        // generateMipmapsFloats receives the unpadded size; the direct path sends 5126 (GL_FLOAT)
        // and passes off times four since each float is four bytes.
        if (b && tight == 0 && off == 0) generateMipmapsFloats(target, v, w, values);
        else {
            OpenGL.glPixelStorei(3314, tight);
            OpenGL.glTexImage2Df(target, 0, GlContext.getInternalFormat(format, dataType), this.width, this.height, 0,
                    GlContext.getFormat(format), 5126, values, off * 4);
            OpenGL.glPixelStorei(3314, 0);
        }
    }
}
