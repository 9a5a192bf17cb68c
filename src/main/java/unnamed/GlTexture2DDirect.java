/*
 * Presents a Direct3D texture from DxTexture through the same AudioEngine2 interface that
 * GlTexture2D implements, so callers can use either backend. Constructors hand their arguments to
 * matching DxTexture constructors, and nearly every interface method forwards to a base method,
 * with several names sharing one target. The two read-back methods differ: they copy a rectangle
 * of level 0 into a temporary render target, download it into the context's buffer and read it out
 * as ints.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSurface;
import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class GlTexture2DDirect extends DxTexture implements AudioEngine2 {
    GlTexture2DDirect(RenderDevice device, RenderTarget format, BufferUsage usage,
                      int width, int height) {
        // The only constructor that adds fixed arguments, 1025 and 0, after width and height; the
        // others forward exactly what they receive.
        super(device, format, usage, width, height, 1025, 0);
    }

    /**
     * A plain texture of the given format and size, not a render target: RenderDevice's
     * createEmptyTexture/newEmptyTexture built DxTexture(device, format, usage, width, height) in the
     * first commit, while the constructor above is the render texture's (its createRenderTexture
     * factories' DxRenderTexture: usage 1025, default pool). Width and height come first only to
     * keep the two signatures apart.
     */
    GlTexture2DDirect(RenderDevice device, int width, int height, RenderTarget format, BufferUsage usage) {
        super(device, format, usage, width, height);
    }

    /**
     * The toolkit's texture from int pixels (createTexture), built by the Direct3D texture base.
     */
    GlTexture2DDirect(RenderDevice device, int width, int height, boolean mipmap, int[] pixels,
                      int offset, int scanline) {
        super(device, width, height, mipmap, pixels, offset, scanline);
    }

    /**
     * The toolkit's texture from bytes in a RenderTarget format (createByteTexture and its copies).
     */
    GlTexture2DDirect(RenderDevice device, RenderTarget format, int width, int height, boolean mipmap,
                      byte[] data, int offset, int scanline) {
        super(device, format, width, height, mipmap, data, offset, scanline);
    }

    /**
     * The toolkit's texture from floats in a RenderTarget format (the float texture factories).
     */
    GlTexture2DDirect(RenderDevice device, RenderTarget format, int width, int height, boolean mipmap,
                      float[] data, int offset, int scanline) {
        super(device, format, width, height, mipmap, data, offset, scanline);
    }

    @Override
    public float toNormalizedV(float f) {
        // getScaleU, toNormalizedWidth, toNormalizedDepth and this method all end in the base
        // toNormalizedV, while getScaleV, toNormalizedT and toNormalizedHeightAlt end in the base
        // toNormalizedHeight.
        return super.toNormalizedV(f);
    }

    @Override
    public Attachable createView(int i) {
        // createView, createMipView and createLayer each wrap this texture and i in a new
        // TextureLevel, where GlTexture2D uses FramebufferAttachment2.
        return new TextureLevel(this, i);
    }

    @Override
    public void readIntPixels(int x, int y, int width, int height, int[] pixels,
                              int offset) {
        // The level 0 surface and a width by height render target are created here and both
        // released at the end whether or not the copy went ahead; when jagdx.m.b returns false for
        // StretchRect's result, pixels is left unchanged.
        long surface = IDirect3DTexture.GetSurfaceLevel(textureHandle, 0);
        long renderTarget = IDirect3DDevice.CreateRenderTarget(graphicsContext.device, width, height,
                21, 0, 0, true);
        // StretchRect is given the source rectangle at x, y and the target at 0, 0, each width by
        // height; the rows are read out in order, without the reversal GlTexture2D's read-back
        // applies.
        if (jagdx.m.b(IDirect3DDevice.StretchRect(graphicsContext.device, surface, x, y,
                width, height, renderTarget, 0, 0, width, height, 1))) {
            // The row pitch is width * 4 bytes, four bytes per pixel, matching the one int per
            // pixel read next.
            IDirect3DSurface.Download(renderTarget, 0, 0, width, height, width * 4, 16,
                    graphicsContext.bufferUsage);
            // clear resets the buffer's position to 0 so asIntBuffer starts at the first
            // downloaded pixel; it does not erase the data.
            graphicsContext.scratchBuffer.clear();
            // This copies width * height ints into pixels starting at offset.
            graphicsContext.scratchBuffer.asIntBuffer().get(pixels, offset, width * height);
        }
        IUnknown.Release(surface);
        IUnknown.Release(renderTarget);
    }

    @Override
    public int getWidth() {
        return super.getWidth();
    }

    @Override
    public float getScaleYSide() {
        return super.getScaleY();
    }

    @Override
    public void uploadBytePixels(int x, int y, int width, int height, byte[] bytes,
                                 RenderTarget format, int offset, int rowLength) {
        // Every byte upload name here, uploadByteFormatted included, forwards unchanged to the
        // base uploadByteFormatted; both int upload names go to the base uploadIntPixels.
        super.uploadByteFormatted(x, y, width, height, bytes, format, offset, rowLength);
    }

    @Override
    public float getScaleV(float f) {
        return super.toNormalizedHeight(f);
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    @Override
    public void setWrap(boolean wrapS, boolean wrapT) {
        super.setWrap(wrapS, wrapT);
    }

    @Override
    public void uploadIntPixels(int x, int y, int width, int height, int[] pixels,
                                int offset, int rowLength) {
        super.uploadIntPixels(x, y, width, height, pixels, offset, rowLength);
    }

    @Override
    public void uploadByteFormatted(int x, int y, int width, int height, byte[] bytes,
                                    RenderTarget format, int offset, int rowLength) {
        super.uploadByteFormatted(x, y, width, height, bytes, format, offset, rowLength);
    }

    @Override
    public boolean isTiled() {
        // Reports the base validity, while GlTexture2D's isTiled returns true unconditionally.
        return super.isValid();
    }

    @Override
    public Attachable createMipView(int i) {
        return new TextureLevel(this, i);
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    @Override
    public void releaseTexture() {
        super.releaseTexture();
    }

    @Override
    public void bindTo(Sentinel sentinel) {
        super.bindTo(sentinel);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void disposeSafe() {
        // dispose and disposeSafe both call the base dispose; release and releaseTexture both call
        // the base releaseTexture.
        super.dispose();
    }

    @Override
    public int getWidthAlt() {
        // getWidth and getWidthAlt, like getHeight and getHeightAlt, return the base size
        // unchanged.
        return super.getWidth();
    }

    @Override
    public int getHeightAlt() {
        return super.getHeight();
    }

    @Override
    public Attachable createLayer(int i) {
        return new TextureLevel(this, i);
    }

    @Override
    public float getScaleU(float f) {
        return super.toNormalizedV(f);
    }

    @Override
    public float getMaxV() {
        // getMaxV and every getScaleY variant return the base getScaleY; getMaxU and getScaleXAlt
        // return the base getScaleX.
        return super.getScaleY();
    }

    @Override
    public void setWrapAlt(boolean wrapS, boolean wrapT) {
        super.setWrap(wrapS, wrapT);
    }

    @Override
    public float toNormalizedHeightAlt(float f) {
        return super.toNormalizedHeight(f);
    }

    @Override
    public boolean isResident() {
        // isLoaded, isResident, isBound and isBoundAlt all report the base isLoaded.
        return super.isLoaded();
    }

    @Override
    public float toNormalizedWidth(float f) {
        return super.toNormalizedV(f);
    }

    @Override
    public void applyWrap(boolean wrapS, boolean wrapT) {
        // applyWrap, setWrap, setWrapT and setWrapAlt all pass both flags straight to the base
        // setWrap.
        super.setWrap(wrapS, wrapT);
    }

    @Override
    public void setWrapT(boolean wrapS, boolean wrapT) {
        super.setWrap(wrapS, wrapT);
    }

    @Override
    public void readIntPixelsAlt(int x, int y, int width, int height,
                                 int[] pixels, int offset) {
        // Same steps as readIntPixels: surface copy, download, int read, then release of both
        // handles.
        long surface = IDirect3DTexture.GetSurfaceLevel(textureHandle, 0);
        long renderTarget = IDirect3DDevice.CreateRenderTarget(graphicsContext.device, width, height,
                21, 0, 0, true);
        if (jagdx.m.b(IDirect3DDevice.StretchRect(graphicsContext.device, surface, x, y,
                width, height, renderTarget, 0, 0, width, height, 1))) {
            IDirect3DSurface.Download(renderTarget, 0, 0, width, height, width * 4, 16,
                    graphicsContext.bufferUsage);
            graphicsContext.scratchBuffer.clear();
            graphicsContext.scratchBuffer.asIntBuffer().get(pixels, offset, width * height);
        }
        IUnknown.Release(surface);
        IUnknown.Release(renderTarget);
    }

    @Override
    public void uploadByteSubimage(int x, int y, int width, int height, byte[] bytes,
                                   RenderTarget format, int offset, int rowLength) {
        super.uploadByteFormatted(x, y, width, height, bytes, format, offset, rowLength);
    }

    @Override
    public float getScaleXAlt() {
        return super.getScaleX();
    }

    @Override
    public void uploadByteData(int x, int y, int width, int height, byte[] bytes,
                               RenderTarget format, int offset, int rowLength) {
        super.uploadByteFormatted(x, y, width, height, bytes, format, offset, rowLength);
    }

    @Override
    public float toNormalizedT(float f) {
        return super.toNormalizedHeight(f);
    }

    @Override
    public void uploadByteRegion(int x, int y, int width, int height, byte[] bytes,
                                 RenderTarget format, int offset, int rowLength) {
        super.uploadByteFormatted(x, y, width, height, bytes, format, offset, rowLength);
    }

    @Override
    public float getMaxU() {
        return super.getScaleX();
    }

    @Override
    public void uploadByteRect(int x, int y, int width, int height, byte[] bytes,
                               RenderTarget format, int offset, int rowLength) {
        super.uploadByteFormatted(x, y, width, height, bytes, format, offset, rowLength);
    }

    @Override
    public boolean isLoaded() {
        return super.isLoaded();
    }

    @Override
    public void bindAlt(Sentinel sentinel) {
        // bindTo, bindAlt and setFilter all forward the sentinel to the base bindTo.
        super.bindTo(sentinel);
    }

    @Override
    public float toNormalizedDepth(float f) {
        return super.toNormalizedV(f);
    }

    @Override
    public void release() {
        super.releaseTexture();
    }

    @Override
    public boolean isBound() {
        return super.isLoaded();
    }

    @Override
    public void setFilter(Sentinel sentinel) {
        super.bindTo(sentinel);
    }

    @Override
    public boolean isBoundAlt() {
        return super.isLoaded();
    }

    @Override
    public void uploadIntSubimage(int x, int y, int width, int height, int[] pixels,
                                  int offset, int rowLength) {
        super.uploadIntPixels(x, y, width, height, pixels, offset, rowLength);
    }

    @Override
    public float getScaleYBack() {
        return super.getScaleY();
    }

    @Override
    public float getScaleYFront() {
        return super.getScaleY();
    }

    @Override
    public float getScaleYAlt() {
        return super.getScaleY();
    }
}
