/*
 * Stand-in for the client's framebuffer base (of the OpenGL framebuffer GlFramebuffer and the
 * Direct3D D3DFramebuffer, and of the software toolkit's SlotContainerWidget), which the first
 * commit does not hold. It is a render target
 * (UiLayoutHelper): the toolkits' getViewport returns either a canvas surface or a framebuffer. It keeps the toolkit it was
 * made for; its hooks do nothing and answer plainly (0, false), as each framebuffer supplies its
 * own.
 */
package unnamed;

public abstract class Framebuffer extends UiLayoutHelper {
    final Platform toolkit;

    Framebuffer(Platform toolkit) {
        this.toolkit = toolkit;
    }

    /** The software framebuffer keeps its own toolkit (RenderTarget3), not a hardware one. */
    Framebuffer() {
        this.toolkit = null;
    }

    /* Called by the project's code on a Framebuffer. */
    public void setColorAttachment(int slot, Attachable attachment) {}

    public void setDepthAttachment(Attachment attachment) {}

    public void setDrawBuffer(int slot) {}

    public void bindTexture(int slot, Attachable attachment) {}

    public void bindDepth(Attachment attachment) {}

    public void blitToScreen(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {}

    public boolean validate() { return false; }

    public void blit(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {}

    /* Hooks the framebuffers override. */
    public int getHeight() { return 0; }

    @Override
    public int getSurfaceHeight() { return 0; }

    public int getTargetHeight() { return 0; }

    public void setDepthTarget(Attachment depthTarget) {}

    public void refresh() {}

    boolean activate() { return false; }

    public int getWidth() { return 0; }

    public void setDepthBuffer(Attachment depthTarget) {}

    public void stretchTarget(int srcLeft, int srcTop, int srcRight, int srcBottom, int dstLeft, int dstTop, boolean copyColor, boolean copyDepth) {}

    public void refreshAlt() {}

    @Override
    public int getSurfaceWidth() { return 0; }

    public int getTargetWidth() { return 0; }

    public int getStoredWidth() { return 0; }

    public boolean isComplete() { return false; }

    public void deleteFramebuffer() {}

    boolean flushBindings() { return false; }

    public int getStoredHeight() { return 0; }

    public void bindAttachment(int slot, Attachable attachable) {}

    public void attachStencil(Attachment attachment) {}

    public void attachTexture(int slot, Attachable attachable) {}

    /* The render-target members (UiLayoutHelper); each framebuffer overrides them. */
    @Override
    boolean makeCurrent() { return false; }

    @Override
    boolean isHidden() { return false; }

    @Override
    boolean isActive() { return false; }

    @Override
    boolean isScrollable() { return false; }

    @Override
    boolean isEnabled() { return false; }

    @Override
    public void release() {}

    @Override
    public void dispose() {}

    /*
     * Called by both framebuffers when their first attachment fixes the size (GlFramebuffer,
     * D3DFramebuffer). In the client's base the toolkit then refreshes its target size if this
     * framebuffer is the one bound (the left-out OpenGLFramebuffer inlines that test); here it
     * does nothing, like the other hooks.
     */
    void flushPending() {}

    /* Hooks the software framebuffer (SlotContainerWidget) overrides with its same-body copies. */
    public void clear() {}

    public void setColourAttachment(int i, Attachable renderable) {}

    public void assignColour(int i, Attachable renderable) {}

    public void setValueAttachment(Attachment attachment) {}

    boolean upload() { return false; }

}
