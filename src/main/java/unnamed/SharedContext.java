/*
 * Abstract drawing surface that also reports its own size through Measurable; subclasses supply
 * pixel access, clipping, and the primitive line, quad, sprite and textured-quad draws. The final
 * methods here are thin front ends. Plain ones forward to an abstract primitive with default mode
 * 1, colour -1 and blend 1, plus a trailing variant of 1. Rotated ones turn a position, an anchor,
 * a 4096-based scale and a 16-bit angle into three corner points and hand them to drawQuad or
 * drawTexturedQuadDelegate. The corners are laid out from getWidth and getHeight, so those sizes
 * shape every rotated draw.
 */
package unnamed;
public abstract class SharedContext implements Measurable {
   public abstract void fillBuffer(int[] pixels);

   public abstract void setBorders(int x, int y, int width, int height);

   public abstract void readPixels(int[] pixels);

   public abstract int getClipLeft();

   /**
    * Besides serving Measurable, this width sets the centre anchor of the centred rotations and
    * the span between the first and second corner of every rotated draw.
    */
   @Override
   public abstract int getWidth();

   /**
    * Rotates about the surface's own centre, with the anchor at half of getWidth and getHeight; a
    * 64 by 32 image pivots on (32, 16). The default mode, colour and blend are used.
    */
   public final void drawRotatedCentered(float x, float y, int scale, int angle) {
      this.drawRotatedImpl(x, y, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, scale, angle, 1, -1, 1);
   }

   /**
    * Makes the same forwarding call as drawQuad and drawQuadScaled: the three corners go straight
    * to drawQuadImpl with variant 1.
    */
   public final void drawQuadSimple(float x1, float y1, float x2, float y2, float x3, float y3, int mode, int color, int blend) {
      this.drawQuadImpl(x1, y1, x2, y2, x3, y3, mode, color, blend, 1);
   }

   public abstract Attachable getTextureSource();

   public abstract void drawCurve(int x, int y, int width, int height, int color, int alpha);

   /**
    * Sets the vertical half of the centre anchor and the span from the first corner to the third
    * in every rotated draw.
    */
   public abstract int getHeight();

   public abstract void drawTriangle(int x, int y, int width, int height, int color, int alpha);

   /**
    * Target of draw and drawPixelAt, which both pass mode 1, colour -1 and blend 1.
    */
   public abstract void drawAt(int x, int y, int mode, int color, int blend);

   public abstract void drawSpriteTinted(int x, int y, ModelData target, int targetX, int targetY);

   /**
    * Forwards to drawLineImpl, not drawBlendedRect, with the defaults and variant 1;
    * drawFilledRect makes the identical call.
    */
   public final void drawRect(int x, int y, int width, int height) {
      this.drawLineImpl(x, y, width, height, 1, -1, 1, 1);
   }

   public final void drawLine(int x, int y, int width, int height, int mode, int color, int blend) {
      this.drawLineImpl(x, y, width, height, mode, color, blend, 1);
   }

   /**
    * Primitive behind drawRect, drawFilledRect, drawLine and drawLineDirect; each of those callers
    * passes 1 as the variant.
    */
   abstract void drawLineImpl(int x, int y, int width, int height, int mode, int color, int blend, int variant);

   /**
    * Goes through drawBlendedRect with the defaults, the same call the four-argument drawTiled
    * makes.
    */
   public final void drawRectOutline(int x, int y, int width, int height) {
      this.drawBlendedRect(x, y, width, height, 1, -1, 1);
   }

   public abstract Attachable getPalette();

   /**
    * Works like drawRotatedImpl but scales the two axes apart: scaleX multiplies the terms taken
    * along the width and scaleY those along the height, each over 4096. A zero on either axis
    * returns before drawing. At angle 0, scaleX 8192 and scaleY 4096 double the width and leave
    * the height unchanged.
    */
   public final void drawRotatedQuad(float x, float y, float anchorX, float anchorY, int scaleX, int scaleY, int angle, int mode, int color, int blend) {
      if(scaleX != 0 && scaleY != 0) {
         // angle is in 65536ths of a full turn
         double radians = (double)(angle & '\uffff') * 9.587379924285257E-5D;
         float sinY = (float)Math.sin(radians) * (float)scaleY;
         float cosY = (float)Math.cos(radians) * (float)scaleY;
         float sinX = (float)Math.sin(radians) * (float)scaleX;
         float cosX = (float)Math.cos(radians) * (float)scaleX;
         float x1 = (-anchorX * cosX + -anchorY * sinY) / 4096.0F + x;
         float y1 = ((anchorX -= 1.0F) * sinX + -anchorY * cosY) / 4096.0F + y;
         float x2 = (((float)this.getWidth() - anchorX) * cosX + -anchorY * sinY) / 4096.0F + x;
         float y2 = (-((float)this.getWidth() - anchorX) * sinX + -anchorY * cosY) / 4096.0F + y;
         float x3 = (-anchorX * cosX + ((float)this.getHeight() - anchorY) * sinY) / 4096.0F + x;
         float y3 = ((anchorX -= 1.0F) * sinX + ((float)this.getHeight() - anchorY) * cosY) / 4096.0F + y;
         // Only three corners are passed: the one at the image origin, the one across its width
         // and the one across its height.
         this.drawQuad(x1, y1, x2, y2, x3, y3, mode, color, blend);
      }
   }

   /**
    * Rotates about a caller-given anchor rather than the centre, with the default mode, colour and
    * blend; drawRectFAt, drawScaledRect and drawRotatedAbout make the identical call.
    */
   public final void drawRectF(float x, float y, float anchorX, float anchorY, int scale, int angle) {
      this.drawRotatedImpl(x, y, anchorX, anchorY, scale, angle, 1, -1, 1);
   }

   /**
    * Package-private, so any subclass has to live in this package.
    */
   SharedContext() {}

   public abstract void drawSpriteAlpha(int x, int y, ModelData target, int targetX, int targetY);

   public final void drawRectFAt(float x, float y, float anchorX, float anchorY, int scale, int angle) {
      this.drawRotatedImpl(x, y, anchorX, anchorY, scale, angle, 1, -1, 1);
   }

   /**
    * Centre-anchored like drawRotatedCentered, but the corners go to the textured path with the
    * target and its offset instead of to drawQuad.
    */
   public final void drawRotatedSprite(float x, float y, int scale, int angle, ModelData target, int targetX, int targetY) {
      this.drawRotatedSpriteImpl(x, y, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, scale, angle, target, targetX, targetY);
   }

   public abstract int getClipTop();

   /**
    * Forwards to drawAt with the defaults; draw(int, int) makes the same call.
    */
   public final void drawPixelAt(int x, int y) {
      this.drawAt(x, y, 1, -1, 1);
   }

   /**
    * Primitive behind drawQuad, drawQuadSimple and drawQuadScaled, and through drawQuad behind
    * every untextured rotated draw.
    */
   abstract void drawQuadImpl(float x1, float y1, float x2, float y2, float x3, float y3, int mode, int color, int blend, int variant);

   public abstract int getClipRight();

   /**
    * Receives the textured corners; every caller in this class passes variant 1 ahead of the
    * target.
    */
   abstract void drawTexturedQuadImpl(float x1, float y1, float x2, float y2, float x3, float y3, int variant, ModelData target, int targetX, int targetY);

   /**
    * Every untextured rotated draw ends here, so the behaviour of drawQuadImpl decides how all of
    * them are filled.
    */
   public final void drawQuad(float x1, float y1, float x2, float y2, float x3, float y3, int mode, int color, int blend) {
      this.drawQuadImpl(x1, y1, x2, y2, x3, y3, mode, color, blend, 1);
   }

   public abstract void drawGradientQuad(int x, int y, int width, int height, int color, int alpha);

   /**
    * Computes the corners exactly as drawRotatedImpl does but ends in drawTexturedQuadDelegate.
    * drawRotatedSpriteCore and drawRotatedSpriteAlt repeat it line for line, so any change to the
    * corner maths has to be made in each copy.
    */
   public final void drawRotatedSpriteImpl(float x, float y, float anchorX, float anchorY, int scale, int angle, ModelData target, int targetX, int targetY) {
      if(scale != 0) {
         // angle is in 65536ths of a full turn
         double radians = (double)(angle & '\uffff') * 9.587379924285257E-5D;
         float sin = (float)Math.sin(radians) * (float)scale;
         float cos = (float)Math.cos(radians) * (float)scale;
         float x1 = (-anchorX * cos + -anchorY * sin) / 4096.0F + x;
         float y1 = ((anchorX -= 1.0F) * sin + -anchorY * cos) / 4096.0F + y;
         float x2 = (((float)this.getWidth() - anchorX) * cos + -anchorY * sin) / 4096.0F + x;
         float y2 = (-((float)this.getWidth() - anchorX) * sin + -anchorY * cos) / 4096.0F + y;
         float x3 = (-anchorX * cos + ((float)this.getHeight() - anchorY) * sin) / 4096.0F + x;
         float y3 = ((anchorX -= 1.0F) * sin + ((float)this.getHeight() - anchorY) * cos) / 4096.0F + y;
         this.drawTexturedQuadDelegate(x1, y1, x2, y2, x3, y3, target, targetX, targetY);
      }
   }

   public abstract void drawShadedQuad(int x, int y, int width, int height, int color, int alpha);

   public abstract int getClipBottom();

   public abstract void setPixel(int x, int y, int color);

   /**
    * Applies no flip of its own: it is the centred rotation with caller-chosen mode, colour and
    * blend, the same call as drawRotatedScaled, drawRotatedMirrored and drawRotatedBox.
    */
   public final void drawRotatedFlipped(float x, float y, int scale, int angle, int mode, int color, int blend) {
      this.drawRotatedImpl(x, y, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, scale, angle, mode, color, blend);
   }

   public abstract Attachable getShadowMap();

   public abstract Attachable getLightMap();

   public abstract Attachable getColorMap();

   public final void drawScaledRect(float x, float y, float anchorX, float anchorY, int scale, int angle) {
      this.drawRotatedImpl(x, y, anchorX, anchorY, scale, angle, 1, -1, 1);
   }

   public abstract void drawBox(int x, int y, int width, int height, int color);

   public final void drawRotatedScaled(float x, float y, int scale, int angle, int mode, int color, int blend) {
      this.drawRotatedImpl(x, y, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, scale, angle, mode, color, blend);
   }

   public abstract void drawSprite(int x, int y, ModelData target, int targetX, int targetY);

   public abstract void drawSpriteMasked(int x, int y, ModelData target, int targetX, int targetY);

   abstract void drawLineAB(int x, int y, int width, int height, int mode, int color, int blend, int variant);

   abstract void drawLineAA(int x, int y, int width, int height, int mode, int color, int blend, int variant);

   public abstract void setInsets(int x, int y, int width, int height);

   public abstract void setMargins(int x, int y, int width, int height);

   public final void drawRotatedCenteredAt(float x, float y, int scale, int angle) {
      this.drawRotatedImpl(x, y, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, scale, angle, 1, -1, 1);
   }

   public abstract void setOffsets(int x, int y, int width, int height);

   /**
    * Core of the untextured rotated draws. A zero scale returns before any trigonometry, so
    * nothing is drawn. Otherwise each corner is its offset from the anchor, rotated by the angle,
    * multiplied by scale, divided by 4096 and moved to (x, y).
    */
   public final void drawRotatedImpl(float x, float y, float anchorX, float anchorY, int scale, int angle, int mode, int color, int blend) {
      if(scale != 0) {
         // angle is in 65536ths of a full turn
         double radians = (double)(angle & '\uffff') * 9.587379924285257E-5D;
         float sin = (float)Math.sin(radians) * (float)scale;
         float cos = (float)Math.cos(radians) * (float)scale;
         // At angle 0 and scale 4096, sin is 0 and cos is 4096, so the first corner lands at (x -
         // anchorX, y - anchorY); scale 2048 would halve every offset.
         float x1 = (-anchorX * cos + -anchorY * sin) / 4096.0F + x;
         float y1 = ((anchorX -= 1.0F) * sin + -anchorY * cos) / 4096.0F + y;
         float x2 = (((float)this.getWidth() - anchorX) * cos + -anchorY * sin) / 4096.0F + x;
         float y2 = (-((float)this.getWidth() - anchorX) * sin + -anchorY * cos) / 4096.0F + y;
         float x3 = (-anchorX * cos + ((float)this.getHeight() - anchorY) * sin) / 4096.0F + x;
         float y3 = ((anchorX -= 1.0F) * sin + ((float)this.getHeight() - anchorY) * cos) / 4096.0F + y;
         this.drawQuad(x1, y1, x2, y2, x3, y3, mode, color, blend);
      }
   }

   public final void drawRotatedSpriteCore(float x, float y, float anchorX, float anchorY, int scale, int angle, ModelData target, int targetX, int targetY) {
      if(scale != 0) {
         double radians = (double)(angle & '\uffff') * 9.587379924285257E-5D;
         float sin = (float)Math.sin(radians) * (float)scale;
         float cos = (float)Math.cos(radians) * (float)scale;
         float x1 = (-anchorX * cos + -anchorY * sin) / 4096.0F + x;
         float y1 = ((anchorX -= 1.0F) * sin + -anchorY * cos) / 4096.0F + y;
         float x2 = (((float)this.getWidth() - anchorX) * cos + -anchorY * sin) / 4096.0F + x;
         float y2 = (-((float)this.getWidth() - anchorX) * sin + -anchorY * cos) / 4096.0F + y;
         float x3 = (-anchorX * cos + ((float)this.getHeight() - anchorY) * sin) / 4096.0F + x;
         float y3 = ((anchorX -= 1.0F) * sin + ((float)this.getHeight() - anchorY) * cos) / 4096.0F + y;
         this.drawTexturedQuadDelegate(x1, y1, x2, y2, x3, y3, target, targetX, targetY);
      }
   }

   public abstract void drawScaled(int x, int y, int width, int height, int color, int alpha);

   public abstract void setPadding(int x, int y, int width, int height);

   public abstract int getOriginX();

   public abstract int getOriginY();

   public abstract int getStride();

   public abstract int getPixelCount();

   public abstract int getClipWidth();

   public abstract int getImageHeight();

   public abstract void fillRow(int x, int y, int color);

   abstract void drawQuadAbstract(float x1, float y1, float x2, float y2, float x3, float y3, int mode, int color, int blend, int variant);

   abstract void drawTexturedAbstract(float x1, float y1, float x2, float y2, float x3, float y3, int variant, ModelData target, int targetX, int targetY);

   /**
    * Routes the rotated sprite draws into drawTexturedQuadImpl with the variant fixed at 1;
    * drawTexturedAlt and drawTexturedSimple make the same call.
    */
   final void drawTexturedQuadDelegate(float x1, float y1, float x2, float y2, float x3, float y3, ModelData target, int targetX, int targetY) {
      this.drawTexturedQuadImpl(x1, y1, x2, y2, x3, y3, 1, target, targetX, targetY);
   }

   public abstract void drawTiled(int x, int y, int width, int height, int mode, int color, int blend);

   public final void draw(int x, int y) {
      this.drawAt(x, y, 1, -1, 1);
   }

   public final void drawFilledRect(int x, int y, int width, int height) {
      this.drawLineImpl(x, y, width, height, 1, -1, 1, 1);
   }

   /**
    * Same call as drawLine, with caller-chosen mode, colour and blend.
    */
   public final void drawLineDirect(int x, int y, int width, int height, int mode, int color, int blend) {
      this.drawLineImpl(x, y, width, height, mode, color, blend, 1);
   }

   /**
    * Overloads the abstract seven-argument drawTiled but forwards to drawBlendedRect instead, with
    * the defaults.
    */
   public final void drawTiled(int x, int y, int width, int height) {
      this.drawBlendedRect(x, y, width, height, 1, -1, 1);
   }

   public abstract void drawPixelFast(int x, int y, int color);

   public abstract void writePixels(int[] pixels);

   public abstract int getPaddedHeight();

   /**
    * Another alias of the centre-anchored default rotation, identical to drawRotatedCentered and
    * drawRotatedCenteredAt.
    */
   public final void drawCentered(float x, float y, int scale, int angle) {
      this.drawRotatedImpl(x, y, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, scale, angle, 1, -1, 1);
   }

   public abstract void drawPixel(int x, int y, int width, int height, int color);

   @Override
   public abstract int getDepth();

   public final void drawRotatedMirrored(float x, float y, int scale, int angle, int mode, int color, int blend) {
      this.drawRotatedImpl(x, y, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, scale, angle, mode, color, blend);
   }

   public final void drawRotatedBox(float x, float y, int scale, int angle, int mode, int color, int blend) {
      this.drawRotatedImpl(x, y, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, scale, angle, mode, color, blend);
   }

   /**
    * Line-for-line copy of drawRotatedQuad, keeping separate scales for the two axes.
    */
   public final void drawRotatedQuadEx(float x, float y, float anchorX, float anchorY, int scaleX, int scaleY, int angle, int mode, int color, int blend) {
      if(scaleX != 0 && scaleY != 0) {
         double radians = (double)(angle & '\uffff') * 9.587379924285257E-5D;
         float sinY = (float)Math.sin(radians) * (float)scaleY;
         float cosY = (float)Math.cos(radians) * (float)scaleY;
         float sinX = (float)Math.sin(radians) * (float)scaleX;
         float cosX = (float)Math.cos(radians) * (float)scaleX;
         float x1 = (-anchorX * cosX + -anchorY * sinY) / 4096.0F + x;
         float y1 = ((anchorX -= 1.0F) * sinX + -anchorY * cosY) / 4096.0F + y;
         float x2 = (((float)this.getWidth() - anchorX) * cosX + -anchorY * sinY) / 4096.0F + x;
         float y2 = (-((float)this.getWidth() - anchorX) * sinX + -anchorY * cosY) / 4096.0F + y;
         float x3 = (-anchorX * cosX + ((float)this.getHeight() - anchorY) * sinY) / 4096.0F + x;
         float y3 = ((anchorX -= 1.0F) * sinX + ((float)this.getHeight() - anchorY) * cosY) / 4096.0F + y;
         this.drawQuad(x1, y1, x2, y2, x3, y3, mode, color, blend);
      }
   }

   /**
    * Line-for-line copy of drawRotatedImpl.
    */
   public final void drawRotatedQuadAlt(float x, float y, float anchorX, float anchorY, int scale, int angle, int mode, int color, int blend) {
      if(scale != 0) {
         double radians = (double)(angle & '\uffff') * 9.587379924285257E-5D;
         float sin = (float)Math.sin(radians) * (float)scale;
         float cos = (float)Math.cos(radians) * (float)scale;
         float x1 = (-anchorX * cos + -anchorY * sin) / 4096.0F + x;
         float y1 = ((anchorX -= 1.0F) * sin + -anchorY * cos) / 4096.0F + y;
         float x2 = (((float)this.getWidth() - anchorX) * cos + -anchorY * sin) / 4096.0F + x;
         float y2 = (-((float)this.getWidth() - anchorX) * sin + -anchorY * cos) / 4096.0F + y;
         float x3 = (-anchorX * cos + ((float)this.getHeight() - anchorY) * sin) / 4096.0F + x;
         float y3 = ((anchorX -= 1.0F) * sin + ((float)this.getHeight() - anchorY) * cos) / 4096.0F + y;
         this.drawQuad(x1, y1, x2, y2, x3, y3, mode, color, blend);
      }
   }

   /**
    * Abstract target of drawRectOutline and of the four-argument drawTiled.
    */
   public abstract void drawBlendedRect(int x, int y, int width, int height, int mode, int color, int blend);

   public final void drawRotatedSpriteAlt(float x, float y, float anchorX, float anchorY, int scale, int angle, ModelData target, int targetX, int targetY) {
      if(scale != 0) {
         double radians = (double)(angle & '\uffff') * 9.587379924285257E-5D;
         float sin = (float)Math.sin(radians) * (float)scale;
         float cos = (float)Math.cos(radians) * (float)scale;
         float x1 = (-anchorX * cos + -anchorY * sin) / 4096.0F + x;
         float y1 = ((anchorX -= 1.0F) * sin + -anchorY * cos) / 4096.0F + y;
         float x2 = (((float)this.getWidth() - anchorX) * cos + -anchorY * sin) / 4096.0F + x;
         float y2 = (-((float)this.getWidth() - anchorX) * sin + -anchorY * cos) / 4096.0F + y;
         float x3 = (-anchorX * cos + ((float)this.getHeight() - anchorY) * sin) / 4096.0F + x;
         float y3 = ((anchorX -= 1.0F) * sin + ((float)this.getHeight() - anchorY) * cos) / 4096.0F + y;
         this.drawTexturedQuadDelegate(x1, y1, x2, y2, x3, y3, target, targetX, targetY);
      }
   }

   /**
    * Does no scaling of its own; the corners pass unchanged to drawQuadImpl with variant 1.
    */
   public final void drawQuadScaled(float x1, float y1, float x2, float y2, float x3, float y3, int mode, int color, int blend) {
      this.drawQuadImpl(x1, y1, x2, y2, x3, y3, mode, color, blend, 1);
   }

   public final void drawRotatedAbout(float x, float y, float anchorX, float anchorY, int scale, int angle) {
      this.drawRotatedImpl(x, y, anchorX, anchorY, scale, angle, 1, -1, 1);
   }

   final void drawTexturedAlt(float x1, float y1, float x2, float y2, float x3, float y3, ModelData target, int targetX, int targetY) {
      this.drawTexturedQuadImpl(x1, y1, x2, y2, x3, y3, 1, target, targetX, targetY);
   }

   final void drawTexturedSimple(float x1, float y1, float x2, float y2, float x3, float y3, ModelData target, int targetX, int targetY) {
      this.drawTexturedQuadImpl(x1, y1, x2, y2, x3, y3, 1, target, targetX, targetY);
   }

   /**
    * The fill SpriteLoader draws the tooltip background's middle with. It is the stretch or the
    * tile draw (drawBlendedRect or drawTiled, each a same-body pair in the toolkits), and the
    * call's arguments decide neither.
    */
   public void fill(int x, int y, int width, int height, int mode, int color, int blend) {
      throw new IllegalStateException("SharedContext.fill: whether the fill stretches or tiles stands in no line");
   }
}
