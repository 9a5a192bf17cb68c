/*
 * Stand-in for the client's Direct3D 2D texture, which the first commit does not hold. It keeps
 * the size, wrap flags and handle its users read; it creates no native texture (the handle stays
 * 0) and its uploads do nothing.
 */
package unnamed;

public class DxTexture extends BufferBase {
    final RenderDevice graphicsContext;
    final int width;
    final int height;
    long textureHandle;
    boolean wrapU;
    boolean wrapV;

    DxTexture(RenderDevice device, RenderTarget format, BufferUsage type, int width, int height, int usage, int pool) {
        super(device, format, type, false, width * height);
        this.graphicsContext = device;
        this.width = width;
        this.height = height;
    }

    DxTexture(RenderDevice device, RenderTarget format, BufferUsage type, int width, int height) {
        this(device, format, type, width, height, 0, 1);
    }

    DxTexture(RenderDevice device, int width, int height, boolean mipmap, int[] pixels, int offset, int scanline) {
        this(device, null, null, width, height, 0, 1);
    }

    DxTexture(RenderDevice device, RenderTarget format, int width, int height, boolean mipmap, byte[] data, int offset, int scanline) {
        this(device, format, null, width, height, 0, 1);
    }

    DxTexture(RenderDevice device, RenderTarget format, int width, int height, boolean mipmap, float[] data, int offset, int scanline) {
        this(device, format, null, width, height, 0, 1);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getScaleX() {
        return 1.0F;
    }

    public float getScaleY() {
        return 1.0F;
    }

    /* The width-axis scale despite its name: GlTexture2DDirect's getScaleU, toNormalizedWidth,
     * toNormalizedDepth and toNormalizedV reach it, and GlTexture2D's same four divide by width;
     * the height axis is toNormalizedHeight. */
    public float toNormalizedV(float v) {
        return v / width;
    }

    public float toNormalizedHeight(float h) {
        return h / height;
    }

    public boolean isValid() {
        return textureHandle != 0L;
    }

    public boolean isLoaded() {
        return textureHandle != 0L;
    }

    public void setWrap(boolean wrapS, boolean wrapT) {
        wrapU = wrapS;
        wrapV = wrapT;
    }

    public void uploadIntPixels(int x, int y, int width, int height, int[] pixels, int offset, int rowLength) {
    }

    public void uploadByteFormatted(int x, int y, int width, int height, byte[] bytes, RenderTarget format, int offset, int rowLength) {
    }

    public void bindTo(Sentinel sentinel) {
    }

    public void releaseTexture() {
        releaseHandleToPool();
    }

    public void dispose() {
        releaseHandleToPool();
    }
}
