/*
 * Adapts a RenderSurface to PixelSource: each create method forwards its arguments to
 * source.readPixels with the alpha flag forced to false, so source must be set before any call, as
 * CacheManager.lookupValue does.
 */
package unnamed;

public class PixelFetcher implements PixelSource {
	RenderSurface source;

	@Override
	public Object createSprite(int[] pixels, int width, int height, int unused, int stride, boolean hasAlpha) {
		return source.readPixels(pixels, width, height, unused, stride, false);
	}

	@Override
	public Object createTexture(int[] pixels, int width, int height, int unused, int stride, boolean hasAlpha, int check) {
		try {
			return source.readPixels(pixels, width, height, unused, stride, false);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vu.m(" + ')');
		}
	}

	PixelFetcher() {
		try {
			
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vu.<init>(" + ')');
		}
	}

	@Override
	public Object createPixels(int[] pixels, int width, int height, int unused, int stride, boolean hasAlpha) {
		return source.readPixels(pixels, width, height, unused, stride, false);
	}

	static final void handleEvent(ScriptState context, int check) {
		try {
			// Pops one int from the script stack and passes it to setZoomFactor.
			int value = (context.intStack[((context.intStackSize -= 499135371) * 1861835811)]);
			TextureReader.setZoomFactor(value, (byte) 27);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vu.afp(" + ')');
		}
	}
}
