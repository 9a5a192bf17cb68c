/*
 * Draws single lines and wrapped paragraphs of text whose angle-bracket tags change colour,
 * shadow, strike-through and underline, insert sprites, or stand for special characters. Each
 * public entry point first calls setColours to reset the shared colour and justification state. It
 * then works out a start position from font widths and metrics and hands each line to
 * drawTaggedLine, drawTaggedLineImages or drawTaggedText. Those walk the string, apply tags
 * through applyTag, and pass each visible glyph to the subclass's drawGlyph or drawTexturedGlyph.
 * Because all this state is static, every instance shares it, and each draw must reset it before
 * any tag runs. Three helpers also push values onto a ScriptState stack.
 */
package unnamed;
import java.util.Random;

public abstract class GlyphRenderer {

	// Colour and spacing state is stored multiplied by a key; reads multiply by its inverse.
	static String[] wrappedLines = new String[100];
	/**
	 * Colour given to the last setColours, in stored form; "/col", "/argb" and "br" rebuild the
	 * current colour from it.
	 */
	static int defaultColor = 0;
	/**
	 * Stored strike-through colour. The glyph loops draw a line through each character only while
	 * the value read back is not -1. The initializer, setColours and "/str" all write this same
	 * constant.
	 */
	static int strikeColor = 1486467155;
	/**
	 * Stored ARGB colour of glyph bodies. Its top byte is the alpha that col=, str=, u=, shad= and
	 * the bare str, u and shad tags carry over into the colours they set.
	 */
	static int currentColor = 0;
	/**
	 * Stored underline colour, handled like strikeColor: a line is drawn only while the value read
	 * back is not -1, and "/u" and setColours write back this starting constant.
	 */
	static int underlineColor = -1323960121;
	/**
	 * Extra width per space in 1/256 pixel units, written by setJustifySpacing. Callers clear it
	 * to 0 after each justified line. It is only applied while it reads back greater than zero.
	 */
	static int justifySpacing = 0;
	/**
	 * Shadow colour given to the last setColours, with -1 already turned into 0; "/shad" and "br"
	 * restore from it.
	 */
	static int defaultShadow = 0;
	/**
	 * The glyph loops draw a shadow copy offset by (+1, +1) only when the alpha byte read back
	 * from this field is nonzero, so a stored 0 turns shadows off.
	 */
	static int shadowColor = 0;
	/**
	 * Carries the sub-pixel remainder (low 8 bits) from one justified space to the next, so the
	 * fractional share per space is not lost to rounding.
	 */
	static int spaceAccumulator = 0;
	/**
	 * Passed as maxLines by drawParagraph. A value of 0 fails the maxLines > 0 test, so no line
	 * limit or ellipsis is applied.
	 */
	public static final int FLAG_NONE = 0;
	/**
	 * These match horizontalAlign values 0 and 1, but the drawing code compares against the
	 * literal numbers instead.
	 */
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;

	/**
	 * Supplies widths, kerning, glyph advances, line wrapping, ellipsis truncation and the ascent,
	 * descent and glyphHeight metrics, which are themselves stored keyed and read through
	 * multipliers.
	 */
	Viewport font;
	/**
	 * Receives the horizontal strike-through and underline strokes. Glyphs and sprites go
	 * elsewhere.
	 */
	DrawTarget2 drawTarget;

	/**
	 * Sets no colour state. setColours must run before any of the tagged-line methods draw.
	 */
	GlyphRenderer(DrawTarget2 drawTarget, Viewport font) {
		this.drawTarget = drawTarget;
		this.font = font;
	}

	/**
	 * Ends the text at x by starting one full measured width to its left; for example, a 40-pixel
	 * string at x = 200 starts at 160. Null text returns early, before any colour state is
	 * touched.
	 */
	public void drawRightAligned(String text, int x, int y, int colour,
			int shadowColour) {
		if (null != text) {
			setColours(colour, shadowColour, 1800895416);
			drawTaggedLine(text, x - font.getStringWidthSimple(text, (byte) 10),
					y, null, null, null, 0, 0, (byte)-34);
		}
	}

	/**
	 * Starts half the measured width left of centerX. Integer division drops the odd pixel, so a
	 * 41-pixel string centred on 100 starts at 80. y is the bottom of the glyph cell, because
	 * drawTaggedLine subtracts glyphHeight to find the top.
	 */
	public void drawCenteredLine(String text, int centerX, int y, int colour,
			int shadowColour) {
		if (null != text) {
			setColours(colour, shadowColour, 1033221914);
			drawTaggedLine(text,
					centerX - font.getStringWidthSimple(text, (byte) 10) / 2, y,
					null, null, null, 0, 0, (byte)1);
		}
	}

	/**
	 * Same centring arithmetic as drawCenteredLine: start = centerX - width / 2.
	 */
	public void drawTextCentered(String text, int centerX, int y, int colour,
			int shadowColour, short dummy) {
		if (null != text) {
			setColours(colour, shadowColour, 1986382447);
			drawTaggedLine(text,
					centerX - font.getStringWidthSimple(text, (byte) 10) / 2, y,
					null, null, null, 0, 0, (byte)66);
		}
	}

	/**
	 * Draws at x without measuring the text, so no width lookup is made.
	 */
	public void drawPlainLeft(String text, int x, int y, int colour,
			int shadowColour) {
		if (null != text) {
			setColours(colour, shadowColour, 1779811493);
			drawTaggedLine(text, x, y, null, null, null, 0, 0, (byte)-77);
		}
	}

	/**
	 * Centres on centerX the same way as drawCenteredLine.
	 */
	public void drawCenteredPlain(String text, int centerX, int y, int colour,
			int shadowColour) {
		if (null != text) {
			setColours(colour, shadowColour, 1073693679);
			drawTaggedLine(text,
					centerX - font.getStringWidthSimple(text, (byte) 10) / 2, y,
					null, null, null, 0, 0, (byte)-31);
		}
	}

	/**
	 * Right-aligns against x by subtracting the measured width, like drawRightAligned.
	 */
	public void drawRightText(String text, int x, int y, int colour,
			int shadowColour, int dummy) {
		if (null != text) {
			setColours(colour, shadowColour, 1133461129);
			drawTaggedLine(text, x - font.getStringWidthSimple(text, (byte) 10),
					y, null, null, null, 0, 0, (byte) 4);
		}
	}

	/**
	 * Left-aligned draw at x with no measurement.
	 */
	public void drawTextLeft(String text, int x, int y, int colour,
			int shadowColour, int dummy) {
		if (null != text) {
			setColours(colour, shadowColour, 2051808612);
			drawTaggedLine(text, x, y, null, null, null, 0, 0, (byte)-16);
		}
	}

	/**
	 * Bobs each character vertically on a sine wave of amplitude 5. Entry j gets (int)(sin(j/2 +
	 * phase/5) * 5), truncated toward zero, so values lie in -5..5. For example, with phase 0, j =
	 * 3 gives sin(1.5)*5 = 4.98, which becomes 4. Each +1 in phase shifts the wave by 0.2 radians.
	 */
	public void drawWaveText(String text, int centerX, int baseY, int colour,
			int shadowColour, int phase) {
		if (null != text) {
			setColours(colour, shadowColour, 1537798812);
			double amplitude = 5.0;
			int len = text.length();
			// One slot per source character. drawTaggedText takes one slot per drawn character or
			// image, and there are never more of those than characters, so the array is long
			// enough.
			int[] yOffsets = new int[len];
			for (int j = 0; j < len; j++) {
				yOffsets[j] = (int) (Math.sin(j / 2.0 + phase / 5.0) * amplitude);
			}
			drawTaggedText(text,
					centerX - font.getStringWidthSimple(text, (byte) 10) / 2,
					baseY, null, null, null, yOffsets, -1117262432);
		}
	}

	/**
	 * Same wave as drawWaveText: amplitude 5, spatial step j/2 and time step phase/5.
	 */
	public void drawSineCentered(String text, int centerX, int baseY,
			int primaryColor, int shadowColor, int phase, byte dummy) {
		if (null != text) {
			setColours(primaryColor, shadowColor, 2091882069);
			double amplitude = 5.0;
			int len = text.length();
			int[] yOffsets = new int[len];
			for (int j = 0; j < len; j++) {
				yOffsets[j] = (int) (Math.sin(j / 2.0 + phase / 5.0) * amplitude);
			}
			drawTaggedText(text,
					centerX - font.getStringWidthSimple(text, (byte) 10) / 2,
					baseY, null, null, null, yOffsets, 2331701);
		}
	}

	/**
	 * The wave flattens as amplitude grows: height = 7 - amplitude/8 in floating point, clamped at
	 * 0. amplitude 16 gives 5 pixels, and 56 or more gives a flat line. The phase moves a full
	 * radian per frameCounter step, and characters are 1.5 radians apart.
	 */
	public void drawWavyCentered(String text, int centerX, int baseY, int color1, int color2, int frameCounter, int amplitude) {
		if (null != text) {
			setColours(color1, color2, 1354456570);
			double currentAmplitude = 7.0 - amplitude / 8.0;
			if (currentAmplitude < 0.0) {
				currentAmplitude = 0.0;
			}
			int len = text.length();
			int[] yOffsets = new int[len];
			for (int j = 0; j < len; j++) {
				yOffsets[j] = (int) (Math.sin(j / 1.5 + frameCounter / 1.0) * currentAmplitude);
			}
			drawTaggedText(
					text,
					centerX - font.getStringWidthSimple(text, (byte) 10) / 2,
					baseY, null, null, null, yOffsets, -130920742);
		}
	}

	/**
	 * Same shrinking wave as drawWavyCentered: height 7 - amplitude/8, clamped at zero.
	 */
	public void drawFadingWaveCentered(String text, int centerX, int baseY,
			int color1, int color2, int frameCounter, int amplitude, int dummy) {
		if (null != text) {
			setColours(color1, color2, 1327619257);
			double currentAmplitude = 7.0 - amplitude / 8.0;
			if (currentAmplitude < 0.0) {
				currentAmplitude = 0.0;
			}
			int len = text.length();
			int[] yOffsets = new int[len];
			for (int j = 0; j < len; j++) {
				yOffsets[j] = (int) (Math.sin(j / 1.5 + frameCounter / 1.0)
						* currentAmplitude);
			}
			drawTaggedText(
					text,
					centerX - font.getStringWidthSimple(text, (byte) 10) / 2,
					baseY, null, null, null, yOffsets, 835433137);
		}
	}

	/**
	 * Offsets each character on both axes with amplitude 5, using j/5 for x and j/3 for y, so the
	 * two axes drift out of step along the string. The x offsets move only where a glyph is drawn,
	 * not the advance, so neighbours can overlap.
	 */
	public void drawWobbleCentered(String text, int centerX, int baseY,
			int color1, int color2, int phase, int dummy) {
		if (null != text) {
			setColours(color1, color2, 1349232807);
			double amplitude = 5.0;
			int len = text.length();
			int[] xOffsets = new int[len];
			int[] yOffsets = new int[len];
			for (int j = 0; j < len; j++) {
				xOffsets[j] = (int) (Math.sin(j / 5.0 + phase / 5.0) * amplitude);
				yOffsets[j] = (int) (Math.sin(phase / 5.0 + j / 3.0) * amplitude);
			}
			drawTaggedText(
					text,
					centerX - font.getStringWidthSimple(text, (byte) 10) / 2,
					baseY, null, null, xOffsets, yOffsets, -949209511);
		}
	}

	/**
	 * Same two-axis wobble as drawWobbleCentered.
	 */
	public void drawWobbleTwoAxis(String text, int centerX, int baseY,
			int primaryColor, int shadowColor, int phase) {
		if (null != text) {
			setColours(primaryColor, shadowColor, 1575562210);
			double amplitude = 5.0;
			int len = text.length();
			int[] xOffsets = new int[len];
			int[] yOffsets = new int[len];
			for (int j = 0; j < len; j++) {
				xOffsets[j] = (int) (Math.sin(j / 5.0 + phase / 5.0) * amplitude);
				yOffsets[j] = (int) (Math.sin(phase / 5.0 + j / 3.0) * amplitude);
			}
			drawTaggedText(
					text,
					centerX - font.getStringWidthSimple(text, (byte) 10) / 2,
					baseY, null, null, xOffsets, yOffsets, 549842841);
		}
	}

	/**
	 * Seeding rng with seed makes the alpha and extra spacing repeat exactly for the same seed.
	 * alpha is the low 5 random bits plus 192, giving 192..223. Returns the total extra pixels
	 * added across the string, which callers can add to the plain measured width.
	 */
	public int drawSparkleWrapped(String text, int x, int y, int width, int height,
			int colour, int shadowColour, int horizontalAlign, int verticalAlign, Random rng,
			int seed, int[] resultBounds, CachedSprite[] sprites, int[] spriteHeights) {
		if (null == text) {
			return 0;
		}
		rng.setSeed(seed);
		int alpha = (rng.nextInt() & 31) + 192;
		// A shadowColour of -1 becomes 0, so no shadow is drawn. Any other shadow gets the same
		// random alpha as the text.
		setColours((alpha << 24) | (colour & 0xFFFFFF),
				(-1 == shadowColour ? 0 : alpha << 24 | shadowColour & 0xFFFFFF), 1302153150);
		int len = text.length();
		// Random horizontal jitter that grows along the string
		int[] indices = new int[len];
		int charIndex = 0;
		for (int j = 0; j < len; j++) {
			indices[j] = charIndex;
			if ((rng.nextInt() & 3) == 0) {
				charIndex++;
			}
		}
		// drawY becomes the baseline. With verticalAlign 0 it sits one ascent below y, 1 centres
		// ascent plus descent in the box, and 2 puts it one descent above the bottom. For example,
		// height 30, ascent 10 and descent 3 centre to y + 10 + 8 = y + 18.
		int drawX = x;
		int drawY = y + 149095545 * font.ascent;
		// -1 marks that the width has not been measured yet, so the bounds block below measures
		// only when no alignment already did.
		int totalWidth = -1;
		if (1 == verticalAlign) {
			drawY += (height - 149095545 * font.ascent - font.descent
					* 1387666535)
					/ 2;
		} else if (2 == verticalAlign) {
			drawY = y + height - font.descent * 1387666535;
		}
		// The width used for alignment includes the random extra pixels (charIndex), so centred
		// text stays centred after spreading.
		if (horizontalAlign == 1) {
			totalWidth = font.getStringWidthSimple(text, (byte) 10) + charIndex;
			drawX += (width - totalWidth) / 2;
		} else if (horizontalAlign == 2) {
			totalWidth = font.getStringWidthSimple(text, (byte) 10) + charIndex;
			drawX += width - totalWidth;
		}
		// The cumulative indices go in as x offsets, so each character is pushed right by the
		// number of extra pixels gathered before it.
		drawTaggedText(text, drawX, drawY, sprites, spriteHeights, indices,
				null, 782942720);
		if (resultBounds != null) {
			if (-1 == totalWidth) {
				totalWidth = font.getStringWidthSimple(text, (byte) 10)
						+ charIndex;
			}
			// Reports left, top (baseline minus ascent), full width and ascent-plus-descent
			// height.
			resultBounds[0] = drawX;
			resultBounds[1] = drawY - 149095545 * font.ascent;
			resultBounds[2] = totalWidth;
			resultBounds[3] = 1387666535 * font.descent + 149095545
					* font.ascent;
		}
		return charIndex;
	}

	/**
	 * Draws at x on baseline baseY with no box. Unlike the box variants, shadowColour is not
	 * checked for -1, so the shadow always gets the 192..223 alpha and is always drawn.
	 */
	public int drawSparkleText(String text, int x, int baseY, int colour,
			int shadowColour, Random rng, int seed, CachedSprite[] sprites, int[] spriteHeights) {
		if (null == text) {
			return 0;
		}
		rng.setSeed(seed);
		int alpha = (rng.nextInt() & 31) + 192;
		setColours((alpha << 24) | (colour & 0xFFFFFF), (alpha << 24 | shadowColour
				& 0xFFFFFF), 1862254959);
		int len = text.length();
		int[] indices = new int[len];
		int charIndex = 0;
		for (int j = 0; j < len; j++) {
			indices[j] = charIndex;
			if ((rng.nextInt() & 3) == 0) {
				charIndex++;
			}
		}
		drawTaggedText(text, x, baseY, sprites, spriteHeights, indices, null,
				381841957);
		return charIndex;
	}

	/**
	 * Same seeded alpha, spacing, box alignment and bounds output as drawSparkleWrapped.
	 */
	public int drawTextInBox(String text, int x, int y, int width, int height,
			int colour, int shadowColour, int horizontalAlign, int verticalAlign, Random rng,
			int seed, int[] resultBounds, CachedSprite[] sprites, int[] spriteHeights,
			int dummy) {
		if (null == text) {
			return 0;
		}
		rng.setSeed(seed);
		int alpha = (rng.nextInt() & 31) + 192;
		setColours((alpha << 24) | (colour & 0xFFFFFF),
				(-1 == shadowColour ? 0 : alpha << 24 | shadowColour & 0xFFFFFF),
				1485044794);
		int len = text.length();
		int[] indices = new int[len];
		int charIndex = 0;
		for (int j = 0; j < len; j++) {
			indices[j] = charIndex;
			if ((rng.nextInt() & 3) == 0) {
				charIndex++;
			}
		}
		int drawX = x;
		int drawY = y + 149095545 * font.ascent;
		int totalWidth = -1;
		if (1 == verticalAlign) {
			drawY += (height - 149095545 * font.ascent - font.descent
					* 1387666535)
					/ 2;
		} else if (2 == verticalAlign) {
			drawY = y + height - font.descent * 1387666535;
		}
		if (horizontalAlign == 1) {
			totalWidth = font.getStringWidthSimple(text, (byte) 10) + charIndex;
			drawX += (width - totalWidth) / 2;
		} else if (horizontalAlign == 2) {
			totalWidth = font.getStringWidthSimple(text, (byte) 10) + charIndex;
			drawX += width - totalWidth;
		}
		drawTaggedText(text, drawX, drawY, sprites, spriteHeights, indices,
				null, -131469638);
		if (resultBounds != null) {
			if (-1 == totalWidth) {
				totalWidth = font.getStringWidthSimple(text, (byte) 10)
						+ charIndex;
			}
			resultBounds[0] = drawX;
			resultBounds[1] = drawY - 149095545 * font.ascent;
			resultBounds[2] = totalWidth;
			resultBounds[3] = 1387666535 * font.descent + 149095545
					* font.ascent;
		}
		return charIndex;
	}

	/**
	 * Same as drawSparkleText: seeded alpha, per-character extra spacing, and a shadow that always
	 * gets the random alpha.
	 */
	public int drawSparkleCentered(String text, int x, int baseY,
			int colour, int shadowColour, Random rng, int seed,
			CachedSprite[] sprites, int[] spriteHeights, byte dummy) {
		if (null == text) {
			return 0;
		}
		rng.setSeed(seed);
		int alpha = (rng.nextInt() & 31) + 192;
		setColours((alpha << 24) | (colour & 0xFFFFFF), (alpha << 24
				| shadowColour & 0xFFFFFF), 1001732855);
		int len = text.length();
		int[] indices = new int[len];
		int charIndex = 0;
		for (int j = 0; j < len; j++) {
			indices[j] = charIndex;
			if ((rng.nextInt() & 3) == 0) {
				charIndex++;
			}
		}
		drawTaggedText(text, x, baseY, sprites, spriteHeights, indices,
				null, -221505605);
		return charIndex;
	}

	/**
	 * Same seeded spacing and colour steps as drawSparkleText. It returns the total extra pixels.
	 */
	public int drawSparkleSprites(String text, int x, int baseY, int colour,
			int shadowColour, Random rng, int seed, CachedSprite[] sprites, int[] spriteHeights) {
		if (null == text) {
			return 0;
		}
		rng.setSeed(seed);
		int alpha = (rng.nextInt() & 31) + 192;
		setColours((alpha << 24) | (colour & 0xFFFFFF), (alpha << 24 | shadowColour
				& 0xFFFFFF), 957298126);
		int len = text.length();
		int[] indices = new int[len];
		int charIndex = 0;
		for (int j = 0; j < len; j++) {
			indices[j] = charIndex;
			if ((rng.nextInt() & 3) == 0) {
				charIndex++;
			}
		}
		drawTaggedText(text, x, baseY, sprites, spriteHeights, indices, null,
				1966721871);
		return charIndex;
	}

	/**
	 * Same seeded spacing and colour steps as drawSparkleText.
	 */
	public int drawSparkleSpriteText(String text, int x, int baseY, int colour,
			int shadowColour, Random rng, int seed, CachedSprite[] sprites, int[] spriteHeights) {
		if (null == text) {
			return 0;
		}
		rng.setSeed(seed);
		int alpha = (rng.nextInt() & 31) + 192;
		setColours((alpha << 24) | (colour & 0xFFFFFF), (alpha << 24 | shadowColour
				& 0xFFFFFF), 1123105577);
		int len = text.length();
		int[] indices = new int[len];
		int charIndex = 0;
		for (int j = 0; j < len; j++) {
			indices[j] = charIndex;
			if ((rng.nextInt() & 3) == 0) {
				charIndex++;
			}
		}
		drawTaggedText(text, x, baseY, sprites, spriteHeights, indices, null,
				-2040519980);
		return charIndex;
	}

	/**
	 * Same seeded spacing and colour steps as drawSparkleText, starting at x.
	 */
	public int drawSparkleSpriteLeft(String text, int x, int baseY, int colour,
			int shadowColour, Random rng, int seed, CachedSprite[] sprites, int[] spriteHeights) {
		if (null == text) {
			return 0;
		}
		rng.setSeed(seed);
		int alpha = (rng.nextInt() & 31) + 192;
		setColours((alpha << 24) | (colour & 0xFFFFFF), (alpha << 24 | shadowColour
				& 0xFFFFFF), 2046998481);
		int len = text.length();
		int[] indices = new int[len];
		int charIndex = 0;
		for (int j = 0; j < len; j++) {
			indices[j] = charIndex;
			if ((rng.nextInt() & 3) == 0) {
				charIndex++;
			}
		}
		drawTaggedText(text, x, baseY, sprites, spriteHeights, indices, null,
				-1596415850);
		return charIndex;
	}

	/**
	 * Passes maxLines 0, so every wrapped line is drawn even past the box height, with no
	 * ellipsis. Returns the number of lines drawn.
	 */
	public int drawParagraphWrapped(String text, int x, int baseY, int width,
			int height, int colour, int shadowColour, int horizontalAlign, int verticalAlign,
			int lineHeight, CachedSprite[] sprites, int[] spriteHeights,
			DrawTarget target, int targetX, int targetY) {
		return drawParagraphLines(text, x, baseY, width, height, colour,
				shadowColour, horizontalAlign, verticalAlign, lineHeight, 0, sprites,
				spriteHeights, target, targetX, targetY, -269720952);
	}

	/**
	 * Same delegation as drawParagraphWrapped, with no line limit.
	 */
	public int drawParagraphAligned(String text, int x, int baseY, int width,
			int height, int colour, int shadowColour, int horizontalAlign, int verticalAlign,
			int lineHeight, CachedSprite[] sprites, int[] spriteHeights,
			DrawTarget target, int targetX, int targetY) {
		return drawParagraphLines(text, x, baseY, width, height, colour,
				shadowColour, horizontalAlign, verticalAlign, lineHeight, 0, sprites,
				spriteHeights, target, targetX, targetY, -269720952);
	}

	/**
	 * Delegates with FLAG_NONE as maxLines, so the line count is not limited.
	 */
	public int drawParagraph(String text, int x, int y, int width, int height,
			int colour, int shadowColour, int horizontalAlign, int verticalAlign,
			int lineHeight, CachedSprite[] sprites, int[] spriteHeights,
			DrawTarget target, int targetX, int targetY, int dummy) {
		return drawParagraphLines(text, x, y, width, height, colour, shadowColour,
				horizontalAlign, verticalAlign, lineHeight, FLAG_NONE, sprites,
				spriteHeights, target, targetX, targetY, -269720952);
	}

	/**
	 * maxLines of -1 means as many lines as the height holds (at least 1), and 0 means no limit.
	 * Returns the number of lines drawn.
	 */
	public int drawWrappedText(String text, int x, int baseY, int width, int height,
			int colour, int shadowColour, int horizontalAlign, int verticalAlign,
			int lineHeight, int maxLines, CachedSprite[] sprites, int[] spriteHeights,
			DrawTarget target, int targetX, int targetY) {
		if (null == text) {
			return 0;
		}
		setColours(colour, shadowColour, 1027021091);
		// A lineHeight of 0 falls back to the font's glyph height.
		if (lineHeight == 0) {
			lineHeight = 1080793219 * font.glyphHeight;
		}
		// Wrap only when the box can hold more than one line
		int[] textSize = null;
		// With lineHeight 12, ascent 10 and descent 3, a box of height 24 or more passes the width
		// to wrapText. A shorter box passes null.
		if (height >= lineHeight + (font.descent * 1387666535 + font.ascent * 149095545)
				|| height >= lineHeight + lineHeight) {
			textSize = new int[] { width };
		}
		// Lines land in the shared static wrappedLines array, which holds 100 entries and is
		// overwritten by every call.
		int lineCount = font.wrapText(text, textSize, wrappedLines, sprites, (short) 19203);
		// For example, height 30 with lineHeight 12 allows 2 lines. A box shorter than one line
		// still allows 1.
		if (-1 == maxLines) {
			maxLines = height / lineHeight;
			if (maxLines <= 0) {
				maxLines = 1;
			}
		}
		// When the text reaches the limit, even exactly, the last kept line is replaced by a copy
		// trimmed to width with an ellipsis, and later lines are dropped.
		if (maxLines > 0 && lineCount >= maxLines) {
			wrappedLines[maxLines - 1] = font.truncateWithEllipsis(
					wrappedLines[maxLines - 1], width, sprites, -1297900198);
			lineCount = maxLines;
		}
		// Mode 3 spreads lines evenly. With a single line it is handled as centred.
		if (3 == verticalAlign && 1 == lineCount) {
			verticalAlign = 1;
		}
		int drawY;
		// drawY is the first baseline. The text block is ascent + descent +
		// lineHeight*(lineCount-1) tall. For example, height 60, ascent 10, descent 3, lineHeight
		// 12 and 3 lines: centring gives base + 10 + (60-10-3-24)/2 = base + 21.
		if (verticalAlign == 0) {
			drawY = baseY + 149095545 * font.ascent;
		} else if (1 == verticalAlign) {
			drawY = baseY
					+ font.ascent
					* 149095545
					+ (height - font.ascent * 149095545 - 1387666535
							* font.descent - lineHeight * (lineCount - 1)) / 2;
		} else if (2 == verticalAlign) {
			drawY = baseY + height - font.descent
					* 1387666535 - (lineCount - 1) * lineHeight;
		} else {
			int spacing = (height - font.ascent * 149095545 - 1387666535
					* font.descent - lineHeight * (lineCount - 1))
					/ (1 + lineCount);
			if (spacing < 0) {
				spacing = 0;
			}
			drawY = spacing + (baseY + 149095545 * font.ascent);
			lineHeight += spacing;
		}
		// horizontalAlign 0, 1 and 2 mean left, centre and right. Any other value justifies every
		// line except the last, which stays left-aligned.
		for (int line = 0; line < lineCount; line++) {
			if (horizontalAlign == 0) {
				drawTaggedLine(wrappedLines[line], x, drawY, sprites,
						spriteHeights, target, targetX, targetY, (byte)41);
			} else if (horizontalAlign == 1) {
				drawTaggedLine(
						wrappedLines[line],
						x + (width - font
								.getStringWidthSimple(wrappedLines[line],
										(byte) 10)) / 2, drawY, sprites,
						spriteHeights, target, targetX, targetY, (byte)-37);
			} else if (horizontalAlign == 2) {
				drawTaggedLine(
						wrappedLines[line],
						x
								+ width
								- font.getStringWidthSimple(wrappedLines[line],
										(byte) 10), drawY, sprites,
						spriteHeights, target, targetX, targetY, (byte)-30);
			} else if (line == lineCount - 1) {
				drawTaggedLine(wrappedLines[line], x, drawY, sprites,
						spriteHeights, target, targetX, targetY, (byte)23);
			} else {
				setJustifySpacing(wrappedLines[line], width, (byte) 0);
				drawTaggedLine(wrappedLines[line], x, drawY, sprites,
						spriteHeights, target, targetX, targetY,(byte)27);
				// Clearing here stops the spacing from leaking into the last line or a later draw,
				// since justifySpacing is shared static state.
				justifySpacing = 0;
			}
			drawY += lineHeight;
		}
		return lineCount;
	}

	/**
	 * Same layout steps as drawWrappedText: fallback line height, conditional wrap width, maxLines
	 * limit with ellipsis, four vertical modes and per-line alignment. Returns the count of lines
	 * drawn.
	 */
	public int drawParagraphLines(String text, int x, int baseY, int width, int height,
			int colour, int shadowColour, int horizontalAlign, int verticalAlign,
			int lineHeight, int maxLines, CachedSprite[] sprites, int[] spriteHeights,
			DrawTarget target, int targetX, int targetY, int dummy) {
		if (null == text) {
			return 0;
		}
		setColours(colour, shadowColour, 1855555694);
		if (lineHeight == 0) {
			lineHeight = 1080793219 * font.glyphHeight;
		}
		// Wrap only when the box can hold more than one line
		int[] textSize;
		if (height >= lineHeight + (font.descent * 1387666535 + font.ascent * 149095545)
				|| height >= lineHeight + lineHeight) {
			textSize = new int[] { width };
		} else {
			textSize = null;
		}
		// Fills the shared wrappedLines buffer. Anything left in it from earlier calls past
		// lineCount is ignored.
		int lineCount = font.wrapText(text, textSize, wrappedLines, sprites, (short) 24998);
		if (-1 == maxLines) {
			maxLines = height / lineHeight;
			if (maxLines <= 0) {
				maxLines = 1;
			}
		}
		// Trims the last allowed line with an ellipsis when the wrapped count reaches maxLines.
		if (maxLines > 0 && lineCount >= maxLines) {
			wrappedLines[maxLines - 1] = font.truncateWithEllipsis(
					wrappedLines[maxLines - 1], width, sprites, -2048779580);
			lineCount = maxLines;
		}
		if (3 == verticalAlign && 1 == lineCount) {
			verticalAlign = 1;
		}
		int drawY;
		if (verticalAlign == 0) {
			drawY = baseY + 149095545 * font.ascent;
		} else if (1 == verticalAlign) {
			drawY = baseY
					+ font.ascent
					* 149095545
					+ (height - font.ascent * 149095545 - 1387666535
							* font.descent - lineHeight * (lineCount - 1)) / 2;
		} else if (2 == verticalAlign) {
			drawY = baseY + height - font.descent * 1387666535
					- (lineCount - 1) * lineHeight;
		} else {
			// Even-spread mode: the gap is (height - ascent - descent - lineHeight*(lineCount-1))
			// / (lineCount+1), never below zero.
			int spacing = (height - font.ascent * 149095545 - 1387666535
					* font.descent - lineHeight * (lineCount - 1))
					/ (1 + lineCount);
			if (spacing < 0) {
				spacing = 0;
			}
			drawY = spacing + (baseY + 149095545 * font.ascent);
			lineHeight += spacing;
		}
		for (int line = 0; line < lineCount; line++) {
			if (horizontalAlign == 0) {
				drawTaggedLine(wrappedLines[line], x, drawY, sprites,
						spriteHeights, target, targetX, targetY,(byte)1);
			} else if (horizontalAlign == 1) {
				drawTaggedLine(
						wrappedLines[line],
						x + (width - font
								.getStringWidthSimple(wrappedLines[line],
										(byte) 10)) / 2, drawY, sprites,
						spriteHeights, target, targetX, targetY, (byte)-32);
			} else if (horizontalAlign == 2) {
				drawTaggedLine(
						wrappedLines[line],
						x
								+ width
								- font.getStringWidthSimple(wrappedLines[line],
										(byte) 10), drawY, sprites,
						spriteHeights, target, targetX, targetY, (byte)63);
			} else if (line == lineCount - 1) {
				drawTaggedLine(wrappedLines[line], x, drawY, sprites,
						spriteHeights, target, targetX, targetY,(byte)36);
			} else {
				// Justify mode: computes the per-space extra for this line, draws it, then clears
				// it.
				setJustifySpacing(wrappedLines[line], width, (byte) 0);
				drawTaggedLine(wrappedLines[line], x, drawY, sprites,
						spriteHeights, target, targetX, targetY, (byte)28);
				justifySpacing = 0;
			}
			drawY += lineHeight;
		}
		return lineCount;
	}

	/**
	 * Performs the same reset as setColours.
	 */
	void initColours(int primaryColour, int shadowColour) {
		strikeColor = 1486467155;
		underlineColor = -1323960121;
		defaultColor = 1722131957 * primaryColour;
		currentColor = defaultColor * 501330541;
		justifySpacing = 0;
		spaceAccumulator = 0;
		if (-1 == shadowColour) {
			shadowColour = 0;
		}
		defaultShadow = shadowColour * 1330400219;
		shadowColor = defaultShadow * 1768368263;
	}

	/**
	 * Resets strike and underline to their starting constants and clears justify spacing and its
	 * remainder. It stores the primary colour as both the default and current colour, the current
	 * one re-keyed from defaultColor by a second multiplication. A shadowColour of -1 becomes 0,
	 * which has zero alpha and so draws no shadow.
	 */
	void setColours(int primaryColour, int shadowColour, int dummy) {
		strikeColor = 1486467155;
		underlineColor = -1323960121;
		defaultColor = 1722131957 * primaryColour;
		currentColor = defaultColor * 501330541;
		justifySpacing = 0;
		spaceAccumulator = 0;
		if (-1 == shadowColour) {
			shadowColour = 0;
		}
		defaultShadow = shadowColour * 1330400219;
		shadowColor = defaultShadow * 1768368263;
	}

	/**
	 * Subclass hook with the same parameters as drawGlyph.
	 */
	abstract void drawGlyphAlt(char character, int x, int y, int colour, boolean isShadow);

	abstract void drawTexturedGlyphAlt(char character, int x, int y, int colour,
			boolean isShadow, DrawTarget target, int targetX, int targetY);

	/**
	 * y arrives as the cell bottom and becomes its top. tagStart is -1 outside a tag. Characters
	 * after '<' are skipped until '>' closes the tag. A '>' with no open tag is drawn as a normal
	 * character, and a second '<' restarts the tag. The named entities (lt, gt, nbsp, shy, times,
	 * euro, copy, reg) become a single character and fall through to be drawn. img=N draws a
	 * sprite, and any other tag goes to applyTag.
	 */
	void drawTaggedLine(String text, int x, int y, CachedSprite[] sprites,
			int[] spriteHeights, DrawTarget target, int targetX, int targetY, byte dummy) {
		y -= font.glyphHeight * 1080793219;
		int tagStart = -1;
		int lastChar = -1;
		int len = text.length();
		for (int j = 0; j < len; j++) {
			// Every source character passes through TooltipRenderer.encodeChar and is cut to its
			// low byte before any comparison.
			char c = (char) (TooltipRenderer.encodeChar(text.charAt(j), 1694695096) & 0xff);
			if ('<' == c) {
				tagStart = j;
			} else {
				if (c == '>' && tagStart != -1) {
					String tag = text.substring(tagStart + 1, j);
					tagStart = -1;
					if (tag.equals("lt")) {
						c = '<';
					} else if (tag.equals("gt")) {
						c = '>';
					} else if (tag.equals("nbsp")) {
						c = 160;
					} else if (tag.equals("shy")) {
						c = 173;
					} else if (tag.equals("times")) {
						c = 215;
					} else if (tag.equals("euro")) {
						c = 8364;
					} else if (tag.equals("copy")) {
						c = 169;
					} else if (tag.equals("reg")) {
						c = 174;
					} else {
						// The sprite is bottom-aligned to the cell: drawn at top + glyphHeight -
						// spriteHeight. spriteHeights, when given, overrides the sprite's own
						// height. x then moves by the sprite's width, and lastChar is reset so no
						// kerning is applied against the image.
						if (tag.startsWith("img=")) {
							// An out-of-range index or a null sprites array throws. The catch
							// drops that tag and leaves x where it was.
							try {
								int imgIndex = IntParser2.parseInt(tag.substring(4),
										(short) 7444);
								CachedSprite sprite = sprites[imgIndex];
								int spriteHeight = spriteHeights != null
										? spriteHeights[imgIndex]
										: sprite.getHeight();
								// A fully opaque current colour (alpha 0xFF) draws the sprite with
								// one set of arguments. Otherwise the current alpha is passed with
								// white RGB.
								if (-16777216 == (-1124981327 * currentColor & 0xFF000000)) {
									sprite.drawPixel(x, y + 1080793219 * font.glyphHeight - spriteHeight, 1, -1, 1);
								} else {
									sprite.drawPixel(x, y + 1080793219 * font.glyphHeight - spriteHeight, 0,
											(-1124981327 * currentColor & 0xFF000000) | 0xFFFFFF, 1);
								}
								x += sprites[imgIndex].getWidth();
								lastChar = -1;
							} catch (Exception exception) {
								/* malformed image tags are skipped */
							}
						} else {
							applyTag(tag, 971944252);
						}
						// Non-entity tags draw nothing themselves. Entity tags skip this continue,
						// so their character is drawn below.
						continue;
					}
				}
				if (tagStart == -1) {
					if (lastChar != -1) {
						// Kerning is looked up only between two consecutive drawn characters,
						// never after a sprite or at the start.
						x += font.getKerning(lastChar, c, -1554263632);
					}
					if (' ' != c) {
						if (target == null) {
							// The shadow is drawn first at (+1, +1) so the main glyph covers it.
							// Passing a DrawTarget switches both passes to the textured hook.
							if ((shadowColor * -578158379 & 0xFF000000) != 0) {
								drawGlyph(c, x + 1, 1 + y, shadowColor * -578158379, true);
							}
							drawGlyph(c, x, y, -1124981327 * currentColor, false);
						} else {
							if ((-578158379 * shadowColor & 0xFF000000) != 0) {
								drawTexturedGlyph(c, 1 + x, y + 1, -578158379 * shadowColor, true, target, targetX, targetY);
							}
							drawTexturedGlyph(c, x, y, -1124981327 * currentColor, false, target, targetX, targetY);
						}
					} else if (justifySpacing * -447744295 > 0) {
						spaceAccumulator += justifySpacing * -1381800561;
						x += spaceAccumulator * -181716713 >> 8;
						spaceAccumulator = (spaceAccumulator * -181716713 & 0xFF)
								* -2116710745;
					}
					// The strike-through runs 70% of the way down the cell and the underline one
					// pixel below the cell bottom, each one glyph advance wide. Both are also
					// drawn under spaces.
					int charWidth = font.getGlyphAdvance(c, (byte) 25);
					if (strikeColor * -869274587 != -1) {
						drawTarget.drawHorizontalLine(x,
								y + (int) (1080793219 * font.glyphHeight * 0.7),
								charWidth, strikeColor * -869274587, (byte) 114);
					}
					if (-411257079 * underlineColor != -1) {
						drawTarget.drawHorizontalLine(x, 1 + (y + 1080793219 * font.glyphHeight),
								charWidth, -411257079 * underlineColor, (byte) 63);
					}
					x += charWidth;
					lastChar = c;
				}
			}
		}
	}

	/**
	 * Follows the same tag, entity, image, kerning, shadow, justify and strike/underline rules as
	 * drawTaggedLine.
	 */
	void drawTaggedLineImages(String text, int x, int y, CachedSprite[] sprites,
			int[] spriteHeights, DrawTarget target, int targetX, int targetY) {
		y -= font.glyphHeight * 1080793219;
		int tagStart = -1;
		int lastChar = -1;
		int len = text.length();
		for (int j = 0; j < len; j++) {
			char c = (char) (TooltipRenderer.encodeChar(text.charAt(j), 1694695096) & 0xff);
			if ('<' == c) {
				tagStart = j;
			} else {
				if (c == '>' && tagStart != -1) {
					String tag = text.substring(tagStart + 1, j);
					tagStart = -1;
					if (tag.equals("lt")) {
						c = '<';
					} else if (tag.equals("gt")) {
						c = '>';
					} else if (tag.equals("nbsp")) {
						c = 160;
					} else if (tag.equals("shy")) {
						c = 173;
					} else if (tag.equals("times")) {
						c = 215;
					} else if (tag.equals("euro")) {
						c = 8364;
					} else if (tag.equals("copy")) {
						c = 169;
					} else if (tag.equals("reg")) {
						c = 174;
					} else {
						// The image is bottom-aligned in the cell, and its alpha handling depends
						// on whether the current colour is fully opaque.
						if (tag.startsWith("img=")) {
							try {
								int imgIndex = IntParser2.parseInt(tag.substring(4),
										(short) 7827);
								CachedSprite sprite = sprites[imgIndex];
								int spriteHeight = spriteHeights != null
										? spriteHeights[imgIndex]
										: sprite.getHeight();
								if (-16777216 == (-1124981327 * currentColor & 0xFF000000)) {
									sprite.drawPixel(x,
											y + 1080793219 * font.glyphHeight
													- spriteHeight,
											1, -1, 1);
								} else {
									sprite.drawPixel(x,
											y + 1080793219 * font.glyphHeight
													- spriteHeight,
											0,
											(-1124981327 * currentColor & 0xFF000000) | 0xFFFFFF, 1);
								}
								x += sprites[imgIndex].getWidth();
								lastChar = -1;
							} catch (Exception exception) {
								/* malformed image tags are skipped */
							}
						} else {
							applyTag(tag, -498895593);
						}
						continue;
					}
				}
				// Only characters outside an open tag reach this point. Drawing also advances x by
				// kerning plus the glyph advance.
				if (tagStart == -1) {
					if (lastChar != -1) {
						x += font.getKerning(lastChar, c, -1554263632);
					}
					if (' ' != c) {
						if (target == null) {
							if ((shadowColor * -578158379 & 0xFF000000) != 0) {
								drawGlyph(c, x + 1, y + 1, -578158379
										* shadowColor, true);
							}
							drawGlyph(c, x, y, -1124981327 * currentColor, false);
						} else {
							if ((-578158379 * shadowColor & 0xFF000000) != 0) {
								drawTexturedGlyph(c, 1 + x, y + 1, -578158379 * shadowColor, true, target, targetX, targetY);
							}
							drawTexturedGlyph(c, x, y, -1124981327 * currentColor, false, target, targetX, targetY);
						}
					} else if (justifySpacing * -447744295 > 0) {
						spaceAccumulator += justifySpacing * -1381800561;
						x += spaceAccumulator * -181716713 >> 8;
						spaceAccumulator = (spaceAccumulator * -181716713 & 0xFF)
								* -2116710745;
					}
					int charWidth = font.getGlyphAdvance(c, (byte) 125);
					if (strikeColor * -869274587 != -1) {
						drawTarget.drawHorizontalLine(x, y
								+ (int) (1080793219 * font.glyphHeight * 0.7),
								charWidth, strikeColor * -869274587, (byte) 18);
					}
					if (-411257079 * underlineColor != -1) {
						drawTarget.drawHorizontalLine(x, y + 1080793219 * font.glyphHeight + 1,
								charWidth, -411257079 * underlineColor, (byte) 7);
					}
					x += charWidth;
					lastChar = c;
				}
			}
		}
	}

	/**
	 * Like drawTaggedLine but with optional per-character x and y offsets. offsetIndex moves by
	 * one for every drawn character, space or image. Offsets shift only where a glyph or sprite is
	 * drawn, so the advance and the strike and underline strokes stay on the unshifted x. It has
	 * no DrawTarget path, always draws sprites with the same arguments whatever the alpha, and
	 * puts the underline at the cell bottom rather than one pixel below it.
	 */
	void drawTaggedText(String text, int x, int y, CachedSprite[] sprites,
			int[] spriteHeights, int[] charOffsetsX, int[] charOffsetsY, int dummy) {
		y -= font.glyphHeight * 1080793219;
		int tagStart = -1;
		int lastChar = -1;
		int offsetIndex = 0;
		int len = text.length();
		for (int j = 0; j < len; j++) {
			char c = (char) (TooltipRenderer.encodeChar(text.charAt(j), 1694695096) & 0xff);
			if ('<' == c) {
				tagStart = j;
			} else {
				if ('>' == c && -1 != tagStart) {
					String tag = text.substring(tagStart + 1, j);
					tagStart = -1;
					if (tag.equals("lt")) {
						c = '<';
					} else if (tag.equals("gt")) {
						c = '>';
					} else if (tag.equals("nbsp")) {
						c = 160;
					} else if (tag.equals("shy")) {
						c = 173;
					} else if (tag.equals("times")) {
						c = 215;
					} else if (tag.equals("euro")) {
						c = 8364;
					} else if (tag.equals("copy")) {
						c = 169;
					} else if (tag.equals("reg")) {
						c = 174;
					} else {
						if (tag.startsWith("img=")) {
							try {
								int offsetX;
								if (charOffsetsX != null) {
									offsetX = charOffsetsX[offsetIndex];
								} else {
									offsetX = 0;
								}
								int offsetY;
								if (charOffsetsY != null) {
									offsetY = charOffsetsY[offsetIndex];
								} else {
									offsetY = 0;
								}
								// The slot is used up before the index is parsed, so an image tag
								// that then fails still moves later characters on by one slot.
								offsetIndex++;
								int imgIdx = IntParser2.parseInt(tag.substring(4),
										(short) 14560);
								CachedSprite sprite = sprites[imgIdx];
								int spriteHeight = spriteHeights != null
										? spriteHeights[imgIdx]
										: sprite.getHeight();
								sprite.drawPixel(x + offsetX, y + offsetY
										+ 1080793219 * font.glyphHeight
										- spriteHeight, 1,
										-1, 1);
								x += sprites[imgIdx].getWidth();
								lastChar = -1;
							} catch (Exception exception) {
								/* malformed image tags are skipped */
							}
						} else {
							applyTag(tag, 511713559);
						}
						continue;
					}
				}
				// While a tag is open, characters take no offset slot.
				if (-1 == tagStart) {
					if (lastChar != -1) {
						x += font.getKerning(lastChar, c, -1554263632);
					}
					int offsetX;
					if (charOffsetsX != null) {
						offsetX = charOffsetsX[offsetIndex];
					} else {
						offsetX = 0;
					}
					int offsetY;
					if (charOffsetsY != null) {
						offsetY = charOffsetsY[offsetIndex];
					} else {
						offsetY = 0;
					}
					offsetIndex++;
					// Spaces take an offset slot but draw nothing. The shadow test reads the alpha
					// byte of shadowColor.
					if (' ' != c) {
						if ((-578158379 * shadowColor & 0xFF000000) != 0) {
							drawGlyph(c, x + 1 + offsetX, y + 1 + offsetY, shadowColor * -578158379, true);
						}
						drawGlyph(c, x + offsetX, y + offsetY, currentColor * -1124981327, false);
					} else if (justifySpacing * -447744295 > 0) {
						spaceAccumulator += justifySpacing * -1381800561;
						x += -181716713 * spaceAccumulator >> 8;
						spaceAccumulator = (spaceAccumulator * -181716713 & 0xFF)
								* -2116710745;
					}
					int charWidth = font.getGlyphAdvance(c, (byte) 98);
					if (-869274587 * strikeColor != -1) {
						drawTarget.drawHorizontalLine(x,
								y + (int) (1080793219 * font.glyphHeight * 0.7),
								charWidth, strikeColor * -869274587, (byte) 31);
					}
					if (underlineColor * -411257079 != -1) {
						drawTarget.drawHorizontalLine(x, y + 1080793219 * font.glyphHeight,
								charWidth, -411257079 * underlineColor, (byte) 29);
					}
					x += charWidth;
					lastChar = c;
				}
			}
		}
	}

	abstract void drawGlyph(char character, int x, int y, int colour, boolean isShadow);

	abstract void drawTexturedGlyph(char character, int x, int y, int colour,
			boolean isShadow, DrawTarget target, int targetX, int targetY);

	/**
	 * Growing the keyed stack size first means the value read back is the new count, so the value
	 * goes at count - 1, the new top. It pushes client.counter.
	 */
	static final void pushClientCounter(ScriptState scriptState, int dummy) {
		int currentIndex = scriptState.intStackSize += 499135371;
		scriptState.intStack[currentIndex * 1861835811 - 1] = client.counter;
	}

	/**
	 * Pushes 1 when GameFlags.enabled is set and 0 otherwise.
	 */
	static final void pushFlagState(ScriptState scriptState, byte dummy) {
		int currentIndex = scriptState.intStackSize += 499135371;
		scriptState.intStack[currentIndex * 1861835811 - 1] = GameFlags.enabled ? 1
				: 0;
	}

	/**
	 * Pops an index by shrinking the stack size and reading at the new count. It then pushes
	 * exactly one string: the entry's name when the list state is nonzero and the index is below
	 * friendCount, otherwise the empty string.
	 */
	static final void pushEntryName(ScriptState scriptState, int dummy) {
		int entryIndex = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		if (client.entryListState * -1008976885 != 0
				&& entryIndex < client.friendCount * 1733844005) {
			int stringIndex = scriptState.objectStackSize += 1287635885;
			scriptState.objectStack[stringIndex * 801282085 - 1] = client.entries[entryIndex].name;
		} else {
			int stringIndex = scriptState.objectStackSize += 1287635885;
			scriptState.objectStack[stringIndex * 801282085 - 1] = "";
		}
	}

	static int unusedCounter = 0;

	/**
	 * Counts spaces outside tags only, so an nbsp entity is not counted. It then spreads the
	 * leftover width over them in 1/256 pixels. For example, width 200, text 180 and 8 spaces give
	 * (20 << 8) / 8 = 640, which is 2.5 px each. With no spaces the field is left as it was. A
	 * text wider than the line gives a negative value, which the draw loops ignore.
	 */
	void setJustifySpacing(String text, int lineWidth, byte dummy) {
		int spaceCount = 0;
		boolean inTag = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '<') {
				inTag = true;
			} else if (c == '>') {
				inTag = false;
			} else if (!inTag && ' ' == c) {
				spaceCount++;
			}
		}
		if (spaceCount > 0) {
			int totalSpace = (lineWidth - font.getStringWidthSimple(text, (byte) 10)) << 8;
			justifySpacing = totalSpace / spaceCount * 69413225;
		}
	}

	/**
	 * Same space count and per-space leftover calculation as setJustifySpacing.
	 */
	void updateJustifyGap(String text, int width) {
		int spaceCount = 0;
		boolean inTag = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '<') {
				inTag = true;
			} else if (c == '>') {
				inTag = false;
			} else if (!inTag && ' ' == c) {
				spaceCount++;
			}
		}
		if (spaceCount > 0) {
			int gap = (width - font.getStringWidthSimple(text, (byte) 10)) << 8;
			justifySpacing = gap / spaceCount * 69413225;
		}
	}

	/**
	 * Same per-space leftover calculation as setJustifySpacing, written into justifySpacing.
	 */
	void measureJustifyGap(String text, int width) {
		int spaceCount = 0;
		boolean inTag = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '<') {
				inTag = true;
			} else if (c == '>') {
				inTag = false;
			} else if (!inTag && ' ' == c) {
				spaceCount++;
			}
		}
		if (spaceCount > 0) {
			int gap = (width - font.getStringWidthSimple(text, (byte) 10)) << 8;
			justifySpacing = gap / spaceCount * 69413225;
		}
	}

	/**
	 * Same calculation as setJustifySpacing. Zero spaces leave justifySpacing untouched.
	 */
	void refreshJustifyGap(String text, int width) {
		int spaceCount = 0;
		boolean inTag = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '<') {
				inTag = true;
			} else if (c == '>') {
				inTag = false;
			} else if (!inTag && ' ' == c) {
				spaceCount++;
			}
		}
		if (spaceCount > 0) {
			int gap = (width - font.getStringWidthSimple(text, (byte) 10)) << 8;
			justifySpacing = gap / spaceCount * 69413225;
		}
	}

	/**
	 * Same calculation as setJustifySpacing, despite leaving the field unchanged when the text has
	 * no spaces.
	 */
	void resetJustifyGap(String text, int width) {
		int spaceCount = 0;
		boolean inTag = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '<') {
				inTag = true;
			} else if (c == '>') {
				inTag = false;
			} else if (!inTag && ' ' == c) {
				spaceCount++;
			}
		}
		if (spaceCount > 0) {
			int gap = (width - font.getStringWidthSimple(text, (byte) 10)) << 8;
			justifySpacing = gap / spaceCount * 69413225;
		}
	}

	/**
	 * Each value is parsed as hexadecimal before the field is assigned, so an exception leaves
	 * that field as it was.
	 */
	void applyTag(String tag, int dummy) {
		try {
			// col= replaces only the RGB (masked to 24 bits) and keeps the current alpha. /col
			// brings back the default RGB under the current alpha.
			if (tag.startsWith("col=")) {
				int colourValue = RadixParser.findCharIndex(tag.substring(4), 16, (byte) 1) & 0xFFFFFF;
				currentColor = (-1124981327 * currentColor & 0xFF000000 | colourValue) * 2134967121;
			} else if (tag.equals("/col")) {
				currentColor = 2134967121 * (currentColor * -1124981327 & 0xFF000000 | -18866595 * defaultColor & 0xFFFFFF);
			}
			// A second chain runs after the col test, so col tags also pass through it but match
			// nothing there. argb= sets all 32 bits, and /argb restores the default colour
			// including its alpha.
			if (tag.startsWith("argb=")) {
				currentColor = RadixParser.findCharIndex(tag.substring(5), 16, (byte) 1) * 2134967121;
			} else if (tag.equals("/argb")) {
				currentColor = defaultColor * 501330541;
			} else if (tag.startsWith("str=")) {
				int strikeValue = RadixParser.findCharIndex(tag.substring(4), 16, (byte) 1);
				strikeColor = (-1124981327 * currentColor & 0xFF000000 | strikeValue) * -1486467155;
			} else if (tag.equals("str")) {
				strikeColor = (-1124981327 * currentColor & 0xFF000000 | 0x800000) * -1486467155;
			} else if (tag.equals("/str")) {
				strikeColor = 1486467155;
			} else if (tag.startsWith("u=")) {
				int underlineValue = RadixParser.findCharIndex(tag.substring(2), 16, (byte) 1);
				underlineColor = (-1124981327 * currentColor & 0xFF000000 | underlineValue) * 1323960121;
			} else if (tag.equals("u")) {
				underlineColor = 1323960121 * (-1124981327 * currentColor & 0xFF000000);
			} else if (tag.equals("/u")) {
				underlineColor = -1323960121;
			} else if (tag.equalsIgnoreCase("shad=-1")) {
				shadowColor = 0;
			} else if (tag.startsWith("shad=")) {
				int shadowValue = RadixParser.findCharIndex(tag.substring(5), 16, (byte) 1);
				shadowColor = (-1124981327 * currentColor & 0xFF000000 | shadowValue) * 355678333;
			} else if (tag.equals("shad")) {
				shadowColor = (-1124981327 * currentColor & 0xFF000000) * 355678333;
			} else if (tag.equals("/shad")) {
				shadowColor = defaultShadow * 1768368263;
			} else if (tag.equals("br")) {
				setColours(-18866595 * defaultColor, defaultShadow * 379238483, 1435298864);
			}
		} catch (Exception exception) {
			/* malformed tags are ignored */
		}
	}

	/**
	 * Handles tags exactly as applyTag does, including the separate col chain and the br reset.
	 */
	void applyFormatTag(String tag) {
		try {
			if (tag.startsWith("col=")) {
				int hexColor = RadixParser.findCharIndex(tag.substring(4), 16, (byte) 1);
				currentColor = (-1124981327 * currentColor & 0xFF000000 | hexColor & 0xFFFFFF) * 2134967121;
			} else if (tag.equals("/col")) {
				currentColor = 2134967121 * (currentColor * -1124981327 & 0xFF000000 | (-18866595 * defaultColor & 0xFFFFFF));
			}
			if (tag.startsWith("argb=")) {
				currentColor = RadixParser.findCharIndex(tag.substring(5), 16, (byte) 1) * 2134967121;
			} else if (tag.equals("/argb")) {
				currentColor = 501330541 * defaultColor;
			} else if (tag.startsWith("str=")) {
				int strikeColorVal = RadixParser.findCharIndex(tag.substring(4), 16, (byte) 1);
				strikeColor = (currentColor * -1124981327 & 0xFF000000 | strikeColorVal) * -1486467155;
			} else if (tag.equals("str")) {
				strikeColor = -1486467155 * (-1124981327 * currentColor & 0xFF000000 | 0x800000);
			} else if (tag.equals("/str")) {
				strikeColor = 1486467155;
			} else if (tag.startsWith("u=")) {
				int underlineColorVal = RadixParser.findCharIndex(tag.substring(2), 16, (byte) 1);
				underlineColor = (-1124981327 * currentColor & 0xFF000000 | underlineColorVal) * 1323960121;
			} else if (tag.equals("u")) {
				underlineColor = 1323960121 * (-1124981327 * currentColor & 0xFF000000);
			} else if (tag.equals("/u")) {
				underlineColor = -1323960121;
			} else if (tag.equalsIgnoreCase("shad=-1")) {
				shadowColor = 0;
			} else if (tag.startsWith("shad=")) {
				int shadowColorVal = RadixParser.findCharIndex(tag.substring(5), 16, (byte) 1);
				shadowColor = (-1124981327 * currentColor & 0xFF000000 | shadowColorVal) * 355678333;
			} else if (tag.equals("shad")) {
				shadowColor = (-1124981327 * currentColor & 0xFF000000) * 355678333;
			} else if (tag.equals("/shad")) {
				shadowColor = defaultShadow * 1768368263;
			} else if (tag.equals("br")) {
				setColours(-18866595 * defaultColor, defaultShadow * 379238483, 1695506135);
			}
		} catch (Exception exception) {
			/* malformed tags are ignored */
		}
	}

	/**
	 * Same tag handling as applyTag and applyFormatTag. Parse errors are swallowed, leaving the
	 * affected field unchanged.
	 */
	void applyFormatTagAlt(String tag) {
		try {
			if (tag.startsWith("col=")) {
				int hexColor = RadixParser.findCharIndex(tag.substring(4), 16, (byte) 1);
				currentColor = (-1124981327 * currentColor & 0xFF000000 | hexColor & 0xFFFFFF) * 2134967121;
			} else if (tag.equals("/col")) {
				currentColor = 2134967121 * (currentColor * -1124981327 & 0xFF000000 | (-18866595 * defaultColor & 0xFFFFFF));
			}
			if (tag.startsWith("argb=")) {
				currentColor = RadixParser.findCharIndex(tag.substring(5), 16, (byte) 1) * 2134967121;
			} else if (tag.equals("/argb")) {
				currentColor = 501330541 * defaultColor;
			} else if (tag.startsWith("str=")) {
				int strikeColorVal = RadixParser.findCharIndex(tag.substring(4), 16, (byte) 1);
				strikeColor = (currentColor * -1124981327 & 0xFF000000 | strikeColorVal) * -1486467155;
			} else if (tag.equals("str")) {
				strikeColor = -1486467155 * (-1124981327 * currentColor & 0xFF000000 | 0x800000);
			} else if (tag.equals("/str")) {
				strikeColor = 1486467155;
			} else if (tag.startsWith("u=")) {
				int underlineColorVal = RadixParser.findCharIndex(tag.substring(2), 16, (byte) 1);
				underlineColor = (-1124981327 * currentColor & 0xFF000000 | underlineColorVal) * 1323960121;
			} else if (tag.equals("u")) {
				underlineColor = 1323960121 * (-1124981327 * currentColor & 0xFF000000);
			} else if (tag.equals("/u")) {
				underlineColor = -1323960121;
			} else if (tag.equalsIgnoreCase("shad=-1")) {
				shadowColor = 0;
			} else if (tag.startsWith("shad=")) {
				int shadowColorVal = RadixParser.findCharIndex(tag.substring(5), 16, (byte) 1);
				shadowColor = (-1124981327 * currentColor & 0xFF000000 | shadowColorVal) * 355678333;
			} else if (tag.equals("shad")) {
				shadowColor = (-1124981327 * currentColor & 0xFF000000) * 355678333;
			} else if (tag.equals("/shad")) {
				shadowColor = defaultShadow * 1768368263;
			} else if (tag.equals("br")) {
				setColours(-18866595 * defaultColor, defaultShadow * 379238483, 1081242682);
			}
		} catch (Exception exception) {
			/* malformed tags are ignored */
		}
	}
}
