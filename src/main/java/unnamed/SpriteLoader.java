/*
 * Turns image entries fetched by id from two IndexedArchive fields into pixel arrays for
 * SpriteSource callers, and also holds static helpers for tooltip drawing, popup-menu layout,
 * script dispatch and Windows-1252 encoding. Colour bytes come from pixelArchive and are decoded
 * through ImageIO into packed ARGB ints. Those ints are returned as they are, given all-or-nothing
 * alpha keyed on black, or expanded to four floats per pixel scaled by a factor read from the id's
 * alphaArchive entry. The readiness methods ask both archives whether the id's group is ready,
 * while the loaders return null instead of failing when bytes are missing or undecodable. Of each
 * overridden SpriteSource loader's arguments, only id is read.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SpriteLoader implements SpriteSource {

	@Override
	public float[] generateFloatSamples(int id, float brightness, int width, int height,
			boolean flipped) {
		// The float overrides generateFloatSamples, generateFloatMix and generateFloatRaw all end
		// in buildFloatColors with only id passed through, so the brightness, size and flip
		// arguments never change the result.
		return buildFloatColors(id, -1248089344);
	}

	@Override
	public void start(){
	}

	@Override
	public int[] generateIntMix(int id, float brightness, int width, int height,
			boolean flipped, int check) {
		try {
			// Gives the colour-keyed variant from getOpaquePixels, where black pixels become fully
			// transparent and all other pixels fully opaque.
			return getOpaquePixels(id, 1861835811);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.j(" + ')');
		}
	}

	@Override
	public float[] generateFloatMix(int id, float brightness, int width, int height,
			boolean flipped) {
		return buildFloatColors(id, 194070374);
	}

	/**
	 * Builds an RGBA float array, four entries per pixel, from the decoded colour image. Each
	 * colour channel is multiplied by 1 + m * 31 / 4096, where m is the low 12 bits of the
	 * matching pixel of the alphaArchive image. With no alphaArchive entry, no bytes, or an
	 * undecodable entry, m is 0 and the factor is exactly 1, so channels are only divided by 255.
	 * Returns null when the colour image itself cannot be loaded.
	 */
	float[] buildFloatColors(int id, int check) {
		try {
			int[] pixels = loadPixels(id, (short) 9386);
			if (null == pixels) {
				return null;
			} else {
				int[] alphaPixels = null;
				if (alphaArchive.checkEntry(id, (byte) 21)) {
					byte[] alphaData = alphaArchive.getBytesOrRoot(id,
							1670340745);
					if (null != alphaData) {
						if (check == 1873257853){
							throw new IllegalStateException();
						}
						try {
							alphaPixels = decodeBytes(alphaData, -1134003354);

							for (int i = 0; i < alphaPixels.length; i++) {
								// Keeping the low 12 bits (blue plus the low four bits of green)
								// limits m to 0..4095, so the factor runs from 1.0 up to just
								// under 32.0.
								alphaPixels[i] &= 0xFFF;
							}
						} catch (IOException e) {
							// A mask that fails to decode is handled like a missing mask, and the
							// colour data is still returned.
							;
						}
					}
				}

				// A zero-filled array of the same length lets the loop below run without a null
				// check, and every pixel then gets factor 1.
				if (alphaPixels == null) {
					alphaPixels = new int[pixels.length];
				}

				float[] resultArray = new float[pixels.length * 4];
				int writeIndex = 0;

				for (int i = 0; i < pixels.length; i++) {
					int pixel = pixels[i];
					// The unsigned shift yields 0..255 for alpha even when the top bit is set; the
					// colour channels are masked before shifting, so sign extension cannot reach
					// them.
					int alpha = pixel >>> 24;
					int red = (pixel & 16711680) >> 16;
					int green = (pixel & '\uff00') >> 8;
					int blue = pixel & 255;
					// Example: m = 2048 gives 2048 * 31 / 4096 + 1 = 16.5, so red 255 becomes 16.5
					// and red 51 becomes 3.3; values above 1.0 are not clamped here.
					float brightness = ((float) alphaPixels[i] * 31.0F / 4096.0F + 1.0F);
					float brightRed = (float) red * brightness / 255.0F;
					float brightGreen = (float) green * brightness / 255.0F;
					float brightBlue = (float) blue * brightness / 255.0F;
					resultArray[writeIndex++] = brightRed;
					resultArray[writeIndex++] = brightGreen;
					resultArray[writeIndex++] = brightBlue;
					// Alpha is only normalised to 0..1 and is never scaled by the mask factor.
					resultArray[writeIndex++] = (float) alpha / 255.0F;
				}

				return resultArray;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.y(" + ')');
		}
	}

	@Override
	public void setVolume(byte check) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.z(" + ')');
		}
	}

	/**
	 * Does the same decoding as decodeBytes, minus the runtime-error wrapping. ImageIO.read
	 * returns null when no registered reader accepts the bytes, and the getType call then throws
	 * NullPointerException.
	 */
	int[] decodeRgb(byte[] data) throws IOException {
		ByteArrayInputStream stream = new ByteArrayInputStream(data);
		BufferedImage image = ImageIO.read(stream);
		// Type 10 is BufferedImage.TYPE_BYTE_GRAY and type 0 is TYPE_CUSTOM. Every other type is
		// converted by getRGB into default ARGB, row by row, with a scan width equal to the image
		// width.
		if (image.getType() != 10 && image.getType() != 0) {
			return image.getRGB(0, 0, image.getWidth(), image.getHeight(),
					(int[]) null, 0, image.getWidth());
		} else {
			int[] raster = image.getRaster().getPixels(0, 0, image.getWidth(),
					image.getHeight(), (int[]) null);
			int[] result = new int[image.getWidth() * image.getHeight()];
			if (image.getType() == 10) {
				for (int i = 0; i < result.length; i++) {
					// Copies the gray sample into all three colour bytes, and subtracting 16777216
					// sets the alpha byte to 0xFF, so gray 0x80 becomes 0xFF808080.
					result[i] = (raster[i] << 8) + (raster[i] << 16) + raster[i]
							- 16777216;
				}
			} else {
				for (int i = 0; i < result.length; i++) {
					// Samples come in gray, alpha pairs, so pixel i reads raster[2i] and raster[2i
					// + 1]; gray 0x40 with alpha 0x80 gives 0x80404040.
					int index = i * 2;
					result[i] = (raster[1 + index] << 24) + raster[index]
							+ (raster[index] << 16) + (raster[index] << 8);
				}
			}

			return result;
		}
	}

	@Override
	public int[] generateIntSamples(int id, float brightness, int width, int height,
			boolean flipped, int check) {
		try {
			// Returns the decoded pixels untouched, alpha as stored, with no colour keying.
			return loadPixels(id, (short) -10452);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.g(" + ')');
		}
	}

	@Override
	public float[] generateFloatRaw(int id, float brightness, int width, int height,
			boolean flipped, int check) {
		try {
			return buildFloatColors(id, 1526443715);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.x(" + ')');
		}
	}

	// Gray (type 10) and custom (type 0, gray + alpha samples) images are
	// expanded from raw raster samples; other types use getRGB directly.
	int[] decodeBytes(byte[] data, int check) throws IOException {
		// Any RuntimeException here, including the NullPointerException from an image ImageIO
		// cannot read, is rethrown through ErrorWrapper.wrapError. An IOException from
		// ImageIO.read reaches the caller unchanged.
		try {
			ByteArrayInputStream stream = new ByteArrayInputStream(data);
			BufferedImage image = ImageIO.read(stream);
			if (image.getType() != 10) {
				if (check >= 1273444038) {
					throw new IllegalStateException();
				}

				if (image.getType() != 0) {
					return image.getRGB(0, 0, image.getWidth(),
							image.getHeight(), (int[]) null, 0,
							image.getWidth());
				}

				if (check >= 1273444038) {
					throw new IllegalStateException();
				}
			}

			// Reached only for gray and custom images, because the getRGB branch above returns for
			// every other type.
			int[] raster = image.getRaster().getPixels(0, 0, image.getWidth(),
					image.getHeight(), (int[]) null);
			int[] result = new int[image.getWidth() * image.getHeight()];
			if (image.getType() == 10) {
				if (check >= 1273444038) {
					throw new IllegalStateException();
				}

				for (int i = 0; i < result.length; i++) {
					result[i] = (raster[i] << 8) + (raster[i] << 16) + raster[i]
							- 16777216;
				}
			} else {
				for (int i = 0; i < result.length; i++) {
					if (check >= 1273444038) {
						throw new IllegalStateException();
					}

					int index = i * 2;
					result[i] = (raster[1 + index] << 24) + raster[index]
							+ (raster[index] << 16) + (raster[index] << 8);
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.w(" + ')');
		}
	}

	/**
	 * Applies a colour key to the decoded image: pixels whose RGB part is nonzero get alpha 0xFF,
	 * and pure black pixels get alpha 0, whatever alpha the image stored. The array from
	 * loadPixels is changed in place and returned, and a null from it is passed through.
	 */
	int[] getOpaquePixels(int id, int check) {
		try {
			int[] raw = loadPixels(id, (short) -7962);
			if (null == raw) {
				if (check != 1861835811){
					throw new IllegalStateException();
				}

				return null;
			} else {
				for (int i = 0; i < raw.length; i++) {
					if (check != 1861835811){
						throw new IllegalStateException();
					}

					// Example: 0x00102030 becomes 0xFF102030, while 0xFF000000 becomes 0x00000000.
					if ((raw[i] & 16777215) != 0) {
						if (check != 1861835811){
							throw new IllegalStateException();
						}

						raw[i] |= 255 << 24;
					} else {
						// Here the colour bits are already zero, so clearing the top byte makes
						// the whole pixel 0.
						raw[i] &= 16777215;
					}
				}

				return raw;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.b(" + ')');
		}
	}

	@Override
	public boolean applyEffectAlt(final int id, RenderInfo renderInfo, float brightness,
			int width, int height, boolean flipped) {
		// True only when pixelArchive reports the id's group ready and, if alphaArchive has an
		// entry for the id, alphaArchive reports it ready too; without that entry, pixelArchive
		// alone decides.
		boolean result = true;
		if (alphaArchive.checkEntry(id, (byte) 51)) {
			result = alphaArchive.isGroupReady(id, 1846146995);
		}

		// The non-short-circuit &= means pixelArchive.isGroupReady is called even when the
		// alphaArchive check has already failed.
		result &= pixelArchive.isGroupReady(id, 1846146995);
		return result;
	}

	/**
	 * Applies the same colour keying as getOpaquePixels, without the argument check or the error
	 * wrapping; loadOpaqueAlt below repeats it.
	 */
	int[] loadOpaque(int id) {
		int[] raw = loadPixels(id, (short) 1190);
		if (null == raw) {
			return null;
		} else {
			for (int i = 0; i < raw.length; i++) {
				if ((raw[i] & 16777215) != 0) {
					raw[i] |= 255 << 24;
				} else {
					raw[i] &= 16777215;
				}
			}

			return raw;
		}
	}

	int[] loadOpaqueAlt(int id) {
		int[] raw = loadPixels(id, (short) 17459);
		if (null == raw) {
			return null;
		} else {
			for (int i = 0; i < raw.length; i++) {
				if ((raw[i] & 16777215) != 0) {
					raw[i] |= 255 << 24;
				} else {
					raw[i] &= 16777215;
				}
			}

			return raw;
		}
	}

	@Override
	public boolean applyEffectOnly(int id, RenderInfo renderInfo, float brightness, int width,
			int height, boolean flipped) {
		boolean result = true;
		// Follows the same readiness rule as applyEffectAlt, alphaArchive first when it has an
		// entry and then pixelArchive.
		if (alphaArchive.checkEntry(id, (byte) 22)) {
			result = alphaArchive.isGroupReady(id, 1846146995);
		}

		result &= pixelArchive.isGroupReady(id, 1846146995);
		return result;
	}

	/**
	 * Performs the same computation as buildFloatColors, so the worked example there applies, but
	 * runtime errors raised in this method's own code are not wrapped. getMaskedFloatsB and
	 * getMaskedFloatsC below repeat it with different arguments to the archive calls.
	 */
	float[] getMaskedFloats(int id) {
		int[] pixels = loadPixels(id, (short) -21683);
		if (null == pixels) {
			return null;
		} else {
			int[] alpha = null;
			if (alphaArchive.checkEntry(id, (byte) -9)) {
				byte[] alphaData = alphaArchive.getBytesOrRoot(id, 405127424);
				if (null != alphaData) {
					try {
						alpha = decodeBytes(alphaData, -646994943);

						for (int i = 0; i < alpha.length; i++) {
							alpha[i] &= 4095;
						}
					} catch (IOException e) {
						;
					}
				}
			}

			if (alpha == null) {
				alpha = new int[pixels.length];
			}

			float[] result = new float[pixels.length * 4];
			int index = 0;

			for (int i = 0; i < pixels.length; i++) {
				int pixel = pixels[i];
				int alphaValue = pixel >>> 24;
				int red = (pixel & 16711680) >> 16;
				int green = (pixel & '\uff00') >> 8;
				int blue = pixel & 255;
				float mask = ((float) alpha[i] * 31.0F / 4096.0F + 1.0F);
				float floatRed = (float) red * mask / 255.0F;
				float floatGreen = (float) green * mask / 255.0F;
				float floatBlue = (float) blue * mask / 255.0F;
				result[index++] = floatRed;
				result[index++] = floatGreen;
				result[index++] = floatBlue;
				result[index++] = (float) alphaValue / 255.0F;
			}

			return result;
		}
	}

	float[] getMaskedFloatsB(int id) {
		int[] pixels = loadPixels(id, (short) -7973);
		if (null == pixels) {
			return null;
		} else {
			int[] alpha = null;
			if (alphaArchive.checkEntry(id, (byte) 38)) {
				byte[] alphaData = alphaArchive.getBytesOrRoot(id, 2083490595);
				if (null != alphaData) {
					try {
						alpha = decodeBytes(alphaData, -1577649531);

						for (int i = 0; i < alpha.length; i++) {
							alpha[i] &= 4095;
						}
					} catch (IOException e) {
						;
					}
				}
			}

			if (alpha == null) {
				alpha = new int[pixels.length];
			}

			float[] result = new float[pixels.length * 4];
			int index = 0;

			for (int i = 0; i < pixels.length; i++) {
				int pixel = pixels[i];
				int alphaValue = pixel >>> 24;
				int red = (pixel & 16711680) >> 16;
				int green = (pixel & '\uff00') >> 8;
				int blue = pixel & 255;
				float alphaFactor = ((float) alpha[i] * 31.0F / 4096.0F + 1.0F);
				float floatR = (float) red * alphaFactor / 255.0F;
				float floatG = (float) green * alphaFactor / 255.0F;
				float floatB = (float) blue * alphaFactor / 255.0F;
				result[index++] = floatR;
				result[index++] = floatG;
				result[index++] = floatB;
				result[index++] = (float) alphaValue / 255.0F;
			}

			return result;
		}
	}

	float[] getMaskedFloatsC(int id) {
		int[] pixels = loadPixels(id, (short) -547);
		if (null == pixels) {
			return null;
		} else {
			int[] alpha = null;
			if (alphaArchive.checkEntry(id, (byte) 44)) {
				byte[] alphaData = alphaArchive.getBytesOrRoot(id, 927550911);
				if (null != alphaData) {
					try {
						alpha = decodeBytes(alphaData, 642260852);

						for (int i = 0; i < alpha.length; i++) {
							alpha[i] &= 4095;
						}
					} catch (IOException e) {
						;
					}
				}
			}

			if (alpha == null) {
				alpha = new int[pixels.length];
			}

			float[] result = new float[pixels.length * 4];
			int index = 0;

			for (int i = 0; i < pixels.length; i++) {
				int pixel = pixels[i];
				int alphaValue = pixel >>> 24;
				int red = (pixel & 16711680) >> 16;
				int green = (pixel & '\uff00') >> 8;
				int blue = pixel & 255;
				float alphaFactor = ((float) alpha[i] * 31.0F / 4096.0F + 1.0F);
				float floatR = (float) red * alphaFactor / 255.0F;
				float floatG = (float) green * alphaFactor / 255.0F;
				float floatB = (float) blue * alphaFactor / 255.0F;
				result[index++] = floatR;
				result[index++] = floatG;
				result[index++] = floatB;
				result[index++] = (float) alphaValue / 255.0F;
			}

			return result;
		}
	}

	@Override
	public void stop() {
	}

	/**
	 * Supplies the colour image bytes for every loader; each load path calls it without a null
	 * check.
	 */
	IndexedArchive pixelArchive;

	/**
	 * Optional per-id image whose low 12 bits per pixel scale colour in the float loaders; every
	 * use asks checkEntry before fetching or testing readiness.
	 */
	IndexedArchive alphaArchive;

	public static int loadCount = 0;

	/**
	 * Fetches the id's bytes from pixelArchive and decodes them with decodeBytes. It returns null
	 * both when no bytes exist and when decoding throws IOException, so callers cannot tell the
	 * two apart. Other runtime failures are wrapped with a method tag.
	 */
	int[] loadPixels(int id, short check) {
		try {
			byte[] data = pixelArchive.getBytesOrRoot(id, 3658051);
			if (null == data) {
				return null;
			} else {
				try {
					return decodeBytes(data, 399295077);
				} catch (IOException e) {
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.d(" + ')');
		}
	}

	/**
	 * Behaves like loadPixels, except that runtime exceptions from the archive call propagate
	 * unwrapped.
	 */
	int[] loadPixelsNoThrow(int id) {
		byte[] data = pixelArchive.getBytesOrRoot(id, -150831000);
		if (null == data) {
			return null;
		} else {
			try {
				return decodeBytes(data, -784689937);
			} catch (IOException e) {
				return null;
			}
		}
	}

	@Override
	public int[] computeIntA(int id, float brightness, int width, int height,
			boolean flipped) {
		return getOpaquePixels(id, 1861835811);
	}

	@Override
	public int[] computeIntB(int id, float brightness, int width, int height,
			boolean flipped) {
		// Unlike computeIntA and computeIntC, this returns the decoded pixels with their stored
		// alpha and no colour keying.
		return loadPixels(id, (short) 1825);
	}

	@Override
	public int[] computeIntC(int id, float brightness, int width, int height,
			boolean flipped) {
		return getOpaquePixels(id, 1861835811);
	}

	/**
	 * Both archives must be non-null before any method that uses them runs, since those paths call
	 * into them without null checks.
	 */
	public SpriteLoader(IndexedArchive pixelArchive,
			IndexedArchive alphaArchive) {
		try {
			this.pixelArchive = pixelArchive;
			this.alphaArchive = alphaArchive;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.<init>(" + ')');
		}
	}

	/**
	 * Follows the same readiness rule as applyEffectAlt, with runtime errors wrapped.
	 */
	@Override
	public boolean applyEffect(int id, RenderInfo renderInfo, float brightness, int width,
			int height, boolean flipped, int check) {
		try {
			boolean loaded = true;
			if (alphaArchive.checkEntry(id, (byte) -8)){
				if (check <= -774130845) {
					throw new IllegalStateException();
				}

				loaded = alphaArchive.isGroupReady(id, 1846146995);
			}

			loaded &= pixelArchive.isGroupReady(id, 1846146995);
			return loaded;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.m(" + ')');
		}
	}

	/**
	 * Performs the same conversion as decodeRgb and decodeArgbCopy: gray and custom images are
	 * expanded from raster samples, and all others go through getRGB.
	 */
	int[] decodeArgb(byte[] data) throws IOException {
		ByteArrayInputStream stream = new ByteArrayInputStream(data);
		BufferedImage image = ImageIO.read(stream);
		if (image.getType() != 10 && image.getType() != 0) {
			return image.getRGB(0, 0, image.getWidth(), image.getHeight(),
					(int[]) null, 0, image.getWidth());
		} else {
			int[] raster = image.getRaster().getPixels(0, 0, image.getWidth(),
					image.getHeight(), (int[]) null);
			int[] result = new int[image.getWidth() * image.getHeight()];
			if (image.getType() == 10) {
				for (int i = 0; i < result.length; i++) {
					result[i] = (raster[i] << 8) + (raster[i] << 16) + raster[i]
							- 16777216;
				}
			} else {
				for (int i = 0; i < result.length; i++) {
					int index = i * 2;
					result[i] = (raster[1 + index] << 24) + raster[index]
							+ (raster[index] << 16) + (raster[index] << 8);
				}
			}

			return result;
		}
	}

	int[] decodeArgbCopy(byte[] data) throws IOException {
		ByteArrayInputStream stream = new ByteArrayInputStream(data);
		BufferedImage image = ImageIO.read(stream);
		if (image.getType() != 10 && image.getType() != 0) {
			return image.getRGB(0, 0, image.getWidth(), image.getHeight(),
					(int[]) null, 0, image.getWidth());
		} else {
			int[] raster = image.getRaster().getPixels(0, 0, image.getWidth(),
					image.getHeight(), (int[]) null);
			int[] result = new int[image.getWidth() * image.getHeight()];
			if (image.getType() == 10) {
				for (int i = 0; i < result.length; i++) {
					result[i] = (raster[i] << 8) + (raster[i] << 16) + raster[i]
							- 16777216;
				}
			} else {
				for (int i = 0; i < result.length; i++) {
					int index = i * 2;
					result[i] = (raster[1 + index] << 24) + raster[index]
							+ (raster[index] << 16) + (raster[index] << 8);
				}
			}

			return result;
		}
	}

	/**
	 * Draws text inside a box. When StateHandler.debugEnabled is set and tooltip assets are
	 * loaded, it draws a styled frame sized and aligned by TooltipStyle; otherwise it draws a
	 * plain bordered box near the top-left using the given viewport and fontRenderer. With
	 * debugEnabled set but assets not loaded, nothing is drawn. When clip is true, the surface is
	 * flushed and presented afterwards.
	 */
	public static void drawFramedText(String text, boolean clip,
			RenderSurface surface, TextRenderer fontRenderer, Viewport viewport,
			byte mode) {
		try {
			boolean showText = !StateHandler.debugEnabled || TooltipAssets.isLoaded(-683198871);
			if (showText) {
				// showText is already true at this point, so this branch is taken exactly when
				// debugEnabled is set.
				if (StateHandler.debugEnabled && showText) {
					if (mode == 2){
						throw new IllegalStateException();
					}

					Viewport metrics = TooltipStyle.font;
					TextRenderer renderer = surface.createTextRenderer(metrics, ModelSlot.slots, true);
					int textWidth = metrics.measureWidth(text, 250, null,
							(byte) 14);
					int textHeight = metrics.measureHeight(text, 250, metrics.lineHeight * 1080793219,
							null, -487664294);
					int edgeSize = LoadException.edge.getCount();
					// Padding is the edge thickness plus 4 on each side. With an edge of 3 and
					// text of 100 by 26, padding is 7 and the box is 114 by 40 before the minimum
					// size is applied.
					int padding = edgeSize + 4;
					int framePadding = padding + padding;
					int castBoxWidth = textWidth + framePadding;
					int boxHeight = textHeight + framePadding;
					// The box is only enlarged, never shrunk, to the style's minimum width and
					// height, and the text is not measured again, so extra room ends up inside the
					// padded text area.
					if (castBoxWidth < TooltipStyle.minWidth * 1937219421) {
						castBoxWidth = 1937219421 * TooltipStyle.minWidth;
					}

					if (boxHeight < TooltipStyle.minHeight * 1794477783) {
						boxHeight = 1794477783 * TooltipStyle.minHeight;
					}

					// Position comes from the style's horizontal and vertical alignment within the
					// canvas size, then shifted by the style's offsets.
					int boxX = TooltipStyle.horizontalAlign.alignX(castBoxWidth,
							client.canvasWidth * -766797191, (byte) -60)
							+ TooltipStyle.offsetX * -1192165541;
					int boxY = TooltipStyle.verticalAlign.alignY(boxHeight, -1228479187 * client.canvasHeight,
							-949198846) + 1147849067 * TooltipStyle.offsetY;
					// The background is filled inset by the corner sprite's size on every side, so
					// it lies inside the corner and edge sprites drawn next.
					surface.readImage(TooltipStyle.background, false).fill(
							boxX + BitUtils.cornerSprite.getCount(),
							boxY + BitUtils.cornerSprite.getHeight(),
							castBoxWidth - BitUtils.cornerSprite.getCount() * 2,
							boxHeight - BitUtils.cornerSprite.getHeight() * 2, 1, -1, 0);
					// The shared corner sprite is drawn clockwise from the top-left, and
					// flipHorizontal and flipVertical calls alternate between the draws, two of
					// each in all, ending after the bottom-left copy.
					surface.readImage(BitUtils.cornerSprite, true).draw(boxX, boxY);
					BitUtils.cornerSprite.flipHorizontal();
					surface.readImage(BitUtils.cornerSprite, true).draw(
							boxX + castBoxWidth - edgeSize, boxY);
					BitUtils.cornerSprite.flipVertical();
					surface.readImage(BitUtils.cornerSprite, true).draw(
							castBoxWidth + boxX - edgeSize,
							boxY + boxHeight - edgeSize);
					BitUtils.cornerSprite.flipHorizontal();
					surface.readImage(BitUtils.cornerSprite, true).draw(boxX,
							boxY + boxHeight - edgeSize);
					BitUtils.cornerSprite.flipVertical();
					// Edge strips follow the same pattern (left, top, right, bottom), each tiled
					// between the corners, with rotate called on the shared edge sprite before
					// each of the last three strips and once after.
					surface.readImage(LoadException.edge, true).drawTiled(boxX,
							boxY + BitUtils.cornerSprite.getHeight(), edgeSize,
							boxHeight - BitUtils.cornerSprite.getHeight() * 2);
					LoadException.edge.rotate();
					surface.readImage(LoadException.edge, true).drawTiled(
							boxX + BitUtils.cornerSprite.getCount(), boxY,
							castBoxWidth - BitUtils.cornerSprite.getCount() * 2,
							edgeSize);
					LoadException.edge.rotate();
					surface.readImage(LoadException.edge, true).drawTiled(
							castBoxWidth + boxX - edgeSize,
							boxY + BitUtils.cornerSprite.getHeight(), edgeSize,
							boxHeight - BitUtils.cornerSprite.getHeight() * 2);
					LoadException.edge.rotate();
					surface.readImage(LoadException.edge, true).drawTiled(
							boxX + BitUtils.cornerSprite.getCount(),
							boxHeight + boxY - edgeSize,
							castBoxWidth - BitUtils.cornerSprite.getCount() * 2,
							edgeSize);
					LoadException.edge.rotate();
					// The text area is the box minus padding on each side, starting at the padded
					// top-left corner.
					renderer.drawParagraph(text, boxX + padding, boxY + padding,
							castBoxWidth - padding * 2, boxHeight - padding * 2,
							Spawn.activeCount * 132993839
									| -16777216, -1, 1, 1, 0, null,
							null, null, 0, 0, 1187358628);
					SlotScheduler.flagOverlappingRects(boxX, boxY,
							castBoxWidth, boxHeight, (byte) 20);
				} else {
					int textWidth = viewport.measureWidth(text, 250, null,
							(byte) 14);
					int textHeight = viewport.countLines(text, 250, null,
							1168602277) * 13;
					int border = 4;
					int textX = 6 + border;
					int textY = border + 6;
					surface.fillRect(textX - border, textY - border, border
							+ (border + textWidth), border + textHeight + border,
							-16777216, 0);
					surface.drawRectA(textX - border, textY - border, border
							+ (border + textWidth), border + (border + textHeight),
							-1, 0);
					fontRenderer.drawParagraph(text, textX, textY, textWidth, textHeight,
							-1, -1, 1, 1, 0, null, null,
							null, 0, 0, 1187358628);
					SlotScheduler
							.flagOverlappingRects(textX - border, textY - border, border
									+ (border + textWidth), textHeight + border
									+ border, (byte) 16);
				}

				// A PlayerCounter thrown by flush or present is ignored, and the method returns
				// normally with the frame already drawn.
				if (clip) {
					try {
						surface.flush();
						surface.present((byte) -108);
					} catch (PlayerCounter e) {
						;
					}
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.d(" + ')');
		}
	}

	/**
	 * Chooses secondaryQueue when script.secondary is set, otherwise primaryQueue, and passes its
	 * current and level values with the script to CursorActions.run. In the secondary case, a
	 * check of 0 or below returns without running anything.
	 */
	static final void invokeCallback(ScriptState script, byte check) {
		try {
			TileCursor callback;
			if (script.secondary) {
				if (check <= 0){
					return;
				}

				callback = script.secondaryQueue;
			} else {
				callback = script.primaryQueue;
			}

			TileCursor active = callback;

			CursorActions.run(active.current, active.level, script, 1206402872);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.lr(" + ')');
		}
	}

	// Maps a char to its Windows-1252 byte; unmappable chars become '?'.
	public static byte encodeCp1252Char(char c, int check) {
		try {
			// Characters 1..127 and 160..255 keep their code, the second range turning into
			// negative bytes after the cast (for example 0xE9 gives -23). Char 0 falls in neither
			// range, falls through to the table and ends as 63.
			if (c > 0) {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				if (c < 128) {
					return (byte) c;
				}
			}

			if (c >= 160) {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				if (c <= 255) {
					if (check != 1694695096){
						throw new IllegalStateException();
					}

					return (byte) c;
				}
			}

			// The table covers the Windows-1252 characters in bytes 0x80..0x9F. No character maps
			// to -127, -115, -113, -112 or -99, and chars 128..159 themselves also end as 63.
			if (c == '\u20ac') {
				return -128;
			} else if (c == '\u201a') {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				return -126;
			} else if (c == '\u0192') {
				return -125;
			} else if (c == '\u201e') {
				return -124;
			} else if (c == '\u2026') {
				return -123;
			} else if (c == '\u2020') {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				return -122;
			} else if ('\u2021' == c) {
				return -121;
			} else if ('\u02c6' == c) {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				return -120;
			} else if (c == '\u2030') {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				return -119;
			} else if ('\u0160' == c) {
				return -118;
			} else if (c == '\u2039') {
				return -117;
			} else if ('\u0152' == c) {
				return -116;
			} else if ('\u017d' == c) {
				return -114;
			} else if (c == '\u2018') {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				return -111;
			} else if ('\u2019' == c) {
				return -110;
			} else if (c == '\u201c') {
				return -109;
			} else if ('\u201d' == c) {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				return -108;
			} else if ('\u2022' == c) {
				return -107;
			} else if ('\u2013' == c) {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				return -106;
			} else if (c == '\u2014') {
				return -105;
			} else if (c == '\u02dc') {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				return -104;
			} else if ('\u2122' == c) {
				return -103;
			} else if ('\u0161' == c) {
				return -102;
			} else if ('\u203a' == c) {
				return -101;
			} else if (c == '\u0153') {
				return -100;
			} else if ('\u017e' == c) {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				return -98;
			} else if ('\u0178' == c) {
				if (check != 1694695096){
					throw new IllegalStateException();
				}

				return -97;
			} else {
				return 63;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.m(" + ')');
		}
	}

	/**
	 * Reads an entry of script.values after adjusting script.count and, when the scene loader's
	 * mover type is RenderMode2.MODE1, passes it to the mover's setTargetState. With any other
	 * mover type, it returns when check is 1 or less and otherwise throws a RuntimeException that
	 * the catch below wraps. The ArrayRef cast runs before the mode test, so a value of another
	 * type fails in either case.
	 */
	static final void invokeAgm(ScriptState script, byte check) {
		try {
			ArrayRef value = (ArrayRef) script.values[(script.count -= 1287635885)
					* 801282085];
			if (CameraManager.sceneLoader.getMoverType(1321863260) != RenderMode2.MODE1) {
				if (check <= 1){
					return;
				}

				throw new RuntimeException();
			} else {
				((PointWidgetUpdater) CameraManager.sceneLoader.getMover(749198831)).setTargetState(value,
						(byte) 82);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.ajx(" + ')');
		}
	}

	/**
	 * Sizes and places the popup menu around (x, y), stores the result in shared statics and sets
	 * Menu.isOpen. Unless FrameScheduler.settings.alwaysOpenMenu is set, the tests below can
	 * return early without opening anything, including when skipTrivial is on and
	 * ScriptRunner.pool.label equals the localized trivial-action text.
	 */
	static void layoutPopup(int x, int y, int check) {
		try {
			if (!FrameScheduler.settings.alwaysOpenMenu) {
				if (check == -2027127319) {
					throw new IllegalStateException();
				}

				if (1 == -616690453 * Config.cameraX) {
					return;
				}

				if (MenuSettings.skipTrivial) {
					if (check == -2027127319) {
						return;
					}

					if (Config.cameraX * -616690453 == 2) {
						if (check == -2027127319) {
							return;
						}

						if (ScriptRunner.pool.label
								.equals(LocalizedText.trivialAction.getText(ParamTable.sharedLayout, (short) 4647))) {
							if (check == -2027127319) {
								return;
							}

							return;
						}
					}
				}
			}

			// Width starts at the width of one localized string in the selected font, so the menu
			// is never narrower than that text.
			Viewport font = Flags.selectContext(606917572);
			int maxLineWidth = font.stringWidth(ParamTable.localizedText.getText(ParamTable.sharedLayout,
					(short) 25388), (byte) 10);
			int newY;
			// Flat mode measures every entry. Grouped mode measures every group, reading a
			// one-entry group's first node like a flat entry and sending larger groups to
			// DefinitionLoader4.lookupIndex.
			if (!Menu.grouped) {
				for (SlotRecord record = (SlotRecord) Menu.entries
						.first(-943655812); null != record; record = (SlotRecord) Menu.entries
						.next(1923423944)) {
					int lineWidth = ValueType.measureStringWidth(record, font,
							(short) -23080);
					if (lineWidth > maxLineWidth){
						if (check == -2027127319) {
							throw new IllegalStateException();
						}

						maxLineWidth = lineWidth;
					}
				}

				// Eight pixels are added to the widest line here, and ten more after the branch.
				maxLineWidth += 8;
				newY = 21
						+ Config.cacheSeed
								* 900702321
								* (Config.cameraX * -616690453);
				int tweak = 0;
				if (Menu.customFont) {
					if (check == -2027127319) {
						throw new IllegalStateException();
					}

					tweak = 4;
				}

				ClientRuntimeException.exceptionCounter = (tweak + 22 + Config.cacheSeed
						* 900702321
						* (Config.cameraX * -616690453)) * 1867217511;
			} else {
				for (CacheSlot group = (CacheSlot) Menu.groups
						.peekFirst(347758671); group != null; group = (CacheSlot) Menu.groups
						.advance((byte) 70)) {
					int lineWidth;
					if (1 == -408801003 * group.size) {
						SlotRecord record = (SlotRecord) group.nodes
								.sentinel.next;
						lineWidth = ValueType.measureStringWidth(record, font,
								(short) -24371);
					} else {
						lineWidth = DefinitionLoader4.lookupIndex(group, font,
								173608320);
					}

					if (lineWidth > maxLineWidth) {
						if (check == -2027127319) {
							throw new IllegalStateException();
						}

						maxLineWidth = lineWidth;
					}
				}

				maxLineWidth += 8;
				newY = Config.cacheSeed
						* 900702321
						* (Config.cameraY * -1010793223)
						+ 21;
				int tweak = 0;
				if (Menu.customFont) {
					if (check == -2027127319) {
						return;
					}

					tweak = 4;
				}

				ClientRuntimeException.exceptionCounter = (tweak + 22 + 900702321
						* Config.cacheSeed
						* (Config.cameraY * -1010793223)) * 1867217511;
			}

			// Centres the menu on x, then clamps it into the canvas. Example: x 100 with a widest
			// line of 80 gives width 98 and a left edge of 51; on a 120-pixel canvas, the
			// right-edge check moves it to 22. The left clamp runs last, so a menu wider than the
			// canvas is pinned at 0.
			maxLineWidth += 10;
			int newX = x - maxLineWidth / 2;
			if (newX + maxLineWidth > DisplayInfo.canvasWidth * 1466617077) {
				if (check == -2027127319) {
					throw new IllegalStateException();
				}

				newX = 1466617077 * DisplayInfo.canvasWidth - maxLineWidth;
			}

			if (newX < 0){
				if (check == -2027127319) {
					throw new IllegalStateException();
				}

				newX = 0;
			}

			// y is moved up so that y plus newY fits the viewport height, then raised to 0 if
			// negative, so a menu taller than the viewport is pinned at the top.
			if (newY + y > client.viewportHeight * -2099024843) {
				if (check == -2027127319) {
					return;
				}

				y = client.viewportHeight * -2099024843 - newY;
			}

			if (y < 0){
				if (check == -2027127319) {
					throw new IllegalStateException();
				}

				y = 0;
			}

			// The left edge, top, width and a random value in 0..23 (Math.random() * 24,
			// truncated) are stored in shared statics before the open flag is set.
			ScriptBridge.currentPlane = newX * 2110371565;
			MenuTop.top = y * 505672227;
			GameClient.panelWidth = 1673693913 * maxLineWidth;
			Config.shakeAmount = (int) (Math.random() * 24.0) * 1194261875;
			Menu.isOpen = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.o(" + ')');
		}
	}

	/**
	 * Returns RegionLoader.activeRegion as it stands at the time of the call; check is not read.
	 */
	public static LocInfo getSharedTemplate(int check) {
		try {
			return RegionLoader.activeRegion;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"cq.eg(" + ')');
		}
	}

	/**
	 * The fixed part of the cinematic camera's per-frame position step (read * 1878214681 by
	 * EmptyFileSystem.updateCamera); no line gives its value.
	 */
	static int speed;
}
