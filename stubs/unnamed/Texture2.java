/*
 * Stand-in for the client's OpenGL texture base, which the first commit does not hold. It keeps
 * the toolkit, target, format and data type its subclasses pass up,; it asks for no
 * texture name (id stays 0) and its subclasses do the uploads themselves.
 */
package unnamed;

public abstract class Texture2 implements SamplerState {
    final GlContext context;
    final int target;
    final RenderTarget format;
    final BufferUsage dataType;
    final boolean mipmapped;
    int size;
    int id;
    boolean loaded;

    Texture2(GlContext context, int target, RenderTarget format, BufferUsage dataType, int size, boolean mipmapped) {
        this.context = context;
        this.target = target;
        this.format = format;
        this.dataType = dataType;
        this.size = size;
        this.mipmapped = mipmapped;
    }

    void applyState(boolean loaded) {
        this.loaded = loaded;
    }

    boolean isValid() {
        return loaded;
    }

    void commit() {
        loaded = true;
    }

    void release() {
        loaded = false;
    }

    /* Called by the textures on their base; the uploads and filter settings do nothing here. */
    void uploadFace(int target, int width, int height, int[] pixels) {
    }

    void uploadFace(int target, int internalFormat, int width, int height, int format, int type, int[] pixels) {
    }

    void uploadMipmapsByte(int target, int internalFormat, int width, int height, RenderTarget format, byte[] pixels) {
    }

    void uploadMipmapsFloat(int target, int internalFormat, int width, int height, RenderTarget format, float[] pixels) {
    }

    void generateMipmapsBytes(int target, int width, int height, byte[] pixels) {
    }

    void generateMipmapsFloats(int target, int width, int height, float[] pixels) {
    }

    void setMipmapped(boolean mipmapped) {
    }

    void setFiltering(boolean linear) {
    }

    void bindTo(TextureFilter filter) {
    }

    void bindTo(Sentinel sentinel) {
    }

    void unbind() {
    }

    void flush() {
    }

    void refreshTexture() {
    }

    void delete() {
        release();
    }

    /* Hooks the 2D texture overrides; they do nothing here. */
    void setWrap(boolean repeatS, boolean repeatT) {}

    void setWrapAlt(boolean repeatS, boolean repeatT) {}

    void updateSubImageIntFlip(int x, int y, int regionWidth, int regionHeight, int[] pixels, int offset, int rowLength, boolean flipVertically) {}

    Attachable getView(int level) { return null; }

    void updateSubImageByteFlip(int x, int y, int regionWidth, int regionHeight, byte[] pixels, RenderTarget pixelFormat, int offset, int rowLength, boolean flipVertically) {}

    Attachable openByteWriter(int level) { return null; }

    void setWrapB(boolean repeatS, boolean repeatT) {}

    Attachable openByteReader(int level) { return null; }

    void setWrapC(boolean repeatS, boolean repeatT) {}

    void updateSubImageByteFlipB(int x, int y, int regionWidth, int regionHeight, byte[] pixels, RenderTarget pixelFormat, int offset, int rowLength, boolean flipVertically) {}

    Attachable openByteReaderB(int level) { return null; }

    void updatePixels(int x, int y, int regionWidth, int regionHeight, int[] pixels, int offset, int rowLength, boolean flipVertically) {}

    void updateSubImageIntFlipC(int x, int y, int regionWidth, int regionHeight, int[] pixels, int offset, int rowLength, boolean flipVertically) {}

    void copySubImage(int x, int y, int regionWidth, int regionHeight, int srcX, int srcY) {}

    void copyFromScreen(int x, int y, int regionWidth, int regionHeight, int srcX, int srcY) {}

    Attachable openIntWriterB(int level) { return null; }

    void updateSubImageIntFlipD(int x, int y, int regionWidth, int regionHeight, int[] pixels, int offset, int rowLength, boolean flipVertically) {}

    Attachable openIntReaderB(int level) { return null; }

    /* Two more of the base's filtering slots, which GlTexture overrides beside setFiltering. */
    void setFiltered(boolean linear) {}

    void setRepeated(boolean linear) {}
}
