/*
 * Stand-in for the OpenGL toolkit's matrix stack (GlContext.matrixStack), which the first commit
 * does not hold: RenderConfigNormalMap loads its top matrix through toBuffer. Like the toolkit
 * stand-in, it holds no matrix and hands the buffer back as it is.
 */
package unnamed;

public class GlMatrixStack {
    float[] toBuffer(float[] buffer) {
        return buffer;
    }
}
