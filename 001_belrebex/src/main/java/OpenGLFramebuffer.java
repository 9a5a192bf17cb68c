/*
 * Wraps one OpenGL framebuffer object, made through the EXT framebuffer calls, that holds up to
 * four color surfaces and one depth surface, all of one shared size. Each setter stores the
 * surface in attachments or depthAttachment and sets its bit in attachmentMask. If this object is
 * the owner's current framebuffer, the GL attachment changes at once. Otherwise the bit goes into
 * dirtyMask, and apply, applyDirty or applyChanges replays it when they bind the framebuffer. The
 * blit methods copy rectangles from this framebuffer into the current one, and the GL name is
 * deleted at most once, on explicit release or finalization.
 */
package unnamed;
import jaggl.OpenGL;

public class OpenGLFramebuffer extends Framebuffer {
    /**
     * Bit for the depth slot in attachmentMask and dirtyMask; bits 0 to 3 (values 1, 2, 4, 8) are
     * the four color slots, so 16 keeps depth clear of them.
     */
    static final int DEPTH_BIT = 16;
    /**
     * Renderer that created this framebuffer; it is asked which framebuffer is current, told about
     * size changes and binds, and it deletes the GL name.
     */
    OpenGLRenderer owner;
    /**
     * GL name from glGenFramebuffersEXT; set to 0 after release, which turns later release calls
     * into no-ops.
     */
    int framebufferId;
    int attachmentMask;
    FramebufferAttachment[] attachments = new FramebufferAttachment[4];
    FramebufferAttachment depthAttachment;
    /**
     * Slots whose surface changed while this framebuffer was not current; the next bind reattaches
     * them and clears the mask.
     */
    int dirtyMask;
    /**
     * Shared size of every attachment, taken from a surface when it becomes the only one and reset
     * to 0 when the last one is removed.
     */
    int width;
    int height;

    /**
     * All six size getters report the same shared attachment size, so each returns 0 while nothing
     * is attached.
     */
    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getAttachmentWidth() {
        return width;
    }

    @Override
    public int getAttachmentHeight() {
        return height;
    }

    @Override
    public int getBufferWidth() {
        return width;
    }

    @Override
    public int getBufferHeight() {
        return height;
    }

    /**
     * Throws IllegalStateException before any GL call when the renderer reports no framebuffer
     * support, so every constructed object owns one generated name.
     */
    OpenGLFramebuffer(OpenGLRenderer renderer) {
        if (!renderer.framebufferSupported) throw new IllegalStateException("");
        owner = renderer;
        int[] ids = new int[1];
        OpenGL.glGenFramebuffersEXT(1, ids, 0);
        framebufferId = ids[0];
    }

    @Override
    public void blit(int srcX, int srcY, int srcWidth, int srcHeight,
                     int dstX, int dstY,
                     boolean copyColor, boolean copyDepth) {
        // Copies a rectangle given with a top-left origin into a rectangle of the same size in the
        // current framebuffer, with nearest filtering; no GL call is made when neither color nor
        // depth is requested.
        if (copyColor | copyDepth) {
            // Rows are flipped to OpenGL's bottom-left origin: source rows against this
            // framebuffer's height (held in fbWidth), destination rows against the current
            // framebuffer's buffer height. With height 600, srcY 10 and srcHeight 100, the source
            // spans rows 490 to 590.
            int fbWidth = height;
            int fbHeight = owner.getCurrentFramebuffer(-246676131).getBufferHeight();

            int mask = 0;
            if (copyDepth) mask |= 256;   // GL_DEPTH_BUFFER_BIT
            if (copyColor) mask |= 16384; // GL_COLOR_BUFFER_BIT

            // Only the read target is switched to this framebuffer; the draw target stays as
            // bound, and the read binding goes back to 0 after the copy.
            OpenGL.glBindFramebufferEXT(36008, framebufferId); // GL_READ_FRAMEBUFFER
            OpenGL.glBlitFramebufferEXT(
                    srcX, fbWidth - srcY - srcHeight, srcX + srcWidth, fbWidth - srcY,
                    dstX, fbHeight - dstY - srcHeight, dstX + srcWidth, fbHeight - dstY,
                    mask, 9728); // GL_NEAREST
            OpenGL.glBindFramebufferEXT(36008, 0);
        }
    }

    @Override
    public boolean isComplete() {
        // The status is that of the framebuffer bound to GL_FRAMEBUFFER, so the answer describes
        // this object only while it is bound; any status other than complete gives false.
        int status = OpenGL.glCheckFramebufferStatusEXT(36160); // GL_FRAMEBUFFER
        if (status != 36053) // GL_FRAMEBUFFER_COMPLETE
            return false;
        return true;
    }

    @Override
    public void releaseFramebuffer() {
        // Zeroing the name after deletion makes repeated releases, including the one from
        // finalize, delete nothing more.
        if (framebufferId != 0) {
            owner.deleteFramebuffer(framebufferId);
            framebufferId = 0;
        }
    }

    @Override
    public void setColorAttachment(int index, ColorSurface attachment) {
        // index is a color slot from 0 to 3; the attachments array has only four entries.
        int bit = 1 << index;
        FramebufferAttachment surface = (FramebufferAttachment) attachment;

        if (attachment != null) {
            // first attachment resets dimensions
            if ((attachmentMask | bit) != bit) {
                // Reached when any other slot is filled, because (attachmentMask | bit) then
                // differs from bit. With slot 0 filled and index 1 given, 1 | 2 = 3, which is not
                // 2, so a surface of another size throws RuntimeException before anything is
                // recorded.
                if (height != surface.getSurfaceHeight() || width != surface.getSurfaceWidth()) {
                    throw new RuntimeException();
                }
            } else {
                // Only this slot, or nothing, is filled, so this surface's size becomes the shared
                // size; replacing the sole attachment can therefore resize the framebuffer, and
                // the owner is told when this framebuffer is current.
                width = surface.getSurfaceWidth();
                height = surface.getSurfaceHeight();
                if (this == owner.getCurrentFramebuffer(-937039217)) {
                    owner.refreshFramebufferSize();
                }
            }
            attachmentMask |= bit;
            attachments[index] = surface;
        } else {
            // Removing a surface clears only its bit; the size resets only when no color or depth
            // bit remains.
            attachmentMask &= ~bit;
            attachments[index] = null;
            if (attachmentMask == 0) {
                width = 0;
                height = 0;
            }
        }

        // If this framebuffer is current, GL is updated now; otherwise the slot is marked dirty,
        // so the next bind attaches whatever attachments[index] holds at that time.
        if (this == owner.getCurrentFramebuffer(-20416302)) {
            attachColor(index);
        } else {
            dirtyMask |= bit;
        }
    }

    @Override
    public void setDepthAttachment(DepthSurface attachment) {
        // Same size, reset and deferral rules as the color setters, applied to the single depth
        // slot through DEPTH_BIT.
        FramebufferAttachment surface = (FramebufferAttachment) attachment;

        if (attachment != null) {
            // Any color bit makes the mask differ from DEPTH_BIT, so the depth surface must then
            // match the shared size.
            if ((attachmentMask | DEPTH_BIT) != DEPTH_BIT) {
                if (height != surface.getSurfaceHeight() || width != surface.getSurfaceWidth()) {
                    throw new RuntimeException();
                }
            } else {
                width = surface.getSurfaceWidth();
                height = surface.getSurfaceHeight();
                if (this == owner.getCurrentFramebuffer(-1536650554)) {
                    owner.refreshFramebufferSize();
                }
            }

            attachmentMask |= DEPTH_BIT;
            depthAttachment = surface;
        } else {
            attachmentMask &= ~DEPTH_BIT;
            depthAttachment = null;
            if (attachmentMask == 0) {
                width = 0;
                height = 0;
            }
        }

        if (this == owner.getCurrentFramebuffer(-129692907)) {
            attachDepth();
        } else {
            dirtyMask |= DEPTH_BIT;
        }
    }

    @Override
    boolean apply() {
        // The bind comes first because the attach calls below act on whatever framebuffer is bound
        // to GL_FRAMEBUFFER; dirty color slots are replayed in order 0 to 3, then depth, and the
        // result is always true.
        OpenGL.glBindFramebufferEXT(36160, framebufferId); // GL_FRAMEBUFFER
        for (int i = 0; i < 4; i++) {
            if ((dirtyMask & (1 << i)) != 0)
                attachColor(i);
        }
        if ((dirtyMask & DEPTH_BIT) != 0) {
            attachDepth();
        }
        // Clearing the mask after the replay keeps the next bind from reattaching the same slots;
        // the owner is notified last.
        dirtyMask = 0;
        owner.onFramebufferBound();
        return true;
    }

    @Override
    boolean applyDirty() {
        // Same steps as apply: bind, replay dirty slots, clear dirtyMask, notify the owner.
        OpenGL.glBindFramebufferEXT(36160, framebufferId); // GL_FRAMEBUFFER

        for (int i = 0; i < 4; i++) {
            if ((dirtyMask & (1 << i)) != 0)
                attachColor(i);
        }

        if ((dirtyMask & DEPTH_BIT) != 0) {
            attachDepth();
        }

        dirtyMask = 0;
        owner.onFramebufferBound();
        return true;
    }

    @Override
    boolean unbind() {
        // Binds the default framebuffer 0; recorded attachments and dirty bits are left unchanged.
        OpenGL.glBindFramebufferEXT(36160, 0); // GL_FRAMEBUFFER
        return true;
    }

    void attachColor(int index) {
        // Attaches attachments[index] at GL_COLOR_ATTACHMENT0 + index of the bound framebuffer, or
        // detaches that point by binding renderbuffer 0 when the slot is empty; index 2 uses point
        // 36064 + 2.
        FramebufferAttachment surface = attachments[index];

        if (surface == null) {
            OpenGL.glFramebufferRenderbufferEXT(
                    36160, 36064 + index, 36161, 0);
            // GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0 + index, GL_RENDERBUFFER, 0
        } else {
            surface.attachToFramebuffer(36064 + index);
        }
    }

    void attachDepth() {
        // The depth point is handled the same way; a non-null surface performs its own attach
        // call.
        if (depthAttachment == null) {
            OpenGL.glFramebufferRenderbufferEXT(
                    36160, 36096, 36161, 0);
            //GL_FRAMEBUFFER, GL_DEPTH_ATTACHMENT, GL_RENDERBUFFER, 0
        } else {
            depthAttachment.attachToFramebuffer(36096);
        }
    }

    void setDrawBufferIndex(int index) {
        // Directs drawing to color attachment index of the bound framebuffer; setDrawBuffer makes
        // the same call.
        OpenGL.glDrawBuffer(36064 + index); // GL_COLOR_ATTACHMENT0
    }

    @Override
    public void setDepthTexture(DepthSurface attachment) {
        // Follows the same rules as setDepthAttachment; setDepthTarget and setDepthBuffer repeat
        // them as well.
        FramebufferAttachment surface = (FramebufferAttachment) attachment;

        if (attachment != null) {
            if ((attachmentMask | DEPTH_BIT) != DEPTH_BIT) {
                if (height != surface.getSurfaceHeight() || width != surface.getSurfaceWidth()) {
                    throw new RuntimeException();
                }
            } else {
                width = surface.getSurfaceWidth();
                height = surface.getSurfaceHeight();
                if (this == owner.getCurrentFramebuffer(-1422251887)) {
                    owner.refreshFramebufferSize();
                }
            }

            attachmentMask |= DEPTH_BIT;
            depthAttachment = surface;
        } else {
            attachmentMask &= ~DEPTH_BIT;
            depthAttachment = null;
            if (attachmentMask == 0) {
                width = 0;
                height = 0;
            }
        }

        if (this == owner.getCurrentFramebuffer(53305406)) {
            attachDepth();
        } else {
            dirtyMask |= DEPTH_BIT;
        }
    }

    @Override
    public boolean isFramebufferComplete() {
        // Same check as isComplete, with the same dependence on the current GL binding.
        int status = OpenGL.glCheckFramebufferStatusEXT(36160); // GL_FRAMEBUFFER
        if (status != 36053) // GL_FRAMEBUFFER_COMPLETE
            return false;
        return true;
    }

    @Override
    public void setColorTarget(int index, ColorSurface attachment) {
        // Same as setColorAttachment: size check against other filled slots, resize when this slot
        // would be the only one, and deferral through dirtyMask.
        int bit = 1 << index;
        FramebufferAttachment surface = (FramebufferAttachment) attachment;

        if (attachment != null) {
            // First target resets dimensions
            if ((attachmentMask | bit) != bit) {
                if (height != surface.getSurfaceHeight() || width != surface.getSurfaceWidth()) {
                    throw new RuntimeException();
                }
            } else {
                width = surface.getSurfaceWidth();
                height = surface.getSurfaceHeight();
                if (this == owner.getCurrentFramebuffer(213856221)) {
                    owner.refreshFramebufferSize();
                }
            }

            attachmentMask |= bit;
            attachments[index] = surface;
        } else {
            attachmentMask &= ~bit;
            attachments[index] = null;
            if (attachmentMask == 0) {
                width = 0;
                height = 0;
            }
        }

        if (this == owner.getCurrentFramebuffer(-254429085)) {
            attachColor(index);
        } else {
            dirtyMask |= bit;
        }
    }

    @Override
    public void setDepthTarget(DepthSurface attachment) {
        // Depth slot with the same checks and the same deferral as setDepthAttachment.
        FramebufferAttachment surface = (FramebufferAttachment) attachment;

        if (attachment != null) {
            if ((attachmentMask | DEPTH_BIT) != DEPTH_BIT) {
                if (height != surface.getSurfaceHeight() || width != surface.getSurfaceWidth()) {
                    throw new RuntimeException();
                }
            } else {
                width = surface.getSurfaceWidth();
                height = surface.getSurfaceHeight();
                if (this == owner.getCurrentFramebuffer(-312556349)) {
                    owner.refreshFramebufferSize();
                }
            }

            attachmentMask |= DEPTH_BIT;
            depthAttachment = surface;
        } else {
            attachmentMask &= ~DEPTH_BIT;
            depthAttachment = null;
            if (attachmentMask == 0) {
                width = 0;
                height = 0;
            }
        }

        if (this == owner.getCurrentFramebuffer(-2113654286)) {
            attachDepth();
        } else {
            dirtyMask |= DEPTH_BIT;
        }
    }

    @Override
    public void setDepthBuffer(DepthSurface attachment) {
        // Depth slot with the same checks and the same deferral as setDepthAttachment.
        FramebufferAttachment surface = (FramebufferAttachment) attachment;

        if (attachment != null) {
            if ((attachmentMask | DEPTH_BIT) != DEPTH_BIT) {
                if (height != surface.getSurfaceHeight() || width != surface.getSurfaceWidth()) {
                    throw new RuntimeException();
                }
            } else {
                width = surface.getSurfaceWidth();
                height = surface.getSurfaceHeight();
                if (this == owner.getCurrentFramebuffer(-859394414)) {
                    owner.refreshFramebufferSize();
                }
            }

            attachmentMask |= DEPTH_BIT;
            depthAttachment = surface;
        } else {
            attachmentMask &= ~DEPTH_BIT;
            depthAttachment = null;
            if (attachmentMask == 0) {
                width = 0;
                height = 0;
            }
        }

        if (this == owner.getCurrentFramebuffer(-640822495)) {
            attachDepth();
        } else {
            dirtyMask |= DEPTH_BIT;
        }
    }

    @Override
    public void blitArea(int srcX, int srcY, int srcWidth, int srcHeight,
                         int dstX, int dstY,
                         boolean copyColor, boolean copyDepth) {
        // Same copy as blit, including the row flip against the two heights and the reset of the
        // read binding.
        if (copyColor | copyDepth) {
            int fbWidth = height;
            int fbHeight = owner.getCurrentFramebuffer(536263294).getBufferHeight();

            int mask = 0;
            if (copyDepth) mask |= 256;   // GL_DEPTH_BUFFER_BIT
            if (copyColor) mask |= 16384; // GL_COLOR_BUFFER_BIT

            OpenGL.glBindFramebufferEXT(36008, framebufferId); // GL_READ_FRAMEBUFFER
            OpenGL.glBlitFramebufferEXT(
                    srcX, fbWidth - srcY - srcHeight, srcX + srcWidth, fbWidth - srcY,
                    dstX, fbHeight - dstY - srcHeight, dstX + srcWidth, fbHeight - dstY,
                    mask, 9728); // GL_NEAREST
            OpenGL.glBindFramebufferEXT(36008, 0);
        }
    }

    @Override
    public void blitRegion(int srcX, int srcY, int srcWidth, int srcHeight,
                           int dstX, int dstY,
                           boolean copyColor, boolean copyDepth) {
        // Same copy as blit, including the row flip against the two heights and the reset of the
        // read binding.
        if (copyColor | copyDepth) {
            int fbWidth = height;
            int fbHeight = owner.getCurrentFramebuffer(469864581).getBufferHeight();

            int mask = 0;
            if (copyDepth) mask |= 256;   // GL_DEPTH_BUFFER_BIT
            if (copyColor) mask |= 16384; // GL_COLOR_BUFFER_BIT

            OpenGL.glBindFramebufferEXT(36008, framebufferId); // GL_READ_FRAMEBUFFER
            OpenGL.glBlitFramebufferEXT(
                    srcX, fbWidth - srcY - srcHeight, srcX + srcWidth, fbWidth - srcY,
                    dstX, fbHeight - dstY - srcHeight, dstX + srcWidth, fbHeight - dstY,
                    mask, 9728); // GL_NEAREST
            OpenGL.glBindFramebufferEXT(36008, 0);
        }
    }

    void attachColorTarget(int index) {
        // Same attach or detach as attachColor for one color slot.
        FramebufferAttachment surface = attachments[index];

        if (surface == null) {
            OpenGL.glFramebufferRenderbufferEXT(
                    36160, 36064 + index, 36161, 0);
            // GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0 + index, GL_RENDERBUFFER, 0
        } else {
            surface.attachToFramebuffer(36064 + index);
        }
    }

    void attachColorBuffer(int index) {
        // Same attach or detach as attachColor for one color slot.
        FramebufferAttachment surface = attachments[index];

        if (surface == null) {
            OpenGL.glFramebufferRenderbufferEXT(
                    36160, 36064 + index, 36161, 0);
            // GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0 + index, GL_RENDERBUFFER, 0
        } else {
            surface.attachToFramebuffer(36064 + index);
        }
    }

    void attachDepthTarget() {
        // Same attach or detach as attachDepth.
        if (depthAttachment == null) {
            OpenGL.glFramebufferRenderbufferEXT(
                    36160, 36096, 36161, 0);
            //GL_FRAMEBUFFER, GL_DEPTH_ATTACHMENT, GL_RENDERBUFFER, 0
        } else {
            depthAttachment.attachToFramebuffer(36096);
        }
    }

    @Override
    public void releaseResources() {
        // Same single release as releaseFramebuffer: the owner deletes the name, and zeroing it
        // makes later calls no-ops.
        if (framebufferId != 0) {
            owner.deleteFramebuffer(framebufferId);
            framebufferId = 0;
        }
    }

    void finalizeRelease() throws Throwable {
        // super.finalize runs first and the name is released after it; because release checks for
        // 0, an earlier explicit release leaves nothing to delete.
        super.finalize();
        releaseFramebuffer();
    }

    void finalizeCleanup() throws Throwable {
        // Same order as finalizeRelease: superclass finalization, then a release that does nothing
        // once the name is 0.
        super.finalize();
        releaseFramebuffer();
    }

    void finalizeDispose() throws Throwable {
        // Same order as finalizeRelease: superclass finalization, then a release that does nothing
        // once the name is 0.
        super.finalize();
        releaseFramebuffer();
    }

    void setDrawBuffer(int index) {
        // Selects GL_COLOR_ATTACHMENT0 + index as the draw buffer of the bound framebuffer.
        OpenGL.glDrawBuffer(36064 + index); // GL_COLOR_ATTACHMENT0
    }

    @Override
    public void finalize() throws Throwable {
        // Runs when the collector reclaims the object; the GL name goes back through the owner at
        // most once.
        super.finalize();
        releaseFramebuffer();
    }

    @Override
    boolean applyChanges() {
        // Same steps as apply: bind, replay dirty color slots then depth, clear dirtyMask, notify
        // the owner.
        OpenGL.glBindFramebufferEXT(36160, framebufferId); // GL_FRAMEBUFFER
        for (int i = 0; i < 4; i++) {
            if ((dirtyMask & (1 << i)) != 0)
                attachColor(i);
        }
        if ((dirtyMask & DEPTH_BIT) != 0) {
            attachDepth();
        }
        dirtyMask = 0;
        owner.onFramebufferBound();
        return true;
    }

    @Override
    boolean unbindAll() {
        // Binds framebuffer 0 like unbind and reports true.
        OpenGL.glBindFramebufferEXT(36160, 0); // GL_FRAMEBUFFER
        return true;
    }
}
