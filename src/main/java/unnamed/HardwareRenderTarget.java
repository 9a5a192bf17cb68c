/*
 * Base for GPU targets that share one Platform renderer. The query methods flush the renderer's
 * pending frame and return true. The resize methods reset the renderer's target only when this
 * target is its current viewport.
 */
package unnamed;
public abstract class HardwareRenderTarget extends RasterBase {

    Platform renderer;

    @Override
    boolean makeCurrent() {
        renderer.flushFrame();
        return true;
    }

    @Override
    void resizeViewport(int width, int height) {
        // Resizing a target that is not the current viewport leaves the renderer alone.
        if (this == renderer.getViewport(1906407831))
            renderer.resetTarget();
    }

    HardwareRenderTarget(Platform renderer) {
        this.renderer = renderer;
    }

    @Override
    boolean isActive() {
        renderer.flushFrame();
        return true;
    }

    @Override
    boolean isScrollable() {
        renderer.flushFrame();
        return true;
    }

    @Override
    void resizeSurface(int width, int height) {
        if (this == renderer.getViewport(1906407831))
            renderer.resetTarget();
    }

    @Override
    void resize(int width, int height) {
        if (this == renderer.getViewport(1906407831))
            renderer.resetTarget();
    }
}
