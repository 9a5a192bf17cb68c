package unnamed;
import jaggl.OpenGL;

/**
 * Wraps one GL renderbuffer. A handle of 0 marks it as already released or deleted, and every
 * release and delete path checks handle > 0, so repeated calls do nothing.
 */
public class Renderbuffer implements FramebufferAttachment, RenderSurface, RenderbufferSurface
{
    GlContext context;
    TextureFormat format;
    DataType dataType;
    int handle;
    int width;
    int height;

    void releaseMemory()
    {
        if (handle > 0)
        {
            // This reports the size to the context rather than deleting the GL object. Zeroing
            // handle keeps a later delete from touching it.
            context.freeMemory(handle, width * height * (dataType.byteSize * 1396535779) * (format.subtype * 951939401));
            handle = 0;
        }
    }

    void releaseMemorySecond()
    {
        if (handle > 0)
        {
            context.freeMemory(handle, width * height * (dataType.byteSize * 1396535779) * (format.subtype * 951939401));
            handle = 0;
        }
    }

    Renderbuffer(GlContext renderer, TextureFormat bufferFormat, DataType bufferDataType, int bufferWidth, int bufferHeight, int samples)
    {
        format = bufferFormat;
        dataType = bufferDataType;
        width = bufferWidth;
        height = bufferHeight;
        context = renderer;
        int[] ids = new int[1];
        OpenGL.glGenRenderbuffersEXT(1, ids, 0);
        handle = ids[0];
        // Storage calls act on the bound renderbuffer (36161), so the bind must come first. The
        // new buffer stays bound afterwards.
        OpenGL.glBindRenderbufferEXT(36161, handle);
        OpenGL.glRenderbufferStorageMultisampleEXT(36161, samples, GlContext.getInternalFormat(format, dataType), bufferWidth, bufferHeight);
    }

    Renderbuffer(GlContext renderer, TextureFormat bufferFormat, DataType bufferDataType, int bufferWidth, int bufferHeight)
    {
        format = bufferFormat;
        dataType = bufferDataType;
        width = bufferWidth;
        height = bufferHeight;
        context = renderer;
        int[] ids = new int[1];
        OpenGL.glGenRenderbuffersEXT(1, ids, 0);
        handle = ids[0];
        OpenGL.glBindRenderbufferEXT(36161, handle);
        OpenGL.glRenderbufferStorageEXT(36161, GlContext.getInternalFormat(format, dataType), bufferWidth, bufferHeight);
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
    public void delete()
    {
        // Zeroing handle here also makes the finalizer's releaseMemory skip.
        if (handle > 0)
        {
            int[] ids = new int[1];
            ids[0] = handle;
            OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
            handle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable
    {
        // The finalizer makes no GL call itself; it only hands the size back through
        // releaseMemory.
        releaseMemory();
        super.finalize();
    }

    @Override
    public void attachToFramebuffer(int attachmentPoint)
    {
        // This attaches to whichever framebuffer (36160) is currently bound, so the caller must
        // bind one first.
        OpenGL.glFramebufferRenderbufferEXT(36160, attachmentPoint, 36161, handle);
    }

    @Override
    public int getWidthAlt()
    {
        return width;
    }

    @Override
    public int getHeightAlt()
    {
        return height;
    }

    @Override
    public void dispose()
    {
        if (handle > 0)
        {
            int[] ids = new int[1];
            ids[0] = handle;
            OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
            handle = 0;
        }
    }

    @Override
    public void attachToFramebufferAlt(int attachmentPoint)
    {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachmentPoint, 36161, handle);
    }

    void releaseMemoryAlt()
    {
        if (handle > 0)
        {
            context.freeMemory(handle, width * height * (dataType.byteSize * 1396535779) * (format.subtype * 951939401));
            handle = 0;
        }
    }

    @Override
    public int getWidthSecond()
    {
        return width;
    }

    @Override
    public int getHeightThird()
    {
        return height;
    }

    void runFinalizer() throws Throwable
    {
        releaseMemory();
        super.finalize();
    }

    @Override
    public void attachToFramebufferSecond(int attachmentPoint)
    {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachmentPoint, 36161, handle);
    }

    @Override
    public int getHeightSecond()
    {
        return height;
    }
}
