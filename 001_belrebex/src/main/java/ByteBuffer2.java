/*
 * Measures and lays out text for a bitmap font whose per-glyph advances, optional kerning table
 * and vertical metrics are read from an archive file by the constructor through the static
 * loaders. The text may carry markup: "<lt>", "<gt>", "<nbsp>", "<shy>", "<times>", "<euro>",
 * "<copy>" and "<reg>" stand for one glyph each, "<img=N>" inserts an icon from the caller's
 * array, "<br>" forces a line break, and any other tag is skipped with no width. measureWidth
 * handles single-line widths and layoutLines handles wrapping, and the height, widest-line,
 * truncation, caret and hit-test methods are all built on those two. Every wrapping helper writes
 * its lines into the shared static lineBuffer, so each call overwrites what the previous one left
 * there. The class also holds static helpers that take the minimum of summed signed rows over two
 * entries, draw a console overlay and clear an item container.
 */
package unnamed;
import java.awt.Point;

public class ByteBuffer2 {

	/**
	 * 256 advance widths indexed by glyph byte, always read with a 0xff mask so each advance is 0
	 * to 255.
	 */
	byte[] glyphAdvances;

	/**
	 * Set in the constructor as a product with one constant and read elsewhere only multiplied by
	 * a different constant, and the zero-lineHeight fallback comes from that product; any new
	 * reader or writer must use the same constants as the existing ones.
	 */
	public int spaceWidth;

	/**
	 * A 256 by 256 table of signed adjustments indexed by previous glyph then current glyph, or
	 * null when the font file has no kerning flag; rows and columns 32 and 160 stay zero.
	 */
	byte[][] kerning;

	/**
	 * Stored and read through constant multipliers, like spaceWidth; the height and caret methods
	 * use the product as the distance from the top of a line to its baseline.
	 */
	public int ascent;

	/**
	 * Stored and read through constant multipliers; block heights add the product once, below the
	 * last line.
	 */
	public int descent;

	/**
	 * Shared output for every wrapping helper in this class; with 100 slots, layoutLines returns 0
	 * as soon as the 100th line is emitted. Read any results before the next wrap call, because
	 * that call overwrites them.
	 */
	static String[] lineBuffer = new String[100];

	static EntryActions entryActions;

	/**
	 * Wraps the text to one width and returns ascent plus descent plus one lineHeight for each
	 * line after the first; for example, 3 lines at lineHeight 12 give ascent + descent + 24.
	 */
	public int getTextHeight(String string, int width, int lineHeight, InlineIcon[] icons) {
		// A lineHeight of 0 means the font's default, derived from spaceWidth.
		if (0 == lineHeight) lineHeight = spaceWidth * 1080793219;
		int numLines = wrapText(string, new int[]{width}, lineBuffer, icons, (short) 12229);
		return ascent * 149095545 + descent * 1387666535 + (numLines - 1) * lineHeight;
	}

	/**
	 * Kerning between two glyph codes, or 0 when the font has no table; previousChar must be 0 to
	 * 255, and the char must also be below 256.
	 */
	public int getKerning(int previousChar, char currentChar, int dummy) {
		if (kerning != null) return kerning[previousChar][currentChar];
		else return 0;
	}

	/**
	 * Advance for a glyph byte, made unsigned so advances above 127 do not come out negative.
	 */
	public int getGlyphAdvance(int charCode, byte dummy) {
		return 0xff & glyphAdvances[charCode];
	}

	/**
	 * Same computation as getTextHeight: wrapped line count turned into a pixel height.
	 */
	public int getBlockHeight(String string, int width, int lineHeight, InlineIcon[] icons) {
		if (0 == lineHeight) lineHeight = spaceWidth * 1080793219;
		int numLines = wrapText(string, new int[]{width}, lineBuffer, icons, (short) 25126);
		return ascent * 149095545 + descent * 1387666535 + (numLines - 1) * lineHeight;
	}

	/**
	 * Sums the advances of the visible glyphs plus kerning between neighbours, and skips markup.
	 * For example, "a<gt>b" measures as adv(a) + adv('>') + kern(a,'>') + adv(b) + kern('>',b). A
	 * '>' with no open tag is measured as an ordinary glyph, and after an unclosed '<' nothing
	 * more is counted. Returns 0 for null.
	 */
	public int measureWidth(String string, InlineIcon[] icons, short dummy) {
		if (string == null) return 0;
		int start = -1;
		int previousChar = -1;
		int totalWidth = 0;
		int length = string.length();
		for (int i = 0; i < length; i++) {
			char charDelimiter = string.charAt(i);
			// Another '<' inside an open tag restarts the tag at the new position, so "<<gt>" is
			// read as the single tag "gt".
			if ('<' == charDelimiter) start = i;
			else {
				if (charDelimiter == '>' && start != -1) {
					// The tag name is the text between the brackets, and an entity replaces the
					// current character so that the glyph code below measures the entity's glyph.
					String variable = string.substring(start + 1, i);
					start = -1;
					if (variable.equals("lt")) charDelimiter = '<';
					else if (variable.equals("gt")) charDelimiter = '>';
					else if (variable.equals("nbsp")) charDelimiter = '\u00a0';
					else if (variable.equals("shy")) charDelimiter = '\u00ad';
					else if (variable.equals("times")) charDelimiter = '\u00d7';
					else if (variable.equals("euro")) charDelimiter = '\u20ac';
					else if (variable.equals("copy")) charDelimiter = '\u00a9';
					else if (variable.equals("reg")) charDelimiter = '\u00ae';
					else {
						// A bad number or an index outside the icon array throws inside the try;
						// the exception is dropped and that tag adds no width.
						if (variable.startsWith("img=") && null != icons) {
							try {
								int icon = NumberParser.parseInt(variable.substring(4), (short) 1900);
								totalWidth += icons[icon].getWidth();
								// An icon breaks the kerning chain, so the next glyph gets no
								// kerning against whatever came before the icon.
								previousChar = -1;
							} catch (Exception e) {
							}
						}
						// Every tag that is not an entity, icons included, skips the glyph
						// measurement below.
						continue;
					}
				}
				if (start == -1) {
					// The advance is indexed by the masked byte from TooltipRenderer.charToByte,
					// while kerning on the next line is indexed by the char value itself.
					totalWidth += 0xff & glyphAdvances[TooltipRenderer.charToByte(charDelimiter, 1694695096) & 0xff];
					if (kerning != null && -1 != previousChar) totalWidth += kerning[previousChar][charDelimiter];
					previousChar = charDelimiter;
				}
			}
		}
		return totalWidth;
	}

	/**
	 * Returns the text unchanged if it fits. Otherwise it keeps the longest prefix, ending on a
	 * whole glyph or tag, that still fits once "..." is appended, and adds "...". Example:
	 * maxWidth 50 with "..." 9 wide leaves 41; if "abc" reaches 38 and "abcd" reaches 46, the
	 * result is "abc...".
	 */
	public String truncateWithEllipsis(String string, int maxWidth, InlineIcon[] icons, int dummy) {
		if (measureWidth(string, icons, (short) -14924) <= maxWidth) return string;
		String ellipsis = "...";
		// The ellipsis width is reserved up front, so the loop compares against the space left for
		// the text.
		maxWidth -= measureWidth(ellipsis, null, (short) -32340);
		int start = -1;
		int previousChar = -1;
		int currentWidth = 0;
		int length = string.length();
		// The last accepted prefix; it starts empty, so a first glyph that is already too wide
		// yields just "...".
		String code = "";
		for (int index = 0; index < length; ++index) {
			char char1 = string.charAt(index);
			if ('<' == char1) start = index;
			else {
				if ('>' == char1 && -1 != start) {
					String image = string.substring(start + 1, index);
					start = -1;
					if (image.equals("lt")) char1 = '<';
					else if (image.equals("gt")) char1 = '>';
					else if (image.equals("nbsp")) char1 = '\u00a0';
					else if (image.equals("shy")) char1 = '\u00ad';
					else if (image.equals("times")) char1 = '\u00d7';
					else if (image.equals("euro")) char1 = '\u20ac';
					else if (image.equals("copy")) char1 = '\u00a9';
					else if (image.equals("reg")) char1 = '\u00ae';
					else {
						if (image.startsWith("img=") && null != icons) {
							try {
								int icon = NumberParser.parseInt(image.substring(4), (short) -10819);
								currentWidth += icons[icon].getWidth();
								previousChar = -1;
								// The accepted prefix runs through the closing '>', so an icon
								// that fits is kept whole.
								if (currentWidth <= maxWidth) code = string.substring(0, 1 + index);
								else return code + ellipsis;
							} catch (Exception e) {
							}
						}
						continue;
					}
				}
				if (-1 == start) {
					currentWidth += 0xff & glyphAdvances[TooltipRenderer.charToByte(char1, 1694695096) & 0xff];
					if (kerning != null && -1 != previousChar) currentWidth += kerning[previousChar][char1];
					previousChar = char1;
					int sum = currentWidth;
					// Adds the kerning between this glyph and the '.' the ellipsis starts with, so
					// the join is included in the fit test.
					if (kerning != null) sum += kerning[char1]['.'];
					if (sum > maxWidth) return code + ellipsis;
					// Entity tags reach here after substitution, so the prefix ends after their
					// closing '>' and is never cut inside a tag.
					code = string.substring(0, 1 + index);
				}
			}
		}
		// Reached only when no glyph or icon pushed the running width past the reduced budget.
		return string;
	}

	/**
	 * Wraps with the break space trimmed from each line end; the line count is returned and the
	 * lines are written into outputLines.
	 */
	public int wrapText(String text, int[] maxWidths, String[] outputLines, InlineIcon[] icons, short dummy) {
		return layoutLines(text, maxWidths, outputLines, icons, true, -1365515457);
	}

	/**
	 * Splits text into lines no wider than the limits and returns the line count, or 0 for null
	 * text or once outputArray fills. Each line is a substring of the input and keeps its markup.
	 * Line i uses lineWidthLimits[i], and the last entry serves every later line; a null array
	 * turns off width wrapping, so only "<br>" splits. With trimLeadingSpace false, the lines
	 * joined together rebuild the whole input, which the caret methods depend on when they sum
	 * line lengths. With true, the space at each soft break is left out.
	 */
	int layoutLines(String inputString, int[] lineWidthLimits, String[] outputArray, InlineIcon[] icons, boolean trimLeadingSpace, int concatAnchor) {
		if (null == inputString) return 0;
		int currentLineWidth = 0;
		int lineStart = 0;
		int lastSpacePos = -1;
		int widthAtLastSpace = 0;
		int lineLengthAdjust = 0;
		int tagStart = -1;
		int lastCharCode = -1;
		int totalLines = 0;
		int strLen = inputString.length();
		for (int charPos = 0; charPos < strLen; ++charPos) {
			char character = inputString.charAt(charPos);
			// Tag detection compares the masked byte with 60 ('<') and 62 ('>').
			int c = TooltipRenderer.charToByte(character, 1694695096);
			c &= 0xff;
			int glyphWidth = 0;
			// Characters between '<' and '>' are skipped by the else-continue further down until
			// the tag closes.
			if (c == 60) tagStart = charPos;
			else {
				// where the line is cut if this glyph or tag overflows it
				int breakPos;
				if (tagStart != -1) {
					if (62 == c) {
						// For a tag, a hard break cuts before the '<', so the whole tag moves to
						// the next line.
						breakPos = tagStart;
						String tag = inputString.substring(tagStart + 1, charPos);
						tagStart = -1;
						// "<br>" ends the current line with the tag included, then resets the
						// width and break candidates for the next line.
						if (tag.equals("br")) {
							outputArray[totalLines] = inputString.substring(lineStart, 1 + charPos);
							totalLines++;
							// Filling the output array aborts with 0 rather than a partial count.
							if (totalLines >= outputArray.length) return 0;
							lineStart = charPos + 1;
							currentLineWidth = 0;
							lastSpacePos = -1;
							lastCharCode = -1;
							continue;
						} else if (tag.equals("lt")) {
							c = '<';
							glyphWidth += getGlyphAdvance(c, (byte) 36);
							if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("gt")) {
							c = '>';
							glyphWidth += getGlyphAdvance(c, (byte) 17);
							if (kerning != null && lastCharCode != -1) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("nbsp")) {
							c = '\u00a0';
							glyphWidth += getGlyphAdvance(c, (byte) 36);
							if (kerning != null && lastCharCode != -1) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("shy")) {
							c = '\u00ad';
							glyphWidth += getGlyphAdvance(c, (byte) 2);
							if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("times")) {
							c = '\u00d7';
							glyphWidth += getGlyphAdvance(c, (byte) 79);
							if (kerning != null && lastCharCode != -1) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("euro")) {
							// The euro code point is above 255, so its glyph index comes from the
							// same byte mapping used for plain characters.
							c = 0xff & TooltipRenderer.charToByte('\u20ac', 1694695096);
							glyphWidth += getGlyphAdvance(c, (byte) 55);
							if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("copy")) {
							c = '\u00a9';
							glyphWidth += getGlyphAdvance(c, (byte) 22);
							if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("reg")) {
							c = '\u00ae';
							glyphWidth += getGlyphAdvance(c, (byte) 51);
							if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.startsWith("img=") && null != icons) {
							try {
								int iconIndex = NumberParser.parseInt(tag.substring(4), (short) 12004);
								glyphWidth += icons[iconIndex].getWidth();
								lastCharCode = -1;
							} catch (Exception e) {
							}
						}
						// Clearing c after any tag, "<nbsp>" included, means no tag can be
						// recorded as a space (32) or hyphen (45) break point below.
						c = -1;
					} else continue;
				} else {
					// For a plain glyph, a hard break cuts right before this glyph.
					breakPos = charPos;
					glyphWidth += getGlyphAdvance(c, (byte) 76);
					if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
					lastCharCode = c;
				}
				// Items with zero width, such as unknown tags or zero-advance glyphs, never
				// trigger a break and never become break points.
				if (glyphWidth > 0) {
					currentLineWidth += glyphWidth;
					if (null != lineWidthLimits) {
						// The space's width is added before it is recorded, so widthAtLastSpace
						// includes it; an adjust of 1 drops the space from the emitted line.
						if (c == 32) {
							lastSpacePos = charPos;
							widthAtLastSpace = currentLineWidth;
							lineLengthAdjust = trimLeadingSpace ? 1 : 0;
						}
						if (currentLineWidth > lineWidthLimits[totalLines < lineWidthLimits.length ? totalLines : lineWidthLimits.length - 1]) {
							// Soft break after the last space or hyphen; the next line starts
							// after it and keeps only the width added since. Example: advances 10
							// and a 5-wide space, limit 30, "ab cd": the 'c' brings the width to
							// 35 > 30, so "ab" is emitted and the width becomes 35 - 25 = 10.
							if (lastSpacePos >= 0) {
								outputArray[totalLines] = inputString.substring(lineStart, lastSpacePos + 1 - lineLengthAdjust);
								++totalLines;
								if (totalLines >= outputArray.length) return 0;
								lineStart = 1 + lastSpacePos;
								lastSpacePos = -1;
								currentLineWidth -= widthAtLastSpace;
								lastCharCode = -1;
							} else {
								outputArray[totalLines] = inputString.substring(lineStart, breakPos);
								totalLines += 1;
								if (totalLines >= outputArray.length) return 0;
								lineStart = breakPos;
								lastSpacePos = -1;
								currentLineWidth = glyphWidth;
								lastCharCode = -1;
							}
						}
						// A hyphen is recorded after the overflow test, so it stays at the end of
						// its line (adjust 0), and a hyphen that overflows becomes a break point
						// on the new line.
						if (45 == c) {
							lastSpacePos = charPos;
							widthAtLastSpace = currentLineWidth;
							lineLengthAdjust = 0;
						}
					}
				}
			}
		}
		// Whatever follows the last break becomes the final line; text ending in "<br>" adds no
		// empty trailing line, so "a<br>" yields the single line "a<br>".
		if (inputString.length() > lineStart) {
			outputArray[totalLines] = inputString.substring(lineStart, inputString.length());
			totalLines++;
		}
		return totalLines;
	}

	/**
	 * Wraps the text, then measures each line with markup and returns the widest; null or empty
	 * text gives 0.
	 */
	public int measureMaxLineWidth(String text, int width, InlineIcon[] images, byte dummy) {
		int numLines = wrapText(text, new int[]{width}, lineBuffer, images, (short) 12406);
		int maxLineWidth = 0;
		for (int index = 0; index < numLines; ++index) {
			int lineWidth = measureWidth(lineBuffer[index], images, (short) -1145);
			if (maxLineWidth < lineWidth) maxLineWidth = lineWidth;
		}
		return maxLineWidth;
	}

	/**
	 * Reads the font file from the archive; returns null when the archive has no data, and the
	 * constructor throws on an unsupported format byte.
	 */
	public static ByteBuffer2 loadFont(Archive source, int archiveId, int fileId) {
		byte[] fileData = source.getFile(archiveId, fileId, -1530460063);
		if (null == fileData) return null;
		else return new ByteBuffer2(fileData);
	}

	/**
	 * Same height formula as getTextHeight.
	 */
	public int computeWrappedHeight(String text, int width, int lineHeight, InlineIcon[] images, int dummy) {
		if (0 == lineHeight) lineHeight = spaceWidth * 1080793219;
		int numLines = wrapText(text, new int[]{width}, lineBuffer, images, (short) 23287);
		return ascent * 149095545 + descent * 1387666535 + (numLines - 1) * lineHeight;
	}

	/**
	 * Same as wrapText: trimmed layout into a caller-supplied array.
	 */
	public int wrapTextLines(String text, int[] maxWidths, String[] outputLines, InlineIcon[] icons) {
		return layoutLines(text, maxWidths, outputLines, icons, true, -1365515457);
	}

	/**
	 * Maps a point inside a wrapped block to a character offset in the full text. y divided by
	 * lineHeight picks the line, clamped to the first and last lines. The loop then grows a prefix
	 * of that line until its width reaches targetX, and the nearer of the last two boundaries is
	 * chosen. Example: line "abc" with advances of 10 and targetX 14 stops at widths 10 and 20; 14
	 * - 10 < 20 - 14, so the index is 1.
	 */
	public int getCharIndexAtOffset(String text, int maxWidth, int lineHeight, int targetX, int y, InlineIcon[] icons, int dummy) {
		if (lineHeight == 0) lineHeight = 1080793219 * spaceWidth;
		// An untrimmed layout, so the line lengths added at the end sum to offsets in the original
		// text.
		int numLines = layoutLines(text, new int[]{maxWidth}, lineBuffer, icons, false, -1365515457);
		if (0 == numLines) return 0;
		if (y < 0) y = 0;
		y /= lineHeight;
		if (y >= numLines) y = numLines - 1;
		String line = lineBuffer[y];
		int charIndex = 0;
		int previousWidth = 0;
		int currentWidth = 0;
		for (; currentWidth < targetX && charIndex < line.length(); charIndex++, currentWidth = measureWidth(line.substring(0, charIndex), icons, (short) -11398)) previousWidth = currentWidth;
		// Puts the index before a trailing "<br>" instead of after the tag's text.
		if (charIndex == line.length() && line.endsWith("<br>")) charIndex -= 4;
		if (targetX - previousWidth < currentWidth - targetX) charIndex--;
		// Adds the lengths of the earlier lines to turn the in-line index into an index in the
		// whole text.
		for (int lineIndex = 0; lineIndex < y; ++lineIndex)charIndex += lineBuffer[lineIndex].length();
		return charIndex;
	}

	/**
	 * Same as loadFont apart from the constant passed to getFile.
	 */
	public static ByteBuffer2 loadFontVariant(Archive source, int archiveId, int fileId) {
		byte[] fileData = source.getFile(archiveId, fileId, 1007232470);
		if (null == fileData) return null;
		else return new ByteBuffer2(fileData);
	}

	/**
	 * Same as loadFont apart from the constant passed to getFile.
	 */
	public static ByteBuffer2 loadFontVariantBold(Archive source, int archiveId, int fileId) {
		byte[] fileData = source.getFile(archiveId, fileId, 401774758);
		if (null == fileData) return null;
		else return new ByteBuffer2(fileData);
	}

	/**
	 * Each entry i has a row of signed bytes starting at position offsets[i] and running ranges[i]
	 * long. Over the positions the two entries share, the minimum of set2[x] plus set1[y] is
	 * taken, starting from the smaller of the two heights, and the negation is returned. Example:
	 * heights 8 and 6 start the minimum at 6, shared sums 4 and 3 lower it to 3, and the result is
	 * -3; with no shared positions the result is -6.
	 */
	static int computeMinOverlapScore(byte[][] set1, byte[][] set2, int[] offsets, byte[] heights, int[] ranges, int x, int y) {
		int offsetX = offsets[x];
		int boundX = offsetX + ranges[x];
		int offsetY = offsets[y];
		int boundY = offsetY + ranges[y];
		int offset = offsetX;
		if (offsetY > offsetX) offset = offsetY;
		int bound = boundX;
		if (boundY < boundX) bound = boundY;
		int minScore = heights[x] & 0xff;
		if ((heights[y] & 0xff) < minScore) minScore = heights[y] & 0xff;
		byte[] lineX = set2[x];
		byte[] lineY = set1[y];
		// Both indices begin at the first shared position, measured from each entry's own start.
		int indexX = offset - offsetX;
		int indexY = offset - offsetY;
		for (int index = offset; index < bound; ++index) {
			int currentScore = lineX[indexX++] + lineY[indexY++];
			if (minScore > currentScore) minScore = currentScore;
		}
		// In two's complement, ~minScore + 1 equals -minScore.
		return ~minScore + 1;
	}

	/**
	 * Loads the font from a flat file id; returns null when the archive has no data.
	 */
	public static ByteBuffer2 loadFontById(Archive source, int fileId) {
		byte[] fileData = source.getFlatFile(fileId, 939810540);
		if (null == fileData) return null;
		else return new ByteBuffer2(fileData);
	}

	/**
	 * Same truncation as truncateWithEllipsis: the longest prefix that fits together with "..."
	 * and the kerning to '.'.
	 */
	public String truncateText(String inputString, int maxWidth, InlineIcon[] iconArray) {
		if (measureWidth(inputString, iconArray, (short) -3587) <= maxWidth) return inputString;
		String truncateAppend = "...";
		maxWidth -= measureWidth(truncateAppend, null, (short) -7360);
		int tagStart = -1;
		int charCode = -1;
		int width = 0;
		int inputLen = inputString.length();
		String truncated = "";
		for (int pos = 0; pos < inputLen; ++pos) {
			char currentChar = inputString.charAt(pos);
			if ('<' == currentChar) tagStart = pos;
			else {
				if ('>' == currentChar && -1 != tagStart) {
					String tagName = inputString.substring(tagStart + 1, pos);
					tagStart = -1;
					if (tagName.equals("lt")) currentChar = '<';
					else if (tagName.equals("gt")) currentChar = '>';
					else if (tagName.equals("nbsp")) currentChar = '\u00a0';
					else if (tagName.equals("shy")) currentChar = '\u00ad';
					else if (tagName.equals("times")) currentChar = '\u00d7';
					else if (tagName.equals("euro")) currentChar = '\u20ac';
					else if (tagName.equals("copy")) currentChar = '\u00a9';
					else if (tagName.equals("reg")) currentChar = '\u00ae';
					else {
						if (tagName.startsWith("img=") && null != iconArray) {
							try {
								int iconIdx = NumberParser.parseInt(tagName.substring(4), (short) -4655);
								width += iconArray[iconIdx].getWidth();
								charCode = -1;
								if (width <= maxWidth) truncated = inputString.substring(0, 1 + pos);
								else return truncated + truncateAppend;
							} catch (Exception e) {
							}
						}
						continue;
					}
				}
				if (-1 == tagStart) {
					width += 0xff & glyphAdvances[0xff & TooltipRenderer.charToByte(currentChar, 1694695096)];
					if (kerning != null && -1 != charCode) width += kerning[charCode][currentChar];
					charCode = currentChar;
					int totalPlusEllipsis = width;
					if (kerning != null) totalPlusEllipsis += kerning[currentChar]['.'];
					if (totalPlusEllipsis > maxWidth) return truncated + truncateAppend;
					truncated = inputString.substring(0, pos + 1);
				}
			}
		}
		return inputString;
	}

	/**
	 * Same computation as computeMinOverlapScore: the negated minimum of summed signed rows over
	 * the shared span, capped by the smaller height.
	 */
	static int computeOverlapMinimum(byte[][] topData, byte[][] bottomData, int[] startPositions, byte[] cutLengths, int[] ascenders, int index1, int index2) {
		int topStart = startPositions[index1];
		int topEnd = topStart + ascenders[index1];
		int bottomStart = startPositions[index2];
		int bottomEnd = bottomStart + ascenders[index2];
		int minRow = topStart;
		if (bottomStart > topStart) minRow = bottomStart;
		int maxRow = topEnd;
		if (bottomEnd < topEnd) maxRow = bottomEnd;
		int minValue = 0xff & cutLengths[index1];
		if ((0xff & cutLengths[index2]) < minValue) minValue = 0xff & cutLengths[index2];
		byte[] topRows = bottomData[index1];
		byte[] bottomRows = topData[index2];
		int topOffset = -topStart + minRow;
		int bottomOffset = -bottomStart + minRow;
		for (int row = minRow; row < maxRow; ++row) {
			int combined = bottomRows[bottomOffset++] + topRows[topOffset++];
			if (combined < minValue) minValue = combined;
		}
		return -minValue;
	}

	/**
	 * Same computation as computeOverlapMinimum.
	 */
	static int computeOverlapMinimumAlt(byte[][] topData, byte[][] bottomData, int[] startPositions, byte[] cutLengths, int[] ascenders, int index1, int index2) {
		int topStart = startPositions[index1];
		int topEnd = topStart + ascenders[index1];
		int bottomStart = startPositions[index2];
		int bottomEnd = bottomStart + ascenders[index2];
		int minRow = topStart;
		if (bottomStart > topStart) minRow = bottomStart;
		int maxRow = topEnd;
		if (bottomEnd < topEnd) maxRow = bottomEnd;
		int minValue = 0xff & cutLengths[index1];
		if ((0xff & cutLengths[index2]) < minValue) minValue = 0xff & cutLengths[index2];
		byte[] topRows = bottomData[index1];
		byte[] bottomRows = topData[index2];
		int topOffset = -topStart + minRow;
		int bottomOffset = -bottomStart + minRow;
		for (int row = minRow; row < maxRow; ++row) {
			int combined = bottomRows[bottomOffset++] + topRows[topOffset++];
			if (combined < minValue) minValue = combined;
		}
		return -minValue;
	}

	/**
	 * Kerning lookup; 0 when the font has no table.
	 */
	public int getKerningPair(int leftCharCode, char rightChar) {
		if (kerning != null) return kerning[leftCharCode][rightChar];
		else return 0;
	}

	/**
	 * Unsigned advance for a glyph byte.
	 */
	public int getGlyphWidth(int charCode) {
		return glyphAdvances[charCode] & 0xff;
	}

	public int getGlyphAdvance(int charCode) {
		return glyphAdvances[charCode] & 0xff;
	}

	/**
	 * Width of text with markup but without icons, so "<img=N>" tags add nothing.
	 */
	public int getStringWidth(String text) {
		return measureWidth(text, null, (short) 540);
	}

	/**
	 * Same truncation as truncateWithEllipsis.
	 */
	public String truncateWithSuffix(String text, int maxWidth, InlineIcon[] icons) {
		if (measureWidth(text, icons, (short) -10914) <= maxWidth) return text;
		String suffix = "...";
		maxWidth -= measureWidth(suffix, null, (short) -1542);
		int tagStart = -1;
		int charCode = -1;
		int width = 0;
		int textLength = text.length();
		String truncated = "";
		for (int index = 0; index < textLength; ++index) {
			char currentChar = text.charAt(index);
			if ('<' == currentChar) tagStart = index;
			else {
				if ('>' == currentChar && -1 != tagStart) {
					String tagName = text.substring(tagStart + 1, index);
					tagStart = -1;
					if (tagName.equals("lt")) currentChar = '<';
					else if (tagName.equals("gt")) currentChar = '>';
					else if (tagName.equals("nbsp")) currentChar = '\u00a0';
					else if (tagName.equals("shy")) currentChar = '\u00ad';
					else if (tagName.equals("times")) currentChar = '\u00d7';
					else if (tagName.equals("euro")) currentChar = '\u20ac';
					else if (tagName.equals("copy")) currentChar = '\u00a9';
					else if (tagName.equals("reg")) currentChar = '\u00ae';
					else {
						if (tagName.startsWith("img=") && null != icons) {
							try {
								int iconIndex = NumberParser.parseInt(tagName.substring(4), (short) 11585);
								width += icons[iconIndex].getWidth();
								charCode = -1;
								if (width <= maxWidth) truncated = text.substring(0, 1 + index);
								else return truncated + suffix;
							} catch (Exception e) {
							}
						}
						continue;
					}
				}
				if (-1 == tagStart) {
					width += 0xff & glyphAdvances[0xff & TooltipRenderer.charToByte(currentChar, 1694695096)];
					if (kerning != null && -1 != charCode) width += kerning[charCode][currentChar];
					charCode = currentChar;
					int totalWidth = width;
					if (kerning != null) totalWidth += kerning[currentChar]['.'];
					if (totalWidth > maxWidth) return truncated + suffix;
					truncated = text.substring(0, index + 1);
				}
			}
		}
		return text;
	}

	/**
	 * Same height formula as getTextHeight.
	 */
	public int getWrappedTextHeight(String text, int width, int lineHeight, InlineIcon[] icons) {
		if (lineHeight == 0) lineHeight = 1080793219 * spaceWidth;
		int numLines = wrapText(text, new int[]{width}, lineBuffer, icons, (short) 19267);
		return 149095545 * ascent + 1387666535 * descent + (numLines - 1) * lineHeight;
	}

	/**
	 * Same truncation as truncateWithEllipsis; 46 is the code of '.', so the kerning checked is
	 * again the join to the ellipsis.
	 */
	public String truncateToWidth(String text, int maxWidth, InlineIcon[] icons) {
		if (measureWidth(text, icons, (short) -7315) <= maxWidth) return text;
		String suffix = "...";
		maxWidth -= measureWidth(suffix, null, (short) -1729);
		int tagStart = -1;
		int charCode = -1;
		int width = 0;
		int textLength = text.length();
		String truncated = "";
		for (int index = 0; index < textLength; ++index) {
			char currentChar = text.charAt(index);
			if ('<' == currentChar) tagStart = index;
			else {
				if ('>' == currentChar && -1 != tagStart) {
					String tagName = text.substring(tagStart + 1, index);
					tagStart = -1;
					if (tagName.equals("lt")) currentChar = '<';
					else if (tagName.equals("gt")) currentChar = '>';
					else if (tagName.equals("nbsp")) currentChar = '\u00a0';
					else if (tagName.equals("shy")) currentChar = '\u00ad';
					else if (tagName.equals("times")) currentChar = '\u00d7';
					else if (tagName.equals("euro")) currentChar = '\u20ac';
					else if (tagName.equals("copy")) currentChar = '\u00a9';
					else if (tagName.equals("reg")) currentChar = '\u00ae';
					else {
						if (tagName.startsWith("img=") && null != icons) {
							try {
								int iconIndex = NumberParser.parseInt(tagName.substring(4), (short) 13820);
								width += icons[iconIndex].getWidth();
								charCode = -1;
								if (width <= maxWidth) truncated = text.substring(0, 1 + index);
								else return truncated + suffix;
							} catch (Exception e) {
							}
						}
						continue;
					}
				}
				if (-1 == tagStart) {
					width += 0xff & glyphAdvances[0xff & TooltipRenderer.charToByte(currentChar, 1694695096)];
					if (kerning != null && -1 != charCode) width += kerning[charCode][currentChar];
					charCode = currentChar;
					int totalWidth = width;
					if (kerning != null) totalWidth += kerning[currentChar][46];
					if (totalWidth > maxWidth) return truncated + suffix;
					truncated = text.substring(0, index + 1);
				}
			}
		}
		return text;
	}

	/**
	 * Width of the text with icons disabled, as in getStringWidth.
	 */
	public int getStringWidthSimple(String text, byte dummy) {
		return measureWidth(text, null, (short) -2401);
	}

	/**
	 * Returns 0 both for null text and for text that fills all 100 lineBuffer slots.
	 */
	public int countWrappedLines(String text, int width, InlineIcon[] images, int dummy) {
		return wrapText(text, new int[]{width}, lineBuffer, images, (short) 14508);
	}

	public Point getCaretPosition(String text, int maxWidth, int lineHeight, int charIndex, InlineIcon[] icons, int dummy) {
		// The zero-lineHeight fallback comes after this return, so a lineHeight of 0 here gives y
		// equal to just the ascent term.
		if (charIndex <= 0) return new Point(0, lineHeight + ascent * 149095545);
		if (charIndex > text.length()) charIndex = text.length();
		if (0 == lineHeight) lineHeight = 1080793219 * spaceWidth;
		int numLines = layoutLines(text, new int[]{maxWidth}, lineBuffer, icons, false, -1365515457);
		int lineLength = 0;
		int currentLine = 0;
		int curLen = 0;
		while (true) {
			// Returns null when no line holds the index, for example when the layout returned 0.
			if (currentLine >= numLines) return null;
			curLen = lineBuffer[currentLine].length();
			if (curLen + lineLength > charIndex) break;
			// An index at the very end of the text belongs to the last line rather than past it.
			if (currentLine == numLines - 1 && charIndex == text.length()) break;
			lineLength += curLen;
			++currentLine;
		}
		String prefix = text.substring(lineLength, charIndex);
		// The prefix ends in "<br>" only on the last line, for example "a<br>" with index 5; the
		// caret then moves to x 0 on the following line.
		if (prefix.endsWith("<br>")) {
			prefix = "";
			lineLength += curLen;
			++currentLine;
		}
		int x = measureWidth(prefix, icons, (short) -7199);
		// y is a baseline: whole lines above times lineHeight, plus the ascent term.
		int y = currentLine * lineHeight + ascent * 149095545;
		return new Point(x, y);
	}

	/**
	 * Line breaking like layoutLines, with the same rules for tags, break candidates, width limits
	 * and the 0 returned when the output array fills.
	 */
	int computeLineBreaks(String inputString, int[] lineWidthLimits, String[] outputArray, InlineIcon[] icons, boolean trimLeadingSpace) {
		if (null == inputString) return 0;
		int currentLineWidth = 0;
		int lineStart = 0;
		int lastSpacePos = -1;
		int widthAtLastSpace = 0;
		int lineLengthAdjust = 0;
		int tagStart = -1;
		int lastCharCode = -1;
		int totalLines = 0;
		int strLen = inputString.length();
		for (int charPos = 0; charPos < strLen; ++charPos) {
			char character = inputString.charAt(charPos);
			int c = TooltipRenderer.charToByte(character, 1694695096);
			c &= 0xff;
			int glyphWidth = 0;
			if (c == 60) tagStart = charPos;
			else {
				// where the line is cut if this glyph or tag overflows it
				int breakPos;
				if (tagStart != -1) {
					if (62 == c) {
						breakPos = tagStart;
						String tag = inputString.substring(tagStart + 1, charPos);
						tagStart = -1;
						if (tag.equals("br")) {
							outputArray[totalLines] = inputString.substring(lineStart, 1 + charPos);
							totalLines++;
							if (totalLines >= outputArray.length) return 0;
							lineStart = charPos + 1;
							currentLineWidth = 0;
							lastSpacePos = -1;
							lastCharCode = -1;
							continue;
						} else if (tag.equals("lt")) {
							c = '<';
							glyphWidth += getGlyphAdvance(c, (byte) 72);
							if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("gt")) {
							c = '>';
							glyphWidth += getGlyphAdvance(c, (byte) 26);
							if (kerning != null && lastCharCode != -1) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("nbsp")) {
							c = '\u00a0';
							glyphWidth += getGlyphAdvance(c, (byte) 116);
							if (kerning != null && lastCharCode != -1) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("shy")) {
							c = '\u00ad';
							glyphWidth += getGlyphAdvance(c, (byte) 62);
							if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("times")) {
							c = '\u00d7';
							glyphWidth += getGlyphAdvance(c, (byte) 92);
							if (kerning != null && lastCharCode != -1) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("euro")) {
							c = '\u20ac';
							glyphWidth += getGlyphAdvance(c, (byte) 112);
							if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("copy")) {
							c = '\u00a9';
							glyphWidth += getGlyphAdvance(c, (byte) 65);
							if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.equals("reg")) {
							c = '\u00ae';
							glyphWidth += getGlyphAdvance(c, (byte) 56);
							if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
							lastCharCode = c;
						} else if (tag.startsWith("img=") && null != icons) {
							try {
								int iconIndex = NumberParser.parseInt(tag.substring(4), (short) 4302);
								glyphWidth += icons[iconIndex].getWidth();
								lastCharCode = -1;
							} catch (Exception e) {
							}
						}
						c = -1;
					} else continue;
				} else {
					breakPos = charPos;
					glyphWidth += getGlyphAdvance(c, (byte) 120);
					if (kerning != null && -1 != lastCharCode) glyphWidth += kerning[lastCharCode][c];
					lastCharCode = c;
				}
				if (glyphWidth > 0) {
					currentLineWidth += glyphWidth;
					if (null != lineWidthLimits) {
						if (c == 32) {
							lastSpacePos = charPos;
							widthAtLastSpace = currentLineWidth;
							lineLengthAdjust = trimLeadingSpace ? 1 : 0;
						}
						if (currentLineWidth > lineWidthLimits[totalLines < lineWidthLimits.length ? totalLines : lineWidthLimits.length - 1]) {
							if (lastSpacePos >= 0) {
								outputArray[totalLines] = inputString.substring(lineStart, lastSpacePos + 1 - lineLengthAdjust);
								++totalLines;
								if (totalLines >= outputArray.length) return 0;
								lineStart = 1 + lastSpacePos;
								lastSpacePos = -1;
								currentLineWidth -= widthAtLastSpace;
								lastCharCode = -1;
							} else {
								outputArray[totalLines] = inputString.substring(lineStart, breakPos);
								totalLines += 1;
								if (totalLines >= outputArray.length) return 0;
								lineStart = breakPos;
								lastSpacePos = -1;
								currentLineWidth = glyphWidth;
								lastCharCode = -1;
							}
						}
						if (45 == c) {
							lastSpacePos = charPos;
							widthAtLastSpace = currentLineWidth;
							lineLengthAdjust = 0;
						}
					}
				}
			}
		}
		if (inputString.length() > lineStart) {
			outputArray[totalLines] = inputString.substring(lineStart, inputString.length());
			totalLines++;
		}
		return totalLines;
	}

	/**
	 * Wraps and returns the widest line's measured width, as in measureMaxLineWidth.
	 */
	public int getWrappedMaxWidth(String text, int maxWidth, InlineIcon[] images) {
		int numLines = wrapText(text, new int[]{maxWidth}, lineBuffer, images, (short) 30742);
		int maxLineWidth = 0;
		for (int i = 0; i < numLines; ++i) {
			int lineWidth = measureWidth(lineBuffer[i], images, (short) -14460);
			if (lineWidth > maxLineWidth) maxLineWidth = lineWidth;
		}
		return maxLineWidth;
	}

	/**
	 * Same as getWrappedMaxWidth.
	 */
	public int getMaxWrappedLineWidth(String text, int bounds, InlineIcon[] icons) {
		int numLines = wrapText(text, new int[]{bounds}, lineBuffer, icons, (short) 29977);
		int maxWidth = 0;
		for (int index = 0; index < numLines; ++index) {
			int currentWidth = measureWidth(lineBuffer[index], icons, (short) -29821);
			if (currentWidth > maxWidth) maxWidth = currentWidth;
		}
		return maxWidth;
	}

	/**
	 * Same as getWrappedMaxWidth.
	 */
	public int getWrappedLineMaxWidth(String text, int wrapWidth, InlineIcon[] icons) {
		int numLines = wrapText(text, new int[]{wrapWidth}, lineBuffer, icons, (short) 32421);
		int maxWidth = 0;
		for (int lineIndex = 0; lineIndex < numLines; ++lineIndex) {
			int currentWidth = measureWidth(lineBuffer[lineIndex], icons, (short) -19255);
			if (currentWidth > maxWidth) maxWidth = currentWidth;
		}
		return maxWidth;
	}

	/**
	 * Line count at a single width; the lines are left in lineBuffer.
	 */
	public int wrapTextSimple(String text, int maxWidth, InlineIcon[] icons) {
		return wrapText(text, new int[]{maxWidth}, lineBuffer, icons, (short) 18714);
	}

	/**
	 * Same truncation as truncateWithEllipsis.
	 */
	public String truncateTextAt(String text, int maxWidth, InlineIcon[] icons) {
		if (measureWidth(text, icons, (short) -4650) <= maxWidth) return text;
		String suffix = "...";
		maxWidth -= measureWidth(suffix, null, (short) -19850);
		int tagStart = -1;
		int charCode = -1;
		int width = 0;
		int textLength = text.length();
		String truncated = "";
		for (int index = 0; index < textLength; ++index) {
			char currentChar = text.charAt(index);
			if ('<' == currentChar) tagStart = index;
			else {
				if ('>' == currentChar && -1 != tagStart) {
					String tagName = text.substring(tagStart + 1, index);
					tagStart = -1;
					if (tagName.equals("lt")) currentChar = '<';
					else if (tagName.equals("gt")) currentChar = '>';
					else if (tagName.equals("nbsp")) currentChar = '\u00a0';
					else if (tagName.equals("shy")) currentChar = '\u00ad';
					else if (tagName.equals("times")) currentChar = '\u00d7';
					else if (tagName.equals("euro")) currentChar = '\u20ac';
					else if (tagName.equals("copy")) currentChar = '\u00a9';
					else if (tagName.equals("reg")) currentChar = '\u00ae';
					else {
						if (tagName.startsWith("img=") && null != icons) {
							try {
								int iconIndex = NumberParser.parseInt(tagName.substring(4), (short) 11644);
								width += icons[iconIndex].getWidth();
								charCode = -1;
								if (width <= maxWidth) truncated = text.substring(0, 1 + index);
								else return truncated + suffix;
							} catch (Exception e) {
							}
						}
						continue;
					}
				}
				if (-1 == tagStart) {
					width += 0xff & glyphAdvances[0xff & TooltipRenderer.charToByte(currentChar, 1694695096)];
					if (kerning != null && -1 != charCode) width += kerning[charCode][currentChar];
					charCode = currentChar;
					int totalWidth = width;
					if (kerning != null) totalWidth += kerning[currentChar][46];
					if (totalWidth > maxWidth) return truncated + suffix;
					truncated = text.substring(0, index + 1);
				}
			}
		}
		return text;
	}

	/**
	 * Same height formula as getTextHeight.
	 */
	public int getTextBlockHeight(String text, int maxWidth, int lineHeight, InlineIcon[] icons) {
		if (lineHeight == 0) lineHeight = spaceWidth * 1080793219;
		int numLines = wrapText(text, new int[]{maxWidth}, lineBuffer, icons, (short) 25071);
		return ascent * 149095545 + descent * 1387666535 + (numLines - 1) * lineHeight;
	}

	/**
	 * Same height formula as getTextHeight.
	 */
	public int getTextBlockHeightAlt(String text, int maxWidth, int lineHeight, InlineIcon[] icons) {
		if (lineHeight == 0) lineHeight = spaceWidth * 1080793219;
		int numLines = wrapText(text, new int[]{maxWidth}, lineBuffer, icons, (short) 494);
		return ascent * 149095545 + descent * 1387666535 + (numLines - 1) * lineHeight;
	}

	/**
	 * Parses a font file: a format byte that must be 0, a kerning flag, 256 advances, then
	 * optional kerning data, then four unsigned bytes of which the first two are discarded and the
	 * last two become ascent and descent. Any other format byte throws a RuntimeException with an
	 * empty message.
	 */
	ByteBuffer2(byte[] bytes) {
		PacketBuffer buffer = new PacketBuffer(bytes);
		int formatVersion = buffer.readUnsignedByte((byte) 24);
		if (formatVersion != 0) {
			throw new RuntimeException("");
		} else {
			boolean hasKerning = 1 == buffer.readUnsignedByte((byte) 91);
			glyphAdvances = new byte[256];
			buffer.readBytes(glyphAdvances, 0, 256, -437410480);
			if (hasKerning) {
				// For each of the 256 entries, a row length and a starting position, which serve
				// as the ranges and offsets for the overlap computation.
				int[] kerningRowCount = new int[256];
				int[] kerningBase = new int[256];
				for (int index = 0; index < 256; ++index) kerningRowCount[index] = buffer.readUnsignedByte((byte) 96);
				for (int index = 0; index < 256; ++index) kerningBase[index] = buffer.readUnsignedByte((byte) 22);
				byte[][] previousChars = new byte[256][];
				for (int row = 0; row < 256; ++row) {
					previousChars[row] = new byte[kerningRowCount[row]];
					byte value = 0;
					// Rows are delta encoded: each stored byte adds to a running total that wraps
					// as a byte, so stored 3, 2, -1 decode to 3, 5, 4.
					for (int col = 0; col < previousChars[row].length; ++col) {
						value = (byte) (value + buffer.readByte(-692496764));
						previousChars[row][col] = value;
					}
				}
				byte[][] currentChars = new byte[256][];
				for (int row = 0; row < 256; ++row) {
					currentChars[row] = new byte[kerningRowCount[row]];
					byte value = 0;
					for (int col = 0; col < currentChars[row].length; ++col) {
						value = (byte) (value + buffer.readByte(-692496764));
						currentChars[row][col] = value;
					}
				}
				// spaces (32) and non-breaking spaces (160) get no kerning
				kerning = new byte[256][256];
				for (int leftChar = 0; leftChar < 256; ++leftChar) {
					if (32 != leftChar && leftChar != 160) {
						// Every pair in which neither glyph is a space or non-breaking space gets
						// the value computed by LinkedNodeIterator.computeOverlapCost from both
						// row sets, the positions, the advances and the row lengths, narrowed to a
						// byte.
						for (int rightChar = 0; rightChar < 256; ++rightChar) if (rightChar != 32 && rightChar != 160) kerning[leftChar][rightChar] = (byte) LinkedNodeIterator.computeOverlapCost(previousChars, currentChars, kerningBase, glyphAdvances, kerningRowCount, leftChar, rightChar, -1984079464);
					}
				}
				// With kerning, the space width comes from entry 32's starting position plus its
				// row length instead of a stored byte.
				spaceWidth = (kerningBase[32] + kerningRowCount[32]) * 1477146155;
			} else spaceWidth = buffer.readUnsignedByte((byte) 20) * 1477146155;
			// Two bytes are read and discarded only to reach the ascent and descent bytes.
			buffer.readUnsignedByte((byte) 89);
			buffer.readUnsignedByte((byte) 38);
			ascent = buffer.readUnsignedByte((byte) 111) * -2013518391;
			descent = buffer.readUnsignedByte((byte) 107) * 545865559;
		}
	}

	/**
	 * Same trimmed layout as wrapText.
	 */
	public int breakLines(String text, int[] maxWidths, String[] outputLines, InlineIcon[] icons) {
		return layoutLines(text, maxWidths, outputLines, icons, true, -1365515457);
	}

	/**
	 * Same caret computation as getCaretPosition.
	 */
	public Point getCaretPoint(String text, int maxWidth, int lineHeight, int charIndex, InlineIcon[] icons) {
		if (charIndex <= 0) return new Point(0, lineHeight + ascent * 149095545);
		if (charIndex > text.length()) charIndex = text.length();
		if (0 == lineHeight) lineHeight = 1080793219 * spaceWidth;
		int numLines = layoutLines(text, new int[]{maxWidth}, lineBuffer, icons, false, -1365515457);
		int lineLength = 0;
		int currentLine = 0;
		int curLen = 0;
		while (true) {
			if (currentLine >= numLines) return null;
			curLen = lineBuffer[currentLine].length();
			if (curLen + lineLength > charIndex) break;
			if (currentLine == numLines - 1 && charIndex == text.length()) break;
			lineLength += curLen;
			++currentLine;
		}
		String prefix = text.substring(lineLength, charIndex);
		if (prefix.endsWith("<br>")) {
			prefix = "";
			lineLength += curLen;
			++currentLine;
		}
		int x = measureWidth(prefix, icons, (short) -18058);
		int y = currentLine * lineHeight + ascent * 149095545;
		return new Point(x, y);
	}

	/**
	 * Same hit test as getCharIndexAtOffset, but the lines come from wrapText.
	 */
	public int getCharIndexAt(String text, int maxWidth, int lineHeight, int targetX, int y, InlineIcon[] icons) {
		if (lineHeight == 0) lineHeight = 1080793219 * spaceWidth;
		int numLines = wrapText(text, new int[]{maxWidth}, lineBuffer, icons, (short) 3824);
		if (0 == numLines) return 0;
		if (y < 0) y = 0;
		y /= lineHeight;
		if (y >= numLines) y = numLines - 1;
		String line = lineBuffer[y];
		int charIndex = 0;
		int previousWidth = 0;
		int currentWidth = 0;
		for (; currentWidth < targetX && charIndex < line.length(); charIndex++, currentWidth = measureWidth(line.substring(0, charIndex), icons, (short) -4497)) previousWidth = currentWidth;
		if (charIndex == line.length() && line.endsWith("<br>")) charIndex -= 4;
		if (targetX - previousWidth < currentWidth - targetX) charIndex--;
		for (int lineIndex = 0; lineIndex < y; ++lineIndex) charIndex += lineBuffer[lineIndex].length();
		return charIndex;
	}

	/**
	 * Same hit test as getCharIndexAt.
	 */
	public int getCharIndexAtPoint(String text, int maxWidth, int lineHeight, int targetX, int y, InlineIcon[] icons) {
		if (lineHeight == 0) lineHeight = 1080793219 * spaceWidth;
		int numLines = wrapText(text, new int[]{maxWidth}, lineBuffer, icons, (short) 28352);
		if (0 == numLines) return 0;
		if (y < 0) y = 0;
		y /= lineHeight;
		if (y >= numLines) y = numLines - 1;
		String line = lineBuffer[y];
		int charIndex = 0;
		int previousWidth = 0;
		int currentWidth = 0;
		for (; currentWidth < targetX && charIndex < line.length(); charIndex++, currentWidth = measureWidth(line.substring(0, charIndex), icons, (short) -20890)) previousWidth = currentWidth;
		if (charIndex == line.length() && line.endsWith("<br>")) charIndex -= 4;
		if (targetX - previousWidth < currentWidth - targetX) charIndex--;
		for (int lineIndex = 0; lineIndex < y; ++lineIndex) charIndex += lineBuffer[lineIndex].length();
		return charIndex;
	}

	/**
	 * Draws a console overlay 350 pixels tall. It fills the area with color 0x332277 whose alpha
	 * comes from DevConsole.alpha, draws a scroll bar and the visible history lines, then a
	 * separator, the "--> " input prompt and a blinking caret, and finally resets the clip and
	 * calls DrawHooks.afterConsole. History lines are drawn upward from just above the input area,
	 * so the line at scrollOffset sits lowest.
	 */
	static void drawConsole(RenderToolkit toolkit, int dummy) {
		toolkit.setClip(0, 0, CanvasException.canvasWidth * 1466617077, 350);
		toolkit.fillRect(0, 0, CanvasException.canvasWidth * 1466617077, 350, -677389141 * DevConsole.alpha << 24 | 0x332277, 1);
		// The number of history lines that fit in the 350-pixel area at the console's line height.
		int visibleLines = 350 / (DevConsole.lineHeight * -785579535);
		if (-547286631 * DevConsole.lineCount > 0) {
			// scroll bar
			int trackHeight = 346 - -785579535 * DevConsole.lineHeight - 4;
			// The thumb height is proportional to visible / (lineCount + visible - 1); a single
			// line gives a thumb that fills the whole track.
			int thumbHeight = visibleLines * trackHeight / (DevConsole.lineCount * -547286631 + visibleLines - 1);
			int thumbY = 4;
			// A scrollOffset of 0 puts the thumb at the bottom of the track (4 + track - thumb),
			// matching the lowest line being the one at scrollOffset.
			if (-547286631 * DevConsole.lineCount > 1) thumbY += (DevConsole.lineCount * -547286631 - 1 - 81661415 * DevConsole.scrollOffset) * (trackHeight - thumbHeight) / (DevConsole.lineCount * -547286631 - 1);
			toolkit.fillRect(1466617077 * CanvasException.canvasWidth - 16, thumbY, 12, thumbHeight, DevConsole.alpha * -677389141 << 24 | 0x332277, 2);
			for (int line = DevConsole.scrollOffset * 81661415; line < DevConsole.scrollOffset * 81661415 + visibleLines && line < -547286631 * DevConsole.lineCount; ++line) {
				// Each history line is split on '\b' into columns of equal width, and each column
				// is clipped to its own slot.
				String[] columns = StringSplitter.split(DevConsole.lines[line], '\b', -1776746620);
				int columnWidth = (CanvasException.canvasWidth * 1466617077 - 8 - 16) / columns.length;
				for (int column = 0; column < columns.length; ++column) {
					int columnX = columnWidth * column + 8;
					toolkit.setClip(columnX, 0, columnX + columnWidth - 8, 350);
					// Text is escaped before drawing so that its '<' characters are not read as
					// markup.
					OutputFontHolder.renderer.drawString(TagEscaper.escape(columns[column], -1781402976), columnX, 350 - -1530921627 * ConsoleLayout.inputAreaHeight - 2 - OutputFonts.metrics.descent * 1387666535 - DevConsole.lineHeight * -785579535 * (line - 81661415 * DevConsole.scrollOffset), -1, -16777216, 1271136306);
				}
			}
		}
		MovementType.font.drawStringRight("788 1", CanvasException.canvasWidth * 1466617077 - 25, 330, -1, -16777216, 1399776102);
		toolkit.setClip(0, 0, 1466617077 * CanvasException.canvasWidth, 350);
		toolkit.drawHorizontalLine(0, 350 - -1530921627 * ConsoleLayout.inputAreaHeight, CanvasException.canvasWidth * 1466617077, -1, (byte) 6);
		InputFonts.renderer.drawString("--> " + TagEscaper.escape(DevConsole.input, -1781402976), 10, 350 - 1387666535 * InputFonts.metrics.descent - 1, -1, -16777216, 1271136306);
		if (InputState.focused) {
			// blinking caret
			int caretColor = -1;
			// The caret color alternates over a 30-cycle period: -1 for cycles 0 to 15 and
			// 16777215 for cycles 16 to 29.
			if (client.loopCycle % 30 > 15) caretColor = 16777215;
			// The caret's x is 10 plus the width, in the input font's metrics, of the prompt and
			// escaped input up to the caret position, so it lines up with the drawn input text.
			toolkit.drawVerticalLine(10 + InputFonts.metrics.getStringWidthSimple("--> " + TagEscaper.escape(DevConsole.input, -1781402976).substring(0, -112893149 * DevConsole.caretPosition), (byte) 10), 350 - InputFonts.metrics.descent * 1387666535 - 11, 12, caretColor, -875388779);
		}
		toolkit.resetClip();
		DrawHooks.afterConsole(869382704);
	}

	/**
	 * Sets every slot of the container to item id -1 with amount 0; an id with no container is
	 * ignored. itemAmounts must be at least as long as itemIds.
	 */
	static void clearContainer(int containerId, boolean alternate, int dummy) {
		ItemContainer container = ItemContainers.get(containerId, alternate, -37096312);
		if (container != null) {
			for (int slot = 0; slot < container.itemIds.length; ++slot) {
				container.itemIds[slot] = -1;
				container.itemAmounts[slot] = 0;
			}
			return;
		}
	}

}
