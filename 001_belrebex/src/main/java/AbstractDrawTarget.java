/*
 * Declares the drawing-surface contract that concrete renderers implement, and builds a set of
 * final convenience methods on top of its abstract primitives. The point, region and tile helpers
 * forward to one scaled primitive with fixed default arguments, so subclasses only implement the
 * general form. Rotated drawing turns a 16-bit angle and a fixed-point scale into three
 * transformed corner points of the getWidth() by getHeight() area around a pivot. It then hands
 * those points to drawQuad or to the Gouraud triangle primitive. The corner math calls getWidth()
 * and getHeight() on every draw, so the target's size must be valid before any rotated call.
 */
package unnamed;
public abstract class AbstractDrawTarget implements RenderTarget {

    /**
     * Primitive behind drawRegion and drawRegionScaled; subclasses implement this full form and
     * those helpers supply its last four arguments.
     */
    abstract void drawSpriteScaled(int x, int y, int width, int height, int dx, int dy, int dw, int dh);

    /**
     * Draws a single point as a one-pixel-wide image; setPoint forwards the identical arguments,
     * so the two behave the same.
     */
    public final void plotPoint(int x, int y) {
        drawImage(x, y, 1, -1, 1);
    }

    /**
     * Rotates and scales the target-sized area about pivot (px, py) with separate horizontal and
     * vertical scales, placing the pivot at (x, y). Horizontal offsets from the pivot are
     * multiplied by the scaleX terms and vertical offsets by the scaleY terms, then divided by
     * 4096, so 4096 on both axes keeps the original size.
     */
    public final void drawRotatedRegion(float x, float y, float px, float py, int scaleX, int scaleY, int angle, int width, int height, int color) {
        // A zero scale on either axis would collapse the area to a line, so nothing is drawn.
        if (scaleX == 0 || scaleY == 0) {
            return;
        }

        // angle is in 1/65536 of a full turn
        double angleState = (angle & 0xFFFF) * 9.587379924285257e-05;
        float sinY = (float) Math.sin(angleState) * scaleY;
        float cosY = (float) Math.cos(angleState) * scaleY;
        float sinX = (float) Math.sin(angleState) * scaleX;
        float cosX = (float) Math.cos(angleState) * scaleX;

        // The first corner is the top-left of the area: its offset (-px, -py) from the pivot is
        // rotated, then shifted to (x, y).
        float x0 = (-px * cosX + -py * sinY) / 4096.0F + x;
        float y0 = ((px -= 1.0F) * sinX + -py * cosY) / 4096.0F + y;

        // The second corner is the top-right, offset by getWidth() along x from the first.
        float x1 = ((getWidth() - px) * cosX + -py * sinY) / 4096.0F + x;
        float y1 = (-(getWidth() - px) * sinX + -py * cosY) / 4096.0F + y;

        // The third corner is the bottom-left, offset by getHeight() along y from the first;
        // together the three corners fix the position, rotation and skew of the drawn area.
        float x2 = (-px * cosX + (getHeight() - py) * sinY) / 4096.0F + x;
        float y2 = ((px -= 1.0F) * sinX + (getHeight() - py) * cosY) / 4096.0F + y;

        // width, height and color are passed to drawQuad in its brightness, by and bh slots, and
        // drawQuad forwards them to drawQuadFlat.
        drawQuad(x0, y0, x1, y1, x2, y2, width, height, color);
    }

    public abstract void fillRect(int x, int y, int width, int height);

    public abstract void drawImage(int x, int y, int width, int height, int color);

    public abstract PixelBuffer getPixelBuffer();

    public abstract void readPixels(int[] pixels);

    public abstract int getWidth();

    abstract void drawTiledRegion(int x, int y, int width, int height, int dx, int dy, int dw, int dh);

    public abstract int getClipX();

    public abstract int getHeight();

    public abstract int getClipY();

    abstract void drawTexturedTriangle(float x0, float y0, float x1, float y1, float x2, float y2, int color, ScreenUtil texture, int u, int v);

    public abstract void drawPixelBlock(int x, int y, int width, int height, int[] pixels, int srcOffset, int srcStride);

    /**
     * Draws a region through drawSpriteScaled, using 1, -1, 1, 1 as its last four arguments.
     */
    public final void drawRegion(int x, int y, int width, int height) {
        drawSpriteScaled(x, y, width, height, 1, -1, 1, 1);
    }

    /**
     * The caller supplies dw, dh and scale; only the final argument is fixed at 1.
     */
    public final void drawRegionScaled(int x, int y, int width, int height, int dw, int dh, int scale) {
        drawSpriteScaled(x, y, width, height, dw, dh, scale, 1);
    }

    abstract void drawGouraudTriangle(float x0, float y0, float x1, float y1, float x2, float y2, int texture, ScreenUtil colors, int p1, int p2);

    public abstract void copyPixels(int[] pixels);

    public abstract void drawBlendedBlock(int x, int y, int width, int height, int[] pixels, int srcOffset, int srcStride);

    /**
     * Tile counterpart of drawRegion, which fills drawTileScaled's last three arguments with 1,
     * -1, 1.
     */
    public final void drawTile(int x, int y, int width, int height) {
        drawTileScaled(x, y, width, height, 1, -1, 1);
    }

    public abstract void drawTintedBlock(int x, int y, int width, int height, int[] pixels, int srcOffset, int srcStride);

    public abstract void drawMaskedBlock(int x, int y, int width, int height, int[] pixels, int srcOffset, int srcStride);

    public abstract void drawIndexedBlock(int x, int y, int width, int height, int[] indices, int[] palette, int srcOffset, int srcStride);

    public abstract void drawTileScaled(int x, int y, int width, int height, int dw, int dh, int dscale);

    public abstract void drawIndexedBlockAlpha(int x, int y, int width, int height, int[] indices, int[] palette, int srcOffset, int srcStride);

    public abstract int getColorDepth();

    abstract void drawAlphaTriangle(float x0, float y0, float x1, float y1, float x2, float y2, int texture, ScreenUtil colors, int p1, int p2);

    public abstract void setDrawOffset(int offset, int x, int y);

    /**
     * Rotates about an explicit pivot at the given scale, passing 1, -1, 1 as the final three
     * drawRotatedSpriteAt arguments.
     */
    public final void drawRotatedRegionAt(float x, float y, float px, float py, int scale, int angle) {
        drawRotatedSpriteAt(x, y, px, py, scale, angle, 1, -1, 1);
    }

    public abstract PixelBuffer getBackBuffer();

    /**
     * Uses the area's centre as the pivot, so a width of 100 puts px at 50.0 and the result spins
     * in place around (x, y).
     */
    public final void drawRotatedRegionCentered(float x, float y, int scale, int angle) {
        drawRotatedSpriteAt(x, y, getWidth() / 2.0F, getHeight() / 2.0F, scale, angle, 1, -1, 1);
    }

    public abstract void fillRectAlpha(int x, int y, int width, int height, int alpha);

    public final void drawRotatedRegionCenteredScaled(float x, float y, int scale, int angle, int width, int height, int flags) {
        drawRotatedSpriteAt(x, y, getWidth() / 2.0F, getHeight() / 2.0F, scale, angle, width, height, flags);
    }

    public abstract void drawTextureAt(int x, int y, ScreenUtil texture, int u, int v);

    public abstract void setPixelOffset(int offset, int x, int y);

    public abstract int getClipRight();

    abstract void drawLineStrip(int x0, int y0, int x1, int y1, int x2, int y2, int texture, int p1);

    public abstract void fillRectGradient(int x, int y, int width, int height, int color1, int color2);

    /**
     * Centre-pivoted form of drawRotatedTextured, halving getWidth() and getHeight() for the
     * pivot.
     */
    public final void drawRotatedTexturedCentered(float x, float y, int scale, int angle, ScreenUtil colors, int p1, int p2) {
        drawRotatedTextured(x, y, getWidth() / 2.0F, getHeight() / 2.0F, scale, angle, colors, p1, p2);
    }

    public abstract void fillRectDithered(int x, int y, int width, int height, int color1, int color2);

    /**
     * Forwards to drawGouraudTriangle with texture fixed at 1; drawRotatedTextured draws its
     * corners through this method.
     */
    final void drawTexturedTriangleAlt(float x0, float y0, float x1, float y1, float x2, float y2, ScreenUtil colors, int p1, int p2) {
        drawGouraudTriangle(x0, y0, x1, y1, x2, y2, 1, colors, p1, p2);
    }

    public abstract void fillRectBlended(int x, int y, int width, int height, int color, int alpha);

    /**
     * Uses the same corner computation as drawRotatedSpriteAt with one uniform scale, but sends
     * the three points, colors, p1 and p2 to the Gouraud triangle path instead of drawQuad.
     */
    public final void drawRotatedTextured(float x, float y, float px, float py, int scale, int angle, ScreenUtil colors, int p1, int p2) {
        // A zero scale returns early, before any trigonometry is done.
        if (scale == 0) {
            return;
        }

        // angle is in 1/65536 of a full turn
        double angleState = (angle & 0xFFFF) * 9.587379924285257e-05;
        // Sine and cosine are premultiplied by the fixed-point scale so each corner needs only
        // multiplies and one divide by 4096. With scale 4096 and angle 0, cos is 4096 and sin is
        // 0, so the corners stay unrotated at their offsets from the pivot.
        float sin = (float) Math.sin(angleState) * scale;
        float cos = (float) Math.cos(angleState) * scale;

        float x0 = (-px * cos + -py * sin) / 4096.0F + x;
        float y0 = ((px -= 1.0F) * sin + -py * cos) / 4096.0F + y;

        float x1 = ((getWidth() - px) * cos + -py * sin) / 4096.0F + x;
        float y1 = (-(getWidth() - px) * sin + -py * cos) / 4096.0F + y;

        float x2 = (-px * cos + (getHeight() - py) * sin) / 4096.0F + x;
        float y2 = ((px -= 1.0F) * sin + (getHeight() - py) * cos) / 4096.0F + y;

        drawTexturedTriangleAlt(x0, y0, x1, y1, x2, y2, colors, p1, p2);
    }

    public abstract void drawRectBorder(int x, int y, int width, int height, int color, int mode);

    public abstract void fillRectMasked(int x, int y, int width, int height, int color, int mask);

    /**
     * Fills drawQuadFlat's final argument with 1, so drawQuadFlat is the single primitive behind
     * all rotated quad drawing here.
     */
    public final void drawQuad(float x0, float y0, float x1, float y1, float x2, float y2, int brightness, int by, int bh) {
        drawQuadFlat(x0, y0, x1, y1, x2, y2, brightness, by, bh, 1);
    }

    public abstract PixelBuffer getDepthBuffer();

    abstract void drawQuadFlat(float x0, float y0, float x1, float y1, float x2, float y2, int brightness, int by, int bh, int ba);

    public abstract void drawLine(int x0, int y0, int x1, int y1);

    /**
     * Uniform-scale version of drawRotatedRegion: one scale multiplies both axes, and scaleX,
     * scaleY and color pass unchanged to drawQuad.
     */
    public final void drawRotatedSpriteAt(float x, float y, float px, float py, int scale, int angle, int scaleX, int scaleY, int color) {
        if (scale == 0) {
            return;
        }

        // angle is in 1/65536 of a full turn
        double angleState = (angle & 0xFFFF) * 9.587379924285257e-05;
        float sin = (float) Math.sin(angleState) * scale;
        float cos = (float) Math.cos(angleState) * scale;

        float x0 = (-px * cos + -py * sin) / 4096.0F + x;
        float y0 = ((px -= 1.0F) * sin + -py * cos) / 4096.0F + y;

        float x1 = ((getWidth() - px) * cos + -py * sin) / 4096.0F + x;
        float y1 = (-(getWidth() - px) * sin + -py * cos) / 4096.0F + y;

        float x2 = (-px * cos + (getHeight() - py) * sin) / 4096.0F + x;
        float y2 = ((px -= 1.0F) * sin + (getHeight() - py) * cos) / 4096.0F + y;

        drawQuad(x0, y0, x1, y1, x2, y2, scaleX, scaleY, color);
    }

    public abstract void uploadPixels(int[] pixels);

    public abstract void downloadPixels(int[] pixels);

    public abstract int getMaxX();

    public abstract int getMaxY();

    public abstract void drawTextureTiled(int x, int y, ScreenUtil texture, int u, int v);

    public abstract int getOrientation();

    public abstract int getPixelStride();

    public abstract void drawLineSegment(int x0, int y0, int x1, int y1, int texture, int colors);

    public abstract void drawMaskedLine(int x0, int y0, int x1, int y1, int color, int alpha, int mask);

    public abstract void drawDashedLine(int x0, int y0, int x1, int y1, int texture, int colors, int brightness);

    public abstract void drawBlendedLine(int x0, int y0, int x1, int y1, int texture, int colors, int brightness);

    public abstract void drawShadedLine(int x0, int y0, int x1, int y1, int texture, int colors, int brightness);

    abstract void drawQuadTextured(float x0, float y0, float x1, float y1, float x2, float y2, int texture, int colors, int brightness, int p1);

    /**
     * The constructor is package-private, so subclasses must live in the same package.
     */
    AbstractDrawTarget() {}

    public abstract void fillEllipse(int x, int y, int width, int height);

    public abstract void drawPixelRowBlock(int x, int y, int width, int color, int[] pixels, int srcOffset, int srcStride);

    public final void setPoint(int x, int y) {
        drawImage(x, y, 1, -1, 1);
    }

    public abstract void drawTranslucent(int x, int y, int alpha);

    public abstract void fillRow(int x, int y, int width);

    public abstract void drawDualBufferBlockWithMask(int x, int y, int width, int height, int[] pixels, int[] mask, int srcOffset, int srcStride);
}
