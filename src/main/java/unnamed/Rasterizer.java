/*
 * Declares two abstract rectangle draws, textured and shaded, each taking a position, size, two
 * float coordinate pairs and a float array.
 */
package unnamed;

public abstract class Rasterizer {
	abstract void drawTextured(int x, int y, int width, int height, float u0,
			float v0, float u1, float v1, float[] values, int guard);

	abstract void drawShaded(int x, int y, int width, int height, float u0,
			float v0, float u1, float v1, float[] values, int guard);

	Rasterizer() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pr.<init>(" + ')');
		}
	}

}
