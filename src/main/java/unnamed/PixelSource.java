/*
 * Turns a rectangle of an int pixel array into a texture, sprite or pixel object, each with a
 * transparency flag.
 */
package unnamed;

public interface PixelSource {
	
	Object createTexture(int[] pixels, int x, int y, int width, int height,
			boolean transparent, int mode);

	Object createSprite(int[] pixels, int x, int y, int width, int height,
			boolean transparent);

	Object createPixels(int[] pixels, int x, int y, int width, int height,
			boolean transparent);
}
