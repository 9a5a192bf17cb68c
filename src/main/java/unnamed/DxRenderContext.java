package unnamed;

/**
 * The Direct3D toolkit's render context: RenderDevice's createRenderContext/newRenderContext make
 * one for the device they are called on. It keeps that device; nothing reads more from it.
 */
public class DxRenderContext extends RenderContext {

    final RenderDevice device;

    /**
     * Package-private, so only code in this package, such as RenderDevice, can create one.
     */
    DxRenderContext(RenderDevice device) {
        this.device = device;
    }
}
