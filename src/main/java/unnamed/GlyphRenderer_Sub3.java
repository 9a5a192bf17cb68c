/*
 * Draws bitmap-font glyphs into a RenderTarget3 pixel buffer, either in one flat colour or through
 * the first sprite's palette. The constructor splits FrameHeader sprites into per-character pixel,
 * padding and size tables indexed by char value. drawGlyph and drawGlyphAlt shift a glyph by its
 * paddings, clip it against the target's clip bounds and pass start offsets and row skips to a
 * four-pixel-unrolled blit. drawModelGlyph and drawModelGlyphAlt clip the same way but draw only
 * inside per-row spans taken from a DrawTarget_Sub1 mask. Static helpers set camera-related
 * statics, classify world types and load three fonts.
 */
package unnamed;
public class GlyphRenderer_Sub3 extends TextRenderer {
	/**
	 * Palette of the first sprite given to the constructor; non-solid draws map every non-zero
	 * glyph byte through it.
	 */
	int[] defaultPalette;
	/**
	 * Destination whose pixels, width and clip fields every draw reads; while its pixels array is
	 * null, every draw method returns without writing.
	 */
	RenderTarget3 target;
	/**
	 * Per-character palette-index bytes, laid out row by row with the glyph width as row pitch and
	 * indexed by char value; the arrays are the sprites' own, not copies.
	 */
	byte[][] glyphPixels;
	/**
	 * Width and height arrays are stored as passed, without copying, and must have an entry for
	 * every char value that is drawn.
	 */
	int[] glyphWidths;
	int[] glyphHeights;
	/**
	 * Offsets added to the requested draw position before clipping, taken from each sprite's
	 * topPadding and leftPadding.
	 */
	int[] topPaddings;
	int[] leftPaddings;

	/**
	 * Follows the same padding, clipping and blit dispatch as drawGlyph further down; the
	 * step-by-step notes here apply to both.
	 */
	@Override
	void drawGlyphAlt(char character, int x, int y, int colour, boolean solid) {
		// Without a pixel buffer the call does nothing, so no glyph table is even indexed.
		if (target.pixels != null) {
			x += leftPaddings[character];
			y += topPaddings[character];
			int width = glyphWidths[character];
			int height = glyphHeights[character];
			// Row stride in ints comes from the target's width field times a fixed constant, as
			// every read of that field in this class does; destPos is the linear index of the
			// glyph's top-left corner.
			int stride = 948986701 * target.width;
			int destPos = x + stride * y;
			// destSkip and srcSkip are added after each row to reach the next row's start; they
			// grow by every column cut off on either side so each row still advances one full
			// glyph width in the source and one stride in the destination.
			int destSkip = stride - width;
			int srcPos = 0;
			int srcSkip = 0;
			// Clip the glyph rectangle against the target's clip bounds
			if (y < 1328403043 * target.clipTop) {
				// Example: y = 5, clip top 10, width 8, height 12, stride 100 gives cut 5, height
				// 7, srcPos 40 (five glyph rows skipped) and destPos advanced by 500.
				int cut = target.clipTop * 1328403043 - y;
				height -= cut;
				y = target.clipTop * 1328403043;
				srcPos += width * cut;
				destPos += cut * stride;
			}
			// Bottom clipping only shortens height; the start offsets stay put because the lost
			// rows are at the end.
			if (y + height > target.clipBottom * 1742993173)
				height -= y + height - 1742993173 * target.clipBottom;
			// Left clipping moves both start offsets right by the cut and adds it to both skips,
			// since fewer columns are copied per row while the row pitch is unchanged.
			if (x < target.clipLeft * 843269599) {
				int cut = 843269599 * target.clipLeft - x;
				width -= cut;
				x = target.clipLeft * 843269599;
				srcPos += cut;
				destPos += cut;
				srcSkip += cut;
				destSkip += cut;
			}
			// Right clipping adds the cut to the skips without moving the start. Example: x = 95,
			// width 8, clip right 100 gives cut 3, width 5, srcSkip 3.
			if (x + width > 1915671649 * target.clipRight) {
				int cut = x + width - target.clipRight * 1915671649;
				width -= cut;
				srcSkip += cut;
				destSkip += cut;
			}
			// A glyph wholly outside the clip ends with zero or negative width or height and is
			// dropped here, so the blit loops never run with such counts.
			if (width > 0 && height > 0) {
				if (solid)
					blitGlyphSolid(glyphPixels[character], target.pixels, colour, srcPos, destPos, width, height, destSkip, srcSkip);
				else
					blitGlyphPalette(glyphPixels[character], target.pixels, defaultPalette, srcPos, destPos, width, height, destSkip, srcSkip);
			}
		}
	}

	/**
	 * Builds the per-character tables so glyph i is drawn for char value i; sprites must be
	 * non-empty because the palette is read from sprites[0], and widths and heights must line up
	 * with the sprites.
	 */
	GlyphRenderer_Sub3(RenderTarget3 drawTarget, Viewport metrics, FrameHeader[] sprites, int[] widths, int[] heights) {
		super(drawTarget, metrics);
		target = drawTarget;
		target = drawTarget;
		glyphWidths = widths;
		glyphHeights = heights;
		glyphPixels = new byte[sprites.length][];
		topPaddings = new int[sprites.length];
		leftPaddings = new int[sprites.length];
		for (int i = 0; i < sprites.length; i++) {
			glyphPixels[i] = sprites[i].indices;
			topPaddings[i] = sprites[i].topPadding;
			leftPaddings[i] = sprites[i].leftPadding;
		}
		// Only this one palette is kept, so every palette draw uses it whatever the other sprites
		// carry.
		defaultPalette = sprites[0].palette;
	}

	// Unrolled by four pixels; a palette index of 0 is transparent
	void blitGlyphPalette(byte[] glyph, int[] dest, int[] palette, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip) {
		// Counters run from negative values up to zero. Example: width 11 gives groups -2 and
		// width -3, so each row copies two groups of four pixels then three single pixels.
		int groups = -(width >> 2);
		width = -(width & 0x3);
		boolean unused = false;
		// A zero byte leaves the destination pixel untouched, but destPos still advances so
		// columns stay aligned.
		for (int row = -height; row < 0; row++) {
			for (int group = groups; group < 0; group++) {
				int pixel;
				// Masking with 0xFF turns the signed byte into an index from 1 to 255, so bytes
				// above 127 do not become negative palette indices.
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
			}
			for (int rest = width; rest < 0; rest++) {
				int pixel;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
			}
			// After each row both positions jump to the next row's start using the skips prepared
			// by the caller.
			destPos += destSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Same traversal as blitGlyphPalette but writes the single colour argument for every non-zero
	 * byte; the byte's value is otherwise ignored.
	 */
	void blitGlyphSolid(byte[] glyph, int[] dest, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip) {
		int groups = -(width >> 2);
		width = -(width & 0x3);
		for (int row = -height; row < 0; row++) {
			for (int group = groups; group < 0; group++) {
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
			}
			for (int rest = width; rest < 0; rest++) {
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
			}
			destPos += destSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Draws a glyph limited by a mask: a null mask falls back to an unmasked drawGlyph, otherwise
	 * the glyph is padded and clipped as in drawGlyph and the clipped x, y and full glyph width go
	 * to blitEffectSolid or blitEffectPalette.
	 */
	@Override
	void drawModelGlyph(char character, int x, int y, int colour, boolean solid, ModelData texture, int offsetX, int offsetY) {
		if (target.pixels != null) {
			if (texture == null)
				drawGlyph(character, x, y, colour, solid);
			else {
				x += leftPaddings[character];
				y += topPaddings[character];
				int width = glyphWidths[character];
				int height = glyphHeights[character];
				int stride = target.width * 948986701;
				int destPos = stride * y + x;
				int destSkip = stride - width;
				int srcPos = 0;
				int srcSkip = 0;
				if (y < 1328403043 * target.clipTop) {
					int cut = 1328403043 * target.clipTop - y;
					height -= cut;
					y = 1328403043 * target.clipTop;
					srcPos += cut * width;
					destPos += cut * stride;
				}
				if (height + y > target.clipBottom * 1742993173)
					height -= y + height - 1742993173 * target.clipBottom;
				if (x < 843269599 * target.clipLeft) {
					int cut = target.clipLeft * 843269599 - x;
					width -= cut;
					srcPos += cut;
					x = target.clipLeft * 843269599;
					destPos += cut;
					srcSkip += cut;
					destSkip += cut;
				}
				if (x + width > 1915671649 * target.clipRight) {
					int cut = x + width - 1915671649 * target.clipRight;
					width -= cut;
					srcSkip += cut;
					destSkip += cut;
				}
				if (width > 0 && height > 0) {
					// The unclipped glyph width is passed on separately because the masked blit
					// must skip whole source rows when the mask starts below the glyph's top.
					if (solid)
						blitEffectSolid(glyphPixels[character], target.pixels, colour, srcPos, destPos, width, height, destSkip, srcSkip, x, y, glyphWidths[character], texture, offsetX, offsetY);
					else
						blitEffectPalette(glyphPixels[character], target.pixels, defaultPalette, colour, srcPos, destPos, width, height, destSkip, srcSkip, x, y, glyphWidths[character], texture, offsetX, offsetY);
				}
			}
		}
	}

	// Only pixels inside the mask's span on each row are drawn
	void blitEffectPalette(byte[] glyph, int[] dest, int[] palette, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip, int clipX, int clipY, int glyphWidth, ModelData texture, int offsetX, int offsetY) {
		// The mask must be a DrawTarget_Sub1, else this cast throws ClassCastException; rowOffsets
		// and rowWidths give, for each mask row, the start column and length of its drawable span.
		DrawTarget_Sub1 textureSub = (DrawTarget_Sub1) texture;
		int[] rowOffsets = textureSub.rowOffsets;
		int[] rowWidths = textureSub.rowWidths;
		// localX is the clipped glyph's left edge measured from the clip's left edge, the space
		// the mask spans are compared in once offsetX is added.
		int localX = clipX - target.clipLeft * 843269599;
		int startRow = clipY;
		// Glyph rows above the mask's first row (offsetY) are skipped by advancing one stride and
		// one full glyph width per row.
		if (offsetY > startRow) {
			startRow = offsetY;
			destPos += (offsetY - clipY) * (948986701 * target.width);
			srcPos += (offsetY - clipY) * glyphWidth;
		}
		// Rows stop at whichever ends first, the mask or the clipped glyph. Example: offsetY 20
		// with 10 mask rows and a glyph covering rows 25 to 40 gives startRow 25 and endRow 30.
		int endRow = offsetY + rowOffsets.length < clipY + height ? rowOffsets.length + offsetY : clipY + height;
		boolean unused = false;
		for (int row = startRow; row < endRow; row++) {
			int rowX = rowOffsets[row - offsetY] + offsetX;
			int rowLen = rowWidths[row - offsetY];
			int span = width;
			// When the span starts left of the glyph, the part before the glyph is dropped; if
			// nothing remains, the row is stepped over by width plus skip, which equals one glyph
			// width and one stride.
			if (localX > rowX) {
				int cut = localX - rowX;
				if (cut >= rowLen) {
					srcPos += width + srcSkip;
					destPos += destSkip + width;
					continue;
				}
				rowLen -= cut;
			} else {
				// When the span starts at or right of the glyph's edge, the glyph columns before
				// it are skipped. Example: localX 5, rowX 8, width 6 gives cut 3, so three columns
				// are passed and span 3 remains.
				int cut = rowX - localX;
				if (cut >= width) {
					srcPos += width + srcSkip;
					destPos += width + destSkip;
					continue;
				}
				srcPos += cut;
				span -= cut;
				destPos += cut;
			}
			int skipEnd = 0;
			// The drawn length is the shorter of the remaining glyph span and mask span; when the
			// mask span is shorter, skipEnd holds the trailing columns passed over. Example: span
			// 6, rowLen 4 draws 4 and skips 2.
			if (span < rowLen)
				rowLen = span;
			else
				skipEnd = span - rowLen;
			for (int px = -rowLen; px < 0; px++) {
				int pixel;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
			}
			// Adding skipEnd on both sides brings the positions to the same row end a full-span
			// draw would reach, keeping the next row aligned.
			srcPos += srcSkip + skipEnd;
			destPos += destSkip + skipEnd;
		}
	}

	/**
	 * Masked counterpart of blitGlyphSolid: the same row and span stepping as blitEffectPalette,
	 * writing the colour argument for every non-zero byte inside a mask span.
	 */
	void blitEffectSolid(byte[] glyph, int[] dest, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip, int clipX, int clipY, int glyphWidth, ModelData texture, int offsetX, int offsetY) {
		DrawTarget_Sub1 textureSub = (DrawTarget_Sub1) texture;
		int[] rowOffsets = textureSub.rowOffsets;
		int[] rowWidths = textureSub.rowWidths;
		int localX = clipX - 843269599 * target.clipLeft;
		int startRow = clipY;
		if (offsetY > startRow) {
			startRow = offsetY;
			destPos += 948986701 * target.width * (offsetY - clipY);
			srcPos += (offsetY - clipY) * glyphWidth;
		}
		int endRow = rowOffsets.length + offsetY < clipY + height ? rowOffsets.length + offsetY : clipY + height;
		for (int row = startRow; row < endRow; row++) {
			int rowX = rowOffsets[row - offsetY] + offsetX;
			int rowLen = rowWidths[row - offsetY];
			int span = width;
			if (localX > rowX) {
				int cut = localX - rowX;
				if (cut >= rowLen) {
					srcPos += width + srcSkip;
					destPos += destSkip + width;
					continue;
				}
				rowLen -= cut;
			} else {
				int cut = rowX - localX;
				if (cut >= width) {
					srcPos += srcSkip + width;
					destPos += width + destSkip;
					continue;
				}
				srcPos += cut;
				span -= cut;
				destPos += cut;
			}
			int skipEnd = 0;
			if (span < rowLen)
				rowLen = span;
			else
				skipEnd = span - rowLen;
			for (int px = -rowLen; px < 0; px++) {
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
			}
			srcPos += srcSkip + skipEnd;
			destPos += destSkip + skipEnd;
		}
	}

	/**
	 * Repeats blitEffectPalette step for step, with the same mask cast, row range and span
	 * trimming.
	 */
	void blitEffectPaletteAlt(byte[] glyph, int[] dest, int[] palette, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip, int clipX, int clipY, int glyphWidth, ModelData texture, int offsetX, int offsetY) {
		DrawTarget_Sub1 textureSub = (DrawTarget_Sub1) texture;
		int[] rowOffsets = textureSub.rowOffsets;
		int[] rowWidths = textureSub.rowWidths;
		int localX = clipX - 843269599 * target.clipLeft;
		int startRow = clipY;
		// Because startRow is at least offsetY, the mask index row - offsetY below is never
		// negative.
		if (offsetY > startRow) {
			startRow = offsetY;
			destPos += (offsetY - clipY) * (948986701 * target.width);
			srcPos += (offsetY - clipY) * glyphWidth;
		}
		int endRow = rowOffsets.length + offsetY < clipY + height ? rowOffsets.length + offsetY : clipY + height;
		boolean unused = false;
		for (int row = startRow; row < endRow; row++) {
			int rowX = rowOffsets[row - offsetY] + offsetX;
			int rowLen = rowWidths[row - offsetY];
			int span = width;
			if (localX > rowX) {
				int cut = localX - rowX;
				if (cut >= rowLen) {
					srcPos += width + srcSkip;
					destPos += destSkip + width;
					continue;
				}
				rowLen -= cut;
			} else {
				int cut = rowX - localX;
				if (cut >= width) {
					srcPos += width + srcSkip;
					destPos += width + destSkip;
					continue;
				}
				srcPos += cut;
				span -= cut;
				destPos += cut;
			}
			int skipEnd = 0;
			if (span < rowLen)
				rowLen = span;
			else
				skipEnd = span - rowLen;
			for (int px = -rowLen; px < 0; px++) {
				int pixel;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
			}
			srcPos += srcSkip + skipEnd;
			destPos += destSkip + skipEnd;
		}
	}

	/**
	 * Same unrolled palette copy as blitGlyphPalette, expecting offsets and skips computed by
	 * drawGlyph-style clipping.
	 */
	void blitGlyphPaletteRows(byte[] glyph, int[] dest, int[] palette, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip) {
		int groups = -(width >> 2);
		width = -(width & 0x3);
		boolean unused = false;
		for (int row = -height; row < 0; row++) {
			for (int group = groups; group < 0; group++) {
				int pixel;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
			}
			// Leftover columns (width mod 4) are copied one at a time after the unrolled groups.
			for (int rest = width; rest < 0; rest++) {
				int pixel;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
			}
			destPos += destSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Another copy of the blitGlyphPalette row loop with the same arguments and results.
	 */
	void blitGlyphPaletteCols(byte[] glyph, int[] dest, int[] palette, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip) {
		int groups = -(width >> 2);
		width = -(width & 0x3);
		boolean unused = false;
		for (int row = -height; row < 0; row++) {
			for (int group = groups; group < 0; group++) {
				int pixel;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
			}
			for (int rest = width; rest < 0; rest++) {
				int pixel;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
			}
			// The skips already include any clipped columns, so no per-row column arithmetic
			// happens here.
			destPos += destSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Main unmasked entry point, also reached from both masked draws when their mask is null;
	 * colour is used only in solid mode, while palette mode takes colours from defaultPalette.
	 */
	@Override
	void drawGlyph(char character, int x, int y, int colour, boolean solid) {
		if (target.pixels != null) {
			// Paddings are applied before clipping so the clip tests the glyph's actual on-screen
			// rectangle.
			x += leftPaddings[character];
			y += topPaddings[character];
			int width = glyphWidths[character];
			int height = glyphHeights[character];
			int stride = 948986701 * target.width;
			int destPos = x + stride * y;
			int destSkip = stride - width;
			int srcPos = 0;
			int srcSkip = 0;
			// Clipping runs top, bottom, left, right; the bottom test uses the already raised y,
			// so a glyph cut at both ends keeps only the rows between the bounds.
			if (y < 1328403043 * target.clipTop) {
				int cut = target.clipTop * 1328403043 - y;
				height -= cut;
				y = target.clipTop * 1328403043;
				srcPos += width * cut;
				destPos += cut * stride;
			}
			if (y + height > target.clipBottom * 1742993173)
				height -= y + height - 1742993173 * target.clipBottom;
			if (x < target.clipLeft * 843269599) {
				int cut = 843269599 * target.clipLeft - x;
				width -= cut;
				x = target.clipLeft * 843269599;
				srcPos += cut;
				destPos += cut;
				srcSkip += cut;
				destSkip += cut;
			}
			if (x + width > 1915671649 * target.clipRight) {
				int cut = x + width - target.clipRight * 1915671649;
				width -= cut;
				srcSkip += cut;
				destSkip += cut;
			}
			// Solid mode treats any non-zero byte as covered and ignores its palette value.
			if (width > 0 && height > 0) {
				if (solid)
					blitGlyphSolid(glyphPixels[character], target.pixels, colour, srcPos, destPos, width, height, destSkip, srcSkip);
				else
					blitGlyphPalette(glyphPixels[character], target.pixels, defaultPalette, srcPos, destPos, width, height, destSkip, srcSkip);
			}
		}
	}

	/**
	 * Same solid-colour unrolled loop as blitGlyphSolid.
	 */
	void blitGlyphSolidRows(byte[] glyph, int[] dest, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip) {
		int groups = -(width >> 2);
		// Negated counts let each loop test against zero; a width below 4 gives groups 0, so only
		// the single-pixel loop runs.
		width = -(width & 0x3);
		for (int row = -height; row < 0; row++) {
			for (int group = groups; group < 0; group++) {
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
			}
			for (int rest = width; rest < 0; rest++) {
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
			}
			destPos += destSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Another copy of the blitGlyphSolid loop.
	 */
	void blitGlyphSolidCols(byte[] glyph, int[] dest, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip) {
		int groups = -(width >> 2);
		width = -(width & 0x3);
		for (int row = -height; row < 0; row++) {
			for (int group = groups; group < 0; group++) {
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
			}
			for (int rest = width; rest < 0; rest++) {
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
			}
			// Rows are written top to bottom, height of them in total, with row counting up from
			// -height.
			destPos += destSkip;
			srcPos += srcSkip;
		}
	}

	/**
	 * Same masked palette blit as blitEffectPalette.
	 */
	void blitEffectPaletteClip(byte[] glyph, int[] dest, int[] palette, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip, int clipX, int clipY, int glyphWidth, ModelData texture, int offsetX, int offsetY) {
		DrawTarget_Sub1 textureSub = (DrawTarget_Sub1) texture;
		int[] rowOffsets = textureSub.rowOffsets;
		int[] rowWidths = textureSub.rowWidths;
		int localX = clipX - 843269599 * target.clipLeft;
		int startRow = clipY;
		if (offsetY > startRow) {
			startRow = offsetY;
			destPos += (offsetY - clipY) * (948986701 * target.width);
			srcPos += (offsetY - clipY) * glyphWidth;
		}
		int endRow = rowOffsets.length + offsetY < clipY + height ? rowOffsets.length + offsetY : clipY + height;
		boolean unused = false;
		for (int row = startRow; row < endRow; row++) {
			int rowX = rowOffsets[row - offsetY] + offsetX;
			int rowLen = rowWidths[row - offsetY];
			int span = width;
			// A dropped span still advances both positions by a full row so later rows stay in
			// step.
			if (localX > rowX) {
				int cut = localX - rowX;
				if (cut >= rowLen) {
					srcPos += width + srcSkip;
					destPos += destSkip + width;
					continue;
				}
				rowLen -= cut;
			} else {
				int cut = rowX - localX;
				if (cut >= width) {
					srcPos += width + srcSkip;
					destPos += width + destSkip;
					continue;
				}
				srcPos += cut;
				span -= cut;
				destPos += cut;
			}
			int skipEnd = 0;
			if (span < rowLen)
				rowLen = span;
			else
				skipEnd = span - rowLen;
			for (int px = -rowLen; px < 0; px++) {
				int pixel;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
			}
			srcPos += srcSkip + skipEnd;
			destPos += destSkip + skipEnd;
		}
	}

	/**
	 * Also the same masked palette blit as blitEffectPalette.
	 */
	void blitEffectPaletteClipAlt(byte[] glyph, int[] dest, int[] palette, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip, int clipX, int clipY, int glyphWidth, ModelData texture, int offsetX, int offsetY) {
		DrawTarget_Sub1 textureSub = (DrawTarget_Sub1) texture;
		int[] rowOffsets = textureSub.rowOffsets;
		int[] rowWidths = textureSub.rowWidths;
		int localX = clipX - target.clipLeft * 843269599;
		int startRow = clipY;
		if (offsetY > startRow) {
			startRow = offsetY;
			destPos += (offsetY - clipY) * (948986701 * target.width);
			srcPos += (offsetY - clipY) * glyphWidth;
		}
		int endRow = rowOffsets.length + offsetY < clipY + height ? rowOffsets.length + offsetY : clipY + height;
		boolean unused = false;
		for (int row = startRow; row < endRow; row++) {
			int rowX = rowOffsets[row - offsetY] + offsetX;
			int rowLen = rowWidths[row - offsetY];
			int span = width;
			if (localX > rowX) {
				int cut = localX - rowX;
				if (cut >= rowLen) {
					srcPos += width + srcSkip;
					destPos += destSkip + width;
					continue;
				}
				rowLen -= cut;
			} else {
				int cut = rowX - localX;
				if (cut >= width) {
					srcPos += width + srcSkip;
					destPos += width + destSkip;
					continue;
				}
				srcPos += cut;
				span -= cut;
				destPos += cut;
			}
			int skipEnd = 0;
			if (span < rowLen)
				rowLen = span;
			else
				skipEnd = span - rowLen;
			// Only the overlap of mask span and glyph row is visited, so glyph bytes outside it
			// are not read on that row.
			for (int px = -rowLen; px < 0; px++) {
				int pixel;
				if ((pixel = glyph[srcPos++]) != 0)
					dest[destPos++] = palette[pixel & 0xFF];
				else
					destPos++;
			}
			srcPos += srcSkip + skipEnd;
			destPos += destSkip + skipEnd;
		}
	}

	/**
	 * Same steps as drawModelGlyph, including the fallback to drawGlyph on a null texture.
	 */
	@Override
	void drawModelGlyphAlt(char character, int x, int y, int colour, boolean solid, ModelData texture, int offsetX, int offsetY) {
		// No pixel buffer means nothing is drawn, checked before the mask is even looked at.
		if (target.pixels != null) {
			if (texture == null)
				drawGlyph(character, x, y, colour, solid);
			else {
				x += leftPaddings[character];
				y += topPaddings[character];
				int width = glyphWidths[character];
				int height = glyphHeights[character];
				int stride = target.width * 948986701;
				int destPos = stride * y + x;
				int destSkip = stride - width;
				int srcPos = 0;
				int srcSkip = 0;
				if (y < 1328403043 * target.clipTop) {
					int cut = 1328403043 * target.clipTop - y;
					height -= cut;
					y = 1328403043 * target.clipTop;
					srcPos += cut * width;
					destPos += stride * cut;
				}
				if (y + height > target.clipBottom * 1742993173)
					height -= y + height - 1742993173 * target.clipBottom;
				if (x < 843269599 * target.clipLeft) {
					int cut = 843269599 * target.clipLeft - x;
					width -= cut;
					srcPos += cut;
					x = 843269599 * target.clipLeft;
					destPos += cut;
					srcSkip += cut;
					destSkip += cut;
				}
				if (x + width > 1915671649 * target.clipRight) {
					int cut = x + width - 1915671649 * target.clipRight;
					width -= cut;
					srcSkip += cut;
					destSkip += cut;
				}
				// The clipped x and y are passed so the masked blit can line up mask rows and
				// columns with the glyph.
				if (width > 0 && height > 0) {
					if (solid)
						blitEffectSolid(glyphPixels[character], target.pixels, colour, srcPos, destPos, width, height, destSkip, srcSkip, x, y, glyphWidths[character], texture, offsetX, offsetY);
					else
						blitEffectPalette(glyphPixels[character], target.pixels, defaultPalette, colour, srcPos, destPos, width, height, destSkip, srcSkip, x, y, glyphWidths[character], texture, offsetX, offsetY);
				}
			}
		}
	}

	/**
	 * Same masked solid blit as blitEffectSolid.
	 */
	void blitEffectSolidClip(byte[] glyph, int[] dest, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip, int clipX, int clipY, int glyphWidth, ModelData texture, int offsetX, int offsetY) {
		DrawTarget_Sub1 textureSub = (DrawTarget_Sub1) texture;
		int[] rowOffsets = textureSub.rowOffsets;
		int[] rowWidths = textureSub.rowWidths;
		int localX = clipX - 843269599 * target.clipLeft;
		int startRow = clipY;
		if (offsetY > startRow) {
			startRow = offsetY;
			destPos += 948986701 * target.width * (offsetY - clipY);
			srcPos += (offsetY - clipY) * glyphWidth;
		}
		int endRow = rowOffsets.length + offsetY < clipY + height ? rowOffsets.length + offsetY : clipY + height;
		for (int row = startRow; row < endRow; row++) {
			int rowX = rowOffsets[row - offsetY] + offsetX;
			int rowLen = rowWidths[row - offsetY];
			int span = width;
			if (localX > rowX) {
				int cut = localX - rowX;
				if (cut >= rowLen) {
					srcPos += width + srcSkip;
					destPos += destSkip + width;
					continue;
				}
				rowLen -= cut;
			} else {
				int cut = rowX - localX;
				if (cut >= width) {
					srcPos += srcSkip + width;
					destPos += width + destSkip;
					continue;
				}
				srcPos += cut;
				span -= cut;
				destPos += cut;
			}
			int skipEnd = 0;
			if (span < rowLen)
				rowLen = span;
			else
				skipEnd = span - rowLen;
			for (int px = -rowLen; px < 0; px++) {
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
			}
			srcPos += srcSkip + skipEnd;
			destPos += destSkip + skipEnd;
		}
	}

	/**
	 * Same masked solid blit as blitEffectSolid.
	 */
	void blitEffectSolidClipAlt(byte[] glyph, int[] dest, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip, int clipX, int clipY, int glyphWidth, ModelData texture, int offsetX, int offsetY) {
		DrawTarget_Sub1 textureSub = (DrawTarget_Sub1) texture;
		int[] rowOffsets = textureSub.rowOffsets;
		int[] rowWidths = textureSub.rowWidths;
		int localX = clipX - 843269599 * target.clipLeft;
		int startRow = clipY;
		if (offsetY > startRow) {
			startRow = offsetY;
			destPos += 948986701 * target.width * (offsetY - clipY);
			srcPos += (offsetY - clipY) * glyphWidth;
		}
		int endRow = rowOffsets.length + offsetY < clipY + height ? rowOffsets.length + offsetY : clipY + height;
		for (int row = startRow; row < endRow; row++) {
			int rowX = rowOffsets[row - offsetY] + offsetX;
			int rowLen = rowWidths[row - offsetY];
			int span = width;
			if (localX > rowX) {
				int cut = localX - rowX;
				if (cut >= rowLen) {
					srcPos += width + srcSkip;
					destPos += destSkip + width;
					continue;
				}
				rowLen -= cut;
			} else {
				int cut = rowX - localX;
				if (cut >= width) {
					srcPos += srcSkip + width;
					destPos += width + destSkip;
					continue;
				}
				srcPos += cut;
				span -= cut;
				destPos += cut;
			}
			int skipEnd = 0;
			if (span < rowLen)
				rowLen = span;
			else
				skipEnd = span - rowLen;
			for (int px = -rowLen; px < 0; px++) {
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
			}
			srcPos += srcSkip + skipEnd;
			destPos += destSkip + skipEnd;
		}
	}

	/**
	 * Same masked solid blit as blitEffectSolid.
	 */
	void blitEffectSolidClipB(byte[] glyph, int[] dest, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip, int clipX, int clipY, int glyphWidth, ModelData texture, int offsetX, int offsetY) {
		DrawTarget_Sub1 textureSub = (DrawTarget_Sub1) texture;
		int[] rowOffsets = textureSub.rowOffsets;
		int[] rowWidths = textureSub.rowWidths;
		int localX = clipX - 843269599 * target.clipLeft;
		int startRow = clipY;
		if (offsetY > startRow) {
			startRow = offsetY;
			destPos += 948986701 * target.width * (offsetY - clipY);
			srcPos += (offsetY - clipY) * glyphWidth;
		}
		int endRow = rowOffsets.length + offsetY < clipY + height ? rowOffsets.length + offsetY : clipY + height;
		for (int row = startRow; row < endRow; row++) {
			int rowX = rowOffsets[row - offsetY] + offsetX;
			int rowLen = rowWidths[row - offsetY];
			int span = width;
			if (localX > rowX) {
				int cut = localX - rowX;
				if (cut >= rowLen) {
					srcPos += width + srcSkip;
					destPos += destSkip + width;
					continue;
				}
				rowLen -= cut;
			} else {
				int cut = rowX - localX;
				if (cut >= width) {
					srcPos += srcSkip + width;
					destPos += width + destSkip;
					continue;
				}
				srcPos += cut;
				span -= cut;
				destPos += cut;
			}
			int skipEnd = 0;
			if (span < rowLen)
				rowLen = span;
			else
				skipEnd = span - rowLen;
			for (int px = -rowLen; px < 0; px++) {
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
			}
			srcPos += srcSkip + skipEnd;
			destPos += destSkip + skipEnd;
		}
	}

	/**
	 * Same masked solid blit as blitEffectSolid.
	 */
	void blitEffectSolidClipC(byte[] glyph, int[] dest, int color, int srcPos, int destPos, int width, int height, int destSkip, int srcSkip, int clipX, int clipY, int glyphWidth, ModelData texture, int offsetX, int offsetY) {
		DrawTarget_Sub1 textureSub = (DrawTarget_Sub1) texture;
		int[] rowOffsets = textureSub.rowOffsets;
		int[] rowWidths = textureSub.rowWidths;
		int localX = clipX - 843269599 * target.clipLeft;
		int startRow = clipY;
		if (offsetY > startRow) {
			startRow = offsetY;
			destPos += 948986701 * target.width * (offsetY - clipY);
			srcPos += (offsetY - clipY) * glyphWidth;
		}
		// endRow is the smaller of the mask's end row and the glyph's clipped bottom; if it is not
		// above startRow the loop writes nothing.
		int endRow = rowOffsets.length + offsetY < clipY + height ? rowOffsets.length + offsetY : clipY + height;
		for (int row = startRow; row < endRow; row++) {
			int rowX = rowOffsets[row - offsetY] + offsetX;
			int rowLen = rowWidths[row - offsetY];
			int span = width;
			if (localX > rowX) {
				int cut = localX - rowX;
				if (cut >= rowLen) {
					srcPos += width + srcSkip;
					destPos += destSkip + width;
					continue;
				}
				rowLen -= cut;
			} else {
				int cut = rowX - localX;
				if (cut >= width) {
					srcPos += srcSkip + width;
					destPos += width + destSkip;
					continue;
				}
				srcPos += cut;
				span -= cut;
				destPos += cut;
			}
			int skipEnd = 0;
			if (span < rowLen)
				rowLen = span;
			else
				skipEnd = span - rowLen;
			for (int px = -rowLen; px < 0; px++) {
				if (glyph[srcPos++] != 0)
					dest[destPos++] = color;
				else
					destPos++;
			}
			srcPos += srcSkip + skipEnd;
			destPos += destSkip + skipEnd;
		}
	}

	/**
	 * Stores the first five arguments, each multiplied by a fixed constant, into static fields,
	 * then may reset the camera position. If enabled is true and the scaled camera value is at
	 * least 100, it derives CameraAnchor.anchorX and SceneState.cameraZ from the stored values and
	 * sets PacketFactory.counter from the tile setting there minus the scaled
	 * GraphicsSettings.unusedCounter. Finally it writes fixed constants into three statics.
	 */
	public static final void applyScreenSettings(int sharedValue, int sharedCount, int unusedCount, int tier, int cameraValue, boolean enabled, byte dummy) {
		CameraOriginX.value = sharedValue * -178510467;
		ScriptTask.tally = sharedCount * 1492859693;
		GraphicsSettings.unusedCounter = 1563968845 * unusedCount;
		ScriptOpcode.counter = tier * -146750587;
		TaskStatus.cameraValue = cameraValue * 804626141;
		// The mode test runs before mode is overwritten at the end, so it sees the value left by
		// earlier code.
		if (4 == CameraMode.mode * -1480902761)
			CacheFile.resetCameraPosition((byte) 95);
		// The threshold checks the value just stored from cameraValue, not the raw argument.
		if (enabled && TaskStatus.cameraValue * 1311844725 >= 100) {
			CameraAnchor.anchorX = 1532000512 + 1169119744 * CameraOriginX.value;
			SceneState.cameraZ = ScriptTask.tally * 549302784 - 5298944;
			PacketFactory.counter = (EnumRegistry.getTileSettingAt(CameraAnchor.anchorX * -1216210487, -558050131 * SceneState.cameraZ, ScriptHandler.scriptCount * -514043273, 938861695) - GraphicsSettings.unusedCounter * -1906803835) * -287125991;
		}
		// These three writes happen on every call, whichever branches were taken.
		CameraMode.mode = 471177411;
		OpType.tickIndex = -3424575;
		FileStore.openCount = 1761164409;
	}

	/**
	 * Always throws a RuntimeException; neither argument is examined.
	 */
	static final void throwUnsupported(ScriptState scriptState, int unused) {
		throw new RuntimeException("");
	}

	/**
	 * Returns true for world types 2, 3, 4, 5, 6, 1001 and 1002 and false for every other value;
	 * the second argument plays no part.
	 */
	static boolean isSpecialWorldType(int worldType, int dummy) {
		if (worldType != 3 && worldType != 4 && worldType != 5 && 6 != worldType && 1001 != worldType && worldType != 1002) {
			if (2 == worldType)
				return true;
			return false;
		}
		return true;
	}

	/**
	 * Loads three fonts from client.fontArchive through Audio.loader, each followed by its metrics
	 * for the same entry: p11Full into CursorKind.cursorSprite and StackOps.cacheHolder, p12Full
	 * into ServiceLocator2.sharedInstance and LayoutHolder.layoutData, b12Full into
	 * Alignment2.activeFrame and Alignment2.tooltipState.
	 */
	public static void loadFonts(RenderSurface drawTarget, int unused) {
		// The loaded font is cast to TextRenderer, so loadFont must return one here; its metrics
		// on the next line use the same scaled entry id, keeping the pair matched.
		CursorKind.cursorSprite = (TextRenderer) Audio.loader.loadFont(client.fontArchive, 2037220199 * StateCodes.p11Full, true, true, 1008716759);
		StackOps.cacheHolder = Audio.loader.loadMetrics(client.fontArchive, 2037220199 * StateCodes.p11Full, -28954171);
		ServiceLocator2.sharedInstance = (TextRenderer) Audio.loader.loadFont(client.fontArchive, StateCodes.p12Full * -1898749059, true, true, -352647142);
		LayoutHolder.layoutData = Audio.loader.loadMetrics(client.fontArchive, StateCodes.p12Full * -1898749059, 1581091634);
		Alignment2.activeFrame = (TextRenderer) Audio.loader.loadFont(client.fontArchive, StateCodes.b12Full * 700447621, true, true, 681313732);
		Alignment2.tooltipState = Audio.loader.loadMetrics(client.fontArchive, 700447621 * StateCodes.b12Full, -1029937681);
	}
}
