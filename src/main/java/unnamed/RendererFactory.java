package unnamed;

import java.awt.Canvas;

/**
 * Both factories build the same GlContext from identical arguments. The constructor always
 * throws.
 */
public class RendererFactory {
    public static RenderSurface createRenderer(Canvas canvas, RenderConfig renderConfig, SpriteSource spriteSource, int i) {
        return new GlContext(canvas, renderConfig, spriteSource, i);
    }

    RendererFactory() throws Throwable {
        throw new Error();
    }

    public static RenderSurface createRendererDefault(Canvas canvas, RenderConfig renderConfig, SpriteSource spriteSource, int i) {
        return new GlContext(canvas, renderConfig, spriteSource, i);
    }
}
