/*
 * Models a sprite drawn in software onto a SoftwareRenderer: an inner image of innerWidth by
 * innerHeight pixels with four paddings around it. The tiling methods save the renderer's clip and
 * narrow it to the target area. They then repeat drawImage across that area in steps of the padded
 * size and restore the clip. The quad and triangle methods first call setupTriangle, which clips
 * the shape's bounding box to the renderer and leaves fixed-point start values and gradients in
 * static fields. They then either record colour and blend state through setBlendState or pass a
 * SoftwareScreenUtil's row tables to drawSpanLit. That state is static, so every instance shares
 * it, and each setup must be used before the next setupTriangle call overwrites it.
 */
package unnamed;
public abstract class SoftwareSprite extends Sprite {
    /**
     * Pixel index of the top-left corner of the clipped bounding box in the target buffer, written
     * by setupTriangle as row times stride plus column.
     */
    static int startOffset;
    static int gradientA;
    int innerHeight;
    int leftPadding;
    int bottomPadding;
    int rightPadding;
    static int gradientB;
    static int clipMaxX;
    static final int fixedShift4 = 4;
    static final int fixedShift8 = 8;
    static final int fixedShift12 = 12;
    static int clipMinX;
    int innerWidth;
    static int clipMinY;
    static int clipMaxY;
    static int stride;
    /**
     * Four-slot buffer for the renderer's clip, allocated on first use and reused by each tiling
     * call so that no array is created per draw.
     */
    int[] savedClip;
    int topPadding;
    static int gradientC;
    static int fixedStartX;
    static int gradientD;
    /**
     * Colour channels unpacked from the ARGB colour in mode 0 of the quad methods; modes 1 and 2
     * leave them at their previous values.
     */
    static int redChannel;
    static int fixedStartY;
    static int texStartU;
    static int texStartV;
    static int texStepU;
    static int texStepV;
    static int colour;
    static int alpha = 0;
    static int inverseAlpha = 0;
    static int greenChannel;
    SoftwareRenderer target;
    static int blueChannel;
    /**
     * Mode 2 state: the alpha byte, 256 minus it, and the colour's channels pre-scaled by that
     * inverse, packed back into an RGB int.
     */
    static int alpha2;
    static int inverseAlpha2;
    static int blendedColour;

    static {
        redChannel = 0;
        greenChannel = 0;
        blueChannel = 0;
        alpha2 = 0;
        inverseAlpha2 = 0;
        blendedColour = 0;
    }

    @Override
    public int getClipX() {
        return innerHeight;
    }

    @Override
    public void fillRect(int left, int top, int right, int bottom) {
        // The four values are kept as padding around the inner image; getWidth and getClipY add
        // them to the inner size, and setupTriangle uses them to move the quad's corners inward.
        leftPadding = left;
        topPadding = top;
        rightPadding = right;
        bottomPadding = bottom;
    }

    abstract void drawSpan(int[] rowOffsets, int[] rowWidths, int x, int y);

    SoftwareSprite(SoftwareRenderer renderer, int width, int height) {
        target = renderer;
        innerWidth = width;
        innerHeight = height;
    }

    @Override
    public int getWidth() {
        // Padded width, e.g. left 2 + inner 10 + right 3 gives 15, which is also the horizontal
        // tile step in the tiling methods.
        return leftPadding + innerWidth + rightPadding;
    }

    abstract void setBlendState(int mode, int blendParam);

    @Override
    public abstract void drawTiledRegion(int x, int y, int width, int height, int[] pixels,
            int offset, int scanWidth);

    @Override
    public abstract void drawPixelBlock(int x, int y, int width, int height, int[] pixels,
            int offset, int scanWidth);

    @Override
    public abstract void drawTextureTiled(int x, int y, ScreenUtil mask, int maskX,
            int maskY);

    @Override
    abstract void drawSpriteScaled(int x, int y, int width, int height, int flags,
            int colour, int mode, int blendParam);

    abstract void drawFlat(int mode, int blendParam);

    @Override
    public void drawTileScaled(int x, int y, int width, int height, int color, int texture, int alpha) {
        // Drawing is refused while the renderer reports itself locked.
        if (target.isLocked())
            throw new IllegalStateException();
        if (savedClip == null)
            savedClip = new int[4];
        // The clip is saved before restrictClip so that the caller's clip can be put back after
        // the tiles are drawn.
        target.getClip(savedClip);
        // The left and top bounds are taken from the current clip, so only the right and bottom
        // edges are narrowed, to x + width and y + height; the last row and column of tiles are
        // cut there.
        target.restrictClip(target.clipLeft * 1085693173, target.clipTop * -1359639537,
                x + width, y + height);
        int w = getWidth();
        int h = getClipY();
        // Ceiling division. A 100-pixel width with 32-pixel tiles gives (100 + 31) / 32 = 4 tiles,
        // and the fourth is clipped to 4 pixels. A padded size of zero throws ArithmeticException,
        // and a width of zero or less draws nothing.
        int xTiles = (width + w - 1) / w;
        int yTiles = (height + h - 1) / h;
        for (int ty = 0; ty < yTiles; ty++) {
            int ay = ty * h;
            for (int tx = 0; tx < xTiles; tx++)
                drawImage(x + tx * w, y + ay, color, texture, alpha);
        }
        target.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
    }

    /**
     * Computes the clipped bounds and fixed-point texture gradients for the parallelogram
     * spanned by the three given points; returns false if nothing of it is visible.
     */
    boolean setupTriangle(float x1, float y1, float x2, float y2, float x3,
            float y3) {
        // The caller's three points are taken as corners of the padded box: point 1 at top-left,
        // point 2 at top-right and point 3 at bottom-left.
        int width = leftPadding + innerWidth + rightPadding;
        int height = topPadding + innerHeight + bottomPadding;
        // With nonzero padding, each corner is moved inward along the edge directions by its
        // padding. For example, inner 10 with left and right padding 2, x1 = 0 and x2 = 14 gives a
        // step of 1 per pixel, so x1 becomes 2 and x2 becomes 12, covering only the 10 inner
        // pixels.
        if (width != innerWidth || height != innerHeight) {
            float stepXx = (x2 - x1) / (float) width;
            float stepXy = (y2 - y1) / (float) width;
            float stepYx = (x3 - x1) / (float) height;
            float stepYy = (y3 - y1) / (float) height;
            float topX = stepYx * (float) topPadding;
            float topY = stepYy * (float) topPadding;
            float leftX = stepXx * (float) leftPadding;
            float leftY = stepXy * (float) leftPadding;
            float rightX = -stepXx * (float) rightPadding;
            float rightY = -stepXy * (float) rightPadding;
            float bottomX = -stepYx * (float) bottomPadding;
            float bottomY = -stepYy * (float) bottomPadding;
            x1 += leftX + topX;
            y1 += leftY + topY;
            x2 += rightX + topX;
            y2 += rightY + topY;
            x3 += leftX + bottomX;
            y3 += leftY + bottomY;
        }
        // The fourth corner completes the parallelogram: point 3 plus the top-edge vector, or
        // point 2 plus the left-edge vector.
        float x4 = x3 + (x2 - x1);
        float y4 = y2 + (y3 - y1);
        float minX;
        float maxX;
        if (x1 < x2) {
            minX = x1;
            maxX = x2;
        } else {
            minX = x2;
            maxX = x1;
        }
        if (x3 < minX)
            minX = x3;
        if (x4 < minX)
            minX = x4;
        if (x3 > maxX)
            maxX = x3;
        if (x4 > maxX)
            maxX = x4;
        float minY;
        float maxY;
        if (y1 < y2) {
            minY = y1;
            maxY = y2;
        } else {
            minY = y2;
            maxY = y1;
        }
        if (y3 < minY)
            minY = y3;
        if (y4 < minY)
            minY = y4;
        if (y3 > maxY)
            maxY = y3;
        if (y4 > maxY)
            maxY = y4;
        // The float bounding box is clamped to the renderer's clip edges, which are read from
        // scaled fields on the target.
        if (minX < (float) (target.clipLeft * 1085693173))
            minX = (float) (target.clipLeft * 1085693173);
        if (maxX > (float) (target.clipRight * -79815131))
            maxX = (float) (target.clipRight * -79815131);
        if (minY < (float) (target.clipTop * -1359639537))
            minY = (float) (target.clipTop * -1359639537);
        if (maxY > (float) (target.clipBottom * 169715643))
            maxY = (float) (target.clipBottom * 169715643);
        // From here on maxX and maxY hold the negated visible width and height.
        maxX = minX - maxX;
        if (maxX >= 0.0F)
            return false;
        maxY = minY - maxY;
        if (maxY >= 0.0F)
            return false;
        // The row stride is the target's width in pixels, so startOffset indexes the
        // one-dimensional pixel array at (minY, minX), with the column truncated by the int cast.
        stride = target.width * 1041034805;
        startOffset = (int) ((int) minY * stride + minX);
        // Signed parallelogram area from the cross product of the two edge vectors; crossB is the
        // same area with opposite sign. With collinear points it is zero, so the float divisions
        // give infinity or NaN, which the int casts turn into Integer.MAX_VALUE, MIN_VALUE or 0.
        float crossA = (x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1);
        float crossB = (x3 - x1) * (y2 - y1) - (y3 - y1) * (x2 - x1);
        // The four gradients map one screen pixel to texture units with 12 fraction bits (4096 = 1
        // << 12) by inverting the edge vectors, scaled by the inner texture size.
        gradientA = (int) (4096.0F * (y3 - y1) * (float) innerWidth / crossA);
        gradientC = (int) (4096.0F * (y2 - y1) * (float) innerHeight / crossB);
        gradientB = (int) (4096.0F * (x3 - x1) * (float) innerWidth / crossB);
        gradientD = (int) (4096.0F * (x2 - x1) * (float) innerHeight / crossA);
        // The offset from the parallelogram's centre to the centre of the first pixel, in
        // sixteenths of a pixel; the + 8 is half a pixel in those units.
        fixedStartX = (int) (16.0F * minX + 8.0F
                - (x1 + x2 + x3 + x4) / 4.0F * 16.0F);
        fixedStartY = (int) (16.0F * minY + 8.0F
                - (y1 + y2 + y3 + y4) / 4.0F * 16.0F);
        // Texture start values, 12 fraction bits, begin at the texture centre (half the inner size
        // shifted left by 12). They add the sub-pixel offset times the gradient, shifted right by
        // 4 to remove the sixteenths.
        texStartU = (innerWidth >> 1 << 12) + (fixedStartY * gradientB >> 4);
        texStartV = (innerHeight >> 1 << 12) + (fixedStartY * gradientD >> 4);
        texStepU = fixedStartX * gradientA >> 4;
        texStepV = fixedStartX * gradientC >> 4;
        // clipMaxX and clipMaxY receive the negated visible extents computed above, not the right
        // and bottom edges.
        clipMinX = (int) minX;
        clipMaxX = (int) maxX;
        clipMinY = (int) minY;
        clipMaxY = (int) maxY;
        return true;
    }

    abstract void drawSpanLit(int[] rowOffsets, int[] rowWidths, int x, int y);

    abstract void drawSpanShaded(int[] rowOffsets, int[] rowWidths, int x, int y);

    @Override
    public int getMaxX() {
        return innerWidth;
    }

    @Override
    abstract void drawLineStrip(int x, int y, int width, int height, int flags, int colour,
            int mode, int blendParam);

    @Override
    public void downloadPixels(int[] is) {
        is[0] = leftPadding;
        is[1] = topPadding;
        is[2] = rightPadding;
        is[3] = bottomPadding;
    }

    abstract void drawFlatBlended(int mode, int blendParam);

    @Override
    public abstract void drawBlendedBlock(int x, int y, int width, int height, int[] pixels,
            int offset, int scanWidth);

    @Override
    public int getColorDepth() {
        return innerWidth;
    }

    @Override
    public abstract void drawTintedBlock(int x, int y, int width, int height, int[] pixels,
            int offset, int scanWidth);

    @Override
    public abstract void fillRectAlpha(int x, int y, int width, int height, int colour);

    @Override
    public abstract void drawTextureAt(int x, int y, ScreenUtil mask, int maskX,
            int maskY);

    @Override
    abstract void drawTileScaledRegion(int x, int y, int width, int height, int flags,
            int colour, int mode, int blendParam);

    @Override
    public int getClipY() {
        return topPadding + innerHeight + bottomPadding;
    }

    @Override
    public int getMaxY() {
        return innerWidth;
    }

    abstract void drawBlendedRows(int mode, int blendParam);

    @Override
    void drawQuadFlat(float x1, float y1, float x2, float y2, float x3,
            float y3, int mode, int colourArgb, int blendParam, int extra) {
        if (target.isLocked())
            throw new IllegalStateException();
        // Only the shared static state is updated here; nothing is written when the box lies
        // outside the clip.
        boolean visible = setupTriangle(x1, y1, x2, y2, x3, y3);
        if (visible) {
            colour = colourArgb;
            // Mode 1 leaves the alpha and channel statics from the previous call unchanged and
            // stores only the raw colour.
            if (mode != 1) {
                alpha = colourArgb >>> 24;
                inverseAlpha = 256 - alpha;
                if (mode == 0) {
                    redChannel = (colourArgb & 0xff0000) >> 16;
                    greenChannel = (colourArgb & 0xff00) >> 8;
                    blueChannel = colourArgb & 0xff;
                } else if (mode == 2) {
                    alpha2 = colourArgb >>> 24;
                    inverseAlpha2 = 256 - alpha2;
                    // Red and blue are scaled together and green separately. Each 8-bit channel
                    // times a factor of at most 256 fits in 16 bits, and the masks keep the high
                    // byte of each product. For 0x80FF0000, the inverse is 128, redBlue is
                    // 0x7F000000, and blendedColour is 0x7F0000.
                    int redBlue = (colourArgb & 0xff00ff) * inverseAlpha2 & ~0xff00ff;
                    int green = (colourArgb & 0xff00) * inverseAlpha2 & 0xff0000;
                    blendedColour = (redBlue | green) >>> 8;
                }
            }
            // Called last so that the subclass sees the colour statics already filled in for this
            // mode.
            setBlendState(mode, blendParam);
        }
    }

    @Override
    public void drawTextureLine(int x, int y, int width, int height, int color, int texture, int alpha) {
        if (target.isLocked())
            throw new IllegalStateException();
        if (savedClip == null)
            savedClip = new int[4];
        target.getClip(savedClip);
        // Same save, narrow, tile and restore sequence as drawTileScaled. For example, with a 16
        // by 16 padded sprite and an area of 40 by 10, 3 columns and 1 row are drawn.
        target.restrictClip(target.clipLeft * 1085693173, target.clipTop * -1359639537,
                x + width, y + height);
        int w = getWidth();
        int h = getClipY();
        int xTiles = (width + w - 1) / w;
        int yTiles = (height + h - 1) / h;
        for (int ty = 0; ty < yTiles; ty++) {
            int ay = ty * h;
            for (int tx = 0; tx < xTiles; tx++)
                drawImage(x + tx * w, y + ay, color, texture, alpha);
        }
        target.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
    }

    @Override
    public abstract void drawImage(int x, int y, int color, int texture, int alpha);

    abstract void drawTriangleSpan(boolean clipLeft, boolean clipRight, boolean wrap, int x,
            int y, float depth, int u, int v, int stepU, int stepV, int colour,
            int alpha, boolean blend);

    abstract void drawTriangleSpanLit(boolean clipLeft, boolean clipRight, boolean wrap, int x,
            int y, float depth, int u, int v, int stepU, int stepV, int colour,
            int alpha, boolean blend);

    @Override
    public void fillEllipse(int left, int top, int right, int bottom) {
        leftPadding = left;
        topPadding = top;
        rightPadding = right;
        bottomPadding = bottom;
    }

    @Override
    public void drawLine(int left, int top, int right, int bottom) {
        leftPadding = left;
        topPadding = top;
        rightPadding = right;
        bottomPadding = bottom;
    }

    @Override
    public void readPixels(int[] is) {
        is[0] = leftPadding;
        is[1] = topPadding;
        is[2] = rightPadding;
        is[3] = bottomPadding;
    }

    @Override
    public void uploadPixels(int[] is) {
        is[0] = leftPadding;
        is[1] = topPadding;
        is[2] = rightPadding;
        is[3] = bottomPadding;
    }

    abstract void drawSpanBlended(int[] rowOffsets, int[] rowWidths, int x, int y);

    @Override
    public void copyPixels(int[] is) {
        is[0] = leftPadding;
        is[1] = topPadding;
        is[2] = rightPadding;
        is[3] = bottomPadding;
    }

    abstract void drawTriangleSpanBlended(boolean clipLeft, boolean clipRight, boolean wrap,
            int x, int y, float depth, int u, int v, int stepU, int stepV,
            int colour, int alpha, boolean blend);

    @Override
    public int getClipRight() {
        return innerHeight;
    }

    @Override
    public int getOrientation() {
        return leftPadding + innerWidth + rightPadding;
    }

    @Override
    public int getPixelStride() {
        return topPadding + innerHeight + bottomPadding;
    }

    @Override
    public int getClipX_unused() {
        return topPadding + innerHeight + bottomPadding;
    }

    /**
     * Passes the texture's row tables to drawSpanLit. The x argument is the clipped left edge
     * minus uOffset. The y argument is the clipped top plus the visible height, minus vOffset:
     * minY 10 with height 20 gives clipMaxY -20, so 30 - vOffset.
     */
    @Override
    void drawGouraudTriangle(float x1, float y1, float x2, float y2, float x3, float y3,
            int mode, ScreenUtil texture, int uOffset, int vOffset) {
        if (target.isLocked())
            throw new IllegalStateException();
        boolean flip = setupTriangle(x1, y1, x2, y2, x3, y3);
        if (flip) {
            // The cast throws ClassCastException for any ScreenUtil that is not a
            // SoftwareScreenUtil.
            SoftwareScreenUtil softwareTexture = (SoftwareScreenUtil) texture;
            drawSpanLit(softwareTexture.rowOffsets, softwareTexture.rowWidths,
                    (clipMinX - uOffset), -vOffset - (clipMaxY - clipMinY));
        }
    }

    @Override
    public void drawDashedLine(int x, int y, int width, int height, int color, int texture, int alpha) {
        if (target.isLocked())
            throw new IllegalStateException();
        if (savedClip == null)
            savedClip = new int[4];
        target.getClip(savedClip);
        // The clip is restricted only to the right and bottom; an area ending at x + width = 50
        // sets the right bound to 50 while keeping the current left bound.
        target.restrictClip(target.clipLeft * 1085693173, target.clipTop * -1359639537,
                x + width, y + height);
        int w = getWidth();
        int h = getClipY();
        int xTiles = (width + w - 1) / w;
        int yTiles = (height + h - 1) / h;
        for (int ty = 0; ty < yTiles; ty++) {
            int ay = ty * h;
            for (int tx = 0; tx < xTiles; tx++)
                drawImage(x + tx * w, y + ay, color, texture, alpha);
        }
        target.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
    }

    @Override
    public void drawBlendedLine(int x, int y, int width, int height, int color, int texture, int alpha) {
        if (target.isLocked())
            throw new IllegalStateException();
        if (savedClip == null)
            savedClip = new int[4];
        target.getClip(savedClip);
        // Tiles start at (x, y) and step by the padded width and height, so padding shows as gaps
        // between repeated inner images.
        target.restrictClip(target.clipLeft * 1085693173, target.clipTop * -1359639537,
                x + width, y + height);
        int w = getWidth();
        int h = getClipY();
        int xTiles = (width + w - 1) / w;
        int yTiles = (height + h - 1) / h;
        for (int ty = 0; ty < yTiles; ty++) {
            int ay = ty * h;
            for (int tx = 0; tx < xTiles; tx++)
                drawImage(x + tx * w, y + ay, color, texture, alpha);
        }
        target.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
    }

    @Override
    public void drawMaskedLine(int x, int y, int width, int height, int color, int texture, int alpha) {
        if (target.isLocked())
            throw new IllegalStateException();
        if (savedClip == null)
            savedClip = new int[4];
        target.getClip(savedClip);
        // Restoring from savedClip needs the getClip call above; skipping it would set the clip
        // from the previous call's values.
        target.restrictClip(target.clipLeft * 1085693173, target.clipTop * -1359639537,
                x + width, y + height);
        int w = getWidth();
        int h = getClipY();
        int xTiles = (width + w - 1) / w;
        int yTiles = (height + h - 1) / h;
        for (int ty = 0; ty < yTiles; ty++) {
            int ay = ty * h;
            for (int tx = 0; tx < xTiles; tx++)
                drawImage(x + tx * w, y + ay, color, texture, alpha);
        }
        target.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
    }

    @Override
    public abstract void drawMaskedBlock(int x, int y, int width, int height, int[] pixels,
            int offset, int scanWidth);

    @Override
    void drawQuadTextured(float x1, float y1, float x2, float y2, float x3,
            float y3, int mode, int colourArgb, int blendParam, int extra) {
        // Same state setup as drawQuadFlat: mode 0 unpacks the channels, mode 2 pre-scales the
        // colour by 256 minus its alpha, and mode 1 stores only the colour.
        if (target.isLocked())
            throw new IllegalStateException();
        boolean visible = setupTriangle(x1, y1, x2, y2, x3, y3);
        if (visible) {
            colour = colourArgb;
            if (mode != 1) {
                alpha = colourArgb >>> 24;
                inverseAlpha = 256 - alpha;
                if (mode == 0) {
                    redChannel = (colourArgb & 0xff0000) >> 16;
                    greenChannel = (colourArgb & 0xff00) >> 8;
                    blueChannel = colourArgb & 0xff;
                } else if (mode == 2) {
                    alpha2 = colourArgb >>> 24;
                    inverseAlpha2 = 256 - alpha2;
                    int redBlue = (colourArgb & 0xff00ff) * inverseAlpha2 & ~0xff00ff;
                    int green = (colourArgb & 0xff00) * inverseAlpha2 & 0xff0000;
                    blendedColour = (redBlue | green) >>> 8;
                }
            }
            setBlendState(mode, blendParam);
        }
    }

    @Override
    void drawTexturedTriangle(float x1, float y1, float x2, float y2, float x3, float y3,
            int mode, ScreenUtil texture, int uOffset, int vOffset) {
        if (target.isLocked())
            throw new IllegalStateException();
        // Identical to drawGouraudTriangle: on a visible setup, the texture's row tables go to
        // drawSpanLit at the offset-adjusted clipped position.
        boolean flip = setupTriangle(x1, y1, x2, y2, x3, y3);
        if (flip) {
            SoftwareScreenUtil softwareTexture = (SoftwareScreenUtil) texture;
            drawSpanLit(softwareTexture.rowOffsets, softwareTexture.rowWidths,
                    (clipMinX - uOffset), -vOffset - (clipMaxY - clipMinY));
        }
    }

    @Override
    void drawAlphaTriangle(float x1, float y1, float x2, float y2, float x3, float y3,
            int mode, ScreenUtil texture, int uOffset, int vOffset) {
        if (target.isLocked())
            throw new IllegalStateException();
        // Same path again; the mode argument is not read in this method, only the geometry,
        // texture and offsets.
        boolean flip = setupTriangle(x1, y1, x2, y2, x3, y3);
        if (flip) {
            SoftwareScreenUtil softwareTexture = (SoftwareScreenUtil) texture;
            drawSpanLit(softwareTexture.rowOffsets, softwareTexture.rowWidths,
                    (clipMinX - uOffset), -vOffset - (clipMaxY - clipMinY));
        }
    }
}
