/*
 * Reads a tagged ConditionCheck from a packet buffer and builds the two 65536-entry colour tables
 * shared through ColourUtils. Both readers take one unsigned byte, map it to an OptionMode and
 * dispatch to the matching parser, returning null for any other mode. initColourTables fills the
 * tables only on a call made while hslPaletteA is still null.
 */
package unnamed;
public class ColourUtils2 {

	static SceneRenderable defaultEffect;
	static int paletteVersion;

	ColourUtils2() throws Throwable {
		throw new Error();
	}

	public static ConditionCheck readTypedValue(PacketBuffer buffer) {
		// The tag byte is consumed before dispatch, so the chosen parser starts at the following
		// byte; an unhandled mode returns null without reading further.
		OptionMode type = UrlCodec.findById(buffer.readUnsignedByte((byte) 65),(short) 512);
		if (type == OptionMode.DEFAULT) {
			return UiLayoutHelper.readFrameData(buffer, 117076662);
		} else if (type == OptionMode.ALT_OPTION) {
			return SlotKind2.readPairShape(buffer, -2077990437);
		} else {
			return OptionMode.SPECIAL_OPTION == type ? AudioRingBuffer.readIntArray(buffer, (short) 511) : null;
		}
	}

	/**
	 * Same dispatch as readTypedValue, differing only in the int arguments passed along.
	 */
	public static ConditionCheck readTypedValueAlt(PacketBuffer buffer) {
		OptionMode type = UrlCodec.findById(buffer.readUnsignedByte((byte) 127), (short) 512);
		if (type == OptionMode.DEFAULT) {
			return UiLayoutHelper.readFrameData(buffer, 373022647);
		} else if (type == OptionMode.ALT_OPTION) {
			return SlotKind2.readPairShape(buffer, -2077990437);
		} else {
			return OptionMode.SPECIAL_OPTION == type ? AudioRingBuffer.readIntArray(buffer, (short) 511) : null;
		}
	}

	// Builds the packed HSL to RGB and BGR lookup tables, using a slightly randomised gamma.
	static void initColourTables(int unused) {
		if (ColourUtils.hslPaletteA == null) {
			ColourUtils.hslPaletteA = new int[65536];
			ColourUtils.hslPaletteB = new int[65536];
			// Gamma falls between 0.685 and 0.715.
			double gamma = 0.7D + (Math.random() * 0.03D - 0.015D);
			int index = 0;

			// The outer loop runs 512 times and the inner 128, so index equals hueSaturation * 128
			// + lightnessStep and covers all 65536 slots.
			for (int hueSaturation = 0; hueSaturation < 512; ++hueSaturation) {
				// The upper 6 bits pick one of 64 hues and the lower 3 one of 8 saturations; the
				// offsets centre each value in its bucket, so hueSaturation 0 gives hue 1/128 and
				// saturation 1/16.
				double hue = (hueSaturation >> 3 & 63) / 64.0D + 0.0078125D;
				double saturation = (hueSaturation & 7) / 8.0D + 0.0625D;

				for (int lightnessStep = 0; lightnessStep < 128; ++lightnessStep) {
					double lightness = lightnessStep / 128.0D;
					double red = lightness;
					double green = lightness;
					double blue = lightness;
					double q = lightness * (1.0D + saturation);
					if (saturation != 0.0D) {
						if (lightness < 0.5D) {
							q = lightness * (1.0D + saturation);
						} else {
							q = lightness + saturation - lightness * saturation;
						}

						// p and q bound each channel; the red and blue hues are shifted by a third
						// and wrapped into 0..1 before the piecewise ramp picks the channel value.
						double p = 2.0D * lightness - q;
						double redHue = hue + 0.3333333333333333D;
						if (redHue > 1.0D) {
							--redHue;
						}

						double greenHue = hue;
						double blueHue = hue - 0.3333333333333333D;
						if (blueHue < 0.0D) {
							++blueHue;
						}

						if (redHue * 6.0D < 1.0D) {
							red = p + (q - p) * 6.0D * redHue;
						} else if (2.0D * redHue < 1.0D) {
							red = q;
						} else if (3.0D * redHue < 2.0D) {
							red = p + (q - p) * (0.6666666666666666D - redHue) * 6.0D;
						} else {
							red = p;
						}

						if (6.0D * greenHue < 1.0D) {
							green = p + 6.0D * (q - p) * greenHue;
						} else if (greenHue * 2.0D < 1.0D) {
							green = q;
						} else if (3.0D * greenHue < 2.0D) {
							green = p + (q - p) * (0.6666666666666666D - greenHue) * 6.0D;
						} else {
							green = p;
						}

						if (6.0D * blueHue < 1.0D) {
							blue = p + (q - p) * 6.0D * blueHue;
						} else if (2.0D * blueHue < 1.0D) {
							blue = q;
						} else if (blueHue * 3.0D < 2.0D) {
							blue = p + (q - p) * (0.6666666666666666D - blueHue) * 6.0D;
						} else {
							blue = p;
						}
					}

					// Lightness tops out at 127/128, which keeps every channel below 1.0, so after
					// gamma and scaling by 256 each stays within 0..255.
					red = Math.pow(red, gamma);
					green = Math.pow(green, gamma);
					blue = Math.pow(blue, gamma);
					int redValue = (int) (red * 256.0D);
					int greenValue = (int) (green * 256.0D);
					int blueValue = (int) (blue * 256.0D);
					// Table A holds 0xRRGGBB and table B the same channels as 0xBBGGRR, so red 255
					// with green and blue 0 gives 0xFF0000 in A and 0x0000FF in B.
					int rgb = blueValue + (greenValue << 8) + (redValue << 16);
					ColourUtils.hslPaletteA[index] = rgb & 16777215;
					int bgr = (blueValue << 16) + (greenValue << 8) + redValue;
					ColourUtils.hslPaletteB[index++] = bgr;
				}
			}

		}
	}
}
