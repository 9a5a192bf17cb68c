package unnamed;

import jaggl.OpenGL;
import java.awt.Canvas;

/**
 * Stand-in for the client's OpenGL toolkit, which the first commit does not hold: it keeps the
 * binding and canvas it is given, draws nothing and answers plainly.
 */
public class GlContext extends Platform {
    OpenGL gl;
    Canvas canvas;
    long contextHandle;

    GlContext(OpenGL gl, Canvas canvas, long contextHandle, RenderConfig config, SpriteSource source, IndexedArchive archive, int flags) {
        super(config, source, archive, 0, 0);
        this.gl = gl;
        this.canvas = canvas;
        this.contextHandle = contextHandle;
    }


}
