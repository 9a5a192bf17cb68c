/*
 * Keeps a priority-ordered list of RenderEntry objects and runs them as a chain of full-screen
 * passes once per frame. drawOffscreen (or drawIfReady) rebuilds the render targets whenever the
 * requested size or the context's targetCount changes. It then binds either the offscreen target
 * or mainTarget, clears it and sets drawn. endFrame (or endFramePass) acts only when drawn is set:
 * it hands any offscreen result over to mainTarget and calls renderEntries, which passes the image
 * through the texA/texB pair and depthTex. Entries join through the sorted-insert methods, which
 * also raise blendIndex, the value that picks the texture format at the next rebuild.
 */
package unnamed;
import java.nio.ByteBuffer;
import java.util.Vector;

public class RenderQueue {
    /**
     * texA and texB form a ping-pong pair: a pass writes through viewB and later passes read texA,
     * and both textures and both views are swapped after every pass.
     */
    AudioEngine2 texA;
    /**
     * Highest getTier() seen among inserted entries. rebuildTargets maps 0, 1 and 2 to a
     * BufferUsage and throws for any other value, and removing an entry never lowers it.
     */
    int blendIndex;
    AudioEngine2 texB;
    Attachable viewA;
    Framebuffer mainTarget;
    Controller2 vertexBuffer;
    Platform context;
    /**
     * Format given to every texture created in rebuildTargets. It is set from blendIndex there, so
     * a later rise in blendIndex takes effect only at the next rebuild.
     */
    BufferUsage flusher;
    Attachable viewB;
    int height;
    int width;
    /**
     * Set by drawOffscreen/drawIfReady on success and cleared by endFrame/endFramePass, so an end
     * call without a successful begin does nothing.
     */
    boolean drawn;
    ShapeGroup shapeGroup;
    /**
     * offscreenTarget, offscreenView and offscreenDepth are created only when the context reports
     * more than one target and supports both multi-target and depth textures. Otherwise they stay
     * null and mainTarget is drawn to directly.
     */
    Attachable offscreenView;
    Framebuffer offscreenTarget;
    Attachable viewDepth;
    Attachment depthView;
    /**
     * Context targetCount at the last rebuild. It starts at 0, so a context whose targetCount is
     * non-zero forces a rebuild on the first draw call even at an unchanged size.
     */
    int lastVersion;
    /**
     * Carries the image from one entry to the next: pass 0 of every entry reads it, and the last
     * pass of each non-final entry writes it through viewDepth.
     */
    AudioEngine2 depthTex;
    Attachment offscreenDepth;
    /**
     * RenderEntry objects in ascending getPriority() order, with equal priorities kept in the
     * order they were inserted.
     */
    Vector entries;

    /**
     * Builds a new vector and places the entry before the first existing entry whose priority is
     * strictly greater, so it lands after any equal ones. For priorities [1, 3, 5] and a new entry
     * of priority 3, the test first holds at 5, giving [1, 3, 3new, 5]. If insertEntry refuses the
     * entry, this returns false and entries keeps its old contents, because the field is replaced
     * only at the end.
     */
    boolean insertEntrySorted(RenderEntry renderentry) {
        Vector<Object> sorted = new Vector<Object>();
        boolean inserted = false;
        for (int i = 0; i < entries.size(); i++) {
            if (!inserted && renderentry.getPriority() < getEntry(i).getPriority()) {
                inserted = true;
                if (!insertEntry(sorted, sorted.size(), renderentry)) return false;
            }
            sorted.addElement(getEntry(i));
        }

        // No larger priority was found, or the list was empty, so the entry goes at the end; on an
        // empty list it becomes index 0.
        if (!inserted && !insertEntry(sorted, sorted.size(), renderentry)) return false;
        entries = sorted;
        return true;
    }

    /**
     * Creates every GPU object for the current width and height. Callers run releaseTargets first
     * so the old objects are freed; the vertex buffer and shape group come from initCommonBuffers
     * and are made only once.
     */
    void rebuildTargets() {
        initCommonBuffers();
        // blendIndex 0 gives pointTwo, 1 gives pointOne and 2 gives pointZero. An entry tier above
        // 2 makes this throw before any target is created.
        switch (blendIndex) {
            default:
                throw new RuntimeException();
            case 0:
                flusher = BufferUsage.pointTwo;
                break;
            case 1:
                flusher = BufferUsage.pointOne;
                break;
            case 2:
                flusher = BufferUsage.pointZero;
                break;
        }
        mainTarget = context.createTarget();
        if (context.targetCount > 1 && context.supportsMultiTarget && context.supportsDepthTexture) {
            offscreenTarget = context.createTarget();
            offscreenView = context.createColorTexture(width, height, RenderTarget.shapeOne, flusher, context.targetCount);
            offscreenDepth = context.createDepthTexture(width, height, context.targetCount);
        }
        // All three texture pairs share one format and size. depthView takes its size from
        // depthTex, so it matches the color views it is bound with.
        texA = context.createTexturePair(RenderTarget.shapeOne, flusher, width, height);
        viewA = texA.createView(0);
        texB = context.createTexturePair(RenderTarget.shapeOne, flusher, width, height);
        viewB = texB.createView(0);
        depthTex = context.createTexturePair(RenderTarget.shapeOne, flusher, width, height);
        viewDepth = depthTex.createView(0);
        depthView = context.createDepthAttachment(depthTex.getWidth(), depthTex.getHeight());
        // Entries are resized only after their new targets exist.
        for (int i = 0; i < entries.size(); i++) {
            RenderEntry renderentry = (RenderEntry)entries.elementAt(i);
            renderentry.resize(width, height);
        }

    }

    /**
     * Releases the entry and clears queued before removing its first occurrence. If the entry is
     * not in the list, Vector.removeElement changes nothing, but the release and the flag change
     * still happen; blendIndex is not recomputed.
     */
    void removeEntryFromList(RenderEntry renderentry) {
        renderentry.release();
        renderentry.queued = false;
        entries.removeElement(renderentry);
    }

    /**
     * Second half of a frame begun by drawOffscreen or drawIfReady. With drawn false, because
     * there was no begin or the begin returned false, it does nothing.
     */
    void endFrame() {
        if (drawn) {
            // When an offscreen target exists, the scene went there. It is released, mainTarget is
            // bound, and blitToScreen covers the full width×height, with its last argument true
            // when a depth attachment exists.
            if (offscreenTarget != null) {
                context.releaseTarget(offscreenTarget, -2057370706);
                context.bindTarget(mainTarget, (byte)-27);
                offscreenTarget.blitToScreen(0, 0, width, height, 0, 0, true, depthView != null);
            }
            // Without an offscreen target the scene was drawn into mainTarget with viewDepth as
            // color 0, so depthTex already holds it when the first entry's pass 0 reads it.
            renderEntries();
            drawn = false;
        }
    }

    /**
     * Binds the vertex buffer at slot 0 and the shape group made by initCommonBuffers, then issues
     * drawTier(Tier.MAIN, 0, 1). It needs a prior rebuild, since vertexBuffer is null until then;
     * renderEntries calls it once per pass, right after the entry's render.
     */
    void bindVertexBuffers() {
        context.bindVertexBuffer(0, vertexBuffer);
        context.bindShapeGroup(shapeGroup);
        context.drawTier(Tier.MAIN, 0, 1);
    }

    /**
     * Frees every target, texture and view and releases each entry, which stays in the list.
     * Unlike releaseTargets it calls mainTarget.release() without a null check, so targets must
     * have been built first. The offscreen fields become null, while the main fields keep their
     * references until the next rebuild.
     */
    void releaseEntries() {
        if (offscreenTarget != null) {
            offscreenTarget.release();
            offscreenTarget = null;
        }
        if (offscreenView != null) {
            offscreenView.onStartLife();
            offscreenView = null;
        }
        if (offscreenDepth != null) {
            offscreenDepth.onStartLife();
            offscreenDepth = null;
        }
        mainTarget.release();
        viewA.onStartLife();
        viewB.onStartLife();
        viewDepth.onStartLife();
        texA.release();
        texB.release();
        depthTex.release();
        depthView.onStartLife();
        for (int i = 0; i < entries.size(); i++) {
            RenderEntry renderentry = (RenderEntry)entries.elementAt(i);
            renderentry.release();
        }

    }

    /**
     * Same steps as removeEntryFromList.
     */
    void detachEntry(RenderEntry renderentry) {
        renderentry.release();
        renderentry.queued = false;
        entries.removeElement(renderentry);
    }

    /**
     * Same binding and draw as bindVertexBuffers.
     */
    void bindScreenBuffers() {
        context.bindVertexBuffer(0, vertexBuffer);
        context.bindShapeGroup(shapeGroup);
        context.drawTier(Tier.MAIN, 0, 1);
    }

    /**
     * Same steps as removeEntryFromList.
     */
    void unlinkEntry(RenderEntry renderentry) {
        renderentry.release();
        renderentry.queued = false;
        entries.removeElement(renderentry);
    }

    /**
     * Indexes the sorted list, where 0 is the lowest priority. An index outside 0..size-1 makes
     * Vector.elementAt throw ArrayIndexOutOfBoundsException.
     */
    RenderEntry lookupEntry(int i) {
        return (RenderEntry)entries.elementAt(i);
    }

    /**
     * Same steps as insertEntrySorted. False means the entry has neither color nor depth, and the
     * list is unchanged.
     */
    boolean addSorted(RenderEntry renderentry) {
        Vector<Object> sorted = new Vector<Object>();
        boolean inserted = false;
        for (int i = 0; i < entries.size(); i++) {
            if (!inserted && renderentry.getPriority() < getEntry(i).getPriority()) {
                inserted = true;
                if (!insertEntry(sorted, sorted.size(), renderentry)) return false;
            }
            sorted.addElement(getEntry(i));
        }

        if (!inserted && !insertEntry(sorted, sorted.size(), renderentry)) return false;
        entries = sorted;
        return true;
    }

    /**
     * Same binding and draw as bindVertexBuffers.
     */
    void bindQuadBuffers() {
        context.bindVertexBuffer(0, vertexBuffer);
        context.bindShapeGroup(shapeGroup);
        context.drawTier(Tier.MAIN, 0, 1);
    }

    /**
     * Returns true when every entry reports isHidden(), and also for an empty list. It returns
     * false at the first entry that is not hidden, the same test as allEntriesHidden.
     */
    boolean allEntriesReady() {
        for (int i = 0; i < entries.size(); i++) {
            if (!((RenderEntry)entries.elementAt(i)).isHidden()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same steps as endFrame, including doing nothing while drawn is false.
     */
    void endFramePass() {
        if (drawn) {
            if (offscreenTarget != null) {
                context.releaseTarget(offscreenTarget, -1319610930);
                context.bindTarget(mainTarget, (byte)-24);
                offscreenTarget.blitToScreen(0, 0, width, height, 0, 0, true, depthView != null);
            }
            renderEntries();
            drawn = false;
        }
    }

    /**
     * Same steps as renderEntries: visible entries run in list order, each pass is swapped through
     * texA/texB, and the states set at the start are restored.
     */
    void renderAllEntries() {
        context.setScissorEnabled(true);
        context.resetState();
        context.setCullMode(0);
        context.setDepthWrite(1);
        context.beginPass();
        mainTarget.bindDepth(null);
        context.setOrigin(0, 0);
        int count = entries.size();
        Vector visible = entries;
        for (int i = 0; i < count; i++) {
            if (((RenderEntry)entries.elementAt(i)).isHidden()) {
                visible = new Vector();
                for (int j = 0; j < count; j++) {
                    if (!((RenderEntry)entries.elementAt(j)).isHidden()) {
                        visible.addElement(entries.elementAt(j));
                    }
                }

                count = visible.size();
                break;
            }
        }

        depthTex.invalidate();
        for (int k = 0; k < count; k++) {
            RenderEntry renderentry = (RenderEntry)visible.elementAt(k);
            int passes = renderentry.getPassCount();
            boolean lastEntry = k == count - 1;
            boolean reuseDepth = false;
            for (int pass = 0; pass < passes; pass++) {
                if (pass == passes - 1) {
                    if (lastEntry) {
                        context.releaseTarget(mainTarget, 814170358);
                    } else {
                        reuseDepth = true;
                        mainTarget.bindTexture(0, viewDepth);
                    }
                } else {
                    mainTarget.bindTexture(0, viewB);
                }
                AudioEngine2 rendertexture = texA;
                if (pass == 0) {
                    rendertexture = depthTex;
                }
                renderentry.render(pass, mainTarget, rendertexture, depthView, depthTex, lastEntry && pass == passes - 1);
                bindVertexBuffers();
                renderentry.finishPass(pass);
                if (reuseDepth) {
                    depthTex.invalidate();
                }
                AudioEngine2 swapTexture = texA;
                texA = texB;
                texB = swapTexture;
                Attachable swapView = viewA;
                viewA = viewB;
                viewB = swapView;
            }

        }

        context.setCullMode(1);
        context.setDepthWrite(0);
        context.setScissorEnabled(false);
        Object object = null;
    }

    /**
     * Same lookup as lookupEntry. renderEntries and the sorted inserts depend on it returning
     * entries in priority order.
     */
    RenderEntry getEntry(int i) {
        return (RenderEntry)entries.elementAt(i);
    }

    /**
     * Same steps as releaseEntries; targets must already exist because mainTarget is dereferenced
     * unconditionally.
     */
    void freeAllResources() {
        if (offscreenTarget != null) {
            offscreenTarget.release();
            offscreenTarget = null;
        }
        if (offscreenView != null) {
            offscreenView.onStartLife();
            offscreenView = null;
        }
        if (offscreenDepth != null) {
            offscreenDepth.onStartLife();
            offscreenDepth = null;
        }
        mainTarget.release();
        viewA.onStartLife();
        viewB.onStartLife();
        viewDepth.onStartLife();
        texA.release();
        texB.release();
        depthTex.release();
        depthView.onStartLife();
        for (int i = 0; i < entries.size(); i++) {
            RenderEntry renderentry = (RenderEntry)entries.elementAt(i);
            renderentry.release();
        }

    }

    /**
     * Runs each visible entry's passes in list order, then restores cull mode, depth write and
     * scissor. Each pass calls render, draws through bindVertexBuffers and then calls finishPass,
     * and the texA/texB swap lets the next pass read what this one wrote.
     */
    void renderEntries() {
        context.setScissorEnabled(true);
        context.resetState();
        context.setCullMode(0);
        context.setDepthWrite(1);
        context.beginPass();
        mainTarget.bindDepth(null);
        context.setOrigin(0, 0);
        // The list is reused as is when no entry is hidden. The first hidden entry found triggers
        // one filtered copy, and count becomes its size; for example, four entries with the second
        // one hidden give count 3.
        int count = entries.size();
        Vector visible = entries;
        for (int i = 0; i < count; i++) {
            if (((RenderEntry)entries.elementAt(i)).isHidden()) {
                visible = new Vector();
                for (int j = 0; j < count; j++) {
                    if (!((RenderEntry)entries.elementAt(j)).isHidden()) {
                        visible.addElement(entries.elementAt(j));
                    }
                }

                count = visible.size();
                break;
            }
        }

        // depthTex.invalidate() runs here once before any pass, and again after each pass that
        // wrote into viewDepth.
        depthTex.invalidate();
        for (int k = 0; k < count; k++) {
            RenderEntry renderentry = (RenderEntry)visible.elementAt(k);
            int passes = renderentry.getPassCount();
            // lastEntry marks the final visible entry. Its last pass calls releaseTarget on
            // mainTarget instead of binding an output view, and it is the only render call whose
            // last argument is true.
            boolean lastEntry = k == count - 1;
            boolean reuseDepth = false;
            for (int pass = 0; pass < passes; pass++) {
                // Output choice: the last pass of a non-final entry writes viewDepth so the next
                // entry's pass 0 finds its result in depthTex, and every other non-final pass
                // writes viewB.
                if (pass == passes - 1) {
                    if (lastEntry) {
                        context.releaseTarget(mainTarget, 71699397);
                    } else {
                        reuseDepth = true;
                        mainTarget.bindTexture(0, viewDepth);
                    }
                } else {
                    mainTarget.bindTexture(0, viewB);
                }
                // Input choice: pass 0 reads depthTex, the previous entry's result or the scene,
                // and each later pass reads texA, which after the swap is what the prior pass
                // wrote.
                AudioEngine2 rendertexture = texA;
                if (pass == 0) {
                    rendertexture = depthTex;
                }
                renderentry.render(pass, mainTarget, rendertexture, depthView, depthTex, lastEntry && pass == passes - 1);
                bindVertexBuffers();
                renderentry.finishPass(pass);
                if (reuseDepth) {
                    depthTex.invalidate();
                }
                // Trace for a non-final entry with three passes, starting with texA=A and texB=B.
                // Pass 0 writes B and reads depthTex, then the pair swaps; pass 1 writes A and
                // reads B, then it swaps again; pass 2 writes viewDepth and reads A. An entry with
                // zero passes draws nothing, and when it is the last entry releaseTarget is not
                // reached.
                AudioEngine2 swapTexture = texA;
                texA = texB;
                texB = swapTexture;
                Attachable swapView = viewA;
                viewA = viewB;
                viewB = swapView;
            }

        }

        // Cull mode 1, depth write 0 and scissor off undo the settings made at the start.
        context.setCullMode(1);
        context.setDepthWrite(0);
        context.setScissorEnabled(false);
        Object object = null;
    }

    /**
     * Begins a frame at size k×l. On success drawn is set, so a later endFrame runs the entries.
     */
    boolean drawOffscreen(int i, int j, int k, int l) {
        // Returns false without touching any target when there is nothing visible to run.
        if (entries.isEmpty() || allEntriesHidden()) {
            return false;
        }
        // For example, after drawing at 800×600, a call with 1024×768 stores the new size, frees
        // the old targets and builds new ones. A change in the context's targetCount alone also
        // triggers this.
        if (width != k || height != l || context.targetCount != lastVersion) {
            lastVersion = context.targetCount;
            width = k;
            height = l;
            releaseTargets();
            rebuildTargets();
        }
        // mainTarget's color 0 is viewDepth, so anything drawn to mainTarget lands in depthTex,
        // where the first entry's pass 0 reads it.
        mainTarget.bindTexture(0, viewDepth);
        if (depthView != null) {
            mainTarget.bindDepth(depthView);
        }
        // The offscreen target, when present, gets its own color and depth and becomes current;
        // otherwise mainTarget is made current.
        if (offscreenTarget != null) {
            offscreenTarget.bindTexture(0, offscreenView);
            offscreenTarget.bindDepth(offscreenDepth);
            context.bindTarget(offscreenTarget, (byte)-117);
        } else {
            context.bindTarget(mainTarget, (byte)-85);
        }
        context.clear(3, -16777216);
        context.setColorMask(15);
        context.setDepthTest(0);
        // A mainTarget that isComplete() rejects causes a throw. drawn is set only on the success
        // path, so endFrame runs the chain only after this returns true.
        if (!mainTarget.isComplete()) {
            throw new RuntimeException("");
        } else {
            drawn = true;
            return true;
        }
    }

    /**
     * True when every entry is hidden, including an empty list. drawOffscreen uses it to skip
     * frames in which no pass would run.
     */
    boolean allEntriesHidden() {
        for (int i = 0; i < entries.size(); i++) {
            if (!((RenderEntry)entries.elementAt(i)).isHidden()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same steps as removeEntryFromList.
     */
    void dropEntry(RenderEntry renderentry) {
        renderentry.release();
        renderentry.queued = false;
        entries.removeElement(renderentry);
    }

    /**
     * Same steps as removeEntryFromList.
     */
    void discardEntry(RenderEntry renderentry) {
        renderentry.release();
        renderentry.queued = false;
        entries.removeElement(renderentry);
    }

    /**
     * Same steps as renderEntries. The order is the priority order of entries, with hidden entries
     * skipped.
     */
    void renderEntriesOrdered() {
        context.setScissorEnabled(true);
        context.resetState();
        context.setCullMode(0);
        context.setDepthWrite(1);
        context.beginPass();
        mainTarget.bindDepth(null);
        context.setOrigin(0, 0);
        int count = entries.size();
        Vector visible = entries;
        for (int i = 0; i < count; i++) {
            if (((RenderEntry)entries.elementAt(i)).isHidden()) {
                visible = new Vector();
                for (int j = 0; j < count; j++) {
                    if (!((RenderEntry)entries.elementAt(j)).isHidden()) {
                        visible.addElement(entries.elementAt(j));
                    }
                }

                count = visible.size();
                break;
            }
        }

        depthTex.invalidate();
        for (int k = 0; k < count; k++) {
            RenderEntry renderentry = (RenderEntry)visible.elementAt(k);
            int passes = renderentry.getPassCount();
            boolean lastEntry = k == count - 1;
            boolean reuseDepth = false;
            for (int pass = 0; pass < passes; pass++) {
                if (pass == passes - 1) {
                    if (lastEntry) {
                        context.releaseTarget(mainTarget, 447756050);
                    } else {
                        reuseDepth = true;
                        mainTarget.bindTexture(0, viewDepth);
                    }
                } else {
                    mainTarget.bindTexture(0, viewB);
                }
                AudioEngine2 rendertexture = texA;
                if (pass == 0) {
                    rendertexture = depthTex;
                }
                renderentry.render(pass, mainTarget, rendertexture, depthView, depthTex, lastEntry && pass == passes - 1);
                bindVertexBuffers();
                renderentry.finishPass(pass);
                if (reuseDepth) {
                    depthTex.invalidate();
                }
                AudioEngine2 swapTexture = texA;
                texA = texB;
                texB = swapTexture;
                Attachable swapView = viewA;
                viewA = viewB;
                viewB = swapView;
            }

        }

        context.setCullMode(1);
        context.setDepthWrite(0);
        context.setScissorEnabled(false);
        Object object = null;
    }

    /**
     * Same steps as insertEntrySorted.
     */
    boolean appendEntrySorted(RenderEntry renderentry) {
        Vector<Object> sorted = new Vector<Object>();
        boolean inserted = false;
        for (int i = 0; i < entries.size(); i++) {
            if (!inserted && renderentry.getPriority() < getEntry(i).getPriority()) {
                inserted = true;
                if (!insertEntry(sorted, sorted.size(), renderentry)) return false;
            }
            sorted.addElement(getEntry(i));
        }

        if (!inserted && !insertEntry(sorted, sorted.size(), renderentry)) return false;
        entries = sorted;
        return true;
    }

    /**
     * Same binding and draw as bindVertexBuffers.
     */
    void bindFullscreenBuffers() {
        context.bindVertexBuffer(0, vertexBuffer);
        context.bindShapeGroup(shapeGroup);
        context.drawTier(Tier.MAIN, 0, 1);
    }

    /**
     * Same lookup as lookupEntry.
     */
    RenderEntry entryAt(int i) {
        return (RenderEntry)entries.elementAt(i);
    }

    /**
     * Same lookup as lookupEntry.
     */
    RenderEntry fetchEntry(int i) {
        return (RenderEntry)entries.elementAt(i);
    }

    /**
     * Creates the vertex buffer and shape group once. The null check on vertexBuffer makes later
     * calls no-ops, so every rebuild reuses them.
     */
    void initCommonBuffers() {
        if (vertexBuffer == null) {
            vertexBuffer = context.createVertexBuffer(false);
            vertexBuffer.canInteract(12, 4);
            // Uses the context's shared scratch buffer, overwriting what it held. clear resets the
            // position to 0, and three floats advance it to 12, which becomes the byte count
            // uploaded.
            ByteBuffer bytebuffer = context.scratchBuffer;
            bytebuffer.clear();
            bytebuffer.putFloat(0.0f);
            bytebuffer.putFloat(1.0f);
            bytebuffer.putFloat(2.0f);
            vertexBuffer.upload(0, bytebuffer.position(), context.bufferUsage);
            shapeGroup = context.createShapeGroup(new PackedSlotList[] {
                new PackedSlotList(ShapeType.shapeOrder3)
            });
        }
    }

    /**
     * Inserts into the given vector rather than entries, so callers can build a whole new list
     * before publishing it. It refuses an entry with neither color nor depth. On success it
     * resizes the entry to the current width and height, raises blendIndex to the entry's tier
     * when that is larger (tier 2 after 0 gives 2), and sets queued.
     */
    boolean insertEntry(Vector target, int i, RenderEntry renderentry) {
        if (!renderentry.hasColor() && !renderentry.hasDepth()) {
            return false;
        }
        target.insertElementAt(renderentry, i);
        renderentry.resize(width, height);
        int j = renderentry.getTier();
        if (j > blendIndex) {
            blendIndex = j;
        }
        renderentry.queued = true;
        return true;
    }

    /**
     * Same steps as initCommonBuffers, guarded by the same null check.
     */
    void initQuadBuffers() {
        if (vertexBuffer == null) {
            vertexBuffer = context.createVertexBuffer(false);
            vertexBuffer.canInteract(12, 4);
            ByteBuffer bytebuffer = context.scratchBuffer;
            bytebuffer.clear();
            bytebuffer.putFloat(0.0f);
            bytebuffer.putFloat(1.0f);
            bytebuffer.putFloat(2.0f);
            vertexBuffer.upload(0, bytebuffer.position(), context.bufferUsage);
            shapeGroup = context.createShapeGroup(new PackedSlotList[] {
                new PackedSlotList(ShapeType.shapeOrder3)
            });
        }
    }

    /**
     * Same steps as initCommonBuffers, guarded by the same null check.
     */
    void initFullscreenBuffers() {
        if (vertexBuffer == null) {
            vertexBuffer = context.createVertexBuffer(false);
            vertexBuffer.canInteract(12, 4);
            ByteBuffer bytebuffer = context.scratchBuffer;
            bytebuffer.clear();
            bytebuffer.putFloat(0.0f);
            bytebuffer.putFloat(1.0f);
            bytebuffer.putFloat(2.0f);
            vertexBuffer.upload(0, bytebuffer.position(), context.bufferUsage);
            shapeGroup = context.createShapeGroup(new PackedSlotList[] {
                new PackedSlotList(ShapeType.shapeOrder3)
            });
        }
    }

    /**
     * Same steps as drawOffscreen: it returns false when nothing is visible, rebuilds on a size or
     * targetCount change, and sets drawn on success.
     */
    boolean drawIfReady(int i, int j, int k, int l) {
        if (entries.isEmpty() || allEntriesHidden()) {
            return false;
        }
        if (width != k || height != l || context.targetCount != lastVersion) {
            lastVersion = context.targetCount;
            width = k;
            height = l;
            releaseTargets();
            rebuildTargets();
        }
        mainTarget.bindTexture(0, viewDepth);
        if (depthView != null) {
            mainTarget.bindDepth(depthView);
        }
        if (offscreenTarget != null) {
            offscreenTarget.bindTexture(0, offscreenView);
            offscreenTarget.bindDepth(offscreenDepth);
            context.bindTarget(offscreenTarget, (byte)-75);
        } else {
            context.bindTarget(mainTarget, (byte)-30);
        }
        context.clear(3, -16777216);
        context.setColorMask(15);
        context.setDepthTest(0);
        if (!mainTarget.isComplete()) {
            throw new RuntimeException("");
        } else {
            drawn = true;
            return true;
        }
    }

    /**
     * The null check on mainTarget lets drawOffscreen call this before the first build. Offscreen
     * objects are freed when present, and each entry is released while staying in the list. The
     * main fields keep references to freed objects until rebuildTargets replaces them.
     */
    void releaseTargets() {
        if (offscreenTarget != null) {
            offscreenTarget.release();
            offscreenTarget = null;
        }
        if (offscreenView != null) {
            offscreenView.onStartLife();
            offscreenView = null;
        }
        if (offscreenDepth != null) {
            offscreenDepth.onStartLife();
            offscreenDepth = null;
        }
        if (mainTarget != null) {
            mainTarget.release();
            viewA.onStartLife();
            viewB.onStartLife();
            viewDepth.onStartLife();
            texA.release();
            texB.release();
            depthTex.release();
            depthView.onStartLife();
        }
        for (int i = 0; i < entries.size(); i++) {
            RenderEntry renderentry = (RenderEntry)entries.elementAt(i);
            renderentry.release();
        }

    }

    /**
     * Same steps as initCommonBuffers, guarded by the same null check.
     */
    void initScreenBuffers() {
        if (vertexBuffer == null) {
            vertexBuffer = context.createVertexBuffer(false);
            vertexBuffer.canInteract(12, 4);
            ByteBuffer bytebuffer = context.scratchBuffer;
            bytebuffer.clear();
            bytebuffer.putFloat(0.0f);
            bytebuffer.putFloat(1.0f);
            bytebuffer.putFloat(2.0f);
            vertexBuffer.upload(0, bytebuffer.position(), context.bufferUsage);
            shapeGroup = context.createShapeGroup(new PackedSlotList[] {
                new PackedSlotList(ShapeType.shapeOrder3)
            });
        }
    }

    /**
     * Same steps as rebuildTargets, including the throw for a blendIndex above 2.
     */
    void rebuildAndResize() {
        initCommonBuffers();
        switch (blendIndex) {
            default:
                throw new RuntimeException();
            case 0:
                flusher = BufferUsage.pointTwo;
                break;
            case 1:
                flusher = BufferUsage.pointOne;
                break;
            case 2:
                flusher = BufferUsage.pointZero;
                break;
        }
        mainTarget = context.createTarget();
        if (context.targetCount > 1 && context.supportsMultiTarget && context.supportsDepthTexture) {
            offscreenTarget = context.createTarget();
            offscreenView = context.createColorTexture(width, height, RenderTarget.shapeOne, flusher, context.targetCount);
            offscreenDepth = context.createDepthTexture(width, height, context.targetCount);
        }
        texA = context.createTexturePair(RenderTarget.shapeOne, flusher, width, height);
        viewA = texA.createView(0);
        texB = context.createTexturePair(RenderTarget.shapeOne, flusher, width, height);
        viewB = texB.createView(0);
        depthTex = context.createTexturePair(RenderTarget.shapeOne, flusher, width, height);
        viewDepth = depthTex.createView(0);
        depthView = context.createDepthAttachment(depthTex.getWidth(), depthTex.getHeight());
        for (int i = 0; i < entries.size(); i++) {
            RenderEntry renderentry = (RenderEntry)entries.elementAt(i);
            renderentry.resize(width, height);
        }

    }

    /**
     * Same steps as rebuildTargets, including the throw for a blendIndex above 2.
     */
    void resizeAndRebuild() {
        initCommonBuffers();
        switch (blendIndex) {
            default:
                throw new RuntimeException();
            case 0:
                flusher = BufferUsage.pointTwo;
                break;
            case 1:
                flusher = BufferUsage.pointOne;
                break;
            case 2:
                flusher = BufferUsage.pointZero;
                break;
        }
        mainTarget = context.createTarget();
        if (context.targetCount > 1 && context.supportsMultiTarget && context.supportsDepthTexture) {
            offscreenTarget = context.createTarget();
            offscreenView = context.createColorTexture(width, height, RenderTarget.shapeOne, flusher, context.targetCount);
            offscreenDepth = context.createDepthTexture(width, height, context.targetCount);
        }
        texA = context.createTexturePair(RenderTarget.shapeOne, flusher, width, height);
        viewA = texA.createView(0);
        texB = context.createTexturePair(RenderTarget.shapeOne, flusher, width, height);
        viewB = texB.createView(0);
        depthTex = context.createTexturePair(RenderTarget.shapeOne, flusher, width, height);
        viewDepth = depthTex.createView(0);
        depthView = context.createDepthAttachment(depthTex.getWidth(), depthTex.getHeight());
        for (int i = 0; i < entries.size(); i++) {
            RenderEntry renderentry = (RenderEntry)entries.elementAt(i);
            renderentry.resize(width, height);
        }

    }

    /**
     * Same steps as releaseEntries; targets must already exist because mainTarget is released
     * without a null check.
     */
    void releaseTargetsAndEntries() {
        if (offscreenTarget != null) {
            offscreenTarget.release();
            offscreenTarget = null;
        }
        if (offscreenView != null) {
            offscreenView.onStartLife();
            offscreenView = null;
        }
        if (offscreenDepth != null) {
            offscreenDepth.onStartLife();
            offscreenDepth = null;
        }
        mainTarget.release();
        viewA.onStartLife();
        viewB.onStartLife();
        viewDepth.onStartLife();
        texA.release();
        texB.release();
        depthTex.release();
        depthView.onStartLife();
        for (int i = 0; i < entries.size(); i++) {
            RenderEntry renderentry = (RenderEntry)entries.elementAt(i);
            renderentry.release();
        }

    }

    /**
     * No targets are built here. blendIndex 0 matches flusher pointTwo, and the first drawOffscreen
     * call whose size or targetCount differs creates them.
     */
    RenderQueue(Platform rendercontext, int i, int j) {
        // Every method reads entries directly, so it must be non-null before any insert, lookup or
        // draw call.
        entries = new Vector();
        blendIndex = 0;
        lastVersion = 0;
        context = rendercontext;
        flusher = BufferUsage.pointTwo;
        width = i;
        height = j;
    }
}
