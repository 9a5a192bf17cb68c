package unnamed;

/**
 * Stand-in for the client's OpenGL texture base, which the first commit does not hold. It keeps
 * the toolkit, target, format and data type its subclasses pass up,; it asks for no
 * texture name (id stays 0) and its subclasses do the uploads themselves.
 */
public abstract class Texture2 {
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

    void markLoaded(boolean loaded) {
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
}
