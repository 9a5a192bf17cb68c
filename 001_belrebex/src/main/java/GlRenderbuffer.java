/*
 * Wraps one OpenGL renderbuffer as a render target, multisampled or single-sample depending on the
 * constructor. Each constructor generates a name, binds it and allocates storage whose format
 * comes from GlContext.getInternalFormat, then records a byte size. The attach methods bind that
 * storage to an attachment point of the currently bound framebuffer. Teardown takes one of two
 * routes: release hands the handle and byte size back to the owning GlContext, while deleteHandle
 * deletes the handle directly through OpenGL. Both zero the handle, so later calls do nothing.
 */
package unnamed;
import jaggl.OpenGL;

public class GlRenderbuffer extends CacheNode implements AbstractRenderTarget {

    int handle;
    GlContext context;
    int width;
    int byteSize;
    int height;
    /**
     * Scratch array shared by every instance for glGenRenderbuffersEXT output; the generated name
     * is copied into handle at once so the next construction can reuse the array.
     */
    static int[] handleBuffer = new int[1];
    GameState state;
    PacketFlusher flusher;

    /**
     * Returns the handle to the context, then runs the inherited finalize; the zeroed handle makes
     * a later finalize by the collector a no-op.
     */
    void releaseNow() throws Throwable {
        release();
        super.finalize();
    }

    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void deleteHandle() {
        // A handle of zero means the buffer is already freed, so repeated deletes make no GL call.
        if (handle > 0) {
            int[] handles = new int[1];
            handles[0] = handle;
            OpenGL.glDeleteRenderbuffersEXT(1, handles, 0);
            handle = 0;
        }
    }

    void release() {
        if (handle > 0) {
            context.releaseRenderbuffer(handle, byteSize);
            handle = 0;
        }
    }

    @Override
    public void attachDepth(int attachment) {
        // 36160 and 36161 are the standard framebuffer and renderbuffer targets, so this attaches
        // to whichever framebuffer is bound at the time of the call.
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, handle);
    }

    void releaseAgain() {
        if (handle > 0) {
            context.releaseRenderbuffer(handle, byteSize);
            handle = 0;
        }
    }

    GlRenderbuffer(
            GlContext context,
            GameState state,
            PacketFlusher flusher,
            int width,
            int height,
            int samples
    ) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.state = state;
        this.flusher = flusher;
        OpenGL.glGenRenderbuffersEXT(1, handleBuffer, 0);
        handle = handleBuffer[0];
        OpenGL.glBindRenderbufferEXT(36161, handle);
        // Storage is allocated with the given sample count, and the renderbuffer is left bound
        // when the constructor returns.
        OpenGL.glRenderbufferStorageMultisampleEXT(
                36161,
                samples,
                GlContext.getInternalFormat(state, flusher),
                width,
                height
        );
        // Scales width times height by two decoded fields of state and flusher; release later
        // reports this same figure to the context.
        byteSize = width * height * (state.subtype * 951939401)
                * (flusher.size * 1396535779);
    }

    @Override
    public int getWidthAlt() {
        return width;
    }

    @Override
    public void attachStencil(int attachment) {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, handle);
    }

    @Override
    public int getHeightA() {
        return height;
    }

    @Override
    public int getWidthB() {
        return width;
    }

    @Override
    public int getHeightC() {
        return height;
    }

    @Override
    public int getHeightB() {
        return height;
    }

    @Override
    public void attachColor(int attachment) {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, handle);
    }

    @Override
    public void deleteHandleAgain() {
        if (handle > 0) {
            int[] handles = new int[1];
            handles[0] = handle;
            OpenGL.glDeleteRenderbuffersEXT(1, handles, 0);
            handle = 0;
        }
    }

    @Override
    public void attachStencilAlt(int attachment) {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, handle);
    }

    @Override
    public void attachColorAlt(int attachment) {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, handle);
    }

    GlRenderbuffer(GlContext context, GameState state, PacketFlusher flusher, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.state = state;
        this.flusher = flusher;
        OpenGL.glGenRenderbuffersEXT(1, handleBuffer, 0);
        handle = handleBuffer[0];
        OpenGL.glBindRenderbufferEXT(36161, handle);
        // Single-sample storage; otherwise the same steps as the multisampled constructor.
        OpenGL.glRenderbufferStorageEXT(
                36161,
                GlContext.getInternalFormat(state, flusher),
                width,
                height
        );
        byteSize = width * height * (state.subtype * 951939401)
                * (flusher.size * 1396535779);
    }
}
