/*
 * Manages a chain of offscreen framebuffers that a queue of RenderPass objects render through
 * before the result is drawn out of passBuffer. addPass queues a pass, and refreshState,
 * recomputeState and syncState fold the queued passes into one shared format, one depth flag and
 * one sub-pass total, setting dirty flags when any of these change. buildBuffers and
 * rebuildBuffers then release and recreate only the dirty textures and buffers, reattach them, and
 * report whether the output framebuffer is complete. A frame is beginRender, which resizes,
 * rebuilds, binds the output buffer and sets active, followed by renderPasses, which ping-pongs
 * between two color textures across every pending pass and clears active.
 */
package unnamed;
import jaggl.OpenGL;

public class RenderPassChain {
    /**
     * True when at least one queued pass reported hasDepth at the last state fold; it selects a
     * depth texture that passes can read over a plain depth buffer.
     */
    boolean needsDepth;
    boolean active;
    LinkedQueue passes;
    /**
     * Size of every texture and buffer in the chain; starts at 1x1 and changes only in beginRender
     * or reset.
     */
    int viewWidth;
    /**
     * Screen offset stored by beginRender, used for its raster position and for placing the final
     * quad.
     */
    int offsetX;
    int viewHeight;
    /**
     * The dirty flags cascade: a depth or texture rebuild forces attachments to be redone, and any
     * of those forces a new completeness check of outputBuffer.
     */
    boolean depthDirty;
    boolean compositeDirty;
    /**
     * Highest-ranked format among queued passes; the color textures and compositeColor are
     * recreated whenever it changes.
     */
    TrigTables format;
    Framebuffer passBuffer;
    /**
     * Sum of getPassCount over queued passes, not the number of passes; above 1 a second color
     * texture is allocated and attached.
     */
    int passCount;
    boolean textureDirty;
    /**
     * Non-null only when the context has more than one target and supports multiple targets and
     * depth textures; it then becomes outputBuffer, and renderPasses blits it into passBuffer
     * first.
     */
    Framebuffer compositeBuffer;
    /**
     * Either passBuffer or compositeBuffer; null means addPass and beginRender both refuse to do
     * anything.
     */
    Framebuffer outputBuffer;
    int offsetY;
    RenderBuffer depthBuffer;
    RenderTexture depthTexture;
    GlContext context;
    boolean outputDirty;
    /**
     * Fixed length two; index 1 stays null while passCount is at most 1.
     */
    RenderTexture[] colorTextures;
    RenderBuffer compositeColor;

    /**
     * Walks the queue with its cursor and returns false at the first pass that is not ready; an
     * empty queue yields true.
     */
    boolean allPassesReady() {
        for (RenderPass renderPass = ((RenderPass)(this.passes.first(-1113147912))); renderPass != null; renderPass = ((RenderPass)(this.passes.next((byte)47)))) {
            if (!renderPass.isReady()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only clears the references to GL objects, resets each queued pass and shrinks the view to
     * 1x1; the dirty flags and passCount keep their values.
     */
    void reset() {
        this.passBuffer = null;
        this.compositeBuffer = null;
        this.outputBuffer = null;
        this.depthBuffer = null;
        this.depthTexture = null;
        this.colorTextures = null;
        this.compositeColor = null;
        if (!this.passes.isEmpty((byte)39)) {
            // Follows the links from first until the queue's sentinel instead of using the cursor.
            for (ThreadRunner icmpTask = this.passes.first(-931025415); icmpTask != this.passes.sentinel; icmpTask = icmpTask.next) {
                ((RenderPass)(icmpTask)).resetState();
            }
        }
        this.viewHeight = 1;
        this.viewWidth = 1;
    }

    /**
     * Folds all queued passes into one format, one depth flag and one sub-pass total, then
     * compares them with the stored values to choose which GL objects must be rebuilt. An empty
     * queue yields LOWEST, false and 0.
     */
    void recomputeState() {
        int totalPasses = 0;
        boolean depthNeeded = false;
        TrigTables trigTables = TrigTables.LOWEST;
        for (RenderPass renderPass = ((RenderPass)(this.passes.first(-1567609911))); renderPass != null; renderPass = ((RenderPass)(this.passes.next((byte)38)))) {
            TrigTables passFormat = renderPass.getFormat();
            // Both ranks are multiplied by the same constant before they are compared; the
            // greatest product wins, and a tie keeps the earlier choice because the test is
            // strict.
            if (passFormat.rank * -585041629 > trigTables.rank * -585041629) {
                trigTables = passFormat;
            }
            // Non-short-circuit OR, so hasDepth is called on every pass.
            depthNeeded = (depthNeeded | renderPass.hasDepth());
            totalPasses += renderPass.getPassCount();
        }
        if (trigTables != this.format) {
            this.format = trigTables;
            this.textureDirty = true;
        }
        // Counts are clamped to 2 so that only values up to 2 force a rebuild: going from 3 to 5
        // sub-passes changes nothing, while going from 1 to 2 marks textures and attachments dirty
        // so the second color texture gets allocated and attached.
        int oldCount = (this.passCount > 2 ? 2 : this.passCount);
        int newCount = (totalPasses > 2 ? 2 : totalPasses);
        if (oldCount != newCount) {
            this.textureDirty = true;
            this.compositeDirty = true;
        }
        if (depthNeeded != this.needsDepth) {
            this.needsDepth = depthNeeded;
            this.depthDirty = true;
        }
        // Stored unclamped, since the buffer code tests passCount > 1.
        this.passCount = totalPasses;
    }

    boolean isActive() {
        return this.active;
    }

    /**
     * Brings the GL objects in line with the dirty flags in stages: release stale objects,
     * recreate depth, recreate color, reattach, then test completeness. Each stage that runs
     * dirties the later ones, so one upstream change always reaches attachment and completeness.
     * Returns true only when outputBuffer is complete; otherwise outputDirty stays set and the
     * check repeats on the next call.
     */
    boolean buildBuffers() {
        // Everything stale is released before anything is recreated.
        if (this.depthDirty) {
            if (this.depthBuffer != null) {
                this.depthBuffer.release();
                this.depthBuffer = null;
            }
            if (this.depthTexture != null) {
                this.depthTexture.release();
                this.depthTexture = null;
            }
        }
        if (this.textureDirty) {
            if (this.compositeColor != null) {
                this.compositeColor.release();
                this.compositeColor = null;
            }
            if (this.colorTextures[0] != null) {
                this.colorTextures[0].release();
                this.colorTextures[0] = null;
            }
            if (this.colorTextures[1] != null) {
                this.colorTextures[1].release();
                this.colorTextures[1] = null;
            }
        }
        // With a composite buffer the depth buffer is always recreated with targetCount as an
        // extra argument and attached to compositeBuffer. Without one, a plain depth buffer is
        // made only when no depth texture is needed.
        if (this.depthDirty) {
            if (this.compositeBuffer != null) {
                this.depthBuffer = new RenderBuffer(this.context, DateFormatting.COLOR_FORMAT, TrigTables.STANDARD, this.viewWidth, this.viewHeight, this.context.targetCount);
            }
            if (this.needsDepth) {
                this.depthTexture = new RenderTexture(this.context, 34037, DateFormatting.COLOR_FORMAT, TrigTables.STANDARD, this.viewWidth, this.viewHeight);
            } else if (this.depthBuffer == null) {
                this.depthBuffer = new RenderBuffer(this.context, DateFormatting.COLOR_FORMAT, TrigTables.STANDARD, this.viewWidth, this.viewHeight);
            }
            this.depthDirty = false;
            this.compositeDirty = true;
            this.outputDirty = true;
        }
        if (this.textureDirty) {
            // compositeColor exists only in the composite setup; it has the view size and the
            // current format.
            if (this.compositeBuffer != null) {
                this.compositeColor = new RenderBuffer(this.context, DateFormatting.COLOR_FORMAT_ALT, this.format, this.viewWidth, this.viewHeight, this.context.targetCount);
            }
            this.colorTextures[0] = new RenderTexture(this.context, 34037, DateFormatting.COLOR_FORMAT_ALT, this.format, this.viewWidth, this.viewHeight);
            // The second texture exists only when total sub-passes exceed 1, matching attachment 1
            // below.
            this.colorTextures[1] = ((this.passCount > 1) ? new RenderTexture(this.context, 34037, DateFormatting.COLOR_FORMAT_ALT, this.format, this.viewWidth, this.viewHeight) : null);
            this.textureDirty = false;
            this.compositeDirty = true;
            this.outputDirty = true;
        }
        if (this.compositeDirty) {
            if (this.compositeBuffer != null) {
                // Old attachments are cleared before the new ones are set, so nothing from the
                // previous generation stays attached.
                this.context.bindFramebuffer(this.passBuffer, 114489553);
                this.passBuffer.setDepthAttachment(null);
                this.passBuffer.setColorAttachment(0, null);
                this.passBuffer.setColorAttachment(1, null);
                this.passBuffer.setColorAttachment(0, this.colorTextures[0].createPixelWriter(0));
                this.passBuffer.setColorAttachment(1, (this.passCount > 1) ? this.colorTextures[1].createPixelWriter(0) : null);
                // In this setup passBuffer gets depth only from the depth texture; the depth
                // buffer goes to compositeBuffer.
                if (this.needsDepth) {
                    this.passBuffer.setDepthAttachment(this.depthTexture.createPixelReader(0));
                }
                this.context.unbindFramebuffer(this.passBuffer, -834847556);
                this.context.bindFramebuffer(this.compositeBuffer, -783137805);
                this.compositeBuffer.setDepthAttachment(null);
                this.compositeBuffer.setColorAttachment(0, null);
                this.compositeBuffer.setColorAttachment(0, this.compositeColor);
                this.compositeBuffer.setDepthAttachment(this.depthBuffer);
                this.context.unbindFramebuffer(this.compositeBuffer, -834847556);
            } else {
                // Without a composite buffer, passBuffer takes either the depth texture or the
                // depth buffer as its depth attachment.
                this.context.bindFramebuffer(this.passBuffer, 1682910240);
                this.passBuffer.setDepthAttachment(null);
                this.passBuffer.setColorAttachment(0, null);
                this.passBuffer.setColorAttachment(1, null);
                this.passBuffer.setColorAttachment(0, this.colorTextures[0].createPixelWriter(0));
                this.passBuffer.setColorAttachment(1, (this.passCount > 1) ? this.colorTextures[1].createPixelWriter(0) : null);
                if (this.needsDepth) {
                    this.passBuffer.setDepthAttachment(this.depthTexture.createPixelReader(0));
                } else {
                    this.passBuffer.setDepthAttachment(this.depthBuffer);
                }
                this.context.unbindFramebuffer(this.passBuffer, -834847556);
            }
            this.compositeDirty = false;
            this.outputDirty = true;
        }
        if (this.outputDirty) {
            // Completeness is checked with outputBuffer bound, which is passBuffer or
            // compositeBuffer depending on the setup.
            this.context.bindFramebuffer(this.outputBuffer, -613830594);
            this.outputDirty = !this.outputBuffer.isComplete();
            this.context.unbindFramebuffer(this.outputBuffer, -834847556);
        }
        return !this.outputDirty;
    }

    /**
     * Performs the same staged release, recreation, reattachment and completeness check as
     * buildBuffers; addPass and beginRender call this one, and both treat false as failure.
     */
    boolean rebuildBuffers() {
        if (this.depthDirty) {
            if (this.depthBuffer != null) {
                this.depthBuffer.release();
                this.depthBuffer = null;
            }
            if (this.depthTexture != null) {
                this.depthTexture.release();
                this.depthTexture = null;
            }
        }
        if (this.textureDirty) {
            if (this.compositeColor != null) {
                this.compositeColor.release();
                this.compositeColor = null;
            }
            if (this.colorTextures[0] != null) {
                this.colorTextures[0].release();
                this.colorTextures[0] = null;
            }
            if (this.colorTextures[1] != null) {
                this.colorTextures[1].release();
                this.colorTextures[1] = null;
            }
        }
        if (this.depthDirty) {
            if (this.compositeBuffer != null) {
                this.depthBuffer = new RenderBuffer(this.context, DateFormatting.COLOR_FORMAT, TrigTables.STANDARD, this.viewWidth, this.viewHeight, this.context.targetCount);
            }
            if (this.needsDepth) {
                this.depthTexture = new RenderTexture(this.context, 34037, DateFormatting.COLOR_FORMAT, TrigTables.STANDARD, this.viewWidth, this.viewHeight);
            } else if (this.depthBuffer == null) {
                this.depthBuffer = new RenderBuffer(this.context, DateFormatting.COLOR_FORMAT, TrigTables.STANDARD, this.viewWidth, this.viewHeight);
            }
            this.depthDirty = false;
            this.compositeDirty = true;
            this.outputDirty = true;
        }
        if (this.textureDirty) {
            if (this.compositeBuffer != null) {
                this.compositeColor = new RenderBuffer(this.context, DateFormatting.COLOR_FORMAT_ALT, this.format, this.viewWidth, this.viewHeight, this.context.targetCount);
            }
            this.colorTextures[0] = new RenderTexture(this.context, 34037, DateFormatting.COLOR_FORMAT_ALT, this.format, this.viewWidth, this.viewHeight);
            this.colorTextures[1] = ((this.passCount > 1) ? new RenderTexture(this.context, 34037, DateFormatting.COLOR_FORMAT_ALT, this.format, this.viewWidth, this.viewHeight) : null);
            this.textureDirty = false;
            this.compositeDirty = true;
            this.outputDirty = true;
        }
        if (this.compositeDirty) {
            if (this.compositeBuffer != null) {
                this.context.bindFramebuffer(this.passBuffer, 1831483438);
                this.passBuffer.setDepthAttachment(null);
                this.passBuffer.setColorAttachment(0, null);
                this.passBuffer.setColorAttachment(1, null);
                this.passBuffer.setColorAttachment(0, this.colorTextures[0].createPixelWriter(0));
                this.passBuffer.setColorAttachment(1, (this.passCount > 1) ? this.colorTextures[1].createPixelWriter(0) : null);
                if (this.needsDepth) {
                    this.passBuffer.setDepthAttachment(this.depthTexture.createPixelReader(0));
                }
                this.context.unbindFramebuffer(this.passBuffer, -834847556);
                this.context.bindFramebuffer(this.compositeBuffer, 577889656);
                this.compositeBuffer.setDepthAttachment(null);
                this.compositeBuffer.setColorAttachment(0, null);
                this.compositeBuffer.setColorAttachment(0, this.compositeColor);
                this.compositeBuffer.setDepthAttachment(this.depthBuffer);
                this.context.unbindFramebuffer(this.compositeBuffer, -834847556);
            } else {
                this.context.bindFramebuffer(this.passBuffer, 1215525384);
                this.passBuffer.setDepthAttachment(null);
                this.passBuffer.setColorAttachment(0, null);
                this.passBuffer.setColorAttachment(1, null);
                this.passBuffer.setColorAttachment(0, this.colorTextures[0].createPixelWriter(0));
                this.passBuffer.setColorAttachment(1, (this.passCount > 1) ? this.colorTextures[1].createPixelWriter(0) : null);
                if (this.needsDepth) {
                    this.passBuffer.setDepthAttachment(this.depthTexture.createPixelReader(0));
                } else {
                    this.passBuffer.setDepthAttachment(this.depthBuffer);
                }
                this.context.unbindFramebuffer(this.passBuffer, -834847556);
            }
            this.compositeDirty = false;
            this.outputDirty = true;
        }
        if (this.outputDirty) {
            this.context.bindFramebuffer(this.outputBuffer, 651258669);
            this.outputDirty = !this.outputBuffer.isComplete();
            this.context.unbindFramebuffer(this.outputBuffer, -834847556);
        }
        return !this.outputDirty;
    }

    boolean isActiveFlag() {
        return this.active;
    }

    boolean allPassesReadyCopy() {
        for (RenderPass renderPass = ((RenderPass)(this.passes.first(-2022538877))); renderPass != null; renderPass = ((RenderPass)(this.passes.next((byte)58)))) {
            if (!renderPass.isReady()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts a pass only when the chain has an output buffer and the pass reports needsRebuild or
     * isDirty. The pass is queued, the shared state refolded and the buffers rebuilt; it becomes
     * active only if its pass index is non-negative and the buffers are complete. Every other
     * outcome goes through resetPass, which unlinks the pass and refolds the state without it.
     */
    boolean addPass(RenderPass renderPass) {
        if (this.outputBuffer != null) {
            if ((renderPass.needsRebuild() || renderPass.isDirty())) {
                this.passes.add(renderPass, 2006175169);
                this.refreshState();
                // Short-circuit evaluation skips rebuildBuffers for a negative pass index, and the
                // pass then leaves through resetPass.
                if (renderPass.getPassIndex() >= 0 && this.rebuildBuffers()) {
                    // A width or height of -1 skips the resize.
                    if (this.viewWidth != -1 && this.viewHeight != -1) {
                        renderPass.resize(this.viewWidth, this.viewHeight);
                    }
                    renderPass.active = true;
                    return true;
                }
            }
            this.resetPass(renderPass);
        }
        return false;
    }

    /**
     * The pass is reset and unlinked before refreshState, so the refolded format, depth flag and
     * pass count no longer include it.
     */
    void resetPass(RenderPass renderPass) {
        renderPass.active = false;
        renderPass.resetState();
        renderPass.unlink((byte)8);
        this.refreshState();
    }

    /**
     * Same fold as recomputeState; addPass and resetPass rely on this one, and it only sets dirty
     * flags, leaving the real rebuild to the next rebuildBuffers.
     */
    void refreshState() {
        int totalPasses = 0;
        boolean depthNeeded = false;
        TrigTables trigTables = TrigTables.LOWEST;
        for (RenderPass renderPass = ((RenderPass)(this.passes.first(-1072341965))); renderPass != null; renderPass = ((RenderPass)(this.passes.next((byte)67)))) {
            TrigTables passFormat = renderPass.getFormat();
            if (passFormat.rank * -585041629 > trigTables.rank * -585041629) {
                trigTables = passFormat;
            }
            depthNeeded = (depthNeeded | renderPass.hasDepth());
            totalPasses += renderPass.getPassCount();
        }
        if (trigTables != this.format) {
            this.format = trigTables;
            this.textureDirty = true;
        }
        int oldCount = (this.passCount > 2 ? 2 : this.passCount);
        int newCount = (totalPasses > 2 ? 2 : totalPasses);
        if (oldCount != newCount) {
            this.textureDirty = true;
            this.compositeDirty = true;
        }
        if (depthNeeded != this.needsDepth) {
            this.needsDepth = depthNeeded;
            this.depthDirty = true;
        }
        this.passCount = totalPasses;
    }

    boolean allPassesReadyAlt() {
        for (RenderPass renderPass = ((RenderPass)(this.passes.first(-840745776))); renderPass != null; renderPass = ((RenderPass)(this.passes.next((byte)65)))) {
            if (!renderPass.isReady()) {
                return false;
            }
        }
        return true;
    }

    boolean isActiveAgain() {
        return this.active;
    }

    /**
     * False means the context lacked framebuffer or rectangle texture support when the chain was
     * constructed.
     */
    boolean hasOutput() {
        if (this.outputBuffer != null) {
            return true;
        }
        return false;
    }

    boolean hasOutputTarget() {
        if (this.outputBuffer != null) {
            return true;
        }
        return false;
    }

    /**
     * Every dirty flag starts set and the view starts at 1x1, so the first rebuild creates all the
     * objects.
     */
    RenderPassChain(GlContext renderContext) {
        this.offsetX = 0;
        this.offsetY = 0;
        this.viewWidth = 1;
        this.viewHeight = 1;
        this.passes = new LinkedQueue();
        this.textureDirty = true;
        this.depthDirty = true;
        this.compositeDirty = true;
        this.outputDirty = true;
        this.colorTextures = new RenderTexture[2];
        this.needsDepth = false;
        this.passCount = 0;
        this.format = TrigTables.LOWEST;
        this.context = renderContext;
        if (this.context.supportsFramebuffer && this.context.supportsRectangleTextures) {
            // Chained assignment: outputBuffer first aliases passBuffer and is replaced by
            // compositeBuffer only when the extra capabilities are present.
            this.outputBuffer = this.passBuffer = new GlFramebuffer(this.context);
            if (this.context.targetCount > 1 && this.context.supportsMultiTarget && this.context.supportsDepthTexture) {
                this.outputBuffer = this.compositeBuffer = new GlFramebuffer(this.context);
            }
        }
    }

    /**
     * Does nothing unless beginRender succeeded. It gathers the passes that are not ready and
     * renders them in increasing getPassIndex order. Each sub-pass draws a full-view quad into the
     * other color attachment, except the final sub-pass of the final pass, which unbinds
     * passBuffer first. Clears active at the end, so a second call without beginRender does
     * nothing.
     */
    void renderPasses(int width, int height) {
        if (!this.active) {
            return;
        }
        // In the composite setup the scene was drawn into compositeBuffer; it is unbound and its
        // viewWidth by viewHeight region blitted with draw buffer 0 of passBuffer selected, with
        // needsDepth passed as the last flag, so the first sub-pass can read colorTextures[0].
        if (this.compositeBuffer != null) {
            this.context.unbindFramebuffer(this.compositeBuffer, -834847556);
            this.context.bindFramebuffer(this.passBuffer, 2002432016);
            this.passBuffer.setDrawBufferIndex(0);
            this.compositeBuffer.blit(0, 0, this.viewWidth, this.viewHeight, 0, 0, true, this.needsDepth);
        }
        this.context.resetPixelState();
        this.context.setColorMask(0);
        this.context.setActiveTextureUnit(1);
        this.context.enableTexturing();
        RenderPass[] pendingPasses = null;
        int textureIndex = 0;
        int drawBufferIndex = 1;
        int renderedCount = 0;
        int passIndex = 0;
        int pendingCount = 0;
        // Two walks over the queue: the first counts the passes that are not ready to size the
        // array, the second fills it in queue order.
        for (RenderPass renderPass = ((RenderPass)(this.passes.first(-2138873902))); renderPass != null; renderPass = ((RenderPass)(this.passes.next((byte)5)))) {
            if (!renderPass.isReady()) {
                pendingCount++;
            }
        }
        pendingPasses = new RenderPass[pendingCount];
        pendingCount = 0;
        for (RenderPass renderPass = ((RenderPass)(this.passes.first(-947852519))); renderPass != null; renderPass = ((RenderPass)(this.passes.next((byte)93)))) {
            if (!renderPass.isReady()) {
                pendingPasses[pendingCount++] = renderPass;
            }
        }
        // Each outer iteration renders every pending pass whose getPassIndex equals passIndex, in
        // queue order, then moves on to the next index. Example: pass indices 2, 0, 0 render the
        // second and third queue entries at passIndex 0, nothing at 1 and the first entry at 2, at
        // which point renderedCount reaches 3.
        while (renderedCount < pendingCount) {
            for (int slot = 0; slot < pendingCount; slot++) {
                RenderPass renderPass = pendingPasses[slot];
                if (renderPass.getPassIndex() == passIndex) {
                    int subPassCount = renderPass.getPassCount();
                    for (int subPass = 0; subPass < subPassCount; subPass++) {
                        this.context.setRasterPosition(0, 0);
                        // Each sub-pass reads the texture at textureIndex plus the shared depth
                        // texture; note that height is passed before width.
                        renderPass.render(subPass, this.colorTextures[textureIndex], this.depthTexture, height, width);
                        // The very last sub-pass draws to the screen, all others into the other color attachment
                        if (subPass == subPassCount - 1 && renderedCount == pendingCount - 1) {
                            this.context.unbindFramebuffer(this.passBuffer, -834847556);
                            OpenGL.glBegin(7);
                            // Coordinates of the first set are in pixel units and flipped in y
                            // against the vertices, while the second set spans 0 to 1. Example:
                            // viewHeight 600 and height 400 give t = 600 at offsetY and t = 200 at
                            // offsetY + 400.
                            OpenGL.glTexCoord2f(0.0F, 0 + this.viewHeight);
                            OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                            OpenGL.glVertex2i(this.offsetX, this.offsetY);
                            OpenGL.glTexCoord2f(0.0F, this.viewHeight - height);
                            OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                            OpenGL.glVertex2i(this.offsetX, this.offsetY + height);
                            OpenGL.glTexCoord2f(0 + width, this.viewHeight - height);
                            OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                            OpenGL.glVertex2i(this.offsetX + width, this.offsetY + height);
                            OpenGL.glTexCoord2f(0 + width, 0 + this.viewHeight);
                            OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                            OpenGL.glVertex2i(this.offsetX + width, this.offsetY);
                            OpenGL.glEnd();
                        } else {
                            // Intermediate sub-passes draw at the origin, without the offset, into
                            // the attachment chosen by drawBufferIndex.
                            this.passBuffer.setDrawBufferIndex(drawBufferIndex);
                            OpenGL.glBegin(7);
                            OpenGL.glTexCoord2f(0.0F, this.viewHeight);
                            OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                            OpenGL.glVertex2i(0, 0);
                            OpenGL.glTexCoord2f(0.0F, this.viewHeight - height);
                            OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                            OpenGL.glVertex2i(0, height);
                            OpenGL.glTexCoord2f(width, this.viewHeight - height);
                            OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                            OpenGL.glVertex2i(width, height);
                            OpenGL.glTexCoord2f(width, this.viewHeight);
                            OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                            OpenGL.glVertex2i(width, 0);
                            OpenGL.glEnd();
                        }
                        renderPass.advancePass(subPass);
                        // Ping-pong between the two color textures and draw buffers
                        drawBufferIndex = drawBufferIndex + 1 & 1;
                        // drawBufferIndex starts at 1 and textureIndex at 0, so they always differ
                        // and carry on across passes: with three sub-passes the reads go 0, 1, 0
                        // while the writes go to 1, then 0, and the last draw leaves passBuffer.
                        textureIndex = textureIndex + 1 & 1;
                    }
                    renderedCount++;
                }
            }
            passIndex++;
        }
        // Forces the next frame to go through beginRender again.
        this.active = false;
        pendingPasses = null;
    }

    /**
     * Prepares a frame and returns true only when rendering should go ahead: there must be an
     * output buffer, at least one queued pass and at least one pass that is not ready. A size
     * change resizes every pass and marks all GL objects dirty, and a failed rebuild returns
     * before active is set. On success it stores the offset, binds outputBuffer with draw buffer 0
     * and sets active, so renderPasses will run.
     */
    boolean beginRender(int x, int y, int width, int height) {
        if (this.outputBuffer == null || this.passes.isEmpty((byte)110) || this.allPassesReady()) {
            return false;
        }
        if (this.viewWidth != width || this.viewHeight != height) {
            this.viewWidth = width;
            this.viewHeight = height;
            for (ThreadRunner icmpTask = this.passes.first(-2134082347); icmpTask != this.passes.sentinel; icmpTask = icmpTask.next) {
                ((RenderPass)(icmpTask)).resize(this.viewWidth, this.viewHeight);
            }
            // outputDirty is not set here; rebuildBuffers sets it whenever an earlier stage runs.
            this.textureDirty = true;
            this.depthDirty = true;
            this.compositeDirty = true;
        }
        if (!this.rebuildBuffers()) {
            return false;
        }
        this.offsetX = x;
        this.offsetY = y;
        this.active = true;
        // Uses the height of the framebuffer that was active before outputBuffer gets bound, so
        // this call must come before bindFramebuffer. Example: offsetY 10, viewHeight 600 and an
        // active height of 768 give a y of 600 + 10 - 768 = -158.
        this.context.setRasterPosition(-this.offsetX, this.viewHeight + this.offsetY - this.context.getActiveFramebuffer(-162233814).getBufferHeight());
        this.context.bindFramebuffer(this.outputBuffer, 1769431887);
        this.outputBuffer.setDrawBufferIndex(0);
        this.context.setFlags(3, 0);
        return true;
    }

    /**
     * Same fold again: stores the summed pass count and sets the dirty flags for the next rebuild,
     * without rebuilding anything itself.
     */
    void syncState() {
        int totalPasses = 0;
        boolean depthNeeded = false;
        TrigTables trigTables = TrigTables.LOWEST;
        for (RenderPass renderPass = ((RenderPass)(this.passes.first(-1663361608))); renderPass != null; renderPass = ((RenderPass)(this.passes.next((byte)7)))) {
            TrigTables passFormat = renderPass.getFormat();
            if (passFormat.rank * -585041629 > trigTables.rank * -585041629) {
                trigTables = passFormat;
            }
            depthNeeded = (depthNeeded | renderPass.hasDepth());
            totalPasses += renderPass.getPassCount();
        }
        if (trigTables != this.format) {
            this.format = trigTables;
            this.textureDirty = true;
        }
        int oldCount = (this.passCount > 2 ? 2 : this.passCount);
        int newCount = (totalPasses > 2 ? 2 : totalPasses);
        if (oldCount != newCount) {
            this.textureDirty = true;
            this.compositeDirty = true;
        }
        if (depthNeeded != this.needsDepth) {
            this.needsDepth = depthNeeded;
            this.depthDirty = true;
        }
        this.passCount = totalPasses;
    }
}
