/*
 * Wraps a Texture2GL texture and records the requested image size plus the largest texture
 * coordinates that still cover that image. Each static factory picks one of three layouts. Target
 * 3553 at the exact size is used when the context supports non-power-of-two textures or both sides
 * are powers of two. Target 34037 at the exact size is used when rectangle textures are supported.
 * Otherwise a 3553 texture is padded to nextPowerOfTwo sizes. Padded constructors store the
 * covered fraction in maxU and maxV, pass false to setWrap and set resized, which the filtering
 * overrides read to keep filtering off.
 */
package unnamed;

public class GlTexture extends Texture2GL {

   /**
    * Upper vertical texture coordinate that reaches the image edge: 1.0 on target 3553 at the
    * exact size, the height in texels on 34037, and height over padded height on padded textures.
    */
   final float maxV;

   /**
    * Set to true only by the padded constructors, where the allocated texture is larger than the
    * image; the overrides below read it to withhold filtering.
    */
   final boolean resized;

   /**
    * Horizontal counterpart of maxV, derived from width by the same rule in each constructor.
    */
   final float maxU;

   /**
    * Requested image width; on padded textures the superclass was given the larger rounded width
    * instead.
    */
   final int width;

   /**
    * True only on the exact-size path with a target other than 34037, which is exactly where maxU
    * and maxV are 1.0.
    */
   final boolean useRawSize;

   final int height;

   @Override
   void setFiltering(boolean enabled) {
      // On a resized texture the superclass always receives false, whatever the caller asked for,
      // so padded textures stay unfiltered.
      super.setFiltering(enabled && !this.resized);
   }

   @Override
   void setFiltered(boolean enabled) {
      // Goes through the same setFiltering call and the same resized check as the method above.
      super.setFiltering(enabled && !this.resized);
   }

   @Override
   void setRepeated(boolean enabled) {
      super.setFiltering(enabled && !this.resized);
   }

   @Override
   void setMipmapped(boolean enabled) {
      super.setFiltering(enabled && !this.resized);
   }

   /**
    * Exact-size int-pixel constructor; the factory picks the target, and the check below then
    * picks texel-sized or normalized coordinates.
    */
   GlTexture(GlContext context, int target, int width, int height, boolean mipmap, int[] pixels, int offset, int stride) {
      super(context, target, width, height, mipmap, pixels, offset, stride, true);
      this.width = width;
      this.height = height;
      // On target 34037 coordinates run in texels, so a 100x60 image gets maxU 100 and maxV 60
      // instead of 1.0.
      if (this.target == 34037) {
         this.maxU = (float) width;
         this.maxV = (float) height;
         this.useRawSize = false;
      } else {
         this.maxV = 1.0F;
         this.maxU = 1.0F;
         this.useRawSize = true;
      }

      this.resized = false;
   }

   /**
    * Padded int-pixel constructor: the superclass allocates textureWidth by textureHeight on
    * target 3553 with RenderTarget.shapeOne and BufferUsage.pointTwo, then the image is written
    * into part of it.
    */
   GlTexture(GlContext context, int width, int height, int textureWidth, int textureHeight, int[] pixels) {
      super(context, 3553, RenderTarget.shapeOne, BufferUsage.pointTwo, textureWidth, textureHeight);
      this.width = width;
      this.height = height;
      // The image is placed at x 0 and y textureHeight - height, so a 60-row image in a 64-row
      // texture starts at row 4 and fills rows 4 to 63.
      this.updateSubImageIntFlip(0, textureHeight - height, width, height, pixels, 0, 0, true);
      // Fraction of the padded texture that holds the image. For example, 100x60 in 128x64 gives
      // maxU 100/128 = 0.78125 and maxV 60/64 = 0.9375.
      this.maxV = (float) height / (float) textureHeight;
      this.maxU = (float) width / (float) textureWidth;
      this.useRawSize = false;
      this.resized = true;
      // Every padded constructor passes false for both wrap flags; the exact-size constructors
      // leave wrapping as the superclass set it.
      this.setWrap(false, false);
   }

   /**
    * Padded allocation with an explicit format and type and no pixel upload; maxU and maxV are the
    * covered fractions of the rounded size.
    */
   GlTexture(GlContext context, int format, int type, int width, int height, int textureWidth, int textureHeight, boolean overload) {
      super(context, 3553, format, type, textureWidth, textureHeight);
      this.width = width;
      this.height = height;
      this.maxV = (float) height / (float) textureHeight;
      this.maxU = (float) width / (float) textureWidth;
      this.useRawSize = false;
      this.resized = true;
      this.setWrap(false, false);
   }

   /**
    * Exact-size allocation from format and type without data, following the same 34037 coordinate
    * rule as the int-pixel constructor.
    */
   GlTexture(GlContext context, int target, int format, int type, int width, int height, boolean overload) {
      super(context, target, format, type, width, height);
      this.width = width;
      this.height = height;
      if (this.target == 34037) {
         this.maxV = (float) height;
         this.maxU = (float) width;
         this.useRawSize = false;
      } else {
         this.maxV = 1.0F;
         this.maxU = 1.0F;
         this.useRawSize = true;
      }

      this.resized = false;
   }

   /**
    * Exact-size byte-data constructor; the data, its format and the mipmap flag all go to the
    * superclass.
    */
   GlTexture(GlContext context, int target, RenderTarget renderTarget, BufferUsage usage, int width, int height, boolean mipmap, byte[] data, RenderTarget dataFormat) {
      super(context, target, renderTarget, usage, width, height, mipmap, data, dataFormat, true);
      this.width = width;
      this.height = height;
      if (this.target == 34037) {
         this.maxV = (float) height;
         this.maxU = (float) width;
         this.useRawSize = false;
      } else {
         this.maxV = 1.0F;
         this.maxU = 1.0F;
         this.useRawSize = true;
      }

      this.resized = false;
   }

   /**
    * Exact-size allocation from RenderTarget and BufferUsage with no data, reached from create.
    */
   GlTexture(GlContext context, int target, RenderTarget renderTarget, BufferUsage usage, int width, int height) {
      super(context, target, renderTarget, usage, width, height);
      this.width = width;
      this.height = height;
      if (this.target == 34037) {
         this.maxV = (float) height;
         this.maxU = (float) width;
         this.useRawSize = false;
      } else {
         this.maxV = 1.0F;
         this.maxU = 1.0F;
         this.useRawSize = true;
      }

      this.resized = false;
   }

   // Non-power-of-two sizes use a rectangle texture where supported, otherwise a padded power-of-two texture.
   static GlTexture createFromBytes(GlContext context, RenderTarget renderTarget, BufferUsage usage, int width, int height, boolean mipmap, byte[] data, RenderTarget dataFormat) {
      // When supportsNpotTextures is true the size is never checked and target 3553 is used
      // directly. Without it, a 100x60 request fails the power-of-two test, so it becomes a 100x60
      // texture on 34037 if rectangle textures are supported, or else a padded 3553 texture.
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, 873308483) || !ParamTable.isPowerOfTwo(height, 1373433999)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, renderTarget, usage, width, height, mipmap, data, dataFormat) : new GlTexture(context, renderTarget, usage, width, height, MathUtils.nextPowerOfTwo(width, -547531911), MathUtils.nextPowerOfTwo(height, -1274135683), data, dataFormat)) : new GlTexture(context, 3553, renderTarget, usage, width, height, mipmap, data, dataFormat);
   }

   static GlTexture fromScreen(GlContext context, int format, int type, int width, int height) {
      // Allocates without data from format and type, choosing among the same three layouts as
      // createFromBytes.
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, -1311846596) || !ParamTable.isPowerOfTwo(height, 237122020)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, format, type, width, height, true) : new GlTexture(context, format, type, width, height, MathUtils.nextPowerOfTwo(width, -2010344947), MathUtils.nextPowerOfTwo(height, -456933322), true)) : new GlTexture(context, 3553, format, type, width, height, true);
   }

   static GlTexture createFromBuffer(GlContext context, RenderTarget renderTarget, BufferUsage usage, int width, int height, boolean mipmap, byte[] data, RenderTarget dataFormat) {
      // Uses the same selection and the same three constructors as createFromBytes.
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, -2115722981) || !ParamTable.isPowerOfTwo(height, -1697483794)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, renderTarget, usage, width, height, mipmap, data, dataFormat) : new GlTexture(context, renderTarget, usage, width, height, MathUtils.nextPowerOfTwo(width, -1109522412), MathUtils.nextPowerOfTwo(height, -1165209376), data, dataFormat)) : new GlTexture(context, 3553, renderTarget, usage, width, height, mipmap, data, dataFormat);
   }

   static GlTexture createFromAlpha(GlContext context, int width, int height, boolean mipmap, int[] pixels, int offset, int stride) {
      // A 64x64 request passes both power-of-two checks and goes to the exact-size 3553
      // constructor even on a context without npot support.
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, 789292356) || !ParamTable.isPowerOfTwo(height, 676714791)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, width, height, mipmap, pixels, offset, stride) : new GlTexture(context, width, height, MathUtils.nextPowerOfTwo(width, -1250090821), MathUtils.nextPowerOfTwo(height, -992563053), pixels)) : new GlTexture(context, 3553, width, height, mipmap, pixels, offset, stride);
   }

   /**
    * Padded allocation from RenderTarget and BufferUsage that uploads nothing; create reaches it
    * when rectangle textures are unavailable.
    */
   GlTexture(GlContext context, RenderTarget renderTarget, BufferUsage usage, int width, int height, int textureWidth, int textureHeight) {
      super(context, 3553, renderTarget, usage, textureWidth, textureHeight);
      this.width = width;
      this.height = height;
      this.maxV = (float) height / (float) textureHeight;
      this.maxU = (float) width / (float) textureWidth;
      this.useRawSize = false;
      this.resized = true;
      this.setWrap(false, false);
   }

   /**
    * Padded byte-data constructor: it allocates the rounded size, then writes the data starting at
    * row textureHeight - height, just as the padded int-pixel constructor does.
    */
   GlTexture(GlContext context, RenderTarget renderTarget, BufferUsage usage, int width, int height, int textureWidth, int textureHeight, byte[] data, RenderTarget dataFormat) {
      super(context, 3553, renderTarget, usage, textureWidth, textureHeight);
      this.width = width;
      this.height = height;
      this.updateSubImageByteFlip(0, textureHeight - height, width, height, data, dataFormat, 0, 0, true);
      this.maxV = (float) height / (float) textureHeight;
      this.maxU = (float) width / (float) textureWidth;
      this.useRawSize = false;
      this.resized = true;
      this.setWrap(false, false);
   }

   /**
    * Same target selection as fromScreen.
    */
   static GlTexture createOffscreen(GlContext context, int format, int type, int width, int height) {
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, -1777510644) || !ParamTable.isPowerOfTwo(height, -1946266410)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, format, type, width, height, true) : new GlTexture(context, format, type, width, height, MathUtils.nextPowerOfTwo(width, -2003918275), MathUtils.nextPowerOfTwo(height, -2124541777), true)) : new GlTexture(context, 3553, format, type, width, height, true);
   }

   /**
    * Same target selection as fromScreen, giving an allocated but unfilled texture.
    */
   static GlTexture createEmpty(GlContext context, int format, int type, int width, int height) {
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, -447010420) || !ParamTable.isPowerOfTwo(height, -1076932926)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, format, type, width, height, true) : new GlTexture(context, format, type, width, height, MathUtils.nextPowerOfTwo(width, -878140752), MathUtils.nextPowerOfTwo(height, 31451423), true)) : new GlTexture(context, 3553, format, type, width, height, true);
   }

   static GlTexture create(GlContext context, RenderTarget renderTarget, BufferUsage usage, int width, int height) {
      // Data-less factory; in the padded branch only the rounded sizes reach the superclass, and
      // no pixel upload follows.
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, -732247679) || !ParamTable.isPowerOfTwo(height, 327689694)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, renderTarget, usage, width, height) : new GlTexture(context, renderTarget, usage, width, height, MathUtils.nextPowerOfTwo(width, 52152438), MathUtils.nextPowerOfTwo(height, -651561539))) : new GlTexture(context, 3553, renderTarget, usage, width, height);
   }

   static GlTexture createFromArgb(GlContext context, int width, int height, boolean mipmap, int[] pixels, int offset, int stride) {
      // Uses the same three-way choice and the same int-pixel constructors as createFromAlpha.
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, 1632997581) || !ParamTable.isPowerOfTwo(height, 346506270)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, width, height, mipmap, pixels, offset, stride) : new GlTexture(context, width, height, MathUtils.nextPowerOfTwo(width, -2071672220), MathUtils.nextPowerOfTwo(height, -1227876014), pixels)) : new GlTexture(context, 3553, width, height, mipmap, pixels, offset, stride);
   }

   static GlTexture createFromRgb(GlContext context, int width, int height, boolean mipmap, int[] pixels, int offset, int stride) {
      // Uses the same three-way choice and the same int-pixel constructors as createFromAlpha.
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, 1557941019) || !ParamTable.isPowerOfTwo(height, -383037081)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, width, height, mipmap, pixels, offset, stride) : new GlTexture(context, width, height, MathUtils.nextPowerOfTwo(width, -1052749929), MathUtils.nextPowerOfTwo(height, 361365779), pixels)) : new GlTexture(context, 3553, width, height, mipmap, pixels, offset, stride);
   }

   static GlTexture fromPixels(GlContext context, int width, int height, boolean mipmap, int[] pixels, int offset, int stride) {
      // Uses the same three-way choice and the same int-pixel constructors as createFromAlpha.
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, 1210932998) || !ParamTable.isPowerOfTwo(height, 1181181732)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, width, height, mipmap, pixels, offset, stride) : new GlTexture(context, width, height, MathUtils.nextPowerOfTwo(width, -2105577273), MathUtils.nextPowerOfTwo(height, 163104808), pixels)) : new GlTexture(context, 3553, width, height, mipmap, pixels, offset, stride);
   }

   static GlTexture createFromStream(GlContext context, RenderTarget renderTarget, BufferUsage usage, int width, int height, boolean mipmap, byte[] data, RenderTarget dataFormat) {
      // Uses the same selection and the same byte-data constructors as createFromBytes.
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, 1632864719) || !ParamTable.isPowerOfTwo(height, -685114925)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, renderTarget, usage, width, height, mipmap, data, dataFormat) : new GlTexture(context, renderTarget, usage, width, height, MathUtils.nextPowerOfTwo(width, -2045856166), MathUtils.nextPowerOfTwo(height, 222068585), data, dataFormat)) : new GlTexture(context, 3553, renderTarget, usage, width, height, mipmap, data, dataFormat);
   }

   static GlTexture createFromIndexed(GlContext context, int width, int height, boolean mipmap, int[] pixels, int offset, int stride) {
      // Uses the same three-way choice and the same int-pixel constructors as createFromAlpha.
      return !context.supportsNpotTextures && (!ParamTable.isPowerOfTwo(width, -261884132) || !ParamTable.isPowerOfTwo(height, 1707199482)) ? (context.supportsRectangleTextures ? new GlTexture(context, 34037, width, height, mipmap, pixels, offset, stride) : new GlTexture(context, width, height, MathUtils.nextPowerOfTwo(width, -427706029), MathUtils.nextPowerOfTwo(height, -2103494339), pixels)) : new GlTexture(context, 3553, width, height, mipmap, pixels, offset, stride);
   }
}
