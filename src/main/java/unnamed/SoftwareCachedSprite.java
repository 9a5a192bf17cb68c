/*
 * Fills screen-space quads on a software surface using one padded sprite image, by texture
 * mapping, by tinting, or by tiling. Each quad call first checks that the surface is not locked.
 * It then runs clipQuad, which trims the image's padding off the three given corners and clips the
 * quad's bounding box to the surface clip. clipQuad stores the start offset and the fixed-point
 * texel steps and origins in static fields, and only then hands off to the abstract fill or span
 * methods. The static span state is shared by every instance, so the next clipQuad call on any
 * sprite overwrites it. The padding lives in left, top, right and bottom, and several setters and
 * getters read or write those same four fields.
 */
package unnamed;
public abstract class SoftwareCachedSprite extends SharedContext {
    /**
     * Matches the ×16 and >>4 used for the sub-pixel origins in clipQuad.
     */
    static final int SUBPIXEL_SHIFT = 4;
    /**
     * Matches the 4096 multiplier and <<12 that put texel coordinates in 12-bit fixed point in
     * clipQuad.
     */
    static final int TEXEL_SHIFT = 12;
    /**
     * Matches the 256-based alpha pairs (alpha + invAlpha = 256) and the >>>8 in the overlay
     * colour blend.
     */
    static final int BLEND_SHIFT = 8;
    /**
     * left, top, right and bottom hold padding around the width × height image, and the padded
     * getters add them in. They start at zero until one of the setters below writes all four.
     */
    int left;
    int width;
    int height;
    /**
     * Sub-pixel (×16) vertical distance from the quad's centre to the centre of its first clipped
     * row, written by clipQuad.
     */
    static int originY;
    int right;
    /**
     * Index into the surface pixel buffer of the clipped box's top-left pixel, computed as row ×
     * stride + column.
     */
    static int startOffset;
    /**
     * Written by clipQuad as the clipped box's left edge. maxX is stored as minX minus the right
     * edge, so it is always negative when set.
     */
    static int minX;
    static int maxX;
    /**
     * uStepA and vStepA are texel steps per pixel in x, and uStepB and vStepB are the steps per
     * row. All four use 12 fractional bits, so 4096 means one texel per pixel.
     */
    static int vStepB;
    int top;
    /**
     * overlayAlpha and overlayInvAlpha always sum to 256 when alphaMode 2 sets them.
     */
    static int overlayInvAlpha;
    RenderTarget3 surface;
    static int uStep;
    static int tintBlue;
    static int tintGreen;
    /**
     * Scratch array holding the surface clip during a tiled draw. It is allocated on first use and
     * reused by later calls on the same sprite.
     */
    int[] savedClip;
    static int stride;
    static int vStepA;
    static int uOrigin;
    static int maxY;
    static int overlayAlpha;
    int bottom;
    static int originX;
    static int uStepB;
    static int vStep;
    static int vOrigin;
    /**
     * alpha and invAlpha are set together from the colour's top byte and always sum to 256, for
     * example 0x80 gives 128 and 128.
     */
    static int invAlpha = 0;
    static int alpha = 0;
    static int uStepA;
    static int colour;
    static int minY;
    static int blendedColour;
    static int tintRed = 0;

    /**
     * Sets only the surface and the image size. The padding fields stay zero, so the padded and
     * plain sizes match until a setter runs.
     */
    SoftwareCachedSprite(RenderTarget3 surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    abstract void drawBlendedSpans(int[] textureData, int[] maskData, int startX, int startY);

    @Override
    public void readPixels(int[] tempClip) {
        tempClip[0] = this.left;
        tempClip[1] = this.top;
        tempClip[2] = this.right;
        tempClip[3] = this.bottom;
    }

    @Override
    abstract void drawLineAA(int x1, int y1, int x2, int y2, int colour, int alphaA, int alphaB, int mode);

    @Override
    public int getWidth() {
        // Padded width. For example, left 2, width 8 and right 2 give 12, which is also the tile
        // step used by the tiled draws.
        return this.left + this.width + this.right;
    }

    abstract void drawLitTextureB(boolean snapping, boolean isLightRest, boolean isWhite, int whiteR, int whiteG,
                                  float scale, int startU, int startV, int stepU, int stepV, int offsetX, int offsetY,
                                  boolean flag);

    @Override
    abstract void drawLineAB(int x1, int y1, int x2, int y2, int colour, int alphaA, int alphaB, int flag);

    @Override
    public int getHeight() {
        // Padded height, computed the same way as getWidth but from the vertical padding.
        return this.top + this.height + this.bottom;
    }

    @Override
    void drawQuadImpl(float x1, float y1, float x2, float y2, float x3, float y3, int alphaMode, int colour2,
                      int flag1, int flag2) {
        // A locked surface is rejected before any static state is touched.
        if (this.surface.isLocked()) {
            throw new IllegalStateException();
        } else {
            // When the clipped box is empty, nothing is set and prepareFill is skipped.
            if (this.clipQuad(x1, y1, x2, y2, x3, y3)) {
                SoftwareCachedSprite.colour = colour2;
                // With alphaMode 1, only colour is updated, and alpha, tint and overlay keep
                // whatever values an earlier call left.
                if (alphaMode != 1) {
                    SoftwareCachedSprite.alpha = colour2 >>> 24;
                    SoftwareCachedSprite.invAlpha = 256 - SoftwareCachedSprite.alpha;
                    if (alphaMode == 0) {
                        // Splits the colour into its red, green and blue bytes. For example,
                        // 0x80FF2010 gives a tint of 255, 32 and 16, with alpha 128.
                        SoftwareCachedSprite.tintRed = (colour2 & 16711680) >> 16;
                        SoftwareCachedSprite.tintGreen = (colour2 & '\uff00') >> 8;
                        SoftwareCachedSprite.tintBlue = colour2 & 255;
                    } else if (alphaMode == 2) {
                        SoftwareCachedSprite.overlayAlpha = colour2 >>> 24;
                        SoftwareCachedSprite.overlayInvAlpha = 256 - SoftwareCachedSprite.overlayAlpha;
                        // Premultiplies red and blue together and green on its own by
                        // overlayInvAlpha, then masks off the bits that overflow each channel. For
                        // example, 0x80FF0080 with inverse 128 gives rb 0x7F004000 and g 0, and
                        // >>>8 yields 0x7F0040, which is red 127 and blue 64.
                        int rb = (colour2 & 16711935) * SoftwareCachedSprite.overlayInvAlpha & -16711936;
                        int g = (colour2 & '\uff00') * SoftwareCachedSprite.overlayInvAlpha & 16711680;
                        SoftwareCachedSprite.blendedColour = (rb | g) >>> 8;
                    }
                }

                // flag1 is passed as prepareFill's texture argument, and flag2 is not read.
                this.prepareFill(alphaMode, flag1);
            }

        }
    }

    @Override
    public void setBorders(int x, int y, int width, int height) {
        this.left = x;
        this.top = y;
        this.right = width;
        this.bottom = height;
    }

    @Override
    public void setMargins(int x, int y, int width, int height) {
        this.left = x;
        this.top = y;
        this.right = width;
        this.bottom = height;
    }

    @Override
    public void fillBuffer(int[] tempClip) {
        tempClip[0] = this.left;
        tempClip[1] = this.top;
        tempClip[2] = this.right;
        tempClip[3] = this.bottom;
    }

    abstract void setupSpan(int x, int y);

    abstract void beginSpan(int x, int y);

    @Override
    public abstract void drawSprite(int x, int y, ModelData mask, int alpha, int unused);

    @Override
    public int getClipTop() {
        return this.height;
    }

    abstract void prepareFill(int alphaMode, int texture);

    @Override
    public void writePixels(int[] tempClip) {
        tempClip[0] = this.left;
        tempClip[1] = this.top;
        tempClip[2] = this.right;
        tempClip[3] = this.bottom;
    }

    @Override
    public int getClipRight() {
        return this.width;
    }

    @Override
    public abstract void drawSpriteMasked(int x, int y, ModelData mask, int colour, int alpha);

    @Override
    public abstract void drawSpriteAlpha(int x, int y, ModelData mask, int colour, int alpha);

    abstract void drawShadedSpans(int[] textureData, int[] maskData, int startX, int startY);

    abstract void drawLitTextureC(boolean snapping, boolean isLightRest, boolean isWhite, int whiteR, int whiteG,
                                  float scale, int startU, int startV, int stepU, int stepV, int offsetX, int offsetY,
                                  boolean flag);

    abstract void drawLitTexture(boolean snapping, boolean isLightRest, boolean isWhite, int whiteR, int whiteG,
                                 float scale, int startU, int startV, int stepU, int stepV, int offsetX, int offsetY,
                                 boolean flag);

    abstract void drawMaskedSpans(int[] textureData, int[] maskData, int startX, int startY);

    @Override
    void drawTexturedAbstract(float x1, float y1, float x2, float y2, float x3, float y3, int alphaMode,
                              ModelData mask, int xOff, int yOff) {
        if (this.surface.isLocked()) {
            throw new IllegalStateException();
        } else {
            if (this.clipQuad(x1, y1, x2, y2, x3, y3)) {
                // The mask must actually be a TextureTarget, or the cast throws
                // ClassCastException.
                TextureTarget textureTarget = (TextureTarget) mask;
                // Because the static maxY holds minY minus the clipped bottom, maxY − minY is
                // about the negated bottom edge. The second argument therefore works out to
                // roughly the clipped bottom edge minus yOff.
                this.drawMaskedSpans(textureTarget.texturePixels, textureTarget.textureMask, minX - xOff,
                        -yOff - (maxY - minY));
            }

        }
    }

    @Override
    public abstract void drawBox(int x, int y, int width, int height, int colour);

    @Override
    public abstract void drawAt(int x, int y, int colour, int alpha, int mask);

    @Override
    public int getClipLeft() {
        return this.width;
    }

    @Override
    public int getStride() {
        return this.width;
    }

    @Override
    public abstract void drawPixel(int x, int y, int colour, int alpha, int mask);

    @Override
    abstract void drawLineImpl(int x1, int y1, int x2, int y2, int lineA, int lineB, int lineC, int lineD);

    @Override
    public abstract void drawSpriteTinted(int x, int y, ModelData mask, int colour, int flag);

    @Override
    public int getClipWidth() {
        return this.width;
    }

    @Override
    public void setOffsets(int x, int y, int width, int height) {
        this.left = x;
        this.top = y;
        this.right = width;
        this.bottom = height;
    }

    @Override
    public void setPadding(int x, int y, int width, int height) {
        this.left = x;
        this.top = y;
        this.right = width;
        this.bottom = height;
    }

    @Override
    public void setInsets(int x, int y, int width, int height) {
        this.left = x;
        this.top = y;
        this.right = width;
        this.bottom = height;
    }

    @Override
    public int getOriginX() {
        return this.width;
    }

    @Override
    public int getPixelCount() {
        // Returns the padded height, the same sum as getHeight.
        return this.top + this.height + this.bottom;
    }

    @Override
    public int getPaddedHeight() {
        return this.top + this.height + this.bottom;
    }

    @Override
    public int getImageHeight() {
        return this.height;
    }

    // Repeats the sprite over the given area, clipped to it
    @Override
    public void drawBlendedRect(int originX, int originY, int tileWidth, int tileHeight, int alpha, int clipRight,
                                int clipBottom) {
        if (this.surface.isLocked()) {
            throw new IllegalStateException();
        } else {
            // Allocated lazily so later calls on the same sprite reuse the array.
            if (this.savedClip == null) {
                this.savedClip = new int[4];
            }

            this.surface.saveClip(this.savedClip);
            // Keeps the surface's current left and top clip values, read the same way clipQuad
            // reads them, and moves only the right and bottom limits to the area's end. Tiles that
            // cross that edge are therefore cut there.
            this.surface.setClip(this.surface.clipLeft * 843269599, this.surface.clipTop * 1328403043,
                    originX + tileWidth, originY + tileHeight);
            int stepX = this.getWidth();
            int stepY = this.getHeight();
            // Ceiling division so a partial last tile is still drawn. For example, width 100 with
            // step 32 gives (100 + 31) / 32 = 4 columns. A zero padded width or height makes this
            // throw ArithmeticException.
            int columns = (tileWidth + stepX - 1) / stepX;
            int rows = (tileHeight + stepY - 1) / stepY;

            for (int row = 0; row < rows; row++) {
                int rowOffset = row * stepY;

                for (int column = 0; column < columns; column++) {
                    // Each tile is placed at whole multiples of the padded size, and the last
                    // three arguments are passed on unchanged as drawPixel's colour, alpha and
                    // mask.
                    this.drawPixel(originX + column * stepX, originY + rowOffset, alpha, clipRight, clipBottom);
                }
            }

            // Puts back the clip that was saved before tiling, in the saved slot order.
            this.surface.restoreClip(this.savedClip[0], this.savedClip[1], this.savedClip[2], this.savedClip[3]);
        }
    }

    // Repeats the sprite over the given area, clipped to it
    @Override
    public void drawTiled(int originX, int originY, int tileWidth, int tileHeight, int alpha, int clipRight,
                          int clipBottom) {
        if (this.surface.isLocked()) {
            throw new IllegalStateException();
        } else {
            if (this.savedClip == null) {
                this.savedClip = new int[4];
            }

            this.surface.saveClip(this.savedClip);
            this.surface.setClip(this.surface.clipLeft * 843269599, this.surface.clipTop * 1328403043,
                    originX + tileWidth, originY + tileHeight);
            int stepX = this.getWidth();
            int stepY = this.getHeight();
            int columns = (tileWidth + stepX - 1) / stepX;
            int rows = (tileHeight + stepY - 1) / stepY;

            for (int row = 0; row < rows; row++) {
                int rowOffset = row * stepY;

                for (int column = 0; column < columns; column++) {
                    this.drawPixel(originX + column * stepX, originY + rowOffset, alpha, clipRight, clipBottom);
                }
            }

            this.surface.restoreClip(this.savedClip[0], this.savedClip[1], this.savedClip[2], this.savedClip[3]);
        }
    }

    @Override
    public int getClipBottom() {
        return this.width;
    }

    @Override
    public int getDepth() {
        return this.left + this.width + this.right;
    }

    // Clips the quad spanned by the three corners and sets up the static span state;
    // the stored maxX and maxY hold the negated extent of the clipped area
    boolean clipQuad(float x1, float y1, float x2, float y2, float x3, float y3) {
        int paddedWidth = this.left + this.width + this.right;
        int paddedHeight = this.top + this.height + this.bottom;
        // The corners describe the padded image, so when there is padding they are pulled inward
        // to cover only the width × height image.
        if (paddedWidth != this.width || paddedHeight != this.height) {
            // Screen movement per padded pixel along the first and second edges. For example, x1
            // 0, x2 24, left 2, width 8 and right 2 give a step of 2, so x1 becomes 4 and x2
            // becomes 20.
            float xStep1 = (x2 - x1) / paddedWidth;
            float yStep1 = (y2 - y1) / paddedWidth;
            float xStep2 = (x3 - x1) / paddedHeight;
            float yStep2 = (y3 - y1) / paddedHeight;
            float xOffset = xStep2 * this.top;
            float yOffset = yStep2 * this.top;
            float leftOffsetX = xStep1 * this.left;
            float leftOffsetY = yStep1 * this.left;
            float rightOffsetX = -xStep1 * this.right;
            float rightOffsetY = -yStep1 * this.right;
            float bottomOffsetX = -xStep2 * this.bottom;
            float bottomOffsetY = -yStep2 * this.bottom;
            x1 += leftOffsetX + xOffset;
            y1 += leftOffsetY + yOffset;
            x2 += rightOffsetX + xOffset;
            y2 += rightOffsetY + yOffset;
            x3 += leftOffsetX + bottomOffsetX;
            y3 += leftOffsetY + bottomOffsetY;
        }

        // The quad is treated as a parallelogram, so the fourth corner is corner 3 moved by the
        // edge from corner 1 to corner 2.
        float x4 = x3 + (x2 - x1);
        float y4 = y2 + (y3 - y1);
        float minX;
        float maxX;
        // The bounding box is taken over all four corners before clipping, so rotated quads are
        // bounded correctly.
        if (x1 < x2) {
            minX = x1;
            maxX = x2;
        } else {
            minX = x2;
            maxX = x1;
        }

        if (x3 < minX) {
            minX = x3;
        }

        if (x4 < minX) {
            minX = x4;
        }

        if (x3 > maxX) {
            maxX = x3;
        }

        if (x4 > maxX) {
            maxX = x4;
        }

        float minY;
        float maxY;
        if (y1 < y2) {
            minY = y1;
            maxY = y2;
        } else {
            minY = y2;
            maxY = y1;
        }

        if (y3 < minY) {
            minY = y3;
        }

        if (y4 < minY) {
            minY = y4;
        }

        if (y3 > maxY) {
            maxY = y3;
        }

        if (y4 > maxY) {
            maxY = y4;
        }

        // Clamps the box to the surface's clip edges, each read through its own multiplier.
        if (minX < this.surface.clipLeft * 843269599) {
            minX = this.surface.clipLeft * 843269599;
        }

        if (maxX > this.surface.clipRight * 1915671649) {
            maxX = this.surface.clipRight * 1915671649;
        }

        if (minY < this.surface.clipTop * 1328403043) {
            minY = this.surface.clipTop * 1328403043;
        }

        if (maxY > this.surface.clipBottom * 1742993173) {
            maxY = this.surface.clipBottom * 1742993173;
        }

        // Stores the negated width. A result of zero or more means the box is empty or entirely
        // outside the clip. For example, minX 10 and maxX 30 give −20 and drawing continues.
        maxX = minX - maxX;
        if (maxX >= 0.0F) {
            return false;
        } else {
            maxY = minY - maxY;
            if (maxY >= 0.0F) {
                return false;
            } else {
                // Row length of the surface buffer, used to turn a row and column into a buffer
                // index.
                stride = this.surface.width * 948986701;
                // minY is truncated before it is multiplied, then minX is added. For example, minY
                // 3.7, minX 10.2 and stride 640 give 3 × 640 + 10.2, truncated to 1930.
                startOffset = (int) ((int) minY * stride + minX);
                // crossB is always the negation of crossA, and both are twice the signed area
                // spanned by the two edges. Collinear corners make them zero, and the divisions
                // below then give infinity or NaN, which the int casts turn into Integer extremes
                // or 0.
                float crossA = (x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1);
                float crossB = (x3 - x1) * (y2 - y1) - (y3 - y1) * (x2 - x1);
                // Inverts the edge matrix to get texel steps in 12-bit fixed point. For the
                // corners (0,0), (16,0) and (0,16) with a 16×16 image, crossA is 256, so uStepA
                // and vStepB are 4096 (one texel per pixel), while vStepA and uStepB are 0.
                uStepA = (int) ((y3 - y1) * 4096.0F * this.width / crossA);
                vStepA = (int) ((y2 - y1) * 4096.0F * this.height / crossB);
                uStepB = (int) ((x3 - x1) * 4096.0F * this.width / crossB);
                vStepB = (int) ((x2 - x1) * 4096.0F * this.height / crossA);
                // Sub-pixel (×16) offset from the quad's centre to the centre of the first clipped
                // pixel, where the +8 is half a pixel. For example, x corners 0, 16, 0 and 16 with
                // minX 0 give 8 − 128 = −120.
                originX = (int) (minX * 16.0F + 8.0F - (x1 + x2 + x3 + x4) / 4.0F * 16.0F);
                originY = (int) (minY * 16.0F + 8.0F - (y1 + y2 + y3 + y4) / 4.0F * 16.0F);
                // Texel coordinates are measured from the image centre, so width 16 starts u at 8
                // << 12 = 32768. The row offset is then added, with >>4 removing the sub-pixel
                // scale.
                uOrigin = this.width >> 1 << 12;
                uOrigin += originY * uStepB >> 4;
                vOrigin = this.height >> 1 << 12;
                vOrigin += originY * vStepB >> 4;
                // The u and v contribution of the horizontal distance to the first clipped column,
                // with >>4 removing the sub-pixel scale.
                uStep = originX * uStepA >> 4;
                vStep = originX * vStepA >> 4;
                // Publishes the clipped box to the statics, with maxX and maxY still holding the
                // negated extents.
                SoftwareCachedSprite.minX = (int) minX;
                SoftwareCachedSprite.maxX = (int) maxX;
                SoftwareCachedSprite.minY = (int) minY;
                SoftwareCachedSprite.maxY = (int) maxY;
                return true;
            }
        }
    }

    @Override
    public int getOriginY() {
        return this.width;
    }

    /**
     * Performs exactly the same padding trim, clip and static setup as clipQuad, with the same
     * return rule.
     */
    boolean clipQuadC(float x1, float y1, float x2, float y2, float x3, float y3) {
        int paddedWidth = this.left + this.width + this.right;
        int paddedHeight = this.top + this.height + this.bottom;
        if (paddedWidth != this.width || paddedHeight != this.height) {
            float xStep1 = (x2 - x1) / paddedWidth;
            float yStep1 = (y2 - y1) / paddedWidth;
            float xStep2 = (x3 - x1) / paddedHeight;
            float yStep2 = (y3 - y1) / paddedHeight;
            float xOffset = xStep2 * this.top;
            float yOffset = yStep2 * this.top;
            float leftOffsetX = xStep1 * this.left;
            float leftOffsetY = yStep1 * this.left;
            float rightOffsetX = -xStep1 * this.right;
            float rightOffsetY = -yStep1 * this.right;
            float bottomOffsetX = -xStep2 * this.bottom;
            float bottomOffsetY = -yStep2 * this.bottom;
            x1 += leftOffsetX + xOffset;
            y1 += leftOffsetY + yOffset;
            x2 += rightOffsetX + xOffset;
            y2 += rightOffsetY + yOffset;
            x3 += leftOffsetX + bottomOffsetX;
            y3 += leftOffsetY + bottomOffsetY;
        }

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

        if (x3 < minX) {
            minX = x3;
        }

        if (x4 < minX) {
            minX = x4;
        }

        if (x3 > maxX) {
            maxX = x3;
        }

        if (x4 > maxX) {
            maxX = x4;
        }

        float minY;
        float maxY;
        if (y1 < y2) {
            minY = y1;
            maxY = y2;
        } else {
            minY = y2;
            maxY = y1;
        }

        if (y3 < minY) {
            minY = y3;
        }

        if (y4 < minY) {
            minY = y4;
        }

        if (y3 > maxY) {
            maxY = y3;
        }

        if (y4 > maxY) {
            maxY = y4;
        }

        if (minX < this.surface.clipLeft * 843269599) {
            minX = this.surface.clipLeft * 843269599;
        }

        if (maxX > this.surface.clipRight * 1915671649) {
            maxX = this.surface.clipRight * 1915671649;
        }

        if (minY < this.surface.clipTop * 1328403043) {
            minY = this.surface.clipTop * 1328403043;
        }

        if (maxY > this.surface.clipBottom * 1742993173) {
            maxY = this.surface.clipBottom * 1742993173;
        }

        maxX = minX - maxX;
        if (maxX >= 0.0F) {
            return false;
        } else {
            maxY = minY - maxY;
            if (maxY >= 0.0F) {
                return false;
            } else {
                stride = this.surface.width * 948986701;
                startOffset = (int) ((int) minY * stride + minX);
                float crossA = (x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1);
                float crossB = (x3 - x1) * (y2 - y1) - (y3 - y1) * (x2 - x1);
                uStepA = (int) ((y3 - y1) * 4096.0F * this.width / crossA);
                vStepA = (int) ((y2 - y1) * 4096.0F * this.height / crossB);
                uStepB = (int) ((x3 - x1) * 4096.0F * this.width / crossB);
                vStepB = (int) ((x2 - x1) * 4096.0F * this.height / crossA);
                originX = (int) (minX * 16.0F + 8.0F - (x1 + x2 + x3 + x4) / 4.0F * 16.0F);
                originY = (int) (minY * 16.0F + 8.0F - (y1 + y2 + y3 + y4) / 4.0F * 16.0F);
                uOrigin = this.width >> 1 << 12;
                uOrigin += originY * uStepB >> 4;
                vOrigin = this.height >> 1 << 12;
                vOrigin += originY * vStepB >> 4;
                uStep = originX * uStepA >> 4;
                vStep = originX * vStepA >> 4;
                SoftwareCachedSprite.minX = (int) minX;
                SoftwareCachedSprite.maxX = (int) maxX;
                SoftwareCachedSprite.minY = (int) minY;
                SoftwareCachedSprite.maxY = (int) maxY;
                return true;
            }
        }
    }

    /**
     * Performs exactly the same padding trim, clip and static setup as clipQuad, with the same
     * return rule.
     */
    boolean prepareQuad(float x1, float y1, float x2, float y2, float x3, float y3) {
        int paddedWidth = this.left + this.width + this.right;
        int paddedHeight = this.top + this.height + this.bottom;
        if (paddedWidth != this.width || paddedHeight != this.height) {
            float xStep1 = (x2 - x1) / paddedWidth;
            float yStep1 = (y2 - y1) / paddedWidth;
            float xStep2 = (x3 - x1) / paddedHeight;
            float yStep2 = (y3 - y1) / paddedHeight;
            float xOffset = xStep2 * this.top;
            float yOffset = yStep2 * this.top;
            float leftOffsetX = xStep1 * this.left;
            float leftOffsetY = yStep1 * this.left;
            float rightOffsetX = -xStep1 * this.right;
            float rightOffsetY = -yStep1 * this.right;
            float bottomOffsetX = -xStep2 * this.bottom;
            float bottomOffsetY = -yStep2 * this.bottom;
            x1 += leftOffsetX + xOffset;
            y1 += leftOffsetY + yOffset;
            x2 += rightOffsetX + xOffset;
            y2 += rightOffsetY + yOffset;
            x3 += leftOffsetX + bottomOffsetX;
            y3 += leftOffsetY + bottomOffsetY;
        }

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

        if (x3 < minX) {
            minX = x3;
        }

        if (x4 < minX) {
            minX = x4;
        }

        if (x3 > maxX) {
            maxX = x3;
        }

        if (x4 > maxX) {
            maxX = x4;
        }

        float minY;
        float maxY;
        if (y1 < y2) {
            minY = y1;
            maxY = y2;
        } else {
            minY = y2;
            maxY = y1;
        }

        if (y3 < minY) {
            minY = y3;
        }

        if (y4 < minY) {
            minY = y4;
        }

        if (y3 > maxY) {
            maxY = y3;
        }

        if (y4 > maxY) {
            maxY = y4;
        }

        if (minX < this.surface.clipLeft * 843269599) {
            minX = this.surface.clipLeft * 843269599;
        }

        if (maxX > this.surface.clipRight * 1915671649) {
            maxX = this.surface.clipRight * 1915671649;
        }

        if (minY < this.surface.clipTop * 1328403043) {
            minY = this.surface.clipTop * 1328403043;
        }

        if (maxY > this.surface.clipBottom * 1742993173) {
            maxY = this.surface.clipBottom * 1742993173;
        }

        maxX = minX - maxX;
        if (maxX >= 0.0F) {
            return false;
        } else {
            maxY = minY - maxY;
            if (maxY >= 0.0F) {
                return false;
            } else {
                stride = this.surface.width * 948986701;
                startOffset = (int) ((int) minY * stride + minX);
                float crossA = (x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1);
                float crossB = (x3 - x1) * (y2 - y1) - (y3 - y1) * (x2 - x1);
                uStepA = (int) ((y3 - y1) * 4096.0F * this.width / crossA);
                vStepA = (int) ((y2 - y1) * 4096.0F * this.height / crossB);
                uStepB = (int) ((x3 - x1) * 4096.0F * this.width / crossB);
                vStepB = (int) ((x2 - x1) * 4096.0F * this.height / crossA);
                originX = (int) (minX * 16.0F + 8.0F - (x1 + x2 + x3 + x4) / 4.0F * 16.0F);
                originY = (int) (minY * 16.0F + 8.0F - (y1 + y2 + y3 + y4) / 4.0F * 16.0F);
                uOrigin = this.width >> 1 << 12;
                uOrigin += originY * uStepB >> 4;
                vOrigin = this.height >> 1 << 12;
                vOrigin += originY * vStepB >> 4;
                uStep = originX * uStepA >> 4;
                vStep = originX * vStepA >> 4;
                SoftwareCachedSprite.minX = (int) minX;
                SoftwareCachedSprite.maxX = (int) maxX;
                SoftwareCachedSprite.minY = (int) minY;
                SoftwareCachedSprite.maxY = (int) maxY;
                return true;
            }
        }
    }

    @Override
    void drawQuadAbstract(float x1, float y1, float x2, float y2, float x3, float y3, int alphaMode, int colour2, int flag1,
                     int flag2) {
        if (this.surface.isLocked()) {
            throw new IllegalStateException();
        } else {
            if (this.clipQuad(x1, y1, x2, y2, x3, y3)) {
                SoftwareCachedSprite.colour = colour2;
                if (alphaMode != 1) {
                    SoftwareCachedSprite.alpha = colour2 >>> 24;
                    SoftwareCachedSprite.invAlpha = 256 - SoftwareCachedSprite.alpha;
                    if (alphaMode == 0) {
                        SoftwareCachedSprite.tintRed = (colour2 & 16711680) >> 16;
                        SoftwareCachedSprite.tintGreen = (colour2 & '\uff00') >> 8;
                        SoftwareCachedSprite.tintBlue = colour2 & 255;
                    } else if (alphaMode == 2) {
                        SoftwareCachedSprite.overlayAlpha = colour2 >>> 24;
                        SoftwareCachedSprite.overlayInvAlpha = 256 - SoftwareCachedSprite.overlayAlpha;
                        int rb = (colour2 & 16711935) * SoftwareCachedSprite.overlayInvAlpha & -16711936;
                        int g = (colour2 & '\uff00') * SoftwareCachedSprite.overlayInvAlpha & 16711680;
                        SoftwareCachedSprite.blendedColour = (rb | g) >>> 8;
                    }
                }

                this.prepareFill(alphaMode, flag1);
            }

        }
    }

    @Override
    void drawTexturedQuadImpl(float x1, float y1, float x2, float y2, float x3, float y3, int alphaMode,
                              ModelData mask, int xOff, int yOff) {
        if (this.surface.isLocked()) {
            throw new IllegalStateException();
        } else {
            if (this.clipQuad(x1, y1, x2, y2, x3, y3)) {
                TextureTarget textureTarget = (TextureTarget) mask;
                this.drawMaskedSpans(textureTarget.texturePixels, textureTarget.textureMask, minX - xOff,
                        -yOff - (maxY - minY));
            }

        }
    }
}
