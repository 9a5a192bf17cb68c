/*
 * Declares two abstract drawing operations with identical parameters, which concrete renderers
 * implement: two coordinate pairs, four floats, and a float array read from an offset. No state is
 * shared.
 */
package unnamed;
public abstract class Renderer2 {
    abstract void drawTriangle(int x1, int y1, int x2, int y2, float v1,
                               float v2, float v3, float v4,
                               float[] values, int offset);

    abstract void drawTriangleStrip(int x1, int y1, int x2, int y2,
                                    float v1, float v2, float v3,
                                    float v4, float[] values, int offset);

    Renderer2() {
    }
}
