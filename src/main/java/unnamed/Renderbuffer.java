/*
 * Owns one OpenGL renderbuffer, storage that can be attached to a framebuffer but not sampled as a
 * texture. A constructor generates the name, binds it to 36161 (GL_RENDERBUFFER) and allocates
 * storage, with or without multisampling. The attach methods connect it to the framebuffer bound
 * on 36160 (GL_FRAMEBUFFER). The handle is freed either with glDeleteRenderbuffersEXT or by
 * passing it to the context with a size figure, and is then set to 0, so any later free does
 * nothing.
 */
package unnamed;
import jaggl.OpenGL;

public class Renderbuffer implements Attachable, Attachment, Framebuffered
{
    GlContext context;
    RenderTarget format;
    BufferUsage dataType;
    int handle;
    int width;
    int height;

    /**
     * Hands the handle and a size, computed from width, height and two per-format factors, to the
     * context instead of deleting it here; finalize takes this path.
     */
    void releaseMemory()
    {
        if (handle > 0)
        {
            context.releaseRenderbuffer(handle, width * height * (dataType.scaledY * 1396535779) * (format.subtype * 951939401));
            handle = 0;
        }
    }

    void releaseMemorySecond()
    {
        if (handle > 0)
        {
            context.releaseRenderbuffer(handle, width * height * (dataType.scaledY * 1396535779) * (format.subtype * 951939401));
            handle = 0;
        }
    }

    /**
     * samples sets how many samples each pixel holds; the renderbuffer stays bound on 36161 after
     * construction.
     */
    Renderbuffer(GlContext renderer, RenderTarget bufferFormat, BufferUsage bufferDataType, int bufferWidth, int bufferHeight, int samples)
    {
        format = bufferFormat;
        dataType = bufferDataType;
        width = bufferWidth;
        height = bufferHeight;
        context = renderer;
        // GL returns generated names through an array, so a one-element array carries the new
        // handle out.
        int[] ids = new int[1];
        OpenGL.glGenRenderbuffersEXT(1, ids, 0);
        handle = ids[0];
        OpenGL.glBindRenderbufferEXT(36161, handle);
        OpenGL.glRenderbufferStorageMultisampleEXT(36161, samples, GlContext.getInternalFormat(format, dataType), bufferWidth, bufferHeight);
    }

    Renderbuffer(GlContext renderer, RenderTarget bufferFormat, BufferUsage bufferDataType, int bufferWidth, int bufferHeight)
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

    /**
     * Deletes the GL object at once through the current context, unlike the release methods, then
     * zeroes the handle.
     */
    @Override
    public void onStartLife()
    {
        if (handle > 0)
        {
            int[] ids = new int[1];
            ids[0] = handle;
            OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
            handle = 0;
        }
    }

    /**
     * Runs on the JVM finalizer thread, so it uses releaseMemory, which calls no GL function
     * directly.
     */
    @Override
    public void finalize() throws Throwable
    {
        releaseMemory();
        super.finalize();
    }

    /**
     * Connects to whichever framebuffer is bound on 36160, so that framebuffer has to be bound
     * first.
     */
    @Override
    public void attachTo(int attachmentPoint)
    {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachmentPoint, 36161, handle);
    }

    @Override
    public int getX()
    {
        return width;
    }

    @Override
    public int getY()
    {
        return height;
    }

    @Override
    public void onStopLife()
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
    public void attachStencil(int attachmentPoint)
    {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachmentPoint, 36161, handle);
    }

    void releaseMemoryAlt()
    {
        if (handle > 0)
        {
            context.releaseRenderbuffer(handle, width * height * (dataType.scaledY * 1396535779) * (format.subtype * 951939401));
            handle = 0;
        }
    }

    @Override
    public int getLevel()
    {
        return width;
    }

    @Override
    public int getFlags()
    {
        return height;
    }

    /**
     * Performs the same steps as finalize, but can be called directly.
     */
    void runFinalizer() throws Throwable
    {
        releaseMemory();
        super.finalize();
    }

    @Override
    public void attachDepth(int attachmentPoint)
    {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachmentPoint, 36161, handle);
    }

    @Override
    public int getCount()
    {
        return height;
    }
}
