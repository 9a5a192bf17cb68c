/*
 * Draws one OpenGL texture as a 2D sprite through the fixed-function pipeline: at a point,
 * stretched into a rectangle, tiled over an area, or mapped onto a parallelogram given by three
 * corners. Four inset fields put empty space around the texture; the five inset setters all
 * recompute hasInsets, and each draw path shifts, scales or shrinks its quad so that the texture
 * lands inside the padded outer box. Copying a screen block with setPixel, fillRow or
 * drawPixelFast fills maskTexture, after which the point draws and the stretched-rectangle draws
 * bracket their quad between applyMaskBlendB and restoreTextureEnv, combining the sprite on unit 1
 * with the mask on unit 0 and a tint constant. A separate group binds a destination texture on
 * unit 1 and feeds it screen-matched coordinates beside the sprite's. Every path that switches to
 * unit 1 switches back to unit 0 before returning, so the next draw starts from unit 0.
 */
package unnamed;
import jaggl.OpenGL;

/**
 * Sprite drawn through the fixed-function OpenGL path from one texture, with optional transparent
 * insets around it and an optional mask texture that switches drawing to a two-unit combine setup.
 */
public class GlCachedSprite extends SharedContext {

   /**
    * The only texture the sprite samples; its width, height, maxU and maxV size and map every
    * quad, getView(0) exposes it to the Attachable getters, and the upload methods and the
    * drawCurve group write into it.
    */
   GlTexture texture;
   /**
    * Holds the GL state these paths change: binds, blend and texture modes, combine settings and
    * the active unit all go through it, and its readbackEnabled flag picks the route in the
    * screen-copy methods.
    */
   GlContext context;
   /**
    * The four insets are empty space around the texture, in texture pixels. They widen the outer
    * size but the texture itself is never stretched into them.
    */
   int bottomInset;
   int topInset;
   int leftInset;
   int rightInset;
   /**
    * Kept equal to "any inset is non-zero" by every inset setter, so the draw paths can skip the
    * inset arithmetic. Writing an inset field directly would leave this stale.
    */
   boolean hasInsets;
   /**
    * Chooses the constant colour used in the mask combine. Only 0 to 3 set a constant; any other
    * value leaves whatever constant was set before.
    */
   int tintIndex;
   /**
    * Null until a createMask call copies one from the screen. While it is non-null, the rectangle
    * draw paths take the two-unit combine branch instead of plain texturing.
    */
   GlTexture maskTexture;

   /**
    * Builds the texture from an int pixel array, reading from offset with the given row stride.
    * The insets start at zero, so the outer size equals the texture size.
    */
   GlCachedSprite(GlContext context, int width, int height, int[] pixels, int stride, int offset) {
      // The zero insets make getWidth and getHeight equal the texture size until a setter runs,
      // and maskTexture keeps its default null, so draws start on the plain texturing branch; the
      // other two constructors begin the same way.
      this.hasInsets = false;
      this.tintIndex = 0;
      this.topInset = 0;
      this.leftInset = 0;
      this.bottomInset = 0;
      this.rightInset = 0;
      this.context = context;
      this.texture = GlTexture.fromPixels(context, width, height, false, pixels, offset, stride);
   }

   /**
    * Builds the texture by copying a width by height block of the current screen at x, y.
    */
   GlCachedSprite(GlContext context, int x, int y, int width, int height) {
      this.hasInsets = false;
      this.tintIndex = 0;
      this.topInset = 0;
      this.leftInset = 0;
      this.bottomInset = 0;
      this.rightInset = 0;
      this.context = context;
      this.texture = GlTexture.fromScreen(context, x, y, width, height);
   }

   /**
    * Creates a texture with no pixel data; hasAlpha picks RGBA rather than RGB storage.
    */
   GlCachedSprite(GlContext context, int width, int height, boolean hasAlpha) {
      this.hasInsets = false;
      this.tintIndex = 0;
      this.topInset = 0;
      this.leftInset = 0;
      this.bottomInset = 0;
      this.rightInset = 0;
      this.context = context;
      this.texture = GlTexture.create(context, hasAlpha ? RenderTarget.shapeOne : RenderTarget.shapeSix, BufferUsage.pointTwo, width, height);
   }

   /**
    * Maps the sprite onto the parallelogram with corners top-left, top-right and bottom-left while
    * binding the destination's texture on unit 1, so each point of the quad samples both the
    * sprite and the target at the same screen position. targetX, targetY is where the target's
    * texture begins on screen, as the coordinate mapping below shows: that point gets U 0 and V
    * maxV. Colour is fixed to white and blend mode to 1, so no tint or blend argument applies.
    */
   @Override
   void drawTexturedQuadImpl(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomLeftX, float bottomLeftY, int flags, ModelData target, int targetX, int targetY) {
      // The cast needs target to be a GlDrawTarget; any other ModelData throws ClassCastException
      // before any texture or GL state is touched.
      GlTexture targetTexture = ((GlDrawTarget)target).texture;
      // The given corners span the outer size. Each corner is moved inward along the two edge
      // directions by the insets, so only the texture area gets drawn.
      if(this.hasInsets) {
         float outerWidth = this.getWidth();
         float outerHeight = this.getHeight();
         // The step is the screen distance per outer pixel along the top edge. For example, with a
         // 16 px texture, left and right insets of 2, and a top edge from x=0 to x=40, the outer
         // width is 20 and the step is 2. The content then runs from 4 to 36.
         float widthStepX = (topRightX - topLeftX) / outerWidth;
         float widthStepY = (topRightY - topLeftY) / outerWidth;
         // The height step is the screen distance per outer pixel down the left edge. For a tilted
         // quad both steps have x and y parts, so the insets follow the rotation rather than the
         // screen axes.
         float heightStepX = (bottomLeftX - topLeftX) / outerHeight;
         float heightStepY = (bottomLeftY - topLeftY) / outerHeight;
         // Top and left offsets push corners inward along the edges. For example, a top inset of 3
         // with a height step of (0, 2) moves both top corners down by 6 pixels.
         float topOffsetX = heightStepX * (float)this.topInset;
         float topOffsetY = heightStepY * (float)this.topInset;
         float leftOffsetX = widthStepX * (float)this.leftInset;
         float leftOffsetY = widthStepY * (float)this.leftInset;
         // The right and bottom offsets are negated because those corners move back toward the
         // top-left corner.
         float rightOffsetX = -widthStepX * (float)this.rightInset;
         float rightOffsetY = -widthStepY * (float)this.rightInset;
         float bottomOffsetX = -heightStepX * (float)this.bottomInset;
         float bottomOffsetY = -heightStepY * (float)this.bottomInset;
         // Each corner takes the offsets of the two edges it touches: top-left gets left and top,
         // top-right gets right and top, bottom-left gets left and bottom. With the width example
         // above, top-left x becomes 0 + 4 = 4 and top-right x becomes 40 - 4 = 36.
         topLeftX = topLeftX + leftOffsetX + topOffsetX;
         topLeftY = topLeftY + leftOffsetY + topOffsetY;
         topRightX = topRightX + rightOffsetX + topOffsetX;
         topRightY = topRightY + rightOffsetY + topOffsetY;
         bottomLeftX = bottomLeftX + leftOffsetX + bottomOffsetX;
         bottomLeftY = bottomLeftY + leftOffsetY + bottomOffsetY;
      }

      // The fourth corner completes the parallelogram: the top edge vector is added to the
      // bottom-left corner.
      float bottomRightX = bottomLeftX + (topRightX - topLeftX);
      // Written as topRightY plus the left edge's y span, which equals bottomLeftY plus the top
      // edge's y span, so both coordinates describe the same fourth corner of the parallelogram.
      float bottomRightY = topRightY + (bottomLeftY - topLeftY);
      // Bit 0 of flags turns on filtering for this texture. The other bits are not read here.
      this.texture.setFiltered((flags & 1) != 0);
      this.context.prepare2D();
      this.context.bindTexture(this.texture);
      this.context.setTextureMode(1);
      // Unit 1 samples the destination texture, so the sprite can be combined with what is already
      // drawn beneath it. The active unit must be returned to 0 afterwards.
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture(targetTexture);
      // These combine settings are made while unit 1 is active and stay in place until the reset
      // after glEnd; the blend mode set next is fixed at 1 because this path takes no blend
      // argument.
      this.context.setCombineFunctions(7681, 8448);
      this.context.setCombineRgbSource(0, 34168, 768);
      this.context.setBlendMode(1);
      // Converts screen pixels relative to targetX, targetY into the target's coordinate range.
      // For example, with width 256 and maxU 1.0, one pixel is 1/256 in U.
      float targetScaleU = (float)targetTexture.maxU / (float)targetTexture.width;
      float targetScaleV = (float)targetTexture.maxV / (float)targetTexture.height;
      // glBegin(7) starts a quad list; the four vertices below form one quad in the order
      // top-left, bottom-left, bottom-right, top-right, each with a sprite coordinate on unit 0
      // and a target coordinate on unit 1.
      OpenGL.glBegin(7);
      OpenGL.glColor3f(1.0F, 1.0F, 1.0F);
      // V runs from maxV at the top edge down to 0 at the bottom, so rows are flipped relative to
      // screen y. The same ordering is used in every quad in this class.
      OpenGL.glMultiTexCoord2f(33984, 0.0F, this.texture.maxV);
      // The target V is flipped the same way: maxV at targetY, decreasing as screen y grows.
      OpenGL.glMultiTexCoord2f(33985, targetScaleU * (topLeftX - (float)targetX), (float)targetTexture.maxV - targetScaleV * (topLeftY - (float)targetY));
      OpenGL.glVertex2f(topLeftX, topLeftY);
      OpenGL.glMultiTexCoord2f(33984, 0.0F, 0.0F);
      // Example: a 256 by 256 target with maxU and maxV 1.0 at targetX 100, targetY 50; a corner
      // at (132, 82) gets U 32 / 256 = 0.125 and V 1.0 - 32 / 256 = 0.875.
      OpenGL.glMultiTexCoord2f(33985, targetScaleU * (bottomLeftX - (float)targetX), (float)targetTexture.maxV - targetScaleV * (bottomLeftY - (float)targetY));
      OpenGL.glVertex2f(bottomLeftX, bottomLeftY);
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, 0.0F);
      OpenGL.glMultiTexCoord2f(33985, targetScaleU * (bottomRightX - (float)targetX), (float)targetTexture.maxV - targetScaleV * (bottomRightY - (float)targetY));
      OpenGL.glVertex2f(bottomRightX, bottomRightY);
      // The last vertex closes the quad at the top-right corner with sprite coordinate (maxU,
      // maxV), the texture's far corner under the flipped V order.
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, this.texture.maxV);
      OpenGL.glMultiTexCoord2f(33985, targetScaleU * (topRightX - (float)targetX), (float)targetTexture.maxV - targetScaleV * (topRightY - (float)targetY));
      OpenGL.glVertex2f(topRightX, topRightY);
      OpenGL.glEnd();
      // Resets the combine source and texture mode, then unbinds unit 1 and leaves unit 0 active.
      // Later draws that use only unit 0 rely on this order.
      this.context.setCombineRgbSource(0, 5890, 768);
      this.context.setTextureMode(0);
      // The unbind happens while unit 1 is still active, so it clears the target texture, not the
      // sprite bound on unit 0.
      this.context.bindTexture((GlTexture)null);
      this.context.setActiveTextureUnit(0);
   }

   /**
    * Runs the same steps as drawTexturedQuadImpl: the insets pull the corners in, then the sprite
    * on unit 0 and the target on unit 1 are drawn with the same state and reset the same way. A
    * change to one of the two is needed in the other as well for both to keep drawing alike.
    */
   @Override
   void drawTexturedAbstract(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomLeftX, float bottomLeftY, int flags, ModelData target, int targetX, int targetY) {
      GlTexture targetTexture = ((GlDrawTarget)target).texture;
      // Without insets the given corners already bound the texture and are used unchanged; the
      // inset arithmetic is skipped entirely.
      if(this.hasInsets) {
         float outerWidth = this.getWidth();
         float outerHeight = this.getHeight();
         float widthStepX = (topRightX - topLeftX) / outerWidth;
         float widthStepY = (topRightY - topLeftY) / outerWidth;
         float heightStepX = (bottomLeftX - topLeftX) / outerHeight;
         float heightStepY = (bottomLeftY - topLeftY) / outerHeight;
         float topOffsetX = heightStepX * (float)this.topInset;
         float topOffsetY = heightStepY * (float)this.topInset;
         float leftOffsetX = widthStepX * (float)this.leftInset;
         float leftOffsetY = widthStepY * (float)this.leftInset;
         float rightOffsetX = -widthStepX * (float)this.rightInset;
         float rightOffsetY = -widthStepY * (float)this.rightInset;
         float bottomOffsetX = -heightStepX * (float)this.bottomInset;
         float bottomOffsetY = -heightStepY * (float)this.bottomInset;
         topLeftX = topLeftX + leftOffsetX + topOffsetX;
         topLeftY = topLeftY + leftOffsetY + topOffsetY;
         topRightX = topRightX + rightOffsetX + topOffsetX;
         topRightY = topRightY + rightOffsetY + topOffsetY;
         bottomLeftX = bottomLeftX + leftOffsetX + bottomOffsetX;
         bottomLeftY = bottomLeftY + leftOffsetY + bottomOffsetY;
      }

      float bottomRightX = bottomLeftX + (topRightX - topLeftX);
      float bottomRightY = topRightY + (bottomLeftY - topLeftY);
      this.texture.setFiltered((flags & 1) != 0);
      this.context.prepare2D();
      this.context.bindTexture(this.texture);
      this.context.setTextureMode(1);
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture(targetTexture);
      this.context.setCombineFunctions(7681, 8448);
      this.context.setCombineRgbSource(0, 34168, 768);
      this.context.setBlendMode(1);
      // A target with width or height 0 makes these float divisions give infinity or NaN, so every
      // target coordinate below would be unusable; the target must have a non-zero size.
      float targetScaleU = (float)targetTexture.maxU / (float)targetTexture.width;
      float targetScaleV = (float)targetTexture.maxV / (float)targetTexture.height;
      OpenGL.glBegin(7);
      OpenGL.glColor3f(1.0F, 1.0F, 1.0F);
      OpenGL.glMultiTexCoord2f(33984, 0.0F, this.texture.maxV);
      OpenGL.glMultiTexCoord2f(33985, targetScaleU * (topLeftX - (float)targetX), (float)targetTexture.maxV - targetScaleV * (topLeftY - (float)targetY));
      OpenGL.glVertex2f(topLeftX, topLeftY);
      OpenGL.glMultiTexCoord2f(33984, 0.0F, 0.0F);
      OpenGL.glMultiTexCoord2f(33985, targetScaleU * (bottomLeftX - (float)targetX), (float)targetTexture.maxV - targetScaleV * (bottomLeftY - (float)targetY));
      OpenGL.glVertex2f(bottomLeftX, bottomLeftY);
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, 0.0F);
      OpenGL.glMultiTexCoord2f(33985, targetScaleU * (bottomRightX - (float)targetX), (float)targetTexture.maxV - targetScaleV * (bottomRightY - (float)targetY));
      OpenGL.glVertex2f(bottomRightX, bottomRightY);
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, this.texture.maxV);
      OpenGL.glMultiTexCoord2f(33985, targetScaleU * (topRightX - (float)targetX), (float)targetTexture.maxV - targetScaleV * (topRightY - (float)targetY));
      OpenGL.glVertex2f(topRightX, topRightY);
      // The quad must be closed before the reset calls, since GL state changes between glBegin and
      // glEnd are not allowed.
      OpenGL.glEnd();
      // These resets run before unit 0 is made active again, so they undo the unit 1 combine and
      // bind rather than touching the sprite's unit.
      this.context.setCombineRgbSource(0, 5890, 768);
      this.context.setTextureMode(0);
      this.context.bindTexture((GlTexture)null);
      this.context.setActiveTextureUnit(0);
   }

   /**
    * Sets up the mask combine. Unit 1 gets the sprite texture with a combine chosen from
    * textureMode, and unit 0 gets the mask texture with the tint constant. Callers must have
    * maskTexture set and must call restoreTextureEnv after drawing.
    */
   void applyMaskBlendC(int textureMode) {
      // Unit 1 is set up first and unit 0 last, so the method returns with unit 0 active and the
      // mask bound on it. It opens no quad itself; callers call it before glBegin.
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture(this.texture);
      // Only the RGB function follows textureMode, through getCombineFunction, so the mode numbers
      // the plain path hands to setTextureMode also choose the masked behaviour; the second
      // function is fixed at 7681 here.
      this.context.setCombineFunctions(this.context.getCombineFunction(textureMode), 7681);
      this.context.setCombineRgbSource(1, 34167, 768);
      // The alpha source is set through index 0 with operand 770, and restoreTextureEnv later puts
      // index 0 back to 5890 with the same operand.
      this.context.setCombineAlphaSource(0, 34168, 770);
      // Unit 0 is left active, so the plain glTexCoord2f calls in the callers address the mask,
      // and the sprite on unit 1 is fed through glMultiTexCoord2f.
      this.context.setActiveTextureUnit(0);
      this.context.bindTexture(this.maskTexture);
      this.context.setCombineFunctions(34479, 7681);
      this.context.setCombineRgbSource(1, 34166, 768);
      // The tint constant depends only on tintIndex, which is stored by the createMask calls.
      if(this.tintIndex == 0) {
         this.context.setCombineConstantColor(1.0F, 0.5F, 0.5F, 0.0F);
      } else if(this.tintIndex == 1) {
         this.context.setCombineConstantColor(0.5F, 1.0F, 0.5F, 0.0F);
      } else if(this.tintIndex == 2) {
         this.context.setCombineConstantColor(0.5F, 0.5F, 1.0F, 0.0F);
      } else if(this.tintIndex == 3) {
         this.context.setCombineConstantColor(128.5F, 128.5F, 128.5F, 0.0F);
      }

   }

   /**
    * Identical to applyMaskBlendC.
    */
   void applyMaskBlendD(int textureMode) {
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture(this.texture);
      this.context.setCombineFunctions(this.context.getCombineFunction(textureMode), 7681);
      this.context.setCombineRgbSource(1, 34167, 768);
      this.context.setCombineAlphaSource(0, 34168, 770);
      // The switch back to unit 0 must come before the mask bind so that bindTexture(maskTexture)
      // lands on unit 0; swapping the two lines would replace the sprite on unit 1 with the mask.
      this.context.setActiveTextureUnit(0);
      this.context.bindTexture(this.maskTexture);
      this.context.setCombineFunctions(34479, 7681);
      this.context.setCombineRgbSource(1, 34166, 768);
      if(this.tintIndex == 0) {
         this.context.setCombineConstantColor(1.0F, 0.5F, 0.5F, 0.0F);
      } else if(this.tintIndex == 1) {
         this.context.setCombineConstantColor(0.5F, 1.0F, 0.5F, 0.0F);
      } else if(this.tintIndex == 2) {
         this.context.setCombineConstantColor(0.5F, 0.5F, 1.0F, 0.0F);
      } else if(this.tintIndex == 3) {
         this.context.setCombineConstantColor(128.5F, 128.5F, 128.5F, 0.0F);
      }

   }

   /**
    * Identical to applyMaskBlendC.
    */
   void applyMaskBlendA(int textureMode) {
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture(this.texture);
      // Each call sets the same functions and sources from textureMode and the fields alone, so
      // calling it twice in a row gives the same state as calling it once.
      this.context.setCombineFunctions(this.context.getCombineFunction(textureMode), 7681);
      this.context.setCombineRgbSource(1, 34167, 768);
      this.context.setCombineAlphaSource(0, 34168, 770);
      this.context.setActiveTextureUnit(0);
      this.context.bindTexture(this.maskTexture);
      this.context.setCombineFunctions(34479, 7681);
      this.context.setCombineRgbSource(1, 34166, 768);
      if(this.tintIndex == 0) {
         this.context.setCombineConstantColor(1.0F, 0.5F, 0.5F, 0.0F);
      } else if(this.tintIndex == 1) {
         this.context.setCombineConstantColor(0.5F, 1.0F, 0.5F, 0.0F);
      } else if(this.tintIndex == 2) {
         this.context.setCombineConstantColor(0.5F, 0.5F, 1.0F, 0.0F);
      } else if(this.tintIndex == 3) {
         this.context.setCombineConstantColor(128.5F, 128.5F, 128.5F, 0.0F);
      }

   }

   /**
    * This variant is the one the rectangle draw paths call. Its setup must match what
    * restoreTextureEnv undoes.
    */
   void applyMaskBlendB(int textureMode) {
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture(this.texture);
      this.context.setCombineFunctions(this.context.getCombineFunction(textureMode), 7681);
      this.context.setCombineRgbSource(1, 34167, 768);
      this.context.setCombineAlphaSource(0, 34168, 770);
      this.context.setActiveTextureUnit(0);
      // maskTexture is bound without a null check; every caller in this class reaches this method
      // only inside a branch where maskTexture is non-null.
      this.context.bindTexture(this.maskTexture);
      this.context.setCombineFunctions(34479, 7681);
      this.context.setCombineRgbSource(1, 34166, 768);
      // Example: after setPixel(x, y, 1) the constant becomes (0.5, 1.0, 0.5, 0.0); with tintIndex
      // 5 none of the branches runs.
      if(this.tintIndex == 0) {
         this.context.setCombineConstantColor(1.0F, 0.5F, 0.5F, 0.0F);
      } else if(this.tintIndex == 1) {
         this.context.setCombineConstantColor(0.5F, 1.0F, 0.5F, 0.0F);
      } else if(this.tintIndex == 2) {
         this.context.setCombineConstantColor(0.5F, 0.5F, 1.0F, 0.0F);
      } else if(this.tintIndex == 3) {
         this.context.setCombineConstantColor(128.5F, 128.5F, 128.5F, 0.0F);
      }

   }

   /**
    * Identical to applyMaskBlendC.
    */
   void applyMaskBlendE(int textureMode) {
      // Every unit 1 setting made here is undone by restoreTextureEnv, but unit 0's functions and
      // constant colour are left in place after it.
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture(this.texture);
      this.context.setCombineFunctions(this.context.getCombineFunction(textureMode), 7681);
      this.context.setCombineRgbSource(1, 34167, 768);
      this.context.setCombineAlphaSource(0, 34168, 770);
      this.context.setActiveTextureUnit(0);
      this.context.bindTexture(this.maskTexture);
      this.context.setCombineFunctions(34479, 7681);
      this.context.setCombineRgbSource(1, 34166, 768);
      if(this.tintIndex == 0) {
         this.context.setCombineConstantColor(1.0F, 0.5F, 0.5F, 0.0F);
      } else if(this.tintIndex == 1) {
         this.context.setCombineConstantColor(0.5F, 1.0F, 0.5F, 0.0F);
      } else if(this.tintIndex == 2) {
         this.context.setCombineConstantColor(0.5F, 0.5F, 1.0F, 0.0F);
      } else if(this.tintIndex == 3) {
         this.context.setCombineConstantColor(128.5F, 128.5F, 128.5F, 0.0F);
      }

   }

   /**
    * Undoes the applyMaskBlend setup. Unit 1 is unbound and reset first, then unit 0's RGB source
    * is reset, leaving unit 0 active. The mask texture stays bound on unit 0.
    */
   void restoreTextureEnv() {
      // Unit 1 is activated first because the unbind, the function reset and the two source resets
      // that follow are meant for the sprite's unit; only the final RGB source reset reaches unit
      // 0.
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture((GlTexture)null);
      // 8448 for both functions replaces the textureMode-dependent function and the 7681 that
      // applyMaskBlendB left on unit 1.
      this.context.setCombineFunctions(8448, 8448);
      this.context.setCombineRgbSource(1, 34168, 768);
      this.context.setCombineAlphaSource(0, 5890, 770);
      this.context.setActiveTextureUnit(0);
      // Unit 0 keeps the functions and constant colour that applyMaskBlendB gave it; only its RGB
      // source 1 is put back, to the same value unit 1 just received.
      this.context.setCombineRgbSource(1, 34168, 768);
   }

   /**
    * Identical to restoreTextureEnv.
    */
   void restoreTextureEnvB() {
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture((GlTexture)null);
      this.context.setCombineFunctions(8448, 8448);
      this.context.setCombineRgbSource(1, 34168, 768);
      this.context.setCombineAlphaSource(0, 5890, 770);
      this.context.setActiveTextureUnit(0);
      this.context.setCombineRgbSource(1, 34168, 768);
   }

   /**
    * Copies the insets into the first four slots in left, top, right, bottom order. An array
    * shorter than 4 throws ArrayIndexOutOfBoundsException after the slots that fit are written; a
    * null array throws NullPointerException before any write.
    */
   @Override
   public void fillBuffer(int[] insets) {
      insets[0] = this.leftInset;
      insets[1] = this.topInset;
      insets[2] = this.rightInset;
      insets[3] = this.bottomInset;
   }

   /**
    * Returns the bare texture width, without insets, unlike getWidth; e.g. a 16 px texture with
    * insets 2 and 3 gives 16 here and 21 there.
    */
   @Override
   public int getClipLeft() {
      return this.texture.width;
   }

   /**
    * Bare texture height with no top or bottom inset added.
    */
   @Override
   public int getClipTop() {
      return this.texture.height;
   }

   @Override
   public int getImageHeight() {
      return this.texture.height;
   }

   /**
    * Returns view 0 of the texture; getShadowMap, getLightMap, getColorMap and getPalette make the
    * same getView(0) call.
    */
   @Override
   public Attachable getTextureSource() {
      // The index 0 is the only view index requested anywhere in this class.
      return this.texture.getView(0);
   }

   @Override
   public Attachable getShadowMap() {
      return this.texture.getView(0);
   }

   @Override
   public Attachable getLightMap() {
      return this.texture.getView(0);
   }

   @Override
   public Attachable getColorMap() {
      return this.texture.getView(0);
   }

   /**
    * Stores the four insets and recomputes hasInsets; setOffsets, setMargins, setInsets and
    * setBorders run the same code. No range check is made, so negative values are stored and
    * shrink the outer size below the texture size.
    */
   @Override
   public void setPadding(int left, int top, int right, int bottom) {
      this.leftInset = left;
      this.topInset = top;
      this.rightInset = right;
      this.bottomInset = bottom;
      // Any non-zero inset, negative ones included, makes hasInsets true; all four at zero makes
      // it false and sends the draw paths straight to the texture size.
      this.hasInsets = this.leftInset != 0 || this.topInset != 0 || this.rightInset != 0 || this.bottomInset != 0;
   }

   /**
    * Outer width: texture width plus left and right insets, e.g. 16 + 2 + 3 = 21. The tile step in
    * drawTiled and the inset scaling in the quad and stretched draws step or divide by this value.
    */
   @Override
   public int getWidth() {
      return this.texture.width + this.leftInset + this.rightInset;
   }

   /**
    * Outer height, the vertical counterpart of getWidth; getPixelCount and getPaddedHeight return
    * the same sum.
    */
   @Override
   public int getHeight() {
      return this.texture.height + this.topInset + this.bottomInset;
   }

   /**
    * Copies a texture-sized block of the screen at x, y into a new mask texture and stores tint as
    * tintIndex; fillRow and drawPixelFast run the same code. Nothing in this class resets
    * maskTexture to null, so once it holds a texture the point and stretched-rectangle draws keep
    * taking the combine branch.
    */
   @Override
   public void setPixel(int x, int y, int tint) {
      // scale and bias the colour channels while the mask is copied, then restore the defaults
      OpenGL.glPixelTransferf(3348, 0.5F);
      // The scale and bias pairs are applied per colour channel. Because this pixel transfer state
      // is global, it is put back to scale 1 and bias 0 straight after the copy; otherwise later
      // screen copies would be altered too.
      OpenGL.glPixelTransferf(3349, 0.499F);
      // With scale 0.5 and bias 0.499 each colour channel value c is stored as 0.5c + 0.499, so 0
      // becomes 0.499 and 1 becomes 0.999; the mask holds only the upper half of the range.
      OpenGL.glPixelTransferf(3352, 0.5F);
      OpenGL.glPixelTransferf(3353, 0.499F);
      OpenGL.glPixelTransferf(3354, 0.5F);
      OpenGL.glPixelTransferf(3355, 0.499F);
      // The mask takes the texture's size, not the outer size, so it lines up texel for texel with
      // the sprite's texture area and ignores the insets. Each call replaces the previous mask
      // object.
      this.maskTexture = GlTexture.fromScreen(this.context, x, y, this.texture.width, this.texture.height);
      // tintIndex is stored without a range check; the tint constant is picked from it later, each
      // time applyMaskBlendB runs.
      this.tintIndex = tint;
      OpenGL.glPixelTransferf(3348, 1.0F);
      OpenGL.glPixelTransferf(3349, 0.0F);
      OpenGL.glPixelTransferf(3352, 1.0F);
      OpenGL.glPixelTransferf(3353, 0.0F);
      OpenGL.glPixelTransferf(3354, 1.0F);
      OpenGL.glPixelTransferf(3355, 0.0F);
   }

   /**
    * Same screen copy into maskTexture as setPixel, bracketed by the same pixel transfer settings
    * and resets.
    */
   @Override
   public void fillRow(int x, int y, int tint) {
      OpenGL.glPixelTransferf(3348, 0.5F);
      OpenGL.glPixelTransferf(3349, 0.499F);
      OpenGL.glPixelTransferf(3352, 0.5F);
      OpenGL.glPixelTransferf(3353, 0.499F);
      OpenGL.glPixelTransferf(3354, 0.5F);
      OpenGL.glPixelTransferf(3355, 0.499F);
      this.maskTexture = GlTexture.fromScreen(this.context, x, y, this.texture.width, this.texture.height);
      // The tint argument only takes effect on the next masked draw, when applyMaskBlendB reads
      // tintIndex.
      this.tintIndex = tint;
      OpenGL.glPixelTransferf(3348, 1.0F);
      OpenGL.glPixelTransferf(3349, 0.0F);
      OpenGL.glPixelTransferf(3352, 1.0F);
      OpenGL.glPixelTransferf(3353, 0.0F);
      OpenGL.glPixelTransferf(3354, 1.0F);
      OpenGL.glPixelTransferf(3355, 0.0F);
   }

   /**
    * Same as setPixel; any of the three methods can be used to take the mask.
    */
   @Override
   public void drawPixelFast(int x, int y, int tint) {
      OpenGL.glPixelTransferf(3348, 0.5F);
      OpenGL.glPixelTransferf(3349, 0.499F);
      OpenGL.glPixelTransferf(3352, 0.5F);
      OpenGL.glPixelTransferf(3353, 0.499F);
      OpenGL.glPixelTransferf(3354, 0.5F);
      OpenGL.glPixelTransferf(3355, 0.499F);
      this.maskTexture = GlTexture.fromScreen(this.context, x, y, this.texture.width, this.texture.height);
      this.tintIndex = tint;
      // Every scale goes back to 1.0 and every bias to 0.0 whatever they held before the call, so
      // a caller's own transfer settings are not kept.
      OpenGL.glPixelTransferf(3348, 1.0F);
      OpenGL.glPixelTransferf(3349, 0.0F);
      OpenGL.glPixelTransferf(3352, 1.0F);
      OpenGL.glPixelTransferf(3353, 0.0F);
      OpenGL.glPixelTransferf(3354, 1.0F);
      OpenGL.glPixelTransferf(3355, 0.0F);
   }

   /**
    * Copies a width by height screen block at srcX, srcY into the texture at x, y. With readback
    * enabled the pixels pass through an int array in Java; otherwise the texture copies from the
    * screen itself. drawTriangle, drawGradientQuad, drawShadedQuad and drawScaled run the same
    * code.
    */
   @Override
   public void drawCurve(int x, int y, int width, int height, int srcX, int srcY) {
      // readbackEnabled is read on every call, so the route can change between calls if the
      // context's flag changes.
      if(this.context.readbackEnabled) {
         // readPixels takes the source position and size, while the upload below takes the
         // destination x, y, so the block can move between its screen position and its texture
         // position.
         int[] pixels = this.context.readPixels(srcX, srcY, width, height);
         // A null readback leaves the texture unchanged.
         if(pixels != null) {
            // make every read-back pixel fully opaque
            for(int index = 0; index < pixels.length; ++index) {
               // Setting the top byte makes every read-back pixel fully opaque.
               pixels[index] |= -16777216;
            }

            // The array is packed tightly, so both the stride and the width equal width.
            this.uploadPixels(x, y, width, height, pixels, 0, width);
         }
      } else {
         this.texture.copyFromScreen(x, y, width, height, srcX, srcY);
      }

   }

   @Override
   public void drawTriangle(int x, int y, int width, int height, int srcX, int srcY) {
      if(this.context.readbackEnabled) {
         int[] pixels = this.context.readPixels(srcX, srcY, width, height);
         if(pixels != null) {
            for(int index = 0; index < pixels.length; ++index) {
               // OR with -16777216, which is 0xFF000000, sets alpha to 0xFF and keeps red, green
               // and blue; for example 0x00336699 becomes 0xFF336699, and a pixel already opaque
               // is unchanged.
               pixels[index] |= -16777216;
            }

            // Offset 0 and stride width make uploadPixels read row r from index r × width; for
            // example row 2 of a 10 px wide block starts at index 20.
            this.uploadPixels(x, y, width, height, pixels, 0, width);
         }
      } else {
         this.texture.copyFromScreen(x, y, width, height, srcX, srcY);
      }

   }

   /**
    * Same code as drawCurve; see there for the two routes.
    */
   @Override
   public void drawGradientQuad(int x, int y, int width, int height, int srcX, int srcY) {
      if(this.context.readbackEnabled) {
         int[] pixels = this.context.readPixels(srcX, srcY, width, height);
         if(pixels != null) {
            for(int index = 0; index < pixels.length; ++index) {
               pixels[index] |= -16777216;
            }

            this.uploadPixels(x, y, width, height, pixels, 0, width);
         }
      } else {
         this.texture.copyFromScreen(x, y, width, height, srcX, srcY);
      }

   }

   /**
    * Same code as drawCurve, so the readback route forces every pixel opaque while the direct
    * route does no per-pixel work in Java.
    */
   @Override
   public void drawShadedQuad(int x, int y, int width, int height, int srcX, int srcY) {
      if(this.context.readbackEnabled) {
         int[] pixels = this.context.readPixels(srcX, srcY, width, height);
         if(pixels != null) {
            for(int index = 0; index < pixels.length; ++index) {
               pixels[index] |= -16777216;
            }

            this.uploadPixels(x, y, width, height, pixels, 0, width);
         }
      } else {
         this.texture.copyFromScreen(x, y, width, height, srcX, srcY);
      }

   }

   /**
    * Same code as drawCurve; width and height size both the read and the upload.
    */
   @Override
   public void drawScaled(int x, int y, int width, int height, int srcX, int srcY) {
      if(this.context.readbackEnabled) {
         int[] pixels = this.context.readPixels(srcX, srcY, width, height);
         if(pixels != null) {
            for(int index = 0; index < pixels.length; ++index) {
               pixels[index] |= -16777216;
            }

            this.uploadPixels(x, y, width, height, pixels, 0, width);
         }
      } else {
         this.texture.copyFromScreen(x, y, width, height, srcX, srcY);
      }

   }

   /**
    * Writes a sub-rectangle of the texture from pixels, starting at offset with the given row
    * stride.
    */
   void uploadPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
      // The final true is passed by every upload method in this class; uploadRegionA to
      // uploadRegionD make the same call.
      this.texture.updatePixels(x, y, width, height, pixels, offset, stride, true);
   }

   /**
    * Bare texture width again, as in getClipLeft.
    */
   @Override
   public int getClipRight() {
      return this.texture.width;
   }

   /**
    * Same as setPadding: stores the insets and refreshes hasInsets.
    */
   @Override
   public void setOffsets(int left, int top, int right, int bottom) {
      this.leftInset = left;
      this.topInset = top;
      this.rightInset = right;
      this.bottomInset = bottom;
      this.hasInsets = this.leftInset != 0 || this.topInset != 0 || this.rightInset != 0 || this.bottomInset != 0;
   }

   @Override
   public int getClipBottom() {
      return this.texture.width;
   }

   @Override
   public int getOriginX() {
      return this.texture.width;
   }

   /**
    * Draws the texture unscaled with its top-left corner at x + leftInset, y + topInset, coloured
    * by color under the given blend and texture mode. Example: x 10 with left inset 2 and a 16 px
    * texture gives a quad from 12 to 28. drawBox and drawPixel run the same code.
    */
   @Override
   public void drawAt(int x, int y, int textureMode, int color, int blendMode) {
      // The quad is exactly texture-sized, so texels map one to one and filtering is turned off.
      this.texture.setFiltered(false);
      this.context.prepare2D();
      // Blend mode and colour are set before either branch, so they apply to both the plain and
      // the masked quad.
      this.context.setBlendMode(blendMode);
      // color is ARGB: red, green and blue come from bits 16, 8 and 0, and alpha from the top
      // byte.
      OpenGL.glColor4ub((byte)(color >> 16), (byte)(color >> 8), (byte)color, (byte)(color >> 24));
      // Only the left and top insets move the quad; the right and bottom insets play no part in
      // where it goes.
      x += this.leftInset;
      y += this.topInset;
      // Without a mask, unit 0 samples the sprite directly. With a mask, the two-unit combine path
      // is used and then reset.
      if(this.maskTexture == null) {
         // No unit switch happens in this branch; every path here that switches to unit 1 switches
         // back to unit 0 before returning, so the bind lands on unit 0.
         this.context.bindTexture(this.texture);
         this.context.setTextureMode(textureMode);
         OpenGL.glBegin(7);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + this.texture.height);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + this.texture.width, y + this.texture.height);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + this.texture.width, y);
         OpenGL.glEnd();
      } else {
         // The combine is set up and the mask filter chosen before glBegin because GL state may
         // not change between glBegin and glEnd.
         this.applyMaskBlendB(textureMode);
         // The mask is sampled unfiltered here, but it is filtered in the scaled drawSpriteRect
         // paths.
         this.maskTexture.setFiltered(false);
         OpenGL.glBegin(7);
         // Each vertex gets the same coordinates twice: glMultiTexCoord2f with 33985 for the
         // sprite on unit 1 and glTexCoord2f for the mask on unit 0, with the vertex call last so
         // both apply to it.
         OpenGL.glMultiTexCoord2f(33985, 0.0F, this.texture.maxV);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + this.texture.height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, 0.0F);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + this.texture.width, y + this.texture.height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, this.texture.maxV);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + this.texture.width, y);
         OpenGL.glEnd();
         // Runs straight after glEnd, so the next draw finds unit 1 unbound and unit 0 active.
         this.restoreTextureEnv();
      }

   }

   /**
    * Same code as drawAt.
    */
   @Override
   public void drawBox(int x, int y, int textureMode, int color, int blendMode) {
      this.texture.setFiltered(false);
      this.context.prepare2D();
      this.context.setBlendMode(blendMode);
      OpenGL.glColor4ub((byte)(color >> 16), (byte)(color >> 8), (byte)color, (byte)(color >> 24));
      x += this.leftInset;
      y += this.topInset;
      // The branch choice depends only on whether a mask has been taken, not on textureMode or
      // blendMode.
      if(this.maskTexture == null) {
         this.context.bindTexture(this.texture);
         this.context.setTextureMode(textureMode);
         OpenGL.glBegin(7);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + this.texture.height);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + this.texture.width, y + this.texture.height);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + this.texture.width, y);
         OpenGL.glEnd();
      } else {
         this.applyMaskBlendB(textureMode);
         this.maskTexture.setFiltered(false);
         OpenGL.glBegin(7);
         OpenGL.glMultiTexCoord2f(33985, 0.0F, this.texture.maxV);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + this.texture.height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, 0.0F);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + this.texture.width, y + this.texture.height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, this.texture.maxV);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + this.texture.width, y);
         OpenGL.glEnd();
         this.restoreTextureEnv();
      }

   }

   /**
    * Same code as drawAt: the insets move the quad but never change its size.
    */
   @Override
   public void drawPixel(int x, int y, int textureMode, int color, int blendMode) {
      this.texture.setFiltered(false);
      this.context.prepare2D();
      this.context.setBlendMode(blendMode);
      OpenGL.glColor4ub((byte)(color >> 16), (byte)(color >> 8), (byte)color, (byte)(color >> 24));
      x += this.leftInset;
      y += this.topInset;
      if(this.maskTexture == null) {
         this.context.bindTexture(this.texture);
         this.context.setTextureMode(textureMode);
         OpenGL.glBegin(7);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + this.texture.height);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + this.texture.width, y + this.texture.height);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + this.texture.width, y);
         OpenGL.glEnd();
      } else {
         this.applyMaskBlendB(textureMode);
         this.maskTexture.setFiltered(false);
         OpenGL.glBegin(7);
         OpenGL.glMultiTexCoord2f(33985, 0.0F, this.texture.maxV);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + this.texture.height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, 0.0F);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + this.texture.width, y + this.texture.height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, this.texture.maxV);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + this.texture.width, y);
         OpenGL.glEnd();
         this.restoreTextureEnv();
      }

   }

   /**
    * Fills the array with the insets in the same left, top, right, bottom layout as fillBuffer,
    * with the same rules on short or null arrays.
    */
   @Override
   public void readPixels(int[] insets) {
      insets[0] = this.leftInset;
      insets[1] = this.topInset;
      insets[2] = this.rightInset;
      insets[3] = this.bottomInset;
   }

   /**
    * Same as setPadding.
    */
   @Override
   public void setMargins(int left, int top, int right, int bottom) {
      this.leftInset = left;
      this.topInset = top;
      this.rightInset = right;
      this.bottomInset = bottom;
      this.hasInsets = this.leftInset != 0 || this.topInset != 0 || this.rightInset != 0 || this.bottomInset != 0;
   }

   /**
    * Same as setPadding.
    */
   @Override
   public void setInsets(int left, int top, int right, int bottom) {
      this.leftInset = left;
      this.topInset = top;
      this.rightInset = right;
      this.bottomInset = bottom;
      this.hasInsets = this.leftInset != 0 || this.topInset != 0 || this.rightInset != 0 || this.bottomInset != 0;
   }

   /**
    * Same as setPadding; the five setters differ only in name.
    */
   @Override
   public void setBorders(int left, int top, int right, int bottom) {
      this.leftInset = left;
      this.topInset = top;
      this.rightInset = right;
      this.bottomInset = bottom;
      this.hasInsets = this.leftInset != 0 || this.topInset != 0 || this.rightInset != 0 || this.bottomInset != 0;
   }

   /**
    * Same layout and rules as fillBuffer.
    */
   @Override
   public void writePixels(int[] insets) {
      insets[0] = this.leftInset;
      insets[1] = this.topInset;
      insets[2] = this.rightInset;
      insets[3] = this.bottomInset;
   }

   /**
    * Stretches the sprite so that its outer box fills x, y, width, height, coloured by color. With
    * insets the texture part is scaled and placed inside that box; without them the texture covers
    * it all. drawLineAB and drawLineAA run the same code.
    */
   @Override
   void drawLineImpl(int x, int y, int width, int height, int textureMode, int color, int blendMode, int flags) {
      // Bit 0 of flags chooses filtering here because the quad may be scaled away from the texture
      // size.
      this.texture.setFiltered((flags & 1) != 0);
      this.context.prepare2D();
      this.context.setBlendMode(blendMode);
      OpenGL.glColor4ub((byte)(color >> 16), (byte)(color >> 8), (byte)color, (byte)(color >> 24));
      if(this.hasInsets) {
         // The insets are scaled with the rest. For example, with width 40 and outer width 20, the
         // scale is 2: a left inset of 2 starts the texture at x+4, and the 16 px texture covers
         // 32.
         float scaleX = (float)width / (float)this.getWidth();
         float scaleY = (float)height / (float)this.getHeight();
         // Scaling the left and top insets keeps their share of the outer box: a 2 px inset on a
         // 20 px outer width stays one tenth of the drawn width.
         float left = (float)x + scaleX * (float)this.leftInset;
         float top = (float)y + scaleY * (float)this.topInset;
         // The right and bottom edges come from the scaled texture size, not from x + width, so
         // the right and bottom insets stay empty. In the example above the texture ends at x + 36
         // and the last 4 pixels up to x + 40 are left blank.
         float right = left + scaleX * (float)this.texture.width;
         float bottom = top + scaleY * (float)this.texture.height;
         if(this.maskTexture == null) {
            this.context.bindTexture(this.texture);
            this.context.setTextureMode(textureMode);
            OpenGL.glBegin(7);
            OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
            OpenGL.glVertex2f(left, top);
            OpenGL.glTexCoord2f(0.0F, 0.0F);
            OpenGL.glVertex2f(left, bottom);
            OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
            OpenGL.glVertex2f(right, bottom);
            OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
            OpenGL.glVertex2f(right, top);
            OpenGL.glEnd();
         } else {
            this.applyMaskBlendB(textureMode);
            // The mask is filtered here because it is stretched along with the sprite.
            this.maskTexture.setFiltered(true);
            OpenGL.glBegin(7);
            OpenGL.glMultiTexCoord2f(33985, 0.0F, this.texture.maxV);
            OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
            OpenGL.glVertex2f(left, top);
            OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
            OpenGL.glTexCoord2f(0.0F, 0.0F);
            OpenGL.glVertex2f(left, bottom);
            OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, 0.0F);
            OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
            OpenGL.glVertex2f(right, bottom);
            OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, this.texture.maxV);
            OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
            OpenGL.glVertex2f(right, top);
            OpenGL.glEnd();
            this.restoreTextureEnv();
         }
      } else if(this.maskTexture == null) {
         this.context.bindTexture(this.texture);
         this.context.setTextureMode(textureMode);
         OpenGL.glBegin(7);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + height);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + width, y + height);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + width, y);
         OpenGL.glEnd();
      } else {
         // The mask is stretched with the sprite to the full rectangle, so it is filtered here as
         // in the inset branch.
         this.applyMaskBlendB(textureMode);
         this.maskTexture.setFiltered(true);
         OpenGL.glBegin(7);
         OpenGL.glMultiTexCoord2f(33985, 0.0F, this.texture.maxV);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, 0.0F);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + width, y + height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, this.texture.maxV);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + width, y);
         OpenGL.glEnd();
         this.restoreTextureEnv();
      }

   }

   /**
    * Draws the texture unscaled at x + leftInset, y + topInset while binding the destination's
    * texture on unit 1 with coordinates that match the same screen points. White colour and blend
    * mode 1 are fixed. drawSprite, drawSpriteAlpha and drawSpriteMasked run the same code.
    */
   @Override
   public void drawSpriteTinted(int x, int y, ModelData target, int targetX, int targetY) {
      GlDrawTarget drawTarget = (GlDrawTarget)target;
      GlTexture targetTexture = drawTarget.texture;
      this.texture.setFiltered(false);
      this.context.prepare2D();
      // The sprite is bound and texture mode 1 set while unit 0 is active, before the switch to
      // unit 1 for the target.
      this.context.bindTexture(this.texture);
      this.context.setTextureMode(1);
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture(targetTexture);
      this.context.setCombineFunctions(7681, 8448);
      this.context.setCombineRgbSource(0, 34168, 768);
      this.context.setBlendMode(1);
      x += this.leftInset;
      y += this.topInset;
      // right and bottom are the texture's own edges after the inset shift, so the target is
      // sampled only under the texture area.
      int right = x + this.texture.width;
      int bottom = y + this.texture.height;
      // This maps screen pixels to target coordinates the same way as in drawTransformedTextured.
      // V is flipped so that targetY maps to maxV.
      float targetScaleU = (float)targetTexture.maxU / (float)targetTexture.width;
      float targetScaleV = (float)targetTexture.maxV / (float)targetTexture.height;
      // Example: a target 256 wide with maxU 1.0 and targetX 100, with x 132 and a 16 px texture,
      // gives leftU 32 / 256 = 0.125 and rightU 48 / 256 = 0.1875.
      float leftU = targetScaleU * (float)(x - targetX);
      float rightU = targetScaleU * (float)(right - targetX);
      // topV is larger than bottomV because V is flipped: on a 256 high target with maxV 1.0 and
      // targetY 50, y 82 gives 0.875 and bottom 98 gives 0.8125.
      float topV = (float)targetTexture.maxV - targetScaleV * (float)(y - targetY);
      float bottomV = (float)targetTexture.maxV - targetScaleV * (float)(bottom - targetY);
      OpenGL.glBegin(7);
      OpenGL.glColor3f(1.0F, 1.0F, 1.0F);
      OpenGL.glMultiTexCoord2f(33984, 0.0F, this.texture.maxV);
      OpenGL.glMultiTexCoord2f(33985, leftU, topV);
      OpenGL.glVertex2i(x, y);
      OpenGL.glMultiTexCoord2f(33984, 0.0F, 0.0F);
      OpenGL.glMultiTexCoord2f(33985, leftU, bottomV);
      OpenGL.glVertex2i(x, y + this.texture.height);
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, 0.0F);
      OpenGL.glMultiTexCoord2f(33985, rightU, bottomV);
      OpenGL.glVertex2i(x + this.texture.width, y + this.texture.height);
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, this.texture.maxV);
      OpenGL.glMultiTexCoord2f(33985, rightU, topV);
      OpenGL.glVertex2i(x + this.texture.width, y);
      OpenGL.glEnd();
      // Puts back the combine and texture state and ends with unit 0 active.
      this.context.setCombineRgbSource(0, 5890, 768);
      this.context.setTextureMode(0);
      this.context.bindTexture((GlTexture)null);
      // Returning to unit 0 last leaves the sprite texture bound there, since only unit 1 was
      // unbound.
      this.context.setActiveTextureUnit(0);
   }

   /**
    * Same as uploadPixels.
    */
   void uploadRegionD(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
      this.texture.updatePixels(x, y, width, height, pixels, offset, stride, true);
   }

   /**
    * Maps the sprite onto the parallelogram given by three corners, coloured by color with the
    * caller's blend and texture mode, using unit 0 only. The insets pull the corners inward as in
    * drawTexturedQuadImpl. drawQuadAbstract runs the same code.
    */
   @Override
   void drawQuadImpl(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomLeftX, float bottomLeftY, int textureMode, int color, int blendMode, int flags) {
      if(this.hasInsets) {
         float outerWidth = this.getWidth();
         float outerHeight = this.getHeight();
         float widthStepX = (topRightX - topLeftX) / outerWidth;
         float widthStepY = (topRightY - topLeftY) / outerWidth;
         float heightStepX = (bottomLeftX - topLeftX) / outerHeight;
         float heightStepY = (bottomLeftY - topLeftY) / outerHeight;
         float topOffsetX = heightStepX * (float)this.topInset;
         float topOffsetY = heightStepY * (float)this.topInset;
         float leftOffsetX = widthStepX * (float)this.leftInset;
         float leftOffsetY = widthStepY * (float)this.leftInset;
         float rightOffsetX = -widthStepX * (float)this.rightInset;
         float rightOffsetY = -widthStepY * (float)this.rightInset;
         float bottomOffsetX = -heightStepX * (float)this.bottomInset;
         float bottomOffsetY = -heightStepY * (float)this.bottomInset;
         // Same inset arithmetic as drawTexturedQuadImpl; the bottom-right corner is not adjusted
         // here because it is derived from the other three afterwards.
         topLeftX = topLeftX + leftOffsetX + topOffsetX;
         topLeftY = topLeftY + leftOffsetY + topOffsetY;
         topRightX = topRightX + rightOffsetX + topOffsetX;
         topRightY = topRightY + rightOffsetY + topOffsetY;
         bottomLeftX = bottomLeftX + leftOffsetX + bottomOffsetX;
         bottomLeftY = bottomLeftY + leftOffsetY + bottomOffsetY;
      }

      float bottomRightX = bottomLeftX + (topRightX - topLeftX);
      float bottomRightY = topRightY + (bottomLeftY - topLeftY);
      this.texture.setFiltered((flags & 1) != 0);
      this.context.prepare2D();
      this.context.bindTexture(this.texture);
      // Blend and texture mode come from the arguments here, unlike the target-sampling quad
      // paths, which fix blend mode 1 and texture mode 1.
      this.context.setBlendMode(blendMode);
      this.context.setTextureMode(textureMode);
      // Example: color 0x80FF8000 gives red 0xFF, green 0x80, blue 0x00 and alpha 0x80; each byte
      // cast keeps only the low 8 bits of its shift.
      OpenGL.glColor4ub((byte)(color >> 16), (byte)(color >> 8), (byte)color, (byte)(color >> 24));
      OpenGL.glBegin(7);
      OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
      OpenGL.glVertex2f(topLeftX, topLeftY);
      OpenGL.glTexCoord2f(0.0F, 0.0F);
      OpenGL.glVertex2f(bottomLeftX, bottomLeftY);
      OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
      OpenGL.glVertex2f(bottomRightX, bottomRightY);
      OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
      OpenGL.glVertex2f(topRightX, topRightY);
      OpenGL.glEnd();
   }

   /**
    * Returns the outer width, the same sum as getWidth.
    */
   @Override
   public int getDepth() {
      return this.texture.width + this.leftInset + this.rightInset;
   }

   /**
    * Same code as drawSpriteTinted, with the same fixed white colour and blend mode 1.
    */
   @Override
   public void drawSprite(int x, int y, ModelData target, int targetX, int targetY) {
      GlDrawTarget drawTarget = (GlDrawTarget)target;
      GlTexture targetTexture = drawTarget.texture;
      this.texture.setFiltered(false);
      this.context.prepare2D();
      this.context.bindTexture(this.texture);
      this.context.setTextureMode(1);
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture(targetTexture);
      this.context.setCombineFunctions(7681, 8448);
      this.context.setCombineRgbSource(0, 34168, 768);
      this.context.setBlendMode(1);
      x += this.leftInset;
      y += this.topInset;
      int right = x + this.texture.width;
      // For a 16 by 16 texture at x 10, y 20 with left inset 2 and top inset 3, the quad spans 12
      // to 28 across and 23 to 39 down.
      int bottom = y + this.texture.height;
      float targetScaleU = (float)targetTexture.maxU / (float)targetTexture.width;
      float targetScaleV = (float)targetTexture.maxV / (float)targetTexture.height;
      float leftU = targetScaleU * (float)(x - targetX);
      float rightU = targetScaleU * (float)(right - targetX);
      float topV = (float)targetTexture.maxV - targetScaleV * (float)(y - targetY);
      float bottomV = (float)targetTexture.maxV - targetScaleV * (float)(bottom - targetY);
      OpenGL.glBegin(7);
      OpenGL.glColor3f(1.0F, 1.0F, 1.0F);
      OpenGL.glMultiTexCoord2f(33984, 0.0F, this.texture.maxV);
      OpenGL.glMultiTexCoord2f(33985, leftU, topV);
      OpenGL.glVertex2i(x, y);
      OpenGL.glMultiTexCoord2f(33984, 0.0F, 0.0F);
      OpenGL.glMultiTexCoord2f(33985, leftU, bottomV);
      OpenGL.glVertex2i(x, y + this.texture.height);
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, 0.0F);
      OpenGL.glMultiTexCoord2f(33985, rightU, bottomV);
      OpenGL.glVertex2i(x + this.texture.width, y + this.texture.height);
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, this.texture.maxV);
      OpenGL.glMultiTexCoord2f(33985, rightU, topV);
      OpenGL.glVertex2i(x + this.texture.width, y);
      OpenGL.glEnd();
      this.context.setCombineRgbSource(0, 5890, 768);
      this.context.setTextureMode(0);
      this.context.bindTexture((GlTexture)null);
      this.context.setActiveTextureUnit(0);
   }

   /**
    * Same code as drawSpriteTinted.
    */
   @Override
   public void drawSpriteAlpha(int x, int y, ModelData target, int targetX, int targetY) {
      GlDrawTarget drawTarget = (GlDrawTarget)target;
      GlTexture targetTexture = drawTarget.texture;
      this.texture.setFiltered(false);
      this.context.prepare2D();
      this.context.bindTexture(this.texture);
      this.context.setTextureMode(1);
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture(targetTexture);
      this.context.setCombineFunctions(7681, 8448);
      this.context.setCombineRgbSource(0, 34168, 768);
      // Blend mode 1 is set after both binds; the white colour is given inside glBegin before the
      // first vertex, so it holds for all four.
      this.context.setBlendMode(1);
      x += this.leftInset;
      y += this.topInset;
      int right = x + this.texture.width;
      int bottom = y + this.texture.height;
      float targetScaleU = (float)targetTexture.maxU / (float)targetTexture.width;
      float targetScaleV = (float)targetTexture.maxV / (float)targetTexture.height;
      float leftU = targetScaleU * (float)(x - targetX);
      float rightU = targetScaleU * (float)(right - targetX);
      float topV = (float)targetTexture.maxV - targetScaleV * (float)(y - targetY);
      float bottomV = (float)targetTexture.maxV - targetScaleV * (float)(bottom - targetY);
      OpenGL.glBegin(7);
      OpenGL.glColor3f(1.0F, 1.0F, 1.0F);
      OpenGL.glMultiTexCoord2f(33984, 0.0F, this.texture.maxV);
      OpenGL.glMultiTexCoord2f(33985, leftU, topV);
      OpenGL.glVertex2i(x, y);
      OpenGL.glMultiTexCoord2f(33984, 0.0F, 0.0F);
      OpenGL.glMultiTexCoord2f(33985, leftU, bottomV);
      OpenGL.glVertex2i(x, y + this.texture.height);
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, 0.0F);
      OpenGL.glMultiTexCoord2f(33985, rightU, bottomV);
      OpenGL.glVertex2i(x + this.texture.width, y + this.texture.height);
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, this.texture.maxV);
      OpenGL.glMultiTexCoord2f(33985, rightU, topV);
      OpenGL.glVertex2i(x + this.texture.width, y);
      OpenGL.glEnd();
      this.context.setCombineRgbSource(0, 5890, 768);
      this.context.setTextureMode(0);
      this.context.bindTexture((GlTexture)null);
      this.context.setActiveTextureUnit(0);
   }

   /**
    * Same code as drawSpriteTinted; maskTexture is not read here, and unit 1 holds the target's
    * texture.
    */
   @Override
   public void drawSpriteMasked(int x, int y, ModelData target, int targetX, int targetY) {
      GlDrawTarget drawTarget = (GlDrawTarget)target;
      GlTexture targetTexture = drawTarget.texture;
      this.texture.setFiltered(false);
      this.context.prepare2D();
      this.context.bindTexture(this.texture);
      this.context.setTextureMode(1);
      this.context.setActiveTextureUnit(1);
      this.context.bindTexture(targetTexture);
      this.context.setCombineFunctions(7681, 8448);
      this.context.setCombineRgbSource(0, 34168, 768);
      this.context.setBlendMode(1);
      x += this.leftInset;
      y += this.topInset;
      int right = x + this.texture.width;
      int bottom = y + this.texture.height;
      float targetScaleU = (float)targetTexture.maxU / (float)targetTexture.width;
      float targetScaleV = (float)targetTexture.maxV / (float)targetTexture.height;
      float leftU = targetScaleU * (float)(x - targetX);
      float rightU = targetScaleU * (float)(right - targetX);
      float topV = (float)targetTexture.maxV - targetScaleV * (float)(y - targetY);
      float bottomV = (float)targetTexture.maxV - targetScaleV * (float)(bottom - targetY);
      OpenGL.glBegin(7);
      OpenGL.glColor3f(1.0F, 1.0F, 1.0F);
      OpenGL.glMultiTexCoord2f(33984, 0.0F, this.texture.maxV);
      OpenGL.glMultiTexCoord2f(33985, leftU, topV);
      OpenGL.glVertex2i(x, y);
      OpenGL.glMultiTexCoord2f(33984, 0.0F, 0.0F);
      OpenGL.glMultiTexCoord2f(33985, leftU, bottomV);
      OpenGL.glVertex2i(x, y + this.texture.height);
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, 0.0F);
      OpenGL.glMultiTexCoord2f(33985, rightU, bottomV);
      OpenGL.glVertex2i(x + this.texture.width, y + this.texture.height);
      OpenGL.glMultiTexCoord2f(33984, this.texture.maxU, this.texture.maxV);
      OpenGL.glMultiTexCoord2f(33985, rightU, topV);
      OpenGL.glVertex2i(x + this.texture.width, y);
      OpenGL.glEnd();
      this.context.setCombineRgbSource(0, 5890, 768);
      this.context.setTextureMode(0);
      this.context.bindTexture((GlTexture)null);
      this.context.setActiveTextureUnit(0);
   }

   /**
    * Same code as drawLineImpl, including the filtered mask in both masked branches.
    */
   @Override
   void drawLineAB(int x, int y, int width, int height, int textureMode, int color, int blendMode, int flags) {
      this.texture.setFiltered((flags & 1) != 0);
      this.context.prepare2D();
      this.context.setBlendMode(blendMode);
      OpenGL.glColor4ub((byte)(color >> 16), (byte)(color >> 8), (byte)color, (byte)(color >> 24));
      if(this.hasInsets) {
         // Example: width 21 over an outer width of 21 gives scale 1, so the quad is texture-sized
         // and starts leftInset pixels right of x.
         float scaleX = (float)width / (float)this.getWidth();
         float scaleY = (float)height / (float)this.getHeight();
         float left = (float)x + scaleX * (float)this.leftInset;
         float top = (float)y + scaleY * (float)this.topInset;
         float right = left + scaleX * (float)this.texture.width;
         float bottom = top + scaleY * (float)this.texture.height;
         if(this.maskTexture == null) {
            this.context.bindTexture(this.texture);
            this.context.setTextureMode(textureMode);
            OpenGL.glBegin(7);
            OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
            OpenGL.glVertex2f(left, top);
            OpenGL.glTexCoord2f(0.0F, 0.0F);
            OpenGL.glVertex2f(left, bottom);
            OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
            OpenGL.glVertex2f(right, bottom);
            OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
            OpenGL.glVertex2f(right, top);
            OpenGL.glEnd();
         } else {
            this.applyMaskBlendB(textureMode);
            this.maskTexture.setFiltered(true);
            OpenGL.glBegin(7);
            OpenGL.glMultiTexCoord2f(33985, 0.0F, this.texture.maxV);
            OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
            OpenGL.glVertex2f(left, top);
            OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
            OpenGL.glTexCoord2f(0.0F, 0.0F);
            OpenGL.glVertex2f(left, bottom);
            OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, 0.0F);
            OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
            OpenGL.glVertex2f(right, bottom);
            OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, this.texture.maxV);
            OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
            OpenGL.glVertex2f(right, top);
            OpenGL.glEnd();
            this.restoreTextureEnv();
         }
      } else if(this.maskTexture == null) {
         this.context.bindTexture(this.texture);
         this.context.setTextureMode(textureMode);
         OpenGL.glBegin(7);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + height);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + width, y + height);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + width, y);
         OpenGL.glEnd();
      } else {
         this.applyMaskBlendB(textureMode);
         this.maskTexture.setFiltered(true);
         OpenGL.glBegin(7);
         OpenGL.glMultiTexCoord2f(33985, 0.0F, this.texture.maxV);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, 0.0F);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + width, y + height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, this.texture.maxV);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + width, y);
         OpenGL.glEnd();
         this.restoreTextureEnv();
      }

   }

   /**
    * Same code as drawLineImpl, including the filtered mask in both masked branches.
    */
   @Override
   void drawLineAA(int x, int y, int width, int height, int textureMode, int color, int blendMode, int flags) {
      this.texture.setFiltered((flags & 1) != 0);
      this.context.prepare2D();
      this.context.setBlendMode(blendMode);
      OpenGL.glColor4ub((byte)(color >> 16), (byte)(color >> 8), (byte)color, (byte)(color >> 24));
      if(this.hasInsets) {
         float scaleX = (float)width / (float)this.getWidth();
         float scaleY = (float)height / (float)this.getHeight();
         float left = (float)x + scaleX * (float)this.leftInset;
         float top = (float)y + scaleY * (float)this.topInset;
         float right = left + scaleX * (float)this.texture.width;
         float bottom = top + scaleY * (float)this.texture.height;
         if(this.maskTexture == null) {
            this.context.bindTexture(this.texture);
            this.context.setTextureMode(textureMode);
            OpenGL.glBegin(7);
            OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
            OpenGL.glVertex2f(left, top);
            OpenGL.glTexCoord2f(0.0F, 0.0F);
            OpenGL.glVertex2f(left, bottom);
            OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
            OpenGL.glVertex2f(right, bottom);
            OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
            OpenGL.glVertex2f(right, top);
            OpenGL.glEnd();
         } else {
            this.applyMaskBlendB(textureMode);
            this.maskTexture.setFiltered(true);
            OpenGL.glBegin(7);
            OpenGL.glMultiTexCoord2f(33985, 0.0F, this.texture.maxV);
            OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
            OpenGL.glVertex2f(left, top);
            OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
            OpenGL.glTexCoord2f(0.0F, 0.0F);
            OpenGL.glVertex2f(left, bottom);
            OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, 0.0F);
            OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
            OpenGL.glVertex2f(right, bottom);
            OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, this.texture.maxV);
            OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
            OpenGL.glVertex2f(right, top);
            OpenGL.glEnd();
            this.restoreTextureEnv();
         }
      } else if(this.maskTexture == null) {
         this.context.bindTexture(this.texture);
         this.context.setTextureMode(textureMode);
         OpenGL.glBegin(7);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + height);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + width, y + height);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + width, y);
         OpenGL.glEnd();
      } else {
         this.applyMaskBlendB(textureMode);
         this.maskTexture.setFiltered(true);
         OpenGL.glBegin(7);
         OpenGL.glMultiTexCoord2f(33985, 0.0F, this.texture.maxV);
         OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, y + height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, 0.0F);
         OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
         OpenGL.glVertex2i(x + width, y + height);
         OpenGL.glMultiTexCoord2f(33985, this.texture.maxU, this.texture.maxV);
         OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
         OpenGL.glVertex2i(x + width, y);
         OpenGL.glEnd();
         this.restoreTextureEnv();
      }

   }

   /**
    * Outer height, the same sum as getHeight.
    */
   @Override
   public int getPixelCount() {
      return this.texture.height + this.topInset + this.bottomInset;
   }

   /**
    * Outer height, the same sum as getHeight.
    */
   @Override
   public int getPaddedHeight() {
      return this.texture.height + this.topInset + this.bottomInset;
   }

   @Override
   public int getOriginY() {
      return this.texture.width;
   }

   /**
    * Fills x, y, width, height with copies of the sprite spaced by the outer size and coloured by
    * color. A repeating texture with no insets draws one quad whose texture coordinates run past
    * maxU and maxV; otherwise the loops emit quads tile by tile and clip the last column and row.
    * drawBlendedRect runs the same code.
    */
   @Override
   public void drawTiled(int x, int y, int width, int height, int textureMode, int color, int blendMode) {
      int right = x + width;
      int bottom = y + height;
      this.texture.setFiltered(false);
      this.context.prepare2D();
      this.context.bindTexture(this.texture);
      this.context.setBlendMode(blendMode);
      this.context.setTextureMode(textureMode);
      OpenGL.glColor4ub((byte)(color >> 16), (byte)(color >> 8), (byte)color, (byte)(color >> 24));
      // One quad is only possible when the texture repeats and has no insets; the insets need the
      // gaps that the per-tile loop leaves.
      if(this.texture.useRawSize && !this.hasInsets) {
         // a repeating texture covers the whole area with one quad
         float repeatV = (float)this.texture.maxV * (float)height / (float)this.texture.height;
         // Example: a 16 px texture with maxU 1.0 across width 40 gives repeatU 2.5, so the
         // texture spans two and a half repeats across.
         float repeatU = (float)this.texture.maxU * (float)width / (float)this.texture.width;
         OpenGL.glBegin(7);
         OpenGL.glTexCoord2f(0.0F, repeatV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, bottom);
         OpenGL.glTexCoord2f(repeatU, 0.0F);
         OpenGL.glVertex2i(right, bottom);
         OpenGL.glTexCoord2f(repeatU, repeatV);
         OpenGL.glVertex2i(right, y);
         OpenGL.glEnd();
      } else {
         // The translation puts each tile's texture inside its inset box. The matrix is popped
         // after glEnd so the shift does not leak into later draws.
         OpenGL.glPushMatrix();
         OpenGL.glTranslatef((float)this.leftInset, (float)this.topInset, 0.0F);
         // Tiles advance by the outer size, so the insets leave gaps between copies.
         int stepX = this.getWidth();
         int stepY = this.getHeight();
         // tileBottom stays one texture height below tileTop and both advance by stepY, so the
         // loop test asks whether a whole texture still fits above bottom.
         int tileBottom = y + this.texture.height;
         OpenGL.glBegin(7);

         int tileTop;
         // A row is drawn only while a full texture height fits. A row that would cross the bottom
         // is handled after the loop.
         for(tileTop = y; tileBottom <= bottom; tileTop += stepY) {
            // tileRight likewise stays one texture width right of tileLeft and moves by stepX.
            int tileRight = x + this.texture.width;

            int tileLeft;
            // Full tiles are drawn while the whole texture width fits. Any leftover width gets a
            // clipped tile.
            for(tileLeft = x; tileRight <= right; tileLeft += stepX) {
               OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
               OpenGL.glVertex2i(tileLeft, tileTop);
               OpenGL.glTexCoord2f(0.0F, 0.0F);
               OpenGL.glVertex2i(tileLeft, tileBottom);
               OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
               OpenGL.glVertex2i(tileRight, tileBottom);
               OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
               OpenGL.glVertex2i(tileRight, tileTop);
               tileRight += stepX;
            }

            if(tileLeft < right) {
               // The clipped U is the visible share of maxU. For example, with 10 of 16 px left
               // and maxU 1.0, the clipped U is 0.625.
               float partialU = (float)this.texture.maxU * (float)(right - tileLeft) / (float)this.texture.width;
               OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
               OpenGL.glVertex2i(tileLeft, tileTop);
               OpenGL.glTexCoord2f(0.0F, 0.0F);
               OpenGL.glVertex2i(tileLeft, tileBottom);
               OpenGL.glTexCoord2f(partialU, 0.0F);
               OpenGL.glVertex2i(right, tileBottom);
               OpenGL.glTexCoord2f(partialU, this.texture.maxV);
               OpenGL.glVertex2i(right, tileTop);
            }

            // tileBottom advances here and tileTop in the for update, keeping them one texture
            // height apart.
            tileBottom += stepY;
         }

         // Handles the last row that is shorter than the texture height, when one remains.
         if(tileTop < bottom) {
            // partialV is the V at the cut bottom edge: with a 16 px texture, 6 px left and maxV
            // 1.0 it is 1.0 × 10 / 16 = 0.625, so only the texture's top 6 rows are shown.
            float partialV = (float)this.texture.maxV * (float)(this.texture.height - (bottom - tileTop)) / (float)this.texture.height;
            int tileRight = x + this.texture.width;

            int tileLeft;
            // The clipped row reuses the column walk of the full rows, with partialV in place of 0
            // at the bottom edge.
            for(tileLeft = x; tileRight <= right; tileLeft += stepX) {
               OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
               OpenGL.glVertex2i(tileLeft, tileTop);
               OpenGL.glTexCoord2f(0.0F, partialV);
               OpenGL.glVertex2i(tileLeft, bottom);
               OpenGL.glTexCoord2f(this.texture.maxU, partialV);
               OpenGL.glVertex2i(tileRight, bottom);
               OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
               OpenGL.glVertex2i(tileRight, tileTop);
               tileRight += stepX;
            }

            // The corner tile, short in both directions, uses both partialU and partialV.
            if(tileLeft < right) {
               float partialU = (float)this.texture.maxU * (float)(right - tileLeft) / (float)this.texture.width;
               OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
               OpenGL.glVertex2i(tileLeft, tileTop);
               OpenGL.glTexCoord2f(0.0F, partialV);
               OpenGL.glVertex2i(tileLeft, bottom);
               OpenGL.glTexCoord2f(partialU, partialV);
               OpenGL.glVertex2i(right, bottom);
               OpenGL.glTexCoord2f(partialU, this.texture.maxV);
               OpenGL.glVertex2i(right, tileTop);
            }
         }

         // All tiles share one glBegin, so nothing in the loops may change GL state.
         OpenGL.glEnd();
         OpenGL.glPopMatrix();
      }

   }

   /**
    * Same code as drawTiled, so a change to the tiling needs making in both.
    */
   @Override
   public void drawBlendedRect(int x, int y, int width, int height, int textureMode, int color, int blendMode) {
      int right = x + width;
      int bottom = y + height;
      this.texture.setFiltered(false);
      this.context.prepare2D();
      this.context.bindTexture(this.texture);
      this.context.setBlendMode(blendMode);
      this.context.setTextureMode(textureMode);
      OpenGL.glColor4ub((byte)(color >> 16), (byte)(color >> 8), (byte)color, (byte)(color >> 24));
      // When useRawSize is false the tile loops run even with no insets, and the translation is
      // then by zero, so tiles sit exactly texture-size apart.
      if(this.texture.useRawSize && !this.hasInsets) {
         float repeatV = (float)this.texture.maxV * (float)height / (float)this.texture.height;
         float repeatU = (float)this.texture.maxU * (float)width / (float)this.texture.width;
         OpenGL.glBegin(7);
         OpenGL.glTexCoord2f(0.0F, repeatV);
         OpenGL.glVertex2i(x, y);
         OpenGL.glTexCoord2f(0.0F, 0.0F);
         OpenGL.glVertex2i(x, bottom);
         OpenGL.glTexCoord2f(repeatU, 0.0F);
         OpenGL.glVertex2i(right, bottom);
         OpenGL.glTexCoord2f(repeatU, repeatV);
         OpenGL.glVertex2i(right, y);
         OpenGL.glEnd();
      } else {
         OpenGL.glPushMatrix();
         // The translation moves every tile by the left and top insets, so the first tile's
         // texture starts at x + leftInset, y + topInset on screen.
         OpenGL.glTranslatef((float)this.leftInset, (float)this.topInset, 0.0F);
         int stepX = this.getWidth();
         int stepY = this.getHeight();
         int tileBottom = y + this.texture.height;
         OpenGL.glBegin(7);

         int tileTop;
         // Example: y 0, height 40, a 16 px texture and no insets: full rows start at 0 and 16,
         // tileTop ends at 32, and the clipped row below covers the last 8 pixels.
         for(tileTop = y; tileBottom <= bottom; tileTop += stepY) {
            int tileRight = x + this.texture.width;

            int tileLeft;
            for(tileLeft = x; tileRight <= right; tileLeft += stepX) {
               OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
               OpenGL.glVertex2i(tileLeft, tileTop);
               OpenGL.glTexCoord2f(0.0F, 0.0F);
               OpenGL.glVertex2i(tileLeft, tileBottom);
               OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
               OpenGL.glVertex2i(tileRight, tileBottom);
               OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
               OpenGL.glVertex2i(tileRight, tileTop);
               tileRight += stepX;
            }

            if(tileLeft < right) {
               // Example: right at 40 and tileLeft at 32 with a 16 px texture and maxU 1.0 give
               // partialU 8 / 16 = 0.5.
               float partialU = (float)this.texture.maxU * (float)(right - tileLeft) / (float)this.texture.width;
               OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
               OpenGL.glVertex2i(tileLeft, tileTop);
               OpenGL.glTexCoord2f(0.0F, 0.0F);
               OpenGL.glVertex2i(tileLeft, tileBottom);
               OpenGL.glTexCoord2f(partialU, 0.0F);
               OpenGL.glVertex2i(right, tileBottom);
               OpenGL.glTexCoord2f(partialU, this.texture.maxV);
               OpenGL.glVertex2i(right, tileTop);
            }

            tileBottom += stepY;
         }

         if(tileTop < bottom) {
            // In the example above 8 of 16 rows remain, so partialV is 1.0 × 8 / 16 = 0.5 with
            // maxV 1.0.
            float partialV = (float)this.texture.maxV * (float)(this.texture.height - (bottom - tileTop)) / (float)this.texture.height;
            int tileRight = x + this.texture.width;

            int tileLeft;
            for(tileLeft = x; tileRight <= right; tileLeft += stepX) {
               OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
               OpenGL.glVertex2i(tileLeft, tileTop);
               OpenGL.glTexCoord2f(0.0F, partialV);
               OpenGL.glVertex2i(tileLeft, bottom);
               OpenGL.glTexCoord2f(this.texture.maxU, partialV);
               OpenGL.glVertex2i(tileRight, bottom);
               OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
               OpenGL.glVertex2i(tileRight, tileTop);
               tileRight += stepX;
            }

            if(tileLeft < right) {
               float partialU = (float)this.texture.maxU * (float)(right - tileLeft) / (float)this.texture.width;
               OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
               OpenGL.glVertex2i(tileLeft, tileTop);
               OpenGL.glTexCoord2f(0.0F, partialV);
               OpenGL.glVertex2i(tileLeft, bottom);
               OpenGL.glTexCoord2f(partialU, partialV);
               OpenGL.glVertex2i(right, bottom);
               OpenGL.glTexCoord2f(partialU, this.texture.maxV);
               OpenGL.glVertex2i(right, tileTop);
            }
         }

         OpenGL.glEnd();
         OpenGL.glPopMatrix();
      }

   }

   /**
    * Same code as drawQuadImpl; the caller's colour, blend and texture mode all apply.
    */
   @Override
   void drawQuadAbstract(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomLeftX, float bottomLeftY, int textureMode, int color, int blendMode, int flags) {
      if(this.hasInsets) {
         float outerWidth = this.getWidth();
         float outerHeight = this.getHeight();
         float widthStepX = (topRightX - topLeftX) / outerWidth;
         float widthStepY = (topRightY - topLeftY) / outerWidth;
         float heightStepX = (bottomLeftX - topLeftX) / outerHeight;
         float heightStepY = (bottomLeftY - topLeftY) / outerHeight;
         float topOffsetX = heightStepX * (float)this.topInset;
         float topOffsetY = heightStepY * (float)this.topInset;
         float leftOffsetX = widthStepX * (float)this.leftInset;
         float leftOffsetY = widthStepY * (float)this.leftInset;
         float rightOffsetX = -widthStepX * (float)this.rightInset;
         float rightOffsetY = -widthStepY * (float)this.rightInset;
         float bottomOffsetX = -heightStepX * (float)this.bottomInset;
         float bottomOffsetY = -heightStepY * (float)this.bottomInset;
         topLeftX = topLeftX + leftOffsetX + topOffsetX;
         topLeftY = topLeftY + leftOffsetY + topOffsetY;
         topRightX = topRightX + rightOffsetX + topOffsetX;
         topRightY = topRightY + rightOffsetY + topOffsetY;
         bottomLeftX = bottomLeftX + leftOffsetX + bottomOffsetX;
         bottomLeftY = bottomLeftY + leftOffsetY + bottomOffsetY;
      }

      // Example: corners top-left (0, 0), top-right (40, 10) and bottom-left (5, 30) give
      // bottom-right (45, 40).
      float bottomRightX = bottomLeftX + (topRightX - topLeftX);
      float bottomRightY = topRightY + (bottomLeftY - topLeftY);
      this.texture.setFiltered((flags & 1) != 0);
      this.context.prepare2D();
      this.context.bindTexture(this.texture);
      this.context.setBlendMode(blendMode);
      this.context.setTextureMode(textureMode);
      OpenGL.glColor4ub((byte)(color >> 16), (byte)(color >> 8), (byte)color, (byte)(color >> 24));
      OpenGL.glBegin(7);
      OpenGL.glTexCoord2f(0.0F, this.texture.maxV);
      OpenGL.glVertex2f(topLeftX, topLeftY);
      OpenGL.glTexCoord2f(0.0F, 0.0F);
      OpenGL.glVertex2f(bottomLeftX, bottomLeftY);
      OpenGL.glTexCoord2f(this.texture.maxU, 0.0F);
      OpenGL.glVertex2f(bottomRightX, bottomRightY);
      OpenGL.glTexCoord2f(this.texture.maxU, this.texture.maxV);
      OpenGL.glVertex2f(topRightX, topRightY);
      OpenGL.glEnd();
   }

   /**
    * Bare texture width, as getClipLeft returns.
    */
   @Override
   public int getClipWidth() {
      return this.texture.width;
   }

   /**
    * Same as uploadPixels.
    */
   void uploadRegionA(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
      this.texture.updatePixels(x, y, width, height, pixels, offset, stride, true);
   }

   /**
    * Bare texture width, with no inset added.
    */
   @Override
   public int getStride() {
      return this.texture.width;
   }

   /**
    * Same as uploadPixels.
    */
   void uploadRegionB(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
      this.texture.updatePixels(x, y, width, height, pixels, offset, stride, true);
   }

   @Override
   public Attachable getPalette() {
      // Same getView(0) call as getTextureSource.
      return this.texture.getView(0);
   }

   /**
    * Same as uploadPixels.
    */
   void uploadRegionC(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
      this.texture.updatePixels(x, y, width, height, pixels, offset, stride, true);
   }

}
