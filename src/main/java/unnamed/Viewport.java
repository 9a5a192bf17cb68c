/*
 * Measures and lays out text in a bitmap font whose per-character advances and optional pair
 * kerning the constructor decodes from a byte array, which the static load methods read from an
 * IndexedArchive. Text may carry markup: <lt>, <gt>, <nbsp>, <shy>, <times>, <euro>, <copy> and
 * <reg> stand for single characters, <img=N> adds the width of the N-th supplied Measurable, <br>
 * ends a line when wrapping, and other tags take no width. The width, clipping, wrapping, height,
 * caret and hit-test methods repeat one character scan. Methods that wrap into the static lines
 * buffer share it across every instance, so their line counts index into it only until the next
 * wrap. Static helpers also compute a negated minimum over paired rows, draw a console overlay and
 * clear slot arrays, using no font state.
 */
package unnamed;

import java.awt.Point;

public class Viewport {

	/**
	 * Height of the wrapped block: the chosen line height times (line count - 1), plus the ascent
	 * and descent terms, so a single line gives just ascent plus descent. Example: 3 lines at
	 * height 12 with ascent and descent terms of 10 and 3 give 12*2 + 10 + 3 = 37. A lineHeight of
	 * 0 selects the font's own height. Null or empty text, or a wrap that fills the 100-entry
	 * buffer, makes wrapLines return 0, so the factor becomes -1 and one line height is
	 * subtracted.
	 */
	public int measureHeight(final String text, final int maxWidth, final int lineHeight, final Measurable[] measurables) {
		int height = lineHeight;
		if (0 == height)
			height = this.lineHeight * 1080793219;
		int extraLines = wrapLines(text, new int[] { maxWidth }, lines, measurables, (short) 12229) - 1;
		return height * extraLines + ascent * 149095545 + descent * 1387666535;
	}

	/**
	 * Signed kerning adjustment between encoded byte i and the following c, or 0 when the font
	 * loaded no kerning table. Both indexes must lie in 0..255, otherwise the array access throws
	 * and is rethrown through ErrorWrapper; guard is not read.
	 */
	public int getKerning(int i, char c, int guard) {
		int result;
		try {
			if (null != kerning) {
				result = kerning[i][c];
				return result;
			}
			result = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.y(" + ')');
		}
		return result;
	}

	/**
	 * Advance of encoded byte i, read unsigned so stored bytes 128..255 give widths up to 255
	 * rather than negatives; an i outside 0..255 throws through ErrorWrapper.
	 */
	public int getCharWidth(int i, byte guard) {
		int result;
		try {
			result = charWidths[i] & 255;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.z(" + ')');
		}
		return result;
	}

	/**
	 * Same computation as measureHeight; only the constant handed to wrapLines differs, and
	 * wrapLines does not read it.
	 */
	public int measureHeightAt(final String text, final int maxWidth, final int lineHeight, final Measurable[] measurables) {
		int height = lineHeight;
		if (0 == height)
			height = this.lineHeight * 1080793219;
		int extraLines = wrapLines(text, new int[] { maxWidth }, lines, measurables, (short) 25126) - 1;
		return height * extraLines + ascent * 149095545 + descent * 1387666535;
	}

	/**
	 * Sums glyph advances plus pair kerning, decoding entity tags to their characters and adding
	 * image widths. A '<' opens a tag and each character up to the matching '>' is skipped, so an
	 * unclosed '<' hides the rest of the text, and a second '<' restarts the tag. Example:
	 * "a<gt>b" measures a, then '>' kerned after a, then b kerned after '>'. Null text measures 0.
	 * A shifterAs of 636 or more throws on null text, a closed tag or a plain character; every
	 * call in this class passes less.
	 */
	public int measureWidth(String text, final Measurable[] measurables, final short shifterAs) {
		int result;
		try {
			if (text == null) {
				if (shifterAs >= 636)
					throw new IllegalStateException();
				return 0;
			}
			int tagStart = -1;
			int previous = -1;
			int width = 0;
			int length = text.length();
			for (int index = 0; index < length; index++) {
				char c = text.charAt(index);
				if ('<' == c)
					tagStart = index;
				else {
					if (c == '>' && -1 != tagStart) {
						if (shifterAs >= 636)
							throw new IllegalStateException();
						// The tag body excludes both brackets, so "<img=3>" gives "img=3".
						String tag = text.substring(tagStart + 1, index);
						tagStart = -1;
						if (tag.equals("lt"))
							c = '<';
						else if (tag.equals("gt"))
							c = '>';
						else if (tag.equals("nbsp")) {
							if (shifterAs >= 636)
								throw new IllegalStateException();
							c = '\u00a0';
						} else if (tag.equals("shy"))
							c = '\u00ad';
						else if (tag.equals("times")) {
							if (shifterAs >= 636)
								throw new IllegalStateException();
							c = '\u00d7';
						} else if (tag.equals("euro"))
							c = '\u20ac';
						else if (tag.equals("copy")) {
							if (shifterAs >= 636)
								throw new IllegalStateException();
							c = '\u00a9';
						} else if (tag.equals("reg")) {
							if (shifterAs >= 636)
								throw new IllegalStateException();
							c = '\u00ae';
						} else {
							if (tag.startsWith("img=")) {
								if (shifterAs >= 636)
									throw new IllegalStateException();
								if (null != measurables) {
									if (shifterAs >= 636)
										throw new IllegalStateException();
									try {
										// An index outside measurables or a null entry raises an
										// exception that the catch below absorbs, so such a tag
										// adds no width.
										int imageIndex = StringUtil.parseIntValue(tag.substring(4), (short) 1900);
										Measurable image = measurables[imageIndex];
										width += image.getWidth();
										// An image breaks the kerning chain: the next glyph gets
										// no pair adjustment against anything before the image.
										previous = -1;
									} catch (Exception exception) {
										// an invalid image index adds no width
									}
								}
							}
							// other tags take no space
							continue;
						}
					}
					// Reached by plain characters and decoded entities; characters inside a
					// still-open tag arrive here with tagStart set and are skipped.
					if (tagStart == -1) {
						if (shifterAs >= 636)
							throw new IllegalStateException();
						// The width table and the kerning lookup below are both indexed by the
						// encoded byte.
						int code = SpriteLoader.encodeCp1252Char(c, 1694695096) & 255;
						width += charWidths[code] & 255;
						if (null != kerning) {
							if (shifterAs >= 636)
								throw new IllegalStateException();
							if (-1 != previous)
								width += kerning[previous][code];
						}
						// Kept so the next glyph can add kerning[previous][code].
						previous = code;
					}
				}
			}
			result = width;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.g(" + ')');
		}
		return result;
	}

	// Shortens the text to fit the width, ending it with "..."
	public String clipToWidth(String text, int maxWidth, Measurable[] measurables, int guard) {
		String result;
		try {
			// Text whose full width fits comes back unchanged; null text measures 0, so with a
			// maxWidth of 0 or more it is returned as null.
			if (measureWidth(text, measurables, (short) -14924) <= maxWidth)
				return text;
			int ellipsisWidth = measureWidth("...", null, (short) -32340);
			// Budget for the kept prefix once room for "..." is reserved. Example: maxWidth 50 and
			// an ellipsis 12 wide leave 38, and the prefix grows one glyph at a time while it,
			// plus kerning onto a dot, stays within 38.
			int budget = maxWidth - ellipsisWidth;
			int tagStart = -1;
			int previous = -1;
			int width = 0;
			int length = text.length();
			// Last prefix known to fit; it ends right after a plain glyph or an image tag and
			// keeps any markup it passed, so an entity such as <gt> is kept or dropped whole.
			String clipped = "";
			for (int index = 0; index < length; index++) {
				char c = text.charAt(index);
				if ('<' == c) {
					// A guard of -1261490827 or more throws here at any '<', and, when kerning is
					// loaded, at every plain glyph, all rethrown through ErrorWrapper.
					if (guard >= -1261490827)
						throw new IllegalStateException();
					tagStart = index;
				} else {
					if ('>' == c && -1 != tagStart) {
						if (guard >= -1261490827)
							throw new IllegalStateException();
						String tag = text.substring(tagStart + 1, index);
						tagStart = -1;
						if (tag.equals("lt")) {
							if (guard >= -1261490827)
								throw new IllegalStateException();
							c = '<';
						} else if (tag.equals("gt"))
							c = '>';
						else if (tag.equals("nbsp"))
							c = '\u00a0';
						else if (tag.equals("shy")) {
							if (guard >= -1261490827)
								throw new IllegalStateException();
							c = '\u00ad';
						} else if (tag.equals("times")) {
							if (guard >= -1261490827)
								throw new IllegalStateException();
							c = '\u00d7';
						} else if (tag.equals("euro")) {
							if (guard >= -1261490827)
								throw new IllegalStateException();
							c = '\u20ac';
						} else if (tag.equals("copy")) {
							if (guard >= -1261490827)
								throw new IllegalStateException();
							c = '\u00a9';
						} else if (tag.equals("reg")) {
							if (guard >= -1261490827)
								throw new IllegalStateException();
							c = '\u00ae';
						} else {
							if (tag.startsWith("img=")) {
								if (guard >= -1261490827)
									throw new IllegalStateException();
								if (measurables != null) {
									if (guard >= -1261490827)
										throw new IllegalStateException();
									try {
										int imageIndex = StringUtil.parseIntValue(tag.substring(4), (short) -10819);
										Measurable image
												= measurables[imageIndex];
										width += image.getWidth();
										previous = -1;
										// An image that still fits extends the prefix through its
										// closing '>'; one that does not ends the clip just before
										// the image.
										if (width <= budget)
											clipped = text.substring(0, 1 + index);
										else {
											if (guard >= -1261490827)
												throw new IllegalStateException();
											return clipped + "...";
										}
									} catch (Exception exception) {
										// an invalid image index adds no width
									}
								}
							}
							continue;
						}
					}
					if (-1 == tagStart) {
						int code = SpriteLoader.encodeCp1252Char(c, 1694695096) & 255;
						width += charWidths[code] & 255;
						if (null != kerning) {
							if (guard >= -1261490827)
								throw new IllegalStateException();
							if (-1 != previous)
								width += kerning[previous][code];
						}
						previous = code;
						// Adds kerning between this glyph and '.', the first ellipsis character,
						// so the test matches the width the prefix would have once "..." follows
						// it.
						int widthWithDot = width;
						if (kerning != null) {
							if (guard >= -1261490827)
								throw new IllegalStateException();
							widthWithDot += kerning[code][46];
						}
						// The first glyph that does not fit ends the scan; later, narrower glyphs
						// are never tried.
						if (widthWithDot > budget)
							return clipped + "...";
						clipped = text.substring(0, index + 1);
					}
				}
			}
			// Reached only when every prefix fit the budget although the whole text exceeded
			// maxWidth.
			result = text;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.x(" + ')');
		}
		return result;
	}

	/**
	 * Wraps with break spaces trimmed from emitted lines; shifterAs is not read, and the fixed
	 * value passed on satisfies wrapCore's own check.
	 */
	public int wrapLines(String text, int[] intLimits, String[] out, Measurable[] measurables, final short shifterAs) {
		int result;
		try {
			result = wrapCore(text, intLimits, out, measurables, true, -1365515457);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.w(" + ')');
		}
		return result;
	}

	// Splits the text into lines within the width limits; returns the line count, or 0 once out is full
	int wrapCore(String text, int[] intLimits, String[] out, Measurable[] measurables, boolean trimSpace, final int shifterAs) {
		try {
			// Null text yields 0 without touching out. Each line end stores into out[lineCount]
			// before the count is checked, so out needs at least one entry; a count reaching
			// out.length aborts with 0, leaving out partly overwritten.
			if (text == null) {
				if (shifterAs != -1365515457)
					throw new IllegalStateException();
				return 0;
			}
			int lineWidth = 0;
			int lineStart = 0;
			// lineStart is the first text index of the current line; breakIndex is the latest
			// space or hyphen where it may end, widthAtBreak the line width through that point,
			// and breakTrim 1 when a space is dropped from the emitted line.
			int breakIndex = -1;
			int widthAtBreak = 0;
			int breakTrim = 0;
			int tagStart = -1;
			int previous = -1;
			int lineCount = 0;
			int length = text.length();
			for (int index = 0; index < length; index++) {
				char c = text.charAt(index);
				// This encoded byte, not the raw char, drives the tag checks, widths, kerning and
				// break tests below.
				int code = SpriteLoader.encodeCp1252Char(c, 1694695096) & 255;
				int advance = 0;
				if (code == 60) {
					if (shifterAs != -1365515457)
						throw new IllegalStateException();
					tagStart = index;
				} else {
					int charStart;
					if (tagStart != -1) {
						// Characters inside an open tag add no width and cannot become break
						// points.
						if (code != 62)
							continue;
						// A tag counts as starting at its '<', so a forced break before it moves
						// the whole tag to the next line.
						charStart = tagStart;
						String tag = text.substring(tagStart + 1, index);
						tagStart = -1;
						if (tag.equals("br")) {
							// The stored line keeps its "<br>" markup, so lines still concatenate
							// back to the text; width, break point and kerning then restart for
							// the next line.
							out[lineCount] = text.substring(lineStart, 1 + index);
							lineCount++;
							if (lineCount >= out.length)
								return 0;
							lineStart = index + 1;
							lineWidth = 0;
							breakIndex = -1;
							previous = -1;
						} else if (tag.equals("lt")) {
							// Entity tags take the width, and kerning where loaded, of the byte
							// they stand for.
							advance += getCharWidth(60, (byte) 36);
							if (null != kerning) {
								if (-1 != previous) {
									if (shifterAs != -1365515457)
										throw new IllegalStateException();
									advance += kerning[previous][60];
								}
								previous = 60;
							}
						} else if (tag.equals("gt")) {
							if (shifterAs != -1365515457)
								throw new IllegalStateException();
							advance += getCharWidth(62, (byte) 17);
							if (kerning != null) {
								if (shifterAs != -1365515457)
									throw new IllegalStateException();
								if (previous != -1) {
									if (shifterAs != -1365515457)
										throw new IllegalStateException();
									advance += kerning[previous][62];
								}
							}
							previous = 62;
						} else if (tag.equals("nbsp")) {
							if (shifterAs != -1365515457)
								throw new IllegalStateException();
							advance += getCharWidth(160, (byte) 36);
							if (kerning != null) {
								if (shifterAs != -1365515457)
									throw new IllegalStateException();
								if (previous != -1) {
									if (shifterAs != -1365515457)
										throw new IllegalStateException();
									advance += kerning[previous][160];
								}
							}
							previous = 160;
						} else if (tag.equals("shy")) {
							advance += getCharWidth(173, (byte) 2);
							if (null != kerning) {
								if (-1 != previous)
									advance += kerning[previous][173];
								previous = 173;
							}
						} else if (tag.equals("times")) {
							if (shifterAs != -1365515457)
								throw new IllegalStateException();
							advance += getCharWidth(215, (byte) 79);
							if (kerning != null) {
								if (shifterAs != -1365515457)
									throw new IllegalStateException();
								if (previous != -1) {
									if (shifterAs != -1365515457)
										throw new IllegalStateException();
									advance += kerning[previous][215];
								}
							}
							previous = 215;
						} else if (tag.equals("euro")) {
							advance += getCharWidth(128, (byte) 55);
							if (null != kerning) {
								if (-1 != previous)
									advance += kerning[previous][128];
								previous = 128;
							}
						} else if (tag.equals("copy")) {
							if (shifterAs != -1365515457)
								throw new IllegalStateException();
							advance += getCharWidth(169, (byte) 22);
							if (null != kerning) {
								if (shifterAs != -1365515457)
									throw new IllegalStateException();
								if (-1 != previous) {
									if (shifterAs != -1365515457)
										throw new IllegalStateException();
									advance += kerning[previous][169];
								}
							}
							previous = 169;
						} else if (tag.equals("reg")) {
							advance += getCharWidth(174, (byte) 51);
							if (null != kerning) {
								if (-1 != previous) {
									if (shifterAs != -1365515457)
										throw new IllegalStateException();
									advance += kerning[previous][174];
								}
								previous = 174;
							}
						} else if (tag.startsWith("img=")) {
							// Image tags add their Measurable's width; a bad or out-of-range index
							// adds nothing.
							if (null != measurables) {
								if (shifterAs != -1365515457)
									throw new IllegalStateException();
								try {
									int imageIndex = StringUtil.parseIntValue(tag.substring(4), (short) 12004);
									Measurable image
											= measurables[imageIndex];
									advance += image.getWidth();
									previous = -1;
								} catch (Exception exception) {
									// an invalid image index adds no width
								}
							}
						}
						// Setting code to -1 keeps any tag, <nbsp> included, from being taken as a
						// space or hyphen break.
						code = -1;
					} else {
						charStart = index;
						advance += getCharWidth(code, (byte) 76);
						if (null != kerning) {
							if (-1 != previous)
								advance += kerning[previous][code];
							previous = code;
						}
					}
					// Zero-width items, such as <br>, unknown tags and glyphs with no advance,
					// skip the limit test and never become break points.
					if (advance > 0) {
						lineWidth += advance;
						// A null intLimits turns off width wrapping, leaving only <br> to split
						// lines.
						if (intLimits != null) {
							if (shifterAs != -1365515457)
								throw new IllegalStateException();
							// The space is recorded before the overflow test, so the space that
							// overflows can itself be where the line ends; widthAtBreak then
							// includes it.
							if (code == 32) {
								if (shifterAs != -1365515457)
									throw new IllegalStateException();
								breakIndex = index;
								widthAtBreak = lineWidth;
								breakTrim = trimSpace ? 1 : 0;
							}
							int currentWidth = lineWidth;
							int limitIndex;
							// Line n uses intLimits[n], and lines past the end reuse the last
							// entry: limits {100, 80} give 100 for the first line and 80 for every
							// later one.
							if (lineCount < intLimits.length) {
								if (shifterAs != -1365515457)
									throw new IllegalStateException();
								limitIndex = lineCount;
							} else
								limitIndex = intLimits.length - 1;
							if (currentWidth > intLimits[limitIndex]) {
								// Break at the last space or hyphen: the line runs through
								// breakIndex, minus the space when trimming, and the next line
								// keeps only the width after the break. Example with 5-wide glyphs
								// and limit 20: in "ab cd" the space is recorded at width 15, c
								// reaches 20, d overflows at 25, "ab" is emitted, and the new line
								// starts at c with width 25 - 15 = 10.
								if (breakIndex >= 0) {
									out[lineCount]
											= text.substring(lineStart, 1 + breakIndex - breakTrim);
									lineCount++;
									if (lineCount >= out.length)
										return 0;
									lineStart = breakIndex + 1;
									breakIndex = -1;
									lineWidth -= widthAtBreak;
									previous = -1;
								} else {
									out[lineCount]
											= text.substring(lineStart, charStart);
									lineCount++;
									if (lineCount >= out.length) {
										if (shifterAs != -1365515457)
											throw new IllegalStateException();
										return 0;
									}
									lineStart = charStart;
									breakIndex = -1;
									lineWidth = advance;
									previous = -1;
								}
							}
							// A hyphen is recorded only after the overflow test, so it stays at
							// the end of the line it closes and is never trimmed.
							if (code == 45) {
								if (shifterAs != -1365515457)
									throw new IllegalStateException();
								breakIndex = index;
								widthAtBreak = lineWidth;
								breakTrim = 0;
							}
						}
					}
				}
			}
			// The remainder after the last break is the final line; text ending right after a <br>
			// or a break adds no empty line.
			if (text.length() > lineStart) {
				if (shifterAs != -1365515457)
					throw new IllegalStateException();
				out[lineCount] = text.substring(lineStart, text.length());
				lineCount++;
			}
			return lineCount;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.o(" + ')');
		}
	}

	/**
	 * Widest line after wrapping to wrapTo, measuring each stored line with images; a trailing
	 * "<br>" adds nothing because measureWidth skips unknown tags, and trimmed break spaces are
	 * not counted. Any b other than 14 throws once there is a line; null or empty text gives 0.
	 */
	public int measureWidth(String text, int wrapTo, Measurable[] measurables, byte b) {
		int result;
		try {
			int lineCount = wrapLines(text, new int[]{wrapTo}, lines, measurables, (short) 12406);
			int max = 0;
			for (int line = 0; line < lineCount; line++) {
				if (b == 14) {
					int width = measureWidth(lines[line], measurables, (short) -1145);
					if (width > max)
						max = width;
				} else
					throw new IllegalStateException();
			}
			result = max;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.r(" + ')');
		}
		return result;
	}

	/**
	 * Returns null when the archive has no bytes for the group and file; bytes the constructor
	 * rejects make it throw through ErrorWrapper.
	 */
	public static Viewport loadFont(IndexedArchive archive, int groupId, int fileId) {
		byte[] data = archive.getEntryBytes(groupId, fileId, -1530460063);
		if (null == data)
			return null;
		return new Viewport(data);
	}

	/**
	 * Same result as measureHeight, with errors rethrown through ErrorWrapper; a guard of exactly
	 * 1316001499 throws when lineHeight is 0.
	 */
	public int measureHeight(String text, int maxWidth, int lineHeight, Measurable[] measurables, int guard) {
		int result;
		try {
			int height = lineHeight;
			if (0 == height) {
				if (guard == 1316001499)
					throw new IllegalStateException();
				height = this.lineHeight * 1080793219;
			}
			int extraLines = wrapLines(text, new int[]{maxWidth}, lines, measurables, (short) 23287) - 1;
			result = height * extraLines + ascent * 149095545 + descent * 1387666535;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.p(" + ')');
		}
		return result;
	}

	/**
	 * Wraps into a caller-supplied array instead of the shared lines buffer, trimming break
	 * spaces.
	 */
	public int wrapIntoLines(String text, int[] intLimits, String[] out, Measurable[] measurables) {
		return wrapCore(text, intLimits, out, measurables, true, -1365515457);
	}

	/**
	 * Text offset nearest the point (xTarget, yTarget) in text wrapped to wrapTo. Wrapping through
	 * wrapCore with trimming off keeps every space, so the stored lines concatenate back to the
	 * text and summing their lengths turns an in-line index into a text offset. Errors, including
	 * division by a zero height, are rethrown through ErrorWrapper.
	 */
	public int getCharIndexAt(String text, int wrapTo, int lineHeight, int xTarget, int yTarget, Measurable[] measurables, int guard) {
		int result;
		try {
			int height = lineHeight;
			if (0 == height) {
				if (guard <= -516438616)
					throw new IllegalStateException();
				height = this.lineHeight * 1080793219;
			}
			int lineCount = wrapCore(text, new int[]{wrapTo}, lines, measurables, false, -1365515457);
			if (0 == lineCount) {
				if (guard <= -516438616)
					throw new IllegalStateException();
				return 0;
			}
			if (yTarget < 0)
				yTarget = 0;
			// The row is the y offset divided by the line height, clamped to the last line; a
			// negative y was already clamped to row 0.
			int line = yTarget / height;
			if (line >= lineCount) {
				if (guard <= -516438616)
					throw new IllegalStateException();
				line = lineCount - 1;
			}
			String lineText = lines[line];
			int idx = 0;
			int prev = 0;
			int start = 0;
			int cur = start;
			// Grows the prefix one character at a time until its width reaches xTarget, holding
			// prev and cur as the widths before and after the last character; each step
			// re-measures the whole prefix. Example: 6-wide glyphs and xTarget 8 stop at idx 2
			// with prev 6 and cur 12.
			while (cur < xTarget && idx < lineText.length()) {
				prev = cur;
				cur = measureWidth(lineText.substring(0, ++idx), measurables, (short) -11398);
			}
			// Reaching the end of a line closed by <br> would place the index after the markup;
			// stepping back 4 puts it before "<br>".
			if (idx == lineText.length() && lineText.endsWith("<br>"))
				idx -= 4;
			// Snaps to the nearer edge: in the example 8 - 6 = 2 is less than 12 - 8 = 4, so idx
			// drops to 1, before the second glyph.
			if (xTarget - prev < cur - xTarget) {
				if (guard <= -516438616)
					throw new IllegalStateException();
				idx--;
			}
			// Adds the lengths of the lines above to convert the in-line index into an offset in
			// text.
			for (int i = 0; i < line; i++)
				idx += lines[i].length();
			result = idx;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.f(" + ')');
		}
		return result;
	}

	/**
	 * Same as loadFont apart from the constant passed to getEntryBytes.
	 */
	public static Viewport loadFontVariant(IndexedArchive archive, int groupId, int fileId) {
		byte[] data = archive.getEntryBytes(groupId, fileId, 1007232470);
		if (null == data)
			return null;
		return new Viewport(data);
	}

	/**
	 * Same as loadFont apart from the constant passed to getEntryBytes.
	 */
	public static Viewport loadFontSecondary(IndexedArchive archive, int groupId, int fileId) {
		byte[] data = archive.getEntryBytes(groupId, fileId, 401774758);
		if (null == data)
			return null;
		return new Viewport(data);
	}

	/**
	 * Over the rows where both ranges overlap, from the later start to the earlier end, finds the
	 * smallest sum of rowA and rowB entries, starting from the smaller unsigned sticks value, and
	 * returns it negated; rowA comes from tableB and rowB from tableA. Example: a on rows 2..4, b
	 * on 3..6, sticks 8 and 6, sums 4 and 7 at rows 3 and 4: min(6, 4, 7) = 4, result -4. With no
	 * overlap the result is minus the smaller sticks value.
	 */
	static int overlapScore(byte[][] tableA, byte[][] tableB, int[] offsets, byte[] sticks, int[] rowLengths, int aIdx, int bIdx) {
		int startA = offsets[aIdx];
		int endA = startA + rowLengths[aIdx];
		int startB = offsets[bIdx];
		int endB = startB + rowLengths[bIdx];
		int from = startA;
		if (startB > startA)
			from = startB;
		int to = endA;
		if (endB < endA)
			to = endB;
		int min = sticks[aIdx] & 255;
		if ((sticks[bIdx] & 255) < min)
			min = sticks[bIdx] & 255;
		byte[] rowA = tableB[aIdx];
		byte[] rowB = tableA[bIdx];
		// Each row is indexed relative to its own start offset.
		int posA = from - startA;
		int posB = from - startB;
		for (int y = from; y < to; y++) {
			int sum = rowA[posA++] + rowB[posB++];
			if (sum < min)
				min = sum;
		}
		return -min;
	}

	/**
	 * Reads the bytes through getBytesOrRoot with a single file id; null when none are found.
	 */
	public static Viewport loadFontById(IndexedArchive archive, int fileId) {
		byte[] data = archive.getBytesOrRoot(fileId, 939810540);
		if (data == null)
			return null;
		return new Viewport(data);
	}

	/**
	 * Follows clipToWidth's prefix-and-ellipsis steps with no guard checks and no ErrorWrapper
	 * rethrow, so failures propagate unchanged.
	 */
	public String clipToWidthPlain(String text, int maxWidth, Measurable[] measurables) {
		if (measureWidth(text, measurables, (short) -3587) <= maxWidth)
			return text;
		int ellipsisWidth = measureWidth("...", null, (short) -7360);
		int budget = maxWidth - ellipsisWidth;
		int tagStart = -1;
		int previous = -1;
		int width = 0;
		int length = text.length();
		String clipped = "";
		for (int index = 0; index < length; index++) {
			char c = text.charAt(index);
			if ('<' == c)
				tagStart = index;
			else {
				if ('>' == c && -1 != tagStart) {
					String tag = text.substring(tagStart + 1, index);
					tagStart = -1;
					if (tag.equals("lt"))
						c = '<';
					else if (tag.equals("gt"))
						c = '>';
					else if (tag.equals("nbsp"))
						c = '\u00a0';
					else if (tag.equals("shy"))
						c = '\u00ad';
					else if (tag.equals("times"))
						c = '\u00d7';
					else if (tag.equals("euro"))
						c = '\u20ac';
					else if (tag.equals("copy"))
						c = '\u00a9';
					else if (tag.equals("reg"))
						c = '\u00ae';
					else {
						if (tag.startsWith("img=") && measurables != null) {
							try {
								int imageIndex = StringUtil.parseIntValue(tag.substring(4), (short) -4655);
								Measurable image = measurables[imageIndex];
								width += image.getWidth();
								previous = -1;
								if (width <= budget)
									clipped = text.substring(0, 1 + index);
								else
									return clipped + "...";
							} catch (Exception exception) {
								// an invalid image index adds no width
							}
						}
						continue;
					}
				}
				if (-1 == tagStart) {
					width += charWidths[SpriteLoader.encodeCp1252Char(c, 1694695096) & 255] & 255;
					if (null != kerning) {
						if (-1 != previous)
							width += kerning[previous][c];
					}
					previous = c;
					int widthWithDot = width;
					if (kerning != null)
						widthWithDot += kerning[c][46];
					if (widthWithDot > budget)
						return clipped + "...";
					clipped = text.substring(0, index + 1);
				}
			}
		}
		return text;
	}

	/**
	 * Same computation as overlapScore, step for step.
	 */
	static int overlapCost(byte[][] tableA, byte[][] tableB, int[] offsets, byte[] sticks, int[] rowLengths, int aIdx, int bIdx) {
		int startA = offsets[aIdx];
		int endA = startA + rowLengths[aIdx];
		int startB = offsets[bIdx];
		int endB = startB + rowLengths[bIdx];
		int from = startA;
		if (startB > startA)
			from = startB;
		int to = endA;
		if (endB < endA)
			to = endB;
		int min = sticks[aIdx] & 255;
		if ((sticks[bIdx] & 255) < min)
			min = sticks[bIdx] & 255;
		byte[] rowA = tableB[aIdx];
		byte[] rowB = tableA[bIdx];
		int posA = from - startA;
		int posB = from - startB;
		for (int y = from; y < to; y++) {
			int sum = rowA[posA++] + rowB[posB++];
			if (sum < min)
				min = sum;
		}
		return -min;
	}

	/**
	 * Same computation as overlapScore, step for step.
	 */
	static int overlapCostAlt(byte[][] tableA, byte[][] tableB, int[] offsets, byte[] sticks, int[] rowLengths, int aIdx, int bIdx) {
		int startA = offsets[aIdx];
		int endA = startA + rowLengths[aIdx];
		int startB = offsets[bIdx];
		int endB = startB + rowLengths[bIdx];
		int from = startA;
		if (startB > startA)
			from = startB;
		int to = endA;
		if (endB < endA)
			to = endB;
		int min = sticks[aIdx] & 255;
		if ((sticks[bIdx] & 255) < min)
			min = sticks[bIdx] & 255;
		byte[] rowA = tableB[aIdx];
		byte[] rowB = tableA[bIdx];
		int posA = from - startA;
		int posB = from - startB;
		for (int y = from; y < to; y++) {
			int sum = rowA[posA++] + rowB[posB++];
			if (sum < min)
				min = sum;
		}
		return -min;
	}

	/**
	 * Same lookup as getKerning without the ErrorWrapper rethrow.
	 */
	public int kerningAt(int i, char c) {
		if (null != kerning)
			return kerning[i][c];
		return 0;
	}

	/**
	 * Unsigned advance of encoded byte i, as in getCharWidth.
	 */
	public int getWidthAt(int i) {
		return charWidths[i] & 255;
	}

	/**
	 * Unsigned advance of encoded byte i, as in getCharWidth.
	 */
	public int getWidthIndex(int i) {
		return charWidths[i] & 255;
	}

	/**
	 * No images are supplied, so <img=N> tags add nothing.
	 */
	public int measureTextWidth(String text) {
		return measureWidth(text, null, (short) 540);
	}

	/**
	 * Same prefix-and-ellipsis clipping as clipToWidthPlain.
	 */
	public String clipToWidthAlt(String text, int maxWidth, Measurable[] measurables) {
		if (measureWidth(text, measurables, (short) -10914) <= maxWidth)
			return text;
		int ellipsisWidth = measureWidth("...", null, (short) -1542);
		int budget = maxWidth - ellipsisWidth;
		int tagStart = -1;
		int previous = -1;
		int width = 0;
		int length = text.length();
		String clipped = "";
		for (int index = 0; index < length; index++) {
			char c = text.charAt(index);
			if ('<' == c)
				tagStart = index;
			else {
				if ('>' == c && -1 != tagStart) {
					String tag = text.substring(tagStart + 1, index);
					tagStart = -1;
					if (tag.equals("lt"))
						c = '<';
					else if (tag.equals("gt"))
						c = '>';
					else if (tag.equals("nbsp"))
						c = '\u00a0';
					else if (tag.equals("shy"))
						c = '\u00ad';
					else if (tag.equals("times"))
						c = '\u00d7';
					else if (tag.equals("euro"))
						c = '\u20ac';
					else if (tag.equals("copy"))
						c = '\u00a9';
					else if (tag.equals("reg"))
						c = '\u00ae';
					else {
						if (tag.startsWith("img=") && measurables != null) {
							try {
								int imageIndex = StringUtil.parseIntValue(tag.substring(4), (short) 11585);
								Measurable image = measurables[imageIndex];
								width += image.getWidth();
								previous = -1;
								if (width <= budget)
									clipped = text.substring(0, 1 + index);
								else
									return clipped + "...";
							} catch (Exception exception) {
								// an invalid image index adds no width
							}
						}
						continue;
					}
				}
				if (-1 == tagStart) {
					width += charWidths[SpriteLoader.encodeCp1252Char(c, 1694695096) & 255] & 255;
					if (null != kerning) {
						if (-1 != previous)
							width += kerning[previous][c];
					}
					previous = c;
					int widthWithDot = width;
					if (kerning != null)
						widthWithDot += kerning[c][46];
					if (widthWithDot > budget)
						return clipped + "...";
					clipped = text.substring(0, index + 1);
				}
			}
		}
		return text;
	}

	/**
	 * Same computation as measureHeight.
	 */
	public int measureHeightFrom(String text, int maxWidth, int lineHeight, Measurable[] measurables) {
		int height = lineHeight;
		if (0 == height)
			height = this.lineHeight * 1080793219;
		int extraLines = wrapLines(text, new int[]{maxWidth}, lines, measurables, (short) 19267) - 1;
		return height * extraLines + ascent * 149095545 + descent * 1387666535;
	}

	/**
	 * Same prefix-and-ellipsis clipping as clipToWidthPlain.
	 */
	public String clipToWidthLegacy(String text, int maxWidth, Measurable[] measurables) {
		if (measureWidth(text, measurables, (short) -7315) <= maxWidth)
			return text;
		int ellipsisWidth = measureWidth("...", null, (short) -1729);
		int budget = maxWidth - ellipsisWidth;
		int tagStart = -1;
		int previous = -1;
		int width = 0;
		int length = text.length();
		String clipped = "";
		for (int index = 0; index < length; index++) {
			char c = text.charAt(index);
			if ('<' == c)
				tagStart = index;
			else {
				if ('>' == c && -1 != tagStart) {
					String tag = text.substring(tagStart + 1, index);
					tagStart = -1;
					if (tag.equals("lt"))
						c = '<';
					else if (tag.equals("gt"))
						c = '>';
					else if (tag.equals("nbsp"))
						c = '\u00a0';
					else if (tag.equals("shy"))
						c = '\u00ad';
					else if (tag.equals("times"))
						c = '\u00d7';
					else if (tag.equals("euro"))
						c = '\u20ac';
					else if (tag.equals("copy"))
						c = '\u00a9';
					else if (tag.equals("reg"))
						c = '\u00ae';
					else {
						if (tag.startsWith("img=") && measurables != null) {
							try {
								int imageIndex = StringUtil.parseIntValue(tag.substring(4), (short) 13820);
								Measurable image = measurables[imageIndex];
								width += image.getWidth();
								previous = -1;
								if (width <= budget)
									clipped = text.substring(0, 1 + index);
								else
									return clipped + "...";
							} catch (Exception exception) {
								// an invalid image index adds no width
							}
						}
						continue;
					}
				}
				if (-1 == tagStart) {
					width += charWidths[SpriteLoader.encodeCp1252Char(c, 1694695096) & 255] & 255;
					if (null != kerning) {
						if (-1 != previous)
							width += kerning[previous][c];
					}
					previous = c;
					int widthWithDot = width;
					if (kerning != null)
						widthWithDot += kerning[c][46];
					if (widthWithDot > budget)
						return clipped + "...";
					clipped = text.substring(0, index + 1);
				}
			}
		}
		return text;
	}

	/**
	 * Width with no images, errors rethrown through ErrorWrapper; the byte argument is not read.
	 */
	public int stringWidth(String string, byte i) {
		int result;
		try {
			result = measureWidth(string, null, (short) -2401);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.j(" + ')');
		}
		return result;
	}

	/**
	 * Line count at maxWidth: 0 for null or empty text and when the 100-entry shared buffer fills;
	 * the lines stay in lines until the next wrap.
	 */
	public int countLines(String text, int maxWidth, Measurable[] measurables, int i) {
		int result;
		try {
			result = wrapLines(text, new int[]{maxWidth}, lines, measurables, (short) 14508);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.h(" + ')');
		}
		return result;
	}

	/**
	 * Pixel position of the caret before offset stopAt: x is the width of its line's text up to
	 * stopAt, y the ascent term plus the line index times the line height. Wrapping with trimming
	 * off lets the running offset step through the lines exactly. Null text throws through
	 * ErrorWrapper once stopAt is positive. Null is returned when no line matches, as for empty
	 * text or a wrap that filled the buffer.
	 */
	public Point getCaretPosition(String text, int maxWidth, int lineHeight, int stopAt, Measurable[] measurables, int guard) {
		Point result;
		try {
			// Offsets at or before the start give x 0 and y from the lineHeight argument as
			// passed, even 0, since the fallback below comes later.
			if (stopAt <= 0) {
				if (guard == 1279278562)
					throw new IllegalStateException();
				return new Point(0, lineHeight + ascent * 149095545);
			}
			if (stopAt > text.length())
				stopAt = text.length();
			if (lineHeight == 0) {
				if (guard == 1279278562)
					throw new IllegalStateException();
				lineHeight = 1080793219 * this.lineHeight;
			}
			int lineCount = wrapCore(text, new int[]{maxWidth}, lines, measurables, false, -1365515457);
			int offset = 0;
			for (int line = 0; line < lineCount; line++) {
				if (guard == 1279278562)
					throw new IllegalStateException();
				int length = lines[line].length();
				if (length + offset > stopAt
						|| line == lineCount - 1 && stopAt == text.length()) {
					String slice = text.substring(offset, stopAt);
					// A slice ending in <br> means stopAt sits right after the markup, so the
					// caret moves to x 0 on the next line.
					if (slice.endsWith("<br>")) {
						if (guard == 1279278562)
							throw new IllegalStateException();
						slice = "";
						offset += length;
						line++;
					}
					int x = measureWidth(slice, measurables, (short) -7199);
					int y = ascent * 149095545 + line * lineHeight;
					return new Point(x, y);
				}
				offset += length;
			}
			result = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.s(" + ')');
		}
		return result;
	}

	/**
	 * Applies wrapCore's break, limit and <br> rules without its guard checks or ErrorWrapper
	 * rethrow.
	 */
	int wrapLinesSecondary(String text, int[] intLimits, String[] out, Measurable[] measurables, boolean trimSpace) {
		if (text == null)
			return 0;
		int lineWidth = 0;
		int lineStart = 0;
		int breakIndex = -1;
		int widthAtBreak = 0;
		int breakTrim = 0;
		int tagStart = -1;
		int previous = -1;
		int lineCount = 0;
		int length = text.length();
		for (int index = 0; index < length; index++) {
			char c = text.charAt(index);
			int code = SpriteLoader.encodeCp1252Char(c, 1694695096) & 255;
			int advance = 0;
			if (code == 60)
				tagStart = index;
			else {
				int charStart;
				if (tagStart != -1) {
					if (code != 62)
						continue;
					charStart = tagStart;
					String tag = text.substring(tagStart + 1, index);
					tagStart = -1;
					if (tag.equals("br")) {
						out[lineCount] = text.substring(lineStart, 1 + index);
						lineCount++;
						if (lineCount >= out.length)
							return 0;
						lineStart = index + 1;
						lineWidth = 0;
						breakIndex = -1;
						previous = -1;
					} else if (tag.equals("lt")) {
						advance += getCharWidth(60, (byte) 72);
						if (null != kerning) {
							if (-1 != previous)
								advance += kerning[previous][60];
							previous = 60;
						}
					} else if (tag.equals("gt")) {
						advance += getCharWidth(62, (byte) 26);
						if (kerning != null) {
							if (previous != -1)
								advance += kerning[previous][62];
							previous = 62;
						}
					} else if (tag.equals("nbsp")) {
						advance += getCharWidth(160, (byte) 116);
						if (kerning != null) {
							if (previous != -1)
								advance += kerning[previous][160];
							previous = 160;
						}
					} else if (tag.equals("shy")) {
						advance += getCharWidth(173, (byte) 62);
						if (null != kerning) {
							if (-1 != previous)
								advance += kerning[previous][173];
							previous = 173;
						}
					} else if (tag.equals("times")) {
						advance += getCharWidth(215, (byte) 92);
						if (kerning != null) {
							if (previous != -1)
								advance += kerning[previous][215];
							previous = 215;
						}
					} else if (tag.equals("euro")) {
						advance += getCharWidth(8364, (byte) 112);
						if (null != kerning) {
							if (-1 != previous)
								advance += kerning[previous][8364];
							previous = 8364;
						}
					} else if (tag.equals("copy")) {
						advance += getCharWidth(169, (byte) 65);
						if (null != kerning) {
							if (-1 != previous)
								advance += kerning[previous][169];
							previous = 169;
						}
					} else if (tag.equals("reg")) {
						advance += getCharWidth(174, (byte) 56);
						if (null != kerning) {
							if (-1 != previous)
								advance += kerning[previous][174];
							previous = 174;
						}
					} else if (tag.startsWith("img=") && measurables != null) {
						try {
							int imageIndex = StringUtil.parseIntValue(tag.substring(4), (short) 4302);
							Measurable image = measurables[imageIndex];
							advance += image.getWidth();
							previous = -1;
						} catch (Exception exception) {
							// an invalid image index adds no width
						}
					}
					code = -1;
				} else {
					charStart = index;
					advance += getCharWidth(code, (byte) 120);
					if (kerning != null) {
						if (-1 != previous)
							advance += kerning[previous][code];
						previous = code;
					}
				}
				if (advance > 0) {
					lineWidth += advance;
					if (intLimits != null) {
						if (code == 32) {
							breakIndex = index;
							widthAtBreak = lineWidth;
							breakTrim = trimSpace ? 1 : 0;
						}
						int currentWidth = lineWidth;
						int limitIndex;
						if (lineCount < intLimits.length)
							limitIndex = lineCount;
						else
							limitIndex = intLimits.length - 1;
						if (currentWidth > intLimits[limitIndex]) {
							if (breakIndex >= 0) {
								out[lineCount]
										= text.substring(lineStart, 1 + breakIndex - breakTrim);
								lineCount++;
								if (lineCount >= out.length)
									return 0;
								lineStart = breakIndex + 1;
								breakIndex = -1;
								lineWidth -= widthAtBreak;
								previous = -1;
							} else {
								out[lineCount]
										= text.substring(lineStart, charStart);
								lineCount++;
								if (lineCount >= out.length)
									return 0;
								lineStart = charStart;
								breakIndex = -1;
								lineWidth = advance;
								previous = -1;
							}
						}
						if (code == 45) {
							breakIndex = index;
							widthAtBreak = lineWidth;
							breakTrim = 0;
						}
					}
				}
			}
		}
		if (text.length() > lineStart) {
			out[lineCount] = text.substring(lineStart, text.length());
			lineCount++;
		}
		return lineCount;
	}

	/**
	 * Widest wrapped line, as the four-argument measureWidth computes but without its b check; 0
	 * for null or empty text.
	 */
	public int maxLineWidthFor(String text, int maxWidth, Measurable[] measurables) {
		int lineCount = wrapLines(text, new int[]{maxWidth}, lines, measurables, (short) 30742);
		int max = 0;
		for (int i = 0; i < lineCount; i++) {
			int w = measureWidth(lines[i], measurables, (short) -14460);
			if (w > max)
				max = w;
		}
		return max;
	}

	/**
	 * Same as maxLineWidthFor.
	 */
	public int maxLineWidthAt(String text, int maxWidth, Measurable[] measurables) {
		int lineCount = wrapLines(text, new int[]{maxWidth}, lines, measurables, (short) 29977);
		int max = 0;
		for (int i = 0; i < lineCount; i++) {
			int w = measureWidth(lines[i], measurables, (short) -29821);
			if (w > max)
				max = w;
		}
		return max;
	}

	/**
	 * Same as maxLineWidthFor.
	 */
	public int maxLineWidthOf(String text, int maxWidth, Measurable[] measurables) {
		int lineCount = wrapLines(text, new int[]{maxWidth}, lines, measurables, (short) 32421);
		int max = 0;
		for (int i = 0; i < lineCount; i++) {
			int w = measureWidth(lines[i], measurables, (short) -19255);
			if (w > max)
				max = w;
		}
		return max;
	}

	/**
	 * Line count at maxWidth; the lines stay in the shared buffer until the next wrap.
	 */
	public int wrappedLineCount(String text, int maxWidth, Measurable[] measurables) {
		return wrapLines(text, new int[]{maxWidth}, lines, measurables, (short) 18714);
	}

	/**
	 * Same prefix-and-ellipsis clipping as clipToWidthPlain.
	 */
	public String clipToWidthNoIndex(String text, int maxWidth, Measurable[] measurables) {
		if (measureWidth(text, measurables, (short) -4650) <= maxWidth)
			return text;
		int ellipsisWidth = measureWidth("...", null, (short) -19850);
		int budget = maxWidth - ellipsisWidth;
		int tagStart = -1;
		int prevChar = -1;
		int accW = 0;
		int len = text.length();
		String best = "";
		for (int i = 0; i < len; i++) {
			char c = text.charAt(i);
			if ('<' == c) {
				tagStart = i;
				continue;
			}
			if ('>' == c && -1 != tagStart) {
				String tag = text.substring(tagStart + 1, i);
				tagStart = -1;
				if (tag.equals("lt"))
					c = '<';
				else if (tag.equals("gt"))
					c = '>';
				else if (tag.equals("nbsp"))
					c = (char) 160;
				else if (tag.equals("shy"))
					c = (char) 173;
				else if (tag.equals("times"))
					c = (char) 215;
				else if (tag.equals("euro"))
					c = (char) 8364;
				else if (tag.equals("copy"))
					c = (char) 169;
				else if (tag.equals("reg"))
					c = (char) 174;
				else {
					if (tag.startsWith("img=") && measurables != null) {
						try {
							int idx = StringUtil.parseIntValue(tag.substring(4), (short) 11644);
							Measurable m = measurables[idx];
							accW += m.getWidth();
							prevChar = -1;
							if (accW <= budget)
								best = text.substring(0, 1 + i);
							else
								return best + "...";
						} catch (Exception ignored) {
						}
					}
					continue;
				}
			}
			if (-1 == tagStart) {
				accW += charWidths[SpriteLoader.encodeCp1252Char(c, 1694695096) & 255] & 255;
				if (null != kerning && -1 != prevChar) {
					accW += kerning[prevChar][c];
				}
				prevChar = c;
				int tw = accW;
				if (kerning != null) {
					tw += kerning[c][46];
				}
				if (tw > budget) {
					return best + "...";
				}
				best = text.substring(0, i + 1);
			}
		}
		return text;
	}

	public int measureHeightIn(String text, int maxWidth, int lineHeight, Measurable[] measurables) {
		int height = lineHeight;
		if (height == 0)
			height = this.lineHeight * 1080793219;
		// The local count shadows the static buffer, hence this.lines.
		int lines = wrapLines(text, new int[]{maxWidth}, this.lines, measurables, (short) 25071) - 1;
		return height * lines + ascent * 149095545 + descent * 1387666535;
	}

	/**
	 * Same computation as measureHeight.
	 */
	public int measureHeightTo(String text, int maxWidth, int lineHeight, Measurable[] measurables) {
		int height = lineHeight;
		if (height == 0)
			height = this.lineHeight * 1080793219;
		int lines = wrapLines(text, new int[]{maxWidth}, this.lines, measurables, (short) 494) - 1;
		return height * lines + ascent * 149095545 + descent * 1387666535;
	}

	/**
	 * Byte 0 must be 0, byte 1 equal to 1 selects kerning data, then 256 width bytes follow,
	 * indexed by encoded character. With kerning data, 256 row lengths, 256 row offsets and two
	 * tables of 256 rows follow, a kerning value is derived for each pair and the line height
	 * comes from row 32; otherwise one line-height byte follows. Two bytes are then skipped before
	 * ascent and descent; failures are rethrown through ErrorWrapper.
	 */
	Viewport(byte[] data) {
		try {
			PacketBuffer buf = new PacketBuffer(data);
			// A nonzero first byte is rejected with an empty-message exception, which the catch
			// wraps.
			if (buf.readUnsignedByte((byte) 24) != 0) {
				throw new RuntimeException("");
			}
			boolean compactKerning = buf.readUnsignedByte((byte) 91) == 1;
			charWidths = new byte[256];
			buf.readBytes(charWidths, 0, 256, -437410480);
			if (compactKerning) {
				int[] rowLengths = new int[256];
				int[] rowOffsets = new int[256];
				for (int i = 0; i < 256; i++) {
					rowLengths[i] = buf.readUnsignedByte((byte) 96);
				}
				for (int i = 0; i < 256; i++) {
					rowOffsets[i] = buf.readUnsignedByte((byte) 22);
				}
				// each row is stored as deltas
				byte[][] rowsA = new byte[256][];
				for (int i = 0; i < 256; i++) {
					rowsA[i] = new byte[rowLengths[i]];
					// The running byte sum rebuilds each value from its delta, wrapping on
					// overflow as byte arithmetic does: stored 3, -1, 2 decode to 3, 2, 4.
					byte accum = 0;
					for (int k = 0; k < rowsA[i].length; k++) {
						accum += buf.readSignedByte(-692496764);
						rowsA[i][k] = accum;
					}
				}
				// The second table shares the first table's row lengths and follows it in the
				// stream.
				byte[][] rowsB = new byte[256][];
				for (int i = 0; i < 256; i++) {
					rowsB[i] = new byte[rowLengths[i]];
					byte accum = 0;
					for (int k = 0; k < rowsB[i].length; k++) {
						accum += buf.readSignedByte(-692496764);
						rowsB[i][k] = accum;
					}
				}
				// spaces (32 and 160) get no kerning
				kerning = new byte[256][256];
				// Pairs involving 32 or 160 keep the zero a new byte array starts with; the other
				// 254 by 254 pairs get RingIterator.minSpan's result cast to a byte.
				for (int first = 0; first < 256; first++) {
					if (32 != first && first != 160) {
						for (int second = 0; second < 256; second++) {
							if (second != 32 && second != 160) {
								kerning[first][second]
										= (byte) RingIterator.minSpan(rowsA, rowsB, rowOffsets, charWidths, rowLengths, first, second, -1984079464);
							}
						}
					}
				}
				// Taken from where row 32 ends: its offset plus its length.
				lineHeight = (rowOffsets[32] + rowLengths[32]) * 1477146155; // line height
			} else {
				lineHeight = buf.readUnsignedByte((byte) 20) * 1477146155;
			}
			// Read and discarded so the stream reaches the ascent and descent bytes.
			buf.readUnsignedByte((byte) 89);
			buf.readUnsignedByte((byte) 38);
			ascent = buf.readUnsignedByte((byte) 111) * -2013518391;
			descent = buf.readUnsignedByte((byte) 107) * 545865559;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.<init>(" + ')');
		}
	}

	/**
	 * Signed pair adjustments indexed [first][second] by encoded byte; null when the data had no
	 * kerning, and each lookup then adds nothing.
	 */
	byte[][] kerning;
	/**
	 * Each read in this class multiplies it by 1080793219 before use.
	 */
	public int lineHeight;
	/**
	 * Shared by all instances; wrapLines and the methods built on it overwrite its entries, and
	 * with 100 slots a wrap reaching 100 lines reports 0.
	 */
	static String[] lines = new String[100];
	/**
	 * Each read in this class multiplies it by 149095545.
	 */
	public int ascent;
	/**
	 * Unsigned advances for the 256 encoded bytes, read with & 255.
	 */
	byte[] charWidths;
	/**
	 * Each read in this class multiplies it by 1387666535.
	 */
	public int descent;
	static PacketStream fallback;

	/**
	 * Same as wrapIntoLines.
	 */
	public int wrapLinesBuffer(String text, int[] intLimits, String[] out, Measurable[] measurables) {
		return wrapCore(text, intLimits, out, measurables, true, -1365515457);
	}

	/**
	 * Same steps as getCaretPosition without its guard checks or ErrorWrapper rethrow; the local
	 * count shadows the static buffer, hence this.lines.
	 */
	public Point getCaretPositionAlt(String text, int wrapTo, int lineHeight, int stopAt, Measurable[] measurables) {
		if (stopAt <= 0)
			return new Point(0, lineHeight + ascent * 149095545);
		if (stopAt > text.length())
			stopAt = text.length();
		if (lineHeight == 0)
			lineHeight = 1080793219 * this.lineHeight;
		int lines = wrapCore(text, new int[]{wrapTo}, this.lines, measurables, false, -1365515457);
		int accumulated = 0;
		for (int i = 0; i < lines; i++) {
			int len = this.lines[i].length();
			if (len + accumulated > stopAt || (i == lines - 1 && stopAt == text.length())) {
				String slice = text.substring(accumulated, stopAt);
				if (slice.endsWith("<br>")) {
					slice = "";
					accumulated += len;
					i++;
				}
				int x = measureWidth(slice, measurables, (short) -18058);
				int y = ascent * 149095545 + i * lineHeight;
				return new Point(x, y);
			}
			accumulated += len;
		}
		return null;
	}

	/**
	 * Follows getCharIndexAt's nearest-edge hit test, but wraps through wrapLines instead of
	 * wrapCore with trimming off.
	 */
	public int getOffsetInLine(String text, int wrapTo, int lineHeight, int targetX, int targetY, Measurable[] measurables) {
		int height = lineHeight;
		if (height == 0)
			height = this.lineHeight * 1080793219;
		int lines = wrapLines(text, new int[]{wrapTo}, this.lines, measurables, (short) 3824);
		if (lines == 0)
			return 0;
		if (targetY < 0)
			targetY = 0;
		int line = targetY / height;
		if (line >= lines)
			line = lines - 1;
		String lineText = this.lines[line];
		int idx = 0;
		int prev = 0;
		int cur = prev;
		while (cur < targetX && idx < lineText.length()) {
			prev = cur;
			cur = measureWidth(lineText.substring(0, ++idx), measurables, (short) -4497);
		}
		if (idx == lineText.length() && lineText.endsWith("<br>"))
			idx -= 4;
		if (targetX - prev < cur - targetX)
			idx--;
		for (int i = 0; i < line; i++)
			idx += this.lines[i].length();
		return idx;
	}

	/**
	 * Same as getOffsetInLine.
	 */
	public int getOffsetInLineAlt(String text, int wrapTo, int lineHeight, int targetX, int targetY, Measurable[] measurables) {
		int height = lineHeight;
		if (height == 0)
			height = this.lineHeight * 1080793219;
		int lines = wrapLines(text, new int[]{wrapTo}, this.lines, measurables, (short) 28352);
		if (lines == 0)
			return 0;
		if (targetY < 0)
			targetY = 0;
		int line = targetY / height;
		if (line >= lines)
			line = lines - 1;
		String lineText = this.lines[line];
		int idx = 0;
		int prev = 0;
		int cur = prev;
		while (cur < targetX && idx < lineText.length()) {
			prev = cur;
			cur = measureWidth(lineText.substring(0, ++idx), measurables, (short) -20890);
		}
		if (idx == lineText.length() && lineText.endsWith("<br>"))
			idx -= 4;
		if (targetX - prev < cur - targetX)
			idx--;
		for (int i = 0; i < line; i++)
			idx += this.lines[i].length();
		return idx;
	}

	/**
	 * Draws the console panel over the top 350 pixels: tinted background, scrollbar, visible
	 * history rows with each entry split on '\b' into equal-width columns, a right-aligned corner
	 * label, a separator, the "--> " input prompt and, with focus, a blinking cursor. An i of
	 * -1618893885 or more returns at the first such check reached.
	 */
	static void drawOverlay(RenderSurface renderer, int i) {
		try {
			int winW = DisplayInfo.canvasWidth * 1466617077;
			int winH = 350;
			renderer.setClip(0, 0, winW, winH);
			// The alpha term is shifted into the top byte and ORed onto the fixed 0x332277 tint.
			int alpha = (DevConsole.backgroundAlpha * -677389141) << 24;
			renderer.fillRect(0, 0, winW, winH, 0x332277 | alpha, 1);
			// Rows that fit: the panel height divided by the console line height term.
			int visibleRows = winH / (DevConsole.lineHeight * -785579535);
			if (-547286631 * DevConsole.lineCount > 0) {
				if (i >= -1618893885)
					return;
				int trackX = winW - 16;
				int trackW = 12;
				int trackH = 346 - -785579535 * DevConsole.lineHeight - 4;
				// Thumb length is the visible share of the track. Example: 10 visible rows, a
				// 300-pixel track and a line count term of 50 give 10*300/(50+10-1) = 50 pixels.
				int thumbH = visibleRows * trackH / (-547286631 * DevConsole.lineCount + visibleRows - 1);
				int thumbY = 4;
				// Scroll offset 0 puts the thumb at the bottom of its travel: with 50 lines and a
				// 250-pixel travel, 4 + 49*250/49 = 254; larger offsets move it up, and a single
				// line skips the division.
				if (-547286631 * DevConsole.lineCount > 1)
					thumbY += ((-547286631 * DevConsole.lineCount - 1 - 81661415 * DevConsole.scrollOffset)
							* (trackH - thumbH)) / (-547286631 * DevConsole.lineCount - 1);
				int trackAlpha = (DevConsole.backgroundAlpha * -677389141) << 24;
				renderer.fillRect(trackX, thumbY, trackW, thumbH, 0x332277 | trackAlpha, 2);
				// Rows run from the scroll offset for at most visibleRows entries, stopping at the
				// end of history.
				for (int row = DevConsole.scrollOffset * 81661415; row < DevConsole.scrollOffset * 81661415 + visibleRows; row++) {
					if (i >= -1618893885)
						return;
					if (row >= -547286631 * DevConsole.lineCount)
						break;
					String entry = DevConsole.lines[row];
					String[] cells = InterfaceConstants.splitString(entry, '\b', -1776746620);
					int windowRight = 8;
					int windowLeft = 8;
					// Columns share the width left by an 8-pixel left inset and a 16-pixel right
					// margin; each clip keeps text inside its column.
					int cellW = (DisplayInfo.canvasWidth * 1466617077 - windowLeft - 16) / cells.length;
					for (int c = 0; c < cells.length; c++) {
						int cellX = cellW * c + windowLeft;
						int cellRight = cellX + cellW - windowRight;
						renderer.setClip(cellX, 0, cellRight, winH);
						String label = StringContext.maskPassword(cells[c], -1781402976);
						// Later rows are drawn higher: y drops by one console line height per row
						// past the scroll offset, measured up from the panel bottom.
						int cellY = winH - -1530921627 * OpcodeHandlers.counter - 2
								- LayoutHolder.layoutData.descent * 1387666535 - (row - 81661415 * DevConsole.scrollOffset) * (DevConsole.lineHeight * -785579535);
						ServiceLocator2.sharedInstance.drawString(label, cellX, cellY, -1, -16777216, 1271136306);
					}
				}
			}
			String cornerText = "788 1";
			CursorKind.cursorSprite.drawRight(cornerText, DisplayInfo.canvasWidth * 1466617077 - 25, 330, -1, -16777216, 1399776102);
			renderer.setClip(0, 0, winW, winH);
			// Separator across the panel just below the newest visible history row.
			renderer.blitB(0, winH - -1530921627 * OpcodeHandlers.counter, winW, -1, (byte) 6);
			String prompt = "--> " + StringContext.maskPassword(DevConsole.inputText, -1781402976);
			Alignment2.activeFrame.drawString(prompt, 10, winH - 1387666535 * Alignment2.tooltipState.descent - 1, -1, -16777216, 1271136306);
			if (client.focused) {
				if (i >= -1618893885)
					return;
				int cursorColor = -1;
				// blink the cursor
				if (client.cycle % 30 > 15)
					cursorColor = 16777215;
				// Cursor x is 10 plus the width of the prompt and masked input up to the cursor
				// position, so it sits after the last character before the cursor.
				String prefix = "--> " + StringContext.maskPassword(DevConsole.inputText, -1781402976).substring(0, -112893149 * DevConsole.cursorPosition);
				int cursorX = 10 + Alignment2.tooltipState.stringWidth(prefix, (byte) 10);
				int cursorY = winH - Alignment2.tooltipState.descent * 1387666535 - 11;
				renderer.blitD(cursorX, cursorY, 12, cursorColor, -875388779);
			}
			renderer.resetClip();
			RenderSettings.noop(869382704);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.p(" + ')');
		}
	}

	/**
	 * Clears the container returned for i and bool, setting every id to -1 and the first
	 * ids.length counts to 0, so counts must be at least that long; a null container leaves
	 * nothing to do, whatever shifterAs is.
	 */
	static void resetSlots(int i, boolean bool, final int shifterAs) {
		try {
			ModelCache2 slots = DefinitionDecoder.getUnsignedFlagged(i, bool, -37096312);
			if (null == slots) {
				if (shifterAs == 1275373001)
					return;
				return;
			}
			for (int index = 0; index < slots.ids.length; index++) {
				slots.ids[index] = -1;
				slots.counts[index] = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yw.w(" + ')');
		}
	}
}
