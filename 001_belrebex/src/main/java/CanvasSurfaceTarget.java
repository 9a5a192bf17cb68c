/*
 * Binds a hardware render target to an AWT Canvas through a native OpenGL surface handle and
 * caches the canvas size. The two-argument constructor asks OpenGL to prepare a surface for the
 * canvas and passes the handle to the main constructor, which reads the first size. Each resize
 * override tells OpenGL the surface changed, re-reads the canvas size, then runs the parent's
 * resize check. Each present override calls setSurface first and only then defers to the parent.
 * Only the two no-argument draw calls swap buffers; the positioned draws return 0 without drawing.
 */
package unnamed;
import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class CanvasSurfaceTarget
extends HardwareRenderTarget {
    Canvas canvas;
    OpenGL openGL;
    /**
     * Native handle from OpenGL.prepareSurface or from the caller; every OpenGL call in this class
     * passes it back.
     */
    long surface;
    /**
     * Cached canvas size; it changes only when a sync method runs, so it can lag behind the canvas
     * until the next resize call.
     */
    int displayWidth;
    int displayHeight;

    @Override
    public void release() {
        // Same call as releaseContext, so either one gives the surface back to OpenGL.
        this.openGL.releaseSurface(this.canvas, this.surface);
    }

    void syncSizeFromCanvas() {
        Dimension size = this.canvas.getSize();
        this.displayHeight = size.height;
        this.displayWidth = size.width;
    }

    @Override
    public int blitDefault() {
        // The swap result is not checked; callers always get 0.
        this.openGL.swapBuffers(this.surface);
        return 0;
    }

    @Override
    public int drawSprite(int x, int y) {
        return 0;
    }

    @Override
    public void releaseContext() {
        this.openGL.releaseSurface(this.canvas, this.surface);
    }

    @Override
    public int drawTile(int x, int y) {
        return 0;
    }

    CanvasSurfaceTarget(NativeGLRenderer renderer, Canvas canvas, long surface) {
        super(renderer);
        this.canvas = canvas;
        // Taken from the renderer so this target uses the renderer's own OpenGL instance.
        this.openGL = renderer.openGL;
        this.surface = surface;
        // Reading the size here means the size getters are valid before any resize call.
        this.syncSizeFromCanvas();
    }

    @Override
    public int getDisplayHeight() {
        return this.displayHeight;
    }

    CanvasSurfaceTarget(NativeGLRenderer renderer, Canvas canvas) {
        // prepareSurface runs while the arguments to this(...) are evaluated, so the handle exists
        // before any field is set.
        this(renderer, canvas, renderer.openGL.prepareSurface(canvas));
    }

    @Override
    void resizeRegion(int width, int height) {
        // OpenGL is told first, then the size is re-read, then the parent resets the renderer if
        // this is its current viewport.
        this.openGL.surfaceResized(this.surface);
        this.syncSizeFromCanvas();
        super.resizeViewport(width, height);
    }

    @Override
    public int getWidth() {
        return this.displayWidth;
    }

    @Override
    void resizeSurface(int width, int height) {
        this.openGL.surfaceResized(this.surface);
        this.syncSizeFromCanvas();
        super.resizeViewport(width, height);
    }

    @Override
    boolean presentBuffer() {
        // Because of the short-circuit, the parent's presentFrame is skipped and false returned
        // when setSurface fails.
        if (this.openGL.setSurface(this.surface) && super.presentFrame()) {
            return true;
        }
        return false;
    }

    @Override
    boolean presentFrame() {
        if (this.openGL.setSurface(this.surface) && super.presentFrame()) {
            return true;
        }
        return false;
    }

    @Override
    boolean invalidateBuffer() {
        // Nothing to invalidate for a native surface; the call only reports success.
        return true;
    }

    @Override
    void resizeViewport(int width, int height) {
        this.openGL.surfaceResized(this.surface);
        this.syncSizeFromCanvas();
        super.resizeViewport(width, height);
    }

    @Override
    boolean present() {
        if (this.openGL.setSurface(this.surface) && super.presentFrame()) {
            return true;
        }
        return false;
    }

    @Override
    public int getDisplayWidth() {
        return this.displayWidth;
    }

    @Override
    public int getHeight() {
        return this.displayHeight;
    }

    @Override
    public int drawRegion(int x, int y) {
        return 0;
    }

    @Override
    boolean invalidateSurface() {
        return true;
    }

    @Override
    public int drawAtOrigin() {
        this.openGL.swapBuffers(this.surface);
        return 0;
    }

    @Override
    public int drawRect(int x, int y) {
        return 0;
    }

    @Override
    public int drawAt(int x, int y) {
        return 0;
    }

    void readCanvasSize() {
        Dimension size = this.canvas.getSize();
        this.displayHeight = size.height;
        this.displayWidth = size.width;
    }

    void updateSizeFromCanvas() {
        Dimension size = this.canvas.getSize();
        this.displayHeight = size.height;
        this.displayWidth = size.width;
    }

}
