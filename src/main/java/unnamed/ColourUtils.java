/*
 * Converts between 24-bit RGB and a 16-bit packed HSL form (6 hue bits at 10–15, 3 saturation bits
 * at 7–9, 7 lightness bits at 0–6), builds 65536-entry lookup tables indexed by that form, and
 * blends packed RGB pixels. The tables are built lazily: each builder returns at once if its array
 * is already set, and releaseCaches nulls an array once its counter returns to zero, so a later
 * builder call starts over with a new random gamma near 0.7. Several methods share identical
 * bodies. The last five methods work on script and settings state instead: popping script stack
 * values, writing setting slots and handing out pooled ScriptState frames.
 */
package unnamed;
public class ColourUtils {

	// Reference counts are stored scaled by obfuscation multipliers.
	static int refCountA = 0;
	/**
	 * Counter for the hsl tables, moved by acquireCaches and releaseCaches when their second flag
	 * is true.
	 */
	static int refCountB = 0;
	/**
	 * Same colours as hslPaletteA in 0xBBGGRR order, created and filled together with it by
	 * buildHslPalettes.
	 */
	public static int[] hslPaletteB;
	/**
	 * 65536 0xRRGGBB colours indexed by packed HSL; null until buildHslPalettes runs and again
	 * after releaseCaches drops it.
	 */
	public static int[] hslPaletteA;
	/**
	 * 65536 opaque ARGB colours filled by buildPaletteA, B or C; null until then and after
	 * releaseCaches drops it.
	 */
	public static int[] palette;

	/**
	 * Scales the 7-bit lightness of a packed HSL value by lightness/128 and clamps it to 2..126,
	 * keeping bits 7–15 (hue and saturation) and dropping any bits above 15. For hsl 959
	 * (lightness 63) and lightness 64: 63*64>>7 = 31, giving 896 + 31 = 927. An hsl of -1 returns
	 * 12345678 without scaling.
	 */
	public static final int multiplyLightness(int hsl, int lightness) {
		if (-1 == hsl) {
			return 12345678;
		}
		lightness = (hsl & 0x7f) * lightness >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		return (hsl & 0xff80) + lightness;
	}

	/**
	 * Each true flag adds its fixed step to the matching counter and calls that table's
	 * initialiser. The refCountB step here is exactly undone by releaseCaches, which subtracts its
	 * negation, so each acquire must be paired with a release using the same flags for the counter
	 * to get back to zero.
	 */
	public static void acquireCaches(boolean palettes, boolean hslPalettes) {
		if (palettes) {
			refCountA += 482888091;
			Client.initHsvPalette(1872242903);
		}

		if (hslPalettes) {
			refCountB -= 2137386211;
			ColourUtils2.initColourTables(1704908772);
		}
	}

	/**
	 * Makes the same counter changes as acquireCaches; only the arguments passed to the two
	 * initialisers differ.
	 */
	public static void acquireCachesAlt(boolean palettes, boolean hslPalettes) {
		if (palettes) {
			refCountA += 482888091;
			Client.initHsvPalette(1851694946);
		}

		if (hslPalettes) {
			refCountB -= 2137386211;
			ColourUtils2.initColourTables(2102891252);
		}
	}

	/**
	 * Undoes one acquireCaches per true flag. Both multipliers are odd, so the wrapped int product
	 * is zero exactly when the counter itself is zero; only then is the array dropped, and the
	 * next builder call sees null and rebuilds it.
	 */
	public static void releaseCaches(boolean palettes, boolean hslPalettes) {
		if (palettes) {
			refCountA -= 482888091;
			if (1222833299 * refCountA == 0) {
				palette = null;
			}
		}

		if (hslPalettes) {
			refCountB -= -2137386211;
			if (refCountB * -110016715 == 0) {
				hslPaletteA = null;
			}
		}
	}

	/**
	 * Same effect as releaseCaches.
	 */
	public static void releaseCachesAlt(boolean palettes, boolean hslPalettes) {
		if (palettes) {
			refCountA -= 482888091;
			if (1222833299 * refCountA == 0) {
				palette = null;
			}
		}

		if (hslPalettes) {
			refCountB -= -2137386211;
			if (refCountB * -110016715 == 0) {
				hslPaletteA = null;
			}
		}
	}

	/**
	 * Fills palette with 65536 opaque ARGB colours by an HSV-style conversion, indexed as
	 * hueStep*128 + satStep: index bits 10–15 pick one of 64 hues, bits 7–9 set value, which
	 * widens the gap to the smaller channels, and bits 0–6 set sat, which becomes the largest
	 * channel. Returns at once if palette is already set.
	 */
	static void buildPaletteA() {
		if (palette == null) {
			palette = new int[65536];
			// Math.random() is below 1, so gamma falls from 0.685 up to but not reaching 0.715,
			// and each rebuild gives slightly different colours.
			double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
			int index = 0;
			for (int hueStep = 0; hueStep < 512; hueStep++) {
				// The added 1/128 centres each of the 64 hue steps in its bucket; the largest is
				// 360*(63/64 + 1/128) = 357.1875, so hue/60 stays below 6.
				float hue = 360.0F * ((hueStep >> 3) / 64.0F + 0.0078125F);
				// value runs 0.0625..0.9375 in eighths, so the smallest channel p = sat*(1-value)
				// stays between 6.25% and 93.75% of sat.
				float value = 0.0625F + (hueStep & 0x7) / 8.0F;
				for (int satStep = 0; satStep < 128; satStep++) {
					float sat = satStep / 128.0F;
					float r = 0.0F;
					float g = 0.0F;
					float b = 0.0F;
					float hueSector = hue / 60.0F;
					int sectorIndex = (int) hueSector;
					// With hue below 360 the cast alone already gives 0..5; the % 6 keeps that
					// range.
					int sector = sectorIndex % 6;
					float fraction = hueSector - sectorIndex;
					// p, q and t are the low, falling and rising channels of the sector: at
					// fraction 0, t equals p and q equals sat; as fraction nears 1 they swap.
					float p = sat * (1.0F - value);
					float q = sat * (1.0F - value * fraction);
					float t = sat * (1.0F - value * (1.0F - fraction));
					if (sector == 0) {
						r = sat;
						g = t;
						b = p;
					} else if (1 == sector) {
						r = q;
						g = sat;
						b = p;
					} else if (2 == sector) {
						r = p;
						g = sat;
						b = t;
					} else if (sector == 3) {
						r = p;
						g = q;
						b = sat;
					} else if (sector == 4) {
						r = t;
						g = p;
						b = sat;
					} else if (5 == sector) {
						r = sat;
						g = p;
						b = q;
					}
					// A gamma below 1 brightens mid-tones; channels stay below 1 because sat is at
					// most 127/128, so the *256 casts give at most 255.
					r = (float) Math.pow(r, gamma);
					g = (float) Math.pow(g, gamma);
					b = (float) Math.pow(b, gamma);
					int ri = (int) (r * 256.0F);
					int gi = (int) (g * 256.0F);
					int bi = (int) (b * 256.0F);
					// -16777216 is 0xFF000000, so every entry is fully opaque; index 0 (hue 0, sat
					// 0) has all channels 0 and stores 0xFF000000.
					int packed = bi + ((gi << 8) + ((ri << 16) + -16777216));
					palette[index++] = packed;
				}

			}

		}
	}

	/**
	 * Builds the same table as buildPaletteA step for step and likewise does nothing if palette is
	 * already set.
	 */
	static void buildPaletteB() {
		if (palette == null) {
			palette = new int[65536];
			double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
			int index = 0;
			for (int hueStep = 0; hueStep < 512; hueStep++) {
				float hue = 360.0F * ((hueStep >> 3) / 64.0F + 0.0078125F);
				float value = 0.0625F + (hueStep & 0x7) / 8.0F;
				for (int satStep = 0; satStep < 128; satStep++) {
					float sat = satStep / 128.0F;
					float r = 0.0F;
					float g = 0.0F;
					float b = 0.0F;
					float hueSector = hue / 60.0F;
					int sectorIndex = (int) hueSector;
					int sector = sectorIndex % 6;
					float fraction = hueSector - sectorIndex;
					float p = sat * (1.0F - value);
					float q = sat * (1.0F - value * fraction);
					float t = sat * (1.0F - value * (1.0F - fraction));
					if (sector == 0) {
						r = sat;
						g = t;
						b = p;
					} else if (1 == sector) {
						r = q;
						g = sat;
						b = p;
					} else if (2 == sector) {
						r = p;
						g = sat;
						b = t;
					} else if (sector == 3) {
						r = p;
						g = q;
						b = sat;
					} else if (sector == 4) {
						r = t;
						g = p;
						b = sat;
					} else if (5 == sector) {
						r = sat;
						g = p;
						b = q;
					}
					r = (float) Math.pow(r, gamma);
					g = (float) Math.pow(g, gamma);
					b = (float) Math.pow(b, gamma);
					int ri = (int) (r * 256.0F);
					int gi = (int) (g * 256.0F);
					int bi = (int) (b * 256.0F);
					int packed = bi + ((gi << 8) + ((ri << 16) + -16777216));
					palette[index++] = packed;
				}

			}

		}
	}

	/**
	 * Builds the same table as buildPaletteA step for step and likewise does nothing if palette is
	 * already set.
	 */
	static void buildPaletteC() {
		if (palette == null) {
			palette = new int[65536];
			double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
			int index = 0;
			for (int hueStep = 0; hueStep < 512; hueStep++) {
				float hue = 360.0F * ((hueStep >> 3) / 64.0F + 0.0078125F);
				float value = 0.0625F + (hueStep & 0x7) / 8.0F;
				for (int satStep = 0; satStep < 128; satStep++) {
					float sat = satStep / 128.0F;
					float r = 0.0F;
					float g = 0.0F;
					float b = 0.0F;
					float hueSector = hue / 60.0F;
					int sectorIndex = (int) hueSector;
					int sector = sectorIndex % 6;
					float fraction = hueSector - sectorIndex;
					float p = sat * (1.0F - value);
					float q = sat * (1.0F - value * fraction);
					float t = sat * (1.0F - value * (1.0F - fraction));
					if (sector == 0) {
						r = sat;
						g = t;
						b = p;
					} else if (1 == sector) {
						r = q;
						g = sat;
						b = p;
					} else if (2 == sector) {
						r = p;
						g = sat;
						b = t;
					} else if (sector == 3) {
						r = p;
						g = q;
						b = sat;
					} else if (sector == 4) {
						r = t;
						g = p;
						b = sat;
					} else if (5 == sector) {
						r = sat;
						g = p;
						b = q;
					}
					r = (float) Math.pow(r, gamma);
					g = (float) Math.pow(g, gamma);
					b = (float) Math.pow(b, gamma);
					int ri = (int) (r * 256.0F);
					int gi = (int) (g * 256.0F);
					int bi = (int) (b * 256.0F);
					int packed = bi + ((gi << 8) + ((ri << 16) + -16777216));
					palette[index++] = packed;
				}

			}

		}
	}

	/**
	 * Always throws, so the class cannot be instantiated and is used only through its static
	 * members.
	 */
	ColourUtils() throws Throwable {
		throw new Error();
	}

	/**
	 * Same as multiplyLightness, including the 12345678 result for an hsl of -1.
	 */
	public static final int multiplyLightnessB(int hsl, int lightness) {
		if (-1 == hsl) {
			return 12345678;
		}
		lightness = (hsl & 0x7f) * lightness >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		return (hsl & 0xff80) + lightness;
	}

	/**
	 * Like multiplyLightness but with no -1 check: -1 is handled as an ordinary value, keeping
	 * bits 0xff80 (65408) and scaling lightness 127.
	 */
	public static int multiplyLightnessC(int hsl, int lightness) {
		lightness = (hsl & 0x7f) * lightness >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		return (hsl & 0xff80) + lightness;
	}

	/**
	 * Converts 0xRRGGBB (bits above 23 ignored) to the 16-bit packed HSL form. Channels are
	 * divided by 256, so 255 becomes 0.996. Pure red 0xFF0000: light 0.498, sat 1.0 giving 256
	 * clamped to 255, hue 0, lightInt 127; result 0 | 7<<7 | 63 = 959.
	 */
	public static int rgbToHsl(int colour) {
		double r = (colour >> 16 & 0xff) / 256.0;
		double g = (colour >> 8 & 0xff) / 256.0;
		double b = (colour & 0xff) / 256.0;
		double min = r;
		if (g < min) {
			min = g;
		}
		if (b < min) {
			min = b;
		}
		double max = r;
		if (g > max) {
			max = g;
		}
		if (b > max) {
			max = b;
		}
		double hue = 0.0D;
		double sat = 0.0D;
		double light = (max + min) / 2.0D;
		// A grey (max == min) leaves hue and sat at 0, which also avoids dividing by zero;
		// 0xFFFFFF gives lightInt 255 and result 127.
		if (max != min) {
			if (light < 0.5D) {
				sat = (max - min) / (max + min);
			}
			if (light >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}
			// Hue is in sextants from -1 to 5 here; it is negative when red is largest and blue
			// exceeds green.
			if (r == max) {
				hue = (g - b) / (max - min);
			} else if (max == g) {
				hue = (b - r) / (max - min) + 2.0D;
			} else if (max == b) {
				hue = (r - g) / (max - min) + 4.0D;
			}
		}
		hue /= 6.0D;
		// A negative hue casts to a negative int; the & 0xff on return wraps it, so -10 becomes
		// 246, landing in the top hue bucket next to red.
		int hueInt = (int) (hue * 256.0D);
		int satInt = (int) (sat * 256.0D);
		int lightInt = (int) (light * 256.0D);
		if (satInt < 0) {
			satInt = 0;
		} else if (satInt > 255) {
			satInt = 255;
		}
		if (lightInt < 0) {
			lightInt = 0;
		} else if (lightInt > 255) {
			lightInt = 255;
		}
		// Saturation is cut in steps as lightness nears white, halved above 179 down to a
		// sixteenth above 243, so very light colours fall into the low saturation buckets.
		if (lightInt > 243) {
			satInt >>= 4;
		} else if (lightInt > 217) {
			satInt >>= 3;
		} else if (lightInt > 192) {
			satInt >>= 2;
		} else if (lightInt > 179) {
			satInt >>= 1;
		}
		// Keeps the top 6 hue bits, the top 3 saturation bits and the top 7 lightness bits.
		return (hueInt & 0xff) >> 2 << 10 | satInt >> 5 << 7 | lightInt >> 1;
	}

	/**
	 * Blends foreground over background using the foreground's top byte as alpha. Red and blue are
	 * multiplied together in one int: each product fits in 16 bits, so the ~0xff00ff mask keeps
	 * their high bytes with no carry between them, and green is handled on its own. The result
	 * divides by 256, not 255, so alpha 255 on white gives 255*255>>8 = 254 per channel, and the
	 * result's top byte is always 0.
	 */
	public static int blendPixelsA(int background, int foreground) {
		int alpha = foreground >>> 24;
		int invAlpha = 255 - alpha;
		foreground = (alpha * (foreground & 0xff00ff) & ~0xff00ff | alpha * (foreground & 0xff00) & 0xff0000) >>> 8;
		return foreground + ((invAlpha * (background & 0xff00ff) & ~0xff00ff | invAlpha * (background & 0xff00) & 0xff0000) >>> 8);
	}

	/**
	 * Exact copy of blendPixelsA.
	 */
	public static int blendPixelsB(int background, int foreground) {
		int alpha = foreground >>> 24;
		int invAlpha = 255 - alpha;
		foreground = (alpha * (foreground & 0xff00ff) & ~0xff00ff | alpha * (foreground & 0xff00) & 0xff0000) >>> 8;
		return foreground + ((invAlpha * (background & 0xff00ff) & ~0xff00ff | invAlpha * (background & 0xff00) & 0xff0000) >>> 8);
	}

	/**
	 * -2 returns 12345678; -1 returns lightness itself clamped to 2..126 with no hue or saturation
	 * bits, so lightness 200 gives 126; any other value is scaled as in multiplyLightness.
	 */
	public static final int multiplyLightnessD(int hsl, int lightness) {
		if (hsl == -2) {
			return 12345678;
		}
		if (-1 == hsl) {
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}
			return lightness;
		}
		lightness = (hsl & 0x7f) * lightness >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		return (hsl & 0xff80) + lightness;
	}

	/**
	 * Mixes the two colours by an explicit weight: weight/256 of the foreground and
	 * (255-weight)/256 of the background, with both alpha bytes ignored. weight must lie in
	 * 0..255, or products spill across channel bytes or go negative. Weight 128 on 0xFF0000 over
	 * 0x0000FF gives 0x7F007E.
	 */
	public static int blendPixelsWeighted(int background, int foreground, int weight) {
		int invWeight = 255 - weight;
		foreground = (weight * (foreground & 0xff00ff) & ~0xff00ff | weight * (foreground & 0xff00) & 0xff0000) >>> 8;
		return foreground + ((invWeight * (background & 0xff00ff) & ~0xff00ff | (background & 0xff00) * invWeight & 0xff0000) >>> 8);
	}

	/**
	 * Exact copy of blendPixelsWeighted.
	 */
	public static int blendPixelsWeightedB(int background, int foreground, int weight) {
		int invWeight = 255 - weight;
		foreground = (weight * (foreground & 0xff00ff) & ~0xff00ff | weight * (foreground & 0xff00) & 0xff0000) >>> 8;
		return foreground + ((invWeight * (background & 0xff00ff) & ~0xff00ff | (background & 0xff00) * invWeight & 0xff0000) >>> 8);
	}

	/**
	 * Packs hue, saturation and lightness, each expected in 0..255, the same way rgbToHsl
	 * finishes, including the saturation cut for light colours. Nothing is clamped, so saturation
	 * or lightness above 255 spills into the neighbouring field. Hue 0, sat 255, light 127 gives
	 * 63 + 896 = 959.
	 */
	public static final int packHsl(int hue, int sat, int light) {
		if (light > 243) {
			sat >>= 4;
		} else if (light > 217) {
			sat >>= 3;
		} else if (light > 192) {
			sat >>= 2;
		} else if (light > 179) {
			sat >>= 1;
		}
		return (light >> 1) + ((sat >> 5 << 7) + ((hue & 0xff) >> 2 << 10));
	}

	/**
	 * Truncates t toward zero before passing it to PhysicsUtil.blendColors, so 0.75 is passed as 0
	 * and only the whole part counts.
	 */
	public static int interpolateColourA(int colourA, int colourB, float t) {
		return PhysicsUtil.blendColors(colourA, colourB, (int) t, -1490157183);
	}

	/**
	 * Same as interpolateColourA apart from the last argument.
	 */
	public static int interpolateColourB(int colourA, int colourB, float t) {
		return PhysicsUtil.blendColors(colourA, colourB, (int) t, -793721957);
	}

	/**
	 * Same conversion as rgbToHsl.
	 */
	public static int rgbToHslB(int colour) {
		double r = (colour >> 16 & 0xff) / 256.0;
		double g = (colour >> 8 & 0xff) / 256.0;
		double b = (colour & 0xff) / 256.0;
		double min = r;
		if (g < min) {
			min = g;
		}
		if (b < min) {
			min = b;
		}
		double max = r;
		if (g > max) {
			max = g;
		}
		if (b > max) {
			max = b;
		}
		double hue = 0.0D;
		double sat = 0.0D;
		double light = (max + min) / 2.0D;
		if (max != min) {
			if (light < 0.5D) {
				sat = (max - min) / (max + min);
			}
			if (light >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}
			if (r == max) {
				hue = (g - b) / (max - min);
			} else if (max == g) {
				hue = (b - r) / (max - min) + 2.0D;
			} else if (max == b) {
				hue = (r - g) / (max - min) + 4.0D;
			}
		}
		hue /= 6.0D;
		int hueInt = (int) (hue * 256.0D);
		int satInt = (int) (sat * 256.0D);
		int lightInt = (int) (light * 256.0D);
		if (satInt < 0) {
			satInt = 0;
		} else if (satInt > 255) {
			satInt = 255;
		}
		if (lightInt < 0) {
			lightInt = 0;
		} else if (lightInt > 255) {
			lightInt = 255;
		}
		if (lightInt > 243) {
			satInt >>= 4;
		} else if (lightInt > 217) {
			satInt >>= 3;
		} else if (lightInt > 192) {
			satInt >>= 2;
		} else if (lightInt > 179) {
			satInt >>= 1;
		}
		return (hueInt & 0xff) >> 2 << 10 | satInt >> 5 << 7 | lightInt >> 1;
	}

	/**
	 * Fills hslPaletteA with 0xRRGGBB and hslPaletteB with 0xBBGGRR for every 16-bit packed HSL
	 * index, using the usual HSL-to-RGB formula. Both arrays are created only when hslPaletteA is
	 * null, so hslPaletteB is replaced together with it.
	 */
	static void buildHslPalettes() {
		if (hslPaletteA == null) {
			hslPaletteA = new int[65536];

			hslPaletteB = new int[65536];
			double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
			for (int index = 0; index < 65536; index++) {
				// Each field is read at its bucket's centre: hue adds 1/128 and saturation adds
				// 1/16, so saturation runs 0.0625..0.9375 and is never 0; lightness runs
				// 0..127/128 with no offset.
				double hue = (index >> 10 & 0x3f) / 64.0D + 0.0078125D;
				double sat = (index >> 7 & 0x7) / 8.0D + 0.0625D;
				double light = (index & 0x7f) / 128.0D;
				double r = light;
				double g = light;
				double b = light;
				if (sat != 0.0D) {
					double q;
					// q is the largest channel and p = 2*light - q the smallest; for light 0.25
					// and sat 0.5, q = 0.375 and p = 0.125.
					if (light < 0.5D) {
						q = light * (1.0D + sat);
					} else {
						q = light + sat - light * sat;
					}
					double p = 2.0D * light - q;
					// Red reads the hue a third of a turn ahead and blue a third behind, each
					// wrapped back into 0..1, before the same ramp is applied to all three.
					double hueR = hue + 0.3333333333333333D;
					if (hueR > 1.0D) {
						hueR--;
					}
					double hueG = hue;
					double hueB = hue - 0.3333333333333333D;
					if (hueB < 0.0D) {
						hueB++;
					}
					// The ramp rises from p to q over the first sixth, holds q up to one half,
					// falls back to p by two thirds, then stays at p.
					if (6.0D * hueR < 1.0D) {
						r = p + (q - p) * 6.0D * hueR;
					} else if (2.0D * hueR < 1.0D) {
						r = q;
					} else if (3.0D * hueR < 2.0D) {
						r = p + (q - p) * (0.6666666666666666D - hueR) * 6.0D;
					} else {
						r = p;
					}
					if (6.0D * hueG < 1.0D) {
						g = p + (q - p) * 6.0D * hueG;
					} else if (2.0D * hueG < 1.0D) {
						g = q;
					} else if (3.0D * hueG < 2.0D) {
						g = p + (q - p) * (0.6666666666666666D - hueG) * 6.0D;
					} else {
						g = p;
					}
					if (6.0D * hueB < 1.0D) {
						b = p + (q - p) * 6.0D * hueB;
					} else if (2.0D * hueB < 1.0D) {
						b = q;
					} else if (3.0D * hueB < 2.0D) {
						b = p + (q - p) * (0.6666666666666666D - hueB) * 6.0D;
					} else {
						b = p;
					}
				}
				// A gamma below 1 brightens mid-tones; q = 1-(1-light)(1-sat) stays below 1, so
				// the *256 casts give at most 255.
				r = Math.pow(r, gamma);
				g = Math.pow(g, gamma);
				b = Math.pow(b, gamma);
				int ri = (int) (r * 256.0D);
				int gi = (int) (g * 256.0D);
				int bi = (int) (b * 256.0D);
				int packed = (ri << 16) + (gi << 8) + bi;
				// The & 0xffffff leaves the top byte 0; index 0 has lightness 0, so p = q = 0 and
				// both tables store 0 there.
				hslPaletteA[index] = packed & 0xffffff;
				int reversed = (bi << 16) + (gi << 8) + ri;
				hslPaletteB[index] = reversed;
			}

		}
	}

	/**
	 * Same conversion as rgbToHsl.
	 */
	public static int rgbToHslC(int colour) {
		double r = (colour >> 16 & 0xff) / 256.0;
		double g = (colour >> 8 & 0xff) / 256.0;
		double b = (colour & 0xff) / 256.0;
		double min = r;
		if (g < min) {
			min = g;
		}
		if (b < min) {
			min = b;
		}
		double max = r;
		if (g > max) {
			max = g;
		}
		if (b > max) {
			max = b;
		}
		double hue = 0.0D;
		double sat = 0.0D;
		double light = (max + min) / 2.0D;
		if (max != min) {
			if (light < 0.5D) {
				sat = (max - min) / (max + min);
			}
			if (light >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}
			if (r == max) {
				hue = (g - b) / (max - min);
			} else if (max == g) {
				hue = (b - r) / (max - min) + 2.0D;
			} else if (max == b) {
				hue = (r - g) / (max - min) + 4.0D;
			}
		}
		hue /= 6.0D;
		int hueInt = (int) (hue * 256.0D);
		int satInt = (int) (sat * 256.0D);
		int lightInt = (int) (light * 256.0D);
		if (satInt < 0) {
			satInt = 0;
		} else if (satInt > 255) {
			satInt = 255;
		}
		if (lightInt < 0) {
			lightInt = 0;
		} else if (lightInt > 255) {
			lightInt = 255;
		}
		if (lightInt > 243) {
			satInt >>= 4;
		} else if (lightInt > 217) {
			satInt >>= 3;
		} else if (lightInt > 192) {
			satInt >>= 2;
		} else if (lightInt > 179) {
			satInt >>= 1;
		}
		return (hueInt & 0xff) >> 2 << 10 | satInt >> 5 << 7 | lightInt >> 1;
	}

	/**
	 * Same conversion as rgbToHsl.
	 */
	public static int rgbToHslD(int colour) {
		double r = (colour >> 16 & 0xff) / 256.0;
		double g = (colour >> 8 & 0xff) / 256.0;
		double b = (colour & 0xff) / 256.0;
		double min = r;
		if (g < min) {
			min = g;
		}
		if (b < min) {
			min = b;
		}
		double max = r;
		if (g > max) {
			max = g;
		}
		if (b > max) {
			max = b;
		}
		double hue = 0.0D;
		double sat = 0.0D;
		double light = (max + min) / 2.0D;
		if (max != min) {
			if (light < 0.5D) {
				sat = (max - min) / (max + min);
			}
			if (light >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}
			if (r == max) {
				hue = (g - b) / (max - min);
			} else if (max == g) {
				hue = (b - r) / (max - min) + 2.0D;
			} else if (max == b) {
				hue = (r - g) / (max - min) + 4.0D;
			}
		}
		hue /= 6.0D;
		int hueInt = (int) (hue * 256.0D);
		int satInt = (int) (sat * 256.0D);
		int lightInt = (int) (light * 256.0D);
		if (satInt < 0) {
			satInt = 0;
		} else if (satInt > 255) {
			satInt = 255;
		}
		if (lightInt < 0) {
			lightInt = 0;
		} else if (lightInt > 255) {
			lightInt = 255;
		}
		if (lightInt > 243) {
			satInt >>= 4;
		} else if (lightInt > 217) {
			satInt >>= 3;
		} else if (lightInt > 192) {
			satInt >>= 2;
		} else if (lightInt > 179) {
			satInt >>= 1;
		}
		return (hueInt & 0xff) >> 2 << 10 | satInt >> 5 << 7 | lightInt >> 1;
	}

	/**
	 * Re-encodes a packed HSL value: saturation bits 7–9 become 0..112 in steps of 16 and are
	 * scaled by lightness's distance from the nearer end, the low 7 bits become lightness plus
	 * that amount, and bits 7–9 become that amount's share of the sum. For 959: satBits 112, light
	 * 63, scaled 112*63>>7 = 55, sum 118, ratio 55*256/118 = 119, result 7<<7 | 118 = 1014.
	 */
	public static short hslToShort(int hsl) {
		int hueBits = hsl >> 10 & 0x3f;
		int satBits = hsl >> 3 & 0x70;
		int light = hsl & 0x7f;
		// Lightness 64 and below scales by light, above by 127-light, so near-black and near-white
		// both get little added.
		satBits = light <= 64 ? satBits * light >> 7 : satBits * (127 - light) >> 7;
		int sum = satBits + light;
		int ratio;
		// sum is 0 only when light is 0, which also makes satBits 0, so the fallback gives ratio
		// 0.
		if (sum != 0) {
			ratio = (satBits << 8) / sum;
		} else {
			ratio = satBits << 1;
		}

		int low = sum;
		// sum never exceeds 127 (light 127 adds 0) and ratio stays below 128, so the fields do not
		// overlap; hue 32 and above sets bit 15, making the short negative.
		return (short) (hueBits << 10 | ratio >> 4 << 7 | low);
	}

	/**
	 * Same as multiplyLightnessC, with no -1 check.
	 */
	public static int multiplyLightnessE(int hsl, int lightness) {
		lightness = (hsl & 0x7f) * lightness >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		return (hsl & 0xff80) + lightness;
	}

	/**
	 * Exact copy of blendPixelsWeighted.
	 */
	public static int blendPixelsWeightedC(int background, int foreground, int weight) {
		int invWeight = 255 - weight;
		foreground = (weight * (foreground & 0xff00ff) & ~0xff00ff | weight * (foreground & 0xff00) & 0xff0000) >>> 8;
		return foreground + ((invWeight * (background & 0xff00ff) & ~0xff00ff | (background & 0xff00) * invWeight & 0xff0000) >>> 8);
	}

	/**
	 * Same as interpolateColourA apart from the last argument.
	 */
	public static int interpolateColourC(int colourA, int colourB, float t) {
		return PhysicsUtil.blendColors(colourA, colourB, (int) t, -1462089459);
	}

	/**
	 * Same as multiplyLightnessD.
	 */
	public static final int multiplyLightnessF(int hsl, int lightness) {
		if (hsl == -2) {
			return 12345678;
		}
		if (-1 == hsl) {
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}
			return lightness;
		}
		lightness = (hsl & 0x7f) * lightness >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		return (hsl & 0xff80) + lightness;
	}

	/**
	 * Same as multiplyLightnessD.
	 */
	public static final int multiplyLightnessG(int hsl, int lightness) {
		if (hsl == -2) {
			return 12345678;
		}
		if (-1 == hsl) {
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}
			return lightness;
		}
		lightness = (hsl & 0x7f) * lightness >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		return (hsl & 0xff80) + lightness;
	}

	/**
	 * Same as multiplyLightnessD.
	 */
	public static final int multiplyLightnessH(int hsl, int lightness) {
		if (hsl == -2) {
			return 12345678;
		}
		if (-1 == hsl) {
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}
			return lightness;
		}
		lightness = (hsl & 0x7f) * lightness >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		return (hsl & 0xff80) + lightness;
	}

	/**
	 * Same packing as packHsl.
	 */
	public static final int packHslB(int hue, int sat, int light) {
		if (light > 243) {
			sat >>= 4;
		} else if (light > 217) {
			sat >>= 3;
		} else if (light > 192) {
			sat >>= 2;
		} else if (light > 179) {
			sat >>= 1;
		}
		return (light >> 1) + ((sat >> 5 << 7) + ((hue & 0xff) >> 2 << 10));
	}

	/**
	 * Same as multiplyLightness.
	 */
	public static final int multiplyLightnessI(int hsl, int lightness) {
		if (-1 == hsl) {
			return 12345678;
		}
		lightness = (hsl & 0x7f) * lightness >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}
		return (hsl & 0xff80) + lightness;
	}

	// Pops a packed component id from the script stack; the high 16 bits select the flags entry.
	static final void executeOpFromStack(ScriptState scriptState, byte unused) {
		int value = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		// The full popped value, not only its high half, is used to look up the component, while
		// value >> 16 indexes scriptBlocks.
		ComponentState component = ConfigStateLogin.getConfigEntry(value, 1049633325);
		ClientFlags flags = ScriptHandler.scriptBlocks[value >> 16];
		DefaultTooltipSprite.applyToComponent(component, flags, scriptState, -2123733457);
	}

	static final void executeOpStackFlag(ScriptState scriptState, byte unused) {
		// Any nonzero popped value is stored as 1. The value is set before the buffer is written
		// and the scene reloaded.
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub13Slot,
				scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811] != 0 ? 1 : 0, (short) 376);
		Bzip2State.writeBufferToFile(1253480635);
		client.world.updateScene(1846255244);
	}

	/**
	 * Does nothing when the key read from cacheRef works out to -1; otherwise passes that same key
	 * and cacheRef's name to PacketStream.setCurrentWorld.
	 */
	public static void flushPendingRequest(int unused) {
		if (ScriptVarAdapter.cacheRef.key * 1101985059 != -1)
			PacketStream.setCurrentWorld(1101985059 * ScriptVarAdapter.cacheRef.key,
					ScriptVarAdapter.cacheRef.name, (byte) -74);
	}

	/**
	 * Writes a fixed default into each listed slot through applyChange: 1 for four slots, 2 for
	 * two, NORMAL's code for the flicker setting and 0 for the rest.
	 */
	public static void resetWidgetStates(int unused) {
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub14SlotA, 1, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub14SlotB, 1, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub30Slot, 1, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub13Slot, 1, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub24Slot, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub35Slot, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub31Slot, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub22Slot, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub29Slot, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub27Slot, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub7Slot, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub33Slot, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub8SlotA, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub8SlotB, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub32Slot, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.flickerSetting,
				MinimapState.NORMAL.code * -2078237813, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub3Slot, 0, (short) 376);
		// Short-circuit order means isReady and needsFlush are called only on a non-null store,
		// and flush runs only when both return true.
		if (CacheManager.store != null && CacheManager.store.isReady() && CacheManager.store.needsFlush())
			CacheManager.store.flush();

		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub18Slot, 0, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub20Slot, 0, (short) 376);
		// Runs after all the 0 and 1 defaults are written and before sub2Slot and sub5Slot get 2
		// and flushPreferenceFlags runs.
		OpcodeHandler.applyPlayerSetting(1010060202);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub2Slot, 2, (short) 376);
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.sub5Slot, 2, (short) 376);
		TimedValueStore.flushPreferenceFlags(-950255566);
		client.world.getTileGridB(1859660057).skipNextTransition(1118574911);
		// Set last, after the flags have been broadcast and the scene told to skip its next transition.
		client.resetDone = true;
	}

	/**
	 * Hands out pooled ScriptState frames by position: when poolIndex, read through its
	 * multiplier, equals the pool size, a new frame is appended first, so the get that follows is
	 * always in range. Frames already in the pool are returned as they are, with no reset here,
	 * and the index then moves on by a fixed step.
	 */
	static final ScriptState acquireFrame(int unused) {
		if (-1724281209 * ClientTimer.poolIndex == ClientTimer.pool.size()) {
			ClientTimer.pool.add(new ScriptState());
		}
		ScriptState scriptState = (ScriptState) ClientTimer.pool
				.get(ClientTimer.poolIndex * -1724281209);
		ClientTimer.poolIndex -= 2024155337;
		return scriptState;
	}
}
