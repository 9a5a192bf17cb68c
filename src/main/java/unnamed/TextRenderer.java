/*
 * Renders strings that carry inline angle-bracket markup: color, strike-through, underline and
 * shadow tags, line breaks, images and named characters. It also supports per-character offset
 * effects (waves, wobble, seeded shaking) and boxed layout with wrapping, vertical alignment,
 * horizontal alignment and justification. Public entry points work out a start position or offset
 * arrays, then hand each string or wrapped line to a scanning loop (drawFormatted, renderFormatted
 * or drawEffectText). These loops walk the characters, route tags to applyTag and emit glyphs
 * through the abstract hooks and lines through the surface. Wrapped lines pass through the static
 * lines buffer, and justified lines set justifySpacing just before drawing and clear it after.
 * Three static helpers at the end push values onto a ScriptState's stacks.
 */
package unnamed;

import java.util.Random;

/**
 * Draws markup text with a Viewport onto a RenderSurface, and subclasses supply the glyph
 * drawing. All color and justify state is static and shared by every instance, so one draw must
 * finish before another starts. Each public entry point resets that state through setColors before
 * drawing.
 */
public abstract class TextRenderer {

    /**
     * Shadow color saved by the last setColors call, holding 0 when that call got -1. The /shad
     * tag restores shadowColor from it, and br hands it back to setColors.
     */
    static int defaultShadowColor;
    public static final int ON = 1;
    public static final int OFF = 0;
    /**
     * Strike-through color. The draw loops skip the strike line when the value they read back is
     * -1, and setColors and /str both store this same starting constant.
     */
    static int strikeColor = 1486467155;
    public static final int NONE = 0;
    /**
     * Current glyph color with its alpha byte. The col=, /col, argb= and /argb tags change it
     * partway through a string, and image tags test its alpha to choose how the icon is drawn.
     */
    static int textColor;
    /**
     * Underline color. It uses the same off test as strikeColor and is reset by setColors and /u.
     */
    static int underlineColor = -1323960121;
    RenderSurface surface;
    Viewport font;
    /**
     * Current shadow color. A shadow glyph is drawn only while the alpha byte read from it is
     * nonzero, so storing 0 disables shadows.
     */
    static int shadowColor;
    /**
     * Sub-pixel carry, in 1/256 pixel, left over after each justified space. Only its low 8 bits
     * are kept, and setColors clears it.
     */
    static int justifyRemainder;
    /**
     * Extra width added to each space, in 1/256 pixel, for the line being justified. The draw
     * loops widen spaces only while the value they read is positive.
     */
    static int justifySpacing;
    /**
     * Text color saved by the last setColors call. The /col tag restores its RGB, and /argb and br
     * restore it whole.
     */
    static int defaultTextColor = 0;
    // Line buffer filled when text is broken into lines.
    static String[] lines;
    static int reservedValue;

    static {
        // All colors and justify values start at zero, and the shared line buffer holds 100
        // wrapped lines.
        textColor = 0;
        defaultShadowColor = 0;
        shadowColor = 0;
        justifySpacing = 0;
        justifyRemainder = 0;
        lines = new String[100];
    }

    /**
     * Centers text on x and bobs each character vertically on a sine wave whose height shrinks as
     * fade grows. The amplitude is 7 - fade/8, so fade 16 gives 5 pixels, and any fade above 56
     * gives a negative value that is clamped to 0, which draws the text flat. A null text draws
     * nothing.
     */
    public void drawFadingWave(String text, int x, int y, int color, int shadow, int phase, int fade) {
        if (text == null) {
            return;
        }
        setColors(color, shadow, 1354456570);
        double amplitude = 7.0 - fade / 8.0;
        if (amplitude < 0.0) {
            amplitude = 0.0;
        }
        int length = text.length();
        int[] yOffsets = new int[length];
        for (int index = 0; index < length; index++) {
            // Each character adds 1/1.5 radian and each phase step adds one radian. The int cast
            // truncates toward zero, so every offset lies within plus or minus the amplitude.
            yOffsets[index] = (int) (Math.sin(index / 1.5 + phase / 1.0) * amplitude);
        }
        // Centering halves the font's stringWidth of the whole string and ignores the vertical
        // offsets. For example, x 100 with width 60 starts drawing at 70.
        drawEffectText(text, x - font.stringWidth(text, (byte) 10) / 2, y, null, null, null, yOffsets, -130920742);
    }

    /**
     * Draws text with its left edge at x and its baseline at y, with no effects. A null text
     * returns whatever guard holds. Any RuntimeException is rethrown through ErrorWrapper with a
     * label naming this method.
     */
    public void drawString(String text, int x, int y, int color, int shadow, int guard) {
        try {
            if (null == text) {
                if (guard != 1271136306) {
                    return;
                }
                return;
            }
            setColors(color, shadow, 2051808612);
            // No icons or model are passed, and the guard is nonzero. drawFormatted returns at
            // once only for a guard of 0.
            drawFormatted(text, x, y, null, null, null, 0, 0, (byte) -16);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.m(").append(')').toString());
        }
    }

    /**
     * Performs the same reset as setColors but has no guard, so a shadow of -1 always becomes 0.
     * It also saves both colors as the defaults that later /col, /shad and br tags fall back to.
     */
    void resetColors(int color, int shadow) {
        strikeColor = 1486467155;
        underlineColor = -1323960121;
        textColor = (defaultTextColor = 1722131957 * color) * 501330541;
        justifySpacing = 0;
        justifyRemainder = 0;
        // -1 means no shadow. Storing 0 makes the alpha test in the draw loops come out zero, so
        // no shadow glyph is drawn.
        if (-1 == shadow) {
            shadow = 0;
        }
        shadowColor = (defaultShadowColor = shadow * 1330400219) * 1768368263;
    }

    /**
     * Centers text on x at baseline y. The trailing short is not read.
     */
    public void drawCentered(String text, int x, int y, int color, int shadow, short unused) {
        try {
            if (text == null) {
                return;
            }
            setColors(color, shadow, 1986382447);
            drawFormatted(text, x - font.stringWidth(text, (byte) 10) / 2, y, null, null, null, 0, 0, (byte) 66);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.d(").append(')').toString());
        }
    }

    /**
     * Lays the text out in the box through layoutAndDrawLines and returns the number of lines
     * drawn. It passes maxLines 0, which sets no line limit. The last parameter is not read.
     */
    public int drawParagraph(String text, int x, int y, int width, int height, int color, int shadow, int horizontalAlign,
            int verticalAlign, int lineHeight, SharedContext[] icons, int[] iconHeights, ModelData model, int modelX,
            int modelY, int unused) {
        try {
            return layoutAndDrawLines(text, x, y, width, height, color, shadow, horizontalAlign, verticalAlign, lineHeight,
                    0, icons, iconHeights, model, modelX, modelY, -269720952);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.y(").append(')').toString());
        }
    }

    /**
     * Draws text from x with a random sideways drift and a random alpha, both fixed by seed, so
     * the same seed redraws the same frame. Returns the number of pixels the drift added to the
     * text's width.
     */
    public int drawShaking(String text, int x, int y, int color, int shadow, Random random, int seed,
            SharedContext[] icons, int[] iconHeights) {
        if (text == null) {
            return 0;
        }
        // Reseeding makes the alpha and every offset depend only on seed. The caller's Random is
        // left advanced past the draws made here.
        random.setSeed(seed);
        // The alpha is 192 plus the low five bits of one draw, giving a range of 192 to 223. Low
        // bits 0x0a give 202.
        int alpha = 192 + (random.nextInt() & 0x1f);
        // The random alpha replaces the alpha of both colors, and only their low 24 RGB bits are
        // kept.
        setColors(alpha << 24 | color & 0xffffff, alpha << 24 | shadow & 0xffffff, 1862254959);
        int length = text.length();
        int[] xOffsets = new int[length];
        int offset = 0;
        for (int index = 0; index < length; index++) {
            // Each character is shifted by the drift so far, and the drift then grows by 1 when
            // the two low bits of the next draw are both 0, roughly one time in four. For four
            // characters whose draws end in bits 00, 01, 00 and 11, the offsets are 0, 1, 1 and 2,
            // and the method returns 2.
            xOffsets[index] = offset;
            if ((random.nextInt() & 3) == 0) {
                offset++;
            }
        }
        // No vertical offsets are used, and x is the left edge rather than the center.
        drawEffectText(text, x, y, icons, iconHeights, xOffsets, null, 381841957);
        // Callers can add this to stringWidth to get the drawn span, as drawShakingAligned does.
        return offset;
    }

    /**
     * Centers text on x with a vertical sine wave of amplitude 5. The guard must be 1: any other
     * value makes the loop throw on a nonempty string, and the throw is rethrown through
     * ErrorWrapper.
     */
    public void drawCenteredWave(String text, int x, int y, int color, int shadow, int phase, byte guard) {
        try {
            if (null == text) {
                if (guard != 1) {
                    return;
                }
                return;
            }
            setColors(color, shadow, 2091882069);
            int length = text.length();
            int[] yOffsets = new int[length];
            for (int index = 0; index < length; index++) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                // Each character adds half a radian and each phase step adds a fifth. Index 3 at
                // phase 5 gives sin(2.5) * 5, about 2.99, truncated to 2.
                yOffsets[index] = (int) (Math.sin(index / 2.0 + phase / 5.0) * 5.0);
            }
            drawEffectText(text, x - font.stringWidth(text, (byte) 10) / 2, y, null, null, null, yOffsets, 2331701);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.j(").append(')').toString());
        }
    }

    /**
     * Centers text and moves each character on both axes with two sine waves of amplitude 5. The
     * waves share the phase but change at different rates along the string.
     */
    public void drawCenteredWobble(String text, int x, int y, int color, int shadow, int phase, int guard) {
        try {
            if (text == null) {
                if (guard <= 1829748395) {
                    return;
                }
                return;
            }
            setColors(color, shadow, 1349232807);
            int length = text.length();
            int[] xOffsets = new int[length];
            int[] yOffsets = new int[length];
            for (int index = 0; index < length; index++) {
                // x moves a fifth of a radian per character and y a third, so the two offsets
                // drift out of step along the string.
                xOffsets[index] = (int) (Math.sin(index / 5.0 + phase / 5.0) * 5.0);
                yOffsets[index] = (int) (Math.sin(phase / 5.0 + index / 3.0) * 5.0);
            }
            // Centering ignores the x offsets, so the drawn text can sit up to 5 pixels off center
            // either way.
            drawEffectText(text, x - font.stringWidth(text, (byte) 10) / 2, y, null, null, xOffsets, yOffsets, -949209511);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.g(").append(')').toString());
        }
    }

    /**
     * Centers text on x with plain formatted drawing and no error wrapping.
     */
    public void drawCenteredText(String text, int x, int y, int color, int shadow) {
        if (text == null) {
            return;
        }
        setColors(color, shadow, 1033221914);
        drawFormatted(text, x - font.stringWidth(text, (byte) 10) / 2, y, null, null, null, 0, 0, (byte) 1);
    }

    /**
     * Draws the same seeded shaking text as drawShaking. A null text returns 0 when guard is
     * positive and throws otherwise, and the throw is rethrown through ErrorWrapper.
     */
    public int drawShakingChecked(String text, int x, int y, int color, int shadow, Random random, int seed,
            SharedContext[] icons, int[] iconHeights, byte guard) {
        try {
            if (text == null) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            random.setSeed(seed);
            int alpha = 192 + (random.nextInt() & 0x1f);
            setColors(alpha << 24 | color & 0xffffff, alpha << 24 | shadow & 0xffffff, 1001732855);
            int length = text.length();
            int[] xOffsets = new int[length];
            int offset = 0;
            for (int index = 0; index < length; index++) {
                xOffsets[index] = offset;
                if ((random.nextInt() & 3) == 0) {
                    offset++;
                }
            }
            drawEffectText(text, x, y, icons, iconHeights, xOffsets, null, -221505605);
            return offset;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.w(").append(')').toString());
        }
    }

    /**
     * Draws shaking text aligned inside a box. verticalAlign 1 means middle and 2 means bottom,
     * with anything else treated as top; horizontalAlign 1 means center and 2 means right, with
     * anything else treated as left. When bounds is given, it receives the text's left, top, width
     * and height. Returns the drift, as drawShaking does.
     */
    public int drawShakingAligned(String text, int x, int y, int width, int height, int color, int shadow,
            int horizontalAlign, int verticalAlign, Random random, int seed, int[] bounds, SharedContext[] icons,
            int[] iconHeights, int unused) {
        try {
            if (text == null) {
                return 0;
            }
            random.setSeed(seed);
            int alpha = 192 + (random.nextInt() & 0x1f);
            // A shadow of -1 is turned into 0 before the alpha is merged in. Merging first would
            // produce a nonzero alpha over white RGB, which setColors would not read as no shadow.
            setColors(alpha << 24 | color & 0xffffff, -1 == shadow ? 0 : alpha << 24 | shadow & 0xffffff, 1485044794);
            int length = text.length();
            int[] xOffsets = new int[length];
            int offset = 0;
            for (int index = 0; index < length; index++) {
                xOffsets[index] = offset;
                if ((random.nextInt() & 3) == 0) {
                    offset++;
                }
            }
            int drawX = x;
            // Top alignment puts the baseline one ascent below y.
            int drawY = y + 149095545 * font.ascent;
            int textWidth = -1;
            if (1 == verticalAlign) {
                // Middle alignment adds half of the height left over after ascent and descent.
                // Height 30, ascent 12 and descent 4 give a baseline of y + 12 + 7.
                drawY += (height - 149095545 * font.ascent - font.descent * 1387666535) / 2;
            } else if (2 == verticalAlign) {
                // Bottom alignment puts the baseline one descent above the bottom of the box.
                drawY = y + height - font.descent * 1387666535;
            }
            if (horizontalAlign == 1) {
                // The measured width includes the drift, so the shaken text, not the plain text,
                // is what gets centered or right-aligned.
                textWidth = font.stringWidth(text, (byte) 10) + offset;
                drawX += (width - textWidth) / 2;
            } else if (horizontalAlign == 2) {
                textWidth = font.stringWidth(text, (byte) 10) + offset;
                drawX += width - textWidth;
            }
            drawEffectText(text, drawX, drawY, icons, iconHeights, xOffsets, null, -131469638);
            if (null != bounds) {
                // Left alignment skipped the measurement above, so the width is measured here only
                // when bounds are requested.
                if (-1 == textWidth) {
                    textWidth = font.stringWidth(text, (byte) 10) + offset;
                }
                bounds[0] = drawX;
                // The top edge is the baseline minus the ascent, so for top alignment it equals y.
                bounds[1] = drawY - 149095545 * font.ascent;
                bounds[2] = textWidth;
                // The height is ascent plus descent; the drift adds width only.
                bounds[3] = 1387666535 * font.descent + 149095545 * font.ascent;
            }
            return offset;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.o(").append(')').toString());
        }
    }

    // Spreads the spare width of a line over its spaces (outside of tags).
    void computeJustify(String text, int width, byte guard) {
        // Counts spaces outside <...> tags, then stores the spare width shifted left 8 bits and
        // divided by that count. A 100-pixel box holding text 90 wide with 4 spaces gives 2560 / 4
        // = 640, or 2.5 pixels per space. With no spaces, justifySpacing keeps its old value. A
        // nonzero guard throws at the first '<' or space and returns at the first other character;
        // both layout methods pass 0.
        try {
            int spaces = 0;
            int insideTag = 0;
            for (int index = 0; index < text.length(); index++) {
                char charAt = text.charAt(index);
                if (charAt == '<') {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    insideTag = 1;
                } else if (charAt == '>') {
                    insideTag = 0;
                } else if (insideTag == 0) {
                    if (guard != 0) {
                        return;
                    }
                    if (' ' == charAt) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        spaces++;
                    }
                }
            }
            if (spaces > 0) {
                // If the text is wider than the width, the share is negative, and the draw loops
                // leave spaces alone.
                justifySpacing = (width - font.stringWidth(text, (byte) 10) << 8) / spaces * 69413225;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.p(").append(')').toString());
        }
    }

    // Applies a markup tag such as col=, str, u or shad to the current colors.
    void applyTag(String tag, int guard) {
        // Updates the shared colors from the text inside one tag; unknown tags change nothing.
        // Values are parsed as hex, and the inner catch swallows any exception, so a malformed
        // value leaves the color as it was. A guard at or below -555007049 makes col=, str=, /str,
        // shad and br do nothing. The three callers here pass larger guards.
        try {
            try {
                if (tag.startsWith("col=")) {
                    if (guard <= -555007049) {
                        throw new IllegalStateException();
                    }
                    // col= keeps the current alpha and replaces only the RGB. With text
                    // 0xff000000, the tag <col=ff0000> gives 0xffff0000.
                    textColor = (textColor * -1124981327 & ~0xffffff
                            | SlotRecord.parseInt(tag.substring(4), 16, (byte) 1) & 0xffffff) * 2134967121;
                } else if (tag.equals("/col")) {
                    // /col restores the default RGB but keeps the current alpha, so an alpha set
                    // by argb= survives it.
                    textColor = 2134967121 * (textColor * -1124981327 & ~0xffffff | defaultTextColor * -18866595 & 0xffffff);
                }
                // This chain is separate from the col branches above, so col tags are tested
                // against it too. None of its branches matches them.
                if (tag.startsWith("argb=")) {
                    // argb= replaces all 32 bits, the alpha included.
                    textColor = SlotRecord.parseInt(tag.substring(5), 16, (byte) 1) * 2134967121;
                } else if (tag.equals("/argb")) {
                    // /argb restores the whole default color, the alpha included.
                    textColor = defaultTextColor * 501330541;
                } else if (tag.startsWith("str=")) {
                    if (guard <= -555007049) {
                        throw new IllegalStateException();
                    }
                    // str= uses the text's alpha with the given value. Unlike col=, the parsed
                    // value is not masked to 24 bits before it is combined.
                    strikeColor = (-1124981327 * textColor & ~0xffffff
                            | SlotRecord.parseInt(tag.substring(4), 16, (byte) 1)) * -1486467155;
                } else if (tag.equals("str")) {
                    // Bare str draws the strike line in a fixed RGB under the text's alpha.
                    strikeColor = -1486467155 * (-1124981327 * textColor & ~0xffffff | 0x800000);
                } else if (tag.equals("/str")) {
                    if (guard <= -555007049) {
                        return;
                    }
                    // /str turns strike-through off by storing the same constant that setColors
                    // stores.
                    strikeColor = 1486467155;
                } else if (tag.startsWith("u=")) {
                    // u= combines the text's alpha with the parsed value, the same way str= does.
                    underlineColor = (textColor * -1124981327 & ~0xffffff
                            | SlotRecord.parseInt(tag.substring(2), 16, (byte) 1)) * 1323960121;
                } else if (tag.equals("u")) {
                    // Bare u underlines in the text's alpha with RGB 0.
                    underlineColor = 1323960121 * (-1124981327 * textColor & ~0xffffff);
                } else if (tag.equals("/u")) {
                    underlineColor = -1323960121;
                } else if (tag.equalsIgnoreCase("shad=-1")) {
                    shadowColor = 0;
                } else if (tag.startsWith("shad=")) {
                    shadowColor = (textColor * -1124981327 & ~0xffffff
                            | SlotRecord.parseInt(tag.substring(5), 16, (byte) 1)) * 355678333;
                } else if (tag.equals("shad")) {
                    if (guard <= -555007049) {
                        return;
                    }
                    // Bare shad uses the text's alpha with RGB 0.
                    shadowColor = (textColor * -1124981327 & ~0xffffff) * 355678333;
                } else if (tag.equals("/shad")) {
                    // /shad returns to the shadow saved by the last setColors call.
                    shadowColor = 1768368263 * defaultShadowColor;
                } else if (tag.equals("br")) {
                    if (guard <= -555007049) {
                        return;
                    }
                    // br passes the saved defaults back to setColors. This also turns off strike
                    // and underline and clears justifySpacing, so the rest of a justified line is
                    // drawn unjustified.
                    setColors(-18866595 * defaultTextColor, defaultShadowColor * 379238483, 1435298864);
                }
            } catch (Exception e) {
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.h(").append(')').toString());
        }
    }

    /**
     * Draws the same fading, centered wave as drawFadingWave, with a guard. At or below 98590293,
     * a fully faded wave returns without drawing, and any nonempty string throws in the loop, so
     * callers must pass a larger value.
     */
    public void drawDecayingWave(String text, int x, int y, int color, int shadow, int phase, int fade, int guard) {
        try {
            if (text == null) {
                return;
            }
            setColors(color, shadow, 1327619257);
            double amplitude = 7.0 - fade / 8.0;
            if (amplitude < 0.0) {
                if (guard <= 98590293) {
                    return;
                }
                amplitude = 0.0;
            }
            int length = text.length();
            int[] yOffsets = new int[length];
            for (int index = 0; index < length; index++) {
                if (guard <= 98590293) {
                    throw new IllegalStateException();
                }
                yOffsets[index] = (int) (Math.sin(index / 1.5 + phase / 1.0) * amplitude);
            }
            drawEffectText(text, x - font.stringWidth(text, (byte) 10) / 2, y, null, null, null, yOffsets, 835433137);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.x(").append(')').toString());
        }
    }

    // Draws markup text with optional per-character x and y offsets.
    void drawEffectText(String text, int x, int y, SharedContext[] icons, int[] iconHeights, int[] xOffsets,
            int[] yOffsets, int guard) {
        // Every caller in this class passes a guard other than 513689452, the one value that makes
        // this loop return or throw.
        try {
            // baseY is the y handed to the glyph hooks, found by subtracting the font's line
            // height from the baseline. Adding the line height back gives the baseline, which
            // images and the underline use.
            int baseY = y - font.lineHeight * 1080793219;
            // tagStart holds the index of an open '<', or -1 when no tag is open. While a tag is
            // open, its characters are swallowed.
            int tagStart = -1;
            int previousChar = -1;
            // effectIndex counts drawn characters and images, not string positions, so tags use up
            // no offset slot. It never passes the string index, which keeps it inside offset
            // arrays sized to the text length.
            int effectIndex = 0;
            int length = text.length();
            for (int index = 0; index < length; index++) {
                // Each character is mapped to its single-byte code and masked to 0..255 before any
                // test or drawing.
                char c = (char) (SpriteLoader.encodeCp1252Char(text.charAt(index), 1694695096) & 0xff);
                // A new '<' restarts the tag even while one is open, so "<<b>" reads as the tag b.
                if (c == '<') {
                    tagStart = index;
                } else {
                    // A '>' with no open tag is not a tag end; it falls through and is drawn as a
                    // literal character.
                    if ('>' == c && -1 != tagStart) {
                        if (guard == 513689452) {
                            throw new IllegalStateException();
                        }
                        // The tag text excludes both brackets. Named entities become one character
                        // each and then fall through to be drawn like typed text.
                        String tag = text.substring(1 + tagStart, index);
                        tagStart = -1;
                        if (tag.equals("lt")) {
                            if (guard == 513689452) {
                                return;
                            }
                            c = '<';
                        } else if (tag.equals("gt")) {
                            if (guard == 513689452) {
                                throw new IllegalStateException();
                            }
                            c = '>';
                        } else if (tag.equals("nbsp")) {
                            c = '\u00a0';
                        } else if (tag.equals("shy")) {
                            if (guard == 513689452) {
                                return;
                            }
                            c = '\u00ad';
                        } else if (tag.equals("times")) {
                            if (guard == 513689452) {
                                return;
                            }
                            c = '\u00d7';
                        } else if (tag.equals("euro")) {
                            // 128 is the euro sign in the Windows-1252 single-byte code page that
                            // encodeCp1252Char maps into.
                            c = 128;
                        } else if (tag.equals("copy")) {
                            c = '\u00a9';
                        } else {
                            if (!tag.equals("reg")) {
                                // img=N draws icons[N] in place of a character and uses one offset
                                // slot, as a character does.
                                if (tag.startsWith("img=")) {
                                    if (guard == 513689452) {
                                        throw new IllegalStateException();
                                    }
                                    try {
                                        int xOffset;
                                        if (null != xOffsets) {
                                            if (guard == 513689452) {
                                                return;
                                            }
                                            xOffset = xOffsets[effectIndex];
                                        } else {
                                            xOffset = 0;
                                        }
                                        int yOffset;
                                        if (yOffsets != null) {
                                            yOffset = yOffsets[effectIndex];
                                        } else {
                                            yOffset = 0;
                                        }
                                        // The slot is used up before the index is parsed, so a bad
                                        // image tag still shifts which offsets later characters
                                        // get.
                                        effectIndex++;
                                        // A non-numeric index, or one outside icons, throws here
                                        // and the catch below skips the tag.
                                        int iconIndex = StringUtil.parseIntValue(tag.substring(4), (short) 14560);
                                        SharedContext icon = icons[iconIndex];
                                        // When iconHeights is given, it replaces each icon's own
                                        // height in the placement below.
                                        int iconHeight = iconHeights != null ? iconHeights[iconIndex] : icon.getHeight();
                                        // baseY plus the line height is the baseline, so the
                                        // icon's bottom rests on it. A baseline of 50 and height
                                        // 12 put the icon's top at 38, before the y offset.
                                        icon.drawAt(x + xOffset, yOffset + (baseY + 1080793219 * font.lineHeight - iconHeight), 1, -1, 1);
                                        // x advances by the icon's width, and previousChar is
                                        // cleared so the next character is not kerned against the
                                        // icon.
                                        x += icons[iconIndex].getWidth();
                                        previousChar = -1;
                                        continue;
                                    } catch (Exception e) {
                                        // Any failure skips the tag and leaves x and previousChar
                                        // unchanged.
                                        continue;
                                    }
                                }
                                // Every other tag is a style change and draws nothing.
                                applyTag(tag, 511713559);
                                continue;
                            }
                            c = '\u00ae';
                        }
                    }
                    // Only characters outside an open tag are drawn. The text of a tag left
                    // unclosed at the end of the string is never drawn.
                    if (-1 == tagStart) {
                        if (guard == 513689452) {
                            throw new IllegalStateException();
                        }
                        if (previousChar != -1) {
                            if (guard == 513689452) {
                                throw new IllegalStateException();
                            }
                            // Kerning against the previous drawn character is added before this
                            // glyph. Style tags do not clear previousChar, so a pair split by a
                            // tag still kerns, while images and line starts reset it.
                            x += font.getKerning(previousChar, c, -1554263632);
                        }
                        int xOffset;
                        if (xOffsets != null) {
                            if (guard == 513689452) {
                                throw new IllegalStateException();
                            }
                            xOffset = xOffsets[effectIndex];
                        } else {
                            xOffset = 0;
                        }
                        int yOffset;
                        if (null != yOffsets) {
                            yOffset = yOffsets[effectIndex];
                        } else {
                            yOffset = 0;
                        }
                        effectIndex++;
                        // A space draws no glyph; it only moves x by its width plus any justify
                        // share.
                        if (' ' != c) {
                            if (guard == 513689452) {
                                throw new IllegalStateException();
                            }
                            // The shadow is drawn first, one pixel right and down, so the main
                            // glyph covers it. It is skipped while the shadow's alpha byte is
                            // zero.
                            if ((-578158379 * shadowColor & ~0xffffff) != 0) {
                                drawGlyph(c, x + 1 + xOffset, baseY + 1 + yOffset, shadowColor * -578158379, true);
                            }
                            drawGlyph(c, x + xOffset, baseY + yOffset, textColor * -1124981327, false);
                        } else if (-447744295 * justifySpacing > 0) {
                            if (guard == 513689452) {
                                throw new IllegalStateException();
                            }
                            // Justify uses fixed point: the per-space share in 1/256 pixel is
                            // added to the carry, x moves by the whole pixels, and the low 8 bits
                            // stay as the carry. With a share of 640, the first space moves 2
                            // pixels and keeps 128, and the second moves 3 and keeps 0.
                            justifyRemainder += justifySpacing * -1381800561;
                            x += -181716713 * justifyRemainder >> 8;
                            justifyRemainder = (justifyRemainder * -181716713 & 0xff) * -2116710745;
                        }
                        // The width is read after the justify shift, so strike and underline start
                        // at the shifted x and cover one normal character width.
                        int charWidth = font.getCharWidth(c, (byte) 98);
                        // The strike line is placed 70% of the line height below baseY. Like the
                        // underline, it ignores the per-character offsets, so the lines stay
                        // straight under moving glyphs.
                        if (-869274587 * strikeColor != -1) {
                            if (guard == 513689452) {
                                return;
                            }
                            surface.blitB(x, baseY + (int) (1080793219 * font.lineHeight * 0.7), charWidth,
                                    strikeColor * -869274587, (byte) 31);
                        }
                        // In this loop the underline sits on the baseline itself, one pixel higher
                        // than in drawFormatted.
                        if (underlineColor * -411257079 != -1) {
                            if (guard == 513689452) {
                                return;
                            }
                            surface.blitB(x, baseY + 1080793219 * font.lineHeight, charWidth, -411257079 * underlineColor,
                                    (byte) 29);
                        }
                        // x advances without the offsets, so offsets move glyphs but never change
                        // the spacing of the characters after them.
                        x += charWidth;
                        previousChar = c;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.f(").append(')').toString());
        }
    }

    /**
     * Hook that subclasses implement to draw one byte-range glyph at x, y in the given color.
     * shadow is true during the offset shadow pass.
     */
    abstract void drawGlyph(char c, int x, int y, int color, boolean shadow);

    /**
     * Same contract as drawGlyph, plus the model and its coordinates, passed through unchanged
     * when a caller supplies a model.
     */
    abstract void drawModelGlyph(char c, int x, int y, int color, boolean shadow, ModelData model, int modelX,
            int modelY);

    /**
     * Wraps text to width, keeps at most maxLines lines (0 sets no limit, -1 keeps as many as fit
     * the height), aligns the block vertically and each line horizontally, draws the lines and
     * returns how many were drawn. guard must be -269720952; any other value throws in most
     * branches.
     */
    public int layoutAndDrawLines(String text, int x, int y, int width, int height, int color, int shadow,
            int horizontalAlign, int verticalAlign, int lineHeight, int maxLines, SharedContext[] icons,
            int[] iconHeights, ModelData model, int modelX, int modelY, int guard) {
        try {
            if (text == null) {
                if (guard != -269720952) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            setColors(color, shadow, 1855555694);
            if (lineHeight == 0) {
                if (guard != -269720952) {
                    throw new IllegalStateException();
                }
                // A lineHeight of 0 means the font's own line height.
                lineHeight = font.lineHeight * 1080793219;
            }
            int[] widths;
            // If the box is shorter than one line plus ascent and descent, and also shorter than
            // two line heights, wrapLines gets no width array. Otherwise it wraps to width.
            if (height < lineHeight + (font.descent * 1387666535 + font.ascent * 149095545)) {
                if (guard != -269720952) {
                    throw new IllegalStateException();
                }
                if (height < lineHeight + lineHeight) {
                    widths = null;
                } else {
                    widths = new int[]{width};
                }
            } else {
                widths = new int[]{width};
            }
            // wrapLines fills the shared static lines buffer and returns the line count. Another
            // layout started before this loop finishes would overwrite the buffer.
            int lineCount = font.wrapLines(text, widths, lines, icons, (short) 24998);
            if (-1 == maxLines) {
                // For example, height 40 with line height 13 allows 3 lines, and a box shorter
                // than one line still allows 1.
                maxLines = height / lineHeight;
                if (maxLines <= 0) {
                    if (guard != -269720952) {
                        throw new IllegalStateException();
                    }
                    maxLines = 1;
                }
            }
            if (maxLines > 0) {
                if (guard != -269720952) {
                    throw new IllegalStateException();
                }
                if (lineCount >= maxLines) {
                    if (guard != -269720952) {
                        throw new IllegalStateException();
                    }
                    // When wrapping produced at least maxLines lines, the last kept line is passed
                    // through clipToWidth and the lines after it are dropped.
                    lines[maxLines - 1] = font.clipToWidth(lines[maxLines - 1], width, icons, -2048779580);
                    lineCount = maxLines;
                }
            }
            if (3 == verticalAlign) {
                if (guard != -269720952) {
                    throw new IllegalStateException();
                }
                // Spread alignment of a single line is drawn as middle alignment.
                if (1 == lineCount) {
                    verticalAlign = 1;
                }
            }
            int lineY;
            if (verticalAlign == 0) {
                if (guard != -269720952) {
                    throw new IllegalStateException();
                }
                // Top alignment puts the first baseline one ascent below y.
                lineY = y + 149095545 * font.ascent;
            } else if (1 == verticalAlign) {
                // Middle alignment centers the span from the first line's ascent to the last
                // line's descent. Height 100, ascent 10, descent 3, line height 12 and 3 lines
                // give y + 10 + (100 - 13 - 24) / 2 = y + 41.
                lineY = y + font.ascent * 149095545
                        + (height - font.ascent * 149095545 - 1387666535 * font.descent - lineHeight * (lineCount - 1)) / 2;
            } else if (2 == verticalAlign) {
                if (guard != -269720952) {
                    throw new IllegalStateException();
                }
                // Bottom alignment puts the last baseline one descent above the box bottom, with
                // earlier lines stacked upward from it.
                lineY = y + height - font.descent * 1387666535 - (lineCount - 1) * lineHeight;
            } else {
                // Any other value spreads the lines: the free height is split into lineCount + 1
                // equal gaps, one before each line and one after the last. The same numbers as
                // above give 63 / 4 = 15, so the first baseline is y + 25 and lines step by 27.
                int padding = (height - font.ascent * 149095545 - 1387666535 * font.descent
                        - lineHeight * (lineCount - 1)) / (1 + lineCount);
                // A negative gap, from text taller than the box, is clamped to 0 so lines keep at
                // least their normal spacing.
                if (padding < 0) {
                    padding = 0;
                }
                lineY = padding + (149095545 * font.ascent + y);
                lineHeight += padding;
            }
            for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                if (guard != -269720952) {
                    throw new IllegalStateException();
                }
                // 0 is left, 1 centered and 2 right. Any other value justifies every line except
                // the last, which is drawn left-aligned.
                if (0 == horizontalAlign) {
                    drawFormatted(lines[lineIndex], x, lineY, icons, iconHeights, model, modelX, modelY, (byte) 1);
                } else if (horizontalAlign == 1) {
                    drawFormatted(lines[lineIndex], x + (width - font.stringWidth(lines[lineIndex], (byte) 10)) / 2, lineY,
                            icons, iconHeights, model, modelX, modelY, (byte) -32);
                } else if (horizontalAlign == 2) {
                    if (guard != -269720952) {
                        throw new IllegalStateException();
                    }
                    drawFormatted(lines[lineIndex], x + width - font.stringWidth(lines[lineIndex], (byte) 10), lineY,
                            icons, iconHeights, model, modelX, modelY, (byte) 63);
                } else if (lineIndex == lineCount - 1) {
                    drawFormatted(lines[lineIndex], x, lineY, icons, iconHeights, model, modelX, modelY, (byte) 36);
                } else {
                    // justifySpacing is set just for this line and cleared after it.
                    // justifyRemainder is not cleared here, so its sub-pixel carry runs on into
                    // the next justified line.
                    computeJustify(lines[lineIndex], width, (byte) 0);
                    drawFormatted(lines[lineIndex], x, lineY, icons, iconHeights, model, modelX, modelY, (byte) 28);
                    justifySpacing = 0;
                }
                // Lines step by the line height, which spread mode has already widened by the gap.
                lineY += lineHeight;
            }
            return lineCount;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.z(").append(')').toString());
        }
    }

    /**
     * Glyph hook left to subclasses, with the same parameters as drawGlyph.
     */
    abstract void drawGlyphAlt(char c, int x, int y, int color, boolean shadow);

    /**
     * Behaves the same as drawShaking: seeded alpha and drift, drawn from x, returning the drift.
     */
    public int drawShakingText(String text, int x, int y, int color, int shadow, Random random, int seed,
            SharedContext[] icons, int[] iconHeights) {
        if (text == null) {
            return 0;
        }
        random.setSeed(seed);
        int alpha = 192 + (random.nextInt() & 0x1f);
        setColors(alpha << 24 | color & 0xffffff, alpha << 24 | shadow & 0xffffff, 957298126);
        int length = text.length();
        int[] xOffsets = new int[length];
        int offset = 0;
        for (int index = 0; index < length; index++) {
            xOffsets[index] = offset;
            if ((random.nextInt() & 3) == 0) {
                offset++;
            }
        }
        drawEffectText(text, x, y, icons, iconHeights, xOffsets, null, 1966721871);
        return offset;
    }

    // Draws markup text at its baseline, optionally through a model.
    void drawFormatted(String text, int x, int y, SharedContext[] icons, int[] iconHeights, ModelData model, int modelX,
            int modelY, byte guard) {
        try {
            // baseY is handed to the glyph hooks. Adding the line height back gives the caller's
            // baseline, which images and the underline use.
            int baseY = y - font.lineHeight * 1080793219;
            int tagStart = -1;
            int previousChar = -1;
            int length = text.length();
            for (int index = 0; index < length; index++) {
                // A guard of 0 returns before anything is drawn. Every caller in this class passes
                // a nonzero byte.
                if (guard == 0) {
                    return;
                }
                // Characters go through the same single-byte mapping as in drawEffectText.
                char c = (char) (SpriteLoader.encodeCp1252Char(text.charAt(index), 1694695096) & 0xff);
                if ('<' == c) {
                    tagStart = index;
                } else {
                    // A '>' with no open tag passes this branch unchanged and is drawn as a
                    // literal, because tagStart is -1.
                    if (c == '>') {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                        if (tagStart != -1) {
                            String tag = text.substring(1 + tagStart, index);
                            tagStart = -1;
                            if (tag.equals("lt")) {
                                c = '<';
                            } else if (tag.equals("gt")) {
                                if (guard == 0) {
                                    throw new IllegalStateException();
                                }
                                c = '>';
                            } else if (tag.equals("nbsp")) {
                                c = '\u00a0';
                            } else if (tag.equals("shy")) {
                                c = '\u00ad';
                            } else if (tag.equals("times")) {
                                if (guard == 0) {
                                    return;
                                }
                                c = '\u00d7';
                            } else if (tag.equals("euro")) {
                                c = 128;
                            } else if (tag.equals("copy")) {
                                c = '\u00a9';
                            } else {
                                if (!tag.equals("reg")) {
                                    // Images here get no per-character offset, and each icon's
                                    // bottom rests on the baseline.
                                    if (tag.startsWith("img=")) {
                                        if (guard == 0) {
                                            throw new IllegalStateException();
                                        }
                                        try {
                                            int iconIndex = StringUtil.parseIntValue(tag.substring(4), (short) 7444);
                                            SharedContext icon = icons[iconIndex];
                                            int resolvedHeight;
                                            if (iconHeights != null) {
                                                if (guard == 0) {
                                                    return;
                                                }
                                                resolvedHeight = iconHeights[iconIndex];
                                            } else {
                                                resolvedHeight = icon.getHeight();
                                            }
                                            int iconHeight = resolvedHeight;
                                            // When the text is fully opaque, the icon is drawn
                                            // with the first argument form. For any other text
                                            // alpha, drawAt receives that alpha combined with
                                            // 0xffffff.
                                            if (-16777216 == (-1124981327 * textColor & ~0xffffff)) {
                                                if (guard == 0) {
                                                    throw new IllegalStateException();
                                                }
                                                icon.drawAt(x, 1080793219 * font.lineHeight + baseY - iconHeight, 1, -1, 1);
                                            } else {
                                                icon.drawAt(x, font.lineHeight * 1080793219 + baseY - iconHeight, 0,
                                                        textColor * -1124981327 & ~0xffffff | 0xffffff, 1);
                                            }
                                            x += icons[iconIndex].getWidth();
                                            previousChar = -1;
                                            continue;
                                        } catch (Exception e) {
                                            continue;
                                        }
                                    }
                                    // Style tags change the shared colors for the rest of the
                                    // string, and the change lasts after this call returns until
                                    // setColors runs again.
                                    applyTag(tag, 971944252);
                                    continue;
                                }
                                c = '\u00ae';
                            }
                        }
                    }
                    if (tagStart == -1) {
                        if (guard == 0) {
                            return;
                        }
                        if (previousChar != -1) {
                            x += font.getKerning(previousChar, c, -1554263632);
                        }
                        if (' ' != c) {
                            if (guard == 0) {
                                return;
                            }
                            // With a model, glyphs go through drawModelGlyph with the model and
                            // its coordinates; otherwise they go through drawGlyph. Both paths use
                            // the same shadow rule.
                            if (model == null) {
                                if ((-578158379 * shadowColor & ~0xffffff) != 0) {
                                    drawGlyph(c, x + 1, 1 + baseY, -578158379 * shadowColor, true);
                                }
                                drawGlyph(c, x, baseY, -1124981327 * textColor, false);
                            } else {
                                if ((shadowColor * -578158379 & ~0xffffff) != 0) {
                                    drawModelGlyph(c, 1 + x, baseY + 1, shadowColor * -578158379, true, model, modelX, modelY);
                                }
                                drawModelGlyph(c, x, baseY, -1124981327 * textColor, false, model, modelX, modelY);
                            }
                        } else if (justifySpacing * -447744295 > 0) {
                            // Same fixed-point justify carry as in drawEffectText: whole pixels
                            // move x and the low 8 bits carry to the next space.
                            justifyRemainder += justifySpacing * -1381800561;
                            x += justifyRemainder * -181716713 >> 8;
                            justifyRemainder = (justifyRemainder * -181716713 & 0xff) * -2116710745;
                        }
                        int charWidth = font.getCharWidth(c, (byte) 25);
                        if (strikeColor * -869274587 != -1) {
                            if (guard == 0) {
                                return;
                            }
                            surface.blitB(x, (int) (1080793219 * font.lineHeight * 0.7) + baseY, charWidth,
                                    strikeColor * -869274587, (byte) 114);
                        }
                        if (-411257079 * underlineColor != -1) {
                            // Here the underline sits one pixel below the baseline.
                            surface.blitB(x, 1 + (baseY + 1080793219 * font.lineHeight), charWidth,
                                    -411257079 * underlineColor, (byte) 63);
                        }
                        x += charWidth;
                        previousChar = c;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.s(").append(')').toString());
        }
    }

    /**
     * Right-aligns the text so it ends at x, by starting the draw at x minus its full width.
     */
    public void drawRightAligned(String text, int x, int y, int color, int shadow) {
        if (text == null) {
            return;
        }
        setColors(color, shadow, 1800895416);
        drawFormatted(text, x - font.stringWidth(text, (byte) 10), y, null, null, null, 0, 0, (byte) -34);
    }

    /**
     * Centers text on x at baseline y, with no error wrapping.
     */
    public void drawCenteredString(String text, int x, int y, int color, int shadow) {
        if (text == null) {
            return;
        }
        setColors(color, shadow, 1073693679);
        drawFormatted(text, x - font.stringWidth(text, (byte) 10) / 2, y, null, null, null, 0, 0, (byte) -31);
    }

    /**
     * Draws the same 5-pixel centered wave as drawCenteredWave, without the guard check.
     */
    public void drawCenteredSineWave(String text, int x, int y, int color, int shadow, int phase) {
        if (null == text) {
            return;
        }
        setColors(color, shadow, 1537798812);
        int length = text.length();
        int[] yOffsets = new int[length];
        for (int index = 0; index < length; index++) {
            yOffsets[index] = (int) (Math.sin(index / 2.0 + phase / 5.0) * 5.0);
        }
        drawEffectText(text, x - font.stringWidth(text, (byte) 10) / 2, y, null, null, null, yOffsets, -1117262432);
    }

    /**
     * Lays the text out like drawParagraph, with no line limit. The guard parameter is not read;
     * the fixed value layoutAndDrawLines expects is passed instead.
     */
    public int drawTextBox(String text, int x, int y, int width, int height, int color, int shadow, int horizontalAlign,
            int verticalAlign, int lineHeight, SharedContext[] icons, int[] iconHeights, ModelData model, int modelX,
            int modelY, int guard) {
        return layoutAndDrawLines(text, x, y, width, height, color, shadow, horizontalAlign, verticalAlign, lineHeight, 0,
                icons, iconHeights, model, modelX, modelY, -269720952);
    }

    /**
     * Lays the text out with no line limit and returns the line count, through layoutAndDrawLines.
     */
    public int drawTextArea(String text, int x, int y, int width, int height, int color, int shadow, int horizontalAlign,
            int verticalAlign, int lineHeight, SharedContext[] icons, int[] iconHeights, ModelData model, int modelX,
            int modelY) {
        return layoutAndDrawLines(text, x, y, width, height, color, shadow, horizontalAlign, verticalAlign, lineHeight, 0,
                icons, iconHeights, model, modelX, modelY, -269720952);
    }

    /**
     * Lays out text like layoutAndDrawLines but with no guard checks, taking maxLines from the
     * caller. The wrapping, clipping and alignment rules are the same.
     */
    public int drawLineBlock(String text, int x, int y, int width, int height, int color, int shadow, int horizontalAlign,
            int verticalAlign, int lineHeight, int maxLines, SharedContext[] icons, int[] iconHeights, ModelData model,
            int modelX, int modelY) {
        if (text == null) {
            return 0;
        }
        setColors(color, shadow, 1027021091);
        if (lineHeight == 0) {
            lineHeight = font.lineHeight * 1080793219;
        }
        int[] widths;
        // Both height tests must fail before wrapLines is given no width array.
        if (height < lineHeight + (font.descent * 1387666535 + font.ascent * 149095545)
                && height < lineHeight + lineHeight) {
            widths = null;
        } else {
            widths = new int[]{width};
        }
        int lineCount = font.wrapLines(text, widths, lines, icons, (short) 19203);
        if (-1 == maxLines) {
            maxLines = height / lineHeight;
            if (maxLines <= 0) {
                maxLines = 1;
            }
        }
        // Any maxLines of 0 or below, other than -1, which was already replaced above, turns
        // clipping off.
        if (maxLines > 0 && lineCount >= maxLines) {
            lines[maxLines - 1] = font.clipToWidth(lines[maxLines - 1], width, icons, -1297900198);
            lineCount = maxLines;
        }
        if (3 == verticalAlign && 1 == lineCount) {
            verticalAlign = 1;
        }
        int lineY;
        if (verticalAlign == 0) {
            lineY = y + 149095545 * font.ascent;
        } else if (1 == verticalAlign) {
            lineY = y + font.ascent * 149095545
                    + (height - font.ascent * 149095545 - 1387666535 * font.descent - lineHeight * (lineCount - 1)) / 2;
        } else if (2 == verticalAlign) {
            lineY = y + height - font.descent * 1387666535 - (lineCount - 1) * lineHeight;
        } else {
            int padding = (height - font.ascent * 149095545 - 1387666535 * font.descent
                    - lineHeight * (lineCount - 1)) / (1 + lineCount);
            if (padding < 0) {
                padding = 0;
            }
            lineY = padding + (149095545 * font.ascent + y);
            lineHeight += padding;
        }
        // The horizontal codes match layoutAndDrawLines, including justification of every line but
        // the last.
        for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
            if (0 == horizontalAlign) {
                drawFormatted(lines[lineIndex], x, lineY, icons, iconHeights, model, modelX, modelY, (byte) 41);
            } else if (horizontalAlign == 1) {
                drawFormatted(lines[lineIndex], x + (width - font.stringWidth(lines[lineIndex], (byte) 10)) / 2, lineY,
                        icons, iconHeights, model, modelX, modelY, (byte) -37);
            } else if (horizontalAlign == 2) {
                drawFormatted(lines[lineIndex], x + width - font.stringWidth(lines[lineIndex], (byte) 10), lineY, icons,
                        iconHeights, model, modelX, modelY, (byte) -30);
            } else if (lineIndex == lineCount - 1) {
                drawFormatted(lines[lineIndex], x, lineY, icons, iconHeights, model, modelX, modelY, (byte) 23);
            } else {
                computeJustify(lines[lineIndex], width, (byte) 0);
                drawFormatted(lines[lineIndex], x, lineY, icons, iconHeights, model, modelX, modelY, (byte) 27);
                justifySpacing = 0;
            }
            lineY += lineHeight;
        }
        return lineCount;
    }

    /**
     * Computes the same space count and per-space share as computeJustify, without the guard or
     * error wrapping. Only a plain space counts; a non-breaking space written as the nbsp tag does
     * not.
     */
    void calculateJustify(String text, int width) {
        int spaces = 0;
        int insideTag = 0;
        for (int index = 0; index < text.length(); index++) {
            char charAt = text.charAt(index);
            if (charAt == '<') {
                insideTag = 1;
            } else if (charAt == '>') {
                insideTag = 0;
            } else if (insideTag == 0 && ' ' == charAt) {
                spaces++;
            }
        }
        if (spaces > 0) {
            // A line whose only spaces are inside tags leaves justifySpacing at its previous
            // value.
            justifySpacing = (width - font.stringWidth(text, (byte) 10) << 8) / spaces * 69413225;
        }
    }

    /**
     * Centers text and moves each character on both axes with the same two waves as
     * drawCenteredWobble, without the guard check.
     */
    public void drawCenteredShimmer(String text, int x, int y, int color, int shadow, int phase) {
        if (text == null) {
            return;
        }
        setColors(color, shadow, 1575562210);
        int length = text.length();
        int[] xOffsets = new int[length];
        int[] yOffsets = new int[length];
        for (int index = 0; index < length; index++) {
            xOffsets[index] = (int) (Math.sin(index / 5.0 + phase / 5.0) * 5.0);
            yOffsets[index] = (int) (Math.sin(phase / 5.0 + index / 3.0) * 5.0);
        }
        drawEffectText(text, x - font.stringWidth(text, (byte) 10) / 2, y, null, null, xOffsets, yOffsets, 549842841);
    }

    /**
     * Right-aligns the text to end at x. A null text returns for any guard, and a RuntimeException
     * is rethrown through ErrorWrapper.
     */
    public void drawRight(String text, int x, int y, int color, int shadow, int guard) {
        try {
            if (text == null) {
                if (guard <= 873270641) {
                    return;
                }
                return;
            }
            setColors(color, shadow, 1133461129);
            drawFormatted(text, x - font.stringWidth(text, (byte) 10), y, null, null, null, 0, 0, (byte) 4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.b(").append(')').toString());
        }
    }

    /**
     * Sets the text and shadow colors, saves both as the defaults for /col, /argb, /shad and br,
     * turns strike and underline off and clears the justify state. A shadow of -1 means none and
     * becomes 0. Every call in this class passes a guard above 931040620; a lower one would return
     * early and leave the previous shadow in place.
     */
    void setColors(int color, int shadow, int guard) {
        try {
            strikeColor = 1486467155;
            underlineColor = -1323960121;
            textColor = (defaultTextColor = 1722131957 * color) * 501330541;
            justifySpacing = 0;
            justifyRemainder = 0;
            if (-1 == shadow) {
                if (guard <= 931040620) {
                    return;
                }
                shadow = 0;
            }
            shadowColor = (defaultShadowColor = shadow * 1330400219) * 1768368263;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.r(").append(')').toString());
        }
    }

    /**
     * Draws text from x with a seeded alpha and sideways drift and returns the drift, the same way
     * drawShaking does.
     */
    public int drawJitter(String text, int x, int y, int color, int shadow, Random random, int seed,
            SharedContext[] icons, int[] iconHeights) {
        if (text == null) {
            return 0;
        }
        random.setSeed(seed);
        int alpha = 192 + (random.nextInt() & 0x1f);
        setColors(alpha << 24 | color & 0xffffff, alpha << 24 | shadow & 0xffffff, 1123105577);
        int length = text.length();
        int[] xOffsets = new int[length];
        int offset = 0;
        for (int index = 0; index < length; index++) {
            xOffsets[index] = offset;
            if ((random.nextInt() & 3) == 0) {
                offset++;
            }
        }
        drawEffectText(text, x, y, icons, iconHeights, xOffsets, null, -2040519980);
        return offset;
    }

    /**
     * Another seeded shaking draw, matching drawShaking in its alpha range, drift rule and return
     * value.
     */
    public int drawJittered(String text, int x, int y, int color, int shadow, Random random, int seed,
            SharedContext[] icons, int[] iconHeights) {
        if (text == null) {
            return 0;
        }
        random.setSeed(seed);
        int alpha = 192 + (random.nextInt() & 0x1f);
        setColors(alpha << 24 | color & 0xffffff, alpha << 24 | shadow & 0xffffff, 2046998481);
        int length = text.length();
        int[] xOffsets = new int[length];
        int offset = 0;
        for (int index = 0; index < length; index++) {
            xOffsets[index] = offset;
            if ((random.nextInt() & 3) == 0) {
                offset++;
            }
        }
        drawEffectText(text, x, y, icons, iconHeights, xOffsets, null, -1596415850);
        return offset;
    }

    /**
     * Draws text with its left edge at x and its baseline at y, with no error wrapping.
     */
    public void drawLeft(String text, int x, int y, int color, int shadow) {
        if (null == text) {
            return;
        }
        setColors(color, shadow, 1779811493);
        drawFormatted(text, x, y, null, null, null, 0, 0, (byte) -77);
    }

    /**
     * Behaves like drawShakingAligned without error wrapping: same alignment codes, same bounds
     * output and same return value.
     */
    public int drawShakingInBox(String text, int x, int y, int width, int height, int color, int shadow,
            int horizontalAlign, int verticalAlign, Random random, int seed, int[] bounds, SharedContext[] icons,
            int[] iconHeights) {
        if (text == null) {
            return 0;
        }
        random.setSeed(seed);
        int alpha = 192 + (random.nextInt() & 0x1f);
        // Turning -1 into 0 before merging the alpha keeps a -1 shadow meaning no shadow.
        setColors(alpha << 24 | color & 0xffffff, -1 == shadow ? 0 : alpha << 24 | shadow & 0xffffff, 1302153150);
        int length = text.length();
        int[] xOffsets = new int[length];
        int offset = 0;
        for (int index = 0; index < length; index++) {
            xOffsets[index] = offset;
            if ((random.nextInt() & 3) == 0) {
                offset++;
            }
        }
        int drawX = x;
        int drawY = y + 149095545 * font.ascent;
        int textWidth = -1;
        if (1 == verticalAlign) {
            drawY += (height - 149095545 * font.ascent - font.descent * 1387666535) / 2;
        } else if (2 == verticalAlign) {
            drawY = y + height - font.descent * 1387666535;
        }
        if (horizontalAlign == 1) {
            textWidth = font.stringWidth(text, (byte) 10) + offset;
            drawX += (width - textWidth) / 2;
        } else if (horizontalAlign == 2) {
            textWidth = font.stringWidth(text, (byte) 10) + offset;
            drawX += width - textWidth;
        }
        drawEffectText(text, drawX, drawY, icons, iconHeights, xOffsets, null, 782942720);
        if (null != bounds) {
            if (-1 == textWidth) {
                textWidth = font.stringWidth(text, (byte) 10) + offset;
            }
            bounds[0] = drawX;
            bounds[1] = drawY - 149095545 * font.ascent;
            bounds[2] = textWidth;
            bounds[3] = 1387666535 * font.descent + 149095545 * font.ascent;
        }
        return offset;
    }

    abstract void drawModelGlyphAlt(char c, int x, int y, int color, boolean shadow, ModelData model, int modelX,
            int modelY);

    /**
     * Handles tags the same way as applyTag, without a guard. A parse failure is swallowed, so a
     * malformed hex value leaves the color unchanged.
     */
    void parseTag(String tag) {
        try {
            if (tag.startsWith("col=")) {
                textColor = (textColor * -1124981327 & ~0xffffff
                        | SlotRecord.parseInt(tag.substring(4), 16, (byte) 1) & 0xffffff) * 2134967121;
            } else if (tag.equals("/col")) {
                textColor = 2134967121 * (textColor * -1124981327 & ~0xffffff | defaultTextColor * -18866595 & 0xffffff);
            }
            if (tag.startsWith("argb=")) {
                textColor = SlotRecord.parseInt(tag.substring(5), 16, (byte) 1) * 2134967121;
            } else if (tag.equals("/argb")) {
                textColor = defaultTextColor * 501330541;
            } else if (tag.startsWith("str=")) {
                strikeColor = (-1124981327 * textColor & ~0xffffff
                        | SlotRecord.parseInt(tag.substring(4), 16, (byte) 1)) * -1486467155;
            } else if (tag.equals("str")) {
                strikeColor = -1486467155 * (-1124981327 * textColor & ~0xffffff | 0x800000);
            } else if (tag.equals("/str")) {
                strikeColor = 1486467155;
            } else if (tag.startsWith("u=")) {
                underlineColor = (textColor * -1124981327 & ~0xffffff
                        | SlotRecord.parseInt(tag.substring(2), 16, (byte) 1)) * 1323960121;
            } else if (tag.equals("u")) {
                underlineColor = 1323960121 * (-1124981327 * textColor & ~0xffffff);
            } else if (tag.equals("/u")) {
                underlineColor = -1323960121;
            } else if (tag.equalsIgnoreCase("shad=-1")) {
                shadowColor = 0;
            } else if (tag.startsWith("shad=")) {
                shadowColor = (textColor * -1124981327 & ~0xffffff
                        | SlotRecord.parseInt(tag.substring(5), 16, (byte) 1)) * 355678333;
            } else if (tag.equals("shad")) {
                shadowColor = (textColor * -1124981327 & ~0xffffff) * 355678333;
            } else if (tag.equals("/shad")) {
                shadowColor = 1768368263 * defaultShadowColor;
            } else if (tag.equals("br")) {
                // br passes the saved defaults to setColors, which also clears the justify state.
                setColors(-18866595 * defaultTextColor, defaultShadowColor * 379238483, 1695506135);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Another tag handler with the same rules as applyTag: col keeps the alpha, argb replaces
     * everything, and closing tags restore the defaults or turn lines off.
     */
    void handleTag(String tag) {
        try {
            if (tag.startsWith("col=")) {
                textColor = (textColor * -1124981327 & ~0xffffff
                        | SlotRecord.parseInt(tag.substring(4), 16, (byte) 1) & 0xffffff) * 2134967121;
            } else if (tag.equals("/col")) {
                textColor = 2134967121 * (textColor * -1124981327 & ~0xffffff | defaultTextColor * -18866595 & 0xffffff);
            }
            if (tag.startsWith("argb=")) {
                textColor = SlotRecord.parseInt(tag.substring(5), 16, (byte) 1) * 2134967121;
            } else if (tag.equals("/argb")) {
                textColor = defaultTextColor * 501330541;
            } else if (tag.startsWith("str=")) {
                strikeColor = (-1124981327 * textColor & ~0xffffff
                        | SlotRecord.parseInt(tag.substring(4), 16, (byte) 1)) * -1486467155;
            } else if (tag.equals("str")) {
                strikeColor = -1486467155 * (-1124981327 * textColor & ~0xffffff | 0x800000);
            } else if (tag.equals("/str")) {
                strikeColor = 1486467155;
            } else if (tag.startsWith("u=")) {
                underlineColor = (textColor * -1124981327 & ~0xffffff
                        | SlotRecord.parseInt(tag.substring(2), 16, (byte) 1)) * 1323960121;
            } else if (tag.equals("u")) {
                underlineColor = 1323960121 * (-1124981327 * textColor & ~0xffffff);
            } else if (tag.equals("/u")) {
                underlineColor = -1323960121;
            } else if (tag.equalsIgnoreCase("shad=-1")) {
                shadowColor = 0;
            } else if (tag.startsWith("shad=")) {
                shadowColor = (textColor * -1124981327 & ~0xffffff
                        | SlotRecord.parseInt(tag.substring(5), 16, (byte) 1)) * 355678333;
            } else if (tag.equals("shad")) {
                shadowColor = (textColor * -1124981327 & ~0xffffff) * 355678333;
            } else if (tag.equals("/shad")) {
                shadowColor = 1768368263 * defaultShadowColor;
            } else if (tag.equals("br")) {
                setColors(-18866595 * defaultTextColor, defaultShadowColor * 379238483, 1081242682);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Counts spaces outside tags and sets the per-space share. Width 120 with text 117 and 2
     * spaces gives 768 / 2 = 384, or 1.5 pixels per space.
     */
    void setJustify(String text, int width) {
        int spaces = 0;
        int insideTag = 0;
        for (int index = 0; index < text.length(); index++) {
            char charAt = text.charAt(index);
            if (charAt == '<') {
                insideTag = 1;
            } else if (charAt == '>') {
                insideTag = 0;
            } else if (insideTag == 0 && ' ' == charAt) {
                spaces++;
            }
        }
        if (spaces > 0) {
            justifySpacing = (width - font.stringWidth(text, (byte) 10) << 8) / spaces * 69413225;
        }
    }

    /**
     * Binds the surface that receives the strike and underline lines and the font that supplies
     * metrics, kerning and wrapping. The font is read on every draw.
     */
    TextRenderer(RenderSurface surface, Viewport font) {
        try {
            this.surface = surface;
            this.font = font;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.<init>(").append(')').toString());
        }
    }

    /**
     * Same rule as setJustify. If width equals the text width, the share is 0 and the draw loops
     * add nothing to spaces.
     */
    void updateJustify(String text, int width) {
        int spaces = 0;
        int insideTag = 0;
        for (int index = 0; index < text.length(); index++) {
            char charAt = text.charAt(index);
            if (charAt == '<') {
                insideTag = 1;
            } else if (charAt == '>') {
                insideTag = 0;
            } else if (insideTag == 0 && ' ' == charAt) {
                spaces++;
            }
        }
        if (spaces > 0) {
            justifySpacing = (width - font.stringWidth(text, (byte) 10) << 8) / spaces * 69413225;
        }
    }

    /**
     * Same rule as setJustify. Width 80 with text 90 and 5 spaces gives -512, which the draw loops
     * ignore because they require a positive share.
     */
    void prepareJustify(String text, int width) {
        int spaces = 0;
        int insideTag = 0;
        for (int index = 0; index < text.length(); index++) {
            char charAt = text.charAt(index);
            if (charAt == '<') {
                insideTag = 1;
            } else if (charAt == '>') {
                insideTag = 0;
            } else if (insideTag == 0 && ' ' == charAt) {
                spaces++;
            }
        }
        if (spaces > 0) {
            justifySpacing = (width - font.stringWidth(text, (byte) 10) << 8) / spaces * 69413225;
        }
    }

    /**
     * Runs the same scan as drawFormatted without the guard or error wrapping: entities, images,
     * style tags, kerning, shadow, justify, strike and underline.
     */
    void renderFormatted(String text, int x, int y, SharedContext[] icons, int[] iconHeights, ModelData model,
            int modelX, int modelY) {
        int baseY = y - font.lineHeight * 1080793219;
        int tagStart = -1;
        int previousChar = -1;
        int length = text.length();
        for (int index = 0; index < length; index++) {
            char c = (char) (SpriteLoader.encodeCp1252Char(text.charAt(index), 1694695096) & 0xff);
            if ('<' == c) {
                tagStart = index;
            } else {
                if (c == '>' && tagStart != -1) {
                    String tag = text.substring(1 + tagStart, index);
                    tagStart = -1;
                    if (tag.equals("lt")) {
                        c = '<';
                    } else if (tag.equals("gt")) {
                        c = '>';
                    } else if (tag.equals("nbsp")) {
                        c = '\u00a0';
                    } else if (tag.equals("shy")) {
                        c = '\u00ad';
                    } else if (tag.equals("times")) {
                        c = '\u00d7';
                    } else if (tag.equals("euro")) {
                        c = 128;
                    } else if (tag.equals("copy")) {
                        c = '\u00a9';
                    } else {
                        if (!tag.equals("reg")) {
                            if (tag.startsWith("img=")) {
                                try {
                                    int iconIndex = StringUtil.parseIntValue(tag.substring(4), (short) 7827);
                                    SharedContext icon = icons[iconIndex];
                                    int iconHeight = iconHeights != null ? iconHeights[iconIndex] : icon.getHeight();
                                    if (-16777216 == (-1124981327 * textColor & ~0xffffff)) {
                                        icon.drawAt(x, 1080793219 * font.lineHeight + baseY - iconHeight, 1, -1, 1);
                                    } else {
                                        icon.drawAt(x, font.lineHeight * 1080793219 + baseY - iconHeight, 0,
                                                textColor * -1124981327 & ~0xffffff | 0xffffff, 1);
                                    }
                                    x += icons[iconIndex].getWidth();
                                    previousChar = -1;
                                    continue;
                                } catch (Exception e) {
                                    continue;
                                }
                            }
                            // Passes a guard above applyTag's threshold, so every tag branch takes
                            // effect.
                            applyTag(tag, -498895593);
                            continue;
                        }
                        c = '\u00ae';
                    }
                }
                if (tagStart == -1) {
                    if (previousChar != -1) {
                        x += font.getKerning(previousChar, c, -1554263632);
                    }
                    if (' ' != c) {
                        if (model == null) {
                            if ((-578158379 * shadowColor & ~0xffffff) != 0) {
                                drawGlyph(c, x + 1, 1 + baseY, -578158379 * shadowColor, true);
                            }
                            drawGlyph(c, x, baseY, -1124981327 * textColor, false);
                        } else {
                            if ((shadowColor * -578158379 & ~0xffffff) != 0) {
                                drawModelGlyph(c, 1 + x, baseY + 1, shadowColor * -578158379, true, model, modelX, modelY);
                            }
                            drawModelGlyph(c, x, baseY, -1124981327 * textColor, false, model, modelX, modelY);
                        }
                    } else if (justifySpacing * -447744295 > 0) {
                        justifyRemainder += justifySpacing * -1381800561;
                        x += justifyRemainder * -181716713 >> 8;
                        justifyRemainder = (justifyRemainder * -181716713 & 0xff) * -2116710745;
                    }
                    int charWidth = font.getCharWidth(c, (byte) 125);
                    if (strikeColor * -869274587 != -1) {
                        surface.blitB(x, (int) (1080793219 * font.lineHeight * 0.7) + baseY, charWidth,
                                strikeColor * -869274587, (byte) 18);
                    }
                    if (-411257079 * underlineColor != -1) {
                        surface.blitB(x, 1 + (baseY + 1080793219 * font.lineHeight), charWidth, -411257079 * underlineColor,
                                (byte) 7);
                    }
                    x += charWidth;
                    previousChar = c;
                }
            }
        }
    }

    /**
     * Pops an index from the script's int stack and pushes a string onto its value stack. The
     * string is the display name of friends[index] when entryListState is nonzero and the index is
     * below friendCount, and an empty string otherwise.
     */
    static final void pushEntryName(ScriptState state, int unused) {
        try {
            // The size is decreased before it is used as the index, so this reads the entry that
            // was on top.
            int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            if (client.entryListState * -1008976885 != 0 && index < client.friendCount * 1733844005) {
                // The count is increased first and the slot just below the new count is written,
                // which makes this a push.
                state.values[(state.count += 1287635885) * 801282085 - 1] = client.friends[index].displayName;
            } else {
                state.values[(state.count += 1287635885) * 801282085 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.xk(").append(')').toString());
        }
    }

    static final void pushSettingFlag(ScriptState state, byte unused) {
        try {
            // Pushes 1 when ClientSettings.enabled is set and 0 otherwise; the size is raised
            // first and the new top slot is written.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ClientSettings.enabled ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.ard(").append(')').toString());
        }
    }

    static final void pushStatusCode(ScriptState state, int unused) {
        try {
            // Pushes client.statusCode onto the int stack in the same way.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.statusCode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("dx.tk(").append(')').toString());
        }
    }

    /**
     * The middle field (bits 14..27) of the packed position that ChatLog's camera-sync packet
     * sends, read with the multiplier -827903807. No line of the program assigns it.
     */
    static int spareCounter;
}
