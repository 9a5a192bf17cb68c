/*
 * Keeps a software color buffer and a matching depth buffer for a canvas and hands both to a
 * render engine. Width and height are stored in a scaled form: every read multiplies the field by
 * one constant and every write by another, and all methods here use the same pair. The resize
 * calls compare the requested size with the current one and reallocate both arrays only when it
 * differs. The dirty flag decides whether the new arrays are bound to the engine at once; the
 * binding methods set it and two others clear it. Static helpers also serve a script stack and a
 * minimap queue.
 */
package unnamed;

import java.awt.Canvas;

public abstract class CanvasRenderer extends RasterBase {

    final Canvas canvas;

    final RenderTarget3 renderEngine;

    int width;

    int height;

    /**
     * One int per pixel, width times height entries; null from construction until a reallocation
     * method runs.
     */
    int[] pixels;

    /**
     * Same length as pixels, one float per pixel.
     */
    float[] depthBuffer;

    /**
     * Set each time the buffers are bound to renderEngine and cleared by isHidden and isEnabled;
     * while it is set, every reallocation rebinds the new arrays so the engine is not left with
     * the replaced ones.
     */
    boolean dirty;

    @Override
    public int getHeight() {
        try {
            return this.height * 271601267;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akg.b(" + ')');
        }
    }

    void allocateBuffers(int flag) {
        try {
            // Both arrays get width times height entries, e.g. 640 by 480 gives 307200 ints and
            // 307200 floats; a product beyond int range wraps, and a negative result throws
            // NegativeArraySizeException.
            this.pixels = new int[-283325279 * this.width * (271601267 * this.height)];
            this.depthBuffer = new float[this.height * 271601267 * (-283325279 * this.width)];

            // Binds only when dirty; otherwise the engine gets the new arrays on the next
            // makeCurrent, isActive or isScrollable call.
            if (dirty) {
                renderEngine.bindBuffers(this.width * -283325279, this.height * 271601267, this.pixels, this.depthBuffer);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akg.p(" + ')');
        }
    }

    @Override
    final void resize(int newWidth, int newHeight) {
        try {
            // An unchanged size returns without allocating, so the existing arrays and their
            // contents stay in place.
            if (newWidth != this.width * -283325279 || this.height * 271601267 != newHeight) {
                // Written with the write constants; every read elsewhere uses the matching read
                // constant, so a new write must use the same pair.
                this.width = -550234271 * newWidth;
                this.height = newHeight * 832571067;
                allocateBuffers(548993640);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akg.v(" + ')');
        }
    }

    @Override
    final boolean makeCurrent() {
        // Binds the current arrays, which are still null if no reallocation has run yet, then sets
        // dirty so later reallocations rebind.
        renderEngine.bindBuffers(-283325279 * width, height * 271601267, pixels, depthBuffer);
        dirty = true;
        return true;
    }

    @Override
    final boolean isActive() {
        try {
            renderEngine.bindBuffers(-283325279 * this.width, this.height * 271601267, this.pixels, this.depthBuffer);
            this.dirty = true;
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akg.y(" + ')');
        }
    }

    @Override
    public int getWidth() {
        try {
            return this.width * -283325279;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akg.m(" + ')');
        }
    }

    void reallocateBuffers() {
        // Same steps as allocateBuffers, without the try block around them.
        pixels = new int[-283325279 * this.width * (271601267 * this.height)];
        depthBuffer = new float[this.height * 271601267 * (-283325279 * this.width)];
        if (dirty) {
            renderEngine.bindBuffers(this.width * -283325279, this.height * 271601267, this.pixels, this.depthBuffer);
        }
    }

    @Override
    final boolean isHidden() {
        try {
            // Only clears the flag; the engine keeps whatever arrays it was last given.
            dirty = false;
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akg.z(" + ')');
        }
    }

    @Override
    public int getSurfaceWidth() {
        return -283325279 * this.width;
    }

    @Override
    final boolean isScrollable() {
        renderEngine.bindBuffers(-283325279 * this.width, this.height * 271601267, this.pixels, this.depthBuffer);
        this.dirty = true;
        return true;
    }

    @Override
    final boolean isEnabled() {
        this.dirty = false;
        return true;
    }

    /**
     * Returns an AwtImageRenderTarget, which is a CanvasRenderer, built from the same four
     * arguments.
     */
    static CanvasRenderer create(RenderTarget3 target, Canvas canvas, int width, int height) {
        return new AwtImageRenderTarget(target, canvas, width, height);
    }

    void resizeBuffers() {
        pixels = new int[-283325279 * width * (271601267 * height)];
        depthBuffer = new float[height * 271601267 * (-283325279 * width)];
        if (dirty) {
            renderEngine.bindBuffers(width * -283325279, height * 271601267, pixels, depthBuffer);
        }
    }

    void refreshBuffers() {
        pixels = new int[-283325279 * this.width * (271601267 * this.height)];
        depthBuffer = new float[this.height * 271601267 * (-283325279 * this.width)];
        if (dirty) {
            renderEngine.bindBuffers(this.width * -283325279, this.height * 271601267, this.pixels, this.depthBuffer);
        }
    }

    void rebuildBuffers() {
        pixels = new int[-283325279 * this.width * (271601267 * this.height)];
        depthBuffer = new float[this.height * 271601267 * (-283325279 * this.width)];
        if (dirty) {
            renderEngine.bindBuffers(this.width * -283325279, this.height * 271601267, this.pixels, this.depthBuffer);
        }
    }

    CanvasRenderer(RenderTarget3 renderEngine, Canvas canvas, int width, int height) {
        super();

        try {
            this.canvas = canvas;
            this.renderEngine = renderEngine;
            // Stores the size only; no arrays are allocated here, so a later resize to this same
            // size still leaves pixels and depthBuffer null.
            this.width = -550234271 * width;
            this.height = height * 832571067;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akg.<init>(" + ')');
        }
    }

    @Override
    final void resizeViewport(int newWidth, int newHeight) {
        // Same size check and reallocation as resize.
        if (newWidth != width * -283325279 || height * 271601267 != newHeight) {
            width = -550234271 * newWidth;
            height = newHeight * 832571067;
            allocateBuffers(1905680408);
        }
    }

    @Override
    final void resizeSurface(int newWidth, int newHeight) {
        if (newWidth != width * -283325279 || height * 271601267 != newHeight) {
            width = -550234271 * newWidth;
            height = newHeight * 832571067;
            allocateBuffers(883524475);
        }
    }

    @Override
    public int getSurfaceHeight() {
        return this.height * 271601267;
    }

    static final void pushSpriteWidth(ScriptState state, byte flag) {
        try {
            // intStackSize is moved down to read the argument as an index into modelHeaders, then
            // moved back up by the same amount, so the stack size ends where it started; an id
            // outside modelHeaders or a null entry throws and is passed to ErrorWrapper.
            int spriteId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1453636359 * client.modelHeaders[spriteId].sizeX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akg.zi(" + ')');
        }
    }

    static boolean pushEntityOption(Drawable2 drawable_arg, DefinitionCache3 cache, int x, int y, int mode) {
        try {
            // A null drawable queues nothing.
            if (drawable_arg == null) {
                return false;
            } else {
                int entityId = drawable_arg.getX((byte) 1);
                LocType entity = cache.loadDefinition(entityId, -1158350078);
                // A members-only definition is rejected outside a members world; before that, a
                // mode at or below the threshold throws IllegalStateException.
                if (entity.membersOnly) {
                    if (mode <= 570424327) {
                        throw new IllegalStateException();
                    }

                    if (!client.membersWorld) {
                        return false;
                    }
                }

                // The base definition gives the starting priority; each variant that is not -1 and
                // has a non-negative locId replaces it, so the last such variant wins: variants
                // {-1, 7, 9} where 7 has locId 3 and 9 has locId -1 leave priority 3.
                int priority = 299479813 * entity.locId;
                if (entity.variants != null) {
                    for (int i = 0; i < entity.variants.length; ++i) {
                        if (-1 != entity.variants[i]) {
                            LocType child = cache.loadDefinition(entity.variants[i], -1347023329);
                            if (child.locId * 299479813 >= 0) {
                                if (mode <= 570424327) {
                                    throw new IllegalStateException();
                                }

                                priority = child.locId * 299479813;
                            }
                        }
                    }
                }

                // A negative priority queues nothing; otherwise the entity id, x and y go into the
                // three parallel MinimapRenderer arrays at the same queueSize index before
                // queueSize is stepped.
                if (priority >= 0) {
                    MinimapRenderer.queueValue[-122657165 * MinimapRenderer.queueSize] = 162828715 * entity.id;
                    MinimapRenderer.queueX[-122657165 * MinimapRenderer.queueSize] = x;
                    MinimapRenderer.queueY[-122657165 * MinimapRenderer.queueSize] = y;
                    MinimapRenderer.queueSize -= 189681989;
                    return true;
                } else {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akg.x(" + ')');
        }
    }
}
